/*
 * Binds the fqt_trade_price_input_without_shortcut layout, turning its two inner layouts, the
 * ImageViews keyboard0 through keyboard9, and the other keyboard fields into non-null fields.
 * inflate inflates the layout without attaching it, adds it to the parent only on request, and
 * passes the root to bind. bind resolves each id in order and throws NullPointerException naming
 * the first one that is absent. The root must be a RelativeLayout and is exposed both as getRoot()
 * and as keyboardLayout.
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

public final class FqtTradePriceInputWithoutShortcutBinding implements ViewBinding {
  /**
   * Same object as keyboardLayout; bind passes the root in for both.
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
  public final ImageView keyboardDel;

  @NonNull
  public final ImageView keyboardDot;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  /**
   * Filled from the root itself rather than by id, so it needs no lookup.
   */
  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final ImageView keyboardMinus;

  @NonNull
  public final ImageView keyboardPlus;

  @NonNull
  public final ImageView keyboardSign;

  /**
   * Private and called only from bind, after all nineteen id lookups have succeeded, so none of
   * the assigned fields can be null.
   */
  private FqtTradePriceInputWithoutShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout innerLayout, @NonNull LinearLayout inputTitleLayout,
      @NonNull ImageView keyboard0, @NonNull ImageView keyboard1, @NonNull ImageView keyboard2,
      @NonNull ImageView keyboard3, @NonNull ImageView keyboard4, @NonNull ImageView keyboard5,
      @NonNull ImageView keyboard6, @NonNull ImageView keyboard7, @NonNull ImageView keyboard8,
      @NonNull ImageView keyboard9, @NonNull ImageView keyboardDel, @NonNull ImageView keyboardDot,
      @NonNull AutoBackgroundImageView keyboardHide, @NonNull TextView keyboardHint,
      @NonNull RelativeLayout keyboardLayout, @NonNull ImageView keyboardMinus,
      @NonNull ImageView keyboardPlus, @NonNull ImageView keyboardSign) {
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
    this.keyboardDel = keyboardDel;
    this.keyboardDot = keyboardDot;
    this.keyboardHide = keyboardHide;
    this.keyboardHint = keyboardHint;
    this.keyboardLayout = keyboardLayout;
    this.keyboardMinus = keyboardMinus;
    this.keyboardPlus = keyboardPlus;
    this.keyboardSign = keyboardSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtTradePriceInputWithoutShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes produce no LayoutParams until some container adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradePriceInputWithoutShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated root, not the parent;
    // the parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fqt_trade_price_input_without_shortcut, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires only the ids looked up below; any other views in the layout are ignored, and the
   * first absent id ends the walk with an exception.
   */
  @NonNull
  public static FqtTradePriceInputWithoutShortcutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its id for the error message.
    int id;
    // The block is left by break only when a lookup returns null; the success path returns from
    // inside it.
    missingId: {
      // id is set before each lookup so that, after a break, it names the failing view.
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

      id = R.id.keyboard_del;
      ImageView keyboardDel = rootView.findViewById(id);
      if (keyboardDel == null) {
        break missingId;
      }

      id = R.id.keyboard_dot;
      ImageView keyboardDot = rootView.findViewById(id);
      if (keyboardDot == null) {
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

      // Root cast without a null check; it throws ClassCastException when the root is not a
      // RelativeLayout, before the minus, plus and sign lookups run.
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

      id = R.id.keyboard_sign;
      ImageView keyboardSign = rootView.findViewById(id);
      if (keyboardSign == null) {
        break missingId;
      }

      // rootView is cast again here, making the stored rootView and keyboardLayout the same
      // instance.
      return new FqtTradePriceInputWithoutShortcutBinding((RelativeLayout) rootView, innerLayout,
          inputTitleLayout, keyboard0, keyboard1, keyboard2, keyboard3, keyboard4, keyboard5,
          keyboard6, keyboard7, keyboard8, keyboard9, keyboardDel, keyboardDot, keyboardHide,
          keyboardHint, keyboardLayout, keyboardMinus, keyboardPlus, keyboardSign);
    }
    // For example, with keyboard_dot missing, id still holds R.id.keyboard_dot and the message
    // ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
