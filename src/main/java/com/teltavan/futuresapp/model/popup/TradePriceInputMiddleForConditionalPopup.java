/*
 * Adds TextView references for duishou_price, shichang_price, current_price and chufa_price on top
 * of the fields inherited from TradePriceInputWithoutShortcutPopupModel.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;

public class TradePriceInputMiddleForConditionalPopup extends TradePriceInputWithoutShortcutPopupModel {
    @BindView(R.id.duishou_price)
    public TextView duiShouPrice;

    @BindView(R.id.shichang_price)
    public TextView shiChangPrice;

    @BindView(R.id.current_price)
    public TextView currentPrice;

    @BindView(R.id.chufa_price)
    public TextView chufaPrice;

}
