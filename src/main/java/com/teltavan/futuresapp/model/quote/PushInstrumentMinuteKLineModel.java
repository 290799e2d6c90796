package com.teltavan.futuresapp.model.quote;

import lombok.Data;
import lombok.Setter;

@Data
public class PushInstrumentMinuteKLineModel {
    /**
     * Lombok makes accessors such as getKLineType from the lowercase-k name, which some JSON
     * mappers bind under a different property name.
     */
    private short kLineType;//K 线时间类型
    private short customValue;//K 线自定义单位
    private short year;//年
    private short month;//月
    private short day;//日
    private short hour;//时
    private short minute;//分
    @Setter
    private short second=0;//秒
    private int minuteDataIndex;//小节线对应该分钟的序号
    private int tradingDay;//K 线所属交易日
    private double high;//最高价
    private double open;//开盘价
    private double low;//最低价
    private double close;//收盘价
    private double settlement;//结算价
    private int volume;//成交量
    private double turnover;//成交额
    private double oi;//持仓量
    private int eDate;//K 线结束日期
    private int eTime;//K 线结束时间

    /**
     * Comment:key_time 返回格式yyyyMMdd
     *
     * @return int 返回类型
     */
    public int getYYYYMMDD() {
        // Builds yyyyMMdd as an int, e.g. 2024, 3, 5 gives 20240305; the arithmetic is done in
        // int, so short fields cannot overflow here.
        return (year * 100 + month) * 100 + day;
    }

    /**
     * Comment:key_time 返回格式HHmm
     *
     * @return int 返回类型
     */
    public int getHHMM() {
        // Builds HHmm without leading zeros, e.g. 9:05 gives 905, so compare numerically, not as
        // text.
        return hour * 100 + minute;
    }
}
