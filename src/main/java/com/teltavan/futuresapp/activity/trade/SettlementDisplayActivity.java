/*
 * Shows a settlement statement handed over by the caller and lets the user fetch the current one
 * from the trade server. onCreate binds the views in initControls before resetAllUIColors paints
 * them, then puts the intent extra into settlementContent. A query builds a settlement message
 * with the stored session ID and sends it over a short connection. A clean answer replaces the
 * shown text, and every failure ends in a toast. Style changes repaint through onDisplayChanged,
 * while connection status events change nothing here.
 */
package com.teltavan.futuresapp.activity.trade;

import android.os.Bundle;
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
import com.teltavan.futuresapp.communicate.trade.message.TradeQuerySettlementInfoMessageEx;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;

/**
 * Read-only screen for the settlement statement passed in SETTLEMENT_CONTENT_KEY; "查询" asks the
 * trade server for the latest statement again. The title row styles itself (Styled* views).
 */
public class SettlementDisplayActivity extends BaseActivity {
    @BindView(R.id.total_layout)            RelativeLayout totalLayout;
    @BindView(R.id.bottom_layout)           LinearLayout bottomLayout;
    @BindView(R.id.settlement_content)      TextView settlementContent;

    /**
     * Filled from a string resource when the bindings are made, so it can only be used after
     * initControls.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    /**
     * Intent extra name for the statement text; without the extra getStringExtra returns null and
     * the TextView stays empty.
     */
    public static final String SETTLEMENT_CONTENT_KEY = "SETTLEMENT_CONTENT_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_settlement_info);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        // Must come before resetAllUIColors and the setText below, since both touch fields that
        // stay null until ButterKnife binds them.
        initControls();
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        settlementContent.setText(getIntent().getStringExtra(SETTLEMENT_CONTENT_KEY));
    }

    /**
     * An empty trading day asks for the latest statement; command 115 carries it as a long string.
     */
    @OnClick(R.id.search_settlement)
    void searchSettlementClicked(TextView view) {
        // The query needs a logged-in session, so while the long connection is down only the
        // offline warning is shown and nothing is sent.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        // The session ID is the one stored by the last successful login.
        TradeQuerySettlementInfoMessageEx request = new TradeQuerySettlementInfoMessageEx(TradeSettingManager.getInstance().getSessionID());
        request.setTradingDay("");
        // Goes to the short-connection port of the current FQTConst address, which a login
        // redirect or a broker choice may have changed at run time.
        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                request, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase response) {
                        if (response != null) {
                            // The cast relies on the connector answering with the same message
                            // type that was sent.
                            TradeQuerySettlementInfoMessageEx realResponse = (TradeQuerySettlementInfoMessageEx) response;
                            // Success needs a decoded reply with both error fields zero; the new
                            // content then replaces whatever was shown, including the text from
                            // the intent.
                            if (realResponse.isDecodeSucceeded() && realResponse.getErrorID() == 0 && realResponse.getErrorCode() == 0) {
                                settlementContent.setText(realResponse.getContent());
                            } else if (realResponse.isDecodeSucceeded() && realResponse.getErrorMessage() != null
                                    && realResponse.getErrorMessage().length() > 0) {
                                // A decoded error reply with a non-empty message gets that message
                                // appended to the toast; an undecoded reply or an empty message
                                // falls through to the plain toast below.
                                HintUtil.displayToast("查询核算单失败," + realResponse.getErrorMessage());
                            } else {
                                HintUtil.displayToast("查询核算单失败");
                            }
                        } else {
                            // A null response means no answer came back, so this toast points at
                            // the network.
                            HintUtil.displayToast("查询核算单失败。请检查网络通信");
                        }
                    }
                });
    }

    @OnClick(R.id.return_back)
    void returnBackButtonClicked(TextView control) {
        finish();
    }

    @OnClick(R.id.return_back11)
    void returnBackImageClicked(ImageView control) {
        finish();
    }

    /**
     * Any style other than Light gets the dark colors.
     */
    private void resetAllUIColors(DisplayStyle style) {
        if (style == DisplayStyle.DisplayStyle_Light) {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            bottomLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            settlementContent.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
        } else {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            bottomLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            settlementContent.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
        }
    }

    private void initControls() {
        // Binds views, click handlers and the warning string, so it must run after setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDisplayChanged(DisplayStyle newStyle) {
        resetAllUIColors(newStyle);
    }

    /**
     * Nothing here follows the connection status; the query checks the connection itself each time
     * it is clicked.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }
}
