/*
 * Drives the price-alert screens end to end against the market feed kept by the MainScreenTest
 * base. Setup deletes every stored alert, then reads the cu main instrument's code, name and price
 * tick and waits until its quote row shows a price. Each test then opens the setting popup from
 * the row's long-press menu, or the alert list from the system menu. Input goes through the custom
 * keyboard or straight into the EditTexts, and the test checks toasts, list rows, the stored
 * entity and the raised AlertDialogActivity. The onQuote subscriber feeds preClose to the
 * percentage test, which registers it only for its own run.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.business.InstrumentAlertBusiness;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionManager;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.AlertManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.entity.InstrumentAlertEntity;
import com.teltavan.futuresapp.type.QuoteType;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J6 price alerts: set from the long-press menu, listed, edited and deleted, and raised when a pushed price crosses them. */
public class PriceAlertTest extends MainScreenTest {
    /**
     * Instrument code and display name of the cu main contract, read in setup and used in expected
     * texts and lookups.
     */
    private String cu, name;
    /**
     * Price tick of cu, used to place prices whole increments away from the last price.
     */
    private double tick;
    private ListView quotes;
    /**
     * Written by onQuote when a push is delivered and polled by the test thread in await, so it is
     * volatile to make the write visible across threads.
     */
    private volatile double preClose;

    @Before
    public void noAlerts() throws Exception {
        // Iterates a copy so that deleting inside the loop does not change the collection being
        // walked; every test starts with no alerts.
        for (InstrumentAlertEntity alert : new ArrayList<>(AlertManager.getInstance().getAllAlert())) {
            AlertManager.getInstance().deleteInstrumentAlertSetting(alert.getInstrumentCode(), alert.getExchangeID());
        }
        cu = market.mainInstrumentId("cu");
        name = InstrumentManager.getInstance().getInstrumentByCode(cu).getInstrumentName();
        tick = market.instrument(cu).priceTick;
        quotes = visibleList();
        // The price helper yields NaN until the row has a quote; the tests derive their limits
        // from this price, so they must not start before.
        await(() -> !Double.isNaN(price(quotes, cu)));
    }

