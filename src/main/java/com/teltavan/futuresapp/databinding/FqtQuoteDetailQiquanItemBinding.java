/*
 * Wraps an inflated fqt_quote_detail_qiquan_item layout so callers reach its text views through
 * typed fields instead of repeated findViewById calls. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up each required child by id and fails fast, naming the
 * first id it cannot find; otherwise it passes every view to the private constructor. The instance
 * holds only final references, so it stays tied to the tree it was bound to, and no view is looked
 * up again later.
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

public final class FqtQuoteDetailQiquanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qiquanBuy;

  @NonNull
  public final TextView qiquanCcl;

  @NonNull
  public final TextView qiquanCjl;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout qiquanLayout;

  @NonNull
  public final TextView qiquanQqj;

  @NonNull
  public final TextView qiquanSell;

  @NonNull
  public final TextView qiquanZd;

  @NonNull
  public final TextView qiquanZf;

  @NonNull
  public final TextView qiquanZx;

  /**
   * Only bind calls this, and only after checking that every argument is non-null.
   */
  private FqtQuoteDetailQiquanItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qiquanBuy, @NonNull TextView qiquanCcl, @NonNull TextView qiquanCjl,
      @NonNull LinearLayout qiquanLayout, @NonNull TextView qiquanQqj,
      @NonNull TextView qiquanSell, @NonNull TextView qiquanZd, @NonNull TextView qiquanZf,
      @NonNull TextView qiquanZx) {
    this.rootView = rootView;
    this.qiquanBuy = qiquanBuy;
    this.qiquanCcl = qiquanCcl;
    this.qiquanCjl = qiquanCjl;
    this.qiquanLayout = qiquanLayout;
    this.qiquanQqj = qiquanQqj;
    this.qiquanSell = qiquanSell;
    this.qiquanZd = qiquanZd;
    this.qiquanZf = qiquanZf;
    this.qiquanZx = qiquanZx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtQuoteDetailQiquanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteDetailQiquanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. The add happens below only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.fqt_quote_detail_qiquan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtQuoteDetailQiquanItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in the shared id variable, so a break out of this block
    // leaves id holding the first id that was not found. For example, if qiquan_zd is absent, the
    // lookups stop there and the message names qiquan_zd.
    missingId: {
      id = R.id.qiquan_buy;
      TextView qiquanBuy = rootView.findViewById(id);
      if (qiquanBuy == null) {
        break missingId;
      }

      id = R.id.qiquan_ccl;
      TextView qiquanCcl = rootView.findViewById(id);
      if (qiquanCcl == null) {
        break missingId;
      }

      id = R.id.qiquan_cjl;
      TextView qiquanCjl = rootView.findViewById(id);
      if (qiquanCjl == null) {
        break missingId;
      }

      LinearLayout qiquanLayout = (LinearLayout) rootView;

      id = R.id.qiquan_qqj;
      TextView qiquanQqj = rootView.findViewById(id);
      if (qiquanQqj == null) {
        break missingId;
      }

      id = R.id.qiquan_sell;
      TextView qiquanSell = rootView.findViewById(id);
      if (qiquanSell == null) {
        break missingId;
      }

      id = R.id.qiquan_zd;
      TextView qiquanZd = rootView.findViewById(id);
      if (qiquanZd == null) {
        break missingId;
      }

      id = R.id.qiquan_zf;
      TextView qiquanZf = rootView.findViewById(id);
      if (qiquanZf == null) {
        break missingId;
      }

      id = R.id.qiquan_zx;
      TextView qiquanZx = rootView.findViewById(id);
      if (qiquanZx == null) {
        break missingId;
      }

      return new FqtQuoteDetailQiquanItemBinding((LinearLayout) rootView, qiquanBuy, qiquanCcl,
          qiquanCjl, qiquanLayout, qiquanQqj, qiquanSell, qiquanZd, qiquanZf, qiquanZx);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. This line
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
