package com.teltavan.futuresapp.view.quotedetail.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderActionMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.model.trade.TradeMarginRateModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

public class QuoteTradeView extends QuoteDetailBaseView {

    private static class OrderItemContainer {
        public enum OrderItemContainerStatus {
            OrderItemContainerStatus_Normal,
            OrderItemContainerStatus_Selected
        }

        public TableRow tableRow;
        public LinearLayout totalLayout;
        public OrderItemContainerStatus status = OrderItemContainerStatus.OrderItemContainerStatus_Normal;
        public TextView instrumentCode;
        public TextView instrumentName;
        public TextView isConditional;
        public TextView conditionContent;
        public TextView direction;
        public TextView offset;
        public TextView totalVolumn;
        public TextView remainVolumn;
        public TextView orderPrice;
        public TextView orderStatus;
        public TextView orderAveragePrice;
        public TextView insertTime;
        public TextView detailMessage;

        public InstrumentModel instrumentModel;
        public OrderModel orderModel;
    }

    @BindView(R.id.equity)
    TextView equity;

    @BindView(R.id.available)
    TextView available;

    @BindView(R.id.usage_percentage)
    TextView usagePercentage;

    @BindView(R.id.order_instrument_code)
    TextView orderInstrumentCode;

    @BindView(R.id.order_instrument_name)
    TextView orderInstrumentName;

    @BindView(R.id.is_conditional)
    TextView orderIsConditional;

    @BindView(R.id.condition_content)
    TextView orderConditionContent;

    @BindView(R.id.order_direction)
    TextView orderDirection;

    @BindView(R.id.order_offset)
    TextView orderOffset;

    @BindView(R.id.order_total_volumn)
    TextView orderTotalVolumn;

    @BindView(R.id.order_remain_volumn)
    TextView orderRemainVolumn;

    @BindView(R.id.order_price)
    TextView orderPrice;

    @BindView(R.id.order_status)
    TextView orderStatus;

    @BindView(R.id.order_average_price)
    TextView orderAveragePrice;

    @BindView(R.id.order_insert_time)
    TextView orderInsertTime;

    @BindView(R.id.order_detail_message)
    TextView orderDetailMessage;


    @BindView(R.id.order_real_content)
    LinearLayout orderRealContent;

    private Context context;

    private TradeMarginRateModel tradeMarginRateModel = new TradeMarginRateModel();

    private List<OrderItemContainer> orderContainerList = new ArrayList<>();


    /**
     * Builds one order row from the item layout and registers it in both the on-screen table and
     * orderContainerList at the same index, so position N in orderRealContent and in the list
     * always refer to the same order.
     */
    private void addOneOrderRow(OrderModel model, boolean addAtTop) {
        LinearLayout outterLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.fqt_quote_detail_trade_order_item, null, false);
        final OrderItemContainer container = new OrderItemContainer();
        container.instrumentName = (TextView) outterLayout.findViewById(R.id.order_instrument_name);
        // Each cell copies the measured width of the matching header cell, so rows line up with
        // the header columns; this relies on the header having been laid out already, since
        // getWidth() is zero before layout.
        container.instrumentName.getLayoutParams().width = orderInstrumentName.getWidth();

        container.instrumentCode = (TextView) outterLayout.findViewById(R.id.order_instrument_code);
        container.instrumentCode.getLayoutParams().width = orderInstrumentCode.getWidth();

        container.isConditional = (TextView) outterLayout.findViewById(R.id.order_is_conditional);
        container.isConditional.getLayoutParams().width = orderIsConditional.getWidth();

        container.conditionContent = (TextView) outterLayout.findViewById(R.id.condition_content);
        container.conditionContent.getLayoutParams().width = orderConditionContent.getWidth();


        container.direction = (TextView) outterLayout.findViewById(R.id.order_direction);
        container.direction.getLayoutParams().width = orderDirection.getWidth();

        container.offset = (TextView) outterLayout.findViewById(R.id.order_offset);
        container.offset.getLayoutParams().width = orderOffset.getWidth();

        container.totalVolumn = (TextView) outterLayout.findViewById(R.id.order_total_volumn);
        container.totalVolumn.getLayoutParams().width = orderTotalVolumn.getWidth();

        container.remainVolumn = (TextView) outterLayout.findViewById(R.id.order_remain_volumn);
        container.remainVolumn.getLayoutParams().width = orderRemainVolumn.getWidth();

