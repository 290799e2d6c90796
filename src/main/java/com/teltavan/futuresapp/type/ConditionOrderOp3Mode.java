/*
 * Maps the order price kind of a condition order to and from its code and gives a label for the
 * kinds that are not a given price. Both lookups switch on the stored code.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Order price kind for condition orders: 0 the given price, then rival, over and market price
 * (codes inferred).
 */
public enum ConditionOrderOp3Mode implements Serializable {
    ConditionOrderOp3Mode_General(0),  //指定价
    ConditionOrderOp3Mode_Duishou(1),  //对手价
    ConditionOrderOp3Mode_Chaochu(2),  //超出价
    ConditionOrderOp3Mode_Shichang(3); //市场价

    /**
     * Code used by valueOf, getStringDisplay and value(); equal to the ordinal here.
     */
    private int value = 0;
    private ConditionOrderOp3Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static ConditionOrderOp3Mode valueOf(int value) {
        // Codes outside 0..3 give null rather than throwing.
        switch (value) {
            case 0:
                return ConditionOrderOp3Mode_General;
            case 1:
                return ConditionOrderOp3Mode_Duishou;
            case 2:
                return ConditionOrderOp3Mode_Chaochu;
            case 3:
                return ConditionOrderOp3Mode_Shichang;
            default:
                return null;
        }
    }

    /**
     * Returns the display text; null for General (the price itself is shown) or an unknown code.
     */
    public String getStringDisplay() {
        // Switches on the code, not the constant, so a new constant whose code is not listed also
        // lands in default and shows null; callers must handle null as they do for code 0.
        switch (value) {
            case 1:
                return "对手价";
            case 2:
                return "超出价";
            case 3:
                return "市场价";
            default:
                return null;
        }
    }
}
