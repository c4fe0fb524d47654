/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.quickpass;

import java.util.concurrent.TimeUnit;

public interface QPCardModule {

    void authenticateByExtendKey(QPKeyMode paramQPKeyMode, byte[] paramArrayOfByte1, int paramInt, byte[] paramArrayOfByte2);

    void authenticateByLoadedKey(QPKeyMode paramQPKeyMode, byte[] paramArrayOfByte, int paramInt);

    byte[] call(byte[] paramArrayOfByte, long paramLong, TimeUnit paramTimeUnit);

    void decrementOperation(int paramInt, byte[] paramArrayOfByte);

    void incrementOperation(int paramInt, byte[] paramArrayOfByte);

    void loadKey(QPKeyMode paramQPKeyMode, int paramInt);

    void powerOff(int paramInt);

    QPResult powerOn(QPCardType paramQPCardType, int paramInt);

    byte[] readDataBlock(int paramInt);

    void storeKey(QPKeyMode paramQPKeyMode, int paramInt, byte[] paramArrayOfByte);

    void writeDataBlock(int paramInt, byte[] paramArrayOfByte);
}
