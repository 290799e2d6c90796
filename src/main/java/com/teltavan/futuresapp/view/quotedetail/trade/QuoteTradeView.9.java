package com.teltavan.futuresapp.view.quotedetail.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeCloseAndBackhandMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.trade.TradeLoginEvent;
import com.teltavan.futuresapp.listener.InstrumentPopupSelectListener;
import com.teltavan.futuresapp.listener.PriceInputPopupListener;
import com.teltavan.futuresapp.listener.VolumnInputPopupListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputPopupModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuoteTradeView extends QuoteDetailBaseView {

    // Context
    private Context context;

    // Latest InstrumentQuoteModel
    private InstrumentQuoteModel latestQuoteModel;

    // UI controls
    @BindView(R.id.broker_label) TextView brokerLabel;
    @BindView(R.id.volumn_input_text) TextView volumnInputText;
    @BindView(R.id.due_date) TextView dueDate;
    @BindView(R.id.option_value) TextView optionValue;
    @BindView(R.id.position_hedge) TextView positionHedge;
    @BindView(R.id.position_margin) TextView positionMargin;
    @BindString(R.string.fqt_trade_connection_offline_warning) String TRADE_CONNECTION_OFFLINE_WARNING;

    // Position instrument info Layout
    @BindView(R.id.position_real_content) LinearLayout positionRealContent;

    // Investor Position record controls list
    private List<PositionDetailItemContainer> positionContainerList = new ArrayList<PositionDetailItemContainer>();

    // Position item selected for keypad input
    private PositionDetailItemContainer selectedContainer;

    // Selected Order Input controls
    private OrderInfoInputSelectMode orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_None;

    // Initial font size of the volume input text, in SP
    private static int VOLUMN_TEXT_SIZE_INIT_SP =  17;

    private enum OrderInfoInputSelectMode {
        OrderInfoInputSelectMode_None,
        OrderInfoInputSelectMode_InstrumentName,
        OrderInfoInputSelectMode_Volumn,
        OrderInfoInputSelectMode_Price
    }

    // Position Item Container for one Position
    private static class PositionDetailItemContainer {

        public enum PositionItemContainerStatus {
            PositionItemContainerStatus_Normal,
            PositionItemContainerStatus_Selected
        };

        // Item status
        public PositionItemContainerStatus status = PositionItemContainerStatus.PositionItemContainerStatus_Normal;

        public InstrumentModel instrumentModel;
        public TableRow tableRow;
        public InvestorPositionModel positionInfo;

        public TextView instrumentName;
        public TextView dueDate;
        public TextView direction;
        public TextView positionHold;
        public TextView positionHedge;
        public TextView averagePrice;
        public TextView profit;
        public TextView positionMargin;
        public TextView currencyTypes;
        public TextView profitJibi;
        public TextView profitAccumJibi;
        public TextView profitAccum;

        public LinearLayout totalLayout;

    }

    // Show the option market value, fitted to the view width and colored by display style
    private void setOptionValueText(double value) {
        String text = String.format("期权市值:%.2f", Double.valueOf(value));
        optionValue.setText(text);
        // Leaves a 10 pixel margin inside the view. Before layout the width is 0, so maxWidth is
        // -10 and the fit has no real space to work with.
        int maxWidth = optionValue.getWidth() - 10;
        // The 10 passed here is the starting font size for the fit.
        adjustTextViewFontSize(optionValue, text, 10, maxWidth);
        // The color is set on every call, so a display style change takes effect on the next value
        // update.
        int textColor = DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light
                ? FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light)
                : FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
        optionValue.setTextColor(textColor);
    }

    // Event triggered when you search for instrument
    @OnClick(R.id.self_instrument_input_search_icon)
    void selfInstrumentInputSearchIconClicked(LinearLayout linearLayout) {

        // Not available for outer accounts
        if (TradeAccountManager.getInstance().getIsOuter()) {
            return;
        }

        // Try to hide Volumn keypad if it is displaying
        if (parentActivity.isTradeVolumnInputPopupDialogDisplaying()) {
            parentActivity.hideTradeVolumnInputPopupDialog();
        }

        // Try to hide Price keypad if it is displaying
        if (parentActivity.isTradePriceInputPopupDialogDisplaying()) {
            parentActivity.hideTradePriceInputPopupDialog();
        }

        // update orderInfoInputMode
        orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_InstrumentName;
        refreshOrderInputModelDisplay(orderInfoInputMode);

        // A second tap while the instrument popup is open only shows a prompt; the listener from
        // the first tap stays in use.
        if (parentActivity.isInstrumentPopupDialogDisplaying()) {
            // Popup already shown, just prompt
            HintUtil.displayToast("请选择一个自选品种");
        } else {
            parentActivity.showInstrumentPopupDialog(new InstrumentPopupSelectListener() {
                @Override
                public void onInstrumentSelected(String instrumentCode) {
                    if (instrumentCode != null) {
                        // Select a instrument
                        if (parentActivity.switchToInstrument(instrumentCode, "")) {
                            // switch instrumnet success
                            InstrumentModel model = new InstrumentModel();
                            // The lookup must use the same table as the current account type; an
                            // inside account looking up an outer code may get no model.
                            if (TradeAccountManager.getInstance().getIsOuter()) {
                                model = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                            } else {
                                model = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                            }
                            String instrumentName = model.getInstrumentName();
                            brokerLabel.setText(instrumentName);
                        }
                    }
                    // Just reset current select mode
                    orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_None;
                    refreshOrderInputModelDisplay(orderInfoInputMode);
                }
            });
        }
    }

    // Event of volumn input
    @OnClick(R.id.volumn_input_layout)
    void volumnInputClicked(LinearLayout linearLayout) {

        // Hides the instrument and price popups before showing the volume keypad, so only one
        // input is active at a time.
        if (parentActivity.isInstrumentPopupDialogDisplaying()) {
            parentActivity.hideInstrumentPopupDialog();
        }
        if (parentActivity.isTradePriceInputPopupDialogDisplaying()) {
            parentActivity.hideTradePriceInputPopupDialog();
        }

        // update orderInfoInputMode
        orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_Volumn;
        refreshOrderInputModelDisplay(orderInfoInputMode);

        if (parentActivity.isTradeVolumnInputPopupDialogDisplaying()) {
            // Keypad already shown, just prompt
            HintUtil.displayToast("请输入成交量");
        } else {
            parentActivity.showVolumnInputPopupDialog(new VolumnInputPopupListener() {
                @Override
                public void onKeyboardDisplayed(TradeVolumnInputPopupModel model) {
                    initVolumnInputKeyboardFunction(model);
                }
                @Override
                public void onClose() {
                    // Volumn keyboard closed, reset select mode
                    orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_None;
                    refreshOrderInputModelDisplay(orderInfoInputMode);
                }
            });
        }
    }

    // Event of Price input
    @OnClick(R.id.price_input_layout)
    void priceInputClicked(LinearLayout linearLayout) {

        // Same pattern as volume input: the instrument and volume popups are closed first, and the
        // mode clears when the price keypad closes.
        if (parentActivity.isInstrumentPopupDialogDisplaying()) {
            parentActivity.hideInstrumentPopupDialog();
        }
        if (parentActivity.isTradeVolumnInputPopupDialogDisplaying()) {
            parentActivity.hideTradeVolumnInputPopupDialog();
        }

        // update orderInfoInputMode
        orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_Price;
        refreshOrderInputModelDisplay(orderInfoInputMode);

        if (parentActivity.isTradePriceInputPopupDialogDisplaying()) {
            // Keypad already shown, just prompt
            HintUtil.displayToast("请输入价格");
        } else {
            parentActivity.showPriceInputPopupDialog(new PriceInputPopupListener() {
                @Override
                public void onKeyboardDisplayed(TradePriceInputPopupModel model) {
                    initPriceInputKeyboardFunction(model);
                }
                @Override
                public void onClose() {
                    // Price keyboard closed, reset select mode
                    orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_None;
                    refreshOrderInputModelDisplay(orderInfoInputMode);
                }
            });
        }

    }


    // View Event listener
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeDetailPushMessageEvent(TradeLoginEvent event) {
        // The login result is read but not used, so a login event changes nothing in this view.
        if (event.isSucceeded()) {
            event.getLoginResult();
        }
    }

    // Clear the whole Investor Position View
    private void clearInvestorPositionView() {
        // Collects each instrument code and removes each row layout before the list is cleared; an
        // empty list leaves the view untouched.
        if (positionContainerList.size() > 0) {
            // The codes gathered here are not passed on within this method.
            List<String> needToUnsubscribeInstrumentList = new ArrayList<String>();
            for (PositionDetailItemContainer containerItem : positionContainerList) {
                needToUnsubscribeInstrumentList.add(containerItem.instrumentModel.getInstrumentCode());
                positionRealContent.removeView(containerItem.totalLayout);
            }
            positionContainerList.clear();
        }
    }

    // Prepare the Layout for Position content
    private void prepareInvestorPositionView(List<InvestorPositionModel> positionModelList) {

        // Clear everything first
        clearInvestorPositionView();

        // A null or empty list leaves the view cleared and skips the shortcut button refresh.
        if (positionModelList != null && positionModelList.size() != 0) {

            for (InvestorPositionModel positionModel : positionModelList) {
                // show investor position result
                addInvestorPositionView(positionModel);
            }

            // Refresh display
            refreshShortcutButtonDisplay(latestQuoteModel);
        }
    }

    // Code to append the Investor Position record
    private void addInvestorPositionView(InvestorPositionModel positionModel) {

        // Create Layout
        LinearLayout itemLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.fqt_quote_detail_trade_position_item, null, false);

        // Create container
        final PositionDetailItemContainer container = new PositionDetailItemContainer();

        // Find controls
        container.instrumentName = itemLayout.findViewById(R.id.position_instrument_name);
        container.dueDate = itemLayout.findViewById(R.id.due_date);
        container.direction = itemLayout.findViewById(R.id.position_direction);
        container.positionHold = itemLayout.findViewById(R.id.position_hold);
        container.positionHedge = itemLayout.findViewById(R.id.position_hedge);
        container.averagePrice = itemLayout.findViewById(R.id.position_average_price);
        container.profit = itemLayout.findViewById(R.id.position_profit);
        container.positionMargin = itemLayout.findViewById(R.id.position_margin);
        container.currencyTypes = itemLayout.findViewById(R.id.currency_types);
        container.profitJibi = itemLayout.findViewById(R.id.position_profit_jibi);
        container.profitAccumJibi = itemLayout.findViewById(R.id.position_accum_profit_jibi);
        container.profitAccum = itemLayout.findViewById(R.id.position_accum_profit);
        container.tableRow = itemLayout.findViewById(R.id.tableRow01);
        container.totalLayout  = itemLayout;

        // Update container data
        updateInvestorPositionDisplay(container, positionModel);

        // Assign container to controls
        container.positionInfo = positionModel;

        // Post the event
        container.tableRow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The instrument model is read before this check, so the check only guards against
                // a model with no code, not a missing model.
                if (container.instrumentModel.getInstrumentCode() != null) {

                    QiquanInstrumentManager.getInstance().isQiquanInstrument(container.instrumentModel.getInstrumentCode());
                    String instrumentCode = container.instrumentModel.getInstrumentCode();
                    String exchangeID = container.instrumentModel.getExchangeID();
                    // The name, volume and keypad updates below only run when the switch succeeds;
                    // the select mode is reset and the keypad shown either way.
                    if (parentActivity.switchToInstrument(instrumentCode, exchangeID)) {
                        String instrumentName;
                        if (TradeAccountManager.getInstance().getIsOuter()) {
                            instrumentName = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode).getInstrumentName();
                        } else {
                            instrumentName = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode).getInstrumentName();
                        }

                        // Update instrment name display
                        brokerLabel.setText(instrumentName);

                        // Set order volume to the position count
                        volumnInputText.setText(Integer.valueOf(container.positionInfo.getPosition()).toString());
                        // Adjust font size to fit the volume text
                        adjustTextViewFontSize(volumnInputText, volumnInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
                    }

                    // Reset input select mode
                    orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_None;
                    refreshOrderInputModelDisplay(orderInfoInputMode);

                    // Runs after the mode reset and before the selected container is recorded, so
                    // it sees the previous selection.
                    onClosingPositionsNumber2(container.instrumentModel.getInstrumentCode());

                    // Record selected container for keypad input
                    selectedContainer = container;

                    // Show keypad
                    showTargetKeyboardMiddle();
                } else {
                    HintUtil.displayToast("无法获取持仓合约的基本信息");
                }
            }
        });

        container.tableRow.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // UP and CANCEL both clear the highlight, so a drag off the row or a scroll does
                // not leave it marked as selected.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Reset position content
                    container.status = PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal;
                    // Re-rendering from positionInfo needs that field set, which is why it is
                    // assigned before the listeners can fire.
                    updateInvestorPositionDisplay(container, container.positionInfo);
                }

                // Just update touch display effect
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Selection
                    container.status = PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Selected;
                    updateInvestorPositionDisplay(container, container.positionInfo);
                }


                // Returning false lets the touch continue to the click listener, so the tap still
                // switches instrument after the highlight changes.
                return false;
            }
        });

        // Finally add the layout to the parent
        positionRealContent.addView(itemLayout);

        // The container is added to the list only after its layout is in the parent, keeping list
        // and view in step for clearInvestorPositionView.
        positionContainerList.add(container);

    }

    // Send a close-and-backhand order for the instrument over a short connection
    private void closeAndBackhandExecution(String instrumentId, TradeDirectionType type, int volumn) {
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        Logger.d("closeAndBackhand---" + instrumentId + "--" + type + "--" + volumn);

        // Close and backhand message
        TradeCloseAndBackhandMessage message = new TradeCloseAndBackhandMessage(TradeSettingManager.getInstance().getSessionID());

        // The backhand flag is always set to 1 here, so this path never sends a plain close; the
        // server reply codes below are read against that request.
        message.setBackhandFlag((byte)1);
        message.setInstrumentID(instrumentId);
        message.setDirectionType((byte)type.value());

        // The order goes out on a separate short connection, yet it is gated on the long trade
        // connection being up; with the long link down the user only sees the offline warning and
        // nothing is sent.
        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,
                FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                message, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase result) {
                        // A null result or one that failed to decode is treated as a send failure;
                        // only a decoded reply is cast to the close-and-backhand message.
                        if (result != null && result.isDecodeSucceeded()) {
                            // Message send succeed
                            TradeCloseAndBackhandMessage response = (TradeCloseAndBackhandMessage)result;
                            // A return code of 0 means success and shows nothing; only non-zero
                            // codes reach the user. Codes -3, -2 and -10 get their own messages,
                            // any other code is shown as a number.
                            if (response.getReturnCode() != 0) {
                                if (response.getReturnCode() == (byte)-3){
                                    HintUtil.displayToast("改持仓已经进行了反手操作");
                                } else if (response.getReturnCode() == (byte)-2){
                                    HintUtil.displayToast("没有该持仓");
                                } else if (response.getReturnCode() == (byte)-10){
                                    HintUtil.displayToast("下单状态错误，请重启APP");
                                } else {
                                    HintUtil.displayToast("下单错误，错误码为" + response.getReturnCode());
                                }
                            }

                        } else {
                            // Message send fail
                            HintUtil.displayToast("反手下单时返回错误消息");
                        }
                    }
                });
    }

}
