/*
 * Adds TextView references for duishou_price, shichang_price and chaochu_price to the fields
 * inherited from TradePriceInputWithoutShortcutPopupModel.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;

public class TradePriceInputMiddleShortcutPopup extends TradePriceInputWithoutShortcutPopupModel {
    @BindView(R.id.duishou_price)
    public TextView duiShouPrice;

    @BindView(R.id.shichang_price)
    public TextView shiChangPrice;

    @BindView(R.id.chaochu_price)
    public TextView chaoChuPrice;

}
