/*
 * Binds the views of the fqt_trade_price_input_popup layout to typed, non-null fields, so callers
 * can reach them without doing their own lookups. The inflate overloads inflate the layout, add it
 * to a parent only when asked, and hand the root to bind. bind looks up every required child id in
 * a fixed order. It then either builds the binding through the private constructor or throws on
 * the first id it cannot find. The root must be a RelativeLayout, and it is exposed both through
 * getRoot and through the keyboardLayout field. Instances hold only final references and keep no
 * other state.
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
 * Each public field is assigned once, in the constructor, and refers to a view inside the tree
 * returned by getRoot; binding a fresh inflation needs a new instance.
 */
public final class FqtTradePriceInputPopupBinding implements ViewBinding {
  /**
   * The inflated layout root; bind stores this same object here and in keyboardLayout.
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
  public final LinearLayout inputPriceZhongjinExtraTypeLayout;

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
   * Not looked up by id: bind fills it with the root view itself, so it is the same reference as
   * rootView and getRoot().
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
   * Declared as a plain View, so bind accepts whatever view class carries this id; the four fields
   * ending in Mask work the same way.
   */
  @NonNull
  public final View numberKeyMask;

  @NonNull
  public final TextView paiduiPrice;

  @NonNull
  public final TextView shichangPrice;

  @NonNull
  public final TextView wdjcsc;

  @NonNull
  public final View wdjcscMask;

  @NonNull
  public final TextView wdjcszxj;

  @NonNull
  public final View wdjcszxjMask;

  @NonNull
  public final TextView ydjcsc;

  @NonNull
  public final View ydjcscMask;

  @NonNull
  public final TextView ydjcszxj;

  @NonNull
  public final View ydjcszxjMask;

  @NonNull
  public final TextView zuixinPrice;

