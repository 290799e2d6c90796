/*
 * Fills the public view fields of a TradeVolumnInputWithoutClearPopupModel from an inflated root
 * view and clears them again on unbind. The constructor performs every lookup immediately, in the
 * order the model declares its fields. It stops with an exception at the first missing or mistyped
 * view. Until unbind runs, the binder holds the model and the model holds the views; unbind then
 * breaks both links and may be called only once.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradeVolumnInputWithoutClearPopupModel_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value marks the binding as released.
   */
  private TradeVolumnInputWithoutClearPopupModel target;

  /**
   * Each id is searched for in source; target must not be null, because its fields are assigned
   * right away.
   */
  public TradeVolumnInputWithoutClearPopupModel_ViewBinding(
      TradeVolumnInputWithoutClearPopupModel target, View source) {
    this.target = target;

    target.keyboard1 = Utils.findRequiredViewAsType(source, R.id.keyboard_1, "field 'keyboard1'", ImageView.class);
    target.keyboard2 = Utils.findRequiredViewAsType(source, R.id.keyboard_2, "field 'keyboard2'", ImageView.class);
    target.keyboard3 = Utils.findRequiredViewAsType(source, R.id.keyboard_3, "field 'keyboard3'", ImageView.class);
    target.keyboard4 = Utils.findRequiredViewAsType(source, R.id.keyboard_4, "field 'keyboard4'", ImageView.class);
    target.keyboard5 = Utils.findRequiredViewAsType(source, R.id.keyboard_5, "field 'keyboard5'", ImageView.class);
    target.keyboard6 = Utils.findRequiredViewAsType(source, R.id.keyboard_6, "field 'keyboard6'", ImageView.class);
    target.keyboard7 = Utils.findRequiredViewAsType(source, R.id.keyboard_7, "field 'keyboard7'", ImageView.class);
    target.keyboard8 = Utils.findRequiredViewAsType(source, R.id.keyboard_8, "field 'keyboard8'", ImageView.class);
    target.keyboard9 = Utils.findRequiredViewAsType(source, R.id.keyboard_9, "field 'keyboard9'", ImageView.class);
    target.keyboard0 = Utils.findRequiredViewAsType(source, R.id.keyboard_0, "field 'keyboard0'", ImageView.class);
    target.keyboardDel = Utils.findRequiredViewAsType(source, R.id.keyboard_del, "field 'keyboardDel'", ImageView.class);
    target.keyboardPlus = Utils.findRequiredViewAsType(source, R.id.keyboard_plus, "field 'keyboardPlus'", ImageView.class);
    target.keyboardMinus = Utils.findRequiredViewAsType(source, R.id.keyboard_minus, "field 'keyboardMinus'", ImageView.class);
    target.keyboardHint = Utils.findRequiredViewAsType(source, R.id.keyboard_hint, "field 'keyboardHint'", TextView.class);
    target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'", AutoBackgroundImageView.class);
    // The clear key is required here too, so a layout without keyboard_clear makes this
    // constructor throw.
    target.keyboardClear = Utils.findRequiredViewAsType(source, R.id.keyboard_clear, "field 'keyboardClear'", ImageView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'totalLayout'", RelativeLayout.class);
    // innerLayout is bound last; a failure in any earlier lookup leaves the fields before it
    // assigned and the rest untouched.
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TradeVolumnInputWithoutClearPopupModel target = this.target;
    // Guards against a double release; calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eighteen fields the constructor set, in the same order.
    target.keyboard1 = null;
    target.keyboard2 = null;
    target.keyboard3 = null;
    target.keyboard4 = null;
    target.keyboard5 = null;
    target.keyboard6 = null;
    target.keyboard7 = null;
    target.keyboard8 = null;
    target.keyboard9 = null;
    target.keyboard0 = null;
    target.keyboardDel = null;
    target.keyboardPlus = null;
    target.keyboardMinus = null;
    target.keyboardHint = null;
    target.keyboardHide = null;
    target.keyboardClear = null;
    target.totalLayout = null;
    target.innerLayout = null;
  }
}
