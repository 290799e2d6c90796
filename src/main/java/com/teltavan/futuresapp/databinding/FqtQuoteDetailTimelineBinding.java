/*
 * Binds the fqt_quote_detail_timeline layout, whose root is a QuoteTimelineView, to typed fields
 * for its text views (such as latestPrice and openInterest) and the layouts and plain views around
 * them. inflate creates the tree and delegates to bind. bind resolves every child by id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. Callers
 * then write to the fields directly; the binding keeps no other state.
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
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;

/**
 * All fields are final and set once, so a binding stays tied to the one view tree passed to bind;
 * binding another tree needs a new instance.
 */
public final class FqtQuoteDetailTimelineBinding implements ViewBinding {
  /**
   * Typed as QuoteTimelineView rather than a generic layout, so getRoot() hands callers the custom
   * view without a cast.
   */
  @NonNull
  private final QuoteTimelineView rootView;

  @NonNull
  public final TextView buy1Label;

  @NonNull
  public final TextView buy1Price;

  @NonNull
  public final TextView buy1Volumn;

  /**
   * Declared as plain View, so bind accepts any view type at this id; the same holds for
   * sellIndicatorBar and daylinePlacehold.
   */
  @NonNull
  public final View buyIndicatorBar;

  @NonNull
  public final LinearLayout commonQuoteLayout;

  @NonNull
  public final View daylinePlacehold;

  @NonNull
  public final LinearLayout firstOutline;

  @NonNull
  public final TextView latestPrice;

  @NonNull
  public final TextView latestPriceDelta;

  @NonNull
  public final TextView openInterest;

  @NonNull
  public final TextView openInterestDelta;

  @NonNull
  public final TextView openInterestLabel;

  @NonNull
  public final LinearLayout rightBottomLayout;

  @NonNull
  public final LinearLayout rightFirstLayout;

  @NonNull
  public final LinearLayout rightMiddleLayout;

  @NonNull
  public final LinearLayout secondOutline;

  @NonNull
  public final TextView sell1Label;

  @NonNull
  public final TextView sell1Price;

  @NonNull
  public final TextView sell1Volumn;

  @NonNull
  public final View sellIndicatorBar;

  @NonNull
  public final TextView timelineDate;

  @NonNull
  public final LinearLayout timelineLeftLayout;

  @NonNull
  public final TextView timelineTime;

  /**
   * Only bind calls this, after checking each argument, so every field is non-null as its
   * annotation says.
   */
  private FqtQuoteDetailTimelineBinding(@NonNull QuoteTimelineView rootView,
      @NonNull TextView buy1Label, @NonNull TextView buy1Price, @NonNull TextView buy1Volumn,
      @NonNull View buyIndicatorBar, @NonNull LinearLayout commonQuoteLayout,
      @NonNull View daylinePlacehold, @NonNull LinearLayout firstOutline,
      @NonNull TextView latestPrice, @NonNull TextView latestPriceDelta,
      @NonNull TextView openInterest, @NonNull TextView openInterestDelta,
      @NonNull TextView openInterestLabel, @NonNull LinearLayout rightBottomLayout,
      @NonNull LinearLayout rightFirstLayout, @NonNull LinearLayout rightMiddleLayout,
      @NonNull LinearLayout secondOutline, @NonNull TextView sell1Label,
      @NonNull TextView sell1Price, @NonNull TextView sell1Volumn, @NonNull View sellIndicatorBar,
      @NonNull TextView timelineDate, @NonNull LinearLayout timelineLeftLayout,
      @NonNull TextView timelineTime) {
    this.rootView = rootView;
    this.buy1Label = buy1Label;
    this.buy1Price = buy1Price;
    this.buy1Volumn = buy1Volumn;
    this.buyIndicatorBar = buyIndicatorBar;
    this.commonQuoteLayout = commonQuoteLayout;
    this.daylinePlacehold = daylinePlacehold;
    this.firstOutline = firstOutline;
    this.latestPrice = latestPrice;
    this.latestPriceDelta = latestPriceDelta;
    this.openInterest = openInterest;
    this.openInterestDelta = openInterestDelta;
    this.openInterestLabel = openInterestLabel;
    this.rightBottomLayout = rightBottomLayout;
    this.rightFirstLayout = rightFirstLayout;
    this.rightMiddleLayout = rightMiddleLayout;
    this.secondOutline = secondOutline;
    this.sell1Label = sell1Label;
    this.sell1Price = sell1Price;
    this.sell1Volumn = sell1Volumn;
    this.sellIndicatorBar = sellIndicatorBar;
    this.timelineDate = timelineDate;
    this.timelineLeftLayout = timelineLeftLayout;
    this.timelineTime = timelineTime;
  }

  @Override
  @NonNull
  public QuoteTimelineView getRoot() {
    // Returns the same object bind received, so it is the view that was inflated or passed in.
    return rootView;
  }

