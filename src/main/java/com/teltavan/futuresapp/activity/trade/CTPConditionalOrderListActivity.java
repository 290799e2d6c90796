/*
 * Shows the account's CTP condition orders as rows of a scrollable table, and cancels an
 * unfinished one when the user taps its row and confirms. onCreate binds the views, colors the
 * page and registers orderListener with TradeAccountManager, and onDestroy removes it. The
 * listener's init callback rebuilds every row from the manager's full order list. Its change,
 * error and action callbacks add or refresh single rows, found by order ID. Each row is an
 * inflated item layout tracked by a ConditionOrderItemContainer in conditionOrderContainerList,
 * and that list must stay in step with the children of conditionOrderLayout.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Intent;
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
import com.teltavan.futuresapp.model.trade.ConditionOrderModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderErrorSource;
import com.teltavan.futuresapp.type.TradePriceType;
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
 * <p>描述：CTP条件单列表界面</p>
 */
public class CTPConditionalOrderListActivity extends BaseActivity {
    /**
     * Injected by ButterKnife.bind in onCreate. It is shown when a cancel is confirmed while the
     * trade connection is down.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;//交易连接断开时的提示

    @BindView(R.id.return_back)
    StyledImageView returnBack;//返回按钮

    @BindView(R.id.add_condition_order)
    StyledImageView addConditionOrder;//添加条件单按钮


    @BindView(R.id.stop_loss_profit_sub_sep8)
    StyledView stopLossProfitSubSep8;




    @BindView(R.id.title_text)
    StyledTextView titleText;//界面标题

    @BindView(R.id.title_layout)
    StyledLinearLayout titleLayout;//界面标题栏和警告栏

    @BindView(R.id.condition_order_scrollview)
    ScrollView conditionOrderScrollview;//条件单列表的纵向的ScrollView。

    @BindView(R.id.condition_order_title_layout)
    StyledLinearLayout conditionOrderTitleLayout;//条件单列表标题行，即委托明细表格头部

    @BindView(R.id.condition_order_layout_scrollview)
    HorizontalScrollView conditionOrderLayoutScrollview;//条件单列表的横向的ScrollView。

    @BindView(R.id.condition_order_layout)
    LinearLayout conditionOrderLayout;//条件单列表的内容，即委托明细表格中间内容部分

    /**
     * Bound from the page layout. Each row's cells with the same ids are looked up inside that
     * row's own inflated item instead.
     */
    @BindView(R.id.instrument_name)
    StyledTextView instrumentName;

    @BindView(R.id.status)
    StyledTextView status;

    @BindView(R.id.order_type)
    StyledTextView orderType;

    @BindView(R.id.trigger_condition)
    StyledTextView triggerCondition;

    @BindView(R.id.order)
    StyledTextView order;

    @BindView(R.id.valid_time)
    StyledTextView validTime;

    @BindView(R.id.create_time)
    StyledTextView createTime;


    @BindView(R.id.order_real_content)
    LinearLayout orderRealContent;//委托单内容区域

    @BindView(R.id.total_layout)
    RelativeLayout totalLayout;//整个界面的顶层View


    private List<ConditionOrderItemContainer> conditionOrderViewList = new ArrayList<>();

