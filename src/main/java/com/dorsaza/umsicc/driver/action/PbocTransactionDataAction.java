/*
 * Sends the transaction-data command built from the given text, then decodes the TLV reply. FF60
 * gives a status code and FF03 a BCD-coded PAN. For certificate verification, FF61 and FF62 add a
 * verify type and the certificate text. PbocPostSelectAction reads these through the getters to
 * choose the next trade step.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.Hashtable;

public class PbocTransactionDataAction extends BaseInstructionAction
{
    private static final String TAG = "PbocTransactionDataAction";

    /**
     * Values compared with the first byte of FF60 to choose how the cardholder is verified.
     */
    public static final int VERIFY_PIN = 0x01;
    public static final int VERIFY_OFFLINE_PIN = 0x02;
    public static final int VERIFY_CERT = 0x05;

    private int statusCode;
    private String pan;
    private int verifyType;
    private String certificate;
    private String command;

    public PbocTransactionDataAction(LandiCommunicator channel,
            BaseListener listener, String command)
    {
        super(channel, listener);
        this.command = command;
    }

    /**
     * Drops one trailing 'f' or 'F' pad digit, so "12345f" becomes "12345". For an empty string,
     * substring(-1) throws. That exception, like any other here, is printed and the string
     * assigned so far is returned.
     */
    private String bcdToDigits(byte[] pan)
    {
        String str = "";
        try{
            str = ByteUtils.toBCDString(pan);
            int last = str.length() - 1;
            if (str.substring(last).equalsIgnoreCase("f")) {
                return str.substring(0, last);
            }
            else {
                return str;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return str;
    }

    @Override
    protected void handlePbocTrade(PbocTradeListener listener) { }

    @Override
    public void processData(byte[] response)
    {
        Hashtable<String, TlvEntry> result = TlvEncoder.decode(response);

        TlvEntry tags = result.get("FF60");
        TlvEntry panTag = result.get("FF03");
        TlvEntry verifyTag = result.get("FF61");
        TlvEntry certTag = result.get("FF62");

        // FF60 and FF03 must both be present. The status is the first byte of FF60, read as a
        // signed byte.
        statusCode = tags.getValue()[0];
        pan = bcdToDigits(panTag.getValue());
        // FF61 and FF62 are read only for certificate verification. Otherwise verifyType and
        // certificate keep their earlier values.
        if (statusCode == VERIFY_CERT) {
            verifyType = verifyTag.getValue()[0];
            // The certificate bytes are decoded with the platform default charset.
            certificate = new String(certTag.getValue());
        }
    }

    @Override
    protected Command createCommand()
    {
        Log.d(TAG, "create instruction");
        // The command text is the flow tag that PbocPostSelectAction passes in.
        return InstructionFactory.getInstance().buildCommandEText(command);
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public String getPan()
    {
        return pan;
    }

    public int getVerifyType()
    {
        return verifyType;
    }

    public String getCertificate()
    {
        return certificate;
    }
}
