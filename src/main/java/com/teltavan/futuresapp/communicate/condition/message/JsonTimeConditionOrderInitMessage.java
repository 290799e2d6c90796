/*
 * Decodes the JSON array under "data" into TimeConditionOrderModel objects, one per element,
 * appending each to a list that the getter returns. The overridden decode hook walks the array in
 * order, copies every key of each element into a new model, and returns whether the array was
 * present. The encode hook writes nothing. Unlike the single-order price messages, results
 * accumulate in a field-initialised list rather than replacing a previous value.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonTimeConditionOrderInitMessage extends ConditionMessageBase {
    /**
     * 时间条件单集合
     */
    private List<TimeConditionOrderModel> timeConditionOrderModelList = new ArrayList<>();

    public JsonTimeConditionOrderInitMessage() {
        // Command code 30 identifies this message among the condition messages, each of which sets
        // its own code.
        command = 30;
    }

    public List<TimeConditionOrderModel> getTimeConditionOrderModelList() {
        return timeConditionOrderModelList;
    }

    /**
     * Returns false when "data" is missing or null. An empty array still returns true with no
     * models added.
     */
    @Override
    protected boolean decodeResponseExecute(JSONObject data) {
        JSONArray dataJSONArray = data.getJSONArray("data");
        if(dataJSONArray != null) {
            // Elements are appended in array order and the list is never cleared, so decoding
            // twice on one instance leaves the models from both payloads in it.
            for (int i=0; i<dataJSONArray.size(); i++){
                // A null element would make the first key read throw, and since nothing here
                // catches it, models added for earlier elements stay in the list.
                JSONObject dataJSONObject = dataJSONArray.getJSONObject(i);
                TimeConditionOrderModel tmpTimeConditionOrderModel = new TimeConditionOrderModel();
                // Each typed getter yields null for a key the element lacks, so any model field
                // can be null even when the method returns true.
                tmpTimeConditionOrderModel.id = dataJSONObject.getLong("id");
                tmpTimeConditionOrderModel.userCd = dataJSONObject.getString("userCd");
                tmpTimeConditionOrderModel.brokerCd = dataJSONObject.getString("brokerCd");
                // The time trigger bounds are kept as strings and the price trigger as a type code
                // plus a BigDecimal price, copied as received with no conversion or checks.
                tmpTimeConditionOrderModel.timeTriggerType = dataJSONObject.getInteger("timeTriggerType");
                tmpTimeConditionOrderModel.timeTriggerStart = dataJSONObject.getString("timeTriggerStart");
                tmpTimeConditionOrderModel.timeTriggerEnd = dataJSONObject.getString("timeTriggerEnd");
                tmpTimeConditionOrderModel.priceTriggerType = dataJSONObject.getInteger("priceTriggerType");
                tmpTimeConditionOrderModel.priceTriggerCustomPrice = dataJSONObject.getBigDecimal("priceTriggerCustomPrice");

                tmpTimeConditionOrderModel.instrumentCd = dataJSONObject.getString("instrumentCd");
                tmpTimeConditionOrderModel.direction = dataJSONObject.getInteger("direction");
                tmpTimeConditionOrderModel.offset = dataJSONObject.getInteger("offset");
                tmpTimeConditionOrderModel.orderPriceType = dataJSONObject.getInteger("orderPriceType");
                tmpTimeConditionOrderModel.orderPriceStepover = dataJSONObject.getInteger("orderPriceStepover");
                tmpTimeConditionOrderModel.orderPriceCustom = dataJSONObject.getBigDecimal("orderPriceCustom");
                tmpTimeConditionOrderModel.orderVolume = dataJSONObject.getInteger("orderVolume");
                tmpTimeConditionOrderModel.validType = dataJSONObject.getInteger("validType");
                tmpTimeConditionOrderModel.stopLossDelta = dataJSONObject.getBigDecimal("stopLossDelta");
                tmpTimeConditionOrderModel.targetProfitDelta = dataJSONObject.getBigDecimal("targetProfitDelta");

                tmpTimeConditionOrderModel.orderDate = dataJSONObject.getString("orderDate");
                tmpTimeConditionOrderModel.orderTime = dataJSONObject.getString("orderTime");
                tmpTimeConditionOrderModel.tradingDay = dataJSONObject.getInteger("tradingDay");
                tmpTimeConditionOrderModel.triggered = dataJSONObject.getInteger("triggered");
                tmpTimeConditionOrderModel.triggeredDate = dataJSONObject.getString("triggeredDate");
                tmpTimeConditionOrderModel.triggeredTime = dataJSONObject.getString("triggeredTime");
                tmpTimeConditionOrderModel.expired = dataJSONObject.getInteger("expired");
                tmpTimeConditionOrderModel.invalid = dataJSONObject.getInteger("invalid");
                tmpTimeConditionOrderModel.triggeredOrderid = dataJSONObject.getString("triggeredOrderid");
                tmpTimeConditionOrderModel.tplsOrderedFlag = dataJSONObject.getInteger("tplsOrderedFlag");
                tmpTimeConditionOrderModel.triggeredOrderStatus = dataJSONObject.getInteger("triggeredOrderStatus");
                tmpTimeConditionOrderModel.triggeredOrderMessage = dataJSONObject.getString("triggeredOrderMessage");

                // Adding through the getter reaches the same list held in
                // timeConditionOrderModelList, so a caller already holding that list sees the new
                // entries.
                getTimeConditionOrderModelList().add(tmpTimeConditionOrderModel);
            }
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void encodeRequestExecute(JSONObject result) {
    }
}
