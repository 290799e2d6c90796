package com.teltavan.futuresapp.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.teltavan.futuresapp.AppLauncher;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.EntranceActivity;
import com.teltavan.futuresapp.activity.QuoteDetailMainActivity;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.listener.TradeTradeListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.trade.TradeModel;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTest;

/**
 * J21 and J22 against the stand-ins: the app starts from the launcher, opens rb from the main list and logs in from
 * the detail screen's trade tab as 9999/100001 (yesterday's rb long and m short); take-profit, stop-loss and
 * break-even orders are set from a position's popup, CTP conditional orders from the main screen's menu; both are
 * listed, cancelled, and traded when the stand-in's market reaches them.
 */
public class CTPOrderScreensTest extends StandInTest {
    private static final int[] DIGITS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
            R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final TradeAccountManager account = TradeAccountManager.getInstance();
    private EntranceActivity main;
    private QuoteDetailMainActivity detail;
    private String rb;
    private double tick;

    /** the launcher starts the app; rb's row on the main list opens the detail screen */
    @Before
    public void openRb() throws Exception {
        main = AppLauncher.launch();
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

    /** the trade tab's login screen: broker 9999 from the broker list, account 100001; the trade tab then shows it */
    private void logIn() throws Exception {
        if (shadowOf(detail).peekNextStartedActivity() == null) {
            // else the detail screen reopened on its trade tab, which asked for the login itself
            click(detail.findViewById(R.id.tv_trade));
        }
        Intent loginIntent = shadowOf(detail).peekNextStartedActivity();
        TradeLoginActivity login = startNext(detail, TradeLoginActivity.class);
        click(login.findViewById(R.id.broker_input_search_icon));
        BrokerSelectActivity.BrokerSelectReturnInfo broker = new BrokerSelectActivity.BrokerSelectReturnInfo();
        broker.brokerID = "9999";
        broker.brokerName = "模拟期货";
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), BrokerSelectActivity.RESULT_CODE_SELECTION,
                new Intent().putExtra(BrokerSelectActivity.RETURN_BROKER_VALUE, broker));
        ((EditText) login.findViewById(R.id.username_input)).setText("100001");
        ((EditText) login.findViewById(R.id.password_input)).setText("111111");
        ((CheckBox) login.findViewById(R.id.confirm_checkbox)).setChecked(true);
        boolean[] loaded = {false};
        TradeTradeListener trades = new TradeTradeListener() {
            @Override
            public void onTradeTradeInit(TradeAccountManager manager) {
                loaded[0] = true;
            }

            @Override
            public void onTradeTradeAdded(TradeAccountManager manager, TradeModel trade) {
            }
        };
        account.addTradeTradeListener(trades);
        loaded[0] = false;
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
        // the account is loaded when its trade list, the last of the login's data, has come
        await(() -> loaded[0]);
        account.removeTradeTradeListener(trades);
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

    /** the next activity that was started (from the one named), created, started and resumed */
    private <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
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

    /** presses 确定 in the confirmation dialog that shows this message */
    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void toast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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

    /** clears the field on the shown keypad and types the text */
    private static void type(Activity screen, String text) {
        for (int i = 0; i < 10; i++) {
            shown(screen.getWindow().getDecorView(), R.id.keyboard_del).performClick();
        }
        keys(screen, text);
    }

    private static void keys(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        for (char c : text.toCharArray()) {
            shown(root, c == '.' ? R.id.keyboard_dot : DIGITS[c - '0']).performClick();
        }
    }

