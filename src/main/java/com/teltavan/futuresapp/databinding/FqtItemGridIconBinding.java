/*
 * Binds the fqt_item_grid_icon layout, a RelativeLayout root holding one required image_view. With
 * only one lookup, bind checks it directly and throws NullPointerException with the resource name
 * of image_view if it is absent.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtItemGridIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as the root under a second name; bind fills it from the cast root, not from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout view;

  private FqtItemGridIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtItemGridIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtItemGridIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attaching, when requested, happens by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fqt_item_grid_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtItemGridIconBinding bind(@NonNull View rootView) {
    ImageView imageView = rootView.findViewById(R.id.image_view);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws ClassCastException here, after image_view has
    // been found.
    RelativeLayout view = (RelativeLayout) rootView;

    return new FqtItemGridIconBinding((RelativeLayout) rootView, imageView, view);
  }
}
