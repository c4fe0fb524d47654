/*
 * Result envelope holding codes, messages, trade data and extra data for one business call.
 */
package com.chinaums.mpos.model.param;

import com.chinaums.mpos.model.param.data.ResponseData;
import com.chinaums.mpos.model.param.data.ResponseExtra;

public class ResponseParam {
	public String business_id;	 		//业务类型
	public String main_code;			//结果码
	public String main_msg; 	 		//内容描述
	public String sub_code;				//交易码
	public String sub_msg;				//交易返回码描述
	public ResponseData data; 			//交易数据
	public String sub_code_platform;	//平台补充的sdk固定交易码
	public ResponseExtra extra;    		//附加数据

	/**
	 * data and extra start non-null so they can be filled directly. The code and message strings
	 * start null.
	 */
	public ResponseParam(){
		data = new ResponseData();
		extra = new ResponseExtra();
	}
}
