/*
 * Checks each MathUtil indicator against hand-worked values for one fixed five-bar series that
 * setUp rebuilds before every test. The list is kept newest first, so index 0 is the newest bar
 * and each calculate call fills the per-bar structs that add attached. The tests read results only
 * from those structs. One test re-runs EMA and RSI after appending an older bar, to check that
 * results are recomputed rather than kept. The last two tests cover turning-point marking against
 * a swing threshold and decimal places derived from a tick size.
 */
package com.teltavan.futuresapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.*;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Each indicator against values worked out by hand for one series of five bars, kept newest first as
 * QuoteKLineView keeps it. Oldest to newest: high/low/close/volume 11/9/10/100, 12/10/12/200,
 * 13/11/11/150, 12/10/11/120, 14/11/13/300.
 */
public class MathUtilTest {
    /**
     * Absolute tolerance for every float comparison, so expected values written to four or five
     * decimals still match.
     */
    private static final float D = 0.001f;
    /**
     * Newest bar at index 0. Because add appends, each added bar is one step older than the bar
     * added before it.
     */
    private final List<KLineInnerDataStruct> bars = new ArrayList<>();

    @Before
    public void setUp() {
        // Bars are added newest first. Reversing these calls would make get(0) the oldest bar and
        // break every expected value.
        add(14, 11, 13, 300);
        add(12, 10, 11, 120);
        add(13, 11, 11, 150);
        add(12, 10, 12, 200);
        add(11, 9, 10, 100);
    }

    /** Appends an older bar with fresh structs, as QuoteKLineView creates them before each calculation. */
    private void add(float high, float low, float close, int volume) {
        // Every indicator struct is created here because the calculate methods write into existing
        // structs on each bar.
        KLineInnerDataStruct kl = new KLineInnerDataStruct();
        kl.klineData = new InstrumentMinuteKLineModel();
        kl.klineData.setHigh(high);
        kl.klineData.setLow(low);
        kl.klineData.setClose(close);
        kl.klineData.setVolumn(volume);
        kl.emaData = new EmaDataStruct();
        kl.smaData = new SMADataStruct();
        kl.macdData = new MACDDataStruct();
        kl.bolingerData = new BolingerDataStruct();
        kl.kdjData = new KDJDataStruct();
        kl.rsiData = new RSIDataStruct();
        kl.wrData = new WRDataStruct();
        kl.vrData = new VRDataStruct();
        kl.obvData = new OBVDataStruct();
        kl.dmiData = new DMIDataStruct();
        bars.add(kl);
    }

    @Test
    public void averagesMacdAndBollinger() {
        // emas[0] holds the first period passed, 3, which is the value the assertion checks.
        MathUtil.calculateEMA(bars, 3, 5, 10, 20, 40);
        MathUtil.calculateSMA(bars);
        MathUtil.calculateMACD(bars, 2, 3, 2);
        MathUtil.calculateBolinger(bars, 3, 3, 2);
        KLineInnerDataStruct newest = bars.get(0);
        // EMA3 from 10: 11, 11, 11, (2*13 + 2*11)/4
        assertEquals(12f, newest.emaData.emas[0], D);
        // SMA5 from 10: (12+40)/5 = 10.4, 10.52, 10.616, (13 + 4*10.616)/5
        assertEquals(11.0928f, newest.smaData.smaValue5, D);
        // EMA2 12.34568 - EMA3 12 = DIF 0.34568; DEA 0.25514; STICK 2*(DIF-DEA)
        assertEquals(0.34568f, newest.macdData.dif, D);
        assertEquals(0.25514f, newest.macdData.dea, D);
        // 2 * (0.34568 - 0.25514) = 0.18108, within D of the expected value.
        assertEquals(0.18107f, newest.macdData.bar, D);
        // closes 13, 11, 11: MA 11.667, MD sqrt(8/9) = 0.94281, MB = mean of 13, 11
        assertEquals(11.6667f, newest.bolingerData.ma, D);
        assertEquals(12f, newest.bolingerData.mb, D);
        // up = MB + 2 * MD = 12 + 2 * 0.94281. The dn value below is 12 - 1.88562.
        assertEquals(13.88562f, newest.bolingerData.up, D);
        assertEquals(10.11438f, newest.bolingerData.dn, D);
    }

