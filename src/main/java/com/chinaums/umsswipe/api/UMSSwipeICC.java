package com.chinaums.umsswipe.api;

import java.util.Hashtable;

/**
 * Chip card extension of the basic API; each call answers through the matching UMSSwipeICCDelegate
 * callback.
 */
public interface UMSSwipeICC extends UMSSwipeBasic {
    /** To send APDU command to ICC card.<p> Return values are in {@link UMSSwipeICCDelegate#onReturnApduResult(boolean, String, int)}
     * @return void
     * @param apdu
     * @param aSW
     */
    public void sendApdu(String apdu, int aSW);

    /** This function adds or deletes a Return Public Key to or from UMS API module.<p> Return values are in {@link UMSSwipeICCDelegate#onReturnUpdateRIDResult(boolean)}
	 * @return void
	 * @param operation: Type of operation
	 * @param data: RID data
	 */
    public void updateRID(Operation operation,String data);

    /** This function adds or deletes one EMV AID to or from UMS API module.<p> Return values are in {@link UMSSwipeICCDelegate#onReturnUpdateAIDResult(boolean)}
	 * @return void
	 * @param operation: Type of operation
	 * @param data: AID data
	 */
    public void updateAID(Operation operation,String data);


    /** This function powers up an ICC card<p> Return values are in {@link UMSSwipeICCDelegate#onReturnPowerOnIccResult(boolean,String,String,int)}
	 * @return void
	 * @param icc
	 */
    public void powerOnIcc(ICCardType icc);

    /** This function powers down an ICC card<p> Return values are in {@link UMSSwipeICCDelegate#onReturnPowerOffIccResult(boolean)}
	 * @return void
	 */
    public void powerOffIcc();

    /**
     * Answers onRequestOnlineProcess with the host response; the transaction cannot finish until
     * this is sent.
     */
    public void sendOnlineProcessResult(Hashtable<String, String> onlineResult);

    /**
     * Answers onRequestSelectApplication by abandoning the selection instead of choosing an entry.
     */
    public void cancelSelectApplication();

    /**
     * applicationIndex is a position in the list given to onRequestSelectApplication, counting
     * from that list's start.
     */
    public void selectApplication(int applicationIndex);

    /** Confirms the current transaction.<p> Return values are in {@link UMSSwipeICCDelegate#onReturnTransactionResult(TransactionResult,Hashtable)}
	 * @return void
	 */
    public void confirmTransaction();


    /**
     * With clearAfterReading true the records are removed from the device after being returned, so
     * they cannot be read a second time.
     */
    public void getOfflineTransactions(boolean clearAfterReading);

    public void getOfflineTransactionInfo(String transactionId);

    /**
     * Marks one stored offline transaction as handled; confirmAllOfflineTransactions does the same
     * for every stored record.
     */
    public void confirmOfflineTransaction(String transactionId);

    public void confirmAllOfflineTransactions();
}
