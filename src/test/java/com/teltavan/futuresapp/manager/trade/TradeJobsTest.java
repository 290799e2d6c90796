package com.teltavan.futuresapp.manager.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeQueryInstrumentMarginRateMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestCTPConditionalOrderMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestCTPTPSLOrderMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderInsertMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteContinuousMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteExchangeListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteNightInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteProductListMessage;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.listener.TradeTradeListener;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.service.FutureTradeService;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP1Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP2Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP3Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderPrice1Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderValidMode;
import com.teltavan.futuresapp.type.CTPTPSLOrderPriceType;
import com.teltavan.futuresapp.type.CTPTPSLOrderType;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTest;

/**
 * The trade jobs against the trade stand-in: the app logs in through its own background login (TradeSettingManager's
 * checker), sends orders through TradeServerConnector and shows the result in TradeAccountManager.
 */
public class TradeJobsTest extends StandInTest {
    private static final TradeDirectionType BUY = TradeDirectionType.TradeDirectionType_Buy;
    private static final TradeDirectionType SELL = TradeDirectionType.TradeDirectionType_Sell;

    private final TradeAccountManager account = TradeAccountManager.getInstance();
    private String code;
    private double tick;
    private boolean loaded;
    private final TradeTradeListener loadedListener = new TradeTradeListener() {
        @Override
        public void onTradeTradeInit(TradeAccountManager manager) {
            loaded = true;
        }

        @Override
        public void onTradeTradeAdded(TradeAccountManager manager, TradeModel trade) {
        }
    };

