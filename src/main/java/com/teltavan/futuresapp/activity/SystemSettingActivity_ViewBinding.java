/*
 * Connects SystemSettingActivity's annotated fields to views in its layout and routes clicks on
 * the back image to returnBackImageClicked. The constructor looks up each required view by id
 * under source and casts it to the field's type. unbind clears those fields and the click
 * listener, and can succeed only once.
 */
package com.teltavan.futuresapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  private View returnBackView;

  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackImageClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
    returnBackView = view;
    // The debouncing listener filters out rapid repeated clicks, so one quick burst does not call
    // finish several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.returnBackImageClicked(Utils.castParam(clickedView, "doClick", 0, "returnBackImageClicked", 0, ImageView.class));
      }
    });
    target.themeToggle = Utils.findRequiredViewAsType(source, R.id.theme_toggle, "field 'themeToggle'", ToggleSwitch.class);
    target.autoSleepToggle = Utils.findRequiredViewAsType(source, R.id.auto_sleep, "field 'autoSleepToggle'", ToggleSwitch.class);
    target.klineHighLowToggle = Utils.findRequiredViewAsType(source, R.id.kline_highlow, "field 'klineHighLowToggle'", ToggleSwitch.class);
    target.highlightChangeToggle = Utils.findRequiredViewAsType(source, R.id.highlight_value_change_toggle, "field 'highlightChangeToggle'", ToggleSwitch.class);
    target.vibrateChangeToggle = Utils.findRequiredViewAsType(source, R.id.vibrate_change_toggle, "field 'vibrateChangeToggle'", ToggleSwitch.class);
    target.closeWithoutConfirm = Utils.findRequiredViewAsType(source, R.id.close_without_confirm, "field 'closeWithoutConfirm'", ToggleSwitch.class);
    target.klineHighLowPercentage = Utils.findRequiredViewAsType(source, R.id.kline_highlow_percentage, "field 'klineHighLowPercentage'", SeekBarCompat.class);
    target.klineHighLowPercentageText = Utils.findRequiredViewAsType(source, R.id.kline_highlow_percentage_text, "field 'klineHighLowPercentageText'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Clearing target marks the binding as released, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBack = null;
    target.themeToggle = null;
    target.autoSleepToggle = null;
    target.klineHighLowToggle = null;
    target.highlightChangeToggle = null;
    target.vibrateChangeToggle = null;
    target.closeWithoutConfirm = null;
    target.klineHighLowPercentage = null;
    target.klineHighLowPercentageText = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
