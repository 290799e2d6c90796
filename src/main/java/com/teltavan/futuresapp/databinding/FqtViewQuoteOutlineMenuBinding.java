/*
 * Binds the quote outline menu layout to typed fields for its eight child views. inflate loads the
 * layout and passes the root to bind. bind resolves every child by ID in a fixed order before
 * calling the private constructor, so a binding never holds a null field. The first ID not found
 * is reported by name in a NullPointerException.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtViewQuoteOutlineMenuBinding implements ViewBinding {
  /**
   * Root of the menu layout, returned by getRoot(). It is a LinearLayout, matching the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final LinearLayout alertInstrumentClickLayout;

  @NonNull
  public final TextView fastOrder;

  @NonNull
  public final LinearLayout fastOrderClickLayout;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries the menu_padding_view ID.
   */
  @NonNull
  public final View menuPaddingView;

  @NonNull
  public final LinearLayout selfInstrumentClickLayout;

  @NonNull
  public final TextView selfInstrumentText;

  @NonNull
  public final ImageView zixuanSettingIcon;

  /**
   * Reached only through bind, after every argument has been confirmed non-null.
   */
  private FqtViewQuoteOutlineMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView alert,
      @NonNull LinearLayout alertInstrumentClickLayout, @NonNull TextView fastOrder,
      @NonNull LinearLayout fastOrderClickLayout, @NonNull View menuPaddingView,
      @NonNull LinearLayout selfInstrumentClickLayout, @NonNull TextView selfInstrumentText,
      @NonNull ImageView zixuanSettingIcon) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertInstrumentClickLayout = alertInstrumentClickLayout;
    this.fastOrder = fastOrder;
    this.fastOrderClickLayout = fastOrderClickLayout;
    this.menuPaddingView = menuPaddingView;
    this.selfInstrumentClickLayout = selfInstrumentClickLayout;
    this.selfInstrumentText = selfInstrumentText;
    this.zixuanSettingIcon = zixuanSettingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtViewQuoteOutlineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtViewQuoteOutlineMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the menu root itself. The parent, if any, is used
    // only for layout params.
    View root = inflater.inflate(R.layout.fqt_view_quote_outline_menu, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtViewQuoteOutlineMenuBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so that after a break it identifies the missing
    // view.
    int id;
    // Each failed lookup leaves this block early. For example, if fast_order is absent, alert and
    // alert_instrument_click_layout are found, the fast_order lookup returns null, and control
    // jumps to the exception with id set to fast_order.
    missingId: {
      id = R.id.alert;
      TextView alert = rootView.findViewById(id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alert_instrument_click_layout;
      LinearLayout alertInstrumentClickLayout = rootView.findViewById(id);
      if (alertInstrumentClickLayout == null) {
        break missingId;
      }

      id = R.id.fast_order;
      TextView fastOrder = rootView.findViewById(id);
      if (fastOrder == null) {
        break missingId;
      }

      id = R.id.fast_order_click_layout;
      LinearLayout fastOrderClickLayout = rootView.findViewById(id);
      if (fastOrderClickLayout == null) {
        break missingId;
      }

      id = R.id.menu_padding_view;
      View menuPaddingView = rootView.findViewById(id);
      if (menuPaddingView == null) {
        break missingId;
      }

      id = R.id.self_instrument_click_layout;
      LinearLayout selfInstrumentClickLayout = rootView.findViewById(id);
      if (selfInstrumentClickLayout == null) {
        break missingId;
      }

      id = R.id.self_instrument_text;
      TextView selfInstrumentText = rootView.findViewById(id);
      if (selfInstrumentText == null) {
        break missingId;
      }

      id = R.id.zixuan_setting_icon;
      ImageView zixuanSettingIcon = rootView.findViewById(id);
      if (zixuanSettingIcon == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FqtViewQuoteOutlineMenuBinding((LinearLayout) rootView, alert,
          alertInstrumentClickLayout, fastOrder, fastOrderClickLayout, menuPaddingView,
          selfInstrumentClickLayout, selfInstrumentText, zixuanSettingIcon);
    }
    // The resource name makes the message readable, in place of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
