/*
 * Maps the command of a condition-order message between its constants and codes; implementing
 * Serializable adds nothing, since every enum already is.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Command byte of condition-order messages: 0 add, 1 modify, 2 delete as in the stop-loss
 * protocol, 3 the full list (inferred).
 */
public enum ConditionOrderMessageType implements Serializable {
    ConditionOrderMessageType_Add(0),    //新增
    ConditionOrderMessageType_Modify(1), //修改
    ConditionOrderMessageType_Delete(2), //删除
    ConditionOrderMessageType_List(3);   //列表

    /**
     * Code read through value(); it equals the ordinal now but is the one to rely on if constants
     * move.
     */
    private int value = 0;
    private ConditionOrderMessageType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static ConditionOrderMessageType valueOf(int value) {
        // Codes outside 0..3 give null: valueOf(3) is List, valueOf(4) is null.
        switch (value) {
            case 0:
                return ConditionOrderMessageType_Add;
            case 1:
                return ConditionOrderMessageType_Modify;
            case 2:
                return ConditionOrderMessageType_Delete;
            case 3:
                return ConditionOrderMessageType_List;
            default:
                return null;
        }
    }
}
