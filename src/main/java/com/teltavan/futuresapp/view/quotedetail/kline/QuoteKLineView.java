/*
 * Draws a futures K-line chart with a price area on top, a volume-style middle area and an
 * oscillator area at the bottom, plus a side panel showing last price, change, best bid/ask and
 * open interest. Bars are kept newest-first in kLineDataList, where index 0 is the latest and
 * possibly unfinished bar. For minute-based types, finished bars live in completeKLineDataList and
 * pushed one-minute bars are summed in tempKLineData; calculateKLineShowList merges these with the
 * latest partial bar into the display list. Day and week data go straight into kLineDataList, and
 * a Timer refreshes their leading partial bar every ten seconds. After each data or mode change,
 * updateCalculations fills the per-bar indicator structs, and onDraw passes the shared list,
 * currentDisplace, the bar width and the selection to one drawer per area. Touch input moves
 * between idle, dragging and long-press selection; dragging, flinging or pinching past the oldest
 * loaded bar requests older history from the server.
 */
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
import org.json.JSONException;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteWeekKLineMessage;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.orhanobut.logger.Logger;
import java.util.Objects;
import android.os.Handler;
import androidx.core.view.MotionEventCompat;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import java.util.Random;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentPartialKLineMessage;
import com.teltavan.futuresapp.event.QuoteDetailChangeEvent;
import com.teltavan.futuresapp.model.quote.PushInstrumentMinuteKLineModel;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentStatusMessage;
import com.teltavan.futuresapp.util.MathUtil;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.teltavan.futuresapp.util.NumberUtil;

/**
 * K-line quote view with upper, middle and lower indicator areas. It handles
 * display mode selection, colour handling, scrolling and the loading of further
 * K-line data when the user scrolls past the loaded range.
 */
public class QuoteKLineView extends QuoteDetailBaseView {

    /**
     * 上图显示模式
     */
    private UpperDisplayMode upperDisplayMode = UpperDisplayMode.UpperDisplayMode_MA;

    /**
     * 下图显示模式
     */
    private LowerDisplayMode lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_MACD;

    /**
     * 中图显示模式
     */
    private MiddleDisplayMode middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_CJL;

    /**
     *选择模式
     */
    private SelectionMode selectionMode = SelectionMode.ViewMode_NoSelection;

	/**
	 * K线的工作状态控制量
	 */
    private QuoteKLineViewStatus viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Init;

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("QuoteKLineView");

    private static final int INVALID_VALUE_COMMON = -1;
    private static final String NO_DATA_SYMBOL = "－－";

    private static final int FONT_SIZE_X_LABEL = 16;

    private static final int FONT_SIZE_Y_LABEL = 14;

    private static final float GRAPH_FRAME_SELECTION_FRAME_WIDTH = 0.5F;

    /**
     * Stored by init before inflation finishes, because prepareAllColor, which runs in
     * onFinishInflate, reads resources through it; it is also passed to every drawer that
     * initAllDrawer creates.
     */
    private Context context;

    /**
     * Fed only while the view is in Moving mode. Of its callbacks, only onFling does anything: it
     * turns a fast horizontal swipe into a smoothScrollBy call.
     */
    private GestureDetector gestureDetector;

    /**
     * Animates currentDisplace in bar units rather than pixels. smoothScrollBy starts it with bar
     * counts, and computeScroll copies getCurrX back into currentDisplace on each frame until it
     * finishes or hits the end of the loaded data.
     */
    private Scroller viewScroller;

    /** 当前偏移值 / 当前Kline个数 */
    // 数据相关
    /* 当前位移-下一次页面刷新时使用，位移表示向左滑动了多少个K线数据的长度。*/
    /**
     * The number of bars scrolled away from the newest one. Zero means the newest bar is shown.
     */
    //当前的偏移量
	/**
	 * K线在显示列表中的偏移量
	 */
    private int currentDisplace = 0;

    /** 是否已没有更早的K线数据 */
    private boolean isEnd = false;

    /**
     * Minimum fling speed in pixels per second, set in init to two screen widths. Example: on a
     * 1080-pixel-wide screen, onFling ignores any swipe slower than 2160 px/s.
     */
    private int FLING_MIN_VELOCITY;

    //坐标轴文字的字体高
    private int axisFontHeight = 0;

    /**
     * leftCountMax plus rightCountMax is the number of bars treated as visible when choosing which
     * side the panel goes on.
     */
    //左侧界面显示棒数
	//最大的左端，右端分开计数
    private int leftCountMax;

    /**
     * Holds the bar counts to the right and left of basePositionX from the most recent draw, using
     * the same formulas as the zoom-out check.
     */
    //右侧界面显示棒数
    private int rightCountMax;

    /** k线数据 */
    /* 所有的本地K线数据 */
    /**
     * kLineDataList is the list that the scroll clamp in computeScroll measures against.
     */
    //用来描画K线的数据
    private List<KLineInnerDataStruct> kLineDataList = new ArrayList<>();

    /**
     * Finished bars for minute-based types, newest first. setkLineDataList appends each older
     * history page to its end, and the push handler inserts each newly finished bar at index 0. In
     * minute mode kLineDataList is rebuilt from this list, so a bar that exists only in
     * kLineDataList does not survive the next calculateKLineShowList.
     */
    private List<KLineInnerDataStruct> completeKLineDataList = new ArrayList<>();

    /**
     * Accumulator for multi-minute types, built up from pushed one-minute bars. Its klineData is
     * null until the first minute of a period arrives. When a pushed bar's EIndex is a multiple of
     * the period, the accumulator is closed, moved into completeKLineDataList, and replaced with a
     * fresh one.
     */
    private KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();

    /**
     * Latest in-progress bar, either copied from a server response or received as a partial push;
     * null means there is none. calculateKLineShowList puts it at index 0, or merges it into a
     * copy of tempKLineData when that accumulator also holds data.
     */
    private KLineInnerDataStruct partialkline = new KLineInnerDataStruct();

    /**
     * k线类型
     */
    //K-line type
    //当前绘制的k线类型
    private KLineType kLineType = KLineType.KLineType_1Minute;

    /** 当前品种信息 */
    private ProductModel productModel = null;

    // 组合合约不显示成交量、持仓量和结算价
    //是否是组合合约，default为否
    // 是否为组合合约
    private boolean isCombinationInstrument = false;

    /**
     * Allows only one history request at a time. It is set to true just before a request is sent
     * and reset to false by the callback once a decoded response has been handled.
     */
    private boolean isFetchingKLine = false;

    /**
     * Periodic refresh for day and week mode: first run after 1 s, then every 10 s. Each load
     * method cancels the existing timer before scheduling a new one, and endUpdate cancels it
     * while the view is paused.
     */
    private Timer dayKLineTimer;

    /**
     * The task most recently scheduled on dayKLineTimer. endUpdate stores it in
     * pausedKLineTimerTask so that startUpdate can resume the same polling later.
     */
    private TimerTask dayKLineTimerTask;

    /**
     * Non-null only between endUpdate and the next startUpdate, and only if a polling timer was
     * running when endUpdate was called; startUpdate clears it in either case.
     */
    private TimerTask pausedKLineTimerTask;
    /** 当前选中的K线索引 */
    /**
     * -1 means no bar is selected. Values at or beyond the list size are reset to 0 by
     * drawSelectedLine.
     */
    //记录当前选中的位置(未初始化时为-1)
    /**
     * -1 means no bar is selected. Every kline init resets it to -1.
     */
    //当前长按所选中的索引值
    private int currentSelectedIndex = -1;
    /**
     * Token that the delayed long-press check compares against. Each DOWN picks a fresh random
     * value and captures it. A drag or a second finger replaces it with another random value and
     * UP sets it to 0, so a check still pending from an older DOWN sees a mismatch and does
     * nothing.
     */
    private int judgeLongPressCookie;
    /**
     * Latest applied finger x. In Moving mode it is updated only after a step of at least one bar
     * width, so small moves accumulate across MOVE events instead of being lost.
     */
    private float currentPressXPos;
    /**
     * Latest finger y. The long-press check compares it with pressDownYPos, and in Selection mode
     * it becomes the crosshair position.
     */
    private float currentPressYPos;
    /**
     * Wall-clock time of the last DOWN in Selection mode. An UP less than 500 ms later and within
     * 5 dp of the DOWN point is treated as a tap that leaves selection.
     */
    private long currentPressdownTimestamp;

    //当前Y线的对应的位置
    /** 当前的Y线的位置 */
    //当前Y轴的位置（当前触摸点的Y轴位置）
    private float currentYLinePosition = -1.0f;
    /**
     * Start point of the current gesture; set to -1 between gestures. Tap routing by area and the
     * bar index of a long press are both computed from this point, not from the release point.
     */
    private float pressDownXPos;
    /**
     * Start y of the gesture, -1 between gestures. A tap is routed to whichever of upperArea,
     * middleArea or lowerArea contains this y together with pressDownXPos.
     */
    private float pressDownYPos;
    /** 基线的位置 */
    //基点位置
    private float basePositionX;
    /** 当前的K线的实际宽度（计算值） */
    //当前的k线宽度
    private float currKLineWidth;
    /** 双点缩放k线时的开始距离 */
    private double twoPointPressStartLength = -1.0;
    /**
     * 是否仍需初始化显示区域和各指标绘制器
     */
    private boolean needInitDrawer = true;
    /**
     * 当前品种
     */
    private InstrumentModel instrumentInfo;
    /**
     * Quote snapshot given to setInstrumentQuoteInit. The side panel and the percentage row of the
     * selection panel use its preSettlementPrice, and the instrument-status handler reads its
     * prices.
     */
    private InstrumentQuoteModel latestQuoteModel;

    /**
     * Created on the first onDraw from the placeholder's bounds and kept afterwards, so later
     * layout changes of the placeholder do not move the chart.
     */
    private Rect graphBoundary;//Kline实际绘画的区域
    /**
     * 上图图像区域
     */
    //图表上半部分--K线数据显示区
    private Rect upperArea;
    /**
     * 中图图像区域
     */
    //图表中间部分--成交量，VR，OBV等数据显示区
    private Rect middleArea;
    /**
     * 下图图像区域
     */
    //图表下半部分--MACD，KDJ，RSI等数据显示区
    private Rect lowerArea;

    private int graphAxisColor;
    // 字体颜色
    private int graphBlackColor;
    private int graphGrayColor;
    /**
     * Colour of a falling open-interest change in the selection panel; graphRedColor is used for a
     * rising one, and graphBlackColor for no change.
     */
    private int graphGreenColor;
    private int graphRedColor;
    /**
     * Fill colour of the selection detail panel, which is framed in graphBlackColor; in dark style
     * graphBlackColor is white, so the frame remains visible.
     */
    private int graphSelectionTextBackgroundColor;
    /**
     * Neutral text colour for unchanged or unavailable values: white in dark style and the common
     * grey in light style, chosen from DisplayStyleManager's current style.
     */
    private int grayColor;
    /**
     * Colour of the date row in the selection panel, resolved separately for light and dark style.
     */
    private int selectedKLineTopSymbolColor;

    /**
     * 上图显示对象
     */
    private KLineDrawer klineDrawer;
    /**
     * MA图显示对象
     */
    private MADrawer maDrawer;
    /**
     * EMA图显示对象
     */
    private EMADrawer emaDrawer;
    /**
     * BOLINGER图显示对象
     */
    private BolingerDrawer bolingerDrawer;
    /**
     * SMA图显示对象
     */
    private SMADrawer smaDrawer;
    /**
     * 中图显示对象
     */
    private CJLDrawer cjlDrawer;
    /**
     * Drawn on each frame over the upper area, right after whichever upper drawer upperDisplayMode
     * selects, and independently of that mode. It also receives this instrument's trading position
     * info.
     */
    private CCLDrawer cclDrawer;
    /**
     * vrDrawer and obvDrawer share the middle area with cjlDrawer; on each frame only the drawer
     * matching middleDisplayMode is drawn.
     */
    private VRDrawer vrDrawer;
    private OBVDrawer obvDrawer;
    /**
     * 下图显示对象
     */
    /**
     * MACD指标绘制工具
     */
    private MACDDrawer macdDrawer;
    /**
     * kdjDrawer, rsiDrawer, wrDrawer and dmiDrawer share the lower area with macdDrawer;
     * lowerDisplayMode picks one of them per frame.
     */
    private KDJDrawer kdjDrawer;
    private RSIDrawer rsiDrawer;
    private WRDrawer wrDrawer;
    private DMIDrawer dmiDrawer;

    /**
     * These view fields are filled by ButterKnife.bind in onFinishInflate and are null before that
     * call, so nothing that runs from the constructors may touch them.
     */
    @BindView(R.id.common_quote_layout)
    LinearLayout commonQuoteLayout;
    @BindView(R.id.kline_left_layout)
    LinearLayout klineLeftLayout;
    @BindView(R.id.kline_placehold)
    View klinePlacehold;//Kline框,查找这里不能有数据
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
    /**
     * Bound colours for values above (plusColor) or below (minusColor) their reference price; the
     * panel helpers choose between these two and grayColor.
     */
    @BindColor(R.color.fqt_common_plus) int plusColor;
    // 外部控件相关
    @BindColor(R.color.fqt_common_minus) int minusColor;

    /**
     * init must run in the constructor so that context, the scroller and the gesture detector
     * already exist when onFinishInflate runs and when the first touch arrives.
     */
    public QuoteKLineView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor used by layout inflation; it does the same setup as the single-argument
     * constructor.
     */
    public QuoteKLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Writes a price into the given view, formatted to the given number of decimals, and colours
     * it against compareValue. FQTConst.FLOATING_POINT_THRESHOLD acts as a dead band, so a
     * difference inside it is shown as unchanged in grey.
     */
    private void setFloatNumberCompared(float value, float compareValue, byte digits,
                                        TextView view) {
        // Non-combination values outside the instrument price bounds are shown as the dash.
        // Combination prices skip this bound and are checked only by absolute size in the else
        // branch.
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
                // digits is the product's decimal count. With 0 decimals the value goes through
                // the integer path, because a %d pattern cannot take a float; 12.7 therefore shows
                // as "12".
                if (digits > 0) {
                    view.setText(String.format(getPriceFormatString(digits), value));
                } else {
                    view.setText(String.format("%d", (int)(value)));
                }
                // Positive difference gives plusColor, negative gives minusColor; a difference
                // within the threshold in either direction gives grayColor.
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
     * Used when there is no valid reference price, and for volumes: the text is always grey. With
     * digits 0 the value is cast to int, so 12.9 is displayed as "12".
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
     * A negative value on either side marks missing data and shows the grey dash. Example: old
     * 1200 and current 1150 give "-50" in minusColor; equal values give "0" in grey.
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
     * Combination instruments are checked with NumberUtil's combination validity rule; every other
     * instrument uses the single-instrument rule.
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

    /**
     * Formats a number for the selection panel. With digits 0 the float is cast to int to fit the
     * %d pattern, so 12.7 gives "12"; otherwise the float is passed to the decimal pattern chosen
     * by getPriceFormatString.
     */
    private String getFormattedStringOfNumber(byte digits, float number) {
        String priceFormatString = getPriceFormatString(digits);
        if (digits == 0) {
            return String.format(priceFormatString, (int)(number));
        } else {
            return String.format(priceFormatString, number);
        }
    }

    /**
     * 获取下一k线周期id
     */
    private short getNextHourMinute(int hour, int min) {
        // Adds one minute and encodes the result as HHMM. Examples: 10:59 gives 1100, 14:30 gives
        // 1431, and 23:59 wraps to 0.
        int nextMin = min + 1;
        int nextHour = hour;
        if (nextMin == 60) {
            nextMin = 0;
            nextHour = hour + 1;
        }
        if (nextHour == 24) {
            nextHour = 0;
        }
        return (short)((nextHour * 100) + nextMin);
    }


    /**
     * Only 0, 1 and 2 are matched explicitly; any other digit count, including values above 3,
     * gets three decimals.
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

    /**
     * Turns a fling into an animated jump of whole screens. dx is distance / 5, and the target is
     * currentDisplace plus dx times the visible bar count, clamped to [0, size-1]. Example:
     * distance 5, 58 visible bars and displace 10 animate to 68 over 500 ms. Because of integer
     * division, a distance of 2 to 4 gives dx 0, so the target equals the start and the method
     * returns without scrolling.
     */
    private void smoothScrollBy(int distance)
    {
        // 停止当前的动画
        viewScroller.abortAnimation();
        int dx = distance / 5;
        // 滚动屏幕
        int startX = currentDisplace;
        int endX = currentDisplace + (leftCountMax + rightCountMax) * dx;
        if(endX < 0)
        {
            endX = 0;
        }
        if(endX >= kLineDataList.size())
        {
            endX = kLineDataList.size() - 1;
        }
        if(endX == startX)
        {
            return;
        }
        // Half a second for each screen travelled, so longer flings animate longer; dx 2 takes
        // 1000 ms.
        final int duration = 500 * Math.abs(dx);
        // The scroller works in bar units here. computeScroll later clamps the position against
        // the loaded data and may request more history.
        viewScroller.startScroll(currentDisplace, 0, endX - currentDisplace, 0, duration);
        Logger.e("currentDistance:" + currentDisplace + "  dx:" + (endX - currentDisplace));

        updateCalculations();
        postInvalidate();
    }

    /**
     * Must be called before the quote and K-line init methods. It resolves productModel, which
     * price formatting needs and without which onDraw draws nothing, and it decides
     * isCombinationInstrument, which hides volume, open interest and settlement. Status goes back
     * to Init, so K-line pushes are ignored until a load sets Normal.
     */
    public void setInstrumentInfo(InstrumentModel instrument)
    {
        this.instrumentInfo = instrument;

        productModel = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(), instrumentInfo.getExchangeID());
        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Init;

        if(SymbolUtil.isCombinationInstrumentID(instrumentInfo.getInstrumentCode()))
        {
            isCombinationInstrument = true;
        }
        else
        {
            isCombinationInstrument = false;
        }
    }

    /**
     * Shows the quote panel immediately and empties the display list. Status WaitForKLineData
     * keeps the K-line push handlers idle until one of the K-line init methods switches to Normal.
     */
    public void setInstrumentQuoteInit(InstrumentQuoteModel quoteModel)
    {
        latestQuoteModel = quoteModel;
        refreshQuoteInfomation();
        kLineDataList.clear();
        partialkline = null;
        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_WaitForKLineData;
    }

