/*
 * Decodes an incoming JSON message whose "data" object describes one price condition order,
 * copying each of its keys into a new PriceConditionOrderModel that callers read back through the
 * getter. The overridden decode hook does the parsing and reports success as a boolean. The encode
 * hook writes nothing, so the class only carries data inbound. Its decoding matches the triggered
 * and updated message classes key for key; only the command code set in the constructor differs.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates setters, toString and equality here, and callSuper makes equality also fold in
 * the base class's fields. The hand-written getter below is used in place of the one Lombok would
 * generate.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JsonPriceConditionOrderStatusChangedMessage extends ConditionMessageBase {
    /**
     * 绑定的价格条件单
     */
    private PriceConditionOrderModel priceConditionOrderModel;

    public JsonPriceConditionOrderStatusChangedMessage() {
        // Each condition message sets a different command code in its constructor: 34 here,
        // against 33 and 32 for the triggered and updated variants.
        command = 34;
    }

    public PriceConditionOrderModel getPriceConditionOrderModel() {
        return priceConditionOrderModel;
    }

    /**
     * Returns false and keeps any earlier model when the payload has no "data" object; otherwise
     * it returns true after replacing the model.
     */
    @Override
    protected boolean decodeResponseExecute(JSONObject data) {
        JSONObject dataJSONObject = data.getJSONObject("data");
        if(dataJSONObject != null) {
            // The fresh local model is published only at the end, so an exception during the key
            // reads leaves the previously decoded model untouched.
            PriceConditionOrderModel tmpPriceConditionOrderModel = new PriceConditionOrderModel();
            // fastjson's typed getters return null for a missing or null key, so absent fields
            // arrive as null rather than failing the decode.
            tmpPriceConditionOrderModel.id = dataJSONObject.getLong("id");
            tmpPriceConditionOrderModel.userCd = dataJSONObject.getString("userCd");
            tmpPriceConditionOrderModel.brokerCd = dataJSONObject.getString("brokerCd");
            tmpPriceConditionOrderModel.instrumentCd = dataJSONObject.getString("instrumentCd");
            tmpPriceConditionOrderModel.priceTriggerType1 = dataJSONObject.getInteger("priceTriggerType1");
            tmpPriceConditionOrderModel.priceTriggerPrice1 = dataJSONObject.getBigDecimal("priceTriggerPrice1");
            tmpPriceConditionOrderModel.priceTriggerType2 = dataJSONObject.getInteger("priceTriggerType2");
            tmpPriceConditionOrderModel.priceTriggerPrice2 = dataJSONObject.getBigDecimal("priceTriggerPrice2");

            tmpPriceConditionOrderModel.direction = dataJSONObject.getInteger("direction");
            tmpPriceConditionOrderModel.offset = dataJSONObject.getInteger("offset");
            tmpPriceConditionOrderModel.orderPriceType = dataJSONObject.getInteger("orderPriceType");
            tmpPriceConditionOrderModel.orderPriceCustom = dataJSONObject.getBigDecimal("orderPriceCustom");
            tmpPriceConditionOrderModel.orderVolume = dataJSONObject.getInteger("orderVolume");
            tmpPriceConditionOrderModel.triggeredOrderPrice = dataJSONObject.getBigDecimal("triggeredOrderPrice");

            tmpPriceConditionOrderModel.validType = dataJSONObject.getInteger("validType");
            tmpPriceConditionOrderModel.stopLossDelta = dataJSONObject.getBigDecimal("stopLossDelta");
            tmpPriceConditionOrderModel.targetProfitDelta = dataJSONObject.getBigDecimal("targetProfitDelta");

            tmpPriceConditionOrderModel.orderDate = dataJSONObject.getString("orderDate");
            tmpPriceConditionOrderModel.orderTime = dataJSONObject.getString("orderTime");
            tmpPriceConditionOrderModel.tradingDay = dataJSONObject.getInteger("tradingDay");
            tmpPriceConditionOrderModel.triggered = dataJSONObject.getInteger("triggered");
            tmpPriceConditionOrderModel.triggeredDate = dataJSONObject.getString("triggeredDate");
            tmpPriceConditionOrderModel.triggeredTime = dataJSONObject.getString("triggeredTime");
            tmpPriceConditionOrderModel.expired = dataJSONObject.getInteger("expired");
            tmpPriceConditionOrderModel.invalid = dataJSONObject.getInteger("invalid");
            tmpPriceConditionOrderModel.triggeredOrderid = dataJSONObject.getString("triggeredOrderid");
            tmpPriceConditionOrderModel.tplsOrderedFlag = dataJSONObject.getInteger("tplsOrderedFlag");
            tmpPriceConditionOrderModel.triggeredOrderStatus = dataJSONObject.getInteger("triggeredOrderStatus");
            tmpPriceConditionOrderModel.triggeredOrderMessage = dataJSONObject.getString("triggeredOrderMessage");

            priceConditionOrderModel = tmpPriceConditionOrderModel;

            return true;
        }else {
            return false;
        }
    }

    /**
     * Writes nothing into the outgoing object.
     */
    @Override
    protected void encodeRequestExecute(JSONObject result) {
    }
}
