/*
 * Receives the index of the label a StyledStatusTextView now shows.
 */
package com.teltavan.futuresapp.view.styled;

public interface StyledStatusTextViewListener {

    void onStatusChange(int status);
}
