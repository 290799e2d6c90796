/*
 * Draws the SMA panel of the quote detail chart: a candlestick (K-line) chart of the visible bars,
 * with five simple moving average lines, up to two horizontal price grid lines, optional high/low
 * labels on peak and valley bars, and a two-row text header of SMA values. display() is the entry
 * point. It draws the frame and fixes graphTopY and graphBottomY, then drawSMAKLine scales and
 * plots the bars, and drawSMAInfo writes the header. Scrolling and selection state
 * (currentRightPos, leftMaxCount, rightMaxCount, currentKLineWidth, currentSelectedIndex, the
 * crosshair fields) is read from DrawerBase. drawSMAKLine stores the price scale it computed in
 * currentMinValue and currentDensity, and getCurrentYLinePositionValueString uses them to turn the
 * crosshair's y position back into a price. initAllColor must have set the colour fields for the
 * chosen style before drawing.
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
 * Bars are laid out around the x4Proportion coordinate: the bars from currentRightPos up to
 * rightMaxCount are drawn to its right, and the bars after them are drawn to its left, so a higher
 * list index always sits further left on screen.
 */
public class SMADrawer extends DrawerBase {

    /**
     * Stroke width in dp for the five moving average polylines, not for the candles.
     */
    private final float GRAPH_K_LINE_WIDTH = 0.6f;
    /**
     * Frame line widths in dp; each use converts them with SizeUtils.dp2px at draw time.
     */
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    /**
     * These two lengths are converted to pixels once, when the drawer is constructed. They size
     * the leader line and arrowhead used when a peak or valley label has to be moved sideways.
     */
    private final float PEAK_VALLEY_SLASHLINE_LENGTH = SizeUtils.dp2px(15.0F);
    private final float PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH = SizeUtils.dp2px(4.0F);
    private static final float PEAK_VALLEY_SLASHLINE_WIDTH = 1.0F;

    /**
     * Font sizes in dp for the SMA header text, the peak/valley labels and the grid-line price
     * labels.
     */
    private static final int FONT_SIZE_TOP_SMA_DESC = 14;

    private static final int FONT_SIZE_PEAK_VALLEY_DESC = 12;
    private static final int FONT_SIZE_Y_LABEL = 14;

    /**
     * Pixels per price unit from the last drawSMAKLine pass. It stays 0 until the first non-empty
     * pass.
     */
    private float currentDensity;
    /**
     * Price shown at graphBottomY in the last drawSMAKLine pass; used with currentDensity to
     * invert the y mapping.
     */
    private float currentMinValue;

    /**
     * Height of one SMA header row: the measured header text height plus 4 dp. The header has two
     * rows, so the plot area starts below twice this value.
     */
    private int maDataTextHeight = 0;
    /**
     * Height of a peak/valley label. It decides when a label would cross the plot edge and by how
     * much a moved label is shifted vertically.
     */
    private int peakValleyTextHeight = 0;

    /**
     * Pixel bounds of the plot area, set by display() before drawSMAKLine runs. Every price-to-y
     * conversion maps minValue to graphBottomY and goes upward by density per unit.
     */
    private float graphTopY;
    private float graphBottomY;

    private int graphAxisColor;
    private int graphAxisLabelColor;

    /**
     * Candle colours: plus when close is above open, minus when close is below, balance when open
     * and close are within 0.001. Both display styles load the same three resources.
     */
    private int kLinePlusColor;
    private int kLineMinusColor;
    private int kLineBalanceColor;

    private int ma5Color;
    private int ma10Color;
    private int ma20Color;
    private int ma40Color;
    private int ma60Color;

    private int selectedBarLineColor;

    /**
     * The text heights are measured here, once, so the header layout does not change while the
     * values change.
     */
    public SMADrawer(Context context, Rect displayArea,
                     float x1Proportion, float x2Proportion, float x3Proportion, float x4Proportion){
        super(context, displayArea, x1Proportion, x2Proportion, x3Proportion, x4Proportion);

        calculateAxisFontHeight();
    }