    @Test
    public void anAlertSetFromTheMenuIsListedKeptAndRaisedOnceWhenThePriceCrossesIt() throws Exception {
        // Two ticks up matches the two plus presses below; e.g. last 70000 with tick 10 gives
        // upper 70020.
        double last = price(quotes, cu), upper = last + 2 * tick;
        AlertSettingPopupDialogActivity setting = openSetting();
        // Touching the field fills it with the last price to two decimals, which is the value the
        // plus key steps from.
        touch(setting, R.id.price_upper_limit);
        assertEquals(String.format("%.2f", last), text(setting, R.id.price_upper_limit));
        click(setting, R.id.keyboard_plus);
        click(setting, R.id.keyboard_plus);
        click(setting, R.id.confirm_button);
        assertEquals(name + "已加入预警列表", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        // Reads the stored entity, not only the in-memory manager, so a saved alert survives a
        // restart.
        assertEquals(upper, InstrumentAlertBusiness.findEntity(cu, "SHFE").getPriceUpperLimit(), 1e-6); // what a restart reads

        // The only alert is the first row; unset limits show as "--".
        View row = alertList().getChildAt(0);
        assertEquals(name, text(row, R.id.instrument_name));
        assertEquals(String.format("%.2f", upper), text(row, R.id.upper_limit));
        assertEquals("--", text(row, R.id.lower_limit));
        assertEquals("--", text(row, R.id.upper_limit_percentage));

        // One tick above the limit crosses it; the alert dialog must open and the alert must then
        // be gone from both the manager and storage, so it cannot fire again.
        market.setLastPrice(cu, upper + tick);
        AlertDialogActivity raised = opened(AlertDialogActivity.class);
        assertEquals(name + "达到涨幅上限" + String.format("%.2f", upper), text(raised, R.id.alarm_text));
        assertNull(AlertManager.getInstance().getInstrumentAlertSetting(cu, "SHFE"));
        assertNull(InstrumentAlertBusiness.findEntity(cu, "SHFE"));
    }

    @Test
    public void theSettingScreenRefusesWhatCannotBeAnAlert() throws Exception {
        AlertSettingPopupDialogActivity setting = openSetting();
        touch(setting, R.id.price_upper_percentage_limit);
        // Touching the percentage field fills it with the current change percent; the cases use
        // one point below or above it to break the percentage rules.
        float change = Float.parseFloat(text(setting, R.id.price_upper_percentage_limit));
        // One tick either side of the last price: the upper limit gets the lower value and the
        // lower limit the higher one, so each sits on the wrong side.
        String above = String.valueOf(price(quotes, cu) + tick), below = String.valueOf(price(quotes, cu) - tick);
        // Each row gives upper price, lower price, upper percent and lower percent, then the
        // expected toast. Every row rewrites all four fields, so no value carries over from the
        // row before.
        String[][] cases = {
                {"", "", "", "", "请至少设置一个预警条件"},
                {below, "", "", "", "预警上限不能低于当前价位"},
                {"", above, "", "", "预警下限不能高于当前价位"},
                {"", "0", "", "", "预警值不能小于等于0"},
                {"", "", String.valueOf(change - 1), "", "预警上限百分比不能低于当前变动百分比"},
                {"", "", "", String.valueOf(change + 1), "预警下限百分比不能高于当前变动百分比"},
                {"", "", "", "-100", "预警下限百分比不能低于-100(%)"},
                {"-", "", "", "", "输入有误"},
                {"", "", ".", "", "输入有误"}};
        int[] fields = {R.id.price_upper_limit, R.id.price_lower_limit, R.id.price_upper_percentage_limit, R.id.price_lower_percentage_limit};
        for (String[] c : cases) {
            for (int f = 0; f < fields.length; f++) {
                ((EditText) setting.findViewById(fields[f])).setText(c[f]);
            }
            click(setting, R.id.confirm_button);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // No refused case closes the screen or stores an alert.
        assertFalse(setting.isFinishing());
        assertNull(AlertManager.getInstance().getInstrumentAlertSetting(cu, "SHFE"));

        // an arbitrage page offers no alert
        click(main, R.id.page_set);
        click(main, R.id.combo_exchange_1);
        ListView spreads = visibleList();
        // Calls the long-click listener directly on the first visible spread row.
        spreads.getOnItemLongClickListener().onItemLongClick(spreads, spreads.getChildAt(0), 0, 0);
        assertEquals(View.INVISIBLE, visiblePage().findViewById(R.id.alert_instrument_click_layout).getVisibility());
    }

    @Test
    public void plusAndMinusLeaveAFieldHoldingOnlyASignOrADot() throws Exception {
        AlertSettingPopupDialogActivity setting = openSetting();
        touch(setting, R.id.price_upper_limit);
        // The field is emptied and given just a minus sign; the plus key then leaves the lone sign
        // as it is.
        click(setting, R.id.delete_1);
        click(setting, R.id.keyboard_sign);
        click(setting, R.id.keyboard_plus);
        assertEquals("-", text(setting, R.id.price_upper_limit));
        touch(setting, R.id.price_lower_percentage_limit);
        // The same check for a lone dot with the minus key in the lower percentage field.
        click(setting, R.id.delete_4);
        click(setting, R.id.keyboard_dot);
        click(setting, R.id.keyboard_minus);
        assertEquals(".", text(setting, R.id.price_lower_percentage_limit));
    }

    @Test
    public void theListEditsAnAlertAndDeletesIt() throws Exception {
        double upper = price(quotes, cu) + 5 * tick;
        // Stores an alert directly through the manager with only an upper price limit, five ticks
        // above the last price.
        AlertManager.getInstance().addOrUpdateInstrumentAlertSetting(new InstrumentAlertEntity(null, cu, "SHFE", (float) upper, -1, -10000, -10000));
        ListView alerts = alertList();
        View row = alerts.getChildAt(0);
        // Selects the row first, then opens the setting screen through its edit button.
        row.findViewById(R.id.row_table).performClick();
        row.findViewById(R.id.modity_button).performClick();
        AlertSettingPopupDialogActivity setting = opened(AlertSettingPopupDialogActivity.class);
        // For cu the edit field shows the whole-number price; e.g. upper 70050.0 is expected as
        // "70050".
        assertEquals(String.valueOf((int) upper), text(setting, R.id.price_upper_limit));
        ((EditText) setting.findViewById(R.id.price_lower_percentage_limit)).setText("-8");
        click(setting, R.id.confirm_button);
        // Confirming an edit updates the existing alert rather than adding a second one.
        assertEquals(1, AlertManager.getInstance().getAllAlert().size());
        assertEquals(-8, InstrumentAlertBusiness.findEntity(cu, "SHFE").getPriceLowerPercentage(), 1e-6);
        // Runs the main looper's pending work so the list redraws; the row is fetched again
        // because the old view may not show the update.
        shadowOf(Looper.getMainLooper()).idle();
        row = alerts.getChildAt(0);
        assertEquals("-8.00", text(row, R.id.lower_limit_percentage));
        assertEquals(String.format("%.2f", upper), text(row, R.id.upper_limit));

        row.findViewById(R.id.delete_button).performClick();
        // The delete button asks for confirmation; confirming removes the alert and empties the
        // list.
        confirm("确认删除该预警?");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, alerts.getCount());
    }

    @Test
    public void anEditShowsAndKeepsThePriceToTheProductsDecimalsAndTheCrossBesideAFieldClearsIt() throws Exception {
        String au = market.mainInstrumentId("au");
        double tick = market.instrument(au).priceTick, last = market.quote(au).lastPrice, upper = last + 3 * tick;
        // Adds ticks until the hundredths digit is non-zero; e.g. with tick 0.02, 619.90 gives
        // 61990 % 10 == 0, so it moves to 619.92 and stops. A zero last digit would not show
        // whether two decimals are kept.
        while (Math.round(upper * 100) % 10 == 0) {
            upper += tick; // a second decimal, as in 619.94
        }
        AlertManager.getInstance().addOrUpdateInstrumentAlertSetting(new InstrumentAlertEntity(null, au, "SHFE", (float) upper, (float) (last - tick), -10000, -10000));
        View row = alertList().getChildAt(0);
        row.findViewById(R.id.row_table).performClick();
        row.findViewById(R.id.modity_button).performClick();
        AlertSettingPopupDialogActivity setting = opened(AlertSettingPopupDialogActivity.class);
        assertEquals(String.format("%.2f", upper), text(setting, R.id.price_upper_limit));
        EditText lower = setting.findViewById(R.id.price_lower_limit);
        // The clear icon is the ImageView under the lower-price field's parent; clicking it must
        // empty that field.
        click(find((View) lower.getParent(), v -> v instanceof ImageView)); // the ✕ beside 下限价格
        assertEquals("", lower.getText().toString());
        click(setting, R.id.confirm_button);
        InstrumentAlertEntity saved = InstrumentAlertBusiness.findEntity(au, "SHFE");
        // Loose tolerance because the limit is stored as a float.
        assertEquals(upper, saved.getPriceUpperLimit(), 1e-4);
        // A field cleared before saving is stored as INVALID_ALERT_PRICE.
        assertEquals(FQTConst.INVALID_ALERT_PRICE, saved.getPriceLowerLimit(), 0);
    }

    @Test
    public void aStaleAlertCannotBeDeletedNorEditedWhileTheQuoteConnectionIsDown() throws Exception {
        // An upper limit of 999999 is far above any price, so the alert stays unraised while the
        // test works with it.
        AlertManager.getInstance().addOrUpdateInstrumentAlertSetting(new InstrumentAlertEntity(null, cu, "SHFE", 999999, -1, -10000, -10000));
        View row = alertList().getChildAt(0);
        row.findViewById(R.id.delete_button).performClick();
        // Removes the alert after the list row is shown but before confirming, so the delete finds
        // nothing and reports failure.
        AlertManager.getInstance().deleteInstrumentAlertSetting(cu, "SHFE");
        confirm("确认删除该预警?");
        assertEquals("删除失败，无效的预警设定", ShadowToast.getTextOfLatestToast());

        AlertManager.getInstance().addOrUpdateInstrumentAlertSetting(new InstrumentAlertEntity(null, cu, "SHFE", 999999, -1, -10000, -10000));
        row = alertList().getChildAt(0);
        // Stopping the native quote connection leaves no latest price, so editing is refused with
        // a toast.
        JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Native);
        row.findViewById(R.id.modity_button).performClick();
        assertEquals("无法获取品种最新价格信息", ShadowToast.getTextOfLatestToast());
        // Waits for the connection to return so later tests have quotes again.
        await(JsonLongConnectionUtil::isLongConnectionConnected); // the app's checker connects again
    }

