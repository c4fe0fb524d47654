/*
 * Real-time exchange-rate query under function code 81010001 with msgType 21000542. The Response
 * returns the rate, the converted amount and the channel IDs.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.net.base.OrderRequest;

/**
 * 外卡实时汇率查询
 */

public class ForeignCardQueryERAction {
    public static class Request extends OrderRequest {
        @Override
        public String getFunctionCode() {
            return "81010001";
        }

        public String orderId;

        public String personIdDataKsn;

        public String msgType = "21000542";
        public String queryExchangeRateType = "00";
        public String saleType = "0";
        /**
         * authData, authRandomNum, trackKsn, boxId and track2DataKsn start as fixed literals, so
         * every Request carries these same values unless a caller overwrites them.
         */
        public String authData="C62633A5C46AE5F569F7C13F70AFC3CA";
        public String authRandomNum="2017033114452500";
        public String trackKsn="1000000000000153";
        public String boxId="00011006150000579442";
        public String currencyCode = "156";
        public String track2DataKsn="4FC30D0BBCB9924F900AC1936BBB005E57041D39B09253148AD1A6273BC2DFC1AB92453D9DB0CE76E098111A70C2A1B2074BC9825D8F3EB062D39C23968F76A3";
        /**
         * Read from the session at construction; a null getMerchantInfo() throws
         * NullPointerException.
         */
        public String secuityCode = SessionManager.getMerchantInfo().secuityCode;
    }

    public static class Response extends NormalResponse {
        public String easterCardPayTransType;
        public String platformSeqId;
        public String currencyCode;
        public String exchangeRate;
        public String actualTransAmt;
        public String currencyUpRate;
        public String channelMerchantId;
        public String channelTermId;
        public String decimalLength;

        @Override
        public String toString() {
            return "Response{" +
                    "easterCardPayTransType='" + easterCardPayTransType + '\'' +
                    ", platformSeqId='" + platformSeqId + '\'' +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", exchangeRate='" + exchangeRate + '\'' +
                    ", actualTransAmt='" + actualTransAmt + '\'' +
                    ", currencyUpRate='" + currencyUpRate + '\'' +
                    ", channelMerchantId='" + channelMerchantId + '\'' +
                    ", channelTermId='" + channelTermId + '\'' +
                    ", decimalLength='" + decimalLength + '\'' +
                    '}';
        }
    }
}
