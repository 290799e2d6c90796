package com.teltavan.futuresapp.activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderInsertMessage;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputPopupModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;
import com.teltavan.futuresapp.view.quotedetail.news.QuoteNewsView;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;
import com.orhanobut.logger.Logger;

/**
 * Quote detail screen with the chart views, the account bar and the quick order input.
 */
public class QuoteDetailMainActivity extends BaseActivity {

	/**
	 * Ways the quick order price can be chosen. The default is FastOrderPriceInputMode_DuiShou.
	 */
	private enum FastOrderPriceInputMode {
		FastOrderPriceInputMode_PaiDui,
		FastOrderPriceInputMode_DuiShou,
		FastOrderPriceInputMode_ShiJia,
		FastOrderPriceInputMode_ZuiXinJia,
		FastOrderPriceInputMode_ChaoJia
	}

	/**
	 * Which part of the quick order panel is open: none, the simple bar, the volume keyboard or
	 * the price keyboard.
	 */
	private enum QuickOrderDisplayStatus {
		QuickOrderDisplayStatus_None,
		QuickOrderDisplayStatus_Simple,
		QuickOrderDisplayStatus_Volumn,
		QuickOrderDisplayStatus_Price
	}

	/**
	 * Request code used to recognise the result when the user comes back from the outer market
	 * instrument list.
	 */
	private static final int    SEARCH_OUTLINE_ACTIVITY_CALL_COMMANDID = 39000;			//从外盘合约列表跳转回来的commandID

	private final static String POSITION_TIMELINE_NAME 				= "分时图";
	private final static String POSITION_KLINE_1Minute_NAME 		= "1分钟线";
	private final static String POSITION_KLINE_5Minute_NAME 		= "5分钟线";
	private final static String POSITION_KLINE_15Minute_NAME 		= "15分钟线";
	private final static String POSITION_KLINE_30Minute_NAME 		= "30分钟线";
	private final static String POSITION_KLINE_60Minute_NAME 		= "60分钟线";
	private final static String POSITION_KLINE_10Minute_NAME 		= "10分钟线";
	private final static String POSITION_KLINE_DAY_NAME 			= "日线";
	private final static String POSITION_KLINE_WEEK_NAME 			= "周线";
	private final static String POSITION_KLINE_MONTH_NAME 			= "月线";
	private final static String NEWS_GRAPH_NAME 					= "新闻";
	private final static String POSITION_GRAPH_NAME 				= "详细报价";


	/**
	 * These are converted from dp to pixels once, when the class loads, with the display metrics
	 * current at that moment.
	 */
	private final static int FAST_ORDER_HEADER_BAR_HEIGHT			= SizeUtils.dp2px(60);
	private final static int KLINE_TIME_FRAME_LAYOUT_HEIGHT			= SizeUtils.dp2px(61);
	private final static int FAST_ORDER_VOLUMN_INPUT_HEIGHT			= SizeUtils.dp2px(220);
	private final static int FAST_ORDER_PRICE_INPUT_HEIGHT			= SizeUtils.dp2px(255);

	/**
	 * These heights are plain numbers with no dp conversion applied here, unlike the constants
	 * above.
	 */
	private static int SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT		= 250;
	private static int SHOW_VOLUMN_INPUT_POPUP_DIALOG_HEIGHT	= 220;
	private static int PRICE_INPUT_POPUP_DIALOG_HEIGHT          = 295;

	@BindString(R.string.fqt_trade_connection_offline_warning)
	String	TRADE_CONNECTION_OFFLINE_WARNING;
	//main
	@BindView(R.id.main_view) RelativeLayout mainView;
	//titleBar
	@BindView(R.id.title_layout) LinearLayout titleLayout;

	@BindView(R.id.return_back) ImageView returnBackImage;

	@BindView(R.id.system_setting) ImageView systemSettingImage;

	@BindView(R.id.instrument_name) TextView instrumentName;
	@BindView(R.id.instrument_select) ImageView instrumentSelectImage;

	@BindView(R.id.fast_order_frame_layout) LinearLayout fastOrderFrameLayout;
	@BindView(R.id.fast_order) ImageView fastOrderImage;

	@BindView(R.id.baogao_account) ImageView baogaoAccount;

	//账号信息bar
	@BindView(R.id.account_info_layout) LinearLayout accountInfoLayout;
	@BindView(R.id.account_id) TextView accountID;
	@BindView(R.id.investor_id) TextView investorID;
	@BindView(R.id.settlement_info) ImageView settlementInfoImage;
	@BindView(R.id.refresh_account) ImageView refreshAccount;
	@BindView(R.id.account_exit) ImageView accountExitImage;
	@BindView(R.id.condition_order) ImageView conditionOrderImage;

