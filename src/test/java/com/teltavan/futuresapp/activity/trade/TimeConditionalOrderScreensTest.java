/*
 * Drives the time-condition-order screens end to end with the click, type and wait helpers
 * inherited from ConditionOrderScreenTest and imported from AppLauncher. Every test logs in, opens
 * the order list from the detail screen, adds orders through the setting screen, and then waits
 * for list rows, toasts or the order manager to show the result. Rows are found by their lot
 * count, so each test gives its orders lot counts that no other order in that test shares.
 * setWaiting gives the change, delete and history tests an order that stays untriggered. The first
 * test instead sets a trigger time a few seconds ahead and waits for the real order it sends.
 */
package com.teltavan.futuresapp.activity.trade;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.view.common.EasyPickerView;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/**
 * J23, time condition orders, from the detail screen's condition icon: the list with the server's info text, the
 * setting screen (new and change), deleting one or all, the history, and the checks before anything is sent.
 */
public class TimeConditionalOrderScreensTest extends ConditionOrderScreenTest {

    /** a waiting order: no time condition, price above the upper limit */
    private void setWaiting(TimeConditionalOrderListActivity list, String lots) throws Exception {
        TimeConditionalOrderSettingActivity setting = add(list, TimeConditionalOrderSettingActivity.class, R.id.price_condition_input_text);
        tap(setting, R.id.price_condition_use_toggle, 1);
        tap(setting, R.id.price_condition_toggle, 2);
        click(setting, R.id.price_condition_input_border);
        // plain turns the upper limit price into the text the keypad types. The list row and the
        // change screen later show this same text, as the change test asserts.
        type(setting, plain(market.quote(code).upperLimitPrice));
        click(setting, R.id.operation_volume_input_border);
        type(setting, lots);
        submit(list, setting, "条件单已提交");
    }

    private static void pick(TimeConditionalOrderSettingActivity setting, String time) {
        // Expects exactly three colon-separated integer fields, as the HH:mm:ss pattern gives. For
        // example, "09:30:05" moves the hour, minute and second pickers to 9, 30 and 5. Fewer
        // fields throw ArrayIndexOutOfBoundsException, and a non-numeric field throws
        // NumberFormatException.
        String[] hms = time.split(":");
        int[] pickers = {R.id.hour_selector, R.id.minute_selector, R.id.second_selector};
        for (int i = 0; i < 3; i++) {
            ((EasyPickerView) setting.findViewById(pickers[i])).moveTo(Integer.parseInt(hms[i]));
        }
    }

