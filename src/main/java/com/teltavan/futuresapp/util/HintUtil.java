/*
 * Shows toasts through Toasty on the application context, without an icon: info toasts are short
 * and error toasts are long. Before an info toast, displayToast reapplies the current Toasty
 * configuration when the display style is dark or light.
 */
package com.teltavan.futuresapp.util;

import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

import es.dmoral.toasty.Toasty;

public class HintUtil {


    public static void displayToast(String hintText)
    {

        // Both branches apply the current default configuration; any other display style leaves
        // the configuration untouched.
        if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark)
        {
            Toasty.Config.getInstance().apply();
        }
        else if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            Toasty.Config.getInstance()
                    .apply();
        }



        Toasty.info(FuturesQuoteApp.getApplicationInstance(),
                hintText,
                Toasty.LENGTH_SHORT,false
        ).show();




    }


    /**
     * Error toasts skip the style check and use the long duration.
     */
    public static void displayErrorToast(String hintText)
    {

        Toasty.error(FuturesQuoteApp.getApplicationInstance(),
                hintText,
                Toasty.LENGTH_LONG,false
        ).show();




    }



}
