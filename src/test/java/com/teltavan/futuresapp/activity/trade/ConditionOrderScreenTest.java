package com.teltavan.futuresapp.activity.trade;

import static java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.teltavan.futuresapp.AppLauncher;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.QuoteDetailMainActivity;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTest;

/**
 * Base of the condition order screen tests (J23, J24): the app launched against the stand-ins, the detail screen of
 * cu's main contract opened as the main list opens it, and logIn() logging 9999/100001 in as the app does in the
 * background (TradeSettingManager's checker, which also logs in to the condition server). A screen that starts
 * another is stopped until that one finishes, as on Android. Helpers tap views and keys, pick the instrument and
 * find a list's rows.
 */
public abstract class ConditionOrderScreenTest extends StandInTest {
    private static final int[] DIGITS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
            R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Set<ActivityController<?>> stopped = new HashSet<>();
    protected QuoteDetailMainActivity detail;
    protected String code;

    @Before
    public void openTheDetailScreen() throws Exception {
        AppLauncher.launch();
        code = market.mainInstrumentId("cu");
        ActivityController<QuoteDetailMainActivity> c = Robolectric.buildActivity(QuoteDetailMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuoteDetailMainActivity.class)
                        .putExtra(QuoteDetailMainActivity.QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE, code)).setup();
        started.add(c);
        detail = c.get();
    }

    @After
    public void logOut() throws Exception {
        TradeSettingManager.getInstance().stopCheckThread();
        TradeSettingManager.getInstance().clearTradeLogin();
        TradeLongConnectionManager.getInstance().stopTradeConnection();
        for (ActivityController<?> c : started) {
            if (stopped.add(c)) {
                c.pause().stop();
            }
            c.destroy();
        }
        await(() -> !ConditionLongConnectionManager.getInstance().isConditionChannelActive());
    }

    protected void logIn() throws Exception {
        TradeSettingManager settings = TradeSettingManager.getInstance();
        settings.setBrokerID("9999");
        settings.setUserID("100001");
        settings.setPassword("111111");
        settings.setCurrentShouldLogined(true);
        settings.startCheckThread();
        await(() -> ConditionLongConnectionManager.getInstance().isConditionChannelActive());
    }

    /** the detail screen's condition icon → its menu's item (1 时间条件单, 2 价格条件单) */
    protected <T extends Activity> T openList(int item, Class<T> type) throws Exception {
        click(detail.findViewById(R.id.condition_order));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(item == 1 ? "时间条件单" : "价格条件单", menu.getAdapter().getItem(item));
        menu.performItemClick(null, item, item);
        return startNext(detail, type);
    }

    /** the screen that from started last; from is stopped meanwhile */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (ActivityController<?> c : started) {
            if (c.get() == from && stopped.add(c)) {
                c.pause().stop();
            }
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** once closed has finished, the screen under it comes back */
    protected void back(Activity closed, Activity under) throws Exception {
        await(closed::isFinishing);
        for (ActivityController<?> c : started) {
            if (c.get() == closed && stopped.add(c)) {
                c.pause().stop();
            } else if (c.get() == under && stopped.remove(c)) {
                c.restart().resume();
            }
        }
    }

    /** the list's add icon → the setting screen, once it shows the default instrument's price; then cu's main contract */
    protected <T extends Activity> T add(Activity list, Class<T> type, int priceField) throws Exception {
        click(list.findViewById(R.id.add_condition_order));
        T setting = startNext(list, type);
        await(() -> !text(setting, priceField).matches("0?"));
        click(setting.findViewById(R.id.instrument_input_text));
        click(find(setting.findViewById(R.id.qiquan_underlying_product_list), v -> v instanceof TextView && "铜".equals(((TextView) v).getText().toString())));
        click(find(setting.findViewById(R.id.qiquan_content_table), v -> v instanceof TextView && code.equals(((TextView) v).getText().toString())));
        String last = price(market.quote(code).lastPrice);
        await(() -> text(setting, priceField).equals(last));
        return setting;
    }

    /** the setting screen's add button; the server's message shows and the screen closes back to the list */
    protected void submit(Activity list, Activity setting, String message) throws Exception {
        click(setting.findViewById(R.id.add_button));
        toast(message);
        back(setting, list);
    }

    /** the shown row of a condition order list or history with this many lots, null when none shows */
    protected static View row(Activity list, String lots) {
        ViewGroup rows = list.findViewById(R.id.condition_order_layout);
        return find(rows, v -> v.getParent() == rows && v.findViewById(R.id.condition_order_title_layout) == null
                && v.findViewById(R.id.trigger_lots) != null && lots.equals(text(v, R.id.trigger_lots)));
    }

    protected static View awaitRow(Activity list, String lots) throws Exception {
        await(() -> row(list, lots) != null);
        return row(list, lots);
    }

    /** the history's search: 查询 from the list, a search over the last six months, then a start seven months back */
    protected void searchHistory(Activity list, Class<? extends Activity> type, String lots) throws Exception {
        click(list.findViewById(R.id.search_listhistory_condition));
        Activity history = startNext(list, type);
        click(history.findViewById(R.id.search_btn));
        assertEquals("正在查询中，请稍后", ShadowToast.getTextOfLatestToast());
        LocalDate today = LocalDate.now();
        assertEquals(today.minusMonths(6).format(BASIC_ISO_DATE), text(history, R.id.search_start_time));
        assertEquals(today.format(BASIC_ISO_DATE), text(history, R.id.search_end_time));
        assertEquals("未触发", text(awaitRow(history, lots), R.id.trigger_status));

        click(history.findViewById(R.id.search_start_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = today.minusMonths(7);
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(history.findViewById(R.id.search_btn));
        assertEquals("查询期间不能超过6个月", ShadowToast.getTextOfLatestToast());
    }

    /** the order that a triggered condition order sent reaches the account */
    protected static void awaitOrder(String orderId) throws Exception {
        await(() -> TradeAccountManager.getInstance().getOrderList().stream().anyMatch(o -> o.getOrderID().equals(orderId)));
    }

    /**
     * ButterKnife takes one click until a runnable it posts sets DebouncingOnClickListener.enabled again; Robolectric
     * drops that runnable when a test ends, so a click that ended an earlier test would swallow this one.
     */
    protected static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the shown key of this id (the screens' keypads share their key ids) */
    protected static void key(Activity screen, int id) throws Exception {
        click(find(screen.getWindow().getDecorView(), v -> v.getId() == id && v.isShown()));
    }

    /** clears the field of the shown keypad and types the text */
    protected static void type(Activity screen, String text) throws Exception {
        for (int i = 0; i < 10; i++) {
            key(screen, R.id.keyboard_del);
        }
        for (char c : text.toCharArray()) {
            key(screen, DIGITS[c - '0']);
        }
    }

    /** taps the label at this position of a toggle switch */
    protected static void tap(Activity screen, int toggle, int position) throws Exception {
        click(((ViewGroup) screen.findViewById(toggle)).getChildAt(position));
    }

    /** presses 确定 in the confirm dialog shown last, which asks this */
    protected static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void toast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String price(double price) {
        return BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static <T extends View> T find(View root, Predicate<View> which) {
        if (which.test(root)) {
            @SuppressWarnings("unchecked") T found = (T) root;
            return found;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
