/*
 * Checks of the watch list: adding and removing through the long-press menu of the quote list,
 * live prices on the watch page, and the manage screen's reorder, delete and clear, with the order
 * persisted. Each check first resets the saved list through resetSelfInstrumentList, so state from
 * earlier checks does not leak in. drag() builds one touch gesture. shown() maps visible rows back
 * to codes by exact name. stored() reads PrivateSettingManager's list, which after initAllData
 * reflects what was saved rather than what is held in memory.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J5 the watch list: the long-press menu of the quote pages, and its management screen; it is kept in the database. */
public class SelfInstrumentManageActivityTest extends MainScreenTest {

    @Test
    public void theLongPressMenuAddsToAndRemovesFromTheWatchPage() throws Exception {
        PrivateSettingManager.getInstance().resetSelfInstrumentList(null);
        String cu = market.mainInstrumentId("cu");
        String name = InstrumentManager.getInstance().getInstrumentByCode(cu).getInstrumentName();
        ListView list = visibleList();
        // The row must show a price (price() no longer NaN) before it is long-pressed.
        await(() -> !Double.isNaN(price(list, cu)));
        longPress(list, cu);
        // With cu not yet watched, the menu must offer adding.
        assertEquals("加入自选", text(visiblePage(), R.id.self_instrument_text));
        click(main, R.id.self_instrument_click_layout);
        assertEquals(name + "已添加到自选合约列表", ShadowToast.getTextOfLatestToast());

        click(main, R.id.page_set);
        click(main, R.id.self_instrument);
        ListView watch = visibleList();
        pause(200);
        await(() -> !Double.isNaN(price(watch, cu)));
        longPress(watch, cu);
        assertEquals("删除自选", text(visiblePage(), R.id.self_instrument_text));
        visiblePage().findViewById(R.id.self_instrument_click_layout).performClick();
        // Unlike the add message, which carries the name, the remove message carries the code.
        assertEquals(cu + "已从自选合约列表移除", ShadowToast.getTextOfLatestToast());
        // Removal updates the list through main-looper work, so it is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, watch.getCount());
        assertFalse(PrivateSettingManager.getInstance().isSelfInstrument(cu, "cu", "SHFE"));
    }

    @Test
    public void removingOneOfTwoWatchedRowsLeavesTheOtherLive() throws Exception {
        PrivateSettingManager.getInstance().resetSelfInstrumentList(null);
        String cu = market.mainInstrumentId("cu"), au = market.mainInstrumentId("au");
        ListView list = visibleList();
        await(() -> !Double.isNaN(price(list, cu)) && !Double.isNaN(price(list, au)));
        // Both contracts are added through the menu of the main list, cu first, then au.
        for (String code : Arrays.asList(cu, au)) {
            longPress(list, code);
            click(visiblePage().findViewById(R.id.self_instrument_click_layout));
        }
        click(main, R.id.page_set);
        click(main, R.id.self_instrument);
        ListView watch = visibleList();
        await(() -> !Double.isNaN(price(watch, au)));
        longPress(watch, cu);
        click(visiblePage().findViewById(R.id.self_instrument_click_layout));
        assertEquals(1, watch.getCount());
        // Raising the price by one tick guarantees a value different from the one shown, so the
        // wait ends only when a fresh push reaches the remaining watched row.
        double p = market.quote(au).lastPrice + market.instrument(au).priceTick;
        market.setLastPrice(au, p);
        await(() -> price(watch, au) == p);
    }

    @Test
    public void theManageScreenReordersDeletesAndClearsAndTheOrderIsStored() throws Exception {
        List<String> codes = Arrays.asList(market.mainInstrumentId("cu"), market.mainInstrumentId("au"), market.mainInstrumentId("rb"));
        List<InstrumentModel> watch = new ArrayList<>();
        for (String code : codes) {
            watch.add(InstrumentManager.getInstance().getInstrumentByCode(code));
        }
        // Seeds the stored list as cu, au, rb in that order.
        PrivateSettingManager.getInstance().resetSelfInstrumentList(watch);
        click(main, R.id.system_set);
        click(main, R.id.self_imstrument_manage);
        SelfInstrumentManageActivity manage = opened(SelfInstrumentManageActivity.class);
        ListView rows = manage.findViewById(R.id.self_instrument_list);

        // Dragging row 0 onto row 2 moves cu to the end: [cu, au, rb] becomes [au, rb, cu].
        drag(rows, 0, 2);
        List<String> reordered = Arrays.asList(codes.get(1), codes.get(2), codes.get(0));
        assertEquals(reordered, shown(rows));
        // Re-reading the settings makes stored() report the persisted order, not an in-memory
        // copy.
        PrivateSettingManager.getInstance().initAllData(); // what a restart reads
        assertEquals(reordered, stored());

        // Row 1 of [au, rb, cu] is rb; after confirming, [au, cu] remains.
        rows.getChildAt(1).findViewById(R.id.delete_button).performClick();
        confirm("是否从自选列表中删除合约？");
        assertEquals(Arrays.asList(codes.get(1), codes.get(0)), shown(rows));
        assertEquals(shown(rows), stored());

        click(manage, R.id.delete_all);
        confirm("是否清空自选列表？");
        assertEquals(0, rows.getCount());
        PrivateSettingManager.getInstance().initAllData();
        assertTrue(stored().isEmpty());
        // A second clear on an empty list shows only a message; the latest dialog is still the
        // earlier confirmation, which must now be closed, so no new dialog opened.
        click(manage, R.id.delete_all);
        assertEquals("当前自选列表为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** presses the row, holds it for a long press, moves it over the other row and lets it go there */
    private static void drag(ListView rows, int from, int to) throws Exception {
        // Every event lands at x = 10 and the vertical centre of its row.
        View source = rows.getChildAt(from), target = rows.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, (source.getTop() + source.getBottom()) / 2f, 0));
        // Holding past the long-press timeout, plus a 100 ms margin, lets the list see a long
        // press before the move.
        pause(ViewConfiguration.getLongPressTimeout() + 100);
        float y = (target.getTop() + target.getBottom()) / 2f;
        // The move and the release reuse the down time t, so the list treats all three events as
        // one gesture.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        // Drains the reorder and its save before the caller reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shown(ListView rows) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String name = text(rows.getChildAt(i), R.id.instrument_name);
            for (InstrumentModel im : InstrumentManager.getInstance().getInstrumentList()) {
                // Names must match exactly, and an instrument whose name matches another's adds a
                // code for each.
                if (im.getInstrumentName().equals(name)) {
                    codes.add(im.getInstrumentCode());
                }
            }
        }
        return codes;
    }

    private static List<String> stored() {
        List<String> codes = new ArrayList<>();
        // Codes keep the order of the stored list, which is what the order checks compare.
        for (SelfInstrumentEntity e : PrivateSettingManager.getInstance().getSelfInstrumentList()) {
            codes.add(e.getInstrumentCode());
        }
        return codes;
    }
}
