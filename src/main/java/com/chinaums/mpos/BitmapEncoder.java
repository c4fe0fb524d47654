/*
 * Converts an Android Bitmap into a 1-bit-per-pixel Windows BMP and returns it Base64-encoded
 * without line breaks. bitmapToBase64 writes the 14-byte file header, the 40-byte info header and
 * a two-entry palette through the little-endian write helpers. It then turns each pixel into one
 * bit by a gray threshold and packs the rows bottom-up into a padded byte array.
 * bitmapWithTextToBase64 first scales the image to 237x79, draws the text over it on a fresh ARGB
 * bitmap, and passes the result to bitmapToBase64.
 */
package com.chinaums.mpos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapEncoder {
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null)
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowsize;
        int remain;
        int mod;
        int colordata = 0;
        // rowsize is the width divided by 8, rounded up, so that every pixel gets a bit; for width
        // 237 that is 29 + 1 = 30 bytes.
        if (width % 8 == 0) {
            rowsize = (width / 8);
        } else {
            rowsize = (width / 8) + 1;
        }

        // 每行字节数补齐为4的倍数
        remain = rowsize % 4;
        if (remain == 0)
            mod = rowsize;
        else
            mod = rowsize + (4 - remain);

        // 54 header bytes plus 8 palette bytes come before the pixels; for width 237, mod is 32
        // (30 plus 2 padding), so a 79-row image gives 62 + 32 * 79 = 2590.
        int filesize = 54 + 8 + mod * height;

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            writeShort(output, 0x4D42);
            writeWord(output, filesize);
            writeShort(output, 0);
            writeShort(output, 0);
            // Pixel data offset 62 equals the header and palette sizes written before it.
            writeWord(output, 62);

            writeWord(output, 40);
            writeDWord(output, width);
            writeDWord(output, height);
            // One colour plane and one bit per pixel; the zeros that follow mean no compression,
            // default resolution and default palette counts.
            writeShort(output, 1);
            writeShort(output, 1);
            writeWord(output, 0);
            writeWord(output, mod * height);
            writeDWord(output, 0);
            writeDWord(output, 0);
            writeWord(output, 0);
            writeWord(output, 0);

            // Palette entry 0 is black and entry 1 is white, so a 0 bit draws black.
            writeQuad(output, colordata);
            colordata = 0xffffff;
            writeQuad(output, colordata);

            byte res[] = new byte[mod * height];
            int k = 0;
            // i walks output rows from the last one down while k walks source rows from the top,
            // giving the bottom-up row order BMP stores.
            for (int i = height - 1; i >= 0; i--) {
                String color = "";
                int index = 0;
                for (int j = 0; j < width; j++) {
                    int pix = bitmap.getPixel(j, k);
                    int red = Color.red(pix);
                    int green = Color.green(pix);
                    int blue = Color.blue(pix);
                    // Pixels whose average channel is below 128 become bit 0 (black), the rest bit
                    // 1; alpha is ignored.
                    int gray = (red + green + blue) / 3;
                    if (gray < 128) {
                        color += "0";
                    } else {
                        color += "1";
                    }
                    if ((j + 1) % 8 == 0) {
                        // Each full group of 8 bits, most significant first, is parsed as binary;
                        // "11111111" gives 255, stored as byte -1.
                        byte temp = (byte) Integer.parseInt(color, 2);
                        res[i * mod + index] = temp;
                        index++;
                        color = "";
                    }
                    // At the last pixel, a partial byte is filled out with 1 (white) bits, so
                    // width 237 leaves 5 bits and adds 3; bytes after it up to mod are set to 0.
                    if (j == width - 1 && index == width / 8) {
                        if (width % 8 != 0) {
                            for (int t = 0; t < 8 - width % 8; t++) {
                                color += "1";
                            }
                            byte temp = (byte) Integer.parseInt(color, 2);
                            res[i * mod + index] = temp;
                            index++;
                        }

                        if (index < mod) {
                            for (int l = 0; l < mod - index; l++) {
                                res[i * mod + index + l] = 0;
                            }
                        }
                    }
                }

                k++;
            }

            output.write(res);
            output.flush();

            return Base64.encodeToString(output.toByteArray(),
                    Base64.NO_WRAP);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Reached only after an exception was caught and printed, so the caller gets null, as for
        // a null bitmap.
        return null;

    }

    public static String bitmapWithTextToBase64(Bitmap bitmap, String text) {
        if(bitmap==null){
            return null;
        }
        if(text==null){
            return BitmapEncoder.bitmapToBase64(bitmap);
        }
        // 缩放为237x79
        Bitmap tempBmp = Bitmap.createScaledBitmap(bitmap, 237, 79, false);
        // The input is recycled only when scaling returned a new object, so after this call the
        // caller's bitmap may no longer be drawable.
        if (tempBmp != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        int width = tempBmp.getWidth();
        int height = tempBmp.getHeight();

        // 创建一个空的bitmap，尺寸等于缩放后的bitmap
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 把tempBmp画进bitmap
        Canvas cv = new Canvas(bitmap);
        Paint pain = new Paint();
        pain.setDither(true);
        pain.setFilterBitmap(true);
        cv.drawBitmap(tempBmp, new Rect(0, 0, width, height), new Rect(0, 0,
                width, height), pain);

        // 添加文字
        Paint brush = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        brush.setTextSize(25);
        brush.setTypeface(Typeface.DEFAULT);
        brush.setColor(Color.BLACK);
        // Text starts 60px from the left with its baseline at half the height plus half the 25px
        // text size, 52 for a height of 79.
        cv.drawText(text, 60, height / 2.0F + 12.5F, brush);

        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();

        return BitmapEncoder.bitmapToBase64(bitmap);
    }

    // 写入两个字节，低位在前
    public static void writeShort(OutputStream output, int data)
            throws IOException {
        output.write(new byte[]{(byte) data, (byte) (data >> 8)});
    }

    // 写入四个字节，低位在前
    public static void writeWord(OutputStream output, long data)
            throws IOException {
        output.write(new byte[]{(byte) data, (byte) (data >> 8), (byte) (data >> 16), (byte) (data >> 24)});
    }

    // 写入四个字节，低位在前
    public static void writeDWord(OutputStream output, long data)
            throws IOException {
        output.write(new byte[]{(byte) data, (byte) (data >> 8), (byte) (data >> 16), (byte) (data >> 24)});
    }

    /**
     * Puts the low byte of data into the first three bytes and leaves the fourth 0, forming one
     * palette entry: 0 gives black, 0xffffff gives white.
     */
    public static void writeQuad(OutputStream output, int data)
            throws IOException {
        int bb = data & 0xff;
        byte[] b = new byte[4];
        b[0] = b[1] = b[2] = (byte) bb;
        output.write(b);
    }
}
