/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.swiper;

public class ReadSwiperResult {

    private SwipRespCode respCode;

    private SwiperReadModel[] readModels;

    private byte[] firstTrackData;

    private byte[] secondTrackData;

    private byte[] thirdTrackData;

    private Account account;

    private byte[] validDate;

    private byte[] serviceCode;

    private String ksn;

    private String cardHolderName;

    private byte[] extInfo;

    public ReadSwiperResult(SwipRespCode respCode) {
        this.respCode = respCode;
    }

    public ReadSwiperResult(SwipRespCode respCode, SwiperReadModel[] readModels, byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData, Account account, byte[] validDate, byte[] serviceCode, String ksn, String cardHolderName, byte[] extInfo) {
        this.respCode = respCode;
        this.readModels = readModels;
        this.firstTrackData = firstTrackData;
        this.secondTrackData = secondTrackData;
        this.thirdTrackData = thirdTrackData;
        this.account = account;
        this.validDate = validDate;
        this.serviceCode = serviceCode;
        this.ksn = ksn;
        this.cardHolderName = cardHolderName;
        this.extInfo = extInfo;
    }

    public SwipRespCode getRespCode() {
        return respCode;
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

    public String getCardHolderName() {
        return cardHolderName;
    }

    public byte[] getExtInfo() {
        return extInfo;
    }
}
