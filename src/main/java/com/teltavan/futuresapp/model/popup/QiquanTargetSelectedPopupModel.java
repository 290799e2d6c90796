/*
 * Holds the views of a popup layout: a keyboard hint and hide button, a title row, an
 * underlying-product list, a category list and a content table, each in scroll views, and a
 * keyboard area. Its fields are filled and cleared from outside by the binding class in the same
 * package, and Lombok adds accessors for them.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

import lombok.Data;

@Data
public class QiquanTargetSelectedPopupModel {

    /**
     * Fields stay package-private and non-final because the binding class writes them directly.
     */
    @BindView(R.id.keyboard_hint)
    TextView keyboardHint;
    @BindView(R.id.keyboard_hide)
    AutoBackgroundImageView keyboardHide;
    @BindView(R.id.input_title_layout)
    LinearLayout inputTitleLayout;
    @BindView(R.id.qiquan_underlying_product_list)
    LinearLayout qiquanUnderlyingProductList;
    @BindView(R.id.qiquan_category_scrollview)
    ScrollView qiquanCategoryScrollview;
    @BindView(R.id.qiquan_category_layout)
    LinearLayout qiquanCategoryLayout;
    @BindView(R.id.qiquan_content_table)
    TableLayout qiquanContentTable;
    @BindView(R.id.qiquan_content_scrollview)
    ScrollView qiquanContentScrollview;
    @BindView(R.id.qiquan_content_layout)
    LinearLayout qiquanContentLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.keyboard_layout)
    RelativeLayout keyboardLayout;
}
