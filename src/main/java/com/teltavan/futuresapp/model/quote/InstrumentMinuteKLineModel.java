/*
 * Plain data holder for one minute bar of an instrument; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString. The boxed start, end and day fields may be null, while
 * prices and volume start at zero.
 */
package com.teltavan.futuresapp.model.quote;

import lombok.Data;

@Data
public class InstrumentMinuteKLineModel {
    private Long ts;
    private Integer sDate;
    private Integer sTime;
    private Integer sIndex;
    private Integer eDate;
    private Integer eTime;
    private Integer eIndex;
    private Integer tDay;
    private float open = 0;
    private float high = 0;
    private float low = 0;
    private float close = 0;
    private int volumn = 0;
    private double value = 0.0;//成交金额
    private int openInterest = 0; //持仓量
    private float settlementPrice = 0;//结算价
    private byte partial = 0;
    private boolean sFlag = false;
    private boolean eFlag = false;
}
