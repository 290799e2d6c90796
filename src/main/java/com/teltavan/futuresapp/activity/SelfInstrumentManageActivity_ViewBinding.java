/*
 * Connects SelfInstrumentManageActivity's annotated fields to views in its layout. It also sends
 * taps on the back and clear-all images to the activity's handler methods. The one-argument
 * constructor searches the activity's decor view, and unbind undoes all of this and may run only
 * once.
 */
package com.teltavan.futuresapp.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class SelfInstrumentManageActivity_ViewBinding implements Unbinder {
  private SelfInstrumentManageActivity target;

  /**
   * Kept so that unbind can remove the click listeners installed below.
   */
  private View returnBackClickView;
  private View deleteAllClickView;

  public SelfInstrumentManageActivity_ViewBinding(SelfInstrumentManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfInstrumentManageActivity_ViewBinding(final SelfInstrumentManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view shows up at bind time
    // rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackImageClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
    returnBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView to match the handler's parameter type.
        target.returnBackImageClicked(Utils.castParam(p0, "doClick", 0, "returnBackImageClicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'deleteAll' and method 'deleteAllClicked'");
    target.deleteAll = Utils.castView(view, R.id.delete_all, "field 'deleteAll'", ImageView.class);
    deleteAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAllClicked(Utils.castParam(p0, "doClick", 0, "deleteAllClicked", 0, ImageView.class));
      }
    });
    target.selfInstrumentListView = Utils.findRequiredViewAsType(source, R.id.self_instrument_list, "field 'selfInstrumentListView'", SlideAndDragListView.class);
  }

  @Override
  public void unbind() {
    SelfInstrumentManageActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBack = null;
    target.deleteAll = null;
    target.selfInstrumentListView = null;

    returnBackClickView.setOnClickListener(null);
    returnBackClickView = null;
    deleteAllClickView.setOnClickListener(null);
    deleteAllClickView = null;
  }
}
