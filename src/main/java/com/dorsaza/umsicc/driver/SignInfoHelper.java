/*
 * Converts SignInfo to and from a flat byte layout. parseSignInfo reads a 3-byte BCD id, one
 * process-flag byte, then every remaining byte as sign-flow data; serializeSignInfo writes the
 * same fields in the same order. Read and write errors are logged and swallowed, and the method
 * returns what was built so far, so short input yields a partly filled SignInfo.
 */
package com.dorsaza.umsicc.driver;

import android.util.Log;

import com.chinaums.umsicc.api.param.SignInfo;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SignInfoHelper {

	private static final String TAG = "SignInfoHelper";

	public static SignInfo parseSignInfo(byte[] signBytes){
		ByteArrayInputStream stream = new ByteArrayInputStream(signBytes);
		SignInfo info = new SignInfo();
		try {
			//签名标识
			byte[] temp = new byte[3];
			IoUtils.readBytes(stream, temp);
			info.id = ByteUtils.toBCDString(temp);
			//处理标志
			info.processFlag = Integer.toString(stream.read());
			//签名流程数据
			ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
			IoUtils.readToStream(stream, out);
			info.signFlowData = out.toByteArray();
		} catch (Exception e) {
			Log.e(TAG, "error to restore SignInfo from bytes", e);
		}
		return info;
	}

	public static byte[] serializeSignInfo(SignInfo signInfo){
		ByteArrayOutputStream stream = new ByteArrayOutputStream(3072);
		try {
			//签名标识
			stream.write(ByteUtils.toBCDDataBytes(signInfo.id));
			//处理标志
			stream.write(Integer.parseInt(signInfo.processFlag));
			//签名流程数据
			stream.write(signInfo.signFlowData);
			stream.flush();
		} catch (IOException e) {
			Log.e(TAG, "error to save SignInfo to bytes", e);
		}
		return stream.toByteArray();
	}
}
