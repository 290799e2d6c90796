/*
 * Wires the numeric keypad of AlertSettingPopupDialogActivity to its views. The constructors look
 * up each keypad view under a given root and store it in the activity's field. Each key also gets
 * a debounced click listener that forwards to the activity's matching handler. Every clickable
 * view is kept in this object's own fields as well. Later, unbind nulls the activity's view
 * fields, detaches every listener through those kept references and drops them. Binding is
 * one-shot: unbind may run once, and after that the object holds nothing.
 */
package com.teltavan.futuresapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

/**
 * Holds the activity from construction until unbind; a null target is the mark that the bindings
 * were already cleared.
 */
public class AlertSettingPopupDialogActivity_ViewBinding implements Unbinder {
  private AlertSettingPopupDialogActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's own field, because placehold_view
   * and keyboard_cancel have no activity field and unbind still has to remove their listeners
   * after the activity fields are nulled.
   */
  private View keyboard0View;
  private View keyboard1View;
  private View keyboard2View;
  private View keyboard3View;
  private View keyboard4View;
  private View keyboard5View;
  private View keyboard6View;
  private View keyboard7View;
  private View keyboard8View;
  private View keyboard9View;
  private View keyboardMinusView;
  private View keyboardPlusView;
  private View keyboardSignView;
  private View keyboardDotView;
  private View keyboardDelView;
  private View placeholdViewView;
  private View keyboardCancelView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * activity must already have its content set, or the first required lookup throws.
   */
  public AlertSettingPopupDialogActivity_ViewBinding(AlertSettingPopupDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. The first missing id or wrong view type throws
   * IllegalStateException, quoting the description string with the field and method names, and the
   * views bound before it stay assigned.
   */
  public AlertSettingPopupDialogActivity_ViewBinding(final AlertSettingPopupDialogActivity target, View source) {
    this.target = target;

    View view;
    // keyboard_layout is only looked up and checked as a RelativeLayout; no listener is attached
    // to it.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", RelativeLayout.class);
    // findRequiredView returns a plain View first, so the same reference can be cast into the
    // activity field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.keyboard_0, "field 'keyboard0' and method 'keyBoard0Clicked'");
    target.keyboard0 = Utils.castView(view, R.id.keyboard_0, "field 'keyboard0'", ImageView.class);
    keyboard0View = view;
    // A DebouncingOnClickListener drops any click that arrives before the main thread runs its
    // posted re-enable, even a click on another key. Two taps in the same frame therefore produce
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view back to ImageView for the handler and throws
        // IllegalStateException naming keyBoard0Clicked if it is some other type.
        target.keyBoard0Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard0Clicked", 0, ImageView.class));
      }
    });
    // Keys 1 to 9 repeat the lookup, cast, store and listen steps. Each listener calls only its
    // own handler, so a wrong id in one block would send a tap to another digit's handler.
    view = Utils.findRequiredView(source, R.id.keyboard_1, "field 'keyboard1' and method 'keyBoard1Clicked'");
    target.keyboard1 = Utils.castView(view, R.id.keyboard_1, "field 'keyboard1'", ImageView.class);
    keyboard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard1Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard1Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_2, "field 'keyboard2' and method 'keyBoard2Clicked'");
    target.keyboard2 = Utils.castView(view, R.id.keyboard_2, "field 'keyboard2'", ImageView.class);
    keyboard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard2Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard2Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_3, "field 'keyboard3' and method 'keyBoard3Clicked'");
    target.keyboard3 = Utils.castView(view, R.id.keyboard_3, "field 'keyboard3'", ImageView.class);
    keyboard3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard3Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard3Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_4, "field 'keyboard4' and method 'keyBoard4Clicked'");
    target.keyboard4 = Utils.castView(view, R.id.keyboard_4, "field 'keyboard4'", ImageView.class);
    keyboard4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard4Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard4Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_5, "field 'keyboard5' and method 'keyBoard5Clicked'");
    target.keyboard5 = Utils.castView(view, R.id.keyboard_5, "field 'keyboard5'", ImageView.class);
    keyboard5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard5Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard5Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_6, "field 'keyboard6' and method 'keyBoard6Clicked'");
    target.keyboard6 = Utils.castView(view, R.id.keyboard_6, "field 'keyboard6'", ImageView.class);
    keyboard6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard6Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard6Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_7, "field 'keyboard7' and method 'keyBoard7Clicked'");
    target.keyboard7 = Utils.castView(view, R.id.keyboard_7, "field 'keyboard7'", ImageView.class);
    keyboard7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard7Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard7Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_8, "field 'keyboard8' and method 'keyBoard8Clicked'");
    target.keyboard8 = Utils.castView(view, R.id.keyboard_8, "field 'keyboard8'", ImageView.class);
    keyboard8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard8Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard8Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_9, "field 'keyboard9' and method 'keyBoard9Clicked'");
    target.keyboard9 = Utils.castView(view, R.id.keyboard_9, "field 'keyboard9'", ImageView.class);
    keyboard9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoard9Clicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoard9Clicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_minus, "field 'keyboardMinus' and method 'keyBoardMinusClicked'");
    target.keyboardMinus = Utils.castView(view, R.id.keyboard_minus, "field 'keyboardMinus'", ImageView.class);
    keyboardMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoardMinusClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoardMinusClicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_plus, "field 'keyboardPlus' and method 'keyBoardPlusClicked'");
    target.keyboardPlus = Utils.castView(view, R.id.keyboard_plus, "field 'keyboardPlus'", ImageView.class);
    keyboardPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoardPlusClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoardPlusClicked", 0, ImageView.class));
      }
    });
    // keyboard_hide is bound as a field only; this binding attaches no listener to it.
    target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.keyboard_sign, "field 'keyboardSign' and method 'keyBoardSignClicked'");
    target.keyboardSign = Utils.castView(view, R.id.keyboard_sign, "field 'keyboardSign'", ImageView.class);
    keyboardSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoardSignClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoardSignClicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_dot, "field 'keyboardDot' and method 'keyBoardDotClicked'");
    target.keyboardDot = Utils.castView(view, R.id.keyboard_dot, "field 'keyboardDot'", ImageView.class);
    keyboardDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoardDotClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoardDotClicked", 0, ImageView.class));
      }
    });
    // The layout id keyboard_del fills the activity field keyboardDelete, and the reference kept
    // here is keyboardDelView, so the three names differ.
    view = Utils.findRequiredView(source, R.id.keyboard_del, "field 'keyboardDelete' and method 'keyBoardDeleteClicked'");
    target.keyboardDelete = Utils.castView(view, R.id.keyboard_del, "field 'keyboardDelete'", ImageView.class);
    keyboardDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyBoardDeleteClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "keyBoardDeleteClicked", 0, ImageView.class));
      }
    });
    // keyboard_hint is the only TextView field bound here, again without a listener.
    target.keyboardHint = Utils.findRequiredViewAsType(source, R.id.keyboard_hint, "field 'keyboardHint'", TextView.class);
    // placehold_view and keyboard_cancel get handlers but no activity field, so only this object's
    // references keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.placehold_view, "method 'placeholdViewClicked'");
    placeholdViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No cast here: placeholdViewClicked takes the clicked View as it is.
        target.placeholdViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_cancel, "method 'keyboardCancelClicked'");
    keyboardCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // keyboard_cancel has no field, so its TextView type is not checked at bind time.
        // castParam checks it only when the view is clicked and throws if the layout holds another
        // kind of view.
        target.keyboardCancelClicked(Utils.<TextView>castParam(p0, "doClick", 0, "keyboardCancelClicked", 0, TextView.class));
      }
    });
  }

  /**
   * Reads and clears target first, then nulls the activity's view fields, then removes each stored
   * listener and drops its reference.
   */
  @Override
  public void unbind() {
    AlertSettingPopupDialogActivity target = this.target;
    // A null target means unbind already ran; a second call throws here instead of calling
    // setOnClickListener on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // keyboardHide and keyboardHint are cleared as well, although they never got listeners.
    target.keyboardLayout = null;
    target.keyboard0 = null;
    target.keyboard1 = null;
    target.keyboard2 = null;
    target.keyboard3 = null;
    target.keyboard4 = null;
    target.keyboard5 = null;
    target.keyboard6 = null;
    target.keyboard7 = null;
    target.keyboard8 = null;
    target.keyboard9 = null;
    target.keyboardMinus = null;
    target.keyboardPlus = null;
    target.keyboardHide = null;
    target.keyboardSign = null;
    target.keyboardDot = null;
    target.keyboardDelete = null;
    target.keyboardHint = null;

    // Each anonymous listener captured the activity through target. Setting a null listener frees
    // it, so the view no longer keeps the activity reachable.
    keyboard0View.setOnClickListener(null);
    keyboard0View = null;
    keyboard1View.setOnClickListener(null);
    keyboard1View = null;
    keyboard2View.setOnClickListener(null);
    keyboard2View = null;
    keyboard3View.setOnClickListener(null);
    keyboard3View = null;
    keyboard4View.setOnClickListener(null);
    keyboard4View = null;
    keyboard5View.setOnClickListener(null);
    keyboard5View = null;
    keyboard6View.setOnClickListener(null);
    keyboard6View = null;
    keyboard7View.setOnClickListener(null);
    keyboard7View = null;
    keyboard8View.setOnClickListener(null);
    keyboard8View = null;
    keyboard9View.setOnClickListener(null);
    keyboard9View = null;
    keyboardMinusView.setOnClickListener(null);
    keyboardMinusView = null;
    keyboardPlusView.setOnClickListener(null);
    keyboardPlusView = null;
    keyboardSignView.setOnClickListener(null);
    keyboardSignView = null;
    keyboardDotView.setOnClickListener(null);
    keyboardDotView = null;
    keyboardDelView.setOnClickListener(null);
    keyboardDelView = null;
    // placehold_view and keyboard_cancel were reachable only through these fields, so they are
    // cleared here too.
    placeholdViewView.setOnClickListener(null);
    placeholdViewView = null;
    keyboardCancelView.setOnClickListener(null);
    keyboardCancelView = null;
  }
}
