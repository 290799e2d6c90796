/*
 * Binds the views of a menu layout whose root is a RelativeLayout. It holds a title text, a
 * separator and five LinearLayout entries. The inflate overloads create the layout detached, add
 * it to a parent only when asked, and pass the root to bind. bind resolves seven children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * hands all references to the private constructor, and they stay fixed for the life of the
 * binding.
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

public final class FqtViewQuoteOutlineBehind2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertImstrumentManage;

  @NonNull
  public final LinearLayout conditionOrderManage;

  @NonNull
  public final TextView menuTitle;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View menuTitleSeparator;

  @NonNull
  public final LinearLayout selfImstrumentManage;

  @NonNull
  public final LinearLayout stopLossProfitManage;

  @NonNull
  public final LinearLayout systemSetting;

  private FqtViewQuoteOutlineBehind2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertImstrumentManage, @NonNull LinearLayout conditionOrderManage,
      @NonNull TextView menuTitle, @NonNull View menuTitleSeparator,
      @NonNull LinearLayout selfImstrumentManage, @NonNull LinearLayout stopLossProfitManage,
      @NonNull LinearLayout systemSetting) {
    this.rootView = rootView;
    this.alertImstrumentManage = alertImstrumentManage;
    this.conditionOrderManage = conditionOrderManage;
    this.menuTitle = menuTitle;
    this.menuTitleSeparator = menuTitleSeparator;
    this.selfImstrumentManage = selfImstrumentManage;
    this.stopLossProfitManage = stopLossProfitManage;
    this.systemSetting = systemSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtViewQuoteOutlineBehind2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtViewQuoteOutlineBehind2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fqt_view_quote_outline_behind_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtViewQuoteOutlineBehind2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps straight to the resource-name lookup after this block, with id set to the
    // child that was not found. For example, if menu_title is missing, the separator and the three
    // entries after it are never looked up.
    missingId: {
      id = R.id.alert_imstrument_manage;
      LinearLayout alertImstrumentManage = rootView.findViewById(id);
      if (alertImstrumentManage == null) {
        break missingId;
      }

      id = R.id.condition_order_manage;
      LinearLayout conditionOrderManage = rootView.findViewById(id);
      if (conditionOrderManage == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.menu_title_separator;
      // Unlike the other lookups, this one has no narrower type to cast to, so only absence can
      // fail it.
      View menuTitleSeparator = rootView.findViewById(id);
      if (menuTitleSeparator == null) {
        break missingId;
      }

      id = R.id.self_imstrument_manage;
      LinearLayout selfImstrumentManage = rootView.findViewById(id);
      if (selfImstrumentManage == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_manage;
      LinearLayout stopLossProfitManage = rootView.findViewById(id);
      if (stopLossProfitManage == null) {
        break missingId;
      }

      id = R.id.system_setting;
      LinearLayout systemSetting = rootView.findViewById(id);
      if (systemSetting == null) {
        break missingId;
      }

      // The root is cast only once every child has been found. A root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view exception.
      return new FqtViewQuoteOutlineBehind2Binding((RelativeLayout) rootView,
          alertImstrumentManage, conditionOrderManage, menuTitle, menuTitleSeparator,
          selfImstrumentManage, stopLossProfitManage, systemSetting);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is then
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
