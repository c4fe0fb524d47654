package unnamed;

/**
 * 钱箱等设备操作的错误码
 */
public class ErrorCodes {
    /** 设备不存在 */
    public static final int DEVICE_NOT_FOUND = -1;
    /** 远程调用异常 */
    public static final int REMOTE_CALL_FAILED = -999;
}
