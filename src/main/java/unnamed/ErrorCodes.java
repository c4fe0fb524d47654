package unnamed;

/**
 * 钱箱等设备操作的错误码
 */
public class ErrorCodes {
    /** 设备不存在 */
    public static final int errorCodeBase1 = -1;
    /** 远程调用异常 */
    public static final int errorCodeBase999 = -999;
}
