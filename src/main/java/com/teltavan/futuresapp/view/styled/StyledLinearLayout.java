/*
 * Paints a LinearLayout with a solid background color chosen by the app-wide display style in
 * DisplayStyleManager. init starts from resource defaults, lets XML attributes override the dark
 * and light colors, and applies the one for the current style, overriding any background given in
 * XML. switchToStyle reapplies the color after a style change.
 */
package com.teltavan.futuresapp.view.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

public class StyledLinearLayout extends LinearLayout implements StyledViewSwitchable {

    private int styledBackgroundColorLight;

    private int styledBackgroundColorDark;

    public StyledLinearLayout(Context context) {
        this(context, null);
    }

    public StyledLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Skipped in the layout editor, so any XML background stays as the view's background
        // there.
        if (isInEditMode()) {
            return;
        }

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // init with default config
        styledBackgroundColorDark = context.getResources().getColor(R.color.trade_stop_loss_setting_background_2_dark);
        styledBackgroundColorLight = context.getResources().getColor(R.color.trade_stop_loss_setting_background_2_light);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.StyledLinearLayout, defStyleAttr, 0);

        // Only attributes present in XML are visited: index 0 sets the dark color, index 1 the
        // light one, and other indexes are ignored.
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                styledBackgroundColorDark = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_setting_background_2_dark));
            } else if (attr == 1) {
                styledBackgroundColorLight = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_setting_background_2_light));
            }
        }

        a.recycle();

        refreshBackground();
    }

    private void refreshBackground() {
        DisplayStyle style = DisplayStyleManager.getInstance().getDisplayStyle();

        // A style other than Dark or Light leaves the background as it was.
        if (style == DisplayStyle.DisplayStyle_Dark) {
            setBackgroundColor(styledBackgroundColorDark);
        } else if (style == DisplayStyle.DisplayStyle_Light) {
            setBackgroundColor(styledBackgroundColorLight);
        }
    }


    /**
     * The argument is unused; the color follows whatever style the manager holds at call time.
     */
    @Override
    public void switchToStyle(DisplayStyle style) {
        refreshBackground();
    }
}
