/*
 * Applies dark or light colour sets to toggle switches and seek bars. Each method first looks up
 * its colours from the application's resources, then applies one set according to displayStyle. A
 * style other than DisplayStyle_Dark or DisplayStyle_Light leaves the widget untouched. The
 * ToggleSwitchWithBorder overload does what the ToggleSwitch one does and also sets a border
 * colour, which the plain ToggleSwitch version never touches.
 */
package com.teltavan.futuresapp.util;

import android.graphics.Color;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.custom.ToggleSwitchWithBorder;

public class DisplayStyleUtil {
    /**
     * Resources come from FuturesQuoteApp.getApplicationInstance(), so the application instance
     * must exist before any method here is called.
     */
    public static void adjustCommonToggleButtonDisplayStyle(DisplayStyle displayStyle, ToggleSwitchWithBorder button) {
        // All eight colours are resolved on every call, although only the four of the chosen style
        // are applied.
        int DarkActiveBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_activate_background_dark);
        int DarkActiveTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_activate_text_color_dark);
        int DarkInactiveBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_inactivate_background_dark);
        int DarkInactiveTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_inactivate_text_color_dark);

        int LightActiveBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_activate_background_light);
        int LightActiveTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_activate_text_color_light);
        int LightInactiveBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_inactivate_background_light);
        int LightInactiveTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_inactivate_text_color_light);

        // Enum constants compare by reference. A null displayStyle matches neither branch, so the
        // button keeps its current colours.
        if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            button.setActiveBgColor(DarkActiveBg);
            button.setActiveTextColor(DarkActiveTextColor);
            button.setInactiveBgColor(DarkInactiveBg);
            button.setInactiveTextColor(DarkInactiveTextColor);
            // The border colour is resolved only inside its branch, unlike the colours above.
            button.setBorderColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_border_dark));
        } else if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            button.setActiveBgColor(LightActiveBg);
            button.setActiveTextColor(LightActiveTextColor);
            button.setInactiveBgColor(LightInactiveBg);
            button.setInactiveTextColor(LightInactiveTextColor);
            button.setBorderColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_border_light));
        }
    }

    /**
     * Same colour mapping as the overload above, without the border, for the library's plain
     * ToggleSwitch type.
     */
    public static void adjustCommonToggleButtonDisplayStyle(DisplayStyle displayStyle, ToggleSwitch button) {
        int DarkActiveBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_activate_background_dark);
        int DarkActiveTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_activate_text_color_dark);
        int DarkInactiveBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_inactivate_background_dark);
        int DarkInactiveTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_inactivate_text_color_dark);

        int LightActiveBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_activate_background_light);
        int LightActiveTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_activate_text_color_light);
        int LightInactiveBg = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_inactivate_background_light);
        int LightInactiveTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.toggle_button_inactivate_text_color_light);

        // Active and inactive colours are set as a pair of background and text for each state, so
        // a style switch replaces all four at once.
        if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            button.setActiveBgColor(DarkActiveBg);
            button.setActiveTextColor(DarkActiveTextColor);
            button.setInactiveBgColor(DarkInactiveBg);
            button.setInactiveTextColor(DarkInactiveTextColor);
        } else if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            button.setActiveBgColor(LightActiveBg);
            button.setActiveTextColor(LightActiveTextColor);
            button.setInactiveBgColor(LightInactiveBg);
            button.setInactiveTextColor(LightInactiveTextColor);
        }
    }

    /**
     * Sets the progress, track background and thumb colours. The thumb uses fixed Color constants,
     * white on dark and gray on light, rather than resources.
     */
    public static void adjustCommonSeekbarDisplayStyle(DisplayStyle displayStyle, SeekBarCompat seekBar) {
        int DarkBackgound = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.seekbar_background_dark);
        int DarkProgress = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.seekbar_progress_dark);
        int LightBackground = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.seekbar_background_light);
        // The light progress colour is read from R.color.seekbar_progress_dark.
        int LightProgress = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.seekbar_progress_dark);

        // Only DisplayStyle_Dark and DisplayStyle_Light are handled; any other value leaves the
        // seek bar's colours as they were.
        if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            seekBar.setProgressColor(DarkProgress);
            seekBar.setProgressBackgroundColor(DarkBackgound);
            seekBar.setThumbColor(Color.WHITE);
        } else if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            seekBar.setProgressColor(LightProgress);
            seekBar.setProgressBackgroundColor(LightBackground);
            seekBar.setThumbColor(Color.GRAY);
        }
    }
}
