/*
 * Turns a time-condition order record pushed in a fastjson object into a TimeConditionOrderModel
 * and keeps it on the message, where callers read it through the Lombok-generated getter. The
 * constructor fixes the command code and encoding adds nothing to the request.
 * decodeResponseExecute does the work: it copies each same-named key of the nested "data" object
 * into a fresh model and reports success. The other three message classes in this package share
 * this decode logic and differ only in their command value, from 31 to 34.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok supplies the accessors, equality also compares the fields inherited from
 * ConditionMessageBase, and toString prints only the model field.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class JsonTimeConditionOrderLoadedMessage extends ConditionMessageBase {

    /**
     * Null until a decode finds a "data" object, then replaced as a whole by each later successful
     * decode.
     */
    private TimeConditionOrderModel timeConditionOrderModel;

    public JsonTimeConditionOrderLoadedMessage() {
        // Each sibling message class sets a different value: 32, 33 or 34.
        this.command = 31;
    }

    /**
     * Left empty, so this message puts no fields of its own into the request JSON.
     */
    @Override
    protected void encodeRequestExecute(JSONObject requestData) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) {
        // When "data" is absent the method returns false and leaves the stored model untouched;
        // fastjson's typed getters below return null for a missing key and throw when a value
        // cannot be converted, such as a non-numeric string passed to getInteger.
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
            // Key names must match exactly, including the lowercase "id" in "triggeredOrderid"; a
            // misspelled key reads as null instead of raising an error.
            conditionModel.triggeredOrderid = data.getString("triggeredOrderid");
            conditionModel.tplsOrderedFlag = data.getInteger("tplsOrderedFlag");
            conditionModel.triggeredOrderStatus = data.getInteger("triggeredOrderStatus");
            conditionModel.triggeredOrderMessage = data.getString("triggeredOrderMessage");
            // The field is assigned only after every key has been read, so a conversion failure
            // partway through keeps the previously stored model.
            this.timeConditionOrderModel = conditionModel;
            return true;
        }
        return false;
    }

}
