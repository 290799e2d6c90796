/*
 * Draws the candlestick price chart of a quote-detail view onto a Canvas, inside the Rect and x
 * positions handed to the base drawer. display() first draws the frame and records the top and
 * bottom chart lines. It then calls drawKLine, which picks the visible slice of kLineDataList,
 * derives the price-to-pixel scale, and draws grid lines, candles, peak/valley labels, the
 * selection line and the crosshair. That scale is kept in currentMinValue and currentDensity, so
 * getCurrentYLinePositionValueString can turn the crosshair's pixel y back into a price. It only
 * agrees with what is on screen once a draw has run.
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

import java.text.DecimalFormat;

public class KLineDrawer extends DrawerBase {

    /**
     * Widths are in dp and are turned into pixels with SizeUtils.dp2px each time a line is drawn,
     * so they scale with screen density.
     */
    private static final float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;    //边框实线线宽
    private static final float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;    //边框点线线宽

    /**
     * Font sizes are also dp values, converted with dp2px at the point of use.
     */
    private static final int    FONT_SIZE_Y_LABEL = 14;                //刻度文字字体大小
    private static final int    FONT_SIZE_TOP_MADATA_DESC = 14;        //顶部MA值文字字体大小
    private static final int    FONT_SIZE_PEAK_VALLEY_DESC = 12;       //峰谷值文字字体大小
    private static final int    FONT_SIZE_CCL_DESC = 15;               //十字光标文字字体大小

    /**
     * Default tolerance for compare(float, float); values closer than this count as equal.
     */
    public static final float EPSILON = 0.0001f;

    //各种颜色
    private int graphAxisColor;
    private int kLinePlusColor;
    private int kLineMinusColor;
    private int kLineBalanceColor;
    private int selectedBarLineColor;
    private int graphAxisLabelColor;

    /**
     * Scale of the most recent drawKLine: the price that maps to graphBottomY, and pixels per
     * price unit. getCurrentYLinePositionValueString reads both, so they are stale until the next
     * draw.
     */
    private float currentMinValue;
    private float currentDensity;
    /**
     * Set by display() just before drawKLine runs. drawKLine maps prices between these two lines,
     * so it must not be called before display() sets them.
     */
    private float graphBottomY,graphTopY;
    /**
     * Already in pixels: a 15dp leader line and 4dp arrow sides for the peak/valley labels.
     */
    private final float PEAK_VALLEY_SLASHLINE_LENGTH = SizeUtils.dp2px(15);;      //线段长度
    private final float PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH = SizeUtils.dp2px(4);  //箭头边长
    private static final float PEAK_VALLEY_SLASHLINE_WIDTH = 1f;   //线宽

    /**
     * Both heights stay 0 until calculateAxisFontHeight runs in the constructor. The top frame
     * line and the label placement depend on them.
     */
    private int peakValleyTextHeight = 0;
    private int maDataTextHeight = 0;



    /**
     * The font heights are measured here, once, because display() needs maDataTextHeight to place
     * the top frame line on the first draw.
     */
    public KLineDrawer(Context context, Rect Area, float x1Proportion,float x2Proportion,float x3Proportion,float x4Proportion){
        super(context,Area,x1Proportion,x2Proportion,x3Proportion,x4Proportion);

        calculateAxisFontHeight();
    }

    @Override
    public String getCurrentYLinePositionValueString() {

        if (needDisplayYLine) {
            // Example: bottom 500, crosshair at 400, density 2, min 3000 gives 3000 + 100 / 2 =
            // 3050, formatted as "3050.0" with one decimal in the default locale.
            float value = currentMinValue + (this.displayArea.bottom - this.currentYLinePosition) / currentDensity;

            return String.format("%.1f", value);
        }
        return null;
    }

    @Override
    protected void initAllColor(DisplayStyle displayStyle) {
        //初始化颜色
        if(displayStyle == DisplayStyle.DisplayStyle_Light){
            this.graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_light);
            this.graphAxisLabelColor = context.getResources().getColor(R.color.fqt_black);
            this.kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            this.kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            this.kLineBalanceColor= context.getResources().getColor(R.color.fqt_common_gray);
            this.selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
        }
        else if(displayStyle == DisplayStyle.DisplayStyle_Dark){
            this.graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_dark);
            this.graphAxisLabelColor = context.getResources().getColor(R.color.fqt_white);
            this.kLinePlusColor = context.getResources().getColor(R.color.fqt_common_plus);
            this.kLineMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
            this.kLineBalanceColor = context.getResources().getColor(R.color.fqt_common_gray);
            this.selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
        }
    }

    @Override
    public void display(Canvas canvas){
        //1.画底部横线
        float bottomLineYPosition = this.displayArea.bottom;
        this.drawLine(canvas,this.displayArea.left,bottomLineYPosition,
                this.displayArea.right,bottomLineYPosition,SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),this.graphAxisColor);
        this.graphBottomY = bottomLineYPosition;

        //2.画顶部横线
        float topLineYPosition = this.displayArea.top + this.maDataTextHeight*2 + SizeUtils.dp2px(1);
        this.drawLine(canvas,this.displayArea.left,topLineYPosition,
                this.displayArea.right,topLineYPosition,SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),this.graphAxisColor);
        this.graphTopY = topLineYPosition;

        //3.画中间4根竖线
        this.drawDottedLine(canvas,x1Proportion,topLineYPosition,x1Proportion,bottomLineYPosition,
                SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),this.graphAxisColor);
        this.drawDottedLine(canvas,x2Proportion,topLineYPosition,x2Proportion,bottomLineYPosition,
                SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),this.graphAxisColor);
        this.drawDottedLine(canvas,x3Proportion,topLineYPosition,x3Proportion,bottomLineYPosition,
                SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),this.graphAxisColor);
        this.drawDottedLine(canvas,x4Proportion,topLineYPosition,x4Proportion,bottomLineYPosition,
                SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH),this.graphAxisColor);

        //4.画K线
        drawKLine(canvas,this.displayArea);
    }

    /**
     * Draws the visible candle window around x4Proportion. Candles from currentRightPos onward
     * fill to the right of it, up to rightMaxCount of them. The following ones fill leftward, up
     * to leftMaxCount. Both halves share one vertical scale taken from the window's highs and
     * lows, which is also stored for the crosshair readout. Returns at once if there is no data.
     */
    private void drawKLine(Canvas canvas, Rect chartRect){

        if(kLineDataList.size() == 0){
            return;
        }

        //右边应该画多少K线
        int rightMaxCount = this.rightMaxCount;

        //判断右边最多画的K线数
        if(currentRightPos + rightMaxCount > kLineDataList.size()){
            rightMaxCount = kLineDataList.size() - currentRightPos;
        }
        if(rightMaxCount < 0){
            rightMaxCount = 0;
        }

        //左边应该画多少K线
        int leftMaxCount = this.leftMaxCount;

        int leftCount = 0;
        // Left candles are only drawn if data remains after the right block. Continuing the
        // example: 10 - 2 - 5 = 3 remain. With leftMaxCount 4, the check 5 + 4 > 8 caps leftCount
        // at 10 - 5 - 2 = 3.
        if((kLineDataList.size() - currentRightPos - rightMaxCount) <= 0 ){
            leftCount = 0;
        }
        else{
            leftCount = leftMaxCount;
            if((rightMaxCount + leftMaxCount) > (kLineDataList.size() - currentRightPos)){
                leftCount = kLineDataList.size() - rightMaxCount -currentRightPos;
            }
        }

        //确定要画的总K线数
        int totalDrawCount = leftCount + rightMaxCount;


        //求出最大值,最小值
        float maxHigh = -10000000;
        float minLow = 10000000;

        for(int i=currentRightPos;i < currentRightPos+totalDrawCount;i++){
            InstrumentMinuteKLineModel kLineModel = kLineDataList.get(i).klineData;

            if(kLineModel.getHigh() > maxHigh){
                maxHigh = kLineModel.getHigh();
            }

            if(kLineModel.getLow() < minLow){
                minLow = kLineModel.getLow();
            }
        }

        //计算一下每次坐标轴单位代表的实际数据大小
        float height = graphBottomY - graphTopY;
        if(maxHigh <= minLow){
            // A flat window gets a unit range centred on its single price, so density stays finite.
            minLow -= 0.5f;
            maxHigh += 0.5f;
        }
        // Example: a chart height of 200px with prices from 3000 to 3100 gives density 2. A price
        // of 3050 is then drawn 100px above graphBottomY.
        float zhouDataRange = maxHigh - minLow;
        float density = height / zhouDataRange;

        currentDensity = density;
        currentMinValue = minLow;



        // The target grid step is the range divided by 2.5, rounded to an int. Steps of 1000 or
        // more, or of 1 and below, match no branch, and then no grid lines are drawn.
        int spaceDataValue = (int)(zhouDataRange / 2.5 + 0.5);

        int spaceValue = 0;
        int spaceMinValue = 0;
        int spaceMaxValue = 0;
        // Steps from 100 to 999 round up to a multiple of 100. Example: range 400 gives 160, which
        // rounds up to 200. With minLow 3012 and maxHigh 3412, the search finds 3200 first, so
        // lines go at 3200 and 3400.
        if( spaceDataValue >= 100 && spaceDataValue <=999){
            int m = 100;
            spaceValue = (spaceDataValue + (m - 1)) / m * m;

            //找不到整数刻度时不画刻度
            for(int i=(int)(0.5f + minLow);i < maxHigh;i++){
                if(i % spaceValue == 0){
                    spaceMinValue = i;
                    spaceMaxValue = spaceMinValue + spaceValue;
                    break;
                }
            }

        }
        else if(spaceDataValue >= 10 && spaceDataValue <= 99){
            spaceDataValue = spaceDataValue + 9;
            int m = 10;
            spaceValue = spaceDataValue / m * m;

            //找不到整数刻度时不画刻度
            for(int i=(int)(0.5f + minLow);i < maxHigh;i++){
                if(i % spaceValue == 0){
                    spaceMinValue = i;
                    spaceMaxValue = spaceMinValue + spaceValue;
                    break;
                }
            }

        }
        else if(spaceDataValue < 10 && spaceDataValue > 1){
            spaceMinValue = (int)((minLow+maxHigh)/2);
        }

        //画Y坐标值(横线)
        if(spaceMinValue > 0 && (float)spaceMinValue > minLow && (float)spaceMinValue < maxHigh){
            float valueY = graphBottomY - ((float)spaceMinValue-minLow) * density;

            //计算出的刻度竖坐标在上下线区域之内，才绘制
            this.drawDottedLine(canvas,chartRect.left,valueY,chartRect.right,valueY,SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),this.graphAxisColor);
            this.drawTextString(canvas, Integer.valueOf(spaceMinValue).toString(), chartRect.left, valueY, 0xFFFFFFFF, 1, this.graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }

        if(spaceMaxValue > 0 && (float)spaceMaxValue > minLow && (float)spaceMaxValue < maxHigh){
            float valueY = graphBottomY - ((float)spaceMaxValue-minLow) * density;

            //计算出的刻度竖坐标在上下线区域之内，才绘制
            this.drawDottedLine(canvas,chartRect.left,valueY,chartRect.right,valueY,SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH),this.graphAxisColor);
            this.drawTextString(canvas, Integer.valueOf(spaceMaxValue).toString(), chartRect.left, valueY, 0xFFFFFFFF, 1, this.graphAxisLabelColor, SizeUtils.dp2px(FONT_SIZE_Y_LABEL));
        }

        //计算一下，当前蜡烛宽度的间距
        float candleGap = getKLineGap(currentKLineWidth);

        //蜡烛画笔的宽度
        float candleWidthNet = currentKLineWidth - candleGap;

        float barWidth = candleWidthNet;

        // Drawing starts at x4Proportion. Each right-side candle occupies [xPos, xPos + barWidth]
        // before xPos moves right by one full slot width.
        float xPos = x4Proportion;

        //影线线宽
        float kLineLineStorkeWidth = (candleWidthNet) / 5f;
        //选中线和十字线线宽，最小为1
        float selectedLineWidth = kLineLineStorkeWidth;
        if (selectedLineWidth < 1) {
            selectedLineWidth = 1f;
        }

        //先画右边的K线柱（逆向画，时间往前减）
        for(int i=0;i<rightMaxCount;i++){

            int currentIndex = ((rightMaxCount - i - 1) + currentRightPos);
            QuoteKLineView.KLineInnerDataStruct kLineModel = kLineDataList.get(currentIndex);
            float highY = graphBottomY - (kLineModel.klineData.getHigh() - minLow) * density;
            float lowY = graphBottomY - (kLineModel.klineData.getLow() - minLow) * density;
            float openY = graphBottomY - (kLineModel.klineData.getOpen() - minLow) * density;
            float closeY = graphBottomY - (kLineModel.klineData.getClose() - minLow) * density;

            //判断当前数据是否选中状态(选中点)
            if((currentIndex == currentSelectedIndex) && (currentSelectedIndex >= 0)){
                float centerX = xPos + barWidth/2;
                this.drawLine(canvas,centerX,graphTopY,centerX,graphBottomY,selectedLineWidth,selectedBarLineColor);
            }

            int drawColor = kLineBalanceColor;
            // When open and close differ by less than 0.001, the candle is flat: a 1dp horizontal
            // tick at the open level plus the wick, in the balance colour.
            if(Math.abs(kLineModel.klineData.getOpen() - kLineModel.klineData.getClose()) < 0.001){
                //平盘
                drawColor = kLineBalanceColor;
                this.drawLine(canvas,xPos,openY,xPos+barWidth,openY,SizeUtils.dp2px(1),kLineBalanceColor);
                float barX = xPos + barWidth/2;
                this.drawLine(canvas,barX,highY,barX,lowY,kLineLineStorkeWidth,drawColor);

            }
            else if(kLineModel.klineData.getOpen() < kLineModel.klineData.getClose()){
                //涨
                drawColor = kLinePlusColor;
                this.drawFilledRect(canvas,xPos,closeY,xPos+barWidth,openY,drawColor);
                float barX = xPos + barWidth/2;
                this.drawLine(canvas,barX,highY,barX,lowY,kLineLineStorkeWidth,drawColor);
            }
            else {
                //跌
                drawColor = kLineMinusColor;
                this.drawFilledRect(canvas,xPos,openY,xPos+barWidth,closeY,drawColor);
                float barX = xPos + barWidth/2;
                this.drawLine(canvas,barX,highY,barX,lowY,kLineLineStorkeWidth,drawColor);
            }

            float centerX = xPos + barWidth / 2;
            // The arrowhead segments are offset by 0.7 of the 4dp side length, that is 2.8dp in
            // both x and y, from the tip at the far end of the leader line.
            float halfHeight = PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH * 1.4f / 2;

            //画峰、谷值
            if(kLineModel.isPeak && PrivateSettingManager.getInstance().isEnableKLineHighLow()){

                String desc = String.format("%.1f",kLineModel.klineData.getHigh());

                // A fresh Paint measures the label at the peak/valley font size. Its width decides
                // whether the label fits to the left of the leader line.
                Paint paint = new Paint();
                paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));

                Rect bounds = new Rect();
                paint.getTextBounds(desc, 0, desc.length(), bounds);
                int descWidth = bounds.width();

                // If a label above the wick would reach the top frame line, the label is instead
                // moved beside the candle on a horizontal dashed leader, half a text height below
                // highY. Otherwise it is drawn at the wick's centre, one pixel above highY.
                if(highY - peakValleyTextHeight <= graphTopY){
                    float yYPos = highY + peakValleyTextHeight/2;
                    // The leader and text go left when the text would still start right of the
                    // chart's left edge. Otherwise they go right.
                    if(centerX - PEAK_VALLEY_SLASHLINE_LENGTH - descWidth > chartRect.left){
                        //画斜横线
                        this.drawDashedLine(canvas,centerX,yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段1
                        this.drawLine(canvas,centerX - PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH + halfHeight,yYPos - halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段2
                        this.drawLine(canvas, centerX - PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH + halfHeight, yYPos + halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画峰谷值文字
                        this.drawTextString(canvas, desc, centerX - PEAK_VALLEY_SLASHLINE_LENGTH - descWidth, yYPos, 0xFFFFFFFF, 0, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                    else{
                        //画斜横线
                        this.drawDashedLine(canvas,centerX,yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画斜横线箭头线段1
                        this.drawLine(canvas,centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH - halfHeight, yYPos - halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画斜横线箭头线段2
                        this.drawLine(canvas, centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH - halfHeight, yYPos + halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画峰谷值文字
                        this.drawTextString(canvas,desc,  centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos, 0xFFFFFFFF, 0, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                }
                else{
                    //画文字
                    this.drawTextString(canvas, desc, centerX, highY - 1, 0, 1, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }

            }
            else if(kLineModel.isValley && PrivateSettingManager.getInstance().isEnableKLineHighLow()){
                // This mirrors the peak case using the low. It switches to the side leader when a
                // label below the wick would reach the chart bottom, and then places the leader
                // half a text height above lowY.
                String desc = String.format("%.1f",kLineModel.klineData.getLow());

                Paint paint = new Paint();
                paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));

                Rect bounds = new Rect();
                paint.getTextBounds(desc, 0, desc.length(), bounds);
                int descWidth = bounds.width();

                // chartRect is displayArea, so chartRect.bottom is the same y as graphBottomY.
                if(lowY + peakValleyTextHeight >= chartRect.bottom){
                    float yYPos = lowY - peakValleyTextHeight/2;
                    if(centerX - PEAK_VALLEY_SLASHLINE_LENGTH - descWidth > chartRect.left){
                        //画斜横线
                        this.drawDashedLine(canvas,centerX,yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段1
                        this.drawLine(canvas,centerX - PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH + halfHeight,yYPos - halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段2
                        this.drawLine(canvas, centerX - PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH + halfHeight, yYPos + halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画峰谷值文字
                        this.drawTextString(canvas, desc, centerX - PEAK_VALLEY_SLASHLINE_LENGTH - descWidth, yYPos - 3, 0xFFFFFFFF, 0, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                    else{
                        //画斜横线
                        this.drawDashedLine(canvas,centerX,yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段1
                        this.drawLine(canvas,centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH - halfHeight, yYPos - halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画斜横线箭头线段2
                        this.drawLine(canvas,centerX + PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH - halfHeight, yYPos + halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画峰谷值文字
                        this.drawTextString(canvas,desc, centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos - 3, 0xFFFFFFFF, 0, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                }
                else{

                    //画文字
                    this.drawTextString(canvas, desc, centerX, lowY + 1, 0, -1, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }

            // Each candle moves one full slot width, gap included, so the gaps come from the
            // narrower body and not from the step.
            xPos += currentKLineWidth;
        }
        //再画左边的K线柱
        xPos = x4Proportion - currentKLineWidth;     //偏移一个宽度，因为刚才有个来回

        // The upper bound is also checked against the list size, in addition to totalDrawCount.
        // Index currentRightPos + rightMaxCount is nearest x4Proportion, and higher indices move
        // further left.
        for(int i=rightMaxCount + currentRightPos;i < (currentRightPos+totalDrawCount) && i < kLineDataList.size();i++){

            int currentIndex = i;

            //判断当前数据是否选中状态(选中点)
            if((currentIndex == currentSelectedIndex) && (currentSelectedIndex >= 0)){
                float centerX = xPos + barWidth/2;
                this.drawLine(canvas,centerX,graphTopY,centerX,graphBottomY,selectedLineWidth,selectedBarLineColor);
            }

            QuoteKLineView.KLineInnerDataStruct kLineModel = kLineDataList.get(i);
            float highY = graphBottomY - (kLineModel.klineData.getHigh() - minLow) * density;
            float lowY = graphBottomY - (kLineModel.klineData.getLow() - minLow) * density;
            float openY = graphBottomY - (kLineModel.klineData.getOpen() - minLow) * density;
            float closeY = graphBottomY - (kLineModel.klineData.getClose() - minLow) * density;

            int drawColor = kLineBalanceColor;
            if(Math.abs(kLineModel.klineData.getOpen() - kLineModel.klineData.getClose()) < 0.001 ){
                //平盘
                drawColor = kLineBalanceColor;
                this.drawLine(canvas,xPos,openY,xPos+barWidth,openY,SizeUtils.dp2px(1),drawColor);
                float barX = xPos + barWidth/2;
                this.drawLine(canvas,barX,highY,barX,lowY,kLineLineStorkeWidth,drawColor);

            }
            else if(kLineModel.klineData.getOpen() < kLineModel.klineData.getClose()){
                //涨
                drawColor = kLinePlusColor;
                this.drawFilledRect(canvas,xPos,closeY,xPos+barWidth,openY,drawColor);
                float barX = xPos + barWidth/2;
                this.drawLine(canvas,barX,highY,barX,lowY,kLineLineStorkeWidth,drawColor);
            }
            else {
                //跌
                drawColor = kLineMinusColor;
                this.drawFilledRect(canvas,xPos,openY,xPos+barWidth,closeY,drawColor);
                float barX = xPos + barWidth/2;
                this.drawLine(canvas,barX,highY,barX,lowY,kLineLineStorkeWidth,drawColor);
            }


            //画峰、谷值
            float halfHeight = PEAK_VALLEY_SLASHLINE_ARROW_SIDELENGTH * 1.4f / 2;

            // Here the label anchor is half a full slot width from xPos, while the right block
            // uses half the body width.
            float centerX = xPos + currentKLineWidth / 2;
            if(kLineModel.isPeak && PrivateSettingManager.getInstance().isEnableKLineHighLow()){

                String desc = String.format("%.1f", kLineModel.klineData.getHigh());

                Paint paint = new Paint();
                paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));

                Rect bounds = new Rect();
                paint.getTextBounds(desc, 0, desc.length(), bounds);
                int descWidth = bounds.width();

                // The same placement rules as the right block apply. When a peak label sits beside
                // the candle, its text is drawn 3px lower than its leader line.
                if(highY - peakValleyTextHeight <= graphTopY){
                    float yYPos = highY + peakValleyTextHeight/2;
                    if(centerX - PEAK_VALLEY_SLASHLINE_LENGTH - descWidth > chartRect.left){
                        //画斜横线
                        this.drawDashedLine(canvas,centerX,yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段1
                        this.drawLine(canvas,centerX - PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH + halfHeight,yYPos - halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段2
                        this.drawLine(canvas, centerX - PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH + halfHeight, yYPos + halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画峰谷值文字
                        this.drawTextString(canvas, desc, centerX - PEAK_VALLEY_SLASHLINE_LENGTH - descWidth, yYPos + 3, 0xFFFFFFFF, 0, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                    else{
                        //画斜横线
                        this.drawDashedLine(canvas,centerX,yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段1
                        this.drawLine(canvas,centerX + PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH - halfHeight,yYPos - halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画斜横线箭头线段2
                        this.drawLine(canvas, centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH - halfHeight, yYPos + halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画峰谷值文字
                        this.drawTextString(canvas, desc, centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos + 3, 0xFFFFFFFF, 0, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                }
                else{

                    //画文字
                    this.drawTextString(canvas, desc, centerX, highY - 1, 0, 1, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }

            }
            else if(kLineModel.isValley && PrivateSettingManager.getInstance().isEnableKLineHighLow()){
                String desc = String.format("%.1f", kLineModel.klineData.getLow());

                Paint paint = new Paint();
                paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));

                Rect bounds = new Rect();
                paint.getTextBounds(desc, 0, desc.length(), bounds);
                int descWidth = bounds.width();

                if(lowY + peakValleyTextHeight >= chartRect.bottom){
                    float yYPos = lowY - peakValleyTextHeight/2;
                    if(centerX - PEAK_VALLEY_SLASHLINE_LENGTH - descWidth > chartRect.left){
                        //画斜横线
                        this.drawDashedLine(canvas,centerX,yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段1
                        this.drawLine(canvas,centerX - PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH + halfHeight,yYPos - halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段2
                        this.drawLine(canvas, centerX - PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX - PEAK_VALLEY_SLASHLINE_LENGTH + halfHeight, yYPos + halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画峰谷值文字
                        this.drawTextString(canvas, desc, centerX - PEAK_VALLEY_SLASHLINE_LENGTH - descWidth, yYPos - 3, 0xFFFFFFFF, 0, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                    }
                    else{
                        //画斜横线
                        this.drawDashedLine(canvas,centerX,yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH,yYPos,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH),drawColor);

                        //画斜横线箭头线段1
                        this.drawLine(canvas,centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH - halfHeight, yYPos - halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画斜横线箭头线段2
                        this.drawLine(canvas,centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos,
                                centerX + PEAK_VALLEY_SLASHLINE_LENGTH - halfHeight, yYPos + halfHeight,
                                SizeUtils.dp2px(PEAK_VALLEY_SLASHLINE_WIDTH), drawColor);

                        //画峰谷值文字
                        this.drawTextString(canvas,desc, centerX + PEAK_VALLEY_SLASHLINE_LENGTH, yYPos - 3, 0xFFFFFFFF, 0, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));

                    }
                }
                else{
                    //画文字
                    this.drawTextString(canvas, desc, centerX, lowY + 1, 0, -1, drawColor, SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
                }
            }

            //往左平移
            xPos -= currentKLineWidth;
        }

        // The horizontal crosshair is drawn last so it sits above every candle. A negative
        // position hides it even while needDisplayYLine is set.
        if(this.needDisplayYLine){
            //绘制十字线的y--加上判断线是否在界限范围之内
            if(this.currentYLinePosition >= 0){
                this.drawLine(canvas,this.displayArea.left,this.currentYLinePosition,
                        this.displayArea.right,this.currentYLinePosition,selectedLineWidth,selectedBarLineColor);
            }
        }
    }

    /**
     * Builds a DecimalFormat pattern of "#" plus a point and one "0" per decimal. Example:
     * decimals 2 gives "#.00", so 3.14159 becomes "3.14" and 0.25 becomes ".25", because "#"
     * allows no integer digit. A value of 0 or below formats a whole number. Rounding is
     * DecimalFormat's default half-even, and separators follow the default locale.
     */
    public static String formatDoubleToString(double inputDouble, int decimals) {
        String format = "#";
        if (decimals > 0) {
            format += ".";
            for (int i = 0; i < decimals; i++) {
                format += "0";
            }
        }
        DecimalFormat df = new DecimalFormat(format);
        return df.format(inputDouble);
    }

    /**
     * Uses EPSILON. Example: compare(1.00005f, 1.0f) returns 0, while compare(1.001f, 1.0f)
     * returns 1.
     */
    public static int compare(float data1, float data2) {
        return compare(data1, data2, EPSILON);
    }

    /**
     * Returns 0 when the two values differ by less than epsilon, otherwise 1 or -1 by their order.
     * Equal values return 0 for any positive epsilon.
     */
    public static int compare(float data1, float data2, float epsilon) {
        if (Math.abs(data1 - data2) < epsilon) {
            return 0;
        } else {
            return data1 > data2 ? 1 : -1;
        }
    }

    /**
     * Picks the gap between candles from the slot width. Above 5dp the gap is 1dp, and above 3dp
     * it is 0.5dp. Below that the thresholds are raw pixels: above 3px gives 1.5px, else 1px.
     * Example: on a screen where 1dp is 2px, a 10px slot is not above 10px but is above 6px, so
     * the gap is 1px.
     */
    private float getKLineGap(float inWidth){

        float gap = 1;
        if (inWidth > SizeUtils.dp2px(5f)) {
            gap = SizeUtils.dp2px(1f);
        } else if (inWidth > SizeUtils.dp2px(3f)) {
            gap = SizeUtils.dp2px(0.5f);
        } else if (inWidth > 3) {
            gap = 1.5f;
        }
        else {
            gap = 1.0f;
        }

        return gap;
    }

    /**
     * Measures a sample string at two font sizes. maDataTextHeight, 14dp text height plus 4dp of
     * padding, sets the band above the top frame line. peakValleyTextHeight, the 12dp text height,
     * decides when peak/valley labels move beside a candle.
     */
    private void calculateAxisFontHeight(){

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_TOP_MADATA_DESC));

        Rect bounds = new Rect();
        paint.getTextBounds("MA123456.9", 0, 10, bounds);

        // The 4dp is padding. display() doubles this whole height, so the band above the chart is
        // two padded rows tall.
        this.maDataTextHeight = bounds.height() + SizeUtils.dp2px(4f);

        paint.setTextSize(SizeUtils.dp2px(FONT_SIZE_PEAK_VALLEY_DESC));
        Rect bounds2 = new Rect();
        paint.getTextBounds("MA123456.9", 0, 10, bounds2);

        // No padding is added here. This height is also halved with integer division when placing
        // side labels.
        this.peakValleyTextHeight = bounds2.height();
    }
}
