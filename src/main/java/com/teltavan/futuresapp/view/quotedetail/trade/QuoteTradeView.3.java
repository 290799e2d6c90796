package com.teltavan.futuresapp.view.quotedetail.trade;

import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;
import java.util.Map;

/**
 * 报价详情交易子页面
 */

public class QuoteTradeView extends QuoteDetailBaseView {
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    @BindView(R.id.set_sell_price)
    TextView setSellPrice;

    @BindView(R.id.volumn_input_text)
    TextView volumnInputText;

    @BindView(R.id.combo_fak)
    CheckBox comboBoxFAK;

    @BindView(R.id.combo_fok)
    CheckBox comboBoxFOK;

    private enum PriceInputMode {
        PriceInputMode_Paidui, //排队
        PriceInputMode_Duishou, //对手
        PriceInputMode_Shichang, //市场价
        PriceInputMode_Zuixin, //最新
        PriceInputMode_Chaochu, //超出
    }

    /**
     * Order modes that only apply when isZhongJinShiJiaMode() is true; None leaves the ordinary
     * order type in place.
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

    private InstrumentModel instrumentInfo;
    /**
     * Defaults to the counterparty price mode, so a new view never starts in market mode.
     */
    private QuoteTradeView.PriceInputMode priceInputMode = QuoteTradeView.PriceInputMode.PriceInputMode_Duishou;
    private QuoteTradeView.ZhongJinOrderSelectMode zhongJinOrderSelectMode = QuoteTradeView.ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
    /**
     * When this flag is false, market mode is ignored even if priceInputMode is Shichang, and
     * orders fall back to limit, FAK or FOK.
     */
    private boolean isPriceInputModeSelected = true;

    /**
     * Buy-open order path: checks the long connection, builds a speculation open order and sends
     * it over a short connection to the trade server.
     */
    private void executeBuyLayoutClicked(String instrumentCode, float price, int volumn) {
        // The order is not built when the long trade connection is down, even though the order
        // itself goes over a separate short connection below.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        TradeDirectionType direction = TradeDirectionType.TradeDirectionType_Buy;
        TradeOffsetType offset = TradeOffsetType.TradeOffsetType_Open;
        // The custom number is read for every order; the message carries it so a reply can be
        // matched to its request.
        int customNo = TradeAccountManager.getInstance().getTradeInsertCustomNo();
        TradeOrderType orderType = TradeOrderType.TradeOrderType_Limit;
        // The order type is picked by precedence: market mode wins over FAK, and FAK over FOK, so
        // if both boxes are checked the order is sent as FAK.
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang)
            orderType = TradeOrderType.TradeOrderType_Market;
        else if (this.comboBoxFAK.isChecked())
            orderType = TradeOrderType.TradeOrderType_FAK;
        else if (this.comboBoxFOK.isChecked())
            orderType = TradeOrderType.TradeOrderType_FOK;

