/*
 * Binds the views of one screen's layout to typed fields. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind looks up each required child by id, uses the root
 * itself as the RelativeLayout, and hands everything to the private constructor. If any required
 * id is absent, bind throws instead of returning a partly filled binding, so every field of a
 * returned instance is non-null. Nothing is cached: each bind call repeats all lookups against the
 * given tree.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

/**
 * Instances only come from bind, since the constructor is private; the view fields are final, so
 * callers can read and configure the views but never swap them for others.
 */
public final class FqtActivityTimeConditionalOrderListhistoryBinding implements ViewBinding {
  /**
   * Holds the same object as totalLayout, because bind passes the cast root for both; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledTextView btnDel;

  @NonNull
  public final StyledTextView btnModify;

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
  public final StyledTextView delegateType;

  @NonNull
  public final ImageView indicationClose;

  /**
   * Declared as plain View, so whatever view class sits under this id is accepted without a type
   * check.
   */
  @NonNull
  public final View indicationCloseSepartor;

  @NonNull
  public final TextView indicationText;

  @NonNull
  public final StyledTextView instrumentName;

  @NonNull
  public final LinearLayout orderRealContent;

  @NonNull
  public final StyledImageView returnBack;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final StyledTextView searchEndText;

  @NonNull
  public final StyledTextView searchEndTime;

  @NonNull
  public final StyledLinearLayout searchLayout;

  @NonNull
  public final StyledTextView searchStartText;

  @NonNull
  public final StyledTextView searchStartTime;

  @NonNull
  public final StyledView stopLossProfitSubSep8;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final StyledTextView titleText;

  @NonNull
  public final LinearLayout topIndicationBar;

