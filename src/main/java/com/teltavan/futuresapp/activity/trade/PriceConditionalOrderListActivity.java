/*
 * Shows the current trade session's price-conditional orders as a list of inflated rows, and lets
 * the user create, edit, search and delete them. Rows come from the order lists and change pushes
 * that TimeAndPriceConditionOrderManager delivers to orderListener, which is registered in onStart
 * and removed in onStop. Each row's views and latest model are kept together in a
 * PriceConditionOrderItemContainer held in conditionOrderContainerList, and every push finds its
 * row by order id. Delete actions only send HTTP requests; a row is removed when the manager later
 * pushes a Deleted change. A top indication bar reports trade-connection loss and recovery, and
 * normal messages hide themselves through a single pending hide task.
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
import com.teltavan.futuresapp.listener.PriceConditionListListener;
import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;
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

public class PriceConditionalOrderListActivity extends BaseActivity{

    @BindView(R.id.return_back)
    StyledImageView returnBack;

    @BindView(R.id.title_text)
    StyledTextView titleText;

    /**
     * Bar shown and hidden by displayIndicationBar; the hide task sets it INVISIBLE rather than
     * GONE, so its layout space is kept.
     */
    @BindView(R.id.top_indication_bar)
    LinearLayout indicationBar;

    @BindView(R.id.indication_text)
    TextView indicationText;

    @BindView(R.id.indication_close_separtor)
    View indicationCloseSeparator;

    @BindView(R.id.indication_close)
    ImageView indicationCloseButton;

    /** Global layout */
    @BindView(R.id.total_layout)
    RelativeLayout totalLayout;

    /**
     * The five price_show_text views are recoloured together by resetAllUIColors; only the fifth
     * gets its text here, from the request in setTimesShowText.
     */
    @BindView(R.id.price_show_text1)
    TextView priceShowText1;

    @BindView(R.id.price_show_text2)
    TextView priceShowText2;

    @BindView(R.id.price_show_text3)
    TextView priceShowText3;

    @BindView(R.id.price_show_text4)
    TextView priceShowText4;

    @BindView(R.id.price_show_text5)
    TextView priceShowText5;

    @BindView(R.id.price_show_content)
    LinearLayout priceShowContent;

    /** Title layout */
    @BindView(R.id.title_layout)
    StyledLinearLayout titleLayout;

    /** Instrument name text */
    @BindView(R.id.instrument_name)
    StyledTextView instrumentName;

    /** Trigger status text */
    @BindView(R.id.trigger_status)
    StyledTextView triggerStatus;

    /** triggers delegate status text */
    @BindView(R.id.trigger_order_status)
    StyledTextView triggerOrderStatus;

    @BindView(R.id.valid_type)
    StyledTextView validType;

    /** Trigger time text */
    @BindView(R.id.trigger_time)
    StyledTextView triggerTime;

    /**
     *Trigger price
     */
    @BindView(R.id.trigger_price01)
    StyledTextView triggerPrice01;

    /**
     *Trigger price
     */
    @BindView(R.id.trigger_price02)
    StyledTextView triggerPrice02;

    /**
     *Trigger type
     */
    @BindView(R.id.trigger_type)
    StyledTextView triggerType;

    /**
     * Delegation type
     */
    @BindView(R.id.delegate_type)
    StyledTextView delegateType;

    /**
     * Trigger lots
     */
    @BindView(R.id.trigger_lots)
    StyledTextView triggerLots;

    /**
     * Creation time
     */
    @BindView(R.id.create_time)
    StyledTextView createTime;

    /** Modify */
    @BindView(R.id.btn_modify)
    StyledTextView btnModify;

    /** Delete */
    @BindView(R.id.btn_del)
    StyledTextView btnDel;

    @BindView(R.id.stop_loss_profit_sub_sep8)
    StyledView stopLossProfitSubSep8;

    @BindView(R.id.add_condition_order)
    StyledImageView addConditionOrder;

    @BindView(R.id.search_listhistory_condition)
    StyledImageView searchListhistoryCondition;

    /**
     * Toast text shown when a bulk delete is confirmed while the trade long connection is down.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    @BindView(R.id.condition_order_scrollview)
    ScrollView conditionOrderScrollview;

    @BindView(R.id.condition_order_layout_scrollview)
    HorizontalScrollView conditionOrderLayoutScrollview;

    /**
     * Parent that receives every inflated order row; addOneConditionOrderRow appends to it or
     * inserts at child position 1, and rows are removed from it by view reference.
     */
    @BindView(R.id.condition_order_layout)
    LinearLayout conditionOrderLayout;

    @BindView(R.id.condition_order_title_layout)
    StyledLinearLayout conditionOrderTitleLayout;

    @BindView(R.id.order_real_content)
    LinearLayout orderRealContent;

    @BindView(R.id.condition_risk)
    TextView conditionRisk;

    /**
     * Runs on the main thread because it changes views. On Disconnected, a warning without a close
     * icon appears only if the session is expected to be logged in; it stays up because the
     * warning branch cancels the pending hide. On Reconnected, a normal message is shown and hides
     * itself after two seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeConnectionStatusChanged(TradeLongConnectionStatusChangeEvent tradeLongConnectionStatusChangeEvent) {
        if(tradeLongConnectionStatusChangeEvent.getConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected) {
            if(TradeSettingManager.getInstance().isCurrentShouldLogined()) {
                displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_WarningWithoutCloseIcon, "网络中断正在重连，请稍候");
            }
        } else if(tradeLongConnectionStatusChangeEvent.getConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Reconnected) {
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, "网络重连成功");
        }
    }

    /**
     * Vibrates for one second on every call, including Close, then picks how the bar looks by
     * type. The two Normal types show the message in the regular text colour and schedule a hide
     * after 2000 ms. The two Warning types use the alert colour and cancel any pending hide, so
     * the warning stays until a later call replaces or closes it. Close schedules a hide with no
     * delay, so the bar goes invisible on the next pass of the view's message queue.
     */
    public void displayIndicationBar(IndicatorDisplayType type, String text) {
        VibrateToolUtil.vibrate(this, 1000L);

        if(type == IndicatorDisplayType.IndicatorDisplayType_Close) {
            startIndicatorBarCancelTask(0);
        } else if(type == IndicatorDisplayType.IndicatorDisplayType_Normal) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(text);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_bar_text_color));
            indicationCloseSeparator.setVisibility(View.VISIBLE);
            indicationCloseButton.setVisibility(View.VISIBLE);

            startIndicatorBarCancelTask(2 * 1000);
        }  else if(type == IndicatorDisplayType.IndicatorDisplayType_NormalWithoutCloseIcon) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(text);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_bar_text_color));
            indicationCloseSeparator.setVisibility(View.GONE);
            indicationCloseButton.setVisibility(View.GONE);

            startIndicatorBarCancelTask(2 * 1000);
        } else if(type == IndicatorDisplayType.IndicatorDisplayType_Warning) {
            // Cancels the pending hide without clearing the field; a later
            // startIndicatorBarCancelTask call then cancels the same runnable again, which does
            // nothing.
            indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(text);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_alert_text_color));
            indicationCloseSeparator.setVisibility(View.VISIBLE);
            indicationCloseButton.setVisibility(View.VISIBLE);
        } else if(type == IndicatorDisplayType.IndicatorDisplayType_WarningWithoutCloseIcon) {
            indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(text);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_alert_text_color));
            indicationCloseSeparator.setVisibility(View.GONE);
            indicationCloseButton.setVisibility(View.GONE);
        }
    }

    /**
     * The one pending hide runnable posted on indicationBar, kept so a newer message can cancel it
     * before it fires.
     */
    private Runnable lastIndicatorBarCancelTask = null;
    /**
     * Keeps at most one hide pending: the previous runnable is removed before a new one is posted.
     * For example, a Normal message at 0 s and another at 1 s hide the bar at 3 s, not at 2 s,
     * because the first timer is cancelled.
     */
    private void startIndicatorBarCancelTask(final int delayMillis) {
        synchronized(this) {
            if(lastIndicatorBarCancelTask != null) {
                indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
                lastIndicatorBarCancelTask = null;
            }

            lastIndicatorBarCancelTask = new Runnable() {
                public void run() {
                    indicationBar.setVisibility(View.INVISIBLE);
                }
            };
            indicationBar.postDelayed(lastIndicatorBarCancelTask, delayMillis);
        }
    }

    //返回按钮的点击事件处理
    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView returnBack) {
        finish();
    }


    /**
     * 注意事项
     * @param conditionRisk
     */
    @OnClick(R.id.condition_risk)
    void conditionRiskClicked(TextView conditionRisk) {
        startActivity(new Intent(this, ConditionalRiskTipActivity.class));
    }

    //一键平仓 删除全部未成交条件单
    @OnClick(R.id.yijianpingcang)
    void yijianpingcangClicked(StyledImageView actionBarDelegateButton) {
        DialogUtil.displayAlertDialog(this, "确认", "确定删除所有未成交条件单吗？", 0,
                "确定", "取消", new DialogUtil.DialogCallback() {
            public void onCallback(DialogUtil.DialogResult dialogResult) {
                if(dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {
                    // The connection is checked once before the loop; if it is down no request is
                    // sent and the toast is shown instead.
                    if(!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                        HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                        return;
                    }
                    for (PriceConditionOrderItemContainer container: conditionOrderContainerList) {

                        // A null triggered order status is tested first because comparing a null
                        // Integer with 0 would unbox it and throw.
                        if (container.priceConditionOrderModel.getTriggeredOrderStatus() == null) {
                            // The delete path carries the order id in the path and the session,
                            // broker and user IDs from TradeSettingManager as query parameters;
                            // the same format is built by each row's delete button.
                            String delContract = "pricecondorder_s/delete/" + container.priceConditionOrderModel.getId() + "?sessionID=" + TradeSettingManager.getInstance().getSessionID()
                                    + "&brokerCd=" + TradeSettingManager.getInstance().getBrokerID() + "&userCd="
                                    + TradeSettingManager.getInstance().getUserID();

                            HttpVolleyUtil.onDeleteRequest(delContract, PriceConditionalOrderListActivity.this);

                        } else if (container.priceConditionOrderModel.getTriggeredOrderStatus() == 0) {
                            String delContract = "pricecondorder_s/delete/" + container.priceConditionOrderModel.getId() + "?sessionID=" + TradeSettingManager.getInstance().getSessionID()
                                    + "&brokerCd=" + TradeSettingManager.getInstance().getBrokerID() + "&userCd="
                                    + TradeSettingManager.getInstance().getUserID();

                            HttpVolleyUtil.onDeleteRequest(delContract, PriceConditionalOrderListActivity.this);
                        }
                    }
                }
            }
        });
    }

    //增加一项价格条件单
    @OnClick(R.id.add_condition_order)
    void addConditionOrderClicked(StyledImageView actionBarDelegateButton) {

        Intent toPriceConditionalOrderSetting = new Intent(PriceConditionalOrderListActivity.this, PriceConditionalOrderSettingActivity.class);

        PriceConditionalOrderSettingActivity.PriceConditionalOrderSettingInfo params = new PriceConditionalOrderSettingActivity.PriceConditionalOrderSettingInfo();
        params.setOpMode(PriceConditionalOrderSettingActivity.PriceConditionalOrderOpMode.PriceConditionalOrderOpMode_New);

        params.setBrokerCd(TradeSettingManager.getInstance().getBrokerID());
        params.setUserCd(TradeSettingManager.getInstance().getUserID());
        params.setSessionID(TradeSettingManager.getInstance().getSessionID());
        params.setConditionID(0L);
        toPriceConditionalOrderSetting.putExtra("PRICE_CONDITIONAL_ID", params);
        startActivity(toPriceConditionalOrderSetting);
    }


    //进入搜索框
    @OnClick(R.id.search_listhistory_condition)
    void searchListhistoryConditionClicked(StyledImageView actionBarDelegateButton) {

        Intent toPriceConditionalOrderSearch = new Intent(PriceConditionalOrderListActivity.this, PriceConditionalOrderSearchListhistoryActivity.class);

        PriceConditionalOrderSearchListhistoryActivity.PriceConditionalOrderSettingInfo params = new PriceConditionalOrderSearchListhistoryActivity.PriceConditionalOrderSettingInfo();

        params.setBrokerCd(TradeSettingManager.getInstance().getBrokerID());
        params.setUserCd(TradeSettingManager.getInstance().getUserID());
        params.setSessionID(TradeSettingManager.getInstance().getSessionID());
        toPriceConditionalOrderSearch.putExtra("PRICE_CONDITIONAL_PARAMS", params);
        startActivity(toPriceConditionalOrderSearch);
    }

    /**
     * Removes a row from both the layout and the container list so the two stay in step; callers
     * inside the index loops of orderListener break right after calling this, so the shrinking
     * list never skips or repeats an entry.
     */
    private void deleteOneConditionOrderRow(PriceConditionOrderItemContainer container) {
        conditionOrderLayout.removeView(container.totalLayout);
        conditionOrderContainerList.remove(container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it; the colour and press-effect calls that follow need those bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_price_conditional_order_list);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        ButterKnife.bind(this);

        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        this.setTimesShowText();
    }

    @Override
    protected void onStart() {
        // Order pushes are received only while the activity is started; the listener is removed
        // again in onStop.
        super.onStart();

        installAllListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();

        uninstallAllListeners();
    }

    /**
     * Fetches text from the forward server and shows it in the fifth note line, prefixed with
     * "5."; the loading and finish callbacks do nothing here.
     */
    private void setTimesShowText(){
        String url = "http://" + BuildConfig.FORWARD_SERVER_IP + ":8090/h5condorder/info/getConditionOrderInfo";

        HttpVolleyUtil.onGetTradeTimePeriod(url, this, new HttpVolleyUtil.ReturnBack() {
            @Override
            public void setText(String text) {
                priceShowText5.setText("5." + text);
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
     * Picks colours for the light style and uses the dark set for any other style. In the light
     * set the note strip gets the page background colour; in the dark set it gets the separate
     * title background colour.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        int backgroundColor;
        int textColor;
        int titleColor;
        if(displayStyle == DisplayStyle.DisplayStyle_Light) {
            backgroundColor = getResourceColor(R.color.trade_common_background_light);
            textColor = getResourceColor(R.color.trade_common_text_color_light);
            titleColor = getResourceColor(R.color.trade_common_background_light);
        } else {
            backgroundColor = getResourceColor(R.color.trade_common_background_dark);
            textColor = getResourceColor(R.color.trade_common_text_color_dark);
            titleColor = getResourceColor(R.color.trade_common_title_background_dark);
        }
        totalLayout.setBackgroundColor(backgroundColor);
        priceShowText1.setTextColor(textColor);
        priceShowText2.setTextColor(textColor);
        priceShowText3.setTextColor(textColor);
        priceShowText4.setTextColor(textColor);
        priceShowText5.setTextColor(textColor);
        priceShowContent.setBackgroundColor(titleColor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void installAllListeners() {
        TimeAndPriceConditionOrderManager.getInstance().addPriceConditionOrderListener(orderListener);
    }

    private void uninstallAllListeners() {
        //取消价格条件单的监听
        TimeAndPriceConditionOrderManager.getInstance().removePriceConditionOrderListener(orderListener);
    }

    @Override
    protected void onDisplayChanged(DisplayStyle currentDisplayStyle) {
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
    }
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent jsonLongConnectionStatusChangeEvent) {
    }
    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent jsonOuterLongConnectionStatusChangeEvent) {
    }


    /**
     * One container for each row currently shown. Its order follows the order in which rows were
     * added, not their position in the layout, because pushed rows are appended to the list but
     * inserted at position 1 in the view.
     */
    private List<PriceConditionOrderItemContainer>  conditionOrderContainerList = new ArrayList<PriceConditionOrderItemContainer>();

    /** Views and model of one conditional order row */
    private static class PriceConditionOrderItemContainer {
        /**
         * Root of the inflated row; this reference is what gets removed from conditionOrderLayout.
         */
        public LinearLayout totalLayout;
        /**
         * Inner item layout that receives the row's press-colour effect.
         */
        public LinearLayout innerLayout;
        public TextView instrumentName;
        public TextView triggerStatus;
        public TextView triggerOrderStatus;
        public TextView triggeredTime;
        /**
         * Bound to the valid_type view; it shows the same-day or permanent validity label.
         */
        public TextView triggerCondition;
        public TextView triggerPrice01;
        public TextView triggerPrice02;
        public TextView triggerType;
        public TextView delegateType;
        public TextView triggerLots;
        public TextView createTime;
        public Button updateBtn;
        public Button delBtn;

        /**
         * Replaced on every updateConditionOrderRow call; its id is the key pushes are matched on,
         * and its triggered order status decides which orders the bulk delete covers.
         */
        public PriceConditionOrderModel priceConditionOrderModel;
    }

    /**
     * Receives lists and changes from TimeAndPriceConditionOrderManager. Init rebuilds every row;
     * changes are matched to rows by comparing order ids with equals.
     */
    private PriceConditionListListener orderListener = new PriceConditionListListener() {
        @Override
        public void onPriceConditionOrderInit(TimeAndPriceConditionOrderManager timeConditionOrderManager, List<PriceConditionOrderModel> omList) {

            Logger.e( "价格条件单初始化：" + omList.toString());

            prepareOrderView(omList);
        }

        @Override
        public void onPriceConditionOrderChanged(TimeAndPriceConditionOrderManager timeConditionOrderManager, PriceConditionOrderModel om, ConditionOrderChangeType changeType) {

            Logger.e( "价格条件单推送命令：" + changeType.toString());

            // An Add for an id that already has a row updates that row in place, so a repeated
            // push never creates a second row for the same order.
            if(changeType == ConditionOrderChangeType.ConditionOrderChangeType_Add) {
                boolean omExists = false;
                for(int i = 0;i < conditionOrderContainerList.size();i ++) {
                    PriceConditionOrderItemContainer container = conditionOrderContainerList.get(i);
                    if(container.priceConditionOrderModel.getId().equals(om.getId())) {
                        updateConditionOrderRow(container, om);

                        omExists = true;
                        break;
                    }
                }
                //Add a single row
                if(!omExists) {
                    // Mode 1 inserts the new row at layout position 1 instead of appending it
                    // after the existing rows.
                    addOneConditionOrderRow(om, 1);
                }
            } else if(changeType == ConditionOrderChangeType.ConditionOrderChangeType_Updated) {
                for(int i = 0;i < conditionOrderContainerList.size();i ++) {
                    PriceConditionOrderItemContainer container = conditionOrderContainerList.get(i);
                    if(container.priceConditionOrderModel.getId().equals(om.getId())) {

                        updateConditionOrderRow(container, om);

                        break;
                    }
                }
            } else if(changeType == ConditionOrderChangeType.ConditionOrderChangeType_Deleted) {

                Logger.e("价格条件单删除成功");

                for(int i = 0;i < conditionOrderContainerList.size();i ++) {
                    PriceConditionOrderItemContainer container = conditionOrderContainerList.get(i);
                    if(container.priceConditionOrderModel.getId().equals(om.getId())) {
                        deleteOneConditionOrderRow(container);

                        break;
                    }
                }
            } else if(changeType == ConditionOrderChangeType.ConditionOrderChangeType_Triggered) {
                for(int i = 0;i < conditionOrderContainerList.size();i ++) {
                    PriceConditionOrderItemContainer container = conditionOrderContainerList.get(i);
                    if(container.priceConditionOrderModel.getId().equals(om.getId())) {

                        updateConditionOrderRow(container, om);

                        break;
                    }
                }
            } else if(changeType == ConditionOrderChangeType.ConditionOrderChangeType_StatusChanged) {
                for(int i = 0;i < conditionOrderContainerList.size();i ++) {
                    PriceConditionOrderItemContainer container = conditionOrderContainerList.get(i);
                    if(container.priceConditionOrderModel.getId().equals(om.getId())) {

                        updateConditionOrderRow(container, om);

                        break;
                    }
                }
            } else {
                // Any other change type is only logged, with no effect on the list.
                Logger.e("无法处理的命令："+changeType);
            }
        }
    };

    /**
     * Rebuilds the list from scratch: every existing row view and container is removed first, so a
     * repeated init never doubles rows. A null or empty list leaves the list empty. For example,
     * three models produce three rows appended in list order with mode 0.
     */
    private void prepareOrderView(List<PriceConditionOrderModel> omList) {
        //Clear the previous conditional order
        if(conditionOrderContainerList.size() > 0) {
            for(PriceConditionOrderItemContainer container : conditionOrderContainerList) {
                Logger.e("清除价格条件单：");
                conditionOrderLayout.removeView(container.totalLayout);
            }
            conditionOrderContainerList.clear();

            Logger.e("价格条件单conditionOrderContainerList："+conditionOrderContainerList.toString());
        }

        if(omList == null || omList.size() == 0) {
            return;
        }

        Logger.e("价格条件单omList："+omList.toString());

        for(PriceConditionOrderModel om : omList) {
            addOneConditionOrderRow(om, 0);
        }
    }

    /**
     * Inflates one row, binds its views into a new container and wires its buttons. It fills the
     * texts through updateConditionOrderRow, then places the row and records the container. Mode 0
     * appends the row at the end of the layout; any other value inserts it at child index 1.
     */
    private void addOneConditionOrderRow(final PriceConditionOrderModel om, int addMode) {
        //创建条件单
        LinearLayout orderForm = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_price_condition_order_list_item, null, false);

        final PriceConditionOrderItemContainer container = new PriceConditionOrderItemContainer();

        container.instrumentName = (TextView) orderForm.findViewById(R.id.instrument_name);
        // Every text view in the row is made non-clickable so that touches fall through to the row
        // layout, which carries the press effect.
        container.instrumentName.setClickable(false);

        container.triggerStatus = (TextView) orderForm.findViewById(R.id.trigger_status);
        container.triggerStatus.setClickable(false);

        container.triggerOrderStatus = (TextView) orderForm.findViewById(R.id.trigger_order_status);
        container.triggerOrderStatus.setClickable(false);

        // The valid_type view is stored as triggerCondition and shows how long the order stays
        // valid.
        container.triggerCondition = (TextView) orderForm.findViewById(R.id.valid_type);
        container.triggerCondition.setClickable(false);

        container.triggeredTime = (TextView) orderForm.findViewById(R.id.trigger_time);
        container.triggeredTime.setClickable(false);

        container.triggerPrice01 = (TextView) orderForm.findViewById(R.id.trigger_price01);
        container.triggerPrice01.setClickable(false);

        container.triggerPrice02 = (TextView) orderForm.findViewById(R.id.trigger_price02);
        container.triggerPrice02.setClickable(false);

        container.triggerType = (TextView) orderForm.findViewById(R.id.trigger_type);
        container.triggerType.setClickable(false);

        container.delegateType = (TextView) orderForm.findViewById(R.id.delegate_type);
        container.delegateType.setClickable(false);

        container.triggerLots = (TextView) orderForm.findViewById(R.id.trigger_lots);
        container.triggerLots.setClickable(false);


        container.createTime = (TextView) orderForm.findViewById(R.id.create_time);
        container.createTime.setClickable(false);


        container.updateBtn = (Button) orderForm.findViewById(R.id.time_update_btn);
        container.updateBtn.setText("修改");
        // Opens the settings screen in Update mode for this row's order. The id comes from the
        // model captured when the row was built; ids are what rows are matched on, so that id
        // stays the same through later updates.
        container.updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toPriceConditionalOrderSetting = new Intent(PriceConditionalOrderListActivity.this, PriceConditionalOrderSettingActivity.class);

                PriceConditionalOrderSettingActivity.PriceConditionalOrderSettingInfo params = new PriceConditionalOrderSettingActivity.PriceConditionalOrderSettingInfo();
                params.setOpMode(PriceConditionalOrderSettingActivity.PriceConditionalOrderOpMode.PriceConditionalOrderOpMode_Update);

                params.setBrokerCd(TradeSettingManager.getInstance().getBrokerID());
                params.setUserCd(TradeSettingManager.getInstance().getUserID());
                params.setSessionID(TradeSettingManager.getInstance().getSessionID());
                params.setConditionID(om.getId());

                toPriceConditionalOrderSetting.putExtra("PRICE_CONDITIONAL_ID", params);

                startActivity(toPriceConditionalOrderSetting);
            }
        });
        
        container.delBtn = (Button) orderForm.findViewById(R.id.time_del_btn);
        // Sends a delete request for this order only; the row stays until a Deleted push arrives.
        container.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String delContract = "pricecondorder_s/delete/" + om.getId() + "?sessionID=" + TradeSettingManager.getInstance().getSessionID()
                        + "&brokerCd=" + TradeSettingManager.getInstance().getBrokerID() + "&userCd="
                        + TradeSettingManager.getInstance().getUserID();

                HttpVolleyUtil.onDeleteRequest(delContract, PriceConditionalOrderListActivity.this);

            }
        });

        container.totalLayout = orderForm;

        container.innerLayout = (LinearLayout) orderForm.findViewById(R.id.condition_order_item_layout);

        // The container must hold its views and totalLayout before this call, because the update
        // writes into them.
        updateConditionOrderRow(container, om);

        if(addMode == 0) {
            conditionOrderLayout.addView(orderForm);
        } else {
            conditionOrderLayout.addView(orderForm, 1);
        }

        conditionOrderContainerList.add(container);
    }

    /**
     * Writes every text of a row from the model, stores the model in the container and refreshes
     * the press colours for the current display style. Rows are fully redrawn on each push rather
     * than changed field by field.
     */
    private void updateConditionOrderRow(PriceConditionOrderItemContainer container,
                                         PriceConditionOrderModel om) {
        int bgColor;
        int bgPressDownColor;
        if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            bgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            bgPressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        } else {
            bgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            bgPressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }

        container.priceConditionOrderModel = om;

        // Press-effect colours are re-applied on each update, so a redrawn row picks up the
        // display style in effect at that time.
        DisplayAffectUtil.setCommonPressAffect(container.innerLayout, bgColor, bgPressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());

        container.instrumentName.setText(om.getInstrumentCd());

        // A triggered value of 0 reads "not triggered"; any other non-null value shows the
        // triggered price and hides the edit and delete buttons. Nothing here makes them visible
        // again, so once hidden they stay hidden for that row.
        if (om.getTriggered()!=null){
            if (om.getTriggered()==0)
                container.triggerStatus.setText("未触发");
            else {
                container.triggerStatus.setText("触发：\n" + " 触发价格为：" + om.triggeredOrderPrice);

                container.updateBtn.setVisibility(View.INVISIBLE);
                container.delBtn.setVisibility(View.INVISIBLE);
            }
        }else{
            container.triggerStatus.setText("-");
        }

        // An empty or null message becomes an empty string so that the status label is followed by
        // a blank second line instead of the text "null".
        String messageString = StringUtils.isEmpty(om.triggeredOrderMessage)? "": om.triggeredOrderMessage;
        if (om.getTriggeredOrderStatus()!=null) {
            // Codes 0 to 4 map to placed, partly filled, filled, cancelled and error, each
            // followed by the message on a second line; other codes and null show an empty text.
            switch (om.getTriggeredOrderStatus()) {
                case 0:
                    container.triggerOrderStatus.setText("委托" + "\n" + messageString);
                    break;
                case 1:
                    container.triggerOrderStatus.setText("部成" + "\n" + messageString);
                    break;
                case 2:
                    container.triggerOrderStatus.setText("全成" + "\n" + messageString);
                    break;
                case 3:
                    container.triggerOrderStatus.setText("撤单" + "\n" + messageString);
                    break;
                case 4:
                    container.triggerOrderStatus.setText("错误" + "\n" + messageString );
                    break;
                default:
                    container.triggerOrderStatus.setText("");
                    break;
            }
        }else{
            container.triggerOrderStatus.setText("");
        }

        // Validity 0 shows "valid today", any other non-null value "valid permanently", and null a
        // dash.
        if(om.getValidType()!=null) {
            if (om.getValidType() == 0)
                container.triggerCondition.setText("当日有效");
            else
                container.triggerCondition.setText("永久有效");
        }else{
            container.triggerCondition.setText("-");
        }


        //Trigger time
        if(StringUtils.isEmpty(om.triggeredDate) || StringUtils.isEmpty(om.triggeredTime)) {
            container.triggeredTime.setText("-");
        } else {
            container.triggeredTime.setText(om.triggeredDate + "\n" + om.triggeredTime);
        }

        // Trigger types 1 to 4 mean less than, less or equal, greater than, greater or equal, with
        // the price on a second line; 0, other values and null show a dash. For example, type 3
        // with price 3500 shows "price greater than" above "3500".
        if (om.getPriceTriggerType1()!=null) {
            switch (om.getPriceTriggerType1()) {
                case 0:
                    container.triggerPrice01.setText("-");
                    break;
                case 1:
                    container.triggerPrice01.setText("价格小于" + "\n" + om.getPriceTriggerPrice1());
                    break;
                case 2:
                    container.triggerPrice01.setText("小于等于" + "\n" + om.getPriceTriggerPrice1());
                    break;
                case 3:
                    container.triggerPrice01.setText("价格大于" + "\n" + om.getPriceTriggerPrice1());
                    break;
                case 4:
                    container.triggerPrice01.setText("大于等于" + "\n" + om.getPriceTriggerPrice1());
                    break;
                default:
                    container.triggerPrice01.setText("-");
                    break;
            }
        }else{
            container.triggerPrice01.setText("-");
        }

        // The second condition is read in the same way as the first, using type 2 and price 2.
        if (om.getPriceTriggerType2()!=null) {
            switch (om.getPriceTriggerType2()) {
                case 0:
                    container.triggerPrice02.setText("-");
                    break;
                case 1:
                    container.triggerPrice02.setText("价格小于" + "\n" + om.getPriceTriggerPrice2());
                    break;
                case 2:
                    container.triggerPrice02.setText("小于等于" + "\n" + om.getPriceTriggerPrice2());
                    break;
                case 3:
                    container.triggerPrice02.setText("价格大于" + "\n" + om.getPriceTriggerPrice2());
                    break;
                case 4:
                    container.triggerPrice02.setText("大于等于" + "\n" + om.getPriceTriggerPrice2());
                    break;
                default:
                    container.triggerPrice02.setText("-");
                    break;
            }
        }else{
            container.triggerPrice02.setText("-");
        }

        // 方向和开平
        String directive = "方向：" + (om.getDirection() == 0 ? "买" : "卖") +"\n";

        directive = directive + "开平：" + (om.getOffset() == 0 ? "开" : "平");

        container.triggerType.setText(directive);

        if(om.getOrderPriceType()!=null) {
            // Order price type
            switch (om.getOrderPriceType()) {
                case 0:
                    container.delegateType.setText("对手价");
                    break;

                case 1:
                    container.delegateType.setText("触发价");
                    break;
                case 2:
                    container.delegateType.setText("用户定义价格：" + "\n" + om.getOrderPriceCustom());
                    break;

                default:
                    container.delegateType.setText("-");
                    break;
            }
        }else{
            container.delegateType.setText("-");
        }

        // Trigger lots
        container.triggerLots.setText(om.getOrderVolume().toString());
        //Creation time
        container.createTime.setText(om.getOrderDate() + "\n" + om.getOrderTime());
    }




}
