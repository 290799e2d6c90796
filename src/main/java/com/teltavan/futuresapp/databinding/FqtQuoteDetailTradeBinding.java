package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;

/**
 * Holds a direct reference to every required view of the fqt_quote_detail_trade layout, whose root
 * is a QuoteTradeView (included as detail_trade_1 in fqt_activity_quote_detail_main). Its ids are
 * the ones QuoteTradeView_ViewBinding binds. An instance exists only if every view was found.
 */
public final class FqtQuoteDetailTradeBinding implements ViewBinding {
  @NonNull
  private final QuoteTradeView rootView;

  @NonNull
  public final LinearLayout accountDetailLayout;

  @NonNull
  public final TextView available;

  @NonNull
  public final TextView brokerLabel;

  @NonNull
  public final LinearLayout brokerLayout;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView buyPriceLabel;

  @NonNull
  public final TextView buyPriceVolumn;

  @NonNull
  public final RelativeLayout cclPopupContainer;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final CheckBox comboFak;

  @NonNull
  public final CheckBox comboFok;

  @NonNull
  public final TextView conditionContent;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView equity;

  @NonNull
  public final LinearLayout generalInfoLayout;

  @NonNull
  public final ImageView instrumentInputSearchIcon;

  @NonNull
  public final TextView isConditional;

  @NonNull
  public final TextView lastPrice;

  @NonNull
  public final TextView lastPriceLabel;

  @NonNull
  public final TextView lastPriceVolumn;

  @NonNull
  public final TextView nodealConditionContent;

  @NonNull
  public final TextView nodealIsConditional;

  @NonNull
  public final TextView optionValue;

  @NonNull
  public final TextView orderAveragePrice;

  @NonNull
  public final ScrollView orderContent;

  @NonNull
  public final TextView orderDetailMessage;

  @NonNull
  public final TextView orderDirection;

  @NonNull
  public final TextView orderInsertTime;

  @NonNull
  public final TextView orderInstrumentCode;

  @NonNull
  public final TextView orderInstrumentName;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final HorizontalScrollView orderLayoutScrollview;

  @NonNull
  public final TextView orderNodealAveragePrice;

  @NonNull
  public final ScrollView orderNodealContent;

  @NonNull
  public final TextView orderNodealDetailMessage;

  @NonNull
  public final TextView orderNodealDirection;

  @NonNull
  public final TextView orderNodealInsertTime;

  @NonNull
  public final TextView orderNodealInstrumentCode;

  @NonNull
  public final TextView orderNodealInstrumentName;

  @NonNull
  public final LinearLayout orderNodealLayout;

  @NonNull
  public final HorizontalScrollView orderNodealLayoutScrollview;

  @NonNull
  public final TextView orderNodealOffset;

  @NonNull
  public final TextView orderNodealPrice;

  @NonNull
  public final LinearLayout orderNodealRealContent;

  @NonNull
  public final TextView orderNodealRemainVolumn;

  @NonNull
  public final ScrollView orderNodealScrollview;

  @NonNull
  public final TextView orderNodealStatus;

  @NonNull
  public final View orderNodealSubSep1;

  @NonNull
  public final View orderNodealSubSep10;

  @NonNull
  public final View orderNodealSubSep11;

  @NonNull
  public final View orderNodealSubSep12;

  @NonNull
  public final View orderNodealSubSep2;

  @NonNull
  public final View orderNodealSubSep3;

  @NonNull
  public final View orderNodealSubSep4;

  @NonNull
  public final View orderNodealSubSep5;

  @NonNull
  public final View orderNodealSubSep6;

  @NonNull
  public final View orderNodealSubSep7;

  @NonNull
  public final View orderNodealSubSep8;

  @NonNull
  public final View orderNodealSubSep9;

  @NonNull
  public final LinearLayout orderNodealTitleLayout;

  @NonNull
  public final TextView orderNodealTotalVolumn;

  @NonNull
  public final TextView orderOffset;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final LinearLayout orderRealContent;

  @NonNull
  public final TextView orderRemainVolumn;

  @NonNull
  public final ScrollView orderScrollview;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final View orderSubSep1;

  @NonNull
  public final View orderSubSep10;

  @NonNull
  public final View orderSubSep11;

  @NonNull
  public final View orderSubSep12;

  @NonNull
  public final View orderSubSep2;

  @NonNull
  public final View orderSubSep3;

  @NonNull
  public final View orderSubSep4;

  @NonNull
  public final View orderSubSep5;

  @NonNull
  public final View orderSubSep6;

  @NonNull
  public final View orderSubSep7;

  @NonNull
  public final View orderSubSep8;

  @NonNull
  public final View orderSubSep9;

  @NonNull
  public final LinearLayout orderTitleLayout;

  @NonNull
  public final TextView orderTotalVolumn;

  @NonNull
  public final ScrollView positionContent;

  @NonNull
  public final TextView positionCostPrice;

  @NonNull
  public final TextView positionDirection;

  @NonNull
  public final TextView positionHedge;

  @NonNull
  public final TextView positionInstrumentName;

  @NonNull
  public final HorizontalScrollView positionLayoutScrollview;

  @NonNull
  public final TextView positionMargin;

  @NonNull
  public final TextView positionPosition;

  @NonNull
  public final TextView positionPositionAccumProfit;

  @NonNull
  public final TextView positionPositionProfit;

  @NonNull
  public final LinearLayout positionRealContent;

  @NonNull
  public final ScrollView positionScrollview;

  @NonNull
  public final View positionSubSep0;

  @NonNull
  public final View positionSubSep1;

  @NonNull
  public final View positionSubSep10;

  @NonNull
  public final View positionSubSep2;

  @NonNull
  public final View positionSubSep3;

  @NonNull
  public final View positionSubSep4;

  @NonNull
  public final View positionSubSep5;

  @NonNull
  public final View positionSubSep6;

  @NonNull
  public final View positionSubSep7;

  @NonNull
  public final View positionSubSep8;

  @NonNull
  public final View positionSubSep9;

  @NonNull
  public final LinearLayout positionTitleLayout;

  @NonNull
  public final LinearLayout positonLayout;

  @NonNull
  public final TextView priceInputText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout quoteDetailLayout;

  @NonNull
  public final TextView sellPrice;

  @NonNull
  public final TextView sellPriceLabel;

  @NonNull
  public final TextView sellPriceVolumn;

  @NonNull
  public final LinearLayout setBuyLayout;

  @NonNull
  public final TextView setBuyLots;

  @NonNull
  public final TextView setBuyPrice;

  @NonNull
  public final TextView setBuyYgMargin;

