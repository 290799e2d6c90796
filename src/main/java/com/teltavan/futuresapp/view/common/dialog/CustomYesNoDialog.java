/*
 * Defers building its content until the dialog is first created. It then inflates the given layout
 * and attaches click handlers to its two fixed button ids. Each click is forwarded to whichever
 * listener is set at that moment.
 */
package com.teltavan.futuresapp.view.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.teltavan.futuresapp.R;

/**
 * Dialog showing a given layout with a confirm_btn and a cancel_btn, which call the yes and the no
 * handler of its listener. The layout is set when the dialog is first shown, so the caller looks
 * up and fills the title and message views after show(). Neither button dismisses the dialog by
 * itself: the listener decides.
 */
public class CustomYesNoDialog extends Dialog {

    public interface CustomDialogListener {

        void onYesButtonClicked();

        void onNoButtonClicked();
    }

    /**
     * The layout must contain views with the ids confirm_btn and cancel_btn. findViewById returns
     * null for a missing id, and attaching a listener to it would throw during creation.
     */
    private final int layoutResId;

    private CustomDialogListener custonDialogListener;

    public CustomYesNoDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so the layout's views can only be looked
        // up after show().
        setContentView(layoutResId);

        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set before or after show().
                // With no listener a click does nothing and the dialog stays open.
                if (custonDialogListener != null) {
                    custonDialogListener.onYesButtonClicked();
                }
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (custonDialogListener != null) {
                    custonDialogListener.onNoButtonClicked();
                }
            }
        });
    }

    public void setCustonDialogListener(CustomDialogListener custonDialogListener) {
        this.custonDialogListener = custonDialogListener;
    }
}
