/*
 * Binds the fqt_ctp_condition_order_list_item layout, a LinearLayout root with eight children,
 * exposing the children as final fields. It looks up the same ids and types as
 * FqtConditionOrderListItemBinding, since R.id constants are shared across layouts; only the
 * layout that inflate loads differs, and bind accepts any view tree containing those ids with
 * matching types. bind checks each child in turn and throws on the first missing one, so a
 * constructed binding never holds a null view.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledTextView;

public final class FqtCtpConditionOrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conditionOrderItemLayout;

  @NonNull
  public final StyledTextView createTime;

  @NonNull
  public final StyledTextView instrumentName;

  @NonNull
  public final StyledTextView order;

  @NonNull
  public final StyledTextView orderType;

  @NonNull
  public final StyledTextView status;

  @NonNull
  public final StyledTextView triggerCondition;

  @NonNull
  public final StyledTextView validTime;

  /**
   * Private, so bind is the only path to an instance and every field is set from a lookup that
   * already passed its null check.
   */
  private FqtCtpConditionOrderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout conditionOrderItemLayout, @NonNull StyledTextView createTime,
      @NonNull StyledTextView instrumentName, @NonNull StyledTextView order,
      @NonNull StyledTextView orderType, @NonNull StyledTextView status,
      @NonNull StyledTextView triggerCondition, @NonNull StyledTextView validTime) {
    this.rootView = rootView;
    this.conditionOrderItemLayout = conditionOrderItemLayout;
    this.createTime = createTime;
    this.instrumentName = instrumentName;
    this.order = order;
    this.orderType = orderType;
    this.status = status;
    this.triggerCondition = triggerCondition;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtCtpConditionOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtCtpConditionOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when attachToParent is true, so inflate
    // returns the layout root itself, which bind needs, and attachment happens by addView below.
    View root = inflater.inflate(R.layout.fqt_ctp_condition_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtCtpConditionOrderListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every break below lands after this block, skipping the constructor; with id already set to
    // the failed lookup, the throw can name it.
    missingId: {
      id = R.id.condition_order_item_layout;
      LinearLayout conditionOrderItemLayout = (LinearLayout) rootView.findViewById(id);
      if (conditionOrderItemLayout == null) {
        break missingId;
      }

      id = R.id.create_time;
      StyledTextView createTime = (StyledTextView) rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      StyledTextView instrumentName = (StyledTextView) rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.order;
      StyledTextView order = (StyledTextView) rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_type;
      StyledTextView orderType = (StyledTextView) rootView.findViewById(id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.status;
      StyledTextView status = (StyledTextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trigger_condition;
      StyledTextView triggerCondition = (StyledTextView) rootView.findViewById(id);
      if (triggerCondition == null) {
        break missingId;
      }

      // Last lookup: if only R.id.valid_time is missing, the seven views above are found first and
      // the exception names valid_time, not any earlier id.
      id = R.id.valid_time;
      StyledTextView validTime = (StyledTextView) rootView.findViewById(id);
      if (validTime == null) {
        break missingId;
      }

      // The cast to LinearLayout is applied only after all eight children are found, so a wrong
      // root type surfaces as ClassCastException, not as a missing-view error.
      return new FqtCtpConditionOrderListItemBinding((LinearLayout) rootView,
          conditionOrderItemLayout, createTime, instrumentName, order, orderType, status,
          triggerCondition, validTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