        container.orderPrice = (TextView) outterLayout.findViewById(R.id.order_price);
        container.orderPrice.getLayoutParams().width = orderPrice.getWidth();

        container.orderStatus = (TextView) outterLayout.findViewById(R.id.order_status);
        container.orderStatus.getLayoutParams().width = orderStatus.getWidth();

        container.orderAveragePrice = (TextView) outterLayout.findViewById(R.id.order_average_price);
        container.orderAveragePrice.getLayoutParams().width = orderAveragePrice.getWidth();

        container.detailMessage = (TextView) outterLayout.findViewById(R.id.order_detail_message);
        container.detailMessage.getLayoutParams().width = orderDetailMessage.getWidth();

        container.insertTime = (TextView) outterLayout.findViewById(R.id.order_insert_time);
        container.insertTime.getLayoutParams().width = orderInsertTime.getWidth();

        container.tableRow = (TableRow) outterLayout.findViewById(R.id.tableRow01);
        container.totalLayout = outterLayout;

        // Touch handling only tracks the pressed look: DOWN marks the row Selected and UP or
        // CANCEL returns it to Normal, each time repainting with isNormal false so only
        // backgrounds change.
        container.tableRow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP  ||
                   event.getAction() == MotionEvent.ACTION_CANCEL
                        ) {
                    container.status = OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal;
                    updateOrderDisplay(container, container.orderModel, false);
                }

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    container.status = OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Selected;
                    updateOrderDisplay(container, container.orderModel, false);
                }

                // Returning false leaves the event unconsumed, so the click listener below still
                // receives the tap after the pressed look is shown.
                return false;
            }
        });

        // A tap offers cancellation only for orders still working, that is Normal or Partial;
        // filled, canceled, touched or errored orders ignore the tap.
        container.tableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(container.orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Normal  ||
                   container.orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Partial
                        ) {
                    DialogUtil.displayAlertDialog(getContext(), "确认", "确定撤销该委托吗？", 0, "确定", "取消", new DialogUtil.DialogCallback() {
                        @Override
                        public void onCallback(DialogUtil.DialogResult dialogResult) {
                            if(dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {
                                // The cancel request is sent over the short-connection port with
                                // the current session ID and the order ID taken from the row's own
                                // model at tap time, not at row creation.
                                TradeRequestOrderActionMessage message = new TradeRequestOrderActionMessage(TradeSettingManager.getInstance().getSessionID());
                                message.setOrderID(container.orderModel.getOrderID());
                                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                                    @Override
                                    public void onCallback(TradeMessageBase tradeMessageBase) {
                                        // A null reply or one that failed to decode is reported to
                                        // the user as a toast and nothing else happens.
                                        if (tradeMessageBase == null || !tradeMessageBase.isDecodeSucceeded()) {
                                            HintUtil.displayToast("撤单下单时返回错误消息");
                                            return ;
                                        }

                                        TradeRequestOrderActionMessage responseMessage = (TradeRequestOrderActionMessage)(tradeMessageBase);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

        // The first paint uses isNormal true so every cell gets its text colour, background and
        // text before the row becomes visible.
        updateOrderDisplay(container, model, true);

        // addAtTop inserts at index 0 in both the view and the list so their ordering stays in
        // step.
        if(addAtTop) {
            orderRealContent.addView(outterLayout, 0);
            orderContainerList.add(0, container);
        } else {
            orderRealContent.addView(outterLayout);
            orderContainerList.add(container);
        }
    }

    /**
     * 将orderModel的数据应用到container内。
     *
     * @param isNormal
     *         是否正常状态，如果不是正常状态，就不能修改某些状态。
     */
    private void updateOrderDisplay(OrderItemContainer container, OrderModel orderModel, boolean isNormal) {

        // Colours are resolved on every call from the current display style, so a repaint picks up
        // a light/dark switch without rebuilding the row.
        int colorTextBkg, colorText;
        int colorPlus, colorMinus;
        int rowSeparatorBkg, rowPressDownBkg;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {

            colorTextBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            colorText = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);

            colorPlus = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            colorMinus = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);

            rowSeparatorBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);

            rowPressDownBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
        } else {

            colorTextBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            colorText = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            colorPlus = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            colorMinus = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            rowSeparatorBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            rowPressDownBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
        }



        // Instrument lookup tries the account's own market first (outer split list for outer
        // accounts, inside list otherwise) and falls back to the other list.
        InstrumentModel instrumentModel = new InstrumentModel();
        if(TradeAccountManager.getInstance().getIsOuter()) {
            instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(orderModel.getInstrumentCode());
            if(instrumentModel == null) {
                instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(orderModel.getInstrumentCode());
            }
        } else {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(orderModel.getInstrumentCode());
            if(instrumentModel == null) {
                instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(orderModel.getInstrumentCode());
            }
        }

        // A missing instrument is only logged here; the code and name cells are then shown empty.
        if(instrumentModel == null) {
            Logger.e("未能获取到%s的合约信息！", orderModel.getInstrumentCode());
        }




        // When repainting for a press (isNormal false and the row is not Normal), only backgrounds
        // change, so the pressed tint does not overwrite text or text colour; on the Normal path
        // everything is reset.
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            if(container.status == OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Selected) {
                //行
                container.tableRow.setBackgroundColor(rowSeparatorBkg);

                //合约代码
                container.instrumentCode.setBackgroundColor(rowPressDownBkg);

                //合约名字
                container.instrumentName.setBackgroundColor(rowPressDownBkg);

                //买卖
                container.direction.setBackgroundColor(rowPressDownBkg);

                //是否条件
                container.isConditional.setBackgroundColor(rowPressDownBkg);

                //条件内容
                container.conditionContent.setBackgroundColor(rowPressDownBkg);
            }
        } else {
            //行
            container.tableRow.setBackgroundColor(rowSeparatorBkg);

            //合约代码
            container.instrumentCode.setTextColor(colorText);
            container.instrumentCode.setBackgroundColor(colorTextBkg);
            if(instrumentModel != null) {
                container.instrumentCode.setText(instrumentModel.getInstrumentCode());
            } else {
                container.instrumentCode.setText("");
            }

            //合约名字
            container.instrumentName.setTextColor(colorText);
            container.instrumentName.setBackgroundColor(colorTextBkg);
            if(instrumentModel != null) {
                container.instrumentName.setText(instrumentModel.getInstrumentName());
            } else {
                container.instrumentName.setText("");
            }

            //买卖
            container.direction.setBackgroundColor(colorTextBkg);

            //是否条件
            String conditionString = orderModel.getConditionType().isConditionalOrder()?"是":"否";
            container.isConditional.setTextColor(colorText);
            container.isConditional.setBackgroundColor(colorTextBkg);
            container.isConditional.setText(conditionString);

            //条件内容
            container.conditionContent.setTextColor(colorText);
            container.conditionContent.setBackgroundColor(colorTextBkg);
        }


        //因为下面统一会拿到productModel 所以先查询
        ProductModel productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        //条件内容
        if(orderModel.getConditionType().isConditionalOrder() == true) {
            String conditionContent = "";
            // The condition text is the condition type's description followed directly by the
            // formatted stop price.
            conditionContent += orderModel.getConditionType().getDescription();

            // With a dot of zero the price is cast to int before formatting, so the format
            // receives an integer value; for example a price of 3521.0 is passed as 3521.
            if (productModel.getDot() != 0) {
                conditionContent += String.format(getPriceFormatString(productModel.getDot()), orderModel.getStopPrice());
            } else {
                conditionContent += String.format(getPriceFormatString(productModel.getDot()), (int) (orderModel.getStopPrice()));
            }
            container.conditionContent.setText(conditionContent);
        } else {
            container.conditionContent.setText("--");
        }

        //买卖
        if(orderModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
            container.direction.setText("买");
            container.direction.setTextColor(colorPlus);
        } else {
            container.direction.setText("卖");
            container.direction.setTextColor(colorMinus);
        }

        //开平
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.offset.setBackgroundColor(rowPressDownBkg);
        } else {
            container.offset.setBackgroundColor(colorTextBkg);
            container.offset.setTextColor(colorText);
        }

        // Any offset type other than Open is shown as a close.
        if(orderModel.getOffsetType() == TradeOffsetType.TradeOffsetType_Open) {
            container.offset.setText("开仓");
        } else {
            container.offset.setText("平仓");
        }


        //委托手数
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.totalVolumn.setBackgroundColor(rowPressDownBkg);
        } else {
            container.totalVolumn.setBackgroundColor(colorTextBkg);
            container.totalVolumn.setTextColor(colorText);
        }

        // Total and remaining volumes are shown as plain integers with no grouping.
        container.totalVolumn.setText(String.format("%d", orderModel.getVolumn()));


        //剩余手数
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.remainVolumn.setBackgroundColor(rowPressDownBkg);
        } else {
            container.remainVolumn.setBackgroundColor(colorTextBkg);
            container.remainVolumn.setTextColor(colorText);
        }


        container.remainVolumn.setText(String.format("%d", orderModel.getVolumnLeft()));

        //委托价格
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.orderPrice.setBackgroundColor(rowPressDownBkg);
        } else {
            container.orderPrice.setBackgroundColor(colorTextBkg);
            container.orderPrice.setTextColor(colorText);
        }


        String priceString = "";
        if(productModel.getDot() != 0) {
            priceString = String.format(getPriceFormatString(productModel.getDot()), orderModel.getPrice());
        } else {
            priceString = String.format(getPriceFormatString(productModel.getDot()), (int)(orderModel.getPrice()));
        }
        container.orderPrice.setText(priceString);


        //委托状态
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.orderStatus.setBackgroundColor(rowPressDownBkg);
        } else {
            container.orderStatus.setBackgroundColor(colorTextBkg);
            container.orderStatus.setTextColor(colorText);
        }

        // Statuses not listed here leave the previous status text in place.
        if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Normal) {
            container.orderStatus.setText("委托");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Partial) {
            container.orderStatus.setText("部分成交");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Filled) {
            container.orderStatus.setText("全部成交");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Canceled) {
            container.orderStatus.setText("撤单");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Touched) {
            container.orderStatus.setText("已触发");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Error) {
            container.orderStatus.setText("错误");
        }


        //成交均价
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.orderAveragePrice.setBackgroundColor(rowPressDownBkg);
        } else {
            container.orderAveragePrice.setBackgroundColor(colorTextBkg);
            container.orderAveragePrice.setTextColor(colorText);
        }

        String averagePriceString = "";
        if(productModel.getDot() != 0) {
            averagePriceString = String.format(getPriceFormatString(productModel.getDot()), orderModel.getAveragePrice());
        } else {
            averagePriceString = String.format(getPriceFormatString(productModel.getDot()), (int)(orderModel.getAveragePrice()));
        }
        container.orderPrice.setText(priceString);
        container.orderAveragePrice.setText(averagePriceString);


        //插入时间
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.insertTime.setBackgroundColor(rowPressDownBkg);
        } else {
            container.insertTime.setBackgroundColor(colorTextBkg);
            container.insertTime.setTextColor(colorText);
        }
        container.insertTime.setText(orderModel.getInsertTime());

        //详细说明
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.detailMessage.setBackgroundColor(rowPressDownBkg);
        } else {
            container.detailMessage.setBackgroundColor(colorTextBkg);
            container.detailMessage.setTextColor(colorText);
        }
        container.detailMessage.setText(orderModel.getStatusMessage());


        // The row keeps the models it was last painted with; the touch and click handlers read
        // container.orderModel, so it must be set before any user interaction.
        container.instrumentModel = instrumentModel;
        container.orderModel = orderModel;
    }


    /**
     * Shows equity with two decimals, for example 12345.678 becomes 权益:12345.68, then shrinks the
     * font to fit the view width minus a 10-pixel margin.
     */
    private void setEquityText(double equityValue) {
        String equityText = String.format("权益:%.2f", equityValue);
        this.equity.setText(equityText);
        adjustTextViewFontSize(this.equity, equityText, 10, equity.getWidth() - 10);

        int color;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
        } else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
        }

        this.equity.setTextColor(color);
    }

    /**
     * The available amount is stored in tradeMarginRateModel before display, and the
     * available-hands figure is refreshed afterwards so it is computed from this new value.
     */
    private void setAvailableText(double availableValue) {
        this.tradeMarginRateModel.setCurrentAvailable(availableValue);

        String availableText = String.format("可用:%.2f", availableValue);
        this.available.setText(availableText);
        adjustTextViewFontSize(this.available, availableText, 10, available.getWidth() - 10);

        int color;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
        } else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
        }

        this.available.setTextColor(color);

        refreshAvailableHandsNumber();
    }

    /**
     * usageRate is a fraction; 0.4567 is shown as 使用率:45.67%. The percent sign is appended after
     * formatting so it is not read as a format specifier.
     */
    private void setUsageText(double usageRate) {
        String usageText = String.format("使用率:%.2f", usageRate * 100) + "%";
        this.usagePercentage.setText(usageText);
        this.adjustTextViewFontSize(this.usagePercentage, usageText, 10, this.usagePercentage.getWidth() - 10);

        int color;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
        } else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
        }

        this.usagePercentage.setTextColor(color);
    }
}
