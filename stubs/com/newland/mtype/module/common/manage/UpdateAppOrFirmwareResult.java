/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.manage;

public class UpdateAppOrFirmwareResult {

    private UpdateAppRespCode code;

    private int offset;

    private int length;

    public UpdateAppOrFirmwareResult(UpdateAppRespCode code, int offset, int length) {
        this.code = code;
        this.offset = offset;
        this.length = length;
    }

    public UpdateAppRespCode getCode() {
        return code;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }
}
