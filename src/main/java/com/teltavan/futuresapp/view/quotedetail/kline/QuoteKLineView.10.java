package com.teltavan.futuresapp.view.quotedetail.kline;
import android.widget.TextView;

import butterknife.BindColor;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.util.NumberUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

public class QuoteKLineView extends QuoteDetailBaseView {

    @BindColor(R.color.fqt_common_plus) int plusColor;
    @BindColor(R.color.fqt_common_minus) int minusColor;

    private boolean isCombinationInstrument = false; // 是否为组合合约
    private int grayColor;

    public static class KLineInnerDataStruct {
        public boolean isPeak = false;   //是否标记为峰值
        public boolean isValley = false; //是否标记为谷值
        public InstrumentMinuteKLineModel klineData; //存储分钟K线数据结构
        public DMIDataStruct dmiData;     //存储DMI数据结构
        public MaDataStruct maData;       //存储MA均线数据结构
        public EmaDataStruct emaData;     //存储EMA均线数据结构
        public MACDDataStruct macdData;   //存储MACD指标数据结构
        public RSIDataStruct rsiData;     //存储RSI指标数据结构
        public VRDataStruct vrData;   //存储VR指标数据结构
        public BolingerDataStruct bolingerData; //存放布林线数据结构
        public SMADataStruct smaData;         // 存放着SMA的各项数据
        public WRDataStruct wrData;           // 存放着WR的均线数据
        public OBVDataStruct obvData;           // 存放着OBV的均线数据

        /**
         * Marks every indicator of this bar for recalculation, creating any missing struct first
         * so later code can read them without null checks. MA values are reset to -1, which the MA
         * struct also uses as its initial value.
         */
        public void setNeedRecalculateData() {
            if (this.maData == null) {
                this.maData = new MaDataStruct();
            }
            this.maData.ma5 = -1;
            this.maData.ma10 = -1;
            this.maData.ma20 = -1;
            this.maData.ma40 = -1;
            this.maData.ma60 = -1;

            if (this.emaData == null) {
                this.emaData = new EmaDataStruct();
            }
            this.emaData.needRecalculate = true;

            if (this.macdData == null) {
                this.macdData = new MACDDataStruct();
            }
            // MACD keeps separate flags for the short EMA, the long EMA and DIF, so each one must
            // be set here.
            this.macdData.needRecalculateLongEma = true;
            this.macdData.needRecalculateShortEma = true;
            this.macdData.isNeedRecalculateDif = true;

            if (this.rsiData == null) {
                this.rsiData = new RSIDataStruct();
            }
            this.rsiData.needRecalculate = true;

            if (this.vrData == null) {
                this.vrData = new VRDataStruct();
            }
            this.vrData.needRecalculate = true;

            if (this.bolingerData == null) {
                this.bolingerData = new BolingerDataStruct();
            }
            this.bolingerData.needRecalculate = true;

            if (this.smaData == null) {
                this.smaData = new SMADataStruct();
            }
            this.smaData.needRecalculate = true;

            if (this.wrData == null) {
                this.wrData = new WRDataStruct();
            }
            this.wrData.needRecalculate = true;

            if (this.obvData == null) {
                this.obvData = new OBVDataStruct();
            }
            this.obvData.needRecalculate = true;

            if (this.dmiData == null) {
                this.dmiData = new DMIDataStruct();
            }
            this.dmiData.needRecalculate = true;
        }
    }

    public static class SMADataStruct {
        public float smaValue5;
        public float smaValue10;
        public float smaValue20;
        public float smaValue40;
        public float smaValue60;

        public boolean needRecalculate = true;
    }

    public static class BolingerDataStruct {
        public float mb; //MB值
        public float md; //MD值
        public float up; //UP值
        public float dn; //DN值
        public float   ma; //MA值

        public boolean needRecalculate = true;
    }

    public static class VRDataStruct {
        public float vr; //VR值
        public float avs; //AVS值
        public float bvs; //BVS值
        public float cvs; //CVS值

        public boolean needRecalculate = true; // 是否需要重新计算
    }

    public static class WRDataStruct {
        public float wrValue;

        public boolean needRecalculate = true;
    }

    public static class OBVDataStruct {
        public long obvValue;

        public boolean needRecalculate = true;
    }

    public static class RSIDataStruct {
        public float rs14; //RS值
        public float rsi14; //RSI值
        public float rs07; //RS值
        public float rsi07; //RSI值

        public boolean needRecalculate = true; //是否需要重新计算
    }

