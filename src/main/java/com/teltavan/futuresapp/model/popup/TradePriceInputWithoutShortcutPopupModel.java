/*
 * Holds the views shared by the price keypads: fifteen ImageView keys plus the hint TextView, the
 * hide control and two layouts, with none of the price or mask views of TradePriceInputPopupModel.
 * TradePriceInputWithoutShortcutPopupModel_ViewBinding fills these fields.
 * TradePriceInputMiddleShortcutPopup extends this type, so its binding can reuse that work before
 * adding three price TextViews.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradePriceInputWithoutShortcutPopupModel {

    /**
     * Null until bound and again after unbind.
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

    @BindView(R.id.keyboard_hint)
    public TextView keyboardHint;
    @BindView(R.id.keyboard_hide)
    public AutoBackgroundImageView keyboardHide;
    /**
     * Bound from the keyboard_layout id despite the field name.
     */
    @BindView(R.id.keyboard_layout)
    public RelativeLayout totalLayout;
    @BindView(R.id.inner_layout)
    public LinearLayout innerLayout;

}
