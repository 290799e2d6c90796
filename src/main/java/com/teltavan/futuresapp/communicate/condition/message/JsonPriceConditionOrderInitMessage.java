/*
 * Decodes the initial load of price condition orders. The response's data array is walked in
 * order, each entry is copied key by key into a new PriceConditionOrderModel, and the models are
 * appended to a list. The request carries only the common header, so encodeRequestExecute adds
 * nothing.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageConst;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public @Data
@EqualsAndHashCode(callSuper = true)
@ToString
class JsonPriceConditionOrderInitMessage extends ConditionMessageBase {
    /**
     * Starts empty and is only appended to. Decoding a second response into the same instance adds
     * to the entries already here, and a failed decode leaves the list as it was.
     */
    private List<PriceConditionOrderModel> priceConditionOrderModelList=new ArrayList<>();

    public JsonPriceConditionOrderInitMessage() {
        command = ConditionMessageConst.COMMAND_PRICE_CONDITION_INIT;
    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonObject) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) {
        // getJSONArray yields null when data is absent, which the check below treats as a failed
        // decode. An empty array instead succeeds and adds no entries.
        JSONArray data = jsonObject.getJSONArray(ConditionMessageConst.PROPERTY_DATA);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // A null element gives a null object here, so the reads below throw; that
                // exception is not caught in this method.
                JSONObject jsonObjectData = data.getJSONObject(i);
                PriceConditionOrderModel priceConditionOrderModel = new PriceConditionOrderModel();
                // Each key is read by its exact name. Every getter used yields null for an absent
                // key, and that null is assigned unchanged, with no presence check.
                priceConditionOrderModel.id = jsonObjectData.getLong("id");
                priceConditionOrderModel.userCd = jsonObjectData.getString("userCd");
                priceConditionOrderModel.brokerCd = jsonObjectData.getString("brokerCd");
                priceConditionOrderModel.instrumentCd = jsonObjectData.getString("instrumentCd");
                priceConditionOrderModel.priceTriggerType1 = jsonObjectData.getInteger("priceTriggerType1");
                // Trigger prices, order prices and the stop-loss and target-profit deltas are read
                // as BigDecimal rather than as a floating-point type.
                priceConditionOrderModel.priceTriggerPrice1 = jsonObjectData.getBigDecimal("priceTriggerPrice1");
                priceConditionOrderModel.priceTriggerType2 = jsonObjectData.getInteger("priceTriggerType2");
                priceConditionOrderModel.priceTriggerPrice2= jsonObjectData.getBigDecimal("priceTriggerPrice2");
                priceConditionOrderModel.direction=jsonObjectData.getInteger("direction");
                priceConditionOrderModel.offset=jsonObjectData.getInteger("offset");
                priceConditionOrderModel.orderPriceType=jsonObjectData.getInteger("orderPriceType");
                priceConditionOrderModel.orderPriceCustom=jsonObjectData.getBigDecimal("orderPriceCustom");
                priceConditionOrderModel.orderVolume=jsonObjectData.getInteger("orderVolume");
                priceConditionOrderModel.triggeredOrderPrice=jsonObjectData.getBigDecimal("triggeredOrderPrice");
                priceConditionOrderModel.validType=jsonObjectData.getInteger("validType");
                priceConditionOrderModel.stopLossDelta=jsonObjectData.getBigDecimal("stopLossDelta");
                priceConditionOrderModel.targetProfitDelta=jsonObjectData.getBigDecimal("targetProfitDelta");
                // Dates and times are kept as the strings sent; tradingDay is the one date-like
                // value read as an integer.
                priceConditionOrderModel.orderDate=jsonObjectData.getString("orderDate");
                priceConditionOrderModel.orderTime=jsonObjectData.getString("orderTime");
                priceConditionOrderModel.tradingDay=jsonObjectData.getInteger("tradingDay");
                priceConditionOrderModel.triggered=jsonObjectData.getInteger("triggered");
                priceConditionOrderModel.triggeredDate=jsonObjectData.getString("triggeredDate");
                priceConditionOrderModel.triggeredTime=jsonObjectData.getString("triggeredTime");
                priceConditionOrderModel.expired=jsonObjectData.getInteger("expired");
                priceConditionOrderModel.invalid=jsonObjectData.getInteger("invalid");
                priceConditionOrderModel.triggeredOrderid=jsonObjectData.getString("triggeredOrderid");
                priceConditionOrderModel.tplsOrderedFlag=jsonObjectData.getInteger("tplsOrderedFlag");
                priceConditionOrderModel.triggeredOrderStatus=jsonObjectData.getInteger("triggeredOrderStatus");
                priceConditionOrderModel.triggeredOrderMessage=jsonObjectData.getString("triggeredOrderMessage");

                // The getter returns this same list field, so entries keep the array's order:
                // element 0 is added first.
                getPriceConditionOrderModelList().add(priceConditionOrderModel);
            }
            // Returned even when the array was empty.
            return true;
        }
        return false;
    }
}
