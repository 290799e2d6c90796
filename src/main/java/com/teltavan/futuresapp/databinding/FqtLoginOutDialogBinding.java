/*
 * Binds the fqt_login_out_dialog layout: a RelativeLayout root holding three buttons, a scroll
 * view, two text views and three linear layouts, all required. Unlike the other bindings here,
 * bind casts the root to allRelativelayout before any lookup. It then checks the nine ids in turn
 * and throws NullPointerException naming the first one missing.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtLoginOutDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root object itself under a second name, not a separate child.
   */
  @NonNull
  public final RelativeLayout allRelativelayout;

  @NonNull
  public final Button backLogin;

  @NonNull
  public final Button cancle;

  @NonNull
  public final ScrollView loginScrollview;

  @NonNull
  public final LinearLayout loginSelectTable;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final TextView scrollViewTitle;

  @NonNull
  public final LinearLayout scrollViewTitleLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private; the only caller is bind, which has null-checked every argument.
   */
  private FqtLoginOutDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allRelativelayout, @NonNull Button backLogin, @NonNull Button cancle,
      @NonNull ScrollView loginScrollview, @NonNull LinearLayout loginSelectTable,
      @NonNull Button okbtn, @NonNull TextView scrollViewTitle,
      @NonNull LinearLayout scrollViewTitleLayout, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.allRelativelayout = allRelativelayout;
    this.backLogin = backLogin;
    this.cancle = cancle;
    this.loginScrollview = loginScrollview;
    this.loginSelectTable = loginSelectTable;
    this.okbtn = okbtn;
    this.scrollViewTitle = scrollViewTitle;
    this.scrollViewTitleLayout = scrollViewTitleLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtLoginOutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtLoginOutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind gets the layout root and not the parent; a requested attach is then
    // done by hand and fails on a null parent.
    View root = inflater.inflate(R.layout.fqt_login_out_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtLoginOutDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    RelativeLayout allRelativelayout = (RelativeLayout) rootView;

    // Because the cast above runs first, a root that is not a RelativeLayout throws
    // ClassCastException before any id is searched, even if views are also missing.
    int id;
    // Each break leaves id at the id just tried; e.g. if back_login and cancle exist but
    // login_scrollview does not, the third check exits with id equal to R.id.login_scrollview.
    missingId: {
      id = R.id.back_login;
      Button backLogin = rootView.findViewById(id);
      if (backLogin == null) {
        break missingId;
      }

      id = R.id.cancle;
      Button cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.login_scrollview;
      ScrollView loginScrollview = rootView.findViewById(id);
      if (loginScrollview == null) {
        break missingId;
      }

      id = R.id.login_select_table;
      LinearLayout loginSelectTable = rootView.findViewById(id);
      if (loginSelectTable == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = rootView.findViewById(id);
      if (okbtn == null) {
        break missingId;
      }

      // The resource id is written scrollView_title while the field is scrollViewTitle; the lookup
      // depends only on the id constant.
      id = R.id.scrollView_title;
      TextView scrollViewTitle = rootView.findViewById(id);
      if (scrollViewTitle == null) {
        break missingId;
      }

      id = R.id.scrollView_title_layout;
      LinearLayout scrollViewTitleLayout = rootView.findViewById(id);
      if (scrollViewTitleLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView and allRelativelayout receive the
      // same object.
      return new FqtLoginOutDialogBinding((RelativeLayout) rootView, allRelativelayout, backLogin,
          cancle, loginScrollview, loginSelectTable, okbtn, scrollViewTitle, scrollViewTitleLayout,
          title, titleLayout);
    }
    // getResourceName gives the full name of the id the block stopped on, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