  @NonNull
  public final TextView setCloseBuyLots;

  @NonNull
  public final TextView setClosePrice;

  @NonNull
  public final TextView setCloseSellLots;

  @NonNull
  public final LinearLayout setSellLayout;

  @NonNull
  public final TextView setSellLots;

  @NonNull
  public final TextView setSellPrice;

  @NonNull
  public final TextView setSellYgMargin;

  @NonNull
  public final TextView subtitleDeal;

  @NonNull
  public final TextView subtitleDelegate;

  @NonNull
  public final TextView subtitleNodeal;

  @NonNull
  public final TextView subtitlePosition;

  @NonNull
  public final View titleSeparator1;

  @NonNull
  public final View titleSeparator2;

  @NonNull
  public final View titleSubSeparator1;

  @NonNull
  public final View titleSubSeparator2;

  @NonNull
  public final View titleSubSeparator3;

  @NonNull
  public final View titleSubSeparator4;

  @NonNull
  public final View titleSubSeparator5;

  @NonNull
  public final LinearLayout totalView;

  @NonNull
  public final ScrollView tradeContent;

  @NonNull
  public final TextView tradeDirection;

  @NonNull
  public final TextView tradeInstrumentCode;

  @NonNull
  public final TextView tradeInstrumentName;

  @NonNull
  public final LinearLayout tradeLayout;

  @NonNull
  public final HorizontalScrollView tradeLayoutScrollview;

  @NonNull
  public final TextView tradeNo;

  @NonNull
  public final TextView tradeOffset;

  @NonNull
  public final TextView tradePrice;

  @NonNull
  public final LinearLayout tradeRealContent;

  @NonNull
  public final ScrollView tradeScrollview;

  @NonNull
  public final View tradeSubSep1;

  @NonNull
  public final View tradeSubSep2;

  @NonNull
  public final View tradeSubSep3;

  @NonNull
  public final View tradeSubSep4;

  @NonNull
  public final View tradeSubSep5;

  @NonNull
  public final View tradeSubSep6;

  @NonNull
  public final View tradeSubSep7;

  @NonNull
  public final View tradeSubSep8;

  @NonNull
  public final TextView tradeSysId;

  @NonNull
  public final TextView tradeTime;

  @NonNull
  public final LinearLayout tradeTitleLayout;

  @NonNull
  public final TextView tradeVolumn;

  @NonNull
  public final TextView usagePercentage;

  @NonNull
  public final TextView volumnInputText;

  @NonNull
  public final TextView volumnLabel;

  @NonNull
  public final LinearLayout volumnLayout;

