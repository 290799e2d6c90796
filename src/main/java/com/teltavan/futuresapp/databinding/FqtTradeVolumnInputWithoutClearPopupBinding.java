/*
 * Gives typed, null-checked access to the views of the numeric input popup layout, with a root
 * RelativeLayout, digit keys 0 to 9, clear, delete, plus, minus, hide and hint views. The inflate
 * overloads build the layout and pass its root to bind. bind looks up each required child by id
 * and either throws or calls the private constructor with every reference. All fields are final
 * and set once, so a binding always describes the single view tree it was created from.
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

public final class FqtTradeVolumnInputWithoutClearPopupBinding implements ViewBinding {
  /**
   * Holds the same object passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout inputTitleLayout;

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
   * bind does not look this up by id; it is the root view itself, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final ImageView keyboardMinus;

  @NonNull
  public final ImageView keyboardPlus;

  /**
   * The constructor is private, so instances come only from bind, and every argument has passed
   * its null check first.
   */
  private FqtTradeVolumnInputWithoutClearPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout innerLayout, @NonNull LinearLayout inputTitleLayout,
      @NonNull ImageView keyboard0, @NonNull ImageView keyboard1, @NonNull ImageView keyboard2,
      @NonNull ImageView keyboard3, @NonNull ImageView keyboard4, @NonNull ImageView keyboard5,
      @NonNull ImageView keyboard6, @NonNull ImageView keyboard7, @NonNull ImageView keyboard8,
      @NonNull ImageView keyboard9, @NonNull ImageView keyboardClear,
      @NonNull ImageView keyboardDel, @NonNull AutoBackgroundImageView keyboardHide,
      @NonNull TextView keyboardHint, @NonNull RelativeLayout keyboardLayout,
      @NonNull ImageView keyboardMinus, @NonNull ImageView keyboardPlus) {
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
   * Same as calling the three-argument overload with no parent and no attach, so the inflated root
   * gets no layout params from a parent.
   */
  @NonNull
  public static FqtTradeVolumnInputWithoutClearPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradeVolumnInputWithoutClearPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; a non-null parent only supplies layout
    // params, and attaching is done separately below. Passing attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fqt_trade_volumn_input_without_clear_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FqtTradeVolumnInputWithoutClearPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block, skips the return, and reaches the error code with id still
    // holding the id that failed. For example, if keyboard_5 is absent, the lookups from
    // keyboard_6 on never run and the message names keyboard_5. findViewById searches rootView and
    // its descendants, and its result is cast to the declared type, so a view with the right id
    // but the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.inner_layout;
      LinearLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.input_title_layout;
      LinearLayout inputTitleLayout = rootView.findViewById(id);
      if (inputTitleLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_0;
      ImageView keyboard0 = rootView.findViewById(id);
      if (keyboard0 == null) {
        break missingId;
      }

      id = R.id.keyboard_1;
      ImageView keyboard1 = rootView.findViewById(id);
      if (keyboard1 == null) {
        break missingId;
      }

      id = R.id.keyboard_2;
      ImageView keyboard2 = rootView.findViewById(id);
      if (keyboard2 == null) {
        break missingId;
      }

      id = R.id.keyboard_3;
      ImageView keyboard3 = rootView.findViewById(id);
      if (keyboard3 == null) {
        break missingId;
      }

      id = R.id.keyboard_4;
      ImageView keyboard4 = rootView.findViewById(id);
      if (keyboard4 == null) {
        break missingId;
      }

      id = R.id.keyboard_5;
      ImageView keyboard5 = rootView.findViewById(id);
      if (keyboard5 == null) {
        break missingId;
      }

      id = R.id.keyboard_6;
      ImageView keyboard6 = rootView.findViewById(id);
      if (keyboard6 == null) {
        break missingId;
      }

      id = R.id.keyboard_7;
      ImageView keyboard7 = rootView.findViewById(id);
      if (keyboard7 == null) {
        break missingId;
      }

      id = R.id.keyboard_8;
      ImageView keyboard8 = rootView.findViewById(id);
      if (keyboard8 == null) {
        break missingId;
      }

      id = R.id.keyboard_9;
      ImageView keyboard9 = rootView.findViewById(id);
      if (keyboard9 == null) {
        break missingId;
      }

      id = R.id.keyboard_clear;
      ImageView keyboardClear = rootView.findViewById(id);
      if (keyboardClear == null) {
        break missingId;
      }

      id = R.id.keyboard_del;
      ImageView keyboardDel = rootView.findViewById(id);
      if (keyboardDel == null) {
        break missingId;
      }

      id = R.id.keyboard_hide;
      AutoBackgroundImageView keyboardHide = rootView.findViewById(id);
      if (keyboardHide == null) {
        break missingId;
      }

      id = R.id.keyboard_hint;
      TextView keyboardHint = rootView.findViewById(id);
      if (keyboardHint == null) {
        break missingId;
      }

      // This cast runs before the keyboard_minus and keyboard_plus lookups. A root that is not a
      // RelativeLayout therefore fails here with ClassCastException, even if those two ids are
      // missing.
      RelativeLayout keyboardLayout = (RelativeLayout) rootView;

      id = R.id.keyboard_minus;
      ImageView keyboardMinus = rootView.findViewById(id);
      if (keyboardMinus == null) {
        break missingId;
      }

      id = R.id.keyboard_plus;
      ImageView keyboardPlus = rootView.findViewById(id);
      if (keyboardPlus == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored in
      // keyboardLayout.
      return new FqtTradeVolumnInputWithoutClearPopupBinding((RelativeLayout) rootView, innerLayout,
          inputTitleLayout, keyboard0, keyboard1, keyboard2, keyboard3, keyboard4, keyboard5,
          keyboard6, keyboard7, keyboard8, keyboard9, keyboardClear, keyboardDel, keyboardHide,
          keyboardHint, keyboardLayout, keyboardMinus, keyboardPlus);
    }
    // Reached only through a break, so id is always the last id looked up. getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
