package com.teltavan.futuresapp.view.quotedetail.trade;

import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

public class QuoteTradeView extends QuoteDetailBaseView {
    private static int PRICE_TEXT_SIZE_INIT_SP = 17;
    private static int VOLUMN_TEXT_SIZE_INIT_SP = 17;

    private enum PriceInputMode {
        PriceInputMode_Paidui,
        PriceInputMode_Duishou,
        PriceInputMode_Shichang,
        PriceInputMode_Zuixin,
        PriceInputMode_Chaochu,
    }

    private PriceInputMode priceInputMode = PriceInputMode.PriceInputMode_Duishou;
    private boolean isPriceInputModeSelected = true;
    private ProductModel productModel = null;

    @BindView(R.id.price_input_text)
    TextView priceInputText;

    @BindView(R.id.set_buy_price)
    TextView setBuyPrice;
    @BindView(R.id.set_sell_price)
    TextView setSellPrice;
    @BindView(R.id.set_close_price)
    TextView setClosePrice;

    /**
     * After a mode is picked, plus starts from the displayed sell price for Paidui and Zuixin,
     * otherwise from the buy price, then writes one price into all four fields.
     */
    private void pressPlusWhenJustSelectedMode() {
        float curPrice;

        if (this.priceInputMode == PriceInputMode.PriceInputMode_Paidui
                || this.priceInputMode == PriceInputMode.PriceInputMode_Zuixin) {
            curPrice = Float.parseFloat(setSellPrice.getText().toString());
        } else {
            curPrice = Float.parseFloat(setBuyPrice.getText().toString());
        }
        // Throws if productModel is still null; the price fields must also hold parseable numbers
        // or parseFloat throws.
        curPrice += productModel.getStep();
        priceInputText.setText(formatPrice(curPrice));
        setBuyPrice.setText(formatPrice(curPrice));
        setSellPrice.setText(formatPrice(curPrice));
        setClosePrice.setText(formatPrice(curPrice));
        adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
    }

    /**
     * Mirrors the plus case but reads the opposite side: buy price for Paidui and Zuixin, sell
     * price otherwise, then steps down once.
     */
    private void pressMinusWhenJustSelectedMode() {
        float curPrice;

        if (this.priceInputMode == PriceInputMode.PriceInputMode_Paidui
                || this.priceInputMode == PriceInputMode.PriceInputMode_Zuixin) {
            curPrice = Float.parseFloat(setBuyPrice.getText().toString());
        } else {
            curPrice = Float.parseFloat(setSellPrice.getText().toString());
        }
        curPrice -= productModel.getStep();
        // Float subtraction can leave a tiny residue near zero, so any result within 0.0005 of
        // zero is shown as exactly 0.00.
        if (Math.abs(curPrice) <= 0.0005) {
            curPrice = 0.00f;
        }
        priceInputText.setText(formatPrice(curPrice));
        setBuyPrice.setText(formatPrice(curPrice));
        setSellPrice.setText(formatPrice(curPrice));
        setClosePrice.setText(formatPrice(curPrice));
        adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
    }

    private void concatPriceStringNumber(String str) {
        // The first digit after a mode choice replaces the price instead of appending, and clears
        // the flag so later digits append.
        if (isPriceInputModeSelected) { //如果刚输入过模式
            isPriceInputModeSelected = false;
            priceInputText.setText(str);
            setBuyPrice.setText(str);
            setSellPrice.setText(str);
            setClosePrice.setText(str);
            adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), PRICE_TEXT_SIZE_INIT_SP);
        } else {
            String priceInputTextStr = priceInputText.getText().toString();
            // A lone "0" is replaced rather than extended, so typing 5 gives "5", not "05".
            if (priceInputTextStr.length() == 1 && priceInputTextStr.equals("0")) {
                priceInputText.setText(str);
                setBuyPrice.setText(str);
                setSellPrice.setText(str);
                setClosePrice.setText(str);
            } else if (priceInputText.getText().toString().length() <= 6) {
                priceInputTextStr = priceInputText.getText().toString() + str;
                priceInputText.setText(priceInputTextStr);
                setBuyPrice.setText(priceInputTextStr);
                setSellPrice.setText(priceInputTextStr);
                setClosePrice.setText(priceInputTextStr);
            }
            adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), PRICE_TEXT_SIZE_INIT_SP);
        }
    }
}
