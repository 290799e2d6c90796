package com.teltavan.futuresapp.model.common;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so renaming a
 * field changes its accessor names too.
 */
@Data
public class JsonInstrumentModel {
    //合约代码
    private String instrumentCode;
    //品种代码
    private String productID;
    //交易所ID
    private String exchangeID;
    //合约名称
    private String instrumentName;
    //品种类别
    private String productClass;
    //合约乘数
    private int volumnMultiplier;
    //最小跳动
    private double priceTick;
    //交割年份
    private int deliveryYear;
    //交割月份
    private int deliveryMonth;
    //市价单最大下单量
    private int maxMarketOrderVolume;
    //市价单最小下单量
    private int minMarketOrderVolume;
    //限价单最大下单量
    private int maxLimitOrderVolume;
    //限价单最小下单量
    private int minLimitOrderVolume;
    //创建日
    private String createDate;
    //上市日
    private String openDate;
    //到期日
    private String expireDate;
    //交割开始日
    private String startDelivDate;
    //交割结束日
    private String endDelivDate;
    //多头保证金率
    private double longMarginRatio;
    //空头保证金率
    private double shortMarginRatio;
    //执行价格
    private double strikePrice=-1;
    //期权类型
    private String optionType;
    //标的物
    private String underlyingInstrumentID =null;
    //标的物合约乘数
    private double underlyingMultiple=-1;
    //标的物品种代码
    private String underlyingProductID=null;
    //组合类型
    private String combinationType =null;

    /**
     * Strike price and underlying multiplier default to -1, and the underlying fields to null, so
     * instruments that never set them can be told apart from real zero values.
     */
    private String formattedInstrumentID;

    private String realInstrumentID;

}
