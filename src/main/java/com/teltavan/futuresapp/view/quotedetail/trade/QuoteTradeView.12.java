package com.teltavan.futuresapp.view.quotedetail.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

public class QuoteTradeView extends QuoteDetailBaseView {

	/**
	 * This is the starting font size in sp that adjustTextViewFontSize gets for the price box.
	 */
	private static int VOLUMN_TEXT_SIZE_INIT_SP = 17;

	@BindView(R.id.combo_fak)
	CheckBox comboBoxFAK;
	@BindView(R.id.combo_fok)
	CheckBox comboBoxFOK;
	private InstrumentModel instrumentInfo;
	private InstrumentQuoteModel latestQuoteModel;
	@BindView(R.id.price_input_text)
	TextView priceInputText;
	@BindView(R.id.set_buy_price)
	TextView setBuyPrice;
	@BindView(R.id.set_close_price)
	TextView setClosePrice;
	@BindView(R.id.set_sell_price)
	TextView setSellPrice;
	@BindView(R.id.volumn_input_text)
	TextView volumnInputText;

	/**
	 * 价格输入方式
	 */
	private enum PriceInputMode{
		PriceInputMode_Paidui, // 排队价
		PriceInputMode_Duishou, // 对手价
		PriceInputMode_Shichang, // 市场价
		PriceInputMode_Zuixin, // 最新价
		PriceInputMode_Chaochu, // 超出价
	};

	/**
	 * 中金所报单方式
	 */
	private enum ZhongJinOrderSelectMode {
		ZhongJinOrderSelectMode_None(""),
		ZhongJinOrderSelectMode_YDJCSC("一档即成剩撤"), 
		ZhongJinOrderSelectMode_YDJCSZXJ("一档即成剩转限价"), 
		ZhongJinOrderSelectMode_WDJCSC("五档即成剩撤"), 
		ZhongJinOrderSelectMode_WDJCSZXJ("五档即成剩转限价");
		private String value;
		ZhongJinOrderSelectMode(String value){
			this.value = value;
		}
		public String value(){
			return value;
		}
	};

	private PriceInputMode priceInputMode = PriceInputMode.PriceInputMode_Duishou; // 默认开始是价格按钮“对手价”
	private ZhongJinOrderSelectMode zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;

	/**
	 * While this is true, the price box holds a shortcut price mode, not typed digits. Plus and
	 * minus then leave the mode instead of stepping, and sign, delete and dot do nothing to the
	 * text.
	 */
	private boolean isPriceInputModeSelected = true; // 当前价格输入框里是否有选中的价格

	/**
	 * 初始化价格输入键盘的提示和各按钮事件
	 */
	private void initPriceInputKeyboardFunction(final TradePriceInputPopupModel priceInputKeyboard)
	{
		// The product and quote are looked up once, when the keyboard is set up. Every listener
		// below uses this productInfo for the step and decimal count. quoteInfo is only read for
		// the hint text.
		final ProductModel productInfo = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(), instrumentInfo.getExchangeID());
		final InstrumentQuoteModel quoteInfo = this.latestQuoteModel;
		
		// 拼显示字符串
		if(productInfo.getDot() == 0) // 表示是无小数位的
		{
			// A product with no decimals shows whole numbers, so each value is cast to int and any
			// fraction is dropped. A step of 5.0 prints as "5".
			String hintStr = String.format("最小变动价位为%d\n涨停%d,跌停%d", (int)productInfo.getStep(), (int)quoteInfo.getUpperLimitPrice(), (int)quoteInfo.getLowerLimitPrice());
			priceInputKeyboard.keyboardHint.setText(hintStr);
		}
		else
		{
			String priceFormatString = getPriceFormatString(productInfo.getDot());; // 拿到设定的价格格式
			
			// The same per-decimal format is used three times, so the step, the upper limit and
			// the lower limit all show the same number of decimals.
			String hintStr = String.format("最小变动价位为" + priceFormatString + "\n涨停" + priceFormatString + ",跌停" + priceFormatString, productInfo.getStep(), quoteInfo.getUpperLimitPrice(), quoteInfo.getLowerLimitPrice());
			priceInputKeyboard.keyboardHint.setText(hintStr);
		}

		// 判断是否是中金所品种
		
