/*
 * Chooses one of four English glyph sizes, fixed at construction and read back through getValue.
 */
package com.chinaums.umsicc.api.param.print.pix;

public class EnglishFontPix extends BaseFontPix {

    public enum Value {
        P_5_7,
        P_7_7,
        P_16_8,
        P_24_12
    }

    private Value value;

    public EnglishFontPix(Value value) {
        this.value = value;
    }

    public Value getValue() {
        return value;
    }
}