	//barBar
	@BindView(R.id.bar_layout) LinearLayout barLayout;
	@BindView(R.id.tv_kline)TextView barItemKLine;
	@BindView(R.id.tv_trade)TextView barItemTrade;
	@BindView(R.id.tv_position)TextView barItemPosition;
	@BindView(R.id.tv_news)TextView barItemNews;
	@BindView(R.id.tv_timeline)TextView barItemTimeLine;
	@BindColor(R.color.quote_detail_baritem_selected)
	int barItemSelectedBackground;
	@BindColor(R.color.quote_detail_activity_selected_baritem_color)
	int barItemSelectedTextColor;
	@BindColor(R.color.quote_detail_baritem_unselected)
	int barItemUnselectedBackground;
	@BindColor(R.color.quote_detail_activity_unselected_baritem_color)
	int barItemUnselectedTextColor;

	@BindView(R.id.detail_trade_1) QuoteTradeView tradeView;

	//图形title
	@BindView(R.id.graph_title_layout) LinearLayout graphTitleLayout;
	@BindView(R.id.graph_type) TextView graphType;
	//指标栏
	@BindView(R.id.top_indication_bar) LinearLayout indicationBar;
	@BindView(R.id.indication_close) ImageView indicationCloseButton;
	@BindView(R.id.indication_close_separtor) View indicationCloseSeparator;
	@BindView(R.id.indication_text) TextView indicationText;

	//图形View
	@BindView(R.id.detail_position_1) QuotePositionView quotePositionView;

	@BindView(R.id.detail_kline_1) QuoteKLineView quoteKLineView;
	@BindView(R.id.kline_time_frame_layout) LinearLayout klineTimeFrameLayout;

	@BindView(R.id.detail_news_1) QuoteNewsView newsView;

	@BindView(R.id.detail_dayline_1) QuoteTimelineView quoteDaylineView;

	//noinspection FieldCanBeLocal
	private LinearLayout fastOrderHeaderBar;						//快速下单样式
	private LinearLayout instrumentPopupDialogLayout;				//品种选择弹窗View
	private LinearLayout klineTimeFrame;				//K线周期选择的浮框View
	private RelativeLayout tradeVolumnInputPopupDialogLayout; 		//手数输入弹框View
	private RelativeLayout tradePriceInputPopupDialogLayout; 		//价格输入弹框View

	private RelativeLayout fastOrderVolumnLayout;					//手数View
	private RelativeLayout fastOrderVolumnInputKeyboard;				//手数键盘弹窗View
	private RelativeLayout fastOrderPriceLayout;					//价格View
	private RelativeLayout fastOrderPriceInputKeyboard;				//价格键盘弹窗View

	private TextView fastOrderVolumnText;			//手数Text
	private TradeVolumnInputPopupModel fastOrderVolumnInputModel;

	private TextView fastOrderPriceText;				//价格Text
	private TextView setBuyPrice;					//买多价格
	private TextView setSellPrice;				//卖空价格
	private TextView setClosePrice;						//平仓价格

	private TradePriceInputPopupModel fastOrderPriceInputModel;
	private InstrumentModel instrumentModel;
	private String instrumentCode;
	/**
	 * Starts with the quick order panel closed.
	 */
	private QuickOrderDisplayStatus quickOrderStatus 	= QuickOrderDisplayStatus.QuickOrderDisplayStatus_None;
	private FastOrderPriceInputMode 	fastOrderPriceMode 		= FastOrderPriceInputMode.FastOrderPriceInputMode_DuiShou;
	private boolean isFirstCharOfVolumnInput			= true;										//手数输入时保存第一个字符
	private boolean isPriceInputModeSelected			= true;										//是否选中价格输入 （选中价格输入/选中时间输入）
	private boolean isTimeModeSelected					= false;//是否选中时间模式

	private int FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP 	= 17;
	private int FAST_ORDER_VOLUMN_WIDTH_DIP 			= 40;

	private int FAST_ORDER_PRICE_INIT_FONT_SIZE_SP 	= 17;
	private int FAST_ORDER_PRICE_WIDTH_DIP 			= 60;


	private Runnable lastIndicatorBarCancelTask		= null;

	/**
	 * The one minute K line is the period selected when the screen opens.
	 */
	private KLineType currentSelectedKLineType 		= KLineType.KLineType_1Minute;		//当前选中的K线类型

	private int selectedBarItem						= 1;								//当前选择的图形类型（详细报价、详情、分时图、K线、新闻）

	private boolean isCombinationInstrument			= false;
	private boolean isQiquanInstrument				= false;

	private boolean isOuterInstrument				= false;							//是否是外盘商品


	/**
	 * Intent extra keys. Callers must use these exact strings to pass the instrument code and the
	 * outer market flag.
	 */
	public static final String QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE = "QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE";
	public static final String QUOTE_IS_OUTER_INSRUMENT = "QUOTE_IS_OUTER_INSRUMENT";

