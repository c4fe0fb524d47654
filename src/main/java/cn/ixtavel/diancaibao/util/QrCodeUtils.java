/*
 * Encodes a string as a QR code with ZXing and copies the module matrix into a black-and-white
 * ARGB bitmap of the requested size. It returns null for empty input or encoding failure.
 */
package cn.ixtavel.diancaibao.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * 生成 二维码图片
     */
    public static Bitmap createQrBitmap(String code, int qr_width, int qr_high) {
        try {
            // 内容为空时不生成
            if (code == null || "".equals(code) || code.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
            // A zero margin means the code's modules reach the bitmap edges, with no quiet zone
            // added.
            hst.put(EncodeHintType.MARGIN, 0); // 设置 二维码周围的空白边距
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bm = qrCodeWriter.encode(code, BarcodeFormat.QR_CODE, qr_width, qr_high, hst);

            int w = qr_width, h = qr_high;
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bm.get(x, y)) {
                        // Pixels are stored row by row at index y * w + x. For example, with w =
                        // 200, the point x = 3, y = 2 lands at 403. Set modules become opaque
                        // black and others opaque white.
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
