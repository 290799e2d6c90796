/*
 * Binds the fqt_quoteserver_select_item layout: the root LinearLayout plus three children found by
 * id. inflate builds the tree and calls bind. bind reuses the root as ipItemLayout and checks each
 * child lookup in order, throwing a NullPointerException with the first missing id's name.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtQuoteserverSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, taken directly from the root with no lookup.
   */
  @NonNull
  public final LinearLayout ipItemLayout;

  @NonNull
  public final TextView ipNameText;

  @NonNull
  public final LinearLayout itemInfoLayout;

  /**
   * Typed as plain View, so any view type under separator_line satisfies the lookup.
   */
  @NonNull
  public final View separatorLine;

  private FqtQuoteserverSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ipItemLayout, @NonNull TextView ipNameText,
      @NonNull LinearLayout itemInfoLayout, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.ipItemLayout = ipItemLayout;
    this.ipNameText = ipNameText;
    this.itemInfoLayout = itemInfoLayout;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtQuoteserverSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteserverSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the layout root. Attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fqt_quoteserver_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtQuoteserverSelectItemBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // The root needs no id check, so only the three child ids can appear in the error. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout ipItemLayout = (LinearLayout) rootView;

      id = R.id.ip_name_text;
      TextView ipNameText = rootView.findViewById(id);
      if (ipNameText == null) {
        break missingId;
      }

      id = R.id.item_info_layout;
      LinearLayout itemInfoLayout = rootView.findViewById(id);
      if (itemInfoLayout == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
        break missingId;
      }

      return new FqtQuoteserverSelectItemBinding((LinearLayout) rootView, ipItemLayout, ipNameText,
          itemInfoLayout, separatorLine);
    }
    // Only reached through a break, so id is the child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
