package com.teltavan.futuresapp.view.quotedetail.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import butterknife.BindColor;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

import java.util.ArrayList;
import java.util.List;

public class QuoteKLineView extends QuoteDetailBaseView {
    // 外部控件相关
    @BindColor(R.color.fqt_common_minus) int minusColor;
    @BindColor(R.color.fqt_common_plus) int plusColor;

    /**
     * leftCountMax plus rightCountMax is the number of bars treated as visible when choosing which
     * side the panel goes on.
     */
    private int leftCountMax;
    private int rightCountMax;

    // 数据相关
    private int currentDisplace = 0;
    private List<KLineInnerDataStruct> kLineDataList = new ArrayList<>();
    private InstrumentQuoteModel latestQuoteModel;
    private ProductModel productModel = null;

    /**
     * -1 means no bar is selected. Values at or beyond the list size are reset to 0 by
     * drawSelectedLine.
     */
    private int currentSelectedIndex = -1;

    // 字体颜色
    private int graphBlackColor;
    private int graphGreenColor;
    private int graphRedColor;
    private int grayColor;
    private int selectedKLineTopSymbolColor;
    private int graphSelectionTextBackgroundColor;

    //K-line type
    private KLineType kLineType = KLineType.KLineType_1Minute;

    // 组合合约不显示成交量、持仓量和结算价
    private boolean isCombinationInstrument = false;

    // 绘制选中K线信息条
    private void drawSelectedLine(Canvas canvas, Rect rect, List<KLineInnerDataStruct> sourceData, int flag, String strTitle)
    {
        // A selected index past the end of the list is reset to 0 and nothing is drawn this frame,
        // so the panel only shows again on the next draw.
        if(currentSelectedIndex>=kLineDataList.size()) {
            currentSelectedIndex = 0;
            return;
        }
        int count = sourceData.size();
        int tempEnd = count - 1 - currentDisplace;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        final int maxWidthTextSize = 14;
        textPaint.setTextSize(SizeUtils.dp2px(maxWidthTextSize));
        Rect textSize = new Rect();
        // The sample string fixes the panel width and row height to the widest value expected,
        // which is the date-time line at 14dp. The value column then starts at half that width.
        textPaint.getTextBounds("-06/12-12:12-",0,13,textSize);
        // Each row is the text height plus 5dp of spacing. The background box is sized for 19
        // rows, so adding rows beyond that spills past the frame.
        final float HintRectHeight = textSize.height() + SizeUtils.dp2px(5);
        final float HintRectWidth = textSize.width();

        int countInScreen = leftCountMax + rightCountMax;
        int tempStart = currentSelectedIndex-currentDisplace + 1;

        RectF showRectF = new RectF();
        Paint temp = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.dp2px(maxWidthTextSize));
        textPaint.getTextBounds("-06/12-12:12-",0,13,new Rect());
        // The panel starts two text lines below the top of the rect.
        float baseTopOffset = textSize.height() + SizeUtils.dp2px(4);
        float additionalOffset = 2*baseTopOffset;

        // When the selected bar's on-screen position lies in the first half of the visible count,
        // the panel is placed at the rect's left edge; otherwise it goes to the right edge. The
        // same test at 92 must stay in step with this one, or the text will land outside the box.
        if(tempStart < countInScreen / 2) {
            showRectF.set(rect.left, rect.top + additionalOffset, rect.left + HintRectWidth, rect.top + additionalOffset + 19 * HintRectHeight);
        }
        else {
            showRectF.set(rect.right - HintRectWidth, rect.top + additionalOffset, rect.right, rect.top + additionalOffset + 19 * HintRectHeight);
        }

        // The frame is drawn before any text, so the text appears on top of the filled background.
        drawFilledRectWithFrame(canvas, showRectF.left, showRectF.top, showRectF.right, showRectF.bottom,
                graphSelectionTextBackgroundColor, graphBlackColor, SizeUtils.dp2px(0.5f));
        final int textSize_n = 14;
        float tmpLabelX = 0; float tmpValueX = 0;
        if(tempStart < (countInScreen / 2)) {
            tmpLabelX = rect.left;
            tmpValueX = rect.left + HintRectWidth / 2;
        }
        else {
            tmpLabelX = rect.right - HintRectWidth;
            tmpValueX = rect.right - HintRectWidth / 2;
        }