    private boolean isListenersAdded = false;//是否已经添加了交易相关的侦听器

    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView v) {
        finish();
    }
    @OnClick(R.id.add_condition_order)
    void addConditionOrderClicked(StyledImageView v) {
        // Nothing here refreshes the list. Rows for newly placed orders arrive through
        // orderListener.
        Intent intent = new Intent(this, CTPConditionalOrderSettingActivity.class);
        startActivity(intent);
    }

    /**
     * 关键函数：Activity对象创建时的回调函数
     * @param savedInstanceState 保存的实例，填充了之前保存过的数据元
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind. bind must run before the press effect
        // and the color reset, because those read the injected returnBack and totalLayout.
        // Listeners are installed last, so callbacks never meet unbound views.
        setContentView(R.layout.fqt_activity_ctp_conditional_order_list);

        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        //这一句是一定不可少的，不然所有的@OnClick等等都不起作用。
        //相当于是初始化一个上下文对象，以便让@BindView等起作用。
        ButterKnife.bind(this);

        //设置返回按钮点击动效
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());



        //刷新界面颜色和状态
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        //监听所有外部发送过来的数据和事件
        installAllListeners();
    }

    @Override
    protected void onDestroy() {
        //取消监听各种事件和交易侦听器
        uninstallAllListeners();
        // The listener is removed first, so the manager stops calling into this activity's views
        // before teardown.
        super.onDestroy();
    }

    /**
     * 按照需要添加交互、动效等的侦听器。如果重复调用，不会产生重复添加的效果。
     */
    private void installAllListeners() {
        // The flag and the manager call change together under the activity's lock, so repeated
        // calls register orderListener at most once.
        synchronized (this) {
            if (isListenersAdded == false) {
                isListenersAdded = true;
                //对交易账户管理器添加侦听器，接收交易账户的各种事件
                TradeAccountManager.getInstance().addTradeOrderListener(orderListener);
            }
        }
    }

    /**
     * 按照需要取消交互、动效等侦听器。如果重复调用，不会产生多余的效果。
     */
    private void uninstallAllListeners() {
        // The flag is cleared only when a listener was registered, so an unmatched call never asks
        // the manager to remove a listener it lacks.
        synchronized (this) {
            if (isListenersAdded) {
                isListenersAdded = false;
                //移除交易账户管理器上的侦听器
                TradeAccountManager.getInstance().removeTradeOrderListener(orderListener);
            }
        }
    }

    /**
     * No reaction here. The cancel path checks the trade connection itself when the user confirms.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }

    /**
     * 当显示样式（日间/夜间）发生变化的回调函数。此时界面各元素颜色需要随之发生变化。
     * @param displayStyle
     */
    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        //设置返回按钮Press样式
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * 准备原有的条件单数据，显示，恢复现场
     */
    private void prepareOrderView(List<OrderModel> orderList) {
        // Every old row's view is removed from conditionOrderLayout before the list is cleared.
        // Clearing the list alone would leave stale rows on screen with no container to reach
        // them.
        if (conditionOrderContainerList.size() > 0) {
            //如果已经有条件单数据了，先把当前的清除掉
            for (ConditionOrderItemContainer container :conditionOrderContainerList) {
                conditionOrderLayout.removeView(container.totalLayout);
            }
            conditionOrderContainerList.clear();;
        }

        // A null or empty list leaves the table empty. Only orders of type
        // OrderType_CTPConditionOrder get rows, in orderList order. For example, five orders of
        // which two are condition orders yield two rows.
        if (orderList != null && orderList.size() != 0) {
            List<OrderModel> conditionOrderModelList = new ArrayList<OrderModel>();

            //找到条件单放到这里来
            for (OrderModel order : orderList) {
                if (order.getOrderType() == OrderType.OrderType_CTPConditionOrder) {
                    conditionOrderModelList.add(order);
                }
            }

            if (conditionOrderModelList.size() > 0) {
                //对每个条件单，都创建一个列表显示项，即一个Container
                for (OrderModel model : conditionOrderModelList) {
                    addOneConditionOrderRow(model);
                }
            }
        }
    }

    private void addOneConditionOrderRow(OrderModel conditionOrderModel) {
        //先加载一个LinearLayout，这个就装在我们要显示的一行数据
        LinearLayout orderItemTotalLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_ctp_condition_order_list_item, null, false);
        // The item inflated just above has no parent, so the XML layout params of its root are
        // dropped. The addView below gives it the default params of conditionOrderLayout.
        ConditionOrderItemContainer container = new ConditionOrderItemContainer();


        //找到各个元素，并取消其点击状态
        container.instrumentName = orderItemTotalLayout.findViewById(R.id.instrument_name);
        container.instrumentName.setClickable(false);

        container.status = orderItemTotalLayout.findViewById(R.id.status);
        container.status.setClickable(false);

        container.orderType = orderItemTotalLayout.findViewById(R.id.order_type);
        container.orderType.setClickable(false);

        container.triggerCondition = orderItemTotalLayout.findViewById(R.id.trigger_condition);
        container.triggerCondition.setClickable(false);

        container.order = orderItemTotalLayout.findViewById(R.id.order);
        container.order.setClickable(false);

        container.validTime = orderItemTotalLayout.findViewById(R.id.valid_time);
        container.validTime.setClickable(false);

        container.createTime = orderItemTotalLayout.findViewById(R.id.create_time);
        container.createTime.setClickable(false);


        container.totalLayout = orderItemTotalLayout;
        // innerLayout takes the taps and the press effect. totalLayout is the view added to and
        // removed from the table.
        container.innerLayout = orderItemTotalLayout.findViewById(R.id.condition_order_item_layout);


        //以后的文字、颜色等内容更新，都在这个函数中完成
        updateConditionOrderRow(container, conditionOrderModel);

        //把这一个显示项一次性添加到横向显示数据中去
        conditionOrderLayout.addView(orderItemTotalLayout);
        // The row is filled before it is attached. The container is tracked so that listener
        // callbacks can find it by order ID and prepareOrderView can remove its view.
        conditionOrderContainerList.add(container);
    }

    /**
     * 根据一个新的条件单数据，刷新当前界面的某一行
     * @param container
     */
    private void updateConditionOrderRow(final ConditionOrderItemContainer container, OrderModel conditionOrderModel) {
        // Both colors follow the display style current at this call, and a row keeps them until it
        // is updated again.
        int hit_color;
        int pressdown_color;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            hit_color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            pressdown_color = getResourceColor(R.color.trade_common_pressdown_color_light);

        } else {
            hit_color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            pressdown_color = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }

        InstrumentModel instrumentModel = new InstrumentModel();
        // getIsOuter chooses whether the code is looked up in the outer or the inside instrument
        // table.
        if (TradeAccountManager.getInstance().getIsOuter()) {
            instrumentModel = InstrumentManager.getInstance().getOuterInstrumentByCode(conditionOrderModel.getInstrumentCode());
        } else {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(conditionOrderModel.getInstrumentCode());
        }
        // A code unknown to the current inside or outer table keeps the order on the row so later
        // lookups by order ID still work, and shows only the code and status.
        if (instrumentModel == null) {
            container.conditionOrderModel = conditionOrderModel;
            container.instrumentName.setText(conditionOrderModel.getInstrumentCode());
            container.status.setText(conditionOrderModel.getStatusMessage());
            // Returning here sets no click listener and no product or instrument. A row that has
            // only passed through this branch offers no cancel on tap.
            return;
        }
        container.innerLayout.setClickable(true);

        //保存这个合约和其所属的品种，方便以后点击查找使用
        container.instrumentModel = instrumentModel;
        // productModel supplies the decimal places used below for the trigger price.
        container.productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        container.conditionOrderModel = conditionOrderModel;

        //在这里设置Tag
        container.innerLayout.setTag(container);

        // The listener reads container.conditionOrderModel at tap time, so it sees the model from
        // the latest update. Each update replaces the previous listener.
        container.innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on finished orders do nothing. Unfinished ones ask for confirmation first.
                if (!container.conditionOrderModel.getOrderStatus().isFinished()) {
                    DialogUtil.displayAlertDialog(CTPConditionalOrderListActivity.this, "确认", "确定撤销该委托吗？",0,"确定","取消", new DialogUtil.DialogCallback(){

                        @Override
                        public void onCallback(DialogUtil.DialogResult result) {
                            if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                                // The connection is checked only after confirmation. A dropped
                                // connection then shows the offline hint and sends nothing.
                                if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                                    HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                                    return;
                                }

                                //通过短连接发送撤单请求
                                TradeRequestOrderActionMessage requestMessage = new TradeRequestOrderActionMessage(TradeSettingManager.getInstance().getSessionID());
                                // The request carries only the session ID and this row's order ID.
                                requestMessage.setOrderID(container.conditionOrderModel.getOrderID());

                                // Sent to the fixed trade server address on its short-connection
                                // port. This callback does not change the row, so the row's new
                                // state arrives only through orderListener.
                                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,FQTConst.TRADE_SERVER_SHORT_CONN_PORT, requestMessage, new TradeServerCallback() {
                                    @Override
                                    public void onCallback(final TradeMessageBase responseMessage) {
                                        // A missing reply or one that failed to decode shows an
                                        // error toast and stops here.
                                        if (responseMessage == null || !responseMessage.isDecodeSucceeded()) {
                                            HintUtil.displayToast("撤单时发生错误");//THIS_IS_A_WARNING_HINT
                                            return ;
                                        }

                                        final TradeRequestOrderActionMessage actionRspMessage = (TradeRequestOrderActionMessage)responseMessage;

                                    }
                                });
                            }
                        }
                    });

                }

            }
        });
        //设置点击动效
        DisplayAffectUtil.setCommonPressAffect(container.innerLayout, hit_color, pressdown_color, DisplayStyleManager.getInstance().getDisplayStyle());


        //设置各个元素颜色和其他信息
        container.instrumentName.setText(instrumentModel.getInstrumentName());

        //显示报单状态信息
        container.status.setText(conditionOrderModel.getStatusMessage());

        //这里用“价格”来填充
        container.orderType.setText("价格");

        // The trigger text is the condition type's description followed by the stop price,
        // formatted to the product's decimal places.
        String triggerConditionString = conditionOrderModel.getConditionType().getDescription();

        // With zero decimals the price is cast to int, because the %d format rejects a double. For
        // example, dot 0 and stop price 3512.9 give 3512, while dot 2 and 3512.5 give 3512.50.
        if (container.productModel.getDot() != 0) {
            triggerConditionString += String.format(getPriceFormatString(container.productModel.getDot()), conditionOrderModel.getStopPrice());
        } else {
            triggerConditionString += String.format(getPriceFormatString(container.productModel.getDot()), (int)conditionOrderModel.getStopPrice());
        }
        container.triggerCondition.setText(triggerConditionString);


        String orderString = "";
        // The order text is direction, a space, offset, a comma, the price type's description, the
        // price for limit orders only, a comma and the volume with its unit. A direction or offset
        // other than the two tested adds no word.
        if (conditionOrderModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
            orderString += "买入";
        } else if (conditionOrderModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
            orderString += "卖出";
        }
        orderString += " ";
        if (conditionOrderModel.getOffsetType() == TradeOffsetType.TradeOffsetType_Open) {
            orderString += "开仓";
        } else if (conditionOrderModel.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {
            orderString += "平仓";
        }
        orderString += ",";
        orderString += conditionOrderModel.getPriceType().getDescription();
        if (conditionOrderModel.getPriceType() == TradePriceType.TradePriceType_LimitPrice) {
            // Limit prices here always show three decimals, whatever the product's dot is. For
            // example, 3500 becomes 3500.000.
            orderString += String.format("%.3f", conditionOrderModel.getPrice());
        }
        orderString += ",";
        orderString += String.format("%d手", conditionOrderModel.getVolumn());
        container.order.setText(orderString);

        container.validTime.setText("有效");
        container.createTime.setText(conditionOrderModel.getInsertTime());

    }


    /**
     * 根据界面存储的一个条件单的显示元素，删除这个显示元素
     * @param conditionOrderModel
     * @param container
     */
    private void deleteOneConditionOrderRow(ConditionOrderModel conditionOrderModel, ConditionOrderItemContainer container) {
        //这一句是从容器中删除一个已有的显示项
        conditionOrderLayout.removeView(container.totalLayout);
        // Removes both the view and its tracked container, so the table and the list stay in step.
        conditionOrderContainerList.remove(container);
    }

    /**
     * 重置当前界面的各条颜色
     * @param displayStyle
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        int background_color;

        // Only the page background is set here. Row colors are applied per row in
        // updateConditionOrderRow.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            background_color = getResourceColor(R.color.trade_common_background_light);
        } else {
            background_color = getResourceColor(R.color.trade_common_background_dark);
        }

        //设置主背景颜色
        totalLayout.setBackgroundColor(background_color);


    }

    /**
     * 根据一个价格，获取到创建价格String时候的格式。这个价格是给String.format()函数使用的格式。
     * @param priceDot 该价格的小数点位数
     * @return 返回的是格式化字符串，最常见的如%d, %.3f等。
     */
    private String getPriceFormatString(byte priceDot) {
        // Any dot above 2, and any negative dot, falls through to %.3f. For example, dot 4 gives
        // %.3f, so 3512.1234 shows as 3512.123.
        if (priceDot == 0) {
            return "%d";
        } else if (priceDot == 1) {
            return "%.1f";
        } else if (priceDot == 2) {
            return "%.2f";
        } else {
            return "%.3f";
        }
    }



    //===============================================
    //进行各类事件侦听，和互动（比如根据点击生成对话框等等）
    //===============================================

    /**
     * 监听交易账户的各种事件
     */
    private TradeOrderListener orderListener = new TradeOrderListener() {
        @Override
        public void onTradeOrderInit(TradeAccountManager tradeAccountManager) {
            // On the init callback the whole table is rebuilt from the manager's full order list,
            // whatever rows were shown before.
            List<OrderModel> orderList = tradeAccountManager.getOrderList();


            //获取新的委托数据以后，刷新列表
            prepareOrderView(orderList);
        }

        @Override
        public void onTradeOrderChanged(TradeOrderChangeType changeType, TradeAccountManager tradeAccountManager, OrderModel orderModel) {
            //根据情况，执行不同的行为
            if (changeType == TradeOrderChangeType.TradeOrderChangeType_Modify) {
                //判断所改变的报单是不是条件单
                ConditionOrderItemContainer foundOne = null;
                // Modify events only refresh a row already shown, and the first row with a
                // matching order ID is used. An order with no row is not added here.
                for (int i=0; i<conditionOrderContainerList.size(); i++) {
                    ConditionOrderItemContainer container = conditionOrderContainerList.get(i);
                    if (container.conditionOrderModel.getOrderID().equals(orderModel.getOrderID())) {
                        foundOne = container;
                        break;
                    }
                }

                if (foundOne != null) {
                    updateConditionOrderRow(foundOne, orderModel);
                }
            } else if (changeType == TradeOrderChangeType.TradeOrderChangeType_New) {
                //收到一个新的条件单
                if (orderModel.getOrderType() != OrderType.OrderType_CTPConditionOrder) {
                    // Non-condition orders get no row. No check for an existing row with the same
                    // order ID is made before adding.
                    return;
                }

                //添加这一个条件单，新起一行
                addOneConditionOrderRow(orderModel);
            }
        }

        @Override
        public void onTradeOrderError(TradeOrderErrorSource source, int errorNo, String message, OrderModel orderModel) {
            //如果是条件单，看看是不是撤单的时候出错了
            if (source == TradeOrderErrorSource.TradeOrderErrorSource_OnRtnOrderCancel) {
                // A cancel rejection refreshes the matching row so it shows the order's current
                // status. If the order has no row, nothing changes and no hint is shown.
                ConditionOrderItemContainer foundContainer = null;
                for (int i=0; i<conditionOrderContainerList.size(); i++) {
                    ConditionOrderItemContainer container = conditionOrderContainerList.get(i);
                    if (container.conditionOrderModel.getOrderID().equals(orderModel.getOrderID())) {
                        foundContainer = container;
                        break;
                    }
                }

                if (foundContainer != null) {
                    updateConditionOrderRow(foundContainer, orderModel);
                }

                return ;
            }


            //有可能是提交单子的时候出错了，给用户以提示。
            if (source == TradeOrderErrorSource.TradeOrderErrorSource_OnRspOrderInsert) {
                // This test uses the condition type rather than the order type used elsewhere. An
                // insert response error only shows a hint and adds no row.
                if (orderModel.getConditionType().isConditionalOrder()) {
                    HintUtil.displayToast(String.format("%s挂单错误，%s", orderModel.getInstrumentCode(), orderModel.getStatusMessage()));
                }
            }
            //报单录入错误回报：添加这一行并提示
            else if (source == TradeOrderErrorSource.TradeOrderErrorSource_OnErrRtnOrderInsert) {
                if (orderModel.getConditionType().isConditionalOrder()) {
                    // An insert error return also adds a row, so the rejected order stays visible
                    // with its status message.
                    addOneConditionOrderRow(orderModel);
                    HintUtil.displayToast(String.format("%s挂单错误，%s", orderModel.getInstrumentCode(), orderModel.getStatusMessage()));
                }
            }


        }

        @Override
        public void onTradeAction(TradeAccountManager tradeAccountManager, OrderModel orderModel) {
            // A completed cancel refreshes the row and shows a hint only when the order has a row.
            // Other orders are ignored without a hint.
            ConditionOrderItemContainer foundOne = null;
            for (int i=0; i<conditionOrderContainerList.size(); i++) {
                ConditionOrderItemContainer container = conditionOrderContainerList.get(i);
                if (container.conditionOrderModel.getOrderID().equals(orderModel.getOrderID())) {
                    foundOne = container;
                    break;
                }
            }

            if (foundOne != null) {
                updateConditionOrderRow(foundOne, orderModel);

                HintUtil.displayToast(String.format("%s挂单已撤销", orderModel.getInstrumentCode()));
            }
        }

        @Override
        public void onTradeActionError(TradeOrderErrorSource source, int errorNo, String message, OrderModel orderModel) {
            //有可能是撤单的时候出错了，给用户以提示。
            if (orderModel.getConditionType().isConditionalOrder()) {
                HintUtil.displayToast(String.format("%s撤单错误，%s", orderModel.getInstrumentCode(), message));
            }

        }

    };






    /**
     * 条件单行容器，保存一个条件单的所有可以显示的信息
     */
    private static class ConditionOrderItemContainer {
        //最外层的容器，横向布局，为了可能合约栏目过多，要加上横向滚动显示
        public LinearLayout totalLayout;

        //整个LinearLayout信息最后被打入到这个innerLayout中。整个layout都是可点击的，所以内部元素要取消点击状态
        public LinearLayout innerLayout;

        /**
         * Looked up once per row in addOneConditionOrderRow and rewritten on every update of that
         * row.
         */
        public TextView instrumentName;
        public TextView status;
        public TextView orderType;
        public TextView triggerCondition;
        public TextView order;
        public TextView validTime;
        public TextView createTime;


        /**
         * Set only when the instrument lookup succeeds. A new row built from an unknown code
         * leaves both null.
         */
        public ProductModel productModel;//当前行关联的品种
        public InstrumentModel instrumentModel;//当前行关联的合约

        /**
         * Set on every update, including for unknown codes, so the order-ID searches in
         * orderListener can match every row.
         */
        public OrderModel conditionOrderModel;//当前关联的条件单
    }

    /**
     * 当前界面保存的所有条件单显示栏目信息
     */
    private List<ConditionOrderItemContainer> conditionOrderContainerList = new ArrayList<>();



}
