/*
 * Binds the settlement confirmation screen, with its title, settlement text, confirm and
 * not-confirm text views, bottom layout and two separators, to typed fields on a RelativeLayout
 * root. inflate builds the layout and optionally adds it to a parent, then bind looks up the seven
 * ids in order and throws a NullPointerException naming the first one absent.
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

public final class FqtActivitySettlementConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView notConfirm;

  /**
   * Typed as plain View, so any view class under id separator1 is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View separator1;

  /**
   * Same as separator1: any view class under id separator2 passes, and only a missing one fails.
   */
  @NonNull
  public final View separator2;

  @NonNull
  public final TextView settlementContent;

  @NonNull
  public final TextView titleText;

  private FqtActivitySettlementConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView confirm, @NonNull TextView notConfirm,
      @NonNull View separator1, @NonNull View separator2, @NonNull TextView settlementContent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.confirm = confirm;
    this.notConfirm = notConfirm;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.settlementContent = settlementContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivitySettlementConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the root afterwards means parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static FqtActivitySettlementConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fqt_activity_settlement_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bottom_layout, confirm, not_confirm, separator1, separator2, settlement_content,
   * title_text in that order; for example, if only settlement_content is missing, the first five
   * lookups succeed and the message names settlement_content.
   */
  @NonNull
  public static FqtActivitySettlementConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.not_confirm;
      TextView notConfirm = rootView.findViewById(id);
      if (notConfirm == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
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

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the root is cast to RelativeLayout here, so
      // another root class fails with ClassCastException at this point.
      return new FqtActivitySettlementConfirmBinding((RelativeLayout) rootView, bottomLayout,
          confirm, notConfirm, separator1, separator2, settlementContent, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
