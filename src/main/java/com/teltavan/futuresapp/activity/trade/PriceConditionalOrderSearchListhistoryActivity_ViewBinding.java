/*
 * Binds the views of a screen that searches and lists past price-conditional orders into fields of
 * PriceConditionalOrderSearchListhistoryActivity. It sends clicks on the back button, the
 * start-time and end-time fields and the search button to the activity's handlers. All lookups
 * happen in the constructor against one root view. A missing ID or a view of the wrong class stops
 * binding with an IllegalStateException. The four clickable views are also kept here so that
 * unbind() can remove their listeners after nulling every bound field; unbind() may run only once.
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

public class PriceConditionalOrderSearchListhistoryActivity_ViewBinding implements Unbinder {
  private PriceConditionalOrderSearchListhistoryActivity target;

  /**
   * These mirror the four clickable views and stay set after the matching target fields are
   * cleared, so unbind() can still reach them to detach listeners.
   */
  private View returnBackView;
  private View searchStartTimeView;
  private View searchEndTimeView;
  private View searchBtnView;

  /**
   * Uses the activity window's decor view as the search root, so it must be called after the
   * content view is set or the first required lookup throws.
   */
  public PriceConditionalOrderSearchListhistoryActivity_ViewBinding(PriceConditionalOrderSearchListhistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the four anonymous click listeners below capture it and keep calling
   * its handlers until unbind() detaches them.
   */
  public PriceConditionalOrderSearchListhistoryActivity_ViewBinding(final PriceConditionalOrderSearchListhistoryActivity target, View source) {
    this.target = target;

    View view;
    // Bindings run in order and stop at the first failure. If indication_text is missing, nothing
    // after it is assigned and no listener is attached.
    target.indicationText = Utils.findRequiredViewAsType(source, R.id.indication_text, "field 'indicationText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", StyledTextView.class);
    // One lookup serves both the returnBack field and its handler, and castView throws if the view
    // is not a StyledImageView.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", StyledImageView.class);
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackClicked(Utils.<StyledImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, StyledImageView.class));
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", StyledLinearLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", StyledLinearLayout.class);
    target.searchStartText = Utils.findRequiredViewAsType(source, R.id.search_start_text, "field 'searchStartText'", StyledTextView.class);
    // The start and end time fields are text views used as buttons. Each click passes the view,
    // cast to StyledTextView, to its own handler, so the handler can tell which field was tapped.
    view = Utils.findRequiredView(source, R.id.search_start_time, "field 'searchStartTime' and method 'searchStartTimeClicked'");
    target.searchStartTime = Utils.castView(view, R.id.search_start_time, "field 'searchStartTime'", StyledTextView.class);
    searchStartTimeView = view;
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
    // Clicks here share one debounce gate with the other listeners, so a tap on the start field
    // and a tap on the end field within the same main-loop turn result in one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEndTimeClicked(Utils.<StyledTextView>castParam(p0, "doClick", 0, "searchEndTimeClicked", 0, StyledTextView.class));
      }
    });
    // searchBtn is cast to Button rather than a styled view, so the layout must put a Button or a
    // subclass at this ID.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'searchBtnClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // searchBtnClick takes no argument, so this handler has no castParam step and ignores
        // which view was clicked.
        target.searchBtnClick();
      }
    });
    target.conditionOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_title_layout, "field 'conditionOrderTitleLayout'", StyledLinearLayout.class);
    target.instrumentName = Utils.findRequiredViewAsType(source, R.id.instrument_name, "field 'instrumentName'", StyledTextView.class);
    target.triggerStatus = Utils.findRequiredViewAsType(source, R.id.trigger_status, "field 'triggerStatus'", StyledTextView.class);
    target.triggerOrderStatus = Utils.findRequiredViewAsType(source, R.id.trigger_order_status, "field 'triggerOrderStatus'", StyledTextView.class);
    target.validType = Utils.findRequiredViewAsType(source, R.id.valid_type, "field 'validType'", StyledTextView.class);
    target.triggerTime = Utils.findRequiredViewAsType(source, R.id.trigger_time, "field 'triggerTime'", StyledTextView.class);
    target.triggerPrice01 = Utils.findRequiredViewAsType(source, R.id.trigger_price01, "field 'triggerPrice01'", StyledTextView.class);
    target.triggerPrice02 = Utils.findRequiredViewAsType(source, R.id.trigger_price02, "field 'triggerPrice02'", StyledTextView.class);
    target.triggerType = Utils.findRequiredViewAsType(source, R.id.trigger_type, "field 'triggerType'", StyledTextView.class);
    target.delegateType = Utils.findRequiredViewAsType(source, R.id.delegate_type, "field 'delegateType'", StyledTextView.class);
    target.triggerLots = Utils.findRequiredViewAsType(source, R.id.trigger_lots, "field 'triggerLots'", StyledTextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", StyledTextView.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", StyledTextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", StyledTextView.class);
    target.conditionOrderLayout = Utils.findRequiredViewAsType(source, R.id.condition_order_layout, "field 'conditionOrderLayout'", LinearLayout.class);
    target.conditionOrderScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_scrollview, "field 'conditionOrderScrollview'", ScrollView.class);
    target.conditionOrderLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.condition_order_layout_scrollview, "field 'conditionOrderLayoutScrollview'", HorizontalScrollView.class);
    target.orderRealContent = Utils.findRequiredViewAsType(source, R.id.order_real_content, "field 'orderRealContent'", LinearLayout.class);
    target.stopLossProfitSubSep8 = Utils.findRequiredViewAsType(source, R.id.stop_loss_profit_sub_sep8, "field 'stopLossProfitSubSep8'", StyledView.class);
    // The field name and ID differ here: indicationBar is bound from top_indication_bar.
    target.indicationBar = Utils.findRequiredViewAsType(source, R.id.top_indication_bar, "field 'indicationBar'", LinearLayout.class);
    // With no type given, findRequiredView returns a plain View, so any view class at
    // indication_close_separtor is accepted.
    target.indicationCloseSeparator = Utils.findRequiredView(source, R.id.indication_close_separtor, "field 'indicationCloseSeparator'");
    // indicationCloseButton is bound only as a field; no click listener is attached to it here.
    target.indicationCloseButton = Utils.findRequiredViewAsType(source, R.id.indication_close, "field 'indicationCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    PriceConditionalOrderSearchListhistoryActivity target = this.target;
    // The first call nulls this.target, so a repeated unbind() throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicationText = null;
    target.titleText = null;
    target.returnBack = null;
    target.titleLayout = null;
    target.totalLayout = null;
    target.searchLayout = null;
    target.searchStartText = null;
    target.searchStartTime = null;
    target.searchEndText = null;
    target.searchEndTime = null;
    target.searchBtn = null;
    target.conditionOrderTitleLayout = null;
    target.instrumentName = null;
    target.triggerStatus = null;
    target.triggerOrderStatus = null;
    target.validType = null;
    target.triggerTime = null;
    target.triggerPrice01 = null;
    target.triggerPrice02 = null;
    target.triggerType = null;
    target.delegateType = null;
    target.triggerLots = null;
    target.createTime = null;
    target.btnModify = null;
    target.btnDel = null;
    target.conditionOrderLayout = null;
    target.conditionOrderScrollview = null;
    target.conditionOrderLayoutScrollview = null;
    target.orderRealContent = null;
    target.stopLossProfitSubSep8 = null;
    target.indicationBar = null;
    target.indicationCloseSeparator = null;
    target.indicationCloseButton = null;

    // Each anonymous listener holds target, so removing the listeners drops the views' links to
    // the activity; the binding's own references are then nulled.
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
