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
import butterknife.OnClick;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.StringUtils;
import com.teltavan.futuresapp.activity.trade.BaogaoActivity;
import com.teltavan.futuresapp.activity.trade.CTPTargetProfitStopLossListActivity;
import com.teltavan.futuresapp.activity.trade.PriceConditionalOrderListActivity;
import com.teltavan.futuresapp.activity.trade.SettlementDisplayActivity;
import com.teltavan.futuresapp.activity.trade.TimeConditionalOrderListActivity;
import com.teltavan.futuresapp.activity.trade.TradeLoginActivity;
import com.teltavan.futuresapp.business.TradeLoginBusiness;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.message.TradeQueryTradingAccountMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.CommonSettingManager;
import com.teltavan.futuresapp.model.entity.TradeLoginRecordEntity;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Rect;
import butterknife.ButterKnife;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import android.util.TypedValue;
import android.text.TextPaint;
import com.teltavan.futuresapp.type.IndicatorDisplayType;
import com.teltavan.futuresapp.util.VibrateToolUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import android.os.Bundle;
import com.teltavan.futuresapp.communicate.impl.OuterQuoteServerCallback;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetTimeshareMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetTimeshareMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.quote.TimeShareModel;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import java.util.Map;
import org.json.JSONException;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetBackupSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteWeekKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteWeekKLineMessage;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.QuoteDetailChangeEvent;
import com.teltavan.futuresapp.event.trade.TradeLoginEvent;
import com.teltavan.futuresapp.event.trade.TradeLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.teltavan.futuresapp.communicate.trade.message.TradeLongConnectionInitMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeQueryInvestorMessage;
import java.io.Serializable;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TableLayout;
import android.widget.TableRow;
import com.blankj.utilcode.util.ScreenUtils;
import com.teltavan.futuresapp.listener.InstrumentPopupSelectListener;
import com.teltavan.futuresapp.listener.VolumnInputPopupListener;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import android.graphics.drawable.StateListDrawable;
import com.teltavan.futuresapp.listener.PriceInputPopupListener;
import java.util.Objects;

/**
 * Quote detail screen with the chart views, the account bar and the quick order input.
 */
public class QuoteDetailMainActivity extends BaseActivity {

	/**
	 * onActivityResult and instrumentSelectClicked use the literal 39000 rather than this field,
	 * so all three must hold the same value. Otherwise a search result is not routed back to
	 * switchToInstrument.
	 */
	private static final int    SEARCH_OUTLINE_ACTIVITY_CALL_COMMANDID = 39000;			//从外盘合约列表跳转回来的commandID

	/**
	 * Titles for the panels and K-line periods. refreshTitleText and the bar item handlers write
	 * the same text as literals, so a change here has to be repeated there to keep the titles
	 * matching.
	 */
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


	//************************ Fast Order Init Data Start ****************************//
	/**
	 * These are converted from dp to pixels once, when the class loads, with the display metrics
	 * current at that moment.
	 */
	// 下单视图 - 下单控制条的高度
	private final static int FAST_ORDER_HEADER_BAR_HEIGHT			= SizeUtils.dp2px(60);
	/**
	 * Height of the K-line period row that preparePeriodSelectPopUI adds to klineTimeFrameLayout
	 * the first time it runs.
	 */
	private final static int KLINE_TIME_FRAME_LAYOUT_HEIGHT			= SizeUtils.dp2px(61);
	// 下单视图 - 数量键盘的高度
	private final static int FAST_ORDER_VOLUMN_INPUT_HEIGHT			= SizeUtils.dp2px(220);
	// 下单视图 - 价格键盘的高度
	private final static int FAST_ORDER_PRICE_INPUT_HEIGHT			= SizeUtils.dp2px(255);

	/**
	 * Popup heights, kept in dp and converted with SizeUtils.dp2px at each use. Each
	 * show*PopupDialog method uses the same converted value for where its slide-in animation stops
	 * and for the popup's final bottom-aligned height, so the two agree.
	 */
	private static int SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT		= 250;
	private static int SHOW_VOLUMN_INPUT_POPUP_DIALOG_HEIGHT	= 220;
	private static int PRICE_INPUT_POPUP_DIALOG_HEIGHT          = 295;
	// 提示
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

	//main
    @BindView(R.id.main_view)
    RelativeLayout mainView;
	//titleBar
	@BindView(R.id.title_layout) LinearLayout titleLayout;

	/**
	 * Gets its press effect in onCreate and its icon in resetAllUIColors. Going back is handled by
	 * the top_return_back click binding, not by a listener on this view.
	 */
	@BindView(R.id.return_back) ImageView returnBackImage;

	@BindView(R.id.system_setting) ImageView systemSettingImage;

    @BindView(R.id.instrument_name)
    TextView instrumentName;
	@BindView(R.id.instrument_select) ImageView instrumentSelectImage;
	//************************ Fast Order Init Data End ****************************//
	
	//************************ Fast Order Data Object Start *******************************//
	@BindView(R.id.fast_order_frame_layout)
	LinearLayout fastOrderFrameLayout; // 快速下单的框架，所有子视图作为它的子视图

    /**
     * Quick-order toggle. onCreate and switchToInstrument hide it. A snapshot callback in
     * setAllDetailViewData shows it again unless the trade tab is selected.
     * resetFastOrderImageDisplay picks its icon from the login state and quickOrderStatus.
     */
    @BindView(R.id.fast_order)
    ImageView fastOrderImage;

	/**
	 * Shown only while the trade tab is selected. A click opens BaogaoActivity when
	 * CommonSettingManager holds a report URL.
	 */
	@BindView(R.id.baogao_account) ImageView baogaoAccount;

	//账号信息bar
    @BindView(R.id.account_info_layout)
    LinearLayout accountInfoLayout;
	/**
	 * Filled from TradeSettingManager in onCreate when already logged in, or from the reply in
	 * getInvestorInfo. Hidden when that query fails.
	 */
	@BindView(R.id.account_id) TextView accountID;
	@BindView(R.id.investor_id) TextView investorID;
    /**
     * Made visible after a trade init reply decodes in onActivityResult, and in onCreate when
     * already logged in. onTradeConnectionStatusChanged hides it on a disconnect.
     */
    @BindView(R.id.settlement_info)
    ImageView settlementInfoImage;
	/**
	 * Runs refreshAccountClicked. Shown only on the trade tab.
	 */
	@BindView(R.id.refresh_account) ImageView refreshAccount;
	@BindView(R.id.account_exit) ImageView accountExitImage;
	@BindView(R.id.condition_order) ImageView conditionOrderImage;

	//barBar
	@BindView(R.id.bar_layout) LinearLayout barLayout;
    /**
     * Bar items for the five panels. Each handler that switches panels resets text color,
     * background and top icon on all five, so only the chosen one ends up with the selected look.
     */
    @BindView(R.id.tv_kline)
    TextView barItemKLine;

	// Android UI 组件
    @BindView(R.id.tv_trade)
    TextView barItemTrade;

    @BindView(R.id.tv_position)
    TextView barItemPosition;

    @BindView(R.id.tv_news)
    TextView barItemNews;

    @BindView(R.id.tv_timeline)
    TextView barItemTimeLine;
	/**
	 * Colors injected by ButterKnife. The bar item handlers apply them to mark the chosen item and
	 * reset the others.
	 */
	@BindColor(R.color.quote_detail_baritem_selected)
	int barItemSelectedBackground;
	@BindColor(R.color.quote_detail_activity_selected_baritem_color)
	int barItemSelectedTextColor;
	@BindColor(R.color.quote_detail_baritem_unselected)
	int barItemUnselectedBackground;
	@BindColor(R.color.quote_detail_activity_unselected_baritem_color)
	int barItemUnselectedTextColor;
    /**
     * Trade panel. Most click handlers first call its hideTargetKeyboardMiddle so its keyboard
     * closes before another action runs.
     */
    @BindView(R.id.detail_trade_1)
    QuoteTradeView tradeView;

	//图形title
    @BindView(R.id.graph_title_layout)
    LinearLayout graphTitleLayout;

    /**
     * Title above the chart area, written by the bar item handlers and refreshTitleText. Tapping
     * it finishes the activity.
     */
    @BindView(R.id.graph_type)
    TextView graphType;

    /**
     * Opens or closes the K-line period row. Shown only while the K-line tab is selected.
     */
    @BindView(R.id.period_select)
    ImageView periodSelectImage;
	//指标栏
	@BindView(R.id.top_indication_bar) LinearLayout indicationBar;
	/**
	 * Lets the user close the indicator bar at once through indicationCloseClicked. The bar shows
	 * it for the Normal and Warning types and hides it for the WithoutCloseIcon types.
	 */
	@BindView(R.id.indication_close) ImageView indicationCloseButton;
	@BindView(R.id.indication_close_separtor) View indicationCloseSeparator;
	@BindView(R.id.indication_text) TextView indicationText;

	//图形View
	//************************ Fast Order Data Object End ****************************//
    @BindView(R.id.detail_position_1)
    // 第一个合约选取和持仓显示控件
    QuotePositionView quotePositionView;

    /**
     * K-line panel. dayKType, weekKType and changeKType load bar lists into it and tell it through
     * setEnd whether fewer than the 200 requested bars came back.
     */
    @BindView(R.id.detail_kline_1)
    QuoteKLineView quoteKLineView;
    /**
     * Holds the period row built in preparePeriodSelectPopUI. Its visibility is toggled together
     * with isTimeModeSelected.
     */
    @BindView(R.id.kline_time_frame_layout)
    LinearLayout klineTimeFrameLayout;

    @BindView(R.id.detail_news_1)
    QuoteNewsView newsView;

    /**
     * Bound to detail_dayline_1 but used as the timeline panel. barItemTimelineClicked shows it,
     * and the timeshare replies and trading date are loaded into it.
     */
    @BindView(R.id.detail_dayline_1)
    QuoteTimelineView quoteDaylineView;

	//noinspection FieldCanBeLocal
	// 快速下单控制条
	private LinearLayout fastOrderHeaderBar;						//快速下单样式
    //品种选择弹窗View
    private LinearLayout instrumentPopupDialogLayout;
	/**
	 * Null until preparePeriodSelectPopUI first runs. After that, its being non-null tells that
	 * method to only toggle the row instead of building it again.
	 */
	private LinearLayout klineTimeFrame;				//K线周期选择的浮框View
	/**
	 * Non-null only while the volume popup is on screen. The is/hide methods and
	 * showVolumnInputPopupDialog use it as the shown flag, and the hide button clears it.
	 */
	private RelativeLayout tradeVolumnInputPopupDialogLayout; 		//手数输入弹框View
    // 价格输入框弹框
	private RelativeLayout tradePriceInputPopupDialogLayout; 		//价格输入弹框View

	//快速下单的手数条
	private RelativeLayout fastOrderVolumnLayout;					//手数View
	// 快速下单数量输入布局
	private RelativeLayout fastOrderVolumnInputKeyboard;				//手数键盘弹窗View
	// 快速下单的价格条
	private RelativeLayout fastOrderPriceLayout;					//价格View
	// 快速下单价格输入布局
	private RelativeLayout fastOrderPriceInputKeyboard;				//价格键盘弹窗View

    //手数Text
    //快速下单的手数文字
	// 快速下单相关变量
    private TextView fastOrderVolumnText;
	// 快速下单数量输入控制
	private TradeVolumnInputPopupModel fastOrderVolumnInputModel;

	//快速下单的价格文字
	private TextView fastOrderPriceText;				//价格Text
	// 快速下单的买入价格按钮
	// 快捷设置开平等的价格TextView
	private TextView setBuyPrice;					//买多价格
	// 快速下单的卖出价格按钮
	private TextView setSellPrice;				//卖空价格
    //平仓价格
    // 快速下单的平仓价格按钮
    private TextView setClosePrice;

	// 快速下单价格输入控制
	private TradePriceInputPopupModel fastOrderPriceInputModel;
	// 合约model数据
	// 当前合约
	private InstrumentModel instrumentModel;
	// 合约代码
	//当前合约号
	private String instrumentCode;
	/**
	 * Starts with the quick order panel closed.
	 */
 // 当前快速下单视图的显示状态
 private QuickOrderDisplayStatus quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_None;

    /**
     * Read by refreshShortcutButtonDisplay to choose which quote prices fill the shortcut labels.
     * Also read by pressPlusWhenJustSelectedMode and pressMinusWhenJustSelectedMode to choose
     * which label the first step starts from. Only the five mode buttons on the price keypad
     * change it.
     */
    private FastOrderPriceInputMode fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_DuiShou;

    //手数输入时保存第一个字符
    /**
     * When true, the next digit key starts a new number rather than extending the shown one.
     * Clear, Del on one digit, and Minus reaching 1 set it. Plus and Minus otherwise clear it.
     */
    //是否是手数输入的第一个数字字符
    private boolean isFirstCharOfVolumnInput = true;
    //是否选中价格输入 （选中价格输入/选中时间输入）
    /**
     * True right after a mode is picked, while the field shows that mode's label; the keypad's
     * first +/- is then handled apart from ordinary stepping.
     */
    // 标志是否刚刚选中某一项。一开始就是选中状态，点击+/-，要让fastOrderPriceText真正变化变成包含。
    private boolean isPriceInputModeSelected = true;
	/**
	 * True while the period row is meant to be visible. preparePeriodSelectPopUI and each period
	 * click flip it, so it has to flip once for each show or hide of the row.
	 */
	private boolean isTimeModeSelected					= false;//是否选中时间模式
	/**
	 * Starting text sizes in sp and field widths in dp. adjustTextViewFontSize resets to these
	 * each time the volume or price text changes, then shrinks the text to fit the width.
	 */
	private int FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP = 17;
	private int FAST_ORDER_VOLUMN_WIDTH_DIP = 40;
    private int FAST_ORDER_PRICE_INIT_FONT_SIZE_SP = 17;
    private int FAST_ORDER_PRICE_WIDTH_DIP = 60;


	/**
	 * The hide task last posted on indicationBar. It is kept so startIndicatorBarCancelTask can
	 * remove it before posting a new one; otherwise an older timer would hide a newer message
	 * early.
	 */
	private Runnable lastIndicatorBarCancelTask		= null;
    /**
     * Starts on one-minute bars. It is also what refreshTitleText reads when selectedBarItem is 2,
     * so it must be set before that call.
     */
    //当前选中的K线类型
    private KLineType currentSelectedKLineType = KLineType.KLineType_1Minute;

    /**
     * Picks which title refreshTitleText shows: 0 and 1 give fixed titles, and 2 gives a title
     * built from currentSelectedKLineType. Any other value leaves the title unchanged.
     */
    //当前选择的图形类型（详细报价、详情、分时图、K线、新闻）
    //0:position; 1:timeline; 2:kline; 3:trade; 4:news
    private int selectedBarItem = 1;
    //初始化用户对应是否是组合品种
    private boolean isCombinationInstrument = false;
	/**
	 * Set in onCreate from QiquanInstrumentManager for the instrument the screen opened with.
	 */
	private boolean isQiquanInstrument				= false;
    //是否是外盘商品
    private boolean isOuterInstrument = false;


	/**
	 * Intent extra keys. onCreate reads the same strings as literals, so a caller must put the
	 * instrument code and the boolean flag under exactly these names.
	 */
	public static final String QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE = "QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE";
	public static final String QUOTE_IS_OUTER_INSRUMENT = "QUOTE_IS_OUTER_INSRUMENT";

	/**
	 * The logout and account-switch dialog built by showDialog. loginOut and loginOutAndIn dismiss
	 * it through this field whether or not their teardown runs.
	 */
	AlertDialog dialog;

    /**
     * Handles the first + after a price mode was picked, while the price field still shows the
     * mode's label. It takes a numeric shortcut label, adds one product step, and writes the
     * result to the price field and all three shortcut labels, so the field switches from the
     * label to a number. Example: DuiShou mode with setBuyPrice "3500" and step 1 puts "3501" in
     * all four views.
     */
    private void pressPlusWhenJustSelectedMode()
    {
        // The product supplies both the step and, through formatPrice, the number of decimals.
        // instrumentModel must already hold the current instrument.
        ProductModel product = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        String currentString;
        // PaiDui and ZuiXinJia start from the sell label; the other three modes start from the buy
        // label.
        if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_PaiDui || fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_ZuiXinJia) {
            currentString = setSellPrice.getText().toString();
        }
        else {
            currentString = setBuyPrice.getText().toString();
        }

        // Expects a number in the chosen label, as refreshShortcutButtonDisplay writes prices
        // there through formatPrice. Text in the label would make parseFloat throw.
        float value = Float.parseFloat(currentString);
        value += product.getStep();

