/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.store;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class InitRecordRequest extends Request2<CommandResponse> {

    private final String storeName;

    private final int recordLength;

    private final int field1Offset;

    private final int field1Length;

    private final int field2Offset;

    private final int field2Length;

    public InitRecordRequest(String storeName, int recordLength, int field1Offset, int field1Length, int field2Offset, int field2Length) {
        this.storeName = storeName;
        this.recordLength = recordLength;
        this.field1Offset = field1Offset;
        this.field1Length = field1Length;
        this.field2Offset = field2Offset;
        this.field2Length = field2Length;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getRecordLength() {
        return recordLength;
    }

    public int getField1Offset() {
        return field1Offset;
    }

    public int getField1Length() {
        return field1Length;
    }

    public int getField2Offset() {
        return field2Offset;
    }

    public int getField2Length() {
        return field2Length;
    }
}
