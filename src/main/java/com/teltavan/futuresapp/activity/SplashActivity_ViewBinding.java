/*
 * Looks up the splash screen's views in its layout and assigns them to SplashActivity's fields.
 * unbind clears those fields again. No listeners are installed, so unbind has only field
 * references to drop.
 */
package com.teltavan.futuresapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.youth.banner.Banner;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of a different type, makes binding throw
   * with a message naming the field.
   */
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.quickJump = Utils.findRequiredViewAsType(source, R.id.quick_jump, "field 'quickJump'", TextView.class);
    target.loadingHint = Utils.findRequiredViewAsType(source, R.id.loading_hint, "field 'loadingHint'", TextView.class);
    target.quoteServerTotalLayout = Utils.findRequiredViewAsType(source, R.id.quote_server_total_layout, "field 'quoteServerTotalLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'titleIcon'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.advertisementWebView = Utils.findRequiredViewAsType(source, R.id.advertise, "field 'advertisementWebView'", WebView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.versionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'versionInfo'", TextView.class);
    target.versionBah = Utils.findRequiredViewAsType(source, R.id.version_bah, "field 'versionBah'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the splash activity object no longer holds the layout's
    // views once unbind has run.
    target.quickJump = null;
    target.loadingHint = null;
    target.quoteServerTotalLayout = null;
    target.titleLayout = null;
    target.titleIcon = null;
    target.titleText = null;
    target.advertisementWebView = null;
    target.banner = null;
    target.enter = null;
    target.bannerLayout = null;
    target.versionInfo = null;
    target.versionBah = null;
  }
}
