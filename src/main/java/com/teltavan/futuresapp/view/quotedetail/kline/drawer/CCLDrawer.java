/*
 * Draws horizontal cost lines for an open long position, an open short position or both, each with
 * a one-line label giving cost, lots, profit and an estimated margin. display sets the vertical
 * range below two reserved text rows, then drawCCLLine finds the highest high and lowest low among
 * the visible bars and maps each open cost into that range. setInstrumentPositionInfo has to be
 * called before display, because drawCCLLine reads ipinfo whenever there are bars.
 * getEstimatedMargin uses the InstrumentManager and TradeAccountManager singletons and the
 * settlement price of the first bar in the list.
 */
package com.teltavan.futuresapp.view.quotedetail.kline.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.model.trade.TradeMarginRateModel;
import com.teltavan.futuresapp.type.DisplayStyle;

import java.text.DecimalFormat;

/**
 * 持仓成本线绘制类
 */
public class CCLDrawer extends DrawerBase {


    /**
     * Default tolerance for the two-argument compare: two floats closer than this compare as
     * equal.
     */
    public static final float EPSILON = 0.0001f;
    /// 顶部显示内容的文字大小
    private static final int FONT_SIZE_TOP_MADATA_DESC = 14;
    /// 当前价（峰谷值）的文字大小
    private static final int FONT_SIZE_PEAK_VALLEY_DESC = 12;
    /// 图表的坐标轴线宽
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;

