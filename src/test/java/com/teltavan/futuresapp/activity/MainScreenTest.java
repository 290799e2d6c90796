package com.teltavan.futuresapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teltavan.futuresapp.AppLauncher;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.fragment.QuoteOutlineFragment;
import com.teltavan.futuresapp.manager.InstrumentManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInTest;

/**
 * Base of the tests of the main screen's jobs: each test starts with the app launched to EntranceActivity against
 * the stand-ins; the helpers read the shown quote rows and build the screens the app starts.
 */
public abstract class MainScreenTest extends StandInTest {
    protected EntranceActivity main;

    @Before
    public void launch() throws Exception {
        main = AppLauncher.launch();
    }

    @After
    public void deliverPendingEvents() throws InterruptedException {
        // events on their way to the main looper must arrive before Robolectric clears it, or EventBus's main-thread
        // poster waits for a message that is gone and delivers nothing in the next test
        pause(300);
    }

    /** the quote page the pager shows */
    protected View visiblePage() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuoteOutlineFragment && f.isMenuVisible()) {
                return f.requireView();
            }
        }
        throw new AssertionError("no quote page shown");
    }

    protected ListView visibleList() {
        return visiblePage().findViewById(R.id.outline_list);
    }

    /** the instrument's row on screen, null when it is not shown */
    protected static View row(ListView list, String code) {
        String name = InstrumentManager.getInstance().getInstrumentByCode(code).getInstrumentName();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.instrument_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** the last price the instrument's row shows, NaN while it shows none */
    protected static double price(ListView list, String code) {
        View row = row(list, code);
        String price = row == null ? "--" : text(row, R.id.current_price);
        return price.equals("--") ? Double.NaN : Double.parseDouble(price);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** taps the view (in the activity's window, side menus included) and lets the main looper run */
    protected static void click(Activity activity, int id) {
        activity.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the next activity of the given type that the app starts (waiting up to 10 s), created and shown */
    protected static <T extends Activity> T opened(Class<T> type) throws InterruptedException {
        Intent[] intent = new Intent[1];
        until(() -> {
            do {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (intent[0] != null && !type.getName().equals(intent[0].getComponent().getClassName()));
            return intent[0] != null;
        });
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** long-presses the instrument's row of the list, which opens the page's menu */
    protected static void longPress(ListView list, String code) {
        View row = row(list, code);
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** checks the question of the confirm dialog shown last and answers yes */
    protected static void confirm(String question) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper and its clock (the app posts redraws and refreshes with a delay) for the given time */
    protected static void pause(long millis) throws InterruptedException {
        for (long ran = 0; ran < millis; ran += 10) {
            step();
        }
    }

    /** runs the main looper and its clock until the condition holds; fails after about 10 s */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        for (int steps = 0; !done.getAsBoolean(); steps++) {
            if (steps == 1000) {
                throw new AssertionError("timed out waiting for the app");
            }
            step();
        }
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }
}
