/*
 * Gives typed access to the views of the fqt_alert_list_item layout, whose LinearLayout root holds
 * a table row, an expandable container, text fields and two buttons. inflate builds the tree and
 * passes it to bind, which can also take a tree inflated elsewhere. bind checks ten ids in a fixed
 * order and throws at the first one that is absent, so a returned binding always has every field
 * set.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

/**
 * Each field is final and set once by the private constructor, and only bind calls that
 * constructor, after every lookup has returned non-null.
 */
public final class FqtAlertListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout expandable;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView lowerLimit;

  @NonNull
  public final TextView lowerLimitPercentage;

  @NonNull
  public final Button modityButton;

  /**
   * rowTable and tableRow01 are both looked up from the root, not one inside the other, so bind
   * does not check that the row actually sits in this table.
   */
  @NonNull
  public final TableLayout rowTable;

  @NonNull
  public final TableRow tableRow01;

  @NonNull
  public final TextView upperLimit;

  @NonNull
  public final TextView upperLimitPercentage;

  private FqtAlertListItemBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull LinearLayout expandable, @NonNull TextView instrumentName,
      @NonNull TextView lowerLimit, @NonNull TextView lowerLimitPercentage,
      @NonNull Button modityButton, @NonNull TableLayout rowTable, @NonNull TableRow tableRow01,
      @NonNull TextView upperLimit, @NonNull TextView upperLimitPercentage) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.expandable = expandable;
    this.instrumentName = instrumentName;
    this.lowerLimit = lowerLimit;
    this.lowerLimitPercentage = lowerLimitPercentage;
    this.modityButton = modityButton;
    this.rowTable = rowTable;
    this.tableRow01 = tableRow01;
    this.upperLimit = upperLimit;
    this.upperLimitPercentage = upperLimitPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtAlertListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that this returns the item's own root. parent, if given, only
    // supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fqt_alert_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtAlertListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first null breaks out to the throw with id still naming
      // that view.
      id = R.id.delete_button;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.expandable;
      LinearLayout expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      TextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.lower_limit;
      TextView lowerLimit = rootView.findViewById(id);
      if (lowerLimit == null) {
        break missingId;
      }

      id = R.id.lower_limit_percentage;
      TextView lowerLimitPercentage = rootView.findViewById(id);
      if (lowerLimitPercentage == null) {
        break missingId;
      }

      id = R.id.modity_button;
      Button modityButton = rootView.findViewById(id);
      if (modityButton == null) {
        // Example: if delete_button through lower_limit_percentage are found but modity_button is
        // not, the break leaves id as R.id.modity_button. row_table and the ids after it go
        // unchecked, and the message names modity_button.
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

      id = R.id.upper_limit;
      TextView upperLimit = rootView.findViewById(id);
      if (upperLimit == null) {
        break missingId;
      }

      id = R.id.upper_limit_percentage;
      TextView upperLimitPercentage = rootView.findViewById(id);
      if (upperLimitPercentage == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. A root that is not a LinearLayout still throws
      // ClassCastException at this cast.
      return new FqtAlertListItemBinding((LinearLayout) rootView, deleteButton, expandable,
          instrumentName, lowerLimit, lowerLimitPercentage, modityButton, rowTable, tableRow01,
          upperLimit, upperLimitPercentage);
    }
    // Resolves the id to its resource name so the message shows the layout's id text rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
