/*
 * Binds the fqt_trade_price_validtime_type_popup layout, whose required children are the
 * foreverValid and oneDayValid text views, the hide image view, the hint and two inner layouts.
 * inflate adds the root to a parent only when asked and always hands the root to bind. bind
 * resolves the ids in order and throws NullPointerException naming the first absent one; the root
 * doubles as keyboardLayout.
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

public final class FqtTradePriceValidtimeTypePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView foreverValid;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout inputTitleLayout;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  /**
   * Same reference as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final TextView oneDayValid;

  /**
   * Called only by bind, once all six lookups succeed.
   */
  private FqtTradePriceValidtimeTypePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView foreverValid, @NonNull LinearLayout innerLayout,
      @NonNull LinearLayout inputTitleLayout, @NonNull AutoBackgroundImageView keyboardHide,
      @NonNull TextView keyboardHint, @NonNull RelativeLayout keyboardLayout,
      @NonNull TextView oneDayValid) {
    this.rootView = rootView;
    this.foreverValid = foreverValid;
    this.innerLayout = innerLayout;
    this.inputTitleLayout = inputTitleLayout;
    this.keyboardHide = keyboardHide;
    this.keyboardHint = keyboardHint;
    this.keyboardLayout = keyboardLayout;
    this.oneDayValid = oneDayValid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that is stored as keyboardLayout.
    return rootView;
  }

  @NonNull
  public static FqtTradePriceValidtimeTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradePriceValidtimeTypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fqt_trade_price_validtime_type_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtTradePriceValidtimeTypePopupBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its id for the error message.
    int id;
    // Left by break on the first null lookup, with id still set to that lookup's id; the success
    // path returns from inside.
    missingId: {
      id = R.id.forever_valid;
      TextView foreverValid = rootView.findViewById(id);
      if (foreverValid == null) {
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

      // The cast throws ClassCastException when the root is not a RelativeLayout; one_day_valid is
      // checked only after this step.
      RelativeLayout keyboardLayout = (RelativeLayout) rootView;

      id = R.id.one_day_valid;
      TextView oneDayValid = rootView.findViewById(id);
      if (oneDayValid == null) {
        break missingId;
      }

      return new FqtTradePriceValidtimeTypePopupBinding((RelativeLayout) rootView, foreverValid,
          innerLayout, inputTitleLayout, keyboardHide, keyboardHint, keyboardLayout, oneDayValid);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
