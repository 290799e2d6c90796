/*
 * Binds the six views of a TradePriceValidTimePopupModel from one source view and clears them on
 * unbind. The same six fields are set and nulled, and a second unbind throws because the target
 * reference is already gone.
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

public class TradePriceValidTimePopupModel_ViewBinding implements Unbinder {
    private TradePriceValidTimePopupModel target;

    public TradePriceValidTimePopupModel_ViewBinding(TradePriceValidTimePopupModel target, View source) {
        // Lookups run layout, hint, hide and inner layout first, then the two option TextViews; a
        // missing id throws at the first absent one and stops the rest.
        this.target = target;

        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'totalLayout'",
                RelativeLayout.class);
        target.keyboardHint = Utils.findRequiredViewAsType(source, R.id.keyboard_hint, "field 'keyboardHint'",
                TextView.class);
        target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'",
                AutoBackgroundImageView.class);
        target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'",
                LinearLayout.class);
        target.oneDayValid = Utils.findRequiredViewAsType(source, R.id.one_day_valid, "field 'oneDayValid'",
                TextView.class);
        target.foreverValid = Utils.findRequiredViewAsType(source, R.id.forever_valid, "field 'foreverValid'",
                TextView.class);
    }

    @Override
    public void unbind() {
        TradePriceValidTimePopupModel target = this.target;
        // This check is what makes unbind callable only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the model's references are dropped; the views stay as they are.
        target.totalLayout = null;
        target.keyboardHint = null;
        target.keyboardHide = null;
        target.innerLayout = null;
        target.oneDayValid = null;
        target.foreverValid = null;
    }
}
