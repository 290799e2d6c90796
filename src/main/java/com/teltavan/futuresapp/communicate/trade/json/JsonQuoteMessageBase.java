/*
 * Provides the shared skeleton for JSON trade messages. encodeRequest writes the command, version
 * and session header, then lets the subclass add its own fields. decodeResponse fills the common
 * reply fields before passing the same object to the subclass decoder.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import java.text.ParseException;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

@Data
public abstract class JsonQuoteMessageBase {
	
	protected short command;
	protected byte version = 1;
	protected int session;
	protected short opCode;
	protected byte versionRet;
	protected int result;
	protected String message;
	protected byte compressed;
	private boolean isDecodeSucceeded;
	
	public final void decodeResponse(JSONObject json) throws JSONException, ParseException{
		this.opCode = (short)json.getInt("opCode");
		this.versionRet = (byte)json.getInt("versionRet");
		this.result = json.getInt("result");
		this.message = json.getString("message");
		this.compressed = (byte)json.getInt("c");
		// Only the subclass result becomes the success flag. A JSONException from any common field
		// above aborts the call before this flag is set.
		this.isDecodeSucceeded = decodeResponseExecute(json);
	}
	
	protected abstract boolean decodeResponseExecute(JSONObject json) throws JSONException, ParseException;
	
	public JSONObject encodeRequest() throws JSONException{
		JSONObject json = new JSONObject();
		json.put("command", command);
		json.put("version", version);
		json.put("session", session);
		encodeRequestExecute(json);
		
		return json;
	}
	
	protected abstract void encodeRequestExecute(JSONObject json) throws JSONException;
	
}
