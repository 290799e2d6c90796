/*
 * Connects EntranceActivity to its views under a given root. The two column headers and the
 * page-set icon are stored in activity fields and get debounced click listeners. The pager and
 * exchange title are only stored, and the system-set and search icons only get listeners. Every
 * clickable view is also kept in this object, so unbind can null the activity fields and then
 * detach each listener through those references; a second unbind throws.
 */
package com.teltavan.futuresapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class EntranceActivity_ViewBinding implements Unbinder {
  private EntranceActivity target;

  private View deltaHeaderView;
  private View volumnHeaderView;
  private View pageSetView;
  private View systemSetView;
  private View searchIconView;

  /**
   * Uses the window's decor view as the root, so the activity's content must be set before this
   * runs, or the first required lookup throws.
   */
  public EntranceActivity_ViewBinding(EntranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntranceActivity_ViewBinding(final EntranceActivity target, View source) {
    this.target = target;

    View view;
    // The delta_header and volumn_header handlers take the clicked view as a plain View, so no
    // type check runs on click, although the fields are cast to TextView at bind time.
    view = Utils.findRequiredView(source, R.id.delta_header, "field 'deltaHeader' and method 'deltaHeaderClicked'");
    target.deltaHeader = Utils.castView(view, R.id.delta_header, "field 'deltaHeader'", TextView.class);
    deltaHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deltaHeaderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volumn_header, "field 'volumnHeader' and method 'volumnHeaderClicked'");
    target.volumnHeader = Utils.castView(view, R.id.volumn_header, "field 'volumnHeader'", TextView.class);
    volumnHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volumnHeaderClicked(p0);
      }
    });
    // The pager and the exchange title are looked up and type-checked but get no listener, so
    // unbind only nulls their activity fields.
    target.quoteOutlinePager = Utils.findRequiredViewAsType(source, R.id.quote_outline_pager, "field 'quoteOutlinePager'", ViewPager.class);
    target.exchangeTitleView = Utils.findRequiredViewAsType(source, R.id.exchange_title, "field 'exchangeTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page_set, "field 'pageSetIcon' and method 'pageSetIconClicked'");
    target.pageSetIcon = Utils.castView(view, R.id.page_set, "field 'pageSetIcon'", ImageView.class);
    pageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageSetIconClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "pageSetIconClicked", 0, ImageView.class));
      }
    });
    // system_set has no activity field, so its ImageView type is checked by castParam only when it
    // is clicked; a different view class would throw IllegalStateException at that moment.
    view = Utils.findRequiredView(source, R.id.system_set, "method 'systemSetIconClicked'");
    systemSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemSetIconClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "systemSetIconClicked", 0, ImageView.class));
      }
    });
    // search_icon is bound the same way, and the only reference to it is held here.
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'searchIconClicked'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchIconClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "searchIconClicked", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    EntranceActivity target = this.target;
    // A null target means unbind already ran; the second call throws instead of calling
    // setOnClickListener on references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deltaHeader = null;
    target.volumnHeader = null;
    target.quoteOutlinePager = null;
    target.exchangeTitleView = null;
    target.pageSetIcon = null;

    // Clearing each listener frees the anonymous wrapper that captured the activity through
    // target.
    deltaHeaderView.setOnClickListener(null);
    deltaHeaderView = null;
    volumnHeaderView.setOnClickListener(null);
    volumnHeaderView = null;
    pageSetView.setOnClickListener(null);
    pageSetView = null;
    systemSetView.setOnClickListener(null);
    systemSetView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
