/*
 * Holds references to the views of a numeric keypad popup: ten digit keys, clear, delete, plus and
 * minus keys, a hint text, a hide control and two containers. The public fields have no logic of
 * their own. TradeVolumnInputPopupModel_ViewBinding fills them from an inflated layout and nulls
 * them on unbind, so each one is null before binding and after unbinding.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradeVolumnInputPopupModel {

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

    @BindView(R.id.keyboard_clear)
    public ImageView keyboardClear;

    @BindView(R.id.keyboard_del)
    public ImageView keyboardDel;

    @BindView(R.id.keyboard_plus)
    public ImageView keyboardPlus;

    @BindView(R.id.keyboard_minus)
    public ImageView keyboardMinus;

    @BindView(R.id.keyboard_hint)
    public TextView keyboardHint;

    /**
     * Typed as the app's AutoBackgroundImageView, so the view behind keyboard_hide must be of that
     * class for binding to succeed.
     */
    @BindView(R.id.keyboard_hide)
    public AutoBackgroundImageView keyboardHide;

    @BindView(R.id.keyboard_layout)
    public RelativeLayout totalLayout;

    @BindView(R.id.inner_layout)
    public LinearLayout innerLayout;

}