  private FqtQuoteDetailTradeBinding(@NonNull QuoteTradeView rootView,
      @NonNull LinearLayout accountDetailLayout, @NonNull TextView available,
      @NonNull TextView brokerLabel, @NonNull LinearLayout brokerLayout, @NonNull TextView buyPrice,
      @NonNull TextView buyPriceLabel, @NonNull TextView buyPriceVolumn,
      @NonNull RelativeLayout cclPopupContainer, @NonNull LinearLayout closeLayout,
      @NonNull CheckBox comboFak, @NonNull CheckBox comboFok, @NonNull TextView conditionContent,
      @NonNull TextView dueDate, @NonNull TextView equity, @NonNull LinearLayout generalInfoLayout,
      @NonNull ImageView instrumentInputSearchIcon, @NonNull TextView isConditional,
      @NonNull TextView lastPrice, @NonNull TextView lastPriceLabel,
      @NonNull TextView lastPriceVolumn, @NonNull TextView nodealConditionContent,
      @NonNull TextView nodealIsConditional, @NonNull TextView optionValue,
      @NonNull TextView orderAveragePrice, @NonNull ScrollView orderContent,
      @NonNull TextView orderDetailMessage, @NonNull TextView orderDirection,
      @NonNull TextView orderInsertTime, @NonNull TextView orderInstrumentCode,
      @NonNull TextView orderInstrumentName, @NonNull LinearLayout orderLayout,
      @NonNull HorizontalScrollView orderLayoutScrollview,
      @NonNull TextView orderNodealAveragePrice, @NonNull ScrollView orderNodealContent,
      @NonNull TextView orderNodealDetailMessage, @NonNull TextView orderNodealDirection,
      @NonNull TextView orderNodealInsertTime, @NonNull TextView orderNodealInstrumentCode,
      @NonNull TextView orderNodealInstrumentName, @NonNull LinearLayout orderNodealLayout,
      @NonNull HorizontalScrollView orderNodealLayoutScrollview,
      @NonNull TextView orderNodealOffset, @NonNull TextView orderNodealPrice,
      @NonNull LinearLayout orderNodealRealContent, @NonNull TextView orderNodealRemainVolumn,
      @NonNull ScrollView orderNodealScrollview, @NonNull TextView orderNodealStatus,
      @NonNull View orderNodealSubSep1, @NonNull View orderNodealSubSep10,
      @NonNull View orderNodealSubSep11, @NonNull View orderNodealSubSep12,
      @NonNull View orderNodealSubSep2, @NonNull View orderNodealSubSep3,
      @NonNull View orderNodealSubSep4, @NonNull View orderNodealSubSep5,
      @NonNull View orderNodealSubSep6, @NonNull View orderNodealSubSep7,
      @NonNull View orderNodealSubSep8, @NonNull View orderNodealSubSep9,
      @NonNull LinearLayout orderNodealTitleLayout, @NonNull TextView orderNodealTotalVolumn,
      @NonNull TextView orderOffset, @NonNull TextView orderPrice,
      @NonNull LinearLayout orderRealContent, @NonNull TextView orderRemainVolumn,
      @NonNull ScrollView orderScrollview, @NonNull TextView orderStatus,
      @NonNull View orderSubSep1, @NonNull View orderSubSep10, @NonNull View orderSubSep11,
      @NonNull View orderSubSep12, @NonNull View orderSubSep2, @NonNull View orderSubSep3,
      @NonNull View orderSubSep4, @NonNull View orderSubSep5, @NonNull View orderSubSep6,
      @NonNull View orderSubSep7, @NonNull View orderSubSep8, @NonNull View orderSubSep9,
      @NonNull LinearLayout orderTitleLayout, @NonNull TextView orderTotalVolumn,
      @NonNull ScrollView positionContent, @NonNull TextView positionCostPrice,
      @NonNull TextView positionDirection, @NonNull TextView positionHedge,
      @NonNull TextView positionInstrumentName,
      @NonNull HorizontalScrollView positionLayoutScrollview, @NonNull TextView positionMargin,
      @NonNull TextView positionPosition, @NonNull TextView positionPositionAccumProfit,
      @NonNull TextView positionPositionProfit, @NonNull LinearLayout positionRealContent,
      @NonNull ScrollView positionScrollview, @NonNull View positionSubSep0,
      @NonNull View positionSubSep1, @NonNull View positionSubSep10, @NonNull View positionSubSep2,
      @NonNull View positionSubSep3, @NonNull View positionSubSep4, @NonNull View positionSubSep5,
      @NonNull View positionSubSep6, @NonNull View positionSubSep7, @NonNull View positionSubSep8,
      @NonNull View positionSubSep9, @NonNull LinearLayout positionTitleLayout,
      @NonNull LinearLayout positonLayout, @NonNull TextView priceInputText,
      @NonNull TextView priceLabel, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout quoteDetailLayout, @NonNull TextView sellPrice,
      @NonNull TextView sellPriceLabel, @NonNull TextView sellPriceVolumn,
      @NonNull LinearLayout setBuyLayout, @NonNull TextView setBuyLots,
      @NonNull TextView setBuyPrice, @NonNull TextView setBuyYgMargin,
      @NonNull TextView setCloseBuyLots, @NonNull TextView setClosePrice,
      @NonNull TextView setCloseSellLots, @NonNull LinearLayout setSellLayout,
      @NonNull TextView setSellLots, @NonNull TextView setSellPrice,
      @NonNull TextView setSellYgMargin, @NonNull TextView subtitleDeal,
      @NonNull TextView subtitleDelegate, @NonNull TextView subtitleNodeal,
      @NonNull TextView subtitlePosition, @NonNull View titleSeparator1,
      @NonNull View titleSeparator2, @NonNull View titleSubSeparator1,
      @NonNull View titleSubSeparator2, @NonNull View titleSubSeparator3,
      @NonNull View titleSubSeparator4, @NonNull View titleSubSeparator5,
      @NonNull LinearLayout totalView, @NonNull ScrollView tradeContent,
      @NonNull TextView tradeDirection, @NonNull TextView tradeInstrumentCode,
      @NonNull TextView tradeInstrumentName, @NonNull LinearLayout tradeLayout,
      @NonNull HorizontalScrollView tradeLayoutScrollview, @NonNull TextView tradeNo,
      @NonNull TextView tradeOffset, @NonNull TextView tradePrice,
      @NonNull LinearLayout tradeRealContent, @NonNull ScrollView tradeScrollview,
      @NonNull View tradeSubSep1, @NonNull View tradeSubSep2, @NonNull View tradeSubSep3,
      @NonNull View tradeSubSep4, @NonNull View tradeSubSep5, @NonNull View tradeSubSep6,
      @NonNull View tradeSubSep7, @NonNull View tradeSubSep8, @NonNull TextView tradeSysId,
      @NonNull TextView tradeTime, @NonNull LinearLayout tradeTitleLayout,
      @NonNull TextView tradeVolumn, @NonNull TextView usagePercentage,
      @NonNull TextView volumnInputText, @NonNull TextView volumnLabel,
      @NonNull LinearLayout volumnLayout) {
    this.rootView = rootView;
    this.accountDetailLayout = accountDetailLayout;
    this.available = available;
    this.brokerLabel = brokerLabel;
    this.brokerLayout = brokerLayout;
    this.buyPrice = buyPrice;
    this.buyPriceLabel = buyPriceLabel;
    this.buyPriceVolumn = buyPriceVolumn;
    this.cclPopupContainer = cclPopupContainer;
    this.closeLayout = closeLayout;
    this.comboFak = comboFak;
    this.comboFok = comboFok;
    this.conditionContent = conditionContent;
    this.dueDate = dueDate;
    this.equity = equity;
    this.generalInfoLayout = generalInfoLayout;
    this.instrumentInputSearchIcon = instrumentInputSearchIcon;
    this.isConditional = isConditional;
    this.lastPrice = lastPrice;
    this.lastPriceLabel = lastPriceLabel;
    this.lastPriceVolumn = lastPriceVolumn;
    this.nodealConditionContent = nodealConditionContent;
    this.nodealIsConditional = nodealIsConditional;
    this.optionValue = optionValue;
    this.orderAveragePrice = orderAveragePrice;
    this.orderContent = orderContent;
    this.orderDetailMessage = orderDetailMessage;
    this.orderDirection = orderDirection;
    this.orderInsertTime = orderInsertTime;
    this.orderInstrumentCode = orderInstrumentCode;
    this.orderInstrumentName = orderInstrumentName;
    this.orderLayout = orderLayout;
    this.orderLayoutScrollview = orderLayoutScrollview;
    this.orderNodealAveragePrice = orderNodealAveragePrice;
    this.orderNodealContent = orderNodealContent;
    this.orderNodealDetailMessage = orderNodealDetailMessage;
    this.orderNodealDirection = orderNodealDirection;
    this.orderNodealInsertTime = orderNodealInsertTime;
    this.orderNodealInstrumentCode = orderNodealInstrumentCode;
    this.orderNodealInstrumentName = orderNodealInstrumentName;
    this.orderNodealLayout = orderNodealLayout;
    this.orderNodealLayoutScrollview = orderNodealLayoutScrollview;
    this.orderNodealOffset = orderNodealOffset;
    this.orderNodealPrice = orderNodealPrice;
    this.orderNodealRealContent = orderNodealRealContent;
    this.orderNodealRemainVolumn = orderNodealRemainVolumn;
    this.orderNodealScrollview = orderNodealScrollview;
    this.orderNodealStatus = orderNodealStatus;
    this.orderNodealSubSep1 = orderNodealSubSep1;
    this.orderNodealSubSep10 = orderNodealSubSep10;
    this.orderNodealSubSep11 = orderNodealSubSep11;
    this.orderNodealSubSep12 = orderNodealSubSep12;
    this.orderNodealSubSep2 = orderNodealSubSep2;
    this.orderNodealSubSep3 = orderNodealSubSep3;
    this.orderNodealSubSep4 = orderNodealSubSep4;
    this.orderNodealSubSep5 = orderNodealSubSep5;
    this.orderNodealSubSep6 = orderNodealSubSep6;
    this.orderNodealSubSep7 = orderNodealSubSep7;
    this.orderNodealSubSep8 = orderNodealSubSep8;
    this.orderNodealSubSep9 = orderNodealSubSep9;
    this.orderNodealTitleLayout = orderNodealTitleLayout;
    this.orderNodealTotalVolumn = orderNodealTotalVolumn;
    this.orderOffset = orderOffset;
    this.orderPrice = orderPrice;
    this.orderRealContent = orderRealContent;
    this.orderRemainVolumn = orderRemainVolumn;
    this.orderScrollview = orderScrollview;
    this.orderStatus = orderStatus;
    this.orderSubSep1 = orderSubSep1;
    this.orderSubSep10 = orderSubSep10;
    this.orderSubSep11 = orderSubSep11;
    this.orderSubSep12 = orderSubSep12;
    this.orderSubSep2 = orderSubSep2;
    this.orderSubSep3 = orderSubSep3;
    this.orderSubSep4 = orderSubSep4;
    this.orderSubSep5 = orderSubSep5;
    this.orderSubSep6 = orderSubSep6;
    this.orderSubSep7 = orderSubSep7;
    this.orderSubSep8 = orderSubSep8;
    this.orderSubSep9 = orderSubSep9;
    this.orderTitleLayout = orderTitleLayout;
    this.orderTotalVolumn = orderTotalVolumn;
    this.positionContent = positionContent;
    this.positionCostPrice = positionCostPrice;
    this.positionDirection = positionDirection;
    this.positionHedge = positionHedge;
    this.positionInstrumentName = positionInstrumentName;
    this.positionLayoutScrollview = positionLayoutScrollview;
    this.positionMargin = positionMargin;
    this.positionPosition = positionPosition;
    this.positionPositionAccumProfit = positionPositionAccumProfit;
    this.positionPositionProfit = positionPositionProfit;
    this.positionRealContent = positionRealContent;
    this.positionScrollview = positionScrollview;
    this.positionSubSep0 = positionSubSep0;
    this.positionSubSep1 = positionSubSep1;
    this.positionSubSep10 = positionSubSep10;
    this.positionSubSep2 = positionSubSep2;
    this.positionSubSep3 = positionSubSep3;
    this.positionSubSep4 = positionSubSep4;
    this.positionSubSep5 = positionSubSep5;
    this.positionSubSep6 = positionSubSep6;
    this.positionSubSep7 = positionSubSep7;
    this.positionSubSep8 = positionSubSep8;
    this.positionSubSep9 = positionSubSep9;
    this.positionTitleLayout = positionTitleLayout;
    this.positonLayout = positonLayout;
    this.priceInputText = priceInputText;
    this.priceLabel = priceLabel;
    this.priceLayout = priceLayout;
    this.quoteDetailLayout = quoteDetailLayout;
    this.sellPrice = sellPrice;
    this.sellPriceLabel = sellPriceLabel;
    this.sellPriceVolumn = sellPriceVolumn;
    this.setBuyLayout = setBuyLayout;
    this.setBuyLots = setBuyLots;
    this.setBuyPrice = setBuyPrice;
    this.setBuyYgMargin = setBuyYgMargin;
    this.setCloseBuyLots = setCloseBuyLots;
    this.setClosePrice = setClosePrice;
    this.setCloseSellLots = setCloseSellLots;
    this.setSellLayout = setSellLayout;
    this.setSellLots = setSellLots;
    this.setSellPrice = setSellPrice;
    this.setSellYgMargin = setSellYgMargin;
    this.subtitleDeal = subtitleDeal;
    this.subtitleDelegate = subtitleDelegate;
    this.subtitleNodeal = subtitleNodeal;
    this.subtitlePosition = subtitlePosition;
    this.titleSeparator1 = titleSeparator1;
    this.titleSeparator2 = titleSeparator2;
    this.titleSubSeparator1 = titleSubSeparator1;
    this.titleSubSeparator2 = titleSubSeparator2;
    this.titleSubSeparator3 = titleSubSeparator3;
    this.titleSubSeparator4 = titleSubSeparator4;
    this.titleSubSeparator5 = titleSubSeparator5;
    this.totalView = totalView;
    this.tradeContent = tradeContent;
    this.tradeDirection = tradeDirection;
    this.tradeInstrumentCode = tradeInstrumentCode;
    this.tradeInstrumentName = tradeInstrumentName;
    this.tradeLayout = tradeLayout;
    this.tradeLayoutScrollview = tradeLayoutScrollview;
    this.tradeNo = tradeNo;
    this.tradeOffset = tradeOffset;
    this.tradePrice = tradePrice;
    this.tradeRealContent = tradeRealContent;
    this.tradeScrollview = tradeScrollview;
    this.tradeSubSep1 = tradeSubSep1;
    this.tradeSubSep2 = tradeSubSep2;
    this.tradeSubSep3 = tradeSubSep3;
    this.tradeSubSep4 = tradeSubSep4;
    this.tradeSubSep5 = tradeSubSep5;
    this.tradeSubSep6 = tradeSubSep6;
    this.tradeSubSep7 = tradeSubSep7;
    this.tradeSubSep8 = tradeSubSep8;
    this.tradeSysId = tradeSysId;
    this.tradeTime = tradeTime;
    this.tradeTitleLayout = tradeTitleLayout;
    this.tradeVolumn = tradeVolumn;
    this.usagePercentage = usagePercentage;
    this.volumnInputText = volumnInputText;
    this.volumnLabel = volumnLabel;
    this.volumnLayout = volumnLayout;
  }

