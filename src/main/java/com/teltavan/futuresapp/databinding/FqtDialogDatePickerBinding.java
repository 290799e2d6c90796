/*
 * Binds the date picker dialog layout, a LinearLayout root holding one DatePicker, exposing the
 * picker as a final field. Inflation ends in bind, which has a single lookup and throws naming
 * datePickerStart if the layout lacks it.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtDialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePickerStart;

  /**
   * Only bind calls this, after the lookup returned non-null.
   */
  private FqtDialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePickerStart) {
    this.rootView = rootView;
    this.datePickerStart = datePickerStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate, so bind gets the LinearLayout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fqt_dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtDialogDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Only one id can fail here, so any missing-view exception from this class names
      // datePickerStart.
      id = R.id.datePickerStart;
      DatePicker datePickerStart = (DatePicker) rootView.findViewById(id);
      if (datePickerStart == null) {
        break missingId;
      }

      return new FqtDialogDatePickerBinding((LinearLayout) rootView, datePickerStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
