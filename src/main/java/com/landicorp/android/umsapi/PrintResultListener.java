/*
 * Turns a printer result code into a PrintInfoResult for the delegate: 0 is OK, 240 is NO_PAPER,
 * and every other code is FAIL plus a text message built by describePrintError.
 */
package com.landicorp.android.umsapi;

import android.content.Context;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.dorsaza.api.listener.PrinterListener;

class PrintResultListener extends PrinterListener{

    final NativeSwipeICCServiceDriver driver;
    PrintResultListener(NativeSwipeICCServiceDriver driver,Context context) {
        super(context);
        this.driver=driver;
    }
    @Override
    protected void onPrintResult(int retCode) {
        switch (retCode) {
            case 0:
                driver.delegate.onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.OK);
                break;
            case 240:
                driver.delegate.onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.NO_PAPER);
                break;
            // Only this branch displays text, so from onPrintResult describePrintError is reached
            // with codes other than 0 and 240. Its own 240 case stays usable by other callers in
            // the package.
            default:
                driver.delegate.onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
                driver.delegate.onDisplayText("打印失败, " + describePrintError(retCode));
        }
    }

    /**
     * Maps listed printer error codes to display strings, e.g. 238 yields its own message. Any
     * unlisted code, such as 250, falls through the empty default to the generic unknown-error
     * text.
     */
    String describePrintError(int errorCode) {
        switch (errorCode) {
            case 238:
                return "卡纸";
            case 240:
                return "缺纸，不能打印";
            case 242:
                return "硬件错误";
            case 243:
                return "打印头过热";
            case 245:
                return "缓冲模式下所操作的位置超出范围";
            case 246:
                return "没有找到黑标";
            case 247:
                return "打印机处于忙状态";
            case 227:
                return "低温保护或AD出错*(自助热敏打印机特有返回值)";
            case 224:
                return "打印头抬起*(自助热敏打印机特有返回值)";
            case 248:
                return "黑标探测器检测到黑色信号";
            case 225:
                return "低压保护";
            case 230:
                return "打印机电源处于打开状态";
            case 244:
                return "纸张将要用尽，还允许打印*(单步进针打特有返回值)";
            case 251:
                return "打印机芯故障(过快或者过慢)";
            case 252:
                return "自动定位没有找到对齐位置,纸张回到原来位置";
            default:
        }
        return "未知错误";
    }
}
