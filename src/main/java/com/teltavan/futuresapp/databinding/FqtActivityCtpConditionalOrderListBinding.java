/*
 * Binds the views of the fqt_activity_ctp_conditional_order_list layout to typed, final fields, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind. bind looks
 * up each required id under the root and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it passes every view to the private constructor.
 * The root must be a RelativeLayout and is stored twice, as rootView and as totalLayout.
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

/**
 * The constructor is private, so bind is the only way to get an instance, and any instance has
 * every lookup already checked non-null.
 */
public final class FqtActivityCtpConditionalOrderListBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind stores the same object in
   * totalLayout.
   */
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
  public final LinearLayout orderRealContent;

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
   * Not looked up by id: bind fills it with the root view cast to RelativeLayout, so it is always
   * the same object as rootView.
   */
  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final StyledTextView triggerCondition;

  @NonNull
  public final StyledTextView validTime;

  /**
   * Only bind calls this, after all lookups have succeeded, so every argument is non-null. It
   * copies the references without checks, so arguments must follow the parameter order exactly,
   * and same-typed neighbours such as the StyledTextViews would still compile if swapped.
   */
  private FqtActivityCtpConditionalOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledImageView addConditionOrder, @NonNull LinearLayout conditionOrderLayout,
      @NonNull HorizontalScrollView conditionOrderLayoutScrollview,
      @NonNull ScrollView conditionOrderScrollview,
      @NonNull StyledLinearLayout conditionOrderTitleLayout, @NonNull StyledTextView createTime,
      @NonNull StyledTextView instrumentName, @NonNull StyledTextView order,
      @NonNull LinearLayout orderRealContent, @NonNull StyledTextView orderType,
      @NonNull StyledImageView returnBack, @NonNull StyledTextView status,
      @NonNull StyledView stopLossProfitSubSep8, @NonNull StyledLinearLayout titleLayout,
      @NonNull StyledTextView titleText, @NonNull RelativeLayout totalLayout,
      @NonNull StyledTextView triggerCondition, @NonNull StyledTextView validTime) {
    this.rootView = rootView;
    this.addConditionOrder = addConditionOrder;
    this.conditionOrderLayout = conditionOrderLayout;
    this.conditionOrderLayoutScrollview = conditionOrderLayoutScrollview;
    this.conditionOrderScrollview = conditionOrderScrollview;
    this.conditionOrderTitleLayout = conditionOrderTitleLayout;
    this.createTime = createTime;
    this.instrumentName = instrumentName;
    this.order = order;
    this.orderRealContent = orderRealContent;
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

  /**
   * With no parent, the inflater ignores the layout's root layout attributes, and the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FqtActivityCtpConditionalOrderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityCtpConditionalOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // that suit parent, while still returning the inflated root. With true it would return parent,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fqt_activity_ctp_conditional_order_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order. findViewById searches rootView and all its descendants. Each
   * typed assignment throws ClassCastException if the view found has another class. Example: if
   * the layout lacks return_back, the lookups through order_type succeed, id holds
   * R.id.return_back at the break, and the message names that id.
   */
  @NonNull
  public static FqtActivityCtpConditionalOrderListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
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

      id = R.id.order;
      StyledTextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_real_content;
      LinearLayout orderRealContent = rootView.findViewById(id);
      if (orderRealContent == null) {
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

      // The root itself serves here. The cast throws ClassCastException if the layout's top
      // element is not a RelativeLayout, before any lookups that follow. id keeps the title_text
      // value, which is harmless because no break comes before the next assignment.
      RelativeLayout totalLayout = (RelativeLayout) rootView;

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

      // Reached only when every lookup has succeeded; the root is cast again for rootView, giving
      // the same object as totalLayout.
      return new FqtActivityCtpConditionalOrderListBinding((RelativeLayout) rootView,
          addConditionOrder, conditionOrderLayout, conditionOrderLayoutScrollview,
          conditionOrderScrollview, conditionOrderTitleLayout, createTime, instrumentName, order,
          orderRealContent, orderType, returnBack, status, stopLossProfitSubSep8, titleLayout,
          titleText, totalLayout, triggerCondition, validTime);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
