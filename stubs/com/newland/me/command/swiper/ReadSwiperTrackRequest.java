/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.swiper;

import com.newland.mtype.module.common.swiper.Account;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.common.swiper.TrackSecurityPaddingType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class ReadSwiperTrackRequest extends Request2<ReadSwiperTrackRequest.Response> {

    private final SwiperReadModel[] models;

    private final TrackSecurityPaddingType paddingType;

    private final int keyIndex;

    private final byte[] authRandom;

    private final byte[] flowData;

    private final String mode;

    private final byte[] extraData;

    public ReadSwiperTrackRequest(SwiperReadModel[] models, TrackSecurityPaddingType paddingType, int keyIndex, byte[] authRandom, byte[] flowData, String mode, byte[] extraData) {
        this.models = models;
        this.paddingType = paddingType;
        this.keyIndex = keyIndex;
        this.authRandom = authRandom;
        this.flowData = flowData;
        this.mode = mode;
        this.extraData = extraData;
    }

    public SwiperReadModel[] getModels() {
        return models;
    }

    public TrackSecurityPaddingType getPaddingType() {
        return paddingType;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public byte[] getAuthRandom() {
        return authRandom;
    }

    public byte[] getFlowData() {
        return flowData;
    }

    public String getMode() {
        return mode;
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

        private final byte[] additionData;

        public Response(SwipRespCode respCode, SwiperReadModel[] readModels, byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData, Account account, byte[] validDate, byte[] serviceCode, String ksn, byte[] additionData) {
            this.respCode = respCode;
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

        public byte[] getAdditionData() {
            return additionData;
        }
    }
}
