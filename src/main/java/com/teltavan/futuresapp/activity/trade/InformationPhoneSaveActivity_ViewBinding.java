/*
 * Binds the views of an InformationPhoneSaveActivity screen into that activity's fields with
 * ButterKnife, and attaches click handlers to the returnBack image and the kaihuButton. The
 * constructor looks up each id under a root view and fails at once if a required view is missing
 * or has the wrong type. It keeps the two clicked views in fields so unbind can detach their
 * listeners later. unbind nulls every bound field and both listeners, and a second call throws.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class InformationPhoneSaveActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and a later unbind uses that to
     * detect a repeated call.
     */
    private InformationPhoneSaveActivity target;

    /**
     * Holds the returnBack view so unbind can remove its click listener.
     */
    private View view7f080475;

    /**
     * Holds the kaihuButton view so unbind can remove its click listener.
     */
    private View view7f080252;

    public InformationPhoneSaveActivity_ViewBinding(InformationPhoneSaveActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public InformationPhoneSaveActivity_ViewBinding(final InformationPhoneSaveActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException naming the quoted field when the id
        // is absent under source, so a layout without one of these views fails here instead of
        // leaving a null field.
        target.hideFocusLayout = Utils.findRequiredViewAsType(source, R.id.hide_focus_layout, "field 'hideFocusLayout'", LinearLayout.class);
        // Fetched first as a plain View because the same instance is cast into the field and also
        // kept for the listener.
        view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackImageClicked'");
        target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
        view7f080475 = view;
        // The debouncing listener drops a click that arrives before its reset, posted to the main
        // thread, has run, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the clicked view is an ImageView before passing it on; a
                // mismatch throws instead of calling the handler with the wrong type.
                target.returnBackImageClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "returnBackImageClicked", 0, ImageView.class));
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.dummyImage = Utils.findRequiredViewAsType(source, R.id.dummy_image, "field 'dummyImage'", ImageView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        // Bound as a plain View because no narrower type is asked for.
        target.separatorTitle = Utils.findRequiredView(source, R.id.separator_title, "field 'separatorTitle'");
        target.phonenumLabel = Utils.findRequiredViewAsType(source, R.id.phonenum_label, "field 'phonenumLabel'", TextView.class);
        target.phonenumInput = Utils.findRequiredViewAsType(source, R.id.phonenum_input, "field 'phonenumInput'", EditText.class);
        target.phonenumClearIcon = Utils.findRequiredViewAsType(source, R.id.phonenum_clear_icon, "field 'phonenumClearIcon'", ImageView.class);
        target.phonenumLayout = Utils.findRequiredViewAsType(source, R.id.phonenum_layout, "field 'phonenumLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.kaihu_button, "field 'kaihuButton' and method 'kaihuClicked'");
        target.kaihuButton = Utils.castView(view, R.id.kaihu_button, "field 'kaihuButton'", Button.class);
        view7f080252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kaihuClicked(Utils.<Button>castParam(p0, "doClick", 0, "kaihuClicked", 0, Button.class));
            }
        });
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
        target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
        target.tishilayout = Utils.findRequiredViewAsType(source, R.id.tishi_layout, "field 'tishilayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InformationPhoneSaveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second call hits the null check above and
        // throws.
        this.target = null;

        target.hideFocusLayout = null;
        target.returnBack = null;
        target.titleText = null;
        target.dummyImage = null;
        target.titleLayout = null;
        target.separatorTitle = null;
        target.phonenumLabel = null;
        target.phonenumInput = null;
        target.phonenumClearIcon = null;
        target.phonenumLayout = null;
        target.kaihuButton = null;
        target.totalLayout = null;
        target.tishi = null;
        target.tishilayout = null;

        // Removing the listeners lets the views drop the anonymous handlers, which hold a
        // reference to the activity.
        view7f080475.setOnClickListener(null);
        view7f080475 = null;
        view7f080252.setOnClickListener(null);
        view7f080252 = null;
    }
}
