/*
 * Shows one of two drawable resources in an ImageView, chosen by the app-wide display style from
 * DisplayStyleManager. init reads the dark and light resource ids from XML and shows the matching
 * one, and switchToStyle repeats that choice later.
 */
package com.teltavan.futuresapp.view.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;

public class StyledImageView extends ImageView implements StyledViewSwitchable {

    private int styledImageLight;

    private int styledImageDark;

    public StyledImageView(Context context) {
        this(context, null);
    }

    public StyledImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no attributes are read and no image is chosen by this class.
        if (isInEditMode()) {
            return;
        }

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.StyledImageView, defStyleAttr, 0);

        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            // Index 0 sets the dark image and index 1 the light one; an absent attribute leaves
            // its id at 0.
            int attr = a.getIndex(i);
            if (attr == 0) {
                styledImageDark = a.getResourceId(attr, 0);
            } else if (attr == 1) {
                styledImageLight = a.getResourceId(attr, 0);
            }
        }

        a.recycle();

        refreshImage();
    }

    private void refreshImage() {
        DisplayStyle style = DisplayStyleManager.getInstance().getDisplayStyle();

        // Any style other than Dark or Light leaves the current image unchanged.
        if (style == DisplayStyle.DisplayStyle_Dark) {
            setImageResource(styledImageDark);
        } else if (style == DisplayStyle.DisplayStyle_Light) {
            setImageResource(styledImageLight);
        }
    }


    /**
     * The argument is ignored; the style comes from the manager, which must already hold the new
     * value.
     */
    @Override
    public void switchToStyle(DisplayStyle style) {
        refreshImage();
    }
}
