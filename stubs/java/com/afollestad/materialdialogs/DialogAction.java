/*
 * Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs 0.9, not served by a registry):
 * the button of a MaterialDialog that was pressed.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
