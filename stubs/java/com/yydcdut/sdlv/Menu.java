/*
 * Stand-in for com.yydcdut.sdlv.Menu (SlideAndDragListView library, not served by a registry): the swipe menu
 * of a SlideAndDragListView row. The app builds it with no items, so rows have no swipe actions.
 */
package com.yydcdut.sdlv;

/**
 * Has no addItem, unlike the library's Menu, so it can carry no menu items.
 */
public class Menu {
    private final boolean slideOver;
    private final int viewType;

    public Menu(boolean slideOver, int viewType) {
        this.slideOver = slideOver;
        this.viewType = viewType;
    }

    public boolean isSlideOver() {
        return slideOver;
    }

    public int getViewType() {
        return viewType;
    }
}
