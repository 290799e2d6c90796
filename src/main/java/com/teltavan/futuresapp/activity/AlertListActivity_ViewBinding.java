/*
 * Connects AlertListActivity's alertListView and returnBack fields to views under a root view, and
 * routes clicks on the back button to returnBackClicked. unbind reverses this by clearing the
 * fields and the click listener. It can run only once per instance.
 */
package com.teltavan.futuresapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class AlertListActivity_ViewBinding implements Unbinder {
  private AlertListActivity target;

  private View returnBackClickView;

  public AlertListActivity_ViewBinding(AlertListActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AlertListActivity_ViewBinding(final AlertListActivity target, View source) {
    this.target = target;

    View view;
    target.alertListView = Utils.findRequiredViewAsType(source, R.id.alert_list, "field 'alertListView'", ListView.class);
    // Throws if the view is absent. The message names both the field and the method that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
    returnBackClickView = view;
    // The click is debounced, so rapid repeated taps do not each call returnBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.returnBackClicked(Utils.castParam(clickedView, "doClick", 0, "returnBackClicked", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    AlertListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertListView = null;
    target.returnBack = null;

    // Removing the listener drops the view's reference to the activity.
    returnBackClickView.setOnClickListener(null);
    returnBackClickView = null;
  }
}
