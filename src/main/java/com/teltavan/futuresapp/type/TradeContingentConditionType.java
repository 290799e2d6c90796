/*
 * Defines the trigger condition of an order, and each constant holds a one-character wire code
 * from '1' to 'F' plus 'H'. valueOf decodes a code from a byte, value() encodes it back, and
 * getDescription turns it into a Chinese display label. isConditionalOrder splits the conditions
 * that compare a price with the stop price from the immediate, touch, touch-profit and parked
 * ones. For every constant c, valueOf((byte) c.value()) returns c, because all the codes are ASCII
 * and each switch case matches its own constant's code.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum TradeContingentConditionType implements Serializable{
    /**
     * The code in parentheses is what value() returns and what valueOf decodes; the letters skip
     * 'G' after 'F', so the last constant uses 'H'.
     */
    TradeContingentConditionType_Immediately                    ('1'),
    TradeContingentConditionType_Touch                          ('2'),
    TradeContingentConditionType_TouchProfit                    ('3'),
    TradeContingentConditionType_ParkedOrder                    ('4'),
    TradeContingentConditionType_LastPriceGreaterThanStopPrice  ('5'),
    TradeContingentConditionType_LastPriceGreaterEqualStopPrice ('6'),
    TradeContingentConditionType_LastPriceLesserThanStopPrice   ('7'),
    TradeContingentConditionType_LastPriceLesserEqualStopPrice  ('8'),
    TradeContingentConditionType_AskPriceGreaterThanStopPrice   ('9'),
    TradeContingentConditionType_AskPriceGreaterEqualStopPrice  ('A'),
    TradeContingentConditionType_AskPriceLesserThanStopPrice    ('B'),
    TradeContingentConditionType_AskPriceLesserEqualStopPrice   ('C'),
    TradeContingentConditionType_BidPriceGreaterThanStopPrice   ('D'),
    TradeContingentConditionType_BidPriceGreaterEqualStopPrice  ('E'),
    TradeContingentConditionType_BidPriceLesserThanStopPrice    ('F'),
    TradeContingentConditionType_BidPriceLesserEqualStopPrice   ('H');

    /**
     * Set once by the constructor from the constant's code, and every constant supplies one, so
     * value() never returns the zero initializer.
     */
    private char value = (char)0;

    /**
     * Compares this with each constant in turn and returns its Chinese label: first the four
     * order-style conditions, then the last-price, ask-price and bid-price comparisons with the
     * stop price.
     */
    public String getDescription(){
        if (this == TradeContingentConditionType_Immediately) {
            return "立即";
        }
        else if (this == TradeContingentConditionType_Touch) {
            return "止损";
        }
        else if (this == TradeContingentConditionType_TouchProfit) {
            return "止盈";
        }
        else if (this == TradeContingentConditionType_ParkedOrder) {
            return "预埋单";
        }
        else if (this == TradeContingentConditionType_LastPriceGreaterThanStopPrice) {
            return "最新价大于";
        }
        else if (this == TradeContingentConditionType_LastPriceGreaterEqualStopPrice) {
            return "最新价大于等于";
        }
        else if (this == TradeContingentConditionType_LastPriceLesserThanStopPrice) {
            return "最新价小于";
        }
        else if (this == TradeContingentConditionType_LastPriceLesserEqualStopPrice) {
            return "最新价小于等于";
        }
        else if (this == TradeContingentConditionType_AskPriceGreaterThanStopPrice) {
            return "卖一价大于";
        }
        else if (this == TradeContingentConditionType_AskPriceGreaterEqualStopPrice) {
            return "卖一价大于等于";
        }
        else if (this == TradeContingentConditionType_AskPriceLesserThanStopPrice) {
            return "卖一价小于";
        }
        else if (this == TradeContingentConditionType_AskPriceLesserEqualStopPrice) {
            return "卖一价小于等于";
        }
        else if (this == TradeContingentConditionType_BidPriceGreaterThanStopPrice) {
            return "买一价大于";
        }
        else if (this == TradeContingentConditionType_BidPriceGreaterEqualStopPrice) {
            return "买一价大于等于";
        }
        else if (this == TradeContingentConditionType_BidPriceLesserThanStopPrice) {
            return "买一价小于";
        }
        else if (this == TradeContingentConditionType_BidPriceLesserEqualStopPrice) {
            return "买一价小于等于";
        }
        else {
            return "未知";
        }
    }

    private TradeContingentConditionType(char value){
        this.value = value;
    }

    public char value(){
        return this.value;
    }

    /**
     * Excludes the first four constants, so the twelve stop-price comparisons with codes '5'
     * through 'H' return true. For example, valueOf((byte)'A') gives AskPriceGreaterEqualStopPrice
     * and true, while valueOf((byte)'4') gives ParkedOrder and false. A newly added constant
     * counts as conditional unless it is added to this exclusion list.
     */
    public boolean isConditionalOrder(){
        return (this != TradeContingentConditionType_Immediately &&
                this != TradeContingentConditionType_Touch &&
                this != TradeContingentConditionType_TouchProfit &&
                this != TradeContingentConditionType_ParkedOrder
        );
    }

    /**
     * Sits beside the built-in name lookup valueOf(String), which throws on an unknown name; this
     * code lookup returns null for any unmatched byte instead. A char code needs an explicit
     * (byte) cast to reach this method, and a negative byte sign-extends to a large char that
     * matches no case, so it also gives null.
     */
    public static TradeContingentConditionType valueOf(byte value){
        switch ((char)value) {
            case '1': return TradeContingentConditionType_Immediately;
            case '2': return TradeContingentConditionType_Touch;
            case '3': return TradeContingentConditionType_TouchProfit;
            case '4': return TradeContingentConditionType_ParkedOrder;
            case '5': return TradeContingentConditionType_LastPriceGreaterThanStopPrice;
            case '6': return TradeContingentConditionType_LastPriceGreaterEqualStopPrice;
            case '7': return TradeContingentConditionType_LastPriceLesserThanStopPrice;
            case '8': return TradeContingentConditionType_LastPriceLesserEqualStopPrice;
            case '9': return TradeContingentConditionType_AskPriceGreaterThanStopPrice;
            case 'A': return TradeContingentConditionType_AskPriceGreaterEqualStopPrice;
            case 'B': return TradeContingentConditionType_AskPriceLesserThanStopPrice;
            case 'C': return TradeContingentConditionType_AskPriceLesserEqualStopPrice;
            case 'D': return TradeContingentConditionType_BidPriceGreaterThanStopPrice;
            case 'E': return TradeContingentConditionType_BidPriceGreaterEqualStopPrice;
            case 'F': return TradeContingentConditionType_BidPriceLesserThanStopPrice;
            case 'H': return TradeContingentConditionType_BidPriceLesserEqualStopPrice;
            default: return null;
        }
    }
}
