/*
 * Holds direct references to the views of the fqt_fast_order_header_bar layout so callers can
 * reach them without repeated lookups. The two inflate overloads build the tree from that layout
 * and hand its root to bind. bind finds each required child by id, stops at the first one absent
 * and throws NullPointerException naming it, and otherwise passes every view to the private
 * constructor. The root must be a LinearLayout, since bind casts it, and it serves both as getRoot
 * and as totalView.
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

/**
 * Instances come only from bind, so each public field is non-null once an object is returned.
 */
public final class FqtFastOrderHeaderBarBinding implements ViewBinding {
  /**
   * Top of the inflated tree; the same object is also exposed as totalView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final TextView priceInputText;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final LinearLayout setBuyLayout;

  @NonNull
  public final TextView setBuyPrice;

  @NonNull
  public final TextView setClosePrice;

  @NonNull
  public final TextView setCloseTitle;

  @NonNull
  public final LinearLayout setSellLayout;

  @NonNull
  public final TextView setSellPrice;

  @NonNull
  public final LinearLayout totalView;

  @NonNull
  public final TextView volumnInputText;

  @NonNull
  public final RelativeLayout volumnLayout;

  /**
   * Private so every instance passes through the null checks in bind; the arguments are stored as
   * given.
   */
  private FqtFastOrderHeaderBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closeLayout, @NonNull TextView priceInputText,
      @NonNull RelativeLayout priceLayout, @NonNull LinearLayout setBuyLayout,
      @NonNull TextView setBuyPrice, @NonNull TextView setClosePrice,
      @NonNull TextView setCloseTitle, @NonNull LinearLayout setSellLayout,
      @NonNull TextView setSellPrice, @NonNull LinearLayout totalView,
      @NonNull TextView volumnInputText, @NonNull RelativeLayout volumnLayout) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.priceInputText = priceInputText;
    this.priceLayout = priceLayout;
    this.setBuyLayout = setBuyLayout;
    this.setBuyPrice = setBuyPrice;
    this.setClosePrice = setClosePrice;
    this.setCloseTitle = setCloseTitle;
    this.setSellLayout = setSellLayout;
    this.setSellPrice = setSellPrice;
    this.totalView = totalView;
    this.volumnInputText = volumnInputText;
    this.volumnLayout = volumnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static FqtFastOrderHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtFastOrderHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that bind always receives the inflated root rather than the
    // parent; the parent, if any, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fqt_fast_order_header_bar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtFastOrderHeaderBarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it at the missing
    // view; e.g. if close_layout is found but price_input_text is not, the message below names
    // price_input_text.
    missingId: {
      id = R.id.close_layout;
      LinearLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.price_input_text;
      TextView priceInputText = rootView.findViewById(id);
      if (priceInputText == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.set_buy_layout;
      LinearLayout setBuyLayout = rootView.findViewById(id);
      if (setBuyLayout == null) {
        break missingId;
      }

      id = R.id.set_buy_price;
      TextView setBuyPrice = rootView.findViewById(id);
      if (setBuyPrice == null) {
        break missingId;
      }

      id = R.id.set_close_price;
      TextView setClosePrice = rootView.findViewById(id);
      if (setClosePrice == null) {
        break missingId;
      }

      id = R.id.set_close_title;
      TextView setCloseTitle = rootView.findViewById(id);
      if (setCloseTitle == null) {
        break missingId;
      }

      id = R.id.set_sell_layout;
      LinearLayout setSellLayout = rootView.findViewById(id);
      if (setSellLayout == null) {
        break missingId;
      }

      id = R.id.set_sell_price;
      TextView setSellPrice = rootView.findViewById(id);
      if (setSellPrice == null) {
        break missingId;
      }

      // No lookup here: totalView is the root itself, and a root of another type throws
      // ClassCastException at this cast instead of the missing-view error.
      LinearLayout totalView = (LinearLayout) rootView;

      id = R.id.volumn_input_text;
      TextView volumnInputText = rootView.findViewById(id);
      if (volumnInputText == null) {
        break missingId;
      }

      id = R.id.volumn_layout;
      RelativeLayout volumnLayout = rootView.findViewById(id);
      if (volumnLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView and totalView receive the same
      // object.
      return new FqtFastOrderHeaderBarBinding((LinearLayout) rootView, closeLayout,
          priceInputText, priceLayout, setBuyLayout, setBuyPrice, setClosePrice, setCloseTitle,
          setSellLayout, setSellPrice, totalView, volumnInputText, volumnLayout);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in
    // id/price_input_text for example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
