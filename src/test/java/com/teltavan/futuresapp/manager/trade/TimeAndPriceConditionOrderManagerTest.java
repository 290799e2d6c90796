package com.teltavan.futuresapp.manager.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteContinuousMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteExchangeListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteNightInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteProductListMessage;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.listener.PriceConditionListListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;
import com.teltavan.futuresapp.service.FutureConditionService;
import com.teltavan.futuresapp.service.FutureTradeService;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HttpVolleyUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInTest;

/**
 * Time and price condition orders against the condition-order stand-in: the app's background trade login also logs
 * in to the condition server, requests go through HttpVolleyUtil, and TimeAndPriceConditionOrderManager receives the
 * lists and every change; a triggered condition order becomes an order of the account on the trade stand-in.
 */
public class TimeAndPriceConditionOrderManagerTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeAndPriceConditionOrderManager manager = TimeAndPriceConditionOrderManager.getInstance();
    /** the price changes the manager tells, as "Add 12", "Triggered 12" ... */
    private final List<String> changes = new ArrayList<>();
    private int inits;
    private final PriceConditionListListener listener = new PriceConditionListListener() {
        @Override
        public void onPriceConditionOrderInit(TimeAndPriceConditionOrderManager m, List<PriceConditionOrderModel> list) {
            inits++;
        }

        @Override
        public void onPriceConditionOrderChanged(TimeAndPriceConditionOrderManager m, PriceConditionOrderModel o, ConditionOrderChangeType type) {
            changes.add(type.name().substring("ConditionOrderChangeType_".length()) + " " + (o == null ? null : o.getId()));
        }
    };
    private String code;
    private boolean answered, finished;

    @Before
    public void logIn() throws Exception {
        loadMarketLists();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FutureTradeService.class),
                Robolectric.setupService(FutureTradeService.class).onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, FutureConditionService.class).setAction("com.teltavan.futuresapp.service.FutureConditionService"),
                new ComponentName(app, FutureConditionService.class), Robolectric.setupService(FutureConditionService.class).onBind(null));
        boolean[] bound = new boolean[2];
        TradeLongConnectionManager.getInstance().init(app, ok -> bound[0] = ok);
        ConditionLongConnectionManager.getInstance().init(app, ok -> bound[1] = ok);
        await(() -> bound[0] && bound[1]);
        TradeAccountManager.getInstance().init();
        manager.init();
        manager.addPriceConditionOrderListener(listener);
        TradeSettingManager settings = TradeSettingManager.getInstance();
        settings.setBrokerID("9999");
        settings.setUserID("100001");
        settings.setPassword("111111");
        settings.setCurrentShouldLogined(true);
        settings.startCheckThread();
        await(() -> inits == 2);
        code = market.mainInstrumentId("rb");
    }

    /** the products and contracts the app loads at start (SplashActivity); the account's positions are priced with them */
    private void loadMarketLists() throws Exception {
        InstrumentManager instruments = InstrumentManager.getInstance();
        FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack lists = new FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack() {
            public void completedProductList(JsonQuoteProductListMessage m) {
                instruments.setProductList(m.getProductList());
            }

            public void completedInstrumentList(JsonQuoteInstrumentListMessage m) {
                m.instrumentListHandle();
                instruments.setInstrumentList(m.getSingleList());
            }

            public void completedCombinateInstrumentList(JsonQuoteInstrumentListMessage m) { }
            public void completedMainInstrumentList(JsonQuoteMainInstrumentListMessage m) { }
            public void completedContinuousMainInstrumentList(JsonQuoteContinuousMainInstrumentListMessage m) { }
            public void completedNightInstrumentList(JsonQuoteNightInstrumentListMessage m) { }
            public void completedExchangeInstrumentList(JsonQuoteExchangeListMessage m) { }
        };
        FutureQuoteHttpConnect.getProductList(app, lists);
        FutureQuoteHttpConnect.getInstrumentList(app, lists);
        await(() -> !instruments.getProductList().isEmpty() && !instruments.getInstrumentList().isEmpty());
    }

    @After
    public void logOut() throws Exception {
        manager.removePriceConditionOrderListener(listener);
        TradeSettingManager.getInstance().clearTradeLogin();
        TradeLongConnectionManager.getInstance().stopTradeConnection();
        await(() -> !ConditionLongConnectionManager.getInstance().isConditionChannelActive());
    }

    /** the price setting screen's body: one trigger, buy to open at the opposite price, for the day */
    private JSONObject priceOrder(int trigger, double price, int lots) throws Exception {
        JSONObject j = new JSONObject();
        j.put("priceTriggerType1", trigger);
        j.put("priceTriggerPrice1", String.valueOf(price));
        j.put("priceTriggerType2", 0);
        j.put("priceTriggerPrice2", "");
        j.put("instrumentCd", code);
        j.put("offset", 0);
        j.put("orderPriceType", 0);
        j.put("orderVolume", String.valueOf(lots));
        j.put("validType", 0);
        j.put("direction", 0);
        return j;
    }

    private static String query(String user) {
        return "?sessionID=" + TradeSettingManager.getInstance().getSessionID() + "&brokerCd=9999&userCd=" + user;
    }

    private void send(String path, JSONObject body, boolean put) throws Exception {
        answered = finished = false;
        HttpVolleyUtil.ReturnBack back = new HttpVolleyUtil.ReturnBack() {
            @Override
            public void setText(String text) {
            }

            @Override
            public void finishThis() {
                finished = true;
            }

            @Override
            public void endLoading() {
                answered = true;
            }
        };
        if (put) {
            HttpVolleyUtil.onPutRequest(path, body, app, back);
        } else {
            HttpVolleyUtil.onPostRequest(path, body, app, back);
        }
        await(() -> answered);
    }

    private long add(JSONObject body) throws Exception {
        int n = changes.size();
        send("pricecondorder_s/add" + query("100001"), body, false);
        assertTrue(finished);
        await(() -> changes.size() > n);
        long id = manager.getPriceConditionOrderList().get(0).getId();
        assertEquals("Add " + id, changes.get(n));
        return id;
    }

    @Test
    public void addedOrdersArriveInTheLists() throws Exception {
        long id = add(priceOrder(3, market.quote(code).upperLimitPrice, 1));
        assertEquals(code, TimeAndPriceConditionOrderManager.getPriceConditionOrderByID(id).getInstrumentCd());

        JSONObject time = priceOrder(0, 0, 1);
        time.put("timeTriggerType", 0);
        time.put("priceTriggerType", 3);
        time.put("priceTriggerCustomPrice", String.valueOf(market.quote(code).upperLimitPrice));
        time.put("orderPriceStepover", "0");
        int n = manager.getTimeConditionOrderList().size();
        send("timecondorder_s/add" + query("100001"), time, false);
        assertTrue(finished);
        await(() -> manager.getTimeConditionOrderList().size() > n);
        assertEquals(0, (int) manager.getTimeConditionOrderList().get(0).getTriggered());
    }

    @Test
    public void anUpdateReplacesTheOrder() throws Exception {
        long id = add(priceOrder(3, market.quote(code).upperLimitPrice, 1));
        JSONObject update = priceOrder(1, market.quote(code).lowerLimitPrice, 2);
        update.put("id", id);
        int n = changes.size();
        send("pricecondorder_s/update" + query("100001"), update, true);
        await(() -> changes.size() > n);
        assertEquals("Updated " + id, changes.get(n));
        assertEquals(2, (int) TimeAndPriceConditionOrderManager.getPriceConditionOrderByID(id).getOrderVolume());
    }

    @Test
    public void aDeletedOrderLeavesTheList() throws Exception {
        long id = add(priceOrder(3, market.quote(code).upperLimitPrice, 1));
        int n = changes.size();
        HttpVolleyUtil.onDeleteRequest("pricecondorder_s/delete/" + id + query("100001"), app);
        await(() -> changes.size() > n);
        assertEquals("Deleted " + id, changes.get(n));
        assertNull(TimeAndPriceConditionOrderManager.getPriceConditionOrderByID(id));
    }

    @Test
    public void aCrossedPriceTriggersAnOrderOfTheAccount() throws Exception {
        double above = market.quote(code).lastPrice + 5 * market.instrument(code).priceTick;
        long id = add(priceOrder(4, above, 1));
        market.setLastPrice(code, above);
        await(() -> changes.contains("StatusChanged " + id));
        assertTrue(changes.contains("Triggered " + id));
        PriceConditionOrderModel o = TimeAndPriceConditionOrderManager.getPriceConditionOrderByID(id);
        assertEquals(0, (int) o.getTriggeredOrderStatus());
        await(() -> TradeAccountManager.getInstance().getOrderList().stream()
                .anyMatch(order -> order.getOrderID().equals(o.getTriggeredOrderid())));
    }

    @Test
    public void ordersForAnUnknownInstrumentOrUserAreRefused() throws Exception {
        int n = changes.size();
        JSONObject body = priceOrder(3, 100, 1);
        body.put("instrumentCd", "zz9999");
        send("pricecondorder_s/add" + query("100001"), body, false);
        assertFalse(finished);
        assertEquals("合约不存在：zz9999", ShadowToast.getTextOfLatestToast());

        send("pricecondorder_s/add" + query("nobody"), priceOrder(3, 100, 1), false);
        assertFalse(finished);
        assertEquals("交易账户不存在：nobody", ShadowToast.getTextOfLatestToast());
        assertEquals(n, changes.size());
    }
}
