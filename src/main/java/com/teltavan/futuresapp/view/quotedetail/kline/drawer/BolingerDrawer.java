/*
 * Draws a candlestick chart with Bollinger middle, upper and lower band lines into a display
 * rectangle. It also draws a one-row text header of band values and an optional horizontal
 * crosshair. display() lays out the frame and stores the graph's top and bottom y. drawBollinger()
 * then takes a window of kLineDataList starting at currentRightPos, scales every price and band
 * value into that height, draws candles and the three band polylines, and stores the scale in
 * currentDensity and currentMinValue. getCurrentYLinePositionValueString() reuses that stored
 * scale, so it reflects the most recent draw. The list, window sizes, selection and crosshair
 * position come from state held in DrawerBase.
 */
package com.teltavan.futuresapp.view.quotedetail.kline.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;

/**
 * Lower list indices are drawn further right: index currentRightPos is the rightmost candle, and
 * each higher index sits one currentKLineWidth slot further left.
 */
public class BolingerDrawer extends DrawerBase {

    /**
     * Sizes are in dp and are converted with SizeUtils.dp2px at each use; the header and the price
     * labels share the same 14dp size.
     */
    private static final int FONT_SIZE_TOP_BOLINGER_DESC = 14;
    private static final int FONT_SIZE_Y_LABEL = 14;

    /**
     * Line widths in dp: solid for the top and bottom frame, dotted for the vertical grid and the
     * horizontal price grid lines.
     */
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.4f;
    private final float GRAPH_BOLINGER_LINE_WIDTH = 0.6f;

    private int kLineMinusColor;
    private int kLinePlusColor;
    private int kLineBalanceColor;
    private int graphAxisColor;
    private int graphAxisLabelColor;
    /**
     * Also used for the "BOLL" title in the header row.
     */
    private int bollUpColor;
    private int bollDownColor;
    private int bollMiddleColor;
    private int selectedBarLineColor;

    /**
     * Pixel y of the graph's top and bottom edges, written by display() before drawBollinger reads
     * them; every value maps to y = graphBottomY - (value - minValue) * density.
     */
    private float graphTopY;
    private float graphBottomY;
    /**
     * Pixels per price unit and the lowest value of the last drawn window, kept so the crosshair y
     * can be turned back into a price.
     */
    private float currentDensity;
    private float currentMinValue;
    /**
     * Height of one header text row including 4dp padding; the graph starts two such rows plus 1dp
     * below the area top.
     */
    private int maDataTextHeight = 0;

    /**
     * The row height is measured here because display() needs it for the top padding on the very
     * first draw.
     */
    public BolingerDrawer(Context context, Rect displayArea, float x1Proportion, float x2Proportion, float x3Proportion, float x4Proportion) {
        super(context, displayArea, x1Proportion, x2Proportion, x3Proportion, x4Proportion);
        calculateAxisFontHeight();
    }

    @Override
    public String getCurrentYLinePositionValueString() {
        // Example: currentMinValue 3000, density 2 px per unit, displayArea.bottom 500 and
        // crosshair y 400 give 3000 + 100 / 2 = "3050.0"; displayArea.bottom is the same y as
        // graphBottomY.
        if(needDisplayYLine){

            // Convert the Y pixel position back to a price value
            return String.format("%.1f", currentMinValue + (displayArea.bottom-currentYLinePosition)/currentDensity);
        }
        // Null means no horizontal crosshair is shown.
        return null;
    }

    /**
     * The height of the sample label's bounds at the label font size, plus 4dp, becomes
     * maDataTextHeight.
     */
    private void calculateAxisFontHeight()
    {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        Rect textBoundary = new Rect();
        String sampleString = "MA123456.9";
        p.getTextBounds(sampleString, 0, sampleString.length(), textBoundary);
        maDataTextHeight = textBoundary.height() + SizeUtils.dp2px(4);
    }

