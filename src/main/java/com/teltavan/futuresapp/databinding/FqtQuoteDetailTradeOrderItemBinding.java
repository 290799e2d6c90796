/*
 * Binds the fqt_quote_detail_trade_order_item layout, a LinearLayout root holding a TableLayout, a
 * TableRow and thirteen text views, to final typed fields. inflate creates the tree and calls
 * bind. bind finds each of the fifteen children by id in a fixed order, stops at the first one
 * absent and throws with its resource name; otherwise it hands all of them to the private
 * constructor. Callers then fill the text views through the fields; nothing is cached or looked up
 * again.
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

/**
 * One instance belongs to one view tree; using it for another inflated item means calling bind
 * again.
 */
public final class FqtQuoteDetailTradeOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conditionContent;

  @NonNull
  public final TextView orderAveragePrice;

  @NonNull
  public final TextView orderDetailMessage;

  @NonNull
  public final TextView orderDirection;

  @NonNull
  public final TextView orderInsertTime;

  @NonNull
  public final TextView orderInstrumentCode;

  @NonNull
  public final TextView orderInstrumentName;

  @NonNull
  public final TextView orderIsConditional;

  @NonNull
  public final TextView orderOffset;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderRemainVolumn;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTotalVolumn;

  /**
   * rowTable and tableRow01 are looked up like the text views, so bind fails if either is missing,
   * even when a caller never uses them.
   */
  @NonNull
  public final TableLayout rowTable;

  @NonNull
  public final TableRow tableRow01;

  /**
   * Argument order must match the call in bind: many parameters share the TextView type, so a swap
   * would still compile.
   */
  private FqtQuoteDetailTradeOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conditionContent, @NonNull TextView orderAveragePrice,
      @NonNull TextView orderDetailMessage, @NonNull TextView orderDirection,
      @NonNull TextView orderInsertTime, @NonNull TextView orderInstrumentCode,
      @NonNull TextView orderInstrumentName, @NonNull TextView orderIsConditional,
      @NonNull TextView orderOffset, @NonNull TextView orderPrice,
      @NonNull TextView orderRemainVolumn, @NonNull TextView orderStatus,
      @NonNull TextView orderTotalVolumn, @NonNull TableLayout rowTable,
      @NonNull TableRow tableRow01) {
    this.rootView = rootView;
    this.conditionContent = conditionContent;
    this.orderAveragePrice = orderAveragePrice;
    this.orderDetailMessage = orderDetailMessage;
    this.orderDirection = orderDirection;
    this.orderInsertTime = orderInsertTime;
    this.orderInstrumentCode = orderInstrumentCode;
    this.orderInstrumentName = orderInstrumentName;
    this.orderIsConditional = orderIsConditional;
    this.orderOffset = orderOffset;
    this.orderPrice = orderPrice;
    this.orderRemainVolumn = orderRemainVolumn;
    this.orderStatus = orderStatus;
    this.orderTotalVolumn = orderTotalVolumn;
    this.rowTable = rowTable;
    this.tableRow01 = tableRow01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast once in bind, so callers get the LinearLayout type without casting.
    return rootView;
  }

  @NonNull
  public static FqtQuoteDetailTradeOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteDetailTradeOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout params come from parent.
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fqt_quote_detail_trade_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtQuoteDetailTradeOrderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, which is what lets the code after this block name the
    // missing view; keep that order if a view is added or removed.
    missingId: {
      id = R.id.condition_content;
      TextView conditionContent = rootView.findViewById(id);
      if (conditionContent == null) {
        break missingId;
      }

      id = R.id.order_average_price;
      TextView orderAveragePrice = rootView.findViewById(id);
      if (orderAveragePrice == null) {
        break missingId;
      }

      id = R.id.order_detail_message;
      TextView orderDetailMessage = rootView.findViewById(id);
      if (orderDetailMessage == null) {
        break missingId;
      }

      id = R.id.order_direction;
      TextView orderDirection = rootView.findViewById(id);
      if (orderDirection == null) {
        break missingId;
      }

      id = R.id.order_insert_time;
      TextView orderInsertTime = rootView.findViewById(id);
      if (orderInsertTime == null) {
        break missingId;
      }

      id = R.id.order_instrument_code;
      TextView orderInstrumentCode = rootView.findViewById(id);
      if (orderInstrumentCode == null) {
        break missingId;
      }

      id = R.id.order_instrument_name;
      TextView orderInstrumentName = rootView.findViewById(id);
      if (orderInstrumentName == null) {
        break missingId;
      }

      id = R.id.order_is_conditional;
      TextView orderIsConditional = rootView.findViewById(id);
      if (orderIsConditional == null) {
        break missingId;
      }

      id = R.id.order_offset;
      TextView orderOffset = rootView.findViewById(id);
      if (orderOffset == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_remain_volumn;
      TextView orderRemainVolumn = rootView.findViewById(id);
      if (orderRemainVolumn == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_total_volumn;
      TextView orderTotalVolumn = rootView.findViewById(id);
      if (orderTotalVolumn == null) {
        break missingId;
      }

      id = R.id.row_table;
      // findViewById's generic result is cast on assignment, so a view of another type with this
      // id throws ClassCastException rather than reaching the null check.
      TableLayout rowTable = rootView.findViewById(id);
      if (rowTable == null) {
        break missingId;
      }

      id = R.id.tableRow01;
      TableRow tableRow01 = rootView.findViewById(id);
      if (tableRow01 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. Casting the root to LinearLayout
      // throws ClassCastException if the layout's root is another type.
      return new FqtQuoteDetailTradeOrderItemBinding((LinearLayout) rootView, conditionContent,
          orderAveragePrice, orderDetailMessage, orderDirection, orderInsertTime,
          orderInstrumentCode, orderInstrumentName, orderIsConditional, orderOffset, orderPrice,
          orderRemainVolumn, orderStatus, orderTotalVolumn, rowTable, tableRow01);
    }
    // Example: if order_status is absent, the eleven earlier lookups succeed, id holds
    // order_status, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