    @Test
    public void percentageAlertsCompareTheChangeInPercent() throws Exception {
        // Registers onQuote to capture the previous close from pushes; the finally block
        // unregisters it so no other test keeps updating preClose.
        EventBusWrapper.register(this);
        try {
            // Moving the price produces pushes; the wait ends once one has carried the previous
            // close.
            market.setLastPrice(cu, price(quotes, cu) + tick);
            await(() -> preClose > 0);
            // Change in percent from the previous close, and a limit half a point above it; e.g.
            // preClose 70000, last 70350 gives change 0.5 and limit 1.0.
            double change = (market.quote(cu).lastPrice - preClose) / preClose * 100, limit = change + 0.5;
            AlertManager.getInstance().addOrUpdateInstrumentAlertSetting(new InstrumentAlertEntity(null, cu, "SHFE", -1, -1, (float) limit, -10000));
            // A price 0.2 points under the limit, e.g. 70000 × 1.008 = 70560, must not raise the
            // alert; after the pause it is still set.
            market.setLastPrice(cu, preClose * (1 + (limit - 0.2) / 100));
            pause(500);
            assertEquals(limit, AlertManager.getInstance().getInstrumentAlertSetting(cu, "SHFE").getPriceUpperPercentage(), 1e-4);
            // 0.2 points over the limit, e.g. 70840, crosses it and raises the dialog.
            market.setLastPrice(cu, preClose * (1 + (limit + 0.2) / 100));
            AlertDialogActivity raised = opened(AlertDialogActivity.class);
            // The limit is formatted as a float because that is how it was stored.
            assertEquals(name + "达到涨幅上限百分比" + String.format("%.2f", (float) limit), text(raised, R.id.alarm_text));
        } finally {
            EventBusWrapper.unregister(this);
        }
    }

