/*
 * Pairs an instrument ID with its exchange ID; Lombok supplies accessors, and the only constructor
 * takes both values.
 */
package com.teltavan.futuresapp.model.common;

import lombok.Data;

/**
 * 合约信息
 */
@Data
public class InstrumentInfoModel {
    /**
     * 合约ID
     */
    private String instrumentID;
    /**
     * 交易所ID
     */
    private String exchangeID;

    public InstrumentInfoModel(String instrumentID, String exchangeID) {
        this.instrumentID = instrumentID;
        this.exchangeID = exchangeID;
    }
}
