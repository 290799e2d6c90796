/*
 * Binds a QuotePositionView to its layout: two tab selectors with their selected marks, a grid of
 * numbered cells that each pair a container and caption with one quote value field, a trade-detail
 * table with five header texts and ten rows, and two colors read from resources. The two selectors
 * get debounced click listeners that forward taps to positionSelectClicked and tradeDetailClicked.
 * Unbind reverses the view lookups and the listener setup. It needs a completed constructor and
 * may run only once, after which the binding holds no target.
 */
package com.teltavan.futuresapp.view.quotedetail.position;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class QuotePositionView_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which treats null as already unbound.
   */
  private QuotePositionView target;

  /**
   * Only the two clickable selectors are kept, because unbind must detach their listeners after
   * the target's own references are gone.
   */
  private View positionSelectView;

  private View tradeDetailSelectView;

  /**
   * Passes the view as the lookup source, so every id below must be found in the
   * QuotePositionView's own hierarchy.
   */
  public QuotePositionView_ViewBinding(QuotePositionView target) {
    this(target, target);
  }

  /**
   * Lookups run in a fixed order and stop with an exception at the first missing or mistyped id.
   * For example, a layout lacking R.id.outer throws after both click listeners are already set,
   * and no binding is returned, so unbind can never be called for it.
   */
  public QuotePositionView_ViewBinding(final QuotePositionView target, View source) {
    this.target = target;

    target.positionTitleTab = Utils.findRequiredViewAsType(source, R.id.position_title_tab, "field 'positionTitleTab'", LinearLayout.class);
    View view;
    // The single lookup is reused: it becomes the target's TextView field, is kept in
    // positionSelectView and receives the click listener, so all three refer to the same view.
    view = Utils.findRequiredView(source, R.id.position_select, "field 'positionSelect' and method 'positionSelectClicked'");
    target.positionSelect = Utils.castView(view, R.id.position_select, "field 'positionSelect'", TextView.class);
    positionSelectView = view;
    // Tapping position_select calls target.positionSelectClicked with the tapped view, and the
    // debouncing base class drops a repeat click that arrives before clicks are re-enabled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.positionSelectClicked(clicked);
      }
    });
    // Unlike the typed fields, marks are fetched without a cast, so any view type is accepted
    // here.
    target.positionSelectedMark = Utils.findRequiredView(source, R.id.position_selected_mark, "field 'positionSelectedMark'");
    // The method named in the error text is tradeDetailClicked, matching the call made by the
    // listener below.
    view = Utils.findRequiredView(source, R.id.trade_detail_select, "field 'tradeDetailSelect' and method 'tradeDetailClicked'");
    target.tradeDetailSelect = Utils.castView(view, R.id.trade_detail_select, "field 'tradeDetailSelect'", TextView.class);
    tradeDetailSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tradeDetailClicked(clicked);
      }
    });
    target.tradeDetailSelectedMark = Utils.findRequiredView(source, R.id.trade_detail_selected_mark, "field 'tradeDetailSelectedMark'");
    // From the next line on, the grid binds in groups of three ids: the cell container, its
    // caption text and the value text, e.g. position_grid_1, position_grid_1_text and sell_price.
    target.positionDetailLayout = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'positionDetailLayout'", TableLayout.class);
    target.positionGrid1 = Utils.findRequiredViewAsType(source, R.id.position_grid_1, "field 'positionGrid1'", LinearLayout.class);
    target.positionGrid1Text = Utils.findRequiredViewAsType(source, R.id.position_grid_1_text, "field 'positionGrid1Text'", TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", TextView.class);
    target.positionGrid2 = Utils.findRequiredViewAsType(source, R.id.position_grid_2, "field 'positionGrid2'", LinearLayout.class);
    target.positionGrid2Text = Utils.findRequiredViewAsType(source, R.id.position_grid_2_text, "field 'positionGrid2Text'", TextView.class);
    target.sellVolumn = Utils.findRequiredViewAsType(source, R.id.sell_volumn, "field 'sellVolumn'", TextView.class);
    target.positionGrid3 = Utils.findRequiredViewAsType(source, R.id.position_grid_3, "field 'positionGrid3'", LinearLayout.class);
    target.positionGrid3Text = Utils.findRequiredViewAsType(source, R.id.position_grid_3_text, "field 'positionGrid3Text'", TextView.class);
    target.buyPrice = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buyPrice'", TextView.class);
    target.positionGrid4 = Utils.findRequiredViewAsType(source, R.id.position_grid_4, "field 'positionGrid4'", LinearLayout.class);
    target.positionGrid4Text = Utils.findRequiredViewAsType(source, R.id.position_grid_4_text, "field 'positionGrid4Text'", TextView.class);
    target.buyVolumn = Utils.findRequiredViewAsType(source, R.id.buy_volumn, "field 'buyVolumn'", TextView.class);
    target.positionGrid5 = Utils.findRequiredViewAsType(source, R.id.position_grid_5, "field 'positionGrid5'", LinearLayout.class);
    target.positionGrid5Text = Utils.findRequiredViewAsType(source, R.id.position_grid_5_text, "field 'positionGrid5Text'", TextView.class);
    target.lastPrice = Utils.findRequiredViewAsType(source, R.id.last_price, "field 'lastPrice'", TextView.class);
    target.positionGrid6 = Utils.findRequiredViewAsType(source, R.id.position_grid_6, "field 'positionGrid6'", LinearLayout.class);
    target.positionGrid6Text = Utils.findRequiredViewAsType(source, R.id.position_grid_6_text, "field 'positionGrid6Text'", TextView.class);
    // Some value ids differ from their field names, e.g. delta_percentage binds to
    // priceDeltaPercentage and pre_settlement to preSettlementPrice, and the field name is what
    // appears in a lookup error.
    target.priceDeltaPercentage = Utils.findRequiredViewAsType(source, R.id.delta_percentage, "field 'priceDeltaPercentage'", TextView.class);
    target.positionGrid7 = Utils.findRequiredViewAsType(source, R.id.position_grid_7, "field 'positionGrid7'", LinearLayout.class);
    target.positionGrid7Text = Utils.findRequiredViewAsType(source, R.id.position_grid_7_text, "field 'positionGrid7Text'", TextView.class);
    target.openPrice = Utils.findRequiredViewAsType(source, R.id.open_price, "field 'openPrice'", TextView.class);
    target.positionGrid8 = Utils.findRequiredViewAsType(source, R.id.position_grid_8, "field 'positionGrid8'", LinearLayout.class);
    target.positionGrid8Text = Utils.findRequiredViewAsType(source, R.id.position_grid_8_text, "field 'positionGrid8Text'", TextView.class);
    target.volumn = Utils.findRequiredViewAsType(source, R.id.volumn, "field 'volumn'", TextView.class);
    target.positionGrid9 = Utils.findRequiredViewAsType(source, R.id.position_grid_9, "field 'positionGrid9'", LinearLayout.class);
    target.positionGrid9Text = Utils.findRequiredViewAsType(source, R.id.position_grid_9_text, "field 'positionGrid9Text'", TextView.class);
    target.highPrice = Utils.findRequiredViewAsType(source, R.id.high_price, "field 'highPrice'", TextView.class);
    target.positionGrid10 = Utils.findRequiredViewAsType(source, R.id.position_grid_10, "field 'positionGrid10'", LinearLayout.class);
    target.positionGrid10Text = Utils.findRequiredViewAsType(source, R.id.position_grid_10_text, "field 'positionGrid10Text'", TextView.class);
    target.openInterest = Utils.findRequiredViewAsType(source, R.id.open_interest, "field 'openInterest'", TextView.class);
    target.positionGrid11 = Utils.findRequiredViewAsType(source, R.id.position_grid_11, "field 'positionGrid11'", LinearLayout.class);
    target.positionGrid11Text = Utils.findRequiredViewAsType(source, R.id.position_grid_11_text, "field 'positionGrid11Text'", TextView.class);
    target.lowPrice = Utils.findRequiredViewAsType(source, R.id.low_price, "field 'lowPrice'", TextView.class);
    target.positionGrid12 = Utils.findRequiredViewAsType(source, R.id.position_grid_12, "field 'positionGrid12'", LinearLayout.class);
    target.positionGrid12Text = Utils.findRequiredViewAsType(source, R.id.position_grid_12_text, "field 'positionGrid12Text'", TextView.class);
    target.openInterestDelta = Utils.findRequiredViewAsType(source, R.id.open_interest_delta, "field 'openInterestDelta'", TextView.class);
    target.positionGrid13 = Utils.findRequiredViewAsType(source, R.id.position_grid_13, "field 'positionGrid13'", LinearLayout.class);
    target.positionGrid13Text = Utils.findRequiredViewAsType(source, R.id.position_grid_13_text, "field 'positionGrid13Text'", TextView.class);
    target.averagePrice = Utils.findRequiredViewAsType(source, R.id.average_price, "field 'averagePrice'", TextView.class);
    target.positionGrid14 = Utils.findRequiredViewAsType(source, R.id.position_grid_14, "field 'positionGrid14'", LinearLayout.class);
    target.positionGrid14Text = Utils.findRequiredViewAsType(source, R.id.position_grid_14_text, "field 'positionGrid14Text'", TextView.class);
    target.outer = Utils.findRequiredViewAsType(source, R.id.outer, "field 'outer'", TextView.class);
    // Grid 16 is bound before grid 15. Each lookup is independent, so the order only changes which
    // missing id gets reported first.
    target.positionGrid16 = Utils.findRequiredViewAsType(source, R.id.position_grid_16, "field 'positionGrid16'", LinearLayout.class);
    target.positionGrid16Text = Utils.findRequiredViewAsType(source, R.id.position_grid_16_text, "field 'positionGrid16Text'", TextView.class);
    target.inner = Utils.findRequiredViewAsType(source, R.id.inner, "field 'inner'", TextView.class);
    target.positionGrid15 = Utils.findRequiredViewAsType(source, R.id.position_grid_15, "field 'positionGrid15'", LinearLayout.class);
    target.positionGrid15Text = Utils.findRequiredViewAsType(source, R.id.position_grid_15_text, "field 'positionGrid15Text'", TextView.class);
    target.settlementPrice = Utils.findRequiredViewAsType(source, R.id.settlement_price, "field 'settlementPrice'", TextView.class);
    target.positionGrid17 = Utils.findRequiredViewAsType(source, R.id.position_grid_17, "field 'positionGrid17'", LinearLayout.class);
    target.positionGrid17Text = Utils.findRequiredViewAsType(source, R.id.position_grid_17_text, "field 'positionGrid17Text'", TextView.class);
    target.preSettlementPrice = Utils.findRequiredViewAsType(source, R.id.pre_settlement, "field 'preSettlementPrice'", TextView.class);
    target.positionGrid18 = Utils.findRequiredViewAsType(source, R.id.position_grid_18, "field 'positionGrid18'", LinearLayout.class);
    target.positionGrid18Text = Utils.findRequiredViewAsType(source, R.id.position_grid_18_text, "field 'positionGrid18Text'", TextView.class);
    target.upperLimitPrice = Utils.findRequiredViewAsType(source, R.id.upper_limit, "field 'upperLimitPrice'", TextView.class);
    target.positionGrid19 = Utils.findRequiredViewAsType(source, R.id.position_grid_19, "field 'positionGrid19'", LinearLayout.class);
    target.positionGrid19Text = Utils.findRequiredViewAsType(source, R.id.position_grid_19_text, "field 'positionGrid19Text'", TextView.class);
    target.preClosePrice = Utils.findRequiredViewAsType(source, R.id.pre_close, "field 'preClosePrice'", TextView.class);
    target.positionGrid20 = Utils.findRequiredViewAsType(source, R.id.position_grid_20, "field 'positionGrid20'", LinearLayout.class);
    target.positionGrid20Text = Utils.findRequiredViewAsType(source, R.id.position_grid_20_text, "field 'positionGrid20Text'", TextView.class);
    target.lowerLimitPrice = Utils.findRequiredViewAsType(source, R.id.lower_limit, "field 'lowerLimitPrice'", TextView.class);
    target.positionGrid21 = Utils.findRequiredViewAsType(source, R.id.position_grid_21, "field 'positionGrid21'", LinearLayout.class);
    target.positionGrid21Text = Utils.findRequiredViewAsType(source, R.id.position_grid_21_text, "field 'positionGrid21Text'", TextView.class);
    target.lastUpdateTime = Utils.findRequiredViewAsType(source, R.id.last_updatetime, "field 'lastUpdateTime'", TextView.class);
    target.positionGrid22 = Utils.findRequiredViewAsType(source, R.id.position_grid_22, "field 'positionGrid22'", LinearLayout.class);
    target.positionGrid22Text = Utils.findRequiredViewAsType(source, R.id.position_grid_22_text, "field 'positionGrid22Text'", TextView.class);
    target.instrumentStatus = Utils.findRequiredViewAsType(source, R.id.instrument_status, "field 'instrumentStatus'", TextView.class);
    // The trade-detail part binds a RelativeLayout, a TableLayout, a header LinearLayout, five
    // header TextViews and ten TableRows taken from ids item1 through item10.
    target.tradeDetailLayout = Utils.findRequiredViewAsType(source, R.id.trade_detail_layout, "field 'tradeDetailLayout'", RelativeLayout.class);
    target.tradeDetailBackView = Utils.findRequiredViewAsType(source, R.id.trade_detail_backview, "field 'tradeDetailBackView'", TableLayout.class);
    target.quoteDetailTradeHeaderLayout = Utils.findRequiredViewAsType(source, R.id.quote_detail_trade_header_layout, "field 'quoteDetailTradeHeaderLayout'", LinearLayout.class);
    target.detailHeader1 = Utils.findRequiredViewAsType(source, R.id.quote_detail_header_1, "field 'detailHeader1'", TextView.class);
    target.detailHeader2 = Utils.findRequiredViewAsType(source, R.id.quote_detail_header_2, "field 'detailHeader2'", TextView.class);
    target.detailHeader3 = Utils.findRequiredViewAsType(source, R.id.quote_detail_header_3, "field 'detailHeader3'", TextView.class);
    target.detailHeader4 = Utils.findRequiredViewAsType(source, R.id.quote_detail_header_4, "field 'detailHeader4'", TextView.class);
    target.detailHeader5 = Utils.findRequiredViewAsType(source, R.id.quote_detail_header_5, "field 'detailHeader5'", TextView.class);
    // Only the rows themselves are bound here; none of their child views get fields.
    target.tableRow1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'tableRow1'", TableRow.class);
    target.tableRow2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'tableRow2'", TableRow.class);
    target.tableRow3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'tableRow3'", TableRow.class);
    target.tableRow4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'tableRow4'", TableRow.class);
    target.tableRow5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'tableRow5'", TableRow.class);
    target.tableRow6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'tableRow6'", TableRow.class);
    target.tableRow7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'tableRow7'", TableRow.class);
    target.tableRow8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'tableRow8'", TableRow.class);
    target.tableRow9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'tableRow9'", TableRow.class);
    target.tableRow10 = Utils.findRequiredViewAsType(source, R.id.item10, "field 'tableRow10'", TableRow.class);

    // Colors are resolved once, at bind time, from the source view's context through
    // ContextCompat, so a later theme or configuration change does not update plusColor or
    // minusColor.
    Context context = source.getContext();
    // These are int fields, so unbind leaves them holding their resolved values instead of
    // clearing them.
    target.plusColor = ContextCompat.getColor(context, R.color.fqt_common_plus);
    target.minusColor = ContextCompat.getColor(context, R.color.fqt_common_minus);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before any clearing, so the first
    // unbind call clears everything and a second call throws IllegalStateException.
    QuotePositionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is set back to null here, so the target holds
    // no view references after unbind. A new bound view field needs a matching line in this list.
    target.positionTitleTab = null;
    target.positionSelect = null;
    target.positionSelectedMark = null;
    target.tradeDetailSelect = null;
    target.tradeDetailSelectedMark = null;
    target.positionDetailLayout = null;
    target.positionGrid1 = null;
    target.positionGrid1Text = null;
    target.sellPrice = null;
    target.positionGrid2 = null;
    target.positionGrid2Text = null;
    target.sellVolumn = null;
    target.positionGrid3 = null;
    target.positionGrid3Text = null;
    target.buyPrice = null;
    target.positionGrid4 = null;
    target.positionGrid4Text = null;
    target.buyVolumn = null;
    target.positionGrid5 = null;
    target.positionGrid5Text = null;
    target.lastPrice = null;
    target.positionGrid6 = null;
    target.positionGrid6Text = null;
    target.priceDeltaPercentage = null;
    target.positionGrid7 = null;
    target.positionGrid7Text = null;
    target.openPrice = null;
    target.positionGrid8 = null;
    target.positionGrid8Text = null;
    target.volumn = null;
    target.positionGrid9 = null;
    target.positionGrid9Text = null;
    target.highPrice = null;
    target.positionGrid10 = null;
    target.positionGrid10Text = null;
    target.openInterest = null;
    target.positionGrid11 = null;
    target.positionGrid11Text = null;
    target.lowPrice = null;
    target.positionGrid12 = null;
    target.positionGrid12Text = null;
    target.openInterestDelta = null;
    target.positionGrid13 = null;
    target.positionGrid13Text = null;
    target.averagePrice = null;
    target.positionGrid14 = null;
    target.positionGrid14Text = null;
    target.outer = null;
    target.positionGrid16 = null;
    target.positionGrid16Text = null;
    target.inner = null;
    target.positionGrid15 = null;
    target.positionGrid15Text = null;
    target.settlementPrice = null;
    target.positionGrid17 = null;
    target.positionGrid17Text = null;
    target.preSettlementPrice = null;
    target.positionGrid18 = null;
    target.positionGrid18Text = null;
    target.upperLimitPrice = null;
    target.positionGrid19 = null;
    target.positionGrid19Text = null;
    target.preClosePrice = null;
    target.positionGrid20 = null;
    target.positionGrid20Text = null;
    target.lowerLimitPrice = null;
    target.positionGrid21 = null;
    target.positionGrid21Text = null;
    target.lastUpdateTime = null;
    target.positionGrid22 = null;
    target.positionGrid22Text = null;
    target.instrumentStatus = null;
    // The trade-detail containers, headers and rows are cleared with the grid fields, and none of
    // them had listeners, so only the field references change.
    target.tradeDetailLayout = null;
    target.tradeDetailBackView = null;
    target.quoteDetailTradeHeaderLayout = null;
    target.detailHeader1 = null;
    target.detailHeader2 = null;
    target.detailHeader3 = null;
    target.detailHeader4 = null;
    target.detailHeader5 = null;
    target.tableRow1 = null;
    target.tableRow2 = null;
    target.tableRow3 = null;
    target.tableRow4 = null;
    target.tableRow5 = null;
    target.tableRow6 = null;
    target.tableRow7 = null;
    target.tableRow8 = null;
    target.tableRow9 = null;
    target.tableRow10 = null;

    // The listeners are anonymous classes that capture target. Removing them from the held views
    // breaks that reference, and the holding fields are then cleared as well.
    positionSelectView.setOnClickListener(null);
    positionSelectView = null;
    tradeDetailSelectView.setOnClickListener(null);
    tradeDetailSelectView = null;
  }
}
