/*
 * Describes a tradable product: its exchange, display precision, tick step and a list of trading
 * sessions. Each session stores hhmm bounds and computes its length in minutes, wrapping past
 * midnight for night sessions. Lombok @Data generates the accessors, equals and hashCode.
 */
package com.teltavan.futuresapp.model.common;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 交易能够交易的产品
 *
 */

@Data
public class ProductModel {

    private String exchangeID;//交易所代码
    private String productID;//产品代码
    private String productName;//产品名称
    private byte dot;//产品小数位数
    private float step;//产品step
    private byte valid;
    private int dstFlg;//夏令时标志
    private String tabText;
    private List<TradeTimeRange> tradeTimeList = new ArrayList<>();//交易时间段列表

    /**
     * 交易时间段
     */
    @Data
    public static class TradeTimeRange {
        /**
         * Stored as hhmm in a short, so getRangeSpan splits it with /100 for hours and %100 for
         * minutes.
         */
        private short startTime; //开始时间 hhmm，如 1115
        private short endTime;   //结束时间 hhmm
        private byte callAuctionMinute; //集合竞价的时间
        private byte isNight;   //是否是夜盘 0:否 1:是

        /**
         * 获取时间段时长(分钟)
         */
        public int getRangeSpan() {
            int start_hour = getStartTime() / 100;
            int start_minute = getStartTime() % 100;
            int end_hour = getEndTime() / 100;
            int end_minute = getEndTime() % 100;

            //不是夜盘或者开始时间早于结束时间，则可直接计算时间

            int total_minutes = 0;
            // The midnight wrap applies only when isNight is nonzero and start is not before end;
            // for example, 2100 to 0230 gives (1440 - 1260) + 150 = 330 minutes, while a day
            // session from 0900 to 1015 gives 615 - 540 = 75.
            if (isNight == 0 || getStartTime() < getEndTime()) {
                total_minutes = (end_hour * 60 + end_minute) - (start_hour * 60 + start_minute);
            }
            //结束时间是 晚上12点之后
            else {
                //先获取今天到午夜需要的分钟数
                int today_minutes = 24 * 60 - start_hour * 60 - start_minute;
                int night_minutes = end_hour * 60 + end_minute;
                total_minutes = today_minutes + night_minutes;
            }
            return total_minutes;
        }
    }
}
