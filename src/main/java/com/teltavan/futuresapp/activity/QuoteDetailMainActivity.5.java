package com.teltavan.futuresapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputPopupModel;
import com.teltavan.futuresapp.type.DisplayStyle;

public class QuoteDetailMainActivity extends BaseActivity {

	// 控制【下单输入框】的显隐
	private enum QuickOrderDisplayStatus {
		QuickOrderDisplayStatus_None, // 初始化状态
		QuickOrderDisplayStatus_Simple, // 显示 【快速下单】按钮
		QuickOrderDisplayStatus_Volumn, // 显示 【下单手数输入】框
		QuickOrderDisplayStatus_Price // 显示 【报价输入】框
	}

	/**
	 * Starts as None. Both Hide buttons move it to Simple, and adjustFastOrderViews is always
	 * called right after, so the views follow the status.
	 */
	private QuickOrderDisplayStatus quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_None;
	private RelativeLayout fastOrderVolumnInputKeyboard;
	private TextView fastOrderVolumnText;
    /**
     * When true, the next digit key starts a new number rather than extending the shown one.
     * Clear, Del on one digit, and Minus reaching 1 set it. Plus and Minus otherwise clear it.
     */
    private boolean isFirstCharOfVolumnInput = true;//是否是手数输入的第一个数字字符
	/**
	 * The starting text size in sp for the volume field. It is passed to every
	 * adjustTextViewFontSize call together with the width below.
	 */
	private int FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP = 17;
	/**
	 * The width in dip that the volume text must fit within when its font size is adjusted.
	 */
	private int FAST_ORDER_VOLUMN_WIDTH_DIP = 40;
	private TradeVolumnInputPopupModel fastOrderVolumnInputModel;
	private RelativeLayout fastOrderPriceInputKeyboard;
	private TradePriceInputPopupModel fastOrderPriceInputModel;

