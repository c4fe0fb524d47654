/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.swiper;

public class ReadUmsSwiperResult {

    private SwipRespCode resultCode;

    private SwiperReadModel[] readModels;

    private byte[] firstTrackData;

    private byte[] secondTrackData;

    private byte[] thirdTrackData;

    private Account account;

    private byte[] validDate;

    private byte[] serviceCode;

    private String ksn;

    private byte[] additionData;

    public ReadUmsSwiperResult(SwipRespCode resultCode) {
        this.resultCode = resultCode;
    }

    public ReadUmsSwiperResult(SwipRespCode resultCode, SwiperReadModel[] readModels, byte[] firstTrackData,
            byte[] secondTrackData, byte[] thirdTrackData, Account account, byte[] validDate, byte[] serviceCode) {
        this(resultCode, readModels, firstTrackData, secondTrackData, thirdTrackData, account, validDate, serviceCode,
                null, null);
    }

    public ReadUmsSwiperResult(SwipRespCode resultCode, SwiperReadModel[] readModels, byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData, Account account, byte[] validDate, byte[] serviceCode, String ksn, byte[] additionData) {
        this.resultCode = resultCode;
        this.readModels = readModels;
        this.firstTrackData = firstTrackData;
        this.secondTrackData = secondTrackData;
        this.thirdTrackData = thirdTrackData;
        this.account = account;
        this.validDate = validDate;
        this.serviceCode = serviceCode;
        this.ksn = ksn;
        this.additionData = additionData;
    }

    public SwipRespCode getResultCode() {
        return resultCode;
    }

    public SwiperReadModel[] getReadModels() {
        return readModels;
    }

    public byte[] getFirstTrackData() {
        return firstTrackData;
    }

    public byte[] getSecondTrackData() {
        return secondTrackData;
    }

    public byte[] getThirdTrackData() {
        return thirdTrackData;
    }

    public Account getAccount() {
        return account;
    }

    public byte[] getValidDate() {
        return validDate;
    }

    public byte[] getServiceCode() {
        return serviceCode;
    }

    public String getKsn() {
        return ksn;
    }

    public byte[] getAdditionData() {
        return additionData;
    }

    /** Expiry date (4 bytes) followed by the service code (3 bytes) of track 2. */
    public byte[] getSecondTrackValidAndSeriveCode() {
        if (validDate == null || serviceCode == null) {
            return null;
        }
        byte[] b = new byte[validDate.length + serviceCode.length];
        System.arraycopy(validDate, 0, b, 0, validDate.length);
        System.arraycopy(serviceCode, 0, b, validDate.length, serviceCode.length);
        return b;
    }
}
