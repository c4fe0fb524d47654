/*
 * Turns PIN pad events into the driver delegate's PIN-result and error callbacks. Cancellation
 * reports CANCEL. An entered bundle reports ENTERED with the PIN and its KSN, or BYPASS when the
 * bundle has no PIN string. Errors report TIMEOUT for code 65281 and UNKNOWN otherwise, each with
 * a message from the code table.
 */
package com.landicorp.android.umsapi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.dorsaza.api.listener.PinPadListener;

class PinListener extends PinPadListener {

    final NativeSwipeICCServiceDriver driver;
    PinListener(NativeSwipeICCServiceDriver driver, Context mContext) {
        super(mContext);
        this.driver = driver;
    }

    @Override
    protected void onPinCancelled() {
        driver.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.CANCEL, null, null);
    }

    @Override
    protected void onPinError(int stage) {
        // Only 65281, which the table labels as PIN input timeout, maps to TIMEOUT; for example
        // 65282, a communication exception, is reported as UNKNOWN.
        if (stage == 65281) {
            driver.delegate.onError(UMSSwipeBasic.ErrorCode.TIMEOUT, "PIN输入失败, " + getPinErrorMessage(stage));
        } else {
            driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "PIN输入失败, " + getPinErrorMessage(stage));
        }

    }

    @Override
    protected void onPinEntered(Bundle bundle) {
        String pin = bundle.getString("PIN");
        String pinKsn = bundle.getString("pinKsn");
        // A missing "PIN" entry is treated as a bypass, and any pinKsn in the bundle is dropped.
        if (pin == null) {
            driver.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.BYPASS, null, null);
        } else {
            // The delegate receives the KSN as the second argument and the PIN as the third.
            driver.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.ENTERED, pinKsn, pin);
        }
    }

    /**
     * The cases are not in numeric order, but each code appears once; an unlisted code, e.g. 40,
     * is logged with its value and returns a generic "error" text.
     */
    public String getPinErrorMessage(int iError) {
        switch (iError) {
            case 27:
                return "用户取消";
            case 33:
                return "PINPAD调用失败，无效实参";
            case 32:
                return "用户指定名称的pinpad不存在";
            case 34:
                return "空间不足";
            case 35:
                return "超时";
            case 36:
                return "通讯错误";
            case 37:
                return "当前PINPAD版本不支持该功能";
            case 38:
                return "PINPAD忙";
            case 39:
                return "无指定密钥";
            case 41:
                return "敏感服务认证错误";
            case 42:
                return "输入PIN 时，用户取消";
            case 43:
                return "无PIN";
            case 44:
                return "DUKPT计数器溢出";
            case 45:
                return "不可重复打开Pinpad设备";
            case 46:
                return "pinpad模块当前状态错误或当前状态不支持该调用";
            case 47:
                return "超出密钥的用途";
            case 51:
                return "指定的密钥区已经存在";
            case 50:
                return "该操作指定的密钥区不存在";
            case 48:
                return "密钥的用途错";
            case 49:
                return "无效的密钥句柄";
            case 52:
                return "待下载的密钥用途与用途模式不匹配";
            case 62:
                return "没有权限访问Pinpad";
            case 63:
                return "没有权限访问该密钥区";
            case 64:
                return "该密钥区不兼容";
            case 54:
                return "无法使用目标密钥区之外的密钥或同时引用了不同密钥区的密钥";
            case 65282:
                return "PIN输入通讯异常";
            case 65281:
                return "PIN输入超时";
            case 65283:
                return "未知的PIN输入错误";
            case 74:
                return "当前操作和指定密钥系统不兼容，或者某操作中两个相关密钥系统不兼容";
            case 75:
                return "当前待载入的密文密钥的格式太简单";
            case 73:
                return "当前密钥区的dukpt机构尚未初始化";
            case 72:
                return "PIN输入调用太频繁";
            case 76:
                return "当前待载入的密钥和设备中已有的其他密钥重复，禁止下载";
            case 77:
                return "当前待载入的密文密钥的打包内容错误";
            case 78:
                return "调用磁道加密操作太频繁";
            default:
                Log.d("pinpad module", " -------------------unkown - error ----------------------- " + iError);
                return "错误";
        }
    }

}
