package com.teltavan.futuresapp.activity.trade;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.util.HttpVolleyUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J24, price condition orders, from the detail screen's condition icon: the list with the server's info text, the
 * setting screen with its two price triggers (new and change), deleting one or all, the history, and the checks
 * before anything is sent.
 */
public class PriceConditionalOrderScreensTest extends ConditionOrderScreenTest {

    /** a waiting order: first trigger above the upper limit, second unused */
    private void setWaiting(PriceConditionalOrderListActivity list, String lots) throws Exception {
        PriceConditionalOrderSettingActivity setting = add(list, PriceConditionalOrderSettingActivity.class, R.id.price_condition_input_text01);
        // Position 1 of a use toggle turns that trigger on. By the row texts asserted below,
        // position 0 of a condition toggle is "less than", 2 is "greater than" and 3 is "greater
        // or equal".
        tap(setting, R.id.price_condition_use_toggle01, 1);
        tap(setting, R.id.price_condition_toggle01, 2);
        click(setting, R.id.price_condition_input_border01);
        // No last price can rise above the upper limit, so a "greater than" trigger there never
        // fires and the order stays waiting.
        type(setting, plain(market.quote(code).upperLimitPrice));
        click(setting, R.id.operation_volume_input_border);
        // Rows are later found by their lots, so each waiting order placed in one test needs a
        // different number.
        type(setting, lots);
        submit(list, setting, "条件单已提交");
    }

    @Test
    public void anOrderWithTwoPriceTriggersIsSentWhenThePriceEntersTheirRange() throws Exception {
        logIn();
        PriceConditionalOrderListActivity list = openList(2, PriceConditionalOrderListActivity.class);
        // The list's fifth info line comes from the server, and this test waits for it before
        // adding.
        await(() -> text(list, R.id.price_show_text5).startsWith("5.条件单由服务器"));

        PriceConditionalOrderSettingActivity setting = add(list, PriceConditionalOrderSettingActivity.class, R.id.price_condition_input_text01);
        double tick = market.instrument(code).priceTick, last = market.quote(code).lastPrice;
        // Example: with a tick of 10 and a last price of 50000, from is 50050 and below is 50100.
        // The order fires for last prices in [50050, 50100).
        String from = plain(last + 5 * tick), below = plain(last + 10 * tick);
        tap(setting, R.id.price_condition_use_toggle01, 1);
        tap(setting, R.id.price_condition_toggle01, 3);
        click(setting, R.id.price_condition_input_border01);
        type(setting, from);
        tap(setting, R.id.price_condition_use_toggle02, 1);
        tap(setting, R.id.price_condition_toggle02, 0);
        click(setting, R.id.price_condition_input_border02);
        type(setting, below);
        click(setting, R.id.operation_price_type_border);
        // The 触发价 key makes the order price the trigger price, which the row then shows as its
        // delegate type.
        key(setting, R.id.chufa_price);
        click(setting, R.id.operation_volume_input_border);
        type(setting, "2");
        submit(list, setting, "条件单已提交");

        View row = awaitRow(list, "2");
        assertEquals("大于等于\n" + from, text(row, R.id.trigger_price01));
        assertEquals("价格小于\n" + below, text(row, R.id.trigger_price02));
        assertEquals("触发价", text(row, R.id.delegate_type));
        assertEquals("未触发", text(row, R.id.trigger_status));
        // Setting the last price exactly to from satisfies "greater or equal from" and "less than
        // below", so the order triggers.
        market.setLastPrice(code, last + 5 * tick);
        await(() -> text(row, R.id.trigger_order_status).equals("委托\n已报单"));
        assertTrue(text(row, R.id.trigger_status).startsWith("触发："));
        // The order with 2 lots is taken from the manager's price list. get throws when none is
        // there, which fails the test.
        awaitOrder(TimeAndPriceConditionOrderManager.getInstance().getPriceConditionOrderList().stream()
                .filter(o -> o.getOrderVolume() == 2).findFirst().get().getTriggeredOrderid());
    }

