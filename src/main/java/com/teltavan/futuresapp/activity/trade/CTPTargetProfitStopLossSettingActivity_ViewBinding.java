/*
 * Connects CTPTargetProfitStopLossSettingActivity to the views in its layout. The constructor
 * finds each view by resource id, casts it to the field's type and assigns it to the activity,
 * then reads six colours and one string from resources. Clickable views also get a debounced
 * listener that passes the tapped view, cast to the handler's parameter type, to a method on the
 * activity. unbind() may run only once after construction; it nulls the activity's view fields and
 * removes all seventeen listeners installed here.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the activity only between construction and unbind(). After unbind() the target reference
 * is null and any further call fails.
 */
public class CTPTargetProfitStopLossSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(). A null value is how unbind() detects that the
     * bindings were already cleared.
     */
    private CTPTargetProfitStopLossSettingActivity target;

    /**
     * One field per view that got a click listener, seventeen in all. unbind() nulls the
     * activity's fields, so these separate references are what let it still reach each view and
     * set its listener to null.
     */
    private View view7f080475;
    private View view7f080330;
    private View view7f08055c;
    private View view7f08055d;
    private View view7f080557;
    private View view7f0804fa;
    private View view7f080503;
    private View view7f0804f9;
    private View view7f08052f;
    private View view7f0805d9;
    private View view7f0805e2;
    private View view7f0805d8;
    private View view7f080578;
    private View view7f0800e4;
    private View view7f0800e7;
    private View view7f0800e3;
    private View view7f0800f0;

    /**
     * Searches from the activity window's decor view, so every id below must already be in the
     * activity's content hierarchy. Call it only after the content view is set, or the
     * required-view lookups throw.
     */
    public CTPTargetProfitStopLossSettingActivity_ViewBinding(CTPTargetProfitStopLossSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Finds every view under source, assigns it to the matching activity field and wires the click
     * handlers. target is final because the anonymous listeners capture it. A missing id or a view
     * of an unexpected class makes a Utils call throw part way through; fields assigned before
     * that point stay set and the rest stay untouched.
     */
    public CTPTargetProfitStopLossSettingActivity_ViewBinding(final CTPTargetProfitStopLossSettingActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the untyped lookup result so the same View can
        // be cast for the field, remembered for unbind() and given a listener.
        View view;
        // Throws if return_back is absent from the hierarchy. The quoted text names the field and
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
        // Casting apart from the lookup leaves the untyped reference in view free for the listener
        // field. A view of another class makes castView throw with the field's description.
        target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
        // Kept so unbind() can later detach the listener set just below.
        view7f080475 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap does not run returnBackClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view arrives as a plain View and is cast to StyledImageView to match
                // the handler's parameter. A mismatch throws, naming argument 0 of doClick and
                // parameter 0 of returnBackClicked.
                target.returnBackClicked(
                        Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
            }
        });
        // Views without a handler are found and cast in one call and get no listener. For these,
        // unbind() only has to null the activity field.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", StyledTextView.class);
        // The order-list icon is kept in both orderList and view7f080330, like the back icon, but
        // its listener drops the clicked view.
        view = Utils.findRequiredView(source, R.id.order_list, "field 'orderList' and method 'orderListClicked'");
        target.orderList = Utils.castView(view, R.id.order_list, "field 'orderList'", StyledImageView.class);
        view7f080330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // orderListClicked takes no arguments, so no parameter cast is done and the view
                // is not passed on.
                target.orderListClicked();
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", StyledLinearLayout.class);
        target.titleSubSeparator = Utils.findRequiredViewAsType(source, R.id.title_sub_separator, "field 'titleSubSeparator'", StyledView.class);
        // The three tab labels share one pattern. Each is bound as a StyledTextView field but
        // handed to its handler cast only to TextView, the type those handlers take.
        view = Utils.findRequiredView(source, R.id.subtitle_stop_loss, "field 'subtitleStopLoss' and method 'stopLossTabClicked'");
        target.subtitleStopLoss = Utils.castView(view, R.id.subtitle_stop_loss, "field 'subtitleStopLoss'", StyledTextView.class);
        view7f08055c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopLossTabClicked(
                        Utils.<TextView>castParam(p0, "doClick", 0, "stopLossTabClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.subtitle_target_profit, "field 'subtitleTargetProfit' and method 'targetProfitTabClicked'");
        target.subtitleTargetProfit = Utils.castView(view, R.id.subtitle_target_profit, "field 'subtitleTargetProfit'", StyledTextView.class);
        view7f08055d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.targetProfitTabClicked(
                        Utils.<TextView>castParam(p0, "doClick", 0, "targetProfitTabClicked", 0, TextView.class));
            }
        });
        // Third tab. Its handler is spelled breakEven while the id and field are spelled
        // breakeven, so search for both spellings when tracing it.
        view = Utils.findRequiredView(source, R.id.subtitle_breakeven, "field 'subtitleBreakeven' and method 'breakEvenTabClicked'");
        target.subtitleBreakeven = Utils.castView(view, R.id.subtitle_breakeven, "field 'subtitleBreakeven'", StyledTextView.class);
        view7f080557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.breakEvenTabClicked(
                        Utils.<TextView>castParam(p0, "doClick", 0, "breakEvenTabClicked", 0, TextView.class));
            }
        });
        // The rows from here to lastpricePrice are display-only: instrument name, average price
        // and last price texts with their separators, all without listeners.
        target.operationSubtitleLayout = Utils.findRequiredViewAsType(source, R.id.operation_subtitle_layout, "field 'operationSubtitleLayout'", StyledLinearLayout.class);
        target.separator1 = Utils.findRequiredViewAsType(source, R.id.separator1, "field 'separator1'", StyledView.class);
        target.instrumentName = Utils.findRequiredViewAsType(source, R.id.instrument_name, "field 'instrumentName'", StyledTextView.class);
        target.separator2 = Utils.findRequiredViewAsType(source, R.id.separator2, "field 'separator2'", StyledView.class);
        target.averagepriceName = Utils.findRequiredViewAsType(source, R.id.averageprice_name, "field 'averagepriceName'", StyledTextView.class);
        target.averagepricePrice = Utils.findRequiredViewAsType(source, R.id.averageprice_price, "field 'averagepricePrice'", StyledTextView.class);
        target.separator3 = Utils.findRequiredViewAsType(source, R.id.separator3, "field 'separator3'", StyledView.class);
        target.lastpriceName = Utils.findRequiredViewAsType(source, R.id.lastprice_name, "field 'lastpriceName'", StyledTextView.class);
        target.lastpricePrice = Utils.findRequiredViewAsType(source, R.id.lastprice_price, "field 'lastpricePrice'", StyledTextView.class);
        // Stop-loss group, prefix sl. It has price, volume and order-type rows, each with a
        // clickable bordered container, then the stop-loss button and a LinearLayout.
        target.slSeparator4 = Utils.findRequiredViewAsType(source, R.id.sl_separator4, "field 'slSeparator4'", StyledView.class);
        target.slStoplossPriceName = Utils.findRequiredViewAsType(source, R.id.sl_stoploss_price_name, "field 'slStoplossPriceName'", StyledTextView.class);
        target.slStoplossPrice = Utils.findRequiredViewAsType(source, R.id.sl_stoploss_price, "field 'slStoplossPrice'", StyledTextView.class);
        // Only the delta view is requested as plain TextView, while its neighbours are
        // StyledTextView. findRequiredViewAsType returns the class given here, so the activity
        // field must be TextView or a supertype of it.
        target.slStoplossPriceDelta = Utils.findRequiredViewAsType(source, R.id.sl_stoploss_price_delta, "field 'slStoplossPriceDelta'", TextView.class);
        // Click path example: tapping sl_price_setting_border calls doClick with that view.
        // castParam casts it to StyledBorderLinearLayout, and stopLossPriceSettingBorderClicked
        // receives it. The price text slStoplossPrice has no listener of its own.
        view = Utils.findRequiredView(source, R.id.sl_price_setting_border, "field 'slPriceSettingBorder' and method 'stopLossPriceSettingBorderClicked'");
        target.slPriceSettingBorder = Utils.castView(view, R.id.sl_price_setting_border, "field 'slPriceSettingBorder'", StyledBorderLinearLayout.class);
        view7f0804fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopLossPriceSettingBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "stopLossPriceSettingBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        // Volumn is the spelling used in both the ids and the field names here and in unbind().
        // Lookups and assignments depend on that exact spelling.
        target.slStoplossVolumnName = Utils.findRequiredViewAsType(source, R.id.sl_stoploss_volumn_name, "field 'slStoplossVolumnName'", StyledTextView.class);
        target.slStoplossVolumn = Utils.findRequiredViewAsType(source, R.id.sl_stoploss_volumn, "field 'slStoplossVolumn'", StyledTextView.class);
        view = Utils.findRequiredView(source, R.id.sl_volumn_setting_border, "field 'slVolumnSettingBorder' and method 'stopLossVolumeSettingBorderClicked'");
        target.slVolumnSettingBorder = Utils.castView(view, R.id.sl_volumn_setting_border, "field 'slVolumnSettingBorder'", StyledBorderLinearLayout.class);
        view7f080503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopLossVolumeSettingBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "stopLossVolumeSettingBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        target.slStoplossOrdertype = Utils.findRequiredViewAsType(source, R.id.sl_stoploss_ordertype, "field 'slStoplossOrdertype'", StyledTextView.class);
        // Unlike the price and volume rows, the order-type row binds no name label, only the value
        // text before its border.
        view = Utils.findRequiredView(source, R.id.sl_ordertype_setting_border, "field 'slOrdertypeSettingBorder' and method 'stopLossOrderTypeBorderClicked'");
        target.slOrdertypeSettingBorder = Utils.castView(view, R.id.sl_ordertype_setting_border, "field 'slOrdertypeSettingBorder'", StyledBorderLinearLayout.class);
        view7f0804f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopLossOrderTypeBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "stopLossOrderTypeBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        target.slSeparator7 = Utils.findRequiredViewAsType(source, R.id.sl_separator7, "field 'slSeparator7'", StyledView.class);
        // The action button is passed to its handler as Button, the same type as its field.
        view = Utils.findRequiredView(source, R.id.stop_loss_button, "field 'stopLossButton' and method 'stopLossButtonClicked'");
        target.stopLossButton = Utils.castView(view, R.id.stop_loss_button, "field 'stopLossButton'", Button.class);
        view7f08052f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopLossButtonClicked(
                        Utils.<Button>castParam(p0, "doClick", 0, "stopLossButtonClicked", 0, Button.class));
            }
        });
        // Bound as a plain LinearLayout with no listener; the tp and be groups end the same way.
        target.stopLossTotalLayout = Utils.findRequiredViewAsType(source, R.id.stop_loss_total_layout, "field 'stopLossTotalLayout'", LinearLayout.class);
        // Target-profit group, prefix tp. It repeats the sl structure with its own ids and handler
        // methods: price with delta, volume, order type, button and layout.
        target.tpSeparator4 = Utils.findRequiredViewAsType(source, R.id.tp_separator4, "field 'tpSeparator4'", StyledView.class);
        target.tpTargetprofitPriceName = Utils.findRequiredViewAsType(source, R.id.tp_targetprofit_price_name, "field 'tpTargetprofitPriceName'", StyledTextView.class);
        target.tpTargetprofitPrice = Utils.findRequiredViewAsType(source, R.id.tp_targetprofit_price, "field 'tpTargetprofitPrice'", StyledTextView.class);
        target.tpTargetprofitPriceDelta = Utils.findRequiredViewAsType(source, R.id.tp_targetprofit_price_delta, "field 'tpTargetprofitPriceDelta'", TextView.class);
        // Same click path as the sl price border, ending in targetProfitPriceSettingBorderClicked
        // with the view cast to StyledBorderLinearLayout.
        view = Utils.findRequiredView(source, R.id.tp_price_setting_border, "field 'tpPriceSettingBorder' and method 'targetProfitPriceSettingBorderClicked'");
        target.tpPriceSettingBorder = Utils.castView(view, R.id.tp_price_setting_border, "field 'tpPriceSettingBorder'", StyledBorderLinearLayout.class);
        view7f0805d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.targetProfitPriceSettingBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "targetProfitPriceSettingBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        target.tpTargetprofitVolumnName = Utils.findRequiredViewAsType(source, R.id.tp_targetprofit_volumn_name, "field 'tpTargetprofitVolumnName'", StyledTextView.class);
        target.tpTargetprofitVolumn = Utils.findRequiredViewAsType(source, R.id.tp_targetprofit_volumn, "field 'tpTargetprofitVolumn'", StyledTextView.class);
        view = Utils.findRequiredView(source, R.id.tp_volumn_setting_border, "field 'tpVolumnSettingBorder' and method 'targetProfitVolumeSettingBorderClicked'");
        target.tpVolumnSettingBorder = Utils.castView(view, R.id.tp_volumn_setting_border, "field 'tpVolumnSettingBorder'", StyledBorderLinearLayout.class);
        view7f0805e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.targetProfitVolumeSettingBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "targetProfitVolumeSettingBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        target.tpTargetprofitOrdertype = Utils.findRequiredViewAsType(source, R.id.tp_targetprofit_ordertype, "field 'tpTargetprofitOrdertype'", StyledTextView.class);
        view = Utils.findRequiredView(source, R.id.tp_ordertype_setting_border, "field 'tpOrdertypeSettingBorder' and method 'targetProfitOrderTypeBorderClicked'");
        target.tpOrdertypeSettingBorder = Utils.castView(view, R.id.tp_ordertype_setting_border, "field 'tpOrdertypeSettingBorder'", StyledBorderLinearLayout.class);
        view7f0805d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.targetProfitOrderTypeBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "targetProfitOrderTypeBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        target.tpSeparator7 = Utils.findRequiredViewAsType(source, R.id.tp_separator7, "field 'tpSeparator7'", StyledView.class);
        view = Utils.findRequiredView(source, R.id.target_profit_button, "field 'targetProfitButton' and method 'targetProfitButtonClicked'");
        target.targetProfitButton = Utils.castView(view, R.id.target_profit_button, "field 'targetProfitButton'", Button.class);
        view7f080578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.targetProfitButtonClicked(
                        Utils.<Button>castParam(p0, "doClick", 0, "targetProfitButtonClicked", 0, Button.class));
            }
        });
        target.targetProfitTotalLayout = Utils.findRequiredViewAsType(source, R.id.target_profit_total_layout, "field 'targetProfitTotalLayout'", LinearLayout.class);
        // totalLayout, loadingIndicator, maskLayer and frameLayout are bound without listeners
        // between the tp and be groups. The indicator's type comes from the AVLoadingIndicatorView
        // library.
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
        target.maskLayer = Utils.findRequiredViewAsType(source, R.id.mask_layer, "field 'maskLayer'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", RelativeLayout.class);
        // Break-even group, prefix be. Its price row binds diff and diff-percentage views where
        // the other groups bind a price and a delta. Its volume, order-type and button rows follow
        // the sl pattern.
        target.beSeparator4 = Utils.findRequiredViewAsType(source, R.id.be_separator4, "field 'beSeparator4'", StyledView.class);
        target.beBreakevenPriceName = Utils.findRequiredViewAsType(source, R.id.be_breakeven_price_name, "field 'beBreakevenPriceName'", StyledTextView.class);
        target.beBreakevenDiff = Utils.findRequiredViewAsType(source, R.id.be_breakeven_diff, "field 'beBreakevenDiff'", StyledTextView.class);
        target.beBreakevenDiffPercentage = Utils.findRequiredViewAsType(source, R.id.be_breakeven_diff_percentage, "field 'beBreakevenDiffPercentage'", TextView.class);
        // Keeps the same listener contract as the other groups, calling
        // breakEvenPriceSettingBorderClicked with a StyledBorderLinearLayout.
        view = Utils.findRequiredView(source, R.id.be_price_setting_border, "field 'bePriceSettingBorder' and method 'breakEvenPriceSettingBorderClicked'");
        target.bePriceSettingBorder = Utils.castView(view, R.id.be_price_setting_border, "field 'bePriceSettingBorder'", StyledBorderLinearLayout.class);
        view7f0800e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.breakEvenPriceSettingBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "breakEvenPriceSettingBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        target.beBreakevenVolumnName = Utils.findRequiredViewAsType(source, R.id.be_breakeven_volumn_name, "field 'beBreakevenVolumnName'", StyledTextView.class);
        target.beBreakevenVolumn = Utils.findRequiredViewAsType(source, R.id.be_breakeven_volumn, "field 'beBreakevenVolumn'", StyledTextView.class);
        view = Utils.findRequiredView(source, R.id.be_volumn_setting_border, "field 'beVolumnSettingBorder' and method 'breakEvenVolumeSettingBorderClicked'");
        target.beVolumnSettingBorder = Utils.castView(view, R.id.be_volumn_setting_border, "field 'beVolumnSettingBorder'", StyledBorderLinearLayout.class);
        view7f0800e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.breakEvenVolumeSettingBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "breakEvenVolumeSettingBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        target.beBreakevenOrdertype = Utils.findRequiredViewAsType(source, R.id.be_breakeven_ordertype, "field 'beBreakevenOrdertype'", StyledTextView.class);
        view = Utils.findRequiredView(source, R.id.be_ordertype_setting_border, "field 'beOrdertypeSettingBorder' and method 'breakEvenOrderTypeBorderClicked'");
        target.beOrdertypeSettingBorder = Utils.castView(view, R.id.be_ordertype_setting_border, "field 'beOrdertypeSettingBorder'", StyledBorderLinearLayout.class);
        view7f0800e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.breakEvenOrderTypeBorderClicked(
                        Utils.<StyledBorderLinearLayout>castParam(p0, "doClick", 0, "breakEvenOrderTypeBorderClicked", 0, StyledBorderLinearLayout.class));
            }
        });
        target.beSeparator7 = Utils.findRequiredViewAsType(source, R.id.be_separator7, "field 'beSeparator7'", StyledView.class);
        view = Utils.findRequiredView(source, R.id.break_even_button, "field 'breakEvenButton' and method 'breakEvenButtonClicked'");
        target.breakEvenButton = Utils.castView(view, R.id.break_even_button, "field 'breakEvenButton'", Button.class);
        view7f0800f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.breakEvenButtonClicked(
                        Utils.<Button>castParam(p0, "doClick", 0, "breakEvenButtonClicked", 0, Button.class));
            }
        });
        target.breakEvenTotalLayout = Utils.findRequiredViewAsType(source, R.id.break_even_total_layout, "field 'breakEvenTotalLayout'", LinearLayout.class);
        // stop_loss_intro is the last view looked up. After it, only resource values are read.
        target.stopLossIntroduction = Utils.findRequiredViewAsType(source, R.id.stop_loss_intro, "field 'stopLossIntroduction'", StyledTextView.class);

        // Resources come from the source view's context, so the colours and the string are
        // resolved once, at bind time, against that context. Later configuration changes do not
        // update these fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns a packed ARGB int. The two common colours, the press-down
        // light/dark pair, white and black are stored on the activity as plain ints.
        target.commonPlusColor = ContextCompat.getColor(context, R.color.fqt_common_plus);
        target.commonMinusColor = ContextCompat.getColor(context, R.color.fqt_common_minus);
        target.commonPressDownColorLight = ContextCompat.getColor(context, R.color.trade_common_pressdown_color_light);
        target.commonPressDownColorDark = ContextCompat.getColor(context, R.color.trade_common_pressdown_color_dark);
        target.whiteColor = ContextCompat.getColor(context, R.color.fqt_white);
        target.blackColor = ContextCompat.getColor(context, R.color.fqt_black);
        // The string is read through Resources rather than ContextCompat and assigned like the
        // colours. Neither it nor the colours are cleared by unbind().
        target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
    }

    /**
     * Releases the view references and listeners set up by the constructor. The resource values
     * assigned at the end of the constructor hold no views and are left on the activity.
     */
    @Override
    public void unbind() {
        CTPTargetProfitStopLossSettingActivity target = this.target;
        // A second call throws IllegalStateException instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first makes the guard above trip on any later call. The local copy
        // is used for the rest of this method.
        this.target = null;

        // Nulling every view field stops the activity from keeping the view hierarchy reachable.
        // Activity code that reads these fields after unbind() gets null.
        target.returnBack = null;
        target.titleText = null;
        target.orderList = null;
        target.titleLayout = null;
        target.titleSubSeparator = null;
        target.subtitleStopLoss = null;
        target.subtitleTargetProfit = null;
        target.subtitleBreakeven = null;
        target.operationSubtitleLayout = null;
        target.separator1 = null;
        target.instrumentName = null;
        target.separator2 = null;
        target.averagepriceName = null;
        target.averagepricePrice = null;
        target.separator3 = null;
        target.lastpriceName = null;
        target.lastpricePrice = null;
        target.slSeparator4 = null;
        target.slStoplossPriceName = null;
        target.slStoplossPrice = null;
        target.slStoplossPriceDelta = null;
        target.slPriceSettingBorder = null;
        target.slStoplossVolumnName = null;
        target.slStoplossVolumn = null;
        target.slVolumnSettingBorder = null;
        target.slStoplossOrdertype = null;
        target.slOrdertypeSettingBorder = null;
        target.slSeparator7 = null;
        target.stopLossButton = null;
        target.stopLossTotalLayout = null;
        target.tpSeparator4 = null;
        target.tpTargetprofitPriceName = null;
        target.tpTargetprofitPrice = null;
        target.tpTargetprofitPriceDelta = null;
        target.tpPriceSettingBorder = null;
        target.tpTargetprofitVolumnName = null;
        target.tpTargetprofitVolumn = null;
        target.tpVolumnSettingBorder = null;
        target.tpTargetprofitOrdertype = null;
        target.tpOrdertypeSettingBorder = null;
        target.tpSeparator7 = null;
        target.targetProfitButton = null;
        target.targetProfitTotalLayout = null;
        target.totalLayout = null;
        target.loadingIndicator = null;
        target.maskLayer = null;
        target.frameLayout = null;
        target.beSeparator4 = null;
        target.beBreakevenPriceName = null;
        target.beBreakevenDiff = null;
        target.beBreakevenDiffPercentage = null;
        target.bePriceSettingBorder = null;
        target.beBreakevenVolumnName = null;
        target.beBreakevenVolumn = null;
        target.beVolumnSettingBorder = null;
        target.beBreakevenOrdertype = null;
        target.beOrdertypeSettingBorder = null;
        target.beSeparator7 = null;
        target.breakEvenButton = null;
        target.breakEvenTotalLayout = null;
        target.stopLossIntroduction = null;

        // The listeners are anonymous classes that capture the activity, so each is removed from
        // its view. Otherwise a view outliving the activity would keep it reachable through its
        // listener. Each field is then nulled so this object holds no views either.
        view7f080475.setOnClickListener(null);
        view7f080475 = null;
        view7f080330.setOnClickListener(null);
        view7f080330 = null;
        view7f08055c.setOnClickListener(null);
        view7f08055c = null;
        view7f08055d.setOnClickListener(null);
        view7f08055d = null;
        view7f080557.setOnClickListener(null);
        view7f080557 = null;
        view7f0804fa.setOnClickListener(null);
        view7f0804fa = null;
        view7f080503.setOnClickListener(null);
        view7f080503 = null;
        view7f0804f9.setOnClickListener(null);
        view7f0804f9 = null;
        view7f08052f.setOnClickListener(null);
        view7f08052f = null;
        view7f0805d9.setOnClickListener(null);
        view7f0805d9 = null;
        view7f0805e2.setOnClickListener(null);
        view7f0805e2 = null;
        view7f0805d8.setOnClickListener(null);
        view7f0805d8 = null;
        view7f080578.setOnClickListener(null);
        view7f080578 = null;
        view7f0800e4.setOnClickListener(null);
        view7f0800e4 = null;
        view7f0800e7.setOnClickListener(null);
        view7f0800e7 = null;
        view7f0800e3.setOnClickListener(null);
        view7f0800e3 = null;
        view7f0800f0.setOnClickListener(null);
        view7f0800f0 = null;
    }
}
