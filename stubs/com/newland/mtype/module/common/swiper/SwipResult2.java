/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.swiper;

public class SwipResult2 {

    private SwipResultType resultType;

    private SwiperReadModel[] readModels;

    private byte[] firstTrackData;

    private byte[] secondTrackData;

    private byte[] thirdTrackData;

    private Account account;

    private byte[] additionData;

    private byte[] validDate;

    private byte[] serviceCode;

    private String ksn;

    private byte[] extInfo;

    public SwipResult2(SwipResultType resultType) {
        this.resultType = resultType;
    }

    public SwipResult2(SwiperReadModel[] readModels, byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData,
            Account account, byte[] additionData, byte[] validDate, byte[] serviceCode, String ksn, byte[] extInfo) {
        this.resultType = SwipResultType.SUCCESS;
        this.readModels = readModels;
        this.firstTrackData = firstTrackData;
        this.secondTrackData = secondTrackData;
        this.thirdTrackData = thirdTrackData;
        this.account = account;
        this.additionData = additionData;
        this.validDate = validDate;
        this.serviceCode = serviceCode;
        this.ksn = ksn;
        this.extInfo = extInfo;
    }

    public SwipResultType getResultType() {
        return resultType;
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

    public byte[] getAdditionData() {
        return additionData;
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

    public byte[] getExtInfo() {
        return extInfo;
    }
}