  @NonNull
  public static FqtQuoteDetailTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtQuoteDetailTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, and false so it does not attach;
    // attaching is done below. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fqt_quote_detail_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id throws even though the root may already
    // sit in parent.
    return bind(root);
  }

  @NonNull
  public static FqtQuoteDetailTimelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; reaching the
    // return means all lookups succeeded.
    missingId: {
      id = R.id.buy1_label;
      // findViewById searches the root and its descendants. Assigning its generic result to
      // TextView throws ClassCastException if a view of another type carries this id.
      TextView buy1Label = rootView.findViewById(id);
      if (buy1Label == null) {
        break missingId;
      }

      id = R.id.buy1_price;
      TextView buy1Price = rootView.findViewById(id);
      if (buy1Price == null) {
        break missingId;
      }

      id = R.id.buy1_volumn;
      TextView buy1Volumn = rootView.findViewById(id);
      if (buy1Volumn == null) {
        break missingId;
      }

      id = R.id.buy_indicator_bar;
      View buyIndicatorBar = rootView.findViewById(id);
      if (buyIndicatorBar == null) {
        break missingId;
      }

      id = R.id.common_quote_layout;
      LinearLayout commonQuoteLayout = rootView.findViewById(id);
      if (commonQuoteLayout == null) {
        break missingId;
      }

      id = R.id.dayline_placehold;
      View daylinePlacehold = rootView.findViewById(id);
      if (daylinePlacehold == null) {
        break missingId;
      }

      id = R.id.first_outline;
      LinearLayout firstOutline = rootView.findViewById(id);
      if (firstOutline == null) {
        break missingId;
      }

      id = R.id.latest_price;
      TextView latestPrice = rootView.findViewById(id);
      if (latestPrice == null) {
        break missingId;
      }

      id = R.id.latest_price_delta;
      TextView latestPriceDelta = rootView.findViewById(id);
      if (latestPriceDelta == null) {
        break missingId;
      }

      id = R.id.open_interest;
      TextView openInterest = rootView.findViewById(id);
      if (openInterest == null) {
        break missingId;
      }

      id = R.id.open_interest_delta;
      TextView openInterestDelta = rootView.findViewById(id);
      if (openInterestDelta == null) {
        break missingId;
      }

      id = R.id.open_interest_label;
      TextView openInterestLabel = rootView.findViewById(id);
      if (openInterestLabel == null) {
        break missingId;
      }

      id = R.id.right_bottom_layout;
      LinearLayout rightBottomLayout = rootView.findViewById(id);
      if (rightBottomLayout == null) {
        break missingId;
      }

      id = R.id.right_first_layout;
      LinearLayout rightFirstLayout = rootView.findViewById(id);
      if (rightFirstLayout == null) {
        break missingId;
      }

      id = R.id.right_middle_layout;
      LinearLayout rightMiddleLayout = rootView.findViewById(id);
      if (rightMiddleLayout == null) {
        break missingId;
      }

      id = R.id.second_outline;
      LinearLayout secondOutline = rootView.findViewById(id);
      if (secondOutline == null) {
        break missingId;
      }

      id = R.id.sell1_label;
      TextView sell1Label = rootView.findViewById(id);
      if (sell1Label == null) {
        break missingId;
      }

      id = R.id.sell1_price;
      TextView sell1Price = rootView.findViewById(id);
      if (sell1Price == null) {
        break missingId;
      }

      id = R.id.sell1_volumn;
      TextView sell1Volumn = rootView.findViewById(id);
      if (sell1Volumn == null) {
        break missingId;
      }

      id = R.id.sell_indicator_bar;
      View sellIndicatorBar = rootView.findViewById(id);
      if (sellIndicatorBar == null) {
        break missingId;
      }

      id = R.id.timeline_date;
      TextView timelineDate = rootView.findViewById(id);
      if (timelineDate == null) {
        break missingId;
      }

      id = R.id.timeline_left_layout;
      LinearLayout timelineLeftLayout = rootView.findViewById(id);
      if (timelineLeftLayout == null) {
        break missingId;
      }

      id = R.id.timeline_time;
      TextView timelineTime = rootView.findViewById(id);
      if (timelineTime == null) {
        break missingId;
      }

      // The root is cast to QuoteTimelineView here, so a root of any other type throws
      // ClassCastException even after every child was found.
      return new FqtQuoteDetailTimelineBinding((QuoteTimelineView) rootView, buy1Label, buy1Price,
          buy1Volumn, buyIndicatorBar, commonQuoteLayout, daylinePlacehold, firstOutline,
          latestPrice, latestPriceDelta, openInterest, openInterestDelta, openInterestLabel,
          rightBottomLayout, rightFirstLayout, rightMiddleLayout, secondOutline, sell1Label,
          sell1Price, sell1Volumn, sellIndicatorBar, timelineDate, timelineLeftLayout, timelineTime
          );
    }
    // Example: if the layout lacks sell1_price, every lookup up to sell1_label succeeds. id is
    // then set to sell1_price, findViewById returns null, and the break lands here, so the
    // exception message ends with the resource name for sell1_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
