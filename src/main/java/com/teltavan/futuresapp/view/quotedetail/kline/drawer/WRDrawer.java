/*
 * Draws the WR indicator sub-chart of the K-line view: a baseline, four dotted vertical grid lines
 * at the x1–x4 positions, a polyline of WR values, the selection and crosshair lines, and a title
 * with the current value. display() must run first on each frame, because it sets the plot's top
 * and bottom edges. drawWR() then reads those edges and stores the minimum and the pixels-per-unit
 * scale. getCurrentYLinePositionValueString() uses those stored values to turn the crosshair pixel
 * back into a WR value. The bar list, the visible window, the selection and the crosshair state
 * all come from DrawerBase.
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

public class WRDrawer extends DrawerBase {

    private final static float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    private final static float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;
    private final float GRAPH_LINE_WIDTH = 0.6f;
    /**
     * Written by drawWR() on every draw and read by getCurrentYLinePositionValueString(), so the
     * crosshair value always uses the scale from the last frame drawn.
     */
    private float currentMinValue;
    private float currentDensity;

    private int graphAxisColor;      // 坐标轴颜色
    private int graphAxisLabelColor; // 坐标轴Label颜色
    private int wrLineColor;
    private int wrTitleFontColor;
    private int selectedBarLineColor;

    /**
     * Vertical plot bounds set in display(): the bottom is the area's bottom edge, and the top
     * sits below the title text so the curve never overlaps the label.
     */
    private float graphTopY;
    private float graphBottomY;
    

    /**
     * Pixel height reserved for the title row; stays 0 until the constructor measures it.
     */
    private int WRDataTextHeight = 0;
    private final static int WR_FONT_SIZE = 14;

    public WRDrawer(Context context, Rect displayArea, float x1Proportion,
                    float x2Proportion,
                    float x3Proportion,
                    float x4Proportion){

        super(context, displayArea, x1Proportion, x2Proportion, x3Proportion, x4Proportion);

        calculateAxisFontHeight();

    }

    /**
     * Measures a sample string at the title font size and adds 4dp of padding. Digits and capitals
     * give a full-height bound, so the reserved row fits the WR label and its value.
     */
    private void calculateAxisFontHeight() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.dp2px(WR_FONT_SIZE));
        Rect rect = new Rect();
        String s = "WR123456";
        paint.getTextBounds(s, 0, s.length(), rect);
        WRDataTextHeight = rect.height() + SizeUtils.dp2px(4);
    }

    @Override
    public String getCurrentYLinePositionValueString() {
        // Inverts the last drawWR() mapping. With bottom 400, crosshair y 300, minimum -80 and
        // density 2 px per unit, the result is -80 + 100 / 2 = "-30.0".
        if (needDisplayYLine) {
            return String.format("%.1f", currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity);
        } else {
            return null;
        }
    }

    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        // Only the light and dark styles are handled; any other style keeps the colors already
        // set.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            //白天模式
            this.graphAxisColor = context.getResources().getColor(R.color.quote_detail_wr_separator_light);
            this.graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_wr_axis_label_font_light);
            this.wrLineColor = context.getResources().getColor(R.color.quote_detail_wr_line_light);
            this.wrTitleFontColor = context.getResources().getColor(R.color.quote_detail_wr_title_light);
            this.selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            //黑夜模式
            this.graphAxisColor = context.getResources().getColor(R.color.quote_detail_rsi_separator_dark);
            this.graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_rsi_axis_label_font_dark);
            this.wrLineColor = context.getResources().getColor(R.color.quote_detail_wr_line_dark);
            this.wrTitleFontColor = context.getResources().getColor(R.color.quote_detail_wr_title_dark);
            this.selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
        }
    }


    @Override
    public void display(Canvas canvas) {
        // 绘制坐标轴
        float tempH = displayArea.bottom;
        this.drawLine(canvas, displayArea.left, tempH, displayArea.right, tempH, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        
        // These must be assigned before drawWR() below, which scales every point between them.
        graphBottomY = tempH;
        graphTopY = displayArea.top + WRDataTextHeight + SizeUtils.dp2px(1);
        
        // 绘制网格
        this.drawDottedLine(canvas, x1Proportion, displayArea.top, x1Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        this.drawDottedLine(canvas, x2Proportion, displayArea.top, x2Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        this.drawDottedLine(canvas, x3Proportion, displayArea.top, x3Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        this.drawDottedLine(canvas, x4Proportion, displayArea.top, x4Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        // 绘制WR曲线
        drawWR(canvas, this.displayArea);

        drawWRInfo(canvas, this.displayArea);
    }



    /**
     * Maps each visible bar's WR value into the plot. Bar currentRightPos sits furthest right, and
     * each later index moves one bar width to the left. The segments are collected first and then
     * drawn in one drawLines call. Returns at once when there is no data.
     */
    private void drawWR(Canvas canvas, Rect workArea) {
        if (kLineDataList.size() == 0) {
            return;
        }

        // rMaxCount is the number of bars drawn right of x4Proportion, clipped to the bars left in
        // the list. With size 50, currentRightPos 45 and rightMaxCount 10, it becomes 5.
        int rMaxCount;
        if (currentRightPos + rightMaxCount > kLineDataList.size()) {
            rMaxCount = kLineDataList.size() - currentRightPos;
        } else {
            rMaxCount = rightMaxCount;
        }
        if (rMaxCount <= 0) {
            rMaxCount = 0;
        }
        // lMaxCount fills the bars left of x4Proportion from whatever remains. With size 100,
        // position 0, right 10 and left 30, it stays 30, giving maxCount 40. In the size-50 case,
        // nothing remains, so it is 0.
        int lMaxCount;
        if (kLineDataList.size() - currentRightPos - rMaxCount <= 0) {
            lMaxCount = 0;
        } else {
            if (leftMaxCount + rMaxCount > kLineDataList.size() - currentRightPos) {
                lMaxCount = kLineDataList.size() - rMaxCount - currentRightPos;
            } else {
                lMaxCount = leftMaxCount;
            }
        }

        int maxCount = rMaxCount + lMaxCount;

        // These are starting seeds for the scan below; each visible value then replaces them where
        // it is larger or smaller.
        float maxValue = -1000;
        float minValue = 1000;
        float density;
        // 先判断最高线和最低线
        QuoteKLineView.WRDataStruct data = null;
        for (int i = currentRightPos; i < currentRightPos + maxCount; i++) {
            data = kLineDataList.get(i).wrData;
            if (data.wrValue > maxValue) {
                maxValue = data.wrValue;
            }
            if (data.wrValue < minValue) {
                minValue = data.wrValue;
            }
            
        }

        // Enforces a range of at least 0.1 so the density division never hits zero. For example, a
        // flat series at -50 becomes -50 to -49.9.
        if (Math.abs(maxValue - minValue) < 0.1) {
            maxValue = minValue + 0.1f;
        }

        density = (graphBottomY - graphTopY) / (maxValue - minValue);
        this.currentDensity = density;
        this.currentMinValue = minValue;

        float xGap = getKLineGap(this.currentKLineWidth);
        // The selection and crosshair line thickness is one fifth of the bar width minus its gap,
        // at least 1px. For example, width 20 and gap 3 give 3.4.
        float yGap = (this.currentKLineWidth - xGap)/5;
        
        if (yGap < 1) {
            yGap = 1;
        }
        // Starts at the centre of the rightmost bar, rMaxCount - 1 widths right of x4Proportion.
        float tempX = x4Proportion + this.currentKLineWidth / 2 + (rMaxCount - 1) * currentKLineWidth;
        float[] pts = new float[4 * maxCount];
        int idx = 0;
        for (int i = currentRightPos; i < currentRightPos + maxCount; i++) {

            if (i >= kLineDataList.size()) {
                break;
            }
            QuoteKLineView.KLineInnerDataStruct dataItem = kLineDataList.get(i);

            float tempY = graphBottomY - ((dataItem.wrData.wrValue - minValue) * density);
            // The first point is stored as a zero-length segment. Each later segment starts at the
            // previous segment's end (the two preceding floats), which chains the points into one
            // continuous line.
            if (i == currentRightPos) {
                pts[idx * 4] = tempX;
                pts[idx * 4 + 1] = tempY;
                pts[idx * 4 + 2] = tempX;
                pts[idx * 4 + 3] = tempY;

            } else {
                pts[idx * 4] = pts[idx * 4 - 2];
                pts[idx * 4 + 1] = pts[idx * 4 - 1];
                pts[idx * 4 + 2] = tempX;
                pts[idx * 4 + 3] = tempY;
            }

            // The selected bar's vertical line is drawn only when its index falls inside the
            // visible window walked here.
            if (i == currentSelectedIndex && currentSelectedIndex >= 0) {

                drawLine(canvas, tempX, displayArea.top, tempX , displayArea.bottom, yGap, selectedBarLineColor);
            }

            idx++;
            tempX -= this.currentKLineWidth;
        }

        // Only 4 * idx floats are passed, so any unused slots left by the early break are not
        // drawn.
        drawLines(canvas, pts, 4 * idx, SizeUtils.dp2px(GRAPH_LINE_WIDTH), wrLineColor);

        if (needDisplayYLine && currentYLinePosition >= 0) {

            drawLine(canvas, displayArea.left,  currentYLinePosition, displayArea.right, currentYLinePosition, yGap, selectedBarLineColor);
        }
    }


    /**
     * Shows the title and the WR value for the selected bar, or for the rightmost visible bar when
     * nothing is selected. Both sit on graphTopY, so display() must have run first.
     */
    private void drawWRInfo(Canvas canvas, Rect workArea) {
        if (this.currentRightPos >= kLineDataList.size()) {
            return;
        }

        QuoteKLineView.KLineInnerDataStruct rightData = kLineDataList.get(this.currentRightPos);
        QuoteKLineView.KLineInnerDataStruct layoutData;
        if (currentSelectedIndex >= 0) {
            layoutData = kLineDataList.get(currentSelectedIndex);
        } else {
            layoutData = rightData;
        }

        String maStr = "WR(14)AAAA";
        // The width of this longer sample string sets the x offset of the value text, leaving a
        // gap after the "WR(14)" title.
        Rect maStrRect = getTextBoundary(maStr, SizeUtils.dp2px(WR_FONT_SIZE));

        drawTextString(canvas, "WR(14)", 5, graphTopY, -1, 1, wrTitleFontColor, SizeUtils.dp2px(WR_FONT_SIZE));
        
        maStr = String.format("WR:%.2f", layoutData.wrData.wrValue);
        drawTextString(canvas, maStr, 5 + maStrRect.width(), graphTopY, -1, 1, wrLineColor, SizeUtils.dp2px(WR_FONT_SIZE));
    }

    /**
     * Picks the spacing between bars from the bar width: over 5dp gives 1dp, over 3dp gives 0.5dp,
     * over 3px gives 1.5px, and anything narrower gives 1px.
     */
    private float getKLineGap(float kLineWidth) {

        if (kLineWidth > SizeUtils.dp2px(5)) {
            return SizeUtils.dp2px(1);
        } else if (kLineWidth > SizeUtils.dp2px(3)) {
            return SizeUtils.dp2px(0.5f);
        } else if (kLineWidth > 3){
            return 1.5f;
        } else {
            return 1;
        }
    }
}
