/*
 * Keeps direct references to the views of the fqt_trade_price_input_middle_popup layout: price
 * labels, a numeric keypad with sign and step keys, and their containers. Callers obtain a binding
 * through inflate, which inflates the layout and binds it, or by calling bind on a view they
 * already have. bind finds each child by resource ID in a fixed order and throws on the first one
 * that is absent. A built binding therefore has all twenty-four public view fields filled, and it
 * needs a RelativeLayout root, which is also exposed as keyboardLayout.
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
 * All references are final and assigned only by the private constructor; a binding is tied to one
 * view tree for its whole life.
 */
public final class FqtTradePriceInputMiddlePopupBinding implements ViewBinding {
  /**
   * The inflated or supplied root; getRoot returns it, and keyboardLayout refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chaochuPrice;

  @NonNull
  public final TextView duishouPrice;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout inputPriceTypeLayout;

  @NonNull
  public final LinearLayout inputTitleLayout;

  /**
   * Each digit key is its own field, so listeners are attached one field at a time rather than by
   * index.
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
  public final ImageView keyboardDel;

  @NonNull
  public final ImageView keyboardDot;

  /**
   * Typed as the app's AutoBackgroundImageView instead of ImageView; the view at keyboard_hide
   * must have that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  /**
   * Filled from the root itself, not from a lookup by ID.
   */
  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final ImageView keyboardMinus;

  @NonNull
  public final ImageView keyboardPlus;

  @NonNull
  public final ImageView keyboardSign;

  @NonNull
  public final TextView shichangPrice;

  /**
   * Private so that bind is the only way to get a binding, after all lookups have passed their
   * null checks.
   */
  private FqtTradePriceInputMiddlePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chaochuPrice, @NonNull TextView duishouPrice,
      @NonNull LinearLayout innerLayout, @NonNull LinearLayout inputPriceTypeLayout,
      @NonNull LinearLayout inputTitleLayout, @NonNull ImageView keyboard0,
      @NonNull ImageView keyboard1, @NonNull ImageView keyboard2, @NonNull ImageView keyboard3,
      @NonNull ImageView keyboard4, @NonNull ImageView keyboard5, @NonNull ImageView keyboard6,
      @NonNull ImageView keyboard7, @NonNull ImageView keyboard8, @NonNull ImageView keyboard9,
      @NonNull ImageView keyboardDel, @NonNull ImageView keyboardDot,
      @NonNull AutoBackgroundImageView keyboardHide, @NonNull TextView keyboardHint,
      @NonNull RelativeLayout keyboardLayout, @NonNull ImageView keyboardMinus,
      @NonNull ImageView keyboardPlus, @NonNull ImageView keyboardSign,
      @NonNull TextView shichangPrice) {
    this.rootView = rootView;
    this.chaochuPrice = chaochuPrice;
    this.duishouPrice = duishouPrice;
    this.innerLayout = innerLayout;
    this.inputPriceTypeLayout = inputPriceTypeLayout;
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
    this.shichangPrice = shichangPrice;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no LayoutParams are created for the root and the caller must
   * attach the view itself.
   */
  @NonNull
  public static FqtTradePriceInputMiddlePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradePriceInputMiddlePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create fitting LayoutParams; attachToRoot is false so that adding
    // stays under the explicit check below.
    View root = inflater.inflate(R.layout.fqt_trade_price_input_middle_popup, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a bind failure leaves the view already inside the parent.
    return bind(root);
  }

  /**
   * Works on the layout's root or on any view whose subtree contains these IDs, because
   * findViewById checks the view and its descendants. The root must be a RelativeLayout, or the
   * casts throw ClassCastException.
   */
  @NonNull
  public static FqtTradePriceInputMiddlePopupBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still holds the ID that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block; a full set of views returns from inside
    // it, so the error code below runs only on a miss.
    missingId: {
      id = R.id.chaochu_price;
      TextView chaochuPrice = rootView.findViewById(id);
      if (chaochuPrice == null) {
        break missingId;
      }

      id = R.id.duishou_price;
      TextView duishouPrice = rootView.findViewById(id);
      if (duishouPrice == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.input_price_type_layout;
      LinearLayout inputPriceTypeLayout = rootView.findViewById(id);
      if (inputPriceTypeLayout == null) {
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

      // No lookup here, so nothing can break out; a root that is not a RelativeLayout throws
      // ClassCastException at this point, after the earlier lookups.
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

      id = R.id.shichang_price;
      TextView shichangPrice = rootView.findViewById(id);
      if (shichangPrice == null) {
        break missingId;
      }

      // Runs only when all twenty-three ID lookups found a view.
      return new FqtTradePriceInputMiddlePopupBinding((RelativeLayout) rootView, chaochuPrice,
          duishouPrice, innerLayout, inputPriceTypeLayout, inputTitleLayout, keyboard0, keyboard1,
          keyboard2, keyboard3, keyboard4, keyboard5, keyboard6, keyboard7, keyboard8, keyboard9,
          keyboardDel, keyboardDot, keyboardHide, keyboardHint, keyboardLayout, keyboardMinus,
          keyboardPlus, keyboardSign, shichangPrice);
    }
    // Converts the numeric ID into its package:type/entry resource name, so a missing
    // chaochu_price is reported by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first absent ID in lookup order; any later missing views are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
