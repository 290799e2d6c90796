package com.teltavan.futuresapp.view.quotedetail.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Quote detail panel that lists trades and unfilled orders for the account and shows closable lots
 * and estimated margin. It registers with TradeAccountManager while active and must unregister
 * when detached.
 */
public class QuoteTradeView extends QuoteDetailBaseView {

    private Context context;

    @BindView(R.id.combo_fak)
    CheckBox comboBoxFAK;
    @BindView(R.id.combo_fok)
    CheckBox comboBoxFOK;

    private InstrumentQuoteModel latestQuoteModel;

    @BindView(R.id.set_buy_yg_margin)
    TextView setBuyYgMargin;
    @BindView(R.id.set_close_buy_lots)
    TextView setCloseBuyLots;
    @BindView(R.id.set_close_sell_lots)
    TextView setCloseSellLots;
    @BindView(R.id.set_sell_yg_margin)
    TextView setSellYgMargin;

    @BindView(R.id.trade_no)
    TextView tradeNo;
    @BindView(R.id.trade_instrument_name)
    TextView tradeInstrumentName;
    @BindView(R.id.trade_instrument_code)
    TextView tradeInstrumentCode;
    @BindView(R.id.trade_direction)
    TextView tradeDirection;
    @BindView(R.id.trade_offset)
    TextView tradeOffset;
    @BindView(R.id.trade_volumn)
    TextView tradeVolumn;
    @BindView(R.id.trade_price)
    TextView tradePrice;
    @BindView(R.id.trade_time)
    TextView tradeTime;
    @BindView(R.id.trade_sys_id)
    TextView tradeSysID;

    @BindView(R.id.trade_real_content)
    LinearLayout tradeRealContent;

    //Trade Account Info
    public Timer updateTradeAccountInfoTimer;
    private TimerTask updateTradeAccountInfoTask;

    /**
     * Starts at None; the FAK/FOK handlers set it to WDJCSC when those boxes are ticked in
     * ZhongJin market-price mode, and reset it to None outside that mode.
     */
    private ZhongJinOrderSelectMode zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;

    private enum ZhongJinOrderSelectMode
    {
        ZhongJinOrderSelectMode_None(""),
        ZhongJinOrderSelectMode_YDJCSC("一档即成剩撤"),
        ZhongJinOrderSelectMode_YDJCSZXJ("一档即成剩转限价"),
        ZhongJinOrderSelectMode_WDJCSC("五档即成剩撤"),
        ZhongJinOrderSelectMode_WDJCSZXJ("五档即成剩转限价");

        private String value;
        private ZhongJinOrderSelectMode(String value)
        {
            this.value = value;
        }
        public String value()
        {
            return value;
        }
    }

    /**
     * A negative lot count means "unknown" and shows a dash instead of a number, so pass -1 rather
     * than 0 when no figure is available.
     */
    private void setClosingPositionsNumber(int closeBuyLots, int closeSellLots)
    {
        if (closeBuyLots >= 0)
        {
            setCloseBuyLots.setText("可平多<=" + closeBuyLots + "手");
        }
        else
        {
            setCloseBuyLots.setText("－");
        }
        if (closeSellLots >= 0)
        {
            setCloseSellLots.setText("可平空<=" + closeSellLots + "手");
        }
        else
        {
            setCloseSellLots.setText("－");
        }
        // The margin texts are refreshed on every call, even when both lot counts are negative.
        Map<String, String> estimatedMargin = getEstimatedMargin();
        setBuyYgMargin.setText(estimatedMargin.get("buyYgMargin"));
        setSellYgMargin.setText(estimatedMargin.get("buyYgMargin"));
    }

    private boolean isListenersAdded = false;
    /**
     * The flag is tested and set inside the lock, so repeated calls register each listener only
     * once. Each call must be matched by uninstallAllListeners, or the manager keeps holding this
     * view.
     */
    public void installAllListeners()
    {
        synchronized (this)
        {
            if (!isListenersAdded)
            {
                isListenersAdded = true;
                TradeAccountManager.getInstance().addTradeAccountListener(accountListener);
                TradeAccountManager.getInstance().addTradeInvestorPositionListener(positionListener);
                TradeAccountManager.getInstance().addTradeOrderListener(orderListener);
                TradeAccountManager.getInstance().addTradeTradeListener(tradeListener);
                // Drops any timer left from an earlier run so that only one periodic redraw is
                // ever active.
                if (updateTradeAccountInfoTimer != null)
                {
                    updateTradeAccountInfoTimer.cancel();
                    updateTradeAccountInfoTimer = null;
                }
                updateTradeAccountInfoTimer = new Timer();
                updateTradeAccountInfoTask = new TimerTask() {
                    @Override
                    public void run() {
                        redrawTradeAccountInfo();
                    }
                };
                // First redraw after 1000 ms, then every 1000 ms. TimerTask.run executes on the
                // Timer's own background thread, not the UI thread.
                updateTradeAccountInfoTimer.schedule(updateTradeAccountInfoTask, 1000, 1000);
            }
        }
    }

