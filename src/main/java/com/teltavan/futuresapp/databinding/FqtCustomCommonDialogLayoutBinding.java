/*
 * Binds the common dialog layout, whose root is a ScrollView, exposing two buttons, two text views
 * and an inner LinearLayout as final fields. Both inflate overloads end in bind, which finds each
 * child in a fixed order and throws on the first missing id, so a returned binding has no null
 * views.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtCustomCommonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Looked up with R.id.layout, an id constant, which is unrelated to the R.layout class used to
   * pick the file in inflate.
   */
  @NonNull
  public final LinearLayout layout;

  private FqtCustomCommonDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtCustomCommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtCustomCommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the ScrollView root itself; attachToParent
    // then adds it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fqt_custom_common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtCustomCommonDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Buttons are checked first; if R.id.confirm_btn is missing, cancel_btn is found, the break
      // is taken at confirm_btn and that name appears in the exception.
      id = R.id.cancel_btn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = (TextView) rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all five children were found, so a wrong root
      // type throws ClassCastException here.
      return new FqtCustomCommonDialogLayoutBinding((ScrollView) rootView, cancelBtn, confirmBtn,
          dialogContent, dialogTitle, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
