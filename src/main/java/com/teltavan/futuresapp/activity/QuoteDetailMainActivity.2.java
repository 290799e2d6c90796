package com.teltavan.futuresapp.activity;

import android.widget.ImageView;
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
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;
import com.orhanobut.logger.Logger;

public class QuoteDetailMainActivity extends BaseActivity {
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    @BindView(R.id.detail_position_1)
    QuotePositionView quotePositionView;
    @BindView(R.id.detail_trade_1)
    QuoteTradeView tradeView;

    private TextView fastOrderVolumnText;
    private TextView setClosePrice;

    /**
     * 实施平仓
     *
     * @param instrumentCode
     */
    private void executeClosePosition(final String instrumentCode) {
        //持仓查询
        final TradeAccountManager.InstrumentPositionInfo positionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
        // If neither long nor short is held, only a toast is shown. If only one side is held, that
        // side is closed directly. If both are held, the user picks the side in a dialog.
        if (positionInfo.hasLongPosition || positionInfo.hasShortPosition) {
            if (positionInfo.hasLongPosition && !positionInfo.hasShortPosition) { //多单平仓
                // The volume field is parsed without a catch. Text that is empty or not a number
                // throws NumberFormatException, unlike the price field below.
                final int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());
                if (positionInfo.tdLongPosition + positionInfo.ydLongPosition < volumn) {
                    HintUtil.displayToast("持多仓数量为" + (positionInfo.tdLongPosition + positionInfo.ydLongPosition) + "手，无法满足平仓" + volumn + "手的数量");
                    return;
                }
                float price;
                String priceStr = setClosePrice.getText().toString().trim();
                int yesterdayVolumn = 0, todayVolumn = 0;

                try {
                    price = Float.parseFloat(priceStr);
                } catch (NumberFormatException ex) {
                    Logger.e("平仓价格发生错误，" + ex.getMessage());
                    HintUtil.displayToast("价格错误，请检查平仓价格");
                    return;
                }

                // Today's lots are used first and any remainder comes from yesterday's. For
                // example, 3 today lots with a request for 5 gives todayVolumn 3 and
                // yesterdayVolumn 2. The split is redone in step 2 for SHFE and SHNY.
                if (positionInfo.tdLongPosition >= volumn) { //先平今
                    todayVolumn = volumn;
                } else {
                    todayVolumn = positionInfo.tdLongPosition;
                    yesterdayVolumn = volumn - positionInfo.tdLongPosition;
                }
                // Buy here names the position direction, not the order direction. Step 2 turns it
                // into a Sell order.
                closePositionImplementationStep1(instrumentCode, TradeDirectionType.TradeDirectionType_Buy, todayVolumn, yesterdayVolumn, price);
            } else if (!positionInfo.hasLongPosition && positionInfo.hasShortPosition) { //空单平仓
                final int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());
                if (positionInfo.tdShortPosition + positionInfo.ydShortPosition < volumn) {
                    HintUtil.displayToast("持空仓数量为" + (positionInfo.tdShortPosition + positionInfo.ydShortPosition) + "手，无法满足平仓" + volumn + "手的数量");
                    return;
                }
                float price;
                String priceStr = setClosePrice.getText().toString().trim();
                int yesterdayVolumn = 0, todayVolumn = 0;

                try {
                    price = Float.parseFloat(priceStr);
                } catch (NumberFormatException ex) {
                    Logger.e("平仓价格发生错误，" + ex.getMessage());
                    HintUtil.displayToast("价格错误，请检查平仓价格");
                    return;
                }

                if (positionInfo.tdShortPosition >= volumn) { //先平今
                    todayVolumn = volumn;
                } else {
                    todayVolumn = positionInfo.tdShortPosition;
                    yesterdayVolumn = volumn - positionInfo.tdShortPosition;
                }
                closePositionImplementationStep1(instrumentCode, TradeDirectionType.TradeDirectionType_Sell, todayVolumn, yesterdayVolumn, price);
            } else {
                DialogUtil.displayAlertDialog(this, "平仓类型", "请选择是平多仓还是平空仓", 0, "多仓", "空仓", new DialogUtil.DialogCallback() {
                    // The volume is read when the dialog callback object is built, before the user
                    // chooses, and it is parsed without a catch.
                    final int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());

                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {
                        if (result == DialogUtil.DialogResult.DialogResult_Positive) { //多仓
                            if (positionInfo.tdLongPosition + positionInfo.ydLongPosition < volumn) {
                                HintUtil.displayToast("持多仓数量为" + (positionInfo.tdLongPosition + positionInfo.ydLongPosition) + "手，无法满足平仓" + volumn + "手的数量");
                                return;
                            }
                            float price;
                            String priceStr = setClosePrice.getText().toString().trim();
                            int yesterdayVolumn = 0, todayVolumn = 0;

                            // In the dialog path an unparseable price does not abort. It falls
                            // back to the opposite quote from the latest quote model: the buy-1
                            // price when closing longs and the sell-1 price when closing shorts.
                            // The direct paths above show a toast and return instead.
                            try {
                                price = Float.parseFloat(priceStr);
                            } catch (NumberFormatException ex) {
                                Logger.d("平仓价格采用对价值，当前买入价");
                                price = quotePositionView.getLatestQuoteModel().getBuy1Price();
                            }

                            if (positionInfo.tdLongPosition >= volumn) { //先平今
                                todayVolumn = volumn;
                            } else {
                                todayVolumn = positionInfo.tdLongPosition;
                                yesterdayVolumn = volumn - positionInfo.tdLongPosition;
                            }
                            closePositionImplementationStep1(instrumentCode, TradeDirectionType.TradeDirectionType_Buy, todayVolumn, yesterdayVolumn, price);
                        } else if (result == DialogUtil.DialogResult.DialogResult_Negative) { //空仓
                            if (positionInfo.tdShortPosition + positionInfo.ydShortPosition < volumn) {
                                HintUtil.displayToast("持空仓数量为" + (positionInfo.tdShortPosition + positionInfo.ydShortPosition) + "手，无法满足平仓" + volumn + "手的数量");
                                return;
                            }
                            float price;
                            String priceStr = setClosePrice.getText().toString().trim();
                            int yesterdayVolumn = 0, todayVolumn = 0;

                            try {
                                price = Float.parseFloat(priceStr);
                            } catch (NumberFormatException ex) {
                                Logger.d("平仓价格采用对价值，当前卖出价");
                                price = quotePositionView.getLatestQuoteModel().getSell1Price();
                            }

                            if (positionInfo.tdShortPosition >= volumn) { //先平今
                                todayVolumn = volumn;
                            } else {
                                todayVolumn = positionInfo.tdShortPosition;
                                yesterdayVolumn = volumn - positionInfo.tdShortPosition;
                            }
                            closePositionImplementationStep1(instrumentCode, TradeDirectionType.TradeDirectionType_Sell, todayVolumn, yesterdayVolumn, price);
                        }
                    }
                });
            }
        } else {
            HintUtil.displayToast("当前没有该品种的持仓");
        }
    }

    /**
     * This decides whether to confirm before sending. The setting named
     * isEnableCloseWithoutConfirm is stored in shouldConfirmClose. When it is true, only a toast
     * is shown and the orders go out at once. When it is false, a confirm dialog must be accepted
     * first.
     */
    private void closePositionImplementationStep1(final String instrumentCode, final TradeDirectionType positionDirect, final int todayVolumn, final int yesterdayVolumn, final float price) {
        //检测是否需要确认平仓
        boolean shouldConfirmClose = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
        String message;
        if (shouldConfirmClose) {
            // The price is shown with two decimals and the lot count is today plus yesterday.
            message = String.format("以%.2f的价格平仓%s品种%d手...", price, instrumentCode, todayVolumn + yesterdayVolumn);
        } else {
            message = String.format("确定以%.2f的价格平仓%s品种%d手？", price, instrumentCode, todayVolumn + yesterdayVolumn);
        }

        if (shouldConfirmClose) {
            HintUtil.displayToast(message);
            closePositionImplementationStep2(instrumentCode, positionDirect, todayVolumn, yesterdayVolumn, price);
        } else {
            // Cancelling or dismissing the dialog sends nothing.
            DialogUtil.displayAlertDialog(this, "确认", message, 0, "确定", "取消", new DialogUtil.DialogCallback() {
                @Override
                public void onCallback(DialogUtil.DialogResult result) {
                    if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                        closePositionImplementationStep2(instrumentCode, positionDirect, todayVolumn, yesterdayVolumn, price);
                    }
                }
            });
        }
    }

    /**
     * Sends the close orders. On SHFE and SHNY instruments it splits the volume into a close-today
     * order and a close order for older lots. On every other exchange it sends a single close
     * order for the whole volume. It does nothing when the long trade connection is down. Both
     * orders are limit orders at the given price and carry the speculation hedge flag.
     */
    private void closePositionImplementationStep2(final String instrumentCode, final TradeDirectionType positionDirect, final int preTodayVolumn, final int preYesterdayVolumn, final float price) {
        if(!TradeLongConnectionUtil.isTradeLongConnectionConnected()){
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        //这里包括2个交易操作, 一个是平今, 一个是平昨
        int todayVolumn = preTodayVolumn;
        int yesterdayVolumn = preYesterdayVolumn;

        // A close trades in the opposite direction to the position. A long (Buy) position is
        // closed with a Sell order and a short one with a Buy.
        TradeDirectionType direction = (positionDirect == TradeDirectionType.TradeDirectionType_Buy) ? TradeDirectionType.TradeDirectionType_Sell : TradeDirectionType.TradeDirectionType_Buy;
        //平仓
        TradeOrderType orderType = TradeOrderType.TradeOrderType_Limit;
        TradeHedgeType hedge = TradeHedgeType.TradeHedgeType_Speculation;
        // A custom number is fetched for each order. The single-order branch and the close-today
        // order both use this one.
        int customNo = TradeAccountManager.getInstance().getTradeInsertCustomNo();

        //查看该持仓品种是上期所还是中金所
        InstrumentModel instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(instrumentCode);
        // Only SHFE and SHNY take the close-today path. Every other exchange ID falls through to
        // the single close order further down.
        boolean isShangqisuo = (instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHFE)) || (instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHNY));
        if (isShangqisuo) { //上期所
            int frozenVolumn = 0; //反向冻结量
            int availTodayVolumn = 0, availYesterdayVolumn = 0;
            if (todayVolumn > 0) {
                //计算反向上期所的冻结量
                for (OrderModel orderModel : TradeAccountManager.getInstance().getOrderList()) {
                    // Freezing count: pending orders on this instrument whose direction differs
                    // from the position direction, whose type is normal, break-even or unknown,
                    // and whose status is normal or partial. Each one adds its remaining volume.
                    // These are taken as already reserving today's lots.
                    if (orderModel.getInstrumentCode().equals(instrumentCode) && orderModel.getDirectionType() != positionDirect
                            && (orderModel.getOrderType().equals(OrderType.OrderType_Normal) || orderModel.getOrderType().equals(OrderType.OrderType_BreakEven) || orderModel.getOrderType().equals(OrderType.OrderType_Unknown)) &&
                            (orderModel.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || orderModel.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {
                        frozenVolumn += orderModel.getVolumnLeft();

                    }
                }
                //查询持仓
                TradeAccountManager.InstrumentPositionInfo instrumentPositionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
                if(positionDirect == TradeDirectionType.TradeDirectionType_Buy) {
                    // Today's lots that can still be closed are today's position minus the frozen
                    // volume. This can go below zero. For example, 3 today lots with 5 frozen
                    // gives -2.
                    int todayAvailLongPosition = instrumentPositionInfo.tdLongPosition - frozenVolumn;
                    availTodayVolumn = todayAvailLongPosition;
                    availYesterdayVolumn = instrumentPositionInfo.ydLongPosition;
                }else{
                    int todayAvailShortPosition = instrumentPositionInfo.tdShortPosition - frozenVolumn;
                    availTodayVolumn = todayAvailShortPosition;
                    availYesterdayVolumn = instrumentPositionInfo.ydShortPosition;
                }

                //计算可用量
                if(availTodayVolumn < todayVolumn){ //不足以平今, 需要平昨
                    yesterdayVolumn += (todayVolumn - availTodayVolumn);
                    todayVolumn = availTodayVolumn;
                }

                //需要平昨时
                if(yesterdayVolumn > availYesterdayVolumn && yesterdayVolumn > 0){ //当前持仓不足
                    HintUtil.displayToast(instrumentCode + "当前持仓不足");
                    return;
                }

                //平今下单
                if(todayVolumn > 0) {
                    TradeOffsetType offset = TradeOffsetType.TradeOffsetType_CloseToday;
                    //创建消息
                    TradeRequestOrderInsertMessage insertMessage = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                    insertMessage.setCustom(customNo);
                    insertMessage.setInstrumentCode(instrumentCode);
                    insertMessage.setPrice(price);
                    insertMessage.setTradeDirection(direction);
                    insertMessage.setTradeHedge(hedge);
                    insertMessage.setTradeOffset(offset);
                    insertMessage.setTradeOrder(orderType);
                    insertMessage.setVolumn(todayVolumn);

                    //实施交易
                    TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, insertMessage, new TradeServerCallback() {
                        @Override
                        public void onCallback(TradeMessageBase message) {
                            if (message != null && message.isDecodeSucceeded()) {
                                TradeRequestOrderInsertMessage returnMessage = (TradeRequestOrderInsertMessage) message;
                                if (returnMessage.getReturnCode() < 0) {
                                    if (returnMessage.getReturnCode() == -100) {
                                        HintUtil.displayToast("重复发送下单，请检查网络");
                                    } else if (returnMessage.getReturnCode() == -10) {
                                        HintUtil.displayToast("下单状态错误，请重启APP");
                                    } else if (returnMessage.getReturnCode() == -1) {
                                        HintUtil.displayToast("下单错误，请重启APP");
                                    } else {
                                        HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                    }
                                }
                            } else {
                                HintUtil.displayToast("平今下单时返回错误消息");
                            }
                        }
                    });
                }
            }

            // This sits outside the todayVolumn > 0 block, so it also runs when only older lots
            // were requested. In that case availYesterdayVolumn was never computed and no holding
            // check is made here.
            if(yesterdayVolumn > 0) {
                //创建消息
                int customNo2 = TradeAccountManager.getInstance().getTradeInsertCustomNo();
                TradeOffsetType offset = TradeOffsetType.TradeOffsetType_Close;
                TradeRequestOrderInsertMessage insertMessage = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                insertMessage.setCustom(customNo2);
                insertMessage.setInstrumentCode(instrumentCode);
                insertMessage.setPrice(price);
                insertMessage.setTradeDirection(direction);
                insertMessage.setTradeHedge(hedge);
                insertMessage.setTradeOffset(offset);
                insertMessage.setVolumn(yesterdayVolumn);
                insertMessage.setTradeOrder(orderType);

                //实施交易
                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, insertMessage, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase message) {
                        if (message != null && message.isDecodeSucceeded()) {
                            TradeRequestOrderInsertMessage returnMessage = (TradeRequestOrderInsertMessage) message;
                            if (returnMessage.getReturnCode() < 0) {
                                if (returnMessage.getReturnCode() == -100) {
                                    HintUtil.displayToast("重复发送下单，请检查网络");
                                } else if (returnMessage.getReturnCode() == -10) {
                                    HintUtil.displayToast("下单状态错误，请重启APP");
                                } else if (returnMessage.getReturnCode() == -1) {
                                    HintUtil.displayToast("下单错误，请重启APP");
                                } else {
                                    HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                }
                            }
                        } else {
                            HintUtil.displayToast("平昨下单时返回错误消息");
                        }
                    }
                });
            }
        } else { //普通交易所, 不区分平今平昨
            //TODO: 需要检查可用量
            todayVolumn = todayVolumn + yesterdayVolumn;
            //创建消息
            if(todayVolumn > 0) {
                TradeOffsetType offset = TradeOffsetType.TradeOffsetType_Close;
                TradeRequestOrderInsertMessage insertMessage = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                insertMessage.setCustom(customNo);
                insertMessage.setInstrumentCode(instrumentCode);
                insertMessage.setPrice(price);
                insertMessage.setTradeDirection(direction);
                insertMessage.setTradeHedge(hedge);
                insertMessage.setTradeOffset(offset);
                insertMessage.setVolumn(todayVolumn);
                insertMessage.setTradeOrder(orderType);

                //实施交易
                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, insertMessage, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase message) {
                        if (message != null && message.isDecodeSucceeded()) {
                            TradeRequestOrderInsertMessage returnMessage = (TradeRequestOrderInsertMessage) message;
                            if (returnMessage.getReturnCode() < 0) {
                                if (returnMessage.getReturnCode() == -100) {
                                    HintUtil.displayToast("重复发送下单，请检查网络");
                                } else if (returnMessage.getReturnCode() == -10) {
                                    HintUtil.displayToast("下单状态错误，请重启APP");
                                } else if (returnMessage.getReturnCode() == -1) {
                                    HintUtil.displayToast("下单错误，请重启APP");
                                } else {
                                    HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                }
                            }
                        } else {
                            HintUtil.displayToast("平仓下单时返回错误消息");
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.fqt_accountname_edit)
    void accountExitClicked(ImageView view){
        tradeView.hideTargetKeyboardMiddle();

        if(!TradeLongConnectionUtil.isTradeLongConnectionConnected()){
            HintUtil.displayToast("您已经退出登录或正在重新登录");
            return;
        }

        showDialog();
    }
}
