/*
 * Maps the price comparison that goes with a time condition to and from its code; it uses the same
 * numbering as ConditionOrderPrice2Mode, with 0 meaning off, but has no label method.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Price comparison that goes with a time condition; NotUsed (0) turns it off. The order of the
 * constants is the order of the status texts in the setting screen; codes follow it.
 */
public enum ConditionOrderTime2Mode implements Serializable {
    ConditionOrderTime2Mode_NotUsed(0),   //不使用
    ConditionOrderTime2Mode_Less(1),      //<
    ConditionOrderTime2Mode_More(2),      //>
    ConditionOrderTime2Mode_LessEqual(3), //<=
    ConditionOrderTime2Mode_MoreEqual(4); //>=

    /**
     * Wire code; equal to the ordinal that the setting screen reads.
     */
    private int value = 0;
    private ConditionOrderTime2Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static ConditionOrderTime2Mode valueOf(int value) {
        // Codes outside 0..4 give null; NotUsed is a real result for 0, not a missing value.
        switch (value) {
            case 0:
                return ConditionOrderTime2Mode_NotUsed;
            case 1:
                return ConditionOrderTime2Mode_Less;
            case 2:
                return ConditionOrderTime2Mode_More;
            case 3:
                return ConditionOrderTime2Mode_LessEqual;
            case 4:
                return ConditionOrderTime2Mode_MoreEqual;
            default:
                return null;
        }
    }
}
