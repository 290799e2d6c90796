/*
 * Binds a layout whose root LinearLayout is itself the toggle switches container, so bind performs
 * no child lookups. inflate loads the layout and passes the root to bind. The binding exposes the
 * same view as both getRoot() and toggleSwitchesContainer.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtWidgetToggleSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout toggleSwitchesContainer;

  private FqtWidgetToggleSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toggleSwitchesContainer) {
    this.rootView = rootView;
    this.toggleSwitchesContainer = toggleSwitchesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtWidgetToggleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtWidgetToggleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fqt_widget_toggle_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtWidgetToggleSwitchBinding bind(@NonNull View rootView) {
    // No lookups follow, so null rootView is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout toggleSwitchesContainer = (LinearLayout) rootView;

    return new FqtWidgetToggleSwitchBinding((LinearLayout) rootView, toggleSwitchesContainer);
  }
}
