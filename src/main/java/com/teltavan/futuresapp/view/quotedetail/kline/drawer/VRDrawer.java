/*
 * Draws the VR sub-chart of a K-line view: a bottom frame line, four vertical dotted grid lines,
 * one polyline of each entry's vr value scaled between the window's minimum and maximum, a
 * labelled middle reference line, the selected-entry and crosshair lines, and a title row showing
 * the VR value. display() sets graphTopY and graphBottomY before drawVR reads them. drawVR then
 * stores the scale in currentDensity and currentMinValue, which getCurrentYLinePositionValueString
 * uses to turn the crosshair's y back into a VR value. The window starts at currentRightPos and
 * takes up to rightMaxCount entries right of x4Proportion and up to leftMaxCount more to its left.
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

public class VRDrawer extends DrawerBase {
    private static final int FONT_SIZE_Y_LABEL = 14;
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;
    private static final int FONT_SIZE_TOP_VRDATA_DESC_SIZE = 14;

    private final float GRAPH_LINE_WIDTH = 0.6f;
    /**
     * Title-row height, set once in the constructor; display() places graphTopY this far plus 1dp
     * below the top.
     */
    private int VRDataTextHeight = 0;

    private float graphBottomY;
    private float graphTopY;
    private float currentDensity; //y轴像素点比值
    /**
     * The window minimum from the last drawVR, drawn at graphBottomY.
     */
    private float currentMinValue;
    private int graphAxisColor;
    private int graphAxisLabelColor;
    private int selectedBarLineColor;
    private int curveLineColor; //曲线颜色
    private int vrTitleColor; //顶部title颜色

    public VRDrawer(Context context, Rect baseRect, float x1Position, float x2Position, float x3Position, float x4Position) {
        super(context, baseRect, x1Position, x2Position, x3Position, x4Position);
        calculateAxisFontHeight();
    }

    //计算标题的高度
    private void calculateAxisFontHeight() {
        // Measures a sample word at the title font size and adds a 4dp margin below the text.
        Paint testPaint = new Paint();
        testPaint.setAntiAlias(true);
        testPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_TOP_VRDATA_DESC_SIZE));
        Rect textRect = new Rect();
        testPaint.getTextBounds("MACD", 0, 4, textRect);
        VRDataTextHeight = textRect.height() + SizeUtils.dp2px(4);
    }

    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        // Any style other than light or dark leaves the colors unchanged.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            //标题分割线
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_vr_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_vr_axis_label_font_light);
            // y 十字线
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
            //曲线颜色
            curveLineColor = context.getResources().getColor(R.color.quote_detail_vr_line_light);
            //标题颜色
            vrTitleColor = context.getResources().getColor(R.color.quote_detail_vr_title_light);

        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            //标题分割线
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_vr_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_vr_axis_label_font_dark);
            // y 十字线
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
            //曲线颜色
            curveLineColor = context.getResources().getColor(R.color.quote_detail_vr_line_dark);
            //标题颜色
            vrTitleColor = context.getResources().getColor(R.color.quote_detail_vr_title_dark);
        }
    }

    @Override
    public String getCurrentYLinePositionValueString() {
        if (this.needDisplayYLine == true) {
            // Inverts drawVR's mapping: with minimum 80, density 2 and the crosshair 60px above
            // the bottom, the value is 80 + 60 / 2 = 110.0.
            float value = currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity;
            return String.format("%.1f", value);
        }
        return null;
    }

    @Override
    public void display(Canvas canvas) {
        // 最下面分隔线
        float y = displayArea.bottom;
        drawLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        graphBottomY = y; //最下面y值
        // The plot starts below the title row; drawVR depends on this being set first.
        graphTopY = displayArea.top + VRDataTextHeight + SizeUtils.dp2px(1); //网格最上面y的值

        // Vertical grid lines are drawn before the curve so the curve paints over them.
        drawDottedLine(canvas, x1Proportion, displayArea.top, x1Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x2Proportion, displayArea.top, x2Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x3Proportion, displayArea.top, x3Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x4Proportion, displayArea.top, x4Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        drawVR(canvas, displayArea);
        drawVRInfo(canvas, displayArea);
    }


    private void drawVR(Canvas canvas, Rect frame) {
        if (kLineDataList.size() == 0) return;

        // Same window rule as in the RSI chart: the right part is capped at what remains after
        // currentRightPos, and the left part only takes entries left over after that.
        int currentRight = rightMaxCount;
        if (currentRightPos + rightMaxCount > kLineDataList.size()) {
            currentRight = kLineDataList.size() - currentRightPos;
        }

        if (currentRight <= 0) currentRight = 0;

        int currentLeft = 0;
        if (kLineDataList.size() - currentRightPos - currentRight > 0) {
            currentLeft = leftMaxCount;
            if ((currentLeft + currentRight) > (kLineDataList.size() - currentRightPos)) {
                currentLeft = kLineDataList.size() - currentRight - currentRightPos;
            }
        }
        int currentKLineCount = currentRight + currentLeft;

        // Unlike RSI, VR uses the window's own range, so the curve always fills the plot height.
        float maxValue = -1000f;
        float minValue = 1000f;
        for (int i = currentRightPos; i < currentRightPos + currentKLineCount; i++) {
            QuoteKLineView.KLineInnerDataStruct currentKLine = kLineDataList.get(i);
            QuoteKLineView.VRDataStruct vrData = currentKLine.vrData;
            if (vrData.vr > maxValue) maxValue = vrData.vr;
            if (vrData.vr < minValue) minValue = vrData.vr;
        }

        // A flat window would divide by zero, so the range is widened to 1: all values 120 give
        // minimum 120, maximum 121.
        if (Math.abs(maxValue - minValue) < 0.01f) maxValue = minValue + 1;

        float height = graphBottomY - graphTopY;
        // A 200px plot with values from 80 to 180 gives 2px per unit.
        float density = height / (maxValue - minValue);
        currentDensity = density;
        currentMinValue = minValue;

        // Adding 0.5 before the int cast rounds a positive midpoint: minimum 80.4 and maximum 151
        // give 115.7 + 0.5, which becomes 116.
        int midValue = (int) ((maxValue + minValue) / 2f + 0.5f);
        {
            // The middle line and its label appear only for a positive midpoint.
            if (midValue > 0) {
                float y = graphBottomY - (midValue - minValue) * density;
                drawDottedLine(canvas, displayArea.left, y, displayArea.right, y, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
                drawTextString(canvas, Integer.valueOf(midValue).toString(), displayArea.left, y, -1, 1, graphAxisLabelColor, SizeUtils.dp2px(14));
            }
        }

        float kLineIntervalWidth = getKLineGap(currentKLineWidth);

        // One fifth of the entry width without its gap, at least 1px; used as the stroke width of
        // the selected-entry and crosshair lines.
        float barWidth = (currentKLineWidth - kLineIntervalWidth) / 5.0f;
        if (barWidth < 1) barWidth = 1;
        // Starts at the rightmost slot right of x4Proportion and steps one entry width left per
        // entry, so the list runs right to left.
        float x = x4Proportion + currentKLineWidth / 2.0f + (currentRight - 1) * currentKLineWidth;

        // Four floats per segment (startX, startY, endX, endY); drawIndex counts the filled
        // segments.
        float[] lineArrays = new float[(currentKLineCount) * 4];
        int drawIndex = 0;
        for (int i = currentRightPos; i < currentRightPos + currentKLineCount; i++) {
            if (i < kLineDataList.size()) {
                QuoteKLineView.KLineInnerDataStruct currentKLine = kLineDataList.get(i);

                // Drawn before the polyline so the curve stays on top of the selection line.
                if ((i == currentSelectedIndex) && (currentSelectedIndex >= 0))
                    drawLine(canvas, x, displayArea.top, x, displayArea.bottom, barWidth, selectedBarLineColor);

                float y = graphBottomY - (currentKLine.vrData.vr - minValue) * density;
                // A zero-length first segment lets each later segment start where the previous one
                // ended.
                if (i == currentRightPos) {
                    lineArrays[drawIndex * 4 + 0] = x;
                    lineArrays[drawIndex * 4 + 1] = y;
                    lineArrays[drawIndex * 4 + 2] = x;
                    lineArrays[drawIndex * 4 + 3] = y;
                } else {
                    lineArrays[drawIndex * 4 + 0] = lineArrays[drawIndex * 4 - 2];
                    lineArrays[drawIndex * 4 + 1] = lineArrays[drawIndex * 4 - 1];
                    lineArrays[drawIndex * 4 + 2] = x;
                    lineArrays[drawIndex * 4 + 3] = y;
                }

                x -= currentKLineWidth;
                drawIndex++;
            }
        }
        // Only drawIndex*4 floats are passed, the part of the array actually filled.
        drawLines(canvas, lineArrays, drawIndex * 4, SizeUtils.dp2px(GRAPH_LINE_WIDTH), curveLineColor);

        // 四线之十字光标
        if ((needDisplayYLine) && (currentYLinePosition >= 0)) {
            // The crosshair line uses the same stroke width as the selection line.
            drawLine(canvas, displayArea.left, currentYLinePosition, displayArea.right, currentYLinePosition, barWidth, selectedBarLineColor);
        }
    }


    private void drawVRInfo(Canvas canvas, Rect frame) {
        // Nothing is drawn when the window start is at or past the end of the list.
        if (currentRightPos >= kLineDataList.size()) return;
        float x = 5;
        // Placed one title-row height below the frame top, 1dp above graphTopY.
        float y = frame.top + VRDataTextHeight;
        QuoteKLineView.KLineInnerDataStruct lastKLineData = null, kLineData = null;
        lastKLineData = kLineDataList.get(currentRightPos);
        kLineData = lastKLineData;
        // Shows the selected entry when one is selected, otherwise the rightmost entry at
        // currentRightPos.
        if (currentSelectedIndex >= 0) kLineData = kLineDataList.get(currentSelectedIndex);

        // The width of this longer string is used as the step from the title to the value text.
        Rect textBoundary = getTextBoundary("VRVR(26)", SizeUtils.dp2px(14));
        String text = "VR(26)";
        drawTextString(canvas, text, x, y, -1, 1, vrTitleColor, SizeUtils.dp2px(14));
        x += textBoundary.width();
        text = String.format("VR:%.2f", kLineData.vrData.vr);
        drawTextString(canvas, text, x, y, -1, 1, vrTitleColor, SizeUtils.dp2px(14));
        return;
    }

    /**
     * Wider than 5dp gives a 1dp gap, wider than 3dp gives 0.5dp, wider than 3px gives 1.5px,
     * otherwise 1px.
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
