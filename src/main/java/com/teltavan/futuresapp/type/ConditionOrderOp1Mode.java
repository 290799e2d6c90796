/*
 * Buy or sell direction for condition orders, with integer codes and display labels; it uses the
 * same codes as the CTP variant but is serializable.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum ConditionOrderOp1Mode implements Serializable {
    ConditionOrderOp1Mode_Buy(0),          //买
    ConditionOrderOp1Mode_Sell(1);        //卖

    private int value = 0;
    private ConditionOrderOp1Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for codes other than 0 and 1, so an unknown direction is not silently treated
     * as buy.
     */
    public static ConditionOrderOp1Mode valueOf(int value) {
        switch (value) {
            case 0:
                return ConditionOrderOp1Mode_Buy;
            case 1:
                return ConditionOrderOp1Mode_Sell;
            default:
                return null;
        }
    }

    /**
     * The label follows the code; for example, ConditionOrderOp1Mode_Sell has code 1 and returns
     * the sell label.
     */
    public String getStringDisplay() {
        switch (value) {
            case 0:
                return "买";
            case 1:
                return "卖";
            default:
                return null;
        }
    }
}