	/**
	 * Styles the volume keypad for the current display style and wires its keys. Nothing happens
	 * when the keypad view is absent. The colour choice reads DisplayStyleManager, not the
	 * parameter.
	 */
	private void prepareFastOrderVolumnInputUI(final DisplayStyle displayStyle) {
    	// All work, including listener setup, is skipped when the keypad view is null.
    	// fastOrderVolumnInputModel is dereferenced only inside this guard.
    	if(fastOrderVolumnInputKeyboard!=null){
			// load resource color
			int volumnInputDialogOuterBgColor;
			int volumnInputDialogInnerBgColor;//固定圆角矩形
			int volumnInputDialogTitleColor;
			int volumnInputDialogTextBg1Color;
			int pressDownColor;
			int volumnInputDialogTextBg2Color;

                 //根据背景样式设置一些颜色
                 if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                    volumnInputDialogOuterBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_dark);
                    volumnInputDialogInnerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_dark);
                    volumnInputDialogTitleColor = getResourceColor(R.color.volumn_input_dialog_title_dark);
                    volumnInputDialogTextBg1Color = getResourceColor(R.color.volumn_input_dialog_text_bg1_dark);
                    volumnInputDialogTextBg2Color = getResourceColor(R.color.volumn_input_dialog_text_bg2_dark);
                    pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                     fastOrderVolumnInputModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
     			} else {
                    volumnInputDialogOuterBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_light);
                    volumnInputDialogInnerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_light);
                    volumnInputDialogTitleColor = getResourceColor(R.color.volumn_input_dialog_title_light);
                    volumnInputDialogTextBg1Color = getResourceColor(R.color.volumn_input_dialog_text_bg1_light);
                    volumnInputDialogTextBg2Color = getResourceColor(R.color.volumn_input_dialog_text_bg2_light);
                    pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                     fastOrderVolumnInputModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
     			}

            // Only a few keys get a 3f value, each in a different one of the four radius slots of
            // createRoundrectBg. The rest stay square, so the key grid fits inside the 3f rounded
            // inner panel below. The second colour is the pressed-state colour.
            fastOrderVolumnInputModel.keyboard0.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard1.setBackgroundDrawable(
                  createRoundrectBg(3f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard2.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard3.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard4.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard5.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard6.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard7.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard8.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
			fastOrderVolumnInputModel.keyboard9.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg1Color, pressDownColor));
            // The function keys use the second background colour, which sets them apart from the
            // digit keys.
            fastOrderVolumnInputModel.keyboardClear.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 3f, volumnInputDialogTextBg2Color, pressDownColor));

            fastOrderVolumnInputModel.keyboardDel.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, volumnInputDialogTextBg2Color, pressDownColor));
			fastOrderVolumnInputModel.keyboardPlus.setBackgroundDrawable(
                  createRoundrectBg(0f, 3f, 0f, 0f, volumnInputDialogTextBg2Color, pressDownColor));
            fastOrderVolumnInputModel.keyboardMinus.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 3f, 0f, volumnInputDialogTextBg2Color, pressDownColor));

            fastOrderVolumnInputModel.keyboardHint.setTextColor(volumnInputDialogTitleColor);

			fastOrderVolumnInputModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Hiding the keypad returns to the simple quick-order button. It does not
					// return to None, and the views are re-laid out from the new status.
					QuoteDetailMainActivity.this.quickOrderStatus = QuoteDetailMainActivity.QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple;
                        QuoteDetailMainActivity.this.adjustFastOrderViews(QuoteDetailMainActivity.this.quickOrderStatus);
				}
			});

			fastOrderVolumnInputModel.totalLayout.setBackgroundColor(volumnInputDialogOuterBgColor);
			// The inner panel passes the same colour twice, so it shows no pressed-state change.
			// All four corners are rounded at 3f.
			fastOrderVolumnInputModel.innerLayout.setBackground(
                  createRoundrectBg(3f, 3f, 3f, 3f, volumnInputDialogInnerBgColor, volumnInputDialogInnerBgColor));

			View.OnClickListener volumnInputKeyClickListener = new View.OnClickListener() {
				public void onClick(View v) {
					// Each digit key must carry its digit as a String tag. The cast fails for any
					// other tag type, and concatVolumnStringNumber receives exactly that tag.
					String tag = (String) v.getTag();
					concatVolumnStringNumber(tag);
				}
			};

			fastOrderVolumnInputModel.keyboard0.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard1.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard2.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard3.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard4.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard5.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard6.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard7.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard8.setOnClickListener(volumnInputKeyClickListener);
			fastOrderVolumnInputModel.keyboard9.setOnClickListener(volumnInputKeyClickListener);

			fastOrderVolumnInputModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    // Stepping counts as editing. Clearing the flag makes a following digit press
                    // continue the current value instead of starting over.
                    QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = false;
                     // increase volumn
                    int volumn = Integer.parseInt(QuoteDetailMainActivity.this.fastOrderVolumnText.getText()
                          .toString());
                    // The volume never rises above 9999. At 9999 a press leaves the text as it is,
                    // and only the font size is re-fitted.
                    if (volumn < 9999) {
                        QuoteDetailMainActivity.this.fastOrderVolumnText.setText(String.format("%d",
                              volumn + 1));
                      }
                    // The text is re-fitted after every change. It starts from 17sp and shrinks if
                    // needed to fit the 40dip volume field, so 4-digit values like 9999 still fit.
                    adjustTextViewFontSize(QuoteDetailMainActivity.this.fastOrderVolumnText,
                          QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString(),
                          FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP,
                          FAST_ORDER_VOLUMN_WIDTH_DIP);
				}
			});

			fastOrderVolumnInputModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                     // Stepping counts as editing, so the flag is cleared. It is set again below
                     // if the value lands on 1.
                     QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = false;
                     // decrease volumn
                     int volumn = Integer.parseInt(
                           QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString());
                     // The volume never drops below 1. At 1 the press changes nothing, so the
                     // 1-to-9999 range holds for both step keys.
                     if (volumn > 1) {
                         volumn--;
                         QuoteDetailMainActivity.this.fastOrderVolumnText.setText(String.format("%d",
                               volumn));
                         //下单手数减到1时，下个输入则为第一个数字字符
                         if (volumn == 1) {
                             QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = true;
                         }
                     }
                     // The text is re-fitted even when the value stays at 1, so the size always
                     // matches the shown text.
                     adjustTextViewFontSize(QuoteDetailMainActivity.this.fastOrderVolumnText,
                           QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString(),
                           FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP,
                           FAST_ORDER_VOLUMN_WIDTH_DIP);
                 }
			});

			fastOrderVolumnInputModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                     String currentVolumnText = QuoteDetailMainActivity.this.fastOrderVolumnText.getText()
                           .toString();

                     // when text length > 1, cut the first character
                    if (currentVolumnText.length() > 1) {
                          String cutText = currentVolumnText.substring(1);
                          QuoteDetailMainActivity.this.fastOrderVolumnText.setText(cutText);
                     } else {
                         // A single remaining digit is never deleted to empty. It resets to "1",
                         // so the parses in Plus and Minus always have a number to read.
                         QuoteDetailMainActivity.this.fastOrderVolumnText.setText("1");
                        //如果下单手数为1时，按一次【DEL】后，下个输入则为第一个数字字符
                        QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = true;
                     }
                     // The text is re-fitted because deleting a digit may allow a larger font
                     // again.
                     adjustTextViewFontSize(QuoteDetailMainActivity.this.fastOrderVolumnText,
                           QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString(),
                           FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP,
                           FAST_ORDER_VOLUMN_WIDTH_DIP);
                 }
			});

			fastOrderVolumnInputModel.keyboardClear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = true;
                     // Clear goes back to the minimum volume of 1, not an empty string, and marks
                     // the next digit as the first character.
                     QuoteDetailMainActivity.this.fastOrderVolumnText.setText("1");
                     adjustTextViewFontSize(QuoteDetailMainActivity.this.fastOrderVolumnText,
                           QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString(),
                           FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP,
                           FAST_ORDER_VOLUMN_WIDTH_DIP);
                 }
			});
		}
	}

	/**
	 * Styles the price keypad the same way as the volume keypad. Its click behaviour is set up
	 * separately in initPriceInputKeyboardFunction, which runs only when the keypad view exists.
	 */
	private void prepareFastOrderPriceInputUI(final DisplayStyle displayStyle) {
    	if(fastOrderPriceInputKeyboard!=null){
			// load resource color
			int priceInputDialogOuterBgColor;
			int priceInputDialogInnerBgColor;//固定圆角矩形
			int priceInputDialogTitleColor;
			int priceInputDialogTextBg1Color;
			int pressDownColor;
			int priceInputDialogTextBg2Color;
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                priceInputDialogOuterBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                priceInputDialogInnerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                priceInputDialogTitleColor = getResourceColor(R.color.price_input_dialog_title_dark);
                priceInputDialogTextBg1Color = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
                priceInputDialogTextBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                fastOrderPriceInputModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
			} else {
                priceInputDialogOuterBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                priceInputDialogInnerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                priceInputDialogTitleColor = getResourceColor(R.color.price_input_dialog_title_light);
                priceInputDialogTextBg1Color = getResourceColor(R.color.price_input_dialog_text_bg1_light);
                priceInputDialogTextBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                fastOrderPriceInputModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            fastOrderPriceInputModel.keyboard0.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color, pressDownColor));
            fastOrderPriceInputModel.keyboard1.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboard2.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboard3.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboard4.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboard5.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboard6.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboard7.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboard8.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboard9.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg1Color,
                        pressDownColor));
            // Dot and Sign take the corner values on the keypad side. Paidui and Chaochu below
            // take them on the price-type row.
            fastOrderPriceInputModel.keyboardDot.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 3f, priceInputDialogTextBg2Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboardDel.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboardPlus.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboardMinus.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));
            fastOrderPriceInputModel.keyboardSign.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 3f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));

            fastOrderPriceInputModel.keyboardHint.setTextColor(priceInputDialogTitleColor);

            // The price-type row uses the second colour and rounds only its end keys, in the same
            // way as the digit grid.
            fastOrderPriceInputModel.paiduiPrice.setBackgroundDrawable(
                  createRoundrectBg(3f, 0f, 0f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));
            fastOrderPriceInputModel.duishouPrice.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));
            fastOrderPriceInputModel.shichangPrice.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));
            fastOrderPriceInputModel.zuixinPrice.setBackgroundDrawable(
                  createRoundrectBg(0f, 0f, 0f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));
            fastOrderPriceInputModel.chaochuPrice.setBackgroundDrawable(
                  createRoundrectBg(0f, 3f, 0f, 0f, priceInputDialogTextBg2Color,
                        pressDownColor));

            fastOrderPriceInputModel.keyboardHide.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// This matches the volume keypad: hiding returns the status to Simple and
					// re-lays out the views.
					QuoteDetailMainActivity.this.quickOrderStatus = QuoteDetailMainActivity.QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple;
                     QuoteDetailMainActivity.this.adjustFastOrderViews(QuoteDetailMainActivity.this.quickOrderStatus);
				}
			});

            fastOrderPriceInputModel.totalLayout.setBackgroundColor(priceInputDialogOuterBgColor);
            fastOrderPriceInputModel.innerLayout.setBackground(
                  createRoundrectBg(3f, 3f, 3f, 3f, priceInputDialogInnerBgColor, priceInputDialogInnerBgColor));

			// handle click events
            initPriceInputKeyboardFunction();
		}
	}

}
