/*
 * Maps the open/close choice of a CTP conditional order between its constants and the int code
 * held in value.
 */
package com.teltavan.futuresapp.type;

/**
 * Open/close choice for CTP conditional orders. The order of the constants is the order of the
 * status texts in the setting screen (ordinal is used); codes follow it.
 */
public enum CTPConditionalOrderOP2Mode {
    CTPConditionalOrderOP2Mode_Open(0),       //开仓
    CTPConditionalOrderOP2Mode_Close(1),      //平仓
    CTPConditionalOrderOP2Mode_CloseToday(2); //平今

    /**
     * Set once by the constructor, so the = 0 initializer never survives; codes match ordinals
     * here, but value() is the code to send.
     */
    private int value = 0;
    private CTPConditionalOrderOP2Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static CTPConditionalOrderOP2Mode valueOf(int value) {
        // Overloads the valueOf(String) every enum has; a code outside 0..2 gives null, so check
        // before switching on or dereferencing the result.
        switch (value) {
            case 0:
                return CTPConditionalOrderOP2Mode_Open;
            case 1:
                return CTPConditionalOrderOP2Mode_Close;
            case 2:
                return CTPConditionalOrderOP2Mode_CloseToday;
            default:
                return null;
        }
    }
}
