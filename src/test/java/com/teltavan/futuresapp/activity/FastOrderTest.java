/*
 * Builds on TradeScreenTest, whose open, logIn, order, held, key and answer helpers drive a quote
 * detail screen and its account. Each test opens a product, logs in through the fast-order icon,
 * and then taps views inside the bar. It checks the confirm dialog text, toasts or the lots held.
 * logInFromTheIcon must run first, because it sets bar.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The detail screen's fast-order bar (QuoteDetailMainActivity), opened by logging in from its icon. */
public class FastOrderTest extends TradeScreenTest {
    /**
     * Set only by logInFromTheIcon and null until then; every tap on the bar goes through it.
     */
    private View bar;

    /** the icon shows on the tabs other than the trade tab; logged out it opens the login screen */
    private void logInFromTheIcon(String user, String password) throws Exception {
        click(detail, R.id.tv_kline);
        logIn(R.id.fast_order, user, password);
        bar = detail.findViewById(R.id.fast_order_frame_layout);
        // The wait ends once the buy view exists and isShown, which needs it and every ancestor to
        // be visible.
        await(() -> bar.findViewById(R.id.set_buy_layout) != null && bar.findViewById(R.id.set_buy_layout).isShown());
    }

    /** the shown key of this id lies on the screen, so that it can be tapped (the keypads stack under the bar) */
    private void onScreen(int key) {
        // The view is picked by id and isShown, because several stacked keypads hold keys with the
        // same id.
        View view = find(detail.getWindow().getDecorView(), v -> v.getId() == key && v.isShown());
        View screen = detail.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The key must have a width, and its right and bottom edges must fall inside the decor
        // view; its left and top are not checked.
        assertTrue(view.getWidth() > 0 && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
    }

    /** J14: volume keypad (a first 0 is no volume, Del takes the last digit), a price mode, confirm, fill */
    @Test
    public void theFastOrderBarBuys() throws Exception {
        open("si");
        logInFromTheIcon("100001", "111111");
        click(bar.findViewById(R.id.volumn_layout));
        onScreen(R.id.keyboard_0);
        // Keys 0, 1, 2 then Del: the leading 0 adds nothing, 1 and 2 make 12, and Del leaves "1".
        key(detail, R.id.keyboard_0);
        key(detail, R.id.keyboard_1);
        key(detail, R.id.keyboard_2);
        key(detail, R.id.keyboard_del);
        assertEquals("1", text(bar, R.id.volumn_input_text));
        click(bar.findViewById(R.id.price_layout));
        onScreen(R.id.duishou_price);
        // With duishou_price chosen, the buy is priced at askPrice1, as the dialog text below
        // shows.
        key(detail, R.id.duishou_price);

        int held = held(code, BUY);
        click(bar.findViewById(R.id.set_buy_layout));
        // The expected text formats askPrice1 as a float with two decimals, followed by the code
        // and one lot.
        assertEquals(String.format("确定以%.2f的价格购买%s品种1手？", (float) market.quote(code).askPrice1, code), dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> held(code, BUY) == held + 1);
    }

    /** the bar's close checks: no position, more lots than held */
    @Test
    public void theFastOrderBarsCloseChecksGiveTheirMessages() throws Exception {
        open("SR");
        logInFromTheIcon("100002", "222222");
        click(bar.findViewById(R.id.close_layout));
        assertEquals("当前没有该品种的持仓", ShadowToast.getTextOfLatestToast());

        // Opening one long lot gives a position, so the next close reaches the lot check: 2 lots
        // typed against 1 held.
        order(BUY, TradeOffsetType.TradeOffsetType_Open, 0, 1);
        await(() -> held(code, BUY) == 1);
        click(bar.findViewById(R.id.volumn_layout));
        key(detail, R.id.keyboard_2);
        click(bar.findViewById(R.id.close_layout));
        assertEquals("持多仓数量为1手，无法满足平仓2手的数量", ShadowToast.getTextOfLatestToast());
    }

    /** on SHFE, a close of one lot sends one lot while pending sells exceed today's lots */
    @Test
    public void aShfeCloseSendsTheLotsAskedWhilePendingSellsExceedTodaysLots() throws Exception {
        open("rb");
        logInFromTheIcon("100001", "111111"); // yesterday's 5 rb long
        order(BUY, TradeOffsetType.TradeOffsetType_Open, 0, 1);
        await(() -> account.getInstrumentPositionInfo(code).tdLongPosition == 1);
        // Three lots priced ten ticks above ask1 stay pending, and they exceed the one lot bought
        // today.
        order(SELL, TradeOffsetType.TradeOffsetType_Open, market.quote(code).askPrice1 + 10 * market.instrument(code).priceTick, 3);
        await(() -> account.getOrderList().stream().anyMatch(o -> o.getDirectionType() == SELL && !o.getOrderStatus().isFinished()));
        int held = held(code, BUY);
        click(bar.findViewById(R.id.price_layout));
        key(detail, R.id.duishou_price);
        click(bar.findViewById(R.id.close_layout));
        answer(AlertDialog.BUTTON_POSITIVE);
        // After the count drops, the 500 ms pause gives time for any further lots to fill before
        // the exact one-lot check.
        await(() -> held(code, BUY) < held);
        pause(500);
        assertEquals(held - 1, held(code, BUY));
    }

    /** a price typed on the bar's keypad stays when a quote comes in, and + steps it */
    @Test
    public void aTypedPriceStaysWhenAQuoteComesIn() throws Exception {
        open("SR");
        logInFromTheIcon("100002", "222222");
        click(bar.findViewById(R.id.price_layout));
        // The typed price is the current last price truncated to int.
        int typed = (int) market.quote(code).lastPrice;
        keys(detail, String.valueOf(typed));
        float moved = (float) (market.quote(code).lastPrice + 2 * market.instrument(code).priceTick);
        market.setLastPrice(code, moved);
        QuotePositionView position = detail.findViewById(R.id.detail_position_1);
        // This waits until the position view holds the moved quote, so the + key acts after the
        // quote has come in.
        await(() -> position.getLatestQuoteModel().getLastPrice() == moved);
        key(detail, R.id.keyboard_plus);
        // Example: typed 5800 with tick 1 gives "5801", so + steps from the typed value and not
        // from the moved quote.
        assertEquals(String.valueOf(typed + (int) market.instrument(code).priceTick), text(bar, R.id.price_input_text));
    }
}
