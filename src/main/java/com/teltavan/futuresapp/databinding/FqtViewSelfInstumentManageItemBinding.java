/*
 * Binds the manage-item layout to four typed child views: deleteButton, drawImage, instrumentName
 * and quoteOutlineItem. inflate loads the layout and hands the root to bind. bind checks each ID
 * in turn and only then constructs the binding. When any ID is absent, bind throws with that ID's
 * resource name.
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

public final class FqtViewSelfInstumentManageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ImageView drawImage;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final LinearLayout quoteOutlineItem;

  /**
   * Only bind calls this, after confirming all four child views exist.
   */
  private FqtViewSelfInstumentManageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteButton, @NonNull ImageView drawImage,
      @NonNull TextView instrumentName, @NonNull LinearLayout quoteOutlineItem) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.drawImage = drawImage;
    this.instrumentName = instrumentName;
    this.quoteOutlineItem = quoteOutlineItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtViewSelfInstumentManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtViewSelfInstumentManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the item root, which is what bind needs.
    // The parent contributes layout params only.
    View root = inflater.inflate(R.layout.fqt_view_self_instument_manage_item, parent, false);
    // attachToParent true with a null parent is not supported, because addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtViewSelfInstumentManageItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the exception after the block can report it.
    int id;
    // A null result at any step breaks here. For example, a missing draw_image stops before
    // instrument_name is even looked up.
    missingId: {
      id = R.id.delete_button;
      TextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.draw_image;
      ImageView drawImage = rootView.findViewById(id);
      if (drawImage == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      TextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.quote_outline_item;
      LinearLayout quoteOutlineItem = rootView.findViewById(id);
      if (quoteOutlineItem == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, else the cast throws ClassCastException.
      return new FqtViewSelfInstumentManageItemBinding((LinearLayout) rootView, deleteButton,
          drawImage, instrumentName, quoteOutlineItem);
    }
    // Resource name of the first missing ID, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
