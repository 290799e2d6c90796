package com.teltavan.futuresapp.activity;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.IndicatorDisplayType;
import com.teltavan.futuresapp.util.VibrateToolUtil;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;
import com.teltavan.futuresapp.view.quotedetail.news.QuoteNewsView;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;

/**
 * Quote detail screen with the chart, position, timeline, trade and news views, a quick order
 * panel and a top indication bar. Prices typed in the quick order panel are mirrored into the buy,
 * sell and close price texts.
 */
public class QuoteDetailMainActivity extends BaseActivity {

    /**
     * Display state of the quick order panel. Any value other than None makes the fast order icon
     * orange.
     */
    private enum QuickOrderDisplayStatus {
        QuickOrderDisplayStatus_None,
        QuickOrderDisplayStatus_Simple,
        QuickOrderDisplayStatus_Volumn,
        QuickOrderDisplayStatus_Price,
    }

    /**
     * Price source the quick order panel is in. The plus and minus keys read a different side's
     * price depending on this mode.
     */
    private enum FastOrderPriceInputMode{
        FastOrderPriceInputMode_PaiDui,
        FastOrderPriceInputMode_DuiShou,
        FastOrderPriceInputMode_ShiJia,
        FastOrderPriceInputMode_ZuiXinJia,
        FastOrderPriceInputMode_ChaoJia,
    }

    /**
     * Raises the price by one product step. In PaiDui and ZuiXinJia mode it starts from the sell
     * price; in the other modes it starts from the buy price. The result is copied into all four
     * price texts.
     */
    private void pressPlusWhenJustSelectedMode()
    {
        ProductModel product = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        String currentString;
        if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_PaiDui || fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_ZuiXinJia) {
            currentString = setSellPrice.getText().toString();
        }
        else {
            currentString = setBuyPrice.getText().toString();
        }

        // Throws NumberFormatException if the chosen price text is empty or not numeric, so that
        // text must already hold a number.
        float value = Float.parseFloat(currentString);
        value += product.getStep();

