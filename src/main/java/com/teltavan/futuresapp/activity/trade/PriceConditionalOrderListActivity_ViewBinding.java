/*
 * Binds the views of a PriceConditionalOrderListActivity screen into the activity's fields with
 * ButterKnife, hooks five click handlers, and loads one string resource into the activity. Views
 * are found under a root view, and each required lookup throws if the id is missing or the view
 * has another type, so the layout must contain every listed id with a matching class. The five
 * clicked views are kept in fields so unbind can remove their listeners. unbind also nulls every
 * bound view field, and calling it twice throws.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

public class PriceConditionalOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views and the string; unbind sets it to null, and a later unbind
     * uses that to detect a repeated call.
     */
    private PriceConditionalOrderListActivity target;

    /**
     * Each of these five fields keeps one clicked view only so unbind can clear its listener;
     * their names are used as they stand.
     */
    private View view7f080475;

    private View view7f08004c;

    private View view7f0804a0;

    private View view7f080153;

    private View view7f080661;

    public PriceConditionalOrderListActivity_ViewBinding(PriceConditionalOrderListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be in
        // place before binding or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PriceConditionalOrderListActivity_ViewBinding(final PriceConditionalOrderListActivity target, View source) {
        this.target = target;

        View view;
        // The description string passed here appears in the exception message when the id is not
        // found under source.
        view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
        // The view must be a StyledImageView; castView throws if the layout supplies another
        // class.
        target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
        view7f080475 = view;
        // The debouncing listener ignores a click that comes before its reset, posted to the main
        // thread, has run, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam repeats the type check on the clicked view before the handler gets it,
                // throwing on a mismatch.
                target.returnBackClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", StyledTextView.class);
        // Same pattern as returnBack: one lookup feeds both the field and the stored view for the
        // listener.
        view = Utils.findRequiredView(source, R.id.add_condition_order, "field 'addConditionOrder' and method 'addConditionOrderClicked'");
        target.addConditionOrder = Utils.castView(view, R.id.add_condition_order, "field 'addConditionOrder'", StyledImageView.class);
        view7f08004c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addConditionOrderClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "addConditionOrderClicked", 0, StyledImageView.class));
            }
        });
        // A third clickable image in the title area, bound the same way.
        view = Utils.findRequiredView(source, R.id.search_listhistory_condition, "field 'searchListhistoryCondition' and method 'searchListhistoryConditionClicked'");
        target.searchListhistoryCondition = Utils.castView(view, R.id.search_listhistory_condition, "field 'searchListhistoryCondition'", StyledImageView.class);
        view7f0804a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchListhistoryConditionClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "searchListhistoryConditionClicked", 0, StyledImageView.class));
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", StyledLinearLayout.class);
        // These text views are bound in sequence; the order has no effect because each lookup is
        // independent of the others.
        target.instrumentName = Utils.findRequiredViewAsType(source, R.id.instrument_name, "field 'instrumentName'", StyledTextView.class);
        target.triggerStatus = Utils.findRequiredViewAsType(source, R.id.trigger_status, "field 'triggerStatus'", StyledTextView.class);
        target.triggerOrderStatus = Utils.findRequiredViewAsType(source, R.id.trigger_order_status, "field 'triggerOrderStatus'", StyledTextView.class);
        target.validType = Utils.findRequiredViewAsType(source, R.id.valid_type, "field 'validType'", StyledTextView.class);
        target.triggerTime = Utils.findRequiredViewAsType(source, R.id.trigger_time, "field 'triggerTime'", StyledTextView.class);
        target.triggerPrice01 = Utils.findRequiredViewAsType(source, R.id.trigger_price01, "field 'triggerPrice01'", StyledTextView.class);
        target.triggerPrice02 = Utils.findRequiredViewAsType(source, R.id.trigger_price02, "field 'triggerPrice02'", StyledTextView.class);
        target.triggerType = Utils.findRequiredViewAsType(source, R.id.trigger_type, "field 'triggerType'", StyledTextView.class);
        target.delegateType = Utils.findRequiredViewAsType(source, R.id.delegate_type, "field 'delegateType'", StyledTextView.class);
        target.triggerLots = Utils.findRequiredViewAsType(source, R.id.trigger_lots, "field 'triggerLots'", StyledTextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", StyledTextView.class);
        target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", StyledTextView.class);
        // Typed as StyledView, so the layout element with this id must be that class or a
        // subclass.
        target.stopLossProfitSubSep8 = Utils.findRequiredViewAsType(source, R.id.stop_loss_profit_sub_sep8, "field 'stopLossProfitSubSep8'", StyledView.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", StyledTextView.class);
        target.conditionOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_title_layout, "field 'conditionOrderTitleLayout'", StyledLinearLayout.class);
        // conditionOrderLayout sits under a HorizontalScrollView here, while
        // conditionOrderScrollview below is a vertical ScrollView; each id must match its class or
        // the cast throws.
        target.conditionOrderLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_layout, "field 'conditionOrderLayout'", LinearLayout.class);
        target.conditionOrderLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_layout_scrollview, "field 'conditionOrderLayoutScrollview'", HorizontalScrollView.class);
        target.orderRealContent = Utils.findRequiredViewAsType(source, R.id.order_real_content, "field 'orderRealContent'", LinearLayout.class);
        target.conditionOrderScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_scrollview, "field 'conditionOrderScrollview'", ScrollView.class);
        // Typed as RelativeLayout here, so the layout's total_layout must be a RelativeLayout for
        // this screen.
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
        target.indicationText = Utils.findRequiredViewAsType(source, R.id.indication_text, "field 'indicationText'", TextView.class);
        // Bound as a plain View, so any view class under this id is accepted.
        target.indicationCloseSeparator = Utils.findRequiredView(source, R.id.indication_close_separtor, "field 'indicationCloseSeparator'");
        target.indicationCloseButton = Utils.findRequiredViewAsType(source, R.id.indication_close, "field 'indicationCloseButton'", ImageView.class);
        target.indicationBar = Utils.findRequiredViewAsType(source, R.id.top_indication_bar, "field 'indicationBar'", LinearLayout.class);
        target.priceShowContent = Utils.findRequiredViewAsType(source, R.id.price_show_content, "field 'priceShowContent'", LinearLayout.class);
        // The only clickable TextView on this screen; its handler receives it cast to TextView.
        view = Utils.findRequiredView(source, R.id.condition_risk, "field 'conditionRisk' and method 'conditionRiskClicked'");
        target.conditionRisk = Utils.castView(view, R.id.condition_risk, "field 'conditionRisk'", TextView.class);
        view7f080153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.conditionRiskClicked(Utils.<TextView>castParam(p0, "doClick", 0, "conditionRiskClicked", 0, TextView.class));
            }
        });
        // Five price text views bound one after another; each is a required lookup like the
        // others.
        target.priceShowText1 = Utils.findRequiredViewAsType(source, R.id.price_show_text1, "field 'priceShowText1'", TextView.class);
        target.priceShowText2 = Utils.findRequiredViewAsType(source, R.id.price_show_text2, "field 'priceShowText2'", TextView.class);
        target.priceShowText3 = Utils.findRequiredViewAsType(source, R.id.price_show_text3, "field 'priceShowText3'", TextView.class);
        target.priceShowText4 = Utils.findRequiredViewAsType(source, R.id.price_show_text4, "field 'priceShowText4'", TextView.class);
        target.priceShowText5 = Utils.findRequiredViewAsType(source, R.id.price_show_text5, "field 'priceShowText5'", TextView.class);
        // Only a click handler is bound for this id, with no field, so the view is held only in
        // view7f080661 for unbind to release.
        view = Utils.findRequiredView(source, R.id.yijianpingcang, "method 'yijianpingcangClicked'");
        view7f080661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam requires the clicked view to be a StyledImageView even though the
                // lookup above accepts any View; any other class makes the click throw.
                target.yijianpingcangClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "yijianpingcangClicked", 0, StyledImageView.class));
            }
        });

        // The string is read once at bind time from source's context and stored in the activity;
        // unlike the views, unbind does not clear it.
        Context context = source.getContext();
        target.TRADE_CONNECTION_OFFLINE_WARNING = context.getResources().getString(R.string.fqt_trade_connection_offline_warning);
    }

    @Override
    public void unbind() {
        PriceConditionalOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the null check above and throws.
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbind; only fields
        // assigned in the constructor appear here.
        target.returnBack = null;
        target.titleText = null;
        target.addConditionOrder = null;
        target.searchListhistoryCondition = null;
        target.titleLayout = null;
        target.instrumentName = null;
        target.triggerStatus = null;
        target.triggerOrderStatus = null;
        target.validType = null;
        target.triggerTime = null;
        target.triggerPrice01 = null;
        target.triggerPrice02 = null;
        target.triggerType = null;
        target.delegateType = null;
        target.triggerLots = null;
        target.createTime = null;
        target.btnModify = null;
        target.stopLossProfitSubSep8 = null;
        target.btnDel = null;
        target.conditionOrderTitleLayout = null;
        target.conditionOrderLayout = null;
        target.conditionOrderLayoutScrollview = null;
        target.orderRealContent = null;
        target.conditionOrderScrollview = null;
        target.totalLayout = null;
        target.indicationText = null;
        target.indicationCloseSeparator = null;
        target.indicationCloseButton = null;
        target.indicationBar = null;
        target.priceShowContent = null;
        target.conditionRisk = null;
        target.priceShowText1 = null;
        target.priceShowText2 = null;
        target.priceShowText3 = null;
        target.priceShowText4 = null;
        target.priceShowText5 = null;

        // Each stored view loses its listener and is released, so the views stop holding the
        // handlers that reference the activity.
        view7f080475.setOnClickListener(null);
        view7f080475 = null;
        view7f08004c.setOnClickListener(null);
        view7f08004c = null;
        view7f0804a0.setOnClickListener(null);
        view7f0804a0 = null;
        view7f080153.setOnClickListener(null);
        view7f080153 = null;
        view7f080661.setOnClickListener(null);
        view7f080661 = null;
    }
}