    private static String price(double price) {
        return BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** the trade tab's position row of the instrument and direction → its popup → 止盈止损 */
    private CTPTargetProfitStopLossSettingActivity openSetting(String code, String direction) throws Exception {
        String name = InstrumentManager.getInstance().getInsideInstrumentByCode(code).getInstrumentName();
        ViewGroup positions = detail.findViewById(R.id.position_real_content);
        for (int i = 0; i < positions.getChildCount(); i++) {
            View row = positions.getChildAt(i);
            if (text(row, R.id.position_instrument_name).equals(name) && text(row, R.id.position_direction).equals(direction)) {
                click(row.findViewById(R.id.tableRow01));
            }
        }
        click(detail.findViewById(R.id.zhiyingzhisun_button));
        return startNext(detail, CTPTargetProfitStopLossSettingActivity.class);
    }

    /** the list's rows of this kind (止损, 止盈, 保本) */
    private static List<View> rows(CTPTargetProfitStopLossListActivity list, String kind) {
        List<View> rows = new ArrayList<>();
        ViewGroup layout = list.findViewById(R.id.sltp_order_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            if (row.findViewById(R.id.sltp_order_item_layout) != null && text(row, R.id.sltp_order_type).equals(kind)) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void theOrderMenusAskForALoginFirst() throws Exception {
        click(main.findViewById(R.id.stop_loss_profit_manage));
        toast("请先登录");
        ShadowToast.reset();
        click(main.findViewById(R.id.condition_order_manage));
        toast("请先登录");
        ShadowToast.reset();
        click(detail.findViewById(R.id.condition_order));
        toast("请先登录");
    }

    @Test
    public void aStopLossSetFromThePositionPopupClosesTodayAndYesterdayLotsWhenThePriceFalls() throws Exception {
        logIn();
        servers.trade.insertOrder("9999", "100001", rb, '0', '0', 0, 1);
        await(() -> account.getInstrumentPositionInfo(rb).tdLongPosition > 0);
        TradeAccountManager.InstrumentPositionInfo before = account.getInstrumentPositionInfo(rb);
        CTPTargetProfitStopLossSettingActivity setting = openSetting(rb, "多");
        double stop = market.quote(rb).lastPrice - 2 * tick;
        click(setting.findViewById(R.id.sl_price_setting_border));
        type(setting, price(stop));
        click(setting.findViewById(R.id.sl_volumn_setting_border));
        type(setting, String.valueOf(before.tdLongPosition + 1));
        click(setting.findViewById(R.id.stop_loss_button));
        confirm("确定下止损单?");
        toast("止损单下单成功");

        click(setting.findViewById(R.id.order_list));
        CTPTargetProfitStopLossListActivity list = startNext(setting, CTPTargetProfitStopLossListActivity.class);
        await(() -> rows(list, "止损").size() == 2);
        for (View row : rows(list, "止损")) {
            assertEquals("尚未触发", text(row, R.id.status));
        }

        market.setLastPrice(rb, stop);
        await(() -> account.getInstrumentPositionInfo(rb).tdLongPosition == 0
                && account.getInstrumentPositionInfo(rb).ydLongPosition == before.ydLongPosition - 1);
        for (View row : rows(list, "止损")) {
            await(() -> "已触发".equals(text(row, R.id.status)));
        }
    }

    @Test
    public void takeProfitAndBreakEvenOrdersAreListedFromBothMenusThenCancelledOneAndAll() throws Exception {
        logIn();
        CTPTargetProfitStopLossSettingActivity setting = openSetting(rb, "多");
        double target = market.quote(rb).lastPrice + 20 * tick;
        click(setting.findViewById(R.id.subtitle_target_profit));
        click(setting.findViewById(R.id.tp_price_setting_border));
        type(setting, price(target));
        click(setting.findViewById(R.id.tp_volumn_setting_border));
        type(setting, "1");
        click(setting.findViewById(R.id.target_profit_button));
        confirm("确定下止盈单?");
        toast("止盈单下单成功");
        click(main.findViewById(R.id.stop_loss_profit_manage));
        CTPTargetProfitStopLossListActivity list = startNext(main, CTPTargetProfitStopLossListActivity.class);
        await(() -> rows(list, "止盈").size() == 1);

        // an order placed while the list is open joins it
        click(setting.findViewById(R.id.subtitle_breakeven));
        click(setting.findViewById(R.id.be_price_setting_border));
        type(setting, price(target - Double.parseDouble(text(setting.getWindow().getDecorView(), R.id.averageprice_price))));
        click(setting.findViewById(R.id.be_volumn_setting_border));
        type(setting, "1");
        click(setting.findViewById(R.id.break_even_button));
        confirm("确定下保本单?");
        toast("保本单下单成功");
        await(() -> rows(list, "保本").size() == 1);

        View profit = rows(list, "止盈").get(0);
        click(profit.findViewById(R.id.sltp_order_item_layout));
        confirm("确定撤销该委托吗？");
        await(() -> "已撤单".equals(text(profit, R.id.status)));
        toast(rb + "挂单已撤销");

        click(detail.findViewById(R.id.condition_order));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        CTPTargetProfitStopLossListActivity again = startNext(detail, CTPTargetProfitStopLossListActivity.class);
        click(again.findViewById(R.id.yijianpingcang));
        confirm("确定撤销所有未成交委托吗？");
        await(() -> "已撤单".equals(text(rows(again, "保本").get(0), R.id.status)));
    }

    @Test
    public void theSettingRefusesMoreLotsThanHeldAndTriggersTheMarketHasPassed() throws Exception {
        logIn();
        CTPTargetProfitStopLossSettingActivity setting = openSetting(rb, "多");
        double last = market.quote(rb).lastPrice;
        click(setting.findViewById(R.id.sl_volumn_setting_border));
        type(setting, String.valueOf(account.getInstrumentPositionInfo(rb).ydLongPosition + account.getInstrumentPositionInfo(rb).tdLongPosition + 1));
        click(setting.findViewById(R.id.stop_loss_button));
        toast("输入的手数大于持仓数，无法下单");
        click(setting.findViewById(R.id.sl_volumn_setting_border));
        type(setting, "1");
        click(setting.findViewById(R.id.sl_price_setting_border));
        type(setting, price(last + tick));
        click(setting.findViewById(R.id.stop_loss_button));
        toast("止损价格高于当前市场价，将立即成交，无法下单");

        click(setting.findViewById(R.id.subtitle_target_profit));
        click(setting.findViewById(R.id.tp_price_setting_border));
        type(setting, price(last - tick));
        click(setting.findViewById(R.id.target_profit_button));
        toast("止盈价格低于当前市场价，将立即成交，无法下单");

        click(setting.findViewById(R.id.subtitle_breakeven));
        click(setting.findViewById(R.id.break_even_button));
        toast("保本价格低于当前市场价，将立即成交，无法下单");
    }

    /** the list's add icon → the setting screen, on the instrument picked from the self-selected ones once filled */
    private CTPConditionalOrderSettingActivity newConditionalOrder(CTPConditionalOrderListActivity list, String code) throws Exception {
        click(list.findViewById(R.id.add_condition_order));
        CTPConditionalOrderSettingActivity setting = startNext(list, CTPConditionalOrderSettingActivity.class);
        View screen = setting.getWindow().getDecorView();
        await(() -> !text(screen, R.id.instrument_input_text).isEmpty());
        click(setting.findViewById(R.id.instrument_input_text));
        click(screen.findViewWithTag(code));
        await(() -> text(screen, R.id.price_setting_input1).equals(price(market.quote(code).lastPrice)));
        return setting;
    }

    /** the list's rows, newest last */
    private static List<View> conditionalRows(CTPConditionalOrderListActivity list) {
        List<View> rows = new ArrayList<>();
        ViewGroup layout = list.findViewById(R.id.condition_order_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).findViewById(R.id.condition_order_item_layout) != null) {
                rows.add(layout.getChildAt(i));
            }
        }
        return rows;
    }

    private static void selfSelect(String code) {
        InstrumentModel instrument = InstrumentManager.getInstance().getInsideInstrumentByCode(code);
        if (!PrivateSettingManager.getInstance().isSelfInstrument(code, instrument.getProductID(), instrument.getExchangeID())) {
            PrivateSettingManager.getInstance().addSelfInstrument(code, instrument.getProductID(), instrument.getExchangeID());
        }
    }

    /** from the main menu: "last price >= trigger, buy to open at the market, 1 lot" on rb */
    private CTPConditionalOrderListActivity placeConditionalOrder(double trigger) throws Exception {
        selfSelect(rb);
        click(main.findViewById(R.id.condition_order_manage));
        CTPConditionalOrderListActivity list = startNext(main, CTPConditionalOrderListActivity.class);
        int rows = conditionalRows(list).size();
        CTPConditionalOrderSettingActivity setting = newConditionalOrder(list, rb);
        for (int i = 0; i < 3; i++) {
            click(setting.findViewById(R.id.price_setting_cond_1));
        }
        click(setting.findViewById(R.id.price_setting_input1));
        type(setting, price(trigger));
        click(setting.findViewById(R.id.operation_price_type_text));
        click(shown(setting.getWindow().getDecorView(), R.id.shichang_price));
        click(setting.findViewById(R.id.operation_volumn_input_border));
        keys(setting, "1");
        click(setting.findViewById(R.id.add_button));
        confirm("确定下条件单?");
        toast("下单成功");
        await(() -> setting.isFinishing() && conditionalRows(list).size() == rows + 1);
        return list;
    }

    @Test
    public void aConditionalOrderSetFromTheMainMenuWaitsForItsPriceThenBuys() throws Exception {
        logIn();
        double trigger = market.quote(rb).lastPrice + 5 * tick;
        int today = account.getInstrumentPositionInfo(rb).tdLongPosition;
        CTPConditionalOrderListActivity list = placeConditionalOrder(trigger);
        View row = conditionalRows(list).get(conditionalRows(list).size() - 1);
        assertEquals("尚未触发", text(row, R.id.status));
        assertEquals("最新价大于等于" + price(trigger), text(row, R.id.trigger_condition));

        market.setLastPrice(rb, trigger);
        await(() -> "已触发".equals(text(row, R.id.status)) && account.getInstrumentPositionInfo(rb).tdLongPosition == today + 1);
    }

    @Test
    public void aWaitingConditionalOrderIsCancelledFromTheList() throws Exception {
        logIn();
        CTPConditionalOrderListActivity list = placeConditionalOrder(market.quote(rb).lastPrice + 50 * tick);
        View row = conditionalRows(list).get(conditionalRows(list).size() - 1);
        click(row.findViewById(R.id.condition_order_item_layout));
        confirm("确定撤销该委托吗？");
        await(() -> "已撤单".equals(text(row, R.id.status)));
    }

    @Test
    public void theConditionalSettingRefusesNoVolumeNoPriceAndClosesNoPositionCovers() throws Exception {
        logIn();
        String sr = market.mainInstrumentId("SR");
        selfSelect(sr);
        selfSelect(rb);
        click(main.findViewById(R.id.condition_order_manage));
        CTPConditionalOrderSettingActivity setting = newConditionalOrder(startNext(main, CTPConditionalOrderListActivity.class), sr);
        click(setting.findViewById(R.id.add_button));
        toast("请输入成交量");
        click(setting.findViewById(R.id.operation_volumn_input_border));
        keys(setting, "1");
        click(setting.findViewById(R.id.price_setting_input1));
        type(setting, "0");
        click(setting.findViewById(R.id.add_button));
        toast("请输入条件单的条件价格");
        click(setting.findViewById(R.id.price_setting_input1));
        type(setting, price(market.quote(sr).lastPrice));
        click(setting.findViewById(R.id.operation_offset));
        click(setting.findViewById(R.id.add_button));
        toast("当前没有" + sr + "的持仓，无法创建平仓条件单");

        click(setting.findViewById(R.id.instrument_input_text));
        click(setting.getWindow().getDecorView().findViewWithTag(rb));
        await(() -> text(setting.getWindow().getDecorView(), R.id.price_setting_input1).equals(price(market.quote(rb).lastPrice)));
        click(setting.findViewById(R.id.add_button));
        toast("该合约只能进行平仓卖出");
        click(setting.findViewById(R.id.operation_direction));
        int held = account.getInstrumentPositionInfo(rb).tdLongPosition + account.getInstrumentPositionInfo(rb).ydLongPosition;
        click(setting.findViewById(R.id.operation_volumn_input_border));
        for (int i = 0; i < held; i++) {
            shown(setting.getWindow().getDecorView(), R.id.keyboard_plus).performClick();
        }
        click(setting.findViewById(R.id.add_button));
        toast("持多仓数量为" + held + "手，无法满足平仓" + (held + 1) + "手的数量");
    }
}
