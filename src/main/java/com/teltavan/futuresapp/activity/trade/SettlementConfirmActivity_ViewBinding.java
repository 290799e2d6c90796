/*
 * Connects SettlementConfirmActivity's view fields and offline-warning string to a given root
 * view, and routes taps on the two buttons to its click methods. The one-argument constructor uses
 * the activity's window decor view as that root. The "required" lookups fail with the given
 * description if a view is missing or has the wrong type. unbind may run only once: it nulls the
 * fields and detaches the stored click listeners.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class SettlementConfirmActivity_ViewBinding implements Unbinder {
  private SettlementConfirmActivity target;

  /**
   * Keeps the not_confirm view so that unbind can clear its listener.
   */
  private View view2131231483;

  /**
   * Keeps the confirm view so that unbind can clear its listener.
   */
  private View view2131231062;

  public SettlementConfirmActivity_ViewBinding(SettlementConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementConfirmActivity_ViewBinding(final SettlementConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.not_confirm, "field 'notConfirmText' and method 'notConfirmButtonClicked'");
    target.notConfirmText = Utils.castView(view, R.id.not_confirm, "field 'notConfirmText'", TextView.class);
    view2131231483 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not send two confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the TextView parameter the target method declares.
        target.notConfirmButtonClicked(Utils.castParam(p0, "doClick", 0, "notConfirmButtonClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmText' and method 'confirmButtonClicked'");
    target.confirmText = Utils.castView(view, R.id.confirm, "field 'confirmText'", TextView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButtonClicked(Utils.castParam(p0, "doClick", 0, "confirmButtonClicked", 0, TextView.class));
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.settlementContent = Utils.findRequiredViewAsType(source, R.id.settlement_content, "field 'settlementContent'", TextView.class);
    target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");
    target.separator1 = Utils.findRequiredView(source, R.id.separator1, "field 'separator1'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read from the root view's context, so its language follows that context's
    // configuration.
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    SettlementConfirmActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.notConfirmText = null;
    target.confirmText = null;
    target.bottomLayout = null;
    target.settlementContent = null;
    target.separator2 = null;
    target.separator1 = null;

    // Clearing the listeners drops the views' references to the target activity.
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
  }
}
