/*
 * Validity period of a CTP conditional order, stored as the integer code 0 or 1.
 */
package com.teltavan.futuresapp.type;

public enum CTPConditionalOrderValidMode {
    CTPConditionalOrderValidMode_OneDay(0),         //当日内有效
    CTPConditionalOrderValidMode_Forever(1);        //永久有效

    private int value = 0;
    private CTPConditionalOrderValidMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Reverse lookup from the integer code; any value besides 0 or 1 returns null rather than
     * throwing.
     */
    public static CTPConditionalOrderValidMode valueOf(int value) {
        switch (value) {
            case 0:
                return CTPConditionalOrderValidMode_OneDay;
            case 1:
                return CTPConditionalOrderValidMode_Forever;
            default:
                return null;
        }
    }
}
