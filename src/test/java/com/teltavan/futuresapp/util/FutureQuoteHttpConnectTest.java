/*
 * Calls the quote server's HTTP requests through FutureQuoteHttpConnect and checks the replies
 * against the market read through market, inherited from StandInTest. Every request answers
 * through a callback, so each test stores the reply in an atomic holder or concurrent map and
 * waits for it before asserting. Tests that check prices first move the contract with tradeUp, so
 * a reply serving an older price would fail. The startup test also checks that the lists agree
 * with each other, such as every instrument naming a known product.
 */
package com.teltavan.futuresapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteContinuousMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteExchangeListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetTimeshareMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteNightInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteProductListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteWeekKLineMessage;
import com.teltavan.futuresapp.model.common.ExchangeModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.common.QiquanInstrumentModel;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.quote.TimeShareModel;
import com.teltavan.futuresapp.type.KLineType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.MarketView;
import standin.StandInTest;

public class FutureQuoteHttpConnectTest extends StandInTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** a trade three ticks above the contract's last price, as the market computes it */
    private static MarketView.Quote tradeUp(String code) {
        // For example, a last price of 3500 with a tick of 1 becomes 3503. The quote is read again
        // after the move so every field returned reflects that trade.
        MarketView.Quote q = market.quote(code);
        market.setLastPrice(code, q.lastPrice + 3 * market.instrument(code).priceTick);
        return market.quote(code);
    }

    @Test
    public void startupListsComeFromTheQuoteServer() throws Exception {
        // The callbacks can arrive on other threads, so a concurrent map holds the replies. The
        // wait needs eight distinct keys, one per request.
        Map<String, JsonQuoteMessageBase> got = new ConcurrentHashMap<>();
        // One callback object serves seven requests, with each reply arriving in its own method;
        // the option list has a separate callback.
        FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack lists = new FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack() {
            public void completedProductList(JsonQuoteProductListMessage m) { got.put("product", m); }
            public void completedInstrumentList(JsonQuoteInstrumentListMessage m) { got.put("single", m); }
            public void completedCombinateInstrumentList(JsonQuoteInstrumentListMessage m) { got.put("combination", m); }
            public void completedMainInstrumentList(JsonQuoteMainInstrumentListMessage m) { got.put("main", m); }
            public void completedContinuousMainInstrumentList(JsonQuoteContinuousMainInstrumentListMessage m) { got.put("continuous", m); }
            public void completedNightInstrumentList(JsonQuoteNightInstrumentListMessage m) { got.put("night", m); }
            public void completedExchangeInstrumentList(JsonQuoteExchangeListMessage m) { got.put("exchange", m); }
        };
        FutureQuoteHttpConnect.getExchangeInstrumentList(context, lists);
        FutureQuoteHttpConnect.getProductList(context, lists);
        FutureQuoteHttpConnect.getInstrumentList(context, lists);
        FutureQuoteHttpConnect.getCombinaInstrumentList(context, lists);
        FutureQuoteHttpConnect.getOptionInstrumentList(context, m -> got.put("option", m));
        FutureQuoteHttpConnect.getMainInstrumentList(context, lists);
        FutureQuoteHttpConnect.getContinuousMainInstrumentList(context, lists);
        FutureQuoteHttpConnect.getNightInstrumentList(context, lists);
        await(() -> got.size() == 8);

        // The exchanges must come back in exactly this order.
        assertEquals(Arrays.asList("SHFE", "DCE", "CZCE", "CFFEX", "INE", "GFEX"), ((JsonQuoteExchangeListMessage) got.get("exchange"))
                .getExchangeList().stream().map(ExchangeModel::getExchangeID).collect(Collectors.toList()));
        List<ProductModel> products = ((JsonQuoteProductListMessage) got.get("product")).getProductList();
        Set<String> productIds = products.stream().map(ProductModel::getProductID).collect(Collectors.toSet());
        JsonQuoteInstrumentListMessage single = (JsonQuoteInstrumentListMessage) got.get("single");
        // instrumentListHandle must run before getSingleList, since that call builds the single
        // list from the reply. The combination and option lists below follow the same pattern.
        single.instrumentListHandle();
        Set<String> singles = single.getSingleList().stream().map(InstrumentModel::getInstrumentCode).collect(Collectors.toSet());
        assertTrue(single.getSingleList().stream().allMatch(i -> productIds.contains(i.getProductID())));
        JsonQuoteInstrumentListMessage combination = (JsonQuoteInstrumentListMessage) got.get("combination");
        combination.combianteInstrumentListHandle();
        for (InstrumentModel c : combination.getCombinateList()) {
            assertTrue(SymbolUtil.isCombinationInstrumentID(c.getInstrumentCode()));
            // A combination code has a space and then its legs joined by "&". For "X a&b" the legs
            // are a and b, and each must be a known single instrument.
            assertTrue(singles.containsAll(Arrays.asList(c.getInstrumentCode().split(" ")[1].split("&"))));
        }
        JsonQuoteInstrumentListMessage option = (JsonQuoteInstrumentListMessage) got.get("option");
        option.optionListHandle();
        // Both option types "1" and "2" must appear. Each option's underlying product and contract
        // must also appear in the lists above.
        assertTrue(option.getOptionList().stream().map(QiquanInstrumentModel::getOptionType).collect(Collectors.toSet())
                .containsAll(Arrays.asList("1", "2")));
        assertTrue(option.getOptionList().stream().allMatch(o -> productIds.contains(o.getUnderlyingProductID())
                && singles.contains(o.getUnderlyingInstrumentID())));
        JsonQuoteMainInstrumentListMessage main = (JsonQuoteMainInstrumentListMessage) got.get("main");
        InstrumentModel rbMain = main.getMainInstrumentModelList().stream().filter(i -> i.getProductID().equals("rb")).findFirst().get();
        InstrumentModel rbSub = main.getSubmainInstrumentModelList().stream().filter(i -> i.getProductID().equals("rb")).findFirst().get();
        assertEquals(market.mainInstrumentId("rb"), rbMain.getInstrumentCode());
        // The main rb contract is the market's main one and holds at least as much open interest
        // as the sub-main one.
        assertTrue(market.quote(rbMain.getInstrumentCode()).openInterest >= market.quote(rbSub.getInstrumentCode()).openInterest);
        InstrumentModel rbContinuous = ((JsonQuoteContinuousMainInstrumentListMessage) got.get("continuous"))
                .getContinuousMainInstrumentModelList().stream().filter(i -> i.getProductID().equals("rb")).findFirst().get();
        assertTrue(SymbolUtil.isContinuousMainInstrumentID(rbContinuous.getInstrumentCode()));
        // The continuous main code maps back to the real main contract.
        assertEquals(rbMain.getInstrumentCode(), rbContinuous.getRealInstrumentID());
        Set<String> nightProducts = ((JsonQuoteNightInstrumentListMessage) got.get("night")).getInstrumentModelList().stream()
                .map(InstrumentModel::getProductID).collect(Collectors.toSet());
        for (ProductModel p : products) {
            // The check runs both ways: a product is in the night list exactly when one of its
            // trade time ranges is marked night.
            assertEquals(p.getTradeTimeList().stream().anyMatch(t -> t.getIsNight() == 1), nightProducts.contains(p.getProductID()));
        }
    }

    @Test
    public void snapshotShowsTheMarketsQuoteAndSkipsUnknownCodes() throws Exception {
        String rb = market.mainInstrumentId("rb");
        MarketView.Quote q = tradeUp(rb);
        AtomicReference<JsonQuoteGetSnapshotMessage> got = new AtomicReference<>();
        // The unknown code "zz9999" is dropped from the reply rather than failing it, leaving one
        // quote.
        FutureQuoteHttpConnect.getInstrumentSnapShot(context, Arrays.asList(rb, "zz9999"), got::set);
        await(() -> got.get() != null);

        List<InstrumentQuoteModel> quotes = got.get().getInstrumentQuoteList();
        assertEquals(1, quotes.size());
        InstrumentQuoteModel s = quotes.get(0);
        assertEquals(rb, s.getInstrumentCode());
        assertEquals(q.lastPrice, s.getLastPrice(), 1e-6);
        assertEquals(q.bidPrice1, s.getBuy1Price(), 1e-6);
        assertEquals(q.askPrice1, s.getSell1Price(), 1e-6);
        // The snapshot's accepted volume is the market's volume.
        assertEquals(q.volume, s.getAcceptVolumn());
        assertEquals(q.openInterest, s.getOpenInterest());
        assertEquals(q.upperLimitPrice, s.getUpperLimitPrice(), 1e-6);
    }

    @Test
    public void timeshareEndsWithTheLatestTrade() throws Exception {
        String m = market.mainInstrumentId("m");
        MarketView.Quote q = tradeUp(m);
        AtomicReference<JsonQuoteGetTimeshareMessage> got = new AtomicReference<>();
        FutureQuoteHttpConnect.getInstrumentTimeshare(context, m, got::set);
        await(() -> got.get() != null);

        List<TimeShareModel> points = got.get().getInstrumentTimeshareDataList().get(0).getDataList();
        // The first point carries the latest price, and the points' volumes add up to the market's
        // volume.
        assertEquals(q.lastPrice, points.get(0).getLastPrice(), 1e-6);
        assertEquals(q.volume, points.stream().mapToLong(TimeShareModel::getAcceptVolumn).sum());
        // The trading date is a yyyymmdd number, so a current date is above 20200101.
        assertTrue(got.get().getTradingDate() > 20200101);
    }

    @Test
    public void kLinesPageBackwardsAndCloseAtTheLatestTrade() throws Exception {
        String au = market.mainInstrumentId("au");
        MarketView.Quote q = tradeUp(au);
        AtomicReference<JsonQuoteMinuteKLineMessage> newest = new AtomicReference<>(), older = new AtomicReference<>();
        AtomicReference<JsonQuoteDayKLineMessage> days = new AtomicReference<>();
        AtomicReference<JsonQuoteWeekKLineMessage> weeks = new AtomicReference<>();
        List<String> code = Collections.singletonList(au);
        // A null start asks for the newest bars; the day and week requests ask for 3 bars each.
        FutureQuoteHttpConnect.JsonQuoteKLineMessage(context, code, null, KLineType.KLineType_5Minute, 20, newest::set);
        FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(context, code, null, 3, days::set);
        FutureQuoteHttpConnect.JsonQuoteWeekKLineMessage(context, code, null, 3, weeks::set);
        await(() -> newest.get() != null && days.get() != null && weeks.get() != null);
        List<InstrumentMinuteKLineModel> page = newest.get().getKLineList();
        // The page is newest first, so its last bar is the oldest. Passing that bar's time fetches
        // the next 20 bars before it.
        long oldest = page.get(page.size() - 1).getTs();
        FutureQuoteHttpConnect.JsonQuoteKLineMessage(context, code, oldest, KLineType.KLineType_5Minute, 20, older::set);
        await(() -> older.get() != null);

        assertEquals(20, page.size());
        assertTrue(page.get(0).getTs() > page.get(1).getTs());
        assertEquals(20, older.get().getKLineList().size());
        assertTrue(older.get().getKLineList().get(0).getTs() < oldest);
        // The newest day and week bars both close at the latest trade, within 1e-4.
        assertEquals(q.lastPrice, days.get().getKLineList().get(0).getClose(), 1e-4);
        assertEquals(q.lastPrice, weeks.get().getKLineList().get(0).getClose(), 1e-4);
        assertEquals(3, days.get().getKLineList().size());
    }

    @Test
    public void theServerRefusesAnUnknownInstrument() throws Exception {
        AtomicReference<JsonQuoteGetTimeshareMessage> got = new AtomicReference<>();
        FutureQuoteHttpConnect.getInstrumentTimeshare(context, "zz9999", got::set);
        await(() -> got.get() != null);

        // An unknown instrument fails to decode with a nonzero result, and its data list is empty
        // rather than null.
        assertFalse(got.get().isDecodeSucceeded());
        assertNotEquals(0, got.get().getResult());
        assertTrue(got.get().getInstrumentTimeshareDataList().isEmpty());
    }

    @Test
    public void anAdReplyWithoutAReadKeyDoesNotEndTheApp() throws Exception {
        AtomicBoolean read = new AtomicBoolean();
        // read is set before the lookup, so the wait ends even though getString throws
        // JSONException when the key is missing. The test finishes only if that throw does not end
        // the run.
        FutureQuoteHttpConnect.getAdvertisement(context, res -> {
            read.set(true);
            res.getJSONObject("adv2").getString("wxg_adurl9");
        });
        await(read::get);
    }
}