    @Before
    public void bindTradeService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loadMarket(app);
        FutureTradeService service = Robolectric.setupService(FutureTradeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FutureTradeService.class), service.onBind(null));
        boolean[] bound = {false};
        TradeLongConnectionManager.getInstance().init(app, ok -> bound[0] = true);
        await(() -> bound[0]);
        account.init();
        account.addTradeTradeListener(loadedListener);
        loaded = false;
        code = market.mainInstrumentId("m");
        tick = market.instrument(code).priceTick;
    }

    @After
    public void logOut() throws Exception {
        TradeSettingManager.getInstance().clearTradeLogin();
        TradeLongConnectionManager.getInstance().stopTradeConnection();
        account.removeTradeTradeListener(loadedListener);
        FQTConst.TRADE_SERVER_LONG_CONN_PORT = 21003;
        FQTConst.TRADE_SERVER_SHORT_CONN_PORT = 21002;
        // the disconnect's events must reach the main looper before Robolectric clears it, or EventBus's main-thread
        // poster, waiting for a message that is gone, delivers nothing in the next test
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    /** the products and instruments the app loads at start (SplashActivity); the account's profit figures use them */
    private static void loadMarket(Application app) throws Exception {
        InstrumentManager instruments = InstrumentManager.getInstance();
        if (!instruments.getInstrumentList().isEmpty()) {
            return;
        }
        FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack loaded = new FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack() {
            @Override
            public void completedProductList(JsonQuoteProductListMessage m) {
                instruments.setProductList(m.getProductList());
            }

            @Override
            public void completedInstrumentList(JsonQuoteInstrumentListMessage m) {
                m.instrumentListHandle();
                instruments.setInstrumentList(m.getSingleList());
            }

            @Override
            public void completedCombinateInstrumentList(JsonQuoteInstrumentListMessage m) {
            }

            @Override
            public void completedMainInstrumentList(JsonQuoteMainInstrumentListMessage m) {
            }

            @Override
            public void completedContinuousMainInstrumentList(JsonQuoteContinuousMainInstrumentListMessage m) {
            }

            @Override
            public void completedNightInstrumentList(JsonQuoteNightInstrumentListMessage m) {
            }

            @Override
            public void completedExchangeInstrumentList(JsonQuoteExchangeListMessage m) {
            }
        };
        FutureQuoteHttpConnect.getProductList(app, loaded);
        FutureQuoteHttpConnect.getInstrumentList(app, loaded);
        await(() -> !instruments.getProductList().isEmpty() && !instruments.getInstrumentList().isEmpty());
    }

    /** the app's background login: credentials, then the checker logs in, confirms the statement and asks for the account */
    private void logIn(String broker, String user, String password) throws Exception {
        TradeSettingManager settings = TradeSettingManager.getInstance();
        settings.setBrokerID(broker);
        settings.setUserID(user);
        settings.setPassword(password);
        settings.setCurrentShouldLogined(true);
        settings.startCheckThread();
        await(() -> loaded);
    }

    private void logIn() throws Exception {
        logIn("9999", "100002", "222222");
    }

    private static <T extends TradeMessageBase> T send(T request) throws Exception {
        boolean[] done = {false};
        TradeMessageBase[] reply = {null};
        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                request, r -> {
                    reply[0] = r;
                    done[0] = true;
                });
        await(() -> done[0]);
        assertTrue(reply[0] != null && reply[0].isDecodeSucceeded());
        return request;
    }

    private static int session() {
        return TradeSettingManager.getInstance().getSessionID();
    }

    private int order(TradeDirectionType direction, TradeOffsetType offset, TradeOrderType type, double price, int lots) throws Exception {
        TradeRequestOrderInsertMessage m = new TradeRequestOrderInsertMessage(session());
        m.setCustom(account.getTradeInsertCustomNo());
        m.setInstrumentCode(code);
        m.setTradeDirection(direction);
        m.setTradeOffset(offset);
        m.setTradeOrder(type);
        m.setPrice(price);
        m.setVolumn(lots);
        return send(m).getReturnCode();
    }

    private InvestorPositionModel position(TradeDirectionType direction) {
        return account.getInvestorPositionMap().get(code + "@" + direction);
    }

    private int held(TradeDirectionType direction) {
        InvestorPositionModel p = position(direction);
        return p == null ? 0 : p.getPosition();
    }

    private void buyOne() throws Exception {
        int held = held(BUY);
        assertEquals(0, order(BUY, TradeOffsetType.TradeOffsetType_Open, TradeOrderType.TradeOrderType_Market, 0, 1));
        await(() -> held(BUY) == held + 1);
    }

    @Test
    public void logsInAndLoadsTheAccount() throws Exception {
        logIn();
        assertNotEquals(0, session());
        assertTrue(TradeSettingManager.getInstance().getSettlementInfo().contains("模拟二号"));
        assertEquals(50000, account.getPreBalance(), 0.001);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        int[] result = {1};
        TradeLongConnectionManager.getInstance().startTradeConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_LONG_CONN_PORT,
                "9999", "100002", "wrong", (byte) 0, "", (ok, loginResult, sid, date, time, info, message) -> result[0] = loginResult);
        await(() -> result[0] != 1);
        assertEquals(FQTConst.LOGIN_RESULT_WRONG_NAME_OR_PASSWORD, result[0]);
    }

    @Test
    public void aLoginIsRedirectedToTheBrokersOwnServer() throws Exception {
        logIn("0266", "266001", "123456");
        assertEquals(21013, FQTConst.TRADE_SERVER_LONG_CONN_PORT);
        assertEquals(21012, FQTConst.TRADE_SERVER_SHORT_CONN_PORT);
    }

    @Test
    public void anOrderFillsIntoThePositionAndTheFunds() throws Exception {
        logIn();
        TradeQueryInstrumentMarginRateMessage rate = send(new TradeQueryInstrumentMarginRateMessage(session(), code));
        double margin = account.getCurrentMargin(), commission = account.getCommission();
        double ask = market.quote(code).askPrice1;
        buyOne();
        await(() -> account.getCommission() > commission);
        assertEquals(ask, account.getTradeList().get(0).getPrice(), 0);
        assertEquals(ask * market.instrument(code).volumeMultiple * rate.getLongMarginRatioByMoney() + rate.getLongMarginRatioByVolume(),
                account.getCurrentMargin() - margin, 0.001);
    }

    @Test
    public void aPositionClosesWithItsProfit() throws Exception {
        logIn();
        buyOne();
        market.setLastPrice(code, market.quote(code).lastPrice + 20 * tick);
        double average = position(BUY).getPrice(), bid = market.quote(code).bidPrice1, profit = account.getCloseProfit();
        int held = held(BUY);
        assertEquals(0, order(SELL, TradeOffsetType.TradeOffsetType_Close, TradeOrderType.TradeOrderType_Market, 0, 1));
        await(() -> held(BUY) == held - 1 && account.getCloseProfit() != profit);
        assertEquals((bid - average) * market.instrument(code).volumeMultiple, account.getCloseProfit() - profit, 0.001);
    }

    @Test
    public void aConditionalOrderWaitsForItsPriceThenTrades() throws Exception {
        logIn();
        double trigger = market.quote(code).lastPrice + 10 * tick;
        TradeRequestCTPConditionalOrderMessage m = new TradeRequestCTPConditionalOrderMessage(session());
        m.setInstrumentCode(code);
        m.setPrice1Mode(CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_MoreEqual);
        m.setPrice1(trigger);
        m.setOrderOp1Mode(CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Buy);
        m.setOrderOp2Mode(CTPConditionalOrderOP2Mode.CTPConditionalOrderOP2Mode_Open);
        m.setOrderOp3Mode(CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Shichang);
        m.setVolumn(1);
        m.setValidMode(CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_OneDay);
        int orders = account.getOrderList().size();
        assertEquals(0, send(m).getReturnCode());
        await(() -> account.getOrderList().size() == orders + 1);
        OrderModel conditional = account.getOrderList().get(0);
        assertEquals(OrderType.OrderType_CTPConditionOrder, conditional.getOrderType());
        int trades = account.getTradeList().size();
        market.setLastPrice(code, trigger);
        await(() -> conditional.getOrderStatus() == TradeOrderStatus.TradeOrderStatus_Touched && account.getTradeList().size() == trades + 1);
    }

    @Test
    public void aStopLossClosesThePositionWhenThePriceFalls() throws Exception {
        logIn();
        buyOne();
        double stop = market.quote(code).lastPrice - 10 * tick;
        TradeRequestCTPTPSLOrderMessage m = new TradeRequestCTPTPSLOrderMessage(session());
        m.setRequestType(CTPTPSLOrderType.CTPTPSLOrderType_Stop_Loss);
        m.setInstrumentID(code);
        m.setPositionType(BUY);
        m.setTargetPrice((long) (stop * 10000.0));
        m.setVolume(1);
        m.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market);
        m.setOrderPrice(0L);
        int orders = account.getOrderList().size();
        assertEquals(0, send(m).getReturnCode());
        await(() -> account.getOrderList().size() == orders + 1);
        assertEquals(OrderType.OrderType_StopLoss, account.getOrderList().get(0).getOrderType());
        int held = held(BUY);
        market.setLastPrice(code, stop);
        await(() -> held(BUY) == held - 1);
    }
}