    @Override
    protected void initAllColor(DisplayStyle style) {
        // Plus, minus and balance candle colors are the same in both styles; only the frame,
        // labels, bands and selection line differ. Any other style leaves every color unchanged,
        // which is 0 before the first call.
        if (style == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_black);

            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);
            bollMiddleColor = context.getResources().getColor(R.color.quote_detail_boll_middle_light);
            bollUpColor = context.getResources().getColor(R.color.quote_detail_boll_up_light);
            bollDownColor = context.getResources().getColor(R.color.quote_detail_boll_down_light);

            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
        } else if (style == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_white);

            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);
            bollMiddleColor = context.getResources().getColor(R.color.quote_detail_boll_middle_dark);
            bollUpColor = context.getResources().getColor(R.color.quote_detail_boll_up_dark);
            bollDownColor = context.getResources().getColor(R.color.quote_detail_boll_down_dark);

            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
        }
    }

    @Override
    public void display(Canvas canvas) {


        // Draw bottom frame of graph
        drawLine(canvas, displayArea.left, displayArea.bottom, displayArea.right, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        // Recorded before drawBollinger runs, since it scales prices into the span between
        // graphTopY and graphBottomY.
        graphBottomY = displayArea.bottom;

        // Leaves room for two header text rows above the graph; the Bollinger values use the first
        // row.
        float topPaddingOfGraph = maDataTextHeight*2 + SizeUtils.dp2px(1);
        float topOfGraphLine = displayArea.top + topPaddingOfGraph;
        // 画布上的常规坐标 y 值较小会在上面，值大会在下面
        // 画布顶边
        drawLine(canvas, displayArea.left, topOfGraphLine, displayArea.right, topOfGraphLine, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        // From here on, x1Proportion to x4Proportion are used directly as pixel x positions;
        // x4Proportion is also where the right-hand candles start.
        graphTopY = topOfGraphLine;

        // 画布第一个网格，画布最左边
        drawDottedLine(canvas, x1Proportion, topOfGraphLine, x1Proportion, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        // 画布第二个网格
        drawDottedLine(canvas, x2Proportion, topOfGraphLine, x2Proportion, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        // 画布第三个网格
        drawDottedLine(canvas, x3Proportion, topOfGraphLine, x3Proportion, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        // 画布第四个网格，画布最右边
        drawDottedLine(canvas, x4Proportion, topOfGraphLine, x4Proportion, graphBottomY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);


        // Must come after graphTopY and graphBottomY are set, because the scale is built from
        // them.
        drawBollinger(canvas, displayArea);
        drawBollingerInfo(canvas, displayArea);
    }

    private void drawBollinger(Canvas canvas, Rect rect) {

        // With no data nothing is scaled, so currentDensity and currentMinValue keep their
        // previous values.
        if( kLineDataList.size() == 0) {
            return;
        }

        // The right part holds up to rightMaxCount items from currentRightPos, cut to what the
        // list still holds. Example: size 100, currentRightPos 10, rightMaxCount 30 gives 30.
        int displayMaxCount = rightMaxCount;

        if(currentRightPos + displayMaxCount > kLineDataList.size()){
            displayMaxCount = kLineDataList.size() - currentRightPos;
        }

        if(displayMaxCount <= 0){
            displayMaxCount = 0;
        }

        // The left part takes up to leftMaxCount further items, but only when some remain past the
        // right part. In the example with leftMaxCount 20, 60 remain, so it is 20; with a list
        // size of 55 only 15 remain, and it becomes 15.
        int displayMaxCountLeft = 0;
        if ((kLineDataList.size() - currentRightPos - displayMaxCount) <= 0) {
            displayMaxCountLeft = 0;
        } else {

            displayMaxCountLeft = leftMaxCount;

            if (displayMaxCountLeft + displayMaxCount > kLineDataList.size() - currentRightPos) {
                displayMaxCountLeft = kLineDataList.size() - displayMaxCount - currentRightPos;
            }
        }

        // The window covers indices currentRightPos to currentRightPos + klineTotalNum - 1, which
        // is 10..59 in the example.
        int klineTotalNum = displayMaxCount + displayMaxCountLeft ;

        // Step 1: calculate min/max of (price and bolinger)
        float minValue = 10000000.0f;
        // The scale covers each candle's high and low and all three band values, so no band line
        // runs past the graph edges.
        float maxValue = -10000000.0f;

        for(int i= currentRightPos; i < currentRightPos + klineTotalNum; i++){

            InstrumentMinuteKLineModel klineData = kLineDataList.get(i).klineData;

            if (klineData.getHigh() > maxValue) {
                maxValue = klineData.getHigh();
            }

            if (klineData.getLow() < minValue) {
                minValue = klineData.getLow();
            }

            QuoteKLineView.BolingerDataStruct bolingerData = kLineDataList.get(i).bolingerData;

            if(bolingerData.dn > maxValue){
                maxValue = bolingerData.dn;
            }

            if(bolingerData.dn < minValue){
                minValue = bolingerData.dn;
            }

            if(bolingerData.up > maxValue){
                maxValue = bolingerData.up;
            }

            if(bolingerData.up < minValue){
                minValue = bolingerData.up;
            }

            if(bolingerData.mb > maxValue){
                maxValue = bolingerData.mb;
            }

            if(bolingerData.mb < minValue){
                minValue = bolingerData.mb;
            }
        }

        // Step 2: Calculate Y pixel per price value (density)
        float graphHeight = graphBottomY - graphTopY;
        // A flat window, such as one candle with every value equal, would give a zero range and a
        // division by zero; widening by 1 on each side keeps that value centered.
        if (maxValue == minValue) {
            minValue -= 1;
            maxValue += 1;
        }
        float yValueRange = maxValue - minValue;

        // Example: a graph height of 400 px and a range of 200 give 2 px per price unit.
        float density = graphHeight / yValueRange;
        currentDensity = density;
        currentMinValue = minValue;

        // Pick up to two round price values for horizontal grid lines
        int firstBigGridValue = 0;
        int secondBigGridValue = 0;

        // The target step is about range / 2.5, rounded. A range of 500 gives 200, which falls in
        // the hundreds band and stays a step of 200; with a minimum of 3010, lines go at 3200 and
        // 3400. A range of 60 gives 24, rounded up to a step of 30. A range of 10 gives 4, which
        // means one line at the midpoint. A result of 1 or less, or of 1000 or more, draws no
        // price grid.
        int xBigLevel10 =  (int)(0.5f + yValueRange / 2.5);

        if ((xBigLevel10 >= 100 && xBigLevel10 <= 999)) {
            xBigLevel10 = (xBigLevel10 + 99) / 100;
            int xBigLevel100 = xBigLevel10 * 100;
            // Scans whole numbers from the rounded minimum up to the maximum; if none is a
            // multiple of the step, both values stay 0 and no line is drawn.
            for(int i=(int)(0.5f + minValue); i < maxValue; i++){

                if (i % xBigLevel100 == 0) {
                    firstBigGridValue = i;
                    secondBigGridValue = i + xBigLevel100;
                    break;
                }
            }
        } else if (xBigLevel10 >= 10 && xBigLevel10 <= 99) {
            xBigLevel10 = (xBigLevel10 + 9) / 10;
            xBigLevel10 *= 10;

            for (int i=(int)(0.5f + minValue); i < maxValue; i++) {

                if (i % xBigLevel10 == 0) {
                    firstBigGridValue = i;
                    secondBigGridValue = i + xBigLevel10;
                    break;
                }
            }
        } else if (xBigLevel10 < 10 && xBigLevel10 > 1) {
            // The midpoint is truncated toward zero, and only one line is drawn in this band.
            firstBigGridValue = (int) ((minValue + maxValue) / 2);
            secondBigGridValue = 0;
        }

        // Each line is drawn only when it is positive and strictly inside the scaled range, so a
        // label never lands on the frame edge; the label is the whole number, drawn at the left
        // edge.
        if (firstBigGridValue > 0 && firstBigGridValue > minValue && firstBigGridValue < maxValue) {
            float gridY = graphBottomY - (firstBigGridValue - minValue) * density;
            drawDottedLine(canvas, displayArea.left, gridY, displayArea.right, gridY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                    graphAxisColor);
            drawTextString(canvas, Integer.valueOf(firstBigGridValue).toString(), displayArea.left, gridY, -1, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }

        if (secondBigGridValue > 0 && secondBigGridValue > minValue && secondBigGridValue < maxValue) {
            float gridY = graphBottomY - (secondBigGridValue - minValue) * density;
            drawDottedLine(canvas, displayArea.left, gridY, displayArea.right, gridY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),
                    graphAxisColor);
            drawTextString(canvas, Integer.valueOf(secondBigGridValue).toString(), displayArea.left, gridY, -1, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }

        // Step 3: Draw Kline line
        float klineGap = getKLineGap(currentKLineWidth);

        // The gap depends on the slot width (see getKLineGap), and the body is the slot minus the
        // gap. Example: a 10 px slot with a 2 px gap gives an 8 px body and a 1.6 px wick.
        float klineRectWidth = currentKLineWidth - klineGap;
        float xPosition = x4Proportion;

        float xPositionDeltaPerLine = currentKLineWidth;

        float candleLineWidth = klineRectWidth / 5;
        // The selection line is never thinner than 1 px, so it stays visible when candles are
        // dense.
        float selectedLineWidth = candleLineWidth < 1.0f ? 1.0f : candleLineWidth;

        // Ends as the center x of the candle at currentRightPos, the rightmost one, where all
        // three band polylines start.
        float lastLineMiddlePX = 0.0f;

        for(int i=0; i < displayMaxCount; i++){

            // Draws from the highest right-part index at x4Proportion and moves rightward.
            // Example: with displayMaxCount 30 and currentRightPos 10, i = 0 draws index 39 at
            // x4Proportion and i = 29 draws index 10 at x4Proportion plus 29 slots.
            int positionInData = displayMaxCount - i -1 + currentRightPos;

            QuoteKLineView.KLineInnerDataStruct drawingData = kLineDataList.get(positionInData);

            float horizontalLineWidth = SizeUtils.dp2px(1);

            float lineTop = graphBottomY - (drawingData.klineData.getHigh() - minValue) * density;
            float lineBottom = graphBottomY - (drawingData.klineData.getLow() - minValue) * density;
            float rectTop = graphBottomY - (drawingData.klineData.getOpen() - minValue) * density;
            float rectBottom = graphBottomY - (drawingData.klineData.getClose() - minValue) * density;

            // The selection line is drawn before the candle, so the candle paints over it.
            if (positionInData == currentSelectedIndex && currentSelectedIndex >= 0) {
                drawLine(canvas, xPosition + klineRectWidth / 2, graphTopY, xPosition + klineRectWidth / 2, graphBottomY, selectedLineWidth, selectedBarLineColor);
            }

            // If open == close, draw line
            if (Math.abs(drawingData.klineData.getOpen() - drawingData.klineData.getClose()) < 0.001) {
                // When open and close are within 0.001, a 1dp horizontal bar is drawn at the open
                // level instead of a zero-height body.
                drawLine(canvas, xPosition, rectTop, xPosition + klineRectWidth, rectTop, horizontalLineWidth, kLineBalanceColor);
                drawLine(canvas, xPosition + klineRectWidth/2, lineTop, xPosition + klineRectWidth/2, lineBottom, candleLineWidth, kLineBalanceColor);
            }
            // If open < close, draw with plus color
            else if (drawingData.klineData.getOpen() < drawingData.klineData.getClose()) {
                // A close above the open makes rectBottom (the close y) the smaller y, so it is
                // passed as the top edge; the falling branch swaps them, so the smaller y always
                // comes first.
                drawFilledRect(canvas, xPosition, rectBottom, xPosition + klineRectWidth, rectTop, kLinePlusColor);
                drawLine(canvas, xPosition + klineRectWidth/2, lineTop, xPosition + klineRectWidth/2, lineBottom, candleLineWidth,kLinePlusColor);
            }
            // If open > close, draw with minus color
            else {
                drawFilledRect(canvas, xPosition, rectTop, xPosition + klineRectWidth, rectBottom, kLineMinusColor);
                drawLine(canvas, xPosition + klineRectWidth/2, lineTop, xPosition + klineRectWidth/2, lineBottom, candleLineWidth,kLineMinusColor);
            }


            lastLineMiddlePX = xPosition + klineRectWidth/2;

            xPosition += xPositionDeltaPerLine;
        }

        // The left part continues leftward from one slot left of x4Proportion, next to index
        // currentRightPos + displayMaxCount - 1, which sits at x4Proportion.
        xPosition = this.x4Proportion - xPositionDeltaPerLine;
        int displayMaxCountAll = displayMaxCount + displayMaxCountLeft;
        // Also bounded by the list size; each candle follows the same drawing rules as the right
        // part.
        for (int i = displayMaxCount + currentRightPos; i < displayMaxCountAll + currentRightPos &&  i < kLineDataList.size(); i++, xPosition -=
                xPositionDeltaPerLine) {

            float horizontalLineWidth = SizeUtils.dp2px(1);

            if (i == currentSelectedIndex && currentSelectedIndex >= 0) {
                drawLine(canvas, xPosition + klineRectWidth / 2, graphTopY, xPosition + klineRectWidth / 2, graphBottomY, selectedLineWidth, selectedBarLineColor);
            }

            QuoteKLineView.KLineInnerDataStruct drawingData = kLineDataList.get(i);

            float lineTop = graphBottomY - (drawingData.klineData.getHigh() - minValue) * density;
            float lineBottom = graphBottomY - (drawingData.klineData.getLow() - minValue) * density;
            float rectTop = graphBottomY - (drawingData.klineData.getOpen() - minValue) * density;
            float rectBottom = graphBottomY - (drawingData.klineData.getClose() - minValue) * density;

            // If open == close, draw line
            if (Math.abs(drawingData.klineData.getOpen() - drawingData.klineData.getClose()) < 0.001) {
                drawLine(canvas, xPosition, rectTop, xPosition + klineRectWidth, rectTop, horizontalLineWidth,  kLineBalanceColor);
                drawLine(canvas, xPosition + klineRectWidth/2, lineTop, xPosition + klineRectWidth/2, lineBottom, candleLineWidth, kLineBalanceColor);
            }
            // If open < close, draw with plus color
            else if (drawingData.klineData.getOpen() < drawingData.klineData.getClose()) {
                drawFilledRect(canvas, xPosition, rectBottom, xPosition + klineRectWidth, rectTop, kLinePlusColor);
                drawLine(canvas, xPosition + klineRectWidth/2, lineTop, xPosition + klineRectWidth/2, lineBottom, candleLineWidth,kLinePlusColor);
            }
            // If open > close, draw with minus color
            else {
                drawFilledRect(canvas, xPosition, rectTop, xPosition + klineRectWidth, rectBottom, kLineMinusColor);
                drawLine(canvas, xPosition + klineRectWidth/2, lineTop, xPosition + klineRectWidth/2, lineBottom, candleLineWidth,kLineMinusColor);
            }
        }

        // Draw middle line for bollinger
        float xPositionForBolingerMiddle = lastLineMiddlePX;
        int j = 0;
        // Each segment takes four floats (x0, y0, x1, y1); at most klineTotalNum segments are
        // written, so the array is always large enough.
        float bolingerMBLineArray[] = new float[klineTotalNum * 4];
        for (int i = currentRightPos; i < klineTotalNum + currentRightPos && i < kLineDataList.size(); i++) {

            QuoteKLineView.KLineInnerDataStruct drawingData = kLineDataList.get(i);

            float drawingBonlinerMBPX = graphBottomY - (drawingData.bolingerData.mb - minValue) * density;

            if (i == currentRightPos) {
                // First segment is a single point; each later segment starts at the previous end point
                bolingerMBLineArray[j * 4] = xPositionForBolingerMiddle;
                bolingerMBLineArray[j * 4 + 1] = drawingBonlinerMBPX;
                bolingerMBLineArray[j * 4 + 2] = xPositionForBolingerMiddle;
                bolingerMBLineArray[j * 4 + 3] = drawingBonlinerMBPX;
                j++;
            } else {
                // Starting each segment at the previous segment's end (floats j*4-2 and j*4-1)
                // chains the segments into one continuous line that moves left one slot per item.
                bolingerMBLineArray[j * 4] = bolingerMBLineArray[j * 4 - 2];
                bolingerMBLineArray[j * 4 + 1] = bolingerMBLineArray[j * 4 - 1];
                bolingerMBLineArray[j * 4 + 2] = xPositionForBolingerMiddle;
                bolingerMBLineArray[j * 4 + 3] = drawingBonlinerMBPX;
                j++;
            }
            // Band points line up with the candle centers: index currentRightPos + k sits k slots
            // left of lastLineMiddlePX, in both the right and the left part.
            xPositionForBolingerMiddle -= xPositionDeltaPerLine;
        }

        // Only j * 4 floats are passed, which are the segments actually filled.
        drawLines(canvas, bolingerMBLineArray, (j) * 4, SizeUtils.dp2px(GRAPH_BOLINGER_LINE_WIDTH), bollMiddleColor);

        // Draw up line for bolinger
        float xPositionForBolingerUp = lastLineMiddlePX;
        j = 0;
        // The upper band is built the same way as the middle one.
        float bolingerUpLineArray[] = new float[klineTotalNum * 4];
        for (int i = currentRightPos; i < klineTotalNum + currentRightPos && i < kLineDataList.size(); i++) {

            QuoteKLineView.KLineInnerDataStruct drawingData = kLineDataList.get(i);

            float drawingBolingerUpPX = graphBottomY - (drawingData.bolingerData.up - minValue) * density;

            if (i == currentRightPos) {
                bolingerUpLineArray[j * 4] = xPositionForBolingerUp;
                bolingerUpLineArray[j * 4 + 1] = drawingBolingerUpPX;
                bolingerUpLineArray[j * 4 + 2] = xPositionForBolingerUp;
                bolingerUpLineArray[j * 4 + 3] = drawingBolingerUpPX;
                j++;
            } else {
                bolingerUpLineArray[j * 4] = bolingerUpLineArray[j * 4 - 2];
                bolingerUpLineArray[j * 4 + 1] = bolingerUpLineArray[j * 4 - 1];
                bolingerUpLineArray[j * 4 + 2] = xPositionForBolingerUp;
                bolingerUpLineArray[j * 4 + 3] = drawingBolingerUpPX;
                j++;
            }
            xPositionForBolingerUp -= xPositionDeltaPerLine;
        }

        drawLines(canvas, bolingerUpLineArray, (j) * 4, SizeUtils.dp2px(GRAPH_BOLINGER_LINE_WIDTH), bollUpColor);

        // Draw down line for bolinger
        float xPositionForBolingerDown = lastLineMiddlePX;
        j = 0;
        float bolingerDnLineArray[] = new float[klineTotalNum * 4];
        // For the lower band, the x step is taken in the loop header instead of the body, with the
        // same result.
        for (int i = currentRightPos; i < klineTotalNum + currentRightPos && i < kLineDataList.size(); i++, xPositionForBolingerDown -= xPositionDeltaPerLine) {

            QuoteKLineView.KLineInnerDataStruct drawingData = kLineDataList.get(i);

            float drawingBolingerDnPX = graphBottomY - (drawingData.bolingerData.dn - minValue) * density;

            if (i == currentRightPos) {
                bolingerDnLineArray[j * 4] = xPositionForBolingerDown;
                bolingerDnLineArray[j * 4 + 1] = drawingBolingerDnPX;
                bolingerDnLineArray[j * 4 + 2] = xPositionForBolingerDown;
                bolingerDnLineArray[j * 4 + 3] = drawingBolingerDnPX;
                j++;
            } else {
                bolingerDnLineArray[j * 4] = bolingerDnLineArray[j * 4 - 2];
                bolingerDnLineArray[j * 4 + 1] = bolingerDnLineArray[j * 4 - 1];
                bolingerDnLineArray[j * 4 + 2] = xPositionForBolingerDown;
                bolingerDnLineArray[j * 4 + 3] = drawingBolingerDnPX;
                j++;
            }
        }

        drawLines(canvas, bolingerDnLineArray, j * 4, SizeUtils.dp2px(GRAPH_BOLINGER_LINE_WIDTH), bollDownColor);

        // The horizontal crosshair is drawn last, so it sits over the candles and bands; a
        // negative position draws no line.
        if(needDisplayYLine) {
            if (currentYLinePosition >= 0) {
                drawLine(canvas, displayArea.left, currentYLinePosition, displayArea.right, currentYLinePosition, selectedLineWidth, selectedBarLineColor);
            }
        }
    }

    private void drawBollingerInfo(Canvas canvas, Rect rect) {

        // Nothing is shown when currentRightPos is past the end of the list.
        if (currentRightPos >= kLineDataList.size()) {
            return;
        }

        QuoteKLineView.KLineInnerDataStruct drawingData = kLineDataList.get(currentRightPos);

        // A selected candle's values replace those of the rightmost visible candle.
        if (currentSelectedIndex >= 0) {
            drawingData = kLineDataList.get(currentSelectedIndex);
        }

        String strHead = "Boll(26,26,2)A";
        String bolinger_mb = String.format("MID:%.1f", drawingData.bolingerData.mb);
        String bolinger_up = String.format("TOP:%.1f", drawingData.bolingerData.up);
        String bolinger_dn = String.format("BOTTOM:%.1f", drawingData.bolingerData.dn);
        // The width of this string is a fixed column stride for all four labels, so each label
        // starts one stride after the previous one, whatever its own length.
        Rect boundary = getTextBoundary(strHead, SizeUtils.dp2px(FONT_SIZE_TOP_BOLINGER_DESC));

        float xOffset = 5;
        // All four labels share one row, one text-row height below the area top, starting 5 px
        // from the left.
        drawTextString(canvas, "BOLL(26,26,2)", xOffset, rect.top + maDataTextHeight, -1, 1, bollUpColor, SizeUtils.dp2px(FONT_SIZE_TOP_BOLINGER_DESC));

        xOffset += boundary.width();
        drawTextString(canvas, bolinger_mb, xOffset, rect.top + maDataTextHeight, -1, 1, bollMiddleColor, SizeUtils.dp2px(FONT_SIZE_TOP_BOLINGER_DESC));

        xOffset += boundary.width();
        drawTextString(canvas, bolinger_up, xOffset, rect.top + maDataTextHeight, -1, 1, bollUpColor, SizeUtils.dp2px(FONT_SIZE_TOP_BOLINGER_DESC));

        xOffset += boundary.width();
        drawTextString(canvas, bolinger_dn, xOffset, rect.top + maDataTextHeight, -1, 1, bollDownColor, SizeUtils.dp2px(FONT_SIZE_TOP_BOLINGER_DESC));
    }

    private float getKLineGap(float currentKLineWidth) {

        // The thresholds run from widest down: above 5dp gives a 1dp gap, above 3dp gives 0.5dp,
        // above 3 raw pixels gives 1.5 px, and anything else gives 1 px. Example at 3 px per dp: a
        // 20 px slot exceeds 15, so the gap is 3 px.
        if(currentKLineWidth > SizeUtils.dp2px(5)) {
            return SizeUtils.dp2px(1);
        }

        if(currentKLineWidth > SizeUtils.dp2px(3)) {
            return SizeUtils.dp2px(0.5f);
        }

        if(currentKLineWidth > 3) {
            return 1.5f;
        }

        // Slots of 3 px or less fall through to the narrowest gap.
        return 1.0f;
    }
}
