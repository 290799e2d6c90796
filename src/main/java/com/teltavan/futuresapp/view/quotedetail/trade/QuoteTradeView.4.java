package com.teltavan.futuresapp.view.quotedetail.trade;

import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class QuoteTradeView extends QuoteDetailBaseView {

    private InstrumentModel instrumentInfo;

    @BindView(R.id.set_close_price)
    TextView setClosePrice;
    @BindView(R.id.volumn_input_text)
    TextView volumnInputText;
    private InstrumentQuoteModel latestQuoteModel;

    // Closes positions for an instrument: checks the held long or short positions, works out the
    // volume that can be closed today and yesterday, and asks for the direction when both sides are held.
    private void executeClosePosition(String symbol, int volumnToClose) {

        // Outer-market symbols are reduced to their instrument code with splitOuterInstrument, so
        // the position, price and order lookups below all use that code rather than the raw
        // symbol.
        final String instrumentCode = SymbolUtil.distinguishInstrumentIsWp(symbol)
                ? SymbolUtil.splitOuterInstrument(symbol) : symbol;

        /**
         * 判断账户是否存在持仓
         */
        final TradeAccountManager.InstrumentPositionInfo posInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);

        // A null position record stops the whole close with a toast. Every branch below relies on
        // posInfo being non-null, including the dialog callback that captures it.
        if (posInfo == null) {

            HintUtil.displayToast("未能获取该品种的持仓信息");
            return;
        }

        // Which branch runs depends on which sides are held: long only, short only, or both.
        // Holding both sides asks the user for a direction first.
        if (!posInfo.hasLongPosition && !posInfo.hasShortPosition) {

            HintUtil.displayToast("当前没有该品种的持仓");
        } else {

            /**
             * 如果持有多仓且不持有空仓 直接进行平多仓操作
             */
            if (posInfo.hasLongPosition && !posInfo.hasShortPosition) {

                // A positive volumnToClose from the caller overrides the volume typed in the input
                // field. Zero or a negative value means the field's text is parsed instead.
                int volumnInput = 0;
                if (volumnToClose > 0)
                    volumnInput = volumnToClose;
                else
                    volumnInput = Integer.parseInt(volumnInputText.getText().toString().trim());

                // 判断持有总数量是否能够满足平仓数量
                if ((posInfo.tdLongPosition + posInfo.ydLongPosition) < volumnInput) {

                    HintUtil.displayToast("持多仓数量为" + (posInfo.tdLongPosition + posInfo.ydLongPosition) + "手，无法满足平仓" + volumnInput + "手的数量");
                    return;
                }
                float price = 0;
                // instrumentInfo here is still the field, meaning the instrument shown on this
                // view. If the code being closed is a different instrument, the typed close price
                // does not apply to it, so the counterparty buy1Price from the account manager is
                // used instead. A missing price aborts the close.
                if (!instrumentInfo.getInstrumentCode().equals(instrumentCode)) {
                    // 平仓价格
                    TradeAccountManager.InstrumentPriceInfoStruct instrumentPriceInfo = TradeAccountManager.getInstance().getInstrumentPriceInfo(instrumentCode);
                    if (instrumentPriceInfo == null) {
                        HintUtil.displayToast("未能获取该品种的对手买价");
                        return;
                    } else {
                        price = (float)instrumentPriceInfo.buy1Price;
                    }
                } else {

                    // 平仓价格
                    String closePriceStr = setClosePrice.getText().toString().trim();
                    try {

                        // A close price that cannot be parsed aborts in this branch. The dialog
                        // branches below fall back to the latest quote instead.
                        price = Float.parseFloat(closePriceStr);
                    } catch (NumberFormatException e) {

                        Logger.e("平仓价格发生错误，" + e.getMessage());
                        HintUtil.displayToast("价格错误，请检查平仓价格");
                        return;
                    }
                }

                // 根据交易所判断应该先平今还是先平昨
                InstrumentModel instrumentInfo = new InstrumentModel();
                if (TradeAccountManager.getInstance().getIsOuter()) {

                    instrumentInfo = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(instrumentCode);
                } else {

                    instrumentInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                }

                // Only SHFE and SHNY orders are counted separately as close-today and
                // close-yesterday. For every other exchange the two pending sums are pooled just
                // below.
                boolean isPrior2CloseToday = false;
                if (instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHNY))
                    isPrior2CloseToday = true;

                // 可能存在的平仓委托
                int volumnCloseTodayPending = 0;
                int volumnCloseYesterdayPending = 0;
                List<OrderModel> orderList = TradeAccountManager.getInstance().getOrderList();

                // A pending close counts only if it is for this instrument, sells against the long
                // side, and has an order type of Normal or Unknown. Its status must also be Normal
                // or Partial. Only its unfilled volume, getVolumnLeft, is added, so filled parts
                // are not subtracted twice.
                for (OrderModel tempOrder : orderList) {

                    if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_CloseToday) {

                        if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                            volumnCloseTodayPending += tempOrder.getVolumnLeft();
                        }
                    } else {
                        if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {

                            if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                volumnCloseYesterdayPending += tempOrder.getVolumnLeft();
                            }
                        }
                    }
                }

                // On exchanges that do not split close-today from close, every pending close is
                // treated as one pool. That pool is then taken from today's volume first, in the
                // else branch below.
                if (!isPrior2CloseToday) {
                    volumnCloseYesterdayPending += volumnCloseTodayPending;
                    volumnCloseTodayPending = 0;
                }

                // 可以平仓的今昨持仓
                int tdLongPositionAbleToClose = 0;
                int ydLongPositionAbleToClose = 0;
                int allLongPositionAbleToClose = 0;

                int tdLongPosition = posInfo.tdLongPosition;
                int ydLongPosition = posInfo.ydLongPosition;

                // For SHFE and SHNY, each bucket loses only its own pending volume. Example: td=3
                // with 1 pending close-today and yd=5 with 2 pending close gives td 2 and yd 3
                // able to close. Negative results are clamped to 0.
                if (isPrior2CloseToday) {

                    tdLongPositionAbleToClose = tdLongPosition - volumnCloseTodayPending;
                    ydLongPositionAbleToClose = ydLongPosition - volumnCloseYesterdayPending;

                    tdLongPositionAbleToClose = tdLongPositionAbleToClose < 0 ? 0 : tdLongPositionAbleToClose;
                    ydLongPositionAbleToClose = ydLongPositionAbleToClose < 0 ? 0 : ydLongPositionAbleToClose;
                } else {

                    // The pooled pending volume is taken from today's volume first, and any
                    // overflow from yesterday's. Example: td=3, yd=5, pending=4 gives td 0 and yd
                    // 5-(4-3)=4. With pending=2 it gives td 1 and yd 5.
                    if (tdLongPosition >= volumnCloseYesterdayPending) {

                        tdLongPositionAbleToClose = tdLongPosition - volumnCloseYesterdayPending;
                        ydLongPositionAbleToClose = ydLongPosition;
                    } else {

                        tdLongPositionAbleToClose = 0;
                        ydLongPositionAbleToClose = ydLongPosition - (volumnCloseYesterdayPending - tdLongPosition);
                    }

                    // The clamp keeps yesterday's volume from going negative when pending orders
                    // exceed the whole position. For example, td=1, yd=1, pending=5 gives 0 and 0.
                    tdLongPositionAbleToClose = tdLongPositionAbleToClose < 0 ? 0 : tdLongPositionAbleToClose;
                    ydLongPositionAbleToClose = ydLongPositionAbleToClose < 0 ? 0 : ydLongPositionAbleToClose;
                }

                allLongPositionAbleToClose = tdLongPositionAbleToClose + ydLongPositionAbleToClose;

                // 如果可用数量小于输入数量 持仓不足 无法平仓
                if (allLongPositionAbleToClose < volumnInput) {

                    HintUtil.displayToast("持多仓的可用数量为" + allLongPositionAbleToClose + "手，无法满足平仓" + volumnInput + "手的数量");
                } else {

                    // 确定实际平今和平昨数量
                    int confirmedCloseToday = 0;
                    int confirmedCloseYesterday = 0;

                    // Today's closable volume is used before yesterday's. Example: td able 2, yd
                    // able 4, input 5 gives 2 close-today and 3 close-yesterday. The total never
                    // exceeds the able sum, because the check above passed.
                    if (tdLongPositionAbleToClose >= volumnInput) {
                        confirmedCloseToday = volumnInput;
                        confirmedCloseYesterday = 0;
                    } else {

                        confirmedCloseToday = tdLongPositionAbleToClose;
                        confirmedCloseYesterday = volumnInput - tdLongPositionAbleToClose;
                    }

                    // 执行平仓操作
                    closePositionImplementation(instrumentCode, TradeDirectionType.TradeDirectionType_Buy, confirmedCloseToday, confirmedCloseYesterday, price);
                }
            } else if (!posInfo.hasLongPosition && posInfo.hasShortPosition) {

                int volumnInput = 0;
                if (volumnToClose > 0)
                    volumnInput = volumnToClose;
                else
                    volumnInput = Integer.parseInt(volumnInputText.getText().toString().trim());

                // 判断持有总数量是否能够满足平仓数量
                if ((posInfo.tdShortPosition + posInfo.ydShortPosition) < volumnInput) {

                    HintUtil.displayToast("持空仓数量为" + (posInfo.tdShortPosition + posInfo.ydShortPosition) + "手，无法满足平仓" + volumnInput + "手的数量");
                    return;
                }
                float price = 0;

                // This mirrors the long side. A different instrument uses the counterparty
                // sell1Price, and the instrument on this view uses the typed price.
                if (!instrumentInfo.getInstrumentCode().equals(instrumentCode)) {
                    // 平仓价格
                    TradeAccountManager.InstrumentPriceInfoStruct instrumentPriceInfo = TradeAccountManager.getInstance().getInstrumentPriceInfo(instrumentCode);
                    if (instrumentPriceInfo == null) {
                        HintUtil.displayToast("未能获取该品种的对手卖价价");
                        return;
                    } else {
                        price = (float)instrumentPriceInfo.sell1Price;
                    }
                } else {

                    // 平仓价格
                    String closePriceStr = setClosePrice.getText().toString().trim();
                    try {

                        price = Float.parseFloat(closePriceStr);
                    } catch (NumberFormatException e) {

                        Logger.e("平仓价格发生错误，" + e.getMessage());
                        HintUtil.displayToast("价格错误，请检查平仓价格");
                        return;
                    }
                }

                // 根据交易所判断应该先平今还是先平昨
                InstrumentModel instrumentInfo = new InstrumentModel();

                if(TradeAccountManager.getInstance().getIsOuter()){

                    // The short side resolves outer instruments with getOuterInstrumentByCode,
                    // whereas the long-only branch uses getOuterSplitInstrumentByCode.
                    instrumentInfo = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                }else{

                    instrumentInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                }

                boolean isPrior2CloseToday = false;
                if (instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHNY))
                    isPrior2CloseToday = true;

                // 可能存在的平仓委托
                int volumnCloseTodayPending = 0;
                int volumnCloseYesterdayPending = 0;
                List<OrderModel> orderList = TradeAccountManager.getInstance().getOrderList();

                for (OrderModel tempOrder : orderList) {

                    // The pending closes for a short position are buy orders. The type and status
                    // filter is the same as on the long side.
                    if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_CloseToday) {

                        if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                            volumnCloseTodayPending += tempOrder.getVolumnLeft();
                        }
                    } else {
                        if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {

                            if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                volumnCloseYesterdayPending += tempOrder.getVolumnLeft();
                            }
                        }
                    }
                }

                // This pools the pending volume for exchanges other than SHFE and SHNY, as on the
                // long side.
                if (!isPrior2CloseToday) {
                    volumnCloseYesterdayPending += volumnCloseTodayPending;
                    volumnCloseTodayPending = 0;
                }

                // 可以平仓的今昨持仓
                int tdShortPositionAbleToClose = 0;
                int ydShortPositionAbleToClose = 0;
                int allShortPositionAbleToClose = 0;

                int tdShortPosition = posInfo.tdShortPosition;
                int ydShortPosition = posInfo.ydShortPosition;

                if (isPrior2CloseToday) {

                    tdShortPositionAbleToClose = tdShortPosition - volumnCloseTodayPending;
                    ydShortPositionAbleToClose = ydShortPosition - volumnCloseYesterdayPending;

                    tdShortPositionAbleToClose = tdShortPositionAbleToClose < 0 ? 0 : tdShortPositionAbleToClose;
                    ydShortPositionAbleToClose = ydShortPositionAbleToClose < 0 ? 0 : ydShortPositionAbleToClose;
                } else {

                    // Pooled pending buys are taken from today's short volume first, as in the
                    // long example. Example: td=2, yd=4, pending=3 gives td 0 and yd 3.
                    if (tdShortPosition >= volumnCloseYesterdayPending) {

                        tdShortPositionAbleToClose = tdShortPosition - volumnCloseYesterdayPending;
                        ydShortPositionAbleToClose = ydShortPosition;
                    } else {

                        tdShortPositionAbleToClose = 0;
                        ydShortPositionAbleToClose = ydShortPosition - (volumnCloseYesterdayPending - tdShortPosition);
                    }

                    tdShortPositionAbleToClose = tdShortPositionAbleToClose < 0 ? 0 : tdShortPositionAbleToClose;
                    ydShortPositionAbleToClose = ydShortPositionAbleToClose < 0 ? 0 : ydShortPositionAbleToClose;
                }

                allShortPositionAbleToClose = tdShortPositionAbleToClose + ydShortPositionAbleToClose;

                // 如果可用数量小于输入数量 持仓不足 无法平仓
                if (allShortPositionAbleToClose < volumnInput) {

                    HintUtil.displayToast("持空仓的可用数量为" + allShortPositionAbleToClose + "手，无法满足平仓" + volumnInput + "手的数量");
                } else {
                    // 确定实际平今和平昨数量
                    int confirmedCloseToday = 0;
                    int confirmedCloseYesterday = 0;

                    // Close-today is filled before close-yesterday, with the same split rule as
                    // the long side.
                    if (tdShortPositionAbleToClose >= volumnInput) {
                        confirmedCloseToday = volumnInput;
                        confirmedCloseYesterday = 0;
                    } else {

                        confirmedCloseToday = tdShortPositionAbleToClose;
                        confirmedCloseYesterday = volumnInput - tdShortPositionAbleToClose;
                    }

                    // 执行平仓操作
                    closePositionImplementation(instrumentCode, TradeDirectionType.TradeDirectionType_Sell, confirmedCloseToday, confirmedCloseYesterday, price);
                }
            } else {
                /**
                 * 当两个方向都有持仓时，需要弹窗提示用户选择平仓方向
                 */

                int volumnToBeClosed = 0;
                if (volumnToClose > 0)
                    volumnToBeClosed = volumnToClose;
                else
                    volumnToBeClosed = Integer.parseInt(volumnInputText.getText().toString().trim());

                // The callback needs a final copy of the volume, so the volume is fixed before the
                // dialog opens. Edits to the input field after this point are ignored.
                final int targetVolume = volumnToBeClosed;

                // Positive means close long and Negative means close short. Any other result
                // closes nothing.
                DialogUtil.displayAlertDialog(parentActivity, "平仓类型", "请选择是平多仓还是平空仓", 0, "多仓", "空仓", new DialogUtil.DialogCallback() {
                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {

                        if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                            // 用户选择平多仓
                            // 判断持有总数量是否能够满足平仓数量
                            if ((posInfo.tdLongPosition + posInfo.ydLongPosition) < targetVolume) {

                                HintUtil.displayToast("持多仓数量为" + (posInfo.tdLongPosition + posInfo.ydLongPosition) + "手，无法满足平仓" + targetVolume + "手的数量");
                                return;
                            }

                            float price = 0;
                            // instrumentInfo here is still the field, because the local of the
                            // same name is declared later in this callback.
                            if (!instrumentInfo.getInstrumentCode().equals(instrumentCode)) {
                                // 平仓价格
                                TradeAccountManager.InstrumentPriceInfoStruct instrumentPriceInfo = TradeAccountManager.getInstance().getInstrumentPriceInfo(instrumentCode);
                                if (instrumentPriceInfo == null) {
                                    HintUtil.displayToast("未能获取该品种的对手买价");
                                    return;
                                } else {
                                    price = (float)instrumentPriceInfo.buy1Price;
                                }
                            } else {

                                String closePriceStr = setClosePrice.getText().toString().trim();
                                try {

                                    price = Float.parseFloat(closePriceStr);
                                } catch (NumberFormatException e) {

                                    // Unlike the single-side branches, an unparsable price here
                                    // does not abort. The current quote's buy1 price is used,
                                    // which assumes latestQuoteModel has been set.
                                    Logger.d("平仓价格采用对价值，当前买入价");
                                    price = latestQuoteModel.getBuy1Price();
                                }
                            }

                            // 根据交易所判断应该先平今还是先平昨
                            InstrumentModel instrumentInfo = new InstrumentModel();

                            if(TradeAccountManager.getInstance().getIsOuter()){

                                instrumentInfo = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                            }else{

                                instrumentInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                            }

                            boolean isPrior2CloseToday = false;
                            if (instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHNY))
                                isPrior2CloseToday = true;

                            // 可能存在的平仓委托
                            int volumnCloseTodayPending = 0;
                            int volumnCloseYesterdayPending = 0;
                            List<OrderModel> orderList = TradeAccountManager.getInstance().getOrderList();

                            for (OrderModel tempOrder : orderList) {

                                // Pending sells against the long side are counted by the same
                                // rules as the long-only branch.
                                if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_CloseToday) {

                                    if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                        volumnCloseTodayPending += tempOrder.getVolumnLeft();
                                    }
                                } else {
                                    if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {

                                        if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                            volumnCloseYesterdayPending += tempOrder.getVolumnLeft();
                                        }
                                    }
                                }
                            }

                            // This pools the pending volume for exchanges other than SHFE and
                            // SHNY, as above.
                            if (!isPrior2CloseToday) {
                                volumnCloseYesterdayPending += volumnCloseTodayPending;
                                volumnCloseTodayPending = 0;
                            }

                            // 重新获取最新持仓
                            TradeAccountManager.InstrumentPositionInfo latestPosInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
                            int tdLongPosition = latestPosInfo.tdLongPosition;
                            int ydLongPosition = latestPosInfo.ydLongPosition;

                            // 可以平仓的今昨持仓
                            int tdLongPositionAbleToClose = 0;
                            int ydLongPositionAbleToClose = 0;
                            int allLongPositionAbleToClose = 0;

                            // These are the same per-exchange rules as the long-only branch,
                            // applied to the position fetched again.
                            if (isPrior2CloseToday) {

                                tdLongPositionAbleToClose = tdLongPosition - volumnCloseTodayPending;
                                ydLongPositionAbleToClose = ydLongPosition - volumnCloseYesterdayPending;

                                tdLongPositionAbleToClose = tdLongPositionAbleToClose < 0 ? 0 : tdLongPositionAbleToClose;
                                ydLongPositionAbleToClose = ydLongPositionAbleToClose < 0 ? 0 : ydLongPositionAbleToClose;
                            } else {

                                if (tdLongPosition >= volumnCloseYesterdayPending) {

                                    tdLongPositionAbleToClose = tdLongPosition - volumnCloseYesterdayPending;
                                    ydLongPositionAbleToClose = ydLongPosition;
                                } else {

                                    tdLongPositionAbleToClose = 0;
                                    ydLongPositionAbleToClose = ydLongPosition - (volumnCloseYesterdayPending - tdLongPosition);
                                }

                                tdLongPositionAbleToClose = tdLongPositionAbleToClose < 0 ? 0 : tdLongPositionAbleToClose;
                                ydLongPositionAbleToClose = ydLongPositionAbleToClose < 0 ? 0 : ydLongPositionAbleToClose;
                            }

                            allLongPositionAbleToClose = tdLongPositionAbleToClose + ydLongPositionAbleToClose;

                            // 如果可用数量小于输入数量 持仓不足 无法平仓
                            if (allLongPositionAbleToClose < targetVolume) {

                                HintUtil.displayToast("持多仓的可用数量为" + allLongPositionAbleToClose + "手，无法满足平仓" + targetVolume + "手的数量");
                            } else {
                                // 确定实际平今和平昨数量
                                int confirmedCloseToday = 0;
                                int confirmedCloseYesterday = 0;

                                // Today's volume is used first. Example: td able 1 and target 3
                                // gives 1 close-today and 2 close-yesterday.
                                if (tdLongPositionAbleToClose >= targetVolume) {
                                    confirmedCloseToday = targetVolume;
                                    confirmedCloseYesterday = 0;
                                } else {

                                    confirmedCloseToday = tdLongPositionAbleToClose;
                                    confirmedCloseYesterday = targetVolume - tdLongPositionAbleToClose;
                                }

                                // 执行平仓操作
                                closePositionImplementation(instrumentCode, TradeDirectionType.TradeDirectionType_Buy, confirmedCloseToday, confirmedCloseYesterday, price);
                            }
                        } else if (result == DialogUtil.DialogResult.DialogResult_Negative) {

                            // 用户选择平空仓
                            // 判断持有总数量是否能够满足平仓数量
                            if ((posInfo.tdShortPosition + posInfo.ydShortPosition) < targetVolume) {

                                HintUtil.displayToast("持空仓数量为" + (posInfo.tdShortPosition + posInfo.ydShortPosition) + "手，无法满足平仓" + targetVolume + "手的数量");
                                return;
                            }

                            float price = 0;
                            // A different instrument uses the counterparty sell1Price. If that
                            // price is missing, nothing is sent.
                            if (!instrumentInfo.getInstrumentCode().equals(instrumentCode)) {
                                // 平仓价格
                                TradeAccountManager.InstrumentPriceInfoStruct instrumentPriceInfo = TradeAccountManager.getInstance().getInstrumentPriceInfo(instrumentCode);
                                if (instrumentPriceInfo == null) {
                                    HintUtil.displayToast("未能获取该品种的对手卖价");
                                    return;
                                } else {
                                    price = (float)instrumentPriceInfo.sell1Price;
                                }
                            } else {

                                String closePriceStr = setClosePrice.getText().toString().trim();
                                try {

                                    price = Float.parseFloat(closePriceStr);
                                } catch (NumberFormatException e) {

                                    Logger.d("平仓价格采用对价值，当前卖出价");
                                    // An unparsable typed price falls back to the current quote's
                                    // sell1 price.
                                    price = latestQuoteModel.getSell1Price();
                                }
                            }

                            // 根据交易所判断应该先平今还是先平昨
                            InstrumentModel instrumentInfo = new InstrumentModel();

                            if(TradeAccountManager.getInstance().getIsOuter()){

                                instrumentInfo = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                            }else{

                                instrumentInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                            }

                            boolean isPrior2CloseToday = false;
                            if (instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHNY))
                                isPrior2CloseToday = true;

                            // 可能存在的平仓委托
                            int volumnCloseTodayPending = 0;
                            int volumnCloseYesterdayPending = 0;
                            List<OrderModel> orderList = TradeAccountManager.getInstance().getOrderList();

                            for (OrderModel tempOrder : orderList) {

                                // Pending buys against the short side are counted, limited to the
                                // same order types and statuses as above.
                                if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_CloseToday) {

                                    if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                        volumnCloseTodayPending += tempOrder.getVolumnLeft();
                                    }
                                } else {
                                    if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {

                                        if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                            volumnCloseYesterdayPending += tempOrder.getVolumnLeft();
                                        }
                                    }
                                }
                            }

                            if (!isPrior2CloseToday) {
                                volumnCloseYesterdayPending += volumnCloseTodayPending;
                                volumnCloseTodayPending = 0;
                            }

                            // 重新获取最新持仓
                            TradeAccountManager.InstrumentPositionInfo latestPosInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
                            int tdShortPosition= latestPosInfo.tdShortPosition;
                            int ydShortPosition= latestPosInfo.ydShortPosition;

                            // 可以平仓的今昨持仓
                            int tdShortPositionAbleToClose = 0;
                            int ydShortPositionAbleToClose = 0;
                            int allShortPositionAbleToClose = 0;

                            if (isPrior2CloseToday) {

                                tdShortPositionAbleToClose = tdShortPosition - volumnCloseTodayPending;
                                ydShortPositionAbleToClose = ydShortPosition - volumnCloseYesterdayPending;

                                tdShortPositionAbleToClose = tdShortPositionAbleToClose < 0 ? 0 : tdShortPositionAbleToClose;
                                ydShortPositionAbleToClose = ydShortPositionAbleToClose < 0 ? 0 : ydShortPositionAbleToClose;
                            } else {

                                // Pooled pending volume is taken from today's short volume first,
                                // and any overflow from yesterday's.
                                if (tdShortPosition >= volumnCloseYesterdayPending) {

                                    tdShortPositionAbleToClose = tdShortPosition - volumnCloseYesterdayPending;
                                    ydShortPositionAbleToClose = ydShortPosition;
                                } else {

                                    tdShortPositionAbleToClose = 0;
                                    ydShortPositionAbleToClose = ydShortPosition - (volumnCloseYesterdayPending - tdShortPosition);
                                }

                                tdShortPositionAbleToClose = tdShortPositionAbleToClose < 0 ? 0 : tdShortPositionAbleToClose;
                                ydShortPositionAbleToClose = ydShortPositionAbleToClose < 0 ? 0 : ydShortPositionAbleToClose;
                            }

                            allShortPositionAbleToClose = tdShortPositionAbleToClose + ydShortPositionAbleToClose;

                            // 如果可用数量小于输入数量 持仓不足 无法平仓
                            if (allShortPositionAbleToClose < targetVolume) {

                                HintUtil.displayToast("持空仓的可用数量为" + allShortPositionAbleToClose + "手，无法满足平仓" + targetVolume + "手的数量");
                            } else {

                                // 确定实际平今和平昨数量
                                int confirmedCloseToday = 0;
                                int confirmedCloseYesterday = 0;

                                // Close-today is filled before close-yesterday, and the total
                                // equals targetVolume.
                                if (tdShortPositionAbleToClose >= targetVolume) {
                                    confirmedCloseToday = targetVolume;
                                    confirmedCloseYesterday = 0;
                                } else {

                                    confirmedCloseToday = tdShortPositionAbleToClose;
                                    confirmedCloseYesterday = targetVolume - tdShortPositionAbleToClose;
                                }

                                // 执行平仓操作
                                closePositionImplementation(instrumentCode, TradeDirectionType.TradeDirectionType_Sell, confirmedCloseToday, confirmedCloseYesterday, price);
                            }
                        }
                    }
                });
            }
        }
    }

}
