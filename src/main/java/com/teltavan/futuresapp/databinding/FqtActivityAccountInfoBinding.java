/*
 * Gives typed access to the views of the account-info screen layout. A caller gets an instance
 * from inflate, which builds R.layout.fqt_activity_account_info and passes the new tree to bind,
 * or calls bind on a tree it already has. bind looks up five required views by id and runs the
 * private constructor only if all are found, so each field of a returned binding is non-null and
 * final.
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

public final class FqtActivityAccountInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountInfoContent;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView returnBack;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView titleText;

  private FqtActivityAccountInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountInfoContent, @NonNull LinearLayout bottomLayout,
      @NonNull TextView returnBack, @NonNull View separator2, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountInfoContent = accountInfoContent;
    this.bottomLayout = bottomLayout;
    this.returnBack = returnBack;
    this.separator2 = separator2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; with true it would return the parent instead of the
    // layout's top view, and bind would then search the wrong tree. The parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fqt_activity_account_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the parent must then be non-null or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.account_info_content;
      // The lookup result is cast to TextView on assignment, so a view with this id but another
      // type throws ClassCastException rather than breaking out.
      TextView accountInfoContent = rootView.findViewById(id);
      if (accountInfoContent == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.return_back;
      TextView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new FqtActivityAccountInfoBinding((RelativeLayout) rootView, accountInfoContent,
          bottomLayout, returnBack, separator2, titleText);
    }
    // Example: if bottom_layout is absent, id still holds R.id.bottom_layout, and the message ends
    // with its full resource name, id/bottom_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
