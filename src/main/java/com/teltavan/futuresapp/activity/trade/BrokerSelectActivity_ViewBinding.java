/*
 * Binds each view field of BrokerSelectActivity to its widget in the layout, gives four of those
 * widgets click handlers, and undoes all of this on request. The constructor finds each widget by
 * resource id under a root view and writes it straight into the activity's fields. The activity
 * can therefore use them as soon as construction returns. Each of the four clickable widgets gets
 * a debounced listener that casts the clicked view back to the widget's type and passes it to a
 * handler method on the activity. unbind may run only once: it nulls every field it set and
 * removes the four listeners, reaching them through views kept in this object's own fields.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.IndexBar;

/**
 * View and click bindings for {@link BrokerSelectActivity}.
 */
public class BrokerSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills in. unbind sets it to null, which is how a second
   * unbind call is detected and rejected.
   */
  private BrokerSelectActivity target;

  /**
   * Kept only so unbind can remove the back-button listener, because unbind nulls the activity's
   * returnBackImage field before it clears listeners.
   */
  private View returnBackClickable;
  /**
   * Same role as returnBackClickable, for the outerSimulTradeTitle widget and its listener.
   */
  private View outerSimulTradeTitleClickable;
  /**
   * Same role as returnBackClickable, for the realTradeTitle widget and its listener.
   */
  private View realTradeTitleClickable;
  /**
   * Same role as returnBackClickable, for the simulTradeTitle widget and its listener.
   */
  private View simulTradeTitleClickable;

  /**
   * Binds against the activity's whole window. The decor view is the top of the activity's view
   * tree, so every id in its content layout lies beneath it.
   */
  public BrokerSelectActivity_ViewBinding(BrokerSelectActivity target) {
    // The content view must already be set when this runs. Otherwise the required lookups in the
    // other constructor find no widgets and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup here is required. An id that is not found, or a widget of another type,
   * makes Butterknife throw with the quoted field description in the message. A layout change that
   * drops or retypes one of these ids therefore fails at bind time, not later as a null field.
   */
  public BrokerSelectActivity_ViewBinding(final BrokerSelectActivity target, View source) {
    // Saved so unbind can null the same fields later. The parameter is final so the anonymous
    // click listeners below can capture it.
    this.target = target;

    // A plain binding: find and cast in one call, with no click handler. Most of the fields below
    // follow this same pattern.
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A clickable widget is bound in two steps. It is first found as a plain View, so that
    // reference can be kept for the listener, and then cast for the typed field. The description
    // names both the field and the handler, so an error message points at both.
    View view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBackImage' and method 'onReturnBackPressed'");
    // Throws if the layout puts anything other than an ImageView at this id.
    target.returnBackImage = Utils.castView(view, R.id.return_back, "field 'returnBackImage'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's typed field has already been
    // cleared.
    returnBackClickable = view;
    // Butterknife's debouncing listener calls doClick only while clicks are enabled. It then
    // disables clicks until a re-enable it posts to the main thread runs, so a fast double tap
    // reaches the handler once. The flag is shared by every such listener, so a tap on one of the
    // four widgets also briefly blocks the other three.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the handler's parameter type. The extra name and
        // index arguments only feed the error message if that cast fails. The anonymous listener
        // holds the captured activity, so this view keeps the activity reachable until unbind
        // removes the listener.
        target.onReturnBackPressed(Utils.<ImageView>castParam(p0, "doClick", 0, "onReturnBackPressed", 0, ImageView.class));
      }
    });
    target.searchBroker = Utils.findRequiredViewAsType(source, R.id.search_broker, "field 'searchBroker'", ImageView.class);
    target.tradeTypeTabTitle = Utils.findRequiredViewAsType(source, R.id.trade_type_tab_title, "field 'tradeTypeTabTitle'", LinearLayout.class);
    target.realTradeTab = Utils.findRequiredViewAsType(source, R.id.real_trade_tab, "field 'realTradeTab'", TextView.class);
    // Bound with no type, so the field accepts any View. Only a missing id can fail this lookup,
    // not a cast.
    target.realTradeMark = Utils.findRequiredView(source, R.id.real_trade_tab_selected_mark, "field 'realTradeMark'");
    target.simulationTradeTab = Utils.findRequiredViewAsType(source, R.id.simulation_trade_tab, "field 'simulationTradeTab'", TextView.class);
    target.simulationTradeMark = Utils.findRequiredView(source, R.id.simulation_trade_tab_selected_mark, "field 'simulationTradeMark'");
    // Same two-step pattern as the back button, but the field and handler expect a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.outer_simul_trade_title, "field 'outerSimulTradeTitle' and method 'outerSimulTradeTitleClicked'");
    target.outerSimulTradeTitle = Utils.castView(view, R.id.outer_simul_trade_title, "field 'outerSimulTradeTitle'", RelativeLayout.class);
    outerSimulTradeTitleClickable = view;
    // Forwards a debounced click on this widget to outerSimulTradeTitleClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A widget at this id that is not a RelativeLayout makes the cast throw when the click
        // happens, not at bind time. The castView call above would already have thrown at bind
        // time in that case, though.
        target.outerSimulTradeTitleClicked(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "outerSimulTradeTitleClicked", 0, RelativeLayout.class));
      }
    });
    target.outerSimulationTradeTab = Utils.findRequiredViewAsType(source, R.id.outer_simulation_trade_tab, "field 'outerSimulationTradeTab'", TextView.class);
    target.outerSimulationTradeTabSelectedMark = Utils.findRequiredView(source, R.id.outer_simulation_trade_tab_selected_mark, "field 'outerSimulationTradeTabSelectedMark'");
    // Three parallel sets follow, each with a container, a scroll view, a layout view and an
    // IndexBar. They have no prefix, the simul prefix and the outerSimul prefix. This object
    // neither shares nor links any state between them.
    target.brokerContainer = Utils.findRequiredViewAsType(source, R.id.broker_container, "field 'brokerContainer'", LinearLayout.class);
    target.brokerScrollView = Utils.findRequiredViewAsType(source, R.id.broker_scrollview, "field 'brokerScrollView'", ScrollView.class);
    // IndexBar is the app's own view class. The cast accepts that class or any subclass of it.
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'indexBar'", IndexBar.class);
    target.brokerLayoutview = Utils.findRequiredViewAsType(source, R.id.broker_layoutview, "field 'brokerLayoutview'", LinearLayout.class);
    target.simulBrokerContainer = Utils.findRequiredViewAsType(source, R.id.simul_broker_container, "field 'simulBrokerContainer'", LinearLayout.class);
    target.simulBrokerScrollView = Utils.findRequiredViewAsType(source, R.id.simul_broker_scrollview, "field 'simulBrokerScrollView'", ScrollView.class);
    target.simulBrokerLayoutview = Utils.findRequiredViewAsType(source, R.id.simul_broker_layoutview, "field 'simulBrokerLayoutview'", LinearLayout.class);
    target.simulIndexBar = Utils.findRequiredViewAsType(source, R.id.simul_index_bar, "field 'simulIndexBar'", IndexBar.class);
    target.outerSimulBrokerContainer = Utils.findRequiredViewAsType(source, R.id.outer_simul_broker_container, "field 'outerSimulBrokerContainer'", LinearLayout.class);
    target.outerSimulBrokerScrollView = Utils.findRequiredViewAsType(source, R.id.outer_simul_broker_scrollview, "field 'outerSimulBrokerScrollView'", ScrollView.class);
    target.outerSimulBrokerLayoutview = Utils.findRequiredViewAsType(source, R.id.outer_simul_broker_layoutview, "field 'outerSimulBrokerLayoutview'", LinearLayout.class);
    target.outerSimulIndexBar = Utils.findRequiredViewAsType(source, R.id.outer_simul_index_bar, "field 'outerSimulIndexBar'", IndexBar.class);
    // Same two-step pattern; this widget's clicks go to realTradeTitleClicked.
    view = Utils.findRequiredView(source, R.id.real_trade_title, "field 'realTradeTitle' and method 'realTradeTitleClicked'");
    target.realTradeTitle = Utils.castView(view, R.id.real_trade_title, "field 'realTradeTitle'", RelativeLayout.class);
    realTradeTitleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view as a RelativeLayout, matching the handler's parameter.
        target.realTradeTitleClicked(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "realTradeTitleClicked", 0, RelativeLayout.class));
      }
    });
    // Same two-step pattern; this widget's clicks go to simulTradeTitleClicked.
    view = Utils.findRequiredView(source, R.id.simul_trade_title, "field 'simulTradeTitle' and method 'simulTradeTitleClicked'");
    target.simulTradeTitle = Utils.castView(view, R.id.simul_trade_title, "field 'simulTradeTitle'", RelativeLayout.class);
    simulTradeTitleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Last of the four click forwards. Every click handler for this screen is wired above this
        // point.
        target.simulTradeTitleClicked(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "simulTradeTitleClicked", 0, RelativeLayout.class));
      }
    });
    // The adv slots 01 to 06 each bind a logo ImageView, name and introduction TextViews, two
    // Buttons, a background and a layout. They are bound in the order 01, then 06 down to 02. Each
    // lookup is independent, so the order has no effect on the result.
    target.advImgLogo01 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_01, "field 'advImgLogo01'", ImageView.class);
    target.advCompanyName01 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_01, "field 'advCompanyName01'", TextView.class);
    // This object attaches no listener to the adv Buttons; it only stores them in the activity's
    // fields.
    target.advYuyue01 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_01, "field 'advYuyue01'", Button.class);
    target.advLiji01 = Utils.findRequiredViewAsType(source, R.id.adv_liji_01, "field 'advLiji01'", Button.class);
    target.advCompanyIntroduce01 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_01, "field 'advCompanyIntroduce01'", TextView.class);
    target.advBackground01 = Utils.findRequiredViewAsType(source, R.id.adv_background_01, "field 'advBackground01'", LinearLayout.class);
    target.advImgLogo06 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_06, "field 'advImgLogo06'", ImageView.class);
    target.advCompanyName06 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_06, "field 'advCompanyName06'", TextView.class);
    target.advYuyue06 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_06, "field 'advYuyue06'", Button.class);
    target.advLiji06 = Utils.findRequiredViewAsType(source, R.id.adv_liji_06, "field 'advLiji06'", Button.class);
    target.advCompanyIntroduce06 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_06, "field 'advCompanyIntroduce06'", TextView.class);
    target.advBackground06 = Utils.findRequiredViewAsType(source, R.id.adv_background_06, "field 'advBackground06'", LinearLayout.class);
    target.advLayout06 = Utils.findRequiredViewAsType(source, R.id.adv_layout_06, "field 'advLayout06'", LinearLayout.class);
    target.advImgLogo05 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_05, "field 'advImgLogo05'", ImageView.class);
    target.advCompanyName05 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_05, "field 'advCompanyName05'", TextView.class);
    target.advYuyue05 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_05, "field 'advYuyue05'", Button.class);
    target.advLiji05 = Utils.findRequiredViewAsType(source, R.id.adv_liji_05, "field 'advLiji05'", Button.class);
    target.advCompanyIntroduce05 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_05, "field 'advCompanyIntroduce05'", TextView.class);
    target.advBackground05 = Utils.findRequiredViewAsType(source, R.id.adv_background_05, "field 'advBackground05'", LinearLayout.class);
    target.advLayout05 = Utils.findRequiredViewAsType(source, R.id.adv_layout_05, "field 'advLayout05'", LinearLayout.class);
    target.advImgLogo04 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_04, "field 'advImgLogo04'", ImageView.class);
    target.advCompanyName04 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_04, "field 'advCompanyName04'", TextView.class);
    target.advYuyue04 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_04, "field 'advYuyue04'", Button.class);
    target.advLiji04 = Utils.findRequiredViewAsType(source, R.id.adv_liji_04, "field 'advLiji04'", Button.class);
    target.advCompanyIntroduce04 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_04, "field 'advCompanyIntroduce04'", TextView.class);
    target.advBackground04 = Utils.findRequiredViewAsType(source, R.id.adv_background_04, "field 'advBackground04'", LinearLayout.class);
    target.advLayout04 = Utils.findRequiredViewAsType(source, R.id.adv_layout_04, "field 'advLayout04'", LinearLayout.class);
    target.advImgLogo03 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_03, "field 'advImgLogo03'", ImageView.class);
    target.advCompanyName03 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_03, "field 'advCompanyName03'", TextView.class);
    target.advYuyue03 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_03, "field 'advYuyue03'", Button.class);
    target.advLiji03 = Utils.findRequiredViewAsType(source, R.id.adv_liji_03, "field 'advLiji03'", Button.class);
    target.advCompanyIntroduce03 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_03, "field 'advCompanyIntroduce03'", TextView.class);
    target.advBackground03 = Utils.findRequiredViewAsType(source, R.id.adv_background_03, "field 'advBackground03'", LinearLayout.class);
    target.advLayout03 = Utils.findRequiredViewAsType(source, R.id.adv_layout_03, "field 'advLayout03'", LinearLayout.class);
    target.advImgLogo02 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_02, "field 'advImgLogo02'", ImageView.class);
    target.advCompanyName02 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_02, "field 'advCompanyName02'", TextView.class);
    target.advYuyue02 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_02, "field 'advYuyue02'", Button.class);
    target.advLiji02 = Utils.findRequiredViewAsType(source, R.id.adv_liji_02, "field 'advLiji02'", Button.class);
    target.advCompanyIntroduce02 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_02, "field 'advCompanyIntroduce02'", TextView.class);
    target.advBackground02 = Utils.findRequiredViewAsType(source, R.id.adv_background_02, "field 'advBackground02'", LinearLayout.class);
    target.advLayout02 = Utils.findRequiredViewAsType(source, R.id.adv_layout_02, "field 'advLayout02'", LinearLayout.class);
    // advLayout01 is looked up here, after the 02 slot. Moving it would change nothing, because no
    // lookup depends on another.
    target.advLayout01 = Utils.findRequiredViewAsType(source, R.id.adv_layout_01, "field 'advLayout01'", LinearLayout.class);
    // The advSimul slots mirror the adv slots with their own ids, in order from 06 down to 01. A
    // layout that lacks any one of them fails the whole bind.
    target.advSimulImgLogo06 = Utils.findRequiredViewAsType(source, R.id.adv_simul_img_logo_06, "field 'advSimulImgLogo06'", ImageView.class);
    target.advSimulCompanyName06 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_name_06, "field 'advSimulCompanyName06'", TextView.class);
    target.advSimulYuyue06 = Utils.findRequiredViewAsType(source, R.id.adv_simul_yuyue_06, "field 'advSimulYuyue06'", Button.class);
    target.advSimulLiji06 = Utils.findRequiredViewAsType(source, R.id.adv_simul_liji_06, "field 'advSimulLiji06'", Button.class);
    target.advSimulCompanyIntroduce06 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_introduce_06, "field 'advSimulCompanyIntroduce06'", TextView.class);
    target.advSimulBackground06 = Utils.findRequiredViewAsType(source, R.id.adv_simul_background_06, "field 'advSimulBackground06'", LinearLayout.class);
    target.advSimulLayout06 = Utils.findRequiredViewAsType(source, R.id.adv_simul_layout_06, "field 'advSimulLayout06'", LinearLayout.class);
    target.advSimulImgLogo05 = Utils.findRequiredViewAsType(source, R.id.adv_simul_img_logo_05, "field 'advSimulImgLogo05'", ImageView.class);
    target.advSimulCompanyName05 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_name_05, "field 'advSimulCompanyName05'", TextView.class);
    target.advSimulYuyue05 = Utils.findRequiredViewAsType(source, R.id.adv_simul_yuyue_05, "field 'advSimulYuyue05'", Button.class);
    target.advSimulLiji05 = Utils.findRequiredViewAsType(source, R.id.adv_simul_liji_05, "field 'advSimulLiji05'", Button.class);
    target.advSimulCompanyIntroduce05 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_introduce_05, "field 'advSimulCompanyIntroduce05'", TextView.class);
    target.advSimulBackground05 = Utils.findRequiredViewAsType(source, R.id.adv_simul_background_05, "field 'advSimulBackground05'", LinearLayout.class);
    target.advSimulLayout05 = Utils.findRequiredViewAsType(source, R.id.adv_simul_layout_05, "field 'advSimulLayout05'", LinearLayout.class);
    target.advSimulImgLogo04 = Utils.findRequiredViewAsType(source, R.id.adv_simul_img_logo_04, "field 'advSimulImgLogo04'", ImageView.class);
    target.advSimulCompanyName04 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_name_04, "field 'advSimulCompanyName04'", TextView.class);
    target.advSimulYuyue04 = Utils.findRequiredViewAsType(source, R.id.adv_simul_yuyue_04, "field 'advSimulYuyue04'", Button.class);
    target.advSimulLiji04 = Utils.findRequiredViewAsType(source, R.id.adv_simul_liji_04, "field 'advSimulLiji04'", Button.class);
    target.advSimulCompanyIntroduce04 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_introduce_04, "field 'advSimulCompanyIntroduce04'", TextView.class);
    target.advSimulBackground04 = Utils.findRequiredViewAsType(source, R.id.adv_simul_background_04, "field 'advSimulBackground04'", LinearLayout.class);
    target.advSimulLayout04 = Utils.findRequiredViewAsType(source, R.id.adv_simul_layout_04, "field 'advSimulLayout04'", LinearLayout.class);
    target.advSimulImgLogo03 = Utils.findRequiredViewAsType(source, R.id.adv_simul_img_logo_03, "field 'advSimulImgLogo03'", ImageView.class);
    target.advSimulCompanyName03 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_name_03, "field 'advSimulCompanyName03'", TextView.class);
    target.advSimulYuyue03 = Utils.findRequiredViewAsType(source, R.id.adv_simul_yuyue_03, "field 'advSimulYuyue03'", Button.class);
    target.advSimulLiji03 = Utils.findRequiredViewAsType(source, R.id.adv_simul_liji_03, "field 'advSimulLiji03'", Button.class);
    target.advSimulCompanyIntroduce03 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_introduce_03, "field 'advSimulCompanyIntroduce03'", TextView.class);
    target.advSimulBackground03 = Utils.findRequiredViewAsType(source, R.id.adv_simul_background_03, "field 'advSimulBackground03'", LinearLayout.class);
    target.advSimulLayout03 = Utils.findRequiredViewAsType(source, R.id.adv_simul_layout_03, "field 'advSimulLayout03'", LinearLayout.class);
    target.advSimulImgLogo02 = Utils.findRequiredViewAsType(source, R.id.adv_simul_img_logo_02, "field 'advSimulImgLogo02'", ImageView.class);
    target.advSimulCompanyName02 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_name_02, "field 'advSimulCompanyName02'", TextView.class);
    target.advSimulYuyue02 = Utils.findRequiredViewAsType(source, R.id.adv_simul_yuyue_02, "field 'advSimulYuyue02'", Button.class);
    target.advSimulLiji02 = Utils.findRequiredViewAsType(source, R.id.adv_simul_liji_02, "field 'advSimulLiji02'", Button.class);
    target.advSimulCompanyIntroduce02 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_introduce_02, "field 'advSimulCompanyIntroduce02'", TextView.class);
    target.advSimulBackground02 = Utils.findRequiredViewAsType(source, R.id.adv_simul_background_02, "field 'advSimulBackground02'", LinearLayout.class);
    target.advSimulLayout02 = Utils.findRequiredViewAsType(source, R.id.adv_simul_layout_02, "field 'advSimulLayout02'", LinearLayout.class);
    target.advSimulImgLogo01 = Utils.findRequiredViewAsType(source, R.id.adv_simul_img_logo_01, "field 'advSimulImgLogo01'", ImageView.class);
    target.advSimulCompanyName01 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_name_01, "field 'advSimulCompanyName01'", TextView.class);
    target.advSimulYuyue01 = Utils.findRequiredViewAsType(source, R.id.adv_simul_yuyue_01, "field 'advSimulYuyue01'", Button.class);
    target.advSimulLiji01 = Utils.findRequiredViewAsType(source, R.id.adv_simul_liji_01, "field 'advSimulLiji01'", Button.class);
    target.advSimulCompanyIntroduce01 = Utils.findRequiredViewAsType(source, R.id.adv_simul_company_introduce_01, "field 'advSimulCompanyIntroduce01'", TextView.class);
    target.advSimulBackground01 = Utils.findRequiredViewAsType(source, R.id.adv_simul_background_01, "field 'advSimulBackground01'", LinearLayout.class);
    // Last lookup. If the constructor returns without throwing, every field it assigned is
    // non-null.
    target.advSimulLayout01 = Utils.findRequiredViewAsType(source, R.id.adv_simul_layout_01, "field 'advSimulLayout01'", LinearLayout.class);
  }

  /**
   * Tears down what the constructor set up. Call it once, after which the activity must not use
   * these fields.
   */
  @Override
  public void unbind() {
    // The local copy lets the fields still be nulled after this.target is cleared on the next
    // lines.
    BrokerSelectActivity target = this.target;
    // A second call throws because the first call left target null. Callers must pair each binding
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this object's own reference to the activity before touching its fields.
    this.target = null;

    // Nulling each field lets the view tree be collected even while the activity object stays
    // alive. Any activity code that reads these fields afterwards gets null.
    target.totalLayout = null;
    target.titleLayout = null;
    target.titleText = null;
    target.returnBackImage = null;
    target.searchBroker = null;
    target.tradeTypeTabTitle = null;
    target.realTradeTab = null;
    target.realTradeMark = null;
    target.simulationTradeTab = null;
    target.simulationTradeMark = null;
    target.outerSimulTradeTitle = null;
    target.outerSimulationTradeTab = null;
    target.outerSimulationTradeTabSelectedMark = null;
    target.brokerContainer = null;
    target.brokerScrollView = null;
    target.indexBar = null;
    target.brokerLayoutview = null;
    target.simulBrokerContainer = null;
    target.simulBrokerScrollView = null;
    target.simulBrokerLayoutview = null;
    target.simulIndexBar = null;
    target.outerSimulBrokerContainer = null;
    target.outerSimulBrokerScrollView = null;
    target.outerSimulBrokerLayoutview = null;
    target.outerSimulIndexBar = null;
    target.realTradeTitle = null;
    target.simulTradeTitle = null;
    // The adv fields are nulled in the same order they were bound, slot 01 first, then 06 down to
    // 02.
    target.advImgLogo01 = null;
    target.advCompanyName01 = null;
    target.advYuyue01 = null;
    target.advLiji01 = null;
    target.advCompanyIntroduce01 = null;
    target.advBackground01 = null;
    target.advImgLogo06 = null;
    target.advCompanyName06 = null;
    target.advYuyue06 = null;
    target.advLiji06 = null;
    target.advCompanyIntroduce06 = null;
    target.advBackground06 = null;
    target.advLayout06 = null;
    target.advImgLogo05 = null;
    target.advCompanyName05 = null;
    target.advYuyue05 = null;
    target.advLiji05 = null;
    target.advCompanyIntroduce05 = null;
    target.advBackground05 = null;
    target.advLayout05 = null;
    target.advImgLogo04 = null;
    target.advCompanyName04 = null;
    target.advYuyue04 = null;
    target.advLiji04 = null;
    target.advCompanyIntroduce04 = null;
    target.advBackground04 = null;
    target.advLayout04 = null;
    target.advImgLogo03 = null;
    target.advCompanyName03 = null;
    target.advYuyue03 = null;
    target.advLiji03 = null;
    target.advCompanyIntroduce03 = null;
    target.advBackground03 = null;
    target.advLayout03 = null;
    target.advImgLogo02 = null;
    target.advCompanyName02 = null;
    target.advYuyue02 = null;
    target.advLiji02 = null;
    target.advCompanyIntroduce02 = null;
    target.advBackground02 = null;
    target.advLayout02 = null;
    // Matches where advLayout01 was bound; every adv field is now cleared.
    target.advLayout01 = null;
    // The advSimul fields are nulled in bind order, from 06 down to 01.
    target.advSimulImgLogo06 = null;
    target.advSimulCompanyName06 = null;
    target.advSimulYuyue06 = null;
    target.advSimulLiji06 = null;
    target.advSimulCompanyIntroduce06 = null;
    target.advSimulBackground06 = null;
    target.advSimulLayout06 = null;
    target.advSimulImgLogo05 = null;
    target.advSimulCompanyName05 = null;
    target.advSimulYuyue05 = null;
    target.advSimulLiji05 = null;
    target.advSimulCompanyIntroduce05 = null;
    target.advSimulBackground05 = null;
    target.advSimulLayout05 = null;
    target.advSimulImgLogo04 = null;
    target.advSimulCompanyName04 = null;
    target.advSimulYuyue04 = null;
    target.advSimulLiji04 = null;
    target.advSimulCompanyIntroduce04 = null;
    target.advSimulBackground04 = null;
    target.advSimulLayout04 = null;
    target.advSimulImgLogo03 = null;
    target.advSimulCompanyName03 = null;
    target.advSimulYuyue03 = null;
    target.advSimulLiji03 = null;
    target.advSimulCompanyIntroduce03 = null;
    target.advSimulBackground03 = null;
    target.advSimulLayout03 = null;
    target.advSimulImgLogo02 = null;
    target.advSimulCompanyName02 = null;
    target.advSimulYuyue02 = null;
    target.advSimulLiji02 = null;
    target.advSimulCompanyIntroduce02 = null;
    target.advSimulBackground02 = null;
    target.advSimulLayout02 = null;
    target.advSimulImgLogo01 = null;
    target.advSimulCompanyName01 = null;
    target.advSimulYuyue01 = null;
    target.advSimulLiji01 = null;
    target.advSimulCompanyIntroduce01 = null;
    target.advSimulBackground01 = null;
    target.advSimulLayout01 = null;

    // Listeners are removed last, through the views kept in this object, because the matching
    // activity fields are already null. Clearing the listener drops the anonymous class and the
    // activity it captured from the view.
    returnBackClickable.setOnClickListener(null);
    // Nulled so this object no longer holds the widget either.
    returnBackClickable = null;
    // Same as the back button: detach, then release the kept view.
    outerSimulTradeTitleClickable.setOnClickListener(null);
    outerSimulTradeTitleClickable = null;
    // Same detach-and-release step for the realTradeTitle widget.
    realTradeTitleClickable.setOnClickListener(null);
    realTradeTitleClickable = null;
    // Same detach-and-release step for the last of the four clickable widgets. After this, the
    // object holds no reference to the activity or its views.
    simulTradeTitleClickable.setOnClickListener(null);
    simulTradeTitleClickable = null;
  }
}
