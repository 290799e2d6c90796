/*
 * Draws a pressed highlight over an image view without touching its background. Each press state
 * change forces a redraw, and the overlay is painted over the finished content only while the view
 * is both pressed and enabled.
 */
package com.teltavan.futuresapp.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltavan.futuresapp.R;

/**
 * Image button that shows its pressed state by itself: while pressed, the common pressed colour is
 * laid over the image, whatever background the code or the skin sets.
 */
public class AutoBackgroundImageView extends ImageView {

    /**
     * Stays 0 in the layout editor, where drawColor with a fully transparent colour leaves the
     * canvas unchanged.
     */
    private int pressedColor;

    public AutoBackgroundImageView(Context context) {
        this(context, null);
    }

    public AutoBackgroundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoBackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            return;
        }

        // Read once here, so a colour resource that changes later is not picked up by an existing
        // view.
        pressedColor = context.getResources().getColor(R.color.fqt_common_pressed_background);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraw so the overlay follows press and release.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The overlay comes after super.onDraw so it covers the image as well as the background
        // drawn before it.
        super.onDraw(canvas);

        if (isPressed() && isEnabled()) {
            canvas.drawColor(pressedColor);
        }
    }
}
