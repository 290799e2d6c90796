/*
 * Draws the EMA chart pane of the quote detail view. The pane holds candlesticks, five EMA
 * polylines, up to two price grid lines, optional high/low labels and a two-row header of EMA
 * values. display() fixes the plot band (graphTopY to graphBottomY), then calls drawKLine(), which
 * scans the visible bars, derives a price-to-pixel scale and draws grid, candles, labels and EMA
 * lines; drawMaInfo() then prints the values for the selected or rightmost bar. The scale is kept
 * in currentDensity and currentMinValue so getCurrentYLinePositionValueString() can turn the
 * crosshair's pixel row back into a price. Bars sit with index currentRightPos rightmost and
 * higher indexes further left, split around the x coordinate x4Proportion.
 */
package com.teltavan.futuresapp.view.quotedetail.kline.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;

/**
 * Bar list, scroll position, selection, crosshair state, slot width and the drawing primitives are
 * inherited from DrawerBase; this class adds the EMA layout and keeps the last computed price
 * scale between calls.
 */
public class EMADrawer extends DrawerBase {

    /**
     * Stroke width in dp used only for the five EMA polylines; candle bodies and wicks get their
     * widths from the slot width instead.
     */
    private final float GRAPH_K_LINE_WIDTH = 0.6f;
    /**
     * Frame and dotted grid line widths in dp, converted with SizeUtils.dp2px at each draw call.
     */
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;
    /**
     * Pixel length, converted once at construction, of the horizontal leader drawn from a bar's
     * center to a side-placed high/low label.
     */
    private final float PEAK_VALLEY_SLASHLINE_LENGTH = SizeUtils.dp2px(15);                 //PEAK.VALLEY斜着的短线长度
    /**
     * Arrowhead size; drawKLine scales it by 1.4 and uses half of that as both the horizontal and
     * vertical reach of each arrow arm.
     */
    private final float PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH = SizeUtils.dp2px(4);        //PEAK.VALLEY最高低点三角箭头半边长
    private static final float PEAK_VALLEY_SLASHLINE_WIDTH = 1f;                 /*PEAK.VALLEY过最高低点虚线宽度*/
    /**
     * Font sizes below are dp values, passed through dp2px before every text draw or measurement.
     */
    private static final int FONT_SIZE_Y_LABEL = 14;                                         /*Y值字号*/
    private static final int FONT_SIZE_TOP_EMADATA_DESC = 14;                                 /*Top的MA_FONT_SIZE*/
    private static final int FONT_SIZE_PEAK_VALLEY_DESC = 12;                              /*PEAK.VALLEY顶和底的文字字号*/

    private int graphAxisColor;                                     //线和虚线颜色
    private int graphAxisLabelColor;                                //坐标
    private int kLinePlusColor;
    private int kLineMinusColor;
    private int kLineBalanceColor;

    /**
     * Line and header text colors for the five periods, matching emaData.emas[0] through emas[4]
     * in that order.
     */
    private int ema5Color;
    private int ema10Color;
    private int ema20Color;
    private int ema40Color;
    private int ema60Color;
    private int selectedBarLineColor;               //十字线 选中指定的位置的线颜色
    /**
     * Measured once in the constructor; used to decide whether a high/low label fits above or
     * below its bar and to offset side-placed labels by half a line.
     */
    private int peakValleyTextHeight = 0;           //PEAK.VALLEY顶和底的文字高度
    /**
     * Height of one header row: measured sample height plus 4dp; display() reserves two such rows
     * above the plot.
     */
    private int maDataTextHeight=0;

    /**
     * Pixels per price unit and the price at the plot's bottom edge, saved by each drawKLine pass
     * that has data so the crosshair value can be computed between draws; both stay 0 until the
     * first such pass.
     */
    private float currentDensity;
    private float currentMinValue;

    /**
     * Plot band set by display() before drawKLine runs; every price becomes y = graphBottomY -
     * (price - minValue) * density, so higher prices get smaller y values.
     */
    private float graphTopY;    //线图头
    private float graphBottomY;   //线图尾

    /**
     * Text metrics are measured right after the base constructor so they exist before the first
     * display() call.
     */
    public EMADrawer(Context context, Rect displayArea,
                      float x1Proportion, float x2Proportion, float x3Proportion, float x4Proportion) {
        super(context, displayArea, x1Proportion, x2Proportion, x3Proportion, x4Proportion);
        calculateAxisFontHeight();
    }

