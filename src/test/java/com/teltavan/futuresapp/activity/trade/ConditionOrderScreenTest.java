/*
 * Helpers for the condition order screen tests: each helper drives the screens through taps and
 * awaits, and hands the next screen back to the caller. The only state kept here is the set of
 * screens that this class has paused and stopped. startNext puts a screen into that set, and back
 * takes the screen under a closing one out of it and resumes it. A screen therefore comes back
 * only if a startNext from it came first, so tests call startNext (through openList, add or
 * searchHistory) before back (through submit).
 */
package com.teltavan.futuresapp.activity.trade;

import static com.teltavan.futuresapp.AppLauncher.*;
import static java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.TradeScreenTest;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the condition order screen tests (J23, J24): the app launched against the stand-ins, the detail screen of
 * cu's main contract opened, and logIn() logging 9999/100001 in as the app does in the background (which also logs
 * in to the condition server). A screen that starts another is stopped until that one finishes, as on Android.
 * Helpers pick the instrument, tap toggles and find a list's rows.
 */
public abstract class ConditionOrderScreenTest extends TradeScreenTest {
    /**
     * Activities whose controller was driven through pause and stop. Set membership makes stopping
     * happen at most once per screen, and lets back restart only a screen that this class stopped.
     */
    private final Set<Activity> stopped = new HashSet<>();

    @Before
    public void openTheDetailScreen() throws Exception {
        open("cu");
    }

    protected void logIn() throws Exception {
        logInInBackground("9999", "100001", "111111");
        // Returns only once the condition channel reports active, so the condition screens opened
        // afterwards start with it up.
        await(() -> ConditionLongConnectionManager.getInstance().isConditionChannelActive());
    }

    /** the detail screen's condition icon → its menu's item (1 时间条件单, 2 价格条件单) */
    protected <T extends Activity> T openList(int item, Class<T> type) throws Exception {
        click(detail, R.id.condition_order);
        // The menu is the application's latest popup window, and its content view is cast to a
        // ListView, so that popup must hold a list.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // item is the adapter position: 1 expects the time label, and any other value expects the
        // price label.
        assertEquals(item == 1 ? "时间条件单" : "价格条件单", menu.getAdapter().getItem(item));
        // The click passes no view, and uses item as both the position and the id.
        menu.performItemClick(null, item, item);
        return startNext(detail, type);
    }

