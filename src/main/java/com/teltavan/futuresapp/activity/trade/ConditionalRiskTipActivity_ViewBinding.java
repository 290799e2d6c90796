/*
 * Binds ConditionalRiskTipActivity's returnBack field to the return_back view and forwards its
 * debounced clicks to returnBackClicked. unbind clears the field and detaches the listener, and
 * may run only once.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;

@SuppressWarnings("UnusedDeclaration")
public class ConditionalRiskTipActivity_ViewBinding implements Unbinder {
  private ConditionalRiskTipActivity target;

  /**
   * Kept separately because unbind nulls target.returnBack before it detaches the listener.
   */
  private View returnBackView;

  public ConditionalRiskTipActivity_ViewBinding(ConditionalRiskTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionalRiskTipActivity_ViewBinding(final ConditionalRiskTipActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if return_back is missing under source or is not a
    // StyledImageView.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    ConditionalRiskTipActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBack = null;

    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
