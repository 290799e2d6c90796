/*
 * Contract for views that repaint themselves when they are told the new display style.
 */
package com.teltavan.futuresapp.view.styled;

import com.teltavan.futuresapp.type.DisplayStyle;

/**
 * A view that recolours itself when the display style switches between day and night.
 */
public interface StyledViewSwitchable {

    void switchToStyle(DisplayStyle style);
}
