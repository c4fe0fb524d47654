/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.store;

import com.newland.mtype.module.common.store.StoreModule;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class UpdateRecordRequest extends Request2<UpdateRecordRequest.Response> {

    private final String storeName;

    private final int index;

    private final byte[] field1;

    private final byte[] field2;

    private final byte[] record;

    public UpdateRecordRequest(String storeName, int index, byte[] field1, byte[] field2, byte[] record) {
        this.storeName = storeName;
        this.index = index;
        this.field1 = field1;
        this.field2 = field2;
        this.record = record;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getField1() {
        return field1;
    }

    public byte[] getField2() {
        return field2;
    }

    public byte[] getRecord() {
        return record;
    }

    public static class Response extends CommandResponse {

        private final StoreModule.ExecuteResultType resultType;

        public Response(StoreModule.ExecuteResultType resultType) {
            this.resultType = resultType;
        }

        public StoreModule.ExecuteResultType getResultType() {
            return resultType;
        }
    }
}
