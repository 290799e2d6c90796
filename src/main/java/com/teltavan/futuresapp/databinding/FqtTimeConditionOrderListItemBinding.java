/*
 * Holds typed references to the views of the fqt_time_condition_order_list_item layout, which
 * mixes LinearLayout, StyledTextView, StyledView and Button children under a LinearLayout root.
 * Both inflate methods create the layout and delegate to bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves fifteen child views by id in a fixed order, stops at the
 * first one that is absent and throws a NullPointerException naming it, and otherwise passes them
 * all to the private constructor. Instances only store these references.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

public final class FqtTimeConditionOrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conditionOrderItemLayout;

  @NonNull
  public final StyledTextView createTime;

  @NonNull
  public final StyledTextView delegateType;

  @NonNull
  public final StyledTextView instrumentName;

  /**
   * The only stopLossProfitSubSep view in this layout, typed as StyledView; the row binding for
   * stop-loss items uses the same id name, but each binding searches only under its own root.
   */
  @NonNull
  public final StyledView stopLossProfitSubSep8;

  @NonNull
  public final Button timeDelBtn;

  @NonNull
  public final Button timeUpdateBtn;

  @NonNull
  public final StyledTextView triggerLots;

  @NonNull
  public final StyledTextView triggerOrderStatus;

  @NonNull
  public final StyledTextView triggerPrice;

  @NonNull
  public final StyledTextView triggerStatus;

  @NonNull
  public final StyledTextView triggerTime;

  @NonNull
  public final StyledTextView triggerType;

  @NonNull
  public final StyledTextView triggeredTimeReal;

  @NonNull
  public final StyledTextView validType;

  /**
   * Private: instances come only from bind, after all fifteen lookups have returned non-null
   * views.
   */
  private FqtTimeConditionOrderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout conditionOrderItemLayout, @NonNull StyledTextView createTime,
      @NonNull StyledTextView delegateType, @NonNull StyledTextView instrumentName,
      @NonNull StyledView stopLossProfitSubSep8, @NonNull Button timeDelBtn,
      @NonNull Button timeUpdateBtn, @NonNull StyledTextView triggerLots,
      @NonNull StyledTextView triggerOrderStatus, @NonNull StyledTextView triggerPrice,
      @NonNull StyledTextView triggerStatus, @NonNull StyledTextView triggerTime,
      @NonNull StyledTextView triggerType, @NonNull StyledTextView triggeredTimeReal,
      @NonNull StyledTextView validType) {
    this.rootView = rootView;
    this.conditionOrderItemLayout = conditionOrderItemLayout;
    this.createTime = createTime;
    this.delegateType = delegateType;
    this.instrumentName = instrumentName;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.timeDelBtn = timeDelBtn;
    this.timeUpdateBtn = timeUpdateBtn;
    this.triggerLots = triggerLots;
    this.triggerOrderStatus = triggerOrderStatus;
    this.triggerPrice = triggerPrice;
    this.triggerStatus = triggerStatus;
    this.triggerTime = triggerTime;
    this.triggerType = triggerType;
    this.triggeredTimeReal = triggeredTimeReal;
    this.validType = validType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtTimeConditionOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtTimeConditionOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, while
    // the parent still supplies layout parameters; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fqt_time_condition_order_list_item, parent, false);
    // A true attachToParent with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtTimeConditionOrderListItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; for example, if trigger_price is absent, the nine lookups
    // before it succeed and the break leaves id as R.id.trigger_price for the message below.
    int id;
    missingId: {
      id = R.id.condition_order_item_layout;
      LinearLayout conditionOrderItemLayout = rootView.findViewById(id);
      if (conditionOrderItemLayout == null) {
        break missingId;
      }

      id = R.id.create_time;
      StyledTextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.delegate_type;
      StyledTextView delegateType = rootView.findViewById(id);
      if (delegateType == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      StyledTextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep8;
      StyledView stopLossProfitSubSep8 = rootView.findViewById(id);
      if (stopLossProfitSubSep8 == null) {
        break missingId;
      }

      id = R.id.time_del_btn;
      Button timeDelBtn = rootView.findViewById(id);
      if (timeDelBtn == null) {
        break missingId;
      }

      id = R.id.time_update_btn;
      Button timeUpdateBtn = rootView.findViewById(id);
      if (timeUpdateBtn == null) {
        break missingId;
      }

      id = R.id.trigger_lots;
      StyledTextView triggerLots = rootView.findViewById(id);
      if (triggerLots == null) {
        break missingId;
      }

      id = R.id.trigger_order_status;
      StyledTextView triggerOrderStatus = rootView.findViewById(id);
      if (triggerOrderStatus == null) {
        break missingId;
      }

      id = R.id.trigger_price;
      StyledTextView triggerPrice = rootView.findViewById(id);
      if (triggerPrice == null) {
        break missingId;
      }

      id = R.id.trigger_status;
      StyledTextView triggerStatus = rootView.findViewById(id);
      if (triggerStatus == null) {
        break missingId;
      }

      id = R.id.trigger_time;
      StyledTextView triggerTime = rootView.findViewById(id);
      if (triggerTime == null) {
        break missingId;
      }

      id = R.id.trigger_type;
      StyledTextView triggerType = rootView.findViewById(id);
      if (triggerType == null) {
        break missingId;
      }

      id = R.id.triggered_time_real;
      StyledTextView triggeredTimeReal = rootView.findViewById(id);
      if (triggeredTimeReal == null) {
        break missingId;
      }

      id = R.id.valid_type;
      StyledTextView validType = rootView.findViewById(id);
      if (validType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all child lookups, so a root of another
      // type shows up as ClassCastException only once every id has been found.
      return new FqtTimeConditionOrderListItemBinding((LinearLayout) rootView,
          conditionOrderItemLayout, createTime, delegateType, instrumentName, stopLossProfitSubSep8,
          timeDelBtn, timeUpdateBtn, triggerLots, triggerOrderStatus, triggerPrice, triggerStatus,
          triggerTime, triggerType, triggeredTimeReal, validType);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