    /**
     * A value of -1 marks an average that has not been computed yet.
     */
    public static class MaDataStruct {
        public float ma5 = -1;
        public float ma10 = -1;
        public float ma20 = -1;
        public float ma40 = -1;
        public float ma60 = -1;
    }

    /**
     * Holds five EMA values; each starts at -1 until computed. Unlike most structs here,
     * needRecalculate starts false, so a new struct is only recomputed after
     * setNeedRecalculateData.
     */
    public static class EmaDataStruct {
        public float[] emas = new float[5];
        public boolean needRecalculate = false;
        public EmaDataStruct() {
            emas[0] = -1;
            emas[1] = -1;
            emas[2] = -1;
            emas[3] = -1;
            emas[4] = -1;
        }
    }

    /**
     * Each EMA and DIF value starts at -1 with its own recalculation flag, and those flags start
     * false.
     */
    public static class MACDDataStruct {
        public float shortEma = -1;
        public boolean needRecalculateShortEma = false;
        public float longEma = -1;
        public boolean needRecalculateLongEma = false;
        public float dif = -1;
        public boolean isNeedRecalculateDif = false;
        public float dea = -1;
        public float bar = -1;
    }

    /**
     * K and D start at 50, so the first bar has a neutral base to build from.
     */
    public static class KDJDataStruct {
        public float rsv;
        public float k = 50;
        public float d = 50;
        public float j;
    }

    /**
     * needRecalculate starts true, so a new struct is computed on first use.
     */
    public static class DMIDataStruct {
        public float plusDM;
        public float minusDM;
        public float TR;
        public float PDI;
        public float MDI;
        public float ADX;
        public float ADXR;
        public float meanTR;
        public float meanMinusDM;
        public float meanPlusDM;
        public float dx;
        public boolean needRecalculate = true; //是否需要重新计算
        public boolean isNoDM = false; //是否无dm
    }

    /**
     * The view moves from Init to waiting for K line data, then to normal display.
     */
    private enum QuoteKLineViewStatus {
        QuoteKLineViewStatus_Init, //初始状态
        QuoteKLineViewStatus_WaitForKLineData, //等待K线数据
        QuoteKLineViewStatus_Normal //正常显示
    }

    private enum SelectionMode {
        ViewMode_NoSelection, //没有选中状态
        ViewMode_Selection, //选中状态
        ViewMode_Moving  //手指拖动状态
    }

    public enum UpperDisplayMode {
        UpperDisplayMode_KLine(1),
        UpperDisplayMode_MA(2),
        UpperDisplayMode_EMA(3),
        UpperDisplayMode_Bollinger(4),
        UpperDisplayMode_SMA(5);

        private int value = 0;

        UpperDisplayMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Returns null for any number outside 1 to 5, so callers must handle null.
         */
        public static UpperDisplayMode valueOf(int value) {
            switch (value) {
                case 1:
                    return UpperDisplayMode_KLine;
                case 2:
                    return UpperDisplayMode_MA;
                case 3:
                    return UpperDisplayMode_EMA;
                case 4:
                    return UpperDisplayMode_Bollinger;
                case 5:
                    return UpperDisplayMode_SMA;
                default:
                    return null;
            }
        }
    }

    public enum MiddleDisplayMode {
        MiddleDisplayMode_CJL(1),
        MiddleDisplayMode_VR(2),
        MiddleDisplayMode_OBV(3);

        private int value = 0;

        MiddleDisplayMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Returns null for any number outside 1 to 3.
         */
        public static MiddleDisplayMode valueOf(int value) {
            switch (value) {
                case 1:
                    return MiddleDisplayMode_CJL;
                case 2:
                    return MiddleDisplayMode_VR;
                case 3:
                    return MiddleDisplayMode_OBV;
                default:
                    return null;
            }
        }
    }

    public enum LowerDisplayMode {
        LowerDisplayMode_MACD(1),
        LowerDisplayMode_KDJ(2),
        LowerDisplayMode_RSI(3),
        LowerDisplayMode_WR(4),
        LowerDisplayMode_DMI(5);

        private int value = 0;

        LowerDisplayMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Returns null for any number outside 1 to 5.
         */
        public static LowerDisplayMode valueOf(int value) {
            switch (value) {
                case 1:
                    return LowerDisplayMode_MACD;
                case 2:
                    return LowerDisplayMode_KDJ;
                case 3:
                    return LowerDisplayMode_RSI;
                case 4:
                    return LowerDisplayMode_WR;
                case 5:
                    return LowerDisplayMode_DMI;
                default:
                    return null;
            }
        }
    }