    /**
     * Initial load for minute-based types. It clears both lists and the accumulator so that no
     * bars from a previous type or instrument remain, then builds the data through
     * setkLineDataList. An empty response only resets the offset and selection and redraws; it
     * does not change the status.
     */
    public void setInstrumentKLineInit(JsonQuoteMinuteKLineMessage quoteMinuteKLineMessage, KLineType kLineType)
    {
        this.kLineType = kLineType;
        kLineDataList.clear();
        completeKLineDataList.clear();
        tempKLineData = new KLineInnerDataStruct();
        partialkline = null;

        if(quoteMinuteKLineMessage.getKLineList().size() == 0)
        {
            currentDisplace = 0;
            currentSelectedIndex = -1;
            this.invalidate();
            return;
        }

        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Normal;

        setkLineDataList(quoteMinuteKLineMessage);

        // Both are reset after loading so that the newest bar sits at the right edge and no stale
        // selection index points past the new list.
        currentDisplace = 0;
        currentSelectedIndex = -1;
    }

    /**
     * Initial load for day type. Bars go directly into kLineDataList (completeKLineDataList is not
     * used), a copy of the server's partial bar is inserted in front, and a Timer then calls
     * updateDayKLine to refresh that bar.
     */
    public void setInstrumentDayKLineInit(JsonQuoteDayKLineMessage quoteDayKLineMessage, KLineType kLineType)
    {
        // Cancelling first keeps at most one polling timer alive, since this method schedules a
        // new one further down.
        if(dayKLineTimer != null)
        {
            dayKLineTimer.cancel();
            dayKLineTimer = null;
        }

        this.kLineType = kLineType;
        kLineDataList.clear();

        List<InstrumentMinuteKLineModel> klineList = quoteDayKLineMessage.getKLineList();
        if(klineList.size() == 0)
        {
            currentDisplace = 0;
            currentSelectedIndex = -1;
            this.invalidate();
            return;
        }

        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Normal;

        for(int i=0; i< klineList.size(); i++)
        {
            KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();
            tempKLineData.klineData = klineList.get(i);
            kLineDataList.add(tempKLineData);
        }

        // A null EDate means the server sent no in-progress bar, so nothing is inserted in front.
        if(quoteDayKLineMessage.getPartialklineModel().getEDate() != null)
        {
            InstrumentMinuteKLineModel partialKLineModel = quoteDayKLineMessage.getPartialklineModel();
            KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
            partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
            partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
            partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
            partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
            partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
            partialKLineStruct.klineData.setTDay(partialKLineModel.getTDay());
            // The copied partial bar is flagged 1, so the periodic refresh, which only replaces
            // element 0 when its flag is 1, keeps it current.
            partialKLineStruct.klineData.setPartial((byte) 1);
            partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
            partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
            partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
            partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
            partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
            partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
            partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
            partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());
            // The partial bar is inserted rather than overwriting: it becomes index 0 and each
            // finished bar moves one place toward the older end.
            kLineDataList.add(0, partialKLineStruct);
        }

        dayKLineTimer = new Timer();
        dayKLineTimerTask = new TimerTask()
        {
            @Override
            public void run() {
                updateDayKLine();
            }
        };
        // Timer runs its task on its own background thread, so updateDayKLine is entered off the
        // UI thread.
        dayKLineTimer.schedule(dayKLineTimerTask, 1000, 10000);

