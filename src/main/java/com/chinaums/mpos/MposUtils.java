/*
 * Collects static helpers for the payment driver layer: amount formatting, card and phone masking,
 * mobile-number checks, readable dumps of Bundles, lenient reading of typed values from maps, and
 * turning a JSON request into Bundle entries. parseRequestBundle fills the "extension" sub-bundle
 * that extensionToString later flattens into length-prefixed text. Several parsing helpers return
 * a default rather than throwing on bad input.
 */
package com.chinaums.mpos;

import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.param.RequestParam;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 面向驱动层工具类，样式格式化
 */
public class MposUtils {
	
	public  static String codeFirst = "01";
	public  static String codeSecond = "02";
	public  static String codeThird = "03";
	
	
	/**
	 * 返回处理后的金额
	 * 
	 * @param amount
	 *            数据
	 * @param digit
	 *            处理规则：0乘以100后不留小数点；1除以100后留两位小数点；3除以10000后留两位小数点；其他返回"0"
	 */
	public static String formatAmount(String amount, int digit) {
		String result = "0"; // default to zero on any mistakes
		double temp = 0;
		try {
			// A null or non-numeric amount throws here and is treated as 0, so "abc" with digit 1
			// gives "0.00".
			temp = Double.valueOf(amount);
		} catch (Exception ex) {
			temp = 0;
		}
		// Examples: "1.5" with 0 gives "150", "1234" with 1 gives "12.34", and "123456" with 3
		// gives "12.35" after rounding.
		try {
			if (digit == 0) // 0是留0位小数点
				result = new DecimalFormat("0").format(temp * 100);
			else if (1 == digit)  // 1是留两位小数点
				result = new DecimalFormat("0.00").format(temp / 100);
			else if (3 == digit) // 3是除以10000后留两位小数点
				result = new DecimalFormat("0.00").format(temp / 10000);

		} catch (Exception ex) {
		}
		return result;
	}

	// 判断是否是手机号码
	public static boolean isMobileNumber(String mobiles) {
		// Matches exactly eleven digits starting with 1, such as "13812345678"; spaces, a leading
		// + or a country code fail.
		Pattern p = Pattern.compile("^1\\d{10}$");
		Matcher m = p.matcher(mobiles);
		if (m.matches())
			return true;
		return false;
	}

	public static String currentTimestamp() {
		// A new formatter is built on each call and uses the default time zone: date digits, a
		// space, then 24-hour time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		return sdf.format(new Date());
	}

