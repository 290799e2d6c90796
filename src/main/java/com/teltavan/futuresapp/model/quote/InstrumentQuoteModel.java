package com.teltavan.futuresapp.model.quote;

import java.io.Serializable;

import lombok.Data;

@Data
public class InstrumentQuoteModel implements Serializable{
    private String instrumentCode;//合约代码
    private int status;//状态
    private int updateTime;//更新时间
    private float openPrice;//今开盘
    private float highPrice;//最高价
    private float lowPrice;//最低价
    private float lastPrice;//最新价
    private int acceptVolumn;//成交量
    private double acceptMoney;//成交金额
    private int openInterest;//持仓量
    private float preClosePrice;//昨收市
    private float preSettlementPrice;//昨结算
    private int buyNumber;//申买数量
    private int sellNumber;//申卖数量
    private int preOpenInterest;//昨持仓量
    private float upperLimitPrice;//涨停价
    private float lowerLimitPrice;//跌停价
    private float settlementPrice;//结算价
    private float buy1Price;//买一价
    private int buy1Volume;//买一量
    private float sell1Price;//卖一价
    private int sell1Volume;//卖一量
    private String exchangeID;//所属交易所ID


}
