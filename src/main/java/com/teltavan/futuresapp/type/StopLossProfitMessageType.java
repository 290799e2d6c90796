/*
 * Maps the command of a stop-loss/profit message between its constants and codes.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Command byte of stop-loss/profit messages: 0 add, 1 modify, 2 delete (as TradeStopLossProfitMessage
 * writes them), 3 the full list (inferred).
 */
public enum StopLossProfitMessageType implements Serializable {
    StopLossProfitMessageType_Add(0),    //新增
    StopLossProfitMessageType_Modify(1), //修改
    StopLossProfitMessageType_Delete(2), //删除
    StopLossProfitMessageType_List(3);   //列表

    /**
     * Code read through value(); equal to the ordinal here, but value() is what the messages
     * should send.
     */
    private int value = 0;
    private StopLossProfitMessageType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static StopLossProfitMessageType valueOf(int value) {
        // Codes outside 0..3 give null, e.g. valueOf(2) is Delete and valueOf(-1) is null.
        switch (value) {
            case 0:
                return StopLossProfitMessageType_Add;
            case 1:
                return StopLossProfitMessageType_Modify;
            case 2:
                return StopLossProfitMessageType_Delete;
            case 3:
                return StopLossProfitMessageType_List;
            default:
                return null;
        }
    }
}
