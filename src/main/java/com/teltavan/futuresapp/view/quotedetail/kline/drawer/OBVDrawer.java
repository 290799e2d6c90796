/*
 * Draws the OBV sub-chart of a K-line view. display paints the bottom axis and four vertical
 * dotted guides and sets the graph's top and bottom. drawOBV then scales the visible OBV values
 * into that band, draws a labeled midpoint guide and one polyline, and drawOBVInfo writes the
 * title and the selected value above. Index currentRightPos is the rightmost candle, and higher
 * indices go left. drawOBV stores the minimum and the pixels-per-unit density, which
 * getCurrentYLinePositionValueString inverts for a touched y.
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

public class OBVDrawer extends DrawerBase{
    /**
     * Text size in dp for the midpoint guide's label.
     */
    private final static int FONT_SIZE_Y_LABEL = 14;
    private final static int FONT_SIZE_TOP_OBVDATA_DESC_SIZE = 14;    //上面的OBVDATA描述小字字体大小
    private final static float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;             //边框实线宽度
    private final static float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;             //边框虚线宽度
    private final float GRAPH_LINE_WIDTH = 0.6f;

    private int graphAxisColor; 		    //坐标轴颜色
    private int graphAxisLabelColor; 	    //坐标轴label颜色
    private int selectedBarLineColor; 	    //当前选中的K线柱状线的颜色
    private int curveLineColor; 		    //OBV曲线颜色

    private int obvTitleColor;

    /**
     * Set by display before drawOBV maps values between them.
     */
    private float graphTopY;
    private float graphBottomY;

    /**
     * Minimum and pixels per unit from the last drawOBV pass, read by
     * getCurrentYLinePositionValueString.
     */
    private float currentMinValue;
    private float currentDensity;

    /**
     * Height of the title band: the measured height of the OBV title plus 4 dp. It is set in the
     * constructor and reserved at the top of the graph.
     */
    private int OBVDataTextHeight = 0;

    public OBVDrawer(Context context, Rect displayArea, float x1Proportion, float x2Proportion, float x3Proportion, float x4Proportion){
        super(context, displayArea,  x1Proportion, x2Proportion, x3Proportion, x4Proportion);

        calculateAxisFontHeight();
    }

    /**
     * Measures the title text at its font size; the result depends only on font and screen
     * density, not on the data.
     */
    private void calculateAxisFontHeight(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_TOP_OBVDATA_DESC_SIZE));

        Rect bounds = new Rect();
        String string = "OBV";
        paint.getTextBounds(string, 0, string.length(), bounds);

        OBVDataTextHeight = bounds.height() + SizeUtils.dp2px(4.0f);
    }

    /**
     * The light and dark styles load their own colors; any other style leaves the fields as they
     * were.
     */
    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_obv_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_obv_axis_label_font_light);

            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
            curveLineColor = context.getResources().getColor(R.color.quote_detail_obv_line_light);

            obvTitleColor = context.getResources().getColor(R.color.quote_detail_obv_title_light);
        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_obv_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_obv_axis_label_font_dark);

            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
            curveLineColor = context.getResources().getColor(R.color.quote_detail_obv_line_dark);

            obvTitleColor = context.getResources().getColor(R.color.quote_detail_obv_title_dark);
        }
    }

    /**
     * Turns a touched y back into a value as min + (bottom - y) / density. Example: min 1000,
     * density 0.5 px per unit and y 100 px above the bottom give 1200.0. Returns null when no
     * horizontal line is shown.
     */
    @Override
    public String getCurrentYLinePositionValueString(){
        if(needDisplayYLine){
            float value = currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity;
            return String.format("%.1f", value);
        }

        return null;
    }

    /**
     * Sets graphTopY and graphBottomY before drawOBV needs them; the vertical guides use the four
     * proportion fields directly as x coordinates.
     */
    @Override
    public void display(Canvas canvas){
        float x1 = displayArea.left;
        float y1 = displayArea.bottom;
        float x2 = displayArea.right;
        float y2 = displayArea.bottom;
        drawLine(canvas, x1, y1, x2, y2, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);

        graphBottomY = y1;
        graphTopY = displayArea.top + OBVDataTextHeight + SizeUtils.dp2px(1.0f);


        //4格虚线
        float X1X2Distance = x1Proportion;
        drawDottedLine(canvas, X1X2Distance, displayArea.top, X1X2Distance, displayArea.bottom,  SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        float X2X3Distance = x2Proportion;
        drawDottedLine(canvas, X2X3Distance, displayArea.top, X2X3Distance, displayArea.bottom,  SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        float X3X4Distance = x3Proportion;
        drawDottedLine(canvas, X3X4Distance, displayArea.top, X3X4Distance, displayArea.bottom,  SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        float X4X5Distance = x4Proportion;
        drawDottedLine(canvas, X4X5Distance, displayArea.top, X4X5Distance, displayArea.bottom,  SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        drawOBV(canvas, displayArea);
        drawOBVInfo(canvas, displayArea);
    }

    /**
     * Counts the right and left groups of candles and finds the OBV range. It draws a labeled
     * midpoint guide, then walks leftward from the rightmost candle's center, drawing the selected
     * marker and collecting polyline segments.
     */
    private void drawOBV(Canvas canvas, Rect drawRect){
        if(kLineDataList.size() == 0){
            return;
        }

        //右边显示多少个完整的KLine
        int rightCount = rightMaxCount;
        // rightCount is capped at the candles from currentRightPos; leftCount then takes what
        // remains, up to leftMaxCount. Example: 100 candles, currentRightPos 0 and maxima of 10
        // and 20 show 30 candles.
        if(currentRightPos + rightCount > kLineDataList.size()){
            rightCount = kLineDataList.size() - currentRightPos;
        }

        if(rightCount <= 0){
            rightCount = 0;
        }


        //左边显示多少个完整的KLine
        int leftCount;
        if((kLineDataList.size() - currentRightPos - rightCount) <= 0){
            leftCount = 0;
        }else{
            leftCount = leftMaxCount;

            if((leftCount + rightCount) > (kLineDataList.size() - currentRightPos)){
                leftCount = kLineDataList.size() - rightCount - currentRightPos;
            }
        }

        int displayCount = leftCount + rightCount;


        //找出最小、最大范围
        long minY = 1000;
        long maxY = -1000;
        // With candles shown, the bounds start at the long extremes so the first value sets both;
        // the 1000 and -1000 bounds remain only when nothing is shown.
        if(displayCount > 0){
            minY = Long.MAX_VALUE;
            maxY = Long.MIN_VALUE;
        }
        for(int i = currentRightPos; i < currentRightPos + displayCount; i++){
            QuoteKLineView.KLineInnerDataStruct kline = kLineDataList.get(i);

            if(kline.obvData.obvValue > maxY){
                maxY = kline.obvData.obvValue;
            }
            if(kline.obvData.obvValue < minY){
                minY = kline.obvData.obvValue;
            }
        }

        // Equal bounds, as with a flat line or a single candle, widen the range to 1 so density
        // stays finite.
        if(Math.abs(maxY - minY) < 1){
            maxY = minY + 1;
        }

        //计算密度, 每单位值对应的像素数
        float graphHeight = graphBottomY - graphTopY;
        float valueRange = maxY - minY;
        // Example: OBV from 1000 to 1200 in a 100 px graph gives 0.5 px per unit.
        float density = graphHeight / valueRange;

        currentDensity = density;
        currentMinValue = minY;



        //计算字符串的y坐标, 中间
        long string_value = (long)((maxY + minY) / 2 + 0.5f);

        // The midpoint halves the long sum by integer division before the float add and the cast.
        // Example: min 100 and max 301 give 401 / 2 = 200, then 200.5 after the add and 200 after
        // the cast.
        long textYValue = string_value;
        float textYCoor = graphBottomY - (textYValue - minY) * density;

        // The midpoint guide and its label are drawn only when the midpoint is positive.
        if(string_value > 0){
            drawDottedLine(canvas, displayArea.left, textYCoor ,displayArea.right, textYCoor, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

            drawTextString(canvas, Long.valueOf(textYValue).toString(), displayArea.left, textYCoor, -1, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }




        //计算K线宽度
        float kLineWidth = currentKLineWidth;
        // Here the gap only sets the marker line width.
        float kLineGap = getKLineGap(kLineWidth);


        // Center of candle currentRightPos: the right group starts at x4Proportion, and that
        // candle is rightCount - 1 widths further right. Example: x4Proportion 300, width 10 and
        // rightCount 5 give 345.
        float currentRectLeft =  x4Proportion + currentKLineWidth / 2.0f + (rightCount - 1) * currentKLineWidth;   //从右往左画
        float currentRectCenterX = currentRectLeft;


        //竖线，居中显示
        float lineWidth = (kLineWidth - kLineGap) / 5.0f;
        // A fifth of the candle width minus the gap, at least 1 px. It is shared by the selected
        // marker and the horizontal touch line.
        if(lineWidth < 1){
            lineWidth = 1;
        }

        int pointCnt = 0;
        // Four floats per candle. The first segment is a zero-length point at the rightmost
        // center, and each later one starts where the previous one ended, so drawLines draws one
        // connected curve going left.
        float points[] = new float[displayCount * 4];
        currentRectLeft = currentRectCenterX;
        for(int i = currentRightPos; i < (currentRightPos + displayCount) && i < kLineDataList.size(); i++){
            QuoteKLineView.KLineInnerDataStruct kline = kLineDataList.get(i);

            //显示纵向的选中线
            if(i == currentSelectedIndex && currentSelectedIndex >= 0){
                // The marker sits on the candle center, because this walk steps through centers.
                drawLine(canvas, currentRectLeft, displayArea.top,  currentRectLeft, displayArea.bottom, lineWidth, selectedBarLineColor);
            }

            float y = graphBottomY - (kline.obvData.obvValue - minY) * density;

            if(i == currentRightPos){
                points[pointCnt * 4] = currentRectLeft;
                points[pointCnt * 4 + 1] = y;
                points[pointCnt * 4 + 2] = currentRectLeft;
                points[pointCnt * 4 + 3] = y;
            }else{
                // The offsets pointCnt * 4 - 2 and - 1 hold the previous segment's end point.
                points[pointCnt * 4] = points[pointCnt * 4 - 2];
                points[pointCnt * 4 + 1] = points[pointCnt * 4 - 1];
                points[pointCnt * 4 + 2] = currentRectLeft;
                points[pointCnt * 4 + 3] = y;
            }

            pointCnt++;

            //X坐标向左移动
            currentRectLeft = currentRectLeft - currentKLineWidth;
        }
        drawLines(canvas, points, pointCnt * 4, SizeUtils.dp2px(GRAPH_LINE_WIDTH),curveLineColor);





        //显示点击的Y轴坐标值的横线
        if(needDisplayYLine && currentYLinePosition >= 0){
            // Drawn with the density stored above, so getCurrentYLinePositionValueString can
            // convert this y back to a value.
            drawLine(canvas, displayArea.left, currentYLinePosition, displayArea.right, currentYLinePosition, lineWidth, selectedBarLineColor);
        }
    }

    /**
     * Shows the OBV of the selected candle, or of candle currentRightPos when none is selected.
     * The early return also covers an empty list.
     */
    private void drawOBVInfo(Canvas canvas, Rect drawRect){
        if(currentRightPos >= kLineDataList.size()){
            return;
        }

        //默认显示最右边的k线
        QuoteKLineView.KLineInnerDataStruct rightEndKLine = kLineDataList.get(currentRightPos);
        QuoteKLineView.KLineInnerDataStruct selectedKLine = rightEndKLine;

        //如果有选中，则显示需要查看的ｋ线
        if(currentSelectedIndex >= 0){
            selectedKLine = kLineDataList.get(currentSelectedIndex);
        }

        String string = "OBV";
        // The width of this sample string sets where the value column starts, 5 px further right.
        Rect bounds = getTextBoundary("OBVOBVOBV", SizeUtils.dp2px(FONT_SIZE_TOP_OBVDATA_DESC_SIZE));

        // The y is the top of the area plus the title band height; the value below uses the same
        // y.
        float fontY = drawRect.top + OBVDataTextHeight;
        float leftSpace = 5.0f;
        float currentTextX = leftSpace;
        drawTextString(canvas, string, currentTextX, fontY, -1, 1, obvTitleColor, SizeUtils.dp2px(FONT_SIZE_TOP_OBVDATA_DESC_SIZE));

        //显示OBV的值
        currentTextX = bounds.width() + 5.0f;
        // %d prints the whole OBV value without decimals.
        string = String.format("OBV:%d", selectedKLine.obvData.obvValue);
        drawTextString(canvas, string, currentTextX, drawRect.top + OBVDataTextHeight, -1, 1, obvTitleColor, SizeUtils.dp2px(FONT_SIZE_TOP_OBVDATA_DESC_SIZE));
    }





    //计算Ｋ线间的距离
    private float getKLineGap(float kLineWidth){
        // The gap depends on candle width and mixes dp and pixel thresholds: over 5 dp gives 1 dp,
        // over 3 dp gives 0.5 dp, over 3 px gives 1.5 px, and otherwise 1 px.
        if(kLineWidth > SizeUtils.dp2px(5.0f)){
            return SizeUtils.dp2px(1.0f);
        }else if(kLineWidth > SizeUtils.dp2px(3.0f)){
            return SizeUtils.dp2px(0.5f);
        }else if(kLineWidth > 3){
            return 1.5f;
        }

        return 1.0f;
    }




}
