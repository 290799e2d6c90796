/*
 * Holds a product's exchange and identifiers plus its trading sessions, each stored as HHMM start
 * and end numbers that Lombok exposes through generated accessors; each session converts its
 * bounds to minutes after midnight to report its length.
 */
package com.teltavan.futuresapp.model.common;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class JsonProductModel {
    private String exchangeID;
    private String productID;
    private String productName;
    private byte dot;
    private float step;
    private byte valid;
    private List<TradeTimeRange> tradeTimeList=new ArrayList<>();

    @Data
    public static class TradeTimeRange {
        private short startTime;
        private short endTime;
        private byte callAuctionMinute;
        private byte isNight;

        /**
         * Integer division and remainder split HHMM, so 930 becomes 9 hours and 30 minutes.
         */
        public int getRangeSpan() {
            //小时
            int startH = getStartTime() / 100;
            //分钟
            int startM = getStartTime() % 100;

            int endH = getEndTime() / 100;
            int endM = getEndTime() % 100;

            // A night range that ends past midnight counts its end on the next day, so 2100 to 230
            // gives 1440 - 1260 + 150 = 330 minutes.
            if (this.isNight == 0 || getEndTime() > getStartTime()) {
                // Same-day case: 900 to 1130 gives 690 - 540 = 150 minutes.
                return endH * 60 + endM - (startH * 60 + startM);
            } else {
                //次日
                return 24 * 60 - (startH * 60 + startM) + endH * 60 + endM;
            }
        }
    }
}
