/*
 * Carries a settlement-confirmation request bound to a session token and decodes its reply. A
 * non-zero result code returns false at once. A zero result reads the data member as a
 * GZIP-compressed string or a plain JSON object, depending on getCompressed(), and passes it to
 * innerParseImpl.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTradeSettlementInfoConfirmMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonTradeSettlementInfoConfirmMessage");

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public SettlementInfoConfirmInfo getConfirmInfo() {
        return confirmInfo;
    }

    private int errorCode;
    private String errorMessage;
    private SettlementInfoConfirmInfo confirmInfo;


    /**
     * Lombok generates a getter and a setter for each of the four string fields, which start as
     * null.
     */
    @Getter
    @Setter
    public static class SettlementInfoConfirmInfo {

        private String brokerID;

        private String confirmDate;

        private String confirmTime;

        private String investorID;

    }

    /**
     * Sets command to 111 and stores the token as the inherited session.
     */
    public JsonTradeSettlementInfoConfirmMessage(int token) {
        this.command = 111;
        this.session = token;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonResult) throws JSONException {

        boolean returnValue = false;

        do {

            int resultCode = jsonResult.getInt("result");
            if (resultCode != 0) break;

            if (getCompressed() > 0) {

                String value = jsonResult.getString("data");

                try {

                    String innerValue = CompressUtil.decompressGZIP(value);
                    JSONObject jsonDataObject = new JSONObject(innerValue);
                    innerParseImpl(jsonDataObject);

                    returnValue = true;

                } catch (Exception e) {
                    // Only the compressed path catches failures: decompression or parse errors are
                    // logged at SEVERE and the method returns false, while on the plain path a
                    // JSONException reaches the caller.
                    LOGGER.severe("在解压数据时出现了异常，解码失败" + e.toString());
                }
            } else {
                innerParseImpl(jsonResult.getJSONObject("data"));
                returnValue = true;
            }

        } while(false);

        return returnValue;
    }

    private void innerParseImpl(JSONObject jsonDataObject) throws JSONException {

    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonResult) throws JSONException {

    }
}
