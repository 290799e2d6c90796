/*
 * Connects ConditionalOrderListActivity's view fields and click handlers to its inflated layout,
 * and later releases them. The constructor looks up each required view under the given root and
 * stores it in the activity's fields. It attaches debouncing click listeners that call
 * returnBackClicked and addConditionOrderClicked, and it loads the offline-warning string from
 * resources. unbind reverses this once: it clears the view fields and detaches both listeners. The
 * layout must therefore exist before binding, and unbind may be called only once.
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

@SuppressWarnings("UnusedDeclaration")
public class ConditionalOrderListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ConditionalOrderListActivity target;

  /**
   * Clicked views are kept only so unbind can remove their listeners; add_condition_order has no
   * activity field, so this reference is its only handle.
   */
  private View returnBackView;
  private View addConditionOrderView;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run or
   * every required lookup fails.
   */
  public ConditionalOrderListActivity_ViewBinding(ConditionalOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionalOrderListActivity_ViewBinding(final ConditionalOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is missing under source
    // or the view is not of the given class.
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
    target.conditionOrderScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_scrollview, "field 'conditionOrderScrollview'", ScrollView.class);
    target.conditionOrderLayoutScroll = Utils.findRequiredViewAsType(source, R.id.condition_order_layout_scrollview, "field 'conditionOrderLayoutScroll'", HorizontalScrollView.class);
    target.conditionOrderLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_layout, "field 'conditionOrderLayout'", LinearLayout.class);
    target.conditionOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_title_layout, "field 'conditionOrderTitleLayout'", StyledLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
      }
    });
    // Only a listener is attached here, with no field; castParam still checks that the clicked
    // view is a StyledImageView before calling the handler, and throws if it is not.
    view = Utils.findRequiredView(source, R.id.add_condition_order, "method 'addConditionOrderClicked'");
    addConditionOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addConditionOrderClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "addConditionOrderClicked", 0, StyledImageView.class));
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    ConditionalOrderListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalLayout = null;
    target.conditionOrderScrollview = null;
    target.conditionOrderLayoutScroll = null;
    target.conditionOrderLayout = null;
    target.conditionOrderTitleLayout = null;
    target.returnBack = null;

    returnBackView.setOnClickListener(null);
    returnBackView = null;
    addConditionOrderView.setOnClickListener(null);
    addConditionOrderView = null;
  }
}
