/*
 * Holds references to the views of a numeric keypad popup: digit keys zero to nine, delete, plus,
 * minus, clear, a hint text, a hide control and two containers. It declares the same eighteen
 * views as TradeVolumnInputPopupModel, with the clear key listed after the hide control.
 * TradeVolumnInputWithoutClearPopupModel_ViewBinding fills its public fields and later nulls them.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradeVolumnInputWithoutClearPopupModel {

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

    @BindView(R.id.keyboard_0)
    public ImageView keyboard0;

    @BindView(R.id.keyboard_del)
    public ImageView keyboardDel;

    @BindView(R.id.keyboard_plus)
    public ImageView keyboardPlus;

    @BindView(R.id.keyboard_minus)
    public ImageView keyboardMinus;

    @BindView(R.id.keyboard_hint)
    public TextView keyboardHint;

    @BindView(R.id.keyboard_hide)
    public AutoBackgroundImageView keyboardHide;

    /**
     * Bound to the same keyboard_clear id as the other keypad model, so the layout used here must
     * still contain that view.
     */
    @BindView(R.id.keyboard_clear)
    public ImageView keyboardClear;

    @BindView(R.id.keyboard_layout)
    public RelativeLayout totalLayout;

    @BindView(R.id.inner_layout)
    public LinearLayout innerLayout;
}
