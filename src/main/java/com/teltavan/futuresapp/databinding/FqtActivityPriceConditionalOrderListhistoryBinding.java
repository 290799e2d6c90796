/*
 * Gives typed access to the child views of the layout
 * fqt_activity_price_conditional_order_listhistory, so callers skip their own id lookups. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * root to bind. Both paths end in bind, which looks up each required child by id and calls the
 * private constructor only when every lookup succeeds. Every field is final, so a binding keeps
 * pointing at the hierarchy it was first bound to. A missing child ends binding with a
 * NullPointerException that names the resource id, and a root that is not a RelativeLayout fails
 * its cast.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

/**
 * Implements ViewBinding so that getRoot can return the root with its concrete RelativeLayout
 * type. Every public field is set once in the constructor, so code holding a binding sees the same
 * view objects for as long as it keeps it.
 */
public final class FqtActivityPriceConditionalOrderListhistoryBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. The totalLayout field refers to this same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final StyledTextView btnDel;

    @NonNull
    public final StyledTextView btnModify;

    @NonNull
    public final LinearLayout conditionOrderLayout;

    @NonNull
    public final HorizontalScrollView conditionOrderLayoutScrollview;

    @NonNull
    public final ScrollView conditionOrderScrollview;

    @NonNull
    public final StyledLinearLayout conditionOrderTitleLayout;

    @NonNull
    public final StyledTextView createTime;

    @NonNull
    public final StyledTextView delegateType;

    @NonNull
    public final ImageView indicationClose;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View indicationCloseSepartor;

    /**
     * A plain TextView, unlike most text fields here, which use StyledTextView.
     */
    @NonNull
    public final TextView indicationText;

    @NonNull
    public final StyledTextView instrumentName;

    @NonNull
    public final LinearLayout orderRealContent;

    @NonNull
    public final StyledImageView returnBack;

    /**
     * A plain Button rather than a styled view.
     */
    @NonNull
    public final Button searchBtn;

    @NonNull
    public final StyledTextView searchEndText;

    @NonNull
    public final StyledTextView searchEndTime;

    @NonNull
    public final StyledLinearLayout searchLayout;

    @NonNull
    public final StyledTextView searchStartText;

    @NonNull
    public final StyledTextView searchStartTime;

    /**
     * Declared as StyledView, so only the methods of that type are available on it without a cast.
     */
    @NonNull
    public final StyledView stopLossProfitSubSep8;

    @NonNull
    public final StyledLinearLayout titleLayout;

    @NonNull
    public final StyledTextView titleText;

    @NonNull
    public final LinearLayout topIndicationBar;

    /**
     * Not found by id lookup: bind takes it from the root, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout totalLayout;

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
     * Private, so instances come only from bind, which has already rejected any null view. The
     * parameter order must match the argument order in bind's return statement. Most parameters
     * share the StyledTextView type, so swapping two of them would still compile and would
     * silently point fields at the wrong views.
     */
    private FqtActivityPriceConditionalOrderListhistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull StyledTextView btnDel,
            @NonNull StyledTextView btnModify, @NonNull LinearLayout conditionOrderLayout,
            @NonNull HorizontalScrollView conditionOrderLayoutScrollview,
            @NonNull ScrollView conditionOrderScrollview,
            @NonNull StyledLinearLayout conditionOrderTitleLayout, @NonNull StyledTextView createTime,
            @NonNull StyledTextView delegateType, @NonNull ImageView indicationClose,
            @NonNull View indicationCloseSepartor, @NonNull TextView indicationText,
            @NonNull StyledTextView instrumentName, @NonNull LinearLayout orderRealContent,
            @NonNull StyledImageView returnBack, @NonNull Button searchBtn,
            @NonNull StyledTextView searchEndText, @NonNull StyledTextView searchEndTime,
            @NonNull StyledLinearLayout searchLayout, @NonNull StyledTextView searchStartText,
            @NonNull StyledTextView searchStartTime, @NonNull StyledView stopLossProfitSubSep8,
            @NonNull StyledLinearLayout titleLayout, @NonNull StyledTextView titleText,
            @NonNull LinearLayout topIndicationBar, @NonNull RelativeLayout totalLayout,
            @NonNull StyledTextView triggerLots, @NonNull StyledTextView triggerOrderStatus,
            @NonNull StyledTextView triggerPrice01, @NonNull StyledTextView triggerPrice02,
            @NonNull StyledTextView triggerStatus, @NonNull StyledTextView triggerTime,
            @NonNull StyledTextView triggerType, @NonNull StyledTextView validType) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.btnModify = btnModify;
        this.conditionOrderLayout = conditionOrderLayout;
        this.conditionOrderLayoutScrollview = conditionOrderLayoutScrollview;
        this.conditionOrderScrollview = conditionOrderScrollview;
        this.conditionOrderTitleLayout = conditionOrderTitleLayout;
        this.createTime = createTime;
        this.delegateType = delegateType;
        this.indicationClose = indicationClose;
        this.indicationCloseSepartor = indicationCloseSepartor;
        this.indicationText = indicationText;
        this.instrumentName = instrumentName;
        this.orderRealContent = orderRealContent;
        this.returnBack = returnBack;
        this.searchBtn = searchBtn;
        this.searchEndText = searchEndText;
        this.searchEndTime = searchEndTime;
        this.searchLayout = searchLayout;
        this.searchStartText = searchStartText;
        this.searchStartTime = searchStartTime;
        this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.topIndicationBar = topIndicationBar;
        this.totalLayout = totalLayout;
        this.triggerLots = triggerLots;
        this.triggerOrderStatus = triggerOrderStatus;
        this.triggerPrice01 = triggerPrice01;
        this.triggerPrice02 = triggerPrice02;
        this.triggerStatus = triggerStatus;
        this.triggerTime = triggerTime;
        this.triggerType = triggerType;
        this.validType = validType;
    }

    /**
     * Returns the view that bind received. For a binding made by inflate, that is the newly
     * inflated layout root, whether or not it was attached to a parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout attributes have no parent to resolve
     * against. The caller must add the root to a container itself.
     */
    @NonNull
    public static FqtActivityPriceConditionalOrderListhistoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. The null parent is safe here because
        // addView is only called when attachToParent is true.
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to LayoutInflater only for resolving layout parameters and always inflates
     * with attachment off. Attaching is then done by hand when requested. This keeps the returned
     * view equal to the inflated layout root, which bind needs; LayoutInflater itself would return
     * the parent when asked to attach.
     */
    @NonNull
    public static FqtActivityPriceConditionalOrderListhistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fqt_activity_price_conditional_order_listhistory, parent, false);
        // When attachToParent is true, a parent is required, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching. findViewById searches only below the given root, so
        // the lookups see the same subtree whether or not it was attached.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is absent.
     * findViewById searches the root and all its descendants, so a view may sit at any depth.
     * Example: if btn_del is found but btn_modify is not, id holds R.id.btn_modify when the block
     * is left, and the error message names that resource.
     */
    @NonNull
    public static FqtActivityPriceConditionalOrderListhistoryBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so the error below can name it.
        int id;
        // The block ends either with the return at its bottom or with a break. Only a break
        // reaches the statements after the block, so those statements run only when a view is
        // missing.
        missingId: {

            // id is reassigned before every lookup, so at any break it holds the id that was just
            // checked.
            id = R.id.btn_del;
            StyledTextView btnDel = rootView.findViewById(id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.btn_modify;
            StyledTextView btnModify = rootView.findViewById(id);
            if (btnModify == null) {
                break missingId;
            }

            id = R.id.condition_order_layout;
            LinearLayout conditionOrderLayout = rootView.findViewById(id);
            if (conditionOrderLayout == null) {
                break missingId;
            }

            id = R.id.condition_order_layout_scrollview;
            HorizontalScrollView conditionOrderLayoutScrollview = rootView.findViewById(id);
            if (conditionOrderLayoutScrollview == null) {
                break missingId;
            }

            id = R.id.condition_order_scrollview;
            ScrollView conditionOrderScrollview = rootView.findViewById(id);
            if (conditionOrderScrollview == null) {
                break missingId;
            }

            id = R.id.condition_order_title_layout;
            StyledLinearLayout conditionOrderTitleLayout = rootView.findViewById(id);
            if (conditionOrderTitleLayout == null) {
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

            id = R.id.indication_close;
            ImageView indicationClose = rootView.findViewById(id);
            if (indicationClose == null) {
                break missingId;
            }

            // The id spelling must match the layout resource exactly, or this lookup returns null
            // and binding fails.
            id = R.id.indication_close_separtor;
            View indicationCloseSepartor = rootView.findViewById(id);
            if (indicationCloseSepartor == null) {
                break missingId;
            }

            id = R.id.indication_text;
            TextView indicationText = rootView.findViewById(id);
            if (indicationText == null) {
                break missingId;
            }

            id = R.id.instrument_name;
            StyledTextView instrumentName = rootView.findViewById(id);
            if (instrumentName == null) {
                break missingId;
            }

            id = R.id.order_real_content;
            LinearLayout orderRealContent = rootView.findViewById(id);
            if (orderRealContent == null) {
                break missingId;
            }

            id = R.id.return_back;
            StyledImageView returnBack = rootView.findViewById(id);
            if (returnBack == null) {
                break missingId;
            }

            id = R.id.search_btn;
            Button searchBtn = rootView.findViewById(id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.search_end_text;
            StyledTextView searchEndText = rootView.findViewById(id);
            if (searchEndText == null) {
                break missingId;
            }

            id = R.id.search_end_time;
            StyledTextView searchEndTime = rootView.findViewById(id);
            if (searchEndTime == null) {
                break missingId;
            }

            id = R.id.search_layout;
            StyledLinearLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.search_start_text;
            StyledTextView searchStartText = rootView.findViewById(id);
            if (searchStartText == null) {
                break missingId;
            }

            id = R.id.search_start_time;
            StyledTextView searchStartTime = rootView.findViewById(id);
            if (searchStartTime == null) {
                break missingId;
            }

            id = R.id.stop_loss_profit_sub_sep8;
            StyledView stopLossProfitSubSep8 = rootView.findViewById(id);
            if (stopLossProfitSubSep8 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            StyledLinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            StyledTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.top_indication_bar;
            LinearLayout topIndicationBar = rootView.findViewById(id);
            if (topIndicationBar == null) {
                break missingId;
            }

            // Not a lookup, so id is not updated here. If the root is not a RelativeLayout, this
            // cast throws ClassCastException before the remaining views are checked, not the
            // missing-view error.
            RelativeLayout totalLayout = (RelativeLayout) rootView;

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

            // This is the last required lookup. After it, every local view is known to be
            // non-null.
            id = R.id.valid_type;
            StyledTextView validType = rootView.findViewById(id);
            if (validType == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the private
            // root field, so rootView and totalLayout end up as the same object.
            return new FqtActivityPriceConditionalOrderListhistoryBinding((RelativeLayout) rootView,
                    btnDel, btnModify, conditionOrderLayout,
                    conditionOrderLayoutScrollview, conditionOrderScrollview, conditionOrderTitleLayout,
                    createTime, delegateType, indicationClose, indicationCloseSepartor,
                    indicationText, instrumentName, orderRealContent, returnBack, searchBtn,
                    searchEndText, searchEndTime, searchLayout, searchStartText, searchStartTime,
                    stopLossProfitSubSep8, titleLayout, titleText, topIndicationBar, totalLayout,
                    triggerLots, triggerOrderStatus, triggerPrice01, triggerPrice02, triggerStatus,
                    triggerTime, triggerType, validType);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever gets a partly bound object. None
        // of these views has a fallback, so any one of them missing ends binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
