/*
 * Keeps a pixel scroll position over a string list and maps it to the nearest index. Touch moves
 * that position directly. A fling or snap animation moves it through the Scroller, frame by frame,
 * in computeScroll. Every path goes through setScrollPos, which clamps the position, reports index
 * changes and redraws. A fling ends in snapToItem, which animates to the exact item offset and
 * then reports the finish once. The isScrolling flag ties these steps together across touches and
 * animation frames.
 */
package com.teltavan.futuresapp.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker over a list of strings: the item at the centre is the selected one. It is
 * dragged or flung by touch, always comes to rest on an item, and reports the index of the centred
 * item while it moves and once it stops.
 */
public class EasyPickerView extends View {

    /**
     * Items shown at once, the selected one in the middle.
     */
    private static final int MAX_SHOW_NUM = 5;

    /**
     * onScrollChanged can fire many times during one drag or fling. onScrollFinished fires once
     * when the picker rests, and also on every successful moveTo.
     */
    public interface OnScrollChangedListener {

        /**
         * The centred item changed while scrolling.
         */
        void onScrollChanged(int curIndex);

        /**
         * Scrolling stopped with this item centred.
         */
        void onScrollFinished(int curIndex);
    }

    private List<String> dataList = new ArrayList<>();

    /**
     * Always the index nearest to scrollPos, as rounded in setScrollPos.
     */
    private int curIndex = 0;

    /**
     * Scroll position in pixels; item i is centred at i * itemHeight.
     */
    private float scrollPos = 0;

    /**
     * Row height is 1.8 times the selected text size. For example, 22sp at density 3 is 66px,
     * giving rows of 118.8px.
     */
    private float itemHeight;

    private float textSize;

    private float selectedTextSize;

    private int textColorDark;

    private int textColorLight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Scroller scroller;

    /**
     * Obtained on the first event of a gesture and recycled on up or cancel, so it never spans two
     * gestures.
     */
    private VelocityTracker velocityTracker;

    private int touchSlop;

    private int minFlingVelocity;

    private float lastTouchY;

    private float downTouchY;

    /**
     * Set only once the finger has moved past the touch slop, so a plain tap never shifts the
     * items.
     */
    private boolean isDragging = false;

    /**
     * True while a touch or a fling moves the picker, so a rest reports onScrollFinished once.
     */
    private boolean isScrolling = false;

    private OnScrollChangedListener onScrollChangedListener;

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
        itemHeight = selectedTextSize * 1.8f;
        paint.setTextAlign(Paint.Align.CENTER);

        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        // In the layout editor both text colours stay 0, which is transparent.
        if (isInEditMode()) {
            return;
        }

