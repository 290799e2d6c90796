/*
 * Binds the widgets of a form for setting up a price-conditional order into fields of
 * PriceConditionalOrderSettingActivity, and sends clicks on its close and add buttons to the
 * activity. Besides plain and styled text views and layouts, it binds several ToggleSwitch widgets
 * and an AVLoadingIndicatorView with its mask layout. Every view is found once in the constructor
 * under one root. Each must exist with a compatible class, or an IllegalStateException stops the
 * binding. unbind() may run only once; it nulls all fields and removes the two listeners.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import com.wang.avi.AVLoadingIndicatorView;

public class PriceConditionalOrderSettingActivity_ViewBinding implements Unbinder {
  private PriceConditionalOrderSettingActivity target;

  /**
   * The only two views given listeners, kept here so unbind() can detach them after the activity's
   * closeButton and addButton fields are nulled.
   */
  private View closeButtonView;
  private View addButtonView;

  /**
   * Searches from the window's decor view, which holds the content only after it is set, so
   * calling this earlier makes the first lookup throw.
   */
  public PriceConditionalOrderSettingActivity_ViewBinding(PriceConditionalOrderSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceConditionalOrderSettingActivity_ViewBinding(final PriceConditionalOrderSettingActivity target, View source) {
    this.target = target;

    View view;
    target.captionLayout = Utils.findRequiredViewAsType(source, R.id.caption_layout, "field 'captionLayout'", StyledLinearLayout.class);
    // The description names both the field and the handler because one view serves both. castView
    // accepts TextView or any subclass at close_button and throws for anything else.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", TextView.class);
    closeButtonView = view;
    // Close and add share the debounce gate with all such listeners, so if both are tapped before
    // the main loop runs again, only the first handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands the clicked view to closeButtonClicked as a TextView and throws at click
        // time if the cast fails.
        target.closeButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "closeButtonClicked", 0, TextView.class));
      }
    });
    // The add button follows the same pattern as close: one lookup feeds the field, the stored
    // view and the listener.
    view = Utils.findRequiredView(source, R.id.add_button, "field 'addButton' and method 'addButtonClicked'");
    target.addButton = Utils.castView(view, R.id.add_button, "field 'addButton'", TextView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "addButtonClicked", 0, TextView.class));
      }
    });
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", StyledLinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", RelativeLayout.class);
    // Input areas come in border/content pairs such as instrumentSettingBorder with
    // instrumentSettingLayout. Each pair is two separate IDs, and both must exist.
    target.instrumentSettingBorder = Utils.findRequiredViewAsType(source, R.id.instrument_setting_border, "field 'instrumentSettingBorder'", StyledBorderLinearLayout.class);
    target.instrumentSettingLayout = Utils.findRequiredViewAsType(source, R.id.instrument_setting_layout, "field 'instrumentSettingLayout'", LinearLayout.class);
    target.instrumentInputSearch = Utils.findRequiredViewAsType(source, R.id.instrument_input_search, "field 'instrumentInputSearch'", StyledImageView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", StyledLinearLayout.class);
    target.instrumentText = Utils.findRequiredViewAsType(source, R.id.instrument_text, "field 'instrumentText'", StyledTextView.class);
    target.instrumentInputText = Utils.findRequiredViewAsType(source, R.id.instrument_input_text, "field 'instrumentInputText'", StyledTextView.class);
    // The two price conditions are bound as parallel sets with suffixes 01 and 02: layout, input
    // border, use toggle, condition toggle, label and input text. Each ID in one set has a
    // counterpart in the other.
    target.priceConditionLayout01 = Utils.findRequiredViewAsType(source, R.id.price_condition_layout01, "field 'priceConditionLayout01'", LinearLayout.class);
    target.priceConditionInputBorder01 = Utils.findRequiredViewAsType(source, R.id.price_condition_input_border01, "field 'priceConditionInputBorder01'", StyledBorderLinearLayout.class);
    target.priceConditionLayout02 = Utils.findRequiredViewAsType(source, R.id.price_condition_layout02, "field 'priceConditionLayout02'", LinearLayout.class);
    target.priceConditionInputBorder02 = Utils.findRequiredViewAsType(source, R.id.price_condition_input_border02, "field 'priceConditionInputBorder02'", StyledBorderLinearLayout.class);
    target.timeCondCaption = Utils.findRequiredViewAsType(source, R.id.time_cond_caption, "field 'timeCondCaption'", StyledTextView.class);
    // Each ToggleSwitch lookup requires that exact library widget class, or a subclass, at the ID.
    // A different switch type in the layout makes binding throw.
    target.priceConditionUseToggle01 = Utils.findRequiredViewAsType(source, R.id.price_condition_use_toggle01, "field 'priceConditionUseToggle01'", ToggleSwitch.class);
    target.priceConditionUseToggle02 = Utils.findRequiredViewAsType(source, R.id.price_condition_use_toggle02, "field 'priceConditionUseToggle02'", ToggleSwitch.class);
    target.priceConditionToggle01 = Utils.findRequiredViewAsType(source, R.id.price_condition_toggle01, "field 'priceConditionToggle01'", ToggleSwitch.class);
    target.priceConditionToggle02 = Utils.findRequiredViewAsType(source, R.id.price_condition_toggle02, "field 'priceConditionToggle02'", ToggleSwitch.class);
    target.priceConditionText01 = Utils.findRequiredViewAsType(source, R.id.price_condition_text01, "field 'priceConditionText01'", StyledTextView.class);
    target.priceConditionText02 = Utils.findRequiredViewAsType(source, R.id.price_condition_text02, "field 'priceConditionText02'", StyledTextView.class);
    target.priceConditionInputText01 = Utils.findRequiredViewAsType(source, R.id.price_condition_input_text01, "field 'priceConditionInputText01'", StyledTextView.class);
    target.priceConditionInputText02 = Utils.findRequiredViewAsType(source, R.id.price_condition_input_text02, "field 'priceConditionInputText02'", StyledTextView.class);
    // The sell/buy, kp, operate and valid rows each bind a container layout and a label, and all
    // but operate also bind a ToggleSwitch. Removing any one of these views from the layout breaks
    // binding.
    target.sellBuyLayout = Utils.findRequiredViewAsType(source, R.id.sell_buy_layout, "field 'sellBuyLayout'", LinearLayout.class);
    target.sellBuyText = Utils.findRequiredViewAsType(source, R.id.sell_buy_text, "field 'sellBuyText'", StyledTextView.class);
    target.sellBuyToggle = Utils.findRequiredViewAsType(source, R.id.sell_buy_toggle, "field 'sellBuyToggle'", ToggleSwitch.class);
    target.kpLayout = Utils.findRequiredViewAsType(source, R.id.kp_layout, "field 'kpLayout'", LinearLayout.class);
    target.kpText = Utils.findRequiredViewAsType(source, R.id.kp_text, "field 'kpText'", StyledTextView.class);
    target.kpToggle = Utils.findRequiredViewAsType(source, R.id.kp_toggle, "field 'kpToggle'", ToggleSwitch.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'operateLayout'", LinearLayout.class);
    target.operateText = Utils.findRequiredViewAsType(source, R.id.operate_text, "field 'operateText'", StyledTextView.class);
    // The operate row binds a price-type border and text plus a volume input border, text and a
    // separate hint view, all required.
    target.operationPriceTypeBorder = Utils.findRequiredViewAsType(source, R.id.operation_price_type_border, "field 'operationPriceTypeBorder'", StyledBorderLinearLayout.class);
    target.operationPriceTypeText = Utils.findRequiredViewAsType(source, R.id.operation_price_type_text, "field 'operationPriceTypeText'", StyledTextView.class);
    target.operationVolumeInputBorder = Utils.findRequiredViewAsType(source, R.id.operation_volume_input_border, "field 'operationVolumeInputBorder'", StyledBorderLinearLayout.class);
    target.operationVolumeInputText = Utils.findRequiredViewAsType(source, R.id.operation_volume_input_text, "field 'operationVolumeInputText'", StyledTextView.class);
    target.operationVolumeInputHint = Utils.findRequiredViewAsType(source, R.id.operation_volume_input_hint, "field 'operationVolumeInputHint'", StyledTextView.class);
    target.validLayout = Utils.findRequiredViewAsType(source, R.id.valid_layout, "field 'validLayout'", LinearLayout.class);
    target.validText = Utils.findRequiredViewAsType(source, R.id.valid_text, "field 'validText'", StyledTextView.class);
    target.validToggle = Utils.findRequiredViewAsType(source, R.id.valid_toggle, "field 'validToggle'", ToggleSwitch.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    // The mask layout and loading indicator are bound as fields only; nothing here changes their
    // visibility or adds listeners.
    target.maskLayerTimeCondition = Utils.findRequiredViewAsType(source, R.id.mask_layer_time_condition, "field 'maskLayerTimeCondition'", RelativeLayout.class);
    target.loadingIndicatorTimeCondition = Utils.findRequiredViewAsType(source, R.id.loading_indicator_time_condition, "field 'loadingIndicatorTimeCondition'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    PriceConditionalOrderSettingActivity target = this.target;
    // The first call nulls this.target, so a repeated unbind() throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so this list can be checked line by
    // line against the constructor when a view is added.
    target.captionLayout = null;
    target.closeButton = null;
    target.addButton = null;
    target.totalLayout = null;
    target.frameLayout = null;
    target.instrumentSettingBorder = null;
    target.instrumentSettingLayout = null;
    target.instrumentInputSearch = null;
    target.settingLayout = null;
    target.instrumentText = null;
    target.instrumentInputText = null;
    target.priceConditionLayout01 = null;
    target.priceConditionInputBorder01 = null;
    target.priceConditionLayout02 = null;
    target.priceConditionInputBorder02 = null;
    target.timeCondCaption = null;
    target.priceConditionUseToggle01 = null;
    target.priceConditionUseToggle02 = null;
    target.priceConditionToggle01 = null;
    target.priceConditionToggle02 = null;
    target.priceConditionText01 = null;
    target.priceConditionText02 = null;
    target.priceConditionInputText01 = null;
    target.priceConditionInputText02 = null;
    target.sellBuyLayout = null;
    target.sellBuyText = null;
    target.sellBuyToggle = null;
    target.kpLayout = null;
    target.kpText = null;
    target.kpToggle = null;
    target.operateLayout = null;
    target.operateText = null;
    target.operationPriceTypeBorder = null;
    target.operationPriceTypeText = null;
    target.operationVolumeInputBorder = null;
    target.operationVolumeInputText = null;
    target.operationVolumeInputHint = null;
    target.validLayout = null;
    target.validText = null;
    target.validToggle = null;
    target.buttonLayout = null;
    target.maskLayerTimeCondition = null;
    target.loadingIndicatorTimeCondition = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through target; the stored views are then released.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
