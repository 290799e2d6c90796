/*
 * Binds the quote outline item layout to typed fields. inflate loads the layout and passes its
 * root to bind. bind looks up ten descendant views by ID and hands them, with the root, to the
 * private constructor. A binding is created only after every lookup succeeds, so each public field
 * refers to a view under getRoot(). A missing ID ends in an exception that names it.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtViewQuoteOutlineItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot() typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertSignature;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView holdDelta;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView mainSignature;

  @NonNull
  public final TextView priceDeltaPercentage;

  @NonNull
  public final LinearLayout quoteOutlineItem;

  @NonNull
  public final TextView selfSignature;

  @NonNull
  public final TextView submainSignature;

  @NonNull
  public final LinearLayout symbolContainer;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FqtViewQuoteOutlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertSignature, @NonNull TextView currentPrice,
      @NonNull TextView holdDelta, @NonNull TextView instrumentName,
      @NonNull TextView mainSignature, @NonNull TextView priceDeltaPercentage,
      @NonNull LinearLayout quoteOutlineItem, @NonNull TextView selfSignature,
      @NonNull TextView submainSignature, @NonNull LinearLayout symbolContainer) {
    this.rootView = rootView;
    this.alertSignature = alertSignature;
    this.currentPrice = currentPrice;
    this.holdDelta = holdDelta;
    this.instrumentName = instrumentName;
    this.mainSignature = mainSignature;
    this.priceDeltaPercentage = priceDeltaPercentage;
    this.quoteOutlineItem = quoteOutlineItem;
    this.selfSignature = selfSignature;
    this.submainSignature = submainSignature;
    this.symbolContainer = symbolContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtViewQuoteOutlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtViewQuoteOutlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item's own root rather than the
    // parent, and that root is what bind expects. A given parent only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fqt_view_quote_outline_item, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtViewQuoteOutlineItemBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so when a lookup fails and the block is left, it still names
    // the view that was missing.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception.
    // Lookups run in a fixed order, so if alert_signature and hold_delta are both absent, only
    // alert_signature is reported.
    missingId: {
      id = R.id.alert_signature;
      TextView alertSignature = rootView.findViewById(id);
      if (alertSignature == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.hold_delta;
      TextView holdDelta = rootView.findViewById(id);
      if (holdDelta == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      TextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.main_signature;
      TextView mainSignature = rootView.findViewById(id);
      if (mainSignature == null) {
        break missingId;
      }

      id = R.id.price_delta_percentage;
      TextView priceDeltaPercentage = rootView.findViewById(id);
      if (priceDeltaPercentage == null) {
        break missingId;
      }

      id = R.id.quote_outline_item;
      LinearLayout quoteOutlineItem = rootView.findViewById(id);
      if (quoteOutlineItem == null) {
        break missingId;
      }

      id = R.id.self_signature;
      TextView selfSignature = rootView.findViewById(id);
      if (selfSignature == null) {
        break missingId;
      }

      id = R.id.submain_signature;
      TextView submainSignature = rootView.findViewById(id);
      if (submainSignature == null) {
        break missingId;
      }

      id = R.id.symbol_container;
      LinearLayout symbolContainer = rootView.findViewById(id);
      if (symbolContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FqtViewQuoteOutlineItemBinding((LinearLayout) rootView, alertSignature,
          currentPrice, holdDelta, instrumentName, mainSignature, priceDeltaPercentage,
          quoteOutlineItem, selfSignature, submainSignature, symbolContainer);
    }
    // Converts the numeric ID into its resource name, of the form package:id/entry, so the message
    // tells which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
