/*
 * Converts a FlowRecord to bytes and back. toBytes writes the record's trace audit number as a BCD
 * prefix, followed by the gzip-compressed JSON of the whole record. fromBytes skips a 3-byte
 * prefix, inflates the rest and parses the JSON. Failures are logged, not thrown.
 */
package com.dorsaza.umsicc.driver;

import android.util.Log;

import com.chinaums.umsicc.api.param.FlowRecord;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.IoUtils;
import com.dorsaza.umsicc.driver.mpos.util.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FlowRecordHelper {
    private static final String TAG = "FlowRecordHelper";

    public static byte[] toBytes(FlowRecord flowRecord) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream(1024);
            // The BCD bytes go straight into the buffer ahead of the gzip stream, so they stay
            // uncompressed; fromBytes expects exactly 3 of them.
            byte[] bytes = ByteUtils.toBCDDataBytes(flowRecord.sysTraceAuditNum);
            byteArrayOutputStream.write(bytes);

            // Wraps the same buffer, so the gzip header begins right after the prefix.
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            // getBytes uses the platform default charset, and so does new String in fromBytes.
            bytes = JsonUtils.toJson(flowRecord).getBytes();
            gzipOutputStream.write(bytes);
            gzipOutputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "error to save FlowRecord to bytes", e);
        } finally {
            // Closing the gzip stream finishes it and writes its trailer, so the buffer is read
            // only after this. On an IOException, whatever was written so far is returned.
            IoUtils.closeStream(gzipOutputStream);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static FlowRecord fromBytes(byte[] bytes) {
        FlowRecord flowRecord = null;
        // A null array fails here, outside the try, so that exception is not caught.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        GZIPInputStream gzipInputStream = null;
        try {
            // skip the BCD trace number prefix
            byte[] sysTraceAuditNumByteArray = new byte[3];
            IoUtils.readBytes(byteArrayInputStream, sysTraceAuditNumByteArray);

            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
            IoUtils.readToStream(gzipInputStream, byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();

            String json = new String(bytes);
            flowRecord = (FlowRecord) JsonUtils.fromJson(json, FlowRecord.class);
        } catch (Exception e) {
            Log.e(TAG, "error to restore FlowRecord from bytes", e);
            flowRecord = new FlowRecord();
        } finally {
            IoUtils.closeStream(gzipInputStream);
        }
        return flowRecord;
    }

}
