/*
 * Holds references to the title and button views of one layout, assigned by
 * TradeClosePositionModel_ViewBinding from the ids in the annotations; Lombok's @Data adds
 * accessors, equals, hashCode and toString.
 */
package com.teltavan.futuresapp.model.popup;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltavan.futuresapp.R;

import lombok.Data;

@Data
public class TradeClosePositionModel {
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;

    @BindView(R.id.title_layout_context)
    TextView titleLayoutContext;

    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;

    @BindView(R.id.backhand_button)
    TextView backhandButton;

    /**
     * The field name starts with a capital letter, as the id Lock_button does, and Lombok derives
     * its accessor names from it.
     */
    @BindView(R.id.Lock_button)
    TextView LockButton;

    @BindView(R.id.quote_button)
    TextView quoteButton;

    @BindView(R.id.close_position_button)
    TextView closePositionButton;

    @BindView(R.id.zhiyingzhisun_button)
    TextView zhiyingzhisunButton;
}
