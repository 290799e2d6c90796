/*
 * Abstract base for the quote-detail panels: a LinearLayout that holds the hosting activity, a
 * layout inflater taken from the construction context and an optional swipe listener, and supplies
 * drawing helpers that subclasses call from their own canvas code. Subclasses implement the
 * display style and the startUpdate/endUpdate pair. Each drawing helper builds a fresh Paint per
 * call, so no paint state carries from one call to the next and the helpers can be called in any
 * order.
 */
package com.teltavan.futuresapp.view.quotedetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.activity.QuoteDetailMainActivity;
import com.teltavan.futuresapp.type.DisplayStyle;

abstract public class QuoteDetailBaseView extends LinearLayout {

    /**
     * The four directions reported through onSwipe, together with the view the swipe concerns.
     */
    public enum QuoteDetailSwipeType {
        QuoteDetailSwipeType_SwipeLeft,
        QuoteDetailSwipeType_SwipeRight,
        QuoteDetailSwipeType_SwipeUp,
        QuoteDetailSwipeType_SwipeDown
    };

    abstract public void setDisplayStyle(DisplayStyle displayStyle);
    abstract public void startUpdate();
    abstract public void endUpdate();

    /**
     * Null until setParentActivity is called; subclasses read this field directly.
     */
    protected QuoteDetailMainActivity parentActivity;
    private LayoutInflater layoutInflater;

    public interface QuoteDetailSwipeGestureListener {
        public void onSwipe(QuoteDetailBaseView quoteDetailBaseView, QuoteDetailSwipeType qouteDetailSwipeType);
    };
    /**
     * Null until setQuoteDetailSwipeListener is called, so any code that calls onSwipe has to
     * check it first.
     */
    private QuoteDetailSwipeGestureListener quoteDetailSwipeListener;

    /**
     * Each of the three constructors stores LayoutInflater.from(context), so getLayoutInflater
     * returns the inflater for the context this view was built with.
     */
    public QuoteDetailBaseView(Context context) {
        super(context);
        this.setLayoutInflater(LayoutInflater.from(context));
    }

    public QuoteDetailBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayoutInflater(LayoutInflater.from(context));
    }

    public QuoteDetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayoutInflater(LayoutInflater.from(context));
    }

    public void setParentActivity(QuoteDetailMainActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    protected LayoutInflater getLayoutInflater() {
        return this.layoutInflater;
    }

    private void setLayoutInflater(LayoutInflater layout) {
        this.layoutInflater = layout;
    }

    public QuoteDetailSwipeGestureListener getQuoteDetailSwipeListener() {
        return quoteDetailSwipeListener;
    }

    public void setQuoteDetailSwipeListener(QuoteDetailSwipeGestureListener quoteDetailSwipeListener) {
        this.quoteDetailSwipeListener = quoteDetailSwipeListener;
    }

    /**
     * Takes the view's top-left corner in screen coordinates from getLocationOnScreen and tests
     * the event point against that rectangle with inclusive edges. For a 100x50 view at screen
     * (20, 200), the point (120, 250) is in range while (121, 250) is not.
     */
    protected boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        if (ev.getX() < x ||
                ev.getX() > (x + view.getWidth()) ||
                ev.getY() < y ||
                ev.getY() > (y + view.getHeight())) {
            return false;
        }

        return true;
    }

    /**
     * Draws only the outline; the stroke is centered on the rectangle edges, so half of
     * strokeWidth falls outside them.
     */
    protected void drawRect(Canvas canvas, float left, float top, float right, float bottom, float strokeWidth, int color) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        canvas.drawRect(left, top, right,bottom,paint);
    }

    protected void drawFilledRect(Canvas canvas, float left, float top, float right, float bottom, int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        canvas.drawRect(left, top, right, bottom, paint);
    }

    protected void drawLine(Canvas canvas, float startx, float starty, float stopx, float stopy, float strokeWidth, int color) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(startx, starty, stopx, stopy, paint);
    }


    /**
     * count is the number of floats read from points starting at index 0, four per segment, so
     * drawing two segments needs a count of 8.
     */
    protected void drawLines(Canvas cavas, float[] points, int count, float strokeWidth, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        cavas.drawLines(points, 0, count, paint);
    }

    /**
     * The radius is fixed at 3 dp converted to pixels, so callers choose only the center and the
     * color.
     */
    protected void drawCircle(Canvas canvas, float centerx, float centery, int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(centerx, centery, SizeUtils.dp2px(3.0f), paint);
    }

    /**
     * Draws through a Path with a DashPathEffect of 3 units on and 3 off at phase 0, so a longer
     * line repeats that 6-unit pattern.
     */
    protected void drawDottedLine(Canvas canvas, float startx, float starty, float stopx, float stopy, float strokeWidth, int color) {
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{3.0f,3.0f}, 0);
        Paint dashPaint = new Paint();
        dashPaint.reset();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setColor(color);
        dashPaint.setAntiAlias(true);
        dashPaint.setPathEffect(dashPathEffect);

        Path dashPath = new Path();
        dashPath.moveTo(startx, starty);
        dashPath.lineTo(stopx, stopy);

        canvas.drawPath(dashPath, dashPaint);
    }

    /**
     * One Paint is reused: the fill is drawn first and the frame is stroked afterwards, so the
     * frame sits on top of the fill along the same edges.
     */
    protected void drawFilledRectWithFrame(Canvas canvas, float left, float top, float right, float bottom, int bgcolor, int frameColor, float frameStrokeWidth) {
        Paint paint = new Paint();
        paint.setColor(bgcolor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setColor(frameColor);
        paint.setStrokeWidth(frameStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, paint);
    }


    // justx: 0 centers the text on x, 1 right-aligns it; justy: -1 puts the top at y, 0 centers it vertically
    protected void drawTextString(Canvas canvas, String text, float x, float y, int justx, int justy, int color, float textSize) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        // getTextBounds measures the drawn extent of text into bounds; the 4 added to right widens
        // the width used for horizontal alignment.
        paint.getTextBounds(text,0,text.length(),bounds);
        bounds.right +=4;


        // Halving uses integer division: for a measured width of 40, bounds width is 44, so
        // centering moves x left by 22 and justx 1 moves it by 44. Any other justx leaves x as the
        // left start.
        if (justx == 0) {
            x -= bounds.width() / 2;
        } else if (justx == 1) {
            x -=bounds.width();
        }

        // drawText takes y as the baseline. justy -1 moves y down by the full bounds height so the
        // text hangs below the given y, justy 0 moves it by half, and any other value keeps y as
        // the baseline.
        if (justy == -1) {
            y += bounds.height();
        } else if (justy == 0) {
            y += bounds.height() / 2;
        }
        canvas.drawText(text, x, y, paint);
    }

}
