package com.teltavan.futuresapp.activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputPopupModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;

public class QuoteDetailMainActivity extends BaseActivity
{

	//************************ Fast Order Init Data Start ****************************//
	private static final int FAST_ORDER_HEADER_BAR_HEIGHT = SizeUtils.dp2px(60); // 下单视图 - 下单控制条的高度
	private static final int FAST_ORDER_VOLUMN_INPUT_HEIGHT = SizeUtils.dp2px(220); // 下单视图 - 数量键盘的高度
	private static final int FAST_ORDER_PRICE_INPUT_HEIGHT = SizeUtils.dp2px(255); // 下单视图 - 价格键盘的高度

	private enum QuickOrderDisplayStatus
	{
		QuickOrderDisplayStatus_None, 				// 快速下单的显示状态 - 隐藏
		QuickOrderDisplayStatus_Simple, 			// 快速下单的显示状态 - 简单显示（只有下单条）
		QuickOrderDisplayStatus_Volumn,				// 快速下单的显示状态 - 数量输入
		QuickOrderDisplayStatus_Price;				// 快速下单的显示状态 - 价格输入
	}
	//************************ Fast Order Init Data End ****************************//
	
	//************************ Fast Order Data Object Start *******************************//
	@BindView(R.id.fast_order_frame_layout)
	LinearLayout fastOrderFrameLayout; // 快速下单的框架，所有子视图作为它的子视图
	private LinearLayout fastOrderHeaderBar; // 快速下单控制条
	private TradeVolumnInputPopupModel fastOrderVolumnInputModel; // 快速下单数量输入控制
	private TradePriceInputPopupModel fastOrderPriceInputModel; // 快速下单价格输入控制

	private RelativeLayout fastOrderVolumnInputKeyboard; // 快速下单数量输入布局
	private RelativeLayout fastOrderPriceInputKeyboard; // 快速下单价格输入布局

	private RelativeLayout fastOrderVolumnLayout; //快速下单的手数条
	private RelativeLayout fastOrderPriceLayout; // 快速下单的价格条
	private TextView fastOrderVolumnText;		//快速下单的手数文字
	private TextView fastOrderPriceText;		//快速下单的价格文字

	private TextView setBuyPrice; // 快速下单的买入价格按钮
	private TextView setSellPrice; // 快速下单的卖出价格按钮
	private TextView setClosePrice; // 快速下单的平仓价格按钮

	private QuickOrderDisplayStatus quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_None; // 当前快速下单视图的显示状态
	//************************ Fast Order Data Object End ****************************//
	
	@BindView(R.id.detail_position_1)
	QuotePositionView quotePositionView; // 第一个合约选取和持仓显示控件
	private String instrumentCode; // 合约代码
	private InstrumentModel instrumentModel; // 合约model数据

