/*
 * Settings holder with unset markers: strings start null, numbers start at -1, and every setter
 * stores its value unchecked. To leave a number out again after setting it, set it back to -1 or
 * to any negative value; to leave a string out, set it to null.
 */
package com.chinaums.umsicc.api.param;

/**
 * Terminal parameters kept on the reader. Only the set fields are sent: strings when not null,
 * numbers when 0 or more.
 */
public class TermParam {

    /**
     * Null until set; an empty string is not null, so it counts as set.
     */
    private String contactNo;
    private String terminalNo;
    private String bussinessName;
    private String batchNo;
    private String serialNo;
    private String ip;
    private String tpdu;
    private String tmsIp;
    private String lbsIp;
    private String otherInfo;
    /**
     * -1 marks every number below as unset; 0 is a real value and counts as set, so setPort(0)
     * would have port 0 sent.
     */
    private int masterKeyId = -1;
    private int port = -1;
    private int maxTranNum = -1;
    private int returnsLimits = -1;
    private int tmsPort = -1;
    private int lbsPort = -1;
    private int printPageNum = -1;
    private int sendScript = -1;
    private int publicKeyId = -1;
    private int icParam = -1;
    private int tmsKeyId = -1;
    private int trackEncrypt = -1;
    private int tmsEncrypt = -1;

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public void setBussinessName(String bussinessName) {
        this.bussinessName = bussinessName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        // Stored as text and not parsed, so any string is accepted.
        this.ip = ip;
    }

    public String getTpdu() {
        return tpdu;
    }

    public void setTpdu(String tpdu) {
        this.tpdu = tpdu;
    }

    public String getTmsIp() {
        return tmsIp;
    }

    public void setTmsIp(String tmsIp) {
        this.tmsIp = tmsIp;
    }

    public String getLbsIp() {
        return lbsIp;
    }

    public void setLbsIp(String lbsIp) {
        this.lbsIp = lbsIp;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public int getMasterKeyId() {
        // Returns -1 when no id was set, which callers must tell apart from an id of 0.
        return masterKeyId;
    }

    public void setMasterKeyId(int masterKeyId) {
        this.masterKeyId = masterKeyId;
    }

    /**
     * Returns -1 until setPort is given a real value.
     */
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        // No range check: 70000 is stored as given.
        this.port = port;
    }

    public int getMaxTranNum() {
        return maxTranNum;
    }

    public void setMaxTranNum(int maxTranNum) {
        this.maxTranNum = maxTranNum;
    }

    public int getReturnsLimits() {
        return returnsLimits;
    }

    public void setReturnsLimits(int returnsLimits) {
        this.returnsLimits = returnsLimits;
    }

    public int getTmsPort() {
        return tmsPort;
    }

    public void setTmsPort(int tmsPort) {
        this.tmsPort = tmsPort;
    }

    public int getLbsPort() {
        return lbsPort;
    }

    public void setLbsPort(int lbsPort) {
        this.lbsPort = lbsPort;
    }

    public int getPrintPageNum() {
        return printPageNum;
    }

    public void setPrintPageNum(int printPageNum) {
        this.printPageNum = printPageNum;
    }

    public int getSendScript() {
        return sendScript;
    }

    public void setSendScript(int sendScript) {
        this.sendScript = sendScript;
    }

    public int getPublicKeyId() {
        return publicKeyId;
    }

    public void setPublicKeyId(int publicKeyId) {
        this.publicKeyId = publicKeyId;
    }

    public int getIcParam() {
        return icParam;
    }

    public void setIcParam(int icParam) {
        this.icParam = icParam;
    }

    public int getTmsKeyId() {
        return tmsKeyId;
    }

    public void setTmsKeyId(int tmsKeyId) {
        this.tmsKeyId = tmsKeyId;
    }

    public int getTrackEncrypt() {
        return trackEncrypt;
    }

    public void setTrackEncrypt(int trackEncrypt) {
        this.trackEncrypt = trackEncrypt;
    }

    public int getTmsEncrypt() {
        return tmsEncrypt;
    }

    public void setTmsEncrypt(int tmsEncrypt) {
        this.tmsEncrypt = tmsEncrypt;
    }
}