    /**
     * Mirror of installAllListeners under the same lock. When nothing is installed it does
     * nothing, so calling it twice is harmless.
     */
    private void uninstallAllListeners()
    {
        synchronized (this)
        {
            if (isListenersAdded)
            {
                isListenersAdded = false;
                TradeAccountManager.getInstance().removeTradeAccountListener(accountListener);
                TradeAccountManager.getInstance().removeTradeInvestorPositionListener(positionListener);
                TradeAccountManager.getInstance().removeTradeOrderListener(orderListener);
                TradeAccountManager.getInstance().removeTradeTradeListener(tradeListener);
                // Cancelling the Timer discards its scheduled task, so clearing the reference here
                // is enough for the task.
                updateTradeAccountInfoTask = null;
                if (updateTradeAccountInfoTimer != null)
                {
                    updateTradeAccountInfoTimer.cancel();
                    updateTradeAccountInfoTimer = null;
                }
            }
        }
    }
    /**
     * Attaching only repaints for the current display style. Listeners are installed separately
     * through installAllListeners.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAllUI(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * Detaching always unregisters and stops the timer, so a reattached view needs
     * installAllListeners again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        uninstallAllListeners();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to happen here, after inflation, before any @BindView field such as
        // comboBoxFOK is used.
        ButterKnife.bind(this, this);
        comboBoxFOK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // FOK and FAK exclude each other. Unchecking the other box fires its own listener
                // as well, so both handlers run for one tap.
                if (isChecked)
                {
                    comboBoxFAK.setChecked(false);
                }
                // Both boxes are read again here because the other box may just have been cleared
                // by the line above.
                if (isZhongJinShiJiaMode())
                {
                    if (comboBoxFOK.isChecked() || comboBoxFAK.isChecked())
                    {
                        parentActivity.switchToZhongJinMode(true, true);
                        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
                        refreshShortcutButtonDisplay(latestQuoteModel);
                    }
                    else
                    {
                        parentActivity.switchToZhongJinMode(true, false);
                    }
                    // Entering ZhongJin market-price mode with no mode chosen yet defaults to
                    // WDJCSC and repaints that display.
                    if (zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None)
                    {
                        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
                        refreshZhongJinShiJiaDisplay();
                    }
                }
                else
                {
                    parentActivity.switchToZhongJinMode(false, false);
                    zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
                    refreshShortcutButtonDisplay(latestQuoteModel);
                }
            }
        });
        // Same logic as the FOK handler with the roles swapped. Keep the two in step when changing
        // either.
        comboBoxFAK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    comboBoxFOK.setChecked(false);
                }
                if (isZhongJinShiJiaMode())
                {
                    if (comboBoxFOK.isChecked() || comboBoxFAK.isChecked())
                    {
                        parentActivity.switchToZhongJinMode(true, true);
                        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
                        refreshShortcutButtonDisplay(latestQuoteModel);
                    }
                    else
                    {
                        parentActivity.switchToZhongJinMode(true, false);
                    }
                    if (zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None)
                    {
                        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
                        refreshZhongJinShiJiaDisplay();
                    }
                }
                else
                {
                    parentActivity.switchToZhongJinMode(false, false);
                    zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
                    refreshShortcutButtonDisplay(latestQuoteModel);
                }
            }
        });
    }




    /**
     * Holds the views of one inflated trade row together with the models it last showed, so the
     * row can be repainted or removed later.
     */
    private static class TradeItemContainer
    {
        public TableRow tableRow;
        public LinearLayout totalLayout;
        public TextView tradeNo;
        public TextView instrumentName;
        public TextView instrumentCode;
        public TextView tradeDirection;
        public TextView tradeOffset;
        public TextView tradeVolumn;
        public TextView tradePrice;
        public TextView tradeTime;
        public TextView tradeSysID;

        public InstrumentModel instrumentModel;
        public TradeModel tradeModel;
    }

