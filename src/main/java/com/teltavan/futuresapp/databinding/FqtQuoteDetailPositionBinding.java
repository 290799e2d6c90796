/*
 * Binds the views of the fqt_quote_detail_position layout to typed final fields, so callers reach
 * them without their own lookups. A caller gets an instance from inflate, which inflates the
 * layout and hands its root to bind, or from bind directly with a root it already has. bind looks
 * up each required id below that root in a fixed order and wraps ten nested rows with
 * FqtQuoteDetailTradeItemBinding. Only when every lookup succeeds does it call the private
 * constructor, which stores each reference once. The first missing id instead ends the call with a
 * NullPointerException that names that id.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;

/**
 * Implements ViewBinding and satisfies getRoot with a QuotePositionView; an instance holds nothing
 * but view and nested-binding references, each set once in the constructor and never reassigned.
 */
public final class FqtQuoteDetailPositionBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the View it receives to QuotePositionView, so a root
   * of any other class makes bind throw ClassCastException, and only after all id lookups have
   * passed.
   */
  @NonNull
  private final QuotePositionView rootView;

  /**
   * Every public field below is final and NonNull; bind passes each one in only after its
   * findViewById result was checked against null, so code reading these fields needs no null
   * checks of its own.
   */
  @NonNull
  public final TextView averagePrice;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView buyVolumn;

  @NonNull
  public final TextView deltaPercentage;

  @NonNull
  public final TextView highPrice;

  @NonNull
  public final TextView inner;

  @NonNull
  public final TextView instrumentStatus;

  /**
   * item1 through item10 hold nested bindings, not views: bind finds each row view by id and
   * passes it to FqtQuoteDetailTradeItemBinding.bind, so a row's children are reached through
   * these objects rather than by searching this root.
   */
  @NonNull
  public final FqtQuoteDetailTradeItemBinding item1;

  /**
   * Declared between item1 and item2 because members follow the string order of their names, in
   * which item10 sorts before item2; the constructor parameters and the lookups in bind keep that
   * same order.
   */
  @NonNull
  public final FqtQuoteDetailTradeItemBinding item10;

  @NonNull
  public final FqtQuoteDetailTradeItemBinding item2;

  @NonNull
  public final FqtQuoteDetailTradeItemBinding item3;

  @NonNull
  public final FqtQuoteDetailTradeItemBinding item4;

  @NonNull
  public final FqtQuoteDetailTradeItemBinding item5;

  @NonNull
  public final FqtQuoteDetailTradeItemBinding item6;

  @NonNull
  public final FqtQuoteDetailTradeItemBinding item7;

  @NonNull
  public final FqtQuoteDetailTradeItemBinding item8;

  @NonNull
  public final FqtQuoteDetailTradeItemBinding item9;

  @NonNull
  public final TextView lastPrice;

  @NonNull
  public final TextView lastUpdatetime;

  @NonNull
  public final TextView lowPrice;

  @NonNull
  public final TextView lowerLimit;

  @NonNull
  public final TextView openInterest;

  @NonNull
  public final TextView openInterestDelta;

  @NonNull
  public final TextView openPrice;

  @NonNull
  public final TextView outer;

  /**
   * The position grid comes as 22 pairs, each a LinearLayout positionGridN with its TextView
   * positionGridNText; bind requires both ids of every pair, so dropping either view from the
   * layout makes every bind fail.
   */
  @NonNull
  public final LinearLayout positionGrid1;

  @NonNull
  public final LinearLayout positionGrid10;

  @NonNull
  public final TextView positionGrid10Text;

  @NonNull
  public final LinearLayout positionGrid11;

  @NonNull
  public final TextView positionGrid11Text;

  @NonNull
  public final LinearLayout positionGrid12;

  @NonNull
  public final TextView positionGrid12Text;

  @NonNull
  public final LinearLayout positionGrid13;

  @NonNull
  public final TextView positionGrid13Text;

  @NonNull
  public final LinearLayout positionGrid14;

  @NonNull
  public final TextView positionGrid14Text;

  @NonNull
  public final LinearLayout positionGrid15;

  @NonNull
  public final TextView positionGrid15Text;

  @NonNull
  public final LinearLayout positionGrid16;

  @NonNull
  public final TextView positionGrid16Text;

  @NonNull
  public final LinearLayout positionGrid17;

  @NonNull
  public final TextView positionGrid17Text;

  @NonNull
  public final LinearLayout positionGrid18;

  @NonNull
  public final TextView positionGrid18Text;

  @NonNull
  public final LinearLayout positionGrid19;

  @NonNull
  public final TextView positionGrid19Text;

  /**
   * positionGrid1Text sits after positionGrid19Text for the same string-order reason: comparing
   * positionGrid19Text with positionGrid1Text, the character '9' sorts before 'T'.
   */
  @NonNull
  public final TextView positionGrid1Text;

  @NonNull
  public final LinearLayout positionGrid2;

  @NonNull
  public final LinearLayout positionGrid20;

  @NonNull
  public final TextView positionGrid20Text;

  @NonNull
  public final LinearLayout positionGrid21;

  @NonNull
  public final TextView positionGrid21Text;

  @NonNull
  public final LinearLayout positionGrid22;

  @NonNull
  public final TextView positionGrid22Text;

  @NonNull
  public final TextView positionGrid2Text;

  @NonNull
  public final LinearLayout positionGrid3;

  @NonNull
  public final TextView positionGrid3Text;

  @NonNull
  public final LinearLayout positionGrid4;

  @NonNull
  public final TextView positionGrid4Text;

  @NonNull
  public final LinearLayout positionGrid5;

  @NonNull
  public final TextView positionGrid5Text;

  @NonNull
  public final LinearLayout positionGrid6;

  @NonNull
  public final TextView positionGrid6Text;

  @NonNull
  public final LinearLayout positionGrid7;

  @NonNull
  public final TextView positionGrid7Text;

  @NonNull
  public final LinearLayout positionGrid8;

  @NonNull
  public final TextView positionGrid8Text;

  @NonNull
  public final LinearLayout positionGrid9;

  @NonNull
  public final TextView positionGrid9Text;

  /**
   * positionLayout and tradeDetailBackview are TableLayouts and tradeDetailLayout a
   * RelativeLayout; bind assigns the findViewById results straight to these types, so another view
   * class under those ids fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TableLayout positionLayout;

  @NonNull
  public final TextView positionSelect;

  /**
   * Typed as plain View, like tradeDetailSelectedMark, so any view class under this id is accepted
   * by bind.
   */
  @NonNull
  public final View positionSelectedMark;

  @NonNull
  public final LinearLayout positionTitleTab;

  @NonNull
  public final TextView preClose;

  @NonNull
  public final TextView preSettlement;

  /**
   * quoteDetailHeader1 to quoteDetailHeader5 are five separately required ids; single digits sort
   * numerically, so bind checks them in the order 1 to 5.
   */
  @NonNull
  public final TextView quoteDetailHeader1;

  @NonNull
  public final TextView quoteDetailHeader2;

  @NonNull
  public final TextView quoteDetailHeader3;

  @NonNull
  public final TextView quoteDetailHeader4;

  @NonNull
  public final TextView quoteDetailHeader5;

  @NonNull
  public final LinearLayout quoteDetailTradeHeaderLayout;

  @NonNull
  public final TextView sellPrice;

  @NonNull
  public final TextView sellVolumn;

  @NonNull
  public final TextView settlementPrice;

  @NonNull
  public final TableLayout tradeDetailBackview;

  @NonNull
  public final RelativeLayout tradeDetailLayout;

  @NonNull
  public final TextView tradeDetailSelect;

  @NonNull
  public final View tradeDetailSelectedMark;

  @NonNull
  public final TextView upperLimit;

  @NonNull
  public final TextView volumn;

  /**
   * Private, so bind is the only way to build an instance; it copies each argument into the field
   * of the same name and does no checks of its own, relying on bind having rejected nulls first.
   */
  private FqtQuoteDetailPositionBinding(@NonNull QuotePositionView rootView,
      @NonNull TextView averagePrice, @NonNull TextView buyPrice, @NonNull TextView buyVolumn,
      @NonNull TextView deltaPercentage, @NonNull TextView highPrice, @NonNull TextView inner,
      @NonNull TextView instrumentStatus, @NonNull FqtQuoteDetailTradeItemBinding item1,
      @NonNull FqtQuoteDetailTradeItemBinding item10, @NonNull FqtQuoteDetailTradeItemBinding item2,
      @NonNull FqtQuoteDetailTradeItemBinding item3, @NonNull FqtQuoteDetailTradeItemBinding item4,
      @NonNull FqtQuoteDetailTradeItemBinding item5, @NonNull FqtQuoteDetailTradeItemBinding item6,
      @NonNull FqtQuoteDetailTradeItemBinding item7, @NonNull FqtQuoteDetailTradeItemBinding item8,
      @NonNull FqtQuoteDetailTradeItemBinding item9, @NonNull TextView lastPrice,
      @NonNull TextView lastUpdatetime, @NonNull TextView lowPrice, @NonNull TextView lowerLimit,
      @NonNull TextView openInterest, @NonNull TextView openInterestDelta,
      @NonNull TextView openPrice, @NonNull TextView outer, @NonNull LinearLayout positionGrid1,
      @NonNull LinearLayout positionGrid10, @NonNull TextView positionGrid10Text,
      @NonNull LinearLayout positionGrid11, @NonNull TextView positionGrid11Text,
      @NonNull LinearLayout positionGrid12, @NonNull TextView positionGrid12Text,
      @NonNull LinearLayout positionGrid13, @NonNull TextView positionGrid13Text,
      @NonNull LinearLayout positionGrid14, @NonNull TextView positionGrid14Text,
      @NonNull LinearLayout positionGrid15, @NonNull TextView positionGrid15Text,
      @NonNull LinearLayout positionGrid16, @NonNull TextView positionGrid16Text,
      @NonNull LinearLayout positionGrid17, @NonNull TextView positionGrid17Text,
      @NonNull LinearLayout positionGrid18, @NonNull TextView positionGrid18Text,
      @NonNull LinearLayout positionGrid19, @NonNull TextView positionGrid19Text,
      @NonNull TextView positionGrid1Text, @NonNull LinearLayout positionGrid2,
      @NonNull LinearLayout positionGrid20, @NonNull TextView positionGrid20Text,
      @NonNull LinearLayout positionGrid21, @NonNull TextView positionGrid21Text,
      @NonNull LinearLayout positionGrid22, @NonNull TextView positionGrid22Text,
      @NonNull TextView positionGrid2Text, @NonNull LinearLayout positionGrid3,
      @NonNull TextView positionGrid3Text, @NonNull LinearLayout positionGrid4,
      @NonNull TextView positionGrid4Text, @NonNull LinearLayout positionGrid5,
      @NonNull TextView positionGrid5Text, @NonNull LinearLayout positionGrid6,
      @NonNull TextView positionGrid6Text, @NonNull LinearLayout positionGrid7,
      @NonNull TextView positionGrid7Text, @NonNull LinearLayout positionGrid8,
      @NonNull TextView positionGrid8Text, @NonNull LinearLayout positionGrid9,
      @NonNull TextView positionGrid9Text, @NonNull TableLayout positionLayout,
      @NonNull TextView positionSelect, @NonNull View positionSelectedMark,
      @NonNull LinearLayout positionTitleTab, @NonNull TextView preClose,
      @NonNull TextView preSettlement, @NonNull TextView quoteDetailHeader1,
      @NonNull TextView quoteDetailHeader2, @NonNull TextView quoteDetailHeader3,
      @NonNull TextView quoteDetailHeader4, @NonNull TextView quoteDetailHeader5,
      @NonNull LinearLayout quoteDetailTradeHeaderLayout, @NonNull TextView sellPrice,
      @NonNull TextView sellVolumn, @NonNull TextView settlementPrice,
      @NonNull TableLayout tradeDetailBackview, @NonNull RelativeLayout tradeDetailLayout,
      @NonNull TextView tradeDetailSelect, @NonNull View tradeDetailSelectedMark,
      @NonNull TextView upperLimit, @NonNull TextView volumn) {
    // Many parameters share a type, so swapping two TextView or LinearLayout arguments in the call
    // from bind would still compile and wire the wrong view into a field; the parameter order must
    // stay identical to the argument list there.
    this.rootView = rootView;
    this.averagePrice = averagePrice;
    this.buyPrice = buyPrice;
    this.buyVolumn = buyVolumn;
    this.deltaPercentage = deltaPercentage;
    this.highPrice = highPrice;
    this.inner = inner;
    this.instrumentStatus = instrumentStatus;
    this.item1 = item1;
    this.item10 = item10;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.lastPrice = lastPrice;
    this.lastUpdatetime = lastUpdatetime;
    this.lowPrice = lowPrice;
    this.lowerLimit = lowerLimit;
    this.openInterest = openInterest;
    this.openInterestDelta = openInterestDelta;
    this.openPrice = openPrice;
    this.outer = outer;
    this.positionGrid1 = positionGrid1;
    this.positionGrid10 = positionGrid10;
    this.positionGrid10Text = positionGrid10Text;
    this.positionGrid11 = positionGrid11;
    this.positionGrid11Text = positionGrid11Text;
    this.positionGrid12 = positionGrid12;
    this.positionGrid12Text = positionGrid12Text;
    this.positionGrid13 = positionGrid13;
    this.positionGrid13Text = positionGrid13Text;
    this.positionGrid14 = positionGrid14;
    this.positionGrid14Text = positionGrid14Text;
    this.positionGrid15 = positionGrid15;
    this.positionGrid15Text = positionGrid15Text;
    this.positionGrid16 = positionGrid16;
    this.positionGrid16Text = positionGrid16Text;
    this.positionGrid17 = positionGrid17;
    this.positionGrid17Text = positionGrid17Text;
    this.positionGrid18 = positionGrid18;
    this.positionGrid18Text = positionGrid18Text;
    this.positionGrid19 = positionGrid19;
    this.positionGrid19Text = positionGrid19Text;
    this.positionGrid1Text = positionGrid1Text;
    this.positionGrid2 = positionGrid2;
    this.positionGrid20 = positionGrid20;
    this.positionGrid20Text = positionGrid20Text;
    this.positionGrid21 = positionGrid21;
    this.positionGrid21Text = positionGrid21Text;
    this.positionGrid22 = positionGrid22;
    this.positionGrid22Text = positionGrid22Text;
    this.positionGrid2Text = positionGrid2Text;
    this.positionGrid3 = positionGrid3;
    this.positionGrid3Text = positionGrid3Text;
    this.positionGrid4 = positionGrid4;
    this.positionGrid4Text = positionGrid4Text;
    this.positionGrid5 = positionGrid5;
    this.positionGrid5Text = positionGrid5Text;
    this.positionGrid6 = positionGrid6;
    this.positionGrid6Text = positionGrid6Text;
    this.positionGrid7 = positionGrid7;
    this.positionGrid7Text = positionGrid7Text;
    this.positionGrid8 = positionGrid8;
    this.positionGrid8Text = positionGrid8Text;
    this.positionGrid9 = positionGrid9;
    this.positionGrid9Text = positionGrid9Text;
    this.positionLayout = positionLayout;
    this.positionSelect = positionSelect;
    this.positionSelectedMark = positionSelectedMark;
    this.positionTitleTab = positionTitleTab;
    this.preClose = preClose;
    this.preSettlement = preSettlement;
    this.quoteDetailHeader1 = quoteDetailHeader1;
    this.quoteDetailHeader2 = quoteDetailHeader2;
    this.quoteDetailHeader3 = quoteDetailHeader3;
    this.quoteDetailHeader4 = quoteDetailHeader4;
    this.quoteDetailHeader5 = quoteDetailHeader5;
    this.quoteDetailTradeHeaderLayout = quoteDetailTradeHeaderLayout;
    this.sellPrice = sellPrice;
    this.sellVolumn = sellVolumn;
    this.settlementPrice = settlementPrice;
    this.tradeDetailBackview = tradeDetailBackview;
    this.tradeDetailLayout = tradeDetailLayout;
    this.tradeDetailSelect = tradeDetailSelect;
    this.tradeDetailSelectedMark = tradeDetailSelectedMark;
    this.upperLimit = upperLimit;
    this.volumn = volumn;
  }

  /**
   * Narrows the ViewBinding return type from View to QuotePositionView, so callers get the root's
   * own methods without a cast; it is the same object bind received.
   */
  @Override
  @NonNull
  public QuotePositionView getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtQuoteDetailPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent and
    // is added nowhere, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can take layout params for the root from it; attachToParent
   * decides only whether the root is then added to that parent.
   */
  @NonNull
  public static FqtQuoteDetailPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachToParent is true: attaching through the
    // inflater would make it return the parent instead of the layout root, and bind needs the
    // layout root itself.
    View root = inflater.inflate(R.layout.fqt_quote_detail_position, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds every required id, whether inflated here or elsewhere;
   * findViewById searches the root itself and all its descendants, so the ids may sit at any
   * depth.
   */
  @NonNull
  public static FqtQuoteDetailPositionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block used as a jump target: each null check breaks out of it, skipping the return,
    // and the code after the block reports the id last stored. The return at the end of the block
    // is the only way to leave bind normally.
    missingId: {
      // id is reassigned before each lookup so that at any break it holds exactly the id that
      // failed; lookups run in name order, so with both buy_price and volumn absent the exception
      // names buy_price.
      id = R.id.average_price;
      TextView averagePrice = rootView.findViewById(id);
      if (averagePrice == null) {
        break missingId;
      }

      id = R.id.buy_price;
      TextView buyPrice = rootView.findViewById(id);
      if (buyPrice == null) {
        break missingId;
      }

      id = R.id.buy_volumn;
      TextView buyVolumn = rootView.findViewById(id);
      if (buyVolumn == null) {
        break missingId;
      }

      id = R.id.delta_percentage;
      TextView deltaPercentage = rootView.findViewById(id);
      if (deltaPercentage == null) {
        break missingId;
      }

      id = R.id.high_price;
      TextView highPrice = rootView.findViewById(id);
      if (highPrice == null) {
        break missingId;
      }

      id = R.id.inner;
      TextView inner = rootView.findViewById(id);
      if (inner == null) {
        break missingId;
      }

      id = R.id.instrument_status;
      TextView instrumentStatus = rootView.findViewById(id);
      if (instrumentStatus == null) {
        break missingId;
      }

      id = R.id.item1;
      // Looked up as a plain View since only its nested binding is kept; the null check comes
      // before the nested bind so that a missing row is reported under this layout's item1 id
      // rather than failing inside FqtQuoteDetailTradeItemBinding.bind.
      View item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }
      // Runs as soon as the row is found, before the later ids are checked, so this nested bind
      // has already run even when a view further down the list is missing and the whole call
      // throws.
      FqtQuoteDetailTradeItemBinding binding_item1 = FqtQuoteDetailTradeItemBinding.bind(item1);

      // item10 is checked right after item1, matching the string order of the field names, so a
      // missing item10 is reported before any problem with item2 through item9.
      id = R.id.item10;
      View item10 = rootView.findViewById(id);
      if (item10 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item10 = FqtQuoteDetailTradeItemBinding.bind(item10);

      id = R.id.item2;
      View item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item2 = FqtQuoteDetailTradeItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item3 = FqtQuoteDetailTradeItemBinding.bind(item3);

      id = R.id.item4;
      View item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item4 = FqtQuoteDetailTradeItemBinding.bind(item4);

      id = R.id.item5;
      View item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item5 = FqtQuoteDetailTradeItemBinding.bind(item5);

      id = R.id.item6;
      View item6 = rootView.findViewById(id);
      if (item6 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item6 = FqtQuoteDetailTradeItemBinding.bind(item6);

      id = R.id.item7;
      View item7 = rootView.findViewById(id);
      if (item7 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item7 = FqtQuoteDetailTradeItemBinding.bind(item7);

      id = R.id.item8;
      View item8 = rootView.findViewById(id);
      if (item8 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item8 = FqtQuoteDetailTradeItemBinding.bind(item8);

      id = R.id.item9;
      View item9 = rootView.findViewById(id);
      if (item9 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeItemBinding binding_item9 = FqtQuoteDetailTradeItemBinding.bind(item9);

      id = R.id.last_price;
      TextView lastPrice = rootView.findViewById(id);
      if (lastPrice == null) {
        break missingId;
      }

      id = R.id.last_updatetime;
      TextView lastUpdatetime = rootView.findViewById(id);
      if (lastUpdatetime == null) {
        break missingId;
      }

      id = R.id.low_price;
      TextView lowPrice = rootView.findViewById(id);
      if (lowPrice == null) {
        break missingId;
      }

      id = R.id.lower_limit;
      TextView lowerLimit = rootView.findViewById(id);
      if (lowerLimit == null) {
        break missingId;
      }

      id = R.id.open_interest;
      TextView openInterest = rootView.findViewById(id);
      if (openInterest == null) {
        break missingId;
      }

      id = R.id.open_interest_delta;
      TextView openInterestDelta = rootView.findViewById(id);
      if (openInterestDelta == null) {
        break missingId;
      }

      id = R.id.open_price;
      TextView openPrice = rootView.findViewById(id);
      if (openPrice == null) {
        break missingId;
      }

      // After outer the lookups move on to the grid, with every remaining check following the same
      // pattern of storing id, finding, and breaking on null.
      id = R.id.outer;
      TextView outer = rootView.findViewById(id);
      if (outer == null) {
        break missingId;
      }

      // Grid cells and their texts are checked in the string order of their ids, so
      // position_grid_10 and position_grid_10_text are checked before position_grid_2; with only
      // position_grid_2 and position_grid_15 absent, the exception names position_grid_15.
      id = R.id.position_grid_1;
      LinearLayout positionGrid1 = rootView.findViewById(id);
      if (positionGrid1 == null) {
        break missingId;
      }

      id = R.id.position_grid_10;
      LinearLayout positionGrid10 = rootView.findViewById(id);
      if (positionGrid10 == null) {
        break missingId;
      }

      id = R.id.position_grid_10_text;
      TextView positionGrid10Text = rootView.findViewById(id);
      if (positionGrid10Text == null) {
        break missingId;
      }

      id = R.id.position_grid_11;
      LinearLayout positionGrid11 = rootView.findViewById(id);
      if (positionGrid11 == null) {
        break missingId;
      }

      id = R.id.position_grid_11_text;
      TextView positionGrid11Text = rootView.findViewById(id);
      if (positionGrid11Text == null) {
        break missingId;
      }

      id = R.id.position_grid_12;
      LinearLayout positionGrid12 = rootView.findViewById(id);
      if (positionGrid12 == null) {
        break missingId;
      }

      id = R.id.position_grid_12_text;
      TextView positionGrid12Text = rootView.findViewById(id);
      if (positionGrid12Text == null) {
        break missingId;
      }

      id = R.id.position_grid_13;
      LinearLayout positionGrid13 = rootView.findViewById(id);
      if (positionGrid13 == null) {
        break missingId;
      }

      id = R.id.position_grid_13_text;
      TextView positionGrid13Text = rootView.findViewById(id);
      if (positionGrid13Text == null) {
        break missingId;
      }

      id = R.id.position_grid_14;
      LinearLayout positionGrid14 = rootView.findViewById(id);
      if (positionGrid14 == null) {
        break missingId;
      }

      id = R.id.position_grid_14_text;
      TextView positionGrid14Text = rootView.findViewById(id);
      if (positionGrid14Text == null) {
        break missingId;
      }

      id = R.id.position_grid_15;
      LinearLayout positionGrid15 = rootView.findViewById(id);
      if (positionGrid15 == null) {
        break missingId;
      }

      id = R.id.position_grid_15_text;
      TextView positionGrid15Text = rootView.findViewById(id);
      if (positionGrid15Text == null) {
        break missingId;
      }

      id = R.id.position_grid_16;
      LinearLayout positionGrid16 = rootView.findViewById(id);
      if (positionGrid16 == null) {
        break missingId;
      }

      id = R.id.position_grid_16_text;
      TextView positionGrid16Text = rootView.findViewById(id);
      if (positionGrid16Text == null) {
        break missingId;
      }

      id = R.id.position_grid_17;
      LinearLayout positionGrid17 = rootView.findViewById(id);
      if (positionGrid17 == null) {
        break missingId;
      }

      id = R.id.position_grid_17_text;
      TextView positionGrid17Text = rootView.findViewById(id);
      if (positionGrid17Text == null) {
        break missingId;
      }

      id = R.id.position_grid_18;
      LinearLayout positionGrid18 = rootView.findViewById(id);
      if (positionGrid18 == null) {
        break missingId;
      }

      id = R.id.position_grid_18_text;
      TextView positionGrid18Text = rootView.findViewById(id);
      if (positionGrid18Text == null) {
        break missingId;
      }

      id = R.id.position_grid_19;
      LinearLayout positionGrid19 = rootView.findViewById(id);
      if (positionGrid19 == null) {
        break missingId;
      }

      id = R.id.position_grid_19_text;
      TextView positionGrid19Text = rootView.findViewById(id);
      if (positionGrid19Text == null) {
        break missingId;
      }

      // position_grid_1_text comes after position_grid_19_text because in the id names '9' sorts
      // before '_'.
      id = R.id.position_grid_1_text;
      TextView positionGrid1Text = rootView.findViewById(id);
      if (positionGrid1Text == null) {
        break missingId;
      }

      id = R.id.position_grid_2;
      LinearLayout positionGrid2 = rootView.findViewById(id);
      if (positionGrid2 == null) {
        break missingId;
      }

      id = R.id.position_grid_20;
      LinearLayout positionGrid20 = rootView.findViewById(id);
      if (positionGrid20 == null) {
        break missingId;
      }

      id = R.id.position_grid_20_text;
      TextView positionGrid20Text = rootView.findViewById(id);
      if (positionGrid20Text == null) {
        break missingId;
      }

      id = R.id.position_grid_21;
      LinearLayout positionGrid21 = rootView.findViewById(id);
      if (positionGrid21 == null) {
        break missingId;
      }

      id = R.id.position_grid_21_text;
      TextView positionGrid21Text = rootView.findViewById(id);
      if (positionGrid21Text == null) {
        break missingId;
      }

      id = R.id.position_grid_22;
      LinearLayout positionGrid22 = rootView.findViewById(id);
      if (positionGrid22 == null) {
        break missingId;
      }

      id = R.id.position_grid_22_text;
      TextView positionGrid22Text = rootView.findViewById(id);
      if (positionGrid22Text == null) {
        break missingId;
      }

      id = R.id.position_grid_2_text;
      TextView positionGrid2Text = rootView.findViewById(id);
      if (positionGrid2Text == null) {
        break missingId;
      }

      id = R.id.position_grid_3;
      LinearLayout positionGrid3 = rootView.findViewById(id);
      if (positionGrid3 == null) {
        break missingId;
      }

      id = R.id.position_grid_3_text;
      TextView positionGrid3Text = rootView.findViewById(id);
      if (positionGrid3Text == null) {
        break missingId;
      }

      id = R.id.position_grid_4;
      LinearLayout positionGrid4 = rootView.findViewById(id);
      if (positionGrid4 == null) {
        break missingId;
      }

      id = R.id.position_grid_4_text;
      TextView positionGrid4Text = rootView.findViewById(id);
      if (positionGrid4Text == null) {
        break missingId;
      }

      id = R.id.position_grid_5;
      LinearLayout positionGrid5 = rootView.findViewById(id);
      if (positionGrid5 == null) {
        break missingId;
      }

      id = R.id.position_grid_5_text;
      TextView positionGrid5Text = rootView.findViewById(id);
      if (positionGrid5Text == null) {
        break missingId;
      }

      id = R.id.position_grid_6;
      LinearLayout positionGrid6 = rootView.findViewById(id);
      if (positionGrid6 == null) {
        break missingId;
      }

      id = R.id.position_grid_6_text;
      TextView positionGrid6Text = rootView.findViewById(id);
      if (positionGrid6Text == null) {
        break missingId;
      }

      id = R.id.position_grid_7;
      LinearLayout positionGrid7 = rootView.findViewById(id);
      if (positionGrid7 == null) {
        break missingId;
      }

      id = R.id.position_grid_7_text;
      TextView positionGrid7Text = rootView.findViewById(id);
      if (positionGrid7Text == null) {
        break missingId;
      }

      id = R.id.position_grid_8;
      LinearLayout positionGrid8 = rootView.findViewById(id);
      if (positionGrid8 == null) {
        break missingId;
      }

      id = R.id.position_grid_8_text;
      TextView positionGrid8Text = rootView.findViewById(id);
      if (positionGrid8Text == null) {
        break missingId;
      }

      id = R.id.position_grid_9;
      LinearLayout positionGrid9 = rootView.findViewById(id);
      if (positionGrid9 == null) {
        break missingId;
      }

      id = R.id.position_grid_9_text;
      TextView positionGrid9Text = rootView.findViewById(id);
      if (positionGrid9Text == null) {
        break missingId;
      }

      // Assigned directly to TableLayout; findViewById infers that type, so a view of another
      // class under position_layout throws ClassCastException here instead of reaching the null
      // check.
      id = R.id.position_layout;
      TableLayout positionLayout = rootView.findViewById(id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.position_select;
      TextView positionSelect = rootView.findViewById(id);
      if (positionSelect == null) {
        break missingId;
      }

      id = R.id.position_selected_mark;
      // Typed as View, so this lookup fails only when the id is absent, never because of the
      // view's class.
      View positionSelectedMark = rootView.findViewById(id);
      if (positionSelectedMark == null) {
        break missingId;
      }

      id = R.id.position_title_tab;
      LinearLayout positionTitleTab = rootView.findViewById(id);
      if (positionTitleTab == null) {
        break missingId;
      }

      id = R.id.pre_close;
      TextView preClose = rootView.findViewById(id);
      if (preClose == null) {
        break missingId;
      }

      id = R.id.pre_settlement;
      TextView preSettlement = rootView.findViewById(id);
      if (preSettlement == null) {
        break missingId;
      }

      id = R.id.quote_detail_header_1;
      TextView quoteDetailHeader1 = rootView.findViewById(id);
      if (quoteDetailHeader1 == null) {
        break missingId;
      }

      id = R.id.quote_detail_header_2;
      TextView quoteDetailHeader2 = rootView.findViewById(id);
      if (quoteDetailHeader2 == null) {
        break missingId;
      }

      id = R.id.quote_detail_header_3;
      TextView quoteDetailHeader3 = rootView.findViewById(id);
      if (quoteDetailHeader3 == null) {
        break missingId;
      }

      id = R.id.quote_detail_header_4;
      TextView quoteDetailHeader4 = rootView.findViewById(id);
      if (quoteDetailHeader4 == null) {
        break missingId;
      }

      id = R.id.quote_detail_header_5;
      TextView quoteDetailHeader5 = rootView.findViewById(id);
      if (quoteDetailHeader5 == null) {
        break missingId;
      }

      // A LinearLayout is required under quote_detail_trade_header_layout as well as the five
      // header texts before it; each is an independent lookup, so a missing header is reported
      // before the layout is checked.
      id = R.id.quote_detail_trade_header_layout;
      LinearLayout quoteDetailTradeHeaderLayout = rootView.findViewById(id);
      if (quoteDetailTradeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.sell_price;
      TextView sellPrice = rootView.findViewById(id);
      if (sellPrice == null) {
        break missingId;
      }

      id = R.id.sell_volumn;
      TextView sellVolumn = rootView.findViewById(id);
      if (sellVolumn == null) {
        break missingId;
      }

      id = R.id.settlement_price;
      TextView settlementPrice = rootView.findViewById(id);
      if (settlementPrice == null) {
        break missingId;
      }

      id = R.id.trade_detail_backview;
      TableLayout tradeDetailBackview = rootView.findViewById(id);
      if (tradeDetailBackview == null) {
        break missingId;
      }

      // Assigned to RelativeLayout; as with the TableLayout lookups, a different class under
      // trade_detail_layout surfaces as ClassCastException rather than the missing-view message.
      id = R.id.trade_detail_layout;
      RelativeLayout tradeDetailLayout = rootView.findViewById(id);
      if (tradeDetailLayout == null) {
        break missingId;
      }

      id = R.id.trade_detail_select;
      TextView tradeDetailSelect = rootView.findViewById(id);
      if (tradeDetailSelect == null) {
        break missingId;
      }

      id = R.id.trade_detail_selected_mark;
      View tradeDetailSelectedMark = rootView.findViewById(id);
      if (tradeDetailSelectedMark == null) {
        break missingId;
      }

      id = R.id.upper_limit;
      TextView upperLimit = rootView.findViewById(id);
      if (upperLimit == null) {
        break missingId;
      }

      // volumn is the last id in name order; passing this check means every required view and
      // every nested row binding was obtained.
      id = R.id.volumn;
      TextView volumn = rootView.findViewById(id);
      if (volumn == null) {
        break missingId;
      }

      // The cast to QuotePositionView happens only here, after all lookups, so a root of the wrong
      // class is detected only after a full walk of the ids. Arguments are listed in the exact
      // order of the constructor parameters.
      return new FqtQuoteDetailPositionBinding((QuotePositionView) rootView, averagePrice,
          buyPrice, buyVolumn, deltaPercentage, highPrice, inner, instrumentStatus, binding_item1,
          binding_item10, binding_item2, binding_item3, binding_item4, binding_item5, binding_item6,
          binding_item7, binding_item8, binding_item9, lastPrice, lastUpdatetime, lowPrice,
          lowerLimit, openInterest, openInterestDelta, openPrice, outer, positionGrid1,
          positionGrid10, positionGrid10Text, positionGrid11, positionGrid11Text, positionGrid12,
          positionGrid12Text, positionGrid13, positionGrid13Text, positionGrid14, positionGrid14Text,
          positionGrid15, positionGrid15Text, positionGrid16, positionGrid16Text, positionGrid17,
          positionGrid17Text, positionGrid18, positionGrid18Text, positionGrid19, positionGrid19Text,
          positionGrid1Text, positionGrid2, positionGrid20, positionGrid20Text, positionGrid21,
          positionGrid21Text, positionGrid22, positionGrid22Text, positionGrid2Text, positionGrid3,
          positionGrid3Text, positionGrid4, positionGrid4Text, positionGrid5, positionGrid5Text,
          positionGrid6, positionGrid6Text, positionGrid7, positionGrid7Text, positionGrid8,
          positionGrid8Text, positionGrid9, positionGrid9Text, positionLayout, positionSelect,
          positionSelectedMark, positionTitleTab, preClose, preSettlement, quoteDetailHeader1,
          quoteDetailHeader2, quoteDetailHeader3, quoteDetailHeader4, quoteDetailHeader5,
          quoteDetailTradeHeaderLayout, sellPrice, sellVolumn, settlementPrice, tradeDetailBackview,
          tradeDetailLayout, tradeDetailSelect, tradeDetailSelectedMark, upperLimit, volumn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name in
    // package:type/entry form, so a missing sell_price is reported with a name ending in
    // id/sell_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping the NonNull contract of bind; the failure shows up
    // when binding rather than at some later access to a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
