/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.swiper;

public class SwipResult {

    private SwipRespCode respCode;

    private SwiperReadModel[] readModels;

    private byte[] firstTrackData;

    private byte[] secondTrackData;

    private byte[] thirdTrackData;

    private Account account;

    private byte[] additionData;

    public SwipResult(SwipRespCode respCode) {
        this.respCode = respCode;
    }

    public SwipResult(SwiperReadModel[] readModels, byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData,
            Account account, byte[] additionData) {
        this.respCode = SwipRespCode.SUCCESS;
        this.readModels = readModels;
        this.firstTrackData = firstTrackData;
        this.secondTrackData = secondTrackData;
        this.thirdTrackData = thirdTrackData;
        this.account = account;
        this.additionData = additionData;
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

    public byte[] getAdditionData() {
        return additionData;
    }
}
