/*
 * Shared base for the activity tests: a @Before launches the app and keeps its EntranceActivity in
 * `main`, and an @After closes every screen the test opened. The helpers read what the main screen
 * currently shows. visiblePage picks the quote page on screen, visibleList takes its outline list,
 * and row and price find an instrument's row by display name and parse its shown price. opened
 * drains the application's queue of started intents until one for the wanted class appears, then
 * builds that activity through show.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTest;

/**
 * Base of the tests of the app's jobs: each test starts with the app launched to EntranceActivity against the
 * stand-ins and ends with its screens destroyed; the helpers read the shown quote rows and build the screens the app
 * starts.
 */
public abstract class MainScreenTest extends StandInTest {
    protected EntranceActivity main;

    @Before
    public void launch() throws Exception {
        // Every test in the subclasses starts from this freshly launched entrance screen; the
        // subclasses read it through `main`.
        main = AppLauncher.launch();
    }

    /** the screens go within the test: once Robolectric has cleared the main looper they cannot be destroyed */
    @After
    public void close() {
        closeScreens();
    }

    /** the quote page the pager shows */
    protected View visiblePage() {
        // Several QuoteOutlineFragments can be attached at once. isMenuVisible is what picks out
        // the page on screen, and a fragment of any other type is skipped.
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
        // Rows carry the display name, not the code, so the code is first turned into a name. Only
        // children currently laid out are checked, so a row scrolled off screen counts as absent.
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
        // A missing row gives NaN rather than an exception, so callers can poll with await until a
        // price first appears.
        return row == null ? Double.NaN : price(row.findViewById(R.id.current_price));
    }

    /** the number the label shows, NaN while it shows none */
    protected static double price(View label) {
        try {
            // Placeholder text or an empty label fails to parse and becomes NaN. Callers compare
            // with ==, which is never true for NaN, so a poll keeps waiting.
            return Double.parseDouble(((TextView) label).getText().toString());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** the next activity of the given type that the app starts (waiting up to 10 s), created and shown */
    protected static <T extends Activity> T opened(Class<T> type) throws Exception {
        // A one-element array lets the polling lambda hand the found intent back to this method.
        Intent[] intent = new Intent[1];
        await(() -> {
            // Each poll pops started intents in order and drops those for other classes, until the
            // wanted one is found or the queue is empty. Dropped intents are gone for later calls.
            do {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (intent[0] != null && !type.getName().equals(intent[0].getComponent().getClassName()));
            return intent[0] != null;
        });
        return show(type, intent[0]);
    }

    /** long-presses the instrument's row of the list, which opens the page's menu */
    protected static void longPress(ListView list, String code) {
        View row = row(list, code);
        // The listener is called directly rather than through a touch, with the row's position
        // passed as both position and id.
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        // Running the main looper's pending tasks makes the menu the long press posts visible
        // before the caller clicks it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
