/*
 * Keeps direct references to the eleven views of the fqt_quote_detail_trade_trade_item layout, one
 * trade row, so callers can set its texts without further lookups. Both inflate methods build the
 * tree and pass it to bind. bind looks up each child by id in a fixed order and gives the found
 * views to the private constructor. The first id that is missing stops bind with a
 * NullPointerException carrying that id's resource name.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtQuoteDetailTradeTradeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once from a successful lookup, so none is null in
   * a constructed binding.
   */
  @NonNull
  public final TableLayout rowTable;

  @NonNull
  public final TableRow tableRow01;

  @NonNull
  public final TextView tradeDirection;

  @NonNull
  public final TextView tradeInstrumentCode;

  @NonNull
  public final TextView tradeInstrumentName;

  @NonNull
  public final TextView tradeOffset;

  @NonNull
  public final TextView tradePrice;

  @NonNull
  public final TextView tradeSysId;

  @NonNull
  public final TextView tradeTime;

  @NonNull
  public final TextView tradeTradeNo;

  @NonNull
  public final TextView tradeVolumn;

  /**
   * Private, so every instance comes from bind after all eleven views were found. The constructor
   * only stores them.
   */
  private FqtQuoteDetailTradeTradeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout rowTable, @NonNull TableRow tableRow01,
      @NonNull TextView tradeDirection, @NonNull TextView tradeInstrumentCode,
      @NonNull TextView tradeInstrumentName, @NonNull TextView tradeOffset,
      @NonNull TextView tradePrice, @NonNull TextView tradeSysId, @NonNull TextView tradeTime,
      @NonNull TextView tradeTradeNo, @NonNull TextView tradeVolumn) {
    this.rootView = rootView;
    this.rowTable = rowTable;
    this.tableRow01 = tableRow01;
    this.tradeDirection = tradeDirection;
    this.tradeInstrumentCode = tradeInstrumentCode;
    this.tradeInstrumentName = tradeInstrumentName;
    this.tradeOffset = tradeOffset;
    this.tradePrice = tradePrice;
    this.tradeSysId = tradeSysId;
    this.tradeTime = tradeTime;
    this.tradeTradeNo = tradeTradeNo;
    this.tradeVolumn = tradeVolumn;
  }

  /**
   * Returns the same root LinearLayout each time.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller is responsible for adding the returned
   * root.
   */
  @NonNull
  public static FqtQuoteDetailTradeTradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteDetailTradeTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only supplies layout params. Attaching is done by hand
    // below, so bind receives the layout's root rather than the parent that inflate returns when
    // attaching.
    View root = inflater.inflate(R.layout.fqt_quote_detail_trade_trade_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtQuoteDetailTradeTradeItemBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null in this order. For example, a layout lacking both row_table
      // and trade_time reports only row_table, because id still holds R.id.row_table at the break.
      id = R.id.row_table;
      TableLayout rowTable = rootView.findViewById(id);
      if (rowTable == null) {
        break missingId;
      }

      id = R.id.tableRow01;
      TableRow tableRow01 = rootView.findViewById(id);
      if (tableRow01 == null) {
        break missingId;
      }

      id = R.id.trade_direction;
      TextView tradeDirection = rootView.findViewById(id);
      if (tradeDirection == null) {
        break missingId;
      }

      id = R.id.trade_instrument_code;
      TextView tradeInstrumentCode = rootView.findViewById(id);
      if (tradeInstrumentCode == null) {
        break missingId;
      }

      id = R.id.trade_instrument_name;
      TextView tradeInstrumentName = rootView.findViewById(id);
      if (tradeInstrumentName == null) {
        break missingId;
      }

      id = R.id.trade_offset;
      TextView tradeOffset = rootView.findViewById(id);
      if (tradeOffset == null) {
        break missingId;
      }

      id = R.id.trade_price;
      TextView tradePrice = rootView.findViewById(id);
      if (tradePrice == null) {
        break missingId;
      }

      id = R.id.trade_sys_id;
      TextView tradeSysId = rootView.findViewById(id);
      if (tradeSysId == null) {
        break missingId;
      }

      id = R.id.trade_time;
      TextView tradeTime = rootView.findViewById(id);
      if (tradeTime == null) {
        break missingId;
      }

      id = R.id.trade_trade_no;
      TextView tradeTradeNo = rootView.findViewById(id);
      if (tradeTradeNo == null) {
        break missingId;
      }

      id = R.id.trade_volumn;
      TextView tradeVolumn = rootView.findViewById(id);
      if (tradeVolumn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new FqtQuoteDetailTradeTradeItemBinding((LinearLayout) rootView, rowTable, tableRow01,
          tradeDirection, tradeInstrumentCode, tradeInstrumentName, tradeOffset, tradePrice,
          tradeSysId, tradeTime, tradeTradeNo, tradeVolumn);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
