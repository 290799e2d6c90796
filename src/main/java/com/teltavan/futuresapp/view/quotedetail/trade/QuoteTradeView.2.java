package com.teltavan.futuresapp.view.quotedetail.trade;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.AccountDetailActivity;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.listener.TradeInvestorPositionListener;
import com.teltavan.futuresapp.listener.TradeOrderListener;
import com.teltavan.futuresapp.listener.TradeTradeListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.IndicatorDisplayType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOrderErrorSource;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuoteTradeView extends QuoteDetailBaseView {
    @BindView(R.id.instrument_input_search_icon)
    ImageView instrumentSearchIcon;

    @BindView(R.id.position_real_content)
    LinearLayout positionRealContent;

    @BindView(R.id.order_nodeal_real_content)
    LinearLayout orderNodealRealContent;

    @BindView(R.id.set_buy_price)
    TextView setBuyPrice;

    @BindView(R.id.volumn_input_text)
    TextView volumnInputText;
    private InstrumentModel instrumentInfo;

    private InstrumentQuoteModel latestQuoteModel;  // 最近的行情

    // 成交.
    private List<TradeItemContainer> tradeContainerList = new ArrayList<>();
    // 委托.
    private List<UndealOrderItemContainer> orderNodealContainerList = new ArrayList<>();
    private List<OrderItemContainer> orderContainerList = new ArrayList<>();
    // 持仓.
    private List<PositionDetailItemContainer> positionContainerList = new ArrayList<>();
    // 交易设置.
    private boolean isFirstCharOfVolumnInput = true;

    /**
     * Starts on the counterparty price; the market-price confirmation text is used only when the
     * market mode is selected.
     */
    private PriceInputMode priceInputMode = PriceInputMode.PriceInputMode_Duishou;    // 默认为对手价.
    private boolean isPriceInputModeSelected = true;
    private ProductModel productModel = null;


    private TradeInvestorPositionListener positionListener = new TradeInvestorPositionListener() {
        @Override
        public void onTradeInvestorPositionInit(TradeAccountManager manager) {
            Map<String, InvestorPositionModel> sourceMap = manager.getInvestorPositionMap();
            // The map values are copied into a list so the view works on a snapshot, not on the
            // manager's live collection.
            List<InvestorPositionModel> sourceList = new ArrayList<>();
            sourceList.addAll(sourceMap.values());

            prepareInvestorPositionView(sourceList);

            // Runs after the rows are built from the full snapshot, so the counts reflect the same
            // position set the view shows.
            onClosingPositionsNumber1(sourceList);
        }

        @Override
        public void onTradeInvestorPositionChanged(TradeAccountManager manager, InvestorPositionModel positionInfo, InvestorPositionChangeType type) {
            if (positionInfo.getInstrumentCode().equalsIgnoreCase("PK204")) {
               positionInfo.getPositionProfit();
            }

            // A position at or above the common invalid value is treated as no data, and the whole
            // callback is dropped before any row or count is touched.
            if (positionInfo.getPosition() >= FQTConst.INVALID_VALUE_COMMON) {
                return;
            }

            boolean isFind = false;
            if (positionContainerList.size() > 0) {
                for (int i = 0; i < positionContainerList.size(); ++i) {
                    // find the instrument.
                    PositionDetailItemContainer container = positionContainerList.get(i);

                    // A row is identified by instrument code plus direction, with the direction
                    // read back from the tag stored on the direction view; long and short rows of
                    // one instrument are separate.
                    if (container.instrumentModel.getInstrumentCode().equals(positionInfo.getInstrumentCode())
                            && (positionInfo.getDirectionType() == (TradeDirectionType)container.direction.getTag())) {
                        // find the right container & update UI.
                        if (type == InvestorPositionChangeType.InvestorPositionChangeType_Update) {
                            container.positionInfo = positionInfo;
                            refreshPositionView(container, positionInfo);
                        }
                        else if (type == InvestorPositionChangeType.InvestorPositionChangeType_Remove) {
                            // The container is removed from the list inside the loop; the break
                            // below is what keeps the iteration from continuing over a shifted
                            // list.
                            positionContainerList.remove(container);
                            positionRealContent.removeView(container.totalLayout);
                        }
                        else {
                            // A change type other than Update or Remove on an existing row is
                            // ignored and the search goes on, so isFind stays false and the Add
                            // branch or the error toast below decides.
                            continue;
                        }
                        isFind = true;
                        break;
                    }
                }
            }

            // A position not yet shown is only added on an Add event; an Update or Remove for an
            // unknown row is reported as a wrong position report instead of being created.
            if (isFind == false) {
                if (type == InvestorPositionChangeType.InvestorPositionChangeType_Add) {
                    addInvestorPositionView(positionInfo);
                    // Adding a new position can change which shortcut buttons apply, so they are
                    // refreshed against the last quote received.
                    refreshShortcutButtonDisplay(latestQuoteModel);
                }
                else {
                    HintUtil.displayToast("出现了错误的持仓回报。" + type + "--" + positionInfo.getInstrumentCode() + "--" + positionInfo.getDirectionType());
                }
            }

            // The closing-position count for this instrument is recomputed after every accepted
            // change, including ones that matched nothing.
            onClosingPositionsNumber2(positionInfo.getInstrumentCode());
        }
    };

    private TradeOrderListener orderListener = new TradeOrderListener() {
        @Override
        public void onTradeOrderInit(TradeAccountManager manager) {
            List<OrderModel> orderList = manager.getOrderList();
            // The same order list feeds both the all-orders table and the undealt-orders table.
            prepareOrderView(orderList);
            prepareUndealOrderView(orderList);
            /*
             称为外盘客户的时候要隐藏查找合约的入口
             */
            if (TradeAccountManager.getInstance().getIsOuter()) {
                instrumentSearchIcon.setVisibility(INVISIBLE);
            }

        }

        @Override
        public void onTradeOrderChanged(TradeOrderChangeType type, TradeAccountManager manager, OrderModel orderInfo) {
            if (type == TradeOrderChangeType.TradeOrderChangeType_Modify) {
                for (int i = 0; i < orderContainerList.size(); ++i) {
                    // find the instrument.
                    OrderItemContainer container = orderContainerList.get(i);

                    if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                        // find the right container & update UI.
                        updateOrderDisplay(container, orderInfo, false);
                        break;
                    }
                }

                for (int i = 0; i < orderNodealContainerList.size(); ++i) {
                    UndealOrderItemContainer container = orderNodealContainerList.get(i);
                    if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                        // An order stays in the undealt table only while its status is not
                        // finished; a finished status removes its row.
                        if (!orderInfo.getOrderStatus().isFinished()) {
                            updateUndealOrderDisplay(container, orderInfo, false);
                        } else {
                            orderNodealRealContent.removeView(container.totalLayout);

                            // Removing by index is done right before break, so the loop never
                            // reads past the shifted list; removing without breaking would skip
                            // the next row.
                            orderNodealContainerList.remove(i);
                        }
                        break;
                    }
                }
            } else if (type == TradeOrderChangeType.TradeOrderChangeType_New) {
                // A new order is appended to both tables; the undealt row is added after the
                // success bar is shown.
                addOneOrderRow(orderInfo, true);
                String tips = String.format("%s挂单成功", orderInfo.getInstrumentCode());
                parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, tips);

                addOneUndealOrderRow(orderInfo, true);
            }
        }

        @Override
        public void onTradeOrderError(TradeOrderErrorSource orderErrorSource, int errorId, String errorMessage, OrderModel orderInfo) {

            if (orderErrorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnRtnOrderCancel) {
                for (int i = 0; i < orderContainerList.size(); ++i) {
                    // find the instrument.
                    OrderItemContainer container = orderContainerList.get(i);

                    if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                        // find the right container & update UI.
                        updateOrderDisplay(container, orderInfo, false);
                        break;
                    }
                }

                String tips = String.format("%s挂单被撤销，%s", orderInfo.getInstrumentCode(), orderInfo.getStatusMessage());
                parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, tips);

                if (orderNodealContainerList.size() > 0) {
                    UndealOrderItemContainer container = orderNodealContainerList.get(0);
                    if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                        orderNodealRealContent.removeView(container.totalLayout);
                        // Only the first row of the undealt list is checked, so a cancel for any
                        // other order leaves its row in place; matching by order ID across the
                        // whole list, as the modify branch does, would be needed to remove it.
                        orderNodealContainerList.remove(0);
                    }
                }

            } else if (orderErrorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnRspOrderInsert) {
                String tips = String.format("%s挂单错误，%s",
                        orderInfo.getInstrumentCode(), orderInfo.getStatusMessage());
                parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning, tips);

            } else if (orderErrorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnErrRtnOrderInsert) {
                // An insert rejected by the exchange callback still gets a row in the all-orders
                // table so the failed order is visible, but no undealt row is added.
                addOneOrderRow(orderInfo, true);

                String tips = String.format("%s挂单错误，%s",
                        orderInfo.getInstrumentCode(), orderInfo.getStatusMessage());
                parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning, tips);
            }
        }


        @Override
        public void onTradeAction(TradeAccountManager manager, OrderModel orderInfo) {
            for (int i = 0; i < orderContainerList.size(); ++i) {
                // find the instrument.
                OrderItemContainer container = orderContainerList.get(i);

                if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                    // find the right container & update UI.
                    updateOrderDisplay(container, orderInfo, false);

                    String tips = String.format("%s挂单已撤销", orderInfo.getInstrumentCode());
                    parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, tips);

                    break;
                }
            }

            if (orderNodealContainerList.size() > 0) {
                // Same rule as the cancel-error path: only the head of the undealt list is
                // compared, and a non-matching order is left displayed.
                UndealOrderItemContainer container = orderNodealContainerList.get(0);
                if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                    orderNodealRealContent.removeView(container.totalLayout);
                    orderNodealContainerList.remove(0);
                }
            }

        }

        @Override
        public void onTradeActionError(TradeOrderErrorSource orderErrorSource, int errorId, String errorMessage, OrderModel orderInfo) {
            String tips = String.format("%s撤单错误，%s", orderInfo.getInstrumentCode(), errorMessage);
            parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning, tips);
        }

    };

    private TradeTradeListener tradeListener = new TradeTradeListener() {
        @Override
        public void onTradeTradeInit(TradeAccountManager manager) {
            List<TradeModel> tradeList = manager.getTradeList();
            prepareTradeView(tradeList);
        }


        @Override
        public void onTradeTradeAdded(TradeAccountManager manager, TradeModel tradeInfo) {
            // 成交.
            addOneTradeRow(tradeInfo, true);

            String tips = String.format("%s成交成功，成交%s手", tradeInfo.getInstrumentCode(), tradeInfo.getVolumn());
            parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, tips);
        }
    };

    private Context context;

    public QuoteTradeView(Context context) {
        super(context);
        this.context = context;
        // Every constructor registers the layout listener, so the view reacts to layout changes
        // however it is inflated.
        this.addOnLayoutChangeListener(layoutChangeListener);
    }

    public QuoteTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.addOnLayoutChangeListener(layoutChangeListener);
    }

    public QuoteTradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.addOnLayoutChangeListener(layoutChangeListener);
    }


    @Override
    public void startUpdate() {
        // Event subscription lasts from startUpdate to endUpdate; the two calls must be paired to
        // avoid duplicate or leaked registrations.
        EventBusWrapper.register(this);
    }


    @Override
    public void endUpdate() {
        EventBusWrapper.unregister(this);
    }


    @Override
    public void setDisplayStyle(DisplayStyle displayStyle) {
        updateAllUI(displayStyle);
    }

    @OnClick(R.id.account_info_layout)
    void generalInfoLayoutClicked(LinearLayout layout) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        context.startActivity(intent);

    }


    @OnClick(R.id.outer_send_block)
    void hidePopup(RelativeLayout block){
        hideTargetKeyboardMiddle();
    }

    @OnClick(R.id.set_buy_layout)
    void setBuyLayoutClicked(LinearLayout layout) {

        // Outer accounts may only trade outer-exchange instruments and inner accounts only inner
        // ones; either mismatch stops the order before the price is read.
        if (TradeAccountManager.getInstance().getIsOuter() && !InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为外盘交易，不可买卖内盘合约");
            return;
        }
        if (!TradeAccountManager.getInstance().getIsOuter() && InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为内盘交易，不可买卖外盘合约");
            return;
        }
        String str = setBuyPrice.getText().toString().trim();
        float executePrice;
        try {
            // A price that is not a number, including an empty field, aborts the buy with a toast
            // instead of sending an order.
            executePrice = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            Logger.e("买多价格发生错误，" + e.getMessage());
            HintUtil.displayToast("价格错误，请检查买多价格");
            return;
        }

        // execute.
        int volumn = Integer.parseInt(volumnInputText.getText().toString().trim());

        String executeInstument = "";

        // The code sent with the order depends on the instrument type: outer codes are split,
        // continuous main contracts are mapped to their real contract, and others are sent as they
        // are.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            executeInstument = SymbolUtil.splitOuterInstrument(instrumentInfo.getInstrumentCode());
        } else if (SymbolUtil.isContinuousMainInstrumentID(instrumentInfo.getInstrumentCode())) {
            executeInstument = instrumentInfo.getRealInstrumentID();
        } else {
            executeInstument = instrumentInfo.getInstrumentCode();
        }
        closeAllSoftKeyboard();

        String formatString;
        // When the close-without-confirm setting is on, the order is sent at once with only a
        // toast; otherwise it waits for the positive button of a dialog.
        boolean confirm = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
        Map<String, String> estimatingMargin = getEstimatedMargin();
        // The market-price wording applies only when a price mode is selected and that mode is
        // market; every other case quotes the parsed price to two decimals.
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            if (confirm) {
                // The market-price text shows the buy margin estimate, while the fixed-price text
                // below uses the sell margin estimate under the same buy action.
                formatString = String.format("%s，以市价购买%s品种%d手...", estimatingMargin.get("buyYgMargin"), executeInstument, volumn);
            } else {
                formatString = String.format("%s，确定以市价购买%s品种%d手？", estimatingMargin.get("buyYgMargin"), executeInstument, volumn);
            }
        } else {
            if (confirm) {
                formatString = String.format("%s，以%.2f的价格购买%s品种%d手...", estimatingMargin.get("sellYgMargin"), executePrice, executeInstument, volumn);
            } else {
                formatString = String.format("%s，确定以%.2f的价格购买%s品种%d手？", estimatingMargin.get("sellYgMargin"), executePrice, executeInstument, volumn);
            }
        }

        if (confirm) {
            HintUtil.displayToast(formatString);
            executeBuyLayoutClicked(executeInstument, executePrice, volumn);
        } else {
            // The instrument code is copied into a final local so the dialog callback can capture
            // it.
            final String finalExecuteInstument = executeInstument;
            DialogUtil.displayAlertDialog(getContext(), "确认", formatString, 0, "确定", "取消", new DialogUtil.DialogCallback() {
                @Override
                public void onCallback(DialogUtil.DialogResult result) {
                    if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                        executeBuyLayoutClicked(finalExecuteInstument, executePrice, volumn);
                    }
                }
            });
        }
    }

    /**
     * Holds the views and models for one row in the trade table.
     */
    private static class TradeItemContainer {
        public InstrumentModel instrumentModel;
        public TradeModel tradeModel;

        public LinearLayout totalLayout;
        public TableRow tableRow;

        public TextView instrumentCode;
        public TextView instrumentName;
        public TextView tradeNo;
        public TextView tradeDirection;
        public TextView tradeOffset;
        public TextView tradePrice;
        public TextView tradeVolumn;
        public TextView tradeTime;
        public TextView tradeSysID;
    }

    /**
     * Holds one row of the all-orders table; rows are matched to updates by order ID.
     */
    private static class OrderItemContainer {
        // status.
        public enum OrderItemContainerStatus {
            OrderItemContainerStatus_Normal,
            OrderItemContainerStatus_Selected,
        }

        public InstrumentModel instrumentModel;
        public OrderModel orderModel;

        public OrderItemContainer.OrderItemContainerStatus status = OrderItemContainerStatus.OrderItemContainerStatus_Normal;
        public LinearLayout totalLayout;
        public TableRow tableRow;

        public TextView instrumentCode;
        public TextView instrumentName;
        public TextView direction;
        public TextView offset;
        public TextView orderPrice;
        public TextView totalVolumn;
        public TextView remainVolumn;
        public TextView orderStatus;
        public TextView insertTime;
        public TextView isConditional;
        public TextView conditionContent;
        public TextView orderAveragePrice;
        public TextView detailMessage;

    }

    /**
     * Holds one row of the undealt-orders table; rows leave this table once the order finishes or
     * is cancelled.
     */
    private static class UndealOrderItemContainer {
        // status.
        public enum UndealOrderItemContainerStatus {
            UndealOrderItemContainerStatus_Normal,
            UndealOrderItemContainerStatus_Selected,
        }

        public InstrumentModel instrumentModel;
        public OrderModel orderModel;

        public UndealOrderItemContainer.UndealOrderItemContainerStatus status = UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal;
        public LinearLayout totalLayout;
        public TableRow tableRow;

        public TextView instrumentCode;
        public TextView instrumentName;
        public TextView direction;
        public TextView offset;
        public TextView orderPrice;
        public TextView totalVolumn;
        public TextView remainVolumn;
        public TextView orderStatus;
        public TextView insertTime;
        public TextView isConditional;
        public TextView conditionContent;
        public TextView orderAveragePrice;
        public TextView detailMessage;
    }

    /**
     * Holds one position row; its direction view's tag carries the TradeDirectionType used to
     * match position updates.
     */
    private static class PositionDetailItemContainer {
        // status.
        public enum PositionItemContainerStatus {
            PositionItemContainerStatus_Normal,
            PositionItemContainerStatus_Selected,
        }

        public InstrumentModel instrumentModel;
        public InvestorPositionModel positionInfo;

        public PositionItemContainerStatus status = PositionItemContainerStatus.PositionItemContainerStatus_Normal;
        public LinearLayout totalLayout;
        public TableRow tableRow;

        public TextView instrumentName;
        public TextView currencyTypes;
        public TextView averagePrice;
        public TextView positionHold;
        public TextView positionHedge;
        public TextView positionMargin;
        public TextView dueDate;
        public TextView direction;
        public TextView profitAccumJibi;
        public TextView profitJibi;
        public TextView profitAccum;
        public TextView profit;

    }

    private enum PriceInputMode {
        PriceInputMode_Paidui,
        PriceInputMode_Duishou,
        PriceInputMode_Shichang,
        PriceInputMode_Zuixin,
        PriceInputMode_Chaochu,
    }

}
