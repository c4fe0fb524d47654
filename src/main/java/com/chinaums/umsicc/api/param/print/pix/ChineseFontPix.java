/*
 * Chooses one of two Chinese glyph sizes, fixed at construction and read back through getValue.
 */
package com.chinaums.umsicc.api.param.print.pix;

public class ChineseFontPix extends BaseFontPix {

    public enum Value {
        P_16_16,
        P_24_24
    }

    private Value value;

    public ChineseFontPix(Value value) {
        this.value = value;
    }

    public Value getValue() {
        return value;
    }
}
