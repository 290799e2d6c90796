/*
 * Holds the static description of one tradable instrument as plain fields: its codes and names,
 * product class, delivery year and month, order volume limits, contract multiplier, price tick,
 * listing, expiry and delivery dates, margin ratios, option details and currency conversion rate.
 * It has no logic of its own; dates stay as unparsed strings.
 */
package com.teltavan.futuresapp.model.trade;

import lombok.Data;

@Data
public class OuterTradeInstrumentModel {

    /**
     * 合约代码
     */
    private String instrumentCode;

    /**
     * 交易所代码
     */
    private String exchangeID;

    /**
     * 合约名称
     */
    private String instrumentName;

    /**
     * 交易所合约代码
     */
    private String exchangeInstID;

    /**
     * 产品代码
     */
    private String productID;

    /**
     * 产品类型
     */
    private String productClass;

    /**
     * 交割年份
     */
    private int deliveryYear;

    /**
     * 交割月
     */
    private int deliveryMonth;

    /**
     * 市价单最大下单量
     */
    private int maxMarketOrderVolume;

    /**
     * 市价单最小下单量
     */
    private int minMarketOrderVolume;

    /**
     * 限价单最大下单量
     */
    private int maxLimitOrderVolume;

    /**
     * 限价单最小下单量
     */
    private int minLimitOrderVolume;

    /**
     * 合约数量乘数
     */
    private int volumeMultiple;

    /**
     * 最小变动价位
     */
    private double priceTick;

    /**
     * 创建日期
     */
    private String createDate;

    /**
     * 上市日期
     */
    private String openDate;

    /**
     * 到期日
     */
    private String expireDate;

    /**
     * 开始交割日
     */
    private String startDelivDate;

    /**
     * 结束交割日
     */
    private String endDelivDate;

    /**
     * 多头保证金率
     */
    private double longMarginRatio;

    /**
     * 空头保证金率
     */
    private double shortMarginRatio;

    /**
     * 基础商品代码
     */
    private String underlyingInstrID;

    /**
     * 执行价
     */
    private double strikePrice;

    /**
     * 期权类型
     */
    private String optionsType;

    /**
     * 基础商品乘数
     */
    private double underlyingMultiple;

    /**
     * 组合类型
     */
    private String combinationType;

    /**
     * 币种
     */
    private String currencyCode;

    /**
     * 与本位币转换比率
     */
    private double fxToBaseCurrency;
}
