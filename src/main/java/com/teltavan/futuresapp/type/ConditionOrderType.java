/*
 * Trigger basis for condition orders, by price or by time, coded 0 and 1.
 */
package com.teltavan.futuresapp.type;

public enum ConditionOrderType {
    ConditionOrderType_Price(0),            //按价格
    ConditionOrderType_Time(1);             //按时间

    private int value = 0;
    private ConditionOrderType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Reverse lookup; values other than 0 and 1 give null.
     */
    public static ConditionOrderType valueOf(int value) {
        switch (value) {
            case 0:
                return ConditionOrderType_Price;
            case 1:
                return ConditionOrderType_Time;
            default:
                return null;
        }
    }
}
