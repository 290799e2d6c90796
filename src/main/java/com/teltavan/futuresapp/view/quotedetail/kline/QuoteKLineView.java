package com.teltavan.futuresapp.view.quotedetail.kline;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.BolingerDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.CCLDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.CJLDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.DMIDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.EMADrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.KDJDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.KLineDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.MACDDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.MADrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.OBVDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.RSIDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.SMADrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.VRDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.WRDrawer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;
import org.json.JSONException;

/**
 * K-line quote view with upper, middle and lower indicator areas. It handles
 * display mode selection, colour handling, scrolling and the loading of further
 * K-line data when the user scrolls past the loaded range.
 */
public class QuoteKLineView extends QuoteDetailBaseView {

    /**
     * The int codes of each display-mode enum are fixed and map back through valueOf, which
     * returns null for any unknown code. Callers must handle that null.
     */
    public enum UpperDisplayMode {
        UpperDisplayMode_KLine(1),
        UpperDisplayMode_MA(2),
        UpperDisplayMode_EMA(3),
        UpperDisplayMode_Bollinger(4),
        UpperDisplayMode_SMA(5);

        private int value = 0;
        UpperDisplayMode(int value) { this.value = value; }

        public int value() { return this.value; }

        public static UpperDisplayMode valueOf(int value) {
            switch (value) {
                case 1: return UpperDisplayMode_KLine;
                case 2: return UpperDisplayMode_MA;
                case 3: return UpperDisplayMode_EMA;
                case 4: return UpperDisplayMode_Bollinger;
                case 5: return UpperDisplayMode_SMA;
                default: return null;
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
        LowerDisplayMode(int value) { this.value = value; }

        public int value() { return this.value; }

        public static LowerDisplayMode valueOf(int value) {
            switch (value) {
                case 1: return LowerDisplayMode_MACD;
                case 2: return LowerDisplayMode_KDJ;
                case 3: return LowerDisplayMode_RSI;
                case 4: return LowerDisplayMode_WR;
                case 5: return LowerDisplayMode_DMI;
                default: return null;
            }
        }
    }

    public enum MiddleDisplayMode {
        MiddleDisplayMode_CJL(1),
        MiddleDisplayMode_VR(2),
        MiddleDisplayMode_OBV(3);

        private int value = 0;
        MiddleDisplayMode(int value) { this.value = value; }

        public int value() { return this.value; }

        public static MiddleDisplayMode valueOf(int value) {
            switch (value) {
                case 1: return MiddleDisplayMode_CJL;
                case 2: return MiddleDisplayMode_VR;
                case 3: return MiddleDisplayMode_OBV;
                default: return null;
            }
        }
    }

    /**
     * The defaults are MA on top, CJL in the middle and MACD at the bottom until a setter changes
     * them. The setters only store the mode and do not redraw.
     */
    private UpperDisplayMode upperDisplayMode = UpperDisplayMode.UpperDisplayMode_MA;

    private LowerDisplayMode lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_MACD;

    private MiddleDisplayMode middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_CJL;

    private enum SelectionMode {
        ViewMode_NoSelection,
        ViewMode_Selection,
        ViewMode_Moving
    }

    private SelectionMode selectionMode = SelectionMode.ViewMode_NoSelection;

    private enum QuoteKLineViewStatus {
        QuoteKLineViewStatus_Init,
        QuoteKLineViewStatus_WaitForKLineData,
        QuoteKLineViewStatus_Normal
    };

    private QuoteKLineViewStatus viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Init;

    private static final Logger LOGGER = Logger.getLogger("QuoteKLineView");

    /**
     * Marks that no bar is selected and no crosshair line is shown.
     */
    private static final int INVALID_VALUE_COMMON = -1;
    private static final String NO_DATA_SYMBOL = "－－";

    private static final int FONT_SIZE_X_LABEL = 16;

    private static final int FONT_SIZE_Y_LABEL = 14;

    private static final float GRAPH_FRAME_SELECTION_FRAME_WIDTH = 0.5F;

    private Context context;

    private GestureDetector gestureDetector;

    private Scroller viewScroller;

    private int currentDisplace = 0;

    private boolean isEnd = false;

    /**
     * The minimum fling speed is twice the screen width in pixels per second, so only a fast swipe
     * starts inertial scrolling.
     */
    private int FLING_MIN_VELOCITY;

    private int axisFontHeight = 0;

    private int leftCountMax;

    private int rightCountMax;

    /**
     * kLineDataList is the list that the scroll clamp in computeScroll measures against.
     */
    private List<KLineInnerDataStruct> kLineDataList = new ArrayList<>();

    private List<KLineInnerDataStruct> completeKLineDataList = new ArrayList<>();

    private KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();

    private KLineInnerDataStruct partialkline = new KLineInnerDataStruct();

    private KLineType kLineType = KLineType.KLineType_1Minute;

    private ProductModel productModel = null;

    private boolean isCombinationInstrument = false;

    private boolean isFetchingKLine = false;

    private Timer dayKLineTimer;

    private TimerTask dayKLineTimerTask;

    private int currentSelectedIndex = INVALID_VALUE_COMMON;
    private int judgeLongPressCookie;
    private float currentPressXPos;
    private float currentPressYPos;
    private long currentPressdownTimestamp;
    private float currentYLinePosition = INVALID_VALUE_COMMON;
    private float pressDownXPos;
    private float pressDownYPos;
    private float basePositionX;
    private float currKLineWidth;
    /**
     * Holds -1.0 while no two-finger press is in progress.
     */
    private double twoPointPressStartLength = -1.0;
    private boolean needInitDrawer = true;
    private InstrumentModel instrumentInfo;
    private InstrumentQuoteModel latestQuoteModel;

    private Rect graphBoundary;
    private Rect upperArea;
    private Rect middleArea;
    private Rect lowerArea;

    private int graphAxisColor;
    private int graphBlackColor;
    private int graphGrayColor;
    private int graphGreenColor;
    private int graphRedColor;
    private int graphSelectionTextBackgroundColor;
    private int grayColor;
    private int selectedKLineTopSymbolColor;

    private KLineDrawer klineDrawer;
    private MADrawer maDrawer;
    private EMADrawer emaDrawer;
    private BolingerDrawer bolingerDrawer;
    private SMADrawer smaDrawer;
    private CJLDrawer cjlDrawer;
    private CCLDrawer cclDrawer;
    private VRDrawer vrDrawer;
    private OBVDrawer obvDrawer;
    private MACDDrawer macdDrawer;
    private KDJDrawer kdjDrawer;
    private RSIDrawer rsiDrawer;
    private WRDrawer wrDrawer;
    private DMIDrawer dmiDrawer;

    @BindView(R.id.common_quote_layout)
    LinearLayout commonQuoteLayout;
    @BindView(R.id.kline_left_layout)
    LinearLayout klineLeftLayout;
    @BindView(R.id.kline_placehold)
    View klinePlacehold;
    @BindView(R.id.latest_price)
    TextView latestPriceView;
    @BindView(R.id.latest_price_delta)
    TextView latestPriceDeltaView;
    @BindView(R.id.right_first_layout)
    LinearLayout rightFirstLayout;
    @BindView(R.id.right_middle_layout)
    LinearLayout rightMiddleLayout;
    @BindView(R.id.right_bottom_layout)
    LinearLayout rightBottomLayout;
    @BindView(R.id.first_outline)
    LinearLayout firstOutline;
    @BindView(R.id.second_outline)
    LinearLayout secondOutline;
    @BindView(R.id.sell1_label)
    TextView sell1Label;
    @BindView(R.id.sell1_price)
    TextView sell1Price;
    @BindView(R.id.sell1_volumn)
    TextView sell1Volumn;
    @BindView(R.id.sell_indicator_bar)
    View sellIndicatorBar;
    @BindView(R.id.buy1_label)
    TextView buy1Label;
    @BindView(R.id.buy1_price)
    TextView buy1Price;
    @BindView(R.id.buy1_volumn)
    TextView buy1Volumn;
    @BindView(R.id.buy_indicator_bar)
    View buyIndicatorBar;
    @BindView(R.id.open_interest_label)
    TextView openInterestLabel;
    @BindView(R.id.open_interest)
    TextView openInterestView;
    @BindView(R.id.open_interest_delta)
    TextView openInterestDeltaView;
    @BindColor(R.color.fqt_common_plus)
    int plusColor;
    @BindColor(R.color.fqt_common_minus)
    int minusColor;

    public UpperDisplayMode getUpperDisplayMode() { return upperDisplayMode; }
    public void setUpperDisplayMode(UpperDisplayMode mode) { upperDisplayMode = mode; }

    public LowerDisplayMode getLowerDisplayMode() { return lowerDisplayMode; }
    public void setLowerDisplayMode(LowerDisplayMode mode) { lowerDisplayMode = mode; }

    public MiddleDisplayMode getMiddleDisplayMode() { return middleDisplayMode; }
    public void setMiddleDisplayMode(MiddleDisplayMode mode) { middleDisplayMode = mode; }

    /**
     * Registers with the event bus so quote updates reach this view. Every call must be matched by
     * endUpdate, or the bus keeps a reference to the view.
     */
    @Override
    public void startUpdate() {
        EventBusWrapper.register(this);
    }

    @Override
    public void endUpdate() {
        EventBusWrapper.unregister(this);
    }

    /**
     * Uses the style held by DisplayStyleManager, not the style argument, so colours always follow
     * the global setting.
     */
    @Override
    public void setDisplayStyle(DisplayStyle style) {
        prepareAllColor(DisplayStyleManager.getInstance().getDisplayStyle());
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    public QuoteKLineView(Context context) {
        super(context);
        init(context);
    }

    public QuoteKLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    private void init(Context context) {
        this.context = context;

        viewScroller = new Scroller(context);
        // Read once at construction; a later change of screen width does not update it.
        FLING_MIN_VELOCITY = ScreenUtils.getScreenWidth() * 2;

        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            // Returning true consumes scroll events, but no scrolling is done here.
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                // The sign of the velocity picks the direction and is kept in the distance passed
                // on, so both branches share the same code.
                if (Math.abs(v) > FLING_MIN_VELOCITY && v < 0) {// 惯性移动到右侧
                    int distance = getScrollDistance((int) v);
                    smoothScrollBy(distance);
                } else if (Math.abs(v) > FLING_MIN_VELOCITY && v > 0) {// 惯性移动到左侧
                    int distance = getScrollDistance((int) v);
                    smoothScrollBy(distance);
                }
                return true;
            }
        });
    }