        fastOrderPriceText.setText(formatPrice(value));
        setBuyPrice.setText(formatPrice(value));
        setSellPrice.setText(formatPrice(value));
        setClosePrice.setText(formatPrice(value));
        this.adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
    }

    /**
     * Lowers the price by one product step. It starts from the opposite side to the plus key: the
     * buy price in PaiDui and ZuiXinJia mode, otherwise the sell price.
     */
    private void pressMinusWhenJustSelectedMode()
    {
        ProductModel product = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        String currentString;
        if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_PaiDui || fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_ZuiXinJia) {
            currentString = setBuyPrice.getText().toString();
        }
        else {
            currentString = setSellPrice.getText().toString();
        }

        float value = Float.parseFloat(currentString);
        value -= product.getStep();

        // For an ordinary instrument the price never drops to zero or below. For example, with a
        // step of 0.5 and a current value of 0.5, the result is held at 0.5 rather than 0.
        // Combination instruments skip this clamp, so their price may reach zero or go negative.
        if (!isCombinationInstrument && value <= 0) {
            value = product.getStep();
        }

        fastOrderPriceText.setText(formatPrice(value));
        setBuyPrice.setText(formatPrice(value));
        setSellPrice.setText(formatPrice(value));
        setClosePrice.setText(formatPrice(value));
        this.adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
    }

    /**
     * Formats a price with the product's number of decimal places. Returns null when the product
     * is not found.
     */
    private String formatPrice(float price)
    {
        ProductModel product = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        if (product == null) {
            return null;
        }

        int dot = product.getDot();
        String format = getPriceFormatString((byte)dot);
        // With zero decimals the value is cast to int, which truncates toward zero. For example,
        // 3500.9 becomes "3500".
        if (dot == 0) {
            return String.format(format, (int)price);
        }
        else {
            return String.format(format, price);
        }
    }

    /**
     * Handles a digit key for the price. The first digit after a mode is selected replaces the
     * whole price. After that, a lone "0" is replaced rather than extended, so no leading zero is
     * kept.
     */
    private void concatPriceStringNumber(String number)
    {
        if (isPriceInputModeSelected) {
            isPriceInputModeSelected = false;
            fastOrderPriceText.setText(number);
            setBuyPrice.setText(number);
            setSellPrice.setText(number);
            setClosePrice.setText(number);
            this.adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
        }
        else {
            String currentPriceString = fastOrderPriceText.getText().toString();
            if (currentPriceString.length() == 1 && currentPriceString.equals("0")) {
                fastOrderPriceText.setText(number);
                setBuyPrice.setText(number);
                setSellPrice.setText(number);
                setClosePrice.setText(number);
            }
            else {
                // Appending is allowed only while the text holds 5 characters or fewer, so the
                // price is capped at 6 characters including any decimal point.
                if (fastOrderPriceText.getText().toString().length() <= 5) {
                    String newPriceNumberString = fastOrderPriceText.getText().toString() + number;
                    fastOrderPriceText.setText(newPriceNumberString);
                    setBuyPrice.setText(newPriceNumberString);
                    setSellPrice.setText(newPriceNumberString);
                    setClosePrice.setText(newPriceNumberString);
                }
            }
            this.adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
        }
    }

    /**
     * Handles a digit key for the volume. The first key replaces the text, and later keys append
     * to it.
     */
    private void concatVolumnStringNumber(String number) {
        String currentVolumnString = fastOrderVolumnText.getText().toString();
        if (isFirstCharOfVolumnInput) {
            isFirstCharOfVolumnInput = false;
            fastOrderVolumnText.setText(number);
        }
        else {
            // Appending stops once the text reaches 4 characters, so "1234" is the longest volume
            // that can be typed.
            if (fastOrderVolumnText.getText().toString().length() <= 3) {
                String volumnString = fastOrderVolumnText.getText().toString() + number;
                fastOrderVolumnText.setText(volumnString);
            }
        }
        this.adjustTextViewFontSize(fastOrderVolumnText, fastOrderVolumnText.getText().toString(), FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP, FAST_ORDER_VOLUMN_WIDTH_DIP);
    }

    private int FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP = 17;
    private int FAST_ORDER_VOLUMN_WIDTH_DIP = 40;

    private int FAST_ORDER_PRICE_INIT_FONT_SIZE_SP = 17;
    private int FAST_ORDER_PRICE_WIDTH_DIP = 60;

    /**
     * Shrinks the font until the text fits the given width. The width is given in dp, minus a 4 dp
     * margin.
     */
    private void adjustTextViewFontSize(TextView textView, String text, int initialFontSize, int dpWidth)
    {
        // Resets to the initial size first, so a shorter text can grow back. Without this reset,
        // the size could only ever decrease.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialFontSize);
        int width = SizeUtils.dp2px(dpWidth);
        width -= SizeUtils.dp2px(4);
        if (width <= 0) {
            return;
        }
        // Measuring uses a copy of the paint, so the view's own paint is not changed during the
        // loop.
        TextPaint textPaintClone = new TextPaint(textView.getPaint());

        // The paint reports its size in pixels, which is why the final size is applied with
        // COMPLEX_UNIT_PX.
        float textSize = textPaintClone.getTextSize(); //把当前字体大小存入变量textSize
        //若指定的宽度width小于字符串在该paint中的宽度，则将该字体大小减去1
        while (textPaintClone.measureText(text) > width) {
            textSize--;
            textPaintClone.setTextSize(textSize);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @BindView(R.id.main_view) RelativeLayout mainView;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.return_back) ImageView returnBackImage;
    @BindView(R.id.graph_type) TextView graphType;
    @BindView(R.id.period_select) ImageView periodSelectImage;
    @BindView(R.id.instrument_name) TextView instrumentName;
    @BindView(R.id.account_id) TextView accountID;
    @BindView(R.id.account_exit) ImageView accountExitImage;
    @BindView(R.id.investor_id) TextView investorID;
    @BindView(R.id.condition_order) ImageView conditionOrderImage;
    @BindView(R.id.instrument_select) ImageView instrumentSelectImage;
    @BindView(R.id.system_setting) ImageView systemSettingImage;
    @BindView(R.id.refresh_account) ImageView refreshAccount;
    @BindView(R.id.baogao_account) ImageView baogaoAccount;

    @BindView(R.id.detail_kline_1) QuoteKLineView quoteKLineView;
    @BindView(R.id.detail_position_1) QuotePositionView quotePositionView;
    @BindView(R.id.detail_dayline_1) QuoteTimelineView quoteDaylineView;
    @BindView(R.id.detail_trade_1) QuoteTradeView tradeView;
    @BindView(R.id.detail_news_1) QuoteNewsView newsView;

    @BindView(R.id.fast_order) ImageView fastOrderImage;

    @BindView(R.id.top_indication_bar) LinearLayout indicationBar;
    @BindView(R.id.indication_text) TextView indicationText;
    @BindView(R.id.indication_close) ImageView indicationCloseButton;
    @BindView(R.id.indication_close_separtor) View indicationCloseSeparator;

    private QuickOrderDisplayStatus quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_None;

    private FastOrderPriceInputMode fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_DuiShou;

    private TextView fastOrderVolumnText;
    private TextView fastOrderPriceText;
    private TextView setSellPrice;
    private TextView setBuyPrice;
    private TextView setClosePrice;

    private boolean isFirstCharOfVolumnInput = true;
    private boolean isPriceInputModeSelected = true;


    private InstrumentModel instrumentModel;

    /**
     * Applies the light or dark colours and icons to the title bar and child views. Any style
     * other than Light gets the dark set.
     */
    private void resetAllUIColors(DisplayStyle displayStyle)
    {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            this.mainView.setBackgroundColor(getResourceColor(R.color.quote_detail_activity_background_color_light));
            this.titleLayout.setBackgroundColor(getResourceColor(R.color.quote_detail_activity_title_background_color_light));
            this.returnBackImage.setImageResource(R.drawable.fqt_ic_back_light);
            this.graphType.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_light));
            this.instrumentName.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_light));
            this.accountID.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_light));
            this.investorID.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_light));

            this.periodSelectImage.setImageResource(R.drawable.fqt_ic_menu_cycle_light);
            this.accountExitImage.setImageResource(R.drawable.fqt_ic_exit_light);
            this.conditionOrderImage.setImageResource(R.drawable.fqt_ic_menu_various_order_light);
            this.instrumentSelectImage.setImageResource(R.drawable.fqt_ic_search_layout_light);
            this.systemSettingImage.setImageResource(R.drawable.fqt_ic_menu_set_light);
            this.refreshAccount.setImageResource(R.drawable.fqt_ic_refresh_new_light);
            this.baogaoAccount.setImageResource(R.drawable.fqt_ic_baogao_light);
        }
        else {
            this.mainView.setBackgroundColor(getResourceColor(R.color.quote_detail_activity_background_color_dark));
            this.titleLayout.setBackgroundColor(getResourceColor(R.color.quote_detail_activity_title_background_color_dark));
            this.returnBackImage.setImageResource(R.drawable.fqt_ic_back_dark);
            this.graphType.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_dark));
            this.instrumentName.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_dark));
            this.accountID.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_dark));
            this.investorID.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_dark));

            this.periodSelectImage.setImageResource(R.drawable.fqt_ic_menu_cycle_dark);
            this.accountExitImage.setImageResource(R.drawable.fqt_ic_exit_dark);
            this.conditionOrderImage.setImageResource(R.drawable.fqt_ic_menu_various_order_dark);
            this.instrumentSelectImage.setImageResource(R.drawable.fqt_ic_search_layout_dark);
            this.systemSettingImage.setImageResource(R.drawable.fqt_ic_menu_set_dark);
            this.refreshAccount.setImageResource(R.drawable.fqt_ic_refresh_new_dark);
            this.baogaoAccount.setImageResource(R.drawable.fqt_ic_baogao_dark);
        }

        this.quotePositionView.setDisplayStyle(displayStyle);
        this.quoteKLineView.setDisplayStyle(displayStyle);
        this.quoteDaylineView.setDisplayStyle(displayStyle);
        this.tradeView.setDisplayStyle(displayStyle);
        this.newsView.setDisplayStyle(displayStyle);

        // The fast order icon also depends on login state and the quick order status, so it is
        // refreshed here together with the rest.
        this.resetFastOrderImageDisplay(displayStyle);
    }

    /**
     * Chooses among three icons: empty when not logged in, white when logged in with the panel at
     * None, and orange otherwise.
     */
    private void resetFastOrderImageDisplay(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            if (TradeSettingManager.getInstance().isCurrentLogined()) {
                if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_None) {
                    fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_white_light);
                }
                else {
                    fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_orange_light);
                }
            }
            else {
                fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_empty_light);
            }
        }
        else {
            if (TradeSettingManager.getInstance().isCurrentLogined()) {
                if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_None) {
                    fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_white_dark);
                }
                else {
                    fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_orange_dark);
                }
            }
            else {
                fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_empty_dark);
            }
        }
    }

    /**
     * The pending hide task, kept so it can be cancelled when a newer message is shown.
     */
    private Runnable lastIndicatorBarCancelTask = null;

    /**
     * Schedules the bar to become invisible after the given delay in ms. Any earlier pending hide
     * is removed first, so a new message is not hidden early by an older timer. A delay of 0 still
     * hides through the message queue, not at once.
     */
    private void startIndicatorBarCancelTask(int delay) {
        synchronized(this) {
            if (lastIndicatorBarCancelTask != null) {
                indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
                lastIndicatorBarCancelTask = null;
            }

            lastIndicatorBarCancelTask = new Runnable() {
                @Override
                public void run() {
                    indicationBar.setVisibility(View.INVISIBLE);
                }
            };

            indicationBar.postDelayed(lastIndicatorBarCancelTask, delay);
        }
    }
    /**
     * Shows or hides the top indication bar by type. Every call vibrates for 1000 ms, including
     * Close.
     */
    public void displayIndicationBar(IndicatorDisplayType type, String indication)
    {
        VibrateToolUtil.vibrate(this, 1000);
        if (type == IndicatorDisplayType.IndicatorDisplayType_Close) {
            startIndicatorBarCancelTask(0);
        }
        else if (type == IndicatorDisplayType.IndicatorDisplayType_Normal) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(indication);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_bar_text_color));
            indicationCloseSeparator.setVisibility(View.VISIBLE);
            indicationCloseButton.setVisibility(View.VISIBLE);

            // Normal messages hide themselves after 2 seconds.
            startIndicatorBarCancelTask(2000);
        }
        else if (type == IndicatorDisplayType.IndicatorDisplayType_NormalWithoutCloseIcon) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(indication);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_bar_text_color));
            indicationCloseSeparator.setVisibility(View.GONE);
            indicationCloseButton.setVisibility(View.GONE);

            startIndicatorBarCancelTask(2000);
        }
        else if (type == IndicatorDisplayType.IndicatorDisplayType_Warning) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(indication);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_alert_text_color));
            indicationCloseSeparator.setVisibility(View.VISIBLE);
            indicationCloseButton.setVisibility(View.VISIBLE);
        }
        else if (type == IndicatorDisplayType.IndicatorDisplayType_WarningWithoutCloseIcon) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(indication);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_alert_text_color));
            indicationCloseSeparator.setVisibility(View.GONE);
            indicationCloseButton.setVisibility(View.GONE);
        }
    }

    //初始化用户对应是否是组合品种
    private boolean isCombinationInstrument = false;

    /**
     * The close icon hides the bar through the same task path, which also cancels any pending
     * hide.
     */
    @OnClick(R.id.indication_close) void indicationCloseClicked(ImageView imageView)
    {
        startIndicatorBarCancelTask(0);
    }

    @OnClick(2131231634) void periodItemClicked(ImageView imageView)
    {
        preparePeriodSelectPopUI(DisplayStyleManager.getInstance().getDisplayStyle());
    }

}
