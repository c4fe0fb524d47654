/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The state of an EMV transaction as the reader reports it: its processing result and the EMV
 * data objects (by tag) of the card and terminal.
 */
public class EmvTransInfo {

    private static final int[] TAGS = { 0x5A, 0x5F34, 0x9F06, 0x9F26, 0x95, 0x9B, 0x9F37, 0x9F36, 0x82, 0x9F34,
            0x9F33, 0x9F10, 0x50, 0x5F24, 0x57, 0x9F02, 0x9A, 0x9F21, 0x84, 0x9F6C, 0x9F51, 0xDF71, 0x9F79, 0x9F78,
            0x9F77, 0xDF4F, 0xDF75, 0xDF76 };

    private final Integer executeRslt;
    private final TLVPackage data;

    public EmvTransInfo(Integer executeRslt, TLVPackage data) {
        this.executeRslt = executeRslt;
        this.data = data;
    }

    /** The tags a transaction context asks the reader to report. */
    public static Set<Integer> getRelativeTags(Class<? extends EmvTransInfo> clazz) {
        Set<Integer> tags = new LinkedHashSet<Integer>();
        for (int tag : TAGS) {
            tags.add(tag);
        }
        return tags;
    }

    public Integer getExecuteRslt() {
        return executeRslt;
    }

    private byte[] bytes(int tag) {
        return data.getValue(tag);
    }

    private String digits(int tag) {
        byte[] b = data.getValue(tag);
        return b == null ? null : ISOUtils.hexString(b).replace("F", "");
    }

    public String getCardNo() {
        return digits(0x5A);
    }

    public String getCardSequenceNumber() {
        return digits(0x5F34);
    }

    public String getCardExpirationDate() {
        return digits(0x5F24);
    }

    public String getAmountAuthorisedNumeric() {
        return digits(0x9F02);
    }

    public String getTransactionDate() {
        return digits(0x9A);
    }

    public String getTransaction_time() {
        return digits(0x9F21);
    }

    public String getCurrencyCodeA() {
        return digits(0x9F51);
    }

    public String getCurrencyCodeB() {
        return digits(0xDF71);
    }

    /** Electronic cash balance in cents. */
    public String getPbocCardFunds() {
        String s = digits(0x9F79);
        return s == null ? null : Long.toString(Long.parseLong(s));
    }

    public byte[] getAid_terminal() {
        return bytes(0x9F06);
    }

    public byte[] getAppCryptogram() {
        return bytes(0x9F26);
    }

    public byte[] getTerminalVerificationResults() {
        return bytes(0x95);
    }

    public byte[] getTSI() {
        return bytes(0x9B);
    }

    public byte[] getUnpredictableNumber() {
        return bytes(0x9F37);
    }

    public byte[] getAppTransactionCounter() {
        return bytes(0x9F36);
    }

    public byte[] getApplicationInterchangeProfile() {
        return bytes(0x82);
    }

    public byte[] getCvmRslt() {
        return bytes(0x9F34);
    }

    public byte[] getTerminal_capabilities() {
        return bytes(0x9F33);
    }

    public byte[] getIssuerApplicationData() {
        return bytes(0x9F10);
    }

    public byte[] getApp_lab() {
        return bytes(0x50);
    }

    public byte[] getTrack_2_eqv_data() {
        return bytes(0x57);
    }

    public byte[] getDedicatedFileName() {
        return bytes(0x84);
    }

    public byte[] getCdcvm() {
        return bytes(0x9F6C);
    }

    public byte[] getSinglelimit() {
        return bytes(0x9F78);
    }

    public byte[] getCloadlimit() {
        return bytes(0x9F77);
    }

    public byte[] getPbocLog() {
        return bytes(0xDF4F);
    }

    /** Track, PIN and PBOC KSNs of the reader, 10 bytes each. */
    public byte[] getKsn() {
        return bytes(0xDF75);
    }

    /** Field 55 (the card's online data) encrypted by the reader. */
    public byte[] getEncript_ic55_data() {
        return bytes(0xDF76);
    }

    @Override
    public String toString() {
        return "EmvTransInfo[rslt=" + executeRslt + ",pan=" + getCardNo() + "]";
    }
}
