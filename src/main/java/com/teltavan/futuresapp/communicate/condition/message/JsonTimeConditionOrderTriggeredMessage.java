/*
 * Decodes a triggered-order notice for a time-condition order from a fastjson object and stores
 * the resulting TimeConditionOrderModel on the message. Its constructor sets the command code,
 * encodeRequestExecute adds nothing, and decodeResponseExecute copies every same-named key of the
 * nested "data" object into a new model. A caller checks the boolean result before reading the
 * model through the Lombok getter. The same decode appears in the other three message classes of
 * this package, which use different command values.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Accessors come from Lombok; equality takes the ConditionMessageBase fields into account, and
 * toString lists only this class's field.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class JsonTimeConditionOrderTriggeredMessage extends ConditionMessageBase {

    /**
     * Null until a "data" object is decoded; each later success swaps in a new instance.
     */
    private TimeConditionOrderModel timeConditionOrderModel;

    public JsonTimeConditionOrderTriggeredMessage() {
        // The sibling message classes use 31, 32 and 34, so each class has its own value.
        this.command = 33;
    }

    /**
     * Empty on purpose: this message adds no request fields.
     */
    @Override
    protected void encodeRequestExecute(JSONObject requestData) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) {
        // If "data" is missing the result is false and the field keeps its earlier value; absent
        // keys yield null from the typed getters, while an unconvertible value such as text for a
        // number throws.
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
            // The key spelling, including lowercase "id" in "triggeredOrderid", has to match the
            // sender exactly; otherwise the value is null with no error.
            conditionModel.triggeredOrderid = data.getString("triggeredOrderid");
            conditionModel.tplsOrderedFlag = data.getInteger("tplsOrderedFlag");
            conditionModel.triggeredOrderStatus = data.getInteger("triggeredOrderStatus");
            conditionModel.triggeredOrderMessage = data.getString("triggeredOrderMessage");
            // Assigning last keeps a previously decoded model intact if any conversion above fails
            // with an exception.
            this.timeConditionOrderModel = conditionModel;
            return true;
        }
        return false;
    }

}
