/*
 * Turns the period selection dialog layout into one object with a typed, non-null field for each
 * view it needs. Both inflate overloads build the tree from R.layout.fqt_period_select_dialog and
 * pass its root to bind. bind looks up nine RelativeLayout entries and one TableLayout by id, then
 * hands them with the root to the private constructor. Lookups run in a fixed order and stop at
 * the first absent view, which is reported by resource name in a NullPointerException, so any
 * binding that is returned has every field set.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtPeriodSelectDialogBinding implements ViewBinding {
    /**
     * Kept private and handed out only by getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout period10minute;

    @NonNull
    public final RelativeLayout period15minute;

    @NonNull
    public final RelativeLayout period1day;

    @NonNull
    public final RelativeLayout period1minute;

    @NonNull
    public final RelativeLayout period1month;

    @NonNull
    public final RelativeLayout period1week;

    @NonNull
    public final RelativeLayout period30minute;

    @NonNull
    public final RelativeLayout period5minute;

    @NonNull
    public final RelativeLayout period60minute;

    @NonNull
    public final TableLayout periodLayout;

    /**
     * Private, so bind is the only way in, and bind calls it only after every lookup has returned
     * non-null.
     */
    private FqtPeriodSelectDialogBinding(@NonNull LinearLayout rootView,
                                         @NonNull RelativeLayout period10minute, @NonNull RelativeLayout period15minute,
                                         @NonNull RelativeLayout period1day, @NonNull RelativeLayout period1minute,
                                         @NonNull RelativeLayout period1month, @NonNull RelativeLayout period1week,
                                         @NonNull RelativeLayout period30minute, @NonNull RelativeLayout period5minute,
                                         @NonNull RelativeLayout period60minute, @NonNull TableLayout periodLayout) {
        this.rootView = rootView;
        this.period10minute = period10minute;
        this.period15minute = period15minute;
        this.period1day = period1day;
        this.period1minute = period1minute;
        this.period1month = period1month;
        this.period1week = period1week;
        this.period30minute = period30minute;
        this.period5minute = period5minute;
        this.period60minute = period60minute;
        this.periodLayout = periodLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FqtPeriodSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the inflater nothing to build LayoutParams from, so the root's
        // layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FqtPeriodSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, while parent still supplies matching LayoutParams. With attachToParent true,
        // parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.fqt_period_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FqtPeriodSelectDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still holding the id that failed, which
        // skips the return. The label and the later String are both named missingId without
        // clashing, because labels have their own namespace.
        missingId:
        {
            // Lookups follow the lexical order of the id names, so only the first absent view is
            // reported: with period_1day and period_5minute both missing, the message names
            // period_1day, and period_5minute is never looked up.
            id = R.id.period_10minute;
            RelativeLayout period10minute = rootView.findViewById(id);
            if (period10minute == null) {
                break missingId;
            }

            id = R.id.period_15minute;
            RelativeLayout period15minute = rootView.findViewById(id);
            if (period15minute == null) {
                break missingId;
            }

            id = R.id.period_1day;
            RelativeLayout period1day = rootView.findViewById(id);
            if (period1day == null) {
                break missingId;
            }

            id = R.id.period_1minute;
            RelativeLayout period1minute = rootView.findViewById(id);
            if (period1minute == null) {
                break missingId;
            }

            id = R.id.period_1month;
            RelativeLayout period1month = rootView.findViewById(id);
            if (period1month == null) {
                break missingId;
            }

            id = R.id.period_1week;
            RelativeLayout period1week = rootView.findViewById(id);
            if (period1week == null) {
                break missingId;
            }

            id = R.id.period_30minute;
            RelativeLayout period30minute = rootView.findViewById(id);
            if (period30minute == null) {
                break missingId;
            }

            id = R.id.period_5minute;
            RelativeLayout period5minute = rootView.findViewById(id);
            if (period5minute == null) {
                break missingId;
            }

            id = R.id.period_60minute;
            RelativeLayout period60minute = rootView.findViewById(id);
            if (period60minute == null) {
                break missingId;
            }

            id = R.id.period_layout;
            TableLayout periodLayout = rootView.findViewById(id);
            if (periodLayout == null) {
                break missingId;
            }

            // The cast needs rootView to be a LinearLayout; otherwise a ClassCastException is
            // thrown, and only after all ten lookups have passed.
            return new FqtPeriodSelectDialogBinding((LinearLayout) rootView, period10minute,
                    period15minute, period1day, period1minute, period1month, period1week,
                    period30minute, period5minute, period60minute, periodLayout);
        }
        // getResourceName yields the package:type/entry form, so the message names the failing id
        // rather than its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
