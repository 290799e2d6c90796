/*
 * Keeps the app's current dark or light display style in one shared instance and turns it into
 * skin names for SkinManager. init must run first so SkinManager is set up before its skin is
 * read. setDisplayStyle changes the skin, records the style and posts a DisplayStyleChangeEvent
 * through EventBusWrapper. getDisplayStyle and toggleDisplayStyle build on that stored style.
 * Activities are handed to SkinManager through register and unregister, and the color getters read
 * fixed color resources from the application instance.
 */
package com.teltavan.futuresapp.displaystyle;

import android.app.Activity;
import android.content.Context;

import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.event.DisplayStyleChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.zhy.changeskin.SkinManager;

/**
 * 显示风格管理器
 */

public class DisplayStyleManager {
    /**
     * Skin names passed to changeSkin and compared with getSkin, so the two directions of the
     * mapping stay consistent only while these strings match.
     */
    private static final String SKIN_NAME_DARK = "dark" ;
    private static final String SKIN_NAME_LIGHT = "light" ;

    /**
     * Starts as DisplayStyle_Unknown, so the first setDisplayStyle with Dark or Light passes the
     * equality check, and getDisplayStyle knows it still has to resolve the style from the skin
     * name.
     */
    private DisplayStyle style = DisplayStyle.DisplayStyle_Unknown ;



    //region 静态成员变量
    private static DisplayStyleManager instance = new DisplayStyleManager() ;
    //endregion

    //region 静态成员变量访问方法
    public static DisplayStyleManager getInstance() {
        return instance ;
    }
    //endregion


    /**
     * 私有构造方法
     */
    private DisplayStyleManager() {
    }

    public void init(Context context){
        // SkinManager is initialised before getSkin is called on the next line, so that call has a
        // set-up manager to read from.
        SkinManager.getInstance().init(context);
        String skinName = SkinManager.getInstance().getSkin();
        // A null, empty or unrecognised skin name switches to DisplayStyle_Dark. A recognised
        // light or dark name leaves style at Unknown, to be resolved later by getDisplayStyle.
        if (skinName != null && skinName.length() > 0) {
            if (skinName.equals(SKIN_NAME_LIGHT)) {

            }
            else if (skinName.equals(SKIN_NAME_DARK)) {

            }
            else {
                this.setDisplayStyle(DisplayStyle.DisplayStyle_Dark);
            }
        }
        else {
            this.setDisplayStyle(DisplayStyle.DisplayStyle_Dark);
        }
    }

    public void setDisplayStyle(DisplayStyle style) {
        // Setting the current style again returns here, with no skin change and no event, so
        // listeners are not notified of a non-change.
        if (this.style == style) {
            return ;
        }

        // Only Dark and Light touch SkinManager. DisplayStyle_Unknown skips the skin change but is
        // still stored and posted below.
        if (style == DisplayStyle.DisplayStyle_Dark) {
            SkinManager.getInstance().changeSkin(SKIN_NAME_DARK);
        }
        else if (style == DisplayStyle.DisplayStyle_Light) {
            SkinManager.getInstance().changeSkin(SKIN_NAME_LIGHT);
        }

        // The field is assigned before the event is posted, so a listener that calls
        // getDisplayStyle sees the new value.
        this.style = style;
        DisplayStyleChangeEvent event = new DisplayStyleChangeEvent() ;
        event.setDisplayStyle(this.style);
        EventBusWrapper.post(event);
    }

    public DisplayStyle getDisplayStyle() {
        // Lazy resolution from the stored skin name. A name that is neither light nor dark leaves
        // style Unknown, and the lookup repeats on the next call.
        if (this.style == DisplayStyle.DisplayStyle_Unknown) {
            String skinName = SkinManager.getInstance().getSkin();
            if (skinName.equals(SKIN_NAME_LIGHT)) {
                this.style = DisplayStyle.DisplayStyle_Light;
            }
            else if (skinName.equals(SKIN_NAME_DARK)) {
                this.style = DisplayStyle.DisplayStyle_Dark;
            }
        }

        return this.style;
    }

    public void toggleDisplayStyle() {
        // An Unknown style is resolved from the skin name first. If it stays Unknown, neither
        // branch below matches and the toggle does nothing.
        if (this.style == DisplayStyle.DisplayStyle_Unknown) {
            this.getDisplayStyle();
        }

        // Example: with style Dark, this calls setDisplayStyle(Light), which changes the skin to
        // "light" and posts an event carrying Light.
        if (this.style == DisplayStyle.DisplayStyle_Dark) {
            this.setDisplayStyle(DisplayStyle.DisplayStyle_Light);
        }
        else if (this.style == DisplayStyle.DisplayStyle_Light) {
            this.setDisplayStyle(DisplayStyle.DisplayStyle_Dark);
        }
    }

    /**
     * Every branch reads R.color.fqt_common_plus, so the returned color is the same for Dark,
     * Light, Unknown or null.
     */
    public int getCommonPlusColor(DisplayStyle aDisplayStyle) {
        int color = 0 ;
        if (aDisplayStyle == DisplayStyle.DisplayStyle_Dark) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus) ;
        }
        else if (aDisplayStyle == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus) ;
        }
        else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus) ;
        }

        return color ;
    }

    /**
     * As with the plus color, every branch reads R.color.fqt_common_minus whatever style is
     * passed.
     */
    public int getCommonMinusColor(DisplayStyle aDisplayStyle) {
        int color = 0 ;
        if (aDisplayStyle == DisplayStyle.DisplayStyle_Dark) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus) ;
        }
        else if (aDisplayStyle == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus) ;
        }
        else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus) ;
        }

        return color ;
    }

    /**
     * Every branch reads R.color.fqt_common_gray, so the style argument does not change the
     * result.
     */
    public int getCommonNeutralColor(DisplayStyle aDisplayStyle){
        int color = 0 ;
        if (aDisplayStyle == DisplayStyle.DisplayStyle_Dark) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_gray) ;
        }
        else if (aDisplayStyle == DisplayStyle.DisplayStyle_Light) {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_gray) ;
        }
        else {
            color = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_gray) ;
        }

        return color ;
    }



    /**
     * Both methods only forward the activity to SkinManager and leave the stored style untouched.
     */
    public void register(Activity activity) {
        SkinManager.getInstance().register(activity);
    }

    public void unregister(Activity activity) {
        SkinManager.getInstance().unregister(activity);
    }
}
