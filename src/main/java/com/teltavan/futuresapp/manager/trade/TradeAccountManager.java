/*
 * Keeps a futures trading account in memory and turns pushed trading events into listener
 * callbacks for funds, orders, trades and positions with their mark-to-market profit. Event-bus
 * handlers take in the pushes. Positions are keyed by code and direction, and every held code gets
 * a price entry. That entry is filled by an HTTP snapshot, by a backup snapshot when the first
 * answer lacks the code, and then by quote pushes after a subscription. Each price change
 * recomputes the affected positions and then the account totals in updateAccountInfo. The account
 * counts as ready only after the trade list push arrives, and init() must run first so the
 * handlers are registered.
 */
package com.teltavan.futuresapp.manager.trade;

import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.communicate.impl.OuterQuoteServerCallback;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetBackupSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetBackupSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushInstrumentMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushInvestorPositionMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushOrderCancelMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushOrderListMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushOrderMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushPositionMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushTradeListMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushTradeMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushTradingAccountMessage;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.trade.TradeLoginEvent;
import com.teltavan.futuresapp.event.trade.TradeLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.listener.TradeAccountListener;
import com.teltavan.futuresapp.listener.TradeInvestorPositionListener;
import com.teltavan.futuresapp.listener.TradeOrderListener;
import com.teltavan.futuresapp.listener.TradeTradeListener;
import com.teltavan.futuresapp.manager.CommonDataManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.common.QiquanInstrumentModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.model.trade.OuterTradeInstrumentModel;
import com.teltavan.futuresapp.model.trade.TradeMarginRateModel;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.ProductTradeStatus;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.teltavan.futuresapp.type.TradeOrderErrorSource;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.NumberUtil;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class TradeAccountManager {
    /**
     * Bit flags passed to onTradeAccountInfoChanged to say which fields moved. Each named field
     * has its own bit (1 << 0 up to 1 << 16), so flags can be OR-ed together. ACCOUNT_CHANGE_ALL
     * is 0, meaning no specific bit, and is the value sent whenever the whole account was
     * replaced.
     */
    public static final int ACCOUNT_CHANGE_ALL = 0;
    public static final int ACCOUNT_CHANGE_TRADINGDAY = 0x1;
    public static final int ACCOUNT_CHANGE_CURRENCYID = 0x1 << 1;
    public static final int ACCOUNT_CHANGE_DEPOSIT = 0x1 << 2;
    public static final int ACCOUNT_CHANGE_WITHDRAW = 0x1 << 3;
    public static final int ACCOUNT_CHANGE_PREBALANCE = 0x1 << 4;
    public static final int ACCOUNT_CHANGE_POSITION_PROFIT = 0x1 << 5;
    public static final int ACCOUNT_CHANGE_CLOSE_PROFIT = 0x1 << 6;
    public static final int ACCOUNT_CHANGE_COMMISSION = 0x1 << 7;
    public static final int ACCOUNT_CHANGE_FUND = 0x1 << 8;
    public static final int ACCOUNT_CHANGE_CURRENT_MARGIN = 0x1 << 9;
    public static final int ACCOUNT_CHANGE_FROZEN_MARGIN = 0x1 << 10;
    public static final int ACCOUNT_CHANGE_FROZEN_CASH = 0x1 << 11;
    public static final int ACCOUNT_CHANGE_FROZEN_COMMISSION = 0x1 << 12;
    public static final int ACCOUNT_CHANGE_AVAILABLE = 0x1 << 13;
    public static final int ACCOUNT_CHANGE_RISK = 0x1 << 14;
    public static final int ACCOUNT_CHANGE_CASHIN = 0x1 << 15;
    public static final int ACCOUNT_CHANGE_OPTION_VALUE = 0x1 << 16;

    /**
     * Created eagerly when the class loads, so getInstance() never returns null and needs no
     * lazy-init guard. The event-bus registration is a separate step done in init().
     */
    private static TradeAccountManager instance = new TradeAccountManager();

    /**
     * Chooses which InstrumentManager lookups and which quote interfaces are used for positions:
     * outer (split or outer instrument lookups, outer snapshot and subscription calls) or inside.
     * It must be set before the position list push arrives, because that handler decides on it
     * once when it builds the snapshot and subscription code lists.
     */
    private Boolean isOuter = false;

    public Boolean getIsOuter() {
        return isOuter;
    }

    public void setIsOuter(Boolean is) {
        isOuter = is;
    }


    /**
     * tradingDay and currencyID are copied from account pushes only while the account is not
     * ready. Once the trade list has arrived, later account pushes leave these two fields alone.
     */
    private String tradingDay;
    private String currencyID;
    private double deposit; //入金
    private double withdraw; //出金
    private double preBalance; //昨日结存
    private double positionProfit; //持仓盯市盈亏
    private double closeProfit; //平仓盈亏
    private double commission; //手续费
    private double fund; //结存
    private double currentMargin; //占用保证金
    private double frozenMargin; //冻结保证金
    private double frozenCash; //冻结资金
    private double frozenCommission; //冻结手续费
    private double available;//可用资金
    private double risk;//风险度
    private double cashIn;//出入金金额 + 入金 - 出金
    /**
     * Never copied from an account push. It is only ever the sum of option values over qiquan
     * positions, recomputed in updateAccountInfo, or whatever setOptionValue last stored.
     */
    private double optionValue;//期权市值




    private TradeMarginRateModel tradeMarginRateModel = new TradeMarginRateModel();


    public TradeMarginRateModel getTradeMarginRateModel() {
        return tradeMarginRateModel;
    }

    public void setTradeMarginRateModel(TradeMarginRateModel tradeMarginRateModel) {
        this.tradeMarginRateModel = tradeMarginRateModel;
    }


    //回调函数
    private List<TradeAccountListener> tradeAccountListenerList = new ArrayList<>();

    /**
     * Adding the same listener twice is a no-op because of the contains check. When the account is
     * already ready, the new listener is given onTradeAccountInfoInit right away, so late
     * subscribers do not wait for the next push to get a first snapshot of the funds.
     */
    public void addTradeAccountListener(TradeAccountListener tradeAccountListener) {
        if (tradeAccountListenerList.contains(tradeAccountListener)) {
            return;
        }
        tradeAccountListenerList.add(tradeAccountListener);
        if (isTradeAccountReady) {
            //如果账号已经初始化完毕，则立刻回调
            tradeAccountListener.onTradeAccountInfoInit(this);
        }
    }

    /**
     * Returns true only when the listener was registered and is now removed, and false when it was
     * never added. Removal relies on the listener's equals, as List.contains and List.remove do.
     */
    public boolean removeTradeAccountListener(TradeAccountListener tradeAccountListener) {
        if (tradeAccountListenerList.contains(tradeAccountListener)) {
            tradeAccountListenerList.remove(tradeAccountListener);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Replaced as a whole by each instrument push. It holds the per-instrument exchange ID, FX
     * rate and currency that findFxToBaseCurrency and findCurrencyCode scan. It starts empty, so
     * lookups before the first push fall back to their defaults.
     */
    private List<OuterTradeInstrumentModel> outerTradeInstrumentList = new ArrayList<>();



    private List<TradeInvestorPositionListener> investorPositionListenerList = new ArrayList<>();

    /**
     * Same duplicate guard and immediate init callback as the account listeners. The immediate
     * call depends on isTradeAccountReady, not on whether a position list has been received.
     */
    public void addTradeInvestorPositionListener(TradeInvestorPositionListener tradeInvestorPositionListener) {
        if (investorPositionListenerList.contains(tradeInvestorPositionListener)) {
            return;
        }
        investorPositionListenerList.add(tradeInvestorPositionListener);
        if (isTradeAccountReady) {
            //如果账号已经初始化完毕，则立刻回调
            tradeInvestorPositionListener.onTradeInvestorPositionInit(this);
        }
    }

    public boolean removeTradeInvestorPositionListener(TradeInvestorPositionListener tradeInvestorPositionListener) {
        if (investorPositionListenerList.contains(tradeInvestorPositionListener)) {
            investorPositionListenerList.remove(tradeInvestorPositionListener);
            return true;
        } else {
            return false;
        }
    }

    ;


    private List<TradeOrderListener> tradeOrderListenerList = new ArrayList<>();

    /**
     * Registers an order listener once. If the account is ready, onTradeOrderInit fires at once so
     * the caller can read getOrderList() without waiting for the next order list push.
     */
    public void addTradeOrderListener(TradeOrderListener tradeOrderListener) {
        if (tradeOrderListenerList.contains(tradeOrderListener)) {
            return;
        }
        tradeOrderListenerList.add(tradeOrderListener);
        if (isTradeAccountReady) {
            //如果账号已经初始化完毕，则立刻回调
            tradeOrderListener.onTradeOrderInit(this);
        }
    }

    public boolean removeTradeOrderListener(TradeOrderListener tradeOrderListener) {
        if (tradeOrderListenerList.contains(tradeOrderListener)) {
            tradeOrderListenerList.remove(tradeOrderListener);
            return true;
        } else {
            return false;
        }
    }

    ;

    private List<TradeTradeListener> tradeTradeListenerList = new ArrayList<>();

    /**
     * Registers a trade listener once. If the account is ready, onTradeTradeInit fires at once, so
     * getTradeList() is already sorted newest first when the listener reads it.
     */
    public void addTradeTradeListener(TradeTradeListener tradeTradeListener) {
        if (tradeTradeListenerList.contains(tradeTradeListener)) {
            return;
        }
        tradeTradeListenerList.add(tradeTradeListener);
        if (isTradeAccountReady) {
            //如果账号已经初始化完毕，则立刻回调
            tradeTradeListener.onTradeTradeInit(this);
        }
    }

    public boolean removeTradeTradeListener(TradeTradeListener tradeTradeListener) {
        if (tradeTradeListenerList.contains(tradeTradeListener)) {
            tradeTradeListenerList.remove(tradeTradeListener);
            return true;
        } else {
            return false;
        }

    }

    //数据定义
    private boolean isTradeAccountReady = false; //系统启动第一次提交的数据全部进入，则认为账号准备完毕
    /**
     * Counter handed out by getTradeInsertCustomNo. The first call after a reset returns 0, the
     * next 1, and so on. It is reset to 0 each time a full trade list push marks the account
     * ready.
     */
    private int tradeInsertCustomNo = 0; //报单引用起步为0，每次增加1
    /**
     * Ordered with the newest orders at the head, because new non-error orders are inserted at
     * index 0. Orders rejected through the OnErrRtnOrderInsert path are appended at the tail
     * instead. The list object is replaced outright on each full order list push.
     */
    private List<OrderModel> orderList = new ArrayList<>();
    /**
     * Holds the event's list object after sorting, so it keeps the descending time order. Single
     * trade pushes are inserted at index 0 to keep newest first.
     */
    private List<TradeModel> tradeList = new ArrayList<>();
    /**
     * Decides, per instrument code, whether a position is priced with the qiquan model. Qiquan
     * positions add to optionValue instead of positionProfit in updateAccountInfo, and they look
     * up their trade status by the underlying product.
     */
    private QiquanInstrumentManager qiquanInstrumentManager = QiquanInstrumentManager.getInstance();


    //持仓和报价定义
    public static class InstrumentPriceInfoStruct {
        /**
         * False for placeholders created when a position appears before any price is known. A
         * snapshot, backup snapshot or quote push sets it to true. Profit code skips or zeroes
         * positions while it is false, so a fresh zero price is never taken as a real price.
         */
        public boolean isValid = false;
        /**
         * Bid and ask are stored from snapshots and pushes for callers of getInstrumentPriceInfo.
         * The profit formulas in this class use only lastPrice and settlementPrice.
         */
        public double buy1Price;
        public double sell1Price;
        public double lastPrice = 0.0; //最新价
        /**
         * Used in place of lastPrice only when the product's trade status is
         * ProductTradeStatus_AfterQuotation and NumberUtil accepts the value as a valid price.
         * Otherwise lastPrice is used.
         */
        public double settlementPrice; //结算价

        public boolean isValidPriceInfo() {
            return isValid;
        }

        ;
    }

    ;

    /**
     * Keys are the instrument code, "@" and the direction's toString(), so each code holds at most
     * one long and one short entry under its own key. For a code CU with both sides held, the keys
     * are "CU@" plus each direction name. Being a LinkedHashMap, iteration follows the order in
     * which positions were first put.
     */
    private Map<String, InvestorPositionModel> investorPositionMap = new LinkedHashMap<>();
    /**
     * One entry per code with any tracked position, long or short. Its keys double as the set of
     * codes subscribed for quote pushes, which is why closing, re-login and reconnect all take the
     * subscription list from keySet(). Quote pushes for codes missing here are ignored.
     */
    private Map<String, InstrumentPriceInfoStruct> instrumentPriceMap = new HashMap<>();
    /**
     * Set to true by the first account push after a login or close, which is then reported as
     * onTradeAccountInfoInit. Later account pushes made before the account is ready are reported
     * as onTradeAccountInfoChanged with ACCOUNT_CHANGE_ALL.
     */
    private boolean isValidAccountData = false;

    /**
     * Summary built on demand by getInstrumentPositionInfo for one code, combining the long and
     * short entries. For combination codes only ydLongPosition and ydShortPosition hold the
     * combined count, and the td fields stay 0.
     */
    public static class InstrumentPositionInfo {
        public String instrumentCode;
        public boolean hasLongPosition = false;
        /**
         * Counts come from the matching InvestorPositionModel getTdPosition and getYdPosition. A
         * side with no entry keeps 0, and its has flag stays false.
         */
        public int tdLongPosition = 0;
        public int ydLongPosition = 0;
        public boolean hasShortPosition = false;
        public int tdShortPosition = 0;
        public int ydShortPosition = 0;

        ;
        /**
         * Per-unit cost: openCost divided by the total size and by the volume multiplier. The
         * -1000000 default stays when no position exists on that side, and also when the
         * instrument itself is unknown, so callers must check hasLongPosition or hasShortPosition
         * before using it.
         */
        public double longOpenCost = -1000000; //默认-1000000表示没有持仓
        public double shortOpenCost = -1000000;

        ;
        /**
         * Copied from the position's accumulated profit, which is the current value of the whole
         * position measured against openCost and computed by the profit routines below.
         */
        public double longPositionAccumProfit = 0.0;
        public double shortPositionAccumProfit = 0.0;

        ;
        public int priceTick = 0; //合约的最小价格变动数 0.01的点位数
    }

    ;


    /**
     * Private so that the eager instance is the only one. Nothing is set up here; event
     * registration waits for init().
     */
    private TradeAccountManager() {


    }

    public static TradeAccountManager getInstance() {
        return instance;
    }

    /**
     * Returns the current value and then increments it, under a lock on this instance, so two
     * callers never get the same number between resets. For example, three calls after a reset
     * return 0, 1 and 2.
     */
    public int getTradeInsertCustomNo() {
        synchronized (this) {
            return tradeInsertCustomNo++;
        }
    }

    public void init() {
        //抛送事件
        EventBusWrapper.register(this);
    }

    /**
     * Unsubscribes the held codes first, while instrumentPriceMap still holds them, and only then
     * clears the maps. Clearing first would leave nothing to unsubscribe. orderList, tradeList and
     * the account figures are kept; they are replaced by the next list and account pushes.
     */
    public void closeTradeAccount() {
        if (instrumentPriceMap.size() > 0) {
            List<String> codeList = new ArrayList<String>();
            codeList.addAll(instrumentPriceMap.keySet());
            // The callback only logs when the server reply is missing or fails to decode. The
            // local state is reset either way, so a failed unsubscribe only leaves server-side
            // pushes that onPushQuoteMessage then drops, because the codes are no longer in the
            // map.
            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, codeList,
                    new QuoteServerCallback() {
                        @Override
                        public void onCallback(JsonQuoteRegistQuoteMessage message) {
                            if (message == null || (!message.isDecodeSucceeded())) {
                                Logger.e("无法取消订阅持仓的品种" + String.valueOf(codeList));
                            }
                        }
                    });
        }

        // With both flags false, the next account push is treated as a first arrival and reported
        // as an init, and newly added listeners no longer get immediate init callbacks until the
        // trade list arrives again.
        isTradeAccountReady = false;
        isValidAccountData = false;

        investorPositionMap.clear();
        instrumentPriceMap.clear();
    }

    //手动触发交易账户完全改变
    public void triggerTradeAccountAllChanged() {
        if (tradeAccountListenerList.size() > 0) {
            for (TradeAccountListener callback : tradeAccountListenerList) {
                callback.onTradeAccountInfoChanged(this, ACCOUNT_CHANGE_ALL);
            }
        }
    }

    //事件回调
    //网络连接状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
        // Reacts to the quote connection, not the trading one. A disconnect changes nothing. On
        // reconnect the held codes are subscribed again, because subscriptions made before the
        // drop are not assumed to survive it.
        if (event.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Disconnected) {
            //断线连接,暂时不处理
        } else if (event.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Connected) {
            //重新连接上
            if (instrumentPriceMap.size() > 0) {
                List<String> codeList = new ArrayList<String>();
                codeList.addAll(instrumentPriceMap.keySet());
                if (codeList.size() > 0) {
                    // Re-subscribes all held codes through registQuote with
                    // QuoteRegistType_Simple, the same call the inside position path uses. The
                    // callback only logs failures and does not retry.
                    PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, true, codeList,
                            new QuoteServerCallback() {
                                @Override
                                public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                    if (message == null || (!message.isDecodeSucceeded())) {
                                        Logger.e("无法订阅持仓的品种" + String.valueOf(codeList));
                                    }
                                }
                            });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLongConnectionStatusChanged(TradeLongConnectionStatusChangeEvent event) {
        // Losing the trading connection clears isTradeAccountReady, so later account pushes go
        // through the first-arrival branch and new listeners wait. Readiness returns only with the
        // next trade list push. Reconnecting alone does not restore it.
        if (event.getConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected) {
            //断线
            isTradeAccountReady = false;

        } else if (event.getConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Connected) {
            //重新连接上，暂不处理
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLoginEvent(TradeLoginEvent event) {
        // Only clears isValidAccountData when TradeSettingManager reports a current login, so the
        // next account push fires onTradeAccountInfoInit for the new session.
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            //已经登录，等待新的账户数据
            isValidAccountData = false;
        }

    }

    //收到账户信息的推送,计算可用资金等指标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradePushTradingAccountMessage(TradePushTradingAccountMessage event) {
        // Before readiness every pushed figure, including tradingDay and currencyID, is copied as
        // is and no recomputation is done. Pushes in this phase are trusted over local position
        // profit, which may not be priced yet.
        if (!isTradeAccountReady) {
            //如果还没有初始化好，那么就是第一次赋值
            this.tradingDay = event.getTradingDay();
            this.currencyID = event.getCurrencyID();
            this.deposit = event.getDeposit();
            this.withdraw = event.getWithdraw();
            this.preBalance = event.getPreBalance();
            this.positionProfit = event.getPositionProfit();
            this.closeProfit = event.getCloseProfit();
            this.commission = event.getCommission();
            this.fund = event.getFund();
            this.currentMargin = event.getCurrentMargin();
            this.frozenMargin = event.getFrozenMargin();
            this.frozenCash = event.getFrozenCash();
            this.frozenCommission = event.getFrozenCommission();
            this.available = event.getAvailable();
            this.risk = event.getRisk();
            this.cashIn = event.getCashIn();

            // Decides between an init callback and a full-change callback. The first push after a
            // login or close fires init, and any further pre-ready pushes fire ACCOUNT_CHANGE_ALL
            // changes.
            if (!isValidAccountData) {
                isValidAccountData = true;
                if (tradeAccountListenerList.size() > 0) {
                    for (TradeAccountListener callback : tradeAccountListenerList) {
                        callback.onTradeAccountInfoInit(this);
                    }
                }
            } else {
                //没法初始化完成，只修改账户数据
                if (tradeAccountListenerList.size() > 0) {
                    for (TradeAccountListener callback : tradeAccountListenerList) {
                        callback.onTradeAccountInfoChanged(this, ACCOUNT_CHANGE_ALL);
                    }
                }
            }


        } else {
            //已经初始化完毕
            this.deposit = event.getDeposit();
            // After readiness the pushed figures are copied without tradingDay and currencyID.
            // updateAccountInfo then overwrites positionProfit, fund, available and risk from the
            // locally marked positions, so for those four the pushed values are replaced at once.
            this.withdraw = event.getWithdraw();
            this.preBalance = event.getPreBalance();
            this.positionProfit = event.getPositionProfit();
            this.closeProfit = event.getCloseProfit();
            this.commission = event.getCommission();
            this.fund = event.getFund();
            this.currentMargin = event.getCurrentMargin();
            this.frozenMargin = event.getFrozenMargin();
            this.frozenCash = event.getFrozenCash();
            this.frozenCommission = event.getFrozenCommission();
            this.available = event.getAvailable();
            this.risk = event.getRisk();
            this.cashIn = event.getCashIn();

            //更新数据并回调
            updateAccountInfo();
            //完毕回调
            if (tradeAccountListenerList.size() > 0) {
                // Listeners hear this push twice: once from inside updateAccountInfo with the
                // combined profit, fund, margin, available, risk, cash-in and option-value flags,
                // and again here with ACCOUNT_CHANGE_ALL.
                for (TradeAccountListener callback : tradeAccountListenerList) {
                    callback.onTradeAccountInfoChanged(this, ACCOUNT_CHANGE_ALL);
                }
            }
        }

    }

    //交易合约推送列表，交易品种部分
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradePushInstrumentMessage(TradePushInstrumentMessage event) {
        // Replaces the list reference with the one in the event; the two lookup methods below
        // always read the latest push.
        outerTradeInstrumentList = event.getOuterTradeInstrumentList();
    }

    /**
     * Scans every entry with no early exit, so when several entries match both code and exchange
     * the last one wins. It returns 1 when nothing matches, including before the first instrument
     * push. Both arguments must be non-null, since equals is called on them.
     */
    public double findFxToBaseCurrency(String instrumentCode, String exchangeID) {

        double fxToBaseCurrency = 1;
        for (OuterTradeInstrumentModel model : outerTradeInstrumentList) {
            if (instrumentCode.equals(model.getInstrumentCode()) && exchangeID.equals(model.getExchangeID())) {
                fxToBaseCurrency = model.getFxToBaseCurrency();
            }
        }
        return fxToBaseCurrency;
    }

    /**
     * Same full scan as findFxToBaseCurrency, with the last matching entry winning. It returns an
     * empty string when no entry matches the code and exchange pair.
     */
    public String findCurrencyCode(String instrumentCode, String exchangeID) {
        String currencyCode = "";
        for (OuterTradeInstrumentModel model : outerTradeInstrumentList) {
            if (instrumentCode.equals(model.getInstrumentCode()) && exchangeID.equals(model.getExchangeID())) {
                currencyCode = model.getCurrencyCode();
            }
        }
        return currencyCode;
    }


    //登录成功后推送位置信息，做好位置信息的收集
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradePushInvestorPositionMessage(TradePushInvestorPositionMessage event) {

        // A new full position list replaces the old one, so codes subscribed for the previous list
        // are unsubscribed before the maps are cleared. Codes held again are subscribed anew
        // below.
        if (instrumentPriceMap.size() > 0) {
            List<String> codeList = new ArrayList<String>();
            codeList.addAll(instrumentPriceMap.keySet());
            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, codeList,
                    new QuoteServerCallback() {
                        @Override
                        public void onCallback(JsonQuoteRegistQuoteMessage message) {
                            if (message == null || (!message.isDecodeSucceeded())) {
                                Logger.e("无法取消订阅持仓的品种" + String.valueOf(codeList));
                            }
                        }
                    });
        }
        // Clearing both maps makes this push the whole truth: positions absent from the event
        // disappear without any Remove callback, and listeners learn of it through the init
        // callback below.
        investorPositionMap.clear();
        instrumentPriceMap.clear();


        // A null or empty list leaves both maps empty. Listeners still get the init callback, and
        // the snapshot and subscription blocks below are skipped because instrumentPriceMap is
        // empty.
        if (event.getInvestorPositionList() != null && event.getInvestorPositionList().size() > 0) {
            for (int i = 0; i < event.getInvestorPositionList().size(); i++) {
                InvestorPositionModel investorPositionModel = event.getInvestorPositionList().get(i);
                // If the event lists the same code and direction twice, the later model overwrites
                // the earlier one under the same key.
                String positionIndexStr = investorPositionModel.getInstrumentCode() + "@" + investorPositionModel.getDirectionType().toString();
                investorPositionMap.put(positionIndexStr, investorPositionModel);

                // The placeholder is invalid until a snapshot arrives. Until then
                // refreshAllPositionForInit zeroes profit for these positions instead of using a
                // zero price.
                InstrumentPriceInfoStruct instrumentPriceInfoStruct = new InstrumentPriceInfoStruct();
                instrumentPriceMap.put(investorPositionModel.getInstrumentCode(), instrumentPriceInfoStruct);
            }
        }

        //抛出持仓初始化回调
        if (investorPositionListenerList.size() > 0) {
            // Listeners get the position set before any price is known. The snapshot callbacks
            // later send an Update for every position once prices are in.
            for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                callback.onTradeInvestorPositionInit(this);
            }
        }

        //有位置品种信息
        List<String> insideCodeList = new ArrayList<>();
        List<String> outerCodeList = new ArrayList<>();

        // Final because the snapshot callbacks read it later. It holds the plain held codes in the
        // map's key order.
        final List<String> initList = new ArrayList<>();

        initList.addAll(instrumentPriceMap.keySet());

        //当前账户类型是否为外汇
        if (TradeAccountManager.getInstance().getIsOuter()) {
            //当前账户为外汇账户,使用外汇行情接口
            for (String code : initList) {
                // Outer codes are joined with the exchange ID that InstrumentManager holds for the
                // split code. Each held code must resolve there, since getExchangeID is called on
                // the result directly.
                InstrumentModel instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(code);
                String codeAndExchange = SymbolUtil.combinedOuterString(code, instrumentModel.getExchangeID());
                outerCodeList.add(codeAndExchange);
            }
        } else {
            //当前账户为国内账户,使用国内行情接口
            insideCodeList = initList;
        }


        // Inside accounts take this block and outer accounts the next one; each needs at least one
        // held code. insideCodeList is the same list object as initList here, not a copy.
        if (instrumentPriceMap.size() > 0 && !insideCodeList.isEmpty()){
            FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack(){
                @Override
                public void callback(JsonQuoteGetSnapshotMessage mesages) {
                    // A missing or undecodable reply ends the inside path: no backup snapshot is
                    // asked for, and the placeholders stay invalid until quote pushes mark them
                    // valid.
                    if (mesages == null || (!mesages.isDecodeSucceeded())) {
                        return;
                    }

                    List<InstrumentQuoteModel> list = mesages.getInstrumentQuoteList();
                    List<String> backupQuoteList = new ArrayList<>();
                    // Every held code without a usable quote in the reply goes to backupQuoteList.
                    // For example, with held codes A and B and a reply holding only A with status
                    // bit 0x01 clear, B alone is sent for a backup snapshot.
                    if (list.size() > 0) {
                        for (int i = 0; i < initList.size(); i++) {
                            String instrument = initList.get(i);
                            Logger.e("获得了合约" + instrument + "的快照");
                            //并且有错误错误的情况
                            boolean getSnapShot = false;
                            for (int j = 0; j < list.size(); j++) {
                                // A quote counts only when bit 0x01 of its status is clear, and
                                // codes are compared ignoring case. A reply entry for the code
                                // with that bit set leaves the code in the backup list.
                                if (((list.get(j).getStatus() & (long) 0x01) == 0) && list.get(j).getInstrumentCode().equalsIgnoreCase(instrument)) {
                                    getSnapShot = true;
                                    break;
                                }
                            }
                            if (!getSnapShot) {
                                //如果没有获得快照，则加入到快照列表中
                                backupQuoteList.add(instrument);
                            }
                        }
                    } else {
                        // An empty reply means no code was served, so every held code is retried
                        // through the backup snapshot.
                        backupQuoteList.addAll(initList);
                    }

                    if (list.size() > 0) {
                        for (InstrumentQuoteModel quote : list) {
                            //没有错误
                            if ((quote.getStatus() & (long) 0x01) == 0) {
                                // Each usable quote replaces the placeholder with a new valid
                                // struct, keyed by the code exactly as the server wrote it. Quotes
                                // with bit 0x01 set are skipped and leave the placeholder invalid.
                                InstrumentPriceInfoStruct instrumentPriceInfoStruct = new InstrumentPriceInfoStruct();
                                instrumentPriceInfoStruct.isValid = true;
                                instrumentPriceInfoStruct.lastPrice = quote.getLastPrice();
                                instrumentPriceInfoStruct.buy1Price = quote.getBuy1Price();
                                instrumentPriceInfoStruct.sell1Price = quote.getSell1Price();
                                instrumentPriceInfoStruct.settlementPrice = quote.getSettlementPrice();
                                instrumentPriceMap.put(quote.getInstrumentCode(), instrumentPriceInfoStruct);
                            }
                        }
                        //更新完毕后，刷新位置信息
                        refreshAllPositionForInit();

                        //通知通知回调数据改变
                        for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                            // Sends one Update per position to each listener, after
                            // refreshAllPositionForInit has recomputed profit and
                            // updateAccountInfo has already been run by it.
                            for (String key : investorPositionMap.keySet()) {
                                InvestorPositionModel instrumentPosition = investorPositionMap.get(key);
                                callback.onTradeInvestorPositionChanged(TradeAccountManager.this, instrumentPosition, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Update);
                            }
                        }
                    }

                    // Backup snapshot results are taken without a status check: every returned
                    // quote becomes a valid price entry, then positions and account totals are
                    // refreshed again and listeners get a further round of Updates.
                    if (backupQuoteList.size() > 0) {
                        Logger.e("需要获取合约共" + backupQuoteList.size() + "种的备份快照");
                        FutureQuoteHttpConnect.instrumentBackupSnapShotCallBack callBack2 = new FutureQuoteHttpConnect.instrumentBackupSnapShotCallBack() {
                            @Override
                            public void callback(JsonQuoteGetBackupSnapshotMessage messages) {
                                //获得回调
                                List<InstrumentQuoteModel> list = messages.getInstrumentQuoteList();
                                // The backup reply is read without a null or decode check, so the
                                // method must always hand a decoded message here.
                                if (list.size() > 0) {
                                    for (InstrumentQuoteModel quote : list) {
                                        Logger.e("获得了合约" + quote.getInstrumentCode() + "的备份快照");
                                        InstrumentPriceInfoStruct instrumentPriceInfoStruct = new InstrumentPriceInfoStruct();
                                        instrumentPriceInfoStruct.isValid = true;
                                        instrumentPriceInfoStruct.lastPrice = quote.getLastPrice();
                                        instrumentPriceInfoStruct.buy1Price = quote.getBuy1Price();
                                        instrumentPriceInfoStruct.sell1Price = quote.getSell1Price();
                                        instrumentPriceInfoStruct.settlementPrice = quote.getSettlementPrice();
                                        instrumentPriceMap.put(quote.getInstrumentCode(), instrumentPriceInfoStruct);
                                    }
                                    //更新完毕后，刷新位置信息
                                    refreshAllPositionForInit();

                                    //通知通知回调数据改变
                                    for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                                        for (String key : investorPositionMap.keySet()) {
                                            InvestorPositionModel instrumentPosition = investorPositionMap.get(key);
                                            callback.onTradeInvestorPositionChanged(TradeAccountManager.this, instrumentPosition, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Update);
                                        }
                                    }
                                }
                            }
                        };
                        try {
                            // A JSONException while building the backup request is rethrown
                            // unchecked; nothing catches it in this class.
                            FutureQuoteHttpConnect.getInstrumentBackupSnapShot(FQTApplicationContext.getInstance().getGlobalApplication(), backupQuoteList, callBack2);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            };
            // The snapshot is requested first and the push subscription right after it, without
            // waiting for the snapshot, so quote pushes may update the placeholders before the
            // snapshot callback replaces them.
            try {
                FutureQuoteHttpConnect.getInstrumentSnapShot(FQTApplicationContext.getInstance().getGlobalApplication(), insideCodeList, callBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            //主推行情
            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, true, insideCodeList,
                    new QuoteServerCallback() {
                        @Override
                        public void onCallback(JsonQuoteRegistQuoteMessage message) {
                            if (message == null || (!message.isDecodeSucceeded())) {
                                Logger.e("无法订阅持仓的品种" + String.valueOf(initList));
                            }
                        }
                    });
        }

        // Outer counterpart of the inside block: the same match, fallback and refresh steps, but
        // with the OuterFutureQuoteHttpConnect calls and the code-and-exchange strings.
        if (instrumentPriceMap.size() > 0 && !outerCodeList.isEmpty()){
            OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack outerCallBack = new OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack() {
                @Override
                public void callback(JsonOuterQuoteGetSnapshotMessage mesages) {
                    if (mesages == null || (!mesages.isDecodeSucceeded())) {
                        return;
                    }

                    List<InstrumentQuoteModel> list = mesages.getInstrumentQuoteList();
                    List<String> backupQuoteList = new ArrayList<>();
                    if (list.size() > 0) {
                        for (int i = 0; i < initList.size(); i++) {
                            String instrument = initList.get(i);
                            Logger.e("获得了合约" + instrument + "的快照");
                            //并且有错误错误的情况
                            boolean getSnapShot = false;
                            for (int j = 0; j < list.size(); j++) {
                                // Matching still uses initList, which holds plain split codes,
                                // against the quote's instrument code, ignoring case.
                                if (((list.get(j).getStatus() & (long) 0x01) == 0) && list.get(j).getInstrumentCode().equalsIgnoreCase(instrument)) {
                                    getSnapShot = true;
                                    break;
                                }
                            }
                            if (!getSnapShot) {
                                //如果没有获得快照，则加入到快照列表中
                                backupQuoteList.add(instrument);
                            }
                        }
                    } else {
                        backupQuoteList.addAll(initList);
                    }

                    if (list.size() > 0) {
                        for (InstrumentQuoteModel quote : list) {
                            //没有错误
                            if ((quote.getStatus() & (long) 0x01) == 0) {
                                InstrumentPriceInfoStruct instrumentPriceInfoStruct = new InstrumentPriceInfoStruct();
                                instrumentPriceInfoStruct.isValid = true;
                                instrumentPriceInfoStruct.lastPrice = quote.getLastPrice();
                                instrumentPriceInfoStruct.buy1Price = quote.getBuy1Price();
                                instrumentPriceInfoStruct.sell1Price = quote.getSell1Price();
                                instrumentPriceInfoStruct.settlementPrice = quote.getSettlementPrice();
                                instrumentPriceMap.put(quote.getInstrumentCode(), instrumentPriceInfoStruct);
                            }
                        }
                        //更新完毕后，刷新位置信息
                        refreshAllPositionForInit();

                        //通知通知回调数据改变
                        for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                            for (String key : investorPositionMap.keySet()) {
                                InvestorPositionModel instrumentPosition = investorPositionMap.get(key);
                                callback.onTradeInvestorPositionChanged(TradeAccountManager.this, instrumentPosition, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Update);
                            }
                        }
                    }

                    if (backupQuoteList.size() > 0) {
                        Logger.e("需要获取合约共" + backupQuoteList.size() + "种的备份快照");
                        // The backup reply is treated like the inside backup: every quote is
                        // stored as valid, positions are refreshed and Updates sent.
                        OuterFutureQuoteHttpConnect.outInstrumentBackupSnapShotCallBack callBack = new OuterFutureQuoteHttpConnect.outInstrumentBackupSnapShotCallBack() {
                            @Override
                            public void callback(JsonOuterQuoteGetBackupSnapshotMessage messages) {
                                //获得回调
                                List<InstrumentQuoteModel> list = messages.getInstrumentQuoteList();
                                if (list.size() > 0) {
                                    for (InstrumentQuoteModel quote : list) {
                                        Logger.e("获得了合约" + quote.getInstrumentCode() + "的备份快照");
                                        InstrumentPriceInfoStruct instrumentPriceInfoStruct = new InstrumentPriceInfoStruct();
                                        instrumentPriceInfoStruct.isValid = true;
                                        instrumentPriceInfoStruct.lastPrice = quote.getLastPrice();
                                        instrumentPriceInfoStruct.buy1Price = quote.getBuy1Price();
                                        instrumentPriceInfoStruct.sell1Price = quote.getSell1Price();
                                        instrumentPriceInfoStruct.settlementPrice = quote.getSettlementPrice();
                                        instrumentPriceMap.put(quote.getInstrumentCode(), instrumentPriceInfoStruct);
                                    }
                                    //更新完毕后，刷新位置信息
                                    refreshAllPositionForInit();

                                    //通知通知回调数据改变
                                    for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                                        for (String key : investorPositionMap.keySet()) {
                                            InvestorPositionModel instrumentPosition = investorPositionMap.get(key);
                                            callback.onTradeInvestorPositionChanged(TradeAccountManager.this, instrumentPosition, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Update);
                                        }
                                    }
                                }
                            }
                        };
                        try {
                            // The outer backup call takes code and exchange pairs, so each code
                            // left for backup is resolved again through InstrumentManager to read
                            // its exchange ID.
                            List<InstrumentInfoModel> backupQuoteOuterList = new ArrayList<>();
                            for (String code : backupQuoteList) {
                                InstrumentModel instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(code);
                                InstrumentInfoModel infoModel = new InstrumentInfoModel(code, instrumentModel.getExchangeID());
                                backupQuoteOuterList.add(infoModel);
                            }

                            OuterFutureQuoteHttpConnect.getOuterInstrumentBackupSnapShot(FQTApplicationContext.getInstance().getGlobalApplication(), backupQuoteOuterList, callBack);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            };
            try {
                // SymbolUtil.combinedOuter turns the joined code-and-exchange strings back into
                // InstrumentInfoModel entries for the outer snapshot call.
                List<InstrumentInfoModel> result = SymbolUtil.combinedOuter(outerCodeList);
                OuterFutureQuoteHttpConnect.getOuterInstrumentSnapShot(FQTApplicationContext.getInstance().getGlobalApplication(), result, outerCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            //主推行情
            PushRegistManager.getInstance().outerRegistQuote(QuoteRegistType.QuoteRegistType_Simple, true, outerCodeList,
                    new OuterQuoteServerCallback() {
                        @Override
                        public void onCallback(JsonOuterQuoteRegistQuoteMessage message) {
                            if (message == null || (!message.isDecodeSucceeded())) {
                                Logger.e("无法订阅持仓的品种" + String.valueOf(initList));
                            }
                        }
                    });
        }


    }

    /**
     * Recomputes every position from instrumentPriceMap after a snapshot batch. Unlike the
     * per-quote path, it applies the settlement-price rule and then calls updateAccountInfo
     * itself, so account listeners are notified as part of the refresh.
     */
    private void refreshAllPositionForInit() {
        //判断是否有对应品种的价格信息，如果有则进行更新
        for (String key : investorPositionMap.keySet()) {
            InvestorPositionModel investorPositionModel = investorPositionMap.get(key);

            // Non-qiquan positions use the instrument's own product status and multiplier. The
            // else branch further down handles qiquan positions through their underlying product.
            if (!qiquanInstrumentManager.isQiquanInstrument(investorPositionModel.getInstrumentCode())) {
                InstrumentPriceInfoStruct instrumentPriceInfoStruct = instrumentPriceMap.get(investorPositionModel.getInstrumentCode());
                // Positions without a valid price are zeroed, not left with old values, so the
                // totals in updateAccountInfo never mix in profit from a price that is no longer
                // held.
                if (instrumentPriceInfoStruct == null || !instrumentPriceInfoStruct.isValidPriceInfo()) {
                    investorPositionModel.setOptionValue(0.0);
                    investorPositionModel.setPositionProfit(0.0);
                    investorPositionModel.setPositionAccumProfit(0.0);
                    continue;
                }

                // The lookup follows isOuter: split-code lookup for outer accounts and inside
                // lookup otherwise. The result must not be null, because the product lookup reads
                // from it directly.
                InstrumentModel instrumentModel = new InstrumentModel();

                //当前账户为国内期货账户或者外汇账户
                if (isOuter) {
                    instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(investorPositionModel.getInstrumentCode());
                } else {
                    instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(investorPositionModel.getInstrumentCode());
                }
                // The product supplies the ID whose trade status decides whether settlement price
                // replaces last price below.
                ProductModel productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());


                double lastPrice = instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice;
                double settlementPrice = instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).settlementPrice;

                // Non-qiquan positions never carry an option value, so it is reset before profit
                // is computed.
                investorPositionModel.setOptionValue(0.0);

                //根据方向进行持仓盈亏计算
                if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                    //多头，平仓成本减去开仓价格
                    //昨日多头平仓盈亏
                    if (investorPositionModel.getPosition() == 0) {
                        // A position with zero size contributes nothing, so both profit fields are
                        // cleared instead of running the per-part formulas.
                        investorPositionModel.setPositionProfit(0.0);
                        investorPositionModel.setPositionAccumProfit(0.0);
                    } else {
                        // Becomes true if any part used the settlement price. The accumulated
                        // profit is then computed from settlement price as well, so both fields
                        // rest on the same price.
                        boolean isUseSettlementPrice = false;
                        double positionProfit = 0.0;
                        // Status is read once per position and shared by the Yd and Td parts.
                        ProductTradeStatus productTradeStatus = InstrumentManager.getInstance().getProductTradeStatus(productModel.getProductID());
                        //昨日多头部分
                        if (investorPositionModel.getYdPosition() > 0) {
                            //只有在闭市期间才会采用结算价计算持仓盈亏
                            if (productTradeStatus == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
                                // When the market is in AfterQuotation but NumberUtil rejects the
                                // settlement price, the last price is used and the flag stays
                                // false.
                                if (NumberUtil.isValidPriceNumberSingleInstrumentOption(settlementPrice)) {
                                    isUseSettlementPrice = true;
                                    // Long profit per part is size × (price − entry price) ×
                                    // multiplier. For example, a Yd part of 2 at 3500, price 3510
                                    // and multiplier 10 gives 2×3510×10 − 3500×2×10 = 200, and a
                                    // Td part of 1 at 3520 adds 35100 − 35200 = −100, for a total
                                    // of 100.
                                    positionProfit += investorPositionModel.getYdPosition() * settlementPrice * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier();
                                } else {
                                    //如果获取不到结算价了，即返回：NaN，那么也按照最新价进行计算持仓盈亏
                                    positionProfit += investorPositionModel.getYdPosition() * lastPrice * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier();
                                }
                            } else {
                                //无论有没有结算价都用最新价格
                                positionProfit += investorPositionModel.getYdPosition() * lastPrice * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier();
                            }
                        }

                        //今日多头部分
                        if (investorPositionModel.getTdPosition() > 0) {
                            //只有在闭市期间才会采用结算价计算持仓盈亏
                            if (productTradeStatus == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
                                if (NumberUtil.isValidPriceNumberSingleInstrumentOption(settlementPrice)) {
                                    isUseSettlementPrice = true;
                                    positionProfit += investorPositionModel.getTdPosition() * settlementPrice * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier();
                                } else {
                                    //如果获取不到结算价了，即返回：NaN之类，那么也按照最新价进行计算持仓盈亏
                                    positionProfit += investorPositionModel.getTdPosition() * lastPrice * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier();
                                }
                            } else {
                                //无论有没有结算价都用最新价格
                                positionProfit += investorPositionModel.getTdPosition() * lastPrice * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier();
                            }
                        }

                        // positionProfit is the sum of the parts, each measured from its own entry
                        // price. Parts with size 0 or less add nothing.
                        investorPositionModel.setPositionProfit(positionProfit);

                        if (isUseSettlementPrice) {
                            //校正使用结算价
                            investorPositionModel.setPositionAccumProfit(settlementPrice * instrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition() - investorPositionModel.getOpenCost());
                        } else {
                            investorPositionModel.setPositionAccumProfit(lastPrice * instrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition() - investorPositionModel.getOpenCost());
                        }

                    }
                } else if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                    //空头，平仓成本减去开仓价格
                    if (investorPositionModel.getPosition() == 0) {
                        investorPositionModel.setPositionProfit(0.0);
                        investorPositionModel.setPositionAccumProfit(0.0);
                    } else {
                        // The short side uses the same status rule with the sign reversed: profit
                        // per part is size × (entry price − price) × multiplier.
                        boolean isUseSettlementPrice = false;
                        double positionProfit = 0.0;
                        ProductTradeStatus productTradeStatus = InstrumentManager.getInstance().getProductTradeStatus(productModel.getProductID());

                        //昨日空头部分
                        if (investorPositionModel.getYdPosition() > 0) {
                            //只有在闭市期间才会采用结算价计算持仓盈亏
                            if (productTradeStatus == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
                                if (NumberUtil.isValidPriceNumberSingleInstrumentOption(settlementPrice)) {
                                    isUseSettlementPrice = true;
                                    // For example, a short Yd part of 2 at 3500 with settlement
                                    // 3490 and multiplier 10 gives 3500×2×10 − 2×3490×10 = 200.
                                    positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * settlementPrice * instrumentModel.getVolumnMultiplier();
                                } else {
                                    //如果获取不到结算价了，即返回：NaN之类，那么也按照最新价进行计算持仓盈亏
                                    positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * lastPrice * instrumentModel.getVolumnMultiplier();
                                }
                            } else {
                                //无论有没有结算价都用最新价格
                                positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * lastPrice * instrumentModel.getVolumnMultiplier();
                            }
                        }

                        //今日空头部分
                        if (investorPositionModel.getTdPosition() > 0) {
                            //只有在闭市期间才会采用结算价计算持仓盈亏
                            if (productTradeStatus == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
                                if (NumberUtil.isValidPriceNumberSingleInstrumentOption(settlementPrice)) {
                                    isUseSettlementPrice = true;
                                    positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * settlementPrice * instrumentModel.getVolumnMultiplier();
                                } else {
                                    //如果获取不到结算价了，即返回：NaN之类，那么也按照最新价进行计算持仓盈亏
                                    positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * lastPrice * instrumentModel.getVolumnMultiplier();
                                }
                            } else {
                                //无论有没有结算价都用最新价格
                                positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * lastPrice * instrumentModel.getVolumnMultiplier();
                            }
                        }

                        investorPositionModel.setPositionProfit(positionProfit);
                        // The short accumulated profit is openCost minus current value. With
                        // openCost 70000 for 2 lots, multiplier 10 and price 3490, that is 70000 −
                        // 69800 = 200.
                        if (isUseSettlementPrice) {
                            //校正使用结算价
                            investorPositionModel.setPositionAccumProfit(investorPositionModel.getOpenCost() - settlementPrice * instrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition());
                        } else {
                            investorPositionModel.setPositionAccumProfit(investorPositionModel.getOpenCost() - lastPrice * instrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition());
                        }

                    }
                }
            } else {
                // Qiquan positions need a valid price entry too, and without one they are zeroed,
                // option value included.
                InstrumentPriceInfoStruct instrumentPriceInfoStruct = instrumentPriceMap.get(investorPositionModel.getInstrumentCode());
                if (instrumentPriceInfoStruct == null || !instrumentPriceInfoStruct.isValidPriceInfo()) {
                    investorPositionModel.setOptionValue(0.0);
                    investorPositionModel.setPositionProfit(0.0);
                    investorPositionModel.setPositionAccumProfit(0.0);
                    continue;
                }


                // Qiquan pricing always uses the inside instrument for the multiplier, whatever
                // isOuter holds, and the qiquan model to find the underlying product.
                InstrumentModel insideInstrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(investorPositionModel.getInstrumentCode());
                QiquanInstrumentModel qiquanInstrumentModel = qiquanInstrumentManager.getQiquanInstrumentModel(investorPositionModel.getInstrumentCode());
                // Trade status for a qiquan position is read through its underlying product. The
                // settlement-price switch therefore follows the underlying's session, not the
                // option's own product.
                ProductModel underLyingProduct = InstrumentManager.getInstance().getInsideProductByID(qiquanInstrumentModel.getUnderlyingProductID());

                double lastPrice = instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice;
                double settlementPrice = instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).settlementPrice;


                if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                    // Declared outside the size check, so a zero-size position keeps it false and
                    // the option value below then comes out as 0.
                    boolean isUseSettlementPrice = false;
                    //多头，平仓成本减去开仓价格
                    //昨日多头平仓盈亏
                    ProductTradeStatus productTradeStatus = InstrumentManager.getInstance().getProductTradeStatus(underLyingProduct.getProductID());

                    if (investorPositionModel.getPosition() == 0) {
                        investorPositionModel.setPositionProfit(0.0);
                        investorPositionModel.setPositionAccumProfit(0.0);
                        investorPositionModel.setOptionValue(0.0);
                    } else {
                        double positionProfit = 0.0;

                        //昨日多头部分
                        if (investorPositionModel.getYdPosition() > 0) {
                            //只有在闭市期间才会采用结算价计算持仓盈亏
                            if (productTradeStatus == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
                                if (NumberUtil.isValidPriceNumberSingleInstrumentOption(settlementPrice)) {
                                    isUseSettlementPrice = true;
                                    positionProfit += investorPositionModel.getYdPosition() * settlementPrice * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier();
                                } else {
                                    //如果获取不到结算价了，即返回：NaN，那么也按照最新价进行计算持仓盈亏
                                    positionProfit += investorPositionModel.getYdPosition() * lastPrice * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier();
                                }
                            } else {
                                //无论有没有结算价都用最新价格
                                positionProfit += investorPositionModel.getYdPosition() * lastPrice * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier();
                            }
                        }

                        //今日多头部分
                        if (investorPositionModel.getTdPosition() > 0) {
                            //只有在闭市期间才会采用结算价计算持仓盈亏
                            if (productTradeStatus == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
                                if (NumberUtil.isValidPriceNumberSingleInstrumentOption(settlementPrice)) {
                                    isUseSettlementPrice = true;
                                    positionProfit += investorPositionModel.getTdPosition() * settlementPrice * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier();
                                } else {
                                    //如果获取不到结算则,即返回：NaN等，那么也按照最新价进行计算持仓盈亏
                                    positionProfit += investorPositionModel.getTdPosition() * lastPrice * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier();
                                }
                            } else {
                                //无论有没有结算价都用最新价格
                                positionProfit += investorPositionModel.getTdPosition() * lastPrice * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier();
                            }
                        }

                        investorPositionModel.setPositionProfit(positionProfit);

                        if (isUseSettlementPrice) {
                            investorPositionModel.setPositionAccumProfit(settlementPrice * insideInstrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition() - investorPositionModel.getOpenCost());
                        } else {
                            investorPositionModel.setPositionAccumProfit(lastPrice * insideInstrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition() - investorPositionModel.getOpenCost());
                        }
                    }

                    // A long qiquan position's option value is price × multiplier × position. For
                    // example, 3 lots at 12.5 with multiplier 10 give 375, with settlement price
                    // used instead when the parts used it.
                    double optionValue = 0.0;
                    if (isUseSettlementPrice) {
                        optionValue = settlementPrice * insideInstrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition();
                    } else {
                        double convertedPrice = lastPrice * insideInstrumentModel.getVolumnMultiplier();
                        optionValue = investorPositionModel.getPosition() * convertedPrice;
                    }

                    investorPositionModel.setOptionValue(optionValue);


                } else if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                    //空头，平仓成本减去开仓价格
                    boolean isUseSettlementPrice = false;

                    // As on the long side, the underlying product's status decides between
                    // settlement and last price.
                    ProductTradeStatus productTradeStatus = InstrumentManager.getInstance().getProductTradeStatus(underLyingProduct.getProductID());

                    if (investorPositionModel.getPosition() == 0) {
                        investorPositionModel.setPositionProfit(0.0);
                        investorPositionModel.setPositionAccumProfit(0.0);
                        investorPositionModel.setOptionValue(0.0);
                    } else {
                        double positionProfit = 0.0;

                        //昨日空头部分
                        if (investorPositionModel.getYdPosition() > 0) {
                            //只有在闭市期间才会采用结算价计算持仓盈亏
                            if (productTradeStatus == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
                                if (NumberUtil.isValidPriceNumberSingleInstrumentOption(settlementPrice)) {
                                    isUseSettlementPrice = true;
                                    positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * settlementPrice * insideInstrumentModel.getVolumnMultiplier();
                                } else {
                                    //如果获取不到结算价了，即返回：NaN，那么也按照最新价进行计算持仓盈亏
                                    positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * lastPrice * insideInstrumentModel.getVolumnMultiplier();
                                }
                            } else {
                                //无论有没有结算价都用最新价格
                                positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * lastPrice * insideInstrumentModel.getVolumnMultiplier();
                            }
                        }

                        //今日空头部分
                        if (investorPositionModel.getTdPosition() > 0) {
                            //只有在闭市期间才会采用结算价计算持仓盈亏
                            if (productTradeStatus == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
                                if (NumberUtil.isValidPriceNumberSingleInstrumentOption(settlementPrice)) {
                                    isUseSettlementPrice = true;
                                    positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * settlementPrice * insideInstrumentModel.getVolumnMultiplier();
                                } else {
                                    //如果获取不到结算价了，即返回：NaN，那么也按照最新价进行计算持仓盈亏
                                    positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * lastPrice * insideInstrumentModel.getVolumnMultiplier();
                                }
                            } else {
                                //无论有没有结算价都用最新价格
                                positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * lastPrice * insideInstrumentModel.getVolumnMultiplier();
                            }
                        }
                        // Accumulated profit again follows whichever price the parts used, keeping
                        // both fields on the same basis.
                        investorPositionModel.setPositionProfit(positionProfit);
                        if (!isUseSettlementPrice) {
                            investorPositionModel.setPositionAccumProfit(investorPositionModel.getOpenCost() - insideInstrumentModel.getVolumnMultiplier() * lastPrice * investorPositionModel.getPosition());
                        } else {
                            //考虑使用结算价
                            investorPositionModel.setPositionAccumProfit(investorPositionModel.getOpenCost() - insideInstrumentModel.getVolumnMultiplier() * settlementPrice * investorPositionModel.getPosition());
                        }
                    }

                    // Short qiquan option value is negative. For example, 2 lots at 8.0 with
                    // multiplier 10 give −160, which lowers the account's total option value.
                    double optionValue = 0.0;
                    if (isUseSettlementPrice) {
                        optionValue = -settlementPrice * insideInstrumentModel.getVolumnMultiplier();
                        optionValue = optionValue * investorPositionModel.getPosition();
                    } else {
                        optionValue = -lastPrice * insideInstrumentModel.getVolumnMultiplier();
                        optionValue = optionValue * investorPositionModel.getPosition();
                    }

                    investorPositionModel.setOptionValue(optionValue);
                }
            }
        }
        // Runs once after all positions are recomputed, so account listeners see one set of totals
        // for the whole batch.
        updateAccountInfo();
    }


    /**
     * Returns the live list, not a copy, so callers see later inserts and in-place updates, and
     * the reference changes after the next order list push.
     */
    public List<OrderModel> getOrderList() {
        return orderList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushOrderListMessage(TradePushOrderListMessage event) {
        // Adopts the event's list object as the new order list and tells every order listener to
        // rebuild. No merge with earlier orders is done.
        orderList = event.getOrderList();
        if (tradeOrderListenerList.size() > 0) {
            for (TradeOrderListener callback : tradeOrderListenerList) {
                callback.onTradeOrderInit(this);
            }
        }
    }

    /**
     * Returns the live list, newest trade first.
     */
    public List<TradeModel> getTradeList() {
        return tradeList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushTradeListMessage(TradePushTradeListMessage event) {

        // Sorts the event's own list in place and then keeps it as tradeList. Each trade time must
        // have at least three colon-separated integer fields, or the parse throws while sorting.
        List<TradeModel> tradeList = event.getTradeList();
        //对成交进行排序
        Collections.sort(tradeList, new Comparator<TradeModel>() {
            @Override
            //o1-o2，从大到小
            public int compare(TradeModel model1, TradeModel model2) {
                String tradeTime1 = model1.getTradeTime();
                String[] tradeTime1Array = tradeTime1.split(":");
                // A time string becomes hours×10000 + minutes×100 + seconds, so "13:05:10" becomes
                // 130510.
                int tradeTime1Num = Integer.parseInt(tradeTime1Array[0]) * 10000 + Integer.parseInt(tradeTime1Array[1]) * 100 + Integer.parseInt(tradeTime1Array[2]);
                // Hours of 20 or more are moved before midnight by subtracting 240000, so
                // "21:30:00" becomes 213000 − 240000 = −27000 and sorts before a day-session time
                // such as "09:15:00" (91500).
                if (Integer.parseInt(tradeTime1Array[0]) >= 20) {
                    tradeTime1Num -= 240000;
                }
                String tradeTime2 = model2.getTradeTime();
                String[] tradeTime2Array = tradeTime2.split(":");
                int tradeTime2Num = Integer.parseInt(tradeTime2Array[0]) * 10000 + Integer.parseInt(tradeTime2Array[1]) * 100 + Integer.parseInt(tradeTime2Array[2]);
                if (Integer.parseInt(tradeTime2Array[0]) >= 20) {
                    tradeTime2Num -= 240000;
                }

                // Negating the difference sorts higher values first. With the shift above,
                // day-session trades come before night-session ones and each group runs latest to
                // earliest.
                return -(tradeTime1Num - tradeTime2Num);

            }
        });


        this.tradeList = tradeList;
        if (tradeTradeListenerList.size() > 0) {
            for (TradeTradeListener callback : tradeTradeListenerList) {
                callback.onTradeTradeInit(this);
            }
        }


        // The only place readiness becomes true. The trade list is taken as the last of the first
        // batch of pushes, and from here account pushes take the recompute branch and new
        // listeners get immediate init calls.
        isTradeAccountReady = true;
        // Restarts order reference numbering with each full trade list.
        tradeInsertCustomNo = 0;
    }

    /**
     * Copies only the fields that change over an order's life into the existing object at index,
     * keeping its identity, so references listeners already hold see the update. index must be
     * within orderList.
     */
    private void updateOrderModel(OrderModel sourceModel, int index) {
        OrderModel destModel = orderList.get(index);
        //只更新更新时会栏位
        destModel.setPrice(sourceModel.getPrice());
        destModel.setAveragePrice(sourceModel.getAveragePrice());
        destModel.setTradeTime(sourceModel.getTradeTime());
        destModel.setVolumnLeft(sourceModel.getVolumnLeft());
        destModel.setOrderStatus(sourceModel.getOrderStatus());
        destModel.setStatusMessage(sourceModel.getStatusMessage());
        destModel.setStopPrice(sourceModel.getStopPrice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushOrderMessage(TradePushOrderMessage event) {
        //收到报单信息
        if (!event.isError()) {
            //开仓信息，需要添加到列表中，或者更改
            //如果发现对应的orderModel，那么更新
            boolean isModify = false;
            // Orders are matched by exact orderID equality, and the first match ends the search.
            OrderModel targetOrderModel = null;
            for (int i = 0; i < orderList.size(); i++) {
                String orderID = event.getOrderModel().getOrderID();
                if (orderList.get(i).getOrderID().equals(orderID)) {
                    isModify = true;
                    //更新数据
                    updateOrderModel(event.getOrderModel(), i);
                    targetOrderModel = orderList.get(i);
                    break;
                }
            }

            // Unmatched orders are new and go to the head, keeping orderList newest first. The
            // event's model object itself is stored.
            if (!isModify) {
                //没有找到，则加入
                orderList.add(0, event.getOrderModel());
                targetOrderModel = event.getOrderModel();
            }

            //提交回调事件
            if (tradeOrderListenerList.size() > 0) {
                // Listeners get Modify with the updated stored object or New with the inserted
                // one. Either way the object passed is the one now in orderList.
                for (TradeOrderListener callback : tradeOrderListenerList) {
                    if (isModify) {
                        callback.onTradeOrderChanged(TradeOrderListener.TradeOrderChangeType.TradeOrderChangeType_Modify, this, targetOrderModel);
                    } else {
                        callback.onTradeOrderChanged(TradeOrderListener.TradeOrderChangeType.TradeOrderChangeType_New, this, targetOrderModel);
                    }
                }
            }
        } else {
            // An insert rejected on the response path is only reported; the order is not added to
            // orderList.
            if (event.getOrderErrSource() == TradeOrderErrorSource.TradeOrderErrorSource_OnRspOrderInsert) {
                //下单不成功
                if (tradeOrderListenerList.size() > 0) {
                    for (TradeOrderListener callback : tradeOrderListenerList) {
                        callback.onTradeOrderError(event.getOrderErrSource(), event.getOrderErrID(), event.getOrderErrMessage(), event.getOrderModel());
                    }
                }
            } else if (event.getOrderErrSource() == TradeOrderErrorSource.TradeOrderErrorSource_OnRtnOrderCancel) {
                //修改order，取消记录
                //修改数据
                boolean isModify = false;
                // A cancel return updates the matching stored order in place. The error callback
                // below then passes the event's model, not the stored one.
                for (int i = 0; i < orderList.size(); i++) {
                    String orderID = event.getOrderModel().getOrderID();
                    if (orderList.get(i).getOrderID().equals(orderID)) {
                        isModify = true;
                        //更新数据
                        updateOrderModel(event.getOrderModel(), i);
                        break;
                    }
                }
                // A cancel for an unknown order is logged and still reported to listeners.
                if (!isModify) {
                    //没有找到
                    Logger.e("无法找到对应的order进行取消设定,orderid=%s", event.getOrderModel().getOrderID());
                }
                //提交回调事件
                if (tradeOrderListenerList.size() > 0) {
                    for (TradeOrderListener callback : tradeOrderListenerList) {
                        callback.onTradeOrderError(event.getOrderErrSource(), event.getOrderErrID(), event.getOrderErrMessage(), event.getOrderModel());
                    }
                }
            } else if (event.getOrderErrSource() == TradeOrderErrorSource.TradeOrderErrorSource_OnErrRtnOrderInsert) {
                // A rejected insert arriving on this path is appended to the tail of orderList,
                // not the head, and then reported.
                orderList.add(event.getOrderModel());
                //提交回调事件
                if (tradeOrderListenerList.size() > 0) {
                    for (TradeOrderListener callback : tradeOrderListenerList) {
                        callback.onTradeOrderError(event.getOrderErrSource(), event.getOrderErrID(), event.getOrderErrMessage(), event.getOrderModel());
                    }
                }
            } else if (event.getOrderErrSource() == TradeOrderErrorSource.TradeOrderErrorSource_OnRspOrderAction) {
                //回报本地取消和操作错误
                String orderID = event.getOrderModel().getOrderID();
                // An action error is reported only when its order is already known. Listeners then
                // get the stored object, and errors for unknown IDs are dropped silently.
                OrderModel targetOrderModel = null;
                for (OrderModel orderModel : orderList) {
                    if (orderModel.getOrderID().equals(orderID)) {
                        targetOrderModel = orderModel;
                        break;
                    }
                }
                if (targetOrderModel != null) {
                    //提交回调事件
                    if (tradeOrderListenerList.size() > 0) {
                        for (TradeOrderListener callback : tradeOrderListenerList) {
                            callback.onTradeActionError(event.getOrderErrSource(), event.getOrderErrID(), event.getOrderErrMessage(), targetOrderModel);
                        }
                    }
                }
            }

        }

    }

    /**
     * Handles cancel confirmations: the stored order is updated in place and onTradeAction fires
     * with it. Cancels for orders not in orderList change nothing and notify no one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushOrderCancelMessage(TradePushOrderCancelMessage event) {
        //收到报单取消信息
        String orderID = event.getOrderModel().getOrderID();
        OrderModel targetOrderModel = null;
        boolean isModify = false;
        for (int i = 0; i < orderList.size(); i++) {
            String compareOrderID = orderList.get(i).getOrderID();
            if (compareOrderID.equals(orderID)) {
                //更新报单
                updateOrderModel(event.getOrderModel(), i);
                targetOrderModel = orderList.get(i);
                isModify = true;
                break;
            }
        }
        if (isModify) {
            //提交回调事件
            if (tradeOrderListenerList.size() > 0) {
                for (TradeOrderListener callback : tradeOrderListenerList) {
                    callback.onTradeAction(this, targetOrderModel);
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushTradeMessage(TradePushTradeMessage event) {
        // Each new trade goes to the head, matching the newest-first order of the sorted list.
        tradeList.add(0, event.getTradeData());

        //提交回调事件
        if (tradeTradeListenerList.size() > 0) {
            for (TradeTradeListener callback : tradeTradeListenerList) {
                callback.onTradeTradeAdded(this, event.getTradeData());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushPositionMessage(TradePushPositionMessage event) {
        // The pushed model replaces any stored model for the same key, so later profit updates
        // write into this object.
        InvestorPositionModel investorPositionModel = event.getPositionData();
        //当前的位置信息


        String positionIndexStr = investorPositionModel.getInstrumentCode() + "@" + investorPositionModel.getDirectionType().toString();
        // Whether the code and direction key is already tracked decides between the update or
        // remove path and the add path.
        boolean isPositionModify = investorPositionMap.containsKey(positionIndexStr);

        if (isPositionModify) {
            //存在当前的position
            investorPositionMap.put(positionIndexStr, investorPositionModel);

            // A tracked position's code may have no price entry left once the other direction
            // has closed. Profit is refreshed only when that entry holds a valid last price.
            if (instrumentPriceMap.get(investorPositionModel.getInstrumentCode()) != null && instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).isValid) {
                // Validity is checked with the combination rule or the single-instrument rule
                // depending on the code. If the cached last price fails its rule, the new model
                // keeps whatever profit values it arrived with. updateAccountInfo is not called on
                // this path, so the account totals catch up on the next quote or account push.
                boolean isCombinationInstrument = SymbolUtil.isCombinationInstrumentID(investorPositionModel.getInstrumentCode());
                //先用lastPrice做下更新
                if (isCombinationInstrument) {
                    if (NumberUtil.isValidPriceNumberCombinationInstrument(instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice)) {
                        //此时更新盯市持仓收益
                        updatePositionProfit(investorPositionModel, instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice);
                    }
                } else {
                    if (NumberUtil.isValidPriceNumberSingleInstrumentOption(instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice)) {
                        //此时更新盯市持仓收益
                        updatePositionProfit(investorPositionModel, instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice);
                    }
                }
            }

            // A size of 0 closes this direction. The model is still sent to listeners with Remove
            // before it leaves the map.
            if (investorPositionModel.getPosition() == 0) {
                // The price entry and subscription are dropped only when no other tracked entry
                // for the same code still has a positive size.
                boolean isRemoveShotprice = true;
                //关闭对应的简单快照
                for (String key : investorPositionMap.keySet()) {
                    // The loop also sees the entry just put, but its size is 0, so it never blocks
                    // the removal by itself.
                    if (investorPositionMap.get(key).getInstrumentCode().equals(investorPositionModel.getInstrumentCode()) && (investorPositionMap.get(key).getPosition() > 0)) {
                        isRemoveShotprice = false;
                        break;
                    }
                }
                if (isRemoveShotprice) {
                    //先剔除当前的维护数组，保证报价更新不会有持仓触发
                    instrumentPriceMap.remove(investorPositionModel.getInstrumentCode());
                    // The entry was removed before unsubscribing, so quote pushes that still
                    // arrive are ignored by onPushQuoteMessage's map check.
                    List<String> codeList = new ArrayList<String>();
                    codeList.add(investorPositionModel.getInstrumentCode());
                    PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, codeList,
                            new QuoteServerCallback() {
                                @Override
                                public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                    if (message == null || (!message.isDecodeSucceeded())) {
                                        Logger.e("无法取消订阅持仓为0的品种" + String.valueOf(codeList));
                                    }
                                }
                            });
                }

                //当前持仓为0，关闭这个持仓
                if (investorPositionListenerList.size() > 0) {
                    // Listeners get the closing model with Remove while it is still in
                    // investorPositionMap; it is removed just after.
                    for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                        callback.onTradeInvestorPositionChanged(this, investorPositionModel, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Remove);
                    }
                }


                investorPositionMap.remove(positionIndexStr);
            } else {
                //提交回调事件

                if (investorPositionListenerList.size() > 0) {
                    // For a position that is still open, each listener gets the newly stored model
                    // with Update.
                    for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                        callback.onTradeInvestorPositionChanged(this, investorPositionModel, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Update);
                    }
                }
            }
        } else {
            //生成一个新的持仓信息
            investorPositionMap.put(positionIndexStr, investorPositionModel);

            // An existing price entry means the other direction already holds this code, so its
            // subscription and cached prices are reused instead of requesting another snapshot.
            if (instrumentPriceMap.containsKey(investorPositionModel.getInstrumentCode())) {
                //这里因为不可能只有一个，之前有过持仓肯定无所谓
                //此处根据存储的快照，更新当前的浮动盈亏
                if (instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).isValid) {
                    boolean isCombinationInstrument = SymbolUtil.isCombinationInstrumentID(investorPositionModel.getInstrumentCode());
                    //先用lastPrice做下更新
                    if (isCombinationInstrument) {
                        if (NumberUtil.isValidPriceNumberCombinationInstrument(instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice)) {

                            updatePositionProfit(investorPositionModel, instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice);
                            //此时更新盯市持仓收益
                        }
                    } else {
                        if (NumberUtil.isValidPriceNumberSingleInstrumentOption(instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice)) {
                            //此时更新盯市持仓收益
                            updatePositionProfit(investorPositionModel, instrumentPriceMap.get(investorPositionModel.getInstrumentCode()).lastPrice);
                        }
                    }
                }

                // Add is sent whether or not the cached price was valid, so a listener may see
                // zero profit until a quote arrives.
                if (investorPositionListenerList.size() > 0) {
                    for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                        callback.onTradeInvestorPositionChanged(this, investorPositionModel, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Add);
                    }
                }
            } else {
                //先放入无效的价格信息，快照返回后再设定有效性
                InstrumentPriceInfoStruct instrumentPriceInfoStruct = new InstrumentPriceInfoStruct();
                // The invalid placeholder both marks the code for quote pushes and keeps profit
                // code from treating its zero price as real until the snapshot lands.
                instrumentPriceMap.put(investorPositionModel.getInstrumentCode(), instrumentPriceInfoStruct);
                //提交回调事件
                if (investorPositionListenerList.size() > 0) {
                    for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                        callback.onTradeInvestorPositionChanged(this, investorPositionModel, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Add);
                    }
                }


                //先请求快照行情，获得后进行设置
                List<String> codeList = new ArrayList<String>();
                codeList.add(investorPositionModel.getInstrumentCode());

                // Only this one code is requested, so the first quote in the reply is taken as its
                // price, with no status or code check. A failed or undecodable reply leaves the
                // placeholder invalid until a push arrives.
                FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonQuoteGetSnapshotMessage mesages) {
                        if (mesages == null || (!mesages.isDecodeSucceeded())) {
                            return;
                        }
                        List<InstrumentQuoteModel> list = mesages.getInstrumentQuoteList();
                        if (list.size() > 0) {
                            // If the entry was removed before the reply came, a new valid entry is
                            // created and stored again under the code.
                            InstrumentPriceInfoStruct instrumentPriceInfoStruct = instrumentPriceMap.get(investorPositionModel.getInstrumentCode());
                            if (instrumentPriceInfoStruct == null) {
                                instrumentPriceInfoStruct = new InstrumentPriceInfoStruct();
                            }
                            instrumentPriceInfoStruct.isValid = true;
                            instrumentPriceInfoStruct.lastPrice = list.get(0).getLastPrice();
                            instrumentPriceInfoStruct.sell1Price = list.get(0).getSell1Price();
                            instrumentPriceInfoStruct.buy1Price = list.get(0).getBuy1Price();
                            instrumentPriceInfoStruct.settlementPrice = list.get(0).getSettlementPrice();
                            instrumentPriceMap.put(investorPositionModel.getInstrumentCode(), instrumentPriceInfoStruct);

                            // Profit is recomputed with the snapshot's last price for the model
                            // captured when the push arrived. Listeners and account totals are not
                            // notified here.
                            updatePositionProfit(investorPositionModel, list.get(0).getLastPrice());
                            //更新，第一个更新使用最新价格
                        }
                    }
                };
                // The snapshot request and the push subscription go out back to back. Whichever
                // answers first marks the entry valid.
                try {
                    FutureQuoteHttpConnect.getInstrumentSnapShot(FQTApplicationContext.getInstance().getGlobalApplication(), codeList, callBack);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                //简单行情注册
                PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, true, codeList,
                        new QuoteServerCallback() {
                            @Override
                            public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                if (message == null || (!message.isDecodeSucceeded())) {
                                    Logger.e("无法订阅持仓的品种" + String.valueOf(codeList));
                                }
                            }
                        });

            }
        }


    }

    /**
     * Recomputes one position from a single given price, with no settlement-price switch and no
     * listener or account notification; callers decide on those. Non-qiquan positions get
     * optionValue 0, and qiquan positions get a signed option value.
     */
    private void updatePositionProfit(InvestorPositionModel investorPositionModel, double price) {
        if (!qiquanInstrumentManager.isQiquanInstrument(investorPositionModel.getInstrumentCode())) {
            //非千岛持仓
            InstrumentModel instrumentModel = new InstrumentModel();

            //当前账户类型是否为外汇
            if (isOuter) {
                // For outer accounts this uses getOuterInstrumentByCode, while
                // refreshAllPositionForInit uses the split-code lookup. The multiplier comes from
                // whichever model that returns, and it must not be null.
                instrumentModel = InstrumentManager.getInstance().getOuterInstrumentByCode(investorPositionModel.getInstrumentCode());
            } else {
                instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(investorPositionModel.getInstrumentCode());
            }


            // Cleared first so that a non-qiquan position never keeps an option value from an
            // earlier state.
            investorPositionModel.setOptionValue(0.0);

            //根据方向进行持仓盈亏计算
            if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                //多头，平仓成本减去开仓价格
                //昨日多头平仓盈亏
                if (investorPositionModel.getPosition() == 0) {
                    investorPositionModel.setPositionProfit(0.0);
                    investorPositionModel.setPositionAccumProfit(0.0);
                } else {
                    double positionProfit = 0.0;
                    if (investorPositionModel.getYdPosition() > 0) {
                        // Same long formula as in the refresh: size × (price − entry price) ×
                        // multiplier per part, summed. Parts with size 0 are skipped.
                        positionProfit += investorPositionModel.getYdPosition() * price * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier();
                    }

                    if (investorPositionModel.getTdPosition() > 0) {
                        positionProfit += investorPositionModel.getTdPosition() * price * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier();
                    }

                    investorPositionModel.setPositionProfit(positionProfit);
                    // The accumulated profit uses the same given price, so it and positionProfit
                    // always agree on the price basis here.
                    investorPositionModel.setPositionAccumProfit(price * instrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition() - investorPositionModel.getOpenCost());

                }
            } else if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                //空头，平仓成本减去开仓价格
                if (investorPositionModel.getPosition() == 0) {
                    investorPositionModel.setPositionProfit(0.0);
                    investorPositionModel.setPositionAccumProfit(0.0);
                } else {
                    double positionProfit = 0.0;
                    if (investorPositionModel.getYdPosition() > 0) {
                        // Short parts use entry price minus given price. For example, Td 1 at 3520
                        // with price 3510 and multiplier 10 gives 35200 − 35100 = 100.
                        positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * price * instrumentModel.getVolumnMultiplier();
                    }

                    if (investorPositionModel.getTdPosition() > 0) {
                        positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * price * instrumentModel.getVolumnMultiplier();
                    }

                    investorPositionModel.setPositionProfit(positionProfit);
                    // Short accumulated profit is openCost minus the current value at the given
                    // price.
                    investorPositionModel.setPositionAccumProfit(investorPositionModel.getOpenCost() - price * instrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition());

                }
            }
        } else {
            //千岛持仓，使用千岛模型
            InstrumentModel insideInstrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(investorPositionModel.getInstrumentCode());

            // Qiquan positions use the inside instrument's multiplier whatever isOuter holds.
            if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                //多头，平仓成本减去开仓价格
                //昨日多头平仓盈亏
                if (investorPositionModel.getPosition() == 0) {
                    investorPositionModel.setPositionProfit(0.0);
                    investorPositionModel.setPositionAccumProfit(0.0);
                    investorPositionModel.setOptionValue(0.0);
                } else {
                    double positionProfit = 0.0;
                    if (investorPositionModel.getYdPosition() > 0) {
                        positionProfit += investorPositionModel.getYdPosition() * price * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier();
                    }

                    if (investorPositionModel.getTdPosition() > 0) {
                        positionProfit += investorPositionModel.getTdPosition() * price * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier();
                    }

                    investorPositionModel.setPositionProfit(positionProfit);

                    // Long qiquan accumulated profit is current value minus openCost, like a
                    // futures long.
                    investorPositionModel.setPositionAccumProfit(insideInstrumentModel.getVolumnMultiplier() * price * investorPositionModel.getPosition() - investorPositionModel.getOpenCost());
                    // Either way optionValue ends up as multiplier × price × position. For
                    // example, multiplier 10, price 12.5 and position 3 give 375.
                    double optionValue = 0.0;
                    if (price > 0.001) {
                        optionValue = insideInstrumentModel.getVolumnMultiplier() * price;
                        optionValue = optionValue * investorPositionModel.getPosition();
                    } else {
                        optionValue = insideInstrumentModel.getVolumnMultiplier() * price;
                        optionValue = optionValue * investorPositionModel.getPosition();
                    }

                    investorPositionModel.setOptionValue(optionValue);
                }
            } else if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                //空头，平仓成本减去开仓价格
                if (investorPositionModel.getPosition() == 0) {
                    investorPositionModel.setPositionProfit(0.0);
                    investorPositionModel.setPositionAccumProfit(0.0);
                    investorPositionModel.setOptionValue(0.0);
                } else {
                    double positionProfit = 0.0;
                    if (investorPositionModel.getYdPosition() > 0) {
                        positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * price * insideInstrumentModel.getVolumnMultiplier();
                    }

                    if (investorPositionModel.getTdPosition() > 0) {
                        positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * price * insideInstrumentModel.getVolumnMultiplier();
                    }
                    investorPositionModel.setPositionProfit(positionProfit);
                    investorPositionModel.setPositionAccumProfit(investorPositionModel.getOpenCost() - insideInstrumentModel.getVolumnMultiplier() * price * investorPositionModel.getPosition());

                    double optionValue = 0;
                    if (price > 0.001) {
                        // Short qiquan option value is the negative of multiplier × price ×
                        // position, so selling an option lowers the account's total option value.
                        optionValue = -price * insideInstrumentModel.getVolumnMultiplier();
                        optionValue = optionValue * investorPositionModel.getPosition();
                    } else {
                        optionValue = -price * insideInstrumentModel.getVolumnMultiplier();
                        optionValue = optionValue * investorPositionModel.getPosition();

                    }

                    investorPositionModel.setOptionValue(optionValue);
                }
            }

        }
    }

    //请求快照，根据最新价更新持仓盈亏
    private void updatePositionProfitBySnapShot(InvestorPositionModel investorPositionModel) {
        // Fetches a fresh snapshot for one position's code, stores it as a valid price entry, and
        // recomputes that one position from the last price. It sends no listener callbacks and
        // does not touch the account totals.
        List<String> codeList = new ArrayList<String>();
        codeList.add(investorPositionModel.getInstrumentCode());

        FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
            @Override
            public void callback(JsonQuoteGetSnapshotMessage mesages) {
                if (mesages == null || (!mesages.isDecodeSucceeded())) {
                    return;
                }
                List<InstrumentQuoteModel> list = mesages.getInstrumentQuoteList();
                if (list.size() > 0) {
                    // Creates a new entry when the code has none, so the price map gains this code
                    // even if no entry existed before the call.
                    InstrumentPriceInfoStruct instrumentPriceInfoStruct = instrumentPriceMap.get(investorPositionModel.getInstrumentCode());
                    if (instrumentPriceInfoStruct == null) {
                        instrumentPriceInfoStruct = new InstrumentPriceInfoStruct();
                    }
                    instrumentPriceInfoStruct.isValid = true;
                    instrumentPriceInfoStruct.lastPrice = list.get(0).getLastPrice();
                    instrumentPriceInfoStruct.sell1Price = list.get(0).getSell1Price();
                    instrumentPriceInfoStruct.buy1Price = list.get(0).getBuy1Price();
                    instrumentPriceInfoStruct.settlementPrice = list.get(0).getSettlementPrice();
                    instrumentPriceMap.put(investorPositionModel.getInstrumentCode(), instrumentPriceInfoStruct);
                    updatePositionProfit(investorPositionModel, list.get(0).getLastPrice());
                }
            }
        };
        try {
            FutureQuoteHttpConnect.getInstrumentSnapShot(FQTApplicationContext.getInstance().getGlobalApplication(), codeList, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Handles one pushed quote for one code. Each data item updates the cached price entry, and
     * profit is recomputed when the last price or settlement price should drive it. The account
     * totals are then recomputed once for the whole message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushQuoteMessage(PushQuoteMessage message) {
        //直接根据返回的精确值，进行数据修正，不用考虑减去一半的价格差
        String instrumentCode = message.getInstrumentCode();

        // Only codes with a price entry are processed. Codes left subscribed on the server after a
        // close or unsubscribe end here.
        if (!instrumentPriceMap.containsKey(instrumentCode)) {
            //不属于这个维护数组，忽略
            return;
        }

        CommonDataManager.getInstance().getQuoteServerStatus();

        // The instrument lookup follows isOuter, as in updatePositionProfit, and the result must
        // not be null because its product ID is read below.
        InstrumentModel instrumentModel = new InstrumentModel();
        //当前账户类型是否为外汇
        if (isOuter) {
            instrumentModel =
                    InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);

        } else {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
        }
        QiquanInstrumentModel qiquanInstrumentModel = qiquanInstrumentManager.getQiquanInstrumentModel(instrumentCode);
        ProductModel productModel;

        // A qiquan code takes its product, and so its trade status, from the underlying product.
        // Other codes use their own product and exchange.
        if (qiquanInstrumentModel == null) {
            productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        } else {
            //用标的合约products进行产品查找
            productModel = InstrumentManager.getInstance().getInsideProductByID(qiquanInstrumentModel.getUnderlyingProductID());
        }

        //判断produce是否处于收市状态
        boolean isAfterQuotation = false;

        // Status is read once per message and applies to every data item in it.
        if (InstrumentManager.getInstance().getProductTradeStatus(productModel.getProductID()) == ProductTradeStatus.ProductTradeStatus_AfterQuotation) {
            isAfterQuotation = true;
        }

        for (PushQuoteMessage.PushQuoteData data : message.getPushDataList()) {
            // Combination is decided from the product ID here, while onPushPositionMessage decides
            // it from the instrument code. The result selects which NumberUtil validity rule
            // applies.
            boolean isCombinationPosition = SymbolUtil.isCombinationProductID(instrumentModel.getProductID());

            // An invalid last price skips only this data item; other items in the same message are
            // still applied.
            if (data.dataType == 0x05) {
                //现价LastPrice
                if ((isCombinationPosition && !NumberUtil.isValidPriceNumberCombinationInstrument(data.dataValue)) || (!isCombinationPosition && !NumberUtil.isValidPriceNumberSingleInstrumentOption(data.dataValue))) {
                    //现价数值错误
                    continue;
                }
                //当前最新价有效
                instrumentPriceMap.get(instrumentCode).isValid = true;
                //当前最新价有变动
                if (Math.abs(instrumentPriceMap.get(instrumentCode).lastPrice - data.dataValue) >= 0.001f) { //手机端不把最小价格差考虑进来，只要不一样
                    // Positions are recomputed only when the price moved by at least 0.001. For
                    // example, cached 3510.0 and pushed 3510.0005 differ by 0.0005, so nothing is
                    // recomputed. The validity flag was already set above either way.
                    instrumentPriceMap.get(instrumentCode).lastPrice = data.dataValue;
                    // During trading every last-price change reprices positions through
                    // updateInstrumentPrice, which notifies position listeners.
                    if (!isAfterQuotation) {
                        //正常阶段，都需要更新持仓信息
                        updateInstrumentPrice(instrumentCode, data.dataValue);
                    } else {
                        //考虑收市的持仓计算
                        //对于最新价，需要结合结算价
                        if (isCombinationPosition) {
                            // After the close, last price reprices positions only while no valid
                            // settlement price is cached. Once a settlement price is valid, the
                            // settlement branch drives the profit.
                            if (!NumberUtil.isValidPriceNumberCombinationInstrument(instrumentPriceMap.get(instrumentCode).settlementPrice)) {
                                //如果没有结算价，那么用最新价更新
                                updateInstrumentPrice(instrumentCode, data.dataValue);
                            }
                        } else {
                            if (!NumberUtil.isValidPriceNumberSingleInstrumentOption(instrumentPriceMap.get(instrumentCode).settlementPrice)) {
                                //如果没有结算价，那么用最新价更新
                                updateInstrumentPrice(instrumentCode, data.dataValue);
                            }
                        }
                    }


                }
            } else if (data.dataType == 0x33) {
                // Bid and ask only update the cache and mark it valid; they never trigger a profit
                // recompute.
                instrumentPriceMap.get(instrumentCode).isValid = true;
                instrumentPriceMap.get(instrumentCode).buy1Price = data.dataValue;
                //BUY1Price
            } else if (data.dataType == 0x35) {
                instrumentPriceMap.get(instrumentCode).isValid = true;
                instrumentPriceMap.get(instrumentCode).sell1Price = data.dataValue;
                //SELL1Price
            } else if (data.dataType == 0x10) {
                //结算价
                instrumentPriceMap.get(instrumentCode).isValid = true;
                // The settlement price is always cached, but it reprices positions only in
                // AfterQuotation and only when it passes the validity rule.
                instrumentPriceMap.get(instrumentCode).settlementPrice = data.dataValue;
                if (isAfterQuotation) {
                    if (isCombinationPosition) {
                        if (NumberUtil.isValidPriceNumberCombinationInstrument(data.dataValue)) {
                            updateInstrumentPrice(instrumentCode, data.dataValue);
                        }
                    } else {
                        if (NumberUtil.isValidPriceNumberSingleInstrumentOption(data.dataValue)) {
                            updateInstrumentPrice(instrumentCode, data.dataValue);
                        }
                    }
                    //已经处于收市状态，用结算价更新
                }
            }
        }

        //根据最新的价格数据，以及所有instrument列表，进行账户整体数据的更新
        updateAccountInfo();


    }

    /**
     * Sums positionProfit over non-qiquan positions and optionValue over qiquan positions, then
     * derives fund, available and risk from them and the pushed figures. It notifies account
     * listeners each time, even when nothing moved.
     */
    private void updateAccountInfo() {
        //当前持仓总计
        double totalPositionProfit = 0;
        double totalOptionValue = 0;
        for (String key : investorPositionMap.keySet()) {
            InvestorPositionModel investorPositionModel = investorPositionMap.get(key);
            // Each position adds to exactly one of the two totals. Qiquan profit is reported
            // through option value, not through positionProfit.
            if (!qiquanInstrumentManager.isQiquanInstrument(investorPositionModel.getInstrumentCode()))
                totalPositionProfit += investorPositionModel.getPositionProfit();
            else
                totalOptionValue += investorPositionModel.getOptionValue();
        }
        this.positionProfit = totalPositionProfit;
        this.optionValue = totalOptionValue;
        // For example, preBalance 100000, positionProfit 500, closeProfit 200, commission 50 and
        // cashIn 1000 give fund 101650. With currentMargin 20000 and frozenCommission 10,
        // available becomes 81640.
        this.fund = this.preBalance + this.positionProfit + this.closeProfit - this.commission + this.cashIn;
        this.available = this.fund - this.currentMargin - this.frozenCommission - this.frozenMargin - this.frozenCash;
        // risk is a ratio: 20000 / 101650 ≈ 0.197 in the example above. A fund of 0 makes this
        // double division give Infinity or NaN, not throw.
        this.risk = currentMargin / fund;

        if (tradeAccountListenerList.size() > 0) {
            for (TradeAccountListener callback : tradeAccountListenerList) {
                // The flags are bits 5, 8, 9, 13, 14, 15 and 16, which OR together to 123680.
                // Listeners can test each bit against the matching ACCOUNT_CHANGE constant.
                callback.onTradeAccountInfoChanged(this, (ACCOUNT_CHANGE_POSITION_PROFIT | ACCOUNT_CHANGE_FUND | ACCOUNT_CHANGE_CURRENT_MARGIN | ACCOUNT_CHANGE_AVAILABLE | ACCOUNT_CHANGE_RISK | ACCOUNT_CHANGE_CASHIN | ACCOUNT_CHANGE_OPTION_VALUE));
            }
        }
    }

    //查询某个品种当前的position持仓信息
    public InstrumentPositionInfo getInstrumentPositionInfo(String instrumentCode) {
        // Combination codes are split into two legs and the tradable count is derived from them.
        // Single codes go to the outer or inside summary according to getIsOuter().
        if (SymbolUtil.isCombinationInstrumentID(instrumentCode)) {
            //组合持仓
            InstrumentPositionInfo instrumentPositionInfo = new InstrumentPositionInfo();
            instrumentPositionInfo.instrumentCode = instrumentCode;
            //取持仓最少的数量
            String[] combinationStringArray = instrumentCode.split(" ");
            // The legs are taken from the last space-separated token, and it must split on "&"
            // into exactly two codes. A code such as "X A&B" gives the legs A and B, and any other
            // shape logs and returns null.
            if (combinationStringArray.length > 1) {
                String combinationString = combinationStringArray[combinationStringArray.length - 1];
                String[] codeArray = combinationString.split("&");
                if (codeArray.length == 2) {
                    InstrumentPositionInfo instrumentPositionInfo1 = getSingleInstrumentPositionInfo(codeArray[0]);
                    InstrumentPositionInfo instrumentPositionInfo2 = getSingleInstrumentPositionInfo(codeArray[1]);
                    // A long combination needs the first leg long and the second short. Its count
                    // is the smaller total: first leg long 3 and second leg short 5 give
                    // ydLongPosition 3.
                    if (instrumentPositionInfo1.hasLongPosition && instrumentPositionInfo2.hasShortPosition) {
                        instrumentPositionInfo.hasLongPosition = true;
                        instrumentPositionInfo.ydLongPosition = Math.min(instrumentPositionInfo1.tdLongPosition + instrumentPositionInfo1.ydLongPosition, instrumentPositionInfo2.tdShortPosition + instrumentPositionInfo2.ydShortPosition);
                    }

                    // A short combination is the mirror case, first leg short and second leg long,
                    // again taking the smaller of the two totals.
                    if (instrumentPositionInfo1.hasShortPosition && instrumentPositionInfo2.hasLongPosition) {
                        instrumentPositionInfo.hasShortPosition = true;
                        instrumentPositionInfo.ydShortPosition = Math.min(instrumentPositionInfo1.tdShortPosition + instrumentPositionInfo1.ydShortPosition, instrumentPositionInfo2.tdLongPosition + instrumentPositionInfo2.ydLongPosition);
                    }

                    return instrumentPositionInfo;

                } else {
                    Logger.e("合约id由&分隔后长度不为2:%s", instrumentCode);
                    return null;
                }
            } else {
                Logger.e("合约id由空格分隔后长度小于等于1:%s", instrumentCode);
                return null;
            }

        } else {
            //单腿持仓
            if (TradeAccountManager.getInstance().getIsOuter()) {
                // Outer accounts get the outer lookup for single codes, while combination legs
                // above always use the inside lookup.
                return getOuterSingleInstrumentPositionInfo(instrumentCode);
            } else {
                return getSingleInstrumentPositionInfo(instrumentCode);
            }

        }

    }

    /**
     * Builds the summary from inside instrument data. An unknown code returns an empty summary
     * with a null instrumentCode and the default costs, not null.
     */
    private InstrumentPositionInfo getSingleInstrumentPositionInfo(String instrumentCode) {
        InstrumentModel instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
        InstrumentPositionInfo instrumentPositionInfo = new InstrumentPositionInfo();
        if (instrumentModel != null) {
            instrumentPositionInfo.instrumentCode = instrumentCode;

            for (String key : investorPositionMap.keySet()) {
                InvestorPositionModel investorPositionModel = investorPositionMap.get(key);
                // Codes must match exactly here. Since the map holds one entry per
                // code-and-direction key, each side is filled from at most that entry.
                if (investorPositionModel.getInstrumentCode().equals(instrumentCode)) {
                    if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                        instrumentPositionInfo.hasLongPosition = true;
                        instrumentPositionInfo.tdLongPosition += investorPositionModel.getTdPosition();
                        instrumentPositionInfo.ydLongPosition += investorPositionModel.getYdPosition();
                        // Per-unit cost is openCost / total size / multiplier. For example,
                        // openCost 105200 for 3 lots with multiplier 10 gives about 3506.67. A
                        // matching entry whose Td and Yd sizes are both 0 divides by 0, which for
                        // doubles yields NaN or Infinity.
                        instrumentPositionInfo.longOpenCost = investorPositionModel.getOpenCost() / (instrumentPositionInfo.tdLongPosition + instrumentPositionInfo.ydLongPosition) / instrumentModel.getVolumnMultiplier();
                        instrumentPositionInfo.longPositionAccumProfit += investorPositionModel.getPositionAccumProfit();
                    } else if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                        instrumentPositionInfo.hasShortPosition = true;
                        instrumentPositionInfo.tdShortPosition += investorPositionModel.getTdPosition();
                        instrumentPositionInfo.ydShortPosition += investorPositionModel.getYdPosition();
                        instrumentPositionInfo.shortOpenCost = investorPositionModel.getOpenCost() / (instrumentPositionInfo.tdShortPosition + instrumentPositionInfo.ydShortPosition) / instrumentModel.getVolumnMultiplier();
                        instrumentPositionInfo.shortPositionAccumProfit += investorPositionModel.getPositionAccumProfit();
                    }
                }
            }
            instrumentPositionInfo.priceTick = NumberUtil.getPriceTickDot(instrumentModel.getVolumnMultiplier());

        }

        return instrumentPositionInfo;
    }

    //获取外汇账户的持仓信息
    private InstrumentPositionInfo getOuterSingleInstrumentPositionInfo(String instrumentCode) {
        // Codes that SymbolUtil identifies as wp form are looked up with getOuterInstrumentByCode,
        // and others with the split-code lookup. A null result returns an empty summary.
        InstrumentModel instrumentModel = new InstrumentModel();

        //判断传入的是否为外汇竞价下的合约ID,即是否为wp形式
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
            instrumentModel = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
        } else {
            instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(instrumentCode);
        }

        InstrumentPositionInfo instrumentPositionInfo = new InstrumentPositionInfo();
        if (instrumentModel != null) {
            instrumentPositionInfo.instrumentCode = instrumentCode;

            //分隔后的合约ID
            String splitInstrumentCode = instrumentCode;

            //截取外汇持仓模型后的拆解后code
            if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
                // Positions are stored under split codes, so a wp-form code is first reduced with
                // SymbolUtil.splitOuterInstrument before matching. The summary's instrumentCode
                // keeps the code as passed.
                splitInstrumentCode = SymbolUtil.splitOuterInstrument(instrumentCode);
            }


            for (String key : investorPositionMap.keySet()) {
                InvestorPositionModel investorPositionModel = investorPositionMap.get(key);
                // Matching and cost arithmetic mirror getSingleInstrumentPositionInfo, with the
                // multiplier taken from the outer model.
                if (investorPositionModel.getInstrumentCode().equals(splitInstrumentCode)) {
                    if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                        instrumentPositionInfo.hasLongPosition = true;
                        instrumentPositionInfo.tdLongPosition += investorPositionModel.getTdPosition();
                        instrumentPositionInfo.ydLongPosition += investorPositionModel.getYdPosition();
                        instrumentPositionInfo.longOpenCost = investorPositionModel.getOpenCost() / (instrumentPositionInfo.tdLongPosition + instrumentPositionInfo.ydLongPosition) / instrumentModel.getVolumnMultiplier();
                        instrumentPositionInfo.longPositionAccumProfit += investorPositionModel.getPositionAccumProfit();
                    } else if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                        instrumentPositionInfo.hasShortPosition = true;
                        instrumentPositionInfo.tdShortPosition += investorPositionModel.getTdPosition();
                        instrumentPositionInfo.ydShortPosition += investorPositionModel.getYdPosition();
                        instrumentPositionInfo.shortOpenCost = investorPositionModel.getOpenCost() / (instrumentPositionInfo.tdShortPosition + instrumentPositionInfo.ydShortPosition) / instrumentModel.getVolumnMultiplier();
                        instrumentPositionInfo.shortPositionAccumProfit += investorPositionModel.getPositionAccumProfit();
                    }
                }
            }
            instrumentPositionInfo.priceTick = NumberUtil.getPriceTickDot(instrumentModel.getVolumnMultiplier());

        }

        return instrumentPositionInfo;
    }

    /**
     * Reprices every position whose code equals instrumentCode ignoring case, up to one per
     * direction, and sends each listener an Update per position. It does not recompute account
     * totals, so its callers run updateAccountInfo afterwards.
     */
    private void updateInstrumentPrice(String instrumentCode, double price) {
        //更新持仓信息的盈亏
        for (String key : investorPositionMap.keySet()) {
            if (investorPositionMap.get(key).getInstrumentCode().equalsIgnoreCase(instrumentCode)) {
                //相同品种，更新其收益
                InvestorPositionModel investorPositionModel = investorPositionMap.get(key);

                // The non-qiquan branch has no zero-size check: a closed position simply computes
                // 0 for both parts and an accumulated value of −openCost.
                if (!qiquanInstrumentManager.isQiquanInstrument(investorPositionModel.getInstrumentCode())) {

                    //当前账户类型是否为外汇
                    InstrumentModel instrumentModel = new InstrumentModel();

                    if (isOuter) {
                        instrumentModel =
                                InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                    } else {
                        instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                    }

                    //根据方向进行持仓盈亏计算
                    if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                        //多头，平仓成本减去开仓价格
                        //昨日多头平仓盈亏
                        double positionProfit = 0.0;
                        if (investorPositionModel.getYdPosition() > 0) {
                            positionProfit += investorPositionModel.getYdPosition() * price * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier();
                        }

                        if (investorPositionModel.getTdPosition() > 0) {
                            positionProfit += investorPositionModel.getTdPosition() * price * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier();
                        }

                        investorPositionModel.setPositionProfit(positionProfit);

                        investorPositionModel.setPositionAccumProfit(price * instrumentModel.getVolumnMultiplier() * investorPositionModel.getPosition() - investorPositionModel.getOpenCost());
                    } else if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                        //空头，平仓成本减去开仓价格
                        double positionProfit = 0.0;
                        if (investorPositionModel.getYdPosition() > 0) {
                            positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * price * instrumentModel.getVolumnMultiplier();
                        }

                        if (investorPositionModel.getTdPosition() > 0) {
                            positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * instrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * price * instrumentModel.getVolumnMultiplier();
                        }

                        investorPositionModel.setPositionProfit(positionProfit);

                        investorPositionModel.setPositionAccumProfit(investorPositionModel.getOpenCost() - instrumentModel.getVolumnMultiplier() * price * investorPositionModel.getPosition());
                    }
                    // Set after the profit so non-qiquan positions always end with optionValue 0.
                    investorPositionModel.setOptionValue(0.0);
                } else {
                    //千岛持仓，触发数据更新投资回报金额
                    InstrumentModel insideInstrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(investorPositionModel.getInstrumentCode());

                    if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                        //多头，平仓成本减去开仓价格
                        //昨日多头平仓盈亏
                        double positionProfit = 0.0;
                        if (investorPositionModel.getYdPosition() > 0) {
                            positionProfit += investorPositionModel.getYdPosition() * price * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier();
                        }

                        if (investorPositionModel.getTdPosition() > 0) {
                            positionProfit += investorPositionModel.getTdPosition() * price * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier();
                        }

                        investorPositionModel.setPositionProfit(positionProfit);

                        investorPositionModel.setPositionAccumProfit(insideInstrumentModel.getVolumnMultiplier() * price * investorPositionModel.getPosition() - investorPositionModel.getOpenCost());
                        double optionValue = 0.0;
                        // As in updatePositionProfit, a long qiquan option value is multiplier ×
                        // price × position.
                        if (price > 0.001) {
                            optionValue = insideInstrumentModel.getVolumnMultiplier() * price;
                            optionValue = optionValue * investorPositionModel.getPosition();
                        } else {
                            optionValue = insideInstrumentModel.getVolumnMultiplier() * price;
                            optionValue = optionValue * investorPositionModel.getPosition();
                        }

                        investorPositionModel.setOptionValue(optionValue);

                    } else if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                        //空头，平仓成本减去开仓价格
                        double positionProfit = 0.0;
                        if (investorPositionModel.getYdPosition() > 0) {
                            positionProfit += investorPositionModel.getYdPrice() * investorPositionModel.getYdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getYdPosition() * price * insideInstrumentModel.getVolumnMultiplier();
                        }

                        if (investorPositionModel.getTdPosition() > 0) {
                            positionProfit += investorPositionModel.getTdPrice() * investorPositionModel.getTdPosition() * insideInstrumentModel.getVolumnMultiplier() - investorPositionModel.getTdPosition() * price * insideInstrumentModel.getVolumnMultiplier();
                        }

                        investorPositionModel.setPositionProfit(positionProfit);

                        investorPositionModel.setPositionAccumProfit(investorPositionModel.getOpenCost() - insideInstrumentModel.getVolumnMultiplier() * price * investorPositionModel.getPosition());

                        double optionValue = 0;
                        if (price > 0.001) {
                            // As in updatePositionProfit, a short qiquan option value is the
                            // negative of price × multiplier × position.
                            optionValue = -price * insideInstrumentModel.getVolumnMultiplier();
                            optionValue = optionValue * investorPositionModel.getPosition();
                        } else {
                            optionValue = -price * insideInstrumentModel.getVolumnMultiplier();
                            optionValue = optionValue * investorPositionModel.getPosition();

                        }
                        investorPositionModel.setOptionValue(optionValue);
                    }
                }

                //通知回调数据改变
                if (investorPositionListenerList.size() > 0) {
                    // Listeners are notified inside the loop, once per matching position, with the
                    // same model object that is stored in the map.
                    for (TradeInvestorPositionListener callback : investorPositionListenerList) {
                        callback.onTradeInvestorPositionChanged(this, investorPositionModel, TradeInvestorPositionListener.InvestorPositionChangeType.InvestorPositionChangeType_Update);
                    }
                }


            }
        }
    }

    /**
     * Reprices positions for one code from a snapshot's settlement price, not its last price. When
     * the snapshot reply is missing or undecodable it falls back to the backup snapshot. It does
     * not update instrumentPriceMap or the account totals.
     */
    private void updateInstrumentPriceBySnapShot(String instrumentCode) {
        List<String> codeList = new ArrayList<String>();
        codeList.add(instrumentCode);
        FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
            @Override
            public void callback(JsonQuoteGetSnapshotMessage messages) {
                // The failure path builds its own one-code list and backup callback, then returns
                // so the normal path below does not run on a failed reply.
                if (messages == null || (!messages.isDecodeSucceeded())) {
                    //快照获取失败，改用备份快照
                    List<String> codeList = new ArrayList<String>();
                    codeList.add(instrumentCode);
                    FutureQuoteHttpConnect.instrumentBackupSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentBackupSnapShotCallBack() {
                        @Override
                        public void callback(JsonQuoteGetBackupSnapshotMessage messages) {
                            List<InstrumentQuoteModel> list = messages.getInstrumentQuoteList();

                            if (list.size() > 0) {
                                // The first quote's settlement price is passed as the price, so
                                // all matching positions are repriced and listeners notified with
                                // it.
                                double controlTradePrice = list.get(0).getSettlementPrice();
                                updateInstrumentPrice(instrumentCode, controlTradePrice);
                            }
                        }
                    };
                    try {
                        FutureQuoteHttpConnect.getInstrumentBackupSnapShot(FQTApplicationContext.getInstance().getGlobalApplication(), codeList, callBack);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    return;
                }
                List<InstrumentQuoteModel> list = messages.getInstrumentQuoteList();

                if (list.size() > 0) {
                    // The normal path also takes the first quote's settlement price with no status
                    // check, so the reply must hold the requested code first.
                    double controlTradePrice = list.get(0).getSettlementPrice();
                    updateInstrumentPrice(instrumentCode, controlTradePrice);
                }
            }
        };
        try {
            FutureQuoteHttpConnect.getInstrumentSnapShot(FQTApplicationContext.getInstance().getGlobalApplication(), codeList, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the live LinkedHashMap in insertion order, so callers see later adds and removals
     * and the same model objects this class updates.
     */
    public Map<String, InvestorPositionModel> getInvestorPositionMap() {
        return investorPositionMap;
    }

    /**
     * Returns the live entry or null when the code is not held. A returned entry may still be an
     * invalid placeholder, so callers should check isValidPriceInfo() first.
     */
    public InstrumentPriceInfoStruct getInstrumentPriceInfo(String instrumentCode) {
        if (instrumentPriceMap.containsKey(instrumentCode)) {
            return instrumentPriceMap.get(instrumentCode);
        }
        return null;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(double withdraw) {
        this.withdraw = withdraw;
    }

    public double getPreBalance() {
        return preBalance;
    }

    public void setPreBalance(double preBalance) {
        this.preBalance = preBalance;
    }

    public double getPositionProfit() {
        return positionProfit;
    }

    /**
     * Overwritten on the next updateAccountInfo run, which sets positionProfit from the tracked
     * positions.
     */
    public void setPositionProfit(double positionProfit) {
        this.positionProfit = positionProfit;
    }

    public double getCloseProfit() {
        return closeProfit;
    }

    public void setCloseProfit(double closeProfit) {
        this.closeProfit = closeProfit;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getFund() {
        return fund;
    }

    /**
     * fund is recomputed from preBalance, positionProfit, closeProfit, commission and cashIn on
     * the next updateAccountInfo run, so a value set here lasts only until then.
     */
    public void setFund(double fund) {
        this.fund = fund;
    }

    public double getCurrentMargin() {
        return currentMargin;
    }

    public void setCurrentMargin(double currentMargin) {
        this.currentMargin = currentMargin;
    }

    public double getFrozenMargin() {
        return frozenMargin;
    }

    public void setFrozenMargin(double frozenMargin) {
        this.frozenMargin = frozenMargin;
    }

    public double getFrozenCash() {
        return frozenCash;
    }

    public void setFrozenCash(double frozenCash) {
        this.frozenCash = frozenCash;
    }

    public double getFrozenCommission() {
        return frozenCommission;
    }

    public void setFrozenCommission(double frozenCommission) {
        this.frozenCommission = frozenCommission;
    }

    public double getAvailable() {
        return available;
    }

    /**
     * available is derived from fund minus margins and frozen amounts in updateAccountInfo, so a
     * value set here lasts only until the next quote or ready-state account push.
     */
    public void setAvailable(double available) {
        this.available = available;
    }

    public double getRisk() {
        return risk;
    }

    public void setRisk(double risk) {
        this.risk = risk;
    }

    public double getCashIn() {
        return cashIn;
    }

    public void setCashIn(double cashIn) {
        this.cashIn = cashIn;
    }

    public double getOptionValue() {
        return optionValue;
    }

    /**
     * Overwritten with the sum of qiquan option values the next time updateAccountInfo runs.
     */
    public void setOptionValue(double optionValue) {
        this.optionValue = optionValue;
    }

}
