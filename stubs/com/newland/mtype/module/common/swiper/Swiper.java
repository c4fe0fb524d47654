/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.swiper;

import com.newland.mtype.module.common.pin.WorkingKey;

public interface Swiper {

    SwipResult2 readEncryptResult(SwiperReadModel[] paramArrayOfSwiperReadModel, WorkingKey paramWorkingKey, String paramString);

    SwipResult2 readPlainResult(SwiperReadModel[] paramArrayOfSwiperReadModel);

    SwipResult readPlainTrack(SwiperReadModel[] paramArrayOfSwiperReadModel);

    SwipResult2 readSimposResult(SwiperReadModel[] paramArrayOfSwiperReadModel, TrackSecurityPaddingType paramTrackSecurityPaddingType, WorkingKey paramWorkingKey, String paramString1, byte[] paramArrayOfByte, String paramString2);

    ReadUmsSwiperResult readSwiperTrack(SwiperReadModel[] paramArrayOfSwiperReadModel, TrackSecurityPaddingType paramTrackSecurityPaddingType, int paramInt, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, String paramString, byte[] paramArrayOfByte3);

    ReadSwiperResult readTrack(SwiperReadModel[] paramArrayOfSwiperReadModel, byte[] paramArrayOfByte);
}
