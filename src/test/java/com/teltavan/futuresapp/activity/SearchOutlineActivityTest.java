/*
 * Robolectric checks of the instrument search screen opened from the main screen's search icon.
 * Each check feeds a keyword through type(), which sets the search field and drains the main
 * looper so the filtered list is laid out. It then reads rows back into instrument codes through
 * code(), which matches the shown name against InstrumentManager's full list. Results are
 * therefore compared by code, not by row text, and the star check clears the saved watch list
 * first so its first click adds.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J4 searching an instrument from the main screen (the detail screen's search is QuoteDetailMainActivityTest's). */
public class SearchOutlineActivityTest extends MainScreenTest {

    @Test
    public void searchFromTheMainScreenOpensTheDetail() throws Exception {
        click(main, R.id.search_icon);
        SearchOutlineActivity search = opened(SearchOutlineActivity.class);
        ListView results = type(search, "rb");
        // Clicking the first result must finish the search screen and open the detail screen
        // carrying that row's code.
        results.performItemClick(results.getChildAt(0), 0, 0);
        assertTrue(search.isFinishing());
        QuoteDetailMainActivity detail = opened(QuoteDetailMainActivity.class);
        assertEquals(code(results, 0), detail.getIntent().getStringExtra("QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE"));
    }

    @Test
    public void aKeywordMatchesCodesNamesAndPinyinInitials() throws Exception {
        click(main, R.id.search_icon);
        SearchOutlineActivity search = opened(SearchOutlineActivity.class);
        List<String> rebar = new ArrayList<>();
        // The expected result is every instrument of product "rb", in the order InstrumentManager
        // returns them; each keyword form below must yield exactly this list in this order.
        for (InstrumentModel im : InstrumentManager.getInstance().getSingleInstrumentByProductID("rb")) {
            rebar.add(im.getInstrumentCode());
        }
        // The first rebar contract's name; its first two characters become the name-prefix
        // keyword.
        String name = InstrumentManager.getInstance().getInstrumentByCode(rebar.get(0)).getInstrumentName();
        // The upper-case keyword is expected to match the lower-case product id.
        assertEquals(rebar.size(), type(search, "RB").getCount());
        assertEquals(rebar, codes(type(search, "RB")));
        assertEquals(rebar, codes(type(search, name.substring(0, 2))));
        assertEquals(rebar, codes(type(search, "lwg")));
        // A lone space must yield no rows, so a blank keyword does not match everything.
        assertEquals(0, type(search, " ").getCount());
    }

    @Test
    public void theStarAddsToAndRemovesFromTheWatchList() throws Exception {
        // Passing null here is relied on to leave the watch list empty, so the first star click
        // adds and the second removes.
        PrivateSettingManager.getInstance().resetSelfInstrumentList(null);
        click(main, R.id.search_icon);
        SearchOutlineActivity search = opened(SearchOutlineActivity.class);
        ListView results = type(search, market.mainInstrumentId("au"));
        String au = code(results, 0), name = InstrumentManager.getInstance().getInstrumentByCode(au).getInstrumentName();
        results.getChildAt(0).findViewById(R.id.favourite_set).performClick();
        assertEquals(name + "已添加到自选合约列表", ShadowToast.getTextOfLatestToast());
        // The membership check takes the code, the product id and the exchange together.
        assertTrue(PrivateSettingManager.getInstance().isSelfInstrument(au, "au", "SHFE"));
        results.getChildAt(0).findViewById(R.id.favourite_set).performClick();
        assertEquals(name + "已从自选合约列表删除", ShadowToast.getTextOfLatestToast());
        assertFalse(PrivateSettingManager.getInstance().isSelfInstrument(au, "au", "SHFE"));
    }

    /** types the keyword into the search field and returns the result list, laid out */
    private static ListView type(SearchOutlineActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_input)).setText(keyword);
        // The filter and the list layout run as posted main-looper work; without idling, the
        // children read next would be stale or missing.
        shadowOf(Looper.getMainLooper()).idle();
        return search.findViewById(R.id.search_outline_listview);
    }

    private static List<String> codes(ListView results) {
        List<String> codes = new ArrayList<>();
        // getChildCount counts only laid-out rows, so comparisons against this list hold only
        // while every match fits on screen.
        for (int i = 0; i < results.getChildCount(); i++) {
            codes.add(code(results, i));
        }
        return codes;
    }

    /** the code of the result at the position (the adapter holds the list the rows show) */
    private static String code(ListView results, int position) {
        String shown = text(results.getChildAt(position), R.id.instrument_name);
        for (InstrumentModel im : InstrumentManager.getInstance().getInstrumentList()) {
            // A row may show the name followed by a parenthesised suffix, which startsWith(name +
            // "(") accepts; the first instrument in list order that matches wins, and no match
            // fails with the shown text.
            if (shown.equals(im.getInstrumentName()) || shown.startsWith(im.getInstrumentName() + "(")) {
                return im.getInstrumentCode();
            }
        }
        throw new AssertionError("no instrument shown as " + shown);
    }
}
