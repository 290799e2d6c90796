/*
 * Fills every @BindView field of a TradePriceInputPopupModel from one inflated view tree and later
 * clears them. The constructor looks each id up under source and assigns the result straight into
 * the target's public fields. unbind drops the stored target and nulls the same thirty-three
 * fields. The object is single-use: after unbind the target reference is gone, so a second unbind
 * throws instead of clearing anything.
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

public class TradePriceInputPopupModel_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the only state the binding keeps, and it marks whether unbind has
     * already run.
     */
    private TradePriceInputPopupModel target;

    public TradePriceInputPopupModel_ViewBinding(TradePriceInputPopupModel target, View source) {
        // Each lookup throws if the id is missing under source or the view is not of the given
        // class. That aborts the constructor and leaves the fields assigned so far in place on
        // target.
        this.target = target;

        // Keys are bound 1 to 9 and then 0; the lookups are independent, so the order only decides
        // which missing id is reported first.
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

        // Five price TextViews, then the hint, the hide control and the two enclosing layouts;
        // totalLayout comes from the keyboard_layout id.
        target.paiduiPrice = Utils.findRequiredViewAsType(source, R.id.paidui_price, "field 'paiduiPrice'",
                TextView.class);
        target.duishouPrice = Utils.findRequiredViewAsType(source, R.id.duishou_price, "field 'duishouPrice'",
                TextView.class);
        target.shichangPrice = Utils.findRequiredViewAsType(source, R.id.shichang_price, "field 'shichangPrice'",
                TextView.class);
        target.zuixinPrice = Utils.findRequiredViewAsType(source, R.id.zuixin_price, "field 'zuixinPrice'",
                TextView.class);
        target.chaochuPrice = Utils.findRequiredViewAsType(source, R.id.chaochu_price, "field 'chaochuPrice'",
                TextView.class);
        target.keyboardHint = Utils.findRequiredViewAsType(source, R.id.keyboard_hint, "field 'keyboardHint'",
                TextView.class);
        target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'",
                AutoBackgroundImageView.class);
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'totalLayout'",
                RelativeLayout.class);
        target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'",
                LinearLayout.class);

        // Four TextViews that pair with the four mask views bound just below.
        target.ydjcsc = Utils.findRequiredViewAsType(source, R.id.ydjcsc, "field 'ydjcsc'",
                TextView.class);
        target.ydjcszxj = Utils.findRequiredViewAsType(source, R.id.ydjcszxj, "field 'ydjcszxj'",
                TextView.class);
        target.wdjcsc = Utils.findRequiredViewAsType(source, R.id.wdjcsc, "field 'wdjcsc'",
                TextView.class);
        target.wdjcszxj = Utils.findRequiredViewAsType(source, R.id.wdjcszxj, "field 'wdjcszxj'",
                TextView.class);
        // These five fields are typed View, so findRequiredView is used, which checks only that
        // the id exists and does no cast.
        target.zhongJinYDJCSCMask = Utils.findRequiredView(source, R.id.ydjcsc_mask, "field 'zhongJinYDJCSCMask'");
        target.zhongJinYDJCSZXJMask = Utils.findRequiredView(source, R.id.ydjcszxj_mask, "field 'zhongJinYDJCSZXJMask'");
        target.zhongJinWDJCSCMask = Utils.findRequiredView(source, R.id.wdjcsc_mask, "field 'zhongJinWDJCSCMask'");
        target.zhongJinWDJCSZXJMask = Utils.findRequiredView(source, R.id.wdjcszxj_mask, "field 'zhongJinWDJCSZXJMask'");
        target.numberKeyMask = Utils.findRequiredView(source, R.id.number_key_mask, "field 'numberKeyMask'");
    }

    @Override
    public void unbind() {
        // The target is copied into a local and the field nulled first, so a second call finds
        // null and throws IllegalStateException.
        TradePriceInputPopupModel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor set, in the same groups, so the model drops its
        // references to the inflated views; the views themselves are not touched.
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

        target.paiduiPrice = null;
        target.duishouPrice = null;
        target.shichangPrice = null;
        target.zuixinPrice = null;
        target.chaochuPrice = null;
        target.keyboardHint = null;
        target.keyboardHide = null;
        target.totalLayout = null;
        target.innerLayout = null;

        // The mask views are released along with their TextViews; nothing here detaches or hides
        // them.
        target.ydjcsc = null;
        target.ydjcszxj = null;
        target.wdjcsc = null;
        target.wdjcszxj = null;
        target.zhongJinYDJCSCMask = null;
        target.zhongJinYDJCSZXJMask = null;
        target.zhongJinWDJCSCMask = null;
        target.zhongJinWDJCSZXJMask = null;
        target.numberKeyMask = null;
    }
}