    /**
     * Measures two sample strings with a throwaway Paint: the header sample at the header size
     * gives maDataTextHeight, and the shorter sample at the label size gives peakValleyTextHeight.
     * Only heights are kept; label widths are measured per bar at draw time.
     */
    private void calculateAxisFontHeight() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_TOP_EMADATA_DESC));
        Rect textBound = new Rect();
        String text = "EMA123456.9";
        paint.getTextBounds(text, 0, text.length(), textBound);
        maDataTextHeight = (textBound.height() + SizeUtils.dp2px(4));
        paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
        textBound = new Rect();
        text = "MA123456.9";
        paint.getTextBounds(text, 0, text.length(), textBound);
        peakValleyTextHeight = textBound.height();
    }

    /**
     * Inverts the drawKLine mapping with the scale from the most recent draw: price =
     * currentMinValue + (displayArea.bottom - y) / currentDensity, where displayArea.bottom equals
     * graphBottomY. Example: min 100, density 2 px per unit, bottom 500, crosshair at y 400 gives
     * 100 + 100 / 2 = 150.0. Returns null while the horizontal crosshair is hidden.
     */
    @Override
    public String getCurrentYLinePositionValueString() {
        if (needDisplayYLine) {
            return String.format("%.1f", currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity);
        }
        return null;
    }

    /**
     * Loads every color for the light or dark style; any other style leaves the previously loaded
     * colors in place. Up, down and flat candle colors are the same in both styles.
     */
    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_black);
            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);
            ema5Color = context.getResources().getColor(R.color.quote_detail_kline_ma5_light);
            ema10Color = context.getResources().getColor(R.color.quote_detail_kline_ma10_light);
            ema20Color = context.getResources().getColor(R.color.quote_detail_kline_ma20_light);
            ema40Color = context.getResources().getColor(R.color.quote_detail_kline_ma40_light);
            ema60Color = context.getResources().getColor(R.color.quote_detail_kline_ma60_light);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_white);
            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);
            ema5Color = context.getResources().getColor(R.color.quote_detail_kline_ma5_dark);
            ema10Color = context.getResources().getColor(R.color.quote_detail_kline_ma10_dark);
            ema20Color = context.getResources().getColor(R.color.quote_detail_kline_ma20_dark);
            ema40Color = context.getResources().getColor(R.color.quote_detail_kline_ma40_dark);
            ema60Color = context.getResources().getColor(R.color.quote_detail_kline_ma60_dark);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
        }
    }

    /**
     * Order matters here: graphBottomY and graphTopY are assigned before drawKLine reads them.
     * drawKLine draws inside that band, while drawMaInfo writes the header in the reserved space
     * above it.
     */
    @Override
    public void display(Canvas canvas) {

        // topY holds the bottom edge of the area; the solid line drawn there is the plot's
        // baseline and becomes graphBottomY, while bottomY below is the upper frame line.
        float topY = displayArea.bottom;

        // draw frame line
        drawLine(canvas, displayArea.left, topY, displayArea.right, topY, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        graphBottomY = topY;
        // Example: if maDataTextHeight is 20px and 1dp is 3px, the upper frame line sits 43px
        // below displayArea.top.
        float bottomY = displayArea.top + maDataTextHeight * 2 + SizeUtils.dp2px(1F);  //线的最上面，要为MA预留出两行的位置
        drawLine(canvas, displayArea.left, bottomY, displayArea.right, bottomY, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);

        // The four dotted verticals that follow use x1Proportion to x4Proportion directly as x
        // pixel positions and span only the plot band between the two frame lines.
        graphTopY = bottomY;

        // draw division line
        drawDottedLine(canvas, x1Proportion, bottomY, x1Proportion, topY,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x2Proportion, bottomY, x2Proportion, topY,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x3Proportion, bottomY, x3Proportion, topY,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x4Proportion, bottomY, x4Proportion, topY,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        drawKLine(canvas, displayArea);

        drawMaInfo(canvas, displayArea);    //画MA数据
    }

    /*画MA数据*/
    private void drawMaInfo(Canvas canvas, Rect displayArea) {

        // No header is drawn when the scroll position is at or past the end of the list, which
        // also covers an empty list.
        if (currentRightPos >= kLineDataList.size()) {
            return;
        }
        QuoteKLineView.KLineInnerDataStruct lastBar = kLineDataList.get(currentRightPos);   //得到最后显示的那一条数据
        QuoteKLineView.KLineInnerDataStruct displayBar;      //根据选中的条标，显示相应的EMA数据
        // A non-negative currentSelectedIndex picks that bar with no range check here, so callers
        // must keep it inside the list; otherwise the bar at currentRightPos, the rightmost
        // visible one, supplies the values.
        if (currentSelectedIndex >= 0) {
            displayBar = kLineDataList.get(currentSelectedIndex);
        } else {
            displayBar = lastBar;
        }
        // The measured width of this sample string is used as a fixed column pitch for every
        // header entry, so columns line up whatever the lengths of the actual values.
        Rect maxMaTextBound = getTextBoundary("EMA5:ABCDEFG.00", SizeUtils.dp2px(FONT_SIZE_TOP_EMADATA_DESC));   //这个长度应该涵盖EMA的最宽边界值， MAx:567567.890
        // Header text starts 5px from the canvas origin and is not offset by displayArea.left.
        float x = 5;
        // Only values above 0 are printed, and x advances only after a printed entry, so a missing
        // EMA5 lets EMA10 take the first column. Example: emas[0] = -1 and emas[1] = 3521.456
        // prints EMA10:3521.46 at x = 5.
        if (displayBar.emaData.emas[0]>0) {
            String s = String.format("EMA5:%.2f", displayBar.emaData.emas[0]);
            drawTextString(canvas, s,   //表示EMA5的值
                    x, displayArea.top + maDataTextHeight,
                    -1, 1, ema5Color, SizeUtils.dp2px(FONT_SIZE_TOP_EMADATA_DESC));
            x += maxMaTextBound.width();
        }
        if (displayBar.emaData.emas[1]>0) {
            String s = String.format("EMA10:%.2f", displayBar.emaData.emas[1]);
            drawTextString(canvas, s,   //表示EMA10的值
                    x, displayArea.top + maDataTextHeight,
                    -1, 1, ema10Color, SizeUtils.dp2px(FONT_SIZE_TOP_EMADATA_DESC));
            x += maxMaTextBound.width();
        }
        if (displayBar.emaData.emas[2]>0) {
            String s = String.format("EMA20:%.2f", displayBar.emaData.emas[2]);
            drawTextString(canvas, s,   //表示EMA20的值
                    x, displayArea.top + maDataTextHeight,
                    -1, 1, ema20Color, SizeUtils.dp2px(FONT_SIZE_TOP_EMADATA_DESC));
        }
        // The second row, with EMA40 and EMA60, sits at displayArea.top + 2 * maDataTextHeight,
        // one padded row below the first.
        x = 5;  //第二行从头开始
        if (displayBar.emaData.emas[3]>0) {
            String s = String.format("EMA40:%.2f", displayBar.emaData.emas[3]);
            drawTextString(canvas, s,   //表示EMA40的值
                    x, displayArea.top + maDataTextHeight * 2,
                    -1, 1, ema40Color, SizeUtils.dp2px(FONT_SIZE_TOP_EMADATA_DESC));
            x += maxMaTextBound.width();
        }
        if (displayBar.emaData.emas[4]>0) {
            String s = String.format("EMA60:%.2f", displayBar.emaData.emas[4]);
            drawTextString(canvas, s,   //表示EMA60的值
                    x, displayArea.top + maDataTextHeight * 2,
                    -1, 1, ema60Color, SizeUtils.dp2px(FONT_SIZE_TOP_EMADATA_DESC));
        }
    }

    /**
     * Draws in this order: price grid lines, right-part candles, left-part candles, the five EMA
     * polylines, then the horizontal crosshair, so later items paint over earlier ones. An empty
     * list returns at once and leaves currentDensity and currentMinValue from the previous pass.
     */
    private void drawKLine(Canvas canvas, Rect displayArea) {       //画K线
        if (kLineDataList.size() == 0) {
            return;
        }
        //根据 currentRightPos 可以得到一共可以画多少 KLine 以及在那个位置开始画
        int rightCount = rightMaxCount;     //得到在右屏的 KLine 总数(都不一定能画整齐)
        // rightCount becomes min(rightMaxCount, bars from currentRightPos to the end), never
        // negative. Example: 100 bars, currentRightPos 90, rightMaxCount 20 gives rightCount 10,
        // and no bars remain, so leftCount below is 0.
        if (currentRightPos + rightCount > kLineDataList.size()) {   //右屏位置处在K线数据的最右边，K线右边留一小段空
            rightCount = kLineDataList.size() - currentRightPos;
        }
        if (rightCount <= 0) {
            rightCount = 0;
        }
        int leftCount;  //在左屏一共可有多少 KLine
        // leftCount takes the bars left after the right part, capped at leftMaxCount. Example: 100
        // bars, currentRightPos 50, rightMaxCount 20, leftMaxCount 40: 30 bars remain after the
        // right part, so leftCount is clamped to 30 and totalCount is 50.
        if (kLineDataList.size() - currentRightPos - rightCount <= 0) {   //左屏没有可画的KLine
            leftCount = 0;
        } else {
            leftCount = leftMaxCount;
            if (leftCount + rightCount > kLineDataList.size() - currentRightPos) {    //如果整个屏幕画不满,左屏向右移来补满整个屏
                leftCount = kLineDataList.size() - rightCount - currentRightPos;
            }
        }
        // Indexes currentRightPos to currentRightPos + totalCount - 1 are the bars drawn; the
        // range scan and the EMA loops walk this same range.
        int totalCount = leftCount + rightCount;    //总的 KLine 数据

        //找出最大值，最小值
        float maxValue = -10000000;    //先来一个很小的
        float minValue = 10000000;    //先来一个很大的
        for (int i = currentRightPos; i < currentRightPos + totalCount; i++) {  //这是一条条线
            InstrumentMinuteKLineModel barModel = kLineDataList.get(i).klineData;    //k  线对应的实际数据

            if (barModel.getHigh() > maxValue) {
                maxValue = barModel.getHigh();
            }
            if (barModel.getLow() < minValue) {
                minValue = barModel.getLow();
            }
            QuoteKLineView.EmaDataStruct emaData = kLineDataList.get(i).emaData;
            for (int j = 0; j < emaData.emas.length; j++) {
                if (emaData.emas[j] > 0) {      //小于等于0的值不考虑进去，表示该条没有EMA值
                    if (emaData.emas[j] > maxValue) {
                        maxValue = emaData.emas[j];
                    }
                    if (emaData.emas[j] < minValue) {
                        minValue = emaData.emas[j];
                    }
                }
            }
        }
        // Pixels per price unit. If every visible value is equal, the range is widened by 1 each way,
        // so density stays finite.
        if (maxValue == minValue) {
            minValue -= 1;
            maxValue += 1;
        }
        // Example: graphBottomY 400, graphTopY 100 and a range of 90 to 110 give 300 / 20 = 15 px
        // per unit, so a price of 100 lands at y = 400 - 10 * 15 = 250.
        float density = (graphBottomY - graphTopY) / (maxValue - minValue);    //价钱跟view的像素密度
        // Saved so getCurrentYLinePositionValueString uses the same scale as the bars just drawn.
        currentDensity = density;
        currentMinValue = minValue;

        {
            //价钱Y值线，最多画两根
            int yValue1 = 0;   //必须大于minValue
            // A grid value of 0 means no line; each value is drawn only if positive and strictly
            // between minValue and maxValue.
            int yValue2 = 0;   //必须小于maxValue
            // step5 is the price range divided by 2.5, rounded to the nearest integer. Its size
            // picks the branch below; a step of 1 or less, or 1000 or more, draws no grid line.
            int step5 = (int) ((maxValue - minValue) / 2.5 + 0.5);
            // Example: a range of 3012.4 to 3520.8 gives 508.4 / 2.5 + 0.5, so 203, rounded up to
            // 300. The scan from 3012 finds 3300, and 3600 lies above the max, so only the 3300
            // line is drawn.
            if (step5 >= 100 && step5 <= 999) {        //100的倍数
                step5 = (step5 + 99) / 100 * 100;   //向上取整到100的倍数
                // The scan ends within step5 iterations, since any step5 consecutive integers
                // include a multiple of step5. If maxValue is reached first, both values stay 0
                // and no grid line is drawn.
                for (int i = (int) (minValue + 0.5f); i < maxValue; i++) {  //从最小值附近的整数开始判断，找到第一个step5的倍数即可开始画y值线
                    if (i % step5 == 0) {
                        yValue1 = i;
                        yValue2 = i + step5;
                        break;
                    }
                }
            } else if (step5 >= 10 && step5 <= 99) {   //10的倍数
                // Example: a range of 95.2 to 160.8 gives 65.6 / 2.5 + 0.5, so 26, rounded up to
                // 30. The scan from 95 stops at 120, and 150 is also inside the range, so two
                // lines are drawn.
                step5 = (step5 + 9) / 10 * 10;   //向上取整到10的倍数
                for (int i = (int) (minValue + 0.5f); i < maxValue; i++) {  //从最小值附近的整数开始判断，找到第一个step5的倍数即可开始画y值线
                    if (i % step5 == 0) {
                        yValue1 = i;
                        yValue2 = i + step5;
                        break;
                    }
                }
            } else if (step5 < 10 && step5 > 1) {      //中间值，只画1根
                // A step of 2 to 9 draws a single line at the integer part of the midpoint.
                // Example: 20.3 to 35.1 gives step 6 and a line at 27.
                yValue1 = (int) ((maxValue + minValue) / 2);
                yValue2 = 0;
            }
            // draw yValue
            if (yValue1 > 0 && (float) yValue1 > minValue && (float) yValue1 < maxValue) {
                // The grid line uses the same price-to-pixel mapping as the candles; its integer
                // label is drawn from the left edge at the line's y.
                float yGraduates = graphBottomY - (yValue1 - minValue) * density;
                drawDottedLine(canvas, displayArea.left, yGraduates, displayArea.right, yGraduates,
                        SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
                drawTextString(canvas, ((Integer)yValue1).toString(),
                        displayArea.left, yGraduates,
                        -1, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            }
            if (yValue2 > 0 && (float) yValue2 > minValue && (float) yValue2 < maxValue) {
                float yGraduates = graphBottomY - (yValue2 - minValue) * density;
                drawDottedLine(canvas, displayArea.left, yGraduates, displayArea.right, yGraduates,
                        SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
                drawTextString(canvas, ((Integer)yValue2).toString(),
                        displayArea.left, yGraduates,
                        -1, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            }
        }

        // Each bar slot is currentKLineWidth wide. The gap from getKLineGap is split evenly on
        // both sides of the body, and the wick is a fifth of the body width but never under 1px.
        float kLineGap = getKLineGap(currentKLineWidth);
        float kLineWidth = currentKLineWidth - kLineGap;
        float x = x4Proportion;
        float kline2GraphWidth = kLineWidth / 5;
        if (kline2GraphWidth < 1) {
            kline2GraphWidth = 1;
        }
        // draw right part

        float lastHightPriceX = 0;       //最后一根K线的中点
        for (int i = 0; i < rightCount; i++) {
            // The right part is drawn from x4Proportion rightward, visiting indexes in descending
            // order so that higher indexes sit further left. Example: rightCount 3 draws
            // currentRightPos + 2, + 1 and + 0 at x4Proportion, one slot right and two slots
            // right.
            int index = rightCount - i - 1;
            index += currentRightPos;

            QuoteKLineView.KLineInnerDataStruct item = kLineDataList.get(index);
            // All four prices use the shared mapping; highY is the top end of the wick and lowY
            // its bottom.
            float highY = graphBottomY - (item.klineData.getHigh() - minValue) * density;
            float lowY = graphBottomY - (item.klineData.getLow() - minValue) * density;
            float openY = graphBottomY - (item.klineData.getOpen() - minValue) * density;
            float closeY = graphBottomY - (item.klineData.getClose() - minValue) * density;

            // The selection marker is a full-height vertical line through the bar's center, drawn
            // before the candle so the candle covers it.
            if (index == currentSelectedIndex && currentSelectedIndex >= 0) {
                drawLine(canvas,
                        x + currentKLineWidth / 2, graphTopY,
                        x + currentKLineWidth / 2, graphBottomY,
                        kline2GraphWidth,
                        selectedBarLineColor);
            }
            // color keeps this candle's color for the high/low label drawn later in the same
            // iteration.
            int color = 0;
            // An open and close within 0.001 of each other count as a flat bar, drawn as a 1dp
            // horizontal line at the open plus a wick, both in the balance color.
            if (item.klineData.getOpen() - item.klineData.getClose() < 0.001 && item.klineData.getOpen() - item.klineData.getClose() > -0.001) {
                drawLine(canvas,
                        x + kLineGap / 2, openY,
                        x + kLineGap / 2 + kLineWidth, openY,
                        SizeUtils.dp2px(1f),
                        kLineBalanceColor);
                color = kLineBalanceColor;
                drawLine(canvas,
                        x + currentKLineWidth / 2, highY,
                        x + currentKLineWidth / 2, lowY,
                        kline2GraphWidth,
                        kLineBalanceColor);
            } else if (item.klineData.getOpen() < item.klineData.getClose()) {
                // Rising bar: the close is higher, so closeY is the smaller y and forms the
                // rectangle's top edge.
                drawFilledRect(canvas,
                        x + kLineGap / 2, closeY,
                        x + kLineGap / 2 + kLineWidth, openY,
                        kLinePlusColor);
                color = kLinePlusColor;
                drawLine(canvas,
                        x + currentKLineWidth / 2, highY,
                        x + currentKLineWidth / 2, lowY,
                        kline2GraphWidth,
                        kLinePlusColor);
            } else {
                // Falling bar: openY is the top edge of the rectangle and closeY its bottom.
                drawFilledRect(canvas,
                        x + kLineGap / 2, openY,
                        x + kLineGap / 2 + kLineWidth, closeY,
                        kLineMinusColor);
                color = kLineMinusColor;
                drawLine(canvas,
                        x + currentKLineWidth / 2, highY,
                        x + currentKLineWidth / 2, lowY,
                        kline2GraphWidth,
                        kLineMinusColor);
            }

            // Updated every iteration, so the label code below anchors on the current bar's
            // center.
            lastHightPriceX = x + currentKLineWidth / 2;          //最后一根K线的中点

            /*画PEAK VALLEY的标签*/
            float slashSideLength = 1.4f * PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH;  //最高低点Top和Bottom处三角箭头斜边边长
            // A bar flagged as both peak and valley gets only the peak label. Neither label is
            // drawn while PrivateSettingManager reports the high/low option as off.
            if (item.isPeak && PrivateSettingManager.getInstance().isEnableKLineHighLow()) {
                String topPriceText = String.format("%.1f", item.klineData.getHigh());  //顶点数字
                Paint paint = new Paint();
                paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                Rect textBoundary = new Rect();
                // The width is measured per label so the placement test below can check whether
                // the text would cross displayArea.left.
                paint.getTextBounds(topPriceText, 0, topPriceText.length(), textBoundary);
                int topPriceTextWidth = textBoundary.width();       //价格字值宽度

                // Side placement is used when text above the high would reach graphTopY; otherwise
                // the price goes directly above the high.
                if (highY - peakValleyTextHeight <= graphTopY) { //显示的K线顶接近最顶部
                    //PEAK点的Y值： highY+peakValleyTextHeight/2
                    float peakYValue = highY + (peakValleyTextHeight / 2);
                    // Left placement needs the leader plus the text to stay right of
                    // displayArea.left. Example: center x 60, leader 45px and text 50px give 60 -
                    // 45 - 50 = -35, so the label goes to the right instead.
                    if ((lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH - topPriceTextWidth) > displayArea.left) {  //放在K线的左侧
                        // Dashed leader from the bar center out to the arrow tip. The two short
                        // lines form an arrowhead whose tip points away from the bar, and the text
                        // x is one text width left of that tip.
                        drawDashedLine(canvas,
                                lastHightPriceX, peakYValue,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH + slashSideLength / 2, peakYValue - slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH + slashSideLength / 2, peakYValue + slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);

                        drawTextString(canvas, topPriceText,    //价格字串紧靠虚线 分界
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH - topPriceTextWidth, peakYValue,
                                -1, 0, color,
                                SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    } else {   //放在K线右侧
                        drawDashedLine(canvas,
                                lastHightPriceX, peakYValue,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH - slashSideLength / 2, peakYValue - slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH - slashSideLength / 2, peakYValue + slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);

                        drawTextString(canvas, topPriceText,    //价格字串紧靠虚线 分界
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                -1, 0, color,
                                SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));

                    }
                } else {     //显示的K线顶距离最顶部有足够位置能正常显示peak.valley文字
                    // Normal placement: the text is anchored at the bar's center x, one pixel
                    // above the high.
                    drawTextString(canvas, topPriceText,
                            lastHightPriceX, highY - 1, 0, 1,    //与最高点Y值相隔一个空间
                            color, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            } else if (item.isValley && PrivateSettingManager.getInstance().isEnableKLineHighLow()) {
                String bottomPriceText = String.format("%.1f", item.klineData.getLow());  //低点数字
                Paint paint = new Paint();
                paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                Rect textBoundary = new Rect();
                paint.getTextBounds(bottomPriceText, 0, bottomPriceText.length(), textBoundary);
                int bottomPriceTextWidth = textBoundary.width();       //价格字值宽度

                // The valley test uses displayArea.bottom, which equals graphBottomY after
                // display(). Side placement applies when text below the low would reach the
                // baseline, and the leader is raised half a text line above the low.
                if (lowY + peakValleyTextHeight >= displayArea.bottom) {     //K线接近最低部
                    //VALLEY点的Y值： lowY-peakValleyTextHeight/2
                    float valleyYValue = lowY - (peakValleyTextHeight / 2);
                    /*画在K线低点处的虚线和斜线*/
                    if ((lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH - bottomPriceTextWidth) > displayArea.left) {  //放在K线的左侧
                        drawDashedLine(canvas,
                                lastHightPriceX, valleyYValue,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH + slashSideLength / 2, valleyYValue - slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH + slashSideLength / 2, valleyYValue + slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);

                        // The valley text y is 3px above the leader's y, on both sides.
                        drawTextString(canvas, bottomPriceText,    //价格字串紧靠虚线 分界
                                (lastHightPriceX - PEAK_VALLEY_SLASHLINE_LENGTH - bottomPriceTextWidth), valleyYValue - 3,
                                -1, 0, color,
                                SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    } else {   //放在K线右侧
                        drawDashedLine(canvas,
                                lastHightPriceX, valleyYValue,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH - slashSideLength / 2, valleyYValue - slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH - slashSideLength / 2, valleyYValue + slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);

                        drawTextString(canvas, bottomPriceText,    //价格字串紧靠虚线 分界
                                lastHightPriceX + PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue - 3,
                                -1, 0, color,
                                SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                } else {     //显示的K线底距离最底部有足够位置能正常显示peak.valley文字
                    // Normal placement: the text is anchored at the bar's center x, one pixel
                    // below the low.
                    drawTextString(canvas, bottomPriceText,
                            lastHightPriceX, lowY + 1, 0, -1,    //与最低点Y值相隔一个空间
                            color, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }
            // Move to the next slot right, which holds the next lower index.
            x += currentKLineWidth;
        }

        // draw left part
        x = x4Proportion - currentKLineWidth;
        // The left part starts one slot left of x4Proportion and continues with the indexes just
        // after the right part, stepping left one slot per bar, so index order stays continuous
        // across the x4Proportion split.
        for (int i = rightCount; i < rightCount + leftCount; i++) {
            int index = i;
            index += currentRightPos;
            if (index >= kLineDataList.size()) {
                break;
            }

            if (index == currentSelectedIndex && currentSelectedIndex >= 0) {
                drawLine(canvas,
                        x + currentKLineWidth / 2, graphTopY,
                        x + currentKLineWidth / 2, graphBottomY,
                        kline2GraphWidth,
                        selectedBarLineColor);
            }

            QuoteKLineView.KLineInnerDataStruct item = kLineDataList.get(index);
            float highY = graphBottomY - (item.klineData.getHigh() - minValue) * density;
            float lowY = graphBottomY - (item.klineData.getLow() - minValue) * density;
            float openY = graphBottomY - (item.klineData.getOpen() - minValue) * density;
            float closeY = graphBottomY - (item.klineData.getClose() - minValue) * density;

            int color = 0;
            // Same flat, rising and falling candle rules and colors as in the right part.
            if (item.klineData.getOpen() - item.klineData.getClose() < 0.001 && item.klineData.getOpen() - item.klineData.getClose() > -0.001) {
                drawLine(canvas,
                        x + kLineGap / 2, openY,
                        x + kLineGap / 2 + kLineWidth, openY,
                        SizeUtils.dp2px(1f),
                        kLineBalanceColor);
                color = kLineBalanceColor;
                drawLine(canvas,
                        x + currentKLineWidth / 2, highY,
                        x + currentKLineWidth / 2, lowY,
                        kline2GraphWidth,
                        kLineBalanceColor);
            } else if (item.klineData.getOpen() < item.klineData.getClose()) {
                drawFilledRect(canvas,
                        x + kLineGap / 2, closeY,
                        x + kLineGap / 2 + kLineWidth, openY,
                        kLinePlusColor);
                color = kLinePlusColor;
                drawLine(canvas,
                        x + currentKLineWidth / 2, highY,
                        x + currentKLineWidth / 2, lowY,
                        kline2GraphWidth,
                        kLinePlusColor);
            } else {
                drawFilledRect(canvas,
                        x + kLineGap / 2, openY,
                        x + kLineGap / 2 + kLineWidth, closeY,
                        kLineMinusColor);
                color = kLineMinusColor;
                drawLine(canvas,
                        x + currentKLineWidth / 2, highY,
                        x + currentKLineWidth / 2, lowY,
                        kline2GraphWidth,
                        kLineMinusColor);
            }
            /*画PEAK VALLEY的标签*/
            float slashSideLength = 1.4f * PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH;    //最高低点Top和Bottom处三角箭头斜边边长
            // Bar center x, in the role lastHightPriceX plays in the right-part loop.
            float templeKLine2GraphX = x + currentKLineWidth / 2;           //当前K线的中点X值
            if (item.isPeak && PrivateSettingManager.getInstance().isEnableKLineHighLow()) {        //PEAK(最高)点
                String topPriceText = String.format("%.1f", item.klineData.getHigh());  //顶点数字
                Paint paint = new Paint();
                paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                Rect textBoundary = new Rect();
                paint.getTextBounds(topPriceText, 0, topPriceText.length(), textBoundary);
                int topPriceTextWidth = textBoundary.width();       //价格字值宽度

                // Same near-top test and side placement as the right part, except that the
                // side-placed peak text here is drawn 3px below the leader's y.
                if (highY - peakValleyTextHeight <= graphTopY) {     //PEAK点离顶靠近，PEAK标签太大会出屏(显示的K线顶点接近最顶部)
                    //PEAK点的Y值： highY+peakValleyTextHeight/2
                    float peakYValue = highY + (peakValleyTextHeight / 2);
                    if ((templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH - topPriceTextWidth) > displayArea.left) {  //放在K线的左侧
                        drawDashedLine(canvas,
                                templeKLine2GraphX, peakYValue,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH + slashSideLength / 2, peakYValue - slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH + slashSideLength / 2, peakYValue + slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);

                        drawTextString(canvas, topPriceText,    //价格字串紧靠虚线 分界
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH - topPriceTextWidth, peakYValue + 3,
                                -1, 0, color,
                                SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    } else {   //放在K线右侧
                        drawDashedLine(canvas,
                                templeKLine2GraphX, peakYValue,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH - slashSideLength / 2, peakYValue - slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH - slashSideLength / 2, peakYValue + slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);

                        drawTextString(canvas, topPriceText,    //价格字串紧靠虚线 分界
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH, peakYValue + 3,
                                -1, 0, color,
                                SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }

                } else {     //显示的K线距离最顶部有足够位置能显示peak文字
                    drawTextString(canvas, topPriceText,
                            templeKLine2GraphX, highY - 1, 0, 1,    //与最高点Y值相隔一个空间
                            color, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            } else if (item.isValley && PrivateSettingManager.getInstance().isEnableKLineHighLow()) {      //VALLEY(最低点)
                String bottomPriceText = String.format("%.1f", item.klineData.getLow());  //低点数字
                Paint paint = new Paint();
                paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                Rect textBoundary = new Rect();
                paint.getTextBounds(bottomPriceText, 0, bottomPriceText.length(), textBoundary);
                int bottomPriceTextWidth = textBoundary.width();       //价格字值宽度

                // Valley placement matches the right part, including the 3px upward text offset.
                if (lowY + peakValleyTextHeight >= displayArea.bottom) {     //K线接近最低部
                    //VALLEY点的Y值： lowY-peakValleyTextHeight/2
                    float valleyYValue = lowY - (peakValleyTextHeight / 2);
                    /*画在K线低点处的虚线和斜线*/
                    if ((templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH - bottomPriceTextWidth) > displayArea.left) {  //放在K线的左侧
                        drawDashedLine(canvas,
                                templeKLine2GraphX, valleyYValue,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH + slashSideLength / 2, valleyYValue - slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH + slashSideLength / 2, valleyYValue + slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);

                        drawTextString(canvas, bottomPriceText,    //价格字串紧靠虚线 分界
                                templeKLine2GraphX - PEAK_VALLEY_SLASHLINE_LENGTH - bottomPriceTextWidth, valleyYValue - 3,
                                -1, 0, color,
                                SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    } else {   //放在K线右侧
                        drawDashedLine(canvas,
                                templeKLine2GraphX, valleyYValue,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH - slashSideLength / 2, valleyYValue - slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);
                        drawLine(canvas,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue,
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH - slashSideLength / 2, valleyYValue + slashSideLength / 2,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), color);

                        drawTextString(canvas, bottomPriceText,    //价格字串紧靠虚线 分界
                                templeKLine2GraphX + PEAK_VALLEY_SLASHLINE_LENGTH, valleyYValue - 3,
                                -1, 0, color,
                                SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                } else {     //显示的K线底距离最底部有足够位置能正常显示peak.valley文字
                    drawTextString(canvas, bottomPriceText,
                            templeKLine2GraphX, lowY + 1, 0, -1,    //与最低点Y值相隔一个空间
                            color, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }
            // Move one slot left for the next higher index.
            x -= currentKLineWidth;
        }

        // Four floats per visible bar, reused by all five EMA blocks. Each block overwrites the
        // front and passes only 4 * maCount floats, so values left over from a longer earlier line
        // are never drawn.
        float[] buffer = new float[4 * totalCount];
        // draw ma5
        {
            // Each block walks from currentRightPos leftward and adds one segment per bar, from
            // the previous bar's point to this bar's point, at bar centers starting at
            // lastHightPriceX.
            int maCount = 0;
            float maX = lastHightPriceX;
            for (int i = currentRightPos; i < currentRightPos + totalCount; i++) {
                if (i >= kLineDataList.size()) {
                    break;
                }
                QuoteKLineView.KLineInnerDataStruct item = kLineDataList.get(i);
                // The line stops at the first bar, counting from the right, whose value is
                // negative, so bars beyond it are not connected.
                if (item.emaData.emas[0] < 0) {      //负值表示该位置没有EMA数据
                    break;
                }
                float maY = graphBottomY - (item.emaData.emas[0] - minValue) * density;
                // The first entry is a zero-length segment at the rightmost point, so the next
                // segment can read its end as a start point.
                if (i == currentRightPos) {
                    buffer[4 * maCount + 0] = maX;
                    buffer[4 * maCount + 1] = maY;
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                } else {
                    // Each later segment starts where the previous one ended. Example: points P0,
                    // P1 and P2 give segments P0-P0, P0-P1 and P1-P2, one connected polyline.
                    buffer[4 * maCount + 0] = buffer[4 * (maCount - 1) + 2];
                    buffer[4 * maCount + 1] = buffer[4 * (maCount - 1) + 3];
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                }
                // Stepping left one slot per index matches the candle layout, where each higher
                // index sits one slot further left.
                maX -= currentKLineWidth;
                maCount++;
            }
            // maCount segments of four floats each are drawn with the EMA5 color.
            drawLines(canvas, buffer, 4 * maCount,
                    SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ema5Color);
        }
        // draw ma10
        {
            int maCount = 0;
            float maX = lastHightPriceX;
            // Same polyline construction as EMA5, with the list-end check folded into the loop
            // condition. This block and the three after it differ only in the emas index and
            // color.
            for (int i = currentRightPos; i < currentRightPos + totalCount && i < kLineDataList.size(); i++) {
                QuoteKLineView.KLineInnerDataStruct item = kLineDataList.get(i);
                if (item.emaData.emas[1] < 0) {      //负值表示该位置没有EMA数据
                    break;
                }
                float maY = graphBottomY - (item.emaData.emas[1] - minValue) * density;
                if (i == currentRightPos) {
                    buffer[4 * maCount + 0] = maX;
                    buffer[4 * maCount + 1] = maY;
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                } else {
                    buffer[4 * maCount + 0] = buffer[4 * (maCount - 1) + 2];
                    buffer[4 * maCount + 1] = buffer[4 * (maCount - 1) + 3];
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                }
                maX -= currentKLineWidth;
                maCount++;
            }
            drawLines(canvas, buffer, 4 * maCount,
                    SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ema10Color);
        }
        // draw ma20
        {
            int maCount = 0;
            float maX = lastHightPriceX;
            for (int i = currentRightPos; i < currentRightPos + totalCount && i < kLineDataList.size(); i++) {
                QuoteKLineView.KLineInnerDataStruct item = kLineDataList.get(i);
                if (item.emaData.emas[2] < 0) {      //负值表示该位置没有EMA数据
                    break;
                }
                float maY = graphBottomY - (item.emaData.emas[2] - minValue) * density;
                if (i == currentRightPos) {
                    buffer[4 * maCount + 0] = maX;
                    buffer[4 * maCount + 1] = maY;
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                } else {
                    buffer[4 * maCount + 0] = buffer[4 * (maCount - 1) + 2];
                    buffer[4 * maCount + 1] = buffer[4 * (maCount - 1) + 3];
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                }
                maX -= currentKLineWidth;
                maCount++;
            }
            drawLines(canvas, buffer, 4 * maCount,

                    SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ema20Color);
        }
        // draw ma40
        {
            int maCount = 0;
            float maX = lastHightPriceX;
            for (int i = currentRightPos; i < currentRightPos + totalCount && i < kLineDataList.size(); i++) {
                QuoteKLineView.KLineInnerDataStruct item = kLineDataList.get(i);
                if (item.emaData.emas[3] < 0) {      //负值表示该位置没有EMA数据
                    break;
                }
                float maY = graphBottomY - (item.emaData.emas[3] - minValue) * density;
                if (i == currentRightPos) {
                    buffer[4 * maCount + 0] = maX;
                    buffer[4 * maCount + 1] = maY;
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                } else {
                    buffer[4 * maCount + 0] = buffer[4 * (maCount - 1) + 2];
                    buffer[4 * maCount + 1] = buffer[4 * (maCount - 1) + 3];
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                }
                maX -= currentKLineWidth;
                maCount++;
            }
            drawLines(canvas, buffer, 4 * maCount,

                    SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ema40Color);
        }
        // draw ma60
        {
            int maCount = 0;
            float maX = lastHightPriceX;
            for (int i = currentRightPos; i < currentRightPos + totalCount && i < kLineDataList.size(); i++) {
                QuoteKLineView.KLineInnerDataStruct item = kLineDataList.get(i);
                if (item.emaData.emas[4] < 0) {      //负值表示该位置没有EMA数据
                    break;
                }
                float maY = graphBottomY - (item.emaData.emas[4] - minValue) * density;
                if (i == currentRightPos) {
                    buffer[4 * maCount + 0] = maX;
                    buffer[4 * maCount + 1] = maY;
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                } else {
                    buffer[4 * maCount + 0] = buffer[4 * (maCount - 1) + 2];
                    buffer[4 * maCount + 1] = buffer[4 * (maCount - 1) + 3];
                    buffer[4 * maCount + 2] = maX;
                    buffer[4 * maCount + 3] = maY;
                }
                maX -= currentKLineWidth;
                maCount++;
            }
            drawLines(canvas, buffer, 4 * maCount,

                    SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ema60Color);
        }
        // The horizontal crosshair is drawn last so it lies over candles and EMA lines, using the
        // wick width and the selection color.
        if (needDisplayYLine && currentYLinePosition >= 0) {
            drawLine(canvas,
                    displayArea.left, currentYLinePosition,
                    displayArea.right, currentYLinePosition,
                    kline2GraphWidth,
                    selectedBarLineColor);
        }
    }

    /**
     * Picks the gap between bars from the slot width, testing thresholds from largest to smallest:
     * above 5dp gives a 1dp gap, above 3dp a 0.5dp gap, above 3 raw pixels 1.5px, and anything
     * else 1px. Example: a 4dp slot gets a 0.5dp gap and a body about 3.5dp wide.
     */
    private float getKLineGap(float KLineWidth) {
        if (KLineWidth > SizeUtils.dp2px(5)) return SizeUtils.dp2px(1);
        if (KLineWidth > SizeUtils.dp2px(3)) return SizeUtils.dp2px(0.5f);
        if (KLineWidth > 3) return 1.5f;
        return 1f;
    }
}
