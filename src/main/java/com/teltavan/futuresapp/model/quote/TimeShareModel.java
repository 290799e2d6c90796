package com.teltavan.futuresapp.model.quote;

import lombok.Data;

/**
 * Use: 分时数据
 */
@Data
public class TimeShareModel {

    private int date;//日期
    private int time;//时间
    private int acceptVolumn;//成交量
    private int openInterest;//持仓量
    private float lastPrice;//最新价
    private float settlementPrice;//结算价
    /**
     * Kept as int rather than boolean; the code gives no meaning to each value.
     */
    private int partial; //是否部分数据
    private float calcAveragePrice;//计算均价
    private double calcTotalValue;//成交金额
    private int calcTotalVolumn;//成交量
}
