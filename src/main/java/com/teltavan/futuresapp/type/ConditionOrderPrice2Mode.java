/*
 * Maps the optional second price comparison of a condition order to and from its code and gives
 * its sign. Code 0 turns it off, which shifts every sign one code above its
 * ConditionOrderPrice1Mode code.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Second price comparison of condition orders; NotUsed (0) turns it off. The order of the
 * constants is the order of the status texts in the setting screen; codes follow it.
 */
public enum ConditionOrderPrice2Mode implements Serializable {
    ConditionOrderPrice2Mode_NotUsed(0),   //不使用
    ConditionOrderPrice2Mode_Less(1),      //<
    ConditionOrderPrice2Mode_More(2),      //>
    ConditionOrderPrice2Mode_LessEqual(3), //<=
    ConditionOrderPrice2Mode_MoreEqual(4); //>=

    /**
     * Wire code; equal to the ordinal, which the setting screen reads, so both must move together.
     */
    private int value = 0;
    private ConditionOrderPrice2Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static ConditionOrderPrice2Mode valueOf(int value) {
        // Codes outside 0..4 give null; valueOf(0) is NotUsed, not null, so "off" and "unknown"
        // stay distinct.
        switch (value) {
            case 0:
                return ConditionOrderPrice2Mode_NotUsed;
            case 1:
                return ConditionOrderPrice2Mode_Less;
            case 2:
                return ConditionOrderPrice2Mode_More;
            case 3:
                return ConditionOrderPrice2Mode_LessEqual;
            case 4:
                return ConditionOrderPrice2Mode_MoreEqual;
            default:
                return null;
        }
    }

    /**
     * Returns the comparison sign; null for NotUsed or an unknown code.
     */
    public String getStringDisplay() {
        // Codes do not match ConditionOrderPrice1Mode: here 1 is "<" while there 1 is ">", so a
        // code from one enum cannot be read with the other.
        switch (value) {
            case 1:
                return "<";
            case 2:
                return ">";
            case 3:
                return "<=";
            case 4:
                return ">=";
            default:
                return null;
        }
    }
}
