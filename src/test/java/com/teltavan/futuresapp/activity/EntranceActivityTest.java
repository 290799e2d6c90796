/*
 * Runs on the main screen that MainScreenTest sets up. It moves quotes in the market object and
 * polls with await until the rows show them. The tests cover the header columns cycling, a
 * recreated screen, side-menu navigation to each pager page, subscription counts following the
 * shown rows, the double-back exit, and the notification that brings the app back. The private
 * helpers read PushRegistManager's registration list by reflection and pick a product's non-main
 * contract.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;

import java.security.Permission;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MarketView;

/** J3 the quote lists of the main screen, J10 leaving the app and coming back to it. */
public class EntranceActivityTest extends MainScreenTest {

    @Test
    public void theMainPageShowsPushedPricesInTheColumnsTheHeadersChoose() throws Exception {
        String cu = market.mainInstrumentId("cu");
        ListView list = visibleList();
        await(() -> !Double.isNaN(price(list, cu)));
        // Three ticks above the current last price gives a value the row has not shown, so the
        // next wait ends only on the pushed update.
        double p = market.quote(cu).lastPrice + 3 * market.instrument(cu).priceTick;
        market.setLastPrice(cu, p);
        await(() -> price(list, cu) == p);
        MarketView.Quote q = market.quote(cu);
        // The expected texts use float values; e.g. last 70030 and pre 70000 give "30" in the
        // default column and "0.04%" after one click, since 30 / 70000 * 100 is about 0.043.
        float last = (float) p, pre = (float) q.preSettlementPrice;

        // The default column shows the difference of the two prices truncated to int.
        assertEquals(String.valueOf((int) last - (int) pre), text(row(list, cu), R.id.price_delta_percentage));
        // Each click on the delta header moves its column one step through three modes, and the
        // fourth click brings back the first label.
        click(main, R.id.delta_header);
        assertEquals("涨幅%", text(main, R.id.delta_header));
        assertEquals(String.format("%.2f%%", (last - pre) / pre * 100), text(row(list, cu), R.id.price_delta_percentage));
        click(main, R.id.delta_header);
        assertEquals("委比", text(main, R.id.delta_header));
        // Example: bid volume 30 and ask volume 10 give 20 / 40 * 100 = 50, shown as "50%"; the
        // int cast truncates toward zero, so -12.7 becomes -12.
        int imbalance = (int) ((q.bidVolume1 - q.askVolume1) * 1.0 / (q.bidVolume1 + q.askVolume1) * 100);
        assertEquals(imbalance + "%", text(row(list, cu), R.id.price_delta_percentage));
        click(main, R.id.delta_header);
        assertEquals("涨跌", text(main, R.id.delta_header));

        // The volume header also cycles through three modes, so after three clicks the row again
        // shows the plain volume.
        click(main, R.id.volumn_header);
        assertEquals("持仓量", text(main, R.id.volumn_header));
        assertEquals(String.valueOf(q.openInterest), text(row(list, cu), R.id.hold_delta));
        click(main, R.id.volumn_header);
        assertEquals("日增仓", text(main, R.id.volumn_header));
        click(main, R.id.volumn_header);
        assertEquals("成交量", text(main, R.id.volumn_header));
        assertEquals(String.valueOf(q.volume), text(row(list, cu), R.id.hold_delta));
    }

    @Test
    public void aRecreatedMainScreenShowsAndUpdatesItsPage() throws Exception {
        click(main, R.id.page_set);
        click(main, R.id.exchange_2);
        // recreate replaces the activity object, so main is reassigned; the page picked before
        // must come back for m's row to get a price.
        main = (EntranceActivity) controller(main).recreate().get();
        String m = market.mainInstrumentId("m");
        // The list is looked up inside the condition, so each poll reads the list of the page that
        // is visible at that moment.
        await(() -> !Double.isNaN(price(visibleList(), m)));
        ListView list = visibleList();
        double p = market.quote(m).lastPrice + 2 * market.instrument(m).priceTick;
        market.setLastPrice(m, p);
        await(() -> price(list, m) == p);
        click(main, R.id.volumn_header);
        assertEquals(String.valueOf(market.quote(m).openInterest), text(row(list, m), R.id.hold_delta));
    }

