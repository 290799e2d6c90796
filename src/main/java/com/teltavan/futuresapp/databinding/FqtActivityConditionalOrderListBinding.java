/*
 * Binds the conditional-order list layout to typed final fields. These cover a title bar with back
 * and add icons, a header row of column labels, and nested vertical and horizontal scroll views
 * around a LinearLayout that holds the order rows. inflate builds the layout and passes its root
 * to bind. bind looks up each required child in a fixed order and throws a NullPointerException
 * naming the first one missing. The root itself is stored twice, as rootView and as totalLayout,
 * so both refer to one RelativeLayout.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

public final class FqtActivityConditionalOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledImageView addConditionOrder;

  @NonNull
  public final LinearLayout conditionOrderLayout;

  @NonNull
  public final HorizontalScrollView conditionOrderLayoutScrollview;

  @NonNull
  public final ScrollView conditionOrderScrollview;

  @NonNull
  public final StyledLinearLayout conditionOrderTitleLayout;

  @NonNull
  public final StyledTextView createTime;

  @NonNull
  public final StyledTextView instrumentName;

  @NonNull
  public final StyledTextView order;

  @NonNull
  public final StyledTextView orderType;

  @NonNull
  public final StyledImageView returnBack;

  @NonNull
  public final StyledTextView status;

  @NonNull
  public final StyledView stopLossProfitSubSep8;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final StyledTextView titleText;

  /**
   * Not looked up by ID. bind assigns the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final StyledTextView triggerCondition;

  @NonNull
  public final StyledTextView validTime;

  /**
   * Private, so instances exist only through bind, which supplies every argument non-null.
   */
  private FqtActivityConditionalOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledImageView addConditionOrder, @NonNull LinearLayout conditionOrderLayout,
      @NonNull HorizontalScrollView conditionOrderLayoutScrollview,
      @NonNull ScrollView conditionOrderScrollview,
      @NonNull StyledLinearLayout conditionOrderTitleLayout, @NonNull StyledTextView createTime,
      @NonNull StyledTextView instrumentName, @NonNull StyledTextView order,
      @NonNull StyledTextView orderType, @NonNull StyledImageView returnBack,
      @NonNull StyledTextView status, @NonNull StyledView stopLossProfitSubSep8,
      @NonNull StyledLinearLayout titleLayout, @NonNull StyledTextView titleText,
      @NonNull RelativeLayout totalLayout, @NonNull StyledTextView triggerCondition,
      @NonNull StyledTextView validTime) {
    this.rootView = rootView;
    this.addConditionOrder = addConditionOrder;
    this.conditionOrderLayout = conditionOrderLayout;
    this.conditionOrderLayoutScrollview = conditionOrderLayoutScrollview;
    this.conditionOrderScrollview = conditionOrderScrollview;
    this.conditionOrderTitleLayout = conditionOrderTitleLayout;
    this.createTime = createTime;
    this.instrumentName = instrumentName;
    this.order = order;
    this.orderType = orderType;
    this.returnBack = returnBack;
    this.status = status;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
    this.triggerCondition = triggerCondition;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityConditionalOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params. The caller must add it to a window
    // or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityConditionalOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent fails in
    // addView below with a NullPointerException.
    View root = inflater.inflate(R.layout.fqt_activity_conditional_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityConditionalOrderListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that failed, which the
    // error message then reports.
    int id;
    missingId: {
      // Lookups run in this fixed order. If several views are missing, only the first one in this
      // order is reported.
      id = R.id.add_condition_order;
      StyledImageView addConditionOrder = rootView.findViewById(id);
      if (addConditionOrder == null) {
        break missingId;
      }

      id = R.id.condition_order_layout;
      LinearLayout conditionOrderLayout = rootView.findViewById(id);
      if (conditionOrderLayout == null) {
        break missingId;
      }

      id = R.id.condition_order_layout_scrollview;
      HorizontalScrollView conditionOrderLayoutScrollview = rootView.findViewById(id);
      if (conditionOrderLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.condition_order_scrollview;
      ScrollView conditionOrderScrollview = rootView.findViewById(id);
      if (conditionOrderScrollview == null) {
        break missingId;
      }

      id = R.id.condition_order_title_layout;
      StyledLinearLayout conditionOrderTitleLayout = rootView.findViewById(id);
      if (conditionOrderTitleLayout == null) {
        break missingId;
      }

      id = R.id.create_time;
      StyledTextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      StyledTextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      // The inferred generic return is cast to StyledTextView. A view with this ID of another
      // class throws ClassCastException, not the missing-view exception.
      id = R.id.order;
      StyledTextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_type;
      StyledTextView orderType = rootView.findViewById(id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.return_back;
      StyledImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.status;
      StyledTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The declared type is StyledView, so the view under this ID must be that class or a
      // subclass for the cast to succeed.
      id = R.id.stop_loss_profit_sub_sep8;
      StyledView stopLossProfitSubSep8 = rootView.findViewById(id);
      if (stopLossProfitSubSep8 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      StyledLinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      StyledTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it needs no null check and leaves id
      // unchanged. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout totalLayout = (RelativeLayout) rootView;

      // A failure from here on still reports the correct ID, because id is set again before each
      // remaining lookup.
      id = R.id.trigger_condition;
      StyledTextView triggerCondition = rootView.findViewById(id);
      if (triggerCondition == null) {
        break missingId;
      }

      id = R.id.valid_time;
      StyledTextView validTime = rootView.findViewById(id);
      if (validTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView and totalLayout receive the same
      // RelativeLayout.
      return new FqtActivityConditionalOrderListBinding((RelativeLayout) rootView,
          addConditionOrder, conditionOrderLayout, conditionOrderLayoutScrollview,
          conditionOrderScrollview, conditionOrderTitleLayout, createTime, instrumentName, order,
          orderType, returnBack, status, stopLossProfitSubSep8, titleLayout, titleText, totalLayout,
          triggerCondition, validTime);
    }
    // For example, if valid_time is the only view missing, id holds R.id.valid_time and the
    // message ends with its full resource name, package:id/valid_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
