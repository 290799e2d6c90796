/*
 * Serves as the abstract base for JSON quote protocol messages, with Lombok @Data generating
 * accessors. encodeRequest writes the command, version and session, then lets the subclass add its
 * own fields. decodeResponse reads five reply fields shared by every message, then delegates to
 * the subclass and records the boolean it returns as the decode result.
 */
package com.teltavan.futuresapp.communicate.quoteJson;

import java.text.ParseException;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内盘协议包的基类
 */
@Data
public abstract class JsonQuoteMessageBase
{
    //内盘协议的命令
    protected short command;

    //内盘协议的版本
    protected byte version = 1;

    //内盘协议的session id
    protected int session;

    //操作码
    protected short opCode;

    //返回的版本号
    protected byte versionRet;

    //返回的结果
    protected int result;

    //结果说明
    protected String message;

    //是否压缩
    protected byte compressed;

    //解码是否数据成功
    private boolean isDecodeSucceeded;

    /**
     * 把请求的Session信息编码成JSON
     * @return 编码好之后的JSONObject
     */
    public JSONObject encodeRequest() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        // The common fields are written first, so a subclass that puts the same key in
        // encodeRequestExecute replaces the value.
        jsonObject.put("command",command);
        jsonObject.put("version",version);
        jsonObject.put("session",session);

        encodeRequestExecute(jsonObject);

        return jsonObject;
    }

    /**
     * 编码子类自己的请求字段，version, session, command三个属性已由encodeRequest编码
     * @param jsonObject 需要编码的JSONObject
     */
    protected abstract void encodeRequestExecute(JSONObject jsonObject) throws JSONException;

    /**
     * 解析消息
     */
    public final void decodeResponse(JSONObject jsonObj) throws JSONException, java.text.ParseException {

        // getInt and getString throw JSONException for a missing key, so all five fields are
        // required. The casts keep only the low bits of each value.
        this.opCode = (short)jsonObj.getInt("opCode");
        this.versionRet = (byte)jsonObj.getInt("versionRet");
        this.result = jsonObj.getInt("result");
        this.message = jsonObj.getString("message");
        this.compressed = (byte)jsonObj.getInt("c");

        //控制解码是否成功
        this.isDecodeSucceeded = decodeResponseExecute(jsonObj);
    }

    /**
     * 解析编码之后的JSONObject
     * @param jsonObj 需要解码的JSONObject
     */
    protected abstract boolean decodeResponseExecute(JSONObject jsonObj) throws JSONException, java.text.ParseException;
}
