/*
 * Stand-in for com.yydcdut.sdlv.SlideAndDragListView (SlideAndDragListView library, not served by a registry),
 * written from SelfInstrumentManageActivity's calls: a ListView whose rows are dragged after a long press.
 * The OnDragListener hears onDragViewStart(position) when the drag starts, onDragViewMoving(position) each time
 * the dragged row is over another row, and onDragViewDown(position) where it is dropped.
 */
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SlideAndDragListView extends ListView {

    public interface OnDragListener extends View.OnDragListener {
        void onDragViewStart(int position);

        void onDragViewMoving(int position);

        void onDragViewDown(int position);
    }

    private Menu menu;
    private OnDragListener dragListener;
    private boolean dragging;
    private int dragPosition = INVALID_POSITION;
    private int downX;
    private int downY;
    private final Runnable startDrag = new Runnable() {
        @Override
        public void run() {
            if (dragPosition != INVALID_POSITION && dragListener != null) {
                dragging = true;
                dragListener.onDragViewStart(dragPosition);
            }
        }
    };

    public SlideAndDragListView(Context context) {
        super(context);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The menu is only stored, so rows never slide open to show menu items as they do in the
     * library.
     */
    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
        super.setOnDragListener(listener);
    }

    /**
     * Nothing is drawn while dragging and no copy of the row follows the finger, unlike the
     * library. The listener alone hears the start, moves and drop positions.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = x;
                downY = y;
                dragPosition = pointToPosition(x, y);
                postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int position = pointToPosition(x, y);
                    if (position != INVALID_POSITION && position != dragPosition) {
                        dragPosition = position;
                        dragListener.onDragViewMoving(position);
                    }
                    return true;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) {
                    removeCallbacks(startDrag);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startDrag);
                if (dragging) {
                    dragging = false;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    dragListener.onDragViewDown(dragPosition);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
