/*
 * Holds typed references to the views of the fqt_trade_price_commit_style_popup layout, whose root
 * is a RelativeLayout. Both inflate overloads end in bind. bind looks up seven child views by id,
 * reuses the root itself as keyboardLayout and passes them all to the private constructor. The
 * first absent id aborts with a NullPointerException that names it.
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

public final class FqtTradePriceCommitStylePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chaochuPrice;

  @NonNull
  public final TextView duishouPrice;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout inputTitleLayout;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  /**
   * Always the same object as rootView, so changes made through keyboardLayout also affect what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final TextView shichangPrice;

  private FqtTradePriceCommitStylePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chaochuPrice, @NonNull TextView duishouPrice,
      @NonNull LinearLayout innerLayout, @NonNull LinearLayout inputTitleLayout,
      @NonNull AutoBackgroundImageView keyboardHide, @NonNull TextView keyboardHint,
      @NonNull RelativeLayout keyboardLayout, @NonNull TextView shichangPrice) {
    this.rootView = rootView;
    this.chaochuPrice = chaochuPrice;
    this.duishouPrice = duishouPrice;
    this.innerLayout = innerLayout;
    this.inputTitleLayout = inputTitleLayout;
    this.keyboardHide = keyboardHide;
    this.keyboardHint = keyboardHint;
    this.keyboardLayout = keyboardLayout;
    this.shichangPrice = shichangPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtTradePriceCommitStylePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradePriceCommitStylePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the popup root is returned; the parent only supplies layout
    // parameters, and the optional addView below attaches it.
    View root = inflater.inflate(R.layout.fqt_trade_price_commit_style_popup, parent, false);
    // A true attachToParent needs a non-null parent, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtTradePriceCommitStylePopupBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress for the error message; for example, if shichangPrice is
    // absent, id is R.id.shichang_price, because the keyboardLayout step in between does not
    // assign id.
    int id;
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

      id = R.id.input_title_layout;
      LinearLayout inputTitleLayout = rootView.findViewById(id);
      if (inputTitleLayout == null) {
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

      // keyboardLayout gets no lookup: the root is taken directly. This cast runs before the
      // shichangPrice lookup, so a root that is not a RelativeLayout throws ClassCastException
      // here, even if the later ids are present.
      RelativeLayout keyboardLayout = (RelativeLayout) rootView;

      id = R.id.shichang_price;
      TextView shichangPrice = rootView.findViewById(id);
      if (shichangPrice == null) {
        break missingId;
      }

      return new FqtTradePriceCommitStylePopupBinding((RelativeLayout) rootView, chaochuPrice,
          duishouPrice, innerLayout, inputTitleLayout, keyboardHide, keyboardHint, keyboardLayout,
          shichangPrice);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
