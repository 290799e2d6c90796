/*
 * Binds the time input popup, whose three EasyPickerView selectors sit under a RelativeLayout root
 * together with a hint, a title row and a keyboard-hide image. bind resolves the children in order
 * and only then calls the private constructor, so every reference an instance holds is non-null.
 * keyboardLayout is not looked up by id; it is the root itself, the same object getRoot returns.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;
import com.teltavan.futuresapp.view.common.EasyPickerView;

public final class FqtTradeTimeInputPopupBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind casts the incoming root and fails with a ClassCastException
   * if the layout's top element is another class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyPickerView hourSelector;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout inputTitleLayout;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final EasyPickerView minuteSelector;

  @NonNull
  public final EasyPickerView secondSelector;

  /**
   * Private, and reached only from bind after every lookup has succeeded.
   */
  private FqtTradeTimeInputPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyPickerView hourSelector, @NonNull LinearLayout innerLayout,
      @NonNull LinearLayout inputTitleLayout, @NonNull AutoBackgroundImageView keyboardHide,
      @NonNull TextView keyboardHint, @NonNull RelativeLayout keyboardLayout,
      @NonNull EasyPickerView minuteSelector, @NonNull EasyPickerView secondSelector) {
    this.rootView = rootView;
    this.hourSelector = hourSelector;
    this.innerLayout = innerLayout;
    this.inputTitleLayout = inputTitleLayout;
    this.keyboardHide = keyboardHide;
    this.keyboardHint = keyboardHint;
    this.keyboardLayout = keyboardLayout;
    this.minuteSelector = minuteSelector;
    this.secondSelector = secondSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtTradeTimeInputPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradeTimeInputPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The third argument is always false, so attaching is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.fqt_trade_time_input_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtTradeTimeInputPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, the code after the block can name
    // exactly which view was not found.
    missingId: {
      id = R.id.hour_selector;
      EasyPickerView hourSelector = (EasyPickerView) rootView.findViewById(id);
      if (hourSelector == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout innerLayout = (LinearLayout) rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.input_title_layout;
      LinearLayout inputTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (inputTitleLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_hide;
      AutoBackgroundImageView keyboardHide = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardHide == null) {
        break missingId;
      }

      id = R.id.keyboard_hint;
      TextView keyboardHint = (TextView) rootView.findViewById(id);
      if (keyboardHint == null) {
        break missingId;
      }

      // The root takes the keyboardLayout slot without a null check. id still holds keyboard_hint
      // here, but nothing breaks before id is assigned again, so the message is unaffected.
      RelativeLayout keyboardLayout = (RelativeLayout) rootView;

      id = R.id.minute_selector;
      EasyPickerView minuteSelector = (EasyPickerView) rootView.findViewById(id);
      if (minuteSelector == null) {
        break missingId;
      }

      id = R.id.second_selector;
      EasyPickerView secondSelector = (EasyPickerView) rootView.findViewById(id);
      if (secondSelector == null) {
        break missingId;
      }

      return new FqtTradeTimeInputPopupBinding((RelativeLayout) rootView, hourSelector, innerLayout,
          inputTitleLayout, keyboardHide, keyboardHint, keyboardLayout, minuteSelector,
          secondSelector);
    }
    // Reached only through a break. For example, if second_selector is absent while the other
    // views exist, the message names second_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
