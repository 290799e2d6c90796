/*
 * Shows the trade account's stop-loss, break-even and target-profit orders as a vertical list of
 * inflated rows, and lets the user cancel one unfinished order or all of them. A
 * TradeOrderListener is registered in onCreate and removed in onDestroy. It receives the initial
 * order list, new and changed orders, errors and cancellations, and either refreshes the matching
 * row through updateConditionOrderRow or appends one through addOneConditionOrderRow. Rows are
 * matched by order ID against TPSLOrderViewList. Cancelling sends a TradeRequestOrderActionMessage
 * over a short connection, only after the user confirms and only while the trade long connection
 * is up; the send callback reports failures only, and rows change through listener events.
 */
package com.teltavan.futuresapp.activity.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderActionMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.listener.TradeOrderListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.CTPTPSLOrderPriceType;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOrderErrorSource;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the BaseActivity hooks for display style and connection status.
 */
public class CTPTargetProfitStopLossListActivity extends BaseActivity {

    /**
     * Toast text shown when a cancel is confirmed while the trade long connection is down, for
     * both the single-row and the cancel-all path.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning) String TRADE_CONNECTION_OFFLINE_WARNING;

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call. The fields from
     * instrumentName to createTime come from the activity layout; each list row looks up views
     * with the same ids inside its own inflated item, so these fields are never the row views.
     */
    @BindView(R.id.return_back) StyledImageView returnBack;
    @BindView(R.id.title_text) StyledTextView titleText;
    @BindView(R.id.title_layout) StyledLinearLayout titleLayout;
    @BindView(R.id.sltp_order_title_layout) StyledLinearLayout sltpOrderTitleLayout;
    @BindView(R.id.instrument_name) StyledTextView instrumentName;
    @BindView(R.id.status) StyledTextView status;
    @BindView(R.id.sltp_order_type) StyledTextView sltpOrderType;
    @BindView(R.id.direction) StyledTextView direction;
    @BindView(R.id.volume) StyledTextView volume;
    @BindView(R.id.trigger_condition) StyledTextView triggerCondition;
    @BindView(R.id.order_price_type) StyledTextView orderPriceType;
    @BindView(R.id.valid_time) StyledTextView validTime;
    @BindView(R.id.create_time) StyledTextView createTime;
    @BindView(R.id.stop_loss_profit_sub_sep8) StyledView stopLossProfitSubSep8;
    @BindView(R.id.sltp_order_scrollview) ScrollView sltpOrderScrollview;
    @BindView(R.id.sltp_order_layout_scrollview) HorizontalScrollView sltpOrderLayoutScrollview;
    /**
     * Parent of every row layout; rows are appended here and removed from here in
     * prepareOrderView.
     */
    @BindView(R.id.sltp_order_layout) LinearLayout sltpOrderLayout;
    @BindView(R.id.order_real_content) LinearLayout orderRealContent;
    @BindView(R.id.total_layout) RelativeLayout totalLayout;

    /**
     * Makes install and uninstall idempotent: the listener is added at most once and removed only
     * if it was added. Read and written under synchronized(this).
     */
    private boolean isListenersAdded = false;

    /**
     * Containers of the rows currently in sltpOrderLayout, in insertion order. Listener events
     * search it linearly by order ID, and the cancel-all button walks all of it.
     */
    private List<TPSLOrderItemContainer> TPSLOrderViewList = new ArrayList<>();

