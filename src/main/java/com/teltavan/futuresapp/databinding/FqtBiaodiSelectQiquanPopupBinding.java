/*
 * Binds the views of the underlying-product options popup layout into typed final fields. It
 * follows the same path as the other binding classes here: inflate creates the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves ten views by id and takes
 * one more directly from the root.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

/**
 * Instances come only from bind, since the constructor is private. The root is a RelativeLayout,
 * which is also stored a second time as keyboardLayout.
 */
public final class FqtBiaodiSelectQiquanPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout inputTitleLayout;

  @NonNull
  public final AutoBackgroundImageView keyboardHide;

  @NonNull
  public final TextView keyboardHint;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of looking
   * it up.
   */
  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final LinearLayout qiquanCategoryLayout;

  @NonNull
  public final ScrollView qiquanCategoryScrollview;

  @NonNull
  public final LinearLayout qiquanContentLayout;

  @NonNull
  public final ScrollView qiquanContentScrollview;

  @NonNull
  public final TableLayout qiquanContentTable;

  @NonNull
  public final LinearLayout qiquanUnderlyingProductList;

  private FqtBiaodiSelectQiquanPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout inputTitleLayout,
      @NonNull AutoBackgroundImageView keyboardHide, @NonNull TextView keyboardHint,
      @NonNull RelativeLayout keyboardLayout, @NonNull LinearLayout qiquanCategoryLayout,
      @NonNull ScrollView qiquanCategoryScrollview, @NonNull LinearLayout qiquanContentLayout,
      @NonNull ScrollView qiquanContentScrollview, @NonNull TableLayout qiquanContentTable,
      @NonNull LinearLayout qiquanUnderlyingProductList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputTitleLayout = inputTitleLayout;
    this.keyboardHide = keyboardHide;
    this.keyboardHint = keyboardHint;
    this.keyboardLayout = keyboardLayout;
    this.qiquanCategoryLayout = qiquanCategoryLayout;
    this.qiquanCategoryScrollview = qiquanCategoryScrollview;
    this.qiquanContentLayout = qiquanContentLayout;
    this.qiquanContentScrollview = qiquanContentScrollview;
    this.qiquanContentTable = qiquanContentTable;
    this.qiquanUnderlyingProductList = qiquanUnderlyingProductList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtBiaodiSelectQiquanPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtBiaodiSelectQiquanPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params, so bind always receives the inflated root and not
    // the parent. If attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.fqt_biaodi_select_qiquan_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in a fixed order and reports only the first id that cannot be found. A view
   * with the right id but the wrong type throws ClassCastException instead.
   */
  @NonNull
  public static FqtBiaodiSelectQiquanPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.input_title_layout;
      LinearLayout inputTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (inputTitleLayout == null) {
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

      // No lookup is done for this field. The root itself is used, so it can never be reported
      // missing, and it is the same object that getRoot returns. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before the remaining lookups run.
      RelativeLayout keyboardLayout = (RelativeLayout) rootView;

      id = R.id.qiquan_category_layout;
      LinearLayout qiquanCategoryLayout = (LinearLayout) rootView.findViewById(id);
      if (qiquanCategoryLayout == null) {
        break missingId;
      }

      id = R.id.qiquan_category_scrollview;
      ScrollView qiquanCategoryScrollview = (ScrollView) rootView.findViewById(id);
      if (qiquanCategoryScrollview == null) {
        break missingId;
      }

      id = R.id.qiquan_content_layout;
      LinearLayout qiquanContentLayout = (LinearLayout) rootView.findViewById(id);
      if (qiquanContentLayout == null) {
        break missingId;
      }

      id = R.id.qiquan_content_scrollview;
      ScrollView qiquanContentScrollview = (ScrollView) rootView.findViewById(id);
      if (qiquanContentScrollview == null) {
        break missingId;
      }

      id = R.id.qiquan_content_table;
      TableLayout qiquanContentTable = (TableLayout) rootView.findViewById(id);
      if (qiquanContentTable == null) {
        break missingId;
      }

      id = R.id.qiquan_underlying_product_list;
      LinearLayout qiquanUnderlyingProductList = (LinearLayout) rootView.findViewById(id);
      if (qiquanUnderlyingProductList == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast a second time here, and it is
      // passed both as rootView and, through keyboardLayout, as a field.
      return new FqtBiaodiSelectQiquanPopupBinding((RelativeLayout) rootView, contentLayout,
          inputTitleLayout, keyboardHide, keyboardHint, keyboardLayout, qiquanCategoryLayout,
          qiquanCategoryScrollview, qiquanContentLayout, qiquanContentScrollview, qiquanContentTable,
          qiquanUnderlyingProductList);
    }
    // The name comes from the id whose lookup broke the block, so the message points at one view,
    // even when several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
