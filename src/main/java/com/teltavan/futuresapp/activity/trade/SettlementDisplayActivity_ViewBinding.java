/*
 * Ties SettlementDisplayActivity's bound fields, click methods and string to a view tree, and
 * undoes that in unbind. Each required view is looked up by ID and cast to the field's type. The
 * clickable views get listeners that forward to the activity's handlers, and the string is read
 * from the tree's resources. unbind may run only once; it clears the view fields and detaches the
 * listeners.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

/**
 * Binds the views, click handlers and string resource of SettlementDisplayActivity to a view tree.
 * unbind releases them.
 */
public class SettlementDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SettlementDisplayActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f080599;

  private View view7f0803c9;

  private View view7f080598;

  public SettlementDisplayActivity_ViewBinding(SettlementDisplayActivity target) {
    // Uses the window's decor view as the tree, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementDisplayActivity_ViewBinding(final SettlementDisplayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view is not of the field's type; the quoted text names
    // the member in that error.
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.settlementContent = Utils.findRequiredViewAsType(source, R.id.settlement_content, "field 'settlementContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_settlement, "method 'searchSettlementClicked'");
    view7f080599 = view;
    // The debouncing listener drops a repeat click until it re-enables itself, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the handler's parameter type before the call.
        target.searchSettlementClicked(Utils.castParam(p0, "doClick", 0, "searchSettlementClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBackButtonClicked'");
    view7f0803c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackButtonClicked(Utils.castParam(p0, "doClick", 0, "returnBackButtonClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back11, "method 'returnBackImageClicked'");
    view7f080598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackImageClicked(Utils.castParam(p0, "doClick", 0, "returnBackImageClicked", 0, ImageView.class));
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once here; later resource changes do not reach the field.
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    SettlementDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string field keeps its value; only the views and listeners are released.
    target.totalLayout = null;
    target.bottomLayout = null;
    target.settlementContent = null;

    view7f080599.setOnClickListener(null);
    view7f080599 = null;
    view7f0803c9.setOnClickListener(null);
    view7f0803c9 = null;
    view7f080598.setOnClickListener(null);
    view7f080598 = null;
  }
}
