/*
 * Gives typed access to the views of the alert list layout: a ListView, its title, a header, a
 * back image and a one-row table. inflate builds R.layout.fqt_activity_alert_list and passes the
 * tree to bind, which must find all six views by id before the private constructor runs. A missing
 * view makes bind throw a NullPointerException naming that view's resource id, so no binding
 * exists with a null field.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtActivityAlertListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under alert_list; the binding only holds the view, and filling it with items is left to
   * the caller.
   */
  @NonNull
  public final ListView alertList;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * An ImageView in this layout, although the account-info binding types return_back as a
   * TextView; the cast follows each layout's own widget.
   */
  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final TableLayout rowTable;

  /**
   * Bound from the id tableRow01, which is written in camelCase unlike the other ids in this
   * layout, so the field name matches it unchanged.
   */
  @NonNull
  public final TableRow tableRow01;

  private FqtActivityAlertListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView alertList, @NonNull TextView alertTitle,
      @NonNull LinearLayout headerLayout, @NonNull ImageView returnBack,
      @NonNull TableLayout rowTable, @NonNull TableRow tableRow01) {
    this.rootView = rootView;
    this.alertList = alertList;
    this.alertTitle = alertTitle;
    this.headerLayout = headerLayout;
    this.returnBack = returnBack;
    this.rowTable = rowTable;
    this.tableRow01 = tableRow01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false makes inflate return the layout's own top
    // view, which bind needs as its search root.
    View root = inflater.inflate(R.layout.fqt_activity_alert_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityAlertListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.alert_list;
      // The assignment casts the found view to ListView; another widget class under this id throws
      // ClassCastException instead of reaching the missing-view exception.
      ListView alertList = rootView.findViewById(id);
      if (alertList == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.row_table;
      TableLayout rowTable = rootView.findViewById(id);
      if (rowTable == null) {
        break missingId;
      }

      id = R.id.tableRow01;
      TableRow tableRow01 = rootView.findViewById(id);
      if (tableRow01 == null) {
        break missingId;
      }

      // All six lookups succeeded here; the cast still requires the layout's top view to be a
      // RelativeLayout.
      return new FqtActivityAlertListBinding((RelativeLayout) rootView, alertList, alertTitle,
          headerLayout, returnBack, rowTable, tableRow01);
    }
    // Example: if row_table is missing, id holds R.id.row_table, and the message ends with
    // id/row_table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