        // When isZhongJinShiJiaMode() is true and a mode other than None is chosen, that mode
        // replaces whatever type was picked above, including Market. With None the earlier choice
        // is kept.
        if (this.isZhongJinShiJiaMode()) {
            if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSC)
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSC;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSZXJ)
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSZXJ;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC)
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSC;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSZXJ)
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSZXJ;
        }
        Logger.d("executeBuyLayoutClicked---" + orderType);

        TradeHedgeType hedge = TradeHedgeType.TradeHedgeType_Speculation;
        TradeRequestOrderInsertMessage message = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
        message.setCustom(customNo);
        message.setInstrumentCode(instrumentCode);
        message.setPrice(price);
        // Market orders go out with price 0 whatever the price field holds, so only the order type
        // carries the intent; this must stay in step with the order-type test above.
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang)
            message.setPrice(0);
        message.setTradeDirection(direction);
        message.setTradeHedge(hedge);
        message.setTradeOffset(offset);
        message.setVolumn(volumn);
        message.setTradeOrder(orderType);

        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
            @Override
            public void onCallback(TradeMessageBase tradeMessageBase) {
                // A null reply or one that failed to decode is reported as an error before the
                // cast, so the cast below only runs on a decoded reply.
                if (tradeMessageBase == null || !tradeMessageBase.isDecodeSucceeded()) {
                    HintUtil.displayToast("下单时返回错误消息");
                    return;
                }
                TradeRequestOrderInsertMessage message = (TradeRequestOrderInsertMessage) tradeMessageBase;
                // Only negative return codes are reported to the user; zero or positive codes
                // produce no message. -100, -10 and -1 get their own messages, and any other
                // negative code is shown with its number.
                if (message.getReturnCode() < 0) {
                    if (message.getReturnCode() == -100)
                        HintUtil.displayToast("重复发送下单，请检查网络");
                    else if (message.getReturnCode() == -10)
                        HintUtil.displayToast("下单状态错误，请重启APP");
                    else if (message.getReturnCode() == -1)
                        HintUtil.displayToast("下单错误，请重启APP");
                    else
                        HintUtil.displayToast("下单错误，错误码为" + String.valueOf(message.getReturnCode()));
                }
            }
        });
    }

    @OnClick(R.id.set_sell_layout)
    void setSellLayoutClicked(LinearLayout layout) {
        // The account side and the instrument side must match: foreign-market accounts may only
        // trade foreign-market exchanges, and domestic accounts only domestic ones. The check uses
        // the exchange ID, not the instrument code.
        if (TradeAccountManager.getInstance().getIsOuter() &&
                !InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为外盘交易，不可买卖内盘合约");
            return;
        }

        if (!TradeAccountManager.getInstance().getIsOuter() &&
                InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为内盘交易，不可买卖外盘合约");
            return;
        }

        // A price that fails to parse stops the sell with a toast. The price is parsed even in
        // market mode, so the price field must still hold a number there.
        float price = 0;
        String priceExp = setSellPrice.getText().toString().trim();
        try {
            price = Float.parseFloat(priceExp);
        } catch (NumberFormatException e) {
            Logger.e("卖空价格发生错误，" + e.getMessage());
            HintUtil.displayToast("价格错误，请检查卖空价格");
            return;
        }
        // Unlike the price, the volume parse is not guarded, so a blank or non-numeric volume
        // field throws NumberFormatException out of the click handler.
        int volumn = Integer.parseInt(volumnInputText.getText().toString().trim());

        final String finalInstrumentCode;
        // The code sent to the server depends on the symbol kind: for a foreign-market code the
        // split result of splitOuterInstrument is used, for a continuous main contract the real
        // contract ID is used, and otherwise the code is sent as is.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            finalInstrumentCode = SymbolUtil.splitOuterInstrument(instrumentInfo.getInstrumentCode());
        } else if (SymbolUtil.isContinuousMainInstrumentID(instrumentInfo.getInstrumentCode())) {
            finalInstrumentCode = instrumentInfo.getRealInstrumentID();
        } else {
            finalInstrumentCode = instrumentInfo.getInstrumentCode();
        }

        closeAllSoftKeyboard();

        boolean isNoCloseConfirm = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
        // Effectively final copies are needed so the dialog callback can capture them.
        float finalPrice = price;
        int finalVolumn = volumn;

        Map<String, String> volumnMap = getEstimatedMargin();
        String confirmMessage;
        // In market mode the sell confirmation shows the "buyYgMargin" entry, while limit mode
        // shows "sellYgMargin". A null map value would be printed as "null".
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            confirmMessage = isNoCloseConfirm ? String.format("%s，以市价卖出%s品种%d手...", volumnMap.get("buyYgMargin"), finalInstrumentCode, finalVolumn) :
                    String.format("%s，确定以市价卖出%s品种%d手？", volumnMap.get("buyYgMargin"), finalInstrumentCode, finalVolumn);
        } else {
            confirmMessage = isNoCloseConfirm ? String.format("%s，以%.2f的价格卖出%s品种%d手...", volumnMap.get("sellYgMargin"), finalPrice, finalInstrumentCode, finalVolumn) :
                    String.format("%s，确定以%.2f的价格卖出%s品种%d手？", volumnMap.get("sellYgMargin"), finalPrice, finalInstrumentCode, finalVolumn);
        }

        // With close-without-confirm enabled, the message is only shown as a toast and the order
        // is sent at once. Otherwise nothing is sent unless the dialog returns the positive
        // result.
        if (isNoCloseConfirm) {
            HintUtil.displayToast(confirmMessage);
            executeSellLayoutClicked(finalInstrumentCode, price, volumn);
        } else {
            DialogUtil.displayAlertDialog(getContext(),
                    "确认",
                    confirmMessage,
                    0,
                    "确定",
                    "取消",
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onCallback(DialogUtil.DialogResult result) {
                            if (result == DialogUtil.DialogResult.DialogResult_Positive)
                                executeSellLayoutClicked(finalInstrumentCode, finalPrice, finalVolumn);
                        }
                    });
        }
    }

    /**
     * Sell-open order path. It mirrors executeBuyLayoutClicked except for the direction, so
     * changes to order-type or price rules must be made in both.
     */
    private void executeSellLayoutClicked(String instrumentCode, float price, int volumn) {
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        TradeDirectionType direction = TradeDirectionType.TradeDirectionType_Sell;
        TradeOffsetType offset = TradeOffsetType.TradeOffsetType_Open;
        int customNo = TradeAccountManager.getInstance().getTradeInsertCustomNo();
        TradeOrderType orderType = TradeOrderType.TradeOrderType_Limit;
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang)
            orderType = TradeOrderType.TradeOrderType_Market;
        else if (this.comboBoxFAK.isChecked())
            orderType = TradeOrderType.TradeOrderType_FAK;
        else if (this.comboBoxFOK.isChecked())
            orderType = TradeOrderType.TradeOrderType_FOK;

        if (this.isZhongJinShiJiaMode()) {
            if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSC)
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSC;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSZXJ)
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSZXJ;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC)
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSC;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSZXJ)
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSZXJ;
        }
        Logger.d("executeSellLayoutClicked---" + orderType);

        TradeHedgeType hedge = TradeHedgeType.TradeHedgeType_Speculation;
        TradeRequestOrderInsertMessage message = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
        message.setCustom(customNo);
        message.setInstrumentCode(instrumentCode);
        message.setPrice(price);
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang)
            message.setPrice(0);
        message.setTradeDirection(direction);
        message.setTradeHedge(hedge);
        message.setTradeOffset(offset);
        message.setVolumn(volumn);
        message.setTradeOrder(orderType);

        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
            @Override
            public void onCallback(TradeMessageBase tradeMessageBase) {
                if (tradeMessageBase == null || !tradeMessageBase.isDecodeSucceeded()) {
                    HintUtil.displayToast("下单时返回错误消息");
                    return;
                }
                TradeRequestOrderInsertMessage message = (TradeRequestOrderInsertMessage) tradeMessageBase;
                if (message.getReturnCode() < 0) {
                    if (message.getReturnCode() == -100)
                        HintUtil.displayToast("重复发送下单，请检查网络");
                    else if (message.getReturnCode() == -10)
                        HintUtil.displayToast("下单状态错误，请重启APP");
                    else if (message.getReturnCode() == -1)
                        HintUtil.displayToast("下单错误，请重启APP");
                    else
                        HintUtil.displayToast("下单错误，错误码为" + String.valueOf(message.getReturnCode()));
                }
            }
        });
    }

    @OnClick(R.id.close_layout)
    void closeLayoutClicked(LinearLayout layout) {
        if (TradeAccountManager.getInstance().getIsOuter() &&
                !InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为外盘交易，不可平仓内盘合约");
            return;
        }

        if (!TradeAccountManager.getInstance().getIsOuter() &&
                InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为内盘交易，不可平仓外盘合约");
            return;
        }

        // Closing uses the real contract ID for a continuous main symbol. Unlike selling,
        // foreign-market codes are not split here. A volume of 0 is passed to
        // executeClosePosition.
        if (SymbolUtil.isContinuousMainInstrumentID(instrumentInfo.getInstrumentCode())) {
            executeClosePosition(instrumentInfo.getRealInstrumentID(), 0);
        } else {
            executeClosePosition(instrumentInfo.getInstrumentCode(), 0);
        }
    }
}
