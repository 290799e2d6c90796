package com.teltavan.futuresapp.activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.TradeLoginActivity;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;
import com.teltavan.futuresapp.view.quotedetail.news.QuoteNewsView;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;

public class QuoteDetailMainActivity extends BaseActivity {

    @BindView(R.id.graph_type)
    TextView graphType;

    @BindView(R.id.period_select)
    ImageView periodSelectImage;

    @BindView(R.id.fast_order)
    ImageView fastOrderImage;

    @BindView(R.id.condition_order)
    ImageView conditionOrderImage;

    @BindView(R.id.refresh_account)
    ImageView refreshAccount;

    @BindView(R.id.baogao_account)
    ImageView baogaoAccount;

    @BindView(R.id.instrument_select)
    ImageView instrumentSelectImage;

    @BindView(R.id.system_setting)
    ImageView systemSettingImage;

    @BindView(R.id.graph_title_layout)
    LinearLayout graphTitleLayout;

    @BindView(R.id.account_info_layout)
    LinearLayout accountInfoLayout;

    @BindView(R.id.account_exit)
    ImageView accountExitImage;

    @BindColor(R.color.quote_detail_baritem_selected)
    int barItemSelectedBackground;

    @BindColor(R.color.quote_detail_baritem_unselected)
    int barItemUnselectedBackground;

    @BindColor(R.color.quote_detail_activity_selected_baritem_color)
    int barItemSelectedTextColor;

    @BindColor(R.color.quote_detail_activity_unselected_baritem_color)
    int barItemUnselectedTextColor;

    @BindView(R.id.tv_position)
    TextView barItemPosition;

    @BindView(R.id.tv_timeline)
    TextView barItemTimeLine;

    @BindView(R.id.tv_kline)
    TextView barItemKLine;

    @BindView(R.id.tv_trade)
    TextView barItemTrade;

    @BindView(R.id.tv_news)
    TextView barItemNews;

    @BindView(R.id.detail_position_1)
    QuotePositionView quotePositionView;

    @BindView(R.id.detail_dayline_1)
    QuoteTimelineView quoteDaylineView;

    @BindView(R.id.detail_kline_1)
    QuoteKLineView quoteKLineView;

    @BindView(R.id.detail_trade_1)
    QuoteTradeView tradeView;

    @BindView(R.id.detail_news_1)
    QuoteNewsView newsView;

    /**
     * Index of the selected bottom tab: 0 position, 1 timeline, 2 K-line, 3 trade, 4 news. Each
     * handler writes the same value to PrivateSettingManager, so the two must stay in step. The
     * default of 1 means the timeline tab.
     */
    private int selectedBarItem = 1;

    /**
     * 持仓
     */
    @OnClick(R.id.tv_position)
    void barItemPositionClicked(TextView textView) {
        // Runs before the panels swap, so the trade view's input keyboard is not left showing
        // after the trade panel becomes invisible. Every tab handler starts this way.
        tradeView.hideTargetKeyboardMiddle();
        selectedBarItem = 0;
        // The position tab has a fixed title. The timeline and news tabs also set fixed strings.
        graphType.setText("详细报价");

        barItemNews.setTextColor(barItemUnselectedTextColor);
        barItemNews.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_nor);
        // setCompoundDrawables draws a drawable at its own bounds. Without setBounds the icon has
        // empty bounds and does not appear, which is why every icon here is sized to its minimum
        // size first.
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

