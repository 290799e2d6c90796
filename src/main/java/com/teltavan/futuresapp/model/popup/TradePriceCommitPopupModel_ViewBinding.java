/*
 * Binds the seven fields of a TradePriceCommitPopupModel to views found under a root view, and
 * clears them on unbind. The target stays referenced from construction until unbind, and unbind is
 * allowed once per binding.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradePriceCommitPopupModel_ViewBinding implements Unbinder {
  private TradePriceCommitPopupModel target;

  /**
   * Each field is looked up by id in source. An absent id, or a view of the wrong class, makes
   * ButterKnife throw with the quoted field name, leaving the earlier fields assigned.
   */
  public TradePriceCommitPopupModel_ViewBinding(TradePriceCommitPopupModel target, View source) {
    this.target = target;

    // keyboard_layout is requested as a RelativeLayout, so that view must be a RelativeLayout or a
    // subclass of it.
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'totalLayout'", RelativeLayout.class);
    target.keyboardHint = Utils.findRequiredViewAsType(source, R.id.keyboard_hint, "field 'keyboardHint'", TextView.class);
    target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'", AutoBackgroundImageView.class);
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'", LinearLayout.class);
    target.duishouPrice = Utils.findRequiredViewAsType(source, R.id.duishou_price, "field 'duishouPrice'", TextView.class);
    target.shichangPrice = Utils.findRequiredViewAsType(source, R.id.shichang_price, "field 'shichangPrice'", TextView.class);
    target.chaochuPrice = Utils.findRequiredViewAsType(source, R.id.chaochu_price, "field 'chaochuPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    TradePriceCommitPopupModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns a repeated unbind into the exception above.
    this.target = null;

    target.totalLayout = null;
    target.keyboardHint = null;
    target.keyboardHide = null;
    target.innerLayout = null;
    target.duishouPrice = null;
    target.shichangPrice = null;
    target.chaochuPrice = null;
  }
}
