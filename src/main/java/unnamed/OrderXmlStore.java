/*
 * Keeps one flat set of string order fields in a private XML file under the app's files directory,
 * so they survive between uses. saveOrderData deletes any existing file, serializes a fixed
 * sequence of tags into a StringWriter, and then writes the whole text to the file in one call.
 * readOrderData reopens that file and rebuilds a Hashtable keyed by the same tag names. fileExists
 * and deleteTempFile act on the same path, which is fixed once in the constructor, so every
 * instance built from the same Context uses the same file.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class OrderXmlStore {

	/**
	 * 临时xml
	 */

	private String filePath;

	public OrderXmlStore(Context context) {
		// Context.getFilesDir() is app-private internal storage, so the file is visible only to
		// this application.
		filePath = context.getFilesDir() + File.separator + "xgd_yinshang.xml";
	}

	/**
	 * Returns null when the file does not exist; a caller that gets a stream owns it and must
	 * close it.
	 */
	public InputStream openInputStream() {
		InputStream is = null;
		File file = new File(filePath);
		if (!file.exists())
			return is;
		try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * Returns null when no file exists; otherwise the table holds one entry for each recognised
	 * tag found, keyed by tag name, and tags not listed below are ignored.
	 */
	public Hashtable<String, String> readOrderData() throws IOException,
			XmlPullParserException {
		InputStream isBalance = openInputStream();
		Hashtable<String, String> orderData = null;

		if (isBalance == null) {
			return null;
		} else {
			isBalance = openInputStream();
		}
		if (isBalance != null) {
			// The parser reads the stream as UTF-8 regardless of how it was written.
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(isBalance, "UTF-8");
			int event = pullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					// The table is created only on START_DOCUMENT, so each later put relies on
					// that event having been seen first.
					orderData = new Hashtable<String, String>();
					break;
				case XmlPullParser.START_TAG:
					// For each recognised tag the parser is moved onto the following event and its
					// text is stored; the next() after the switch then moves past that text.
					if (pullParser.getName().equals("orderId")) {
						event = pullParser.next();
						orderData.put("orderId", "" + pullParser.getText());
					} else if (pullParser.getName().equals("authData")) {
						event = pullParser.next();
						orderData.put("authData", "" + pullParser.getText());
					} else if (pullParser.getName().equals("deviceId")) {
						event = pullParser.next();
						orderData.put("deviceId", "" + pullParser.getText());
					} else if (pullParser.getName().equals("trackKsn")) {
						event = pullParser.next();
						orderData.put("trackKsn", "" + pullParser.getText());
					} else if (pullParser.getName().equals("")) {
						event = pullParser.next();
						orderData.put("", "" + pullParser.getText());
					} else if (pullParser.getName().equals("")) {
						event = pullParser.next();
						orderData.put("", "" + pullParser.getText());
					} else if (pullParser.getName().equals("cardSeqNum")) {
						event = pullParser.next();
						orderData.put("cardSeqNum", "" + pullParser.getText());
					} else if (pullParser.getName().equals("")) {
						event = pullParser.next();
						orderData.put("", "" + pullParser.getText());
					} else if (pullParser.getName().equals("icData")) {
						event = pullParser.next();
						orderData.put("icData", "" + pullParser.getText());
					} else if (pullParser.getName().equals("mark")) {
						event = pullParser.next();
						orderData.put("mark", "" + pullParser.getText());
					} else if (pullParser.getName().equals("")) {
						event = pullParser.next();
						orderData.put("", "" + pullParser.getText());
					} else if (pullParser.getName().equals("")) {
						event = pullParser.next();
						orderData.put("", "" + pullParser.getText());
					} else if (pullParser.getName().equals("errCode")) {
						event = pullParser.next();
						orderData.put("errCode", "" + pullParser.getText());
					} else if (pullParser.getName().equals("errInfo")) {
						event = pullParser.next();
						orderData.put("errInfo", "" + pullParser.getText());
					} else if (pullParser.getName().equals("scriptData")) {
						event = pullParser.next();
						orderData
								.put("scriptData", "" + pullParser.getText());
					} else if (pullParser.getName().equals("tcData")) {
						event = pullParser.next();
						orderData.put("tcData", "" + pullParser.getText());
					} else if (pullParser.getName().equals("expiryDate")) {
						event = pullParser.next();
						orderData
								.put("expiryDate", "" + pullParser.getText());
					} else if (pullParser.getName().equals("serviceCode")) {
						event = pullParser.next();
						orderData
								.put("serviceCode", "" + pullParser.getText());
					} else if (pullParser.getName().equals("cardholderName")) {
						event = pullParser.next();
						orderData.put("cardholderName",
								"" + pullParser.getText());
					} else if (pullParser.getName().equals("")) {
						event = pullParser.next();
						orderData.put("", "" + pullParser.getText());
					}
					break;
				}
				// Advances once per loop iteration for every event type, including the text events
				// consumed inside the tag branches.
				event = pullParser.next();
			}
		}
		return orderData;

	}

	/**
	 * Returns false without touching the file when the table is null or empty, and false when
	 * serializing or writing throws; true means the text was written.
	 */
	public boolean saveOrderData(Hashtable<String, String> orderData) {
		if (orderData == null || orderData.size() == 0) {
			return false;
		}
		StringWriter tagName = new StringWriter();
        // The old file is removed before anything is serialized, so if a later step throws, the
        // method returns false and no file remains at the path.
        if (fileExists()) {
            deleteTempFile();
        }
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		try {
			// 获得xml序列化器对象
			XmlSerializer serializer = XmlPullParserFactory.newInstance()
					.newSerializer();
			// 指定xml数据的输出目的地
			serializer.setOutput(tagName);
			// 开始序列化xml 第一个参数是编码、第二个是否独立存在
			serializer.startDocument("utf-8", true);
			// Tags are written in a fixed order, and a missing or empty value is written as empty
			// text, so every tag appears on each save whatever keys the table holds.
			serializer.startTag(null, "orderId");
			serializer
					.text(TextUtils.isEmpty(orderData.get("orderId")) ? ""
							: orderData.get("orderId"));
			serializer.endTag(null, "orderId");
			serializer.startTag(null, "authData");
			serializer
					.text(TextUtils.isEmpty(orderData.get("authData")) ? ""
							: orderData.get("authData"));
			serializer.endTag(null, "authData");
			serializer.startTag(null, "deviceId");
			serializer.text(TextUtils.isEmpty(orderData.get("deviceId")) ? ""
					: orderData.get("deviceId"));
			serializer.endTag(null, "deviceId");
			serializer.startTag(null, "trackKsn");
			serializer.text(TextUtils.isEmpty(orderData.get("trackKsn")) ? ""
					: orderData.get("trackKsn"));
			serializer.endTag(null, "trackKsn");

			serializer.startTag(null, "");
			serializer.text(TextUtils.isEmpty(orderData
					.get("")) ? "" : orderData
					.get(""));
			serializer.endTag(null, "");
			serializer.startTag(null, "");
			serializer
					.text(TextUtils.isEmpty(orderData.get("")) ? ""
							: orderData.get(""));
			serializer.endTag(null, "");
			serializer.startTag(null, "cardSeqNum");
			serializer
					.text(TextUtils.isEmpty(orderData.get("cardSeqNum")) ? ""
							: orderData.get("cardSeqNum"));
			serializer.endTag(null, "cardSeqNum");
			serializer.startTag(null, "");
			serializer
					.text(TextUtils.isEmpty(orderData.get("")) ? ""
							: orderData.get(""));
			serializer.endTag(null, "");
			serializer.startTag(null, "icData");
			serializer.text(TextUtils.isEmpty(orderData.get("icData")) ? ""
					: orderData.get("icData"));
			serializer.endTag(null, "icData");
			serializer.startTag(null, "mark");
			serializer.text(TextUtils.isEmpty(orderData
					.get("mark")) ? "" : orderData
					.get("mark"));
			serializer.endTag(null, "mark");
			serializer.startTag(null, "");
			serializer.text(TextUtils.isEmpty(orderData
					.get("")) ? "" : orderData.get(""));
			serializer.endTag(null, "");
			serializer.startTag(null, "");
			serializer.text(TextUtils.isEmpty(orderData.get("")) ? ""
					: orderData.get(""));
			serializer.endTag(null, "");
			serializer.startTag(null, "errCode");
			serializer.text(TextUtils.isEmpty(orderData.get("errCode")) ? ""
					: orderData.get("errCode"));
			serializer.endTag(null, "errCode");
			serializer.startTag(null, "errInfo");
			serializer.text(TextUtils.isEmpty(orderData.get("errInfo")) ? ""
					: orderData.get("errInfo"));
			serializer.endTag(null, "errInfo");
			serializer.startTag(null, "scriptData");
			serializer.text(TextUtils.isEmpty(orderData.get("scriptData")) ? ""
					: orderData.get("scriptData"));
			serializer.endTag(null, "scriptData");
			serializer.startTag(null, "tcData");
			serializer.text(TextUtils.isEmpty(orderData.get("tcData")) ? ""
					: orderData.get("tcData"));
			serializer.endTag(null, "tcData");
			serializer.startTag(null, "expiryDate");
			serializer.text(TextUtils.isEmpty(orderData.get("expiryDate")) ? ""
					: orderData.get("expiryDate"));
			serializer.endTag(null, "expiryDate");
			serializer.startTag(null, "serviceCode");
			serializer
					.text(TextUtils.isEmpty(orderData.get("serviceCode")) ? ""
							: orderData.get("serviceCode"));
			serializer.endTag(null, "serviceCode");
			serializer.startTag(null, "cardholderName");
			serializer.text(TextUtils
					.isEmpty(orderData.get("cardholderName")) ? ""
					: orderData.get("cardholderName"));
			serializer.endTag(null, "cardholderName");
			serializer.startTag(null, "");
			serializer.text(TextUtils.isEmpty(orderData
					.get("")) ? "" : orderData.get(""));
			serializer.endTag(null, "");
			// 结束序列化
			serializer.endDocument();
			// The document is fully built in memory before the file is opened, so a serializer
			// failure never leaves a half-written file behind.
			fos = new FileOutputStream(filePath);
			osw = new OutputStreamWriter(fos);
			osw.write(tagName.toString());
			osw.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Closes whatever was opened when an exception escaped the try block; close errors
			// here are only printed and do not change the return value.
			try {
				if (osw != null) {
					osw.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

    /**
     * Returns false and logs when the file is absent; true reports only that the path existed and
     * no exception was thrown, since the result of File.delete() is not checked.
     */
    public boolean deleteTempFile() {
        File f = new File(filePath);
        if (!f.exists()) {
            DebugLog.debug
                    (
                            "UMSSwipeICCImpl",
                            "临时文件存在结果："
                                    + f.exists());
            return false;
        }
        try {
            if (f.isFile()) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Checked by saveOrderData before deleting; readOrderData does its own existence check through
     * openInputStream.
     */
    public boolean fileExists() {
        File f = new File(filePath);
        return f.exists();
    }

}
