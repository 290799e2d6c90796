/*
 * Buy or sell side for CTP conditional orders, each tied to an integer code and a Chinese display
 * label.
 */
package com.teltavan.futuresapp.type;

public enum CTPConditionalOrderOP1Mode {
    CTPConditionalOrderOP1Mode_Buy(0),          //买
    CTPConditionalOrderOP1Mode_Sell(1);        //卖

    /**
     * Integer code fixed per constant; valueOf(int) maps it back.
     */
    private int value = 0;
    private CTPConditionalOrderOP1Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Overloads the built-in valueOf(String); codes other than 0 and 1 give null, so callers must
     * check.
     */
    public static CTPConditionalOrderOP1Mode valueOf(int value) {
        switch (value) {
            case 0:
                return CTPConditionalOrderOP1Mode_Buy;
            case 1:
                return CTPConditionalOrderOP1Mode_Sell;
            default:
                return null;
        }
    }

    /**
     * Picks the label by code, so valueOf(1).getStringDisplay() returns the sell label.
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