    /**
     * Measures one fixed sample string at the header font size and again at the peak/valley font
     * size. Because the sample is the same, the heights depend only on the font size and not on
     * the prices shown.
     */
    private void calculateAxisFontHeight()
    {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_TOP_SMA_DESC));
        Rect textBound = new Rect();
        String text = "SMA123456.9";
        textPaint.getTextBounds(text, 0, text.length(), textBound);

        // The 4 dp added here is the spacing between header rows. The top frame line at display()
        // sits two of these rows plus 1 dp below displayArea.top.
        maDataTextHeight = textBound.height() + SizeUtils.dp2px(4);

        textPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
        Rect textBound2 = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBound2);
        // No padding is added here. The label code uses this value whole to test for overflow and
        // halved, with integer division, to offset a moved label's leader line.
        peakValleyTextHeight = textBound2.height();
    }

    /**
     * Converts the crosshair's y position back into a price by reversing the mapping used in
     * drawSMAKLine. For example, with currentMinValue 3400, currentDensity 2 px per unit,
     * displayArea.bottom 600 and currentYLinePosition 400: 3400 + 200 / 2 = 3500, returned as
     * "3500.0". The result reflects the most recent draw pass, and it is null whenever
     * needDisplayYLine is false. String.format uses the default locale, so the decimal separator
     * follows the device locale.
     */
    @Override
    public String getCurrentYLinePositionValueString() {
        if(needDisplayYLine)
        {
            float val = currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity;
            String valStr = String.format("%.1f", val);
            return valStr;
        }
        return null;
    }



    /**
     * Loads every drawing colour for the light or dark style. A style that is neither leaves all
     * colour fields as they were, which before any earlier call is 0.
     */
    @Override
    protected void initAllColor(DisplayStyle style) {
        if(style == DisplayStyle.DisplayStyle_Light)
        {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_black);

            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);

            ma5Color = context.getResources().getColor(R.color.quote_detail_kline_ma5_light);
            ma10Color = context.getResources().getColor(R.color.quote_detail_kline_ma10_light);
            ma20Color = context.getResources().getColor(R.color.quote_detail_kline_ma20_light);
            ma40Color = context.getResources().getColor(R.color.quote_detail_kline_ma40_light);
            ma60Color = context.getResources().getColor(R.color.quote_detail_kline_ma60_light);

            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
        }
        else if(style == DisplayStyle.DisplayStyle_Dark)
        {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_white);

            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);

            ma5Color = context.getResources().getColor(R.color.quote_detail_kline_ma5_dark);
            ma10Color = context.getResources().getColor(R.color.quote_detail_kline_ma10_dark);
            ma20Color = context.getResources().getColor(R.color.quote_detail_kline_ma20_dark);
            ma40Color = context.getResources().getColor(R.color.quote_detail_kline_ma40_dark);
            ma60Color = context.getResources().getColor(R.color.quote_detail_kline_ma60_dark);

            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
        }
    }

    /**
     * The order matters. Both frame lines must be drawn first because they set graphBottomY and
     * graphTopY, which drawSMAKLine reads for scaling. drawSMAInfo then draws the header into the
     * space left above graphTopY.
     */
    @Override
    public void display(Canvas canvas) {

        // draw horizontal solid line bottom
        float y = displayArea.bottom;
        drawLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        // graphBottomY equals displayArea.bottom. This is why getCurrentYLinePositionValueString
        // can use displayArea.bottom in its inverse mapping.
        graphBottomY = y;

        // draw horizontal solid line top
        y = displayArea.top + maDataTextHeight * 2 + SizeUtils.dp2px(1);
        // The top frame line leaves two header rows plus 1 dp above the plot area.
        drawLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        graphTopY = y;

        // draw dotted line x1,x2,x3,x4
        drawDottedLine(canvas, x1Proportion, y, x1Proportion, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        // The four x values are used directly as pixel x coordinates for vertical dotted
        // separators spanning the plot area.
        drawDottedLine(canvas, x2Proportion, y, x2Proportion, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x3Proportion, y, x3Proportion, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x4Proportion, y, x4Proportion, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        // The bars and averages are drawn after the frame so they cover the dotted separators. The
        // header comes last.
        drawSMAKLine(canvas, displayArea);

        drawSMAInfo(canvas, displayArea);
    }

    /**
     * Works out which bars are visible, fits the price scale to them and their moving averages,
     * draws grid lines, candles, peak/valley labels and the five SMA polylines, and finally draws
     * the horizontal crosshair. An empty list draws nothing and leaves the stored scale unchanged.
     */
    private void drawSMAKLine(Canvas canvas, Rect displayRect)
    {
        if(kLineDataList.size() == 0)
        {
            return;
        }

        // Right-block count: rightMaxCount, cut to the bars left after currentRightPos and never
        // below 0. Example: with 100 bars, currentRightPos 90 and rightMaxCount 20, only 10 are
        // drawn on the right.
        int drawnRightCount = rightMaxCount;
        if(currentRightPos + drawnRightCount > kLineDataList.size())
        {
            drawnRightCount = kLineDataList.size() - currentRightPos;
        }
        if(drawnRightCount <= 0)
        {
            drawnRightCount = 0;
        }

        // Left-block count: leftMaxCount, cut to what remains after the right block, and 0 if
        // nothing remains. Example: with 100 bars, currentRightPos 60, rightMaxCount 20 and
        // leftMaxCount 30, 20 remain, so 20 are drawn on the left, 40 in total.
        int drawnLeftCount = leftMaxCount;
        if(kLineDataList.size() - currentRightPos - drawnRightCount <= 0)
        {
            drawnLeftCount = 0;
        }
        else if(drawnLeftCount + drawnRightCount > kLineDataList.size() - currentRightPos)
        {
            drawnLeftCount = kLineDataList.size() - drawnRightCount - currentRightPos;
        }

        // The visible bars are list indices currentRightPos up to currentRightPos +
        // drawnTotalCount - 1. The range fit, the candles and the SMA lines all walk this same
        // range.
        int drawnTotalCount = drawnLeftCount + drawnRightCount;

        // The starting high and low values are such that the first bar's high and low replace
        // them. The range then grows to cover every visible high, low and moving average.
        float highestValue = -10000000F;
        float lowestValue = 10000000F;
        for(int i = currentRightPos; i < currentRightPos + drawnTotalCount; i++)
        {
            InstrumentMinuteKLineModel kLineData = kLineDataList.get(i).klineData;
            if(kLineData.getHigh() > highestValue)
            {
                highestValue = kLineData.getHigh();
            }
            if(kLineData.getLow() < lowestValue)
            {
                lowestValue = kLineData.getLow();
            }


            // A moving average raises the high whatever its value. It lowers the low only when it
            // is positive, matching drawSMAInfo, which hides non-positive averages. A zero average
            // therefore never drags the scale down to 0.
            QuoteKLineView.SMADataStruct smaData = kLineDataList.get(i).smaData;

            if(smaData.smaValue5 > highestValue)
            {
                highestValue = smaData.smaValue5;
            }
            if(smaData.smaValue5 < lowestValue && smaData.smaValue5 > 0)
            {
                lowestValue = smaData.smaValue5;
            }

            if(smaData.smaValue10 > highestValue)
            {
                highestValue = smaData.smaValue10;
            }
            if(smaData.smaValue10 < lowestValue && smaData.smaValue10 > 0)
            {
                lowestValue = smaData.smaValue10;
            }

            if(smaData.smaValue20 > highestValue)
            {
                highestValue = smaData.smaValue20;
            }
            if(smaData.smaValue20 < lowestValue && smaData.smaValue20 > 0)
            {
                lowestValue = smaData.smaValue20;
            }

            if(smaData.smaValue40 > highestValue)
            {
                highestValue = smaData.smaValue40;
            }
            if(smaData.smaValue40 < lowestValue && smaData.smaValue40 > 0)
            {
                lowestValue = smaData.smaValue40;
            }

            if(smaData.smaValue60 > highestValue)
            {
                highestValue = smaData.smaValue60;
            }
            if(smaData.smaValue60 < lowestValue && smaData.smaValue60 > 0)
            {
                lowestValue = smaData.smaValue60;
            }
        }

        float minValue = lowestValue;
        float maxValue = highestValue;
        // If every value is equal, the range would be zero and the density division would fail.
        // Widening by 1 on each side gives, for example, 3500 to 3499 to 3501, mapped across the
        // full plot height.
        if(maxValue == minValue)
        {
            minValue -= 1;
            maxValue += 1;
        }

        // Pixels per price unit. For example, a 300 px plot over a range of 100 gives 3. These two
        // values are stored so the crosshair price can be recovered later.
        float density = (graphBottomY - graphTopY) / (maxValue - minValue);
        currentDensity = density;
        currentMinValue = minValue;
        int valueInterval = 1;
        int topY1 = 0;
        int topY2 = 0;
        // Target grid step: the range divided by 2.5, rounded to the nearest integer. The branches
        // below turn it into at most two labelled grid prices, topY1 and topY2.
        int value = (int) ((maxValue - minValue) / 2.5 + 0.5);

        // Three-digit step: round up to a multiple of 100, then take the first multiple of that
        // step at or above the rounded minimum. Example: min 3412.3, max 3698.7 gives range 286.4,
        // value 115, interval 200, topY1 3600 and topY2 3800. Only 3600 lies inside the range, so
        // only 3600 is drawn.
        if (value >= 100 && value <= 999) {
            valueInterval = (value + 99) / 100 * 100;// 100,200,...1000与(最大-最小)/2.5最接近的数值值。
            for (int i = (int) (minValue + 0.5F); i < maxValue; i++) {
                if (i % valueInterval == 0) {
                    topY1 = i;
                    topY2 = topY1 + valueInterval;
                    break;
                }
            }
        } else if (value >= 10 && value <= 99) {
            // Two-digit step: the same search with multiples of 10. Example: min 512.4, max 560.0
            // gives range 47.6, value 19, interval 20, topY1 520 and topY2 540. Both lie inside
            // the range, so two grid lines are drawn.
            valueInterval = (value + 9) / 10 * 10;// 10,20,30 ...100与(最大-最小)/2.5最接近的数值值。

            for (int i = (int) (minValue + 0.5F); i < maxValue; i++) {
                if (i % valueInterval == 0) {
                    topY1 = i;
                    topY2 = topY1 + valueInterval;
                    break;
                }
            }
        } else if (value < 10 && value > 1) {
            // A step from 2 to 9 gives a single grid line at the midpoint, cut to an integer.
            // Example: min 100.2, max 110.0 gives value 4 and a line at 105.
            topY1 = (int) ((maxValue + minValue) / 2);
            topY2 = 0;
        } else {

            // A step of 0 or 1, or of 1000 or more, gives no grid lines.
            topY1 = 0;
            topY2 = 0;
        }


        // A grid price is drawn only if it is positive and strictly inside the fitted range, so it
        // never lands on the frame lines. Its label is placed at the left edge of the panel.
        if(topY1 > 0 && topY1 > minValue && topY1 < maxValue)
        {
            float graphY = graphBottomY - (topY1 - minValue) * density;
            drawDottedLine(canvas, displayRect.left, graphY, displayRect.right, graphY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
            drawTextString(canvas, Integer.valueOf(topY1).toString(), displayRect.left, graphY, -1, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }

        if(topY2 > 0 && topY2 > minValue && topY2 < maxValue)
        {
            float graphY = graphBottomY - (topY2 - minValue) * density;
            drawDottedLine(canvas, displayRect.left, graphY, displayRect.right, graphY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
            drawTextString(canvas, Integer.valueOf(topY2).toString(), displayRect.left, graphY, -1, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }


        // The gap between neighbouring candles grows with the bar width (see getKLineGap). The
        // body width is the slot width minus this gap.
        float pointGap = getKLineGap(currentKLineWidth);

        // Body width and wick width come from the same slot. For example, on a screen where 1 dp
        // is 3 px, a 20 px slot gets a 3 px gap, a 17 px body and a 3.4 px wick.
        float width = currentKLineWidth - pointGap;
        float x = x4Proportion;
        // Wick and selection-line thickness is one fifth of the body, but never less than 1 px, so
        // thin bars stay visible.
        float lineWidth = width / 5;

        if(lineWidth < 1)
        {
            lineWidth = 1;
        }

        float xPos1 = 0F;

        // Right block: x starts at x4Proportion and moves right one slot per bar, while the index
        // counts down. The bar at currentRightPos therefore ends up rightmost.
        for(int i = 0; i < drawnRightCount; i++)
        {
            // For example, with currentRightPos 10 and drawnRightCount 3, this visits indices 12,
            // 11 and 10 at slots 0, 1 and 2 from x4Proportion.
            int index = drawnRightCount - i - 1 + currentRightPos;
            QuoteKLineView.KLineInnerDataStruct dataStruct = kLineDataList.get(index);
            float highGraphPosY = graphBottomY - (dataStruct.klineData.getHigh() - minValue) * density;
            float lowGraphPosY = graphBottomY - (dataStruct.klineData.getLow() - minValue) * density;
            float openGraphPosY = graphBottomY - (dataStruct.klineData.getOpen() - minValue) * density;
            float closeGraphPosY = graphBottomY - (dataStruct.klineData.getClose() - minValue) * density;

            // The selection line is drawn before the candle, so the candle is painted over it.
            if(index == currentSelectedIndex && currentSelectedIndex >= 0)
            {
                // draw selected bar line
                drawLine(canvas,(x + currentKLineWidth/2), graphTopY, (x + currentKLineWidth/2), graphBottomY,
                        lineWidth, selectedBarLineColor);
            }

            int lineColor = 0;
            // Open and close within 0.001 are treated as equal and drawn as a flat 1 dp line at
            // the open, because a filled rectangle would have almost no height.
            if(Math.abs(dataStruct.klineData.getOpen() - dataStruct.klineData.getClose()) < 0.001)
            {
                float left = x + pointGap / 2;
                float right = left + width;

                drawLine(canvas, left, openGraphPosY, right, openGraphPosY, SizeUtils.dp2px(1), kLineBalanceColor);

                lineColor = kLineBalanceColor;

                drawLine(canvas,(x + currentKLineWidth/2), highGraphPosY, (x + currentKLineWidth/2), lowGraphPosY,
                        lineWidth, kLineBalanceColor);
            }
            else if(dataStruct.klineData.getOpen() < dataStruct.klineData.getClose())
            {
                float left = x + pointGap / 2;
                float right = left + width;

                // For a rising bar the close has the smaller y, so the rectangle runs from close
                // (top) to open (bottom). The falling branch swaps the two.
                drawFilledRect(canvas, left, closeGraphPosY, right, openGraphPosY, kLinePlusColor);
                lineColor = kLinePlusColor;

                drawLine(canvas,(x + currentKLineWidth/2), highGraphPosY, (x + currentKLineWidth/2), lowGraphPosY,
                        lineWidth, kLinePlusColor);
            }
            else
            {
                float left = x + pointGap / 2;
                float right = left + width;

                drawFilledRect(canvas, left, openGraphPosY, right, closeGraphPosY, kLineMinusColor);
                lineColor = kLineMinusColor;

                drawLine(canvas,(x + currentKLineWidth/2), highGraphPosY, (x + currentKLineWidth/2), lowGraphPosY,
                        lineWidth, kLineMinusColor);
            }

            // After the loop, xPos1 holds the centre of the bar at currentRightPos. Every SMA
            // polyline starts from it. If the right block is empty it stays 0.
            xPos1 = x + currentKLineWidth/2;

            // Each arrowhead stroke runs half of 1.4 times the arrow side length along each axis.
            float peakLineWidth = PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH * 1.4F;
            float peakLineHalf = peakLineWidth / 2;
            // A bar gets at most one label: the peak label, otherwise the valley label. It is
            // shown only when high/low display is enabled in the private settings, and it uses the
            // bar's candle colour.
            if(dataStruct.isPeak && PrivateSettingManager.getInstance().isEnableKLineHighLow())
            {
                String peakStr = String.format("%.1f", dataStruct.klineData.getHigh());
                Paint textPaint = new Paint();
                textPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                Rect textBound = new Rect();
                textPaint.getTextBounds(peakStr, 0, peakStr.length(), textBound);
                int textWidth = textBound.width();


                // A label sitting on the high would cross the top frame line. Instead, a
                // horizontal dashed leader is drawn half a label height below the high, with the
                // price at its far end.
                if(highGraphPosY - peakValleyTextHeight <= graphTopY)
                {

                    float left = xPos1;
                    float slashLineTop = highGraphPosY + peakValleyTextHeight / 2;

                    // The leader goes left when the leader plus the text fits inside the left
                    // edge, otherwise it goes right.
                    if(left - PEAK_VALLEY_SLASHLINE_LENGTH - textWidth > displayRect.left)
                    {
                        float slashLineLeft = xPos1 - PEAK_VALLEY_SLASHLINE_LENGTH;

                        drawDashedLine(canvas, xPos1, slashLineTop,
                                slashLineLeft, slashLineTop,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        // The two short strokes make an arrowhead at the far end of the leader,
                        // opening back toward the bar.
                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft + peakLineHalf,
                                slashLineTop - peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft + peakLineHalf,
                                slashLineTop + peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawTextString(canvas, peakStr, xPos1 - PEAK_VALLEY_SLASHLINE_LENGTH - textWidth, slashLineTop, -1, 0, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                    else
                    {
                        float slashLineLeft = xPos1 + PEAK_VALLEY_SLASHLINE_LENGTH;

                        drawDashedLine(canvas, xPos1, slashLineTop,
                                slashLineLeft, slashLineTop,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft - peakLineHalf,
                                slashLineTop - peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft - peakLineHalf,
                                slashLineTop + peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawTextString(canvas, peakStr, xPos1 + PEAK_VALLEY_SLASHLINE_LENGTH, slashLineTop, -1, 0, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                }
                else
                {
                    // With room above, the price is anchored at the bar centre one pixel above the
                    // high.
                    drawTextString(canvas, peakStr, xPos1, highGraphPosY - 1, 0,
                            1, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }
            else if(dataStruct.isValley && PrivateSettingManager.getInstance().isEnableKLineHighLow())
            {
                // The valley mirrors the peak. It checks overflow against the bottom edge, and a
                // moved label's leader sits half a label height above the low.
                String valleyStr = String.format("%.1f", dataStruct.klineData.getLow());
                Paint textPaint = new Paint();
                textPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                Rect textBound = new Rect();
                textPaint.getTextBounds(valleyStr, 0, valleyStr.length(), textBound);
                int textWidth = textBound.width();

                if(lowGraphPosY + peakValleyTextHeight  >= displayRect.bottom)
                {

                    float left = xPos1;
                    float slashLineTop = lowGraphPosY - peakValleyTextHeight / 2;

                    if(left - PEAK_VALLEY_SLASHLINE_LENGTH - textWidth > displayRect.left)
                    {

                        // draw left line
                        float slashLineLeft = xPos1 - PEAK_VALLEY_SLASHLINE_LENGTH;

                        drawDashedLine(canvas, xPos1, slashLineTop,
                                slashLineLeft, slashLineTop ,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor );

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft + peakLineHalf,
                                slashLineTop - peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft + peakLineHalf,
                                slashLineTop + peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawTextString(canvas, valleyStr, xPos1 - PEAK_VALLEY_SLASHLINE_LENGTH - textWidth, slashLineTop - 3, -1, 0, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                    else
                    {
                        float slashLineLeft = xPos1 + PEAK_VALLEY_SLASHLINE_LENGTH;

                        drawDashedLine(canvas, xPos1, slashLineTop,
                                slashLineLeft, slashLineTop,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft - peakLineHalf,
                                slashLineTop - peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft - peakLineHalf,
                                slashLineTop + peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawTextString(canvas, valleyStr, xPos1 + PEAK_VALLEY_SLASHLINE_LENGTH, slashLineTop - 3, -1, 0, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                }
                else
                {
                    drawTextString(canvas, valleyStr, xPos1, lowGraphPosY + 1, 0,
                            -1, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }
            x = x + currentKLineWidth;
        }

        // Left block: starts one slot left of x4Proportion and moves left one slot per bar, while
        // the index counts up from the end of the right block. The screen order is therefore the
        // same as in the right block.
        float x2 = x4Proportion;
        x2 = x2 - currentKLineWidth;
        // The list-size test is a second bound on the visible range computed above.
        for(int i = drawnRightCount + currentRightPos; i < currentRightPos + drawnTotalCount && i < kLineDataList.size(); i++)
        {
            int lineColor = 0;

            // As in the right block, the selection line goes underneath the candle.
            if(i == currentSelectedIndex && currentSelectedIndex >= 0)
            {
                // draw selected bar line
                drawLine(canvas,(x2 + currentKLineWidth/2), graphTopY, (x2 + currentKLineWidth/2), graphBottomY,
                        lineWidth, selectedBarLineColor);
            }


            QuoteKLineView.KLineInnerDataStruct dataStruct = kLineDataList.get(i);
            float highGraphPosY = graphBottomY - (dataStruct.klineData.getHigh() - minValue) * density;
            float lowGraphPosY = graphBottomY - (dataStruct.klineData.getLow() - minValue) * density;
            float openGraphPosY = graphBottomY - (dataStruct.klineData.getOpen() - minValue) * density;
            float closeGraphPosY = graphBottomY - (dataStruct.klineData.getClose() - minValue) * density;

            if(Math.abs(dataStruct.klineData.getOpen() - dataStruct.klineData.getClose()) < 0.001)
            {
                float left = x2 + pointGap / 2;
                float right = left + width;

                drawLine(canvas, left, openGraphPosY, right, openGraphPosY, SizeUtils.dp2px(1), kLineBalanceColor);

                lineColor = kLineBalanceColor;

                // draw line
                drawLine(canvas,(x2 + currentKLineWidth/2), highGraphPosY, (x2 + currentKLineWidth/2), lowGraphPosY,
                        lineWidth, kLineBalanceColor);

            }
            else if(dataStruct.klineData.getOpen() < dataStruct.klineData.getClose())
            {
                float left = x2 + pointGap / 2;
                float right = left + width;

                drawFilledRect(canvas, left, closeGraphPosY, right, openGraphPosY, kLinePlusColor);
                lineColor = kLinePlusColor;

                // draw line
                drawLine(canvas,(x2 + currentKLineWidth/2), highGraphPosY, (x2 + currentKLineWidth/2), lowGraphPosY,
                        lineWidth, kLinePlusColor);
            }
            else
            {
                float left = x2 + pointGap / 2;
                float right = left + width;

                drawFilledRect(canvas, left, openGraphPosY, right, closeGraphPosY, kLineMinusColor);
                lineColor = kLineMinusColor;
                // draw line
                drawLine(canvas,(x2 + currentKLineWidth/2), highGraphPosY, (x2 + currentKLineWidth/2), lowGraphPosY,
                        lineWidth, kLineMinusColor);
            }

            float peakLineWidth = PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH * 1.4F;
            float peakLineHalf = peakLineWidth / 2;

            float xPos = x2 + currentKLineWidth / 2;
            if(dataStruct.isPeak && PrivateSettingManager.getInstance().isEnableKLineHighLow())
            {
                String peakStr = String.format("%.1f", dataStruct.klineData.getHigh());
                Paint textPaint = new Paint();
                textPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                Rect textBound = new Rect();
                textPaint.getTextBounds(peakStr, 0, peakStr.length(), textBound);
                int textWidth = textBound.width();


                if(highGraphPosY - peakValleyTextHeight <= graphTopY)
                {

                    float left = xPos;
                    float slashLineTop = highGraphPosY + peakValleyTextHeight / 2;

                    if(left - PEAK_VALLEY_SLASHLINE_LENGTH - textWidth > displayRect.left)
                    {
                        float slashLineLeft = xPos - PEAK_VALLEY_SLASHLINE_LENGTH;

                        drawDashedLine(canvas, xPos, slashLineTop,
                                slashLineLeft, slashLineTop,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft + peakLineHalf,
                                slashLineTop - peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft + peakLineHalf,
                                slashLineTop + peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawTextString(canvas, peakStr, xPos - PEAK_VALLEY_SLASHLINE_LENGTH - textWidth, slashLineTop + 3, -1, 0, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                    else
                    {
                        float slashLineLeft = xPos + PEAK_VALLEY_SLASHLINE_LENGTH;

                        drawDashedLine(canvas, xPos, slashLineTop,
                                slashLineLeft, slashLineTop,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft - peakLineHalf,
                                slashLineTop - peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft - peakLineHalf,
                                slashLineTop + peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawTextString(canvas, peakStr, xPos + PEAK_VALLEY_SLASHLINE_LENGTH, slashLineTop + 3, -1, 0, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                }
                else
                {
                    drawTextString(canvas, peakStr, xPos, highGraphPosY - 1, 0,
                            1, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }
            else if(dataStruct.isValley && PrivateSettingManager.getInstance().isEnableKLineHighLow())
            {
                String valleyStr = String.format("%.1f", dataStruct.klineData.getLow());
                Paint textPaint = new Paint();
                textPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                Rect textBound = new Rect();
                textPaint.getTextBounds(valleyStr, 0, valleyStr.length(), textBound);
                int textWidth = textBound.width();

                if(lowGraphPosY + peakValleyTextHeight  >= displayRect.bottom)
                {

                    float left = xPos;
                    float slashLineTop = lowGraphPosY - peakValleyTextHeight / 2;

                    if(left - PEAK_VALLEY_SLASHLINE_LENGTH - textWidth > displayRect.left)
                    {

                        // draw left line
                        float slashLineLeft = xPos - PEAK_VALLEY_SLASHLINE_LENGTH;

                        drawDashedLine(canvas, xPos, slashLineTop,
                                slashLineLeft, slashLineTop ,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor );

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft + peakLineHalf,
                                slashLineTop - peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft + peakLineHalf,
                                slashLineTop + peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawTextString(canvas, valleyStr, xPos - PEAK_VALLEY_SLASHLINE_LENGTH - textWidth, slashLineTop - 3, -1, 0, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                    else
                    {
                        float slashLineLeft = xPos + PEAK_VALLEY_SLASHLINE_LENGTH;

                        drawDashedLine(canvas, xPos, slashLineTop,
                                slashLineLeft, slashLineTop,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft - peakLineHalf,
                                slashLineTop - peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawLine(canvas, slashLineLeft, slashLineTop, slashLineLeft - peakLineHalf,
                                slashLineTop + peakLineHalf, SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), lineColor);

                        drawTextString(canvas, valleyStr, xPos + PEAK_VALLEY_SLASHLINE_LENGTH, slashLineTop - 3, -1, 0, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                }
                else
                {
                    drawTextString(canvas, valleyStr, xPos, lowGraphPosY + 1, 0,
                            -1, lineColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }


            x2 = x2 - currentKLineWidth;
        }

        // One buffer is shared by all five averages. It holds four floats (x0, y0, x1, y1) per
        // segment, one segment per visible bar, and drawnTotalCount * 4 is therefore its exact
        // size.
        float[] lineData = new float[drawnTotalCount * 4];
        int sizeCount = 0;
        // Each polyline starts at the centre of the bar at currentRightPos and steps left one slot
        // per index, following the same layout as the candles.
        float xPosMA = xPos1;
        for(int i = currentRightPos; i < currentRightPos + drawnTotalCount && i < kLineDataList.size(); i++)
        {
            QuoteKLineView.KLineInnerDataStruct dataStruct = kLineDataList.get(i);
            float smaGraphPosY = graphBottomY - (dataStruct.smaData.smaValue5 - minValue) * density;

            // The first entry is a zero-length segment at the first point, so every entry can copy
            // its start from the previous end.
            if(i == currentRightPos)
            {
                lineData[sizeCount * 4] = xPosMA;
                lineData[sizeCount * 4 + 1] = smaGraphPosY;
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }
            else
            {
                // The start of each segment is the previous segment's end (the two floats just
                // before this entry). This joins the separate segments into one continuous line.
                lineData[sizeCount * 4] = lineData[sizeCount * 4-2];
                lineData[sizeCount * 4 + 1] = lineData[sizeCount * 4-1];
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }

            sizeCount++;

            xPosMA -= currentKLineWidth;
        }

        // Only sizeCount * 4 floats are passed. A non-positive average is still plotted through
        // its zero position, because only the scale fit excludes it.
        drawLines(canvas, lineData, sizeCount * 4,
                SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ma5Color);

        // The buffer is overwritten in place for the next average. Each pass writes every entry it
        // passes on, so nothing from the earlier line is drawn again.
        sizeCount = 0;
        xPosMA = xPos1;
        for(int i = currentRightPos; i < currentRightPos + drawnTotalCount && i < kLineDataList.size(); i++)
        {
            QuoteKLineView.KLineInnerDataStruct dataStruct = kLineDataList.get(i);
            float smaGraphPosY = graphBottomY - (dataStruct.smaData.smaValue10 - minValue) * density;

            if(i == currentRightPos)
            {
                lineData[sizeCount * 4] = xPosMA;
                lineData[sizeCount * 4 + 1] = smaGraphPosY;
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }
            else
            {
                lineData[sizeCount * 4] = lineData[sizeCount * 4-2];
                lineData[sizeCount * 4 + 1] = lineData[sizeCount * 4-1];
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }

            sizeCount++;

            xPosMA -= currentKLineWidth;
        }

        drawLines(canvas, lineData, sizeCount * 4,
                SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ma10Color);

        sizeCount = 0;
        xPosMA = xPos1;
        for(int i = currentRightPos; i < currentRightPos + drawnTotalCount && i < kLineDataList.size(); i++)
        {
            QuoteKLineView.KLineInnerDataStruct dataStruct = kLineDataList.get(i);
            float smaGraphPosY = graphBottomY - (dataStruct.smaData.smaValue20 - minValue) * density;

            if(i == currentRightPos)
            {
                lineData[sizeCount * 4] = xPosMA;
                lineData[sizeCount * 4 + 1] = smaGraphPosY;
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }
            else
            {
                lineData[sizeCount * 4] = lineData[sizeCount * 4-2];
                lineData[sizeCount * 4 + 1] = lineData[sizeCount * 4-1];
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }

            sizeCount++;

            xPosMA -= currentKLineWidth;
        }

        drawLines(canvas, lineData, sizeCount * 4,
                SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ma20Color);

        sizeCount = 0;
        xPosMA = xPos1;
        for(int i = currentRightPos; i < currentRightPos + drawnTotalCount && i < kLineDataList.size(); i++)
        {
            QuoteKLineView.KLineInnerDataStruct dataStruct = kLineDataList.get(i);
            float smaGraphPosY = graphBottomY - (dataStruct.smaData.smaValue40 - minValue) * density;

            if(i == currentRightPos)
            {
                lineData[sizeCount * 4] = xPosMA;
                lineData[sizeCount * 4 + 1] = smaGraphPosY;
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }
            else
            {
                lineData[sizeCount * 4] = lineData[sizeCount * 4-2];
                lineData[sizeCount * 4 + 1] = lineData[sizeCount * 4-1];
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }

            sizeCount++;

            xPosMA -= currentKLineWidth;
        }

        drawLines(canvas, lineData, sizeCount * 4,
                SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ma40Color);

        sizeCount = 0;
        xPosMA = xPos1;
        for(int i = currentRightPos; i < currentRightPos + drawnTotalCount && i < kLineDataList.size(); i++)
        {
            QuoteKLineView.KLineInnerDataStruct dataStruct = kLineDataList.get(i);
            float smaGraphPosY = graphBottomY - (dataStruct.smaData.smaValue60 - minValue) * density;

            if(i == currentRightPos)
            {
                lineData[sizeCount * 4] = xPosMA;
                lineData[sizeCount * 4 + 1] = smaGraphPosY;
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }
            else
            {
                lineData[sizeCount * 4] = lineData[sizeCount * 4-2];
                lineData[sizeCount * 4 + 1] = lineData[sizeCount * 4-1];
                lineData[sizeCount * 4 + 2] = xPosMA;
                lineData[sizeCount * 4 + 3] = smaGraphPosY;
            }

            sizeCount++;

            xPosMA -= currentKLineWidth;
        }

        drawLines(canvas, lineData, sizeCount * 4,
                SizeUtils.dp2px(GRAPH_K_LINE_WIDTH), ma60Color);

        // The crosshair is drawn last so it stays on top of the candles and averages.
        if(needDisplayYLine && currentYLinePosition >= 0)
        {
            drawLine(canvas, displayRect.left, currentYLinePosition, displayRect.right, currentYLinePosition, lineWidth, selectedBarLineColor);
        }
    }

    /**
     * Writes the SMA header: SMA5, SMA10 and SMA20 in the first row, SMA40 and SMA60 in the
     * second. It shows the selected bar's values when a bar is selected, otherwise the values of
     * the bar at currentRightPos, which is the rightmost one drawn.
     */
    private void drawSMAInfo(Canvas canvas, Rect displayRect)
    {
        if(currentRightPos >= kLineDataList.size())
        {
            return;
        }

        QuoteKLineView.KLineInnerDataStruct currentData = kLineDataList.get(currentRightPos);

        QuoteKLineView.KLineInnerDataStruct displayData = null;
        // currentSelectedIndex is used as a list index without further range checks. Any value of
        // 0 or more must therefore be a valid index.
        if(currentSelectedIndex >= 0)
        {
            displayData = kLineDataList.get(currentSelectedIndex);
        }
        else
        {
            displayData = currentData;
        }

        float pos = 5;
        // Each column is as wide as one fixed sample label, so column positions do not move as the
        // values change. An average that is not positive is skipped without taking up a column,
        // and the next label slides left into its place.
        Rect textBound = getTextBoundary("SMA5:ABCDEFG.00", SizeUtils.dp2px(FONT_SIZE_TOP_SMA_DESC));
        if(displayData.smaData.smaValue5 > 0)
        {
            drawTextString(canvas, String.format("SMA5:%.2f", displayData.smaData.smaValue5), 5, displayRect.top + maDataTextHeight, -1, 1, ma5Color, SizeUtils.dp2px(FONT_SIZE_TOP_SMA_DESC));
            pos = pos + textBound.width();
        }

        if(displayData.smaData.smaValue10 > 0)
        {
            drawTextString(canvas, String.format("SMA10:%.2f", displayData.smaData.smaValue10), pos, displayRect.top + maDataTextHeight, -1, 1, ma10Color, SizeUtils.dp2px(FONT_SIZE_TOP_SMA_DESC));
            pos = pos + textBound.width();
        }

        if(displayData.smaData.smaValue20 > 0)
        {
            drawTextString(canvas, String.format("SMA20:%.2f", displayData.smaData.smaValue20), pos, displayRect.top + maDataTextHeight, -1, 1, ma20Color, SizeUtils.dp2px(FONT_SIZE_TOP_SMA_DESC));
        }

        // The second row restarts at x = 5 and sits one row height below the first, which is still
        // above graphTopY.
        pos = 5;
        if(displayData.smaData.smaValue40 > 0)
        {
            drawTextString(canvas, String.format("SMA40:%.2f", displayData.smaData.smaValue40), 5, displayRect.top + maDataTextHeight * 2, -1, 1, ma40Color, SizeUtils.dp2px(FONT_SIZE_TOP_SMA_DESC));
            pos = 5 + textBound.width();
        }

        if(displayData.smaData.smaValue60 > 0)
        {
            drawTextString(canvas, String.format("SMA60:%.2f", displayData.smaData.smaValue60), pos, displayRect.top + maDataTextHeight * 2, -1, 1, ma60Color, SizeUtils.dp2px(FONT_SIZE_TOP_SMA_DESC));
        }
    }

    /**
     * Picks the gap between neighbouring candles from the slot width. Slots wider than 5 dp get a
     * 1 dp gap and those wider than 3 dp get a 0.5 dp gap. Smaller slots get 1.5 px when wider
     * than 3 px, and 1 px otherwise. The gap therefore stays small compared with the body.
     */
    private float getKLineGap(float kLineWidth) {
        float gap = 1;
        if (kLineWidth > SizeUtils.dp2px(5)) {
            gap = SizeUtils.dp2px(1);
        } else if (kLineWidth > SizeUtils.dp2px(3)) {
            gap = SizeUtils.dp2px(0.5F);
        } else if (kLineWidth > 3) {
            gap = 1.5F;
        } else {
            gap = 1;
        }
        return gap;
    }
}
