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
    // 股权
    @BindView(R.id.equity)
    TextView equity;
    // 可用
    @BindView(R.id.available)
    TextView available;
    // 期权市值
    @BindView(R.id.option_value)
    TextView optionValue;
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
    @BindView(R.id.order_scrollview)
    ScrollView orderScrollView;
    // trade部分;trade部分需要进行横向滚动，所以加了HorizontalScrollView;trade部分，如果内容太多要出现滚动的话，需要加一个ScrollView作为包裹层
    @BindView(R.id.trade_layout_scrollview)
    HorizontalScrollView tradeLayoutScroll;
    @BindView(R.id.trade_scrollview)
    ScrollView tradeScrollView;
    // 未成交部分 nodeal部分需要进行横向滚动，所以加了HorizontalScrollView; nodeal部分，如果内容太多要出现滚动的话，需要加一个ScrollView作为包裹层
    @BindView(R.id.order_nodeal_layout_scrollview)
    HorizontalScrollView orderNodealLayoutScroll;
    @BindView(R.id.order_nodeal_scrollview)
    ScrollView orderNodealScrollView;
    // position里面的各个标题
    @BindView(R.id.position_title_layout)
    LinearLayout positionTitleLayout;
    // 对应着position标题行，如果要上下滚动的话，就要包裹一个ScrollView，该内容里面是包含了内容部分的真正的滚动部分
    @BindView(R.id.position_real_content)
    LinearLayout positionRealContent;
    @BindView(R.id.position_direction)
    TextView positionDirection;
    @BindView(R.id.position_instrument_name)
    TextView positionInstrumentName;
    @BindView(R.id.due_date)
    TextView dueDate;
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
    /**
     * This records which input field, if any, is currently being edited. It starts at None, so no
     * field is active until the user picks one.
     */
    private OrderInfoInputSelectMode orderInfoInputMode = OrderInfoInputSelectMode.OrderInfoInputSelectMode_None;
    // 默认为对手价
    private PriceInputMode priceInputMode = PriceInputMode.PriceInputMode_Duishou;
    // 当前合约信息
    private InstrumentModel instrumentInfo;
    // 最新行情信息
    private InstrumentQuoteModel latestQuoteModel;
    // 是否为组合合约
    private boolean isCombinationInstrument;
    /**
     * A single close-position model is created with the view and kept for its lifetime, rather
     * than being built fresh for each close action.
     */
    private TradeClosePositionModel targetModel = new TradeClosePositionModel();
    // 手数输入字体大小
    private static int VOLUMN_TEXT_SIZE_INIT_SP = 17;
    // 价格输入字体大小
    private static int PRICE_TEXT_SIZE_INIT_SP = 17;
    // 当前选中的挂单条件
    private QuoteTradeView.ZhongJinOrderSelectMode zhongJinOrderSelectMode;
    {
        // The instance initializer sets the condition to None before any constructor body runs.
        // That means the field is never null once the view exists.
        zhongJinOrderSelectMode = ZhongJinOrderSelectMode.ZhongJinOrderSelectMode_None;
    }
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

    // 轮询刷新器
    public Timer updateTradeAccountInfoTimer;
    /**
     * This is the periodic work that pairs with the public Timer above. The Timer's thread is
     * separate from the UI thread, so any view updates it triggers must be posted back to the main
     * thread.
     */
    private TimerTask updateTradeAccountInfoTask;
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

    private enum PriceInputMode {
        // 排队价
        PriceInputMode_Paidui,
        // 对手价
        PriceInputMode_Duishou,
        // 市价
        PriceInputMode_Shichang,
        // 最新价
        PriceInputMode_Zuixin,
        // 超出价
        PriceInputMode_Chaochu
    }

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

        /**
         * Every row starts in the Normal state. Only a row that has been selected moves to
         * Selected.
         */
        public PositionItemContainerStatus status = PositionItemContainerStatus.PositionItemContainerStatus_Normal;

        public enum PositionItemContainerStatus {
            PositionItemContainerStatus_Normal,
            PositionItemContainerStatus_Selected
        }
    }
}
