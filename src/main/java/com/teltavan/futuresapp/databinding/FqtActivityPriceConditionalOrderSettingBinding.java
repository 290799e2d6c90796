/*
 * Holds typed references to the views of the price-conditional-order setting layout, so an
 * activity can reach them without doing its own ID lookups. Both inflate overloads build the view
 * tree from R.layout.fqt_activity_price_conditional_order_setting and hand its root to bind. bind
 * can also be called on a tree that was inflated elsewhere. It searches for each required view by
 * resource ID in a fixed order, stops at the first one absent and throws a NullPointerException
 * naming it; only when every lookup succeeds does it call the private constructor. All fields are
 * final and set once there, so a binding never changes which views it points at.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Implements ViewBinding so that code written against that interface can get the root through
 * getRoot. Instances come only from inflate or bind, because the constructor is private.
 */
public final class FqtActivityPriceConditionalOrderSettingBinding implements ViewBinding {
  /**
   * The top-level view given to bind and returned by getRoot. bind casts it to RelativeLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is one view that bind finds by the resource ID named like the field,
   * for example addButton from R.id.add_button. None is ever null, since bind throws instead of
   * storing null. findViewById casts its result to the declared type, so a layout element of
   * another class under that ID makes bind fail with ClassCastException.
   */
  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final StyledLinearLayout captionLayout;

  @NonNull
  public final TextView closeButton;

  /**
   * Not looked up by ID: bind stores the root view itself here, so frameLayout and getRoot()
   * return the same object.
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
   * Bound from R.id.loading_indicator_time_condition. Its class comes from the
   * AVLoadingIndicatorView library, so the layout must declare that class under this ID.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorTimeCondition;

  /**
   * A RelativeLayout found by its own ID inside the tree, and a different object from the root
   * even though both have the same type.
   */
  @NonNull
  public final RelativeLayout maskLayerTimeCondition;

  @NonNull
  public final LinearLayout operateLayout;

  @NonNull
  public final StyledTextView operateText;

  @NonNull
  public final StyledBorderLinearLayout operationPriceTypeBorder;

  @NonNull
  public final StyledTextView operationPriceTypeText;

  @NonNull
  public final StyledBorderLinearLayout operationVolumeInputBorder;

  @NonNull
  public final StyledTextView operationVolumeInputHint;

  @NonNull
  public final StyledTextView operationVolumeInputText;

  /**
   * The fields ending in 01 and 02 form two parallel sets: a border, an input text, a row layout,
   * a label and two toggles. Each field is bound from the ID with the matching suffix, so the two
   * sets never share a view.
   */
  @NonNull
  public final StyledBorderLinearLayout priceConditionInputBorder01;

  @NonNull
  public final StyledBorderLinearLayout priceConditionInputBorder02;

  @NonNull
  public final StyledTextView priceConditionInputText01;

  @NonNull
  public final StyledTextView priceConditionInputText02;

  @NonNull
  public final LinearLayout priceConditionLayout01;

  @NonNull
  public final LinearLayout priceConditionLayout02;

  @NonNull
  public final StyledTextView priceConditionText01;

  @NonNull
  public final StyledTextView priceConditionText02;

  @NonNull
  public final ToggleSwitch priceConditionToggle01;

  @NonNull
  public final ToggleSwitch priceConditionToggle02;

  /**
   * priceConditionUseToggle0N and priceConditionToggle0N are looked up under separate IDs, so each
   * row holds two distinct ToggleSwitch widgets.
   */
  @NonNull
  public final ToggleSwitch priceConditionUseToggle01;

  @NonNull
  public final ToggleSwitch priceConditionUseToggle02;

  @NonNull
  public final LinearLayout sellBuyLayout;

  @NonNull
  public final StyledTextView sellBuyText;

  @NonNull
  public final ToggleSwitch sellBuyToggle;

  @NonNull
  public final StyledLinearLayout settingLayout;

  @NonNull
  public final StyledTextView timeCondCaption;

  @NonNull
  public final StyledLinearLayout totalLayout;

  @NonNull
  public final LinearLayout validLayout;

  @NonNull
  public final StyledTextView validText;

  @NonNull
  public final ToggleSwitch validToggle;

