/*
 * Binds a layout whose root is itself the single TextView keywordItemText.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtSearchQuoteKeywordItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView keywordItemText;

  private FqtSearchQuoteKeywordItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView keywordItemText) {
    this.rootView = rootView;
    this.keywordItemText = keywordItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the returned TextView.
   */
  @NonNull
  public static FqtSearchQuoteKeywordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtSearchQuoteKeywordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the TextView root itself.
    // Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.fqt_search_quote_keyword_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtSearchQuoteKeywordItemLayoutBinding bind(@NonNull View rootView) {
    // A null rootView is the only failure reported here. No child id is looked up, so there is no
    // missing-view message as in the other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // keywordItemText and the root are the same TextView. A root of another type throws
    // ClassCastException.
    TextView keywordItemText = (TextView) rootView;

    return new FqtSearchQuoteKeywordItemLayoutBinding((TextView) rootView, keywordItemText);
  }
}
