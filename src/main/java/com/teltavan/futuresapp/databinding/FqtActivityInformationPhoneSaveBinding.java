/*
 * Binds the views of the fqt_activity_information_phone_save layout to public final fields; the
 * layout holds an EditText with a clear icon, a Button, labels and several LinearLayout
 * containers. Callers inflate the layout through either inflate overload or pass an existing root
 * to bind, and both paths reach bind. bind checks fourteen ids in order and throws a
 * NullPointerException naming the first that is missing. The root must be a RelativeLayout, while
 * totalLayout is a separate LinearLayout found by id.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtActivityInformationPhoneSaveBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; unlike the first binding in this package, totalLayout here is a
   * separate LinearLayout looked up by id, not the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dummyImage;

  @NonNull
  public final LinearLayout hideFocusLayout;

  @NonNull
  public final Button kaihuButton;

  @NonNull
  public final ImageView phonenumClearIcon;

  @NonNull
  public final EditText phonenumInput;

  @NonNull
  public final TextView phonenumLabel;

  @NonNull
  public final LinearLayout phonenumLayout;

  @NonNull
  public final ImageView returnBack;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View separatorTitle;

  @NonNull
  public final TextView tishi;

  @NonNull
  public final LinearLayout tishiLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout totalLayout;

  /**
   * Private; bind is the only caller and passes only views it has already null-checked.
   */
  private FqtActivityInformationPhoneSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dummyImage, @NonNull LinearLayout hideFocusLayout,
      @NonNull Button kaihuButton, @NonNull ImageView phonenumClearIcon,
      @NonNull EditText phonenumInput, @NonNull TextView phonenumLabel,
      @NonNull LinearLayout phonenumLayout, @NonNull ImageView returnBack,
      @NonNull View separatorTitle, @NonNull TextView tishi, @NonNull LinearLayout tishiLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull LinearLayout totalLayout) {
    this.rootView = rootView;
    this.dummyImage = dummyImage;
    this.hideFocusLayout = hideFocusLayout;
    this.kaihuButton = kaihuButton;
    this.phonenumClearIcon = phonenumClearIcon;
    this.phonenumInput = phonenumInput;
    this.phonenumLabel = phonenumLabel;
    this.phonenumLayout = phonenumLayout;
    this.returnBack = returnBack;
    this.separatorTitle = separatorTitle;
    this.tishi = tishi;
    this.tishiLayout = tishiLayout;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityInformationPhoneSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is detached and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityInformationPhoneSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; the explicit addView below attaches it, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fqt_activity_information_phone_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityInformationPhoneSaveBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // Because id is reassigned before every findViewById, a break leaves it at the failing lookup;
    // for example, a layout lacking both kaihu_button and tishi reports kaihu_button, the earlier
    // of the two.
    missingId: {
      id = R.id.dummy_image;
      ImageView dummyImage = rootView.findViewById(id);
      if (dummyImage == null) {
        break missingId;
      }

      id = R.id.hide_focus_layout;
      LinearLayout hideFocusLayout = rootView.findViewById(id);
      if (hideFocusLayout == null) {
        break missingId;
      }

      id = R.id.kaihu_button;
      Button kaihuButton = rootView.findViewById(id);
      if (kaihuButton == null) {
        break missingId;
      }

      id = R.id.phonenum_clear_icon;
      ImageView phonenumClearIcon = rootView.findViewById(id);
      if (phonenumClearIcon == null) {
        break missingId;
      }

      id = R.id.phonenum_input;
      EditText phonenumInput = rootView.findViewById(id);
      if (phonenumInput == null) {
        break missingId;
      }

      id = R.id.phonenum_label;
      TextView phonenumLabel = rootView.findViewById(id);
      if (phonenumLabel == null) {
        break missingId;
      }

      id = R.id.phonenum_layout;
      LinearLayout phonenumLayout = rootView.findViewById(id);
      if (phonenumLayout == null) {
        break missingId;
      }

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.separator_title;
      View separatorTitle = rootView.findViewById(id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.tishi;
      TextView tishi = rootView.findViewById(id);
      if (tishi == null) {
        break missingId;
      }

      id = R.id.tishi_layout;
      LinearLayout tishiLayout = rootView.findViewById(id);
      if (tishiLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // total_layout is looked up like the others and must be a LinearLayout; it is stored apart
      // from the root.
      id = R.id.total_layout;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the layout's top view is not a RelativeLayout.
      return new FqtActivityInformationPhoneSaveBinding((RelativeLayout) rootView, dummyImage,
          hideFocusLayout, kaihuButton, phonenumClearIcon, phonenumInput, phonenumLabel,
          phonenumLayout, returnBack, separatorTitle, tishi, tishiLayout, titleLayout, titleText,
          totalLayout);
    }
    // The resource name, in package:type/entry form, goes into the exception message so a missing
    // view is identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
