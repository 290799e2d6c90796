/*
 * Gives typed access to the report screen layout: a WebView, a back image and a title bar built
 * from the project's styled view classes. inflate builds R.layout.fqt_activity_baogao and passes
 * the tree to bind, which finds four views by id and treats the root itself as totalLayout. Only
 * the four looked-up views can trigger the missing-view exception, since totalLayout is never
 * searched for.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;

public final class FqtActivityBaogaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id baogaowebview; loading content into it is left to the caller.
   */
  @NonNull
  public final WebView baogaowebview;

  /**
   * The three title views use StyledImageView, StyledLinearLayout and StyledTextView from the
   * project's view.styled package, so the layout must declare those classes or their subclasses
   * for the casts in bind to pass.
   */
  @NonNull
  public final StyledImageView returnBack;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final StyledTextView titleText;

  /**
   * Refers to the same object as rootView, so it and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout totalLayout;

  private FqtActivityBaogaoBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView baogaowebview, @NonNull StyledImageView returnBack,
      @NonNull StyledLinearLayout titleLayout, @NonNull StyledTextView titleText,
      @NonNull RelativeLayout totalLayout) {
    this.rootView = rootView;
    this.baogaowebview = baogaowebview;
    this.returnBack = returnBack;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityBaogaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityBaogaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the layout's top view, which is also
    // what totalLayout must be.
    View root = inflater.inflate(R.layout.fqt_activity_baogao, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityBaogaoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.baogaowebview;
      WebView baogaowebview = rootView.findViewById(id);
      if (baogaowebview == null) {
        break missingId;
      }

      id = R.id.return_back;
      // Cast on assignment to StyledImageView; a plain ImageView under return_back would throw
      // ClassCastException here.
      StyledImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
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

      // The root is reused rather than looked up, so this step cannot fail with a missing id, but
      // it throws ClassCastException if the top view is not a RelativeLayout.
      RelativeLayout totalLayout = (RelativeLayout) rootView;

      return new FqtActivityBaogaoBinding((RelativeLayout) rootView, baogaowebview, returnBack,
          titleLayout, titleText, totalLayout);
    }
    // Example: if title_layout is absent, id holds R.id.title_layout and the message ends with
    // id/title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
