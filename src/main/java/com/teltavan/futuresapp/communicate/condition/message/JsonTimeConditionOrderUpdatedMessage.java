/*
 * Decodes an update notice for a time-condition order, turning the nested "data" object of a
 * fastjson message into a TimeConditionOrderModel kept on this instance. The constructor fixes the
 * command code, and request encoding is a no-op. decodeResponseExecute fills a new model from keys
 * that share the model's field names and returns true only when "data" exists. The loaded,
 * status-changed and triggered classes in this package repeat the same decode with other command
 * values.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates accessors; equals and hashCode cover the inherited base-class state too, and
 * toString prints only the model.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class JsonTimeConditionOrderUpdatedMessage extends ConditionMessageBase {

    /**
     * Starts null and is overwritten as a whole by every decode that finds a "data" object.
     */
    private TimeConditionOrderModel timeConditionOrderModel;

    public JsonTimeConditionOrderUpdatedMessage() {
        // The other message classes here take 31, 33 and 34, keeping each class's value distinct.
        this.command = 32;
    }

    /**
     * No request fields are added by this message.
     */
    @Override
    protected void encodeRequestExecute(JSONObject requestData) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) {
        // Returns false and leaves the stored model alone when "data" is absent; the typed getters
        // return null for a missing key but throw when a present value cannot be converted to the
        // requested type.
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
            // Lookups are exact and case-sensitive, so a renamed key such as "triggeredOrderid"
            // quietly becomes null.
            conditionModel.triggeredOrderid = data.getString("triggeredOrderid");
            conditionModel.tplsOrderedFlag = data.getInteger("tplsOrderedFlag");
            conditionModel.triggeredOrderStatus = data.getInteger("triggeredOrderStatus");
            conditionModel.triggeredOrderMessage = data.getString("triggeredOrderMessage");
            // Publishing the model only after all reads succeed means a failed conversion never
            // replaces the old model with a half-filled one.
            this.timeConditionOrderModel = conditionModel;
            return true;
        }
        return false;
    }

}
