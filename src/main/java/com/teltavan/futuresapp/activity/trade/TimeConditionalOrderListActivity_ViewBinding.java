/*
 * Binds the condition-order list screen's views into fields of its activity and routes taps on
 * five views to the activity's handler methods, using ButterKnife. The constructor looks up each
 * view by id under a root view, casts it to the field's declared type, and for clickable views
 * installs a debouncing listener that calls the matching handler. It also loads one warning string
 * resource into the activity. unbind() reverses this: it clears every view field and detaches the
 * five listeners, and may run only once per binding.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.view.View;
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
 * 条件单管理
 */
public class TimeConditionalOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect that it already
   * ran.
   */
  private TimeConditionalOrderListActivity target;

  /**
   * These views are kept only so unbind() can remove their click listeners; each listener captures
   * the activity, so leaving one attached would keep the activity reachable from the view.
   */
  private View returnBackView;
  private View addConditionOrderView;
  private View searchListhistoryConditionView;
  private View conditionRiskView;
  private View yijianpingcangView;

  /**
   * Searches the whole window's decor view, so the activity must already have set its content view
   * when this runs, or the first required lookup fails.
   */
  public TimeConditionalOrderListActivity_ViewBinding(TimeConditionalOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of the wrong class throws
   * IllegalStateException, and the quoted description only feeds that exception's message.
   */
  public TimeConditionalOrderListActivity_ViewBinding(final TimeConditionalOrderListActivity target,
      View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a click listener, so it is
    // found once and the same instance is cast, stored and wired.
    View view;
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
    returnBackView = view;
    // The debouncing listener drops a rapid repeat tap, so one double tap does not run
    // returnBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a StyledImageView before passing it on;
        // otherwise it throws with the handler name and argument index in the message.
        target.returnBackClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", StyledTextView.class);
    view = Utils.findRequiredView(source, R.id.add_condition_order, "field 'addConditionOrder' and method 'addConditionOrderClicked'");
    target.addConditionOrder = Utils.castView(view, R.id.add_condition_order, "field 'addConditionOrder'", StyledImageView.class);
    addConditionOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addConditionOrderClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "addConditionOrderClicked", 0, StyledImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.search_listhistory_condition, "field 'searchListhistoryCondition' and method 'searchListhistoryConditionClicked'");
    target.searchListhistoryCondition = Utils.castView(view, R.id.search_listhistory_condition, "field 'searchListhistoryCondition'", StyledImageView.class);
    searchListhistoryConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchListhistoryConditionClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "searchListhistoryConditionClicked", 0, StyledImageView.class));
      }
    });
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
    // Every lookup from here to timeShowContent binds a field only; these views get no listener
    // and need no entry in the unbind listener cleanup.
    target.stopLossProfitSubSep8 = Utils.findRequiredViewAsType(source, R.id.stop_loss_profit_sub_sep8, "field 'stopLossProfitSubSep8'", StyledView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", StyledTextView.class);
    target.conditionOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_title_layout, "field 'conditionOrderTitleLayout'", StyledLinearLayout.class);
    target.conditionOrderLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_layout, "field 'conditionOrderLayout'", LinearLayout.class);
    target.conditionOrderLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_layout_scrollview, "field 'conditionOrderLayoutScrollview'", HorizontalScrollView.class);
    target.orderRealContent = Utils.findRequiredViewAsType(source, R.id.order_real_content, "field 'orderRealContent'", LinearLayout.class);
    target.conditionOrderScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_scrollview, "field 'conditionOrderScrollview'", ScrollView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
    target.indicationText = Utils.findRequiredViewAsType(source, R.id.indication_text, "field 'indicationText'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.indicationCloseSeparator = Utils.findRequiredView(source, R.id.indication_close_separtor, "field 'indicationCloseSeparator'");
    target.indicationCloseButton = Utils.findRequiredViewAsType(source, R.id.indication_close, "field 'indicationCloseButton'", ImageView.class);
    target.indicationBar = Utils.findRequiredViewAsType(source, R.id.top_indication_bar, "field 'indicationBar'", LinearLayout.class);
    target.timeShowContent = Utils.findRequiredViewAsType(source, R.id.time_show_content, "field 'timeShowContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.condition_risk, "field 'conditionRisk' and method 'conditionRiskClicked'");
    // Cast to a plain TextView, not a styled one, so the handler below receives a TextView.
    target.conditionRisk = Utils.castView(view, R.id.condition_risk, "field 'conditionRisk'", TextView.class);
    conditionRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionRiskClicked(Utils.<TextView>castParam(p0, "doClick", 0, "conditionRiskClicked", 0, TextView.class));
      }
    });
    target.timeShowText1 = Utils.findRequiredViewAsType(source, R.id.time_show_text1, "field 'timeShowText1'", TextView.class);
    target.timeShowText2 = Utils.findRequiredViewAsType(source, R.id.time_show_text2, "field 'timeShowText2'", TextView.class);
    target.timeShowText3 = Utils.findRequiredViewAsType(source, R.id.time_show_text3, "field 'timeShowText3'", TextView.class);
    target.timeShowText4 = Utils.findRequiredViewAsType(source, R.id.time_show_text4, "field 'timeShowText4'", TextView.class);
    target.timeShowText5 = Utils.findRequiredViewAsType(source, R.id.time_show_text5, "field 'timeShowText5'", TextView.class);
    // This view only gets a click handler and has no field on the activity, so yijianpingcangView
    // is the binding's sole reference to it.
    view = Utils.findRequiredView(source, R.id.yijianpingcang, "method 'yijianpingcangClicked'");
    yijianpingcangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cast runs only on click: if the layout's view for this id is not a StyledImageView,
        // binding still succeeds and the tap throws.
        target.yijianpingcangClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "yijianpingcangClicked", 0, StyledImageView.class));
      }
    });
    // The string is resolved through the root view's context; unbind() never clears this field, so
    // the text stays on the activity after unbinding.
    Context context = source.getContext();
    target.TRADE_CONNECTION_OFFLINE_WARNING = context.getResources().getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the fields below can still
    // be cleared.
    TimeConditionalOrderListActivity target = this.target;
    // A second unbind() call reaches this throw because this.target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the old view hierarchy, and any later
    // access to them fails with a NullPointerException.
    target.returnBack = null;
    target.titleText = null;
    target.addConditionOrder = null;
    target.searchListhistoryCondition = null;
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
    target.timeShowContent = null;
    target.conditionRisk = null;
    target.timeShowText1 = null;
    target.timeShowText2 = null;
    target.timeShowText3 = null;
    target.timeShowText4 = null;
    target.timeShowText5 = null;

    // Listener removal goes through the stored views rather than the activity's fields, because
    // those fields are already null and yijianpingcang never had one.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    addConditionOrderView.setOnClickListener(null);
    addConditionOrderView = null;
    searchListhistoryConditionView.setOnClickListener(null);
    searchListhistoryConditionView = null;
    conditionRiskView.setOnClickListener(null);
    conditionRiskView = null;
    yijianpingcangView.setOnClickListener(null);
    yijianpingcangView = null;
  }
}
