package com.teltavan.futuresapp.view.quotedetail.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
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

public class QuoteKLineView extends QuoteDetailBaseView {

    private KLineDrawer klineDrawer;

    private CCLDrawer cclDrawer;

    private MADrawer maDrawer;
    private EMADrawer emaDrawer;
    private BolingerDrawer bolingerDrawer;
    private SMADrawer smaDrawer;
    private CJLDrawer cjlDrawer;
    private VRDrawer vrDrawer;
    private OBVDrawer obvDrawer;

    /**
     * MACD指标绘制工具
     */
    private MACDDrawer macdDrawer;
    private KDJDrawer kdjDrawer;
    private RSIDrawer rsiDrawer;
    private DMIDrawer dmiDrawer;
    private WRDrawer wrDrawer;

    private int axisFontHeight = 0; //坐标轴文字的字体高
    private Rect upperArea; //图表上半部分--K线数据显示区
    private Rect middleArea; //图表中间部分--成交量，VR，OBV等数据显示区
    private Rect lowerArea; //图表下半部分--MACD，KDJ，RSI等数据显示区

    private float currKLineWidth; //当前的k线宽度

    /* 当前位移-下一次页面刷新时使用，位移表示向左滑动了多少个K线数据的长度。*/
    private int currentDisplace = 0;

    /* 所有的本地K线数据 */
    private List<KLineInnerDataStruct> kLineDataList = new ArrayList<>();
    private ProductModel productModel = null;

    private Context context;

    private int leftCountMax;//左侧界面显示棒数
    private int rightCountMax;//右侧界面显示棒数

    private float basePositionX;//基点位置

    private int currentSelectedIndex = -1; //当前长按所选中的索引值
    private float currentYLinePosition = -1.0f; //当前Y轴的位置（当前触摸点的Y轴位置）
    private InstrumentModel instrumentInfo;
    /**
     * 是否仍需初始化显示区域和各指标绘制器
     */
    private boolean needInitDrawer = true;

    private void initAllDrawer(Canvas canvas, Rect rect) {

        // The layout and all drawers are built once per view; later calls return here, so a resize
        // after the first draw keeps the old areas and drawer rects.
        if (needInitDrawer) {
            needInitDrawer = false;
        } else {
            return;
        }


        //计算显示区域的大小
        float bottomY = rect.bottom - axisFontHeight;
        // Two axis-font heights are reserved above the chart and one below it, so a font height of
        // 20 on a 0..1080 rect gives topY 40 and bottomY 1060.
        float topY = rect.top + axisFontHeight * 2;
        float areaHeigth = bottomY - topY;
        // Upper area spans the top half of the usable height, the middle area the next 15%, the
        // lower area the remaining 35%. Example: topY 60, bottomY 1060 gives areaHeigth 1000,
        // upperBottom 560, middleBottom 710.
        float upperBottom = 5.0f * areaHeigth / 10.0f + topY; //上半部分占整个区域的一半
        float middleBottom = areaHeigth * 6.5f / 10.0f + topY; //中间图表的下边界
        // The boundaries are truncated to int so adjacent areas share the same edge with no gap or
        // overlap.
        int upperBottomY = (int) upperBottom;
        upperArea = new Rect(rect.left, (int) topY, rect.right, upperBottomY); //图表上半部分
        int middleBottomY = (int) middleBottom;
        middleArea = new Rect(rect.left, upperBottomY, rect.right, middleBottomY); //图表中间部分
        int lowerBottomY = (int) bottomY;
        lowerArea = new Rect(rect.left, middleBottomY, rect.right, lowerBottomY); //图表下半部分


        //K线图形的计算（先初始化，会保存数据，再显示图形）
        if (klineDrawer == null) {
            Rect rectTemp = new Rect();
            rectTemp.left = rect.left;
            rectTemp.top = rect.top;
            rectTemp.right = rect.right;
            // The main chart rect starts at rect.top rather than upperArea.top, so it also covers
            // the top strip reserved for axis text.
            rectTemp.bottom = upperArea.bottom;

            // 宽度按14等分：首列占1份，其余各列各占4份
            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
            // basePositionX is overwritten with the same value by every upper-area drawer; the
            // lower drawers leave it alone, so it follows the upper-area layout.
            float diLeft = basePositionX = rectTemp.width() / 14.0f * 4.0f + gaoLeft;


            klineDrawer = new KLineDrawer(context, rectTemp, baoLeft, kaiLeft, gaoLeft, diLeft);
            klineDrawer.setProductModel(productModel);
            // The position starts at 0 here; each display call resets it to currentDisplace before
            // drawing.
            klineDrawer.setCurrentRightPos(0);
            // Every drawer receives the same kLineDataList instance, so changes to that list are
            // seen by all of them without another call.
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
            // The middle-area drawers start 1dp below the unrounded upperBottom, leaving a small
            // gap under the main chart.
            rectTemp.top = (int) (SizeUtils.dp2px(1.0f) + upperBottom);
            rectTemp.right = rect.right;
            rectTemp.bottom = middleBottomY;

            float baoLeft = rectTemp.width() / 14.0f + rectTemp.left;
            float kaiLeft = rectTemp.width() / 14.0f * 4.0f + baoLeft;
            float gaoLeft = rectTemp.width() / 14.0f * 4.0f + kaiLeft;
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
            // The lower-area drawers start 1dp below the unrounded middleBottom, leaving a gap
            // under the middle area.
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
        // Width, style, counts and position are pushed before every draw, so a drawer always uses
        // the latest values instead of those it was built with.
        klineDrawer.setCurrentKLineWidth(currKLineWidth);

        // The display style is read again on every draw, so a style change takes effect on the
        // next redraw.
        klineDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
        klineDrawer.setLeftMaxCount(this.leftCountMax);
        klineDrawer.setRightMaxCount(this.rightCountMax);
        // currentDisplace counts how many K-line widths the chart has been scrolled left.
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

        // The rect parameter is not used here; drawing stays inside the rect given to the drawer
        // when it was created.
        klineDrawer.display(canvas);
    }

    /**
     * Returns an empty position info when the trade long connection is down, so callers never get
     * null because of a lost connection.
     */
    private TradeAccountManager.InstrumentPositionInfo getOpCost() {
        TradeAccountManager.InstrumentPositionInfo instrumentPositionInfo = new TradeAccountManager.InstrumentPositionInfo();
        boolean isLogin = TradeLongConnectionUtil.isTradeLongConnectionConnected();
        if (isLogin) {
            // instrumentInfo must be set before this runs while connected, or getInstrumentCode
            // throws.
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
        // Position info is fetched on every draw, so the CCL drawer follows the account state
        // without a separate refresh.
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
        // Same setup sequence as the main K-line drawer, so MA lines line up with the candles bar
        // for bar.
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
        // Same setup sequence as the main K-line drawer, so EMA lines line up with the candles.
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
        // Same setup sequence as the main K-line drawer, so BOLL bands line up with the candles.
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
        // Same setup sequence as the main K-line drawer, so SMA lines line up with the candles.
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

}
