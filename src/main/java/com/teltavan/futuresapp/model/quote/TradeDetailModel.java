/*
 * Plain data holder for one trade record; Lombok @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.teltavan.futuresapp.model.quote;

import lombok.Data;

@Data
public class TradeDetailModel {

    private String instrumentCode;
    private boolean needClear;
    private short year;
    /**
     * Byte range -128..127 covers each time part.
     */
    private byte month, day, hour, minute, seconds;
    private short milliSeconds;
    private float dealPrice;
    private short volumnDelta;

    private float buyPrice, sellPrice;
    private short openInterestDelta;
}
