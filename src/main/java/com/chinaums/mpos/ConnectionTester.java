/*
 * Sends one HTTP GET to the given URL and logs the status line plus the Date and Expires response
 * headers at debug level. It then shuts down the client's connection manager. Any exception is
 * caught and logged as an error, so the caller gets neither a result nor a failure signal.
 */
package com.chinaums.mpos;

import com.chinaums.mpos.util.MySlf4jLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ConnectionTester {
    protected static final Logger logger = LoggerFactory.getLogger(ConnectionTester.class);

    /**
     * <p>Function:testConnection</p>
     * <p>Description: 测试网络连接是否初始化成功.</p>
     */
    public static void testConnection(String url) {
        MySlf4jLog.debug(logger, "" + url + "]");
        try {
            HttpClient client = new DefaultHttpClient();
            HttpResponse res = client.execute(new HttpGet(url));
            MySlf4jLog.debug(logger, "Baidu connecting test: " + res.getStatusLine().toString());
            // Header names are matched case-insensitively; all other headers are skipped.
            for (int i = 0; i < res.getAllHeaders().length; i++) {
                if ("Date".equalsIgnoreCase(res.getAllHeaders()[i].getName())
                        || "Expires".equalsIgnoreCase(res.getAllHeaders()[i].getName())) {
                    MySlf4jLog.debug(logger, "name=" + res.getAllHeaders()[i].getName() + " value="
                            + res.getAllHeaders()[i].getValue());
                }
            }
            client.getConnectionManager().shutdown();
        } catch (Exception e) {
            MySlf4jLog.error(logger, e);
        }
    }
}
