/*
 * Extends the parent model's binding to cover the four fields
 * TradePriceInputMiddleForConditionalPopup adds. Construction binds the inherited fields first,
 * then these four. unbind clears these four before handing off to the parent's unbind.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class TradePriceInputMiddleForConditionalPopup_ViewBinding extends TradePriceInputWithoutShortcutPopupModel_ViewBinding {
  private TradePriceInputMiddleForConditionalPopup target;

  public TradePriceInputMiddleForConditionalPopup_ViewBinding(
      TradePriceInputMiddleForConditionalPopup target, View source) {
    super(target, source);

    // This class keeps its own typed reference to the model, and its unbind checks and clears only
    // that reference.
    this.target = target;

    target.duiShouPrice = Utils.findRequiredViewAsType(source, R.id.duishou_price, "field 'duiShouPrice'", TextView.class);
    target.shiChangPrice = Utils.findRequiredViewAsType(source, R.id.shichang_price, "field 'shiChangPrice'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.chufaPrice = Utils.findRequiredViewAsType(source, R.id.chufa_price, "field 'chufaPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    TradePriceInputMiddleForConditionalPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duiShouPrice = null;
    target.shiChangPrice = null;
    target.currentPrice = null;
    target.chufaPrice = null;

    // The parent's unbind runs last, so inherited fields are cleared after this class's own; a
    // second call fails at the null check above before reaching it.
    super.unbind();
  }
}
