/*
 * Gives typed, non-null references to every required view of the fqt_activity_quote_detail_main
 * layout, whose root must be a RelativeLayout. Both inflate overloads inflate that layout,
 * optionally add it to a parent, and pass the root to bind, which is the only code that builds an
 * instance. bind looks up each id in a fixed order, wraps five included sub-layouts in their own
 * binding classes, and throws a NullPointerException naming the first id it cannot find. All
 * fields are final, so a binding keeps the views it found at bind time.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public final class FqtActivityQuoteDetailMainBinding implements ViewBinding {
  /**
   * Root of the bound layout, private and reached only through getRoot; bind casts the supplied
   * view to RelativeLayout, so a root of any other class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoBackgroundImageView accountExit;

  @NonNull
  public final TextView accountId;

  @NonNull
  public final LinearLayout accountInfoLayout;

  @NonNull
  public final AutoBackgroundImageView baogaoAccount;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final AutoBackgroundImageView conditionOrder;

  @NonNull
  public final FrameLayout detailContainer;

  /**
   * Binding object for the included sub-layout found under id detail_dayline_1, made by
   * FqtQuoteDetailTimelineBinding.bind on that sub-view; views inside the include are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final FqtQuoteDetailTimelineBinding detailDayline1;

  /**
   * Binding for the include under id detail_kline_1, made the same way as detailDayline1.
   */
  @NonNull
  public final FqtQuoteDetailKlineBinding detailKline1;

  /**
   * Binding for the include under id detail_news_1, made the same way as detailDayline1.
   */
  @NonNull
  public final FqtQuoteDetailNewsBinding detailNews1;

  /**
   * Binding for the include under id detail_position_1, made the same way as detailDayline1.
   */
  @NonNull
  public final FqtQuoteDetailPositionBinding detailPosition1;

  /**
   * Binding for the include under id detail_trade_1, made the same way as detailDayline1.
   */
  @NonNull
  public final FqtQuoteDetailTradeBinding detailTrade1;

  @NonNull
  public final AutoBackgroundImageView fastOrder;

  @NonNull
  public final LinearLayout fastOrderFrameLayout;

  @NonNull
  public final LinearLayout graphTitleLayout;

  @NonNull
  public final TextView graphType;

  @NonNull
  public final ImageView indicationClose;

  @NonNull
  public final View indicationCloseSepartor;

  @NonNull
  public final TextView indicationText;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final AutoBackgroundImageView instrumentSelect;

  @NonNull
  public final TextView investorId;

  @NonNull
  public final LinearLayout klineTimeFrameLayout;

  /**
   * Same object as the root: bind assigns the cast root view here instead of looking up an id, so
   * mainView and getRoot() return one instance.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final AutoBackgroundImageView periodSelect;

  @NonNull
  public final AutoBackgroundImageView refreshAccount;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final AutoBackgroundImageView settlementInfo;

  @NonNull
  public final AutoBackgroundImageView systemSetting;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final FrameLayout titleTotalLayout;

  @NonNull
  public final LinearLayout topIndicationBar;

  @NonNull
  public final TextView tvKline;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvTrade;

  /**
   * Private, so bind is the only caller; it stores each argument unchanged and checks nothing, so
   * the non-null promise of every field rests on the checks in bind.
   */
  private FqtActivityQuoteDetailMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoBackgroundImageView accountExit, @NonNull TextView accountId,
      @NonNull LinearLayout accountInfoLayout, @NonNull AutoBackgroundImageView baogaoAccount,
      @NonNull LinearLayout barLayout, @NonNull AutoBackgroundImageView conditionOrder,
      @NonNull FrameLayout detailContainer, @NonNull FqtQuoteDetailTimelineBinding detailDayline1,
      @NonNull FqtQuoteDetailKlineBinding detailKline1,
      @NonNull FqtQuoteDetailNewsBinding detailNews1,
      @NonNull FqtQuoteDetailPositionBinding detailPosition1,
      @NonNull FqtQuoteDetailTradeBinding detailTrade1, @NonNull AutoBackgroundImageView fastOrder,
      @NonNull LinearLayout fastOrderFrameLayout, @NonNull LinearLayout graphTitleLayout,
      @NonNull TextView graphType, @NonNull ImageView indicationClose,
      @NonNull View indicationCloseSepartor, @NonNull TextView indicationText,
      @NonNull TextView instrumentName, @NonNull AutoBackgroundImageView instrumentSelect,
      @NonNull TextView investorId, @NonNull LinearLayout klineTimeFrameLayout,
      @NonNull RelativeLayout mainView, @NonNull AutoBackgroundImageView periodSelect,
      @NonNull AutoBackgroundImageView refreshAccount, @NonNull ImageView returnBack,
      @NonNull AutoBackgroundImageView settlementInfo, @NonNull AutoBackgroundImageView systemSetting,
      @NonNull LinearLayout titleLayout, @NonNull FrameLayout titleTotalLayout,
      @NonNull LinearLayout topIndicationBar, @NonNull TextView tvKline, @NonNull TextView tvNews,
      @NonNull TextView tvPosition, @NonNull TextView tvTimeline, @NonNull TextView tvTrade) {
    this.rootView = rootView;
    this.accountExit = accountExit;
    this.accountId = accountId;
    this.accountInfoLayout = accountInfoLayout;
    this.baogaoAccount = baogaoAccount;
    this.barLayout = barLayout;
    this.conditionOrder = conditionOrder;
    this.detailContainer = detailContainer;
    this.detailDayline1 = detailDayline1;
    this.detailKline1 = detailKline1;
    this.detailNews1 = detailNews1;
    this.detailPosition1 = detailPosition1;
    this.detailTrade1 = detailTrade1;
    this.fastOrder = fastOrder;
    this.fastOrderFrameLayout = fastOrderFrameLayout;
    this.graphTitleLayout = graphTitleLayout;
    this.graphType = graphType;
    this.indicationClose = indicationClose;
    this.indicationCloseSepartor = indicationCloseSepartor;
    this.indicationText = indicationText;
    this.instrumentName = instrumentName;
    this.instrumentSelect = instrumentSelect;
    this.investorId = investorId;
    this.klineTimeFrameLayout = klineTimeFrameLayout;
    this.mainView = mainView;
    this.periodSelect = periodSelect;
    this.refreshAccount = refreshAccount;
    this.returnBack = returnBack;
    this.settlementInfo = settlementInfo;
    this.systemSetting = systemSetting;
    this.titleLayout = titleLayout;
    this.titleTotalLayout = titleTotalLayout;
    this.topIndicationBar = topIndicationBar;
    this.tvKline = tvKline;
    this.tvNews = tvNews;
    this.tvPosition = tvPosition;
    this.tvTimeline = tvTimeline;
    this.tvTrade = tvTrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no parent to resolve
   * against and the root is left unattached; the caller must place getRoot() somewhere, for
   * example with setContentView.
   */
  @NonNull
  public static FqtActivityQuoteDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only with attachToRoot false, so it supplies LayoutParams for
   * the root without attaching it; the view is added by hand only when attachToParent is true.
   * When attachToParent is true, parent must not be null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static FqtActivityQuoteDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fqt_activity_quote_detail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate, as long as the root is a RelativeLayout
   * and every required id is at or beneath it. Example: if graph_type is absent, the lookups from
   * account_exit through graph_title_layout succeed, the graph_type check breaks out with id still
   * equal to R.id.graph_type, and the exception message ends with that id's resource name.
   */
  @NonNull
  public static FqtActivityQuoteDetailMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned just before each lookup, so at any break it holds the id that failed;
    // because the checks run in this fixed sequence, when several ids are missing only the
    // earliest one here is reported.
    missingId: {
      id = R.id.account_exit;
      // findViewById matches rootView itself or a descendant, and assigning the result to a typed
      // local casts it, so a view that has the right id but the wrong class throws
      // ClassCastException instead of the missing-view error.
      AutoBackgroundImageView accountExit = rootView.findViewById(id);
      if (accountExit == null) {
        break missingId;
      }

      id = R.id.account_id;
      TextView accountId = rootView.findViewById(id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.account_info_layout;
      LinearLayout accountInfoLayout = rootView.findViewById(id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = R.id.baogao_account;
      AutoBackgroundImageView baogaoAccount = rootView.findViewById(id);
      if (baogaoAccount == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      LinearLayout barLayout = rootView.findViewById(id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.condition_order;
      AutoBackgroundImageView conditionOrder = rootView.findViewById(id);
      if (conditionOrder == null) {
        break missingId;
      }

      id = R.id.detail_container;
      FrameLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.detail_dayline_1;
      View detailDayline1 = rootView.findViewById(id);
      if (detailDayline1 == null) {
        break missingId;
      }
      // The include is wrapped by its own binding class as soon as it is found, before any later
      // id is checked, so whatever that class does with its inner views happens at this point.
      FqtQuoteDetailTimelineBinding binddetailDayline1 = FqtQuoteDetailTimelineBinding.bind(detailDayline1);

      id = R.id.detail_kline_1;
      View detailKline1 = rootView.findViewById(id);
      if (detailKline1 == null) {
        break missingId;
      }
      FqtQuoteDetailKlineBinding binddetailKline1 = FqtQuoteDetailKlineBinding.bind(detailKline1);

      id = R.id.detail_news_1;
      View detailNews1 = rootView.findViewById(id);
      if (detailNews1 == null) {
        break missingId;
      }
      FqtQuoteDetailNewsBinding binddetailNews1 = FqtQuoteDetailNewsBinding.bind(detailNews1);

      id = R.id.detail_position_1;
      View detailPosition1 = rootView.findViewById(id);
      if (detailPosition1 == null) {
        break missingId;
      }
      FqtQuoteDetailPositionBinding binddetailPosition1 = FqtQuoteDetailPositionBinding.bind(detailPosition1);

      id = R.id.detail_trade_1;
      View detailTrade1 = rootView.findViewById(id);
      if (detailTrade1 == null) {
        break missingId;
      }
      FqtQuoteDetailTradeBinding binddetailTrade1 = FqtQuoteDetailTradeBinding.bind(detailTrade1);

      id = R.id.fast_order;
      AutoBackgroundImageView fastOrder = rootView.findViewById(id);
      if (fastOrder == null) {
        break missingId;
      }

      id = R.id.fast_order_frame_layout;
      LinearLayout fastOrderFrameLayout = rootView.findViewById(id);
      if (fastOrderFrameLayout == null) {
        break missingId;
      }

      id = R.id.graph_title_layout;
      LinearLayout graphTitleLayout = rootView.findViewById(id);
      if (graphTitleLayout == null) {
        break missingId;
      }

      id = R.id.graph_type;
      TextView graphType = rootView.findViewById(id);
      if (graphType == null) {
        break missingId;
      }

      id = R.id.indication_close;
      ImageView indicationClose = rootView.findViewById(id);
      if (indicationClose == null) {
        break missingId;
      }

      id = R.id.indication_close_separtor;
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
      TextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.instrument_select;
      AutoBackgroundImageView instrumentSelect = rootView.findViewById(id);
      if (instrumentSelect == null) {
        break missingId;
      }

      id = R.id.investor_id;
      TextView investorId = rootView.findViewById(id);
      if (investorId == null) {
        break missingId;
      }

      id = R.id.kline_time_frame_layout;
      LinearLayout klineTimeFrameLayout = rootView.findViewById(id);
      if (klineTimeFrameLayout == null) {
        break missingId;
      }

      // No lookup or null check is needed for mainView because it is the root; if rootView is not
      // a RelativeLayout, this cast throws ClassCastException before the remaining ids are
      // checked.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.period_select;
      AutoBackgroundImageView periodSelect = rootView.findViewById(id);
      if (periodSelect == null) {
        break missingId;
      }

      id = R.id.refresh_account;
      AutoBackgroundImageView refreshAccount = rootView.findViewById(id);
      if (refreshAccount == null) {
        break missingId;
      }

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.settlement_info;
      AutoBackgroundImageView settlementInfo = rootView.findViewById(id);
      if (settlementInfo == null) {
        break missingId;
      }

      id = R.id.system_setting;
      AutoBackgroundImageView systemSetting = rootView.findViewById(id);
      if (systemSetting == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_total_layout;
      FrameLayout titleTotalLayout = rootView.findViewById(id);
      if (titleTotalLayout == null) {
        break missingId;
      }

      id = R.id.top_indication_bar;
      LinearLayout topIndicationBar = rootView.findViewById(id);
      if (topIndicationBar == null) {
        break missingId;
      }

      id = R.id.tv_kline;
      TextView tvKline = rootView.findViewById(id);
      if (tvKline == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = rootView.findViewById(id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_timeline;
      TextView tvTimeline = rootView.findViewById(id);
      if (tvTimeline == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = rootView.findViewById(id);
      if (tvTrade == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; arguments must follow the constructor's
      // parameter order exactly, since many neighbouring parameters share a type and a swap would
      // still compile while putting views in the wrong fields.
      return new FqtActivityQuoteDetailMainBinding((RelativeLayout) rootView, accountExit,
          accountId, accountInfoLayout, baogaoAccount, barLayout, conditionOrder, detailContainer,
          binddetailDayline1, binddetailKline1, binddetailNews1, binddetailPosition1, binddetailTrade1,
          fastOrder, fastOrderFrameLayout, graphTitleLayout, graphType, indicationClose,
          indicationCloseSepartor, indicationText, instrumentName, instrumentSelect, investorId,
          klineTimeFrameLayout, mainView, periodSelect, refreshAccount, returnBack, settlementInfo,
          systemSetting, titleLayout, titleTotalLayout, topIndicationBar, tvKline, tvNews, tvPosition,
          tvTimeline, tvTrade);
    }
    // Turns the numeric id left by the break into its full resource name, such as one ending in
    // id/tv_trade, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