    @Test
    public void oscillatorsAndVolumeIndicators() {
        MathUtil.calculateKDJ(bars, 3);
        MathUtil.calculateRSI(bars, 3, 4);
        MathUtil.calculateWR(bars, 3);
        MathUtil.calculateVR(bars, 3);
        MathUtil.calculateOBV(bars);
        MathUtil.calculateDMI(bars, 1, 1);
        // With window 3 the newest bar sees highs 14, 12, 13 and lows 11, 10, 11, so RSV = (13 -
        // 10) / (14 - 10) = 75.
        KLineInnerDataStruct newest = bars.get(0);
        // RSV 50, 100, 50, 33.3, 75 from K = D = 50
        assertEquals(75f, newest.kdjData.rsv, D);
        // K takes one third of each new RSV: 50, 66.67, 61.11, 51.85, 59.57. D smooths K the same
        // way, and J = 3 * 59.5679 - 2 * 56.8930.
        assertEquals(59.5679f, newest.kdjData.k, D);
        assertEquals(56.8930f, newest.kdjData.d, D);
        assertEquals(64.9177f, newest.kdjData.j, D);
        // changes +2, 0, -1 | +2: RS 2 and 4
        assertEquals(66.6667f, newest.rsiData.rsi07, D);
        assertEquals(80f, newest.rsiData.rsi14, D);
        // (14 - 13) / (14 - 10)
        assertEquals(25f, newest.wrData.wrValue, D);
        // up 300, flat 120, down 150: (300 + 60) / (150 + 60)
        assertEquals(171.4286f, newest.vrData.vr, D);
        // The expected 350 is 0 + 200 - 150 + 0 + 300. The oldest bar's volume of 100 is not
        // counted, and the flat bar adds nothing.
        assertEquals(350L, newest.obvData.obvValue);
        // over two bars: +DM 2, -DM 1, TR 5; DX 33.3 and 0 give ADX 16.7; ADX two bars back 100
        assertEquals(40f, newest.dmiData.PDI, D);
        assertEquals(20f, newest.dmiData.MDI, D);
        assertEquals(16.6667f, newest.dmiData.ADX, D);
        assertEquals(58.3333f, newest.dmiData.ADXR, D);
    }

    @Test
    public void olderBarsArrivingUpdateTheNewerBarsThatReachThem() {
        MathUtil.calculateEMA(bars, 3, 5, 10, 20, 40);
        MathUtil.calculateRSI(bars, 3, 4);
        // Before the older bar exists, bar 2 has only the changes +2 and -1, so RS = 2.
        assertEquals(66.6667f, bars.get(2).rsiData.rsi07, D);
        // The new bar goes to the end of the list, so it becomes the oldest bar, and the whole
        // list is recomputed.
        add(9, 7, 8, 50);
        MathUtil.calculateEMA(bars, 3, 5, 10, 20, 40);
        MathUtil.calculateRSI(bars, 3, 4);
        // EMA3 from 8: 9, 10.5, 10.75, 10.875, (26 + 2*10.875)/4
        assertEquals(11.9375f, bars.get(0).emaData.emas[0], D);
        // bar 2 now sees -1, +2, +2
        assertEquals(80f, bars.get(2).rsiData.rsi07, D);
    }

    @Test
    public void peaksAndValleysCountOnlySwingsOfTheRange() {
        // At 10% every swing passes: 9 to 13 is about 44%, 13 to 10 about 23%, and 10 to 14 is
        // 40%.
        MathUtil.judgePeakValleyValue(bars, 0, 59, 0.1f);
        assertTrue(bars.get(0).isPeak && bars.get(1).isValley && bars.get(2).isPeak && bars.get(4).isValley);
        // Bar 3 (high 12, low 10) lies inside the 13-to-10 dip, so it is neither a peak nor a
        // valley.
        assertFalse(bars.get(3).isPeak || bars.get(3).isValley);
        // at 35% only the rise 9 -> 14 counts; the dip 13 -> 10 is too small
        MathUtil.judgePeakValleyValue(bars, 0, 59, 0.35f);
        assertTrue(bars.get(0).isPeak && bars.get(4).isValley);
        assertFalse(bars.get(1).isValley || bars.get(2).isPeak);
    }

    @Test
    public void decimalPlacesFollowTheTick() {
        // A whole-number tick gives zero places, and each smaller power of ten adds one place.
        assertEquals(0, MathUtil.numberDecimalPlaces(5f));
        assertEquals(1, MathUtil.numberDecimalPlaces(0.2f));
        assertEquals(2, MathUtil.numberDecimalPlaces(0.01f));
        assertEquals(3, MathUtil.numberDecimalPlaces(0.001f));
    }
}
