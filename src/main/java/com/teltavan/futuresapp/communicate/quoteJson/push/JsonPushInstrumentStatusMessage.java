/*
 * Decodes a pushed instrument status message (command 59) into an instrument ID, a clear flag and
 * an instrument type. decodeResponseExecute first rejects any reply whose result is not 0. It then
 * takes the data member either as a compressed string, which is decompressed and reparsed, or as a
 * nested object, and passes that object to innerParseImpl to fill the fields. Request encoding
 * adds nothing, so the class only serves incoming pushes.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPushInstrumentStatusMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonPushInstrumentStatusMessage");
    private String instrumentID;
    private boolean clearFlag;
    private String instrumentType;
    /**
     * Sets the inherited command code to 59 and stores the caller's session in the inherited
     * session field.
     */
    public JsonPushInstrumentStatusMessage(int session) {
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

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) throws JSONException {
        int result = jsonObject.getInt("result");
        if (result != 0) {
            LOGGER.severe("JsonPushInstrumentStatusMessage中收到错误消息，result为:" + jsonObject.getInt("result"));
            LOGGER.severe("收到错误的JSONObject:" + jsonObject);
            return false;
        }

        // On the compressed path any exception, including a missing key inside the decompressed
        // object, is caught and turned into false; fields set before the failure keep their new
        // values.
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

    private void innerParseImpl(JSONObject data) throws JSONException {
        instrumentID = data.getString("instrumentID");
        clearFlag = data.getBoolean("clearFlag");
        instrumentType = data.getString("type");
    }

    @Override
    protected void encodeRequestExecute(JSONObject root) {

    }
}
