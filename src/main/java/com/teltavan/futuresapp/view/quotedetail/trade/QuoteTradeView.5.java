package com.teltavan.futuresapp.view.quotedetail.trade;

import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderInsertMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;
import java.util.List;

public class QuoteTradeView extends QuoteDetailBaseView {
    private enum TabSelectionMode {
        TabSelectionMode_Position,
        TabSelectionMode_Order,
        TabSelectionMode_Trade,
        TabSelectionMode_Undeal
    }

    private enum PriceInputMode {
        PriceInputMode_Paidui,
        PriceInputMode_Duishou,
        PriceInputMode_Shichang,
        PriceInputMode_Zuixin,
        PriceInputMode_Chaochu
    }

    /**
     * The string value of each mode is its display text; the None mode uses an empty string.
     */
    private enum ZhongJinOrderSelectMode {
        ZhongJinOrderSelectMode_None(""),
        ZhongJinOrderSelectMode_YDJCSC("一档即成剩撤"),
        ZhongJinOrderSelectMode_YDJCSZXJ("一档即成剩转限价"),
        ZhongJinOrderSelectMode_WDJCSC("五档即成剩撤"),
        ZhongJinOrderSelectMode_WDJCSZXJ("五档即成剩转限价");

        private String value;

        ZhongJinOrderSelectMode(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    private InstrumentModel instrumentInfo;
    private TabSelectionMode tabSelectionMode = TabSelectionMode.TabSelectionMode_Position;
    private PriceInputMode priceInputMode = PriceInputMode.PriceInputMode_Duishou;

    private ZhongJinOrderSelectMode zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;

    /**
     * Volatile because it is read and cleared in redrawTradeAccountInfo and may be set from
     * another thread.
     */
    private volatile boolean tradeAccountInfoChangedFlag = false;

    /**
     * When false, the market price mode is ignored both when choosing the order type and when
     * wording the close prompt.
     */
    private boolean isPriceInputModeSelected = true;

    @BindView(R.id.combo_fak)
    CheckBox comboBoxFAK;
    @BindView(R.id.combo_fok)
    CheckBox comboBoxFOK;

    private void closePositionExecution(String instrument,
                                        TradeDirectionType directionType,
                                        int longTodayPosition,
                                        int longYesterdayPosition,
                                        float price) {
        // Nothing is sent while the trade long connection is down; the user only sees the offline
        // warning.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        // Closing a long position needs a sell and closing a short needs a buy, so the order
        // direction is the opposite of the position direction.
        TradeDirectionType tradeDirection;
        if (directionType == TradeDirectionType.TradeDirectionType_Buy) {
            tradeDirection = TradeDirectionType.TradeDirectionType_Sell;
        } else {
            tradeDirection = TradeDirectionType.TradeDirectionType_Buy;
        }

        // Order type precedence: market wins when the market price mode is active, then FAK, then
        // FOK, else limit. The branch below can still override any of these.
        TradeOrderType orderType = TradeOrderType.TradeOrderType_Limit;
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            orderType = TradeOrderType.TradeOrderType_Market;
        } else if (comboBoxFAK.isChecked()) {
            orderType = TradeOrderType.TradeOrderType_FAK;
        } else if (comboBoxFOK.isChecked()) {
            orderType = TradeOrderType.TradeOrderType_FOK;
        }

        // In the ZhongJin market-price mode the selected ZhongJin sub-mode replaces the type
        // chosen above; with the None sub-mode the earlier choice stays.
        if (isZhongJinShiJiaMode()) {
            if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSC) {
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSC;
            } else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSZXJ) {
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSZXJ;
            } else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC) {
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSC;
            } else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSZXJ) {
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSZXJ;
            }
        }

        Logger.d("closePositionExecution---" + orderType);

        TradeHedgeType hedgeType = TradeHedgeType.TradeHedgeType_Speculation;

        // The custom number is fetched once up front and used by the single combined order or by
        // the close-today leg.
        int customNo = TradeAccountManager.getInstance().getTradeInsertCustomNo();

        // This shows the final today and yesterday lot counts before sending, with the position
        // side shown as long or short.
        HintUtil.displayErrorToast(String.format("最终对合约%s(%s)的平仓数量为：今仓%d手，昨仓%d手",
                instrument,
                (directionType == TradeDirectionType.TradeDirectionType_Buy ? "多头" : "空头"),
                longTodayPosition, longYesterdayPosition));

        InstrumentModel calcInstrument = new InstrumentModel();
        if (TradeAccountManager.getInstance().getIsOuter()) {
            calcInstrument = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(instrument);
        } else {
            calcInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(instrument);
        }

        // SHFE and SHNY positions are closed as two orders, close-today for today's lots and plain
        // close for yesterday's, while every other exchange gets one close order for the summed
        // volume. The exchange ID is read without a null check, so an instrument code that neither
        // lookup resolves would fail here.
        boolean isShfeInstrumtn = (calcInstrument.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) ||
                calcInstrument.getExchangeID().equals(FQTConst.EXCHANGE_SHNY));

        if (!isShfeInstrumtn) {
            int volumn = longTodayPosition + longYesterdayPosition;
            // A zero total sends nothing and gives no feedback beyond the earlier toast.
            if (volumn > 0) {
                TradeOffsetType tradeOffset = TradeOffsetType.TradeOffsetType_Close;

                TradeRequestOrderInsertMessage msg = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                msg.setCustom(customNo);
                msg.setInstrumentCode(instrument);
                msg.setPrice(price);
                msg.setTradeDirection(tradeDirection);
                msg.setTradeHedge(hedgeType);
                msg.setTradeOffset(tradeOffset);
                msg.setVolumn(volumn);
                msg.setTradeOrder(orderType);

                TradeServerConnector.getInstance().startConnection(
                        FQTConst.TRADE_SERVER_ADDRESS,
                        FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                        msg,
                        new TradeServerCallback() {
                            @Override
                            public void onCallback(TradeMessageBase result) {
                                // A null or undecodable reply is reported as an error. Only a
                                // negative return code is treated as failure; -100, -10 and -1 get
                                // specific hints and any other negative code is shown as a number.
                                if (result == null || !result.isDecodeSucceeded()) {
                                    HintUtil.displayToast("平仓下单时返回错误消息");
                                } else {
                                    TradeRequestOrderInsertMessage resultMessage = (TradeRequestOrderInsertMessage) result;
                                    if (resultMessage.getReturnCode() < 0) {
                                        if (resultMessage.getReturnCode() == -100) {
                                            HintUtil.displayToast("重复发送下单，请检查网络");
                                        } else if (resultMessage.getReturnCode() == -10) {
                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                        } else if (resultMessage.getReturnCode() == -1) {
                                            HintUtil.displayToast("下单错误，请重启APP");
                                        } else {
                                            HintUtil.displayToast("下单错误，错误码为" + resultMessage.getReturnCode());
                                        }
                                    }
                                }
                            }
                        }
                );

            }
        } else {
            // Each leg is sent only when its count is positive; with zero today lots and three
            // yesterday lots, only the close-yesterday order for 3 goes out.
            if (longTodayPosition > 0) {
                TradeOffsetType tradeOffset = TradeOffsetType.TradeOffsetType_CloseToday;
                int volumn = longTodayPosition;

                TradeRequestOrderInsertMessage msg = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                msg.setCustom(customNo);
                msg.setInstrumentCode(instrument);
                msg.setPrice(price);
                msg.setTradeDirection(tradeDirection);
                msg.setTradeHedge(hedgeType);
                msg.setTradeOffset(tradeOffset);
                msg.setTradeOrder(orderType);
                msg.setVolumn(volumn);

                TradeServerConnector.getInstance().startConnection(
                        FQTConst.TRADE_SERVER_ADDRESS,
                        FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                        msg,
                        new TradeServerCallback() {
                            @Override
                            public void onCallback(TradeMessageBase result) {
                                if (result == null || !result.isDecodeSucceeded()) {
                                    HintUtil.displayToast("平今下单时返回错误消息");
                                } else {
                                    TradeRequestOrderInsertMessage resultMessage = (TradeRequestOrderInsertMessage) result;
                                    if (resultMessage.getReturnCode() < 0) {
                                        if (resultMessage.getReturnCode() == -100) {
                                            HintUtil.displayToast("重复发送下单，请检查网络");
                                        } else if (resultMessage.getReturnCode() == -10) {
                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                        } else if (resultMessage.getReturnCode() == -1) {
                                            HintUtil.displayToast("下单错误，请重启APP");
                                        } else {
                                            HintUtil.displayToast("下单错误，错误码为" + resultMessage.getReturnCode());
                                        }
                                    }
                                }
                            }
                        }
                );
            }

            // The yesterday leg takes a fresh custom number rather than reusing customNo, so each
            // of the two orders sent for one close carries its own number. Both legs share price,
            // direction and order type and are sent independently, so one can fail while the other
            // succeeds.
            if (longYesterdayPosition > 0) {
                int customNo2 = TradeAccountManager.getInstance().getTradeInsertCustomNo();
                TradeOffsetType tradeOffset = TradeOffsetType.TradeOffsetType_Close;
                int volumn = longYesterdayPosition;

                TradeRequestOrderInsertMessage msg = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                msg.setCustom(customNo2);
                msg.setInstrumentCode(instrument);
                msg.setPrice(price);
                msg.setTradeDirection(tradeDirection);
                msg.setTradeHedge(hedgeType);
                msg.setTradeOffset(tradeOffset);
                msg.setVolumn(volumn);
                msg.setTradeOrder(orderType);

                TradeServerConnector.getInstance().startConnection(
                        FQTConst.TRADE_SERVER_ADDRESS,
                        FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                        msg,
                        new TradeServerCallback() {
                            @Override
                            public void onCallback(TradeMessageBase result) {
                                if (result == null || !result.isDecodeSucceeded()) {
                                    HintUtil.displayToast("平昨下单时返回错误消息");
                                } else {
                                    TradeRequestOrderInsertMessage resultMessage = (TradeRequestOrderInsertMessage) result;
                                    if (resultMessage.getReturnCode() < 0) {
                                        if (resultMessage.getReturnCode() == -100) {
                                            HintUtil.displayToast("重复发送下单，请检查网络");
                                        } else if (resultMessage.getReturnCode() == -10) {
                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                        } else if (resultMessage.getReturnCode() == -1) {
                                            HintUtil.displayToast("下单错误，请重启APP");
                                        } else {
                                            HintUtil.displayToast("下单错误，错误码为" + resultMessage.getReturnCode());
                                        }
                                    }
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Builds the close prompt and either sends at once when close-without-confirm is enabled, or
     * waits for the positive button of a confirmation dialog. Any other dialog result drops the
     * close.
     */
    private void closePositionImplementation(String instrument,
                                             TradeDirectionType directionType,
                                             int longTodayPosition,
                                             int longYesterdayPosition,
                                             float price) {
        // Open instrument, price and volume popups are dismissed first so they do not stay over
        // the toast or dialog.
        closeAllSoftKeyboard();

        boolean enableCloseWithoutConfirm = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();

        String message;
        // Market mode leaves the price out of the text; other modes show it with three decimals,
        // for example 3512.5 is shown as 3512.500. The lot count is today plus yesterday.
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            message = enableCloseWithoutConfirm
                    ? String.format("以市价平仓%s品种%d手...",
                    instrument,
                    longTodayPosition + longYesterdayPosition)
                    : String.format("确定以市价平仓%s品种%d手？",
                    instrument,
                    longTodayPosition + longYesterdayPosition);
        } else {
            message = enableCloseWithoutConfirm
                    ? String.format("以%.3f的价格平仓%s品种%d手...",
                    price,
                    instrument,
                    longTodayPosition + longYesterdayPosition)
                    : String.format("确定以%.3f的价格平仓%s品种%d手？",
                    price,
                    instrument,
                    longTodayPosition + longYesterdayPosition);
        }

        if (enableCloseWithoutConfirm) {
            HintUtil.displayToast(message);

            closePositionExecution(instrument,
                    directionType,
                    longTodayPosition,
                    longYesterdayPosition,
                    price);
        } else {
            DialogUtil.displayAlertDialog(
                    this.getContext(),
                    "确认",
                    message,
                    0,
                    "确定",
                    "取消",
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onCallback(DialogUtil.DialogResult result) {
                            if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                                closePositionExecution(instrument,
                                        directionType,
                                        longTodayPosition,
                                        longYesterdayPosition,
                                        price);
                            }
                        }
                    }
            );
        }
    }

    @OnClick(R.id.subtitle_position)
    void subtitlePositionClicked(TextView subtitleTextView) {
        tabSelectionMode = TabSelectionMode.TabSelectionMode_Position;

        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(),
                tabSelectionMode);

    }

    @OnClick(R.id.subtitle_order)
    void subtitleOrderClicked(TextView subtitleTextView) {
        tabSelectionMode = TabSelectionMode.TabSelectionMode_Order;

        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(),
                tabSelectionMode);

    }

    @OnClick(R.id.subtitle_trade)
    void subtitleTradeClicked(TextView subtitleTextView) {
        tabSelectionMode = TabSelectionMode.TabSelectionMode_Trade;

        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(),
                tabSelectionMode);

    }

    @OnClick(R.id.subtitle_nodeal)
    void subtitleNodealClicked(TextView subtitleTextView) {
        tabSelectionMode = TabSelectionMode.TabSelectionMode_Undeal;

        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(),
                tabSelectionMode);
    }

    /**
     * Each popup on the parent activity is hidden only if it is currently displayed.
     */
    private void closeAllSoftKeyboard() {
        if (parentActivity.isInstrumentPopupDialogDisplaying()) {
            parentActivity.hideInstrumentPopupDialog();
        }
        if (parentActivity.isTradePriceInputPopupDialogDisplaying()) {
            parentActivity.hideTradePriceInputPopupDialog();
        }
        if (parentActivity.isTradeVolumnInputPopupDialogDisplaying()) {
            parentActivity.hideTradeVolumnInputPopupDialog();
        }
    }

    /**
     * Redraws only when the change flag is set, and clears the flag before posting so repeated
     * calls queue at most one redraw per change. The view updates run on the UI thread through
     * post.
     */
    public void redrawTradeAccountInfo() {
        if (tradeAccountInfoChangedFlag) {
            tradeAccountInfoChangedFlag = false;
            post(new Runnable() {
                @Override
                public void run() {
                    TradeAccountManager manager = TradeAccountManager.getInstance();

                    setEquityText(manager.getFund());
                    setAvailableText(manager.getAvailable());
                    setUsageText(manager.getRisk());
                    setOptionValueText(manager.getOptionValue());
                }
            });
        }
    }

    /**
     * For outer accounts the result is the given rate times the instrument's rate to base
     * currency. Inside accounts always get 1.0, and the position itself does not enter the result.
     */
    public double calculatePositionProfit(InvestorPositionModel position, double exchangeRate) {
        InstrumentModel calcInstrument = new InstrumentModel();
        if (TradeAccountManager.getInstance().getIsOuter()) {
            calcInstrument = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(position.getInstrumentCode());

            return exchangeRate * TradeAccountManager.getInstance().findFxToBaseCurrency(position.getInstrumentCode(),
                    calcInstrument.getExchangeID());
        } else {
            return 1.0;
        }
    }

    /**
     * Outer instrument codes are split into instrument and exchange parts before the currency
     * lookup; inside accounts always show "-".
     */
    public String getCurrencyCode(String instrument) {
        if (TradeAccountManager.getInstance().getIsOuter()) {
            String splitInstrument = SymbolUtil.splitOuterInstrument(instrument);
            String splitExchangeID = SymbolUtil.splitExchangeID(instrument);
            return TradeAccountManager.getInstance().findCurrencyCode(splitInstrument, splitExchangeID);
        } else {
            return "-";
        }
    }

    /**
     * Sums yesterday and today lots per side over all positions of the shown instrument; pending
     * orders are not deducted here.
     */
    private void onClosingPositionsNumber1(List<InvestorPositionModel> positions) {
        String currentInstrument = instrumentInfo.getInstrumentCode();
        // Positions for outer instruments are stored under the split code, so the displayed
        // instrument code is split before comparing.
        if (SymbolUtil.distinguishInstrumentIsWp(currentInstrument)) {
            currentInstrument = SymbolUtil.splitOuterInstrument(currentInstrument);
        }

        int longPositions = 0;
        int sellPositions = 0;
        for (InvestorPositionModel i : positions) {
            if (i.getInstrumentCode().equals(currentInstrument)) {
                if (i.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                    longPositions += (i.getYdPosition() + i.getTdPosition());
                } else {
                    sellPositions += (i.getYdPosition() + i.getTdPosition());
                }
            }
        }
        setClosingPositionsNumber(longPositions, sellPositions);
    }

    /**
     * Only acts when the update is for the instrument shown in this view. A side without a
     * position starts from zero.
     */
    private void onClosingPositionsNumber2(String instrument) {
        if (instrument.equals(instrumentInfo.getInstrumentCode())) {
            TradeAccountManager.InstrumentPositionInfo info = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrument);
            int longPosition = 0;
            int sellPosition = 0;

            if (info.hasLongPosition) {
                longPosition = info.tdLongPosition + info.ydLongPosition;
            }
            if (info.hasShortPosition) {
                sellPosition = info.tdShortPosition + info.ydShortPosition;
            }

            // Order records are matched by the split code for outer instruments, while the
            // position lookup above used the full code, so this split must come after that lookup.
            if (SymbolUtil.distinguishInstrumentIsWp(instrument)) {
                instrument = SymbolUtil.splitOuterInstrument(instrument);
            }

            // 可平数量需要扣除未成交的反向订单
            for (OrderModel i : TradeAccountManager.getInstance().getOrderList()) {
                if (i.getInstrumentCode().equals(instrument)) {
                    if (i.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell &&
                            (i.getOrderType().equals(OrderType.OrderType_Normal) || i.getOrderType().equals(OrderType.OrderType_Unknown)) &&
                            (i.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || i.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {
                        longPosition -= i.getVolumnLeft();
                    }
                    if (i.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy &&
                            (i.getOrderType().equals(OrderType.OrderType_Normal) || i.getOrderType().equals(OrderType.OrderType_Unknown)) &&
                            (i.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || i.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {
                        sellPosition -= i.getVolumnLeft();
                    }
                }
            }

            setClosingPositionsNumber(longPosition, sellPosition);
        }
    }
}
