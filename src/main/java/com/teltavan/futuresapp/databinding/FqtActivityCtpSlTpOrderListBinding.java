/*
 * Binds the views of the fqt_activity_ctp_sl_tp_order_list layout to typed public fields for
 * callers to use. Either inflate overload creates the layout and hands the new root to bind. bind
 * looks up every required view by id, casts the root to RelativeLayout and passes everything to
 * the private constructor. A missing view ends binding with a NullPointerException naming its
 * resource, so any instance that exists has all fields set. No state is shared beyond the final
 * view references held by each instance.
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

public final class FqtActivityCtpSlTpOrderListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this same instance, and
   * totalLayout holds it too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledTextView createTime;

  @NonNull
  public final StyledTextView direction;

  @NonNull
  public final StyledTextView instrumentName;

  @NonNull
  public final StyledTextView orderPriceType;

  @NonNull
  public final LinearLayout orderRealContent;

  @NonNull
  public final StyledImageView returnBack;

  @NonNull
  public final LinearLayout sltpOrderLayout;

  @NonNull
  public final HorizontalScrollView sltpOrderLayoutScrollview;

  @NonNull
  public final ScrollView sltpOrderScrollview;

  @NonNull
  public final StyledLinearLayout sltpOrderTitleLayout;

  @NonNull
  public final StyledTextView sltpOrderType;

  @NonNull
  public final StyledTextView status;

  @NonNull
  public final StyledView stopLossProfitSubSep8;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final StyledTextView titleText;

  /**
   * Unlike the other fields this is not found by id: bind stores the root view itself here, so
   * totalLayout and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final StyledTextView triggerCondition;

  @NonNull
  public final StyledTextView validTime;

  @NonNull
  public final StyledTextView volume;

  @NonNull
  public final StyledImageView yijianpingcang;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null; the fields therefore never hold null.
   */
  private FqtActivityCtpSlTpOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledTextView createTime, @NonNull StyledTextView direction,
      @NonNull StyledTextView instrumentName, @NonNull StyledTextView orderPriceType,
      @NonNull LinearLayout orderRealContent, @NonNull StyledImageView returnBack,
      @NonNull LinearLayout sltpOrderLayout,
      @NonNull HorizontalScrollView sltpOrderLayoutScrollview,
      @NonNull ScrollView sltpOrderScrollview, @NonNull StyledLinearLayout sltpOrderTitleLayout,
      @NonNull StyledTextView sltpOrderType, @NonNull StyledTextView status,
      @NonNull StyledView stopLossProfitSubSep8, @NonNull StyledLinearLayout titleLayout,
      @NonNull StyledTextView titleText, @NonNull RelativeLayout totalLayout,
      @NonNull StyledTextView triggerCondition, @NonNull StyledTextView validTime,
      @NonNull StyledTextView volume, @NonNull StyledImageView yijianpingcang) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.direction = direction;
    this.instrumentName = instrumentName;
    this.orderPriceType = orderPriceType;
    this.orderRealContent = orderRealContent;
    this.returnBack = returnBack;
    this.sltpOrderLayout = sltpOrderLayout;
    this.sltpOrderLayoutScrollview = sltpOrderLayoutScrollview;
    this.sltpOrderScrollview = sltpOrderScrollview;
    this.sltpOrderTitleLayout = sltpOrderTitleLayout;
    this.sltpOrderType = sltpOrderType;
    this.status = status;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
    this.triggerCondition = triggerCondition;
    this.validTime = validTime;
    this.volume = volume;
    this.yijianpingcang = yijianpingcang;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached; the
   * caller must add it, for example as an activity's content view.
   */
  @NonNull
  public static FqtActivityCtpSlTpOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityCtpSlTpOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can still build layout
    // params for the root from it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fqt_activity_ctp_sl_tp_order_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing a required id fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static FqtActivityCtpSlTpOrderListBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // was not found; for example, if both direction and volume are absent, direction is reported
    // because it is looked up first.
    missingId: {
      id = R.id.create_time;
      StyledTextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.direction;
      StyledTextView direction = rootView.findViewById(id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      StyledTextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.order_price_type;
      StyledTextView orderPriceType = rootView.findViewById(id);
      if (orderPriceType == null) {
        break missingId;
      }

      id = R.id.order_real_content;
      LinearLayout orderRealContent = rootView.findViewById(id);
      if (orderRealContent == null) {
        break missingId;
      }

      id = R.id.return_back;
      StyledImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.sltp_order_layout;
      LinearLayout sltpOrderLayout = rootView.findViewById(id);
      if (sltpOrderLayout == null) {
        break missingId;
      }

      id = R.id.sltp_order_layout_scrollview;
      HorizontalScrollView sltpOrderLayoutScrollview = rootView.findViewById(id);
      if (sltpOrderLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.sltp_order_scrollview;
      ScrollView sltpOrderScrollview = rootView.findViewById(id);
      if (sltpOrderScrollview == null) {
        break missingId;
      }

      id = R.id.sltp_order_title_layout;
      StyledLinearLayout sltpOrderTitleLayout = rootView.findViewById(id);
      if (sltpOrderTitleLayout == null) {
        break missingId;
      }

      id = R.id.sltp_order_type;
      StyledTextView sltpOrderType = rootView.findViewById(id);
      if (sltpOrderType == null) {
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

      // The root is taken as totalLayout without a lookup; if it is not a RelativeLayout this cast
      // throws ClassCastException here, before the remaining views are searched.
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

      id = R.id.volume;
      StyledTextView volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.yijianpingcang;
      StyledImageView yijianpingcang = rootView.findViewById(id);
      if (yijianpingcang == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is cast again for the rootView
      // parameter.
      return new FqtActivityCtpSlTpOrderListBinding((RelativeLayout) rootView, createTime,
          direction, instrumentName, orderPriceType, orderRealContent, returnBack, sltpOrderLayout,
          sltpOrderLayoutScrollview, sltpOrderScrollview, sltpOrderTitleLayout, sltpOrderType,
          status, stopLossProfitSubSep8, titleLayout, titleText, totalLayout, triggerCondition,
          validTime, volume, yijianpingcang);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as a name ending
    // in id/volume, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
