/*
 * Maps order types to integer codes, with 0 to 3 for limit, market, FAK and FOK and 50 to 53 for
 * four further types; valueOf reverses the mapping.
 */
package com.teltavan.futuresapp.type;

/**
 * 订单类型
 */
public enum TradeOrderType {
    TradeOrderType_Limit(0),            //限价
    TradeOrderType_Market(1),           //市价
    TradeOrderType_FAK(2),              //FAK
    TradeOrderType_FOK(3),              //FOK
    /**
     * The codes jump from 3 to 50, so a code is not the ordinal, and storing ordinal() instead of
     * value() would decode wrongly.
     */
    TradeOrderType_ZJ_YDJCSC (50),
    TradeOrderType_ZJ_YDJCSZXJ(51),
    TradeOrderType_ZJ_WDJCSC(52),
    TradeOrderType_ZJ_WDJCSZXJ(53);

    private int value = 0;

    private TradeOrderType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Codes 4 to 49, and any other unlisted value, give null.
     */
    public static TradeOrderType valueOf(int value) {
        switch (value) {
            case 0: return TradeOrderType_Limit;
            case 1: return TradeOrderType_Market;
            case 2: return TradeOrderType_FAK;
            case 3: return TradeOrderType_FOK;
            case 50: return TradeOrderType_ZJ_YDJCSC;
            case 51: return TradeOrderType_ZJ_YDJCSZXJ;
            case 52: return TradeOrderType_ZJ_WDJCSC;
            case 53: return TradeOrderType_ZJ_WDJCSZXJ;
            default: return null;
        }
    }
}