  /**
   * Stores each argument unchanged. The parameter order matches the field order and the argument
   * order of the single call in bind, so adding or removing a view means editing all three in
   * step.
   */
  private FqtActivityPriceConditionalOrderSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addButton, @NonNull LinearLayout buttonLayout,
      @NonNull StyledLinearLayout captionLayout, @NonNull TextView closeButton,
      @NonNull RelativeLayout frameLayout, @NonNull StyledImageView instrumentInputSearch,
      @NonNull StyledImageView instrumentInputSearchInstrument,
      @NonNull StyledTextView instrumentInputText,
      @NonNull StyledBorderLinearLayout instrumentSettingBorder,
      @NonNull LinearLayout instrumentSettingLayout, @NonNull StyledTextView instrumentText,
      @NonNull LinearLayout kpLayout, @NonNull StyledTextView kpText, @NonNull ToggleSwitch kpToggle,
      @NonNull AVLoadingIndicatorView loadingIndicatorTimeCondition,
      @NonNull RelativeLayout maskLayerTimeCondition, @NonNull LinearLayout operateLayout,
      @NonNull StyledTextView operateText,
      @NonNull StyledBorderLinearLayout operationPriceTypeBorder,
      @NonNull StyledTextView operationPriceTypeText,
      @NonNull StyledBorderLinearLayout operationVolumeInputBorder,
      @NonNull StyledTextView operationVolumeInputHint,
      @NonNull StyledTextView operationVolumeInputText,
      @NonNull StyledBorderLinearLayout priceConditionInputBorder01,
      @NonNull StyledBorderLinearLayout priceConditionInputBorder02,
      @NonNull StyledTextView priceConditionInputText01,
      @NonNull StyledTextView priceConditionInputText02,
      @NonNull LinearLayout priceConditionLayout01, @NonNull LinearLayout priceConditionLayout02,
      @NonNull StyledTextView priceConditionText01, @NonNull StyledTextView priceConditionText02,
      @NonNull ToggleSwitch priceConditionToggle01, @NonNull ToggleSwitch priceConditionToggle02,
      @NonNull ToggleSwitch priceConditionUseToggle01,
      @NonNull ToggleSwitch priceConditionUseToggle02, @NonNull LinearLayout sellBuyLayout,
      @NonNull StyledTextView sellBuyText, @NonNull ToggleSwitch sellBuyToggle,
      @NonNull StyledLinearLayout settingLayout, @NonNull StyledTextView timeCondCaption,
      @NonNull StyledLinearLayout totalLayout, @NonNull LinearLayout validLayout,
      @NonNull StyledTextView validText, @NonNull ToggleSwitch validToggle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.buttonLayout = buttonLayout;
    this.captionLayout = captionLayout;
    this.closeButton = closeButton;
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
    this.operationPriceTypeText = operationPriceTypeText;
    this.operationVolumeInputBorder = operationVolumeInputBorder;
    this.operationVolumeInputHint = operationVolumeInputHint;
    this.operationVolumeInputText = operationVolumeInputText;
    this.priceConditionInputBorder01 = priceConditionInputBorder01;
    this.priceConditionInputBorder02 = priceConditionInputBorder02;
    this.priceConditionInputText01 = priceConditionInputText01;
    this.priceConditionInputText02 = priceConditionInputText02;
    this.priceConditionLayout01 = priceConditionLayout01;
    this.priceConditionLayout02 = priceConditionLayout02;
    this.priceConditionText01 = priceConditionText01;
    this.priceConditionText02 = priceConditionText02;
    this.priceConditionToggle01 = priceConditionToggle01;
    this.priceConditionToggle02 = priceConditionToggle02;
    this.priceConditionUseToggle01 = priceConditionUseToggle01;
    this.priceConditionUseToggle02 = priceConditionUseToggle02;
    this.sellBuyLayout = sellBuyLayout;
    this.sellBuyText = sellBuyText;
    this.sellBuyToggle = sellBuyToggle;
    this.settingLayout = settingLayout;
    this.timeCondCaption = timeCondCaption;
    this.totalLayout = totalLayout;
    this.validLayout = validLayout;
    this.validText = validText;
    this.validToggle = validToggle;
  }

  /**
   * Returns the root stored by the constructor, which is the same object held in frameLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and false. With no parent, LayoutInflater makes no layout
   * params for the root from its XML, and the root is attached nowhere.
   */
  @NonNull
  public static FqtActivityPriceConditionalOrderSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because it is then used for addView.
   */
  @NonNull
  public static FqtActivityPriceConditionalOrderSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. With true,
    // LayoutInflater would return the parent rather than the layout's root, and bind needs the
    // layout root. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fqt_activity_price_conditional_order_setting, parent, false);
    // Attaching happens before binding. A layout that is missing an ID therefore throws only after
    // its root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the freshly inflated root to the same lookup path used by callers who bind an existing
    // view.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and builds the binding, or throws a
   * NullPointerException naming the first absent ID. findViewById searches rootView and all its
   * descendants, so a view may sit at any depth. Example: if the layout lacked kp_toggle, the
   * lookups through kp_text succeed and id is left at R.id.kp_toggle. The break then skips the
   * return, and the message ends with that ID's name, in the form package:id/kp_toggle.
   */
  @NonNull
  public static FqtActivityPriceConditionalOrderSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labeled block rather than a loop. Each break jumps straight past the return to the error
    // code after the block, and the only exit without a break is the return. Reaching the code
    // after the block therefore always means a lookup failed.
    missingId: {
      // id is assigned before each findViewById rather than passing the constant directly, so that
      // after a break it still holds the ID that was just tried.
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
      StyledLinearLayout captionLayout = rootView.findViewById(id);
      if (captionLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. If rootView is not a RelativeLayout,
      // this throws ClassCastException, unless one of the four earlier lookups has already broken
      // out.
      RelativeLayout frameLayout = (RelativeLayout) rootView;

      id = R.id.instrument_input_search;
      StyledImageView instrumentInputSearch = rootView.findViewById(id);
      if (instrumentInputSearch == null) {
        break missingId;
      }

      id = R.id.instrument_input_search_instrument;
      StyledImageView instrumentInputSearchInstrument = rootView.findViewById(id);
      if (instrumentInputSearchInstrument == null) {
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
      StyledTextView instrumentText = rootView.findViewById(id);
      if (instrumentText == null) {
        break missingId;
      }

      id = R.id.kp_layout;
      LinearLayout kpLayout = rootView.findViewById(id);
      if (kpLayout == null) {
        break missingId;
      }

      id = R.id.kp_text;
      StyledTextView kpText = rootView.findViewById(id);
      if (kpText == null) {
        break missingId;
      }

      id = R.id.kp_toggle;
      ToggleSwitch kpToggle = rootView.findViewById(id);
      if (kpToggle == null) {
        break missingId;
      }

      id = R.id.loading_indicator_time_condition;
      AVLoadingIndicatorView loadingIndicatorTimeCondition = rootView.findViewById(id);
      if (loadingIndicatorTimeCondition == null) {
        break missingId;
      }

      id = R.id.mask_layer_time_condition;
      RelativeLayout maskLayerTimeCondition = rootView.findViewById(id);
      if (maskLayerTimeCondition == null) {
        break missingId;
      }

      id = R.id.operate_layout;
      LinearLayout operateLayout = rootView.findViewById(id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.operate_text;
      StyledTextView operateText = rootView.findViewById(id);
      if (operateText == null) {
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

      id = R.id.operation_volume_input_border;
      StyledBorderLinearLayout operationVolumeInputBorder = rootView.findViewById(id);
      if (operationVolumeInputBorder == null) {
        break missingId;
      }

      id = R.id.operation_volume_input_hint;
      StyledTextView operationVolumeInputHint = rootView.findViewById(id);
      if (operationVolumeInputHint == null) {
        break missingId;
      }

      id = R.id.operation_volume_input_text;
      StyledTextView operationVolumeInputText = rootView.findViewById(id);
      if (operationVolumeInputText == null) {
        break missingId;
      }

      // The two condition sets are looked up type by type, first both borders, then both input
      // texts, then both layouts, labels and toggles, instead of row by row. A missing 02 view can
      // therefore be reported before a missing 01 view of a later type.
      id = R.id.price_condition_input_border01;
      StyledBorderLinearLayout priceConditionInputBorder01 = rootView.findViewById(id);
      if (priceConditionInputBorder01 == null) {
        break missingId;
      }

      id = R.id.price_condition_input_border02;
      StyledBorderLinearLayout priceConditionInputBorder02 = rootView.findViewById(id);
      if (priceConditionInputBorder02 == null) {
        break missingId;
      }

      id = R.id.price_condition_input_text01;
      StyledTextView priceConditionInputText01 = rootView.findViewById(id);
      if (priceConditionInputText01 == null) {
        break missingId;
      }

      id = R.id.price_condition_input_text02;
      StyledTextView priceConditionInputText02 = rootView.findViewById(id);
      if (priceConditionInputText02 == null) {
        break missingId;
      }

      id = R.id.price_condition_layout01;
      LinearLayout priceConditionLayout01 = rootView.findViewById(id);
      if (priceConditionLayout01 == null) {
        break missingId;
      }

      id = R.id.price_condition_layout02;
      LinearLayout priceConditionLayout02 = rootView.findViewById(id);
      if (priceConditionLayout02 == null) {
        break missingId;
      }

      id = R.id.price_condition_text01;
      StyledTextView priceConditionText01 = rootView.findViewById(id);
      if (priceConditionText01 == null) {
        break missingId;
      }

      id = R.id.price_condition_text02;
      StyledTextView priceConditionText02 = rootView.findViewById(id);
      if (priceConditionText02 == null) {
        break missingId;
      }

      id = R.id.price_condition_toggle01;
      ToggleSwitch priceConditionToggle01 = rootView.findViewById(id);
      if (priceConditionToggle01 == null) {
        break missingId;
      }

      id = R.id.price_condition_toggle02;
      ToggleSwitch priceConditionToggle02 = rootView.findViewById(id);
      if (priceConditionToggle02 == null) {
        break missingId;
      }

      id = R.id.price_condition_use_toggle01;
      ToggleSwitch priceConditionUseToggle01 = rootView.findViewById(id);
      if (priceConditionUseToggle01 == null) {
        break missingId;
      }

      id = R.id.price_condition_use_toggle02;
      ToggleSwitch priceConditionUseToggle02 = rootView.findViewById(id);
      if (priceConditionUseToggle02 == null) {
        break missingId;
      }

      id = R.id.sell_buy_layout;
      LinearLayout sellBuyLayout = rootView.findViewById(id);
      if (sellBuyLayout == null) {
        break missingId;
      }

      id = R.id.sell_buy_text;
      StyledTextView sellBuyText = rootView.findViewById(id);
      if (sellBuyText == null) {
        break missingId;
      }

      id = R.id.sell_buy_toggle;
      ToggleSwitch sellBuyToggle = rootView.findViewById(id);
      if (sellBuyToggle == null) {
        break missingId;
      }

      // settingLayout and totalLayout are declared as StyledLinearLayout, while the other row
      // containers are plain LinearLayout. The layout must use the styled class for these IDs or
      // the cast fails.
      id = R.id.setting_layout;
      StyledLinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.time_cond_caption;
      StyledTextView timeCondCaption = rootView.findViewById(id);
      if (timeCondCaption == null) {
        break missingId;
      }

      id = R.id.total_layout;
      StyledLinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.valid_layout;
      LinearLayout validLayout = rootView.findViewById(id);
      if (validLayout == null) {
        break missingId;
      }

      id = R.id.valid_text;
      StyledTextView validText = rootView.findViewById(id);
      if (validText == null) {
        break missingId;
      }

      // Last lookup. Its failure is reported like any other, and success falls through to the
      // constructor call below.
      id = R.id.valid_toggle;
      ToggleSwitch validToggle = rootView.findViewById(id);
      if (validToggle == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout a second time, for the rootView field. The earlier cast
      // has already shown that this one succeeds.
      return new FqtActivityPriceConditionalOrderSettingBinding((RelativeLayout) rootView, addButton,
          buttonLayout, captionLayout, closeButton, frameLayout, instrumentInputSearch,
          instrumentInputSearchInstrument, instrumentInputText, instrumentSettingBorder,
          instrumentSettingLayout, instrumentText, kpLayout, kpText, kpToggle,
          loadingIndicatorTimeCondition, maskLayerTimeCondition, operateLayout, operateText,
          operationPriceTypeBorder, operationPriceTypeText, operationVolumeInputBorder,
          operationVolumeInputHint, operationVolumeInputText, priceConditionInputBorder01,
          priceConditionInputBorder02, priceConditionInputText01, priceConditionInputText02,
          priceConditionLayout01, priceConditionLayout02, priceConditionText01, priceConditionText02,
          priceConditionToggle01, priceConditionToggle02, priceConditionUseToggle01,
          priceConditionUseToggle02, sellBuyLayout, sellBuyText, sellBuyToggle, settingLayout,
          timeCondCaption, totalLayout, validLayout, validText, validToggle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message can be
    // read. It throws Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. Code that
    // wants to catch a failed bind must catch that type, and a ClassCastException from a wrong
    // view class passes through separately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
