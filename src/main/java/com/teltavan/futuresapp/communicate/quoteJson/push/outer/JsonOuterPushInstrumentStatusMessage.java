/*
 * Decodes a pushed instrument status message carrying instrument ID, exchange ID, clear flag and
 * instrument type. It uses command 59, the same code as JsonPushInstrumentStatusMessage, and
 * differs from it by also requiring an exchangeID key. decodeResponseExecute rejects a non-zero
 * result and unwraps the data object, either from a compressed string or directly. innerParseImpl
 * then copies the four values; no request body is encoded.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOuterPushInstrumentStatusMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonOuterPushInstrumentStatusMessage");
    private String instrumentID;
    private String exchangeID;
    private boolean clearFlag;
    private String instrumentType;

    public JsonOuterPushInstrumentStatusMessage(int session) {
        this.command = 59;
        this.session = session;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public boolean isClearFlag() {
        return clearFlag;
    }

    public void setClearFlag(boolean clearFlag) {
        this.clearFlag = clearFlag;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }


    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) throws JSONException {
        int result = jsonObject.getInt("result");
        if (result != 0) {
            LOGGER.severe("JsonPushInstrumentStatusMessage中收到错误消息，result为:" + jsonObject.getInt("result"));
            LOGGER.severe("收到错误的JSONObject:" + jsonObject);
            return false;
        }

        // Decompression or parse failures, including any absent key, are caught and returned as
        // false.
        if (getCompressed() > 0) {
            String data = jsonObject.getString("data");
            try {
                data = CompressUtil.decompressGZIP(data);
                jsonObject = new JSONObject(data);
                innerParseImpl(jsonObject);
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
            return true;
        } else {
            jsonObject = jsonObject.getJSONObject("data");
            innerParseImpl(jsonObject);
            return true;
        }

    }

    /**
     * Keys are read in order, so if exchangeID is absent the first three fields are already
     * overwritten when the exception is thrown.
     */
    private void innerParseImpl(JSONObject data) throws JSONException {
        instrumentID = data.getString("instrumentID");
        clearFlag = data.getBoolean("clearFlag");
        instrumentType = data.getString("type");
        exchangeID = data.getString("exchangeID");
    }

    @Override
    protected void encodeRequestExecute(JSONObject root) {

    }
}
