/*
 * Reads and writes parameter objects as XML through reflection, keyed by device. parseStream()
 * finds the element named commName and instantiates the class named in its class attribute. It
 * then takes the first phone child whose model, and manufacturer when given, matches this device,
 * and parseParams() feeds each child element's text to a matching XCP_set method. Writing mirrors
 * this: buildStream() emits the same nesting with Build attributes, and writeParams() serializes
 * each public no-argument XCP_get method that returns int, short or float. loadParams(),
 * loadResource() and saveParams() open and close the stream around these steps.
 */
package com.dorsaza.robert.comm.setting;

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
    private static final String LOG_FILE = "I-CommParamLoader.txt"; 
	
	/**
	 * Type names written to, and matched from, each element's type attribute; on read, elements
	 * with any other or missing type are skipped, and on write, getters returning other primitives
	 * are skipped.
	 */
	private static final String TYPE_INT		= "int";
	private static final String TYPE_SHORT		= "short";
	private static final String TYPE_FLOAT		= "float";
	
	//主要的Tag和属性
	protected static final String SET_PREFIX	= "XCP_set";
	/**
	 * An element name is the accessor name without its prefix: a getter XCP_getFoo is written as
	 * <Foo>, and reading <Foo> calls XCP_setFoo.
	 */
	protected static final String GET_PREFIX	= "XCP_get";
	protected static final String TAG_PARAMS 	= "params";
	protected static final String TAG_AUDIO 	= "audio";
	protected static final String TAG_PHONE 	= "phone";
	
	
	protected static final String ATTR_MANUFACTURER = "manufacturer";
	protected static final String ATTR_BRAND 		= "brand";
	protected static final String ATTR_MODEL 		= "model";
	protected static final String ATTR_TYPE 		= "type";
	protected static final String ATTR_CLASS 		= "class";
	
	protected static final String ATTR_PRODUCT		= "product";
	protected static final String ATTR_ID			= "id";
	protected static final String ATTR_BOOTLOADER	= "bootloader";
	protected static final String ATTR_DEVICE		= "device";
	protected static final String ATTR_HARDWARE		= "hardware";
	protected static final String ATTR_SDK			= "sdk";
	
	protected static final String VALUE_UNKNOWN		= "unknown";
	
	//获取当前的厂商，型号
	private String deviceManufacturer				= Build.MANUFACTURER;
	private String deviceModel						= Build.MODEL;
	private String commName							= null;
	
	//以下为写入xml时附带的设备信息
	private String deviceBrand						= Build.BRAND;
	private String sdkVersion						= Build.VERSION.SDK;
	private String deviceBootloader					= Build.BOOTLOADER;
	private String deviceName						= Build.DEVICE;
	private String deviceHardware					= Build.HARDWARE;
	private String deviceProduct					= Build.PRODUCT;
	private String deviceId							= Build.ID;

	/**
	 * constructor
	 * @param commName
	 */
	public CommParamLoader( String commName ){
		// commName is the name of the element that wraps one parameter set, for example "audio" in
		// SettingFactory.
		this.commName = commName;
		if( commName == null ){
			throw new IllegalArgumentException("CommParamLoader : Invalid Arguments,commName = " + commName );
		}
	}
	
	/**
	 * Needs an accessible no-argument constructor; any failure propagates to parseStream, which
	 * logs it and returns null.
	 */
	private Object instantiate( Class classType ) throws IllegalAccessException, InstantiationException{
		return classType.newInstance();
	}

	private void applyParam( Object target, String type, String name, String value ){
		// Example: <Foo type="int">5</Foo> calls target.XCP_setFoo(5) through getMethod, so the
		// setter must be public and take exactly that primitive. A number that fails to parse, or
		// a missing setter, is logged and only that element is skipped.
		try{
			Method method = null;
			Object[] param = null;

			if( TYPE_INT.equals(type) ){
				Integer intValue = Integer.parseInt(value);
				String methodName = SET_PREFIX + name;
				method = target.getClass().getMethod(methodName, int.class );
				param = new Object[1];
				param[0] = intValue;
			} else if( TYPE_SHORT.equals(type) ){
				Short shortValue = Short.parseShort(value);
				String methodName = SET_PREFIX + name;
				method = target.getClass().getMethod( methodName, short.class );
				param = new Object[1];
				param[0] = shortValue;
			} else if( TYPE_FLOAT.equals(type) ){
				Float floatValue = Float.parseFloat(value);
				String methodName = SET_PREFIX + name;
				method = target.getClass().getMethod( methodName, float.class );
				param = new Object[1];
				param[0] = floatValue;
			}
			
			// Both stay null for an unknown or missing type, so nothing is invoked.
			if( method != null && param != null ){
				method.invoke(target, param);
			}
		} catch( Exception e ){
			e.printStackTrace();
            Logger.shareInstance().writeLog(LOG_FILE, "setParams exception:" + e.getMessage());
		}
	}
	
	/**
	 * 解析<phone>结点内的Xml参数并设置到target中
	 * @param parser
	 * @param target
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private void parseParams( XmlPullParser parser, Object target ) throws IOException, XmlPullParserException{
		// Precondition: the parser is positioned on the <phone> START_TAG; otherwise the target is
		// left untouched.
		if( target == null || parser == null) return;
		
		int type = parser.getEventType();
		if( type == XmlPullParser.START_TAG ){
			String tag = parser.getName();
			if( tag != null && tag.equals(TAG_PHONE) ) {
			} else {
				return;
			}
		} else {
			return;
		}
		while( true ){
			type = parser.next();
			
			if( type == XmlPullParser.END_DOCUMENT ){
				return;
			}
			
			switch( type )
			{
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				String valType = parser.getAttributeValue(null, ATTR_TYPE );
				// nextText() reads the element's text and leaves the parser on its END_TAG, so
				// each child must be a leaf. A child with nested elements makes nextText() throw,
				// which aborts the whole load in parseStream.
				String valText = parser.nextText();
				applyParam( target, valType, tagName, valText );
				break;
			case XmlPullParser.END_TAG:
				String tag = parser.getName();
				// Children's end tags are consumed by nextText(), so the END_TAG that reaches this
				// case is normally the closing </phone>.
				if( tag.equals(TAG_PHONE) ){
					return;
				}
				break;
			default:
				break;
			}
		}
	}
	
	
	private boolean writeParams( XmlSerializer serializer, Object target ){
		try{
			Method[] methods = target.getClass().getMethods();
			// getMethods() lists public methods, including inherited ones, in no fixed order, so
			// the order of elements in the file can vary between runs.
			for( Method method : methods ){
				String methodName = method.getName();
				//只处理以XCP_get开头、无参数且返回基本类型的方法
				if( methodName.length() > GET_PREFIX.length()
					&& method.getParameterTypes().length == 0
					&& method.getReturnType().isPrimitive() 
					&& methodName.substring(0, GET_PREFIX.length()).equals(GET_PREFIX) ){
					
					Class returnType = method.getReturnType();
					//要写入的名称
					String tagName = method.getName().substring( GET_PREFIX.length() );
					
					if( returnType == int.class ){
						serializer.startTag(null, tagName);
						serializer.attribute(null, ATTR_TYPE, TYPE_INT );
					
						// String concatenation produces text such as "5" or "1.0", which the
						// matching parse call in applyParam reads back.
						String text = "" + method.invoke(target);
						
						serializer.text( text );							
					} else if( returnType == short.class ){
						serializer.startTag(null, tagName);
						serializer.attribute(null, ATTR_TYPE, TYPE_SHORT );
					
						String text = "" + method.invoke(target);
						
						serializer.text( text );
					} else if( returnType == float.class ){
						serializer.startTag(null, tagName);
						serializer.attribute(null, ATTR_TYPE, TYPE_FLOAT );
					
						String text = "" + method.invoke(target);
						
						serializer.text( text );
					} else {
						Logger.shareInstance().writeLog(LOG_FILE, "saveParams method return type unknow :" + returnType );
						continue;
					}
					
					serializer.endTag(null, tagName);
				}
			}
		} catch( Exception e ){
			e.printStackTrace();
            Logger.shareInstance().writeLog(LOG_FILE, "saveParams exception:" + e.getMessage());
			// On failure the serializer has already been written partway, and buildStream then
			// returns false without closing its open tags.
			return false;
		}
		
		return true;
	}
	
	/**
	 * parseXMLStream
	 * @param ins
	 * @return
	 */
	protected Object parseStream( InputStream ins, String manufacturers, String model ){
		// Phone entries that appear before the commName element are ignored, because no target
		// exists yet.
		XmlPullParser parser 	= Xml.newPullParser(); 
		Object cont1			= null;
		int eventType			= 0;
		
		try{
			parser.setInput( ins, "utf-8" );
			eventType = parser.getEventType();
			
			while( eventType != XmlPullParser.END_DOCUMENT ){
				switch( eventType ){
					case XmlPullParser.START_TAG:{
						String tagName = parser.getName();
						if( tagName.equals(commName) ){
				        	 String className = parser.getAttributeValue( null, ATTR_CLASS );
				        	 try {
								cont1 = instantiate( Class.forName(className) );
							} catch (Exception e) {
								e.printStackTrace();
	  				            Logger.shareInstance().writeLog( LOG_FILE, "parseXMLStream : Class.forName(" + className + ") Exception = " + e.getMessage() );
								return null;
							} 
				         } else if( cont1 != null && tagName.equals(TAG_PHONE) ){
				        	 String manu = parser.getAttributeValue( null, ATTR_MANUFACTURER );
				        	 String mode = parser.getAttributeValue( null, ATTR_MODEL );
				        	 // The model must equal the device model ignoring case, and a phone
				        	 // without a model attribute never matches. Manufacturer is compared
				        	 // only when both the attribute and the argument are present, so
				        	 // model="X1" with no manufacturer matches any maker's x1.
				        	 if( model.equalsIgnoreCase(mode) == true 
				        		&& ((manu == null || manufacturers == null)
				        		|| (manu.equalsIgnoreCase(manufacturers)==true )) ){
				        		
				        		// cont1 is set here, since phone entries are only matched
				        		// after the commName tag.
				        		parseParams( parser, cont1 );
				        		// The first matching phone wins; later entries for the same model
				        		// are never read.
				        		return cont1;
				        	 }
				         }
						 break;
					}
				case XmlPullParser.END_TAG:{
					String tagName = parser.getName();
		        	// The first commName element decides the result: reaching its end tag without
		        	// a match yields null.
		        	if( tagName.equals(commName) ){
						return null;
					}
				}	break;
					
				} // end of switch
				eventType = parser.next();
			}
		} catch( XmlPullParserException e ){ 
			e.printStackTrace();
            Logger.shareInstance().writeLog(LOG_FILE, "parseXMLStream XmlPullParserException : " + e.getMessage());
		} catch( IOException e ){
			e.printStackTrace();
            Logger.shareInstance().writeLog(LOG_FILE, "parseXMLStream IOException : " + e.getMessage());
		} catch( Exception e ){
			e.printStackTrace();
            Logger.shareInstance().writeLog(LOG_FILE, "parseXMLStream exception : " + e.getMessage());
		}
		
		// Reached on parse errors, or when the document ends before any match.
		return null;
	}
    
	
	/**
	 * 从xml文件中读取通信信息
	 * @param filename
	 * @return
	 */
	public Object loadParams( String filename ) {
		Object ret = null;
		//检查filename合法性
		if( filename == null ){
			return ret;
		}
		
		File f = new File(filename);
		InputStream ins = null;

		try {
			// A missing or unreadable file is only printed, which leaves ins null and the result
			// null.
			ins = new FileInputStream( f );
		} catch ( FileNotFoundException e) {
			e.printStackTrace();
		}
		
		if( ins != null ) {
			ret = parseStream( ins, deviceManufacturer, deviceModel );
			
			try {
				ins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	/**
	 * Writes <params><commName class=...><phone manufacturer model ...>getter
	 * elements</phone></commName></params>. Because manufacturer and model are the values
	 * parseStream matches, a file saved on a device loads back on that same device.
	 */
	protected boolean buildStream( OutputStream ous, Object target, String manufacturers, String model ){
		XmlSerializer serializer = Xml.newSerializer();

		try{
			serializer.setOutput( ous, "UTF-8" );
			serializer.startDocument("UTF-8", true);
			
			serializer.startTag( null, TAG_PARAMS );
			 
			serializer.startTag( null, commName );
			serializer.attribute( null, ATTR_CLASS, target.getClass().getName() );
			
			//存入当前的音频参数		
			serializer.startTag( null, TAG_PHONE );
			serializer.attribute( null, ATTR_MANUFACTURER, manufacturers );
			serializer.attribute( null, ATTR_MODEL, model );
			
			serializer.attribute( null, ATTR_BRAND, deviceBrand );
			serializer.attribute( null, ATTR_BOOTLOADER, deviceBootloader );
			serializer.attribute( null, ATTR_DEVICE, deviceName );
			serializer.attribute( null, ATTR_HARDWARE, deviceHardware );
			serializer.attribute( null, ATTR_ID, deviceId );
			serializer.attribute( null, ATTR_PRODUCT, deviceProduct );
			serializer.attribute( null, ATTR_SDK, sdkVersion );
			
			// On failure the document is left open and nothing is flushed here.
			if( !writeParams( serializer, target ) ){
				return false;
			}
			
			serializer.endTag( null, TAG_PHONE );
			serializer.endTag( null, commName );
			
			serializer.endTag( null, TAG_PARAMS );
			
			serializer.endDocument();
			serializer.flush();
			
			return true;
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
            Logger.shareInstance().writeLog(LOG_FILE, "buildXMLStream : IllegalArgumentException " + e.getMessage());
		} catch (IllegalStateException e) {
			e.printStackTrace();
            Logger.shareInstance().writeLog(LOG_FILE, "buildXMLStream : IllegalStateException " + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
            Logger.shareInstance().writeLog(LOG_FILE, "buildXMLStream : IOException " + e.getMessage());
		}
		return false;
	}
	
	/**
	 * 将对象中的信息写入xml文件
	 * @param filename
	 * @return
	 */
	public boolean saveParams( String filename, Object target) {
		//检查filename合法性
		if( filename == null ){
			return false;
		}
		
		File f = new File(filename);
		OutputStream ins = null;

		try {
			// FileOutputStream creates or truncates the file, so a failed build can leave it empty
			// or partly written.
			ins = new FileOutputStream( f );
		} catch ( FileNotFoundException e) {
			e.printStackTrace();
		}
		
		boolean ret = false;
		if( ins != null ) {
			ret = buildStream( ins, target, deviceManufacturer, deviceModel );
			
			try {
				ins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
	
	/**
	 * 从包资源中读取通信信息
	 * @param resourceName
	 * @return
	 */
	public Object loadResource( String resourceName ){
		Object ret = null;
		//检查filename合法性
		if( resourceName == null ){
			return ret;
		}

		// The name is resolved from the class-path root, without a leading slash; a missing
		// resource gives null.
		InputStream ins = CommParamLoader.class.getClassLoader().getResourceAsStream( resourceName );
		if( ins != null ){
			ret = parseStream( ins, deviceManufacturer, deviceModel );
			
			try {
				ins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
}
