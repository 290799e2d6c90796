/*
 * Draws the sub-chart below the kline: one volume bar per visible bar, an open-interest polyline,
 * a guide line at half the maximum volume, four vertical dotted guides, and a header with the VOL
 * and OPID values. display draws the frame and sets graphTopY and graphBottomY, then calls drawCJL
 * (skipped for combination instruments) and drawCJLInfo. drawCJL scales volume from zero up to the
 * window maximum and open interest from the window minimum to its maximum. It stores the volume
 * scale in currentDensity and currentMinValue so that getCurrentYLinePositionValueString can turn
 * a crosshair Y back into a volume. Bars are laid out from x4Proportion, the right group going
 * rightward and the left group leftward, with the list index rising from right to left.
 */
package com.teltavan.futuresapp.view.quotedetail.kline.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;

/**
 * 成交量（持仓量）绘制类
 */
public class CJLDrawer extends DrawerBase {

    /// 顶部显示内容的文字大小
    private static final int FONT_SIZE_TOP_CJLDATA_DESC_SIZE = 14;
    /// Y 轴标签的文字大小
    private static final int FONT_SIZE_Y_LABEL = 14;
    /// 图表的坐标轴线宽
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
    /// 虚线的线宽
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;
    /// 图表最上面坐标Y 值
    private float graphTopY;
    /// 图表最下面坐标Y 值
    private float graphBottomY;
    /// 当前X 轴标签、触摸选中时间、普通点选中时间文字的颜色
    private int graphAxisLabelColor;
    /// 当前X 轴标签、触摸选中时间、普通点选中时间的坐标轴颜色
    private int graphAxisColor;
    /// 当前上升点的成交量颜色
    private int kLinePlusColor;
    /// 当前下降点的成交量颜色
    private int kLineMinusColor;
    /// 当前一致点的成交量颜色
    private int kLineBalanceColor;
    /// 当前点击十字交叉线的颜色
    private int selectedBarLineColor;
    /**
     * Color of the open-interest polyline.
     */
    private int curveLineColor;
    /**
     * Value shown at graphBottomY in the crosshair readout; drawCJL sets it to 0 because volume
     * bars start at zero.
     */
    private float currentMinValue;
    /**
     * Pixels per volume unit from the most recent drawCJL pass, reused by
     * getCurrentYLinePositionValueString.
     */
    private float currentDensity;
    /**
     * Auto-unboxed in display, so it must be assigned before the first display call; unboxing a
     * null Boolean throws NullPointerException.
     */
    public Boolean isCombinationInstrument;
    private final float GRAPH_LINE_WIDTH = 0.6f;
    /// 量数据文字高度
    private int CJLDataTextHeight = 0;
    /**
     * Color of the header text drawn by drawCJLInfo.
     */
    private int CJLDetailColor;

    public CJLDrawer(Context context, Rect originalRect, float x1Proportion,float x2Proportion,float x3Proportion,float x4Proportion) {
        super(context, originalRect, x1Proportion,x2Proportion,x3Proportion,x4Proportion);
        // Measured at construction so the header row height is known before display.
        calculateAxisFontHeight();
    }

    private void calculateAxisFontHeight() {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.dp2px(FONT_SIZE_Y_LABEL));