    /**
     * Routes account order events into the row list; each branch touches at most one row, because
     * every search stops at its first ID match.
     */
    private TradeOrderListener orderListener = new TradeOrderListener() {

        @Override
        public void onTradeOrderInit(TradeAccountManager tradeAccount) {
            // The init event rebuilds the whole list from the account's current orders, dropping
            // any rows shown before.
            List<OrderModel> orderList = tradeAccount.getOrderList();
            prepareOrderView(orderList);
        }

        @Override
        public void onTradeOrderChanged(TradeOrderChangeType type, TradeAccountManager tradeAccount, OrderModel order) {
            // A Modify event refreshes only a row that already exists; an order with no row, such
            // as one of an unlisted type, is ignored.
            if (type == TradeOrderChangeType.TradeOrderChangeType_Modify) {
                for (int i = 0; i < TPSLOrderViewList.size(); ++i) {
                    TPSLOrderItemContainer container = TPSLOrderViewList.get(i);
                    if (container.orderModel.getOrderID().equals(order.getOrderID())) {
                        updateConditionOrderRow(container, order);

                        break;
                    }
                }
            } else if ((type == TradeOrderChangeType.TradeOrderChangeType_New)
                    && (order.getOrderType() == OrderType.OrderType_StopLoss || order.getOrderType() == OrderType.OrderType_BreakEven
                    || order.getOrderType() == OrderType.OrderType_TargetProfit)) {
                addOneConditionOrderRow(order);
            }
        }

        @Override
        public void onTradeOrderError(TradeOrderErrorSource errorSource, int rawResult, String message, OrderModel order) {
            // A cancel-return error refreshes the matching row so its status text shows the
            // order's latest state.
            if (errorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnRtnOrderCancel) {
                for (int i = 0; i < TPSLOrderViewList.size(); ++i) {
                    TPSLOrderItemContainer container = TPSLOrderViewList.get(i);
                    if (container.orderModel.getOrderID().equals(order.getOrderID())) {
                        updateConditionOrderRow(container, order);

                        break;
                    }
                }
            } else if (errorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnRspOrderInsert) {
                if (order.getConditionType().isConditionalOrder()) {
                    HintUtil.displayToast(String.format("%s挂单错误，%s", order.getInstrumentCode(), order.getStatusMessage()));
                }
            } else if (errorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnErrRtnOrderInsert) {
                // Here the filter is isConditionalOrder rather than the three order types, and a
                // row is added before the toast, so the failed order stays visible with its status
                // message.
                if (order.getConditionType().isConditionalOrder()) {
                    addOneConditionOrderRow(order);

                    HintUtil.displayToast(String.format("%s挂单错误，%s", order.getInstrumentCode(), order.getStatusMessage()));
                }
            }
        }

        @Override
        public void onTradeAction(TradeAccountManager tradeAccount, OrderModel order) {
            // The toast fires only when a listed row matches, so cancellations of orders not on
            // this screen stay silent.
            for (int i = 0; i < TPSLOrderViewList.size(); ++i) {
                TPSLOrderItemContainer container = TPSLOrderViewList.get(i);
                if (container.orderModel.getOrderID().equals(order.getOrderID())) {
                    updateConditionOrderRow(container, order);

                    HintUtil.displayToast(String.format("%s挂单已撤销", order.getInstrumentCode()));

                    break;
                }
            }
        }

        @Override
        public void onTradeActionError(TradeOrderErrorSource errorSource, int rawResult, String message, OrderModel order) {
            // Uses the message passed with the event, not the order's status message as the
            // insert-error toasts do.
            if (order.getConditionType().isConditionalOrder()) {
                HintUtil.displayToast(String.format("%s撤单错误，%s", order.getInstrumentCode(), message));
            }
        }
    };

    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView sender) {
        finish();
    }

    /**
     * Cancel-all button: after the user confirms, it sends one cancel request for each listed
     * order that is not finished.
     */
    @OnClick(R.id.yijianpingcang)
    void yijianpingcangClicked(StyledImageView sender) {
        DialogUtil.displayAlertDialog(this, "确认", "确定撤销所有未成交委托吗？", 0, "确定", "取消", new DialogUtil.DialogCallback() {

            @Override
            public void onCallback(DialogUtil.DialogResult errorCode) {
                if (errorCode == DialogUtil.DialogResult.DialogResult_Positive) {
                    // The connection is checked once before the loop, so either every request is
                    // attempted or none is.
                    if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                        HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                        return;
                    }

                    // Finished orders are skipped. Each request is independent: with three
                    // unfinished rows, three messages are sent and up to three error toasts may
                    // appear.
                    for (TPSLOrderItemContainer container : TPSLOrderViewList) {
                        if (!container.orderModel.getOrderStatus().isFinished()) {
                            // A fresh message, built with the current session ID, is created for
                            // each order.
                            TradeRequestOrderActionMessage message = new TradeRequestOrderActionMessage(TradeSettingManager.getInstance().getSessionID());
                            message.setOrderID(container.orderModel.getOrderID());

                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,
                                    FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                                    message,
                                    new TradeServerCallback() {

                                        @Override
                                        public void onCallback(TradeMessageBase response) {
                                            // A null or undecodable response counts as failure; a
                                            // decoded response triggers nothing here, and the row
                                            // waits for listener events.
                                            if (response == null || !response.isDecodeSucceeded()) {
                                                HintUtil.displayToast("撤单时发生错误");
                                            } else {
                                                TradeRequestOrderActionMessage msg = (TradeRequestOrderActionMessage) response;
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and binding must come before the press
        // effect and colour reset, because both use bound views.
        setContentView(R.layout.fqt_activity_ctp_sl_tp_order_list);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        ButterKnife.bind(this);

        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // Installed last so that listener callbacks, such as the init event, find the bound views
        // ready.
        installAllListeners();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so later account events no longer reach
        // this activity's views.
        uninstallAllListeners();

        super.onDestroy();
    }

    private void installAllListeners() {
        synchronized (this) {
            if (!isListenersAdded) {
                isListenersAdded = true;

                TradeAccountManager.getInstance().addTradeOrderListener(orderListener);
            }
        }
    }

    private void uninstallAllListeners() {
        synchronized (this) {
            if (isListenersAdded) {
                isListenersAdded = false;

                TradeAccountManager.getInstance().removeTradeOrderListener(orderListener);
            }
        }
    }

    private void prepareOrderView(List<OrderModel> orderList) {
        // Rows are cleared first, so a repeated init event replaces the list instead of appending
        // to it.
        if (TPSLOrderViewList.size() > 0) {
            for (TPSLOrderItemContainer container : TPSLOrderViewList) {
                sltpOrderLayout.removeView(container.totalLayout);
            }

            TPSLOrderViewList.clear();
        }

        // A null or empty list leaves the screen with no rows.
        if (orderList == null || orderList.size() == 0) {
            return;
        }

        List<OrderModel> filteredOrderList = new ArrayList<>();
        for (OrderModel order : orderList) {
            OrderType orderType = order.getOrderType();
            // Only stop-loss, break-even and target-profit orders are listed, here and as new
            // orders arrive in onTradeOrderChanged.
            if (orderType == OrderType.OrderType_StopLoss ||
                    orderType == OrderType.OrderType_BreakEven ||
                    orderType == OrderType.OrderType_TargetProfit) {
                filteredOrderList.add(order);
            }
        }

        // Rows appear in the same order as the account's order list.
        if (filteredOrderList.size() > 0) {
            for (OrderModel order : filteredOrderList) {
                addOneConditionOrderRow(order);
            }
        }
    }

    private void addOneConditionOrderRow(OrderModel order) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; the row joins sltpOrderLayout only after it has been filled.
        LinearLayout totalLayout = (LinearLayout)inflater.inflate(R.layout.fqt_ctp_sl_tp_order_list_item, null, false);
        TPSLOrderItemContainer container = new TPSLOrderItemContainer();
        container.instrumentName = (TextView)totalLayout.findViewById(R.id.instrument_name);
        // Each child text view is made non-clickable, so taps on the row go to innerLayout and its
        // cancel listener.
        container.instrumentName.setClickable(false);
        container.status = (TextView)totalLayout.findViewById(R.id.status);
        container.status.setClickable(false);
        container.SLTPorderType = (TextView)totalLayout.findViewById(R.id.sltp_order_type);
        container.SLTPorderType.setClickable(false);
        container.positionDirection = (TextView)totalLayout.findViewById(R.id.sltp_position_direction);
        container.positionDirection.setClickable(false);
        container.volume = (TextView)totalLayout.findViewById(R.id.volume);
        container.volume.setClickable(false);
        container.triggerCondition = (TextView)totalLayout.findViewById(R.id.trigger_condition);
        container.triggerCondition.setClickable(false);
        container.orderPriceType = (TextView)totalLayout.findViewById(R.id.order_price_type);
        container.orderPriceType.setClickable(false);
        container.validTime = (TextView)totalLayout.findViewById(R.id.valid_time);
        container.validTime.setClickable(false);
        container.createTime = (TextView)totalLayout.findViewById(R.id.create_time);
        container.createTime.setClickable(false);
        container.totalLayout = totalLayout;
        container.innerLayout = (LinearLayout)totalLayout.findViewById(R.id.sltp_order_item_layout);

        // The row is filled before it is shown and before it becomes findable in
        // TPSLOrderViewList.
        updateConditionOrderRow(container, order);

        sltpOrderLayout.addView(totalLayout);
        TPSLOrderViewList.add(container);
    }

    private void updateConditionOrderRow(TPSLOrderItemContainer container, OrderModel order) {
        // Both colours follow the current display style, light or otherwise dark, and feed the
        // press effect applied below.
        int dottedLineColor, pressDownColor;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            dottedLineColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        } else {
            dottedLineColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }

        InstrumentModel instrument = new InstrumentModel();
        // The instrument table, outer or inside, is chosen by the account's current mode; the
        // InstrumentModel created above is always replaced by one of these lookups.
        if (TradeAccountManager.getInstance().getIsOuter()) {
            instrument = InstrumentManager.getInstance().getOuterInstrumentByCode(order.getInstrumentCode());
        } else {
            instrument = InstrumentManager.getInstance().getInsideInstrumentByCode(order.getInstrumentCode());
        }

        // A code unknown to the current inside or outer table keeps the order on the row so later
        // lookups by order ID still work, and shows only the code and status.
        if (instrument == null) {
            container.orderModel = order;
            container.instrumentName.setText(order.getInstrumentCode());
            container.status.setText(order.getStatusMessage());
            return;
        }

        // Only rows with a known instrument become tappable, because the unknown case returned
        // above without this step.
        container.innerLayout.setClickable(true);
        container.instrumentModel = instrument;
        // The instrument lookup found a match at this point; an unknown code returned above.
        container.productModel = InstrumentManager.getInstance().getProductByID(instrument.getProductID(), instrument.getExchangeID());
        container.orderModel = order;
        // The tag lets a click handler get back to its container from the clicked view.
        container.innerLayout.setTag(container);
        container.innerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TPSLOrderItemContainer container = (TPSLOrderItemContainer)view.getTag();
            }
        });
        // Applies the style's line and press-down colours to the row; existing rows keep these
        // colours until their next refresh, since onDisplayChanged does not revisit them.
        DisplayAffectUtil.setCommonPressAffect(container.innerLayout,
                dottedLineColor,
                pressDownColor,
                DisplayStyleManager.getInstance().getDisplayStyle()
        );

        container.instrumentName.setText(instrument.getInstrumentName());
        container.status.setText(order.getStatusMessage());

        // Each of the three listed types gets its own label; any other type leaves the label as it
        // was, which on a refresh is the earlier text.
        OrderType type = order.getOrderType();
        if (type == OrderType.OrderType_TargetProfit) {
            container.SLTPorderType.setText("止盈");
        } else if (type == OrderType.OrderType_StopLoss) {
            container.SLTPorderType.setText("止损");
        } else if (type == OrderType.OrderType_BreakEven) {
            container.SLTPorderType.setText("保本");
        }

        // A null direction leaves the text unchanged; any direction other than Buy gets the second
        // label.
        TradeDirectionType dirType = order.getOrderPositionDirectionType();
        if (dirType != null) {
            if (dirType == TradeDirectionType.TradeDirectionType_Buy) {
                container.positionDirection.setText("-多-");
            } else {
                container.positionDirection.setText("-空-");
            }
        }

        // Volume 3 gives "3手".
        String volumeSpec = String.format("%d手", order.getVolumn());
        container.volume.setText(volumeSpec);

        // Only market and rival price types set a label; any other value leaves the previous text.
        CTPTPSLOrderPriceType ctptplsOrderPriceType = order.getCTPTPLSOrderPriceType();
        if (ctptplsOrderPriceType == CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market) {
            container.orderPriceType.setText("市场价");
        } else if (ctptplsOrderPriceType == CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Rival) {
            container.orderPriceType.setText("对手价");
        }

        // The trigger text is the condition description followed by the stop price, with decimals
        // set by the product's dot. For example, dot 2 and 3521.5 append "3521.50". With dot 0 the
        // format is %d, which accepts only integral values, so the price is cast first; the
        // fraction is truncated, and 3521.9 shows as 3521.
        String triggerStringSpec = order.getConditionType().getDescription();
        if (container.productModel.getDot() != 0) {
            triggerStringSpec += String.format(getPriceFormatString(container.productModel.getDot()), order.getStopPrice());
        } else {
            triggerStringSpec += String.format(getPriceFormatString(container.productModel.getDot()), (int)order.getStopPrice());
        }
        container.triggerCondition.setText(triggerStringSpec);

        // Validity is fixed text and is not read from the order.
        container.validTime.setText("当天有效");
        container.createTime.setText(order.getInsertTime());

        // Reads container.orderModel at click time, so a row refreshed by later events acts on the
        // newest status; taps on finished orders do nothing.
        container.innerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (container.orderModel.getOrderStatus().isFinished()) {
                    return;
                }

                DialogUtil.displayAlertDialog(CTPTargetProfitStopLossListActivity.this, "确认", "确定撤销该委托吗？", 0, "确定", "取消", new DialogUtil.DialogCallback() {

                    @Override
                    public void onCallback(DialogUtil.DialogResult errorCode) {
                        if (errorCode == DialogUtil.DialogResult.DialogResult_Positive) {
                            // The connection is checked after confirmation, so it reflects the
                            // state at the moment of sending.
                            if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                                HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                                return;
                            }

                            TradeRequestOrderActionMessage message = new TradeRequestOrderActionMessage(TradeSettingManager.getInstance().getSessionID());
                            message.setOrderID(container.orderModel.getOrderID());

                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,
                                    FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                                    message,
                                    new TradeServerCallback() {

                                        @Override
                                        public void onCallback(TradeMessageBase response) {
                                            // Only failure is reported here; a decoded response
                                            // triggers no row change.
                                            if (response == null || !response.isDecodeSucceeded()) {
                                                HintUtil.displayToast("撤单时发生错误");
                                            } else {
                                                TradeRequestOrderActionMessage msg = (TradeRequestOrderActionMessage) response;
                                            }
                                        }
                                    }
                            );
                        }
                    }
                });
            }
        });
    }

    /**
     * Connection changes do not update this screen; each cancel path checks the connection when it
     * runs instead.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }

    /**
     * Reapplies the back button's press effect and the root background for the new style; rows
     * already shown are not recoloured.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * Only the root layout background follows the style here; rows pick their colours in
     * updateConditionOrderRow.
     */
    private void resetAllUIColors(DisplayStyle style) {
        int backGroundDrawableId;
        if (style == DisplayStyle.DisplayStyle_Light) {
            backGroundDrawableId = getResourceColor(R.color.trade_common_background_light);
        } else {
            backGroundDrawableId = getResourceColor(R.color.trade_common_background_dark);
        }

        totalLayout.setBackgroundColor(backGroundDrawableId);
    }

    /**
     * Maps a product's decimal count to a format: 0 gives "%d", 1 gives "%.1f", 2 gives "%.2f",
     * and any other value, including negatives and values above 3, gives "%.3f".
     */
    private String getPriceFormatString(byte dot) {
        if (dot == 0) {
            return "%d";
        } else if (dot == 1) {
            return "%.1f";
        } else if (dot == 2) {
            return "%.2f";
        } else {
            return "%.3f";
        }
    }

    /**
     * Per-row holder. It keeps the row's views together with the last order, instrument and
     * product used to fill them. orderModel is set on every refresh, while instrumentModel and
     * productModel stay null for rows whose instrument code was not found.
     */
    private static class TPSLOrderItemContainer {
        public TextView instrumentName;
        public TextView status;
        public TextView SLTPorderType;
        public TextView positionDirection;
        public TextView volume;
        public TextView triggerCondition;
        public TextView orderPriceType;
        public TextView validTime;
        public TextView createTime;
        public LinearLayout innerLayout;
        public LinearLayout totalLayout;
        public OrderModel orderModel;
        public InstrumentModel instrumentModel;
        public ProductModel productModel;
    }
}
