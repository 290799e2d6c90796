/*
 * Draws an intraday minute chart for one instrument: a price line with its running volume-weighted
 * average, volume bars and an open-interest line, beside a panel of bound text views for best bid
 * and ask, last price and open interest. Callers set the instrument first, then reset with a quote
 * snapshot, which puts the view in a waiting state where pushed one-minute bars are buffered. They
 * then hand over the history, which merges that buffer and switches to normal state. EventBus
 * handlers, registered between startUpdate and endUpdate, feed quotes, bars, partial bars and
 * clear events on the main thread. Each draw fills missing minutes per trading session, and a long
 * press opens a crosshair that follows dragging.
 */
package com.teltavan.futuresapp.view.quotedetail.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentPartialKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentStatusMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.outer.JsonOuterPushInstrumentStatusMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.QuoteDetailChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.quote.PushInstrumentMinuteKLineModel;
import com.teltavan.futuresapp.model.quote.TimeShareModel;
import com.teltavan.futuresapp.model.trade.TradeMarginRateModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.NumberUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.util.TimeDateUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自绘分时图组件
 */

public class QuoteTimelineView extends QuoteDetailBaseView {

    /**
     * Kept only so prepareAllColor can resolve color resources; the constructors set it before
     * onFinishInflate runs.
     */
    private Context context;
    //----------------Constants----------------

    // 座标轴字体大小
    private static final int FONT_SIZE_X_LABEL = 16;
    /**
     * Sizes are in dp and pass through SizeUtils.dp2px at each use; this one serves the price and
     * percent axis labels and every row of the crosshair info box.
     */
    private static final int FONT_SIZE_Y_LABEL = 14;
    /**
     * Text size of the caption drawn along an open-position cost line in drawTimelineGraph.
     */
    private static final int FONT_SIZE_CCL_DESC = 15;

    // 图框线宽 dp
    final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    /**
     * Line widths are in dp and are converted with SizeUtils.dp2px where they are drawn, so they
     * keep the same visual thickness on every screen density.
     */
    final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;
    final float GRAPH_FRAME_CURVE_WIDTH = 0.6f;
    final float GRAPH_FRAME_SELECTION_LINE_WIDTH = 0.8f;
    final float GRAPH_FRAME_SELECTION_FRAME_WIDTH = 0.5f;

    // 无数据时显示的标志
    private static final String NO_DATA_SYMBOL = "－－";

    private static final Logger LOGGER = Logger.getLogger("QuoteTimelineView");

    //-----------------------------------------------------------
    // 视图状态
    //-----------------------------------------------------------

    private enum TimelineViewStatus {
        /**
         * Set by setInstrumentInfo. In this state a complete-bar push matches neither branch of
         * onQuotePushKLineMessage and is dropped, and partial bars are ignored.
         */
        TimelineViewStatus_Init,                        // 初始化状态
        /**
         * Entered by setInstrumentQuoteInit; one-minute bar pushes are stored in
         * temporarySharingData instead of the history until setInstrumentTimeSharingInit runs.
         */
        TimelineViewStatus_WaitForTimelineData,      // 已经收到报价推送，等待接收分时数据
        /**
         * Entered only by setInstrumentTimeSharingInit; only here do pushed bars join
         * timeSharingData and partial bars get accepted.
         */
        TimelineViewStatus_Normal,                  // 接收分时推送状态
    }

    //-----------------------------------------------------------
    //    选择模式
    //-----------------------------------------------------------
    private enum SelectionMode {
        /**
         * The mode changes only inside onTouchEvent: a press held still for 500 ms enters
         * Selection, and a tap shorter than 500 ms while in Selection returns here.
         */
        ViewMode_NoSelection,       // 无选择模式
        ViewMode_Selection          // 选择模式
    }


    private DisplayStyle currentDisplayStyle;

    private TimelineViewStatus viewStatus = TimelineViewStatus.TimelineViewStatus_Init;

    //======================图形显示属性=========================

    // 图形显示范围(保留周围空白，因此并不一定是整个控件的范围)
    private Rect graphBoundary = null;

    //============================================================
    // 字体高度
    //============================================================

    private int axisFontHeight;

    //============================================================
    // 交互属性
    //============================================================
    // 十字线选择模式
    private SelectionMode selectionMode = SelectionMode.ViewMode_NoSelection;


    /**
     * Every push handler compares against this instrument's code, so setInstrumentInfo must run
     * before startUpdate lets events in.
     */
    private InstrumentModel instrumentInfo;
    /**
     * Supplies decimal places, price step and the trading session list. While it is null,
     * drawDaylineChart draws nothing and refreshQuoteInfomation leaves the single-instrument
     * fields unchanged.
     */
    private ProductModel productModel = null;

    /**
     * Chooses the price validator in isValidPrice, hides the volume and open-interest graph, and
     * makes every plotted average equal the last price.
     */
    private boolean isCombinationInstrument = false;

    /**
     * Neutral text color filled in by prepareAllColor: white under the dark style, gray under the
     * light one; used for dashes and uncolored numbers.
     */
    private int grayColor;


    //============================================================
    // 报价数据
    //============================================================
    private InstrumentQuoteModel latestQuoteModel;                      // 最新的报价信息

    //============================================================
    // 分时数据
    //============================================================
    private List<TimeShareModel> timeSharingData = new ArrayList<TimeShareModel>();           // 分时数据（倒序，最新的在前）
    /**
     * The still-forming current minute, kept apart from the complete bars. prepareTimelineCurve
     * puts it in front of the history only for drawing, and it is set back to null as soon as a
     * complete bar is accepted.
     */
    private TimeShareModel partialTimeSharingData;
    /**
     * Filled at index 0 by onQuotePushKLineMessage, so it is also newest-first;
     * setInstrumentTimeSharingInit merges it into the history and empties it.
     */
    private final List<TimeShareModel> temporarySharingData = new ArrayList<TimeShareModel>();         // 等待分时数据期间收到的分钟线数据
    /**
     * Partial-bar pushes are accepted only when their trading day equals this value; it is zero
     * until history arrives, so no partial bar matches before then.
     */
    private int timeShareTradingDay = 0;                   // 当前的分时数据线的交易日

    /**
     * One minute count per trading session of productModel, in the same order. It is null until
     * the first draw after setInstrumentInfo computes it.
     */
    private int[] minutesCountPerPeriod;                 // 每个交易时间段内分钟数
    /**
     * Recomputed on every draw as frame width divided by total session minutes; the touch handlers
     * divide by it to map an x position to a minute slot, e.g. 900 px over 225 minutes gives 4 px
     * per minute.
     */
    private float widthPerMinute = -1;                   // 每分钟宽度 =  总长度 / (总分钟数)

    /**
     * Selected slot counted from the oldest, leftmost drawn point, or -1 for none.
     * drawSelectedLine turns it into an index of the newest-first point list as size - 1 -
     * distance.
     */
    private int selectedDistance = -1;


    /**
     * A value of -1 marks that no press is in progress; the press point and the current point
     * together feed isLongPressed when the delayed check fires.
     */
    private float pressDownXPos = -1.0f;       // 用户按下时的X坐标
    private float pressDownYPos = -1.0f;       // 用户按下时的Y坐标
    private float currentPressXPos = -1.0f;    // 用户当前选中的X坐标
    private float currentPressYPos = -1.0f;    // 用户当前选中的Y坐标
    /**
     * Random token of the latest ACTION_DOWN. The delayed long-press check acts only if the token
     * still matches, and ACTION_UP resets it to 0, so a lifted finger never turns into a long
     * press.
     */
    private int judgeLongPressCookie = 0;

    /**
     * Read on ACTION_UP in selection mode: less than 500 ms since the press counts as a tap that
     * leaves the crosshair.
     */
    private long pressDownTimestamp = 0;


    /**
     * The views below are bound by ButterKnife in onFinishInflate and stay null until then, so
     * resetAllUIColors and refreshQuoteInfomation must not run earlier.
     */
    @BindView(R.id.timeline_left_layout)
    LinearLayout timelineLeftLayout;

    @BindView(R.id.timeline_date)
    TextView timelineDateView;

    @BindView(R.id.timeline_time)
    TextView timelineTimeView;

    @BindView(R.id.latest_price)
    TextView latestPriceView;

    @BindView(R.id.latest_price_delta)
    TextView latestPriceDeltaView;

    @BindView(R.id.first_outline)
    LinearLayout firstOutline;

    @BindView(R.id.second_outline)
    LinearLayout secondOutline;

    @BindView(R.id.sell1_price)
    TextView sell1Price;

    @BindView(R.id.sell1_volumn)
    TextView sell1Volumn;

    @BindView(R.id.buy1_price)
    TextView buy1Price;

    @BindView(R.id.buy1_volumn)
    TextView buy1Volumn;

    @BindView(R.id.open_interest)
    TextView openInterestView;

    @BindView(R.id.open_interest_delta)
    TextView openInterestDeltaView;

    /**
     * Its width is set in refreshQuoteInfomation as a fraction of firstOutline's width, according
     * to the ratio of ask volume to bid volume.
     */
    @BindView(R.id.sell_indicator_bar)
    View sellIndicatorBar;

    /**
     * Only its bounds are used: the first onDraw copies them into graphBoundary as the chart area
     * and then hides it.
     */
    @BindView(R.id.dayline_placehold)
    View daylinePlacehold;

    /**
     * Width is a fraction of secondOutline's width, according to the ratio of bid volume to ask
     * volume.
     */
    @BindView(R.id.buy_indicator_bar)
    View buyIndicatorBar;

    @BindView(R.id.buy1_label)
    TextView buy1Label;

    @BindView(R.id.sell1_label)
    TextView sell1Label;

    @BindView(R.id.open_interest_label)
    TextView openInterestLabel;

    @BindView(R.id.common_quote_layout)
    LinearLayout commonQuoteLayout;

    @BindView(R.id.right_first_layout)
    LinearLayout rightFirstLayout;

    @BindView(R.id.right_middle_layout)
    LinearLayout rightMiddleLayout;

    @BindView(R.id.right_bottom_layout)
    LinearLayout rightBottomLayout;

    /**
     * Rising and falling colors, shared by the text panel and the crosshair info box.
     */
    @BindColor(R.color.fqt_common_plus)
    int plusColor;

    @BindColor(R.color.fqt_common_minus)
    int minusColor;

    /**
     * Chart colors filled in by prepareAllColor for the current style; graphBlackColor is the main
     * chart text color and becomes white under the dark style.
     */
    private int graphGrayColor;
    private int graphGreenColor;
    private int graphRedColor;
    private int graphBlackColor;
    private int graphAxisColor;
    private int graphCurveColor;
    private int graphAverageCurveColor;
    private int graphSelectionCurveColor;
    private int graphSelectionTextBackgroundColor;
    private Timer timer;

    // 绘制用的单个分时点
    private static class DrawingPointData {
        /**
         * For filler minutes this is only a flag, -1 for a night-session minute at or after the
         * first session's start hour and otherwise 0; real points carry the bar's own date.
         */
        public int date;             // 当前日期
        public int time;                  // 当前时间
        /**
         * Zero for filler minutes, so they add no volume bar height.
         */
        public int acceptVolumn;             // 成交量
        public int openInterest;             // 持仓量
        public float lastPrice;                // 最新价
        public float settlementPrice;        // 结算价
        /**
         * Copied from the running volume-weighted average; drawDaylineChart replaces it with
         * lastPrice for combination instruments or when it is near zero.
         */
        public float averagePrice;           // 均价
    }

    /**
     * Newest-first point list from the most recent draw. The touch handlers clamp the selection
     * against its size, so it is only available once onDraw has run.
     */
    private List<DrawingPointData> drawingPointDataList;

    // 用来存放当前画分时线图用到的各个参数
    private static class DrawingDataContainer {
        /**
         * Border between the price area above and the volume area below, placed two thirds down
         * the frame by drawTimelineFrame.
         */
        public float graphSeparateY;
        /**
         * Bottom frame line, axisFontHeight above the area bottom so the time labels fit
         * underneath.
         */
        public float graphBottomY;
        /**
         * Top frame line, axisFontHeight below the area top.
         */
        public float graphTopY;
        /**
         * Placed one third down the frame, which is the middle of the price area, so the previous
         * settlement price sits halfway between maxPrice and minPrice.
         */
        public float graphZeroY;                    // 0值轴y坐标，也为价格中轴线位置
        /**
         * Set by drawTimelineGraph to previous settlement plus and minus the visible range;
         * drawSelectedLine maps the crosshair height back to a price with them.
         */
        public float maxPrice;
        public float minPrice;
        /**
         * Set by drawVolumnGraph, with minVolumn fixed at 0, and read by the crosshair when its
         * horizontal line lies in the volume area.
         */
        public float maxVolumn;
        public float minVolumn;
        /**
         * Same array as the minutesCountPerPeriod field; drawTimelineFrame walks it in step with
         * the product's session list.
         */
        public int minutesCountPeriod[];
        public ProductModel productModel;
        public float widthPerMinute;
        /**
         * Sum of all session minute counts; widthPerMinute is the frame width divided by it.
         */
        public int totalMinutes;        // 交易时间内总分钟数
    }


    /**
     * The three standard view constructors only keep the context; colors, bindings and font
     * metrics are set up in onFinishInflate.
     */
    public QuoteTimelineView(Context context) {
        super(context);
        this.context = context;
    }

    public QuoteTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QuoteTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void startUpdate() {
        // Turns on the @Subscribe handlers below; endUpdate must be called to pair with it.
        EventBusWrapper.register(this);
    }

    @Override
    public void endUpdate() {
        EventBusWrapper.unregister(this);
    }

    @Override
    public void setDisplayStyle(DisplayStyle style) {
        // 忽略传入的样式，按当前全局显示样式设置颜色
        prepareAllColor(DisplayStyleManager.getInstance().getDisplayStyle());
        // Bound views change color at once, but the chart colors only show on the next draw, since
        // nothing here requests one.
        this.resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
    }


