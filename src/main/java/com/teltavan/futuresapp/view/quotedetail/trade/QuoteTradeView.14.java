package com.teltavan.futuresapp.view.quotedetail.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

public class QuoteTradeView extends QuoteDetailBaseView {
    /**
     * 资金面版
     */
    @BindView(R.id.equity) TextView equity;
    @BindView(R.id.available) TextView available;
    @BindView(R.id.option_value) TextView optionValue;
    @BindView(R.id.broker_layout) LinearLayout brokerLayout;
    @BindView(R.id.broker_label) TextView brokerLabel;
    @BindView(R.id.instrument_input_search_icon) ImageView instrumentSearchIcon;
    @BindView(R.id.last_price_label) TextView lastPriceLabel;
    @BindView(R.id.last_price) TextView lastPrice;
    @BindView(R.id.last_price_volumn) TextView lastPriceVolumn;
    @BindView(R.id.buy_price_label) TextView buyPriceLabel;
    @BindView(R.id.buy_price) TextView buyPrice;
    @BindView(R.id.buy_price_volumn) TextView buyPriceVolumn;
    @BindView(R.id.combo_fak) CheckBox comboBoxFAK;
    @BindView(R.id.combo_fok) CheckBox comboBoxFOK;
    @BindView(R.id.close_layout) LinearLayout closeLayout;

    @BindView(R.id.due_date) TextView dueDate;

    @BindView(R.id.order_scrollview) ScrollView orderScrollView;
    @BindView(R.id.order_instrument_code) TextView orderInstrumentCode;
    @BindView(R.id.order_instrument_name) TextView orderInstrumentName;
    @BindView(R.id.is_conditional) TextView orderIsConditional;
    @BindView(R.id.condition_content) TextView orderConditionContent;
    @BindView(R.id.order_offset) TextView orderOffset;
    @BindView(R.id.order_direction) TextView orderDirection;
    @BindView(R.id.order_remain_volumn) TextView orderRemainVolumn;
    @BindView(R.id.order_price) TextView orderPrice;
    @BindView(R.id.order_status) TextView orderStatus;
    @BindView(R.id.order_average_price) TextView orderAveragePrice;
    @BindView(R.id.order_insert_time) TextView orderInsertTime;
    @BindView(R.id.order_detail_message) TextView orderDetailMessage;

    @BindView(R.id.order_sub_sep1) View orderSubSep1;

    @BindView(R.id.order_nodeal_sub_sep1) View orderNodealSubSep1;

    @BindView(R.id.order_nodeal_scrollview) ScrollView orderNodealScrollView;
    @BindView(R.id.order_nodeal_title_layout) LinearLayout orderNodealTitleLayout;
    @BindView(R.id.order_nodeal_instrument_code) TextView orderNodealInstrumentCode;
    @BindView(R.id.order_nodeal_instrument_name) TextView orderNodealInstrumentName;
    @BindView(R.id.nodeal_is_conditional) TextView orderNodealIsConditional;
    @BindView(R.id.nodeal_condition_content) TextView orderNodealConditionContent;
    @BindView(R.id.order_nodeal_offset) TextView orderNodealOffset;
    @BindView(R.id.order_nodeal_direction) TextView orderNodealDirection;
    @BindView(R.id.order_nodeal_total_volumn) TextView orderNodealTotalVolumn;
    @BindView(R.id.order_nodeal_remain_volumn) TextView orderNodealRemainVolumn;
    @BindView(R.id.order_nodeal_price) TextView orderNodealPrice;
    @BindView(R.id.order_nodeal_status) TextView orderNodealStatus;
    @BindView(R.id.order_nodeal_average_price) TextView orderNodealAveragePrice;
    @BindView(R.id.order_nodeal_insert_time) TextView orderNodealInsertTime;
    @BindView(R.id.order_nodeal_detail_message) TextView orderNodealDetailMessage;

