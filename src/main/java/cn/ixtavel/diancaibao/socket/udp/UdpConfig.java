/*
 * Holds the UDP ports, the receive timeout, the Handler message codes reported during a scan, and
 * the device model string that enables scan results.
 */
package cn.ixtavel.diancaibao.socket.udp;

public class UdpConfig {

    public static int GGCS_MONITOR_BROADCAST = 2088;   //CS广播单播端口
    public static int DEFAULT_UDP_TIMEOUT = 60*1000; // 设置UDP等待的时间为60s
    public static int GGMO_MONITOR_SINGLE_BROADCAST = 2077;   //MO广播单播端口
    public static final int SCANING = 0;
    public static final int SCAN_FAILD = 1;
    public static final int SCAN_SUCCESS = 2;
    public static final int SCAN_COMPLETE = 3;
    public static final int CLOSE_UDP = 4;

    //Phone D
    public static String MODEL_PHONE = "phone_d";


}
