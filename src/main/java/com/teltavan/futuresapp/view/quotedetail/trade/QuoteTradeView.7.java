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
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import java.util.ArrayList;
import java.util.List;

public class QuoteTradeView extends QuoteDetailBaseView
{
    @BindView(R.id.order_average_price)
    TextView orderAveragePrice;
    @BindView(R.id.condition_content)
    TextView orderConditionContent;
    @BindView(R.id.order_detail_message)
    TextView orderDetailMessage;
    @BindView(R.id.order_direction)
    TextView orderDirection;
    @BindView(R.id.order_insert_time)
    TextView orderInsertTime;
    @BindView(R.id.order_instrument_code)
    TextView orderInstrumentCode;
    @BindView(R.id.order_instrument_name)
    TextView orderInstrumentName;
    @BindView(R.id.is_conditional)
    TextView orderIsConditional;
    @BindView(R.id.order_nodeal_real_content)
    LinearLayout orderNodealRealContent;
    @BindView(R.id.order_offset)
    TextView orderOffset;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_real_content)
    LinearLayout orderRealContent;
    @BindView(R.id.order_remain_volumn)
    TextView orderRemainVolumn;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_total_volumn)
    TextView orderTotalVolumn;

    private Context context;
    /**
     * Holds the views and models behind one row of the open-order table, plus its press state.
     */
    private static class UndealOrderItemContainer
    {
        public OrderModel orderModel;
        public InstrumentModel instrumentModel;
        public TextView instrumentName;
        public TextView instrumentCode;
        public TextView isConditional;
        public TextView conditionContent;
        public TextView direction;
        public TextView offset;
        public TextView totalVolumn;
        public TextView remainVolumn;
        public TextView orderPrice;
        public TextView orderStatus;
        public TextView orderAveragePrice;
        public TextView detailMessage;
        public TextView insertTime;
        public TableRow tableRow;
        public LinearLayout totalLayout;

        public enum UndealOrderItemContainerStatus
        {
            UndealOrderItemContainerStatus_Normal,
            UndealOrderItemContainerStatus_Selected,
        }

        public UndealOrderItemContainerStatus status = UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal;
    }

    /**
     * Kept in the same order as the rows inside orderNodealRealContent.
     */
    private List<UndealOrderItemContainer> orderNodealContainerList = new ArrayList<>();

    /**
     * Holds the same cell layout as the open-order row, for the rows of the full order table.
     */
    private static class OrderItemContainer
    {
        public OrderModel orderModel;
        public InstrumentModel instrumentModel;
        public TextView instrumentName;
        public TextView instrumentCode;
        public TextView isConditional;
        public TextView conditionContent;
        public TextView direction;
        public TextView offset;
        public TextView totalVolumn;
        public TextView remainVolumn;
        public TextView orderPrice;
        public TextView orderStatus;
        public TextView orderAveragePrice;
        public TextView detailMessage;
        public TextView insertTime;
        public TableRow tableRow;
        public LinearLayout totalLayout;

        public enum OrderItemContainerStatus
        {
            OrderItemContainerStatus_Normal,
            OrderItemContainerStatus_Selected,
        }

        public OrderItemContainerStatus status = OrderItemContainerStatus.OrderItemContainerStatus_Normal;
    }

    /**
     * Kept in the same order as the rows inside orderRealContent. prepareOrderView empties it each
     * time it rebuilds the table.
     */
    private List<OrderItemContainer> orderContainerList = new ArrayList<>();

    /**
     * Builds one row for an order that is still open and wires its press and cancel handlers. With
     * isTopFirst true, the row goes at index 0 of both the layout and orderNodealContainerList;
     * otherwise it goes at the end. Both must take the same position so the list order keeps
     * matching the on-screen order.
     */
    private void addOneUndealOrderRow(OrderModel orderModel, boolean isTopFirst)
    {
        // Inflates one row with no parent, so the row gets its layout params only when it is added
        // to orderNodealRealContent at the end of this method.
        LinearLayout totalLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.fqt_quote_detail_trade_order_item,null,false);

        final UndealOrderItemContainer container = new UndealOrderItemContainer();
        container.instrumentName = ((TextView)totalLayout.findViewById(R.id.order_instrument_name));
        // Each cell copies the pixel width of the matching header cell so the columns line up;
        // this only works once the header has been laid out, because getWidth() returns 0 before
        // that.
        container.instrumentName.getLayoutParams().width = orderInstrumentName.getWidth();

        container.instrumentCode = ((TextView)totalLayout.findViewById(R.id.order_instrument_code));
        container.instrumentCode.getLayoutParams().width = orderInstrumentCode.getWidth();

        container.isConditional = ((TextView)totalLayout.findViewById(R.id.order_is_conditional));
        container.isConditional.getLayoutParams().width = orderIsConditional.getWidth();

        container.conditionContent = ((TextView)totalLayout.findViewById(R.id.condition_content));
        container.conditionContent.getLayoutParams().width = orderConditionContent.getWidth();

        container.direction = ((TextView)totalLayout.findViewById(R.id.order_direction));
        container.direction.getLayoutParams().width = orderDirection.getWidth();

        container.offset = ((TextView)totalLayout.findViewById(R.id.order_offset));
        container.offset.getLayoutParams().width = orderOffset.getWidth();

        container.totalVolumn = ((TextView)totalLayout.findViewById(R.id.order_total_volumn));
        container.totalVolumn.getLayoutParams().width = orderTotalVolumn.getWidth();

        container.remainVolumn = ((TextView)totalLayout.findViewById(R.id.order_remain_volumn));
        container.remainVolumn.getLayoutParams().width = orderRemainVolumn.getWidth();

        container.orderPrice = ((TextView)totalLayout.findViewById(R.id.order_price));
        container.orderPrice.getLayoutParams().width = orderPrice.getWidth();

        container.orderStatus = ((TextView)totalLayout.findViewById(R.id.order_status));
        container.orderStatus.getLayoutParams().width = orderStatus.getWidth();

        container.orderAveragePrice = ((TextView)totalLayout.findViewById(R.id.order_average_price));
        container.orderAveragePrice.getLayoutParams().width = orderAveragePrice.getWidth();

        container.detailMessage = ((TextView)totalLayout.findViewById(R.id.order_detail_message));
        container.detailMessage.getLayoutParams().width = orderDetailMessage.getWidth();

        container.insertTime = ((TextView)totalLayout.findViewById(R.id.order_insert_time));
        container.insertTime.getLayoutParams().width = orderInsertTime.getWidth();

        container.tableRow = ((TableRow)totalLayout.findViewById(R.id.tableRow01));

        container.totalLayout = totalLayout;

        // Highlight the row while it is pressed
        container.tableRow.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Both UP and CANCEL clear the highlight. Without CANCEL, a press that turns into
                // a scroll would leave the row painted as selected.
                if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    container.status = UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal;
                    // Repaints with forceUpdateBackground false, so only the background colours
                    // change from the status while the text values are rewritten from the stored
                    // order.
                    updateUndealOrderDisplay(container,container.orderModel,false);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    container.status = UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Selected;
                    updateUndealOrderDisplay(container,container.orderModel,false);
                }
                // Returning false leaves the event unconsumed, so the row still receives the click
                // that opens the cancel dialog.
                return false;
            }
        });

        // Clicking a still-open order asks to cancel it
        container.tableRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only Normal and Partial orders can still be cancelled. Taps on rows in any other
                // status do nothing.
                if(container.orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Normal ||
                        container.orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Partial)
                {
                    DialogUtil.displayAlertDialog(QuoteTradeView.this.getContext(), "确认", "确定撤销该委托吗？",
                            0, "确定","取消", new DialogUtil.DialogCallback() {
                                @Override
                                public void onCallback(DialogUtil.DialogResult result)
                                {
                                    if(result == DialogUtil.DialogResult.DialogResult_Positive)
                                    {
                                        // The cancel request carries the current session ID and
                                        // the order ID held in the container at the time of the
                                        // click, not the one the row was first built with.
                                        TradeRequestOrderActionMessage message = new TradeRequestOrderActionMessage(TradeSettingManager.getInstance().getSessionID());
                                        message.setOrderID(container.orderModel.getOrderID());

                                        // Sends the cancel over the short-connection port. The
                                        // result only drives the error toast here; the row itself
                                        // is redrawn elsewhere when the order status changes.
                                        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,
                                                FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback()
                                                {
                                                    @Override
                                                    public void onCallback(TradeMessageBase responseMessage)
                                                    {
                                                        // A null response or one that failed to decode is
                                                        // treated as an error and only shows a toast.
                                                        if (responseMessage != null && responseMessage.isDecodeSucceeded())
                                                        {
                                                            TradeRequestOrderActionMessage responseMessageSpecific = (TradeRequestOrderActionMessage) responseMessage;
                                                        }
                                                        else
                                                        {
                                                            HintUtil.displayToast("撤单下单时返回错误消息");
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                }
            }
        });

        // The first paint passes forceUpdateBackground true, so every cell gets its normal colours
        // and text even though the container status starts as Normal. It also stores orderModel in
        // the container, which the touch and click handlers read later.
        updateUndealOrderDisplay(container,orderModel,true);

        if(isTopFirst)
        {
            orderNodealRealContent.addView(totalLayout,0);
            orderNodealContainerList.add(0,container);
        }
        else
        {
            orderNodealRealContent.addView(totalLayout);
            orderNodealContainerList.add(container);
        }
    }

    /**
     * Paints one open-order row from orderModel. With forceUpdateBackground false and status
     * Selected, the cells take the pressed-down background and keep their current text colours.
     * Otherwise every cell gets the theme's normal background and text colour. The text values are
     * written in both cases.
     */
    private void updateUndealOrderDisplay(final UndealOrderItemContainer container, OrderModel orderModel, boolean forceUpdateBackground)
    {
        int backgroundColor;
        int textColor;
        int plusColor;
        int minusColor;
        int separatorColor;
        int backgroundDownColor;
        // Only the light style has its own palette; every other style uses the dark colours. The
        // plus and minus colours are the same in both themes.
        if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            backgroundDownColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
        }
        else
        {
            backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            backgroundDownColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
        }

        // The instrument comes from the outer split table for outer accounts and from the inside
        // table otherwise. The lookup result replaces the placeholder created here, so it may be
        // null.
        InstrumentModel instrumentModel = new InstrumentModel();
        if(TradeAccountManager.getInstance().getIsOuter())
        {
            instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(orderModel.getInstrumentCode());
        }
        else
        {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(orderModel.getInstrumentCode());
        }

        // This Normal check is repeated for each cell below. A status that is neither Normal nor
        // Selected skips the first group of cells entirely and leaves their previous colours.
        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            if(container.status == UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Selected)
            {
                // The row background stays the separator colour even when selected, so the gaps
                // between cells keep looking like grid lines.
                container.tableRow.setBackgroundColor(separatorColor);
                container.instrumentCode.setBackgroundColor(backgroundDownColor);
                container.instrumentName.setBackgroundColor(backgroundDownColor);
                container.direction.setBackgroundColor(backgroundDownColor);
                container.isConditional.setBackgroundColor(backgroundDownColor);
                container.conditionContent.setBackgroundColor(backgroundDownColor);
            }
        }
        else
        {
            container.tableRow.setBackgroundColor(separatorColor);
            container.instrumentCode.setTextColor(textColor);
            container.instrumentCode.setBackgroundColor(backgroundColor);
            if(instrumentModel != null)
                container.instrumentCode.setText(instrumentModel.getInstrumentCode());
            else
                container.instrumentName.setText("");

            container.instrumentName.setTextColor(textColor);
            container.instrumentName.setBackgroundColor(backgroundColor);
            if(instrumentModel != null)
                container.instrumentName.setText(instrumentModel.getInstrumentName());
            else
                container.instrumentName.setText("");

            container.direction.setBackgroundColor(backgroundColor);

            // A conditional order also gets its trigger description plus the formatted stop price
            // in the condition column. Other orders show "--" there.
            String conditionalText = orderModel.getConditionType().isConditionalOrder() ? "是" : "否";
            container.isConditional.setTextColor(textColor);
            container.isConditional.setBackgroundColor(backgroundColor);
            container.isConditional.setText(conditionalText);

            container.conditionContent.setTextColor(textColor);
            container.conditionContent.setBackgroundColor(backgroundColor);
        }

        // The product is looked up by the instrument's product and exchange IDs, and its dot count
        // decides how all three prices are formatted.
        ProductModel productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(),instrumentModel.getExchangeID());

        if(orderModel.getConditionType().isConditionalOrder())
        {
            String conditionText = orderModel.getConditionType().getDescription();
            // When dot is 0 the price is cast to int before formatting, so the format string can
            // take an integer. For example, 3512.0 becomes 3512. With dot 2, the double is passed
            // as is and 3512.5 shows as 3512.50, assuming the format string uses that many
            // decimals.
            if(productModel.getDot() != 0)
            {
                conditionText += String.format(getPriceFormatString(productModel.getDot()),orderModel.getStopPrice());
            }
            else
            {
                conditionText += String.format(getPriceFormatString(productModel.getDot()),(int)orderModel.getStopPrice());
            }
            container.conditionContent.setText(conditionText);
        }
        else
        {
            container.conditionContent.setText("--");
        }

        // Any direction other than Buy is shown as Sell, in the minus colour.
        if(orderModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy)
        {
            container.direction.setText("买");
            container.direction.setTextColor(plusColor);
        }
        else
        {
            container.direction.setText("卖");
            container.direction.setTextColor(minusColor);
        }

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.offset.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.offset.setBackgroundColor(backgroundColor);
            container.offset.setTextColor(textColor);
        }
        // Any offset other than Open is shown as a close.
        if(orderModel.getOffsetType() == TradeOffsetType.TradeOffsetType_Open)
        {
            container.offset.setText("开仓");
        }
        else
        {
            container.offset.setText("平仓");
        }

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.totalVolumn.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.totalVolumn.setBackgroundColor(backgroundColor);
            container.totalVolumn.setTextColor(textColor);
        }
        // Total volume and the remaining unfilled volume are shown as plain integers, so the two
        // columns together show how much of the order has been filled.
        container.totalVolumn.setText(String.format("%d",orderModel.getVolumn()));

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.remainVolumn.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.remainVolumn.setBackgroundColor(backgroundColor);
            container.remainVolumn.setTextColor(textColor);
        }
        container.remainVolumn.setText(String.format("%d",orderModel.getVolumnLeft()));

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.orderPrice.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.orderPrice.setBackgroundColor(backgroundColor);
            container.orderPrice.setTextColor(textColor);
        }
        String priceText;
        if(productModel.getDot() != 0)
        {
            priceText = String.format(getPriceFormatString(productModel.getDot()),orderModel.getPrice());
        }
        else
        {
            priceText = String.format(getPriceFormatString(productModel.getDot()),(int)orderModel.getPrice());
        }
        container.orderPrice.setText(priceText);


        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.orderStatus.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.orderStatus.setBackgroundColor(backgroundColor);
            container.orderStatus.setTextColor(textColor);
        }
        // Statuses not listed here leave whatever status text the cell already had.
        if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Normal)
            container.orderStatus.setText("委托");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Partial)
            container.orderStatus.setText("部分成交");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Filled)
            container.orderStatus.setText("全部成交");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Canceled)
            container.orderStatus.setText("撤单");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Touched)
            container.orderStatus.setText("已触发");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Error)
            container.orderStatus.setText("错误");


        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.orderAveragePrice.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.orderAveragePrice.setBackgroundColor(backgroundColor);
            container.orderAveragePrice.setTextColor(textColor);
        }
        String averagePriceText;
        // The average price uses the same dot rule as the order price, so the cast to int drops
        // any fraction when the product has 0 dots.
        if (productModel.getDot() != 0)
        {
            averagePriceText = String.format(getPriceFormatString(productModel.getDot()), orderModel.getAveragePrice());
        } else
        {
            averagePriceText = String.format(getPriceFormatString(productModel.getDot()), (int) orderModel.getAveragePrice());
        }
        container.orderPrice.setText(priceText);
        container.orderAveragePrice.setText(averagePriceText);

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.insertTime.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.insertTime.setBackgroundColor(backgroundColor);
            container.insertTime.setTextColor(textColor);
        }
        container.insertTime.setText(orderModel.getInsertTime());

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.detailMessage.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.detailMessage.setBackgroundColor(backgroundColor);
            container.detailMessage.setTextColor(textColor);
        }
        container.detailMessage.setText(orderModel.getStatusMessage());

        // The models are stored last, after every cell has been painted. Later touch repaints and
        // the cancel request read them from the container.
        container.instrumentModel = instrumentModel;
        container.orderModel = orderModel;
    }

    /**
     * Removes every row built for the previous order list, then adds one row per order at the end,
     * keeping the list's order. A null or empty list leaves the table empty.
     */
    private void prepareOrderView(List<OrderModel> orderList)
    {
        if(orderContainerList.size() > 0)
        {
            for(OrderItemContainer container:orderContainerList)
            {
                orderRealContent.removeView(container.totalLayout);
            }
            // The container list is cleared together with the views so it never refers to rows
            // that are no longer on screen.
            orderContainerList.clear();
        }

        if(orderList == null || orderList.size() == 0)
            return;

        for(OrderModel model:orderList)
        {
            addOneOrderRow(model,false);
        }
    }
}
