/*
 * Binds the fqt_start_warn_dialog layout, a RelativeLayout root holding title, content and bottom
 * sections with a CheckBox and two Buttons. Both inflate methods build the view tree and pass it
 * to bind. bind takes the root as abcdef, then looks up seven children by id in a fixed order. The
 * first missing id stops bind with a NullPointerException naming it, so a binding always has every
 * field set.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtStartWarnDialogBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. It is also the object stored in abcdef.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id. bind assigns the root itself, so abcdef == rootView always holds.
   */
  @NonNull
  public final RelativeLayout abcdef;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button cancle;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox ischeck;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so instances only come from bind after all seven child lookups succeeded.
   */
  private FqtStartWarnDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout abcdef, @NonNull LinearLayout bottomLayout, @NonNull Button cancle,
      @NonNull TextView content, @NonNull LinearLayout contentLayout, @NonNull CheckBox ischeck,
      @NonNull Button ok, @NonNull TextView title, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.abcdef = abcdef;
    this.bottomLayout = bottomLayout;
    this.cancle = cancle;
    this.content = content;
    this.contentLayout = contentLayout;
    this.ischeck = ischeck;
    this.ok = ok;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtStartWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtStartWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater only use parent for layout params. Attaching happens below, so bind
    // receives the dialog root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fqt_start_warn_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtStartWarnDialogBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-id check runs.
      RelativeLayout abcdef = (RelativeLayout) rootView;

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Lookups stop at the first null in this order. If both cancle and title are missing, id
      // still holds R.id.cancle at the break, so only cancle is reported.
      id = R.id.cancle;
      Button cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ischeck;
      CheckBox ischeck = rootView.findViewById(id);
      if (ischeck == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The second cast of rootView yields
      // the same object as abcdef.
      return new FqtStartWarnDialogBinding((RelativeLayout) rootView, abcdef, bottomLayout, cancle,
          content, contentLayout, ischeck, ok, title, titleLayout);
    }
    // Reached only through a break, so id is the lookup that returned null. getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
