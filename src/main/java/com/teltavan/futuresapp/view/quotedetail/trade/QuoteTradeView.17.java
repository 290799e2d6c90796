package com.teltavan.futuresapp.view.quotedetail.trade;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.CTPTargetProfitStopLossSettingActivity;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.popup.TradeClosePositionModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.model.trade.TradeMarginRateModel;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteTradeView extends QuoteDetailBaseView {

    @BindView(R.id.ccl_popup_container)
    RelativeLayout cclPopupContainer;

    @BindView(R.id.set_buy_price)
    TextView setBuyPrice;
    @BindView(R.id.set_sell_price)
    TextView setSellPrice;

    private InstrumentModel instrumentInfo;

    private ProductModel productModel = null;
    private InstrumentQuoteModel latestQuoteModel;//最新的行情数据

    private TradeClosePositionModel targetModel = new TradeClosePositionModel();
    private RelativeLayout targetOperationMiddle;
    private QuoteTradeView.PositionDetailItemContainer selectedContainer;

    private TradeMarginRateModel tradeMarginRateModel = new TradeMarginRateModel();

    private List<UndealOrderItemContainer> orderNodealContainerList = new ArrayList<>();

    private Context context;


    protected int getResourceColor(int colorId) {
        return getResources().getColor(colorId);
    }

    private void initCclKeyboardMiddle() {
        // The close-position panel is built only once and then reused. Later calls do nothing
        // while the panel exists.
        if (targetOperationMiddle == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            targetOperationMiddle = (RelativeLayout) inflater.inflate(R.layout.fqt_close_position_dialog, null, false);
            // The panel is fixed at 250dp high and pinned to the bottom of the popup container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(250));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cclPopupContainer.addView(targetOperationMiddle, params);
            // Binding the inflated panel fills the view fields of targetModel. Every targetModel
            // getter below depends on this step.
            ButterKnife.bind(targetModel, targetOperationMiddle);

            //初始化样式
            int backgroundColor = 0x000000;
            int textColor = 0x000000;
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                backgroundColor = getResourceColor(R.color.quote_detail_activity_background_color_light);
                textColor = getResourceColor(R.color.quote_detail_activity_text_color_light);
            } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                backgroundColor = getResourceColor(R.color.quote_detail_activity_background_color_dark);
                textColor = getResourceColor(R.color.quote_detail_activity_title_text_color_dark);
            }
            targetModel.getTitleLayout().setBackgroundColor(backgroundColor);
            targetModel.getTitleLayoutTitle().setTextColor(textColor);
            targetModel.getTitleLayoutContext().setTextColor(textColor);

            targetModel.getBtnLayout().setBackgroundColor(backgroundColor);
            targetModel.getBackhandButton().setTextColor(textColor);
            targetModel.getBackhandButton().setTextColor(textColor);
            targetModel.getLockButton().setTextColor(textColor);
            targetModel.getQuoteButton().setTextColor(textColor);
            targetModel.getClosePositionButton().setTextColor(textColor);
            targetModel.getZhiyingzhisunButton().setTextColor(textColor);


            //注册事件回调
            targetModel.getBackhandButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    closeAllSoftKeyboard();

                    String instrumentCode = selectedContainer.instrumentModel.getInstrumentCode();
                    if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
                        //外盘
                        instrumentCode = SymbolUtil.splitOuterInstrument(instrumentCode);
                    }


                    // When closing without confirmation is enabled, the action runs at once and
                    // only a toast is shown. Otherwise it waits for the positive button of the
                    // dialog.
                    boolean isClose = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
                    String detailMessage;
                    if (isClose) {
                        detailMessage = String.format("对%s品种进行反手操作%d手...", instrumentCode, selectedContainer.positionInfo.getPosition());
                    } else {
                        detailMessage = String.format("确定对%s品种进行反手操作%d手？", instrumentCode, selectedContainer.positionInfo.getPosition());
                    }

                    if (isClose) {
                        HintUtil.displayToast(detailMessage);
                        String finalInstrumentCode = instrumentCode;
                        closeAndBackhandExecution(finalInstrumentCode, selectedContainer.positionInfo.getDirectionType(), selectedContainer.positionInfo.getPosition());

                    } else {
                        DialogUtil.displayAlertDialog(getContext(), "确认", detailMessage, 0, "确定", "取消", new DialogUtil.DialogCallback() {
                            @Override
                            public void onCallback(DialogUtil.DialogResult dialogResult) {
                                if (dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {


                                    // The code is read again from the selected row when the dialog
                                    // is confirmed, because the selection may have changed while
                                    // the dialog was open.
                                    String instrumentCode = selectedContainer.instrumentModel.getInstrumentCode();
                                    if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
                                        //外盘
                                        instrumentCode = SymbolUtil.splitOuterInstrument(instrumentCode);
                                    }

                                    closeAndBackhandExecution(instrumentCode, selectedContainer.positionInfo.getDirectionType(), selectedContainer.positionInfo.getPosition());
                                }
                            }
                        });

                    }

                }
            });
            targetModel.getLockButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float price;

                    // Locking opens the opposite side. A long position is locked with a sell at
                    // the sell-price field, and a short position with a buy at the buy-price
                    // field.
                    if (selectedContainer.positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                        //持有多仓，可以卖开
                        String priceString = QuoteTradeView.this.setSellPrice.getText().toString().trim();
                        // Unparseable price text stops the action with a toast, and no order is
                        // sent.
                        try {
                            price = Float.parseFloat(priceString);
                        } catch (NumberFormatException ce) {
                            Logger.e("买多价格发生错误，" + ce.getMessage());
                            HintUtil.displayToast("价格错误，请检查买多价格");
                            return;
                        }
                    } else {
                        String priceString = QuoteTradeView.this.setBuyPrice.getText().toString().trim();
                        try {
                            price = Float.parseFloat(priceString);
                        } catch (NumberFormatException ce) {
                            Logger.e("买多价格发生错误，" + ce.getMessage());
                            HintUtil.displayToast("价格错误，请检查买多价格");
                            return;
                        }
                    }

                    // The volume to lock starts as today's plus yesterday's position, before
                    // pending orders are taken off.
                    int lockNumber = selectedContainer.positionInfo.getTdPosition() + selectedContainer.positionInfo.getYdPosition();

                    //委托部分减去委托的
                    for (UndealOrderItemContainer itemContainer : orderNodealContainerList) {
                        if (itemContainer.instrumentCode.getText() == selectedContainer.instrumentModel.getInstrumentCode()) {
                            if (itemContainer.direction.getText() == selectedContainer.direction.getText()) {
                                lockNumber -= Integer.parseInt(itemContainer.totalVolumn.getText().toString());
                            }
                        }
                    }

                    closeAllSoftKeyboard();

                    //处理内外盘产生的差异
                    String instrumentCode = "";
                    if (SymbolUtil.distinguishInstrumentIsWp(selectedContainer.instrumentModel.getInstrumentCode())) {
                        //外盘要去掉
                        instrumentCode = SymbolUtil.splitOuterInstrument(selectedContainer.instrumentModel.getInstrumentCode());
                    } else {
                        instrumentCode = selectedContainer.instrumentModel.getInstrumentCode();
                    }

                    String detailMessage;
                    boolean isClose = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
                    if (isClose) {
                        detailMessage = String.format("以%.2f的价格购买%s品种%d手...", price, instrumentCode, lockNumber);
                    } else {
                        detailMessage = String.format("确定以%.2f的价格购买%s品种%d手？", price, instrumentCode, lockNumber);
                    }

                    if (isClose) {
                        HintUtil.displayToast(detailMessage);

                        if (selectedContainer.positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                            executeSellLayoutClicked(instrumentCode, price, lockNumber);
                        } else {
                            executeBuyLayoutClicked(instrumentCode, price, lockNumber);
                        }


                    } else {
                        // Copies are taken because the anonymous dialog callback can only capture
                        // effectively final locals.
                        String finalInstrumentCode = instrumentCode;
                        int finalLockNumber = lockNumber;
                        float finalPrice = price;
                        DialogUtil.displayAlertDialog(getContext(), "确认", detailMessage, 0, "确定", "取消", new DialogUtil.DialogCallback() {
                            @Override
                            public void onCallback(DialogUtil.DialogResult dialogResult) {
                                if (dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {

                                    // The direction is checked again at confirmation time, using
                                    // the row selected at that moment.
                                    if (selectedContainer.positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                                        executeSellLayoutClicked(finalInstrumentCode, finalPrice, finalLockNumber);
                                    } else {
                                        executeBuyLayoutClicked(finalInstrumentCode, finalPrice, finalLockNumber);
                                    }

                                }
                            }
                        });

                    }
                }
            });
            targetModel.getQuoteButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击行情按钮
                    QuoteTradeView.this.parentActivity.barItemClick();
                }
            });
            targetModel.getClosePositionButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The whole position of the selected row is closed, then the panel is hidden.
                    executeClosePosition(selectedContainer.instrumentModel.getInstrumentCode(), selectedContainer.positionInfo.getPosition());

                    hideTargetKeyboardMiddle();
                }
            });
            targetModel.getZhiyingzhisunButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAllSoftKeyboard();
                    CTPTargetProfitStopLossSettingActivity.PositionInfo info = new CTPTargetProfitStopLossSettingActivity.PositionInfo();
                    info.setInstrumentCode(selectedContainer.positionInfo.getInstrumentCode());
                    InstrumentModel outerOrInsideInstrument = new InstrumentModel();
                    // The instrument name is looked up in the outer or inner table to match the
                    // account type. An empty name is used when no entry is found.
                    if (TradeAccountManager.getInstance().getIsOuter()) {
                        outerOrInsideInstrument = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(selectedContainer.positionInfo.getInstrumentCode());
                    } else {
                        outerOrInsideInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(selectedContainer.positionInfo.getInstrumentCode());
                    }
                    if (outerOrInsideInstrument != null) {
                        info.setInstrumentName(outerOrInsideInstrument.getInstrumentName());
                    }else {
                        Logger.e("未能获取到%s的合约信息！", selectedContainer.positionInfo.getInstrumentCode());
                        info.setInstrumentName("");;
                    }
                    info.setDirectionType(selectedContainer.positionInfo.getDirectionType());
                    info.setPosition(selectedContainer.positionInfo.getPosition());
                    info.setPrice(selectedContainer.positionInfo.getPrice());
                    info.setOpenCost(selectedContainer.positionInfo.getOpenCost());
                    info.setMargin(selectedContainer.positionInfo.getMargin());

                    info.setProductID(productModel.getProductID());
                    info.setInstrumentLastPrice(latestQuoteModel.getLastPrice());

                    // Per-side today and yesterday volumes are passed only when the account
                    // manager has position info for this instrument.
                    TradeAccountManager.InstrumentPositionInfo instrumentPositionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(selectedContainer.positionInfo.getInstrumentCode());
                    if (instrumentPositionInfo != null) {
                        info.setHasLongPosition(instrumentPositionInfo.hasLongPosition);
                        info.setTdLongPosition(instrumentPositionInfo.tdLongPosition);
                        info.setYdLongPosition(instrumentPositionInfo.ydLongPosition);
                        info.setHasShortPosition(instrumentPositionInfo.hasShortPosition);
                        info.setTdShortPosition(instrumentPositionInfo.tdShortPosition);
                        info.setYdShortPosition(instrumentPositionInfo.ydShortPosition);
                    }

                    Intent intent = new Intent(context, CTPTargetProfitStopLossSettingActivity.class);
                    // The settings screen reads the position from the "KEY_POSITION_INFO" extra,
                    // so the key must match on both sides.
                    intent.putExtra("KEY_POSITION_INFO", info);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 获取预估保证金
     */
    public Map<String, String> getEstimatedMargin() {
        InstrumentModel outerOrInsideInstrument = new InstrumentModel();
        // The account type decides which table is searched first. The other table is the fallback
        // when the first has no entry for the code.
        if (TradeAccountManager.getInstance().getIsOuter()) {
            //外盘中无此合约时改查内盘合约
            outerOrInsideInstrument = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentInfo.getInstrumentCode());
            if (outerOrInsideInstrument == null) {
                outerOrInsideInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentInfo.getInstrumentCode());
            }
        } else {
            outerOrInsideInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentInfo.getInstrumentCode());
            if (outerOrInsideInstrument == null) {
                outerOrInsideInstrument = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentInfo.getInstrumentCode());
            }
        }
        // The decimal count comes from the product's dot value, so a product with dot 2 gives
        // "%.2f" and a margin of 12345.678 prints as 12345.68.
        String priceFormat = "%." + (int) InstrumentManager.getInstance().getProductByID(outerOrInsideInstrument.getProductID(), outerOrInsideInstrument.getExchangeID()).getDot() + "f";

        Double buyYgMargin = 0.0;
        Double sellYgMargin = 0.0;

        //价格*合约乘数*保证金比例 = 保证金
        if (tradeMarginRateModel.getLongMarginRatioByMoney() != null) {
            // Estimated margin is price times contract multiplier times margin ratio. Buying is
            // priced at the best bid, for example 3500 × 10 × 0.08 = 2800.
            buyYgMargin = latestQuoteModel.getBuy1Price() * outerOrInsideInstrument.getVolumnMultiplier() * tradeMarginRateModel.getLongMarginRatioByMoney();
        }
        if (tradeMarginRateModel.getShortMarginRatioByMoney() != null) {
            // Selling is priced at the best ask, using the short-side ratio. Each side stays 0.0
            // when its ratio is null, so the text then shows zero margin.
            sellYgMargin = latestQuoteModel.getSell1Price() * outerOrInsideInstrument.getVolumnMultiplier() * tradeMarginRateModel.getShortMarginRatioByMoney();
        }

        String ydbzjzcString = "预计保证金支出：" + priceFormat +"元";
        ydbzjzcString = String.format(ydbzjzcString, buyYgMargin);
        String ymbzjzcString = "预计保证金支出：" + priceFormat + "元";
        ymbzjzcString = String.format(ymbzjzcString, sellYgMargin);

        Map<String, String> map = new HashMap<String, String>();
        map.put("buyYgMargin", ydbzjzcString);
        map.put("sellYgMargin", ymbzjzcString);

        return map;
    }

    /**
     * Maps a decimal count to a format pattern. A dot of 0 gives "%d", which needs an integer
     * argument, and any value of 3 or more uses three decimals.
     */
    private String getPriceFormatString(byte dot) {
        switch (dot) {
            case 0:
                return "%d";
            case 1:
                return "%.1f";
            case 2:
                return "%.2f";
            default:
                return "%.3f";
        }
    }

    private enum OrderInfoInputSelectMode {
        OrderInfoInputSelectMode_None,
        OrderInfoInputSelectMode_InstrumentName,
        OrderInfoInputSelectMode_Volumn,
        OrderInfoInputSelectMode_Price
    }


    private enum TabSelectionMode {
        TabSelectionMode_Position,
        TabSelectionMode_Order,
        TabSelectionMode_Trade,
        TabSelectionMode_Undeal,
    }

    /**
     * This class holds the views and models of one position row in the table. status marks whether
     * the row is the current selection.
     */
    private static class PositionDetailItemContainer {
        public enum PositionItemContainerStatus {
            PositionItemContainerStatus_Normal,
            PositionItemContainerStatus_Selected
        }

        public PositionItemContainerStatus status = PositionItemContainerStatus.PositionItemContainerStatus_Normal;
        public TableRow tableRow;
        public LinearLayout totalLayout;
        public TextView dueDate;
        public TextView instrumentName;
        public InstrumentModel instrumentModel;
        public InvestorPositionModel positionInfo;

        public TextView averagePrice;
        public TextView currencyTypes;
        public TextView direction;
        public TextView positionHold;
        public TextView positionHedge;
        public TextView profit;
        public TextView profitJibi;
        public TextView positionMargin;
        public TextView profitAccum;
        public TextView profitAccumJibi;
    }

    private static class OrderItemContainer {
        public enum OrderItemContainerStatus {
            OrderItemContainerStatus_Normal,
            OrderItemContainerStatus_Selected
        }

        public OrderItemContainerStatus status = OrderItemContainerStatus.OrderItemContainerStatus_Normal;
        public TableRow tableRow;
        public LinearLayout totalLayout;
        public TextView insertTime;
        public TextView instrumentCode;
        public TextView instrumentName;
        public InstrumentModel instrumentModel;
        public OrderModel orderModel;

        public TextView direction;
        public TextView offset;
        public TextView orderAveragePrice;
        public TextView orderPrice;
        public TextView remainVolumn;
        public TextView totalVolumn;
        public TextView orderStatus;
        public TextView conditionContent;
        public TextView isConditional;
        public TextView detailMessage;
    }

    /**
     * Holds one unfilled order row. The lock action reads its instrumentCode, direction and
     * totalVolumn text.
     */
    private static class UndealOrderItemContainer {

        public enum UndealOrderItemContainerStatus {
            UndealOrderItemContainerStatus_Normal,
            UndealOrderItemContainerStatus_Selected
        }

        public UndealOrderItemContainerStatus status = UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal;

        public TableRow tableRow;
        public LinearLayout totalLayout;
        public TextView insertTime;
        public TextView instrumentCode;
        public TextView instrumentName;
        public InstrumentModel instrumentModel;
        public OrderModel orderModel;

        public TextView direction;
        public TextView offset;
        public TextView orderAveragePrice;
        public TextView orderPrice;
        public TextView remainVolumn;
        public TextView totalVolumn;
        public TextView orderStatus;
        public TextView conditionContent;
        public TextView isConditional;
        public TextView detailMessage;//详细状态

    }

    private static class TradeItemContainer {
        public TableRow tableRow;
        public LinearLayout totalLayout;
        public TextView tradeNo;
        public TextView tradeTime;
        public TextView instrumentCode;
        public TextView instrumentName;
        public InstrumentModel instrumentModel;
        public TradeModel tradeModel;
        public TextView tradeDirection;
        public TextView tradeOffset;
        public TextView tradePrice;
        public TextView tradeVolumn;
        public TextView tradeSysID;
    }

    /**
     * Each mode carries the label shown for it. The None mode uses an empty label.
     */
    private enum ZhongJinOrderSelectMode {
        ZhongJinOrderSelectMode_None(""),
        ZhongJinOrderSelectMode_YDJCSC("一档即成剩撤"),
        ZhongJinOrderSelectMode_YDJCSZXJ("一档即成剩转限价"),
        ZhongJinOrderSelectMode_WDJCSC("五档即成剩撤"),
        ZhongJinOrderSelectMode_WDJCSZXJ("五档即成剩转限价");

        private String value;

        ZhongJinOrderSelectMode(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    private enum PriceInputMode {
        PriceInputMode_Paidui,// 排队价
        PriceInputMode_Duishou,//对手价
        PriceInputMode_Shichang,//市场价
        PriceInputMode_Zuixin,//最新价
        PriceInputMode_Chaochu,//超出价
    }

}
