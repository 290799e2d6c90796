/*
 * Looks up each child view of a QuoteTimelineView by resource id and stores it in the view's
 * fields, then resolves the rise and fall colors from the same context. The one-argument
 * constructor uses the view itself as the search root, while the two-argument form lets a caller
 * search another view. unbind releases the view references it set. It must be called at most once,
 * because the cleared target is what marks the bindings as gone.
 */
package com.teltavan.futuresapp.view.quotedetail.timeline;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class QuoteTimelineView_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the view, and set to null once unbind has run.
   */
  private QuoteTimelineView target;

  /**
   * Binds against the view's own hierarchy, so its children must already be inflated when this
   * runs.
   */
  public QuoteTimelineView_ViewBinding(QuoteTimelineView target) {
    this(target, target);
  }

  public QuoteTimelineView_ViewBinding(QuoteTimelineView target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if an id is absent under source or the found view has
    // the wrong class, and the quoted field name goes into that error message. Fields assigned
    // before a failing lookup stay set.
    target.commonQuoteLayout = Utils.findRequiredViewAsType(source, R.id.common_quote_layout, "field 'commonQuoteLayout'", LinearLayout.class);
    target.timelineLeftLayout = Utils.findRequiredViewAsType(source, R.id.timeline_left_layout, "field 'timelineLeftLayout'", LinearLayout.class);
    target.timelineDateView = Utils.findRequiredViewAsType(source, R.id.timeline_date, "field 'timelineDateView'", TextView.class);
    target.timelineTimeView = Utils.findRequiredViewAsType(source, R.id.timeline_time, "field 'timelineTimeView'", TextView.class);
    target.latestPriceView = Utils.findRequiredViewAsType(source, R.id.latest_price, "field 'latestPriceView'", TextView.class);
    target.latestPriceDeltaView = Utils.findRequiredViewAsType(source, R.id.latest_price_delta, "field 'latestPriceDeltaView'", TextView.class);
    target.rightFirstLayout = Utils.findRequiredViewAsType(source, R.id.right_first_layout, "field 'rightFirstLayout'", LinearLayout.class);
    target.sell1Label = Utils.findRequiredViewAsType(source, R.id.sell1_label, "field 'sell1Label'", TextView.class);
    target.sell1Price = Utils.findRequiredViewAsType(source, R.id.sell1_price, "field 'sell1Price'", TextView.class);
    target.sell1Volumn = Utils.findRequiredViewAsType(source, R.id.sell1_volumn, "field 'sell1Volumn'", TextView.class);
    target.rightMiddleLayout = Utils.findRequiredViewAsType(source, R.id.right_middle_layout, "field 'rightMiddleLayout'", LinearLayout.class);
    target.buy1Label = Utils.findRequiredViewAsType(source, R.id.buy1_label, "field 'buy1Label'", TextView.class);
    target.buy1Price = Utils.findRequiredViewAsType(source, R.id.buy1_price, "field 'buy1Price'", TextView.class);
    target.buy1Volumn = Utils.findRequiredViewAsType(source, R.id.buy1_volumn, "field 'buy1Volumn'", TextView.class);
    target.rightBottomLayout = Utils.findRequiredViewAsType(source, R.id.right_bottom_layout, "field 'rightBottomLayout'", LinearLayout.class);
    target.openInterestLabel = Utils.findRequiredViewAsType(source, R.id.open_interest_label, "field 'openInterestLabel'", TextView.class);
    target.openInterestView = Utils.findRequiredViewAsType(source, R.id.open_interest, "field 'openInterestView'", TextView.class);
    target.openInterestDeltaView = Utils.findRequiredViewAsType(source, R.id.open_interest_delta, "field 'openInterestDeltaView'", TextView.class);
    // These three are bound as plain View with no type check, so any view class carrying that id
    // is accepted.
    target.buyIndicatorBar = Utils.findRequiredView(source, R.id.buy_indicator_bar, "field 'buyIndicatorBar'");
    target.secondOutline = Utils.findRequiredViewAsType(source, R.id.second_outline, "field 'secondOutline'", LinearLayout.class);
    target.sellIndicatorBar = Utils.findRequiredView(source, R.id.sell_indicator_bar, "field 'sellIndicatorBar'");
    target.firstOutline = Utils.findRequiredViewAsType(source, R.id.first_outline, "field 'firstOutline'", LinearLayout.class);
    target.daylinePlacehold = Utils.findRequiredView(source, R.id.dayline_placehold, "field 'daylinePlacehold'");

    // Colors are read through source's context and resolved once here. Nothing later in this class
    // refreshes them.
    Context context = source.getContext();
    target.plusColor = ContextCompat.getColor(context, R.color.fqt_common_plus);
    target.minusColor = ContextCompat.getColor(context, R.color.fqt_common_minus);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the view fields are nulled, so a second
    // call hits the null check and throws instead of running again.
    QuoteTimelineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; plusColor and minusColor are plain ints and keep their
    // values on the target.
    target.commonQuoteLayout = null;
    target.timelineLeftLayout = null;
    target.timelineDateView = null;
    target.timelineTimeView = null;
    target.latestPriceView = null;
    target.latestPriceDeltaView = null;
    target.rightFirstLayout = null;
    target.sell1Label = null;
    target.sell1Price = null;
    target.sell1Volumn = null;
    target.rightMiddleLayout = null;
    target.buy1Label = null;
    target.buy1Price = null;
    target.buy1Volumn = null;
    target.rightBottomLayout = null;
    target.openInterestLabel = null;
    target.openInterestView = null;
    target.openInterestDeltaView = null;
    target.buyIndicatorBar = null;
    target.secondOutline = null;
    target.sellIndicatorBar = null;
    target.firstOutline = null;
    target.daylinePlacehold = null;
  }
}