  private FqtTradePriceInputPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chaochuPrice, @NonNull TextView duishouPrice,
      @NonNull LinearLayout innerLayout, @NonNull LinearLayout inputPriceTypeLayout,
      @NonNull LinearLayout inputPriceZhongjinExtraTypeLayout,
      @NonNull LinearLayout inputTitleLayout, @NonNull ImageView keyboard0,
      @NonNull ImageView keyboard1, @NonNull ImageView keyboard2, @NonNull ImageView keyboard3,
      @NonNull ImageView keyboard4, @NonNull ImageView keyboard5, @NonNull ImageView keyboard6,
      @NonNull ImageView keyboard7, @NonNull ImageView keyboard8, @NonNull ImageView keyboard9,
      @NonNull ImageView keyboardDel, @NonNull ImageView keyboardDot,
      @NonNull AutoBackgroundImageView keyboardHide, @NonNull TextView keyboardHint,
      @NonNull RelativeLayout keyboardLayout, @NonNull ImageView keyboardMinus,
      @NonNull ImageView keyboardPlus, @NonNull ImageView keyboardSign, @NonNull View numberKeyMask,
      @NonNull TextView paiduiPrice, @NonNull TextView shichangPrice, @NonNull TextView wdjcsc,
      @NonNull View wdjcscMask, @NonNull TextView wdjcszxj, @NonNull View wdjcszxjMask,
      @NonNull TextView ydjcsc, @NonNull View ydjcscMask, @NonNull TextView ydjcszxj,
      @NonNull View ydjcszxjMask, @NonNull TextView zuixinPrice) {
    this.rootView = rootView;
    this.chaochuPrice = chaochuPrice;
    this.duishouPrice = duishouPrice;
    this.innerLayout = innerLayout;
    this.inputPriceTypeLayout = inputPriceTypeLayout;
    this.inputPriceZhongjinExtraTypeLayout = inputPriceZhongjinExtraTypeLayout;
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
    this.numberKeyMask = numberKeyMask;
    this.paiduiPrice = paiduiPrice;
    this.shichangPrice = shichangPrice;
    this.wdjcsc = wdjcsc;
    this.wdjcscMask = wdjcscMask;
    this.wdjcszxj = wdjcszxj;
    this.wdjcszxjMask = wdjcszxjMask;
    this.ydjcsc = ydjcsc;
    this.ydjcscMask = ydjcscMask;
    this.ydjcszxj = ydjcszxj;
    this.ydjcszxjMask = ydjcszxjMask;
    this.zuixinPrice = zuixinPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, which bind has already enforced with
    // its cast.
    return rootView;
  }

  @NonNull
  public static FqtTradePriceInputPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams; a
    // container that later adds the view applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradePriceInputPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. When a parent is given, it only supplies
    // LayoutParams; attaching here would make LayoutInflater return the parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.fqt_trade_price_input_popup, parent, false);
    // A true flag needs a non-null parent; with parent null this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Propagates bind's NullPointerException if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Walks the required ids in the order below and returns a binding only when every lookup finds a
   * view; a view found with the wrong class fails at the implicit cast with ClassCastException
   * instead.
   */
  @NonNull
  public static FqtTradePriceInputPopupBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its id for the error message.
    int id;
    // Labeled block: the success path returns from inside it, so control reaches the code after
    // the block only through a break.
    missingId: {
      // id is overwritten before every lookup, so at a break it still holds the id that returned
      // null.
      id = R.id.chaochu_price;
      TextView chaochuPrice = rootView.findViewById(id);
      if (chaochuPrice == null) {
        break missingId;
      }

      // Every later step repeats the same pattern of assigning id, looking up and breaking on
      // null; the order of these steps decides which missing id gets reported.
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

      id = R.id.input_price_zhongjin_extra_type_layout;
      LinearLayout inputPriceZhongjinExtraTypeLayout = rootView.findViewById(id);
      if (inputPriceZhongjinExtraTypeLayout == null) {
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

      // Uses the root itself, with no lookup or null check; the cast throws ClassCastException if
      // bind was handed a root that is not a RelativeLayout.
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

      id = R.id.number_key_mask;
      View numberKeyMask = rootView.findViewById(id);
      if (numberKeyMask == null) {
        break missingId;
      }

      id = R.id.paidui_price;
      TextView paiduiPrice = rootView.findViewById(id);
      if (paiduiPrice == null) {
        break missingId;
      }

      id = R.id.shichang_price;
      TextView shichangPrice = rootView.findViewById(id);
      if (shichangPrice == null) {
        break missingId;
      }

      id = R.id.wdjcsc;
      TextView wdjcsc = rootView.findViewById(id);
      if (wdjcsc == null) {
        break missingId;
      }

      id = R.id.wdjcsc_mask;
      View wdjcscMask = rootView.findViewById(id);
      if (wdjcscMask == null) {
        break missingId;
      }

      id = R.id.wdjcszxj;
      TextView wdjcszxj = rootView.findViewById(id);
      if (wdjcszxj == null) {
        break missingId;
      }

      id = R.id.wdjcszxj_mask;
      View wdjcszxjMask = rootView.findViewById(id);
      if (wdjcszxjMask == null) {
        break missingId;
      }

      id = R.id.ydjcsc;
      TextView ydjcsc = rootView.findViewById(id);
      if (ydjcsc == null) {
        break missingId;
      }

      id = R.id.ydjcsc_mask;
      View ydjcscMask = rootView.findViewById(id);
      if (ydjcscMask == null) {
        break missingId;
      }

      id = R.id.ydjcszxj;
      TextView ydjcszxj = rootView.findViewById(id);
      if (ydjcszxj == null) {
        break missingId;
      }

      id = R.id.ydjcszxj_mask;
      View ydjcszxjMask = rootView.findViewById(id);
      if (ydjcszxjMask == null) {
        break missingId;
      }

      id = R.id.zuixin_price;
      TextView zuixinPrice = rootView.findViewById(id);
      if (zuixinPrice == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; rootView is cast again here, so the rootView
      // and keyboardLayout fields end up holding the same object.
      return new FqtTradePriceInputPopupBinding((RelativeLayout) rootView, chaochuPrice,
          duishouPrice, innerLayout, inputPriceTypeLayout, inputPriceZhongjinExtraTypeLayout,
          inputTitleLayout, keyboard0, keyboard1, keyboard2, keyboard3, keyboard4, keyboard5,
          keyboard6, keyboard7, keyboard8, keyboard9, keyboardDel, keyboardDot, keyboardHide,
          keyboardHint, keyboardLayout, keyboardMinus, keyboardPlus, keyboardSign, numberKeyMask,
          paiduiPrice, shichangPrice, wdjcsc, wdjcscMask, wdjcszxj, wdjcszxjMask, ydjcsc,
          ydjcscMask, ydjcszxj, ydjcszxjMask, zuixinPrice);
    }
    // getResourceName yields the package:type/entry form. For example, if keyboard_5 and
    // keyboard_6 are both absent, the walk stops at keyboard_5 and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers of bind and inflate see a missing view as that
    // exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