        textColorDark = context.getResources().getColor(R.color.trade_common_text_color_dark);
        textColorLight = context.getResources().getColor(R.color.trade_common_text_color_light);
    }

    /**
     * Resets to the first item without notifying the listener. The list is kept by reference, so
     * later changes to it show up on the next layout and draw.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList == null ? new ArrayList<String>() : dataList;
        scroller.forceFinished(true);
        isScrolling = false;
        curIndex = 0;
        scrollPos = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Centres the item at index at once, without animation, and reports it as a finished scroll.
     * An index outside the list is ignored.
     */
    public void moveTo(int index) {
        // An empty list rejects every index here.
        if (index < 0 || index >= dataList.size()) {
            return;
        }

        scroller.forceFinished(true);
        isScrolling = false;
        // If the index differs from the current one, onScrollChanged is reported before
        // onScrollFinished. If it is the same, only onScrollFinished fires.
        setScrollPos(index * itemHeight);

        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(curIndex);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    private void setScrollPos(float pos) {
        // Clamps the position to the range from the first item to the last. With 4 items of 100px
        // the range is 0..300, so 350 becomes 300. An empty list gives 0..0.
        float max = Math.max(0, (dataList.size() - 1) * itemHeight);
        scrollPos = Math.max(0, Math.min(max, pos));

        // Rounding switches the centred item halfway between rows. For example, 149 / 100 rounds
        // to 1 and 151 / 100 rounds to 2.
        int index = Math.round(scrollPos / itemHeight);
        if (index != curIndex) {
            curIndex = index;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(curIndex);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int longest = 0;
        paint.setTextSize(selectedTextSize);
        for (String item : dataList) {
            longest = Math.max(longest, (int) paint.measureText(item));
        }
        // Width fits the widest item at the selected size, plus one selected text size as margin.
        // Height fits five rows.
        int width = longest + getPaddingLeft() + getPaddingRight() + (int) selectedTextSize;
        int height = (int) (itemHeight * MAX_SHOW_NUM) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }

        DisplayStyle style = DisplayStyleManager.getInstance().getDisplayStyle();
        // The style is read on every draw, so a display style switch shows at the next redraw
        // without any reset.
        paint.setColor(style == DisplayStyle.DisplayStyle_Light ? textColorLight : textColorDark);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = MAX_SHOW_NUM / 2;
        int color = paint.getColor();

        // Draws one extra row beyond the five on each side, so rows sliding in at the edges are
        // already painted while scrolling.
        for (int i = curIndex - half - 1; i <= curIndex + half + 1; i++) {
            if (i < 0 || i >= dataList.size()) {
                continue;
            }
            // Row i sits i rows below the centre, shifted up by the scroll position. With centerY
            // 300, rows of 100px and scrollPos 150, row 1 lands at y 250 and row 2 at y 350.
            float y = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY);

            // Items shrink and fade with their distance from the centre.
            float nearness = Math.max(0, 1 - distance / itemHeight);
            paint.setTextSize(textSize + (selectedTextSize - textSize) * nearness);
            // Alpha falls linearly to zero three rows from the centre. A row one full row away
            // keeps two thirds of its alpha.
            float fade = Math.max(0, 1 - distance / (itemHeight * (half + 1)));
            // Keeps the RGB bits of the base colour and replaces only its alpha byte.
            paint.setColor((color & 0x00FFFFFF) | ((int) (Color.alpha(color) * fade) << 24));

            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifts the baseline by half the text height, so the glyphs are centred vertically on
            // y.
            canvas.drawText(dataList.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
        // Restores the unfaded base colour. The next draw re-reads the style colour anyway, but
        // the paint is shared with onMeasure.
        paint.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            // With nothing to pick, touches are left to the default View handling and are not
            // consumed.
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling or snap. isScrolling stays true in that case, so lifting
                // the finger without dragging still snaps and reports the finish.
                scroller.forceFinished(true);
                downTouchY = event.getY();
                lastTouchY = downTouchY;
                isDragging = false;
                if (getParent() != null) {
                    // Keeps an enclosing scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.abs(event.getY() - downTouchY) > touchSlop) {
                    isDragging = true;
                    isScrolling = true;
                }
                if (isDragging) {
                    // Dragging down brings the earlier items to the centre.
                    setScrollPos(scrollPos - (event.getY() - lastTouchY));
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is computed in pixels per second, the same unit the fling threshold
                // uses.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;

                if (isDragging && Math.abs(velocityY) > minFlingVelocity) {
                    // The velocity is negated because moving the finger up increases scrollPos.
                    // The fling is bounded to the item range and may stop between rows.
                    // computeScroll then snaps it.
                    scroller.fling(0, (int) scrollPos, 0, (int) -velocityY, 0, 0,
                            0, (int) ((dataList.size() - 1) * itemHeight));
                    invalidate();
                } else if (isScrolling) {
                    snapToItem();
                }
                isDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Scrolls to the nearest item; reports the finished scroll when it is already there.
     */
    private void snapToItem() {
        // The target is truncated to whole pixels. For example, index 2 with rows of 118.8px gives
        // 237. That is why arrival is tested within 1px, not by equality.
        int target = (int) (curIndex * itemHeight);
        if (Math.abs(target - scrollPos) < 1) {
            scrollPos = target;
            invalidate();
            isScrolling = false;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollFinished(curIndex);
            }
        } else {
            // The animation is driven by computeScroll. When it ends, computeScroll calls
            // snapToItem again, which then finds itself within 1px and reports the finish.
            scroller.startScroll(0, (int) scrollPos, 0, target - (int) scrollPos);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing. Each step moves the position by one animation
        // frame.
        if (scroller.computeScrollOffset()) {
            setScrollPos(scroller.getCurrY());
            if (scroller.isFinished()) {
                // Both a finished fling and a finished snap come here. A fling leads to a snap,
                // and the snap to the single onScrollFinished.
                snapToItem();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}
