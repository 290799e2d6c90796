/*
 * Wraps the layout R.layout.fqt_activity_conditional_order_setting in an object whose public final
 * fields hold its named child views, so callers get typed views without repeated lookups. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * root to bind. Both paths end in bind, which looks up every id in a fixed order and hands the
 * results to the private constructor. A binding is therefore only created when all views are
 * present: if any id is missing, bind throws instead of returning a partial object.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledStatusTextView;
import com.teltavan.futuresapp.view.styled.StyledTextView;

/**
 * Holds no state besides view references. Each field is set once in the constructor and points
 * into the same view tree as rootView.
 */
public final class FqtActivityConditionalOrderSettingBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the given root to that type. It is exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final View additionalSeparator1;

  @NonNull
  public final View additionalSeparator2;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout captionLayout;

  @NonNull
  public final TextView closeButton;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final StyledImageView instrumentInputSearch;

  @NonNull
  public final StyledTextView instrumentInputText;

  @NonNull
  public final StyledBorderLinearLayout instrumentSettingBorder;

  @NonNull
  public final LinearLayout instrumentSettingLayout;

  @NonNull
  public final TextView instrumentText;

  @NonNull
  public final StyledStatusTextView operationDirection;

  @NonNull
  public final StyledStatusTextView operationOffset;

  @NonNull
  public final StyledBorderLinearLayout operationPriceTypeBorder;

  @NonNull
  public final StyledTextView operationPriceTypeText;

  @NonNull
  public final LinearLayout operationSettingLayout;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final StyledBorderLinearLayout operationVolumnInputBorder;

  @NonNull
  public final StyledTextView operationVolumnInputHint;

  @NonNull
  public final StyledTextView operationVolumnInputText;

  @NonNull
  public final TextView priceCondCaption;

  @NonNull
  public final StyledStatusTextView priceSettingCond1;

  @NonNull
  public final StyledStatusTextView priceSettingCond2;

  @NonNull
  public final StyledTextView priceSettingInput1;

  @NonNull
  public final StyledTextView priceSettingInput2;

  @NonNull
  public final StyledBorderLinearLayout priceSettingInputLayout1;

  @NonNull
  public final StyledBorderLinearLayout priceSettingInputLayout2;

  @NonNull
  public final LinearLayout priceSettingLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceText1;

  @NonNull
  public final FrameLayout row2InputOuterFrame;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final StyledStatusTextView timeCond1;

  @NonNull
  public final TextView timeCondCaption;

  @NonNull
  public final StyledTextView timeSettingInput1;

  @NonNull
  public final StyledTextView timeSettingInput2;

  @NonNull
  public final StyledBorderLinearLayout timeSettingInputLayout1;

  @NonNull
  public final LinearLayout timeSettingLayout;

  @NonNull
  public final LinearLayout timeSettingLayout1;

  @NonNull
  public final StyledBorderLinearLayout timeSettingLayout2;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final LinearLayout validSettingLayout;

  @NonNull
  public final TextView validText;

  @NonNull
  public final StyledTextView validValueChangeToggle;

  @NonNull
  public final StyledTextView validValueChangeToggle2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor stores the references without checking them again.
   */
  private FqtActivityConditionalOrderSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addButton, @NonNull View additionalSeparator1,
      @NonNull View additionalSeparator2, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout captionLayout, @NonNull TextView closeButton,
      @NonNull RelativeLayout frameLayout, @NonNull StyledImageView instrumentInputSearch,
      @NonNull StyledTextView instrumentInputText,
      @NonNull StyledBorderLinearLayout instrumentSettingBorder,
      @NonNull LinearLayout instrumentSettingLayout, @NonNull TextView instrumentText,
      @NonNull StyledStatusTextView operationDirection,
      @NonNull StyledStatusTextView operationOffset,
      @NonNull StyledBorderLinearLayout operationPriceTypeBorder,
      @NonNull StyledTextView operationPriceTypeText, @NonNull LinearLayout operationSettingLayout,
      @NonNull TextView operationText, @NonNull StyledBorderLinearLayout operationVolumnInputBorder,
      @NonNull StyledTextView operationVolumnInputHint,
      @NonNull StyledTextView operationVolumnInputText, @NonNull TextView priceCondCaption,
      @NonNull StyledStatusTextView priceSettingCond1,
      @NonNull StyledStatusTextView priceSettingCond2, @NonNull StyledTextView priceSettingInput1,
      @NonNull StyledTextView priceSettingInput2,
      @NonNull StyledBorderLinearLayout priceSettingInputLayout1,
      @NonNull StyledBorderLinearLayout priceSettingInputLayout2,
      @NonNull LinearLayout priceSettingLayout, @NonNull TextView priceText,
      @NonNull TextView priceText1, @NonNull FrameLayout row2InputOuterFrame,
      @NonNull LinearLayout settingLayout, @NonNull StyledStatusTextView timeCond1,
      @NonNull TextView timeCondCaption, @NonNull StyledTextView timeSettingInput1,
      @NonNull StyledTextView timeSettingInput2,
      @NonNull StyledBorderLinearLayout timeSettingInputLayout1,
      @NonNull LinearLayout timeSettingLayout, @NonNull LinearLayout timeSettingLayout1,
      @NonNull StyledBorderLinearLayout timeSettingLayout2, @NonNull LinearLayout totalLayout,
      @NonNull LinearLayout validSettingLayout, @NonNull TextView validText,
      @NonNull StyledTextView validValueChangeToggle,
      @NonNull StyledTextView validValueChangeToggle2) {
    // Each argument goes to the field of the same name. The parameter order must match the
    // argument order in bind's constructor call, since many parameters share a type and a swap
    // would still compile.
    this.rootView = rootView;
    this.addButton = addButton;
    this.additionalSeparator1 = additionalSeparator1;
    this.additionalSeparator2 = additionalSeparator2;
    this.buttonLayout = buttonLayout;
    this.captionLayout = captionLayout;
    this.closeButton = closeButton;
    this.frameLayout = frameLayout;
    this.instrumentInputSearch = instrumentInputSearch;
    this.instrumentInputText = instrumentInputText;
    this.instrumentSettingBorder = instrumentSettingBorder;
    this.instrumentSettingLayout = instrumentSettingLayout;
    this.instrumentText = instrumentText;
    this.operationDirection = operationDirection;
    this.operationOffset = operationOffset;
    this.operationPriceTypeBorder = operationPriceTypeBorder;
    this.operationPriceTypeText = operationPriceTypeText;
    this.operationSettingLayout = operationSettingLayout;
    this.operationText = operationText;
    this.operationVolumnInputBorder = operationVolumnInputBorder;
    this.operationVolumnInputHint = operationVolumnInputHint;
    this.operationVolumnInputText = operationVolumnInputText;
    this.priceCondCaption = priceCondCaption;
    this.priceSettingCond1 = priceSettingCond1;
    this.priceSettingCond2 = priceSettingCond2;
    this.priceSettingInput1 = priceSettingInput1;
    this.priceSettingInput2 = priceSettingInput2;
    this.priceSettingInputLayout1 = priceSettingInputLayout1;
    this.priceSettingInputLayout2 = priceSettingInputLayout2;
    this.priceSettingLayout = priceSettingLayout;
    this.priceText = priceText;
    this.priceText1 = priceText1;
    this.row2InputOuterFrame = row2InputOuterFrame;
    this.settingLayout = settingLayout;
    this.timeCond1 = timeCond1;
    this.timeCondCaption = timeCondCaption;
    this.timeSettingInput1 = timeSettingInput1;
    this.timeSettingInput2 = timeSettingInput2;
    this.timeSettingInputLayout1 = timeSettingInputLayout1;
    this.timeSettingLayout = timeSettingLayout;
    this.timeSettingLayout1 = timeSettingLayout1;
    this.timeSettingLayout2 = timeSettingLayout2;
    this.totalLayout = totalLayout;
    this.validSettingLayout = validSettingLayout;
    this.validText = validText;
    this.validValueChangeToggle = validValueChangeToggle;
    this.validValueChangeToggle2 = validValueChangeToggle2;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use the root as a
   * RelativeLayout without a cast. It returns the same object as frameLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is inflated without parent layout params and is not
   * added to any view group.
   */
  @NonNull
  public static FqtActivityConditionalOrderSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FqtActivityConditionalOrderSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent. If parent is given, it still supplies the layout params for the
    // root.
    View root = inflater.inflate(R.layout.fqt_activity_conditional_order_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's root view, which is
      // what bind needs.
      parent.addView(root);
    }
    // Any missing child view makes bind throw here. When attaching, the root has already been
    // added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, such as a view inflated elsewhere
   * from the same layout. It searches rootView and its descendants, so if an id occurs more than
   * once, only one of those views is bound.
   */
  @NonNull
  public static FqtActivityConditionalOrderSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block acts as a jump: each break skips the constructor call and goes to the
    // error path below. Control reaches the return only when every lookup succeeds. Checks run in
    // the order written, so only the first missing id is reported even if several are absent.
    missingId: {
      id = R.id.add_button;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // that exists under this id but has another type fails with ClassCastException rather than
      // with the missing-view error.
      TextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.additional_separator1;
      View additionalSeparator1 = rootView.findViewById(id);
      if (additionalSeparator1 == null) {
        break missingId;
      }

      id = R.id.additional_separator2;
      View additionalSeparator2 = rootView.findViewById(id);
      if (additionalSeparator2 == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.caption_layout;
      LinearLayout captionLayout = rootView.findViewById(id);
      if (captionLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it needs no null check and can never
      // be the reported missing id. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout frameLayout = (RelativeLayout) rootView;

      id = R.id.instrument_input_search;
      StyledImageView instrumentInputSearch = rootView.findViewById(id);
      if (instrumentInputSearch == null) {
        break missingId;
      }

      id = R.id.instrument_input_text;
      StyledTextView instrumentInputText = rootView.findViewById(id);
      if (instrumentInputText == null) {
        break missingId;
      }

      id = R.id.instrument_setting_border;
      StyledBorderLinearLayout instrumentSettingBorder = rootView.findViewById(id);
      if (instrumentSettingBorder == null) {
        break missingId;
      }

      id = R.id.instrument_setting_layout;
      LinearLayout instrumentSettingLayout = rootView.findViewById(id);
      if (instrumentSettingLayout == null) {
        break missingId;
      }

      id = R.id.instrument_text;
      TextView instrumentText = rootView.findViewById(id);
      if (instrumentText == null) {
        break missingId;
      }

      id = R.id.operation_direction;
      StyledStatusTextView operationDirection = rootView.findViewById(id);
      if (operationDirection == null) {
        break missingId;
      }

      id = R.id.operation_offset;
      StyledStatusTextView operationOffset = rootView.findViewById(id);
      if (operationOffset == null) {
        break missingId;
      }

      id = R.id.operation_price_type_border;
      StyledBorderLinearLayout operationPriceTypeBorder = rootView.findViewById(id);
      if (operationPriceTypeBorder == null) {
        break missingId;
      }

      id = R.id.operation_price_type_text;
      StyledTextView operationPriceTypeText = rootView.findViewById(id);
      if (operationPriceTypeText == null) {
        break missingId;
      }

      id = R.id.operation_setting_layout;
      LinearLayout operationSettingLayout = rootView.findViewById(id);
      if (operationSettingLayout == null) {
        break missingId;
      }

      id = R.id.operation_text;
      TextView operationText = rootView.findViewById(id);
      if (operationText == null) {
        break missingId;
      }

      id = R.id.operation_volumn_input_border;
      StyledBorderLinearLayout operationVolumnInputBorder = rootView.findViewById(id);
      if (operationVolumnInputBorder == null) {
        break missingId;
      }

      id = R.id.operation_volumn_input_hint;
      StyledTextView operationVolumnInputHint = rootView.findViewById(id);
      if (operationVolumnInputHint == null) {
        break missingId;
      }

      id = R.id.operation_volumn_input_text;
      StyledTextView operationVolumnInputText = rootView.findViewById(id);
      if (operationVolumnInputText == null) {
        break missingId;
      }

      id = R.id.price_cond_caption;
      TextView priceCondCaption = rootView.findViewById(id);
      if (priceCondCaption == null) {
        break missingId;
      }

      id = R.id.price_setting_cond_1;
      StyledStatusTextView priceSettingCond1 = rootView.findViewById(id);
      if (priceSettingCond1 == null) {
        break missingId;
      }

      id = R.id.price_setting_cond_2;
      StyledStatusTextView priceSettingCond2 = rootView.findViewById(id);
      if (priceSettingCond2 == null) {
        break missingId;
      }

      id = R.id.price_setting_input1;
      StyledTextView priceSettingInput1 = rootView.findViewById(id);
      if (priceSettingInput1 == null) {
        break missingId;
      }

      id = R.id.price_setting_input2;
      StyledTextView priceSettingInput2 = rootView.findViewById(id);
      if (priceSettingInput2 == null) {
        break missingId;
      }

      id = R.id.price_setting_input_layout1;
      StyledBorderLinearLayout priceSettingInputLayout1 = rootView.findViewById(id);
      if (priceSettingInputLayout1 == null) {
        break missingId;
      }

      id = R.id.price_setting_input_layout2;
      StyledBorderLinearLayout priceSettingInputLayout2 = rootView.findViewById(id);
      if (priceSettingInputLayout2 == null) {
        break missingId;
      }

      id = R.id.price_setting_layout;
      LinearLayout priceSettingLayout = rootView.findViewById(id);
      if (priceSettingLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_text_1;
      TextView priceText1 = rootView.findViewById(id);
      if (priceText1 == null) {
        break missingId;
      }

      // Typed FrameLayout, so the view under row2_input_outer_frame must be a FrameLayout or a
      // subclass of it for the assignment to succeed.
      id = R.id.row2_input_outer_frame;
      FrameLayout row2InputOuterFrame = rootView.findViewById(id);
      if (row2InputOuterFrame == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.time_cond1;
      StyledStatusTextView timeCond1 = rootView.findViewById(id);
      if (timeCond1 == null) {
        break missingId;
      }

      id = R.id.time_cond_caption;
      TextView timeCondCaption = rootView.findViewById(id);
      if (timeCondCaption == null) {
        break missingId;
      }

      id = R.id.time_setting_input1;
      StyledTextView timeSettingInput1 = rootView.findViewById(id);
      if (timeSettingInput1 == null) {
        break missingId;
      }

      id = R.id.time_setting_input2;
      StyledTextView timeSettingInput2 = rootView.findViewById(id);
      if (timeSettingInput2 == null) {
        break missingId;
      }

      id = R.id.time_setting_input_layout_1;
      StyledBorderLinearLayout timeSettingInputLayout1 = rootView.findViewById(id);
      if (timeSettingInputLayout1 == null) {
        break missingId;
      }

      id = R.id.time_setting_layout;
      LinearLayout timeSettingLayout = rootView.findViewById(id);
      if (timeSettingLayout == null) {
        break missingId;
      }

      id = R.id.time_setting_layout1;
      LinearLayout timeSettingLayout1 = rootView.findViewById(id);
      if (timeSettingLayout1 == null) {
        break missingId;
      }

      // Unlike timeSettingLayout1, this one is declared as StyledBorderLinearLayout. The view with
      // id time_setting_layout2 must therefore be of that type, or a subclass, for the cast to
      // succeed.
      id = R.id.time_setting_layout2;
      StyledBorderLinearLayout timeSettingLayout2 = rootView.findViewById(id);
      if (timeSettingLayout2 == null) {
        break missingId;
      }

      id = R.id.total_layout;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.valid_setting_layout;
      LinearLayout validSettingLayout = rootView.findViewById(id);
      if (validSettingLayout == null) {
        break missingId;
      }

      id = R.id.valid_text;
      TextView validText = rootView.findViewById(id);
      if (validText == null) {
        break missingId;
      }

      id = R.id.valid_value_change_toggle;
      StyledTextView validValueChangeToggle = rootView.findViewById(id);
      if (validValueChangeToggle == null) {
        break missingId;
      }

      // Last check. Reaching the return below means every looked-up view is non-null.
      id = R.id.valid_value_change_toggle2;
      StyledTextView validValueChangeToggle2 = rootView.findViewById(id);
      if (validValueChangeToggle2 == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object also arrives as frameLayout. Both the
      // private root field and the public frameLayout field therefore end up referencing one view.
      return new FqtActivityConditionalOrderSettingBinding((RelativeLayout) rootView, addButton,
          additionalSeparator1, additionalSeparator2, buttonLayout, captionLayout, closeButton,
          frameLayout, instrumentInputSearch, instrumentInputText, instrumentSettingBorder,
          instrumentSettingLayout, instrumentText, operationDirection, operationOffset,
          operationPriceTypeBorder, operationPriceTypeText, operationSettingLayout, operationText,
          operationVolumnInputBorder, operationVolumnInputHint, operationVolumnInputText,
          priceCondCaption, priceSettingCond1, priceSettingCond2, priceSettingInput1,
          priceSettingInput2, priceSettingInputLayout1, priceSettingInputLayout2, priceSettingLayout,
          priceText, priceText1, row2InputOuterFrame, settingLayout, timeCond1, timeCondCaption,
          timeSettingInput1, timeSettingInput2, timeSettingInputLayout1, timeSettingLayout,
          timeSettingLayout1, timeSettingLayout2, totalLayout, validSettingLayout, validText,
          validValueChangeToggle, validValueChangeToggle2);
    }
    // Reached only through a break, with id still holding the failed lookup's value.
    // getResourceName turns that value into a name of the form package:type/entry. For example,
    // when close_button is the first missing view, the name ends in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created. When inflate attached the root, it stays in parent even though
    // this exception propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
