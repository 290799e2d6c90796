/*
 * Wires the stop-loss/take-profit list screen's views into its activity using ButterKnife. The
 * constructor looks up each required view by resource id in a source view, casts it to the field's
 * declared widget type and stores it on the target activity. It also attaches a debounced click
 * handler to the back image and reads one resource string. unbind() reverses this by nulling every
 * view field and detaching the click listener. The binding holds the activity between the two
 * calls, so the expected order is to construct once after the layout exists and then unbind once.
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

/**
 * The binder object is handed back to the activity. Its only state is the target and the one
 * clickable view, kept so unbind can reach them.
 */
public class StopLossProfitListActivity_ViewBinding implements Unbinder {
    private StopLossProfitListActivity target;

    /**
     * The back-image view is kept here so unbind can remove its listener. It is the same object as
     * target.returnBackImage, but it survives the nulling of that field.
     */
    private View view7f080475;

    /**
     * Binds against the window's decor view, so this must run after the activity has set its
     * content view. Before that, the required ids are not under the decor view and the first
     * lookup throws.
     */
    public StopLossProfitListActivity_ViewBinding(StopLossProfitListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any failed lookup or cast throws IllegalStateException carrying the quoted field
     * description. Fields assigned before the failure stay set on the target, and no binder is
     * returned.
     */
    public StopLossProfitListActivity_ViewBinding(final StopLossProfitListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and castView then throws if the
        // found view is not the requested class. A layout change to either the id or the type
        // therefore fails here at bind time rather than later at use.
        view = Utils.findRequiredView(source, R.id.total_layout, "field 'totalLayout'");
        target.totalLayout = Utils.castView(view, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = Utils.castView(view, R.id.title_text, "field 'titleText'", TextView.class);
        // The description names both the field and the click method because this one view serves
        // as both; the same view object is stored and listened to.
        view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBackImage' and method 'returnBackClicked'");
        target.returnBackImage = Utils.castView(view, R.id.return_back, "field 'returnBackImage'", ImageView.class);
        view7f080475 = view;
        // The debounced listener drops repeat clicks that arrive before it is re-enabled on the
        // main thread, so a fast double tap reaches returnBackClicked once. The anonymous class
        // captures target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam narrows the clicked view to ImageView for the handler's parameter and
                // throws if the view is some other type.
                target.returnBackClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_loss_profit_scrollview, "field 'stopLossProfitScrollview'");
        target.stopLossProfitScrollview = Utils.castView(view, R.id.stop_loss_profit_scrollview, "field 'stopLossProfitScrollview'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.stop_loss_profit_layout_scrollview, "field 'stopLossProfitLayoutScroll'");
        target.stopLossProfitLayoutScroll = Utils.castView(view, R.id.stop_loss_profit_layout_scrollview, "field 'stopLossProfitLayoutScroll'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.stop_loss_profit_layout, "field 'stopLossProfitLayout'");
        target.stopLossProfitLayout = Utils.castView(view, R.id.stop_loss_profit_layout, "field 'stopLossProfitLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stop_loss_profit_title_layout, "field 'stopLossProfitTitleLayout'");
        target.stopLossProfitTitleLayout = Utils.castView(view, R.id.stop_loss_profit_title_layout, "field 'stopLossProfitTitleLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.instrument_name, "field 'titleInstrumentName'");
        target.titleInstrumentName = Utils.castView(view, R.id.instrument_name, "field 'titleInstrumentName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.status, "field 'titleStatus'");
        target.titleStatus = Utils.castView(view, R.id.status, "field 'titleStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_direction, "field 'titleOrderDirection'");
        target.titleOrderDirection = Utils.castView(view, R.id.order_direction, "field 'titleOrderDirection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_loss_profit_type, "field 'titleStopLossProfitType'");
        target.titleStopLossProfitType = Utils.castView(view, R.id.stop_loss_profit_type, "field 'titleStopLossProfitType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.trigger_condition, "field 'titleTriggerCondition'");
        target.titleTriggerCondition = Utils.castView(view, R.id.trigger_condition, "field 'titleTriggerCondition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.volumn, "field 'titleVolumn'");
        target.titleVolumn = Utils.castView(view, R.id.volumn, "field 'titleVolumn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_price_type, "field 'titleOrderPriceType'");
        target.titleOrderPriceType = Utils.castView(view, R.id.order_price_type, "field 'titleOrderPriceType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.valid_time, "field 'titleValidTime'");
        target.titleValidTime = Utils.castView(view, R.id.valid_time, "field 'titleValidTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.create_time, "field 'titleCreateTime'");
        target.titleCreateTime = Utils.castView(view, R.id.create_time, "field 'titleCreateTime'", TextView.class);
        // Separators are stored as plain View with no cast step, so any widget type at these ids
        // is accepted.
        target.stopLossProfitSubSep1 = Utils.findRequiredView(source, R.id.stop_loss_profit_sub_sep1, "field 'stopLossProfitSubSep1'");
        target.stopLossProfitSubSep2 = Utils.findRequiredView(source, R.id.stop_loss_profit_sub_sep2, "field 'stopLossProfitSubSep2'");
        target.stopLossProfitSubSep3 = Utils.findRequiredView(source, R.id.stop_loss_profit_sub_sep3, "field 'stopLossProfitSubSep3'");
        target.stopLossProfitSubSep4 = Utils.findRequiredView(source, R.id.stop_loss_profit_sub_sep4, "field 'stopLossProfitSubSep4'");
        target.stopLossProfitSubSep5 = Utils.findRequiredView(source, R.id.stop_loss_profit_sub_sep5, "field 'stopLossProfitSubSep5'");
        target.stopLossProfitSubSep6 = Utils.findRequiredView(source, R.id.stop_loss_profit_sub_sep6, "field 'stopLossProfitSubSep6'");
        target.stopLossProfitSubSep7 = Utils.findRequiredView(source, R.id.stop_loss_profit_sub_sep7, "field 'stopLossProfitSubSep7'");
        target.stopLossProfitSubSep8 = Utils.findRequiredView(source, R.id.stop_loss_profit_sub_sep8, "field 'stopLossProfitSubSep8'");

        // The string comes from the source view's context resources, so it follows that context's
        // configuration, such as locale. It is a plain String, and unbind leaves it in place.
        Context context = source.getContext();
        target.TRADE_CONNECTION_OFFLINE_WARNING = context.getResources().getString(R.string.fqt_trade_connection_offline_warning);
    }

    @Override
    public void unbind() {
        StopLossProfitListActivity target = this.target;
        // target is checked and cleared before anything else, so unbind works once; a second call
        // throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the view tree while the
        // activity object itself lives on.
        target.totalLayout = null;
        target.titleLayout = null;
        target.titleText = null;
        target.returnBackImage = null;
        target.stopLossProfitScrollview = null;
        target.stopLossProfitLayoutScroll = null;
        target.stopLossProfitLayout = null;
        target.stopLossProfitTitleLayout = null;
        target.titleInstrumentName = null;
        target.titleStatus = null;
        target.titleOrderDirection = null;
        target.titleStopLossProfitType = null;
        target.titleTriggerCondition = null;
        target.titleVolumn = null;
        target.titleOrderPriceType = null;
        target.titleValidTime = null;
        target.titleCreateTime = null;
        target.stopLossProfitSubSep1 = null;
        target.stopLossProfitSubSep2 = null;
        target.stopLossProfitSubSep3 = null;
        target.stopLossProfitSubSep4 = null;
        target.stopLossProfitSubSep5 = null;
        target.stopLossProfitSubSep6 = null;
        target.stopLossProfitSubSep7 = null;
        target.stopLossProfitSubSep8 = null;

        // Removing the listener cuts the link from the view back to the activity through the
        // listener's captured target.
        view7f080475.setOnClickListener(null);
        view7f080475 = null;
    }
}