	AlertDialog dialog;

	/**
	 * 显示弹框弹出快速买入确认弹框
	 */
	private void setBuyLayoutClicked() {
		// The buy price is read from the text shown on the buy button. Surrounding spaces are
		// trimmed before parsing.
		String priceTextString = this.setBuyPrice.getText().toString().trim();
		float price;
		try {
			// If the text is empty or not a number, the error is logged, a toast is shown and no
			// order is placed.
			price = Float.parseFloat(priceTextString);
		} catch (NumberFormatException e) {
			Logger.e("买多价格发生错误，" + e.getMessage());
			HintUtil.displayToast("价格错误，请检查买多价格");
			return;
		}

		int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());
		// The code is copied into a final local. The dialog callback then orders the instrument
		// shown at click time, even if the field changes before the user confirms.
		final String instrumentCode = this.instrumentCode;

		// This one private setting decides whether the confirmation dialog is skipped. When it is
		// skipped, the order is sent at once and only a toast is shown.
		final boolean isDontNeedConfirmInsert = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
		final String warningString;
		if (isDontNeedConfirmInsert) {
			// %.2f rounds only the displayed price. The order still carries the unrounded float,
			// so 3456.789 is shown as 3456.79 but sent as 3456.789.
			warningString = String.format("以%.2f的价格购买%s品种%d手...", price, instrumentCode, volumn);
		} else {
			warningString = String.format("确定以%.2f的价格购买%s品种%d手？", price, instrumentCode, volumn);
		}

		if (isDontNeedConfirmInsert) {
			HintUtil.displayToast(warningString);
			final float finalPrice = price;
			final int finalVolumn = volumn;
			executeQuickBuyLayoutClicked(instrumentCode, finalPrice, finalVolumn);

		} else {
			final float finalPrice = price;
			final int finalVolumn = volumn;
			DialogUtil.displayAlertDialog(this, "确认", warningString, 0,
					"确定", "取消", new DialogUtil.DialogCallback() {
						@Override
						public void onCallback(DialogUtil.DialogResult dialogResult) {
							// Only the positive button sends the order. Cancel or any other result
							// does nothing.
							if (dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {
								executeQuickBuyLayoutClicked(instrumentCode, finalPrice, finalVolumn);
							}
						}
					});
		}
	}

	/**
	 * 确认之后执行快速买入
	 * @param instrumentCode 合约代码
	 * @param price 价格
	 * @param volumn 数量
	 */
	private void executeQuickBuyLayoutClicked(String instrumentCode, float price, int volumn) {
		// The order goes out over a short connection, but it is sent only while the trade long
		// connection is up. When that connection is down, the user sees the offline warning and
		// the order is dropped, with no retry.
		if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
			HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
			return;
		}

		// A quick buy always opens a long position as a speculative limit order at the given
		// price.
		TradeDirectionType tradeDirection	= TradeDirectionType.TradeDirectionType_Buy;
		TradeOffsetType tradeOffset 	= TradeOffsetType.TradeOffsetType_Open;
		// A custom number is taken from the account manager for each order and stored in the
		// message.
		int tradeInsertCustomNo 		= TradeAccountManager.getInstance().getTradeInsertCustomNo();

		TradeOrderType tradeOrder	= TradeOrderType.TradeOrderType_Limit;
		TradeHedgeType tradeHedge 	= TradeHedgeType.TradeHedgeType_Speculation;

		// The message is bound to the current trade session ID, so it must be built after login
		// has set that session.
		TradeRequestOrderInsertMessage message = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
		message.setCustom(tradeInsertCustomNo);
		message.setInstrumentCode(instrumentCode);
		message.setPrice(price);
		message.setTradeDirection(tradeDirection);
		message.setTradeHedge(tradeHedge);
		message.setTradeOffset(tradeOffset);
		message.setVolumn(volumn);
		message.setTradeOrder(tradeOrder);

