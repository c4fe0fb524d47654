/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.security;

public class GetDeviceInfo {

    private String sn;

    private String customerSn;

    private String bootVersion;

    private String firmwareVersion;

    private String appVersion;

    private String hardwareVersion;

    private String productModel;

    private byte[] ksn;

    private byte[] productId;

    private String csn;

    private byte[] manufacturerId;

    private Integer deviceState;

    public GetDeviceInfo(String sn, String customerSn, String bootVersion, String firmwareVersion, String appVersion, String hardwareVersion, String productModel, byte[] ksn, byte[] productId, String csn, byte[] manufacturerId, Integer deviceState) {
        this.sn = sn;
        this.customerSn = customerSn;
        this.bootVersion = bootVersion;
        this.firmwareVersion = firmwareVersion;
        this.appVersion = appVersion;
        this.hardwareVersion = hardwareVersion;
        this.productModel = productModel;
        this.ksn = ksn;
        this.productId = productId;
        this.csn = csn;
        this.manufacturerId = manufacturerId;
        this.deviceState = deviceState;
    }

    public String getSn() {
        return sn;
    }

    public String getCustomerSn() {
        return customerSn;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getProductModel() {
        return productModel;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public byte[] getProductId() {
        return productId;
    }

    public String getCsn() {
        return csn;
    }

    public byte[] getManufacturerId() {
        return manufacturerId;
    }

    public Integer getDeviceState() {
        return deviceState;
    }

    /** The KSN block holds the track, PIN and PBOC KSNs, 10 bytes each. */
    public String getTrackKsn() {
        return ksnPart(0);
    }

    public String getPinKsn() {
        return ksnPart(1);
    }

    public String getPbocKsn() {
        return ksnPart(2);
    }

    private String ksnPart(int i) {
        return ksn == null || ksn.length < 10 * (i + 1) ? "" : com.newland.mtype.util.ISOUtils.hexString(ksn, 10 * i, 10);
    }
}
