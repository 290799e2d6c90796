/*
 * Draws the DMI indicator panel for the K-line chart: a solid bottom axis, four vertical dotted
 * separators, a fixed 0–100 scale with dotted reference lines at 0, 20, 50 and 80, four polylines
 * from each bar's dmiData (PDI, MDI, ADX, ADXR), the crosshair lines and a header row of values.
 * display sets graphTopY and graphBottomY before drawDMI reads them. drawDMI stores the scale in
 * currentDensity and currentMinValue so getCurrentYLinePositionValueString can turn a crosshair y
 * back into a value. Colors are assigned only by initAllColor, which the base class calls from
 * setDisplayStyle, so a style must be set before the first display for the colors to be assigned.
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

public class DMIDrawer extends DrawerBase {
    @SuppressWarnings("CanBeFinal")
    private int graphAxisColor;             //指标虚线颜色
    @SuppressWarnings("CanBeFinal")
    private int graphAxisLabelColor;        //指标标签颜色
    @SuppressWarnings("CanBeFinal")
    private int barPlusColor;               //柱状图-正颜色
    @SuppressWarnings("CanBeFinal")
    private int barMinusColor;              //柱状图-负颜色
    /**
     * Stroke width in dp for the four indicator polylines; it is converted with dp2px at each
     * draw.
     */
    private final float GRAPH_LINE_WIDTH = 0.6f;
    @SuppressWarnings("CanBeFinal")
    private int pdiLineColor;              //PDI 颜色
    @SuppressWarnings("CanBeFinal")
    private int mdiLineColor;              //MDI 颜色
    @SuppressWarnings("CanBeFinal")
    private int adxLineColor;              //ADX 颜色
    @SuppressWarnings("CanBeFinal")
    private int adxrLineColor;              //ADXR 颜色
    @SuppressWarnings("CanBeFinal")
    private int selectedBarLineColor;       //选中柱线颜色
    @SuppressWarnings("CanBeFinal")
    private int dmiTitleFontColor;                 //DMI标题字体颜色

    /**
     * Vertical pixel range that the 0–100 scale maps onto; display recomputes both on every draw,
     * and graphTopY sits below the header text band.
     */
    private float graphTopY;
    private float graphBottomY;
    /**
     * Written by drawDMI and read by getCurrentYLinePositionValueString, so the crosshair value
     * reflects the scale of the most recent draw.
     */
    private float currentMinValue;
    private float currentDensity;
    private static final float GRAPH_SOLID_LINE_WIDTH = 0.6f;            //画布边框实线宽度
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;      //画布边框虚线宽度

    /**
     * Text size in dp for the axis labels, the header row and the header height measurement.
     */
    private static final int DMI_FONT_SIZE = 14;                              //Font Size

    /**
     * Height of the header band: measured text height plus 2dp above and 2dp below, computed once
     * in the constructor.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int DMIDataTextHeight = 0;                       //DMI数值显示区域高度，包括边距

    /**
     * The four x values go to the base class unchanged and are later used directly as x
     * coordinates of the separators; the header height is measured here once, so it does not
     * follow later font changes.
     */
    public DMIDrawer(Context ctx, Rect rect, float _x1, float _x2, float _x3, float _x4) {
        super(ctx, rect, _x1, _x2, _x3, _x4);
        calculateAxisFontHeight();
    }

    /**
     * 计算坐标轴字体相关信息
     */
    private void calculateAxisFontHeight() {
        Paint paint = new Paint();     //字体画笔
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.dp2px(DMI_FONT_SIZE));

        Rect boundOfAxis = new Rect();
        // Only the height of this sample's bounds is used, so the string matters only through the
        // glyph heights it contains.
        String strAxis = "MACD:12345678";
        paint.getTextBounds(strAxis, 0, strAxis.length(), boundOfAxis);
        //+---------------+
        //|               |       2dp
        //|     String    |   Height
        //|               |       2dp
        //+---------------+
        DMIDataTextHeight = boundOfAxis.height() + SizeUtils.dp2px(4);
    }

    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        // Only the light and dark styles assign colors; any other style leaves the fields as they
        // were. The plus and minus bar colors use the same resources in both styles.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_dmi_separator_light);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_dmi_axis_label_font_light);
            barPlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            barMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            pdiLineColor = context.getResources().getColor(R.color.quote_detail_pdi_light);
            mdiLineColor = context.getResources().getColor(R.color.quote_detail_mdi_light);
            adxLineColor = context.getResources().getColor(R.color.quote_detail_adx_light);
            adxrLineColor = context.getResources().getColor(R.color.quote_detail_adxr_light);
            dmiTitleFontColor = context.getResources().getColor(R.color.quote_detail_dmi_title_light);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
        } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            graphAxisColor = context.getResources().getColor(R.color.quote_detail_dmi_separator_dark);
            graphAxisLabelColor = context.getResources().getColor(R.color.quote_detail_dmi_axis_label_font_dark);
            barPlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            barMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            pdiLineColor = context.getResources().getColor(R.color.quote_detail_pdi_dark);
            mdiLineColor = context.getResources().getColor(R.color.quote_detail_mdi_dark);
            adxLineColor = context.getResources().getColor(R.color.quote_detail_adx_dark);
            adxrLineColor = context.getResources().getColor(R.color.quote_detail_adxr_dark);
            dmiTitleFontColor = context.getResources().getColor(R.color.quote_detail_dmi_title_dark);
            selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
        }
    }

    @Override
    public String getCurrentYLinePositionValueString() {
        if (needDisplayYLine) {
            // Inverts the drawing map y = bottom − density × (v − min). Example: a 200px graph
            // gives density 2, so a crosshair 100px above the bottom reads (100 / 2) + 0 = 50.0;
            // returns null when no crosshair is set.
            float value = (displayArea.bottom - currentYLinePosition)/currentDensity + currentMinValue;
            return String.format("%.1f", value);
        }
        return null;
    }

    @Override
    public void display(Canvas canvas) {
        //绘制实线
        float startX, startY, stopX, stopY;

        //画标准线和标准线文字
        startX = displayArea.left;
        startY = displayArea.bottom;
        stopX = displayArea.right;
        stopY = displayArea.bottom;
        drawLine(canvas, startX, startY, stopX, stopY,
                SizeUtils.dp2px(GRAPH_SOLID_LINE_WIDTH), graphAxisColor);
        graphBottomY = displayArea.bottom;
        // Must be set before drawDMI, which derives the density from it. Example: a top of 0, a
        // header of 20px and 1dp = 2px give graphTopY = 22.
        graphTopY = displayArea.top + DMIDataTextHeight + SizeUtils.dp2px(1);  //文字区域下方留1dp间距

        //Draw all Dotted Lines
        drawDottedLine(canvas, x1Proportion, displayArea.top, x1Proportion, displayArea.bottom,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        // These four calls draw full-height dotted separators at the x values given to the
        // constructor, before the indicator lines so the lines paint over them.
        drawDottedLine(canvas, x2Proportion, displayArea.top, x2Proportion, displayArea.bottom,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x3Proportion, displayArea.top, x3Proportion, displayArea.bottom,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawDottedLine(canvas, x4Proportion, displayArea.top, x4Proportion, displayArea.bottom,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);

        //DMI
        drawDMI(canvas, displayArea);

        //DMI信息
        drawDMIInfo(canvas, displayArea);
    }

    /**
     * 绘制DMI指标图形
     * @param canvas 画布
     * @param boundRect 画布区域
     */
    private void drawDMI(Canvas canvas, Rect boundRect) {
        // With no data the method returns before drawing the reference lines and the horizontal
        // crosshair, so the panel then shows only the axis and separators.
        if (kLineDataList.size() == 0) {
            return ;
        }
        int rightTotal, leftTotal;
        // rightTotal is the number of bars from currentRightPos, limited by rightMaxCount and by
        // the list end. Example: size 100, currentRightPos 90, rightMaxCount 20 gives 10.
        rightTotal = rightMaxCount;
        if (currentRightPos + rightMaxCount > kLineDataList.size()) {
            rightTotal = kLineDataList.size() - currentRightPos;
        }
        // A currentRightPos at or past the list end would make rightTotal negative; it is clamped
        // to 0.
        if (rightTotal <= 0) {
            rightTotal = 0;
        }
        // leftTotal takes what remains after the right part, limited by leftMaxCount. Example:
        // size 40, pos 0, right 20, left 30: 20 remain, 50 > 40, so leftTotal = 20 and 40 bars are
        // drawn.
        if (kLineDataList.size() - currentRightPos - rightTotal <= 0) {
            leftTotal = 0;
        } else {
            leftTotal = leftMaxCount;
            if (leftTotal + rightTotal > kLineDataList.size() - currentRightPos) {
                leftTotal = kLineDataList.size() - rightTotal - currentRightPos;
            }
        }
        int displayDMICount = leftTotal + rightTotal;
        // Center of the first bar: rightTotal slots to the right of x4Proportion. Example: x4 100,
        // width 10, rightTotal 3 gives 125; later bars step left to 115, 105, 95 and on past the
        // separator.
        float x_start = x4Proportion + currentKLineWidth/2 + (rightTotal - 1) * currentKLineWidth;
        float x_right = x_start;

        //DMI取值范围固定为0~100
        float holderMax = 100.0f, holderMin = 0.0f;
        // Pixels per DMI unit on the fixed 0–100 range. Example: a graph 200px tall gives 2.
        float densityDMI = (graphBottomY - graphTopY)/(holderMax - holderMin);
        currentDensity = densityDMI;
        currentMinValue = holderMin;
        //计算各个线的坐标位置
        float valueOfBase = 0;
        // Each level is converted with the same formula as the data. Example: with density 2, the
        // 20 line lies 40px above graphBottomY. Data values outside 0–100 are not clamped and plot
        // beyond this range.
        float y_base = graphBottomY - densityDMI*(valueOfBase - holderMin);
        float value20 = 20;
        float y_20 = graphBottomY - densityDMI*(value20 - holderMin);
        float value50 = 50;
        float y_50 = graphBottomY - densityDMI*(value50 - holderMin);
        float value80 = 80;
        float y_80 = graphBottomY - densityDMI*(value80 - holderMin);
        // Label offset from the left edge, in dp.
        float baseX = 1;

        float gap = getKLineGap(currentKLineWidth);
        // Used as the stroke width of the crosshair lines: a fifth of the bar width minus its gap,
        // at least 1px. Example: a 12px bar with a 2px gap gives 2px.
        float plusMinusWidth = (currentKLineWidth - gap)/5;

        if (plusMinusWidth < 1) {       //至少宽1
            plusMinusWidth = 1;
        }

        float startX, startY, stopX, stopY;

        //绘制0，20，50，80四根线及其标注文字
        //0 Line
        startX = displayArea.left;
        startY = y_base;
        stopX = displayArea.right;
        stopY = y_base;
        drawDottedLine(canvas, startX, startY, stopX, stopY,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        // drawTextString treats alignX −1 as left edge and alignY 1 as baseline, so each label
        // sits just above its line, starting 1dp from the left.
        drawTextString(canvas, "0",
                displayArea.left + SizeUtils.dp2px(baseX), y_base, -1, 1,
                graphAxisColor, SizeUtils.dp2px(DMI_FONT_SIZE));

        //20 Line
        startX = displayArea.left;
        startY = y_20;
        stopX = displayArea.right;
        stopY = y_20;
        drawDottedLine(canvas, startX, startY, stopX, stopY,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawTextString(canvas, "20",
                displayArea.left + SizeUtils.dp2px(baseX), y_20, -1, 1, graphAxisColor,
                SizeUtils.dp2px(DMI_FONT_SIZE));

        //50 Line
        startX = displayArea.left;
        startY = y_50;
        stopX = displayArea.right;
        stopY = y_50;
        drawDottedLine(canvas, startX, startY, stopX, stopY,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawTextString(canvas, "50",
                displayArea.left + SizeUtils.dp2px(baseX), y_50, -1, 1, graphAxisColor,
                SizeUtils.dp2px(DMI_FONT_SIZE));

        //80 Line
        startX = displayArea.left;
        startY = y_80;
        stopX = displayArea.right;
        stopY = y_80;
        drawDottedLine(canvas, startX, startY, stopX, stopY,
                SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
        drawTextString(canvas, "80",
                displayArea.left + SizeUtils.dp2px(baseX), y_80, -1, 1, graphAxisColor,
                SizeUtils.dp2px(DMI_FONT_SIZE));

        //绘制PDI
        //得到一个大小为K线个数*4的数组，每条线段依次为(x0, y0, x1, y1)，起点取上一线段的终点
        float[] pdiArray = new float[displayDMICount*4];
        // Each bar adds one segment (x0, y0, x1, y1): the first is zero-length at its own point,
        // and each later one starts at the previous segment's end, so drawLines renders a
        // connected polyline from right to left.
        int dataPos = currentRightPos;
        int onScreenCount = 0;      //记录当前屏内所绘制的K线个数
        // Both bounds are checked so the loop stops at the list end even if displayDMICount would
        // run past it.
        while ((dataPos < currentRightPos + displayDMICount) && (dataPos < kLineDataList.size())) {
            //取出第dataPos个元素值，从右向左依次绘制
            QuoteKLineView.KLineInnerDataStruct data = kLineDataList.get(dataPos);
            float x = x_right;
            float y = graphBottomY - densityDMI*(data.dmiData.PDI - holderMin);
            //第一个点，起点与终点相同
            if (dataPos == currentRightPos) {
                pdiArray[onScreenCount*4] = x;
                pdiArray[onScreenCount*4 + 1] = y;
                pdiArray[onScreenCount*4 + 2] = x;
                pdiArray[onScreenCount*4 + 3] = y;
            } else {
                // Offsets −2 and −1 hold the end point of the previous segment.
                pdiArray[onScreenCount*4] = pdiArray[onScreenCount*4 - 2];      //取上一对节点作为第一个节点
                pdiArray[onScreenCount*4 + 1] = pdiArray[onScreenCount*4 - 1];
                pdiArray[onScreenCount*4 + 2] = x;
                pdiArray[onScreenCount*4 + 3] = y;
            }
            // The selected bar's vertical line is drawn only in this PDI pass, so it appears once;
            // a selected index outside the visible range draws nothing.
            if (dataPos == currentSelectedIndex && currentSelectedIndex >= 0) {     //画出当前日期垂直线
                drawLine(canvas, x, displayArea.top, x, displayArea.bottom,
                        plusMinusWidth, selectedBarLineColor);
            }
            dataPos++;
            onScreenCount++;
            // Each later data index is one bar width further left.
            x_right -= currentKLineWidth;
        }
        // Only the filled part of the array is passed, onScreenCount × 4 floats.
        drawLines(canvas, pdiArray, onScreenCount*4,
                SizeUtils.dp2px(GRAPH_LINE_WIDTH), pdiLineColor);


        //绘制MDI
        //得到一个大小为K线个数*4的数组，每条线段依次为(x0, y0, x1, y1)，起点取上一线段的终点
        float[] mdiArray = new float[displayDMICount*4];
        // dataPos, x_right and onScreenCount are reset before each series; without this, MDI would
        // start where the PDI pass ended.
        dataPos = currentRightPos;
        x_right = x_start;
        onScreenCount = 0;      //记录当前屏内所绘制的K线个数
        while ((dataPos < currentRightPos + displayDMICount) && (dataPos < kLineDataList.size())) {
            //取出第dataPos个元素值，从右向左依次绘制
            QuoteKLineView.KLineInnerDataStruct data = kLineDataList.get(dataPos);
            float x = x_right;
            float y = graphBottomY - densityDMI*(data.dmiData.MDI - holderMin);
            //第一个点，起点与终点相同
            if (dataPos == currentRightPos) {
                mdiArray[onScreenCount*4] = x;
                mdiArray[onScreenCount*4 + 1] = y;
                mdiArray[onScreenCount*4 + 2] = x;
                mdiArray[onScreenCount*4 + 3] = y;
            } else {
                mdiArray[onScreenCount*4] = mdiArray[onScreenCount*4 - 2];      //取上一对节点作为第一个节点
                mdiArray[onScreenCount*4 + 1] = mdiArray[onScreenCount*4 - 1];
                mdiArray[onScreenCount*4 + 2] = x;
                mdiArray[onScreenCount*4 + 3] = y;
            }
            dataPos++;
            onScreenCount++;
            x_right -= currentKLineWidth;
        }
        drawLines(canvas, mdiArray, onScreenCount*4,
                SizeUtils.dp2px(GRAPH_LINE_WIDTH), mdiLineColor);

        //绘制ADX
        //得到一个大小为K线个数*4的数组，每条线段依次为(x0, y0, x1, y1)，起点取上一线段的终点
        float[] adxArray = new float[displayDMICount*4];
        dataPos = currentRightPos;
        x_right = x_start;
        onScreenCount = 0;      //记录当前屏内所绘制的K线个数
        while ((dataPos < currentRightPos + displayDMICount) && (dataPos < kLineDataList.size())) {
            //取出第dataPos个元素值，从右向左依次绘制
            QuoteKLineView.KLineInnerDataStruct data = kLineDataList.get(dataPos);
            float x = x_right;
            float y = graphBottomY - densityDMI*(data.dmiData.ADX - holderMin);
            //第一个点，起点与终点相同
            if (dataPos == currentRightPos) {
                adxArray[onScreenCount*4] = x;
                adxArray[onScreenCount*4 + 1] = y;
                adxArray[onScreenCount*4 + 2] = x;
                adxArray[onScreenCount*4 + 3] = y;
            } else {
                adxArray[onScreenCount*4] = adxArray[onScreenCount*4 - 2];      //取上一对节点作为第一个节点
                adxArray[onScreenCount*4 + 1] = adxArray[onScreenCount*4 - 1];
                adxArray[onScreenCount*4 + 2] = x;
                adxArray[onScreenCount*4 + 3] = y;
            }
            dataPos++;
            onScreenCount++;
            x_right -= currentKLineWidth;
        }
        drawLines(canvas, adxArray, onScreenCount*4,
                SizeUtils.dp2px(GRAPH_LINE_WIDTH), adxLineColor);

        //绘制ADXR
        //得到一个大小为K线个数*4的数组，每条线段依次为(x0, y0, x1, y1)，起点取上一线段的终点
        float[] adxrArray = new float[displayDMICount*4];
        dataPos = currentRightPos;
        onScreenCount = 0;      //记录当前屏内所绘制的K线个数
        x_right = x_start;
        while ((dataPos < currentRightPos + displayDMICount) && (dataPos < kLineDataList.size())) {
            //取出第dataPos个元素值，从右向左依次绘制
            QuoteKLineView.KLineInnerDataStruct data = kLineDataList.get(dataPos);
            float x = x_right;
            float y = graphBottomY - densityDMI*(data.dmiData.ADXR - holderMin);
            //第一个点，起点与终点相同
            if (dataPos == currentRightPos) {
                adxrArray[onScreenCount*4] = x;
                adxrArray[onScreenCount*4 + 1] = y;
                adxrArray[onScreenCount*4 + 2] = x;
                adxrArray[onScreenCount*4 + 3] = y;
            } else {
                adxrArray[onScreenCount*4] = adxrArray[onScreenCount*4 - 2];      //取上一对节点作为第一个节点
                adxrArray[onScreenCount*4 + 1] = adxrArray[onScreenCount*4 - 1];
                adxrArray[onScreenCount*4 + 2] = x;
                adxrArray[onScreenCount*4 + 3] = y;
            }
            dataPos++;
            onScreenCount++;
            x_right -= currentKLineWidth;
        }
        drawLines(canvas, adxrArray, onScreenCount*4,
                SizeUtils.dp2px(GRAPH_LINE_WIDTH), adxrLineColor);

        //有当前位置的Y线
        if (needDisplayYLine) {
            // The horizontal crosshair is drawn only for a non-negative position, with the same
            // width and color as the vertical one.
            if (currentYLinePosition >= 0) {
                drawLine(canvas, displayArea.left, currentYLinePosition, displayArea.right, currentYLinePosition,
                        plusMinusWidth, selectedBarLineColor);
            }
        }
    }

    /**
     * 绘制DMI指标相关信息
     * @param canvas 画布
     * @param boundRect 画布区域
     */
    private void drawDMIInfo(Canvas canvas, Rect boundRect) {
        // With currentRightPos past the data there is no bar to read, so no header is drawn.
        if (currentRightPos >= kLineDataList.size()) {
            return ;
        } else {
            QuoteKLineView.KLineInnerDataStruct currentKLineStruct = kLineDataList.get(currentRightPos);
            // The header shows the selected bar's values when one is selected, otherwise those of
            // the rightmost bar at currentRightPos.
            QuoteKLineView.KLineInnerDataStruct selectedKLineStruct = currentSelectedIndex >= 0?kLineDataList.get(currentSelectedIndex):currentKLineStruct;
            // Only the width of this string is used: it is the fixed column stride for the header
            // row. Example: a width of 60px places the columns at x = 5, 65, 125, 185 and 245.
            String strMACDTitle = "DMI(14,6)D";     //用于计算每项信息的显示宽度
            String strDIF = String.format("PDI:%.2f", selectedKLineStruct.dmiData.PDI);
            String strDEA = String.format("MDI:%.2f", selectedKLineStruct.dmiData.MDI);
            String strMACD = String.format("ADX:%.2f", selectedKLineStruct.dmiData.ADX);
            String strADXR = String.format("ADXR:%.2f", selectedKLineStruct.dmiData.ADXR);
            Rect rectMACD = getTextBoundary(strMACDTitle, SizeUtils.dp2px(DMI_FONT_SIZE));
            // The x of 5 is in raw pixels, and alignY 1 makes graphTopY the text baseline, so the
            // row sits inside the header band above the graph.
            drawTextString(canvas, "DMI(14,6)", 5, graphTopY, -1, 1, dmiTitleFontColor, SizeUtils.dp2px(DMI_FONT_SIZE));
            drawTextString(canvas, strDIF, 5 + rectMACD.width(), graphTopY, -1, 1, pdiLineColor, SizeUtils.dp2px(DMI_FONT_SIZE));
            drawTextString(canvas, strDEA, 5 + rectMACD.width()*2, graphTopY, -1, 1, mdiLineColor, SizeUtils.dp2px(DMI_FONT_SIZE));
            drawTextString(canvas, strMACD, 5 + rectMACD.width()*3, graphTopY, -1, 1, adxLineColor, SizeUtils.dp2px(DMI_FONT_SIZE));
            drawTextString(canvas, strADXR, 5 + rectMACD.width()*4, graphTopY, -1, 1, adxrLineColor, SizeUtils.dp2px(DMI_FONT_SIZE));
        }
    }

    /**
     * 根据K线宽度，确定K线之间的间隙。
     * K线宽度 > 5dp --- 1dp
     * K线宽度 > 3dp --- 0.5dp
     * K线宽度 > 3 --- 1.5
     * 其他 --- 1.0
     *
     * @param kLineWidth K线宽度
     * @return K线间隙
     */
    private float getKLineGap(float kLineWidth) {
        // The first two thresholds compare against dp converted to pixels, the third against 3 raw
        // pixels. Example at 2px per dp: 12px gives 2px, 8px gives 1px, 5px gives 1.5 and 2px
        // gives 1.0.
        float gapRet;
        if (kLineWidth > SizeUtils.dp2px(5)) {
            gapRet = SizeUtils.dp2px(1);
        } else if (kLineWidth > SizeUtils.dp2px(3)) {
            gapRet = SizeUtils.dp2px(0.5f);
        } else if(kLineWidth > 3) {
            gapRet = 1.5f;
        } else {
            gapRet = 1.0f;
        }
        return gapRet;
    }

}
