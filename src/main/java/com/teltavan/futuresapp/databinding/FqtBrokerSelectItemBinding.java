/*
 * Binds a single broker list item's views into typed fields. inflate creates the item layout and
 * passes its root to bind, which resolves four views by id and uses the root itself as the item
 * layout.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtBrokerSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brokerItemLayout;

  @NonNull
  public final TextView brokerNameText;

  /**
   * Resolved by its id like the other children. This class attaches no click handling to it.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout itemInfoLayout;

  @NonNull
  public final View separatorLine;

  private FqtBrokerSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brokerItemLayout, @NonNull TextView brokerNameText,
      @NonNull ImageView clearIcon, @NonNull LinearLayout itemInfoLayout,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.brokerItemLayout = brokerItemLayout;
    this.brokerNameText = brokerNameText;
    this.clearIcon = clearIcon;
    this.itemInfoLayout = itemInfoLayout;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtBrokerSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtBrokerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fqt_broker_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtBrokerSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The outer item layout is not looked up but taken from the root itself, so it cannot be
      // reported missing, and it refers to the same object that getRoot returns. If the root is
      // not a LinearLayout, the cast throws ClassCastException.
      LinearLayout brokerItemLayout = (LinearLayout) rootView;

      id = R.id.broker_name_text;
      TextView brokerNameText = (TextView) rootView.findViewById(id);
      if (brokerNameText == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = (ImageView) rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.item_info_layout;
      LinearLayout itemInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (itemInfoLayout == null) {
        break missingId;
      }

      id = R.id.separator_line;
      // This lookup has no cast, so any view type placed under separator_line is accepted.
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is passed twice: once as rootView and
      // once as brokerItemLayout.
      return new FqtBrokerSelectItemBinding((LinearLayout) rootView, brokerItemLayout,
          brokerNameText, clearIcon, itemInfoLayout, separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named. For example, with both clear_icon and
    // separator_line absent, only clear_icon appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
