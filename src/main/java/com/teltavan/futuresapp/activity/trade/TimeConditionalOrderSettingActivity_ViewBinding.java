/*
 * Binds the views of TimeConditionalOrderSettingActivity's layout to that activity's fields, wires
 * four click handlers, and undoes both on unbind. The constructor looks up each view by resource
 * id under a source view and assigns it to the matching target field. For the step-number reduce
 * and add texts and the close and add buttons, it also keeps the view in a field of this class and
 * attaches a debouncing click listener. That listener forwards the clicked view, cast to TextView,
 * to the activity's handler method. unbind clears every field set here and detaches the four
 * listeners, and works only once per binding.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * An instance must be created only after the activity's content view is set, because every lookup
 * in the constructor requires its view to exist already.
 */
public class TimeConditionalOrderSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as proof that it
   * already ran.
   */
  private TimeConditionalOrderSettingActivity target;

  /**
   * Step-number reduce view, kept only so unbind can remove its click listener; the same object is
   * also stored in target.stepNumberReduceText.
   */
  private View view7f08052b;

  /**
   * Step-number add view, held for the same reason; also stored in target.stepNumberAddText.
   */
  private View view7f080528;

  /**
   * Close button view, held so unbind can detach its listener.
   */
  private View view7f080138;

  /**
   * Add button view, held so unbind can detach its listener.
   */
  private View view7f08004b;

  /**
   * Searches from the window's decor view, so the lookups cover the whole content view. Calling
   * this before the activity has set its content view makes the first required lookup throw.
   */
  public TimeConditionalOrderSettingActivity_ViewBinding(
      TimeConditionalOrderSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Each findRequiredViewAsType
   * call throws IllegalStateException when the id is absent under source or the view is not of the
   * requested class, and its message quotes the field description string. A layout change that
   * drops or retypes any of these ids therefore fails here at bind time, instead of leaving a null
   * field to fail later.
   */
  public TimeConditionalOrderSettingActivity_ViewBinding(
      final TimeConditionalOrderSettingActivity target, View source) {
    this.target = target;

    // Reused for the four views that need both a field and a listener; each is fetched untyped
    // first so the listener can be set on the raw view.
    View view;
    target.timeCondCaption = Utils.findRequiredViewAsType(source, R.id.time_cond_caption, "field 'timeCondCaption'", StyledTextView.class);
    target.captionLayout = Utils.findRequiredViewAsType(source, R.id.caption_layout, "field 'captionLayout'", StyledLinearLayout.class);
    target.instrumentText = Utils.findRequiredViewAsType(source, R.id.instrument_text, "field 'instrumentText'", StyledTextView.class);
    target.instrumentInputText = Utils.findRequiredViewAsType(source, R.id.instrument_input_text, "field 'instrumentInputText'", StyledTextView.class);
    target.instrumentInputSearch = Utils.findRequiredViewAsType(source, R.id.instrument_input_search, "field 'instrumentInputSearch'", StyledImageView.class);
    target.instrumentInputSearchInstrument = Utils.findRequiredViewAsType(source, R.id.instrument_input_search_instrument, "field 'instrumentInputSearchInstrument'", StyledImageView.class);
    target.instrumentSettingBorder = Utils.findRequiredViewAsType(source, R.id.instrument_setting_border, "field 'instrumentSettingBorder'", StyledBorderLinearLayout.class);
    target.instrumentSettingLayout = Utils.findRequiredViewAsType(source, R.id.instrument_setting_layout, "field 'instrumentSettingLayout'", LinearLayout.class);
    target.conditionText = Utils.findRequiredViewAsType(source, R.id.condition_text, "field 'conditionText'", StyledTextView.class);
    // Each field bound as ToggleSwitch must be declared in the activity as ToggleSwitch or a
    // supertype of it, or the assignment does not compile.
    target.conditionToggle = Utils.findRequiredViewAsType(source, R.id.condition_toggle, "field 'conditionToggle'", ToggleSwitch.class);
    target.conditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'conditionLayout'", LinearLayout.class);
    target.timeConditionText = Utils.findRequiredViewAsType(source, R.id.time_condition_text, "field 'timeConditionText'", StyledTextView.class);
    target.startTimeConditionText = Utils.findRequiredViewAsType(source, R.id.start_time_condition_text, "field 'startTimeConditionText'", StyledTextView.class);
    target.startTimeSettingInput1 = Utils.findRequiredViewAsType(source, R.id.start_time_setting_input1, "field 'startTimeSettingInput1'", StyledTextView.class);
    target.operationPriceTypeBorder2 = Utils.findRequiredViewAsType(source, R.id.operation_price_type_border2, "field 'operationPriceTypeBorder2'", StyledBorderLinearLayout.class);
    target.startTimeConditionLayout = Utils.findRequiredViewAsType(source, R.id.start_time_condition_layout, "field 'startTimeConditionLayout'", LinearLayout.class);
    target.endTimeConditionText = Utils.findRequiredViewAsType(source, R.id.end_time_condition_text, "field 'endTimeConditionText'", StyledTextView.class);
    target.endTimeSettingInput1 = Utils.findRequiredViewAsType(source, R.id.end_time_setting_input1, "field 'endTimeSettingInput1'", StyledTextView.class);
    target.operationPriceTypeBorder3 = Utils.findRequiredViewAsType(source, R.id.operation_price_type_border3, "field 'operationPriceTypeBorder3'", StyledBorderLinearLayout.class);
    target.endTimeConditionLayout = Utils.findRequiredViewAsType(source, R.id.end_time_condition_layout, "field 'endTimeConditionLayout'", LinearLayout.class);
    target.timeConditionLayout = Utils.findRequiredViewAsType(source, R.id.time_condition_layout, "field 'timeConditionLayout'", LinearLayout.class);
    target.timeConditionLinearLayout = Utils.findRequiredViewAsType(source, R.id.time_condition_linearLayout, "field 'timeConditionLinearLayout'", StyledLinearLayout.class);
    target.priceConditionText = Utils.findRequiredViewAsType(source, R.id.price_condition_text, "field 'priceConditionText'", StyledTextView.class);
    target.priceConditionUseToggle = Utils.findRequiredViewAsType(source, R.id.price_condition_use_toggle, "field 'priceConditionUseToggle'", ToggleSwitch.class);
    target.priceConditionToggle = Utils.findRequiredViewAsType(source, R.id.price_condition_toggle, "field 'priceConditionToggle'", ToggleSwitch.class);
    target.priceConditionInputText = Utils.findRequiredViewAsType(source, R.id.price_condition_input_text, "field 'priceConditionInputText'", StyledTextView.class);
    target.priceConditionLayout = Utils.findRequiredViewAsType(source, R.id.price_condition_layout, "field 'priceConditionLayout'", LinearLayout.class);
    target.sellBuyText = Utils.findRequiredViewAsType(source, R.id.sell_buy_text, "field 'sellBuyText'", StyledTextView.class);
    target.sellBuyToggle = Utils.findRequiredViewAsType(source, R.id.sell_buy_toggle, "field 'sellBuyToggle'", ToggleSwitch.class);
    target.sellBuyLayout = Utils.findRequiredViewAsType(source, R.id.sell_buy_layout, "field 'sellBuyLayout'", LinearLayout.class);
    target.kpText = Utils.findRequiredViewAsType(source, R.id.kp_text, "field 'kpText'", StyledTextView.class);
    target.kpToggle = Utils.findRequiredViewAsType(source, R.id.kp_toggle, "field 'kpToggle'", ToggleSwitch.class);
    target.kpLayout = Utils.findRequiredViewAsType(source, R.id.kp_layout, "field 'kpLayout'", LinearLayout.class);
    target.operateText = Utils.findRequiredViewAsType(source, R.id.operate_text, "field 'operateText'", StyledTextView.class);
    target.operationPriceTypeText = Utils.findRequiredViewAsType(source, R.id.operation_price_type_text, "field 'operationPriceTypeText'", StyledTextView.class);
    target.operationPriceTypeBorder = Utils.findRequiredViewAsType(source, R.id.operation_price_type_border, "field 'operationPriceTypeBorder'", StyledBorderLinearLayout.class);
    target.operationVolumeInputHint = Utils.findRequiredViewAsType(source, R.id.operation_volume_input_hint, "field 'operationVolumeInputHint'", StyledTextView.class);
    target.operationVolumeInputText = Utils.findRequiredViewAsType(source, R.id.operation_volume_input_text, "field 'operationVolumeInputText'", StyledTextView.class);
    target.operationVolumeInputBorder = Utils.findRequiredViewAsType(source, R.id.operation_volume_input_border, "field 'operationVolumeInputBorder'", StyledBorderLinearLayout.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'operateLayout'", LinearLayout.class);
    target.stepNumberText = Utils.findRequiredViewAsType(source, R.id.step_number_text, "field 'stepNumberText'", StyledTextView.class);
    // The description names both the field and the handler, so an error about a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.step_number_reduce_text, "field 'stepNumberReduceText' and method 'reduceStepNumberClicked'");
    // castView checks that the view already found is a StyledTextView and throws with the field
    // description otherwise.
    target.stepNumberReduceText = Utils.castView(view, R.id.step_number_reduce_text, "field 'stepNumberReduceText'", StyledTextView.class);
    view7f08052b = view;
    // DebouncingOnClickListener suppresses a click that comes right after another, and this
    // applies across all such listeners. A fast double tap therefore reaches
    // reduceStepNumberClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView for the handler's parameter, and throws
        // IllegalStateException naming doClick and reduceStepNumberClicked if it is not one. The
        // argument is the view that was clicked, which here is the same object as
        // stepNumberReduceText.
        target.reduceStepNumberClicked(Utils.<TextView>castParam(p0, "doClick", 0, "reduceStepNumberClicked", 0, TextView.class));
      }
    });
    target.stepNumberInputLabel = Utils.findRequiredViewAsType(source, R.id.step_number_input_label, "field 'stepNumberInputLabel'", StyledTextView.class);
    // Same pattern as the reduce view: field, stored reference and debounced listener, here
    // forwarding to addStepNumberClicked.
    view = Utils.findRequiredView(source, R.id.step_number_add_text, "field 'stepNumberAddText' and method 'addStepNumberClicked'");
    target.stepNumberAddText = Utils.castView(view, R.id.step_number_add_text, "field 'stepNumberAddText'", StyledTextView.class);
    view7f080528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addStepNumberClicked(Utils.<TextView>castParam(p0, "doClick", 0, "addStepNumberClicked", 0, TextView.class));
      }
    });
    target.stepNumberLayout = Utils.findRequiredViewAsType(source, R.id.step_number_layout, "field 'stepNumberLayout'", LinearLayout.class);
    target.validText = Utils.findRequiredViewAsType(source, R.id.valid_text, "field 'validText'", StyledTextView.class);
    target.validToggle = Utils.findRequiredViewAsType(source, R.id.valid_toggle, "field 'validToggle'", ToggleSwitch.class);
    target.validLayout = Utils.findRequiredViewAsType(source, R.id.valid_layout, "field 'validLayout'", LinearLayout.class);
    // Unlike the step-number views, closeButton is bound as a plain TextView, so the activity
    // field may be any TextView type.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", TextView.class);
    view7f080138 = view;
    // Forwards to closeButtonClicked; the debounce is shared with the other three listeners, so a
    // close tap right after another bound click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "closeButtonClicked", 0, TextView.class));
      }
    });
    // The add button follows the same pattern and forwards to addButtonClicked.
    view = Utils.findRequiredView(source, R.id.add_button, "field 'addButton' and method 'addButtonClicked'");
    target.addButton = Utils.castView(view, R.id.add_button, "field 'addButton'", TextView.class);
    view7f08004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "addButtonClicked", 0, TextView.class));
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", StyledLinearLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", RelativeLayout.class);
    target.priceConditionInputBorder = Utils.findRequiredViewAsType(source, R.id.price_condition_input_border, "field 'priceConditionInputBorder'", StyledBorderLinearLayout.class);
    target.stepNumberStyledLinearLayout = Utils.findRequiredViewAsType(source, R.id.step_number_styledLinearLayout, "field 'stepNumberStyledLinearLayout'", StyledLinearLayout.class);
    target.loadingIndicatorTimeCondition = Utils.findRequiredViewAsType(source, R.id.loading_indicator_time_condition, "field 'loadingIndicatorTimeCondition'", AVLoadingIndicatorView.class);
    target.maskLayerTimeCondition = Utils.findRequiredViewAsType(source, R.id.mask_layer_time_condition, "field 'maskLayerTimeCondition'", RelativeLayout.class);
    target.timeConditionOrderScrollview = Utils.findRequiredViewAsType(source, R.id.time_condition_order_scrollview, "field 'timeConditionOrderScrollview'", ScrollView.class);
  }

  /**
   * Must be called at most once per binding; a second call throws IllegalStateException with the
   * message "Bindings already cleared."
   */
  @Override
  public void unbind() {
    TimeConditionalOrderSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is caught by the check above, even if one of
    // the steps below were to throw.
    this.target = null;

    // Each field assigned in the constructor is nulled here. A field added to the constructor must
    // be added to this list too, or the activity keeps referencing that view after unbind.
    target.timeCondCaption = null;
    target.captionLayout = null;
    target.instrumentText = null;
    target.instrumentInputText = null;
    target.instrumentInputSearch = null;
    target.instrumentInputSearchInstrument = null;
    target.instrumentSettingBorder = null;
    target.instrumentSettingLayout = null;
    target.conditionText = null;
    target.conditionToggle = null;
    target.conditionLayout = null;
    target.timeConditionText = null;
    target.startTimeConditionText = null;
    target.startTimeSettingInput1 = null;
    target.operationPriceTypeBorder2 = null;
    target.startTimeConditionLayout = null;
    target.endTimeConditionText = null;
    target.endTimeSettingInput1 = null;
    target.operationPriceTypeBorder3 = null;
    target.endTimeConditionLayout = null;
    target.timeConditionLayout = null;
    target.timeConditionLinearLayout = null;
    target.priceConditionText = null;
    target.priceConditionUseToggle = null;
    target.priceConditionToggle = null;
    target.priceConditionInputText = null;
    target.priceConditionLayout = null;
    target.sellBuyText = null;
    target.sellBuyToggle = null;
    target.sellBuyLayout = null;
    target.kpText = null;
    target.kpToggle = null;
    target.kpLayout = null;
    target.operateText = null;
    target.operationPriceTypeText = null;
    target.operationPriceTypeBorder = null;
    target.operationVolumeInputHint = null;
    target.operationVolumeInputText = null;
    target.operationVolumeInputBorder = null;
    target.operateLayout = null;
    target.stepNumberText = null;
    target.stepNumberReduceText = null;
    target.stepNumberInputLabel = null;
    target.stepNumberAddText = null;
    target.stepNumberLayout = null;
    target.validText = null;
    target.validToggle = null;
    target.validLayout = null;
    target.closeButton = null;
    target.addButton = null;
    target.buttonLayout = null;
    target.settingLayout = null;
    target.totalLayout = null;
    target.frameLayout = null;
    target.priceConditionInputBorder = null;
    target.stepNumberStyledLinearLayout = null;
    target.loadingIndicatorTimeCondition = null;
    target.maskLayerTimeCondition = null;
    target.timeConditionOrderScrollview = null;

    // Listeners are removed as well as the references dropped, because each anonymous listener
    // holds the target activity. A clickable view that outlives the binding would otherwise keep
    // the activity reachable and could still call its handlers.
    view7f08052b.setOnClickListener(null);
    view7f08052b = null;
    view7f080528.setOnClickListener(null);
    view7f080528 = null;
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f08004b.setOnClickListener(null);
    view7f08004b = null;
  }
}
