/*
 * Renders one frame of the MA panel from the bar list and window indices held by DrawerBase.
 * display draws the frame first and fixes graphTopY and graphBottomY. drawKLine then scales prices
 * between those two rows. It stores that scale in currentDensity and currentMinValue, which
 * getCurrentYLinePositionValueString reads back, so that method only gives a matching price after
 * a display call. drawMaInfo reads the same window indices to pick the bar shown in the header.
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
 * Draws the MA sub-chart, as EMADrawer does for EMA: candlesticks for the visible window, the
 * MA5/10/20/40/60 polylines from KLineInnerDataStruct.maData (QuoteKLineView.calculateMA), up to two
 * price grid lines, peak/valley price tags and the two-row MA value header.
 */
public class MADrawer extends DrawerBase {

    private static final String[] MA_NAMES = {"MA5", "MA10", "MA20", "MA40", "MA60"};
    /**
     * Width in dp of the MA polylines, converted with dp2px where they are drawn.
     */
    private final float GRAPH_K_LINE_WIDTH = 0.6f;
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;
    /**
     * Converted to pixels once, when the drawer is built; drawPriceTag uses it both as the leader
     * length and to test whether the text still fits on the left.
     */
    private final float PEAK_VALLEY_SLASHLINE_LENGTH = SizeUtils.dp2px(15);                 //PEAK.VALLEY斜着的短线长度
    /**
     * drawKLine scales this by 1.4 into slashSideLength, the length of each arrow stroke that
     * drawPriceTag draws.
     */
    private final float PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH = SizeUtils.dp2px(4);        //PEAK.VALLEY最高低点三角箭头半边长
    private static final float PEAK_VALLEY_SLASHLINE_WIDTH = 1f;                 /*PEAK.VALLEY过最高低点虚线宽度*/
    /**
     * The font sizes below are in dp and go through dp2px at each use.
     */
    private static final int FONT_SIZE_Y_LABEL = 14;                                         /*Y值字号*/
    private static final int FONT_SIZE_TOP_MADATA_DESC = 14;                                 /*Top的MA_FONT_SIZE*/
    private static final int FONT_SIZE_PEAK_VALLEY_DESC = 12;                              /*PEAK.VALLEY顶和底的文字字号*/

    private int graphAxisColor;                                     //线和虚线颜色
    private int graphAxisLabelColor;                                //坐标
    private int kLinePlusColor;
    private int kLineMinusColor;
    private int kLineBalanceColor;
    /**
     * Indexed like MA_NAMES and maValues, so index j picks the same average everywhere; only
     * initAllColor fills it.
     */
    private int[] maColors = new int[5];            //MA5,MA10,MA20,MA40,MA60
    private int selectedBarLineColor;               //十字线 选中指定的位置的线颜色
    private int peakValleyTextHeight = 0;           //PEAK.VALLEY顶和底的文字高度
    /**
     * Height of one header row plus 4 dp of spacing; display reserves two of these above
     * graphTopY, and drawMaInfo steps each row's baseline by it.
     */
    private int maDataTextHeight = 0;

    /**
     * Pixels per price unit from the last drawKLine that had bars; it keeps its earlier value when
     * the list is empty.
     */
    private float currentDensity;
    /**
     * Price that sits at graphBottomY in the last drawKLine, after any widening of a flat range.
     */
    private float currentMinValue;

    private float graphTopY;    //线图头
    private float graphBottomY;   //线图尾

