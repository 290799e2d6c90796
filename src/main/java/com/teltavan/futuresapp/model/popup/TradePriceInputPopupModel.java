/*
 * Holds the views of the full price-entry popup: fifteen keypad keys, five price TextViews, the
 * hint, hide and layout views, and four TextViews each paired with a mask view. The fields stay
 * null until TradePriceInputPopupModel_ViewBinding looks each id up in an inflated view and writes
 * it here. They go back to null on unbind, so callers can use them only in between.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradePriceInputPopupModel {

    /**
     * The keys are ImageViews matched to the ids keyboard_0 through keyboard_sign; the binding
     * looks each one up with a type check against ImageView.
     */
    @BindView(R.id.keyboard_0)
    public ImageView keyboard0;
    @BindView(R.id.keyboard_1)
    public ImageView keyboard1;
    @BindView(R.id.keyboard_2)
    public ImageView keyboard2;
    @BindView(R.id.keyboard_3)
    public ImageView keyboard3;
    @BindView(R.id.keyboard_4)
    public ImageView keyboard4;
    @BindView(R.id.keyboard_5)
    public ImageView keyboard5;
    @BindView(R.id.keyboard_6)
    public ImageView keyboard6;
    @BindView(R.id.keyboard_7)
    public ImageView keyboard7;
    @BindView(R.id.keyboard_8)
    public ImageView keyboard8;
    @BindView(R.id.keyboard_9)
    public ImageView keyboard9;
    @BindView(R.id.keyboard_del)
    public ImageView keyboardDel;
    @BindView(R.id.keyboard_dot)
    public ImageView keyboardDot;
    @BindView(R.id.keyboard_plus)
    public ImageView keyboardPlus;
    @BindView(R.id.keyboard_minus)
    public ImageView keyboardMinus;
    @BindView(R.id.keyboard_sign)
    public ImageView keyboardSign;

    @BindView(R.id.paidui_price)
    public TextView paiduiPrice;
    @BindView(R.id.duishou_price)
    public TextView duishouPrice;
    @BindView(R.id.shichang_price)
    public TextView shichangPrice;
    @BindView(R.id.zuixin_price)
    public TextView zuixinPrice;
    @BindView(R.id.chaochu_price)
    public TextView chaochuPrice;
    @BindView(R.id.keyboard_hint)
    public TextView keyboardHint;
    @BindView(R.id.keyboard_hide)
    public AutoBackgroundImageView keyboardHide;
    /**
     * The field name differs from its id: totalLayout is bound from keyboard_layout.
     */
    @BindView(R.id.keyboard_layout)
    public RelativeLayout totalLayout;
    @BindView(R.id.inner_layout)
    public LinearLayout innerLayout;

    @BindView(R.id.ydjcsc)
    public TextView ydjcsc;
    @BindView(R.id.ydjcszxj)
    public TextView ydjcszxj;
    @BindView(R.id.wdjcsc)
    public TextView wdjcsc;
    @BindView(R.id.wdjcszxj)
    public TextView wdjcszxj;
    /**
     * The four mask fields and numberKeyMask are plain View, so their lookup skips the type check
     * that the other fields get.
     */
    @BindView(R.id.ydjcsc_mask)
    public View zhongJinYDJCSCMask;
    @BindView(R.id.ydjcszxj_mask)
    public View zhongJinYDJCSZXJMask;
    @BindView(R.id.wdjcsc_mask)
    public View zhongJinWDJCSCMask;
    @BindView(R.id.wdjcszxj_mask)
    public View zhongJinWDJCSZXJMask;
    @BindView(R.id.number_key_mask)
    public View numberKeyMask;

}
