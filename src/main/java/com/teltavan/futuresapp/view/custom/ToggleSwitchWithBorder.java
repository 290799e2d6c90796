/*
 * Adds a rectangular border on top of the toggle buttons. The colour is chosen once at
 * construction from the current display style, and a stroke of 1dp is set. The border is drawn
 * after the children so it is never covered by them.
 */
package com.teltavan.futuresapp.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

/**
 * ToggleSwitch with a one-dp border drawn around its buttons; the border colour starts from the
 * current display style and is changed with setBorderColor.
 */
public class ToggleSwitchWithBorder extends ToggleSwitch {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ToggleSwitchWithBorder(Context context) {
        this(context, null);
    }

    public ToggleSwitchWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke of one density unit in pixels is 1dp. At density 3 that is 3px.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);

        // In the layout editor the colour is left at the paint default.
        if (isInEditMode()) {
            return;
        }

        // The display style is read only here. A later style switch needs setBorderColor to update
        // the border.
        borderPaint.setColor(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light
                ? getResources().getColor(R.color.toggle_button_border_light)
                : getResources().getColor(R.color.toggle_button_border_dark));
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the border on top of the button backgrounds.
        super.dispatchDraw(canvas);

        // The stroke is centred on its path, so insetting by half the width keeps it inside the
        // view. A 3px stroke is drawn from 1.5 to width minus 1.5.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
    }
}
