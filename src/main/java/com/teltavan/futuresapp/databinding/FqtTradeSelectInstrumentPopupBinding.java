/*
 * Binds the views of the instrument selection popup layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * checks each required child in a fixed order and is the only caller of the private constructor.
 * The resulting object holds final references that stay tied to that one tree, and getRoot and
 * popLayout both return the tree's top LinearLayout.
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

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public final class FqtTradeSelectInstrumentPopupBinding implements ViewBinding {
  /**
   * Top of the inflated tree. The same object is also exposed as popLayout, so the layout's root
   * must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inputTitleLayout;

  @NonNull
  public final ScrollView instrumentScrollview;

  @NonNull
  public final LinearLayout instrumentSelectTable;

  @NonNull
  public final TextView instrumentTitle;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final RelativeLayout outerLayout;

  @NonNull
  public final LinearLayout popLayout;

  private FqtTradeSelectInstrumentPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputTitleLayout, @NonNull ScrollView instrumentScrollview,
      @NonNull LinearLayout instrumentSelectTable, @NonNull TextView instrumentTitle,
      @NonNull AutoBackgroundImageView keyboardHide, @NonNull RelativeLayout outerLayout,
      @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.inputTitleLayout = inputTitleLayout;
    this.instrumentScrollview = instrumentScrollview;
    this.instrumentSelectTable = instrumentSelectTable;
    this.instrumentTitle = instrumentTitle;
    this.keyboardHide = keyboardHide;
    this.outerLayout = outerLayout;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtTradeSelectInstrumentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradeSelectInstrumentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view, and attaching is done separately below. Passing attachToParent true with a null parent
    // ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fqt_trade_select_instrument_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtTradeSelectInstrumentPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in this order. The return is the block's only normal exit, so the lines after the block
    // run only on a break.
    missingId: {
      id = R.id.input_title_layout;
      LinearLayout inputTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (inputTitleLayout == null) {
        break missingId;
      }

      id = R.id.instrument_scrollview;
      ScrollView instrumentScrollview = (ScrollView) rootView.findViewById(id);
      if (instrumentScrollview == null) {
        break missingId;
      }

      id = R.id.instrument_select_table;
      LinearLayout instrumentSelectTable = (LinearLayout) rootView.findViewById(id);
      if (instrumentSelectTable == null) {
        break missingId;
      }

      id = R.id.instrument_title;
      TextView instrumentTitle = (TextView) rootView.findViewById(id);
      if (instrumentTitle == null) {
        break missingId;
      }

      id = R.id.keyboard_hide;
      AutoBackgroundImageView keyboardHide = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardHide == null) {
        break missingId;
      }

      id = R.id.outer_layout;
      RelativeLayout outerLayout = (RelativeLayout) rootView.findViewById(id);
      if (outerLayout == null) {
        break missingId;
      }

      LinearLayout popLayout = (LinearLayout) rootView;

      return new FqtTradeSelectInstrumentPopupBinding((LinearLayout) rootView, inputTitleLayout,
          instrumentScrollview, instrumentSelectTable, instrumentTitle, keyboardHide, outerLayout,
          popLayout);
    }
    // For example, a missing instrument_title gives a message ending in the full resource name,
    // such as package:id/instrument_title. Views later in the order are never checked once one is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
