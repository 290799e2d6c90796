/*
 * Binds the conditional-order list screen's views to fields of CTPConditionalOrderListActivity
 * using ButterKnife's Utils lookups, and wires two click handlers. The constructor finds each
 * required id under a root view, casts it, and stores it in the activity field. It attaches a
 * debouncing listener to the back and add views and reads the offline-warning string from
 * resources. unbind reverses this once: it nulls every bound view field, detaches both listeners
 * and forgets the activity.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

public class CTPConditionalOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CTPConditionalOrderListActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener after the activity's own field
   * has already been nulled.
   */
  private View returnBackView;

  /**
   * Same role as returnBackView, for the add-condition-order view.
   */
  private View addConditionOrderView;

  /**
   * Uses the window's decor view as the search root, so ids resolve anywhere in the activity's
   * content; it must run after the content view is set, or the first required lookup throws.
   */
  public CTPConditionalOrderListActivity_ViewBinding(CTPConditionalOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException naming the field when the id is
   * missing, and each cast throws when the view has another type, so a layout change that drops or
   * retypes one of these ids fails here instead of leaving a null field.
   */
  public CTPConditionalOrderListActivity_ViewBinding(final CTPConditionalOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
    returnBackView = view;
    // The listener captures the final target, so the activity stays reachable through this view
    // until unbind removes it; DebouncingOnClickListener ignores further clicks until it is
    // re-enabled on the main thread after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a StyledImageView before the handler runs, and
        // throws IllegalStateException otherwise.
        target.returnBackClicked(Utils.<StyledImageView>castParam(clickedView, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", StyledTextView.class);
    view = Utils.findRequiredView(source, R.id.add_condition_order, "field 'addConditionOrder' and method 'addConditionOrderClicked'");
    target.addConditionOrder = Utils.castView(view, R.id.add_condition_order, "field 'addConditionOrder'", StyledImageView.class);
    addConditionOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addConditionOrderClicked(Utils.<StyledImageView>castParam(clickedView, "doClick", 0, "addConditionOrderClicked", 0, StyledImageView.class));
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", StyledLinearLayout.class);
    target.instrumentName = Utils.findRequiredViewAsType(source, R.id.instrument_name, "field 'instrumentName'", StyledTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", StyledTextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", StyledTextView.class);
    target.triggerCondition = Utils.findRequiredViewAsType(source, R.id.trigger_condition, "field 'triggerCondition'", StyledTextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", StyledTextView.class);
    target.validTime = Utils.findRequiredViewAsType(source, R.id.valid_time, "field 'validTime'", StyledTextView.class);
    target.stopLossProfitSubSep8 = Utils.findRequiredViewAsType(source, R.id.stop_loss_profit_sub_sep8, "field 'stopLossProfitSubSep8'", StyledView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", StyledTextView.class);
    target.conditionOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_title_layout, "field 'conditionOrderTitleLayout'", StyledLinearLayout.class);
    target.conditionOrderLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_layout, "field 'conditionOrderLayout'", LinearLayout.class);
    target.conditionOrderLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_layout_scrollview, "field 'conditionOrderLayoutScrollview'", HorizontalScrollView.class);
    target.conditionOrderScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_scrollview, "field 'conditionOrderScrollview'", ScrollView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
    target.orderRealContent = Utils.findRequiredViewAsType(source, R.id.order_real_content, "field 'orderRealContent'", LinearLayout.class);

    // Resources are read through the source view's context, so the string follows that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();

    // This is the only value bound that is not a view; unbind leaves it in place.
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    CTPConditionalOrderListActivity target = this.target;
    // A second unbind finds target null and throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected even if the activity object outlives its
    // layout.
    target.returnBack = null;
    target.titleText = null;
    target.addConditionOrder = null;
    target.titleLayout = null;
    target.instrumentName = null;
    target.status = null;
    target.orderType = null;
    target.triggerCondition = null;
    target.order = null;
    target.validTime = null;
    target.stopLossProfitSubSep8 = null;
    target.createTime = null;
    target.conditionOrderTitleLayout = null;
    target.conditionOrderLayout = null;
    target.conditionOrderLayoutScrollview = null;
    target.conditionOrderScrollview = null;
    target.totalLayout = null;
    target.orderRealContent = null;

    // Removing the listeners drops their captured reference to the activity; clearing the stored
    // views then leaves this binding holding no views either.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    addConditionOrderView.setOnClickListener(null);
    addConditionOrderView = null;
  }
}
