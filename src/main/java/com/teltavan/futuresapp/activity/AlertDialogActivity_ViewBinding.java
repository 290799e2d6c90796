/*
 * Connects AlertDialogActivity's fields to views in its window and routes close-icon clicks to
 * closeIconClicked through a debounced listener. It keeps the clicked view so unbind can detach
 * that listener.
 */
package com.teltavan.futuresapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class AlertDialogActivity_ViewBinding implements Unbinder {
  private AlertDialogActivity target;

  private View view7f080139;

  @UiThread
  public AlertDialogActivity_ViewBinding(AlertDialogActivity target) {
    // Looks views up in the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialogActivity_ViewBinding(final AlertDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using this description to name the field and
    // method.
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'closeImageView' and method 'closeIconClicked'");
    target.closeImageView = Utils.castView(view, R.id.close_icon, "field 'closeImageView'", ImageView.class);
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeIconClicked(Utils.castParam(clickedView, "doClick", 0, "closeIconClicked", 0, ImageView.class));
      }
    });
    target.alarmText = Utils.findRequiredViewAsType(source, R.id.alarm_text, "field 'alarmText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.alarmText = null;

    // Removing the listener stops clicks from reaching the activity after unbinding.
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
  }
}
