/*
 * Binds ConditionalOrderSettingActivity's 45 view fields and four click handlers to its layout and
 * later unbinds them. The constructor stores each required view in an activity field. It wires the
 * two caption texts and the close and add buttons to debouncing listeners that call the activity's
 * handler methods, then reads the offline-warning string into the activity. unbind clears every
 * view field it set and removes the four listeners. It keeps private references to those four
 * views solely so the listeners can still be removed after the fields are cleared.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledStatusTextView;
import com.teltavan.futuresapp.view.styled.StyledTextView;

@SuppressWarnings("UnusedDeclaration")
public class ConditionalOrderSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which lets a repeated unbind be detected.
   */
  private ConditionalOrderSettingActivity target;

  /**
   * These copies are needed because unbind nulls the activity's fields before it detaches the
   * listeners, so the activity fields could not be used for that step.
   */
  private View priceCondCaptionView;
  private View timeCondCaptionView;
  private View closeButtonView;
  private View addButtonView;

  /**
   * Looks views up under the window's decor view, so the activity's content view must be set
   * before this runs.
   */
  public ConditionalOrderSettingActivity_ViewBinding(ConditionalOrderSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order and stop at the first missing or mistyped view with an
   * IllegalStateException, which leaves the remaining activity fields unset.
   */
  public ConditionalOrderSettingActivity_ViewBinding(final ConditionalOrderSettingActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", RelativeLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    target.captionLayout = Utils.findRequiredViewAsType(source, R.id.caption_layout, "field 'captionLayout'", LinearLayout.class);
    // findRequiredView is followed by castView here, instead of findRequiredViewAsType, because
    // the untyped view is also needed to keep for unbind and to receive the click listener.
    view = Utils.findRequiredView(source, R.id.price_cond_caption, "field 'priceCondCaption' and method 'priceCondCaptionClicked'");
    target.priceCondCaption = Utils.castView(view, R.id.price_cond_caption, "field 'priceCondCaption'", TextView.class);
    priceCondCaptionView = view;
    // After an accepted click, DebouncingOnClickListener ignores further clicks until its posted
    // re-enable runs, so a fast double tap calls priceCondCaptionClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws IllegalStateException if the clicked view is not a TextView, so the
        // handler's parameter type and the layout must agree.
        target.priceCondCaptionClicked(Utils.<TextView>castParam(p0, "doClick", 0, "priceCondCaptionClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.time_cond_caption, "field 'timeCondCaption' and method 'timeCondCaptionClicked'");
    target.timeCondCaption = Utils.castView(view, R.id.time_cond_caption, "field 'timeCondCaption'", TextView.class);
    timeCondCaptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeCondCaptionClicked(Utils.<TextView>castParam(p0, "doClick", 0, "timeCondCaptionClicked", 0, TextView.class));
      }
    });
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    target.instrumentText = Utils.findRequiredViewAsType(source, R.id.instrument_text, "field 'instrumentText'", TextView.class);
    // Several fields are bound to ids whose names differ from the field names. This one uses
    // instrument_setting_layout, instrumentSettingLayout uses instrument_setting_border,
    // priceInputOuterFrame uses row2_input_outer_frame, and timeSettingInputLayout2 uses
    // time_setting_layout2. Renaming a layout id means editing the matching line here.
    target.instrumentSettingOuterLayout = Utils.findRequiredViewAsType(source, R.id.instrument_setting_layout, "field 'instrumentSettingOuterLayout'", LinearLayout.class);
    target.instrumentSettingLayout = Utils.findRequiredViewAsType(source, R.id.instrument_setting_border, "field 'instrumentSettingLayout'", StyledBorderLinearLayout.class);
    target.instrumentInputText = Utils.findRequiredViewAsType(source, R.id.instrument_input_text, "field 'instrumentInputText'", StyledTextView.class);
    target.instrumentInputSearch = Utils.findRequiredViewAsType(source, R.id.instrument_input_search, "field 'instrumentInputSearch'", StyledImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.priceInputOuterFrame = Utils.findRequiredViewAsType(source, R.id.row2_input_outer_frame, "field 'priceInputOuterFrame'", FrameLayout.class);
    target.priceSettingLayout = Utils.findRequiredViewAsType(source, R.id.price_setting_layout, "field 'priceSettingLayout'", LinearLayout.class);
    target.priceSettingCond1 = Utils.findRequiredViewAsType(source, R.id.price_setting_cond_1, "field 'priceSettingCond1'", StyledStatusTextView.class);
    target.priceSettingInputLayout1 = Utils.findRequiredViewAsType(source, R.id.price_setting_input_layout1, "field 'priceSettingInputLayout1'", StyledBorderLinearLayout.class);
    target.priceSettingInput1 = Utils.findRequiredViewAsType(source, R.id.price_setting_input1, "field 'priceSettingInput1'", StyledTextView.class);
    target.priceSettingCond2 = Utils.findRequiredViewAsType(source, R.id.price_setting_cond_2, "field 'priceSettingCond2'", StyledStatusTextView.class);
    target.priceSettingInputLayout2 = Utils.findRequiredViewAsType(source, R.id.price_setting_input_layout2, "field 'priceSettingInputLayout2'", StyledBorderLinearLayout.class);
    target.priceSettingInput2 = Utils.findRequiredViewAsType(source, R.id.price_setting_input2, "field 'priceSettingInput2'", StyledTextView.class);
    target.timeSettingLayout = Utils.findRequiredViewAsType(source, R.id.time_setting_layout, "field 'timeSettingLayout'", LinearLayout.class);
    target.timeSettingLayout1 = Utils.findRequiredViewAsType(source, R.id.time_setting_layout1, "field 'timeSettingLayout1'", LinearLayout.class);
    target.timeSettingInputLayout1 = Utils.findRequiredViewAsType(source, R.id.time_setting_input_layout_1, "field 'timeSettingInputLayout1'", StyledBorderLinearLayout.class);
    target.timeSettingInput1 = Utils.findRequiredViewAsType(source, R.id.time_setting_input1, "field 'timeSettingInput1'", StyledTextView.class);
    // The separators are fetched as plain View with no type check, so any view class placed under
    // these ids binds.
    target.additionalSeparator1 = Utils.findRequiredView(source, R.id.additional_separator1, "field 'additionalSeparator1'");
    target.additionalSeparator2 = Utils.findRequiredView(source, R.id.additional_separator2, "field 'additionalSeparator2'");
    target.priceText1 = Utils.findRequiredViewAsType(source, R.id.price_text_1, "field 'priceText1'", TextView.class);
    target.timeCondition1 = Utils.findRequiredViewAsType(source, R.id.time_cond1, "field 'timeCondition1'", StyledStatusTextView.class);
    // Expects a StyledBorderLinearLayout, while timeSettingLayout1 is a plain LinearLayout;
    // changing either element's class in the layout without updating this line makes the cast
    // throw.
    target.timeSettingInputLayout2 = Utils.findRequiredViewAsType(source, R.id.time_setting_layout2, "field 'timeSettingInputLayout2'", StyledBorderLinearLayout.class);
    target.timeSettingInput2 = Utils.findRequiredViewAsType(source, R.id.time_setting_input2, "field 'timeSettingInput2'", StyledTextView.class);
    target.operationText = Utils.findRequiredViewAsType(source, R.id.operation_text, "field 'operationText'", TextView.class);
    target.operationSettingLayout = Utils.findRequiredViewAsType(source, R.id.operation_setting_layout, "field 'operationSettingLayout'", LinearLayout.class);
    target.operationDirection = Utils.findRequiredViewAsType(source, R.id.operation_direction, "field 'operationDirection'", StyledStatusTextView.class);
    target.operationOffset = Utils.findRequiredViewAsType(source, R.id.operation_offset, "field 'operationOffset'", StyledStatusTextView.class);
    target.operationPriceTypeLayout = Utils.findRequiredViewAsType(source, R.id.operation_price_type_border, "field 'operationPriceTypeLayout'", StyledBorderLinearLayout.class);
    target.operationPriceTypeText = Utils.findRequiredViewAsType(source, R.id.operation_price_type_text, "field 'operationPriceTypeText'", StyledTextView.class);
    target.operationVolumnInputLayout = Utils.findRequiredViewAsType(source, R.id.operation_volumn_input_border, "field 'operationVolumnInputLayout'", StyledBorderLinearLayout.class);
    target.operationVolumnInputHint = Utils.findRequiredViewAsType(source, R.id.operation_volumn_input_hint, "field 'operationVolumnInputHint'", StyledTextView.class);
    target.operationVolumnInputText = Utils.findRequiredViewAsType(source, R.id.operation_volumn_input_text, "field 'operationVolumnInputText'", StyledTextView.class);
    target.validText = Utils.findRequiredViewAsType(source, R.id.valid_text, "field 'validText'", TextView.class);
    target.validSettingLayout = Utils.findRequiredViewAsType(source, R.id.valid_setting_layout, "field 'validSettingLayout'", LinearLayout.class);
    target.validValueChangeText = Utils.findRequiredViewAsType(source, R.id.valid_value_change_toggle, "field 'validValueChangeText'", StyledTextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    // The close and add buttons follow the same pattern as the captions: a typed field, a saved
    // view for unbind, and a debounced listener that forwards to the activity.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", TextView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "closeButtonClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.add_button, "field 'addButton' and method 'addButtonClicked'");
    target.addButton = Utils.castView(view, R.id.add_button, "field 'addButton'", TextView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "addButtonClicked", 0, TextView.class));
      }
    });

    // The string is resolved through source's context, so a binding made with another root view
    // uses that root's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    // This is set on every binding, and unbind leaves it in place, unlike the view fields.
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    ConditionalOrderSettingActivity target = this.target;
    // A null target means unbind already ran; the second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first; the private View copies below keep listener removal working
    // after the activity's references are gone.
    target.frameLayout = null;
    target.totalLayout = null;
    target.captionLayout = null;
    target.priceCondCaption = null;
    target.timeCondCaption = null;
    target.settingLayout = null;
    target.instrumentText = null;
    target.instrumentSettingOuterLayout = null;
    target.instrumentSettingLayout = null;
    target.instrumentInputText = null;
    target.instrumentInputSearch = null;
    target.priceText = null;
    target.priceInputOuterFrame = null;
    target.priceSettingLayout = null;
    target.priceSettingCond1 = null;
    target.priceSettingInputLayout1 = null;
    target.priceSettingInput1 = null;
    target.priceSettingCond2 = null;
    target.priceSettingInputLayout2 = null;
    target.priceSettingInput2 = null;
    target.timeSettingLayout = null;
    target.timeSettingLayout1 = null;
    target.timeSettingInputLayout1 = null;
    target.timeSettingInput1 = null;
    target.additionalSeparator1 = null;
    target.additionalSeparator2 = null;
    target.priceText1 = null;
    target.timeCondition1 = null;
    target.timeSettingInputLayout2 = null;
    target.timeSettingInput2 = null;
    target.operationText = null;
    target.operationSettingLayout = null;
    target.operationDirection = null;
    target.operationOffset = null;
    target.operationPriceTypeLayout = null;
    target.operationPriceTypeText = null;
    target.operationVolumnInputLayout = null;
    target.operationVolumnInputHint = null;
    target.operationVolumnInputText = null;
    target.validText = null;
    target.validSettingLayout = null;
    target.validValueChangeText = null;
    target.buttonLayout = null;
    target.closeButton = null;
    target.addButton = null;

    // Removing each listener releases the anonymous class that captures target, so the views stop
    // holding a reference to the activity.
    priceCondCaptionView.setOnClickListener(null);
    priceCondCaptionView = null;
    timeCondCaptionView.setOnClickListener(null);
    timeCondCaptionView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
