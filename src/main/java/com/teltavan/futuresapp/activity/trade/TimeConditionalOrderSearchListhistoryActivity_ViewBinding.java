/*
 * Binds the condition-order history search screen's views into fields of its activity with
 * ButterKnife and routes taps on the back button, the start and end time fields and the search
 * button to handler methods. The constructor finds each view by id under a root, casts it to the
 * field's type and installs debouncing click listeners. unbind() clears every bound field,
 * detaches the four listeners and throws if called a second time. Unlike the list screen's
 * binding, no resources are loaded here.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

/**
 * 查询历史条件单
 */
public class TimeConditionalOrderSearchListhistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value makes a repeated unbind() throw.
   */
  private TimeConditionalOrderSearchListhistoryActivity target;

  /**
   * These views are kept so unbind() can remove listeners that capture the activity, since the
   * activity's own fields are cleared first.
   */
  private View returnBackView;
  private View searchStartTimeView;
  private View searchEndTimeView;
  private View searchBtnView;

  /**
   * Uses the window decor view as the root, so the layout must already be inflated into the window
   * before this constructor runs.
   */
  public TimeConditionalOrderSearchListhistoryActivity_ViewBinding(
      TimeConditionalOrderSearchListhistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root for every lookup; any missing id or mismatched view class aborts
   * binding with an IllegalStateException.
   */
  public TimeConditionalOrderSearchListhistoryActivity_ViewBinding(
      final TimeConditionalOrderSearchListhistoryActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast into the field, stored for unbinding and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
    returnBackView = view;
    // The debouncing listener drops a rapid second tap, so returnBackClicked is not run twice by
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is checked as a StyledImageView before being passed on; a mismatch
        // throws with the handler name in the message.
        target.returnBackClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", StyledTextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", StyledLinearLayout.class);
    target.instrumentName = Utils.findRequiredViewAsType(source, R.id.instrument_name, "field 'instrumentName'", StyledTextView.class);
    target.triggerStatus = Utils.findRequiredViewAsType(source, R.id.trigger_status, "field 'triggerStatus'", StyledTextView.class);
    target.triggerOrderStatus = Utils.findRequiredViewAsType(source, R.id.trigger_order_status, "field 'triggerOrderStatus'", StyledTextView.class);
    target.validType = Utils.findRequiredViewAsType(source, R.id.valid_type, "field 'validType'", StyledTextView.class);
    target.triggerTime = Utils.findRequiredViewAsType(source, R.id.trigger_time, "field 'triggerTime'", StyledTextView.class);
    target.triggerPrice = Utils.findRequiredViewAsType(source, R.id.trigger_price, "field 'triggerPrice'", StyledTextView.class);
    target.triggerType = Utils.findRequiredViewAsType(source, R.id.trigger_type, "field 'triggerType'", StyledTextView.class);
    target.delegateType = Utils.findRequiredViewAsType(source, R.id.delegate_type, "field 'delegateType'", StyledTextView.class);
    target.triggerLots = Utils.findRequiredViewAsType(source, R.id.trigger_lots, "field 'triggerLots'", StyledTextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", StyledTextView.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", StyledTextView.class);
    target.stopLossProfitSubSep8 = Utils.findRequiredViewAsType(source, R.id.stop_loss_profit_sub_sep8, "field 'stopLossProfitSubSep8'", StyledView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", StyledTextView.class);
    target.conditionOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_title_layout, "field 'conditionOrderTitleLayout'", StyledLinearLayout.class);
    target.conditionOrderLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_layout, "field 'conditionOrderLayout'", LinearLayout.class);
    target.conditionOrderLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_layout_scrollview, "field 'conditionOrderLayoutScrollview'", HorizontalScrollView.class);
    target.orderRealContent = Utils.findRequiredViewAsType(source, R.id.order_real_content, "field 'orderRealContent'", LinearLayout.class);
    target.conditionOrderScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_scrollview, "field 'conditionOrderScrollview'", ScrollView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
    target.indicationText = Utils.findRequiredViewAsType(source, R.id.indication_text, "field 'indicationText'", TextView.class);
    // Bound without a cast, so any view class is accepted for this id.
    target.indicationCloseSeparator = Utils.findRequiredView(source, R.id.indication_close_separtor, "field 'indicationCloseSeparator'");
    target.indicationCloseButton = Utils.findRequiredViewAsType(source, R.id.indication_close, "field 'indicationCloseButton'", ImageView.class);
    target.indicationBar = Utils.findRequiredViewAsType(source, R.id.top_indication_bar, "field 'indicationBar'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", StyledLinearLayout.class);
    target.searchStartText = Utils.findRequiredViewAsType(source, R.id.search_start_text, "field 'searchStartText'", StyledTextView.class);
    view = Utils.findRequiredView(source, R.id.search_start_time, "field 'searchStartTime' and method 'searchStartTimeClicked'");
    target.searchStartTime = Utils.castView(view, R.id.search_start_time, "field 'searchStartTime'", StyledTextView.class);
    searchStartTimeView = view;
    // The listener passes the tapped field itself, cast to StyledTextView, so the handler receives
    // the same view that was bound to searchStartTime.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchStartTimeClicked(Utils.<StyledTextView>castParam(p0, "doClick", 0, "searchStartTimeClicked", 0, StyledTextView.class));
      }
    });
    target.searchEndText = Utils.findRequiredViewAsType(source, R.id.search_end_text, "field 'searchEndText'", StyledTextView.class);
    view = Utils.findRequiredView(source, R.id.search_end_time, "field 'searchEndTime' and method 'searchEndTimeClicked'");
    target.searchEndTime = Utils.castView(view, R.id.search_end_time, "field 'searchEndTime'", StyledTextView.class);
    searchEndTimeView = view;
    // Wired the same way as the start time field, with its own listener and its own stored view
    // for cleanup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEndTimeClicked(Utils.<StyledTextView>castParam(p0, "doClick", 0, "searchEndTimeClicked", 0, StyledTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'searchBtnClick'");
    // The field is cast to Button, so the layout must use a Button (or subclass) for this id.
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // searchBtnClick takes no argument, so the clicked view is passed through no castParam
        // check.
        target.searchBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled, so its fields can
    // still be cleared below.
    TimeConditionalOrderSearchListhistoryActivity target = this.target;
    // unbind() may run only once per binding; a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the views of this layout, so
    // the view tree is not held through the activity.
    target.returnBack = null;
    target.titleText = null;
    target.titleLayout = null;
    target.instrumentName = null;
    target.triggerStatus = null;
    target.triggerOrderStatus = null;
    target.validType = null;
    target.triggerTime = null;
    target.triggerPrice = null;
    target.triggerType = null;
    target.delegateType = null;
    target.triggerLots = null;
    target.createTime = null;
    target.btnModify = null;
    target.stopLossProfitSubSep8 = null;
    target.btnDel = null;
    target.conditionOrderTitleLayout = null;
    target.conditionOrderLayout = null;
    target.conditionOrderLayoutScrollview = null;
    target.orderRealContent = null;
    target.conditionOrderScrollview = null;
    target.totalLayout = null;
    target.indicationText = null;
    target.indicationCloseSeparator = null;
    target.indicationCloseButton = null;
    target.indicationBar = null;
    target.searchLayout = null;
    target.searchStartText = null;
    target.searchStartTime = null;
    target.searchEndText = null;
    target.searchEndTime = null;
    target.searchBtn = null;

    // Listeners are detached through the stored views; each one holds the activity, so a view left
    // with a listener would keep the activity reachable.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    searchStartTimeView.setOnClickListener(null);
    searchStartTimeView = null;
    searchEndTimeView.setOnClickListener(null);
    searchEndTimeView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