        updateCalculations();
        this.invalidate();
        // The newest bar returns to the right edge and any previous selection is cleared.
        currentDisplace = 0;
        currentSelectedIndex = -1;
    }

    /**
     * Same flow as the day load, except that the copied partial bar overwrites element 0 instead
     * of being inserted, and the timer polls updateWeekKLine.
     */
    public void setInstrumentWeekKLineInit(JsonQuoteWeekKLineMessage quoteWeekKLineMessage, KLineType kLineType)
    {
        if(dayKLineTimer != null)
        {
            dayKLineTimer.cancel();
            dayKLineTimer = null;
        }

        this.kLineType = kLineType;
        kLineDataList.clear();

        List<InstrumentMinuteKLineModel> klineList = quoteWeekKLineMessage.getKLineList();
        if(klineList.size() == 0)
        {
            currentDisplace = 0;
            currentSelectedIndex = -1;
            this.invalidate();
            return;
        }

        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Normal;

        for(int i=0; i< klineList.size(); i++)
        {
            KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();
            tempKLineData.klineData = klineList.get(i);
            kLineDataList.add(tempKLineData);
        }

        if(quoteWeekKLineMessage.getPartialklineModel().getEDate() != null)
        {
            InstrumentMinuteKLineModel partialKLineModel = quoteWeekKLineMessage.getPartialklineModel();
            KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
            partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
            partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
            partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
            partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
            partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
            // The copied partial bar is flagged 1, as in the day path, so updateWeekKLine keeps it
            // current.
            partialKLineStruct.klineData.setPartial((byte) 1);
            partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
            partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
            partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
            partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
            partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
            partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
            partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
            partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());
            kLineDataList.set(0, partialKLineStruct);
        }

        dayKLineTimer = new Timer();
        dayKLineTimerTask = new TimerTask()
        {
            @Override
            public void run() {
                updateWeekKLine();
            }
        };
        dayKLineTimer.schedule(dayKLineTimerTask, 1000, 10000);

        updateCalculations();
        this.invalidate();
        currentDisplace = 0;
        currentSelectedIndex = -1;
    }

    /**
     * Requests a single day bar (count 1, no start timestamp) for the current instrument. The
     * callback copies the returned partial bar and, if index 0 is still flagged partial, swaps it
     * in and redraws. Responses for a different instrument are discarded, which covers a request
     * that was still in flight when the instrument changed.
     */
    public void updateDayKLine()
    {
        FutureQuoteHttpConnect.DayKLineCallBack cb = new FutureQuoteHttpConnect.DayKLineCallBack()
        {
            @Override
            public void callback(JsonQuoteDayKLineMessage quoteDayKLineMessage)
            {
                if(quoteDayKLineMessage.isDecodeSucceeded()
                && (quoteDayKLineMessage.getPartialklineModel().getEDate() != null)
                && kLineDataList.size() > 0)
                {
                    if(Objects.equals(quoteDayKLineMessage.getInstrumentID(), instrumentInfo.getInstrumentCode()))
                    {
                        InstrumentMinuteKLineModel partialKLineModel = quoteDayKLineMessage.getPartialklineModel();
                        KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
                        partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
                        partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
                        partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
                        partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
                        partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
                        partialKLineStruct.klineData.setTDay(partialKLineModel.getTDay());
                        // The copy keeps the server's partial flag. Once the server reports the
                        // bar with a flag other than 1, later polls no longer replace index 0.
                        partialKLineStruct.klineData.setPartial(partialKLineModel.getPartial());
                        partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
                        partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
                        partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
                        partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
                        partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
                        partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
                        partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
                        partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());

                        // Only a leading partial kline is replaced by the refreshed one
                        if(kLineDataList.get(0).klineData.getPartial() == 1)
                        {
                            kLineDataList.set(0, partialKLineStruct);
                        }

                        updateCalculations();
                        invalidate();
                    }
                }
            }
        };

        List<String> instrumentIDList = new ArrayList<>();
        instrumentIDList.add(instrumentInfo.getInstrumentCode());
        try
        {
            FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(this.getContext(), instrumentIDList, null, 1, cb);
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Week counterpart of updateDayKLine: it requests one bar, applies the same instrument check,
     * and replaces element 0 only when that element is flagged partial.
     */
    public void updateWeekKLine()
    {
        FutureQuoteHttpConnect.WeekKLineCallBack cb = new FutureQuoteHttpConnect.WeekKLineCallBack()
        {
            @Override
            public void callback(JsonQuoteWeekKLineMessage quoteWeekKLineMessage)
            {
                if(quoteWeekKLineMessage.isDecodeSucceeded()
                        && (quoteWeekKLineMessage.getPartialklineModel().getEDate() != null)
                        && kLineDataList.size() > 0)
                {
                    if(Objects.equals(quoteWeekKLineMessage.getInstrumentID(), instrumentInfo.getInstrumentCode()))
                    {
                        InstrumentMinuteKLineModel partialKLineModel = quoteWeekKLineMessage.getPartialklineModel();
                        KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
                        partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
                        partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
                        partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
                        partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
                        partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
                        partialKLineStruct.klineData.setPartial(partialKLineModel.getPartial());
                        partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
                        partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
                        partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
                        partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
                        partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
                        partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
                        partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
                        partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());

                        // Only a leading partial kline is replaced by the refreshed one
                        if(kLineDataList.get(0).klineData.getPartial() == 1)
                        {
                            kLineDataList.set(0, partialKLineStruct);
                        }

                        updateCalculations();
                        invalidate();
                    }
                }
            }
        };

        List<String> instrumentIDList = new ArrayList<>();
        instrumentIDList.add(instrumentInfo.getInstrumentCode());
        try
        {
            FutureQuoteHttpConnect.JsonQuoteWeekKLineMessage(this.getContext(), instrumentIDList, null, 1, cb);
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Merges a minute-type response and is used both for the initial load and for each history
     * page. Bars are appended to the end of completeKLineDataList in the response's own order,
     * which must therefore be newest-first and older than what is already loaded. The server's
     * partial bar becomes partialkline, and the display list is then rebuilt.
     */
    public void setkLineDataList(JsonQuoteMinuteKLineMessage quoteMinuteKLineMessage)
    {
        // Any day or week polling stops as soon as minute data arrives.
        if(dayKLineTimer != null)
        {
            dayKLineTimer.cancel();
            dayKLineTimer = null;
        }

        List<InstrumentMinuteKLineModel> klineList = quoteMinuteKLineMessage.getKLineList();
        int startIndex = 0;
        // For multi-minute types, a leading bar flagged partial is not treated as finished: it
        // seeds tempKLineData so that pushed minutes keep accumulating onto it. For the one-minute
        // type it is kept as an ordinary bar.
        if((kLineType != KLineType.KLineType_1Minute) && klineList.size() > 0 && (klineList.get(0).getPartial() == 1))
        {
            startIndex = 1;
            tempKLineData = new KLineInnerDataStruct();
            tempKLineData.klineData = klineList.get(0);
        }

        for(int i=startIndex; i< klineList.size(); i++)
        {
            KLineInnerDataStruct innerData = new KLineInnerDataStruct();
            innerData.klineData = klineList.get(i);
            completeKLineDataList.add(innerData);
        }

        // A null EDate means there is no in-progress bar; in that case partialkline keeps its
        // previous value.
        if(quoteMinuteKLineMessage.getPartialklineModel().getEDate() != null)
        {
            InstrumentMinuteKLineModel partialKLineModel = quoteMinuteKLineMessage.getPartialklineModel();
            KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
            partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
            partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
            partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
            partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
            partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
            partialKLineStruct.klineData.setEIndex(partialKLineModel.getEIndex());
            partialKLineStruct.klineData.setPartial((byte) 1);
            partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
            partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
            partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
            partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
            partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
            partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
            partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
            partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());
            // The partial bar is kept apart from completeKLineDataList; calculateKLineShowList
            // places it in front of the finished bars.
            partialkline = partialKLineStruct;
        }

        // Order matters: the display list is rebuilt first, then the indicators are computed over
        // it, then the view redraws.
        calculateKLineShowList();

        updateCalculations();
        this.invalidate();
    }

    /**
     * Appends a day-type history page directly to the end of kLineDataList. A leading bar flagged
     * partial is stored in tempKLineData and is not appended.
     */
    public void setkLineDataList(JsonQuoteDayKLineMessage quoteDayKLineMessage)
    {
        List<InstrumentMinuteKLineModel> klineList = quoteDayKLineMessage.getKLineList();
        int startIndex = 0;
        if((kLineType != KLineType.KLineType_1Minute) && klineList.size() > 0 && (klineList.get(0).getPartial() == 1))
        {
            startIndex = 1;
            tempKLineData = new KLineInnerDataStruct();
            tempKLineData.klineData = klineList.get(0);
        }

        for(int i=startIndex; i< klineList.size(); i++)
        {
            KLineInnerDataStruct innerData = new KLineInnerDataStruct();
            innerData.klineData = klineList.get(i);
            kLineDataList.add(innerData);
        }

        updateCalculations();
        this.invalidate();
    }

	// 触摸处理：长按进入选择模式，点击切换指标，拖动平移K线，拖到尽头时加载更早的数据
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int actionMask = MotionEventCompat.getActionMasked(ev);
		int pointerCount = ev.getPointerCount();
		// Action 0 is ACTION_DOWN. Any new touch stops a running fling animation so that the
		// finger takes over immediately.
		if (actionMask == 0) {
			if (!viewScroller.isFinished()) {
				viewScroller.abortAnimation();
			}
		}
		// Two or more fingers switch to pinch zoom when the view is idle or dragging. In Selection
		// mode they go to the superclass, so the crosshair stays where it is.
		if (pointerCount >= 2) {
			if (selectionMode == SelectionMode.ViewMode_NoSelection || selectionMode == SelectionMode.ViewMode_Moving) {
				// The crosshair is hidden for the duration of the zoom.
				currentYLinePosition = -1f;
				return this.processTwoPointScaleMotion(ev);
			} else {
				return super.onTouchEvent(ev);
			}
		}
		// Idle mode: DOWN arms a long-press check, MOVE past the slop switches to dragging, and UP
		// is a tap that cycles the indicator of the area where the touch started.
		if (selectionMode == SelectionMode.ViewMode_NoSelection) {
			if (actionMask == MotionEvent.ACTION_DOWN) {
				pressDownXPos = ev.getX();
				pressDownYPos = ev.getY();
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				// The random token ties the delayed check to this DOWN. Example: DOWN stores token
				// A, a drag replaces it with B, and 500 ms later the check finds B instead of A
				// and does nothing.
				int tempCookie = new Random().nextInt();
				judgeLongPressCookie = tempCookie;
				// A Handler built without arguments uses the looper of the current thread, which
				// for touch events is the UI thread, so the check runs there after 500 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (tempCookie == judgeLongPressCookie) {
							// The long press is judged from where the finger is now: if it is
							// still within 5 dp of the DOWN point on both axes, selection mode
							// starts.
							if (QuoteKLineView.this.isLongPressed(QuoteKLineView.this.pressDownXPos, QuoteKLineView.this.pressDownYPos,
									QuoteKLineView.this.currentPressXPos, QuoteKLineView.this.currentPressYPos)) {
								selectionMode = SelectionMode.ViewMode_Selection;
								Logger.d("进入选择模式");
								// Bar index under the finger, counting older bars to the left of
								// basePositionX. Example: basePositionX 975, press x 675 and bar
								// width 15 give an offset of 20; with rightCountMax 4 and
								// currentDisplace 10 the index is 34, which is then clamped to [0,
								// size-1].
								int tempIndex = (int) ((basePositionX - pressDownXPos) / currKLineWidth);
								tempIndex = rightCountMax + tempIndex + currentDisplace;
								if (tempIndex < 0) {
									tempIndex = 0;
								}
								if (tempIndex > kLineDataList.size() - 1) {
									tempIndex = kLineDataList.size() - 1;
								}
								currentSelectedIndex = tempIndex;
								// 触发显示十字线
								currentYLinePosition = pressDownYPos;
								QuoteKLineView.this.postDelayed(new Runnable() {
									@Override
									public void run() {
										QuoteKLineView.this.invalidate();
									}
								}, 100);
							}
						}
					}
				}, 500);
				// Returning true for DOWN is what makes Android deliver the following MOVE and UP
				// events to this view.
				return true;
			} else if (MotionEvent.ACTION_UP == actionMask) {
                // 点击事件
                if (upperArea != null && upperArea.contains((int) pressDownXPos, (int) pressDownYPos)) {
                    // Tap routing uses the DOWN point. The areas are null until the first draw, so
                    // taps before that do nothing. The upper area cycles KLine → MA → EMA →
                    // Bollinger → SMA → KLine.
                    if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_KLine) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_MA;
                    } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_MA) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_EMA;
                    } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_EMA) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_Bollinger;
                    } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_Bollinger) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_SMA;
                    } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_SMA) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_KLine;
                    }
                    currentYLinePosition = -1f;
                    // Indicator data for the newly chosen mode is computed before the redraw, and
                    // the choice is saved through PrivateSettingManager.
                    updateCalculations();
                    PrivateSettingManager.getInstance().setUpperDisplayMode(upperDisplayMode);
                    QuoteKLineView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuoteKLineView.this.invalidate();
                        }
                    }, 100);
                } else if (middleArea != null && middleArea.contains((int) pressDownXPos, (int) pressDownYPos)) {
                    // The middle area cycles CJL → VR → OBV → CJL.
                    if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_CJL) {
                        middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_VR;
                    } else if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_VR) {
                        middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_OBV;
                    } else if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_OBV) {
                        middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_CJL;
                    }
                    currentYLinePosition = -1f;
                    updateCalculations();
                    PrivateSettingManager.getInstance().setMiddleDisplayMode(middleDisplayMode);
                    QuoteKLineView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuoteKLineView.this.invalidate();
                        }
                    }, 100);
                } else if (lowerArea != null && lowerArea.contains((int) pressDownXPos, (int) pressDownYPos)) {
                    // The lower area cycles MACD → KDJ → RSI → WR → DMI → MACD.
                    if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_MACD) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_KDJ;
                    } else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_KDJ) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_RSI;
                    } else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_RSI) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_WR;
                    } else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_WR) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_DMI;
                    } else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_DMI) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_MACD;
                    }
                    currentYLinePosition = -1f;
                    updateCalculations();
                    PrivateSettingManager.getInstance().setLowerDisplayMode(lowerDisplayMode);
                    QuoteKLineView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuoteKLineView.this.invalidate();
                        }
                    }, 100);
                }
				// UP ends the gesture: positions go to -1 and the token to 0, so a long-press
				// check still pending cannot enter selection.
				pressDownXPos = -1;
				pressDownYPos = -1;
				currentPressXPos = -1;
				currentPressYPos = -1;
				judgeLongPressCookie = 0;
				selectionMode = SelectionMode.ViewMode_NoSelection;
				currentSelectedIndex = -1;
			} else if (MotionEvent.ACTION_MOVE == actionMask) {
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				// Slop is more than 5 dp horizontally or more than 15 dp vertically. Crossing it
				// replaces the token, which cancels the pending long press, and switches to
				// dragging.
				if (isDistanceMoved(pressDownXPos, pressDownYPos, currentPressXPos, currentPressYPos)) {
					Logger.d("进入移动模式");
					judgeLongPressCookie = new Random().nextInt();
					selectionMode = SelectionMode.ViewMode_Moving;
					currentYLinePosition = -1f;
				}

			}
			// The event is also passed to the superclass, so base-class touch handling still runs
			// for MOVE and UP.
			return super.onTouchEvent(ev);
		} else if (selectionMode == SelectionMode.ViewMode_Moving) {
			// The gesture detector sees each event of the drag so that it can detect a fling at
			// release.
			gestureDetector.onTouchEvent(ev);
			// Long-press arming as in idle mode, except that the crosshair is cleared at DOWN and,
			// if selection starts, placed at the current finger y.
			if (actionMask == MotionEvent.ACTION_DOWN) {
				pressDownXPos = ev.getX();
				pressDownYPos = ev.getY();
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				currentYLinePosition = -1f;
				int tempCookie = new Random().nextInt();
				judgeLongPressCookie = tempCookie;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (tempCookie == judgeLongPressCookie) {
							if (QuoteKLineView.this.isLongPressed(QuoteKLineView.this.pressDownXPos, QuoteKLineView.this.pressDownYPos,
									QuoteKLineView.this.currentPressXPos, QuoteKLineView.this.currentPressYPos)) {
								selectionMode = SelectionMode.ViewMode_Selection;
								Logger.d("进入选择模式");
								int tempIndex = (int) ((basePositionX - pressDownXPos) / currKLineWidth);
								tempIndex = rightCountMax + tempIndex + currentDisplace;
								if (tempIndex < 0) {
									tempIndex = 0;
								}
								if (tempIndex > kLineDataList.size() - 1) {
									tempIndex = kLineDataList.size() - 1;
								}
								currentSelectedIndex = tempIndex;
								// 触发显示十字线
								currentYLinePosition = currentPressYPos;
								QuoteKLineView.this.postDelayed(new Runnable() {
									@Override
									public void run() {
										QuoteKLineView.this.invalidate();
									}
								}, 100);
							}
						}
					}
				}, 500);
				return true;
			} else if (MotionEvent.ACTION_UP == actionMask) {
				pressDownXPos = -1;
				pressDownYPos = -1;
				currentPressXPos = -1;
				currentPressYPos = -1;
				judgeLongPressCookie = 0;
				currentYLinePosition = -1f;
				selectionMode = SelectionMode.ViewMode_NoSelection;
			} else if (MotionEvent.ACTION_MOVE == actionMask) {
				currentYLinePosition = -1f;
				// Measured from the last applied x, not from the DOWN point, so only movement that
				// has not yet been applied is counted.
				float moveDistance = ev.getX() - currentPressXPos;
				if (Math.abs(moveDistance) > currKLineWidth) {
					// Whole bars moved, rounded to the nearest. Example: a 37 px drag at 10 px per
					// bar gives 3.7 + 0.5 = 4.2, so 4 bars.
					int increaseCount = (int) (Math.abs(moveDistance) / currKLineWidth + 0.5f);
					boolean isMounted = false;
					// Dragging right reveals older bars, so currentDisplace grows; its upper limit
					// is the list size minus the visible bar count.
					if (moveDistance > 0) {
						// 增加
						if (kLineDataList.size() <= rightCountMax + leftCountMax) {
							// When all loaded bars already fit on screen, the chart stays pinned
							// to the newest bar and older data is requested.
							currentDisplace = 0;
							isMounted = true;
						}
						else{
							currentDisplace += increaseCount;
							// Example: with 300 bars and 58 visible, displace is capped at 242,
							// and reaching that cap triggers a fetch.
							if (currentDisplace > kLineDataList.size() - rightCountMax - leftCountMax) {
								isMounted = true;
								currentDisplace = kLineDataList.size() - rightCountMax - leftCountMax;
							}
						}
						if(isMounted)
						{
							// isEnd stops requests once a short page has shown that no more
							// history exists; isFetchingKLine keeps it to one request at a time.
							if (!isEnd && !isFetchingKLine) {
								synchronized (QuoteKLineView.this) {
									isFetchingKLine = true;
									if (!kLineDataList.isEmpty()) {
										// The oldest loaded bar is at the end of the list; its
										// timestamp is the starting point of the request.
										KLineInnerDataStruct dataStruct = kLineDataList.get(kLineDataList.size() - 1);
										FutureQuoteHttpConnect.KLineCallBack klineCallBack = new FutureQuoteHttpConnect.KLineCallBack() {
											@Override
											public void callback(JsonQuoteMinuteKLineMessage message) {
												if (message.isDecodeSucceeded()) {
													List<InstrumentMinuteKLineModel> klineList = message.getKLineList();
													// A page shorter than the 200 bars requested means
													// the server has no more history, so isEnd is set; a
													// full page clears it.
													if (klineList.size() < 200) {
														QuoteKLineView.this.setEnd(true);
													} else {
														QuoteKLineView.this.setEnd(false);
													}
													if (klineList.size() > 0) {
														setkLineDataList(message);
													}
													isFetchingKLine = false;
												}
											}
										};
										// 境外
										OuterFutureQuoteHttpConnect.outerKLineCallBack outerklineCallBack = new OuterFutureQuoteHttpConnect.outerKLineCallBack() {
											@Override
											public void callback(JsonOuterQuoteMinuteKLineMessage message) {
												if (message.isDecodeSucceeded()) {
													List<InstrumentMinuteKLineModel> klineList = message.getKLineList();
													if (klineList.size() < 200) {
														QuoteKLineView.this.setEnd(true);
													} else {
														QuoteKLineView.this.setEnd(false);
													}
													if (klineList.size() > 0) {
														List<InstrumentInfoModel> instrumentInfoModelListList = message.getInstrumentInfoList();
														List<String> instrumentIds = new ArrayList<>();
														for (InstrumentInfoModel infoModel : instrumentInfoModelListList) {
															instrumentIds.add(infoModel.getInstrumentID());
														}
														JsonQuoteMinuteKLineMessage tempData = new JsonQuoteMinuteKLineMessage(
																message.getSession(),
																instrumentIds,
																message.getTimestamp(),
																message.getMinuteUnit(),
																message.getCount()
														);
														tempData.setKLineList(message.getKLineList());
														tempData.setPartialklineModel(message.getPartialklineModel());
														QuoteKLineView.this.setkLineDataList(tempData);
													}
													isFetchingKLine = false;
												}
											}
										};
										// Types outside the minute range use the day endpoint, and
										// the page is appended through the day overload of
										// setkLineDataList.
										FutureQuoteHttpConnect.DayKLineCallBack dayKLineCallBack = new FutureQuoteHttpConnect.DayKLineCallBack() {
											@Override
											public void callback(JsonQuoteDayKLineMessage message) {
												if (message.isDecodeSucceeded()) {
													List<InstrumentMinuteKLineModel> klineList = message.getKLineList();
													if (klineList.size() < 200) {
														QuoteKLineView.this.setEnd(true);
													} else {
														QuoteKLineView.this.setEnd(false);
													}
													if (klineList.size() > 0) {
														setkLineDataList(message);
													}
													isFetchingKLine = false;
												}
											}
										};
										List<String> instrumentCodeList = new ArrayList<>();
										instrumentCodeList.add(instrumentInfo.getInstrumentCode());
										Long timestamp = dataStruct.klineData.getTs();
										try {
											// kLineType values from 1 to 60 take the minute
											// endpoints; any other value is requested as day data.
											if (kLineType.value() > 0 && kLineType.value() <= 60) {
                                                // distinguishInstrumentIsWp selects the overseas
                                                // connection, and combinedOuter builds the
                                                // instrument info that this connection expects.
                                                boolean isOuter = SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode());
                                                if(isOuter){
                                                    // 境外品种
                                                    List<InstrumentInfoModel> infoModelList = new ArrayList<>();
                                                    infoModelList.add(SymbolUtil.combinedOuter(instrumentInfo.getInstrumentCode()));
                                                    OuterFutureQuoteHttpConnect.getOuterQuoteKLineMessage(getContext(),
                                                            infoModelList,
                                                            timestamp,
                                                            kLineType,
                                                            200,
                                                            outerklineCallBack);
                                                }
                                                else{
                                                    FutureQuoteHttpConnect.JsonQuoteKLineMessage(getContext(),
                                                            instrumentCodeList,
                                                            timestamp,
                                                            kLineType,
                                                            200,
                                                            klineCallBack);
                                                }
											} else {
												FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(getContext(),
														instrumentCodeList,
														timestamp,
														200,
														dayKLineCallBack);
											}
										} catch (JSONException e) {
											throw new RuntimeException(e);
										}
									}
								}
							}
						}
					} else {
						// 递减
						currentDisplace -= increaseCount;
						// Dragging left moves toward the newest bar; the offset cannot go below 0.
						if (currentDisplace < 0) {
							currentDisplace = 0;
						}
					}
					// After a step, the reference x jumps to the finger, so the rounding remainder
					// of that step is dropped.
					currentPressXPos = ev.getX();
					QuoteKLineView.this.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Of the derived data, only the peak/valley marks depend on the
							// visible range, so a drag refreshes only those before redrawing.
							calculatePeakAndValley();
							QuoteKLineView.this.invalidate();
						}
					}, 100);
				}
			}
			return super.onTouchEvent(ev);
		} else if (selectionMode == SelectionMode.ViewMode_Selection) {
			// DOWN records a timestamp for tap detection and moves the crosshair to the finger
			// immediately.
			if (actionMask == MotionEvent.ACTION_DOWN) {
				pressDownXPos = ev.getX();
				pressDownYPos = ev.getY();
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				currentPressdownTimestamp = System.currentTimeMillis();
				currentYLinePosition = currentPressYPos;
				return true;
			} else if (MotionEvent.ACTION_UP == actionMask) {
				// 判断是否是单击事件（500毫秒之内的点击事件）
				long currentTimeMill = System.currentTimeMillis();
				// Example: DOWN at time t and UP at t+300 ms, 3 dp away, counts as a tap and ends
				// selection; an UP at t+600 ms keeps selection.
				if (currentTimeMill - currentPressdownTimestamp < 500 && currentTimeMill - currentPressdownTimestamp > 0) {
					// 符合点击查询事件
					float clickX = ev.getX();
					float clickY = ev.getY();
					float disX = Math.abs(pressDownXPos - clickX);
					float disY = Math.abs(pressDownYPos - clickY);
					// The 5 dp radius matches the tolerance that the long-press check uses.
					float maxDis = SizeUtils.dp2px(5.0f);
					if (disX <= maxDis && disY <= maxDis) {
						selectionMode = SelectionMode.ViewMode_NoSelection;
						currentSelectedIndex = -1;
						currentYLinePosition = -1;
						QuoteKLineView.this.postDelayed(new Runnable() {
							@Override
							public void run() {
								QuoteKLineView.this.invalidate();
							}
						}, 100);
					}
				}
				pressDownXPos = -1;
				pressDownYPos = -1;
				currentPressXPos = -1;
				currentPressYPos = -1;
				currentPressdownTimestamp = 0;
			} else if (MotionEvent.ACTION_MOVE == actionMask) {
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				currentYLinePosition = currentPressYPos;
				// Number of bars between basePositionX and the finger; moving right of the base
				// lowers the index toward newer bars. Example: base 975, finger 1005 and width 15
				// give 2; with displace 10 and rightCountMax 4 the selection becomes index 12.
				int moveOffset = (int) ((currentPressXPos - basePositionX) / currKLineWidth);
				int targetIndex = currentDisplace + rightCountMax - moveOffset;
				if (targetIndex >= kLineDataList.size()) {
					targetIndex = kLineDataList.size() - 1;
				}
				currentSelectedIndex = targetIndex;
				invalidate();
			}
			return super.onTouchEvent(ev);
		} else {
			return super.onTouchEvent(ev);
		}
	}

  /**
   * 刷新行情数据面板(买卖档位)
   */
  private void refreshQuoteInfomation() {
    // If no quote is held, or bit 0 of its status is set, the final else branch blanks every field
    // and hides both volume bars.
    if (latestQuoteModel != null && (latestQuoteModel.getStatus() & 1) == 0) {
      // Without the product the prices cannot be formatted, so the fields are left as they are.
      if (productModel == null) {
        return;
      }
      // Combination branch: prices and volumes are handled as in the regular branch below, but
      // open interest and its change are always shown as the dash.
      if (isCombinationInstrument) {
        /**
         * 当前数据是组合品种的报价数据，
         * 需要刷新报价面板的值，同时这4个字段对应的含义不同
         */
        boolean isEnablePrice = isValidPrice(latestQuoteModel.getPreSettlementPrice());
        // 卖一价(sell1Price)
        if (!isValidPrice(latestQuoteModel.getSell1Price())) {
          sell1Price.setText("－－");
          sell1Price.setTextColor(grayColor);
        } else {
          // The price is coloured against the previous settlement only when that reference is
          // valid; otherwise it is shown in grey.
          if (isEnablePrice) {
            // 卖一价颜色处理
            setFloatNumberCompared(latestQuoteModel.getSell1Price(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), sell1Price);
          } else {
            // 卖一价颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getSell1Price(), productModel.getDot(), sell1Price);
          }
        }
        // 买一价(buy1Price)
        if (!isValidPrice(latestQuoteModel.getBuy1Price())) {
          buy1Price.setText("－－");
          buy1Price.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            // 买一价颜色处理
            setFloatNumberCompared(latestQuoteModel.getBuy1Price(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), buy1Price);
          } else {
            // 买一价颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Price(), productModel.getDot(), buy1Price);
          }
        }
        // 最新价颜色及文字处理
        if (!isValidPrice(latestQuoteModel.getLastPrice())) {
          latestPriceView.setText("－－");
          latestPriceView.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            //  最新价格颜色处理
            setFloatNumberCompared(latestQuoteModel.getLastPrice(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), latestPriceView);
          } else {
            //  最新价格颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getLastPrice(), productModel.getDot(), latestPriceView);
          }
        }
        // 买一价手数(buy1Volumn)
        if (!isValidVolume(latestQuoteModel.getBuy1Volume())) {
          buy1Volumn.setText("－－");
        } else {
          // Volumes go through the float formatter with 0 digits, so they print as integers in
          // grey.
          setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Volume(), (byte)0, buy1Volumn);
        }
        // 卖一价手数(sell1Volumn)
        if (!isValidVolume(latestQuoteModel.getSell1Volume())) {
          sell1Volumn.setText("－－");
        } else {
          // 卖一价手数颜色处理
          setFloatNumberWithoutCompare(latestQuoteModel.getSell1Volume(), (byte)0, sell1Volumn);
        }
        int sellSize = latestQuoteModel.getSell1Volume();
        int buySize = latestQuoteModel.getBuy1Volume();
        boolean isValidSellSize = isValidVolume(sellSize);
        boolean isvalidBuySize = isValidVolume(buySize);
        // Bar widths show the ratio of the two queue sizes: the larger side fills its outline and
        // the smaller side is scaled. Example: sell 30 and buy 60 with a 200 px outline give a 100
        // px sell bar and a full 200 px buy bar; equal sizes give two full bars.
        if (sellSize != 0 && isValidSellSize) {
          sellIndicatorBar.setVisibility(View.VISIBLE);
          // If the buy size is zero or invalid, the sell bar is drawn at full width.
          if (buySize != 0 && isvalidBuySize) {
            if (sellSize > buySize) {
              ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
              params.width = firstOutline.getWidth();
              sellIndicatorBar.setLayoutParams(params);
            } else {
              ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
              // Computing in float before the int cast keeps the fraction: 200 × 45 / 60 = 150 px.
              params.width = (int)((float) firstOutline.getWidth() * sellSize / buySize);
              sellIndicatorBar.setLayoutParams(params);
            }
          } else { // 买一价手数为0（固定），要求刷新满
            ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
            params.width = firstOutline.getWidth();
            sellIndicatorBar.setLayoutParams(params);
          }
        } else {
          // 卖一价手数为0，需要隐藏（不刷新）
          sellIndicatorBar.setVisibility(View.INVISIBLE);
        }
        if (buySize != 0 && isvalidBuySize) {
          buyIndicatorBar.setVisibility(View.VISIBLE);
          if (sellSize != 0 && isValidSellSize) {
            if (buySize > sellSize) {
              ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
              params.width = secondOutline.getWidth();
              buyIndicatorBar.setLayoutParams(params);
            } else {
              ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
              params.width = (int)((float)secondOutline.getWidth() * buySize / sellSize);
              buyIndicatorBar.setLayoutParams(params);
            }
          } else { // 卖一价手数为0（固定），要求刷新满
            ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
            params.width = secondOutline.getWidth();
            buyIndicatorBar.setLayoutParams(params);
          }
        } else {
          // 买一价手数为0，需要隐藏（不刷新）
          buyIndicatorBar.setVisibility(View.INVISIBLE);
        }
        openInterestDeltaView.setText("－－");
        openInterestDeltaView.setTextColor(grayColor);
        openInterestView.setText("－－");
        openInterestView.setTextColor(grayColor);

        // 及时行情涨跌额和涨跌幅显示
        if (!isValidPrice(latestQuoteModel.getLastPrice())) {
          latestPriceDeltaView.setText("－－");
          latestPriceDeltaView.setTextColor(grayColor);
        } else if (!isValidPrice(latestQuoteModel.getPreSettlementPrice())) {
          latestPriceDeltaView.setText("－－");
          latestPriceDeltaView.setTextColor(grayColor);
        } else {
          // Change against the previous settlement. Example: last 3520, previous settlement 3500
          // and 0 digits give "20/0.57%".
          float riseAndFall = latestQuoteModel.getLastPrice() - latestQuoteModel.getPreSettlementPrice();
          // A previous settlement within 0.001 of zero cannot serve as a divisor for the
          // percentage, so only the absolute change is shown, followed by the dash.
          if (Math.abs(latestQuoteModel.getPreSettlementPrice()) < 0.001) { // 分母接近0，有数据按格式显示无数据显示－－
            // 涨跌额＋△＋－－
            if (productModel.getDot() > 0) {
              String delta = String.format(getPriceFormatString(productModel.getDot()), riseAndFall)
                  + "/" + "－－";
              latestPriceDeltaView.setText(delta);
            } else {
              String delta = String.format("%d", (int)riseAndFall)
                  + "/" + "－－";
              latestPriceDeltaView.setText(delta);
            }
          } else {
            if (productModel.getDot() > 0) {
              // 涨跌额＋△＋涨跌幅
              String delta = String.format(getPriceFormatString(productModel.getDot()), riseAndFall)
                  + "/" + String.format("%.2f%%", riseAndFall / latestQuoteModel.getPreSettlementPrice() * 100);
              latestPriceDeltaView.setText(delta);
            } else {
              // 涨跌额＋△＋涨跌幅
              String delta = String.format("%d", (int)riseAndFall)
                  + "/" + String.format("%.2f%%", riseAndFall / latestQuoteModel.getPreSettlementPrice() * 100);
              latestPriceDeltaView.setText(delta);
            }
          }

          // The colour uses a fixed band of ±0.001 around zero to decide between rising, falling
          // and unchanged.
          if (riseAndFall > 0.001F) {
            latestPriceDeltaView.setTextColor(plusColor);
          } else if (riseAndFall < -0.001F) {
            latestPriceDeltaView.setTextColor(minusColor);
          } else {
            latestPriceDeltaView.setTextColor(grayColor);
          }
        }
      } else {
        // Regular-instrument branch: the same steps as above, except that open interest and its
        // change are shown.
        boolean isEnablePrice = isValidPrice(latestQuoteModel.getPreSettlementPrice());
        // 卖一价(sell1Price)
        if (!isValidPrice(latestQuoteModel.getSell1Price())) {
          sell1Price.setText("－－");
          sell1Price.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            // 卖一价颜色处理
            setFloatNumberCompared(latestQuoteModel.getSell1Price(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), sell1Price);
          } else {
            // 卖一价颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getSell1Price(), productModel.getDot(), sell1Price);
          }
        }
        // 买一价(buy1Price)
        if (!isValidPrice(latestQuoteModel.getBuy1Price())) {
          buy1Price.setText("－－");
          buy1Price.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            // 买一价颜色处理
            setFloatNumberCompared(latestQuoteModel.getBuy1Price(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), buy1Price);
          } else {
            // 买一价颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Price(), productModel.getDot(), buy1Price);
          }
        }
        // 最新价颜色及文字处理
        if (!isValidPrice(latestQuoteModel.getLastPrice())) {
          latestPriceView.setText("－－");
          latestPriceView.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            //  最新价格颜色处理
            setFloatNumberCompared(latestQuoteModel.getLastPrice(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), latestPriceView);
          } else {
            //  最新价格颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getLastPrice(), productModel.getDot(), latestPriceView);
          }
        }
        // 买一价手数(buy1Volumn)
        if (!isValidVolume(latestQuoteModel.getBuy1Volume())) {
          buy1Volumn.setText("－－");
        } else {
          setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Volume(), (byte)0, buy1Volumn);
        }
        // 卖一价手数(sell1Volumn)
        if (!isValidVolume(latestQuoteModel.getSell1Volume())) {
          sell1Volumn.setText("－－");
        } else {
          // 卖一价手数颜色处理
          setFloatNumberWithoutCompare(latestQuoteModel.getSell1Volume(), (byte)0, sell1Volumn);
        }
        // 持仓量delta处理
        setOpenInterestDelta(latestQuoteModel.getPreOpenInterest(), latestQuoteModel.getOpenInterest(), openInterestDeltaView);
        // 持仓量
        setFloatNumberWithoutCompare(latestQuoteModel.getOpenInterest(), (byte)0, openInterestView);

        // Sizes the sell and buy bars in proportion to each other, the same way as in the
        // combination branch.
        int sellSize = latestQuoteModel.getSell1Volume();
        int buySize = latestQuoteModel.getBuy1Volume();
        if (sellSize != 0 && isValidVolume(sellSize)) {
          sellIndicatorBar.setVisibility(View.VISIBLE);
          if (buySize != 0 && isValidVolume(buySize)) {
            if (sellSize > buySize) {
              ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
              params.width = firstOutline.getWidth();
              sellIndicatorBar.setLayoutParams(params);
            } else {
              ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
              params.width = (int)((float) firstOutline.getWidth() * sellSize / buySize);
              sellIndicatorBar.setLayoutParams(params);
            }
          } else { // 买一价手数为0（固定），要求刷新满
            ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
            params.width = firstOutline.getWidth();
            sellIndicatorBar.setLayoutParams(params);
          }
        } else {
          // 卖一价手数为0，需要隐藏（不刷新）
          sellIndicatorBar.setVisibility(View.INVISIBLE);
        }
        if (buySize != 0 && isValidVolume(buySize)) {
          buyIndicatorBar.setVisibility(View.VISIBLE);
          if (sellSize != 0 && isValidVolume(sellSize)) {
            if (buySize > sellSize) {
              ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
              params.width = secondOutline.getWidth();
              buyIndicatorBar.setLayoutParams(params);
            } else {
              ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
              params.width = (int)((float)secondOutline.getWidth() * buySize / sellSize);
              buyIndicatorBar.setLayoutParams(params);
            }
          } else { // 卖一价手数为0（固定），要求刷新满
            ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
            params.width = secondOutline.getWidth();
            buyIndicatorBar.setLayoutParams(params);
          }
        } else {
          // 买一价手数为0，需要隐藏（不刷新）
          buyIndicatorBar.setVisibility(View.INVISIBLE);
        }
        // 及时行情涨跌额和涨跌幅显示
        if (!isValidPrice(latestQuoteModel.getLastPrice())) {
          latestPriceDeltaView.setText("－－");
          latestPriceDeltaView.setTextColor(grayColor);
        } else if (!isValidPrice(latestQuoteModel.getPreSettlementPrice())) {
          latestPriceDeltaView.setText("－－");
          latestPriceDeltaView.setTextColor(grayColor);
        } else {
          float riseAndFall = latestQuoteModel.getLastPrice() - latestQuoteModel.getPreSettlementPrice();
          if (Math.abs(latestQuoteModel.getPreSettlementPrice()) < 0.001) { // 分母接近0，有数据按格式显示无数据显示－－
            // 涨跌额＋△＋－－
            if (productModel.getDot() > 0) {
              String delta = String.format(getPriceFormatString(productModel.getDot()), riseAndFall)
                  + "/" + "－－";
              latestPriceDeltaView.setText(delta);
            } else {
              String delta = String.format("%d", (int)riseAndFall)
                  + "/" + "－－";
              latestPriceDeltaView.setText(delta);
            }
          } else {
            if (productModel.getDot() > 0) {
              // 涨跌额＋△＋涨跌幅
              String delta = String.format(getPriceFormatString(productModel.getDot()),
                  riseAndFall) + "/" + String.format("%.2f%%", riseAndFall / latestQuoteModel.getPreSettlementPrice() * 100);
              latestPriceDeltaView.setText(delta);
            } else {
              // 涨跌额＋△＋涨跌幅
              String delta = String.format("%d", (int)riseAndFall)
                  + "/" + String.format("%.2f%%", riseAndFall / latestQuoteModel.getPreSettlementPrice() * 100);
              latestPriceDeltaView.setText(delta);
            }
          }

          if (riseAndFall > 0.001F) {
            latestPriceDeltaView.setTextColor(plusColor);
          } else if (riseAndFall < -0.001F) {
            latestPriceDeltaView.setTextColor(minusColor);
          } else {
            latestPriceDeltaView.setTextColor(grayColor);
          }
        }
      }
    } else {
      // No usable quote: every field shows the grey dash and both volume bars are hidden.
      sell1Price.setText("－－");
      sell1Price.setTextColor(grayColor);
      buy1Price.setText("－－");
      buy1Price.setTextColor(grayColor);
      latestPriceView.setText("－－");
      latestPriceView.setTextColor(grayColor);
      sell1Volumn.setText("－－");
      sell1Volumn.setTextColor(grayColor);
      buy1Volumn.setText("－－");
      buy1Volumn.setTextColor(grayColor);
      openInterestDeltaView.setText("－－");
      openInterestDeltaView.setTextColor(grayColor);
      openInterestView.setText("－－");
      openInterestView.setTextColor(grayColor);
      sellIndicatorBar.setVisibility(View.INVISIBLE);
      buyIndicatorBar.setVisibility(View.INVISIBLE);
      latestPriceView.setText("－－");
      latestPriceView.setTextColor(grayColor);
    }

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Colours are resolved before binding and before resetAllUIColors; prepareAllColor reads
    // context, which the constructor's call to init has already set.
    prepareAllColor(DisplayStyleManager.getInstance().getDisplayStyle());

    // Binds the @BindView and @BindColor fields; code above this line must not touch them.
    ButterKnife.bind(this, this);

    // Applies background and label colours to the bound views, so it must come after the bind.
    resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

    // 让画布重新工作
    setWillNotDraw(false);

    // 准备文字的相关设置，用于测量文字的高度
    Paint testPaint = new Paint();
    // Measures a sample numeric label at 16 dp; its height plus 4 dp becomes axisFontHeight, which
    // initAllDrawer reserves once below and twice above the chart.
    testPaint.setAntiAlias(true);
    testPaint.setTextSize(SizeUtils.dp2px(16));
    Rect bound = new Rect();
    testPaint.getTextBounds("123456.9", 0, 8, bound);
    axisFontHeight = bound.height() + SizeUtils.dp2px(4);
  }

  /**
   * Resolves the style-dependent graph colours from resources. Only the light and dark styles are
   * handled; any other style keeps the previous values. grayColor is chosen from
   * DisplayStyleManager's current style rather than from the argument.
   */
  private void prepareAllColor(DisplayStyle displayStyle) {
    if (displayStyle == DisplayStyle.DisplayStyle_Light) {
      graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_light);
      graphBlackColor = context.getResources().getColor(R.color.fqt_black);
      graphRedColor = context.getResources().getColor(R.color.fqt_common_plus);
      graphGreenColor = context.getResources().getColor(R.color.fqt_common_minus);
      graphGrayColor = context.getResources().getColor(R.color.fqt_common_gray);
      graphSelectionTextBackgroundColor = context.getResources().getColor(R.color.quote_detail_kline_background_light);
      selectedKLineTopSymbolColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_comm_data_light);
    } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
      graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_dark);
      // In dark style the "black" text colour is white, so graphBlackColor serves as the
      // foreground colour.
      graphBlackColor = context.getResources().getColor(R.color.fqt_white);
      graphRedColor = context.getResources().getColor(R.color.fqt_common_plus);
      graphGreenColor = context.getResources().getColor(R.color.fqt_common_minus);
      graphGrayColor = context.getResources().getColor(R.color.fqt_common_gray);
      graphSelectionTextBackgroundColor = context.getResources().getColor(R.color.quote_detail_kline_background_dark);
      selectedKLineTopSymbolColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_comm_data_dark);
    }
    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
      grayColor = context.getResources().getColor(R.color.fqt_white);
    } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
      grayColor = context.getResources().getColor(R.color.fqt_common_gray);
    }
  }

    // 绘制选中K线信息条
    private void drawSelectedLine(Canvas canvas, Rect rect, List<KLineInnerDataStruct> sourceData, int flag, String strTitle)
    {
        // An index past the end of the list, for example after the list shrank, is reset to 0, and
        // this frame skips the panel.
        if(currentSelectedIndex>=kLineDataList.size()) {
            currentSelectedIndex = 0;
            return;
        }
        int count = sourceData.size();
        int tempEnd = count - 1 - currentDisplace;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        final int maxWidthTextSize = 14;
        textPaint.setTextSize(SizeUtils.dp2px(maxWidthTextSize));
        Rect textSize = new Rect();
        // Row metrics come from measuring a fixed sample string at 14 dp: the panel is as wide as
        // that text, and each row is the text height plus 5 dp.
        textPaint.getTextBounds("-06/12-12:12-",0,13,textSize);
        final float HintRectHeight = textSize.height() + SizeUtils.dp2px(5);
        final float HintRectWidth = textSize.width();

        int countInScreen = leftCountMax + rightCountMax;
        // 1-based position of the selected bar counted from the right edge. Example: index 40 and
        // displace 10 give 31; with 58 visible bars that is past the midpoint, so the panel goes
        // on the right. A bar near the right edge puts the panel on the left, away from the
        // selection.
        int tempStart = currentSelectedIndex-currentDisplace + 1;

        RectF showRectF = new RectF();
        Paint temp = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.dp2px(maxWidthTextSize));
        textPaint.getTextBounds("-06/12-12:12-",0,13,new Rect());
        float baseTopOffset = textSize.height() + SizeUtils.dp2px(4);
        // The panel starts two label heights below the top and is 19 rows tall: title, date,
        // labelled open, high, low and close, change and percent, volume, open interest, its
        // change, and settlement.
        float additionalOffset = 2*baseTopOffset;

        if(tempStart < countInScreen / 2) {
            showRectF.set(rect.left, rect.top + additionalOffset, rect.left + HintRectWidth, rect.top + additionalOffset + 19 * HintRectHeight);
        }
        else {
            showRectF.set(rect.right - HintRectWidth, rect.top + additionalOffset, rect.right, rect.top + additionalOffset + 19 * HintRectHeight);
        }

        drawFilledRectWithFrame(canvas, showRectF.left, showRectF.top, showRectF.right, showRectF.bottom,
                graphSelectionTextBackgroundColor, graphBlackColor, SizeUtils.dp2px(0.5f));
        final int textSize_n = 14;
        float tmpLabelX = 0; float tmpValueX = 0;
        // Labels start 2 dp inside the panel's outer edge, and values are drawn from the panel's
        // horizontal middle.
        if(tempStart < (countInScreen / 2)) {
            tmpLabelX = rect.left;
            tmpValueX = rect.left + HintRectWidth / 2;
        }
        else {
            tmpLabelX = rect.right - HintRectWidth;
            tmpValueX = rect.right - HintRectWidth / 2;
        }

        KLineInnerDataStruct currentData = kLineDataList.get(currentSelectedIndex);
        KLineInnerDataStruct previousData = null;
        // The list is newest-first, so index + 1 is the previous, older bar. The oldest loaded bar
        // has none, and the colour comparisons then fall back to grey.
        if(kLineDataList.size() > currentSelectedIndex + 1) {
            previousData = kLineDataList.get(currentSelectedIndex + 1);
        }
        // The title is the value under the crosshair, taken from the drawer of the area the finger
        // is in; a null or empty title is skipped.
        if(strTitle != null && strTitle.length() > 0)
        {
            drawTextString(canvas, strTitle, tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        // Minute types show month/day-hour:minute from SDate and STime, so an STime of 930 prints
        // as 09:30. The day type shows the trading day TDay, and longer types show the start date;
        // both are split into year/month/day from a YYYYMMDD value.
        if(kLineType.value() > 0 && kLineType.value() <= 60) {
            drawTextString(canvas, String.format("%02d/%02d-%02d:%02d", currentData.klineData.getSDate() / 100 % 100, currentData.klineData.getSDate() % 100, currentData.klineData.getSTime() / 100, currentData.klineData.getSTime() % 100), tmpValueX, rect.top + additionalOffset, 0, -1, selectedKLineTopSymbolColor, SizeUtils.dp2px(textSize_n));
        }
        else if(kLineType == KLineType.KLineType_1Day)
        {
            drawTextString(canvas, String.format("%02d/%02d/%02d", currentData.klineData.getTDay() / 10000, currentData.klineData.getTDay() / 100 % 100, currentData.klineData.getTDay() % 100), tmpValueX, rect.top + additionalOffset, 0, -1, selectedKLineTopSymbolColor, SizeUtils.dp2px(textSize_n));
        }
        else {
            drawTextString(canvas, String.format("%02d/%02d/%02d", currentData.klineData.getSDate() / 10000, currentData.klineData.getSDate() / 100 % 100, currentData.klineData.getSDate() % 100), tmpValueX, rect.top + additionalOffset, 0, -1, selectedKLineTopSymbolColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "开盘", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        // FQTConst.INVALID_VALUE_COMMON and -1 both mark a missing open. In that case the dash is
        // shown and a toast reports bad K-line data.
        if(currentData.klineData.getOpen() != FQTConst.INVALID_VALUE_COMMON && currentData.klineData.getOpen() != -1){
            // Open, high, low and settlement are coloured against the previous bar's close; close
            // is compared with the previous close as well.
            if(previousData != null && currentData.klineData.getOpen() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getOpen()), tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getOpen() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getOpen()), tmpValueX , rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getOpen()), tmpValueX , rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }else {
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            HintUtil.displayToast("K线数据错误");
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "最高", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        if(currentData.klineData.getHigh() != FQTConst.INVALID_VALUE_COMMON && currentData.klineData.getHigh() != -1){
            if(previousData != null && currentData.klineData.getHigh() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getHigh()), tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getHigh() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getHigh()), tmpValueX , rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getHigh()), tmpValueX , rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }else {
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "最低", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        if(currentData.klineData.getLow() != FQTConst.INVALID_VALUE_COMMON && currentData.klineData.getLow() != -1){
            if(previousData != null && currentData.klineData.getLow() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getLow()), tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getLow() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getLow()), tmpValueX , rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getLow()), tmpValueX , rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }else {
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "收盘", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        if(currentData.klineData.getClose() != FQTConst.INVALID_VALUE_COMMON && currentData.klineData.getClose() != -1){
            if(previousData != null && currentData.klineData.getClose() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getClose()), tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getClose() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getClose()), tmpValueX , rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getClose()), tmpValueX , rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }else {
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        // Change is close minus the previous close; for the oldest loaded bar it falls back to
        // close minus open.
        float changeValue = previousData != null ? currentData.klineData.getClose() - previousData.klineData.getClose() : currentData.klineData.getClose() - currentData.klineData.getOpen();
        if(changeValue >= 0){
            drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),changeValue), tmpValueX, rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            additionalOffset += HintRectHeight;
            // The percentage divides by the current quote's previous settlement, whichever bar is
            // selected. Example: a change of 12 with a previous settlement of 3000 prints "0.40%".
            drawTextString(canvas, String.format("%.2f", changeValue / latestQuoteModel.getPreSettlementPrice() * 100) + "%", tmpValueX, rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }else {
            drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),changeValue), tmpValueX, rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            additionalOffset += HintRectHeight;
            drawTextString(canvas, String.format("%.2f", changeValue/latestQuoteModel.getPreSettlementPrice() * 100) + "%", tmpValueX, rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "成交量", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        // Combination instruments show the dash for volume, open interest, open-interest change
        // and settlement.
        if(isCombinationInstrument){
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        }else
            drawTextString(canvas, String.format("%d", currentData.klineData.getVolumn()), tmpValueX , rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "持仓量", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        if(isCombinationInstrument){
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        }else
            drawTextString(canvas, String.valueOf(currentData.klineData.getOpenInterest()), tmpValueX , rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;

        if(isCombinationInstrument){
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, graphGreenColor, SizeUtils.dp2px(textSize_n));
        }
        else if(previousData != null)
        {
            // The open-interest change uses graphGreenColor and graphRedColor rather than
            // plusColor and minusColor; when there is no previous bar the row stays empty.
            if(currentData.klineData.getOpenInterest() - previousData.klineData.getOpenInterest() < 0)
                drawTextString(canvas, String.valueOf(currentData.klineData.getOpenInterest() - previousData.klineData.getOpenInterest()), tmpValueX, rect.top + additionalOffset, 0, -1, graphGreenColor, SizeUtils.dp2px(textSize_n));
            else if(currentData.klineData.getOpenInterest() - previousData.klineData.getOpenInterest() > 0)
                drawTextString(canvas, String.valueOf(currentData.klineData.getOpenInterest() - previousData.klineData.getOpenInterest()), tmpValueX, rect.top + additionalOffset, 0, -1, graphRedColor, SizeUtils.dp2px(textSize_n));
            else
                drawTextString(canvas, "0", tmpValueX, rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "结算价", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;

        if(isCombinationInstrument){
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }else{
            if(previousData != null && currentData.klineData.getSettlementPrice() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getSettlementPrice()), tmpValueX, rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getSettlementPrice() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getSettlementPrice()), tmpValueX, rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getSettlementPrice()), tmpValueX, rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }
    }

    /**
     * 双点缩放处理，缩小时不足则加载更早的K线
     * @param event
     */
    private boolean processTwoPointScaleMotion(MotionEvent event) {
        // Second finger down: any pending long press is cancelled, and the distance between the
        // two fingers becomes the zoom reference.
        if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN){//第二点触摸
            judgeLongPressCookie = (new Random()).nextInt();

            int dx = Math.abs((int)event.getX(0) - (int)event.getX(1));
            int dy = Math.abs((int)event.getY(0) - (int)event.getY(1));

            twoPointPressStartLength =  Math.sqrt((double) dx * dx + (double) dy * dy);//开始的距离。
        }
        else if(((event.getAction() & MotionEvent.ACTION_MASK)==MotionEvent.ACTION_POINTER_UP) ||  ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)){//第二点拿开或移动
            //缩放的长度
            int dx = Math.abs((int)event.getX(0) - (int)event.getX(1));
            int dy = Math.abs((int)event.getY(0) - (int)event.getY(1));

            // Each 20 dp change in finger distance changes the bar width by one pixel and resets
            // the reference, so a long pinch steps repeatedly. The width stays between 1 dp and 10
            // dp; at 3x density that is 3 to 30 px.
            double pl = Math.sqrt((double) dx * dx + (double) dy * dy);//现在的距离
            if((pl > twoPointPressStartLength) && (pl - twoPointPressStartLength > SizeUtils.dp2px(20))) {//放大20dp功能
                if (currKLineWidth < SizeUtils.dp2px(10)) {
                    currKLineWidth++;
                    twoPointPressStartLength = pl;

                    calculatePeakAndValley();
                    invalidate();
                }
            } else if((pl < twoPointPressStartLength) && (twoPointPressStartLength - pl > SizeUtils.dp2px(20))){//缩小20dp功能
                if (currKLineWidth > SizeUtils.dp2px(1)) {
                    currKLineWidth--;
                    twoPointPressStartLength = pl;

                    // Visible counts are recomputed with the narrower width to check whether the
                    // loaded data still fills the screen.
                    int rightKLine = (int)((graphBoundary.right - basePositionX) / currKLineWidth);
                    int leftKLine = (int)((basePositionX - graphBoundary.left) / currKLineWidth + 0.5f);

                    /**
                     * 獲取全部左邊的K線
                     */
                    boolean flag = kLineDataList.size() <= (rightKLine + leftKLine) || currentDisplace > (kLineDataList.size()-rightKLine-leftKLine);
                    // Requests 200 older bars when everything loaded now fits on screen or the
                    // offset runs past the data, unless the history has ended, a request is
                    // already pending, or the list is empty.
                    if(flag && (!isEnd) && (!isFetchingKLine) && (kLineDataList.size() > 0)){
                        synchronized (this){
                            isFetchingKLine = true;
                            KLineInnerDataStruct klineStruct = kLineDataList.get(kLineDataList.size() - 1);

                            FutureQuoteHttpConnect.KLineCallBack callBack = new FutureQuoteHttpConnect.KLineCallBack() {
                                @Override
                                public void callback(JsonQuoteMinuteKLineMessage resp) {
                                    if(resp.isDecodeSucceeded()) {
                                        List<InstrumentMinuteKLineModel> tempList = resp.getKLineList();
                                        if(tempList.size() < 200){
                                            setEnd(true);
                                        }else{
                                            setEnd(false);
                                        }
                                        if(tempList.size() > 0) {
                                            setkLineDataList(resp);
                                        }
                                        isFetchingKLine = false;
                                    }
                                }
                            };

                            OuterFutureQuoteHttpConnect.outerKLineCallBack callBackKLine = new OuterFutureQuoteHttpConnect.outerKLineCallBack() {

                                @Override
                                public void callback(JsonOuterQuoteMinuteKLineMessage resp) {
                                    if(resp.isDecodeSucceeded()) {
                                        List<InstrumentMinuteKLineModel> tempList = resp.getKLineList();
                                        if(tempList.size() < 200){
                                            setEnd(true);
                                        }else{
                                            setEnd(false);
                                        }
                                        if(tempList.size() > 0) {
                                            List<InstrumentInfoModel> tmp = resp.getInstrumentInfoList();
                                            List<String> l = new ArrayList<>();
                                            for (InstrumentInfoModel model : tmp) {
                                                l.add(model.getInstrumentID());
                                            }
                                            JsonQuoteMinuteKLineMessage tempMsg = new JsonQuoteMinuteKLineMessage(resp.getSession(), l, resp.getTimestamp(), resp.getMinuteUnit(), resp.getCount());
                                            tempMsg.setKLineList(resp.getKLineList());
                                            tempMsg.setPartialklineModel(resp.getPartialklineModel());
                                            setkLineDataList(tempMsg);
                                        }
                                        isFetchingKLine = false;
                                    }
                                }
                            };


                            FutureQuoteHttpConnect.DayKLineCallBack dayCallBack = new FutureQuoteHttpConnect.DayKLineCallBack() {
                                @Override
                                public void callback(JsonQuoteDayKLineMessage resp) {
                                    if(resp.isDecodeSucceeded()) {
                                        List<InstrumentMinuteKLineModel> tempList = resp.getKLineList();
                                        if(tempList.size() < 200){
                                            setEnd(true);
                                        }else{
                                            setEnd(false);
                                        }
                                        if(tempList.size() > 0) {
                                            setkLineDataList(resp);
                                        }
                                        isFetchingKLine = false;
                                    }
                                }
                            };

                            List<String> codeList = new ArrayList<>();
                            codeList.add(instrumentInfo.getInstrumentCode());
                            Long ts = (klineStruct.klineData.getTs());
                            try {
                                if(kLineType.value()>0 && kLineType.value() <=60){
                                    if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
                                        List<InstrumentInfoModel> instrumentCodes = new ArrayList<>();
                                        instrumentCodes.add(SymbolUtil.combinedOuter(instrumentInfo.getInstrumentCode()));
                                        OuterFutureQuoteHttpConnect.getOuterQuoteKLineMessage(getContext(), instrumentCodes, ts, kLineType, 200, callBackKLine);
                                    } else {
                                        FutureQuoteHttpConnect.JsonQuoteKLineMessage(getContext(), codeList, ts, kLineType, 200, callBack);
                                    }
                                }else{
                                    FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(getContext(), codeList, ts, 200, dayCallBack);
                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // Peak/valley marks are refreshed and the view redraws; the drawers pick up
                    // the new width on the next frame.
                    calculatePeakAndValley();
                    invalidate();
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * True when the finger stayed within 5 dp of the start point on both axes.
     */
    private boolean isLongPressed(float lastX, float lastY, float thisX, float thisY) {
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        if (offsetX <= SizeUtils.dp2px(5) && offsetY <= SizeUtils.dp2px(5)) {
            return true;
        }
        return false;
    }

    /**
     * Drag threshold: more than 5 dp horizontally or more than 15 dp vertically.
     */
    private boolean isDistanceMoved(float xStart,float yStart,float xEnd,float yEnd){
        float offsetX = Math.abs(xEnd - xStart);
        float offsetY = Math.abs(yEnd - yStart);

        if (offsetX > SizeUtils.dp2px(5) || offsetY > SizeUtils.dp2px(15)) {
            // 位移超過一定距離才響應自定義移動事件
            return true;
        }
        return false;
    }

    /**
     * Tells whether the bar at hour:minute is the last one of a trading session, by comparing the
     * next minute's HHMM with each session end time. Example: 14:59 becomes 1500 and matches a
     * session ending at 1500. Needs productModel; a product with no sessions gives false.
     */
    private boolean isLastKLineOfOneTradeRange(int hour, int minute) {
        boolean flag = false;
        short shortTime = getNextHourMinute(hour, minute);
        if(productModel.getTradeTimeList().size() > 0) {
            List<ProductModel.TradeTimeRange> _tradeTimeRangeList = productModel.getTradeTimeList();
            for (ProductModel.TradeTimeRange timeRange : _tradeTimeRangeList) {
                int endTime = timeRange.getEndTime();
                if(endTime == shortTime){
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * UI绘画
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // First frame only: the chart rectangle is taken from the placeholder view, which is then
        // made INVISIBLE so that it keeps its layout space but draws nothing.
        if (this.graphBoundary == null) {
            this.graphBoundary = new Rect(klinePlacehold.getLeft(), klinePlacehold.getTop(), klinePlacehold.getRight(), klinePlacehold.getBottom());
            klinePlacehold.setVisibility(View.INVISIBLE);

            //初始化K线的宽度
            float dis = klinePlacehold.getWidth() / 14.0f;//横向分割
            dis = dis * 1;//1分钟kline
            //设置最大值
            float kw = SizeUtils.dp2px(6);
            // Starting bar width is one fourteenth of the placeholder width, capped at 6 dp.
            // Example: 1050 px at 3x density gives 75 px, which is more than 36 px, so the width
            // is 18 px; a 300 px view gives 21.4 / 3 ≈ 7.1 px.
            if (dis > kw * 2) {
                currKLineWidth = kw;
            } else {
                currKLineWidth = dis / 3.0f;
            }
        }

        // Without productModel nothing is drawn; setInstrumentInfo supplies it.
        if (productModel == null) {
            return;
        }

        executeDrawKLineGraph(canvas, graphBoundary);
    }

    /**
     * Drawers are created once and reconfigured on each frame: width, style, visible counts,
     * scroll offset, selection and crosshair are pushed in, then display draws. Only the volume
     * drawer is also given the combination flag.
     */
    private void displayCJLDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	cjlDrawer.setCurrentKLineWidth(currKLineWidth);
    	cjlDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	cjlDrawer.setLeftMaxCount(leftCountMax);
    	cjlDrawer.setRightMaxCount(rightCountMax);
    	cjlDrawer.setCurrentRightPos(currentDisplace);
    	// A negative index is passed on as -1, which the drawers receive as no selection.
    	if(currentSelectedIndex >= 0) {
    		cjlDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		cjlDrawer.setCurrentSelectedIndex(-1);
    	}

        // hasYLine is true only when the crosshair y lies inside this drawer's area; otherwise the
        // drawer's line is cleared.
        if(hasYLine) {
            cjlDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            cjlDrawer.clearCurrentYLinePosition();
        }

        //绘制的是否是组合合约
        cjlDrawer.isCombinationInstrument = isCombinationInstrument;

    	cjlDrawer.display(canvas);
    }
    
    /**
     * Per-frame setup for the VR indicator in the middle area, in the same order as for the volume
     * drawer.
     */
    private void displayVRDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	vrDrawer.setCurrentKLineWidth(currKLineWidth);
    	vrDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	vrDrawer.setLeftMaxCount(leftCountMax);
    	vrDrawer.setRightMaxCount(rightCountMax);
    	vrDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		vrDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		vrDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            vrDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            vrDrawer.clearCurrentYLinePosition();
        }

    	vrDrawer.display(canvas);
    }

    /**
     * Per-frame setup for the OBV indicator, which shares the middle area with volume and VR.
     */
    private void displayOBVDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	obvDrawer.setCurrentKLineWidth(currKLineWidth);
    	obvDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	obvDrawer.setLeftMaxCount(leftCountMax);
    	obvDrawer.setRightMaxCount(rightCountMax);
    	obvDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
            obvDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
            obvDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            obvDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            obvDrawer.clearCurrentYLinePosition();
        }

        obvDrawer.display(canvas);
    }
    
    /**
     * Per-frame setup for the MACD drawer, the default in the lower area.
     */
    private void displayMACDDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	macdDrawer.setCurrentKLineWidth(currKLineWidth);
    	macdDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	macdDrawer.setLeftMaxCount(leftCountMax);
    	macdDrawer.setRightMaxCount(rightCountMax);
    	macdDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		macdDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		macdDrawer.setCurrentSelectedIndex(-1);
    	}
    	
    	if(hasYLine) {
    		macdDrawer.setCurrentYLinePosition(currentYLinePosition);
    	}
    	else {
    		macdDrawer.clearCurrentYLinePosition();
    	}

    	macdDrawer.display(canvas);
    }
    
    /**
     * Per-frame setup for the KDJ drawer in the lower area.
     */
    private void displayKDJDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	kdjDrawer.setCurrentKLineWidth(currKLineWidth);
    	kdjDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	kdjDrawer.setLeftMaxCount(leftCountMax);
    	kdjDrawer.setRightMaxCount(rightCountMax);
    	kdjDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		kdjDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		kdjDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            kdjDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            kdjDrawer.clearCurrentYLinePosition();
        }

    	kdjDrawer.display(canvas);
    }
    
    /**
     * Per-frame setup for the RSI drawer in the lower area.
     */
    private void displayRSIDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	rsiDrawer.setCurrentKLineWidth(currKLineWidth);
    	rsiDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	rsiDrawer.setLeftMaxCount(leftCountMax);
    	rsiDrawer.setRightMaxCount(rightCountMax);
    	rsiDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		rsiDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		rsiDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            rsiDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            rsiDrawer.clearCurrentYLinePosition();
        }

    	rsiDrawer.display(canvas);
    }
    
    /**
     * Per-frame setup for the DMI drawer in the lower area.
     */
    private void displayDMIDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	dmiDrawer.setCurrentKLineWidth(currKLineWidth);
    	dmiDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	dmiDrawer.setLeftMaxCount(leftCountMax);
    	dmiDrawer.setRightMaxCount(rightCountMax);
    	dmiDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		dmiDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		dmiDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            dmiDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            dmiDrawer.clearCurrentYLinePosition();
        }

    	dmiDrawer.display(canvas);
    }
    
    /**
     * Per-frame setup for the WR drawer in the lower area.
     */
    private void displayWRDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	wrDrawer.setCurrentKLineWidth(currKLineWidth);
    	wrDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	wrDrawer.setLeftMaxCount(leftCountMax);
    	wrDrawer.setRightMaxCount(rightCountMax);
    	wrDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		wrDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		wrDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            wrDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            wrDrawer.clearCurrentYLinePosition();
        }

    	wrDrawer.display(canvas);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread. Events arrive only between startUpdate and
     * endUpdate, while the view is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushMessageEvent(QuoteDetailChangeEvent event) {
        //联动刷新行情
        refreshQuoteInfomation();
    }

    /**
     * Handles finished bars pushed for the displayed instrument while the status is Normal. Each
     * pushed bar is added as a new finished bar, or for multi-minute types summed into the
     * accumulator, and the display list is rebuilt from completeKLineDataList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushKLineMessage(JsonPushInstrumentKLineMessage jsonPushInstrumentKLineMessage) {
        Logger.e("收到了新增的一分钟K线生成:" + jsonPushInstrumentKLineMessage.toString());
        //判断合约号是否正确
        String pushInstrumentMessageCode = null;
        // Overseas instruments are matched against the code form returned by splitOuterInstrument;
        // other instruments against the full instrument code.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            pushInstrumentMessageCode = SymbolUtil.splitOuterInstrument(instrumentInfo.getInstrumentCode());
            if (!jsonPushInstrumentKLineMessage.getInstrumentID().equals(pushInstrumentMessageCode)) {
                return;
            }
        }
        else {
            if (!jsonPushInstrumentKLineMessage.getInstrumentID().equals(instrumentInfo.getInstrumentCode())) {
                return;
            }
        }

        //判断k线类型
        if (kLineType.value() < 0) {
            // Types with a negative value take no pushed minute bars.
            return;
        }

        for (int i = 0; i < jsonPushInstrumentKLineMessage.getKlineList().size(); i++) {
            //确保处在正常显示状态
            if (viewStatus == QuoteKLineViewStatus.QuoteKLineViewStatus_Normal) {
                PushInstrumentMinuteKLineModel pushMinuteKLineData = jsonPushInstrumentKLineMessage.getKlineList().get(i);
                // Example for five-minute bars: minutes with EIndex 1 to 4 accumulate in
                // tempKLineData, and the minute with EIndex 5 (5 % 5 == 0) is merged in and closes
                // the bar.
                KLineInnerDataStruct pushInnerDataStruct = toKLineInnerDataStruct(pushMinuteKLineData);
                // The push supersedes any partial bar, and the display list is rebuilt from
                // scratch below.
                partialkline = null;
                this.kLineDataList.clear();
                //分大K线显示和小K线显示
                if (kLineType != KLineType.KLineType_1Minute) {
                    //计算是否是需要显示的k线的数据点
                    if (pushInnerDataStruct.klineData.getEIndex() % kLineType.value() == 0) {
                        //属于需要新生成k线的点

                        //把当前还未算完的K线作为"完整"K线放到list的最后
                        if (tempKLineData.klineData != null) {
                            //计算最新数值
                            //法定结算价
                            tempKLineData.klineData.setSettlementPrice(tempKLineData.klineData.getVolumn()
                                    + pushInnerDataStruct.klineData.getVolumn() == 0 ? pushInnerDataStruct.klineData.getSettlementPrice() :
                                    (tempKLineData.klineData.getSettlementPrice() * tempKLineData.klineData.getVolumn()
                                            + pushInnerDataStruct.klineData.getSettlementPrice()
                                            * pushInnerDataStruct.klineData.getVolumn())
                                            / (tempKLineData.klineData.getVolumn()
                                            + pushInnerDataStruct.klineData.getVolumn()));
                            // 成交额
                            tempKLineData.klineData.setValue(tempKLineData.klineData.getValue()
                                    + pushInnerDataStruct.klineData.getValue());
                            // 成交量
                            tempKLineData.klineData.setVolumn(tempKLineData.klineData.getVolumn()
                                    + pushInnerDataStruct.klineData.getVolumn());
                            // 最高点
                            tempKLineData.klineData.setHigh(Math.max(tempKLineData.klineData.getHigh(),
                                    pushInnerDataStruct.klineData.getHigh()));
                            // 最低点
                            tempKLineData.klineData.setLow(Math.min(tempKLineData.klineData.getLow(),
                                    pushInnerDataStruct.klineData.getLow()));
                            // 收盘点更新最新值
                            tempKLineData.klineData.setClose(pushInnerDataStruct.klineData.getClose());
                            // 持仓合约
                            tempKLineData.klineData.setOpenInterest(pushInnerDataStruct.klineData.getOpenInterest());
                            //结束的EDate
                            tempKLineData.klineData.setEDate(pushInnerDataStruct.klineData.getEDate());
                            //结束的ETime
                            tempKLineData.klineData.setETime(pushInnerDataStruct.klineData.getETime());
                            //增加EIndex
                            tempKLineData.klineData.setEIndex(pushInnerDataStruct.klineData.getEIndex());
                            //结束标志
                            tempKLineData.klineData.setEFlag(pushInnerDataStruct.klineData.isEFlag());
                            //是否未计算完成
                            tempKLineData.klineData.setPartial((byte) 0);
                            // The closed bar may already carry indicator values computed while it
                            // was partial, so all its cached values are marked stale.
                            tempKLineData.setNeedRecalculateData();

                            // The closed bar becomes the newest finished bar, and a fresh
                            // accumulator waits for the next period.
                            this.completeKLineDataList.add(0, tempKLineData);
                            tempKLineData = new KLineInnerDataStruct();
                        }
                        //插入绘画列表中
                        this.kLineDataList.addAll(this.completeKLineDataList);
                    }
                    else {
                        //属于累计完整k线或累计"没算完的"k线的点
                        if (tempKLineData.klineData == null) {
                            //代表新增一个暂存k线
                            tempKLineData.klineData = pushInnerDataStruct.klineData;
                            // The first minute of a period seeds the accumulator with the pushed
                            // object itself.
                            tempKLineData.klineData.setPartial((byte) 1);//代表没有算完k线
                        }
                        else {
                            //计算k线暂存的最新数值
                            //法定结算价
                            tempKLineData.klineData.setSettlementPrice(tempKLineData.klineData.getVolumn()
                                    + pushInnerDataStruct.klineData.getVolumn() == 0 ? pushInnerDataStruct.klineData.getSettlementPrice() :
                                    (tempKLineData.klineData.getSettlementPrice() * tempKLineData.klineData.getVolumn()
                                            + pushInnerDataStruct.klineData.getSettlementPrice()
                                            * pushInnerDataStruct.klineData.getVolumn())
                                            / (tempKLineData.klineData.getVolumn()
                                            + pushInnerDataStruct.klineData.getVolumn()));
                            // 成交额
                            tempKLineData.klineData.setValue(tempKLineData.klineData.getValue()
                                    + pushInnerDataStruct.klineData.getValue());
                            // 成交量
                            tempKLineData.klineData.setVolumn(tempKLineData.klineData.getVolumn()
                                    + pushInnerDataStruct.klineData.getVolumn());
                            // 最高点
                            tempKLineData.klineData.setHigh(Math.max(tempKLineData.klineData.getHigh(),
                                    pushInnerDataStruct.klineData.getHigh()));
                            // 最低点
                            tempKLineData.klineData.setLow(Math.min(tempKLineData.klineData.getLow(),
                                    pushInnerDataStruct.klineData.getLow()));
                            // 收盘点更新最新值
                            tempKLineData.klineData.setClose(pushInnerDataStruct.klineData.getClose());
                            // 持仓合约
                            tempKLineData.klineData.setOpenInterest(pushInnerDataStruct.klineData.getOpenInterest());
                            //结束的EDate
                            tempKLineData.klineData.setEDate(pushInnerDataStruct.klineData.getEDate());
                            //结束的ETime
                            tempKLineData.klineData.setETime(pushInnerDataStruct.klineData.getETime());
                            //增加EIndex
                            tempKLineData.klineData.setEIndex(pushInnerDataStruct.klineData.getEIndex());
                            //结束标志
                            tempKLineData.klineData.setEFlag(pushInnerDataStruct.klineData.isEFlag());
                            //是否未计算完成
                            tempKLineData.klineData.setPartial((byte) 1);
                            // Settlement is weighted by volume: 100 over 10 lots plus 102 over 30
                            // lots gives (1000 + 3060) / 40 = 101.5. If both volumes are zero, the
                            // pushed value is taken instead.
                            tempKLineData.setNeedRecalculateData();
                        }
                        //把当前未算完和已经算完的k线插入到列表的最后面
                        this.kLineDataList.addAll(this.completeKLineDataList);
                        // The accumulator goes in front as the newest, still unfinished bar.
                        this.kLineDataList.add(0, tempKLineData);
                    }
                }
                else {
                    //不需要计算直接就是一个k线点数据
                    pushInnerDataStruct.klineData.setPartial((byte) 0);
                    //插入点数据到K线数据点中
                    this.completeKLineDataList.add(0, pushInnerDataStruct);
                    // One-minute bars need no summing: each pushed bar is added as finished.
                    this.kLineDataList.addAll(this.completeKLineDataList);
                }

                // When the user has scrolled back, a new bar would shift the visible window, so
                // the offset grows by one to keep the same bars on screen; at offset 0 the view
                // follows the newest bar.
                if (currentDisplace != 0) {
                    ++currentDisplace;
                }
                updateCalculations();

                //重新绘画
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 500);
            }
        }
    }

    /**
     * Partial pushes only replace partialkline and rebuild the list. For multi-minute types the
     * rebuild merges the partial bar into a copy, so tempKLineData itself stays unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushHalfKLineMessage(JsonPushInstrumentPartialKLineMessage jsonPushInstrumentHalfKLineMessage) {
        String pushInstrumentMessageCode = null;
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            pushInstrumentMessageCode = SymbolUtil.splitOuterInstrument(instrumentInfo.getInstrumentCode());
            if (!jsonPushInstrumentHalfKLineMessage.getInstrumentID().equals(pushInstrumentMessageCode)) {
                return;
            }
        }
        else {
            if (!jsonPushInstrumentHalfKLineMessage.getInstrumentID().equals(instrumentInfo.getInstrumentCode())) {
                return;
            }
        }

        //判断k线类型
        if (kLineType.value() < 0) {
            return;
        }

        // Each entry overwrites partialkline, so only the last one in a message remains; each
        // entry still triggers a rebuild and a recalculation.
        for (int i = 0; i < jsonPushInstrumentHalfKLineMessage.getPartialKLineDataList().size(); i++) {
            if (viewStatus == QuoteKLineViewStatus.QuoteKLineViewStatus_Normal) {
                PushInstrumentMinuteKLineModel pushMinuteKLineData = jsonPushInstrumentHalfKLineMessage.getPartialKLineDataList().get(i);
                KLineInnerDataStruct pushInnerDataStruct = toKLineInnerDataStruct(pushMinuteKLineData);
                //绘画半根K线的数据
                partialkline = pushInnerDataStruct;
                calculateKLineShowList();
                updateCalculations();

                //重新绘画
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 500);
            }
        }
    }

    /**
     * Converts a pushed bar into the display structure, flagged partial. Settlement is the average
     * price: turnover / volume / multiplier, for example 3,500,000 / 100 / 10 = 3500; with zero
     * volume it is the close.
     */
    public KLineInnerDataStruct toKLineInnerDataStruct(PushInstrumentMinuteKLineModel pushMinuteKLineData) {
        KLineInnerDataStruct dataStruct = new KLineInnerDataStruct();
        InstrumentMinuteKLineModel model = new InstrumentMinuteKLineModel();
        model.setSDate(pushMinuteKLineData.getYYYYMMDD());
        // STime is encoded as HHMM: 9 h 30 min becomes 930.
        model.setSTime(pushMinuteKLineData.getHour()*100 + pushMinuteKLineData.getMinute());
        model.setEDate(pushMinuteKLineData.getEDate());
        model.setETime(pushMinuteKLineData.getETime());
        //是否完成
        model.setPartial((byte) 1);
        //开盘
        model.setOpen((float) pushMinuteKLineData.getOpen());
        //价格最高
        model.setHigh((float) pushMinuteKLineData.getHigh());
        //价格最低
        model.setLow((float) pushMinuteKLineData.getLow());
        //收盘
        model.setClose((float) pushMinuteKLineData.getClose());
        //收盘后持仓量--》总持仓
        model.setOpenInterest((int) pushMinuteKLineData.getOi());
        //成交量
        model.setVolumn(pushMinuteKLineData.getVolume());
        //成交金额
        model.setValue(pushMinuteKLineData.getTurnover());
        //分钟标记
        model.setEIndex(pushMinuteKLineData.getMinuteDataIndex());
        //结算价
        model.setSettlementPrice(pushMinuteKLineData.getVolume() == 0 ? (float) pushMinuteKLineData.getClose() :
        (float) pushMinuteKLineData.getTurnover() / pushMinuteKLineData.getVolume() /
        (float) instrumentInfo.getVolumnMultiplier());

        dataStruct.klineData = model;
        return dataStruct;
    }

    /**
     * 绘画K线图
     * @param canvas
     * @param boundary
     */
    private void executeDrawKLineGraph(Canvas canvas, Rect boundary) {

        // Areas and drawers are built on the first frame only; later calls return immediately.
        initAllDrawer(canvas, boundary);

        //计算最大的右k和左k的个数
        int rightKLine = (int)((boundary.right - basePositionX) / currKLineWidth);
        int leftKLine = (int)((basePositionX - boundary.left) / currKLineWidth + 0.5f);

        // Bars that fit to the right of basePositionX (rounded down) and to its left (rounded to
        // nearest). Example: boundary 0..1050, base 975 and width 18 give 75/18 → 4 and 975/18 +
        // 0.5 → 54, so 58 bars are visible. Touch, fling and fetch logic use these counts until
        // the next frame.
        rightCountMax = rightKLine;
        leftCountMax = leftKLine;

        //判断手指的触屏点是否在Y线有效区域
        boolean hasYLine = (this.currentYLinePosition >= 0 && this.currentYLinePosition > upperArea.top && this.currentYLinePosition < upperArea.bottom);

        // Holds the crosshair value of whichever area the finger is in; the middle and lower areas
        // overwrite it only when the line lies inside them.
        String currentYLinePositionValueString = null;
        //绘画上面的图形。
        if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_MA) {
            displayMADrawer(canvas, boundary, hasYLine);

            if (hasYLine) {
                currentYLinePositionValueString = maDrawer.getCurrentYLinePositionValueString();
            }
        } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_EMA) {
            displayEMADrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = emaDrawer.getCurrentYLinePositionValueString();
            }
        } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_KLine) {
            displayKLineDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = klineDrawer.getCurrentYLinePositionValueString();
            }
        }else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_Bollinger) {
            displayBolingerDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = bolingerDrawer.getCurrentYLinePositionValueString();
            }
        }else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_SMA) {
            displaySMADrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = smaDrawer.getCurrentYLinePositionValueString();
            }
        }

        // The CCL drawer overlays the upper area on each frame, using the same hasYLine as the
        // upper drawer.
        displayCCLrawer(canvas, boundary, hasYLine);

        //绘画中间的图形。
        hasYLine = (this.currentYLinePosition >= 0 && this.currentYLinePosition > middleArea.top && this.currentYLinePosition < middleArea.bottom);
        if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_CJL) {
            displayCJLDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = cjlDrawer.getCurrentYLinePositionValueString();
            }

        }else if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_VR) {
            displayVRDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = vrDrawer.getCurrentYLinePositionValueString();
            }

        }else if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_OBV) {
            displayOBVDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = obvDrawer.getCurrentYLinePositionValueString();
            }
        }

        //绘画下面的图形。
        hasYLine = (this.currentYLinePosition >= 0 && this.currentYLinePosition > lowerArea.top && this.currentYLinePosition < lowerArea.bottom);
        if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_MACD) {
            displayMACDDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = macdDrawer.getCurrentYLinePositionValueString();
            }
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_KDJ) {
            displayKDJDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = kdjDrawer.getCurrentYLinePositionValueString();
            }
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_RSI) {
            displayRSIDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = rsiDrawer.getCurrentYLinePositionValueString();
            }
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_WR) {
            displayWRDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = wrDrawer.getCurrentYLinePositionValueString();
            }
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_DMI) {
            displayDMIDrawer(canvas, boundary, hasYLine);
            if (hasYLine) {
                currentYLinePositionValueString = dmiDrawer.getCurrentYLinePositionValueString();
            }
        }

        // 长按选择情况下的显示指示线
        if (currentSelectedIndex >= 0 && selectionMode == SelectionMode.ViewMode_Selection) {
            // The panel is drawn last, on top of all areas, and only in Selection mode.
            drawSelectedLine(canvas, boundary, kLineDataList, currentSelectedIndex, currentYLinePositionValueString);
        }
    }

    /**
     * Lays out the three areas and creates each drawer once. needInitDrawer is cleared on the
     * first call and nothing in this class sets it back, so areas and drawers keep their
     * first-frame geometry.
     */
    private void initAllDrawer(Canvas canvas, Rect rect) {

        if (needInitDrawer) {
            needInitDrawer = false;
        } else {
            return;
        }


        //计算显示区域的大小
        float bottomY = rect.bottom - axisFontHeight;
        // Vertical split: one axis-font height is reserved at the bottom and two at the top; of
        // the rest, the upper area takes 50%, the middle 15% and the lower 35%. Example: rect
        // 0..1000 with axisFontHeight 50 gives topY 100, bottomY 950 and height 850, so the upper
        // area ends at 525, the middle at 652 and the lower at 950.
        float topY = rect.top + axisFontHeight * 2;
        float areaHeigth = bottomY - topY;
        float upperBottom = 5.0f * areaHeigth / 10.0f + topY; //上半部分占整个区域的一半
        float middleBottom = areaHeigth * 6.5f / 10.0f + topY; //中间图表的下边界
        int upperBottomY = (int) upperBottom;
        upperArea = new Rect(rect.left, (int) topY, rect.right, upperBottomY); //图表上半部分
        int middleBottomY = (int) middleBottom;
        middleArea = new Rect(rect.left, upperBottomY, rect.right, middleBottomY); //图表中间部分
        int lowerBottomY = (int) bottomY;
        lowerArea = new Rect(rect.left, middleBottomY, rect.right, lowerBottomY); //图表下半部分


        //K线图形的计算（先初始化，会保存数据，再显示图形）
        if (klineDrawer == null) {
            // Upper drawers cover the area from rect.top, including the two reserved top rows,
            // down to the bottom of upperArea.
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = rect.top;
            rectTemp.right = rect.right;
            rectTemp.bottom = upperArea.bottom;

            // 宽度按14等分：首列占1份，其余各列各占4份
            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            // Column edges lie at 1/14, 5/14, 9/14 and 13/14 of the width. Example: a width of
            // 1050 gives 75, 375, 675 and 975.
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            // Each upper drawer block also sets basePositionX to the 13/14 edge; all of them
            // compute the same value, so the order of creation does not change it.
            float diLeft = basePositionX = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            klineDrawer = new KLineDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            klineDrawer.setProductModel(productModel);
            klineDrawer.setCurrentRightPos(0);
            // Each drawer is given the kLineDataList field itself; this class only clears and
            // refills that list and never assigns a new one to the field.
            klineDrawer.setkLineDataList(kLineDataList);
        }

        //CCL指标k线图形的计算（先初始化，会保存数据，再显示图形）
        if (cclDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = rect.top;
            rectTemp.right = rect.right;
            rectTemp.bottom = upperArea.bottom;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = basePositionX = rectTemp.width() / 14.0f * 4.0f + gaoLeft;
            cclDrawer = new CCLDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            cclDrawer.setProductModel(productModel);
            cclDrawer.setCurrentRightPos(0);
            cclDrawer.setkLineDataList(kLineDataList);
        }

        //MA指标k线图形的计算（为了计算MA指标，先初始化，会保存数据，再显示图形）
        if (maDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = rect.top;
            rectTemp.right = rect.right;
            rectTemp.bottom = upperArea.bottom;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = basePositionX = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            maDrawer = new MADrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            maDrawer.setProductModel(productModel);
            maDrawer.setCurrentRightPos(0);
            maDrawer.setkLineDataList(kLineDataList);
        }
        //EMA指标k线图形的计算（为了计算EMA指标，先初始化，会保存数据，再显示图形）
        if (emaDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = rect.top;
            rectTemp.right = rect.right;
            rectTemp.bottom = upperArea.bottom;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = basePositionX = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            emaDrawer = new EMADrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            emaDrawer.setProductModel(productModel);
            emaDrawer.setCurrentRightPos(0);
            emaDrawer.setkLineDataList(kLineDataList);
        }
        //BOLL指标k线图形的计算（为了计算BOLL指标，先初始化，会保存数据，再显示图形）
        if (bolingerDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = rect.top;
            rectTemp.right = rect.right;
            rectTemp.bottom = upperArea.bottom;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = basePositionX = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            bolingerDrawer = new BolingerDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            bolingerDrawer.setProductModel(productModel);
            bolingerDrawer.setCurrentRightPos(0);
            bolingerDrawer.setkLineDataList(kLineDataList);
        }
        //SMA指标k线图形的计算（为了计算SMA指标，先初始化，会保存数据，再显示图形）
        if (smaDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = rect.top;
            rectTemp.right = rect.right;
            rectTemp.bottom = upperArea.bottom;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = basePositionX = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            smaDrawer = new SMADrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            smaDrawer.setProductModel(productModel);
            smaDrawer.setCurrentRightPos(0);
            smaDrawer.setkLineDataList(kLineDataList);
        }


        //成交量k线图形的计算（为了计算成交量，先初始化，会存储数据，再显示）
        if (cjlDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            // Middle drawers start 1 dp below the bottom of the upper area and end at the middle
            // boundary.
            rectTemp.top = (int) (SizeUtils.dp2px(1.0f) + upperBottom);
            rectTemp.right = rect.right;
            rectTemp.bottom = middleBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            // Middle and lower drawers do not change basePositionX.
            float diLeft = rectTemp.width() / 14.0f * 4.0f + gaoLeft;

            cjlDrawer = new CJLDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            cjlDrawer.setProductModel(productModel);
            cjlDrawer.setCurrentRightPos(0);
            cjlDrawer.setkLineDataList(kLineDataList);
        }

        //VR指标k线图形的计算（为了计算VR指标，先初始化，会存储数据，再显示）
        if (vrDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = (int) (SizeUtils.dp2px(1.0f) + upperBottom);
            rectTemp.right = rect.right;
            rectTemp.bottom = middleBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = rectTemp.width() / 14.0f * 4.0f + gaoLeft;

            vrDrawer = new VRDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            vrDrawer.setProductModel(productModel);
            vrDrawer.setCurrentRightPos(0);
            vrDrawer.setkLineDataList(kLineDataList);
        }

        //能量潮指标k线图形的计算（为了计算能量潮指标，先初始化，会存储数据，再显示）
        if (obvDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = (int) (upperBottom + SizeUtils.dp2px(1.0f));
            rectTemp.right = rect.right;
            rectTemp.bottom = middleBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = rectTemp.width() / 14.0f * 4.0f + gaoLeft;

            obvDrawer = new OBVDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            obvDrawer.setProductModel(productModel);
            obvDrawer.setCurrentRightPos(0);
            obvDrawer.setkLineDataList(kLineDataList);
        }


        //MACD指标k线图形的计算（为了计算MACD指标，先初始化，会保存数据，再显示图形）
        if (macdDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            // Lower drawers start 1 dp below the middle boundary and end at the top of the
            // reserved bottom row.
            rectTemp.top = (int) (SizeUtils.dp2px(1.0f) + middleBottom);
            rectTemp.right = rect.right;
            rectTemp.bottom = lowerBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            macdDrawer = new MACDDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            macdDrawer.setProductModel(productModel);
            macdDrawer.setCurrentRightPos(0);
            macdDrawer.setkLineDataList(kLineDataList);
        }

        //KDJ指标k线图形的计算（为了计算KDJ指标，先初始化，会保存数据，再显示图形）
        if (kdjDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = (int) (SizeUtils.dp2px(1.0f) + middleBottom);
            rectTemp.right = rect.right;
            rectTemp.bottom = lowerBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = rectTemp.width() / 14.0f * 4.0f + gaoLeft;

            kdjDrawer = new KDJDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            kdjDrawer.setProductModel(productModel);

            kdjDrawer.setCurrentRightPos(0);
            kdjDrawer.setkLineDataList(kLineDataList);
        }

        //RSI指标k线图形的计算（为了计算RSI指标，先初始化，会保存数据，再显示图形）
        if (rsiDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = (int) (SizeUtils.dp2px(1.0f) + middleBottom);
            rectTemp.right = rect.right;
            rectTemp.bottom = lowerBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            rsiDrawer = new RSIDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            rsiDrawer.setProductModel(productModel);

            rsiDrawer.setCurrentRightPos(0);
            rsiDrawer.setkLineDataList(kLineDataList);
        }

        //DMI指标k线图形的计算（为了计算DMI指标，先初始化，会保存数据，再显示图形）
        if (dmiDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = (int) (SizeUtils.dp2px(1.0f) + middleBottom);
            rectTemp.right = rect.right;
            rectTemp.bottom = lowerBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            dmiDrawer = new DMIDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            dmiDrawer.setProductModel(productModel);
            dmiDrawer.setCurrentRightPos(0);
            dmiDrawer.setkLineDataList(kLineDataList);
        }

        //WR指标k线图形的计算（为了计算WR指标，先初始化，会保存数据，再显示图形）
        if (wrDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = (int) (middleBottom + SizeUtils.dp2px(1.0f));
            rectTemp.right = rect.right;
            rectTemp.bottom = lowerBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            float diLeft = rectTemp.width() / 14.0f * 4.0f + gaoLeft;

            wrDrawer = new WRDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            wrDrawer.setProductModel(productModel);
            wrDrawer.setCurrentRightPos(0);
            wrDrawer.setkLineDataList(kLineDataList);
        }
    }

    /**
     * 显示实际的k线图
     *
     * @param canvas     绘图对象
     * @param rect       显示区域
     * @param longIsPush 长按时展示显示Y轴的十字线
     */
    private void displayKLineDrawer(Canvas canvas, final Rect rect, boolean longIsPush) {
        klineDrawer.setCurrentKLineWidth(currKLineWidth);

        klineDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
        klineDrawer.setLeftMaxCount(this.leftCountMax);
        klineDrawer.setRightMaxCount(this.rightCountMax);
        // setCurrentRightPos receives currentDisplace, the number of newest bars scrolled off the
        // right edge.
        klineDrawer.setCurrentRightPos(currentDisplace);

        // 当前棒显示在屏幕的位置
        if (currentSelectedIndex >= 0) {
            klineDrawer.setCurrentSelectedIndex(currentSelectedIndex);
        } else {
            klineDrawer.setCurrentSelectedIndex(-1);
        }
        // Y轴线当前位置
        if (longIsPush) {
            klineDrawer.setCurrentYLinePosition(currentYLinePosition);
        } else {
            klineDrawer.clearCurrentYLinePosition();
        }

        klineDrawer.display(canvas);
    }

    /**
     * Returns this instrument's position info from TradeAccountManager when the trade connection
     * is up; otherwise a newly built, empty InstrumentPositionInfo.
     */
    private TradeAccountManager.InstrumentPositionInfo getOpCost() {
        TradeAccountManager.InstrumentPositionInfo instrumentPositionInfo = new TradeAccountManager.InstrumentPositionInfo();
        boolean isLogin = TradeLongConnectionUtil.isTradeLongConnectionConnected();
        if (isLogin) {
            instrumentPositionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentInfo.getInstrumentCode());
        }
        return instrumentPositionInfo;
    }

    /**
     * 显示实际的CCLDrawer
     *
     * @param canvas     绘图对象
     * @param rect       显示区域
     * @param longIsPush 长按时展示显示Y轴的十字线
     */
    private void displayCCLrawer(Canvas canvas, final Rect rect, boolean longIsPush) {
        cclDrawer.setCurrentKLineWidth(currKLineWidth);

        cclDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
        cclDrawer.setLeftMaxCount(this.leftCountMax);
        cclDrawer.setRightMaxCount(this.rightCountMax);
        cclDrawer.setCurrentRightPos(currentDisplace);

        // 当前棒显示在屏幕的位置
        if (currentSelectedIndex >= 0) {
            cclDrawer.setCurrentSelectedIndex(currentSelectedIndex);
        } else {
            cclDrawer.setCurrentSelectedIndex(-1);
        }
        // Y轴线当前位置
        if (longIsPush) {
            cclDrawer.setCurrentYLinePosition(currentYLinePosition);
        } else {
            cclDrawer.clearCurrentYLinePosition();
        }
        // Position info is looked up again on each frame, so the overlay follows trading changes
        // on the next redraw.
        cclDrawer.setInstrumentPositionInfo(getOpCost());
        cclDrawer.display(canvas);
    }

    /**
     * 显示实际的MA线图
     *
     * @param canvas     绘图对象
     * @param rect       显示区域
     * @param longIsPush 长按时展示显示Y轴的十字线
     */
    private void displayMADrawer(Canvas canvas, final Rect rect, boolean longIsPush) {
        maDrawer.setCurrentKLineWidth(currKLineWidth);

        maDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
        maDrawer.setLeftMaxCount(this.leftCountMax);
        maDrawer.setRightMaxCount(this.rightCountMax);
        maDrawer.setCurrentRightPos(currentDisplace);

        // 当前棒显示在屏幕的位置
        if (currentSelectedIndex >= 0) {
            maDrawer.setCurrentSelectedIndex(currentSelectedIndex);
        } else {
            maDrawer.setCurrentSelectedIndex(-1);
        }
        // Y轴线当前位置
        if (longIsPush) {
            maDrawer.setCurrentYLinePosition(currentYLinePosition);
        } else {
            maDrawer.clearCurrentYLinePosition();
        }

        maDrawer.display(canvas);
    }

    /**
     * 显示实际的EMA线图
     *
     * @param canvas     绘图对象
     * @param rect       显示区域
     * @param longIsPush 长按时展示显示Y轴的十字线
     */
    private void displayEMADrawer(Canvas canvas, final Rect rect, boolean longIsPush) {
        emaDrawer.setCurrentKLineWidth(currKLineWidth);

        emaDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
        emaDrawer.setLeftMaxCount(this.leftCountMax);
        emaDrawer.setRightMaxCount(this.rightCountMax);
        emaDrawer.setCurrentRightPos(currentDisplace);

        // 当前棒显示在屏幕的位置
        if (currentSelectedIndex >= 0) {
            emaDrawer.setCurrentSelectedIndex(currentSelectedIndex);
        } else {
            emaDrawer.setCurrentSelectedIndex(-1);
        }
        // Y轴线当前位置
        if (longIsPush) {
            emaDrawer.setCurrentYLinePosition(currentYLinePosition);
        } else {
            emaDrawer.clearCurrentYLinePosition();
        }

        emaDrawer.display(canvas);
    }

    /**
     * 显示实际的BOLL线图
     *
     * @param canvas     绘图对象
     * @param rect       显示区域
     * @param longIsPush 长按时展示显示Y轴的十字线
     */
    private void displayBolingerDrawer(Canvas canvas, final Rect rect, boolean longIsPush) {
        bolingerDrawer.setCurrentKLineWidth(currKLineWidth);

        bolingerDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
        bolingerDrawer.setLeftMaxCount(this.leftCountMax);
        bolingerDrawer.setRightMaxCount(this.rightCountMax);
        bolingerDrawer.setCurrentRightPos(currentDisplace);

        // 当前棒显示在屏幕的位置
        if (currentSelectedIndex >= 0) {
            bolingerDrawer.setCurrentSelectedIndex(currentSelectedIndex);
        } else {
            bolingerDrawer.setCurrentSelectedIndex(-1);
        }
        // Y轴线当前位置
        if (longIsPush) {
            bolingerDrawer.setCurrentYLinePosition(currentYLinePosition);
        } else {
            bolingerDrawer.clearCurrentYLinePosition();
        }

        bolingerDrawer.display(canvas);
    }

    /**
     * 显示实际的SMA线图
     *
     * @param canvas     绘图对象
     * @param rect       显示区域
     * @param longIsPush 长按时展示显示Y轴的十字线
     */
    private void displaySMADrawer(Canvas canvas, final Rect rect, boolean longIsPush) {
        smaDrawer.setCurrentKLineWidth(currKLineWidth);

        smaDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
        smaDrawer.setLeftMaxCount(this.leftCountMax);
        smaDrawer.setRightMaxCount(this.rightCountMax);
        smaDrawer.setCurrentRightPos(currentDisplace);

        // 当前棒显示在屏幕的位置
        if (currentSelectedIndex >= 0) {
            smaDrawer.setCurrentSelectedIndex(currentSelectedIndex);
        } else {
            smaDrawer.setCurrentSelectedIndex(-1);
        }
        // Y轴线当前位置
        if (longIsPush) {
            smaDrawer.setCurrentYLinePosition(currentYLinePosition);
        } else {
            smaDrawer.clearCurrentYLinePosition();
        }

        smaDrawer.display(canvas);
    }

    /**
     * 生成显示用的K线列表：完整的K线加上最新的未完成K线
     */
    public void calculateKLineShowList() {
        // The list is cleared and refilled rather than replaced, so drawers holding a reference to
        // it see the new content.
        kLineDataList.clear();
        kLineDataList.addAll(completeKLineDataList);
        // Multi-minute types cover four cases: nothing in progress, only the accumulator, only a
        // partial bar, or both, in which case they are merged.
        if (kLineType != KLineType.KLineType_1Minute) {
            if (partialkline == null) {
                if (tempKLineData.klineData != null) {
                    kLineDataList.add(0, tempKLineData);
                }
            } else if (tempKLineData.klineData == null) {
                kLineDataList.add(0, partialkline);
            } else {
                // 把暂存的K线复制一份，再与未完成的K线合并
                InstrumentMinuteKLineModel source = tempKLineData.klineData;
                InstrumentMinuteKLineModel partial = partialkline.klineData;
                // The merge works on a copy so that tempKLineData keeps only finished minutes; the
                // next partial push merges again from the same base instead of adding the same
                // partial bar twice.
                KLineInnerDataStruct kl = new KLineInnerDataStruct();
                InstrumentMinuteKLineModel merged = new InstrumentMinuteKLineModel();
                merged.setTs(source.getTs());
                merged.setSDate(source.getSDate());
                merged.setSTime(source.getSTime());
                merged.setSIndex(source.getSIndex());
                merged.setEDate(source.getEDate());
                merged.setETime(source.getETime());
                merged.setEIndex(source.getEIndex());
                merged.setTDay(source.getTDay());
                merged.setOpen(source.getOpen());
                merged.setHigh(source.getHigh());
                merged.setLow(source.getLow());
                merged.setClose(source.getClose());
                merged.setVolumn(source.getVolumn());
                merged.setValue(source.getValue());
                merged.setOpenInterest(source.getOpenInterest());
                merged.setSettlementPrice(source.getSettlementPrice());
                merged.setPartial((byte) 1);
                merged.setSFlag(source.isSFlag());
                merged.setEFlag(source.isEFlag());
                kl.klineData = merged;
                // Example: accumulator with high 105, low 98, close 100 and volume 40, and partial
                // with high 107, low 99, close 106 and volume 10, give high 107, low 98, close 106
                // and volume 50.
                kl.klineData.setHigh(Math.max(kl.klineData.getHigh(), partial.getHigh()));
                kl.klineData.setLow(Math.min(kl.klineData.getLow(), partial.getLow()));
                kl.klineData.setClose(partial.getClose());
                // 结算价按成交量加权平均
                kl.klineData.setSettlementPrice((kl.klineData.getSettlementPrice() * kl.klineData.getVolumn()
                        + partial.getSettlementPrice() * partial.getVolumn())
                        / (kl.klineData.getVolumn() + partial.getVolumn()));
                // Volume is summed only after the weighted settlement, because that formula needs
                // the accumulator's own volume.
                kl.klineData.setVolumn(kl.klineData.getVolumn() + partial.getVolumn());
                kl.klineData.setValue(kl.klineData.getValue() + partial.getValue());
                // Open interest and the end fields come from the partial bar, which is the more
                // recent of the two.
                kl.klineData.setOpenInterest(partial.getOpenInterest());
                kl.klineData.setEDate(partial.getEDate());
                kl.klineData.setETime(partial.getETime());
                kl.klineData.setEIndex(partial.getEIndex());
                kLineDataList.add(0, kl);
            }
        } else {
            // For the one-minute type the partial bar is simply the newest bar.
            if (partialkline != null) {
                kLineDataList.add(0, partialkline);
            }
        }
    }
    
	/**
	 * On an instrument status push, removes a newest bar whose end date and end time are both
	 * zero, then recalculates and redraws. Applies only in Normal status and for positive-valued
	 * types or day.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onMessagStatusChangeEvent(final JsonPushInstrumentStatusMessage message) {
		if (viewStatus == QuoteKLineViewStatus.QuoteKLineViewStatus_Normal)	{
			if (kLineType.value() > 0 || kLineType == KLineType.KLineType_1Day)	{
				InstrumentMinuteKLineModel lastKline = kLineDataList.get(0).klineData;
				int lastDate = lastKline.getEDate();
				int lastTime = lastKline.getETime();
				
				/**
				 * 如果是无效的时点，将最新的K线删除
				 */
				if (lastDate == 0 && lastTime == 0)	{
					this.kLineDataList.remove(0);
				}

				// The price picked from the quote is only written to the log here.
				float price = -1;
				if (latestQuoteModel.getSettlementPrice() > 0) {
					price = latestQuoteModel.getSettlementPrice();
				}else if (latestQuoteModel.getLastPrice() > 0)	{
					price = latestQuoteModel.getLastPrice();
				}else if (latestQuoteModel.getBuy1Price() > 0)	{
					price = latestQuoteModel.getBuy1Price();
				}else if (latestQuoteModel.getSell1Volume() > 0)	{
					price = latestQuoteModel.getSell1Volume();
				}
				Logger.e("K线处理清盘消息，开始的新增K线的价格为%.3f", price);
				//如果 displace 为0，仍然保持为0
				if (currentDisplace != 0){
                    currentDisplace++;
                }
				updateCalculations();
				// 延迟刷新画面
				postDelayed(new Runnable() {
					@Override
					public void run() {
						invalidate();
					}
				}, 500);
			}
		}
	}

    /**
     * K线附属指标的计算
     */
    private void updateCalculations() {
        //算UpperDisplayModel的数据
        if (upperDisplayMode!= UpperDisplayMode.UpperDisplayMode_KLine) {
            // Only the indicator for each area's current mode is computed; the others are filled
            // when their mode is selected, because a tap calls this method again.
            if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_MA) {
                calculateMA();
            }else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_SMA) {
                calculateSMA();
            }else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_EMA) {
                calculateEMA();
            }else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_Bollinger) {
                calculateBolinger();
            }
        }

        //算MiddleDisplayModel的数据
        if (middleDisplayMode != MiddleDisplayMode.MiddleDisplayMode_CJL) {
            // Volume (CJL) needs no derived data, so only VR and OBV are computed here.
            if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_VR) {
                calculateVR();
            }else if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_OBV) {
                calculateOBV();
            }
        }

        //算LowerModel的数据
		if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_WR) {
            calculateWR();
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_KDJ) {
            calculateKDJ();
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_RSI) {
            calculateRSI();
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_MACD) {
            calculateMACD();
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_DMI) {
            calculateDMI();
        }

        //如果需要显示峰谷值，需要做算法处理
		if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_KLine
				||upperDisplayMode == UpperDisplayMode.UpperDisplayMode_MA
				|| upperDisplayMode == UpperDisplayMode.UpperDisplayMode_SMA
				|| upperDisplayMode == UpperDisplayMode.UpperDisplayMode_EMA){
			// Peak/valley marks are refreshed in KLine, MA, SMA and EMA modes; Bollinger mode
			// skips them.
			calculatePeakAndValley();
		}
    }

    /**
     * Attaches VR structs to bars that have none and remembers the first such index; up to 26 bars
     * before it are flagged for recalculation, matching the period of 26. Example: new structs
     * from index 300 flag bars 274 to 299.
     */
    private void calculateVR() {
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.vrData == null) {
                kl.vrData = new VRDataStruct();
                if (countFrom < 0) {
                    countFrom = i;
                }
            }
        }

        if (countFrom >= 0) {
            int start = countFrom - 26;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.vrData.needRecalculate = true;
            }
        }
		MathUtil.calculateVR(kLineDataList, 26);
    }

    /**
     * 计算KDJ数据
     */
    private void calculateKDJ() {
        // Adds KDJ structs where missing, with k and d starting at 50, then has MathUtil compute
        // them with period 9.
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.kdjData == null) {
                kl.kdjData = new KDJDataStruct();
            }
        }
		MathUtil.calculateKDJ(kLineDataList, 9);
    }
	
    /**
     * 计算RSI数据
     */
    private void calculateRSI() {
        // Same approach as calculateVR, but 13 preceding bars are flagged and RSI is computed for
        // periods 7 and 14.
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.rsiData == null) {
                kl.rsiData = new RSIDataStruct();
                if (countFrom < 0) {
                    countFrom = i;
                }
            }
        }

        if (countFrom >= 0) {
            // Example: the first new bar at index 5 gives a start of -8, clamped to 0, so bars 0
            // to 4 are flagged.
            int start = countFrom - 13;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.rsiData.needRecalculate = true;
            }
        }
		MathUtil.calculateRSI(kLineDataList, 7, 14);
    }
	
    /**
     * 计算WR数据
     */
    private void calculateWR() {
        // Flags up to 13 bars before the first new struct, then computes WR over a window of 14.
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.wrData == null) {
                kl.wrData = new WRDataStruct();
                if (countFrom < 0) {
                    countFrom = i;
                }
            }
        }

        if (countFrom >= 0) {
            int start = countFrom - 13;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.wrData.needRecalculate = true;
            }
        }
		MathUtil.calculateWR(kLineDataList, 14);
    }

    /**
     * 计算OBV数据
     */
    private void calculateOBV() {
        // Adds OBV structs where missing, then has MathUtil compute them over the whole list.
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.obvData == null) {
                kl.obvData = new OBVDataStruct();
            }
        }
		MathUtil.calculateOBV(kLineDataList);
    }
	
    /**
     * 在当前显示的范围内筛选峰谷值
     */
    private void calculatePeakAndValley() {
        // Searches only the visible window [currentDisplace, currentDisplace + visible − 1]. The
        // threshold setting is a percentage, so a setting of 3 becomes 0.03.
        int range = leftCountMax + rightCountMax;
        float fluctuatingRange = PrivateSettingManager.getInstance().getkLineHighLowPercentage() / 100f;
		MathUtil.judgePeakValleyValue(kLineDataList, currentDisplace ,currentDisplace + range - 1, fluctuatingRange);
    }
    /**
     * 计算MACD数据
     */
    private void calculateMACD() {
        // Adds MACD structs, which start with -1 values, then has MathUtil compute them with 12
        // and 26 for the averages and 9 for the signal.
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.macdData == null) {
                kl.macdData = new MACDDataStruct();
            }
        }
		MathUtil.calculateMACD(kLineDataList, 12, 26, 9);
    }

    /**
     * 计算DMI数据
     */
    private void calculateDMI() {
        // Unlike the other helpers, this one looks for the first bar whose DMI struct is flagged
        // (new structs start flagged, and setNeedRecalculateData flags closed bars), then flags up
        // to 13 bars before it; MathUtil is given 13 and 5.
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.dmiData == null) {
                kl.dmiData = new DMIDataStruct();
            }
        }

        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            if (kLineDataList.get(i).dmiData.needRecalculate) {
                countFrom = i;
                break;
            }
        }

        if (countFrom >= 0) {
            int start = countFrom - 13;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.dmiData.needRecalculate = true;
            }
        }
		MathUtil.calculateDMI(kLineDataList, 13, 5);
    }
	
	/**
	 * 计算出EMA数据
	 */
	private void calculateEMA(){
		// The five EMA slots of each bar correspond to periods 5, 10, 20, 40 and 60, in the order
		// passed.
		for( int i=0; i< kLineDataList.size() ;i++){
			KLineInnerDataStruct data = kLineDataList.get(i);
			if (data.emaData == null) {
				data.emaData = new EmaDataStruct();
			}
		}
		MathUtil.calculateEMA(kLineDataList, 5,10,20,40,60);
	}

	/**
	 * 计算出布林线需要的数据
     */
    private void calculateBolinger() {
        // Flags up to 26 bars before the first new struct, then calls MathUtil with 26, 26 and 2.
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.bolingerData == null) {
                kl.bolingerData = new BolingerDataStruct();
                if (countFrom < 0) {
                    countFrom = i;
                }
            }
        }

        if (countFrom >= 0) {
            int start = countFrom - 26;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.bolingerData.needRecalculate = true;
            }
        }
		MathUtil.calculateBolinger(kLineDataList, 26, 26, 2);
    }
    /**
     * 计算SMA
     */
    private void calculateSMA(){
        // Adds SMA structs where missing, then has MathUtil fill them over the whole list.
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.smaData == null){
                kl.smaData = new SMADataStruct();
            }
        }
		MathUtil.calculateSMA(kLineDataList);
	}
	
	/**
	 *  MA 移动平均线算法
	 */
	private void calculateMA() {
        // Both branches call calculateMAExecute for each bar; the only difference is that the
        // struct is created first when missing.
        KLineInnerDataStruct kl ;

		for (int i=0; i<kLineDataList.size(); i++) {
			kl = kLineDataList.get(i);
			if (kl.maData == null) {
				kl.maData = new MaDataStruct();
                calculateMAExecute(i);
			}else {
                calculateMAExecute(i);
            }
		}
	}

	/**
	 * MA 是移动平均算法，计算的方式是，当前点加后面的点，然后进行平均值计算
	 */
    private void calculateMAExecute(int index) {
        // Averages the close of this bar and the next n−1 older bars. A value stays cached once
        // set; -1 means not computed yet, either because too few older bars are loaded or because
        // setNeedRecalculateData reset it. Example: with 30 bars, index 25 has 5 bars left, so ma5
        // is set and ma10 stays -1 until more history arrives.
        KLineInnerDataStruct kl = kLineDataList.get(index);
        if (kl.maData.ma5 < 0) {
            // size − index counts this bar and all older ones.
            if (kLineDataList.size() - index >= 5) {
                float ma5 = 0;
                for (int i = index; i <= index+4; i++) {
                    ma5 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma5 = ma5/5f;
            }
        }

        if (kl.maData.ma10 < 0) {
            if (kLineDataList.size() - index >= 10) {
                float ma10 = 0;
                for (int i = index; i <= index+9; i++) {
                    ma10 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma10 = ma10/10f;
            }
        }

        if (kl.maData.ma20 < 0) {
            if (kLineDataList.size() - index >= 20) {
                float ma20 = 0;
                for (int i = index; i <= index+19 ; i++) {
                    ma20 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma20 = ma20/20f;
            }
        }

        if (kl.maData.ma40 < 0) {
            if (kLineDataList.size() - index >= 40) {
                float ma40 = 0;
                for (int i = index; i <= index+39; i++) {
                    ma40 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma40 = ma40/40f;
            }
        }

        if (kl.maData.ma60 < 0) {
            if (kLineDataList.size() - index >= 60) {
                float ma60 = 0;
                for (int i = index; i <= index+59; i++) {
                    ma60 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma60 = ma60/60f;
            }
        }
    }

    public UpperDisplayMode getUpperDisplayMode() { return upperDisplayMode; }
    /**
     * Setting a mode neither recalculates nor redraws; the data for the new mode is computed on
     * the next updateCalculations.
     */
    public void setUpperDisplayMode(UpperDisplayMode mode) { upperDisplayMode = mode; }

    public LowerDisplayMode getLowerDisplayMode() { return lowerDisplayMode; }
    /**
     * Like setUpperDisplayMode, this only stores the lower mode.
     */
    public void setLowerDisplayMode(LowerDisplayMode mode) { lowerDisplayMode = mode; }

    public MiddleDisplayMode getMiddleDisplayMode() { return middleDisplayMode; }
    /**
     * Stores the middle mode without recalculation or redraw.
     */
    public void setMiddleDisplayMode(MiddleDisplayMode mode) { middleDisplayMode = mode; }

    @Override
    public void startUpdate() {
        // The push handlers receive events only while this view is registered.
        EventBusWrapper.register(this);
        TimerTask pausedTask = pausedKLineTimerTask;
        pausedKLineTimerTask = null;
        // Polling resumes only for non-minute types, and only if endUpdate cancelled a running
        // timer and no new timer has been started since.
        if (pausedTask != null && dayKLineTimer == null && !(kLineType.value() > 0 && kLineType.value() <= 60)) {
            dayKLineTimer = new Timer();
            // A TimerTask can be scheduled only once, so the stored task is run from a new wrapper
            // task instead of being scheduled again.
            dayKLineTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    pausedTask.run();
                }
            }, 1000, 10000);
        }
    }

    @Override
    public void endUpdate() {
        // Unregisters from EventBus and stops polling, keeping the task so that startUpdate can
        // resume it.
        EventBusWrapper.unregister(this);
        if (dayKLineTimer != null) {
            dayKLineTimer.cancel();
            dayKLineTimer = null;
            pausedKLineTimerTask = dayKLineTimerTask;
        }
    }

    @Override
    public void setDisplayStyle(DisplayStyle style) {
        // Colours are resolved again and applied to the panel views; the chart drawers get the
        // style on each frame from their display methods.
        prepareAllColor(DisplayStyleManager.getInstance().getDisplayStyle());
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * True once a history page came back with fewer bars than requested.
     */
    public boolean isEnd() {
        return isEnd;
    }

    /**
     * Set by the history callbacks; while true, drag, pinch and fling no longer request history.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    private void init(Context context) {
        this.context = context;

        viewScroller = new Scroller(context);
        // Minimum fling speed in pixels per second, compared in onFling.
        FLING_MIN_VELOCITY = ScreenUtils.getScreenWidth() * 2;

        // Only onFling acts; onScroll returns true without moving anything, because dragging is
        // handled in onTouchEvent.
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

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                // Negative velocity (finger moving left) gives a negative distance and scrolls
                // toward newer bars; positive velocity scrolls back into history.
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
     * Screen widths per second, truncated: 6000 px/s on a 1080 px screen gives 5.
     */
    private int getScrollDistance(int velocity) {
        return velocity / ScreenUtils.getScreenWidth();
    }

    /**
     * Applies light or dark colours to the panel views; any style other than light gets the dark
     * set. Requires the ButterKnife bindings.
     */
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

        // Light style clears the outline backgrounds; dark style gives the sell and buy outlines
        // their drawables.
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

    /**
     * The framework calls this while the view redraws. It advances the fling by copying the
     * scroller position into currentDisplace.
     */
    @Override
    public void computeScroll() {
        if (viewScroller.computeScrollOffset() && !viewScroller.isFinished()) {

            currentDisplace = viewScroller.getCurrX();
            // At the oldest loaded data the animation stops at the list size minus the visible
            // count, but not below 0, and history is requested. Example: with 300 bars and 58
            // visible it stops at 242.
            if (currentDisplace + leftCountMax + rightCountMax >= kLineDataList.size()) {
                currentDisplace = kLineDataList.size() - leftCountMax - rightCountMax;
                if (currentDisplace < 0) {
                    currentDisplace = 0;
                }

                if (!viewScroller.isFinished()) {
                    viewScroller.abortAnimation();
                }

                // 滑到已加载数据的尽头时，向服务器请求更多K线数据
                if (!isEnd && !isFetchingKLine) {

                    synchronized (this) {

                        isFetchingKLine = true;

                        FutureQuoteHttpConnect.KLineCallBack callBack = new FutureQuoteHttpConnect.KLineCallBack() {
                            @Override
                            public void callback(JsonQuoteMinuteKLineMessage quoteMinuteKLineMessage) {
                                if (quoteMinuteKLineMessage.isDecodeSucceeded()) {
                                    List<InstrumentMinuteKLineModel> kLineList = quoteMinuteKLineMessage.getKLineList();
                                    // Fling-triggered requests ask for 300 bars, so a page with
                                    // fewer than 300 marks the end of history.
                                    if (kLineList.size() < 300) {
                                        setEnd(true);
                                    } else {
                                        setEnd(false);
                                    }
                                    if (kLineList.size() > 0) {
                                        setkLineDataList(quoteMinuteKLineMessage);
                                    }
                                    isFetchingKLine = false;
                                }
                            }
                        };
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
                                        List<String> instrumentCodeList = new ArrayList<>();
                                        for (InstrumentInfoModel infoModel : instrumentInfoList) {
                                            instrumentCodeList.add(infoModel.getInstrumentID());
                                        }
                                        JsonQuoteMinuteKLineMessage converMessage = new JsonQuoteMinuteKLineMessage(outerQuoteMinuteKLineMessage.getSession(), instrumentCodeList, outerQuoteMinuteKLineMessage.getTimestamp(), outerQuoteMinuteKLineMessage.getMinuteUnit(), outerQuoteMinuteKLineMessage.getCount());
                                        converMessage.setKLineList(outerQuoteMinuteKLineMessage.getKLineList());
                                        converMessage.setPartialklineModel(outerQuoteMinuteKLineMessage.getPartialklineModel());
                                        setkLineDataList(converMessage);
                                    }
                                    isFetchingKLine = false;
                                }
                            }
                        };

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

                        // Each request starts from the oldest loaded bar's timestamp, or from 1
                        // when no data is loaded yet.
                        Long begin_minute_unix_timestamp = kLineDataList.isEmpty() ? new Long(1L)
                                : kLineDataList.get(kLineDataList.size() - 1).klineData.getTs();

                        try {
                            if (kLineType.value() > 0 && kLineType.value() <= 60) {
                                if(SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())){
                                    List<InstrumentInfoModel> instrumentCodes = new ArrayList<>();

                                    instrumentCodes.add(SymbolUtil.combinedOuter(instrumentInfo.getInstrumentCode()));
                                    OuterFutureQuoteHttpConnect.getOuterQuoteKLineMessage(getContext(), instrumentCodes, begin_minute_unix_timestamp, kLineType, 300, outerCallBack);
                                }else{
                                    FutureQuoteHttpConnect.JsonQuoteKLineMessage(getContext(), instrumentList, begin_minute_unix_timestamp, kLineType, 300, callBack);
                                }
                            } else {
                                FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(getContext(), instrumentList, begin_minute_unix_timestamp, 300, dayKLineCallBack);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            // Recalculating and posting an invalidate keeps frames coming; each redraw calls
            // computeScroll again until the scroller finishes.
            updateCalculations();
            postInvalidate();
        }
    }

    /**
     * k线上描画模式类型
     */
    /**
     * 上半区显示模式
     */
    public enum UpperDisplayMode {
        /** 绘画k线 */
        UpperDisplayMode_KLine(1),
        /** 绘画移动平均线 */
        UpperDisplayMode_MA(2),
        /** 绘画指数移动平均线 */
        UpperDisplayMode_EMA(3),
        /** 绘画Bollinger */
        UpperDisplayMode_Bollinger(4),
        /** 绘画SMA指数移动加权平均 */
        UpperDisplayMode_SMA(5);

        private int value = 0;
		
		private UpperDisplayMode(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}
		
		/**
		 * Maps the integer codes 1 to 5 back to modes. Any other code returns null.
		 */
		//    手写的从int到enum的转换函数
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

    /**
     * k线下描画模式类型
     */
    /**
     * 下半区显示模式
     */
    public enum LowerDisplayMode {
        /** 绘画MACD */
        LowerDisplayMode_MACD(1),
        /** 绘画KDJ */
        LowerDisplayMode_KDJ(2),
        /** 绘画RSI */
        LowerDisplayMode_RSI(3),
        /** 绘画WR */
        LowerDisplayMode_WR(4),
        /**
         * DMI is the last mode in the lower tap cycle, which then returns to MACD.
         */
        LowerDisplayMode_DMI(5);

        private int value = 0;

		private LowerDisplayMode(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		/**
		 * Maps the integer codes 1 to 5 back to modes. Any other code returns null, so callers
		 * must handle that case.
		 */
		//    手写的从int到enum的转换函数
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

    /**
     * k线中描画模式类型
     */
    /**
     * 中段显示模式
     */
    public enum MiddleDisplayMode {
        /**
         * Volume: the default middle mode and the only one with no derived data to calculate.
         */
        MiddleDisplayMode_CJL(1),
        /**
         * VR data is computed by calculateVR with a period of 26.
         */
        MiddleDisplayMode_VR(2),
        /**
         * OBV data is computed by calculateOBV over the whole list.
         */
        MiddleDisplayMode_OBV(3);

        private int value = 0;
		
		private MiddleDisplayMode(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}
		
		/**
		 * Maps the integer codes 1 to 3 back to modes. Any other code returns null.
		 */
		//    手写的从int到enum的转换函数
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

    /**
     * 选择模式
     */
    private enum SelectionMode {
        // 非选择模式
        //一般
        //没有选中状态
        ViewMode_NoSelection,
        // 选择模式
        //长按
        //选中状态
        ViewMode_Selection,
        // 移动手势模式
        //移动
        //手指拖动状态
        ViewMode_Moving
    }

    /**
     * K线视图的工作状态
     */
    private enum QuoteKLineViewStatus {
        //初始状态
        QuoteKLineViewStatus_Init,
        //等待K线数据
        QuoteKLineViewStatus_WaitForKLineData,
        //正常显示
        QuoteKLineViewStatus_Normal
    };
	
	/**
	 * 布林线的内部数据结构
	 */
	public static class BolingerDataStruct{
		public float up; //UP值
		public float dn; //DN值
		public float mb; //MB值
		public float md; //MD值
		public float   ma; //MA值
		/**
		 * New structs start flagged, and calculateBolinger also flags the 26 bars before the first
		 * new one.
		 */
		public boolean needRecalculate = true;
	}
	
	/**
	 * MACD
	 */
	public static class MACDDataStruct{
		/**
		 * -1 marks a value that has not been computed. The recalculation flags start false, and
		 * setNeedRecalculateData sets them to true.
		 */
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
	 *KDJ
	 */
	public static class KDJDataStruct{
	    public float rsv;
	    /**
	     * K and D start at 50, the usual starting value before any bars are processed.
	     */
	    public float k = 50;
	    public float d = 50;
	    public float j;
	}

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
	 *RSI
	 */
	public static class RSIDataStruct{
	    public float rs07; //RS值
	    public float rs14; //RS值
	    public float rsi07; //RSI值
	    public float rsi14; //RSI值
	    public boolean needRecalculate = true; //是否需要重新计算
	}

    public static class MaDataStruct {
        /**
         * -1 means not computed; calculateMAExecute fills only fields that are still negative.
         */
        public float ma5 = -1;
        public float ma10 = -1;
        public float ma20 = -1;
        public float ma40 = -1;
        public float ma60 = -1;
    }

    public static class EmaDataStruct {
        /**
         * One slot for each of the periods 5, 10, 20, 40 and 60, each -1 until computed.
         */
        public float[] emas = new float[5];
        /**
         * Starts false, unlike the flags of most other structs; setNeedRecalculateData sets it to
         * true.
         */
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
	 *WR
	 */
	public static class WRDataStruct{
	    public float wrValue;
	    public boolean needRecalculate = true;
	}
	
	/**
	 *VR
	 */
	public static class VRDataStruct{
	    public float vr; //VR值
	    public float avs; //AVS值
	    public float bvs; //BVS值
	    public float cvs; //CVS值
	    public boolean needRecalculate = true; // 是否需要重新计算
	}
	
	/**
	 *OBV
	 */
	public static class OBVDataStruct{
	    /**
	     * OBV is a running volume total, held in a long.
	     */
	    public long obvValue;
	    public boolean needRecalculate = true;
	}

    /**
     * One bar plus its indicator data; each indicator field stays null until that indicator's
     * calculate method first runs for this bar, or until setNeedRecalculateData creates it.
     */
    public static class KLineInnerDataStruct {
        /**
         * Peak and valley marks, refreshed by calculatePeakAndValley for the visible range.
         */
        public boolean isPeak = false;   //是否标记为峰值
        public boolean isValley = false; //是否标记为谷值
        public InstrumentMinuteKLineModel klineData; //存储分钟K线数据结构
        public DMIDataStruct dmiData;     //存储DMI数据结构
        public MaDataStruct maData;       //存储MA均线数据结构
        public EmaDataStruct emaData;     //存储EMA均线数据结构
        public MACDDataStruct macdData;   //存储MACD指标数据结构
        public KDJDataStruct kdjData;     //存储KDJ指标数据结构
        public RSIDataStruct rsiData;     //存储RSI指标数据结构
        public VRDataStruct vrData;   //存储VR指标数据结构
        public BolingerDataStruct bolingerData; //存放布林线数据结构
        public SMADataStruct smaData;         // 存放着SMA的各项数据
        public WRDataStruct wrData;           // 存放着WR的均线数据
        public OBVDataStruct obvData;           // 存放着OBV的均线数据

        /**
         * Marks the bar's cached indicators as stale after its price values change: the MA values
         * go back to -1, and the other structs, created if missing, get their recalculation flags
         * set.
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

    /**
     * Per-bar SMA values filled by MathUtil.calculateSMA; needRecalculate starts as true.
     */
    public static class SMADataStruct {
        public float smaValue5;
        public float smaValue10;
        public float smaValue20;
        public float smaValue40;
        public float smaValue60;

        public boolean needRecalculate = true;
    }
}
