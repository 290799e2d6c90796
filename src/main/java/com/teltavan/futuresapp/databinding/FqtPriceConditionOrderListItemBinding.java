/*
 * Collects the views of one price-condition order list item into typed, non-null public fields.
 * The inflate overloads build R.layout.fqt_price_condition_order_list_item and pass its root to
 * bind, and bind can also be given a tree inflated elsewhere. bind resolves fifteen views by id in
 * a fixed order and quits at the first one absent with a NullPointerException naming its resource.
 * Otherwise it passes them with the root to the private constructor. Nothing here sets text or
 * listeners; the fields only give callers direct access to the views.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

public final class FqtPriceConditionOrderListItemBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which is typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout conditionOrderItemLayout;

    @NonNull
    public final StyledTextView createTime;

    @NonNull
    public final StyledTextView delegateType;

    @NonNull
    public final StyledTextView instrumentName;

    /**
     * A StyledView rather than a StyledTextView. bind assigns the found view to this type, so a
     * view of another class under that id fails with ClassCastException instead of the
     * missing-view exception.
     */
    @NonNull
    public final StyledView stopLossProfitSubSep8;

    @NonNull
    public final Button timeDelBtn;

    @NonNull
    public final Button timeUpdateBtn;

    @NonNull
    public final StyledTextView triggerLots;

    @NonNull
    public final StyledTextView triggerOrderStatus;

    @NonNull
    public final StyledTextView triggerPrice01;

    @NonNull
    public final StyledTextView triggerPrice02;

    @NonNull
    public final StyledTextView triggerStatus;

    @NonNull
    public final StyledTextView triggerTime;

    @NonNull
    public final StyledTextView triggerType;

    @NonNull
    public final StyledTextView validType;

    /**
     * Reachable only from bind, after each argument has been checked for null in the order the
     * lookups run.
     */
    private FqtPriceConditionOrderListItemBinding(@NonNull LinearLayout rootView,
                                                  @NonNull LinearLayout conditionOrderItemLayout, @NonNull StyledTextView createTime,
                                                  @NonNull StyledTextView delegateType, @NonNull StyledTextView instrumentName,
                                                  @NonNull StyledView stopLossProfitSubSep8, @NonNull Button timeDelBtn,
                                                  @NonNull Button timeUpdateBtn, @NonNull StyledTextView triggerLots,
                                                  @NonNull StyledTextView triggerOrderStatus,
                                                  @NonNull StyledTextView triggerPrice01,
                                                  @NonNull StyledTextView triggerPrice02,
                                                  @NonNull StyledTextView triggerStatus, @NonNull StyledTextView triggerTime,
                                                  @NonNull StyledTextView triggerType, @NonNull StyledTextView validType) {
        this.rootView = rootView;
        this.conditionOrderItemLayout = conditionOrderItemLayout;
        this.createTime = createTime;
        this.delegateType = delegateType;
        this.instrumentName = instrumentName;
        this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
        this.timeDelBtn = timeDelBtn;
        this.timeUpdateBtn = timeUpdateBtn;
        this.triggerLots = triggerLots;
        this.triggerOrderStatus = triggerOrderStatus;
        this.triggerPrice01 = triggerPrice01;
        this.triggerPrice02 = triggerPrice02;
        this.triggerStatus = triggerStatus;
        this.triggerTime = triggerTime;
        this.triggerType = triggerType;
        this.validType = validType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FqtPriceConditionOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no LayoutParams can be generated, so the layout_ attributes on the item
        // root are dropped; pass the eventual container to the three-argument overload to keep
        // them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FqtPriceConditionOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the item's own LinearLayout, and a
        // non-null parent still supplies LayoutParams. Attaching is then done by addView only if
        // asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fqt_price_condition_order_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree: findViewById searches rootView itself and all its
     * descendants, so the ids may sit at any depth.
     */
    @NonNull
    public static FqtPriceConditionOrderListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of the block with id set to the failing id, so control reaches
        // the throw below only on failure; success returns from inside the block.
        missingId:
        {
            // Ids are checked in the lexical order of their names: if create_time and valid_type
            // were both absent, the message would name create_time, and the later checks would not
            // run.
            id = R.id.condition_order_item_layout;
            LinearLayout conditionOrderItemLayout = rootView.findViewById(id);
            if (conditionOrderItemLayout == null) {
                break missingId;
            }

            id = R.id.create_time;
            StyledTextView createTime = rootView.findViewById(id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.delegate_type;
            StyledTextView delegateType = rootView.findViewById(id);
            if (delegateType == null) {
                break missingId;
            }

            id = R.id.instrument_name;
            StyledTextView instrumentName = rootView.findViewById(id);
            if (instrumentName == null) {
                break missingId;
            }

            id = R.id.stop_loss_profit_sub_sep8;
            StyledView stopLossProfitSubSep8 = rootView.findViewById(id);
            if (stopLossProfitSubSep8 == null) {
                break missingId;
            }

            id = R.id.time_del_btn;
            Button timeDelBtn = rootView.findViewById(id);
            if (timeDelBtn == null) {
                break missingId;
            }

            id = R.id.time_update_btn;
            Button timeUpdateBtn = rootView.findViewById(id);
            if (timeUpdateBtn == null) {
                break missingId;
            }

            id = R.id.trigger_lots;
            StyledTextView triggerLots = rootView.findViewById(id);
            if (triggerLots == null) {
                break missingId;
            }

            id = R.id.trigger_order_status;
            StyledTextView triggerOrderStatus = rootView.findViewById(id);
            if (triggerOrderStatus == null) {
                break missingId;
            }

            id = R.id.trigger_price01;
            StyledTextView triggerPrice01 = rootView.findViewById(id);
            if (triggerPrice01 == null) {
                break missingId;
            }

            id = R.id.trigger_price02;
            StyledTextView triggerPrice02 = rootView.findViewById(id);
            if (triggerPrice02 == null) {
                break missingId;
            }

            id = R.id.trigger_status;
            StyledTextView triggerStatus = rootView.findViewById(id);
            if (triggerStatus == null) {
                break missingId;
            }

            id = R.id.trigger_time;
            StyledTextView triggerTime = rootView.findViewById(id);
            if (triggerTime == null) {
                break missingId;
            }

            id = R.id.trigger_type;
            StyledTextView triggerType = rootView.findViewById(id);
            if (triggerType == null) {
                break missingId;
            }

            id = R.id.valid_type;
            StyledTextView validType = rootView.findViewById(id);
            if (validType == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after all fifteen lookups pass, so a
            // root of another type yields ClassCastException rather than a missing-view message.
            return new FqtPriceConditionOrderListItemBinding((LinearLayout) rootView,
                    conditionOrderItemLayout, createTime, delegateType, instrumentName,
                    stopLossProfitSubSep8, timeDelBtn, timeUpdateBtn, triggerLots,
                    triggerOrderStatus, triggerPrice01, triggerPrice02, triggerStatus,
                    triggerTime, triggerType, validType);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
