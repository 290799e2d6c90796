/*
 * Binds the position-select dialog layout: a ScrollView root with two buttons, a title TextView,
 * an inner LinearLayout and two SeekBars, all held in final fields. Inflation always goes through
 * bind, which resolves the six children in order and throws on the first id it cannot find. The
 * binding sets no listeners, ranges or progress on the SeekBars; it only hands the views to the
 * caller.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtCustomPositionSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layout;

  /**
   * Exposed as found; its max and progress come from the layout or from whoever configures it
   * after binding.
   */
  @NonNull
  public final SeekBar tdPositionSeekbar;

  @NonNull
  public final SeekBar ydPositionSeekbar;

  private FqtCustomPositionSelectDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layout, @NonNull SeekBar tdPositionSeekbar,
      @NonNull SeekBar ydPositionSeekbar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.dialogTitle = dialogTitle;
    this.layout = layout;
    this.tdPositionSeekbar = tdPositionSeekbar;
    this.ydPositionSeekbar = ydPositionSeekbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtCustomPositionSelectDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtCustomPositionSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ScrollView root is what bind receives; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fqt_custom_position_select_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtCustomPositionSelectDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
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

      // The two SeekBar lookups run last, so a layout missing both still reports
      // td_position_seekbar, the earlier of the two.
      id = R.id.td_position_seekbar;
      SeekBar tdPositionSeekbar = (SeekBar) rootView.findViewById(id);
      if (tdPositionSeekbar == null) {
        break missingId;
      }

      id = R.id.yd_position_seekbar;
      SeekBar ydPositionSeekbar = (SeekBar) rootView.findViewById(id);
      if (ydPositionSeekbar == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all six children were found, so a root of
      // another type fails with ClassCastException.
      return new FqtCustomPositionSelectDialogLayoutBinding((ScrollView) rootView, cancelBtn,
          confirmBtn, dialogTitle, layout, tdPositionSeekbar, ydPositionSeekbar);
    }
    // getResourceName turns the failed id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