    /** the screen that from started last; from is stopped meanwhile */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = next(from);
        // Checking the started Intent's class first makes a wrong screen fail here rather than at
        // a later cast or lookup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        stop(from);
        return show(type, intent);
    }

    private void stop(Activity screen) {
        // Set.add returns false for a screen already stopped, so a second startNext from the same
        // screen, or a back on an already stopped one, does not pause and stop its controller
        // twice.
        if (stopped.add(screen)) {
            controller(screen).pause().stop();
        }
    }

    /** once closed has finished, the screen under it comes back */
    protected void back(Activity closed, Activity under) throws Exception {
        await(closed::isFinishing);
        // The closed screen is stopped and stays in the set, so a later back that names it as
        // under will not resume it.
        stop(closed);
        // remove both decides whether to resume and clears the entry, so a later startNext from
        // the same screen stops it again.
        if (stopped.remove(under)) {
            controller(under).restart().resume();
        }
    }

    /** the list's add icon → the setting screen, once it shows the default instrument's price; then cu's main contract */
    protected <T extends Activity> T add(Activity list, Class<T> type, int priceField) throws Exception {
        click(list, R.id.add_condition_order);
        T setting = startNext(list, type);
        // The pattern "0?" matches an empty text or "0", so the wait ends once the field shows a
        // real price for the default instrument.
        await(() -> !text(setting, priceField).matches("0?"));
        click(setting, R.id.instrument_input_text);
        // The product labelled 铜 opens its contracts in the content table, and the next tap picks
        // the one whose text equals code.
        click(find(setting.findViewById(R.id.qiquan_underlying_product_list), v -> v instanceof TextView && "铜".equals(((TextView) v).getText().toString())));
        click(find(setting.findViewById(R.id.qiquan_content_table), v -> v instanceof TextView && code.equals(((TextView) v).getText().toString())));
        // Waiting until the field equals code's last price, formatted by plain, shows that the
        // screen switched from the default instrument to code.
        String last = plain(market.quote(code).lastPrice);
        await(() -> text(setting, priceField).equals(last));
        return setting;
    }

    /** the setting screen's add button; the server's message shows and the screen closes back to the list */
    protected void submit(Activity list, Activity setting, String message) throws Exception {
        click(setting, R.id.add_button);
        toast(message);
        // back waits for the setting screen to finish, then resumes the list under it.
        back(setting, list);
    }

    /** the shown row of a condition order list or history with this many lots, null when none shows */
    protected static View row(Activity list, String lots) {
        ViewGroup rows = list.findViewById(R.id.condition_order_layout);
        // Only direct children of the layout count. The title row holds
        // condition_order_title_layout, so it is skipped, and rows without trigger_lots can never
        // match.
        return find(rows, v -> v.getParent() == rows && v.findViewById(R.id.condition_order_title_layout) == null
                && v.findViewById(R.id.trigger_lots) != null && lots.equals(text(v, R.id.trigger_lots)));
    }

    protected static View awaitRow(Activity list, String lots) throws Exception {
        await(() -> row(list, lots) != null);
        // The row is looked up again because the await condition does not keep the view it found.
        return row(list, lots);
    }

    /** the history's search: 查询 from the list, a search over the last six months, then a start seven months back */
    protected void searchHistory(Activity list, Class<? extends Activity> type, String lots) throws Exception {
        click(list, R.id.search_listhistory_condition);
        Activity history = startNext(list, type);
        click(history, R.id.search_btn);
        assertEquals("正在查询中，请稍后", ShadowToast.getTextOfLatestToast());
        LocalDate today = LocalDate.now();
        // The default range runs from six months before today to today, both as BASIC_ISO_DATE
        // text (eight digits, no separators).
        assertEquals(today.minusMonths(6).format(BASIC_ISO_DATE), text(history, R.id.search_start_time));
        assertEquals(today.format(BASIC_ISO_DATE), text(history, R.id.search_end_time));
        assertEquals("未触发", text(awaitRow(history, lots), R.id.trigger_status));

        click(history, R.id.search_start_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = today.minusMonths(7);
        // DatePicker months count from 0 and LocalDate months from 1, hence the minus one.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(history, R.id.search_btn);
        // A start seven months back exceeds the six-month limit, so the second search is refused
        // with a toast.
        assertEquals("查询期间不能超过6个月", ShadowToast.getTextOfLatestToast());
    }

    /** the order that a triggered condition order sent reaches the account */
    protected static void awaitOrder(String orderId) throws Exception {
        await(() -> TradeAccountManager.getInstance().getOrderList().stream().anyMatch(o -> o.getOrderID().equals(orderId)));
    }

    /** the row's delete removes one order, the title's delete-all (confirmed) the rest */
    protected void deletesOneThenAll(Activity list, String one, String rest) throws Exception {
        click(awaitRow(list, one).findViewById(R.id.time_del_btn));
        toast("删除成功");
        // Waiting until the row is gone proves the list refreshed, and not only that the toast
        // showed.
        await(() -> row(list, one) == null);
        click(list, R.id.yijianpingcang);
        confirm("确定删除所有未成交条件单吗？");
        // Only rest is checked here, since one was already shown gone above.
        await(() -> row(list, rest) == null);
    }

    /** a volume deleted to nothing is refused; the volume goes back to one lot */
    protected static void refusesNoLots(Activity setting) throws Exception {
        click(setting, R.id.operation_volume_input_border);
        key(setting, R.id.keyboard_del);
        click(setting, R.id.add_button);
        assertEquals("手数需要大于0", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.operation_volume_input_border);
        key(setting, R.id.keyboard_plus);
    }

    /** cu's continuous main code, picked from the watch list, is refused before anything is sent */
    protected static void refusesAContinuousCode(Activity setting, String message) throws Exception {
        // The continuous code goes onto the watch list so that the search screen shows a view
        // tagged cu0000; finally removes it again so later tests see the list unchanged.
        PrivateSettingManager.getInstance().addSelfInstrument("cu0000", "cu", "SHFE");
        try {
            click(setting, R.id.instrument_input_search);
            click(find(setting.getWindow().getDecorView(), v -> "cu0000".equals(v.getTag())));
            click(setting, R.id.add_button);
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        } finally {
            PrivateSettingManager.getInstance().deleteSelfInstrument("cu0000", "cu", "SHFE");
        }
    }

    /** taps the label at this position of a toggle switch */
    protected static void tap(Activity screen, int toggle, int position) throws Exception {
        // position is the child index inside the toggle's ViewGroup, counting from 0.
        click(((ViewGroup) screen.findViewById(toggle)).getChildAt(position));
    }
}
