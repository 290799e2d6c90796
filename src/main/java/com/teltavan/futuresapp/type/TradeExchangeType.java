/*
 * Maps the exchange byte of pushed trades between its constants and codes.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Exchange byte of pushed trades; codes inferred, in the order FQTConst lists the exchanges.
 */
public enum TradeExchangeType implements Serializable {
    TradeExchangeType_SHFE(0),  //上期所
    TradeExchangeType_INE(1),   //上海国际能源交易中心
    TradeExchangeType_DCE(2),   //大商所
    TradeExchangeType_CZCE(3),  //郑商所
    TradeExchangeType_CFFEX(4), //中金所
    TradeExchangeType_GFEX(5);  //广期所

    /**
     * Code behind value(); it equals the ordinal, so the constants must stay in code order if
     * anything reads ordinal().
     */
    private int value = 0;
    private TradeExchangeType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static TradeExchangeType valueOf(int value) {
        // Codes 0..5 map one to one, e.g. 4 gives CFFEX; 6 or any negative code gives null.
        switch (value) {
            case 0:
                return TradeExchangeType_SHFE;
            case 1:
                return TradeExchangeType_INE;
            case 2:
                return TradeExchangeType_DCE;
            case 3:
                return TradeExchangeType_CZCE;
            case 4:
                return TradeExchangeType_CFFEX;
            case 5:
                return TradeExchangeType_GFEX;
            default:
                return null;
        }
    }
}
