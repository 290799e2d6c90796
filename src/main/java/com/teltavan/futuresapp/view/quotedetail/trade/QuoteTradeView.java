package com.teltavan.futuresapp.view.quotedetail.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.listener.TradeAccountListener;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.popup.TradeClosePositionModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.model.trade.TradeMarginRateModel;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import java.util.Timer;
import java.util.TimerTask;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import butterknife.OnClick;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.activity.trade.AccountDetailActivity;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.listener.TradeInvestorPositionListener;
import com.teltavan.futuresapp.listener.TradeOrderListener;
import com.teltavan.futuresapp.listener.TradeTradeListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.IndicatorDisplayType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOrderErrorSource;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderInsertMessage;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import butterknife.ButterKnife;
import com.teltavan.futuresapp.FuturesQuoteApp;
import android.view.MotionEvent;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderActionMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeCloseAndBackhandMessage;
import com.teltavan.futuresapp.event.trade.TradeLoginEvent;
import com.teltavan.futuresapp.listener.InstrumentPopupSelectListener;
import com.teltavan.futuresapp.listener.PriceInputPopupListener;
import com.teltavan.futuresapp.listener.VolumnInputPopupListener;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputPopupModel;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import android.text.TextPaint;
import android.util.TypedValue;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.event.QuoteDetailChangeEvent;
import com.teltavan.futuresapp.util.NumberUtil;
import com.teltavan.futuresapp.communicate.trade.message.TradeQueryInstrumentMarginRateMessage;
import com.teltavan.futuresapp.model.common.ExchangeModel;
import com.teltavan.futuresapp.util.HttpVolleyUtil;
import com.teltavan.futuresapp.activity.trade.CTPTargetProfitStopLossSettingActivity;
import java.util.HashMap;

/**
 * 报价详情交易子页面
 */
/**
 * Quote detail panel that lists trades and unfilled orders for the account and shows closable lots
 * and estimated margin. It registers with TradeAccountManager while active and must unregister
 * when detached.
 */
/**
 * 交易面板视图：账户信息、下单输入，以及持仓、委单、成交、未成交列表。
 */