	/**
	 * 每4个字符一组进行输入显示
	 */
	public static String groupByFour(String text) {
		// Example: "1234567890" becomes "1234 5678 90"; no space goes before the first group or
		// after the last.
		String showText = new String();
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (i != 0 && i % 4 == 0)
				showText += " ";
			showText += chars[i];
		}
		return showText;
	}

	public static boolean hasText(String text) {
		// True only for a non-null, non-empty string; whitespace-only text such as "  " counts as
		// having text.
		return !(text == null || !StringUtils.isNotEmpty(text));
	}

	public static String bundleToString(Bundle extra) {

		String rst = "";
		StringBuilder sb = new StringBuilder();
		
		// Each entry is written as key:value; and a nested Bundle recurses inside brackets, so
		// {a=1, b={c=2}} gives "a:1;b:[c:2;];", in the Bundle's key order.
		for (String key : extra.keySet()) {
			sb.append(key);
			sb.append(":");
			if (extra.get(key) instanceof Bundle) {
				sb.append("[");
				sb.append(bundleToString((Bundle) extra.get(key)));
				sb.append("]");
				sb.append(";");
			} else {
				sb.append(extra.get(key));
				sb.append(";");
			}

		}

		rst = sb.toString();
		return rst;
	}
	
	
	public static long parseLongSafe(String value) {
		try {
			// Null, empty, non-numeric or out-of-range input all return 0, so 0 cannot tell a real
			// zero from a failure.
			return Long.parseLong(value);
		} catch (Exception ex) {
			return 0;
		}
	}
	
	/**
	 * 存在则按传过来的值处理，拿不到或者错误则取默认值
	 */
	public static boolean getBoolean(HashMap<String, Object> map,String param ,boolean def)
	{
		//若存在
		if(map.containsKey(param))
		{
			try {
				// A Boolean is used as is; a String counts only as exactly "true" or "false"
				// (case-sensitive), and any other value, including null, keeps def.
				if(map.get(param) instanceof Boolean)
				{
					def = (Boolean)map.get(param);
				}
				else if(map.get(param) instanceof String)
				{
					if("true".equals((String)map.get(param)))
					{
						def = true;
					}
					else if("false".equals((String)map.get(param)))
					{
						def = false;
					}
				}
				
			} catch (Exception e) {
				MposLogger.error(e.getMessage());
			}
		}
		return def;
	}

    public static String emptyIfBlank(String text) {
        // Null or empty becomes ""; whitespace-only text is returned unchanged.
        if(!hasText(text))
        {
            text = "";
        }
        return text;
    }
	
	public static int getInt(HashMap<String, Object> map,String param ,int def)
	{
		//若存在
		if(map.containsKey(param))
		{
			try {
				// An Integer is used directly and a String is parsed, so "12" gives 12; "1.5"
				// fails, is logged and keeps def, and other types such as Long keep def.
				if(map.get(param) instanceof Integer)
				{
					def = (Integer)map.get(param);
				}
				else if(map.get(param) instanceof String)
				{
					def = Integer.valueOf((String)map.get(param));
				}
				
			} catch (Exception e) {
				MposLogger.error(e.getMessage());
			}
		}
		return def;
	}
	
	
	public static String extensionToString(Bundle stuff) {
			
			Bundle bd = stuff.getBundle("extension");
			StringBuilder rst = new StringBuilder("");
			if(bd != null)
			{
				try
				{
					String tempValue = null;
					String len = null;  
					for(String key : bd.keySet())
					{
						// Each entry becomes key, then the value's GBK length from
						// ByteUtils.byteLength (zero-padded when below 10), then the value: key
						// "k" with "abc" gives "k03abc". A non-String value throws, which ends the
						// loop and returns what was built so far.
						tempValue = (String)bd.get(key);
						int byteLen = ByteUtils.byteLength(tempValue, "GBK");
						 
						if(byteLen < 10)
						{
							len = "0"+byteLen;
						}
						else
						{
							len = byteLen+"";
						}
						rst.append(key+len+bd.get(key));
					}
				}
				catch(Exception ex)
				{
					
				}
			}
			
			return rst.toString();
		}
	
	
	/**
	 * 长度大于10时保留前6位和后4位，中间用*代替
	 */
	
	public static String maskPan(String value) {	
			
			// Null and empty come back as given. Example: a 19-character number gets 9 stars, so
			// "6222021234567890123" becomes "622202*********0123".
			if ("".equals(value)||value==null) {
				return value;
			} else if(value.length()<=10){
				return value;
			}else {
				int cnt = value.length() - 10; // count for *
				char[] nums = new char[cnt];
				for (int i = 0; i < cnt; i++) {
					nums[i] = '*';
				}
				value = value.substring(0, 6) + new String(nums)
						+ value.substring(value.length() - 4);
			}
			
			return value;
		}

		public static String maskPhone(String value) {
			// Unlike maskPan, null or empty gives "". Example: "13812345678" becomes
			// "138****5678"; a value shorter than four characters makes substring throw.
			if ("".equals(value)||value==null) {
				return "";
			} else {
				return value.substring(0, 3) + "****"
						+ value.substring(value.length() - 4);
			}
		}

		
	    public static void resetDriver(DriverInfo info){
	    	if(info != null){
	    		// Does nothing when info or its driver is null; the swipe is reset first, then
	    		// given a fresh UMSSwipeDelegateAdaptor that replaces any earlier delegate.
	    		if(info.driver != null){
	    			info.driver.resetUMSSwipe();
		    		
		    		info.driver.
		    		setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor());		
	    		}
	    	}
	    	
		
	}	

	/**
	 * 函数功能:该函数来输出耗时，针对本地计算
	 * 传入的参数:
	 * @param startTimeMillis:开始时的时间，类型为long，毫秒为单位
	 * @return String 以毫秒为单位返回信息如 耗时:123毫秒
	 */
	public static String elapsedText(long startTimeMillis) {	
		long nowTime = System.currentTimeMillis();
		// Uses wall-clock time, so a clock change can skew the span or make it negative; a start
		// 250 ms ago gives " 耗时: 250 毫秒".
		long span = nowTime - startTimeMillis;
		return ((" 耗时: ") + span + (" 毫秒"));	
	    }
	
	
	//把json字符串解析成bundle
	public static  void parseRequestBundle(Bundle mEditTextParam) {				
		// Once the request parses, business_id and sign are always copied, even as null; the rest
		// is copied only when business_id is non-empty.
		Gson jSon2Java = new Gson();  
		// A missing "ums_request" falls back to "", which Gson parses to null, so the method
		// returns with the Bundle unchanged; malformed JSON throws from fromJson, outside the try
		// below.
		RequestParam requestParam = jSon2Java.fromJson(
				mEditTextParam.getString("ums_request", ""), new com.google.gson.reflect.TypeToken<RequestParam>() {
				}.getType());
		if (requestParam == null) {
			return;
		}
		mEditTextParam.putString("functionType", requestParam.business_id);
		mEditTextParam.putString("sign", requestParam.sign);
		
		if (!TextUtils.isEmpty(requestParam.business_id)) {				
				// Any exception inside, such as a missing getter, abandons the rest of the copying
				// but keeps the entries already written.
				try {
					if (requestParam.extend_params != null) {									
						if (requestParam.extend_params.extension != null) {												
							Bundle bd4Extension = new Bundle();
							for (String key : requestParam.extend_params.extension.keySet()) {														
								bd4Extension.putString(key, requestParam.extend_params.extension.get(key));
							}
							mEditTextParam.putBundle("extension", bd4Extension);									
						}																	
					}
					//data不能为null否则报错，因为会NullPointException
					if(requestParam.data != null){
						// Only declared String fields are copied, each through a getter named
						// "get" plus the capitalised field name (field amount uses getAmount);
						// inherited fields, non-String fields and null values are skipped.
						Field[] field = requestParam.data.getClass().getDeclaredFields();						
						 for(int j=0 ; j<field.length ; j++){     //遍历所有属性
						        String name = field[j].getName();    //获取属性的名字
						        String getterName = name.substring(0,1).toUpperCase()+name.substring(1); //将属性的首字符大写，方便构造get方法
						        String type = field[j].getGenericType().toString();    //获取属性的类型
						        if(type.equals("class java.lang.String")){       //如果type是类类型，则前面包含"class "，后面跟类名
						        	String value = (String) requestParam.data.getClass().getMethod("get"+getterName).invoke(requestParam.data);  
						            if(value != null){  
						            	
						            	//如果是布尔值 存布尔类型
						            	if("true".equalsIgnoreCase(value)||"false".equalsIgnoreCase(value))
						            	{
						            		 mEditTextParam.putBoolean(name, Boolean.parseBoolean(value));
						            	}
						            	else
						            	{
						            		 mEditTextParam.putString(name,value);
						            	}						               
						            } 						           
						        }	         
						    }   
					}															
					if(requestParam.extend_params != null){										
							// Runs after the data loop, so a String field here with the same name
							// overwrites the value copied from data; the extension map is not a
							// String field and is skipped.
							Field[] field2 = requestParam.extend_params.getClass().getDeclaredFields();				
							for(int j=0 ; j<field2.length ; j++){     //遍历所有属性
								String name = field2[j].getName();    //获取属性的名字
								String getterName = name.substring(0,1).toUpperCase()+name.substring(1); //将属性的首字符大写，方便构造get方法
								String type = field2[j].getGenericType().toString();    //获取属性的类型
								if(type.equals("class java.lang.String")){       //如果type是类类型，则前面包含"class "，后面跟类名
									String value = (String) requestParam.extend_params.getClass().getMethod("get"+getterName).invoke(requestParam.extend_params);
									if(value != null){          //如果不为空时存值	

										//如果是布尔值 存布尔类型
						            	if("true".equalsIgnoreCase(value)||"false".equalsIgnoreCase(value))
						            	{
						            		 mEditTextParam.putBoolean(name, Boolean.parseBoolean(value));
						            	}
						            	else
						            	{
						            		 mEditTextParam.putString(name,value);
						            	}								
									}
								}
							}						
					}								
				} catch (Exception e) {
                    e.printStackTrace();
                }		
			}
		}

	public static   String errorMessage(int code){

		String codeStr="";
		
			
		// Codes not listed return an empty string.
		switch(code){
		case -8025:
			codeStr="电子现金脱机拒绝";
			break;
		case -8024:
			codeStr="应用不接受，可重新选择";
			break;
		case -8023:
			codeStr="发卡行脚本执行失败";
			break;
		case -8022:
			codeStr="发卡行认证失败";
			break;
		case -8021:
			codeStr="交易拒绝";		
			break;
		case -8020:
			codeStr="交易取消";
			break;
		case -8019:
			codeStr="交易应联机";	
			break;
		case -8018:
			codeStr="持卡人验证失败";			
			break;
		case -8017:
			codeStr="应用已失效";		
			break;
		case -8016:
			codeStr="应用尚未生效";	
			break;
		case -8015:
			codeStr="数据认证失败";
			break;
		case -8014:
			codeStr="交易fallback";	
			break;
		case -8013:
			codeStr="应用已锁";	
			break;
		case -8012:
			codeStr="无共同应用";	
			break;
		case -8011:
			codeStr="参数错";	
			break;
		case -8010:
			codeStr="卡片已锁";
			break;
		case -8009:
			codeStr="读卡失败";
			break;
		case -8008:
			codeStr="交易中卡片被移开";
			break;
		case -8007:
			codeStr="标准流程脱机接受";
			break;
		case -8006:
			codeStr="电子现金脱机接受";
			break;
		case -8005:
			codeStr="非接触MSD交易联机";
			break;
		case -8004:
			codeStr="非接触PBOC交易联机";
			break;
		case -8003:
			codeStr="非接触QPBOC交易联机";
			break;
		case -8002:
			codeStr="非接触QPBOC交易脱机接受";
			break;
		case -8001:
			codeStr="请尝试其他通信界面";
			break;
		case -8999:
			codeStr="其他错误异常";
			break;
		}
		return codeStr;
	}
	
	
	
	public static  boolean isSupportedCode(int type) {
		  // True only for the six listed codes; every other value, including 0 and negatives, is
		  // false.
		  return 
				   type == 11
				|| type == 1
				|| type == 2
				|| type == 4
				|| type == 12
				|| type == 13;
	}
}
