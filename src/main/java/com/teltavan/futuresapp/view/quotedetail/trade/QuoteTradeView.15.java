package com.teltavan.futuresapp.view.quotedetail.trade;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.QuoteDetailChangeEvent;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.NumberUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuoteTradeView extends QuoteDetailBaseView {

    /**
     * Starting text size in sp passed when shrinking price text to fit; despite the name it is
     * applied to the price fields.
     */
    private static int VOLUMN_TEXT_SIZE_INIT_SP = 17;

    @BindColor(R.color.trade_common_pressdown_color_dark)
    int commonPressDownColorDark;
    @BindColor(R.color.trade_common_pressdown_color_light)
    int commonPressDownColorLight;

    @BindView(R.id.buy_price)
    TextView buyPrice;
    @BindView(R.id.buy_price_volumn)
    TextView buyPriceVolumn;

    @BindView(R.id.last_price)
    TextView lastPrice;
    @BindView(R.id.last_price_volumn)
    TextView lastPriceVolumn;

    @BindView(R.id.sell_price)
    TextView sellPrice;
    @BindView(R.id.sell_price_volumn)
    TextView sellPriceVolumn;

    @BindView(R.id.position_scrollview)
    ScrollView positionScrollView;
    @BindView(R.id.order_scrollview)
    ScrollView orderScrollView;
    @BindView(R.id.order_nodeal_scrollview)
    ScrollView orderNodealScrollView;
    @BindView(R.id.trade_scrollview)
    ScrollView tradeScrollView;
    @BindView(R.id.broker_layout)
    LinearLayout brokerLayout;
    @BindView(R.id.broker_label)
    TextView brokerLabel;
    @BindView(R.id.volumn_layout)
    LinearLayout volumnLayout;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;

    @BindView(R.id.subtitle_position)
    TextView subtitlePosition;
    @BindView(R.id.subtitle_delegate)
    TextView subtitleOrder;
    @BindView(R.id.subtitle_deal)
    TextView subtitleTrade;
    @BindView(R.id.subtitle_nodeal)
    TextView subtitleNodeal;

    private ZhongJinOrderSelectMode zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;

    private enum TabSelectionMode{
        TabSelectionMode_Position,
        TabSelectionMode_Order,
        TabSelectionMode_Trade,
        TabSelectionMode_Undeal,
    }
    private InstrumentQuoteModel latestQuoteModel;
    private InstrumentModel instrumentInfo;
    /**
     * Starts as true, so the first change event also resets the input mode and redraws the
     * shortcut buttons.
     */
    private boolean isPriceInputModeSelected = true;  //默认选中"价格"输入
    private ProductModel productModel = null;
    private boolean isCombinationInstrument;

    private enum OrderInfoInputSelectMode{
        OrderInfoInputSelectMode_None,
        OrderInfoInputSelectMode_InstrumentName,
        OrderInfoInputSelectMode_Volumn,
        OrderInfoInputSelectMode_Price,
    }
    private enum ZhongJinOrderSelectMode{
        ZhongJinOrderSelectMode_None(""),
        ZhongJinOrderSelectMode_YDJCSC("一档即成剩撤"),
        ZhongJinOrderSelectMode_YDJCSZXJ("一档即成剩转限价"),
        ZhongJinOrderSelectMode_WDJCSC("五档即成剩撤"),
        ZhongJinOrderSelectMode_WDJCSZXJ("五档即成剩转限价"),
        ;

        private String value;
        ZhongJinOrderSelectMode(String v) {
            value = v;
        }
        public String value(){
            return this.value;
        }
    }



    /**
     * Highlights one tab title and shows only its scroll view; the other three get background 0,
     * which is transparent, and become INVISIBLE so they keep their layout space. An unknown mode
     * changes nothing.
     */
    private void adjustSubtitleBackgroundColor(DisplayStyle ds,TabSelectionMode tsm ){
        int color = 0;
        // The theme resource color is read and then overwritten by the bound press-down color, so
        // only the press-down color is ever applied.
        if(ds == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            color = commonPressDownColorLight;
        }else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            color = commonPressDownColorDark;
        }
        if(tsm == TabSelectionMode.TabSelectionMode_Position){
            subtitlePosition.setBackgroundColor(color);
            subtitleOrder.setBackgroundColor(0);
            subtitleTrade.setBackgroundColor(0);
            subtitleNodeal.setBackgroundColor(0);

            positionScrollView.setVisibility(View.VISIBLE);
            orderScrollView.setVisibility(View.INVISIBLE);
            tradeScrollView.setVisibility(View.INVISIBLE);
            orderNodealScrollView.setVisibility(View.INVISIBLE);
        }else if(tsm == TabSelectionMode.TabSelectionMode_Order){
            subtitlePosition.setBackgroundColor(0);
            subtitleOrder.setBackgroundColor(color);
            subtitleTrade.setBackgroundColor(0);
            subtitleNodeal.setBackgroundColor(0);

            positionScrollView.setVisibility(View.INVISIBLE);
            orderScrollView.setVisibility(View.VISIBLE);
            tradeScrollView.setVisibility(View.INVISIBLE);
            orderNodealScrollView.setVisibility(View.INVISIBLE);
        }else if(tsm == TabSelectionMode.TabSelectionMode_Trade){
            subtitlePosition.setBackgroundColor(0);
            subtitleOrder.setBackgroundColor(0);
            subtitleTrade.setBackgroundColor(color);
            subtitleNodeal.setBackgroundColor(0);

            positionScrollView.setVisibility(View.INVISIBLE);
            orderScrollView.setVisibility(View.INVISIBLE);
            tradeScrollView.setVisibility(View.VISIBLE);
            orderNodealScrollView.setVisibility(View.INVISIBLE);
        }else if(tsm == TabSelectionMode.TabSelectionMode_Undeal){
            subtitlePosition.setBackgroundColor(0);
            subtitleOrder.setBackgroundColor(0);
            subtitleTrade.setBackgroundColor(0);
            subtitleNodeal.setBackgroundColor(color);

            positionScrollView.setVisibility(View.INVISIBLE);
            orderScrollView.setVisibility(View.INVISIBLE);
            tradeScrollView.setVisibility(View.INVISIBLE);
            orderNodealScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a background that uses pressedColor only while the view is both pressed and enabled,
     * and bgColor otherwise.
     */
    private Drawable createPressedRoundrectBg(float radius, int bgColor, int pressedColor)
    {
        // A RoundRectShape takes eight values, one x and y radius pair for each corner, all
        // converted here from dp to px.
        float[] radii = new float[]{
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius)
        };

        RoundRectShape normalRoundRect = new RoundRectShape(radii, null, null);
        ShapeDrawable normalBg = new ShapeDrawable();
        normalBg.setPadding(0, 0, 0, 0);
        normalBg.setShape(normalRoundRect);
        normalBg.getPaint().setStyle(Paint.Style.FILL);
        normalBg.getPaint().setColor(bgColor);

        RoundRectShape pressRoundRect = new RoundRectShape(radii, null, null);
        ShapeDrawable pressedBg = new ShapeDrawable();
        pressedBg.setPadding(0, 0, 0, 0);
        pressedBg.setShape(pressRoundRect);
        pressedBg.getPaint().setStyle(Paint.Style.FILL);
        pressedBg.getPaint().setColor(pressedColor);

        final StateListDrawable stateUp = new StateListDrawable();
        stateUp.addState(new int[] {android.R.attr.state_pressed , android.R.attr.state_enabled}, pressedBg);
        // The empty state set matches every state, so it has to be added last; any state added
        // after it would never be chosen.
        stateUp.addState(new int[] { }, normalBg);

        return stateUp;
    }

    /**
     * Outlines the active input box (instrument, volume or price) with the press-down color and
     * the other boxes with the separator color. None outlines all three as inactive.
     */
    private void refreshOrderInputModelDisplay(OrderInfoInputSelectMode mode){
        int BgColor = 0;
        int inactiveBorderColor = 0;
        int BorderColor = 0;
        if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            BgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_light);
            inactiveBorderColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            BorderColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
        }else {
            BgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_dark);
            inactiveBorderColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            BorderColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
        }

        if(mode == OrderInfoInputSelectMode.OrderInfoInputSelectMode_None){
            brokerLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            volumnLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            priceLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
        }else if(mode == OrderInfoInputSelectMode.OrderInfoInputSelectMode_InstrumentName){
            brokerLayout.setBackground(createRoundrectBg(2,1,BorderColor,BgColor));
            volumnLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            priceLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));

        }else if(mode == OrderInfoInputSelectMode.OrderInfoInputSelectMode_Price){
            brokerLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            volumnLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            priceLayout.setBackground(createRoundrectBg(2,1,BorderColor,BgColor));
        }else if(mode == OrderInfoInputSelectMode.OrderInfoInputSelectMode_Volumn){
            brokerLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            volumnLayout.setBackground(createRoundrectBg(2,1,BorderColor,BgColor));
            priceLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
        }

    }

    /**
     * Draws the border as a filled outer round rect, with a second fill inset by strokeWidth dp on
     * every side laid over it, so the visible border is the uncovered ring. For example,
     * strokeWidth 1 at density 3 gives a 3 px ring.
     */
    private Drawable createRoundrectBg(float radius,float strokeWidth , int borderColor, int fillColor)
    {
        float[] radii = new float[]{
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius)};
        // The inner radii equal the outer ones, so the inner corners are no tighter than the outer
        // curve.
        float[] inRadii = new float[]{
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius)};

        RoundRectShape backRoundRect = new RoundRectShape(radii, null, null);
        RoundRectShape backInnerRoundRect = new RoundRectShape(inRadii, null, null);
        ShapeDrawable bg_back_storke = new ShapeDrawable();
        ShapeDrawable bg_front = new ShapeDrawable();

        //========= back
        bg_back_storke.setPadding(0, 0, 0, 0);
        bg_back_storke.setShape(backRoundRect);
        bg_back_storke.getPaint().setStyle(Paint.Style.FILL);
        bg_back_storke.getPaint().setColor(borderColor);


        //======== front
        int inset = SizeUtils.dp2px(strokeWidth);
        bg_front.setPadding(0, 0, 0, 0);
        bg_front.setShape(backInnerRoundRect);
        bg_front.getPaint().setStyle(Paint.Style.FILL);
        bg_front.getPaint().setColor(fillColor);
        LayerDrawable rd = new LayerDrawable(new Drawable[] { bg_back_storke, bg_front});
        // Layer index 1 is the front fill; insetting layer 0 instead would hide the border.
        rd.setLayerInset(1,inset, inset, inset, inset);

        return rd;
    }


    /**
     * Fills the bid, ask and last price and volume fields from a quote and shrinks each price's
     * font to fit. A null quote leaves every field unchanged.
     */
    private void refreshAllViewItems(InstrumentQuoteModel info,boolean includePriceVolumn){
        if(info != null){

            // Looked up lazily only when setInstrumentInfo did not leave a product; if the lookup
            // still returns null, the getDot calls below throw, so a product must exist for the
            // instrument.
            if(productModel == null)
                productModel = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(),instrumentInfo.getExchangeID());
            // Single instruments always show a number: when bid or ask fails the validity check,
            // the last price is shown in its place. Combination instruments show the "－－"
            // placeholder instead.
            if(!isCombinationInstrument){
                setFloatNumberWithoutCompare(info.getLastPrice(),productModel.getDot(),lastPrice);
                adjustTextViewFontSize(lastPrice,lastPrice.getText().toString(),VOLUMN_TEXT_SIZE_INIT_SP);
                // Volumes are printed with zero decimal places, while prices use the product's dot
                // count.
                setFloatNumberWithoutCompare(info.getAcceptVolumn(),(byte)0,lastPriceVolumn);

                if(NumberUtil.isValidPriceNumberSingleInstrumentOption(info.getBuy1Price()))
                    setFloatNumberWithoutCompare(info.getBuy1Price(),productModel.getDot(),buyPrice);
                else
                    setFloatNumberWithoutCompare(info.getLastPrice(),productModel.getDot(),buyPrice);
                adjustTextViewFontSize(buyPrice,buyPrice.getText().toString(),VOLUMN_TEXT_SIZE_INIT_SP);
                setFloatNumberWithoutCompare(info.getBuy1Volume(),(byte)0,buyPriceVolumn);

                if(NumberUtil.isValidPriceNumberSingleInstrumentOption(info.getSell1Price()))
                    setFloatNumberWithoutCompare(info.getSell1Price(),productModel.getDot(),sellPrice);
                else
                    setFloatNumberWithoutCompare(info.getLastPrice(),productModel.getDot(),sellPrice);
                adjustTextViewFontSize(sellPrice,sellPrice.getText().toString(),VOLUMN_TEXT_SIZE_INIT_SP);
                setFloatNumberWithoutCompare(info.getSell1Volume(),(byte)0,sellPriceVolumn);

                // Passing true forces price input mode back on and redraws the shortcut buttons
                // from the stored quote, not from the info argument.
                if(includePriceVolumn){

                    isPriceInputModeSelected = true;
                    refreshShortcutButtonDisplay(latestQuoteModel);

                }
            }else{
                //显示价格部分
                if(NumberUtil.isValidPriceNumberCombinationInstrument(info.getLastPrice())){
                    setFloatNumberWithoutCompare(info.getLastPrice(),productModel.getDot(),lastPrice);
                    adjustTextViewFontSize(lastPrice,lastPrice.getText().toString(),VOLUMN_TEXT_SIZE_INIT_SP);
                    // Combination quotes never display a last-trade volume, even when the last
                    // price is valid.
                    lastPriceVolumn.setText("－－");
                }else{
                    lastPrice.setText("－－");
                    lastPriceVolumn.setText("－－");

                }
                if(NumberUtil.isValidPriceNumberCombinationInstrument(info.getBuy1Price())){
                    setFloatNumberWithoutCompare(info.getBuy1Price(),productModel.getDot(),buyPrice);
                    adjustTextViewFontSize(buyPrice, buyPrice.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
                }else{
                    buyPrice.setText("－－");
                }
                // Volumes are compared against the same invalid-price threshold used for
                // combination prices; at or above it the field shows the placeholder.
                if(info.getBuy1Volume() >=  FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE){
                    buyPriceVolumn.setText("－－");
                }else{
                    setFloatNumberWithoutCompare(info.getBuy1Volume(),(byte)0,buyPriceVolumn);
                }

                if(NumberUtil.isValidPriceNumberCombinationInstrument(info.getSell1Price())){
                    setFloatNumberWithoutCompare(info.getSell1Price(),productModel.getDot(),sellPrice);
                    adjustTextViewFontSize(sellPrice, sellPrice.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
                }else{
                    sellPrice.setText("－－");
                }
                if(info.getSell1Volume() >=  FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE){
                    sellPriceVolumn.setText("－－");
                }else{
                    setFloatNumberWithoutCompare(info.getSell1Volume(),(byte)0,sellPriceVolumn);
                }
                if(includePriceVolumn){

                    isPriceInputModeSelected = true;
                    refreshShortcutButtonDisplay(latestQuoteModel);

                }

            }
        }
    }

    public void setInstrumentQuoteInit(InstrumentQuoteModel info){
        // Stores the quote that later change events redraw; setInstrumentInfo must have run first,
        // since the refresh reads instrumentInfo and productModel.
        latestQuoteModel = info;
        refreshAllViewItems(info,true);
        refreshShortcutButtonDisplay(info);
        refreshFAKDisplay();
        refreshFOKDisplay();

        //==== 还原 zhong jin ji xing combo select
        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
        refreshZhongJinShiJiaDisplay();
    }



    public void setInstrumentInfo(InstrumentModel info){
        instrumentInfo = info;
        // The product is resolved again on every instrument change, so refreshAllViewItems never
        // reuses the product of the previous instrument.
        productModel = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(),instrumentInfo.getExchangeID());
        brokerLabel.setText(instrumentInfo.getInstrumentName());
        // This flag picks which display branch refreshAllViewItems takes, so it must be set before
        // the next quote refresh.
        if(SymbolUtil.isCombinationInstrumentID(instrumentInfo.getInstrumentCode()))
            isCombinationInstrument = true;
        else
            isCombinationInstrument = false;

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagQuoteDetailChangeEvent(QuoteDetailChangeEvent quoteDetailChangeEvent){
        // Redraws from the stored quote, not from the event payload; a refresh with a null stored
        // quote does nothing. The shortcut buttons are only reset while price input mode is still
        // selected.
        if(isPriceInputModeSelected){
            refreshAllViewItems(latestQuoteModel,true);
        }else{
            refreshAllViewItems(latestQuoteModel,false);
        }
    }

    /**
     * Returns null until a product is known. With zero decimals the value is cast to int, which
     * truncates toward zero, so 12.9 prints as 12.
     */
    private String formatPrice(float price){
        if(productModel == null)
            return null;
        String formatValue = getPriceFormatString(productModel.getDot());
        if(productModel.getDot() == 0)
            return String.format(formatValue,(int)price);
        else
            return String.format(formatValue,price);
    }


}
