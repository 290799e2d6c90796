/*
 * Wraps a view whose root has to be a QuoteTradeView and returns that root from getRoot. Both
 * inflate overloads end in bind, which does the null check and the cast, so a binding only ever
 * exists for a real QuoteTradeView root.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;

/**
 * Binding of the fqt_quote_detail_trade layout, whose root is a QuoteTradeView (included as detail_trade_1 in
 * fqt_activity_quote_detail_main): the members FqtActivityQuoteDetailMainBinding uses. QuoteTradeView binds its own
 * views through QuoteTradeView_ViewBinding.
 */
public final class FqtQuoteDetailTradeBinding implements ViewBinding {
  @NonNull
  private final QuoteTradeView rootView;

  /**
   * Private, so callers get instances only through inflate or bind.
   */
  private FqtQuoteDetailTradeBinding(@NonNull QuoteTradeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QuoteTradeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtQuoteDetailTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not resolve the root's layout_ attributes against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteDetailTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand below, because LayoutInflater
    // would return the parent instead of the inflated root if asked to attach.
    View root = inflater.inflate(R.layout.fqt_quote_detail_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtQuoteDetailTradeBinding bind(@NonNull View rootView) {
    // The explicit check throws even though the parameter is annotated @NonNull, since that
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a QuoteTradeView.
    return new FqtQuoteDetailTradeBinding((QuoteTradeView) rootView);
  }
}
