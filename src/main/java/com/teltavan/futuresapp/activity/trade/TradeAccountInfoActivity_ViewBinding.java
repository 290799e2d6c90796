/*
 * Binds TradeAccountInfoActivity's title, back control, bottom layout, content text and separator
 * to a view tree, with the back control forwarding clicks to returnBackButtonClicked; unbind
 * clears them all once.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class TradeAccountInfoActivity_ViewBinding implements Unbinder {
  private TradeAccountInfoActivity target;

  private View returnBackView;

  public TradeAccountInfoActivity_ViewBinding(TradeAccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeAccountInfoActivity_ViewBinding(final TradeAccountInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // return_back is both a field and a click target, so it is found once, cast to TextView for
    // the field, and kept in returnBackView for unbind.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBackText' and method 'returnBackButtonClicked'");
    target.returnBackText = Utils.castView(view, R.id.return_back, "field 'returnBackText'", TextView.class);
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "returnBackButtonClicked", 0, TextView.class));
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.accountInfoContent = Utils.findRequiredViewAsType(source, R.id.account_info_content, "field 'accountInfoContent'", TextView.class);
    // separator2 is typed as a plain View, so no cast is needed.
    target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");
  }

  @Override
  public void unbind() {
    TradeAccountInfoActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.returnBackText = null;
    target.bottomLayout = null;
    target.accountInfoContent = null;
    target.separator2 = null;

    // Detaching the listener drops its reference to the activity.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
