/*
 * Maps the open/close flag of orders and trades between its constants and codes; it carries the
 * same three choices as CTPConditionalOrderOP2Mode but is a separate type.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Open/close flag of an order or trade on the trade wire: 0 open, 1 close, 2 close today
 * (codes inferred: sequential like the other trade codes).
 */
public enum TradeOffsetType implements Serializable {
    TradeOffsetType_Open(0),       //开仓
    TradeOffsetType_Close(1),      //平仓
    TradeOffsetType_CloseToday(2); //平今

    /**
     * Code behind value(); equals the ordinal here.
     */
    private int value = 0;
    private TradeOffsetType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static TradeOffsetType valueOf(int value) {
        // Codes outside 0..2 give null, e.g. valueOf(2) is CloseToday and valueOf(3) is null.
        switch (value) {
            case 0:
                return TradeOffsetType_Open;
            case 1:
                return TradeOffsetType_Close;
            case 2:
                return TradeOffsetType_CloseToday;
            default:
                return null;
        }
    }
}
