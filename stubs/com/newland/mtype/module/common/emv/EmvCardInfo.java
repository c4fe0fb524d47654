/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TLVPackage;

/** Data objects read from the card. */
public class EmvCardInfo {

    private final TLVPackage data;

    public EmvCardInfo(TLVPackage data) {
        this.data = data;
    }

    public byte[] getValue(int tag) {
        return data.getValue(tag);
    }
}
