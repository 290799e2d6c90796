/*
 * Holds the views of the valid-time popup: the oneDayValid and foreverValid TextViews plus the
 * shared hint, hide control and layouts. TradePriceValidTimePopupModel_ViewBinding fills them and
 * nulls them again on unbind.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class TradePriceValidTimePopupModel {

    @BindView(R.id.one_day_valid)
    public TextView oneDayValid;
    @BindView(R.id.forever_valid)
    public TextView foreverValid;
    @BindView(R.id.keyboard_hint)
    public TextView keyboardHint;
    @BindView(R.id.keyboard_hide)
    public AutoBackgroundImageView keyboardHide;
    @BindView(R.id.keyboard_layout)
    public RelativeLayout totalLayout;
    @BindView(R.id.inner_layout)
    public LinearLayout innerLayout;

}
