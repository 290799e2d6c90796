/*
 * Static helpers that fill the indicator structs held on each bar of a K-line list and flag its
 * turning points. No state is kept; all inputs and results live on the bars. The incremental ones
 * start from per-struct flags, or from a negative first value in MACD and EMA, and clear the flags
 * on each bar they write. Each bar's result reads the already-written structs of older bars, so
 * every walk runs from the list's end toward index 0.
 */
package com.teltavan.futuresapp.util;

import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.BolingerDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.DMIDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.EmaDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.KDJDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.KLineInnerDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.MACDDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.OBVDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.RSIDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.SMADataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.VRDataStruct;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.WRDataStruct;

import java.util.List;

/**
 * K线指标计算. The lists run newest bar first (index 0) to oldest, as QuoteKLineView keeps them, and
 * the caller creates each bar's indicator struct before the call (a new struct comes marked or
 * unset). Windowed indicators recompute every bar whose window holds a marked bar, so older bars
 * arriving also update the newer bars that reach them; recursive ones recompute from the oldest
 * marked bar on toward the newest. Windows short of older bars use the bars there are.
 */
public class MathUtil {

    /**
     * 价格最小变动单位对应的小数位数: 1 and up gives 0, 0.1 gives 1, 0.01 gives 2, smaller 3.
     * Compared as float, unlike NumberUtil.getPriceTickDot(double): widened, 0.01f is 0.0099999998 and gives 3 there.
     */
    public static byte numberDecimalPlaces(float tick) {
        // The first threshold met wins: 0.2f gives 1, 0.05f gives 2, 0.005f gives 3, and zero or
        // negative ticks also give 3.
        if (tick >= 1f) {
            return 0;
        } else if (tick >= 0.1f) {
            return 1;
        } else if (tick >= 0.01f) {
            return 2;
        }
        return 3;
    }

    /**
     * VR(n) = (AVS + CVS/2) / (BVS + CVS/2) * 100 over the n close changes from bar i back: volume of
     * rising, falling and unchanged bars against the close before them; 0 when none fell or held.
     */
    public static void calculateVR(List<KLineInnerDataStruct> list, int n) {
        int marked = -1;    // the newest marked bar seen so far, walking from the oldest
        // Walking oldest first makes marked only move toward newer bars, so each bar is checked
        // against the nearest marked bar older than or equal to it.
        for (int i = list.size() - 1; i >= 0; i--) {
            VRDataStruct vr = list.get(i).vrData;
            if (vr.needRecalculate) {
                marked = i;
            }
            // A bar n newer than the marked one still reads it, because its n changes reach back
            // to close k + 1 = i + n; with n = 26 and bar 40 marked, bars 40 down to 14 are redone
            // and bar 13 is skipped.
            if (marked < 0 || marked - i > n) {
                continue;
            }
            // Sums are reset because the struct is reused across calls.
            vr.avs = 0;
            vr.bvs = 0;
            vr.cvs = 0;
            // The window stops at the oldest bar, which has no earlier close, so that bar gets
            // zero sums and VR 0.
            for (int k = i; k < i + n && k + 1 < list.size(); k++) {
                float change = close(list, k) - close(list, k + 1);
                int volume = list.get(k).klineData.getVolumn();
                if (change > 0) {
                    vr.avs += volume;
                } else if (change < 0) {
                    vr.bvs += volume;
                } else {
                    vr.cvs += volume;
                }
            }
            float base = vr.bvs + vr.cvs / 2;
            // Example: avs 300, bvs 100, cvs 40 gives (300 + 20) / (100 + 20) * 100, about 266.7.
            vr.vr = base > 0 ? (vr.avs + vr.cvs / 2) / base * 100 : 0;
            vr.needRecalculate = false;
        }
    }

    /**
     * KDJ(n,3,3): RSV from the highest high and lowest low of n bars, K = (2K' + RSV)/3,
     * D = (2D' + K)/3, J = 3K - 2D, starting from K = D = 50 before the oldest bar.
     */
    public static void calculateKDJ(List<KLineInnerDataStruct> list, int n) {
        // K and D carry from bar to bar from the seed of 50, so this method reads no flag and
        // recomputes every bar on each call.
        float k = 50;
        float d = 50;
        for (int i = list.size() - 1; i >= 0; i--) {
            KDJDataStruct kdj = list.get(i).kdjData;
            float high = highest(list, i, n);
            float low = lowest(list, i, n);
            // A flat window gives RSV 50 instead of dividing by zero. Example: high 110, low 100,
            // close 104 gives RSV 40; from K' = D' = 50 that gives K 46.67, D 48.89, J 42.22.
            kdj.rsv = high > low ? (close(list, i) - low) / (high - low) * 100 : 50;
            k = (2 * k + kdj.rsv) / 3;
            d = (2 * d + k) / 3;
            kdj.k = k;
            kdj.d = d;
            kdj.j = 3 * k - 2 * d;
        }
    }