    private List<TradeItemContainer> tradeContainerList = new ArrayList<>();

    /**
     * Rebuilds the trade table from scratch. Old rows are removed from the layout and the list
     * first, so the two stay index-aligned. A null or empty list leaves the table empty.
     */
    private void prepareTradeView(List<TradeModel> tradeModels)
    {
        //Prepare trade info
        if (tradeContainerList.size()>0)
        {
            for (TradeItemContainer c : tradeContainerList)
            {
                tradeRealContent.removeView(c.totalLayout);
            }
            tradeContainerList.clear();
        }
        if (tradeModels != null && tradeModels.size() != 0)
        {
            for (TradeModel m : tradeModels)
            {
                addOneTradeRow(m, false);
            }
        }
    }

    /**
     * When shouldInsertFrontLine is true, the row goes to index 0 of both the layout and
     * tradeContainerList. Otherwise it is appended to both, so they keep the same order.
     */
    private void addOneTradeRow(TradeModel m, boolean shouldInsertFrontLine)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent. The row is attached by addView below.
        LinearLayout subView = (LinearLayout)inflater.inflate(R.layout.fqt_quote_detail_trade_trade_item, null, false);
        TradeItemContainer c = new TradeItemContainer();
        c.tradeNo = (TextView)subView.findViewById(R.id.trade_trade_no);
        // Each cell copies the width of the matching header cell so the columns line up. getWidth
        // is 0 until the header has been laid out.
        c.tradeNo.getLayoutParams().width = tradeNo.getWidth();
        c.instrumentName = (TextView)subView.findViewById(R.id.trade_instrument_name);
        c.instrumentName.getLayoutParams().width = tradeInstrumentName.getWidth();
        c.instrumentCode = (TextView)subView.findViewById(R.id.trade_instrument_code);
        c.instrumentCode.getLayoutParams().width = tradeInstrumentCode.getWidth();
        c.tradeDirection = (TextView)subView.findViewById(R.id.trade_direction);
        c.tradeDirection.getLayoutParams().width = tradeDirection.getWidth();
        c.tradeOffset = (TextView)subView.findViewById(R.id.trade_offset);
        c.tradeOffset.getLayoutParams().width = tradeOffset.getWidth();
        c.tradeVolumn = (TextView)subView.findViewById(R.id.trade_volumn);
        c.tradeVolumn.getLayoutParams().width = tradeVolumn.getWidth();
        c.tradePrice = (TextView)subView.findViewById(R.id.trade_price);
        c.tradePrice.getLayoutParams().width = tradePrice.getWidth();
        c.tradeTime = (TextView)subView.findViewById(R.id.trade_time);
        c.tradeTime.getLayoutParams().width = tradeTime.getWidth();
        c.tradeSysID = (TextView)subView.findViewById(R.id.trade_sys_id);
        c.tradeSysID.getLayoutParams().width = tradeSysID.getWidth();
        c.tableRow = (TableRow)subView.findViewById(R.id.tableRow01);
        c.totalLayout = subView;
        updateTradeDisplay(c, m, true);
        if (shouldInsertFrontLine)
        {
            tradeRealContent.addView(subView, 0);
            tradeContainerList.add(0, c);
        }
        else
        {
            tradeRealContent.addView(subView);
            tradeContainerList.add(c);
        }
    }

    /**
     * When shouldUpdateClient is false, colours and the code and name cells are left alone, and
     * only direction, offset, volume, price, time and system ID are rewritten.
     */
    private void updateTradeDisplay(TradeItemContainer container, TradeModel m, boolean shouldUpdateClient)
    {
        int detailTableTextBackgroundColor = 0;
        int detailTableTextColor = 0;
        int plusColor = 0;
        int minusColor = 0;
        int tableDividerColor = 0;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            detailTableTextBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            detailTableTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            tableDividerColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
        }
        else
        {
            detailTableTextBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            detailTableTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            tableDividerColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
        }
        // The lookup can return null for an unknown code, which the code and name cells show as
        // empty text.
        InstrumentModel instrumentModel = new InstrumentModel();
        if (TradeAccountManager.getInstance().getIsOuter())
        {
            instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(m.getInstrumentCode());
        }
        else
        {
            instrumentModel= InstrumentManager.getInstance().getInsideInstrumentByCode(m.getInstrumentCode());
        }

        if (shouldUpdateClient)
        {
            container.tableRow.setBackgroundColor(tableDividerColor);
            container.tradeNo.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeNo.setTextColor(detailTableTextColor);
            container.tradeNo.setText(m.getTradeID().trim());

            container.instrumentCode.setTextColor(detailTableTextColor);
            container.instrumentCode.setBackgroundColor(detailTableTextBackgroundColor);
            if (instrumentModel != null)
            {
                // For codes that distinguishInstrumentIsWp flags, the shortened form from
                // splitOuterInstrument is shown instead of the full code.
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentModel.getInstrumentCode()))
                {
                    container.instrumentCode.setText(SymbolUtil.splitOuterInstrument(instrumentModel.getInstrumentCode()));
                }
                else
                {
                    container.instrumentCode.setText(instrumentModel.getInstrumentCode());
                }
            }
            else
            {
                container.instrumentCode.setText("");
            }
            container.instrumentName.setTextColor(detailTableTextColor);
            container.instrumentName.setBackgroundColor(detailTableTextBackgroundColor);
            if (instrumentModel != null)
            {
                container.instrumentName.setText(instrumentModel.getInstrumentName());
            }
            else
            {
                container.instrumentName.setText("");
            }


            container.tradeDirection.setBackgroundColor(detailTableTextBackgroundColor);


            container.tradeOffset.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeOffset.setTextColor(detailTableTextColor);

            container.tradeVolumn.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeVolumn.setTextColor(detailTableTextColor);

            container.tradePrice.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradePrice.setTextColor(detailTableTextColor);

            container.tradeTime.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeTime.setTextColor(detailTableTextColor);

            container.tradeSysID.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeSysID.setTextColor(detailTableTextColor);
        }

        // Any direction other than Buy is shown as sell.
        if (m.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy)
        {
            container.tradeDirection.setText("买");
            container.tradeDirection.setTextColor(plusColor);
        }
        else
        {
            container.tradeDirection.setText("卖");
            container.tradeDirection.setTextColor(minusColor);
        }



        // Any offset other than Open is shown as close.
        if (m.getOffsetType() == TradeOffsetType.TradeOffsetType_Open)
        {
            container.tradeOffset.setText("开仓");
        }
        else
        {
            container.tradeOffset.setText("平仓");
        }

        container.tradeVolumn.setText(String.format("%d", m.getVolumn()));
        // The price is always shown with two decimals, for example 3521.5 becomes "3521.50".
        container.tradePrice.setText(String.format("%.02f", m.getPrice()));
        container.tradeTime.setText(m.getTradeTime());
        // The trade and system IDs are trimmed, so they must not be null.
        container.tradeSysID.setText(m.getSysID().trim());
        container.instrumentModel = instrumentModel;
        container.tradeModel = m;
    }

    /**
     * Views and models for one row in the unfilled-order table, plus whether the row is currently
     * selected.
     */
    private static class UndealOrderItemContainer
    {
        public TableRow tableRow;
        public LinearLayout totalLayout;
        public TextView insertTime;
        public TextView direction;
        public TextView offset;
        public TextView orderAveragePrice;
        public TextView orderPrice;
        public TextView totalVolumn;
        public TextView orderStatus;
        public TextView isConditional;
        public TextView remainVolumn;
        public TextView instrumentName;
        public TextView instrumentCode;
        public TextView conditionContent;
        public TextView detailMessage;

        public InstrumentModel instrumentModel;
        public OrderModel orderModel;
        public UndealOrderItemContainerStatus status = UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal;
        public enum UndealOrderItemContainerStatus
        {
            UndealOrderItemContainerStatus_Normal,
            UndealOrderItemContainerStatus_Selected
        }
    }

    @BindView(R.id.order_nodeal_real_content)
    LinearLayout orderNodealRealContent;
    private List<UndealOrderItemContainer> orderNodealContainerList = new ArrayList<>();

    /**
     * Clears and rebuilds the unfilled-order table in the same way as prepareTradeView.
     */
    private void prepareUndealOrderView(List<OrderModel> undealOrders)
    {
        //Prepare order nodeal info
        if (orderNodealContainerList.size() > 0)
        {
            for (UndealOrderItemContainer c : orderNodealContainerList)
            {
                orderNodealRealContent.removeView(c.totalLayout);
            }
            orderNodealContainerList.clear();
        }
        if (undealOrders != null && undealOrders.size() != 0)
        {
            for (OrderModel m : undealOrders)
            {
                // Orders whose status is finished are skipped, so only live orders get a row.
                if (!m.getOrderStatus().isFinished())
                    addOneUndealOrderRow(m, false);
            }
        }
    }
}
