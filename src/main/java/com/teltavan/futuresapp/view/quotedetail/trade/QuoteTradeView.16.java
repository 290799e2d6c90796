package com.teltavan.futuresapp.view.quotedetail.trade;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeQueryInstrumentMarginRateMessage;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.ExchangeModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.model.trade.TradeMarginRateModel;
import com.teltavan.futuresapp.util.HttpVolleyUtil;
import com.teltavan.futuresapp.util.NumberUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;

public class QuoteTradeView extends QuoteDetailBaseView {
    private static int PRICE_TEXT_SIZE_INIT_SP = 17;
    private RelativeLayout targetOperationMiddle;
    private boolean isCombinationInstrument;

    @BindView(R.id.ccl_popup_container)
    RelativeLayout cclPopupContainer;

    @BindView(R.id.price_input_text)
    TextView priceInputText;

    @BindView(R.id.buy_price)
    TextView buyPrice;

    @BindView(R.id.sell_price)
    TextView sellPrice;

    @BindView(R.id.set_buy_price)
    TextView setBuyPrice;

    @BindView(R.id.set_sell_price)
    TextView setSellPrice;

    @BindView(R.id.set_close_price)
    TextView setClosePrice;

    @BindView(R.id.set_buy_lots)
    TextView setBuyLots;

    @BindView(R.id.set_sell_lots)
    TextView setSellLots;

    @BindView(R.id.set_close_buy_lots)
    TextView setCloseBuyLots;

    @BindView(R.id.set_close_sell_lots)
    TextView setCloseSellLots;

    @BindView(R.id.combo_fak)
    CheckBox comboBoxFAK;

    @BindView(R.id.combo_fok)
    CheckBox comboBoxFOK;

    @BindView(R.id.position_instrument_name)
    TextView positionInstrumentName;

    @BindView(R.id.position_title_layout)
    LinearLayout positionTitleLayout;

    @BindView(R.id.position_layout_scrollview)
    HorizontalScrollView positionLayoutScroll;

    private PriceInputMode priceInputMode = PriceInputMode.PriceInputMode_Duishou;
    private ZhongJinOrderSelectMode zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
    private PositionDetailItemContainer selectedContainer;
    private TradeMarginRateModel tradeMarginRateModel = new TradeMarginRateModel();
    private boolean isPriceInputModeSelected = true;
    private ProductModel productModel = null;
    private InstrumentModel instrumentInfo;

    private void refreshShortcutButtonDisplay(InstrumentQuoteModel quote) {
        float buyPriceFloatValue = 0.0f;
        float sellPriceFloatValue = 0.0f;
        float upperLimitPriceFloatValue = 0.0f;
        float lowerLimitPriceFloatValue = 0.0f;
        float lastPriceFloatValue = 0.0f;
        TradeAccountManager.InstrumentPositionInfo instrumentPositionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(quote.getInstrumentCode());

        if (!isCombinationInstrument) {
            if (NumberUtil.isValidPriceNumberSingleInstrumentOption(quote.getBuy1Price())) {
                buyPriceFloatValue = quote.getBuy1Price();
            } else {
                buyPriceFloatValue = quote.getLastPrice();
            }

            if (NumberUtil.isValidPriceNumberSingleInstrumentOption(quote.getSell1Price())) {
                sellPriceFloatValue = quote.getSell1Price();
            } else {
                sellPriceFloatValue = quote.getLastPrice();
            }

            upperLimitPriceFloatValue = quote.getUpperLimitPrice();
            lowerLimitPriceFloatValue = quote.getLowerLimitPrice();
            lastPriceFloatValue = quote.getLastPrice();
        } else {
            if (NumberUtil.isValidPriceNumberCombinationInstrument(quote.getBuy1Price())) {
                buyPriceFloatValue = quote.getBuy1Price();
            } else {
                buyPriceFloatValue = quote.getLastPrice();
            }

            if (NumberUtil.isValidPriceNumberCombinationInstrument(quote.getSell1Price())) {
                sellPriceFloatValue = quote.getSell1Price();
            } else {
                sellPriceFloatValue = quote.getLastPrice();
            }

            if (quote.getUpperLimitPrice() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE) {
                upperLimitPriceFloatValue = 0.0f;
            } else {
                upperLimitPriceFloatValue = quote.getUpperLimitPrice();
            }

            if (quote.getLowerLimitPrice() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE) {
                lowerLimitPriceFloatValue = 0.0f;
            } else {
                lowerLimitPriceFloatValue = quote.getLowerLimitPrice();
            }

            if (quote.getLastPrice() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE) {
                lastPriceFloatValue = 0.0f;
            } else {
                lastPriceFloatValue = quote.getLastPrice();
            }
        }

        if (priceInputMode == PriceInputMode.PriceInputMode_Paidui) {
            setBuyPrice.setText(formatPrice(buyPriceFloatValue));
            setSellPrice.setText(formatPrice(sellPriceFloatValue));

            if (instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (instrumentPositionInfo.hasLongPosition
                    && !instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(sellPriceFloatValue));
            } else if (!instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(buyPriceFloatValue));
            } else {
                setClosePrice.setText("先开先平");
            }

            priceInputText.setText("排队价");
            priceInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (priceInputMode == PriceInputMode.PriceInputMode_Duishou) {
            setBuyPrice.setText(formatPrice(sellPriceFloatValue));
            setSellPrice.setText(formatPrice(buyPriceFloatValue));

            if (instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (instrumentPositionInfo.hasLongPosition
                    && !instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(buyPriceFloatValue));
            } else if (!instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(sellPriceFloatValue));
            } else {
                setClosePrice.setText("先开先平");
            }

            priceInputText.setText("对手价");
            priceInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            setBuyPrice.setText(formatPrice(upperLimitPriceFloatValue));
            setSellPrice.setText(formatPrice(lowerLimitPriceFloatValue));

            if (instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (instrumentPositionInfo.hasLongPosition
                    && !instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(lowerLimitPriceFloatValue));
            } else if (!instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(upperLimitPriceFloatValue));
            } else {
                setClosePrice.setText("先开先平");
            }

