/*
 * Gives typed access to the views of the login account selection popup. Inflation and binding are
 * split, so a tree inflated elsewhere can also be passed straight to bind. Both paths fail fast
 * with a NullPointerException naming the first required id that the tree lacks. The instance only
 * stores references and never changes them after construction.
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

public final class FqtTradeSelectLoginAccountPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inputTitleLayout;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final ScrollView loginScrollview;

  @NonNull
  public final LinearLayout loginSelectTable;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final RelativeLayout outerLayout;

  @NonNull
  public final LinearLayout popLayout;

  private FqtTradeSelectLoginAccountPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputTitleLayout, @NonNull AutoBackgroundImageView keyboardHide,
      @NonNull ScrollView loginScrollview, @NonNull LinearLayout loginSelectTable,
      @NonNull TextView loginTitle, @NonNull RelativeLayout outerLayout,
      @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.inputTitleLayout = inputTitleLayout;
    this.keyboardHide = keyboardHide;
    this.loginScrollview = loginScrollview;
    this.loginSelectTable = loginSelectTable;
    this.loginTitle = loginTitle;
    this.outerLayout = outerLayout;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created without parent layout params and is not
   * attached anywhere. The caller must add it to a container itself.
   */
  @NonNull
  public static FqtTradeSelectLoginAccountPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTradeSelectLoginAccountPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fqt_trade_select_login_account_popup, parent, false);
    // The root is added with addView rather than by the inflater. A true flag with a null parent
    // throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtTradeSelectLoginAccountPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order under one labeled block. The first null breaks out with id
    // still holding that view's id, and any later views are not looked up.
    missingId: {
      id = R.id.input_title_layout;
      LinearLayout inputTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (inputTitleLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_hide;
      // The cast assumes the view with this id is an AutoBackgroundImageView. A different class
      // there gives a ClassCastException rather than the missing-view error below.
      AutoBackgroundImageView keyboardHide = (AutoBackgroundImageView) rootView.findViewById(id);
      if (keyboardHide == null) {
        break missingId;
      }

      id = R.id.login_scrollview;
      ScrollView loginScrollview = (ScrollView) rootView.findViewById(id);
      if (loginScrollview == null) {
        break missingId;
      }

      id = R.id.login_select_table;
      LinearLayout loginSelectTable = (LinearLayout) rootView.findViewById(id);
      if (loginSelectTable == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.outer_layout;
      RelativeLayout outerLayout = (RelativeLayout) rootView.findViewById(id);
      if (outerLayout == null) {
        break missingId;
      }

      // popLayout is the root itself, cast just as rootView is in the constructor call, so both
      // fields point at one view.
      LinearLayout popLayout = (LinearLayout) rootView;

      return new FqtTradeSelectLoginAccountPopupBinding((LinearLayout) rootView, inputTitleLayout,
          keyboardHide, loginScrollview, loginSelectTable, loginTitle, outerLayout, popLayout);
    }
    // getResourceName turns the numeric id into package:type/name form for the message. For
    // example, a missing login_title reports a name ending in id/login_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
