/*
 * Carries an order-insert request bound to a session token and decodes the reply to it. The
 * constructor fixes the inherited command and session, setters fill the order fields, and equals
 * and hashCode compare every field together with the base-class state. Decoding checks the reply's
 * result code first. Only a zero result goes on to read the data member, either as a
 * GZIP-compressed string or as a plain JSON object depending on getCompressed(), and hands the
 * parsed object to innerParseImpl.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTradeRequestOrderInsertMessage  extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonTradeRequestOrderInsertMessage");

    public static final int RETURN_CODE_SESSION_STATUS_ERROR   =  -10;
    public static final int RETURN_CODE_CTP_COMMON_ERROR       =  -1;
    public static final int RETURN_CODE_DUPLICATED_CUSTOM_ID   =  -100;

    private String              			instrumentCode;
    /**
     * These four enum fields keep their initial values until a setter replaces them, so a message
     * built with only instrument, price and volume set still carries TradeDirectionType_Buy,
     * TradeOffsetType_Open, TradeOrderType_Limit and TradeHedgeType_Speculation; price, volumn and
     * custom start at 0 and instrumentCode at null.
     */
    private TradeDirectionType  			tradeDirection = TradeDirectionType.TradeDirectionType_Buy;
    private TradeOffsetType     			tradeOffset = TradeOffsetType.TradeOffsetType_Open;
    private double              			price;
    private int                 			volumn;
    private int                 			custom;
    private TradeOrderType 					tradeOrder      = TradeOrderType.TradeOrderType_Limit;
    private TradeHedgeType 					tradeHedge      = TradeHedgeType.TradeHedgeType_Speculation;
    private int 							returnCode;

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof JsonTradeRequestOrderInsertMessage;
    }

    @Override
    public int hashCode() {
        // Starts from the base-class hash and, for each field in turn, multiplies the running
        // value by 59 and adds that field's hash, with 43 used for a null reference field; for
        // example a running value of 10 followed by volumn 5 becomes 10 * 59 + 5 = 595.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $instrumentCode = this.getInstrumentCode();
        result = result * PRIME + ($instrumentCode == null ? 43 : $instrumentCode.hashCode());
        final Object $tradeDirection = this.getTradeDirection();
        result = result * PRIME + ($tradeDirection == null ? 43 : $tradeDirection.hashCode());
        final Object $tradeOffset = this.getTradeOffset();
        result = result * PRIME + ($tradeOffset == null ? 43 : $tradeOffset.hashCode());
        // The 64-bit pattern of price is folded to 32 bits by XORing its high and low halves; 0.0
        // adds 0, while -0.0 has a different bit pattern and so a different hash, which matches
        // how Double.compare treats them in equals.
        final long $price = Double.doubleToLongBits(this.getPrice());
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        result = result * PRIME + this.getVolumn();
        result = result * PRIME + this.getCustom();
        final Object $tradeOrder = this.getTradeOrder();
        result = result * PRIME + ($tradeOrder == null ? 43 : $tradeOrder.hashCode());
        final Object $tradeHedge = this.getTradeHedge();
        result = result * PRIME + ($tradeHedge == null ? 43 : $tradeHedge.hashCode());
        result = result * PRIME + this.getReturnCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JsonTradeRequestOrderInsertMessage)) return false;
        final JsonTradeRequestOrderInsertMessage other = (JsonTradeRequestOrderInsertMessage) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$instrumentCode = this.getInstrumentCode();
        final Object other$instrumentCode = other.getInstrumentCode();
        if (this$instrumentCode == null ? other$instrumentCode != null : !this$instrumentCode.equals(other$instrumentCode)) return false;
        final Object this$tradeDirection = this.getTradeDirection();
        final Object other$tradeDirection = other.getTradeDirection();
        if (this$tradeDirection == null ? other$tradeDirection != null : !this$tradeDirection.equals(other$tradeDirection)) return false;
        final Object this$tradeOffset = this.getTradeOffset();
        final Object other$tradeOffset = other.getTradeOffset();
        if (this$tradeOffset == null ? other$tradeOffset != null : !this$tradeOffset.equals(other$tradeOffset)) return false;
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // keeping equals consistent with the bit-based hash.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getVolumn() != other.getVolumn()) return false;
        if (this.getCustom() != other.getCustom()) return false;
        final Object this$tradeOrder = this.getTradeOrder();
        final Object other$tradeOrder = other.getTradeOrder();
        if (this$tradeOrder == null ? other$tradeOrder != null : !this$tradeOrder.equals(other$tradeOrder)) return false;
        final Object this$tradeHedge = this.getTradeHedge();
        final Object other$tradeHedge = other.getTradeHedge();
        if (this$tradeHedge == null ? other$tradeHedge != null : !this$tradeHedge.equals(other$tradeHedge)) return false;
        if (this.getReturnCode() != other.getReturnCode()) return false;
        return true;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setInstrumentCode(String instrumentCode) {
        this.instrumentCode = instrumentCode;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setTradeDirection(TradeDirectionType tradeDirection) {
        this.tradeDirection = tradeDirection;
    }

    public void setTradeHedge(TradeHedgeType tradeHedge) {
        this.tradeHedge = tradeHedge;
    }

    public void setTradeOffset(TradeOffsetType tradeOffset) {
        this.tradeOffset = tradeOffset;
    }

    public void setTradeOrder(TradeOrderType tradeOrder) {
        this.tradeOrder = tradeOrder;
    }

    public void setVolumn(int volumn) {
        this.volumn = volumn;
    }

    public String toString() {
        return "JsonTradeRequestOrderInsertMessage(instrumentCode=" + this.getInstrumentCode() + ", tradeDirection=" + this.getTradeDirection() + ", tradeOffset=" + this.getTradeOffset() + ", price=" + this.getPrice() + ", volumn=" + this.getVolumn() + ", custom=" + this.getCustom() + ", tradeOrder=" + this.getTradeOrder() + ", tradeHedge=" + this.getTradeHedge() + ", returnCode=" + this.getReturnCode() + ")";
    }

    public String getInstrumentCode() {
        return instrumentCode;
    }

    /**
     * The token becomes the inherited session value and command is set to 70, so every instance is
     * sent under the same command whatever setters are called afterwards.
     */
    public JsonTradeRequestOrderInsertMessage(int token) {
        this.command = 70;
        this.session = token;
    }

    public TradeDirectionType getTradeDirection() {
        return tradeDirection;
    }

    public TradeOffsetType getTradeOffset() {
        return tradeOffset;
    }

    public double getPrice() {
        return price;
    }

    public int getVolumn() {
        return volumn;
    }

    public int getCustom() {
        return custom;
    }

    public TradeOrderType getTradeOrder() {
        return tradeOrder;
    }

    public TradeHedgeType getTradeHedge() {
        return tradeHedge;
    }

    public int getReturnCode() {
        return returnCode;
    }

    /**
     * Returns true only when the result code is zero and the data member was read and parsed; a
     * non-zero result returns false through the break in the do-while(false) block, with no field
     * touched.
     */
    @Override
    protected boolean decodeResponseExecute(JSONObject jsonResult) throws JSONException {

        boolean returnValue = false;

        do {

            // getInt throws JSONException when result is missing or not numeric, and that
            // exception leaves the method instead of producing false.
            int resultCode = jsonResult.getInt("result");
            if (resultCode != 0) break;

            if (getCompressed() > 0) {

                String value = jsonResult.getString("data");

                try {

                    // A failure in decompression, in building the JSONObject or inside
                    // innerParseImpl is caught below, so on the compressed path a malformed
                    // payload yields false and a SEVERE log entry rather than an exception.
                    String innerValue = CompressUtil.decompressGZIP(value);
                    JSONObject jsonDataObject = new JSONObject(innerValue);
                    innerParseImpl(jsonDataObject);

                    returnValue = true;

                } catch (Exception e) {
                    LOGGER.severe("在解压数据时出现了异常，解码失败" + e.toString());
                }
            } else {
                // This branch has no catch: a missing or non-object data member makes
                // getJSONObject throw JSONException to the caller, unlike the compressed branch
                // above.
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
