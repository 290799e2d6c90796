/*
 * Shows MaterialDialog dialogs with one, two or three buttons, styled after the display style held
 * by DisplayStyleManager, and reports the clicked button through DialogCallback. Each method
 * builds the dialog with a title, a message and button labels. It attaches an onAny listener that
 * maps the library's DialogAction to DialogResult, adds an icon when a resource id is given, then
 * picks dark or light colours and shows the dialog. The three methods share the same colour logic
 * and differ only in how many buttons they label and tint.
 */
package com.teltavan.futuresapp.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

public class DialogUtil {
    /**
     * Receives the button result. Every method accepts a null callback and then skips the
     * notification.
     */
    public interface DialogCallback {
        void onCallback(DialogResult r);
    }

    /**
     * Each constant stands for the DialogAction of the matching name (POSITIVE, NEGATIVE, NEUTRAL)
     * in the listeners below.
     */
    public static enum DialogResult {
        DialogResult_Positive,
        DialogResult_Negative,
        DialogResult_Neutral
    }

    /**
     * Single-button dialog; completeLabel is the text of its only, positive button.
     */
    public static void displayErrorMessageDialog(Context context, String title, String message, int resId, String completeLabel, final DialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(completeLabel)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // onAny fires for whichever button is clicked, and every click here is
                        // reported as Positive, since only the positive button is labelled.
                        if (null != callback) {
                            callback.onCallback(DialogResult.DialogResult_Positive);
                        }
                    }
                });

        // 0 means no icon, because 0 is never a valid Android resource id.
        if (resId != 0) {
            builder.iconRes(resId);
        }

        // Only DisplayStyle_Dark gets the dark palette. Every other style, including null, falls
        // through to the light branch.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            builder.backgroundColor(Color.parseColor("#313131"));
            builder.contentColor(Color.WHITE);
            builder.titleColor(Color.WHITE);

            // colorList[i] pairs with colorStates[i]: index 0 is the pressed colour and index 1 is
            // the default button text colour.
            int[] colorList = new int[2];
            colorList[0] = context.getResources().getColor(R.color.fqt_common_pressed_background);
            colorList[1] = Color.WHITE;

            // ColorStateList uses the first spec that matches. The pressed-and-enabled spec must
            // therefore come before the empty spec, which matches every state; swapping them would
            // hide the pressed colour.
            int[][] colorStates = new int[][] {
                    new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[0]
            };

            builder.positiveColor(new ColorStateList(colorStates, colorList));
        } else {
            // Light palette: white background with #484848 title and content. It uses the same
            // pressed colour resource as the dark branch, so only the default button colour
            // differs.
            builder.backgroundColor(Color.WHITE);
            builder.contentColor(Color.parseColor("#484848"));
            builder.titleColor(Color.parseColor("#484848"));

            int[] colorList = new int[2];
            colorList[0] = context.getResources().getColor(R.color.fqt_common_pressed_background);
            colorList[1] = Color.parseColor("#484848");

            int[][] colorStates = new int[][] {
                    new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[0]
            };

            builder.positiveColor(new ColorStateList(colorStates, colorList));
        }

        builder.show();
    }

    /**
     * Two-button dialog: completeLabel labels the positive button and cancelLabel the negative
     * one.
     */
    public static void displayAlertDialog(Context context, String title, String message, int resId, String completeLabel, String cancelLabel, final DialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(completeLabel)
                .negativeText(cancelLabel)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // Only POSITIVE and NEGATIVE are mapped; any other DialogAction is dropped
                        // without calling back.
                        if (which == DialogAction.POSITIVE) {
                            if (null != callback) {
                                callback.onCallback(DialogResult.DialogResult_Positive);
                            }
                        } else if (which == DialogAction.NEGATIVE) {
                            if (null != callback) {
                                callback.onCallback(DialogResult.DialogResult_Negative);
                            }
                        }

                    }
                });

        if (resId != 0) {
            builder.iconRes(resId);
        }

        // Same rule as the other dialogs: anything but DisplayStyle_Dark is styled light.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            builder.backgroundColor(Color.parseColor("#313131"));
            builder.contentColor(Color.WHITE);
            builder.titleColor(Color.WHITE);

            int[] colorList = new int[2];
            colorList[0] = context.getResources().getColor(R.color.fqt_common_pressed_background);
            colorList[1] = Color.WHITE;

            int[][] colorStates = new int[][] {
                    new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[0]
            };

            // One ColorStateList instance tints both buttons, so they press and rest in identical
            // colours.
            ColorStateList colorStateList = new ColorStateList(colorStates, colorList);
            builder.positiveColor(colorStateList);
            builder.negativeColor(colorStateList);
        } else {
            builder.backgroundColor(Color.WHITE);
            builder.contentColor(Color.parseColor("#484848"));
            builder.titleColor(Color.parseColor("#484848"));

            int[] colorList = new int[2];
            colorList[0] = context.getResources().getColor(R.color.fqt_common_pressed_background);
            colorList[1] = Color.parseColor("#484848");

            int[][] colorStates = new int[][] {
                    new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[0]
            };

            ColorStateList colorStateList = new ColorStateList(colorStates, colorList);
            builder.positiveColor(colorStateList);
            builder.negativeColor(colorStateList);
        }

        builder.show();
    }
    /**
     * Three-button dialog: completeLabel, cancelLabel and neutralLabel label the positive,
     * negative and neutral buttons.
     */
    public static void display3ButtonDialog(Context context, String title, String message, int resId, String completeLabel, String cancelLabel, String neutralLabel, final DialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(completeLabel)
                .negativeText(cancelLabel)
                .neutralText(neutralLabel)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // Each DialogAction is forwarded as the DialogResult of the same name, so
                        // all three buttons reach the callback.
                        if (which == DialogAction.POSITIVE) {
                            if (null != callback) {
                                callback.onCallback(DialogResult.DialogResult_Positive);
                            }
                        } else if (which == DialogAction.NEGATIVE) {
                            if (null != callback) {
                                callback.onCallback(DialogResult.DialogResult_Negative);
                            }
                        } else if (which == DialogAction.NEUTRAL) {
                            if (null != callback) {
                                callback.onCallback(DialogResult.DialogResult_Neutral);
                            }
                        }

                    }
                });

        if (resId != 0) {
            builder.iconRes(resId);
        }

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            builder.backgroundColor(Color.parseColor("#313131"));
            builder.contentColor(Color.WHITE);
            builder.titleColor(Color.WHITE);

            int[] colorList = new int[2];
            colorList[0] = context.getResources().getColor(R.color.fqt_common_pressed_background);
            colorList[1] = Color.WHITE;

            int[][] colorStates = new int[][] {
                    new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[0]
            };

            // Shared by all three buttons, so the pressed and default colours match across them.
            ColorStateList colorStateList = new ColorStateList(colorStates, colorList);
            builder.positiveColor(colorStateList);
            builder.negativeColor(colorStateList);
            builder.neutralColor(colorStateList);
        } else {
            builder.backgroundColor(Color.WHITE);
            builder.contentColor(Color.parseColor("#484848"));
            builder.titleColor(Color.parseColor("#484848"));

            int[] colorList = new int[2];
            colorList[0] = context.getResources().getColor(R.color.fqt_common_pressed_background);
            colorList[1] = Color.parseColor("#484848");

            int[][] colorStates = new int[][] {
                    new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[0]
            };

            ColorStateList colorStateList = new ColorStateList(colorStates, colorList);
            builder.positiveColor(colorStateList);
            builder.negativeColor(colorStateList);
            builder.neutralColor(colorStateList);
        }

        // The dialog returned by show() is not kept, so callers learn of it only through the
        // callback.
        builder.show();
    }
}