    private void setFloatNumberCompared(float value, float compareValue, byte digits,
                                        TextView view) {
        // Outside the open price range a single instrument shows a dash; combination instruments
        // skip this check and go on to the magnitude test below.
        if ( !(value > FQTConst.INSTRUMENT_PRICE_LOWER && value < FQTConst.INSTRUMENT_PRICE_UPPER)
                &&
                !isCombinationInstrument) {
            //不对立即成交区间数据进行显示
            view.setText("－－");
            view.setTextColor(grayColor);
        }
        else {
            //对组合合约的非法数据进行显示优化
            //CZCE***C***CE***&***P***
            if (Math.abs(value) > FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE && isCombinationInstrument) {
                view.setText("－－");
                view.setTextColor(grayColor);
            }
            else {
                if (digits > 0) {
                    view.setText(String.format(getPriceFormatString(digits), value));
                } else {
                    // With zero digits the value is truncated toward zero rather than rounded, so
                    // 12.9 shows as 12 and -12.9 as -12.
                    view.setText(String.format("%d", (int)(value)));
                }
                // Colour comes from the sign of value minus compareValue, and differences within
                // the floating point threshold count as unchanged.
                float difference = value - compareValue;
                if (difference > FQTConst.FLOATING_POINT_THRESHOLD) {
                    //涨
                    view.setTextColor(plusColor);
                } else if (difference < -FQTConst.FLOATING_POINT_THRESHOLD) {
                    //跌
                    view.setTextColor(minusColor);
                } else {
                    //平盘
                    view.setTextColor(grayColor);
                }
            }
        }
    }

    /**
     * Always gray, since there is no reference value to compare against.
     */
    private void setFloatNumberWithoutCompare(float value, byte digits, TextView view) {
        view.setTextColor(grayColor);
        if (digits > 0) {
            view.setText(String.format(getPriceFormatString(digits), value));
        } else {
            view.setText(String.format("%d", (int)(value)));
        }
    }

    /**
     * A negative value on either side means missing data and shows a dash. Example: 1200 then 1150
     * shows -50 in the minus colour.
     */
    private void setOpenInterestDelta(int oldValue, int currentValue, TextView view) {
        if (oldValue < 0 || currentValue < 0) {
            view.setText("－－");
            view.setTextColor(grayColor);
        } else {
            int delta = currentValue - oldValue;
            view.setText(String.format("%d", delta));
            if (delta > 0) {
                view.setTextColor(plusColor);
            } else if (delta < 0) {
                view.setTextColor(minusColor);
            } else {
                view.setTextColor(grayColor);
            }
        }
    }

    /**
     * Combination instruments and single instruments or options use different validity rules.
     */
    private boolean isValidPrice(float value) {
        if (isCombinationInstrument) {
            return  NumberUtil.isValidPriceNumberCombinationInstrument(value);
        } else {
            return  NumberUtil.isValidPriceNumberSingleInstrumentOption(value);
        }
    }

    private boolean isValidVolume(int value) {
        return  NumberUtil.isValidVolumeNumber(value);
    }

    private String getFormattedStringOfNumber(byte digits, float number) {
        String priceFormatString = getPriceFormatString(digits);
        if (digits == 0) {
            // "%d" needs an integer argument, so the float is cast first; passing a float to "%d"
            // would throw at format time.
            return String.format(priceFormatString, (int)(number));
        } else {
            return String.format(priceFormatString, number);
        }
    }

    /**
     * 获取下一k线周期id
     */
    private short getNextHourMinute(int hour, int min) {
        // Adds one minute to an hour and minute and returns them packed as HHMM. Example: 23:59
        // becomes 0 after both rollovers, and 9:30 becomes 931.
        int nextMin = min + 1;
        int nextHour = hour;
        if (nextMin == 60) {
            nextMin = 0;
            nextHour = hour + 1;
        }
        // Wraps past midnight so the result stays within 0 to 2359.
        if (nextHour == 24) {
            nextHour = 0;
        }
        return (short)((nextHour * 100) + nextMin);
    }


    /**
     * Any digits count above 2 is capped at three decimal places.
     */
    private String getPriceFormatString(byte digits) {
        if (digits == 0) {
            return "%d";
        } else if (digits == 1) {
            return "%.1f";
        } else if (digits == 2) {
            return "%.2f";
        } else {
            return "%.3f";
        }
    }
}