    /**
     * The light palette is used for DisplayStyle_Light and the dark palette for any other value;
     * main and sub-view backgrounds come from the same color resource.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        int timeLineBackGroundColor;
        int timeLineSubViewBackGroundColor;
        int commonTextColor;
        int titleTextColor;
        int dividerColor;

        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            timeLineBackGroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_background_light);
            timeLineSubViewBackGroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_background_light);
            commonTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_common_text_color_light);
            titleTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_title_text_color_light);
            dividerColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_separator_light);
        } else {
            timeLineBackGroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_background_dark);
            timeLineSubViewBackGroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_background_dark);
            commonTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_common_text_color_dark);
            titleTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_title_text_color_dark);
            dividerColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_timeline_separator_dark);
        }

        this.setBackgroundColor(timeLineBackGroundColor);
        // The quote container is painted with the separator color while its child layouts get the
        // background color.
        commonQuoteLayout.setBackgroundColor(dividerColor);
        timelineLeftLayout.setBackgroundColor(timeLineSubViewBackGroundColor);
        timelineDateView.setTextColor(commonTextColor);
        timelineTimeView.setTextColor(commonTextColor);
        rightFirstLayout.setBackgroundColor(timeLineSubViewBackGroundColor);

        sell1Label.setTextColor(titleTextColor);
        sell1Volumn.setTextColor(commonTextColor);
        rightMiddleLayout.setBackgroundColor(timeLineSubViewBackGroundColor);

        buy1Label.setTextColor(titleTextColor);
        buy1Volumn.setTextColor(commonTextColor);
        rightBottomLayout.setBackgroundColor(timeLineSubViewBackGroundColor);

        openInterestLabel.setTextColor(titleTextColor);
        openInterestDeltaView.setTextColor(commonTextColor);

        // Under the light style the bars have no outline background; under the dark style a
        // drawable sits behind each of them.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            firstOutline.setBackgroundColor(Color.TRANSPARENT);
            secondOutline.setBackgroundColor(Color.TRANSPARENT);
        } else {
            firstOutline.setBackground(this.getResources().getDrawable(R.drawable.fqt_quote_sell_volumn_background));
            secondOutline.setBackground(this.getResources().getDrawable(R.drawable.fqt_quote_buy_volumn_background));
        }
    }

    //==============================================================================
    //      触摸屏事件响应函数
    //==============================================================================
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The masked action drops the pointer index bits, so the comparisons below see plain DOWN,
        // MOVE and UP.
        int eventType = MotionEventCompat.getActionMasked(event);

        if (event.getPointerCount() >= 2) {
            // 多指操作，直接交给父类处理
            return super.onTouchEvent(event);
        }

        // Outside crosshair mode, DOWN arms a delayed long-press check, MOVE only records the
        // finger for that check, and UP disarms it.
        if (selectionMode == SelectionMode.ViewMode_NoSelection) {
            // 不处于被选中状态
            if (eventType == MotionEvent.ACTION_DOWN) {
                // 单点，按下
                this.pressDownXPos = event.getX();
                this.pressDownYPos = event.getY();
                this.currentPressXPos = event.getX();
                this.currentPressYPos = event.getY();
                this.pressDownTimestamp = System.currentTimeMillis();
                // A fresh random token per press lets the delayed check tell whether this same
                // press is still down when it fires.
                final int tempCookie = new Random().nextInt();
                this.judgeLongPressCookie = tempCookie;
                // new Handler() binds to the current thread's looper, the UI thread for touch
                // events; the check runs 500 ms after the press.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tempCookie == QuoteTimelineView.this.judgeLongPressCookie) {
                            // 说明本次触摸未抬起，判定是否为长按操作
                            if (isLongPressed(pressDownXPos, pressDownYPos, currentPressXPos, currentPressYPos)) {
                                // 虽然触屏有一定的移动，但是这一定范围以内都视为有效长按
                                selectionMode = SelectionMode.ViewMode_Selection;

                                //设置当前绘制的标识点下标
                                int tempSelectedIndex = (int) (((pressDownXPos - graphBoundary.left) / widthPerMinute) + 0.5f);
                                // The press x is rounded to the nearest minute slot: 10 px past
                                // the left edge at 4 px per minute gives 10/4 + 0.5 = 3.0, slot 3.
                                // Slots past the last drawn point clamp to the newest point, and
                                // with empty history the previous selection is kept.
                                if (timeSharingData != null && !timeSharingData.isEmpty() && tempSelectedIndex >= drawingPointDataList.size()) {
                                    selectedDistance = drawingPointDataList.size() - 1;
                                } else if (timeSharingData != null && !timeSharingData.isEmpty()) {
                                    selectedDistance = tempSelectedIndex;
                                }
                                // The redraw is posted 100 ms later rather than issued from inside
                                // the delayed callback.
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        invalidate();
                                    }
                                }, 100);
                            }
                        }
                    }
                }, 500);

                // Returning true for DOWN makes Android deliver the following MOVE and UP events
                // of this gesture to this view.
                return true;
            } else if (MotionEvent.ACTION_UP == eventType) {
                // 抬起
                pressDownXPos = -1;
                pressDownYPos = -1;
                // Clearing the token makes any still pending long-press check for this press do
                // nothing.
                judgeLongPressCookie = 0;
            } else if (MotionEvent.ACTION_MOVE == eventType) {
                // Only the position is recorded; isLongPressed compares it with the press point
                // when the delayed check fires.
                this.currentPressXPos = event.getX();
                this.currentPressYPos = event.getY();
            }
            // Events other than DOWN are also passed on to the base class.
            return super.onTouchEvent(event);
        } else if (selectionMode == SelectionMode.ViewMode_Selection) {
            // 处于被选中状态，拖动图线以改变选中
            if (eventType == MotionEvent.ACTION_DOWN) {
                // 单击，按下

                this.pressDownXPos = event.getX();
                // In selection mode DOWN records only the press point and time, not the current
                // position, so the delayed check compares against the position left by the last
                // MOVE.
                this.pressDownYPos = event.getY();

                this.pressDownTimestamp = System.currentTimeMillis();

                final int tempCookie = new Random().nextInt();
                this.judgeLongPressCookie = tempCookie;
                Handler handler = new Handler();
                // Same delayed check as outside selection mode, but here the redraw happens at
                // once instead of 100 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tempCookie == QuoteTimelineView.this.judgeLongPressCookie) {
                            // 说明本次触摸未抬起，判定是否为长按操作
                            if (isLongPressed(pressDownXPos, pressDownYPos, currentPressXPos, currentPressYPos)) {
                                // 虽然触屏有一定的移动，但是这一定范围以内都视为有效长按
                                selectionMode = SelectionMode.ViewMode_Selection;
                                com.orhanobut.logger.Logger.d("在选择模式下再次进入选择模式");
                                int tempSelectedIndex = (int) (((pressDownXPos - graphBoundary.left) / widthPerMinute) + 0.5f);
                                if (timeSharingData != null && tempSelectedIndex > drawingPointDataList.size() && !timeSharingData.isEmpty()) {
                                    //index为零索引的index,因为timeSharingData的序列是倒序的（数据源决定的），所以这里有多少个点就有多少个index,从0到n-1
                                    selectedDistance = drawingPointDataList.size() - 1;
                                } else if (timeSharingData != null && !timeSharingData.isEmpty()) {
                                    //index为零索引的index,因为timeSharingData的序列是倒序的（数据源决定的），所以这里有多少个点就有多少个index,从0到n-1
                                    selectedDistance = tempSelectedIndex;
                                }
                                invalidate();
                            }
                        }
                    }
                }, 500);

                return true;
            } else if (MotionEvent.ACTION_UP == eventType) {
                // 抬起
                pressDownXPos = -1;
                pressDownYPos = -1;
                judgeLongPressCookie = 0;

                // Less than 500 ms between DOWN and UP counts as a tap and leaves the crosshair; a
                // longer hold or a drag keeps it on screen.
                if (System.currentTimeMillis() - pressDownTimestamp < 500) {
                    // 单击，退出十字线
                    selectionMode = SelectionMode.ViewMode_NoSelection;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            invalidate();
                        }
                    }, 100);
                }
            } else if (MotionEvent.ACTION_MOVE == eventType) {
                // 正在移动，调整选中点
                this.currentPressXPos = event.getX();
                this.currentPressYPos = event.getY();

                // 根据x的座标判断其对应的数据是哪一个点
                int tempSelectedIndex = (int) (((currentPressXPos - graphBoundary.left) / widthPerMinute) + 0.5f);
                // On every MOVE the selection follows the finger with the same rounding and clamp
                // used when the crosshair opens.
                if (timeSharingData != null && !timeSharingData.isEmpty() && tempSelectedIndex >= drawingPointDataList.size()) {
                    //index为零索引的index,因为timeSharingData的序列是倒序的（数据源决定的），所以这里有多少个点就有多少个index,从0到n-1
                    selectedDistance = drawingPointDataList.size() - 1;
                } else if (timeSharingData != null && !timeSharingData.isEmpty()) {
                    //index为零索引的index,因为timeSharingData的序列是倒序的（数据源决定的），所以这里有多少个点就有多少个index,从0到n-1
                    selectedDistance = tempSelectedIndex;
                }

                // Redraws immediately so the crosshair tracks the finger without delay.
                invalidate();
            }

            return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

//==============================================================================


    public void setInstrumentInfo(InstrumentModel instrument) {
        this.instrumentInfo = instrument;
        // If the lookup yields null, drawing and the single-instrument text refresh stay suspended
        // until a product is found.
        this.productModel = InstrumentManager.getInstance().getProductByID(this.instrumentInfo.getProductID(), this.instrumentInfo.getExchangeID());

        // 重置视图状态
        viewStatus = TimelineViewStatus.TimelineViewStatus_Init;

        // Forces the session minute spans to be recomputed for the new product on the next draw.
        this.minutesCountPerPeriod = null;

        this.timeShareTradingDay = 0;

        //判断是组合合约还是单个合约/期权
        if (SymbolUtil.isCombinationInstrumentID(this.instrumentInfo.getInstrumentCode())) {
            // The flag must be set before quotes arrive, since isValidPrice and the drawing code
            // branch on it.
            this.isCombinationInstrument = true;
        } else {
            this.isCombinationInstrument = false;
        }
    }


    /**
     * 做Reload动作，用来初始化数据
     *
     * @param latestQuoteModel
     */
    public void setInstrumentQuoteInit(InstrumentQuoteModel latestQuoteModel) {
        // Reset point for a new data feed: the text panel is refreshed from the snapshot, then all
        // chart data is emptied and the view waits, so bar pushes are buffered until
        // setInstrumentTimeSharingInit. Nothing is redrawn here.
        this.latestQuoteModel = latestQuoteModel;
        // 立即刷新显示最新的报价信息
        refreshQuoteInfomation();
        // 初始化的时候  初始化viewStatus状态为 等待接收分时线状态
        this.viewStatus = TimelineViewStatus.TimelineViewStatus_WaitForTimelineData;
        this.timeShareTradingDay = 0;
        this.temporarySharingData.clear();
        this.partialTimeSharingData=null;
        this.timeSharingData.clear();
    }

    /***
     * 初始化数据
     * @param timeSharingData
     * @param timeShareTradingDay
     */
    public void setInstrumentTimeSharingInit(List<TimeShareModel> timeSharingData, int timeShareTradingDay) {

        // The list must be non-null and newest-first. A newest record whose settlement price is
        // near zero gets the last price instead, so that record does not pull the running average
        // toward zero.
        if (!timeSharingData.isEmpty()) {
            TimeShareModel temp = timeSharingData.get(0);
            if (Math.abs(temp.getSettlementPrice()) < FQTConst.FLOATING_POINT_THRESHOLD) {
                temp.setSettlementPrice(temp.getLastPrice());
            }

        }


        // Used afterwards to accept only partial bars of this trading day.
        this.timeShareTradingDay = timeShareTradingDay;

        viewStatus = TimelineViewStatus.TimelineViewStatus_Normal;
        // The caller's list is kept and changed in place, by head removal and insertions, instead
        // of being copied.
        this.timeSharingData = timeSharingData;
        this.partialTimeSharingData=null;
        // A partial record at the head moves into partialTimeSharingData, so only complete minutes
        // stay in the history.
        if (!this.timeSharingData.isEmpty() && this.timeSharingData.get(0).getPartial() > 0) {
            this.partialTimeSharingData = this.timeSharingData.get(0);
            this.timeSharingData.remove(0);
        }

        // 检查临时的分时数据图列表中是否有新的数据，将其放入主数据列表中
        if (!temporarySharingData.isEmpty() && !this.timeSharingData.isEmpty()) {
            // Buffered bars at or before the newest complete history bar are already covered by
            // the history and are skipped.
            TimeShareModel target = this.timeSharingData.get(0);

            int targetDate = target.getDate();
            int targetTime = target.getTime();

            // Buffered bars are stored newest-first, so they are walked from the oldest and each
            // is inserted at the head, which leaves the newest of them at the front.
            for (int i = temporarySharingData.size() - 1; i >= 0; i--) {
                TimeShareModel temp = temporarySharingData.get(i);
                int tempDate = temp.getDate();
                int tempTime = temp.getTime();
                // Only bars strictly newer than the target are taken; a buffered bar for the same
                // minute is dropped.
                if (tempDate > targetDate || (tempDate == targetDate && tempTime > targetTime)) {
                    this.timeSharingData.add(0, temp);
                }
            }

            // The buffer is cleared only on this path; with empty history the buffered bars remain
            // until the next setInstrumentQuoteInit.
            temporarySharingData.clear();
        }

        /**计算每个点上的acceptVolumn,均价*/
        updateAllCalculations();
        // Averages are recomputed before the redraw so the new points carry correct running
        // values.
        invalidate();
    }

    public void setTradingDate(int tradingDate) {
        timelineDateView.setVisibility(View.VISIBLE);
        // tradingDate is an integer in YYYYMMDD form, split into year, month and day by division
        // and remainder.
        String tradingDayString = String.format("%d/%02d/%02d", tradingDate / 10000, (tradingDate / 100) % 100, tradingDate % 100);
        timelineDateView.setText(tradingDayString);
    }

    public void setTradingTime(int updateTime) {
        timelineTimeView.setVisibility(View.VISIBLE);
        // updateTime is HHMMSS, e.g. 93005 is shown as 9:30:05; the hour is not zero padded.
        String updateTimeString = String.format("%d:%02d:%02d", updateTime / 10000, (updateTime / 100) % 100, updateTime % 100);
        timelineTimeView.setText(updateTimeString);
    }

    public void clearTradingDateTime() {
        // INVISIBLE keeps both views' layout space, so the panel does not shift when the time
        // reappears.
        timelineDateView.setVisibility(View.INVISIBLE);
        timelineTimeView.setVisibility(View.INVISIBLE);
    }

    /**
     * 计算每个点位上的acceptVolumn和均价   数据更新完成之后计算一次
     */
    private void updateAllCalculations() {
        // Walks the newest-first history from its oldest end, accumulating volume and volume times
        // settlement price, and stores the running totals and average on each bar.
        int totalVolumn = 0;
        double totalValue = 0.0;

        for (int i = timeSharingData.size() - 1; i >= 0; i--) {
            totalVolumn += timeSharingData.get(i).getAcceptVolumn();
            totalValue += timeSharingData.get(i).getAcceptVolumn() * timeSharingData.get(i).getSettlementPrice();

            this.timeSharingData.get(i).setCalcTotalVolumn(totalVolumn);
            this.timeSharingData.get(i).setCalcTotalValue(totalValue);
            // E.g. oldest bar 10 lots at 100, then 30 lots at 104: totals become 10/1000 with
            // average 100, then 40/4120 with average 103. A bar with no volume so far takes its
            // own last price instead.
            if (totalVolumn != 0) {
                this.timeSharingData.get(i).setCalcAveragePrice((float) (totalValue / totalVolumn));
            } else {
                this.timeSharingData.get(i).setCalcAveragePrice(this.timeSharingData.get(i).getLastPrice());
            }
        }

        //计算partialTimeSharingData均价
        if(partialTimeSharingData!=null){
            // The partial minute is stacked on the totals of all complete bars, so its average
            // covers the whole day including itself.
            int totalVolumnWithPartial = totalVolumn + partialTimeSharingData.getAcceptVolumn();
            double totalValueWithPartial = totalValue + partialTimeSharingData.getAcceptVolumn() * partialTimeSharingData.getSettlementPrice();

            this.partialTimeSharingData.setCalcTotalVolumn(totalVolumnWithPartial);
            this.partialTimeSharingData.setCalcTotalValue(totalValueWithPartial);
            if (totalVolumnWithPartial != 0) {
                this.partialTimeSharingData.setCalcAveragePrice((float) (totalValueWithPartial / totalVolumnWithPartial));
            } else {
                this.partialTimeSharingData.setCalcAveragePrice(this.partialTimeSharingData.getLastPrice());
            }
        }


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 首次绘图时，以占位控件的位置作为图形区域
        if (graphBoundary == null) {
            // The placeholder's bounds become the chart area once; because graphBoundary then
            // stays set, later layout changes of the placeholder do not move the chart.
            graphBoundary = new Rect(daylinePlacehold.getLeft(), daylinePlacehold.getTop(), daylinePlacehold.getRight(), daylinePlacehold.getBottom());
            // INVISIBLE, unlike GONE, keeps the placeholder's layout space, so the area it
            // reserved stays free for drawing.
            daylinePlacehold.setVisibility(INVISIBLE);
        }
        drawDaylineChart(canvas, graphBoundary);
    }

