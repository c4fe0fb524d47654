package com.chinaums.umsswipe.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Chip card callbacks; each onReturn method answers the UMSSwipeICC call of the same name.
 */
public interface UMSSwipeICCDelegate extends UMSSwipeBasicDelegate {

    /**
     * This function returns the ICC's PAN number
     *
     * @return void
     * @param pan: ICC card's PAN data
     */
    public void onReturnPAN(String pan);


    /**
     * This function returns the result of updateRID()
     *
     * @return void
     * @param result: true or false
     */
    public void onReturnUpdateRIDResult(boolean result);


    /**
     * This function returns the result of updateAID()
     *
     * @return void
     * @param result: true or false
     */
    public void onReturnUpdateAIDResult(boolean result);


    /**
     * This function returns the result of powerOnIcc()
     *
     * @return void
     * @param result: true or false
     * @param atr: Atr string data
     * @param atrStringASCII: ATR string ASCII data
     * @param index
     */
    public void onReturnPowerOnIccResult(boolean result, String atr, String atrStringASCII, int index);

    /**
     * This function returns the result of powerOffIcc()
     *
     * @return void
     * @param result: true or false
     */
    public void onReturnPowerOffIccResult(boolean result);


    /**
     * This function will be called when PBOC processing starts.
     *
     * @return void
     */
    public void onStartPboc();

    /**
     * This function returns the result of sendApdu(String, int).
     *
     * @return void
     * @param result: true or false
     * @param apduResponse:  Apdu result hex string data
     * @param aSW
     */
    public void onReturnApduResult(boolean result, String apduResponse, int aSW);


    /**
     * This function is where app get offline transactions data
     * This function will be called after calling getOfflineTransactionInfo(String)
     *
     * @return void
     * @param data: A set of hashtable data.
     */
    public void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> data);


    /**
     * This function is where app get offline transactions data
     * This function will be called after calling getOfflineTransactions(boolean).
     *
     * @return void
     * @param offlineTransactionsNum:  Offline transactions numbers
     * @param data: A list of hashtable data.
     */
    public void onReturnGetOfflineTransactionsResult(int offlineTransactionsNum, ArrayList<Hashtable<String, String>> data);


    /**
     * This function will be called when there're multiple application cadidates and user will select one.
     *
     * @return void
     * @param data:  A list of card app cadidates.
     */
    public void onRequestSelectApplication(ArrayList<String> data);


    /**
     * This function will be called when online process is requested.
     *
     * @return void
     * @param data: A set of hashtable data.
     */
    public void onRequestOnlineProcess(Hashtable<String, String> data);


    /**
     * This function returns the result of a transaction.
     *
     * @param result: Transaction result enum
     * @return void
     * @param data: A set of hashtable data of ICC.
     */
    public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult result, Hashtable<String, String> data);


    /**
     *  Returns the context used by the driver.
     *
     * @return Context
     */
    public Context getDriverContext();

}