    /**
     * Divides the fling speed by the screen width. With a 1080 px screen, a fling of -4320 px/s
     * gives -4, and any fling above the threshold gives a magnitude of at least 2.
     */
    private int getScrollDistance(int velocity) {
        return velocity / ScreenUtils.getScreenWidth();
    }

    private void resetAllUIColors(DisplayStyle style){
        int backgroudColor;
        int layoutColor;
        int sellBuyColor;
        int titleColor;
        int separatorColor;

        if(style==DisplayStyle.DisplayStyle_Light){
            backgroudColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_kline_background_light);
            layoutColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_kline_background_light);
            sellBuyColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_kline_common_text_color_light);
            titleColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_kline_title_text_color_light);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_separator_light);

        }else{
            backgroudColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_kline_background_dark);
            layoutColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_kline_background_dark);
            sellBuyColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_kline_common_text_color_dark);
            titleColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_kline_title_text_color_dark);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_separator_dark);

        }

        // The outer layout takes the separator colour, so the gaps between the inner panels show
        // as separator lines.
        commonQuoteLayout.setBackgroundColor(separatorColor);
        setBackgroundColor(backgroudColor);
        //把背景设置上
        klineLeftLayout.setBackgroundColor(layoutColor);

        rightFirstLayout.setBackgroundColor(layoutColor);
        sell1Label.setTextColor(titleColor);
        sell1Volumn.setTextColor(sellBuyColor);

        rightMiddleLayout.setBackgroundColor(layoutColor);
        buy1Label.setTextColor(titleColor);
        buy1Volumn.setTextColor(sellBuyColor);

        rightBottomLayout.setBackgroundColor(layoutColor);
        openInterestLabel.setTextColor(titleColor);
        openInterestDeltaView.setTextColor(sellBuyColor);

        // In the light style the outline colour is set to 0, which is fully transparent. In the
        // dark style drawable borders are set instead.
        if(style == DisplayStyle.DisplayStyle_Light){
            //浅色风格 把几个框变成无色
            firstOutline.setBackgroundColor(0);
            secondOutline.setBackgroundColor(0);
        }else{
            //深色风格 给几个框设置边框背景
            firstOutline.setBackground(getResources().getDrawable(R.drawable.fqt_quote_sell_volumn_background));
            secondOutline.setBackground(getResources().getDrawable(R.drawable.fqt_quote_buy_volumn_background));
        }

    }

    @Override
    public void computeScroll() {
        // Only acts while a fling animation is still running; once the scroller has finished,
        // nothing is recomputed or redrawn here.
        if (viewScroller.computeScrollOffset() && !viewScroller.isFinished()) {

            currentDisplace = viewScroller.getCurrX();
            // Clamps the window so its right edge never passes the last loaded bar: with 500 bars,
            // leftCountMax 40 and rightCountMax 20, currentDisplace stops at 440.
            if (currentDisplace + leftCountMax + rightCountMax >= kLineDataList.size()) {
                currentDisplace = kLineDataList.size() - leftCountMax - rightCountMax;
                // With fewer bars loaded than fit in both halves of the window, the difference is
                // negative, so the start is held at 0 instead.
                if (currentDisplace < 0) {
                    currentDisplace = 0;
                }

                // The fling is stopped at the clamp so later frames do not keep returning an
                // offset past the data and repeat this branch.
                if (!viewScroller.isFinished()) {
                    viewScroller.abortAnimation();
                }

                // 滑到已加载数据的尽头时，向服务器请求更多K线数据
                if (!isEnd && !isFetchingKLine) {

                    // The flag is set inside the lock, so two frames that both find
                    // isFetchingKLine false still enter one at a time before the request is sent.
                    synchronized (this) {

                        // Stays true until a callback decodes a reply, so further frames that
                        // reach the end send no duplicate requests. If decoding fails the flag is
                        // never cleared, and no further data is fetched from this path.
                        isFetchingKLine = true;

                        FutureQuoteHttpConnect.KLineCallBack callBack = new FutureQuoteHttpConnect.KLineCallBack() {
                            @Override
                            public void callback(JsonQuoteMinuteKLineMessage quoteMinuteKLineMessage) {
                                if (quoteMinuteKLineMessage.isDecodeSucceeded()) {
                                    List<InstrumentMinuteKLineModel> kLineList = quoteMinuteKLineMessage.getKLineList();
                                    // A page shorter than the 300 bars requested means the server
                                    // has no older data, so isEnd stops later scrolls from asking
                                    // again. A full page leaves isEnd false, so the next scroll to
                                    // the end fetches once more.
                                    if (kLineList.size() < 300) {
                                        setEnd(true);
                                    } else {
                                        setEnd(false);
                                    }
                                    // An empty page only updates isEnd; the existing list is left
                                    // as it is.
                                    if (kLineList.size() > 0) {
                                        setkLineDataList(quoteMinuteKLineMessage);
                                    }
                                    isFetchingKLine = false;
                                }
                            }
                        };
                        // Replies for instruments that SymbolUtil marks with
                        // distinguishInstrumentIsWp arrive in their own message type. Here the
                        // reply is rebuilt as a JsonQuoteMinuteKLineMessage so that
                        // setkLineDataList handles both sources the same way.
                        OuterFutureQuoteHttpConnect.outerKLineCallBack outerCallBack = new OuterFutureQuoteHttpConnect.outerKLineCallBack() {
                            @Override
                            public void callback(JsonOuterQuoteMinuteKLineMessage outerQuoteMinuteKLineMessage) {
                                if (outerQuoteMinuteKLineMessage.isDecodeSucceeded()) {
                                    List<InstrumentMinuteKLineModel> kLineList = outerQuoteMinuteKLineMessage.getKLineList();
                                    if (kLineList.size() < 300) {
                                        setEnd(true);
                                    } else {
                                        setEnd(false);
                                    }
                                    if (kLineList.size() > 0) {
                                        List<InstrumentInfoModel> instrumentInfoList = outerQuoteMinuteKLineMessage.getInstrumentInfoList();
                                        // The instrument IDs from the reply are collected so the
                                        // rebuilt message carries the same instruments as the
                                        // server response.
                                        List<String> instrumentCodeList = new ArrayList<>();
                                        for (InstrumentInfoModel infoModel : instrumentInfoList) {
                                            instrumentCodeList.add(infoModel.getInstrumentID());
                                        }
                                        JsonQuoteMinuteKLineMessage converMessage = new JsonQuoteMinuteKLineMessage(outerQuoteMinuteKLineMessage.getSession(), instrumentCodeList, outerQuoteMinuteKLineMessage.getTimestamp(), outerQuoteMinuteKLineMessage.getMinuteUnit(), outerQuoteMinuteKLineMessage.getCount());
                                        // The K-line list and the partial bar are copied over
                                        // separately, since the constructor above takes only the
                                        // header fields.
                                        converMessage.setKLineList(outerQuoteMinuteKLineMessage.getKLineList());
                                        converMessage.setPartialklineModel(outerQuoteMinuteKLineMessage.getPartialklineModel());
                                        setkLineDataList(converMessage);
                                    }
                                    isFetchingKLine = false;
                                }
                            }
                        };

                        // Day and longer periods use a separate request and message type, but the
                        // same page size of 300 and the same isEnd rule apply.
                        FutureQuoteHttpConnect.DayKLineCallBack dayKLineCallBack = new FutureQuoteHttpConnect.DayKLineCallBack() {
                            @Override
                            public void callback(JsonQuoteDayKLineMessage quoteDayKLineMessage) {
                                if (quoteDayKLineMessage.isDecodeSucceeded()) {
                                    List<InstrumentMinuteKLineModel> kLineList = quoteDayKLineMessage.getKLineList();
                                    if (kLineList.size() < 300) {
                                        setEnd(true);
                                    } else {
                                        setEnd(false);
                                    }
                                    if (kLineList.size() > 0) {
                                        setkLineDataList(quoteDayKLineMessage);
                                    }
                                    isFetchingKLine = false;
                                }
                            }
                        };

                        List<String> instrumentList = new ArrayList<>();
                        instrumentList.add(instrumentInfo.getInstrumentCode());

                        // Every request passes 1 as the begin timestamp, regardless of how much
                        // data is already loaded.
                        Long begin_minute_unix_timestamp = new Long(1L);

                        try {
                            // kLineType values from 1 to 60 take the minute request; any other
                            // value takes the day request.
                            if (kLineType.value() > 0 && kLineType.value() <= 60) {
                                if(SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())){
                                    List<InstrumentInfoModel> instrumentCodes = new ArrayList<>();

                                    // For these instruments the code is converted through
                                    // SymbolUtil.combinedOuter before the request is sent.
                                    instrumentCodes.add(SymbolUtil.combinedOuter(instrumentInfo.getInstrumentCode()));
                                    OuterFutureQuoteHttpConnect.getOuterQuoteKLineMessage(getContext(), instrumentCodes, begin_minute_unix_timestamp, kLineType, 300, outerCallBack);
                                }else{
                                    FutureQuoteHttpConnect.JsonQuoteKLineMessage(getContext(), instrumentList, begin_minute_unix_timestamp, kLineType, 300, callBack);
                                }
                            } else {
                                FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(getContext(), instrumentList, begin_minute_unix_timestamp, 300, dayKLineCallBack);
                            }
                        } catch (JSONException e) {
                            // A JSONException from building the request is rethrown unchecked,
                            // because computeScroll cannot declare checked exceptions.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            // Runs on every frame the scroller is still animating, whether or not the offset was
            // clamped, so the drawers work from the current currentDisplace.
            updateCalculations();
            postInvalidate();
        }
    }

}
