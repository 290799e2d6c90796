/*
 * Fills the six view fields of a TradeLoginHistoryAccountSelectedPopupModel from a root view and
 * later clears them. The source passed in must contain every listed id in its view tree. unbind
 * undoes the binding once. After that, the model's fields are null and the binding holds no model.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradeLoginHistoryAccountSelectedPopupModel_ViewBinding implements Unbinder {
  private TradeLoginHistoryAccountSelectedPopupModel target;

  /**
   * Lookups run in field order. A missing id, or a view of another class, makes ButterKnife throw
   * with the quoted field name, and the views bound before it stay assigned.
   */
  public TradeLoginHistoryAccountSelectedPopupModel_ViewBinding(
      TradeLoginHistoryAccountSelectedPopupModel target, View source) {
    this.target = target;

    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outer_layout, "field 'outerLayout'", RelativeLayout.class);
    target.inputTitleLayout = Utils.findRequiredViewAsType(source, R.id.input_title_layout, "field 'inputTitleLayout'", LinearLayout.class);
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TextView.class);
    target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'", AutoBackgroundImageView.class);
    target.loginScrollview = Utils.findRequiredViewAsType(source, R.id.login_scrollview, "field 'loginScrollview'", ScrollView.class);
    target.loginSelectTable = Utils.findRequiredViewAsType(source, R.id.login_select_table, "field 'loginSelectTable'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TradeLoginHistoryAccountSelectedPopupModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields is what makes any later unbind call fail at the
    // null check above.
    this.target = null;

    target.outerLayout = null;
    target.inputTitleLayout = null;
    target.loginTitle = null;
    target.keyboardHide = null;
    target.loginScrollview = null;
    target.loginSelectTable = null;
  }
}