  /**
   * Not found by id: bind assigns the inflated root itself here, so this always equals rootView.
   */
  @NonNull
  public final RelativeLayout totalLayout;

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
   * Stores each argument unchanged; bind is its only caller and passes only values it has already
   * checked against null.
   */
  private FqtActivityTimeConditionalOrderListhistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledTextView btnDel, @NonNull StyledTextView btnModify,
      @NonNull LinearLayout conditionOrderLayout,
      @NonNull HorizontalScrollView conditionOrderLayoutScrollview,
      @NonNull ScrollView conditionOrderScrollview,
      @NonNull StyledLinearLayout conditionOrderTitleLayout, @NonNull StyledTextView createTime,
      @NonNull StyledTextView delegateType, @NonNull ImageView indicationClose,
      @NonNull View indicationCloseSepartor, @NonNull TextView indicationText,
      @NonNull StyledTextView instrumentName, @NonNull LinearLayout orderRealContent,
      @NonNull StyledImageView returnBack, @NonNull Button searchBtn,
      @NonNull StyledTextView searchEndText, @NonNull StyledTextView searchEndTime,
      @NonNull StyledLinearLayout searchLayout,
      @NonNull StyledTextView searchStartText, @NonNull StyledTextView searchStartTime,
      @NonNull StyledView stopLossProfitSubSep8, @NonNull StyledLinearLayout titleLayout,
      @NonNull StyledTextView titleText, @NonNull LinearLayout topIndicationBar,
      @NonNull RelativeLayout totalLayout, @NonNull StyledTextView triggerLots,
      @NonNull StyledTextView triggerOrderStatus, @NonNull StyledTextView triggerPrice,
      @NonNull StyledTextView triggerStatus, @NonNull StyledTextView triggerTime,
      @NonNull StyledTextView triggerType, @NonNull StyledTextView triggeredTimeReal,
      @NonNull StyledTextView validType) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnModify = btnModify;
    this.conditionOrderLayout = conditionOrderLayout;
    this.conditionOrderLayoutScrollview = conditionOrderLayoutScrollview;
    this.conditionOrderScrollview = conditionOrderScrollview;
    this.conditionOrderTitleLayout = conditionOrderTitleLayout;
    this.createTime = createTime;
    this.delegateType = delegateType;
    this.indicationClose = indicationClose;
    this.indicationCloseSepartor = indicationCloseSepartor;
    this.indicationText = indicationText;
    this.instrumentName = instrumentName;
    this.orderRealContent = orderRealContent;
    this.returnBack = returnBack;
    this.searchBtn = searchBtn;
    this.searchEndText = searchEndText;
    this.searchEndTime = searchEndTime;
    this.searchLayout = searchLayout;
    this.searchStartText = searchStartText;
    this.searchStartTime = searchStartTime;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.topIndicationBar = topIndicationBar;
    this.totalLayout = totalLayout;
    this.triggerLots = triggerLots;
    this.triggerOrderStatus = triggerOrderStatus;
    this.triggerPrice = triggerPrice;
    this.triggerStatus = triggerStatus;
    this.triggerTime = triggerTime;
    this.triggerType = triggerType;
    this.triggeredTimeReal = triggeredTimeReal;
    this.validType = validType;
  }

  /**
   * Satisfies the ViewBinding contract by returning the top-level RelativeLayout, the same
   * instance exposed as totalLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityTimeConditionalOrderListhistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated standalone and the root's layout
    // parameters from XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityTimeConditionalOrderListhistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // rather than the parent; that root is what bind expects. Passing parent still lets the
    // inflater build layout parameters that match the container.
    View root = inflater.inflate(R.layout.fqt_activity_time_conditional_order_listhistory, parent, false);
    // Attaching is done by hand here, so attachToParent true requires a non-null parent; otherwise
    // addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view is reported only once the root is already in the
    // parent's hierarchy.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout whose subtree holds every listed id. Otherwise
   * the call fails with ClassCastException from a cast, or with NullPointerException naming the
   * first missing id. Example: if btn_del is found but btn_modify is not, the second check breaks
   * out with id holding R.id.btn_modify, and the message reports that resource name.
   */
  @NonNull
  public static FqtActivityTimeConditionalOrderListhistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // A labeled block instead of a loop lets each lookup keep its own typed local; breaking out of
    // the block is the only route to the throw at the end.
    missingId: {
      // id is reassigned before every lookup, so when a break happens it holds exactly the id that
      // failed.
      id = R.id.btn_del;
      // findViewById is generic, so the cast to the local's type happens on assignment; a view of
      // another class under this id raises ClassCastException here rather than the missing-view
      // message.
      StyledTextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      StyledTextView btnModify = rootView.findViewById(id);
      if (btnModify == null) {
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

      id = R.id.delegate_type;
      StyledTextView delegateType = rootView.findViewById(id);
      if (delegateType == null) {
        break missingId;
      }

      id = R.id.indication_close;
      ImageView indicationClose = rootView.findViewById(id);
      if (indicationClose == null) {
        break missingId;
      }

      id = R.id.indication_close_separtor;
      // Any View subclass satisfies this check, matching the field's plain View type.
      View indicationCloseSepartor = rootView.findViewById(id);
      if (indicationCloseSepartor == null) {
        break missingId;
      }

      id = R.id.indication_text;
      TextView indicationText = rootView.findViewById(id);
      if (indicationText == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      StyledTextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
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

      id = R.id.search_btn;
      // Typed as Button, so a view here must be a Button or a subclass of it.
      Button searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_end_text;
      StyledTextView searchEndText = rootView.findViewById(id);
      if (searchEndText == null) {
        break missingId;
      }

      id = R.id.search_end_time;
      StyledTextView searchEndTime = rootView.findViewById(id);
      if (searchEndTime == null) {
        break missingId;
      }

      id = R.id.search_layout;
      StyledLinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_start_text;
      StyledTextView searchStartText = rootView.findViewById(id);
      if (searchStartText == null) {
        break missingId;
      }

      id = R.id.search_start_time;
      StyledTextView searchStartTime = rootView.findViewById(id);
      if (searchStartTime == null) {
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

      id = R.id.top_indication_bar;
      LinearLayout topIndicationBar = rootView.findViewById(id);
      if (topIndicationBar == null) {
        break missingId;
      }

      // The root doubles as totalLayout with no lookup, so id still holds R.id.top_indication_bar
      // at this point. If the root is not a RelativeLayout, this cast throws ClassCastException
      // before trigger_lots and the later lookups run.
      RelativeLayout totalLayout = (RelativeLayout) rootView;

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

      // Last lookup; the checks run in a fixed order, so when several ids are missing only the
      // first one in this sequence is reported.
      id = R.id.valid_type;
      StyledTextView validType = rootView.findViewById(id);
      if (validType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView, which
      // yields the same object already held as totalLayout.
      return new FqtActivityTimeConditionalOrderListhistoryBinding((RelativeLayout) rootView,
          btnDel, btnModify, conditionOrderLayout, conditionOrderLayoutScrollview,
          conditionOrderScrollview, conditionOrderTitleLayout, createTime, delegateType,
          indicationClose, indicationCloseSepartor, indicationText, instrumentName,
          orderRealContent, returnBack, searchBtn, searchEndText, searchEndTime, searchLayout,
          searchStartText, searchStartTime, stopLossProfitSubSep8,
          titleLayout, titleText, topIndicationBar, totalLayout, triggerLots, triggerOrderStatus,
          triggerPrice, triggerStatus, triggerTime, triggerType, triggeredTimeReal, validType);
    }
    // getResourceName returns the full package:type/entry form of the id, which makes the message
    // name the layout entry that failed. It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name reaches the caller in place of a binding; no
    // partial instance is created or kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