		if(isZhongJinShiJiaMode())
		{
			// 切换到中金所模式界面
			if(comboBoxFOK.isChecked() || comboBoxFAK.isChecked())
			{
				// The second argument shows whether FOK or FAK is currently checked.
				parentActivity.switchToZhongJinMode(true, true);
			}
			else
			{
				parentActivity.switchToZhongJinMode(true, false);
			}
			
			// Five-level fill-and-cancel is set only when no order type is chosen yet, so an
			// earlier choice is kept when the keyboard opens again.
			if(zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None)
			{
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
				refreshZhongJinShiJiaDisplay();
			}
		}
		else
		{
			// 取消中金所模式界面
			parentActivity.switchToZhongJinMode(false, false);
		}
		
		// 数字键

		View.OnClickListener keyboardDigitListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each digit key must carry its digit as a String tag. Any other tag type throws
				// ClassCastException here.
				String numberStr = (String)v.getTag();
				
				concatPriceStringNumber(numberStr);
				
				// After every edit the FAK/FOK state and the available hands are refreshed, so
				// they follow the new price.
				refreshFAKDisplay();
				refreshFOKDisplay();
				refreshAvailableHandsNumber();
			}
		};
		
		priceInputKeyboard.keyboard0.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard1.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard2.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard3.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard4.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard5.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard6.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard7.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard8.setOnClickListener(keyboardDigitListener);
		priceInputKeyboard.keyboard9.setOnClickListener(keyboardDigitListener);
		
		// 加号
		
		priceInputKeyboard.keyboardPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first plus press after a shortcut mode switches to manual entry and lets
				// pressPlusWhenJustSelectedMode set the starting price. It does not add a step.
				if(isPriceInputModeSelected)
				{
					isPriceInputModeSelected = false;
					pressPlusWhenJustSelectedMode();
					refreshFAKDisplay();
					refreshFOKDisplay();
					refreshAvailableHandsNumber();
					return;
				}
				
				try {
					String priceStr = priceInputText.getText().toString();
					float priceValue;
					if(productInfo.getDot() == 0) // 表示是无小数位的
					{
						// Whole-number products truncate the current text before adding the step.
						// "12.5" plus a step of 1 gives "13".
						int priceIntValue = (int)Float.parseFloat(priceStr) + (int)productInfo.getStep();
						priceInputText.setText(String.format("%d", priceIntValue));
					}
					else
					{
						priceValue = Float.parseFloat(priceStr) + productInfo.getStep();
						// Float sums near zero can come out as tiny negatives, such as 0.1f -
						// 0.1f. Printed, that shows as "-0.00", so anything within 0.0005 of zero
						// is snapped to 0.
						if(Math.abs(priceValue) <= 0.0005) // 幅值过小，打印-0显示问题
						{
							priceValue = 0;
						}
						priceInputText.setText(String.format(getPriceFormatString(productInfo.getDot()), priceValue));
					}
					// The buy, sell and close buttons always mirror the price box, so they are
					// copied after every change.
					setBuyPrice.setText(priceInputText.getText().toString());
					setSellPrice.setText(priceInputText.getText().toString());
					setClosePrice.setText(priceInputText.getText().toString());
					// The font is sized again because longer prices would otherwise overflow the
					// box.
					adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
					
					refreshFAKDisplay();
					refreshFOKDisplay();
					refreshAvailableHandsNumber();
				} catch (Exception e) {
					// Text that cannot be parsed, such as "-", "." or an empty string, lands here.
					// The price is then reset through the minus helper.
					pressMinusWhenJustSelectedMode();
					refreshAvailableHandsNumber();
				}
			}
		});
		
		// 减号
		
		priceInputKeyboard.keyboardMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This mirrors the plus key. The first press only leaves the shortcut mode.
				if(isPriceInputModeSelected)
				{
					isPriceInputModeSelected = false;
					pressMinusWhenJustSelectedMode();
					refreshFAKDisplay();
					refreshFOKDisplay();
					refreshAvailableHandsNumber();
					return;
				}
				
				try {
					String priceStr = priceInputText.getText().toString();
					float priceValue;
					if(productInfo.getDot() == 0) // 表示是无小数位的
					{
						// Whole-number products step down by the integer part of the step.
						int priceIntValue = (int)Float.parseFloat(priceStr) - (int)productInfo.getStep();
						if(Math.abs(priceIntValue) <= 0.0005) // 幅值过小，打印-0显示问题
						{
							priceIntValue = 0;
						}
						priceInputText.setText(String.format("%d", priceIntValue));
					}
					else
					{
						priceValue = Float.parseFloat(priceStr) - productInfo.getStep();
						if(Math.abs(priceValue) <= 0.0005) // 幅值过小，打印-0显示问题
						{
							priceValue = 0;
						}
						priceInputText.setText(String.format(getPriceFormatString(productInfo.getDot()), priceValue));
					}
					setBuyPrice.setText(priceInputText.getText().toString());
					setSellPrice.setText(priceInputText.getText().toString());
					setClosePrice.setText(priceInputText.getText().toString());
					adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
					
					refreshFAKDisplay();
					refreshFOKDisplay();
					refreshAvailableHandsNumber();
				} catch (Exception e) {
					pressMinusWhenJustSelectedMode();
					refreshAvailableHandsNumber();
				}
			}
		});
		
		// 正负号
		
		priceInputKeyboard.keyboardSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 只有在【价格】模式时才生效
				if(isPriceInputModeSelected)
				{
					return; // 只在”价格“模式才生效
				}
				
				
				try {
					float priceValue;
					String priceStr = priceInputText.getText().toString();
					if(productInfo.getDot() == 0) // 表示是无小数位的
					{
						priceValue = Float.parseFloat(priceStr);
						// Zero is not negated, so the box never shows "-0".
						if(priceValue == 0)
						{
							// 为0时不取反
							priceInputText.setText(String.format("%d", (int)priceValue));
						}
						else
						{
							priceInputText.setText(String.format("%d", -((int)priceValue)));
						}
					}
					else
					{
						priceValue = Float.parseFloat(priceStr);
						if(Math.abs(priceValue) <= 0.0005) // 幅值过小，打印-0显示问题
						{
							priceValue = 0;
						}
						if(Math.abs(priceValue) <= 0.0005) // 幅值过小，打印-0显示问题
						{
							// A zero decimal price is shown as a bare "0", with no decimals.
							priceInputText.setText(String.format("%d", (int)0));
						}
						else
						{
							priceInputText.setText(String.format(getPriceFormatString(productInfo.getDot()), -priceValue));
						}
					}
					setBuyPrice.setText(priceInputText.getText().toString());
					setSellPrice.setText(priceInputText.getText().toString());
					setClosePrice.setText(priceInputText.getText().toString());
					adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
					
					refreshFAKDisplay();
					refreshFOKDisplay();
					refreshAvailableHandsNumber();
					
				} catch (Exception e) {
				}
			}
		});
		
		// 删除
		
		priceInputKeyboard.keyboardDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In a shortcut mode, delete leaves the text alone and only refreshes FAK/FOK.
				if(isPriceInputModeSelected)
				{
					refreshFAKDisplay();
					refreshFOKDisplay();
					return;
				}
				
				String priceStr = priceInputText.getText().toString(); // 当前输入的价格字符串

				// Deleting the last character of "-5" leaves "-", which becomes "0". A single
				// character also becomes "0", so the box is never empty.
				if(priceStr.length() > 1)
				{
					priceStr = priceStr.substring(0, priceStr.length() - 1);
					if(priceStr.equals("-")) // 删到负号后面没数字了
					{
						priceStr = "0";
					}
					
					priceInputText.setText(priceStr);
				}
				else
				{
					priceStr = "0"; // 如果少于1位，就只有一种结果；变成"0"
					priceInputText.setText(priceStr);
				}
				setBuyPrice.setText(priceInputText.getText().toString());
				setSellPrice.setText(priceInputText.getText().toString());
				setClosePrice.setText(priceInputText.getText().toString());
				adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
				
				refreshFAKDisplay();
				refreshFOKDisplay();
				refreshAvailableHandsNumber();
				
			}
		});
		
		// 小数点
		
		priceInputKeyboard.keyboardDot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isPriceInputModeSelected)
				{
					refreshFAKDisplay();
					refreshFOKDisplay();
					return;
				}
				
				String priceStr = priceInputText.getText().toString();
				// A dot is added only to non-empty text that has no dot yet, so a price never
				// holds two dots.
				if(priceStr.length() >= 1 && !priceStr.contains("."))
				{
					priceStr += ".";
					priceInputText.setText(priceStr);
				}
				
				setBuyPrice.setText(priceInputText.getText().toString());
				setSellPrice.setText(priceInputText.getText().toString());
				setClosePrice.setText(priceInputText.getText().toString());
				adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
				
				refreshFAKDisplay();
				refreshFOKDisplay();
				refreshAvailableHandsNumber();
			}
		});
		
		// 价格按钮：“排队价”

		priceInputKeyboard.paiduiPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Picking a shortcut price re-enters the mode state, so the next plus or minus
				// press leaves the mode again.
				priceInputMode = PriceInputMode.PriceInputMode_Paidui;
				isPriceInputModeSelected = true;
				
				refreshShortcutButtonDisplay(latestQuoteModel);
				refreshFAKDisplay();
				refreshFOKDisplay();
				
				// 取消中金所模式界面
				parentActivity.switchToZhongJinMode(false, false);
				// Every shortcut mode except market price clears the CFFEX order type and hides
				// its panel.
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
				refreshZhongJinShiJiaDisplay();
				
				refreshAvailableHandsNumber();
			}
		});
		
		// 价格按钮：“对手价”

		priceInputKeyboard.duishouPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				priceInputMode = PriceInputMode.PriceInputMode_Duishou;
				isPriceInputModeSelected = true;
				
				refreshShortcutButtonDisplay(latestQuoteModel);
				refreshFAKDisplay();
				refreshFOKDisplay();
				
				// 取消中金所模式界面
				parentActivity.switchToZhongJinMode(false, false);
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
				refreshZhongJinShiJiaDisplay();
				
				refreshAvailableHandsNumber();
			}
		});
		
		// 价格按钮：“市场价”

		priceInputKeyboard.shichangPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				priceInputMode = PriceInputMode.PriceInputMode_Shichang;
				isPriceInputModeSelected = true;
				
				refreshShortcutButtonDisplay(latestQuoteModel);
				refreshFAKDisplay();
				refreshFOKDisplay();
				
				// 判断是否是中金所品种
				
				if(isZhongJinShiJiaMode())
				{
					// 切换到中金所模式界面
					if(comboBoxFOK.isChecked() || comboBoxFAK.isChecked())
					{
						parentActivity.switchToZhongJinMode(true, true);
					}
					else
					{
						parentActivity.switchToZhongJinMode(true, false);
					}
					
					if(zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None)
					{
						zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
						refreshZhongJinShiJiaDisplay();
					}
				}
				else
				{
					// 取消中金所模式界面
					parentActivity.switchToZhongJinMode(false, false);
					
					// For other products, market price also clears the CFFEX order type.
					zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
					refreshZhongJinShiJiaDisplay();
				}
				
				refreshAvailableHandsNumber();
			}
		});
		
		// 价格按钮：“最新价”

		priceInputKeyboard.zuixinPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				priceInputMode = PriceInputMode.PriceInputMode_Zuixin;
				isPriceInputModeSelected = true;
				
				refreshShortcutButtonDisplay(latestQuoteModel);
				refreshFAKDisplay();
				refreshFOKDisplay();
				
				// 取消中金所模式界面
				parentActivity.switchToZhongJinMode(false, false);
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
				refreshZhongJinShiJiaDisplay();

				refreshAvailableHandsNumber();
			}
		});
		
		// 价格按钮：“超出价”

		priceInputKeyboard.chaochuPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				priceInputMode = PriceInputMode.PriceInputMode_Chaochu;
				isPriceInputModeSelected = true;
				
				refreshShortcutButtonDisplay(latestQuoteModel);
				refreshFAKDisplay();
				refreshFOKDisplay();
				
				// 取消中金所模式界面
				parentActivity.switchToZhongJinMode(false, false);
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
				refreshZhongJinShiJiaDisplay();
				
				refreshAvailableHandsNumber();
			}
		});
		
		// 中金所报单方式一档即成剩撤
		
		priceInputKeyboard.ydjcsc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The four CFFEX buttons set the order type directly. The hands number is
				// refreshed because it may depend on that type.
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSC;
				refreshZhongJinShiJiaDisplay();
				refreshAvailableHandsNumber();
			}
		});
		
		// 中金所报单方式一档即成剩转限价
		
		priceInputKeyboard.ydjcszxj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSZXJ;
				refreshZhongJinShiJiaDisplay();
				refreshAvailableHandsNumber();
			}
		});
		
		// 中金所报单方式五档即成剩撤
		
		priceInputKeyboard.wdjcsc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
				refreshZhongJinShiJiaDisplay();
				refreshAvailableHandsNumber();
			}
		});
		
		// 中金所报单方式五档即成剩转限价
		
		priceInputKeyboard.wdjcszxj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSZXJ;
				refreshZhongJinShiJiaDisplay();
				refreshAvailableHandsNumber();
			}
		});
	}

}
