/*
 * Connects a BaogaoActivity to its views. The constructor looks up the back button, title text,
 * title bar, web view and root layout under the given source view and stores them on the activity.
 * It routes back-button clicks to returnBackClicked through a debouncing listener. unbind clears
 * those fields and removes that listener, and may run only once.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;

public class BaogaoActivity_ViewBinding implements Unbinder {
  private BaogaoActivity target;

  private View returnBackView;

  public BaogaoActivity_ViewBinding(BaogaoActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaogaoActivity_ViewBinding(final BaogaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming this field and method, if the id is missing
    // under source.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
    returnBackView = view;
    // The listener passes the clicked view back as a StyledImageView, so returnBackClicked
    // receives the typed button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", StyledTextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", StyledLinearLayout.class);
    target.baogaowebview = Utils.findRequiredViewAsType(source, R.id.baogaowebview, "field 'baogaowebview'", WebView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaogaoActivity target = this.target;
    // A second call throws rather than passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBack = null;
    target.titleText = null;
    target.titleLayout = null;
    target.baogaowebview = null;
    target.totalLayout = null;

    // The view is kept in returnBackView only so that this listener can be removed here.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
