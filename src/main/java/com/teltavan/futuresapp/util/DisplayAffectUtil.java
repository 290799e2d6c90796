/*
 * Gives views a pressed-state background by wrapping drawables in a StateListDrawable. The
 * pressed-and-enabled entry is added first and a catch-all entry second, because StateListDrawable
 * uses the first entry that matches. The three methods differ only in the default background:
 * transparent, a given colour, or the view's current background.
 */
package com.teltavan.futuresapp.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.type.DisplayStyle;

public class DisplayAffectUtil {
    public static void setCommonPressAffect(View view, DisplayStyle displayStyle) {
        StateListDrawable sld = new StateListDrawable();
        ColorDrawable colorDrawableTransparent = new ColorDrawable(Color.TRANSPARENT);
        // getDrawable on a colour resource returns a drawable of that colour. It is loaded through
        // the global application's resources, not the view's context.
        Drawable pressBg = FQTApplicationContext.getInstance().getGlobalApplication().getResources().getDrawable(R.color.fqt_common_pressed_background);
        sld.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, pressBg);
        // An empty state set matches any state, so it must be added after the pressed entry.
        sld.addState(new int[]{}, colorDrawableTransparent);
        view.setBackgroundDrawable(sld);
    }

    /**
     * Both colours are ARGB ints used as given, not resource ids.
     */
    public static void setCommonPressAffect(View view, int originBGColor, int pressBGColor, DisplayStyle displayStyle) {
        StateListDrawable sld = new StateListDrawable();
        ColorDrawable colorDrawableOriginBG = new ColorDrawable(originBGColor);
        ColorDrawable colorDrawablePressBG = new ColorDrawable(pressBGColor);
        sld.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, colorDrawablePressBG);
        sld.addState(new int[]{}, colorDrawableOriginBG);
        view.setBackgroundDrawable(sld);
    }


    /**
     * Keeps whatever background the view already has as the default state. Calling this again
     * wraps the previous StateListDrawable inside a new one.
     */
    public static void addCommonPressAffect(View view) {
        StateListDrawable sld = new StateListDrawable();
        Drawable originBg = view.getBackground();

        Drawable pressBg = null;
        pressBg = FQTApplicationContext.getInstance().getGlobalApplication().getResources().getDrawable(R.color.fqt_common_pressed_background);

        sld.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, pressBg);
        sld.addState(new int[]{}, originBg);
        view.setBackgroundDrawable(sld);
    }
}
