/*
 * Connects a popup model to an inflated view tree. The constructor looks up each view id in the
 * source view and stores the typed view in the matching model field. unbind nulls those fields
 * again and may be called only once per binding.
 */
package com.teltavan.futuresapp.model.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class QiquanTargetSelectedPopupModel_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; set to null by unbind to mark the bindings as cleared.
     */
    private QiquanTargetSelectedPopupModel target;

    /**
     * The descriptive string on each lookup is used in the error message if that id is missing or
     * the view has another type, and the lookup then throws.
     */
    public QiquanTargetSelectedPopupModel_ViewBinding(QiquanTargetSelectedPopupModel target, View source) {
        this.target = target;

        // Lookups run in order, so if one fails the constructor stops and the fields already
        // assigned keep their views.
        target.keyboardHint = Utils.findRequiredViewAsType(source, R.id.keyboard_hint, "field 'keyboardHint'", TextView.class);
        target.keyboardHide = Utils.findRequiredViewAsType(source, R.id.keyboard_hide, "field 'keyboardHide'", AutoBackgroundImageView.class);
        target.inputTitleLayout = Utils.findRequiredViewAsType(source, R.id.input_title_layout, "field 'inputTitleLayout'", LinearLayout.class);
        target.qiquanUnderlyingProductList = Utils.findRequiredViewAsType(source, R.id.qiquan_underlying_product_list, "field 'qiquanUnderlyingProductList'", LinearLayout.class);
        target.qiquanCategoryScrollview = Utils.findRequiredViewAsType(source, R.id.qiquan_category_scrollview, "field 'qiquanCategoryScrollview'", ScrollView.class);
        target.qiquanCategoryLayout = Utils.findRequiredViewAsType(source, R.id.qiquan_category_layout, "field 'qiquanCategoryLayout'", LinearLayout.class);
        target.qiquanContentTable = Utils.findRequiredViewAsType(source, R.id.qiquan_content_table, "field 'qiquanContentTable'", TableLayout.class);
        target.qiquanContentScrollview = Utils.findRequiredViewAsType(source, R.id.qiquan_content_scrollview, "field 'qiquanContentScrollview'", ScrollView.class);
        target.qiquanContentLayout = Utils.findRequiredViewAsType(source, R.id.qiquan_content_layout, "field 'qiquanContentLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QiquanTargetSelectedPopupModel target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the model's fields.
        this.target = null;

        // Nulling every field stops the model from holding the view tree after unbind; any later
        // use of a field sees null.
        target.keyboardHint = null;
        target.keyboardHide = null;
        target.inputTitleLayout = null;
        target.qiquanUnderlyingProductList = null;
        target.qiquanCategoryScrollview = null;
        target.qiquanCategoryLayout = null;
        target.qiquanContentTable = null;
        target.qiquanContentScrollview = null;
        target.qiquanContentLayout = null;
        target.contentLayout = null;
        target.keyboardLayout = null;
    }
}