    /**
     * RSI over n1 and n2 close changes: RS = gains / losses, RSI = 100 - 100 / (1 + RS); 100 with no
     * loss, 50 with no change at all.
     */
    public static void calculateRSI(List<KLineInnerDataStruct> list, int n1, int n2) {
        // The longer window decides how far a marked bar reaches, so every newer bar whose longer
        // RS reads it is redone.
        int span = Math.max(n1, n2);
        int marked = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            RSIDataStruct rsi = list.get(i).rsiData;
            if (rsi.needRecalculate) {
                marked = i;
            }
            if (marked < 0 || marked - i > span) {
                continue;
            }
            // The 07 and 14 fields hold the results for whatever n1 and n2 the caller passes.
            rsi.rs07 = rs(list, i, n1);
            // With no loss, RS is infinity, 100 / infinity is 0 and RSI is 100; with gains 6 and
            // losses 2, RS is 3 and RSI is 75.
            rsi.rsi07 = 100 - 100 / (1 + rsi.rs07);
            rsi.rs14 = rs(list, i, n2);
            rsi.rsi14 = 100 - 100 / (1 + rsi.rs14);
            rsi.needRecalculate = false;
        }
    }

    /**
     * WR(n) = (highest high - close) / (highest high - lowest low) * 100 over n bars.
     */
    public static void calculateWR(List<KLineInnerDataStruct> list, int n) {
        int marked = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            WRDataStruct wr = list.get(i).wrData;
            if (wr.needRecalculate) {
                marked = i;
            }
            // The window covers bars i..i+n-1, so only bars up to n - 1 newer than a marked bar
            // read it; n = 14 with bar 20 marked redoes bars 20 to 7.
            if (marked < 0 || marked - i > n - 1) {
                continue;
            }
            float high = highest(list, i, n);
            float low = lowest(list, i, n);
            // A flat window gives 50. Example: high 110, low 100, close 104 gives 60, so larger
            // values mean a close nearer the low.
            wr.wrValue = high > low ? (high - close(list, i)) / (high - low) * 100 : 50;
            wr.needRecalculate = false;
        }
    }

    /**
     * OBV adds the volume of a bar that closes higher than the bar before and subtracts it when lower,
     * from 0 at the oldest bar.
     */
    public static void calculateOBV(List<KLineInnerDataStruct> list) {
        // Once any bar is marked, every newer bar is redone too, since each total builds on the
        // older bar's.
        boolean dirty = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            OBVDataStruct obv = list.get(i).obvData;
            dirty |= obv.needRecalculate;
            if (!dirty) {
                continue;
            }
            // The oldest bar has no earlier close, so its total stays 0.
            obv.obvValue = 0;
            if (i + 1 < list.size()) {
                float change = close(list, i) - close(list, i + 1);
                int volume = list.get(i).klineData.getVolumn();
                // An equal close carries the older total unchanged; from 500 with volume 80, a
                // higher close gives 580 and a lower one 420.
                obv.obvValue = list.get(i + 1).obvData.obvValue + (change > 0 ? volume : change < 0 ? -volume : 0);
            }
            obv.needRecalculate = false;
        }
    }

    /**
     * Marks peaks and valleys among bars from..to (newest..oldest) as a zigzag: an extreme counts once
     * the price has turned from it by fluctuatingRange (0.03 = 3%) of it. The last pending extreme and,
     * when no swing is that large, the window's highest and lowest bars are marked too.
     */
    public static void judgePeakValleyValue(List<KLineInnerDataStruct> list, int from, int to, float fluctuatingRange) {
        // Flags are cleared on every bar, including bars outside from..to, so only this call's
        // marks remain.
        for (KLineInnerDataStruct kl : list) {
            kl.isPeak = false;
            kl.isValley = false;
        }
        // Clamping keeps indexes inside the list; an empty list or from past to leaves every bar
        // unmarked.
        to = Math.min(to, list.size() - 1);
        from = Math.max(from, 0);
        if (from > to) {
            return;
        }
        // Both extremes start at the oldest bar in range, and the walk moves toward newer bars.
        int peak = to;
        int valley = to;
        int trend = 0;      // 1 rising from a valley, -1 falling from a peak
        for (int i = to - 1; i >= from; i--) {
            InstrumentMinuteKLineModel bar = list.get(i).klineData;
            float peakHigh = list.get(peak).klineData.getHigh();
            float valleyLow = list.get(valley).klineData.getLow();
            // Until a trend exists, both extremes are tracked; the one that came first in time
            // (the higher index) is confirmed once the swing to the other reaches the range.
            if (trend == 0) {
                if (bar.getHigh() > peakHigh) {
                    peak = i;
                }
                if (bar.getLow() < valleyLow) {
                    valley = i;
                }
                peakHigh = list.get(peak).klineData.getHigh();
                valleyLow = list.get(valley).klineData.getLow();
                // The threshold comes from the earlier extreme: a valley of 100 with range 0.03
                // needs a peak of at least 103. Math.abs keeps the threshold non-negative for
                // negative prices.
                if (peak < valley && peakHigh - valleyLow >= Math.abs(valleyLow) * fluctuatingRange) {
                    list.get(valley).isValley = true;
                    trend = 1;
                } else if (valley < peak && peakHigh - valleyLow >= Math.abs(peakHigh) * fluctuatingRange) {
                    list.get(peak).isPeak = true;
                    trend = -1;
                }
            } else if (trend == 1) {
                // While rising, a new high moves the pending peak; otherwise a drop of the range
                // from that peak confirms it, and the valley search restarts at this bar. Because
                // of the else, one bar never does both.
                if (bar.getHigh() > peakHigh) {
                    peak = i;
                } else if (peakHigh - bar.getLow() >= Math.abs(peakHigh) * fluctuatingRange) {
                    list.get(peak).isPeak = true;
                    trend = -1;
                    valley = i;
                }
            } else {
                // Mirror of the rising case: a new low moves the pending valley, and a rise of the
                // range from it confirms the valley and restarts the peak search here.
                if (bar.getLow() < valleyLow) {
                    valley = i;
                } else if (bar.getHigh() - valleyLow >= Math.abs(valleyLow) * fluctuatingRange) {
                    list.get(valley).isValley = true;
                    trend = 1;
                    peak = i;
                }
            }
        }
        // Trend 1 marks the pending peak, -1 the pending valley, and 0 marks both.
        if (trend >= 0) {
            list.get(peak).isPeak = true;
        }
        if (trend <= 0) {
            list.get(valley).isValley = true;
        }
    }

    /**
     * MACD(s,l,m): DIF = EMA(close,s) - EMA(close,l), DEA = EMA(DIF,m), bar (STICK) = 2 * (DIF - DEA).
     */
    public static void calculateMACD(List<KLineInnerDataStruct> list, int s, int l, int m) {
        boolean dirty = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            MACDDataStruct macd = list.get(i).macdData;
            // Any set flag, or a negative shortEma on a never-computed struct, starts
            // recomputation, and every newer bar follows because each EMA builds on the older
            // bar's.
            dirty |= macd.shortEma < 0 || macd.needRecalculateShortEma || macd.needRecalculateLongEma
                    || macd.isNeedRecalculateDif;
            if (!dirty) {
                continue;
            }
            float close = close(list, i);
            MACDDataStruct older = i + 1 < list.size() ? list.get(i + 1).macdData : null;
            // The oldest bar seeds both EMAs with its close and DEA with its DIF, so its DIF, DEA
            // and bar are all 0.
            macd.shortEma = older == null ? close : ema(older.shortEma, close, s);
            macd.longEma = older == null ? close : ema(older.longEma, close, l);
            macd.dif = macd.shortEma - macd.longEma;
            macd.dea = older == null ? macd.dif : ema(older.dea, macd.dif, m);
            // Example: DIF 1.2 and DEA 0.8 give a bar of 0.8.
            macd.bar = 2 * (macd.dif - macd.dea);
            macd.needRecalculateShortEma = false;
            macd.needRecalculateLongEma = false;
            macd.isNeedRecalculateDif = false;
        }
    }

    /**
     * DMI with n + 1 bars for PDI/MDI and m + 1 for ADX: the view passes 13 and 5 for the DMI(14,6)
     * that DMIDrawer titles. PDI = sum(+DM) / sum(TR) * 100, MDI likewise, DX = |PDI - MDI| /
     * (PDI + MDI) * 100, ADX = mean of DX, ADXR = (ADX + ADX m + 1 bars earlier) / 2.
     */
    public static void calculateDMI(List<KLineInnerDataStruct> list, int n, int m) {
        int span = n + 2 * m + 2;   // the oldest bar an ADXR reads, counted from its own
        int marked = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            DMIDataStruct dmi = list.get(i).dmiData;
            if (dmi.needRecalculate) {
                marked = i;
            }
            // Derivation of the span: ADXR reads the ADX m + 1 bars older; each ADX averages dx
            // over m + 1 bars; each dx uses n + 1 TRs; and each TR reads one more bar. With n 13
            // and m 5, a marked bar refreshes itself and the 25 bars newer than it.
            if (marked < 0 || marked - i > span) {
                continue;
            }
            InstrumentMinuteKLineModel bar = list.get(i).klineData;
            // TR widens to the gap from the older close: high 105, low 100, previous close 108
            // gives max(5, 3, 8) = 8.
            dmi.TR = bar.getHigh() - bar.getLow();
            dmi.plusDM = 0;
            dmi.minusDM = 0;
            if (i + 1 < list.size()) {
                InstrumentMinuteKLineModel older = list.get(i + 1).klineData;
                float up = bar.getHigh() - older.getHigh();
                float down = older.getLow() - bar.getLow();
                // Only the larger move counts, and a tie counts for neither: up 3 and down 1 give
                // +DM 3 and -DM 0.
                dmi.plusDM = up > 0 && up > down ? up : 0;
                dmi.minusDM = down > 0 && down > up ? down : 0;
                dmi.TR = Math.max(dmi.TR, Math.max(Math.abs(bar.getHigh() - older.getClose()),
                        Math.abs(bar.getLow() - older.getClose())));
            }
            int count = 0;
            dmi.meanTR = 0;
            dmi.meanPlusDM = 0;
            dmi.meanMinusDM = 0;
            // Sums up to n + 1 bars, fewer at the oldest end; count holds how many were summed so
            // the result stays a mean.
            for (int k = i; k <= i + n && k < list.size(); k++, count++) {
                DMIDataStruct o = list.get(k).dmiData;
                dmi.meanTR += o.TR;
                dmi.meanPlusDM += o.plusDM;
                dmi.meanMinusDM += o.minusDM;
            }
            dmi.meanTR /= count;
            dmi.meanPlusDM /= count;
            dmi.meanMinusDM /= count;
            dmi.PDI = dmi.meanTR > 0 ? dmi.meanPlusDM / dmi.meanTR * 100 : 0;
            dmi.MDI = dmi.meanTR > 0 ? dmi.meanMinusDM / dmi.meanTR * 100 : 0;
            // isNoDM flags a window with no directional move, where DX is set to 0 instead of
            // dividing 0 by 0.
            dmi.isNoDM = dmi.PDI + dmi.MDI == 0;
            dmi.dx = dmi.isNoDM ? 0 : Math.abs(dmi.PDI - dmi.MDI) / (dmi.PDI + dmi.MDI) * 100;
            float dx = 0;
            count = 0;
            // The older bars' dx values were written earlier in this walk or kept from a previous
            // call, which is why the walk must go oldest first.
            for (int k = i; k <= i + m && k < list.size(); k++, count++) {
                dx += list.get(k).dmiData.dx;
            }
            dmi.ADX = dx / count;
            // Without a bar m + 1 older, ADXR falls back to this bar's own ADX.
            dmi.ADXR = i + m + 1 < list.size() ? (dmi.ADX + list.get(i + m + 1).dmiData.ADX) / 2 : dmi.ADX;
            dmi.needRecalculate = false;
        }
    }

    /**
     * EMA(close, period) for each period into emas[j]: (2 * close + (period - 1) * EMA') / (period + 1),
     * from the oldest close.
     */
    public static void calculateEMA(List<KLineInnerDataStruct> list, int... periods) {
        boolean dirty = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            EmaDataStruct ema = list.get(i).emaData;
            // A negative emas[0] marks an uncomputed struct, as a negative shortEma does in
            // calculateMACD.
            dirty |= ema.needRecalculate || ema.emas[0] < 0;
            if (!dirty) {
                continue;
            }
            // emas needs at least periods.length slots, or the store throws
            // ArrayIndexOutOfBoundsException; slot j always pairs with periods[j].
            for (int j = 0; j < periods.length; j++) {
                // The oldest bar seeds each EMA with its own close.
                ema.emas[j] = i + 1 < list.size() ? ema(list.get(i + 1).emaData.emas[j], close(list, i), periods[j]) : close(list, i);
            }
            ema.needRecalculate = false;
        }
    }

    /**
     * Bollinger: MA = mean of n closes, MD = their root mean square deviation from MA over md closes,
     * MB = mean of n - 1 closes, UP / DN = MB +/- width * MD.
     */
    public static void calculateBolinger(List<KLineInnerDataStruct> list, int n, int md, int width) {
        // The longer window reaches n - 1 or md - 1 bars back, so bars up to that far newer than a
        // marked bar are refreshed.
        int span = Math.max(n, md) - 1;
        int marked = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            BolingerDataStruct boll = list.get(i).bolingerData;
            if (boll.needRecalculate) {
                marked = i;
            }
            if (marked < 0 || marked - i > span) {
                continue;
            }
            // MD is measured around the MA of n closes even when md differs from n; count keeps
            // the mean correct where fewer older closes exist.
            boll.ma = average(list, i, n);
            float squares = 0;
            int count = 0;
            for (int k = i; k < i + md && k < list.size(); k++, count++) {
                squares += (close(list, k) - boll.ma) * (close(list, k) - boll.ma);
            }
            boll.md = (float) Math.sqrt(squares / count);
            // Math.max with 1 keeps n = 1 from averaging zero closes.
            boll.mb = average(list, i, Math.max(n - 1, 1));
            // Example: MB 100, MD 2, width 2 give UP 104 and DN 96.
            boll.up = boll.mb + width * boll.md;
            boll.dn = boll.mb - width * boll.md;
            boll.needRecalculate = false;
        }
    }

    /**
     * SMA(close, N, 1) = (close + (N - 1) * SMA') / N for N = 5, 10, 20, 40, 60, from the oldest close.
     */
    public static void calculateSMA(List<KLineInnerDataStruct> list) {
        boolean dirty = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            SMADataStruct sma = list.get(i).smaData;
            // Once any bar is marked, every newer bar is redone, since each SMA builds on the
            // older bar's value.
            dirty |= sma.needRecalculate;
            if (!dirty) {
                continue;
            }
            float close = close(list, i);
            SMADataStruct older = i + 1 < list.size() ? list.get(i + 1).smaData : null;
            // The oldest bar seeds all five with its close; after that, a close of 110 on a
            // previous SMA5 of 100 gives (110 + 400) / 5 = 102.
            sma.smaValue5 = older == null ? close : (close + 4 * older.smaValue5) / 5;
            sma.smaValue10 = older == null ? close : (close + 9 * older.smaValue10) / 10;
            sma.smaValue20 = older == null ? close : (close + 19 * older.smaValue20) / 20;
            sma.smaValue40 = older == null ? close : (close + 39 * older.smaValue40) / 40;
            sma.smaValue60 = older == null ? close : (close + 59 * older.smaValue60) / 60;
            sma.needRecalculate = false;
        }
    }

    /**
     * The new value gets weight 2 / (period + 1): period 12, older 100, value 113 gives (226 +
     * 1100) / 13 = 102.
     */
    private static float ema(float older, float value, int period) {
        return (2 * value + (period - 1) * older) / (period + 1);
    }

    private static float close(List<KLineInnerDataStruct> list, int i) {
        return list.get(i).klineData.getClose();
    }

    /** Gains over losses of the n close changes from bar i back; infinite with no loss, 1 with no change. */
    private static float rs(List<KLineInnerDataStruct> list, int i, int n) {
        float gain = 0;
        float loss = 0;
        // The window stops at the oldest bar; an unchanged close adds 0 to the losses, so it moves
        // neither side.
        for (int k = i; k < i + n && k + 1 < list.size(); k++) {
            float change = close(list, k) - close(list, k + 1);
            if (change > 0) {
                gain += change;
            } else {
                loss -= change;
            }
        }
        return loss > 0 ? gain / loss : gain > 0 ? Float.POSITIVE_INFINITY : 1;
    }

    /**
     * Averages up to n closes from bar i toward older bars, dividing by how many were found; n
     * below 1 sums nothing and returns NaN.
     */
    private static float average(List<KLineInnerDataStruct> list, int i, int n) {
        float sum = 0;
        int count = 0;
        for (int k = i; k < i + n && k < list.size(); k++, count++) {
            sum += close(list, k);
        }
        return sum / count;
    }

    /**
     * Starts from bar i's own high, so the result always exists, even when n is 1 or less.
     */
    private static float highest(List<KLineInnerDataStruct> list, int i, int n) {
        float high = list.get(i).klineData.getHigh();
        for (int k = i + 1; k < i + n && k < list.size(); k++) {
            high = Math.max(high, list.get(k).klineData.getHigh());
        }
        return high;
    }

    /**
     * Mirror of highest, using lows.
     */
    private static float lowest(List<KLineInnerDataStruct> list, int i, int n) {
        float low = list.get(i).klineData.getLow();
        for (int k = i + 1; k < i + n && k < list.size(); k++) {
            low = Math.min(low, list.get(k).klineData.getLow());
        }
        return low;
    }
}
