/*
 * Shows the account's stop-loss and take-profit orders as rows in a scrolling table and keeps the
 * rows in step with TradeStopLossProfitManager. It does this through a listener registered in
 * onCreate and removed in onDestroy. The listener rebuilds every row on init, appends rows on add,
 * and refreshes or removes rows matched by entity ID on update and delete. Tapping a row opens a
 * three-button dialog that either sends a status toggle or delete request to the trade server over
 * a short connection, or fetches a quote snapshot and then opens StopLossProfitSettingActivity to
 * edit the order. stopLossProfitViewList and the children of stopLossProfitLayout are the shared
 * state, and every add or remove touches both so they stay parallel.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeStopLossProfitMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.listener.StopLossProfitListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeStopLossProfitManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.StopLossProfitModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.StopLossProfitMessageType;
import com.teltavan.futuresapp.type.StopLossProfitOrderType;
import com.teltavan.futuresapp.type.StopLossProfitStyle;
import com.teltavan.futuresapp.type.StopLossProfitType;
import com.teltavan.futuresapp.type.StopLossProfitValidType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StopLossProfitListActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in initControls and shown as a toast when a delete is chosen
     * while the trade long connection is down.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning) String TRADE_CONNECTION_OFFLINE_WARNING;

    @BindView(R.id.total_layout) RelativeLayout totalLayout;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.return_back) ImageView returnBackImage;
    @BindView(R.id.title_text) TextView titleText;

    /**
     * Fixed header row and the scroll containers that hold the item rows; data rows are added to
     * stopLossProfitLayout at run time.
     */
    @BindView(R.id.stop_loss_profit_title_layout) LinearLayout stopLossProfitTitleLayout;
    @BindView(R.id.stop_loss_profit_scrollview) ScrollView stopLossProfitScrollview;
    @BindView(R.id.stop_loss_profit_layout_scrollview) HorizontalScrollView stopLossProfitLayoutScroll;
    @BindView(R.id.stop_loss_profit_layout) LinearLayout stopLossProfitLayout;
    /**
     * Eight header separators, recolored on every style change by resetAllUIColors.
     */
    @BindView(R.id.stop_loss_profit_sub_sep1) View stopLossProfitSubSep1;
    @BindView(R.id.stop_loss_profit_sub_sep2) View stopLossProfitSubSep2;
    @BindView(R.id.stop_loss_profit_sub_sep3) View stopLossProfitSubSep3;
    @BindView(R.id.stop_loss_profit_sub_sep4) View stopLossProfitSubSep4;
    @BindView(R.id.stop_loss_profit_sub_sep5) View stopLossProfitSubSep5;
    @BindView(R.id.stop_loss_profit_sub_sep6) View stopLossProfitSubSep6;
    @BindView(R.id.stop_loss_profit_sub_sep7) View stopLossProfitSubSep7;
    @BindView(R.id.stop_loss_profit_sub_sep8) View stopLossProfitSubSep8;

    /**
     * Header column titles; only their text color is changed in code, their text comes from the
     * layout.
     */
    @BindView(R.id.instrument_name) TextView titleInstrumentName;
    @BindView(R.id.status) TextView titleStatus;
    @BindView(R.id.order_direction) TextView titleOrderDirection;
    @BindView(R.id.stop_loss_profit_type) TextView titleStopLossProfitType;
    @BindView(R.id.trigger_condition) TextView titleTriggerCondition;
    @BindView(R.id.volumn) TextView titleVolumn;
    @BindView(R.id.order_price_type) TextView titleOrderPriceType;
    @BindView(R.id.valid_time) TextView titleValidTime;
    @BindView(R.id.create_time) TextView titleCreateTime;

    /**
     * Holds the views of one inflated list-item row together with the models it shows. Each entry
     * in stopLossProfitViewList maps to exactly one child of stopLossProfitLayout. The click
     * handler finds it again through the inner layout's tag.
     */
    private static class StopLossProfitItemContainer {

        public LinearLayout totalLayout;
        public LinearLayout innerLayout;

        /**
         * A row has nine separators while the header has eight; all nine are colored in
         * updateStopLossProfitRow.
         */
        public View subSeparator1;
        public View subSeparator2;
        public View subSeparator3;
        public View subSeparator4;
        public View subSeparator5;
        public View subSeparator6;
        public View subSeparator7;
        public View subSeparator8;
        public View subSeparator9;

        public TextView instrumentName;
        public TextView status;
        public TextView orderDirection;
        public TextView stopLossProfitType;
        public TextView triggerCondition;
        public TextView volumn;
        public TextView orderPriceType;
        public TextView validTime;
        public TextView createTime;

        /**
         * instrumentModel and productModel stay null when the instrument code is unknown. A null
         * productModel makes prices fall back to two decimals. stopLossProfitModel is always set
         * and is the key used to match update and delete events by entity ID.
         */
        public InstrumentModel instrumentModel;
        public ProductModel productModel;
        public StopLossProfitModel stopLossProfitModel;

    }

    /**
     * Row containers in insertion order, parallel to the children of stopLossProfitLayout;
     * addOneStopLossProfitRow and deleteOneStopLossProfitRow change both together.
     */
    private List<StopLossProfitItemContainer> stopLossProfitViewList = new ArrayList<>();

    /**
     * Maps an instrument's decimal count to a format pattern: 1 gives "%.1f", 2 gives "%.2f", and
     * any other nonzero value, including larger or negative ones, gives "%.3f".
     */
    private String getPriceFormatString(byte instrumentDot) {
        if (instrumentDot == 0) {
            return "%d";
        } else if (instrumentDot == 1) {
            return "%.1f";
        } else if (instrumentDot == 2) {
            return "%.2f";
        } else {
            return "%.3f";
        }
    }

    /**
     * Formats a price with the instrument's decimals. For example, dot 2 and price 3.14159 give
     * "3.14".
     */
    private String getPriceString(byte instrumentDot, double price) {
        if (instrumentDot > 0) {
            return String.format(getPriceFormatString(instrumentDot), price);
        } else {
            // For zero or negative dot, the price is truncated to an integer after adding 0.0001,
            // so a stored value slightly below a whole number still shows that number. For
            // example, 2999.99995 becomes 3000.00005 and then 3000.
            return String.format("%d", (int)(price + 0.0001));
        }
    }

    /**
     * Bound by ButterKnife to the back arrow in the title bar; finishing the activity triggers
     * onDestroy, which unregisters the listener.
     */
    @OnClick(R.id.return_back)
    void returnBackClicked(ImageView imageView) {
        finish();
    }

    /**
     * Receives manager events and applies them to the rows. It is the only path by which rows are
     * created or removed after the screen opens.
     */
    private StopLossProfitListener listener = new StopLossProfitListener() {
        @Override
        public void onStopLossProfitInit(TradeStopLossProfitManager stopLossProfitManager) {
            // A repeated init first removes every existing row view and empties the container
            // list, so the full list from the manager is never shown twice.
            if (stopLossProfitViewList.size() > 0) {
                for (StopLossProfitItemContainer container : stopLossProfitViewList) {
                    stopLossProfitLayout.removeView(container.totalLayout);
                }

                stopLossProfitViewList.clear();
            }

            // Rebuilds one row per order in the manager's current list, in that list's order.
            for (StopLossProfitModel stopLossProfitModel : stopLossProfitManager.getStopLossProfitList()) {
                addOneStopLossProfitRow(stopLossProfitModel);
            }
        }

        @Override
        public void onStopLossProfitChanged(TradeStopLossProfitManager stopLossProfitManager, List<StopLossProfitModel> stopLossProfitModelList, StopLossProfitChangeType changeType) {
            // On add, each new order becomes a new row at the bottom. A null or empty list does
            // nothing.
            if (changeType == StopLossProfitChangeType.StopLossProfitChangeType_Add) {
                if ((stopLossProfitModelList != null) && (stopLossProfitModelList.size() > 0)) {
                    for (StopLossProfitModel stopLossProfitModel : stopLossProfitModelList) {
                        addOneStopLossProfitRow(stopLossProfitModel);
                    }
                }
            } else if (changeType == StopLossProfitChangeType.StopLossProfitChangeType_Update) {
                if ((stopLossProfitModelList != null) && (stopLossProfitModelList.size() > 0)) {
                    for (StopLossProfitModel stopLossProfitModel : stopLossProfitModelList) {
                        // Each changed order is matched to its row by entity ID with a linear
                        // scan; the scan stops at the first match, so only one row is refreshed
                        // per order.
                        boolean foundFlag = false;

                        if (stopLossProfitViewList.size() > 0) {
                            for (int i=0;i<stopLossProfitViewList.size();i++) {
                                StopLossProfitItemContainer stopLossProfitItemContainer = stopLossProfitViewList.get(i);

                                // Matching relies on the row's stopLossProfitModel, which
                                // updateStopLossProfitRow sets even for rows whose instrument is
                                // unknown.
                                if (stopLossProfitItemContainer.stopLossProfitModel.getEntityID() == stopLossProfitModel.getEntityID()) {
                                    updateOneStopLossProfitRow(stopLossProfitModel, stopLossProfitItemContainer);
                                    foundFlag = true;
                                    break;
                                }
                            }
                        }

                        if (!foundFlag) {
                            // An update for an order with no row is only logged; no row is created
                            // for it.
                            Logger.e("未能找到对应EntityID的止盈止损修改视图，EntityID:" + stopLossProfitModel.getEntityID());
                        }
                    }
                }
            } else if (changeType == StopLossProfitChangeType.StopLossProfitChangeType_Delete) {
                if ((stopLossProfitModelList != null) && (stopLossProfitModelList.size() > 0)) {
                    for (StopLossProfitModel stopLossProfitModel : stopLossProfitModelList) {
                        boolean foundFlag = false;

                        if (stopLossProfitViewList.size() > 0) {
                            // Same linear entity-ID match as the update branch. Removing the
                            // container shortens the list, and the break right after it ends the
                            // index loop before the next index is read.
                            for (int i=0;i<stopLossProfitViewList.size();i++) {
                                StopLossProfitItemContainer stopLossProfitItemContainer = stopLossProfitViewList.get(i);

                                if (stopLossProfitItemContainer.stopLossProfitModel.getEntityID() == stopLossProfitModel.getEntityID()) {
                                    deleteOneStopLossProfitRow(stopLossProfitModel, stopLossProfitItemContainer);
                                    foundFlag = true;
                                    break;
                                }
                            }
                        }

                        if (!foundFlag) {
                            // A delete for an order with no row is only logged.
                            Logger.e("未能找到对应EntityID的止盈止损删除视图，EntityID:" + stopLossProfitModel.getEntityID());
                        }
                    }
                }
            }
        }
    };

    /**
     * Order matters here: the layout must be set before ButterKnife binds views in initControls.
     * Binding must finish before resetAllUIColors and the listener can touch any view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_stop_loss_profit_list);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        initControls();

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // Registered only after the views exist, because the listener adds and removes rows in
        // stopLossProfitLayout.
        TradeStopLossProfitManager.getInstance().addStopLossProfitListener(listener);
    }

    /**
     * Called by BaseActivity on a style switch; only the title bar, header and scroll background
     * are recolored here. Rows built earlier keep the colors set when they were created.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        resetAllUIColors(displayStyle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops manager events from reaching the views of this finished activity.
        TradeStopLossProfitManager.getInstance().removeStopLossProfitListener(listener);
    }

    /**
     * Chooses light or dark colors for the title bar and table header from the given style and
     * applies them. The back arrow icon is swapped to match the style.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        int backgroundColor;
        int titleBackgroundColor;
        int titleTextColor;

        int listBackgroundColor;
        int titleLayoutBackgroundColor;

        int subTitleTextColor;

        int separatorColor;

        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            backgroundColor = getResourceColor(R.color.trade_common_background_light);
            titleBackgroundColor = getResourceColor(R.color.trade_common_title_background_light);
            titleTextColor = getResourceColor(R.color.trade_common_title_textcolor_light);
            returnBackImage.setImageResource(R.drawable.fqt_ic_back_light);
        } else {
            backgroundColor = getResourceColor(R.color.trade_common_background_dark);
            titleBackgroundColor = getResourceColor(R.color.trade_common_title_background_dark);
            titleTextColor = getResourceColor(R.color.trade_common_title_textcolor_dark);
            returnBackImage.setImageResource(R.drawable.fqt_ic_back_dark);
        }

        totalLayout.setBackgroundColor(backgroundColor);
        titleLayout.setBackgroundColor(titleBackgroundColor);
        titleText.setTextColor(titleTextColor);

        // Attaches the pressed-state effect to the back arrow for the current style.
        DisplayAffectUtil.setCommonPressAffect(returnBackImage, DisplayStyleManager.getInstance().getDisplayStyle());

        // Second light/dark pick for the table area: list background, header background, header
        // text color and separator color.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            listBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_light);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_1_light);
            titleLayoutBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_2_light);
            FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            subTitleTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_subtitle_text_color_light);
        } else {
            listBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_dark);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_1_dark);
            titleLayoutBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_2_dark);
            FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            subTitleTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_subtitle_text_color_dark);
        }

        // The ScrollView background is the list area color; each row's own background comes from
        // the press effect set in updateStopLossProfitRow.
        stopLossProfitScrollview.setBackgroundColor(listBackgroundColor);
        stopLossProfitTitleLayout.setBackgroundColor(titleLayoutBackgroundColor);
        titleInstrumentName.setTextColor(subTitleTextColor);
        titleStatus.setTextColor(subTitleTextColor);
        titleOrderDirection.setTextColor(subTitleTextColor);
        titleStopLossProfitType.setTextColor(subTitleTextColor);
        titleTriggerCondition.setTextColor(subTitleTextColor);
        titleVolumn.setTextColor(subTitleTextColor);
        titleOrderPriceType.setTextColor(subTitleTextColor);
        titleValidTime.setTextColor(subTitleTextColor);
        titleCreateTime.setTextColor(subTitleTextColor);

        stopLossProfitSubSep1.setBackgroundColor(separatorColor);
        stopLossProfitSubSep2.setBackgroundColor(separatorColor);
        stopLossProfitSubSep3.setBackgroundColor(separatorColor);
        stopLossProfitSubSep4.setBackgroundColor(separatorColor);
        stopLossProfitSubSep5.setBackgroundColor(separatorColor);
        stopLossProfitSubSep6.setBackgroundColor(separatorColor);
        stopLossProfitSubSep7.setBackgroundColor(separatorColor);
        stopLossProfitSubSep8.setBackgroundColor(separatorColor);
    }

    /**
     * Must run after setContentView so ButterKnife can find the bound views and strings.
     */
    private void initControls() {
        ButterKnife.bind(this);
    }

    /**
     * Inflates one list item, collects its views into a new container, fills it from the model,
     * then appends it to both the layout and stopLossProfitViewList.
     */
    private void addOneStopLossProfitRow(StopLossProfitModel stopLossProfitModel) {

        // Inflated with no parent, so the item root's own layout_ attributes from the XML are not
        // applied; addView later gives it the layout's default parameters.
        LinearLayout totalLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_stop_loss_profit_list_item, null, false);
        StopLossProfitItemContainer stopLossProfitItemContainer = new StopLossProfitItemContainer();

        stopLossProfitItemContainer.instrumentName = (TextView) totalLayout.findViewById(R.id.instrument_name);
        stopLossProfitItemContainer.status = (TextView) totalLayout.findViewById(R.id.status);
        stopLossProfitItemContainer.orderDirection = (TextView) totalLayout.findViewById(R.id.order_direction);
        stopLossProfitItemContainer.stopLossProfitType = (TextView) totalLayout.findViewById(R.id.stop_loss_profit_type);
        stopLossProfitItemContainer.triggerCondition = (TextView) totalLayout.findViewById(R.id.trigger_condition);
        stopLossProfitItemContainer.volumn = (TextView) totalLayout.findViewById(R.id.volumn);
        stopLossProfitItemContainer.orderPriceType = (TextView) totalLayout.findViewById(R.id.order_price_type);
        stopLossProfitItemContainer.validTime = (TextView) totalLayout.findViewById(R.id.valid_time);
        stopLossProfitItemContainer.createTime = (TextView) totalLayout.findViewById(R.id.create_time);

        stopLossProfitItemContainer.totalLayout = totalLayout;
        // innerLayout is the clickable area; it carries the container as its tag and gets the
        // press effect.
        stopLossProfitItemContainer.innerLayout = (LinearLayout) totalLayout.findViewById(R.id.stop_loss_profit_item_layout);
        stopLossProfitItemContainer.subSeparator1 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep1);
        stopLossProfitItemContainer.subSeparator2 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep2);
        stopLossProfitItemContainer.subSeparator3 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep3);
        stopLossProfitItemContainer.subSeparator4 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep4);
        stopLossProfitItemContainer.subSeparator5 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep5);
        stopLossProfitItemContainer.subSeparator6 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep6);
        stopLossProfitItemContainer.subSeparator7 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep7);
        stopLossProfitItemContainer.subSeparator8 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep8);
        stopLossProfitItemContainer.subSeparator9 = totalLayout.findViewById(R.id.stop_loss_profit_sub_sep9);

        // Filling happens before addView, so the row is complete by the time it is attached.
        updateStopLossProfitRow(stopLossProfitItemContainer, stopLossProfitModel);

        stopLossProfitLayout.addView(totalLayout);

        // Appended last, keeping the list order equal to the child order in stopLossProfitLayout.
        stopLossProfitViewList.add(stopLossProfitItemContainer);
    }

    /**
     * Removes the row view and its container together; the model argument is not read, and the
     * matched container alone decides what goes.
     */
    private void deleteOneStopLossProfitRow(StopLossProfitModel stopLossProfitModel, StopLossProfitItemContainer stopLossProfitItemContainer) {

        stopLossProfitLayout.removeView(stopLossProfitItemContainer.totalLayout);

        stopLossProfitViewList.remove(stopLossProfitItemContainer);
    }

    /**
     * Refreshes the text of an existing row in place. It updates status, direction, type, trigger,
     * volume, order price type and validity. It does not change instrument name, create time,
     * colors or the click handler.
     */
    private void updateOneStopLossProfitRow(StopLossProfitModel stopLossProfitModel, StopLossProfitItemContainer stopLossProfitItemContainer) {
        // Status 0 and 1 get labels; any other value leaves the previous status text as it was.
        if (stopLossProfitModel.getStatus() == 0) {
            stopLossProfitItemContainer.status.setText("正常");
        } else if (stopLossProfitModel.getStatus() == 1) {
            stopLossProfitItemContainer.status.setText("停止");
        }

        if (stopLossProfitModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
            stopLossProfitItemContainer.orderDirection.setText("多");
        } else if (stopLossProfitModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
            stopLossProfitItemContainer.orderDirection.setText("空");
        }

        if (stopLossProfitModel.getStopLossProfitType() == StopLossProfitType.StopLossProfitType_StopLoss) {
            stopLossProfitItemContainer.stopLossProfitType.setText("止损");
        } else if (stopLossProfitModel.getStopLossProfitType() == StopLossProfitType.StopLossProfitType_StopProfit) {
            stopLossProfitItemContainer.stopLossProfitType.setText("止盈");
        }

        String priceString;

        // Decimals come from the product found when the row was built; without one, prices show
        // two decimals, so 12.5 displays as "12.50".
        if (stopLossProfitItemContainer.productModel != null) {
            priceString = getPriceString(stopLossProfitItemContainer.productModel.getDot(), stopLossProfitModel.getPrice());
        } else {
            priceString = getPriceString((byte)2, stopLossProfitModel.getPrice());
        }

        // Both price styles show the price as a trigger price, while the dynamic-trace style shows
        // the same number as a maximum drawdown. Any other style leaves the old text.
        if (stopLossProfitModel.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopLoss_Price) {
            stopLossProfitItemContainer.triggerCondition.setText(String.format("触发价：%s", priceString));
        } else if (stopLossProfitModel.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopLoss_DynamicTrace) {
            stopLossProfitItemContainer.triggerCondition.setText(String.format("最大回撤：%s", priceString));
        } else if (stopLossProfitModel.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopProfit_Price) {
            stopLossProfitItemContainer.triggerCondition.setText(String.format("触发价：%s", priceString));
        }

        // Volume is shown as a plain integer with %d, which requires getVolumn to return an
        // integral type.
        stopLossProfitItemContainer.volumn.setText(String.format("%d", stopLossProfitModel.getVolumn()));

        if (stopLossProfitModel.getOrderType() == StopLossProfitOrderType.StopLossProfitOrderType_DuiShou) {
            stopLossProfitItemContainer.orderPriceType.setText("对手价");
        } else if (stopLossProfitModel.getOrderType() == StopLossProfitOrderType.StopLossProfitOrderType_ShiChang) {
            stopLossProfitItemContainer.orderPriceType.setText("市场价");
        } else if (stopLossProfitModel.getOrderType() == StopLossProfitOrderType.StopLossProfitOrderType_ChaoChu) {
            stopLossProfitItemContainer.orderPriceType.setText("超出价");
        }

        if (stopLossProfitModel.getValidType() == StopLossProfitValidType.StopLossProfitValidType_OneDay) {
            stopLossProfitItemContainer.validTime.setText("当天有效");
        } else if (stopLossProfitModel.getValidType() == StopLossProfitValidType.StopLossProfitValidType_Forever) {
            stopLossProfitItemContainer.validTime.setText("永久有效");
        }

        // The new model replaces the old one on the row, so later entity-ID matches and the click
        // handler read the updated order.
        stopLossProfitItemContainer.stopLossProfitModel = stopLossProfitModel;
    }

    /**
     * Builds a row's full contents from a model: separator colors, instrument lookup, click
     * handler, press effect and every column's text and color. It is called once per row from
     * addOneStopLossProfitRow.
     */
    private void updateStopLossProfitRow(StopLossProfitItemContainer stopLossProfitItemContainer, StopLossProfitModel stopLossProfitModel) {
        int backgroundColor;
        int textColor;
        int separatorColor;
        int clickedColor;

        // Picks row background, text, separator and pressed colors for the current global style
        // rather than a passed-in one.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            clickedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        } else {
            backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            clickedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }

        stopLossProfitItemContainer.subSeparator1.setBackgroundColor(separatorColor);
        stopLossProfitItemContainer.subSeparator2.setBackgroundColor(separatorColor);
        stopLossProfitItemContainer.subSeparator3.setBackgroundColor(separatorColor);
        stopLossProfitItemContainer.subSeparator4.setBackgroundColor(separatorColor);
        stopLossProfitItemContainer.subSeparator5.setBackgroundColor(separatorColor);
        stopLossProfitItemContainer.subSeparator6.setBackgroundColor(separatorColor);
        stopLossProfitItemContainer.subSeparator7.setBackgroundColor(separatorColor);
        stopLossProfitItemContainer.subSeparator8.setBackgroundColor(separatorColor);
        stopLossProfitItemContainer.subSeparator9.setBackgroundColor(separatorColor);

        // The freshly built InstrumentModel is always replaced by the lookup result below, which
        // may be null.
        InstrumentModel instrumentModel = new InstrumentModel();

        // Which instrument table is searched depends on whether the trade account is marked outer,
        // so the same code can resolve in one mode and not the other.
        if (TradeAccountManager.getInstance().getIsOuter()) {
            instrumentModel = InstrumentManager.getInstance().getOuterInstrumentByCode(stopLossProfitModel.getInstrumentCode());
        } else {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(stopLossProfitModel.getInstrumentCode());
        }
        // A code unknown to the current inside or outer table keeps the order on the row so later
        // lookups by entity ID still work, and shows only the code.
        if (instrumentModel == null) {
            stopLossProfitItemContainer.stopLossProfitModel = stopLossProfitModel;
            stopLossProfitItemContainer.instrumentName.setText(stopLossProfitModel.getInstrumentCode());
            return;
        }

        // Rows reach this point only with a resolved instrument, so only those rows respond to
        // taps.
        stopLossProfitItemContainer.innerLayout.setClickable(true);

        stopLossProfitItemContainer.instrumentModel = instrumentModel;
        // The product lookup needs both product ID and exchange ID; its result drives the price
        // decimals below.
        stopLossProfitItemContainer.productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());

        stopLossProfitItemContainer.stopLossProfitModel = stopLossProfitModel;
        // The handler reads its container from the view's tag rather than capturing it, so it
        // always sees the model last stored on the row. The tag is set just after this listener.
        stopLossProfitItemContainer.innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StopLossProfitItemContainer container = (StopLossProfitItemContainer) v.getTag();

                String positiveButtonText = null;

                // The first button's label follows the current status: pause for a running order
                // (0), start for a stopped one (1). Any other status leaves the label null.
                if (container.stopLossProfitModel.getStatus() == 0) {
                    positiveButtonText = "暂停";
                } else if (container.stopLossProfitModel.getStatus() == 1) {
                    positiveButtonText = "开始";
                }

                // Three outcomes are handled in the callback: Positive toggles status, Neutral
                // deletes, and Negative opens the edit screen.
                DialogUtil.display3ButtonDialog(StopLossProfitListActivity.this, "选择操作", "请选择您的操作", 0, positiveButtonText, "修改", "删除", new DialogUtil.DialogCallback() {
                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {
                        if (result == DialogUtil.DialogResult.DialogResult_Neutral) {
                            // Delete is refused with a toast when the trade long connection is
                            // down; no request is built in that case.
                            if (TradeLongConnectionUtil.isTradeLongConnectionConnected() == false) {
                                HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                                return;
                            }

                            // Each request carries the current session ID from
                            // TradeSettingManager.
                            TradeStopLossProfitMessage message = new TradeStopLossProfitMessage(TradeSettingManager.getInstance().getSessionID());

                            message.setCommandType(StopLossProfitMessageType.StopLossProfitMessageType_Delete);
                            // The request names the row's own order model; the server reply drives
                            // the row change through the manager, not this code.
                            message.getStopLossProfitList().add(container.stopLossProfitModel);

                            // Sent to the trade server's short-connection port. The callback only
                            // shows a success or failure toast, based on return code 0.
                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,
                                    FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                                    message,
                                    new TradeServerCallback() {
                                        @Override
                                        public void onCallback(TradeMessageBase message) {
                                            // A null reply shows nothing.
                                            if (message != null) {
                                                TradeStopLossProfitMessage temp = (TradeStopLossProfitMessage)message;

                                                if (temp.getReturnCode() == 0) {
                                                    HintUtil.displayToast("删除成功");
                                                } else {
                                                    HintUtil.displayToast("删除失败");
                                                }
                                            }
                                        }
                                    });
                        } else if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                            // Toggle requests use the Modify command with the whole order model.
                            TradeStopLossProfitMessage message = new TradeStopLossProfitMessage(TradeSettingManager.getInstance().getSessionID());

                            message.setCommandType(StopLossProfitMessageType.StopLossProfitMessageType_Modify);
                            message.getStopLossProfitList().add(container.stopLossProfitModel);

                            // The row's model has its status flipped in place after it is placed
                            // in the request and before sending: 1 becomes 0 and 0 becomes 1. Any
                            // other status is sent unchanged.
                            if (container.stopLossProfitModel.getStatus() == 1) {
                                container.stopLossProfitModel.setStatus((byte) 0);
                            } else if (container.stopLossProfitModel.getStatus() == 0) {
                                container.stopLossProfitModel.setStatus((byte) 1);
                            }

                            // As with delete, the reply only produces a toast; the row text
                            // changes when the manager reports the update.
                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,
                                    FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                                    message,
                                    new TradeServerCallback() {
                                        @Override
                                        public void onCallback(TradeMessageBase message) {
                                            if (message != null) {
                                                TradeStopLossProfitMessage temp = (TradeStopLossProfitMessage)message;

                                                if (temp.getReturnCode() == 0) {
                                                    HintUtil.displayToast("操作成功");
                                                } else {
                                                    HintUtil.displayToast("操作失败");
                                                }
                                            }
                                        }
                                    });
                        } else if (result == DialogUtil.DialogResult.DialogResult_Negative) {
                            //  转到修改界面
                            final Intent intent = new Intent(StopLossProfitListActivity.this, StopLossProfitSettingActivity.class);
                            // Carries the order's current values into the setting screen in modify
                            // mode; entityID identifies which order is being edited.
                            final StopLossProfitSettingActivity.StopLossProfitSettingInfo settingInfo = new StopLossProfitSettingActivity.StopLossProfitSettingInfo();

                            settingInfo.opMode = StopLossProfitSettingActivity.StopLossProfitSettingMode.StopLossProfitSettingMode_Modify;
                            // The order's price is passed both as costPrice and as price, narrowed
                            // from double to float.
                            settingInfo.costPrice = (float)container.stopLossProfitModel.getPrice();
                            settingInfo.instrumentCode = container.stopLossProfitModel.getInstrumentCode();
                            settingInfo.directionType = container.stopLossProfitModel.getDirectionType();
                            settingInfo.entityID = container.stopLossProfitModel.getEntityID();

                            // The position info for the instrument provides the volume the edit
                            // screen may allow.
                            TradeAccountManager.InstrumentPositionInfo instrumentPositionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(container.stopLossProfitModel.getInstrumentCode());

                            // A buy-side order draws on long positions and any other direction
                            // draws on short ones. Available volume is today's plus yesterday's,
                            // so 3 today and 2 yesterday give 5; with no such position it is 0.
                            if (container.stopLossProfitModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                                if (instrumentPositionInfo.hasLongPosition) {
                                    settingInfo.availableVolumn = instrumentPositionInfo.tdLongPosition + instrumentPositionInfo.ydLongPosition;
                                } else {
                                    settingInfo.availableVolumn = 0;
                                }
                            } else {
                                if (instrumentPositionInfo.hasShortPosition) {
                                    settingInfo.availableVolumn = instrumentPositionInfo.tdShortPosition + instrumentPositionInfo.ydShortPosition;
                                } else {
                                    settingInfo.availableVolumn = 0;
                                }
                            }

                            settingInfo.stopLossProfitType = container.stopLossProfitModel.getStopLossProfitType();
                            settingInfo.stopStyle = container.stopLossProfitModel.getStopStyle();
                            settingInfo.price = (float)container.stopLossProfitModel.getPrice();
                            settingInfo.volumn = container.stopLossProfitModel.getVolumn();
                            settingInfo.orderType = container.stopLossProfitModel.getOrderType();
                            settingInfo.validType = container.stopLossProfitModel.getValidType();

                            // The extra key must match what StopLossProfitSettingActivity reads;
                            // lastPrice is filled into the same settingInfo object before
                            // startActivity runs.
                            intent.putExtra("STOP_LOSS_PROFIT_SETTING_KEY", settingInfo);

                            // The edit screen is opened only after a fresh quote arrives; without
                            // the quote long connection a failure toast is shown and nothing
                            // opens.
                            if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                                List<String> instrumentCodes = new ArrayList<String>();
                                instrumentCodes.add(container.stopLossProfitModel.getInstrumentCode());

                                FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                                    @Override
                                    public void callback(JsonQuoteGetSnapshotMessage message) {
                                        // Only the first quote of the snapshot is used, since the
                                        // request asks for a single instrument code. An empty list
                                        // shows the failure toast.
                                        if (message.getInstrumentQuoteList().size() > 0) {
                                            InstrumentQuoteModel instrumentQuoteModel = message.getInstrumentQuoteList().get(0);

                                            settingInfo.lastPrice = instrumentQuoteModel.getLastPrice();

                                            // Launching happens inside the snapshot callback, so
                                            // the edit screen never opens without lastPrice set.
                                            startActivity(intent);
                                        } else {
                                            HintUtil.displayToast("获取最新的行情数据失败");
                                        }
                                    }
                                };

                                try {
                                    FutureQuoteHttpConnect.getInstrumentSnapShot(StopLossProfitListActivity.this, instrumentCodes, callBack);
                                } catch (JSONException ex) {
                                    // A JSON error while building the snapshot request is rethrown
                                    // unchecked and is not shown to the user as a toast.
                                    throw new RuntimeException(ex);
                                }
                            } else {
                                HintUtil.displayToast("获取最新的行情数据失败");
                            }
                        }
                    }
                });
            }
        });
        // The tag is what the click handler reads back as its container; without it the cast in
        // onClick would get null.
        stopLossProfitItemContainer.innerLayout.setTag(stopLossProfitItemContainer);
        // The press effect supplies the row's normal background and its pressed color for the
        // current style.
        DisplayAffectUtil.setCommonPressAffect(stopLossProfitItemContainer.innerLayout,
                backgroundColor,
                clickedColor,
                DisplayStyleManager.getInstance().getDisplayStyle());

        stopLossProfitItemContainer.instrumentName.setTextColor(textColor);
        // The resolved instrument's display name replaces the raw code used for rows whose lookup
        // failed.
        stopLossProfitItemContainer.instrumentName.setText(instrumentModel.getInstrumentName());

        stopLossProfitItemContainer.status.setTextColor(textColor);
        // Same status, direction, type, trigger, volume, order type and validity mapping as
        // updateOneStopLossProfitRow, plus text colors. Unmatched enum or status values leave the
        // column empty on a new row.
        if (stopLossProfitModel.getStatus() == 0) {
            stopLossProfitItemContainer.status.setText("正常");
        } else if (stopLossProfitModel.getStatus() == 1) {
            stopLossProfitItemContainer.status.setText("停止");
        }

        stopLossProfitItemContainer.orderDirection.setTextColor(textColor);
        if (stopLossProfitModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
            stopLossProfitItemContainer.orderDirection.setText("多");
        } else if (stopLossProfitModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
            stopLossProfitItemContainer.orderDirection.setText("空");
        }

        stopLossProfitItemContainer.stopLossProfitType.setTextColor(textColor);
        if (stopLossProfitModel.getStopLossProfitType() == StopLossProfitType.StopLossProfitType_StopLoss) {
            stopLossProfitItemContainer.stopLossProfitType.setText("止损");
        } else if (stopLossProfitModel.getStopLossProfitType() == StopLossProfitType.StopLossProfitType_StopProfit) {
            stopLossProfitItemContainer.stopLossProfitType.setText("止盈");
        }

        stopLossProfitItemContainer.triggerCondition.setTextColor(textColor);

        String priceString;

        // Here productModel was just looked up, so a null result means the product was not found
        // and prices show two decimals.
        if (stopLossProfitItemContainer.productModel != null) {
            priceString = getPriceString(stopLossProfitItemContainer.productModel.getDot(), stopLossProfitModel.getPrice());
        } else {
            priceString = getPriceString((byte)2, stopLossProfitModel.getPrice());
        }

        if (stopLossProfitModel.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopLoss_Price) {
            stopLossProfitItemContainer.triggerCondition.setText(String.format("触发价：%s", priceString));
        } else if (stopLossProfitModel.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopLoss_DynamicTrace) {
            stopLossProfitItemContainer.triggerCondition.setText(String.format("最大回撤：%s", priceString));
        } else if (stopLossProfitModel.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopProfit_Price) {
            stopLossProfitItemContainer.triggerCondition.setText(String.format("触发价：%s", priceString));
        }

        stopLossProfitItemContainer.volumn.setTextColor(textColor);
        stopLossProfitItemContainer.volumn.setText(String.format("%d", stopLossProfitModel.getVolumn()));

        stopLossProfitItemContainer.orderPriceType.setTextColor(textColor);
        if (stopLossProfitModel.getOrderType() == StopLossProfitOrderType.StopLossProfitOrderType_DuiShou) {
            stopLossProfitItemContainer.orderPriceType.setText("对手价");
        } else if (stopLossProfitModel.getOrderType() == StopLossProfitOrderType.StopLossProfitOrderType_ShiChang) {
            stopLossProfitItemContainer.orderPriceType.setText("市场价");
        } else if (stopLossProfitModel.getOrderType() == StopLossProfitOrderType.StopLossProfitOrderType_ChaoChu) {
            stopLossProfitItemContainer.orderPriceType.setText("超出价");
        }

        stopLossProfitItemContainer.validTime.setTextColor(textColor);
        if (stopLossProfitModel.getValidType() == StopLossProfitValidType.StopLossProfitValidType_OneDay) {
            stopLossProfitItemContainer.validTime.setText("当天有效");
        } else if (stopLossProfitModel.getValidType() == StopLossProfitValidType.StopLossProfitValidType_Forever) {
            stopLossProfitItemContainer.validTime.setText("永久有效");
        }

        stopLossProfitItemContainer.createTime.setTextColor(textColor);
        // Create time is shown as returned by getAddTime, with no formatting; updates never
        // refresh it.
        stopLossProfitItemContainer.createTime.setText(stopLossProfitModel.getAddTime());
    }

    /**
     * Required BaseActivity hook left empty; quote connection changes have no effect on this
     * screen.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
    }

    /**
     * Required BaseActivity hook for the outer connection, also left empty.
     */
    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {
    }
}