        KLineInnerDataStruct currentData = kLineDataList.get(currentSelectedIndex);
        KLineInnerDataStruct previousData = null;
        // The element after the selected one in the list is taken as the previous bar. Every rise
        // or fall colour below compares against that bar's close. The last element has no previous
        // bar, so its values fall through to the neutral colour.
        if(kLineDataList.size() > currentSelectedIndex + 1) {
            previousData = kLineDataList.get(currentSelectedIndex + 1);
        }
        if(strTitle != null && strTitle.length() > 0)
        {
            drawTextString(canvas, strTitle, tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        }
        // The title row is reserved even when strTitle is empty, so the rows below never shift.
        additionalOffset += HintRectHeight;

        // Type values from 1 to 60 are the intraday periods and show month/day-hour:minute from
        // sDate and sTime. With sDate as yyyymmdd, "/100%100" gives the month and "%100" the day.
        // An sTime of 930 prints "09:30".
        if(kLineType.value() > 0 && kLineType.value() <= 60) {
            drawTextString(canvas, String.format("%02d/%02d-%02d:%02d", currentData.klineData.getSDate() / 100 % 100, currentData.klineData.getSDate() % 100, currentData.klineData.getSTime() / 100, currentData.klineData.getSTime() % 100), tmpValueX, rect.top + additionalOffset, 0, -1, selectedKLineTopSymbolColor, SizeUtils.dp2px(textSize_n));
        }
        else if(kLineType == KLineType.KLineType_1Day)
        {
            // The daily type formats tDay, while longer periods use sDate. tDay/10000 prints the
            // full year, since %02d only pads and never truncates.
            drawTextString(canvas, String.format("%02d/%02d/%02d", currentData.klineData.getTDay() / 10000, currentData.klineData.getTDay() / 100 % 100, currentData.klineData.getTDay() % 100), tmpValueX, rect.top + additionalOffset, 0, -1, selectedKLineTopSymbolColor, SizeUtils.dp2px(textSize_n));
        }
        else {
            drawTextString(canvas, String.format("%02d/%02d/%02d", currentData.klineData.getSDate() / 10000, currentData.klineData.getSDate() / 100 % 100, currentData.klineData.getSDate() % 100), tmpValueX, rect.top + additionalOffset, 0, -1, selectedKLineTopSymbolColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        // Each field takes two rows: the label, then the value one row lower, with the offset
        // advanced after each.
        drawTextString(canvas, "开盘", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        // Both INVALID_VALUE_COMMON and -1 are treated as missing. Only a missing open raises the
        // toast, so one bad bar gives one toast per draw rather than four.
        if(currentData.klineData.getOpen() != FQTConst.INVALID_VALUE_COMMON && currentData.klineData.getOpen() != -1){
            if(previousData != null && currentData.klineData.getOpen() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getOpen()), tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getOpen() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getOpen()), tmpValueX , rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getOpen()), tmpValueX , rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }else {
            // A missing value shows a dash in the plus colour, in place of the number.
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            HintUtil.displayToast("K线数据错误");
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "最高", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        if(currentData.klineData.getHigh() != FQTConst.INVALID_VALUE_COMMON && currentData.klineData.getHigh() != -1){
            if(previousData != null && currentData.klineData.getHigh() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getHigh()), tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getHigh() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getHigh()), tmpValueX , rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getHigh()), tmpValueX , rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }else {
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "最低", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        if(currentData.klineData.getLow() != FQTConst.INVALID_VALUE_COMMON && currentData.klineData.getLow() != -1){
            if(previousData != null && currentData.klineData.getLow() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getLow()), tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getLow() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getLow()), tmpValueX , rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getLow()), tmpValueX , rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }else {
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "收盘", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        if(currentData.klineData.getClose() != FQTConst.INVALID_VALUE_COMMON && currentData.klineData.getClose() != -1){
            if(previousData != null && currentData.klineData.getClose() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getClose()), tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getClose() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getClose()), tmpValueX , rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getClose()), tmpValueX , rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }else {
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        // The change is measured against the previous bar's close. For the last element in the
        // list, which has no previous bar, it falls back to close minus open of the same bar.
        float changeValue = previousData != null ? currentData.klineData.getClose() - previousData.klineData.getClose() : currentData.klineData.getClose() - currentData.klineData.getOpen();
        // A change of exactly zero takes the rise colour, because the test is >= 0.
        if(changeValue >= 0){
            drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),changeValue), tmpValueX, rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            additionalOffset += HintRectHeight;
            // The percentage divides by the latest quote's pre-settlement price, not by a price
            // from the selected bar. For example, a change of 12 over a pre-settlement of 4000
            // prints "0.30%".
            drawTextString(canvas, String.format("%.2f", changeValue / latestQuoteModel.getPreSettlementPrice() * 100) + "%", tmpValueX, rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }else {
            drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),changeValue), tmpValueX, rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            additionalOffset += HintRectHeight;
            drawTextString(canvas, String.format("%.2f", changeValue/latestQuoteModel.getPreSettlementPrice() * 100) + "%", tmpValueX, rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "成交量", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        // For combination instruments, volume, open interest, its change and the settlement price
        // all show dashes instead of values.
        if(isCombinationInstrument){
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        }else
            drawTextString(canvas, String.format("%d", currentData.klineData.getVolumn()), tmpValueX , rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "持仓量", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;
        if(isCombinationInstrument){
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        }else
            drawTextString(canvas, String.valueOf(currentData.klineData.getOpenInterest()), tmpValueX , rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;

        // The open-interest change row has no label. With no previous bar and a non-combination
        // instrument, nothing is drawn here, but the offset below still advances so the settlement
        // rows stay in place.
        if(isCombinationInstrument){
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, graphGreenColor, SizeUtils.dp2px(textSize_n));
        }
        else if(previousData != null)
        {
            // This row uses the green and red graph colours rather than the plus and minus colours
            // used for prices. A decrease is green and an increase is red.
            if(currentData.klineData.getOpenInterest() - previousData.klineData.getOpenInterest() < 0)
                drawTextString(canvas, String.valueOf(currentData.klineData.getOpenInterest() - previousData.klineData.getOpenInterest()), tmpValueX, rect.top + additionalOffset, 0, -1, graphGreenColor, SizeUtils.dp2px(textSize_n));
            else if(currentData.klineData.getOpenInterest() - previousData.klineData.getOpenInterest() > 0)
                drawTextString(canvas, String.valueOf(currentData.klineData.getOpenInterest() - previousData.klineData.getOpenInterest()), tmpValueX, rect.top + additionalOffset, 0, -1, graphRedColor, SizeUtils.dp2px(textSize_n));
            else
                drawTextString(canvas, "0", tmpValueX, rect.top + additionalOffset, 0, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        }
        additionalOffset += HintRectHeight;

        drawTextString(canvas, "结算价", tmpLabelX + SizeUtils.dp2px(2), rect.top + additionalOffset, -1, -1, graphBlackColor, SizeUtils.dp2px(textSize_n));
        additionalOffset += HintRectHeight;

        if(isCombinationInstrument){
            drawTextString(canvas, "－－", tmpValueX , rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
        }else{
            // The settlement price is also coloured against the previous bar's close, not against
            // a previous settlement.
            if(previousData != null && currentData.klineData.getSettlementPrice() > previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getSettlementPrice()), tmpValueX, rect.top + additionalOffset, 0, -1, plusColor, SizeUtils.dp2px(textSize_n));
            }else if(previousData != null && currentData.klineData.getSettlementPrice() < previousData.klineData.getClose()){
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getSettlementPrice()), tmpValueX, rect.top + additionalOffset, 0, -1, minusColor, SizeUtils.dp2px(textSize_n));
            }else {
                drawTextString(canvas, getFormattedStringOfNumber(productModel.getDot(),currentData.klineData.getSettlementPrice()), tmpValueX, rect.top + additionalOffset, 0, -1, grayColor, SizeUtils.dp2px(textSize_n));
            }
        }
    }
}
