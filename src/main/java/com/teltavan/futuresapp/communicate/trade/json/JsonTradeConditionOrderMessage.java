/*
 * Carries the command-86 message for condition orders, holding a command type, an order list, and
 * a return code and message for callers. Response decoding uses the same result check and the same
 * compressed-or-inline data path as the other trade messages. The parsed data object is passed to
 * innerParseImpl.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.model.trade.ConditionOrderModel;
import com.teltavan.futuresapp.type.ConditionOrderMessageType;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonTradeConditionOrderMessage extends JsonQuoteMessageBase {

	private ConditionOrderMessageType commandType;
	/**
	 * The list starts empty rather than null, so callers can iterate it even before any reply is
	 * decoded.
	 */
	private List<ConditionOrderModel> conditionOrderList = new ArrayList<ConditionOrderModel>();
	private int returnCode;
	private String returnMessage;

	private static final Logger LOGGER = Logger.getLogger("JsonTradeConditionOrderMessage");
	public JsonTradeConditionOrderMessage(int session) {
		this.command = 86;
		this.session = session;
	}

	@Override
	protected boolean decodeResponseExecute(JSONObject json) throws JSONException {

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
				
				innerParseImpl( jsonData);
				return true;

			} catch (Exception e) {
				LOGGER.severe("在解压数据时出现了异常，解码失败" + e.toString());
				return false;
			}
		} else {

			// In this uncompressed branch, a missing or non-object data key throws JSONException
			// out of decodeResponse. The compressed branch instead catches everything and returns
			// false.
			JSONObject jsonData = json.getJSONObject("data");
			innerParseImpl( jsonData);
			return true;
		}

		

	}

	private void innerParseImpl(JSONObject json2) throws JSONException {
	

		
	}

	@Override
	protected void encodeRequestExecute(JSONObject json) throws JSONException {
		
	}

}
