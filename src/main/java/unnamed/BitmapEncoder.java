/*
 * Turns a string into an EAN-13 barcode bitmap with ZXing, optionally with the same string drawn
 * as a text label below it. encodeBitmap chooses the route. encodeBarcode turns the BitMatrix into
 * black and white pixels. renderTextBitmap draws the label through an off-screen TextView, and
 * combineBitmaps stacks the two images on one canvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BitmapEncoder {
    public static Bitmap encodeBitmap(Context c, String src,
                                      int width, int height,
                                      boolean includeLabel){
        Bitmap codes=null;
        BarcodeFormat format=BarcodeFormat.EAN_13;

        // The label bitmap is asked to be 40 pixels wider than the barcode and is placed at y =
        // height, just under the barcode; for width 300 and height 100 the label is 340 wide and
        // starts at row 100.
        if(includeLabel){
            int rbWidth = width+40;
            int rbHeight = height;
            Bitmap bcd = encodeBarcode(src, format, width, height);
            Bitmap rb = renderTextBitmap(src, rbWidth, rbHeight, c);
            PointF offsetRects=new PointF(0, height);
            codes = combineBitmaps(bcd, rb, offsetRects);
        }
        else {
            codes = encodeBarcode(src, format, width, height);
        }

        return codes;
    }

    protected static Bitmap encodeBarcode(String barcodeString,
                                          BarcodeFormat format, int width, int height){
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix byteMatrix = null;
        try{
            byteMatrix = multiFormatWriter.encode(barcodeString, format, width, height, null);
        }catch (WriterException e){
            e.printStackTrace();
        }
        int bmWidth = byteMatrix.getWidth();
        int bmHeight = byteMatrix.getHeight();
        // Pixels are stored row by row, so module (x, y) goes to index y * bmWidth + x; in a
        // matrix 95 wide, (3, 2) lands at 193, and set modules become black while all others
        // become white.
        int[]colors = new int[bmWidth*bmHeight];
        for (int y = 0; y < bmHeight; y++) {
            final int yByteMatrixOffset = y*bmWidth;
            for (int x = 0; x < bmWidth; x++) {
                colors[yByteMatrixOffset+x] = byteMatrix.get(x,y)?
                        Color.BLACK:Color.WHITE;
            }
        }
        Bitmap bm = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);
        bm.setPixels(colors, 0, bmWidth,0,0,bmWidth,bmHeight);
        return bm;
    }

    protected static Bitmap renderTextBitmap(String src, int actWidth,
                                             int actHeight, Context c){
        TextView tv = new TextView(c);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setText(src);
        tv.setHeight(actHeight);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(actWidth);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        // Both measure specs are UNSPECIFIED, so the view sizes itself from its text and the width
        // and height set above. Layout then gives it exactly that measured size before its drawing
        // cache is built and returned.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache();
        Bitmap bmp = tv.getDrawingCache();
        return bmp;
    }

    protected static Bitmap combineBitmaps(Bitmap bcd, Bitmap rb, PointF offsetPointF){
        // Any missing input gives null rather than a partial image, and encodeBitmap returns that
        // null as its result.
        if(bcd==null||rb==null||offsetPointF==null){
            return null;
        }
        // The canvas is wide enough for the barcode shifted right by 20 pixels or for the label,
        // whichever is wider, and tall enough for both stacked; a 300-wide barcode over a 340-wide
        // label gives 340.
        Bitmap result = Bitmap.createBitmap(Math.max(bcd.getWidth()+20, rb.getWidth()),
                bcd.getHeight()+rb.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        // The barcode is drawn 20 pixels in from the left edge, while the label goes at the
        // caller's offset.
        canvas.drawBitmap(bcd, 20F, 0F, null);
        canvas.drawBitmap(rb, offsetPointF.x, offsetPointF.y, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return result;
    }
}
