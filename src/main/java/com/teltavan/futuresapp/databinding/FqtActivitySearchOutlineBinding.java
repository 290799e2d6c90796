/*
 * Binds the search outline screen's input container, back button, header, text field and result
 * list to typed fields, using the same path as the other bindings here: inflate without attaching,
 * add to a parent on request, then bind, which checks each id in order.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

/**
 * View binding for the fqt_activity_search_outline layout. All five views are required, and a
 * missing one fails in bind().
 */
public final class FqtActivitySearchOutlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final LinearLayout searchHeaderLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ListView searchOutlineListview;

  private FqtActivitySearchOutlineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout inputLayout, @NonNull ImageView returnBack,
      @NonNull LinearLayout searchHeaderLayout, @NonNull EditText searchInput,
      @NonNull ListView searchOutlineListview) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.returnBack = returnBack;
    this.searchHeaderLayout = searchHeaderLayout;
    this.searchInput = searchInput;
    this.searchOutlineListview = searchOutlineListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivitySearchOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the inflated root is added to it
   * with addView; the parent passed to the inflater only shapes the root's LayoutParams.
   */
  @NonNull
  public static FqtActivitySearchOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fqt_activity_search_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks input_layout, return_back, search_header_layout, search_input and
   * search_outline_listview in that order; if both search_input and the list are missing, id still
   * holds search_input at the break, so only search_input is named.
   */
  @NonNull
  public static FqtActivitySearchOutlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.input_layout;
      RelativeLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.search_header_layout;
      LinearLayout searchHeaderLayout = rootView.findViewById(id);
      if (searchHeaderLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_outline_listview;
      ListView searchOutlineListview = rootView.findViewById(id);
      if (searchOutlineListview == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException even when all five ids are present.
      return new FqtActivitySearchOutlineBinding((RelativeLayout) rootView, inputLayout, returnBack,
          searchHeaderLayout, searchInput, searchOutlineListview);
    }
    // getResourceName converts the id kept from the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
