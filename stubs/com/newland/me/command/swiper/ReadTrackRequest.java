/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.swiper;

import com.newland.mtype.module.common.swiper.Account;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class ReadTrackRequest extends Request2<ReadTrackRequest.Response> {

    private final SwiperReadModel[] models;

    private final byte[] extraData;

    public ReadTrackRequest(SwiperReadModel[] models, byte[] extraData) {
        this.models = models;
        this.extraData = extraData;
    }

    public SwiperReadModel[] getModels() {
        return models;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public static class Response extends CommandResponse {

        private final SwipRespCode respCode;

        private final SwiperReadModel[] readModels;

        private final byte[] firstTrackData;

        private final byte[] secondTrackData;

        private final byte[] thirdTrackData;

        private final Account account;

        private final byte[] validDate;

        private final byte[] serviceCode;

        private final String ksn;

        private final String cardHolderName;

        private final byte[] extInfo;

        public Response(SwipRespCode respCode, SwiperReadModel[] readModels, byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData, Account account, byte[] validDate, byte[] serviceCode, String ksn, String cardHolderName, byte[] extInfo) {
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
}
