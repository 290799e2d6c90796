/*
 * Stand-in for belka.us.androidtoggleswitch.widgets.BaseToggleSwitch (Android ToggleSwitch library, not served by
 * a registry), written from the app's calls: a row of labels of which one is checked. It keeps the checked
 * position, draws the labels in the active/inactive colours, and a tap on a label checks it and tells the
 * OnToggleSwitchChangeListener (first the position left, isChecked false, then the one checked, true).
 * Labels come from setLabels or from the layout attributes textToggleLeft, textToggleCenter, textToggleRight
 * (looked up by name among the app's attrs).
 */
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private static final String[] LABEL_ATTRS = {"textToggleLeft", "textToggleCenter", "textToggleRight"};

    private final List<String> labels = new ArrayList<>();
    private int checkedPosition = 0;
    private int activeBgColor = Color.parseColor("#009688");
    private int activeTextColor = Color.WHITE;
    private int inactiveBgColor = Color.parseColor("#EEEEEE");
    private int inactiveTextColor = Color.BLACK;
    private OnToggleSwitchChangeListener listener;

    public BaseToggleSwitch(Context context) {
        this(context, null);
    }

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            for (String name : LABEL_ATTRS) {
                int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
                if (attr == 0) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
                String text = a.getString(0);
                a.recycle();
                if (text != null) {
                    labels.add(text);
                }
            }
        }
        buildLabels();
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels.clear();
        this.labels.addAll(labels);
        buildLabels();
    }

    public int getCheckedTogglePosition() {
        return checkedPosition;
    }

    public void setCheckedTogglePosition(int position) {
        setCheckedTogglePosition(position, false);
    }

    /** notify: whether the listener hears of the change. */
    public void setCheckedTogglePosition(int position, boolean notify) {
        int old = checkedPosition;
        checkedPosition = position;
        forceToggleRedraw();
        if (notify && listener != null && old != position) {
            listener.onToggleSwitchChangeListener(old, false);
            listener.onToggleSwitchChangeListener(position, true);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    public void setActiveBgColor(int color) {
        activeBgColor = color;
    }

    public void setActiveTextColor(int color) {
        activeTextColor = color;
    }

    public void setInactiveBgColor(int color) {
        inactiveBgColor = color;
    }

    public void setInactiveTextColor(int color) {
        inactiveTextColor = color;
    }

    /** Paints every label again in the current colours. */
    public void forceToggleRedraw() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean checked = i == checkedPosition;
            label.setBackgroundColor(checked ? activeBgColor : inactiveBgColor);
            label.setTextColor(checked ? activeTextColor : inactiveTextColor);
        }
        invalidate();
    }

    private void buildLabels() {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedTogglePosition(position, true);
                }
            });
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            label.setPadding(padding, 0, padding, 0);
            // each label keeps its own width and shares any room left over
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        forceToggleRedraw();
    }
}
