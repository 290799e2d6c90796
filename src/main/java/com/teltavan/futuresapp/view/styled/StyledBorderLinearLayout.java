/*
 * Draws a rounded, bordered background for a LinearLayout. Its colors depend on the app-wide
 * display style read from DisplayStyleManager and on the view's selected state. Colors and border
 * width start from resource defaults, XML attributes may override them in init, and
 * refreshBackground then combines them into a two-layer drawable built by createRoundrectBg.
 * setSelected and switchToStyle both rebuild the background, so a style change only shows once
 * switchToStyle is called on this view.
 */
package com.teltavan.futuresapp.view.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

public class StyledBorderLinearLayout extends LinearLayout implements StyledViewSwitchable {

    /**
     * Corner radius in dp; createRoundrectBg converts it to pixels on every build.
     */
    private static final int ROUND_RECT_RADIUS = 2;

    private int styledBorderColorDark;

    private int styledBorderColorLight;

    private int styledBorderColorSelectedDark;

    private int styledBorderColorSelectedLight;

    private int styledBackgroundColorDark;

    private int styledBackgroundColorLight;

    /**
     * Border thickness in pixels, used as the inset of the inner fill layer; the default is 1dp.
     */
    private int styledBorderWidth;

    /**
     * Mirrors the last value passed to setSelected so refreshBackground can pick the selected
     * border color.
     */
    private boolean isSelected = false;

    public StyledBorderLinearLayout(Context context) {
        this(context, null);
    }

    public StyledBorderLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledBorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor init is skipped, leaving every color at 0 and no background set by
        // this class.
        if (isInEditMode()) {
            return;
        }

        init(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean status) {
        // The base call keeps the framework's selected state in step, and the background is then
        // rebuilt by hand rather than through a state-list drawable.
        super.setSelected(status);
        this.isSelected = status;
        refreshBackground();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // init with default config
        styledBorderColorDark = context.getResources().getColor(R.color.trade_common_separator_line_color_dark);
        styledBorderColorLight = context.getResources().getColor(R.color.trade_common_separator_line_color_light);
        styledBorderColorSelectedDark = context.getResources().getColor(R.color.trade_common_pressdown_color_dark);
        styledBorderColorSelectedLight = context.getResources().getColor(R.color.trade_common_pressdown_color_light);
        styledBackgroundColorDark = context.getResources().getColor(R.color.trade_stop_loss_setting_background_2_dark);
        styledBackgroundColorLight = context.getResources().getColor(R.color.trade_stop_loss_setting_background_2_light);
        styledBorderWidth = SizeUtils.dp2px(1);

        // Values come from the XML tag and then from the theme style named by defStyleAttr; no
        // default style resource is given.
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.StyledBorderLinearLayout, defStyleAttr, 0);

        // Only attributes present in XML are visited, each styleable index sets one field, and any
        // index not listed is ignored. The fallback passed to each getter repeats the default
        // assigned above.
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 2) {
                styledBorderColorDark = a.getColor(attr, context.getResources().getColor(R.color.trade_common_separator_line_color_dark));
            } else if (attr == 3) {
                styledBorderColorLight = a.getColor(attr, context.getResources().getColor(R.color.trade_common_separator_line_color_light));
            } else if (attr == 4) {
                styledBorderColorSelectedDark = a.getColor(attr, context.getResources().getColor(R.color.trade_common_pressdown_color_dark));
            } else if (attr == 5) {
                styledBorderColorSelectedLight = a.getColor(attr, context.getResources().getColor(R.color.trade_common_pressdown_color_light));
            } else if (attr == 0) {
                styledBackgroundColorDark = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_setting_background_2_dark));
            } else if (attr == 1) {
                styledBackgroundColorLight = a.getColor(attr, context.getResources().getColor(R.color.trade_stop_loss_setting_background_2_light));
            } else if (attr == 6) {
                // getDimensionPixelSize rounds to whole pixels, giving at least 1px for any
                // nonzero size.
                styledBorderWidth = a.getDimensionPixelSize(attr, SizeUtils.dp2px(1));
            }
        }
        // Returns the TypedArray to the framework pool, so it must not be read after this.
        a.recycle();

        // Sets the initial background from the current style and the unselected state.
        refreshBackground();
    }

    private void refreshBackground() {
        // The style is read from the manager on every call rather than stored, so each refresh
        // uses whatever style is current at that moment.
        DisplayStyle style = DisplayStyleManager.getInstance().getDisplayStyle();
        // Selected and unselected states differ only in border color; both use the same fill color
        // for a given style.
        if (isSelected) {

            // A style other than Dark or Light matches no branch and leaves the previous
            // background in place.
            if (style == DisplayStyle.DisplayStyle_Dark) {
                setBackground(createRoundrectBg(ROUND_RECT_RADIUS, styledBorderWidth, styledBorderColorSelectedDark, styledBackgroundColorDark));
            } else if (style == DisplayStyle.DisplayStyle_Light) {
                setBackground(createRoundrectBg(ROUND_RECT_RADIUS, styledBorderWidth, styledBorderColorSelectedLight, styledBackgroundColorLight));
            }
        } else if (!isSelected) {

            if (style == DisplayStyle.DisplayStyle_Dark) {
                setBackground(createRoundrectBg(ROUND_RECT_RADIUS, styledBorderWidth, styledBorderColorDark, styledBackgroundColorDark));
            } else if (style == DisplayStyle.DisplayStyle_Light) {
                setBackground(createRoundrectBg(ROUND_RECT_RADIUS, styledBorderWidth, styledBorderColorLight, styledBackgroundColorLight));
            }
        }
    }

    private Drawable createRoundrectBg(float radius, int thickness, int borderColor, int bgColor) {

        // dp2px returns whole pixels, so radius becomes an integer pixel count: 2dp on a screen of
        // density 3 gives 6px.
        radius = SizeUtils.dp2px(radius);
        /*4个角的弧度*/
        float[] r = {radius, radius, radius, radius, radius, radius, radius, radius};
        // RoundRectShape takes eight values, an x and a y radius for each corner. With no inner
        // rectangle, the shape is a solid rounded rectangle.
        RoundRectShape rr = new RoundRectShape(r, null, null);
        float[] r2 = {radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape backgroundRr = new RoundRectShape(r2, null, null);

        // This outer layer fills the whole bounds with borderColor; only the ring left uncovered
        // by the inner layer shows as the border.
        ShapeDrawable border = new ShapeDrawable();
        border.setPadding(0, 0, 0, 0);
        border.setShape(rr);
        border.getPaint().setStyle(Paint.Style.FILL);
        border.getPaint().setColor(borderColor);

        ShapeDrawable background = new ShapeDrawable();
        background.setPadding(0, 0, 0, 0);
        background.setShape(backgroundRr);
        background.getPaint().setStyle(Paint.Style.FILL);
        background.getPaint().setColor(bgColor);

        // the background layer is inset by the border width so the border shows around it
        Drawable[] layers = {border, background};
        LayerDrawable mRoundrectDrawable = new LayerDrawable(layers);
        // Layer index 1 is the fill layer. For example, a thickness of 3px on a 100x40 view leaves
        // a 94x34 fill, so 3px of borderColor shows on every side.
        mRoundrectDrawable.setLayerInset(1, thickness, thickness, thickness, thickness);
        return mRoundrectDrawable;
    }


    /**
     * The style argument is ignored because refreshBackground reads the style from
     * DisplayStyleManager. The manager must therefore already hold the new style when this is
     * called.
     */
    @Override
    public void switchToStyle(DisplayStyle style) {
        refreshBackground();
    }
}
