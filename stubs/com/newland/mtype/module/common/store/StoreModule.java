/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.store;



public interface StoreModule {

    enum ExecuteResultType {
        SUCCESS,
        FAILED
    }

    StoreModule.ExecuteResultType addRecord(String paramString, byte[] paramArrayOfByte);

    byte[] getRecord(String paramString, int paramInt, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2);

    int getRecordCount(String paramString);

    void initRecord(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

    StoreModule.ExecuteResultType updateRecord(String paramString, int paramInt, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3);
}