    @Test
    public void aPushWithoutTheSettlementRaisesNoPercentageAlert() throws Exception {
        // Stores only a lower percentage limit of -50.
        AlertManager.getInstance().addOrUpdateInstrumentAlertSetting(new InstrumentAlertEntity(null, cu, "SHFE", -1, -1, -10000, -50));
        // Builds a push for cu that carries only a dataType 5 value at the current price, with no
        // dataType 4 entry.
        PushQuoteMessage push = new PushQuoteMessage(0);
        push.setInstrumentCode(cu);
        PushQuoteMessage.PushQuoteData last = new PushQuoteMessage.PushQuoteData();
        last.dataType = 5;
        last.dataValue = price(quotes, cu);
        push.getPushDataList().add(last);
        EventBusWrapper.post(push);
        pause(500);
        // The alert is still set, so nothing was raised from a push without that value.
        assertNotNull(AlertManager.getInstance().getInstrumentAlertSetting(cu, "SHFE"));
    }

    @Subscribe
    public void onQuote(PushQuoteMessage push) {
        for (PushQuoteMessage.PushQuoteData d : push.getPushDataList()) {
            // Only pushes for cu count; their dataType 4 value is kept as the previous close.
            if (push.getInstrumentCode().equals(cu) && d.dataType == 4) {
                preClose = d.dataValue;
            }
        }
    }

    /** the alert menu entry of the instrument's row opens the setting screen */
    private AlertSettingPopupDialogActivity openSetting() throws Exception {
        longPress(quotes, cu);
        // After the long press, the alert entry in the main screen's menu opens the setting popup.
        click(main, R.id.alert_instrument_click_layout);
        return opened(AlertSettingPopupDialogActivity.class);
    }

    /** the alert list, opened from the right menu */
    private ListView alertList() throws Exception {
        click(main, R.id.system_set);
        click(main, R.id.alert_imstrument_manage);
        return opened(AlertListActivity.class).findViewById(R.id.alert_list);
    }

    private static void touch(AlertSettingPopupDialogActivity setting, int field) {
        // Sends a bare ACTION_DOWN at (1, 1) with zero times and meta state, since the field
        // reacts to the touch and not to a click.
        setting.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Runs the work the touch posted, such as filling the field, before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
