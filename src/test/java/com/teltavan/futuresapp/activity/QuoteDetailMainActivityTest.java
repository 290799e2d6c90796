/*
 * Drives QuoteDetailMainActivity opened from the first main-screen row. Each test first sets
 * PrivateSettingManager to choose the starting tab, the K-line period and the indicator modes. The
 * chart views' private state (kLineDataList, kLineType, timeSharingData and the area rects) is
 * read through field. The K-line is drawn onto a canvas that records its text, and finished
 * minutes are fed by posting minutePush messages on the default EventBus. Indicator values are
 * checked by recomputing them with MathUtil on fresh copies of the same bars.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.TradeLoginActivity;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentKLineMessage;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.quote.TimeShareModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.MathUtil;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView.KLineInnerDataStruct;
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The instrument detail screen (J7) as the program reaches it: the app starts against the stand-ins, a quote row
 * opens the screen, and its tabs, charts, period picker, title-bar buttons and instrument switch run on the quote
 * stand-in's data and pushes.
 */
public class QuoteDetailMainActivityTest extends MainScreenTest {
    @Test
    public void aQuoteRowOpensTheDetailWhoseTabsShowTheInstrumentLive() throws Exception {
        // The preset item decides which tab the screen opens on; with 1 it opens on the time-share
        // view detail_dayline_1.
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(1);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        String code = code(detail);
        assertTrue(text(detail, R.id.instrument_name).endsWith("(" + code.toUpperCase() + ")"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_dayline_1).getVisibility());
        // timeSharingData is private and read by reflection; the screen counts as live once it
        // holds at least one minute.
        await(() -> !((List<?>) field(detail.findViewById(R.id.detail_dayline_1), "timeSharingData")).isEmpty());

        click(detail.findViewById(R.id.tv_position));
        View position = detail.findViewById(R.id.detail_position_1);
        assertEquals(View.VISIBLE, position.getVisibility());
        TextView last = position.findViewById(R.id.last_price);
        // Waits for the first quote before moving the price, so the next wait cannot pass on stale
        // text.
        await(() -> price(last) == market.quote(code).lastPrice);
        double moved = market.quote(code).lastPrice + 3 * market.instrument(code).priceTick;
        market.setLastPrice(code, moved);
        await(() -> price(last) == moved);
        // The K-line tab's latest_price follows the same push, even though that tab is not shown.
        assertEquals(moved, price(detail.findViewById(R.id.detail_kline_1).findViewById(R.id.latest_price)), 1e-6);

        // trade_detail_select and position_select switch between the two panes inside the position
        // tab.
        click(position.findViewById(R.id.trade_detail_select));
        assertEquals(View.VISIBLE, position.findViewById(R.id.trade_detail_layout).getVisibility());
        assertEquals(View.INVISIBLE, position.findViewById(R.id.position_layout).getVisibility());
        click(position.findViewById(R.id.position_select));
        assertEquals(View.VISIBLE, position.findViewById(R.id.position_layout).getVisibility());

        click(detail.findViewById(R.id.tv_news));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_news_1).getVisibility());
        // graph_type names the current tab, or the period when the K-line tab is shown.
        assertEquals("新闻", text(detail, R.id.graph_type));
    }

    @Test
    public void theKLinePeriodPickerLoadsBarsAndEachAreaTapCyclesIndicatorsComputedFromThem() throws Exception {
        // The starting period and the three indicator modes are fixed here, so the tap cycles
        // below start from known modes.
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(2);
        PrivateSettingManager.getInstance().setCurrentSelectedKLineType(KLineType.KLineType_1Minute);
        PrivateSettingManager.getInstance().setUpperDisplayMode(QuoteKLineView.UpperDisplayMode.UpperDisplayMode_MA);
        PrivateSettingManager.getInstance().setMiddleDisplayMode(QuoteKLineView.MiddleDisplayMode.MiddleDisplayMode_CJL);
        PrivateSettingManager.getInstance().setLowerDisplayMode(QuoteKLineView.LowerDisplayMode.LowerDisplayMode_MACD);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        QuoteKLineView kline = detail.findViewById(R.id.detail_kline_1);

        click(detail.findViewById(R.id.period_select));
        View picker = detail.findViewById(R.id.kline_time_frame_layout);
        assertEquals(View.VISIBLE, picker.getVisibility());
        TextView fiveMinutes = picker.findViewById(R.id.time_05m);
        // The five-minute entry shows normalColor before it is picked, meaning it is not marked as
        // the current period.
        assertEquals(detail.getResources().getColor(R.color.normalColor), fiveMinutes.getCurrentTextColor());
        fiveMinutes.performClick();
        assertEquals("5分钟线", text(detail, R.id.graph_type));
        // Waits until the view has switched its own kLineType and holds bars, since loading
        // happens after the click returns.
        await(() -> field(kline, "kLineType") == KLineType.KLineType_5Minute && !bars(kline).isEmpty());

        click(detail.findViewById(R.id.period_select));
        picker.findViewById(R.id.time_day).performClick();
        assertEquals("日线", text(detail, R.id.graph_type));
        // The picked period is saved to PrivateSettingManager at once.
        assertEquals(KLineType.KLineType_1Day, PrivateSettingManager.getInstance().getCurrentSelectedKLineType());
        await(() -> field(kline, "kLineType") == KLineType.KLineType_1Day && !bars(kline).isEmpty());

        // A first frame is drawn so the area rects used by tap are set; before it, a tap changes
        // nothing, as a later test checks.
        draw(kline);
        // Starting from MA, each tap moves on in this order and wraps back to EMA after MA.
        QuoteKLineView.UpperDisplayMode[] upper = {QuoteKLineView.UpperDisplayMode.UpperDisplayMode_EMA,
                QuoteKLineView.UpperDisplayMode.UpperDisplayMode_Bollinger, QuoteKLineView.UpperDisplayMode.UpperDisplayMode_SMA,
                QuoteKLineView.UpperDisplayMode.UpperDisplayMode_KLine, QuoteKLineView.UpperDisplayMode.UpperDisplayMode_MA,
                QuoteKLineView.UpperDisplayMode.UpperDisplayMode_EMA};
        for (QuoteKLineView.UpperDisplayMode mode : upper) {
            tap(kline, "upperArea");
            assertEquals(mode, kline.getUpperDisplayMode());
        }
        // Starting from CJL: VR, OBV, CJL and round again to VR.
        QuoteKLineView.MiddleDisplayMode[] middle = {QuoteKLineView.MiddleDisplayMode.MiddleDisplayMode_VR,
                QuoteKLineView.MiddleDisplayMode.MiddleDisplayMode_OBV, QuoteKLineView.MiddleDisplayMode.MiddleDisplayMode_CJL,
                QuoteKLineView.MiddleDisplayMode.MiddleDisplayMode_VR};
        for (QuoteKLineView.MiddleDisplayMode mode : middle) {
            tap(kline, "middleArea");
            assertEquals(mode, kline.getMiddleDisplayMode());
        }
        // Starting from MACD: KDJ, RSI, WR, DMI, MACD and round again to KDJ.
        QuoteKLineView.LowerDisplayMode[] lower = {QuoteKLineView.LowerDisplayMode.LowerDisplayMode_KDJ,
                QuoteKLineView.LowerDisplayMode.LowerDisplayMode_RSI, QuoteKLineView.LowerDisplayMode.LowerDisplayMode_WR,
                QuoteKLineView.LowerDisplayMode.LowerDisplayMode_DMI, QuoteKLineView.LowerDisplayMode.LowerDisplayMode_MACD,
                QuoteKLineView.LowerDisplayMode.LowerDisplayMode_KDJ};
        for (QuoteKLineView.LowerDisplayMode mode : lower) {
            tap(kline, "lowerArea");
            assertEquals(mode, kline.getLowerDisplayMode());
        }
        // The last lower mode is saved to settings as well as shown.
        assertEquals(QuoteKLineView.LowerDisplayMode.LowerDisplayMode_KDJ, PrivateSettingManager.getInstance().getLowerDisplayMode());

        // the same day bars fetched from the stand-in, with MathUtil's indicators on fresh structs
        List<KLineInnerDataStruct> served = servedDayBars(detail, code(detail));
        assertEquals(served.size(), bars(kline).size());
        // With periods 5, 10, 20, 40 and 60, emas[0] is EMA5 and emas[4] is EMA60.
        MathUtil.calculateEMA(served, 5, 10, 20, 40, 60);
        MathUtil.calculateVR(served, 26);
        MathUtil.calculateKDJ(served, 9);
        List<String> texts = draw(kline);
        // Element 0 is the newest bar. The chart's legend text for it, to two decimals, must equal
        // MathUtil's value.
        assertTrue(texts.toString(), texts.contains(String.format("EMA5:%.2f", served.get(0).emaData.emas[0])));
        assertTrue(texts.toString(), texts.contains(String.format("EMA60:%.2f", served.get(0).emaData.emas[4])));
        assertTrue(texts.toString(), texts.contains(String.format("VR:%.2f", served.get(0).vrData.vr)));
        assertTrue(texts.toString(), texts.contains(String.format("K:%.2f", served.get(0).kdjData.k)));
    }

    @Test
    public void draggingBackToTheOldestBarLoadsOlderBars() throws Exception {
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(2);
        PrivateSettingManager.getInstance().setCurrentSelectedKLineType(KLineType.KLineType_1Minute);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        QuoteKLineView kline = detail.findViewById(R.id.detail_kline_1);
        // At least two bars are needed, so that an oldest bar distinct from the running one
        // exists.
        await(() -> bars(kline).size() > 1);
        int first = bars(kline).size();
        // The list runs newest first, so its last element is the oldest bar loaded.
        long oldest = bars(kline).get(first - 1).klineData.getTs();
        draw(kline);

        long t = SystemClock.uptimeMillis();
        float y = kline.getHeight() / 2f;
        // The drag goes right from x 10 to 60, then a further 50 px per loaded bar, enough to pass
        // the oldest bar. For example, 100 bars end the drag at x 5060.
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, y, 0));
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60 + 50 * first, y, 0));
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 60 + 50 * first, y, 0));

        // Older bars are appended after the ones already loaded, so index first is the first new
        // bar and must be older than oldest.
        await(() -> bars(kline).size() > first);
        assertTrue(bars(kline).get(first).klineData.getTs() < oldest);
    }

    @Test
    public void theRunningBarOfALongerPeriodTakesEachFinishedMinuteIntoItsIndicators() throws Exception {
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(2);
        PrivateSettingManager.getInstance().setCurrentSelectedKLineType(KLineType.KLineType_5Minute);
        PrivateSettingManager.getInstance().setUpperDisplayMode(QuoteKLineView.UpperDisplayMode.UpperDisplayMode_EMA);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        String code = code(detail);
        QuoteKLineView kline = detail.findViewById(R.id.detail_kline_1);
        await(() -> bars(kline).size() > 10);
        KLineInnerDataStruct running = bars(kline).get(0);
        float close = running.klineData.getClose();
        // Rounds eIndex down to a multiple of five and adds one; for example, 23 gives 21 and 25
        // gives 26.
        int index = running.klineData.getEIndex() / 5 * 5 + 1;

        // two finished minutes inside the running five-minute bar, as the quote connection posts them
        for (float c : new float[]{close + 10, close + 20}) {
            // index++ makes the second push the following minute.
            EventBus.getDefault().post(minutePush(code, index++, c));
            // Waits until the running bar's close follows the pushed minute.
            await(() -> bars(kline).get(0).klineData.getClose() == c);
            List<KLineInnerDataStruct> now = bars(kline);
            // The view's EMA5 for the running bar must equal a full recomputation on fresh structs
            // over the same bars, within 1e-3.
            List<KLineInnerDataStruct> copy = fresh(now);
            MathUtil.calculateEMA(copy, 5, 10, 20, 40, 60);
            assertEquals(copy.get(0).emaData.emas[0], now.get(0).emaData.emas[0], 1e-3);
        }
    }

    @Test
    public void aPushedPriceMovesTheRunningBarOfTheDayAndTheWeekChart() throws Exception {
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(2);
        PrivateSettingManager.getInstance().setCurrentSelectedKLineType(KLineType.KLineType_1Minute);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        String code = code(detail);
        QuoteKLineView kline = detail.findViewById(R.id.detail_kline_1);
        for (KLineType type : new KLineType[]{KLineType.KLineType_1Day, KLineType.KLineType_1Week}) {
            click(detail.findViewById(R.id.period_select));
            detail.findViewById(type == KLineType.KLineType_1Day ? R.id.time_day : R.id.time_week).performClick();
            await(() -> field(kline, "kLineType") == type && !bars(kline).isEmpty());
            // The bar close is a float, so moved is cast to float and compared exactly below.
            float moved = (float) (market.quote(code).lastPrice + 3 * market.instrument(code).priceTick);
            market.setLastPrice(code, moved);
            // the chart asks for its running bar 1 s after it loaded and then every 10 s
            for (long end = System.currentTimeMillis() + 25000; System.currentTimeMillis() < end
                    && bars(kline).get(0).klineData.getClose() != moved; ) {
                pause(100);
            }
            // A zero tolerance requires the close to be exactly the pushed float.
            assertEquals(moved, bars(kline).get(0).klineData.getClose(), 0);
        }
    }

    @Test
    public void aTapOnTheKLineChartBeforeItsFirstFrameChangesNothing() throws Exception {
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(2);
        PrivateSettingManager.getInstance().setUpperDisplayMode(QuoteKLineView.UpperDisplayMode.UpperDisplayMode_KLine);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        QuoteKLineView kline = detail.findViewById(R.id.detail_kline_1);
        long t = SystemClock.uptimeMillis();
        // No frame has been drawn, so the area rects are not set and the tap at the centre must
        // leave the upper mode as it was.
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, kline.getWidth() / 2f, kline.getHeight() / 2f, 0));
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, kline.getWidth() / 2f, kline.getHeight() / 2f, 0));
        await(() -> true);
        assertEquals(QuoteKLineView.UpperDisplayMode.UpperDisplayMode_KLine, kline.getUpperDisplayMode());
    }

    @Test
    public void minutesPushedWhileTheTimeShareReloadsJoinItNewestFirst() throws Exception {
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(1);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        String code = code(detail);
        QuoteTimelineView timeline = detail.findViewById(R.id.detail_dayline_1);
        await(() -> !((List<?>) field(timeline, "timeSharingData")).isEmpty());

        // a reload, as on reconnecting: the view waits for the time share and keeps the minutes pushed meanwhile
        timeline.setInstrumentQuoteInit((InstrumentQuoteModel) field(timeline, "latestQuoteModel"));
        // Indexes 1 and 2 carry endTime 901 and 902.
        EventBus.getDefault().post(minutePush(code, 1, 100));
        EventBus.getDefault().post(minutePush(code, 2, 101));
        TimeShareModel first = new TimeShareModel();
        first.setDate(20260105);
        first.setTime(900);
        first.setLastPrice(99);
        first.setSettlementPrice(99);
        // The reloaded time share holds only 900; the held minutes join it, and the list reads
        // newest first as 902, 901, 900.
        timeline.setInstrumentTimeSharingInit(new ArrayList<>(Collections.singletonList(first)), 20260105);

        List<Integer> times = new ArrayList<>();
        for (Object m : (List<?>) field(timeline, "timeSharingData")) {
            times.add(((TimeShareModel) m).getTime());
        }
        assertEquals(java.util.Arrays.asList(902, 901, 900), times);
    }

    @Test
    public void theTitleBarButtonsReachTheirHandlers() throws Exception {
        // Item 0 opens on the tab that shows the title-bar trade buttons.
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(0);
        QuoteDetailMainActivity detail = openFromQuoteRow();

        click(detail.findViewById(R.id.system_setting));
        assertEquals(SystemSettingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.instrument_select));
        // instrument_select starts the search for a result with request code 39000; a later test
        // returns the pick through it.
        assertEquals(39000, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        click(detail.findViewById(R.id.fast_order));
        assertEquals(TradeLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(detail.findViewById(R.id.tv_trade));
        assertEquals(100, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        click(detail.findViewById(R.id.settlement_info));
        // With no trade login, these account buttons only show toasts and start nothing.
        assertEquals("目前尚未登录，请先登录", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.refresh_account));
        assertEquals("交易连接已断开，请重新登录", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.baogao_account));
        assertEquals("暂无此报告，请联系管理员", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.condition_order));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.account_exit));
        assertEquals("您已经退出登录或正在重新登录", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.return_back));
        // return_back finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theSearchPickedFromTheTitleSwitchesTheScreenToThatInstrument() throws Exception {
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(0);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        String from = code(detail);
        // The target is whichever of the cu and au main contracts is not already shown, so the
        // switch is visible.
        String to = market.mainInstrumentId("cu").equals(from) ? market.mainInstrumentId("au") : market.mainInstrumentId("cu");

        click(detail.findViewById(R.id.instrument_select));
        Intent searchIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity search = show(SearchOutlineActivity.class, searchIntent);
        ((EditText) search.findViewById(R.id.search_input)).setText(to);
        ListView results = search.findViewById(R.id.search_outline_listview);
        results.performItemClick(null, 0, 0);
        // The search result is handed to the detail screen by hand, together with the intent that
        // started the search, so the detail's result handler runs.
        shadowOf(detail).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        String title = InstrumentManager.getInstance().getInstrumentByCode(to).getInstrumentName() + "(" + to.toUpperCase() + ")";
        await(() -> title.equals(text(detail, R.id.instrument_name)));
        TextView last = detail.findViewById(R.id.detail_position_1).findViewById(R.id.last_price);
        // After the switch, the position tab's last price follows the new instrument, both its
        // first value and a later push.
        await(() -> price(last) == market.quote(to).lastPrice);
        double moved = market.quote(to).lastPrice - 2 * market.instrument(to).priceTick;
        market.setLastPrice(to, moved);
        await(() -> price(last) == moved);
    }

    @Test
    public void theLastTabAndPeriodAreRestoredAtTheNextStart() throws Exception {
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(2);
        QuoteDetailMainActivity detail = openFromQuoteRow();
        click(detail.findViewById(R.id.period_select));
        detail.findViewById(R.id.time_15m).performClick();
        click(detail.findViewById(R.id.tv_news));

        // initAllData reloads the saved settings as the next start would, so the new screen reads
        // what the first one saved.
        PrivateSettingManager.getInstance().initAllData();   // what the next start reads
        // The new screen is opened with the old screen's intent, so the same instrument is shown.
        QuoteDetailMainActivity next = show(QuoteDetailMainActivity.class, detail.getIntent());
        assertEquals(View.VISIBLE, next.findViewById(R.id.detail_news_1).getVisibility());
        assertEquals("新闻", text(next, R.id.graph_type));
        click(next.findViewById(R.id.tv_kline));
        // The K-line tab comes back with the 15-minute period picked before.
        assertEquals("15分钟线", text(next, R.id.graph_type));
    }

    // ------------------------------------------------------------------ helpers

    /** the first row of the main screen's list opens the detail screen, shown once its tabs are laid out */
    private QuoteDetailMainActivity openFromQuoteRow() throws Exception {
        ListView list = visibleList();
        // The list fills after launch, so the first row is clicked only once it exists.
        await(() -> list.getCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        QuoteDetailMainActivity detail = show(QuoteDetailMainActivity.class, shadowOf(main).getNextStartedActivity());
        // The screen counts as ready once either view is visible; which one appears depends on the
        // preset tab.
        await(() -> detail.findViewById(R.id.fast_order).getVisibility() == View.VISIBLE
                || detail.findViewById(R.id.detail_trade_1).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static String code(QuoteDetailMainActivity detail) {
        // The instrument code travels in the intent under this extra key.
        return detail.getIntent().getStringExtra("QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE");
    }

    @SuppressWarnings("unchecked")
    private static List<KLineInnerDataStruct> bars(QuoteKLineView kline) {
        // Reflection on the private list, which runs newest first.
        return (List<KLineInnerDataStruct>) field(kline, "kLineDataList");
    }

    /** draws the chart as a frame would, returning the text it drew */
    private static List<String> draw(View view) {
        List<String> texts = new ArrayList<>();
        // The bitmap takes the view's size, so the view must already be laid out. Only text drawn
        // through this drawText overload is collected.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    private static void tap(QuoteKLineView kline, String area) throws Exception {
        // The area rect is read by name from the view, and the tap lands on its centre.
        android.graphics.Rect r = (android.graphics.Rect) field(kline, area);
        long t = SystemClock.uptimeMillis();
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        await(() -> true);
    }

    private static List<KLineInnerDataStruct> servedDayBars(Activity a, String code) throws Exception {
        JsonQuoteDayKLineMessage[] reply = new JsonQuoteDayKLineMessage[1];
        // The reply arrives through the callback, so the method waits until reply[0] is set.
        FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(a, Collections.singletonList(code), null, 200, m -> reply[0] = m);
        await(() -> reply[0] != null);
        List<KLineInnerDataStruct> bars = new ArrayList<>();
        for (InstrumentMinuteKLineModel m : reply[0].getKLineList()) {
            KLineInnerDataStruct s = new KLineInnerDataStruct();
            s.klineData = m;
            bars.add(s);
        }
        // The bars go through fresh so each one carries empty indicator structs, ready for
        // MathUtil.
        return fresh(bars);
    }

    /** the bars with new indicator structs, as the view makes them for bars it has not computed */
    private static List<KLineInnerDataStruct> fresh(List<KLineInnerDataStruct> bars) {
        List<KLineInnerDataStruct> copy = new ArrayList<>();
        for (KLineInnerDataStruct b : bars) {
            KLineInnerDataStruct s = new KLineInnerDataStruct();
            // klineData is shared, but the indicator structs are new, so recomputing never changes
            // the view's own bars.
            s.klineData = b.klineData;
            s.emaData = new QuoteKLineView.EmaDataStruct();
            s.vrData = new QuoteKLineView.VRDataStruct();
            s.kdjData = new QuoteKLineView.KDJDataStruct();
            copy.add(s);
        }
        return copy;
    }

    /** a finished one-minute bar as the quote connection decodes it (push 0x33) */
    private static JsonPushInstrumentKLineMessage minutePush(String code, int index, float close) throws Exception {
        // minute and minuteDataIndex both take index, endTime is 900 + index, and open, high, low,
        // close and settlement all equal close.
        JSONObject bar = new JSONObject().put("kLineType", 1).put("customValue", 0).put("year", 2026).put("month", 1)
                .put("day", 5).put("hour", 9).put("minute", index).put("second", 0).put("minuteDataIndex", index)
                .put("tradingDay", 20260105).put("open", close).put("high", close).put("low", close).put("close", close)
                .put("settlement", close).put("volume", 1).put("turnover", close).put("oi", 1.0)
                .put("endDate", 20260105).put("endTime", 900 + index);
        JSONObject data = new JSONObject().put("instrumentID", code).put("type", "1")
                .put("klines", new JSONObject().put("1", new org.json.JSONArray().put(bar)));
        JsonPushInstrumentKLineMessage m = new JsonPushInstrumentKLineMessage(0);
        // The message is decoded through decodeResponse from the same JSON shape the connection
        // reads, with opCode 51.
        m.decodeResponse(new JSONObject().put("opCode", 51).put("versionRet", 1).put("result", 0).put("message", "")
                .put("c", 0).put("data", data));
        return m;
    }
}
