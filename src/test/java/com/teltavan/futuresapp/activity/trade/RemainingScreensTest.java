package com.teltavan.futuresapp.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.teltavan.futuresapp.AppLauncher;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.EntranceActivity;
import com.teltavan.futuresapp.activity.QuoteDetailMainActivity;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.manager.CommonDataManager;
import com.teltavan.futuresapp.manager.CommonSettingManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.type.TradeDirectionType;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInTest;

/**
 * J25-J28 against the stand-ins: the app starts from the launcher and opens rb from the main list; the login
 * screen's menu opens the broker cards and the phone form; after a login as 9999/100001 (yesterday's rb long) the
 * detail screen opens the report, and the account summary and the older server-side condition and stop-loss orders
 * are started by their Intents, as nothing in the app starts them.
 */
public class RemainingScreensTest extends StandInTest {
    private static final int[] DIGITS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
            R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final TradeAccountManager account = TradeAccountManager.getInstance();
    private QuoteDetailMainActivity detail;
    private Intent loginIntent;
    private String rb;
    private double tick;

    @Before
    public void openRb() throws Exception {
        EntranceActivity main = AppLauncher.launch();
        rb = market.mainInstrumentId("rb");
        tick = market.instrument(rb).priceTick;
        ListView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.isMenuVisible()) {
                list = f.getView().findViewById(R.id.outline_list);
            }
        }
        int row = 0;
        while (!InstrumentManager.getInstance().getMainInstrumentList().get(row).getInstrumentCode().equals(rb)) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, row);
        detail = startNext(main, QuoteDetailMainActivity.class);
    }

    @After
    public void logOut() throws Exception {
        TradeSettingManager.getInstance().clearTradeLogin();
        TradeLongConnectionManager.getInstance().stopTradeConnection();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // as TradeJobsTest: EventBus's main-thread poster must not be left waiting for a message the test's end drops
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    /** the detail screen's trade tab asks for the login */
    private TradeLoginActivity openLogin() throws Exception {
        if (shadowOf(detail).peekNextStartedActivity() == null) {
            click(detail.findViewById(R.id.tv_trade));
        }
        loginIntent = shadowOf(detail).peekNextStartedActivity();
        return startNext(detail, TradeLoginActivity.class);
    }

    /** the login screen once the start's advertisement request has brought its menu */
    private TradeLoginActivity openLoginWithMenu() throws Exception {
        await(() -> !CommonDataManager.getInstance().getAdvertisementData().loginMenuModelList.isEmpty());
        return openLogin();
    }

    private void logIn() throws Exception {
        TradeLoginActivity login = openLogin();
        click(login.findViewById(R.id.broker_input_search_icon));
        BrokerSelectActivity.BrokerSelectReturnInfo broker = new BrokerSelectActivity.BrokerSelectReturnInfo();
        broker.brokerID = "9999";
        broker.brokerName = "模拟期货";
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), BrokerSelectActivity.RESULT_CODE_SELECTION,
                new Intent().putExtra(BrokerSelectActivity.RETURN_BROKER_VALUE, broker));
        ((EditText) login.findViewById(R.id.username_input)).setText("100001");
        ((EditText) login.findViewById(R.id.password_input)).setText("111111");
        ((CheckBox) login.findViewById(R.id.confirm_checkbox)).setChecked(true);
        click(login.findViewById(R.id.login_button));
        await(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        if (!login.isFinishing()) {
            // the day's first login confirms the statement
            Intent confirmIntent = shadowOf(login).peekNextStartedActivity();
            SettlementConfirmActivity confirm = startNext(login, SettlementConfirmActivity.class);
            click(confirm.findViewById(R.id.confirm));
            await(confirm::isFinishing);
            shadowOf(login).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
        }
        shadowOf(detail).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
        await(() -> account.getInstrumentPositionInfo(rb).ydLongPosition > 0);
    }

    /** the activity that from started last, created, started and resumed */
    private <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** a click; ButterKnife's one-click-at-a-time latch is reopened, as the runnable that reopens it may be gone */
    private static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** the shown view of this id: the screens' keypads share their key ids */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** clears the field on the shown keypad and types the price */
    private static void type(Activity screen, double price) {
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            shown(root, R.id.keyboard_del).performClick();
        }
        for (char c : BigDecimal.valueOf(price).stripTrailingZeros().toPlainString().toCharArray()) {
            shown(root, c == '.' ? R.id.keyboard_dot : DIGITS[c - '0']).performClick();
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** the list's order rows (the header row holds no item layout) */
    private static List<View> rows(Activity list, int layout, int item) {
        List<View> rows = new ArrayList<>();
        ViewGroup all = list.findViewById(layout);
        for (int i = 0; i < all.getChildCount(); i++) {
            if (all.getChildAt(i).findViewById(item) != null) {
                rows.add(all.getChildAt(i));
            }
        }
        return rows;
    }

    /** taps the row and the 3-button dialog's button: positive 暂停/开始, negative 修改, neutral 删除 */
    private static void choose(View row, int item, int button) throws Exception {
        click(row.findViewById(item));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void theLoginMenuOpensTheBrokerCardsAndAnAccountIsOpenedWithTheFirst() throws Exception {
        TradeLoginActivity login = openLoginWithMenu();
        ((GridView) login.findViewById(R.id.grid_menu_icon)).performItemClick(null, 0, 0);
        AdvertisementListShowActivity cards = startNext(login, AdvertisementListShowActivity.class);
        await(() -> cards.findViewById(R.id.adv_layout_03).getVisibility() == View.GONE);
        assertEquals("华信期货", text(cards.getWindow().getDecorView(), R.id.adv_company_name_01));
        assertEquals("东方期货", text(cards.getWindow().getDecorView(), R.id.adv_company_name_02));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.adv_layout_02).getVisibility());

        click(cards.findViewById(R.id.adv_yuyue_01));
        await(() -> shadowOf(cards).peekNextStartedActivity() != null);
        Intent cfmmc = shadowOf(cards).getNextStartedActivity();
        assertEquals("com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity", cfmmc.getComponent().getClassName());
        assertEquals("0188", cfmmc.getStringExtra("brokerId"));
        assertTrue(cfmmc.getStringExtra("cfmmcUrl").endsWith("brokerId=0188"));
    }

    @Test
    public void theLoginMenuTakesAPhoneNumberForTheBroker() throws Exception {
        TradeLoginActivity login = openLoginWithMenu();
        ((GridView) login.findViewById(R.id.grid_menu_icon)).performItemClick(null, 1, 1);
        InformationPhoneSaveActivity form = startNext(login, InformationPhoneSaveActivity.class);
        EditText phone = form.findViewById(R.id.phonenum_input);
        phone.setText("1381234567");
        click(form.findViewById(R.id.kaihu_button));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tishi_layout).getVisibility());

        int before = servers.small.registrations.size();
        phone.setText("13812345678");
        click(form.findViewById(R.id.kaihu_button));
        assertTrue(form.isFinishing());
        await(() -> servers.small.registrations.size() > before);
        assertEquals(Map.of("phoneNumber", "13812345678", "brokerId", "0188", "email", "kaihu@hx.example"),
                servers.small.registrations.get(before));
    }

    @Test
    public void theReportOfTheLoggedInAccountOpensFromTheDetailScreen() throws Exception {
        logIn();
        await(() -> !CommonSettingManager.getInstance().getFenxixitong_url().isEmpty());
        click(detail.findViewById(R.id.baogao_account));
        BaogaoActivity report = startNext(detail, BaogaoActivity.class);
        String url = shadowOf((WebView) report.findViewById(R.id.baogaowebview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://" + servers.host + "/") && url.endsWith("account=100001"));
    }

    @Test
    public void theAccountSummaryShowsTheFunds() throws Exception {
        logIn();
        TradeAccountInfoActivity info = start(TradeAccountInfoActivity.class, new Intent(detail, TradeAccountInfoActivity.class));
        String summary = text(info.getWindow().getDecorView(), R.id.account_info_content);
        assertTrue(summary, summary.contains("上次结算准备金：1000000.00\n"));
        assertTrue(summary, summary.contains(String.format("=当前可用资金：%.2f\n", account.getAvailable())));
    }

    @Test
    public void aStopLossOrderIsAddedPausedModifiedAndDeleted() throws Exception {
        logIn();
        StopLossProfitListActivity list = start(StopLossProfitListActivity.class, new Intent(detail, StopLossProfitListActivity.class));
        TradeAccountManager.InstrumentPositionInfo held = account.getInstrumentPositionInfo(rb);
        StopLossProfitSettingActivity.StopLossProfitSettingInfo info = new StopLossProfitSettingActivity.StopLossProfitSettingInfo();
        info.opMode = StopLossProfitSettingActivity.StopLossProfitSettingMode.StopLossProfitSettingMode_New;
        info.instrumentCode = rb;
        info.directionType = TradeDirectionType.TradeDirectionType_Buy;
        info.costPrice = (float) held.longOpenCost;
        info.availableVolumn = held.tdLongPosition + held.ydLongPosition;
        info.lastPrice = (float) market.quote(rb).lastPrice;
        StopLossProfitSettingActivity setting = start(StopLossProfitSettingActivity.class,
                new Intent(list, StopLossProfitSettingActivity.class).putExtra(StopLossProfitSettingActivity.STOP_LOSS_PROFIT_SETTING_KEY, info));
        double stop = info.lastPrice - 10 * tick;
        type(setting, stop);
        click(setting.findViewById(R.id.add_button));
        await(setting::isFinishing);
        await(() -> rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).size() == 1);
        View row = rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).get(0);
        assertEquals("正常", text(row, R.id.status));

        choose(row, R.id.stop_loss_profit_item_layout, DialogInterface.BUTTON_POSITIVE);
        await(() -> "停止".equals(text(row, R.id.status)));

        choose(row, R.id.stop_loss_profit_item_layout, DialogInterface.BUTTON_NEGATIVE);
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        StopLossProfitSettingActivity modify = startNext(list, StopLossProfitSettingActivity.class);
        click(modify.findViewById(R.id.style_input_layout));
        type(modify, stop - 5 * tick);
        click(modify.findViewById(R.id.add_button));
        await(() -> text(row, R.id.trigger_condition).equals("触发价：" + (int) (stop - 5 * tick)));

        choose(row, R.id.stop_loss_profit_item_layout, DialogInterface.BUTTON_NEUTRAL);
        await(() -> rows(list, R.id.stop_loss_profit_layout, R.id.stop_loss_profit_item_layout).isEmpty());
    }

    @Test
    public void aConditionOrderIsAddedPausedModifiedAndDeleted() throws Exception {
        logIn();
        ConditionalOrderListActivity list = start(ConditionalOrderListActivity.class, new Intent(detail, ConditionalOrderListActivity.class));
        click(list.findViewById(R.id.add_condition_order));
        ConditionalOrderSettingActivity setting = startNext(list, ConditionalOrderSettingActivity.class);
        TextView price1 = setting.findViewById(R.id.price_setting_input1);
        await(() -> !price1.getText().toString().isEmpty());
        click(setting.findViewById(R.id.operation_volumn_input_border));
        shown(setting.getWindow().getDecorView(), R.id.keyboard_plus).performClick();
        click(setting.findViewById(R.id.add_button));
        await(setting::isFinishing);
        await(() -> rows(list, R.id.condition_order_layout, R.id.condition_order_item_layout).size() == 1);
        View row = rows(list, R.id.condition_order_layout, R.id.condition_order_item_layout).get(0);
        assertEquals("正常", text(row, R.id.status));

        choose(row, R.id.condition_order_item_layout, DialogInterface.BUTTON_POSITIVE);
        await(() -> "停止".equals(text(row, R.id.status)));

        choose(row, R.id.condition_order_item_layout, DialogInterface.BUTTON_NEGATIVE);
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        ConditionalOrderSettingActivity modify = startNext(list, ConditionalOrderSettingActivity.class);
        double price = Double.parseDouble(text(modify.getWindow().getDecorView(), R.id.price_setting_input1)) - 7 * tick;
        click(modify.findViewById(R.id.price_setting_input1));
        type(modify, price);
        click(modify.findViewById(R.id.add_button));
        await(() -> text(row, R.id.trigger_condition).endsWith(String.format("%.2f", price)));

        choose(row, R.id.condition_order_item_layout, DialogInterface.BUTTON_NEUTRAL);
        await(() -> rows(list, R.id.condition_order_layout, R.id.condition_order_item_layout).isEmpty());
    }
}
