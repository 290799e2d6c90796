/*
 * Binds the twelve required child views of the splash layout, from the WebView and the Banner to
 * the version text views, to final fields next to the RelativeLayout root. The inflate overloads
 * create the tree and hand it to bind, which also accepts a tree inflated elsewhere. bind searches
 * the ids in a fixed order, and the first one that finds nothing aborts the binding with an
 * exception naming it, so a half-filled instance is never returned.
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
import com.youth.banner.Banner;

public final class FqtActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView advertise;

  /**
   * Typed as the com.youth.banner Banner class; the view found under R.id.banner must be of that
   * class or the lookup throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView loadingHint;

  @NonNull
  public final TextView quickJump;

  @NonNull
  public final LinearLayout quoteServerTotalLayout;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionBah;

  @NonNull
  public final TextView versionInfo;

  /**
   * Parameter order matches the lookup order in bind, where every argument has already been
   * checked for null.
   */
  private FqtActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull WebView advertise,
      @NonNull Banner banner, @NonNull RelativeLayout bannerLayout, @NonNull TextView enter,
      @NonNull TextView loadingHint, @NonNull TextView quickJump,
      @NonNull LinearLayout quoteServerTotalLayout, @NonNull ImageView titleIcon,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText, @NonNull TextView versionBah,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.advertise = advertise;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.enter = enter;
    this.loadingHint = loadingHint;
    this.quickJump = quickJump;
    this.quoteServerTotalLayout = quoteServerTotalLayout;
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.versionBah = versionBah;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: with true, the inflater would return the parent instead of
    // the layout's own root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.fqt_activity_splash, parent, false);
    if (attachToParent) {
      // Adding the view here gives the attached result while root still refers to the inflated
      // layout; a null parent with attachToParent true throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // On break, id still holds the id whose lookup failed, for example R.id.enter when advertise,
    // banner and banner_layout were found but enter was not.
    missingId: {
      id = R.id.advertise;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth; a null rootView fails here with NullPointerException.
      WebView advertise = rootView.findViewById(id);
      if (advertise == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enter = rootView.findViewById(id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.loading_hint;
      TextView loadingHint = rootView.findViewById(id);
      if (loadingHint == null) {
        break missingId;
      }

      id = R.id.quick_jump;
      TextView quickJump = rootView.findViewById(id);
      if (quickJump == null) {
        break missingId;
      }

      id = R.id.quote_server_total_layout;
      LinearLayout quoteServerTotalLayout = rootView.findViewById(id);
      if (quoteServerTotalLayout == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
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

      id = R.id.version_bah;
      TextView versionBah = rootView.findViewById(id);
      if (versionBah == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      // The root cast comes last, after all twelve lookups, so a missing view is reported before a
      // wrong root type would be.
      return new FqtActivitySplashBinding((RelativeLayout) rootView, advertise, banner,
          bannerLayout, enter, loadingHint, quickJump, quoteServerTotalLayout, titleIcon,
          titleLayout, titleText, versionBah, versionInfo);
    }
    // getResourceName gives the full package:type/entry form of id, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
