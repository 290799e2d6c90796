/*
 * Open or close action for condition orders, carrying the integer codes 0 and 1 and a display
 * label for each.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum ConditionOrderOp2Mode implements Serializable {
    ConditionOrderOp2Mode_Open(0),          //开
    ConditionOrderOp2Mode_Close(1);        //平

    private int value = 0;
    private ConditionOrderOp2Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Unrecognised codes return null instead of throwing, unlike the built-in valueOf(String).
     */
    public static ConditionOrderOp2Mode valueOf(int value) {
        switch (value) {
            case 0:
                return ConditionOrderOp2Mode_Open;
            case 1:
                return ConditionOrderOp2Mode_Close;
            default:
                return null;
        }
    }

    /**
     * The label is picked by code: 0 gives the open label and 1 gives the close label.
     */
    public String getStringDisplay() {
        switch (value) {
            case 0:
                return "开";
            case 1:
                return "平";
            default:
                return null;
        }
    }
}
