/*
 * Decodes the notice that a time condition order was deleted, storing the numeric id carried
 * directly under "data" for reading through the getter.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.orhanobut.logger.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonTimeConditionOrderDeletedMessage extends ConditionMessageBase {
    /**
     * 被删除的id
     */
    private Long id = null;

    public JsonTimeConditionOrderDeletedMessage() {
        command = 35;
    }

    public Long getId() {
        return id;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject data) {
        try {
            // A missing "data" key gives null, so longValue throws; the catch below logs that and
            // turns it into false, leaving id as it was.
            id = data.getLong("data").longValue();
            return true;
        }catch (Exception e){
            Logger.e("在解析JsonTimeConditionOrderDeletedMessage时出现了异常", e);
            return false;
        }
    }

    @Override
    protected void encodeRequestExecute(JSONObject result) {
    }
}
