/*
 * Decodes a single loaded price condition order. The response's data object is copied key by key
 * into one new PriceConditionOrderModel, using the same keys and value types as the list decoding
 * in JsonPriceConditionOrderInitMessage. The request carries only the common header, so
 * encodeRequestExecute adds nothing.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageConst;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public @Data
@EqualsAndHashCode(callSuper = true)
@ToString
class JsonPriceConditionOrderLoadedMessage extends ConditionMessageBase {
    /**
     * Null until a response decodes successfully. Each successful decode replaces it with a fresh
     * model instead of updating the old one.
     */
    private PriceConditionOrderModel priceConditionOrderModel;

    public JsonPriceConditionOrderLoadedMessage() {
        command = ConditionMessageConst.COMMAND_TIME_CONDITION_LOADED;
    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonObject) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) {
        // Here data must be a single JSON object, whereas the init message reads an array. When it
        // is missing, the decode fails and the field keeps its earlier value.
        JSONObject data = jsonObject.getJSONObject(ConditionMessageConst.PROPERTY_DATA);
        if (data != null) {
            // Built in a local variable first, so the field only changes once every key has been
            // read.
            PriceConditionOrderModel priceConditionOrderModel = new PriceConditionOrderModel();

            // Absent keys yield null from each getter, and that null is assigned as is; no key is
            // checked for presence.
            priceConditionOrderModel.id = data.getLong("id");
            priceConditionOrderModel.userCd = data.getString("userCd");
            priceConditionOrderModel.brokerCd = data.getString("brokerCd");
            priceConditionOrderModel.instrumentCd = data.getString("instrumentCd");
            priceConditionOrderModel.priceTriggerType1 = data.getInteger("priceTriggerType1");
            // Prices and the two deltas are read as BigDecimal rather than as a floating-point
            // type.
            priceConditionOrderModel.priceTriggerPrice1 = data.getBigDecimal("priceTriggerPrice1");
            priceConditionOrderModel.priceTriggerType2 = data.getInteger("priceTriggerType2");
            priceConditionOrderModel.priceTriggerPrice2= data.getBigDecimal("priceTriggerPrice2");
            priceConditionOrderModel.direction=data.getInteger("direction");
            priceConditionOrderModel.offset=data.getInteger("offset");
            priceConditionOrderModel.orderPriceType=data.getInteger("orderPriceType");
            priceConditionOrderModel.orderPriceCustom=data.getBigDecimal("orderPriceCustom");
            priceConditionOrderModel.orderVolume=data.getInteger("orderVolume");
            priceConditionOrderModel.triggeredOrderPrice=data.getBigDecimal("triggeredOrderPrice");
            priceConditionOrderModel.validType=data.getInteger("validType");
            priceConditionOrderModel.stopLossDelta=data.getBigDecimal("stopLossDelta");
            priceConditionOrderModel.targetProfitDelta=data.getBigDecimal("targetProfitDelta");
            priceConditionOrderModel.orderDate=data.getString("orderDate");
            priceConditionOrderModel.orderTime=data.getString("orderTime");
            // tradingDay is read as an integer, while the other dates and times are kept as
            // strings.
            priceConditionOrderModel.tradingDay=data.getInteger("tradingDay");
            priceConditionOrderModel.triggered=data.getInteger("triggered");
            priceConditionOrderModel.triggeredDate=data.getString("triggeredDate");
            priceConditionOrderModel.triggeredTime=data.getString("triggeredTime");
            priceConditionOrderModel.expired=data.getInteger("expired");
            priceConditionOrderModel.invalid=data.getInteger("invalid");
            priceConditionOrderModel.triggeredOrderid=data.getString("triggeredOrderid");
            priceConditionOrderModel.tplsOrderedFlag=data.getInteger("tplsOrderedFlag");
            priceConditionOrderModel.triggeredOrderStatus=data.getInteger("triggeredOrderStatus");
            priceConditionOrderModel.triggeredOrderMessage=data.getString("triggeredOrderMessage");

            // Reached only after every read has finished, so an exception in any read leaves the
            // previous model in place.
            this.priceConditionOrderModel = priceConditionOrderModel;
            return true;
        }

        // Reached only when the response has no data object.
        return false;
    }
}
