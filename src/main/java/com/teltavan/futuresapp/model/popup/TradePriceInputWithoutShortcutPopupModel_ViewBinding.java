/*
 * Looks up the nineteen keypad, hint, hide and layout views of a
 * TradePriceInputWithoutShortcutPopupModel under one source view, stores them in the target's
 * fields, and nulls them again on unbind. It is also the parent of
 * TradePriceInputMiddleShortcutPopup_ViewBinding. That subclass's constructor calls this one
 * first, and its unbind calls this one last, after clearing its own three fields.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradePriceInputWithoutShortcutPopupModel_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a subclass keeps its own separate reference, so this field is still set
     * when the subclass reaches super.unbind().
     */
    private TradePriceInputWithoutShortcutPopupModel target;

    public TradePriceInputWithoutShortcutPopupModel_ViewBinding(TradePriceInputWithoutShortcutPopupModel target, View source) {
        // Any missing id or wrong view class makes Utils throw. That leaves earlier fields
        // assigned and, for a subclass, stops before its own three lookups run.
        this.target = target;

        target.keyboard1 = Utils.findRequiredViewAsType(source, R.id.keyboard_1, "field 'keyboard1'",
                ImageView.class);
        target.keyboard2 = Utils.findRequiredViewAsType(source, R.id.keyboard_2, "field 'keyboard2'",
                ImageView.class);
        target.keyboard3 = Utils.findRequiredViewAsType(source, R.id.keyboard_3, "field 'keyboard3'",
                ImageView.class);
        target.keyboard4 = Utils.findRequiredViewAsType(source, R.id.keyboard_4, "field 'keyboard4'",
                ImageView.class);
        target.keyboard5 = Utils.findRequiredViewAsType(source, R.id.keyboard_5, "field 'keyboard5'",
                ImageView.class);
        target.keyboard6 = Utils.findRequiredViewAsType(source, R.id.keyboard_6, "field 'keyboard6'",
                ImageView.class);
        target.keyboard7 = Utils.findRequiredViewAsType(source, R.id.keyboard_7, "field 'keyboard7'",
                ImageView.class);
        target.keyboard8 = Utils.findRequiredViewAsType(source, R.id.keyboard_8, "field 'keyboard8'",
                ImageView.class);
        target.keyboard9 = Utils.findRequiredViewAsType(source, R.id.keyboard_9, "field 'keyboard9'",
                ImageView.class);
        target.keyboard0 = Utils.findRequiredViewAsType(source, R.id.keyboard_0, "field 'keyboard0'",
                ImageView.class);

        target.keyboardDot = Utils.findRequiredViewAsType(source, R.id.keyboard_dot, "field 'keyboardDot'",
                ImageView.class);
        target.keyboardDel = Utils.findRequiredViewAsType(source, R.id.keyboard_del, "field 'keyboardDel'",
                ImageView.class);
        target.keyboardPlus = Utils.findRequiredViewAsType(source, R.id.keyboard_plus, "field 'keyboardPlus'",
                ImageView.class);
        target.keyboardMinus = Utils.findRequiredViewAsType(source, R.id.keyboard_minus, "field 'keyboardMinus'",
                ImageView.class);
        target.keyboardSign = Utils.findRequiredViewAsType(source, R.id.keyboard_sign, "field 'keyboardSign'",
                ImageView.class);

        // totalLayout is taken from the keyboard_layout id, and keyboardHide must be an
        // AutoBackgroundImageView, not a plain ImageView.
        target.keyboardHint = Utils.findRequiredViewAsType(source, R.id.keyboard_hint, "field 'keyboardHint'",
                TextView.class);
        target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'",
                AutoBackgroundImageView.class);
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'totalLayout'",
                RelativeLayout.class);
        target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing the reference before the fields makes the binding single-use: a second call
        // throws IllegalStateException instead of running again.
        TradePriceInputWithoutShortcutPopupModel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same nineteen fields the constructor set; fields a subclass added are its own
        // job and are cleared before this runs.
        target.keyboard1 = null;
        target.keyboard2 = null;
        target.keyboard3 = null;
        target.keyboard4 = null;
        target.keyboard5 = null;
        target.keyboard6 = null;
        target.keyboard7 = null;
        target.keyboard8 = null;
        target.keyboard9 = null;
        target.keyboard0 = null;

        target.keyboardDot = null;
        target.keyboardDel = null;
        target.keyboardPlus = null;
        target.keyboardMinus = null;
        target.keyboardSign = null;

        // After this the model holds no view references, and any read of these fields returns null
        // until a new binding is made.
        target.keyboardHint = null;
        target.keyboardHide = null;
        target.totalLayout = null;
        target.innerLayout = null;

    }
}
