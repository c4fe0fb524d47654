/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.swiper;

import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.Account;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.common.swiper.TrackSecurityPaddingType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class ReadSimposRequest extends Request2<ReadSimposRequest.Response> {

    private final SwiperReadModel[] models;

    private final TrackSecurityPaddingType paddingType;

    private final WorkingKey workingKey;

    private final byte[] extraData;

    private final String random;

    private final String mode;

    public ReadSimposRequest(SwiperReadModel[] models, TrackSecurityPaddingType paddingType, WorkingKey workingKey, byte[] extraData, String random, String mode) {
        this.models = models;
        this.paddingType = paddingType;
        this.workingKey = workingKey;
        this.extraData = extraData;
        this.random = random;
        this.mode = mode;
    }

    public SwiperReadModel[] getModels() {
        return models;
    }

    public TrackSecurityPaddingType getPaddingType() {
        return paddingType;
    }

    public WorkingKey getWorkingKey() {
        return workingKey;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public String getRandom() {
        return random;
    }

    public String getMode() {
        return mode;
    }

    public static class Response extends CommandResponse {

        private final SwipResultType resultType;

        private final SwiperReadModel[] readModels;

        private final byte[] firstTrackData;

        private final byte[] secondTrackData;

        private final byte[] thirdTrackData;

        private final Account account;

        private final byte[] validDate;

        private final byte[] serviceCode;

        private final String ksn;

        private final byte[] extInfo;

        public Response(SwipResultType resultType, SwiperReadModel[] readModels, byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData, Account account, byte[] validDate, byte[] serviceCode, String ksn, byte[] extInfo) {
            this.resultType = resultType;
            this.readModels = readModels;
            this.firstTrackData = firstTrackData;
            this.secondTrackData = secondTrackData;
            this.thirdTrackData = thirdTrackData;
            this.account = account;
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
}