    @BindView(R.id.order_nodeal_sub_sep2) View orderNodealSubSep2;
    @BindView(R.id.order_nodeal_sub_sep3) View orderNodealSubSep3;
    @BindView(R.id.order_nodeal_sub_sep4) View orderNodealSubSep4;
    @BindView(R.id.order_nodeal_sub_sep5) View orderNodealSubSep5;
    @BindView(R.id.order_nodeal_sub_sep6) View orderNodealSubSep6;
    @BindView(R.id.order_nodeal_sub_sep7) View orderNodealSubSep7;
    @BindView(R.id.order_nodeal_sub_sep8) View orderNodealSubSep8;
    @BindView(R.id.order_nodeal_sub_sep9) View orderNodealSubSep9;

    @BindView(R.id.order_nodeal_sub_sep10) View orderNodealSubSep10;
    @BindView(R.id.order_nodeal_sub_sep11) View orderNodealSubSep11;
    @BindView(R.id.order_nodeal_sub_sep12) View orderNodealSubSep12;

    @BindView(R.id.account_detail_layout) LinearLayout accountDetailLayout;

    /**
     * Repaints the trade view for the given style. Only DisplayStyle_Light and DisplayStyle_Dark
     * are handled; any other value, including null, skips both colour blocks, leaves the panel
     * colours as they were, and still paints the title bar and buttons with fully transparent
     * 0x00000000 plus the fixed pressed colours over zero base colours.
     */
    private void updateAllUI(DisplayStyle displayStyle) {
        // These stay fully transparent unless one of the two style branches below assigns them,
        // and they are used later whenever targetOperationMiddle is non-null.
        int quoteDetailActivityBackgroundColor = 0x00000000;
        int quoteDetailActivityTextColor = 0x00000000;
        // The light and dark branches set the same widgets in the same order. A widget added to
        // one branch must also be added to the other, or switching styles leaves it in the
        // previous style's colour.
        if(displayStyle == DisplayStyle.DisplayStyle_Light) {
            int activityTotalViewBackground = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_light);
            int titleSeperatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            int contentBg1 = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_1_light);
            int contentBg2 = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_2_light);
            int textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            int subTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_subtitle_text_color_light);
            // The light branch reads the activity text colour from the _text_color_ resource,
            // while the dark branch reads the _title_text_color_ resource. Keep this pairing in
            // mind when renaming resources.
            quoteDetailActivityBackgroundColor = getResourceColor(R.color.quote_detail_activity_background_color_light);
            quoteDetailActivityTextColor = getResourceColor(R.color.quote_detail_activity_text_color_light);

            totalView.setBackgroundColor(activityTotalViewBackground);
            titleSeparator1.setBackgroundColor(titleSeperatorColor);
            titleSeparator2.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator1.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator2.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator5.setBackgroundColor(titleSeperatorColor);

            equity.setBackgroundColor(contentBg1);
            equity.setTextColor(textColor);
            usagePercentage.setBackgroundColor(contentBg1);
            usagePercentage.setTextColor(textColor);
            available.setBackgroundColor(contentBg1);
            available.setTextColor(textColor);
            optionValue.setBackgroundColor(contentBg1);
            optionValue.setTextColor(textColor);

            // Broker, volume and price inputs get rounded outlines from createRoundrectBg, with
            // the separator colour as the outline and the page background as the fill. A new
            // drawable is built on every call, so instances are never shared between views.
            brokerLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            brokerLabel.setTextColor(textColor);
            // The search icon is swapped as a drawable rather than tinted, so each style needs its
            // own image resource.
            instrumentSearchIcon.setImageResource(R.drawable.fqt_ic_search_layout_light);
            volumnLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            // In light style the volume and price labels use the separator colour, which shows
            // them dimmer than the input text. In dark style they use the normal text colour.
            volumnLabel.setTextColor(titleSeperatorColor);
            volumnInputText.setTextColor(textColor);
            priceLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            priceLabel.setTextColor(titleSeperatorColor);
            priceInputText.setTextColor(textColor);

            quoteDetailLayout.setBackgroundColor(contentBg1);
            lastPriceLabel.setTextColor(textColor);
            lastPrice.setTextColor(textColor);
            lastPriceVolumn.setTextColor(textColor);
            buyPriceLabel.setTextColor(textColor);
            buyPrice.setTextColor(textColor);
            buyPriceVolumn.setTextColor(textColor);
            sellPriceLabel.setTextColor(textColor);
            sellPrice.setTextColor(textColor);
            sellPriceVolumn.setTextColor(textColor);

            comboBoxFAK.setTextColor(textColor);
            comboBoxFOK.setTextColor(textColor);

            accountDetailLayout.setBackgroundColor(activityTotalViewBackground);
            subtitlePosition.setTextColor(textColor);
            subtitleOrder.setTextColor(textColor);
            subtitleTrade.setTextColor(textColor);
            subtitleNodeal.setTextColor(textColor);
            titleSubSeparator3.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator4.setBackgroundColor(titleSeperatorColor);

            setBuyLots.setTextColor(textColor);
            setBuyYgMargin.setTextColor(textColor);
            setSellLots.setTextColor(textColor);
            setSellYgMargin.setTextColor(textColor);
            setCloseBuyLots.setTextColor(textColor);
            setCloseSellLots.setTextColor(textColor);

            positionScrollView.setBackgroundColor(activityTotalViewBackground);
            // Each table follows the same pattern: the scroll view uses the page background, the
            // header row uses contentBg2, header cells use subTextColor, and the column separators
            // use the separator colour.
            positionTitleLayout.setBackgroundColor(contentBg2);
            positionInstrumentName.setTextColor(subTextColor);
            // dueDate is coloured as part of the position table header, next to the position
            // columns.
            dueDate.setTextColor(subTextColor);
            positionDirection.setTextColor(subTextColor);
            positionPosition.setTextColor(subTextColor);
            positionHedge.setTextColor(subTextColor);
            positionCostPrice.setTextColor(subTextColor);
            positionPositionProfit.setTextColor(subTextColor);
            positionPositionAccumProfit.setTextColor(subTextColor);
            positionMargin.setTextColor(subTextColor);

            positionSubSep0.setBackgroundColor(titleSeperatorColor);
            positionSubSep1.setBackgroundColor(titleSeperatorColor);
            positionSubSep2.setBackgroundColor(titleSeperatorColor);
            positionSubSep3.setBackgroundColor(titleSeperatorColor);
            positionSubSep4.setBackgroundColor(titleSeperatorColor);
            positionSubSep5.setBackgroundColor(titleSeperatorColor);
            positionSubSep6.setBackgroundColor(titleSeperatorColor);
            positionSubSep7.setBackgroundColor(titleSeperatorColor);
            positionSubSep8.setBackgroundColor(titleSeperatorColor);
            positionSubSep9.setBackgroundColor(titleSeperatorColor);
            positionSubSep10.setBackgroundColor(titleSeperatorColor);

            orderScrollView.setBackgroundColor(activityTotalViewBackground);
            orderTitleLayout.setBackgroundColor(contentBg2);
            orderInstrumentCode.setTextColor(subTextColor);
            orderInstrumentName.setTextColor(subTextColor);
            orderIsConditional.setTextColor(subTextColor);
            orderConditionContent.setTextColor(subTextColor);
            orderOffset.setTextColor(subTextColor);
            orderDirection.setTextColor(subTextColor);
            orderTotalVolumn.setTextColor(subTextColor);
            orderRemainVolumn.setTextColor(subTextColor);
            orderPrice.setTextColor(subTextColor);
            orderStatus.setTextColor(subTextColor);
            orderAveragePrice.setTextColor(subTextColor);
            orderInsertTime.setTextColor(subTextColor);
            orderDetailMessage.setTextColor(subTextColor);

            // The order table header has separators 1 through 12, while the position table has 0
            // through 10 and the trade table has 1 through 8. Each count must match the separator
            // views in that table's header.
            orderSubSep1.setBackgroundColor(titleSeperatorColor);
            orderSubSep2.setBackgroundColor(titleSeperatorColor);
            orderSubSep3.setBackgroundColor(titleSeperatorColor);
            orderSubSep4.setBackgroundColor(titleSeperatorColor);
            orderSubSep5.setBackgroundColor(titleSeperatorColor);
            orderSubSep6.setBackgroundColor(titleSeperatorColor);
            orderSubSep7.setBackgroundColor(titleSeperatorColor);
            orderSubSep8.setBackgroundColor(titleSeperatorColor);
            orderSubSep9.setBackgroundColor(titleSeperatorColor);
            orderSubSep10.setBackgroundColor(titleSeperatorColor);
            orderSubSep11.setBackgroundColor(titleSeperatorColor);
            orderSubSep12.setBackgroundColor(titleSeperatorColor);

            tradeScrollView.setBackgroundColor(activityTotalViewBackground);
            tradeTitleLayout.setBackgroundColor(contentBg2);
            tradeNo.setTextColor(subTextColor);
            tradeInstrumentCode.setTextColor(subTextColor);
            tradeInstrumentName.setTextColor(subTextColor);
            tradeDirection.setTextColor(subTextColor);
            tradeOffset.setTextColor(subTextColor);
            tradePrice.setTextColor(subTextColor);
            tradeVolumn.setTextColor(subTextColor);
            tradeTime.setTextColor(subTextColor);
            tradeSysID.setTextColor(subTextColor);

            tradeSubSep1.setBackgroundColor(titleSeperatorColor);
            tradeSubSep2.setBackgroundColor(titleSeperatorColor);
            tradeSubSep3.setBackgroundColor(titleSeperatorColor);
            tradeSubSep4.setBackgroundColor(titleSeperatorColor);
            tradeSubSep5.setBackgroundColor(titleSeperatorColor);
            tradeSubSep6.setBackgroundColor(titleSeperatorColor);
            tradeSubSep7.setBackgroundColor(titleSeperatorColor);
            tradeSubSep8.setBackgroundColor(titleSeperatorColor);

            orderNodealScrollView.setBackgroundColor(activityTotalViewBackground);
            orderNodealTitleLayout.setBackgroundColor(contentBg2);

            orderNodealInstrumentCode.setTextColor(subTextColor);
            orderNodealInstrumentName.setTextColor(subTextColor);
            orderNodealIsConditional.setTextColor(subTextColor);
            orderNodealConditionContent.setTextColor(subTextColor);
            orderNodealOffset.setTextColor(subTextColor);
            orderNodealDirection.setTextColor(subTextColor);
            orderNodealTotalVolumn.setTextColor(subTextColor);
            orderNodealRemainVolumn.setTextColor(subTextColor);
            orderNodealPrice.setTextColor(subTextColor);
            orderNodealStatus.setTextColor(subTextColor);
            orderNodealAveragePrice.setTextColor(subTextColor);
            orderNodealInsertTime.setTextColor(subTextColor);
            orderNodealDetailMessage.setTextColor(subTextColor);

            orderNodealSubSep1.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep2.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep3.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep4.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep5.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep6.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep7.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep8.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep9.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep10.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep11.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep12.setBackgroundColor(titleSeperatorColor);

        } else if(displayStyle == DisplayStyle.DisplayStyle_Dark) {
            // The dark branch repeats the light branch with the _dark colour resources. Apart from
            // the volume and price label colours and the title text resource, the mapping is
            // identical.
            int activityTotalViewBackground = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_dark);
            int titleSeperatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            int contentBg1 = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_1_dark);
            int contentBg2 = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_2_dark);
            int textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            int subTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_subtitle_text_color_dark);

            quoteDetailActivityBackgroundColor = getResourceColor(R.color.quote_detail_activity_background_color_dark);
            quoteDetailActivityTextColor = getResourceColor(R.color.quote_detail_activity_title_text_color_dark);

            totalView.setBackgroundColor(activityTotalViewBackground);
            titleSeparator1.setBackgroundColor(titleSeperatorColor);
            titleSeparator2.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator1.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator2.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator5.setBackgroundColor(titleSeperatorColor);

            equity.setBackgroundColor(contentBg1);
            equity.setTextColor(textColor);
            usagePercentage.setBackgroundColor(contentBg1);
            usagePercentage.setTextColor(textColor);
            available.setBackgroundColor(contentBg1);
            available.setTextColor(textColor);

            // This repeats the two calls just above with the same values. Removing it changes
            // nothing visible.
            available.setBackgroundColor(contentBg1);
            available.setTextColor(textColor);
            optionValue.setBackgroundColor(contentBg1);
            optionValue.setTextColor(textColor);

            brokerLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            brokerLabel.setTextColor(textColor);
            instrumentSearchIcon.setImageResource(R.drawable.fqt_ic_search_layout_dark);
            volumnLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            volumnLabel.setTextColor(textColor);
            volumnInputText.setTextColor(textColor);
            priceLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            priceLabel.setTextColor(textColor);
            priceInputText.setTextColor(textColor);

            quoteDetailLayout.setBackgroundColor(contentBg1);
            lastPriceLabel.setTextColor(textColor);
            lastPrice.setTextColor(textColor);
            lastPriceVolumn.setTextColor(textColor);
            buyPriceLabel.setTextColor(textColor);
            buyPrice.setTextColor(textColor);
            buyPriceVolumn.setTextColor(textColor);
            sellPriceLabel.setTextColor(textColor);
            sellPrice.setTextColor(textColor);
            sellPriceVolumn.setTextColor(textColor);

            comboBoxFAK.setTextColor(textColor);
            comboBoxFOK.setTextColor(textColor);

            accountDetailLayout.setBackgroundColor(activityTotalViewBackground);
            subtitlePosition.setTextColor(textColor);
            subtitleOrder.setTextColor(textColor);
            subtitleTrade.setTextColor(textColor);
            subtitleNodeal.setTextColor(textColor);
            titleSubSeparator3.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator4.setBackgroundColor(titleSeperatorColor);

            setBuyLots.setTextColor(textColor);
            setBuyYgMargin.setTextColor(textColor);
            setSellLots.setTextColor(textColor);
            setSellYgMargin.setTextColor(textColor);
            setCloseBuyLots.setTextColor(textColor);
            setCloseSellLots.setTextColor(textColor);

            positionScrollView.setBackgroundColor(activityTotalViewBackground);
            positionTitleLayout.setBackgroundColor(contentBg2);
            positionInstrumentName.setTextColor(subTextColor);
            dueDate.setTextColor(subTextColor);
            positionDirection.setTextColor(subTextColor);
            positionPosition.setTextColor(subTextColor);
            positionHedge.setTextColor(subTextColor);
            positionCostPrice.setTextColor(subTextColor);
            positionPositionProfit.setTextColor(subTextColor);
            positionPositionAccumProfit.setTextColor(subTextColor);
            positionMargin.setTextColor(subTextColor);
            positionSubSep0.setBackgroundColor(titleSeperatorColor);
            positionSubSep1.setBackgroundColor(titleSeperatorColor);
            positionSubSep2.setBackgroundColor(titleSeperatorColor);
            positionSubSep3.setBackgroundColor(titleSeperatorColor);
            positionSubSep4.setBackgroundColor(titleSeperatorColor);
            positionSubSep5.setBackgroundColor(titleSeperatorColor);
            positionSubSep6.setBackgroundColor(titleSeperatorColor);
            positionSubSep7.setBackgroundColor(titleSeperatorColor);
            positionSubSep8.setBackgroundColor(titleSeperatorColor);
            positionSubSep9.setBackgroundColor(titleSeperatorColor);
            positionSubSep10.setBackgroundColor(titleSeperatorColor);

            orderScrollView.setBackgroundColor(activityTotalViewBackground);
            orderTitleLayout.setBackgroundColor(contentBg2);
            orderInstrumentCode.setTextColor(subTextColor);
            orderInstrumentName.setTextColor(subTextColor);
            orderIsConditional.setTextColor(subTextColor);
            orderConditionContent.setTextColor(subTextColor);
            orderOffset.setTextColor(subTextColor);
            orderDirection.setTextColor(subTextColor);
            orderTotalVolumn.setTextColor(subTextColor);
            orderRemainVolumn.setTextColor(subTextColor);
            orderPrice.setTextColor(subTextColor);
            orderStatus.setTextColor(subTextColor);
            orderAveragePrice.setTextColor(subTextColor);
            orderInsertTime.setTextColor(subTextColor);
            orderDetailMessage.setTextColor(subTextColor);

            orderSubSep1.setBackgroundColor(titleSeperatorColor);
            orderSubSep2.setBackgroundColor(titleSeperatorColor);
            orderSubSep3.setBackgroundColor(titleSeperatorColor);
            orderSubSep4.setBackgroundColor(titleSeperatorColor);
            orderSubSep5.setBackgroundColor(titleSeperatorColor);
            orderSubSep6.setBackgroundColor(titleSeperatorColor);
            orderSubSep7.setBackgroundColor(titleSeperatorColor);
            orderSubSep8.setBackgroundColor(titleSeperatorColor);
            orderSubSep9.setBackgroundColor(titleSeperatorColor);
            orderSubSep10.setBackgroundColor(titleSeperatorColor);
            orderSubSep11.setBackgroundColor(titleSeperatorColor);
            orderSubSep12.setBackgroundColor(titleSeperatorColor);

            tradeScrollView.setBackgroundColor(activityTotalViewBackground);
            tradeTitleLayout.setBackgroundColor(contentBg2);
            tradeNo.setTextColor(subTextColor);
            tradeInstrumentCode.setTextColor(subTextColor);
            tradeInstrumentName.setTextColor(subTextColor);
            tradeDirection.setTextColor(subTextColor);
            tradeOffset.setTextColor(subTextColor);
            tradePrice.setTextColor(subTextColor);
            tradeVolumn.setTextColor(subTextColor);
            tradeTime.setTextColor(subTextColor);
            tradeSysID.setTextColor(subTextColor);

            tradeSubSep1.setBackgroundColor(titleSeperatorColor);
            tradeSubSep2.setBackgroundColor(titleSeperatorColor);
            tradeSubSep3.setBackgroundColor(titleSeperatorColor);
            tradeSubSep4.setBackgroundColor(titleSeperatorColor);
            tradeSubSep5.setBackgroundColor(titleSeperatorColor);
            tradeSubSep6.setBackgroundColor(titleSeperatorColor);
            tradeSubSep7.setBackgroundColor(titleSeperatorColor);
            tradeSubSep8.setBackgroundColor(titleSeperatorColor);

            orderNodealScrollView.setBackgroundColor(activityTotalViewBackground);
            orderNodealTitleLayout.setBackgroundColor(contentBg2);

            orderNodealInstrumentCode.setTextColor(subTextColor);
            orderNodealInstrumentName.setTextColor(subTextColor);
            orderNodealIsConditional.setTextColor(subTextColor);
            orderNodealConditionContent.setTextColor(subTextColor);
            orderNodealOffset.setTextColor(subTextColor);
            orderNodealDirection.setTextColor(subTextColor);
            orderNodealTotalVolumn.setTextColor(subTextColor);
            orderNodealRemainVolumn.setTextColor(subTextColor);
            orderNodealPrice.setTextColor(subTextColor);
            orderNodealStatus.setTextColor(subTextColor);
            orderNodealAveragePrice.setTextColor(subTextColor);
            orderNodealInsertTime.setTextColor(subTextColor);
            orderNodealDetailMessage.setTextColor(subTextColor);

            orderNodealSubSep1.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep2.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep3.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep4.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep5.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep6.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep7.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep8.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep9.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep10.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep11.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep12.setBackgroundColor(titleSeperatorColor);

        }

        // The null check is on targetOperationMiddle, but the calls go through targetModel. Both
        // must be set together, or this block throws.
        if(null != targetOperationMiddle) {
            targetModel.getTitleLayout().setBackgroundColor(quoteDetailActivityBackgroundColor);
            targetModel.getTitleLayoutTitle().setTextColor(quoteDetailActivityTextColor);
            targetModel.getTitleLayoutContext().setTextColor(quoteDetailActivityTextColor);

            targetModel.getBtnLayout().setBackgroundColor(quoteDetailActivityBackgroundColor);
            targetModel.getBackhandButton().setTextColor(quoteDetailActivityTextColor);
            // This is the same call as the line above.
            targetModel.getBackhandButton().setTextColor(quoteDetailActivityTextColor);
            targetModel.getLockButton().setTextColor(quoteDetailActivityTextColor);
            targetModel.getQuoteButton().setTextColor(quoteDetailActivityTextColor);
            targetModel.getClosePositionButton().setTextColor(quoteDetailActivityTextColor);
            targetModel.getZhiyingzhisunButton().setTextColor(quoteDetailActivityTextColor);

        }
        // The pressed colours are shared by both styles. Only the resting colours below depend on
        // the style, so the pressed feedback looks the same in light and dark.
        int PRESSED_BUY_BG = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_buy_background_pressed);
        int PRESSED_SELL_BG = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_sell_background_pressed);
        int PRESSED_CLOSE_BG = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_close_background_pressed);
        // The zero defaults mean a style other than light or dark gives fully transparent resting
        // backgrounds for the buy, sell and close buttons.
        int buyBg = 0, sellBg = 0, closeBg = 0;
        if(displayStyle == DisplayStyle.DisplayStyle_Light) {
            buyBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_buy_background_light);
            sellBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_sell_background_light);
            closeBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_close_background_light);
        } else if(displayStyle == DisplayStyle.DisplayStyle_Dark) {
            buyBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_buy_background_dark);
            sellBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_sell_background_dark);
            closeBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_close_background_dark);
        }
        // createPressedRoundrectBg gets the resting colour first and the pressed colour second.
        // Swapping the two arguments would show the pressed colour at rest.
        setBuyLayout.setBackground(createPressedRoundrectBg(2.0f, buyBg, PRESSED_BUY_BG));
        setSellLayout.setBackground(createPressedRoundrectBg(2.0f, sellBg, PRESSED_SELL_BG));
        closeLayout.setBackground(createPressedRoundrectBg(2.0f, closeBg, PRESSED_CLOSE_BG));

        // The subtitle tab backgrounds depend on both the style and the selected tab, so they are
        // set by adjustSubtitleBackgroundColor rather than in the branches above.
        adjustSubtitleBackgroundColor(displayStyle, tabSelectionMode);

        // Redraw the existing table rows with the new style
        for(PositionDetailItemContainer positionContainer : positionContainerList) {
            // The rows in each table were coloured when they were drawn, so they have to be
            // redrawn here to pick up the new style. An empty container list simply leaves that
            // table unchanged.
            updateInvestorPositionDisplay(positionContainer, positionContainer.positionInfo);
        }
        for(OrderItemContainer orderContainer : orderContainerList) {
            // The order and undelivered-order rows are redrawn with false as the third argument,
            // while the trade rows below pass true. Keep these flags as they are when changing the
            // update methods.
            updateOrderDisplay(orderContainer, orderContainer.orderModel, false);
        }
        for(UndealOrderItemContainer orderTradeContainer : orderNodealContainerList) {
            updateUndealOrderDisplay(orderTradeContainer, orderTradeContainer.orderModel, false);
        }
        for(TradeItemContainer tradeContainer : tradeContainerList) {
            // Trade rows are redrawn with the flag set to true, unlike the order and
            // undelivered-order rows above.
            updateTradeDisplay(tradeContainer, tradeContainer.tradeModel, true);
        }
    }
}
