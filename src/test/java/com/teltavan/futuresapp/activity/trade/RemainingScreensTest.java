/*
 * Exercises trade-side screens against the servers and market of the TradeScreenTest base: the
 * login menu's broker cards and phone form, the account report, the account summary, and the
 * stop-loss and condition order lists. Setup opens the rb detail screen and keeps its price tick
 * for placing trigger prices. openLoginWithMenu waits for the advertisement data before opening
 * the login screen. choose answers the list's three-button dialog, newLongStopLoss builds the
 * setting payload from the held long position, and addWithOneLot saves a condition order and
 * returns its row. Screens nothing in the app opens are started here with explicit Intents through
 * show.
 */
package com.teltavan.futuresapp.activity.trade;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.TradeScreenTest;
import com.teltavan.futuresapp.manager.CommonDataManager;
import com.teltavan.futuresapp.manager.CommonSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J25-J28 against the stand-ins: the app starts from the launcher and opens code's detail screen; the login
 * screen's menu opens the broker cards and the phone form; after a login as 9999/100001 (yesterday's code long) the
 * detail screen opens the report, and the account summary and the older server-side condition and stop-loss orders
 * are started by their Intents, as nothing in the app starts them.
 */
public class RemainingScreensTest extends TradeScreenTest {
    /**
     * Price tick of the opened instrument, used to move trigger prices by whole increments.
     */
    private double tick;

    @Before
    public void openRb() throws Exception {
        open("rb");
        // Read after open because it depends on the opened instrument's code.
        tick = market.instrument(code).priceTick;
    }

    /** the login screen from the trade tab, once the start's advertisement request has brought its menu */
    private TradeLoginActivity openLoginWithMenu() throws Exception {
        // The login menu grid is built from this list; the tests click its items 0 and 1, which
        // need the list to be filled.
        await(() -> !CommonDataManager.getInstance().getAdvertisementData().loginMenuModelList.isEmpty());
        click(detail, R.id.tv_trade);
        return showNext(detail, TradeLoginActivity.class);
    }

    /** taps the row and the 3-button dialog's button: positive 暂停/开始, negative 修改, neutral 删除 */
    private static void choose(View row, int item, int button) {
        // Tapping the row opens the dialog; answer presses the given button, which pauses or
        // resumes, edits, or deletes.
        click(row.findViewById(item));
        answer(button);
    }

    /** the setting info of a new stop-loss order on the long position of code at its last price */
    private StopLossProfitSettingActivity.StopLossProfitSettingInfo newLongStopLoss() {
        TradeAccountManager.InstrumentPositionInfo held = account.getInstrumentPositionInfo(code);
        StopLossProfitSettingActivity.StopLossProfitSettingInfo info = new StopLossProfitSettingActivity.StopLossProfitSettingInfo();
        info.opMode = StopLossProfitSettingActivity.StopLossProfitSettingMode.StopLossProfitSettingMode_New;
        info.instrumentCode = code;
        info.directionType = BUY;
        // Cost and volume come from the account's long position; e.g. 1 lot today and 2 from
        // before gives 3 available.
        info.costPrice = (float) held.longOpenCost;
        info.availableVolumn = held.tdLongPosition + held.ydLongPosition;
        // The last price is cast to float because the payload field is a float.
        info.lastPrice = (float) market.quote(code).lastPrice;
        return info;
    }

    /** one lot, 确定: the new condition order's row in the list */
    private View addWithOneLot(ConditionalOrderListActivity list, ConditionalOrderSettingActivity setting) throws Exception {
        // Opens the volume keyboard; one plus press makes the order one lot.
        click(setting, R.id.operation_volumn_input_border);
        key(setting, R.id.keyboard_plus);
        click(setting, R.id.add_button);
        // Waits for the setting screen to close and then for the row, since the list fills in
        // asynchronously.
        await(setting::isFinishing);
        await(() -> rows(list, R.id.condition_order_layout, R.id.condition_order_item_layout).size() == 1);
        return rows(list, R.id.condition_order_layout, R.id.condition_order_item_layout).get(0);
    }

