/*
 * Holds the views of the time-entry popup: three EasyPickerView selectors for hour, minute and
 * second, plus the shared hint, hide control and layouts. TradeTimeInputPopupModel_ViewBinding
 * fills them and nulls them on unbind.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;
import com.teltavan.futuresapp.view.common.EasyPickerView;

public class TradeTimeInputPopupModel {

    @BindView(R.id.hour_selector)
    public EasyPickerView hourSelector;
    @BindView(R.id.minute_selector)
    public EasyPickerView minuteSelector;
    @BindView(R.id.second_selector)
    public EasyPickerView secondSelector;
    @BindView(R.id.keyboard_hint)
    public TextView keyboardHint;
    @BindView(R.id.keyboard_hide)
    public AutoBackgroundImageView keyboardHide;
    /**
     * Bound from the keyboard_layout id.
     */
    @BindView(R.id.keyboard_layout)
    public RelativeLayout totalLayout;
    @BindView(R.id.inner_layout)
    public LinearLayout innerLayout;

}
