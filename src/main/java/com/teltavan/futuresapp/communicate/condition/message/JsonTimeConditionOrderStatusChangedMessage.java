/*
 * Reads a status-change notice for a time-condition order out of a fastjson object into a
 * TimeConditionOrderModel held on the message. The constructor fixes the command code and encoding
 * sends no extra request fields. decodeResponseExecute builds the model key by key from the nested
 * "data" object and returns whether that object was there. Its decode logic is the same as in the
 * loaded, triggered and updated message classes here, which differ only in their command value.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates the accessors; equals and hashCode include the base-class fields, while
 * toString shows just the model.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class JsonTimeConditionOrderStatusChangedMessage extends ConditionMessageBase {

    /**
     * Holds the model from the most recent successful decode and stays null before one.
     */
    private TimeConditionOrderModel timeConditionOrderModel;

    public JsonTimeConditionOrderStatusChangedMessage() {
        // Distinct from the 31, 32 and 33 used by the sibling message classes.
        this.command = 34;
    }

    /**
     * Intentionally contributes nothing, so the request carries only what the base class adds.
     */
    @Override
    protected void encodeRequestExecute(JSONObject requestData) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) {
        // A missing "data" object gives false and keeps any earlier model; an absent key inside it
        // comes back as null from the typed getters, but a value of the wrong type throws a
        // fastjson conversion exception.
        JSONObject data = jsonObject.getJSONObject("data");
        if (data != null) {
            TimeConditionOrderModel conditionModel = new TimeConditionOrderModel();
            conditionModel.id = data.getLong("id");
            conditionModel.userCd = data.getString("userCd");
            conditionModel.brokerCd = data.getString("brokerCd");
            conditionModel.timeTriggerType = data.getInteger("timeTriggerType");
            conditionModel.timeTriggerStart = data.getString("timeTriggerStart");
            conditionModel.timeTriggerEnd = data.getString("timeTriggerEnd");
            conditionModel.priceTriggerType = data.getInteger("priceTriggerType");
            conditionModel.priceTriggerCustomPrice = data.getBigDecimal("priceTriggerCustomPrice");
            conditionModel.instrumentCd = data.getString("instrumentCd");
            conditionModel.direction = data.getInteger("direction");
            conditionModel.offset = data.getInteger("offset");
            conditionModel.orderPriceType = data.getInteger("orderPriceType");
            conditionModel.orderPriceStepover = data.getInteger("orderPriceStepover");
            conditionModel.orderPriceCustom = data.getBigDecimal("orderPriceCustom");
            conditionModel.orderVolume = data.getInteger("orderVolume");
            conditionModel.validType = data.getInteger("validType");
            conditionModel.stopLossDelta = data.getBigDecimal("stopLossDelta");
            conditionModel.targetProfitDelta = data.getBigDecimal("targetProfitDelta");
            conditionModel.orderDate = data.getString("orderDate");
            conditionModel.orderTime = data.getString("orderTime");
            conditionModel.tradingDay = data.getInteger("tradingDay");
            conditionModel.triggered = data.getInteger("triggered");
            conditionModel.triggeredDate = data.getString("triggeredDate");
            conditionModel.triggeredTime = data.getString("triggeredTime");
            conditionModel.expired = data.getInteger("expired");
            conditionModel.invalid = data.getInteger("invalid");
            // Keys are case-sensitive, so "triggeredOrderid" must be spelled exactly as sent or it
            // silently reads as null.
            conditionModel.triggeredOrderid = data.getString("triggeredOrderid");
            conditionModel.tplsOrderedFlag = data.getInteger("tplsOrderedFlag");
            conditionModel.triggeredOrderStatus = data.getInteger("triggeredOrderStatus");
            conditionModel.triggeredOrderMessage = data.getString("triggeredOrderMessage");
            // Building into a local first means an exception raised by any getter above leaves the
            // old model in the field.
            this.timeConditionOrderModel = conditionModel;
            return true;
        }
        return false;
    }

}
