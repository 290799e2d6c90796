/*
 * Shows the trading account's fund figures on one screen, reading every value from the shared
 * TradeAccountManager singleton and printing amounts with two decimals. onCreate sets the layout,
 * binds the views, paints the light or dark palette and then fills the rows; a display style
 * change repaints colors only. Tapping refresh first redraws from the cached manager values, then,
 * if the trade long connection is up, sends an account query over a short connection. A successful
 * reply is copied into the manager, announced through triggerTradeAccountAllChanged and redrawn.
 */
package com.teltavan.futuresapp.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeQueryTradingAccountMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;

public class AccountDetailActivity extends BaseActivity {

    /**
     * Each screen row is a label view (the _text field) and a value view (the _content field), all
     * filled in by ButterKnife.bind; only the _content views receive numbers in setAllDetails, and
     * currencyContent is never written by this class.
     */
    @BindView(R.id.return_back)
    ImageView returnBackImage;
    @BindView(R.id.refresh_account)
    ImageView refreshImage;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.date_content)
    TextView dateContent;
    @BindView(R.id.currency_text)
    TextView currencyText;
    @BindView(R.id.currency_content)
    TextView currencyContent;
    @BindView(R.id.deposit_text)
    TextView depositeText;
    @BindView(R.id.deposit_content)
    TextView depositeContent;
    @BindView(R.id.withdraw_text)
    TextView withdrawText;
    @BindView(R.id.withdraw_content)
    TextView withdrawContent;
    @BindView(R.id.prebalance_text)
    TextView prebalanceText;
    @BindView(R.id.prebalance_content)
    TextView prebalanceContent;
    @BindView(R.id.close_profit_text)
    TextView closeProfitText;
    @BindView(R.id.close_profit_content)
    TextView closePrifitContent;
    @BindView(R.id.open_profit_text)
    TextView openProfitText;
    @BindView(R.id.open_profit_content)
    TextView openPrifitContent;
    @BindView(R.id.commission_text)
    TextView commissionText;
    @BindView(R.id.commission_content)
    TextView commissionContent;
    @BindView(R.id.cashin_text)
    TextView cashinText;
    @BindView(R.id.cashin_content)
    TextView cashinContent;
    @BindView(R.id.balance_text)
    TextView balanceText;
    @BindView(R.id.balance_content)
    TextView balanceContent;
    @BindView(R.id.margin_text)
    TextView marginText;
    @BindView(R.id.margin_content)
    TextView marginContent;
    @BindView(R.id.frozen_margin_text)
    TextView frozenMarginText;
    @BindView(R.id.frozen_margin_content)
    TextView frozenMarginContent;
    @BindView(R.id.frozen_commission_text)
    TextView frozenCommissionText;
    @BindView(R.id.frozen_commission_content)
    TextView frozenCommissionContent;
    @BindView(R.id.frozen_cash_text)
    TextView frozenCashText;
    @BindView(R.id.frozen_cash_content)
    TextView frozenCashContent;
    @BindView(R.id.available_text)
    TextView availableText;
    @BindView(R.id.available_content)
    TextView availableContent;
    @BindView(R.id.option_text)
    TextView optionText;
    @BindView(R.id.option_content)
    TextView optionContent;
    @BindView(R.id.all_text)
    TextView allText;
    @BindView(R.id.all_content)
    TextView allContent;

    /**
     * Title bar, title text and root container, recolored by resetAllUIColors; the title text also
     * receives the user ID in onCreate.
     */
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.total_layout)
    RelativeLayout totalLayout;

    /**
     * Divider lines between rows; every one gets the same separator color, so a new divider must
     * also be added to resetAllUIColors or it keeps its layout color.
     */
    @BindView(R.id.separator_1)
    View separator1;
    @BindView(R.id.separator_2)
    View separator2;
    @BindView(R.id.separator_3)
    View separator3;
    @BindView(R.id.separator_4)
    View separator4;
    @BindView(R.id.separator_5)
    View separator5;
    @BindView(R.id.separator_6)
    View separator6;
    @BindView(R.id.separator_7)
    View separator7;
    @BindView(R.id.separator_8)
    View separator8;
    @BindView(R.id.separator_9)
    View separator9;
    @BindView(R.id.separator_10)
    View separator10;
    @BindView(R.id.separator_11)
    View separator11;
    @BindView(R.id.separator_12)
    View separator12;
    @BindView(R.id.separator_13)
    View separator13;
    @BindView(R.id.separator_14)
    View separator14;
    @BindView(R.id.separator_option)
    View separatoroption;
    @BindView(R.id.separator_all)
    View separatorall;

    /**
     * Toast text for a refresh attempted while the trade long connection is down; like the views
     * it stays null until ButterKnife.bind runs.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    @Override
    protected void onCreate(final Bundle inputSavedInstanceState) {
        super.onCreate(inputSavedInstanceState);

        // The layout must be set before initControls, because ButterKnife looks up each bound id
        // in this content view.
        setContentView(R.layout.fqt_activity_account_detail);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        // Binding must come before the two calls below, which dereference the bound views and
        // would throw NullPointerException if they ran first.
        initControls();

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        // Opening the screen sends no query; it shows whatever the manager last cached, and only
        // the refresh button asks the server.
        setAllDetails();

        // The title is a fixed Chinese prefix followed by the user ID from TradeSettingManager.
        titleText.setText("资金详情-" + TradeSettingManager.getInstance().getUserID());
    }

    @Override
    protected void onDisplayChanged(final DisplayStyle inputDisplayStyle) {
        // Only colors change here; the displayed numbers stay as they are.
        resetAllUIColors(inputDisplayStyle);
    }

    @OnClick(R.id.refresh_account)
    void refreshAccountClicked(final ImageView inputImage) {
        // The cached values are redrawn before the connection check, so even an offline tap
        // reflects the manager's latest state.
        setAllDetails();

        // Without the long connection no request is sent; the user sees the offline toast and the
        // method returns.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        // The query carries only the session ID held by TradeSettingManager.
        TradeQueryTradingAccountMessage message = new TradeQueryTradingAccountMessage(TradeSettingManager.getInstance().getSessionID());
        // The request goes over the short-connection port, and the reply, or null, arrives in the
        // callback below.
        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,
                FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                message,
                new TradeServerCallback() {
                    @Override
                    public void onCallback(final TradeMessageBase inputTradeMessageBase) {
                        // A null reply is reported as a network problem, with a separate toast
                        // from the decode or error case.
                        if (inputTradeMessageBase != null) {
                            // The cast assumes the reply is the same message type that was sent.
                            TradeQueryTradingAccountMessage message = (TradeQueryTradingAccountMessage)inputTradeMessageBase;
                            // Both a successful decode and an error ID of zero are needed;
                            // otherwise a generic failure toast is shown and the manager is left
                            // untouched.
                            if (message.isDecodeSucceeded() && message.getErrorID() == 0) {
                                // Fourteen fields are copied; tradingDay and optionValue are not
                                // set here, so the date, option and total rows keep using their
                                // earlier cached inputs, and the risk value is stored though this
                                // screen never shows it.
                                TradeAccountManager.getInstance().setDeposit(message.getTradingAccountInfo().getDeposit());
                                TradeAccountManager.getInstance().setWithdraw(message.getTradingAccountInfo().getWithdraw());
                                TradeAccountManager.getInstance().setPreBalance(message.getTradingAccountInfo().getPreBalance());
                                TradeAccountManager.getInstance().setPositionProfit(message.getTradingAccountInfo().getPositionProfit());
                                TradeAccountManager.getInstance().setCloseProfit(message.getTradingAccountInfo().getCloseProfit());
                                TradeAccountManager.getInstance().setCommission(message.getTradingAccountInfo().getCommission());
                                TradeAccountManager.getInstance().setFund(message.getTradingAccountInfo().getFund());
                                TradeAccountManager.getInstance().setCurrentMargin(message.getTradingAccountInfo().getCurrentMargin());
                                TradeAccountManager.getInstance().setFrozenMargin(message.getTradingAccountInfo().getFrozenMargin());
                                TradeAccountManager.getInstance().setFrozenCash(message.getTradingAccountInfo().getFrozenCash());
                                TradeAccountManager.getInstance().setFrozenCommission(message.getTradingAccountInfo().getFrozenCommission());
                                TradeAccountManager.getInstance().setAvailable(message.getTradingAccountInfo().getAvailable());
                                TradeAccountManager.getInstance().setRisk(message.getTradingAccountInfo().getRisk());
                                TradeAccountManager.getInstance().setCashIn(message.getTradingAccountInfo().getCashIn());

                                // Listeners are notified only after all setters ran, so they never
                                // see a half-updated account.
                                TradeAccountManager.getInstance().triggerTradeAccountAllChanged();

                                // The redraw uses the fresh manager values just stored.
                                AccountDetailActivity.this.setAllDetails();
                            } else {
                                HintUtil.displayToast("刷新账户失败");
                            }
                        } else {
                            HintUtil.displayToast("刷新账户失败。请检查网络通信");
                        }
                    }
                });
    }

    @OnClick(R.id.return_back)
    void returnBackClicked(final ImageView inputImage) {
        // Closing the screen needs no cleanup, since no state is held outside the views.
        AccountDetailActivity.this.finish();
    }

    /**
     * Long connection status events are ignored here; the connection is checked again on each
     * refresh tap instead.
     */
    @Override
    protected void onLongConnectionStatusChanged(final JsonLongConnectionStatusChangeEvent inputEvent) {
    }

    /**
     * Outer long connection status events are likewise ignored by this screen.
     */
    @Override
    protected void onOuterLongConnectionStatusChanged(final JsonOuterLongConnectionStatusChangeEvent inputEvent) {
    }

    /**
     * set all the items with the actual value
     */
    private void setAllDetails() {
        // The trading day is shown as the manager returns it, with no formatting.
        dateContent.setText(TradeAccountManager.getInstance().getTradingDay());
        // Each amount is rounded to two decimals by String.format with the default locale, for
        // example 1234.5 prints as 1234.50 and 99.999 as 100.00.
        prebalanceContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getPreBalance()));
        depositeContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getDeposit()));
        withdrawContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getWithdraw()));
        openPrifitContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getPositionProfit()));
        closePrifitContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getCloseProfit()));
        commissionContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getCommission()));
        cashinContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getCashIn()));
        // The balance row shows the manager's fund value, which is also one of the two addends of
        // the total row.
        balanceContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getFund()));
        marginContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getCurrentMargin()));
        frozenMarginContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getFrozenMargin()));
        frozenCommissionContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getFrozenCommission()));
        frozenCashContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getFrozenCash()));
        availableContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getAvailable()));
        optionContent.setText(String.format("%.2f", TradeAccountManager.getInstance().getOptionValue()));
        // The total row is option value plus fund, for example fund 10000 and option value 250.5
        // give 10250.50.
        allContent.setText(String.format("%.2f", (TradeAccountManager.getInstance().getOptionValue() + TradeAccountManager.getInstance().getFund())));
    }

    private void resetAllUIColors(final DisplayStyle inputStyle) {
        int backgroundColor;
        int textColor;
        int separatorLineColor;
        int titleBgColor;
        int titleTextColor;

        // Only DisplayStyle_Light picks the light palette; any other style, including one added
        // later, falls through to the dark colors.
        if (inputStyle == DisplayStyle.DisplayStyle_Light) {
            backgroundColor = getResourceColor(R.color.trade_common_background_light);
            textColor = getResourceColor(R.color.trade_common_text_color_light);
            separatorLineColor = getResourceColor(R.color.trade_common_separator_line_color_light);
            titleBgColor = getResourceColor(R.color.trade_common_title_background_light);
            titleTextColor = getResourceColor(R.color.trade_common_title_textcolor_light);
        } else {
            backgroundColor = getResourceColor(R.color.trade_common_background_dark);
            textColor = getResourceColor(R.color.trade_common_text_color_dark);
            separatorLineColor = getResourceColor(R.color.trade_common_separator_line_color_dark);
            titleBgColor = getResourceColor(R.color.trade_common_title_background_dark);
            titleTextColor = getResourceColor(R.color.trade_common_title_textcolor_dark);
        }

        // The root layout and title bar get separate background colors, so the title bar can
        // differ from the body.
        totalLayout.setBackgroundColor(backgroundColor);
        titleLayout.setBackgroundColor(titleBgColor);
        // Both icons always use the light drawables, whatever the style.
        returnBackImage.setImageResource(R.drawable.fqt_ic_back_light);
        refreshImage.setImageResource(R.drawable.fqt_ic_refresh_new_light);
        titleText.setTextColor(titleTextColor);

        // All sixteen separators share one color taken from the chosen palette.
        separator1.setBackgroundColor(separatorLineColor);
        separator2.setBackgroundColor(separatorLineColor);
        separator3.setBackgroundColor(separatorLineColor);
        separator4.setBackgroundColor(separatorLineColor);
        separator5.setBackgroundColor(separatorLineColor);
        separator6.setBackgroundColor(separatorLineColor);
        separator7.setBackgroundColor(separatorLineColor);
        separator8.setBackgroundColor(separatorLineColor);
        separator9.setBackgroundColor(separatorLineColor);
        separator10.setBackgroundColor(separatorLineColor);
        separator11.setBackgroundColor(separatorLineColor);
        separator12.setBackgroundColor(separatorLineColor);
        separator13.setBackgroundColor(separatorLineColor);
        separator14.setBackgroundColor(separatorLineColor);
        separatoroption.setBackgroundColor(separatorLineColor);
        separatorall.setBackgroundColor(separatorLineColor);

        // Every label and value view gets the same text color; a new row must be added here and in
        // setAllDetails.
        dateText.setTextColor(textColor);
        dateContent.setTextColor(textColor);
        currencyText.setTextColor(textColor);
        currencyContent.setTextColor(textColor);
        depositeText.setTextColor(textColor);
        depositeContent.setTextColor(textColor);
        withdrawText.setTextColor(textColor);
        withdrawContent.setTextColor(textColor);
        prebalanceText.setTextColor(textColor);
        prebalanceContent.setTextColor(textColor);
        closeProfitText.setTextColor(textColor);
        closePrifitContent.setTextColor(textColor);
        openPrifitContent.setTextColor(textColor);
        openProfitText.setTextColor(textColor);
        commissionText.setTextColor(textColor);
        commissionContent.setTextColor(textColor);
        cashinText.setTextColor(textColor);
        cashinContent.setTextColor(textColor);
        balanceText.setTextColor(textColor);
        balanceContent.setTextColor(textColor);
        marginText.setTextColor(textColor);
        marginContent.setTextColor(textColor);
        frozenMarginText.setTextColor(textColor);
        frozenMarginContent.setTextColor(textColor);
        frozenCommissionText.setTextColor(textColor);
        frozenCommissionContent.setTextColor(textColor);
        frozenCashText.setTextColor(textColor);
        frozenCashContent.setTextColor(textColor);
        availableText.setTextColor(textColor);
        availableContent.setTextColor(textColor);
        optionText.setTextColor(textColor);
        optionContent.setTextColor(textColor);
        allText.setTextColor(textColor);
        allContent.setTextColor(textColor);
    }

    private void initControls() {
        // Fills every @BindView and @BindString field and wires the @OnClick methods for this
        // activity.
        ButterKnife.bind(this);
    }
}