            if (zhongJinOrderSelectMode != ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None) {
                priceInputText.setText(zhongJinOrderSelectMode.value());
                adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), PRICE_TEXT_SIZE_INIT_SP);
            } else {
                priceInputText.setText("市价");
                priceInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
        } else if (priceInputMode == PriceInputMode.PriceInputMode_Zuixin) {
            setBuyPrice.setText(formatPrice(lastPriceFloatValue));
            setSellPrice.setText(formatPrice(lastPriceFloatValue));

            if (instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (instrumentPositionInfo.hasLongPosition
                    && !instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(lastPriceFloatValue));
            } else if (!instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(lastPriceFloatValue));
            } else {
                setClosePrice.setText("先开先平");
            }

            priceInputText.setText("最新价");
            priceInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (priceInputMode == PriceInputMode.PriceInputMode_Chaochu) {
            float longPrice = sellPriceFloatValue + productModel.getStep();
            setBuyPrice.setText(formatPrice(longPrice));

            float shortPrice = buyPriceFloatValue - productModel.getStep();
            setSellPrice.setText(formatPrice(shortPrice));

            if (instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (instrumentPositionInfo.hasLongPosition
                    && !instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(shortPrice));
            } else if (!instrumentPositionInfo.hasLongPosition
                    && instrumentPositionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(longPrice));
            } else {
                setClosePrice.setText("先开先平");
            }

            priceInputText.setText("超价");
            priceInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }

    private enum PriceInputMode {
        PriceInputMode_Paidui,
        PriceInputMode_Duishou,
        PriceInputMode_Shichang,
        PriceInputMode_Zuixin,
        PriceInputMode_Chaochu,
    }

    private enum ZhongJinOrderSelectMode {
        ZhongJinOrderSelectMode_None(""),
        ZhongJinOrderSelectMode_YDJCSC("一档即成剩撤"),
        ZhongJinOrderSelectMode_YDJCSZXJ("一档即成剩转限价"),
        ZhongJinOrderSelectMode_WDJCSC("五档即成剩撤"),
        ZhongJinOrderSelectMode_WDJCSZXJ("五档即成剩转限价");

        private String value;

        private ZhongJinOrderSelectMode(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    private void setFloatNumberWithoutCompare(float value, byte pricePrecision, TextView textView) {
        if (pricePrecision > 0) {
            textView.setText(String.format(getPriceFormatString(pricePrecision), value));
        } else {
            textView.setText(String.format("%d", (int) value));
        }
    }

    private ExchangeModel getInstrumentExchange() {
        InstrumentModel instrumentModel = instrumentInfo;
        return InstrumentManager.getInstance().getExchangeByID(instrumentModel.getExchangeID());
    }

    private boolean needDisplayFOK() {
        ExchangeModel instrumentExchange = getInstrumentExchange();
        if (instrumentExchange == null) {
            return false;
        }
        if (instrumentExchange.isCZCE()) {
            return false;
        }
        if (instrumentExchange.isDCE()) {
            if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
                return false;
            } else {
                return true;
            }
        }

        if (instrumentExchange.isSHFE()) {
            if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
                return false;
            } else {
                return true;
            }
        }

        if (instrumentExchange.isINE()) {
            if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
                return false;
            } else {
                return true;
            }
        }

        if (instrumentExchange.isCFFEX()) {
            return true;
        }

        return false;
    }

    private boolean needDisplayFAK() {
        ExchangeModel instrumentExchange = getInstrumentExchange();
        if (instrumentExchange == null) {
            return false;
        }
        if (instrumentExchange.isCZCE()) {
            if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
                return false;
            } else {
                return true;
            }
        }

        if (instrumentExchange.isDCE()) {
            if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
                return false;
            } else {
                return true;
            }
        }

        if (instrumentExchange.isSHFE()) {
            if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
                return false;
            } else {
                return true;
            }
        }

        if (instrumentExchange.isINE()) {
            if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
                return false;
            } else {
                return true;
            }
        }

        if (instrumentExchange.isCFFEX()) {
            return true;
        }

        return false;
    }

    private void refreshFAKDisplay() {
        if (needDisplayFAK()) {
            comboBoxFAK.setVisibility(View.VISIBLE);
        } else {
            comboBoxFAK.setChecked(false);
            comboBoxFAK.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshFOKDisplay() {
        if (needDisplayFOK()) {
            comboBoxFOK.setVisibility(View.VISIBLE);
        } else {
            comboBoxFOK.setChecked(false);
            comboBoxFOK.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isZhongJinShiJiaMode() {
        ExchangeModel instrumentExchange = getInstrumentExchange();
        return (instrumentExchange != null && instrumentExchange.isCFFEX() && isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang);
    }

    private void refreshZhongJinShiJiaDisplay() {
        if (zhongJinOrderSelectMode != ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None) {
            priceInputText.setText(zhongJinOrderSelectMode.value());
        }
        adjustTextViewFontSize(priceInputText, zhongJinOrderSelectMode.value(), PRICE_TEXT_SIZE_INIT_SP);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // if there is free space, add the delta to the width of position detail instument name
        if (positionTitleLayout.getWidth() < positionLayoutScroll.getWidth()) {
            positionInstrumentName.setWidth(
                    positionInstrumentName.getWidth() +
                            (positionLayoutScroll.getWidth() - positionTitleLayout.getWidth()));
        }
    }

    public void refreshAvailableHandsNumber() {
        if (QiquanInstrumentManager.getInstance().isQiquanInstrument(instrumentInfo.getInstrumentCode()) ||
                isCombinationInstrument) {
            setBuyLots.setText("－");
            setSellLots.setText("－");
        } else {
            if (TradeAccountManager.getInstance().getIsOuter()) {
                setBuyLots.setText("－");
                setSellLots.setText("－");
                setBuyLots.setVisibility(View.INVISIBLE);
                setSellLots.setVisibility(View.INVISIBLE);
            } else {
                Double realBuyPrice = Double.parseDouble(buyPrice.getText().toString());
                Double realSellPrice = Double.parseDouble(sellPrice.getText().toString());

                if (tradeMarginRateModel.isMarginRatioAvailable() && realBuyPrice != null && realSellPrice != null &&
                        tradeMarginRateModel.getCurrentAvailable() != null && tradeMarginRateModel.getAvailableHandsNum() > 0) {

                    double longMarginRate = realBuyPrice * tradeMarginRateModel.getLongMarginRatioByMoney() *
                            instrumentInfo.getVolumnMultiplier() + tradeMarginRateModel.getLongMarginRatioByVolume();

                    if (longMarginRate != 0) {
                        int longHands = (int)Math.floor(tradeMarginRateModel.getCurrentAvailable() / longMarginRate);
                        if (tradeMarginRateModel.getAvailableHandsNum() != null && tradeMarginRateModel.getAvailableHandsNum() > 0) {
                            if (longHands >= tradeMarginRateModel.getAvailableHandsNum()) {
                                longHands = tradeMarginRateModel.getAvailableHandsNum();
                            }
                        }
                        setBuyLots.setText("可开" + "<=" + longHands + "手");
                    } else {
                        setBuyLots.setText("－");
                    }

                    double shortMarginRate = realSellPrice * tradeMarginRateModel.getShortMarginRatioByMoney() *
                            instrumentInfo.getVolumnMultiplier() + tradeMarginRateModel.getShortMarginRatioByVolume();
                    if (shortMarginRate != 0) {
                        int shortHands = (int) Math.floor(tradeMarginRateModel.getCurrentAvailable() / shortMarginRate);
                        if (tradeMarginRateModel.getAvailableHandsNum() != null && tradeMarginRateModel.getAvailableHandsNum() > 0) {
                            if (shortHands >= tradeMarginRateModel.getAvailableHandsNum()) {
                                shortHands = tradeMarginRateModel.getAvailableHandsNum();
                            }
                        }
                        setSellLots.setText("可开" + "<=" + shortHands + "手");
                    } else {
                        setSellLots.setText("－");
                    }

                } else {
                    setBuyLots.setText("－");
                    setSellLots.setText("－");
                }
            }
        }
    }

    public void getInstrumentMarginRate() {
        if (QiquanInstrumentManager.getInstance().isQiquanInstrument(instrumentInfo.getInstrumentCode()) ||
                !isCombinationInstrument) {
            tradeMarginRateModel.setMarginRatioAvailable(false);

            TradeQueryInstrumentMarginRateMessage sendMessage = new TradeQueryInstrumentMarginRateMessage(TradeSettingManager.getInstance().getSessionID(),instrumentInfo.getInstrumentCode());
            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, sendMessage, new TradeServerCallback() {
                @Override
                public void onCallback(TradeMessageBase responseMessage) {
                    if (responseMessage != null && responseMessage.isDecodeSucceeded()) {
                        Logger.w("TradeMessageBase:" + responseMessage.toString());

                        TradeQueryInstrumentMarginRateMessage responseMessageObject = (TradeQueryInstrumentMarginRateMessage)responseMessage;
                        tradeMarginRateModel.setLongMarginRatioByMoney(responseMessageObject.getLongMarginRatioByMoney());
                        tradeMarginRateModel.setLongMarginRatioByVolume(responseMessageObject.getLongMarginRatioByVolume());
                        tradeMarginRateModel.setShortMarginRatioByMoney(responseMessageObject.getShortMarginRatioByMoney());
                        tradeMarginRateModel.setShortMarginRatioByVolume(responseMessageObject.getShortMarginRatioByVolume());
                        tradeMarginRateModel.setMarginRatioAvailable(true);
                        TradeAccountManager.getInstance().setTradeMarginRateModel(tradeMarginRateModel);
                    } else {
                        tradeMarginRateModel.setMarginRatioAvailable(false);
                    }
                    refreshAvailableHandsNumber();
                    onClosingPositionsNumber2(instrumentInfo.getInstrumentCode());
                }
            });
        } else {
            setCloseBuyLots.setText("－");
            setCloseSellLots.setText("－");
        }
    }

    public void setTimesShowText(Context context) {
        if (QiquanInstrumentManager.getInstance().isQiquanInstrument(instrumentInfo.getInstrumentCode()) ||
                isCombinationInstrument) {
            setCloseBuyLots.setText("－");
            setCloseSellLots.setText("－");
        } else {
            String instrName = instrumentInfo.getProductID();
            HttpVolleyUtil.AvailableHandsReturnBack availableHandsReturnBack = new HttpVolleyUtil.AvailableHandsReturnBack() {
                @Override
                public void setAvailableHandsNum(String AvailableHandsNum) {
                    tradeMarginRateModel.setAvailableHandsNum(Integer.parseInt(AvailableHandsNum));
                    getInstrumentMarginRate();
                }
            };
            int offsetFlag = 0;
            HttpVolleyUtil.onGetAvailableHandsNum(String.format("http://203.0.113.10:10086/futures-trade/availablehands/getavailablehands?symbol=%s&type=%d", instrName, offsetFlag), context, availableHandsReturnBack);
        }
    }

    private void showTargetKeyboardMiddle() {
        if (targetOperationMiddle == null) {
            initCclKeyboardMiddle();
        }
        targetOperationMiddle.setVisibility(View.VISIBLE);
        cclPopupContainer.setVisibility(View.VISIBLE);
    }

    public InvestorPositionModel getPositionInfo() {
        return selectedContainer.positionInfo;
    }

    public void hideTargetKeyboardMiddle() {
        if (targetOperationMiddle != null) {
            targetOperationMiddle.setVisibility(View.GONE);
            cclPopupContainer.setVisibility(View.GONE);
        }
    }

}
