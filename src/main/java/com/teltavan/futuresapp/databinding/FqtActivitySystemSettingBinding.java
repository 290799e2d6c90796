/*
 * Binds the views of the fqt_activity_system_setting layout, exposing six ToggleSwitch views, a
 * SeekBarCompat, a TextView, an ImageView and two LinearLayouts as non-null final fields. inflate
 * builds the tree and passes the layout's root to bind. bind finds each child by id in a fixed
 * order and constructs the binding only if all are found; otherwise it throws, naming the first
 * missing id.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.teltavan.futuresapp.R;

public final class FqtActivitySystemSettingBinding implements ViewBinding {
  /**
   * Not found by id: this is the view passed to bind, cast to RelativeLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleSwitch autoSleep;

  @NonNull
  public final ToggleSwitch closeWithoutConfirm;

  @NonNull
  public final ToggleSwitch highlightValueChangeToggle;

  @NonNull
  public final ToggleSwitch klineHighlow;

  @NonNull
  public final SeekBarCompat klineHighlowPercentage;

  @NonNull
  public final TextView klineHighlowPercentageText;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final LinearLayout systemSettingContainer;

  @NonNull
  public final ToggleSwitch themeToggle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ToggleSwitch vibrateChangeToggle;

  /**
   * Private; only bind calls it, after every lookup has succeeded. Argument order must match
   * bind's call, since six parameters are ToggleSwitch and a swap would compile but bind the wrong
   * switch to a field.
   */
  private FqtActivitySystemSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleSwitch autoSleep, @NonNull ToggleSwitch closeWithoutConfirm,
      @NonNull ToggleSwitch highlightValueChangeToggle, @NonNull ToggleSwitch klineHighlow,
      @NonNull SeekBarCompat klineHighlowPercentage, @NonNull TextView klineHighlowPercentageText,
      @NonNull ImageView returnBack, @NonNull LinearLayout systemSettingContainer,
      @NonNull ToggleSwitch themeToggle, @NonNull LinearLayout titleLayout,
      @NonNull ToggleSwitch vibrateChangeToggle) {
    this.rootView = rootView;
    this.autoSleep = autoSleep;
    this.closeWithoutConfirm = closeWithoutConfirm;
    this.highlightValueChangeToggle = highlightValueChangeToggle;
    this.klineHighlow = klineHighlow;
    this.klineHighlowPercentage = klineHighlowPercentage;
    this.klineHighlowPercentageText = klineHighlowPercentageText;
    this.returnBack = returnBack;
    this.systemSettingContainer = systemSettingContainer;
    this.themeToggle = themeToggle;
    this.titleLayout = titleLayout;
    this.vibrateChangeToggle = vibrateChangeToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root rather than the parent, which bind needs
    // for its RelativeLayout cast; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fqt_activity_system_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivitySystemSettingBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // id is assigned before each lookup, so the step order decides which id is reported when
    // several views are missing.
    missingId: {
      id = R.id.auto_sleep;
      ToggleSwitch autoSleep = rootView.findViewById(id);
      if (autoSleep == null) {
        break missingId;
      }

      id = R.id.close_without_confirm;
      ToggleSwitch closeWithoutConfirm = rootView.findViewById(id);
      if (closeWithoutConfirm == null) {
        break missingId;
      }

      id = R.id.highlight_value_change_toggle;
      ToggleSwitch highlightValueChangeToggle = rootView.findViewById(id);
      if (highlightValueChangeToggle == null) {
        break missingId;
      }

      id = R.id.kline_highlow;
      ToggleSwitch klineHighlow = rootView.findViewById(id);
      if (klineHighlow == null) {
        break missingId;
      }

      id = R.id.kline_highlow_percentage;
      // The variable's type drives the cast inside findViewById, so a view with this id that is
      // not a SeekBarCompat throws ClassCastException here instead of reaching the missing-view
      // error.
      SeekBarCompat klineHighlowPercentage = rootView.findViewById(id);
      if (klineHighlowPercentage == null) {
        break missingId;
      }

      id = R.id.kline_highlow_percentage_text;
      TextView klineHighlowPercentageText = rootView.findViewById(id);
      if (klineHighlowPercentageText == null) {
        break missingId;
      }

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.system_setting_container;
      LinearLayout systemSettingContainer = rootView.findViewById(id);
      if (systemSettingContainer == null) {
        break missingId;
      }

      id = R.id.theme_toggle;
      ToggleSwitch themeToggle = rootView.findViewById(id);
      if (themeToggle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vibrate_change_toggle;
      ToggleSwitch vibrateChangeToggle = rootView.findViewById(id);
      if (vibrateChangeToggle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast only here, so a wrong root
      // type is detected last.
      return new FqtActivitySystemSettingBinding((RelativeLayout) rootView, autoSleep,
          closeWithoutConfirm, highlightValueChangeToggle, klineHighlow, klineHighlowPercentage,
          klineHighlowPercentageText, returnBack, systemSettingContainer, themeToggle, titleLayout,
          vibrateChangeToggle);
    }
    // Converts the id left by the failed step into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