        // All 13 characters of the sample are measured; their height plus 4dp gives one header
        // row, which sets both the header baseline and graphTopY.
        String textString = "OPID:12345678";
        Rect textBounds = new Rect();
        textPaint.getTextBounds(textString, 0, 13, textBounds);
        int textHeight = textBounds.height();
        CJLDataTextHeight = textHeight + SizeUtils.dp2px(4);
    }

    @Override
    public String getCurrentYLinePositionValueString() {
        if (needDisplayYLine) {
            // Reverses the bar scale: volume = currentMinValue + (bottom − y) / currentDensity,
            // rounded by adding 0.5 before truncation. Example: bottom 400, y 300 and density 0.02
            // give 100 / 0.02 = 5000. Returns null when no crosshair is shown.
            int currentValue = (int) (currentMinValue + ((displayArea.bottom - this.currentYLinePosition) / currentDensity) + 0.5f);
            String yText = String.format("%d", currentValue);
            return yText;
        }
        return null;
    }

    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        // Plus, minus and balance colors are the same in both styles, while axis, label,
        // selection, curve and header colors differ. Any other style leaves the fields unchanged.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_black);
            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
            curveLineColor = context.getResources().getColor(R.color.quote_detail_timeline_curve_color_light);
            CJLDetailColor = context.getResources().getColor(R.color.quote_detail_CJL_detail_text_light);
        }
        else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.fqt_white);
            kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
            curveLineColor = context.getResources().getColor(R.color.quote_detail_timeline_curve_color_dark);
            CJLDetailColor = context.getResources().getColor(R.color.quote_detail_CJL_detail_text_dark);
        }
    }

    @Override
    public void display(Canvas canvas) {

        float graphLeft, graphRight;
        graphLeft  = displayArea.left;
        graphRight = displayArea.right;

        //图的底部
        float tempY = displayArea.bottom;
        // Bottom axis line. graphBottomY equals displayArea.bottom, and graphTopY leaves one
        // header row plus 1dp. The four proportion values below are passed directly as the x
        // coordinates of full-height dotted guides.
        drawLine(canvas, graphLeft, tempY, graphRight, tempY, SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
        graphBottomY = tempY;
        graphTopY = displayArea.top + CJLDataTextHeight + SizeUtils.dp2px(1);

        //Y轴竖线
        drawDottedLine(canvas, x1Proportion,  displayArea.top, x1Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_LINE_WIDTH),graphAxisColor);
        drawDottedLine(canvas, x2Proportion,  displayArea.top, x2Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_LINE_WIDTH),graphAxisColor);
        drawDottedLine(canvas, x3Proportion,  displayArea.top, x3Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_LINE_WIDTH),graphAxisColor);
        drawDottedLine(canvas, x4Proportion,  displayArea.top, x4Proportion, displayArea.bottom, SizeUtils.dp2px(GRAPH_LINE_WIDTH),graphAxisColor);

        if (!isCombinationInstrument) { // 组合合约不显示量数据
            this.drawCJL(canvas, displayArea);
        }
        // The header is drawn for combination instruments too.
        this.drawCJLInfo(canvas, displayArea);
    }

    private void drawCJLInfo(Canvas canvas, Rect rect){
        // With an empty list, any non-negative currentRightPos returns here.
        if (currentRightPos >= kLineDataList.size()) {
            return;
        }

        QuoteKLineView.KLineInnerDataStruct infoModel = kLineDataList.get(currentRightPos);

        // A selected bar, meaning an index of 0 or more, replaces the bar at currentRightPos as
        // the header source.
        if(currentSelectedIndex >= 0){
            infoModel  = kLineDataList.get(currentSelectedIndex);
        }

        String volumeTitle = "CJL";
        String volumeData = String.format("VOL:%d", infoModel.klineData.getVolumn());
        String amountData = String.format("OPID:%d", infoModel.klineData.getOpenInterest());

        float tempStartX = 5;
        float tempStartY = rect.top + CJLDataTextHeight;
        Rect textBounds = getTextBoundary("CJLABCDEF", SizeUtils.dp2px(FONT_SIZE_TOP_CJLDATA_DESC_SIZE));
        drawTextString(canvas, volumeTitle, tempStartX, tempStartY, Color.WHITE, 1, CJLDetailColor, SizeUtils.dp2px(FONT_SIZE_TOP_CJLDATA_DESC_SIZE));

        // X advances by the widths of fixed sample strings rather than the actual values, so the
        // columns stay in place as the digits change.
        tempStartX += textBounds.width();
        drawTextString(canvas, volumeData, tempStartX, tempStartY, Color.WHITE, 1, CJLDetailColor, SizeUtils.dp2px(FONT_SIZE_TOP_CJLDATA_DESC_SIZE));

        tempStartX += getTextBoundary("VOL:123456789", SizeUtils.dp2px(FONT_SIZE_TOP_CJLDATA_DESC_SIZE)).width();
        drawTextString(canvas, amountData, tempStartX, tempStartY, Color.WHITE, 1, CJLDetailColor, SizeUtils.dp2px(FONT_SIZE_TOP_CJLDATA_DESC_SIZE));

    }

    private void drawCJL(Canvas canvas, Rect rect) {
        if (kLineDataList.size() == 0) {
            return;
        }

        // Same window rule as drawCCLLine. Example: with 30 bars, currentRightPos 0, rightMaxCount
        // 20 and leftMaxCount 50, the window is 20 right plus 10 left.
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

        // The volume maximum starts at 0 and the open-interest minimum at Integer.MAX_VALUE, so
        // the first bar replaces them.
        int maVolumeMaxValue = 0;//最大值默认为0
        int maOICMaxValue = 0;//最大值默认为0
        int maOICMinValue = Integer.MAX_VALUE;//最小值比较大

        for (int index = startIndex; index < startIndex + realDisplayCount; ++index) {
            InstrumentMinuteKLineModel kLineData = kLineDataList.get(index).klineData;//当日的成交量
            if(kLineData.getVolumn() > maVolumeMaxValue){
                maVolumeMaxValue = kLineData.getVolumn();
            }

            if(kLineData.getOpenInterest() > maOICMaxValue){
                maOICMaxValue = kLineData.getOpenInterest();
            }

            if(kLineData.getOpenInterest() < maOICMinValue){
                maOICMinValue = kLineData.getOpenInterest();
            }
        }

        float graphHeight = graphBottomY - graphTopY;// 图的高度

        // 设置量、持仓量数据密度
        float densityVolume = 0;
        float densityOIC = 0;
        // The tallest volume bar reaches graphTopY. Example: a height of 200 and a maximum of 4000
        // give 0.05 pixels per unit.
        densityVolume = graphHeight / (maVolumeMaxValue + 0);
        // Equal open interest across the window leaves the density at 0, so the curve is drawn
        // flat along the bottom.
        if (maOICMaxValue > maOICMinValue) {
            // The lowest open interest plots at the bottom and the highest at graphTopY. Example:
            // height 100 and a range of 1000 to 1200 give 0.5, so 1100 plots 50 above the bottom.
            densityOIC = graphHeight / (maOICMaxValue - maOICMinValue);
        }
        currentDensity = densityVolume;
        currentMinValue = 0;

        // 绘制量虚线和单位
        int strVolumeInt = maVolumeMaxValue;

        // Integer division floors the half before the 0.5 is added, so the guide marks floor(max /
        // 2); a maximum of 9 gives 4. The guide is drawn only when that value is positive, that
        // is, when the maximum is at least 2.
        int strValueHalf = (int)((strVolumeInt + 0) / 2 + 0.5);//算出整数量
        if(strValueHalf > 0){

            float graphValueHalfY = graphBottomY - (strValueHalf * densityVolume);
            drawDottedLine(canvas, displayArea.left, graphValueHalfY, displayArea.right, graphValueHalfY, SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
            drawTextString(canvas, Integer.valueOf(strValueHalf).toString(), displayArea.left, graphValueHalfY, Color.WHITE, 1, graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }

        // The gap from getKLineGap is split equally on both sides of each bar.
        float kLineGapWidth = getKLineGap(currentKLineWidth);
        float kLineDrawWidth = currentKLineWidth - kLineGapWidth;

        float nowX = x4Proportion;
        // The selection line is one fifth of the bar width, with a minimum of 1.
        float selectedBarLineWidth = kLineDrawWidth / 5;
        if (selectedBarLineWidth < 1) {
            selectedBarLineWidth = 1;
        }

        float barChartMaxX = 0;
        // Right group: i = 0 draws the highest index of the group at x4Proportion and each step
        // moves right, so currentRightPos ends up rightmost. Example: currentRightPos 10 with 3
        // right bars draws indexes 12, 11 and 10 from x4Proportion rightward.
        for (int index = 0; index < realRightDisplayCount; ++index) {
            int curPosition = realRightDisplayCount - index - 1 + currentRightPos;
            QuoteKLineView.KLineInnerDataStruct kLineInnerDataStruct = kLineDataList.get(curPosition);

            // Bar height is the volume times densityVolume, measured up from graphBottomY. A close
            // above the open uses kLinePlusColor, and an equal or lower close uses
            // kLineMinusColor. Every bar ends 1dp above the bottom axis.
            float tempX = 0;

            // 绘制量柱形图
            ///成交量
            float graphVolumeY = graphBottomY - (kLineInnerDataStruct.klineData.getVolumn() * densityVolume);

            // 处理当前选中K线框
            if (curPosition == currentSelectedIndex) {
                // Vertical selection line through the bar centre, spanning the whole display area.
                if (currentSelectedIndex >= 0) { // 选中柱体画竖线
                    drawLine(canvas, nowX + currentKLineWidth / 2, displayArea.top, nowX + currentKLineWidth / 2, displayArea.bottom, selectedBarLineWidth, selectedBarLineColor);
                }
            }
            // 绘制量现状框
            if (kLineInnerDataStruct.klineData.getOpen() < kLineInnerDataStruct.klineData.getClose()) { //红色
                // 上升点，实心填充
                drawFilledRect(canvas, tempX = nowX + kLineGapWidth / 2.0f, graphVolumeY, tempX + kLineDrawWidth, graphBottomY - SizeUtils.dp2px(1), kLinePlusColor);
            }
            else { //绿色
                // 下降点，实心填充
                drawFilledRect(canvas, tempX = nowX + kLineGapWidth / 2.0f, graphVolumeY, tempX + kLineDrawWidth, graphBottomY - SizeUtils.dp2px(1), kLineMinusColor);
            }

            nowX += currentKLineWidth; // 移动X 坐标

            // Ends as the centre of the last right bar drawn, which is currentRightPos; the
            // open-interest curve starts from here.
            barChartMaxX = nowX -  currentKLineWidth / 2;
        }

        // 绘制左侧K线的量柱
        nowX = x4Proportion - currentKLineWidth;

        // Left group: drawing starts one bar left of x4Proportion and moves left as the index
        // rises. The loop stops at realDisplayCount or at the end of the list, whichever comes
        // first.
        for (int i = realRightDisplayCount; i + currentRightPos < currentRightPos + realDisplayCount && i + currentRightPos < kLineDataList.size(); i++) {
            int nLeftIndex = currentRightPos + i;
            if (nLeftIndex == currentSelectedIndex) { // 当前点选中K线
                if (currentSelectedIndex >= 0) { // 选中的K线显示竖线
                    drawLine(canvas, nowX + currentKLineWidth / 2, this.displayArea.top, nowX + currentKLineWidth / 2, this.displayArea.bottom, selectedBarLineWidth, selectedBarLineColor);
                }
            }
            QuoteKLineView.KLineInnerDataStruct kLineInnerDataStruct = kLineDataList.get(nLeftIndex);

            float tempX = 0;
            //绘制成交量柱形图
            float graphVolumeY = graphBottomY - (kLineInnerDataStruct.klineData.getVolumn() * densityVolume);
            // Same coloring and bottom margin as the right group.
            if (kLineInnerDataStruct.klineData.getOpen() < kLineInnerDataStruct.klineData.getClose()) { //红色
                drawFilledRect(canvas, tempX = nowX + kLineGapWidth / 2.0f, graphVolumeY, tempX + kLineDrawWidth, graphBottomY - SizeUtils.dp2px(1), kLinePlusColor);
            }
            else {
                drawFilledRect(canvas, tempX = nowX + kLineGapWidth / 2.0f, graphVolumeY, tempX + kLineDrawWidth, graphBottomY - SizeUtils.dp2px(1), kLineMinusColor);
            }
            nowX -= currentKLineWidth; // 左移X 坐标
        }

        // 持仓量走势
        float positionedY = 0;
        int count = 0;
        // Four floats per segment: start x, start y, end x, end y.
        float[] bufPos = new float[realDisplayCount * 4];

        nowX = barChartMaxX;
        startIndex = currentRightPos;

        for (int index = startIndex; index < startIndex + realDisplayCount; ++index) {
            if(index >= kLineDataList.size()){
                break;
            }

            QuoteKLineView.KLineInnerDataStruct kLineInnerDataStruct = kLineDataList.get(index);
            // -----折线图绘制------------------------
            positionedY = graphBottomY - ((kLineInnerDataStruct.klineData.getOpenInterest() - maOICMinValue) * densityOIC);

            // The first point is stored as a zero-length segment. Each later segment starts at the
            // end of the previous one (the offset of −2 reaches its end x and y), so the segments
            // join into one polyline. Example: segment 1 copies bufPos[2] and bufPos[3] into
            // bufPos[4] and bufPos[5].
            if (index == currentRightPos) { // 开始点,后续点需要起点才能连线
                bufPos[0 + count * 4] = nowX;
                bufPos[1 + count * 4] = positionedY;
                bufPos[2 + count * 4] = bufPos[0 + count * 4];
                bufPos[3 + count * 4] = bufPos[1 + count * 4];
            } else if (index > currentRightPos) { // 根据起点绘制线条
                bufPos[0 + count * 4] = bufPos[0 + count * 4 - 2];
                bufPos[1 + count * 4] = bufPos[1 + count * 4 - 2];
                bufPos[2 + count * 4] = nowX;
                bufPos[3 + count * 4] = positionedY;
            }

            count++;
            // Moves left one bar, matching the direction in which the bar index rises.
            nowX -= currentKLineWidth;
        }

        // Only count * 4 floats are drawn, which leaves out any unused entries after a break.
        drawLines(canvas, bufPos, count * 4, SizeUtils.dp2px(GRAPH_LINE_WIDTH), curveLineColor);

        // 绘制十字线
        if (needDisplayYLine && currentYLinePosition >= 0) {
            // Horizontal crosshair line at currentYLinePosition, using the same width and color as
            // the selection line.
            drawLine(canvas, displayArea.left, currentYLinePosition, displayArea.right, currentYLinePosition, selectedBarLineWidth, selectedBarLineColor);
        }
    }

    // 获取K线间距，根据宽度
    private float getKLineGap(float width) {
        // Gap by bar width: above 5dp the gap is 1dp, above 3dp it is 0.5dp, and otherwise it is
        // 1.5 pixels when the width is above 3 pixels and 1 pixel below that. Example at 2 pixels
        // per dp: a width of 8 pixels exceeds 6 but not 10, so the gap is 1 pixel.
        if (width > SizeUtils.dp2px(5)) {
            return SizeUtils.dp2px(1);
        }
        else if (width > SizeUtils.dp2px(3)) {
            return SizeUtils.dp2px(0.5f);
        }

        if (width > 3) {
            return 1.5f;
        }
        else {
            return 1;
        }
    }
}
