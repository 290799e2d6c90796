/*
 * Binds the stop-loss/profit list screen: the title bar, a vertical ScrollView and a
 * HorizontalScrollView, a set of text views such as createTime and status, eight separator views,
 * and the root RelativeLayout, which is also exposed as totalLayout. Callers get an instance from
 * either inflate overload or from bind on an inflated tree, and inflate always passes through
 * bind. bind performs twenty-four id lookups in a fixed order, casts the root partway through, and
 * throws on the first lookup that returns null, so every field of a returned instance refers to a
 * real view.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtActivityStopLossProfitListBinding implements ViewBinding {
  /**
   * Same object as totalLayout; both come from the single view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView orderDirection;

  @NonNull
  public final TextView orderPriceType;

  /**
   * An ImageView in this layout, while the settlement-info binding types the same R.id.return_back
   * as a TextView; each binding casts according to its own layout.
   */
  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout stopLossProfitLayout;

  /**
   * The two scroll containers are bound separately and have different classes, so swapping their
   * ids in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView stopLossProfitLayoutScrollview;

  @NonNull
  public final ScrollView stopLossProfitScrollview;

  /**
   * Each of the eight separator views is required; a layout with fewer separators fails bind, and
   * the message names the first missing one.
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
  public final LinearLayout stopLossProfitTitleLayout;

  @NonNull
  public final TextView stopLossProfitType;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final TextView triggerCondition;

  @NonNull
  public final TextView validTime;

  @NonNull
  public final TextView volumn;

  /**
   * Twenty-six parameters in the same order as the call in bind; because many share a type, a
   * reordering would still compile and silently swap views.
   */
  private FqtActivityStopLossProfitListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createTime, @NonNull TextView instrumentName,
      @NonNull TextView orderDirection, @NonNull TextView orderPriceType,
      @NonNull ImageView returnBack, @NonNull TextView status,
      @NonNull LinearLayout stopLossProfitLayout,
      @NonNull HorizontalScrollView stopLossProfitLayoutScrollview,
      @NonNull ScrollView stopLossProfitScrollview, @NonNull View stopLossProfitSubSep1,
      @NonNull View stopLossProfitSubSep2, @NonNull View stopLossProfitSubSep3,
      @NonNull View stopLossProfitSubSep4, @NonNull View stopLossProfitSubSep5,
      @NonNull View stopLossProfitSubSep6, @NonNull View stopLossProfitSubSep7,
      @NonNull View stopLossProfitSubSep8, @NonNull LinearLayout stopLossProfitTitleLayout,
      @NonNull TextView stopLossProfitType, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleText, @NonNull RelativeLayout totalLayout,
      @NonNull TextView triggerCondition, @NonNull TextView validTime, @NonNull TextView volumn) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.instrumentName = instrumentName;
    this.orderDirection = orderDirection;
    this.orderPriceType = orderPriceType;
    this.returnBack = returnBack;
    this.status = status;
    this.stopLossProfitLayout = stopLossProfitLayout;
    this.stopLossProfitLayoutScrollview = stopLossProfitLayoutScrollview;
    this.stopLossProfitScrollview = stopLossProfitScrollview;
    this.stopLossProfitSubSep1 = stopLossProfitSubSep1;
    this.stopLossProfitSubSep2 = stopLossProfitSubSep2;
    this.stopLossProfitSubSep3 = stopLossProfitSubSep3;
    this.stopLossProfitSubSep4 = stopLossProfitSubSep4;
    this.stopLossProfitSubSep5 = stopLossProfitSubSep5;
    this.stopLossProfitSubSep6 = stopLossProfitSubSep6;
    this.stopLossProfitSubSep7 = stopLossProfitSubSep7;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.stopLossProfitTitleLayout = stopLossProfitTitleLayout;
    this.stopLossProfitType = stopLossProfitType;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
    this.triggerCondition = triggerCondition;
    this.validTime = validTime;
    this.volumn = volumn;
  }

  /**
   * Returns the reference passed to bind, so changes made through it act on the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityStopLossProfitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving layout params to whoever adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityStopLossProfitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done afterwards so that bind
    // receives the layout's own root rather than the parent, which the inflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fqt_activity_stop_loss_profit_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityStopLossProfitListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to its own id; for example, if create_time through
    // status are found and stop_loss_profit_layout is not, id is R.id.stop_loss_profit_layout when
    // the block ends.
    missingId: {
      id = R.id.create_time;
      // The generic findViewById casts its result to the variable's type, so a view with the right
      // id but the wrong class throws ClassCastException instead of breaking out.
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

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_layout;
      LinearLayout stopLossProfitLayout = rootView.findViewById(id);
      if (stopLossProfitLayout == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_layout_scrollview;
      HorizontalScrollView stopLossProfitLayoutScrollview = rootView.findViewById(id);
      if (stopLossProfitLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_scrollview;
      ScrollView stopLossProfitScrollview = rootView.findViewById(id);
      if (stopLossProfitScrollview == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep1;
      // Separators are plain View, so a view of any class with these ids satisfies the lookup.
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

      id = R.id.stop_loss_profit_title_layout;
      LinearLayout stopLossProfitTitleLayout = rootView.findViewById(id);
      if (stopLossProfitTitleLayout == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_type;
      TextView stopLossProfitType = rootView.findViewById(id);
      if (stopLossProfitType == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // This cast runs before the last three lookups, so a root that is not a RelativeLayout
      // throws ClassCastException here even if trigger_condition, valid_time or volumn is also
      // missing.
      RelativeLayout totalLayout = (RelativeLayout) rootView;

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

      // Casting rootView again yields the same object already held in totalLayout.
      return new FqtActivityStopLossProfitListBinding((RelativeLayout) rootView, createTime,
          instrumentName, orderDirection, orderPriceType, returnBack, status, stopLossProfitLayout,
          stopLossProfitLayoutScrollview, stopLossProfitScrollview, stopLossProfitSubSep1,
          stopLossProfitSubSep2, stopLossProfitSubSep3, stopLossProfitSubSep4, stopLossProfitSubSep5,
          stopLossProfitSubSep6, stopLossProfitSubSep7, stopLossProfitSubSep8,
          stopLossProfitTitleLayout, stopLossProfitType, titleLayout, titleText, totalLayout,
          triggerCondition, validTime, volumn);
    }
    // Here id can only be a looked-up child id and never the root's, because the root cast throws
    // rather than breaks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, for example one ending in
    // id/volumn when that is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
