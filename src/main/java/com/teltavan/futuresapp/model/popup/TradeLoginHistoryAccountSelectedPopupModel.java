/*
 * Holds references to an outer RelativeLayout, a title row and its text, an
 * AutoBackgroundImageView, and a ScrollView with the LinearLayout bound as login_select_table, all
 * assigned by the matching _ViewBinding class; @Data adds accessors, equals, hashCode and
 * toString.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

import lombok.Data;

@Data
public class TradeLoginHistoryAccountSelectedPopupModel {
    @BindView(R.id.outer_layout)
    RelativeLayout outerLayout;

    @BindView(R.id.input_title_layout)
    LinearLayout inputTitleLayout;

    @BindView(R.id.login_title)
    TextView loginTitle;

    @BindView(R.id.keyboard_hide)
    AutoBackgroundImageView keyboardHide;

    @BindView(R.id.login_scrollview)
    ScrollView loginScrollview;

    @BindView(R.id.login_select_table)
    LinearLayout loginSelectTable;

}
