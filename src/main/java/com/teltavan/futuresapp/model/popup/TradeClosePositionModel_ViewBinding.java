/*
 * Connects a TradeClosePositionModel to the views under a given root view. The constructor looks
 * up each id in source and stores the typed view in the matching field. Later, unbind clears those
 * fields and drops the model. The binding holds the model from construction until unbind, which
 * may succeed only once.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class TradeClosePositionModel_ViewBinding implements Unbinder {
  private TradeClosePositionModel target;

  /**
   * Lookups run in field order. If an id is absent, or its view is not of the requested class,
   * ButterKnife throws with the quoted field name in the message, and the fields bound before it
   * stay set.
   */
  public TradeClosePositionModel_ViewBinding(TradeClosePositionModel target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.titleLayoutContext = Utils.findRequiredViewAsType(source, R.id.title_layout_context, "field 'titleLayoutContext'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.backhandButton = Utils.findRequiredViewAsType(source, R.id.backhand_button, "field 'backhandButton'", TextView.class);
    target.LockButton = Utils.findRequiredViewAsType(source, R.id.Lock_button, "field 'LockButton'", TextView.class);
    target.quoteButton = Utils.findRequiredViewAsType(source, R.id.quote_button, "field 'quoteButton'", TextView.class);
    target.closePositionButton = Utils.findRequiredViewAsType(source, R.id.close_position_button, "field 'closePositionButton'", TextView.class);
    target.zhiyingzhisunButton = Utils.findRequiredViewAsType(source, R.id.zhiyingzhisun_button, "field 'zhiyingzhisunButton'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeClosePositionModel target = this.target;
    // Clearing target before the fields makes any second unbind call throw here instead of
    // touching an already released model.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleLayoutTitle = null;
    target.titleLayoutContext = null;
    target.btnLayout = null;
    target.backhandButton = null;
    target.LockButton = null;
    target.quoteButton = null;
    target.closePositionButton = null;
    target.zhiyingzhisunButton = null;
  }
}
