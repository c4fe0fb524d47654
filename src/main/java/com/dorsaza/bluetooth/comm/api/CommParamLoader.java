/*
 * Stores a per-device parameter object as XML and loads it back by reflection, using device
 * identity read from Build at construction. Loading scans for the element named commName and
 * instantiates the class named in its class attribute through a no-argument constructor. It then
 * fills that object from the first phone element whose model, and manufacturer when both are
 * known, matches this device, calling one XCP_set setter per child element. Saving writes the same
 * nesting of params, commName and phone, with one child per int, short or float XCP_get getter.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Build;
import android.util.Xml;

import com.dorsaza.robert.comm.control.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CommParamLoader {
	private static final String LOG_FILE_NAME = "I-CommParamLoader.txt";
	private static final String TYPE_INT = "int";
	private static final String TYPE_SHORT = "short";
	private static final String TYPE_FLOAT = "float";

	/**
	 * A getter XCP_getGain is written as element Gain, and element Gain is read back through
	 * XCP_setGain, so a round trip needs both public methods with the same primitive type.
	 */
	protected static final String SET_PREFIX = "XCP_set";
	protected static final String GET_PREFIX = "XCP_get";
	protected static final String PARAMS_TAG = "params";
	protected static final String AUDIO_TAG = "audio";
	protected static final String PHONE_TAG = "phone";
	protected static final String MANUFACTURER_TAG = "manufacturer";
	protected static final String BRAND_TAG = "brand";
	protected static final String MODEL_TAG = "model";
	protected static final String TYPE_TAG = "type";
	protected static final String CLASS_TAG = "class";
	protected static final String PRODUCT_TAG = "product";
	protected static final String ID_TAG = "id";
	protected static final String BOOTLOADER_TAG = "bootloader";
	protected static final String DEVICE_TAG = "device";
	protected static final String HARDWARE_TAG = "hardware";
	protected static final String SDK_TAG = "sdk";

	protected static final String UNKNOWN_VALUE = "unknown";

	private String manufacturer;
	private String model;
	private String commName;
	private String brand;
	private String sdkVersion;
	private String bootloader;
	private String device;
	private String hardware;
	private String product;
	private String buildId;

	/**
	 * A null commName is rejected because parseStream and writeStream use it as an element name;
	 * the Build values are copied once here and used for every later load and save.
	 */
	public CommParamLoader(String commName) {
		super();
		manufacturer = Build.MANUFACTURER;
		model = Build.MODEL;
		this.commName = null;
		this.brand = Build.BRAND;
		this.sdkVersion = Build.VERSION.SDK;
		this.bootloader = Build.BOOTLOADER;
		this.device = Build.DEVICE;
		this.hardware = Build.HARDWARE;
		this.product = Build.PRODUCT;
		this.buildId = Build.ID;

		this.commName = commName;

		if (this.commName == null) {
			throw new IllegalArgumentException(
					"CommParamLoader : Invalid Arguments,commName = "
							+ commName);
		}

	}

	
	/**
	 * Needs an accessible no-argument constructor; any failure propagates to parseStream, which
	 * logs it and returns.
	 */
	private Object createInstance(Class cls) throws IllegalAccessException,
			InstantiationException {
		

		Object ins;
		ins = cls.newInstance();
		return ins;
	}

	
	/**
	 * Parses value by ptype and invokes the public setter XCP_set plus tag taking that primitive;
	 * for example type int, tag Gain and value 12 call XCP_setGain(12). A null or other ptype does
	 * nothing, and parse errors, missing setters and exceptions from the setter are logged and
	 * swallowed, so one bad entry does not stop the rest.
	 */
	private void applyParam(Object target, String ptype, String tag,
			String value) {
		try {
			if (TYPE_INT.equals(ptype)) {
				Integer intValue = Integer.parseInt(value);
				Method method = target.getClass().getMethod(SET_PREFIX + tag,
						new Class[] { Integer.TYPE });
				method.invoke(target, new Object[] { intValue });

			} else if (TYPE_SHORT.equals(ptype)) {
				Short shortValue = Short.parseShort(value);
				Method method = target.getClass().getMethod(SET_PREFIX + tag,
						new Class[] { Short.TYPE });
				method.invoke(target, new Object[] { shortValue });

			} else if (TYPE_FLOAT.equals(ptype)) {
				Float floatValue = Float.parseFloat(value);
				Method method = target.getClass().getMethod(SET_PREFIX + tag,
						new Class[] { Float.TYPE });
				method.invoke(target, new Object[] { floatValue });

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.shareInstance().writeLog(LOG_FILE_NAME,
					"setParams exception:" + ex.getMessage());
		}
	}

	/**
	 * Does nothing unless the parser sits on the phone START_TAG. Each nested start tag is read
	 * with nextText, which leaves the parser on that child's END_TAG, so the END_TAG case returns
	 * only at the closing phone tag; a child containing elements makes nextText throw, and that
	 * reaches parseStream.
	 */
	private void readPhoneParams(XmlPullParser parser, Object iParams)
			throws IOException, XmlPullParserException {
		String ptype;
		String ptag;
		if (iParams == null || parser == null) {
			return;
		}

		int eventType = parser.getEventType();
		if (eventType == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name != null && name.equals(PHONE_TAG)) {
				while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						ptag = parser.getName();
						ptype = parser.getAttributeValue(null, TYPE_TAG);
						String pvalue = parser.nextText();

						applyParam(iParams, ptype, ptag, pvalue);
						break;
					case XmlPullParser.END_TAG:
						if (parser.getName().equals(PHONE_TAG))
							return;
						break;
					}
				}
			}
		}
	}

	/**
	 * Writes one element per public method, inherited ones included, whose name starts with and is
	 * longer than XCP_get, takes no arguments and returns a primitive; other primitive types, void
	 * among them, are only logged. Element order follows getMethods, which has no fixed order.
	 * Returns false on the first exception, leaving what was already written.
	 */
	private boolean writeParamGetters(XmlSerializer serializer, Object target) {
		try {
			Method[] methods = target.getClass().getMethods();
			for (Method method : methods) {
				String tempStr = method.getName();
				if (tempStr.length() > GET_PREFIX.length()) {
					Class[] paramTypes = method.getParameterTypes();

					if (paramTypes.length == 0
							&& method.getReturnType().isPrimitive()) {
						if (tempStr.substring(0, GET_PREFIX.length()).equals(
								GET_PREFIX)) {
							Class returnType = method.getReturnType();

							String key = method.getName().substring(
									GET_PREFIX.length());

							if (returnType == int.class) {
								serializer.startTag(null, key);
								serializer.attribute(null, TYPE_TAG, TYPE_INT);
								// The text is the boxed value's string form; for example, 1.5f
								// becomes 1.5, which applyParam reads back with Float.parseFloat.
								serializer
										.text("" + method.invoke(target));
								serializer.endTag(null, key);
							} else if (returnType == short.class) {
								serializer.startTag(null, key);
								serializer
										.attribute(null, TYPE_TAG, TYPE_SHORT);
								serializer
										.text("" + method.invoke(target));
								serializer.endTag(null, key);
							} else if (returnType == float.class) {
								serializer.startTag(null, key);
								serializer
										.attribute(null, TYPE_TAG, TYPE_FLOAT);
								serializer
										.text("" + method.invoke(target));
								serializer.endTag(null, key);
							} else {
								Logger.shareInstance().writeLog(
										LOG_FILE_NAME,
										"saveParams method return type unknow :"
												+ returnType);
							}
						}

					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.shareInstance().writeLog(LOG_FILE_NAME,
					"saveParams exception:" + ex.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Walks events until the commName start tag creates the instance, then looks only at phone
	 * elements; the first matching one fills the instance and ends the scan. If commName closes
	 * without a match, the instance keeps its constructor defaults. Parse and I/O errors are
	 * logged, and whatever instance exists so far is returned, possibly partly filled.
	 */
	protected Object parseStream(InputStream input, String manufacturer,
			String model) {
		XmlPullParser parser = Xml.newPullParser();
		Object iParams = null;
		try {
			parser.setInput(input, "utf-8");
			int event_type = parser.getEventType();

			while (event_type != XmlPullParser.END_DOCUMENT) {
				switch (event_type) {
				case XmlPullParser.START_TAG:
					String tag_name = parser.getName();
					if (tag_name.equals(commName)) {
						String params_class = parser.getAttributeValue(null,
								CLASS_TAG);
						try {
							// A missing class attribute passes null, so Class.forName throws and
							// the scan ends at once.
							Class cls = Class.forName(params_class);
							iParams = createInstance(cls);
						} catch (Exception ex) {
							ex.printStackTrace();
							Logger.shareInstance().writeLog(LOG_FILE_NAME,
									"parseXMLStream : Class.forName("
											+ params_class + ") Exception = "
											+ ex.getMessage());
							return iParams;
						}
					} else if (iParams != null && tag_name.equals(PHONE_TAG)) {
						boolean ok = true;
						String phone_manu = parser.getAttributeValue(null,
								MANUFACTURER_TAG);
						String phone_model = parser.getAttributeValue(null,
								MODEL_TAG);
						// Case is ignored, so a file model ABC matches a device model abc, and a
						// phone element with no model attribute never matches; the manufacturer is
						// compared only when both sides are non-null.
						if (!model.equalsIgnoreCase(phone_model)) {
							ok = false;
						} else if (phone_manu != null && manufacturer != null
								&& !phone_manu.equalsIgnoreCase(manufacturer)) {
							ok = false;
						}
						if (ok) {
							// Phone elements are matched only after the commName element, so
							// iParams is set here.
							readPhoneParams(parser, iParams);
							return iParams;
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String tag_name_end = parser.getName();
					// Closing commName ends the scan, so phone elements after it are never read.
					if (tag_name_end.equals(commName)) {
						return iParams;
					}
					break;
				}
				event_type = parser.next();
			}

		} catch (XmlPullParserException ex) {
			ex.printStackTrace();
			Logger.shareInstance().writeLog(LOG_FILE_NAME,
					"parseXMLStream XmlPullParserException : " + ex.getMessage());
		} catch (IOException ex) {
			ex.printStackTrace();
			Logger.shareInstance().writeLog(LOG_FILE_NAME,
					"parseXMLStream IOException : " + ex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.shareInstance().writeLog(LOG_FILE_NAME,
					"parseXMLStream exception : " + ex.getMessage());
		}
		return iParams;
	}

	/**
	 * Returns null for a null path, a file that cannot be opened, or a file with no usable
	 * commName element; the stream is closed after parsing.
	 */
	public Object loadFromFile(String path) {
		Object iParam = null;
		if (path != null) {
			File xmlf = new File(path);
			InputStream xmlFile = null;
			try {
				xmlFile = new FileInputStream(xmlf);
			} catch (FileNotFoundException ex) {
				xmlFile = null;
				ex.printStackTrace();
			}
			if (xmlFile != null) {
				iParam = parseStream(xmlFile, manufacturer, model);
				try {
					xmlFile.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}

			}
		}

		return iParam;
	}

	/**
	 * Returns false when serialization fails; the failure is logged. A null
	 * iParams throws NullPointerException, which is not caught here.
	 */
	protected boolean writeStream(OutputStream output, Object iParams,
			String manufacturer, String model) {
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(output, "UTF-8");

			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, PARAMS_TAG);
			serializer.startTag(null, commName);
			serializer.attribute(null, CLASS_TAG, iParams.getClass().getName());

			serializer.startTag(null, PHONE_TAG);
			serializer.attribute(null, MANUFACTURER_TAG, manufacturer);
			serializer.attribute(null, MODEL_TAG, model);
			serializer.attribute(null, BRAND_TAG, brand);
			serializer.attribute(null, BOOTLOADER_TAG, bootloader);
			serializer.attribute(null, DEVICE_TAG, device);
			serializer.attribute(null, HARDWARE_TAG, hardware);
			serializer.attribute(null, ID_TAG, buildId);
			serializer.attribute(null, PRODUCT_TAG, product);
			serializer.attribute(null, SDK_TAG, sdkVersion);

			// A getter failure returns before the open tags are closed and before the flush; the
			// caller still owns and closes the stream.
			if (!writeParamGetters(serializer, iParams)) {
				return false;
			}

			// Closing phone after the getters makes each parameter its child, the nesting that
			// readPhoneParams expects.
			serializer.endTag(null, PHONE_TAG);

			serializer.endTag(null, commName);
			serializer.endTag(null, PARAMS_TAG);
			serializer.endDocument();
			serializer.flush();

		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			Logger.shareInstance().writeLog(LOG_FILE_NAME,
					"buildXMLStream : IllegalArgumentException "
							+ ex.getMessage());
			return false;
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
			Logger.shareInstance().writeLog(LOG_FILE_NAME,
					"buildXMLStream : IllegalStateException " + ex.getMessage());
			return false;
		} catch (IOException ex) {
			ex.printStackTrace();
			Logger.shareInstance().writeLog(LOG_FILE_NAME,
					"buildXMLStream : IOException " + ex.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * FileOutputStream replaces an existing file, so a failed write leaves it partly written;
	 * returns false for a null path or an unopenable file, and otherwise closes the stream after
	 * writing.
	 */
	public boolean saveToFile(String path, Object iParams) {

		if (path != null) {
			File xmlf = new File(path);
			OutputStream xmlFile = null;

			try {
				xmlFile = new FileOutputStream(xmlf);
			} catch (FileNotFoundException ex) {
				xmlFile = null;
				ex.printStackTrace();
			}

			if (xmlFile != null) {
				boolean ok = false;
				ok = writeStream(xmlFile, iParams, manufacturer, model);
				try {
					xmlFile.close();
				} catch (IOException ex) {

					ex.printStackTrace();
				}
				return ok;
			}
		}

		return false;
	}

	/**
	 * The name is resolved through the class loader, so it is a classpath resource path rather
	 * than a file path; a missing resource returns null.
	 */
	public Object loadFromResource(String xmlName) {

		Object iParam = null;
		if (xmlName != null) {
			InputStream xmlFile = CommParamLoader.class.getClassLoader()
					.getResourceAsStream(xmlName);
			if (xmlFile != null) {
				iParam = parseStream(xmlFile, manufacturer, model);
				try {
					xmlFile.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}

			}
		}

		return iParam;
	}

}
