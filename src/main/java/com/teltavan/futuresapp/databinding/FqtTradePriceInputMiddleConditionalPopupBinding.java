/*
 * Keeps direct references to the views of the conditional price-input popup layout, so callers can
 * reach its labels, keypad keys and containers without searching the tree again. Instances come
 * only from bind, either called on an existing view or reached through inflate, which inflates the
 * layout and then binds it. bind looks up each child by resource ID in a fixed order and stops at
 * the first one that is absent. A binding that gets built therefore has all twenty-five public
 * view fields filled, and the root must be a RelativeLayout, which also serves as keyboardLayout.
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
 * Every field is final and set once in the private constructor, so a binding never changes which
 * views it points to; to reach a different view tree, call bind again.
 */
public final class FqtTradePriceInputMiddleConditionalPopupBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as keyboardLayout because
   * bind passes the one cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chufaPrice;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView duishouPrice;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout inputPriceTypeLayout;

  @NonNull
  public final LinearLayout inputTitleLayout;

  /**
   * The keys 0 to 9 are separate fields, not an array, so code that wires digit input has to
   * handle each field by name.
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
   * Unlike the other keys this field has the app's own AutoBackgroundImageView type, so the view
   * found at keyboard_hide must be of that type or bind fails with a ClassCastException.
   */
  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  /**
   * Not searched for by ID; bind fills it with the root view itself.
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
   * Private, so only bind can build a binding, and only after it has checked that every looked-up
   * view exists.
   */
  private FqtTradePriceInputMiddleConditionalPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chufaPrice, @NonNull TextView currentPrice, @NonNull TextView duishouPrice,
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
    this.chufaPrice = chufaPrice;
    this.currentPrice = currentPrice;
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
   * Returns the narrower RelativeLayout type allowed by ViewBinding, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no LayoutParams for the root, and the view is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FqtTradePriceInputMiddleConditionalPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradePriceInputMiddleConditionalPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // type without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.fqt_trade_price_input_middle_conditional_popup, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if it throws, the inflated view has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view that is, or contains, this layout's tree, since findViewById also checks the
   * view itself. rootView must be a RelativeLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FqtTradePriceInputMiddleConditionalPopupBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each null lookup breaks out of this labelled block; the code after the block runs only in
    // that case, because success returns from inside it.
    missingId: {
      id = R.id.chufa_price;
      TextView chufaPrice = rootView.findViewById(id);
      if (chufaPrice == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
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

      // Cast, not looked up, so this step cannot break out; a root of another type throws
      // ClassCastException here even though the earlier lookups succeeded.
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

      // Reached only when all twenty-four ID lookups returned a view.
      return new FqtTradePriceInputMiddleConditionalPopupBinding((RelativeLayout) rootView,
          chufaPrice, currentPrice, duishouPrice, innerLayout, inputPriceTypeLayout,
          inputTitleLayout, keyboard0, keyboard1, keyboard2, keyboard3, keyboard4, keyboard5,
          keyboard6, keyboard7, keyboard8, keyboard9, keyboardDel, keyboardDot, keyboardHide,
          keyboardHint, keyboardLayout, keyboardMinus, keyboardPlus, keyboardSign, shichangPrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // current_price is reported by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since later lookups never run; several absent IDs
    // show up one per failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
