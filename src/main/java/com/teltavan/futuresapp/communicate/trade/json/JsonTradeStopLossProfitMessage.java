/*
 * Carries a stop-loss/take-profit message bound to a session token. It holds a command type, a
 * list of models, a return code and a return message, and equals and hashCode compare all of them
 * along with the base-class state. The constructor fixes the inherited command and session.
 * Decoding checks the reply's result code. A zero result reads the data member as a
 * GZIP-compressed string or a plain JSON object, chosen by getCompressed(), and passes it to
 * innerParseImpl, while a non-zero result returns false.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.model.trade.StopLossProfitModel;
import com.teltavan.futuresapp.type.StopLossProfitMessageType;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTradeStopLossProfitMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonTradeStopLossProfitMessage");

    private StopLossProfitMessageType commandType;

    /**
     * Starts as an empty ArrayList, so getStopLossProfitList returns an empty list rather than
     * null unless setStopLossProfitList is given null.
     */
    private List<StopLossProfitModel> stopLossProfitList = new ArrayList<>();

    private int returnCode;

    private String returnMessage;

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof JsonTradeStopLossProfitMessage;
    }

    @Override
    public int hashCode() {
        // Each field is added into a running value multiplied by 59, with 43 for a null; the list
        // contributes List.hashCode, which depends on its elements, so adding to the list after
        // the message is placed in a hash-based collection changes its hash.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $commandType = this.getCommandType();
        result = result * PRIME + ($commandType == null ? 43 : $commandType.hashCode());
        final Object $stopLossProfitList = this.getStopLossProfitList();
        result = result * PRIME + ($stopLossProfitList == null ? 43 : $stopLossProfitList.hashCode());
        result = result * PRIME + this.getReturnCode();
        final Object $returnMessage = this.getReturnMessage();
        result = result * PRIME + ($returnMessage == null ? 43 : $returnMessage.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JsonTradeStopLossProfitMessage)) return false;
        final JsonTradeStopLossProfitMessage other = (JsonTradeStopLossProfitMessage) o;
        // The canEqual check keeps equality symmetric if a subclass overrides canEqual; the lists
        // are then compared element by element, in order, by List.equals.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$commandType = this.getCommandType();
        final Object other$commandType = other.getCommandType();
        if (this$commandType == null ? other$commandType != null : !this$commandType.equals(other$commandType))
            return false;
        final Object this$stopLossProfitList = this.getStopLossProfitList();
        final Object other$stopLossProfitList = other.getStopLossProfitList();
        if (this$stopLossProfitList == null ? other$stopLossProfitList != null : !this$stopLossProfitList.equals(other$stopLossProfitList))
            return false;
        if (this.getReturnCode() != other.getReturnCode()) return false;
        final Object this$returnMessage = this.getReturnMessage();
        final Object other$returnMessage = other.getReturnMessage();
        if (this$returnMessage == null ? other$returnMessage != null : !this$returnMessage.equals(other$returnMessage))
            return false;
        return true;
    }

    public void setCommandType(StopLossProfitMessageType commandType) {
        this.commandType = commandType;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up in this message, its equality and its hash.
     */
    public void setStopLossProfitList(List<StopLossProfitModel> stopLossProfitList) {
        this.stopLossProfitList = stopLossProfitList;
    }

    public String toString() {
        return "JsonTradeStopLossProfitMessage(commandType=" + this.getCommandType() + ", stopLossProfitList=" + this.getStopLossProfitList() + ", returnCode=" + this.getReturnCode() + ", returnMessage=" + this.getReturnMessage() + ")";
    }

    public StopLossProfitMessageType getCommandType() {
        return commandType;
    }

    /**
     * Sets command to 81 and stores the token as the inherited session.
     */
    public JsonTradeStopLossProfitMessage(int token) {
        this.command = 81;
        this.session = token;
    }

    /**
     * Returns the stored list itself, so callers can add models directly through it.
     */
    public List<StopLossProfitModel> getStopLossProfitList() {
        return stopLossProfitList;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonResult) throws JSONException {

        boolean returnValue = false;

        do {

            int resultCode = jsonResult.getInt("result");
            // A non-zero result breaks out of the do-while(false) block, and the method returns
            // false without reading data.
            if (resultCode != 0) break;

            if (getCompressed() > 0) {

                String value = jsonResult.getString("data");

                try {

                    String innerValue = CompressUtil.decompressGZIP(value);
                    JSONObject jsonDataObject = new JSONObject(innerValue);
                    innerParseImpl(jsonDataObject);

                    returnValue = true;

                } catch (Exception e) {
                    // Failures in decompression, JSON parsing or innerParseImpl are logged at
                    // SEVERE and turned into false; the uncompressed branch below has no catch, so
                    // its JSONException reaches the caller.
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
