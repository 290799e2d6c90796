/*
 * Binds the fqt_quote_detail_trade_item layout, a TableRow, to six typed children: five text views
 * and the LinearLayout quoteDetailTradeBg. inflate builds the row and calls bind, which checks
 * each id in order and throws naming the first one missing. Otherwise the private constructor
 * stores every reference once.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtQuoteDetailTradeItemBinding implements ViewBinding {
  /**
   * Typed as TableRow; bind casts the root to this type, so the layout's root must be a TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView itemOpenInterestDelta;

  @NonNull
  public final TextView itemPositionDesc;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemVolumnDelta;

  @NonNull
  public final LinearLayout quoteDetailTradeBg;

  private FqtQuoteDetailTradeItemBinding(@NonNull TableRow rootView,
      @NonNull TextView itemOpenInterestDelta, @NonNull TextView itemPositionDesc,
      @NonNull TextView itemPrice, @NonNull TextView itemTime, @NonNull TextView itemVolumnDelta,
      @NonNull LinearLayout quoteDetailTradeBg) {
    this.rootView = rootView;
    this.itemOpenInterestDelta = itemOpenInterestDelta;
    this.itemPositionDesc = itemPositionDesc;
    this.itemPrice = itemPrice;
    this.itemTime = itemTime;
    this.itemVolumnDelta = itemVolumnDelta;
    this.quoteDetailTradeBg = quoteDetailTradeBg;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtQuoteDetailTradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteDetailTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fqt_quote_detail_trade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtQuoteDetailTradeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order and each stores its id first, so only the first missing id
    // is ever reported, even if several are absent.
    missingId: {
      id = R.id.item_open_interest_delta;
      TextView itemOpenInterestDelta = rootView.findViewById(id);
      if (itemOpenInterestDelta == null) {
        break missingId;
      }

      id = R.id.item_position_desc;
      TextView itemPositionDesc = rootView.findViewById(id);
      if (itemPositionDesc == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_volumn_delta;
      TextView itemVolumnDelta = rootView.findViewById(id);
      if (itemVolumnDelta == null) {
        break missingId;
      }

      id = R.id.quote_detail_trade_bg;
      LinearLayout quoteDetailTradeBg = rootView.findViewById(id);
      if (quoteDetailTradeBg == null) {
        break missingId;
      }

      // All six children were found. The root cast to TableRow happens only now, so a wrong root
      // type surfaces as ClassCastException after the lookups.
      return new FqtQuoteDetailTradeItemBinding((TableRow) rootView, itemOpenInterestDelta,
          itemPositionDesc, itemPrice, itemTime, itemVolumnDelta, quoteDetailTradeBg);
    }
    // Resolves the last attempted id to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
