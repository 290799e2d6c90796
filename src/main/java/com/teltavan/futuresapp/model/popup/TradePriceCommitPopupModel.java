/*
 * Holds public references to the views of one layout, bound by
 * TradePriceCommitPopupModel_ViewBinding; it has no Lombok accessors, so callers read the fields
 * directly.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradePriceCommitPopupModel {
    /**
     * The field named totalLayout is bound to the view with id keyboard_layout.
     */
    @BindView(R.id.keyboard_layout)
    public RelativeLayout totalLayout;

    @BindView(R.id.keyboard_hint)
    public TextView keyboardHint;

    @BindView(R.id.keyboard_hide)
    public AutoBackgroundImageView keyboardHide;

    @BindView(R.id.inner_layout)
    public LinearLayout innerLayout;

    @BindView(R.id.duishou_price)
    public TextView duishouPrice;

    @BindView(R.id.shichang_price)
    public TextView shichangPrice;

    @BindView(R.id.chaochu_price)
    public TextView chaochuPrice;
}
