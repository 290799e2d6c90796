/*
 * Binds the condition order list item layout: a LinearLayout root and eight children exposed as
 * final fields, so filling a row is plain field access after one bind call. Both inflate overloads
 * end in bind, which looks up each child in a fixed order, throws on the first id it cannot find
 * and otherwise hands them to the private constructor, so a returned binding holds no null view.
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

public final class FqtConditionOrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the root itself carries R.id.condition_order_item_layout, findViewById returns the root,
   * and this field and getRoot are then the same view.
   */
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
   * Reached only from bind after every lookup succeeded; nothing here checks arguments, so the
   * non-null guarantee comes from bind.
   */
  private FqtConditionOrderListItemBinding(@NonNull LinearLayout rootView,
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
  public static FqtConditionOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is inflated without layout params from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtConditionOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attachToRoot stays false; when
    // attachToParent is true the parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fqt_condition_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtConditionOrderListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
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

      // R.id.order is an app-wide id constant, so this lookup works in any layout that declares
      // it; the cast to StyledTextView fails with ClassCastException if the view there has another
      // type.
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

      id = R.id.valid_time;
      StyledTextView validTime = (StyledTextView) rootView.findViewById(id);
      if (validTime == null) {
        break missingId;
      }

      return new FqtConditionOrderListItemBinding((LinearLayout) rootView, conditionOrderItemLayout,
          createTime, instrumentName, order, orderType, status, triggerCondition, validTime);
    }
    // Reached only through a break, so id names the first lookup in the order above that returned
    // null; getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
