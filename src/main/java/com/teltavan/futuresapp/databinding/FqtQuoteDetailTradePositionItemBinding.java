/*
 * Keeps direct references to the fourteen views of the fqt_quote_detail_trade_position_item layout
 * so a caller can fill one position row without searching the tree again. Both inflate methods
 * build the view tree and pass it to bind. bind finds each child by id in a fixed order and hands
 * all of them, with the root, to the private constructor. A binding exists only when every view
 * was found. The first id that cannot be found ends bind with a NullPointerException that names
 * it.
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

public final class FqtQuoteDetailTradePositionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the constructor to a view found under
   * rootView, so it is non-null for the whole life of a binding.
   */
  @NonNull
  public final TextView currencyTypes;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView positionAccumProfit;

  @NonNull
  public final TextView positionAccumProfitJibi;

  @NonNull
  public final TextView positionAveragePrice;

  @NonNull
  public final TextView positionDirection;

  @NonNull
  public final TextView positionHedge;

  @NonNull
  public final TextView positionHold;

  @NonNull
  public final TextView positionInstrumentName;

  @NonNull
  public final TextView positionMargin;

  @NonNull
  public final TextView positionProfit;

  @NonNull
  public final TextView positionProfitJibi;

  @NonNull
  public final TableLayout rowTable;

  @NonNull
  public final TableRow tableRow01;

  /**
   * Private so a binding can only come from bind, which has already checked every argument for
   * null. The constructor just stores the references.
   */
  private FqtQuoteDetailTradePositionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyTypes, @NonNull TextView dueDate,
      @NonNull TextView positionAccumProfit, @NonNull TextView positionAccumProfitJibi,
      @NonNull TextView positionAveragePrice, @NonNull TextView positionDirection,
      @NonNull TextView positionHedge, @NonNull TextView positionHold,
      @NonNull TextView positionInstrumentName, @NonNull TextView positionMargin,
      @NonNull TextView positionProfit, @NonNull TextView positionProfitJibi,
      @NonNull TableLayout rowTable, @NonNull TableRow tableRow01) {
    this.rootView = rootView;
    this.currencyTypes = currencyTypes;
    this.dueDate = dueDate;
    this.positionAccumProfit = positionAccumProfit;
    this.positionAccumProfitJibi = positionAccumProfitJibi;
    this.positionAveragePrice = positionAveragePrice;
    this.positionDirection = positionDirection;
    this.positionHedge = positionHedge;
    this.positionHold = positionHold;
    this.positionInstrumentName = positionInstrumentName;
    this.positionMargin = positionMargin;
    this.positionProfit = positionProfit;
    this.positionProfitJibi = positionProfitJibi;
    this.rowTable = rowTable;
    this.tableRow01 = tableRow01;
  }

  /**
   * Returns the same LinearLayout on every call. This is the view a caller places into a list or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes get no parent
   * to build layout params from. The caller must add the returned root itself.
   */
  @NonNull
  public static FqtQuoteDetailTradePositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteDetailTradePositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build the root's layout params.
    // Attaching is done below, so bind always receives the layout's own root; with true, inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fqt_quote_detail_trade_position_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtQuoteDetailTradePositionItemBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.currency_types;
      TextView currencyTypes = rootView.findViewById(id);
      if (currencyTypes == null) {
        break missingId;
      }

      // Lookups stop at the first null, in this order. If due_date is absent, id still holds
      // R.id.due_date at the break, so the message ends with a name of the form
      // <package>:id/due_date. Any later missing ids go unreported.
      id = R.id.due_date;
      TextView dueDate = rootView.findViewById(id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.position_accum_profit;
      TextView positionAccumProfit = rootView.findViewById(id);
      if (positionAccumProfit == null) {
        break missingId;
      }

      id = R.id.position_accum_profit_jibi;
      TextView positionAccumProfitJibi = rootView.findViewById(id);
      if (positionAccumProfitJibi == null) {
        break missingId;
      }

      id = R.id.position_average_price;
      TextView positionAveragePrice = rootView.findViewById(id);
      if (positionAveragePrice == null) {
        break missingId;
      }

      id = R.id.position_direction;
      TextView positionDirection = rootView.findViewById(id);
      if (positionDirection == null) {
        break missingId;
      }

      id = R.id.position_hedge;
      TextView positionHedge = rootView.findViewById(id);
      if (positionHedge == null) {
        break missingId;
      }

      id = R.id.position_hold;
      TextView positionHold = rootView.findViewById(id);
      if (positionHold == null) {
        break missingId;
      }

      id = R.id.position_instrument_name;
      TextView positionInstrumentName = rootView.findViewById(id);
      if (positionInstrumentName == null) {
        break missingId;
      }

      id = R.id.position_margin;
      TextView positionMargin = rootView.findViewById(id);
      if (positionMargin == null) {
        break missingId;
      }

      id = R.id.position_profit;
      TextView positionProfit = rootView.findViewById(id);
      if (positionProfit == null) {
        break missingId;
      }

      id = R.id.position_profit_jibi;
      TextView positionProfitJibi = rootView.findViewById(id);
      if (positionProfitJibi == null) {
        break missingId;
      }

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

      // Reached only when all fourteen lookups returned a view.
      return new FqtQuoteDetailTradePositionItemBinding((LinearLayout) rootView, currencyTypes,
          dueDate, positionAccumProfit, positionAccumProfitJibi, positionAveragePrice,
          positionDirection, positionHedge, positionHold, positionInstrumentName, positionMargin,
          positionProfit, positionProfitJibi, rowTable, tableRow01);
    }
    // Reached only through a break, so id is the lookup that returned null. getResourceName turns
    // that int into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
