/*
 * Pads and unpads hex strings and byte arrays in 8-byte blocks, maps a transaction option to a
 * one-byte code, and passes results to a swipe delegate on the Android main thread. The hex
 * methods convert through ByteUtils, pad or unpad the bytes and convert back. Each post method
 * wraps one delegate call in a Runnable on a new main-looper Handler, so the callback runs after
 * the caller has returned.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;

import java.util.Arrays;
import java.util.Hashtable;

public class SwipeUtils {
    public static String padHexString(String hexString) {
        // Null, empty and odd-length input all give an empty string, since each byte needs two hex
        // characters.
        if (hexString == null || "".equals(hexString)) {
            return "";
        }

        // 字符个数要是偶数
        if (hexString.length() % 2 != 0) {
            return "";
        }

        // 对16进制字符进行补位操作
        byte[] dataBytes = ByteUtils.hexToBytes(hexString);
        dataBytes = padBytes(dataBytes);
        hexString = ByteUtils.bytesToHex(dataBytes);
        return hexString;
    }

    public static String unpadHexString(String hexString) {
        if (hexString == null || "".equals(hexString)) {
            return "";
        }

        // 字符个数要是偶数
        if (hexString.length() % 2 != 0) {
            return "";
        }

        // 对16进制字符进行去补位操作
        byte[] srcBytes = ByteUtils.hexToBytes(hexString);
        srcBytes = unpadBytes(srcBytes);
        return ByteUtils.bytesToHex(srcBytes);
    }

    /**
     * Padding always adds 1 to 8 bytes, each holding the pad count: 5 bytes become 8 with three
     * bytes of 3, and 8 bytes become 16 with eight bytes of 8. An empty array returns null.
     */
    public static byte[] padBytes(byte[] data) {
        byte padSize;
        int len;
        byte[] ret = null;
        if (data.length == 0) {
            return ret;
        }
        len = data.length / 8;
        ret = new byte[len * 8 + 8];
        padSize = (byte) (ret.length - data.length);
        // The whole array is filled with the pad value first and the data is then copied over its
        // front, so only the tail keeps the pad value.
        Arrays.fill(ret, padSize);
        System.arraycopy(data, 0, ret, 0, data.length);
        return ret;
    }

    public static byte[] unpadBytes(byte[] data) {

        byte[] ret = null;
        byte padSize;
        // Returns null for empty input, for a length that is not a multiple of 8, and for a final
        // byte above 8.
        if (data.length == 0 || data.length % 8 != 0) {
            return ret; //数据错误
        }
        padSize = data[data.length - 1];
        if (padSize > 8) { // 补位错误
            return ret;
        }
        // The last byte is taken as the pad count, so 16 bytes ending in 3 give back 13.
        ret = new byte[data.length - padSize];
        System.arraycopy(data, 0, ret, 0, ret.length);
        return ret;
    }

    /**
     * Gives 0x31 for the cancel, authorization and inquiry options, 0x20 for the two authorization
     * cancel options, 0x60 for credit for load, and 0x00 for any other option.
     */
    public static byte getPbocCode(UMSSwipeBasic.PbocOption option) {
        int mCode = 0x00;
        switch (option) {
            case ONLINE_CANCEL:
            case AUTHORIZATION:
            case ONLINE_INQUIRY:
                // 余额查询、明细查询送入0x31
            case OFFLINE_INQUIRY_BALANCE:
            case OFFLINE_INQUIRY_TRANSACTIONS:
                mCode = 0x31;
                break;
            case AUTHORIZATION_COMPLETE_VOID:
            case AUTHORIZATION_CANCEL:
                //0x20 预授权类的交易撤销、预授权完成撤销发送0x20
                mCode = 0x20;
                break;
            // After setting 0x60 this case falls into default, which only breaks, so the value
            // stays.
            case ONLINE_CREDIT_FOR_LOAD:
                mCode = 0x60;
            default:
                break;
        }


        return (byte) mCode;
    }

    public static void postAidUpdateResult(final UMSSwipeICCDelegate delegate, final boolean ret) {
        // The callback is queued on the main looper and runs later on the main thread, so the
        // caller cannot rely on it having run when this method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onReturnUpdateAIDResult(ret);
            }
        });
    }

    public static void postRidUpdateResult(final UMSSwipeICCDelegate delegate, final boolean ret) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onReturnUpdateRIDResult(ret);
            }
        });
    }

    public static void postCheckCardResult(final UMSSwipeICCDelegate delegate, final UMSSwipeBasic.CheckCardResult rst,
                                           final Hashtable<String, String> cardInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onReturnCheckCardResult(rst, cardInfo);
            }
        });
    }

    public static void postPrintInfoResult(final UMSSwipeICCDelegate delegate, final UMSSwipeBasic.PrintInfoResult rst) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onReturnPrintInfoResult(rst);
            }
        });
    }

    public static void postTransactionResult(final UMSSwipeICCDelegate delegate, final UMSSwipeBasic.TransactionResult rst,
                                             final Hashtable<String, String> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onReturnTransactionResult(rst, result);
            }
        });
    }

    public static void postTransactionErrorResult(final UMSSwipeICCDelegate delegate, final UMSSwipeBasic.TransactionResult rst,
                                                  String errCode, String errMsg) {
        // Hashtable rejects null values, so a null errCode or errMsg throws NullPointerException
        // on the calling thread before anything is posted; the delegate finds the texts under
        // errCode and errInfo.
        final Hashtable<String, String> result = new Hashtable<String, String>();
        result.put("errCode", errCode);
        result.put("errInfo", errMsg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onReturnTransactionResult(rst, result);
            }
        });
    }

    public static void postOpenCashBoxResult(final UMSSwipeICCDelegate delegate, final int ret) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onReturnOpenCashBox(ret);
            }
        });
    }
}
