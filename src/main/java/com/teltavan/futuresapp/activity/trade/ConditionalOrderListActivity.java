/*
 * Shows the conditional orders held by ConditionOrderManager as a scrollable list of rows, and
 * lets the user pause or resume, edit or delete each one. onCreate binds the views and registers a
 * listener with the manager. The listener's init callback rebuilds every row, and its change
 * callbacks add, remove or refresh rows matched by entity ID, so conditionOrderViewList and the
 * children of conditionOrderLayout are kept in step. Each row's container is stored as the row's
 * tag. Tapping a row opens a three-button dialog whose choices either send a delete or modify
 * message to the trade server, or fetch a quote snapshot and then open the setting screen.
 * onDestroy unregisters the listener.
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
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeConditionOrderMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.listener.ConditionOrderListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.ConditionOrderManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.ConditionOrderModel;
import com.teltavan.futuresapp.type.ConditionOrderMessageType;
import com.teltavan.futuresapp.type.ConditionOrderOp3Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice2Mode;
import com.teltavan.futuresapp.type.ConditionOrderType;
import com.teltavan.futuresapp.type.ConditionOrderValidMode;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

// 条件单查看
public class ConditionalOrderListActivity extends BaseActivity {

    /**
     * Toast text shown when a dialog action finds the trade long connection down. ButterKnife
     * fills it during bind, so it only holds the resource text after onCreate has run.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;
    
    /**
     * Root layout of the screen; resetAllUIColors switches its background between the light and
     * dark colours.
     */
    @BindView(R.id.total_layout)
    RelativeLayout totalLayout;

    @BindView(R.id.return_back)
    StyledImageView returnBack;

    @BindView(R.id.condition_order_title_layout)
    StyledLinearLayout conditionOrderTitleLayout;
    
    @BindView(R.id.condition_order_scrollview)
    ScrollView conditionOrderScrollview;
    
    @BindView(R.id.condition_order_layout_scrollview)
    HorizontalScrollView conditionOrderLayoutScroll;
    
    /**
     * Receives one inflated row per order. Rows are appended and removed here only by
     * addOneConditionOrderRow, deleteOneConditionOrderRow and the init rebuild, and each of these
     * also updates conditionOrderViewList.
     */
    @BindView(R.id.condition_order_layout)
    LinearLayout conditionOrderLayout;

    // 条件单视图列表
    private List<ConditionOrderItemContainer> conditionOrderViewList = new ArrayList<>();

    /**
     * Only closes the screen; removing the listener is left to onDestroy.
     */
    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView view) {
        finish();
    }

    /**
     * Opens the setting screen with no extra, whereas the modify path in the row dialog passes a
     * ConditionalOrderSettingInfo under CONDITIONAL_ORDER_SETTING_KEY.
     */
    @OnClick(R.id.imgbtn_add)
    void addConditionOrderClicked(StyledImageView view) {
        Intent intent = new Intent(this, ConditionalOrderSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Order matters here. setContentView must come before ButterKnife.bind, and bind must come
     * before the press-effect and colour calls, which touch returnBack and totalLayout. The
     * listener is registered last, so any callback that arrives after registration finds
     * conditionOrderLayout already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 调用父类
        super.onCreate(savedInstanceState);

        // 设置为主界面布局
        setContentView(R.layout.fqt_activity_conditional_order_list);

        // 设置状态栏
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        // 为子类绑定注解
        ButterKnife.bind(this);

        // 设置"返回"按钮的显示点击动画
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());

        // 根据当前主题，设置各UI的颜色
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // 添加条件单变化监听器
        ConditionOrderManager.getInstance().addConditionOrderListener(conditionOrderListener);
    }

    /**
     * Pairs with the addConditionOrderListener call in onCreate and passes the same listener
     * instance, so the registration made there is undone.
     */
    @Override
    protected void onDestroy() {
        // 调用父类
        super.onDestroy();

        // 移除条件单变化监听器
        ConditionOrderManager.getInstance().removeConditionOrderListener(conditionOrderListener);
    }

    /**
     * Connection status events are ignored here. Each dialog action checks the relevant connection
     * at the moment it is chosen instead.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent status) {
    }
    
    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent status) {
    }

    /**
     * Reads the current style from DisplayStyleManager rather than the displayStyle argument. Only
     * the back button and the root background are updated here; existing rows keep the colours
     * given by their last updateConditionOrderRow call.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        // 设置"返回"按钮的显示点击动画
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());

        // 根据当前主题，设置各UI的颜色
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    // 条件单变化监听器
    private ConditionOrderListener conditionOrderListener = new ConditionOrderListener() {
        // Full rebuild. Every existing row view is removed first, so a repeated init does not
        // leave duplicate rows. Then one row is added per order, in the order of the manager's
        // list. An empty manager list leaves the screen empty.
        @Override
        public void onConditionOrderInit(ConditionOrderManager manager) {
            // 根据条件单列表，依次创建视图
            if (conditionOrderViewList.size() > 0) {
                for (ConditionOrderItemContainer itemContainer : conditionOrderViewList) {
                    // Removes the row's outer totalLayout, because that is the view that was added
                    // to conditionOrderLayout.
                    conditionOrderLayout.removeView(itemContainer.totalLayout);
                }
                // Cleared only after the views are gone, so the list never names a row that is
                // still missing from the layout, and vice versa.
                conditionOrderViewList.clear();
            }
            List<ConditionOrderModel> allConditionList = manager.getConditionOrderList();
            for (ConditionOrderModel conditionOrderModel : allConditionList) {
                addOneConditionOrderRow(conditionOrderModel);
            }
        }

        // The passed list is handled item by item. For Add, each item gets a new row; for Delete
        // and Update, the row is found by comparing entity IDs. A null or empty list, or any other
        // change type, changes nothing on screen.
        @Override
        public void onConditionOrderChanged(ConditionOrderManager manager, List<ConditionOrderModel> conditionOrderList, ConditionOrderChangeType conditionOrderChangeType) {
            if (conditionOrderChangeType == ConditionOrderChangeType.ConditionOrderChangeType_Add) {
                // 向条件单列表中添加了新条件单
                if (conditionOrderList != null && conditionOrderList.size() > 0) {
                    for (ConditionOrderModel conditionOrder : conditionOrderList) {
                        addOneConditionOrderRow(conditionOrder);
                    }
                }
            } else if (conditionOrderChangeType == ConditionOrderChangeType.ConditionOrderChangeType_Delete) {
                // 从条件单列表中删除了某条条件单
                if (conditionOrderList != null && conditionOrderList.size() > 0) {
                    // Each order to delete is looked up with a linear search over the rows. Only
                    // the first row with a matching ID is handled.
                    for (ConditionOrderModel conditionOrder : conditionOrderList) {
                        boolean foundConditionOrderView = false;
                        if (conditionOrderViewList.size() > 0) {
                            for (int i = 0; i < conditionOrderViewList.size(); i++) {
                                ConditionOrderItemContainer itemContainer = conditionOrderViewList.get(i);
                                if (itemContainer.conditionOrderModel.getEntityID() == conditionOrder.getEntityID()) {
                                    // 找到了需要删除的条件单视图
                                    foundConditionOrderView = true;
                                    // deleteOneConditionOrderRow removes this container from
                                    // conditionOrderViewList while the index loop is running. The
                                    // break right after it stops the loop before it reads the
                                    // shifted list.
                                    deleteOneConditionOrderRow(conditionOrder, itemContainer);
                                    break;
                                }
                            }
                        }
                        // A missing row is only logged; the remaining orders in the list are still
                        // processed.
                        if (!foundConditionOrderView) {
                            // 如果没有找到相应Id的条件单视图
                            Logger.e("未能找到对应EntityID的止盈止损删除视图，EntityID:" + conditionOrder.getEntityID());
                        }
                    }
                }
            } else if (conditionOrderChangeType == ConditionOrderChangeType.ConditionOrderChangeType_Update) {
                // 更改了条件单列表中的某些条件单的属性信息
                if (conditionOrderList != null && conditionOrderList.size() > 0) {
                    // Uses the same ID search as the delete path, but the row is kept and redrawn
                    // in place with the new model.
                    for (ConditionOrderModel conditionOrder : conditionOrderList) {
                        boolean foundConditionOrderView = false;
                        if (conditionOrderViewList.size() > 0) {
                            for (int i = 0; i < conditionOrderViewList.size(); i++) {
                                ConditionOrderItemContainer itemContainer = conditionOrderViewList.get(i);
                                if (itemContainer.conditionOrderModel.getEntityID() == conditionOrder.getEntityID()) {
                                    // 找到了对应Id，则更新条件单视图
                                    foundConditionOrderView = true;
                                    // Replaces the container's model reference and rebinds the
                                    // click listener, so later dialog actions read the new data.
                                    updateConditionOrderRow(itemContainer, conditionOrder);
                                    break;
                                }
                            }
                        }
                        if (!foundConditionOrderView) {
                            // 如果没有找到相应Id的条件单视图
                            Logger.e("未能找到对应EntityID的条件单修改视图，EntityID:" + conditionOrder.getEntityID());
                        }
                    }
                }
            }
        }
    };

    // 添加一行条件单列表
    private void addOneConditionOrderRow(ConditionOrderModel conditionOrderModel) {
        // 使用Inflater加载视图
        LinearLayout totalLayout = (LinearLayout) LayoutInflater.from(this).inflate(
        		R.layout.fqt_condition_order_list_item, null, false);
        
        // 构建条件单容器对象
        ConditionOrderItemContainer itemContainer = new ConditionOrderItemContainer();

        // 合约名称
        itemContainer.instrumentName = (TextView) totalLayout.findViewById(R.id.instrument_name);
        // The text views are set non-clickable so they do not take taps meant for innerLayout,
        // which carries the click listener.
        itemContainer.instrumentName.setClickable(false);

        // 状态
        itemContainer.status = (TextView)totalLayout.findViewById(R.id.status);
        itemContainer.status.setClickable(false);

        // 单类型
        itemContainer.orderType = (TextView)totalLayout.findViewById(R.id.order_type);
        itemContainer.orderType.setClickable(false);
        
        // 触发条件
        itemContainer.triggerCondition = (TextView)totalLayout.findViewById(R.id.trigger_condition);
        itemContainer.triggerCondition.setClickable(false);
        
        // 委托
        itemContainer.order = (TextView)totalLayout.findViewById(R.id.order);
        itemContainer.order.setClickable(false);

        // 有效期
        itemContainer.validTime = (TextView)totalLayout.findViewById(R.id.valid_time);
        itemContainer.validTime.setClickable(false);

        // 添加日期
        itemContainer.createTime = (TextView)totalLayout.findViewById(R.id.create_time);
        itemContainer.createTime.setClickable(false);

        // 整个内部布局
        itemContainer.totalLayout = totalLayout;
        // innerLayout, not totalLayout, gets the tag, the click listener and the press effect.
        // totalLayout is the view added to and removed from conditionOrderLayout.
        itemContainer.innerLayout = (LinearLayout) totalLayout.findViewById(R.id.condition_order_item_layout);
        
        // 更新视图
        updateConditionOrderRow(itemContainer, conditionOrderModel);
        
        // 添加视图到界面上
        conditionOrderLayout.addView(totalLayout);
        
        // 添加条件单视图到列表中
        conditionOrderViewList.add(itemContainer);
    }

    // 更新一行条件单列表的数据
    private void updateConditionOrderRow(final ConditionOrderItemContainer itemContainer, ConditionOrderModel conditionOrderModel) {
        // 颜色设置
        int pressDownColor = 0;
        // Both colours are picked per theme and passed to setCommonPressAffect together with the
        // row's innerLayout.
        int hintColor = 0;
        // Any style other than Light uses the dark colours.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            hintColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        } else {
            hintColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }

        // 合约
        final InstrumentModel instrument = InstrumentManager.getInstance().getInstrumentByCode(conditionOrderModel.getInstrumentCode());
        // A code that InstrumentManager does not know keeps the order on the row so later lookups
        // by entity ID still work, and shows only the code.
        if (instrument == null) {
            itemContainer.conditionOrderModel = conditionOrderModel;
            itemContainer.instrumentName.setText(conditionOrderModel.getInstrumentCode());
            // Returning here skips the listener, the press effect and every column except the
            // name, so a freshly added row for an unknown code shows only its code.
            return;
        }
        itemContainer.innerLayout.setClickable(true);
        itemContainer.instrumentModel = instrument;
        // instrument is known at this point; an unknown code returned above.
        itemContainer.productModel = InstrumentManager.getInstance().getProductByID(instrument.getProductID(), instrument.getExchangeID());
        itemContainer.conditionOrderModel = conditionOrderModel;
        // The container is stored as the tag so the shared click listener can recover it from the
        // clicked view. Because updates replace the model on this same container, a tap reads the
        // most recent model.
        itemContainer.innerLayout.setTag(itemContainer);
        
        // 按下之后的响应
        itemContainer.innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取点击的条件单容器
                final ConditionOrderItemContainer container = (ConditionOrderItemContainer)v.getTag();
                // The label of the first dialog choice depends on status: 0 offers the pause label
                // and 1 offers the start label. Any other status passes null as that label.
                String op_msg = null;
                if (container.conditionOrderModel.getStatus() ==  0) {
                    op_msg = "暂停";
                } else if (container.conditionOrderModel.getStatus() ==  1) {
                    op_msg = "开始";
                }

                // 弹出操作提示
                DialogUtil.display3ButtonDialog(ConditionalOrderListActivity.this, "选择操作", "请选择您的操作", 0, op_msg, "修改","删除",
                    new DialogUtil.DialogCallback() {
                        // The result values map to the label order given above: Neutral deletes,
                        // Positive toggles the status, and Negative opens the modify screen. Each
                        // branch first checks the trade long connection; if it is down, the branch
                        // shows the offline warning and does nothing else.
                        @Override
                        public void onCallback(DialogUtil.DialogResult dialogResult) {
                            // This branch only toasts the server's reply. The row itself
                            // disappears only when the manager later reports a Delete change
                            // through the listener.
                            if (dialogResult == DialogUtil.DialogResult.DialogResult_Neutral) {
                                // 点击了删除
                                if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                                    // 服务器连接未打开，则提示error
                                    HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                                    return;
                                }
                                // The message carries the session ID from TradeSettingManager. It
                                // is sent through TradeServerConnector to the short-connection
                                // port, even though the check above is made on the long
                                // connection.
                                TradeConditionOrderMessage message = new TradeConditionOrderMessage(TradeSettingManager.getInstance().getSessionID());
                                // 设置这个报文是删除条件单
                                message.setCommandType(ConditionOrderMessageType.ConditionOrderMessageType_Delete);
                                // 设置删除条件单的要素
                                message.getConditionOrderList().add(container.conditionOrderModel);
                                // A null reply shows no toast. A return code of 0 counts as
                                // success; any other code counts as failure.
                                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                                    @Override
                                    public void onCallback(TradeMessageBase message) {
                                        if (message != null) {
                                            TradeConditionOrderMessage returnedMessage = (TradeConditionOrderMessage)message;
                                            if (returnedMessage.getReturnCode() == 0) {
                                                HintUtil.displayToast("删除成功");
                                            } else {
                                                HintUtil.displayToast("删除失败");
                                            }
                                        }
                                    }
                                });
                            } else if (dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {
                                // 点击了开始/停止操作
                                if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                                    // 服务器连接未打开，则提示error
                                    HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                                    return;
                                }
                                // Builds a one-item Modify message in the same way as the delete
                                // branch.
                                TradeConditionOrderMessage message = new TradeConditionOrderMessage(TradeSettingManager.getInstance().getSessionID());
                                // 设置这个报文是修改条件单
                                message.setCommandType(ConditionOrderMessageType.ConditionOrderMessageType_Modify);
                                // 设置修改条件单的要素，并切换其状态
                                message.getConditionOrderList().add(container.conditionOrderModel);
                                // Toggles the status on the row's model object: 1 becomes 0, 0
                                // becomes 1, and any other value is left as it is. The row's
                                // status text is not redrawn here; it changes on the next Update
                                // callback.
                                if (container.conditionOrderModel.getStatus() ==  1) {
                                    container.conditionOrderModel.setStatus((byte) 0);
                                } else if (container.conditionOrderModel.getStatus() ==  0) {
                                    container.conditionOrderModel.setStatus((byte) 1);
                                }
                                // Reply handling matches the delete branch, with the generic
                                // success and failure toasts.
                                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                                    @Override
                                    public void onCallback(TradeMessageBase message) {
                                        if (message != null) {
                                            TradeConditionOrderMessage returnedMessage = (TradeConditionOrderMessage)message;
                                            if (returnedMessage.getReturnCode() == 0) {
                                                HintUtil.displayToast("操作成功");
                                            } else {
                                                HintUtil.displayToast("操作失败");
                                            }
                                        }
                                    }
                                });
                            } else if (dialogResult == DialogUtil.DialogResult.DialogResult_Negative) {
                                // 点击了修改
                                if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                                    // 服务器连接未打开，则提示error
                                    HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                                    return;
                                }
                                // 点击了条件单对象，跳转到对应的"条件单设置"界面
                                final Intent intent = new Intent(ConditionalOrderListActivity.this, ConditionalOrderSettingActivity.class);
                                // Filled field by field from the model. The price values are
                                // narrowed to float by the casts below.
                                final ConditionalOrderSettingActivity.ConditionalOrderSettingInfo settingInfo = new ConditionalOrderSettingActivity.ConditionalOrderSettingInfo();
                                // 设置修改操作
                                settingInfo.opMode = ConditionalOrderSettingActivity.ConditionalOrderOpMode.ConditionalOrderOpMode_Modify;

                                // 根据委托属性设置对应字段
                                settingInfo.entityID = container.conditionOrderModel.getEntityID();
                                settingInfo.instrumentCode = container.conditionOrderModel.getInstrumentCode();

                                // conditionOrderMode takes the order type, either price-triggered
                                // or time-triggered.
                                settingInfo.conditionOrderMode = container.conditionOrderModel.getConditionOrderType();

                                settingInfo.price1Mode = container.conditionOrderModel.getPrice1Mode();
                                settingInfo.price1 = (float) container.conditionOrderModel.getPrice1();
                                settingInfo.price2Mode = container.conditionOrderModel.getPrice2Mode();
                                settingInfo.price2 = (float) container.conditionOrderModel.getPrice2();

                                // For time-type orders, time1 goes to timeModeTime, and the time2
                                // mode and its price are carried alongside it.
                                settingInfo.timeModeTime = container.conditionOrderModel.getTime1();
                                settingInfo.time2Mode = container.conditionOrderModel.getTime2Mode();
                                settingInfo.timeMode2Price = (float) container.conditionOrderModel.getPriceTime2();

                                // The three order-operation modes are copied unchanged; the list
                                // row shows them as labels in its order column.
                                settingInfo.orderOp1Mode = container.conditionOrderModel.getOrderOp1Mode();
                                settingInfo.orderOp2Mode = container.conditionOrderModel.getOrderOp2Mode();
                                settingInfo.orderOp3Mode = container.conditionOrderModel.getOrderOp3Mode();

                                settingInfo.generalOrderPrice = (float) container.conditionOrderModel.getOrderPrice();
                                settingInfo.volumn = container.conditionOrderModel.getVolumn();
                                settingInfo.validMode = container.conditionOrderModel.getValidType();

                                // 获取最新的行情数据
                                // 判断行情长链接是否连接上
                                if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                                    // The setting screen opens only from inside the snapshot
                                    // callback. If the quote long connection is down, only a toast
                                    // appears and the screen never opens.
                                    List<String> instrumentCodes = new ArrayList<String>();
                                    instrumentCodes.add(container.conditionOrderModel.getInstrumentCode());
                                    FutureQuoteHttpConnect.instrumentSnapShotCallBack instrumentSnapShotCallBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                                        @Override
                                        public void callback(JsonQuoteGetSnapshotMessage msg) {
                                            // Uses the first quote in the reply. With an empty
                                            // quote list, all three market prices fall back to the
                                            // order's price1; for example, a trigger price of
                                            // 3500.00 fills last, buy and sell with 3500.0.
                                            if (!msg.getInstrumentQuoteList().isEmpty()) {
                                                InstrumentQuoteModel instrumentQuote = msg.getInstrumentQuoteList().get(0);
                                                // The buy-1 and sell-1 prices become buyPrice and
                                                // sellPrice, and the last traded price becomes
                                                // lastPrice.
                                                settingInfo.lastPrice = instrumentQuote.getLastPrice();
                                                settingInfo.buyPrice = instrumentQuote.getBuy1Price();
                                                settingInfo.sellPrice = instrumentQuote.getSell1Price();
                                                // 将委单对象传输到"委托单设置"界面
                                                intent.putExtra("CONDITIONAL_ORDER_SETTING_KEY", settingInfo);
                                                startActivity(intent);
                                            } else {
                                                Logger.d("ConditionOrderListActiity:1:获取最新的行情数据失败");
                                                settingInfo.lastPrice = (float) container.conditionOrderModel.getPrice1();
                                                settingInfo.buyPrice = (float) container.conditionOrderModel.getPrice1();
                                                settingInfo.sellPrice = (float) container.conditionOrderModel.getPrice1();
                                                // 将委单对象传输到"委托单设置"界面
                                                intent.putExtra("CONDITIONAL_ORDER_SETTING_KEY", settingInfo);
                                                startActivity(intent);
                                            }
                                        }
                                    };
                                    // A JSONException while requesting the snapshot is rethrown as
                                    // a RuntimeException rather than being reported to the user
                                    // with a toast.
                                    try {
                                        FutureQuoteHttpConnect.getInstrumentSnapShot(ConditionalOrderListActivity.this, instrumentCodes, instrumentSnapShotCallBack);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                } else {
                                    // The order data already copied into settingInfo is dropped in
                                    // this case, and the user stays on the list.
                                    HintUtil.displayToast("获取最新的行情数据失败");
                                }
                            }
                        }
                    });
            }
        });
        
        // 设置变化
        DisplayAffectUtil.setCommonPressAffect(itemContainer.innerLayout, hintColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
        
        // 合约名称
        itemContainer.instrumentName.setText(instrument.getInstrumentName());
        
        // 状态
        if (conditionOrderModel.getStatus() ==  0) {
            // 正常
            itemContainer.status.setText("正常");
        } else if (conditionOrderModel.getStatus() ==  1) {
            // 停止
            itemContainer.status.setText("停止");
        }
        
        // 单类型
        if (conditionOrderModel.getConditionOrderType() == ConditionOrderType.ConditionOrderType_Price) {
            // Order types other than Price or Time leave the column's previous text unchanged.
            itemContainer.orderType.setText("价格");
        } else if (conditionOrderModel.getConditionOrderType() == ConditionOrderType.ConditionOrderType_Time) {
            itemContainer.orderType.setText("时间");
        }
        
        // 触发条件
        String triggerCondition = "";
        // The trigger text is the price1 mode label followed by price1 with two decimals. Unless
        // the price2 mode is NotUsed, a space, the price2 label and price2 follow. With label L1,
        // price1 3500 and no price2, the text is L1 followed by 3500.00. String.format uses the
        // default locale, so the decimal separator follows that locale.
        triggerCondition += conditionOrderModel.getPrice1Mode().getStringDisplay();
        triggerCondition += String.format("%.2f", conditionOrderModel.getPrice1());
        if (conditionOrderModel.getPrice2Mode() != ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_NotUsed) {
            triggerCondition += " ";
            triggerCondition += conditionOrderModel.getPrice2Mode().getStringDisplay();
            triggerCondition += String.format("%.2f", conditionOrderModel.getPrice2());
        }
        itemContainer.triggerCondition.setText(triggerCondition);
        
        // 委托
        String order = "";
        // The order text is the op1 and op2 labels, then a comma, then either the order price with
        // two decimals (when op3 is General) or the op3 label, then a comma and the volume with
        // the lot suffix. For example, a General order at 3500 for 2 lots ends with ,3500.00,2手.
        order += conditionOrderModel.getOrderOp1Mode().getStringDisplay();
        order += conditionOrderModel.getOrderOp2Mode().getStringDisplay();
        order += ",";
        if (conditionOrderModel.getOrderOp3Mode() == ConditionOrderOp3Mode.ConditionOrderOp3Mode_General) {
            order += String.format("%.2f", conditionOrderModel.getOrderPrice());
        } else {
            order += conditionOrderModel.getOrderOp3Mode().getStringDisplay();
        }
        order += ",";
        order += String.format("%d手", conditionOrderModel.getVolumn());
        itemContainer.order.setText(order);
        
        // 有效期
        if (conditionOrderModel.getValidType() == ConditionOrderValidMode.ConditionOrderValidMode_OneDay) {
            // Validity modes other than one-day or permanent leave the column's previous text
            // unchanged.
            itemContainer.validTime.setText("当天有效");
        } else if (conditionOrderModel.getValidType() == ConditionOrderValidMode.ConditionOrderValidMode_Forever) {
            itemContainer.validTime.setText("永久有效");
        }

        // 下单时间
        itemContainer.createTime.setText(conditionOrderModel.getAddTime());
    }
    
    // 删除一行条件单列表
    private void deleteOneConditionOrderRow(ConditionOrderModel conditionOrderModel, ConditionOrderItemContainer itemContainer) {
        // 删除界面
        conditionOrderLayout.removeView(itemContainer.totalLayout);
        
        // 从列表中删除视图对象
        conditionOrderViewList.remove(itemContainer);
    }

    // 根据主题，重新设置所有UI元素的颜色
    private void resetAllUIColors(DisplayStyle displayStyle) {
        // Only the root background follows the theme here. Row colours are set per row in
        // updateConditionOrderRow.
        int totalLayoutBackgroundColor = 0;
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            totalLayoutBackgroundColor = getResourceColor(R.color.trade_common_background_light);
        } else {
            totalLayoutBackgroundColor = getResourceColor(R.color.trade_common_background_dark);
        }

        totalLayout.setBackgroundColor(totalLayoutBackgroundColor);
    }

    // 某一行条件单视图，可能的各种成员控件
    private static class ConditionOrderItemContainer {
        // 内部布局及合约
        public LinearLayout innerLayout;
        /**
         * Set in updateConditionOrderRow only when the instrument code resolves. productModel is
         * looked up from the instrument's product ID and exchange ID.
         */
        public InstrumentModel instrumentModel;
        public ProductModel productModel;

        // 绑定条件单数据
        public ConditionOrderModel conditionOrderModel;

        // 合约名称
        public TextView instrumentName;
        
        // 状态
        public TextView status;
        
        // 单类型
        public TextView orderType;
        
        // 触发条件
        public TextView triggerCondition;
        
        // 委托
        public TextView order;
        
        // 有效期
        public TextView validTime;
        
        // 添加日期
        public TextView createTime;

        // 整个视图
        public LinearLayout totalLayout;
    }
}
