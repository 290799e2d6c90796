/*
 * Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (SlidingMenu library, not served by a registry),
 * written from EntranceActivity's calls: it wraps the activity's content, inflates the left (menu) and right
 * (secondary menu) layouts behind it and slides the content aside to show one of them.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;

    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryMenuFrame;
    private final FrameLayout contentFrame;
    private View menu;
    private View secondaryMenu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private boolean fadeEnabled;
    private float fadeDegree;
    /** -1: content shown, LEFT: menu shown, RIGHT: secondary menu shown */
    private int showing = -1;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        secondaryMenuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        addView(menuFrame);
        addView(secondaryMenuFrame);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layoutMenus();
        update();
    }

    public void setMode(int mode) {
        this.mode = mode;
        update();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindWidth(int behindWidth) {
        this.behindWidth = behindWidth;
        layoutMenus();
        update();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        update();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        update();
    }

    /** Moves the activity's content view into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored here and only the content view is moved. The library, given
        // SLIDING_WINDOW, moves the whole window, action bar included.
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            contentFrame.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        menu = inflateInto(menuFrame, layoutRes);
    }

    public void setSecondaryMenu(int layoutRes) {
        secondaryMenu = inflateInto(secondaryMenuFrame, layoutRes);
    }

    public View getMenu() {
        return menu;
    }

    public View getSecondaryMenu() {
        return secondaryMenu;
    }

    /**
     * animate is ignored here and the content jumps aside at once. The library slides it over with
     * an animation when animate is true.
     */
    public void showMenu(boolean animate) {
        showing = LEFT;
        update();
    }

    public void showSecondaryMenu(boolean animate) {
        showing = RIGHT;
        update();
    }

    public void showContent() {
        showing = -1;
        update();
    }

    /** Closes an open menu, or opens the left menu (the right one in RIGHT mode). */
    public void toggle() {
        if (showing != -1) {
            showContent();
        } else if (mode == RIGHT) {
            showSecondaryMenu(true);
        } else {
            showMenu(true);
        }
    }

    public boolean isMenuShowing() {
        return showing == LEFT;
    }

    public boolean isSecondaryMenuShowing() {
        return showing == RIGHT;
    }

    /** A touch on the slid-aside content closes the open menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches here can only close an open menu. The library also lets a swipe drag a menu
        // open.
        if (showing != -1 && touchModeAbove != TOUCHMODE_NONE && isOnContent(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (showing != -1 && isOnContent(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        float x = ev.getX() - contentFrame.getTranslationX();
        return x >= contentFrame.getLeft() && x < contentFrame.getRight();
    }

    private View inflateInto(FrameLayout frame, int layoutRes) {
        frame.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, frame, false);
        frame.addView(view);
        return view;
    }

    private void layoutMenus() {
        LayoutParams left = new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        menuFrame.setLayoutParams(left);
        LayoutParams right = new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        secondaryMenuFrame.setLayoutParams(right);
    }

    private void update() {
        menuFrame.setVisibility(showing == LEFT ? VISIBLE : GONE);
        secondaryMenuFrame.setVisibility(showing == RIGHT ? VISIBLE : GONE);
        int shift = behindWidth > 0 ? behindWidth : getResources().getDisplayMetrics().widthPixels;
        contentFrame.setTranslationX(showing == LEFT ? shift : showing == RIGHT ? -shift : 0);
        // Fading here dims the content to a fixed alpha of 1 - fadeDegree while a menu is open.
        // The library instead darkens the menu behind, by an amount that follows how far it is
        // open.
        contentFrame.setAlpha(showing != -1 && fadeEnabled ? 1f - fadeDegree : 1f);
    }
}
