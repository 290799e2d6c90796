/*
 * Draws the KDJ indicator panel of a candlestick chart. It draws the frame, four dotted vertical
 * dividers, the K, D and J polylines for the visible candles, the 0/50/100 guide lines, a
 * crosshair row and a title row with the current values. display() first fixes the graph's top and
 * bottom, then drawKDJ() scales the values into that band and stores the scale.
 * getCurrentYLinePositionValueString() reuses that stored scale to turn a crosshair y back into a
 * value, so it only gives sensible numbers after at least one display pass.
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

public class KDJDrawer extends DrawerBase {

	// 图表的左中右三条分割线
	private int graphAxisColor;
	private int graphAxisLabelColor;
	
	// 柱子的两种颜色
	private int barPlusColor;
	private int barMinusColor;
	
	// 选中线的颜色
	private int selectedBarLineColor;

	/*KDJ曲线 K线,D线,J线*/
	private int kLineColor;
	private int dLineColor;
	private int jLineColor;
	
	private int kdjTitleFontColor;

	// 当前纵轴比例尺度和最小值
	private float currentDensity;
	/**
	 * Written by drawKDJ on every draw and read back by getCurrentYLinePositionValueString;
	 * currentDensity is pixels per KDJ unit and currentMinValue is the value that sits at
	 * graphBottomY.
	 */
	private float currentMinValue;

	// 图表的底部和顶部位置
	private float graphBottomY;
	/**
	 * The top sits below the title row, so the curves never reach into the reserved band of
	 * KDJDataTextHeight pixels.
	 */
	private float graphTopY;

	private final static int KDJ_FONT_SIZE = 14;
	
	private final static float GRAPH_FRAME_SOLID_LINE_WIDTH = 0.6f;
	private final static float GRAPH_FRAME_DOTTED_LINE_WIDTH = 0.6f;
	private final float GRAPH_LINE_WIDTH = 0.6f;

	/**
	 * Height of the title row: the measured text height plus 4dp of padding, computed once in the
	 * constructor.
	 */
	private int KDJDataTextHeight = 0;
	
	public KDJDrawer(Context context, Rect displayArea, float x1Proportion,
			float x2Proportion, float x3Proportion, float x4Proportion) {
		super(context, displayArea, x1Proportion, x2Proportion, x3Proportion,
				x4Proportion);
		
		calculateAxisFontHeight();
	}

	/**
	 * Measures a sample label at the panel font size so the title band is tall enough for one line
	 * of text.
	 */
	private void calculateAxisFontHeight() {
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(SizeUtils.dp2px(KDJ_FONT_SIZE));
		Rect textRect = new Rect();
		String testText = "MACD" + ":" + "12345678";
		
		mPaint.getTextBounds(testText, 0, testText.length() , textRect);
		KDJDataTextHeight = textRect.height() + SizeUtils.dp2px(4);
	}
	
	@Override
	protected void initAllColor(DisplayStyle displayStyle) {
		// Only the light and dark styles assign colours; any other style leaves the fields as they
		// were, which is 0 if this has never run.
		if (displayStyle == DisplayStyle.DisplayStyle_Light)
		{
			graphAxisColor = context.getResources().getColor( R.color.quote_detail_kdj_separator_light);
			graphAxisLabelColor = context.getResources().getColor( R.color.quote_detail_kdj_axis_label_font_light);
			
			barPlusColor = context.getResources().getColor(R.color.fqt_common_plus);
			barMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
			
			kLineColor = context.getResources().getColor(R.color.quote_detail_k_light);
			dLineColor = context.getResources().getColor(R.color.quote_detail_d_light);
			jLineColor = context.getResources().getColor(R.color.quote_detail_j_light);
			
			kdjTitleFontColor = context.getResources().getColor(R.color.quote_detail_k_light);
			selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_light);
		}
		else if (displayStyle == DisplayStyle.DisplayStyle_Dark)
		{
			graphAxisColor = context.getResources().getColor( R.color.quote_detail_kdj_separator_dark);
			graphAxisLabelColor = context.getResources().getColor( R.color.quote_detail_kdj_axis_label_font_dark);
			
			barPlusColor = context.getResources().getColor(R.color.fqt_common_plus);
			barMinusColor = context.getResources().getColor(R.color.fqt_common_minus);
			
			kLineColor = context.getResources().getColor(R.color.quote_detail_k_dark);
			dLineColor = context.getResources().getColor(R.color.quote_detail_d_dark);
			jLineColor = context.getResources().getColor(R.color.quote_detail_j_dark);
			
			kdjTitleFontColor = context.getResources().getColor(R.color.quote_detail_k_dark);
			selectedBarLineColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_dark);
		}
	}
	
	@Override
	public String getCurrentYLinePositionValueString() {
		if (needDisplayYLine) {
			// Inverts the mapping used in drawKDJ, where displayArea.bottom equals graphBottomY.
			// With min 0 and density 1.5, a crosshair 75px above the bottom gives 0 + 75 / 1.5 =
			// 50, returned as "50.0".
			float value = currentMinValue + (displayArea.bottom - currentYLinePosition) / currentDensity;
			
			// 规整kdj的值
			String retValue = String.format("%.1f", value);
			
			return retValue;
		} else {
			return null;
		}
	}

	@Override
	public void display(Canvas canvas) {
		// 底部分割线
		drawLine(canvas,
				displayArea.left, displayArea.bottom,
				displayArea.right, displayArea.bottom,
				SizeUtils.dp2px(GRAPH_FRAME_SOLID_LINE_WIDTH), graphAxisColor);
		
		// 图表的 底部,顶部 位置
		graphBottomY = displayArea.bottom;
		// The extra 1dp keeps the topmost curve point just clear of the title text.
		graphTopY = displayArea.top + KDJDataTextHeight + SizeUtils.dp2px(1);
		
		
		{ // 画纵向的虚线
			// The four x positions are used directly as pixel x coordinates of full-height
			// dividers; x4Proportion is also the anchor for placing candles in drawKDJ.
			drawDottedLine(canvas,
					x1Proportion, displayArea.top,
					x1Proportion, displayArea.bottom,
					SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
			drawDottedLine(canvas,
					x2Proportion, displayArea.top,
					x2Proportion, displayArea.bottom,
					SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
			drawDottedLine(canvas,
					x3Proportion, displayArea.top,
					x3Proportion, displayArea.bottom,
					SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
			drawDottedLine(canvas,
					x4Proportion, displayArea.top,
					x4Proportion, displayArea.bottom,
					SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
		}
		
		// draw kdj line
		drawKDJ(canvas, displayArea);
		
		// draw kdj info
		drawKDJInfo(canvas, displayArea);
	}
	
	private void drawKDJ(Canvas canvas, Rect displayArea) {
		// 根据左边和右侧的节点位置,绘制出对应区域的KDJ线段图
	
		// 首先判断是否有 K线数据
		if (kLineDataList.size() == 0) {
			return;
		}
		
		// 计算右侧的个数
		int rightIndex = rightMaxCount;
		// Candles to the right of the x4 divider, clipped to the data left after currentRightPos;
		// for example, 25 items with currentRightPos 10 and rightMaxCount 20 gives 15.
		if (currentRightPos + rightIndex > kLineDataList.size()) {
			rightIndex = kLineDataList.size() - currentRightPos;
		}
		if (rightIndex <= 0) {
			rightIndex = 0;
		}
		
		// 计算左侧的个数
		int leftIndex = leftMaxCount;
		// Candles to the left of x4 fill whatever data remains. With 100 items, currentRightPos
		// 10, rightMaxCount 20 and leftMaxCount 30, 70 items remain, so leftIndex stays 30 and 50
		// candles are drawn. With 25 items, nothing remains after the 15 right candles, so
		// leftIndex is 0.
		if (kLineDataList.size() - currentRightPos - rightIndex <= 0) {
			leftIndex = 0;
		} else if (leftIndex + rightIndex > kLineDataList.size() - currentRightPos) {
			leftIndex = kLineDataList.size() - rightIndex - currentRightPos;
		}
		
		// 最终最大的柱子个数
		int maxBarCount = leftIndex + rightIndex;

		// 首先判断当前展示区域KDJ的最大值和最小值
		float maxValue = -1000;
		float minValue = 1000;
		// Scans all three series together so that K, D and J share one vertical scale; the
		// starting values of -1000 and 1000 are replaced by the first entries scanned.
		for (int i = currentRightPos; i < currentRightPos + maxBarCount; i++) {
			QuoteKLineView.KLineInnerDataStruct kLineInnerDataStruct = kLineDataList.get(i);
			
			QuoteKLineView.KDJDataStruct kdjDisplayData = kLineInnerDataStruct.kdjData;
			
			// 将kdj 三条线的最大值和最小值找出来
			if (kdjDisplayData.k > maxValue) {
				maxValue = kdjDisplayData.k;
			}
			if (kdjDisplayData.k < minValue) {
				minValue = kdjDisplayData.k;
			}
			
			if (kdjDisplayData.d > maxValue) {
				maxValue = kdjDisplayData.d;
			}
			if (kdjDisplayData.d < minValue) {
				minValue = kdjDisplayData.d;
			}
			
			if (kdjDisplayData.j > maxValue) {
				maxValue = kdjDisplayData.j;
			}
			if (kdjDisplayData.j < minValue) {
				minValue = kdjDisplayData.j;
			}
			
		}
		
		boolean isFlat = false;
		// A range under 0.1 is widened to exactly 0.1 so the density division below cannot divide
		// by zero or blow up. The guide lines are then skipped because this range is artificial.
		if (Math.abs(maxValue - minValue) < 0.1) {
			isFlat = true;
			maxValue = minValue + 0.1f;
		}
		
		// 计算每一个元素之间的点线和y轴的比例尺度
		float everyDensity = (graphBottomY - graphTopY) / (maxValue - minValue);
		
		currentDensity = everyDensity;
		currentMinValue = minValue;
		
		// These y positions may fall outside the graph band when the visible range does not
		// include 0, 50 or 100; the lines are still drawn at those positions.
		float zeroY = (graphBottomY - (0 - minValue) * everyDensity);
		float halfY = (graphBottomY - (50 - minValue) * everyDensity);
		float oneHundredY = (graphBottomY - (100 - minValue) * everyDensity);
		
		// 计算选中线的宽度
		float kLineGap = getKLineGap(currentKLineWidth);
		
		// The selection and crosshair stroke is a fifth of the candle body width (candle width
		// minus gap), but never under 1px. For example, width 16 and gap 1 give 3.
		float everyBarWidth = (currentKLineWidth - kLineGap) / 5.0f;
		if (everyBarWidth < 1) {
			everyBarWidth = 1;
		}
		
		{
			// 1. 画出 0 50 100 的线
			if ( isFlat == false) {
				drawDottedLine(canvas, displayArea.left, zeroY, displayArea.right, zeroY,
						SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
				drawTextString(canvas, "0", displayArea.left + SizeUtils.dp2px(1), zeroY, -1,
						1, graphAxisColor, SizeUtils.dp2px(KDJ_FONT_SIZE));
				
				drawDottedLine(canvas, displayArea.left, halfY, displayArea.right, halfY,
						SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
				drawTextString(canvas, "50", displayArea.left + SizeUtils.dp2px(1), halfY, -1,
						1, graphAxisColor, SizeUtils.dp2px(KDJ_FONT_SIZE));

				
				drawDottedLine(canvas, displayArea.left, oneHundredY, displayArea.right, oneHundredY,
						SizeUtils.dp2px(GRAPH_FRAME_DOTTED_LINE_WIDTH), graphAxisColor);
				
				// 与顶部信息文字重叠时不显示
				if (oneHundredY - graphTopY >  KDJDataTextHeight) {
					// The "100" label is drawn only when at least one text height separates it
					// from the top of the graph, so it cannot overlap the title row.
					drawTextString(canvas, "100", displayArea.left + SizeUtils.dp2px(1), oneHundredY, -1,
							1, graphAxisColor, SizeUtils.dp2px(KDJ_FONT_SIZE));
				}
			}
		}
		

		// 找到当前需要绘制的第一根线的坐标位置
		float allStartX = x4Proportion + currentKLineWidth / 2.0f  + (rightIndex - 1) * currentKLineWidth;
		
		// The first item (currentRightPos) is centred in the rightmost slot right of x4, and each
		// later item moves one candle width to the left. For example, with rightIndex 3 and width
		// 10 it starts at x4 + 5 + 20 = x4 + 25.
		float startX = allStartX;
		float startY = 0;

		//
		// K线绘制
		//

		// 最终绘制的点的个数
		int allPointCount = maxBarCount * 4;
		// Holds one four-float segment (x0, y0, x1, y1) per candle; each segment joins the
		// previous candle's point to the current one, which together form the polyline.
		float[] pointArray = new float[allPointCount];

		int barIndex = 0;
		for (int i = currentRightPos; i < currentRightPos + maxBarCount && i < kLineDataList.size(); i++) {
			QuoteKLineView.KLineInnerDataStruct kLineInnerDataStruct = kLineDataList.get(i);

			// 计算当前K值要绘制的位置
			startY = graphBottomY - (kLineInnerDataStruct.kdjData.k - minValue) * everyDensity;

			// The first candle has no predecessor, so its segment has zero length and sits on its
			// own point; every later segment starts where the previous one ended.
			if (i == currentRightPos) {
				pointArray[barIndex * 4 + 0] = startX;
				pointArray[barIndex * 4 + 1] = startY;
				pointArray[barIndex * 4 + 2] = startX;
				pointArray[barIndex * 4 + 3] = startY;
			} else {
				pointArray[barIndex * 4 + 0] = pointArray[(barIndex - 1) * 4 + 2];
				pointArray[barIndex * 4 + 1] = pointArray[(barIndex - 1) * 4 + 3];
				pointArray[barIndex * 4 + 2] = startX;
				pointArray[barIndex * 4 + 3] = startY;
			}
			
			// 处理K线选中的情况
			if (i == currentSelectedIndex && currentSelectedIndex >= 0) {
				// The selected candle gets a full-height vertical line at its centre x; it is
				// drawn only if that candle is inside the visible range.
				drawLine(canvas,
						startX, displayArea.top,
						startX, displayArea.bottom,
						everyBarWidth, selectedBarLineColor);
			}
			
			barIndex++;
			startX -= currentKLineWidth;
		}
		
		// barIndex * 4 is the count of filled floats, which is smaller than the array if the loop
		// stopped early at the end of the list.
		drawLines(canvas, pointArray, barIndex * 4, SizeUtils.dp2px(GRAPH_LINE_WIDTH), kLineColor);
		
		//
		// D线绘制
		//
		startX = allStartX;
		startY = 0;

		// Same segment layout and x walk as the K pass; only the value and colour differ, and the
		// selection line is not drawn again.
		allPointCount = maxBarCount * 4;
		pointArray = new float[allPointCount];

		barIndex = 0;
		for (int i = currentRightPos; i < currentRightPos + maxBarCount && i < kLineDataList.size(); i++) {
			QuoteKLineView.KLineInnerDataStruct kLineInnerDataStruct = kLineDataList.get(i);

			// 计算当前D值要绘制的位置
			startY = graphBottomY - (kLineInnerDataStruct.kdjData.d - minValue) * everyDensity;

			if (i == currentRightPos) {
				pointArray[barIndex * 4 + 0] = startX;
				pointArray[barIndex * 4 + 1] = startY;
				pointArray[barIndex * 4 + 2] = startX;
				pointArray[barIndex * 4 + 3] = startY;
			} else {
				pointArray[barIndex * 4 + 0] = pointArray[(barIndex - 1) * 4 + 2];
				pointArray[barIndex * 4 + 1] = pointArray[(barIndex - 1) * 4 + 3];
				pointArray[barIndex * 4 + 2] = startX;
				pointArray[barIndex * 4 + 3] = startY;
			}
			
			barIndex++;
			startX -= currentKLineWidth;
		}
		
		drawLines(canvas, pointArray, barIndex * 4,SizeUtils.dp2px(GRAPH_LINE_WIDTH), dLineColor);
		
		//
		// J线绘制
		//
		startX = allStartX;
		startY = 0;

		allPointCount = maxBarCount * 4;
		pointArray = new float[allPointCount];

		barIndex = 0;
		for (int i = currentRightPos; i < currentRightPos + maxBarCount && i < kLineDataList.size(); i++) {
			QuoteKLineView.KLineInnerDataStruct kLineInnerDataStruct = kLineDataList.get(i);

			// 计算当前J值要绘制的位置
			startY = graphBottomY - (kLineInnerDataStruct.kdjData.j - minValue) * everyDensity;

			if (i == currentRightPos) {
				pointArray[barIndex * 4 + 0] = startX;
				pointArray[barIndex * 4 + 1] = startY;
				pointArray[barIndex * 4 + 2] = startX;
				pointArray[barIndex * 4 + 3] = startY;
			} else {
				pointArray[barIndex * 4 + 0] = pointArray[(barIndex - 1) * 4 + 2];
				pointArray[barIndex * 4 + 1] = pointArray[(barIndex - 1) * 4 + 3];
				pointArray[barIndex * 4 + 2] = startX;
				pointArray[barIndex * 4 + 3] = startY;
			}
			
			barIndex++;
			startX -= currentKLineWidth;
		}
		
		drawLines(canvas, pointArray, barIndex * 4,SizeUtils.dp2px(GRAPH_LINE_WIDTH), jLineColor);
		
		
		//
		// 绘制十字 位置
		//
		{
			// A negative position means no crosshair row; the row is drawn at the raw touch y and
			// is not snapped to a data point.
			if (needDisplayYLine && currentYLinePosition >= 0) {
				float hLineY = currentYLinePosition;
				
				// 绘制横轴
				drawLine(canvas, displayArea.left, hLineY, displayArea.right, hLineY,
						everyBarWidth, selectedBarLineColor);
			}
			
		}
		
	}
	
	private void drawKDJInfo(Canvas canvas, Rect displayArea) {
		// 输出 K D J 等有效信息
		if (currentRightPos >= kLineDataList.size()) {
			return;
		}
		// Shows the selected candle's values when there is a selection, otherwise the rightmost
		// visible candle at currentRightPos.
		QuoteKLineView.KLineInnerDataStruct kLineInnerDataStruct = kLineDataList.get(currentRightPos);
		if (currentSelectedIndex >= 0) {
			kLineInnerDataStruct = kLineDataList.get(currentSelectedIndex);
		}
		
        String content = "KDJ(9,3,3)";
        // Measured once and reused as a fixed column step, so the K, D and J labels start at equal
        // intervals whatever their own widths are.
        Rect textBounds = getTextBoundary("KDJ" + content, SizeUtils.dp2px(KDJ_FONT_SIZE));
		
        float startX = 5.0f;
        float startY = graphTopY;
        
        drawTextString(canvas, content, startX, startY, -1,
                1, kdjTitleFontColor, SizeUtils.dp2px(KDJ_FONT_SIZE));
     
        // Each label starts one measured column width after the previous one, starting from a 5px
        // left margin.
        startX += textBounds.width();
        
        // K:
        content = String.format("K:%.2f", kLineInnerDataStruct.kdjData.k);
        drawTextString(canvas, content, startX, startY, -1,
                1, kLineColor, SizeUtils.dp2px(KDJ_FONT_SIZE));
        
        startX += textBounds.width();
        
        // D:
        content = String.format("D:%.2f", kLineInnerDataStruct.kdjData.d);
        drawTextString(canvas, content, startX, startY, -1,
                1, dLineColor, SizeUtils.dp2px(KDJ_FONT_SIZE));
        
        startX += textBounds.width();
        
        // J:
        content = String.format("J:%.2f", kLineInnerDataStruct.kdjData.j);
        drawTextString(canvas, content, startX, startY, -1,
                1, jLineColor, SizeUtils.dp2px(KDJ_FONT_SIZE));
	}
	
	/**
	 * The gap narrows as candles get thinner: above 5dp it is 1dp, above 3dp it is 0.5dp, above
	 * 3px it is 1.5px, and otherwise 1px.
	 */
	private float getKLineGap(float width) {
		float retGap = 1.0f;
		if (width > SizeUtils.dp2px(5)) {
			retGap = SizeUtils.dp2px(1);
		} else if (width > SizeUtils.dp2px(3)) {
			retGap = SizeUtils.dp2px(0.5f);
		} else if (width > 3) {
			retGap = 1.5f;
		}
		
		return retGap;
	}

}
