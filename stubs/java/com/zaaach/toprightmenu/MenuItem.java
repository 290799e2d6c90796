/*
 * Stand-in for com.zaaach.toprightmenu.MenuItem (TopRightMenu library, not served by a registry): one text entry
 * of a TopRightMenu.
 */
package com.zaaach.toprightmenu;

/**
 * Holds text only, whereas the library's MenuItem can also carry an icon.
 */
public class MenuItem {
    private final String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
