package com.teltavan.futuresapp.view.quotedetail.trade;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputPopupModel;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

public class QuoteTradeView extends QuoteDetailBaseView {
    @BindView(R.id.volumn_input_text)
    TextView volumnInputText;

    /**
     * While true, the next digit key replaces the whole text instead of appending; set after
     * clear, after deleting the last digit, and when minus reaches 1.
     */
    private boolean isFirstCharOfVolumnInput = true;
    private static int VOLUMN_TEXT_SIZE_INIT_SP = 17;

    /**
     * 小键盘操控处理
     */
    private void initVolumnInputKeyboardFunction(TradeVolumnInputPopupModel inputPopupModel) {
        View.OnClickListener keybordClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                concatVolumnStringNumber(tag);
            }
        };
        inputPopupModel.keyboard0.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard1.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard2.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard3.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard4.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard5.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard6.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard7.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard8.setOnClickListener(keybordClickListener);
        inputPopupModel.keyboard9.setOnClickListener(keybordClickListener);

        inputPopupModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirstCharOfVolumnInput = false;
                // Parsing relies on the text always holding digits; delete and clear fall back to
                // "1" so the field is never empty.
                int volumn = Integer.parseInt(volumnInputText.getText().toString());
                // Plus stops at 9999, the same four-digit limit as typed input.
                if (volumn < 9999) {
                    volumnInputText.setText(String.format("%d", volumn + 1));
                }
                adjustTextViewFontSize(volumnInputText, volumnInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
            }
        });
        inputPopupModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirstCharOfVolumnInput = false;
                int volumn = Integer.parseInt(volumnInputText.getText().toString());
                // Minus never goes below 1; reaching 1 re-arms replace-on-first-digit so the next
                // typed digit overwrites it.
                if (volumn > 1) {
                    volumn--;
                    volumnInputText.setText(String.format("%d", volumn));
                    if (volumn == 1) {
                        isFirstCharOfVolumnInput = true;
                    }
                }
                adjustTextViewFontSize(volumnInputText, volumnInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
            }
        });
        inputPopupModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String volumnStr = volumnInputText.getText().toString();
                if (volumnStr.length() > 1) {
                    volumnStr = volumnStr.substring(0, volumnStr.length() - 1);
                    volumnInputText.setText(volumnStr);
                } else {
                    volumnInputText.setText("1");
                    isFirstCharOfVolumnInput = true;
                }
                adjustTextViewFontSize(volumnInputText, volumnInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
            }
        });
        inputPopupModel.keyboardClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirstCharOfVolumnInput = true;
                volumnInputText.setText("1");
                adjustTextViewFontSize(volumnInputText, volumnInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
            }
        });
    }

    private void concatVolumnStringNumber(String tag) {
        String currentVolumnStr = volumnInputText.getText().toString();
        // The first digit after a reset replaces the default "1", so typing 5 shows "5", not "15".
        if (isFirstCharOfVolumnInput) {
            isFirstCharOfVolumnInput = false;
            volumnInputText.setText(tag);
        } else {
            // Appending only up to a length of 3 caps typed input at four digits, e.g. "999" + "9"
            // gives "9999", matching the plus key's 9999 ceiling.
            if (volumnInputText.getText().toString().length() <= 3) {
                volumnInputText.setText(volumnInputText.getText().toString() + tag );
            }
        }
        adjustTextViewFontSize(volumnInputText, volumnInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
    }
    
    /**
     * Shrinks the text size until the text fits the view's own width.
     */
    private void adjustTextViewFontSize(TextView text, String check, int initSize) {
        if (check == null || check.length() == 0) {
            return;
        }
        int width = text.getWidth();
        // The size is reset to the initial sp value on each call so a shorter number can grow back
        // after a longer one shrank it.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, initSize);
        // The extra 10 px is a margin beyond the padding so text does not touch the edges.
        int max = width - text.getPaddingLeft() - text.getPaddingRight() - 10;
        // Before layout the width is 0, so max is not positive and the text keeps the initial
        // size.
        if (max <= 0)
            return;
        TextPaint tp = new TextPaint(text.getPaint());
        float size = tp.getTextSize();
        // Shrinks one pixel per step on a copy of the paint, so the view is resized only once with
        // the final value.
        while (tp.measureText(check) > max) {
            size -= 1;
            tp.setTextSize(size);
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Resize the text size with specified width.
     */
    private void adjustTextViewFontSize(TextView text, String check, int initSize, int width) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, initSize);
        int max = width - text.getPaddingLeft() - text.getPaddingRight() - 10;
        if (max <= 0)
            return;
        TextPaint tp = new TextPaint(text.getPaint());
        float size = tp.getTextSize();
        while (tp.measureText(check) > max) {
            size -= 1;
            tp.setTextSize(size);
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
