package com.teltavan.futuresapp.view.quotedetail.kline;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import butterknife.BindView;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.BolingerDrawer;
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
import java.util.Random;
import org.json.JSONException;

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
     * 当前品种
     */
    private InstrumentModel instrumentInfo;


    /**
     * 上图图像区域
     */
    private Rect upperArea;

    /**
     * 下图图像区域
     */
    private Rect lowerArea;

    /**
     * 中图图像区域
     */
    private Rect middleArea;

    /**
     * 上图显示对象
     */
    private KLineDrawer klineDrawer;

    /**
     * MA图显示对象
     */
    private MADrawer maDrawer;

    /**
     * BOLINGER图显示对象
     */
    private BolingerDrawer bolingerDrawer;

    /**
     * EMA图显示对象
     */
    private EMADrawer emaDrawer;

    /**
     * SMA图显示对象
     */
    private SMADrawer smaDrawer;

    /**
     * 中图显示对象
     */
    private CJLDrawer cjlDrawer;
    private VRDrawer vrDrawer;
    private OBVDrawer obvDrawer;
    /**
     * 下图显示对象
     */
    private MACDDrawer macdDrawer;
    private KDJDrawer kdjDrawer;
    private RSIDrawer rsiDrawer;
    private DMIDrawer dmiDrawer;
    private WRDrawer wrDrawer;



    /**
     * Built once, on the first onDraw, from the placeholder's layout bounds. Everything that reads
     * it, such as the zoom-out paging, assumes that first draw has already happened.
     */
    private Rect graphBoundary;//Kline实际绘画的区域

    @BindView(R.id.kline_placehold)
    View klinePlacehold;//Kline框,查找这里不能有数据

    /** 当前偏移值 / 当前Kline个数 */
    private int currentDisplace = 0;

    /** 是否已没有更早的K线数据 */
    private boolean isEnd = false;

    /** k线数据 */
    private List<KLineInnerDataStruct> kLineDataList = new ArrayList<KLineInnerDataStruct>();//用来描画K线的数据

    /**
     * k线类型
     */
    private KLineType kLineType = KLineType.KLineType_1Minute;

    /** 当前品种信息 */
    private ProductModel productModel = null;

    /** 基线的位置 */
    private float basePositionX;

    /** 当前的K线的实际宽度（计算值） */
    private float currKLineWidth;
    /**
     * Holds the bar counts to the right and left of basePositionX from the most recent draw, using
     * the same formulas as the zoom-out check.
     */
    private int rightCountMax;
    private int leftCountMax;

    /**
     * Stops a second page request while one is in flight. It is only cleared when a callback gets
     * a response that decoded successfully. A failed decode leaves it true, and no further paging
     * requests are made after that.
     */
    private boolean isFetchingKLine = false;

    /** 当前选中的K线索引 */
    private int currentSelectedIndex = -1;

    /**
     * 双点缩放处理，缩小时不足则加载更早的K线
     * @param event
     */
    private boolean processTwoPointScaleMotion(MotionEvent event) {
        if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN){//第二点触摸
            // A new random cookie lets any pending long-press check see that a second finger
            // arrived.
            judgeLongPressCookie = (new Random()).nextInt();

            int dx = Math.abs((int)event.getX(0) - (int)event.getX(1));
            int dy = Math.abs((int)event.getY(0) - (int)event.getY(1));

            // The starting finger distance. Later zoom steps are measured against it and it is
            // reset after each step, so each further 20dp of pinch changes the width by one pixel.
            twoPointPressStartLength =  Math.sqrt((double) dx * dx + (double) dy * dy);//开始的距离。
        }
        else if(((event.getAction() & MotionEvent.ACTION_MASK)==MotionEvent.ACTION_POINTER_UP) ||  ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)){//第二点拿开或移动
            //缩放的长度
            int dx = Math.abs((int)event.getX(0) - (int)event.getX(1));
            int dy = Math.abs((int)event.getY(0) - (int)event.getY(1));

            double pl = Math.sqrt((double) dx * dx + (double) dy * dy);//现在的距离
            // Spreading the fingers by more than 20dp widens each bar by one pixel, capped at
            // 10dp. The cap is checked before the increment, so the width can end just past 10dp.
            if((pl > twoPointPressStartLength) && (pl - twoPointPressStartLength > SizeUtils.dp2px(20))) {//放大20dp功能
                if (currKLineWidth < SizeUtils.dp2px(10)) {
                    currKLineWidth++;
                    twoPointPressStartLength = pl;

                    calculatePeakAndValley();
                    invalidate();
                }
            } else if((pl < twoPointPressStartLength) && (twoPointPressStartLength - pl > SizeUtils.dp2px(20))){//缩小20dp功能
                // Pinching the fingers together by more than 20dp narrows each bar by one pixel.
                // The floor of 1dp is checked before the decrement.
                if (currKLineWidth > SizeUtils.dp2px(1)) {
                    currKLineWidth--;
                    twoPointPressStartLength = pl;

                    // These are the bar counts that fit at the new width. Only the left count is
                    // rounded up. For example, 300px left of the base line at a width of 7px gives
                    // 300/7 + 0.5 = 43.36, which truncates to 43 bars.
                    int rightKLine = (int)((graphBoundary.right - basePositionX) / currKLineWidth);
                    int leftKLine = (int)((basePositionX - graphBoundary.left) / currKLineWidth + 0.5f);

                    /**
                     * 獲取全部左邊的K線
                     */
                    boolean flag = kLineDataList.size() <= (rightKLine + leftKLine) || currentDisplace > (kLineDataList.size()-rightKLine-leftKLine);
                    // A page is requested only if the server hasn't signalled the end, no request
                    // is in flight, and there is a last bar to use as the timestamp anchor.
                    if(flag && (!isEnd) && (!isFetchingKLine) && (kLineDataList.size() > 0)){
                        synchronized (this){
                            isFetchingKLine = true;
                            KLineInnerDataStruct klineStruct = kLineDataList.get(kLineDataList.size() - 1);

                            FutureQuoteHttpConnect.KLineCallBack callBack = new FutureQuoteHttpConnect.KLineCallBack() {
                                @Override
                                public void callback(JsonQuoteMinuteKLineMessage resp) {
                                    if(resp.isDecodeSucceeded()) {
                                        List<InstrumentMinuteKLineModel> tempList = resp.getKLineList();
                                        // Pages are requested 200 at a time, so a shorter page is
                                        // taken to mean there is no earlier data. This constant
                                        // must match the count passed in the requests below.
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

                            // The outer-market response is rebuilt as a
                            // JsonQuoteMinuteKLineMessage so that setkLineDataList can handle both
                            // markets with one overload.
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
                                // Types with a value from 1 to 60 go to the minute endpoints.
                                // Every other value goes to the daily endpoint, which takes no
                                // kLineType argument.
                                if(kLineType.value()>0 && kLineType.value() <=60){
                                    // Instruments matched by distinguishInstrumentIsWp use the
                                    // outer quote service with combined instrument info. All
                                    // others use the domestic service with the plain code list.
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
                                // A JSONException while building the request is rethrown
                                // unchecked, and it propagates out of the touch handler.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // The peaks are recalculated and the view redrawn after every zoom-out step,
                    // whether or not a fetch was started.
                    calculatePeakAndValley();
                    invalidate();
                }
            }
        }

        // The event is always passed to the base handler, and its result is returned whatever the
        // zoom handling did.
        return super.onTouchEvent(event);
    }

    /**
     * Returns true while the finger has stayed within 5dp on both axes, which is how a press still
     * counts as a long press.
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
     * Horizontal movement counts after 5dp but vertical movement only after 15dp, so small
     * vertical drift doesn't start a custom move.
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
     * Returns true when the minute after hour:minute equals the end time of one of the product's
     * trading ranges, meaning this bar closes that session. It needs productModel to be non-null.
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

        // On the first draw, the placeholder's laid-out bounds are copied and the placeholder is
        // hidden. Layout must be complete by this point for the bounds to be valid.
        if (this.graphBoundary == null) {
            this.graphBoundary = new Rect(klinePlacehold.getLeft(), klinePlacehold.getTop(), klinePlacehold.getRight(), klinePlacehold.getBottom());
            klinePlacehold.setVisibility(View.INVISIBLE);

            //初始化K线的宽度
            float dis = klinePlacehold.getWidth() / 14.0f;//横向分割
            dis = dis * 1;//1分钟kline
            //设置最大值
            float kw = SizeUtils.dp2px(6);
            if (dis > kw * 2) {
                currKLineWidth = kw;
            } else {
                currKLineWidth = dis / 3.0f;
            }
        }

        // Nothing is drawn until productModel is set. The boundary and bar width are still
        // initialised before this return.
        if (productModel == null) {
            return;
        }

        executeDrawKLineGraph(canvas, graphBoundary);
    }

    /** 当前的Y线的位置 */
    private float currentYLinePosition = -1.0f;

    /**
     * 绘画K线图
     * @param canvas
     * @param boundary
     */
    private void executeDrawKLineGraph(Canvas canvas, Rect boundary) {

        // Drawers are set up before the counts are computed and the panes drawn. The upper, middle
        // and lower Rects are read right after this call and must be non-null by then.
        initAllDrawer(canvas, boundary);

        //计算最大的右k和左k的个数
        int rightKLine = (int)((boundary.right - basePositionX) / currKLineWidth);
        int leftKLine = (int)((basePositionX - boundary.left) / currKLineWidth + 0.5f);

        rightCountMax = rightKLine;
        leftCountMax = leftKLine;

        //判断手指的触屏点是否在Y线有效区域
        boolean hasYLine = (this.currentYLinePosition >= 0 && this.currentYLinePosition > upperArea.top && this.currentYLinePosition < upperArea.bottom);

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

        // This draws on every frame, whatever the upper display mode is.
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
            drawSelectedLine(canvas, boundary, kLineDataList, currentSelectedIndex, currentYLinePositionValueString);
        }
    }

    /**
     * k线上描画模式类型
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
            return this.value;
        }
        /**
         * This overloads the enum's built-in valueOf(String). Codes outside 1 to 5 return null
         * rather than throwing.
         */
        public static UpperDisplayMode valueOf(int value) {
            switch (value) {
                case 1:
                    return UpperDisplayMode.UpperDisplayMode_KLine;
                case 2:
                    return UpperDisplayMode.UpperDisplayMode_MA;
                case 3:
                    return UpperDisplayMode.UpperDisplayMode_EMA;
                case 4:
                    return UpperDisplayMode.UpperDisplayMode_Bollinger;
                case 5:
                    return UpperDisplayMode.UpperDisplayMode_SMA;
                default:
                    return null;
            }
        }
    }

    /**
     * k线下描画模式类型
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
        LowerDisplayMode_DMI(5);

        private int value = 0;
        private LowerDisplayMode(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
        /**
         * Codes outside 1 to 5 return null, so callers must handle a null result.
         */
        public static LowerDisplayMode valueOf(int value) {
            switch (value) {
                case 1:
                    return LowerDisplayMode.LowerDisplayMode_MACD;
                case 2:
                    return LowerDisplayMode.LowerDisplayMode_KDJ;
                case 3:
                    return LowerDisplayMode.LowerDisplayMode_RSI;
                case 4:
                    return LowerDisplayMode.LowerDisplayMode_WR;
                case 5:
                    return LowerDisplayMode.LowerDisplayMode_DMI;
                default:
                    return null;
            }
        }
    }

    /**
     * k线中描画模式类型
     */
    public enum MiddleDisplayMode {
        MiddleDisplayMode_CJL(1),
        MiddleDisplayMode_VR(2),
        MiddleDisplayMode_OBV(3);

        private int value = 0;
        private MiddleDisplayMode(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
        /**
         * Codes outside 1 to 3 return null.
         */
        public static MiddleDisplayMode valueOf(int value) {
            switch (value) {
                case 1:
                    return MiddleDisplayMode.MiddleDisplayMode_CJL;
                case 2:
                    return MiddleDisplayMode.MiddleDisplayMode_VR;
                case 3:
                    return MiddleDisplayMode.MiddleDisplayMode_OBV;
                default:
                    return null;
            }
        }
    }

    /** 双点缩放k线时的开始距离 */
    private double twoPointPressStartLength = -1;

    /**
     * A random value that is regenerated when a second pointer goes down, so a pending long-press
     * check can tell that the gesture has changed.
     */
    private int judgeLongPressCookie;

    /**
     * 选择模式
     */
    private enum SelectionMode {
        ViewMode_NoSelection, //一般
        ViewMode_Selection,//长按
        ViewMode_Moving;//移动
    }

}
