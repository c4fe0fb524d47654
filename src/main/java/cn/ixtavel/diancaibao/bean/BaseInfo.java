/*
 * Result object pairing a return code with a message, with two static factories for the success
 * ("00") and failure ("-1") outcomes.
 */
package cn.ixtavel.diancaibao.bean;

public class BaseInfo {
    private String returnCode;
    private String returnMsg;

    public BaseInfo() {
    }

    public BaseInfo(String returnCode, String returnMsg) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    /**
     * Each call builds a new instance, so a caller may change the returned object's fields without
     * affecting other results; compare outcomes with getReturnCode rather than by object identity.
     */
    public static BaseInfo DB_SUCCESS() {
        return new BaseInfo("00", "操作成功");
    }

    public static BaseInfo DB_ERROR() {
        return new BaseInfo("-1", "操作失败");
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    @Override
    public String toString() {
        return "BaseInfo{" +
                "returnCode='" + returnCode + '\'' +
                ", returnMsg='" + returnMsg + '\'' +
                '}';
    }
}
