/*
 * Draws the RSI sub-chart of a K-line view: a bottom frame line, four vertical dotted grid lines,
 * reference lines at 20, 50 and 80 on a fixed 0–100 scale, one polyline each for the rsi07 and
 * rsi14 series, the selected-entry and crosshair lines, and a title row with the values. display()
 * sets graphTopY and graphBottomY before drawRSI and drawRSIInfo read them. drawRSI stores the
 * scale in currentDensity and currentMinValue, which getCurrentYLinePositionValueString later uses
 * to turn the crosshair's y back into an RSI value. The window starts at currentRightPos and
 * places up to rightMaxCount entries right of x4Proportion and up to leftMaxCount more to its
 * left, with later list entries drawn farther left.
 */
package com.teltavan.futuresapp.view.quotedetail.kline.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;

public class RSIDrawer extends DrawerBase {
    private static final int RSI_FONT_SIZE = 14;
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;

    /**
     * Height reserved for the title row, set once in the constructor; graphTopY sits this far
     * (plus 1dp) below the top, and the 80 label is hidden when it would fall inside this row.
     */
    private int RSIDataTextHeight = 0;
    private final float GRAPH_LINE_WIDTH = 0.6f;
    /**
     * Rewritten by display() on every draw; drawRSI maps RSI 0 to graphBottomY and RSI 100 to
     * graphTopY.
     */
    private float graphBottomY;
    private float graphTopY;
    /**
     * Pixels per RSI unit from the last drawRSI; it stays 0 until drawRSI has run once.
     */
    private float currentDensity;
    private float currentMinValue;
    private int graphAxisColor;
    private int graphAxisLabelColor;
    private int barPlusColor;
    private int barMinusColor;
    private int rsi1LineColor;
    private int rsi2LineColor;
    private int rsiTitleFontColor;
    private int selectedBarLineColor;

    public RSIDrawer(Context context, Rect baseRect, float x1Position, float x2Position, float x3Position, float x4Position) {
        super(context, baseRect, x1Position, x2Position, x3Position, x4Position);
        // Measured in the constructor so the title-row height is ready before the first display().
        calculateAxisFontHeight();

    }

