/*
 * Holds typed references to the views of the fqt_stop_loss_profit_list_item layout, so callers can
 * fill in each row without repeated lookups. A caller gets an instance in one of two ways: through
 * either inflate method, which builds the layout and ends in bind, or by passing an already
 * inflated root to bind directly. bind looks up nineteen child views by id in a fixed order and
 * hands them to the private constructor. The first id that cannot be found stops the lookups and
 * raises a NullPointerException naming that id. Instances only store these references and keep no
 * other state.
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

public final class FqtStopLossProfitListItemBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView orderDirection;

  @NonNull
  public final TextView orderPriceType;

  @NonNull
  public final TextView status;

  /**
   * This view is looked up under the root by its own id, so it is a different object from rootView
   * unless the root itself carries that id, since findViewById also matches the view it is called
   * on.
   */
  @NonNull
  public final LinearLayout stopLossProfitItemLayout;

  /**
   * stopLossProfitSubSep1 through stopLossProfitSubSep9 are typed as plain View, so any call
   * specific to a subclass needs a cast.
   */
  @NonNull
  public final View stopLossProfitSubSep1;

  @NonNull
  public final View stopLossProfitSubSep2;

  @NonNull
  public final View stopLossProfitSubSep3;

  @NonNull
  public final View stopLossProfitSubSep4;

  @NonNull
  public final View stopLossProfitSubSep5;

  @NonNull
  public final View stopLossProfitSubSep6;

  @NonNull
  public final View stopLossProfitSubSep7;

  @NonNull
  public final View stopLossProfitSubSep8;

  @NonNull
  public final View stopLossProfitSubSep9;

  @NonNull
  public final TextView stopLossProfitType;

  @NonNull
  public final TextView triggerCondition;

  @NonNull
  public final TextView validTime;

  @NonNull
  public final TextView volumn;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before this runs.
   */
  private FqtStopLossProfitListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTime, @NonNull TextView instrumentName,
      @NonNull TextView orderDirection, @NonNull TextView orderPriceType, @NonNull TextView status,
      @NonNull LinearLayout stopLossProfitItemLayout, @NonNull View stopLossProfitSubSep1,
      @NonNull View stopLossProfitSubSep2, @NonNull View stopLossProfitSubSep3,
      @NonNull View stopLossProfitSubSep4, @NonNull View stopLossProfitSubSep5,
      @NonNull View stopLossProfitSubSep6, @NonNull View stopLossProfitSubSep7,
      @NonNull View stopLossProfitSubSep8, @NonNull View stopLossProfitSubSep9,
      @NonNull TextView stopLossProfitType, @NonNull TextView triggerCondition,
      @NonNull TextView validTime, @NonNull TextView volumn) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.instrumentName = instrumentName;
    this.orderDirection = orderDirection;
    this.orderPriceType = orderPriceType;
    this.status = status;
    this.stopLossProfitItemLayout = stopLossProfitItemLayout;
    this.stopLossProfitSubSep1 = stopLossProfitSubSep1;
    this.stopLossProfitSubSep2 = stopLossProfitSubSep2;
    this.stopLossProfitSubSep3 = stopLossProfitSubSep3;
    this.stopLossProfitSubSep4 = stopLossProfitSubSep4;
    this.stopLossProfitSubSep5 = stopLossProfitSubSep5;
    this.stopLossProfitSubSep6 = stopLossProfitSubSep6;
    this.stopLossProfitSubSep7 = stopLossProfitSubSep7;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.stopLossProfitSubSep9 = stopLossProfitSubSep9;
    this.stopLossProfitType = stopLossProfitType;
    this.triggerCondition = triggerCondition;
    this.validTime = validTime;
    this.volumn = volumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtStopLossProfitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtStopLossProfitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // false so that inflate returns the layout root rather than the parent; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fqt_stop_loss_profit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtStopLossProfitListItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found; for example, if validTime is absent, the lookups before it succeed, id is
    // left as R.id.valid_time and the message reports that resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, skipping the
    // constructor; the block cannot end normally because it finishes in a return.
    missingId: {
      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      TextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.order_direction;
      TextView orderDirection = rootView.findViewById(id);
      if (orderDirection == null) {
        break missingId;
      }

      id = R.id.order_price_type;
      TextView orderPriceType = rootView.findViewById(id);
      if (orderPriceType == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_item_layout;
      LinearLayout stopLossProfitItemLayout = rootView.findViewById(id);
      if (stopLossProfitItemLayout == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep1;
      View stopLossProfitSubSep1 = rootView.findViewById(id);
      if (stopLossProfitSubSep1 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep2;
      View stopLossProfitSubSep2 = rootView.findViewById(id);
      if (stopLossProfitSubSep2 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep3;
      View stopLossProfitSubSep3 = rootView.findViewById(id);
      if (stopLossProfitSubSep3 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep4;
      View stopLossProfitSubSep4 = rootView.findViewById(id);
      if (stopLossProfitSubSep4 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep5;
      View stopLossProfitSubSep5 = rootView.findViewById(id);
      if (stopLossProfitSubSep5 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep6;
      View stopLossProfitSubSep6 = rootView.findViewById(id);
      if (stopLossProfitSubSep6 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep7;
      View stopLossProfitSubSep7 = rootView.findViewById(id);
      if (stopLossProfitSubSep7 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep8;
      View stopLossProfitSubSep8 = rootView.findViewById(id);
      if (stopLossProfitSubSep8 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep9;
      View stopLossProfitSubSep9 = rootView.findViewById(id);
      if (stopLossProfitSubSep9 == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_type;
      TextView stopLossProfitType = rootView.findViewById(id);
      if (stopLossProfitType == null) {
        break missingId;
      }

      id = R.id.trigger_condition;
      TextView triggerCondition = rootView.findViewById(id);
      if (triggerCondition == null) {
        break missingId;
      }

      id = R.id.valid_time;
      TextView validTime = rootView.findViewById(id);
      if (validTime == null) {
        break missingId;
      }

      id = R.id.volumn;
      TextView volumn = rootView.findViewById(id);
      if (volumn == null) {
        break missingId;
      }

      return new FqtStopLossProfitListItemBinding((LinearLayout) rootView, createTime,
          instrumentName, orderDirection, orderPriceType, status, stopLossProfitItemLayout,
          stopLossProfitSubSep1, stopLossProfitSubSep2, stopLossProfitSubSep3, stopLossProfitSubSep4,
          stopLossProfitSubSep5, stopLossProfitSubSep6, stopLossProfitSubSep7, stopLossProfitSubSep8,
          stopLossProfitSubSep9, stopLossProfitType, triggerCondition, validTime, volumn);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
