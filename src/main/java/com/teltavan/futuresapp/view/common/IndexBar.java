/*
 * Splits its padded height into equal cells, one per letter. A touch at y maps to cell (y minus
 * top padding) divided by the cell height. A callback fires only when that cell changes. While the
 * finger is down the bar is tinted and the touched letter is bold. Release clears the state
 * without a callback.
 */
package com.teltavan.futuresapp.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

/**
 * Vertical bar of index letters, one cell each from top to bottom. Touching or sliding over it
 * reports the letter under the finger each time the touched cell changes.
 */
public class IndexBar extends View {

    public interface OnIndexChangedListener {

        void onIndexChanged(String index);
    }

    /**
     * Kept by reference, so edits to the array show on the next draw.
     */
    private String[] indexs = new String[0];

    /**
     * Cell under the finger, -1 while the bar is not touched.
     */
    private int touchedIndex = -1;

    private OnIndexChangedListener onIndexChangedListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float textSize;

    private int textColorDark;

    private int textColorLight;

    private int pressedColorDark;

    private int pressedColorLight;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);

        // In the layout editor all colours stay 0, so the bar draws nothing visible.
        if (isInEditMode()) {
            return;
        }

        textColorDark = context.getResources().getColor(R.color.trade_common_text_color_dark);
        textColorLight = context.getResources().getColor(R.color.trade_common_text_color_light);
        pressedColorDark = context.getResources().getColor(R.color.trade_common_pressdown_color_dark);
        pressedColorLight = context.getResources().getColor(R.color.trade_common_pressdown_color_light);
    }

    /**
     * Clears any highlight without notifying the listener.
     */
    public void setIndexs(String[] indexs) {
        this.indexs = indexs == null ? new String[0] : indexs;
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnIndexChangedListener(OnIndexChangedListener onIndexChangedListener) {
        this.onIndexChangedListener = onIndexChangedListener;
    }

    /**
     * Returns inner height over the letter count. A height of 400 with 20px top and bottom padding
     * and 26 letters gives 360 / 26, about 13.85px. Callers check for an empty array first, since
     * the division needs at least one letter.
     */
    private float cellHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexs.length;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two text sizes of width and 1.6 text sizes of height per letter. The parent may
        // still grant a different size.
        int width = (int) (textSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (textSize * 1.6f * indexs.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexs.length == 0) {
            return;
        }

        boolean light = DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light;
        if (touchedIndex >= 0) {
            // The whole bar is tinted while any cell is touched, not just the touched cell.
            canvas.drawColor(light ? pressedColorLight : pressedColorDark);
        }

        float cell = cellHeight();
        // When cells are shorter than the text, the text shrinks to 80% of a cell. A 13.85px cell
        // limits it to about 11.08px.
        paint.setTextSize(Math.min(textSize, cell * 0.8f));
        paint.setColor(light ? textColorLight : textColorDark);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexs.length; i++) {
            float centerY = getPaddingTop() + cell * i + cell / 2;
            // Reset for every letter, because the paint is shared and would otherwise stay bold.
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(indexs[i], x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexs.length == 0) {
            return super.onTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops an enclosing scrolling parent from stealing the vertical slide.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A finger 100px down with 20px top padding and 13.85px cells gives 80 / 13.85,
                // about 5.78, which truncates to cell 5. Positions above or below the bar are
                // clamped to the first or last cell.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                index = Math.max(0, Math.min(indexs.length - 1, index));
                // Sliding within one cell reports nothing, so each letter is reported once per
                // entry.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(indexs[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel only clear the highlight, with no callback.
                touchedIndex = -1;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
