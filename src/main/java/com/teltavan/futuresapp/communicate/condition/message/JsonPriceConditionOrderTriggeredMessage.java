/*
 * Parses the JSON payload announcing that a price condition order has been triggered, turning the
 * object under "data" into a PriceConditionOrderModel held for later reads through the getter.
 * Decoding happens in the overridden inherited hook, whose boolean reports whether a model was
 * built. Encoding is a no-op, so instances are only filled from received data. The field-by-field
 * copy matches the status-changed and updated messages exactly, and only the command code set in
 * the constructor differs.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonPriceConditionOrderTriggeredMessage extends ConditionMessageBase {
    /**
     * 绑定的条件单
     */
    private PriceConditionOrderModel priceConditionOrderModel;

    public JsonPriceConditionOrderTriggeredMessage() {
        // Command code 33, distinct from the 34 and 32 used by the sibling price condition
        // messages.
        command = 33;
    }

    public PriceConditionOrderModel getPriceConditionOrderModel() {
        return priceConditionOrderModel;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject data) {
        // A missing or null "data" entry yields null here, and the method then returns false.
        // priceConditionOrderModel is left as it was, which is null for a new instance.
        JSONObject dataJSONObject = data.getJSONObject("data");
        if(dataJSONObject != null) {
            // Keys are read into a temporary model and assigned to the field only after every read
            // succeeds, so a failed read cannot leave a half-filled model visible.
            PriceConditionOrderModel tmpPriceConditionOrderModel = new PriceConditionOrderModel();
            tmpPriceConditionOrderModel.id = dataJSONObject.getLong("id");
            tmpPriceConditionOrderModel.userCd = dataJSONObject.getString("userCd");
            tmpPriceConditionOrderModel.brokerCd = dataJSONObject.getString("brokerCd");
            tmpPriceConditionOrderModel.instrumentCd = dataJSONObject.getString("instrumentCd");
            // Keys absent from the payload come back as null from fastjson's getInteger,
            // getBigDecimal and getString, so each model field may end up null.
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

    @Override
    protected void encodeRequestExecute(JSONObject result) {
    }
}
