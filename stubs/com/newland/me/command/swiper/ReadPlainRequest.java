/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.swiper;

import com.newland.mtype.module.common.swiper.Account;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class ReadPlainRequest extends Request2<ReadPlainRequest.Response> {

    private final SwiperReadModel[] models;

    public ReadPlainRequest(SwiperReadModel[] models) {
        this.models = models;
    }

    public SwiperReadModel[] getModels() {
        return models;
    }

    public static class Response extends CommandResponse {

        private final SwipRespCode respCode;

        private final SwiperReadModel[] readModels;

        private final byte[] firstTrackData;

        private final byte[] secondTrackData;

        private final byte[] thirdTrackData;

        private final Account account;

        public Response(SwipRespCode respCode, SwiperReadModel[] readModels, byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData, Account account) {
            this.respCode = respCode;
            this.readModels = readModels;
            this.firstTrackData = firstTrackData;
            this.secondTrackData = secondTrackData;
            this.thirdTrackData = thirdTrackData;
            this.account = account;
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
    }
}
