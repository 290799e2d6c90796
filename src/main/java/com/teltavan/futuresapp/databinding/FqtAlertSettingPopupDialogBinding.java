/*
 * Builds typed references to the views of the alert-setting popup layout so callers can use fields
 * instead of repeated id lookups. Callers obtain an instance by calling one of the two inflate
 * methods, or by calling bind on an already inflated root. The two-argument inflate overload
 * forwards to the three-argument one, which inflates the layout, optionally attaches it, and hands
 * the root to bind. bind resolves all thirty-seven child views in a fixed order and either builds
 * the object or throws. No state is shared between instances; each object holds only the views of
 * the root it was bound from.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;
import com.teltavan.futuresapp.view.common.AutoBackgroundTextView;

/**
 * Each instance holds the views of a single inflated layout. Instances can only come from bind,
 * because the constructor is private. All fields are final, so the set of views is fixed once
 * construction finishes.
 */
public final class FqtAlertSettingPopupDialogBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot. bind casts the passed root to LinearLayout, so
   * binding throws ClassCastException if the layout's top element is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDialogTitle;

  @NonNull
  public final LinearLayout alertSettingDialngTotalLayout;

  @NonNull
  public final AutoBackgroundTextView keyboardCancel;

  @NonNull
  public final AutoBackgroundTextView confirmButton;

  @NonNull
  public final ImageView delete1;

  @NonNull
  public final ImageView delete2;

  @NonNull
  public final ImageView delete3;

  @NonNull
  public final ImageView delete4;

  @NonNull
  public final LinearLayout inputFrame1;

  @NonNull
  public final LinearLayout inputFrame2;

  @NonNull
  public final LinearLayout inputFrame3;

  @NonNull
  public final LinearLayout inputFrame4;

  @NonNull
  public final LinearLayout inputTitleLayout;

  /**
   * The ten digit keys are separate fields rather than an array. Each one is resolved by its own
   * id, keyboard_0 through keyboard_9, in ascending order inside bind.
   */
  @NonNull
  public final AutoBackgroundImageView keyboard0;

  @NonNull
  public final AutoBackgroundImageView keyboard1;

  @NonNull
  public final AutoBackgroundImageView keyboard2;

  @NonNull
  public final AutoBackgroundImageView keyboard3;

  @NonNull
  public final AutoBackgroundImageView keyboard4;

  @NonNull
  public final AutoBackgroundImageView keyboard5;

  @NonNull
  public final AutoBackgroundImageView keyboard6;

  @NonNull
  public final AutoBackgroundImageView keyboard7;

  @NonNull
  public final AutoBackgroundImageView keyboard8;

  @NonNull
  public final AutoBackgroundImageView keyboard9;

  @NonNull
  public final AutoBackgroundImageView keyboardDel;

  @NonNull
  public final AutoBackgroundImageView keyboardDot;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final AutoBackgroundImageView keyboardMinus;

  @NonNull
  public final AutoBackgroundImageView keyboardPlus;

  @NonNull
  public final AutoBackgroundImageView keyboardSign;

  @NonNull
  public final View placeholdView;

  /**
   * The four EditText fields are only held here. This class never reads, writes or listens to
   * their text.
   */
  @NonNull
  public final EditText priceLowerLimit;

  @NonNull
  public final EditText priceLowerPercentageLimit;

  @NonNull
  public final EditText priceUpperLimit;

  @NonNull
  public final EditText priceUpperPercentageLimit;

  @NonNull
  public final LinearLayout titleLayout;

  private FqtAlertSettingPopupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertDialogTitle, @NonNull LinearLayout alertSettingDialngTotalLayout,
      @NonNull AutoBackgroundTextView keyboardCancel, @NonNull AutoBackgroundTextView confirmButton,
      @NonNull ImageView delete1, @NonNull ImageView delete2, @NonNull ImageView delete3,
      @NonNull ImageView delete4, @NonNull LinearLayout inputFrame1,
      @NonNull LinearLayout inputFrame2, @NonNull LinearLayout inputFrame3,
      @NonNull LinearLayout inputFrame4, @NonNull LinearLayout inputTitleLayout,
      @NonNull AutoBackgroundImageView keyboard0, @NonNull AutoBackgroundImageView keyboard1,
      @NonNull AutoBackgroundImageView keyboard2, @NonNull AutoBackgroundImageView keyboard3,
      @NonNull AutoBackgroundImageView keyboard4, @NonNull AutoBackgroundImageView keyboard5,
      @NonNull AutoBackgroundImageView keyboard6, @NonNull AutoBackgroundImageView keyboard7,
      @NonNull AutoBackgroundImageView keyboard8, @NonNull AutoBackgroundImageView keyboard9,
      @NonNull AutoBackgroundImageView keyboardDel, @NonNull AutoBackgroundImageView keyboardDot,
      @NonNull AutoBackgroundImageView keyboardHide, @NonNull TextView keyboardHint,
      @NonNull RelativeLayout keyboardLayout, @NonNull AutoBackgroundImageView keyboardMinus,
      @NonNull AutoBackgroundImageView keyboardPlus, @NonNull AutoBackgroundImageView keyboardSign,
      @NonNull View placeholdView, @NonNull EditText priceLowerLimit,
      @NonNull EditText priceLowerPercentageLimit, @NonNull EditText priceUpperLimit,
      @NonNull EditText priceUpperPercentageLimit, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.alertDialogTitle = alertDialogTitle;
    this.alertSettingDialngTotalLayout = alertSettingDialngTotalLayout;
    this.keyboardCancel = keyboardCancel;
    this.confirmButton = confirmButton;
    this.delete1 = delete1;
    this.delete2 = delete2;
    this.delete3 = delete3;
    this.delete4 = delete4;
    this.inputFrame1 = inputFrame1;
    this.inputFrame2 = inputFrame2;
    this.inputFrame3 = inputFrame3;
    this.inputFrame4 = inputFrame4;
    this.inputTitleLayout = inputTitleLayout;
    this.keyboard0 = keyboard0;
    this.keyboard1 = keyboard1;
    this.keyboard2 = keyboard2;
    this.keyboard3 = keyboard3;
    this.keyboard4 = keyboard4;
    this.keyboard5 = keyboard5;
    this.keyboard6 = keyboard6;
    this.keyboard7 = keyboard7;
    this.keyboard8 = keyboard8;
    this.keyboard9 = keyboard9;
    this.keyboardDel = keyboardDel;
    this.keyboardDot = keyboardDot;
    this.keyboardHide = keyboardHide;
    this.keyboardHint = keyboardHint;
    this.keyboardLayout = keyboardLayout;
    this.keyboardMinus = keyboardMinus;
    this.keyboardPlus = keyboardPlus;
    this.keyboardSign = keyboardSign;
    this.placeholdView = placeholdView;
    this.priceLowerLimit = priceLowerLimit;
    this.priceLowerPercentageLimit = priceLowerPercentageLimit;
    this.priceUpperLimit = priceUpperLimit;
    this.priceUpperPercentageLimit = priceUpperPercentageLimit;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtAlertSettingPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent together with false means the root gets no layout params from any parent and
    // is left unattached. Adding it to a view hierarchy is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtAlertSettingPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always using false lets the inflater build layout params from the
    // parent without adding the view. This keeps the return value the layout's own root; with
    // true, inflate would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fqt_alert_setting_popup_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException. When it is false, the parent is used only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtAlertSettingPopupDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every lookup assigns id before it is checked, so after a break, id holds exactly the one
    // that failed. For example, if both delete_3 and keyboard_5 are absent, the break happens at
    // delete_3, no later lookup runs, and only delete_3 is reported.
    missingId: {
      id = R.id.alert_dialog_title;
      // findViewById checks rootView itself and all of its descendants, so a view can sit at any
      // depth of the layout and still be found.
      TextView alertDialogTitle = (TextView) rootView.findViewById(id);
      if (alertDialogTitle == null) {
        break missingId;
      }

      id = R.id.alert_setting_dialng_total_layout;
      LinearLayout alertSettingDialngTotalLayout = (LinearLayout) rootView.findViewById(id);
      if (alertSettingDialngTotalLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_cancel;
      AutoBackgroundTextView keyboardCancel = (AutoBackgroundTextView) rootView.findViewById(id);
      if (keyboardCancel == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AutoBackgroundTextView confirmButton = (AutoBackgroundTextView) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.delete_1;
      ImageView delete1 = (ImageView) rootView.findViewById(id);
      if (delete1 == null) {
        break missingId;
      }

      id = R.id.delete_2;
      ImageView delete2 = (ImageView) rootView.findViewById(id);
      if (delete2 == null) {
        break missingId;
      }

      id = R.id.delete_3;
      ImageView delete3 = (ImageView) rootView.findViewById(id);
      if (delete3 == null) {
        break missingId;
      }

      id = R.id.delete_4;
      ImageView delete4 = (ImageView) rootView.findViewById(id);
      if (delete4 == null) {
        break missingId;
      }

      id = R.id.input_frame1;
      LinearLayout inputFrame1 = (LinearLayout) rootView.findViewById(id);
      if (inputFrame1 == null) {
        break missingId;
      }

      id = R.id.input_frame2;
      LinearLayout inputFrame2 = (LinearLayout) rootView.findViewById(id);
      if (inputFrame2 == null) {
        break missingId;
      }

      id = R.id.input_frame3;
      LinearLayout inputFrame3 = (LinearLayout) rootView.findViewById(id);
      if (inputFrame3 == null) {
        break missingId;
      }

      id = R.id.input_frame4;
      LinearLayout inputFrame4 = (LinearLayout) rootView.findViewById(id);
      if (inputFrame4 == null) {
        break missingId;
      }

      id = R.id.input_title_layout;
      LinearLayout inputTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (inputTitleLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_0;
      AutoBackgroundImageView keyboard0 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard0 == null) {
        break missingId;
      }

      id = R.id.keyboard_1;
      AutoBackgroundImageView keyboard1 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard1 == null) {
        break missingId;
      }

      id = R.id.keyboard_2;
      AutoBackgroundImageView keyboard2 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard2 == null) {
        break missingId;
      }

      id = R.id.keyboard_3;
      AutoBackgroundImageView keyboard3 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard3 == null) {
        break missingId;
      }

      id = R.id.keyboard_4;
      AutoBackgroundImageView keyboard4 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard4 == null) {
        break missingId;
      }

      id = R.id.keyboard_5;
      AutoBackgroundImageView keyboard5 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard5 == null) {
        break missingId;
      }

      id = R.id.keyboard_6;
      AutoBackgroundImageView keyboard6 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard6 == null) {
        break missingId;
      }

      id = R.id.keyboard_7;
      AutoBackgroundImageView keyboard7 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard7 == null) {
        break missingId;
      }

      id = R.id.keyboard_8;
      AutoBackgroundImageView keyboard8 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard8 == null) {
        break missingId;
      }

      id = R.id.keyboard_9;
      AutoBackgroundImageView keyboard9 = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboard9 == null) {
        break missingId;
      }

      id = R.id.keyboard_del;
      AutoBackgroundImageView keyboardDel = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardDel == null) {
        break missingId;
      }

      id = R.id.keyboard_dot;
      AutoBackgroundImageView keyboardDot = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardDot == null) {
        break missingId;
      }

      id = R.id.keyboard_hide;
      AutoBackgroundImageView keyboardHide = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardHide == null) {
        break missingId;
      }

      id = R.id.keyboard_hint;
      TextView keyboardHint = (TextView) rootView.findViewById(id);
      if (keyboardHint == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      RelativeLayout keyboardLayout = (RelativeLayout) rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_minus;
      AutoBackgroundImageView keyboardMinus = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardMinus == null) {
        break missingId;
      }

      id = R.id.keyboard_plus;
      AutoBackgroundImageView keyboardPlus = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardPlus == null) {
        break missingId;
      }

      id = R.id.keyboard_sign;
      AutoBackgroundImageView keyboardSign = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardSign == null) {
        break missingId;
      }

      id = R.id.placehold_view;
      // There is no cast here, so any view type placed under placehold_view is accepted. Only its
      // absence fails the bind.
      View placeholdView = rootView.findViewById(id);
      if (placeholdView == null) {
        break missingId;
      }

      id = R.id.price_lower_limit;
      EditText priceLowerLimit = (EditText) rootView.findViewById(id);
      if (priceLowerLimit == null) {
        break missingId;
      }

      id = R.id.price_lower_percentage_limit;
      EditText priceLowerPercentageLimit = (EditText) rootView.findViewById(id);
      if (priceLowerPercentageLimit == null) {
        break missingId;
      }

      id = R.id.price_upper_limit;
      EditText priceUpperLimit = (EditText) rootView.findViewById(id);
      if (priceUpperLimit == null) {
        break missingId;
      }

      id = R.id.price_upper_percentage_limit;
      EditText priceUpperPercentageLimit = (EditText) rootView.findViewById(id);
      if (priceUpperPercentageLimit == null) {
        break missingId;
      }

      // Last lookup in the sequence. Its id is therefore reported only when all thirty-six earlier
      // views were found.
      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // This is reached only when all thirty-seven lookups succeeded.
      return new FqtAlertSettingPopupDialogBinding((LinearLayout) rootView, alertDialogTitle,
          alertSettingDialngTotalLayout, keyboardCancel, confirmButton, delete1, delete2, delete3,
          delete4, inputFrame1, inputFrame2, inputFrame3, inputFrame4, inputTitleLayout, keyboard0,
          keyboard1, keyboard2, keyboard3, keyboard4, keyboard5, keyboard6, keyboard7, keyboard8,
          keyboard9, keyboardDel, keyboardDot, keyboardHide, keyboardHint, keyboardLayout,
          keyboardMinus, keyboardPlus, keyboardSign, placeholdView, priceLowerLimit,
          priceLowerPercentageLimit, priceUpperLimit, priceUpperPercentageLimit, titleLayout);
    }
    // Turns the numeric id that failed into its resource name, of the form package:id/entry, so
    // the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an unset
    // field. The message is the fixed prefix directly followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
