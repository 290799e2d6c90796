/*
 * Same pressed overlay as the image variant, applied to a text view. Redraws follow every press
 * state change. The tint is painted after the text, only while the view is pressed and enabled.
 */
package com.teltavan.futuresapp.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teltavan.futuresapp.R;

/**
 * Text button that shows its pressed state by itself, as AutoBackgroundImageView does: while
 * pressed, the common pressed colour is laid over the text.
 */
public class AutoBackgroundTextView extends TextView {

    private int pressedColor;

    public AutoBackgroundTextView(Context context) {
        this(context, null);
    }

    public AutoBackgroundTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style as the default, so themed text attributes still apply
        // when the view is built from code or XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoBackgroundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor the colour stays 0, which draws nothing.
        if (isInEditMode()) {
            return;
        }

        pressedColor = context.getResources().getColor(R.color.fqt_common_pressed_background);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this redraw the overlay would only appear or vanish on the next unrelated draw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isPressed() && isEnabled()) {
            // TextView scrolls its canvas; the overlay covers the visible area.
            canvas.drawColor(pressedColor);
        }
    }
}
