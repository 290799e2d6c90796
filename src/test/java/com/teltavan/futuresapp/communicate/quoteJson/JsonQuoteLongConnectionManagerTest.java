/*
 * Tests the JSON quote long connection against the quote server. connect gets a token over HTTP,
 * binds FutureJsonQuoteService, starts the long connection and registers this object on EventBus;
 * the @Subscribe methods then collect every later push into pushes. Tests ask for pushes through
 * FutureQuoteHttpConnect or PushRegistManager, move the market and wait for matching pushes. The
 * last test decodes a push directly without any connection. The @After method stops the connection
 * and unregisters, so pushes from one test never reach the next.
 */
package com.teltavan.futuresapp.communicate.quoteJson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentPartialKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentQuoteMessage;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.model.quote.PushInstrumentMinuteKLineModel;
import com.teltavan.futuresapp.service.FutureJsonQuoteService;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.type.QuoteType;
import com.teltavan.futuresapp.util.CompressUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTest;

public class JsonQuoteLongConnectionManagerTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * EventBus calls the subscribers on the posting thread while the test thread streams this list
     * inside await. A copy-on-write list lets both run at once without
     * ConcurrentModificationException.
     */
    private final List<Object> pushes = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onQuote(PushQuoteMessage m) {
        pushes.add(m);
    }

    @Subscribe
    public void onKLine(JsonPushInstrumentKLineMessage m) {
        // Only the first bar of a K-line push is kept; an empty bar list would throw here.
        pushes.add(m.getKlineList().get(0));
    }

    @Subscribe
    public void onPartialKLine(JsonPushInstrumentPartialKLineMessage m) {
        pushes.add(m.getPartialKLineDataList().get(0));
    }

    @After
    public void disconnect() {
        JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Native);
        EventBus.getDefault().unregister(this);
    }

    /** logs in to the quote server over the long connection and starts receiving its pushes */
    private void connect() throws Exception {
        AtomicReference<String> token = new AtomicReference<>();
        // The token arrives gzip-compressed in the reply and is unpacked before it is stored.
        FutureQuoteHttpConnect.getToken(app, res -> token.set(CompressUtil.decompressGZIP(res.getString("token"))));
        await(() -> token.get() != null);
        FQTApplicationContext.getInstance().setCurrentToken(token.get());
        // Resetting the session ID to 0 lets the wait below tell when the long connection has
        // logged in and set a new one.
        FQTApplicationContext.getInstance().setCurrentSessionID(0);
        FutureJsonQuoteService service = Robolectric.setupService(FutureJsonQuoteService.class);
        // Makes bindService hand back the binder of the service set up above, so the manager's
        // bind resolves within the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FutureJsonQuoteService.class), service.onBind(null));
        // -2 is only a start value different from 0, so the wait passes only once init reports 0.
        AtomicInteger bound = new AtomicInteger(-2);
        JsonQuoteLongConnectionManager.getInstance().init(app, bound::set);
        await(() -> bound.get() == 0);
        JsonQuoteLongConnectionManager.getInstance().startLongConnection(QuoteType.QuoteType_Native,
                BuildConfig.FORWARD_SERVER_IP, 31235, (type, ok) -> { });
        await(() -> FQTApplicationContext.getInstance().getCurrentSessionID() != 0);
        // Registered last, so only pushes that arrive after login are collected.
        EventBus.getDefault().register(this);
    }

    @Test
    public void registeredInstrumentsArePushedAsTheMarketMoves() throws Exception {
        connect();
        String cu = market.mainInstrumentId("cu");
        AtomicReference<Object> registered = new AtomicReference<>();
        // The registration reply is awaited so that the price change below happens after the
        // server knows the code.
        FutureQuoteHttpConnect.quoteRegistQuote(app, 10, false, Collections.singletonList(cu), registered::set);
        await(() -> registered.get() != null);

        // Two ticks below the last price; for example, 77990 with a tick of 10 gives 77970. The
        // quote push must carry this price as data type 5 within 1e-3, and a minute bar must close
        // at it.
        double price = market.quote(cu).lastPrice - 2 * market.instrument(cu).priceTick;
        market.setLastPrice(cu, price);

        await(() -> pushes.stream().anyMatch(p -> p instanceof PushQuoteMessage && ((PushQuoteMessage) p).getInstrumentCode().equals(cu)
                && ((PushQuoteMessage) p).getPushDataList().stream().anyMatch(d -> d.dataType == 5 && Math.abs(d.dataValue - price) < 1e-3)));
        await(() -> pushes.stream().anyMatch(p -> p instanceof PushInstrumentMinuteKLineModel
                && ((PushInstrumentMinuteKLineModel) p).getClose() == price));
    }

    /** after the connection dropped, a screen closing unregisters a code the manager no longer knows; a later registration still asks the server */
    @Test
    public void aRegistrationAfterAnUnregisterOfAnUnknownCodeIsSentToTheServer() throws Exception {
        connect();
        // Sending a status-change event makes the manager act as after a dropped connection, so it
        // no longer holds the cu code.
        PushRegistManager.getInstance().onLongConnectionStatusChanged(new JsonLongConnectionStatusChangeEvent());
        List<String> cu = Collections.singletonList(market.mainInstrumentId("cu"));
        AtomicReference<Object> unregistered = new AtomicReference<>();
        // This call unregisters a code the manager does not know. Its reply is awaited so that the
        // registration below comes after it.
        PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Full, false, cu, unregistered::set);
        await(() -> unregistered.get() != null);

        PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, true, cu, m -> { });
        // A quote push for the code proves the second call reached the server instead of being
        // skipped.
        await(() -> pushes.stream().anyMatch(p -> p instanceof PushQuoteMessage && ((PushQuoteMessage) p).getInstrumentCode().equals(cu.get(0))));
    }

    /** a quote push whose volume is a JSON integer decodes with every value */
    @Test
    public void aPushWithAnIntegerValueDecodes() throws Exception {
        JsonPushInstrumentQuoteMessage push = new JsonPushInstrumentQuoteMessage(0);
        // Quote keys are data types: 5 holds a decimal and 11 a JSON integer. Both decode to a
        // double dataValue, which the assertions compare with a delta of 0.
        push.decodeResponse(new JSONObject("{\"opCode\":50,\"versionRet\":0,\"result\":0,\"message\":\"\",\"c\":0,\"data\":{\"instrumentID\":\"cu2701\","
                + "\"date\":\"20250102\",\"time\":\"09:30:15\",\"type\":\"1\",\"quoteType\":\"5\",\"quote\":{\"5\":77990.0,\"11\":1234}}}"));
        assertEquals(1234, push.getPushDataList().stream().filter(d -> d.dataType == 11).findFirst().get().dataValue, 0);
        assertEquals(77990, push.getPushDataList().stream().filter(d -> d.dataType == 5).findFirst().get().dataValue, 0);
    }
}