    @Test
    public void theLoginMenuOpensTheBrokerCardsAndAnAccountIsOpenedWithTheFirst() throws Exception {
        TradeLoginActivity login = openLoginWithMenu();
        ((GridView) login.findViewById(R.id.grid_menu_icon)).performItemClick(null, 0, 0);
        // The first grid item opens the broker cards screen.
        AdvertisementListShowActivity cards = showNext(login, AdvertisementListShowActivity.class);
        // The third card being hidden shows the answer has arrived with two cards; the names and
        // the second card's visibility are then checked.
        await(() -> cards.findViewById(R.id.adv_layout_03).getVisibility() == View.GONE);
        assertEquals("华信期货", text(cards, R.id.adv_company_name_01));
        assertEquals("东方期货", text(cards, R.id.adv_company_name_02));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.adv_layout_02).getVisibility());

        // The first card's button starts an external account-opening screen carrying the broker
        // id, both as an extra and at the end of the URL; it is started asynchronously, hence the
        // wait.
        click(cards, R.id.adv_yuyue_01);
        await(() -> shadowOf(cards).peekNextStartedActivity() != null);
        Intent cfmmc = shadowOf(cards).getNextStartedActivity();
        assertEquals("com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity", cfmmc.getComponent().getClassName());
        assertEquals("0188", cfmmc.getStringExtra("brokerId"));
        assertTrue(cfmmc.getStringExtra("cfmmcUrl").endsWith("brokerId=0188"));
    }

    @Test
    public void brokerCardsLeftBeforeTheyArriveCloseQuietly() throws Exception {
        TradeLoginActivity login = openLoginWithMenu();
        ((GridView) login.findViewById(R.id.grid_menu_icon)).performItemClick(null, 0, 0);
        // Builds the cards screen from the Intent the login screen started and destroys it at
        // once, so the cards' answer arrives after it is gone; the test passes if nothing throws
        // during the pause.
        Robolectric.buildActivity(AdvertisementListShowActivity.class, next(login)).create().destroy();
        pause(1000); // the cards' answer comes to the closed screen
    }

    @Test
    public void theLoginMenuTakesAPhoneNumberForTheBroker() throws Exception {
        TradeLoginActivity login = openLoginWithMenu();
        ((GridView) login.findViewById(R.id.grid_menu_icon)).performItemClick(null, 1, 1);
        InformationPhoneSaveActivity form = showNext(login, InformationPhoneSaveActivity.class);
        EditText phone = form.findViewById(R.id.phonenum_input);
        // Ten digits are refused: the hint layout shows and the form stays open.
        phone.setText("1381234567");
        click(form, R.id.kaihu_button);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tishi_layout).getVisibility());

        // Counts registrations first so the new one is found at index before.
        int before = servers.small.registrations.size();
        phone.setText("13812345678");
        click(form, R.id.kaihu_button);
        assertTrue(form.isFinishing());
        await(() -> servers.small.registrations.size() > before);
        // The server gets the phone number, the broker id and the broker's email as one
        // registration.
        assertEquals(Map.of("phoneNumber", "13812345678", "brokerId", "0188", "email", "kaihu@hx.example"),
                servers.small.registrations.get(before));
    }

    @Test
    public void theReportOfTheLoggedInAccountOpensFromTheDetailScreen() throws Exception {
        logIn("100001", "111111");
        // The report URL setting must be loaded before the button can open the report.
        await(() -> !CommonSettingManager.getInstance().getFenxixitong_url().isEmpty());
        click(detail, R.id.baogao_account);
        BaogaoActivity report = showNext(detail, BaogaoActivity.class);
        String url = shadowOf((WebView) report.findViewById(R.id.baogaowebview)).getLastLoadedUrl();
        // The loaded page is on the test host and names the logged-in account.
        assertTrue(url, url.startsWith("http://" + servers.host + "/") && url.endsWith("account=100001"));
    }

    @Test
    public void theAccountSummaryShowsTheFunds() throws Exception {
        logIn("100001", "111111");
        pause(1000); // the held code's quote reprices the position (after the close, at the settlement price)
        // Started with an explicit Intent because nothing in the app opens this screen.
        TradeAccountInfoActivity info = show(TradeAccountInfoActivity.class, new Intent(detail, TradeAccountInfoActivity.class));
        String summary = text(info, R.id.account_info_content);
        assertTrue(summary, summary.contains("上次结算准备金：1000000.00\n"));
        // The available funds line is formatted to two decimals, as the account reports them.
        assertTrue(summary, summary.contains(String.format("=当前可用资金：%.2f\n", account.getAvailable())));
    }

    @Test
    public void aStopLossOrderIsAddedPausedModifiedAndDeleted() throws Exception {
        logIn("100001", "111111");
        StopLossProfitListActivity list = show(StopLossProfitListActivity.class, new Intent(detail, StopLossProfitListActivity.class));
        StopLossProfitSettingActivity.StopLossProfitSettingInfo info = newLongStopLoss();
        StopLossProfitSettingActivity setting = show(StopLossProfitSettingActivity.class,
                new Intent(list, StopLossProfitSettingActivity.class).putExtra(StopLossProfitSettingActivity.STOP_LOSS_PROFIT_SETTING_KEY, info));
        // Ten ticks below the last price; e.g. last 3500 with tick 1 gives 3490.
        double stop = info.lastPrice - 10 * tick;
        type(setting, plain(stop));
        click(setting, R.id.add_button);
        await(setting::isFinishing);
        await(() -> rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).size() == 1);
        View row = rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).get(0);
        assertEquals("正常", text(row, R.id.status));

        // The positive button pauses the order; its status text changes once the server answers.
        choose(row, R.id.stop_loss_profit_item_layout, DialogInterface.BUTTON_POSITIVE);
        await(() -> "停止".equals(text(row, R.id.status)));

        // The negative button opens the setting screen again to modify the order.
        choose(row, R.id.stop_loss_profit_item_layout, DialogInterface.BUTTON_NEGATIVE);
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        StopLossProfitSettingActivity modify = showNext(list, StopLossProfitSettingActivity.class);
        click(modify, R.id.style_input_layout);
        type(modify, plain(stop - 5 * tick));
        click(modify, R.id.add_button);
        // The trigger shows as a whole number; e.g. 3490 moved 5 ticks down is shown as 3485.
        await(() -> text(row, R.id.trigger_condition).equals("触发价：" + (int) (stop - 5 * tick)));

        // The neutral button deletes the order and the list empties.
        choose(row, R.id.stop_loss_profit_item_layout, DialogInterface.BUTTON_NEUTRAL);
        await(() -> rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).isEmpty());
    }

    /** a stop-loss order of 2 lots changed in its price is sent with its 2 lots */
    @Test
    public void aChangedStopLossOrderKeepsItsLots() throws Exception {
        logIn("100001", "111111");
        StopLossProfitListActivity list = show(StopLossProfitListActivity.class, new Intent(detail, StopLossProfitListActivity.class));
        StopLossProfitSettingActivity.StopLossProfitSettingInfo info = newLongStopLoss();
        StopLossProfitSettingActivity setting = show(StopLossProfitSettingActivity.class,
                new Intent(list, StopLossProfitSettingActivity.class).putExtra(StopLossProfitSettingActivity.STOP_LOSS_PROFIT_SETTING_KEY, info));
        double stop = info.lastPrice - 10 * tick;
        type(setting, plain(stop));
        click(setting, R.id.volumn_input_input);
        // One plus press on the volume field raises the order to 2 lots.
        key(setting, R.id.keyboard_plus);
        click(setting, R.id.add_button);
        await(() -> rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).size() == 1);
        View row = rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).get(0);
        assertEquals("2", text(row, R.id.volumn));

        choose(row, R.id.stop_loss_profit_item_layout, DialogInterface.BUTTON_NEGATIVE);
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        StopLossProfitSettingActivity modify = showNext(list, StopLossProfitSettingActivity.class);
        click(modify, R.id.style_input_layout);
        type(modify, plain(stop - 5 * tick));
        click(modify, R.id.add_button);
        await(() -> text(row, R.id.trigger_condition).equals("触发价：" + (int) (stop - 5 * tick)));
        // After the price change the row still shows 2 lots.
        assertEquals("2", text(row, R.id.volumn));

        choose(row, R.id.stop_loss_profit_item_layout, DialogInterface.BUTTON_NEUTRAL);
        await(() -> rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).isEmpty());
    }

    /** a condition order with a second price condition is sent with it */
    @Test
    public void aConditionOrderKeepsItsSecondPriceCondition() throws Exception {
        logIn("100001", "111111");
        ConditionalOrderListActivity list = show(ConditionalOrderListActivity.class, new Intent(detail, ConditionalOrderListActivity.class));
        click(list, R.id.add_condition_order);
        ConditionalOrderSettingActivity setting = showNext(list, ConditionalOrderSettingActivity.class);
        // Waits until the second price field is filled, then turns the second condition on.
        await(() -> !text(setting, R.id.price_setting_input2).isEmpty());
        click(setting, R.id.price_setting_cond_2);
        // Expected suffix of the trigger text: "<" and the field's value to two decimals, e.g.
        // "3512" gives "<3512.00".
        String second = "<" + String.format("%.2f", Double.parseDouble(text(setting, R.id.price_setting_input2)));
        View row = addWithOneLot(list, setting);
        assertTrue(text(row, R.id.trigger_condition), text(row, R.id.trigger_condition).endsWith(" " + second));

        choose(row, R.id.condition_order_item_layout, DialogInterface.BUTTON_NEUTRAL);
        await(() -> rows(list, R.id.condition_order_layout, R.id.condition_order_item_layout).isEmpty());
    }

    @Test
    public void aConditionOrderIsAddedPausedModifiedAndDeleted() throws Exception {
        logIn("100001", "111111");
        ConditionalOrderListActivity list = show(ConditionalOrderListActivity.class, new Intent(detail, ConditionalOrderListActivity.class));
        click(list, R.id.add_condition_order);
        ConditionalOrderSettingActivity setting = showNext(list, ConditionalOrderSettingActivity.class);
        TextView price1 = setting.findViewById(R.id.price_setting_input1);
        // The first price field must be filled before the order can be saved.
        await(() -> !price1.getText().toString().isEmpty());
        View row = addWithOneLot(list, setting);
        assertEquals("正常", text(row, R.id.status));

        choose(row, R.id.condition_order_item_layout, DialogInterface.BUTTON_POSITIVE);
        await(() -> "停止".equals(text(row, R.id.status)));

        choose(row, R.id.condition_order_item_layout, DialogInterface.BUTTON_NEGATIVE);
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        ConditionalOrderSettingActivity modify = showNext(list, ConditionalOrderSettingActivity.class);
        // New trigger seven ticks below the price the modify screen shows.
        double price = Double.parseDouble(text(modify, R.id.price_setting_input1)) - 7 * tick;
        click(modify, R.id.price_setting_input1);
        type(modify, plain(price));
        click(modify, R.id.add_button);
        // The row's trigger text ends with the new price to two decimals.
        await(() -> text(row, R.id.trigger_condition).endsWith(String.format("%.2f", price)));

        choose(row, R.id.condition_order_item_layout, DialogInterface.BUTTON_NEUTRAL);
        await(() -> rows(list, R.id.condition_order_layout, R.id.condition_order_item_layout).isEmpty());
    }
}
