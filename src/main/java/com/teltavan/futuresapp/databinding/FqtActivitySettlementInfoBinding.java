/*
 * Holds fixed, typed references to the views of the settlement-info layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the view tree and end in bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up eight child ids under the root in a fixed order
 * and throws on the first one it cannot find, so an instance exists only when every view was
 * found.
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
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;

public final class FqtActivitySettlementInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView returnBack;

  @NonNull
  public final StyledImageView returnBack11;

  @NonNull
  public final TextView searchSettlement;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView settlementContent;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final StyledTextView titleText;

  /**
   * Private, so instances come only from bind after every lookup has returned a view, which is
   * what lets each field be non-null.
   */
  private FqtActivitySettlementInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView returnBack,
      @NonNull StyledImageView returnBack11, @NonNull TextView searchSettlement,
      @NonNull View separator2, @NonNull TextView settlementContent,
      @NonNull StyledLinearLayout titleLayout, @NonNull StyledTextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.returnBack = returnBack;
    this.returnBack11 = returnBack11;
    this.searchSettlement = searchSettlement;
    this.separator2 = separator2;
    this.settlementContent = settlementContent;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivitySettlementInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivitySettlementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, but attaching is done below;
    // when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fqt_activity_settlement_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivitySettlementInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out leaves id on the failed lookup: if bottom_layout is found but return_back is
    // not, the lookups stop there and the message names return_back.
    missingId: {
      id = R.id.bottom_layout;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException rather than breaking out.
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.return_back;
      TextView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.return_back11;
      StyledImageView returnBack11 = rootView.findViewById(id);
      if (returnBack11 == null) {
        break missingId;
      }

      id = R.id.search_settlement;
      TextView searchSettlement = rootView.findViewById(id);
      if (searchSettlement == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.settlement_content;
      TextView settlementContent = rootView.findViewById(id);
      if (settlementContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      StyledLinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      StyledTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FqtActivitySettlementInfoBinding((RelativeLayout) rootView, bottomLayout,
          returnBack, returnBack11, searchSettlement, separator2, settlementContent, titleLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
