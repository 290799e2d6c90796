/*
 * Binds the views of the fqt_activity_entrance layout, including a ViewPager and three
 * AutoBackgroundImageView controls, to public final fields. The inflate overloads create the
 * layout and delegate to bind. bind finds each of nine required views by id in a fixed order and
 * stops at the first one absent, throwing a NullPointerException that names it. Only bind calls
 * the private constructor, so every field of a returned instance is non-null.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public final class FqtActivityEntranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deltaHeader;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AutoBackgroundImageView pageSet;

  @NonNull
  public final ViewPager quoteOutlinePager;

  @NonNull
  public final LinearLayout quoteOutlineTitle;

  @NonNull
  public final AutoBackgroundImageView searchIcon;

  @NonNull
  public final AutoBackgroundImageView systemSet;

  @NonNull
  public final TextView volumnHeader;

  private FqtActivityEntranceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deltaHeader, @NonNull TextView exchangeTitle,
      @NonNull LinearLayout headerLayout, @NonNull AutoBackgroundImageView pageSet,
      @NonNull ViewPager quoteOutlinePager, @NonNull LinearLayout quoteOutlineTitle,
      @NonNull AutoBackgroundImageView searchIcon, @NonNull AutoBackgroundImageView systemSet,
      @NonNull TextView volumnHeader) {
    this.rootView = rootView;
    this.deltaHeader = deltaHeader;
    this.exchangeTitle = exchangeTitle;
    this.headerLayout = headerLayout;
    this.pageSet = pageSet;
    this.quoteOutlinePager = quoteOutlinePager;
    this.quoteOutlineTitle = quoteOutlineTitle;
    this.searchIcon = searchIcon;
    this.systemSet = systemSet;
    this.volumnHeader = volumnHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params; the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from it
    // while the addView below does the attaching; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fqt_activity_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityEntranceBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in field order, and id always holds the one just tried, so after a break it
    // names the first view that findViewById, searching the root and its descendants, did not
    // return.
    missingId: {
      id = R.id.delta_header;
      TextView deltaHeader = rootView.findViewById(id);
      if (deltaHeader == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      TextView exchangeTitle = rootView.findViewById(id);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.page_set;
      AutoBackgroundImageView pageSet = rootView.findViewById(id);
      if (pageSet == null) {
        break missingId;
      }

      id = R.id.quote_outline_pager;
      ViewPager quoteOutlinePager = rootView.findViewById(id);
      if (quoteOutlinePager == null) {
        break missingId;
      }

      id = R.id.quote_outline_title;
      LinearLayout quoteOutlineTitle = rootView.findViewById(id);
      if (quoteOutlineTitle == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AutoBackgroundImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.system_set;
      AutoBackgroundImageView systemSet = rootView.findViewById(id);
      if (systemSet == null) {
        break missingId;
      }

      id = R.id.volumn_header;
      TextView volumnHeader = rootView.findViewById(id);
      if (volumnHeader == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast means a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view exception.
      return new FqtActivityEntranceBinding((RelativeLayout) rootView, deltaHeader, exchangeTitle,
          headerLayout, pageSet, quoteOutlinePager, quoteOutlineTitle, searchIcon, systemSet,
          volumnHeader);
    }
    // Resolves the failing id to its resource name so the message reads as the view's
    // package:id/name form instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