    private void calculateAxisFontHeight() {
        // Measures a sample label at the chart font size and adds a 4dp margin, e.g. a 30px text
        // height with dp2px(4) = 8 gives 38.
        Paint testPaint = new Paint();
        testPaint.setAntiAlias(true);
        testPaint.setTextSize(SizeUtils.dp2px(RSI_FONT_SIZE));
        Rect textRect = new Rect();
        testPaint.getTextBounds("MACD:12345678", 0, 13, textRect);
        RSIDataTextHeight = textRect.height() + SizeUtils.dp2px(4);
    }

    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        // Only the light and dark styles assign colors; any other style leaves every color field
        // as it was.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_rsi_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_rsi_axis_label_font_light);
            barPlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            barMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            rsi1LineColor = context.getResources().getColor(R.color.quote_detail_rsi1_light);
            rsi2LineColor = context.getResources().getColor(R.color.quote_detail_rsi2_light);
            rsiTitleFontColor = context.getResources().getColor(R.color.quote_detail_rsi1_light);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);

        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_rsi_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_rsi_axis_label_font_dark);
            barPlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            barMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            rsi1LineColor = context.getResources().getColor(R.color.quote_detail_rsi1_dark);
            rsi2LineColor = context.getResources().getColor(R.color.quote_detail_rsi2_dark);
            rsiTitleFontColor = context.getResources().getColor(R.color.quote_detail_rsi1_dark);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
        }
    }

    @Override
    public String getCurrentYLinePositionValueString() {
        if (this.needDisplayYLine == true) {
            // Inverts drawRSI's mapping: with density 2 and the crosshair 60px above the bottom,
            // the value is 0 + 60 / 2 = 30.0.
            float value = currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity;
            return String.format("%.1f", value);
        }
        return null;
    }

    @Override
    public void display(Canvas canvas) {
        float y = displayArea.bottom;
        drawLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        graphBottomY = y;
        // The plot area begins one title row plus 1dp below the top, so the curves and the 80 line
        // stay clear of the title text.
        graphTopY = displayArea.top + RSIDataTextHeight + SizeUtils.dp2px(1);

        // Vertical dotted grid lines at the four x positions, drawn first so the curves paint over
        // them.
        drawDottedLine(canvas, x1Proportion, displayArea.top, x1Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x2Proportion, displayArea.top, x2Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x3Proportion, displayArea.top, x3Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x4Proportion, displayArea.top, x4Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        drawRSI(canvas, displayArea);
        // Drawn after the curves so the title and values sit on top of them.
        drawRSIInfo(canvas, displayArea);
    }

    private void drawRSI(Canvas canvas, Rect frame) {
        // An empty list draws no curves; drawRSIInfo also returns early in this case.
        if (kLineDataList.size() == 0) return;

        // Entries to the right of x4Proportion, capped by what remains after currentRightPos: size
        // 50, currentRightPos 40 and rightMaxCount 20 give 10, and a start past the end clamps to
        // 0.
        int currentRight = rightMaxCount;
        if (currentRightPos + rightMaxCount > kLineDataList.size()) {
            currentRight = kLineDataList.size() - currentRightPos;
        }
        if (currentRight <= 0) currentRight = 0;

        int currentLeft = 0;
        // Left-side entries are only used when data remains after the right side: size 100, start
        // 0, rightMaxCount 30 and leftMaxCount 20 give 30 + 20 = 50 shown.
        if (kLineDataList.size() - currentRightPos - currentRight > 0) {
            currentLeft = leftMaxCount;
            if ((currentLeft + currentRight) > (kLineDataList.size() - currentRightPos)) {
                currentLeft = kLineDataList.size() - currentRight - currentRightPos;
            }
        }
        int currentKLineCount = currentRight + currentLeft;

        float maxValue = -1000f;
        float minValue = 1000f;
        for (int i = currentRightPos; i < currentRightPos + currentKLineCount; i++) {
            QuoteKLineView.KLineInnerDataStruct currentKLine = kLineDataList.get(i);
            QuoteKLineView.RSIDataStruct rsiData = currentKLine.rsiData;
            if (rsiData.rsi07 > maxValue) maxValue = rsiData.rsi07;
            if (rsiData.rsi07 < minValue) minValue = rsiData.rsi07;
            if (rsiData.rsi14 > maxValue) maxValue = rsiData.rsi14;
            if (rsiData.rsi14 < minValue) minValue = rsiData.rsi14;
        }

        // RSI is plotted on a fixed 0-100 scale
        float height = graphBottomY - graphTopY;
        // A 200px plot gives 2px per RSI unit, so the value 50 is drawn 100px above graphBottomY.
        float density = height / 100.0f;
        currentDensity = density;
        minValue = 0;
        currentMinValue = minValue;

        {
            // The 20 line lies 20 × density above the bottom, e.g. 40px at density 2.
            float y = graphBottomY - (20 - minValue) * density;
            drawDottedLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
            drawTextString(canvas, "20", displayArea.left + SizeUtils.dp2px(1), y, -1, 1, graphAxisColor, SizeUtils.dp2px(RSI_FONT_SIZE));
        }
        {
            float y = graphBottomY - (50 - minValue) * density;
            drawDottedLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
            drawTextString(canvas, "50", displayArea.left + SizeUtils.dp2px(1), y, -1, 1, graphAxisColor, SizeUtils.dp2px(RSI_FONT_SIZE));
        }
        {
            float y = graphBottomY - (80 - minValue) * density;
            drawDottedLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
            // The 80 label is drawn only when it lies more than a title-row height below
            // graphTopY, so it never overlaps the RSI text on short charts.
            if ((y - graphTopY) > RSIDataTextHeight) {
                drawTextString(canvas, "80", displayArea.left + SizeUtils.dp2px(1), y, -1, 1, graphAxisColor, SizeUtils.dp2px(RSI_FONT_SIZE));
            }
        }

        // The gap shrinks as entries get narrower; see getKLineGap for the steps.
        float kLineIntervalWidth = getKLineGap(currentKLineWidth);


        // One fifth of the entry width without its gap, at least 1px: 16px wide with a 2px gap
        // gives 2.8px. It is used as the stroke width of the selected-entry and crosshair lines.
        float barWidth = (currentKLineWidth - kLineIntervalWidth) / 5.0f;
        if (barWidth < 1) barWidth = 1;
        // Centre of the entry at currentRightPos, the rightmost slot: x4Proportion 300, width 10
        // and currentRight 3 give 325, then 315, 305, and 295 for the first left-side entry.
        float x = x4Proportion + currentKLineWidth / 2.0f + (currentRight - 1) * currentKLineWidth;
        // Four floats per segment (startX, startY, endX, endY), one segment per shown entry.
        float[] lineArrays1 = new float[(currentKLineCount) * 4];
        int drawIndex = 0;
        for (int i = currentRightPos; i < currentRightPos + currentKLineCount; i++) {
            if (i < kLineDataList.size()) {
                QuoteKLineView.KLineInnerDataStruct currentKLine = kLineDataList.get(i);
                float y = graphBottomY - (currentKLine.rsiData.rsi07 - minValue) * density;
                // The first segment has zero length so that every later segment can copy its start
                // from the previous segment's end at indices drawIndex*4-2 and drawIndex*4-1.
                if (i == currentRightPos) {
                    lineArrays1[drawIndex * 4 + 0] = x;
                    lineArrays1[drawIndex * 4 + 1] = y;
                    lineArrays1[drawIndex * 4 + 2] = x;
                    lineArrays1[drawIndex * 4 + 3] = y;
                } else {
                    lineArrays1[drawIndex * 4 + 0] = lineArrays1[drawIndex * 4 - 2];
                    lineArrays1[drawIndex * 4 + 1] = lineArrays1[drawIndex * 4 - 1];
                    lineArrays1[drawIndex * 4 + 2] = x;
                    lineArrays1[drawIndex * 4 + 3] = y;
                }
                // The selected-entry line is drawn before drawLines, so the RSI curves paint over
                // it.
                if ((i == currentSelectedIndex) && (currentSelectedIndex >= 0))
                    drawLine(canvas, x, displayArea.top, x, displayArea.bottom, barWidth, selectedBarLineColor);
                x -= currentKLineWidth;
                drawIndex++;
            }
        }
        // Passes only the filled part of the array, drawIndex*4 floats.
        drawLines(canvas, lineArrays1, drawIndex * 4, SizeUtils.dp2px(GRAPH_LINE_WIDTH), rsi1LineColor);

        //第二条线
        x = x4Proportion + currentKLineWidth / 2.0f + (currentRight - 1) * currentKLineWidth;
        // Same segment layout as the first series; x is reset so both polylines share the same
        // horizontal positions.
        float[] lineArrays2 = new float[(currentKLineCount) * 4];
        drawIndex = 0;
        for (int i = currentRightPos; i < currentRightPos + currentKLineCount; i++) {
            if (i < kLineDataList.size()) {
                QuoteKLineView.KLineInnerDataStruct currentKLine = kLineDataList.get(i);
                float y = graphBottomY - (currentKLine.rsiData.rsi14 - minValue) * density;
                if (i == currentRightPos) {
                    lineArrays2[drawIndex * 4 + 0] = x;
                    lineArrays2[drawIndex * 4 + 1] = y;
                    lineArrays2[drawIndex * 4 + 2] = x;
                    lineArrays2[drawIndex * 4 + 3] = y;
                } else {
                    lineArrays2[drawIndex * 4 + 0] = lineArrays2[drawIndex * 4 - 2];
                    lineArrays2[drawIndex * 4 + 1] = lineArrays2[drawIndex * 4 - 1];
                    lineArrays2[drawIndex * 4 + 2] = x;
                    lineArrays2[drawIndex * 4 + 3] = y;
                }
                x -= currentKLineWidth;
                drawIndex++;
            }
        }
        drawLines(canvas, lineArrays2, drawIndex * 4, SizeUtils.dp2px(GRAPH_LINE_WIDTH), rsi2LineColor);

        // 四线之十字光标
        if ((needDisplayYLine) && (currentYLinePosition >= 0)) {
            // The horizontal crosshair at currentYLinePosition, whose RSI value
            // getCurrentYLinePositionValueString computes from the scale stored above.
            drawLine(canvas, displayArea.left, currentYLinePosition, displayArea.right, currentYLinePosition, barWidth, selectedBarLineColor);
        }
    }

    private void drawRSIInfo(Canvas canvas, Rect frame) {
        // Also covers an empty list, since currentRightPos is then at or past the size.
        if (currentRightPos >= kLineDataList.size()) return;
        float x = 5;
        float y = graphTopY;
        QuoteKLineView.KLineInnerDataStruct lastKLineData = null, kLineData = null;
        lastKLineData = kLineDataList.get(currentRightPos);
        kLineData = lastKLineData;
        // Shows the selected entry's values when one is selected, otherwise the entry at
        // currentRightPos, which is drawn rightmost.
        if (currentSelectedIndex >= 0) kLineData = kLineDataList.get(currentSelectedIndex);

        // The width of this longer string is used as a fixed step between the title and the two
        // values, so each text starts one step right of the previous one.
        Rect textBoundary = getTextBoundary("RSIRSI(7,14)", SizeUtils.dp2px(RSI_FONT_SIZE));
        String text = "RSI(7,14)";
        drawTextString(canvas, text, x, y, -1, 1, rsiTitleFontColor, SizeUtils.dp2px(RSI_FONT_SIZE));
        x += textBoundary.width();
        // Two decimals, e.g. 56.781 becomes RSI1:56.78.
        text = String.format("RSI1:%.2f", kLineData.rsiData.rsi07);
        drawTextString(canvas, text, x, y, -1, 1, rsi1LineColor, SizeUtils.dp2px(RSI_FONT_SIZE));
        x += textBoundary.width();
        text = String.format("RSI2:%.2f", kLineData.rsiData.rsi14);
        drawTextString(canvas, text, x, y, -1, 1, rsi2LineColor, SizeUtils.dp2px(RSI_FONT_SIZE));
        return;
    }

    /**
     * Wider than 5dp gives a 1dp gap, wider than 3dp gives 0.5dp, wider than 3px gives 1.5px,
     * otherwise 1px; at 2px per dp, a 16px entry gets 2px.
     */
    private float getKLineGap(float kLineWidth) {
        float intervalWidth1 = 0;
        if (kLineWidth > SizeUtils.dp2px(5)) {
            intervalWidth1 = SizeUtils.dp2px(1);
        } else if (kLineWidth > SizeUtils.dp2px(3)) {
            intervalWidth1 = SizeUtils.dp2px(0.5f);
        } else if (kLineWidth > 3.0f) {
            intervalWidth1 = 1.5f;
        } else {
            intervalWidth1 = 1;
        }
        return intervalWidth1;
    }
}
