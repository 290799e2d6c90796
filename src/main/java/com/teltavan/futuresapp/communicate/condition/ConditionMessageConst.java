/*
 * Holds the constants shared by the condition-order messages. These are one-byte command numbers,
 * which each message sets as its command field, and the JSON property names used as keys when
 * requests are built and responses read. Time-condition commands fall in 0x1E to 0x23 and
 * price-condition commands in 0x3C to 0x41.
 */
package com.teltavan.futuresapp.communicate.condition;

public interface ConditionMessageConst {
    /**
     * Set as the command by both ConditionHeartbeatMessage constructors.
     */
    byte COMMAND_ID_HEARTBEAT = 0x0F;//心跳请求命令号

    /**
     * Keys of the three header values that encodeRequest writes into every request.
     */
    String PROPERTY_COMMAND = "command";
    String PROPERTY_VERSION = "version";
    String PROPERTY_SESSSION = "session";
    /**
     * Names of the response header values that decodeResponse receives as parameters.
     */
    String PROPERTY_OPCODE = "opCode";
    String PROPERTY_VERSIONRET = "versionRet";
    String PROPERTY_RESULT = "result";
    String PROPERTY_MESSAGE = "message";
    /**
     * userCd and brokerCd are nested inside the data object rather than placed beside the header
     * keys.
     */
    String PROPERTY_USERCD = "userCd";
    String PROPERTY_BROKERCD = "brokerCd";
    String PROPERTY_DATA = "data";


    // 智能条件单
    /**
     * 时间条件单初始化加载
     */
    byte COMMAND_TIME_CONDITION_INIT = 0x1E;
    /**
     * 时间条件单加载
     */
    byte COMMAND_TIME_CONDITION_LOADED =0x1F;
    /**
     * 时间条件单更新
     */
    byte COMMAND_TIME_CONDITION_UPDATED  = 0x20;
    /**
     * 时间条件单状态改变
     */
    byte COMMAND_TIME_CONDITION_STATUSCHANGED  = 0x22;
    /**
     * 时间条件单触发
     */
    byte COMMAND_TIME_CONDITION_TRIGGERED  = 0x21;
    /**
     * 时间条件单删除
     */
    byte COMMAND_TIME_CONDITION_DELETED  = 0x23;


    /**
     * 价格条件单初始化加载
     */
    byte COMMAND_PRICE_CONDITION_INIT = 0x3C;

    /**
     * 价格条件单加载
     */
    byte COMMAND_PRICE_CONDITION_LOADED = 0x3D;

    /**
     * 价格条件单更新
     */
    byte COMMAND_PRICE_CONDITION_UPDATED = 0x3E;

    /**
     * 价格条件单触发
     */
    byte COMMAND_PRICE_CONDITION_TRIGGERED = 0x3F;

    /**
     * 价格条件单状态改变
     */
    byte COMMAND_PRICE_CONDITION_STATUSCHANGED = 0x40;

    /**
     * 价格条件单删除
     */
    byte COMMAND_PRICE_CONDITION_DELETED = 0x41;

}
