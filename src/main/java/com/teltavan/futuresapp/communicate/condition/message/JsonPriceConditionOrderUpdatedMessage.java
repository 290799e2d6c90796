/*
 * Converts the JSON notice that a price condition order was updated into a
 * PriceConditionOrderModel, reading every order key from the object stored under "data". The
 * overridden decode hook builds the model and returns whether it found that object, and the getter
 * exposes the result afterwards. The encode hook adds nothing, so the message is only decoded.
 * Apart from the command code given in the constructor, its decoding is the same as the triggered
 * and status-changed messages.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonPriceConditionOrderUpdatedMessage extends ConditionMessageBase {
    /**
     * 绑定的条件单
     */
    private PriceConditionOrderModel priceConditionOrderModel;

    public JsonPriceConditionOrderUpdatedMessage() {
        // Code 32 marks this message; the triggered and status-changed classes use 33 and 34.
        command = 32;
    }

    public PriceConditionOrderModel getPriceConditionOrderModel() {
        return priceConditionOrderModel;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject data) {
        // When the payload carries no "data" object, decoding stops with false and the stored
        // model is not changed.
        JSONObject dataJSONObject = data.getJSONObject("data");
        if(dataJSONObject != null) {
            // The model is assembled locally and published only once all keys have been copied, so
            // an exception midway keeps whatever model was there before.
            PriceConditionOrderModel tmpPriceConditionOrderModel = new PriceConditionOrderModel();
            tmpPriceConditionOrderModel.id = dataJSONObject.getLong("id");
            tmpPriceConditionOrderModel.userCd = dataJSONObject.getString("userCd");
            tmpPriceConditionOrderModel.brokerCd = dataJSONObject.getString("brokerCd");
            tmpPriceConditionOrderModel.instrumentCd = dataJSONObject.getString("instrumentCd");
            tmpPriceConditionOrderModel.priceTriggerType1 = dataJSONObject.getInteger("priceTriggerType1");
            tmpPriceConditionOrderModel.priceTriggerPrice1 = dataJSONObject.getBigDecimal("priceTriggerPrice1");
            tmpPriceConditionOrderModel.priceTriggerType2 = dataJSONObject.getInteger("priceTriggerType2");
            tmpPriceConditionOrderModel.priceTriggerPrice2 = dataJSONObject.getBigDecimal("priceTriggerPrice2");

            // Like the trigger fields above, each read returns null for a key the payload omits,
            // so any of these order fields may be null after a successful decode.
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
