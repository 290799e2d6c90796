/*
 * Holds an exchange's ID and name, with Lombok generating the accessors, and offers one test per
 * exchange constant in FQTConst. Each test upper-cases both exchangeID and the constant before
 * comparing, so matching ignores letter case; a null exchangeID makes any of these tests throw
 * NullPointerException.
 */
package com.teltavan.futuresapp.model.common;

import com.teltavan.futuresapp.FQTConst;

import lombok.Data;

/**
 * 交易所信息
 */
@Data
public class ExchangeModel {
    /**
     * 交易所ID
     */
    private String exchangeID;
    /**
     * 交易所名称
     */
    private String exchangeName;

    /**
     * Example: an ID in lowercase still matches when it has the same letters as the constant.
     */
    public boolean isCZCE() {
        return exchangeID.toUpperCase().equals(
                FQTConst.EXCHANGE_CZCE.toUpperCase());
    }

    public boolean isDCE() {
        return exchangeID.toUpperCase().equals(
                FQTConst.EXCHANGE_DCE.toUpperCase());
    }

    public boolean isSHFE() {
        return exchangeID.toUpperCase().equals(
                FQTConst.EXCHANGE_SHFE.toUpperCase());
    }

    public boolean isCFFEX() {
        return exchangeID.toUpperCase().equals(
                FQTConst.EXCHANGE_CFFEX.toUpperCase());
    }
    
    public boolean isINE() {
        return exchangeID.toUpperCase().equals(
                FQTConst.EXCHANGE_SHNY.toUpperCase());
    }

    public boolean isGFEX() {
        return exchangeID.toUpperCase().equals(
                FQTConst.EXCHANGE_GFEX.toUpperCase());
    }
}
