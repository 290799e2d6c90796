/*
 * Inflates R.layout.fqt_activity_time_conditional_order_setting and returns one object that holds
 * a typed, final reference to each required view in it, so callers read fields instead of calling
 * findViewById again and again. Both inflate overloads end in bind, which looks up each ID under
 * the root in a fixed order, leaves a labeled block at the first lookup that finds nothing, and
 * otherwise passes all views to the private constructor. A missing view ends in a
 * NullPointerException naming the resource ID, and a view of the wrong class ends in a
 * ClassCastException. The root must be a RelativeLayout and is stored twice, as rootView and as
 * frameLayout.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Every field is final and set once in the private constructor, so an instance is a fixed snapshot
 * of the view tree at bind time: if a view is later removed from or replaced in the hierarchy, the
 * matching field still points at the old object.
 */
public final class FqtActivityTimeConditionalOrderSettingBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it holds the same object as the public frameLayout
     * field, because bind passes the cast rootView for both constructor arguments.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a plain TextView, as is closeButton, while most text views here are
     * StyledTextView; the declared type is what bind casts the lookup result to, so the layout
     * element with this ID must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView addButton;

    @NonNull
    public final LinearLayout buttonLayout;

    /**
     * Styled layout, text and image types come from the app's own view.styled package; the binding
     * only stores them, and each field's type must match or be a supertype of the class the layout
     * declares for that ID.
     */
    @NonNull
    public final StyledLinearLayout captionLayout;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final LinearLayout conditionLayout;

    @NonNull
    public final StyledTextView conditionText;

    /**
     * ToggleSwitch comes from the androidtoggleswitch library; conditionToggle, kpToggle,
     * priceConditionToggle, priceConditionUseToggle, sellBuyToggle and validToggle all share this
     * type, so swapping two of them in the constructor call still compiles.
     */
    @NonNull
    public final ToggleSwitch conditionToggle;

    @NonNull
    public final LinearLayout endTimeConditionLayout;

    @NonNull
    public final StyledTextView endTimeConditionText;

    /**
     * Typed StyledTextView despite the Input in its name, so code using this field sees only
     * StyledTextView's methods, whatever subclass the layout element is; startTimeSettingInput1 is
     * declared the same way.
     */
    @NonNull
    public final StyledTextView endTimeSettingInput1;

    /**
     * Not found by ID: bind fills it with the root view itself, so changes made through this
     * field, such as padding or visibility, act on the same view that getRoot returns.
     */
    @NonNull
    public final RelativeLayout frameLayout;

    @NonNull
    public final StyledImageView instrumentInputSearch;

    @NonNull
    public final StyledImageView instrumentInputSearchInstrument;

    @NonNull
    public final StyledTextView instrumentInputText;

    @NonNull
    public final StyledBorderLinearLayout instrumentSettingBorder;

    @NonNull
    public final LinearLayout instrumentSettingLayout;

    @NonNull
    public final StyledTextView instrumentText;

    @NonNull
    public final LinearLayout kpLayout;

    @NonNull
    public final StyledTextView kpText;

    @NonNull
    public final ToggleSwitch kpToggle;

    /**
     * AVLoadingIndicatorView comes from the com.wang.avi library; like every other looked-up field
     * it is required, so a layout without this ID fails bind.
     */
    @NonNull
    public final AVLoadingIndicatorView loadingIndicatorTimeCondition;

    @NonNull
    public final RelativeLayout maskLayerTimeCondition;

    @NonNull
    public final LinearLayout operateLayout;

    @NonNull
    public final StyledTextView operateText;

    /**
     * The three operationPriceTypeBorder fields are separate views bound to the IDs
     * operation_price_type_border, operation_price_type_border2 and operation_price_type_border3;
     * none is derived from another.
     */
    @NonNull
    public final StyledBorderLinearLayout operationPriceTypeBorder;

    @NonNull
    public final StyledBorderLinearLayout operationPriceTypeBorder2;

    @NonNull
    public final StyledBorderLinearLayout operationPriceTypeBorder3;

    @NonNull
    public final StyledTextView operationPriceTypeText;

    @NonNull
    public final StyledBorderLinearLayout operationVolumeInputBorder;

    @NonNull
    public final StyledTextView operationVolumeInputHint;

    @NonNull
    public final StyledTextView operationVolumeInputText;

    @NonNull
    public final StyledBorderLinearLayout priceConditionInputBorder;

    @NonNull
    public final StyledTextView priceConditionInputText;

    @NonNull
    public final LinearLayout priceConditionLayout;

    @NonNull
    public final StyledTextView priceConditionText;

    @NonNull
    public final ToggleSwitch priceConditionToggle;

    @NonNull
    public final ToggleSwitch priceConditionUseToggle;

    @NonNull
    public final LinearLayout sellBuyLayout;

    @NonNull
    public final StyledTextView sellBuyText;

    @NonNull
    public final ToggleSwitch sellBuyToggle;

    @NonNull
    public final StyledLinearLayout settingLayout;

    @NonNull
    public final LinearLayout startTimeConditionLayout;

    @NonNull
    public final StyledTextView startTimeConditionText;

    @NonNull
    public final StyledTextView startTimeSettingInput1;

    @NonNull
    public final StyledTextView stepNumberAddText;

    @NonNull
    public final StyledTextView stepNumberInputLabel;

    @NonNull
    public final LinearLayout stepNumberLayout;

    @NonNull
    public final StyledTextView stepNumberReduceText;

    @NonNull
    public final StyledLinearLayout stepNumberStyledLinearLayout;

    @NonNull
    public final StyledTextView stepNumberText;

    @NonNull
    public final StyledTextView timeCondCaption;

    @NonNull
    public final LinearLayout timeConditionLayout;

    @NonNull
    public final StyledLinearLayout timeConditionLinearLayout;

    /**
     * A platform ScrollView found anywhere under the root, not the root itself; findViewById
     * searches the whole subtree, so nesting depth in the layout does not matter.
     */
    @NonNull
    public final ScrollView timeConditionOrderScrollview;

    @NonNull
    public final StyledTextView timeConditionText;

    @NonNull
    public final StyledLinearLayout totalLayout;

    @NonNull
    public final LinearLayout validLayout;

    @NonNull
    public final StyledTextView validText;

    @NonNull
    public final ToggleSwitch validToggle;

    /**
     * Private, so instances come only from bind. Many parameters share a type (dozens are
     * StyledTextView), so the argument order at the constructor call in bind must follow this list
     * exactly: swapping two same-typed arguments compiles and silently binds the wrong view to a
     * field.
     */
    private FqtActivityTimeConditionalOrderSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView addButton, @NonNull LinearLayout buttonLayout,
            @NonNull StyledLinearLayout captionLayout, @NonNull TextView closeButton,
            @NonNull LinearLayout conditionLayout, @NonNull StyledTextView conditionText,
            @NonNull ToggleSwitch conditionToggle, @NonNull LinearLayout endTimeConditionLayout,
            @NonNull StyledTextView endTimeConditionText, @NonNull StyledTextView endTimeSettingInput1,
            @NonNull RelativeLayout frameLayout, @NonNull StyledImageView instrumentInputSearch,
            @NonNull StyledImageView instrumentInputSearchInstrument,
            @NonNull StyledTextView instrumentInputText,
            @NonNull StyledBorderLinearLayout instrumentSettingBorder,
            @NonNull LinearLayout instrumentSettingLayout, @NonNull StyledTextView instrumentText,
            @NonNull LinearLayout kpLayout, @NonNull StyledTextView kpText,
            @NonNull ToggleSwitch kpToggle,
            @NonNull AVLoadingIndicatorView loadingIndicatorTimeCondition,
            @NonNull RelativeLayout maskLayerTimeCondition, @NonNull LinearLayout operateLayout,
            @NonNull StyledTextView operateText,
            @NonNull StyledBorderLinearLayout operationPriceTypeBorder,
            @NonNull StyledBorderLinearLayout operationPriceTypeBorder2,
            @NonNull StyledBorderLinearLayout operationPriceTypeBorder3,
            @NonNull StyledTextView operationPriceTypeText,
            @NonNull StyledBorderLinearLayout operationVolumeInputBorder,
            @NonNull StyledTextView operationVolumeInputHint,
            @NonNull StyledTextView operationVolumeInputText,
            @NonNull StyledBorderLinearLayout priceConditionInputBorder,
            @NonNull StyledTextView priceConditionInputText,
            @NonNull LinearLayout priceConditionLayout, @NonNull StyledTextView priceConditionText,
            @NonNull ToggleSwitch priceConditionToggle,
            @NonNull ToggleSwitch priceConditionUseToggle, @NonNull LinearLayout sellBuyLayout,
            @NonNull StyledTextView sellBuyText, @NonNull ToggleSwitch sellBuyToggle,
            @NonNull StyledLinearLayout settingLayout,
            @NonNull LinearLayout startTimeConditionLayout,
            @NonNull StyledTextView startTimeConditionText,
            @NonNull StyledTextView startTimeSettingInput1,
            @NonNull StyledTextView stepNumberAddText, @NonNull StyledTextView stepNumberInputLabel,
            @NonNull LinearLayout stepNumberLayout, @NonNull StyledTextView stepNumberReduceText,
            @NonNull StyledLinearLayout stepNumberStyledLinearLayout,
            @NonNull StyledTextView stepNumberText, @NonNull StyledTextView timeCondCaption,
            @NonNull LinearLayout timeConditionLayout,
            @NonNull StyledLinearLayout timeConditionLinearLayout,
            @NonNull ScrollView timeConditionOrderScrollview,
            @NonNull StyledTextView timeConditionText, @NonNull StyledLinearLayout totalLayout,
            @NonNull LinearLayout validLayout, @NonNull StyledTextView validText,
            @NonNull ToggleSwitch validToggle) {
        // Plain reference stores with no checks; the @NonNull annotations are not enforced at
        // runtime, so non-null values rest entirely on the null checks done in bind before this
        // constructor is reached.
        this.rootView = rootView;
        this.addButton = addButton;
        this.buttonLayout = buttonLayout;
        this.captionLayout = captionLayout;
        this.closeButton = closeButton;
        this.conditionLayout = conditionLayout;
        this.conditionText = conditionText;
        this.conditionToggle = conditionToggle;
        this.endTimeConditionLayout = endTimeConditionLayout;
        this.endTimeConditionText = endTimeConditionText;
        this.endTimeSettingInput1 = endTimeSettingInput1;
        this.frameLayout = frameLayout;
        this.instrumentInputSearch = instrumentInputSearch;
        this.instrumentInputSearchInstrument = instrumentInputSearchInstrument;
        this.instrumentInputText = instrumentInputText;
        this.instrumentSettingBorder = instrumentSettingBorder;
        this.instrumentSettingLayout = instrumentSettingLayout;
        this.instrumentText = instrumentText;
        this.kpLayout = kpLayout;
        this.kpText = kpText;
        this.kpToggle = kpToggle;
        this.loadingIndicatorTimeCondition = loadingIndicatorTimeCondition;
        this.maskLayerTimeCondition = maskLayerTimeCondition;
        this.operateLayout = operateLayout;
        this.operateText = operateText;
        this.operationPriceTypeBorder = operationPriceTypeBorder;
        this.operationPriceTypeBorder2 = operationPriceTypeBorder2;
        this.operationPriceTypeBorder3 = operationPriceTypeBorder3;
        this.operationPriceTypeText = operationPriceTypeText;
        this.operationVolumeInputBorder = operationVolumeInputBorder;
        this.operationVolumeInputHint = operationVolumeInputHint;
        this.operationVolumeInputText = operationVolumeInputText;
        this.priceConditionInputBorder = priceConditionInputBorder;
        this.priceConditionInputText = priceConditionInputText;
        this.priceConditionLayout = priceConditionLayout;
        this.priceConditionText = priceConditionText;
        this.priceConditionToggle = priceConditionToggle;
        this.priceConditionUseToggle = priceConditionUseToggle;
        this.sellBuyLayout = sellBuyLayout;
        this.sellBuyText = sellBuyText;
        this.sellBuyToggle = sellBuyToggle;
        this.settingLayout = settingLayout;
        this.startTimeConditionLayout = startTimeConditionLayout;
        this.startTimeConditionText = startTimeConditionText;
        this.startTimeSettingInput1 = startTimeSettingInput1;
        this.stepNumberAddText = stepNumberAddText;
        this.stepNumberInputLabel = stepNumberInputLabel;
        this.stepNumberLayout = stepNumberLayout;
        this.stepNumberReduceText = stepNumberReduceText;
        this.stepNumberStyledLinearLayout = stepNumberStyledLinearLayout;
        this.stepNumberText = stepNumberText;
        this.timeCondCaption = timeCondCaption;
        this.timeConditionLayout = timeConditionLayout;
        this.timeConditionLinearLayout = timeConditionLinearLayout;
        this.timeConditionOrderScrollview = timeConditionOrderScrollview;
        this.timeConditionText = timeConditionText;
        this.totalLayout = totalLayout;
        this.validLayout = validLayout;
        this.validText = validText;
        this.validToggle = validToggle;
    }

    /**
     * Implements ViewBinding.getRoot with the narrower return type RelativeLayout, which the
     * interface's View return type allows; each call returns the same stored instance.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the new tree is attached to nothing and the caller must
     * add getRoot() to a window or container; with no parent, LayoutInflater ignores the layout_*
     * attributes on the root element.
     */
    @NonNull
    public static FqtActivityTimeConditionalOrderSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false, because with true and a
     * null parent the addView call below throws a NullPointerException.
     */
    @NonNull
    public static FqtActivityTimeConditionalOrderSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as attachToRoot, even when the caller wants attaching, so inflate
        // returns the layout's own root instead of parent; a non-null parent still lets
        // LayoutInflater build the root's layout params from the parent's type.
        View root = inflater.inflate(R.layout.fqt_activity_time_conditional_order_setting, parent, false);
        if (attachToParent) {
          // Attaching happens before bind, so if a required view is missing the root has already
          // been added to parent when bind throws; the lookups do not depend on the attachment,
          // since bind searches only the root's own subtree.
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree, not only one from the inflate methods, as long as its root is a
     * RelativeLayout and every required ID is present beneath or on it.
     */
    @NonNull
    public static FqtActivityTimeConditionalOrderSettingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after it can read the last ID tried: each
        // step sets id before its lookup, so after a break id holds exactly the ID whose lookup
        // returned null.
        int id;
        // A labeled block rather than a loop: break missingId jumps past the block to the throw,
        // and the block can only finish through its final return. The label and the later local
        // String missingId do not clash because Java keeps labels in a separate namespace.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so when several views
            // are absent only the earliest is reported; for example, with both add_button and
            // close_button missing, the message names add_button and close_button is never
            // checked.
            id = R.id.add_button;
            // findViewById is generic, so the cast to TextView happens at this assignment; a
            // layout element of an unrelated class with this ID throws ClassCastException here
            // instead of taking the missing-view path. Each later lookup behaves the same for its
            // declared type.
            final TextView addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.button_layout;
            final LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.caption_layout;
            final StyledLinearLayout captionLayout = rootView.findViewById(id);
            if (captionLayout == null) {
                break missingId;
            }

            id = R.id.close_button;
            final TextView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.condition_layout;
            final LinearLayout conditionLayout = rootView.findViewById(id);
            if (conditionLayout == null) {
                break missingId;
            }

            id = R.id.condition_text;
            final StyledTextView conditionText = rootView.findViewById(id);
            if (conditionText == null) {
                break missingId;
            }

            id = R.id.condition_toggle;
            final ToggleSwitch conditionToggle = rootView.findViewById(id);
            if (conditionToggle == null) {
                break missingId;
            }

            id = R.id.end_time_condition_layout;
            final LinearLayout endTimeConditionLayout = rootView.findViewById(id);
            if (endTimeConditionLayout == null) {
                break missingId;
            }

            id = R.id.end_time_condition_text;
            final StyledTextView endTimeConditionText = rootView.findViewById(id);
            if (endTimeConditionText == null) {
                break missingId;
            }

            id = R.id.end_time_setting_input1;
            final StyledTextView endTimeSettingInput1 = rootView.findViewById(id);
            if (endTimeSettingInput1 == null) {
                break missingId;
            }

            // The cast sits at this point in the sequence and does not touch id, so a root that is
            // not a RelativeLayout throws ClassCastException only after the ten lookups above
            // succeed; if add_button is missing, the missing-view exception is still thrown first.
            final RelativeLayout frameLayout = (RelativeLayout) rootView;

            id = R.id.instrument_input_search;
            final StyledImageView instrumentInputSearch = rootView.findViewById(id);
            if (instrumentInputSearch == null) {
                break missingId;
            }

            id = R.id.instrument_input_search_instrument;
            final StyledImageView instrumentInputSearchInstrument = rootView.findViewById(id);
            if (instrumentInputSearchInstrument == null) {
                break missingId;
            }

            id = R.id.instrument_input_text;
            final StyledTextView instrumentInputText = rootView.findViewById(id);
            if (instrumentInputText == null) {
                break missingId;
            }

            id = R.id.instrument_setting_border;
            final StyledBorderLinearLayout instrumentSettingBorder = rootView.findViewById(id);
            if (instrumentSettingBorder == null) {
                break missingId;
            }

            id = R.id.instrument_setting_layout;
            final LinearLayout instrumentSettingLayout = rootView.findViewById(id);
            if (instrumentSettingLayout == null) {
                break missingId;
            }

            id = R.id.instrument_text;
            final StyledTextView instrumentText = rootView.findViewById(id);
            if (instrumentText == null) {
                break missingId;
            }

            id = R.id.kp_layout;
            final LinearLayout kpLayout = rootView.findViewById(id);
            if (kpLayout == null) {
                break missingId;
            }

            id = R.id.kp_text;
            final StyledTextView kpText = rootView.findViewById(id);
            if (kpText == null) {
                break missingId;
            }

            id = R.id.kp_toggle;
            final ToggleSwitch kpToggle = rootView.findViewById(id);
            if (kpToggle == null) {
                break missingId;
            }

            id = R.id.loading_indicator_time_condition;
            final AVLoadingIndicatorView loadingIndicatorTimeCondition = rootView.findViewById(id);
            if (loadingIndicatorTimeCondition == null) {
                break missingId;
            }

            id = R.id.mask_layer_time_condition;
            final RelativeLayout maskLayerTimeCondition = rootView.findViewById(id);
            if (maskLayerTimeCondition == null) {
                break missingId;
            }

            id = R.id.operate_layout;
            final LinearLayout operateLayout = rootView.findViewById(id);
            if (operateLayout == null) {
                break missingId;
            }

            id = R.id.operate_text;
            final StyledTextView operateText = rootView.findViewById(id);
            if (operateText == null) {
                break missingId;
            }

            id = R.id.operation_price_type_border;
            final StyledBorderLinearLayout operationPriceTypeBorder = rootView.findViewById(id);
            if (operationPriceTypeBorder == null) {
                break missingId;
            }

            id = R.id.operation_price_type_border2;
            final StyledBorderLinearLayout operationPriceTypeBorder2 = rootView.findViewById(id);
            if (operationPriceTypeBorder2 == null) {
                break missingId;
            }

            id = R.id.operation_price_type_border3;
            final StyledBorderLinearLayout operationPriceTypeBorder3 = rootView.findViewById(id);
            if (operationPriceTypeBorder3 == null) {
                break missingId;
            }

            id = R.id.operation_price_type_text;
            final StyledTextView operationPriceTypeText = rootView.findViewById(id);
            if (operationPriceTypeText == null) {
                break missingId;
            }

            id = R.id.operation_volume_input_border;
            final StyledBorderLinearLayout operationVolumeInputBorder = rootView.findViewById(id);
            if (operationVolumeInputBorder == null) {
                break missingId;
            }

            id = R.id.operation_volume_input_hint;
            final StyledTextView operationVolumeInputHint = rootView.findViewById(id);
            if (operationVolumeInputHint == null) {
                break missingId;
            }

            id = R.id.operation_volume_input_text;
            final StyledTextView operationVolumeInputText = rootView.findViewById(id);
            if (operationVolumeInputText == null) {
                break missingId;
            }

            id = R.id.price_condition_input_border;
            final StyledBorderLinearLayout priceConditionInputBorder = rootView.findViewById(id);
            if (priceConditionInputBorder == null) {
                break missingId;
            }

            id = R.id.price_condition_input_text;
            final StyledTextView priceConditionInputText = rootView.findViewById(id);
            if (priceConditionInputText == null) {
                break missingId;
            }

            id = R.id.price_condition_layout;
            final LinearLayout priceConditionLayout = rootView.findViewById(id);
            if (priceConditionLayout == null) {
                break missingId;
            }

            id = R.id.price_condition_text;
            final StyledTextView priceConditionText = rootView.findViewById(id);
            if (priceConditionText == null) {
                break missingId;
            }

            id = R.id.price_condition_toggle;
            final ToggleSwitch priceConditionToggle = rootView.findViewById(id);
            if (priceConditionToggle == null) {
                break missingId;
            }

            id = R.id.price_condition_use_toggle;
            final ToggleSwitch priceConditionUseToggle = rootView.findViewById(id);
            if (priceConditionUseToggle == null) {
                break missingId;
            }

            id = R.id.sell_buy_layout;
            final LinearLayout sellBuyLayout = rootView.findViewById(id);
            if (sellBuyLayout == null) {
                break missingId;
            }

            id = R.id.sell_buy_text;
            final StyledTextView sellBuyText = rootView.findViewById(id);
            if (sellBuyText == null) {
                break missingId;
            }

            id = R.id.sell_buy_toggle;
            final ToggleSwitch sellBuyToggle = rootView.findViewById(id);
            if (sellBuyToggle == null) {
                break missingId;
            }

            id = R.id.setting_layout;
            final StyledLinearLayout settingLayout = rootView.findViewById(id);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.start_time_condition_layout;
            final LinearLayout startTimeConditionLayout = rootView.findViewById(id);
            if (startTimeConditionLayout == null) {
                break missingId;
            }

            id = R.id.start_time_condition_text;
            final StyledTextView startTimeConditionText = rootView.findViewById(id);
            if (startTimeConditionText == null) {
                break missingId;
            }

            id = R.id.start_time_setting_input1;
            final StyledTextView startTimeSettingInput1 = rootView.findViewById(id);
            if (startTimeSettingInput1 == null) {
                break missingId;
            }

            id = R.id.step_number_add_text;
            final StyledTextView stepNumberAddText = rootView.findViewById(id);
            if (stepNumberAddText == null) {
                break missingId;
            }

            id = R.id.step_number_input_label;
            final StyledTextView stepNumberInputLabel = rootView.findViewById(id);
            if (stepNumberInputLabel == null) {
                break missingId;
            }

            id = R.id.step_number_layout;
            final LinearLayout stepNumberLayout = rootView.findViewById(id);
            if (stepNumberLayout == null) {
                break missingId;
            }

            id = R.id.step_number_reduce_text;
            final StyledTextView stepNumberReduceText = rootView.findViewById(id);
            if (stepNumberReduceText == null) {
                break missingId;
            }

            id = R.id.step_number_styledLinearLayout;
            final StyledLinearLayout stepNumberStyledLinearLayout = rootView.findViewById(id);
            if (stepNumberStyledLinearLayout == null) {
                break missingId;
            }

            id = R.id.step_number_text;
            final StyledTextView stepNumberText = rootView.findViewById(id);
            if (stepNumberText == null) {
                break missingId;
            }

            id = R.id.time_cond_caption;
            final StyledTextView timeCondCaption = rootView.findViewById(id);
            if (timeCondCaption == null) {
                break missingId;
            }

            id = R.id.time_condition_layout;
            final LinearLayout timeConditionLayout = rootView.findViewById(id);
            if (timeConditionLayout == null) {
                break missingId;
            }

            id = R.id.time_condition_linearLayout;
            final StyledLinearLayout timeConditionLinearLayout = rootView.findViewById(id);
            if (timeConditionLinearLayout == null) {
                break missingId;
            }

            id = R.id.time_condition_order_scrollview;
            final ScrollView timeConditionOrderScrollview = rootView.findViewById(id);
            if (timeConditionOrderScrollview == null) {
                break missingId;
            }

            id = R.id.time_condition_text;
            final StyledTextView timeConditionText = rootView.findViewById(id);
            if (timeConditionText == null) {
                break missingId;
            }

            id = R.id.total_layout;
            final StyledLinearLayout totalLayout = rootView.findViewById(id);
            if (totalLayout == null) {
                break missingId;
            }

            id = R.id.valid_layout;
            final LinearLayout validLayout = rootView.findViewById(id);
            if (validLayout == null) {
                break missingId;
            }

            id = R.id.valid_text;
            final StyledTextView validText = rootView.findViewById(id);
            if (validText == null) {
                break missingId;
            }

            id = R.id.valid_toggle;
            final ToggleSwitch validToggle = rootView.findViewById(id);
            if (validToggle == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the root is cast again here to the same
            // RelativeLayout already held in frameLayout, and the arguments follow the
            // constructor's parameter order one by one.
            return new FqtActivityTimeConditionalOrderSettingBinding((RelativeLayout) rootView,
                    addButton, buttonLayout, captionLayout, closeButton, conditionLayout,
                    conditionText, conditionToggle, endTimeConditionLayout, endTimeConditionText,
                    endTimeSettingInput1, frameLayout, instrumentInputSearch,
                    instrumentInputSearchInstrument, instrumentInputText, instrumentSettingBorder,
                    instrumentSettingLayout, instrumentText, kpLayout, kpText, kpToggle,
                    loadingIndicatorTimeCondition, maskLayerTimeCondition, operateLayout,
                    operateText, operationPriceTypeBorder, operationPriceTypeBorder2,
                    operationPriceTypeBorder3, operationPriceTypeText, operationVolumeInputBorder,
                    operationVolumeInputHint, operationVolumeInputText, priceConditionInputBorder,
                    priceConditionInputText, priceConditionLayout, priceConditionText,
                    priceConditionToggle, priceConditionUseToggle, sellBuyLayout, sellBuyText,
                    sellBuyToggle, settingLayout, startTimeConditionLayout, startTimeConditionText,
                    startTimeSettingInput1, stepNumberAddText, stepNumberInputLabel,
                    stepNumberLayout, stepNumberReduceText, stepNumberStyledLinearLayout,
                    stepNumberText, timeCondCaption, timeConditionLayout, timeConditionLinearLayout,
                    timeConditionOrderScrollview, timeConditionText, totalLayout, validLayout,
                    validText, validToggle);
        }
        // Runs only after a break out of the block. getResourceName turns the numeric ID into the
        // package:type/entry form, for example com.teltavan.futuresapp:id/add_button when the add
        // button is missing. It throws Resources.NotFoundException if the ID is not in the
        // resources of rootView's context.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so bind declares nothing and the failure surfaces at the
        // caller of bind or of either inflate method; concat appends the resource name to the
        // fixed prefix, so the message carries the full package:type/entry name of the first
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
