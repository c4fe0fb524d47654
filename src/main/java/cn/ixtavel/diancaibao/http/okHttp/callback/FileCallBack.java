/*
 * Saves the response body to a file in the given directory, creating the directory if needed, and
 * returns that File as the parsed result. Progress is posted to the main thread after each chunk.
 */
package cn.ixtavel.diancaibao.http.okHttp.callback;

import cn.ixtavel.diancaibao.http.okHttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 响应体保存为文件，返回该File
 */
public abstract class FileCallBack extends Callback {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public Object parseNetworkResponse(Response response, final int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the size is unknown, and progress is then reported as 0.
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // Copied into a final local so each posted runnable reports the byte count at the
                // moment it was queued.
                final long finalSum = sum;
                OkHttpUtils.getInstance().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 1024 of 4096 bytes gives 0.25.
                        inProgress(total > 0 ? finalSum * 1.0f / total : 0, total, id);
                    }
                });
            }
            fos.flush();
        } finally {
            is.close();
            fos.close();
        }
        return file;
    }
}
