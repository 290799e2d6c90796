/*
 * Binds QuoteDetailMainActivity to its layout under a given root. The tab-bar items, title icons,
 * account views and indication bar are stored in activity fields, and most of them also get
 * debounced click listeners that forward to the activity's handlers. The five detail panes and the
 * layout containers are only stored. After the views, four bar-item colors and the offline warning
 * string are read from resources into activity fields. unbind may run once: it nulls every view
 * field and then detaches each listener through the references kept here.
 */
package com.teltavan.futuresapp.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;
import com.teltavan.futuresapp.view.quotedetail.news.QuoteNewsView;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;

public class QuoteDetailMainActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null as its mark that the bindings were already
   * cleared.
   */
  private QuoteDetailMainActivity target;

  /**
   * One reference per view that got a listener. unbind nulls the activity fields first, so these
   * references are what it uses to detach the listeners afterwards.
   */
  private View tvKlineView;
  private View tvTimelineView;
  private View tvPositionView;
  private View tvTradeView;
  private View tvNewsView;
  private View periodSelectView;
  private View returnBackView;
  private View instrumentNameView;
  private View accountIdView;
  private View investorIdView;
  private View fastOrderView;
  private View settlementInfoView;
  private View graphTypeView;
  private View accountExitView;
  private View conditionOrderView;
  private View instrumentSelectView;
  private View systemSettingView;
  private View refreshAccountView;
  private View baogaoAccountView;
  private View indicationCloseView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set, or
   * the first required lookup throws.
   */
  public QuoteDetailMainActivity_ViewBinding(QuoteDetailMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field or method, when its id is
   * missing or the view has another type. A layout change therefore shows up at bind time, and no
   * later step runs.
   */
  public QuoteDetailMainActivity_ViewBinding(final QuoteDetailMainActivity target, View source) {
    this.target = target;

    View view;
    // top_indication_bar is checked as a LinearLayout and only stored.
    target.indicationBar = Utils.findRequiredViewAsType(source, R.id.top_indication_bar, "field 'indicationBar'", LinearLayout.class);
    // The five bar items tv_kline, tv_timeline, tv_position, tv_trade and tv_news are TextViews.
    // Each click is cast back to TextView before it reaches its handler.
    view = Utils.findRequiredView(source, R.id.tv_kline, "field 'barItemKLine' and method 'barItemKLineClicked'");
    target.barItemKLine = Utils.castView(view, R.id.tv_kline, "field 'barItemKLine'", TextView.class);
    tvKlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barItemKLineClicked(Utils.<TextView>castParam(p0, "doClick", 0, "barItemKLineClicked", 0, TextView.class));
      }
    });
    // The field barItemTimeLine and the handler barItemTimelineClicked differ in case, and both
    // names are referenced here exactly as the activity declares them.
    view = Utils.findRequiredView(source, R.id.tv_timeline, "field 'barItemTimeLine' and method 'barItemTimelineClicked'");
    target.barItemTimeLine = Utils.castView(view, R.id.tv_timeline, "field 'barItemTimeLine'", TextView.class);
    tvTimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barItemTimelineClicked(Utils.<TextView>castParam(p0, "doClick", 0, "barItemTimelineClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'barItemPosition' and method 'barItemPositionClicked'");
    target.barItemPosition = Utils.castView(view, R.id.tv_position, "field 'barItemPosition'", TextView.class);
    tvPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barItemPositionClicked(Utils.<TextView>castParam(p0, "doClick", 0, "barItemPositionClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'barItemTrade' and method 'barItemTradeClicked'");
    target.barItemTrade = Utils.castView(view, R.id.tv_trade, "field 'barItemTrade'", TextView.class);
    tvTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barItemTradeClicked(Utils.<TextView>castParam(p0, "doClick", 0, "barItemTradeClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'barItemNews' and method 'barItemNewsClicked'");
    target.barItemNews = Utils.castView(view, R.id.tv_news, "field 'barItemNews'", TextView.class);
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barItemNewsClicked(Utils.<TextView>castParam(p0, "doClick", 0, "barItemNewsClicked", 0, TextView.class));
      }
    });
    // @OnClick names 2131231634, an id of another build; this view is period_select.
    view = Utils.findRequiredView(source, R.id.period_select, "field 'periodSelectImage' and method 'periodItemClicked'");
    target.periodSelectImage = Utils.castView(view, R.id.period_select, "field 'periodSelectImage'", ImageView.class);
    periodSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.periodItemClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "periodItemClicked", 0, ImageView.class));
      }
    });
    // @OnClick names R.id.top_return_back; the layout gives this view the id return_back.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBackImage' and method 'returnBackImageClicked'");
    target.returnBackImage = Utils.castView(view, R.id.return_back, "field 'returnBackImage'", ImageView.class);
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackImageClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "returnBackImageClicked", 0, ImageView.class));
      }
    });
    // instrument_name is a TextView that is both stored and clickable.
    view = Utils.findRequiredView(source, R.id.instrument_name, "field 'instrumentName' and method 'instrumentNameClicked'");
    target.instrumentName = Utils.castView(view, R.id.instrument_name, "field 'instrumentName'", TextView.class);
    instrumentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instrumentNameClicked(Utils.<TextView>castParam(p0, "doClick", 0, "instrumentNameClicked", 0, TextView.class));
      }
    });
    // The detail panes are checked against their own view classes; for example, the lookup throws
    // if detail_kline_1 is not a QuoteKLineView in the layout.
    target.quoteDaylineView = Utils.findRequiredViewAsType(source, R.id.detail_dayline_1, "field 'quoteDaylineView'", QuoteTimelineView.class);
    target.quoteKLineView = Utils.findRequiredViewAsType(source, R.id.detail_kline_1, "field 'quoteKLineView'", QuoteKLineView.class);
    target.quotePositionView = Utils.findRequiredViewAsType(source, R.id.detail_position_1, "field 'quotePositionView'", QuotePositionView.class);
    target.newsView = Utils.findRequiredViewAsType(source, R.id.detail_news_1, "field 'newsView'", QuoteNewsView.class);
    target.tradeView = Utils.findRequiredViewAsType(source, R.id.detail_trade_1, "field 'tradeView'", QuoteTradeView.class);
    // account_id and investor_id hand their clicks to their handlers as TextViews.
    view = Utils.findRequiredView(source, R.id.account_id, "field 'accountID' and method 'accountIDClicked'");
    target.accountID = Utils.castView(view, R.id.account_id, "field 'accountID'", TextView.class);
    accountIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountIDClicked(Utils.<TextView>castParam(p0, "doClick", 0, "accountIDClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.investor_id, "field 'investorID' and method 'investorIDClicked'");
    target.investorID = Utils.castView(view, R.id.investor_id, "field 'investorID'", TextView.class);
    investorIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.investorIDClicked(Utils.<TextView>castParam(p0, "doClick", 0, "investorIDClicked", 0, TextView.class));
      }
    });
    // @OnClick names R.id.iv_trade; the layout gives this view the id fast_order.
    view = Utils.findRequiredView(source, R.id.fast_order, "field 'fastOrderImage' and method 'fastOrderImageClicked'");
    target.fastOrderImage = Utils.castView(view, R.id.fast_order, "field 'fastOrderImage'", ImageView.class);
    fastOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fastOrderImageClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "fastOrderImageClicked", 0, ImageView.class));
      }
    });
    // @OnClick names R.id.iv_settlement; the layout gives this view the id settlement_info.
    view = Utils.findRequiredView(source, R.id.settlement_info, "field 'settlementInfoImage' and method 'settlementInfoClicked'");
    target.settlementInfoImage = Utils.castView(view, R.id.settlement_info, "field 'settlementInfoImage'", ImageView.class);
    settlementInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementInfoClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "settlementInfoClicked", 0, ImageView.class));
      }
    });
    // main_view and the three container layouts are stored only and get no listener, so unbind
    // just nulls them.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.klineTimeFrameLayout = Utils.findRequiredViewAsType(source, R.id.kline_time_frame_layout, "field 'klineTimeFrameLayout'", LinearLayout.class);
    target.fastOrderFrameLayout = Utils.findRequiredViewAsType(source, R.id.fast_order_frame_layout, "field 'fastOrderFrameLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // graph_type is the one TextView among the title controls here; the clickable icons bound
    // after it are ImageViews.
    view = Utils.findRequiredView(source, R.id.graph_type, "field 'graphType' and method 'graphTypeClicked'");
    target.graphType = Utils.castView(view, R.id.graph_type, "field 'graphType'", TextView.class);
    graphTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.graphTypeClicked(Utils.<TextView>castParam(p0, "doClick", 0, "graphTypeClicked", 0, TextView.class));
      }
    });
    // @OnClick names R.id.fqt_accountname_edit; the layout gives this view the id account_exit.
    view = Utils.findRequiredView(source, R.id.account_exit, "field 'accountExitImage' and method 'accountExitClicked'");
    target.accountExitImage = Utils.castView(view, R.id.account_exit, "field 'accountExitImage'", ImageView.class);
    accountExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountExitClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "accountExitClicked", 0, ImageView.class));
      }
    });
    // @OnClick names R.id.iv_condition_order; the layout gives this view the id condition_order.
    view = Utils.findRequiredView(source, R.id.condition_order, "field 'conditionOrderImage' and method 'conditionOrderImageClicked'");
    target.conditionOrderImage = Utils.castView(view, R.id.condition_order, "field 'conditionOrderImage'", ImageView.class);
    conditionOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionOrderImageClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "conditionOrderImageClicked", 0, ImageView.class));
      }
    });
    // @OnClick names R.id.iv_select; the layout gives this view the id instrument_select.
    view = Utils.findRequiredView(source, R.id.instrument_select, "field 'instrumentSelectImage' and method 'instrumentSelectClicked'");
    target.instrumentSelectImage = Utils.castView(view, R.id.instrument_select, "field 'instrumentSelectImage'", ImageView.class);
    instrumentSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instrumentSelectClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "instrumentSelectClicked", 0, ImageView.class));
      }
    });
    // @OnClick names R.id.iv_setting; the layout gives this view the id system_setting.
    view = Utils.findRequiredView(source, R.id.system_setting, "field 'systemSettingImage' and method 'systemSettingClicked'");
    target.systemSettingImage = Utils.castView(view, R.id.system_setting, "field 'systemSettingImage'", ImageView.class);
    systemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemSettingClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "systemSettingClicked", 0, ImageView.class));
      }
    });
    // @OnClick names R.id.iv_update; the layout gives this view the id refresh_account.
    view = Utils.findRequiredView(source, R.id.refresh_account, "field 'refreshAccount' and method 'refreshAccountClicked'");
    target.refreshAccount = Utils.castView(view, R.id.refresh_account, "field 'refreshAccount'", ImageView.class);
    refreshAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshAccountClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "refreshAccountClicked", 0, ImageView.class));
      }
    });
    // @OnClick names R.id.iv_bao; the layout gives this view the id baogao_account.
    view = Utils.findRequiredView(source, R.id.baogao_account, "field 'baogaoAccount' and method 'baogaoAccountClicked'");
    target.baogaoAccount = Utils.castView(view, R.id.baogao_account, "field 'baogaoAccount'", ImageView.class);
    baogaoAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baogaoAccountClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "baogaoAccountClicked", 0, ImageView.class));
      }
    });
    // indication_text is stored only, while the close button after it gets a listener.
    target.indicationText = Utils.findRequiredViewAsType(source, R.id.indication_text, "field 'indicationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.indication_close, "field 'indicationCloseButton' and method 'indicationCloseClicked'");
    target.indicationCloseButton = Utils.castView(view, R.id.indication_close, "field 'indicationCloseButton'", ImageView.class);
    indicationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.indicationCloseClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "indicationCloseClicked", 0, ImageView.class));
      }
    });
    // indication_close_separtor is stored as a plain View with no type check, so any view class
    // with that id binds.
    target.indicationCloseSeparator = Utils.findRequiredView(source, R.id.indication_close_separtor, "field 'indicationCloseSeparator'");
    // The graph title, account info and bar layouts are stored only, with no listener.
    target.graphTitleLayout = Utils.findRequiredViewAsType(source, R.id.graph_title_layout, "field 'graphTitleLayout'", LinearLayout.class);
    target.accountInfoLayout = Utils.findRequiredViewAsType(source, R.id.account_info_layout, "field 'accountInfoLayout'", LinearLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", LinearLayout.class);

    // Resource values are read after all the views, through the root's context; a missing color or
    // string id throws Resources.NotFoundException.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so these four fields hold color values
    // rather than resource ids.
    target.barItemSelectedBackground = ContextCompat.getColor(context, R.color.quote_detail_baritem_selected);
    target.barItemUnselectedBackground = ContextCompat.getColor(context, R.color.quote_detail_baritem_unselected);
    target.barItemSelectedTextColor = ContextCompat.getColor(context, R.color.quote_detail_activity_selected_baritem_color);
    target.barItemUnselectedTextColor = ContextCompat.getColor(context, R.color.quote_detail_activity_unselected_baritem_color);
    // The warning text and the colors are read once here. unbind does not clear them, so they keep
    // their values after unbinding.
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  /**
   * Reads and then clears target, so a repeated call throws before touching the already-null
   * references. View fields are nulled first, and the listeners are removed afterwards.
   */
  @Override
  public void unbind() {
    QuoteDetailMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled, including those bound without listeners,
    // such as the panes, the layouts and indicationCloseSeparator.
    target.indicationBar = null;
    target.barItemKLine = null;
    target.barItemTimeLine = null;
    target.barItemPosition = null;
    target.barItemTrade = null;
    target.barItemNews = null;
    target.periodSelectImage = null;
    target.returnBackImage = null;
    target.instrumentName = null;
    target.quoteDaylineView = null;
    target.quoteKLineView = null;
    target.quotePositionView = null;
    target.newsView = null;
    target.tradeView = null;
    target.accountID = null;
    target.investorID = null;
    target.fastOrderImage = null;
    target.settlementInfoImage = null;
    target.mainView = null;
    target.klineTimeFrameLayout = null;
    target.fastOrderFrameLayout = null;
    target.titleLayout = null;
    target.graphType = null;
    target.accountExitImage = null;
    target.conditionOrderImage = null;
    target.instrumentSelectImage = null;
    target.systemSettingImage = null;
    target.refreshAccount = null;
    target.baogaoAccount = null;
    target.indicationText = null;
    target.indicationCloseButton = null;
    target.indicationCloseSeparator = null;
    target.graphTitleLayout = null;
    target.accountInfoLayout = null;
    target.barLayout = null;

    // Listeners are removed through this object's references, because the activity fields are
    // already null. Each removed wrapper had captured the activity through target.
    tvKlineView.setOnClickListener(null);
    tvKlineView = null;
    tvTimelineView.setOnClickListener(null);
    tvTimelineView = null;
    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
    tvTradeView.setOnClickListener(null);
    tvTradeView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
    periodSelectView.setOnClickListener(null);
    periodSelectView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    instrumentNameView.setOnClickListener(null);
    instrumentNameView = null;
    accountIdView.setOnClickListener(null);
    accountIdView = null;
    investorIdView.setOnClickListener(null);
    investorIdView = null;
    fastOrderView.setOnClickListener(null);
    fastOrderView = null;
    settlementInfoView.setOnClickListener(null);
    settlementInfoView = null;
    graphTypeView.setOnClickListener(null);
    graphTypeView = null;
    accountExitView.setOnClickListener(null);
    accountExitView = null;
    conditionOrderView.setOnClickListener(null);
    conditionOrderView = null;
    instrumentSelectView.setOnClickListener(null);
    instrumentSelectView = null;
    systemSettingView.setOnClickListener(null);
    systemSettingView = null;
    refreshAccountView.setOnClickListener(null);
    refreshAccountView = null;
    baogaoAccountView.setOnClickListener(null);
    baogaoAccountView = null;
    // indication_close is the last listener bound and the last one cleared. A new clickable view
    // needs its own reference field, a bind block and a matching pair of lines here.
    indicationCloseView.setOnClickListener(null);
    indicationCloseView = null;
  }
}
