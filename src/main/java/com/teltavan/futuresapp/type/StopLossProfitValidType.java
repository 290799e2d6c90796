/*
 * Validity period of a stop-loss or stop-profit setting, one day or permanent, coded 0 and 1.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum StopLossProfitValidType implements Serializable {
    StopLossProfitValidType_OneDay(0),         //当日内有效
    StopLossProfitValidType_Forever(1);        //永久有效

    private int value = 0;
    private StopLossProfitValidType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Reverse lookup; unknown codes give null, so callers must handle that case.
     */
    public static StopLossProfitValidType valueOf(int value) {
        switch (value) {
            case 0:
                return StopLossProfitValidType_OneDay;
            case 1:
                return StopLossProfitValidType_Forever;
            default:
                return null;
        }
    }
}
