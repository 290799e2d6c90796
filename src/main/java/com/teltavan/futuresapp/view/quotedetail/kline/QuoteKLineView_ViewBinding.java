/*
 * Connects a QuoteKLineView to the views of its inflated layout and to two color resources, and
 * later disconnects it. The constructor writes each view field on the target from the source
 * hierarchy by id and reads the plus and minus colors from the source's context. unbind nulls
 * those view fields once, and a second call throws.
 */
package com.teltavan.futuresapp.view.quotedetail.kline;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class QuoteKLineView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private QuoteKLineView target;

  /**
   * Uses the target itself as the root to search, so the target's layout must already be inflated
   * into it.
   */
  public QuoteKLineView_ViewBinding(QuoteKLineView target) {
    this(target, target);
  }

  public QuoteKLineView_ViewBinding(QuoteKLineView target, View source) {
    this.target = target;

      // findRequiredView throws when the id is absent under source, naming the field in the
      // message. The AsType variants also cast to the given class, so an id bound to a different
      // widget type fails here rather than at first use.
      target.klinePlacehold =  Utils.findRequiredView(source, R.id.kline_placehold, "field 'klinePlacehold'");
      target.commonQuoteLayout = Utils.findRequiredViewAsType(source, R.id.common_quote_layout, "field 'commonQuoteLayout'", LinearLayout.class);
      target.klineLeftLayout = Utils.findRequiredViewAsType(source, R.id.kline_left_layout, "field 'klineLeftLayout'", LinearLayout.class);
      target.latestPriceView = Utils.findRequiredViewAsType(source, R.id.latest_price, "field 'latestPriceView'", TextView.class);
      target.latestPriceDeltaView = Utils.findRequiredViewAsType(source, R.id.latest_price_delta, "field 'latestPriceDeltaView'", TextView.class);
      target.rightFirstLayout = Utils.findRequiredViewAsType(source, R.id.right_first_layout, "field 'rightFirstLayout'", LinearLayout.class);
      target.sell1Label = Utils.findRequiredViewAsType(source, R.id.sell1_label, "field 'sell1Label'", TextView.class);
      target.sell1Price =  Utils.findRequiredViewAsType(source, R.id.sell1_price, "field 'sell1Price'", TextView.class);
      target.sell1Volumn = Utils.findRequiredViewAsType(source,R.id.sell1_volumn, "field 'sell1Volumn'", TextView.class);
      target.rightMiddleLayout = Utils.findRequiredViewAsType(source, R.id.right_middle_layout, "field 'rightMiddleLayout'", LinearLayout.class);
      target.buy1Label =  Utils.findRequiredViewAsType(source, R.id.buy1_label,"field 'buy1Label'", TextView.class);
      target.buy1Price = Utils.findRequiredViewAsType(source, R.id.buy1_price, "field 'buy1Price'", TextView.class);
      target.buy1Volumn = Utils.findRequiredViewAsType(source, R.id.buy1_volumn, "field 'buy1Volumn'", TextView.class);
      target.rightBottomLayout = Utils.findRequiredViewAsType(source, R.id.right_bottom_layout, "field 'rightBottomLayout'", LinearLayout.class);
      target.openInterestLabel = Utils.findRequiredViewAsType(source, R.id.open_interest_label, "field 'openInterestLabel'", TextView.class);
      target.openInterestView =  Utils.findRequiredViewAsType(source, R.id.open_interest, "field 'openInterestView'", TextView.class);
      target.openInterestDeltaView = Utils.findRequiredViewAsType(source, R.id.open_interest_delta, "field 'openInterestDeltaView'", TextView.class);
      target.buyIndicatorBar = Utils.findRequiredView(source, R.id.buy_indicator_bar, "field 'buyIndicatorBar'");
      target.secondOutline = Utils.findRequiredViewAsType(source, R.id.second_outline,"field 'secondOutline'", LinearLayout.class);
      target.sellIndicatorBar = Utils.findRequiredView(source,R.id.sell_indicator_bar, "field 'sellIndicatorBar'");
      target.firstOutline = Utils.findRequiredViewAsType(source, R.id.first_outline, "field 'firstOutline'", LinearLayout.class);

      // The colors are read once at bind time from the source view's context and stored as plain
      // ints on the target.
      Context context = source.getContext();
      target.plusColor = ContextCompat.getColor(context, R.color.fqt_common_plus);
      target.minusColor = ContextCompat.getColor(context, R.color.fqt_common_minus);
  }



  /**
   * Single use: the target reference is cleared before the fields are, so a repeat call hits the
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    QuoteKLineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      // Only the view references are dropped; plusColor and minusColor are ints and keep their
      // values.
      target.klinePlacehold = null;
      target.commonQuoteLayout = null;
      target.klineLeftLayout = null;
      target.latestPriceView = null;
      target.latestPriceDeltaView = null;
      target.rightFirstLayout = null;
      target.sell1Label = null;
      target.sell1Price =  null;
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
  }
}
