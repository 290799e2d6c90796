/*
 * Runs the detail screen's trade tab against StandInServers, using helpers inherited from
 * TradeScreenTest. Each test opens one product, logs in to an account, acts on the panel, and
 * answers any AlertDialog. It then waits until the account or the list views show the result.
 * Prices are set relative to the market's quote, tick and last price, and the market is moved only
 * through setLastPrice. Expected dialog and toast texts are rebuilt with String.format from those
 * same values.
 */
package com.teltavan.futuresapp.view.quotedetail.trade;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.TradeScreenTest;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.TradeOffsetType;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.MarketView;

/** The trade tab of the detail screen (QuoteTradeView): orders, closes, reverse, lock, cancel and its lists. */
public class QuoteTradeViewTest extends TradeScreenTest {
    private static final TradeOffsetType OPEN = TradeOffsetType.TradeOffsetType_Open;

    /**
     * Counts the rows currently shown in one of the panel's list containers, given that
     * container's view id.
     */
    private int rows(int list) {
        return ((ViewGroup) panel.findViewById(list)).getChildCount();
    }

    /** lots of the instrument's sell orders still open */
    private int restingSells() {
        int lots = 0;
        for (OrderModel o : account.getOrderList()) {
            // Adds the whole volume of each unfinished sell order for code, not just the part that
            // is still unfilled.
            lots += o.getInstrumentCode().equals(code) && o.getDirectionType() == SELL && !o.getOrderStatus().isFinished() ? o.getVolumn() : 0;
        }
        return lots;
    }

    /** types the price on the trade panel's price keypad (cleared first) */
    private void typePrice(String price) throws Exception {
        click(panel.findViewById(R.id.price_layout));
        pause(300);
        type(detail, price);
    }

    /**
     * Read from the market, so price offsets such as 50 * tick() stay valid for any instrument.
     */
    private double tick() {
        return market.instrument(code).priceTick;
    }