    @Test
    public void aWaitingOrderIsChangedAndDeletedAndDeleteAllClearsTheRest() throws Exception {
        logIn();
        PriceConditionalOrderListActivity list = openList(2, PriceConditionalOrderListActivity.class);
        // Both prices are read before any order exists, from the same quote the setting screen
        // uses.
        String above = plain(market.quote(code).upperLimitPrice), custom = plain(market.quote(code).lastPrice);
        setWaiting(list, "1");
        assertEquals("价格大于\n" + above, text(awaitRow(list, "1"), R.id.trigger_price01));

        // The row's update button opens the setting screen in change mode, with the button reading
        // 修改 and the stored trigger price filled in.
        click(row(list, "1").findViewById(R.id.time_update_btn));
        PriceConditionalOrderSettingActivity setting = startNext(list, PriceConditionalOrderSettingActivity.class);
        assertEquals("修改", text(setting, R.id.add_button));
        assertEquals(above, text(setting, R.id.price_condition_input_text01));
        click(setting, R.id.operation_volume_input_border);
        type(setting, "3");
        click(setting, R.id.operation_price_type_border);
        // Typing a number at the price type field gives a user-defined order price, shown in the
        // row as 用户定义价格.
        type(setting, custom);
        submit(list, setting, "条件单已修改");
        // The row is now found by 3 lots, because the change replaced the 1 it had.
        assertEquals("用户定义价格：\n" + custom, text(awaitRow(list, "3"), R.id.delegate_type));

        setWaiting(list, "4");
        // Lots 3 go by the row's delete, and lots 4 by delete-all.
        deletesOneThenAll(list, "3", "4");
    }

    @Test
    public void theSettingRefusesNoLotsConflictingTriggersAContinuousCodeAndTheServersRefusalShows() throws Exception {
        logIn();
        PriceConditionalOrderListActivity list = openList(2, PriceConditionalOrderListActivity.class);
        PriceConditionalOrderSettingActivity setting = add(list, PriceConditionalOrderSettingActivity.class, R.id.price_condition_input_text01);
        refusesNoLots(setting);
        tap(setting, R.id.price_condition_use_toggle01, 1);
        tap(setting, R.id.price_condition_use_toggle02, 1);
        // Both triggers are on, with the second switched to "greater than" while the first keeps
        // its default, and the screen refuses the pair as conflicting.
        tap(setting, R.id.price_condition_toggle02, 2);
        click(setting, R.id.add_button);
        assertEquals("价格1和价格2设置冲突", ShadowToast.getTextOfLatestToast());

        tap(setting, R.id.price_condition_use_toggle01, 0);
        // With both triggers off, submitting is refused and the screen stays open.
        tap(setting, R.id.price_condition_use_toggle02, 0);
        click(setting, R.id.add_button);
        toast("请设置价格条件");
        assertFalse(setting.isFinishing());

        refusesAContinuousCode(setting, "不支持主连下价格条件单");
    }

    @Test
    public void theHistoryShowsTheLastSixMonthsAndRefusesALongerRange() throws Exception {
        logIn();
        PriceConditionalOrderListActivity list = openList(2, PriceConditionalOrderListActivity.class);
        // Lots 5 tell this order's row apart in the history.
        setWaiting(list, "5");
        searchHistory(list, PriceConditionalOrderSearchListhistoryActivity.class, "5");
    }

    /** a negative trigger price deleted digit by digit goes back to 0, and the step keys still work on it */
    @Test
    public void aNegativeTriggerPriceIsDeletedToZero() throws Exception {
        logIn();
        PriceConditionalOrderListActivity list = openList(2, PriceConditionalOrderListActivity.class);
        PriceConditionalOrderSettingActivity setting = add(list, PriceConditionalOrderSettingActivity.class, R.id.price_condition_input_text01);
        click(setting, R.id.price_condition_input_border01);
        type(setting, "5");
        // The sign key turns 5 into -5, and one delete leaves 0 rather than a bare minus sign.
        key(setting, R.id.keyboard_sign);
        key(setting, R.id.keyboard_del);
        assertEquals("0", text(setting, R.id.price_condition_input_text01));
        key(setting, R.id.keyboard_plus);
        // From 0, the plus key steps up by exactly one price tick.
        assertEquals(plain(market.instrument(code).priceTick), text(setting, R.id.price_condition_input_text01));
    }

