/*
 * Binds the volume input popup, a RelativeLayout holding a keypad of ImageView keys plus a hint, a
 * title row and a keyboard-hide image. Callers either inflate the layout or pass an existing tree
 * to bind, and both paths end in bind. bind resolves each view by id in a fixed order and builds
 * the instance only when all are present. The binding only holds references; nothing here attaches
 * listeners to the keys. keyboardLayout and getRoot share one object, the root.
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

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

/**
 * All view fields are final and non-null and are assigned once by the private constructor. A
 * reference read from an instance therefore never changes or turns null.
 */
public final class FqtTradeVolumnInputPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout inputTitleLayout;

  /**
   * keyboard0 to keyboard9 are separate fields, each bound to its own id from keyboard_0 to
   * keyboard_9. Nothing here groups them into an array, so code that wants to loop over the digits
   * must collect them itself.
   */
  @NonNull
  public final ImageView keyboard0;

  @NonNull
  public final ImageView keyboard1;

  @NonNull
  public final ImageView keyboard2;

  @NonNull
  public final ImageView keyboard3;

  @NonNull
  public final ImageView keyboard4;

  @NonNull
  public final ImageView keyboard5;

  @NonNull
  public final ImageView keyboard6;

  @NonNull
  public final ImageView keyboard7;

  @NonNull
  public final ImageView keyboard8;

  @NonNull
  public final ImageView keyboard9;

  @NonNull
  public final ImageView keyboardClear;

  @NonNull
  public final ImageView keyboardDel;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  /**
   * Not a child view: this is the root again, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final ImageView keyboardMinus;

  @NonNull
  public final ImageView keyboardPlus;

  private FqtTradeVolumnInputPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout innerLayout, @NonNull LinearLayout inputTitleLayout,
      @NonNull ImageView keyboard0, @NonNull ImageView keyboard1, @NonNull ImageView keyboard2,
      @NonNull ImageView keyboard3, @NonNull ImageView keyboard4, @NonNull ImageView keyboard5,
      @NonNull ImageView keyboard6, @NonNull ImageView keyboard7, @NonNull ImageView keyboard8,
      @NonNull ImageView keyboard9, @NonNull ImageView keyboardClear, @NonNull ImageView keyboardDel,
      @NonNull AutoBackgroundImageView keyboardHide, @NonNull TextView keyboardHint,
      @NonNull RelativeLayout keyboardLayout, @NonNull ImageView keyboardMinus,
      @NonNull ImageView keyboardPlus) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.inputTitleLayout = inputTitleLayout;
    this.keyboard0 = keyboard0;
    this.keyboard1 = keyboard1;
    this.keyboard2 = keyboard2;
    this.keyboard3 = keyboard3;
    this.keyboard4 = keyboard4;
    this.keyboard5 = keyboard5;
    this.keyboard6 = keyboard6;
    this.keyboard7 = keyboard7;
    this.keyboard8 = keyboard8;
    this.keyboard9 = keyboard9;
    this.keyboardClear = keyboardClear;
    this.keyboardDel = keyboardDel;
    this.keyboardHide = keyboardHide;
    this.keyboardHint = keyboardHint;
    this.keyboardLayout = keyboardLayout;
    this.keyboardMinus = keyboardMinus;
    this.keyboardPlus = keyboardPlus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). No parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static FqtTradeVolumnInputPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradeVolumnInputPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fqt_trade_volumn_input_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtTradeVolumnInputPopupBinding bind(@NonNull View rootView) {
    int id;
    // Eighteen lookups by id run in this order, each setting id first. The first missing view
    // breaks out of the labeled block, so if keyboard_3 and keyboard_plus are both absent, only
    // keyboard_3 is reported.
    missingId: {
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

      id = R.id.keyboard_0;
      ImageView keyboard0 = (ImageView) rootView.findViewById(id);
      if (keyboard0 == null) {
        break missingId;
      }

      id = R.id.keyboard_1;
      ImageView keyboard1 = (ImageView) rootView.findViewById(id);
      if (keyboard1 == null) {
        break missingId;
      }

      id = R.id.keyboard_2;
      ImageView keyboard2 = (ImageView) rootView.findViewById(id);
      if (keyboard2 == null) {
        break missingId;
      }

      id = R.id.keyboard_3;
      ImageView keyboard3 = (ImageView) rootView.findViewById(id);
      if (keyboard3 == null) {
        break missingId;
      }

      id = R.id.keyboard_4;
      ImageView keyboard4 = (ImageView) rootView.findViewById(id);
      if (keyboard4 == null) {
        break missingId;
      }

      id = R.id.keyboard_5;
      ImageView keyboard5 = (ImageView) rootView.findViewById(id);
      if (keyboard5 == null) {
        break missingId;
      }

      id = R.id.keyboard_6;
      ImageView keyboard6 = (ImageView) rootView.findViewById(id);
      if (keyboard6 == null) {
        break missingId;
      }

      id = R.id.keyboard_7;
      ImageView keyboard7 = (ImageView) rootView.findViewById(id);
      if (keyboard7 == null) {
        break missingId;
      }

      id = R.id.keyboard_8;
      ImageView keyboard8 = (ImageView) rootView.findViewById(id);
      if (keyboard8 == null) {
        break missingId;
      }

      id = R.id.keyboard_9;
      ImageView keyboard9 = (ImageView) rootView.findViewById(id);
      if (keyboard9 == null) {
        break missingId;
      }

      id = R.id.keyboard_clear;
      ImageView keyboardClear = (ImageView) rootView.findViewById(id);
      if (keyboardClear == null) {
        break missingId;
      }

      id = R.id.keyboard_del;
      ImageView keyboardDel = (ImageView) rootView.findViewById(id);
      if (keyboardDel == null) {
        break missingId;
      }

      id = R.id.keyboard_hide;
      // The view with keyboard_hide must be an AutoBackgroundImageView, while the other keys only
      // need to be ImageViews. A mismatch raises a ClassCastException, not the missing-view error.
      AutoBackgroundImageView keyboardHide = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardHide == null) {
        break missingId;
      }

      id = R.id.keyboard_hint;
      TextView keyboardHint = (TextView) rootView.findViewById(id);
      if (keyboardHint == null) {
        break missingId;
      }

      // The root is reused for keyboardLayout without a lookup, so this step cannot break. id
      // keeps keyboard_hint until it is next assigned.
      RelativeLayout keyboardLayout = (RelativeLayout) rootView;

      id = R.id.keyboard_minus;
      ImageView keyboardMinus = (ImageView) rootView.findViewById(id);
      if (keyboardMinus == null) {
        break missingId;
      }

      id = R.id.keyboard_plus;
      ImageView keyboardPlus = (ImageView) rootView.findViewById(id);
      if (keyboardPlus == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so each argument is non-null and the
      // constructor's @NonNull annotations hold.
      return new FqtTradeVolumnInputPopupBinding((RelativeLayout) rootView, innerLayout,
          inputTitleLayout, keyboard0, keyboard1, keyboard2, keyboard3, keyboard4, keyboard5,
          keyboard6, keyboard7, keyboard8, keyboard9, keyboardClear, keyboardDel, keyboardHide,
          keyboardHint, keyboardLayout, keyboardMinus, keyboardPlus);
    }
    // Only a break leads here. getResourceName expands id to package:id/name form, for example a
    // name ending in id/keyboard_del when the delete key is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
