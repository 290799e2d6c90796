/*
 * Inflates one settings-screen layout and holds a typed, final reference to each of its identified
 * child views, so callers reach them without repeated id lookups. Control runs from either inflate
 * overload into bind, which finds each view by id under the given root and hands them all to the
 * private constructor. bind either returns a binding with every field filled or throws, so no
 * instance ever holds a null view. The root must be a RelativeLayout, and frameLayout and
 * getRoot() both yield that same root object.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Instances are immutable once built: every field is final and set only once, in the constructor,
 * so a binding stays tied to the single view tree it was bound from. To bind a fresh tree, call
 * inflate or bind again rather than reusing an old instance.
 */
public final class FqtActivityCtpSlTpOrderSettingBinding implements ViewBinding {
  /**
   * The inflated layout's root. getRoot returns it and it is also stored in frameLayout, so the
   * two are the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledTextView averagepriceName;

  @NonNull
  public final StyledTextView averagepricePrice;

  @NonNull
  public final StyledTextView beBreakevenDiff;

  /**
   * Typed as a plain TextView rather than StyledTextView. bind therefore accepts any TextView
   * subclass for this id, while its StyledTextView neighbours must be exactly that type or a
   * subclass.
   */
  @NonNull
  public final TextView beBreakevenDiffPercentage;

  @NonNull
  public final StyledTextView beBreakevenOrdertype;

  @NonNull
  public final StyledTextView beBreakevenPriceName;

  @NonNull
  public final StyledTextView beBreakevenVolumn;

  @NonNull
  public final StyledTextView beBreakevenVolumnName;

  /**
   * The be_, sl_ and tp_ field groups each follow the same shape: a setting border per order-type,
   * price and volume row, two separators, and text fields for those values. A change to one
   * group's layout usually means matching changes to the lookups and fields of that group.
   */
  @NonNull
  public final StyledBorderLinearLayout beOrdertypeSettingBorder;

  @NonNull
  public final StyledBorderLinearLayout bePriceSettingBorder;

  @NonNull
  public final StyledView beSeparator4;

  @NonNull
  public final StyledView beSeparator7;

  @NonNull
  public final StyledBorderLinearLayout beVolumnSettingBorder;

  @NonNull
  public final Button breakEvenButton;

  @NonNull
  public final LinearLayout breakEvenTotalLayout;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it can never be missing. It
   * is always the same reference as rootView.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final StyledTextView instrumentName;

  @NonNull
  public final StyledTextView lastpriceName;

  @NonNull
  public final StyledTextView lastpricePrice;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final RelativeLayout maskLayer;

  @NonNull
  public final StyledLinearLayout operationSubtitleLayout;

  @NonNull
  public final StyledImageView orderList;

  @NonNull
  public final StyledImageView returnBack;

  @NonNull
  public final StyledView separator1;

  @NonNull
  public final StyledView separator2;

  @NonNull
  public final StyledView separator3;

  @NonNull
  public final StyledBorderLinearLayout slOrdertypeSettingBorder;

  @NonNull
  public final StyledBorderLinearLayout slPriceSettingBorder;

  @NonNull
  public final StyledView slSeparator4;

  @NonNull
  public final StyledView slSeparator7;

  @NonNull
  public final StyledTextView slStoplossOrdertype;

  @NonNull
  public final StyledTextView slStoplossPrice;

  /**
   * Like the other *PriceDelta and *DiffPercentage fields, this is declared as a plain TextView,
   * so the layout may use any TextView type for it.
   */
  @NonNull
  public final TextView slStoplossPriceDelta;

  @NonNull
  public final StyledTextView slStoplossPriceName;

  @NonNull
  public final StyledTextView slStoplossVolumn;

  @NonNull
  public final StyledTextView slStoplossVolumnName;

  @NonNull
  public final StyledBorderLinearLayout slVolumnSettingBorder;

  @NonNull
  public final Button stopLossButton;

  @NonNull
  public final StyledTextView stopLossIntro;

  @NonNull
  public final LinearLayout stopLossTotalLayout;

  @NonNull
  public final StyledTextView subtitleBreakeven;

  @NonNull
  public final StyledTextView subtitleStopLoss;

  @NonNull
  public final StyledTextView subtitleTargetProfit;

  @NonNull
  public final Button targetProfitButton;

  @NonNull
  public final LinearLayout targetProfitTotalLayout;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final StyledView titleSubSeparator;

