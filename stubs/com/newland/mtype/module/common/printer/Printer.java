/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.printer;

import android.graphics.Bitmap;
import java.util.concurrent.TimeUnit;

public interface Printer {

    void checkThenPrint(PrintContext paramContext, byte[] paramArrayOfByte, long paramLong, TimeUnit paramTimeUnit);

    PrinterStatus getStatus();

    void init();

    void paperThrow(ThrowType paramThrowType, int paramInt);

    PrinterResult print(int paramInt, Bitmap paramBitmap, long paramLong, TimeUnit paramTimeUnit);

    PrinterResult print(Bitmap bmp, long timeout, TimeUnit unit);

    PrinterResult print(PrintContext paramPrintContext, byte[] paramArrayOfByte, long paramLong, TimeUnit paramTimeUnit);

    PrinterResult print(String content, long paramLong, TimeUnit paramTimeUnit);

    void printBytes(byte[] paramArrayOfByte, long paramLong, TimeUnit paramTimeUnit);

    void printString(String paramString, long paramLong, TimeUnit paramTimeUnit);

    void setDensity(int paramInt);

    void setFontType(LiteralType paramLiteralType, FontSettingScope paramFontSettingScope, FontType paramFontType);

    void setLineSpace(int paramInt);

    void setWordStock(WordStockType paramWordStockType);
}