  @Override
  @NonNull
  public QuoteTradeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtQuoteDetailTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteDetailTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fqt_quote_detail_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in declaration order; the first missing one aborts the bind and is named
   * in the exception. A root that is not a QuoteTradeView throws ClassCastException.
   */
  @NonNull
  public static FqtQuoteDetailTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_detail_layout;
      LinearLayout accountDetailLayout = rootView.findViewById(id);
      if (accountDetailLayout == null) {
        break missingId;
      }

      id = R.id.available;
      TextView available = rootView.findViewById(id);
      if (available == null) {
        break missingId;
      }

      id = R.id.broker_label;
      TextView brokerLabel = rootView.findViewById(id);
      if (brokerLabel == null) {
        break missingId;
      }

      id = R.id.broker_layout;
      LinearLayout brokerLayout = rootView.findViewById(id);
      if (brokerLayout == null) {
        break missingId;
      }

      id = R.id.buy_price;
      TextView buyPrice = rootView.findViewById(id);
      if (buyPrice == null) {
        break missingId;
      }

      id = R.id.buy_price_label;
      TextView buyPriceLabel = rootView.findViewById(id);
      if (buyPriceLabel == null) {
        break missingId;
      }

      id = R.id.buy_price_volumn;
      TextView buyPriceVolumn = rootView.findViewById(id);
      if (buyPriceVolumn == null) {
        break missingId;
      }

