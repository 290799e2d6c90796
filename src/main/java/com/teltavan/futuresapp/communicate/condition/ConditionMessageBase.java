/*
 * Defines the template every condition-order message follows. encodeRequest puts command, version
 * and session into a JSON object, lets the subclass add its fields through encodeRequestExecute,
 * then writes the JSON text into the buffer. decodeResponse stores the reply header values first
 * and then hands the body to decodeResponseExecute.
 */
package com.teltavan.futuresapp.communicate.condition;

import com.alibaba.fastjson.JSONObject;

import io.netty.buffer.ByteBuf;
import lombok.Data;

@Data
public abstract class ConditionMessageBase
{
    protected byte command;//命令号
    protected byte version;//版本号
    protected int session;//请求序号
    protected byte opCode; // 应答操作码
    protected byte versionRet;// 应答版本号
    protected int result; // 应答结果
    protected  String message;//应答信息

    /**
     * Set only by decodeResponse from the subclass's return value; stays false until a response is
     * decoded, and is false whenever the subclass rejects the body.
     */
    private boolean isDecodeSucceeded;//应答数据是否解析成功

    public final void encodeRequest(ByteBuf byteBuf){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put(ConditionMessageConst.PROPERTY_COMMAND,command);
        jsonObject.put(ConditionMessageConst.PROPERTY_VERSION,version);
        jsonObject.put(ConditionMessageConst.PROPERTY_SESSSION,session);
        // The subclass hook runs after the header keys are in place, so it can add keys such as
        // data beside them.
        encodeRequestExecute(jsonObject);
        byteBuf.writeBytes(jsonObject.toJSONString().getBytes());
    }

    protected abstract void encodeRequestExecute(JSONObject jsonObject);

    public final void decodeResponse(byte opcode,byte versionRet,int result,String message,JSONObject jsonObject){
        this.opCode=opcode;
        this.versionRet=versionRet;
        this.result=result;
        this.message=message;
        isDecodeSucceeded=decodeResponseExecute(jsonObject);
    }

    protected abstract boolean decodeResponseExecute(JSONObject jsonObject);
}