    @Test
    public void theSideMenuOpensEachPage() throws Exception {
        ViewPager pager = main.findViewById(R.id.quote_outline_pager);
        InstrumentManager instruments = InstrumentManager.getInstance();
        // buttons, titles and pages are parallel arrays indexed by i. Exchange buttons map to
        // pages 3 to 8, and pages[i] - 3 indexes exchanges; e.g. exchange_2 goes to page 4, which
        // is EXCHANGE_DCE.
        int[] buttons = {R.id.self_instrument, R.id.night_instrument, R.id.exchange_1, R.id.exchange_2, R.id.exchange_3,
                R.id.exchange_4, R.id.exchange_5, R.id.exchange_6, R.id.combo_exchange_1, R.id.combo_exchange_2, R.id.main_instrument};
        String[] exchanges = {FQTConst.EXCHANGE_SHFE, FQTConst.EXCHANGE_DCE, FQTConst.EXCHANGE_CZCE, FQTConst.EXCHANGE_CFFEX,
                FQTConst.EXCHANGE_SHNY, FQTConst.EXCHANGE_GFEX};
        // The null titles belong to exchange pages, whose title is checked against the exchange
        // name instead.
        String[] titles = {"自选合约列表", "夜市合约", null, null, null, null, null, null, "大商所套利合约", "郑商所套利合约", "主力合约"};
        int[] pages = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0};
        for (int i = 0; i < buttons.length; i++) {
            // The side menu is opened again before each button, since each press is made from a
            // closed menu.
            click(main, R.id.page_set);
            click(main, buttons[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            if (pages[i] >= 3 && pages[i] <= 8) {
                String exchange = exchanges[pages[i] - 3];
                assertEquals(instruments.getExchangeByID(exchange).getExchangeName(), text(main, R.id.exchange_title));
                // the page's product buttons name products of its exchange only
                Set<String> products = instruments.getProductList().stream().filter(pr -> pr.getExchangeID().equals(exchange))
                        .map(ProductModel::getProductName).collect(Collectors.toSet());
                ViewGroup buttonsOfPage = visiblePage().findViewById(R.id.inner_button_container);
                assertTrue(buttonsOfPage.getChildCount() > 0);
                for (int b = 0; b < buttonsOfPage.getChildCount(); b++) {
                    assertTrue(products.contains(((TextView) buttonsOfPage.getChildAt(b)).getText().toString()));
                }
            } else {
                assertEquals(titles[i], text(main, R.id.exchange_title));
            }
        }
        // This outer-exchange entry shows a toast instead of opening a page.
        click(main, R.id.outer_exchange_1);
        assertEquals("外盘数据未获取", ShadowToast.getTextOfLatestToast());
        click(main, R.id.page_set);
        click(main, R.id.combo_qiquan);
        // This entry starts QiquanListActivity rather than switching the pager.
        assertNotNull(opened(QiquanListActivity.class));
    }

    @Test
    public void subscriptionsFollowTheShownRows() throws Exception {
        String au = market.mainInstrumentId("au");
        // It waits for both a subscription and a price, because the count read next serves as the
        // baseline.
        await(() -> subscriptions(au) > 0 && !Double.isNaN(price(visibleList(), au)));
        int before = subscriptions(au);
        click(main, R.id.page_set);
        click(main, R.id.exchange_2);
        ListView dce = visibleList();
        String m = otherContract("m");
        await(() -> !Double.isNaN(price(dce, m)));
        // Leaving the first page must drop exactly one holder of au's subscription.
        assertEquals(before - 1, subscriptions(au));
        // One tick below the current price gives a value the row cannot already show.
        double p = market.quote(m).lastPrice - market.instrument(m).priceTick;
        market.setLastPrice(m, p);
        await(() -> price(dce, m) == p);

        // a product button scrolls its rows into view, and they are then fetched and subscribed
        String i = otherContract("i");
        // The null row shows that i's rows are not in view before the button is pressed.
        assertEquals(null, row(dce, i));
        ViewGroup productButtons = visiblePage().findViewById(R.id.inner_button_container);
        // The last product button is clicked, and the 400 ms pause lets the list scroll before the
        // row, its price and its subscription are polled.
        productButtons.getChildAt(productButtons.getChildCount() - 1).performClick();
        pause(400);
        await(() -> row(dce, i) != null && !Double.isNaN(price(dce, i)) && subscriptions(i) > 0);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesTheApp() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager system = System.getSecurityManager();
        // A one-element array lets the anonymous SecurityManager record the status it sees; -1
        // means no exit was attempted.
        int[] exit = {-1};
        // The replacement permits every other check and turns System.exit into a SecurityException
        // after recording the status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再次按下退出键将退出金盘手模拟", ShadowToast.getTextOfLatestToast());
            // 3200 ms is past the three-second window, so the next press counts as a first press
            // again and only shows the toast.
            pause(3200);
            ShadowToast.reset();
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再次按下退出键将退出金盘手模拟", ShadowToast.getTextOfLatestToast());
            assertEquals(-1, exit[0]);
            // This press falls inside the window, so it reaches exit, which throws here.
            assertThrows(SecurityException.class, () -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        } finally {
            // Restored in finally, so later tests in this JVM do not keep an exit check that
            // throws.
            System.setSecurityManager(system);
        }
        assertEquals(0, exit[0]);
        assertTrue(main.isFinishing());
        // After the exit the long connection is polled until it reports not connected.
        await(() -> !JsonLongConnectionUtil.isLongConnectionConnected());
    }

    @Test
    public void theNotificationBringsTheAppBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The notification is found by its text; get() throws if no such notification was posted.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "点击返回".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))).findFirst().get();
        // no task of the app is running: the main screen starts in a new task
        notification.contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the app's task is running: it is brought to the front, nothing is started
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, EntranceActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        notification.contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** how many parts of the app hold the instrument's quote subscription */
    private static int subscriptions(String code) {
        // Sums simpleCounter and fullCounter of the first entry whose instrumentCode matches, e.g.
        // 1 and 2 give 3; a code with no entry gives 0.
        for (Object data : (List<?>) field(PushRegistManager.getInstance(), "registDataList")) {
            if (field(data, "instrumentCode").equals(code)) {
                return (int) field(data, "simpleCounter") + (int) field(data, "fullCounter");
            }
        }
        return 0;
    }

    /** a contract of the product other than its main one */
    private static String otherContract(String product) {
        String mainContract = market.mainInstrumentId(product);
        // Returns the first non-main contract in the order that getSingleInstrumentByProductID
        // lists them, and throws AssertionError when the product has only its main contract.
        for (InstrumentModel im : InstrumentManager.getInstance().getSingleInstrumentByProductID(product)) {
            if (!im.getInstrumentCode().equals(mainContract)) {
                return im.getInstrumentCode();
            }
        }
        throw new AssertionError("no other contract of " + product);
    }
}
