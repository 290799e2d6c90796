/*
 * Maps the buy and sell directions to the integer codes 0 and 1 and back; valueOf(int) returns
 * null for any other code rather than throwing.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum TradeDirectionType implements Serializable {
    TradeDirectionType_Buy(0),  //买入
    TradeDirectionType_Sell(1); //卖出

    private int value = 0;

    private TradeDirectionType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static TradeDirectionType valueOf(int value) {
        switch (value) {
            case 0: return TradeDirectionType_Buy;
            case 1: return TradeDirectionType_Sell;
            default: return null;
        }
    }
}
