/*
 * Builds the command-75 request, which carries an instrument, a direction, a backhand flag and the
 * rfu fields, and reads a single returnCode from the reply. Decoding checks result first. It then
 * reads data either as a gzip-compressed string or as an inline object.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.util.CompressUtil;

import java.text.ParseException;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode
public class JsonTradeCloseAndBackhandMessage extends JsonQuoteMessageBase{
	
	/**
	 * Named values for returnCode. returnCode stays 0 unless innerParseImpl reads one from the
	 * reply data.
	 */
	public static final int RETURN_CODE_DUPLICATED_OPERATION = -3;
	public static final int RETURN_CODE_NO_POSITION = -2;
	public static final int RETURN_CODE_CTP_COMMON_ERROR = -1;
	public static final int RETURN_CODE_SESSION_STATUS_ERROR = -10;
	private static final Logger LOGGER = Logger.getLogger("JsonTradeCloseAndBackhandMessage");
	
	private String instrumentID;
	private byte directionType;
	private byte backhandFlag;
	private int rfu1;
	private int rfu2;
	
	private int rfu3;
	private int rfu4;
	private String rfu5;
	
	private String rfu6;
	private int returnCode = 0;
	
	public JsonTradeCloseAndBackhandMessage(int session) {
		this.command = 75;
		this.session = session;
	}
	@Override
	protected void encodeRequestExecute(JSONObject json) throws JSONException {
		json.put("instrumentID", instrumentID);
		json.put("directionType", directionType);
		json.put("backhandFlag", backhandFlag);
		json.put("rfu1", rfu1);
		json.put("rfu2", rfu2);
		json.put("rfu3", rfu3);
		json.put("rfu4", rfu4);
		json.put("rfu5", rfu5);
		json.put("rfu6", rfu6);
	}

	

	@Override
	protected boolean decodeResponseExecute(JSONObject json) throws JSONException, ParseException {

		// result is read again from the raw reply even though the base class already stored it. A
		// non-zero value reports failure and leaves returnCode untouched.
		int result = json.getInt("result");

		if (result != 0) {
			return false;
		}

		//1.解析数据
		if (getCompressed() > 0) {
			String base64str = json.getString("data");
			String jsonStr;
			try {
				jsonStr = CompressUtil.decompressGZIP(base64str);

				JSONObject jsonData = new JSONObject(jsonStr);
				
				innerParseImpl(jsonData);
				return true;

			} catch (Exception e) {
				LOGGER.severe("在解压数据时出现了异常，解码失败" + e.toString());
				return false;
			}
		} else {

			JSONObject jsonData = json.getJSONObject("data");
			innerParseImpl( jsonData);
			return true;
		}

		

	}

	private void innerParseImpl(JSONObject jsonData) throws JSONException {
		returnCode = jsonData.getInt("returnCode");
		
	}
}
