/*
 * Gives typed access to the close-position dialog layout: a RelativeLayout root and nine child
 * views held in final fields, so callers skip repeated findViewById calls. Both inflate overloads
 * end in bind, which resolves every child by id in a fixed order and only then calls the private
 * constructor, so an instance never holds a null view. If the layout lacks any expected id, bind
 * throws with that id's resource name instead of returning a partial binding.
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

public final class FqtClosePositionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView LockButton;

  @NonNull
  public final TextView backhandButton;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView closePositionButton;

  @NonNull
  public final TextView quoteButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleLayoutContext;

  @NonNull
  public final TextView titleLayoutTitle;

  @NonNull
  public final TextView zhiyingzhisunButton;

  private FqtClosePositionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView LockButton, @NonNull TextView backhandButton,
      @NonNull LinearLayout btnLayout, @NonNull TextView closePositionButton,
      @NonNull TextView quoteButton, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleLayoutContext, @NonNull TextView titleLayoutTitle,
      @NonNull TextView zhiyingzhisunButton) {
    this.rootView = rootView;
    this.LockButton = LockButton;
    this.backhandButton = backhandButton;
    this.btnLayout = btnLayout;
    this.closePositionButton = closePositionButton;
    this.quoteButton = quoteButton;
    this.titleLayout = titleLayout;
    this.titleLayoutContext = titleLayoutContext;
    this.titleLayoutTitle = titleLayoutTitle;
    this.zhiyingzhisunButton = zhiyingzhisunButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtClosePositionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtClosePositionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while attachment is done by addView below; when attachToParent is true, parent
    // must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fqt_close_position_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtClosePositionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A lookup that comes back null breaks out of this block, skipping the constructor and falling
    // through to the throw with id still holding the view that was not found.
    missingId: {
      id = R.id.Lock_button;
      // findViewById checks rootView itself and then its descendants; a view with this id that is
      // not a TextView fails the cast with ClassCastException rather than reaching the
      // missing-view path.
      TextView LockButton = (TextView) rootView.findViewById(id);
      if (LockButton == null) {
        break missingId;
      }

      id = R.id.backhand_button;
      TextView backhandButton = (TextView) rootView.findViewById(id);
      if (backhandButton == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = (LinearLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.close_position_button;
      TextView closePositionButton = (TextView) rootView.findViewById(id);
      if (closePositionButton == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if only R.id.quote_button is absent, the four lookups
      // above succeed, id is left as R.id.quote_button and the exception names it.
      id = R.id.quote_button;
      TextView quoteButton = (TextView) rootView.findViewById(id);
      if (quoteButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_context;
      TextView titleLayoutContext = (TextView) rootView.findViewById(id);
      if (titleLayoutContext == null) {
        break missingId;
      }

      id = R.id.title_layout_title;
      TextView titleLayoutTitle = (TextView) rootView.findViewById(id);
      if (titleLayoutTitle == null) {
        break missingId;
      }

      id = R.id.zhiyingzhisun_button;
      TextView zhiyingzhisunButton = (TextView) rootView.findViewById(id);
      if (zhiyingzhisunButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // RelativeLayout fails with ClassCastException even when all children exist.
      return new FqtClosePositionDialogBinding((RelativeLayout) rootView, LockButton,
          backhandButton, btnLayout, closePositionButton, quoteButton, titleLayout,
          titleLayoutContext, titleLayoutTitle, zhiyingzhisunButton);
    }
    // getResourceName returns the full package:type/entry form, so the message shows a readable
    // name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