		// The reply arrives through the callback. This method returns before the server answers.
		TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
			@Override
			public void onCallback(TradeMessageBase tradeMessageBase) {
				// A null reply or one that failed to decode gives one generic error toast.
				if (tradeMessageBase != null && tradeMessageBase.isDecodeSucceeded()) {
					TradeRequestOrderInsertMessage message = (TradeRequestOrderInsertMessage)tradeMessageBase;
					// Only negative return codes show a toast. Zero and positive codes are treated
					// as accepted, with no message.
					if (message.getReturnCode() < 0) {
						// -100 is reported as a repeated order send. -10 is reported as a bad
						// order state and -1 as a general error; both ask for an app restart. Any
						// other negative code is shown as a number.
						if (message.getReturnCode() == -100) {
							HintUtil.displayToast("重复发送下单，请检查网络");
						} else if (message.getReturnCode() == -10) {
							HintUtil.displayToast("下单状态错误，请重启APP");
						} else if (message.getReturnCode() == -1) {
							HintUtil.displayToast("下单错误，请重启APP");
						} else {
							HintUtil.displayToast("下单错误，错误码为" + message.getReturnCode());
						}
					}
				} else {
					HintUtil.displayToast("下单时返回错误消息");
				}
			}
		});
	}

	/**
	 * 显示弹框弹出快速卖出确认弹框
	 */
	private void setSellLayoutClicked() {
		// Same flow as the buy side, but the price is taken from the sell button text.
		String priceTextString = this.setSellPrice.getText().toString().trim();
		float price;
		try {
			// If parsing fails, the error is logged, a toast is shown and no sell order is sent.
			price = Float.parseFloat(priceTextString);
		} catch (NumberFormatException e) {
			Logger.e("卖空价格发生错误，" + e.getMessage());
			HintUtil.displayToast("价格错误，请检查卖空价格");
			return;
		}

		int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());
		// Copied into a final local so that a confirmed dialog sells the instrument shown at click
		// time.
		final String instrumentCode = this.instrumentCode;

		// The same setting as on the buy side decides whether the sell confirmation is skipped.
		final boolean isDontNeedConfirmInsert = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
		final String warningString;
		if (isDontNeedConfirmInsert) {
			warningString = String.format("以%.2f的价格卖出%s品种%d手...", price, instrumentCode, volumn);
		} else {
			warningString = String.format("确定以%.2f的价格卖出%s品种%d手？", price, instrumentCode, volumn);
		}

		if (isDontNeedConfirmInsert) {
			HintUtil.displayToast(warningString);
			final float finalPrice = price;
			final int finalVolumn = volumn;
			executeSellLayoutClicked(instrumentCode, finalPrice, finalVolumn);

		} else {
			final float finalPrice = price;
			final int finalVolumn = volumn;
			DialogUtil.displayAlertDialog(this, "确认", warningString, 0,
					"确定", "取消", new DialogUtil.DialogCallback() {
						@Override
						public void onCallback(DialogUtil.DialogResult dialogResult) {
							// Only the positive button sends the sell order.
							if (dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {
								executeSellLayoutClicked(instrumentCode, finalPrice, finalVolumn);
							}
						}
					});
		}
	}

	/**
	 * 执行快速卖空确认之后
	 * @param instrumentCode 合约代码
	 * @param price 价格
	 * @param volumn 数量
	 */
	private void executeSellLayoutClicked(String instrumentCode, float price, int volumn) {
		// No order is sent while the trade long connection is down.
		if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
			HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
			return;
		}

		// A quick sell always opens a short position as a speculative limit order, not a close.
		TradeDirectionType tradeDirection	= TradeDirectionType.TradeDirectionType_Sell;
		TradeOffsetType tradeOffset 	= TradeOffsetType.TradeOffsetType_Open;
		int tradeInsertCustomNo 		= TradeAccountManager.getInstance().getTradeInsertCustomNo();

		TradeOrderType tradeOrder	= TradeOrderType.TradeOrderType_Limit;
		TradeHedgeType tradeHedge 	= TradeHedgeType.TradeHedgeType_Speculation;

		// The message is tied to the current session ID from the trade setting manager.
		TradeRequestOrderInsertMessage message = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
		message.setCustom(tradeInsertCustomNo);
		message.setInstrumentCode(instrumentCode);
		message.setPrice(price);
		message.setTradeDirection(tradeDirection);
		message.setTradeHedge(tradeHedge);
		message.setTradeOffset(tradeOffset);
		message.setVolumn(volumn);
		message.setTradeOrder(tradeOrder);

		TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
			@Override
			public void onCallback(TradeMessageBase tradeMessageBase) {
				if (tradeMessageBase != null && tradeMessageBase.isDecodeSucceeded()) {
					TradeRequestOrderInsertMessage message = (TradeRequestOrderInsertMessage)tradeMessageBase;
					// Return codes are handled exactly as on the buy side. Codes of zero or more
					// show nothing.
					if (message.getReturnCode() < 0) {
						if (message.getReturnCode() == -100) {
							HintUtil.displayToast("重复发送下单，请检查网络");
						} else if (message.getReturnCode() == -10) {
							HintUtil.displayToast("下单状态错误，请重启APP");
						} else if (message.getReturnCode() == -1) {
							HintUtil.displayToast("下单错误，请重启APP");
						} else {
							HintUtil.displayToast("下单错误，错误码为" + message.getReturnCode());
						}
					}
				} else {
					HintUtil.displayToast("下单时返回错误消息");
				}
			}
		});
	}
}
