/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.store;

import com.newland.mtype.module.common.store.StoreModule;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class AddRecordRequest extends Request2<AddRecordRequest.Result> {

    private final String storeName;

    private final byte[] record;

    public AddRecordRequest(String storeName, byte[] record) {
        this.storeName = storeName;
        this.record = record;
    }

    public String getStoreName() {
        return storeName;
    }

    public byte[] getRecord() {
        return record;
    }

    public static class Result extends CommandResponse {

        private final StoreModule.ExecuteResultType resultType;

        public Result(StoreModule.ExecuteResultType resultType) {
            this.resultType = resultType;
        }

        public StoreModule.ExecuteResultType getResultType() {
            return resultType;
        }
    }
}
