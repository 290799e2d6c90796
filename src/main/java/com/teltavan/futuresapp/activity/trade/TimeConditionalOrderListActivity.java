/*
 * Shows the user's time-conditional trade orders as a list of inflated rows, keeps those rows in
 * step with changes pushed by the shared condition order manager, and reports trade-connection
 * drops and recoveries in a top indication bar. The manager listener is attached in onStart and
 * detached in onStop, so only a visible or started screen receives init and change callbacks. Each
 * row pairs its inflated views with the latest order model in a container, and the container list
 * is the single index used to find a row by order id. Deletes are only requested over HTTP here; a
 * row disappears only when the manager later reports the order as deleted. Creating and editing
 * orders are handed to the setting screen through an intent extra.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.trade.TradeLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.listener.TimeConditionListListener;
import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.IndicatorDisplayType;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.HttpVolleyUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.util.VibrateToolUtil;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeConditionalOrderListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and shown as a toast when a bulk delete is confirmed
     * while the trade connection is down.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    @BindView(R.id.total_layout)
    RelativeLayout totalLayout;
    @BindView(R.id.top_indication_bar)
    LinearLayout indicationBar;
    @BindView(R.id.indication_close)
    ImageView indicationCloseButton;
    @BindView(R.id.indication_text)
    TextView indicationText;
    @BindView(R.id.indication_close_separtor)
    View indicationCloseSeparator;
    @BindView(R.id.return_back)
    StyledImageView returnBack;
    @BindView(R.id.title_text)
    StyledTextView titleText;
    @BindView(R.id.title_layout)
    StyledLinearLayout titleLayout;
    @BindView(R.id.time_show_text1)
    TextView timeShowText1;
    @BindView(R.id.time_show_text2)
    TextView timeShowText2;
    @BindView(R.id.time_show_text3)
    TextView timeShowText3;
    @BindView(R.id.time_show_text4)
    TextView timeShowText4;
    @BindView(R.id.time_show_text5)
    TextView timeShowText5;
    @BindView(R.id.time_show_content)
    LinearLayout timeShowContent;
    @BindView(R.id.stop_loss_profit_sub_sep8)
    StyledView stopLossProfitSubSep8;
    @BindView(R.id.condition_risk)
    TextView conditionRisk;
    @BindView(R.id.add_condition_order)
    StyledImageView addConditionOrder;
    @BindView(R.id.search_listhistory_condition)
    StyledImageView searchListhistoryCondition;
    @BindView(R.id.condition_order_title_layout)
    StyledLinearLayout conditionOrderTitleLayout;
    @BindView(R.id.order_real_content)
    LinearLayout orderRealContent;
    @BindView(R.id.condition_order_scrollview)
    ScrollView conditionOrderScrollview;
    @BindView(R.id.condition_order_layout)
    LinearLayout conditionOrderLayout;
    @BindView(R.id.condition_order_layout_scrollview)
    HorizontalScrollView conditionOrderLayoutScrollview;
    @BindView(R.id.btn_del)
    StyledTextView btnDel;
    @BindView(R.id.btn_modify)
    StyledTextView btnModify;
    /**
     * These activity-level bindings share ids with the cells of each row; rows look up their own
     * copies inside their inflated layout, so these fields never point at a row's cells.
     */
    @BindView(R.id.instrument_name)
    StyledTextView instrumentName;
    @BindView(R.id.trigger_status)
    StyledTextView triggerStatus;
    @BindView(R.id.trigger_order_status)
    StyledTextView triggerOrderStatus;
    @BindView(R.id.valid_type)
    StyledTextView validType;
    @BindView(R.id.trigger_time)
    StyledTextView triggerTime;
    @BindView(R.id.trigger_price)
    StyledTextView triggerPrice;
    @BindView(R.id.trigger_type)
    StyledTextView triggerType;
    @BindView(R.id.delegate_type)
    StyledTextView delegateType;
    @BindView(R.id.trigger_lots)
    StyledTextView triggerLots;
    @BindView(R.id.create_time)
    StyledTextView createTime;

    /**
     * One entry per row currently added to conditionOrderLayout, in insertion order; every add,
     * delete and rebuild changes the view and this list together so id lookups always match what
     * is on screen.
     */
    private List<TimeConditionOrderItemContainer> conditionOrderContainerList = new ArrayList<>();

    /**
     * The hide task currently posted on the indication bar, or null; kept so a newer message can
     * cancel an older pending hide.
     */
    private Runnable lastIndicatorBarCancelTask = null;

    /**
     * Delivered on the main thread by EventBus. A disconnect warns only when the trade settings
     * say the user should be logged in, and the warning stays up because the warning type cancels
     * any pending hide; a reconnect shows a normal message that hides itself after two seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeConnectionStatusChanged(TradeLongConnectionStatusChangeEvent event) {
        if (event.getConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected) {
            if (TradeSettingManager.getInstance().isCurrentShouldLogined()) {
                displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_WarningWithoutCloseIcon, "网络中断正在重连，请稍候");
            }
        } else if (event.getConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Reconnected) {
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, "网络重连成功");
        }
    }

    /**
     * Every call vibrates for one second, including a close request. Normal types schedule a hide
     * after 2000 ms; warning types cancel the pending hide so the bar stays until something else
     * hides it. The WithoutCloseIcon variants hide both the separator and the close icon.
     */
    public void displayIndicationBar(IndicatorDisplayType displayType, String message) {
        VibrateToolUtil.vibrate(this, 1000L);

        if (displayType == IndicatorDisplayType.IndicatorDisplayType_Close) {
            // A zero delay still posts the hide, so the bar disappears on the next pass of the
            // message queue rather than during this call.
            startIndicatorBarCancelTask(0);
        } else if (displayType == IndicatorDisplayType.IndicatorDisplayType_Normal) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(message);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_bar_text_color));
            indicationCloseSeparator.setVisibility(View.VISIBLE);
            indicationCloseButton.setVisibility(View.VISIBLE);

            startIndicatorBarCancelTask(2000);
        } else if (displayType == IndicatorDisplayType.IndicatorDisplayType_NormalWithoutCloseIcon) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(message);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_bar_text_color));
            indicationCloseSeparator.setVisibility(View.GONE);
            indicationCloseButton.setVisibility(View.GONE);

            startIndicatorBarCancelTask(2000);
        } else if (displayType == IndicatorDisplayType.IndicatorDisplayType_Warning) {
            // Only removes the pending callback; the field keeps its reference, which
            // startIndicatorBarCancelTask later removes again without effect.
            indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(message);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_alert_text_color));
            indicationCloseSeparator.setVisibility(View.VISIBLE);
            indicationCloseButton.setVisibility(View.VISIBLE);
        } else if (displayType == IndicatorDisplayType.IndicatorDisplayType_WarningWithoutCloseIcon) {
            indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(message);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_alert_text_color));
            indicationCloseSeparator.setVisibility(View.GONE);
            indicationCloseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any pending hide with a new one, so only the latest delay counts. Example: a normal
     * message at 0 ms and another at 1500 ms hide the bar at 3500 ms, not at 2000 ms.
     */
    private void startIndicatorBarCancelTask(int delay) {
        synchronized (this) {
            if (lastIndicatorBarCancelTask != null) {
                indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
                lastIndicatorBarCancelTask = null;
            }

            lastIndicatorBarCancelTask = new Runnable() {
                @Override
                public void run() {
                    // INVISIBLE rather than GONE, so the bar keeps its space and the layout below
                    // does not jump when it hides.
                    indicationBar.setVisibility(View.INVISIBLE);
                }
            };

            indicationBar.postDelayed(lastIndicatorBarCancelTask, delay);
        }
    }

    /**
     * Receives the manager's callbacks while the listener is installed. Rows are matched by
     * comparing getId with equals, and each branch stops at the first match.
     */
    private TimeConditionListListener orderListener = new TimeConditionListListener() {
        @Override
        public void onTimeConditionOrderInit(TimeAndPriceConditionOrderManager manager, List<TimeConditionOrderModel> cposList) {
            Logger.e("时间条件单初始化：" + cposList.toString());
            // A full snapshot replaces every row on screen.
            prepareOrderView(cposList);
        }

        @Override
        public void onTimeConditionOrderChanged(TimeAndPriceConditionOrderManager manager, TimeConditionOrderModel cpo, ConditionOrderChangeType type) {
            Logger.e("时间条件单推送命令：" + type.toString());
            // An add for an id that already has a row updates that row in place, so a repeated add
            // never creates a duplicate row.
            if (type == ConditionOrderChangeType.ConditionOrderChangeType_Add) {
                boolean found = false;
                for (int i = 0; i < conditionOrderContainerList.size(); ++i) {
                    TimeConditionOrderItemContainer conditionOrderItemContainer = conditionOrderContainerList.get(i);
                    if (conditionOrderItemContainer.timeConditionOrderModel.getId().equals(cpo.getId())) {
                        updateConditionOrderRow(conditionOrderItemContainer, cpo);
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    // Index 1 places the new view at child position 1 of the container rather than
                    // appending it as init rows are.
                    addOneConditionOrderRow(cpo, 1);
                }
            } else if (type == ConditionOrderChangeType.ConditionOrderChangeType_Updated) {
                for (int i = 0; i < conditionOrderContainerList.size(); ++i) {
                    TimeConditionOrderItemContainer conditionOrderItemContainer = conditionOrderContainerList.get(i);
                    if (conditionOrderItemContainer.timeConditionOrderModel.getId().equals(cpo.getId())) {
                        updateConditionOrderRow(conditionOrderItemContainer, cpo);
                        break;
                    }
                }
            } else if (type == ConditionOrderChangeType.ConditionOrderChangeType_Deleted) {
                Logger.e("时间条件单删除成功");
                for (int i = 0; i < conditionOrderContainerList.size(); ++i) {
                    TimeConditionOrderItemContainer conditionOrderItemContainer = conditionOrderContainerList.get(i);
                    if (conditionOrderItemContainer.timeConditionOrderModel.getId().equals(cpo.getId())) {
                        // This is the only place a row is removed after a delete request, so rows
                        // stay on screen until the server's delete is pushed back.
                        deleteOneConditionOrderRow(conditionOrderItemContainer, cpo);
                        break;
                    }
                }
            } else if (type == ConditionOrderChangeType.ConditionOrderChangeType_Triggered) {
                for (int i = 0; i < conditionOrderContainerList.size(); ++i) {
                    TimeConditionOrderItemContainer conditionOrderItemContainer = conditionOrderContainerList.get(i);
                    if (conditionOrderItemContainer.timeConditionOrderModel.getId().equals(cpo.getId())) {
                        updateConditionOrderRow(conditionOrderItemContainer, cpo);
                        break;
                    }
                }
            } else if (type == ConditionOrderChangeType.ConditionOrderChangeType_StatusChanged) {
                for (int i = 0; i < conditionOrderContainerList.size(); ++i) {
                    TimeConditionOrderItemContainer conditionOrderItemContainer = conditionOrderContainerList.get(i);
                    if (conditionOrderItemContainer.timeConditionOrderModel.getId().equals(cpo.getId())) {
                        updateConditionOrderRow(conditionOrderItemContainer, cpo);
                        break;
                    }
                }
            } else {
                Logger.e("无法处理的命令：" + type);
            }
        }
    };

    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView imageView) {
        finish();
    }

    @OnClick(R.id.condition_risk)
    void conditionRiskClicked(TextView textView) {
        Intent intent = new Intent(this, ConditionalRiskTipActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for confirmation, then sends one delete request per row whose triggered order status is
     * null or 0; rows with any other status are skipped. Nothing is removed locally here, so the
     * list shrinks only as deleted events arrive.
     */
    @OnClick(R.id.yijianpingcang)
    void yijianpingcangClicked(StyledImageView imageView) {
        DialogUtil.displayAlertDialog(
                TimeConditionalOrderListActivity.this, "确认", "确定删除所有未成交条件单吗？",
                0, "确定", "取消", new DialogUtil.DialogCallback() {
                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {
                        if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                            // Checked only after the user confirms, so the offline toast appears
                            // instead of any request being sent.
                            if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                                HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                                return;
                            }

                            for (TimeConditionOrderItemContainer itemContainer : conditionOrderContainerList) {
                                if (itemContainer.timeConditionOrderModel.getTriggeredOrderStatus() == null) {
                                    // The path carries the order id and the query carries session,
                                    // broker and user from the trade settings; the per-row delete
                                    // button builds the same path.
                                    HttpVolleyUtil.onDeleteRequest("timecondorder_s/delete/" + itemContainer.timeConditionOrderModel.getId() +
                                            "?sessionID=" + TradeSettingManager.getInstance().getSessionID() +
                                            "&brokerCd=" + TradeSettingManager.getInstance().getBrokerID() +
                                            "&userCd=" + TradeSettingManager.getInstance().getUserID(), TimeConditionalOrderListActivity.this);
                                } else {
                                    if (itemContainer.timeConditionOrderModel.getTriggeredOrderStatus() == 0) {
                                        HttpVolleyUtil.onDeleteRequest("timecondorder_s/delete/" + itemContainer.timeConditionOrderModel.getId() +
                                                "?sessionID=" + TradeSettingManager.getInstance().getSessionID() +
                                                "&brokerCd=" + TradeSettingManager.getInstance().getBrokerID() +
                                                "&userCd=" + TradeSettingManager.getInstance().getUserID(), TimeConditionalOrderListActivity.this);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens the setting screen in new mode; condition id 0L is sent because no order exists yet.
     * The same "TIME_CONDITIONAL_PARAMS" key is read for new and update modes.
     */
    @OnClick(R.id.add_condition_order)
    void addConditionOrderClicked(StyledImageView imageView) {
        Intent intent = new Intent(this, TimeConditionalOrderSettingActivity.class);
        TimeConditionalOrderSettingActivity.TimeConditionalOrderSettingInfo settingInfo = new TimeConditionalOrderSettingActivity.TimeConditionalOrderSettingInfo();
        settingInfo.setOpMode(TimeConditionalOrderSettingActivity.TimeConditionalOrderOpMode.TimeConditionalOrderOpMode_New);
        settingInfo.setBrokerCd(TradeSettingManager.getInstance().getBrokerID());
        settingInfo.setUserCd(TradeSettingManager.getInstance().getUserID());
        settingInfo.setSessionID(TradeSettingManager.getInstance().getSessionID());
        settingInfo.setConditionID(0L);
        // putExtra accepts this object, so the settings info is Serializable or Parcelable.
        intent.putExtra("TIME_CONDITIONAL_PARAMS", settingInfo);
        startActivity(intent);
    }

    /**
     * Passes only the session, broker and user to the history search screen, under the same extra
     * key used for the setting screen.
     */
    @OnClick(R.id.search_listhistory_condition)
    void searchListhistoryConditionClicked(StyledImageView imageView) {
        Intent intent = new Intent(this, TimeConditionalOrderSearchListhistoryActivity.class);
        TimeConditionalOrderSearchListhistoryActivity.TimeConditionalOrderSettingInfo settingInfo = new TimeConditionalOrderSearchListhistoryActivity.TimeConditionalOrderSettingInfo();
        settingInfo.setBrokerCd(TradeSettingManager.getInstance().getBrokerID());
        settingInfo.setUserCd(TradeSettingManager.getInstance().getUserID());
        settingInfo.setSessionID(TradeSettingManager.getInstance().getSessionID());
        intent.putExtra("TIME_CONDITIONAL_PARAMS", settingInfo);
        startActivity(intent);
    }

    /**
     * Removes the row's outer inflated layout from the container and its entry from the list
     * together, keeping the two in step; the model argument is not read.
     */
    private void deleteOneConditionOrderRow(TimeConditionOrderItemContainer cpoContainer, TimeConditionOrderModel cpo) {
        conditionOrderLayout.removeView(cpoContainer.totalLayout);
        conditionOrderContainerList.remove(cpoContainer);
    }

    /**
     * The order matters: the content view must exist before ButterKnife.bind, and bind must run
     * before the press effect, colors and time text touch any bound view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_time_conditional_order_list);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        ButterKnife.bind(this);
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        // Fires the trading-time request once per creation; its reply fills the fifth time line
        // asynchronously.
        setTimesShowText();
    }

    /**
     * Registering here and unregistering in onStop means changes pushed while the screen is
     * stopped are not applied by this activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        installAllListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        uninstallAllListeners();
    }
    
    //显示时间、接口请求
    private void setTimesShowText() {
        // Built from the forward server address in BuildConfig on port 8090, with the path fixed
        // in code.
        String url = "http://" + BuildConfig.FORWARD_SERVER_IP + ":8090/h5condorder/info/getConditionOrderInfo";
        HttpVolleyUtil.onGetTradeTimePeriod(url, this, new HttpVolleyUtil.ReturnBack() {
            @Override
            public void setText(String data) {
                // The reply text is shown with a "5." prefix on the fifth time line.
                timeShowText5.setText("5." + data);
            }

            @Override
            public void endLoading() {

            }

            @Override
            public void finishThis() {

            }
        });
    }

    /**
     * Light style gets light colors and every other style falls to the dark branch; in dark mode
     * the time panel uses the title background color, while in light mode it matches the page
     * background.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        int backColor;
        int textColor;
        int timeShowContentColor;

        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            backColor = getResourceColor(R.color.trade_common_background_light);
            textColor = getResourceColor(R.color.trade_common_text_color_light);
            timeShowContentColor = getResourceColor(R.color.trade_common_background_light);
        } else {
            backColor = getResourceColor(R.color.trade_common_background_dark);
            textColor = getResourceColor(R.color.trade_common_text_color_dark);
            timeShowContentColor = getResourceColor(R.color.trade_common_title_background_dark);
        }

        totalLayout.setBackgroundColor(backColor);
        timeShowText1.setTextColor(textColor);
        timeShowText2.setTextColor(textColor);
        timeShowText3.setTextColor(textColor);
        timeShowText4.setTextColor(textColor);
        timeShowText5.setTextColor(textColor);
        timeShowContent.setBackgroundColor(timeShowContentColor);
    }

    /**
     * Only calls through; listener cleanup has already happened in onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void installAllListeners() {
        TimeAndPriceConditionOrderManager.getInstance().addConditionOrderListener(orderListener);
    }

    private void uninstallAllListeners() {
        TimeAndPriceConditionOrderManager.getInstance().removeConditionOrderListener(orderListener);
    }

    /**
     * Only the back button's press effect is refreshed here; page colors and row colors keep the
     * style they were given.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * The old rows and list are cleared before the null or empty check, so an empty or null
     * snapshot leaves an empty screen. Remaining models are appended in the order given.
     */
    private void prepareOrderView(List<TimeConditionOrderModel> omList) {
        if (conditionOrderContainerList.size() > 0) {
            for (TimeConditionOrderItemContainer conditionOrderItemContainer : conditionOrderContainerList) {
                conditionOrderLayout.removeView(conditionOrderItemContainer.totalLayout);
            }
            conditionOrderContainerList.clear();
            Logger.e("时间条件单conditionOrderContainerList："+conditionOrderContainerList.toString());
        }

        if (omList == null || omList.size() == 0) {
            return;
        }

        Logger.e("时间条件单omList："+omList.toString());
        for (TimeConditionOrderModel cpo : omList) {
            addOneConditionOrderRow(cpo, 0);
        }
    }

    /**
     * Inflates a row, wires its cells and two buttons, fills it through updateConditionOrderRow,
     * then adds it to the container and the list. Index 0 appends; any other value inserts at
     * child position 1.
     */
    private void addOneConditionOrderRow(TimeConditionOrderModel cpo, int index) {
        // This local name shadows the container field, which is reached below as
        // this.conditionOrderLayout. Inflating with a null parent means the row's root layout
        // params from the XML are not applied.
        LinearLayout conditionOrderLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_time_condition_order_list_item, null, false);

        TimeConditionOrderItemContainer conditionOrderContainer = new TimeConditionOrderItemContainer();

        conditionOrderContainer.instrumentName = (TextView) conditionOrderLayout.findViewById(R.id.instrument_name);
        // Each cell is made non-clickable so it does not consume taps itself.
        conditionOrderContainer.instrumentName.setClickable(false);

        conditionOrderContainer.triggerStatus = (TextView) conditionOrderLayout.findViewById(R.id.trigger_status);
        conditionOrderContainer.triggerStatus.setClickable(false);

        conditionOrderContainer.triggerOrderStatus = (TextView) conditionOrderLayout.findViewById(R.id.trigger_order_status);
        conditionOrderContainer.triggerOrderStatus.setClickable(false);

        conditionOrderContainer.triggerCondition = (TextView) conditionOrderLayout.findViewById(R.id.valid_type);
        conditionOrderContainer.triggerCondition.setClickable(false);

        conditionOrderContainer.triggerTime = (TextView) conditionOrderLayout.findViewById(R.id.trigger_time);
        conditionOrderContainer.triggerTime.setClickable(false);

        //实际触发时间
        conditionOrderContainer.triggerTimeReal = (TextView) conditionOrderLayout.findViewById(R.id.triggered_time_real);
        conditionOrderContainer.triggerTimeReal.setClickable(false);

        conditionOrderContainer.triggerPrice = (TextView) conditionOrderLayout.findViewById(R.id.trigger_price);
        conditionOrderContainer.triggerPrice.setClickable(false);

        conditionOrderContainer.triggerType = (TextView) conditionOrderLayout.findViewById(R.id.trigger_type);
        conditionOrderContainer.triggerType.setClickable(false);

        conditionOrderContainer.delegateType = (TextView) conditionOrderLayout.findViewById(R.id.delegate_type);
        conditionOrderContainer.delegateType.setClickable(false);

        conditionOrderContainer.triggerLots = (TextView) conditionOrderLayout.findViewById(R.id.trigger_lots);
        conditionOrderContainer.triggerLots.setClickable(false);

        conditionOrderContainer.createTime = (TextView) conditionOrderLayout.findViewById(R.id.create_time);
        conditionOrderContainer.createTime.setClickable(false);

        // Looked up by id inside the inflated row; the button is forced to the edit label
        // regardless of the layout's text.
        conditionOrderContainer.updateBtn=(Button)conditionOrderLayout.findViewById(R.id.time_update_btn);
        conditionOrderContainer.updateBtn.setText("修改");
        // Captures the model given at creation and reads only its id, which stays the same through
        // later updates since updates are matched by that id.
        conditionOrderContainer.updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //修改
                Intent intent = new Intent(TimeConditionalOrderListActivity.this, TimeConditionalOrderSettingActivity.class);
                TimeConditionalOrderSettingActivity.TimeConditionalOrderSettingInfo settingInfo = new TimeConditionalOrderSettingActivity.TimeConditionalOrderSettingInfo();
                settingInfo.setOpMode(TimeConditionalOrderSettingActivity.TimeConditionalOrderOpMode.TimeConditionalOrderOpMode_Update);
                settingInfo.setBrokerCd(TradeSettingManager.getInstance().getBrokerID());
                settingInfo.setUserCd(TradeSettingManager.getInstance().getUserID());
                settingInfo.setSessionID(TradeSettingManager.getInstance().getSessionID());
                settingInfo.setConditionID(cpo.getId());
                intent.putExtra("TIME_CONDITIONAL_PARAMS", settingInfo);
                startActivity(intent);

            }
        });
        conditionOrderContainer.delBtn=(Button)conditionOrderLayout.findViewById(R.id.time_del_btn);
        // Sends the delete request only; removal of the row waits for the deleted event from the
        // manager.
        conditionOrderContainer.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                HttpVolleyUtil.onDeleteRequest("timecondorder_s/delete/"+ cpo.getId() +
                        "?sessionID="+ TradeSettingManager.getInstance().getSessionID() +
                        "&brokerCd="+ TradeSettingManager.getInstance().getBrokerID() +
                        "&userCd="+ TradeSettingManager.getInstance().getUserID(), TimeConditionalOrderListActivity.this);

            }
        });

        // The outer layout is what deleteOneConditionOrderRow and prepareOrderView remove; the
        // inner layout only receives the press effect.
        conditionOrderContainer.totalLayout = conditionOrderLayout;

        conditionOrderContainer.innerLayout = (LinearLayout) conditionOrderLayout.findViewById(R.id.condition_order_item_layout);

        // Must run before the row is added so it appears fully filled; it also stores the model
        // that later id lookups compare against.
        updateConditionOrderRow(conditionOrderContainer, cpo);

        if (index == 0) {
            this.conditionOrderLayout.addView(conditionOrderLayout);
        } else {
            this.conditionOrderLayout.addView(conditionOrderLayout, 1);
        }
        conditionOrderContainerList.add(conditionOrderContainer);
    }

    /**
     * Redraws every cell from the model and stores it as the row's current model. Nullable fields
     * show "-" or an empty string instead of a value; unknown codes fall to the default branches.
     */
    private void updateConditionOrderRow(TimeConditionOrderItemContainer conditionOrderContainer, TimeConditionOrderModel cpo) {
        int textColor;
        int pressDownTextColor;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            // The normal text color comes from the application's resources while the press color
            // comes through getResourceColor.
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            pressDownTextColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        } else {
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            pressDownTextColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }

        // Replacing the model here is what keeps later id matches and the bulk delete's status
        // check working on the latest data.
        conditionOrderContainer.timeConditionOrderModel = cpo;
        DisplayAffectUtil.setCommonPressAffect(conditionOrderContainer.innerLayout, textColor, pressDownTextColor, DisplayStyleManager.getInstance().getDisplayStyle());
        conditionOrderContainer.instrumentName.setText(cpo.getInstrumentCd());

        //是否触发
        if(cpo.getTriggered() != null){
            if(cpo.getTriggered() == 0){
                conditionOrderContainer.triggerStatus.setText("未触发");
            }else {
                conditionOrderContainer.triggerStatus.setText("触发");
                conditionOrderContainer.updateBtn.setVisibility(View.INVISIBLE);
                conditionOrderContainer.delBtn.setVisibility(View.INVISIBLE);
            }
        }else {
            conditionOrderContainer.triggerStatus.setText("-");
        }
        // A null or empty message becomes an empty string, so the status cell shows the status
        // label followed by an empty second line.
        String msg="";
        if (StringUtils.isEmpty(cpo.triggeredOrderMessage)){
            msg="";
        }else {
            msg=cpo.triggeredOrderMessage;
        }

        // Codes 0 to 4 each map to a label plus the message on a new line; any other code or null
        // leaves the cell empty.
        if(cpo.getTriggeredOrderStatus() != null){
            switch(cpo.getTriggeredOrderStatus()) {
                case 0://委托
                    conditionOrderContainer.triggerOrderStatus.setText("委托\n"+msg);
                    break;
                case 1://部成
                    conditionOrderContainer.triggerOrderStatus.setText("部成\n"+msg);
                    break;
                case 2://全成
                    conditionOrderContainer.triggerOrderStatus.setText("全成\n"+msg);
                    break;
                case 3://撤单
                    conditionOrderContainer.triggerOrderStatus.setText("撤单\n"+msg);
                    break;
                case 4://错误
                    conditionOrderContainer.triggerOrderStatus.setText("错误\n"+msg);
                    break;
                default:
                    conditionOrderContainer.triggerOrderStatus.setText("");
                    break;
            }
        }else {
            conditionOrderContainer.triggerOrderStatus.setText("");
        }

        //触发条件
        if(cpo.getValidType() != null){
            if (cpo.getValidType() == 0) {
                conditionOrderContainer.triggerCondition.setText("当日有效");
            }else{
                conditionOrderContainer.triggerCondition.setText("永久有效");
            }
        }else {
            conditionOrderContainer.triggerCondition.setText("-");
        }

        //触发时间
        if(cpo.getTimeTriggerType() != null){
            if(cpo.getTimeTriggerType() == 0){
                conditionOrderContainer.triggerTime.setText("立即触发");
            }else if(cpo.getTimeTriggerType() == 1){
                conditionOrderContainer.triggerTime.setText(cpo.getTimeTriggerStart() + "点触发");
            }else {
                conditionOrderContainer.triggerTime.setText(cpo.getTimeTriggerStart() + "-"+cpo.getTimeTriggerEnd()+"内触发");
            }
        }else {
            conditionOrderContainer.triggerTime.setText("-");
        }

        // Only the date is tested; the date and time are joined on two lines.
        if (cpo.getTriggeredDate() != null){
            conditionOrderContainer.triggerTimeReal.setText(cpo.getTriggeredDate()+"\n"+cpo.getTriggeredTime());
        }else {
            conditionOrderContainer.triggerTimeReal.setText("-");
        }

        //触发价格
        if(cpo.getPriceTriggerType() != null){
            switch(cpo.getPriceTriggerType()) {
                case 1:
                    conditionOrderContainer.triggerPrice.setText("价格小于\n"+cpo.getPriceTriggerCustomPrice());
                    break;
                case 2:
                    conditionOrderContainer.triggerPrice.setText("小于等于\n"+cpo.getPriceTriggerCustomPrice());
                    break;
                case 3:
                    conditionOrderContainer.triggerPrice.setText("价格大于\n"+cpo.getPriceTriggerCustomPrice());
                    break;
                case 4:
                    conditionOrderContainer.triggerPrice.setText("大于等于\n"+cpo.getPriceTriggerCustomPrice());
                    break;
                default:
                    conditionOrderContainer.triggerPrice.setText("-");
                    break;
            }
        }else {
            conditionOrderContainer.triggerPrice.setText("-");
        }

        //触发类型
        String t = "方向：";
        // 0 is buy and any other value is sell; offset below follows the same rule, 0 opening and
        // anything else closing.
        if(cpo.getDirection() == 0){
            t += "买";
        }else {
            t += "卖";
        }

        t += "\n";
        t += "开平：";
        if(cpo.getOffset() == 0){
            t += "开";
        }else {
            t += "平";
        }

        // The text always ends with a newline after the offset line.
        t += "\n";

        conditionOrderContainer.triggerType.setText(t);

        //委托类型
        if(cpo.getOrderPriceType() != null){
            switch(cpo.getOrderPriceType()) {
                case 0://对手价
                    conditionOrderContainer.delegateType.setText("对手价");
                    break;
                case 1://最新价
                    conditionOrderContainer.delegateType.setText("最新价");
                    break;
                case 2://市价
                    conditionOrderContainer.delegateType.setText("市价");
                    break;
                case 3://用户定义价格
                    conditionOrderContainer.delegateType.setText("用户定义价格："+"\n"+cpo.getOrderPriceCustom());
                    break;
                default:
                    conditionOrderContainer.delegateType.setText("-");
                    break;
            }
        }else {
            conditionOrderContainer.delegateType.setText("-");
        }

        //委托手数
        conditionOrderContainer.triggerLots.setText(cpo.getOrderVolume().toString());
        //设置时间
        conditionOrderContainer.createTime.setText(cpo.getOrderDate() +"\n"+ cpo.getOrderTime());
    }

    /**
     * Quote long-connection status changes are ignored here; only trade-connection events drive
     * the indication bar.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

    /**
     * Outer long-connection status changes are also ignored on this screen.
     */
    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }

    /**
     * Pairs one row's views with the model last drawn into it. The list of these containers is the
     * lookup table for push events and for the bulk delete.
     */
    private static class TimeConditionOrderItemContainer {
        public LinearLayout innerLayout;
        public LinearLayout totalLayout;
        public TimeConditionOrderModel timeConditionOrderModel;
        public TextView instrumentName; //合约名称
        public TextView triggerStatus; //触发状态
        public TextView  triggerOrderStatus; //报单状态
        public TextView  triggerCondition; //触发条件
        public TextView triggerTime; //触发时间
        public TextView triggerTimeReal; //实际触发时间
        public TextView triggerPrice; //触发价格
        public TextView triggerType; //触发类型
        public TextView delegateType; //委托类型
        public TextView triggerLots; //委托手数
        public TextView createTime; //创建时间
        public Button updateBtn; //修改
        public Button delBtn; //删除
    }
}
