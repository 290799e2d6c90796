/*
 * One check changes every system setting from its screen and then confirms three things. The
 * changes are stored, they read back through initAllData and SkinManager, and they are applied to
 * the main quote list. The five switch values, the slider percentage and the display style are
 * captured first, and the finally block writes them back, so later checks sharing the store see
 * the original values. The steps follow the screen: each switch is flipped, the slider is tapped,
 * the theme is switched, then storage and the live effect are checked.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.zhy.changeskin.SkinManager;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J9 the system settings: the theme, each switch and the slider take effect and are kept for the next start. */
public class SystemSettingActivityTest extends MainScreenTest {

    @Test
    public void eachSettingIsAppliedAndKept() throws Exception {
        PrivateSettingManager settings = PrivateSettingManager.getInstance();
        // The order here must match switches and after; index 2, highlight value change, decides
        // the flash check at the end.
        boolean[] before = {settings.isEnableAutoSleep(), settings.isEnableKLineHighLow(), settings.isHighlightValueChange(),
                settings.isEnableVibrate(), settings.isEnableCloseWithoutConfirm()};
        int percentage = settings.getkLineHighLowPercentage();
        DisplayStyle style = DisplayStyleManager.getInstance().getDisplayStyle();
        try {
            click(main, R.id.system_set);
            click(main, R.id.system_setting);
            SystemSettingActivity screen = opened(SystemSettingActivity.class);
            int[] switches = {R.id.auto_sleep, R.id.kline_highlow, R.id.highlight_value_change_toggle, R.id.vibrate_change_toggle,
                    R.id.close_without_confirm};
            for (int i = 0; i < switches.length; i++) {
                ToggleSwitch toggle = screen.findViewById(switches[i]);
                // Position 1 means on and 0 means off; clicking the other child flips the switch,
                // for example on is turned off with child 0.
                assertEquals(before[i] ? 1 : 0, toggle.getCheckedTogglePosition());
                toggle.getChildAt(before[i] ? 0 : 1).performClick();
            }
            SeekBar slider = screen.findViewById(R.id.kline_highlow_percentage);
            // The tap lands on the opposite side from the stored value: with percentage 30 it
            // falls at 0.8 of the width, with 70 at 0.2, so the progress must change.
            float x = slider.getWidth() * (percentage < 50 ? 0.8f : 0.2f), y = slider.getHeight() / 2f;
            // A down and an up at the same point, 10 ms apart, form a tap that moves the thumb
            // there.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            assertNotEquals(percentage, slider.getProgress());
            assertEquals(slider.getProgress() + "%", text(screen, R.id.kline_highlow_percentage_text));

            ToggleSwitch theme = screen.findViewById(R.id.theme_toggle);
            // Child 0 is light and child 1 is dark; clicking the other one switches the theme.
            DisplayStyle other = style == DisplayStyle.DisplayStyle_Light ? DisplayStyle.DisplayStyle_Dark : DisplayStyle.DisplayStyle_Light;
            theme.getChildAt(other == DisplayStyle.DisplayStyle_Light ? 0 : 1).performClick();
            // The theme change runs as main-looper work, so it is drained before the style is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(other, DisplayStyleManager.getInstance().getDisplayStyle());

            // kept: what the next start reads back
            int progress = slider.getProgress();
            // Re-reads the stored settings, as the next start would.
            settings.initAllData();
            boolean[] after = {settings.isEnableAutoSleep(), settings.isEnableKLineHighLow(), settings.isHighlightValueChange(),
                    settings.isEnableVibrate(), settings.isEnableCloseWithoutConfirm()};
            for (int i = 0; i < before.length; i++) {
                // Every switch must read back as the opposite of its value before.
                assertEquals(!before[i], after[i]);
            }
            assertEquals(progress, settings.getkLineHighLowPercentage());
            // Re-initialising SkinManager from the application makes getSkin report the stored
            // skin name, "light" or "dark".
            SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
            assertEquals(other == DisplayStyle.DisplayStyle_Light ? "light" : "dark", SkinManager.getInstance().getSkin());

            // applied on the main screen: its rows take the theme's colours, and a pushed price flashes only when asked to
            String cu = market.mainInstrumentId("cu");
            ListView quotes = visibleList();
            TextView name = row(quotes, cu).findViewById(R.id.instrument_name);
            // Rows on the main screen must use the new theme's name colour.
            assertEquals(main.getResources().getColor(other == DisplayStyle.DisplayStyle_Light
                    ? R.color.quote_outline_instrument_name_color_light : R.color.quote_outline_instrument_name_color_dark), name.getCurrentTextColor());
            // One tick above the current price makes the push a real change, so the row can flash.
            double p = market.quote(cu).lastPrice + market.instrument(cu).priceTick;
            market.setLastPrice(cu, p);
            await(() -> price(quotes, cu) == p);
            View price = row(quotes, cu).findViewById(R.id.current_price);
            // A flash shows as a ColorDrawable background with non-zero alpha; it must appear
            // exactly when highlight value change is now on.
            boolean flashed = price.getBackground() instanceof ColorDrawable && ((ColorDrawable) price.getBackground()).getAlpha() > 0;
            assertEquals(after[2], flashed);
        } finally {
            // Restores every captured value even when an assertion failed.
            settings.setEnableAutoSleep(before[0]);
            settings.setEnableKLineHighLow(before[1]);
            settings.setHighlightValueChange(before[2]);
            settings.setEnableVibrate(before[3]);
            settings.setEnableCloseWithoutConfirm(before[4]);
            settings.setkLineHighLowPercentage(percentage);
            DisplayStyleManager.getInstance().setDisplayStyle(style);
        }
    }
}
