/*
 * Binds the fqt_ctp_sl_tp_order_list_item layout: a LinearLayout root with eleven children, nine
 * of them StyledTextView, one LinearLayout and one StyledView, kept in final fields. Either
 * inflate overload inflates the root and passes it to bind, which resolves the children in the
 * order written and calls the private constructor only when every one was found. A layout that
 * lacks an id makes bind throw with that id's name, so no binding with a null field is returned.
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
import com.teltavan.futuresapp.view.styled.StyledView;

public final class FqtCtpSlTpOrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledTextView createTime;

  @NonNull
  public final StyledTextView instrumentName;

  @NonNull
  public final StyledTextView orderPriceType;

  /**
   * Found by id under the root; if the root itself has R.id.sltp_order_item_layout, findViewById
   * returns the root and this field equals getRoot().
   */
  @NonNull
  public final LinearLayout sltpOrderItemLayout;

  @NonNull
  public final StyledTextView sltpOrderType;

  @NonNull
  public final StyledTextView sltpPositionDirection;

  @NonNull
  public final StyledTextView status;

  /**
   * The only field typed StyledView; its lookup casts to that class, so the layout must declare a
   * view of that type under this id.
   */
  @NonNull
  public final StyledView stopLossProfitSubSep8;

  @NonNull
  public final StyledTextView triggerCondition;

  @NonNull
  public final StyledTextView validTime;

  @NonNull
  public final StyledTextView volume;

  /**
   * Parameter order matches the lookup order in bind, which passes the found views straight
   * through; adding a view means changing the field, this constructor and bind together.
   */
  private FqtCtpSlTpOrderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull StyledTextView createTime, @NonNull StyledTextView instrumentName,
      @NonNull StyledTextView orderPriceType, @NonNull LinearLayout sltpOrderItemLayout,
      @NonNull StyledTextView sltpOrderType, @NonNull StyledTextView sltpPositionDirection,
      @NonNull StyledTextView status, @NonNull StyledView stopLossProfitSubSep8,
      @NonNull StyledTextView triggerCondition, @NonNull StyledTextView validTime,
      @NonNull StyledTextView volume) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.instrumentName = instrumentName;
    this.orderPriceType = orderPriceType;
    this.sltpOrderItemLayout = sltpOrderItemLayout;
    this.sltpOrderType = sltpOrderType;
    this.sltpPositionDirection = sltpPositionDirection;
    this.status = status;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.triggerCondition = triggerCondition;
    this.validTime = validTime;
    this.volume = volume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtCtpSlTpOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtCtpSlTpOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs; attachment, if requested, happens by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fqt_ctp_sl_tp_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtCtpSlTpOrderListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Only the first missing id is reported: if both R.id.status and R.id.volume are absent, the
    // break at the status lookup is taken and the volume lookup never runs.
    missingId: {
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

      id = R.id.order_price_type;
      StyledTextView orderPriceType = (StyledTextView) rootView.findViewById(id);
      if (orderPriceType == null) {
        break missingId;
      }

      id = R.id.sltp_order_item_layout;
      LinearLayout sltpOrderItemLayout = (LinearLayout) rootView.findViewById(id);
      if (sltpOrderItemLayout == null) {
        break missingId;
      }

      id = R.id.sltp_order_type;
      StyledTextView sltpOrderType = (StyledTextView) rootView.findViewById(id);
      if (sltpOrderType == null) {
        break missingId;
      }

      id = R.id.sltp_position_direction;
      StyledTextView sltpPositionDirection = (StyledTextView) rootView.findViewById(id);
      if (sltpPositionDirection == null) {
        break missingId;
      }

      id = R.id.status;
      StyledTextView status = (StyledTextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep8;
      // Cast differs from its neighbours: a view with this id that is not a StyledView fails with
      // ClassCastException instead of the missing-view exception.
      StyledView stopLossProfitSubSep8 = (StyledView) rootView.findViewById(id);
      if (stopLossProfitSubSep8 == null) {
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

      id = R.id.volume;
      StyledTextView volume = (StyledTextView) rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      return new FqtCtpSlTpOrderListItemBinding((LinearLayout) rootView, createTime,
          instrumentName, orderPriceType, sltpOrderItemLayout, sltpOrderType, sltpPositionDirection,
          status, stopLossProfitSubSep8, triggerCondition, validTime, volume);
    }
    // id holds the lookup that broke out of the block; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
