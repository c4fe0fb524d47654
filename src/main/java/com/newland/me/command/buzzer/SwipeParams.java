/*
 * Describes a parameter frame of four 2-byte fields that the constructor fills from ints. The
 * FieldInfo annotations give each field's index and codec. The class-level ParamsMeta ties the
 * frame to its command code and to the empty Spec class.
 */
package com.newland.me.command.buzzer;

import com.newland.me.command.codec.BytesCodec;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.frame.FrameBase;
import com.newland.mtypex.meta.FieldInfo;
import com.newland.mtypex.meta.ParamsMeta;
import com.newland.mtypex.meta.SpecBase;
import com.newland.mtypex.meta.SpecType;

/**
 * 蜂鸣参数：次数、频率、每次时长和两次间隔，各占2字节
 */
@ParamsMeta(code = {0x1D, 0x01},
        spec = SwipeParams.Spec.class)
public class SwipeParams extends FrameBase {
    // The index values 0 to 3 give the four fields in declaration order. Each field is declared
    // with both length and maxLength set to 2 and uses BytesCodec.
    @FieldInfo(
            name = "蜂鸣次数",
            index = 0,
            length = 2,
            maxLength = 2,
            codec = BytesCodec.class)
    byte[] countBytes;
    @FieldInfo(
            name = "蜂鸣频率",
            index = 1,
            length = 2,
            maxLength = 2,
            codec = BytesCodec.class)
    byte[] frequencyBytes;
    @FieldInfo(
            name = "每次蜂鸣时间",
            index = 2,
            length = 2,
            maxLength = 2,
            codec = BytesCodec.class)
    byte[] intervalBytes;
    @FieldInfo(
            name = "两次蜂鸣时间间隔",
            index = 3,
            length = 2,
            maxLength = 2,
            codec = BytesCodec.class)
    byte[] repeatIntervalBytes;

    /**
     * @param count          蜂鸣次数
     * @param frequency      蜂鸣频率
     * @param interval       每声蜂鸣时长
     * @param repeatInterval 两次蜂鸣时间间隔
     */
    public SwipeParams(int count, int frequency, int interval, int repeatInterval) {
        // Each int is converted to a 2-byte array by ISOUtils.intToBytes with the same flag, so
        // all four fields share one byte layout.
        this.countBytes = ISOUtils.intToBytes(count,2,true);
        this.frequencyBytes = ISOUtils.intToBytes(frequency,2,true);
        this.intervalBytes = ISOUtils.intToBytes(interval,2,true);
        this.repeatIntervalBytes = ISOUtils.intToBytes(repeatInterval,2,true);
    }

    // Declares no members of its own. ParamsMeta names it as this frame's spec.
    @SpecType
    public static class Spec extends SpecBase {
    }
}