  @NonNull
  public final StyledTextView titleText;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final StyledBorderLinearLayout tpOrdertypeSettingBorder;

  @NonNull
  public final StyledBorderLinearLayout tpPriceSettingBorder;

  @NonNull
  public final StyledView tpSeparator4;

  @NonNull
  public final StyledView tpSeparator7;

  @NonNull
  public final StyledTextView tpTargetprofitOrdertype;

  @NonNull
  public final StyledTextView tpTargetprofitPrice;

  @NonNull
  public final TextView tpTargetprofitPriceDelta;

  @NonNull
  public final StyledTextView tpTargetprofitPriceName;

  @NonNull
  public final StyledTextView tpTargetprofitVolumn;

  @NonNull
  public final StyledTextView tpTargetprofitVolumnName;

  @NonNull
  public final StyledBorderLinearLayout tpVolumnSettingBorder;

  /**
   * Private, so bind is the only way to create an instance. It stores each reference without
   * checking it, because bind has already rejected every null result before calling it.
   */
  private FqtActivityCtpSlTpOrderSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledTextView averagepriceName, @NonNull StyledTextView averagepricePrice,
      @NonNull StyledTextView beBreakevenDiff, @NonNull TextView beBreakevenDiffPercentage,
      @NonNull StyledTextView beBreakevenOrdertype, @NonNull StyledTextView beBreakevenPriceName,
      @NonNull StyledTextView beBreakevenVolumn, @NonNull StyledTextView beBreakevenVolumnName,
      @NonNull StyledBorderLinearLayout beOrdertypeSettingBorder,
      @NonNull StyledBorderLinearLayout bePriceSettingBorder, @NonNull StyledView beSeparator4,
      @NonNull StyledView beSeparator7, @NonNull StyledBorderLinearLayout beVolumnSettingBorder,
      @NonNull Button breakEvenButton, @NonNull LinearLayout breakEvenTotalLayout,
      @NonNull RelativeLayout frameLayout, @NonNull StyledTextView instrumentName,
      @NonNull StyledTextView lastpriceName, @NonNull StyledTextView lastpricePrice,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull RelativeLayout maskLayer,
      @NonNull StyledLinearLayout operationSubtitleLayout, @NonNull StyledImageView orderList,
      @NonNull StyledImageView returnBack, @NonNull StyledView separator1,
      @NonNull StyledView separator2, @NonNull StyledView separator3,
      @NonNull StyledBorderLinearLayout slOrdertypeSettingBorder,
      @NonNull StyledBorderLinearLayout slPriceSettingBorder, @NonNull StyledView slSeparator4,
      @NonNull StyledView slSeparator7, @NonNull StyledTextView slStoplossOrdertype,
      @NonNull StyledTextView slStoplossPrice, @NonNull TextView slStoplossPriceDelta,
      @NonNull StyledTextView slStoplossPriceName, @NonNull StyledTextView slStoplossVolumn,
      @NonNull StyledTextView slStoplossVolumnName,
      @NonNull StyledBorderLinearLayout slVolumnSettingBorder, @NonNull Button stopLossButton,
      @NonNull StyledTextView stopLossIntro, @NonNull LinearLayout stopLossTotalLayout,
      @NonNull StyledTextView subtitleBreakeven, @NonNull StyledTextView subtitleStopLoss,
      @NonNull StyledTextView subtitleTargetProfit, @NonNull Button targetProfitButton,
      @NonNull LinearLayout targetProfitTotalLayout, @NonNull StyledLinearLayout titleLayout,
      @NonNull StyledView titleSubSeparator, @NonNull StyledTextView titleText,
      @NonNull LinearLayout totalLayout, @NonNull StyledBorderLinearLayout tpOrdertypeSettingBorder,
      @NonNull StyledBorderLinearLayout tpPriceSettingBorder, @NonNull StyledView tpSeparator4,
      @NonNull StyledView tpSeparator7, @NonNull StyledTextView tpTargetprofitOrdertype,
      @NonNull StyledTextView tpTargetprofitPrice, @NonNull TextView tpTargetprofitPriceDelta,
      @NonNull StyledTextView tpTargetprofitPriceName, @NonNull StyledTextView tpTargetprofitVolumn,
      @NonNull StyledTextView tpTargetprofitVolumnName,
      @NonNull StyledBorderLinearLayout tpVolumnSettingBorder) {
    // Assignment is purely positional. Many neighbouring parameters share a type, so if the
    // argument order in bind and this parameter order drift apart, the code still compiles but
    // fields silently point at the wrong views.
    this.rootView = rootView;
    this.averagepriceName = averagepriceName;
    this.averagepricePrice = averagepricePrice;
    this.beBreakevenDiff = beBreakevenDiff;
    this.beBreakevenDiffPercentage = beBreakevenDiffPercentage;
    this.beBreakevenOrdertype = beBreakevenOrdertype;
    this.beBreakevenPriceName = beBreakevenPriceName;
    this.beBreakevenVolumn = beBreakevenVolumn;
    this.beBreakevenVolumnName = beBreakevenVolumnName;
    this.beOrdertypeSettingBorder = beOrdertypeSettingBorder;
    this.bePriceSettingBorder = bePriceSettingBorder;
    this.beSeparator4 = beSeparator4;
    this.beSeparator7 = beSeparator7;
    this.beVolumnSettingBorder = beVolumnSettingBorder;
    this.breakEvenButton = breakEvenButton;
    this.breakEvenTotalLayout = breakEvenTotalLayout;
    // Receives the same object as rootView, since bind passes the cast root for both.
    this.frameLayout = frameLayout;
    this.instrumentName = instrumentName;
    this.lastpriceName = lastpriceName;
    this.lastpricePrice = lastpricePrice;
    this.loadingIndicator = loadingIndicator;
    this.maskLayer = maskLayer;
    this.operationSubtitleLayout = operationSubtitleLayout;
    this.orderList = orderList;
    this.returnBack = returnBack;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.slOrdertypeSettingBorder = slOrdertypeSettingBorder;
    this.slPriceSettingBorder = slPriceSettingBorder;
    this.slSeparator4 = slSeparator4;
    this.slSeparator7 = slSeparator7;
    this.slStoplossOrdertype = slStoplossOrdertype;
    this.slStoplossPrice = slStoplossPrice;
    this.slStoplossPriceDelta = slStoplossPriceDelta;
    this.slStoplossPriceName = slStoplossPriceName;
    this.slStoplossVolumn = slStoplossVolumn;
    this.slStoplossVolumnName = slStoplossVolumnName;
    this.slVolumnSettingBorder = slVolumnSettingBorder;
    this.stopLossButton = stopLossButton;
    this.stopLossIntro = stopLossIntro;
    this.stopLossTotalLayout = stopLossTotalLayout;
    this.subtitleBreakeven = subtitleBreakeven;
    this.subtitleStopLoss = subtitleStopLoss;
    this.subtitleTargetProfit = subtitleTargetProfit;
    this.targetProfitButton = targetProfitButton;
    this.targetProfitTotalLayout = targetProfitTotalLayout;
    this.titleLayout = titleLayout;
    this.titleSubSeparator = titleSubSeparator;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
    this.tpOrdertypeSettingBorder = tpOrdertypeSettingBorder;
    this.tpPriceSettingBorder = tpPriceSettingBorder;
    this.tpSeparator4 = tpSeparator4;
    this.tpSeparator7 = tpSeparator7;
    this.tpTargetprofitOrdertype = tpTargetprofitOrdertype;
    this.tpTargetprofitPrice = tpTargetprofitPrice;
    this.tpTargetprofitPriceDelta = tpTargetprofitPriceDelta;
    this.tpTargetprofitPriceName = tpTargetprofitPriceName;
    this.tpTargetprofitVolumn = tpTargetprofitVolumn;
    this.tpTargetprofitVolumnName = tpTargetprofitVolumnName;
    this.tpVolumnSettingBorder = tpVolumnSettingBorder;
  }

  /**
   * Fulfils the ViewBinding contract: a caller such as an Activity passes this root to
   * setContentView, or a parent adds it, to display the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityCtpSlTpOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. The false matters: with true, the
    // three-argument form would call addView on a null parent and throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityCtpSlTpOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted. LayoutInflater
    // returns the parent rather than the new root when attachToRoot is true, and bind needs the
    // layout's own root. Passing parent still lets the inflater create LayoutParams of the
    // parent's type for the root.
    View root = inflater.inflate(R.layout.fqt_activity_ctp_sl_tp_order_setting, parent, false);
    if (attachToParent) {
      // Adding here, after inflation, attaches the root with the LayoutParams built during the
      // inflate call above.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing-view exception can leave the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FqtActivityCtpSlTpOrderSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still in scope after a break, where
    // it names the view that was not found.
    int id;
    // The block never completes normally: it either returns a binding or is left by a break. So
    // the code after it runs only when a view is missing.
    missingId: {
      id = R.id.averageprice_name;
      // findViewById searches rootView itself and all its descendants and returns null when
      // nothing has this id. The generic result is cast to the variable's declared type at this
      // assignment. So a view that exists but has an incompatible class throws ClassCastException
      // here, instead of taking the missing-id path.
      StyledTextView averagepriceName = rootView.findViewById(id);
      if (averagepriceName == null) {
        break missingId;
      }

      id = R.id.averageprice_price;
      StyledTextView averagepricePrice = rootView.findViewById(id);
      if (averagepricePrice == null) {
        break missingId;
      }

      id = R.id.be_breakeven_diff;
      StyledTextView beBreakevenDiff = rootView.findViewById(id);
      if (beBreakevenDiff == null) {
        break missingId;
      }

      id = R.id.be_breakeven_diff_percentage;
      // Only TextView is required here, so the layout may place any TextView type under this id.
      TextView beBreakevenDiffPercentage = rootView.findViewById(id);
      if (beBreakevenDiffPercentage == null) {
        break missingId;
      }

      id = R.id.be_breakeven_ordertype;
      StyledTextView beBreakevenOrdertype = rootView.findViewById(id);
      if (beBreakevenOrdertype == null) {
        break missingId;
      }

      id = R.id.be_breakeven_price_name;
      StyledTextView beBreakevenPriceName = rootView.findViewById(id);
      if (beBreakevenPriceName == null) {
        break missingId;
      }

      id = R.id.be_breakeven_volumn;
      StyledTextView beBreakevenVolumn = rootView.findViewById(id);
      if (beBreakevenVolumn == null) {
        break missingId;
      }

      id = R.id.be_breakeven_volumn_name;
      StyledTextView beBreakevenVolumnName = rootView.findViewById(id);
      if (beBreakevenVolumnName == null) {
        break missingId;
      }

      id = R.id.be_ordertype_setting_border;
      StyledBorderLinearLayout beOrdertypeSettingBorder = rootView.findViewById(id);
      if (beOrdertypeSettingBorder == null) {
        break missingId;
      }

      id = R.id.be_price_setting_border;
      StyledBorderLinearLayout bePriceSettingBorder = rootView.findViewById(id);
      if (bePriceSettingBorder == null) {
        break missingId;
      }

      id = R.id.be_separator4;
      StyledView beSeparator4 = rootView.findViewById(id);
      if (beSeparator4 == null) {
        break missingId;
      }

      id = R.id.be_separator7;
      StyledView beSeparator7 = rootView.findViewById(id);
      if (beSeparator7 == null) {
        break missingId;
      }

      id = R.id.be_volumn_setting_border;
      StyledBorderLinearLayout beVolumnSettingBorder = rootView.findViewById(id);
      if (beVolumnSettingBorder == null) {
        break missingId;
      }

      id = R.id.break_even_button;
      Button breakEvenButton = rootView.findViewById(id);
      if (breakEvenButton == null) {
        break missingId;
      }

      id = R.id.break_even_total_layout;
      LinearLayout breakEvenTotalLayout = rootView.findViewById(id);
      if (breakEvenTotalLayout == null) {
        break missingId;
      }

      // Unchecked cast of the root itself. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before the later lookups run, and that failure is not
      // reported through the missing-id message. id is not updated because no lookup happens here.
      RelativeLayout frameLayout = (RelativeLayout) rootView;

      id = R.id.instrument_name;
      StyledTextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.lastprice_name;
      StyledTextView lastpriceName = rootView.findViewById(id);
      if (lastpriceName == null) {
        break missingId;
      }

      id = R.id.lastprice_price;
      StyledTextView lastpricePrice = rootView.findViewById(id);
      if (lastpricePrice == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // The loading indicator class comes from an external library. If the layout swaps in another
      // view class under this id, the cast at this assignment fails.
      AVLoadingIndicatorView loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mask_layer;
      // Nested RelativeLayout found by id, distinct from the root cast into frameLayout above.
      RelativeLayout maskLayer = rootView.findViewById(id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.operation_subtitle_layout;
      StyledLinearLayout operationSubtitleLayout = rootView.findViewById(id);
      if (operationSubtitleLayout == null) {
        break missingId;
      }

      id = R.id.order_list;
      StyledImageView orderList = rootView.findViewById(id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.return_back;
      StyledImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.separator1;
      StyledView separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      StyledView separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      StyledView separator3 = rootView.findViewById(id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.sl_ordertype_setting_border;
      StyledBorderLinearLayout slOrdertypeSettingBorder = rootView.findViewById(id);
      if (slOrdertypeSettingBorder == null) {
        break missingId;
      }

      id = R.id.sl_price_setting_border;
      StyledBorderLinearLayout slPriceSettingBorder = rootView.findViewById(id);
      if (slPriceSettingBorder == null) {
        break missingId;
      }

      id = R.id.sl_separator4;
      StyledView slSeparator4 = rootView.findViewById(id);
      if (slSeparator4 == null) {
        break missingId;
      }

      id = R.id.sl_separator7;
      StyledView slSeparator7 = rootView.findViewById(id);
      if (slSeparator7 == null) {
        break missingId;
      }

      id = R.id.sl_stoploss_ordertype;
      StyledTextView slStoplossOrdertype = rootView.findViewById(id);
      if (slStoplossOrdertype == null) {
        break missingId;
      }

      id = R.id.sl_stoploss_price;
      StyledTextView slStoplossPrice = rootView.findViewById(id);
      if (slStoplossPrice == null) {
        break missingId;
      }

      id = R.id.sl_stoploss_price_delta;
      // Another plain TextView lookup, matching the type declared for its field.
      TextView slStoplossPriceDelta = rootView.findViewById(id);
      if (slStoplossPriceDelta == null) {
        break missingId;
      }

      id = R.id.sl_stoploss_price_name;
      StyledTextView slStoplossPriceName = rootView.findViewById(id);
      if (slStoplossPriceName == null) {
        break missingId;
      }

      id = R.id.sl_stoploss_volumn;
      StyledTextView slStoplossVolumn = rootView.findViewById(id);
      if (slStoplossVolumn == null) {
        break missingId;
      }

      id = R.id.sl_stoploss_volumn_name;
      StyledTextView slStoplossVolumnName = rootView.findViewById(id);
      if (slStoplossVolumnName == null) {
        break missingId;
      }

      id = R.id.sl_volumn_setting_border;
      // Last lookup of the sl_ group. From here the order moves through the stop-loss, subtitle,
      // target-profit and title views before the tp_ group.
      StyledBorderLinearLayout slVolumnSettingBorder = rootView.findViewById(id);
      if (slVolumnSettingBorder == null) {
        break missingId;
      }

      id = R.id.stop_loss_button;
      Button stopLossButton = rootView.findViewById(id);
      if (stopLossButton == null) {
        break missingId;
      }

      id = R.id.stop_loss_intro;
      StyledTextView stopLossIntro = rootView.findViewById(id);
      if (stopLossIntro == null) {
        break missingId;
      }

      id = R.id.stop_loss_total_layout;
      LinearLayout stopLossTotalLayout = rootView.findViewById(id);
      if (stopLossTotalLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_breakeven;
      StyledTextView subtitleBreakeven = rootView.findViewById(id);
      if (subtitleBreakeven == null) {
        break missingId;
      }

      id = R.id.subtitle_stop_loss;
      StyledTextView subtitleStopLoss = rootView.findViewById(id);
      if (subtitleStopLoss == null) {
        break missingId;
      }

      id = R.id.subtitle_target_profit;
      StyledTextView subtitleTargetProfit = rootView.findViewById(id);
      if (subtitleTargetProfit == null) {
        break missingId;
      }

      id = R.id.target_profit_button;
      Button targetProfitButton = rootView.findViewById(id);
      if (targetProfitButton == null) {
        break missingId;
      }

      id = R.id.target_profit_total_layout;
      LinearLayout targetProfitTotalLayout = rootView.findViewById(id);
      if (targetProfitTotalLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      StyledLinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_sub_separator;
      StyledView titleSubSeparator = rootView.findViewById(id);
      if (titleSubSeparator == null) {
        break missingId;
      }

      id = R.id.title_text;
      StyledTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total_layout;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.tp_ordertype_setting_border;
      StyledBorderLinearLayout tpOrdertypeSettingBorder = rootView.findViewById(id);
      if (tpOrdertypeSettingBorder == null) {
        break missingId;
      }

      id = R.id.tp_price_setting_border;
      StyledBorderLinearLayout tpPriceSettingBorder = rootView.findViewById(id);
      if (tpPriceSettingBorder == null) {
        break missingId;
      }

      id = R.id.tp_separator4;
      StyledView tpSeparator4 = rootView.findViewById(id);
      if (tpSeparator4 == null) {
        break missingId;
      }

      id = R.id.tp_separator7;
      StyledView tpSeparator7 = rootView.findViewById(id);
      if (tpSeparator7 == null) {
        break missingId;
      }

      id = R.id.tp_targetprofit_ordertype;
      StyledTextView tpTargetprofitOrdertype = rootView.findViewById(id);
      if (tpTargetprofitOrdertype == null) {
        break missingId;
      }

      id = R.id.tp_targetprofit_price;
      StyledTextView tpTargetprofitPrice = rootView.findViewById(id);
      if (tpTargetprofitPrice == null) {
        break missingId;
      }

      id = R.id.tp_targetprofit_price_delta;
      // Plain TextView lookup, like the matching sl_ delta field.
      TextView tpTargetprofitPriceDelta = rootView.findViewById(id);
      if (tpTargetprofitPriceDelta == null) {
        break missingId;
      }

      id = R.id.tp_targetprofit_price_name;
      StyledTextView tpTargetprofitPriceName = rootView.findViewById(id);
      if (tpTargetprofitPriceName == null) {
        break missingId;
      }

      id = R.id.tp_targetprofit_volumn;
      StyledTextView tpTargetprofitVolumn = rootView.findViewById(id);
      if (tpTargetprofitVolumn == null) {
        break missingId;
      }

      id = R.id.tp_targetprofit_volumn_name;
      StyledTextView tpTargetprofitVolumnName = rootView.findViewById(id);
      if (tpTargetprofitVolumnName == null) {
        break missingId;
      }

      id = R.id.tp_volumn_setting_border;
      // Final lookup. Reaching the return below means every id-based lookup, 60 of them, found a
      // view.
      StyledBorderLinearLayout tpVolumnSettingBorder = rootView.findViewById(id);
      if (tpVolumnSettingBorder == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. It cannot fail here, because
      // the same cast already succeeded when frameLayout was set. The argument order must match
      // the constructor's parameter order exactly.
      return new FqtActivityCtpSlTpOrderSettingBinding((RelativeLayout) rootView, averagepriceName,
          averagepricePrice, beBreakevenDiff, beBreakevenDiffPercentage, beBreakevenOrdertype,
          beBreakevenPriceName, beBreakevenVolumn, beBreakevenVolumnName, beOrdertypeSettingBorder,
          bePriceSettingBorder, beSeparator4, beSeparator7, beVolumnSettingBorder, breakEvenButton,
          breakEvenTotalLayout, frameLayout, instrumentName, lastpriceName, lastpricePrice,
          loadingIndicator, maskLayer, operationSubtitleLayout, orderList, returnBack, separator1,
          separator2, separator3, slOrdertypeSettingBorder, slPriceSettingBorder, slSeparator4,
          slSeparator7, slStoplossOrdertype, slStoplossPrice, slStoplossPriceDelta,
          slStoplossPriceName, slStoplossVolumn, slStoplossVolumnName, slVolumnSettingBorder,
          stopLossButton, stopLossIntro, stopLossTotalLayout, subtitleBreakeven, subtitleStopLoss,
          subtitleTargetProfit, targetProfitButton, targetProfitTotalLayout, titleLayout,
          titleSubSeparator, titleText, totalLayout, tpOrdertypeSettingBorder,
          tpPriceSettingBorder, tpSeparator4, tpSeparator7, tpTargetprofitOrdertype,
          tpTargetprofitPrice, tpTargetprofitPriceDelta, tpTargetprofitPriceName,
          tpTargetprofitVolumn, tpTargetprofitVolumnName, tpVolumnSettingBorder);
    }
    // Turns the failed numeric id into its full resource name in package:type/entry form. For
    // example, if be_breakeven_diff is absent, id still holds R.id.be_breakeven_diff from its
    // lookup, and the name ends in id/be_breakeven_diff. The id always comes from R, so the name
    // can be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning a partial binding. Every public field is @NonNull and
    // never checked again, and only the first missing id in lookup order is named, even if several
    // views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
