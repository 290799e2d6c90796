/*
 * Connects a QuoteTradeView to its layout through the ButterKnife library. The constructor finds
 * each child view by resource id under the source view, casts it to the declared widget type and
 * stores it in the view's fields. It also attaches debounced click listeners that forward taps to
 * the view's handler methods, and reads colour and text resources once. Views that carry a
 * listener are also kept in this binding's own fields, because unbind needs them to detach those
 * listeners after it has nulled the target's references. Construction and unbind form a one-shot
 * pair: after unbind the binding holds no target, and a second unbind throws.
 */
package com.teltavan.futuresapp.view.quotedetail.trade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

/**
 * One instance serves one QuoteTradeView. Through the Unbinder contract the owner can release the
 * view references when the view is torn down, and after that this object has nothing left to bind
 * or release.
 */
public class QuoteTradeView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind. A null here is how unbind detects
     * that the bindings were already released.
     */
    private QuoteTradeView target;

    /**
     * These fields mirror the clickable views so unbind can call setOnClickListener(null) on them.
     * unbind nulls the target's own fields before that step, so these copies are what still reach
     * the views at that point.
     */
    private View cclPopupContainerView;
    private View brokerLayoutView;
    private View volumnLayoutView;
    private View priceLayoutView;
    private View setBuyLayoutView;
    private View setSellLayoutView;
    private View closeLayoutView;
    private View subtitlePositionView;
    private View subtitleOrderView;
    private View subtitleTradeView;
    private View subtitleNodealView;
    /**
     * The general info layout is bound only for its click handler, so this field is the only
     * reference the binding holds to that view.
     */
    private View generalInfoLayoutView;

    /**
     * Uses the target as both owner and search root. This compiles only because QuoteTradeView is
     * itself a View, and every lookup then searches the view's own subtree.
     */
    public QuoteTradeView_ViewBinding(QuoteTradeView target) {
        this(target, target);
    }

    /**
     * Binding runs in a fixed order: plain and clickable views first, then the general info
     * listener, then resources. A missing id or a wrong widget type throws partway through,
     * leaving the earlier target fields already assigned. source must therefore already contain
     * the inflated layout before this runs.
     */
    public QuoteTradeView_ViewBinding(final QuoteTradeView target, View source) {
        this.target = target;

        // Scratch reference reused for every view that needs both a typed field and a listener.
        // Each value is copied to a dedicated field before the local is overwritten by the next
        // lookup.
        View view;
        // findRequiredViewAsType throws an IllegalStateException whose message names the quoted
        // field when the id is absent under source or the view is not a LinearLayout. That stops
        // binding at once, instead of leaving a null field that would crash later.
        target.totalView = Utils.findRequiredViewAsType(source, R.id.total_view, "field 'totalView'", LinearLayout.class);
        // The description names both the field and the handler because one lookup serves both.
        // That text is what appears in the error if the popup container id is missing.
        view = Utils.findRequiredView(source, R.id.ccl_popup_container, "field 'cclPopupContainer' and method 'hidePopup'");
        // castView checks the view just found against RelativeLayout, so the raw reference and the
        // typed field point at the same object.
        target.cclPopupContainer = Utils.castView(view, R.id.ccl_popup_container, "field 'cclPopupContainer'", RelativeLayout.class);
        // Kept so unbind can later detach the listener set just below.
        cclPopupContainerView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so several clicks queued together run hidePopup once. The anonymous class
        // captures target, which the view keeps reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam turns the clicked View into the handler's declared parameter type,
                // RelativeLayout here. The method names and indices passed alongside only feed the
                // error message if that cast fails.
                target.hidePopup(Utils.castParam(p0, "doClick", 0, "hidePopup", 0, RelativeLayout.class));
            }
        });
        // Bound as a plain View with no cast, so any widget class at this id satisfies it. The
        // lookup still throws when the id is missing.
        target.titleSeparator1 = Utils.findRequiredView(source, R.id.title_separator_1, "field 'titleSeparator1'");
        // The account summary text views and separators that follow are typed lookups with no
        // listener, so only the target holds them and unbind just nulls them.
        target.equity = Utils.findRequiredViewAsType(source, R.id.equity, "field 'equity'", TextView.class);
        target.titleSubSeparator1 = Utils.findRequiredView(source, R.id.title_sub_separator1, "field 'titleSubSeparator1'");
        target.available = Utils.findRequiredViewAsType(source, R.id.available, "field 'available'", TextView.class);
        target.titleSubSeparator2 = Utils.findRequiredView(source, R.id.title_sub_separator2, "field 'titleSubSeparator2'");
        target.usagePercentage = Utils.findRequiredViewAsType(source, R.id.usage_percentage, "field 'usagePercentage'", TextView.class);
        target.optionValue = Utils.findRequiredViewAsType(source, R.id.option_value, "field 'optionValue'", TextView.class);
        target.titleSubSeparator5 = Utils.findRequiredView(source, R.id.title_sub_separator5, "field 'titleSubSeparator5'");
        target.titleSeparator2 = Utils.findRequiredView(source, R.id.title_separator_2, "field 'titleSeparator2'");
        // Tapping the broker layout calls selfInstrumentInputSearchIconClicked with the layout as
        // its argument. The handler name does not follow the view's id, so this line is the only
        // place that ties the two together.
        view = Utils.findRequiredView(source, R.id.broker_layout, "field 'brokerLayout' and method 'selfInstrumentInputSearchIconClicked'");
        target.brokerLayout = Utils.castView(view, R.id.broker_layout, "field 'brokerLayout'", LinearLayout.class);
        brokerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selfInstrumentInputSearchIconClicked(Utils.castParam(p0, "doClick", 0, "selfInstrumentInputSearchIconClicked", 0, LinearLayout.class));
            }
        });
        target.brokerLabel = Utils.findRequiredViewAsType(source, R.id.broker_label, "field 'brokerLabel'", TextView.class);
        // Bound as an ImageView. A different widget class at this id makes the cast throw during
        // binding.
        target.instrumentSearchIcon = Utils.findRequiredViewAsType(source, R.id.instrument_input_search_icon, "field 'instrumentSearchIcon'", ImageView.class);
        // Same find, cast, store and listen sequence as above: a tap on the volumn layout reaches
        // volumnInputClicked with the layout cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.volumn_layout, "field 'volumnLayout' and method 'volumnInputClicked'");
        target.volumnLayout = Utils.castView(view, R.id.volumn_layout, "field 'volumnLayout'", LinearLayout.class);
        volumnLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.volumnInputClicked(Utils.castParam(p0, "doClick", 0, "volumnInputClicked", 0, LinearLayout.class));
            }
        });
        target.volumnLabel = Utils.findRequiredViewAsType(source, R.id.volumn_label, "field 'volumnLabel'", TextView.class);
        target.volumnInputText = Utils.findRequiredViewAsType(source, R.id.volumn_input_text, "field 'volumnInputText'", TextView.class);
        // The price input follows the identical pattern, and its retained priceLayoutView is
        // released in unbind alongside the others.
        view = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and method 'priceInputClicked'");
        target.priceLayout = Utils.castView(view, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        priceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.priceInputClicked(Utils.castParam(p0, "doClick", 0, "priceInputClicked", 0, LinearLayout.class));
            }
        });
        target.priceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'priceLabel'", TextView.class);
        target.priceInputText = Utils.findRequiredViewAsType(source, R.id.price_input_text, "field 'priceInputText'", TextView.class);
        // From here through sellPriceVolumn the bindings are typed lookups with no listener. They
        // need no extra field in this class, and unbind only nulls them on the target.
        target.quoteDetailLayout = Utils.findRequiredViewAsType(source, R.id.quote_detail_layout, "field 'quoteDetailLayout'", LinearLayout.class);
        target.lastPriceLabel = Utils.findRequiredViewAsType(source, R.id.last_price_label, "field 'lastPriceLabel'", TextView.class);
        target.lastPrice = Utils.findRequiredViewAsType(source, R.id.last_price, "field 'lastPrice'", TextView.class);
        target.lastPriceVolumn = Utils.findRequiredViewAsType(source, R.id.last_price_volumn, "field 'lastPriceVolumn'", TextView.class);
        target.buyPriceLabel = Utils.findRequiredViewAsType(source, R.id.buy_price_label, "field 'buyPriceLabel'", TextView.class);
        target.buyPrice = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buyPrice'", TextView.class);
        target.buyPriceVolumn = Utils.findRequiredViewAsType(source, R.id.buy_price_volumn, "field 'buyPriceVolumn'", TextView.class);
        target.sellPriceLabel = Utils.findRequiredViewAsType(source, R.id.sell_price_label, "field 'sellPriceLabel'", TextView.class);
        target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", TextView.class);
        target.sellPriceVolumn = Utils.findRequiredViewAsType(source, R.id.sell_price_volumn, "field 'sellPriceVolumn'", TextView.class);
        // Both check boxes are bound as CheckBox, and this binding attaches no listener to either
        // of them.
        target.comboBoxFAK = Utils.findRequiredViewAsType(source, R.id.combo_fak, "field 'comboBoxFAK'", CheckBox.class);
        target.comboBoxFOK = Utils.findRequiredViewAsType(source, R.id.combo_fok, "field 'comboBoxFOK'", CheckBox.class);
        // The set buy, set sell and close layouts each get a LinearLayout field, a retained raw
        // reference and a debounced listener. The price text view bound after each one carries no
        // listener of its own.
        view = Utils.findRequiredView(source, R.id.set_buy_layout, "field 'setBuyLayout' and method 'setBuyLayoutClicked'");
        target.setBuyLayout = Utils.castView(view, R.id.set_buy_layout, "field 'setBuyLayout'", LinearLayout.class);
        setBuyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBuyLayoutClicked(Utils.castParam(p0, "doClick", 0, "setBuyLayoutClicked", 0, LinearLayout.class));
            }
        });
        target.setBuyPrice = Utils.findRequiredViewAsType(source, R.id.set_buy_price, "field 'setBuyPrice'", TextView.class);
        // The sell side mirrors the buy side: setSellLayoutClicked receives the tapped layout cast
        // to LinearLayout.
        view = Utils.findRequiredView(source, R.id.set_sell_layout, "field 'setSellLayout' and method 'setSellLayoutClicked'");
        target.setSellLayout = Utils.castView(view, R.id.set_sell_layout, "field 'setSellLayout'", LinearLayout.class);
        setSellLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSellLayoutClicked(Utils.castParam(p0, "doClick", 0, "setSellLayoutClicked", 0, LinearLayout.class));
            }
        });
        target.setSellPrice = Utils.findRequiredViewAsType(source, R.id.set_sell_price, "field 'setSellPrice'", TextView.class);
        // closeLayoutClicked is wired the same way, and setClosePrice right after it is a
        // display-only lookup as far as this binding goes.
        view = Utils.findRequiredView(source, R.id.close_layout, "field 'closeLayout' and method 'closeLayoutClicked'");
        target.closeLayout = Utils.castView(view, R.id.close_layout, "field 'closeLayout'", LinearLayout.class);
        closeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeLayoutClicked(Utils.castParam(p0, "doClick", 0, "closeLayoutClicked", 0, LinearLayout.class));
            }
        });
        target.setClosePrice = Utils.findRequiredViewAsType(source, R.id.set_close_price, "field 'setClosePrice'", TextView.class);
        // accountDetailLayout is stored without a listener; the clickable subtitle tabs bound next
        // are separate views with their own lookups.
        target.accountDetailLayout = Utils.findRequiredViewAsType(source, R.id.account_detail_layout, "field 'accountDetailLayout'", LinearLayout.class);
        // The four subtitle tabs bind as TextView rather than LinearLayout, so their handlers
        // receive a TextView and castParam checks against that type.
        view = Utils.findRequiredView(source, R.id.subtitle_position, "field 'subtitlePosition' and method 'subtitlePositionClicked'");
        target.subtitlePosition = Utils.castView(view, R.id.subtitle_position, "field 'subtitlePosition'", TextView.class);
        subtitlePositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subtitlePositionClicked(Utils.castParam(p0, "doClick", 0, "subtitlePositionClicked", 0, TextView.class));
            }
        });
        // The layout id subtitle_delegate feeds the field subtitleOrder and its handler. Field and
        // id names differ, so searching the code by one name will not find the other.
        view = Utils.findRequiredView(source, R.id.subtitle_delegate, "field 'subtitleOrder' and method 'subtitleOrderClicked'");
        target.subtitleOrder = Utils.castView(view, R.id.subtitle_delegate, "field 'subtitleOrder'", TextView.class);
        subtitleOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subtitleOrderClicked(Utils.castParam(p0, "doClick", 0, "subtitleOrderClicked", 0, TextView.class));
            }
        });
        // Likewise, subtitle_deal is the id behind subtitleTrade and subtitleTradeClicked.
        view = Utils.findRequiredView(source, R.id.subtitle_deal, "field 'subtitleTrade' and method 'subtitleTradeClicked'");
        target.subtitleTrade = Utils.castView(view, R.id.subtitle_deal, "field 'subtitleTrade'", TextView.class);
        subtitleTradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subtitleTradeClicked(Utils.castParam(p0, "doClick", 0, "subtitleTradeClicked", 0, TextView.class));
            }
        });
        // Last of the tab handlers; its raw view is the subtitleNodealView released at the end of
        // unbind.
        view = Utils.findRequiredView(source, R.id.subtitle_nodeal, "field 'subtitleNodeal' and method 'subtitleNodealClicked'");
        target.subtitleNodeal = Utils.castView(view, R.id.subtitle_nodeal, "field 'subtitleNodeal'", TextView.class);
        subtitleNodealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subtitleNodealClicked(Utils.castParam(p0, "doClick", 0, "subtitleNodealClicked", 0, TextView.class));
            }
        });
        target.titleSubSeparator3 = Utils.findRequiredView(source, R.id.title_sub_separator3, "field 'titleSubSeparator3'");
        target.titleSubSeparator4 = Utils.findRequiredView(source, R.id.title_sub_separator4, "field 'titleSubSeparator4'");
        // The position, order, trade and nodeal order groups bind the same shape. Each has a
        // ScrollView, a HorizontalScrollView, an outer and a title LinearLayout, column text
        // views, numbered separators, and a content ScrollView with an inner LinearLayout.
        target.positionScrollView = Utils.findRequiredViewAsType(source, R.id.position_scrollview, "field 'positionScrollView'", ScrollView.class);
        target.positionLayoutScroll = Utils.findRequiredViewAsType(source, R.id.position_layout_scrollview, "field 'positionLayoutScroll'", HorizontalScrollView.class);
        target.positionLayout = Utils.findRequiredViewAsType(source, R.id.positon_layout, "field 'positionLayout'", LinearLayout.class);
        target.positionTitleLayout = Utils.findRequiredViewAsType(source, R.id.position_title_layout, "field 'positionTitleLayout'", LinearLayout.class);
        target.positionInstrumentName = Utils.findRequiredViewAsType(source, R.id.position_instrument_name, "field 'positionInstrumentName'", TextView.class);
        target.dueDate = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'dueDate'", TextView.class);
        target.positionDirection = Utils.findRequiredViewAsType(source, R.id.position_direction, "field 'positionDirection'", TextView.class);
        target.positionPosition = Utils.findRequiredViewAsType(source, R.id.position_position, "field 'positionPosition'", TextView.class);
        target.positionHedge = Utils.findRequiredViewAsType(source, R.id.position_hedge, "field 'positionHedge'", TextView.class);
        target.positionCostPrice = Utils.findRequiredViewAsType(source, R.id.position_cost_price, "field 'positionCostPrice'", TextView.class);
        target.positionPositionProfit = Utils.findRequiredViewAsType(source, R.id.position_position_profit, "field 'positionPositionProfit'", TextView.class);
        target.positionPositionAccumProfit = Utils.findRequiredViewAsType(source, R.id.position_position_accum_profit, "field 'positionPositionAccumProfit'", TextView.class);
        target.positionMargin = Utils.findRequiredViewAsType(source, R.id.position_margin, "field 'positionMargin'", TextView.class);
        // Position separators run from index 0 to 10, eleven in all, while the order, trade and
        // nodeal groups start at 1. Each one must exist in the layout or binding fails.
        target.positionSubSep0 = Utils.findRequiredView(source, R.id.position_sub_sep0, "field 'positionSubSep0'");
        target.positionSubSep1 = Utils.findRequiredView(source, R.id.position_sub_sep1, "field 'positionSubSep1'");
        target.positionSubSep2 = Utils.findRequiredView(source, R.id.position_sub_sep2, "field 'positionSubSep2'");
        target.positionSubSep3 = Utils.findRequiredView(source, R.id.position_sub_sep3, "field 'positionSubSep3'");
        target.positionSubSep4 = Utils.findRequiredView(source, R.id.position_sub_sep4, "field 'positionSubSep4'");
        target.positionSubSep5 = Utils.findRequiredView(source, R.id.position_sub_sep5, "field 'positionSubSep5'");
        target.positionSubSep6 = Utils.findRequiredView(source, R.id.position_sub_sep6, "field 'positionSubSep6'");
        target.positionSubSep7 = Utils.findRequiredView(source, R.id.position_sub_sep7, "field 'positionSubSep7'");
        target.positionSubSep8 = Utils.findRequiredView(source, R.id.position_sub_sep8, "field 'positionSubSep8'");
        target.positionSubSep9 = Utils.findRequiredView(source, R.id.position_sub_sep9, "field 'positionSubSep9'");
        target.positionSubSep10 = Utils.findRequiredView(source, R.id.position_sub_sep10, "field 'positionSubSep10'");
        // positionContent and positionRealContent are stored after the header views. This binding
        // only keeps references to them and adds no rows.
        target.positionContent = Utils.findRequiredViewAsType(source, R.id.position_content, "field 'positionContent'", ScrollView.class);
        target.positionRealContent = Utils.findRequiredViewAsType(source, R.id.position_real_content, "field 'positionRealContent'", LinearLayout.class);
        // The order group binds column views from instrument code to detail message, then twelve
        // separators and its content pair.
        target.orderScrollView = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollView'", ScrollView.class);
        target.orderLayoutScroll = Utils.findRequiredViewAsType(source, R.id.order_layout_scrollview, "field 'orderLayoutScroll'", HorizontalScrollView.class);
        target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
        target.orderTitleLayout = Utils.findRequiredViewAsType(source, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
        target.orderInstrumentCode = Utils.findRequiredViewAsType(source, R.id.order_instrument_code, "field 'orderInstrumentCode'", TextView.class);
        target.orderInstrumentName = Utils.findRequiredViewAsType(source, R.id.order_instrument_name, "field 'orderInstrumentName'", TextView.class);
        // The ids is_conditional and condition_content lack the order_ prefix of the neighbouring
        // ids, yet they are the ones that fill these order fields.
        target.orderIsConditional = Utils.findRequiredViewAsType(source, R.id.is_conditional, "field 'orderIsConditional'", TextView.class);
        target.orderConditionContent = Utils.findRequiredViewAsType(source, R.id.condition_content, "field 'orderConditionContent'", TextView.class);
        target.orderDirection = Utils.findRequiredViewAsType(source, R.id.order_direction, "field 'orderDirection'", TextView.class);
        target.orderOffset = Utils.findRequiredViewAsType(source, R.id.order_offset, "field 'orderOffset'", TextView.class);
        target.orderTotalVolumn = Utils.findRequiredViewAsType(source, R.id.order_total_volumn, "field 'orderTotalVolumn'", TextView.class);
        target.orderRemainVolumn = Utils.findRequiredViewAsType(source, R.id.order_remain_volumn, "field 'orderRemainVolumn'", TextView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.orderAveragePrice = Utils.findRequiredViewAsType(source, R.id.order_average_price, "field 'orderAveragePrice'", TextView.class);
        target.orderInsertTime = Utils.findRequiredViewAsType(source, R.id.order_insert_time, "field 'orderInsertTime'", TextView.class);
        target.orderDetailMessage = Utils.findRequiredViewAsType(source, R.id.order_detail_message, "field 'orderDetailMessage'", TextView.class);
        target.orderSubSep1 = Utils.findRequiredView(source, R.id.order_sub_sep1, "field 'orderSubSep1'");
        target.orderSubSep2 = Utils.findRequiredView(source, R.id.order_sub_sep2, "field 'orderSubSep2'");
        target.orderSubSep3 = Utils.findRequiredView(source, R.id.order_sub_sep3, "field 'orderSubSep3'");
        target.orderSubSep4 = Utils.findRequiredView(source, R.id.order_sub_sep4, "field 'orderSubSep4'");
        target.orderSubSep5 = Utils.findRequiredView(source, R.id.order_sub_sep5, "field 'orderSubSep5'");
        target.orderSubSep6 = Utils.findRequiredView(source, R.id.order_sub_sep6, "field 'orderSubSep6'");
        target.orderSubSep7 = Utils.findRequiredView(source, R.id.order_sub_sep7, "field 'orderSubSep7'");
        target.orderSubSep8 = Utils.findRequiredView(source, R.id.order_sub_sep8, "field 'orderSubSep8'");
        target.orderSubSep9 = Utils.findRequiredView(source, R.id.order_sub_sep9, "field 'orderSubSep9'");
        target.orderSubSep10 = Utils.findRequiredView(source, R.id.order_sub_sep10, "field 'orderSubSep10'");
        target.orderSubSep11 = Utils.findRequiredView(source, R.id.order_sub_sep11, "field 'orderSubSep11'");
        target.orderSubSep12 = Utils.findRequiredView(source, R.id.order_sub_sep12, "field 'orderSubSep12'");
        target.orderContent = Utils.findRequiredViewAsType(source, R.id.order_content, "field 'orderContent'", ScrollView.class);
        target.orderRealContent = Utils.findRequiredViewAsType(source, R.id.order_real_content, "field 'orderRealContent'", LinearLayout.class);
        // The trade group has nine column text views and eight separators, followed by its content
        // pair.
        target.tradeScrollView = Utils.findRequiredViewAsType(source, R.id.trade_scrollview, "field 'tradeScrollView'", ScrollView.class);
        target.tradeLayoutScroll = Utils.findRequiredViewAsType(source, R.id.trade_layout_scrollview, "field 'tradeLayoutScroll'", HorizontalScrollView.class);
        target.tradeLayout = Utils.findRequiredViewAsType(source, R.id.trade_layout, "field 'tradeLayout'", LinearLayout.class);
        target.tradeTitleLayout = Utils.findRequiredViewAsType(source, R.id.trade_title_layout, "field 'tradeTitleLayout'", LinearLayout.class);
        target.tradeNo = Utils.findRequiredViewAsType(source, R.id.trade_no, "field 'tradeNo'", TextView.class);
        target.tradeInstrumentCode = Utils.findRequiredViewAsType(source, R.id.trade_instrument_code, "field 'tradeInstrumentCode'", TextView.class);
        target.tradeInstrumentName = Utils.findRequiredViewAsType(source, R.id.trade_instrument_name, "field 'tradeInstrumentName'", TextView.class);
        target.tradeDirection = Utils.findRequiredViewAsType(source, R.id.trade_direction, "field 'tradeDirection'", TextView.class);
        target.tradeOffset = Utils.findRequiredViewAsType(source, R.id.trade_offset, "field 'tradeOffset'", TextView.class);
        target.tradeVolumn = Utils.findRequiredViewAsType(source, R.id.trade_volumn, "field 'tradeVolumn'", TextView.class);
        target.tradePrice = Utils.findRequiredViewAsType(source, R.id.trade_price, "field 'tradePrice'", TextView.class);
        target.tradeTime = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'tradeTime'", TextView.class);
        target.tradeSysID = Utils.findRequiredViewAsType(source, R.id.trade_sys_id, "field 'tradeSysID'", TextView.class);
        target.tradeSubSep1 = Utils.findRequiredView(source, R.id.trade_sub_sep1, "field 'tradeSubSep1'");
        target.tradeSubSep2 = Utils.findRequiredView(source, R.id.trade_sub_sep2, "field 'tradeSubSep2'");
        target.tradeSubSep3 = Utils.findRequiredView(source, R.id.trade_sub_sep3, "field 'tradeSubSep3'");
        target.tradeSubSep4 = Utils.findRequiredView(source, R.id.trade_sub_sep4, "field 'tradeSubSep4'");
        target.tradeSubSep5 = Utils.findRequiredView(source, R.id.trade_sub_sep5, "field 'tradeSubSep5'");
        target.tradeSubSep6 = Utils.findRequiredView(source, R.id.trade_sub_sep6, "field 'tradeSubSep6'");
        target.tradeSubSep7 = Utils.findRequiredView(source, R.id.trade_sub_sep7, "field 'tradeSubSep7'");
        target.tradeSubSep8 = Utils.findRequiredView(source, R.id.trade_sub_sep8, "field 'tradeSubSep8'");
        target.tradeContent = Utils.findRequiredViewAsType(source, R.id.trade_content, "field 'tradeContent'", ScrollView.class);
        target.tradeRealContent = Utils.findRequiredViewAsType(source, R.id.trade_real_content, "field 'tradeRealContent'", LinearLayout.class);
        // The nodeal order group repeats the order group field for field, with its own ids and
        // twelve separators.
        target.orderNodealScrollView = Utils.findRequiredViewAsType(source, R.id.order_nodeal_scrollview, "field 'orderNodealScrollView'", ScrollView.class);
        target.orderNodealLayoutScroll = Utils.findRequiredViewAsType(source, R.id.order_nodeal_layout_scrollview, "field 'orderNodealLayoutScroll'", HorizontalScrollView.class);
        target.orderNodealLayout = Utils.findRequiredViewAsType(source, R.id.order_nodeal_layout, "field 'orderNodealLayout'", LinearLayout.class);
        target.orderNodealTitleLayout = Utils.findRequiredViewAsType(source, R.id.order_nodeal_title_layout, "field 'orderNodealTitleLayout'", LinearLayout.class);
        target.orderNodealInstrumentCode = Utils.findRequiredViewAsType(source, R.id.order_nodeal_instrument_code, "field 'orderNodealInstrumentCode'", TextView.class);
        target.orderNodealInstrumentName = Utils.findRequiredViewAsType(source, R.id.order_nodeal_instrument_name, "field 'orderNodealInstrumentName'", TextView.class);
        // As in the order group, these two conditional ids use a nodeal_ prefix rather than
        // order_nodeal_.
        target.orderNodealIsConditional = Utils.findRequiredViewAsType(source, R.id.nodeal_is_conditional, "field 'orderNodealIsConditional'", TextView.class);
        target.orderNodealConditionContent = Utils.findRequiredViewAsType(source, R.id.nodeal_condition_content, "field 'orderNodealConditionContent'", TextView.class);
        target.orderNodealDirection = Utils.findRequiredViewAsType(source, R.id.order_nodeal_direction, "field 'orderNodealDirection'", TextView.class);
        target.orderNodealOffset = Utils.findRequiredViewAsType(source, R.id.order_nodeal_offset, "field 'orderNodealOffset'", TextView.class);
        target.orderNodealTotalVolumn = Utils.findRequiredViewAsType(source, R.id.order_nodeal_total_volumn, "field 'orderNodealTotalVolumn'", TextView.class);
        target.orderNodealRemainVolumn = Utils.findRequiredViewAsType(source, R.id.order_nodeal_remain_volumn, "field 'orderNodealRemainVolumn'", TextView.class);
        target.orderNodealPrice = Utils.findRequiredViewAsType(source, R.id.order_nodeal_price, "field 'orderNodealPrice'", TextView.class);
        target.orderNodealStatus = Utils.findRequiredViewAsType(source, R.id.order_nodeal_status, "field 'orderNodealStatus'", TextView.class);
        target.orderNodealAveragePrice = Utils.findRequiredViewAsType(source, R.id.order_nodeal_average_price, "field 'orderNodealAveragePrice'", TextView.class);
        target.orderNodealInsertTime = Utils.findRequiredViewAsType(source, R.id.order_nodeal_insert_time, "field 'orderNodealInsertTime'", TextView.class);
        target.orderNodealDetailMessage = Utils.findRequiredViewAsType(source, R.id.order_nodeal_detail_message, "field 'orderNodealDetailMessage'", TextView.class);
        target.orderNodealSubSep1 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep1, "field 'orderNodealSubSep1'");
        target.orderNodealSubSep2 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep2, "field 'orderNodealSubSep2'");
        target.orderNodealSubSep3 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep3, "field 'orderNodealSubSep3'");
        target.orderNodealSubSep4 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep4, "field 'orderNodealSubSep4'");
        target.orderNodealSubSep5 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep5, "field 'orderNodealSubSep5'");
        target.orderNodealSubSep6 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep6, "field 'orderNodealSubSep6'");
        target.orderNodealSubSep7 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep7, "field 'orderNodealSubSep7'");
        target.orderNodealSubSep8 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep8, "field 'orderNodealSubSep8'");
        target.orderNodealSubSep9 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep9, "field 'orderNodealSubSep9'");
        target.orderNodealSubSep10 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep10, "field 'orderNodealSubSep10'");
        target.orderNodealSubSep11 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep11, "field 'orderNodealSubSep11'");
        target.orderNodealSubSep12 = Utils.findRequiredView(source, R.id.order_nodeal_sub_sep12, "field 'orderNodealSubSep12'");
        target.orderNodealContent = Utils.findRequiredViewAsType(source, R.id.order_nodeal_content, "field 'orderNodealContent'", ScrollView.class);
        target.orderNodealRealContent = Utils.findRequiredViewAsType(source, R.id.order_nodeal_real_content, "field 'orderNodealRealContent'", LinearLayout.class);
        // The lots text views and setBuyYgMargin and setSellYgMargin come late in the sequence.
        // Like the earlier lookups, they are plain typed lookups with no listener.
        target.setBuyLots = Utils.findRequiredViewAsType(source, R.id.set_buy_lots, "field 'setBuyLots'", TextView.class);
        target.setBuyYgMargin = Utils.findRequiredViewAsType(source, R.id.set_buy_yg_margin, "field 'setBuyYgMargin'", TextView.class);
        target.setSellLots = Utils.findRequiredViewAsType(source, R.id.set_sell_lots, "field 'setSellLots'", TextView.class);
        target.setSellYgMargin = Utils.findRequiredViewAsType(source, R.id.set_sell_yg_margin, "field 'setSellYgMargin'", TextView.class);
        target.setCloseBuyLots = Utils.findRequiredViewAsType(source, R.id.set_close_buy_lots, "field 'setCloseBuyLots'", TextView.class);
        target.setCloseSellLots = Utils.findRequiredViewAsType(source, R.id.set_close_sell_lots, "field 'setCloseSellLots'", TextView.class);
        // The general info layout is found only to receive a listener. The description mentions
        // just the method, no target field is assigned, and afterwards the view is reached only
        // through generalInfoLayoutView.
        view = Utils.findRequiredView(source, R.id.general_info_layout, "method 'generalInfoLayoutClicked'");
        generalInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler still receives the tapped view cast to LinearLayout, even though
                // QuoteTradeView stores no field for it.
                target.generalInfoLayoutClicked(Utils.castParam(p0, "doClick", 0, "generalInfoLayoutClicked", 0, LinearLayout.class));
            }
        });

        // Resources come from the source view's context, so they follow that context's
        // configuration at bind time. The values are read once, and this class does not refresh
        // them later.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns a packed ARGB int and uses the theme-aware lookup where
        // the platform provides one. The resulting ints are copied into the target's fields.
        target.commonPlusColor = ContextCompat.getColor(context, R.color.fqt_common_plus);
        target.commonMinusColor = ContextCompat.getColor(context, R.color.fqt_common_minus);
        target.commonPressDownColorLight = ContextCompat.getColor(context, R.color.trade_common_pressdown_color_light);
        target.commonPressDownColorDark = ContextCompat.getColor(context, R.color.trade_common_pressdown_color_dark);
        // The warning text is copied in as a String. Neither it nor the four colour ints
        // references the view tree, and unbind does not reset them.
        target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
    }

    /**
     * Releases what the constructor set up: first the target's view fields, then the click
     * listeners on the retained views. It must be called at most once per binding.
     */
    @Override
    public void unbind() {
        // Copied into a local so the target stays reachable for the field clearing below once the
        // binding's own reference is dropped.
        QuoteTradeView target = this.target;
        // A second call finds target already null and throws IllegalStateException, so callers
        // must track whether they have already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work. If a later step threw, a repeat call would hit the guard
        // above instead of running the clearing again.
        this.target = null;

        // The view fields set in the constructor are set back to null here in the same order. A
        // binding added to the constructor without a matching line here would leave that view
        // reachable through the target.
        target.totalView = null;
        target.cclPopupContainer = null;
        target.titleSeparator1 = null;
        target.equity = null;
        target.titleSubSeparator1 = null;
        target.available = null;
        target.titleSubSeparator2 = null;
        target.usagePercentage = null;
        target.optionValue = null;
        target.titleSubSeparator5 = null;
        target.titleSeparator2 = null;
        target.brokerLayout = null;
        target.brokerLabel = null;
        target.instrumentSearchIcon = null;
        target.volumnLayout = null;
        target.volumnLabel = null;
        target.volumnInputText = null;
        target.priceLayout = null;
        target.priceLabel = null;
        target.priceInputText = null;
        target.quoteDetailLayout = null;
        target.lastPriceLabel = null;
        target.lastPrice = null;
        target.lastPriceVolumn = null;
        target.buyPriceLabel = null;
        target.buyPrice = null;
        target.buyPriceVolumn = null;
        target.sellPriceLabel = null;
        target.sellPrice = null;
        target.sellPriceVolumn = null;
        target.comboBoxFAK = null;
        target.comboBoxFOK = null;
        target.setBuyLayout = null;
        target.setBuyPrice = null;
        target.setSellLayout = null;
        target.setSellPrice = null;
        target.closeLayout = null;
        target.setClosePrice = null;
        target.accountDetailLayout = null;
        // The subtitle tab fields are nulled here, but their listeners stay attached until the
        // retained raw views are handled further down.
        target.subtitlePosition = null;
        target.subtitleOrder = null;
        target.subtitleTrade = null;
        target.subtitleNodeal = null;
        target.titleSubSeparator3 = null;
        target.titleSubSeparator4 = null;
        target.positionScrollView = null;
        target.positionLayoutScroll = null;
        target.positionLayout = null;
        target.positionTitleLayout = null;
        target.positionInstrumentName = null;
        target.dueDate = null;
        target.positionDirection = null;
        target.positionPosition = null;
        target.positionHedge = null;
        target.positionCostPrice = null;
        target.positionPositionProfit = null;
        target.positionPositionAccumProfit = null;
        target.positionMargin = null;
        target.positionSubSep0 = null;
        target.positionSubSep1 = null;
        target.positionSubSep2 = null;
        target.positionSubSep3 = null;
        target.positionSubSep4 = null;
        target.positionSubSep5 = null;
        target.positionSubSep6 = null;
        target.positionSubSep7 = null;
        target.positionSubSep8 = null;
        target.positionSubSep9 = null;
        target.positionSubSep10 = null;
        target.positionContent = null;
        target.positionRealContent = null;
        target.orderScrollView = null;
        target.orderLayoutScroll = null;
        target.orderLayout = null;
        target.orderTitleLayout = null;
        target.orderInstrumentCode = null;
        target.orderInstrumentName = null;
        target.orderIsConditional = null;
        target.orderConditionContent = null;
        target.orderDirection = null;
        target.orderOffset = null;
        target.orderTotalVolumn = null;
        target.orderRemainVolumn = null;
        target.orderPrice = null;
        target.orderStatus = null;
        target.orderAveragePrice = null;
        target.orderInsertTime = null;
        target.orderDetailMessage = null;
        target.orderSubSep1 = null;
        target.orderSubSep2 = null;
        target.orderSubSep3 = null;
        target.orderSubSep4 = null;
        target.orderSubSep5 = null;
        target.orderSubSep6 = null;
        target.orderSubSep7 = null;
        target.orderSubSep8 = null;
        target.orderSubSep9 = null;
        target.orderSubSep10 = null;
        target.orderSubSep11 = null;
        target.orderSubSep12 = null;
        target.orderContent = null;
        target.orderRealContent = null;
        target.tradeScrollView = null;
        target.tradeLayoutScroll = null;
        target.tradeLayout = null;
        target.tradeTitleLayout = null;
        target.tradeNo = null;
        target.tradeInstrumentCode = null;
        target.tradeInstrumentName = null;
        target.tradeDirection = null;
        target.tradeOffset = null;
        target.tradeVolumn = null;
        target.tradePrice = null;
        target.tradeTime = null;
        target.tradeSysID = null;
        target.tradeSubSep1 = null;
        target.tradeSubSep2 = null;
        target.tradeSubSep3 = null;
        target.tradeSubSep4 = null;
        target.tradeSubSep5 = null;
        target.tradeSubSep6 = null;
        target.tradeSubSep7 = null;
        target.tradeSubSep8 = null;
        target.tradeContent = null;
        target.tradeRealContent = null;
        target.orderNodealScrollView = null;
        target.orderNodealLayoutScroll = null;
        target.orderNodealLayout = null;
        target.orderNodealTitleLayout = null;
        target.orderNodealInstrumentCode = null;
        target.orderNodealInstrumentName = null;
        target.orderNodealIsConditional = null;
        target.orderNodealConditionContent = null;
        target.orderNodealDirection = null;
        target.orderNodealOffset = null;
        target.orderNodealTotalVolumn = null;
        target.orderNodealRemainVolumn = null;
        target.orderNodealPrice = null;
        target.orderNodealStatus = null;
        target.orderNodealAveragePrice = null;
        target.orderNodealInsertTime = null;
        target.orderNodealDetailMessage = null;
        target.orderNodealSubSep1 = null;
        target.orderNodealSubSep2 = null;
        target.orderNodealSubSep3 = null;
        target.orderNodealSubSep4 = null;
        target.orderNodealSubSep5 = null;
        target.orderNodealSubSep6 = null;
        target.orderNodealSubSep7 = null;
        target.orderNodealSubSep8 = null;
        target.orderNodealSubSep9 = null;
        target.orderNodealSubSep10 = null;
        target.orderNodealSubSep11 = null;
        target.orderNodealSubSep12 = null;
        target.orderNodealContent = null;
        target.orderNodealRealContent = null;
        // The lots and margin views bound near the end of the constructor are the last target
        // fields cleared.
        target.setBuyLots = null;
        target.setBuyYgMargin = null;
        target.setSellLots = null;
        target.setSellYgMargin = null;
        target.setCloseBuyLots = null;
        target.setCloseSellLots = null;

        // Each anonymous listener captured target, so detaching it drops that reference. The raw
        // field is nulled right after, so this binding also lets go of the view.
        cclPopupContainerView.setOnClickListener(null);
        cclPopupContainerView = null;
        brokerLayoutView.setOnClickListener(null);
        brokerLayoutView = null;
        volumnLayoutView.setOnClickListener(null);
        volumnLayoutView = null;
        priceLayoutView.setOnClickListener(null);
        priceLayoutView = null;
        setBuyLayoutView.setOnClickListener(null);
        setBuyLayoutView = null;
        setSellLayoutView.setOnClickListener(null);
        setSellLayoutView = null;
        closeLayoutView.setOnClickListener(null);
        closeLayoutView = null;
        subtitlePositionView.setOnClickListener(null);
        subtitlePositionView = null;
        subtitleOrderView.setOnClickListener(null);
        subtitleOrderView = null;
        subtitleTradeView.setOnClickListener(null);
        subtitleTradeView = null;
        subtitleNodealView.setOnClickListener(null);
        subtitleNodealView = null;
        // The general info layout is reachable only through this field, since the target never had
        // a field for it.
        generalInfoLayoutView.setOnClickListener(null);
        generalInfoLayoutView = null;
    }
}
