/*
 * Binds the views of an order-list screen into fields of CTPTargetProfitStopLossListActivity,
 * sends clicks on two views to its handlers, and loads one warning string from resources. The
 * constructor finds each view by resource ID under one root view and casts it to the field's type.
 * It stops with an exception if a view is missing or has the wrong class. The binding keeps the
 * activity and the two clickable views until unbind(). That call may run only once: it nulls the
 * activity's view fields and removes the listeners.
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

public class CTPTargetProfitStopLossListActivity_ViewBinding implements Unbinder {
  private CTPTargetProfitStopLossListActivity target;

  /**
   * Kept apart from target.returnBack because unbind() nulls the activity field first but still
   * needs this view to remove its listener.
   */
  private View returnBackView;
  private View yijianpingcangView;

  /**
   * Searches from the window's decor view, so it only finds the layout's views if the activity's
   * content view is already set; otherwise the required lookups throw.
   */
  public CTPTargetProfitStopLossListActivity_ViewBinding(CTPTargetProfitStopLossListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CTPTargetProfitStopLossListActivity_ViewBinding(final CTPTargetProfitStopLossListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when no view with the
    // ID exists under source. The description names both a field and a method because this one
    // view serves as both.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
    returnBackView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread runs again after
    // the previous click. That gate is shared with every other such listener, so quick taps on
    // different buttons collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a StyledImageView before calling the handler,
        // and throws at click time if it is not.
        target.returnBackClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", StyledTextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", StyledLinearLayout.class);
    target.sltpOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.sltp_order_title_layout, "field 'sltpOrderTitleLayout'", StyledLinearLayout.class);
    target.instrumentName = Utils.findRequiredViewAsType(source, R.id.instrument_name, "field 'instrumentName'", StyledTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", StyledTextView.class);
    target.sltpOrderType = Utils.findRequiredViewAsType(source, R.id.sltp_order_type, "field 'sltpOrderType'", StyledTextView.class);
    target.direction = Utils.findRequiredViewAsType(source, R.id.direction, "field 'direction'", StyledTextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", StyledTextView.class);
    target.triggerCondition = Utils.findRequiredViewAsType(source, R.id.trigger_condition, "field 'triggerCondition'", StyledTextView.class);
    target.orderPriceType = Utils.findRequiredViewAsType(source, R.id.order_price_type, "field 'orderPriceType'", StyledTextView.class);
    target.validTime = Utils.findRequiredViewAsType(source, R.id.valid_time, "field 'validTime'", StyledTextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", StyledTextView.class);
    target.stopLossProfitSubSep8 = Utils.findRequiredViewAsType(source, R.id.stop_loss_profit_sub_sep8, "field 'stopLossProfitSubSep8'", StyledView.class);
    target.sltpOrderScrollview = Utils.findRequiredViewAsType(source, R.id.sltp_order_scrollview, "field 'sltpOrderScrollview'", ScrollView.class);
    target.sltpOrderLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.sltp_order_layout_scrollview, "field 'sltpOrderLayoutScrollview'", HorizontalScrollView.class);
    target.sltpOrderLayout = Utils.findRequiredViewAsType(source, R.id.sltp_order_layout, "field 'sltpOrderLayout'", LinearLayout.class);
    target.orderRealContent = Utils.findRequiredViewAsType(source, R.id.order_real_content, "field 'orderRealContent'", LinearLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
    // This ID is wanted only for its click handler, so the view is stored for later detachment but
    // not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.yijianpingcang, "method 'yijianpingcangClicked'");
    yijianpingcangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yijianpingcangClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "yijianpingcangClicked", 0, StyledImageView.class));
      }
    });

    // The text is read through the source view's context, so it matches the configuration in force
    // at bind time; unbind() leaves this string in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    CTPTargetProfitStopLossListActivity target = this.target;
    // The first call nulls this.target, so a repeated unbind() fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBack = null;
    target.titleText = null;
    target.titleLayout = null;
    target.sltpOrderTitleLayout = null;
    target.instrumentName = null;
    target.status = null;
    target.sltpOrderType = null;
    target.direction = null;
    target.volume = null;
    target.triggerCondition = null;
    target.orderPriceType = null;
    target.validTime = null;
    target.createTime = null;
    target.stopLossProfitSubSep8 = null;
    target.sltpOrderScrollview = null;
    target.sltpOrderLayoutScrollview = null;
    target.sltpOrderLayout = null;
    target.orderRealContent = null;
    target.totalLayout = null;

    // The anonymous listeners capture target, so removing them drops the views' reference to the
    // activity; the fields are then nulled so the binding holds no views.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    yijianpingcangView.setOnClickListener(null);
    yijianpingcangView = null;
  }
}