    //==============================================================================
    //      刷新报价信息显示
    //==============================================================================
    private void refreshQuoteInfomation() {
        // The lowest status bit being set sends control to the final else branch, which logs a
        // clearing state and blanks every field.
        if (latestQuoteModel != null && (latestQuoteModel.getStatus() & 0x01) == 0) {

            // Only the time label is refreshed from the quote; the date label is left as it is.
            if (latestQuoteModel.getUpdateTime() > 0) {
                setTradingTime(latestQuoteModel.getUpdateTime());
            } else {
                clearTradingDateTime();
            }

            // 刷新报价的显示

            if(!this.isCombinationInstrument) {
                // Without the product the prices cannot be formatted, so the fields are left as they are.
                if (productModel == null) {
                    return;
                }
                String quoteDisplayText;
                // Prices are colored against the previous settlement only when that settlement is
                // valid; otherwise they are shown in the neutral color.
                boolean isValidFirstLayer = isValidPrice(latestQuoteModel.getPreSettlementPrice()); // 昨结算

                // 刷新卖一价格
                if (!isValidPrice(latestQuoteModel.getSell1Price())) {
                    // 卖一价格
                    sell1Price.setText(NO_DATA_SYMBOL);
                    sell1Price.setTextColor(grayColor);
                } else {
                    if (isValidFirstLayer) {
                        setFloatNumberCompared(latestQuoteModel.getSell1Price(), latestQuoteModel.getPreSettlementPrice(),
                                productModel.getDot(), sell1Price);
                    } else {
                        setFloatNumberWithoutCompare(latestQuoteModel.getSell1Price(), productModel.getDot(), sell1Price);
                    }
                }

                // 刷新买一价格
                if (!isValidPrice(latestQuoteModel.getBuy1Price())) {
                    // 买一价格
                    buy1Price.setText(NO_DATA_SYMBOL);
                    buy1Price.setTextColor(grayColor);
                } else {
                    if (isValidFirstLayer) {
                        setFloatNumberCompared(latestQuoteModel.getBuy1Price(), latestQuoteModel.getPreSettlementPrice(),
                                productModel.getDot(), buy1Price);
                    } else {
                        setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Price(), productModel.getDot(), buy1Price);
                    }
                }

                // 刷新最新价
                if (!isValidPrice(latestQuoteModel.getLastPrice())) {
                    // 最新价格
                    latestPriceView.setText(NO_DATA_SYMBOL);
                    latestPriceView.setTextColor(grayColor);
                } else {
                    if (isValidFirstLayer) {
                        setFloatNumberCompared(latestQuoteModel.getLastPrice(), latestQuoteModel.getPreSettlementPrice(),
                                productModel.getDot(), latestPriceView);
                    } else {
                        setFloatNumberWithoutCompare(latestQuoteModel.getLastPrice(), productModel.getDot(), latestPriceView);
                    }
                }

                // 买一量
                if (!isValidVolume(latestQuoteModel.getBuy1Volume())) {
                    // 买一量
                    buy1Volumn.setText(NO_DATA_SYMBOL);
                } else {
                    // Zero decimals prints the volume as an integer, truncating any fraction.
                    setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Volume(), (byte) 0, buy1Volumn);
                }

                // 卖一量
                if (!isValidVolume(latestQuoteModel.getSell1Volume())) {
                    // 卖一量
                    sell1Volumn.setText(NO_DATA_SYMBOL);
                } else {
                    setFloatNumberWithoutCompare(latestQuoteModel.getSell1Volume(), (byte) 0, sell1Volumn);
                }

                // 持仓量增量
                setOpenInterestDelta(latestQuoteModel.getPreOpenInterest(), latestQuoteModel.getOpenInterest(), openInterestDeltaView);

                // 持仓量
                setFloatNumberWithoutCompare(latestQuoteModel.getOpenInterest(), (byte) 0, openInterestView);

                // 计算买卖盘指示条的宽度

                int sell1_vol = latestQuoteModel.getSell1Volume();
                // The larger side's bar fills its outline and the smaller one is scaled by the
                // ratio: ask 30 against bid 120 draws the ask bar at a quarter of firstOutline's
                // width and the bid bar full.
                int buy1_vol = latestQuoteModel.getBuy1Volume();

                // 卖盘量
                if (sell1_vol == 0 || !isValidVolume(sell1_vol)) {

                    sellIndicatorBar.setVisibility(View.INVISIBLE);
                } else {
                    sellIndicatorBar.setVisibility(View.VISIBLE);
                    if (buy1_vol == 0 || !isValidVolume(buy1_vol)) {
                        //如果买盘量为0则卖盘全部显示
                        ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
                        // When the other side has no usable volume this side fills its outline,
                        // which also keeps the division below from seeing zero.
                        params.width = firstOutline.getWidth();
                        sellIndicatorBar.setLayoutParams(params);
                    } else {
                        if (sell1_vol > buy1_vol) {
                            ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
                            params.width = firstOutline.getWidth();
                            sellIndicatorBar.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
                            float percentWidth = ((float) firstOutline.getWidth()) * sell1_vol / buy1_vol;
                            // The pixel width is truncated to an integer.
                            params.width = (int) (percentWidth);
                            sellIndicatorBar.setLayoutParams(params);
                        }
                    }

                }

                // 买盘量
                if (buy1_vol == 0 || !isValidVolume(buy1_vol)) {


                    buyIndicatorBar.setVisibility(View.INVISIBLE);
                } else {
                    buyIndicatorBar.setVisibility(View.VISIBLE);
                    if (sell1_vol == 0 || !isValidVolume(sell1_vol)) {
                        //如果卖盘量为0则买盘全部显示
                        ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
                        params.width = secondOutline.getWidth();
                        buyIndicatorBar.setLayoutParams(params);
                    } else {

                        if (buy1_vol > sell1_vol) {
                            ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
                            params.width = secondOutline.getWidth();
                            buyIndicatorBar.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
                            float percentWidth = ((float) secondOutline.getWidth()) * buy1_vol / sell1_vol;
                            params.width = (int) (percentWidth);
                            buyIndicatorBar.setLayoutParams(params);
                        }
                    }


                }

                //最新价增量
                if (!isValidPrice(latestQuoteModel.getLastPrice())) {
                    //若昨结算或最新价无效，则刷新为默认值
                    latestPriceDeltaView.setText(NO_DATA_SYMBOL);
                    latestPriceDeltaView.setTextColor(grayColor);
                } else {

                    // The change text needs both a valid last price and a valid previous
                    // settlement.
                    if (!isValidPrice(latestQuoteModel.getPreSettlementPrice())) {
                        //若昨结算或最新价无效，则刷新为默认值
                        latestPriceDeltaView.setText(NO_DATA_SYMBOL);
                        latestPriceDeltaView.setTextColor(grayColor);
                    } else {

                        float deltaNumber = latestQuoteModel.getLastPrice() - latestQuoteModel.getPreSettlementPrice();

                        // A previous settlement near zero would make the percentage meaningless,
                        // so dashes replace it while the absolute change is still shown.
                        if (Math.abs(latestQuoteModel.getPreSettlementPrice()) < 0.001) {
                            // 昨结算为0时不显示涨幅度
                            if (productModel.getDot() > 0) { //数格式化显示
                                quoteDisplayText = String.format(getPriceFormatString(productModel.getDot()), deltaNumber) + "/" + NO_DATA_SYMBOL;
                                latestPriceDeltaView.setText(quoteDisplayText);
                            } else {
                                // With zero decimals the change is truncated toward zero, e.g.
                                // -2.7 is shown as -2.
                                quoteDisplayText = String.format("%d", (int) deltaNumber) + "/" + NO_DATA_SYMBOL;
                                latestPriceDeltaView.setText(quoteDisplayText);
                            }
                        } else {
                            // 正常情况
                            if (productModel.getDot() > 0) { //数格式化显示
                                quoteDisplayText = String.format(getPriceFormatString(productModel.getDot()), deltaNumber) + "/";
                                // E.g. last 3012 against previous settlement 3000: change 12,
                                // percentage 12 / 3000 * 100 = 0.40%.
                                quoteDisplayText += String.format("%.2f%%", deltaNumber / latestQuoteModel.getPreSettlementPrice() * 100);
                                latestPriceDeltaView.setText(quoteDisplayText);
                            } else {
                                quoteDisplayText = String.format("%d", (int) deltaNumber) + "/";
                                quoteDisplayText += String.format("%.2f%%", deltaNumber / latestQuoteModel.getPreSettlementPrice() * 100);
                                latestPriceDeltaView.setText(quoteDisplayText);
                            }
                        }

                        // 文字颜色
                        if (deltaNumber > 0.001f) {
                            // Changes within 0.001 of zero take the neutral color.
                            latestPriceDeltaView.setTextColor(plusColor);
                        } else if (deltaNumber < -0.001f) {
                            latestPriceDeltaView.setTextColor(minusColor);
                        } else {
                            latestPriceDeltaView.setTextColor(grayColor);
                        }

                    }
                }
            }
            else {
                // Combination instruments use the same price, volume, bar and change logic, except
                // that open interest and its change are always shown as dashes.
                String quoteDisplayText;
                boolean isValidFirstLayer = isValidPrice(latestQuoteModel.getPreSettlementPrice()); // 昨结算

                // 刷新卖一价格
                if (!isValidPrice(latestQuoteModel.getSell1Price())) {
                    // 卖一价格
                    sell1Price.setText("－－");
                    sell1Price.setTextColor(grayColor);
                } else {
                    if (isValidFirstLayer) {
                        setFloatNumberCompared(latestQuoteModel.getSell1Price(), latestQuoteModel.getPreSettlementPrice(),
                                productModel.getDot(), sell1Price);
                    } else {
                        setFloatNumberWithoutCompare(latestQuoteModel.getSell1Price(), productModel.getDot(), sell1Price);
                    }
                }

                // 刷新买一价格
                if (!isValidPrice(latestQuoteModel.getBuy1Price())) {
                    // 买一价格
                    buy1Price.setText("－－");
                    buy1Price.setTextColor(grayColor);
                } else {
                    if (isValidFirstLayer) {
                        setFloatNumberCompared(latestQuoteModel.getBuy1Price(), latestQuoteModel.getPreSettlementPrice(),
                                productModel.getDot(), buy1Price);
                    } else {
                        setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Price(), productModel.getDot(), buy1Price);
                    }
                }

                // 刷新最新价
                if (!isValidPrice(latestQuoteModel.getLastPrice())) {
                    // 最新价格
                    latestPriceView.setText("－－");
                    latestPriceView.setTextColor(grayColor);
                } else {
                    if (isValidFirstLayer) {
                        setFloatNumberCompared(latestQuoteModel.getLastPrice(), latestQuoteModel.getPreSettlementPrice(),
                                productModel.getDot(), latestPriceView);
                    } else {
                        setFloatNumberWithoutCompare(latestQuoteModel.getLastPrice(), productModel.getDot(), latestPriceView);
                    }
                }

