/*
 * Binds the views of the fqt_activity_ctp_conditional_order_setting layout to typed, final fields.
 * Either inflate overload inflates the layout and hands its root to bind. bind resolves thirty ids
 * in a fixed order beneath the root and aborts on the first absent one with a NullPointerException
 * that names it. Otherwise it passes every view to the private constructor. The root must be a
 * RelativeLayout and is held twice, as rootView and as frameLayout. totalLayout is instead an
 * ordinary child found by id. Once built, an instance holds only these references and never
 * changes them.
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
 * Instances come only from bind through the private constructor, so each public field refers to a
 * view that was present under the root when bind ran.
 */
public final class FqtActivityCtpConditionalOrderSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in frameLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under add_button. A view of an
   * unrelated class fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout captionLayout;

  @NonNull
  public final TextView closeButton;

  /**
   * Holds the root view cast to RelativeLayout rather than a view found by id, so it is always the
   * same object as rootView.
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

  /**
   * Its id is price_setting_cond_1, with an underscore before the digit. priceSettingInput1 and
   * priceSettingInputLayout1 instead use price_setting_input1 and price_setting_input_layout1.
   * Search by the exact id when changing the layout.
   */
  @NonNull
  public final StyledStatusTextView priceSettingCond1;

  @NonNull
  public final StyledTextView priceSettingInput1;

  @NonNull
  public final StyledBorderLinearLayout priceSettingInputLayout1;

  @NonNull
  public final LinearLayout priceSettingLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FrameLayout row2InputOuterFrame;

  @NonNull
  public final LinearLayout settingLayout;

  /**
   * Found by the total_layout id as a LinearLayout inside the root. This differs from the list
   * screen's binding, where totalLayout is the root itself.
   */
  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final LinearLayout validSettingLayout;

  @NonNull
  public final TextView validText;

  @NonNull
  public final StyledStatusTextView validValueChangeToggle;

  /**
   * Only bind calls this, after all lookups have succeeded. It copies references without checks,
   * so argument order must match the parameter list exactly. Runs of same-typed parameters, such
   * as the LinearLayouts or StyledBorderLinearLayouts, would still compile if swapped, yet would
   * bind the wrong views.
   */
  private FqtActivityCtpConditionalOrderSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addButton, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout captionLayout, @NonNull TextView closeButton,
      @NonNull RelativeLayout frameLayout, @NonNull StyledImageView instrumentInputSearch,
      @NonNull StyledTextView instrumentInputText,
      @NonNull StyledBorderLinearLayout instrumentSettingBorder,
      @NonNull LinearLayout instrumentSettingLayout, @NonNull TextView instrumentText,
      @NonNull StyledStatusTextView operationDirection,
      @NonNull StyledStatusTextView operationOffset,
      @NonNull StyledBorderLinearLayout operationPriceTypeBorder,
      @NonNull StyledTextView operationPriceTypeText,
      @NonNull LinearLayout operationSettingLayout, @NonNull TextView operationText,
      @NonNull StyledBorderLinearLayout operationVolumnInputBorder,
      @NonNull StyledTextView operationVolumnInputHint,
      @NonNull StyledTextView operationVolumnInputText, @NonNull TextView priceCondCaption,
      @NonNull StyledStatusTextView priceSettingCond1, @NonNull StyledTextView priceSettingInput1,
      @NonNull StyledBorderLinearLayout priceSettingInputLayout1,
      @NonNull LinearLayout priceSettingLayout, @NonNull TextView priceText,
      @NonNull FrameLayout row2InputOuterFrame, @NonNull LinearLayout settingLayout,
      @NonNull LinearLayout totalLayout, @NonNull LinearLayout validSettingLayout,
      @NonNull TextView validText, @NonNull StyledStatusTextView validValueChangeToggle) {
    this.rootView = rootView;
    this.addButton = addButton;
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
    this.priceSettingInput1 = priceSettingInput1;
    this.priceSettingInputLayout1 = priceSettingInputLayout1;
    this.priceSettingLayout = priceSettingLayout;
    this.priceText = priceText;
    this.row2InputOuterFrame = row2InputOuterFrame;
    this.settingLayout = settingLayout;
    this.totalLayout = totalLayout;
    this.validSettingLayout = validSettingLayout;
    this.validText = validText;
    this.validValueChangeToggle = validValueChangeToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout attributes, and the caller must
   * add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FqtActivityCtpConditionalOrderSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityCtpConditionalOrderSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create LayoutParams for the root that parent accepts.
    // attachToRoot stays false so the call returns the inflated root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.fqt_activity_ctp_conditional_order_setting, parent,
        false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and every descendant. The assignment to each typed local throws
   * ClassCastException if the view has a different class. Example: if operation_offset is missing,
   * the lookups from add_button through operation_direction succeed, id holds
   * R.id.operation_offset at the break, and the exception names that id.
   */
  @NonNull
  public static FqtActivityCtpConditionalOrderSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.add_button;
      TextView addButton = rootView.findViewById(id);
      if (addButton == null) {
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

      // The root is reused rather than looked up. The cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout. id still holds R.id.close_button here, which
      // is harmless because no break occurs before instrument_input_search overwrites it.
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

      id = R.id.price_setting_input1;
      StyledTextView priceSettingInput1 = rootView.findViewById(id);
      if (priceSettingInput1 == null) {
        break missingId;
      }

      id = R.id.price_setting_input_layout1;
      StyledBorderLinearLayout priceSettingInputLayout1 = rootView.findViewById(id);
      if (priceSettingInputLayout1 == null) {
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

      // A lookup by id, so unlike frameLayout this must be a LinearLayout somewhere below or at
      // the root.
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
      StyledStatusTextView validValueChangeToggle = rootView.findViewById(id);
      if (validValueChangeToggle == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have succeeded. The root is cast again for rootView,
      // giving the same object as frameLayout.
      return new FqtActivityCtpConditionalOrderSettingBinding((RelativeLayout) rootView, addButton,
          buttonLayout, captionLayout, closeButton, frameLayout, instrumentInputSearch,
          instrumentInputText, instrumentSettingBorder, instrumentSettingLayout, instrumentText,
          operationDirection, operationOffset, operationPriceTypeBorder, operationPriceTypeText,
          operationSettingLayout, operationText, operationVolumnInputBorder, operationVolumnInputHint,
          operationVolumnInputText, priceCondCaption, priceSettingCond1, priceSettingInput1,
          priceSettingInputLayout1, priceSettingLayout, priceText, row2InputOuterFrame,
          settingLayout, totalLayout, validSettingLayout, validText, validValueChangeToggle);
    }
    // id is the id whose lookup failed. getResourceName expands it to the full resource name, so
    // the message identifies the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
