package com.chinaums.umsicc.api.param.print.pix;

/**
 * Print font size; one of ChineseFontPix or EnglishFontPix.
 */
public abstract class BaseFontPix {
}
