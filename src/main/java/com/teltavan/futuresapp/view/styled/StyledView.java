/*
 * Paints the view's background in one of two colours, chosen by the global display style, both at
 * construction and whenever switchToStyle is called. The separator line colours are the defaults,
 * and XML attributes can replace them.
 */
package com.teltavan.futuresapp.view.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

/**
 * Plain view, used as a separator line, whose background colour follows the display style.
 */
public class StyledView extends View implements StyledViewSwitchable {

    private int styledBackgroundColorLight;

    private int styledBackgroundColorDark;

    public StyledView(Context context) {
        this(context, null);
    }

    public StyledView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no colours are read and no background is set.
        if (isInEditMode()) {
            return;
        }

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // init with default config: the separator line colours
        styledBackgroundColorDark = context.getResources().getColor(R.color.trade_common_separator_line_color_dark);
        // These defaults stay in place for any attribute the layout does not set.
        styledBackgroundColorLight = context.getResources().getColor(R.color.trade_common_separator_line_color_light);

        // Same two attributes as StyledLinearLayout: index 0 is dark and 1 light.
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.StyledLinearLayout, defStyleAttr, 0);

        // getIndexCount lists only the attributes actually present, so unset ones keep their
        // defaults.
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                styledBackgroundColorDark = a.getColor(attr, styledBackgroundColorDark);
            } else if (attr == 1) {
                styledBackgroundColorLight = a.getColor(attr, styledBackgroundColorLight);
            }
        }

        // A TypedArray must be recycled once it has been read.
        a.recycle();

        refreshBackground();
    }

    private void refreshBackground() {
        DisplayStyle style = DisplayStyleManager.getInstance().getDisplayStyle();

        // Any other style leaves the background as it is.
        if (style == DisplayStyle.DisplayStyle_Dark) {
            setBackgroundColor(styledBackgroundColorDark);
        } else if (style == DisplayStyle.DisplayStyle_Light) {
            setBackgroundColor(styledBackgroundColorLight);
        }
    }


    @Override
    public void switchToStyle(DisplayStyle style) {
        // The argument is ignored; the style is read again from DisplayStyleManager, so the view
        // follows whatever the manager holds.
        refreshBackground();
    }
}
