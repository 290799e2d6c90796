/*
 * Maps the hedge flag of the trade wire between its constants and codes.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Hedge flag on the trade wire: 0 speculation, 1 arbitrage, 2 hedge (the position pushes decode
 * the same codes by hand).
 */
public enum TradeHedgeType implements Serializable {
    TradeHedgeType_Speculation(0), //投机
    TradeHedgeType_Arbitrage(1),   //套利
    TradeHedgeType_Hedge(2);       //套保

    /**
     * Code behind value(); equals the ordinal here.
     */
    private int value = 0;
    private TradeHedgeType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static TradeHedgeType valueOf(int value) {
        // Codes outside 0..2 give null, so a bad byte in a push surfaces as null rather than an
        // exception.
        switch (value) {
            case 0:
                return TradeHedgeType_Speculation;
            case 1:
                return TradeHedgeType_Arbitrage;
            case 2:
                return TradeHedgeType_Hedge;
            default:
                return null;
        }
    }
}