public class QuoteTradeView extends QuoteDetailBaseView {
    // overall container
    @BindView(R.id.total_view)
    LinearLayout totalView;
    // 顶部的包含股权，可用资金，期权市值，风险度
    @BindView(R.id.account_detail_layout)
    LinearLayout accountDetailLayout;
    // 下部的业务逻辑容器
    @BindView(R.id.quote_detail_layout)
    LinearLayout quoteDetailLayout;
    // 经纪商
    @BindView(R.id.broker_layout)
    LinearLayout brokerLayout;
    // 行情显示层
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    // 数量显示层
    @BindView(R.id.volumn_layout)
    LinearLayout volumnLayout;
    // 按钮层
    @BindView(R.id.set_buy_layout)
    LinearLayout setBuyLayout;
    @BindView(R.id.set_sell_layout)
    LinearLayout setSellLayout;
    // 持仓父容器
    @BindView(R.id.positon_layout)
    LinearLayout positionLayout;
    /**
     * 资金面版
     */
    // 股权
    @BindView(R.id.equity)
    TextView equity;
    // 可用
    @BindView(R.id.available)
    TextView available;
    // 期权市值
    @BindView(R.id.option_value) TextView optionValue;
    // 风险度
    @BindView(R.id.usage_percentage)
    TextView usagePercentage;
    // 持仓标题
    @BindView(R.id.subtitle_position)
    TextView subtitlePosition;
    // 委单标题
    @BindView(R.id.subtitle_delegate)
    TextView subtitleOrder;
    // 成交标题
    @BindView(R.id.subtitle_deal)
    TextView subtitleTrade;
    // 未成交标题
    @BindView(R.id.subtitle_nodeal)
    TextView subtitleNodeal;
    // UI controls
    // 经纪商标签
    @BindView(R.id.broker_label)
    TextView brokerLabel;
    // 最新价
    @BindView(R.id.last_price_label)
    TextView lastPriceLabel;
    @BindView(R.id.last_price)
    TextView lastPrice;
    @BindView(R.id.last_price_volumn)
    TextView lastPriceVolumn;
    // 买入价
    @BindView(R.id.buy_price_label)
    TextView buyPriceLabel;
    @BindView(R.id.buy_price)
    TextView buyPrice;
    @BindView(R.id.buy_price_volumn)
    TextView buyPriceVolumn;
    // 卖出价
    @BindView(R.id.sell_price_label)
    TextView sellPriceLabel;
    @BindView(R.id.sell_price)
    TextView sellPrice;
    @BindView(R.id.sell_price_volumn)
    TextView sellPriceVolumn;
    // 手数
    @BindView(R.id.volumn_label)
    TextView volumnLabel;
    @BindView(R.id.volumn_input_text)
    TextView volumnInputText;
    // 设置的手数
    @BindView(R.id.set_buy_lots)
    TextView setBuyLots;
    @BindView(R.id.set_sell_lots)
    TextView setSellLots;
    // 预估保证金
    @BindView(R.id.set_buy_yg_margin)
    TextView setBuyYgMargin;
    @BindView(R.id.set_sell_yg_margin)
    TextView setSellYgMargin;
    // 价格
    @BindView(R.id.price_label)
    TextView priceLabel;
    @BindView(R.id.price_input_text)
    TextView priceInputText;
    // 设置的价格
    @BindView(R.id.set_buy_price)
    TextView setBuyPrice;
    @BindView(R.id.set_sell_price)
    TextView setSellPrice;
    // 平多平空数量
    @BindView(R.id.set_close_buy_lots)
    TextView setCloseBuyLots;
    @BindView(R.id.set_close_sell_lots)
    TextView setCloseSellLots;
    @BindView(R.id.set_close_price)
    TextView setClosePrice;
    // position部分，position部分需要进行横向滚动，所以加了HorizontalScrollView
    // position部分，如果内容太多要出现滚动的话，需要加一个ScrollView作为包裹层
    @BindView(R.id.position_layout_scrollview)
    HorizontalScrollView positionLayoutScroll;
    @BindView(R.id.position_scrollview)
    ScrollView positionScrollView;
    // order部分;order部分需要进行横向滚动，所以加了HorizontalScrollView;order部分，如果内容太多要出现滚动的话，需要加一个ScrollView作为包裹层
    @BindView(R.id.order_layout_scrollview)
    HorizontalScrollView orderLayoutScroll;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.order_scrollview)
    ScrollView orderScrollView;
    // trade部分;trade部分需要进行横向滚动，所以加了HorizontalScrollView;trade部分，如果内容太多要出现滚动的话，需要加一个ScrollView作为包裹层
    @BindView(R.id.trade_layout_scrollview)
    HorizontalScrollView tradeLayoutScroll;
    @BindView(R.id.trade_layout)
    LinearLayout tradeLayout;
    @BindView(R.id.trade_scrollview)
    ScrollView tradeScrollView;
    // 未成交部分 nodeal部分需要进行横向滚动，所以加了HorizontalScrollView; nodeal部分，如果内容太多要出现滚动的话，需要加一个ScrollView作为包裹层
    @BindView(R.id.order_nodeal_layout_scrollview)
    HorizontalScrollView orderNodealLayoutScroll;
    @BindView(R.id.order_nodeal_layout)
    LinearLayout orderNodealLayout;
    @BindView(R.id.order_nodeal_scrollview)
    ScrollView orderNodealScrollView;
    // position里面的各个标题
    @BindView(R.id.position_title_layout)
    LinearLayout positionTitleLayout;
    // Position instrument info Layout
    // 对应着position标题行，如果要上下滚动的话，就要包裹一个ScrollView，该内容里面是包含了内容部分的真正的滚动部分
    @BindView(R.id.position_real_content)
    LinearLayout positionRealContent;
    @BindView(R.id.position_direction)
    TextView positionDirection;
    @BindView(R.id.position_instrument_name)
    TextView positionInstrumentName;
    @BindView(R.id.due_date) TextView dueDate;
    @BindView(R.id.position_position)
    TextView positionPosition;
    @BindView(R.id.position_position_profit)
    TextView positionPositionProfit;
    @BindView(R.id.position_position_accum_profit)
    TextView positionPositionAccumProfit;
    @BindView(R.id.position_cost_price)
    TextView positionCostPrice;
    @BindView(R.id.position_hedge)
    TextView positionHedge;
    @BindView(R.id.position_margin)
    TextView positionMargin;
    // order的标题行
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    // 该内容里面是包含了内容部分的真正的滚动部分
    @BindView(R.id.order_real_content)
    LinearLayout orderRealContent;
    @BindView(R.id.order_instrument_name)
    TextView orderInstrumentName;
    @BindView(R.id.order_instrument_code)
    TextView orderInstrumentCode;
    @BindView(R.id.order_direction)
    TextView orderDirection;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_total_volumn)
    TextView orderTotalVolumn;
    @BindView(R.id.order_remain_volumn)
    TextView orderRemainVolumn;
    @BindView(R.id.order_offset)
    TextView orderOffset;
    @BindView(R.id.order_average_price)
    TextView orderAveragePrice;
    @BindView(R.id.is_conditional)
    TextView orderIsConditional;
    @BindView(R.id.condition_content)
    TextView orderConditionContent;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_insert_time)
    TextView orderInsertTime;
    @BindView(R.id.order_detail_message)
    TextView orderDetailMessage;
    // trade的标题行
    @BindView(R.id.trade_title_layout)
    LinearLayout tradeTitleLayout;
    // 该内容里面是包含了内容部分的真正的滚动部分
    @BindView(R.id.trade_real_content)
    LinearLayout tradeRealContent;
    @BindView(R.id.trade_instrument_code)
    TextView tradeInstrumentCode;
    @BindView(R.id.trade_direction)
    TextView tradeDirection;
    @BindView(R.id.trade_offset)
    TextView tradeOffset;
    @BindView(R.id.trade_volumn)
    TextView tradeVolumn;
    @BindView(R.id.trade_price)
    TextView tradePrice;
    @BindView(R.id.trade_instrument_name)
    TextView tradeInstrumentName;
    @BindView(R.id.trade_no)
    TextView tradeNo;
    @BindView(R.id.trade_time)
    TextView tradeTime;
    @BindView(R.id.trade_sys_id)
    TextView tradeSysID;
    // order_nodeal的标题行
    @BindView(R.id.order_nodeal_title_layout)
    LinearLayout orderNodealTitleLayout;
    // 该内容里面是包含了内容部分的真正的滚动部分
    @BindView(R.id.order_nodeal_real_content)
    LinearLayout orderNodealRealContent;
    @BindView(R.id.order_nodeal_instrument_name)
    TextView orderNodealInstrumentName;
    @BindView(R.id.order_nodeal_instrument_code)
    TextView orderNodealInstrumentCode;
    @BindView(R.id.order_nodeal_direction)
    TextView orderNodealDirection;
    @BindView(R.id.order_nodeal_price)
    TextView orderNodealPrice;
    @BindView(R.id.order_nodeal_total_volumn)
    TextView orderNodealTotalVolumn;
    @BindView(R.id.order_nodeal_remain_volumn)
    TextView orderNodealRemainVolumn;
    @BindView(R.id.order_nodeal_offset)
    TextView orderNodealOffset;
    @BindView(R.id.order_nodeal_average_price)
    TextView orderNodealAveragePrice;
    @BindView(R.id.nodeal_is_conditional)
    TextView orderNodealIsConditional;
    @BindView(R.id.nodeal_condition_content)
    TextView orderNodealConditionContent;
    @BindView(R.id.order_nodeal_status)
    TextView orderNodealStatus;
    @BindView(R.id.order_nodeal_insert_time)
    TextView orderNodealInsertTime;
    @BindView(R.id.order_nodeal_detail_message)
    TextView orderNodealDetailMessage;
    // ScrollView
    @BindView(R.id.position_content)
    ScrollView positionContent;
    @BindView(R.id.order_content)
    ScrollView orderContent;
    @BindView(R.id.trade_content)
    ScrollView tradeContent;
    @BindView(R.id.order_nodeal_content)
    ScrollView orderNodealContent;
    // Resources
    @BindColor(R.color.fqt_common_plus)
    int commonPlusColor;
    @BindColor(R.color.fqt_common_minus)
    int commonMinusColor;
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;
    @BindColor(R.color.trade_common_pressdown_color_light)
    int commonPressDownColorLight;
    @BindColor(R.color.trade_common_pressdown_color_dark)
    int commonPressDownColorDark;
    // 标题部分的各个分隔符
    @BindView(R.id.title_separator_1)
    View titleSeparator1;
    @BindView(R.id.title_separator_2)
    View titleSeparator2;
    @BindView(R.id.title_sub_separator1)
    View titleSubSeparator1;
    @BindView(R.id.title_sub_separator2)
    View titleSubSeparator2;
    @BindView(R.id.title_sub_separator3)
    View titleSubSeparator3;
    @BindView(R.id.title_sub_separator4)
    View titleSubSeparator4;
    @BindView(R.id.title_sub_separator5)
    View titleSubSeparator5;
    // FAK/FOK 报单条件
    @BindView(R.id.combo_fak)
    CheckBox comboBoxFAK;
    @BindView(R.id.combo_fok)
    CheckBox comboBoxFOK;
    @BindView(R.id.close_layout) LinearLayout closeLayout;
    // 持仓部分的分隔符
    @BindView(R.id.position_sub_sep1)
    View positionSubSep1;
    @BindView(R.id.position_sub_sep2)
    View positionSubSep2;
    @BindView(R.id.position_sub_sep3)
    View positionSubSep3;
    @BindView(R.id.position_sub_sep4)
    View positionSubSep4;
    @BindView(R.id.position_sub_sep5)
    View positionSubSep5;
    @BindView(R.id.position_sub_sep6)
    View positionSubSep6;
    @BindView(R.id.position_sub_sep7)
    View positionSubSep7;
    @BindView(R.id.position_sub_sep8)
    View positionSubSep8;
    @BindView(R.id.position_sub_sep9)
    View positionSubSep9;
    @BindView(R.id.position_sub_sep10)
    View positionSubSep10;
    @BindView(R.id.position_sub_sep0)
    View positionSubSep0;
    // 委单部分的分隔符
    @BindView(R.id.order_sub_sep1)
    View orderSubSep1;
    @BindView(R.id.order_sub_sep2)
    View orderSubSep2;
    @BindView(R.id.order_sub_sep3)
    View orderSubSep3;
    @BindView(R.id.order_sub_sep4)
    View orderSubSep4;
    @BindView(R.id.order_sub_sep5)
    View orderSubSep5;
    @BindView(R.id.order_sub_sep6)
    View orderSubSep6;
    @BindView(R.id.order_sub_sep7)
    View orderSubSep7;
    @BindView(R.id.order_sub_sep8)
    View orderSubSep8;
    @BindView(R.id.order_sub_sep9)
    View orderSubSep9;
    @BindView(R.id.order_sub_sep10)
    View orderSubSep10;
    @BindView(R.id.order_sub_sep11)
    View orderSubSep11;
    @BindView(R.id.order_sub_sep12)
    View orderSubSep12;
    // 成交部分分隔符
    @BindView(R.id.trade_sub_sep1)
    View tradeSubSep1;
    @BindView(R.id.trade_sub_sep2)
    View tradeSubSep2;
    @BindView(R.id.trade_sub_sep3)
    View tradeSubSep3;
    @BindView(R.id.trade_sub_sep4)
    View tradeSubSep4;
    @BindView(R.id.trade_sub_sep5)
    View tradeSubSep5;
    @BindView(R.id.trade_sub_sep6)
    View tradeSubSep6;
    @BindView(R.id.trade_sub_sep7)
    View tradeSubSep7;
    @BindView(R.id.trade_sub_sep8)
    View tradeSubSep8;
    // 未成交部分分隔符
    @BindView(R.id.order_nodeal_sub_sep1)
    View orderNodealSubSep1;
    @BindView(R.id.order_nodeal_sub_sep2)
    View orderNodealSubSep2;
    @BindView(R.id.order_nodeal_sub_sep3)
    View orderNodealSubSep3;
    @BindView(R.id.order_nodeal_sub_sep4)
    View orderNodealSubSep4;
    @BindView(R.id.order_nodeal_sub_sep5)
    View orderNodealSubSep5;
    @BindView(R.id.order_nodeal_sub_sep6)
    View orderNodealSubSep6;
    @BindView(R.id.order_nodeal_sub_sep7)
    View orderNodealSubSep7;
    @BindView(R.id.order_nodeal_sub_sep8)
    View orderNodealSubSep8;
    @BindView(R.id.order_nodeal_sub_sep9)
    View orderNodealSubSep9;
    @BindView(R.id.order_nodeal_sub_sep10)
    View orderNodealSubSep10;
    @BindView(R.id.order_nodeal_sub_sep11)
    View orderNodealSubSep11;
    @BindView(R.id.order_nodeal_sub_sep12)
    View orderNodealSubSep12;
    // 弹出窗口容器
    @BindView(R.id.ccl_popup_container)
    RelativeLayout cclPopupContainer;
    // 合约搜索图标
    @BindView(R.id.instrument_input_search_icon)
    ImageView instrumentSearchIcon;
    // 平仓标题
    private static final String CLOSE_TITLE_CHOOSE_POSITION_TYPE = "\u9009\u62e9\u6301\u4ed3";
    private static final String CLOSE_TITLE_NO_POSITION = "\u5148\u5f00\u5148\u5e73";
    // position展开高度（dip）
    private static final int POSITION_EXPANDABLE_HEIGHT_DIP = 51;
    // 未获取合约时的默认文本符号
    private static final String NO_DATA_SYMBOL = "－－";
    /**
     * A dash used in numeric cells when there is no data, alongside the wider two-dash symbol used
     * for text.
     */
    private static final String NO_DATA_SYMBOL_NUM = "－";
    // 当前选中的数据
    private TabSelectionMode tabSelectionMode = TabSelectionMode.TabSelectionMode_Position;
    // Selected Order Input controls
    /**
     * This records which input field, if any, is currently being edited. It starts at None, so no
     * field is active until the user picks one.
     */
    private OrderInfoInputSelectMode orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_None;
    /**
     * Starts on the counterparty price; the market-price confirmation text is used only when the
     * market mode is selected.
     */
    /**
     * Defaults to the counterparty price mode, so a new view never starts in market mode.
     */
    // 默认为对手价
    // 默认为对手价.
    // 默认开始是价格按钮“对手价”
    private PriceInputMode priceInputMode = PriceInputMode.PriceInputMode_Duishou;
    /**
     * When this flag is false, market mode is ignored even if priceInputMode is Shichang, and
     * orders fall back to limit, FAK or FOK.
     */
    /**
     * When false, the market price mode is ignored both when choosing the order type and when
     * wording the close prompt.
     */
	/**
	 * While this is true, the price box holds a shortcut price mode, not typed digits. Plus and
	 * minus then leave the mode instead of stepping, and sign, delete and dot do nothing to the
	 * text.
	 */
    // 当前价格输入框里是否有选中的价格
    /**
     * Starts as true, so the first change event also resets the input mode and redraws the
     * shortcut buttons.
     */
    //默认选中"价格"输入
    private boolean isPriceInputModeSelected = true;
    private ProductModel productModel = null;


    private TradeInvestorPositionListener positionListener = new TradeInvestorPositionListener() {
        @Override
        public void onTradeInvestorPositionInit(TradeAccountManager manager) {
            Map<String, InvestorPositionModel> sourceMap = manager.getInvestorPositionMap();
            // The map values are copied into a list so the view works on a snapshot, not on the
            // manager's live collection.
            List<InvestorPositionModel> sourceList = new ArrayList<>();
            sourceList.addAll(sourceMap.values());

            prepareInvestorPositionView(sourceList);

            // Runs after the rows are built from the full snapshot, so the counts reflect the same
            // position set the view shows.
            onClosingPositionsNumber1(sourceList);
        }

        @Override
        public void onTradeInvestorPositionChanged(TradeAccountManager manager, InvestorPositionModel positionInfo, InvestorPositionChangeType type) {
            if (positionInfo.getInstrumentCode().equalsIgnoreCase("PK204")) {
               positionInfo.getPositionProfit();
            }

            // A position at or above the common invalid value is treated as no data, and the whole
            // callback is dropped before any row or count is touched.
            if (positionInfo.getPosition() >= FQTConst.INVALID_VALUE_COMMON) {
                return;
            }

            boolean isFind = false;
            if (positionContainerList.size() > 0) {
                for (int i = 0; i < positionContainerList.size(); ++i) {
                    // find the instrument.
                    PositionDetailItemContainer container = positionContainerList.get(i);

                    // A row is identified by instrument code plus direction, with the direction
                    // read back from the tag stored on the direction view; long and short rows of
                    // one instrument are separate.
                    if (container.instrumentModel.getInstrumentCode().equals(positionInfo.getInstrumentCode())
                            && (positionInfo.getDirectionType() == (TradeDirectionType)container.direction.getTag())) {
                        // find the right container & update UI.
                        if (type == InvestorPositionChangeType.InvestorPositionChangeType_Update) {
                            container.positionInfo = positionInfo;
                            refreshPositionView(container, positionInfo);
                        }
                        else if (type == InvestorPositionChangeType.InvestorPositionChangeType_Remove) {
                            // The container is removed from the list inside the loop; the break
                            // below is what keeps the iteration from continuing over a shifted
                            // list.
                            positionContainerList.remove(container);
                            positionRealContent.removeView(container.totalLayout);
                        }
                        else {
                            // A change type other than Update or Remove on an existing row is
                            // ignored and the search goes on, so isFind stays false and the Add
                            // branch or the error toast below decides.
                            continue;
                        }
                        isFind = true;
                        break;
                    }
                }
            }

            // A position not yet shown is only added on an Add event; an Update or Remove for an
            // unknown row is reported as a wrong position report instead of being created.
            if (isFind == false) {
                if (type == InvestorPositionChangeType.InvestorPositionChangeType_Add) {
                    addInvestorPositionView(positionInfo);
                    // Adding a new position can change which shortcut buttons apply, so they are
                    // refreshed against the last quote received.
                    refreshShortcutButtonDisplay(latestQuoteModel);
                }
                else {
                    HintUtil.displayToast("出现了错误的持仓回报。" + type + "--" + positionInfo.getInstrumentCode() + "--" + positionInfo.getDirectionType());
                }
            }

            // The closing-position count for this instrument is recomputed after every accepted
            // change, including ones that matched nothing.
            onClosingPositionsNumber2(positionInfo.getInstrumentCode());
        }
    };

    private TradeOrderListener orderListener = new TradeOrderListener() {
        @Override
        public void onTradeOrderInit(TradeAccountManager manager) {
            List<OrderModel> orderList = manager.getOrderList();
            // The same order list feeds both the all-orders table and the undealt-orders table.
            prepareOrderView(orderList);
            prepareUndealOrderView(orderList);
            /*
             称为外盘客户的时候要隐藏查找合约的入口
             */
            if (TradeAccountManager.getInstance().getIsOuter()) {
                instrumentSearchIcon.setVisibility(INVISIBLE);
            }

        }

        @Override
        public void onTradeOrderChanged(TradeOrderChangeType type, TradeAccountManager manager, OrderModel orderInfo) {
            if (type == TradeOrderChangeType.TradeOrderChangeType_Modify) {
                for (int i = 0; i < orderContainerList.size(); ++i) {
                    // find the instrument.
                    OrderItemContainer container = orderContainerList.get(i);

                    if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                        // find the right container & update UI.
                        updateOrderDisplay(container, orderInfo, false);
                        break;
                    }
                }

                for (int i = 0; i < orderNodealContainerList.size(); ++i) {
                    UndealOrderItemContainer container = orderNodealContainerList.get(i);
                    if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                        // An order stays in the undealt table only while its status is not
                        // finished; a finished status removes its row.
                        if (!orderInfo.getOrderStatus().isFinished()) {
                            updateUndealOrderDisplay(container, orderInfo, false);
                        } else {
                            orderNodealRealContent.removeView(container.totalLayout);

                            // Removing by index is done right before break, so the loop never
                            // reads past the shifted list; removing without breaking would skip
                            // the next row.
                            orderNodealContainerList.remove(i);
                        }
                        break;
                    }
                }
            } else if (type == TradeOrderChangeType.TradeOrderChangeType_New) {
                // A new order is appended to both tables; the undealt row is added after the
                // success bar is shown.
                addOneOrderRow(orderInfo, true);
                String tips = String.format("%s挂单成功", orderInfo.getInstrumentCode());
                parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, tips);

                addOneUndealOrderRow(orderInfo, true);
            }
        }

        @Override
        public void onTradeOrderError(TradeOrderErrorSource orderErrorSource, int errorId, String errorMessage, OrderModel orderInfo) {

            if (orderErrorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnRtnOrderCancel) {
                for (int i = 0; i < orderContainerList.size(); ++i) {
                    // find the instrument.
                    OrderItemContainer container = orderContainerList.get(i);

                    if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                        // find the right container & update UI.
                        updateOrderDisplay(container, orderInfo, false);
                        break;
                    }
                }

                String tips = String.format("%s挂单被撤销，%s", orderInfo.getInstrumentCode(), orderInfo.getStatusMessage());
                parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, tips);

                // The cancelled order's row leaves the undealt list, matched by order ID as in the
                // modify branch.
                for (int i = 0; i < orderNodealContainerList.size(); ++i) {
                    UndealOrderItemContainer container = orderNodealContainerList.get(i);
                    if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                        orderNodealRealContent.removeView(container.totalLayout);
                        orderNodealContainerList.remove(i);
                        break;
                    }
                }

            } else if (orderErrorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnRspOrderInsert) {
                String tips = String.format("%s挂单错误，%s",
                        orderInfo.getInstrumentCode(), orderInfo.getStatusMessage());
                parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning, tips);

            } else if (orderErrorSource == TradeOrderErrorSource.TradeOrderErrorSource_OnErrRtnOrderInsert) {
                // An insert rejected by the exchange callback still gets a row in the all-orders
                // table so the failed order is visible, but no undealt row is added.
                addOneOrderRow(orderInfo, true);

                String tips = String.format("%s挂单错误，%s",
                        orderInfo.getInstrumentCode(), orderInfo.getStatusMessage());
                parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning, tips);
            }
        }


        @Override
        public void onTradeAction(TradeAccountManager manager, OrderModel orderInfo) {
            for (int i = 0; i < orderContainerList.size(); ++i) {
                // find the instrument.
                OrderItemContainer container = orderContainerList.get(i);

                if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                    // find the right container & update UI.
                    updateOrderDisplay(container, orderInfo, false);

                    String tips = String.format("%s挂单已撤销", orderInfo.getInstrumentCode());
                    parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, tips);

                    break;
                }
            }

            // Same rule as the cancel-error path: the row with the order's ID leaves the undealt
            // list.
            for (int i = 0; i < orderNodealContainerList.size(); ++i) {
                UndealOrderItemContainer container = orderNodealContainerList.get(i);
                if (container.orderModel.getOrderID().equals(orderInfo.getOrderID())) {
                    orderNodealRealContent.removeView(container.totalLayout);
                    orderNodealContainerList.remove(i);
                    break;
                }
            }

        }

        @Override
        public void onTradeActionError(TradeOrderErrorSource orderErrorSource, int errorId, String errorMessage, OrderModel orderInfo) {
            String tips = String.format("%s撤单错误，%s", orderInfo.getInstrumentCode(), errorMessage);
            parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning, tips);
        }

    };

    private TradeTradeListener tradeListener = new TradeTradeListener() {
        @Override
        public void onTradeTradeInit(TradeAccountManager manager) {
            List<TradeModel> tradeList = manager.getTradeList();
            prepareTradeView(tradeList);
        }


        @Override
        public void onTradeTradeAdded(TradeAccountManager manager, TradeModel tradeInfo) {
            // 成交.
            addOneTradeRow(tradeInfo, true);

            String tips = String.format("%s成交成功，成交%s手", tradeInfo.getInstrumentCode(), tradeInfo.getVolumn());
            parentActivity.displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal, tips);
        }
    };

    // Context
    private Context context;
    // 当前合约信息
    private InstrumentModel instrumentInfo;
    // Latest InstrumentQuoteModel
    // 最新行情信息
    // 最近的行情
    //最新的行情数据
    private InstrumentQuoteModel latestQuoteModel;

    // 成交.
    private List<TradeItemContainer> tradeContainerList = new ArrayList<>();
    /**
     * Kept in the same order as the rows inside orderNodealRealContent.
     */
    // 委托.
    private List<UndealOrderItemContainer> orderNodealContainerList = new ArrayList<>();
    /**
     * Kept in the same order as the rows inside orderRealContent. prepareOrderView empties it each
     * time it rebuilds the table.
     */
    private List<OrderItemContainer> orderContainerList = new ArrayList<>();
    // Investor Position record controls list
    // 持仓.
    private List<PositionDetailItemContainer> positionContainerList = new ArrayList<>();
    /**
     * While true, the next digit key replaces the whole text instead of appending; set after
     * clear, after deleting the last digit, and when minus reaches 1.
     */
    // 交易设置.
    private boolean isFirstCharOfVolumnInput = true;
    // 是否为组合合约
    private boolean isCombinationInstrument;
    /**
     * A single close-position model is created with the view and kept for its lifetime, rather
     * than being built fresh for each close action.
     */
    private TradeClosePositionModel targetModel = new TradeClosePositionModel();
    // Initial font size of the volume input text, in SP
	/**
	 * This is the starting font size in sp that adjustTextViewFontSize gets for the price box.
	 */
    /**
     * Starting text size in sp passed when shrinking price text to fit; despite the name it is
     * applied to the price fields.
     */
    // 手数输入字体大小
    private static int VOLUMN_TEXT_SIZE_INIT_SP = 17;
    // 价格输入字体大小
    private static int PRICE_TEXT_SIZE_INIT_SP = 17;

    // 当前选中的挂单条件
    /**
     * Starts at None; the FAK/FOK handlers set it to WDJCSC when those boxes are ticked in
     * ZhongJin market-price mode, and reset it to None outside that mode.
     */
    private ZhongJinOrderSelectMode zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
    {
        // The instance initializer sets the condition to None before any constructor body runs.
        // That means the field is never null once the view exists.
        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
    }
    // Position item selected for keypad input
    // 持仓相关
    private QuoteTradeView.PositionDetailItemContainer selectedContainer;
    /**
     * These track the position row currently chosen and its operation panel. The container stays
     * null until a row is selected.
     */
    private RelativeLayout targetOperationMiddle;
    /**
     * This guards listener registration. Adding the layout and account listeners twice would make
     * each callback fire twice.
     */
    private boolean isListenersAdded = false;
    // 动态保证金率对象
    private TradeMarginRateModel tradeMarginRateModel = new TradeMarginRateModel();
    // 布局变化时，各列表内容区高度为外层ScrollView高度减去标题行高度
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Each list's content area is sized to whatever its outer ScrollView leaves below the
            // title row, so the column headers stay fixed while the rows scroll. For example, a
            // 600 px ScrollView with a 48 px title row gives the content 552 px. The four lists
            // are recomputed together on every layout change, so a list that is currently hidden
            // still gets a height that matches its container. This only writes the layout params;
            // the new heights take effect on the next layout pass.
            positionContent.getLayoutParams().height = positionScrollView.getHeight() - positionTitleLayout.getHeight();
            orderContent.getLayoutParams().height = orderScrollView.getHeight() - orderTitleLayout.getHeight();
            tradeContent.getLayoutParams().height = tradeScrollView.getHeight() - tradeTitleLayout.getHeight();
            orderNodealContent.getLayoutParams().height = orderNodealScrollView.getHeight() - orderNodealTitleLayout.getHeight();
        }
    };

    //Trade Account Info
    // 轮询刷新器
    public Timer updateTradeAccountInfoTimer;
    /**
     * This is the periodic work that pairs with the public Timer above. The Timer's thread is
     * separate from the UI thread, so any view updates it triggers must be posted back to the main
     * thread.
     */
    private TimerTask updateTradeAccountInfoTask;
    /**
     * Volatile because it is read and cleared in redrawTradeAccountInfo and may be set from
     * another thread.
     */
    /**
     * This stays false until the first change notification. Whoever consumes it is expected to
     * reset it, or every timer tick will look like a change.
     */
    private volatile boolean tradeAccountInfoChangedFlag = false;
    // 账户监听
    private TradeAccountListener accountListener = new TradeAccountListener() {
        @Override
        public void onTradeAccountInfoInit(TradeAccountManager tradeAccountManager) {
            // On first account info, all four header values are filled at once from the manager.
            // The initial display does not wait for the flag and timer path.
            setEquityText(tradeAccountManager.getFund());
            setAvailableText(tradeAccountManager.getAvailable());
            setUsageText(tradeAccountManager.getRisk());
            setOptionValueText(tradeAccountManager.getOptionValue());
        }

        @Override
        public void onTradeAccountInfoChanged(TradeAccountManager tradeAccountManager, int infoType) {
            // Changes arrive here as a flag only. No text is refreshed in this callback, which
            // keeps a burst of change notifications from each redrawing the account row. The flag
            // is volatile because it is written from the account listener and read by the timer
            // task on a different thread.
            tradeAccountInfoChangedFlag = true;
        }
    };

    public QuoteTradeView(Context context) {
        super(context);
        this.context = context;
        // Every constructor registers the layout listener, so the view reacts to layout changes
        // however it is inflated.
        this.addOnLayoutChangeListener(layoutChangeListener);
    }

    public QuoteTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.addOnLayoutChangeListener(layoutChangeListener);
    }

    public QuoteTradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Repaints the trade view for the given style. Only DisplayStyle_Light and DisplayStyle_Dark
     * are handled; any other value, including null, skips both colour blocks, leaves the panel
     * colours as they were, and still paints the title bar and buttons with fully transparent
     * 0x00000000 plus the fixed pressed colours over zero base colours.
     */
    private void updateAllUI(DisplayStyle displayStyle) {
        // These stay fully transparent unless one of the two style branches below assigns them,
        // and they are used later whenever targetOperationMiddle is non-null.
        int quoteDetailActivityBackgroundColor = 0x00000000;
        int quoteDetailActivityTextColor = 0x00000000;
        // The light and dark branches set the same widgets in the same order. A widget added to
        // one branch must also be added to the other, or switching styles leaves it in the
        // previous style's colour.
        if(displayStyle == DisplayStyle.DisplayStyle_Light) {
            int activityTotalViewBackground = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_light);
            int titleSeperatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            int contentBg1 = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_1_light);
            int contentBg2 = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_2_light);
            int textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            int subTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_subtitle_text_color_light);
            // The light branch reads the activity text colour from the _text_color_ resource,
            // while the dark branch reads the _title_text_color_ resource. Keep this pairing in
            // mind when renaming resources.
            quoteDetailActivityBackgroundColor = getResourceColor(R.color.quote_detail_activity_background_color_light);
            quoteDetailActivityTextColor = getResourceColor(R.color.quote_detail_activity_text_color_light);

            totalView.setBackgroundColor(activityTotalViewBackground);
            titleSeparator1.setBackgroundColor(titleSeperatorColor);
            titleSeparator2.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator1.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator2.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator5.setBackgroundColor(titleSeperatorColor);

            equity.setBackgroundColor(contentBg1);
            equity.setTextColor(textColor);
            usagePercentage.setBackgroundColor(contentBg1);
            usagePercentage.setTextColor(textColor);
            available.setBackgroundColor(contentBg1);
            available.setTextColor(textColor);
            optionValue.setBackgroundColor(contentBg1);
            optionValue.setTextColor(textColor);

            // Broker, volume and price inputs get rounded outlines from createRoundrectBg, with
            // the separator colour as the outline and the page background as the fill. A new
            // drawable is built on every call, so instances are never shared between views.
            brokerLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            brokerLabel.setTextColor(textColor);
            // The search icon is swapped as a drawable rather than tinted, so each style needs its
            // own image resource.
            instrumentSearchIcon.setImageResource(R.drawable.fqt_ic_search_layout_light);
            volumnLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            // In light style the volume and price labels use the separator colour, which shows
            // them dimmer than the input text. In dark style they use the normal text colour.
            volumnLabel.setTextColor(titleSeperatorColor);
            volumnInputText.setTextColor(textColor);
            priceLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            priceLabel.setTextColor(titleSeperatorColor);
            priceInputText.setTextColor(textColor);

            quoteDetailLayout.setBackgroundColor(contentBg1);
            lastPriceLabel.setTextColor(textColor);
            lastPrice.setTextColor(textColor);
            lastPriceVolumn.setTextColor(textColor);
            buyPriceLabel.setTextColor(textColor);
            buyPrice.setTextColor(textColor);
            buyPriceVolumn.setTextColor(textColor);
            sellPriceLabel.setTextColor(textColor);
            sellPrice.setTextColor(textColor);
            sellPriceVolumn.setTextColor(textColor);

            comboBoxFAK.setTextColor(textColor);
            comboBoxFOK.setTextColor(textColor);

            accountDetailLayout.setBackgroundColor(activityTotalViewBackground);
            subtitlePosition.setTextColor(textColor);
            subtitleOrder.setTextColor(textColor);
            subtitleTrade.setTextColor(textColor);
            subtitleNodeal.setTextColor(textColor);
            titleSubSeparator3.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator4.setBackgroundColor(titleSeperatorColor);

            setBuyLots.setTextColor(textColor);
            setBuyYgMargin.setTextColor(textColor);
            setSellLots.setTextColor(textColor);
            setSellYgMargin.setTextColor(textColor);
            setCloseBuyLots.setTextColor(textColor);
            setCloseSellLots.setTextColor(textColor);

            positionScrollView.setBackgroundColor(activityTotalViewBackground);
            // Each table follows the same pattern: the scroll view uses the page background, the
            // header row uses contentBg2, header cells use subTextColor, and the column separators
            // use the separator colour.
            positionTitleLayout.setBackgroundColor(contentBg2);
            positionInstrumentName.setTextColor(subTextColor);
            // dueDate is coloured as part of the position table header, next to the position
            // columns.
            dueDate.setTextColor(subTextColor);
            positionDirection.setTextColor(subTextColor);
            positionPosition.setTextColor(subTextColor);
            positionHedge.setTextColor(subTextColor);
            positionCostPrice.setTextColor(subTextColor);
            positionPositionProfit.setTextColor(subTextColor);
            positionPositionAccumProfit.setTextColor(subTextColor);
            positionMargin.setTextColor(subTextColor);

            positionSubSep0.setBackgroundColor(titleSeperatorColor);
            positionSubSep1.setBackgroundColor(titleSeperatorColor);
            positionSubSep2.setBackgroundColor(titleSeperatorColor);
            positionSubSep3.setBackgroundColor(titleSeperatorColor);
            positionSubSep4.setBackgroundColor(titleSeperatorColor);
            positionSubSep5.setBackgroundColor(titleSeperatorColor);
            positionSubSep6.setBackgroundColor(titleSeperatorColor);
            positionSubSep7.setBackgroundColor(titleSeperatorColor);
            positionSubSep8.setBackgroundColor(titleSeperatorColor);
            positionSubSep9.setBackgroundColor(titleSeperatorColor);
            positionSubSep10.setBackgroundColor(titleSeperatorColor);

            orderScrollView.setBackgroundColor(activityTotalViewBackground);
            orderTitleLayout.setBackgroundColor(contentBg2);
            orderInstrumentCode.setTextColor(subTextColor);
            orderInstrumentName.setTextColor(subTextColor);
            orderIsConditional.setTextColor(subTextColor);
            orderConditionContent.setTextColor(subTextColor);
            orderOffset.setTextColor(subTextColor);
            orderDirection.setTextColor(subTextColor);
            orderTotalVolumn.setTextColor(subTextColor);
            orderRemainVolumn.setTextColor(subTextColor);
            orderPrice.setTextColor(subTextColor);
            orderStatus.setTextColor(subTextColor);
            orderAveragePrice.setTextColor(subTextColor);
            orderInsertTime.setTextColor(subTextColor);
            orderDetailMessage.setTextColor(subTextColor);

            // The order table header has separators 1 through 12, while the position table has 0
            // through 10 and the trade table has 1 through 8. Each count must match the separator
            // views in that table's header.
            orderSubSep1.setBackgroundColor(titleSeperatorColor);
            orderSubSep2.setBackgroundColor(titleSeperatorColor);
            orderSubSep3.setBackgroundColor(titleSeperatorColor);
            orderSubSep4.setBackgroundColor(titleSeperatorColor);
            orderSubSep5.setBackgroundColor(titleSeperatorColor);
            orderSubSep6.setBackgroundColor(titleSeperatorColor);
            orderSubSep7.setBackgroundColor(titleSeperatorColor);
            orderSubSep8.setBackgroundColor(titleSeperatorColor);
            orderSubSep9.setBackgroundColor(titleSeperatorColor);
            orderSubSep10.setBackgroundColor(titleSeperatorColor);
            orderSubSep11.setBackgroundColor(titleSeperatorColor);
            orderSubSep12.setBackgroundColor(titleSeperatorColor);

            tradeScrollView.setBackgroundColor(activityTotalViewBackground);
            tradeTitleLayout.setBackgroundColor(contentBg2);
            tradeNo.setTextColor(subTextColor);
            tradeInstrumentCode.setTextColor(subTextColor);
            tradeInstrumentName.setTextColor(subTextColor);
            tradeDirection.setTextColor(subTextColor);
            tradeOffset.setTextColor(subTextColor);
            tradePrice.setTextColor(subTextColor);
            tradeVolumn.setTextColor(subTextColor);
            tradeTime.setTextColor(subTextColor);
            tradeSysID.setTextColor(subTextColor);

            tradeSubSep1.setBackgroundColor(titleSeperatorColor);
            tradeSubSep2.setBackgroundColor(titleSeperatorColor);
            tradeSubSep3.setBackgroundColor(titleSeperatorColor);
            tradeSubSep4.setBackgroundColor(titleSeperatorColor);
            tradeSubSep5.setBackgroundColor(titleSeperatorColor);
            tradeSubSep6.setBackgroundColor(titleSeperatorColor);
            tradeSubSep7.setBackgroundColor(titleSeperatorColor);
            tradeSubSep8.setBackgroundColor(titleSeperatorColor);

            orderNodealScrollView.setBackgroundColor(activityTotalViewBackground);
            orderNodealTitleLayout.setBackgroundColor(contentBg2);

            orderNodealInstrumentCode.setTextColor(subTextColor);
            orderNodealInstrumentName.setTextColor(subTextColor);
            orderNodealIsConditional.setTextColor(subTextColor);
            orderNodealConditionContent.setTextColor(subTextColor);
            orderNodealOffset.setTextColor(subTextColor);
            orderNodealDirection.setTextColor(subTextColor);
            orderNodealTotalVolumn.setTextColor(subTextColor);
            orderNodealRemainVolumn.setTextColor(subTextColor);
            orderNodealPrice.setTextColor(subTextColor);
            orderNodealStatus.setTextColor(subTextColor);
            orderNodealAveragePrice.setTextColor(subTextColor);
            orderNodealInsertTime.setTextColor(subTextColor);
            orderNodealDetailMessage.setTextColor(subTextColor);

            orderNodealSubSep1.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep2.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep3.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep4.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep5.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep6.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep7.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep8.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep9.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep10.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep11.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep12.setBackgroundColor(titleSeperatorColor);

        } else if(displayStyle == DisplayStyle.DisplayStyle_Dark) {
            // The dark branch repeats the light branch with the _dark colour resources. Apart from
            // the volume and price label colours and the title text resource, the mapping is
            // identical.
            int activityTotalViewBackground = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_dark);
            int titleSeperatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            int contentBg1 = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_1_dark);
            int contentBg2 = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_background_2_dark);
            int textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            int subTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_subtitle_text_color_dark);

            quoteDetailActivityBackgroundColor = getResourceColor(R.color.quote_detail_activity_background_color_dark);
            quoteDetailActivityTextColor = getResourceColor(R.color.quote_detail_activity_title_text_color_dark);

            totalView.setBackgroundColor(activityTotalViewBackground);
            titleSeparator1.setBackgroundColor(titleSeperatorColor);
            titleSeparator2.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator1.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator2.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator5.setBackgroundColor(titleSeperatorColor);

            equity.setBackgroundColor(contentBg1);
            equity.setTextColor(textColor);
            usagePercentage.setBackgroundColor(contentBg1);
            usagePercentage.setTextColor(textColor);
            available.setBackgroundColor(contentBg1);
            available.setTextColor(textColor);

            // This repeats the two calls just above with the same values. Removing it changes
            // nothing visible.
            available.setBackgroundColor(contentBg1);
            available.setTextColor(textColor);
            optionValue.setBackgroundColor(contentBg1);
            optionValue.setTextColor(textColor);

            brokerLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            brokerLabel.setTextColor(textColor);
            instrumentSearchIcon.setImageResource(R.drawable.fqt_ic_search_layout_dark);
            volumnLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            volumnLabel.setTextColor(textColor);
            volumnInputText.setTextColor(textColor);
            priceLayout.setBackground(createRoundrectBg(2.0f, 1.0f, titleSeperatorColor, activityTotalViewBackground));
            priceLabel.setTextColor(textColor);
            priceInputText.setTextColor(textColor);

            quoteDetailLayout.setBackgroundColor(contentBg1);
            lastPriceLabel.setTextColor(textColor);
            lastPrice.setTextColor(textColor);
            lastPriceVolumn.setTextColor(textColor);
            buyPriceLabel.setTextColor(textColor);
            buyPrice.setTextColor(textColor);
            buyPriceVolumn.setTextColor(textColor);
            sellPriceLabel.setTextColor(textColor);
            sellPrice.setTextColor(textColor);
            sellPriceVolumn.setTextColor(textColor);

            comboBoxFAK.setTextColor(textColor);
            comboBoxFOK.setTextColor(textColor);

            accountDetailLayout.setBackgroundColor(activityTotalViewBackground);
            subtitlePosition.setTextColor(textColor);
            subtitleOrder.setTextColor(textColor);
            subtitleTrade.setTextColor(textColor);
            subtitleNodeal.setTextColor(textColor);
            titleSubSeparator3.setBackgroundColor(titleSeperatorColor);
            titleSubSeparator4.setBackgroundColor(titleSeperatorColor);

            setBuyLots.setTextColor(textColor);
            setBuyYgMargin.setTextColor(textColor);
            setSellLots.setTextColor(textColor);
            setSellYgMargin.setTextColor(textColor);
            setCloseBuyLots.setTextColor(textColor);
            setCloseSellLots.setTextColor(textColor);

            positionScrollView.setBackgroundColor(activityTotalViewBackground);
            positionTitleLayout.setBackgroundColor(contentBg2);
            positionInstrumentName.setTextColor(subTextColor);
            dueDate.setTextColor(subTextColor);
            positionDirection.setTextColor(subTextColor);
            positionPosition.setTextColor(subTextColor);
            positionHedge.setTextColor(subTextColor);
            positionCostPrice.setTextColor(subTextColor);
            positionPositionProfit.setTextColor(subTextColor);
            positionPositionAccumProfit.setTextColor(subTextColor);
            positionMargin.setTextColor(subTextColor);
            positionSubSep0.setBackgroundColor(titleSeperatorColor);
            positionSubSep1.setBackgroundColor(titleSeperatorColor);
            positionSubSep2.setBackgroundColor(titleSeperatorColor);
            positionSubSep3.setBackgroundColor(titleSeperatorColor);
            positionSubSep4.setBackgroundColor(titleSeperatorColor);
            positionSubSep5.setBackgroundColor(titleSeperatorColor);
            positionSubSep6.setBackgroundColor(titleSeperatorColor);
            positionSubSep7.setBackgroundColor(titleSeperatorColor);
            positionSubSep8.setBackgroundColor(titleSeperatorColor);
            positionSubSep9.setBackgroundColor(titleSeperatorColor);
            positionSubSep10.setBackgroundColor(titleSeperatorColor);

            orderScrollView.setBackgroundColor(activityTotalViewBackground);
            orderTitleLayout.setBackgroundColor(contentBg2);
            orderInstrumentCode.setTextColor(subTextColor);
            orderInstrumentName.setTextColor(subTextColor);
            orderIsConditional.setTextColor(subTextColor);
            orderConditionContent.setTextColor(subTextColor);
            orderOffset.setTextColor(subTextColor);
            orderDirection.setTextColor(subTextColor);
            orderTotalVolumn.setTextColor(subTextColor);
            orderRemainVolumn.setTextColor(subTextColor);
            orderPrice.setTextColor(subTextColor);
            orderStatus.setTextColor(subTextColor);
            orderAveragePrice.setTextColor(subTextColor);
            orderInsertTime.setTextColor(subTextColor);
            orderDetailMessage.setTextColor(subTextColor);

            orderSubSep1.setBackgroundColor(titleSeperatorColor);
            orderSubSep2.setBackgroundColor(titleSeperatorColor);
            orderSubSep3.setBackgroundColor(titleSeperatorColor);
            orderSubSep4.setBackgroundColor(titleSeperatorColor);
            orderSubSep5.setBackgroundColor(titleSeperatorColor);
            orderSubSep6.setBackgroundColor(titleSeperatorColor);
            orderSubSep7.setBackgroundColor(titleSeperatorColor);
            orderSubSep8.setBackgroundColor(titleSeperatorColor);
            orderSubSep9.setBackgroundColor(titleSeperatorColor);
            orderSubSep10.setBackgroundColor(titleSeperatorColor);
            orderSubSep11.setBackgroundColor(titleSeperatorColor);
            orderSubSep12.setBackgroundColor(titleSeperatorColor);

            tradeScrollView.setBackgroundColor(activityTotalViewBackground);
            tradeTitleLayout.setBackgroundColor(contentBg2);
            tradeNo.setTextColor(subTextColor);
            tradeInstrumentCode.setTextColor(subTextColor);
            tradeInstrumentName.setTextColor(subTextColor);
            tradeDirection.setTextColor(subTextColor);
            tradeOffset.setTextColor(subTextColor);
            tradePrice.setTextColor(subTextColor);
            tradeVolumn.setTextColor(subTextColor);
            tradeTime.setTextColor(subTextColor);
            tradeSysID.setTextColor(subTextColor);

            tradeSubSep1.setBackgroundColor(titleSeperatorColor);
            tradeSubSep2.setBackgroundColor(titleSeperatorColor);
            tradeSubSep3.setBackgroundColor(titleSeperatorColor);
            tradeSubSep4.setBackgroundColor(titleSeperatorColor);
            tradeSubSep5.setBackgroundColor(titleSeperatorColor);
            tradeSubSep6.setBackgroundColor(titleSeperatorColor);
            tradeSubSep7.setBackgroundColor(titleSeperatorColor);
            tradeSubSep8.setBackgroundColor(titleSeperatorColor);

            orderNodealScrollView.setBackgroundColor(activityTotalViewBackground);
            orderNodealTitleLayout.setBackgroundColor(contentBg2);

            orderNodealInstrumentCode.setTextColor(subTextColor);
            orderNodealInstrumentName.setTextColor(subTextColor);
            orderNodealIsConditional.setTextColor(subTextColor);
            orderNodealConditionContent.setTextColor(subTextColor);
            orderNodealOffset.setTextColor(subTextColor);
            orderNodealDirection.setTextColor(subTextColor);
            orderNodealTotalVolumn.setTextColor(subTextColor);
            orderNodealRemainVolumn.setTextColor(subTextColor);
            orderNodealPrice.setTextColor(subTextColor);
            orderNodealStatus.setTextColor(subTextColor);
            orderNodealAveragePrice.setTextColor(subTextColor);
            orderNodealInsertTime.setTextColor(subTextColor);
            orderNodealDetailMessage.setTextColor(subTextColor);

            orderNodealSubSep1.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep2.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep3.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep4.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep5.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep6.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep7.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep8.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep9.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep10.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep11.setBackgroundColor(titleSeperatorColor);
            orderNodealSubSep12.setBackgroundColor(titleSeperatorColor);

        }

        // The null check is on targetOperationMiddle, but the calls go through targetModel. Both
        // must be set together, or this block throws.
        if(null != targetOperationMiddle) {
            targetModel.getTitleLayout().setBackgroundColor(quoteDetailActivityBackgroundColor);
            targetModel.getTitleLayoutTitle().setTextColor(quoteDetailActivityTextColor);
            targetModel.getTitleLayoutContext().setTextColor(quoteDetailActivityTextColor);

            targetModel.getBtnLayout().setBackgroundColor(quoteDetailActivityBackgroundColor);
            targetModel.getBackhandButton().setTextColor(quoteDetailActivityTextColor);
            // This is the same call as the line above.
            targetModel.getBackhandButton().setTextColor(quoteDetailActivityTextColor);
            targetModel.getLockButton().setTextColor(quoteDetailActivityTextColor);
            targetModel.getQuoteButton().setTextColor(quoteDetailActivityTextColor);
            targetModel.getClosePositionButton().setTextColor(quoteDetailActivityTextColor);
            targetModel.getZhiyingzhisunButton().setTextColor(quoteDetailActivityTextColor);

        }
        // The pressed colours are shared by both styles. Only the resting colours below depend on
        // the style, so the pressed feedback looks the same in light and dark.
        int PRESSED_BUY_BG = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_buy_background_pressed);
        int PRESSED_SELL_BG = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_sell_background_pressed);
        int PRESSED_CLOSE_BG = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_close_background_pressed);
        // The zero defaults mean a style other than light or dark gives fully transparent resting
        // backgrounds for the buy, sell and close buttons.
        int buyBg = 0, sellBg = 0, closeBg = 0;
        if(displayStyle == DisplayStyle.DisplayStyle_Light) {
            buyBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_buy_background_light);
            sellBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_sell_background_light);
            closeBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_close_background_light);
        } else if(displayStyle == DisplayStyle.DisplayStyle_Dark) {
            buyBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_buy_background_dark);
            sellBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_sell_background_dark);
            closeBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_close_background_dark);
        }
        // createPressedRoundrectBg gets the resting colour first and the pressed colour second.
        // Swapping the two arguments would show the pressed colour at rest.
        setBuyLayout.setBackground(createPressedRoundrectBg(2.0f, buyBg, PRESSED_BUY_BG));
        setSellLayout.setBackground(createPressedRoundrectBg(2.0f, sellBg, PRESSED_SELL_BG));
        closeLayout.setBackground(createPressedRoundrectBg(2.0f, closeBg, PRESSED_CLOSE_BG));

        // The subtitle tab backgrounds depend on both the style and the selected tab, so they are
        // set by adjustSubtitleBackgroundColor rather than in the branches above.
        adjustSubtitleBackgroundColor(displayStyle, tabSelectionMode);

        // Redraw the existing table rows with the new style
        for(PositionDetailItemContainer positionContainer : positionContainerList) {
            // The rows in each table were coloured when they were drawn, so they have to be
            // redrawn here to pick up the new style. An empty container list simply leaves that
            // table unchanged.
            updateInvestorPositionDisplay(positionContainer, positionContainer.positionInfo);
        }
        for(OrderItemContainer orderContainer : orderContainerList) {
            // The order and undelivered-order rows are redrawn with false as the third argument,
            // while the trade rows below pass true. Keep these flags as they are when changing the
            // update methods.
            updateOrderDisplay(orderContainer, orderContainer.orderModel, false);
        }
        for(UndealOrderItemContainer orderTradeContainer : orderNodealContainerList) {
            updateUndealOrderDisplay(orderTradeContainer, orderTradeContainer.orderModel, false);
        }
        for(TradeItemContainer tradeContainer : tradeContainerList) {
            // Trade rows are redrawn with the flag set to true, unlike the order and
            // undelivered-order rows above.
            updateTradeDisplay(tradeContainer, tradeContainer.tradeModel, true);
        }
    }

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

    private void closePositionExecution(String instrument,
                                        TradeDirectionType directionType,
                                        int longTodayPosition,
                                        int longYesterdayPosition,
                                        float price) {
        // Nothing is sent while the trade long connection is down; the user only sees the offline
        // warning.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        // Closing a long position needs a sell and closing a short needs a buy, so the order
        // direction is the opposite of the position direction.
        TradeDirectionType tradeDirection;
        if (directionType == TradeDirectionType.TradeDirectionType_Buy) {
            tradeDirection = TradeDirectionType.TradeDirectionType_Sell;
        } else {
            tradeDirection = TradeDirectionType.TradeDirectionType_Buy;
        }

        // Order type precedence: market wins when the market price mode is active, then FAK, then
        // FOK, else limit. The branch below can still override any of these.
        TradeOrderType orderType = TradeOrderType.TradeOrderType_Limit;
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            orderType = TradeOrderType.TradeOrderType_Market;
        } else if (comboBoxFAK.isChecked()) {
            orderType = TradeOrderType.TradeOrderType_FAK;
        } else if (comboBoxFOK.isChecked()) {
            orderType = TradeOrderType.TradeOrderType_FOK;
        }

        // In the ZhongJin market-price mode the selected ZhongJin sub-mode replaces the type
        // chosen above; with the None sub-mode the earlier choice stays.
        if (isZhongJinShiJiaMode()) {
            if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSC) {
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSC;
            } else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSZXJ) {
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSZXJ;
            } else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC) {
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSC;
            } else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSZXJ) {
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSZXJ;
            }
        }

        Logger.d("closePositionExecution---" + orderType);

        TradeHedgeType hedgeType = TradeHedgeType.TradeHedgeType_Speculation;

        // The custom number is fetched once up front and used by the single combined order or by
        // the close-today leg.
        int customNo = TradeAccountManager.getInstance().getTradeInsertCustomNo();

        // This shows the final today and yesterday lot counts before sending, with the position
        // side shown as long or short.
        HintUtil.displayErrorToast(String.format("最终对合约%s(%s)的平仓数量为：今仓%d手，昨仓%d手",
                instrument,
                (directionType == TradeDirectionType.TradeDirectionType_Buy ? "多头" : "空头"),
                longTodayPosition, longYesterdayPosition));

        InstrumentModel calcInstrument = new InstrumentModel();
        if (TradeAccountManager.getInstance().getIsOuter()) {
            calcInstrument = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(instrument);
        } else {
            calcInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(instrument);
        }

        // SHFE and SHNY positions are closed as two orders, close-today for today's lots and plain
        // close for yesterday's, while every other exchange gets one close order for the summed
        // volume. The exchange ID is read without a null check, so an instrument code that neither
        // lookup resolves would fail here.
        boolean isShfeInstrumtn = (calcInstrument.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) ||
                calcInstrument.getExchangeID().equals(FQTConst.EXCHANGE_SHNY));

        if (!isShfeInstrumtn) {
            int volumn = longTodayPosition + longYesterdayPosition;
            // A zero total sends nothing and gives no feedback beyond the earlier toast.
            if (volumn > 0) {
                TradeOffsetType tradeOffset = TradeOffsetType.TradeOffsetType_Close;

                TradeRequestOrderInsertMessage msg = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                msg.setCustom(customNo);
                msg.setInstrumentCode(instrument);
                msg.setPrice(price);
                msg.setTradeDirection(tradeDirection);
                msg.setTradeHedge(hedgeType);
                msg.setTradeOffset(tradeOffset);
                msg.setVolumn(volumn);
                msg.setTradeOrder(orderType);

                TradeServerConnector.getInstance().startConnection(
                        FQTConst.TRADE_SERVER_ADDRESS,
                        FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                        msg,
                        new TradeServerCallback() {
                            @Override
                            public void onCallback(TradeMessageBase result) {
                                // A null or undecodable reply is reported as an error. Only a
                                // negative return code is treated as failure; -100, -10 and -1 get
                                // specific hints and any other negative code is shown as a number.
                                if (result == null || !result.isDecodeSucceeded()) {
                                    HintUtil.displayToast("平仓下单时返回错误消息");
                                } else {
                                    TradeRequestOrderInsertMessage resultMessage = (TradeRequestOrderInsertMessage) result;
                                    if (resultMessage.getReturnCode() < 0) {
                                        if (resultMessage.getReturnCode() == -100) {
                                            HintUtil.displayToast("重复发送下单，请检查网络");
                                        } else if (resultMessage.getReturnCode() == -10) {
                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                        } else if (resultMessage.getReturnCode() == -1) {
                                            HintUtil.displayToast("下单错误，请重启APP");
                                        } else {
                                            HintUtil.displayToast("下单错误，错误码为" + resultMessage.getReturnCode());
                                        }
                                    }
                                }
                            }
                        }
                );

            }
        } else {
            // Each leg is sent only when its count is positive; with zero today lots and three
            // yesterday lots, only the close-yesterday order for 3 goes out.
            if (longTodayPosition > 0) {
                TradeOffsetType tradeOffset = TradeOffsetType.TradeOffsetType_CloseToday;
                int volumn = longTodayPosition;

                TradeRequestOrderInsertMessage msg = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                msg.setCustom(customNo);
                msg.setInstrumentCode(instrument);
                msg.setPrice(price);
                msg.setTradeDirection(tradeDirection);
                msg.setTradeHedge(hedgeType);
                msg.setTradeOffset(tradeOffset);
                msg.setTradeOrder(orderType);
                msg.setVolumn(volumn);

                TradeServerConnector.getInstance().startConnection(
                        FQTConst.TRADE_SERVER_ADDRESS,
                        FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                        msg,
                        new TradeServerCallback() {
                            @Override
                            public void onCallback(TradeMessageBase result) {
                                if (result == null || !result.isDecodeSucceeded()) {
                                    HintUtil.displayToast("平今下单时返回错误消息");
                                } else {
                                    TradeRequestOrderInsertMessage resultMessage = (TradeRequestOrderInsertMessage) result;
                                    if (resultMessage.getReturnCode() < 0) {
                                        if (resultMessage.getReturnCode() == -100) {
                                            HintUtil.displayToast("重复发送下单，请检查网络");
                                        } else if (resultMessage.getReturnCode() == -10) {
                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                        } else if (resultMessage.getReturnCode() == -1) {
                                            HintUtil.displayToast("下单错误，请重启APP");
                                        } else {
                                            HintUtil.displayToast("下单错误，错误码为" + resultMessage.getReturnCode());
                                        }
                                    }
                                }
                            }
                        }
                );
            }

            // The yesterday leg takes a fresh custom number rather than reusing customNo, so each
            // of the two orders sent for one close carries its own number. Both legs share price,
            // direction and order type and are sent independently, so one can fail while the other
            // succeeds.
            if (longYesterdayPosition > 0) {
                int customNo2 = TradeAccountManager.getInstance().getTradeInsertCustomNo();
                TradeOffsetType tradeOffset = TradeOffsetType.TradeOffsetType_Close;
                int volumn = longYesterdayPosition;

                TradeRequestOrderInsertMessage msg = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
                msg.setCustom(customNo2);
                msg.setInstrumentCode(instrument);
                msg.setPrice(price);
                msg.setTradeDirection(tradeDirection);
                msg.setTradeHedge(hedgeType);
                msg.setTradeOffset(tradeOffset);
                msg.setVolumn(volumn);
                msg.setTradeOrder(orderType);

                TradeServerConnector.getInstance().startConnection(
                        FQTConst.TRADE_SERVER_ADDRESS,
                        FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                        msg,
                        new TradeServerCallback() {
                            @Override
                            public void onCallback(TradeMessageBase result) {
                                if (result == null || !result.isDecodeSucceeded()) {
                                    HintUtil.displayToast("平昨下单时返回错误消息");
                                } else {
                                    TradeRequestOrderInsertMessage resultMessage = (TradeRequestOrderInsertMessage) result;
                                    if (resultMessage.getReturnCode() < 0) {
                                        if (resultMessage.getReturnCode() == -100) {
                                            HintUtil.displayToast("重复发送下单，请检查网络");
                                        } else if (resultMessage.getReturnCode() == -10) {
                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                        } else if (resultMessage.getReturnCode() == -1) {
                                            HintUtil.displayToast("下单错误，请重启APP");
                                        } else {
                                            HintUtil.displayToast("下单错误，错误码为" + resultMessage.getReturnCode());
                                        }
                                    }
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Builds the close prompt and either sends at once when close-without-confirm is enabled, or
     * waits for the positive button of a confirmation dialog. Any other dialog result drops the
     * close.
     */
    private void closePositionImplementation(String instrument,
                                             TradeDirectionType directionType,
                                             int longTodayPosition,
                                             int longYesterdayPosition,
                                             float price) {
        // Open instrument, price and volume popups are dismissed first so they do not stay over
        // the toast or dialog.
        closeAllSoftKeyboard();

        boolean enableCloseWithoutConfirm = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();

        String message;
        // Market mode leaves the price out of the text; other modes show it with three decimals,
        // for example 3512.5 is shown as 3512.500. The lot count is today plus yesterday.
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            message = enableCloseWithoutConfirm
                    ? String.format("以市价平仓%s品种%d手...",
                    instrument,
                    longTodayPosition + longYesterdayPosition)
                    : String.format("确定以市价平仓%s品种%d手？",
                    instrument,
                    longTodayPosition + longYesterdayPosition);
        } else {
            message = enableCloseWithoutConfirm
                    ? String.format("以%.3f的价格平仓%s品种%d手...",
                    price,
                    instrument,
                    longTodayPosition + longYesterdayPosition)
                    : String.format("确定以%.3f的价格平仓%s品种%d手？",
                    price,
                    instrument,
                    longTodayPosition + longYesterdayPosition);
        }

        if (enableCloseWithoutConfirm) {
            HintUtil.displayToast(message);

            closePositionExecution(instrument,
                    directionType,
                    longTodayPosition,
                    longYesterdayPosition,
                    price);
        } else {
            DialogUtil.displayAlertDialog(
                    this.getContext(),
                    "确认",
                    message,
                    0,
                    "确定",
                    "取消",
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onCallback(DialogUtil.DialogResult result) {
                            if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                                closePositionExecution(instrument,
                                        directionType,
                                        longTodayPosition,
                                        longYesterdayPosition,
                                        price);
                            }
                        }
                    }
            );
        }
    }

    @OnClick(R.id.subtitle_position)
    void subtitlePositionClicked(TextView subtitleTextView) {
        tabSelectionMode = TabSelectionMode.TabSelectionMode_Position;

        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(),
                tabSelectionMode);

    }

    @OnClick(R.id.subtitle_order)
    void subtitleOrderClicked(TextView subtitleTextView) {
        tabSelectionMode = TabSelectionMode.TabSelectionMode_Order;

        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(),
                tabSelectionMode);

    }

    @OnClick(R.id.subtitle_trade)
    void subtitleTradeClicked(TextView subtitleTextView) {
        tabSelectionMode = TabSelectionMode.TabSelectionMode_Trade;

        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(),
                tabSelectionMode);

    }

    @OnClick(R.id.subtitle_nodeal)
    void subtitleNodealClicked(TextView subtitleTextView) {
        tabSelectionMode = TabSelectionMode.TabSelectionMode_Undeal;

        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(),
                tabSelectionMode);
    }

    /**
     * Each popup on the parent activity is hidden only if it is currently displayed.
     */
    private void closeAllSoftKeyboard() {
        if (parentActivity.isInstrumentPopupDialogDisplaying()) {
            parentActivity.hideInstrumentPopupDialog();
        }
        if (parentActivity.isTradePriceInputPopupDialogDisplaying()) {
            parentActivity.hideTradePriceInputPopupDialog();
        }
        if (parentActivity.isTradeVolumnInputPopupDialogDisplaying()) {
            parentActivity.hideTradeVolumnInputPopupDialog();
        }
    }

    /**
     * Redraws only when the change flag is set, and clears the flag before posting so repeated
     * calls queue at most one redraw per change. The view updates run on the UI thread through
     * post.
     */
    public void redrawTradeAccountInfo() {
        if (tradeAccountInfoChangedFlag) {
            tradeAccountInfoChangedFlag = false;
            post(new Runnable() {
                @Override
                public void run() {
                    TradeAccountManager manager = TradeAccountManager.getInstance();

                    setEquityText(manager.getFund());
                    setAvailableText(manager.getAvailable());
                    setUsageText(manager.getRisk());
                    setOptionValueText(manager.getOptionValue());
                }
            });
        }
    }

    /**
     * For outer accounts the result is the given rate times the instrument's rate to base
     * currency. Inside accounts always get 1.0, and the position itself does not enter the result.
     */
    public double calculatePositionProfit(InvestorPositionModel position, double exchangeRate) {
        InstrumentModel calcInstrument = new InstrumentModel();
        if (TradeAccountManager.getInstance().getIsOuter()) {
            calcInstrument = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(position.getInstrumentCode());

            return exchangeRate * TradeAccountManager.getInstance().findFxToBaseCurrency(position.getInstrumentCode(),
                    calcInstrument.getExchangeID());
        } else {
            return 1.0;
        }
    }

    /**
     * Outer instrument codes are split into instrument and exchange parts before the currency
     * lookup; inside accounts always show "-".
     */
    public String getCurrencyCode(String instrument) {
        if (TradeAccountManager.getInstance().getIsOuter()) {
            String splitInstrument = SymbolUtil.splitOuterInstrument(instrument);
            String splitExchangeID = SymbolUtil.splitExchangeID(instrument);
            return TradeAccountManager.getInstance().findCurrencyCode(splitInstrument, splitExchangeID);
        } else {
            return "-";
        }
    }

    /**
     * Sums yesterday and today lots per side over all positions of the shown instrument; pending
     * orders are not deducted here.
     */
    private void onClosingPositionsNumber1(List<InvestorPositionModel> positions) {
        String currentInstrument = instrumentInfo.getInstrumentCode();
        // Positions for outer instruments are stored under the split code, so the displayed
        // instrument code is split before comparing.
        if (SymbolUtil.distinguishInstrumentIsWp(currentInstrument)) {
            currentInstrument = SymbolUtil.splitOuterInstrument(currentInstrument);
        }

        int longPositions = 0;
        int sellPositions = 0;
        for (InvestorPositionModel i : positions) {
            if (i.getInstrumentCode().equals(currentInstrument)) {
                if (i.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                    longPositions += (i.getYdPosition() + i.getTdPosition());
                } else {
                    sellPositions += (i.getYdPosition() + i.getTdPosition());
                }
            }
        }
        setClosingPositionsNumber(longPositions, sellPositions);
    }

    /**
     * Only acts when the update is for the instrument shown in this view. A side without a
     * position starts from zero.
     */
    private void onClosingPositionsNumber2(String instrument) {
        if (instrument.equals(instrumentInfo.getInstrumentCode())) {
            TradeAccountManager.InstrumentPositionInfo info = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrument);
            int longPosition = 0;
            int sellPosition = 0;

            if (info.hasLongPosition) {
                longPosition = info.tdLongPosition + info.ydLongPosition;
            }
            if (info.hasShortPosition) {
                sellPosition = info.tdShortPosition + info.ydShortPosition;
            }

            // Order records are matched by the split code for outer instruments, while the
            // position lookup above used the full code, so this split must come after that lookup.
            if (SymbolUtil.distinguishInstrumentIsWp(instrument)) {
                instrument = SymbolUtil.splitOuterInstrument(instrument);
            }

            // 可平数量需要扣除未成交的反向订单
            for (OrderModel i : TradeAccountManager.getInstance().getOrderList()) {
                if (i.getInstrumentCode().equals(instrument)) {
                    if (i.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell &&
                            (i.getOrderType().equals(OrderType.OrderType_Normal) || i.getOrderType().equals(OrderType.OrderType_Unknown)) &&
                            (i.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || i.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {
                        longPosition -= i.getVolumnLeft();
                    }
                    if (i.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy &&
                            (i.getOrderType().equals(OrderType.OrderType_Normal) || i.getOrderType().equals(OrderType.OrderType_Unknown)) &&
                            (i.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || i.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {
                        sellPosition -= i.getVolumnLeft();
                    }
                }
            }

            setClosingPositionsNumber(longPosition, sellPosition);
        }
    }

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
							priceInputText.setText(String.format("%d", 0));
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

    /**
     * Buy-open order path: checks the long connection, builds a speculation open order and sends
     * it over a short connection to the trade server.
     */
    private void executeBuyLayoutClicked(String instrumentCode, float price, int volumn) {
        // The order is not built when the long trade connection is down, even though the order
        // itself goes over a separate short connection below.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        TradeDirectionType direction = TradeDirectionType.TradeDirectionType_Buy;
        TradeOffsetType offset = TradeOffsetType.TradeOffsetType_Open;
        // The custom number is read for every order; the message carries it so a reply can be
        // matched to its request.
        int customNo = TradeAccountManager.getInstance().getTradeInsertCustomNo();
        TradeOrderType orderType = TradeOrderType.TradeOrderType_Limit;
        // The order type is picked by precedence: market mode wins over FAK, and FAK over FOK, so
        // if both boxes are checked the order is sent as FAK.
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang)
            orderType = TradeOrderType.TradeOrderType_Market;
        else if (this.comboBoxFAK.isChecked())
            orderType = TradeOrderType.TradeOrderType_FAK;
        else if (this.comboBoxFOK.isChecked())
            orderType = TradeOrderType.TradeOrderType_FOK;

        // When isZhongJinShiJiaMode() is true and a mode other than None is chosen, that mode
        // replaces whatever type was picked above, including Market. With None the earlier choice
        // is kept.
        if (this.isZhongJinShiJiaMode()) {
            if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSC)
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSC;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSZXJ)
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSZXJ;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC)
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSC;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSZXJ)
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSZXJ;
        }
        Logger.d("executeBuyLayoutClicked---" + orderType);

        TradeHedgeType hedge = TradeHedgeType.TradeHedgeType_Speculation;
        TradeRequestOrderInsertMessage message = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
        message.setCustom(customNo);
        message.setInstrumentCode(instrumentCode);
        message.setPrice(price);
        // Market orders go out with price 0 whatever the price field holds, so only the order type
        // carries the intent; this must stay in step with the order-type test above.
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang)
            message.setPrice(0);
        message.setTradeDirection(direction);
        message.setTradeHedge(hedge);
        message.setTradeOffset(offset);
        message.setVolumn(volumn);
        message.setTradeOrder(orderType);

        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
            @Override
            public void onCallback(TradeMessageBase tradeMessageBase) {
                // A null reply or one that failed to decode is reported as an error before the
                // cast, so the cast below only runs on a decoded reply.
                if (tradeMessageBase == null || !tradeMessageBase.isDecodeSucceeded()) {
                    HintUtil.displayToast("下单时返回错误消息");
                    return;
                }
                TradeRequestOrderInsertMessage message = (TradeRequestOrderInsertMessage) tradeMessageBase;
                // Only negative return codes are reported to the user; zero or positive codes
                // produce no message. -100, -10 and -1 get their own messages, and any other
                // negative code is shown with its number.
                if (message.getReturnCode() < 0) {
                    if (message.getReturnCode() == -100)
                        HintUtil.displayToast("重复发送下单，请检查网络");
                    else if (message.getReturnCode() == -10)
                        HintUtil.displayToast("下单状态错误，请重启APP");
                    else if (message.getReturnCode() == -1)
                        HintUtil.displayToast("下单错误，请重启APP");
                    else
                        HintUtil.displayToast("下单错误，错误码为" + String.valueOf(message.getReturnCode()));
                }
            }
        });
    }

    @OnClick(R.id.set_sell_layout)
    void setSellLayoutClicked(LinearLayout layout) {
        // The account side and the instrument side must match: foreign-market accounts may only
        // trade foreign-market exchanges, and domestic accounts only domestic ones. The check uses
        // the exchange ID, not the instrument code.
        if (TradeAccountManager.getInstance().getIsOuter() &&
                !InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为外盘交易，不可买卖内盘合约");
            return;
        }

        if (!TradeAccountManager.getInstance().getIsOuter() &&
                InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为内盘交易，不可买卖外盘合约");
            return;
        }

        // A price that fails to parse stops the sell with a toast. The price is parsed even in
        // market mode, so the price field must still hold a number there.
        float price = 0;
        String priceExp = setSellPrice.getText().toString().trim();
        try {
            price = Float.parseFloat(priceExp);
        } catch (NumberFormatException e) {
            Logger.e("卖空价格发生错误，" + e.getMessage());
            HintUtil.displayToast("价格错误，请检查卖空价格");
            return;
        }
        // Unlike the price, the volume parse is not guarded, so a blank or non-numeric volume
        // field throws NumberFormatException out of the click handler.
        int volumn = Integer.parseInt(volumnInputText.getText().toString().trim());

        final String finalInstrumentCode;
        // The code sent to the server depends on the symbol kind: for a foreign-market code the
        // split result of splitOuterInstrument is used, for a continuous main contract the real
        // contract ID is used, and otherwise the code is sent as is.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            finalInstrumentCode = SymbolUtil.splitOuterInstrument(instrumentInfo.getInstrumentCode());
        } else if (SymbolUtil.isContinuousMainInstrumentID(instrumentInfo.getInstrumentCode())) {
            finalInstrumentCode = instrumentInfo.getRealInstrumentID();
        } else {
            finalInstrumentCode = instrumentInfo.getInstrumentCode();
        }

        closeAllSoftKeyboard();

        boolean isNoCloseConfirm = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
        // Effectively final copies are needed so the dialog callback can capture them.
        float finalPrice = price;
        int finalVolumn = volumn;

        Map<String, String> volumnMap = getEstimatedMargin();
        String confirmMessage;
        // In market mode the sell confirmation shows the "buyYgMargin" entry, while limit mode
        // shows "sellYgMargin". A null map value would be printed as "null".
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            confirmMessage = isNoCloseConfirm ? String.format("%s，以市价卖出%s品种%d手...", volumnMap.get("buyYgMargin"), finalInstrumentCode, finalVolumn) :
                    String.format("%s，确定以市价卖出%s品种%d手？", volumnMap.get("buyYgMargin"), finalInstrumentCode, finalVolumn);
        } else {
            confirmMessage = isNoCloseConfirm ? String.format("%s，以%.2f的价格卖出%s品种%d手...", volumnMap.get("sellYgMargin"), finalPrice, finalInstrumentCode, finalVolumn) :
                    String.format("%s，确定以%.2f的价格卖出%s品种%d手？", volumnMap.get("sellYgMargin"), finalPrice, finalInstrumentCode, finalVolumn);
        }

        // With close-without-confirm enabled, the message is only shown as a toast and the order
        // is sent at once. Otherwise nothing is sent unless the dialog returns the positive
        // result.
        if (isNoCloseConfirm) {
            HintUtil.displayToast(confirmMessage);
            executeSellLayoutClicked(finalInstrumentCode, price, volumn);
        } else {
            DialogUtil.displayAlertDialog(getContext(),
                    "确认",
                    confirmMessage,
                    0,
                    "确定",
                    "取消",
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onCallback(DialogUtil.DialogResult result) {
                            if (result == DialogUtil.DialogResult.DialogResult_Positive)
                                executeSellLayoutClicked(finalInstrumentCode, finalPrice, finalVolumn);
                        }
                    });
        }
    }

    /**
     * Sell-open order path. It mirrors executeBuyLayoutClicked except for the direction, so
     * changes to order-type or price rules must be made in both.
     */
    private void executeSellLayoutClicked(String instrumentCode, float price, int volumn) {
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        TradeDirectionType direction = TradeDirectionType.TradeDirectionType_Sell;
        TradeOffsetType offset = TradeOffsetType.TradeOffsetType_Open;
        int customNo = TradeAccountManager.getInstance().getTradeInsertCustomNo();
        TradeOrderType orderType = TradeOrderType.TradeOrderType_Limit;
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang)
            orderType = TradeOrderType.TradeOrderType_Market;
        else if (this.comboBoxFAK.isChecked())
            orderType = TradeOrderType.TradeOrderType_FAK;
        else if (this.comboBoxFOK.isChecked())
            orderType = TradeOrderType.TradeOrderType_FOK;

        if (this.isZhongJinShiJiaMode()) {
            if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSC)
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSC;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_YDJCSZXJ)
                orderType = TradeOrderType.TradeOrderType_ZJ_YDJCSZXJ;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC)
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSC;
            else if (this.zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSZXJ)
                orderType = TradeOrderType.TradeOrderType_ZJ_WDJCSZXJ;
        }
        Logger.d("executeSellLayoutClicked---" + orderType);

        TradeHedgeType hedge = TradeHedgeType.TradeHedgeType_Speculation;
        TradeRequestOrderInsertMessage message = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
        message.setCustom(customNo);
        message.setInstrumentCode(instrumentCode);
        message.setPrice(price);
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang)
            message.setPrice(0);
        message.setTradeDirection(direction);
        message.setTradeHedge(hedge);
        message.setTradeOffset(offset);
        message.setVolumn(volumn);
        message.setTradeOrder(orderType);

        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
            @Override
            public void onCallback(TradeMessageBase tradeMessageBase) {
                if (tradeMessageBase == null || !tradeMessageBase.isDecodeSucceeded()) {
                    HintUtil.displayToast("下单时返回错误消息");
                    return;
                }
                TradeRequestOrderInsertMessage message = (TradeRequestOrderInsertMessage) tradeMessageBase;
                if (message.getReturnCode() < 0) {
                    if (message.getReturnCode() == -100)
                        HintUtil.displayToast("重复发送下单，请检查网络");
                    else if (message.getReturnCode() == -10)
                        HintUtil.displayToast("下单状态错误，请重启APP");
                    else if (message.getReturnCode() == -1)
                        HintUtil.displayToast("下单错误，请重启APP");
                    else
                        HintUtil.displayToast("下单错误，错误码为" + String.valueOf(message.getReturnCode()));
                }
            }
        });
    }

    @OnClick(R.id.close_layout)
    void closeLayoutClicked(LinearLayout layout) {
        if (TradeAccountManager.getInstance().getIsOuter() &&
                !InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为外盘交易，不可平仓内盘合约");
            return;
        }

        if (!TradeAccountManager.getInstance().getIsOuter() &&
                InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为内盘交易，不可平仓外盘合约");
            return;
        }

        // Closing uses the real contract ID for a continuous main symbol. Unlike selling,
        // foreign-market codes are not split here. A volume of 0 is passed to
        // executeClosePosition.
        if (SymbolUtil.isContinuousMainInstrumentID(instrumentInfo.getInstrumentCode())) {
            executeClosePosition(instrumentInfo.getRealInstrumentID(), 0);
        } else {
            executeClosePosition(instrumentInfo.getInstrumentCode(), 0);
        }
    }


    protected int getResourceColor(int colorId) {
        return getResources().getColor(colorId);
    }

    private void initCclKeyboardMiddle() {
        // The close-position panel is built only once and then reused. Later calls do nothing
        // while the panel exists.
        if (targetOperationMiddle == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            targetOperationMiddle = (RelativeLayout) inflater.inflate(R.layout.fqt_close_position_dialog, null, false);
            // The panel is fixed at 250dp high and pinned to the bottom of the popup container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(250));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cclPopupContainer.addView(targetOperationMiddle, params);
            // Binding the inflated panel fills the view fields of targetModel. Every targetModel
            // getter below depends on this step.
            ButterKnife.bind(targetModel, targetOperationMiddle);

            //初始化样式
            int backgroundColor = 0x000000;
            int textColor = 0x000000;
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                backgroundColor = getResourceColor(R.color.quote_detail_activity_background_color_light);
                textColor = getResourceColor(R.color.quote_detail_activity_text_color_light);
            } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                backgroundColor = getResourceColor(R.color.quote_detail_activity_background_color_dark);
                textColor = getResourceColor(R.color.quote_detail_activity_title_text_color_dark);
            }
            targetModel.getTitleLayout().setBackgroundColor(backgroundColor);
            targetModel.getTitleLayoutTitle().setTextColor(textColor);
            targetModel.getTitleLayoutContext().setTextColor(textColor);

            targetModel.getBtnLayout().setBackgroundColor(backgroundColor);
            targetModel.getBackhandButton().setTextColor(textColor);
            targetModel.getBackhandButton().setTextColor(textColor);
            targetModel.getLockButton().setTextColor(textColor);
            targetModel.getQuoteButton().setTextColor(textColor);
            targetModel.getClosePositionButton().setTextColor(textColor);
            targetModel.getZhiyingzhisunButton().setTextColor(textColor);


            //注册事件回调
            targetModel.getBackhandButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    closeAllSoftKeyboard();

                    String instrumentCode = selectedContainer.instrumentModel.getInstrumentCode();
                    if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
                        //外盘
                        instrumentCode = SymbolUtil.splitOuterInstrument(instrumentCode);
                    }


                    // When closing without confirmation is enabled, the action runs at once and
                    // only a toast is shown. Otherwise it waits for the positive button of the
                    // dialog.
                    boolean isClose = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
                    String detailMessage;
                    if (isClose) {
                        detailMessage = String.format("对%s品种进行反手操作%d手...", instrumentCode, selectedContainer.positionInfo.getPosition());
                    } else {
                        detailMessage = String.format("确定对%s品种进行反手操作%d手？", instrumentCode, selectedContainer.positionInfo.getPosition());
                    }

                    if (isClose) {
                        HintUtil.displayToast(detailMessage);
                        String finalInstrumentCode = instrumentCode;
                        closeAndBackhandExecution(finalInstrumentCode, selectedContainer.positionInfo.getDirectionType(), selectedContainer.positionInfo.getPosition());

                    } else {
                        DialogUtil.displayAlertDialog(getContext(), "确认", detailMessage, 0, "确定", "取消", new DialogUtil.DialogCallback() {
                            @Override
                            public void onCallback(DialogUtil.DialogResult dialogResult) {
                                if (dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {


                                    // The code is read again from the selected row when the dialog
                                    // is confirmed, because the selection may have changed while
                                    // the dialog was open.
                                    String instrumentCode = selectedContainer.instrumentModel.getInstrumentCode();
                                    if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
                                        //外盘
                                        instrumentCode = SymbolUtil.splitOuterInstrument(instrumentCode);
                                    }

                                    closeAndBackhandExecution(instrumentCode, selectedContainer.positionInfo.getDirectionType(), selectedContainer.positionInfo.getPosition());
                                }
                            }
                        });

                    }

                }
            });
            targetModel.getLockButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float price;

                    // Locking opens the opposite side. A long position is locked with a sell at
                    // the sell-price field, and a short position with a buy at the buy-price
                    // field.
                    if (selectedContainer.positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                        //持有多仓，可以卖开
                        String priceString = QuoteTradeView.this.setSellPrice.getText().toString().trim();
                        // Unparseable price text stops the action with a toast, and no order is
                        // sent.
                        try {
                            price = Float.parseFloat(priceString);
                        } catch (NumberFormatException ce) {
                            Logger.e("买多价格发生错误，" + ce.getMessage());
                            HintUtil.displayToast("价格错误，请检查买多价格");
                            return;
                        }
                    } else {
                        String priceString = QuoteTradeView.this.setBuyPrice.getText().toString().trim();
                        try {
                            price = Float.parseFloat(priceString);
                        } catch (NumberFormatException ce) {
                            Logger.e("买多价格发生错误，" + ce.getMessage());
                            HintUtil.displayToast("价格错误，请检查买多价格");
                            return;
                        }
                    }

                    // The volume to lock starts as today's plus yesterday's position, before
                    // pending orders are taken off.
                    int lockNumber = selectedContainer.positionInfo.getTdPosition() + selectedContainer.positionInfo.getYdPosition();

                    //委托部分减去委托的
                    // Pending orders of this instrument on the lock's side (opposite the position)
                    // are taken off.
                    for (UndealOrderItemContainer itemContainer : orderNodealContainerList) {
                        if (itemContainer.instrumentCode.getText().toString().equals(selectedContainer.instrumentModel.getInstrumentCode())) {
                            if (itemContainer.orderModel.getDirectionType() != selectedContainer.positionInfo.getDirectionType()) {
                                lockNumber -= Integer.parseInt(itemContainer.totalVolumn.getText().toString());
                            }
                        }
                    }

                    closeAllSoftKeyboard();

                    //处理内外盘产生的差异
                    String instrumentCode = "";
                    if (SymbolUtil.distinguishInstrumentIsWp(selectedContainer.instrumentModel.getInstrumentCode())) {
                        //外盘要去掉
                        instrumentCode = SymbolUtil.splitOuterInstrument(selectedContainer.instrumentModel.getInstrumentCode());
                    } else {
                        instrumentCode = selectedContainer.instrumentModel.getInstrumentCode();
                    }

                    String detailMessage;
                    boolean isClose = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
                    if (isClose) {
                        detailMessage = String.format("以%.2f的价格购买%s品种%d手...", price, instrumentCode, lockNumber);
                    } else {
                        detailMessage = String.format("确定以%.2f的价格购买%s品种%d手？", price, instrumentCode, lockNumber);
                    }

                    if (isClose) {
                        HintUtil.displayToast(detailMessage);

                        if (selectedContainer.positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                            executeSellLayoutClicked(instrumentCode, price, lockNumber);
                        } else {
                            executeBuyLayoutClicked(instrumentCode, price, lockNumber);
                        }


                    } else {
                        // Copies are taken because the anonymous dialog callback can only capture
                        // effectively final locals.
                        String finalInstrumentCode = instrumentCode;
                        int finalLockNumber = lockNumber;
                        float finalPrice = price;
                        DialogUtil.displayAlertDialog(getContext(), "确认", detailMessage, 0, "确定", "取消", new DialogUtil.DialogCallback() {
                            @Override
                            public void onCallback(DialogUtil.DialogResult dialogResult) {
                                if (dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {

                                    // The direction is checked again at confirmation time, using
                                    // the row selected at that moment.
                                    if (selectedContainer.positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                                        executeSellLayoutClicked(finalInstrumentCode, finalPrice, finalLockNumber);
                                    } else {
                                        executeBuyLayoutClicked(finalInstrumentCode, finalPrice, finalLockNumber);
                                    }

                                }
                            }
                        });

                    }
                }
            });
            targetModel.getQuoteButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击行情按钮
                    QuoteTradeView.this.parentActivity.barItemClick();
                }
            });
            targetModel.getClosePositionButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The whole position of the selected row is closed, then the panel is hidden.
                    executeClosePosition(selectedContainer.instrumentModel.getInstrumentCode(), selectedContainer.positionInfo.getPosition());

                    hideTargetKeyboardMiddle();
                }
            });
            targetModel.getZhiyingzhisunButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAllSoftKeyboard();
                    CTPTargetProfitStopLossSettingActivity.PositionInfo info = new CTPTargetProfitStopLossSettingActivity.PositionInfo();
                    info.setInstrumentCode(selectedContainer.positionInfo.getInstrumentCode());
                    InstrumentModel outerOrInsideInstrument = new InstrumentModel();
                    // The instrument name is looked up in the outer or inner table to match the
                    // account type. An empty name is used when no entry is found.
                    if (TradeAccountManager.getInstance().getIsOuter()) {
                        outerOrInsideInstrument = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(selectedContainer.positionInfo.getInstrumentCode());
                    } else {
                        outerOrInsideInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(selectedContainer.positionInfo.getInstrumentCode());
                    }
                    if (outerOrInsideInstrument != null) {
                        info.setInstrumentName(outerOrInsideInstrument.getInstrumentName());
                    }else {
                        Logger.e("未能获取到%s的合约信息！", selectedContainer.positionInfo.getInstrumentCode());
                        info.setInstrumentName("");;
                    }
                    info.setDirectionType(selectedContainer.positionInfo.getDirectionType());
                    info.setPosition(selectedContainer.positionInfo.getPosition());
                    info.setPrice(selectedContainer.positionInfo.getPrice());
                    info.setOpenCost(selectedContainer.positionInfo.getOpenCost());
                    info.setMargin(selectedContainer.positionInfo.getMargin());

                    info.setProductID(productModel.getProductID());
                    info.setInstrumentLastPrice(latestQuoteModel.getLastPrice());

                    // Per-side today and yesterday volumes are passed only when the account
                    // manager has position info for this instrument.
                    TradeAccountManager.InstrumentPositionInfo instrumentPositionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(selectedContainer.positionInfo.getInstrumentCode());
                    if (instrumentPositionInfo != null) {
                        info.setHasLongPosition(instrumentPositionInfo.hasLongPosition);
                        info.setTdLongPosition(instrumentPositionInfo.tdLongPosition);
                        info.setYdLongPosition(instrumentPositionInfo.ydLongPosition);
                        info.setHasShortPosition(instrumentPositionInfo.hasShortPosition);
                        info.setTdShortPosition(instrumentPositionInfo.tdShortPosition);
                        info.setYdShortPosition(instrumentPositionInfo.ydShortPosition);
                    }

                    Intent intent = new Intent(context, CTPTargetProfitStopLossSettingActivity.class);
                    // The settings screen reads the position from the "KEY_POSITION_INFO" extra,
                    // so the key must match on both sides.
                    intent.putExtra("KEY_POSITION_INFO", info);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 获取预估保证金
     */
    public Map<String, String> getEstimatedMargin() {
        InstrumentModel outerOrInsideInstrument = new InstrumentModel();
        // The account type decides which table is searched first. The other table is the fallback
        // when the first has no entry for the code.
        if (TradeAccountManager.getInstance().getIsOuter()) {
            //外盘中无此合约时改查内盘合约
            outerOrInsideInstrument = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentInfo.getInstrumentCode());
            if (outerOrInsideInstrument == null) {
                outerOrInsideInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentInfo.getInstrumentCode());
            }
        } else {
            outerOrInsideInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentInfo.getInstrumentCode());
            if (outerOrInsideInstrument == null) {
                outerOrInsideInstrument = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentInfo.getInstrumentCode());
            }
        }
        // The decimal count comes from the product's dot value, so a product with dot 2 gives
        // "%.2f" and a margin of 12345.678 prints as 12345.68.
        String priceFormat = "%." + (int) InstrumentManager.getInstance().getProductByID(outerOrInsideInstrument.getProductID(), outerOrInsideInstrument.getExchangeID()).getDot() + "f";

        Double buyYgMargin = 0.0;
        Double sellYgMargin = 0.0;

        //价格*合约乘数*保证金比例 = 保证金
        if (tradeMarginRateModel.getLongMarginRatioByMoney() != null) {
            // Estimated margin is price times contract multiplier times margin ratio. Buying is
            // priced at the best bid, for example 3500 × 10 × 0.08 = 2800.
            buyYgMargin = latestQuoteModel.getBuy1Price() * outerOrInsideInstrument.getVolumnMultiplier() * tradeMarginRateModel.getLongMarginRatioByMoney();
        }
        if (tradeMarginRateModel.getShortMarginRatioByMoney() != null) {
            // Selling is priced at the best ask, using the short-side ratio. Each side stays 0.0
            // when its ratio is null, so the text then shows zero margin.
            sellYgMargin = latestQuoteModel.getSell1Price() * outerOrInsideInstrument.getVolumnMultiplier() * tradeMarginRateModel.getShortMarginRatioByMoney();
        }

        String ydbzjzcString = "预计保证金支出：" + priceFormat +"元";
        ydbzjzcString = String.format(ydbzjzcString, buyYgMargin);
        String ymbzjzcString = "预计保证金支出：" + priceFormat + "元";
        ymbzjzcString = String.format(ymbzjzcString, sellYgMargin);

        Map<String, String> map = new HashMap<String, String>();
        map.put("buyYgMargin", ydbzjzcString);
        map.put("sellYgMargin", ymbzjzcString);

        return map;
    }

    /**
     * Maps a decimal count to a format pattern. A dot of 0 gives "%d", which needs an integer
     * argument, and any value of 3 or more uses three decimals.
     */
    private String getPriceFormatString(byte dot) {
        switch (dot) {
            case 0:
                return "%d";
            case 1:
                return "%.1f";
            case 2:
                return "%.2f";
            default:
                return "%.3f";
        }
    }


    @Override
    public void startUpdate() {
        // Event subscription lasts from startUpdate to endUpdate; the two calls must be paired to
        // avoid duplicate or leaked registrations.
        EventBusWrapper.register(this);
    }


    @Override
    public void endUpdate() {
        EventBusWrapper.unregister(this);
    }


    @Override
    public void setDisplayStyle(DisplayStyle displayStyle) {
        updateAllUI(displayStyle);
    }

    @OnClick(R.id.account_info_layout)
    void generalInfoLayoutClicked(LinearLayout layout) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        context.startActivity(intent);

    }


    @OnClick(R.id.outer_send_block)
    void hidePopup(RelativeLayout block){
        hideTargetKeyboardMiddle();
    }

    @OnClick(R.id.set_buy_layout)
    void setBuyLayoutClicked(LinearLayout layout) {

        // Outer accounts may only trade outer-exchange instruments and inner accounts only inner
        // ones; either mismatch stops the order before the price is read.
        if (TradeAccountManager.getInstance().getIsOuter() && !InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为外盘交易，不可买卖内盘合约");
            return;
        }
        if (!TradeAccountManager.getInstance().getIsOuter() && InstrumentManager.getInstance().isOuterInstrument(instrumentInfo.getExchangeID())) {
            HintUtil.displayToast("当前为内盘交易，不可买卖外盘合约");
            return;
        }
        String str = setBuyPrice.getText().toString().trim();
        float executePrice;
        try {
            // A price that is not a number, including an empty field, aborts the buy with a toast
            // instead of sending an order.
            executePrice = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            Logger.e("买多价格发生错误，" + e.getMessage());
            HintUtil.displayToast("价格错误，请检查买多价格");
            return;
        }

        // execute.
        int volumn = Integer.parseInt(volumnInputText.getText().toString().trim());

        String executeInstument = "";

        // The code sent with the order depends on the instrument type: outer codes are split,
        // continuous main contracts are mapped to their real contract, and others are sent as they
        // are.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            executeInstument = SymbolUtil.splitOuterInstrument(instrumentInfo.getInstrumentCode());
        } else if (SymbolUtil.isContinuousMainInstrumentID(instrumentInfo.getInstrumentCode())) {
            executeInstument = instrumentInfo.getRealInstrumentID();
        } else {
            executeInstument = instrumentInfo.getInstrumentCode();
        }
        closeAllSoftKeyboard();

        String formatString;
        // When the close-without-confirm setting is on, the order is sent at once with only a
        // toast; otherwise it waits for the positive button of a dialog.
        boolean confirm = PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm();
        Map<String, String> estimatingMargin = getEstimatedMargin();
        // The market-price wording applies only when a price mode is selected and that mode is
        // market; every other case quotes the parsed price to two decimals.
        if (isPriceInputModeSelected && priceInputMode == PriceInputMode.PriceInputMode_Shichang) {
            if (confirm) {
                // The market-price text shows the buy margin estimate, while the fixed-price text
                // below uses the sell margin estimate under the same buy action.
                formatString = String.format("%s，以市价购买%s品种%d手...", estimatingMargin.get("buyYgMargin"), executeInstument, volumn);
            } else {
                formatString = String.format("%s，确定以市价购买%s品种%d手？", estimatingMargin.get("buyYgMargin"), executeInstument, volumn);
            }
        } else {
            if (confirm) {
                formatString = String.format("%s，以%.2f的价格购买%s品种%d手...", estimatingMargin.get("sellYgMargin"), executePrice, executeInstument, volumn);
            } else {
                formatString = String.format("%s，确定以%.2f的价格购买%s品种%d手？", estimatingMargin.get("sellYgMargin"), executePrice, executeInstument, volumn);
            }
        }

        if (confirm) {
            HintUtil.displayToast(formatString);
            executeBuyLayoutClicked(executeInstument, executePrice, volumn);
        } else {
            // The instrument code is copied into a final local so the dialog callback can capture
            // it.
            final String finalExecuteInstument = executeInstument;
            DialogUtil.displayAlertDialog(getContext(), "确认", formatString, 0, "确定", "取消", new DialogUtil.DialogCallback() {
                @Override
                public void onCallback(DialogUtil.DialogResult result) {
                    if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                        executeBuyLayoutClicked(finalExecuteInstument, executePrice, volumn);
                    }
                }
            });
        }
    }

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

    // Closes positions for an instrument: checks the held long or short positions, works out the
    // volume that can be closed today and yesterday, and asks for the direction when both sides are held.
    private void executeClosePosition(String symbol, int volumnToClose) {

        // Outer-market symbols are reduced to their instrument code with splitOuterInstrument, so
        // the position, price and order lookups below all use that code rather than the raw
        // symbol.
        final String instrumentCode = SymbolUtil.distinguishInstrumentIsWp(symbol)
                ? SymbolUtil.splitOuterInstrument(symbol) : symbol;

        /**
         * 判断账户是否存在持仓
         */
        final TradeAccountManager.InstrumentPositionInfo posInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);

        // A null position record stops the whole close with a toast. Every branch below relies on
        // posInfo being non-null, including the dialog callback that captures it.
        if (posInfo == null) {

            HintUtil.displayToast("未能获取该品种的持仓信息");
            return;
        }

        // Which branch runs depends on which sides are held: long only, short only, or both.
        // Holding both sides asks the user for a direction first.
        if (!posInfo.hasLongPosition && !posInfo.hasShortPosition) {

            HintUtil.displayToast("当前没有该品种的持仓");
        } else {

            /**
             * 如果持有多仓且不持有空仓 直接进行平多仓操作
             */
            if (posInfo.hasLongPosition && !posInfo.hasShortPosition) {

                // A positive volumnToClose from the caller overrides the volume typed in the input
                // field. Zero or a negative value means the field's text is parsed instead.
                int volumnInput = 0;
                if (volumnToClose > 0)
                    volumnInput = volumnToClose;
                else
                    volumnInput = Integer.parseInt(volumnInputText.getText().toString().trim());

                // 判断持有总数量是否能够满足平仓数量
                if ((posInfo.tdLongPosition + posInfo.ydLongPosition) < volumnInput) {

                    HintUtil.displayToast("持多仓数量为" + (posInfo.tdLongPosition + posInfo.ydLongPosition) + "手，无法满足平仓" + volumnInput + "手的数量");
                    return;
                }
                float price = 0;
                // instrumentInfo here is still the field, meaning the instrument shown on this
                // view. If the code being closed is a different instrument, the typed close price
                // does not apply to it, so the counterparty buy1Price from the account manager is
                // used instead. A missing price aborts the close.
                if (!instrumentInfo.getInstrumentCode().equals(instrumentCode)) {
                    // 平仓价格
                    TradeAccountManager.InstrumentPriceInfoStruct instrumentPriceInfo = TradeAccountManager.getInstance().getInstrumentPriceInfo(instrumentCode);
                    if (instrumentPriceInfo == null) {
                        HintUtil.displayToast("未能获取该品种的对手买价");
                        return;
                    } else {
                        price = (float)instrumentPriceInfo.buy1Price;
                    }
                } else {

                    // 平仓价格
                    String closePriceStr = setClosePrice.getText().toString().trim();
                    try {

                        // A close price that cannot be parsed aborts in this branch. The dialog
                        // branches below fall back to the latest quote instead.
                        price = Float.parseFloat(closePriceStr);
                    } catch (NumberFormatException e) {

                        Logger.e("平仓价格发生错误，" + e.getMessage());
                        HintUtil.displayToast("价格错误，请检查平仓价格");
                        return;
                    }
                }

                // 根据交易所判断应该先平今还是先平昨
                InstrumentModel instrumentInfo = new InstrumentModel();
                if (TradeAccountManager.getInstance().getIsOuter()) {

                    instrumentInfo = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(instrumentCode);
                } else {

                    instrumentInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                }

                // Only SHFE and SHNY orders are counted separately as close-today and
                // close-yesterday. For every other exchange the two pending sums are pooled just
                // below.
                boolean isPrior2CloseToday = false;
                if (instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHNY))
                    isPrior2CloseToday = true;

                // 可能存在的平仓委托
                int volumnCloseTodayPending = 0;
                int volumnCloseYesterdayPending = 0;
                List<OrderModel> orderList = TradeAccountManager.getInstance().getOrderList();

                // A pending close counts only if it is for this instrument, sells against the long
                // side, and has an order type of Normal or Unknown. Its status must also be Normal
                // or Partial. Only its unfilled volume, getVolumnLeft, is added, so filled parts
                // are not subtracted twice.
                for (OrderModel tempOrder : orderList) {

                    if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_CloseToday) {

                        if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                            volumnCloseTodayPending += tempOrder.getVolumnLeft();
                        }
                    } else {
                        if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {

                            if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                volumnCloseYesterdayPending += tempOrder.getVolumnLeft();
                            }
                        }
                    }
                }

                // On exchanges that do not split close-today from close, every pending close is
                // treated as one pool. That pool is then taken from today's volume first, in the
                // else branch below.
                if (!isPrior2CloseToday) {
                    volumnCloseYesterdayPending += volumnCloseTodayPending;
                    volumnCloseTodayPending = 0;
                }

                // 可以平仓的今昨持仓
                int tdLongPositionAbleToClose = 0;
                int ydLongPositionAbleToClose = 0;
                int allLongPositionAbleToClose = 0;

                int tdLongPosition = posInfo.tdLongPosition;
                int ydLongPosition = posInfo.ydLongPosition;

                // For SHFE and SHNY, each bucket loses only its own pending volume. Example: td=3
                // with 1 pending close-today and yd=5 with 2 pending close gives td 2 and yd 3
                // able to close. Negative results are clamped to 0.
                if (isPrior2CloseToday) {

                    tdLongPositionAbleToClose = tdLongPosition - volumnCloseTodayPending;
                    ydLongPositionAbleToClose = ydLongPosition - volumnCloseYesterdayPending;

                    tdLongPositionAbleToClose = tdLongPositionAbleToClose < 0 ? 0 : tdLongPositionAbleToClose;
                    ydLongPositionAbleToClose = ydLongPositionAbleToClose < 0 ? 0 : ydLongPositionAbleToClose;
                } else {

                    // The pooled pending volume is taken from today's volume first, and any
                    // overflow from yesterday's. Example: td=3, yd=5, pending=4 gives td 0 and yd
                    // 5-(4-3)=4. With pending=2 it gives td 1 and yd 5.
                    if (tdLongPosition >= volumnCloseYesterdayPending) {

                        tdLongPositionAbleToClose = tdLongPosition - volumnCloseYesterdayPending;
                        ydLongPositionAbleToClose = ydLongPosition;
                    } else {

                        tdLongPositionAbleToClose = 0;
                        ydLongPositionAbleToClose = ydLongPosition - (volumnCloseYesterdayPending - tdLongPosition);
                    }

                    // The clamp keeps yesterday's volume from going negative when pending orders
                    // exceed the whole position. For example, td=1, yd=1, pending=5 gives 0 and 0.
                    tdLongPositionAbleToClose = tdLongPositionAbleToClose < 0 ? 0 : tdLongPositionAbleToClose;
                    ydLongPositionAbleToClose = ydLongPositionAbleToClose < 0 ? 0 : ydLongPositionAbleToClose;
                }

                allLongPositionAbleToClose = tdLongPositionAbleToClose + ydLongPositionAbleToClose;

                // 如果可用数量小于输入数量 持仓不足 无法平仓
                if (allLongPositionAbleToClose < volumnInput) {

                    HintUtil.displayToast("持多仓的可用数量为" + allLongPositionAbleToClose + "手，无法满足平仓" + volumnInput + "手的数量");
                } else {

                    // 确定实际平今和平昨数量
                    int confirmedCloseToday = 0;
                    int confirmedCloseYesterday = 0;

                    // Today's closable volume is used before yesterday's. Example: td able 2, yd
                    // able 4, input 5 gives 2 close-today and 3 close-yesterday. The total never
                    // exceeds the able sum, because the check above passed.
                    if (tdLongPositionAbleToClose >= volumnInput) {
                        confirmedCloseToday = volumnInput;
                        confirmedCloseYesterday = 0;
                    } else {

                        confirmedCloseToday = tdLongPositionAbleToClose;
                        confirmedCloseYesterday = volumnInput - tdLongPositionAbleToClose;
                    }

                    // 执行平仓操作
                    closePositionImplementation(instrumentCode, TradeDirectionType.TradeDirectionType_Buy, confirmedCloseToday, confirmedCloseYesterday, price);
                }
            } else if (!posInfo.hasLongPosition && posInfo.hasShortPosition) {

                int volumnInput = 0;
                if (volumnToClose > 0)
                    volumnInput = volumnToClose;
                else
                    volumnInput = Integer.parseInt(volumnInputText.getText().toString().trim());

                // 判断持有总数量是否能够满足平仓数量
                if ((posInfo.tdShortPosition + posInfo.ydShortPosition) < volumnInput) {

                    HintUtil.displayToast("持空仓数量为" + (posInfo.tdShortPosition + posInfo.ydShortPosition) + "手，无法满足平仓" + volumnInput + "手的数量");
                    return;
                }
                float price = 0;

                // This mirrors the long side. A different instrument uses the counterparty
                // sell1Price, and the instrument on this view uses the typed price.
                if (!instrumentInfo.getInstrumentCode().equals(instrumentCode)) {
                    // 平仓价格
                    TradeAccountManager.InstrumentPriceInfoStruct instrumentPriceInfo = TradeAccountManager.getInstance().getInstrumentPriceInfo(instrumentCode);
                    if (instrumentPriceInfo == null) {
                        HintUtil.displayToast("未能获取该品种的对手卖价价");
                        return;
                    } else {
                        price = (float)instrumentPriceInfo.sell1Price;
                    }
                } else {

                    // 平仓价格
                    String closePriceStr = setClosePrice.getText().toString().trim();
                    try {

                        price = Float.parseFloat(closePriceStr);
                    } catch (NumberFormatException e) {

                        Logger.e("平仓价格发生错误，" + e.getMessage());
                        HintUtil.displayToast("价格错误，请检查平仓价格");
                        return;
                    }
                }

                // 根据交易所判断应该先平今还是先平昨
                InstrumentModel instrumentInfo = new InstrumentModel();

                if(TradeAccountManager.getInstance().getIsOuter()){

                    // The short side resolves outer instruments with getOuterInstrumentByCode,
                    // whereas the long-only branch uses getOuterSplitInstrumentByCode.
                    instrumentInfo = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                }else{

                    instrumentInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                }

                boolean isPrior2CloseToday = false;
                if (instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHNY))
                    isPrior2CloseToday = true;

                // 可能存在的平仓委托
                int volumnCloseTodayPending = 0;
                int volumnCloseYesterdayPending = 0;
                List<OrderModel> orderList = TradeAccountManager.getInstance().getOrderList();

                for (OrderModel tempOrder : orderList) {

                    // The pending closes for a short position are buy orders. The type and status
                    // filter is the same as on the long side.
                    if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_CloseToday) {

                        if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                            volumnCloseTodayPending += tempOrder.getVolumnLeft();
                        }
                    } else {
                        if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {

                            if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                volumnCloseYesterdayPending += tempOrder.getVolumnLeft();
                            }
                        }
                    }
                }

                // This pools the pending volume for exchanges other than SHFE and SHNY, as on the
                // long side.
                if (!isPrior2CloseToday) {
                    volumnCloseYesterdayPending += volumnCloseTodayPending;
                    volumnCloseTodayPending = 0;
                }

                // 可以平仓的今昨持仓
                int tdShortPositionAbleToClose = 0;
                int ydShortPositionAbleToClose = 0;
                int allShortPositionAbleToClose = 0;

                int tdShortPosition = posInfo.tdShortPosition;
                int ydShortPosition = posInfo.ydShortPosition;

                if (isPrior2CloseToday) {

                    tdShortPositionAbleToClose = tdShortPosition - volumnCloseTodayPending;
                    ydShortPositionAbleToClose = ydShortPosition - volumnCloseYesterdayPending;

                    tdShortPositionAbleToClose = tdShortPositionAbleToClose < 0 ? 0 : tdShortPositionAbleToClose;
                    ydShortPositionAbleToClose = ydShortPositionAbleToClose < 0 ? 0 : ydShortPositionAbleToClose;
                } else {

                    // Pooled pending buys are taken from today's short volume first, as in the
                    // long example. Example: td=2, yd=4, pending=3 gives td 0 and yd 3.
                    if (tdShortPosition >= volumnCloseYesterdayPending) {

                        tdShortPositionAbleToClose = tdShortPosition - volumnCloseYesterdayPending;
                        ydShortPositionAbleToClose = ydShortPosition;
                    } else {

                        tdShortPositionAbleToClose = 0;
                        ydShortPositionAbleToClose = ydShortPosition - (volumnCloseYesterdayPending - tdShortPosition);
                    }

                    tdShortPositionAbleToClose = tdShortPositionAbleToClose < 0 ? 0 : tdShortPositionAbleToClose;
                    ydShortPositionAbleToClose = ydShortPositionAbleToClose < 0 ? 0 : ydShortPositionAbleToClose;
                }

                allShortPositionAbleToClose = tdShortPositionAbleToClose + ydShortPositionAbleToClose;

                // 如果可用数量小于输入数量 持仓不足 无法平仓
                if (allShortPositionAbleToClose < volumnInput) {

                    HintUtil.displayToast("持空仓的可用数量为" + allShortPositionAbleToClose + "手，无法满足平仓" + volumnInput + "手的数量");
                } else {
                    // 确定实际平今和平昨数量
                    int confirmedCloseToday = 0;
                    int confirmedCloseYesterday = 0;

                    // Close-today is filled before close-yesterday, with the same split rule as
                    // the long side.
                    if (tdShortPositionAbleToClose >= volumnInput) {
                        confirmedCloseToday = volumnInput;
                        confirmedCloseYesterday = 0;
                    } else {

                        confirmedCloseToday = tdShortPositionAbleToClose;
                        confirmedCloseYesterday = volumnInput - tdShortPositionAbleToClose;
                    }

                    // 执行平仓操作
                    closePositionImplementation(instrumentCode, TradeDirectionType.TradeDirectionType_Sell, confirmedCloseToday, confirmedCloseYesterday, price);
                }
            } else {
                /**
                 * 当两个方向都有持仓时，需要弹窗提示用户选择平仓方向
                 */

                int volumnToBeClosed = 0;
                if (volumnToClose > 0)
                    volumnToBeClosed = volumnToClose;
                else
                    volumnToBeClosed = Integer.parseInt(volumnInputText.getText().toString().trim());

                // The callback needs a final copy of the volume, so the volume is fixed before the
                // dialog opens. Edits to the input field after this point are ignored.
                final int targetVolume = volumnToBeClosed;

                // Positive means close long and Negative means close short. Any other result
                // closes nothing.
                DialogUtil.displayAlertDialog(parentActivity, "平仓类型", "请选择是平多仓还是平空仓", 0, "多仓", "空仓", new DialogUtil.DialogCallback() {
                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {

                        if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                            // 用户选择平多仓
                            // 判断持有总数量是否能够满足平仓数量
                            if ((posInfo.tdLongPosition + posInfo.ydLongPosition) < targetVolume) {

                                HintUtil.displayToast("持多仓数量为" + (posInfo.tdLongPosition + posInfo.ydLongPosition) + "手，无法满足平仓" + targetVolume + "手的数量");
                                return;
                            }

                            float price = 0;
                            // instrumentInfo here is still the field, because the local of the
                            // same name is declared later in this callback.
                            if (!instrumentInfo.getInstrumentCode().equals(instrumentCode)) {
                                // 平仓价格
                                TradeAccountManager.InstrumentPriceInfoStruct instrumentPriceInfo = TradeAccountManager.getInstance().getInstrumentPriceInfo(instrumentCode);
                                if (instrumentPriceInfo == null) {
                                    HintUtil.displayToast("未能获取该品种的对手买价");
                                    return;
                                } else {
                                    price = (float)instrumentPriceInfo.buy1Price;
                                }
                            } else {

                                String closePriceStr = setClosePrice.getText().toString().trim();
                                try {

                                    price = Float.parseFloat(closePriceStr);
                                } catch (NumberFormatException e) {

                                    // Unlike the single-side branches, an unparsable price here
                                    // does not abort. The current quote's buy1 price is used,
                                    // which assumes latestQuoteModel has been set.
                                    Logger.d("平仓价格采用对价值，当前买入价");
                                    price = latestQuoteModel.getBuy1Price();
                                }
                            }

                            // 根据交易所判断应该先平今还是先平昨
                            InstrumentModel instrumentInfo = new InstrumentModel();

                            if(TradeAccountManager.getInstance().getIsOuter()){

                                instrumentInfo = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                            }else{

                                instrumentInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                            }

                            boolean isPrior2CloseToday = false;
                            if (instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHNY))
                                isPrior2CloseToday = true;

                            // 可能存在的平仓委托
                            int volumnCloseTodayPending = 0;
                            int volumnCloseYesterdayPending = 0;
                            List<OrderModel> orderList = TradeAccountManager.getInstance().getOrderList();

                            for (OrderModel tempOrder : orderList) {

                                // Pending sells against the long side are counted by the same
                                // rules as the long-only branch.
                                if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_CloseToday) {

                                    if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                        volumnCloseTodayPending += tempOrder.getVolumnLeft();
                                    }
                                } else {
                                    if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {

                                        if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                            volumnCloseYesterdayPending += tempOrder.getVolumnLeft();
                                        }
                                    }
                                }
                            }

                            // This pools the pending volume for exchanges other than SHFE and
                            // SHNY, as above.
                            if (!isPrior2CloseToday) {
                                volumnCloseYesterdayPending += volumnCloseTodayPending;
                                volumnCloseTodayPending = 0;
                            }

                            // 重新获取最新持仓
                            TradeAccountManager.InstrumentPositionInfo latestPosInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
                            int tdLongPosition = latestPosInfo.tdLongPosition;
                            int ydLongPosition = latestPosInfo.ydLongPosition;

                            // 可以平仓的今昨持仓
                            int tdLongPositionAbleToClose = 0;
                            int ydLongPositionAbleToClose = 0;
                            int allLongPositionAbleToClose = 0;

                            // These are the same per-exchange rules as the long-only branch,
                            // applied to the position fetched again.
                            if (isPrior2CloseToday) {

                                tdLongPositionAbleToClose = tdLongPosition - volumnCloseTodayPending;
                                ydLongPositionAbleToClose = ydLongPosition - volumnCloseYesterdayPending;

                                tdLongPositionAbleToClose = tdLongPositionAbleToClose < 0 ? 0 : tdLongPositionAbleToClose;
                                ydLongPositionAbleToClose = ydLongPositionAbleToClose < 0 ? 0 : ydLongPositionAbleToClose;
                            } else {

                                if (tdLongPosition >= volumnCloseYesterdayPending) {

                                    tdLongPositionAbleToClose = tdLongPosition - volumnCloseYesterdayPending;
                                    ydLongPositionAbleToClose = ydLongPosition;
                                } else {

                                    tdLongPositionAbleToClose = 0;
                                    ydLongPositionAbleToClose = ydLongPosition - (volumnCloseYesterdayPending - tdLongPosition);
                                }

                                tdLongPositionAbleToClose = tdLongPositionAbleToClose < 0 ? 0 : tdLongPositionAbleToClose;
                                ydLongPositionAbleToClose = ydLongPositionAbleToClose < 0 ? 0 : ydLongPositionAbleToClose;
                            }

                            allLongPositionAbleToClose = tdLongPositionAbleToClose + ydLongPositionAbleToClose;

                            // 如果可用数量小于输入数量 持仓不足 无法平仓
                            if (allLongPositionAbleToClose < targetVolume) {

                                HintUtil.displayToast("持多仓的可用数量为" + allLongPositionAbleToClose + "手，无法满足平仓" + targetVolume + "手的数量");
                            } else {
                                // 确定实际平今和平昨数量
                                int confirmedCloseToday = 0;
                                int confirmedCloseYesterday = 0;

                                // Today's volume is used first. Example: td able 1 and target 3
                                // gives 1 close-today and 2 close-yesterday.
                                if (tdLongPositionAbleToClose >= targetVolume) {
                                    confirmedCloseToday = targetVolume;
                                    confirmedCloseYesterday = 0;
                                } else {

                                    confirmedCloseToday = tdLongPositionAbleToClose;
                                    confirmedCloseYesterday = targetVolume - tdLongPositionAbleToClose;
                                }

                                // 执行平仓操作
                                closePositionImplementation(instrumentCode, TradeDirectionType.TradeDirectionType_Buy, confirmedCloseToday, confirmedCloseYesterday, price);
                            }
                        } else if (result == DialogUtil.DialogResult.DialogResult_Negative) {

                            // 用户选择平空仓
                            // 判断持有总数量是否能够满足平仓数量
                            if ((posInfo.tdShortPosition + posInfo.ydShortPosition) < targetVolume) {

                                HintUtil.displayToast("持空仓数量为" + (posInfo.tdShortPosition + posInfo.ydShortPosition) + "手，无法满足平仓" + targetVolume + "手的数量");
                                return;
                            }

                            float price = 0;
                            // A different instrument uses the counterparty sell1Price. If that
                            // price is missing, nothing is sent.
                            if (!instrumentInfo.getInstrumentCode().equals(instrumentCode)) {
                                // 平仓价格
                                TradeAccountManager.InstrumentPriceInfoStruct instrumentPriceInfo = TradeAccountManager.getInstance().getInstrumentPriceInfo(instrumentCode);
                                if (instrumentPriceInfo == null) {
                                    HintUtil.displayToast("未能获取该品种的对手卖价");
                                    return;
                                } else {
                                    price = (float)instrumentPriceInfo.sell1Price;
                                }
                            } else {

                                String closePriceStr = setClosePrice.getText().toString().trim();
                                try {

                                    price = Float.parseFloat(closePriceStr);
                                } catch (NumberFormatException e) {

                                    Logger.d("平仓价格采用对价值，当前卖出价");
                                    // An unparsable typed price falls back to the current quote's
                                    // sell1 price.
                                    price = latestQuoteModel.getSell1Price();
                                }
                            }

                            // 根据交易所判断应该先平今还是先平昨
                            InstrumentModel instrumentInfo = new InstrumentModel();

                            if(TradeAccountManager.getInstance().getIsOuter()){

                                instrumentInfo = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                            }else{

                                instrumentInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                            }

                            boolean isPrior2CloseToday = false;
                            if (instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentInfo.getExchangeID().equals(FQTConst.EXCHANGE_SHNY))
                                isPrior2CloseToday = true;

                            // 可能存在的平仓委托
                            int volumnCloseTodayPending = 0;
                            int volumnCloseYesterdayPending = 0;
                            List<OrderModel> orderList = TradeAccountManager.getInstance().getOrderList();

                            for (OrderModel tempOrder : orderList) {

                                // Pending buys against the short side are counted, limited to the
                                // same order types and statuses as above.
                                if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_CloseToday) {

                                    if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                        volumnCloseTodayPending += tempOrder.getVolumnLeft();
                                    }
                                } else {
                                    if (tempOrder.getInstrumentCode().equals(instrumentCode) && tempOrder.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy && tempOrder.getOffsetType() == TradeOffsetType.TradeOffsetType_Close) {

                                        if ((tempOrder.getOrderType().equals(OrderType.OrderType_Normal) || tempOrder.getOrderType().equals(OrderType.OrderType_Unknown)) && (tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Normal) || tempOrder.getOrderStatus().equals(TradeOrderStatus.TradeOrderStatus_Partial))) {

                                            volumnCloseYesterdayPending += tempOrder.getVolumnLeft();
                                        }
                                    }
                                }
                            }

                            if (!isPrior2CloseToday) {
                                volumnCloseYesterdayPending += volumnCloseTodayPending;
                                volumnCloseTodayPending = 0;
                            }

                            // 重新获取最新持仓
                            TradeAccountManager.InstrumentPositionInfo latestPosInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
                            int tdShortPosition= latestPosInfo.tdShortPosition;
                            int ydShortPosition= latestPosInfo.ydShortPosition;

                            // 可以平仓的今昨持仓
                            int tdShortPositionAbleToClose = 0;
                            int ydShortPositionAbleToClose = 0;
                            int allShortPositionAbleToClose = 0;

                            if (isPrior2CloseToday) {

                                tdShortPositionAbleToClose = tdShortPosition - volumnCloseTodayPending;
                                ydShortPositionAbleToClose = ydShortPosition - volumnCloseYesterdayPending;

                                tdShortPositionAbleToClose = tdShortPositionAbleToClose < 0 ? 0 : tdShortPositionAbleToClose;
                                ydShortPositionAbleToClose = ydShortPositionAbleToClose < 0 ? 0 : ydShortPositionAbleToClose;
                            } else {

                                // Pooled pending volume is taken from today's short volume first,
                                // and any overflow from yesterday's.
                                if (tdShortPosition >= volumnCloseYesterdayPending) {

                                    tdShortPositionAbleToClose = tdShortPosition - volumnCloseYesterdayPending;
                                    ydShortPositionAbleToClose = ydShortPosition;
                                } else {

                                    tdShortPositionAbleToClose = 0;
                                    ydShortPositionAbleToClose = ydShortPosition - (volumnCloseYesterdayPending - tdShortPosition);
                                }

                                tdShortPositionAbleToClose = tdShortPositionAbleToClose < 0 ? 0 : tdShortPositionAbleToClose;
                                ydShortPositionAbleToClose = ydShortPositionAbleToClose < 0 ? 0 : ydShortPositionAbleToClose;
                            }

                            allShortPositionAbleToClose = tdShortPositionAbleToClose + ydShortPositionAbleToClose;

                            // 如果可用数量小于输入数量 持仓不足 无法平仓
                            if (allShortPositionAbleToClose < targetVolume) {

                                HintUtil.displayToast("持空仓的可用数量为" + allShortPositionAbleToClose + "手，无法满足平仓" + targetVolume + "手的数量");
                            } else {

                                // 确定实际平今和平昨数量
                                int confirmedCloseToday = 0;
                                int confirmedCloseYesterday = 0;

                                // Close-today is filled before close-yesterday, and the total
                                // equals targetVolume.
                                if (tdShortPositionAbleToClose >= targetVolume) {
                                    confirmedCloseToday = targetVolume;
                                    confirmedCloseYesterday = 0;
                                } else {

                                    confirmedCloseToday = tdShortPositionAbleToClose;
                                    confirmedCloseYesterday = targetVolume - tdShortPositionAbleToClose;
                                }

                                // 执行平仓操作
                                closePositionImplementation(instrumentCode, TradeDirectionType.TradeDirectionType_Sell, confirmedCloseToday, confirmedCloseYesterday, price);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the trade table from scratch. Old rows are removed from the layout and the list
     * first, so the two stay index-aligned. A null or empty list leaves the table empty.
     */
    private void prepareTradeView(List<TradeModel> tradeModels)
    {
        //Prepare trade info
        if (tradeContainerList.size()>0)
        {
            for (TradeItemContainer c : tradeContainerList)
            {
                tradeRealContent.removeView(c.totalLayout);
            }
            tradeContainerList.clear();
        }
        if (tradeModels != null && tradeModels.size() != 0)
        {
            for (TradeModel m : tradeModels)
            {
                addOneTradeRow(m, false);
            }
        }
    }

    /**
     * When shouldInsertFrontLine is true, the row goes to index 0 of both the layout and
     * tradeContainerList. Otherwise it is appended to both, so they keep the same order.
     */
    private void addOneTradeRow(TradeModel m, boolean shouldInsertFrontLine)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent. The row is attached by addView below.
        LinearLayout subView = (LinearLayout)inflater.inflate(R.layout.fqt_quote_detail_trade_trade_item, null, false);
        TradeItemContainer c = new TradeItemContainer();
        c.tradeNo = (TextView)subView.findViewById(R.id.trade_trade_no);
        // Each cell copies the width of the matching header cell so the columns line up. getWidth
        // is 0 until the header has been laid out.
        c.tradeNo.getLayoutParams().width = tradeNo.getWidth();
        c.instrumentName = (TextView)subView.findViewById(R.id.trade_instrument_name);
        c.instrumentName.getLayoutParams().width = tradeInstrumentName.getWidth();
        c.instrumentCode = (TextView)subView.findViewById(R.id.trade_instrument_code);
        c.instrumentCode.getLayoutParams().width = tradeInstrumentCode.getWidth();
        c.tradeDirection = (TextView)subView.findViewById(R.id.trade_direction);
        c.tradeDirection.getLayoutParams().width = tradeDirection.getWidth();
        c.tradeOffset = (TextView)subView.findViewById(R.id.trade_offset);
        c.tradeOffset.getLayoutParams().width = tradeOffset.getWidth();
        c.tradeVolumn = (TextView)subView.findViewById(R.id.trade_volumn);
        c.tradeVolumn.getLayoutParams().width = tradeVolumn.getWidth();
        c.tradePrice = (TextView)subView.findViewById(R.id.trade_price);
        c.tradePrice.getLayoutParams().width = tradePrice.getWidth();
        c.tradeTime = (TextView)subView.findViewById(R.id.trade_time);
        c.tradeTime.getLayoutParams().width = tradeTime.getWidth();
        c.tradeSysID = (TextView)subView.findViewById(R.id.trade_sys_id);
        c.tradeSysID.getLayoutParams().width = tradeSysID.getWidth();
        c.tableRow = (TableRow)subView.findViewById(R.id.tableRow01);
        c.totalLayout = subView;
        updateTradeDisplay(c, m, true);
        if (shouldInsertFrontLine)
        {
            tradeRealContent.addView(subView, 0);
            tradeContainerList.add(0, c);
        }
        else
        {
            tradeRealContent.addView(subView);
            tradeContainerList.add(c);
        }
    }

    /**
     * When shouldUpdateClient is false, colours and the code and name cells are left alone, and
     * only direction, offset, volume, price, time and system ID are rewritten.
     */
    private void updateTradeDisplay(TradeItemContainer container, TradeModel m, boolean shouldUpdateClient)
    {
        int detailTableTextBackgroundColor = 0;
        int detailTableTextColor = 0;
        int plusColor = 0;
        int minusColor = 0;
        int tableDividerColor = 0;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            detailTableTextBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            detailTableTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            tableDividerColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
        }
        else
        {
            detailTableTextBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            detailTableTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            tableDividerColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
        }
        // The lookup can return null for an unknown code, which the code and name cells show as
        // empty text.
        InstrumentModel instrumentModel = new InstrumentModel();
        if (TradeAccountManager.getInstance().getIsOuter())
        {
            instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(m.getInstrumentCode());
        }
        else
        {
            instrumentModel= InstrumentManager.getInstance().getInsideInstrumentByCode(m.getInstrumentCode());
        }

        if (shouldUpdateClient)
        {
            container.tableRow.setBackgroundColor(tableDividerColor);
            container.tradeNo.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeNo.setTextColor(detailTableTextColor);
            container.tradeNo.setText(m.getTradeID().trim());

            container.instrumentCode.setTextColor(detailTableTextColor);
            container.instrumentCode.setBackgroundColor(detailTableTextBackgroundColor);
            if (instrumentModel != null)
            {
                // For codes that distinguishInstrumentIsWp flags, the shortened form from
                // splitOuterInstrument is shown instead of the full code.
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentModel.getInstrumentCode()))
                {
                    container.instrumentCode.setText(SymbolUtil.splitOuterInstrument(instrumentModel.getInstrumentCode()));
                }
                else
                {
                    container.instrumentCode.setText(instrumentModel.getInstrumentCode());
                }
            }
            else
            {
                container.instrumentCode.setText("");
            }
            container.instrumentName.setTextColor(detailTableTextColor);
            container.instrumentName.setBackgroundColor(detailTableTextBackgroundColor);
            if (instrumentModel != null)
            {
                container.instrumentName.setText(instrumentModel.getInstrumentName());
            }
            else
            {
                container.instrumentName.setText("");
            }


            container.tradeDirection.setBackgroundColor(detailTableTextBackgroundColor);


            container.tradeOffset.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeOffset.setTextColor(detailTableTextColor);

            container.tradeVolumn.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeVolumn.setTextColor(detailTableTextColor);

            container.tradePrice.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradePrice.setTextColor(detailTableTextColor);

            container.tradeTime.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeTime.setTextColor(detailTableTextColor);

            container.tradeSysID.setBackgroundColor(detailTableTextBackgroundColor);
            container.tradeSysID.setTextColor(detailTableTextColor);
        }

        // Any direction other than Buy is shown as sell.
        if (m.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy)
        {
            container.tradeDirection.setText("买");
            container.tradeDirection.setTextColor(plusColor);
        }
        else
        {
            container.tradeDirection.setText("卖");
            container.tradeDirection.setTextColor(minusColor);
        }



        // Any offset other than Open is shown as close.
        if (m.getOffsetType() == TradeOffsetType.TradeOffsetType_Open)
        {
            container.tradeOffset.setText("开仓");
        }
        else
        {
            container.tradeOffset.setText("平仓");
        }

        container.tradeVolumn.setText(String.format("%d", m.getVolumn()));
        // The price is always shown with two decimals, for example 3521.5 becomes "3521.50".
        container.tradePrice.setText(String.format("%.02f", m.getPrice()));
        container.tradeTime.setText(m.getTradeTime());
        // The trade and system IDs are trimmed, so they must not be null.
        container.tradeSysID.setText(m.getSysID().trim());
        container.instrumentModel = instrumentModel;
        container.tradeModel = m;
    }

    /**
     * Clears and rebuilds the unfilled-order table in the same way as prepareTradeView.
     */
    private void prepareUndealOrderView(List<OrderModel> undealOrders)
    {
        //Prepare order nodeal info
        if (orderNodealContainerList.size() > 0)
        {
            for (UndealOrderItemContainer c : orderNodealContainerList)
            {
                orderNodealRealContent.removeView(c.totalLayout);
            }
            orderNodealContainerList.clear();
        }
        if (undealOrders != null && undealOrders.size() != 0)
        {
            for (OrderModel m : undealOrders)
            {
                // Orders whose status is finished are skipped, so only live orders get a row.
                if (!m.getOrderStatus().isFinished())
                    addOneUndealOrderRow(m, false);
            }
        }
    }


    /**
     * Builds one order row from the item layout and registers it in both the on-screen table and
     * orderContainerList at the same index, so position N in orderRealContent and in the list
     * always refer to the same order.
     */
    private void addOneOrderRow(OrderModel model, boolean addAtTop) {
        LinearLayout outterLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.fqt_quote_detail_trade_order_item, null, false);
        final OrderItemContainer container = new OrderItemContainer();
        container.instrumentName = (TextView) outterLayout.findViewById(R.id.order_instrument_name);
        // Each cell copies the measured width of the matching header cell, so rows line up with
        // the header columns; this relies on the header having been laid out already, since
        // getWidth() is zero before layout.
        container.instrumentName.getLayoutParams().width = orderInstrumentName.getWidth();

        container.instrumentCode = (TextView) outterLayout.findViewById(R.id.order_instrument_code);
        container.instrumentCode.getLayoutParams().width = orderInstrumentCode.getWidth();

        container.isConditional = (TextView) outterLayout.findViewById(R.id.order_is_conditional);
        container.isConditional.getLayoutParams().width = orderIsConditional.getWidth();

        container.conditionContent = (TextView) outterLayout.findViewById(R.id.condition_content);
        container.conditionContent.getLayoutParams().width = orderConditionContent.getWidth();


        container.direction = (TextView) outterLayout.findViewById(R.id.order_direction);
        container.direction.getLayoutParams().width = orderDirection.getWidth();

        container.offset = (TextView) outterLayout.findViewById(R.id.order_offset);
        container.offset.getLayoutParams().width = orderOffset.getWidth();

        container.totalVolumn = (TextView) outterLayout.findViewById(R.id.order_total_volumn);
        container.totalVolumn.getLayoutParams().width = orderTotalVolumn.getWidth();

        container.remainVolumn = (TextView) outterLayout.findViewById(R.id.order_remain_volumn);
        container.remainVolumn.getLayoutParams().width = orderRemainVolumn.getWidth();

        container.orderPrice = (TextView) outterLayout.findViewById(R.id.order_price);
        container.orderPrice.getLayoutParams().width = orderPrice.getWidth();

        container.orderStatus = (TextView) outterLayout.findViewById(R.id.order_status);
        container.orderStatus.getLayoutParams().width = orderStatus.getWidth();

        container.orderAveragePrice = (TextView) outterLayout.findViewById(R.id.order_average_price);
        container.orderAveragePrice.getLayoutParams().width = orderAveragePrice.getWidth();

        container.detailMessage = (TextView) outterLayout.findViewById(R.id.order_detail_message);
        container.detailMessage.getLayoutParams().width = orderDetailMessage.getWidth();

        container.insertTime = (TextView) outterLayout.findViewById(R.id.order_insert_time);
        container.insertTime.getLayoutParams().width = orderInsertTime.getWidth();

        container.tableRow = (TableRow) outterLayout.findViewById(R.id.tableRow01);
        container.totalLayout = outterLayout;

        // Touch handling only tracks the pressed look: DOWN marks the row Selected and UP or
        // CANCEL returns it to Normal, each time repainting with isNormal false so only
        // backgrounds change.
        container.tableRow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP  ||
                   event.getAction() == MotionEvent.ACTION_CANCEL
                        ) {
                    container.status = OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal;
                    updateOrderDisplay(container, container.orderModel, false);
                }

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    container.status = OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Selected;
                    updateOrderDisplay(container, container.orderModel, false);
                }

                // Returning false leaves the event unconsumed, so the click listener below still
                // receives the tap after the pressed look is shown.
                return false;
            }
        });

        // A tap offers cancellation only for orders still working, that is Normal or Partial;
        // filled, canceled, touched or errored orders ignore the tap.
        container.tableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(container.orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Normal  ||
                   container.orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Partial
                        ) {
                    DialogUtil.displayAlertDialog(getContext(), "确认", "确定撤销该委托吗？", 0, "确定", "取消", new DialogUtil.DialogCallback() {
                        @Override
                        public void onCallback(DialogUtil.DialogResult dialogResult) {
                            if(dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {
                                // The cancel request is sent over the short-connection port with
                                // the current session ID and the order ID taken from the row's own
                                // model at tap time, not at row creation.
                                TradeRequestOrderActionMessage message = new TradeRequestOrderActionMessage(TradeSettingManager.getInstance().getSessionID());
                                message.setOrderID(container.orderModel.getOrderID());
                                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                                    @Override
                                    public void onCallback(TradeMessageBase tradeMessageBase) {
                                        // A null reply or one that failed to decode is reported to
                                        // the user as a toast and nothing else happens.
                                        if (tradeMessageBase == null || !tradeMessageBase.isDecodeSucceeded()) {
                                            HintUtil.displayToast("撤单下单时返回错误消息");
                                            return ;
                                        }

                                        TradeRequestOrderActionMessage responseMessage = (TradeRequestOrderActionMessage)(tradeMessageBase);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

        // The first paint uses isNormal true so every cell gets its text colour, background and
        // text before the row becomes visible.
        updateOrderDisplay(container, model, true);

        // addAtTop inserts at index 0 in both the view and the list so their ordering stays in
        // step.
        if(addAtTop) {
            orderRealContent.addView(outterLayout, 0);
            orderContainerList.add(0, container);
        } else {
            orderRealContent.addView(outterLayout);
            orderContainerList.add(container);
        }
    }

    /**
     * 将orderModel的数据应用到container内。
     *
     * @param isNormal
     *         是否正常状态，如果不是正常状态，就不能修改某些状态。
     */
    private void updateOrderDisplay(OrderItemContainer container, OrderModel orderModel, boolean isNormal) {

        // Colours are resolved on every call from the current display style, so a repaint picks up
        // a light/dark switch without rebuilding the row.
        int colorTextBkg, colorText;
        int colorPlus, colorMinus;
        int rowSeparatorBkg, rowPressDownBkg;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {

            colorTextBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            colorText = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);

            colorPlus = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            colorMinus = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);

            rowSeparatorBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);

            rowPressDownBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
        } else {

            colorTextBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            colorText = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            colorPlus = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            colorMinus = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            rowSeparatorBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            rowPressDownBkg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
        }



        // Instrument lookup tries the account's own market first (outer split list for outer
        // accounts, inside list otherwise) and falls back to the other list.
        InstrumentModel instrumentModel = new InstrumentModel();
        if(TradeAccountManager.getInstance().getIsOuter()) {
            instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(orderModel.getInstrumentCode());
            if(instrumentModel == null) {
                instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(orderModel.getInstrumentCode());
            }
        } else {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(orderModel.getInstrumentCode());
            if(instrumentModel == null) {
                instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(orderModel.getInstrumentCode());
            }
        }

        // A missing instrument is only logged here; the code and name cells are then shown empty.
        if(instrumentModel == null) {
            Logger.e("未能获取到%s的合约信息！", orderModel.getInstrumentCode());
        }




        // When repainting for a press (isNormal false and the row is not Normal), only backgrounds
        // change, so the pressed tint does not overwrite text or text colour; on the Normal path
        // everything is reset.
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            if(container.status == OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Selected) {
                //行
                container.tableRow.setBackgroundColor(rowSeparatorBkg);

                //合约代码
                container.instrumentCode.setBackgroundColor(rowPressDownBkg);

                //合约名字
                container.instrumentName.setBackgroundColor(rowPressDownBkg);

                //买卖
                container.direction.setBackgroundColor(rowPressDownBkg);

                //是否条件
                container.isConditional.setBackgroundColor(rowPressDownBkg);

                //条件内容
                container.conditionContent.setBackgroundColor(rowPressDownBkg);
            }
        } else {
            //行
            container.tableRow.setBackgroundColor(rowSeparatorBkg);

            //合约代码
            container.instrumentCode.setTextColor(colorText);
            container.instrumentCode.setBackgroundColor(colorTextBkg);
            if(instrumentModel != null) {
                container.instrumentCode.setText(instrumentModel.getInstrumentCode());
            } else {
                container.instrumentCode.setText("");
            }

            //合约名字
            container.instrumentName.setTextColor(colorText);
            container.instrumentName.setBackgroundColor(colorTextBkg);
            if(instrumentModel != null) {
                container.instrumentName.setText(instrumentModel.getInstrumentName());
            } else {
                container.instrumentName.setText("");
            }

            //买卖
            container.direction.setBackgroundColor(colorTextBkg);

            //是否条件
            String conditionString = orderModel.getConditionType().isConditionalOrder()?"是":"否";
            container.isConditional.setTextColor(colorText);
            container.isConditional.setBackgroundColor(colorTextBkg);
            container.isConditional.setText(conditionString);

            //条件内容
            container.conditionContent.setTextColor(colorText);
            container.conditionContent.setBackgroundColor(colorTextBkg);
        }


        //因为下面统一会拿到productModel 所以先查询
        ProductModel productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        //条件内容
        if(orderModel.getConditionType().isConditionalOrder() == true) {
            String conditionContent = "";
            // The condition text is the condition type's description followed directly by the
            // formatted stop price.
            conditionContent += orderModel.getConditionType().getDescription();

            // With a dot of zero the price is cast to int before formatting, so the format
            // receives an integer value; for example a price of 3521.0 is passed as 3521.
            if (productModel.getDot() != 0) {
                conditionContent += String.format(getPriceFormatString(productModel.getDot()), orderModel.getStopPrice());
            } else {
                conditionContent += String.format(getPriceFormatString(productModel.getDot()), (int) (orderModel.getStopPrice()));
            }
            container.conditionContent.setText(conditionContent);
        } else {
            container.conditionContent.setText("--");
        }

        //买卖
        if(orderModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
            container.direction.setText("买");
            container.direction.setTextColor(colorPlus);
        } else {
            container.direction.setText("卖");
            container.direction.setTextColor(colorMinus);
        }

        //开平
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.offset.setBackgroundColor(rowPressDownBkg);
        } else {
            container.offset.setBackgroundColor(colorTextBkg);
            container.offset.setTextColor(colorText);
        }

        // Any offset type other than Open is shown as a close.
        if(orderModel.getOffsetType() == TradeOffsetType.TradeOffsetType_Open) {
            container.offset.setText("开仓");
        } else {
            container.offset.setText("平仓");
        }


        //委托手数
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.totalVolumn.setBackgroundColor(rowPressDownBkg);
        } else {
            container.totalVolumn.setBackgroundColor(colorTextBkg);
            container.totalVolumn.setTextColor(colorText);
        }

        // Total and remaining volumes are shown as plain integers with no grouping.
        container.totalVolumn.setText(String.format("%d", orderModel.getVolumn()));


        //剩余手数
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.remainVolumn.setBackgroundColor(rowPressDownBkg);
        } else {
            container.remainVolumn.setBackgroundColor(colorTextBkg);
            container.remainVolumn.setTextColor(colorText);
        }


        container.remainVolumn.setText(String.format("%d", orderModel.getVolumnLeft()));

        //委托价格
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.orderPrice.setBackgroundColor(rowPressDownBkg);
        } else {
            container.orderPrice.setBackgroundColor(colorTextBkg);
            container.orderPrice.setTextColor(colorText);
        }


        String priceString = "";
        if(productModel.getDot() != 0) {
            priceString = String.format(getPriceFormatString(productModel.getDot()), orderModel.getPrice());
        } else {
            priceString = String.format(getPriceFormatString(productModel.getDot()), (int)(orderModel.getPrice()));
        }
        container.orderPrice.setText(priceString);


        //委托状态
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.orderStatus.setBackgroundColor(rowPressDownBkg);
        } else {
            container.orderStatus.setBackgroundColor(colorTextBkg);
            container.orderStatus.setTextColor(colorText);
        }

        // Statuses not listed here leave the previous status text in place.
        if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Normal) {
            container.orderStatus.setText("委托");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Partial) {
            container.orderStatus.setText("部分成交");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Filled) {
            container.orderStatus.setText("全部成交");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Canceled) {
            container.orderStatus.setText("撤单");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Touched) {
            container.orderStatus.setText("已触发");
        } else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Error) {
            container.orderStatus.setText("错误");
        }


        //成交均价
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.orderAveragePrice.setBackgroundColor(rowPressDownBkg);
        } else {
            container.orderAveragePrice.setBackgroundColor(colorTextBkg);
            container.orderAveragePrice.setTextColor(colorText);
        }

        String averagePriceString = "";
        if(productModel.getDot() != 0) {
            averagePriceString = String.format(getPriceFormatString(productModel.getDot()), orderModel.getAveragePrice());
        } else {
            averagePriceString = String.format(getPriceFormatString(productModel.getDot()), (int)(orderModel.getAveragePrice()));
        }
        container.orderPrice.setText(priceString);
        container.orderAveragePrice.setText(averagePriceString);


        //插入时间
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.insertTime.setBackgroundColor(rowPressDownBkg);
        } else {
            container.insertTime.setBackgroundColor(colorTextBkg);
            container.insertTime.setTextColor(colorText);
        }
        container.insertTime.setText(orderModel.getInsertTime());

        //详细说明
        if(isNormal == false && container.status != OrderItemContainer.OrderItemContainerStatus.OrderItemContainerStatus_Normal) {
            container.detailMessage.setBackgroundColor(rowPressDownBkg);
        } else {
            container.detailMessage.setBackgroundColor(colorTextBkg);
            container.detailMessage.setTextColor(colorText);
        }
        container.detailMessage.setText(orderModel.getStatusMessage());


        // The row keeps the models it was last painted with; the touch and click handlers read
        // container.orderModel, so it must be set before any user interaction.
        container.instrumentModel = instrumentModel;
        container.orderModel = orderModel;
    }


    /**
     * Shows equity with two decimals, for example 12345.678 becomes 权益:12345.68, then shrinks the
     * font to fit the view width minus a 10-pixel margin.
     */
    private void setEquityText(double equityValue) {
        String equityText = String.format("权益:%.2f", equityValue);
        this.equity.setText(equityText);
        adjustTextViewFontSize(this.equity, equityText, 10, equity.getWidth() - 10);

        int color;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
        } else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
        }

        this.equity.setTextColor(color);
    }

    /**
     * The available amount is stored in tradeMarginRateModel before display, and the
     * available-hands figure is refreshed afterwards so it is computed from this new value.
     */
    private void setAvailableText(double availableValue) {
        this.tradeMarginRateModel.setCurrentAvailable(availableValue);

        String availableText = String.format("可用:%.2f", availableValue);
        this.available.setText(availableText);
        adjustTextViewFontSize(this.available, availableText, 10, available.getWidth() - 10);

        int color;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
        } else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
        }

        this.available.setTextColor(color);

        refreshAvailableHandsNumber();
    }

    /**
     * usageRate is a fraction; 0.4567 is shown as 使用率:45.67%. The percent sign is appended after
     * formatting so it is not read as a format specifier.
     */
    private void setUsageText(double usageRate) {
        String usageText = String.format("使用率:%.2f", usageRate * 100) + "%";
        this.usagePercentage.setText(usageText);
        this.adjustTextViewFontSize(this.usagePercentage, usageText, 10, this.usagePercentage.getWidth() - 10);

        int color;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
        } else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
        }

        this.usagePercentage.setTextColor(color);
    }

    /**
     * Builds one row for an order that is still open and wires its press and cancel handlers. With
     * isTopFirst true, the row goes at index 0 of both the layout and orderNodealContainerList;
     * otherwise it goes at the end. Both must take the same position so the list order keeps
     * matching the on-screen order.
     */
    private void addOneUndealOrderRow(OrderModel orderModel, boolean isTopFirst)
    {
        // Inflates one row with no parent, so the row gets its layout params only when it is added
        // to orderNodealRealContent at the end of this method.
        LinearLayout totalLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.fqt_quote_detail_trade_order_item,null,false);

        final UndealOrderItemContainer container = new UndealOrderItemContainer();
        container.instrumentName = ((TextView)totalLayout.findViewById(R.id.order_instrument_name));
        // Each cell copies the pixel width of the matching header cell so the columns line up;
        // this only works once the header has been laid out, because getWidth() returns 0 before
        // that.
        container.instrumentName.getLayoutParams().width = orderInstrumentName.getWidth();

        container.instrumentCode = ((TextView)totalLayout.findViewById(R.id.order_instrument_code));
        container.instrumentCode.getLayoutParams().width = orderInstrumentCode.getWidth();

        container.isConditional = ((TextView)totalLayout.findViewById(R.id.order_is_conditional));
        container.isConditional.getLayoutParams().width = orderIsConditional.getWidth();

        container.conditionContent = ((TextView)totalLayout.findViewById(R.id.condition_content));
        container.conditionContent.getLayoutParams().width = orderConditionContent.getWidth();

        container.direction = ((TextView)totalLayout.findViewById(R.id.order_direction));
        container.direction.getLayoutParams().width = orderDirection.getWidth();

        container.offset = ((TextView)totalLayout.findViewById(R.id.order_offset));
        container.offset.getLayoutParams().width = orderOffset.getWidth();

        container.totalVolumn = ((TextView)totalLayout.findViewById(R.id.order_total_volumn));
        container.totalVolumn.getLayoutParams().width = orderTotalVolumn.getWidth();

        container.remainVolumn = ((TextView)totalLayout.findViewById(R.id.order_remain_volumn));
        container.remainVolumn.getLayoutParams().width = orderRemainVolumn.getWidth();

        container.orderPrice = ((TextView)totalLayout.findViewById(R.id.order_price));
        container.orderPrice.getLayoutParams().width = orderPrice.getWidth();

        container.orderStatus = ((TextView)totalLayout.findViewById(R.id.order_status));
        container.orderStatus.getLayoutParams().width = orderStatus.getWidth();

        container.orderAveragePrice = ((TextView)totalLayout.findViewById(R.id.order_average_price));
        container.orderAveragePrice.getLayoutParams().width = orderAveragePrice.getWidth();

        container.detailMessage = ((TextView)totalLayout.findViewById(R.id.order_detail_message));
        container.detailMessage.getLayoutParams().width = orderDetailMessage.getWidth();

        container.insertTime = ((TextView)totalLayout.findViewById(R.id.order_insert_time));
        container.insertTime.getLayoutParams().width = orderInsertTime.getWidth();

        container.tableRow = ((TableRow)totalLayout.findViewById(R.id.tableRow01));

        container.totalLayout = totalLayout;

        // Highlight the row while it is pressed
        container.tableRow.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Both UP and CANCEL clear the highlight. Without CANCEL, a press that turns into
                // a scroll would leave the row painted as selected.
                if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    container.status = UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal;
                    // Repaints with forceUpdateBackground false, so only the background colours
                    // change from the status while the text values are rewritten from the stored
                    // order.
                    updateUndealOrderDisplay(container,container.orderModel,false);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    container.status = UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Selected;
                    updateUndealOrderDisplay(container,container.orderModel,false);
                }
                // Returning false leaves the event unconsumed, so the row still receives the click
                // that opens the cancel dialog.
                return false;
            }
        });

        // Clicking a still-open order asks to cancel it
        container.tableRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only Normal and Partial orders can still be cancelled. Taps on rows in any other
                // status do nothing.
                if(container.orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Normal ||
                        container.orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Partial)
                {
                    DialogUtil.displayAlertDialog(QuoteTradeView.this.getContext(), "确认", "确定撤销该委托吗？",
                            0, "确定","取消", new DialogUtil.DialogCallback() {
                                @Override
                                public void onCallback(DialogUtil.DialogResult result)
                                {
                                    if(result == DialogUtil.DialogResult.DialogResult_Positive)
                                    {
                                        // The cancel request carries the current session ID and
                                        // the order ID held in the container at the time of the
                                        // click, not the one the row was first built with.
                                        TradeRequestOrderActionMessage message = new TradeRequestOrderActionMessage(TradeSettingManager.getInstance().getSessionID());
                                        message.setOrderID(container.orderModel.getOrderID());

                                        // Sends the cancel over the short-connection port. The
                                        // result only drives the error toast here; the row itself
                                        // is redrawn elsewhere when the order status changes.
                                        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS,
                                                FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback()
                                                {
                                                    @Override
                                                    public void onCallback(TradeMessageBase responseMessage)
                                                    {
                                                        // A null response or one that failed to decode is
                                                        // treated as an error and only shows a toast.
                                                        if (responseMessage != null && responseMessage.isDecodeSucceeded())
                                                        {
                                                            TradeRequestOrderActionMessage responseMessageSpecific = (TradeRequestOrderActionMessage) responseMessage;
                                                        }
                                                        else
                                                        {
                                                            HintUtil.displayToast("撤单下单时返回错误消息");
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                }
            }
        });

        // The first paint passes forceUpdateBackground true, so every cell gets its normal colours
        // and text even though the container status starts as Normal. It also stores orderModel in
        // the container, which the touch and click handlers read later.
        updateUndealOrderDisplay(container,orderModel,true);

        if(isTopFirst)
        {
            orderNodealRealContent.addView(totalLayout,0);
            orderNodealContainerList.add(0,container);
        }
        else
        {
            orderNodealRealContent.addView(totalLayout);
            orderNodealContainerList.add(container);
        }
    }

    /**
     * Paints one open-order row from orderModel. With forceUpdateBackground false and status
     * Selected, the cells take the pressed-down background and keep their current text colours.
     * Otherwise every cell gets the theme's normal background and text colour. The text values are
     * written in both cases.
     */
    private void updateUndealOrderDisplay(final UndealOrderItemContainer container, OrderModel orderModel, boolean forceUpdateBackground)
    {
        int backgroundColor;
        int textColor;
        int plusColor;
        int minusColor;
        int separatorColor;
        int backgroundDownColor;
        // Only the light style has its own palette; every other style uses the dark colours. The
        // plus and minus colours are the same in both themes.
        if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            backgroundDownColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
        }
        else
        {
            backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            separatorColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            backgroundDownColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
        }

        // The instrument comes from the outer split table for outer accounts and from the inside
        // table otherwise. The lookup result replaces the placeholder created here, so it may be
        // null.
        InstrumentModel instrumentModel = new InstrumentModel();
        if(TradeAccountManager.getInstance().getIsOuter())
        {
            instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(orderModel.getInstrumentCode());
        }
        else
        {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(orderModel.getInstrumentCode());
        }

        // This Normal check is repeated for each cell below. A status that is neither Normal nor
        // Selected skips the first group of cells entirely and leaves their previous colours.
        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            if(container.status == UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Selected)
            {
                // The row background stays the separator colour even when selected, so the gaps
                // between cells keep looking like grid lines.
                container.tableRow.setBackgroundColor(separatorColor);
                container.instrumentCode.setBackgroundColor(backgroundDownColor);
                container.instrumentName.setBackgroundColor(backgroundDownColor);
                container.direction.setBackgroundColor(backgroundDownColor);
                container.isConditional.setBackgroundColor(backgroundDownColor);
                container.conditionContent.setBackgroundColor(backgroundDownColor);
            }
        }
        else
        {
            container.tableRow.setBackgroundColor(separatorColor);
            container.instrumentCode.setTextColor(textColor);
            container.instrumentCode.setBackgroundColor(backgroundColor);
            if(instrumentModel != null)
                container.instrumentCode.setText(instrumentModel.getInstrumentCode());
            else
                container.instrumentName.setText("");

            container.instrumentName.setTextColor(textColor);
            container.instrumentName.setBackgroundColor(backgroundColor);
            if(instrumentModel != null)
                container.instrumentName.setText(instrumentModel.getInstrumentName());
            else
                container.instrumentName.setText("");

            container.direction.setBackgroundColor(backgroundColor);

            // A conditional order also gets its trigger description plus the formatted stop price
            // in the condition column. Other orders show "--" there.
            String conditionalText = orderModel.getConditionType().isConditionalOrder() ? "是" : "否";
            container.isConditional.setTextColor(textColor);
            container.isConditional.setBackgroundColor(backgroundColor);
            container.isConditional.setText(conditionalText);

            container.conditionContent.setTextColor(textColor);
            container.conditionContent.setBackgroundColor(backgroundColor);
        }

        // The product is looked up by the instrument's product and exchange IDs, and its dot count
        // decides how all three prices are formatted.
        ProductModel productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(),instrumentModel.getExchangeID());

        if(orderModel.getConditionType().isConditionalOrder())
        {
            String conditionText = orderModel.getConditionType().getDescription();
            // When dot is 0 the price is cast to int before formatting, so the format string can
            // take an integer. For example, 3512.0 becomes 3512. With dot 2, the double is passed
            // as is and 3512.5 shows as 3512.50, assuming the format string uses that many
            // decimals.
            if(productModel.getDot() != 0)
            {
                conditionText += String.format(getPriceFormatString(productModel.getDot()),orderModel.getStopPrice());
            }
            else
            {
                conditionText += String.format(getPriceFormatString(productModel.getDot()),(int)orderModel.getStopPrice());
            }
            container.conditionContent.setText(conditionText);
        }
        else
        {
            container.conditionContent.setText("--");
        }

        // Any direction other than Buy is shown as Sell, in the minus colour.
        if(orderModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy)
        {
            container.direction.setText("买");
            container.direction.setTextColor(plusColor);
        }
        else
        {
            container.direction.setText("卖");
            container.direction.setTextColor(minusColor);
        }

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.offset.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.offset.setBackgroundColor(backgroundColor);
            container.offset.setTextColor(textColor);
        }
        // Any offset other than Open is shown as a close.
        if(orderModel.getOffsetType() == TradeOffsetType.TradeOffsetType_Open)
        {
            container.offset.setText("开仓");
        }
        else
        {
            container.offset.setText("平仓");
        }

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.totalVolumn.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.totalVolumn.setBackgroundColor(backgroundColor);
            container.totalVolumn.setTextColor(textColor);
        }
        // Total volume and the remaining unfilled volume are shown as plain integers, so the two
        // columns together show how much of the order has been filled.
        container.totalVolumn.setText(String.format("%d",orderModel.getVolumn()));

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.remainVolumn.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.remainVolumn.setBackgroundColor(backgroundColor);
            container.remainVolumn.setTextColor(textColor);
        }
        container.remainVolumn.setText(String.format("%d",orderModel.getVolumnLeft()));

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.orderPrice.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.orderPrice.setBackgroundColor(backgroundColor);
            container.orderPrice.setTextColor(textColor);
        }
        String priceText;
        if(productModel.getDot() != 0)
        {
            priceText = String.format(getPriceFormatString(productModel.getDot()),orderModel.getPrice());
        }
        else
        {
            priceText = String.format(getPriceFormatString(productModel.getDot()),(int)orderModel.getPrice());
        }
        container.orderPrice.setText(priceText);


        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.orderStatus.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.orderStatus.setBackgroundColor(backgroundColor);
            container.orderStatus.setTextColor(textColor);
        }
        // Statuses not listed here leave whatever status text the cell already had.
        if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Normal)
            container.orderStatus.setText("委托");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Partial)
            container.orderStatus.setText("部分成交");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Filled)
            container.orderStatus.setText("全部成交");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Canceled)
            container.orderStatus.setText("撤单");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Touched)
            container.orderStatus.setText("已触发");
        else if(orderModel.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Error)
            container.orderStatus.setText("错误");


        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.orderAveragePrice.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.orderAveragePrice.setBackgroundColor(backgroundColor);
            container.orderAveragePrice.setTextColor(textColor);
        }
        String averagePriceText;
        // The average price uses the same dot rule as the order price, so the cast to int drops
        // any fraction when the product has 0 dots.
        if (productModel.getDot() != 0)
        {
            averagePriceText = String.format(getPriceFormatString(productModel.getDot()), orderModel.getAveragePrice());
        } else
        {
            averagePriceText = String.format(getPriceFormatString(productModel.getDot()), (int) orderModel.getAveragePrice());
        }
        container.orderPrice.setText(priceText);
        container.orderAveragePrice.setText(averagePriceText);

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.insertTime.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.insertTime.setBackgroundColor(backgroundColor);
            container.insertTime.setTextColor(textColor);
        }
        container.insertTime.setText(orderModel.getInsertTime());

        if(!forceUpdateBackground && container.status != UndealOrderItemContainer.UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal)
        {
            container.detailMessage.setBackgroundColor(backgroundDownColor);
        }
        else
        {
            container.detailMessage.setBackgroundColor(backgroundColor);
            container.detailMessage.setTextColor(textColor);
        }
        container.detailMessage.setText(orderModel.getStatusMessage());

        // The models are stored last, after every cell has been painted. Later touch repaints and
        // the cancel request read them from the container.
        container.instrumentModel = instrumentModel;
        container.orderModel = orderModel;
    }

    /**
     * Removes every row built for the previous order list, then adds one row per order at the end,
     * keeping the list's order. A null or empty list leaves the table empty.
     */
    private void prepareOrderView(List<OrderModel> orderList)
    {
        if(orderContainerList.size() > 0)
        {
            for(OrderItemContainer container:orderContainerList)
            {
                orderRealContent.removeView(container.totalLayout);
            }
            // The container list is cleared together with the views so it never refers to rows
            // that are no longer on screen.
            orderContainerList.clear();
        }

        if(orderList == null || orderList.size() == 0)
            return;

        for(OrderModel model:orderList)
        {
            addOneOrderRow(model,false);
        }
    }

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
        // The first digit after a reset replaces the default "1", so typing 5 shows "5", not "15";
        // a 0 there is ignored, as no order is for 0 lots.
        if (isFirstCharOfVolumnInput && tag.equals("0")) {
            return;
        }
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
    /**
     * The flag is tested and set inside the lock, so repeated calls register each listener only
     * once. Each call must be matched by uninstallAllListeners, or the manager keeps holding this
     * view.
     */
    public void installAllListeners()
    {
        synchronized (this)
        {
            if (!isListenersAdded)
            {
                isListenersAdded = true;
                TradeAccountManager.getInstance().addTradeAccountListener(accountListener);
                TradeAccountManager.getInstance().addTradeInvestorPositionListener(positionListener);
                TradeAccountManager.getInstance().addTradeOrderListener(orderListener);
                TradeAccountManager.getInstance().addTradeTradeListener(tradeListener);
                // Drops any timer left from an earlier run so that only one periodic redraw is
                // ever active.
                if (updateTradeAccountInfoTimer != null)
                {
                    updateTradeAccountInfoTimer.cancel();
                    updateTradeAccountInfoTimer = null;
                }
                updateTradeAccountInfoTimer = new Timer();
                updateTradeAccountInfoTask = new TimerTask() {
                    @Override
                    public void run() {
                        redrawTradeAccountInfo();
                    }
                };
                // First redraw after 1000 ms, then every 1000 ms. TimerTask.run executes on the
                // Timer's own background thread, not the UI thread.
                updateTradeAccountInfoTimer.schedule(updateTradeAccountInfoTask, 1000, 1000);
            }
        }
    }

    /**
     * Mirror of installAllListeners under the same lock. When nothing is installed it does
     * nothing, so calling it twice is harmless.
     */
    private void uninstallAllListeners()
    {
        synchronized (this)
        {
            if (isListenersAdded)
            {
                isListenersAdded = false;
                TradeAccountManager.getInstance().removeTradeAccountListener(accountListener);
                TradeAccountManager.getInstance().removeTradeInvestorPositionListener(positionListener);
                TradeAccountManager.getInstance().removeTradeOrderListener(orderListener);
                TradeAccountManager.getInstance().removeTradeTradeListener(tradeListener);
                // Cancelling the Timer discards its scheduled task, so clearing the reference here
                // is enough for the task.
                updateTradeAccountInfoTask = null;
                if (updateTradeAccountInfoTimer != null)
                {
                    updateTradeAccountInfoTimer.cancel();
                    updateTradeAccountInfoTimer = null;
                }
            }
        }
    }
    /**
     * Attaching only repaints for the current display style. Listeners are installed separately
     * through installAllListeners.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAllUI(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * Detaching always unregisters and stops the timer, so a reattached view needs
     * installAllListeners again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        uninstallAllListeners();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to happen here, after inflation, before any @BindView field such as
        // comboBoxFOK is used.
        ButterKnife.bind(this, this);
        comboBoxFOK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // FOK and FAK exclude each other. Unchecking the other box fires its own listener
                // as well, so both handlers run for one tap.
                if (isChecked)
                {
                    comboBoxFAK.setChecked(false);
                }
                // Both boxes are read again here because the other box may just have been cleared
                // by the line above.
                if (isZhongJinShiJiaMode())
                {
                    if (comboBoxFOK.isChecked() || comboBoxFAK.isChecked())
                    {
                        parentActivity.switchToZhongJinMode(true, true);
                        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
                        refreshShortcutButtonDisplay(latestQuoteModel);
                    }
                    else
                    {
                        parentActivity.switchToZhongJinMode(true, false);
                    }
                    // Entering ZhongJin market-price mode with no mode chosen yet defaults to
                    // WDJCSC and repaints that display.
                    if (zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None)
                    {
                        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
                        refreshZhongJinShiJiaDisplay();
                    }
                }
                else
                {
                    parentActivity.switchToZhongJinMode(false, false);
                    zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
                    refreshShortcutButtonDisplay(latestQuoteModel);
                }
            }
        });
        // Same logic as the FOK handler with the roles swapped. Keep the two in step when changing
        // either.
        comboBoxFAK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    comboBoxFOK.setChecked(false);
                }
                if (isZhongJinShiJiaMode())
                {
                    if (comboBoxFOK.isChecked() || comboBoxFAK.isChecked())
                    {
                        parentActivity.switchToZhongJinMode(true, true);
                        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
                        refreshShortcutButtonDisplay(latestQuoteModel);
                    }
                    else
                    {
                        parentActivity.switchToZhongJinMode(true, false);
                    }
                    if (zhongJinOrderSelectMode == ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None)
                    {
                        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_WDJCSC;
                        refreshZhongJinShiJiaDisplay();
                    }
                }
                else
                {
                    parentActivity.switchToZhongJinMode(false, false);
                    zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
                    refreshShortcutButtonDisplay(latestQuoteModel);
                }
            }
        });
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
            HttpVolleyUtil.onGetAvailableHandsNum(String.format("http://" + BuildConfig.FORWARD_SERVER_IP + ":10086/futures-trade/availablehands/getavailablehands?symbol=%s&type=%d", instrName, offsetFlag), context, availableHandsReturnBack);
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



    /**
     * Highlights one tab title and shows only its scroll view; the other three get background 0,
     * which is transparent, and become INVISIBLE so they keep their layout space. An unknown mode
     * changes nothing.
     */
    private void adjustSubtitleBackgroundColor(DisplayStyle ds,TabSelectionMode tsm ){
        int color = 0;
        // The theme resource color is read and then overwritten by the bound press-down color, so
        // only the press-down color is ever applied.
        if(ds == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            color = commonPressDownColorLight;
        }else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            color = commonPressDownColorDark;
        }
        if(tsm == TabSelectionMode.TabSelectionMode_Position){
            subtitlePosition.setBackgroundColor(color);
            subtitleOrder.setBackgroundColor(0);
            subtitleTrade.setBackgroundColor(0);
            subtitleNodeal.setBackgroundColor(0);

            positionScrollView.setVisibility(View.VISIBLE);
            orderScrollView.setVisibility(View.INVISIBLE);
            tradeScrollView.setVisibility(View.INVISIBLE);
            orderNodealScrollView.setVisibility(View.INVISIBLE);
        }else if(tsm == TabSelectionMode.TabSelectionMode_Order){
            subtitlePosition.setBackgroundColor(0);
            subtitleOrder.setBackgroundColor(color);
            subtitleTrade.setBackgroundColor(0);
            subtitleNodeal.setBackgroundColor(0);

            positionScrollView.setVisibility(View.INVISIBLE);
            orderScrollView.setVisibility(View.VISIBLE);
            tradeScrollView.setVisibility(View.INVISIBLE);
            orderNodealScrollView.setVisibility(View.INVISIBLE);
        }else if(tsm == TabSelectionMode.TabSelectionMode_Trade){
            subtitlePosition.setBackgroundColor(0);
            subtitleOrder.setBackgroundColor(0);
            subtitleTrade.setBackgroundColor(color);
            subtitleNodeal.setBackgroundColor(0);

            positionScrollView.setVisibility(View.INVISIBLE);
            orderScrollView.setVisibility(View.INVISIBLE);
            tradeScrollView.setVisibility(View.VISIBLE);
            orderNodealScrollView.setVisibility(View.INVISIBLE);
        }else if(tsm == TabSelectionMode.TabSelectionMode_Undeal){
            subtitlePosition.setBackgroundColor(0);
            subtitleOrder.setBackgroundColor(0);
            subtitleTrade.setBackgroundColor(0);
            subtitleNodeal.setBackgroundColor(color);

            positionScrollView.setVisibility(View.INVISIBLE);
            orderScrollView.setVisibility(View.INVISIBLE);
            tradeScrollView.setVisibility(View.INVISIBLE);
            orderNodealScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a background that uses pressedColor only while the view is both pressed and enabled,
     * and bgColor otherwise.
     */
    private Drawable createPressedRoundrectBg(float radius, int bgColor, int pressedColor)
    {
        // A RoundRectShape takes eight values, one x and y radius pair for each corner, all
        // converted here from dp to px.
        float[] radii = new float[]{
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius)
        };

        RoundRectShape normalRoundRect = new RoundRectShape(radii, null, null);
        ShapeDrawable normalBg = new ShapeDrawable();
        normalBg.setPadding(0, 0, 0, 0);
        normalBg.setShape(normalRoundRect);
        normalBg.getPaint().setStyle(Paint.Style.FILL);
        normalBg.getPaint().setColor(bgColor);

        RoundRectShape pressRoundRect = new RoundRectShape(radii, null, null);
        ShapeDrawable pressedBg = new ShapeDrawable();
        pressedBg.setPadding(0, 0, 0, 0);
        pressedBg.setShape(pressRoundRect);
        pressedBg.getPaint().setStyle(Paint.Style.FILL);
        pressedBg.getPaint().setColor(pressedColor);

        final StateListDrawable stateUp = new StateListDrawable();
        stateUp.addState(new int[] {android.R.attr.state_pressed , android.R.attr.state_enabled}, pressedBg);
        // The empty state set matches every state, so it has to be added last; any state added
        // after it would never be chosen.
        stateUp.addState(new int[] { }, normalBg);

        return stateUp;
    }

    /**
     * Outlines the active input box (instrument, volume or price) with the press-down color and
     * the other boxes with the separator color. None outlines all three as inactive.
     */
    private void refreshOrderInputModelDisplay(OrderInfoInputSelectMode mode){
        int BgColor = 0;
        int inactiveBorderColor = 0;
        int BorderColor = 0;
        if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            BgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_light);
            inactiveBorderColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            BorderColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
        }else {
            BgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_background_dark);
            inactiveBorderColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            BorderColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
        }

        if(mode == OrderInfoInputSelectMode.OrderInfoInputSelectMode_None){
            brokerLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            volumnLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            priceLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
        }else if(mode == OrderInfoInputSelectMode.OrderInfoInputSelectMode_InstrumentName){
            brokerLayout.setBackground(createRoundrectBg(2,1,BorderColor,BgColor));
            volumnLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            priceLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));

        }else if(mode == OrderInfoInputSelectMode.OrderInfoInputSelectMode_Price){
            brokerLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            volumnLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            priceLayout.setBackground(createRoundrectBg(2,1,BorderColor,BgColor));
        }else if(mode == OrderInfoInputSelectMode.OrderInfoInputSelectMode_Volumn){
            brokerLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
            volumnLayout.setBackground(createRoundrectBg(2,1,BorderColor,BgColor));
            priceLayout.setBackground(createRoundrectBg(2,1,inactiveBorderColor,BgColor));
        }

    }

    /**
     * Draws the border as a filled outer round rect, with a second fill inset by strokeWidth dp on
     * every side laid over it, so the visible border is the uncovered ring. For example,
     * strokeWidth 1 at density 3 gives a 3 px ring.
     */
    private Drawable createRoundrectBg(float radius,float strokeWidth , int borderColor, int fillColor)
    {
        float[] radii = new float[]{
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius)};
        // The inner radii equal the outer ones, so the inner corners are no tighter than the outer
        // curve.
        float[] inRadii = new float[]{
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius),
                SizeUtils.dp2px(radius), SizeUtils.dp2px(radius)};

        RoundRectShape backRoundRect = new RoundRectShape(radii, null, null);
        RoundRectShape backInnerRoundRect = new RoundRectShape(inRadii, null, null);
        ShapeDrawable bg_back_storke = new ShapeDrawable();
        ShapeDrawable bg_front = new ShapeDrawable();

        //========= back
        bg_back_storke.setPadding(0, 0, 0, 0);
        bg_back_storke.setShape(backRoundRect);
        bg_back_storke.getPaint().setStyle(Paint.Style.FILL);
        bg_back_storke.getPaint().setColor(borderColor);


        //======== front
        int inset = SizeUtils.dp2px(strokeWidth);
        bg_front.setPadding(0, 0, 0, 0);
        bg_front.setShape(backInnerRoundRect);
        bg_front.getPaint().setStyle(Paint.Style.FILL);
        bg_front.getPaint().setColor(fillColor);
        LayerDrawable rd = new LayerDrawable(new Drawable[] { bg_back_storke, bg_front});
        // Layer index 1 is the front fill; insetting layer 0 instead would hide the border.
        rd.setLayerInset(1,inset, inset, inset, inset);

        return rd;
    }


    /**
     * Fills the bid, ask and last price and volume fields from a quote and shrinks each price's
     * font to fit. A null quote leaves every field unchanged.
     */
    private void refreshAllViewItems(InstrumentQuoteModel info,boolean includePriceVolumn){
        if(info != null){

            // Looked up lazily only when setInstrumentInfo did not leave a product; if the lookup
            // still returns null, the getDot calls below throw, so a product must exist for the
            // instrument.
            if(productModel == null)
                productModel = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(),instrumentInfo.getExchangeID());
            // Single instruments always show a number: when bid or ask fails the validity check,
            // the last price is shown in its place. Combination instruments show the "－－"
            // placeholder instead.
            if(!isCombinationInstrument){
                setFloatNumberWithoutCompare(info.getLastPrice(),productModel.getDot(),lastPrice);
                adjustTextViewFontSize(lastPrice,lastPrice.getText().toString(),VOLUMN_TEXT_SIZE_INIT_SP);
                // Volumes are printed with zero decimal places, while prices use the product's dot
                // count.
                setFloatNumberWithoutCompare(info.getAcceptVolumn(),(byte)0,lastPriceVolumn);

                if(NumberUtil.isValidPriceNumberSingleInstrumentOption(info.getBuy1Price()))
                    setFloatNumberWithoutCompare(info.getBuy1Price(),productModel.getDot(),buyPrice);
                else
                    setFloatNumberWithoutCompare(info.getLastPrice(),productModel.getDot(),buyPrice);
                adjustTextViewFontSize(buyPrice,buyPrice.getText().toString(),VOLUMN_TEXT_SIZE_INIT_SP);
                setFloatNumberWithoutCompare(info.getBuy1Volume(),(byte)0,buyPriceVolumn);

                if(NumberUtil.isValidPriceNumberSingleInstrumentOption(info.getSell1Price()))
                    setFloatNumberWithoutCompare(info.getSell1Price(),productModel.getDot(),sellPrice);
                else
                    setFloatNumberWithoutCompare(info.getLastPrice(),productModel.getDot(),sellPrice);
                adjustTextViewFontSize(sellPrice,sellPrice.getText().toString(),VOLUMN_TEXT_SIZE_INIT_SP);
                setFloatNumberWithoutCompare(info.getSell1Volume(),(byte)0,sellPriceVolumn);

                // Passing true forces price input mode back on and redraws the shortcut buttons
                // from the stored quote, not from the info argument.
                if(includePriceVolumn){

                    isPriceInputModeSelected = true;
                    refreshShortcutButtonDisplay(latestQuoteModel);

                }
            }else{
                //显示价格部分
                if(NumberUtil.isValidPriceNumberCombinationInstrument(info.getLastPrice())){
                    setFloatNumberWithoutCompare(info.getLastPrice(),productModel.getDot(),lastPrice);
                    adjustTextViewFontSize(lastPrice,lastPrice.getText().toString(),VOLUMN_TEXT_SIZE_INIT_SP);
                    // Combination quotes never display a last-trade volume, even when the last
                    // price is valid.
                    lastPriceVolumn.setText("－－");
                }else{
                    lastPrice.setText("－－");
                    lastPriceVolumn.setText("－－");

                }
                if(NumberUtil.isValidPriceNumberCombinationInstrument(info.getBuy1Price())){
                    setFloatNumberWithoutCompare(info.getBuy1Price(),productModel.getDot(),buyPrice);
                    adjustTextViewFontSize(buyPrice, buyPrice.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
                }else{
                    buyPrice.setText("－－");
                }
                // Volumes are compared against the same invalid-price threshold used for
                // combination prices; at or above it the field shows the placeholder.
                if(info.getBuy1Volume() >=  FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE){
                    buyPriceVolumn.setText("－－");
                }else{
                    setFloatNumberWithoutCompare(info.getBuy1Volume(),(byte)0,buyPriceVolumn);
                }

                if(NumberUtil.isValidPriceNumberCombinationInstrument(info.getSell1Price())){
                    setFloatNumberWithoutCompare(info.getSell1Price(),productModel.getDot(),sellPrice);
                    adjustTextViewFontSize(sellPrice, sellPrice.getText().toString(), VOLUMN_TEXT_SIZE_INIT_SP);
                }else{
                    sellPrice.setText("－－");
                }
                if(info.getSell1Volume() >=  FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE){
                    sellPriceVolumn.setText("－－");
                }else{
                    setFloatNumberWithoutCompare(info.getSell1Volume(),(byte)0,sellPriceVolumn);
                }
                if(includePriceVolumn){

                    isPriceInputModeSelected = true;
                    refreshShortcutButtonDisplay(latestQuoteModel);

                }

            }
        }
    }

    public void setInstrumentQuoteInit(InstrumentQuoteModel info){
        // Stores the quote that later change events redraw; setInstrumentInfo must have run first,
        // since the refresh reads instrumentInfo and productModel.
        latestQuoteModel = info;
        refreshAllViewItems(info,true);
        refreshShortcutButtonDisplay(info);
        refreshFAKDisplay();
        refreshFOKDisplay();

        //==== 还原 zhong jin ji xing combo select
        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
        refreshZhongJinShiJiaDisplay();
    }



    public void setInstrumentInfo(InstrumentModel info){
        instrumentInfo = info;
        // The product is resolved again on every instrument change, so refreshAllViewItems never
        // reuses the product of the previous instrument.
        productModel = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(),instrumentInfo.getExchangeID());
        brokerLabel.setText(instrumentInfo.getInstrumentName());
        // This flag picks which display branch refreshAllViewItems takes, so it must be set before
        // the next quote refresh.
        if(SymbolUtil.isCombinationInstrumentID(instrumentInfo.getInstrumentCode()))
            isCombinationInstrument = true;
        else
            isCombinationInstrument = false;

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagQuoteDetailChangeEvent(QuoteDetailChangeEvent quoteDetailChangeEvent){
        // Redraws from the stored quote, not from the event payload; a refresh with a null stored
        // quote does nothing. The shortcut buttons are only reset while price input mode is still
        // selected.
        if(isPriceInputModeSelected){
            refreshAllViewItems(latestQuoteModel,true);
        }else{
            refreshAllViewItems(latestQuoteModel,false);
        }
    }

    /**
     * Returns null until a product is known. With zero decimals the value is cast to int, which
     * truncates toward zero, so 12.9 prints as 12.
     */
    private String formatPrice(float price){
        if(productModel == null)
            return null;
        String formatValue = getPriceFormatString(productModel.getDot());
        if(productModel.getDot() == 0)
            return String.format(formatValue,(int)price);
        else
            return String.format(formatValue,price);
    }

    /**
     * A negative lot count means "unknown" and shows a dash instead of a number, so pass -1 rather
     * than 0 when no figure is available.
     */
    private void setClosingPositionsNumber(int closeBuyLots, int closeSellLots)
    {
        if (closeBuyLots >= 0)
        {
            setCloseBuyLots.setText("可平多<=" + closeBuyLots + "手");
        }
        else
        {
            setCloseBuyLots.setText("－");
        }
        if (closeSellLots >= 0)
        {
            setCloseSellLots.setText("可平空<=" + closeSellLots + "手");
        }
        else
        {
            setCloseSellLots.setText("－");
        }
        // The margin texts are refreshed on every call, even when both lot counts are negative.
        Map<String, String> estimatedMargin = getEstimatedMargin();
        setBuyYgMargin.setText(estimatedMargin.get("buyYgMargin"));
        setSellYgMargin.setText(estimatedMargin.get("buyYgMargin"));
    }

    /**
     * Fills every cell of a position row, including colors for the current theme and selection
     * state. It expects all views in the container to be set and the position model to be
     * non-null.
     */
    private void updateInvestorPositionDisplay(PositionDetailItemContainer container, InvestorPositionModel investorPositionModel) {
        int tableRowBackgroundColor;
        int instrumentNameTextColor;
        int instrumentNameBackgroundColor;
        int pressDownColor;
        int directionBuyColor;
        int directionSellColor;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            instrumentNameBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            instrumentNameTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            directionBuyColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            directionSellColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            tableRowBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            pressDownColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
        } else {
            instrumentNameBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            instrumentNameTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            directionBuyColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            directionSellColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            tableRowBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            pressDownColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
        }

        // This instance is always replaced by one of the lookups below.
        InstrumentModel instrumentDetailInfo = new InstrumentModel();

        // Outer and inner accounts look up the instrument in different tables, so the same code
        // can resolve to different models; either lookup may return null, and each use below is
        // null-checked.
        if (TradeAccountManager.getInstance().getIsOuter() == true) {
            instrumentDetailInfo = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(investorPositionModel.getInstrumentCode());
        } else {
            instrumentDetailInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(investorPositionModel.getInstrumentCode());
        }

        container.tableRow.setBackgroundColor(tableRowBackgroundColor);
        container.instrumentName.setTextColor(instrumentNameTextColor);
        // Every cell takes the press-down color while the row is selected and the normal table
        // background otherwise; this check is repeated per cell so a redraw keeps the selection
        // visible.
        if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
            container.instrumentName.setBackgroundColor(instrumentNameBackgroundColor);
        } else {
            container.instrumentName.setBackgroundColor(pressDownColor);
        }
        if (instrumentDetailInfo != null)
            container.instrumentName.setText(instrumentDetailInfo.getInstrumentName());
        else
            container.instrumentName.setText("");

        container.dueDate.setTextColor(instrumentNameTextColor);
        if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
            container.dueDate.setBackgroundColor(instrumentNameBackgroundColor);
        } else {
            container.dueDate.setBackgroundColor(pressDownColor);
        }
        // Both a null instrument and a null expire date show "-"; any other expire date must be at
        // least 8 characters, or the substrings throw.
        if ((instrumentDetailInfo == null) || (instrumentDetailInfo.getExpireDate() == null)) {
            container.dueDate.setText("-");
        } else {
            // expire date is given as yyyyMMdd; show the number of days between it and today
            String expireDateString = instrumentDetailInfo.getExpireDate();

            String yearStr = expireDateString.substring(0, 4);
            String monthStr = expireDateString.substring(4, 6);
            String dayStr = expireDateString.substring(6, 8);
            // The digits are rebuilt into ISO form yyyy-MM-dd so LocalDate.parse can read them;
            // for example "20240315" becomes "2024-03-15". Non-digit or out-of-range parts throw a
            // DateTimeParseException.
            LocalDate originalDate = LocalDate.parse(yearStr + '-' + monthStr + '-' + dayStr);
            LocalDate newDate = LocalDate.now();

            // Math.abs drops the sign, so a date 5 days ahead and one 5 days past both show "5";
            // the cell alone cannot tell whether the contract has expired.
            String s = String.valueOf(Math.abs(ChronoUnit.DAYS.between(originalDate, newDate)));

            container.dueDate.setText(s);
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.direction.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.direction.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                container.direction.setText("多");
                container.direction.setTextColor(directionBuyColor);
            } else {
                container.direction.setText("空");
                container.direction.setTextColor(directionSellColor);
            }
            // The direction type is stored as the view's tag so later code can read the side
            // without parsing the text.
            container.direction.setTag(investorPositionModel.getDirectionType());
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.positionHold.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.positionHold.setBackgroundColor(pressDownColor);
            }

            String positionHoldStr = "";

            // Counts of zero or below all show as 0; yesterday's and today's holdings go on
            // separate lines.
            if (investorPositionModel.getYdPosition() > 0) {
                positionHoldStr = positionHoldStr + "昨:";
                positionHoldStr = positionHoldStr + String.format("%d", investorPositionModel.getYdPosition());
            } else {
                positionHoldStr = positionHoldStr + "昨:0";
            }
            positionHoldStr = positionHoldStr + '\n';
            if (investorPositionModel.getTdPosition() > 0) {
                positionHoldStr = positionHoldStr + "今:";
                positionHoldStr = positionHoldStr + String.format("%d", investorPositionModel.getTdPosition());
            } else {
                positionHoldStr = positionHoldStr + "今:0";
            }
            container.positionHold.setText(positionHoldStr);
            container.positionHold.setTextColor(instrumentNameTextColor);
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.positionHedge.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.positionHedge.setBackgroundColor(pressDownColor);
            }
            // Any hedge type other than these three leaves the previous text in place, so a reused
            // row can show a stale value.
            if (investorPositionModel.getHedgeType() == TradeHedgeType.TradeHedgeType_Speculation) {
                container.positionHedge.setText(String.format("投机"));
            } else if (investorPositionModel.getHedgeType() == TradeHedgeType.TradeHedgeType_Arbitrage) {
                container.positionHedge.setText(String.format("套利"));
            } else if (investorPositionModel.getHedgeType() == TradeHedgeType.TradeHedgeType_Hedge) {
                container.positionHedge.setText(String.format("套保"));
            }
            container.positionHedge.setTextColor(instrumentNameTextColor);
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.averagePrice.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.averagePrice.setBackgroundColor(pressDownColor);
            }
            // Price and margin always show two decimals, for example 3512.456 shows "3512.46".
            container.averagePrice.setText(String.format("%.02f", investorPositionModel.getPrice()));
            container.averagePrice.setTextColor(instrumentNameTextColor);
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.profit.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.profit.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                double positionProfit = investorPositionModel.getPositionProfit();
                // The ±0.001 band treats tiny floating-point residues as zero, so a value such as
                // 0.0004 shows "0" in the neutral text color instead of a plus or minus color.
                if (positionProfit > 0.001) {
                    // Math.round rounds half up, so 12.5 shows "13" and -12.5 shows "-12"; the
                    // cell shows whole numbers only.
                    container.profit.setText(String.format("%d", Math.round(positionProfit)));
                    container.profit.setTextColor(commonPlusColor);
                } else if (positionProfit < -0.001) {
                    container.profit.setText(String.format("%d", Math.round(positionProfit)));
                    container.profit.setTextColor(commonMinusColor);
                } else {
                    // Values inside the band take the theme's plain text color, looked up again
                    // here because the local instrumentNameTextColor is not used for this cell.
                    container.profit.setText(String.format("0"));

                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profit.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profit.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                // Until the position cost has been updated, the cell shows a placeholder and keeps
                // whatever text color it had before.
                container.profit.setText("计算中");
            }
        }
        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.profitAccum.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.profitAccum.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                double positionAccumProfit = investorPositionModel.getPositionAccumProfit();
                if (positionAccumProfit > 0.001) {
                    container.profitAccum.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccum.setTextColor(commonPlusColor);
                } else if (positionAccumProfit < -0.001) {
                    container.profitAccum.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccum.setTextColor(commonMinusColor);
                } else {
                    container.profitAccum.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitAccum.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitAccum.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitAccum.setText("计算中");
            }
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.positionMargin.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.positionMargin.setBackgroundColor(pressDownColor);
            }
            container.positionMargin.setTextColor(instrumentNameTextColor);
            container.positionMargin.setText(String.format("%.2f", investorPositionModel.getMargin()));
        }

        {
            container.currencyTypes.setTextColor(instrumentNameTextColor);
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.currencyTypes.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.currencyTypes.setBackgroundColor(pressDownColor);
            }
            // The currency code is taken from the resolved instrument's own code; with no
            // instrument the cell is blank.
            if (instrumentDetailInfo != null) {
                container.currencyTypes.setText(getCurrencyCode(instrumentDetailInfo.getInstrumentCode()));
            } else {
                container.currencyTypes.setText("");
            }
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.profitJibi.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.profitJibi.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                double positionProfit = investorPositionModel.getPositionProfit();
                // For outer accounts the raw profit is passed through calculatePositionProfit
                // before display; inner accounts show the same value as the profit column.
                if (TradeAccountManager.getInstance().getIsOuter() == true) {
                    positionProfit = calculatePositionProfit(investorPositionModel, positionProfit);
                }
                if (positionProfit > 0.001) {
                    container.profitJibi.setText(String.format("%d", Math.round(positionProfit)));
                    container.profitJibi.setTextColor(commonPlusColor);
                } else if (positionProfit < -0.001) {
                    container.profitJibi.setText(String.format("%d", Math.round(positionProfit)));
                    container.profitJibi.setTextColor(commonMinusColor);
                } else {
                    container.profitJibi.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitJibi.setText("计算中");
            }
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.profitAccumJibi.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.profitAccumJibi.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                double positionAccumProfit = investorPositionModel.getPositionAccumProfit();
                if (TradeAccountManager.getInstance().getIsOuter() == true) {
                    positionAccumProfit = calculatePositionProfit(investorPositionModel, positionAccumProfit);
                }
                if (positionAccumProfit > 0.001) {
                    container.profitAccumJibi.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccumJibi.setTextColor(commonPlusColor);
                } else if (positionAccumProfit < -0.001) {
                    container.profitAccumJibi.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccumJibi.setTextColor(commonMinusColor);
                } else {
                    container.profitAccumJibi.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitAccumJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitAccumJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitAccumJibi.setText("计算中");
            }
        }

        // The resolved instrument, possibly null, is kept on the container for later use of this
        // row.
        container.instrumentModel = instrumentDetailInfo;
    }

    /**
     * Updates only the values that change with prices and holdings, leaving the colors and
     * backgrounds set by updateInvestorPositionDisplay in place. Profit cells here are blanked,
     * not given a placeholder, while the position cost is not yet updated.
     */
    private void refreshPositionView(PositionDetailItemContainer container, InvestorPositionModel investorPositionModel) {

        {
            double positionProfit = investorPositionModel.getPositionProfit();
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                if (positionProfit > 0.001) {
                    container.profit.setText(String.format("%d", Math.round(positionProfit)));
                    container.profit.setTextColor(commonPlusColor);
                } else if (positionProfit < -0.001) {
                    container.profit.setText(String.format("%d", Math.round(positionProfit)));
                    container.profit.setTextColor(commonMinusColor);
                } else {
                    container.profit.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profit.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profit.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profit.setText("");
            }
        }
        {
            double positionAccumProfit = investorPositionModel.getPositionAccumProfit();
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                if (positionAccumProfit > 0.001) {
                    container.profitAccum.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccum.setTextColor(commonPlusColor);
                } else if (positionAccumProfit < -0.001) {
                    container.profitAccum.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccum.setTextColor(commonMinusColor);
                } else {
                    container.profitAccum.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitAccum.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitAccum.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitAccum.setText("");
            }
        }
        {
            // The conversion runs before the cost check here, unlike in the full redraw, but its
            // result is only shown once the cost has been updated.
            double positionProfit = investorPositionModel.getPositionProfit();
            if (TradeAccountManager.getInstance().getIsOuter() == true) {
                positionProfit = calculatePositionProfit(investorPositionModel, positionProfit);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                if (positionProfit > 0.001) {
                    container.profitJibi.setText(String.format("%d", Math.round(positionProfit)));
                    container.profitJibi.setTextColor(commonPlusColor);
                } else if (positionProfit < -0.001) {
                    container.profitJibi.setText(String.format("%d", Math.round(positionProfit)));
                    container.profitJibi.setTextColor(commonMinusColor);
                } else {
                    container.profitJibi.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitJibi.setText("");
            }
        }
        {
            double positionAccumProfit = investorPositionModel.getPositionAccumProfit();
            if (TradeAccountManager.getInstance().getIsOuter() == true) {
                positionAccumProfit = calculatePositionProfit(investorPositionModel, positionAccumProfit);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                if (positionAccumProfit > 0.001) {
                    container.profitAccumJibi.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccumJibi.setTextColor(commonPlusColor);
                } else if (positionAccumProfit < -0.001) {
                    container.profitAccumJibi.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccumJibi.setTextColor(commonMinusColor);
                } else {
                    container.profitAccumJibi.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitAccumJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitAccumJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitAccumJibi.setText("");
            }
        }


        {
            String positionHoldStr = "";

            if (investorPositionModel.getYdPosition() > 0) {
                positionHoldStr = positionHoldStr + "昨:";
                positionHoldStr = positionHoldStr + String.format("%d", investorPositionModel.getYdPosition());
            } else {
                positionHoldStr = positionHoldStr + "昨:0";
            }
            positionHoldStr = positionHoldStr + '\n';
            if (investorPositionModel.getTdPosition() > 0) {
                positionHoldStr = positionHoldStr + "今:";
                positionHoldStr = positionHoldStr + String.format("%d", investorPositionModel.getTdPosition());
            } else {
                positionHoldStr = positionHoldStr + "今:0";
            }
            container.positionHold.setText(positionHoldStr);
        }

        // Instrument name, due date, direction, hedge and currency are not refreshed here, so any
        // change to them needs the full redraw.
        container.averagePrice.setText(String.format("%.02f", investorPositionModel.getPrice()));
        container.positionMargin.setText(String.format("%.2f", investorPositionModel.getMargin()));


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

    /**
     * Holds the views of one inflated trade row together with the models it last showed, so the
     * row can be repainted or removed later.
     */
    /**
     * Holds the views and models for one row in the trade table.
     */
    private static class TradeItemContainer {
        public InstrumentModel instrumentModel;
        public TradeModel tradeModel;

        public LinearLayout totalLayout;
        public TableRow tableRow;

        public TextView instrumentCode;
        public TextView instrumentName;
        public TextView tradeNo;
        public TextView tradeDirection;
        public TextView tradeOffset;
        public TextView tradePrice;
        public TextView tradeVolumn;
        public TextView tradeTime;
        public TextView tradeSysID;
    }

    /**
     * Holds the same cell layout as the open-order row, for the rows of the full order table.
     */
    /**
     * Holds one row of the all-orders table; rows are matched to updates by order ID.
     */
    private static class OrderItemContainer {
        // status.
        public enum OrderItemContainerStatus {
            OrderItemContainerStatus_Normal,
            OrderItemContainerStatus_Selected,
        }

        public InstrumentModel instrumentModel;
        public OrderModel orderModel;

        public OrderItemContainerStatus status = OrderItemContainerStatus.OrderItemContainerStatus_Normal;
        public LinearLayout totalLayout;
        public TableRow tableRow;

        public TextView instrumentCode;
        public TextView instrumentName;
        public TextView direction;
        public TextView offset;
        public TextView orderPrice;
        public TextView totalVolumn;
        public TextView remainVolumn;
        public TextView orderStatus;
        public TextView insertTime;
        public TextView isConditional;
        public TextView conditionContent;
        public TextView orderAveragePrice;
        public TextView detailMessage;
    }

    /**
     * Views and models for one row in the unfilled-order table, plus whether the row is currently
     * selected.
     */
    /**
     * Holds the views and models behind one row of the open-order table, plus its press state.
     */
    /**
     * Holds one unfilled order row. The lock action reads its instrumentCode, direction and
     * totalVolumn text.
     */
    /**
     * Holds one row of the undealt-orders table; rows leave this table once the order finishes or
     * is cancelled.
     */
    private static class UndealOrderItemContainer {
        // status.
        public enum UndealOrderItemContainerStatus {
            UndealOrderItemContainerStatus_Normal,
            UndealOrderItemContainerStatus_Selected,
        }

        public InstrumentModel instrumentModel;
        public OrderModel orderModel;
        public UndealOrderItemContainerStatus status = UndealOrderItemContainerStatus.UndealOrderItemContainerStatus_Normal;
        public LinearLayout totalLayout;
        public TableRow tableRow;

        public TextView instrumentCode;
        public TextView instrumentName;
        public TextView direction;
        public TextView offset;
        public TextView orderPrice;
        public TextView totalVolumn;
        public TextView remainVolumn;
        public TextView orderStatus;
        public TextView insertTime;
        public TextView isConditional;
        public TextView conditionContent;
        public TextView orderAveragePrice;
        //详细状态
        public TextView detailMessage;
    }

    private enum TabSelectionMode {
        // 持仓
        TabSelectionMode_Position,
        // 委单
        TabSelectionMode_Order,
        // 成交
        TabSelectionMode_Trade,
        // 未成交
        TabSelectionMode_Undeal
    }

	/**
	 * 价格输入方式
	 */
    private enum PriceInputMode {
        // 排队价
        //排队
        PriceInputMode_Paidui,
        // 对手价
        //对手
        //对手价
        PriceInputMode_Duishou,
        // 市价
        //市场价
        // 市场价
        PriceInputMode_Shichang,
        // 最新价
        //最新
        //最新价
        PriceInputMode_Zuixin,
        // 超出价
        //超出
        //超出价
        PriceInputMode_Chaochu,
    }

    /**
     * Order modes that only apply when isZhongJinShiJiaMode() is true; None leaves the ordinary
     * order type in place.
     */
    /**
     * The string value of each mode is its display text; the None mode uses an empty string.
     */
	/**
	 * 中金所报单方式
	 */
    /**
     * Each mode carries the label shown for it. The None mode uses an empty label.
     */
    /**
     * These are order conditions, each carrying its display text. The None entry maps to an empty
     * string, so a caller showing value() will show nothing rather than a label when no condition
     * is chosen.
     */
    private enum ZhongJinOrderSelectMode {
        // 空挂单条件
        ZhongJinOrderSelectMode_None(""),
        // 一档即成剩撤
        ZhongJinOrderSelectMode_YDJCSC("一档即成剩撤"),
        // 一档即成剩转限价
        ZhongJinOrderSelectMode_YDJCSZXJ("一档即成剩转限价"),
        // 五档即成剩撤
        ZhongJinOrderSelectMode_WDJCSC("五档即成剩撤"),
        // 五档即成剩转限价
        ZhongJinOrderSelectMode_WDJCSZXJ("五档即成剩转限价");

        private String value;

        /**
         * The label is fixed per constant and there is no setter, so value() always returns the
         * text given in the declaration.
         */
        ZhongJinOrderSelectMode(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    private enum OrderInfoInputSelectMode {
        OrderInfoInputSelectMode_None, OrderInfoInputSelectMode_InstrumentName, OrderInfoInputSelectMode_Volumn, OrderInfoInputSelectMode_Price
    }

    /**
     * Holds one position row; its direction view's tag carries the TradeDirectionType used to
     * match position updates.
     */
    // Position Item Container for one Position
    /**
     * Holds the views and data of one position row; status decides which background each cell gets
     * when the row is redrawn.
     */
    /**
     * This class holds the views and models of one position row in the table. status marks whether
     * the row is the current selection.
     */
    /**
     * This holds one position row: its data models plus the TextViews that make up its table row.
     * It lets a row's views be updated without looking them up again.
     */
    private static class PositionDetailItemContainer {
        public InvestorPositionModel positionInfo;
        public InstrumentModel instrumentModel;
        public TableRow tableRow;
        public TextView instrumentName;
        public TextView direction;
        public LinearLayout totalLayout;
        // 到期日
        public TextView dueDate;
        // 持仓
        public TextView positionHold;
        // 盈利（基币）
        public TextView profitJibi;
        // 盈利
        public TextView profit;
        // 投保
        public TextView positionHedge;
        // 持仓均价
        public TextView averagePrice;
        // 币种
        public TextView currencyTypes;
        // 保证金
        public TextView positionMargin;
        // 累计盈利
        public TextView profitAccum;
        // 累计盈利（基币）
        public TextView profitAccumJibi;

        // Item status
        /**
         * Every row starts in the Normal state. Only a row that has been selected moves to
         * Selected.
         */
        public PositionItemContainerStatus status = PositionItemContainerStatus.PositionItemContainerStatus_Normal;

        // status.
        public enum PositionItemContainerStatus {
            PositionItemContainerStatus_Normal,
            PositionItemContainerStatus_Selected
        }
    }
}
