/*
 * Binds the seven views of a TradeTimeInputPopupModel from one source view, the three
 * EasyPickerView selectors among them, and clears the same seven fields on unbind. The binding
 * keeps only the target reference. unbind drops that reference first, so a second call throws.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;
import com.teltavan.futuresapp.view.common.EasyPickerView;

public class TradeTimeInputPopupModel_ViewBinding implements Unbinder {
    private TradeTimeInputPopupModel target;

    public TradeTimeInputPopupModel_ViewBinding(TradeTimeInputPopupModel target, View source) {
        // Each lookup checks the view's class, so a view under hour_selector that is not an
        // EasyPickerView throws here rather than failing later on use.
        this.target = target;

        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'totalLayout'",
                RelativeLayout.class);
        target.keyboardHint = Utils.findRequiredViewAsType(source, R.id.keyboard_hint, "field 'keyboardHint'",
                TextView.class);
        target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'",
                LinearLayout.class);
        target.hourSelector = Utils.findRequiredViewAsType(source, R.id.hour_selector, "field 'hourSelector'",
                EasyPickerView.class);
        target.minuteSelector = Utils.findRequiredViewAsType(source, R.id.minute_selector, "field 'minuteSelector'",
                EasyPickerView.class);
        target.secondSelector = Utils.findRequiredViewAsType(source, R.id.second_selector, "field 'secondSelector'",
                EasyPickerView.class);
        target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'",
                AutoBackgroundImageView.class);
    }

    @Override
    public void unbind() {
        TradeTimeInputPopupModel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, the pickers included, so the model releases
        // its hold on the inflated views.
        target.totalLayout = null;
        target.keyboardHint = null;
        target.innerLayout = null;
        target.hourSelector = null;
        target.minuteSelector = null;
        target.secondSelector = null;
        target.keyboardHide = null;
    }
}
