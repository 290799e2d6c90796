/*
 * Binds the search outline item layout, exposing its four child views as typed fields. inflate
 * loads the layout and delegates to bind. bind finds each child by ID and builds the binding only
 * when all four are present. Otherwise it throws, naming the first absent ID.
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

public final class FqtViewSearchOutlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favouriteSet;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final LinearLayout searchOutlineItem;

  @NonNull
  public final TextView textExchange;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FqtViewSearchOutlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favouriteSet, @NonNull TextView instrumentName,
      @NonNull LinearLayout searchOutlineItem, @NonNull TextView textExchange) {
    this.rootView = rootView;
    this.favouriteSet = favouriteSet;
    this.instrumentName = instrumentName;
    this.searchOutlineItem = searchOutlineItem;
    this.textExchange = textExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtViewSearchOutlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtViewSearchOutlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root. Attachment, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.fqt_view_search_outline_item, parent, false);
    // A null parent with attachToParent true would fail at addView, so callers pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtViewSearchOutlineItemBinding bind(@NonNull View rootView) {
    // Last ID attempted; read after the block to name a view that was not found.
    int id;
    // Lookups go favourite_set, instrument_name, search_outline_item, then text_exchange. The
    // first null lookup breaks out, so only that ID appears in the error.
    missingId: {
      id = R.id.favourite_set;
      ImageView favouriteSet = rootView.findViewById(id);
      if (favouriteSet == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      TextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.search_outline_item;
      LinearLayout searchOutlineItem = rootView.findViewById(id);
      if (searchOutlineItem == null) {
        break missingId;
      }

      id = R.id.text_exchange;
      TextView textExchange = rootView.findViewById(id);
      if (textExchange == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new FqtViewSearchOutlineItemBinding((LinearLayout) rootView, favouriteSet,
          instrumentName, searchOutlineItem, textExchange);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
