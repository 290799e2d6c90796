/*
 * Binds the fqt_kline_time_choose layout: a LinearLayout root holding ten required text views,
 * time_01m to time_60m plus time_day, time_month, time_week and time_year. The inflate overloads
 * pass the inflated root to bind, which looks the ten ids up one by one and throws
 * NullPointerException naming the first missing id. The root itself fills both getRoot and
 * totalView, so callers holding either one reach the same LinearLayout.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtKlineTimeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView time01m;

  @NonNull
  public final TextView time05m;

  @NonNull
  public final TextView time10m;

  @NonNull
  public final TextView time15m;

  @NonNull
  public final TextView time30m;

  @NonNull
  public final TextView time60m;

  @NonNull
  public final TextView timeDay;

  @NonNull
  public final TextView timeMonth;

  @NonNull
  public final TextView timeWeek;

  @NonNull
  public final TextView timeYear;

  /**
   * Not a child view: it is the root object itself under a second name.
   */
  @NonNull
  public final LinearLayout totalView;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FqtKlineTimeChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView time01m,
      @NonNull TextView time05m, @NonNull TextView time10m, @NonNull TextView time15m,
      @NonNull TextView time30m, @NonNull TextView time60m, @NonNull TextView timeDay,
      @NonNull TextView timeMonth, @NonNull TextView timeWeek, @NonNull TextView timeYear,
      @NonNull LinearLayout totalView) {
    this.rootView = rootView;
    this.time01m = time01m;
    this.time05m = time05m;
    this.time10m = time10m;
    this.time15m = time15m;
    this.time30m = time30m;
    this.time60m = time60m;
    this.timeDay = timeDay;
    this.timeMonth = timeMonth;
    this.timeWeek = timeWeek;
    this.timeYear = timeYear;
    this.totalView = totalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtKlineTimeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtKlineTimeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind always receives the layout root; when attachToParent
    // is true the root is added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.fqt_kline_time_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtKlineTimeChooseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The lookup order matches the constructor order; e.g. with time_01m through time_15m present
    // and time_30m absent, the fifth check breaks out with id equal to R.id.time_30m and the
    // remaining five ids are never searched.
    missingId: {
      id = R.id.time_01m;
      TextView time01m = rootView.findViewById(id);
      if (time01m == null) {
        break missingId;
      }

      id = R.id.time_05m;
      TextView time05m = rootView.findViewById(id);
      if (time05m == null) {
        break missingId;
      }

      id = R.id.time_10m;
      TextView time10m = rootView.findViewById(id);
      if (time10m == null) {
        break missingId;
      }

      id = R.id.time_15m;
      TextView time15m = rootView.findViewById(id);
      if (time15m == null) {
        break missingId;
      }

      id = R.id.time_30m;
      TextView time30m = rootView.findViewById(id);
      if (time30m == null) {
        break missingId;
      }

      id = R.id.time_60m;
      TextView time60m = rootView.findViewById(id);
      if (time60m == null) {
        break missingId;
      }

      id = R.id.time_day;
      TextView timeDay = rootView.findViewById(id);
      if (timeDay == null) {
        break missingId;
      }

      id = R.id.time_month;
      TextView timeMonth = rootView.findViewById(id);
      if (timeMonth == null) {
        break missingId;
      }

      id = R.id.time_week;
      TextView timeWeek = rootView.findViewById(id);
      if (timeWeek == null) {
        break missingId;
      }

      id = R.id.time_year;
      TextView timeYear = rootView.findViewById(id);
      if (timeYear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only once all ten
      // text views have been found.
      LinearLayout totalView = (LinearLayout) rootView;

      return new FqtKlineTimeChooseBinding((LinearLayout) rootView, time01m, time05m, time10m,
          time15m, time30m, time60m, timeDay, timeMonth, timeWeek, timeYear, totalView);
    }
    // Converts the numeric id into its resource name so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
