/*
 * Tests the take-profit, stop-loss and break-even screens and the conditional order screens.
 * Orders are set, refused on bad input, listed, cancelled, and traded when the market reaches
 * their trigger. Each test starts with the rb main contract open, logs in, and drives the screens
 * with clicks and typed prices. market.setLastPrice moves the price to set the orders off, and
 * awaits follow the list rows and TradeAccountManager's positions. Prices are derived from the
 * last price plus or minus whole price ticks, so they stay valid whatever the market stands at.
 */
package com.teltavan.futuresapp.activity.trade;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.TradeScreenTest;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.type.TradeOffsetType;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J21 and J22 against the stand-ins: the app starts from the launcher, opens rb's detail screen and logs in from its
 * trade tab as 9999/100001 (yesterday's rb long and m short); take-profit, stop-loss and break-even orders are set
 * from a position's popup, CTP conditional orders from the main screen's menu; both are listed, cancelled, and
 * traded when the stand-in's market reaches them.
 */
public class CTPOrderScreensTest extends TradeScreenTest {
    private String rb;
    private double tick;

    @Before
    public void openRb() throws Exception {
        open("rb");
        rb = code;
        // Every trigger price below is the last price moved by a whole number of these ticks.
        tick = market.instrument(rb).priceTick;
    }

    /** the trade tab's long position row of the instrument → its popup → 止盈止损 */
    private CTPTargetProfitStopLossSettingActivity openSetting(String code) throws Exception {
        // The position row shows only after the account has loaded, so it is awaited before the
        // tap.
        await(() -> positionRow(code, BUY) != null);
        click(positionRow(code, BUY).findViewById(R.id.tableRow01));
        click(detail, R.id.zhiyingzhisun_button);
        return showNext(detail, CTPTargetProfitStopLossSettingActivity.class);
    }

    /** the list's rows of this kind (止损, 止盈, 保本) */
    private static List<View> rows(CTPTargetProfitStopLossListActivity list, String kind) {
        // The shared rows helper drops the header, and the filter keeps rows whose type label
        // matches; for example, 止损 keeps only the stop-loss rows.
        return rows(list, R.id.sltp_order_layout, R.id.sltp_order_item_layout).stream()
                .filter(row -> text(row, R.id.sltp_order_type).equals(kind)).collect(Collectors.toList());
    }

    @Test
    public void theOrderMenusAskForALoginFirst() throws Exception {
        click(main, R.id.stop_loss_profit_manage);
        toast("请先登录");
        // Reset so that the second wait cannot be met by the first toast, which has the same text.
        ShadowToast.reset();
        click(main, R.id.condition_order_manage);
        toast("请先登录");
    }

    @Test
    public void aStopLossSetFromThePositionPopupClosesTodayAndYesterdayLotsWhenThePriceFalls() throws Exception {
        logIn("100001", "111111");
        order(BUY, TradeOffsetType.TradeOffsetType_Open, 0, 1);
        await(() -> account.getInstrumentPositionInfo(rb).tdLongPosition > 0);
        TradeAccountManager.InstrumentPositionInfo before = account.getInstrumentPositionInfo(rb);
        CTPTargetProfitStopLossSettingActivity setting = openSetting(rb);
        // Two ticks under the last price, so the stop does not trigger when placed; for example, a
        // last price of 3500 with a tick of 1 gives 3498.
        double stop = market.quote(rb).lastPrice - 2 * tick;
        click(setting, R.id.sl_price_setting_border);
        type(setting, plain(stop));
        click(setting, R.id.sl_volumn_setting_border);
        // One lot more than today's long position, so the list shows two stop-loss rows, and the
        // trigger closes all of today's lots plus one of yesterday's.
        type(setting, String.valueOf(before.tdLongPosition + 1));
        click(setting, R.id.stop_loss_button);
        confirm("确定下止损单?");
        toast("止损单下单成功");

        click(setting, R.id.order_list);
        CTPTargetProfitStopLossListActivity list = showNext(setting, CTPTargetProfitStopLossListActivity.class);
        await(() -> rows(list, "止损").size() == 2);
        for (View row : rows(list, "止损")) {
            assertEquals("尚未触发", text(row, R.id.status));
        }

        // Moving the last price onto the stop sets off both rows.
        market.setLastPrice(rb, stop);
        await(() -> account.getInstrumentPositionInfo(rb).tdLongPosition == 0
                && account.getInstrumentPositionInfo(rb).ydLongPosition == before.ydLongPosition - 1);
        for (View row : rows(list, "止损")) {
            await(() -> "已触发".equals(text(row, R.id.status)));
        }
    }

    @Test
    public void takeProfitAndBreakEvenOrdersAreListedFromBothMenusThenCancelledOneAndAll() throws Exception {
        logIn("100001", "111111");
        CTPTargetProfitStopLossSettingActivity setting = openSetting(rb);
        // Twenty ticks above the last price keeps the take-profit from triggering during the test.
        double target = market.quote(rb).lastPrice + 20 * tick;
        click(setting, R.id.subtitle_target_profit);
        click(setting, R.id.tp_price_setting_border);
        type(setting, plain(target));
        click(setting, R.id.tp_volumn_setting_border);
        type(setting, "1");
        click(setting, R.id.target_profit_button);
        confirm("确定下止盈单?");
        toast("止盈单下单成功");
        // The list is opened from the main screen's menu while the setting screen stays open.
        click(main, R.id.stop_loss_profit_manage);
        CTPTargetProfitStopLossListActivity list = showNext(main, CTPTargetProfitStopLossListActivity.class);
        await(() -> rows(list, "止盈").size() == 1);

        // an order placed while the list is open joins it
        click(setting, R.id.subtitle_breakeven);
        click(setting, R.id.be_price_setting_border);
        // The typed value is the target minus the average price shown on the setting screen; for
        // example, a target of 3520 with an average of 3500 types 20.
        type(setting, plain(target - Double.parseDouble(text(setting, R.id.averageprice_price))));
        click(setting, R.id.be_volumn_setting_border);
        type(setting, "1");
        click(setting, R.id.break_even_button);
        confirm("确定下保本单?");
        toast("保本单下单成功");
        await(() -> rows(list, "保本").size() == 1);

        // The row view is kept so that the status wait reads this same row after it updates.
        View profit = rows(list, "止盈").get(0);
        click(profit.findViewById(R.id.sltp_order_item_layout));
        confirm("确定撤销该委托吗？");
        await(() -> "已撤单".equals(text(profit, R.id.status)));
        toast(rb + "挂单已撤销");

        click(detail, R.id.condition_order);
        // The condition_order tap opens a popup whose content is a ListView, and its first item
        // opens the list again, this time from the detail screen.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        CTPTargetProfitStopLossListActivity again = showNext(detail, CTPTargetProfitStopLossListActivity.class);
        // yijianpingcang cancels every open order after a confirm, which the break-even row's
        // status then shows.
        click(again, R.id.yijianpingcang);
        confirm("确定撤销所有未成交委托吗？");
        await(() -> "已撤单".equals(text(rows(again, "保本").get(0), R.id.status)));
    }

    @Test
    public void theSettingRefusesMoreLotsThanHeldAndTriggersTheMarketHasPassed() throws Exception {
        logIn("100001", "111111");
        CTPTargetProfitStopLossSettingActivity setting = openSetting(rb);
        double last = market.quote(rb).lastPrice;
        click(setting, R.id.sl_volumn_setting_border);
        // One lot more than the long position must be refused before any price check.
        type(setting, String.valueOf(held(rb, BUY) + 1));
        click(setting, R.id.stop_loss_button);
        toast("输入的手数大于持仓数，无法下单");
        click(setting, R.id.sl_volumn_setting_border);
        type(setting, "1");
        click(setting, R.id.sl_price_setting_border);
        // A stop above the last price would trade at once, so it is refused.
        type(setting, plain(last + tick));
        click(setting, R.id.stop_loss_button);
        toast("止损价格高于当前市场价，将立即成交，无法下单");

        click(setting, R.id.subtitle_target_profit);
        click(setting, R.id.tp_price_setting_border);
        type(setting, plain(last - tick));
        click(setting, R.id.target_profit_button);
        toast("止盈价格低于当前市场价，将立即成交，无法下单");

        click(setting, R.id.subtitle_breakeven);
        // Tapped with whatever the break-even price field holds; the refusal expected says that
        // price is below the market.
        click(setting, R.id.break_even_button);
        toast("保本价格低于当前市场价，将立即成交，无法下单");
    }

    /** the list's add icon → the setting screen, on the instrument picked from the self-selected ones once filled */
    private CTPConditionalOrderSettingActivity newConditionalOrder(CTPConditionalOrderListActivity list, String code) throws Exception {
        click(list, R.id.add_condition_order);
        CTPConditionalOrderSettingActivity setting = showNext(list, CTPConditionalOrderSettingActivity.class);
        View screen = setting.getWindow().getDecorView();
        // The instrument field is filled once the setting screen has loaded the self-selected
        // instruments, and the picker is used only after that.
        await(() -> !text(screen, R.id.instrument_input_text).isEmpty());
        click(setting, R.id.instrument_input_text);
        // Each picker item carries its instrument code as its view tag.
        click(screen.findViewWithTag(code));
        // Picking fills the first price field with the instrument's last price, which shows that
        // the pick has been applied.
        await(() -> text(screen, R.id.price_setting_input1).equals(plain(market.quote(code).lastPrice)));
        return setting;
    }

    /** the list's rows, newest last */
    private static List<View> conditionalRows(CTPConditionalOrderListActivity list) {
        return rows(list, R.id.condition_order_layout, R.id.condition_order_item_layout);
    }

    /** from the main menu: "last price >= trigger, buy to open at the market, 1 lot" on rb */
    private CTPConditionalOrderListActivity placeConditionalOrder(double trigger) throws Exception {
        selfSelect(rb);
        click(main, R.id.condition_order_manage);
        CTPConditionalOrderListActivity list = showNext(main, CTPConditionalOrderListActivity.class);
        // The row count before placing lets the final wait see exactly one new row.
        int rows = conditionalRows(list).size();
        CTPConditionalOrderSettingActivity setting = newConditionalOrder(list, rb);
        // Three taps on the condition selector bring it to the "last price greater than or equal"
        // condition that the placed row then shows.
        for (int i = 0; i < 3; i++) {
            click(setting, R.id.price_setting_cond_1);
        }
        click(setting, R.id.price_setting_input1);
        type(setting, plain(trigger));
        click(setting, R.id.operation_price_type_text);
        // Market price is chosen from the price-type keypad.
        key(setting, R.id.shichang_price);
        click(setting, R.id.operation_volumn_input_border);
        keys(setting, "1");
        click(setting, R.id.add_button);
        confirm("确定下条件单?");
        toast("下单成功");
        // Requires both that the setting screen has closed and that the list has grown by one.
        await(() -> setting.isFinishing() && conditionalRows(list).size() == rows + 1);
        return list;
    }

    @Test
    public void aConditionalOrderSetFromTheMainMenuWaitsForItsPriceThenBuys() throws Exception {
        logIn("100001", "111111");
        // Five ticks over the last price keeps the order waiting until setLastPrice reaches it.
        double trigger = market.quote(rb).lastPrice + 5 * tick;
        int today = account.getInstrumentPositionInfo(rb).tdLongPosition;
        CTPConditionalOrderListActivity list = placeConditionalOrder(trigger);
        // New rows come last, so the placed order is the final row.
        View row = conditionalRows(list).get(conditionalRows(list).size() - 1);
        assertEquals("尚未触发", text(row, R.id.status));
        // The condition text is the label followed by the trigger price in plain form.
        assertEquals("最新价大于等于" + plain(trigger), text(row, R.id.trigger_condition));

        market.setLastPrice(rb, trigger);
        // The trigger shows both in the row's status and as one more long lot today.
        await(() -> "已触发".equals(text(row, R.id.status)) && account.getInstrumentPositionInfo(rb).tdLongPosition == today + 1);
    }

    @Test
    public void aWaitingConditionalOrderIsCancelledFromTheList() throws Exception {
        logIn("100001", "111111");
        // Fifty ticks above keeps the order waiting, so it can still be cancelled.
        CTPConditionalOrderListActivity list = placeConditionalOrder(market.quote(rb).lastPrice + 50 * tick);
        View row = conditionalRows(list).get(conditionalRows(list).size() - 1);
        click(row.findViewById(R.id.condition_order_item_layout));
        confirm("确定撤销该委托吗？");
        await(() -> "已撤单".equals(text(row, R.id.status)));
    }

    @Test
    public void theConditionalSettingRefusesNoVolumeNoPriceAndClosesNoPositionCovers() throws Exception {
        logIn("100001", "111111");
        // The account holds none of SR's main contract, so a close order on it must be refused.
        String sr = market.mainInstrumentId("SR");
        selfSelect(sr);
        selfSelect(rb);
        click(main, R.id.condition_order_manage);
        CTPConditionalOrderSettingActivity setting = newConditionalOrder(showNext(main, CTPConditionalOrderListActivity.class), sr);
        click(setting, R.id.add_button);
        toast("请输入成交量");
        click(setting, R.id.operation_volumn_input_border);
        keys(setting, "1");
        click(setting, R.id.price_setting_input1);
        // A zero price counts as no condition price.
        type(setting, "0");
        click(setting, R.id.add_button);
        toast("请输入条件单的条件价格");
        click(setting, R.id.price_setting_input1);
        type(setting, plain(market.quote(sr).lastPrice));
        // The offset tap switches to closing, which needs a position in the contract.
        click(setting, R.id.operation_offset);
        click(setting, R.id.add_button);
        toast("当前没有" + sr + "的持仓，无法创建平仓条件单");

        click(setting, R.id.instrument_input_text);
        click(setting.getWindow().getDecorView().findViewWithTag(rb));
        await(() -> text(setting, R.id.price_setting_input1).equals(plain(market.quote(rb).lastPrice)));
        click(setting, R.id.add_button);
        // On rb only sell-to-close is allowed, and the direction tap that follows changes the side
        // so the lot check is reached next.
        toast("该合约只能进行平仓卖出");
        click(setting, R.id.operation_direction);
        int held = held(rb, BUY);
        click(setting, R.id.operation_volumn_input_border);
        // Starting from the 1 lot typed earlier, each plus key adds one, so held taps give held +
        // 1 lots, one more than the long position; for example, 2 held gives 3.
        for (int i = 0; i < held; i++) {
            key(setting, R.id.keyboard_plus);
        }
        click(setting, R.id.add_button);
        toast("持多仓数量为" + held + "手，无法满足平仓" + (held + 1) + "手的数量");
    }
}
