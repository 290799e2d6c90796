/*
 * Wraps the layout R.layout.fqt_activity_conditional_risk_tip, whose root is a LinearLayout, and
 * exposes its three named children as public final fields. Both inflate methods end in bind. bind
 * looks each id up in turn and either builds the binding with all three views or throws, naming
 * the first missing one.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;

public final class FqtActivityConditionalRiskTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledImageView returnBack;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private FqtActivityConditionalRiskTipBinding(@NonNull LinearLayout rootView,
      @NonNull StyledImageView returnBack, @NonNull StyledLinearLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.returnBack = returnBack;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityConditionalRiskTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityConditionalRiskTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's own root is returned. Passing true for
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fqt_activity_conditional_risk_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityConditionalRiskTipBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Looks up return_back, then title_layout, then title_text. The first null lookup breaks out
    // with its id kept for the error message.
    missingId: {
      id = R.id.return_back;
      StyledImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      StyledLinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type fails with ClassCastException, even
      // after all three children were found.
      return new FqtActivityConditionalRiskTipBinding((LinearLayout) rootView, returnBack,
          titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
