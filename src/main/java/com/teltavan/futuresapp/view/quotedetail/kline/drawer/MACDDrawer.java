/*
 * Draws the MACD sub-chart of a K-line view. display paints the bottom axis and four vertical
 * dotted guides and fixes the graph's top and bottom; drawMACD then draws the bars and the DIF and
 * DEA polylines, and drawMACDInfo writes the title and values in the band above. List index
 * currentRightPos is the rightmost candle, and higher indices are drawn further left. drawMACD
 * stores the minimum value and the pixels-per-unit density it used, and
 * getCurrentYLinePositionValueString inverts them, so that method reflects the last drawn frame.
 * Colors come from initAllColor for the light or dark style.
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

public class MACDDrawer extends DrawerBase{
    /**
     * Text size in dp for the title row and the value labels; also the size used to measure the
     * band reserved above the graph.
     */
    private final static int MACD_FONT_SIZE = 14;
    private final static float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;             //边框实线宽度
    private final static float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;             //边框虚线宽度

    /**
     * Stroke width in dp for the DIF and DEA polylines.
     */
    private final float GRAPH_LINE_WIDTH = 0.6f;


    private int graphAxisColor;               //坐标轴颜色
    private int graphAxisLabelColor;               //坐标轴label颜色

    private int barPlusColor;                 //macd bar +值颜色
    private int barMinusColor;                //macd bar -值颜色
    private int difLineColor;                 //dif 线颜色
    private int deaLineColor;                 //dea 线颜色
    private int stickFontColor;               //stick字体颜色

    private int selectedBarLineColor;         //选中数据的竖线颜色

    private int macdTitleFontColor;           //"MACD(12,26,9)"字体颜色

    /**
     * Height in pixels of the title band: measured text height plus 4 dp. It is set once in the
     * constructor and added below displayArea.top in display.
     */
    private int MACDDataTextHeight = 0;

    /**
     * Set in display on every draw: graphTopY sits below the title band and graphBottomY on the
     * bottom axis. drawMACD maps values between them, so both must be set before it runs.
     */
    private float graphTopY;
    private float graphBottomY;

    /**
     * Minimum value and pixels per unit from the latest drawMACD pass, read by
     * getCurrentYLinePositionValueString; density stays 0 until the first pass, so that method
     * relies on a draw having happened.
     */
    private float currentMinValue;
    private float currentDensity;


    /**
     * Measures the title band right after the base constructor, so the height is ready before the
     * first display call.
     */
    public MACDDrawer(Context context, Rect displayArea, float x1Proportion, float x2Proportion, float x3Proportion, float x4Proportion){
        super(context, displayArea,  x1Proportion, x2Proportion, x3Proportion, x4Proportion);

        calculateAxisFontHeight();
    }

    /**
     * Measures a sample string at the MACD font size and keeps its bounding height plus 4 dp
     * padding; the result depends on font and screen density only, not on the data.
     */
    private void calculateAxisFontHeight(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.dp2px(MACD_FONT_SIZE));

        Rect bounds = new Rect();
        String string = "MACD:12345678";
        paint.getTextBounds(string, 0, string.length(), bounds);

        MACDDataTextHeight = bounds.height() + SizeUtils.dp2px(4.0f);
    }


    @Override
    public String getCurrentYLinePositionValueString(){
        if(needDisplayYLine){
            float value = currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity;
            return String.format("%.1f", value);
        }

        return null;
    }


    /**
     * Loads the colors for the light or dark style; for any other style the color fields keep
     * their earlier values.
     */
    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_macd_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_macd_axis_label_font_light);

            barPlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            barMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            difLineColor = context.getResources().getColor(R.color.quote_detail_macd_diff_font_light);
            deaLineColor = context.getResources().getColor(R.color.quote_detail_macd_dea_font_light);
            stickFontColor = context.getResources().getColor(R.color.quote_detail_macd_stick_font_light);
            macdTitleFontColor = context.getResources().getColor(R.color.quote_detail_macd_diff_font_light); //和DIF一样

            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);

        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_macd_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_macd_axis_label_font_dark);

            barPlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            barMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            difLineColor = context.getResources().getColor(R.color.quote_detail_macd_diff_font_dark);
            deaLineColor = context.getResources().getColor(R.color.quote_detail_macd_dea_font_dark);
            stickFontColor = context.getResources().getColor(R.color.quote_detail_macd_stick_font_dark);
            macdTitleFontColor = context.getResources().getColor(R.color.quote_detail_macd_dea_font_dark);   //和DEA一样

            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);

        }
    }

    /**
     * Order matters: graphTopY and graphBottomY are set before drawMACD, which scales values
     * between them, and before drawMACDInfo, which writes at graphTopY.
     */
    @Override
    public void display(Canvas canvas){
        float x1 = displayArea.left;
        float y1 = displayArea.bottom;
        float x2 = displayArea.right;
        float y2 = displayArea.bottom;
        drawLine(canvas, x1, y1, x2, y2, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);

        graphBottomY = y1;
        graphTopY = displayArea.top + MACDDataTextHeight + SizeUtils.dp2px(1.0f);


        //4格虚线
        float X1X2Distance = x1Proportion;
        // The four proportion fields are used directly as x coordinates for the guides;
        // x4Proportion is also where the right group of candles starts in drawMACD.
        drawDottedLine(canvas, X1X2Distance, displayArea.top, X1X2Distance, displayArea.bottom,  SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        float X2X3Distance = x2Proportion;
        drawDottedLine(canvas, X2X3Distance, displayArea.top, X2X3Distance, displayArea.bottom,  SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        float X3X4Distance = x3Proportion;
        drawDottedLine(canvas, X3X4Distance, displayArea.top, X3X4Distance, displayArea.bottom,  SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        float X4X5Distance = x4Proportion;
        drawDottedLine(canvas, X4X5Distance, displayArea.top, X4X5Distance, displayArea.bottom,  SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);


        drawMACD(canvas, displayArea);
        drawMACDInfo(canvas, displayArea);
    }

    /**
     * Works out which candles fit and scales dif, dea and bar to one shared y axis. It then draws
     * the bars right of x4Proportion from left to right and the bars left of it from right to
     * left. Last come the DIF and DEA polylines, drawn leftward from the rightmost candle.
     */
    private void drawMACD(Canvas canvas, Rect drawRect){
        if(kLineDataList.size() == 0){
            return;
        }

        //右边显示多少个完整的KLine
        int rightCount = rightMaxCount;
        // rightCount is capped by the candles remaining from currentRightPos. Example: 50 candles,
        // currentRightPos 45 and rightMaxCount 10 give rightCount 5.
        if(currentRightPos + rightCount > kLineDataList.size()){
            rightCount = kLineDataList.size() - currentRightPos;
        }

        if(rightCount <= 0){
            rightCount = 0;
        }


        //左边显示多少个完整的KLine
        int leftCount;
        // leftCount takes whatever follows the right group, up to leftMaxCount; in the example
        // above nothing follows, so it is 0. With 100 candles, currentRightPos 0, rightMaxCount 10
        // and leftMaxCount 20, it is 20, and 30 candles are shown.
        if((kLineDataList.size() - currentRightPos - rightCount) <= 0){
            leftCount = 0;
        }else{
            leftCount = leftMaxCount;

            if((leftCount + rightCount) > (kLineDataList.size() - currentRightPos)){
                leftCount = kLineDataList.size() - rightCount -currentRightPos;
            }
        }

        int displayCount = leftCount + rightCount;


        // These starting bounds remain only when no candle is shown; otherwise the zero extension
        // below keeps them from limiting the result.
        float minY = 10000.0f;
        float maxY = -10000.0f;
        for(int i = currentRightPos; i < currentRightPos + displayCount; i++){
            QuoteKLineView.KLineInnerDataStruct kline = kLineDataList.get(i);

            //计算DIF Y坐标值范围
            if(kline.macdData.dif > maxY){
                maxY = kline.macdData.dif;
            }
            if(kline.macdData.dif < minY){
                minY = kline.macdData.dif;
            }

            //计算DEA Y坐标值范围
            if(kline.macdData.dea > maxY){
                maxY = kline.macdData.dea;
            }
            if(kline.macdData.dea < minY){
                minY = kline.macdData.dea;
            }

            //计算BAR Y坐标值范围
            if(kline.macdData.bar > maxY){
                maxY = kline.macdData.bar;
            }
            if(kline.macdData.bar < minY){
                minY = kline.macdData.bar;
            }
        }

        //保证0线在图形范围内
        if(displayCount > 0){
            // Extending the range to 0 keeps the zero line, which every bar grows from, inside the
            // graph. Example: values from 0.3 to 1.5 become a range of 0 to 1.5.
            minY = Math.min(minY, 0.0f);
            maxY = Math.max(maxY, 0.0f);
        }

        //计算密度, 每单位值对应的像素数
        float graphHeight = graphBottomY - graphTopY;
        // DIF, DEA and bar share one vertical scale. If every value is equal (all 0, as the zero line
        // is in the range), the range is widened to 1, as in OBVDrawer, so density stays finite.
        if(maxY == minY){
            maxY = minY + 1;
        }
        float valueRange = maxY - minY;
        // Each value maps to y = bottom - (value - min) * density. Example: a range of -0.5 to 1.5
        // over 100 px gives 50 px per unit and puts zero 25 px above the bottom.
        float density = graphHeight / valueRange;

        // Kept so getCurrentYLinePositionValueString can convert a y position with the same scale.
        currentDensity = density;
        currentMinValue = minY;


        //计算0相对应的Y坐标值
        float zeroLineY = graphBottomY - (0.0f - minY) * density;

        //计算K线宽度
        float kLineWidth = currentKLineWidth;
        // Here the gap only sets the width of the selected and horizontal marker lines.
        float kLineGap = getKLineGap(kLineWidth);

        //bar的偏移
        float rectLeftOffset = (kLineWidth - getMACDWidth(kLineWidth)) / 2.f;
        // The offset is half of the candle width the bar does not take. Example: 10 px candles and
        // a 4 px bar give 3 px. It is clamped to 0 when the bar is wider than the candle.
        if(rectLeftOffset < 0){
            rectLeftOffset = 0;
        }



        // The right group starts at x4Proportion; i = 0 takes the group's highest index, so index
        // currentRightPos ends up rightmost.
        float currentRectLeft = x4Proportion;
        float rightMostKLineCenterX = 0.0f;   //最右边的bar在X轴上的中间坐标值

        for(int i = 0; i < rightCount; i++){
            // Example: rightCount 3 and currentRightPos 10 give indices 12, 11 and 10 from left to
            // right.
            int index = rightCount - i - 1 + currentRightPos;

            QuoteKLineView.KLineInnerDataStruct kline = kLineDataList.get(index);

            //计算bar的Y坐标
            float barY = graphBottomY - (kline.macdData.bar - minY) * density;


            //显示纵向的选中线
            if(index == currentSelectedIndex && currentSelectedIndex >= 0){
                //竖线，居中显示
                float lineWidth = (kLineWidth - kLineGap) / 5.0f;
                // The marker is a fifth of the candle width minus the gap, at least 1 px. Example:
                // 12 px candles with a 2 px gap give 2 px.
                if(lineWidth < 1){
                    lineWidth = 1;
                }

                float startX = currentRectLeft + currentKLineWidth / 2.0f;
                float startY = displayArea.top;
                float stopX = currentRectLeft + currentKLineWidth / 2.0f;
                float stopY = displayArea.bottom;
                drawLine(canvas, startX, startY, stopX, stopY, lineWidth, selectedBarLineColor);
            }

            // Each bar is a vertical stroke from the zero line to its value, so negative bars hang
            // below zero. The color follows the sign, and 0 counts as positive.
            if(kline.macdData.bar < 0){
                drawLine(canvas, currentRectLeft + rectLeftOffset, zeroLineY, currentRectLeft + rectLeftOffset, barY, getMACDWidth(kLineWidth), barMinusColor);
            }else {
                drawLine(canvas, currentRectLeft + rectLeftOffset, zeroLineY, currentRectLeft + rectLeftOffset, barY, getMACDWidth(kLineWidth), barPlusColor);

            }



            // After the last pass this holds the center of candle currentRightPos, where the DIF
            // and DEA lines start.
            rightMostKLineCenterX = currentRectLeft + currentKLineWidth / 2.0f;

            //X坐标向右移动
            currentRectLeft = currentRectLeft + currentKLineWidth;
        }

        // The left group starts one candle width left of x4Proportion at index currentRightPos +
        // rightCount and moves left as the index grows.
        currentRectLeft = x4Proportion;
        currentRectLeft = currentRectLeft - currentKLineWidth;
        for(int i = rightCount + currentRightPos; i < (currentRightPos + displayCount) && i < kLineDataList.size(); i++){
            //显示纵向的选中线
            if(i == currentSelectedIndex && currentSelectedIndex >= 0){
                //竖线，居中显示
                float lineWidth = (kLineWidth - kLineGap) / 5.0f;
                if(lineWidth < 1){
                    lineWidth = 1;
                }

                float startX = currentRectLeft + currentKLineWidth / 2.0f;
                float startY = displayArea.top;
                float stopX = currentRectLeft + currentKLineWidth / 2.0f;
                float stopY = displayArea.bottom;
                drawLine(canvas, startX, startY, stopX, stopY, lineWidth, selectedBarLineColor);
            }


            QuoteKLineView.KLineInnerDataStruct kline = kLineDataList.get(i);

            float barY = graphBottomY - (kline.macdData.bar - minY) * density;

            if(kline.macdData.bar < 0){
                drawLine(canvas, currentRectLeft + rectLeftOffset, zeroLineY, currentRectLeft + rectLeftOffset, barY, getMACDWidth(kLineWidth), barMinusColor);
            }else {
                drawLine(canvas, currentRectLeft + rectLeftOffset, zeroLineY, currentRectLeft + rectLeftOffset, barY, getMACDWidth(kLineWidth), barPlusColor);
            }

            //X坐标向左移动
            currentRectLeft = currentRectLeft - currentKLineWidth;
        }





        int pointCnt = 0;
        // Each shown candle adds one segment of four floats (x0, y0, x1, y1). The first is a
        // zero-length segment at the rightmost center, and each later one starts at the previous
        // segment's end, so the segments join into one polyline going left.
        float difPoints[] = new float[displayCount * 4];
        currentRectLeft = rightMostKLineCenterX;
        for(int i = currentRightPos; i < (currentRightPos + displayCount) && i < kLineDataList.size(); i++){
            QuoteKLineView.KLineInnerDataStruct kline = kLineDataList.get(i);
            float difY = graphBottomY - (kline.macdData.dif - minY) * density;

            if(i == currentRightPos){
                difPoints[pointCnt * 4] = currentRectLeft;
                difPoints[pointCnt * 4 + 1] = difY;
                difPoints[pointCnt * 4 + 2] = currentRectLeft;
                difPoints[pointCnt * 4 + 3] = difY;
            }else{
                // The offsets pointCnt * 4 - 2 and - 1 are the end x and end y of the previous
                // segment.
                difPoints[pointCnt * 4] = difPoints[pointCnt * 4 - 2];
                difPoints[pointCnt * 4 + 1] = difPoints[pointCnt * 4 - 1];
                difPoints[pointCnt * 4 + 2] = currentRectLeft;
                difPoints[pointCnt * 4 + 3] = difY;
            }

            pointCnt++;

            //X坐标向左移动
            currentRectLeft = currentRectLeft - currentKLineWidth;
        }
        // Only pointCnt * 4 floats are passed, matching the segments filled.
        drawLines(canvas, difPoints, pointCnt * 4,  SizeUtils.dp2px(GRAPH_LINE_WIDTH),difLineColor);






        pointCnt = 0;
        // Built like the DIF points, from the same start x and the same step.
        float deaPoints[] = new float[displayCount * 4];
        currentRectLeft = rightMostKLineCenterX;
        for(int i = currentRightPos; i < (currentRightPos + displayCount) && i < kLineDataList.size(); i++){
            QuoteKLineView.KLineInnerDataStruct kline = kLineDataList.get(i);
            float deaY = graphBottomY - (kline.macdData.dea - minY) * density;

            if(i == currentRightPos){
                deaPoints[pointCnt * 4] = currentRectLeft;
                deaPoints[pointCnt * 4 + 1] = deaY;
                deaPoints[pointCnt * 4 + 2] = currentRectLeft;
                deaPoints[pointCnt * 4 + 3] = deaY;
            }else{
                deaPoints[pointCnt * 4] = deaPoints[pointCnt * 4 - 2];
                deaPoints[pointCnt * 4 + 1] = deaPoints[pointCnt * 4 - 1];
                deaPoints[pointCnt * 4 + 2] = currentRectLeft;
                deaPoints[pointCnt * 4 + 3] = deaY;
            }

            pointCnt++;

            //X坐标向左移动
            currentRectLeft = currentRectLeft - currentKLineWidth;
        }
        drawLines(canvas, deaPoints, pointCnt * 4, SizeUtils.dp2px(GRAPH_LINE_WIDTH), deaLineColor);


        //显示点击的Y轴坐标值的横线
        if(needDisplayYLine && currentYLinePosition >= 0){
            float lineWidth = (kLineWidth - kLineGap) / 5.0f;
            if(lineWidth < 1){
                lineWidth = 1;
            }
            // getCurrentYLinePositionValueString converts this same y using the density stored
            // above.
            drawLine(canvas, displayArea.left, currentYLinePosition, displayArea.right, currentYLinePosition, lineWidth, selectedBarLineColor);
        }


    }

    /**
     * Writes the title plus the DIF, DEA and bar values of the selected candle, or of candle
     * currentRightPos when none is selected. The early return also covers an empty list.
     */
    private void drawMACDInfo(Canvas canvas, Rect drawRect){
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

        // The width of this sample string is a fixed step between text columns, so the columns do
        // not shift as the numbers change.
        Rect bounds = getTextBoundary("MACDMACD(12,26,9)", SizeUtils.dp2px(MACD_FONT_SIZE));

        float leftSpace = 5.0f;
        float currentTextX = leftSpace;
        String string = "MACD(12,26,9)";
        drawTextString(canvas, string, currentTextX, graphTopY, -1, 1, macdTitleFontColor, SizeUtils.dp2px(MACD_FONT_SIZE));


        float space = 5.0f;
        // The first value column gets an extra 5 px after the title; later columns step by the
        // sample width alone.
        currentTextX = currentTextX + bounds.width() + space;
        // Values use two decimals; the bar value is labeled STICK.
        string = String.format("DIFF:%.2f", selectedKLine.macdData.dif);
        drawTextString(canvas, string, currentTextX, graphTopY, -1, 1, difLineColor, SizeUtils.dp2px(MACD_FONT_SIZE));


        currentTextX = currentTextX + bounds.width();
        string = String.format("DEA:%.2f", selectedKLine.macdData.dea);
        drawTextString(canvas, string, currentTextX, graphTopY, -1, 1, deaLineColor, SizeUtils.dp2px(MACD_FONT_SIZE));


        currentTextX = currentTextX + bounds.width();
        string = String.format("STICK:%.2f", selectedKLine.macdData.bar);
        drawTextString(canvas, string, currentTextX, graphTopY, -1, 1, stickFontColor, SizeUtils.dp2px(MACD_FONT_SIZE));

    }


    //计算Ｋ线间的距离
    private float getKLineGap(float kLineWidth){
        // Thresholds mix dp and raw pixels: over 5 dp gives 1 dp, over 3 dp gives 0.5 dp, over 3
        // px gives 1.5 px, and otherwise 1 px. Example at 3 px per dp: a 12 px candle gets a 3 px
        // gap.
        if(kLineWidth > SizeUtils.dp2px(5.0f)){
            return SizeUtils.dp2px(1.0f);
        }else if(kLineWidth > SizeUtils.dp2px(3.0f)){
            return SizeUtils.dp2px(0.5f);
        }else if(kLineWidth > 3){
            return 1.5f;
        }

        return 1.0f;
    }

    //MACD 的宽度
    private float getMACDWidth(float kLineWidth){
        // The bar stroke is always 2 dp; the candle width argument is not used.
        return SizeUtils.dp2px(2.0f);
    }
}