    public MADrawer(Context context, Rect displayArea,
                    float x1Proportion, float x2Proportion, float x3Proportion, float x4Proportion) {
        super(context, displayArea, x1Proportion, x2Proportion, x3Proportion, x4Proportion);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect textBound = new Rect();
        paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_TOP_MADATA_DESC));
        // Measures a sample with letters, digits and a dot, so the height suits any header value;
        // 10 is the sample's length.
        paint.getTextBounds("MA123456.9", 0, 10, textBound);
        maDataTextHeight = textBound.height() + SizeUtils.dp2px(4);
        paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
        paint.getTextBounds("MA123456.9", 0, 10, textBound);
        // Unlike the header height, no spacing is added here.
        peakValleyTextHeight = textBound.height();
    }

    /**
     * Order matches MA_NAMES and maColors.
     */
    private static float[] maValues(QuoteKLineView.MaDataStruct maData) {
        return new float[]{maData.ma5, maData.ma10, maData.ma20, maData.ma40, maData.ma60};
    }

    @Override
    public String getCurrentYLinePositionValueString() {
        if (needDisplayYLine) {
            // Inverts drawKLine's mapping y = bottom - (price - min) * density; for example,
            // bottom 400, line at 300, density 2 and min 100 give 100 + 100 / 2 = 150.0.
            return String.format("%.1f", currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity);
        }
        // null when no crosshair row is shown.
        return null;
    }

    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        // Any other style leaves the axis, MA and selection colours unchanged; the candle colours
        // below are set for every style.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_black);
            maColors[0] = context.getResources().getColor(R.color.quote_detail_kline_ma5_light);
            maColors[1] = context.getResources().getColor(R.color.quote_detail_kline_ma10_light);
            maColors[2] = context.getResources().getColor(R.color.quote_detail_kline_ma20_light);
            maColors[3] = context.getResources().getColor(R.color.quote_detail_kline_ma40_light);
            maColors[4] = context.getResources().getColor(R.color.quote_detail_kline_ma60_light);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_white);
            maColors[0] = context.getResources().getColor(R.color.quote_detail_kline_ma5_dark);
            maColors[1] = context.getResources().getColor(R.color.quote_detail_kline_ma10_dark);
            maColors[2] = context.getResources().getColor(R.color.quote_detail_kline_ma20_dark);
            maColors[3] = context.getResources().getColor(R.color.quote_detail_kline_ma40_dark);
            maColors[4] = context.getResources().getColor(R.color.quote_detail_kline_ma60_dark);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
        }
        kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
        kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
        kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);
    }

    @Override
    public void display(Canvas canvas) {
        graphBottomY = displayArea.bottom;
        drawLine(canvas, displayArea.left, graphBottomY, displayArea.right, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        // 线的最上面，要为MA预留出两行的位置
        graphTopY = displayArea.top + maDataTextHeight * 2 + SizeUtils.dp2px(1F);
        drawLine(canvas, displayArea.left, graphTopY, displayArea.right, graphTopY, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);

        // Dotted vertical separators at DrawerBase's four x positions span only the graph, not the
        // header strip.
        for (float x : new float[]{x1Proportion, x2Proportion, x3Proportion, x4Proportion}) {
            drawDottedLine(canvas, x, graphTopY, x, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        }

        // drawKLine must run after both borders, because it scales prices between the graphTopY
        // and graphBottomY fixed for this frame.
        drawKLine(canvas);
        drawMaInfo(canvas);    //画MA数据
    }

    /*画MA数据: MA5/10/20 on the first row, MA40/60 on the second, for the selected or the newest shown bar*/
    private void drawMaInfo(Canvas canvas) {
        // No bar at currentRightPos means nothing is visible, so the header stays empty; this also
        // covers an empty list.
        if (currentRightPos >= kLineDataList.size()) {
            return;
        }
        // A selected bar (index 0 or more) takes priority over the newest shown bar.
        QuoteKLineView.KLineInnerDataStruct displayBar = kLineDataList.get(currentSelectedIndex >= 0 ? currentSelectedIndex : currentRightPos);
        float[] values = maValues(displayBar.maData);
        // Every shown value moves x on by this same measured width, so the labels line up in fixed
        // columns.
        Rect maxMaTextBound = getTextBoundary("MA10:ABCDEFG.00", SizeUtils.dp2px(FONT_SIZE_TOP_MADATA_DESC));   //涵盖MA的最宽边界值
        // Starts at 5 on the canvas, not at displayArea.left.
        float x = 5;
        for (int j = 0; j < values.length; j++) {
            if (j == 3) {
                x = 5;  //第二行从头开始
            }
            // Values of 0 or less are skipped and take no column, so later labels shift left; with
            // MA5 missing, MA10 takes the first column.
            if (values[j] > 0) {
                drawTextString(canvas, String.format("%s:%.2f", MA_NAMES[j], values[j]),
                        x, displayArea.top + maDataTextHeight * (j < 3 ? 1 : 2),
                        -1, 1, maColors[j], SizeUtils.dp2px(FONT_SIZE_TOP_MADATA_DESC));
                x += maxMaTextBound.width();
            }
        }
    }

    private void drawKLine(Canvas canvas) {       //画K线
        // Nothing to scale or draw; currentDensity and currentMinValue keep their previous values.
        if (kLineDataList.size() == 0) {
            return;
        }
        // The right part holds bars currentRightPos.. to the right of x4Proportion, the left part the
        // older ones after them, both clipped to the list end.
        int rightCount = Math.max(0, Math.min(rightMaxCount, kLineDataList.size() - currentRightPos));
        int leftCount = Math.max(0, Math.min(leftMaxCount, kLineDataList.size() - currentRightPos - rightCount));
        int totalCount = leftCount + rightCount;

        //找出最大值，最小值; MA values of 0 or less mean the bar has no MA yet
        float maxValue = -10000000;
        float minValue = 10000000;
        for (int i = currentRightPos; i < currentRightPos + totalCount; i++) {
            InstrumentMinuteKLineModel barModel = kLineDataList.get(i).klineData;
            maxValue = Math.max(maxValue, barModel.getHigh());
            minValue = Math.min(minValue, barModel.getLow());
            for (float ma : maValues(kLineDataList.get(i).maData)) {
                if (ma > 0) {
                    maxValue = Math.max(maxValue, ma);
                    minValue = Math.min(minValue, ma);
                }
            }
        }
        // A flat window (all values 50, say) would give a range of 0 and an infinite density;
        // widening it to 49..51 keeps the scale finite.
        if (maxValue == minValue) {
            minValue -= 1;
            maxValue += 1;
        }
        // Example: a graph 200 px high with prices 100..140 gives 5 px per price unit, so price
        // 120 lands 100 px above graphBottomY.
        float density = (graphBottomY - graphTopY) / (maxValue - minValue);    //价钱跟view的像素密度
        currentDensity = density;
        currentMinValue = minValue;

        // The grid is drawn before the candles, so the candles paint over it.
        drawPriceGrid(canvas, minValue, maxValue, density);

        // The slot width currentKLineWidth is split into a body and a gap; the wick is a fifth of
        // the body but at least 1 px, so a 10 px body gives a 2 px wick.
        float kLineGap = getKLineGap(currentKLineWidth);
        float kLineWidth = currentKLineWidth - kLineGap;
        float kline2GraphWidth = Math.max(1, kLineWidth / 5);
        float slashSideLength = 1.4f * PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH;  //最高低点Top和Bottom处三角箭头斜边边长
        // Read once per frame, not once per bar.
        boolean showHighLow = PrivateSettingManager.getInstance().isEnableKLineHighLow();
        // Bar currentRightPos is the rightmost; each older bar sits one slot further left.
        float newestX = x4Proportion + (rightCount - 1) * currentKLineWidth;
        for (int i = currentRightPos; i < currentRightPos + totalCount; i++) {
            QuoteKLineView.KLineInnerDataStruct item = kLineDataList.get(i);
            InstrumentMinuteKLineModel bar = item.klineData;
            float x = newestX - (i - currentRightPos) * currentKLineWidth;
            float centerX = x + currentKLineWidth / 2;
            float highY = graphBottomY - (bar.getHigh() - minValue) * density;
            float lowY = graphBottomY - (bar.getLow() - minValue) * density;
            float openY = graphBottomY - (bar.getOpen() - minValue) * density;
            float closeY = graphBottomY - (bar.getClose() - minValue) * density;

            // The selection line is drawn before the candle, so the candle stays on top of it.
            if (i == currentSelectedIndex) {
                drawLine(canvas, centerX, graphTopY, centerX, graphBottomY, kline2GraphWidth, selectedBarLineColor);
            }
            int color;
            // An open and close within 0.001 count as equal, and the bar is drawn as a flat grey 1
            // dp stroke at the open.
            if (Math.abs(bar.getOpen() - bar.getClose()) < 0.001) {
                color = kLineBalanceColor;
                drawLine(canvas, x + kLineGap / 2, openY, x + kLineGap / 2 + kLineWidth, openY, SizeUtils.dp2px(1f), color);
            } else {
                // A close above the open takes the plus colour, anything else the minus colour.
                color = bar.getOpen() < bar.getClose() ? kLinePlusColor : kLineMinusColor;
                drawFilledRect(canvas, x + kLineGap / 2, Math.min(openY, closeY), x + kLineGap / 2 + kLineWidth, Math.max(openY, closeY), color);
            }
            // The wick is drawn after the body, in the body's colour.
            drawLine(canvas, centerX, highY, centerX, lowY, kline2GraphWidth, color);

            /*画PEAK VALLEY的标签: beside the bar with a leader when the text would leave the graph*/
            if (item.isPeak && showHighLow) {
                String text = String.format("%.1f", bar.getHigh());  //顶点数字
                // Text above the high would reach the header strip, so the tag turns sideways,
                // with its leader half a text height below the high.
                if (highY - peakValleyTextHeight <= graphTopY) {
                    drawPriceTag(canvas, text, centerX, highY + peakValleyTextHeight / 2, 0, slashSideLength, color);
                } else {
                    drawTextString(canvas, text, centerX, highY - 1, 0, 1, color, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            } else if (item.isValley && showHighLow) {
                String text = String.format("%.1f", bar.getLow());  //低点数字
                // Text below the low would cross the bottom border, so the leader goes half a text
                // height above the low and the text moves 3 further up.
                if (lowY + peakValleyTextHeight >= displayArea.bottom) {
                    drawPriceTag(canvas, text, centerX, lowY - peakValleyTextHeight / 2, -3, slashSideLength, color);
                } else {
                    drawTextString(canvas, text, centerX, lowY + 1, 0, -1, color, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }
        }

        // Each MA line chains the bars from the newest shown one and stops where its values run out
        // (-1: fewer older bars than the period).
        float[] buffer = new float[4 * totalCount];
        for (int j = 0; j < maColors.length; j++) {
            int maCount = 0;
            for (int i = currentRightPos; i < currentRightPos + totalCount; i++) {
                float ma = maValues(kLineDataList.get(i).maData)[j];
                // Break, not continue, so a line never bridges bars that have no value.
                if (ma < 0) {
                    break;
                }
                float maX = newestX - (i - currentRightPos) * currentKLineWidth + currentKLineWidth / 2;
                float maY = graphBottomY - (ma - minValue) * density;
                // Each segment starts where the previous one ended (the -2 and -1 slots) and ends
                // at this bar; the first is a zero-length segment, so points A, B and C give A-A,
                // A-B and B-C.
                buffer[4 * maCount] = maCount == 0 ? maX : buffer[4 * maCount - 2];
                buffer[4 * maCount + 1] = maCount == 0 ? maY : buffer[4 * maCount - 1];
                buffer[4 * maCount + 2] = maX;
                buffer[4 * maCount + 3] = maY;
                maCount++;
            }
            drawLines(canvas, buffer, 4 * maCount, SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), maColors[j]);
        }
        // The crosshair row is drawn last, so it lies over the candles and the lines.
        if (needDisplayYLine && currentYLinePosition >= 0) {
            drawLine(canvas, displayArea.left, currentYLinePosition, displayArea.right, currentYLinePosition,
                    kline2GraphWidth, selectedBarLineColor);
        }
    }

    /**
     * 价钱Y值线，最多画两根: at multiples of range/2.5 rounded up to 100s or 10s, or one line in the
     * middle of a narrow range, as EMADrawer places them.
     */
    private void drawPriceGrid(Canvas canvas, float minValue, float maxValue, float density) {
        int yValue1 = 0;
        int yValue2 = 0;
        // Range divided by 2.5 and rounded; a range of 250 gives 100, which stays 100 on the 100s
        // unit, and a range of 60 gives 24, rounded up to 30.
        int step = (int) ((maxValue - minValue) / 2.5 + 0.5);
        if (step >= 10 && step <= 999) {
            int unit = step >= 100 ? 100 : 10;
            step = (step + unit - 1) / unit * unit;
            // Scans whole numbers from the rounded minimum for the first multiple of step, and the
            // second line is one step higher; min 1234.6, max 1470 and step 100 give 1300 and
            // 1400.
            for (int i = (int) (minValue + 0.5f); i < maxValue; i++) {
                if (i % step == 0) {
                    yValue1 = i;
                    yValue2 = i + step;
                    break;
                }
            }
        } else if (step < 10 && step > 1) {
            yValue1 = (int) ((maxValue + minValue) / 2);
        }
        for (int yValue : new int[]{yValue1, yValue2}) {
            // 0 means unset, and values outside the open range are skipped, for example a second
            // line past the maximum.
            if (yValue > 0 && yValue > minValue && yValue < maxValue) {
                float y = graphBottomY - (yValue - minValue) * density;
                drawDottedLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
                drawTextString(canvas, Integer.toString(yValue), displayArea.left, y, -1, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
            }
        }
    }

    /**
     * Price text at the end of a dashed leader with an arrow head, left of the bar unless the text
     * would cross the left edge.
     */
    private void drawPriceTag(Canvas canvas, String text, float centerX, float y, float textDy, float slashSideLength, int color) {
        Paint paint = new Paint();
        paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
        Rect textBoundary = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBoundary);
        // direction -1 puts the leader and text left of the bar; it is 1 when the leader plus the
        // text would cross displayArea.left.
        float direction = centerX - PEAK_VALLEY_SLASHLINE_LENGTH - textBoundary.width() > displayArea.left ? -1 : 1;
        float end = centerX + direction * PEAK_VALLEY_SLASHLINE_LENGTH;
        float lineWidth = SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH);
        drawDashedLine(canvas, centerX, y, end, y, lineWidth, color);
        // Two strokes from the leader's far end back toward the bar form the arrow head, with its
        // tip on the text side.
        drawLine(canvas, end, y, end - direction * slashSideLength / 2, y - slashSideLength / 2, lineWidth, color);
        drawLine(canvas, end, y, end - direction * slashSideLength / 2, y + slashSideLength / 2, lineWidth, color);
        // Text going left ends at the leader's end; text going right starts there.
        drawTextString(canvas, text, direction < 0 ? end - textBoundary.width() : end, y + textDy,
                -1, 0, color, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
    }

    /**
     * The gap shrinks with the slot: dp thresholds first, then raw pixel values for very narrow
     * slots.
     */
    private float getKLineGap(float KLineWidth) {
        if (KLineWidth > SizeUtils.dp2px(5)) return SizeUtils.dp2px(1);
        if (KLineWidth > SizeUtils.dp2px(3)) return SizeUtils.dp2px(0.5f);
        if (KLineWidth > 3) return 1.5f;
        return 1f;
    }
}