        fastOrderPriceText.setText(formatPrice(value));
        setBuyPrice.setText(formatPrice(value));
        setSellPrice.setText(formatPrice(value));
        setClosePrice.setText(formatPrice(value));
        this.adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
    }

    /**
     * Mirror of pressPlusWhenJustSelectedMode for the first − after a mode pick. It uses the
     * opposite labels: the buy label for PaiDui and ZuiXinJia, the sell label otherwise. It
     * subtracts one step and writes the result to the price field and all three labels.
     */
    private void pressMinusWhenJustSelectedMode()
    {
        ProductModel product = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        String currentString;
        if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_PaiDui || fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_ZuiXinJia) {
            currentString = setBuyPrice.getText().toString();
        }
        else {
            currentString = setSellPrice.getText().toString();
        }

        float value = Float.parseFloat(currentString);
        value -= product.getStep();

        // For instruments that are not combinations, a result at or below zero is raised to one
        // step. Example: 0.5 with step 1 gives −0.5, which becomes 1. Combination instruments keep
        // zero or negative values.
        if (!isCombinationInstrument && value <= 0) {
            value = product.getStep();
        }

        fastOrderPriceText.setText(formatPrice(value));
        setBuyPrice.setText(formatPrice(value));
        setSellPrice.setText(formatPrice(value));
        setClosePrice.setText(formatPrice(value));
        this.adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
    }

    /**
     * Formats a price with the product's decimal count, taken from getPriceFormatString. Returns
     * null when InstrumentManager has no product for the current instrument.
     */
    private String formatPrice(float price)
    {
        ProductModel product = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        if (product == null) {
            return null;
        }

        int dot = product.getDot();
        String format = getPriceFormatString((byte)dot);
        // The "%d" pattern rejects a float argument, so the price is cast to int first. The cast
        // truncates toward zero: 3500.7 becomes "3500".
        if (dot == 0) {
            return String.format(format, (int)price);
        }
        else {
            // Rounds to the product's decimals. Example with dot 2: 3500.456 becomes "3500.46". A
            // dot count above 2 uses three decimals.
            return String.format(format, price);
        }
    }

    /**
     * Handles a digit key on the price keypad. The price field and the three shortcut labels
     * always get the same text, so any of the labels can later be parsed as the order price.
     */
    private void concatPriceStringNumber(String number)
    {
        // The first digit after a mode pick replaces the mode label outright and clears the flag,
        // so later digits append.
        if (isPriceInputModeSelected) {
            isPriceInputModeSelected = false;
            fastOrderPriceText.setText(number);
            setBuyPrice.setText(number);
            setSellPrice.setText(number);
            setClosePrice.setText(number);
            this.adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
        }
        else {
            String currentPriceString = fastOrderPriceText.getText().toString();
            // A lone "0" is replaced rather than extended, so typing 5 after 0 gives "5" and not
            // "05".
            if (currentPriceString.length() == 1 && currentPriceString.equals("0")) {
                fastOrderPriceText.setText(number);
                setBuyPrice.setText(number);
                setSellPrice.setText(number);
                setClosePrice.setText(number);
            }
            else {
                // Appends only while the text has five characters or fewer, so the field holds at
                // most six. Example: "12345" plus "6" gives "123456", and later digits are
                // ignored.
                if (fastOrderPriceText.getText().toString().length() <= 5) {
                    String newPriceNumberString = fastOrderPriceText.getText().toString() + number;
                    fastOrderPriceText.setText(newPriceNumberString);
                    setBuyPrice.setText(newPriceNumberString);
                    setSellPrice.setText(newPriceNumberString);
                    setClosePrice.setText(newPriceNumberString);
                }
            }
            this.adjustTextViewFontSize(fastOrderPriceText, fastOrderPriceText.getText().toString(), FAST_ORDER_PRICE_INIT_FONT_SIZE_SP, FAST_ORDER_PRICE_WIDTH_DIP);
        }
    }

    /**
     * Handles a digit key for the volume. The first key replaces the text (a 0 there is ignored, as
     * no order is for 0 lots), and later keys append to it.
     */
    private void concatVolumnStringNumber(String number) {
        String currentVolumnString = fastOrderVolumnText.getText().toString();
        // A 0 as the first digit is dropped, so the volume never starts with 0.
        if (isFirstCharOfVolumnInput && number.equals("0")) {
            return;
        }
        if (isFirstCharOfVolumnInput) {
            isFirstCharOfVolumnInput = false;
            fastOrderVolumnText.setText(number);
        }
        else {
            // Appends only while the text has three digits or fewer, capping the volume at four
            // digits. Example: "999" plus "9" gives "9999", the same ceiling the + key enforces.
            if (fastOrderVolumnText.getText().toString().length() <= 3) {
                String volumnString = fastOrderVolumnText.getText().toString() + number;
                fastOrderVolumnText.setText(volumnString);
            }
        }
        this.adjustTextViewFontSize(fastOrderVolumnText, fastOrderVolumnText.getText().toString(), FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP, FAST_ORDER_VOLUMN_WIDTH_DIP);
    }


	// 查询投资者信息并显示账户名和投资者号
	private void getInvestorInfo() {

        // Needs the trade long connection, though the query itself goes over
        // TradeServerConnector's short-connection port.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        // The session ID from the current login ties the query to the logged-in investor.
        TradeQueryInvestorMessage tqim =
                new TradeQueryInvestorMessage(TradeSettingManager.getInstance().getSessionID());

        TradeServerConnector.getInstance().startConnection(
                FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                tqim,
                new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase message) {
                        // A null or undecodable reply hides both ID views rather than leaving
                        // stale text in them.
                        if (message == null || !message.isDecodeSucceeded()) {
                            accountID.setVisibility(View.GONE);
                            investorID.setVisibility(View.GONE);
                            HintUtil.displayToast("获取用户信息失败");

                        } else {
                            TradeQueryInvestorMessage queryInvestorMessage = (TradeQueryInvestorMessage) message;
                            if (queryInvestorMessage.isDecodeSucceeded()) {
                                accountID.setText(queryInvestorMessage.getInvestorName());
                                investorID.setText(queryInvestorMessage.getInvestorID());

                                // Saves the name in TradeSettingManager so onCreate can show it on
                                // a later visit without querying again.
                                TradeSettingManager.getInstance().setUserName(queryInvestorMessage.getInvestorName());
                            }
                        }
                    }
                });
    }

    /**
     * The layout field is the shown flag: it is set in showInstrumentPopupDialog and cleared by
     * hide, the hide key or an item click.
     */
    public boolean isInstrumentPopupDialogDisplaying() {
        if (instrumentPopupDialogLayout != null) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Removes the popup and clears the field, so the next showInstrumentPopupDialog inflates a
     * fresh one.
     */
    public void hideInstrumentPopupDialog() {
        if (instrumentPopupDialogLayout != null) {
            mainView.removeView(instrumentPopupDialogLayout);
            instrumentPopupDialogLayout = null;
        }
    }

    /**
     * Stops pushed quotes for the instrument shown last. It sends a NoRegist_Full registration on
     * whichever connection serves that instrument's list, then stops all five panels.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消对本窗口所在对应合约号行情的订阅
        List<String> instrumentCodes = new ArrayList<>();
        instrumentCodes.add(instrumentCode);
        // SymbolUtil sorts the single code into the "nplist" or "wplist" entry, which picks the
        // connection that unregisters it.
        Map<String, List<String>> map = SymbolUtil.distinguishInstrumentList(instrumentCodes);
        List<String> nplist = map.get("nplist");
        List<String> wplist = map.get("wplist");

        // Unregisters only when that connection is up and the instrument belongs to its list. If
        // the connection is down there is nothing to send.
        if (JsonLongConnectionUtil.isLongConnectionConnected() && !nplist.isEmpty()) {
            PushRegistManager.getInstance().registQuote(
                    QuoteRegistType.QuoteRegistType_NoRegist_Full,
                    true, nplist,
                    new QuoteServerCallback() {
                        @Override
                        public void onCallback(JsonQuoteRegistQuoteMessage message) {
                            // The reply is not acted on; the activity is being destroyed.
                            message.isDecodeSucceeded();
                        }}
            );
        }

        if (JsonLongConnectionUtil.isOuterLongConnectionConnected() && !wplist.isEmpty()) {
            PushRegistManager.getInstance().outerRegistQuote(
                    QuoteRegistType.QuoteRegistType_NoRegist_Full,
                    true,
                    wplist,
                    new OuterQuoteServerCallback() {
                        @Override
                        public void onCallback(JsonOuterQuoteRegistQuoteMessage message) {
                            message.isDecodeSucceeded();
                        }
                    });
        }

        // 停止各子视图的更新
        quotePositionView.endUpdate();
        quoteDaylineView.endUpdate();
        quoteKLineView.endUpdate();
        tradeView.endUpdate();
        newsView.endUpdate();
    }



    // 重载基类的方法，当屏幕显示风格发生变化时的操作
	@Override
	protected void onDisplayChanged(DisplayStyle displayStyle) {

		// 重置界面颜色
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // 设置顶部一行的显示风格
        setStatusBarStyle(displayStyle, true);
	}

    // 重载基类的方法，用来在从子窗口（登录窗口、合约搜索窗口等）返回之后进行一些必要的操作
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 100 comes from barItemTradeClicked and loginOutAndIn, 200 from
		// fastOrderImageClicked, and 39000 from instrumentSelectClicked. For the login screens, 0
		// means success and −2 means the settlement was not confirmed.
		super.onActivityResult(requestCode, resultCode, data);

		// A login started from the trade tab. On success it refreshes the quick-order icon, tries
		// to show the trade tab, then sends the trade init. Once the init decodes, it shows the
		// settlement button and queries the investor.
		if (requestCode == 100) {
			if (resultCode == 0) {
				HintUtil.displayToast("登录成功");

				resetFastOrderImageDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                // barItemTradeClicked shows the trade tab only if the trade long connection
                // already reports connected. Otherwise it takes its own waiting-toast or login
                // branch.
                barItemTradeClicked(barItemTrade);

				// 登陆成之后，进行交易服务器连接初始化操作
				TradeLongConnectionInitMessage tlcim =
						new TradeLongConnectionInitMessage(
								TradeSettingManager.getInstance().getSessionID()
						);
				// The init request uses the session ID that TradeLoginActivity left in
				// TradeSettingManager.
				TradeServerConnector.getInstance().startConnection(
						FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
						tlcim,
						new TradeServerCallback() {
							@Override
							public void onCallback(TradeMessageBase message) {
								// A null or undecodable init reply leaves the settlement button
								// and the account bar as they were and only shows a toast.
								if (message == null || !message.isDecodeSucceeded()) {
									HintUtil.displayToast("初始化交易数据时失败，请退出重新登录");
								} else if (((TradeLongConnectionInitMessage)message).isDecodeSucceeded()){
									settlementInfoImage.setVisibility(View.VISIBLE);
									getInvestorInfo();
								}

							}
						});

			}else if (resultCode == -2) {
				// 未确认核算单
				HintUtil.displayToast("在未确认核算单前无法进行交易");
			}

		} else if (requestCode == 200) {

			// A login started from the quick-order icon. On success it refreshes the icon and
			// sends the init. Once the init decodes, it opens the quick-order panel instead of
			// switching tabs.
			if (resultCode == 0) {
				HintUtil.displayToast("登录成功");

				resetFastOrderImageDisplay(DisplayStyleManager.getInstance().getDisplayStyle());

                // 登陆成之后，进行交易服务器连接初始化操作
				TradeLongConnectionInitMessage tlcim =
						new TradeLongConnectionInitMessage(
								TradeSettingManager.getInstance().getSessionID()
						);
				TradeServerConnector.getInstance().startConnection(
						FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
						tlcim,
                        new TradeServerCallback() {
                            @Override
							public void onCallback(TradeMessageBase message) {
                                if (message == null || !message.isDecodeSucceeded()) {
                                    HintUtil.displayToast("初始化交易数据时失败，请退出重新登录");
                                } else if (((TradeLongConnectionInitMessage)message).isDecodeSucceeded()){
                                    // This has to run before the next steps. The Simple branch
                                    // inflates the header bar, and prepareFastOrderHeaderBarUI
                                    // assigns setBuyPrice, fastOrderVolumnText and the other
                                    // fields they write to.
                                    adjustFastOrderViews(QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple);
									// 价格输入模式默认被选中，并刷新快速下单按钮
									isPriceInputModeSelected = true;
                                    // Fills the shortcut labels from the latest quote held by
                                    // quotePositionView, in the current fastOrderPriceMode.
                                    refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());

									// 将手数恢复到初始值
									isFirstCharOfVolumnInput = true;
									// The volume restarts at one lot, and the next digit replaces
									// it because isFirstCharOfVolumnInput was set just above.
									fastOrderVolumnText.setText("1");

                                    // 显示“确认核算单”按钮
									settlementInfoImage.setVisibility(View.VISIBLE);

									getInvestorInfo();
								}
							}
						});

			} else if (resultCode == -2) {
				HintUtil.displayToast("在未确认核算单前无法进行交易");
			}

		} else if (requestCode == 39000) {
			// 在搜索结果中选中某一合约时，转到相应的合约报价界面
			if (resultCode == -1) {
				// −1 is Activity.RESULT_OK. SearchOutlineActivity returns the chosen code under
				// this key.
				Serializable object = data.getSerializableExtra("SEARCH_OUTLINE_SELECTED_INSTRUMENT_KEY");
				if (object != null ){
					String selectedInstrumentCode = (String)object;
					// The empty exchange code makes switchToInstrument set isOuterInstrument to
					// true, the same as the listed outer exchanges.
					switchToInstrument(selectedInstrumentCode, "");
				}
			}
		}
	}

    /**
     * Shows the user's saved instruments as a three-column grid that slides up from the bottom.
     * The listener gets the chosen code, or null when the hide key closes the popup. A second call
     * while the popup is open does nothing.
     */
    public void showInstrumentPopupDialog(final InstrumentPopupSelectListener listener) {
        if (instrumentPopupDialogLayout != null) {
            return;
        }

        instrumentPopupDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_select_instrument_popup, null, false);
        mainView.addView(instrumentPopupDialogLayout);

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Slides from the screen's bottom edge up to screenHeight − rect.top − popup height.
        // Example: a 1920 px screen, 60 px top inset and 250 dp at density 3 (750 px) end at 1110
        // px.
        TranslateAnimation animationShow = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight() - rect.top - SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT));
        animationShow.setDuration(100);
        animationShow.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
        // fillAfter keeps the view where the animation stopped until onAnimationEnd replaces the
        // transform with real layout params.
        animationShow.setFillAfter(true);

        int outerBgColor;
        int innerBgColor;
        int titleTextColor;
        int selectTextBgColor;
        int selectTextColor;
        int pressDownColor;

        // Any style other than Dark uses the light color set.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_dark);
            titleTextColor = getResourceColor(R.color.self_instrument_select_dialog_title_dark);
            selectTextBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_dark);
            selectTextColor = getResourceColor(R.color.self_instrument_select_dialog_text_dark);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);


        } else {
            outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_light);
            titleTextColor = getResourceColor(R.color.self_instrument_select_dialog_title_light);
            selectTextBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_light);
            selectTextColor = getResourceColor(R.color.self_instrument_select_dialog_text_light);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        }
        RelativeLayout outerLayout = (RelativeLayout) instrumentPopupDialogLayout.findViewById(R.id.outer_layout);
        TextView tvTitle = (TextView) instrumentPopupDialogLayout.findViewById(R.id.instrument_title);
        ImageView keyboardHide = (ImageView) instrumentPopupDialogLayout.findViewById(R.id.keyboard_hide);//隐藏自当自选列表
        LinearLayout instrumentSelectTable = (LinearLayout) instrumentPopupDialogLayout.findViewById(R.id.instrument_select_table);

        // Closing without a choice still calls the listener, passing null, so the caller can tidy
        // up its own state.
        keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对话框消失
                mainView.removeView(instrumentPopupDialogLayout);
                instrumentPopupDialogLayout = null;

                if (listener != null) {
                    listener.onInstrumentSelected(null);
                }
            }
        });


        outerLayout.setBackgroundColor(outerBgColor);
        tvTitle.setTextColor(titleTextColor);
        instrumentSelectTable.setBackgroundColor(innerBgColor);

        // The 0.3 dp margins leave thin gaps between cells, through which innerBgColor shows as
        // grid lines.
        int defaultMargin = SizeUtils.dp2px(0.3f);
        List<SelfInstrumentEntity> instruments = PrivateSettingManager.getInstance().getSelfInstrumentList();
        TableLayout instrumentTable = new TableLayout(this);
        instrumentTable.setBackgroundColor(Color.TRANSPARENT);

        instrumentTable.setColumnStretchable(0, true);
        instrumentTable.setColumnStretchable(1, true);
        instrumentTable.setColumnStretchable(2, true);

        // Rounds the row count up. Example: 7 instruments give (7+2)/3 = 3 rows, with one filled
        // cell in the last row; an empty list gives no rows. Each row's left cell index 3·row is
        // always inside the list, so only the center and right cells are bounds-checked.
        int totalRows = (instruments.size() + 2) / 3;
        int currentIndex = 0;

        // One listener serves every cell and reads the instrument code from the cell's tag. It
        // removes the popup whether or not a listener was given.
        View.OnClickListener itemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainView.removeView(instrumentPopupDialogLayout);
                String instrumentCode = (String) v.getTag();

                if (listener != null) {
                    // The K-line and timeline bar items are made visible again before the listener
                    // runs.
                    barItemKLine.setVisibility(View.VISIBLE);
                    barItemTimeLine.setVisibility(View.VISIBLE);
                    listener.onInstrumentSelected(instrumentCode);

                }

                instrumentPopupDialogLayout = null;
            }
        };

        for (int row = 0; row < totalRows; ++row) {
            //row
            TableRow tr = new TableRow(this);
            // Each cell starts 1 px wide, and all three columns are stretchable, so the table
            // hands out the spare width across the columns.
            TableRow.LayoutParams lpLeft = new TableRow.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first row has no top margin, so no gap appears above the grid.
            if (row == 0) {
                lpLeft.setMargins(0, 0, defaultMargin, defaultMargin);
            } else {
                lpLeft.setMargins(0, defaultMargin, defaultMargin, defaultMargin);
            }
            TextView leftView = new TextView(this);
            leftView.setMaxLines(1);
            leftView.setGravity(Gravity.CENTER);
            leftView.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(8));

            // Shows the instrument name when InstrumentManager knows the code, otherwise the raw
            // code. The tag always carries the code.
            InstrumentModel instrument = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(currentIndex).getInstrumentCode());
            if (instrument != null) {
                leftView.setText(instrument.getInstrumentName());
            } else {
                leftView.setText(instruments.get(currentIndex).getInstrumentCode());
            }

            leftView.setTag(instruments.get(currentIndex).getInstrumentCode());
            currentIndex++;
            leftView.setClickable(true);
            leftView.setOnClickListener(itemListener);
            leftView.setTextColor(selectTextColor);
            leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            leftView.setBackgroundColor(selectTextBgColor);
            DisplayAffectUtil.setCommonPressAffect(leftView, selectTextBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
            tr.addView(leftView, lpLeft);

            //center
            TableRow.LayoutParams lpCenter = new TableRow.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (row == 0) {
                lpCenter.setMargins(defaultMargin, 0, defaultMargin, defaultMargin);
            } else {
                lpCenter.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
            }
            TextView centerView = new TextView(this);
            centerView.setMaxLines(1);
            centerView.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(8));
            centerView.setGravity(Gravity.CENTER);
            centerView.setTextColor(selectTextColor);
            // A trailing empty cell still gets the background color and press effect, so the grid
            // looks complete, but it gets no tag and no click listener.
            if (currentIndex < instruments.size()) {
                InstrumentModel centerInstrument = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(currentIndex).getInstrumentCode());
                if (centerInstrument != null) {
                    centerView.setText(centerInstrument.getInstrumentName());
                } else {
                    centerView.setText(instruments.get(currentIndex).getInstrumentCode());
                }

                centerView.setTag(instruments.get(currentIndex).getInstrumentCode());
                centerView.setOnClickListener(itemListener);
                currentIndex++;
            }
            centerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            centerView.setBackgroundColor(selectTextBgColor);
            tr.addView(centerView, lpCenter);
            centerView.setClickable(true);
            DisplayAffectUtil.setCommonPressAffect(centerView, selectTextBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());

            //right
            TableRow.LayoutParams lpRight = new TableRow.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (row == 0) {
                lpRight.setMargins(defaultMargin, 0, 0, defaultMargin);
            } else {
                lpRight.setMargins(defaultMargin, defaultMargin, 0, defaultMargin);
            }
            TextView rightView = new TextView(this);
            rightView.setMaxLines(1);
            rightView.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(8));
            rightView.setGravity(Gravity.CENTER);
            rightView.setClickable(true);
            if (currentIndex < instruments.size()) {
                InstrumentModel rightInstrument = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(currentIndex).getInstrumentCode());
                if (rightInstrument != null) {
                    rightView.setText(rightInstrument.getInstrumentName());
                } else {
                    rightView.setText(instruments.get(currentIndex).getInstrumentCode());
                }

                rightView.setTag(instruments.get(currentIndex).getInstrumentCode());
                rightView.setOnClickListener(itemListener);
                currentIndex++;
            }
            rightView.setTextColor(selectTextColor);
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            rightView.setBackgroundColor(selectTextBgColor);
            tr.addView(rightView, lpRight);

            DisplayAffectUtil.setCommonPressAffect(rightView, selectTextBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());

            ViewGroup.LayoutParams tableLp = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            instrumentTable.addView(tr, tableLp);
        }

        instrumentSelectTable.addView(instrumentTable);

        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // clearAnimation drops the fillAfter transform. The bottom-aligned params with the
                // same height then put the view where the animation ended, without adding the
                // offset twice.
                instrumentPopupDialogLayout.clearAnimation();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) instrumentPopupDialogLayout.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.height = SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                instrumentPopupDialogLayout.setLayoutParams(lp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        instrumentPopupDialogLayout.startAnimation(animationShow);
    }

    /**
     * The layout field doubles as the shown flag, the same way as the instrument popup.
     */
    public boolean isTradeVolumnInputPopupDialogDisplaying() {
        return this.tradeVolumnInputPopupDialogLayout != null;
    }

    public void hideTradeVolumnInputPopupDialog() {
        if (this.tradeVolumnInputPopupDialogLayout != null) {
            mainView.removeView(tradeVolumnInputPopupDialogLayout);
            this.tradeVolumnInputPopupDialogLayout = null;
        }
    }

    /**
     * Styles a volume popup and hands its bound model to the listener once the popup has slid in;
     * the caller wires the key logic. The model is created before the already-shown check, so a
     * repeated call just drops it.
     */
    public void showVolumnInputPopupDialog(final VolumnInputPopupListener listener) {
        final TradeVolumnInputPopupModel tradeVolumnInputPopupModel = new TradeVolumnInputPopupModel();
        if (tradeVolumnInputPopupDialogLayout !=  null) {
            return;
        }

        tradeVolumnInputPopupDialogLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_popup, null, false);
        // ButterKnife fills the model's fields (keyboard0–9, keyboardClear, keyboardHint and the
        // rest) from this layout, so the code below can style the keys through the model.
        ButterKnife.bind(tradeVolumnInputPopupModel, tradeVolumnInputPopupDialogLayout);
        mainView.addView(tradeVolumnInputPopupDialogLayout);

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        TranslateAnimation animationShow = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight() - rect.top - SizeUtils.dp2px(SHOW_VOLUMN_INPUT_POPUP_DIALOG_HEIGHT));
        animationShow.setDuration(100);
        animationShow.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
        animationShow.setFillAfter(true);

        int outerBgColor;
        int innerBgColor;
        int titleTextColor;
        int pressDownColor;
        int bgColor1;
        int bgColor2;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_dark);
            titleTextColor = getResourceColor(R.color.volumn_input_dialog_title_dark);
            bgColor1 = getResourceColor(R.color.volumn_input_dialog_text_bg1_dark);
            bgColor2 = getResourceColor(R.color.volumn_input_dialog_text_bg2_dark);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            tradeVolumnInputPopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        } else {
            outerBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_light);
            titleTextColor = getResourceColor(R.color.volumn_input_dialog_title_light);
            bgColor1 = getResourceColor(R.color.volumn_input_dialog_text_bg1_light);
            bgColor2 = getResourceColor(R.color.volumn_input_dialog_text_bg2_light);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            tradeVolumnInputPopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        //按键加强背景
        tradeVolumnInputPopupModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard1.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboardClear.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 3, bgColor2, pressDownColor));
        tradeVolumnInputPopupModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor2, pressDownColor));
        tradeVolumnInputPopupModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, bgColor2, pressDownColor));
        tradeVolumnInputPopupModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, bgColor2, pressDownColor));

        tradeVolumnInputPopupModel.keyboardHint.setTextColor(titleTextColor);

        // Hides the popup and clears the field before calling onClose, so the listener sees the
        // popup as gone.
        tradeVolumnInputPopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消失键盘
                mainView.removeView(tradeVolumnInputPopupDialogLayout);
                tradeVolumnInputPopupDialogLayout = null;

                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        tradeVolumnInputPopupModel.totalLayout.setBackgroundColor(outerBgColor);
        // Both the fill and the pressed color are innerBgColor, so the inner panel does not change
        // color when pressed.
        tradeVolumnInputPopupModel.innerLayout.setBackground(createRoundrectBg(3f, 3f, 3f, 3f, innerBgColor, innerBgColor));

        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tradeVolumnInputPopupDialogLayout.clearAnimation();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tradeVolumnInputPopupDialogLayout.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.height = SizeUtils.dp2px(SHOW_VOLUMN_INPUT_POPUP_DIALOG_HEIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tradeVolumnInputPopupDialogLayout.setLayoutParams(lp);

                // The listener receives the bound model only after the popup is in its final
                // place, so any wiring it does targets views already laid out.
                if (listener != null) {
                    listener.onKeyboardDisplayed(tradeVolumnInputPopupModel);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tradeVolumnInputPopupDialogLayout.startAnimation(animationShow);
    }

    /**
     * 实施平仓
     *
     * @param instrumentCode
     */
    private void executeClosePosition(final String instrumentCode) {
        //持仓查询
        final TradeAccountManager.InstrumentPositionInfo positionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
        // Closes the current position using the volume field and setClosePrice. Holding only long
        // or only short picks the side directly. Holding both asks the user in a dialog. Holding
        // neither ends with a toast.
        if (positionInfo.hasLongPosition || positionInfo.hasShortPosition) {
            if (positionInfo.hasLongPosition && !positionInfo.hasShortPosition) { //多单平仓
                // parseInt of the volume field. The volume keypad keeps this text numeric, between
                // 1 and 9999.
                final int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());
                if (positionInfo.tdLongPosition + positionInfo.ydLongPosition < volumn) {
                    HintUtil.displayToast("持多仓数量为" + (positionInfo.tdLongPosition + positionInfo.ydLongPosition) + "手，无法满足平仓" + volumn + "手的数量");
                    return;
                }
                float price;
                String priceStr = setClosePrice.getText().toString().trim();
                int yesterdayVolumn = 0, todayVolumn = 0;

                // Here a non-numeric close label stops the close with a toast. In the both-sides
                // dialog, the same failure falls back to the quote price instead.
                try {
                    price = Float.parseFloat(priceStr);
                } catch (NumberFormatException ex) {
                    Logger.e("平仓价格发生错误，" + ex.getMessage());
                    HintUtil.displayToast("价格错误，请检查平仓价格");
                    return;
                }

                // Today's volume is closed first. Example: 3 lots today, 5 from yesterday, closing
                // 5 gives 3 today and 2 yesterday; closing 2 gives 2 today and 0 yesterday.
                if (positionInfo.tdLongPosition >= volumn) { //先平今
                    todayVolumn = volumn;
                } else {
                    todayVolumn = positionInfo.tdLongPosition;
                    yesterdayVolumn = volumn - positionInfo.tdLongPosition;
                }
                // Passes the position side (Buy for a long position);
                // closePositionImplementationStep2 turns it into the opposite order direction.
                closePositionImplementationStep1(instrumentCode, TradeDirectionType.TradeDirectionType_Buy, todayVolumn, yesterdayVolumn, price);
            } else if (!positionInfo.hasLongPosition && positionInfo.hasShortPosition) { //空单平仓
                final int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());
                if (positionInfo.tdShortPosition + positionInfo.ydShortPosition < volumn) {
                    HintUtil.displayToast("持空仓数量为" + (positionInfo.tdShortPosition + positionInfo.ydShortPosition) + "手，无法满足平仓" + volumn + "手的数量");
                    return;
                }
                float price;
                String priceStr = setClosePrice.getText().toString().trim();
                int yesterdayVolumn = 0, todayVolumn = 0;

                try {
                    price = Float.parseFloat(priceStr);
                } catch (NumberFormatException ex) {
                    Logger.e("平仓价格发生错误，" + ex.getMessage());
                    HintUtil.displayToast("价格错误，请检查平仓价格");
                    return;
                }

                if (positionInfo.tdShortPosition >= volumn) { //先平今
                    todayVolumn = volumn;
                } else {
                    todayVolumn = positionInfo.tdShortPosition;
                    yesterdayVolumn = volumn - positionInfo.tdShortPosition;
                }
                closePositionImplementationStep1(instrumentCode, TradeDirectionType.TradeDirectionType_Sell, todayVolumn, yesterdayVolumn, price);
            } else {
                DialogUtil.displayAlertDialog(this, "平仓类型", "请选择是平多仓还是平空仓", 0, "多仓", "空仓", new DialogUtil.DialogCallback() {
                    // The volume is read when the dialog is built, so edits made while the dialog
                    // is open do not change it.
                    final int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());

                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {
                        if (result == DialogUtil.DialogResult.DialogResult_Positive) { //多仓
                            if (positionInfo.tdLongPosition + positionInfo.ydLongPosition < volumn) {
                                HintUtil.displayToast("持多仓数量为" + (positionInfo.tdLongPosition + positionInfo.ydLongPosition) + "手，无法满足平仓" + volumn + "手的数量");
                                return;
                            }
                            float price;
                            String priceStr = setClosePrice.getText().toString().trim();
                            int yesterdayVolumn = 0, todayVolumn = 0;

                            // With both sides held, refreshShortcutButtonDisplay puts text rather
                            // than a price into setClosePrice unless a number was typed. In that
                            // case this fallback supplies the price: buy1 of the latest quote when
                            // closing long, sell1 (below) when closing short.
                            try {
                                price = Float.parseFloat(priceStr);
                            } catch (NumberFormatException ex) {
                                Logger.d("平仓价格采用对价值，当前买入价");
                                price = quotePositionView.getLatestQuoteModel().getBuy1Price();
                            }

                            if (positionInfo.tdLongPosition >= volumn) { //先平今
                                todayVolumn = volumn;
                            } else {
                                todayVolumn = positionInfo.tdLongPosition;
                                yesterdayVolumn = volumn - positionInfo.tdLongPosition;
                            }
                            closePositionImplementationStep1(instrumentCode, TradeDirectionType.TradeDirectionType_Buy, todayVolumn, yesterdayVolumn, price);
                        } else if (result == DialogUtil.DialogResult.DialogResult_Negative) { //空仓
                            if (positionInfo.tdShortPosition + positionInfo.ydShortPosition < volumn) {
                                HintUtil.displayToast("持空仓数量为" + (positionInfo.tdShortPosition + positionInfo.ydShortPosition) + "手，无法满足平仓" + volumn + "手的数量");
                                return;
                            }
                            float price;
                            String priceStr = setClosePrice.getText().toString().trim();
                            int yesterdayVolumn = 0, todayVolumn = 0;

                            try {
                                price = Float.parseFloat(priceStr);
                            } catch (NumberFormatException ex) {
                                Logger.d("平仓价格采用对价值，当前卖出价");
                                price = quotePositionView.getLatestQuoteModel().getSell1Price();
                            }

                            if (positionInfo.tdShortPosition >= volumn) { //先平今
                                todayVolumn = volumn;
                            } else {
                                todayVolumn = positionInfo.tdShortPosition;
                                yesterdayVolumn = volumn - positionInfo.tdShortPosition;
                            }
                            closePositionImplementationStep1(instrumentCode, TradeDirectionType.TradeDirectionType_Sell, todayVolumn, yesterdayVolumn, price);
                        }
                    }
                });
            }
        } else {
            HintUtil.displayToast("当前没有该品种的持仓");
        }
    }

    /**
     * When PrivateSettingManager's isEnableCloseWithoutConfirm returns true, a toast is shown and
     * the orders go out at once. Otherwise a dialog asks first and
     * closePositionImplementationStep2 runs only on the positive button.
     */
    private void closePositionImplementationStep1(final String instrumentCode, final TradeDirectionType positionDirect, final int todayVolumn, final int yesterdayVolumn, final float price) {
        //检测是否需要确认平仓
        boolean shouldConfirmClose = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
        String message;
        if (shouldConfirmClose) {
            // %.2f always shows two decimals, whatever the product's own decimal count; the count
            // is today plus yesterday volume.
            message = String.format("以%.2f的价格平仓%s品种%d手...", price, instrumentCode, todayVolumn + yesterdayVolumn);
        } else {
            message = String.format("确定以%.2f的价格平仓%s品种%d手？", price, instrumentCode, todayVolumn + yesterdayVolumn);
        }

        if (shouldConfirmClose) {
            HintUtil.displayToast(message);
            closePositionImplementationStep2(instrumentCode, positionDirect, todayVolumn, yesterdayVolumn, price);
        } else {
            DialogUtil.displayAlertDialog(this, "确认", message, 0, "确定", "取消", new DialogUtil.DialogCallback() {
                @Override
                public void onCallback(DialogUtil.DialogResult result) {
                    if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                        closePositionImplementationStep2(instrumentCode, positionDirect, todayVolumn, yesterdayVolumn, price);
                    }
                }
            });
        }
    }

    private void closePositionImplementationStep2(final String instrumentCode, final TradeDirectionType positionDirect, final int preTodayVolumn, final int preYesterdayVolumn, final float price) {
        // Checked again here because the confirmation dialog may stay open while the connection
        // drops.
        if(!TradeLongConnectionUtil.isTradeLongConnectionConnected()){
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        //这里包括2个交易操作, 一个是平今, 一个是平昨
        int todayVolumn = preTodayVolumn;
        int yesterdayVolumn = preYesterdayVolumn;

        // The order direction is the opposite of the position side: a long position is closed with
        // a Sell order and a short one with a Buy order.
        TradeDirectionType direction = (positionDirect == TradeDirectionType.TradeDirectionType_Buy) ? TradeDirectionType.TradeDirectionType_Sell : TradeDirectionType.TradeDirectionType_Buy;
        //平仓
        TradeOrderType orderType = TradeOrderType.TradeOrderType_Limit;
        TradeHedgeType hedge = TradeHedgeType.TradeHedgeType_Speculation;
        // This number is used by the close-today order in the EXCHANGE_SHFE and EXCHANGE_SHNY
        // branch, and by the single close order on other exchanges.
        int customNo = TradeAccountManager.getInstance().getTradeInsertCustomNo();

        //查看该持仓品种是上期所还是中金所
        InstrumentModel instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(instrumentCode);
        // EXCHANGE_SHFE and EXCHANGE_SHNY instruments get separate CloseToday and Close orders.
        // Other exchanges get one Close order for the whole volume.
        boolean isShangqisuo = (instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHFE)) || (instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHNY));
        if (isShangqisuo) { //上期所
            int frozenVolumn = 0; //反向冻结量
            int availTodayVolumn = 0, availYesterdayVolumn = 0;
            // Available volume is worked out only when some today volume was requested. Otherwise
            // this whole block, including the shortfall check, is skipped and only the yesterday
            // order below is sent.
            if (todayVolumn > 0) {
                //计算反向上期所的冻结量
                for (OrderModel orderModel : TradeAccountManager.getInstance().getOrderList()) {
                    // Adds up getVolumnLeft of this instrument's orders that are still Normal or
                    // Partial, are of Normal, BreakEven or Unknown type, and whose direction is
                    // not positionDirect. That total is taken off the today position.
                    if (orderModel.getInstrumentCode().equals(instrumentCode) && orderModel.getDirectionType() != positionDirect
                            && (orderModel.getOrderType().equals(OrderType.OrderType_Normal) || orderModel.getOrderType().equals(OrderType.OrderType_BreakEven) || orderModel.getOrderType().equals(OrderType.OrderType_Unknown)) &&
                            (orderModel.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || orderModel.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {
                        frozenVolumn += orderModel.getVolumnLeft();

                    }
                }
                //查询持仓
                TradeAccountManager.InstrumentPositionInfo instrumentPositionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
                if(positionDirect == TradeDirectionType.TradeDirectionType_Buy) {
                    // Today's available volume is the today position minus that frozen volume.
                    // Yesterday's available volume is the yesterday position unchanged.
                    int todayAvailLongPosition = instrumentPositionInfo.tdLongPosition - frozenVolumn;
                    availTodayVolumn = todayAvailLongPosition;
                    availYesterdayVolumn = instrumentPositionInfo.ydLongPosition;
                }else{
                    int todayAvailShortPosition = instrumentPositionInfo.tdShortPosition - frozenVolumn;
                    availTodayVolumn = todayAvailShortPosition;
                    availYesterdayVolumn = instrumentPositionInfo.ydShortPosition;
                }

                //计算可用量
                availTodayVolumn = Math.max(availTodayVolumn, 0);
                // Any shortfall in today's volume moves to yesterday. Example: 3 lots today, 2
                // frozen and 3 requested give 1 available, so today becomes 1 and yesterday rises
                // by 2.
                if(availTodayVolumn < todayVolumn){ //不足以平今, 需要平昨
                    yesterdayVolumn += (todayVolumn - availTodayVolumn);
                    todayVolumn = availTodayVolumn;
                }

                //需要平昨时
                if(yesterdayVolumn > availYesterdayVolumn && yesterdayVolumn > 0){ //当前持仓不足
                    // Returns before either order is sent, so a shortfall never produces a partial
                    // close.
                    HintUtil.displayToast(instrumentCode + "当前持仓不足");
                    return;
                }

                //平今下单
                if(todayVolumn > 0) {
                    // The today part goes out as a CloseToday order.
                    TradeOffsetType offset = TradeOffsetType.TradeOffsetType_CloseToday;
                    //创建消息
                    TradeRequestOrderInsertMessage insertMessage = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                    insertMessage.setCustom(customNo);
                    insertMessage.setInstrumentCode(instrumentCode);
                    insertMessage.setPrice(price);
                    insertMessage.setTradeDirection(direction);
                    insertMessage.setTradeHedge(hedge);
                    insertMessage.setTradeOffset(offset);
                    insertMessage.setTradeOrder(orderType);
                    insertMessage.setVolumn(todayVolumn);

                    //实施交易
                    TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, insertMessage, new TradeServerCallback() {
                        @Override
                        public void onCallback(TradeMessageBase message) {
                            // A reply that decodes with a non-negative return code shows nothing.
                            // The negative codes −100, −10 and −1 each get their own toast, and
                            // any other negative code is shown with its number.
                            if (message != null && message.isDecodeSucceeded()) {
                                TradeRequestOrderInsertMessage returnMessage = (TradeRequestOrderInsertMessage) message;
                                if (returnMessage.getReturnCode() < 0) {
                                    if (returnMessage.getReturnCode() == -100) {
                                        HintUtil.displayToast("重复发送下单，请检查网络");
                                    } else if (returnMessage.getReturnCode() == -10) {
                                        HintUtil.displayToast("下单状态错误，请重启APP");
                                    } else if (returnMessage.getReturnCode() == -1) {
                                        HintUtil.displayToast("下单错误，请重启APP");
                                    } else {
                                        HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                    }
                                }
                            } else {
                                HintUtil.displayToast("平今下单时返回错误消息");
                            }
                        }
                    });
                }
            }

            // The yesterday part goes out as a Close order with a newly fetched custom number, not
            // the customNo used by the today order.
            if(yesterdayVolumn > 0) {
                //创建消息
                int customNo2 = TradeAccountManager.getInstance().getTradeInsertCustomNo();
                TradeOffsetType offset = TradeOffsetType.TradeOffsetType_Close;
                TradeRequestOrderInsertMessage insertMessage = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                insertMessage.setCustom(customNo2);
                insertMessage.setInstrumentCode(instrumentCode);
                insertMessage.setPrice(price);
                insertMessage.setTradeDirection(direction);
                insertMessage.setTradeHedge(hedge);
                insertMessage.setTradeOffset(offset);
                insertMessage.setVolumn(yesterdayVolumn);
                insertMessage.setTradeOrder(orderType);

                //实施交易
                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, insertMessage, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase message) {
                        if (message != null && message.isDecodeSucceeded()) {
                            TradeRequestOrderInsertMessage returnMessage = (TradeRequestOrderInsertMessage) message;
                            if (returnMessage.getReturnCode() < 0) {
                                if (returnMessage.getReturnCode() == -100) {
                                    HintUtil.displayToast("重复发送下单，请检查网络");
                                } else if (returnMessage.getReturnCode() == -10) {
                                    HintUtil.displayToast("下单状态错误，请重启APP");
                                } else if (returnMessage.getReturnCode() == -1) {
                                    HintUtil.displayToast("下单错误，请重启APP");
                                } else {
                                    HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                }
                            }
                        } else {
                            HintUtil.displayToast("平昨下单时返回错误消息");
                        }
                    }
                });
            }
        } else { //普通交易所, 不区分平今平昨
            //TODO: 需要检查可用量
            todayVolumn = todayVolumn + yesterdayVolumn;
            //创建消息
            if(todayVolumn > 0) {
                // The combined volume goes out as one Close order; no CloseToday offset is used
                // for these exchanges.
                TradeOffsetType offset = TradeOffsetType.TradeOffsetType_Close;
                TradeRequestOrderInsertMessage insertMessage = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                insertMessage.setCustom(customNo);
                insertMessage.setInstrumentCode(instrumentCode);
                insertMessage.setPrice(price);
                insertMessage.setTradeDirection(direction);
                insertMessage.setTradeHedge(hedge);
                insertMessage.setTradeOffset(offset);
                insertMessage.setVolumn(todayVolumn);
                insertMessage.setTradeOrder(orderType);

                //实施交易
                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, insertMessage, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase message) {
                        if (message != null && message.isDecodeSucceeded()) {
                            TradeRequestOrderInsertMessage returnMessage = (TradeRequestOrderInsertMessage) message;
                            if (returnMessage.getReturnCode() < 0) {
                                if (returnMessage.getReturnCode() == -100) {
                                    HintUtil.displayToast("重复发送下单，请检查网络");
                                } else if (returnMessage.getReturnCode() == -10) {
                                    HintUtil.displayToast("下单状态错误，请重启APP");
                                } else if (returnMessage.getReturnCode() == -1) {
                                    HintUtil.displayToast("下单错误，请重启APP");
                                } else {
                                    HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                }
                            }
                        } else {
                            HintUtil.displayToast("平仓下单时返回错误消息");
                        }
                    }
                });
            }
        }
    }

    /**
     * Bound to the fqt_accountname_edit view. It opens the logout and account dialog only while
     * the trade long connection is up.
     */
    @OnClick(R.id.fqt_accountname_edit)
    void accountExitClicked(ImageView view){
        tradeView.hideTargetKeyboardMiddle();

        if(!TradeLongConnectionUtil.isTradeLongConnectionConnected()){
            HintUtil.displayToast("您已经退出登录或正在重新登录");
            return;
        }

        showDialog();
    }

    /**
     * Wires the price keypad: digits, +, −, sign, delete, dot and the five mode buttons. Each
     * handler keeps the price field and the three shortcut labels equal. Called once from
     * prepareFastOrderPriceInputUI when the keypad is first inflated.
     */
    private void initPriceInputKeyboardFunction() {
        // The product is captured once here, so the step and decimal count the handlers use are
        // those of the instrument shown when the keypad was built.
        ProductModel pm = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());

        quotePositionView.getLatestQuoteModel();
        /* 0-9 */
        View.OnClickListener keypressAction = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each digit key carries its digit as a String tag in the layout.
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
                    // The first + after a mode pick goes to pressPlusWhenJustSelectedMode, which
                    // starts from a shortcut price instead of the mode label now in the field.
                    isPriceInputModeSelected = false;
                    pressPlusWhenJustSelectedMode();
                    return;
                }

                /* + */
                String priceString = fastOrderPriceText.getText().toString();
                // For whole-number products the text is parsed as a float and truncated before
                // adding. Example: "3500" with step 1 gives "3501".
                if (pm.getDot() == 0) {
                    int priceInt = (int)Float.parseFloat(priceString);
                    priceInt = priceInt + (int)pm.getStep();
                    fastOrderPriceText.setText(String.format("%d", priceInt));
                } else {
                    float priceFloat = Float.parseFloat(priceString);
                    priceFloat = priceFloat + pm.getStep();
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

        /* - */
        this.fastOrderPriceInputModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            // Mirror of the + handler. Unlike pressMinusWhenJustSelectedMode, stepping down here
            // is not held above zero.
            @Override
            public void onClick(View view) {
                /* 如果输入键盘刚出现的时候，首先高亮选择中的选项，不真正改变价格。 */
                if (isPriceInputModeSelected) {
                    // The first − after a mode pick goes to pressMinusWhenJustSelectedMode instead
                    // of parsing the mode label.
                    isPriceInputModeSelected = false;
                    pressMinusWhenJustSelectedMode();
                    return;
                }

                String priceString = fastOrderPriceText.getText().toString();
                if (pm.getDot() == 0) {
                    int priceInt = (int)Float.parseFloat(priceString);
                    priceInt = priceInt - (int)pm.getStep();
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
            // Flips the sign of the typed price. Zero, or a value within 0.0005 of it, is written
            // as "0" instead of gaining a minus sign.
            @Override
            public void onClick(View view) {
                // Ignored while the field still shows a mode label, as that text is not a number.
                if (isPriceInputModeSelected) {
                    return;
                }
                // If the field cannot be parsed, the catch leaves the field and labels unchanged.
                try {
                    String priceString = fastOrderPriceText.getText().toString();
                    if (pm.getDot() == 0) {
                        int priceInt = (int)Float.parseFloat(priceString);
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
                // Ignored while the mode label is shown. Only a typed number can be edited.
                if (isPriceInputModeSelected) {
                    return;
                }
                String priceString = fastOrderPriceText.getText().toString();
                // Drops the last character. A result of "-" or nothing becomes "0". Example:
                // "12.5" becomes "12.", and "-5" becomes "0".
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
                // Ignored while the mode label is shown.
                if (isPriceInputModeSelected) {
                    return;
                }
                String priceString = fastOrderPriceText.getText().toString();
                if (priceString.length() >= 1) { // 一位以上就可以输入点了
                    // Adds at most one dot. Example: "0" becomes "0.", and because "0." is not the
                    // lone "0" that concatPriceStringNumber replaces, the next digit 5 gives
                    // "0.5".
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
                // Each mode button re-arms isPriceInputModeSelected and refills the labels from
                // the latest quote. The next digit then replaces the mode label, and the next +/−
                // starts from a shortcut price.
                fastOrderPriceMode = FastOrderPriceInputMode.FastOrderPriceInputMode_PaiDui;
                isPriceInputModeSelected = true;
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

	private void prepareFastOrderVolumnInputUI(final DisplayStyle displayStyle) {
    	// Runs only once adjustFastOrderViews has inflated the volume keypad and bound
    	// fastOrderVolumnInputModel to it; before that this method does nothing.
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
					// Hiding the keypad goes back to the Simple state, so the header bar stays
					// visible.
					QuoteDetailMainActivity.this.quickOrderStatus = QuoteDetailMainActivity.QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple;
                        QuoteDetailMainActivity.this.adjustFastOrderViews(QuoteDetailMainActivity.this.quickOrderStatus);
				}
			});

			fastOrderVolumnInputModel.totalLayout.setBackgroundColor(volumnInputDialogOuterBgColor);
			fastOrderVolumnInputModel.innerLayout.setBackground(
                  createRoundrectBg(3f, 3f, 3f, 3f, volumnInputDialogInnerBgColor, volumnInputDialogInnerBgColor));

			// Every digit key shares this listener, which reads the digit from the key's tag.
			View.OnClickListener volumnInputKeyClickListener = new View.OnClickListener() {
				public void onClick(View v) {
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
                    // Clears the first-digit flag, so a digit typed after + extends the number.
                    QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = false;
                     // increase volumn
                    int volumn = Integer.parseInt(QuoteDetailMainActivity.this.fastOrderVolumnText.getText()
                          .toString());
                    // The + key stops at 9999, matching the four-digit cap on typed volumes.
                    if (volumn < 9999) {
                        QuoteDetailMainActivity.this.fastOrderVolumnText.setText(String.format("%d",
                              volumn + 1));
                      }
                    adjustTextViewFontSize(QuoteDetailMainActivity.this.fastOrderVolumnText,
                          QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString(),
                          FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP,
                          FAST_ORDER_VOLUMN_WIDTH_DIP);
				}
			});

			fastOrderVolumnInputModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                     // Clears the flag first; it is set again below if the volume reaches 1.
                     QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = false;
                     // decrease volumn
                     int volumn = Integer.parseInt(
                           QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString());
                     // The volume never drops below 1. Reaching 1 re-arms the first-digit flag.
                     // Example: "2" then − gives "1", and typing 5 then gives "5", not "15".
                     if (volumn > 1) {
                         volumn--;
                         QuoteDetailMainActivity.this.fastOrderVolumnText.setText(String.format("%d",
                               volumn));
                         //下单手数减到1时，下个输入则为第一个数字字符
                         if (volumn == 1) {
                             QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = true;
                         }
                     }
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

                     // when text length > 1, cut the last character
                    if (currentVolumnText.length() > 1) {
                          // Example: "123" becomes "12". A single digit such as "7" becomes "1"
                          // and re-arms the first-digit flag instead of leaving the field empty.
                          String cutText = currentVolumnText.substring(0, currentVolumnText.length() - 1);
                          QuoteDetailMainActivity.this.fastOrderVolumnText.setText(cutText);
                     } else {
                         QuoteDetailMainActivity.this.fastOrderVolumnText.setText("1");
                        //如果下单手数为1时，按一次【DEL】后，下个输入则为第一个数字字符
                        QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = true;
                     }
                     adjustTextViewFontSize(QuoteDetailMainActivity.this.fastOrderVolumnText,
                           QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString(),
                           FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP,
                           FAST_ORDER_VOLUMN_WIDTH_DIP);
                 }
			});

			fastOrderVolumnInputModel.keyboardClear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    // Clear puts the volume back to "1", and the next digit replaces it.
                    QuoteDetailMainActivity.this.isFirstCharOfVolumnInput = true;
                     QuoteDetailMainActivity.this.fastOrderVolumnText.setText("1");
                     adjustTextViewFontSize(QuoteDetailMainActivity.this.fastOrderVolumnText,
                           QuoteDetailMainActivity.this.fastOrderVolumnText.getText().toString(),
                           FAST_ORDER_VOLUMN_INIT_FONT_SIZE_SP,
                           FAST_ORDER_VOLUMN_WIDTH_DIP);
                 }
			});
		}
	}

	private void prepareFastOrderPriceInputUI(final DisplayStyle displayStyle) {
    	// Runs only once adjustFastOrderViews has inflated the price keypad and bound
    	// fastOrderPriceInputModel to it. It styles the keys and then calls
    	// initPriceInputKeyboardFunction for the click logic.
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

            // Mode buttons: only PaiDui's top-left and ChaoJia's top-right corners are rounded, by
            // 3 dp.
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

            // Hiding the price keypad goes back to the Simple state, the same as the volume
            // keypad's hide key.
            fastOrderPriceInputModel.keyboardHide.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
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

    /**
     * Builds a stand-alone price popup, separate from the quick-order price keypad, and returns it
     * to the listener through its bound model. Unlike the volume popup, a second call while it is
     * open returns silently because of the null check.
     */
    public void showPriceInputPopupDialog(final PriceInputPopupListener listener) {
        final TradePriceInputPopupModel model = new TradePriceInputPopupModel();
        if (tradePriceInputPopupDialogLayout == null) {
            tradePriceInputPopupDialogLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_popup, null, false);
            // Binding fills the model's fields from this layout, including the extra keys wdjcsc,
            // ydjcsc, ydjcszxj and wdjcszxj and the mask views that switchToZhongJinMode toggles.
            ButterKnife.bind(model, tradePriceInputPopupDialogLayout);
            mainView.addView(tradePriceInputPopupDialogLayout);
            Rect rectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // Same slide-in calculation as the other popups, using
            // PRICE_INPUT_POPUP_DIALOG_HEIGHT.
            final TranslateAnimation popupAnimation = new TranslateAnimation(0f, 0f, ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight() - rectangle.top - SizeUtils.dp2px(PRICE_INPUT_POPUP_DIALOG_HEIGHT));
            popupAnimation.setDuration(100);
            popupAnimation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
            popupAnimation.setFillAfter(true);

            int outerBackgroundColor;
            int innerBackgroundColor;
            int keyboardHighlightColor;
            int leftKeyboardColor;
            int rightKeyboardColor;
            int keyboardPressdownColor;
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                outerBackgroundColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                innerBackgroundColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                keyboardHighlightColor = getResourceColor(R.color.price_input_dialog_title_dark);
                leftKeyboardColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
                rightKeyboardColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                keyboardPressdownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                outerBackgroundColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                innerBackgroundColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                keyboardHighlightColor = getResourceColor(R.color.price_input_dialog_title_light);
                leftKeyboardColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
                rightKeyboardColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                keyboardPressdownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            model.keyboard0.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard1.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard2.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard3.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard4.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard5.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard6.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard7.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard8.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard9.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboardDot.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 3, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardDel.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardPlus.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardMinus.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardSign.setBackgroundDrawable(this.createRoundrectBg(0, 0, 3, 0, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardHint.setTextColor(keyboardHighlightColor);

            model.paiduiPrice.setBackgroundDrawable(this.createRoundrectBg(3, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.duishouPrice.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.shichangPrice.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.zuixinPrice.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.chaochuPrice.setBackgroundDrawable(this.createRoundrectBg(0, 3, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            // These four extra keys use the left-side digit color and are square.
            model.wdjcsc.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.ydjcsc.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.ydjcszxj.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.wdjcszxj.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));

            // Hiding removes the layout and clears the field before calling onClose.
            model.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuoteDetailMainActivity.this.mainView.removeView(QuoteDetailMainActivity.this.tradePriceInputPopupDialogLayout);
                    QuoteDetailMainActivity.this.tradePriceInputPopupDialogLayout = null;

                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
            model.totalLayout.setBackgroundColor(outerBackgroundColor);
            model.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, innerBackgroundColor, innerBackgroundColor));
            popupAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    QuoteDetailMainActivity.this.tradePriceInputPopupDialogLayout.clearAnimation();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) QuoteDetailMainActivity.this.tradePriceInputPopupDialogLayout.getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = SizeUtils.dp2px(PRICE_INPUT_POPUP_DIALOG_HEIGHT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tradePriceInputPopupDialogLayout.setLayoutParams(params);

                    if (listener != null) {
                        listener.onKeyboardDisplayed(model);
                    }
                }
            });
            // The model is stored as the layout's tag so switchToZhongJinMode can later reach the
            // mask views without another field.
            tradePriceInputPopupDialogLayout.setTag(model);
            tradePriceInputPopupDialogLayout.startAnimation(popupAnimation);
        }
    }

    public boolean isTradePriceInputPopupDialogDisplaying() {
        return tradePriceInputPopupDialogLayout != null;
    }

    public void hideTradePriceInputPopupDialog() {
        if (tradePriceInputPopupDialogLayout != null) {
            mainView.removeView(tradePriceInputPopupDialogLayout);
            tradePriceInputPopupDialogLayout = null;
        }
    }

    /**
     * Sets which masks cover the price popup's keys. With show, numberKeyMask is visible and the
     * WDJCSC and YDJCSC masks are hidden; with dongJin as well, the two ZXJ masks stay visible,
     * otherwise they are hidden too. Without show, numberKeyMask is hidden and all four other
     * masks are visible.
     */
    public void switchToZhongJinMode(boolean show, boolean dongJin) {
        // Does nothing when the popup is not shown or its tag holds no model.
        if (tradePriceInputPopupDialogLayout != null && tradePriceInputPopupDialogLayout.getTag() != null) {
            TradePriceInputPopupModel model = (TradePriceInputPopupModel) tradePriceInputPopupDialogLayout.getTag();
            if (show) {
                model.numberKeyMask.setVisibility(View.VISIBLE);

                if (dongJin) {
                    model.zhongJinWDJCSCMask.setVisibility(View.INVISIBLE);
                    model.zhongJinYDJCSCMask.setVisibility(View.INVISIBLE);

                    model.zhongJinYDJCSZXJMask.setVisibility(View.VISIBLE);
                    model.zhongJinWDJCSZXJMask.setVisibility(View.VISIBLE);
                } else {
                    model.zhongJinWDJCSCMask.setVisibility(View.INVISIBLE);
                    model.zhongJinYDJCSCMask.setVisibility(View.INVISIBLE);
                    model.zhongJinYDJCSZXJMask.setVisibility(View.INVISIBLE);
                    model.zhongJinWDJCSZXJMask.setVisibility(View.INVISIBLE);
                }
            } else {
                model.numberKeyMask.setVisibility(View.INVISIBLE);
                model.zhongJinWDJCSCMask.setVisibility(View.VISIBLE);
                model.zhongJinYDJCSCMask.setVisibility(View.VISIBLE);

                model.zhongJinYDJCSZXJMask.setVisibility(View.VISIBLE);
                model.zhongJinWDJCSZXJMask.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 圆角背景
     */
    private Drawable createRoundrectBg(float leftTopRadio, float rightTopRadio, float rightBottomRadio, float leftBottomRadio, int normalColor, int pressedColor) {
        // RoundRectShape takes eight values, an x and y radius for each corner clockwise from
        // top-left, so each corner's dp value is repeated once.
        float[] mRadii = new float[]{
                SizeUtils.dp2px(leftTopRadio), SizeUtils.dp2px(leftTopRadio),
                SizeUtils.dp2px(rightTopRadio), SizeUtils.dp2px(rightTopRadio),
                SizeUtils.dp2px(rightBottomRadio), SizeUtils.dp2px(rightBottomRadio),
                SizeUtils.dp2px(leftBottomRadio), SizeUtils.dp2px(leftBottomRadio)};

        RoundRectShape shape1 = new RoundRectShape(mRadii, null, null);
        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.setPadding(0, 0, 0, 0);
        shapeDrawable1.setShape(shape1);
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(normalColor);

        RoundRectShape shape2 = new RoundRectShape(mRadii, null, null);
        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.setPadding(0, 0, 0, 0);
        shapeDrawable2.setShape(shape2);
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(pressedColor);

        // The normal and pressed shapes share one radii array and differ only in fill color.
        StateListDrawable drawable = new StateListDrawable();
        // Pressed takes effect only on an enabled view.
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, shapeDrawable2);
        // An empty state set matches any state. StateListDrawable uses the first match, so this
        // entry has to come after the pressed entry.
        drawable.addState(new int[]{}, shapeDrawable1);
        return drawable;
    }

    /**
     * 圆角边框背景
     */
    private Drawable createRoundrectFrameBg(float radio, float strokeWidth, int strokeColor, int fillColor) {
        // Draws a rounded frame from two layers: a full shape in strokeColor, with a fillColor
        // shape inset on top. The visible rim is strokeWidth dp wide. Example: 2 dp radius and 1
        // dp stroke at density 3 give a 3 px border with 6 px corners.
        float r = SizeUtils.dp2px(radio);
        float[] radii = {r, r, r, r, r, r, r, r};
        RoundRectShape shape1 = new RoundRectShape(radii, null, null);
        RoundRectShape shape2 = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);

        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.setPadding(0, 0, 0, 0);
        shapeDrawable1.setShape(shape1);
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(strokeColor);

        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        // The inset is rounded to whole pixels by SizeUtils.dp2px.
        int borderInset = SizeUtils.dp2px(strokeWidth);
        shapeDrawable2.setPadding(0, 0, 0, 0);
        shapeDrawable2.setShape(shape2);
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(fillColor);

        Drawable[] drawables = new Drawable[2];
        drawables[0] = shapeDrawable1;
        drawables[1] = shapeDrawable2;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Only layer 1, the fill, is inset; layer 0 stays full size and shows around it as the
        // border.
        layerDrawable.setLayerInset(1, borderInset, borderInset, borderInset, borderInset);

        return layerDrawable;
    }

    /**
     * 切换当前设置分时图和k线图的instrument，并且注册行情
     */
    public boolean switchToInstrument(final String instrumentCode, String exchangeCode) {
        // Switching to the code already shown does nothing and returns false.
        if (this.instrumentCode.equals(instrumentCode)) {
            return false;
        }
        // The panels stop updating before the old instrument is unregistered, so old pushes do not
        // reach them while the switch is in progress.
        quotePositionView.endUpdate();
        quoteDaylineView.endUpdate();
        quoteKLineView.endUpdate();
        tradeView.endUpdate();
        newsView.endUpdate();
        List<String> unSubscribeList = new ArrayList<>();
        unSubscribeList.add(this.instrumentCode);
        // The quick-order icon stays hidden until the new instrument's snapshot callback in
        // setAllDetailViewData shows it.
        fastOrderImage.setVisibility(View.GONE);
        // EXCHANGE_HKEX, EXCHANGE_CME, EXCHANGE_ICE, EXCHANGE_LME or an empty code (which the
        // search result passes) mark the instrument as outer. A null code does not match any of
        // these, so it leaves the flag false.
        if (Objects.equals(exchangeCode, FQTConst.EXCHANGE_HKEX) || Objects.equals(exchangeCode, FQTConst.EXCHANGE_CME) ||
                Objects.equals(exchangeCode, FQTConst.EXCHANGE_ICE) || Objects.equals(exchangeCode, FQTConst.EXCHANGE_LME) || Objects.equals(exchangeCode, "")) {
            isOuterInstrument = true;
        } else {
            isOuterInstrument = false;
        }
        // The old code decides which connection unregisters it, using the same "nplist"/"wplist"
        // split as onDestroy.
        Map<String, List<String>> nplistAndWplist = SymbolUtil.distinguishInstrumentList(unSubscribeList);
        List<String> spList = nplistAndWplist.get("nplist");
        List<String> wpList = nplistAndWplist.get("wplist");
        if (JsonLongConnectionUtil.isOuterLongConnectionConnected() && !wpList.isEmpty()) {
            PushRegistManager.getInstance().outerRegistQuote(QuoteRegistType.QuoteRegistType_NoRegist_Full, false, wpList, new OuterQuoteServerCallback() {
                @Override
                public void onCallback(JsonOuterQuoteRegistQuoteMessage jsonRegistQuoteMessage) {
                    // The new instrument takes over only after the unregister reply decodes. The
                    // code, model and title are replaced, and setAllDetailViewData then fetches a
                    // snapshot and registers the new code.
                    if (jsonRegistQuoteMessage.isDecodeSucceeded()) {
                        QuoteDetailMainActivity.this.instrumentCode = instrumentCode;
                        instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(QuoteDetailMainActivity.this.instrumentCode);
                        QuoteDetailMainActivity.this.instrumentName.setText(instrumentModel.getInstrumentName() + "(" + instrumentModel.getInstrumentCode().toUpperCase() + ")");
                        setAllDetailViewData();
                    }
                }
            });
        } else if (JsonLongConnectionUtil.isLongConnectionConnected() && !spList.isEmpty()) {
            // unSubscribeList holds the same single old code as spList here.
            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Full, false, unSubscribeList, new QuoteServerCallback() {
                @Override
                public void onCallback(JsonQuoteRegistQuoteMessage jsonRegistQuoteMessage) {
                    if (jsonRegistQuoteMessage.isDecodeSucceeded()) {
                        QuoteDetailMainActivity.this.instrumentCode = instrumentCode;
                        instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(QuoteDetailMainActivity.this.instrumentCode);
                        QuoteDetailMainActivity.this.instrumentName.setText(instrumentModel.getInstrumentName() + "(" + instrumentModel.getInstrumentCode().toUpperCase() + ")");
                        setAllDetailViewData();
                    }
                }
            });
        } else {
            // With neither connection usable, this returns false. The panels are already stopped
            // and instrumentCode still holds the old code.
            return false;
        }
        // True means an unregister request was sent, not that the switch finished; that happens
        // later in the reply callback.
        return true;
    }

    /**
     * 获得价格的显示格式
     *
     * @param pricePrecision 小数位数
     * @return 价格的显示格式
     */
    private String getPriceFormatString(byte pricePrecision) {
        // 根据小数位数设置价格显示格式
        String priceFormat;
        // Compared as a byte because callers pass ProductModel.getDot(). Example: 0 gives "%d" and
        // 2 gives "%.2f".
        if (pricePrecision == (byte) 0) {
            priceFormat = "%d";
        } else if (pricePrecision == (byte) 1) {
            priceFormat = "%.1f";
        } else if (pricePrecision == (byte) 2) {
            priceFormat = "%.2f";
        } else {
            // Three or more decimals, and negative values, all fall back to three decimals.
            priceFormat = "%.3f";
        }

        return priceFormat;
    }

    /**
     * Repaints the activity's own views for the style, passes the style to the five panels, then
     * redraws the quick-order icon.
     */
    private void resetAllUIColors(DisplayStyle displayStyle)
    {
        // Only Light picks the light resources; any other style gets the dark ones.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            this.mainView.setBackgroundColor(getResourceColor(R.color.quote_detail_activity_background_color_light));
            this.titleLayout.setBackgroundColor(getResourceColor(R.color.quote_detail_activity_title_background_color_light));
            this.returnBackImage.setImageResource(R.drawable.fqt_ic_back_light);
            this.graphType.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_light));
            this.instrumentName.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_light));
            this.accountID.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_light));
            this.investorID.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_light));

            this.periodSelectImage.setImageResource(R.drawable.fqt_ic_menu_cycle_light);
            this.accountExitImage.setImageResource(R.drawable.fqt_ic_exit_light);
            this.conditionOrderImage.setImageResource(R.drawable.fqt_ic_menu_various_order_light);
            this.instrumentSelectImage.setImageResource(R.drawable.fqt_ic_search_layout_light);
            this.systemSettingImage.setImageResource(R.drawable.fqt_ic_menu_set_light);
            this.refreshAccount.setImageResource(R.drawable.fqt_ic_refresh_new_light);
            this.baogaoAccount.setImageResource(R.drawable.fqt_ic_baogao_light);
        }
        else {
            this.mainView.setBackgroundColor(getResourceColor(R.color.quote_detail_activity_background_color_dark));
            this.titleLayout.setBackgroundColor(getResourceColor(R.color.quote_detail_activity_title_background_color_dark));
            this.returnBackImage.setImageResource(R.drawable.fqt_ic_back_dark);
            this.graphType.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_dark));
            this.instrumentName.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_dark));
            this.accountID.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_dark));
            this.investorID.setTextColor(getResourceColor(R.color.quote_detail_activity_title_text_color_dark));

            this.periodSelectImage.setImageResource(R.drawable.fqt_ic_menu_cycle_dark);
            this.accountExitImage.setImageResource(R.drawable.fqt_ic_exit_dark);
            this.conditionOrderImage.setImageResource(R.drawable.fqt_ic_menu_various_order_dark);
            this.instrumentSelectImage.setImageResource(R.drawable.fqt_ic_search_layout_dark);
            this.systemSettingImage.setImageResource(R.drawable.fqt_ic_menu_set_dark);
            this.refreshAccount.setImageResource(R.drawable.fqt_ic_refresh_new_dark);
            this.baogaoAccount.setImageResource(R.drawable.fqt_ic_baogao_dark);
        }

        this.quotePositionView.setDisplayStyle(displayStyle);
        this.quoteKLineView.setDisplayStyle(displayStyle);
        this.quoteDaylineView.setDisplayStyle(displayStyle);
        this.tradeView.setDisplayStyle(displayStyle);
        this.newsView.setDisplayStyle(displayStyle);

        this.resetFastOrderImageDisplay(displayStyle);
    }

    /**
     * Picks one of three icons per style. The empty icon is used when not logged in, white when
     * logged in with the panel closed, and orange when logged in with the panel open in any state.
     */
    private void resetFastOrderImageDisplay(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            if (TradeSettingManager.getInstance().isCurrentLogined()) {
                if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_None) {
                    fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_white_light);
                }
                else {
                    fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_orange_light);
                }
            }
            else {
                fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_empty_light);
            }
        }
        else {
            if (TradeSettingManager.getInstance().isCurrentLogined()) {
                if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_None) {
                    fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_white_dark);
                }
                else {
                    fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_orange_dark);
                }
            }
            else {
                fastOrderImage.setImageResource(R.drawable.fqt_ic_fast_order_empty_dark);
            }
        }
    }

	/**
	 * The one method that lays out the quick-order panel for a state. It inflates the missing
	 * parts on first use, shows and hides keypads, and outlines the active field in
	 * buyBarSellColor. It then resizes fastOrderFrameLayout at the bottom of mainView and stores
	 * toStatus.
	 */
	private void adjustFastOrderViews(QuickOrderDisplayStatus toStatus)
	{
		Rect rect = new Rect();
		// The visible frame is read here but not used by the branches below.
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

		// Simple: header bar only, 60 dp. It is built on first use, and
		// prepareFastOrderHeaderBarUI then sets the view fields that the later states and the
		// shortcut buttons need.
		if (toStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple) {
			if (fastOrderHeaderBar == null) {
				// 初始化有买有卖的状态视图
				this.fastOrderHeaderBar  = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.fqt_fast_order_header_bar, null, false);
				// 显示下单控制条的样式根据用户的Theme设置
				prepareFastOrderHeaderBarUI(DisplayStyleManager.getInstance().getDisplayStyle());
				// The header bar's height comes from these LayoutParams, because the layout was
				// inflated without a parent.
				fastOrderFrameLayout.addView(this.fastOrderHeaderBar,
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								FAST_ORDER_HEADER_BAR_HEIGHT));
			}
			this.fastOrderHeaderBar.setVisibility(View.VISIBLE);
			if (this.fastOrderVolumnInputKeyboard != null) {
				this.fastOrderVolumnInputKeyboard.setVisibility(View.GONE);
			}
			// Neither field is highlighted in Simple; both get the neutral separator border.
			fastOrderPriceLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, trade_child_bg_color));
			fastOrderVolumnLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, trade_child_bg_color));
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fastOrderFrameLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = FAST_ORDER_HEADER_BAR_HEIGHT;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			fastOrderFrameLayout.setLayoutParams(layoutParams);
		}
		else if (toStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_Volumn) {
			// Volumn and Price are reached through the header bar's own click listeners, so the
			// header bar and fastOrderPriceLayout already exist when these branches run.
			if (this.fastOrderHeaderBar != null) {
				this.fastOrderHeaderBar.setVisibility(View.VISIBLE);
			}
			// The volume keypad is inflated and bound on first use. prepareFastOrderVolumnInputUI
			// then styles and wires it, and needs the model already bound.
			if (this.fastOrderVolumnInputKeyboard == null) {
				this.fastOrderVolumnInputModel = new TradeVolumnInputPopupModel();
				this.fastOrderVolumnInputKeyboard = (RelativeLayout) (LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_popup, null, false));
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
			// The volume field is outlined in buyBarSellColor to mark it as the one being edited.
			fastOrderVolumnLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buyBarSellColor, trade_child_bg_color));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fastOrderFrameLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// Total height is header plus keypad: 60 + 220 dp.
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
			// The price keypad is built on first use. prepareFastOrderPriceInputUI styles it and
			// wires the key logic through initPriceInputKeyboardFunction.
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
			// The product is looked up again each time, so the hint follows the current
			// instrument.
			ProductModel productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
			InstrumentQuoteModel latestQuoteModel = quotePositionView.getLatestQuoteModel();
			// For whole-number products, the step and the upper and lower limits are cast to int
			// for "%d". Example: step 1.0 and limits 3800.0 and 3200.0 give 1, 3800 and 3200.
			if (productModel.getDot() == 0) {
				String keyText = String.format("最小变动价位为%d\n涨停%d,跌停%d", (int)productModel.getStep(), (int)latestQuoteModel.getUpperLimitPrice(), (int)latestQuoteModel.getLowerLimitPrice());
				this.fastOrderPriceInputModel.keyboardHint.setText(keyText);
			}
			else {
				// Otherwise the one format string is reused three times. Example: dot 2 turns
				// "%.2f" into a pattern that formats step, upper limit and lower limit with two
				// decimals each.
				String formatString = getPriceFormatString(productModel.getDot());
				String keyText = String.format("最小变动价位为" + formatString + "\n涨停" + formatString + ",跌停" + formatString,
						productModel.getStep(), latestQuoteModel.getUpperLimitPrice(), latestQuoteModel.getLowerLimitPrice());
				this.fastOrderPriceInputModel.keyboardHint.setText(keyText);
			}

			// The price field is outlined in buyBarSellColor to mark it as the one being edited.
			fastOrderPriceLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buyBarSellColor, trade_child_bg_color));
			fastOrderVolumnLayout.setBackground(createRoundrectFrameBg(2.0f, 1.0f, buysellSperatorBgColor, trade_child_bg_color));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fastOrderFrameLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = FAST_ORDER_HEADER_BAR_HEIGHT + FAST_ORDER_PRICE_INPUT_HEIGHT;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			fastOrderFrameLayout.setLayoutParams(layoutParams);
		}
		else if (toStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_None) {
			// None hides the header bar and volume keypad and shrinks the frame to zero height.
			if (this.fastOrderHeaderBar != null) {
				this.fastOrderHeaderBar.setVisibility(View.GONE);
			}
			if (this.fastOrderVolumnInputKeyboard != null) {
				this.fastOrderVolumnInputKeyboard.setVisibility(View.GONE);
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fastOrderFrameLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			fastOrderFrameLayout.setLayoutParams(layoutParams);
		}
		// Stored after the layout work, then resetFastOrderImageDisplay redraws the icon from the
		// new state.
		this.quickOrderStatus = toStatus;
		// 显示快速下单的相应部分的样式根据用户Theme设置
		resetFastOrderImageDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
	}
	
	//*********************fast order ui start*******************//
	// 根据显示样式设置下单控制条的UI，并绑定其中的点击事件
	private void prepareFastOrderHeaderBarUI(DisplayStyle toStyle)
	{
		// Runs once, right after the header bar is inflated. It caches the bar's child views in
		// fields that the keypads, shortcut logic and order methods read. It then colors the bar
		// and wires the field and button clicks.
		if (this.fastOrderHeaderBar != null) {
			LinearLayout totalView = (LinearLayout) (this.fastOrderHeaderBar.findViewById(R.id.total_view));
			RelativeLayout volumnInputLayout = (RelativeLayout)(this.fastOrderHeaderBar.findViewById(R.id.volumn_layout));
			TextView volumnInputText = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.volumn_input_text));
			RelativeLayout priceInputLayout = (RelativeLayout)(this.fastOrderHeaderBar.findViewById(R.id.price_layout));
			TextView priceInputText = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.price_input_text));
			// From here on, setBuyPrice, setSellPrice, setClosePrice, fastOrderPriceText and
			// fastOrderVolumnText are non-null. Any code that writes them needs the header bar to
			// be built first.
			this.fastOrderVolumnLayout = volumnInputLayout;
			this.fastOrderPriceLayout = priceInputLayout;
			this.fastOrderVolumnText = volumnInputText;
			this.fastOrderPriceText = priceInputText;
			this.setBuyPrice = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.set_buy_price));
			this.setSellPrice = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.set_sell_price));
			this.setClosePrice = (TextView)(this.fastOrderHeaderBar.findViewById(R.id.set_close_price));

			int backgroundColor = 0;
			int buysellSperatorBgColor = 0;
			int downTextColor = 0;
			int upTextColor = 0;
			int textColor = 0;
			// A style that is neither Light nor Dark leaves every color at 0, which is
			// transparent.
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

			// Tapping the volume field opens its keypad from Simple or from the price keypad.
			// Tapping it while already in Volumn does nothing.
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
			// Tapping the price field opens its keypad from Simple or from the volume keypad.
			// Tapping it while already in Price does nothing.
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

			// Buy, sell and close each parse their own shortcut label, so these labels must hold
			// numbers for an order to go out.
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
			LinearLayout closePositionButton = (LinearLayout)(this.fastOrderHeaderBar.findViewById(R.id.close_layout));
			closePositionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The instrumentCode field is read at click time, so the close follows an
					// instrument set later by switchToInstrument.
					executeClosePosition(instrumentCode);
				}
			});
		}
	}


    /**
     * Requests 200 day bars for the current instrument through the endpoint that matches its wp or
     * non-wp code, and loads them into quoteKLineView.
     */
    private void dayKType(){
        // Replies for a code other than the current instrumentCode are dropped, so a late reply
        // after a switch does not overwrite the new chart.
        FutureQuoteHttpConnect.DayKLineCallBack callBack=new FutureQuoteHttpConnect.DayKLineCallBack() {
            @Override
            public void callback(JsonQuoteDayKLineMessage message) {
                if(message.isDecodeSucceeded()&& message.getInstrumentID().equals(instrumentCode) ){
                    // Fewer bars than the 200 asked for sets setEnd(true); a full 200 sets false.
                    if(message.getKLineList().size()<200){
                        quoteKLineView.setEnd(true);
                    }else{
                        quoteKLineView.setEnd(false);
                    }
                    quoteKLineView.setInstrumentDayKLineInit(message,currentSelectedKLineType);
                }
            }
        };

        OuterFutureQuoteHttpConnect.DayKLineCallBack callBack1=new OuterFutureQuoteHttpConnect.DayKLineCallBack() {
            @Override
            public void callback(JsonOuterQuoteDayKLineMessage message) {
                // The outer reply carries the ID and exchange separately, so they are joined with
                // SymbolUtil before comparing with instrumentCode.
                if(message.isDecodeSucceeded()&&SymbolUtil.combinedOuterString(message.getInstrumentID(),message.getExchangeID()).equals(instrumentCode)){
                    if(message.getKLineList().size()<200){
                        quoteKLineView.setEnd(true);
                    }else{
                        quoteKLineView.setEnd(false);
                    }
                    List<InstrumentInfoModel>modelList=message.getInstrumentInfoList();
                    List<String>stringList=new ArrayList<>();
                    for (InstrumentInfoModel infoModel:modelList){
                        stringList.add(infoModel.getInstrumentID());
                    }
                    // The outer reply is rebuilt as a JsonQuoteDayKLineMessage, with its session,
                    // instrument IDs, timestamp, count, bars and partial bar, so the view takes
                    // one message type.
                    JsonQuoteDayKLineMessage message1=new JsonQuoteDayKLineMessage(message.getSession(),stringList,message.getTimestamp(),message.getCount());
                    message1.setKLineList(message.getKLineList());
                    message1.setPartialklineModel(message.getPartialklineModel());
                    quoteKLineView.setInstrumentDayKLineInit(message1,currentSelectedKLineType);

                }
            }
        };
        //日线图请求
        try {
            // SymbolUtil.distinguishInstrumentIsWp picks the outer endpoint, which takes
            // InstrumentInfoModel built from the combined code instead of a plain code list.
            if(SymbolUtil.distinguishInstrumentIsWp(instrumentCode)){   //判断是否是外盘
                List<InstrumentInfoModel>instrumentInfoModels=new ArrayList<>();
                instrumentInfoModels.add(SymbolUtil.combinedOuter(instrumentCode));
                OuterFutureQuoteHttpConnect.getOuterQuoteDayKLineMessage(this,instrumentInfoModels,null,200,callBack1);
            }else {
                List<String>instrumentIDs=new ArrayList<>();
                instrumentIDs.add(instrumentCode);
                FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(this,instrumentIDs,null,200,callBack);
            }
        }catch (JSONException e){
            // A JSONException while building the request is rethrown unchecked rather than handled
            // here.
            throw new RuntimeException(e);
        }
    }
    /**
     * Same flow as dayKType for weekly bars. It also checks that the bar list is present before
     * counting it.
     */
    private void weekKType(){
        FutureQuoteHttpConnect.WeekKLineCallBack callBack =new FutureQuoteHttpConnect.WeekKLineCallBack() {
            @Override
            public void callback(JsonQuoteWeekKLineMessage message) {
                if(message.isDecodeSucceeded()){
                    if(message.getKLineList()!=null&& message.getInstrumentID().equals(instrumentCode)){
                        if(message.getKLineList().size()<200){
                            quoteKLineView.setEnd(true);
                        }else{
                            quoteKLineView.setEnd(false);
                        }
                        quoteKLineView.setInstrumentWeekKLineInit(message,currentSelectedKLineType);
                    }
                }

            }

        };


        OuterFutureQuoteHttpConnect.WeekKLineCallBack callBack1=new OuterFutureQuoteHttpConnect.WeekKLineCallBack() {
        @Override
        public void callback(JsonOuterQuoteWeekKLineMessage message) {
            if(message.isDecodeSucceeded()){
                // The outer reply's ID and exchange are joined before comparing, as in dayKType.
                String jsonCode=SymbolUtil.combinedOuterString(message.getInstrumentID(),message.getExchangeID());
                if(message.getKLineList()!=null&&jsonCode.equals(instrumentCode)){
                    if(message.getKLineList().size()<200){
                        quoteKLineView.setEnd(true);
                    }else{
                        quoteKLineView.setEnd(false);
                    }
                    List<InstrumentInfoModel>modelList=message.getInstrumentInfoList();
                    List<String>stringList=new ArrayList<>();
                    for (InstrumentInfoModel infoModel:modelList){
                        stringList.add(infoModel.getInstrumentID());
                    }
                    JsonQuoteWeekKLineMessage message1=new JsonQuoteWeekKLineMessage(message.getSession(),stringList,message.getTimestamp(),message.getCount());
                    message1.setKLineList(message.getKLineList());
                    message1.setPartialklineModel(message.getPartialklineModel());
                    quoteKLineView.setInstrumentWeekKLineInit(message1,currentSelectedKLineType);
                }
                }
            }
        };

        // Picks the endpoint the same way as dayKType, and also sends a null start and a count of
        // 200.
        try {
            if(SymbolUtil.distinguishInstrumentIsWp(instrumentCode)){   //判断是外盘
                List<InstrumentInfoModel>instrumentInfoModels=new ArrayList<>();
                instrumentInfoModels.add(SymbolUtil.combinedOuter(instrumentCode));
                OuterFutureQuoteHttpConnect.getOuterQuoteWeekKLineMessage(this,instrumentInfoModels,null,200,callBack1);

            }else {
                List<String>instrumentIDs=new ArrayList<>();
                instrumentIDs.add(instrumentCode);
                FutureQuoteHttpConnect.JsonQuoteWeekKLineMessage(this,instrumentIDs,null,200,callBack);
            }
        }catch (JSONException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Second loading path, used when the first snapshot's status bit 0x01 is set or its quote list
     * is empty. It fetches again through the outer snapshot or getInstrumentBackupSnapShot
     * endpoint, then follows the same panel start-up as setAllDetailViewDataImpl.
     */
    private void setAllDetailViewDataImplInCallAuction(String instrumentCode){
        //判断是外盘还是内盘合约，发出不同的行情请求
        List<String>instrumentCodes=new ArrayList<>();
        instrumentCodes.add(instrumentCode);
        // The parameter code is split into "nplist" and "wplist"; only the matching branch below
        // sends a request.
        Map<String,List<String>> instrumentMap=SymbolUtil.distinguishInstrumentList(instrumentCodes);
        List<String>nplist=instrumentMap.get("nplist");  //内盘合约列表
        List<String>wplist=instrumentMap.get("wplist");  //外盘合约列表
        if(!wplist.isEmpty()){  //获取的是外盘的实时行情
            List<InstrumentInfoModel>outerInstruments= SymbolUtil.combinedOuter(wplist);
            OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack callBack=new OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack() {
                @Override
                public void callback(JsonOuterQuoteGetSnapshotMessage message) {

                    // An empty quote list leaves the panels unstarted.
                    if(!message.getInstrumentQuoteList().isEmpty()){
                        InstrumentQuoteModel instrumentQuoteModel=message.getInstrumentQuoteList().get(0);
                        //盘口
                        quotePositionView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quotePositionView.startUpdate();
                        //分时
                        quoteDaylineView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quoteDaylineView.startUpdate();
                        //K线
                        quoteKLineView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quoteKLineView.startUpdate();
                        //交易
                        tradeView.setInstrumentQuoteInit(instrumentQuoteModel);
                        tradeView.startUpdate();
                        // The trade panel's listeners are installed here, after its first quote,
                        // as in setAllDetailViewDataImpl.
                        tradeView.installAllListeners();
                        //新闻
                        newsView.startUpdate();
                        // The snapshot's update time is passed to the timeline panel before the
                        // timeshare request is sent.
                        quoteDaylineView.setTradingTime(instrumentQuoteModel.getUpdateTime());

                        //分时initData
                        FutureQuoteHttpConnect.instrumentTimeshareCallBack callBack=new FutureQuoteHttpConnect.instrumentTimeshareCallBack() {
                            @Override
                            public void callback(JsonQuoteGetTimeshareMessage message) {
                                if(!message.getInstrumentTimeshareDataList().isEmpty()){
                                    JsonQuoteGetTimeshareMessage.InstrumentTimeshareData data=message.getInstrumentTimeshareDataList().get(0);
                                    List<TimeShareModel>modelList=data.getDataList();
                                    quoteDaylineView.setInstrumentTimeSharingInit(modelList,message.getTradingDate());
                                    quoteDaylineView.setTradingDate(message.getTradingDate());
                                }
                            }
                        };

                        try {
                            // Both branches request the timeshare through
                            // FutureQuoteHttpConnect.getInstrumentTimeshare, using the activity's
                            // instrumentCode field.
                            FutureQuoteHttpConnect.getInstrumentTimeshare(QuoteDetailMainActivity.this,QuoteDetailMainActivity.this.instrumentCode,callBack);
                            }catch (JSONException e){
                            throw new RuntimeException(e);
                        }
                        // The K-line request follows currentSelectedKLineType. Day and week have
                        // their own requests, and every other type, including month, goes to
                        // changeKType.
                        if(currentSelectedKLineType==KLineType.KLineType_1Day){   //日线
                            dayKType();
                        }else if(currentSelectedKLineType==KLineType.KLineType_1Week){    //周线
                           weekKType();
                        }else {     //分钟线预处理
                            changeKType();
                        }
                    }

                }

            };

            try {
                OuterFutureQuoteHttpConnect.getOuterInstrumentSnapShot(this,outerInstruments,callBack);

            }catch (JSONException e){
                throw new RuntimeException(e);
            }
        }

        if(!nplist.isEmpty()){  //获取的是内盘的实时行情

            // The non-wp branch uses the backup snapshot endpoint and passes nplist.
            FutureQuoteHttpConnect.instrumentBackupSnapShotCallBack callBack=new FutureQuoteHttpConnect.instrumentBackupSnapShotCallBack() {
                @Override
                public void callback(JsonQuoteGetBackupSnapshotMessage message) {

                    if(!message.getInstrumentQuoteList().isEmpty()){
                        InstrumentQuoteModel instrumentQuoteModel=message.getInstrumentQuoteList().get(0);
                        //盘口
                        quotePositionView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quotePositionView.startUpdate();
                        //分时
                        quoteDaylineView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quoteDaylineView.startUpdate();
                        //K线
                        quoteKLineView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quoteKLineView.startUpdate();
                        //交易
                        tradeView.setInstrumentQuoteInit(instrumentQuoteModel);
                        tradeView.startUpdate();
                        tradeView.installAllListeners();
                        //新闻
                        newsView.startUpdate();
                        quoteDaylineView.setTradingTime(instrumentQuoteModel.getUpdateTime());

                        //分时initData
                        FutureQuoteHttpConnect.instrumentTimeshareCallBack callBack=new FutureQuoteHttpConnect.instrumentTimeshareCallBack() {
                            @Override
                            public void callback(JsonQuoteGetTimeshareMessage message) {
                                if(!message.getInstrumentTimeshareDataList().isEmpty()){
                                    JsonQuoteGetTimeshareMessage.InstrumentTimeshareData data=message.getInstrumentTimeshareDataList().get(0);
                                    List<TimeShareModel>modelList=data.getDataList();
                                    quoteDaylineView.setInstrumentTimeSharingInit(modelList,message.getTradingDate());
                                    quoteDaylineView.setTradingDate(message.getTradingDate());
                                }
                            }
                        };
                        try {
                            FutureQuoteHttpConnect.getInstrumentTimeshare(QuoteDetailMainActivity.this,QuoteDetailMainActivity.this.instrumentCode,callBack);

                        }catch (JSONException e){
                            throw new RuntimeException(e);
                        }
                        if(currentSelectedKLineType==KLineType.KLineType_1Day){   //日线
                            dayKType();
                        }else if(currentSelectedKLineType==KLineType.KLineType_1Week){    //周线
                            weekKType();
                        }else {     //分钟线预处理
                            changeKType();
                        }
                    }

                }

            };
            try {
                FutureQuoteHttpConnect.getInstrumentBackupSnapShot(this, nplist,callBack);
            }catch (JSONException e){
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Quote connection subscriber. On a disconnect it stops all five panels. On a reconnect it
     * runs setAllDetailViewData, which fetches a new snapshot and registers for pushes again.
     * Other states are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent longConnectionStatusChangeEvent){
        if(longConnectionStatusChangeEvent.getConnectionStatus()== JsonLongConnectionStatus.LongConnectionStatus_Disconnected){
            this.quotePositionView.endUpdate();
            this.quoteDaylineView.endUpdate();
            this.quoteKLineView.endUpdate();
            this.tradeView.endUpdate();
            this.newsView.endUpdate();
        }else if(longConnectionStatusChangeEvent.getConnectionStatus()==JsonLongConnectionStatus.LongConnectionStatus_Connected){
            setAllDetailViewData();
        }
    }

    /**
     * The same handling for the outer quote connection's status events.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent jsonOuterLongConnectionStatusChangeEvent){
        if(jsonOuterLongConnectionStatusChangeEvent.getConnectionStatus()== JsonLongConnectionStatus.LongConnectionStatus_Disconnected){
            this.quotePositionView.endUpdate();
            this.quoteDaylineView.endUpdate();
            this.quoteKLineView.endUpdate();
            this.tradeView.endUpdate();
            this.newsView.endUpdate();
        }else if(jsonOuterLongConnectionStatusChangeEvent.getConnectionStatus()==JsonLongConnectionStatus.LongConnectionStatus_Connected){
            setAllDetailViewData();
        }
    }

    /**
     * After a login change, the trade bar item's top icon is switched between the order icon and
     * the empty icon, and the quick-order icon is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLoginEvent(TradeLoginEvent tradeConnectionStatusChangeEvent){
        Drawable drawable1;
        if(TradeSettingManager.getInstance().isCurrentLogined()){
            drawable1=getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else{
            drawable1=getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawable1.setBounds( 0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight() );
        barItemTrade.setCompoundDrawables( null,drawable1,null,null );

        resetFastOrderImageDisplay(DisplayStyleManager.getInstance().getDisplayStyle());

        // The trade panel's time text is refreshed only when a login is current.
        if(TradeSettingManager.getInstance().isCurrentLogined()){
            this.tradeView.setTimesShowText(this);
        }

    }


    /**
     * Trade connection subscriber. A disconnect closes the quick-order panel and hides the
     * settlement button. The other states only post a message in the top indicator bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeConnectionStatusChanged(TradeLongConnectionStatusChangeEvent tradeConnectionStatusChangeEvent){
        if(tradeConnectionStatusChangeEvent.getConnectionStatus()== TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected){
           adjustFastOrderViews(QuickOrderDisplayStatus.QuickOrderDisplayStatus_None);
            settlementInfoImage.setVisibility(View.GONE);

            // The reconnecting warning is shown only when TradeSettingManager says a login should
            // be active. A deliberate logout leaves the bar alone.
            if(TradeSettingManager.getInstance().isCurrentShouldLogined()){
                displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_WarningWithoutCloseIcon,"网络中断正在重连，请稍候");
            }
        }else if(tradeConnectionStatusChangeEvent.getConnectionStatus()==TradeLongConnectionStatus.TradeLongConnectionStatus_Reconnected){
            // Normal messages hide themselves after two seconds. Warnings stay until the close
            // button is pressed.
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal,"网络重连成功");
        }else if(tradeConnectionStatusChangeEvent.getConnectionStatus()==TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirming){
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning,"正在确认核算单，请稍候");
        }else if(tradeConnectionStatusChangeEvent.getConnectionStatus()==TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirmFailed){
            // The settlement failure shows the text carried by the event itself.
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning,tradeConnectionStatusChangeEvent.getAdditionalMessage());
        }else if(tradeConnectionStatusChangeEvent.getConnectionStatus()==TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirmed){
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal,"核算单确认成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeConnectionStatusChanged(QuoteDetailChangeEvent event){
        // Shortcut buttons are refreshed from the latest position quote only while some
        // quick-order mode is shown and the price still follows a selected price mode.
        if(this.quickOrderStatus!= QuickOrderDisplayStatus.QuickOrderDisplayStatus_None && isPriceInputModeSelected){
            InstrumentQuoteModel model=this.quotePositionView.getLatestQuoteModel();
            refreshShortcutButtonDisplay(model);
        }

    }

    /**
     * Fits a text view's text into a fixed width by shrinking its font. It starts from the initial
     * size each time, so a shorter text grows back instead of keeping an earlier reduced size.
     */
    private void adjustTextViewFontSize(TextView textView, String text, int initialFontSize, int dpWidth)
    {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialFontSize);
        // The usable width is dpWidth less 4 dp. Example: 60 dp at density 3 gives 180 − 12 = 168
        // px, and 40 dp gives 108 px.
        int width = SizeUtils.dp2px(dpWidth);
        width -= SizeUtils.dp2px(4);
        // A width of 4 dp or less leaves no room, so the text keeps its initial size.
        if (width <= 0) {
            return;
        }
        // Measuring on a copy of the paint leaves the view's own paint unchanged until the final
        // size is known.
        TextPaint textPaintClone = new TextPaint(textView.getPaint());

        float textSize = textPaintClone.getTextSize(); //把当前字体大小存入变量textSize
        //若指定的宽度width小于字符串在该paint中的宽度，则将该字体大小减去1
        while (textPaintClone.measureText(text) > width) {
            // Shrinks one pixel at a time until the text fits. Example: 51 px text at 17 sp
            // measuring 190 px against a 168 px limit steps down until it measures 168 px or less.
            textSize--;
            textPaintClone.setTextSize(textSize);
        }
        // The fitted size is in pixels, so it is set with COMPLEX_UNIT_PX.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Schedules the indicator bar to hide after delay milliseconds, replacing any hide already
     * pending. A delay of 0 still posts, so the bar hides when the main thread next runs queued
     * work.
     */
    private void startIndicatorBarCancelTask(int delay) {
        // Guards replacing lastIndicatorBarCancelTask. The callers in this class run on the main
        // thread, as click handlers and MAIN-mode EventBus subscribers.
        synchronized(this) {
            // Removing the old task keeps an earlier timer from hiding a message that was posted
            // later.
            if (lastIndicatorBarCancelTask != null) {
                indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
                lastIndicatorBarCancelTask = null;
            }

            lastIndicatorBarCancelTask = new Runnable() {
                @Override
                public void run() {
                    indicationBar.setVisibility(View.INVISIBLE);
                }
            };

            // postDelayed runs the task on the bar's thread, so setVisibility inside it happens on
            // the main thread.
            indicationBar.postDelayed(lastIndicatorBarCancelTask, delay);
        }
    }
    /**
     * Shows, or with Close hides, the top indicator bar. The Normal types show the close icon or
     * not and hide after two seconds. The Warning types show the alert color and stay until
     * closed.
     */
    public void displayIndicationBar(IndicatorDisplayType type, String indication)
    {
        // Vibrates for 1000 ms on every call, including Close.
        VibrateToolUtil.vibrate(this, 1000);
        // Close goes through the cancel task with no delay rather than hiding the bar directly, so
        // any pending hide is removed too.
        if (type == IndicatorDisplayType.IndicatorDisplayType_Close) {
            startIndicatorBarCancelTask(0);
        }
        else if (type == IndicatorDisplayType.IndicatorDisplayType_Normal) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(indication);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_bar_text_color));
            indicationCloseSeparator.setVisibility(View.VISIBLE);
            indicationCloseButton.setVisibility(View.VISIBLE);

            // The two-second hide begins after the text is set.
            startIndicatorBarCancelTask(2000);
        }
        else if (type == IndicatorDisplayType.IndicatorDisplayType_NormalWithoutCloseIcon) {
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(indication);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_bar_text_color));
            indicationCloseSeparator.setVisibility(View.GONE);
            indicationCloseButton.setVisibility(View.GONE);

            startIndicatorBarCancelTask(2000);
        }
        else if (type == IndicatorDisplayType.IndicatorDisplayType_Warning) {
            // Warnings remove the pending hide, so a Normal message shown before cannot hide them.
            indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(indication);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_alert_text_color));
            indicationCloseSeparator.setVisibility(View.VISIBLE);
            indicationCloseButton.setVisibility(View.VISIBLE);
        }
        else if (type == IndicatorDisplayType.IndicatorDisplayType_WarningWithoutCloseIcon) {
            indicationBar.removeCallbacks(lastIndicatorBarCancelTask);
            indicationBar.setVisibility(View.VISIBLE);
            indicationText.setText(indication);
            indicationText.setTextColor(getResourceColor(R.color.activity_top_indication_alert_text_color));
            indicationCloseSeparator.setVisibility(View.GONE);
            indicationCloseButton.setVisibility(View.GONE);
        }
    }

    /**
     * 持仓
     */
    @OnClick(R.id.tv_position)
    void barItemPositionClicked(TextView textView) {
        // Shows the position detail panel. Selecting a tab closes the trade panel's keyboard,
        // restyles all five bar items, shows one panel, and sets the title-bar icons for that tab.
        tradeView.hideTargetKeyboardMiddle();
        // Index 0 matches the branch that onCreate uses to restore this tab, and the value saved
        // below.
        selectedBarItem = 0;
        graphType.setText("详细报价");

        barItemNews.setTextColor(barItemUnselectedTextColor);
        barItemNews.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_nor);
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

        barItemPosition.setTextColor(barItemSelectedTextColor);
        barItemPosition.setBackgroundColor(barItemSelectedBackground);
        Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_sel);
        drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
        barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

        barItemTimeLine.setTextColor(barItemUnselectedTextColor);
        barItemTimeLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_nor);
        drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
        barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

        barItemKLine.setTextColor(barItemUnselectedTextColor);
        barItemKLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_nor);
        drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
        barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

        // The trade item's icon depends on the login state even when it is not selected, matching
        // onTradeLoginEvent.
        barItemTrade.setTextColor(barItemUnselectedTextColor);
        barItemTrade.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableTrade;
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
        barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

        // The panels stay in the layout as INVISIBLE rather than GONE, so switching back does not
        // change the layout size.
        quotePositionView.setVisibility(View.VISIBLE);
        quoteDaylineView.setVisibility(View.INVISIBLE);
        quoteKLineView.setVisibility(View.INVISIBLE);
        tradeView.setVisibility(View.INVISIBLE);
        newsView.setVisibility(View.INVISIBLE);

        // On non-trade tabs the graph title shows and the account bar is hidden.
        periodSelectImage.setVisibility(View.GONE);
        fastOrderImage.setVisibility(View.VISIBLE);
        conditionOrderImage.setVisibility(View.GONE);
        refreshAccount.setVisibility(View.GONE);
        baogaoAccount.setVisibility(View.GONE);
        instrumentSelectImage.setVisibility(View.VISIBLE);
        systemSettingImage.setVisibility(View.VISIBLE);
        graphTitleLayout.setVisibility(View.VISIBLE);
        accountInfoLayout.setVisibility(View.INVISIBLE);
        accountExitImage.setVisibility(View.GONE);

        // Saved so the next onCreate opens on the same tab.
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(0);
    }

    /**
     * 分时图
     */
    @OnClick(R.id.tv_timeline)
    void barItemTimelineClicked(TextView textView) {
        // Shows the timeline panel, index 1. Its title is fixed, so refreshTitleText is not
        // called.
        tradeView.hideTargetKeyboardMiddle();
        selectedBarItem = 1;
        graphType.setText("分时图");

        barItemNews.setTextColor(barItemUnselectedTextColor);
        barItemNews.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_nor);
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

        barItemPosition.setTextColor(barItemUnselectedTextColor);
        barItemPosition.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_nor);
        drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
        barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

        barItemTimeLine.setTextColor(barItemSelectedTextColor);
        barItemTimeLine.setBackgroundColor(barItemSelectedBackground);
        Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_sel);
        drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
        barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

        barItemKLine.setTextColor(barItemUnselectedTextColor);
        barItemKLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_nor);
        drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
        barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

        barItemTrade.setTextColor(barItemUnselectedTextColor);
        barItemTrade.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableTrade;
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
        barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

        quotePositionView.setVisibility(View.INVISIBLE);
        quoteDaylineView.setVisibility(View.VISIBLE);
        quoteKLineView.setVisibility(View.INVISIBLE);
        tradeView.setVisibility(View.INVISIBLE);
        newsView.setVisibility(View.INVISIBLE);

        periodSelectImage.setVisibility(View.GONE);
        fastOrderImage.setVisibility(View.VISIBLE);
        conditionOrderImage.setVisibility(View.GONE);
        refreshAccount.setVisibility(View.GONE);
        baogaoAccount.setVisibility(View.GONE);
        instrumentSelectImage.setVisibility(View.VISIBLE);
        systemSettingImage.setVisibility(View.VISIBLE);
        graphTitleLayout.setVisibility(View.VISIBLE);
        accountInfoLayout.setVisibility(View.INVISIBLE);
        accountExitImage.setVisibility(View.GONE);

        // Saves index 1 for the next onCreate.
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(1);
    }

    /**
     * K线图
     */
    @OnClick(R.id.tv_kline)
    void barItemKLineClicked(TextView textView) {
        // The click binding delegates to barItemClick, which loginAccountAdd also calls directly.
        barItemClick();
    }

    /**
     * Shows the K-line panel, index 2. It is the only tab that shows periodSelectImage.
     */
    public void barItemClick() {
        tradeView.hideTargetKeyboardMiddle();
        // selectedBarItem has to be 2 before refreshTitleText runs, as that method only builds the
        // period title for 2.
        selectedBarItem = 2;
        refreshTitleText();

        barItemNews.setTextColor(barItemUnselectedTextColor);
        barItemNews.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_nor);
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

        barItemPosition.setTextColor(barItemUnselectedTextColor);
        barItemPosition.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_nor);
        drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
        barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

        barItemTimeLine.setTextColor(barItemUnselectedTextColor);
        barItemTimeLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_nor);
        drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
        barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

        barItemKLine.setTextColor(barItemSelectedTextColor);
        barItemKLine.setBackgroundColor(barItemSelectedBackground);
        Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_sel);
        drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
        barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

        barItemTrade.setTextColor(barItemUnselectedTextColor);
        barItemTrade.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableTrade;
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
        barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

        quotePositionView.setVisibility(View.INVISIBLE);
        quoteDaylineView.setVisibility(View.INVISIBLE);
        quoteKLineView.setVisibility(View.VISIBLE);
        tradeView.setVisibility(View.INVISIBLE);
        newsView.setVisibility(View.INVISIBLE);

        periodSelectImage.setVisibility(View.VISIBLE);
        fastOrderImage.setVisibility(View.VISIBLE);
        conditionOrderImage.setVisibility(View.GONE);
        refreshAccount.setVisibility(View.GONE);
        baogaoAccount.setVisibility(View.GONE);
        instrumentSelectImage.setVisibility(View.VISIBLE);
        systemSettingImage.setVisibility(View.VISIBLE);
        graphTitleLayout.setVisibility(View.VISIBLE);
        accountInfoLayout.setVisibility(View.INVISIBLE);
        accountExitImage.setVisibility(View.GONE);

        // Saves index 2 for the next onCreate.
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(2);
    }

    /**
     * Shows the K-line tab, then tries the trade tab. When loginOut has just stopped the
     * connection, barItemTradeClicked takes its non-connected path and may open
     * TradeLoginActivity.
     */
    public void loginAccountAdd(){
        barItemClick();
        barItemTradeClicked(barItemTrade);
    }
    /**
     * 交易图
     */
    @OnClick(R.id.tv_trade)
    void barItemTradeClicked(TextView textView) {
        // Shows the trade panel, index 3, only while the trade long connection is up. Otherwise it
        // shows a waiting toast or opens the login screen.
        tradeView.hideTargetKeyboardMiddle();
        if (TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            // Setting 3 makes refreshTitleText keep its current text. The graph title is hidden on
            // this tab anyway.
            selectedBarItem = 3;
            refreshTitleText();

            barItemNews.setTextColor(barItemUnselectedTextColor);
            barItemNews.setBackgroundColor(barItemUnselectedBackground);
            Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_nor);
            drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
            barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

            barItemPosition.setTextColor(barItemUnselectedTextColor);
            barItemPosition.setBackgroundColor(barItemUnselectedBackground);
            Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_nor);
            drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
            barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

            barItemTimeLine.setTextColor(barItemUnselectedTextColor);
            barItemTimeLine.setBackgroundColor(barItemUnselectedBackground);
            Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_nor);
            drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
            barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

            barItemKLine.setTextColor(barItemUnselectedTextColor);
            barItemKLine.setBackgroundColor(barItemUnselectedBackground);
            Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_nor);
            drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
            barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

            barItemTrade.setTextColor(barItemSelectedTextColor);
            barItemTrade.setBackgroundColor(barItemSelectedBackground);
            Drawable drawableTrade;
            if (TradeSettingManager.getInstance().isCurrentLogined()) {
                drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
            } else {
                drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
            }
            drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
            barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

            quotePositionView.setVisibility(View.INVISIBLE);
            quoteDaylineView.setVisibility(View.INVISIBLE);
            quoteKLineView.setVisibility(View.INVISIBLE);
            tradeView.setVisibility(View.VISIBLE);
            newsView.setVisibility(View.INVISIBLE);

            periodSelectImage.setVisibility(View.GONE);
            // On the trade tab the account bar, refresh, report, condition-order and exit icons
            // show. The quick-order icon and graph title are hidden.
            fastOrderImage.setVisibility(View.GONE);
            conditionOrderImage.setVisibility(View.VISIBLE);
            refreshAccount.setVisibility(View.VISIBLE);
            baogaoAccount.setVisibility(View.VISIBLE);
            instrumentSelectImage.setVisibility(View.VISIBLE);
            systemSettingImage.setVisibility(View.VISIBLE);
            graphTitleLayout.setVisibility(View.INVISIBLE);
            accountInfoLayout.setVisibility(View.VISIBLE);
            accountExitImage.setVisibility(View.VISIBLE);

            // Saved only on the connected path, so a failed attempt leaves the stored tab
            // unchanged.
            PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(3);
            return;
        }
        // A login that should be active but is not connected yet gets a waiting toast, with no
        // second login screen.
        if (TradeLongConnectionUtil.isTradeLongConnectionShouldBeConnected()) {
            HintUtil.displayToast("请稍候,等待后台登录完成");
            return;
        }
        // 未连接交易时跳转到交易登录页
        Intent intent = new Intent(this, TradeLoginActivity.class);
        // Request code 100 is handled in onActivityResult, which tries to show this tab again
        // after a successful login.
        startActivityForResult(intent, 100);
    }

    /**
     * 新闻
     */
    @OnClick(R.id.tv_news)
    void barItemNewsClicked(TextView textView) {
        // Shows the news panel, index 4. The K-line period icon is hidden and the quick-order icon
        // is shown.
        tradeView.hideTargetKeyboardMiddle();
        selectedBarItem = 4;
        graphType.setText("新闻");

        barItemNews.setTextColor(barItemSelectedTextColor);
        barItemNews.setBackgroundColor(barItemSelectedBackground);
        Drawable drawableNews = getResources().getDrawable(R.drawable.fqt_ic_bar_news_sel);
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        barItemNews.setCompoundDrawables(null, drawableNews, null, null); //设置上图标

        barItemPosition.setTextColor(barItemUnselectedTextColor);
        barItemPosition.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawablePosition = getResources().getDrawable(R.drawable.fqt_ic_bar_detail_nor);
        drawablePosition.setBounds(0, 0, drawablePosition.getMinimumWidth(), drawablePosition.getMinimumHeight());
        barItemPosition.setCompoundDrawables(null, drawablePosition, null, null); //设置上图标

        barItemTimeLine.setTextColor(barItemUnselectedTextColor);
        barItemTimeLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableDayLine = getResources().getDrawable(R.drawable.fqt_ic_bar_tline_nor);
        drawableDayLine.setBounds(0, 0, drawableDayLine.getMinimumWidth(), drawableDayLine.getMinimumHeight());
        barItemTimeLine.setCompoundDrawables(null, drawableDayLine, null, null); //设置上图标

        barItemKLine.setTextColor(barItemUnselectedTextColor);
        barItemKLine.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableKLine = getResources().getDrawable(R.drawable.fqt_ic_bar_kline_nor);
        drawableKLine.setBounds(0, 0, drawableKLine.getMinimumWidth(), drawableKLine.getMinimumHeight());
        barItemKLine.setCompoundDrawables(null, drawableKLine, null, null); //设置上图标

        barItemTrade.setTextColor(barItemUnselectedTextColor);
        barItemTrade.setBackgroundColor(barItemUnselectedBackground);
        Drawable drawableTrade;
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else {
            drawableTrade = getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawableTrade.setBounds(0, 0, drawableTrade.getMinimumWidth(), drawableTrade.getMinimumHeight());
        barItemTrade.setCompoundDrawables(null, drawableTrade, null, null); //设置上图标

        quotePositionView.setVisibility(View.INVISIBLE);
        quoteDaylineView.setVisibility(View.INVISIBLE);
        quoteKLineView.setVisibility(View.INVISIBLE);
        tradeView.setVisibility(View.INVISIBLE);
        newsView.setVisibility(View.VISIBLE);

        periodSelectImage.setVisibility(View.GONE);
        fastOrderImage.setVisibility(View.VISIBLE);
        conditionOrderImage.setVisibility(View.GONE);
        refreshAccount.setVisibility(View.GONE);
        baogaoAccount.setVisibility(View.GONE);
        instrumentSelectImage.setVisibility(View.VISIBLE);
        systemSettingImage.setVisibility(View.VISIBLE);
        graphTitleLayout.setVisibility(View.VISIBLE);
        accountInfoLayout.setVisibility(View.INVISIBLE);
        accountExitImage.setVisibility(View.GONE);

        // Saves index 4 for the next onCreate.
        PrivateSettingManager.getInstance().setCurrentSelectedDetailItem(4);
    }

    @OnClick(R.id.top_return_back)
    void returnBackImageClicked(ImageView imageView) {
        // The back icon, the instrument name, the graph title and both account texts all finish
        // the activity through returnAction.
        returnAction();
    }

    private void returnAction() {
        finish();
    }

    @OnClick(R.id.instrument_name)
    void instrumentNameClicked(TextView textView) {
        returnAction();
    }

    @OnClick(R.id.graph_type)
    void graphTypeClicked(TextView textView) {
        returnAction();
    }

    @OnClick(R.id.account_id)
    void accountIDClicked(TextView textView) {
        returnAction();
    }

    @OnClick(R.id.investor_id)
    void investorIDClicked(TextView textView) {
        returnAction();
    }

    /**
     * Builds the period picker row and wires one click handler per period cell. The first call inflates
     * the row and adds it to klineTimeFrameLayout; every call flips isTimeModeSelected once.
     */
    private void preparePeriodSelectPopUI(DisplayStyle style) {

        // Inflated with no parent, so the row's size comes only from the LayoutParams given at
        // addView below. A built row is kept, with the period last chosen highlighted.
        if (klineTimeFrame != null) {
            // After the first build, each call only flips isTimeModeSelected and shows the row or
            // hides it with GONE.
            isTimeModeSelected = !isTimeModeSelected;
            klineTimeFrameLayout.setVisibility(isTimeModeSelected ? View.VISIBLE : View.GONE);
            return;
        }
        // The row is built once, and each cell's handler is wired a single time below.
        klineTimeFrame = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_kline_time_choose, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, KLINE_TIME_FRAME_LAYOUT_HEIGHT);
        klineTimeFrameLayout.addView(klineTimeFrame, layoutParams);
        final TextView time_01m = klineTimeFrame.findViewById(R.id.time_01m);

        final TextView time_05m = klineTimeFrame.findViewById(R.id.time_05m);

        final TextView time_10m = klineTimeFrame.findViewById(R.id.time_10m);

        final TextView time_15m = klineTimeFrame.findViewById(R.id.time_15m);

        final TextView time_30m = klineTimeFrame.findViewById(R.id.time_30m);

        final TextView time_60m = klineTimeFrame.findViewById(R.id.time_60m);

        final TextView time_day = klineTimeFrame.findViewById(R.id.time_day);

        final TextView time_week = klineTimeFrame.findViewById(R.id.time_week);

        final TextView time_month = klineTimeFrame.findViewById(R.id.time_month);

        final TextView time_year = klineTimeFrame.findViewById(R.id.time_year);

        // The month and year cells get a fixed background and a handler that does nothing, so
        // tapping them has no effect.
        time_month.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
        time_year.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
        // Every cell starts in normalColor; a cell gets selectedColor only when it is tapped.
        final int normalColor = getResourceColor(R.color.normalColor);
        time_01m.setTextColor(normalColor);
        time_05m.setTextColor(normalColor);
        time_10m.setTextColor(normalColor);
        time_15m.setTextColor(normalColor);
        time_30m.setTextColor(normalColor);
        time_60m.setTextColor(normalColor);
        time_day.setTextColor(normalColor);
        // For wp instruments the week cell is given the fixed background instead of the normal
        // text color, and its handler returns early.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
            time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
        }else{
            time_week.setTextColor(normalColor);
        }


        // The selected text color is read from the application's resources rather than the
        // activity's.
        final int selectedColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.activity_top_indication_alert_text_color);



        time_01m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each period handler sets currentSelectedKLineType before anything else, because
                // refreshTitleText and changeKType both read it.
                currentSelectedKLineType = KLineType.KLineType_1Minute;
                refreshTitleText();
                // The period is saved so onCreate restores it, unless it is week on a wp
                // instrument.
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_1Minute);
                time_01m.setTextColor(selectedColor);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setTextColor(normalColor);
                time_10m.setTextColor(normalColor);
                time_15m.setTextColor(normalColor);
                time_30m.setTextColor(normalColor);
                time_60m.setTextColor(normalColor);
                time_day.setTextColor(normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                // Every handler resets the week cell to match the instrument, as at build time:
                // the fixed background for wp instruments, the normal look otherwise.
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }

                // Minute periods load through changeKType, which requests bars for
                // currentSelectedKLineType.
                changeKType();

                // The row is hidden with INVISIBLE here, while the toggle uses GONE. Flipping the
                // flag below keeps it matched to the hidden row, so the next tap on the period
                // icon shows the row again.
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_05m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_5Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_5Minute);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);

                time_01m.setTextColor(normalColor);

                time_05m.setTextColor(selectedColor);
                time_10m.setTextColor(normalColor);
                time_15m.setTextColor(normalColor);
                time_30m.setTextColor(normalColor);
                time_60m.setTextColor(normalColor);
                time_day.setTextColor(normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_10m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_10Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_10Minute);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);

                time_01m.setTextColor(normalColor);
                time_05m.setTextColor(normalColor);
                time_10m.setTextColor(selectedColor);
                time_15m.setTextColor(normalColor);
                time_30m.setTextColor(normalColor);
                time_60m.setTextColor(normalColor);
                time_day.setTextColor(normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_15m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_15Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_15Minute);


                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);

                time_01m.setTextColor(normalColor);
                time_05m.setTextColor(normalColor);
                time_10m.setTextColor(normalColor);
                time_15m.setTextColor(selectedColor);
                time_30m.setTextColor(normalColor);
                time_60m.setTextColor(normalColor);
                time_day.setTextColor(normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_30m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_30Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_30Minute);


                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);

                time_01m.setTextColor(normalColor);
                time_05m.setTextColor(normalColor);
                time_10m.setTextColor(normalColor);
                time_15m.setTextColor(normalColor);
                time_30m.setTextColor(selectedColor);
                time_60m.setTextColor(normalColor);
                time_day.setTextColor(normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_60m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_60Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_60Minute);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);


                time_01m.setTextColor(normalColor);
                time_05m.setTextColor(normalColor);
                time_10m.setTextColor(normalColor);
                time_15m.setTextColor(normalColor);
                time_30m.setTextColor(normalColor);
                time_60m.setTextColor(selectedColor);


                time_day.setTextColor(normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        // Day handler: the same steps as the minute handlers, but bars load through dayKType.
        time_day.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_1Day;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_1Day);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);


                time_01m.setTextColor(normalColor);
                time_05m.setTextColor(normalColor);
                time_10m.setTextColor(normalColor);
                time_15m.setTextColor(normalColor);
                time_30m.setTextColor(normalColor);
                time_60m.setTextColor(normalColor);
                time_day.setTextColor(selectedColor);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                dayKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_week.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // wp instruments cannot select week, matching onCreate, which replaces a saved
                // week type with 5 minutes for them.
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                      return;
                }
                currentSelectedKLineType = KLineType.KLineType_1Week;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_1Week);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_week.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);


                time_01m.setTextColor(normalColor);
                time_05m.setTextColor(normalColor);
                time_10m.setTextColor(normalColor);
                time_15m.setTextColor(normalColor);
                time_30m.setTextColor(normalColor);
                time_60m.setTextColor(normalColor);
                time_day.setTextColor(normalColor);
                time_week.setTextColor(selectedColor);
                // Weekly bars load through weekKType.
                weekKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_month.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        time_year.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // The first call shows the newly built row by flipping the flag from false to true.
        isTimeModeSelected = !isTimeModeSelected;
        klineTimeFrameLayout.setVisibility(
                isTimeModeSelected ? View.VISIBLE : View.GONE);

    }

    private void refreshTitleText() {

        // Only 0, 1 and 2 change the title. For 2, a type without a branch here, such as one not
        // listed, leaves the title unchanged.
        if (selectedBarItem == 0){
            graphType.setText("详细报价");
        }else if (selectedBarItem == 1){
            graphType.setText("分时图");
        }else if (selectedBarItem == 2){
            if (currentSelectedKLineType == KLineType.KLineType_1Minute) {
                graphType.setText("1分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_5Minute) {
                graphType.setText("5分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_10Minute) {
                graphType.setText("10分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_15Minute) {
                graphType.setText("15分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_30Minute) {
                graphType.setText("30分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_60Minute) {
                graphType.setText("60分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_1Day) {
                graphType.setText("日线");
            } else if (currentSelectedKLineType == KLineType.KLineType_1Week) {
                graphType.setText("周线");
            } else if (currentSelectedKLineType == KLineType.KLineType_1Month) {
                graphType.setText("月线");
            }
        }


    }

    @OnClick(R.id.indication_close) void indicationCloseClicked(ImageView imageView)
    {
        // A zero delay hides the bar at once and drops any pending hide.
        startIndicatorBarCancelTask(0);
    }

    @OnClick(2131231634) void periodItemClicked(ImageView imageView)
    {
        // Opens or closes the period row; the style argument is not read by the method.
        preparePeriodSelectPopUI(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * Fills the buy, sell and close labels from a quote for the current fastOrderPriceMode, and
     * puts that mode's label text into the price field. Needs the header bar to be built, as it
     * writes its views.
     */
    private void refreshShortcutButtonDisplay(InstrumentQuoteModel info) {
        // pm is used only by ChaoJia, for its one-step offset.
        ProductModel pm = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        // The position is looked up by the quote's instrument code; it decides the close label.
        TradeAccountManager.InstrumentPositionInfo positionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(info.getInstrumentCode());
        float buy1 = info.getBuy1Price();
        float sell1 = info.getSell1Price();
        float newestPrice = info.getLastPrice();
        float upLimit = info.getUpperLimitPrice();
        float lowLimit = info.getLowerLimitPrice();

        /* 过滤组合合约无效的价格 */
        if (isCombinationInstrument) {
            // For combination instruments, any price at or above
            // FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE counts as 0. ShiJia's buy and sell
            // labels read the limits from info directly, so only its close label uses the filtered
            // limits.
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
                // PaiDui: buy at buy1 and sell at sell1. The close label is text when both sides
                // or no side is held, sell1 for a long-only position and buy1 for a short-only
                // one.
                setClosePrice.setText("选择持仓");
            } else if (positionInfo.hasLongPosition && !positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(sell1));
            } else if (!positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                setClosePrice.setText(formatPrice(buy1));
            } else {
                setClosePrice.setText("先开先平");
            }

            // The mode label replaces the price field's text. isPriceInputModeSelected stays true
            // until a key is pressed.
            fastOrderPriceText.setText("排队价");


            /* 2. 对手价 */
        } else if (fastOrderPriceMode == FastOrderPriceInputMode.FastOrderPriceInputMode_DuiShou) {
            /* 买价格 */
            setBuyPrice.setText(formatPrice(sell1));

            /* 卖价格 */
            setSellPrice.setText(formatPrice(buy1));

            /* 平仓价格 */
            if (positionInfo.hasLongPosition && positionInfo.hasShortPosition) {
                // DuiShou: buy at sell1 and sell at buy1. A long-only position closes at buy1 and
                // a short-only one at sell1; otherwise the close label is text as above.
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
                // ShiJia: buy at the upper limit and sell at the lower limit. Long-only closes at
                // the lower limit, short-only at the upper.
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
                // ZuiXinJia: every numeric label is the last price.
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
            // ChaoJia moves one step past the opposite side. Example: buy1 3500, sell1 3501 and
            // step 1 give buy 3502 and sell 3499. Long-only closes at the sell price, short-only
            // at the buy price.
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
        // The mode label is set to a fixed 14 sp instead of going through adjustTextViewFontSize,
        // which only handles typed prices.
        fastOrderPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout is set before ButterKnife binds, and the bound views must
        // exist before any of them is touched.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_quote_detail_main);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        Intent intent = getIntent();
        // Read under the same literal string as QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE.
        instrumentCode = intent.getStringExtra("QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE");
        // Set once for the starting instrument; refreshShortcutButtonDisplay and
        // pressMinusWhenJustSelectedMode read it.
        isCombinationInstrument = SymbolUtil.isCombinationInstrumentID(instrumentCode);
        isQiquanInstrument = QiquanInstrumentManager.getInstance().isQiquanInstrument(instrumentCode);
        // The flag is read from the intent; switchToInstrument resets it later from the exchange
        // code.
        isOuterInstrument = intent.getBooleanExtra("QUOTE_IS_OUTER_INSRUMENT", false);

        ButterKnife.bind(this);

        // Hidden until a snapshot callback in setAllDetailViewData shows it.
        fastOrderImage.setVisibility(View.GONE);

        // Reads the style from DisplayStyleManager, the same source onDisplayChanged uses later.
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // Each panel gets this activity before any data arrives.
        newsView.setParentActivity(this);
        tradeView.setParentActivity(this);
        quoteKLineView.setParentActivity(this);
        quoteDaylineView.setParentActivity(this);
        quotePositionView.setParentActivity(this);

        indicationBar.setVisibility(View.INVISIBLE);

        // The model must exist for this code, as the title lines below read it directly.
        instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(instrumentCode);
        if (!isCombinationInstrument) {
            // wp instruments show the code from SymbolUtil.splitOuterInstrument, upper-cased;
            // others show their own upper-cased code. Combination instruments show the name alone.
            if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
                String instrumentIdOri = SymbolUtil.splitOuterInstrument(instrumentCode);
                instrumentName.setText(instrumentModel.getInstrumentName() + "(" + instrumentIdOri.toUpperCase() + ")");
            } else {
                instrumentName.setText(instrumentModel.getInstrumentName() + "(" + instrumentModel.getInstrumentCode().toUpperCase() + ")");

            }
        } else {
            instrumentName.setText(instrumentModel.getInstrumentName());
        }

        // The saved tab and period are restored before the tab handler runs, because
        // barItemClick's refreshTitleText reads currentSelectedKLineType.
        selectedBarItem = PrivateSettingManager.getInstance().getCurrentSelectedDetailItem();
        currentSelectedKLineType = PrivateSettingManager.getInstance().getCurrentSelectedKLineType();

        // A saved week period is not used for wp instruments, as the week cell rejects them; 5
        // minutes is used instead.
        if (PrivateSettingManager.getInstance().getCurrentSelectedKLineType() == KLineType.KLineType_1Week && SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
            currentSelectedKLineType = KLineType.KLineType_5Minute;
        }

        // Hidden first; barItemClick shows it again when the K-line tab is restored.
        periodSelectImage.setVisibility(View.GONE);
        // Restores the tab by calling its click handler. A value outside 0–4 matches no branch.
        if (selectedBarItem == 0) {
            barItemPositionClicked(barItemPosition);
        } else if (selectedBarItem == 1) {
            barItemTimelineClicked(barItemTimeLine);
        } else if (selectedBarItem == 2) {
            barItemKLineClicked(barItemKLine);
        } else if (selectedBarItem == 3) {
            // Restoring the trade tab may open TradeLoginActivity when no trade connection exists
            // or is expected.
            barItemTradeClicked(barItemTrade);
        } else if (selectedBarItem == 4) {
            barItemNewsClicked(barItemNews);
        }
        // The K-line panel's three saved display modes are applied before its data loads.
        DisplayAffectUtil.setCommonPressAffect(returnBackImage, DisplayStyleManager.getInstance().getDisplayStyle());
        quoteKLineView.setUpperDisplayMode(PrivateSettingManager.getInstance().getUpperDisplayMode());
        quoteKLineView.setMiddleDisplayMode(PrivateSettingManager.getInstance().getMiddleDisplayMode());
        quoteKLineView.setLowerDisplayMode(PrivateSettingManager.getInstance().getLowerDisplayMode());

        // Starts the snapshot requests. The panels fill in from the callbacks, after onCreate
        // returns.
        setAllDetailViewData();

        // A login that is already current shows the saved name and ID without a new investor
        // query.
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            accountID.setText(TradeSettingManager.getInstance().getUserName());
            investorID.setText(TradeSettingManager.getInstance().getUserID());

            settlementInfoImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a snapshot for the current instrument over whichever quote connection serves it. It
     * starts the panels from the reply and then registers for full pushed quotes. With neither
     * matching connection up, no request is sent.
     */
    private void setAllDetailViewData() {

        // A one-element list; the push registration in the nplist branch reuses it.
        final List<String> instrumentList = new ArrayList<>();
        instrumentList.add(instrumentCode);
        Map<String, List<String>> Listmap = SymbolUtil.distinguishInstrumentList(instrumentList);
        List<String> nplist = Listmap.get("nplist");
        List<String> wplist = Listmap.get("wplist");
        // wplist is non-empty only for wp codes; the other branch needs nplist to be non-empty, so
        // a single code triggers at most one request.
        if (JsonLongConnectionUtil.isOuterLongConnectionConnected()) {
            if (!wplist.isEmpty()) {
                List<InstrumentInfoModel> models = SymbolUtil.combinedOuter(wplist);
                OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack outerInstrumentSnapShotCallBack = new OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonOuterQuoteGetSnapshotMessage message) {
                        // The panels get the instrument model even when the reply is null.
                        quotePositionView.setInstrumentInfo(instrumentModel);

                        quoteDaylineView.setInstrumentInfo(instrumentModel);
                        quoteKLineView.setInstrumentInfo(instrumentModel);
                        tradeView.setInstrumentInfo(instrumentModel);
                        // A null reply stops here: no panel start, no push registration.
                        if (message == null) {
                            return;
                        }
                        // The quick-order icon reappears unless the trade tab, index 3, is
                        // selected, where it stays hidden.
                        if (selectedBarItem != 3) {
                            fastOrderImage.setVisibility(View.VISIBLE);
                        }
                        if (!message.getInstrumentQuoteList().isEmpty()) {
                            InstrumentQuoteModel snapshot = message.getInstrumentQuoteList().get(0);
                            // Bit 0x01 of getStatus() picks the loading path. When it is clear,
                            // this snapshot starts the panels; when it is set, or the list is
                            // empty, setAllDetailViewDataImplInCallAuction fetches again.
                            if ((snapshot.getStatus() & 0x01) == 0) {
                                setAllDetailViewDataImpl(snapshot);
                            } else {
                                setAllDetailViewDataImplInCallAuction(instrumentCode);
                            }
                        } else {
                            setAllDetailViewDataImplInCallAuction(instrumentCode);
                        }
                        // Runs for any non-null reply, whichever path was taken.
                        tradeView.setTimesShowText(QuoteDetailMainActivity.this);

                        // Registers full pushes for the code only after the snapshot has been
                        // handled. The registration reply is not acted on.
                        PushRegistManager.getInstance().outerRegistQuote(QuoteRegistType.QuoteRegistType_Full, false, wplist, new OuterQuoteServerCallback() {
                            @Override
                            public void onCallback(JsonOuterQuoteRegistQuoteMessage message) {
                                message.isDecodeSucceeded();
                            }
                        });
                    }
                };
                try {
                    OuterFutureQuoteHttpConnect.getOuterInstrumentSnapShot(this, models, outerInstrumentSnapShotCallBack);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        if (JsonLongConnectionUtil.isLongConnectionConnected()) {
            if (!nplist.isEmpty()) {
                FutureQuoteHttpConnect.instrumentSnapShotCallBack instrumentSnapShotCallBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonQuoteGetSnapshotMessage message) {
                        quotePositionView.setInstrumentInfo(instrumentModel);

                        quoteDaylineView.setInstrumentInfo(instrumentModel);
                        quoteKLineView.setInstrumentInfo(instrumentModel);
                        tradeView.setInstrumentInfo(instrumentModel);
                        if (message == null) {
                            return;
                        }
                        if (selectedBarItem != 3) {
                            fastOrderImage.setVisibility(View.VISIBLE);
                        }
                        if (!message.getInstrumentQuoteList().isEmpty()) {
                            InstrumentQuoteModel snapshot = message.getInstrumentQuoteList().get(0);
                            if ((snapshot.getStatus() & 0x01) == 0) {
                                setAllDetailViewDataImpl(snapshot);
                            } else {
                                setAllDetailViewDataImplInCallAuction(instrumentCode);
                            }
                        } else {
                            setAllDetailViewDataImplInCallAuction(instrumentCode);
                        }
                        tradeView.setTimesShowText(QuoteDetailMainActivity.this);

                        // Registers full pushes for the non-wp code through the main quote
                        // connection.
                        PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Full, false, instrumentList, new QuoteServerCallback() {
                            @Override
                            public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                message.isDecodeSucceeded();
                            }
                        });
                    }
                };
                try {
                    FutureQuoteHttpConnect.getInstrumentSnapShot(this, nplist, instrumentSnapShotCallBack);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Starts all panels from one snapshot, then loads timeshare and K-line history. It runs inside
     * a snapshot callback once setAllDetailViewData has chosen this path.
     */
    private void setAllDetailViewDataImpl(InstrumentQuoteModel snapshot) {

        // Each panel gets its first quote before startUpdate, so pushed updates have a base to
        // apply to.
        quotePositionView.setInstrumentQuoteInit(snapshot);
        quotePositionView.startUpdate();

        quoteDaylineView.setInstrumentQuoteInit(snapshot);
        quoteDaylineView.startUpdate();

        quoteKLineView.setInstrumentQuoteInit(snapshot);
        quoteKLineView.startUpdate();

        tradeView.setInstrumentQuoteInit(snapshot);
        tradeView.startUpdate();

        // The trade panel's listeners are installed after its first quote.
        tradeView.installAllListeners();

        newsView.startUpdate();
        quoteDaylineView.setTradingTime(snapshot.getUpdateTime());
        // wp codes get their timeshare from OuterFutureQuoteHttpConnect, others from
        // FutureQuoteHttpConnect. A null or empty reply leaves the timeline panel as it was.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
            OuterFutureQuoteHttpConnect.outerInstrumentTimeshareCallBack instrumentTimeshareCallBack = new OuterFutureQuoteHttpConnect.outerInstrumentTimeshareCallBack() {
                @Override
                public void callback(JsonOuterQuoteGetTimeshareMessage message) {
                    if (message != null) {
                        if (!message.getInstrumentTimeshareDataList().isEmpty()) {
                            JsonOuterQuoteGetTimeshareMessage.InstrumentTimeshareData timeshareModel = message.getInstrumentTimeshareDataList().get(0);
                            List<TimeShareModel> timeshareModelList = timeshareModel.getDataList();
                            quoteDaylineView.setInstrumentTimeSharingInit(timeshareModelList, message.getTradingDate());
                            quoteDaylineView.setTradingDate(message.getTradingDate());
                        }
                    }
                }
            };
            try {
                OuterFutureQuoteHttpConnect.getOuterInstrumentTimeshare(this, instrumentCode, instrumentTimeshareCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            FutureQuoteHttpConnect.instrumentTimeshareCallBack instrumentTimeshareCallBack = new FutureQuoteHttpConnect.instrumentTimeshareCallBack() {
                @Override
                public void callback(JsonQuoteGetTimeshareMessage message) {
                    if (message != null) {
                        if (!message.getInstrumentTimeshareDataList().isEmpty()) {
                            JsonQuoteGetTimeshareMessage.InstrumentTimeshareData timeshareModel = message.getInstrumentTimeshareDataList().get(0);
                            List<TimeShareModel> timeshareModelList = timeshareModel.getDataList();
                            quoteDaylineView.setInstrumentTimeSharingInit(timeshareModelList, message.getTradingDate());
                            quoteDaylineView.setTradingDate(message.getTradingDate());
                        }
                    }
                }
            };
            try {
                FutureQuoteHttpConnect.getInstrumentTimeshare(this, instrumentCode, instrumentTimeshareCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // The K-line request follows the restored or chosen period. Day and week have their own
        // requests, and the rest go to changeKType.
        if (currentSelectedKLineType == KLineType.KLineType_1Day) {
            dayKType();
        } else if (currentSelectedKLineType == KLineType.KLineType_1Week) {
            weekKType();
        } else {
            changeKType();
        }
    }

    /**
     * Requests 200 bars of the period in currentSelectedKLineType. It sends a null start and loads
     * the reply into quoteKLineView, dropping replies for any other code.
     */
    private void changeKType() {
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
            OuterFutureQuoteHttpConnect.outerKLineCallBack outerKLineCallBack = new OuterFutureQuoteHttpConnect.outerKLineCallBack() {
                @Override
                public void callback(JsonOuterQuoteMinuteKLineMessage messageOri) {
                    if (messageOri.isDecodeSucceeded()) {
                        String instrumentCombind = SymbolUtil.combinedOuterString(messageOri.getInstrumentID(), messageOri.getExchangeID());

                        if (messageOri.getKLineList() != null && instrumentCombind.equals(instrumentCode)) {

                            // Fewer than 200 bars sets setEnd(true); a full 200 sets false, as in
                            // dayKType.
                            if (messageOri.getKLineList().size() < 200) {
                                quoteKLineView.setEnd(true);
                            } else {
                                quoteKLineView.setEnd(false);
                            }
                            // Repackage the outer message as a domestic K-line message for the view
                            List<InstrumentInfoModel> models = messageOri.getInstrumentInfoList();
                            List<String> instrumentList = new ArrayList<>();
                            for (InstrumentInfoModel infoModel : models) {
                                instrumentList.add(infoModel.getInstrumentID());
                            }
                            // The outer reply's minute unit is kept when it is rebuilt as a
                            // JsonQuoteMinuteKLineMessage.
                            JsonQuoteMinuteKLineMessage message = new JsonQuoteMinuteKLineMessage(
                                    messageOri.getSession(), instrumentList, messageOri.getTimestamp(),
                                    messageOri.getMinuteUnit(), messageOri.getCount()
                            );
                            message.setKLineList(messageOri.getKLineList());
                            message.setPartialklineModel(messageOri.getPartialklineModel());
                            quoteKLineView.setInstrumentKLineInit(message, currentSelectedKLineType);
                        }
                    }
                }
            };
            List<InstrumentInfoModel> infoModels = new ArrayList<>();
            infoModels.add(SymbolUtil.combinedOuter(instrumentCode));
            try {
                OuterFutureQuoteHttpConnect.getOuterQuoteKLineMessage(this,
                        infoModels, null, currentSelectedKLineType, 200, outerKLineCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            FutureQuoteHttpConnect.KLineCallBack kLineCallBack = new FutureQuoteHttpConnect.KLineCallBack() {
                @Override
                public void callback(JsonQuoteMinuteKLineMessage message) {
                    if (message.isDecodeSucceeded()) {
                        // Replies without a bar list, or for another code, are ignored.
                        if (message.getKLineList() != null && message.getInstrumentID().equals(instrumentCode)) {
                            if (message.getKLineList().size() < 200) {
                                quoteKLineView.setEnd(true);
                            } else {
                                quoteKLineView.setEnd(false);
                            }
                            quoteKLineView.setInstrumentKLineInit(message, currentSelectedKLineType);
                        }
                    }
                }
            };
            List<String> models = new ArrayList<>();
            models.add(instrumentCode);
            try {
                FutureQuoteHttpConnect.JsonQuoteKLineMessage(this,
                        models, null, currentSelectedKLineType, 200, kLineCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds the logout and account dialog. The top button logs out to the K-line tab, back_login
     * logs out and heads to login, cancel just closes the dialog, and each saved login record
     * below logs out and opens the login screen prefilled from that record.
     */
    public void showDialog() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.fqt_login_out_dialog, null,false);
        // Kept in the dialog field so loginOut and loginOutAndIn can dismiss it.
        dialog = new AlertDialog.Builder(this).setView(view).create();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_background);
        // With outside touches and Back both disabled, only the dialog's own buttons or list
        // entries close it.
        dialog.setCanceledOnTouchOutside(false);    //点击空白处不会取消弹窗
        dialog.setCancelable(false);                //返回键不会取消弹窗
        // Shown before its views are colored; the styling below applies to the live dialog.
        dialog.show();

         int dialogbg,dialogTitleColor,okbtnColor,cancelColor,
                 exitloginBgColor,exitloginColor,
                 backloginBgColor,backloginColor,choosetxtColor,choosesplitColor;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            dialogbg = getResourceColor(R.color.dialog_bg_light);
            dialogTitleColor = getResourceColor(R.color.price_order_style_dialog_title_light);
            okbtnColor = getResourceColor(R.color.price_input_dialog_title_dark);
            cancelColor = getResourceColor(R.color.dialog_btn_tongyi_light);
            exitloginColor = getResourceColor(R.color.dialog_btn_ok_text_light);
            exitloginBgColor = getResourceColor(R.color.dialog_btn_tongyi_light);
            backloginColor = getResourceColor(R.color.price_input_dialog_title_dark);
            backloginBgColor = getResourceColor(R.color.dialog_btn_tongyi_light);
            choosetxtColor = getResourceColor(R.color.price_order_style_dialog_title_light);
            choosesplitColor = getResourceColor(R.color.dialog_btn_tongyi_light);
        } else {
            dialogbg = getResourceColor(R.color.dialog_bg_dark);
            dialogTitleColor = getResourceColor(R.color.price_order_style_dialog_title_dark);
            okbtnColor = getResourceColor(R.color.price_input_dialog_title_dark);
            cancelColor = getResourceColor(R.color.dialog_btn_ok_Bg_dark);
            exitloginColor = getResourceColor(R.color.dialog_btn_ok_text_light);
            exitloginBgColor = getResourceColor(R.color.dialog_btn_tongyi_dark);
            backloginColor = getResourceColor(R.color.price_input_dialog_title_dark);
            backloginBgColor = getResourceColor(R.color.dialog_btn_tongyi_dark);
            choosetxtColor = getResourceColor(R.color.price_order_style_dialog_title_dark);
            choosesplitColor = getResourceColor(R.color.price_order_style_dialog_title_dark);
        }

        RelativeLayout dialogLayout = view.findViewById(R.id.all_relativelayout);
        dialogLayout.setBackgroundColor(dialogbg);
        TextView title = view.findViewById(R.id.title);
        title.setTextColor(dialogTitleColor);
        TextView scrollTitle = view.findViewById(R.id.scrollView_title);
        scrollTitle.setTextColor(dialogTitleColor);
        Button okButton = view.findViewById(R.id.okbtn);
        okButton.setTextColor(exitloginColor);
        // The four-argument createRoundrectBg is used here: 30 dp corners, with a 1 dp rim in
        // okbtnColor around a cancelColor inner layer.
        okButton.setBackground(createRoundrectBg(30,1,okbtnColor,cancelColor));
        // The isShowing check ignores a tap that arrives after the dialog has been dismissed.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    loginOut(0);
                }
            }
        });
        // Cancel closes the dialog and leaves the login in place.
        Button cancleButton = view.findViewById(R.id.cancle);
        cancleButton.setTextColor(backloginBgColor);
        cancleButton.setBackground(createRoundrectBg(30,1,exitloginBgColor,backloginColor));
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        Button backLoginButton = view.findViewById(R.id.back_login);
        backLoginButton.setTextColor(exitloginColor);
        backLoginButton.setBackground(createRoundrectBg(30,1,okbtnColor,cancelColor));
        backLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    loginOut(1);
                }
            }
        });

        //列表项文字大小
        final int size = SizeUtils.sp2px(7);

        LinearLayout linearLayout = view.findViewById(R.id.login_select_table);

        // One entry, and one divider below it, is added for each saved record, in the order
        // TradeLoginBusiness returns them.
        final List<TradeLoginRecordEntity> allEntities = TradeLoginBusiness.getAllEntity();

        for (final TradeLoginRecordEntity tle : allEntities){
            String brokerName = tle.getBrokerName();
            String userID = tle.getUserID();
            String brokerInfo = brokerName + "(" + userID +")";


            TextView textView = new TextView(this);
            textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setHeight(SizeUtils.dp2px(40));
            textView.setTextColor(choosetxtColor);
            textView.setBackgroundColor(dialogbg);

            textView.setTextSize(size);
            textView.setGravity(Gravity.CENTER);
            textView.setText(brokerInfo);

            // The record is captured, so the tap passes that record's fields to the login screen.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginOutAndIn(tle);
                }
            });

            View view1 = new View(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            view1.setLayoutParams(layoutParams);
            view1.setBackgroundColor(choosesplitColor);
            //设置较小的内边距
            view1.setPadding(20,0,20,0);
            linearLayout.addView(textView);
            linearLayout.addView(view1);
        }
        // The size is set after show(), once the dialog's window is set up.
        setDialogSize(dialog);
    }

    /**
     * 设置dialog大小
     */
    private void setDialogSize(Dialog dialog){
        // 获取Dialog的窗口的Window对象
        Window window = dialog.getWindow();
        // 获取Window对象的属性
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind the dialog and centers it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);

        // Width and height come from the dialog_width and dialog_height dimension resources,
        // already in pixels.
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);

        // 设置Dialog自定义的宽高
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    /**
     * Logs out of trading. It stops TradeSettingManager's check thread, clears the login and
     * account data, stops the trade connection and marks it Disconnected. 1 then heads to the
     * login screen through loginAccountAdd; 0 shows the K-line tab.
     */
    private void loginOut(int loginInOut) {
        // Without a connection only a toast is shown; the dialog is still dismissed below.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
        }else{
            // The check thread is stopped before the login is cleared.
            TradeSettingManager.getInstance().stopCheckThread();
            // 清空当前的登录信息
            TradeSettingManager.getInstance().clearTradeLogin();
            // 清空当前所有的账户信息
            TradeAccountManager.getInstance().closeTradeAccount();
            // 断开交易服务器连接
            TradeLongConnectionManager.getInstance().stopTradeConnection();
            TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);

            if(loginInOut == 1){
                loginAccountAdd();
            }else{
                barItemKLineClicked(barItemKLine);
            }

        }
        // Dismissed on every path, including the offline toast.
        dialog.dismiss();
    }

    /**
     * Runs the same teardown as loginOut, then opens TradeLoginActivity filled in from the chosen
     * record.
     */
    private void loginOutAndIn(TradeLoginRecordEntity tradeLoginRecordEntity){
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
        }else{
            TradeSettingManager.getInstance().stopCheckThread();
            // 清空当前的登录信息
            TradeSettingManager.getInstance().clearTradeLogin();
            // 清空当前所有的账户信息
            TradeAccountManager.getInstance().closeTradeAccount();
            // 断开交易服务器连接
            TradeLongConnectionManager.getInstance().stopTradeConnection();
            TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);
            Intent intent = new Intent(QuoteDetailMainActivity.this,TradeLoginActivity.class);

            intent.putExtra("brokerName",tradeLoginRecordEntity.getBrokerName());
            intent.putExtra("username",tradeLoginRecordEntity.getUserID());
            intent.putExtra("password",tradeLoginRecordEntity.getPassword());
            intent.putExtra("currentBrokerID",tradeLoginRecordEntity.getBrokerID());
            intent.putExtra("currentBrokerName",tradeLoginRecordEntity.getBrokerName());

            // ifquicklogin set to 1 is passed along with the record's broker and user fields.
            intent.putExtra("ifquicklogin",1);

            // Request code 100 brings the result back to onActivityResult, which switches to the
            // trade tab and sends the trade init on success.
            startActivityForResult(intent, 100);
        }
        // Dismissed on every path, as in loginOut.
        dialog.dismiss();
    }

    /**
     * Two rounded layers with the same geometryR dp corners. Layer 0 fills the whole shape in
     * insideCorlor, and layer 1, in strokeColor, is inset by strokeWidth dp. The visible rim is
     * therefore insideCorlor and the middle strokeColor.
     */
    private Drawable createRoundrectBg(float geometryR ,float strokeWidth ,int insideCorlor,int strokeColor) {
        float r = SizeUtils.dp2px(geometryR);
        float[] outerRadii = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape backroundShape = new RoundRectShape(outerRadii, null, null);

        float[] inStrokeRadii = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape strokeShape = new RoundRectShape(inStrokeRadii, null, null);

        ShapeDrawable backroundDrawable = new ShapeDrawable();
        backroundDrawable.setPadding(0, 0, 0, 0);
        backroundDrawable.setShape(backroundShape);
        backroundDrawable.getPaint().setStyle(Paint.Style.FILL);
        backroundDrawable.getPaint().setColor(insideCorlor);

        ShapeDrawable strokeDrawable = new ShapeDrawable();
        int width = SizeUtils.dp2px(strokeWidth);
        strokeDrawable.setPadding(0, 0, 0, 0);
        strokeDrawable.setShape(strokeShape);
        strokeDrawable.getPaint().setStyle(Paint.Style.FILL);
        strokeDrawable.getPaint().setColor(strokeColor);

        Drawable[] layers = {backroundDrawable, strokeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // Only layer 1 is inset, so layer 0 shows around it. Example: a 1 dp inset at density 3
        // leaves a 3 px rim.
        layerDrawable.setLayerInset(1, width, width, width, width);
        return layerDrawable;
    }

    // [[-----------------用户界面动作响应处理函数----------------------------------
    @OnClick(R.id.iv_settlement)
    void settlementInfoClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        // Requires a current login. The settlement text kept in TradeSettingManager is passed to
        // SettlementDisplayActivity.
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            Intent intent = new Intent(this, SettlementDisplayActivity.class);
            intent.putExtra("SETTLEMENT_CONTENT_KEY", TradeSettingManager.getInstance().getSettlementInfo());
            startActivity(intent);
        } else {
            HintUtil.displayToast("目前尚未登录，请先登录");
        }
    }

    @OnClick(R.id.iv_select)
    void instrumentSelectClicked(ImageView imageView) {
        // Opens the instrument search; its answer comes back through onActivityResult under 39000.
        tradeView.hideTargetKeyboardMiddle();
        // 打开搜索界面
        Intent intent = new Intent(this, SearchOutlineActivity.class);
        // The InstrumentDetail mode is set on the search screen, and the result carries the chosen
        // code under SEARCH_OUTLINE_SELECTED_INSTRUMENT_KEY.
        intent.putExtra("SEARCH_OUTLINE_DISPLAY_MODE_KEY", SearchOutlineActivity.SearchOutlineMode.SearchOutlineMode_InstrumentDetail);
        startActivityForResult(intent, 39000);
    }

    @OnClick(R.id.iv_setting)
    void systemSettingClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();

        Intent intent = new Intent(this, SystemSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Queries the trading account. On success the figures are copied into TradeAccountManager,
     * which is then told that they all changed.
     */
    @OnClick(R.id.iv_update)
    void refreshAccountClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        // Needs the trade long connection, though the query goes over the short-connection port.
        if(!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
        } else {
            TradeQueryTradingAccountMessage message = new TradeQueryTradingAccountMessage(TradeSettingManager.getInstance().getSessionID());
            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                @Override
                public void onCallback(TradeMessageBase tradeMessageBase) {
                    if (tradeMessageBase != null) {
                        TradeQueryTradingAccountMessage message = (TradeQueryTradingAccountMessage)tradeMessageBase;
                        // Stored only when the reply decodes and its error ID is 0; any other
                        // reply shows a toast and leaves the stored figures unchanged.
                        if (message.isDecodeSucceeded() && message.getErrorID() == 0) {
                            TradeAccountManager.getInstance().setDeposit(message.getTradingAccountInfo().getDeposit());
                            TradeAccountManager.getInstance().setWithdraw(message.getTradingAccountInfo().getWithdraw());
                            TradeAccountManager.getInstance().setPreBalance(message.getTradingAccountInfo().getPreBalance());
                            TradeAccountManager.getInstance().setPositionProfit(message.getTradingAccountInfo().getPositionProfit());
                            TradeAccountManager.getInstance().setCloseProfit(message.getTradingAccountInfo().getCloseProfit());
                            TradeAccountManager.getInstance().setCommission(message.getTradingAccountInfo().getCommission());
                            TradeAccountManager.getInstance().setFund(message.getTradingAccountInfo().getFund());
                            TradeAccountManager.getInstance().setCurrentMargin(message.getTradingAccountInfo().getCurrentMargin());
                            TradeAccountManager.getInstance().setFrozenMargin(message.getTradingAccountInfo().getFrozenMargin());
                            TradeAccountManager.getInstance().setFrozenCash(message.getTradingAccountInfo().getFrozenCash());
                            TradeAccountManager.getInstance().setFrozenCommission(message.getTradingAccountInfo().getFrozenCommission());
                            TradeAccountManager.getInstance().setAvailable(message.getTradingAccountInfo().getAvailable());
                            TradeAccountManager.getInstance().setRisk(message.getTradingAccountInfo().getRisk());
                            TradeAccountManager.getInstance().setCashIn(message.getTradingAccountInfo().getCashIn());

                            // The change notification is sent only after every figure is stored,
                            // so listeners read a complete set.
                            TradeAccountManager.getInstance().triggerTradeAccountAllChanged();
                        } else {
                            HintUtil.displayToast("刷新账户失败");
                        }
                    } else {
                        HintUtil.displayToast("刷新账户失败。请检查网络通信");
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_bao)
    void baogaoAccountClicked(ImageView imageView) {
        // StringUtils.isEmpty treats null as empty, so a missing URL shows a toast instead of
        // opening the report screen.
        if (!StringUtils.isEmpty(CommonSettingManager.getInstance().getFenxixitong_url())){
            Intent intent = new Intent(this, BaogaoActivity.class);
            startActivity(intent);
        } else {
            HintUtil.displayToast("暂无此报告，请联系管理员");
        }
    }

    /**
     * Opens or closes the quick-order panel when connected. Otherwise it shows a waiting toast, or
     * opens the login screen with request code 200.
     */
    @OnClick(R.id.iv_trade)
    void fastOrderImageClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        // The period row is hidden so it does not overlap the panel. The call does not flip
        // isTimeModeSelected.
        klineTimeFrameLayout.setVisibility(View.GONE);
        if (TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            // From None the panel opens in Simple; from any other state, a keypad included, it
            // closes to None.
            if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_None) {
                // The header bar is built by this call before the next lines write its labels and
                // volume.
                adjustFastOrderViews(QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple);
                isPriceInputModeSelected = true;
                refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());
                isFirstCharOfVolumnInput = true;
                fastOrderVolumnText.setText("1");
            } else {
                // Closing keeps the typed volume and price; they are reset the next time the panel
                // opens.
                adjustFastOrderViews(QuickOrderDisplayStatus.QuickOrderDisplayStatus_None);
            }
        } else if (TradeLongConnectionUtil.isTradeLongConnectionShouldBeConnected()) {
            HintUtil.displayToast("请稍候,等待后台登录完成");
        } else {
            // Request code 200 brings the result back to onActivityResult, which opens the panel
            // once the trade init decodes.
            Intent intent = new Intent(this, TradeLoginActivity.class);
            startActivityForResult(intent, 200);
        }
    }

    @OnClick(R.id.iv_condition_order)
    void conditionOrderImageClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        // The menu needs a current login; otherwise a toast is shown.
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            int darkColor;
            int lightColor;
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                lightColor = ContextCompat.getColor(this, R.color.fqt_white);
                darkColor = ContextCompat.getColor(this, R.color.quote_detail_activity_background_color_dark);
            } else {
                lightColor = ContextCompat.getColor(this, R.color.fqt_black);
                darkColor = ContextCompat.getColor(this, R.color.quote_detail_activity_background_color_light);
            }
            // The stop-profit/stop-loss entry is always present. Accounts for which
            // TradeAccountManager.getIsOuter returns true get only that entry.
            final TopRightMenu topRightMenu = new TopRightMenu(this);
            List<MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new MenuItem("止盈止损单"));
            if(!TradeAccountManager.getInstance().getIsOuter()) {
                menuItems.add(new MenuItem("时间条件单"));
                menuItems.add(new MenuItem("价格条件单"));
            }
            int windowWidth = getResources().getDisplayMetrics().widthPixels;



            // The menu is 21% of the screen height and 25% of its width, shifted left by 15% of
            // the width. Example: a 1080 px wide screen gives a 270 px menu placed 162 px left of
            // the icon.
            topRightMenu.setHeight((int) Math.round(getResources().getDisplayMetrics().heightPixels * 0.21))
                    .setWidth((int) Math.round(windowWidth * 0.25))
                    .showIcon(false)
                    .dimBackground(true)
                    .needAnimationStyle(true)
                    .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                    .addMenuList(menuItems)
                    .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position) {
                            // Positions follow the order items were added, so for outer accounts
                            // only position 0 can be tapped.
                            if (position == 0) {
                                Intent intent = new Intent(QuoteDetailMainActivity.this, CTPTargetProfitStopLossListActivity.class);
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(QuoteDetailMainActivity.this, TimeConditionalOrderListActivity.class);
                                startActivity(intent);
                            } else if(position == 2){
                                Intent intent = new Intent(QuoteDetailMainActivity.this, PriceConditionalOrderListActivity.class);
                                startActivity(intent);
                            }
                        }
                    })
                    .showAsDropDown(imageView, -(int) Math.round(windowWidth * 0.15),0);
        } else {
            HintUtil.displayToast("请先登录");
        }
    }

	/**
	 * 显示弹框弹出快速买入确认弹框
	 */
	private void setBuyLayoutClicked() {
		// Opens a buy at the price in setBuyPrice and the volume in the volume field. The order
		// goes out either directly or after a confirmation dialog.
		String priceTextString = this.setBuyPrice.getText().toString().trim();
		float price;
		try {
			// A label that is not a number stops the order with a toast before anything is sent.
			price = Float.parseFloat(priceTextString);
		} catch (NumberFormatException e) {
			Logger.e("买多价格发生错误，" + e.getMessage());
			HintUtil.displayToast("价格错误，请检查买多价格");
			return;
		}

		// The volume text stays numeric, kept between 1 and 9999 by the volume keypad.
		int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());
		final String instrumentCode = this.instrumentCode;

		// The same setting that governs closing decides here. When it is true, a toast is shown
		// and the order goes out without a dialog.
		final boolean isDontNeedConfirmInsert = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
		final String warningString;
		if (isDontNeedConfirmInsert) {
			// %.2f shows two decimals whatever the product's own decimal count.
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
			// The order is sent only on the positive button; cancelling sends nothing.
			DialogUtil.displayAlertDialog(this, "确认", warningString, 0,
					"确定", "取消", new DialogUtil.DialogCallback() {
						@Override
						public void onCallback(DialogUtil.DialogResult dialogResult) {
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
		// Checked again, because the confirmation dialog can stay open while the connection drops.
		if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
			HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
			return;
		}

		// A buy with the Open offset, as a limit order with the speculation hedge flag.
		TradeDirectionType tradeDirection	= TradeDirectionType.TradeDirectionType_Buy;
		TradeOffsetType tradeOffset 	= TradeOffsetType.TradeOffsetType_Open;
		int tradeInsertCustomNo 		= TradeAccountManager.getInstance().getTradeInsertCustomNo();

		TradeOrderType tradeOrder	= TradeOrderType.TradeOrderType_Limit;
		TradeHedgeType tradeHedge 	= TradeHedgeType.TradeHedgeType_Speculation;

		// The session ID of the current login is attached to the order.
		TradeRequestOrderInsertMessage message = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
		message.setCustom(tradeInsertCustomNo);
		message.setInstrumentCode(instrumentCode);
		message.setPrice(price);
		message.setTradeDirection(tradeDirection);
		message.setTradeHedge(tradeHedge);
		message.setTradeOffset(tradeOffset);
		message.setVolumn(volumn);
		message.setTradeOrder(tradeOrder);

		// A reply that decodes with a non-negative return code shows nothing. The negative codes
		// get the same toasts as the close orders.
		TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
			@Override
			public void onCallback(TradeMessageBase tradeMessageBase) {
				if (tradeMessageBase != null && tradeMessageBase.isDecodeSucceeded()) {
					TradeRequestOrderInsertMessage message = (TradeRequestOrderInsertMessage)tradeMessageBase;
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

	/**
	 * 显示弹框弹出快速卖出确认弹框
	 */
	private void setSellLayoutClicked() {
		// Mirror of setBuyLayoutClicked for a sell. It reads setSellPrice, and a non-numeric label
		// stops it with a toast.
		String priceTextString = this.setSellPrice.getText().toString().trim();
		float price;
		try {
			price = Float.parseFloat(priceTextString);
		} catch (NumberFormatException e) {
			Logger.e("卖空价格发生错误，" + e.getMessage());
			HintUtil.displayToast("价格错误，请检查卖空价格");
			return;
		}

		int volumn = Integer.parseInt(fastOrderVolumnText.getText().toString().trim());
		final String instrumentCode = this.instrumentCode;

		// The same setting decides whether a dialog asks before the order goes out.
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
			// Sent without a dialog when the setting is true.
			executeSellLayoutClicked(instrumentCode, finalPrice, finalVolumn);

		} else {
			final float finalPrice = price;
			final int finalVolumn = volumn;
			DialogUtil.displayAlertDialog(this, "确认", warningString, 0,
					"确定", "取消", new DialogUtil.DialogCallback() {
						@Override
						public void onCallback(DialogUtil.DialogResult dialogResult) {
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
		// The connection is checked again after any confirmation.
		if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
			HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
			return;
		}

		// A sell with the Open offset, sent as a limit order with the speculation hedge flag.
		TradeDirectionType tradeDirection	= TradeDirectionType.TradeDirectionType_Sell;
		TradeOffsetType tradeOffset 	= TradeOffsetType.TradeOffsetType_Open;
		int tradeInsertCustomNo 		= TradeAccountManager.getInstance().getTradeInsertCustomNo();

		TradeOrderType tradeOrder	= TradeOrderType.TradeOrderType_Limit;
		TradeHedgeType tradeHedge 	= TradeHedgeType.TradeHedgeType_Speculation;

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

	/**
	 * The five price modes the price keypad can select. refreshShortcutButtonDisplay maps each to
	 * a set of shortcut prices, and DuiShou is the starting mode.
	 */
	private enum FastOrderPriceInputMode {
		FastOrderPriceInputMode_PaiDui,
		FastOrderPriceInputMode_DuiShou,
		FastOrderPriceInputMode_ShiJia,
		FastOrderPriceInputMode_ZuiXinJia,
		FastOrderPriceInputMode_ChaoJia
	}

    // 快手单所处的显示状态
	// 控制【下单输入框】的显隐
    /**
     * 快速下单板状态
     */
	private enum QuickOrderDisplayStatus {
		// 快速下单的显示状态 - 隐藏
		// 初始化状态
		//未登陆
		QuickOrderDisplayStatus_None,
		// 快速下单的显示状态 - 简单显示（只有下单条）
		// 显示 【快速下单】按钮
		//简明（仅两个大按钮）
		QuickOrderDisplayStatus_Simple,
		// 快速下单的显示状态 - 数量输入
		// 显示 【下单手数输入】框
		//手数，用户点击了手数之后按钮的显示状态
		QuickOrderDisplayStatus_Volumn,
		// 快速下单的显示状态 - 价格输入
		// 显示 【报价输入】框
		//价格，用户点击了单价之后按钮的显示状态
		QuickOrderDisplayStatus_Price
	}
}