                // 买一量
                if (!isValidVolume(latestQuoteModel.getBuy1Volume())) {
                    // 买一量
                    buy1Volumn.setText("－－");
                } else {
                    setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Volume(), (byte) 0, buy1Volumn);
                }

                // 卖一量
                if (!isValidVolume(latestQuoteModel.getSell1Volume())) {
                    // 卖一量
                    sell1Volumn.setText("－－");
                } else {
                    setFloatNumberWithoutCompare(latestQuoteModel.getSell1Volume(), (byte) 0, sell1Volumn);
                }

                // 持仓量增量
                openInterestDeltaView.setText(NO_DATA_SYMBOL);
                openInterestDeltaView.setTextColor(grayColor);

                // 持仓量
                openInterestView.setText(NO_DATA_SYMBOL);
                openInterestView.setTextColor(grayColor);

                // 计算买卖盘指示条的宽度

                int sell1_vol = latestQuoteModel.getSell1Volume();
                int buy1_vol = latestQuoteModel.getBuy1Volume();
                // Validity is computed once and reused for both indicator bars.
                boolean isSell1hasValid = isValidVolume(sell1_vol);
                boolean isBuy1hasValid = isValidVolume(buy1_vol);

                // 卖盘量
                if (sell1_vol == 0 || !isSell1hasValid) {


                    sellIndicatorBar.setVisibility(View.INVISIBLE);
                } else {
                    sellIndicatorBar.setVisibility(View.VISIBLE);
                    if (buy1_vol == 0 || !isBuy1hasValid) {
                        //如果买盘量为0则卖盘全部显示
                        ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
                        params.width = firstOutline.getWidth();
                        sellIndicatorBar.setLayoutParams(params);
                    } else {
                        if (sell1_vol > buy1_vol) {
                            ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
                            params.width = firstOutline.getWidth();
                            sellIndicatorBar.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
                            float percentWidth = ((float) firstOutline.getWidth()) * sell1_vol / buy1_vol;
                            params.width = (int) (percentWidth);
                            sellIndicatorBar.setLayoutParams(params);
                        }
                    }

                }

                // 买盘量
                if (buy1_vol == 0 || !isBuy1hasValid) {

                    buyIndicatorBar.setVisibility(View.INVISIBLE);
                } else {
                    buyIndicatorBar.setVisibility(View.VISIBLE);
                    if (sell1_vol == 0 || !isSell1hasValid) {
                        //如果卖盘量为0则买盘全部显示
                        ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
                        params.width = secondOutline.getWidth();
                        buyIndicatorBar.setLayoutParams(params);
                    } else {

                        if (buy1_vol > sell1_vol) {
                            ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
                            params.width = secondOutline.getWidth();
                            buyIndicatorBar.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
                            float percentWidth = ((float) secondOutline.getWidth()) * buy1_vol / sell1_vol;
                            params.width = (int) (percentWidth);
                            buyIndicatorBar.setLayoutParams(params);
                        }
                    }


                }

                //最新价增量
                if (!isValidPrice(latestQuoteModel.getLastPrice())) {
                    //若昨结算或最新价无效，则刷新为默认值
                    latestPriceDeltaView.setText(NO_DATA_SYMBOL);
                    latestPriceDeltaView.setTextColor(grayColor);
                } else {

                    if (!isValidPrice(latestQuoteModel.getPreSettlementPrice())) {
                        //若昨结算或最新价无效，则刷新为默认值
                        latestPriceDeltaView.setText(NO_DATA_SYMBOL);
                        latestPriceDeltaView.setTextColor(grayColor);
                    } else {

                        float deltaNumber = latestQuoteModel.getLastPrice() - latestQuoteModel.getPreSettlementPrice();

                        if (Math.abs(latestQuoteModel.getPreSettlementPrice()) < 0.001) {
                            // 昨结算为0时不显示涨幅度
                            if (productModel.getDot() > 0) { //数格式化显示
                                quoteDisplayText = String.format(getPriceFormatString(productModel.getDot()), deltaNumber) + "/" + NO_DATA_SYMBOL;
                                latestPriceDeltaView.setText(quoteDisplayText);
                            } else {
                                quoteDisplayText = String.format("%d", (int) deltaNumber) + "/" + NO_DATA_SYMBOL;
                                latestPriceDeltaView.setText(quoteDisplayText);
                            }
                        } else {
                            // 正常情况
                            if (productModel.getDot() > 0) { //数格式化显示
                                quoteDisplayText = String.format(getPriceFormatString(productModel.getDot()), deltaNumber) + "/";
                                quoteDisplayText += String.format("%.2f%%", deltaNumber / latestQuoteModel.getPreSettlementPrice() * 100);
                                latestPriceDeltaView.setText(quoteDisplayText);
                            } else {
                                quoteDisplayText = String.format("%d", (int) deltaNumber) + "/";
                                quoteDisplayText += String.format("%.2f%%", deltaNumber / latestQuoteModel.getPreSettlementPrice() * 100);
                                latestPriceDeltaView.setText(quoteDisplayText);
                            }
                        }

                        // 文字颜色
                        if (deltaNumber > 0.001f) {
                            latestPriceDeltaView.setTextColor(plusColor);
                        } else if (deltaNumber < -0.001f) {
                            latestPriceDeltaView.setTextColor(minusColor);
                        } else {
                            latestPriceDeltaView.setTextColor(grayColor);
                        }
                    }
                }
            }
        } else {
            // Clearing state: every price, volume and open-interest field shows dashes and both
            // indicator bars are hidden.
            com.orhanobut.logger.Logger.i("分时线view,合约当前处于清盘状态");
            clearTradingDateTime();
            sell1Price.setText(NO_DATA_SYMBOL);
            sell1Price.setTextColor(grayColor);
            buy1Price.setText(NO_DATA_SYMBOL);
            buy1Price.setTextColor(grayColor);
            latestPriceView.setText(NO_DATA_SYMBOL);
            latestPriceView.setTextColor(grayColor);
            latestPriceDeltaView.setText(NO_DATA_SYMBOL);
            latestPriceDeltaView.setTextColor(grayColor);
            sell1Volumn.setText(NO_DATA_SYMBOL);
            sell1Volumn.setTextColor(grayColor);
            buy1Volumn.setText(NO_DATA_SYMBOL);
            buy1Volumn.setTextColor(grayColor);
            openInterestDeltaView.setText(NO_DATA_SYMBOL);
            openInterestDeltaView.setTextColor(grayColor);
            openInterestView.setText(NO_DATA_SYMBOL);
            openInterestView.setTextColor(grayColor);
            sellIndicatorBar.setVisibility(View.INVISIBLE);
            buyIndicatorBar.setVisibility(View.INVISIBLE);

            latestPriceView.setText(NO_DATA_SYMBOL);
            latestPriceView.setTextColor(grayColor);
        }

    }

    //==========================================绘图函数==========================================
    //==============================================================================
    //      绘制分时图的主函数
    //==============================================================================
    private void drawDaylineChart(Canvas canvas, Rect area) {
        // Without a product there are no sessions, decimals or price step to draw with, so nothing
        // is drawn at all.
        if (this.productModel == null) {
            return;
        }

        DrawingDataContainer drawingData = new DrawingDataContainer();

        //计算每个交易时间片段的时间跨度（以分钟为单位）
        if (minutesCountPerPeriod == null) {
            // Computed only once per instrument, because setInstrumentInfo resets the array to
            // null.
            calculateTimeRangeSpan();
        }
        drawingData.minutesCountPeriod = minutesCountPerPeriod;
        drawingData.productModel = productModel;

        // 总分钟数
        int totalMinutes = getTotalTimeRangeSpan();
        // Stored in the field as well so the touch handlers map x positions with the width of the
        // last draw.
        widthPerMinute = (float) area.width() / totalMinutes;
        drawingData.widthPerMinute = widthPerMinute;
        drawingData.totalMinutes = totalMinutes;

        // -------1、绘制框架-------
        drawTimelineFrame(canvas, area, drawingData);

        // -------2、绘制数据----
        List<DrawingPointData> drawingPointDataList = prepareTimelineCurve(canvas, area, drawingData);
        // Kept for the touch handlers, which clamp the selected slot against its size.
        this.drawingPointDataList = drawingPointDataList;

        // Averages are fixed up before drawing: combination instruments plot the last price as the
        // average, and a near-zero average falls back to the last price so the curve does not drop
        // to the axis floor.
        if (drawingPointDataList != null && !drawingPointDataList.isEmpty()) {
            for (int x = 0; x < drawingPointDataList.size(); x++) {
                if (this.isCombinationInstrument) {
                    //组合合约"均价=最新价"
                    drawingPointDataList.get(x).averagePrice = drawingPointDataList.get(x).lastPrice;
                } else {
                    if (Math.abs(drawingPointDataList.get(x).averagePrice) < 0.0001) {
                        //若均价为0，则均价等于现价
                        drawingPointDataList.get(x).averagePrice = drawingPointDataList.get(x).lastPrice;
                    }
                }
            }
        }

        // The frame is drawn even without data; curves, bars and the crosshair need at least one
        // point.
        if (drawingPointDataList != null && !drawingPointDataList.isEmpty()) {
            // -------3、绘制时间线图形-------
            drawTimelineGraph(canvas, area, drawingData, drawingPointDataList, selectedDistance);

            // -------4、绘制成交量图形-------
            if (!isCombinationInstrument) {
                // Combination instruments get no volume or open-interest graph, so the volume-area
                // values in drawingData stay at zero.
                drawVolumnGraph(canvas, area, drawingData, drawingPointDataList);
            }

            // The crosshair comes last so it lies on top, and after drawTimelineGraph and
            // drawVolumnGraph have stored the price and volume ranges it reads.
            if (selectedDistance >= 0 && selectionMode == SelectionMode.ViewMode_Selection) {
                // -------5、绘制被选中的点-------
                drawSelectedLine(canvas, area, drawingData, drawingPointDataList, selectedDistance);
            }

        }
    }

    private String roundToShortString(int d) {
        // Large values are shortened with two decimals and a unit: 123456 becomes 12.35 with the
        // ten-thousand unit. Values of 10000 or less, and every negative value, are printed as
        // plain integers.
        if (d > 100000000) {
            return String.format("%.2f亿", d / 100000000.0f);
        } else if (d > 10000) {
            return String.format("%.2f万", d / 10000.0f);
        }
        return String.format("%d", d);
    }

    //==============================================================================
    //      绘制十字线及选中点信息
    //==============================================================================
    private void drawSelectedLine(Canvas canvas, Rect area, DrawingDataContainer drawingData, List<DrawingPointData> drawingPointDataList, int selectedDistance) {

        // 这里selectedDistance为数组的倒序索引，还需要将其转变一下，变成真实的下标

        int tempSelectedIndex = drawingPointDataList.size() - 1 - selectedDistance;
        // A distance larger than the list would give a negative index, so it is pinned to the
        // newest point.
        if (tempSelectedIndex < 0) {
            tempSelectedIndex = 0;
        }

        // 横线限制在图形范围内
        if (currentPressYPos < drawingData.graphTopY) {
            // The stored press y is clamped into the frame itself, so the horizontal line and its
            // value never leave the chart.
            currentPressYPos = drawingData.graphTopY;
        } else if (currentPressYPos > drawingData.graphBottomY) {
            currentPressYPos = drawingData.graphBottomY;
        }

        float touchXPos = widthPerMinute * selectedDistance + widthPerMinute / 2.0f;
        this.drawLine(canvas, touchXPos, drawingData.graphTopY, touchXPos, drawingData.graphBottomY,
                SizeUtils.dp2px(GRAPH_FRAME_SELECTION_LINE_WIDTH), graphSelectionCurveColor);

        this.drawLine(canvas, area.left, currentPressYPos, area.right, currentPressYPos,
                SizeUtils.dp2px(GRAPH_FRAME_SELECTION_LINE_WIDTH), graphSelectionCurveColor);

        DrawingPointData currentPoint;
        DrawingPointData toCompare;
        currentPoint = drawingPointDataList.get(tempSelectedIndex);
        // The list is newest-first, so the next index is the minute before; the oldest point
        // compares with itself, giving zero deltas.
        if (tempSelectedIndex != drawingPointDataList.size() - 1) {
            toCompare = drawingPointDataList.get(tempSelectedIndex + 1);
        } else {
            toCompare = drawingPointDataList.get(tempSelectedIndex);
        }

        // 预先计算绘制文字标签所需要的几何参数
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        Rect fontBoundary = new Rect();
        // The sample text fixes both the box width and the row height, so the box size does not
        // depend on the values shown.
        p.getTextBounds("1234567.9", 0, 9, fontBoundary);

        // 字体高度为预留高度
        int fontHeight = fontBoundary.height();
        // 行间距
        fontHeight += SizeUtils.dp2px(5);

        // 文字宽度
        float textWidth = fontBoundary.width();

        // 交易时间总分钟数
        int totalMinutes = getTotalTimeRangeSpan();
        // The box goes to the side opposite the selection: a slot past half the total minutes puts
        // it on the left, otherwise on the right, so it does not cover the selected point.
        int halfMinutes = totalMinutes / 2;

        //绘制一个背景框
        RectF nearbyBackgroundBoundary = new RectF();
        if (selectedDistance > halfMinutes) {
            //绘制背景框在左边
            nearbyBackgroundBoundary.set(area.left, drawingData.graphTopY, area.left + textWidth, drawingData.graphTopY + 15 * fontHeight);
        } else {
            //绘制背景框在右边
            nearbyBackgroundBoundary.set(area.right - textWidth, drawingData.graphTopY, area.right, drawingData.graphTopY + 15 * fontHeight);
        }

        // The box is 15 rows tall, one per text line drawn below: line value, time, and label plus
        // value pairs for price, average, change with percentage, volume with its delta, and open
        // interest with its delta.
        this.drawFilledRectWithFrame(canvas,
                nearbyBackgroundBoundary.left, nearbyBackgroundBoundary.top, nearbyBackgroundBoundary.right, nearbyBackgroundBoundary.bottom,
                graphSelectionTextBackgroundColor, graphBlackColor, SizeUtils.dp2px(GRAPH_FRAME_SELECTION_FRAME_WIDTH));

        String priceFormatString;
        float textXPos;
        float textYPos = drawingData.graphTopY;
        //文字位置
        if (selectedDistance > halfMinutes) {
            //位于左边框内
            textXPos = area.left + textWidth / 2;
            textYPos = drawingData.graphTopY; //从y轴上边起始
        } else {
            //位于右边框内
            textXPos = area.right - textWidth / 2;
            textYPos = drawingData.graphTopY; //从y轴上边起始
        }

        // The same format string serves the truncated integer case when the product has no
        // decimals.
        priceFormatString = getPriceFormatString(productModel.getDot());

        //绘制横线所在位置的数值
        if (currentPressYPos < drawingData.graphSeparateY) {
            // 价格区
            float pricePosValue = drawingData.minPrice + (drawingData.graphSeparateY - currentPressYPos) / (drawingData.graphSeparateY - drawingData.graphTopY) * (drawingData.maxPrice - drawingData.minPrice);
            // The crosshair height maps linearly back to a price, e.g. separator 220, top 20,
            // range 2988 to 3012: y 120 gives 2988 + 100 / 200 * 24 = 3000.
            if (productModel.getDot() > 0) { //格式化显示
                this.drawTextString(canvas, String.format(priceFormatString, pricePosValue), textXPos, textYPos, 0, -1,
                        graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            } else {
                this.drawTextString(canvas, String.format(priceFormatString, (int) pricePosValue), textXPos, textYPos, 0, -1,
                        graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            }
        } else {
            // 量区
            float volumnPosValue = drawingData.minVolumn + (drawingData.graphBottomY - currentPressYPos) / (drawingData.graphBottomY - drawingData.graphSeparateY) * (drawingData.maxVolumn - drawingData.minVolumn);
            // In the volume area the height maps to volume between 0 and the largest bar,
            // truncated to an integer.
            this.drawTextString(canvas, String.format("%d", (int) (volumnPosValue)), textXPos, textYPos, 0, -1,
                    graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }

        //绘制时间
        float dataXPos = textYPos + fontHeight;
        // time holds HHMM, e.g. 935 is shown as 09:35.
        this.drawTextString(canvas, String.format("%02d:%02d", currentPoint.time / 100, currentPoint.time % 100), textXPos, dataXPos, 0, -1,
                graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        // 价格
        float timeXPos = dataXPos + fontHeight;
        this.drawTextString(canvas, "价格", textXPos - textWidth / 2 + SizeUtils.dp2px(2), timeXPos, -1, -1,
                graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));


        float lastPriceXPos = timeXPos + fontHeight;
        // Prices above the previous settlement take the rising color, below it the falling color,
        // and equal ones the main text color.
        if (currentPoint.lastPrice > latestQuoteModel.getPreSettlementPrice()) {
            // 昨结算价上方的显示为红色
            if (productModel.getDot() > 0) { //格式化显示
                this.drawTextString(canvas, String.format(priceFormatString, currentPoint.lastPrice), textXPos, lastPriceXPos, 0, -1,
                        plusColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

            } else {
                this.drawTextString(canvas, String.format(priceFormatString, (int) (currentPoint.lastPrice)), textXPos, lastPriceXPos, 0, -1,
                        plusColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            }
        } else if (currentPoint.lastPrice < latestQuoteModel.getPreSettlementPrice()) {
            // 昨结算价下方的显示为绿色
            if (productModel.getDot() > 0) { //格式化显示
                this.drawTextString(canvas, String.format(priceFormatString, currentPoint.lastPrice), textXPos, lastPriceXPos, 0, -1,
                        minusColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            } else {
                this.drawTextString(canvas, String.format(priceFormatString, (int) (currentPoint.lastPrice)), textXPos, lastPriceXPos, 0, -1,
                        minusColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            }
        } else {
            if (productModel.getDot() > 0) { //格式化显示
                this.drawTextString(canvas, String.format(priceFormatString, currentPoint.lastPrice), textXPos, lastPriceXPos, 0, -1,
                        graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            } else {
                this.drawTextString(canvas, String.format(priceFormatString, (int) (currentPoint.lastPrice)), textXPos, lastPriceXPos, 0, -1,
                        graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            }
        }


        // 均价
        float averagePriceXPos = lastPriceXPos + fontHeight;
        this.drawTextString(canvas, "均价", textXPos - textWidth / 2 + SizeUtils.dp2px(2), averagePriceXPos, -1, -1,
                graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        averagePriceXPos = averagePriceXPos + fontHeight;
        if (currentPoint.averagePrice > latestQuoteModel.getPreSettlementPrice()) {
            // 昨结算价上方的显示为红色
            if (productModel.getDot() > 0) { //格式化显示
                this.drawTextString(canvas, String.format(priceFormatString, currentPoint.averagePrice), textXPos, averagePriceXPos, 0, -1,
                        plusColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

            } else {
                this.drawTextString(canvas, String.format(priceFormatString, (int) (currentPoint.averagePrice)), textXPos, averagePriceXPos, 0, -1,
                        plusColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

            }
        } else if (currentPoint.averagePrice < latestQuoteModel.getPreSettlementPrice()) {
            // 昨结算价下方的显示为绿色
            if (productModel.getDot() > 0) { //格式化显示
                this.drawTextString(canvas, String.format(priceFormatString, currentPoint.averagePrice), textXPos, averagePriceXPos, 0, -1,
                        minusColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

            } else {
                this.drawTextString(canvas, String.format(priceFormatString, (int) (currentPoint.averagePrice)), textXPos, averagePriceXPos, 0, -1,
                        minusColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

            }
        } else {
            if (productModel.getDot() > 0) { //格式化显示
                this.drawTextString(canvas, String.format(priceFormatString, currentPoint.averagePrice), textXPos, averagePriceXPos, 0, -1,
                        graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

            } else {
                this.drawTextString(canvas, String.format(priceFormatString, (int) (currentPoint.averagePrice)), textXPos, averagePriceXPos, 0, -1,
                        graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            }
        }


        // 涨跌
        float fluctuationXPos = averagePriceXPos + fontHeight;
        this.drawTextString(canvas, "涨跌", textXPos - textWidth / 2 + SizeUtils.dp2px(2), fluctuationXPos, -1, -1,
                graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        fluctuationXPos = fluctuationXPos + fontHeight;

        // The change is always shown with two decimals, whatever the product's decimal places.
        float displayFluctuationValue = currentPoint.lastPrice - latestQuoteModel.getPreSettlementPrice();
        int fluctuateTextFillColor;
        if (displayFluctuationValue > 0.0f) {
            fluctuateTextFillColor = plusColor;
        } else if (displayFluctuationValue < 0.0f) {
            fluctuateTextFillColor = minusColor;
        } else {
            fluctuateTextFillColor = graphBlackColor;
        }

        //绘制涨跌
        this.drawTextString(canvas, String.format("%.2f", currentPoint.lastPrice - latestQuoteModel.getPreSettlementPrice()), textXPos,
                fluctuationXPos, 0, -1,
                fluctuateTextFillColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        fluctuationXPos = fluctuationXPos + fontHeight;
        // The percentage needs a valid, non-zero previous settlement; otherwise dashes are drawn.
        if (!isValidPrice(latestQuoteModel.getPreSettlementPrice())) {
            this.drawTextString(canvas, "－－", textXPos, fluctuationXPos,
                    0, -1, graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        } else if (Math.abs(latestQuoteModel.getPreSettlementPrice()) < 0.0001) {
            this.drawTextString(canvas, "－－", textXPos, fluctuationXPos,
                    0, -1, fluctuateTextFillColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        } else {
            this.drawTextString(canvas, String.format("%.2f", (currentPoint.lastPrice - latestQuoteModel.getPreSettlementPrice()) / latestQuoteModel.getPreSettlementPrice() * 100) + "%", textXPos,
                    fluctuationXPos, 0, -1, fluctuateTextFillColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }


        // 量
        float volumnXPos = fluctuationXPos + fontHeight;
        this.drawTextString(canvas, "量", textXPos - textWidth / 2 + SizeUtils.dp2px(2), volumnXPos, -1, -1,
                graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        volumnXPos = volumnXPos + fontHeight;
        this.drawTextString(canvas, String.format("%d", currentPoint.acceptVolumn), textXPos,
                volumnXPos, 0, -1, graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        volumnXPos = volumnXPos + fontHeight;
        //量差 = 这个点的成交量 - 前一个点的成交量
        int tmpDeltaVolumn = currentPoint.acceptVolumn - toCompare.acceptVolumn;
        // Volume change against the minute before, colored by sign.
        if (tmpDeltaVolumn < 0) {
            this.drawTextString(canvas, String.format("%d", currentPoint.acceptVolumn - toCompare.acceptVolumn), textXPos,
                    volumnXPos, 0, -1,
                    graphGreenColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        } else if (tmpDeltaVolumn > 0) {
            this.drawTextString(canvas, String.format("%d", currentPoint.acceptVolumn - toCompare.acceptVolumn), textXPos,
                    volumnXPos, 0, -1,
                    graphRedColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        } else {
            this.drawTextString(canvas, String.format("%d", currentPoint.acceptVolumn - toCompare.acceptVolumn), textXPos,
                    volumnXPos, 0, -1,
                    graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }

        // 持仓
        float heatXPos = volumnXPos + fontHeight;
        this.drawTextString(canvas, "持仓", textXPos - textWidth / 2 + SizeUtils.dp2px(2), heatXPos, -1, -1,
                graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        heatXPos = heatXPos + fontHeight;
        // Open interest and its change go through roundToShortString, so large totals are
        // shortened while negative changes stay plain integers.
        this.drawTextString(canvas, roundToShortString(currentPoint.openInterest), textXPos,
                heatXPos, 0, -1, graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        heatXPos = heatXPos + fontHeight;
        //持仓差 = 这个点的OI - 前一个点的OI
        int tmpDeltaOi = currentPoint.openInterest - toCompare.openInterest;
        if (tmpDeltaOi < 0) {
            this.drawTextString(canvas, roundToShortString(currentPoint.openInterest - toCompare.openInterest), textXPos,
                    heatXPos, 0, -1,
                    graphGreenColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));


        } else if (tmpDeltaOi > 0) {
            this.drawTextString(canvas, roundToShortString(currentPoint.openInterest - toCompare.openInterest), textXPos,
                    heatXPos, 0, -1,
                    graphRedColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        } else {
            this.drawTextString(canvas, roundToShortString(currentPoint.openInterest - toCompare.openInterest), textXPos,
                    heatXPos, 0, -1,
                    graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }


    }

    //==============================================================================
    //      绘制成交量及持仓量图形
    //==============================================================================
    private void drawVolumnGraph(Canvas canvas, Rect area, DrawingDataContainer drawingData, List<DrawingPointData> drawingPointDataList) {


        // 无数据，直接退出
        if (drawingPointDataList == null || drawingPointDataList.size() == 0) {
            // Without points there is nothing to scale the volume area by.
            return;
        }

        // 量图等分数
        int lineCount = 5;
        // The volume area is split into five equal slices, marked by four dotted lines and
        // labelled at each line.
        float volumnPerHeightEqualSplit = (drawingData.graphBottomY - drawingData.graphSeparateY) / lineCount;

        // 量区四条分隔虚线
        this.drawDottedLine(canvas, area.left, drawingData.graphBottomY - volumnPerHeightEqualSplit, area.right,
                drawingData.graphBottomY - volumnPerHeightEqualSplit, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                graphAxisColor);
        this.drawDottedLine(canvas, area.left, drawingData.graphBottomY - 2 * volumnPerHeightEqualSplit, area.right,
                drawingData.graphBottomY - 2 * volumnPerHeightEqualSplit, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                graphAxisColor);
        this.drawDottedLine(canvas, area.left, drawingData.graphBottomY - 3 * volumnPerHeightEqualSplit, area.right,
                drawingData.graphBottomY - 3 * volumnPerHeightEqualSplit, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                graphAxisColor);
        this.drawDottedLine(canvas, area.left, drawingData.graphBottomY - 4 * volumnPerHeightEqualSplit, area.right,
                drawingData.graphBottomY - 4 * volumnPerHeightEqualSplit, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                graphAxisColor);

        int maxVolumn = 0;
        int lastVolumn = 0;
        // Starts high so the first point always sets the minimum.
        int minOpenInterest = 1000 * 1000 * 1000;
        int maxOpenInterest = 0;

        // =================求最大成交量、持仓量范围========================
        for (DrawingPointData point : drawingPointDataList) {
            if (point.acceptVolumn > maxVolumn) {
                maxVolumn = point.acceptVolumn;
            }
            if (point.openInterest < minOpenInterest) {
                minOpenInterest = point.openInterest;
            }
            if (point.openInterest > maxOpenInterest) {
                maxOpenInterest = point.openInterest;
            }
        }

        // When every volume is zero no bars or left-hand labels are drawn and
        // drawingData.maxVolumn stays at zero.
        if (maxVolumn != 0) {
            // A maximum below five is raised to five so the integer labels maxVolumn / 5 * k are
            // not all zero.
            if (maxVolumn < lineCount) {
                // 防止量柱太小无法显示
                maxVolumn = lineCount;
            }

            drawingData.maxVolumn = maxVolumn;
            drawingData.minVolumn = 0;
            // Left labels use integer division, e.g. maximum 1234 gives 246, 492, 738 and 984.
            this.drawTextString(canvas, String.format("%d", maxVolumn / lineCount), area.left, drawingData.graphBottomY - volumnPerHeightEqualSplit,
                    -1, 1, graphGrayColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            this.drawTextString(canvas, String.format("%d", maxVolumn / lineCount * 2), area.left, drawingData.graphBottomY - 2 * volumnPerHeightEqualSplit,
                    -1, 1, graphGrayColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            this.drawTextString(canvas, String.format("%d", maxVolumn / lineCount * 3), area.left, drawingData.graphBottomY - 3 * volumnPerHeightEqualSplit,
                    -1, 1, graphGrayColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            this.drawTextString(canvas, String.format("%d", maxVolumn / lineCount * 4), area.left, drawingData.graphBottomY - 4 * volumnPerHeightEqualSplit,
                    -1, 1, graphGrayColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

            // Bars start at the center of the first minute slot and advance one minute width per
            // point, oldest first.
            float tmpAcceptVolumnXPos = area.left + widthPerMinute / 2;
            float tmpAcceptVolumnYPos;

            float finalMaxVolumn = maxVolumn;
            // Pixels per lot: the whole volume area represents 0 up to the largest bar.
            float volumnPerHeight = (drawingData.graphBottomY - drawingData.graphSeparateY) / finalMaxVolumn;

            for (int pointIndex = drawingPointDataList.size() - 1; pointIndex >= 0; pointIndex--) {
                DrawingPointData point = drawingPointDataList.get(pointIndex);
                tmpAcceptVolumnYPos = drawingData.graphBottomY - point.acceptVolumn * volumnPerHeight;
                // The oldest bar compares against 0, so any non-zero first bar takes the rising
                // color.
                if (point.acceptVolumn > lastVolumn) {
                    // 本次成交量>上次成交量，当前柱显示为红色
                    drawLine(canvas, tmpAcceptVolumnXPos, drawingData.graphBottomY,
                            tmpAcceptVolumnXPos, tmpAcceptVolumnYPos, 1, graphRedColor);
                } else {
                    // 本次成交量<=上次成交量，当前柱显示为绿色
                    drawLine(canvas, tmpAcceptVolumnXPos, drawingData.graphBottomY,
                            tmpAcceptVolumnXPos, tmpAcceptVolumnYPos, 1, graphGreenColor);
                }
                lastVolumn = point.acceptVolumn;
                tmpAcceptVolumnXPos = tmpAcceptVolumnXPos + drawingData.widthPerMinute;
            }
        }

        int deltaOpenInterestVolumn = maxOpenInterest - minOpenInterest;
        // An open-interest spread under five lots is widened to five so the line and its labels
        // have a usable scale and the divisor below is never zero.
        if (deltaOpenInterestVolumn < lineCount) {
            //持仓量变化过小时，固定为最小值+5
            maxOpenInterest = minOpenInterest + lineCount;
        }

        deltaOpenInterestVolumn = maxOpenInterest - minOpenInterest;

        // 右侧持仓量参照值
        this.drawTextString(canvas, String.format("%d", (minOpenInterest + deltaOpenInterestVolumn / lineCount)), area.right, drawingData.graphBottomY - volumnPerHeightEqualSplit,
                1, 1, graphGrayColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        this.drawTextString(canvas, String.format("%d", (minOpenInterest + deltaOpenInterestVolumn / lineCount * 2)), area.right, drawingData.graphBottomY - 2 * volumnPerHeightEqualSplit,
                1, 1, graphGrayColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        this.drawTextString(canvas, String.format("%d", (minOpenInterest + deltaOpenInterestVolumn / lineCount * 3)), area.right, drawingData.graphBottomY - 3 * volumnPerHeightEqualSplit,
                1, 1, graphGrayColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        this.drawTextString(canvas, String.format("%d", (minOpenInterest + deltaOpenInterestVolumn / lineCount * 4)), area.right, drawingData.graphBottomY - 4 * volumnPerHeightEqualSplit,
                1, 1, graphGrayColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        // Pixels per lot of open interest, measured from the minimum at the area bottom.
        float pricePerHeight = (drawingData.graphBottomY - drawingData.graphSeparateY) / deltaOpenInterestVolumn;


        //--再绘制OI图--
        float[] pointsBuffer = new float[drawingPointDataList.size() * 4];

        float tmpOpenInterestXPos = area.left + widthPerMinute / 2;
        float tmpOpenInterestYPos;
        for (int pointIndex = drawingPointDataList.size() - 1, k = 0; pointIndex >= 0; pointIndex--, k++) {
            DrawingPointData point = drawingPointDataList.get(pointIndex);
            tmpOpenInterestYPos = drawingData.graphBottomY - (point.openInterest - minOpenInterest) * pricePerHeight;
            // The buffer holds one segment of four floats per point; each segment starts where the
            // previous one ended and the first is a zero-length segment at the first point.
            if (pointIndex == drawingPointDataList.size() - 1) {
                // 第一个点
                pointsBuffer[k * 4 + 0] = tmpOpenInterestXPos;
                pointsBuffer[k * 4 + 1] = tmpOpenInterestYPos;
                pointsBuffer[k * 4 + 2] = tmpOpenInterestXPos;
                pointsBuffer[k * 4 + 3] = tmpOpenInterestYPos;
            } else {
                // 除去第一个点，其它点都为第一个坐标为前一个点的X，Y坐标，第二个坐标为当前点坐标
                pointsBuffer[k * 4 + 0] = pointsBuffer[k * 4 - 2];
                pointsBuffer[k * 4 + 1] = pointsBuffer[k * 4 - 1];
                pointsBuffer[k * 4 + 2] = tmpOpenInterestXPos;
                pointsBuffer[k * 4 + 3] = tmpOpenInterestYPos;
            }
            tmpOpenInterestXPos = tmpOpenInterestXPos + drawingData.widthPerMinute;
        }

        // The count of floats passed covers the whole buffer, one segment per point.
        drawLines(canvas, pointsBuffer, drawingPointDataList.size() * 4, SizeUtils.dp2px(0.6f), graphCurveColor);
        // OI图 end
    }

    //==============================================================================
    //      绘制时间线图形
    //==============================================================================
    private void drawTimelineGraph(Canvas canvas, Rect area, DrawingDataContainer drawingData, List<DrawingPointData> drawingPointDataList, int selectedPointDistance) {


        // 四条通道线
        float tempYPos = drawingData.graphTopY + (drawingData.graphZeroY - drawingData.graphTopY) / 3;
        // Dotted lines split the upper and lower halves of the price area into thirds, matching
        // the six price levels labelled below.
        this.drawDottedLine(canvas, area.left, tempYPos, area.right, tempYPos, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                graphAxisColor);
        tempYPos = drawingData.graphTopY + (drawingData.graphZeroY - drawingData.graphTopY) / 3 * 2;
        this.drawDottedLine(canvas, area.left, tempYPos, area.right, tempYPos, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                graphAxisColor);

        tempYPos = drawingData.graphZeroY + (drawingData.graphSeparateY - drawingData.graphZeroY) / 3;
        this.drawDottedLine(canvas, area.left, tempYPos, area.right, tempYPos, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                graphAxisColor);
        tempYPos = drawingData.graphZeroY + (drawingData.graphSeparateY - drawingData.graphZeroY) / 3 * 2;
        this.drawDottedLine(canvas, area.left, tempYPos, area.right, tempYPos, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                graphAxisColor);

        // 当前可视范围内的最大最小价格
        float lowestPrice = 10 * 1000 * 1000;
        // Start values sit outside any expected price so the first point always replaces them.
        float highestPrice = -10 * 1000 * 1000;
        int totalVolumn = 0;

        // ==============第一遍遍历，用来计算全局的最大最小值
        for (DrawingPointData point : drawingPointDataList) {
            if (point.lastPrice > highestPrice) {
                highestPrice = point.lastPrice;
            }

            if (point.averagePrice > highestPrice) {
                highestPrice = point.averagePrice;
            }

            if (point.lastPrice < lowestPrice) {
                lowestPrice = point.lastPrice;
            }
            if (point.averagePrice < lowestPrice) {
                lowestPrice = point.averagePrice;
            }

            // 累计的成交量
            totalVolumn += point.acceptVolumn;
        }

        // Without a valid previous settlement there is no center for the price axis, so no labels,
        // curves or position lines are drawn.
        if (!isValidPrice(latestQuoteModel.getPreSettlementPrice())) {
            return;
        }

        // ===============确定价格线上的几个点的具体价格参数======================
        float priceVisibleRange;


        // 同时比较最大最小价与昨结算价的差额
        float priceRange0 = Math.abs(latestQuoteModel.getPreSettlementPrice() - lowestPrice);
        float priceRange1 = Math.abs(latestQuoteModel.getPreSettlementPrice() - highestPrice);

        // 找出较大的值
        if (priceRange0 < priceRange1) {
            // The range is the larger distance from the previous settlement to either extreme, so
            // the axis stays centered on it.
            priceVisibleRange = priceRange1;
        } else {
            priceVisibleRange = priceRange0;
        }

        // 可视价格范围不小于6个最小变动价位
        if (priceVisibleRange < productModel.getStep() * 6) {
            // The range is never below six price steps, so a flat day does not stretch tiny moves
            // across the whole area.
            priceVisibleRange = productModel.getStep() * 6;
        }


        // 昨结算价
        float yesterdayClosePrice = latestQuoteModel.getPreSettlementPrice();

        // Y轴可视化的能够显示的最小值
        float graphVisibleRangeLow = latestQuoteModel.getPreSettlementPrice() - priceVisibleRange;

        // 各条轴的价格
        float tempPriceLevel0 = yesterdayClosePrice + (priceVisibleRange / 3.0f) * 2;
        // Levels sit at thirds of the range around the previous settlement: settlement 3000 and
        // range 12 give 3004, 3008 and 3012 above, and 2996, 2992 and 2988 below.
        float tempPriceLevel1 = yesterdayClosePrice + priceVisibleRange / 3.0f;
        float tempPriceLevelTop = yesterdayClosePrice + priceVisibleRange;

        // 昨结算价位置（中轴）
        float tempPriceLevel2 = yesterdayClosePrice;

        float tempPriceLevel3 = yesterdayClosePrice - priceVisibleRange / 3.0f;
        float tempPriceLevel4 = yesterdayClosePrice - priceVisibleRange / 3.0f * 2;
        float tempPriceLevel5 = yesterdayClosePrice - priceVisibleRange;

        // Stored for drawSelectedLine to convert the crosshair height back into a price.
        drawingData.maxPrice = tempPriceLevelTop;
        drawingData.minPrice = tempPriceLevel5;

        // 依次在相应位置填写数字
        int priceLevelDecimalDigits = productModel.getDot();
        // At least one decimal is forced, so thirds of the range are not cut to integers in the
        // labels.
        if (priceLevelDecimalDigits == 0) {
            priceLevelDecimalDigits = 1;
        }
        drawTextString(canvas, getFormattedNumberString(tempPriceLevel2, priceLevelDecimalDigits), area.left, drawingData.graphZeroY,
                -1, 1, graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, getFormattedNumberString(tempPriceLevel0, priceLevelDecimalDigits), area.left, drawingData.graphTopY + (drawingData.graphZeroY - drawingData.graphTopY) / 3,
                -1, 1, graphRedColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, getFormattedNumberString(tempPriceLevel1, priceLevelDecimalDigits), area.left, drawingData.graphTopY + (drawingData.graphZeroY - drawingData.graphTopY) / 3 * 2,
                -1, 1, graphRedColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, getFormattedNumberString(tempPriceLevelTop, priceLevelDecimalDigits), area.left, drawingData.graphTopY,
                -1, 1, graphRedColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, getFormattedNumberString(tempPriceLevel3, priceLevelDecimalDigits), area.left, drawingData.graphZeroY + (drawingData.graphSeparateY - drawingData.graphZeroY) / 3,
                -1, 1, graphGreenColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        drawTextString(canvas, getFormattedNumberString(tempPriceLevel4, priceLevelDecimalDigits), area.left, drawingData.graphZeroY + (drawingData.graphSeparateY - drawingData.graphZeroY) / 3 * 2,
                -1, 1, graphGreenColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, getFormattedNumberString(tempPriceLevel5, priceLevelDecimalDigits), area.left, drawingData.graphSeparateY,
                -1, 1, graphGreenColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        // 百分比
        drawTextString(canvas, String.format("%.2f", 0.0f) + "%", area.right, drawingData.graphZeroY,
                1, 1, graphBlackColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        // Right-hand labels give each level as a percentage of the previous settlement, e.g. 3012
        // against 3000 is 0.40%.
        drawTextString(canvas, String.format("%.2f", (tempPriceLevel0 - yesterdayClosePrice) / yesterdayClosePrice * 100) + "%", area.right, drawingData.graphTopY + (drawingData.graphZeroY - drawingData.graphTopY) / 3,
                1, 1, graphRedColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, String.format("%.2f", (tempPriceLevel1 - yesterdayClosePrice) / yesterdayClosePrice * 100) + "%", area.right, drawingData.graphTopY + (drawingData.graphZeroY - drawingData.graphTopY) / 3 * 2,
                1, 1, graphRedColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, String.format("%.2f", (tempPriceLevelTop - yesterdayClosePrice) / yesterdayClosePrice * 100) + "%", area.right, drawingData.graphTopY,
                1, 1, graphRedColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        drawTextString(canvas, String.format("%.2f", (tempPriceLevel3 - yesterdayClosePrice) / yesterdayClosePrice * 100) + "%", area.right, drawingData.graphZeroY + (drawingData.graphSeparateY - drawingData.graphZeroY) / 3,
                1, 1, graphGreenColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, String.format("%.2f", (tempPriceLevel4 - yesterdayClosePrice) / yesterdayClosePrice * 100) + "%", area.right, drawingData.graphZeroY + (drawingData.graphSeparateY - drawingData.graphZeroY) / 3 * 2,
                1, 1, graphGreenColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        drawTextString(canvas, String.format("%.2f", (tempPriceLevel5 - yesterdayClosePrice) / yesterdayClosePrice * 100) + "%", area.right, drawingData.graphSeparateY,
                1, 1, graphGreenColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        // Pixels per price unit over twice the range, e.g. 200 px for 24 units is about 8.33 px.
        float pricePerHeight = (drawingData.graphSeparateY - drawingData.graphTopY) / (2 * priceVisibleRange);


        float[] pointsBuffer = new float[drawingPointDataList.size() * 4];
        float tempLastPricesXPos = area.left + widthPerMinute / 2;
        float tempLastPricesYPos = 0;
        float touchPointXPos = 0.0f;
        float touchPointYPos = 0.0f;

        // The list index of the selected point, or 0 when nothing is selected.
        int touchedIndex = (selectedDistance >= 0 && selectionMode == SelectionMode.ViewMode_Selection) ? (drawingPointDataList.size() - 1 - selectedDistance) : 0;

        for (int pointIndex = drawingPointDataList.size() - 1, k = 0; pointIndex >= 0; pointIndex--, k++) {
            DrawingPointData point = drawingPointDataList.get(pointIndex);
            // y measured from the separator up, e.g. 3012 with floor 2988: 220 - 24 * 8.33 = 20,
            // the top line.
            tempLastPricesYPos = drawingData.graphSeparateY - (point.lastPrice - graphVisibleRangeLow) * pricePerHeight;
            if (pointIndex == touchedIndex) {
                // 当前被点击中的点
                touchPointXPos = tempLastPricesXPos;
                touchPointYPos = tempLastPricesYPos;
            }
            if (pointIndex == drawingPointDataList.size() - 1) {
                // 第一个点
                pointsBuffer[k * 4 + 0] = tempLastPricesXPos;
                pointsBuffer[k * 4 + 1] = tempLastPricesYPos;
                pointsBuffer[k * 4 + 2] = tempLastPricesXPos;
                pointsBuffer[k * 4 + 3] = tempLastPricesYPos;
            } else {
                // 除去第一个点，其它点都为第一个坐标为前一个点的X，Y坐标，第二个坐标为当前点坐标
                pointsBuffer[k * 4 + 0] = pointsBuffer[k * 4 - 2];
                pointsBuffer[k * 4 + 1] = pointsBuffer[k * 4 - 1];
                pointsBuffer[k * 4 + 2] = tempLastPricesXPos;
                pointsBuffer[k * 4 + 3] = tempLastPricesYPos;
            }

            tempLastPricesXPos = tempLastPricesXPos + drawingData.widthPerMinute;
        }

        // The marker is drawn before the curve, so the curve passes over it.
        if (selectedDistance >= 0 && selectionMode == SelectionMode.ViewMode_Selection) {
            this.drawCircle(canvas, touchPointXPos, touchPointYPos, graphSelectionCurveColor);
        }

        // Same buffer layout as the open-interest line: one four-float segment per point, each
        // starting at the previous end.
        drawLines(canvas, pointsBuffer, drawingPointDataList.size() * 4, SizeUtils.dp2px(0.6f), graphCurveColor);


        float tmpAveragePriceXPos = area.left + widthPerMinute / 2;
        float tmpAveragePriceYPos;

        for (int pointIndex = drawingPointDataList.size() - 1, k = 0; pointIndex >= 0; pointIndex--, k++) {
            DrawingPointData point = drawingPointDataList.get(pointIndex);
            tmpAveragePriceYPos = drawingData.graphSeparateY - (point.averagePrice - graphVisibleRangeLow) * pricePerHeight;
            if (pointIndex == drawingPointDataList.size() - 1) {
                // 第一个点
                pointsBuffer[k * 4 + 0] = tmpAveragePriceXPos;
                pointsBuffer[k * 4 + 1] = tmpAveragePriceYPos;
                pointsBuffer[k * 4 + 2] = tmpAveragePriceXPos;
                pointsBuffer[k * 4 + 3] = tmpAveragePriceYPos;
            } else {
                // 除去第一个点，其它点都为第一个坐标为前一个点的X，Y坐标，第二个坐标为当前点坐标
                pointsBuffer[k * 4 + 0] = pointsBuffer[k * 4 - 2];
                pointsBuffer[k * 4 + 1] = pointsBuffer[k * 4 - 1];
                pointsBuffer[k * 4 + 2] = tmpAveragePriceXPos;
                pointsBuffer[k * 4 + 3] = tmpAveragePriceYPos;
            }

            tmpAveragePriceXPos = tmpAveragePriceXPos + drawingData.widthPerMinute;
        }
        // The buffer is reused for the average curve, every slot having been overwritten.
        drawLines(canvas, pointsBuffer, drawingPointDataList.size() * 4, SizeUtils.dp2px(0.6f), graphAverageCurveColor);

        // Position info for the instrument, or an empty one when the trade connection is down.
        final TradeAccountManager.InstrumentPositionInfo opCost = getOpCost();
        if (opCost.hasLongPosition && opCost.longOpenCost > 0) {

            float curPriceYPos;
            // The cost line is placed by scaling the cost between the highest and lowest plotted
            // prices onto the full frame from top to bottom, clamped to the edges.
            if (opCost.longOpenCost >= highestPrice) {
                curPriceYPos = drawingData.graphTopY;
            } else if (opCost.longOpenCost <= lowestPrice) {
                curPriceYPos = drawingData.graphBottomY;
            } else {
                // When highest equals lowest every cost falls into one of the two clamping
                // branches, so this division is only reached with a non-zero span.
                curPriceYPos = drawingData.graphTopY + ((drawingData.graphBottomY - drawingData.graphTopY) / (highestPrice - lowestPrice) * (highestPrice - (float) opCost.longOpenCost));
            }
            // 开仓线绘制
            this.drawDottedLine(canvas, area.left, curPriceYPos, area.right, curPriceYPos, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphRedColor);

            // Lots are today's plus earlier long positions.
            int openPosition = opCost.tdLongPosition + opCost.ydLongPosition;
            String openPositionInfo = opCost.longOpenCost + "买" + openPosition + "手";
            if (opCost.longPositionAccumProfit < 0) {
                // Accumulated profit is formatted with the instrument's price tick as decimal
                // places.
                openPositionInfo += "亏" + formatDoubleToString(opCost.longPositionAccumProfit, opCost.priceTick);
            } else {
                openPositionInfo += "赚" + formatDoubleToString(opCost.longPositionAccumProfit, opCost.priceTick);
            }

            openPositionInfo += "元" + "  预估保证金：" + getEstimatedMargin(opCost, drawingPointDataList);
            // The caption starts at x = 0, the view's left edge, rather than the chart area's.
            this.drawTextString(canvas, openPositionInfo, 0, curPriceYPos, -1, 0, graphRedColor, SizeUtils.dp2px(FONT_SIZE_CCL_DESC));
        }

        // Short positions mirror the long case with the falling color.
        if (opCost.hasShortPosition && opCost.shortOpenCost > 0) {
            // 开仓线
            float curPriceYPos;
            if (opCost.shortOpenCost >= highestPrice) {
                // 最顶部
                curPriceYPos = drawingData.graphTopY;
            } else if (opCost.shortOpenCost <= lowestPrice) {
                // 最底部
                curPriceYPos = drawingData.graphBottomY;
            } else {
                curPriceYPos = drawingData.graphTopY + ((drawingData.graphBottomY - drawingData.graphTopY) / (highestPrice - lowestPrice) * (highestPrice - (float) opCost.shortOpenCost));
            }
            // 开仓线绘制
            this.drawDottedLine(canvas, area.left, curPriceYPos, area.right, curPriceYPos, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphGreenColor);

            int openPosition = opCost.tdShortPosition + opCost.ydShortPosition;
            String openPositionInfo = opCost.shortOpenCost + "卖" + openPosition + "手";
            if (opCost.shortPositionAccumProfit < 0) {
                openPositionInfo = openPositionInfo + "亏" + formatDoubleToString(opCost.shortPositionAccumProfit, opCost.priceTick);
            } else {
                openPositionInfo = openPositionInfo + "赚" + formatDoubleToString(opCost.shortPositionAccumProfit, opCost.priceTick);
            }
            openPositionInfo += "元" + "  预估保证金：" + getEstimatedMargin(opCost, drawingPointDataList);
            this.drawTextString(canvas, openPositionInfo, 0, curPriceYPos, -1, 0, graphGreenColor, SizeUtils.dp2px(FONT_SIZE_CCL_DESC));
        }
    }

    /**
     * The pattern has pointNum zeros after the point, or none: 2 gives #.00, so 12.5 becomes 12.50
     * and 0.5 becomes .50. DecimalFormat rounds half-even, so pattern # turns 2.5 into 2.
     */
    public static String formatDoubleToString(double value, int pointNum) {
        StringBuilder formatStr = new StringBuilder();
        formatStr.append("#");
        if (pointNum > 0) {
            formatStr.append(".");
            for (int i = 0; i < pointNum; i++) {
                formatStr.append("0");
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat(formatStr.toString());
        return decimalFormat.format(value);
    }

    private TradeAccountManager.InstrumentPositionInfo getOpCost() {
        TradeAccountManager.InstrumentPositionInfo tmpInfo = new TradeAccountManager.InstrumentPositionInfo();

        // While the trade connection is down, a freshly constructed info object is returned
        // instead of querying the account.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            // 交易长连接未联通时，返回空的持仓信息
            return tmpInfo;
        }
        return TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentInfo.getInstrumentCode());
    }

    /**
     * @param opCost               合约持仓信息
     * @param drawingPointDataList 分时点数据
     * @return 预估保证金金额
     */
    public String getEstimatedMargin(TradeAccountManager.InstrumentPositionInfo opCost, List<DrawingPointData> drawingPointDataList) {
        InstrumentModel tempInstrument = new InstrumentModel();
        // Lookup order follows the account type: outer instruments first for outer accounts,
        // inside ones first otherwise, each falling back to the other.
        if (TradeAccountManager.getInstance().getIsOuter()) {
            tempInstrument = InstrumentManager.getInstance().getOuterInstrumentByCode(opCost.instrumentCode);
            if (tempInstrument == null) {
                tempInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(opCost.instrumentCode);
            }


        } else {
            tempInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(opCost.instrumentCode);
            if (tempInstrument == null) {
                tempInstrument = InstrumentManager.getInstance().getOuterInstrumentByCode(opCost.instrumentCode);
            }
        }

        // The product of the found instrument supplies the decimal places for the result.
        ProductModel productModel =
                InstrumentManager.getInstance().getProductByID(tempInstrument.getProductID(), tempInstrument.getExchangeID());
        // 根据合约的小数点精度设置精度格式化
        String exchangeFormat = "%." + (int) productModel.getDot() + "f";

        // 当前合约市场价 x 合约乘数 x 保证金费率；有多头费率时取多头，否则取空头
        TradeMarginRateModel tradeMarginRateModel = TradeAccountManager.getInstance().getTradeMarginRateModel();

        Double shortMarginRate = 0.00d;
        if (opCost.hasShortPosition && tradeMarginRateModel.getShortMarginRatioByMoney() != null) {
            // Margin is the newest drawn point's last price (index 0 of the newest-first list)
            // times the contract multiplier times the money margin ratio.
            shortMarginRate = drawingPointDataList.get(0).lastPrice * tempInstrument.getVolumnMultiplier()
                    * tradeMarginRateModel.getShortMarginRatioByMoney().doubleValue();
        }

        // The long figure replaces the short one whenever a long position and a long ratio exist,
        // e.g. price 3000, multiplier 10, ratio 0.1 gives 3000.
        Double longMarginRate = shortMarginRate;
        if (opCost.hasLongPosition && tradeMarginRateModel.getLongMarginRatioByMoney() != null) {
            longMarginRate = drawingPointDataList.get(0).lastPrice * tempInstrument.getVolumnMultiplier()
                    * tradeMarginRateModel.getLongMarginRatioByMoney().doubleValue();
        }

        exchangeFormat += "元";
        return String.format(exchangeFormat, longMarginRate);
    }

    //==============================================================================
    //      预处理每个TimelineData点
    //==============================================================================
    private List<DrawingPointData> prepareTimelineCurve(Canvas canvas, Rect area, DrawingDataContainer drawingData) {
        // Works on a copy, with the partial minute put in front as the newest record, so the
        // history itself is not changed.
        List<TimeShareModel> tmpTimeSharingData = new ArrayList<>();
        tmpTimeSharingData.addAll(timeSharingData);

        if(partialTimeSharingData!=null){
            tmpTimeSharingData.add(0,partialTimeSharingData);
        }

        List<DrawingPointData> drawingPointDataList = new ArrayList<DrawingPointData>();
        // No data yields an empty list, which makes drawDaylineChart skip everything after the
        // frame.
        if (tmpTimeSharingData.isEmpty()) {
            return drawingPointDataList;
        }

        List<ProductModel.TradeTimeRange> tradeTimeRangeList = productModel.getTradeTimeList();


        // Hour at which the first session starts; later night minutes at or after it are flagged
        // as belonging to the previous day.
        int tempReStartTime = tradeTimeRangeList.get(0).getStartTime() / 100;


        // 数据为倒序，从最早的数据点开始向后处理
        int timeIndex = tmpTimeSharingData.size() - 1;


        // 时间段最后一个时间点
        int endTimeHour;
        int endTimeMin;

        // 当前读取日期进位判定
        int tempDate;

        // 时间段第一个时间点
        int startTimeHour;
        int startTimeMin;

        // Walks each session minute by minute, consuming data from the oldest record (the list's
        // last index) toward the newest.
        for (int periodIndex = 0; periodIndex < tradeTimeRangeList.size(); periodIndex++) {

            ProductModel.TradeTimeRange tradeTimePiece = tradeTimeRangeList.get(periodIndex);

            // 当前时间段的时间片总数
            int timePiecesCount = tradeTimePiece.getRangeSpan();

            // 用于补点的上一个数据点
            TimeShareModel previousModel = tmpTimeSharingData.get(timeIndex);

            // 日期保证不越界
            tempDate = tmpTimeSharingData.get(timeIndex).getDate();
            // For non-outer products, a night session whose next record is at hour 10 or earlier
            // steps the working date back one; the date is a YYYYMMDD integer, decremented as a
            // plain number.
            if (!InstrumentManager.getInstance().isOuterInstrument(productModel.getExchangeID())
                    && tradeTimePiece.getIsNight() != 0
                    && tmpTimeSharingData.get(timeIndex).getTime() / 100 <= 10) {
                // 夜盘时段且数据时间在10点及以前时，日期回退一天
                tempDate = tempDate - 1;
            }

            // 起止时间
            startTimeHour = tradeTimePiece.getStartTime() / 100;
            // Session times are HHMM integers split into hour and minute.
            startTimeMin = tradeTimePiece.getStartTime() % 100;

            endTimeHour = tradeTimePiece.getEndTime() / 100;
            endTimeMin = tradeTimePiece.getEndTime() % 100;

            // Counts slots produced in this session; it caps the filler loop at the session's
            // span.
            int calCount = 0;
            // Stops when the walking minute reaches the session end, so the end minute itself
            // never gets a slot.
            while (startTimeHour != endTimeHour || startTimeMin != endTimeMin) {

                // The next unconsumed record; at a session start previousModel is this same
                // record, so any leading filler copies its values.
                TimeShareModel currentModel = tmpTimeSharingData.get(timeIndex);
                // 年月日时分各数值
                int dateYear = currentModel.getDate();  // 当前数据日期
                int dateHour = currentModel.getTime() / 100; // 当前数据小时
                int dateMin = currentModel.getTime() % 100; // 当前数据分钟

                // 当前时间点早于数据时间点时，用上一个数据点补齐
                while ((tempDate < dateYear || (tempDate == dateYear && startTimeHour < dateHour) || (tempDate == dateYear && dateHour == startTimeHour && startTimeMin < dateMin))
                        && (startTimeHour != endTimeHour || startTimeMin != endTimeMin) && calCount < timePiecesCount) {
                    // While the walking minute is before the record's date and time, filler points
                    // repeat the previous record's price, average and open interest with zero
                    // volume.
                    calCount++;
                    DrawingPointData drawingPointData = new DrawingPointData();
                    // Marks filler minutes of the night session from the first session's start
                    // hour up to midnight with -1.
                    if (tradeTimePiece.getIsNight() == 1 && startTimeHour >= tempReStartTime && startTimeHour < 24) {
                        // 夜盘视日期为前一天
                        drawingPointData.date = -1;
                    } else {
                        drawingPointData.date = 0;
                    }

                    drawingPointData.time = startTimeHour * 100 + startTimeMin;
                    drawingPointData.acceptVolumn = 0;
                    drawingPointData.openInterest = previousModel.getOpenInterest();
                    drawingPointData.lastPrice = previousModel.getLastPrice();
                    drawingPointData.settlementPrice = previousModel.getSettlementPrice();
                    drawingPointData.averagePrice = previousModel.getCalcAveragePrice();
                    // Points are inserted at the front, so the result is newest-first like the
                    // input.
                    drawingPointDataList.add(0, drawingPointData);

                    startTimeMin++;
                    if (startTimeMin == 60) {
                        startTimeHour++;
                        // Passing midnight moves the working date to the next day so later
                        // comparisons stay in order.
                        if (startTimeHour == 24) {
                            //最后一个小时的下一个小时一定是0点,保证日期不越界
                            tempDate = TimeDateUtil.getNextDay(tempDate);
                            startTimeMin = 0;
                            startTimeHour = 0;
                        } else {
                            startTimeMin = 0;
                        }
                    }
                }

                // 前期数据已经补齐，检查当前时间点是否与数据吻合
                if (startTimeHour == dateHour && startTimeMin == dateMin) {
                    // 与当前数据时间吻合，于是将当前的数据形成绘制数据
                    DrawingPointData drawingPointData = new DrawingPointData();
                    // A record exactly at the walking minute becomes a real point and the walk
                    // moves to the next record and minute.
                    drawingPointData.date = currentModel.getDate();
                    drawingPointData.time = currentModel.getTime();
                    drawingPointData.acceptVolumn = currentModel.getAcceptVolumn();
                    drawingPointData.openInterest = currentModel.getOpenInterest();
                    drawingPointData.lastPrice = currentModel.getLastPrice();
                    drawingPointData.settlementPrice = currentModel.getSettlementPrice();
                    drawingPointData.averagePrice = currentModel.getCalcAveragePrice();
                    drawingPointDataList.add(0, drawingPointData);
                    calCount++;
                    timeIndex = timeIndex - 1;

                    // 时间前进一分钟
                    startTimeMin++;
                    if (startTimeMin == 60) {
                        startTimeHour++;
                        if (startTimeHour == 24) {
                            //最后一个小时的下一个小时一定是0点
                            tempDate = TimeDateUtil.getNextDay(tempDate);
                            startTimeHour = 0;
                            startTimeMin = 0;
                        } else {
                            startTimeMin = 0;
                        }
                    }
                    previousModel = currentModel;
                } else {
                    // A record earlier than the walking minute, such as a repeated minute, is
                    // logged and skipped without advancing the minute.
                    com.orhanobut.logger.Logger.e("出现重复的分时线数据！！HH:MM " + startTimeHour + ":" + startTimeMin);
                    timeIndex = timeIndex - 1;
                }

                // 如果timeIndex小于0，数据已处理完
                if (timeIndex < 0) {
                    // Stops as soon as all records are used, so nothing is drawn after the newest
                    // point.
                    return drawingPointDataList;
                }

            }

        }


        // 将绘制好的数据存到结果列表内
        return drawingPointDataList;
    }


    //==============================================================================
    //      绘制框架
    //==============================================================================
    private void drawTimelineFrame(Canvas canvas, Rect area, DrawingDataContainer drawingData) {

        // The bottom line leaves axisFontHeight of space under it for the time labels.
        float tempYPos = area.bottom - axisFontHeight;
        this.drawLine(canvas, area.left, tempYPos, area.right, tempYPos, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),
                graphAxisColor);

        // 底部
        drawingData.graphBottomY = tempYPos;


        // 顶部
        tempYPos = area.top + axisFontHeight;
        this.drawLine(canvas, area.left, tempYPos, area.right, tempYPos, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),
                graphAxisColor);
        drawingData.graphTopY = tempYPos;

        // 两条分隔线
        // 0线
        tempYPos = (drawingData.graphBottomY - tempYPos) * 1 / 3 + drawingData.graphTopY;
        // The zero line sits one third down, e.g. top 20 and bottom 320 give 120, the middle of
        // the 20 to 220 price area.
        this.drawLine(canvas, area.left, tempYPos, area.right, tempYPos, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),
                graphAxisColor);
        drawingData.graphZeroY = tempYPos;

        // 两图形分割线
        tempYPos = (drawingData.graphBottomY - drawingData.graphTopY) * 2 / 3 + drawingData.graphTopY;
        // The separator sits two thirds down, 220 in that example, leaving the last third for
        // volume.
        this.drawLine(canvas, area.left, tempYPos, area.right, tempYPos, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),
                graphAxisColor);
        drawingData.graphSeparateY = tempYPos;


        // 绘制竖线：只在分隔的时间点绘制竖线
        // 时间坐标轴文字位置
        tempYPos = area.bottom - axisFontHeight / 2;
        // x of the last time label drawn, used to keep labels at least a third of the width apart.
        float lastLiningAxisVerticlePos = 0;

        // 分钟数累积
        int minutesAcc = 0;
        float liningPosX;

        // With several sessions, a vertical line marks each session start after the first, at the
        // minutes accumulated before it.
        if (drawingData.minutesCountPeriod.length > 1) {
            // 多段
            for (int i = 0; i < drawingData.minutesCountPeriod.length; i++) {

                // 取出当前时间段时间
                ProductModel.TradeTimeRange _TradeTimeRange = drawingData.productModel.getTradeTimeList().get(i);

                if (i == 0 || i == (drawingData.minutesCountPeriod.length - 1)) {
                    // 第一个、最后一个必绘制，但最后一个需要预留一定的空间，防止和前一个字符压盖
                    if (i == 0) {
                        // 第一个
                        this.drawTextString(canvas, String.format("%02d:%02d", _TradeTimeRange.getStartTime() / 100, _TradeTimeRange.getStartTime() % 100), area.left, tempYPos, -1, 0,
                                graphBlackColor, SizeUtils.dp2px(FONT_SIZE_X_LABEL));
                        // The first session's start is always labelled at the left edge.
                        lastLiningAxisVerticlePos = 0;
                    } else if (i == (drawingData.minutesCountPeriod.length - 1)) {
                        // 最后一个
                        // 线与日期注脚可重叠
                        liningPosX = minutesAcc * drawingData.widthPerMinute;
                        // The last session start gets a line, and its label only when it is more
                        // than a third of the width from both the previous label and the right
                        // edge.
                        this.drawLine(canvas, area.left + liningPosX, drawingData.graphTopY, area.left + liningPosX, drawingData.graphBottomY,
                                SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);

                        // 与前后标志都留有足够的空间时才绘制
                        if (liningPosX - lastLiningAxisVerticlePos > area.width() / 3
                                && area.right - liningPosX > area.width() / 3) {
                            // E.g. with a 900 px width, a start at x 450 after a label at 0 is
                            // drawn, since 450 exceeds 300 on both sides.
                            this.drawTextString(canvas, String.format("%02d:%02d", _TradeTimeRange.getStartTime() / 100, _TradeTimeRange.getStartTime() % 100), liningPosX, tempYPos, 0, 0,
                                    graphBlackColor, SizeUtils.dp2px(FONT_SIZE_X_LABEL));
                            lastLiningAxisVerticlePos = liningPosX;
                        }


                        // 结束时间
                        this.drawTextString(canvas, String.format("%02d:%02d", _TradeTimeRange.getEndTime() / 100, _TradeTimeRange.getEndTime() % 100), area.right, tempYPos, 1, 0,
                                graphBlackColor, SizeUtils.dp2px(FONT_SIZE_X_LABEL));
                    }
                } else {
                    // 线与日期注脚可重叠
                    liningPosX = minutesAcc * drawingData.widthPerMinute;
                    this.drawLine(canvas, area.left + liningPosX, drawingData.graphTopY, area.left + liningPosX, drawingData.graphBottomY,
                            SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);

                    // Middle sessions only check the gap to the previous label.
                    if (liningPosX - lastLiningAxisVerticlePos > area.width() / 3) {
                        // 与前一个标志留有足够的空间
                        this.drawTextString(canvas, String.format("%02d:%02d", _TradeTimeRange.getStartTime() / 100, _TradeTimeRange.getStartTime() % 100), liningPosX, tempYPos, 0,
                                0, graphBlackColor, SizeUtils.dp2px(FONT_SIZE_X_LABEL));
                        lastLiningAxisVerticlePos = liningPosX;
                    }
                }


                // Accumulates minutes so the next session's line lands at its start slot.
                minutesAcc = minutesAcc + drawingData.minutesCountPeriod[i];
            }
        } else {
            // 只有一个时间段(默认绘制第一个点和最后一个点的标志)
            ProductModel.TradeTimeRange _tradeTimeRange = drawingData.productModel.getTradeTimeList().get(0);
            // With one session minutesAcc is still zero, so the line lies on the left edge, the
            // start-time condition can never pass, and only start and end labels appear.
            this.drawTextString(canvas, String.format("%02d:%02d", _tradeTimeRange.getStartTime() / 100, _tradeTimeRange.getStartTime() % 100), area.left, tempYPos, -1, 0,
                    graphBlackColor, SizeUtils.dp2px(FONT_SIZE_X_LABEL));
            liningPosX = minutesAcc * drawingData.widthPerMinute;
            this.drawLine(canvas, area.left + liningPosX, drawingData.graphTopY, area.left + liningPosX, drawingData.graphBottomY,
                    SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);

            // 必须都有足够的空间去容纳，否则这些时间注脚会产生压盖显示
            if (liningPosX - lastLiningAxisVerticlePos > area.width() / 3
                    && area.right - liningPosX > area.width() / 3) {
                this.drawTextString(canvas, String.format("%02d:%02d", _tradeTimeRange.getStartTime() / 100, _tradeTimeRange.getStartTime() % 100), liningPosX, tempYPos, 0, 0,
                        graphBlackColor, SizeUtils.dp2px(FONT_SIZE_X_LABEL));
            }
            this.drawTextString(canvas, String.format("%02d:%02d", _tradeTimeRange.getEndTime() / 100, _tradeTimeRange.getEndTime() % 100), area.right, tempYPos, 1, 0,
                    graphBlackColor, SizeUtils.dp2px(FONT_SIZE_X_LABEL));
        }


    }


    /**
     * 计算每个交易时间段内的分钟数,例如 9:30 - 11:30 ,则计算出跨度为120分钟
     */
    private void calculateTimeRangeSpan() {
        // One count per session, in the product's order, e.g. 9:30 to 11:30 gives 120.
        minutesCountPerPeriod = new int[productModel.getTradeTimeList().size()];

        for (int i = 0; i < minutesCountPerPeriod.length; i++) {
            // 取出当前时间段时间

            ProductModel.TradeTimeRange _TradeTimeRange = productModel.getTradeTimeList().get(i);
            // A day session ending before its start is counted across midnight, e.g. 23:00 to
            // 01:00: 60 - 1380 = -1320, corrected to 1440 - 1380 + 60 = 120.
            if (_TradeTimeRange.getIsNight() == 0) {
                // 普通日盘
                int endTimeHour = _TradeTimeRange.getEndTime() / 100;
                int endTimeMin = _TradeTimeRange.getEndTime() % 100;

                int startTimeHour = _TradeTimeRange.getStartTime() / 100;
                int startTimeMin = _TradeTimeRange.getStartTime() % 100;
                int minutes = (endTimeHour * 60 + endTimeMin) - (startTimeHour * 60 + startTimeMin);
                if (minutes < 0) {
                    minutes = 24 * 60 - startTimeHour * 60 - startTimeMin + endTimeHour * 60 + endTimeMin;
                }
                minutesCountPerPeriod[i] = minutes;
            } else if (_TradeTimeRange.getEndTime() > _TradeTimeRange.getStartTime()) {
                // 夜盘未跨天
                int minutes = _TradeTimeRange.getEndTime() / 100 * 60 + _TradeTimeRange.getEndTime() % 100 - (_TradeTimeRange.getStartTime() / 100 * 60 + _TradeTimeRange.getStartTime() % 100);
                // A night session that ends later the same day is a plain difference.
                minutesCountPerPeriod[i] = minutes;
            } else {
                // 夜盘跨天
                int minutes = _TradeTimeRange.getEndTime() / 100 * 60 + _TradeTimeRange.getEndTime() % 100 + (24 * 60 - (_TradeTimeRange.getStartTime() / 100 * 60 + _TradeTimeRange.getStartTime() % 100));
                // A night session crossing midnight adds the minutes to midnight and after it,
                // e.g. 21:00 to 02:30: 180 + 150 = 330.
                minutesCountPerPeriod[i] = minutes;
            }
        }
    }

    /**
     * 计算总的时间跨度
     *
     * @return 总分钟数
     */
    private int getTotalTimeRangeSpan() {

        // Requires minutesCountPerPeriod to be computed first, which drawDaylineChart ensures
        // before calling.
        int totalSpan = 0;
        for (int i = 0; i < minutesCountPerPeriod.length; i++) {
            totalSpan = totalSpan + minutesCountPerPeriod[i];
        }

        return totalSpan;
    }

    private String getFormattedNumberString(float number, int decimal) {
        // Positive decimals use the shared price format; otherwise the number is truncated to an
        // integer.
        if (decimal > 0) {
            return String.format(getPriceFormatString((byte) decimal), number);
        } else {
            return String.format("%d", (int) number);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageStatusChangeEvent(JsonPushInstrumentStatusMessage msg) {
        // 状态变化处理
        String tempInstrumentID = msg.getInstrumentID();
        com.orhanobut.logger.Logger.d("收到了状态变化:" + msg.toString());

        // Only the instrument code is compared; the outer handler also checks the exchange.
        if (instrumentInfo.getInstrumentCode().equals(tempInstrumentID)) {
            // A clear flag empties both the history and the buffer so the chart restarts from
            // nothing.
            if (msg.isClearFlag()) {
                // 清盘标志为true，清空分时线数据
                if(timeSharingData!=null){
                    timeSharingData.clear();
                }else {
                    timeSharingData = new ArrayList<>();
                }
                temporarySharingData.clear();
                // The redraw is posted 200 ms later rather than done at once.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 200);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOuterMessageStatusChangeEvent(JsonOuterPushInstrumentStatusMessage msg) {
        // 状态变化处理
        String tempInstrumentID = msg.getInstrumentID();
        String tempExchangeID = msg.getExchangeID();
        com.orhanobut.logger.Logger.d("收到了状态变化:" + msg.toString());

        // Outer instruments must match both code and exchange before the chart is cleared.
        if (instrumentInfo.getInstrumentCode().equals(tempInstrumentID) && instrumentInfo.getExchangeID().equals(tempExchangeID)) {

            if (msg.isClearFlag()) {
                // 清盘标志为true，清空分时线数据
                if(timeSharingData!=null){
                    timeSharingData.clear();
                }else {
                    timeSharingData = new ArrayList<>();
                }
                temporarySharingData.clear();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 200);
                return;
            }
        }

    }

    //==============================================================================
    //      接收合约行情推送，刷新界面相关数据
    //==============================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushQuoteDetailMessageEvent(QuoteDetailChangeEvent event) {
        // Any quote detail change refreshes the text panel from latestQuoteModel, without touching
        // chart data.
        this.refreshQuoteInfomation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushPartialKLineMessageEvent(JsonPushInstrumentPartialKLineMessage msg) {

        // 只在分时数据初始化完成后处理不完整分钟线
       if (this.viewStatus!=TimelineViewStatus.TimelineViewStatus_Normal){
           return;
       }

        // 只处理周期为一分钟的不完整线
        if (msg.getPartialKLineType() == KLineType.KLineType_1Minute && msg.getInstrumentID().equals(instrumentInfo.getInstrumentCode())) {

                // 数据
                PushInstrumentMinuteKLineModel tempPartial = msg.getPartialKLineDataList().get(0);
                // Only the first entry of the pushed list is used.
                int tempPartialDate = tempPartial.getTradingDay();

                // Partial bars of any other trading day are ignored, which also holds back partial
                // bars until history has set the day.
                if (tempPartialDate == this.timeShareTradingDay) {
                    // A new partial minute is created with the close as both last and settlement
                    // price, so it weighs into the average at the close.
                    if (partialTimeSharingData == null) {//无值直接添加
                        TimeShareModel timeShareModel = new TimeShareModel();
                        timeShareModel.setLastPrice((float) tempPartial.getClose());
                        timeShareModel.setSettlementPrice((float) tempPartial.getClose());
                        timeShareModel.setOpenInterest((int) tempPartial.getOi());
                        timeShareModel.setAcceptVolumn(tempPartial.getVolume());
                        timeShareModel.setTime(tempPartial.getHHMM());
                        timeShareModel.setDate(tempPartial.getYYYYMMDD());
                        timeShareModel.setPartial(1);
                        partialTimeSharingData = timeShareModel;
                    } else if (partialTimeSharingData.getTime() == tempPartial.getHHMM()) {//分钟相同 直接更新
                        // The same minute is overwritten in place with the latest values.
                        partialTimeSharingData.setLastPrice((float) tempPartial.getClose());
                        partialTimeSharingData.setSettlementPrice((float) tempPartial.getClose());
                        partialTimeSharingData.setOpenInterest((int) tempPartial.getOi());
                        partialTimeSharingData.setAcceptVolumn(tempPartial.getVolume());
                        partialTimeSharingData.setTime(tempPartial.getHHMM());
                        partialTimeSharingData.setDate(tempPartial.getYYYYMMDD());
                        partialTimeSharingData.setPartial(1);

                    }
                    // A push for a different minute leaves the partial bar unchanged but still
                    // recomputes and redraws.
                    updateAllCalculations();
                    invalidate();

                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushKLineMessage(JsonPushInstrumentKLineMessage m) {
        // K线推送数据接收

        if (!m.getInstrumentID().equals(instrumentInfo.getInstrumentCode())) {
            // 合约ID不匹配
            return;
        }

        if (m.getKlineList().isEmpty()) {
            // 没有K线数据，退出
            return;
        }

        for (int i = 0; i < m.getKlineList().size(); i++) {

            // 只处理1分钟K线
            if (m.getKlineList().get(i).getKLineType() == 1) {
                    // Only type code 1 entries are handled; the others are skipped.
                    PushInstrumentMinuteKLineModel tempModel = m.getKlineList().get(i);

                    // While waiting for history, the bar is stored with its own values as running
                    // totals, since setInstrumentTimeSharingInit recomputes everything after
                    // merging.
                    if (viewStatus == TimelineViewStatus.TimelineViewStatus_WaitForTimelineData) {
                        // 在分时线数据未初始化的情况下，将数据暂时存留下来，供分时线初始化的时候处理，避免丢失数据
                        TimeShareModel newTimeLineModel = new TimeShareModel();
                        newTimeLineModel.setDate(tempModel.getYYYYMMDD());
                        newTimeLineModel.setTime(tempModel.getHHMM());
                        newTimeLineModel.setAcceptVolumn(tempModel.getVolume());
                        newTimeLineModel.setOpenInterest((int) tempModel.getOi());
                        newTimeLineModel.setLastPrice((float) tempModel.getClose());
                        newTimeLineModel.setSettlementPrice((float) tempModel.getSettlement());
                        newTimeLineModel.setCalcTotalValue(newTimeLineModel.getAcceptVolumn() * newTimeLineModel.getSettlementPrice());
                        newTimeLineModel.setCalcTotalVolumn(newTimeLineModel.getAcceptVolumn());
                        newTimeLineModel.setCalcAveragePrice(newTimeLineModel.getSettlementPrice());
                        newTimeLineModel.setPartial(0);
                        // Insertion at index 0 keeps the buffer newest-first, matching the merge
                        // in setInstrumentTimeSharingInit.
                        this.temporarySharingData.add(0, newTimeLineModel);
                        // The return ends the whole method, so later entries of the same message
                        // are not visited.
                        return;
                    }

                    if (viewStatus == TimelineViewStatus.TimelineViewStatus_Normal) {
                        // 说明当前视图内的分时线数据已经初始化了

                        int theDatePushDate = tempModel.getYYYYMMDD();
                        int theDatePushTime = tempModel.getHHMM();
                        // With empty history the bar is appended as the only record; no
                        // recalculation or redraw is triggered here.
                        if (timeSharingData.isEmpty()) {
                            // 刚收到的分时线数据有效
                            TimeShareModel newTimeLineModel = new TimeShareModel();
                            newTimeLineModel.setDate(tempModel.getYYYYMMDD());
                            newTimeLineModel.setTime(tempModel.getHHMM());
                            newTimeLineModel.setAcceptVolumn(tempModel.getVolume());
                            newTimeLineModel.setOpenInterest((int) tempModel.getOi());
                            newTimeLineModel.setLastPrice((float) tempModel.getClose());
                            newTimeLineModel.setSettlementPrice((float) tempModel.getSettlement());
                            newTimeLineModel.setCalcTotalValue(newTimeLineModel.getAcceptVolumn() * newTimeLineModel.getSettlementPrice());
                            newTimeLineModel.setCalcTotalVolumn(newTimeLineModel.getAcceptVolumn());
                            newTimeLineModel.setCalcAveragePrice(newTimeLineModel.getSettlementPrice());
                            newTimeLineModel.setPartial(0);
                            partialTimeSharingData=null;
                            timeSharingData.add(newTimeLineModel);
                        } else {

                            // The newest history bar sets the threshold: pushed bars earlier than
                            // it are logged and dropped.
                            int timeSharingDataFirstDate = timeSharingData.get(0).getDate();
                            int timeSharingDataFirstTime = timeSharingData.get(0).getTime();

                            // 推送过来的日期时间必须不早于分时线数据的第一组时间
                            if (theDatePushDate > timeSharingDataFirstDate
                                    || (theDatePushDate == timeSharingDataFirstDate && theDatePushTime >= timeSharingDataFirstTime)) {
                                // 说明为有效分钟线数据，正常处理数据
                                TimeShareModel newTimeLineModel = new TimeShareModel();
                                newTimeLineModel.setDate(tempModel.getYYYYMMDD());
                                newTimeLineModel.setTime(tempModel.getHHMM());
                                newTimeLineModel.setAcceptVolumn(tempModel.getVolume());
                                newTimeLineModel.setOpenInterest((int) tempModel.getOi());
                                newTimeLineModel.setLastPrice((float) tempModel.getClose());
                                newTimeLineModel.setSettlementPrice((float) tempModel.getSettlement());
                                newTimeLineModel.setCalcTotalValue(newTimeLineModel.getAcceptVolumn() * newTimeLineModel.getSettlementPrice());
                                newTimeLineModel.setCalcTotalVolumn(newTimeLineModel.getAcceptVolumn());
                                newTimeLineModel.setCalcAveragePrice(newTimeLineModel.getSettlementPrice());
                                newTimeLineModel.setPartial(0);
                                // A bar with the same minute as the newest is also accepted;
                                // prepareTimelineCurve then logs the second copy as a repeat and
                                // skips it.
                                timeSharingData.add(0, newTimeLineModel);
                                partialTimeSharingData=null;
                                // Averages and the redraw run 500 ms later on the main thread.
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateAllCalculations();
                                        invalidate();
                                    }
                                }, 500);
                                // Returns after the first accepted bar, leaving later entries of
                                // the message unvisited.
                                return;
                            } else {
                                // 时间点不吻合，丢掉分钟线数据
                                com.orhanobut.logger.Logger.d("接收到了无用的kline数据:" + theDatePushDate + ":" + theDatePushTime);
                            }
                        }
                    }
            }
        }

    }

    /**
     * 根据显示样式准备绘图颜色，避免每次都在onDraw函数中解析
     *
     * @param displayStyle
     */
    private void prepareAllColor(DisplayStyle displayStyle) {

        // Colors are resolved once per style change so onDraw does not look them up each frame; a
        // style that is neither light nor dark leaves the previous colors in place.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_timeline_separator_light);
            graphBlackColor = context.getResources().getColor(R.color.fqt_black);
            graphRedColor = context.getResources().getColor(R.color.fqt_common_plus);
            graphGreenColor = context.getResources().getColor(R.color.fqt_common_minus);
            graphGrayColor = context.getResources().getColor(R.color.fqt_common_gray);
            graphCurveColor = context.getResources().getColor(R.color.quote_detail_timeline_curve_color_light);
            graphAverageCurveColor = context.getResources().getColor(R.color.quote_detail_timeline_average_curve_color_light);
            graphSelectionCurveColor = context.getResources().getColor(R.color.quote_detail_timeline_selection_line_color_light);
            graphSelectionTextBackgroundColor = context.getResources().getColor(R.color.quote_detail_timeline_background_light);
        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_timeline_separator_dark);
            graphBlackColor = context.getResources().getColor(R.color.fqt_white);
            graphRedColor = context.getResources().getColor(R.color.fqt_common_plus);
            graphGreenColor = context.getResources().getColor(R.color.fqt_common_minus);
            graphGrayColor = context.getResources().getColor(R.color.fqt_common_gray);
            graphCurveColor = context.getResources().getColor(R.color.quote_detail_timeline_curve_color_dark);
            graphAverageCurveColor = context.getResources().getColor(R.color.quote_detail_timeline_average_curve_color_dark);
            graphSelectionCurveColor = context.getResources().getColor(R.color.quote_detail_timeline_selection_line_color_dark);
            graphSelectionTextBackgroundColor = context.getResources().getColor(R.color.quote_detail_timeline_background_dark);
        }


        // 文字默认颜色按当前全局显示样式设置
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            // Panel text in the neutral state is white under the dark style and gray under the
            // light one.
            grayColor = context.getResources().getColor(R.color.fqt_white);
        } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            grayColor = context.getResources().getColor(R.color.fqt_common_gray);
        }
    }

    private void setFloatNumberCompared(float number, float referenceNumber,
                                        byte decimal, TextView label) {

        // An invalid price shows dashes in the neutral color instead of a number.
        if (!isValidPrice(number)) {
            // 默认值
            label.setText(NO_DATA_SYMBOL);
            label.setTextColor(grayColor);
            return;
        }

        // 显示最新原始值
        if (decimal > 0) { //数格式化显示
            label.setText(String.format(getPriceFormatString(decimal), number));
        } else {
            label.setText(String.format("%d", (int) number));
        }

        // Differences within FQTConst.FLOATING_POINT_THRESHOLD of zero count as unchanged and take
        // the neutral color.
        float delta = number - referenceNumber;
        // 与参照值进行比较，决策字体颜色
        if (delta > FQTConst.FLOATING_POINT_THRESHOLD) {
            label.setTextColor(plusColor);
        } else if (delta < -FQTConst.FLOATING_POINT_THRESHOLD) {
            label.setTextColor(minusColor);
        } else {
            label.setTextColor(grayColor);
        }

    }

    private void setOpenInterestDelta(int number, int referenceNumber, TextView label) {

        // A negative input shows dashes.
        if (number < 0 || referenceNumber < 0) {
            // 默认值
            label.setText(NO_DATA_SYMBOL);
            label.setTextColor(grayColor);
            return;
        }

        // Reference minus number, e.g. 1000 and 1200 give 200.
        int delta = referenceNumber - number;
        label.setText(String.format("%d", delta));
        // 与参照值进行比较，决策字体颜色
        if (delta > 0) {
            // 将文字设定为红色
            label.setTextColor(plusColor);
        } else if (delta < 0) {
            // 将文字设定为绿色
            label.setTextColor(minusColor);
        } else {
            label.setTextColor(grayColor);
        }

    }

    private void setFloatNumberWithoutCompare(float number,
                                              byte decimal, TextView label) {
        // 显示最新原始值
        label.setTextColor(grayColor);

        // Always neutral color; zero decimals truncate, e.g. 12.9 shows 12.
        if (decimal > 0) { //数格式化显示
            label.setText(String.format(getPriceFormatString(decimal), number));
        } else {
            label.setText(String.format("%d", (int) number));
        }

    }

    private String getPriceFormatString(byte ndigits) {
        // The format text comes from NumberUtil for the given number of decimals.
        return NumberUtil.getPriceFormatString(ndigits);
    }

    private boolean isValidPrice(float price) {

        // 组合合约与单个合约/期权使用不同的判定
        if (isCombinationInstrument) {
            // Combination and single instruments use separate validity rules, so the flag set in
            // setInstrumentInfo decides which prices show dashes.
            return NumberUtil.isValidPriceNumberCombinationInstrument(price);
        } else {
            return NumberUtil.isValidPriceNumberSingleInstrumentOption(price);
        }

    }


    private boolean isValidVolume(int volume) {
        return NumberUtil.isValidVolumeNumber(volume);
    }

    private boolean isLongPressed(float pressDownXPos, float pressDownYPos, float currentPressXPos, float currentPressYPos) {
        float xDelta = Math.abs(currentPressXPos - pressDownXPos);
        float yDelta = Math.abs(currentPressYPos - pressDownYPos);
        // Movement up to 5 dp on each axis still counts as holding still, e.g. 15 px at three
        // pixels per dp.
        if (xDelta <= SizeUtils.dp2px(5) && yDelta <= SizeUtils.dp2px(5)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Colors are prepared before the views are bound, as prepareAllColor needs only the
        // context.
        prepareAllColor(DisplayStyleManager.getInstance().getDisplayStyle());
        // Binding must come before resetAllUIColors, which writes to the bound views.
        ButterKnife.bind(this, this);

        /**该View的DisplayStyle根据当前应用的DisplayStyle做*/
        this.resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // 必须调用这个方法，否则无法进入onDraw方法
        setWillNotDraw(false);

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(SizeUtils.dp2px(FONT_SIZE_X_LABEL));
        Rect fontBoundary = new Rect();
        // The sample text's height plus 4 dp becomes axisFontHeight, the space kept above the top
        // line and below the bottom line of the frame.
        p.getTextBounds("123456.9", 0, 8, fontBoundary);
        // 字体高度为预留高度
        axisFontHeight = fontBoundary.height();
        // 额外留白
        axisFontHeight += SizeUtils.dp2px(4);

    }

}