    @Test
    public void anOrderTimedFromTheDetailScreenIsSentAtItsTime() throws Exception {
        logIn();
        TimeConditionalOrderListActivity list = openList(1, TimeConditionalOrderListActivity.class);
        // Waiting for the fifth info line, which comes from the server, makes sure the list has
        // loaded before any button is used.
        await(() -> text(list, R.id.time_show_text5).startsWith("5.条件单由服务器"));
        click(list, R.id.condition_risk);
        // getNextStartedActivity takes the risk screen's intent off the queue, so the next started
        // activity the helpers look for is the setting screen.
        assertEquals(ConditionalRiskTipActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        TimeConditionalOrderSettingActivity setting = add(list, TimeConditionalOrderSettingActivity.class, R.id.price_condition_input_text);
        tap(setting, R.id.condition_toggle, 1);
        // Five seconds ahead is short enough for the waits below to see the trigger and leaves
        // time for the order to be accepted first. The format matches what pick splits and what
        // the start-time field shows.
        String at = LocalTime.now().plusSeconds(5).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        click(setting, R.id.operation_price_type_border2);
        pick(setting, at);
        assertEquals(at, text(setting, R.id.start_time_setting_input1));
        click(setting, R.id.operation_volume_input_border);
        type(setting, "2");
        submit(list, setting, "条件单已提交");

        // Before the time comes, the row shows the time with its trigger suffix, an untriggered
        // status, a buy-to-open order and the opponent price type.
        View row = awaitRow(list, "2");
        assertEquals(at + "点触发", text(row, R.id.trigger_time));
        assertEquals("未触发", text(row, R.id.trigger_status));
        assertEquals("方向：买\n开平：开\n", text(row, R.id.trigger_type));
        assertEquals("对手价", text(row, R.id.delegate_type));
        // The trigger status flips only after the order status shows the order was sent.
        await(() -> text(row, R.id.trigger_order_status).equals("委托\n已报单"));
        assertEquals("触发", text(row, R.id.trigger_status));
        // The order the trigger produced is found by its 2 lots. findFirst().get() throws if the
        // manager lists no such order.
        awaitOrder(TimeAndPriceConditionOrderManager.getInstance().getTimeConditionOrderList().stream()
                .filter(o -> o.getOrderVolume() == 2).findFirst().get().getTriggeredOrderid());
    }

    @Test
    public void aWaitingOrderIsChangedAndDeletedAndDeleteAllClearsTheRest() throws Exception {
        logIn();
        TimeConditionalOrderListActivity list = openList(1, TimeConditionalOrderListActivity.class);
        String above = plain(market.quote(code).upperLimitPrice);
        setWaiting(list, "1");
        assertEquals("价格大于\n" + above, text(awaitRow(list, "1"), R.id.trigger_price));

        // The row's change button opens the setting screen in change mode, filled from the order:
        // the button label changes and the price field holds the upper limit price again.
        click(row(list, "1").findViewById(R.id.time_update_btn));
        TimeConditionalOrderSettingActivity setting = startNext(list, TimeConditionalOrderSettingActivity.class);
        assertEquals("修改", text(setting, R.id.add_button));
        assertEquals(above, text(setting, R.id.price_condition_input_text));
        click(setting, R.id.operation_volume_input_border);
        type(setting, "3");
        // The new price type is what the row's delegate type shows after the change. Because the
        // lots go from 1 to 3, the changed row is awaited under "3".
        click(setting, R.id.operation_price_type_border);
        key(setting, R.id.chaochu_price);
        submit(list, setting, "条件单已修改");
        assertEquals("最新价", text(awaitRow(list, "3"), R.id.delegate_type));

        // A second waiting order gives deletesOneThenAll one row to delete by itself and one for
        // delete-all to clear.
        setWaiting(list, "4");
        deletesOneThenAll(list, "3", "4");
    }

    @Test
    public void theSettingRefusesNoLotsAContinuousCodeAndTheServersRefusalShows() throws Exception {
        logIn();
        TimeConditionalOrderListActivity list = openList(1, TimeConditionalOrderListActivity.class);
        TimeConditionalOrderSettingActivity setting = add(list, TimeConditionalOrderSettingActivity.class, R.id.price_condition_input_text);
        refusesNoLots(setting);
        tap(setting, R.id.condition_toggle, 2);
        click(setting, R.id.operation_price_type_border3);
        // The picked time reads back as 00:00:00, the start of the day, which has already passed
        // when the test runs. Adding is therefore refused with a toast and the screen stays open.
        pick(setting, "00:00:01");
        assertEquals("00:00:00", text(setting, R.id.start_time_setting_input1));
        click(setting, R.id.add_button);
        toast("触发时间段已过");
        assertFalse(setting.isFinishing());

        // The same screen is then checked against a continuous main code, which the time condition
        // does not accept.
        refusesAContinuousCode(setting, "不支持主连下时间条件单");
    }

    /** a negative order price deleted digit by digit goes back to 0 */
    @Test
    public void aNegativeOrderPriceIsDeletedToZero() throws Exception {
        logIn();
        TimeConditionalOrderListActivity list = openList(1, TimeConditionalOrderListActivity.class);
        TimeConditionalOrderSettingActivity setting = add(list, TimeConditionalOrderSettingActivity.class, R.id.price_condition_input_text);
        click(setting, R.id.operation_price_type_border);
        // Typing 5 and then the sign key gives -5. A single delete must then leave 0, not a bare
        // minus sign.
        keys(setting, "5");
        key(setting, R.id.keyboard_sign);
        key(setting, R.id.keyboard_del);
        assertEquals("0", text(setting, R.id.operation_price_type_text));
    }

    @Test
    public void theHistoryShowsTheLastSixMonthsAndRefusesALongerRange() throws Exception {
        logIn();
        TimeConditionalOrderListActivity list = openList(1, TimeConditionalOrderListActivity.class);
        // A waiting order of 5 lots gives the history search a row to find by that lot count.
        setWaiting(list, "5");
        searchHistory(list, TimeConditionalOrderSearchListhistoryActivity.class, "5");
    }
}
