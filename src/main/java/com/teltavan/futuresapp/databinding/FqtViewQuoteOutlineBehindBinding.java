/*
 * Binds the views of a layout whose RelativeLayout root holds nineteen buttons and a title text.
 * The buttons include three combo buttons, six exchange buttons, seven outer exchange buttons, and
 * main, night and self instrument buttons. inflate creates the layout detached, adds it to a
 * parent only when attachToParent is true, and passes the root to bind. bind resolves the twenty
 * children one after another and stops at the first id it cannot find. When all are present, the
 * private constructor stores them in final fields, and getRoot returns the root.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

/**
 * Instances come only from bind, so a caller holding one can use every field without null checks.
 */
public final class FqtViewQuoteOutlineBehindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button comboExchange1;

  @NonNull
  public final Button comboExchange2;

  @NonNull
  public final Button comboQiquan;

  @NonNull
  public final Button exchange1;

  @NonNull
  public final Button exchange2;

  @NonNull
  public final Button exchange3;

  @NonNull
  public final Button exchange4;

  @NonNull
  public final Button exchange5;

  @NonNull
  public final Button exchange6;

  @NonNull
  public final Button mainInstrument;

  @NonNull
  public final Button nightInstrument;

  @NonNull
  public final Button outerExchange1;

  @NonNull
  public final Button outerExchange2;

  @NonNull
  public final Button outerExchange3;

  @NonNull
  public final Button outerExchange4;

  @NonNull
  public final Button outerExchange5;

  @NonNull
  public final Button outerExchange6;

  @NonNull
  public final Button outerExchange7;

  @NonNull
  public final Button selfInstrument;

  @NonNull
  public final TextView totalTitle;

  /**
   * The parameter order must match the argument order of the single call in bind; swapping two
   * Button parameters would still compile and silently mix up the fields.
   */
  private FqtViewQuoteOutlineBehindBinding(@NonNull RelativeLayout rootView,
      @NonNull Button comboExchange1, @NonNull Button comboExchange2, @NonNull Button comboQiquan,
      @NonNull Button exchange1, @NonNull Button exchange2, @NonNull Button exchange3,
      @NonNull Button exchange4, @NonNull Button exchange5, @NonNull Button exchange6,
      @NonNull Button mainInstrument, @NonNull Button nightInstrument,
      @NonNull Button outerExchange1, @NonNull Button outerExchange2, @NonNull Button outerExchange3,
      @NonNull Button outerExchange4, @NonNull Button outerExchange5, @NonNull Button outerExchange6,
      @NonNull Button outerExchange7, @NonNull Button selfInstrument,
      @NonNull TextView totalTitle) {
    this.rootView = rootView;
    this.comboExchange1 = comboExchange1;
    this.comboExchange2 = comboExchange2;
    this.comboQiquan = comboQiquan;
    this.exchange1 = exchange1;
    this.exchange2 = exchange2;
    this.exchange3 = exchange3;
    this.exchange4 = exchange4;
    this.exchange5 = exchange5;
    this.exchange6 = exchange6;
    this.mainInstrument = mainInstrument;
    this.nightInstrument = nightInstrument;
    this.outerExchange1 = outerExchange1;
    this.outerExchange2 = outerExchange2;
    this.outerExchange3 = outerExchange3;
    this.outerExchange4 = outerExchange4;
    this.outerExchange5 = outerExchange5;
    this.outerExchange6 = outerExchange6;
    this.outerExchange7 = outerExchange7;
    this.selfInstrument = selfInstrument;
    this.totalTitle = totalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, giving a detached root with no parent layout params.
   */
  @NonNull
  public static FqtViewQuoteOutlineBehindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtViewQuoteOutlineBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params at this point. Attaching waits
    // for the check below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fqt_view_quote_outline_behind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtViewQuoteOutlineBehindBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and each one assigns id before it searches. A break therefore
    // always leaves the error code with the id of the first absent view. For example, if
    // exchange_4 and outer_exchange_2 are both missing, only exchange_4 is reported, and the
    // lookups after it never run. findViewById also searches descendants of rootView, and its
    // result is cast to Button or TextView. A view with the right id but another class raises
    // ClassCastException instead.
    missingId: {
      id = R.id.combo_exchange_1;
      Button comboExchange1 = rootView.findViewById(id);
      if (comboExchange1 == null) {
        break missingId;
      }

      id = R.id.combo_exchange_2;
      Button comboExchange2 = rootView.findViewById(id);
      if (comboExchange2 == null) {
        break missingId;
      }

      id = R.id.combo_qiquan;
      Button comboQiquan = rootView.findViewById(id);
      if (comboQiquan == null) {
        break missingId;
      }

      id = R.id.exchange_1;
      Button exchange1 = rootView.findViewById(id);
      if (exchange1 == null) {
        break missingId;
      }

      id = R.id.exchange_2;
      Button exchange2 = rootView.findViewById(id);
      if (exchange2 == null) {
        break missingId;
      }

      id = R.id.exchange_3;
      Button exchange3 = rootView.findViewById(id);
      if (exchange3 == null) {
        break missingId;
      }

      id = R.id.exchange_4;
      Button exchange4 = rootView.findViewById(id);
      if (exchange4 == null) {
        break missingId;
      }

      id = R.id.exchange_5;
      Button exchange5 = rootView.findViewById(id);
      if (exchange5 == null) {
        break missingId;
      }

      id = R.id.exchange_6;
      Button exchange6 = rootView.findViewById(id);
      if (exchange6 == null) {
        break missingId;
      }

      id = R.id.main_instrument;
      Button mainInstrument = rootView.findViewById(id);
      if (mainInstrument == null) {
        break missingId;
      }

      id = R.id.night_instrument;
      Button nightInstrument = rootView.findViewById(id);
      if (nightInstrument == null) {
        break missingId;
      }

      id = R.id.outer_exchange_1;
      Button outerExchange1 = rootView.findViewById(id);
      if (outerExchange1 == null) {
        break missingId;
      }

      id = R.id.outer_exchange_2;
      Button outerExchange2 = rootView.findViewById(id);
      if (outerExchange2 == null) {
        break missingId;
      }

      id = R.id.outer_exchange_3;
      Button outerExchange3 = rootView.findViewById(id);
      if (outerExchange3 == null) {
        break missingId;
      }

      id = R.id.outer_exchange_4;
      Button outerExchange4 = rootView.findViewById(id);
      if (outerExchange4 == null) {
        break missingId;
      }

      id = R.id.outer_exchange_5;
      Button outerExchange5 = rootView.findViewById(id);
      if (outerExchange5 == null) {
        break missingId;
      }

      id = R.id.outer_exchange_6;
      Button outerExchange6 = rootView.findViewById(id);
      if (outerExchange6 == null) {
        break missingId;
      }

      id = R.id.outer_exchange_7;
      Button outerExchange7 = rootView.findViewById(id);
      if (outerExchange7 == null) {
        break missingId;
      }

      id = R.id.self_instrument;
      Button selfInstrument = rootView.findViewById(id);
      if (selfInstrument == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextView totalTitle = rootView.findViewById(id);
      if (totalTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after all twenty lookups succeed.
      return new FqtViewQuoteOutlineBehindBinding((RelativeLayout) rootView, comboExchange1,
          comboExchange2, comboQiquan, exchange1, exchange2, exchange3, exchange4, exchange5,
          exchange6, mainInstrument, nightInstrument, outerExchange1, outerExchange2, outerExchange3,
          outerExchange4, outerExchange5, outerExchange6, outerExchange7, selfInstrument,
          totalTitle);
    }
    // Reached only when a lookup returned null. getResourceName expands id to its full name so the
    // message identifies the layout child directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