	/**
	 * Moves the fast order panel to toStatus: inflates the header bar and keyboards lazily on
	 * first use, toggles which children are visible, highlights the active input bar and resizes
	 * the bottom-aligned frame to the header bar height plus the height of the open keyboard.
	 */
	private void adjustFastOrderViews(QuickOrderDisplayStatus toStatus)
	{
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		int buyBarSellColor;
		int buysellSperatorBgColor;
		int trade_child_bg_color;
		if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
			buyBarSellColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
			buysellSperatorBgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
			trade_child_bg_color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_dark);
		}
		else {
			buyBarSellColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
			buysellSperatorBgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
			trade_child_bg_color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_light);
		}

		if (toStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple) {
			// The header bar is only created on the Simple path, and creating it also fills
			// fastOrderPriceLayout and fastOrderVolumnLayout, so Simple must be reached before any
			// other status or the background calls below dereference null fields.
			if (fastOrderHeaderBar == null) {
				// 初始化有买有卖的状态视图
				this.fastOrderHeaderBar  = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.fqt_fast_order_header_bar, null, false);
				// 显示下单控制条的样式根据用户的Theme设置
				prepareFastOrderHeaderBarUI(DisplayStyleManager.getInstance().getDisplayStyle());
				fastOrderFrameLayout.addView(this.fastOrderHeaderBar,
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								FAST_ORDER_HEADER_BAR_HEIGHT));
			}
			this.fastOrderHeaderBar.setVisibility(View.VISIBLE);
			// Only the volume keyboard is hidden here; the price keyboard keeps its visibility,
			// but the frame height below leaves room for the header bar alone.
			if (this.fastOrderVolumnInputKeyboard != null) {
				this.fastOrderVolumnInputKeyboard.setVisibility(View.GONE);
			}
			fastOrderPriceLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, trade_child_bg_color));
			fastOrderVolumnLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, trade_child_bg_color));
			// The cast assumes fastOrderFrameLayout sits directly inside a RelativeLayout; any
			// other parent makes this throw ClassCastException.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fastOrderFrameLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// The frame height is set to the sum of its visible children, since each child is
			// added with a fixed height; changing one height constant without the matching sum
			// crops the panel.
			layoutParams.height = FAST_ORDER_HEADER_BAR_HEIGHT;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			fastOrderFrameLayout.setLayoutParams(layoutParams);
		}
		else if (toStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Volumn) {
			if (this.fastOrderHeaderBar != null) {
				this.fastOrderHeaderBar.setVisibility(View.VISIBLE);
			}
			if (this.fastOrderVolumnInputKeyboard == null) {
				this.fastOrderVolumnInputModel = new TradeVolumnInputPopupModel();
				this.fastOrderVolumnInputKeyboard = (RelativeLayout) (LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_popup, null, false));
				// The popup model's fields are bound to views inside the inflated keyboard, not
				// the activity, so keyboardHint and the other bound fields only exist once this
				// has run.
				ButterKnife.bind(this.fastOrderVolumnInputModel, this.fastOrderVolumnInputKeyboard);
				// 显示手数输入键盘的样式根据用户的Theme设置
				prepareFastOrderVolumnInputUI(DisplayStyleManager.getInstance().getDisplayStyle());
				fastOrderFrameLayout.addView(this.fastOrderVolumnInputKeyboard,
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								FAST_ORDER_VOLUMN_INPUT_HEIGHT));
			}
			this.fastOrderVolumnInputKeyboard.setVisibility(View.VISIBLE);
			if (this.fastOrderPriceInputKeyboard != null) {
				this.fastOrderPriceInputKeyboard.setVisibility(View.GONE);
			}

			fastOrderPriceLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, trade_child_bg_color));
			// The bar of the input being edited gets the pressed-down border color, the other
			// keeps the separator color, which marks which keyboard is open.
			fastOrderVolumnLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buyBarSellColor, trade_child_bg_color));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fastOrderFrameLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// For example at a density of 3.0 this is 180 + 660 = 840 px for header bar plus
			// volume keyboard.
			layoutParams.height = FAST_ORDER_HEADER_BAR_HEIGHT + FAST_ORDER_VOLUMN_INPUT_HEIGHT;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			fastOrderFrameLayout.setLayoutParams(layoutParams);
		}
		else if (toStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Price) {
			if (this.fastOrderHeaderBar != null) {
				this.fastOrderHeaderBar.setVisibility(View.VISIBLE);
			}
			if (this.fastOrderVolumnInputKeyboard != null) {
				this.fastOrderVolumnInputKeyboard.setVisibility(View.GONE);
			}
			if (this.fastOrderPriceInputKeyboard == null) {
				this.fastOrderPriceInputModel = new TradePriceInputPopupModel();
				this.fastOrderPriceInputKeyboard = (RelativeLayout) (LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_popup, null, false));
				ButterKnife.bind(this.fastOrderPriceInputModel, this.fastOrderPriceInputKeyboard);
				// 显示价格输入键盘的样式根据用户的Theme设置
				prepareFastOrderPriceInputUI(DisplayStyleManager.getInstance().getDisplayStyle());
				fastOrderFrameLayout.addView(this.fastOrderPriceInputKeyboard,
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								FAST_ORDER_PRICE_INPUT_HEIGHT));
			}
			this.fastOrderPriceInputKeyboard.setVisibility(View.VISIBLE);
			// Needs instrumentModel set and a quote available from quotePositionView before the
			// price keyboard opens; productModel and latestQuoteModel are dereferenced without
			// null checks.
			ProductModel productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
			InstrumentQuoteModel latestQuoteModel = quotePositionView.getLatestQuoteModel();
			// With zero decimals the step and limit prices are cast to int and printed with %d; a
			// fractional step or limit would be truncated, not rounded, in the hint.
			if (productModel.getDot() == 0) {
				String keyText = String.format("最小变动价位为%d\n涨停%d,跌停%d", (int)productModel.getStep(), (int)latestQuoteModel.getUpperLimitPrice(), (int)latestQuoteModel.getLowerLimitPrice());
				this.fastOrderPriceInputModel.keyboardHint.setText(keyText);
			}
			else {
				// For products with decimals the same hint is built from one format string
				// repeated three times, so the three arguments must stay in the order step, upper
				// limit, lower limit.
				String formatString = getPriceFormatString(productModel.getDot());
				String keyText = String.format("最小变动价位为" + formatString + "\n涨停" + formatString + ",跌停" + formatString,
						productModel.getStep(), latestQuoteModel.getUpperLimitPrice(), latestQuoteModel.getLowerLimitPrice());
				this.fastOrderPriceInputModel.keyboardHint.setText(keyText);
			}

			fastOrderPriceLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buyBarSellColor, trade_child_bg_color));
			fastOrderVolumnLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, trade_child_bg_color));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fastOrderFrameLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// For example at a density of 3.0 this is 180 + 765 = 945 px for header bar plus price
			// keyboard.
			layoutParams.height = FAST_ORDER_HEADER_BAR_HEIGHT + FAST_ORDER_PRICE_INPUT_HEIGHT;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			fastOrderFrameLayout.setLayoutParams(layoutParams);
		}
		else if (toStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_None) {
			if (this.fastOrderHeaderBar != null) {
				this.fastOrderHeaderBar.setVisibility(View.GONE);
			}
			// The price keyboard is not hidden here; with the frame height set to 0 it is clipped
			// from view rather than set to GONE.
			if (this.fastOrderVolumnInputKeyboard != null) {
				this.fastOrderVolumnInputKeyboard.setVisibility(View.GONE);
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fastOrderFrameLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// Height 0 collapses the frame while keeping the views attached, so reopening reuses
			// the inflated children instead of inflating them again.
			layoutParams.height = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			fastOrderFrameLayout.setLayoutParams(layoutParams);
		}
		// The status is written after the views change, so click handlers read the new status on
		// their next call.
		this.quickOrderStatus = toStatus;
		// 显示快速下单的相应部分的样式根据用户Theme设置
		resetFastOrderImageDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
	}
	
	//*********************fast order ui start*******************//
	// 根据显示样式设置下单控制条的UI，并绑定其中的点击事件
	private void prepareFastOrderHeaderBarUI(DisplayStyle toStyle)
	{
		if (this.fastOrderHeaderBar != null) {
			LinearLayout totalView = (LinearLayout) (this.fastOrderHeaderBar.findViewById(R.id.total_view));
			RelativeLayout volumnInputLayout = (RelativeLayout)(this.fastOrderHeaderBar.findViewById(R.id.volumn_layout));
			TextView volumnInputText = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.volumn_input_text));
			RelativeLayout priceInputLayout = (RelativeLayout)(this.fastOrderHeaderBar.findViewById(R.id.price_layout));
			TextView priceInputText = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.price_input_text));
			this.fastOrderVolumnLayout = volumnInputLayout;
			this.fastOrderPriceLayout = priceInputLayout;
			this.fastOrderVolumnText = volumnInputText;
			this.fastOrderPriceText = priceInputText;
			this.setBuyPrice = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.set_buy_price));
			this.setSellPrice = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.set_sell_price));
			this.setClosePrice = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.set_close_price));

			// Colors stay 0 for a style other than Light or Dark, which sets fully transparent
			// backgrounds and text.
			int backgroundColor = 0;
			int buysellSperatorBgColor = 0;
			int downTextColor = 0;
			int upTextColor = 0;
			int textColor = 0;
			if (toStyle == DisplayStyle.DisplayStyle_Light) {
				backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_light);
				buysellSperatorBgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
				downTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_1_light);
				upTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_2_light);
				textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
			}
			else if (toStyle == DisplayStyle.DisplayStyle_Dark) {
				backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_dark);
				buysellSperatorBgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
				downTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_1_dark);
				upTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_2_dark);
				textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
			}
			totalView.setBackgroundColor(backgroundColor);
			volumnInputLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, backgroundColor));
			priceInputLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, backgroundColor));
			volumnInputText.setTextColor(textColor);
			priceInputText.setTextColor(textColor);

			// Tapping the volume bar opens the volume keyboard only from Simple or Price; from
			// None or when already open it does nothing.
			this.fastOrderVolumnLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (quickOrderStatus != QuickOrderDisplayStatus.QuickOrderDisplayStatus_Volumn) {
						if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple) {
							quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_Volumn;
							adjustFastOrderViews(quickOrderStatus);
						}
						else if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Price) {
							quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_Volumn;
							adjustFastOrderViews(quickOrderStatus);
						}
					}
				}
			});
			// Tapping the price bar opens the price keyboard only from Simple or Volume, mirroring
			// the volume bar handler.
			this.fastOrderPriceLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (quickOrderStatus != QuickOrderDisplayStatus.QuickOrderDisplayStatus_Price) {
						if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple) {
							quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_Price;
							adjustFastOrderViews(quickOrderStatus);
						}
						else if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Volumn) {
							quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_Price;
							adjustFastOrderViews(quickOrderStatus);
						}
					}
				}
			});

			LinearLayout setBuyButton = (LinearLayout)(this.fastOrderHeaderBar.findViewById(R.id.set_buy_layout));
			setBuyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setBuyLayoutClicked();
				}
			});
			LinearLayout setSellButton = (LinearLayout)(this.fastOrderHeaderBar.findViewById(R.id.set_sell_layout));
			setSellButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSellLayoutClicked();
				}
			});
			// Closing a position uses instrumentCode as it is at the time of the tap, not when the
			// listener was attached.
			LinearLayout closePositionButton = (LinearLayout)(this.fastOrderHeaderBar.findViewById(R.id.close_layout));
			closePositionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					executeClosePosition(instrumentCode);
				}
			});
		}
	}
		
}
