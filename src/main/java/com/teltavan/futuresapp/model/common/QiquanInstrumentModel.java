/*
 * Holds one option contract's fields (underlying, strike, tick, delivery period and order volume
 * limits) as a Lombok @Data bean with no behavior of its own.
 */
package com.teltavan.futuresapp.model.common;

import lombok.Data;

/**
 * 期权数据模型
 *
 */

@Data
public class QiquanInstrumentModel {

    private String optionID;//期权合约ID
    private String productID;//期权合约产品ID
    private String optionName;//期权合约名称
    private String optionType;
    private String underlyingInstrumentID;
    private String underlyingProductID;
    private double underlyingMultiple;
    private String exchangetype;
    private double priceTick;
    private double strikePrice;
    private int multiple;
    private int deliverYear;
    private int deliverMonth;
    private String startdeliverydate;
    private String enddeliverydate;
    private String createdate;
    private String opendate;
    private String expiredate;
    /**
     * Lombok capitalizes the field name for accessors, so these become getMaxMarketOrderVolume and
     * setMaxMarketOrderVolume.
     */
    private int MaxMarketOrderVolume;
    private int MinMarketOrderVolume;
    private int MaxLimitOrderVolume;
    private int MinLimitOrderVolume;
    private byte dot;

}
