/*
 * Binds the conditional-order setting screen's views to fields of
 * CTPConditionalOrderSettingActivity and routes taps on its close and add buttons to the
 * activity's handler methods. Construction looks up each required id under a root view, checks its
 * type, and assigns it to the matching activity field. It also loads the offline-warning string.
 * unbind runs once after construction: it clears every view field, removes both button listeners,
 * and drops the activity reference, so the binding no longer keeps the activity or its views
 * reachable.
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

public class CTPConditionalOrderSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which makes a repeated unbind throw.
   */
  private CTPConditionalOrderSettingActivity target;

  /**
   * Untyped handle to the close button, kept so unbind can remove its listener.
   */
  private View closeButtonView;

  /**
   * Untyped handle to the add button, kept for the same reason as closeButtonView.
   */
  private View addButtonView;

  /**
   * Searches the whole window content from the decor view, so the activity's content view must
   * already be set or the first lookup throws IllegalStateException.
   */
  public CTPConditionalOrderSettingActivity_ViewBinding(CTPConditionalOrderSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or mismatched widget type throws IllegalStateException at the lookup that
   * fails, naming the field, so layout edits surface at bind time.
   */
  public CTPConditionalOrderSettingActivity_ViewBinding(final CTPConditionalOrderSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The field is declared through RelativeLayout, so the frame_layout element must be a
    // RelativeLayout or a subclass despite the id's name.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", RelativeLayout.class);
    // The list screen binds an id of the same name as a RelativeLayout; each binding is checked
    // against its own activity's layout, so here the element must be a LinearLayout.
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    target.captionLayout = Utils.findRequiredViewAsType(source, R.id.caption_layout, "field 'captionLayout'", LinearLayout.class);
    target.priceCondCaption = Utils.findRequiredViewAsType(source, R.id.price_cond_caption, "field 'priceCondCaption'", TextView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    target.instrumentText = Utils.findRequiredViewAsType(source, R.id.instrument_text, "field 'instrumentText'", TextView.class);
    // Field and id names differ here: instrumentSettingOuterLayout comes from
    // instrument_setting_layout and the next field from instrument_setting_border, so renaming an
    // id means updating these lookups, not the fields.
    target.instrumentSettingOuterLayout = Utils.findRequiredViewAsType(source, R.id.instrument_setting_layout, "field 'instrumentSettingOuterLayout'", LinearLayout.class);
    target.instrumentSettingLayout = Utils.findRequiredViewAsType(source, R.id.instrument_setting_border, "field 'instrumentSettingLayout'", StyledBorderLinearLayout.class);
    target.instrumentInputText = Utils.findRequiredViewAsType(source, R.id.instrument_input_text, "field 'instrumentInputText'", StyledTextView.class);
    target.instrumentInputSearch = Utils.findRequiredViewAsType(source, R.id.instrument_input_search, "field 'instrumentInputSearch'", StyledImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    // priceInputOuterFrame is read from the row2_input_outer_frame id.
    target.priceInputOuterFrame = Utils.findRequiredViewAsType(source, R.id.row2_input_outer_frame, "field 'priceInputOuterFrame'", FrameLayout.class);
    target.priceSettingLayout = Utils.findRequiredViewAsType(source, R.id.price_setting_layout, "field 'priceSettingLayout'", LinearLayout.class);
    target.priceSettingCond1 = Utils.findRequiredViewAsType(source, R.id.price_setting_cond_1, "field 'priceSettingCond1'", StyledStatusTextView.class);
    target.priceSettingInputLayout1 = Utils.findRequiredViewAsType(source, R.id.price_setting_input_layout1, "field 'priceSettingInputLayout1'", StyledBorderLinearLayout.class);
    target.priceSettingInput1 = Utils.findRequiredViewAsType(source, R.id.price_setting_input1, "field 'priceSettingInput1'", StyledTextView.class);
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
    // validValueChangeText is bound to the valid_value_change_toggle id and must be a
    // StyledStatusTextView.
    target.validValueChangeText = Utils.findRequiredViewAsType(source, R.id.valid_value_change_toggle, "field 'validValueChangeText'", StyledStatusTextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    // Unlike the fields above, each button is found untyped and then cast, because the untyped
    // view is also kept in closeButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", TextView.class);
    closeButtonView = view;
    // The anonymous listener captures target, keeping the activity reachable from this view until
    // unbind clears it; the debouncing base class ignores a repeat tap until it is re-enabled
    // after the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam verifies that the clicked view is a TextView before calling the handler, and
        // throws IllegalStateException otherwise.
        target.closeButtonClicked(Utils.<TextView>castParam(clickedView, "doClick", 0, "closeButtonClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.add_button, "field 'addButton' and method 'addButtonClicked'");
    target.addButton = Utils.castView(view, R.id.add_button, "field 'addButton'", TextView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Same pattern as the close button: the add button's tap reaches addButtonClicked only
        // after the TextView check passes.
        target.addButtonClicked(Utils.<TextView>castParam(clickedView, "doClick", 0, "addButtonClicked", 0, TextView.class));
      }
    });

    // The string is resolved through the source view's context, so it follows that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();

    // The only non-view binding; unbind does not clear it.
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    CTPConditionalOrderSettingActivity target = this.target;
    // Clearing target before the field resets means a second call is rejected rather than
    // repeating the cleanup on a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be collected even if the activity object is still
    // held elsewhere.
    target.frameLayout = null;
    target.totalLayout = null;
    target.captionLayout = null;
    target.priceCondCaption = null;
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

    // Detaching the listeners removes their captured activity reference from the views; the
    // handles are then nulled so this binding keeps nothing alive.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
