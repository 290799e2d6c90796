/*
 * Stop-loss or stop-profit choice, coded 0 and 1, and serializable.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum StopLossProfitType implements Serializable {
    StopLossProfitType_StopLoss(0),          //止损
    StopLossProfitType_StopProfit(1);        //止盈

    private int value = 0;
    private StopLossProfitType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Any code other than 0 or 1 returns null.
     */
    public static StopLossProfitType valueOf(int value) {
        switch (value) {
            case 0:
                return StopLossProfitType_StopLoss;
            case 1:
                return StopLossProfitType_StopProfit;
            default:
                return null;
        }
    }
}