    /** picking an expired contract of the watch list leaves the screen usable: the loading mask goes */
    @Test
    public void anExpiredWatchListContractLeavesTheScreenUsable() throws Exception {
        logIn();
        PriceConditionalOrderListActivity list = openList(2, PriceConditionalOrderListActivity.class);
        PriceConditionalOrderSettingActivity setting = add(list, PriceConditionalOrderSettingActivity.class, R.id.price_condition_input_text01);
        // cu2001 is put on the watch list as an expired contract; finally removes it again whether
        // or not the asserts pass.
        PrivateSettingManager.getInstance().addSelfInstrument("cu2001", "cu", "SHFE");
        try {
            click(setting, R.id.instrument_input_search);
            click(find(setting.getWindow().getDecorView(), v -> "cu2001".equals(v.getTag())));
            assertEquals("获取了过期的合约，请重新选择合约", ShadowToast.getTextOfLatestToast());
            // Any visibility except VISIBLE passes, since both GONE and INVISIBLE leave the screen
            // usable.
            assertNotEquals(View.VISIBLE, setting.findViewById(R.id.mask_layer_time_condition).getVisibility());
        } finally {
            PrivateSettingManager.getInstance().deleteSelfInstrument("cu2001", "cu", "SHFE");
        }
    }

    /** the server's refusal of an order for an unknown instrument or account shows as the app sends it, and adds none */
    @Test
    public void ordersForAnUnknownInstrumentOrAccountAreRefused() throws Exception {
        logIn();
        // The count is taken before any post, so the last assert proves neither refusal added an
        // order.
        int orders = TimeAndPriceConditionOrderManager.getInstance().getPriceConditionOrderList().size();
        // Only instrumentCd and the user change between the two posts; every other field stays as
        // built here.
        JSONObject body = new JSONObject().put("priceTriggerType1", 3).put("priceTriggerPrice1", "100").put("priceTriggerType2", 0)
                .put("priceTriggerPrice2", "").put("instrumentCd", "zz9999").put("offset", 0).put("orderPriceType", 0)
                .put("orderVolume", "1").put("validType", 0).put("direction", 0);
        // false means finishThis had not run when loading ended, so the screen would have stayed
        // open.
        assertFalse(post(body, "100001"));
        assertEquals("合约不存在：zz9999", ShadowToast.getTextOfLatestToast());
        // put changes body in place and returns it, so the second post sends code with the unknown
        // user.
        assertFalse(post(body.put("instrumentCd", code), "nobody"));
        assertEquals("交易账户不存在：nobody", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, TimeAndPriceConditionOrderManager.getInstance().getPriceConditionOrderList().size());
    }

    /** posts the price setting screen's body through HttpVolleyUtil as the user's; true when the screen would close */
    private boolean post(JSONObject body, String user) throws Exception {
        // Index 0 records endLoading and index 1 records finishThis. An array is used because the
        // anonymous class can only read effectively final locals.
        boolean[] answered = {false, false};
        // The query carries the session ID held by TradeSettingManager, broker 9999 and the given
        // user.
        HttpVolleyUtil.onPostRequest("pricecondorder_s/add?sessionID=" + TradeSettingManager.getInstance().getSessionID()
                + "&brokerCd=9999&userCd=" + user, body, RuntimeEnvironment.getApplication(), new HttpVolleyUtil.ReturnBack() {
                    @Override
                    public void setText(String text) {
                    }

                    @Override
                    public void finishThis() {
                        answered[1] = true;
                    }

                    @Override
                    public void endLoading() {
                        answered[0] = true;
                    }
                });
        await(() -> answered[0]);
        // The result is read once endLoading has run, so it reports only a finishThis that came
        // before that.
        return answered[1];
    }
}
