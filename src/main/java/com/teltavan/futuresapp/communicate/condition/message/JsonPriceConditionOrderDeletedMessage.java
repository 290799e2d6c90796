/*
 * Reads the reply to a condition-order delete, where the response's data property holds only the
 * deleted record's ID. The request is the common header alone, so encodeRequestExecute adds
 * nothing.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageConst;
import com.orhanobut.logger.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public @Data
@EqualsAndHashCode(callSuper = true)
@ToString
class JsonPriceConditionOrderDeletedMessage extends ConditionMessageBase {
    private Long id=null;//成功后返回被删除数据的ID，错误时为null

    public JsonPriceConditionOrderDeletedMessage() {
        command = ConditionMessageConst.COMMAND_TIME_CONDITION_DELETED;
    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonObject) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) {
        try {
            // A missing data value makes getLong return null and longValue throw. The catch turns
            // that, or a value that cannot be read as a long, into a failed decode, and id keeps
            // its earlier value.
            id=jsonObject.getLong(ConditionMessageConst.PROPERTY_DATA).longValue();
            return true;
        } catch (Exception e) {
            Logger.e("在解析JsonTimeConditionOrderDeletedMessage时出现了异常", e);
            return false;
        }

    }
}
