/*
 * Maps the byte naming which CTP callback reported an order error between its constants and codes;
 * TradeOrderListener hands the result to its two error callbacks.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Which CTP callback reported an order error (byte in the order push); codes inferred, in
 * callback order.
 */
public enum TradeOrderErrorSource implements Serializable {
    TradeOrderErrorSource_OnRspOrderInsert(0),    //报单录入请求响应
    TradeOrderErrorSource_OnErrRtnOrderInsert(1), //报单录入错误回报
    TradeOrderErrorSource_OnRtnOrderCancel(2),    //撤单回报
    TradeOrderErrorSource_OnRspOrderAction(3);    //报单操作请求响应

    /**
     * Code behind value(); equals the ordinal here.
     */
    private int value = 0;
    private TradeOrderErrorSource(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static TradeOrderErrorSource valueOf(int value) {
        // Codes outside 0..3 give null, so an error callback can receive a null source for an
        // unknown byte.
        switch (value) {
            case 0:
                return TradeOrderErrorSource_OnRspOrderInsert;
            case 1:
                return TradeOrderErrorSource_OnErrRtnOrderInsert;
            case 2:
                return TradeOrderErrorSource_OnRtnOrderCancel;
            case 3:
                return TradeOrderErrorSource_OnRspOrderAction;
            default:
                return null;
        }
    }
}
