/*
 * Candlestick period choices, each mapped to an integer code. Minute periods use their length in
 * minutes as a positive code. Day-based periods use negative codes (-1 day, -7 week, -30 month,
 * -365 year), and the two custom periods use -1000 and -2000.
 */
package com.teltavan.futuresapp.type;

public enum KLineType {
    //自定义周期的K线
    KLineType_CustomMinute(-1000),           //自定义分K线
    KLineType_CustomDay(-2000),               //自定义日K线

    //固定的K线周期
    KLineType_1Minute(1),           //1分K线
    KLineType_5Minute(5),           //5分K线
    KLineType_10Minute(10),         //10分K线
    KLineType_15Minute(15),         //15分K线
    KLineType_20Minute(20),         //20分K线
    KLineType_30Minute(30),         //30分K线
    KLineType_60Minute(60),         //60分K线
    KLineType_1Day(-1),             //日K线
    KLineType_1Week(-7),            //周K线
    KLineType_1Month(-30),          //月K线
    KLineType_1Year(-365);          //年K线

    /**
     * Code per constant; the custom constants hold only their marker code, not a period length.
     */
    private int value = 0;
    private KLineType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Covers every constant, so valueOf(k.value()) == k for each k; unlisted codes such as 2 or -2
     * return null.
     */
    public static KLineType valueOf(int value) {
        switch (value) {
            case 1:
                return KLineType_1Minute;
            case 5:
                return KLineType_5Minute;
            case 10:
                return KLineType_10Minute;
            case 15:
                return KLineType_15Minute;
            case 20:
                return KLineType_20Minute;
            case 30:
                return KLineType_30Minute;
            case 60:
                return KLineType_60Minute;
            case -1:
                return KLineType_1Day;
            case -7:
                return KLineType_1Week;
            case -30:
                return KLineType_1Month;
            case -365:
                return KLineType_1Year;
            case -1000:
                return KLineType_CustomMinute;
            case -2000:
                return KLineType_CustomDay;
            default:
                return null;
        }
    }
}
