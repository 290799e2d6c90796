/*
 * Connects SearchOutlineActivity's annotated fields to views found by id under a root view. It
 * also wires the back button's click to returnBackImageClicked through a debouncing listener, and
 * unbind reverses all of this.
 */
package com.teltavan.futuresapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class SearchOutlineActivity_ViewBinding implements Unbinder {
  private SearchOutlineActivity target;

  private View returnBackView;

  /**
   * Uses the activity window's decor view as the root for the id lookups.
   */
  public SearchOutlineActivity_ViewBinding(SearchOutlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchOutlineActivity_ViewBinding(final SearchOutlineActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the layout, with a message naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackImageClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
    returnBackView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackImageClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "returnBackImageClicked", 0, ImageView.class));
      }
    });
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchOutlineList = Utils.findRequiredViewAsType(source, R.id.search_outline_listview, "field 'searchOutlineList'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchOutlineActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call. The fields and the click
    // listener are then cleared so the views are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBack = null;
    target.searchInput = null;
    target.searchOutlineList = null;

    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
