/*
 * Inflates or binds the fqt_alarm_dialog view tree and exposes four of its children as typed final
 * fields beside the root. Each inflate overload ends in bind, so a tree lacking one of the ids
 * fails at that call rather than later, when a field is read.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

/**
 * Typed view references for R.layout.fqt_alarm_dialog, with a RelativeLayout root. bind() produces
 * either a binding with all four views present or an exception.
 */
public final class FqtAlarmDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View separator;

  /**
   * title_layout is also used by the trade login layout. Each binding searches only below its own
   * root, so the two never pick up each other's view.
   */
  @NonNull
  public final LinearLayout titleLayout;

  private FqtAlarmDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView alarmText,
      @NonNull ImageView closeIcon, @NonNull View separator, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.alarmText = alarmText;
    this.closeIcon = closeIcon;
    this.separator = separator;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtAlarmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtAlarmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so that this returns the dialog's own root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fqt_alarm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtAlarmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarm_text;
      TextView alarmText = rootView.findViewById(id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than RelativeLayout throws
      // ClassCastException even after all four lookups succeed.
      return new FqtAlarmDialogBinding((RelativeLayout) rootView, alarmText, closeIcon, separator,
          titleLayout);
    }
    // id still holds the last value set, e.g. R.id.close_icon when alarm_text is found but
    // close_icon is not, so the message names close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
