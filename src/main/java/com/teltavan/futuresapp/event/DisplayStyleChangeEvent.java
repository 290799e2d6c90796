/*
 * Carries one DisplayStyle. DisplayStyleManager.setDisplayStyle fills it with the newly stored
 * style and posts it through EventBusWrapper.
 */
package com.teltavan.futuresapp.event;

import com.teltavan.futuresapp.type.DisplayStyle;

/**
 * 换肤事件
 */
public class DisplayStyleChangeEvent {
    private DisplayStyle displayStyle;

    public DisplayStyle getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(DisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
    }
}