        barItemPosition.setTextColor(barItemSelectedTextColor);
        barItemPosition.setBackgroundColor(barItemSelectedBackground);
        // Only the selected item gets its _sel icon, selected text colour and background. The
        // other four are reset to their _nor look, so whichever tab was selected before is always
        // restored to unselected.
        Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_sel);
        drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
        barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

        barItemTimeLine.setTextColor(barItemUnselectedTextColor);
        barItemTimeLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_nor);
        drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
        barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

        barItemKLine.setTextColor(barItemUnselectedTextColor);
        barItemKLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_nor);
        drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
        barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

        barItemTrade.setTextColor(barItemUnselectedTextColor);
        barItemTrade.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableTrade;
        // The trade tab icon depends only on whether a trade account is logged in, not on which
        // tab is selected. That is why this same branch repeats in every handler, including the
        // trade tab itself.
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
        barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

        // The content panels use INVISIBLE rather than GONE, so each keeps its layout space while
        // hidden. Only the one matching the selected tab is VISIBLE.
        quotePositionView.setVisibility(View.VISIBLE);
        quoteDaylineView.setVisibility(View.INVISIBLE);
        quoteKLineView.setVisibility(View.INVISIBLE);
        tradeView.setVisibility(View.INVISIBLE);
        newsView.setVisibility(View.INVISIBLE);

        // Toolbar icons use GONE, so the hidden ones take no room. Only the K-line tab shows the
        // period selector.
        periodSelectImage.setVisibility(View.GONE);
        fastOrderImage.setVisibility(View.VISIBLE);
        conditionOrderImage.setVisibility(View.GONE);
        refreshAccount.setVisibility(View.GONE);
        baogaoAccount.setVisibility(View.GONE);
        instrumentSelectImage.setVisibility(View.VISIBLE);
        systemSettingImage.setVisibility(View.VISIBLE);
        graphTitleLayout.setVisibility(View.VISIBLE);
        // The graph title and the account info share the header. Exactly one of them is visible:
        // the account info only on the trade tab, the graph title on every other tab.
        accountInfoLayout.setVisibility(View.INVISIBLE);
        accountExitImage.setVisibility(View.GONE);

        // Persists the selected tab through PrivateSettingManager, using the same index as
        // selectedBarItem.
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(0);
    }

    /**
     * 分时图
     */
    @OnClick(R.id.tv_timeline)
    void barItemTimelineClicked(TextView textView) {
        tradeView.hideTargetKeyboardMiddle();
        selectedBarItem = 1;
        graphType.setText("分时图");

        barItemNews.setTextColor(barItemUnselectedTextColor);
        barItemNews.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_nor);
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

        barItemPosition.setTextColor(barItemUnselectedTextColor);
        barItemPosition.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_nor);
        drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
        barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

        barItemTimeLine.setTextColor(barItemSelectedTextColor);
        barItemTimeLine.setBackgroundColor(barItemSelectedBackground);
        Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_sel);
        drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
        barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

        barItemKLine.setTextColor(barItemUnselectedTextColor);
        barItemKLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_nor);
        drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
        barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

        barItemTrade.setTextColor(barItemUnselectedTextColor);
        barItemTrade.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableTrade;
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
        barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

        quotePositionView.setVisibility(View.INVISIBLE);
        quoteDaylineView.setVisibility(View.VISIBLE);
        quoteKLineView.setVisibility(View.INVISIBLE);
        tradeView.setVisibility(View.INVISIBLE);
        newsView.setVisibility(View.INVISIBLE);

        periodSelectImage.setVisibility(View.GONE);
        fastOrderImage.setVisibility(View.VISIBLE);
        conditionOrderImage.setVisibility(View.GONE);
        refreshAccount.setVisibility(View.GONE);
        baogaoAccount.setVisibility(View.GONE);
        instrumentSelectImage.setVisibility(View.VISIBLE);
        systemSettingImage.setVisibility(View.VISIBLE);
        graphTitleLayout.setVisibility(View.VISIBLE);
        accountInfoLayout.setVisibility(View.INVISIBLE);
        accountExitImage.setVisibility(View.GONE);

        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(1);
    }

    /**
     * K线图
     */
    @OnClick(R.id.tv_kline)
    void barItemKLineClicked(TextView textView) {
        // Delegates to barItemClick so that the click and programmatic selection share one path.
        barItemClick();
    }

    /**
     * Selects the K-line panel; it is public so other code can switch to this tab without a click.
     * It keeps the same five-step order as the other tab handlers: hide the trade keyboard, record
     * the index, set the title, restyle all five bar items, then swap panels and toolbar icons and
     * persist the index.
     */
    public void barItemClick() {
        tradeView.hideTargetKeyboardMiddle();
        selectedBarItem = 2;
        // The K-line and trade tabs take their title from refreshTitleText instead of a fixed
        // string like the other tabs. Changing selectedBarItem must therefore happen before this
        // call.
        refreshTitleText();

        barItemNews.setTextColor(barItemUnselectedTextColor);
        barItemNews.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_nor);
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

        barItemPosition.setTextColor(barItemUnselectedTextColor);
        barItemPosition.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_nor);
        drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
        barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

        barItemTimeLine.setTextColor(barItemUnselectedTextColor);
        barItemTimeLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_nor);
        drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
        barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

        barItemKLine.setTextColor(barItemSelectedTextColor);
        barItemKLine.setBackgroundColor(barItemSelectedBackground);
        Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_sel);
        drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
        barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

        barItemTrade.setTextColor(barItemUnselectedTextColor);
        barItemTrade.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableTrade;
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
        barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

        quotePositionView.setVisibility(View.INVISIBLE);
        quoteDaylineView.setVisibility(View.INVISIBLE);
        quoteKLineView.setVisibility(View.VISIBLE);
        tradeView.setVisibility(View.INVISIBLE);
        newsView.setVisibility(View.INVISIBLE);

        periodSelectImage.setVisibility(View.VISIBLE);
        fastOrderImage.setVisibility(View.VISIBLE);
        conditionOrderImage.setVisibility(View.GONE);
        refreshAccount.setVisibility(View.GONE);
        baogaoAccount.setVisibility(View.GONE);
        instrumentSelectImage.setVisibility(View.VISIBLE);
        systemSettingImage.setVisibility(View.VISIBLE);
        graphTitleLayout.setVisibility(View.VISIBLE);
        accountInfoLayout.setVisibility(View.INVISIBLE);
        accountExitImage.setVisibility(View.GONE);

        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(2);
    }

    /**
     * Selects K-line first, then tries the trade tab. If the trade connection is not up, the trade
     * handler returns early or opens the login page, and K-line stays as the selected tab rather
     * than whatever was selected before.
     */
    public void loginAccountAdd(){
        barItemClick();
        barItemTradeClicked(barItemTrade);
    }
    /**
     * 交易图
     */
    @OnClick(R.id.tv_trade)
    void barItemTradeClicked(TextView textView) {
        tradeView.hideTargetKeyboardMiddle();
        // The trade tab is only shown while the long connection is up. This is the only tab whose
        // handler can leave the current tab unchanged, so selectedBarItem stays 3 only while a
        // connection existed at the time of the click.
        if (TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            selectedBarItem = 3;
            // The index is set before refreshTitleText so that the title reflects the trade tab.
            refreshTitleText();

            barItemNews.setTextColor(barItemUnselectedTextColor);
            barItemNews.setBackgroundColor(barItemUnselectedBackground);
            Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_nor);
            drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
            barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

            barItemPosition.setTextColor(barItemUnselectedTextColor);
            barItemPosition.setBackgroundColor(barItemUnselectedBackground);
            Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_nor);
            drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
            barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

            barItemTimeLine.setTextColor(barItemUnselectedTextColor);
            barItemTimeLine.setBackgroundColor(barItemUnselectedBackground);
            Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_nor);
            drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
            barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

            barItemKLine.setTextColor(barItemUnselectedTextColor);
            barItemKLine.setBackgroundColor(barItemUnselectedBackground);
            Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_nor);
            drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
            barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

            barItemTrade.setTextColor(barItemSelectedTextColor);
            barItemTrade.setBackgroundColor(barItemSelectedBackground);
            Drawable drawableTrade;
            if (TradeSettingManager.getInstance().isCurrentLogined()) {
                drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
            } else {
                drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
            }
            drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
            barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

            quotePositionView.setVisibility(View.INVISIBLE);
            quoteDaylineView.setVisibility(View.INVISIBLE);
            quoteKLineView.setVisibility(View.INVISIBLE);
            tradeView.setVisibility(View.VISIBLE);
            newsView.setVisibility(View.INVISIBLE);

            // On the trade tab, fast order and the period selector give way to condition order,
            // account refresh and the baogao account icon, and the exit icon appears.
            periodSelectImage.setVisibility(View.GONE);
            fastOrderImage.setVisibility(View.GONE);
            conditionOrderImage.setVisibility(View.VISIBLE);
            refreshAccount.setVisibility(View.VISIBLE);
            baogaoAccount.setVisibility(View.VISIBLE);
            instrumentSelectImage.setVisibility(View.VISIBLE);
            systemSettingImage.setVisibility(View.VISIBLE);
            graphTitleLayout.setVisibility(View.INVISIBLE);
            accountInfoLayout.setVisibility(View.VISIBLE);
            accountExitImage.setVisibility(View.VISIBLE);

            // This is stored only after the trade view has actually been shown, so a failed
            // attempt does not persist 3.
            PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(3);
            return;
        }
        // The connection should be up but is not yet, so a background login is in progress. Only a
        // toast is shown here; no second login page is started on top of that login.
        if (TradeLongConnectionUtil.isTradeLongConnectionShouldBeConnected()) {
            HintUtil.displayToast("请稍候,等待后台登录完成");
            return;
        }
        // 未连接交易时跳转到交易登录页
        Intent intent = new Intent(this, TradeLoginActivity.class);
        // The request code 100 is what identifies this launch in any result callback. Changing it
        // means changing the code that reacts to that result as well.
        startActivityForResult(intent, 100);
    }

    /**
     * 新闻
     */
    @OnClick(R.id.tv_news)
    void barItemNewsClicked(TextView textView) {
        tradeView.hideTargetKeyboardMiddle();
        selectedBarItem = 4;
        graphType.setText("新闻");

        barItemNews.setTextColor(barItemSelectedTextColor);
        barItemNews.setBackgroundColor(barItemSelectedBackground);
        Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_sel);
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

        barItemPosition.setTextColor(barItemUnselectedTextColor);
        barItemPosition.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_nor);
        drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
        barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

        barItemTimeLine.setTextColor(barItemUnselectedTextColor);
        barItemTimeLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_nor);
        drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
        barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

        barItemKLine.setTextColor(barItemUnselectedTextColor);
        barItemKLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_nor);
        drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
        barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

        barItemTrade.setTextColor(barItemUnselectedTextColor);
        barItemTrade.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableTrade;
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
        barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

        quotePositionView.setVisibility(View.INVISIBLE);
        quoteDaylineView.setVisibility(View.INVISIBLE);
        quoteKLineView.setVisibility(View.INVISIBLE);
        tradeView.setVisibility(View.INVISIBLE);
        newsView.setVisibility(View.VISIBLE);

        periodSelectImage.setVisibility(View.GONE);
        fastOrderImage.setVisibility(View.VISIBLE);
        conditionOrderImage.setVisibility(View.GONE);
        refreshAccount.setVisibility(View.GONE);
        baogaoAccount.setVisibility(View.GONE);
        instrumentSelectImage.setVisibility(View.VISIBLE);
        systemSettingImage.setVisibility(View.VISIBLE);
        graphTitleLayout.setVisibility(View.VISIBLE);
        accountInfoLayout.setVisibility(View.INVISIBLE);
        accountExitImage.setVisibility(View.GONE);

        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(4);
    }

    @OnClick(R.id.top_return_back)
    void returnBackImageClicked(ImageView imageView) {
        returnAction();
    }

    /**
     * Every header element below only closes this activity. There is no separate back handling per
     * element.
     */
    private void returnAction() {
        finish();
    }

    @OnClick(R.id.instrument_name)
    void instrumentNameClicked(TextView textView) {
        returnAction();
    }

    /**
     * Tapping the graph title closes the page, the same as the back button.
     */
    @OnClick(R.id.graph_type)
    void graphTypeClicked(TextView textView) {
        returnAction();
    }

    /**
     * On the trade tab, tapping the account id closes the page as well.
     */
    @OnClick(R.id.account_id)
    void accountIDClicked(TextView textView) {
        returnAction();
    }

    @OnClick(R.id.investor_id)
    void investorIDClicked(TextView textView) {
        returnAction();
    }

}
