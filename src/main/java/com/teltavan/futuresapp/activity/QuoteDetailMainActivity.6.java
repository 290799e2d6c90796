package com.teltavan.futuresapp.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;

/**
 * Detail screen for one instrument that runs a fast-order price keypad; buy, sell and close labels
 * always mirror the price field after each key press.
 */
public class QuoteDetailMainActivity extends BaseActivity {
    @BindView(R.id.detail_position_1)
    QuotePositionView quotePositionView;
    private InstrumentModel instrumentModel;     // 当前合约
    private TradePriceInputPopupModel fastOrderPriceInputModel;

    /**
     * Wires the price keypad. pm is looked up once here and captured by the handlers, so a change
     * of instrument needs this method to run again to pick up the new step and dot.
     */
    private void initPriceInputKeyboardFunction() {
        ProductModel pm = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());

        quotePositionView.getLatestQuoteModel();
        /* 0-9 */
        View.OnClickListener keypressAction = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each digit key carries its digit as a String tag; a tag of another type would
                // throw ClassCastException here.
                String numString = (String)view.getTag();
                concatPriceStringNumber(numString);
            }};
        this.fastOrderPriceInputModel.keyboard0.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard1.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard2.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard3.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard4.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard5.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard6.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard7.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard8.setOnClickListener(keypressAction);
        this.fastOrderPriceInputModel.keyboard9.setOnClickListener(keypressAction);

        /* + */
        this.fastOrderPriceInputModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 如果输入键盘刚出现的时候，首先高亮选择中的选项，不真正改变价格。 */
                if (isPriceInputModeSelected) {
                    isPriceInputModeSelected = false;
                    pressPlusWhenJustSelectedMode();
                    return;
                }

                /* + */
                String priceString = fastOrderPriceText.getText().toString();
                // A dot count of 0 means whole-number prices: the text is truncated to int and the
                // step is truncated as well, so a step of 0.5 would add nothing.
                if (pm.getDot() == 0) {
                    int priceInt = (int)Float.parseFloat(priceString);
                    priceInt = priceInt + (int)pm.getStep();
                    fastOrderPriceText.setText(String.format("%d", priceInt));
                } else {
                    float priceFloat = Float.parseFloat(priceString);
                    priceFloat = priceFloat + pm.getStep();
                    // Clears float noise near zero before formatting, so that -0.0001 with two
                    // decimals shows as 0.00 and not -0.00.
                    if (Math.abs(priceFloat) <= 0.0005) {       // -0.00是不必要的。
                        priceFloat = 0.0f;
                    }
                    fastOrderPriceText.setText(String.format(getPriceFormatString(pm.getDot()), priceFloat));
                }

                // The buy, sell and close fields copy the result and the font is fitted to the 60
                // dip width, starting from 17 sp; the other keys below repeat this tail.
                setBuyPrice.setText(fastOrderPriceText.getText().toString());
                setSellPrice.setText(fastOrderPriceText.getText().toString());
                setClosePrice.setText(fastOrderPriceText.getText().toString());
                adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);

            }});

        /* - */
        this.fastOrderPriceInputModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 如果输入键盘刚出现的时候，首先高亮选择中的选项，不真正改变价格。 */
                if (isPriceInputModeSelected) {
                    isPriceInputModeSelected = false;
                    pressMinusWhenJustSelectedMode();
                    return;
                }

                String priceString = fastOrderPriceText.getText().toString();
                if (pm.getDot() == 0) {
                    int priceInt = (int)Float.parseFloat(priceString);
                    priceInt = priceInt - (int)pm.getStep();
                    // For an int this test is true only at exactly 0; there is no -0 for int, so
                    // it changes nothing.
                    if (Math.abs(priceInt) <= 0) {   // 有可能由-1变成了0，不管是float还是int的处理，都没有 -0得0的处理需求。所以这里特化处理。
                        priceInt = 0;
                    }
                    fastOrderPriceText.setText(String.format("%d", priceInt));
                } else {
                    float priceFloat = Float.parseFloat(priceString);
                    priceFloat = priceFloat - pm.getStep();
                    if (Math.abs(priceFloat) <= 0.0005) {       // -0.00是不必要的。
                        priceFloat = 0.0f;
                    }
                    fastOrderPriceText.setText(String.format(getPriceFormatString(pm.getDot()), priceFloat));
                }

                setBuyPrice.setText(fastOrderPriceText.getText().toString());
                setSellPrice.setText(fastOrderPriceText.getText().toString());
                setClosePrice.setText(fastOrderPriceText.getText().toString());
                adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);

            }});

        /* +- */
        this.fastOrderPriceInputModel.keyboardSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign, delete and dot keys do nothing while a mode label still fills the field.
                if (isPriceInputModeSelected) {
                    return;
                }
                // Any parse failure is swallowed and the price and mirrored fields are left as
                // they were.
                try {
                    String priceString = fastOrderPriceText.getText().toString();
                    if (pm.getDot() == 0) {
                        int priceInt = (int)Float.parseFloat(priceString);
                        // Zero keeps no sign, so 0 never becomes -0.
                        if (priceInt == 0) {
                            fastOrderPriceText.setText(String.format("%d", priceInt));
                        } else {
                            fastOrderPriceText.setText(String.format("%d", -priceInt));
                        }
                    } else {
                        float priceFloat = Float.parseFloat(priceString);
                        if (Math.abs(priceFloat) <= 0.0005) {       // -0.00是不必要的。
                            priceFloat = 0.0f;
                        }
                        // Near zero this writes "0" with no decimals even when pm has decimals,
                        // unlike the + and - paths that keep the dot count.
                        if (Math.abs(priceFloat) <= 0.0005) {
                            fastOrderPriceText.setText(String.format("%d", 0));
                        } else {
                            fastOrderPriceText.setText(String.format(getPriceFormatString(pm.getDot()), -priceFloat));
                        }
                    }

                    setBuyPrice.setText(fastOrderPriceText.getText().toString());
                    setSellPrice.setText(fastOrderPriceText.getText().toString());
                    setClosePrice.setText(fastOrderPriceText.getText().toString());
                    adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
                } catch (Exception e) {}
            }});

        /* del */
        this.fastOrderPriceInputModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPriceInputModeSelected) {
                    return;
                }
                String priceString = fastOrderPriceText.getText().toString();
                // Removes one trailing character. Removing down to a lone "-", for example "-5"
                // becoming "-", resets to "0", as does a single remaining character.
                if (priceString.length() > 1) {
                    String deledString = priceString.substring(0, priceString.length()-1);
                    if (deledString.equals("-")) {
                        fastOrderPriceText.setText("0");
                    } else {
                        fastOrderPriceText.setText(deledString);
                    }
                } else {
                    fastOrderPriceText.setText("0");
                }

                setBuyPrice.setText(fastOrderPriceText.getText().toString());
                setSellPrice.setText(fastOrderPriceText.getText().toString());
                setClosePrice.setText(fastOrderPriceText.getText().toString());
                adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
            }});

        /* . */
        this.fastOrderPriceInputModel.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPriceInputModeSelected) {
                    return;
                }
                String priceString = fastOrderPriceText.getText().toString();
                // Adds a dot only when the text is not empty and has no dot yet, so "12" becomes
                // "12." and "12.5" stays as it is.
                if (priceString.length() >= 1) { // 一位以上就可以输入点了
                    if (!priceString.contains(".")) {
                        String dotedString = priceString + ".";
                        fastOrderPriceText.setText(dotedString);
                    }
                }

                setBuyPrice.setText(fastOrderPriceText.getText().toString());
                setSellPrice.setText(fastOrderPriceText.getText().toString());
                setClosePrice.setText(fastOrderPriceText.getText().toString());
                adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
            }});

        /* 排队价 */
        this.fastOrderPriceInputModel.paiduiPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a mode sets the just-selected flag, so the next + or - goes to the
                // highlight handling and not to stepping.
                fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_PaiDui;
                isPriceInputModeSelected = true;
                // Takes the quote from quotePositionView; refreshShortcutButtonDisplay
                // dereferences it with no null check.
                refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());
            }});

        /* 对手价 */
        this.fastOrderPriceInputModel.duishouPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_DuiShou;
                isPriceInputModeSelected = true;
                refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());
            }});

        /* 市价 */
        this.fastOrderPriceInputModel.shichangPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_ShiJia;
                isPriceInputModeSelected = true;
                refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());
            }});

        /* 最新价 */
        this.fastOrderPriceInputModel.zuixinPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_ZuiXinJia;
                isPriceInputModeSelected = true;
                refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());
            }});

        /* 超价 */
        this.fastOrderPriceInputModel.chaochuPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_ChaoJia;
                isPriceInputModeSelected = true;
                refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());
            }});
    }

    /**
     * Starts as the opponent-price mode with the flag set, so the keypad first shows a mode label
     * and not a number.
     */
    private FastOrderPriceInputMode fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_DuiShou;
    /**
     * True right after a mode is picked, while the field shows that mode's label; the keypad's
     * first +/- is then handled apart from ordinary stepping.
     */
    private boolean isPriceInputModeSelected = true; // 标志是否刚刚选中某一项。一开始就是选中状态，点击+/-，要让fastOrderPriceText真正变化变成包含。
    private int FAST_ORDER_PRICE_INIT_FONT_SIZE_SP = 17;
    private int FAST_ORDER_PRICE_WIDTH_DIP = 60;
    private boolean isCombinationInstrument = false;

    private TextView setBuyPrice, setSellPrice, setClosePrice, fastOrderPriceText;  // 快捷设置开平等的价格TextView

    /**
     * Fills the buy, sell and close labels for the current mode from one quote and puts the mode
     * name in the price field. The close label depends on the held position: both long and short
     * ask the user to choose, long only closes on the sell side, short only on the buy side, and
     * with no position it shows the first-in-first-out close text.
     */
    private void refreshShortcutButtonDisplay(InstrumentQuoteModel info) {
        ProductModel pm = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        // The code reads the position flags with no null check, so a position-info object must be
        // returned even for an instrument with no position.
        TradeAccountManager.InstrumentPositionInfo positionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(info.getInstrumentCode());
        float buy1 = info.getBuy1Price();
        float sell1 = info.getSell1Price();
        float newestPrice = info.getLastPrice();
        float upLimit = info.getUpperLimitPrice();
        float lowLimit = info.getLowerLimitPrice();

        /* 过滤组合合约无效的价格 */
        if (isCombinationInstrument) {
            if (info.getBuy1Price() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE) {buy1 = 0f;}
            if (info.getSell1Price() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE) {sell1 = 0f;}
            if (info.getLastPrice() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE) {newestPrice = 0f;}
            if (info.getUpperLimitPrice() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE) {upLimit = 0f;}
            if (info.getLowerLimitPrice() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE) {lowLimit = 0f;}
        }

        /* 1. 排队价 */
        if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_PaiDui) {
            /* 买价格 */
            setBuyPrice.setText(formatPrice(buy1));

            /* 卖价格 */
            setSellPrice.setText(formatPrice(sell1));

            /* 平仓价格 */
            if (positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (positionInfo.hasLongPosition && !positionInfo.hasShortPosition) {
                // Queue price: buy joins the best bid, sell joins the best ask, and a long close
                // sells at the ask.
                setClosePrice.setText(formatPrice(sell1));
            } else if (!positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(buy1));
            } else {
                setClosePrice.setText("先开先平");
            }

            fastOrderPriceText.setText("排队价");


            /* 2. 对手价 */
        } else if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_DuiShou) {
            /* 买价格 */
            setBuyPrice.setText(formatPrice(sell1));

            /* 卖价格 */
            setSellPrice.setText(formatPrice(buy1));

            /* 平仓价格 */
            if (positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (positionInfo.hasLongPosition && !positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(buy1));
            } else if (!positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(sell1));
            } else {
                setClosePrice.setText("先开先平");
            }

            fastOrderPriceText.setText("对手价");


            /* 3. 市价 */
        } else if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_ShiJia) {
            /* 买价格 */
            setBuyPrice.setText(formatPrice(info.getUpperLimitPrice()));

            /* 卖价格 */
            setSellPrice.setText(formatPrice(info.getLowerLimitPrice()));

            /* 平仓价格 */
            if (positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (positionInfo.hasLongPosition && !positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(lowLimit));
            } else if (!positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(upLimit));
            } else {
                setClosePrice.setText("先开先平");
            }

            fastOrderPriceText.setText("市价");


            /* 4. 最新价 */
        } else if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_ZuiXinJia) {
            /* 买价格 */
            setBuyPrice.setText(formatPrice(newestPrice));

            /* 卖价格 */
            setSellPrice.setText(formatPrice(newestPrice));

            /* 平仓价格 */
            if (positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (positionInfo.hasLongPosition && !positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(newestPrice));
            } else if (!positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(newestPrice));
            } else {
                setClosePrice.setText("先开先平");
            }

            fastOrderPriceText.setText("最新价");


            /* 5. 超价 */
        } else if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_ChaoJia) {
            // Over-price goes one step past the opponent: with an ask of 100, a bid of 99 and a
            // step of 1, buy is 101 and sell is 98.
            float buyPrice = sell1 + pm.getStep();
            float sellPrice = buy1 - pm.getStep();
            /* 买价格 */
            setBuyPrice.setText(formatPrice(buyPrice));

            /* 卖价格 */
            setSellPrice.setText(formatPrice(sellPrice));

            /* 平仓价格 */
            if (positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText("选择持仓");
            } else if (positionInfo.hasLongPosition && !positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(sellPrice));
            } else if (!positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(buyPrice));
            } else {
                setClosePrice.setText("先开先平");
            }

            fastOrderPriceText.setText("超价");
        }
        // Mode labels are drawn at a fixed 14 sp instead of the fitted size used for numbers.
        fastOrderPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * Shortcut price modes; refreshShortcutButtonDisplay handles them in declaration order.
     */
    private enum FastOrderPriceInputMode {
        FastOrderPriceInputMode_PaiDui,
        FastOrderPriceInputMode_DuiShou,
        FastOrderPriceInputMode_ShiJia,
        FastOrderPriceInputMode_ZuiXinJia,
        FastOrderPriceInputMode_ChaoJia
    }
}
