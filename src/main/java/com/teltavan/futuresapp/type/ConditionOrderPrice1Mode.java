/*
 * Maps the first price comparison of a condition order to and from its code and gives its sign as
 * text.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * First price comparison of condition orders. The order of the constants is the order of the
 * status texts in the setting screen (ordinal is used); codes follow it.
 */
public enum ConditionOrderPrice1Mode implements Serializable {
    ConditionOrderPrice1Mode_Less(0),      //<
    ConditionOrderPrice1Mode_More(1),      //>
    ConditionOrderPrice1Mode_LessEqual(2), //<=
    ConditionOrderPrice1Mode_MoreEqual(3); //>=

    /**
     * Wire code, matching the ordinal that the setting screen reads; keep the two in step if
     * constants move.
     */
    private int value = 0;
    private ConditionOrderPrice1Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static ConditionOrderPrice1Mode valueOf(int value) {
        // Codes outside 0..3 give null, so check the result before switching on it.
        switch (value) {
            case 0:
                return ConditionOrderPrice1Mode_Less;
            case 1:
                return ConditionOrderPrice1Mode_More;
            case 2:
                return ConditionOrderPrice1Mode_LessEqual;
            case 3:
                return ConditionOrderPrice1Mode_MoreEqual;
            default:
                return null;
        }
    }

    /**
     * Returns the display text, or null for an unknown code.
     */
    public String getStringDisplay() {
        // Every listed code has a sign; the two-character signs come from codes 2 and 3, e.g.
        // MoreEqual is 3 and shows ">=".
        switch (value) {
            case 0:
                return "<";
            case 1:
                return ">";
            case 2:
                return "<=";
            case 3:
                return ">=";
            default:
                return null;
        }
    }
}
