/*
 * Binds the self instrument management screen, a RelativeLayout root holding two image views, two
 * title containers and a SlideAndDragListView from the com.yydcdut.sdlv library, to typed fields.
 * Instances come from inflate or bind, and bind throws a NullPointerException naming the first of
 * the five ids it cannot find.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public final class FqtActivitySelfInstrumentManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteAll;

  @NonNull
  public final ImageView returnBack;

  /**
   * Typed as the library's list class, so the lookup in bind casts to it; a view of another class
   * under self_instrument_list throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SlideAndDragListView selfInstrumentList;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout titleLayout;

  private FqtActivitySelfInstrumentManageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteAll, @NonNull ImageView returnBack,
      @NonNull SlideAndDragListView selfInstrumentList, @NonNull LinearLayout titleContainer,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.returnBack = returnBack;
    this.selfInstrumentList = selfInstrumentList;
    this.titleContainer = titleContainer;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivitySelfInstrumentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it by hand
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static FqtActivitySelfInstrumentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fqt_activity_self_instrument_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is delete_all, return_back, self_instrument_list, title_container,
   * title_layout; for example, with title_container and title_layout both absent, the break
   * happens at title_container and only that id is reported.
   */
  @NonNull
  public static FqtActivitySelfInstrumentManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delete_all;
      ImageView deleteAll = rootView.findViewById(id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.self_instrument_list;
      SlideAndDragListView selfInstrumentList = rootView.findViewById(id);
      if (selfInstrumentList == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root is cast to RelativeLayout last, so a root of
      // another class fails at this line.
      return new FqtActivitySelfInstrumentManageBinding((RelativeLayout) rootView, deleteAll,
          returnBack, selfInstrumentList, titleContainer, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
