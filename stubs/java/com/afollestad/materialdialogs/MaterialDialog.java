/*
 * Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs 0.9 Builder API, not served by a
 * registry), written from the app's calls: the Builder fills an android.app.AlertDialog whose buttons call the
 * SingleButtonCallbacks given to onPositive/onAny.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * Built on android.app.AlertDialog, so it uses the platform dialog's layout and button handling.
 * The library's MaterialDialog instead extends Dialog and lays out its own title, content and
 * action buttons.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private static final int[] BUTTONS = {BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE};

    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(colored(builder.title, builder.titleColor));
        setMessage(colored(builder.content, builder.contentColor));
        if (builder.iconRes != 0) {
            setIcon(builder.iconRes);
        }
        for (final DialogAction action : DialogAction.values()) {
            CharSequence text = builder.buttonText[action.ordinal()];
            if (text != null) {
                setButton(BUTTONS[action.ordinal()], text, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onButtonClicked(action);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder.backgroundColor != null && getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
    }

    @Override
    public void show() {
        super.show();
        for (DialogAction action : DialogAction.values()) {
            Button button = getButton(BUTTONS[action.ordinal()]);
            ColorStateList color = builder.buttonColor[action.ordinal()];
            if (button != null && color != null) {
                button.setTextColor(color);
            }
        }
    }

    private void onButtonClicked(DialogAction action) {
        if (action == DialogAction.POSITIVE && builder.onPositive != null) {
            builder.onPositive.onClick(this, action);
        }
        if (builder.onAny != null) {
            builder.onAny.onClick(this, action);
        }
    }

    private static CharSequence colored(CharSequence text, Integer color) {
        if (text == null || color == null) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence content;
        private Integer titleColor;
        private Integer contentColor;
        private Integer backgroundColor;
        private int iconRes;
        /** indexed by DialogAction.ordinal() */
        private final CharSequence[] buttonText = new CharSequence[3];
        private final ColorStateList[] buttonColor = new ColorStateList[3];
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onAny;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            buttonText[DialogAction.POSITIVE.ordinal()] = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            buttonText[DialogAction.NEGATIVE.ordinal()] = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            buttonText[DialogAction.NEUTRAL.ordinal()] = text;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder positiveColor(ColorStateList color) {
            buttonColor[DialogAction.POSITIVE.ordinal()] = color;
            return this;
        }

        public Builder negativeColor(ColorStateList color) {
            buttonColor[DialogAction.NEGATIVE.ordinal()] = color;
            return this;
        }

        public Builder neutralColor(ColorStateList color) {
            buttonColor[DialogAction.NEUTRAL.ordinal()] = color;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