      id = R.id.ccl_popup_container;
      RelativeLayout cclPopupContainer = rootView.findViewById(id);
      if (cclPopupContainer == null) {
        break missingId;
      }

      id = R.id.close_layout;
      LinearLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.combo_fak;
      CheckBox comboFak = rootView.findViewById(id);
      if (comboFak == null) {
        break missingId;
      }

      id = R.id.combo_fok;
      CheckBox comboFok = rootView.findViewById(id);
      if (comboFok == null) {
        break missingId;
      }

      id = R.id.condition_content;
      TextView conditionContent = rootView.findViewById(id);
      if (conditionContent == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = rootView.findViewById(id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.equity;
      TextView equity = rootView.findViewById(id);
      if (equity == null) {
        break missingId;
      }

      id = R.id.general_info_layout;
      LinearLayout generalInfoLayout = rootView.findViewById(id);
      if (generalInfoLayout == null) {
        break missingId;
      }

      id = R.id.instrument_input_search_icon;
      ImageView instrumentInputSearchIcon = rootView.findViewById(id);
      if (instrumentInputSearchIcon == null) {
        break missingId;
      }

      id = R.id.is_conditional;
      TextView isConditional = rootView.findViewById(id);
      if (isConditional == null) {
        break missingId;
      }

      id = R.id.last_price;
      TextView lastPrice = rootView.findViewById(id);
      if (lastPrice == null) {
        break missingId;
      }

      id = R.id.last_price_label;
      TextView lastPriceLabel = rootView.findViewById(id);
      if (lastPriceLabel == null) {
        break missingId;
      }

      id = R.id.last_price_volumn;
      TextView lastPriceVolumn = rootView.findViewById(id);
      if (lastPriceVolumn == null) {
        break missingId;
      }

      id = R.id.nodeal_condition_content;
      TextView nodealConditionContent = rootView.findViewById(id);
      if (nodealConditionContent == null) {
        break missingId;
      }

      id = R.id.nodeal_is_conditional;
      TextView nodealIsConditional = rootView.findViewById(id);
      if (nodealIsConditional == null) {
        break missingId;
      }

      id = R.id.option_value;
      TextView optionValue = rootView.findViewById(id);
      if (optionValue == null) {
        break missingId;
      }

      id = R.id.order_average_price;
      TextView orderAveragePrice = rootView.findViewById(id);
      if (orderAveragePrice == null) {
        break missingId;
      }

      id = R.id.order_content;
      ScrollView orderContent = rootView.findViewById(id);
      if (orderContent == null) {
        break missingId;
      }

      id = R.id.order_detail_message;
      TextView orderDetailMessage = rootView.findViewById(id);
      if (orderDetailMessage == null) {
        break missingId;
      }

      id = R.id.order_direction;
      TextView orderDirection = rootView.findViewById(id);
      if (orderDirection == null) {
        break missingId;
      }

      id = R.id.order_insert_time;
      TextView orderInsertTime = rootView.findViewById(id);
      if (orderInsertTime == null) {
        break missingId;
      }

      id = R.id.order_instrument_code;
      TextView orderInstrumentCode = rootView.findViewById(id);
      if (orderInstrumentCode == null) {
        break missingId;
      }

      id = R.id.order_instrument_name;
      TextView orderInstrumentName = rootView.findViewById(id);
      if (orderInstrumentName == null) {
        break missingId;
      }

      id = R.id.order_layout;
      LinearLayout orderLayout = rootView.findViewById(id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.order_layout_scrollview;
      HorizontalScrollView orderLayoutScrollview = rootView.findViewById(id);
      if (orderLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.order_nodeal_average_price;
      TextView orderNodealAveragePrice = rootView.findViewById(id);
      if (orderNodealAveragePrice == null) {
        break missingId;
      }

      id = R.id.order_nodeal_content;
      ScrollView orderNodealContent = rootView.findViewById(id);
      if (orderNodealContent == null) {
        break missingId;
      }

      id = R.id.order_nodeal_detail_message;
      TextView orderNodealDetailMessage = rootView.findViewById(id);
      if (orderNodealDetailMessage == null) {
        break missingId;
      }

      id = R.id.order_nodeal_direction;
      TextView orderNodealDirection = rootView.findViewById(id);
      if (orderNodealDirection == null) {
        break missingId;
      }

      id = R.id.order_nodeal_insert_time;
      TextView orderNodealInsertTime = rootView.findViewById(id);
      if (orderNodealInsertTime == null) {
        break missingId;
      }

      id = R.id.order_nodeal_instrument_code;
      TextView orderNodealInstrumentCode = rootView.findViewById(id);
      if (orderNodealInstrumentCode == null) {
        break missingId;
      }

      id = R.id.order_nodeal_instrument_name;
      TextView orderNodealInstrumentName = rootView.findViewById(id);
      if (orderNodealInstrumentName == null) {
        break missingId;
      }

      id = R.id.order_nodeal_layout;
      LinearLayout orderNodealLayout = rootView.findViewById(id);
      if (orderNodealLayout == null) {
        break missingId;
      }

      id = R.id.order_nodeal_layout_scrollview;
      HorizontalScrollView orderNodealLayoutScrollview = rootView.findViewById(id);
      if (orderNodealLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.order_nodeal_offset;
      TextView orderNodealOffset = rootView.findViewById(id);
      if (orderNodealOffset == null) {
        break missingId;
      }

      id = R.id.order_nodeal_price;
      TextView orderNodealPrice = rootView.findViewById(id);
      if (orderNodealPrice == null) {
        break missingId;
      }

      id = R.id.order_nodeal_real_content;
      LinearLayout orderNodealRealContent = rootView.findViewById(id);
      if (orderNodealRealContent == null) {
        break missingId;
      }

      id = R.id.order_nodeal_remain_volumn;
      TextView orderNodealRemainVolumn = rootView.findViewById(id);
      if (orderNodealRemainVolumn == null) {
        break missingId;
      }

      id = R.id.order_nodeal_scrollview;
      ScrollView orderNodealScrollview = rootView.findViewById(id);
      if (orderNodealScrollview == null) {
        break missingId;
      }

      id = R.id.order_nodeal_status;
      TextView orderNodealStatus = rootView.findViewById(id);
      if (orderNodealStatus == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep1;
      View orderNodealSubSep1 = rootView.findViewById(id);
      if (orderNodealSubSep1 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep10;
      View orderNodealSubSep10 = rootView.findViewById(id);
      if (orderNodealSubSep10 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep11;
      View orderNodealSubSep11 = rootView.findViewById(id);
      if (orderNodealSubSep11 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep12;
      View orderNodealSubSep12 = rootView.findViewById(id);
      if (orderNodealSubSep12 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep2;
      View orderNodealSubSep2 = rootView.findViewById(id);
      if (orderNodealSubSep2 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep3;
      View orderNodealSubSep3 = rootView.findViewById(id);
      if (orderNodealSubSep3 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep4;
      View orderNodealSubSep4 = rootView.findViewById(id);
      if (orderNodealSubSep4 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep5;
      View orderNodealSubSep5 = rootView.findViewById(id);
      if (orderNodealSubSep5 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep6;
      View orderNodealSubSep6 = rootView.findViewById(id);
      if (orderNodealSubSep6 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep7;
      View orderNodealSubSep7 = rootView.findViewById(id);
      if (orderNodealSubSep7 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep8;
      View orderNodealSubSep8 = rootView.findViewById(id);
      if (orderNodealSubSep8 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_sub_sep9;
      View orderNodealSubSep9 = rootView.findViewById(id);
      if (orderNodealSubSep9 == null) {
        break missingId;
      }

      id = R.id.order_nodeal_title_layout;
      LinearLayout orderNodealTitleLayout = rootView.findViewById(id);
      if (orderNodealTitleLayout == null) {
        break missingId;
      }

      id = R.id.order_nodeal_total_volumn;
      TextView orderNodealTotalVolumn = rootView.findViewById(id);
      if (orderNodealTotalVolumn == null) {
        break missingId;
      }

      id = R.id.order_offset;
      TextView orderOffset = rootView.findViewById(id);
      if (orderOffset == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_real_content;
      LinearLayout orderRealContent = rootView.findViewById(id);
      if (orderRealContent == null) {
        break missingId;
      }

      id = R.id.order_remain_volumn;
      TextView orderRemainVolumn = rootView.findViewById(id);
      if (orderRemainVolumn == null) {
        break missingId;
      }

      id = R.id.order_scrollview;
      ScrollView orderScrollview = rootView.findViewById(id);
      if (orderScrollview == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_sub_sep1;
      View orderSubSep1 = rootView.findViewById(id);
      if (orderSubSep1 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep10;
      View orderSubSep10 = rootView.findViewById(id);
      if (orderSubSep10 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep11;
      View orderSubSep11 = rootView.findViewById(id);
      if (orderSubSep11 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep12;
      View orderSubSep12 = rootView.findViewById(id);
      if (orderSubSep12 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep2;
      View orderSubSep2 = rootView.findViewById(id);
      if (orderSubSep2 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep3;
      View orderSubSep3 = rootView.findViewById(id);
      if (orderSubSep3 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep4;
      View orderSubSep4 = rootView.findViewById(id);
      if (orderSubSep4 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep5;
      View orderSubSep5 = rootView.findViewById(id);
      if (orderSubSep5 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep6;
      View orderSubSep6 = rootView.findViewById(id);
      if (orderSubSep6 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep7;
      View orderSubSep7 = rootView.findViewById(id);
      if (orderSubSep7 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep8;
      View orderSubSep8 = rootView.findViewById(id);
      if (orderSubSep8 == null) {
        break missingId;
      }

      id = R.id.order_sub_sep9;
      View orderSubSep9 = rootView.findViewById(id);
      if (orderSubSep9 == null) {
        break missingId;
      }

      id = R.id.order_title_layout;
      LinearLayout orderTitleLayout = rootView.findViewById(id);
      if (orderTitleLayout == null) {
        break missingId;
      }

      id = R.id.order_total_volumn;
      TextView orderTotalVolumn = rootView.findViewById(id);
      if (orderTotalVolumn == null) {
        break missingId;
      }

      id = R.id.position_content;
      ScrollView positionContent = rootView.findViewById(id);
      if (positionContent == null) {
        break missingId;
      }

      id = R.id.position_cost_price;
      TextView positionCostPrice = rootView.findViewById(id);
      if (positionCostPrice == null) {
        break missingId;
      }

      id = R.id.position_direction;
      TextView positionDirection = rootView.findViewById(id);
      if (positionDirection == null) {
        break missingId;
      }

      id = R.id.position_hedge;
      TextView positionHedge = rootView.findViewById(id);
      if (positionHedge == null) {
        break missingId;
      }

      id = R.id.position_instrument_name;
      TextView positionInstrumentName = rootView.findViewById(id);
      if (positionInstrumentName == null) {
        break missingId;
      }

      id = R.id.position_layout_scrollview;
      HorizontalScrollView positionLayoutScrollview = rootView.findViewById(id);
      if (positionLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.position_margin;
      TextView positionMargin = rootView.findViewById(id);
      if (positionMargin == null) {
        break missingId;
      }

      id = R.id.position_position;
      TextView positionPosition = rootView.findViewById(id);
      if (positionPosition == null) {
        break missingId;
      }

      id = R.id.position_position_accum_profit;
      TextView positionPositionAccumProfit = rootView.findViewById(id);
      if (positionPositionAccumProfit == null) {
        break missingId;
      }

      id = R.id.position_position_profit;
      TextView positionPositionProfit = rootView.findViewById(id);
      if (positionPositionProfit == null) {
        break missingId;
      }

      id = R.id.position_real_content;
      LinearLayout positionRealContent = rootView.findViewById(id);
      if (positionRealContent == null) {
        break missingId;
      }

      id = R.id.position_scrollview;
      ScrollView positionScrollview = rootView.findViewById(id);
      if (positionScrollview == null) {
        break missingId;
      }

      id = R.id.position_sub_sep0;
      View positionSubSep0 = rootView.findViewById(id);
      if (positionSubSep0 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep1;
      View positionSubSep1 = rootView.findViewById(id);
      if (positionSubSep1 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep10;
      View positionSubSep10 = rootView.findViewById(id);
      if (positionSubSep10 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep2;
      View positionSubSep2 = rootView.findViewById(id);
      if (positionSubSep2 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep3;
      View positionSubSep3 = rootView.findViewById(id);
      if (positionSubSep3 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep4;
      View positionSubSep4 = rootView.findViewById(id);
      if (positionSubSep4 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep5;
      View positionSubSep5 = rootView.findViewById(id);
      if (positionSubSep5 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep6;
      View positionSubSep6 = rootView.findViewById(id);
      if (positionSubSep6 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep7;
      View positionSubSep7 = rootView.findViewById(id);
      if (positionSubSep7 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep8;
      View positionSubSep8 = rootView.findViewById(id);
      if (positionSubSep8 == null) {
        break missingId;
      }

      id = R.id.position_sub_sep9;
      View positionSubSep9 = rootView.findViewById(id);
      if (positionSubSep9 == null) {
        break missingId;
      }

      id = R.id.position_title_layout;
      LinearLayout positionTitleLayout = rootView.findViewById(id);
      if (positionTitleLayout == null) {
        break missingId;
      }

      id = R.id.positon_layout;
      LinearLayout positonLayout = rootView.findViewById(id);
      if (positonLayout == null) {
        break missingId;
      }

      id = R.id.price_input_text;
      TextView priceInputText = rootView.findViewById(id);
      if (priceInputText == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.quote_detail_layout;
      LinearLayout quoteDetailLayout = rootView.findViewById(id);
      if (quoteDetailLayout == null) {
        break missingId;
      }

      id = R.id.sell_price;
      TextView sellPrice = rootView.findViewById(id);
      if (sellPrice == null) {
        break missingId;
      }

      id = R.id.sell_price_label;
      TextView sellPriceLabel = rootView.findViewById(id);
      if (sellPriceLabel == null) {
        break missingId;
      }

      id = R.id.sell_price_volumn;
      TextView sellPriceVolumn = rootView.findViewById(id);
      if (sellPriceVolumn == null) {
        break missingId;
      }

      id = R.id.set_buy_layout;
      LinearLayout setBuyLayout = rootView.findViewById(id);
      if (setBuyLayout == null) {
        break missingId;
      }

      id = R.id.set_buy_lots;
      TextView setBuyLots = rootView.findViewById(id);
      if (setBuyLots == null) {
        break missingId;
      }

      id = R.id.set_buy_price;
      TextView setBuyPrice = rootView.findViewById(id);
      if (setBuyPrice == null) {
        break missingId;
      }

      id = R.id.set_buy_yg_margin;
      TextView setBuyYgMargin = rootView.findViewById(id);
      if (setBuyYgMargin == null) {
        break missingId;
      }

      id = R.id.set_close_buy_lots;
      TextView setCloseBuyLots = rootView.findViewById(id);
      if (setCloseBuyLots == null) {
        break missingId;
      }

      id = R.id.set_close_price;
      TextView setClosePrice = rootView.findViewById(id);
      if (setClosePrice == null) {
        break missingId;
      }

      id = R.id.set_close_sell_lots;
      TextView setCloseSellLots = rootView.findViewById(id);
      if (setCloseSellLots == null) {
        break missingId;
      }

      id = R.id.set_sell_layout;
      LinearLayout setSellLayout = rootView.findViewById(id);
      if (setSellLayout == null) {
        break missingId;
      }

      id = R.id.set_sell_lots;
      TextView setSellLots = rootView.findViewById(id);
      if (setSellLots == null) {
        break missingId;
      }

      id = R.id.set_sell_price;
      TextView setSellPrice = rootView.findViewById(id);
      if (setSellPrice == null) {
        break missingId;
      }

      id = R.id.set_sell_yg_margin;
      TextView setSellYgMargin = rootView.findViewById(id);
      if (setSellYgMargin == null) {
        break missingId;
      }

      id = R.id.subtitle_deal;
      TextView subtitleDeal = rootView.findViewById(id);
      if (subtitleDeal == null) {
        break missingId;
      }

      id = R.id.subtitle_delegate;
      TextView subtitleDelegate = rootView.findViewById(id);
      if (subtitleDelegate == null) {
        break missingId;
      }

      id = R.id.subtitle_nodeal;
      TextView subtitleNodeal = rootView.findViewById(id);
      if (subtitleNodeal == null) {
        break missingId;
      }

      id = R.id.subtitle_position;
      TextView subtitlePosition = rootView.findViewById(id);
      if (subtitlePosition == null) {
        break missingId;
      }

      id = R.id.title_separator_1;
      View titleSeparator1 = rootView.findViewById(id);
      if (titleSeparator1 == null) {
        break missingId;
      }

      id = R.id.title_separator_2;
      View titleSeparator2 = rootView.findViewById(id);
      if (titleSeparator2 == null) {
        break missingId;
      }

      id = R.id.title_sub_separator1;
      View titleSubSeparator1 = rootView.findViewById(id);
      if (titleSubSeparator1 == null) {
        break missingId;
      }

      id = R.id.title_sub_separator2;
      View titleSubSeparator2 = rootView.findViewById(id);
      if (titleSubSeparator2 == null) {
        break missingId;
      }

      id = R.id.title_sub_separator3;
      View titleSubSeparator3 = rootView.findViewById(id);
      if (titleSubSeparator3 == null) {
        break missingId;
      }

      id = R.id.title_sub_separator4;
      View titleSubSeparator4 = rootView.findViewById(id);
      if (titleSubSeparator4 == null) {
        break missingId;
      }

      id = R.id.title_sub_separator5;
      View titleSubSeparator5 = rootView.findViewById(id);
      if (titleSubSeparator5 == null) {
        break missingId;
      }

      id = R.id.total_view;
      LinearLayout totalView = rootView.findViewById(id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.trade_content;
      ScrollView tradeContent = rootView.findViewById(id);
      if (tradeContent == null) {
        break missingId;
      }

      id = R.id.trade_direction;
      TextView tradeDirection = rootView.findViewById(id);
      if (tradeDirection == null) {
        break missingId;
      }

      id = R.id.trade_instrument_code;
      TextView tradeInstrumentCode = rootView.findViewById(id);
      if (tradeInstrumentCode == null) {
        break missingId;
      }

      id = R.id.trade_instrument_name;
      TextView tradeInstrumentName = rootView.findViewById(id);
      if (tradeInstrumentName == null) {
        break missingId;
      }

      id = R.id.trade_layout;
      LinearLayout tradeLayout = rootView.findViewById(id);
      if (tradeLayout == null) {
        break missingId;
      }

      id = R.id.trade_layout_scrollview;
      HorizontalScrollView tradeLayoutScrollview = rootView.findViewById(id);
      if (tradeLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.trade_no;
      TextView tradeNo = rootView.findViewById(id);
      if (tradeNo == null) {
        break missingId;
      }

      id = R.id.trade_offset;
      TextView tradeOffset = rootView.findViewById(id);
      if (tradeOffset == null) {
        break missingId;
      }

      id = R.id.trade_price;
      TextView tradePrice = rootView.findViewById(id);
      if (tradePrice == null) {
        break missingId;
      }

      id = R.id.trade_real_content;
      LinearLayout tradeRealContent = rootView.findViewById(id);
      if (tradeRealContent == null) {
        break missingId;
      }

      id = R.id.trade_scrollview;
      ScrollView tradeScrollview = rootView.findViewById(id);
      if (tradeScrollview == null) {
        break missingId;
      }

      id = R.id.trade_sub_sep1;
      View tradeSubSep1 = rootView.findViewById(id);
      if (tradeSubSep1 == null) {
        break missingId;
      }

      id = R.id.trade_sub_sep2;
      View tradeSubSep2 = rootView.findViewById(id);
      if (tradeSubSep2 == null) {
        break missingId;
      }

      id = R.id.trade_sub_sep3;
      View tradeSubSep3 = rootView.findViewById(id);
      if (tradeSubSep3 == null) {
        break missingId;
      }

      id = R.id.trade_sub_sep4;
      View tradeSubSep4 = rootView.findViewById(id);
      if (tradeSubSep4 == null) {
        break missingId;
      }

      id = R.id.trade_sub_sep5;
      View tradeSubSep5 = rootView.findViewById(id);
      if (tradeSubSep5 == null) {
        break missingId;
      }

      id = R.id.trade_sub_sep6;
      View tradeSubSep6 = rootView.findViewById(id);
      if (tradeSubSep6 == null) {
        break missingId;
      }

      id = R.id.trade_sub_sep7;
      View tradeSubSep7 = rootView.findViewById(id);
      if (tradeSubSep7 == null) {
        break missingId;
      }

      id = R.id.trade_sub_sep8;
      View tradeSubSep8 = rootView.findViewById(id);
      if (tradeSubSep8 == null) {
        break missingId;
      }

      id = R.id.trade_sys_id;
      TextView tradeSysId = rootView.findViewById(id);
      if (tradeSysId == null) {
        break missingId;
      }

      id = R.id.trade_time;
      TextView tradeTime = rootView.findViewById(id);
      if (tradeTime == null) {
        break missingId;
      }

      id = R.id.trade_title_layout;
      LinearLayout tradeTitleLayout = rootView.findViewById(id);
      if (tradeTitleLayout == null) {
        break missingId;
      }

      id = R.id.trade_volumn;
      TextView tradeVolumn = rootView.findViewById(id);
      if (tradeVolumn == null) {
        break missingId;
      }

      id = R.id.usage_percentage;
      TextView usagePercentage = rootView.findViewById(id);
      if (usagePercentage == null) {
        break missingId;
      }

      id = R.id.volumn_input_text;
      TextView volumnInputText = rootView.findViewById(id);
      if (volumnInputText == null) {
        break missingId;
      }

      id = R.id.volumn_label;
      TextView volumnLabel = rootView.findViewById(id);
      if (volumnLabel == null) {
        break missingId;
      }

      id = R.id.volumn_layout;
      LinearLayout volumnLayout = rootView.findViewById(id);
      if (volumnLayout == null) {
        break missingId;
      }

      return new FqtQuoteDetailTradeBinding((QuoteTradeView) rootView, accountDetailLayout,
          available, brokerLabel, brokerLayout, buyPrice, buyPriceLabel, buyPriceVolumn,
          cclPopupContainer, closeLayout, comboFak, comboFok, conditionContent, dueDate, equity,
          generalInfoLayout, instrumentInputSearchIcon, isConditional, lastPrice, lastPriceLabel,
          lastPriceVolumn, nodealConditionContent, nodealIsConditional, optionValue,
          orderAveragePrice, orderContent, orderDetailMessage, orderDirection, orderInsertTime,
          orderInstrumentCode, orderInstrumentName, orderLayout, orderLayoutScrollview,
          orderNodealAveragePrice, orderNodealContent, orderNodealDetailMessage,
          orderNodealDirection, orderNodealInsertTime, orderNodealInstrumentCode,
          orderNodealInstrumentName, orderNodealLayout, orderNodealLayoutScrollview,
          orderNodealOffset, orderNodealPrice, orderNodealRealContent, orderNodealRemainVolumn,
          orderNodealScrollview, orderNodealStatus, orderNodealSubSep1, orderNodealSubSep10,
          orderNodealSubSep11, orderNodealSubSep12, orderNodealSubSep2, orderNodealSubSep3,
          orderNodealSubSep4, orderNodealSubSep5, orderNodealSubSep6, orderNodealSubSep7,
          orderNodealSubSep8, orderNodealSubSep9, orderNodealTitleLayout, orderNodealTotalVolumn,
          orderOffset, orderPrice, orderRealContent, orderRemainVolumn, orderScrollview,
          orderStatus, orderSubSep1, orderSubSep10, orderSubSep11, orderSubSep12, orderSubSep2,
          orderSubSep3, orderSubSep4, orderSubSep5, orderSubSep6, orderSubSep7, orderSubSep8,
          orderSubSep9, orderTitleLayout, orderTotalVolumn, positionContent, positionCostPrice,
          positionDirection, positionHedge, positionInstrumentName, positionLayoutScrollview,
          positionMargin, positionPosition, positionPositionAccumProfit, positionPositionProfit,
          positionRealContent, positionScrollview, positionSubSep0, positionSubSep1,
          positionSubSep10, positionSubSep2, positionSubSep3, positionSubSep4, positionSubSep5,
          positionSubSep6, positionSubSep7, positionSubSep8, positionSubSep9, positionTitleLayout,
          positonLayout, priceInputText, priceLabel, priceLayout, quoteDetailLayout, sellPrice,
          sellPriceLabel, sellPriceVolumn, setBuyLayout, setBuyLots, setBuyPrice, setBuyYgMargin,
          setCloseBuyLots, setClosePrice, setCloseSellLots, setSellLayout, setSellLots,
          setSellPrice, setSellYgMargin, subtitleDeal, subtitleDelegate, subtitleNodeal,
          subtitlePosition, titleSeparator1, titleSeparator2, titleSubSeparator1,
          titleSubSeparator2, titleSubSeparator3, titleSubSeparator4, titleSubSeparator5, totalView,
          tradeContent, tradeDirection, tradeInstrumentCode, tradeInstrumentName, tradeLayout,
          tradeLayoutScrollview, tradeNo, tradeOffset, tradePrice, tradeRealContent,
          tradeScrollview, tradeSubSep1, tradeSubSep2, tradeSubSep3, tradeSubSep4, tradeSubSep5,
          tradeSubSep6, tradeSubSep7, tradeSubSep8, tradeSysId, tradeTime, tradeTitleLayout,
          tradeVolumn, usagePercentage, volumnInputText, volumnLabel, volumnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
