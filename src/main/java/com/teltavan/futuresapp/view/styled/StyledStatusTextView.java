/*
 * A TextView that steps through a comma-separated list of labels on each tap and tints its text
 * and background for the app-wide display style. init sets colors and labels from XML, then
 * installs a click listener that advances currentStatus with wrap-around, shows that label and
 * reports the new index to the registered listener. setStatus jumps to a given index and also
 * reports it. refreshTextColor, run by init and by switchToStyle, reapplies the colors and the
 * current label.
 */
package com.teltavan.futuresapp.view.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StyledStatusTextView extends TextView implements StyledViewSwitchable {

    private int styledTextColorLight;

    private int styledTextColorDark;

    private int styledBackgroundColorDark;

    private int styledBackgroundColorLight;

    /**
     * Replaced by a fixed-size list when labels come from XML; it stays empty when none are given,
     * and then taps do nothing.
     */
    private List<String> statusText = new ArrayList<>();

    /**
     * A value of -1 means no labels were loaded; it becomes 0 when a label list is read.
     */
    private int currentStatus = -1;

    private StyledStatusTextViewListener styledStatusTextViewListener;

    public StyledStatusTextView(Context context) {
        this(context, null);
    }

    public StyledStatusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledStatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor init is skipped, so there are no labels and no click handling.
        if (isInEditMode()) {
            return;
        }

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        styledBackgroundColorDark = context.getResources().getColor(R.color.trade_stop_loss_setting_background_1_dark);
        styledBackgroundColorLight = context.getResources().getColor(R.color.trade_stop_loss_setting_background_1_light);
        styledTextColorDark = context.getResources().getColor(R.color.trade_stop_loss_font_text_1_dark);
        styledTextColorLight = context.getResources().getColor(R.color.trade_stop_loss_font_text_1_light);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.StyledStatusTextView, defStyleAttr, 0);

        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                styledBackgroundColorDark = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_setting_background_1_dark));
            } else if (attr == 1) {
                styledBackgroundColorLight = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_setting_background_1_light));
            } else if (attr == 4) {
                styledTextColorLight = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_font_text_1_light));
            } else if (attr == 3) {
                styledTextColorDark = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_font_text_1_dark));
            } else if (attr == 2) {
                // comma-separated list of status labels
                String labelText = a.getString(attr);
                if (labelText != null && labelText.length() > 0) {
                    // String.split drops trailing empty strings but keeps inner ones, and labels
                    // are not trimmed. For example, "Off,On," gives two labels, "A,,B" gives three
                    // with an empty middle one, and "A, B" keeps the leading space in " B".
                    statusText = Arrays.asList(labelText.split(","));
                    // Starting at 0 makes the first label the initial text once refreshTextColor
                    // runs.
                    currentStatus = 0;
                }
            }
        }
        a.recycle();

        // Applies colors and shows the first label before the click handler is installed, so the
        // initial text triggers no listener call.
        refreshTextColor();

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no labels a tap changes nothing.
                if (statusText == null || statusText.size() <= 0) {
                    return;
                }

                // Advance, then wrap. With labels ["Off","On"], a tap at index 1 moves to 2, which
                // equals the size, so it wraps to 0 and "Off" is shown.
                currentStatus++;

                if (currentStatus >= statusText.size()) {
                    currentStatus = 0;
                }

                setText(statusText.get(currentStatus));

                // The listener is told after the text has changed and receives the new index.
                if (styledStatusTextViewListener != null) {
                    styledStatusTextViewListener.onStatusChange(currentStatus);
                }
            }
        });
    }

    private void refreshTextColor() {
        DisplayStyle style = DisplayStyleManager.getInstance().getDisplayStyle();

        if (style == DisplayStyle.DisplayStyle_Dark) {
            setTextColor(styledTextColorDark);
            setBackgroundColor(styledBackgroundColorDark);
        } else if (style == DisplayStyle.DisplayStyle_Light) {
            setTextColor(styledTextColorLight);
            setBackgroundColor(styledBackgroundColorLight);
        }

        // Re-sets the text to the current label, so text set directly with setText is replaced on
        // each style switch.
        if (statusText != null && statusText.size() > 0) {
            // Guards the -1 start value so get is never called with it here.
            if (currentStatus < 0) {
                currentStatus = 0;
            }

            setText(statusText.get(currentStatus));
        }
    }


    /**
     * The argument is ignored; colors follow the manager's current style.
     */
    @Override
    public void switchToStyle(DisplayStyle style) {
        refreshTextColor();
    }

    public void setStatus(int status) {
        // Only values at or beyond the label count are rejected here; with no labels, every
        // non-negative status throws.
        if (status >= statusText.size()) {
            throw new IndexOutOfBoundsException();
        }

        currentStatus = status;

        setText(statusText.get(status));

        // The listener is called even when status equals the index already shown.
        if (styledStatusTextViewListener != null) {
            styledStatusTextViewListener.onStatusChange(currentStatus);
        }
    }

    public StyledStatusTextViewListener getStyledStatusTextViewListener() {
        return styledStatusTextViewListener;
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops notifications.
     */
    public void setStyledStatusTextViewListener(StyledStatusTextViewListener styledStatusTextViewListener) {
        this.styledStatusTextViewListener = styledStatusTextViewListener;
    }
}