    /**
     * Text size in dp for the cost-line labels, converted with SizeUtils.dp2px at draw time.
     */
    private static final int FONT_SIZE_CCL_DESC = 15;
    /// Y 轴标签的文字大小
    private static final int FONT_SIZE_Y_LABEL = 14;
    /// 图表最上面坐标Y 值
    private float graphTopY;
    /// 图表最下面坐标Y 值
    private float graphBottomY;
    /**
     * Color of the long cost line and its label, set by initAllColor.
     */
    private int kLinePlusColor;
    /**
     * Color of the short cost line and its label, set together with kLinePlusColor.
     */
    private int kLineMinusColor;
    /**
     * Position snapshot read by drawCCLLine; hasLongPosition and hasShortPosition decide which
     * lines appear, and the same object is passed to getEstimatedMargin.
     */
    private TradeAccountManager.InstrumentPositionInfo ipinfo;
    public CCLDrawer(Context context, Rect originalRect, float x1Proportion,float x2Proportion,float x3Proportion,float x4Proportion) {
        super(context, originalRect, x1Proportion,x2Proportion,x3Proportion,x4Proportion);
        // Measured here so that maDataTextHeight is ready before the first display call.
        calculateAxisFontHeight();
    }
    public void setInstrumentPositionInfo(TradeAccountManager.InstrumentPositionInfo info){
        ipinfo = info;
    }

    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        // Light and dark both use the same plus and minus resources; any other style leaves both
        // colors at their previous values, which is 0 before the first call.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
        }
        else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
        }
    }


    /**
     * Height of one text row: the bounds of a sample string at the Y-label size plus 4dp of
     * padding.
     */
    private int maDataTextHeight = 0;
    private void calculateAxisFontHeight() {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        String textString = "MA123456.9";
        Rect textBounds = new Rect();
        // All 10 characters of the sample are measured, so the height covers letters, digits and
        // the decimal point.
        textPaint.getTextBounds(textString, 0, 10, textBounds);
        int textHeight = textBounds.height();
        maDataTextHeight = textHeight + SizeUtils.dp2px(4);
    }

    @Override
    public void display(Canvas canvas) {
        graphBottomY = displayArea.bottom;
        // Two text rows plus 1dp stay free at the top, so a cost at or above the window maximum is
        // drawn below that reserved band.
        graphTopY = displayArea.top + maDataTextHeight * 2 + SizeUtils.dp2px(1);
        drawCCLLine(canvas, displayArea);
    }

    private void drawCCLLine(Canvas canvas, Rect rect) {
        if (kLineDataList.size() == 0) {
            return;
        }

        // The visible window holds up to rightMaxCount bars from currentRightPos, then up to
        // leftMaxCount more, and both are capped at the end of the list. Example: with 100 bars,
        // currentRightPos 10, rightMaxCount 20 and leftMaxCount 50, the window is 20 right plus 50
        // left, indexes 10 to 79; with currentRightPos 90, only 10 right bars and 0 left bars
        // remain.
        int realRightDisplayCount = rightMaxCount;
        if (currentRightPos + realRightDisplayCount > kLineDataList.size()) {
            realRightDisplayCount = kLineDataList.size() - currentRightPos;
        }
        if (realRightDisplayCount < 0) {
            realRightDisplayCount = 0;
        }

        int realLeftDisplayCount = 0;
        if (kLineDataList.size() - currentRightPos - realRightDisplayCount > 0) {
            realLeftDisplayCount = leftMaxCount;
            if (realLeftDisplayCount + realRightDisplayCount > kLineDataList.size() - currentRightPos) {
                realLeftDisplayCount = kLineDataList.size() - realRightDisplayCount - currentRightPos;
            }
        }

        int realDisplayCount = realRightDisplayCount + realLeftDisplayCount;

        int startIndex = currentRightPos;

        // The first bar in the window replaces these sentinels. The range spans highs and lows,
        // not closes.
        float maMaxValue = -10000000;//默认最大值
        float maMinValue = 10000000;//默认最小值

        for (int index = startIndex; index < startIndex + realDisplayCount; ++index) {
            InstrumentMinuteKLineModel kLineData = kLineDataList.get(index).klineData;
            if(kLineData.getHigh() > maMaxValue){
                maMaxValue = kLineData.getHigh();
            }
            if(kLineData.getLow() < maMinValue){
                maMinValue = kLineData.getLow();
            }
        }

        // A cost of 0 or less is not drawn. A cost at or above the maximum is pinned to graphTopY
        // and one at or below the minimum to graphBottomY, so when the maximum equals the minimum
        // the interpolation branch is never reached and there is no division by zero.
        if(ipinfo.hasLongPosition && ipinfo.longOpenCost > 0){
            //绘制多头成本线
            float tempY;
            if(ipinfo.longOpenCost >= maMaxValue){
                tempY = graphTopY;
            }
            else if (ipinfo.longOpenCost <= maMinValue){
                tempY = graphBottomY;
            }
            else{
                // Linear mapping with higher prices nearer the top. Example: top 100, bottom 300,
                // max 50, min 40 and cost 45 give 200 / 10 * 5 + 100 = 200, the midpoint.
                float cost = (float)ipinfo.longOpenCost;
                //Y=(B-T)/(M-n)*(M-X)+T   M最大值 n最小值
                tempY = (graphBottomY - graphTopY) / (maMaxValue - maMinValue) * (maMaxValue - cost) + graphTopY;
            }
            drawDottedLine(canvas, displayArea.left, tempY, displayArea.right,  tempY, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), kLinePlusColor);
            // Lots are today's position plus the earlier position (td plus yd).
            int holdCount = ipinfo.tdLongPosition + ipinfo.ydLongPosition;
            String longCostStr = ipinfo.longOpenCost+"买"+holdCount+"手";
            // Zero profit is labelled 赚. The amount is printed with priceTick decimals and keeps
            // its own sign.
            if(ipinfo.longPositionAccumProfit < 0){
                longCostStr += "亏"+formatDoubleToString(ipinfo.longPositionAccumProfit,ipinfo.priceTick);
            }
            else{
                longCostStr += "赚"+formatDoubleToString(ipinfo.longPositionAccumProfit,ipinfo.priceTick);
            }
            longCostStr += "元  预估保证金：" + getEstimatedMargin(ipinfo);
            // The long label sits 20 above its line and the short label 20 below its line, so both
            // stay readable when the two costs are close.
            drawTextString(canvas,longCostStr,0 , tempY - 20, Color.WHITE, 0, kLinePlusColor, SizeUtils.dp2px(FONT_SIZE_CCL_DESC));
        }

        // Same steps as for the long line, using the short fields and kLineMinusColor.
        if(ipinfo.hasShortPosition && ipinfo.shortOpenCost > 0){
            //绘制空头成本线
            float tempY;
            if(ipinfo.shortOpenCost >= maMaxValue){
                tempY = graphTopY;
            }
            else if (ipinfo.shortOpenCost <= maMinValue){
                tempY = graphBottomY;
            }
            else{
                float cost = (float)ipinfo.shortOpenCost;
                //Y=(B-T)/(M-n)*(M-X)+T   M最大值 n最小值
                tempY = (graphBottomY - graphTopY) / (maMaxValue - maMinValue) * (maMaxValue - cost) + graphTopY;
            }
            drawDottedLine(canvas, displayArea.left, tempY, displayArea.right,  tempY, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), kLineMinusColor);
            int holdCount = ipinfo.tdShortPosition + ipinfo.ydShortPosition;
            String shortCostStr = ipinfo.shortOpenCost+"卖"+holdCount+"手";
            if(ipinfo.shortPositionAccumProfit < 0){
                shortCostStr += "亏"+formatDoubleToString(ipinfo.shortPositionAccumProfit,ipinfo.priceTick);
            }
            else{
                shortCostStr += "赚"+formatDoubleToString(ipinfo.shortPositionAccumProfit,ipinfo.priceTick);
            }
            shortCostStr += "元  预估保证金：" + getEstimatedMargin(ipinfo);
            drawTextString(canvas,shortCostStr,0 , tempY + 20, Color.WHITE, 0, kLineMinusColor,SizeUtils.dp2px(FONT_SIZE_CCL_DESC));
        }


    }

    /*预估保证金*/
    public  String getEstimatedMargin(TradeAccountManager.InstrumentPositionInfo ipinfo){

        // Outer accounts look up the outer instrument table first and other accounts the inside
        // table; when the first lookup returns null, the other table is used.
        InstrumentModel instrumentModel = new InstrumentModel();
        if (TradeAccountManager.getInstance().getIsOuter()) { //外盘账号先取外盘合约

            InstrumentModel ouItem = InstrumentManager.getInstance().getOuterInstrumentByCode(ipinfo.instrumentCode);
            instrumentModel = ouItem == null ? InstrumentManager.getInstance().getInsideInstrumentByCode(ipinfo.instrumentCode) : ouItem;

        }else{

            InstrumentModel inItem = InstrumentManager.getInstance().getInsideInstrumentByCode(ipinfo.instrumentCode);
            instrumentModel = inItem == null ? InstrumentManager.getInstance().getOuterInstrumentByCode(ipinfo.instrumentCode) : inItem;
        }

        // The format pattern uses the product's dot as the number of decimal places, so a dot of 2
        // gives "%.2f".
        String formatStr = "%." + (int) InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID()).getDot() + "f";

        //获取保证金费率
        TradeMarginRateModel marginRateModel = TradeAccountManager.getInstance().getTradeMarginRateModel();
        Double shortMarginTemp = 0.0;
        Double longMarginTemp = 0.0;

        if (ipinfo.hasShortPosition && marginRateModel.getShortMarginRatioByMoney() != null) { //有空仓明细，并且空保证金比例不为空

            // Margin is the first bar's settlement price times the volume multiplier times the
            // money margin ratio. Example: 3500 × 10 × 0.1 = 3500, printed as "3500元" when dot is
            // 0.
            shortMarginTemp = kLineDataList.get(0).klineData.getSettlementPrice() * instrumentModel.getVolumnMultiplier() * marginRateModel.getShortMarginRatioByMoney();


        }

        if (ipinfo.hasLongPosition && marginRateModel.getLongMarginRatioByMoney() != null) { //有多仓明细，并且多保证金比例不为空

            longMarginTemp = kLineDataList.get(0).klineData.getSettlementPrice() * instrumentModel.getVolumnMultiplier() * marginRateModel.getLongMarginRatioByMoney();

        } else {

            // The long result is returned when a long position and a long ratio both exist.
            // Otherwise the short result is returned, which stays 0.0 if there is no short
            // position or no short ratio.
            longMarginTemp = shortMarginTemp; //无多仓明细或多保证金比例为空时取空头保证金
        }

        return String.format(formatStr+"元", longMarginTemp);
    }

    /**
     * 默认格式化
     */
    public static String formatDoubleToString(double value,int unitNum) {
        // Builds a DecimalFormat pattern of "#", then "." and unitNum zeros. Example: unitNum 2
        // gives "#.00", so 3.14159 formats as "3.14"; unitNum 0 or less gives "#" with no
        // decimals.
        StringBuilder builder = new StringBuilder("#");
        if(unitNum > 0){
            builder.append(".");
            for (int i = 0; i < unitNum; i++) {
                builder.append("0");
            }
        }

        return new DecimalFormat(builder.toString()).format(value);
    }

    public static int compare(float a, float b) {
        return compare(a, b, EPSILON);
    }

    public static int compare(float a, float b, float precision) {
        // A difference strictly below precision gives 0; otherwise the result follows the sign of
        // a − b. Example: compare(1.00005f, 1f) returns 0 with EPSILON.
        if (Math.abs(a - b) < precision) {
            return 0;
        }
        return a > b ? 1 : -1;
    }
}
