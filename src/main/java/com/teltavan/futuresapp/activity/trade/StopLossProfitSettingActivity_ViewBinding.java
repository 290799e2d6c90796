/*
 * Binds the stop-loss/take-profit setting screen to its activity with ButterKnife. The constructor
 * resolves each required id in the source view, casts it to the widget class the field declares
 * and assigns it on the target. Four of these views, the two captions and the close and add
 * buttons, also get debounced click listeners that forward to the activity's handlers, and each of
 * those views is kept in a private field. unbind() nulls every view field, then detaches the four
 * listeners through the kept references. Construct once after the layout is in place and unbind
 * once; a second unbind throws.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

/**
 * The state held between bind and unbind is the target activity plus the four clickable views.
 */
public class StopLossProfitSettingActivity_ViewBinding implements Unbinder {
    private StopLossProfitSettingActivity target;

    /**
     * Each of these four fields holds a view that has a click listener, so unbind can still reach
     * it after the matching target field is nulled. They are set once, during binding, and cleared
     * only in unbind.
     */
    private View view7f080530;
    private View view7f080546;
    private View view7f080138;
    private View view7f08004b;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the first required lookup throws.
     */
    public StopLossProfitSettingActivity_ViewBinding(StopLossProfitSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in source order and stop at the first missing or mistyped view with
     * IllegalStateException. Everything after that point stays unbound, including the later click
     * listeners and the warning string.
     */
    public StopLossProfitSettingActivity_ViewBinding(final StopLossProfitSettingActivity target, View source) {
        this.target = target;

        View view;
        // castView checks the view against the field's type. For example, frame_layout must be a
        // RelativeLayout here, while total_layout must be a LinearLayout in this screen.
        view = Utils.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
        target.frameLayout = Utils.castView(view, R.id.frame_layout, "field 'frameLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.total_layout, "field 'totalLayout'");
        target.totalLayout = Utils.castView(view, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.caption_layout, "field 'captionLayout'");
        target.captionLayout = Utils.castView(view, R.id.caption_layout, "field 'captionLayout'", LinearLayout.class);
        // One view serves as both a field and a click source, so the description names both, and a
        // missing id reports both in the exception message.
        view = Utils.findRequiredView(source, R.id.stop_loss_caption, "field 'stopLossCaption' and method 'stopLossCaptionClicked'");
        target.stopLossCaption = Utils.castView(view, R.id.stop_loss_caption, "field 'stopLossCaption'", TextView.class);
        view7f080530 = view;
        // The debounced listener ignores a burst of taps after the first until it is re-enabled on
        // the main thread, so a double tap on the caption runs its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam throws if the clicked view is not a TextView, and the
                // stopLossCaptionClicked name is passed in for the exception message.
                target.stopLossCaptionClicked(Utils.<TextView>castParam(p0, "doClick", 0, "stopLossCaptionClicked", 0, TextView.class));
            }
        });
        // This follows the same pattern as the stop-loss caption, with its own handler and its own
        // kept view field.
        view = Utils.findRequiredView(source, R.id.stop_profit_caption, "field 'stopProfitCaption' and method 'stopProfitCaptionClicked'");
        target.stopProfitCaption = Utils.castView(view, R.id.stop_profit_caption, "field 'stopProfitCaption'", TextView.class);
        view7f080546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopProfitCaptionClicked(Utils.<TextView>castParam(p0, "doClick", 0, "stopProfitCaptionClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
        target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.instrument_text, "field 'instrumentText'");
        target.instrumentText = Utils.castView(view, R.id.instrument_text, "field 'instrumentText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.instrument_code, "field 'instrumentCode'");
        target.instrumentCode = Utils.castView(view, R.id.instrument_code, "field 'instrumentCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.instrument_direction, "field 'instrumentDirection'");
        target.instrumentDirection = Utils.castView(view, R.id.instrument_direction, "field 'instrumentDirection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.instrument_last_price, "field 'instrumentLastPrice'");
        target.instrumentLastPrice = Utils.castView(view, R.id.instrument_last_price, "field 'instrumentLastPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.style_text, "field 'styleText'");
        target.styleText = Utils.castView(view, R.id.style_text, "field 'styleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.instrument_style_layout, "field 'instrumentStyleLayout'");
        target.instrumentStyleLayout = Utils.castView(view, R.id.instrument_style_layout, "field 'instrumentStyleLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.style_price_type, "field 'stylePriceType'");
        target.stylePriceType = Utils.castView(view, R.id.style_price_type, "field 'stylePriceType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.style_input_layout, "field 'styleInputLayout'");
        target.styleInputLayout = Utils.castView(view, R.id.style_input_layout, "field 'styleInputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fallback_text, "field 'fallbackText'");
        target.fallbackText = Utils.castView(view, R.id.fallback_text, "field 'fallbackText'", TextView.class);
        // The price and volume inputs are bound as TextView, so any TextView subclass at these
        // ids, an EditText included, passes castView.
        view = Utils.findRequiredView(source, R.id.style_price_input, "field 'stylePriceInput'");
        target.stylePriceInput = Utils.castView(view, R.id.style_price_input, "field 'stylePriceInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.style_price_result, "field 'stylePriceResult'");
        target.stylePriceResult = Utils.castView(view, R.id.style_price_result, "field 'stylePriceResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.volumn_text, "field 'volumnText'");
        target.volumnText = Utils.castView(view, R.id.volumn_text, "field 'volumnText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.volumn_input_layout, "field 'volumnInputLayout'");
        target.volumnInputLayout = Utils.castView(view, R.id.volumn_input_layout, "field 'volumnInputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.volumn_input_input, "field 'volumnInputInput'");
        target.volumnInputInput = Utils.castView(view, R.id.volumn_input_input, "field 'volumnInputInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_loss_profit_price_type, "field 'stopLossProfitPriceType'");
        target.stopLossProfitPriceType = Utils.castView(view, R.id.stop_loss_profit_price_type, "field 'stopLossProfitPriceType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_loss_profit_valid_type, "field 'stopLossProfitValidType'");
        target.stopLossProfitValidType = Utils.castView(view, R.id.stop_loss_profit_valid_type, "field 'stopLossProfitValidType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_win_style_text, "field 'stopWinStyleText'");
        target.stopWinStyleText = Utils.castView(view, R.id.stop_win_style_text, "field 'stopWinStyleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_win_input_layout, "field 'stopWinInputLayout'");
        target.stopWinInputLayout = Utils.castView(view, R.id.stop_win_input_layout, "field 'stopWinInputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stop_win_price_input, "field 'stopWinPriceInput'");
        target.stopWinPriceInput = Utils.castView(view, R.id.stop_win_price_input, "field 'stopWinPriceInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_win_price_result_percentage, "field 'stopWinPriceResultPercentage'");
        target.stopWinPriceResultPercentage = Utils.castView(view, R.id.stop_win_price_result_percentage, "field 'stopWinPriceResultPercentage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_win_price_result_delta, "field 'stopWinPriceResultDelta'");
        target.stopWinPriceResultDelta = Utils.castView(view, R.id.stop_win_price_result_delta, "field 'stopWinPriceResultDelta'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
        target.buttonLayout = Utils.castView(view, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
        // The close button's listener calls closeButtonClicked with the clicked view cast to
        // TextView. Like the captions, it is debounced and kept for unbind.
        view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeButtonClicked'");
        target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", TextView.class);
        view7f080138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "closeButtonClicked", 0, TextView.class));
            }
        });

        // The add button is bound after the close button and before the two style layouts. If
        // add_button is missing, those layouts and the warning string stay unbound when the
        // exception propagates.
        view = Utils.findRequiredView(source, R.id.add_button, "field 'addButton' and method 'addButtonClicked'");
        target.addButton = Utils.castView(view, R.id.add_button, "field 'addButton'", TextView.class);
        view7f08004b = view;

        // The listener captures the final target parameter, so the add button holds a reference to
        // the activity until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addButtonClicked(Utils.<TextView>castParam(p0, "doClick", 0, "addButtonClicked", 0, TextView.class));
            }
        });

        // The two style layouts are plain containers with no listeners, so unbind only nulls their
        // fields.
        view = Utils.findRequiredView(source, R.id.stop_loss_style_layout, "field 'stopLossStyleLayout'");
        target.stopLossStyleLayout = Utils.castView(view, R.id.stop_loss_style_layout, "field 'stopLossStyleLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.stop_win_style_layout, "field 'stopWinStyleLayout'");
        target.stopWinStyleLayout = Utils.castView(view, R.id.stop_win_style_layout, "field 'stopWinStyleLayout'", LinearLayout.class);

        // The offline warning is read from the source view's context at bind time, so it reflects
        // that context's configuration. unbind does not clear it.
        Context context = source.getContext();
        target.TRADE_CONNECTION_OFFLINE_WARNING = context.getResources().getString(R.string.fqt_trade_connection_offline_warning);
    }

    @Override
    public void unbind() {
        StopLossProfitSettingActivity target = this.target;
        // target is read, checked and nulled before anything else, so the first call clears the
        // bindings and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in binding order. This drops only the activity's references and does
        // not change the views themselves.
        target.frameLayout = null;
        target.totalLayout = null;
        target.captionLayout = null;
        target.stopLossCaption = null;
        target.stopProfitCaption = null;
        target.settingLayout = null;
        target.instrumentText = null;
        target.instrumentCode = null;
        target.instrumentDirection = null;
        target.instrumentLastPrice = null;
        target.styleText = null;
        target.instrumentStyleLayout = null;
        target.stylePriceType = null;
        target.styleInputLayout = null;
        target.fallbackText = null;
        target.stylePriceInput = null;
        target.stylePriceResult = null;
        target.volumnText = null;
        target.volumnInputLayout = null;
        target.volumnInputInput = null;
        target.stopLossProfitPriceType = null;
        target.stopLossProfitValidType = null;
        target.stopWinStyleText = null;
        target.stopWinInputLayout = null;
        target.stopWinPriceInput = null;
        target.stopWinPriceResultPercentage = null;
        target.stopWinPriceResultDelta = null;
        target.buttonLayout = null;
        target.closeButton = null;
        target.addButton = null;
        target.stopLossStyleLayout = null;
        target.stopWinStyleLayout = null;

        // Listeners are removed after the fields are nulled, through the kept view references.
        // Each anonymous listener captured target, so detaching it stops these views from keeping
        // the activity reachable.
        view7f080530.setOnClickListener(null);
        view7f080530 = null;
        view7f080546.setOnClickListener(null);
        view7f080546 = null;
        view7f080138.setOnClickListener(null);
        view7f080138 = null;
        view7f08004b.setOnClickListener(null);
        view7f08004b = null;
    }
}