    /**
     * J13: instrument from the watch list, volume keypad (a first 0 is no volume), price mode, FAK, confirm, fill; a
     * typed price that a float holds only below it (514.6 is 514.59998f) goes out as typed and fills at the ask
     */
    @Test
    public void anOrderFromThePanelIsConfirmedWithItsMarginAndFills() throws Exception {
        open("cu");
        logIn("100001", "111111");
        String m = market.mainInstrumentId("sc");
        InstrumentModel ins = InstrumentManager.getInstance().getInstrumentByCode(m);
        // Puts m on the watch list, so it appears in the picker that broker_layout opens.
        selfSelect(m);
        click(panel.findViewById(R.id.broker_layout));
        pause(300);
        // The picker entry is found by its tag rather than its position.
        click(find(detail.getWindow().getDecorView(), v -> m.equals(v.getTag())));
        // Points the inherited helpers at the newly selected instrument.
        code = m;
        await(() -> ins.getInstrumentName().equals(text(panel, R.id.broker_label)) && text(panel, R.id.sell_price).matches("[0-9.]+"));

        click(panel.findViewById(R.id.volumn_layout));
        pause(300);
        key(detail, R.id.keyboard_0);
        key(detail, R.id.keyboard_1);
        // The leading 0 has not been kept, so the keys 0 then 1 give a volume of 1.
        assertEquals("1", text(panel, R.id.volumn_input_text));
        click(panel.findViewById(R.id.price_layout));
        pause(300);
        key(detail, R.id.chaochu_price);
        panel.findViewById(R.id.combo_fak).performClick();

        MarketView.Quote q = market.quote(m);
        int multiple = market.instrument(m).volumeMultiple;
        int dot = InstrumentManager.getInstance().getProductByID(ins.getProductID(), ins.getExchangeID()).getDot();
        // Example: available 100000, bid 500 and multiple 100 give 100000 / 7500 = 13.3, so the
        // panel should show 13. The result is capped at 500.
        int lots = (int) Math.min(Math.floor(account.getAvailable() / (q.bidPrice1 * 0.15 * multiple)), 500);
        await(() -> ("可开<=" + lots + "手").equals(text(panel, R.id.set_buy_lots)));

        int held = held(m, BUY);
        click(panel.findViewById(R.id.set_buy_layout));
        // The margin is formatted with the product's dot decimals. The price is ask plus one tick,
        // cast to float and shown to two decimals.
        assertEquals(String.format("预计保证金支出：%." + dot + "f元，确定以%.2f的价格购买%s品种1手？",
                q.askPrice1 * multiple * 0.15, (float) (q.askPrice1 + tick()), m), dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> held(m, BUY) == held + 1);
        assertTrue(indication().startsWith(m + "成交成功"));
        assertTrue(positionRow(m, BUY) != null);

        String typed = null;
        // Tries floor(last) - 0.1, then - 0.2, and so on, until the float parse of the string lies
        // below its double value. This gives a typed price that a float would round down.
        for (int k = 1; typed == null || Float.parseFloat(typed) >= Double.parseDouble(typed); k++) {
            typed = BigDecimal.valueOf(Math.floor(q.lastPrice)).subtract(BigDecimal.valueOf(k, 1)).toPlainString();
        }
        // Moving the last price to the typed value lets this limit buy fill without waiting for
        // random movement, because the market is paused.
        market.setLastPrice(m, Double.parseDouble(typed));
        typePrice(typed);
        click(panel.findViewById(R.id.set_buy_layout));
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> held(m, BUY) == held + 2);
        // The first order in the list is expected to carry the ask price, not the typed price.
        assertEquals(market.quote(m).askPrice1, account.getOrderList().get(0).getPrice(), 1e-9);
    }

    /** the account strip (权益, 可用, 使用率, 期权市值) keeps its text size when a fill updates the account (text measured as drawn) */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAccountStripKeepsItsTextSizeWhenAFillUpdatesTheAccount() throws Exception {
        open("cu");
        logIn("100001", "111111");
        TextView equity = panel.findViewById(R.id.equity);
        await(() -> equity.getText().toString().startsWith("权益:"));
        // Gives any resizing time to settle before the size is recorded. The same wait follows the
        // fill below.
        pause(1500);
        String before = equity.getText().toString();
        float size = equity.getTextSize();
        order(BUY, OPEN, 0, 1);
        await(() -> !before.equals(equity.getText().toString()));
        pause(1500);
        assertEquals(size, equity.getTextSize(), 0.01f);
    }

    /** J15: on SHFE a close of today's lots and one more goes out as a close-today and a close-yesterday order */
    @Test
    public void aCloseOnShfeSplitsTodayFromYesterday() throws Exception {
        open("rb");
        logIn("100001", "111111");
        order(BUY, OPEN, 0, 1);
        await(() -> account.getInstrumentPositionInfo(code).tdLongPosition > 0);
        TradeAccountManager.InstrumentPositionInfo before = account.getInstrumentPositionInfo(code);
        int td = before.tdLongPosition, yd = before.ydLongPosition;
        // The split can be seen only if yesterday's long lots already exist.
        assertTrue(yd > 0);

        volume(td + 1);
        click(panel.findViewById(R.id.close_layout));
        assertEquals(String.format("确定以%.3f的价格平仓%s品种%d手？", (float) market.quote(code).bidPrice1, code, td + 1), dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        // Example: with td 2 and yd 5, a close of 3 goes out as 2 today and 1 yesterday, leaving 0
        // and 4.
        assertEquals(String.format("最终对合约%s(多头)的平仓数量为：今仓%d手，昨仓1手", code, td), ShadowToast.getTextOfLatestToast());
        await(() -> account.getInstrumentPositionInfo(code).tdLongPosition == 0 && account.getInstrumentPositionInfo(code).ydLongPosition == yd - 1);
    }

    /** J15: with both sides held the close asks which one */
    @Test
    public void withBothSidesHeldTheCloseAsksWhichSide() throws Exception {
        open("m");
        logIn("100001", "111111");
        order(BUY, OPEN, 0, 1);
        await(() -> held(code, BUY) > 0 && held(code, SELL) > 0);
        int shorts = held(code, SELL), longs = held(code, BUY);

        volume(1);
        click(panel.findViewById(R.id.close_layout));
        assertEquals("请选择是平多仓还是平空仓", dialog());
        // The negative button picks the short side, so the confirmation shows the ask price and
        // only shorts decrease.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(String.format("确定以%.3f的价格平仓%s品种1手？", (float) market.quote(code).askPrice1, code), dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> held(code, SELL) == shorts - 1);
        assertEquals(longs, held(code, BUY));
    }

    /** J16: a position row's 反手 closes it and opens as many lots the other way */
    @Test
    public void aPositionIsReversed() throws Exception {
        open("i");
        logIn("100001", "111111");
        order(BUY, OPEN, 0, 1);
        await(() -> positionRow(code, BUY) != null);
        int longs = held(code, BUY), shorts = held(code, SELL);

        click(positionRow(code, BUY).findViewById(R.id.tableRow01));
        click(panel.findViewById(R.id.backhand_button));
        // The dialog names the whole long quantity, and after the reverse that many lots are added
        // to shorts.
        assertEquals(String.format("确定对%s品种进行反手操作%d手？", code, longs), dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> held(code, BUY) == 0 && held(code, SELL) == shorts + longs);
    }

    /** J16: 锁仓 opens the other side for the position less the lots already resting on that side */
    @Test
    public void aPositionIsLockedLessThePendingOrders() throws Exception {
        open("SR");
        logIn("100001", "111111");
        order(BUY, OPEN, 0, 2);
        // Placed 50 ticks above the last price so the sell rests instead of filling.
        order(SELL, OPEN, market.quote(code).lastPrice + 50 * tick(), 1);
        await(() -> positionRow(code, BUY) != null && restingSells() > 0);
        // Example: 5 longs with 1 lot resting to sell give a lock of 4 lots.
        int longs = held(code, BUY), shorts = held(code, SELL), lock = longs - restingSells();

        click(positionRow(code, BUY).findViewById(R.id.tableRow01));
        click(panel.findViewById(R.id.Lock_button));
        assertEquals(String.format("确定以%.2f的价格购买%s品种%d手？", (float) market.quote(code).bidPrice1, code, lock), dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> held(code, SELL) == shorts + lock);
    }

    /** J17: a resting order, not only the newest, is cancelled from the open-orders tab and leaves it */
    @Test
    public void aRestingOrderIsCancelledFromTheOpenOrders() throws Exception {
        open("TA");
        logIn("100001", "111111");
        int shown = rows(R.id.order_nodeal_real_content);
        // Both buys are priced 50 and 51 ticks below the last price so they rest, which gives two
        // open orders.
        order(BUY, OPEN, market.quote(code).lastPrice - 50 * tick(), 1);
        order(BUY, OPEN, market.quote(code).lastPrice - 51 * tick(), 1);
        await(() -> rows(R.id.order_nodeal_real_content) == shown + 2);

        click(panel.findViewById(R.id.subtitle_nodeal));
        ViewGroup list = panel.findViewById(R.id.order_nodeal_real_content);
        // The second row is chosen so that cancelling does not only work on the first one.
        View older = list.getChildAt(1);
        click(older.findViewById(R.id.tableRow01));
        assertEquals("确定撤销该委托吗？", dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> list.indexOfChild(older) < 0);
        assertEquals(shown + 1, list.getChildCount());
        assertEquals(code + "挂单已撤销", indication());
    }

    /** J19: an order, its fill and the position show in the tabs as they happen */
    @Test
    public void theTabsFollowAnOrderAndItsFill() throws Exception {
        open("au");
        logIn("100001", "111111");
        int orders = rows(R.id.order_real_content), open = rows(R.id.order_nodeal_real_content), trades = rows(R.id.trade_real_content);
        double price = market.quote(code).lastPrice - 5 * tick();
        order(BUY, OPEN, price, 1);
        await(() -> rows(R.id.order_real_content) == orders + 1 && rows(R.id.order_nodeal_real_content) == open + 1);

        // One tick below the buy's price crosses it, so the resting order fills and leaves the
        // open-orders list.
        market.setLastPrice(code, price - tick());
        await(() -> rows(R.id.trade_real_content) == trades + 1 && rows(R.id.order_nodeal_real_content) == open
                && positionRow(code, BUY) != null);
    }

    /** the close checks: no position, more lots than held, more than are free of resting closes */
    @Test
    public void theCloseChecksGiveTheirMessages() throws Exception {
        open("TA");
        // This account holds no TA position, so the first close attempt fails on the no-position
        // check.
        logIn("100002", "222222");
        click(panel.findViewById(R.id.close_layout));
        assertEquals("当前没有该品种的持仓", ShadowToast.getTextOfLatestToast());

        order(BUY, OPEN, 0, 1);
        await(() -> held(code, BUY) > 0);
        int longs = held(code, BUY);
        volume(longs + 1);
        click(panel.findViewById(R.id.close_layout));
        assertEquals("持多仓数量为" + longs + "手，无法满足平仓" + (longs + 1) + "手的数量", ShadowToast.getTextOfLatestToast());

        // A resting close for all longs leaves none free, so even 1 lot is refused on available
        // quantity.
        order(SELL, TradeOffsetType.TradeOffsetType_Close, market.quote(code).lastPrice + 50 * tick(), longs);
        await(() -> restingSells() >= longs);
        volume(1);
        click(panel.findViewById(R.id.close_layout));
        assertEquals("持多仓的可用数量为0手，无法满足平仓1手的数量", ShadowToast.getTextOfLatestToast());
    }

    /** an order the trade server refuses shows its message on the indication bar */
    @Test
    public void aRefusedOrderShowsTheServersMessage() throws Exception {
        open("lc");
        logIn("100002", "222222");
        // 9999 lots exceed the account's funds, so the server's refusal text is shown.
        volume(9999);
        click(panel.findViewById(R.id.set_buy_layout));
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> (code + "挂单错误，CTP:资金不足").equals(indication()));
    }

    /** a limit price outside the day's band (跌停 to 涨停), as the 0 of a cleared price field, is refused and nothing fills */
    @Test
    public void aLimitPriceOutsideTheDaysBandIsRefused() throws Exception {
        open("i");
        logIn("100002", "222222");
        int trades = rows(R.id.trade_real_content), shorts = held(code, SELL);
        volume(1);
        typePrice("0");
        // The sell price label shows the typed 0, which lies below the day's band.
        assertEquals("0", text(panel, R.id.set_sell_price));
        click(panel.findViewById(R.id.set_sell_layout));
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> (code + "挂单错误，CTP:报单字段有误").equals(indication()));
        pause(500);
        assertEquals(trades, rows(R.id.trade_real_content));
        assertEquals(shorts, held(code, SELL));
    }
}
