/*
 * Binds the web-page screen layout to typed final fields: a WebView for content, a loading
 * indicator with a mask layer, and a title bar with a back icon. inflate builds the layout and
 * hands the root to bind. bind checks the ten child IDs one at a time and builds the object only
 * if every one is found, so a constructed binding never holds a null view. Otherwise it throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FqtActivityCommonUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dummyImage;

  @NonNull
  public final LinearLayout hideFocusLayout;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final RelativeLayout maskLayer;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final View separatorTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final WebView urlContent;

  /**
   * Private, so every instance comes from bind after all ten child lookups have succeeded.
   */
  private FqtActivityCommonUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dummyImage, @NonNull LinearLayout hideFocusLayout,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull RelativeLayout maskLayer,
      @NonNull ImageView returnBack, @NonNull View separatorTitle, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleText, @NonNull LinearLayout totalLayout, @NonNull WebView urlContent) {
    this.rootView = rootView;
    this.dummyImage = dummyImage;
    this.hideFocusLayout = hideFocusLayout;
    this.loadingIndicator = loadingIndicator;
    this.maskLayer = maskLayer;
    this.returnBack = returnBack;
    this.separatorTitle = separatorTitle;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
    this.urlContent = urlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityCommonUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityCommonUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.fqt_activity_common_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityCommonUrlBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.dummy_image;
      ImageView dummyImage = rootView.findViewById(id);
      if (dummyImage == null) {
        break missingId;
      }

      id = R.id.hide_focus_layout;
      LinearLayout hideFocusLayout = rootView.findViewById(id);
      if (hideFocusLayout == null) {
        break missingId;
      }

      // findViewById is generic and its result is cast to the declared variable type. A view with
      // this ID that is not an AVLoadingIndicatorView therefore throws ClassCastException here
      // rather than reaching the null check.
      id = R.id.loading_indicator;
      AVLoadingIndicatorView loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mask_layer;
      RelativeLayout maskLayer = rootView.findViewById(id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.separator_title;
      // Typed as plain View, so any view class carrying this ID is accepted.
      View separatorTitle = rootView.findViewById(id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total_layout;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.url_content;
      WebView urlContent = rootView.findViewById(id);
      if (urlContent == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root itself must be a
      // RelativeLayout for the cast to succeed.
      return new FqtActivityCommonUrlBinding((RelativeLayout) rootView, dummyImage, hideFocusLayout,
          loadingIndicator, maskLayer, returnBack, separatorTitle, titleLayout, titleText,
          totalLayout, urlContent);
    }
    // Resources.getResourceName turns the numeric ID into its package:type/entry name. The message
    // then reads, for example, Missing required view with ID: package:id/url_content when the
    // WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
