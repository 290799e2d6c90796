/*
 * Wraps the view tree inflated from the fqt_activity_stop_loss_profit_setting layout and exposes
 * each required child as a non-null final field. Callers get an instance from one of the two
 * inflate methods, which build the tree and hand its root to bind, or call bind directly on a root
 * they already hold. bind looks up every child by id under that root in a fixed order and calls
 * the private constructor only when every lookup succeeds; otherwise it throws, naming the first
 * id it could not find. The root must be a RelativeLayout, and it ends up stored twice, as
 * rootView and as frameLayout.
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

import com.teltavan.futuresapp.R;

public final class FqtActivityStopLossProfitSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as frameLayout, because bind casts the single root
   * view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and is set only by the private constructor, which only bind
   * calls after each lookup returned non-null, so no field is null on a returned binding.
   */
  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout captionLayout;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView fallbackText;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is identical to
   * rootView rather than a separate child.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final TextView instrumentCode;

  @NonNull
  public final TextView instrumentDirection;

  @NonNull
  public final TextView instrumentLastPrice;

  @NonNull
  public final LinearLayout instrumentStyleLayout;

  @NonNull
  public final TextView instrumentText;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView stopLossCaption;

  @NonNull
  public final TextView stopLossProfitPriceType;

  @NonNull
  public final TextView stopLossProfitValidType;

  @NonNull
  public final LinearLayout stopLossStyleLayout;

  @NonNull
  public final TextView stopProfitCaption;

  @NonNull
  public final LinearLayout stopWinInputLayout;

  @NonNull
  public final LinearLayout stopWinInstrumentStyleLayout;

  @NonNull
  public final TextView stopWinPriceInput;

  @NonNull
  public final TextView stopWinPriceResultDelta;

  @NonNull
  public final TextView stopWinPriceResultPercentage;

  @NonNull
  public final LinearLayout stopWinStyleLayout;

  @NonNull
  public final TextView stopWinStyleText;

  @NonNull
  public final LinearLayout styleInputLayout;

  @NonNull
  public final TextView stylePriceInput;

  @NonNull
  public final TextView stylePriceResult;

  @NonNull
  public final TextView stylePriceType;

  @NonNull
  public final TextView styleText;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView volumnInputInput;

  @NonNull
  public final LinearLayout volumnInputLayout;

  @NonNull
  public final TextView volumnText;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate. It stores
   * references without checks of its own and relies on bind to have found each view. Argument
   * order must match the call in bind, since many parameters share TextView or LinearLayout types
   * and a swapped pair would still compile.
   */
  private FqtActivityStopLossProfitSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addButton, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout captionLayout, @NonNull TextView closeButton,
      @NonNull TextView fallbackText, @NonNull RelativeLayout frameLayout,
      @NonNull TextView instrumentCode, @NonNull TextView instrumentDirection,
      @NonNull TextView instrumentLastPrice, @NonNull LinearLayout instrumentStyleLayout,
      @NonNull TextView instrumentText, @NonNull LinearLayout settingLayout,
      @NonNull TextView stopLossCaption, @NonNull TextView stopLossProfitPriceType,
      @NonNull TextView stopLossProfitValidType, @NonNull LinearLayout stopLossStyleLayout,
      @NonNull TextView stopProfitCaption, @NonNull LinearLayout stopWinInputLayout,
      @NonNull LinearLayout stopWinInstrumentStyleLayout, @NonNull TextView stopWinPriceInput,
      @NonNull TextView stopWinPriceResultDelta, @NonNull TextView stopWinPriceResultPercentage,
      @NonNull LinearLayout stopWinStyleLayout, @NonNull TextView stopWinStyleText,
      @NonNull LinearLayout styleInputLayout, @NonNull TextView stylePriceInput,
      @NonNull TextView stylePriceResult, @NonNull TextView stylePriceType,
      @NonNull TextView styleText, @NonNull LinearLayout totalLayout,
      @NonNull TextView volumnInputInput, @NonNull LinearLayout volumnInputLayout,
      @NonNull TextView volumnText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.buttonLayout = buttonLayout;
    this.captionLayout = captionLayout;
    this.closeButton = closeButton;
    this.fallbackText = fallbackText;
    this.frameLayout = frameLayout;
    this.instrumentCode = instrumentCode;
    this.instrumentDirection = instrumentDirection;
    this.instrumentLastPrice = instrumentLastPrice;
    this.instrumentStyleLayout = instrumentStyleLayout;
    this.instrumentText = instrumentText;
    this.settingLayout = settingLayout;
    this.stopLossCaption = stopLossCaption;
    this.stopLossProfitPriceType = stopLossProfitPriceType;
    this.stopLossProfitValidType = stopLossProfitValidType;
    this.stopLossStyleLayout = stopLossStyleLayout;
    this.stopProfitCaption = stopProfitCaption;
    this.stopWinInputLayout = stopWinInputLayout;
    this.stopWinInstrumentStyleLayout = stopWinInstrumentStyleLayout;
    this.stopWinPriceInput = stopWinPriceInput;
    this.stopWinPriceResultDelta = stopWinPriceResultDelta;
    this.stopWinPriceResultPercentage = stopWinPriceResultPercentage;
    this.stopWinStyleLayout = stopWinStyleLayout;
    this.stopWinStyleText = stopWinStyleText;
    this.styleInputLayout = styleInputLayout;
    this.stylePriceInput = stylePriceInput;
    this.stylePriceResult = stylePriceResult;
    this.stylePriceType = stylePriceType;
    this.styleText = styleText;
    this.totalLayout = totalLayout;
    this.volumnInputInput = volumnInputInput;
    this.volumnInputLayout = volumnInputLayout;
    this.volumnText = volumnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance that frameLayout holds.
    return rootView;
  }

  @NonNull
  public static FqtActivityStopLossProfitSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityStopLossProfitSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout's own root
    // rather than the parent; bind needs that root because it casts it to RelativeLayout. A
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fqt_activity_stop_loss_profit_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // findViewById searches only the root and its descendants, so attaching to the parent first
    // does not change what bind finds.
    return bind(root);
  }

  @NonNull
  public static FqtActivityStopLossProfitSettingBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Each step assigns id before calling findViewById, so the order of the steps decides which id
    // is reported. With several views missing, only the first in this order is named, and
    // reordering the steps changes which one that is.
    missingId: {
      id = R.id.add_button;
      // findViewById takes its target type from the variable, so a view with this id but an
      // incompatible class fails with ClassCastException at this assignment, not with the
      // missing-view error below.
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

      id = R.id.fallback_text;
      TextView fallbackText = rootView.findViewById(id);
      if (fallbackText == null) {
        break missingId;
      }

      // The root itself is cast here, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, after the first five lookups have already passed.
      RelativeLayout frameLayout = (RelativeLayout) rootView;

      // Lookups resume after the root cast and continue with the same break-on-null pattern for
      // the remaining children.
      id = R.id.instrument_code;
      TextView instrumentCode = rootView.findViewById(id);
      if (instrumentCode == null) {
        break missingId;
      }

      id = R.id.instrument_direction;
      TextView instrumentDirection = rootView.findViewById(id);
      if (instrumentDirection == null) {
        break missingId;
      }

      id = R.id.instrument_last_price;
      TextView instrumentLastPrice = rootView.findViewById(id);
      if (instrumentLastPrice == null) {
        break missingId;
      }

      id = R.id.instrument_style_layout;
      LinearLayout instrumentStyleLayout = rootView.findViewById(id);
      if (instrumentStyleLayout == null) {
        break missingId;
      }

      id = R.id.instrument_text;
      TextView instrumentText = rootView.findViewById(id);
      if (instrumentText == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.stop_loss_caption;
      TextView stopLossCaption = rootView.findViewById(id);
      if (stopLossCaption == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_price_type;
      TextView stopLossProfitPriceType = rootView.findViewById(id);
      if (stopLossProfitPriceType == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_valid_type;
      TextView stopLossProfitValidType = rootView.findViewById(id);
      if (stopLossProfitValidType == null) {
        break missingId;
      }

      id = R.id.stop_loss_style_layout;
      LinearLayout stopLossStyleLayout = rootView.findViewById(id);
      if (stopLossStyleLayout == null) {
        break missingId;
      }

      id = R.id.stop_profit_caption;
      TextView stopProfitCaption = rootView.findViewById(id);
      if (stopProfitCaption == null) {
        break missingId;
      }

      id = R.id.stop_win_input_layout;
      LinearLayout stopWinInputLayout = rootView.findViewById(id);
      if (stopWinInputLayout == null) {
        break missingId;
      }

      id = R.id.stop_win_instrument_style_layout;
      LinearLayout stopWinInstrumentStyleLayout = rootView.findViewById(id);
      if (stopWinInstrumentStyleLayout == null) {
        break missingId;
      }

      id = R.id.stop_win_price_input;
      TextView stopWinPriceInput = rootView.findViewById(id);
      if (stopWinPriceInput == null) {
        break missingId;
      }

      id = R.id.stop_win_price_result_delta;
      TextView stopWinPriceResultDelta = rootView.findViewById(id);
      if (stopWinPriceResultDelta == null) {
        break missingId;
      }

      id = R.id.stop_win_price_result_percentage;
      TextView stopWinPriceResultPercentage = rootView.findViewById(id);
      if (stopWinPriceResultPercentage == null) {
        break missingId;
      }

      id = R.id.stop_win_style_layout;
      LinearLayout stopWinStyleLayout = rootView.findViewById(id);
      if (stopWinStyleLayout == null) {
        break missingId;
      }

      id = R.id.stop_win_style_text;
      TextView stopWinStyleText = rootView.findViewById(id);
      if (stopWinStyleText == null) {
        break missingId;
      }

      id = R.id.style_input_layout;
      LinearLayout styleInputLayout = rootView.findViewById(id);
      if (styleInputLayout == null) {
        break missingId;
      }

      id = R.id.style_price_input;
      TextView stylePriceInput = rootView.findViewById(id);
      if (stylePriceInput == null) {
        break missingId;
      }

      id = R.id.style_price_result;
      TextView stylePriceResult = rootView.findViewById(id);
      if (stylePriceResult == null) {
        break missingId;
      }

      id = R.id.style_price_type;
      TextView stylePriceType = rootView.findViewById(id);
      if (stylePriceType == null) {
        break missingId;
      }

      id = R.id.style_text;
      TextView styleText = rootView.findViewById(id);
      if (styleText == null) {
        break missingId;
      }

      id = R.id.total_layout;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.volumn_input_input;
      TextView volumnInputInput = rootView.findViewById(id);
      if (volumnInputInput == null) {
        break missingId;
      }

      id = R.id.volumn_input_layout;
      LinearLayout volumnInputLayout = rootView.findViewById(id);
      if (volumnInputLayout == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every argument the constructor needs has been found.
      id = R.id.volumn_text;
      TextView volumnText = rootView.findViewById(id);
      if (volumnText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The second cast of rootView cannot fail,
      // because the same object was already cast for frameLayout.
      return new FqtActivityStopLossProfitSettingBinding((RelativeLayout) rootView, addButton,
          buttonLayout, captionLayout, closeButton, fallbackText, frameLayout, instrumentCode,
          instrumentDirection, instrumentLastPrice, instrumentStyleLayout, instrumentText,
          settingLayout, stopLossCaption, stopLossProfitPriceType, stopLossProfitValidType,
          stopLossStyleLayout, stopProfitCaption, stopWinInputLayout, stopWinInstrumentStyleLayout,
          stopWinPriceInput, stopWinPriceResultDelta, stopWinPriceResultPercentage,
          stopWinStyleLayout, stopWinStyleText, styleInputLayout, stylePriceInput, stylePriceResult,
          stylePriceType, styleText, totalLayout, volumnInputInput, volumnInputLayout, volumnText);
    }
    // Turns the numeric id back into its resource name in package:type/entry form so the message
    // names the missing view. For example, if close_button is absent, the first three lookups
    // succeed, id still holds R.id.close_button when the block is left, and the message ends with
    // that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a caller never receives a partly bound object; the fixed
    // prefix is joined to the resource name with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
