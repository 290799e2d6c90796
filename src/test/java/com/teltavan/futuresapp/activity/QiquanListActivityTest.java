/*
 * Drives the options list and the detail screen it leads to. The first test opens
 * QiquanListActivity from the main screen and waits for priced rows. It checks that the call and
 * put lists line up and that strikes ascend, then picks another underlying through the popup and
 * switches to puts. Finally it follows a pushed option price into both the row and the detail
 * screen, shown from the intent the row started. The second test feeds QiquanInstrumentManager an
 * option whose product is unknown and afterwards removes what it added, so the shared instance is
 * left as before.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.model.common.QiquanInstrumentModel;

import java.util.Collections;

import org.junit.Test;

/**
 * The options list (J8) as the program reaches it: the main screen's options button opens it on the stand-ins'
 * option chains; the underlying picker, the call/put tabs, live strike rows and the row that opens the detail.
 */
public class QiquanListActivityTest extends MainScreenTest {
    @Test
    public void theUnderlyingPickerTabsAndLiveStrikeRowsOpenTheOptionDetail() throws Exception {
        main.findViewById(R.id.combo_qiquan).performClick();
        // The list is built from the intent the main activity started.
        QiquanListActivity list = show(QiquanListActivity.class, shadowOf(main).getNextStartedActivity());
        LinearLayout calls = list.findViewById(R.id.rengou_line_layout);
        LinearLayout puts = list.findViewById(R.id.rengu_line_layout);
        String first = text(list.findViewById(R.id.target_name_label));
        // Waits for more than one strike row and for the first call row's last price to parse as
        // positive; an empty cell reads NaN and fails the comparison.
        await(() -> calls.getChildCount() > 1 && cell(calls.getChildAt(0), R.id.qiquan_zx) > 0);
        // Calls and puts show one row per strike, so the two lists have the same length.
        assertEquals(calls.getChildCount(), puts.getChildCount());
        for (int i = 1; i < calls.getChildCount(); i++) {
            // Each row's qiquan_qqj must be strictly greater than the one above it, so strikes
            // ascend with no duplicates.
            assertTrue(cell(calls.getChildAt(i - 1), R.id.qiquan_qqj) < cell(calls.getChildAt(i), R.id.qiquan_qqj));
        }

        // the other product's underlying, picked in the popup
        click(list.findViewById(R.id.target_layout));
        ViewGroup products = list.findViewById(R.id.qiquan_underlying_product_list);
        assertTrue(products.getChildCount() > 1);
        click(products.getChildAt(1));
        TableLayout underlyings = list.findViewById(R.id.qiquan_content_table);
        // The first underlying offered is the first child of the first cell group in the table's
        // first TableRow.
        TextView underlying = (TextView) ((ViewGroup) ((TableRow) underlyings.getChildAt(0)).getChildAt(0)).getChildAt(0);
        String picked = text(underlying);
        // Switching to the second product must offer an underlying different from the one first
        // shown.
        assertTrue(!picked.equals(first));
        click(underlying);
        assertEquals(picked, text(list.findViewById(R.id.target_name_label)));
        await(() -> puts.getChildCount() > 0 && cell(puts.getChildAt(0), R.id.qiquan_zx) > 0);

        // rengu_title switches to the put pane: rengu_layout_view becomes visible and
        // rengou_layout_view invisible.
        click(list.findViewById(R.id.rengu_title));
        assertEquals(View.VISIBLE, list.findViewById(R.id.rengu_layout_view).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.rengou_layout_view).getVisibility());

        View row = puts.getChildAt(0);
        click(row);
        // The click only starts the detail screen. Its intent is read now but shown later, so the
        // pushed price can first be checked on the list row.
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        String option = detailIntent.getStringExtra("QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE");
        // moved is four ticks above the option's last price, for example 100 + 4 × 0.2 = 100.8.
        // The polls compare it exactly with the parsed label.
        double moved = market.quote(option).lastPrice + 4 * market.instrument(option).priceTick;
        market.setLastPrice(option, moved);
        await(() -> cell(row, R.id.qiquan_zx) == moved);

        Activity detail = show(QuoteDetailMainActivity.class, detailIntent);
        // The detail title ends with the option code, upper-cased, in parentheses.
        assertTrue(text(detail.findViewById(R.id.instrument_name)).endsWith("(" + option.toUpperCase() + ")"));
        TextView last = detail.findViewById(R.id.detail_position_1).findViewById(R.id.last_price);
        await(() -> price(last) == moved);
    }

    /** an option whose underlying product the product list lacks loads with the others, its group named by the product ID */
    @Test
    public void anOptionOfAnUnknownUnderlyingProductLoads() {
        QiquanInstrumentModel option = new QiquanInstrumentModel();
        // The option belongs to product "zz", which the product list lacks.
        option.setOptionID("zz2701-C-100");
        option.setOptionType("1");
        option.setUnderlyingInstrumentID("zz2701");
        option.setUnderlyingProductID("zz");
        QiquanInstrumentManager options = QiquanInstrumentManager.getInstance();
        try {
            options.initOptionManageData(Collections.singletonList(option));
            // With no product name known, the group is named after the underlying product ID.
            assertTrue(options.getQiquanProductList().stream().anyMatch(p -> "zz".equals(p.underlyingProductName)));
        } finally {
            // The manager comes from getInstance and is shared by later tests, so the added option
            // and group are removed even if the assertion fails.
            options.getQiquanInstrumentList().remove(option);
            options.getQiquanProductList().removeIf(p -> "zz".equals(p.underlyingProductID));
        }
    }

    private static String text(View label) {
        return ((TextView) label).getText().toString();
    }

    private static double cell(View row, int id) {
        // The cell is found by id inside the row and parsed like a price, so an empty cell gives
        // NaN.
        return price(row.findViewById(id));
    }
}
