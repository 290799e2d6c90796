/*
 * Colors a TextView's text by the app-wide display style from DisplayStyleManager. init takes
 * resource defaults for dark and light, lets XML attributes at index 0 (dark) and 1 (light)
 * replace them, and applies the color for the current style. switchToStyle reapplies it after a
 * style change, overriding any text color set in XML or code.
 */
package com.teltavan.futuresapp.view.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

public class StyledTextView extends TextView implements StyledViewSwitchable {

    private int styledTextColorLight;

    private int styledTextColorDark;

    public StyledTextView(Context context) {
        this(context, null);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor the XML text color is left as it is.
        if (isInEditMode()) {
            return;
        }

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        styledTextColorDark = context.getResources().getColor(R.color.trade_stop_loss_font_text_1_dark);
        styledTextColorLight = context.getResources().getColor(R.color.trade_stop_loss_font_text_1_light);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.StyledTextView, defStyleAttr, 0);

        // Only attributes present in XML are visited; other indexes are ignored, and the fallbacks
        // repeat the defaults above.
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                styledTextColorDark = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_font_text_1_dark));
            } else if (attr == 1) {
                styledTextColorLight = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_font_text_1_light));
            }
        }

        a.recycle();

        refreshTextColor();
    }

    private void refreshTextColor() {
        DisplayStyle style = DisplayStyleManager.getInstance().getDisplayStyle();

        // A style other than Dark or Light leaves the text color unchanged.
        if (style == DisplayStyle.DisplayStyle_Dark) {
            setTextColor(styledTextColorDark);
        } else if (style == DisplayStyle.DisplayStyle_Light) {
            setTextColor(styledTextColorLight);
        }
    }


    /**
     * The argument is ignored; the manager must already hold the new style, since refreshTextColor
     * reads it from there.
     */
    @Override
    public void switchToStyle(DisplayStyle style) {
        refreshTextColor();
    }
}
