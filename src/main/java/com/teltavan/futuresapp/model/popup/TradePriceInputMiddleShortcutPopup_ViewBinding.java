/*
 * Extends the keypad binding with the three price TextViews that
 * TradePriceInputMiddleShortcutPopup adds. On unbind it undoes both layers: its own three fields
 * first, then the parent's keypad, hint, hide and layout fields through super.unbind().
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class TradePriceInputMiddleShortcutPopup_ViewBinding extends TradePriceInputWithoutShortcutPopupModel_ViewBinding {
    private TradePriceInputMiddleShortcutPopup target;

    public TradePriceInputMiddleShortcutPopup_ViewBinding(TradePriceInputMiddleShortcutPopup target, View source) {
        // Passing the same target works because TradePriceInputMiddleShortcutPopup is a
        // TradePriceInputWithoutShortcutPopupModel; the parent keeps its own private reference to
        // it.
        super(target, source);

        this.target = target;

        target.duiShouPrice = Utils.findRequiredViewAsType(source, R.id.duishou_price, "field 'duiShouPrice'",
                TextView.class);
        target.shiChangPrice = Utils.findRequiredViewAsType(source, R.id.shichang_price, "field 'shiChangPrice'",
                TextView.class);
        target.chaoChuPrice = Utils.findRequiredViewAsType(source, R.id.chaochu_price, "field 'chaoChuPrice'",
                TextView.class);
    }

    @Override
    public void unbind() {
        TradePriceInputMiddleShortcutPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.duiShouPrice = null;
        target.shiChangPrice = null;
        target.chaoChuPrice = null;

        super.unbind();
    }
}
