/*
 * Sends the command-105 long-connection initialisation request with only the base header fields.
 * Any reply whose common fields parse counts as a successful decode.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import org.json.JSONException;
import org.json.JSONObject;

//交易服务建立长连接初始化请求(command=105)
public class JsonTradeLongConnectionInitMessage extends JsonQuoteMessageBase {

	
	public JsonTradeLongConnectionInitMessage(int session) {
		this.command = 105;
		this.session = session;
	}

	@Override
	protected boolean decodeResponseExecute(JSONObject json) throws JSONException {

		return true;
	}

	@Override
	protected void encodeRequestExecute(JSONObject json) throws JSONException {
		
	}

}
