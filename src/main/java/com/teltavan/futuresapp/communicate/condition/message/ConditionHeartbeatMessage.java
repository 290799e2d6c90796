/*
 * Heartbeat exchange with the condition-order server. The request nests userCd and brokerCd under
 * a data object after the common header, and the response's data object supplies serverReady and
 * serverTrade. Both constructors fix the command to the heartbeat number; the no-argument one
 * leaves session at 0 and the identifiers null.
 */
package com.teltavan.futuresapp.communicate.condition.message;

import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageBase;
import com.teltavan.futuresapp.communicate.condition.ConditionMessageConst;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 心跳请求
 * 请求数据：命令号、版本号、请求序号，以及 data 中的期货公司代码(brokerCd)和用户ID(userCd)
 * 应答数据：data 中的服务器就绪情况(serverReady)和 serverTrade
 */
public @Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
class ConditionHeartbeatMessage extends ConditionMessageBase {
    private String brokerCd;//	期货公司代码	N	String	O
    private String userCd;//	用户ID	N	String	O

    /**
     * Boxed, so a response whose data lacks the key stores null rather than 0.
     */
    private Integer serverReady;//	服务器就绪情况	N	int	M
    private Integer serverTrade;


    /**
     * version is not set here and stays 0 unless a setter changes it.
     */
    public ConditionHeartbeatMessage(String brokerCd, String userCd, int session) {
        command = ConditionMessageConst.COMMAND_ID_HEARTBEAT;

        this.session = session;
        this.brokerCd = brokerCd;
        this.userCd = userCd;
    }

    public ConditionHeartbeatMessage() {
        command = ConditionMessageConst.COMMAND_ID_HEARTBEAT;
    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonObject) {
        // Both identifiers go into a nested object under the data key; a null value is still
        // passed to put.
        JSONObject data=new JSONObject();
        data.put(ConditionMessageConst.PROPERTY_USERCD,userCd);
        data.put(ConditionMessageConst.PROPERTY_BROKERCD,brokerCd);
        jsonObject.put(ConditionMessageConst.PROPERTY_DATA,data);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) {
        // A response without a data object fails the decode and leaves serverReady and serverTrade
        // as they were.
        JSONObject data=jsonObject.getJSONObject(ConditionMessageConst.PROPERTY_DATA);
        if (data!=null){
            serverReady=data.getInteger("serverReady");
            serverTrade=data.getInteger("serverTrade");
            return true;
        }
        return false;
    }
}
