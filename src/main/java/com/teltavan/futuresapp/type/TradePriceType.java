/*
 * Defines how an order's price is chosen: any price, a given limit, the best price, the last,
 * ask-one or bid-one price plus zero to three ticks, or a five-level price. Each constant carries
 * a one-character code, '1' to '9' and then 'A' to 'G'. valueOf turns a byte code into a constant,
 * value() returns the code, and getDescription gives a Chinese display label. For every constant
 * c, valueOf((byte) c.value()) returns c.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum TradePriceType implements Serializable{
    /**
     * These codes run through 'G' without a gap, unlike the contingent-condition codes, which skip
     * it. The two code sets overlap from '1' to 'F', so a code byte must be decoded with the enum
     * that its field belongs to.
     */
    TradePriceType_AnyPrice             ('1'),
    TradePriceType_LimitPrice           ('2'),
    TradePriceType_BestPrice            ('3'),
    TradePriceType_LastPrice            ('4'),
    TradePriceType_LastPricePlusOneTicks    ('5'),
    TradePriceType_LastPricePlusTwoTicks    ('6'),
    TradePriceType_LastPricePlusThreeTicks  ('7'),
    TradePriceType_AskPrice1            ('8'),
    TradePriceType_AskPrice1PlusOneTicks    ('9'),
    TradePriceType_AskPrice1PlusTwoTicks    ('A'),
    TradePriceType_AskPrice1PlusThreeTicks  ('B'),
    TradePriceType_BidPrice1            ('C'),
    TradePriceType_BidPrice1PlusOneTicks    ('D'),
    TradePriceType_BidPrice1PlusTwoTicks    ('E'),
    TradePriceType_BidPrice1PlusThreeTicks  ('F'),
    TradePriceType_FiveLevelPrice           ('G');

    private char value = (char)0;

    private TradePriceType(char value){
        this.value = value;
    }

    public char value() {
        return this.value;
    }

    /**
     * Tests this against each constant in declaration order and returns the matching label, so a
     * new constant needs its own branch here as well as in valueOf.
     */
    public String getDescription(){
        if (this == TradePriceType_AnyPrice) {
            return "任意价";
        }
        else if (this == TradePriceType_LimitPrice) {
            return "指定价";
        }
        else if (this == TradePriceType_BestPrice) {
            return "最优价";
        }
        else if (this == TradePriceType_LastPrice) {
            return "最新价";
        }
        else if (this == TradePriceType_LastPricePlusOneTicks) {
            return "最新价上浮一个tick";
        }
        else if (this == TradePriceType_LastPricePlusTwoTicks) {
            return "最新价上浮两个tick";
        }
        else if (this == TradePriceType_LastPricePlusThreeTicks) {
            return "最新价上浮三个tick";
        }
        else if (this == TradePriceType_AskPrice1) {
            return "卖一价";
        }
        else if (this == TradePriceType_AskPrice1PlusOneTicks) {
            return "卖一价上浮一个tick";
        }
        else if (this == TradePriceType_AskPrice1PlusTwoTicks) {
            return "卖一价上浮两个tick";
        }
        else if (this == TradePriceType_AskPrice1PlusThreeTicks) {
            return "卖一价上浮三个tick";
        }
        else if (this == TradePriceType_BidPrice1) {
            return "买一价";
        }
        else if (this == TradePriceType_BidPrice1PlusOneTicks) {
            return "买一价上浮一个tick";
        }
        else if (this == TradePriceType_BidPrice1PlusTwoTicks) {
            return "买一价上浮两个tick";
        }
        else if (this == TradePriceType_BidPrice1PlusThreeTicks) {
            return "买一价上浮三个tick";
        }
        else if (this == TradePriceType_FiveLevelPrice) {
            return "五档价";
        }
        else {
            return "未知";
        }
    }

    /**
     * Casts the byte to char and switches on it, returning null for any byte outside the sixteen
     * codes, such as '0' or a negative byte, which becomes a large char. For example, (byte)'G'
     * yields FiveLevelPrice.
     */
    public static TradePriceType valueOf(byte value){
        switch ((char)value) {
            case '1': return TradePriceType_AnyPrice;
            case '2': return TradePriceType_LimitPrice;
            case '3': return TradePriceType_BestPrice;
            case '4': return TradePriceType_LastPrice;
            case '5': return TradePriceType_LastPricePlusOneTicks;
            case '6': return TradePriceType_LastPricePlusTwoTicks;
            case '7': return TradePriceType_LastPricePlusThreeTicks;
            case '8': return TradePriceType_AskPrice1;
            case '9': return TradePriceType_AskPrice1PlusOneTicks;
            case 'A': return TradePriceType_AskPrice1PlusTwoTicks;
            case 'B': return TradePriceType_AskPrice1PlusThreeTicks;
            case 'C': return TradePriceType_BidPrice1;
            case 'D': return TradePriceType_BidPrice1PlusOneTicks;
            case 'E': return TradePriceType_BidPrice1PlusTwoTicks;
            case 'F': return TradePriceType_BidPrice1PlusThreeTicks;
            case 'G': return TradePriceType_FiveLevelPrice;
            default: return null;
        }
    }
}
