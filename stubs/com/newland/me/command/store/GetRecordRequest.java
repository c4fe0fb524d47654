/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.store;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class GetRecordRequest extends Request2<GetRecordRequest.Response> {

    private final String storeName;

    private final int index;

    private final byte[] field1;

    private final byte[] field2;

    public GetRecordRequest(String storeName, int index, byte[] field1, byte[] field2) {
        this.storeName = storeName;
        this.index = index;
        this.field1 = field1;
        this.field2 = field2;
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

    public static class Response extends CommandResponse {

        private final byte[] record;

        public Response(byte[] record) {
            this.record = record;
        }

        public byte[] getRecord() {
            return record;
        }
    }
}
