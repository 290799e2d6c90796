/*
 * Gathers the views of the fqt_quote_detail_kline layout, whose root is a QuoteKLineView, into
 * twenty-one typed, non-null public fields. The inflate overloads build that layout and hand its
 * root to bind. bind resolves each view by id in a fixed order and passes them with the root to
 * the private constructor. The first view not found stops bind with a NullPointerException naming
 * its resource, so a binding exists only when all twenty-one views were found. The buy1 and sell1
 * field groups mirror each other, each with a label, price and Volumn TextView plus an indicator
 * bar View.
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
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;

public final class FqtQuoteDetailKlineBinding implements ViewBinding {
    /**
     * The root is a QuoteKLineView, and getRoot returns that type, so callers reach its own
     * methods without casting.
     */
    @NonNull
    private final QuoteKLineView rootView;

    @NonNull
    public final TextView buy1Label;

    @NonNull
    public final TextView buy1Price;

    @NonNull
    public final TextView buy1Volumn;

    /**
     * Declared as plain View, so the layout may use any view class under buy_indicator_bar; the
     * same holds for klinePlacehold and sellIndicatorBar.
     */
    @NonNull
    public final View buyIndicatorBar;

    @NonNull
    public final LinearLayout commonQuoteLayout;

    @NonNull
    public final LinearLayout firstOutline;

    @NonNull
    public final LinearLayout klineLeftLayout;

    /**
     * Typed View like the indicator bars; bind requires it to exist but reads nothing from it.
     */
    @NonNull
    public final View klinePlacehold;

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

    /**
     * sell1Label, sell1Price, sell1Volumn and sellIndicatorBar match the buy1 group field for
     * field, and bind looks them up in the same relative order.
     */
    @NonNull
    public final TextView sell1Label;

    @NonNull
    public final TextView sell1Price;

    @NonNull
    public final TextView sell1Volumn;

    @NonNull
    public final View sellIndicatorBar;

    /**
     * Private; bind is its only caller and passes the arguments in the same order as the fields
     * are declared.
     */
    private FqtQuoteDetailKlineBinding(@NonNull QuoteKLineView rootView,
            @NonNull TextView buy1Label, @NonNull TextView buy1Price, @NonNull TextView buy1Volumn,
            @NonNull View buyIndicatorBar, @NonNull LinearLayout commonQuoteLayout,
            @NonNull LinearLayout firstOutline, @NonNull LinearLayout klineLeftLayout,
            @NonNull View klinePlacehold, @NonNull TextView latestPrice,
            @NonNull TextView latestPriceDelta, @NonNull TextView openInterest,
            @NonNull TextView openInterestDelta, @NonNull TextView openInterestLabel,
            @NonNull LinearLayout rightBottomLayout, @NonNull LinearLayout rightFirstLayout,
            @NonNull LinearLayout rightMiddleLayout, @NonNull LinearLayout secondOutline,
            @NonNull TextView sell1Label, @NonNull TextView sell1Price,
            @NonNull TextView sell1Volumn, @NonNull View sellIndicatorBar) {
        this.rootView = rootView;
        this.buy1Label = buy1Label;
        this.buy1Price = buy1Price;
        this.buy1Volumn = buy1Volumn;
        this.buyIndicatorBar = buyIndicatorBar;
        this.commonQuoteLayout = commonQuoteLayout;
        this.firstOutline = firstOutline;
        this.klineLeftLayout = klineLeftLayout;
        this.klinePlacehold = klinePlacehold;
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
    }

    @Override
    @NonNull
    public QuoteKLineView getRoot() {
        return rootView;
    }

    @NonNull
    public static FqtQuoteDetailKlineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot create LayoutParams, so layout_ attributes on the
        // root QuoteKLineView are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FqtQuoteDetailKlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the QuoteKLineView root itself.
        // Attaching, when requested, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fqt_quote_detail_kline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree already inflated from this layout; findViewById searches rootView and every
     * descendant, so how deeply the ids are nested does not matter.
     */
    @NonNull
    public static FqtQuoteDetailKlineBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each null lookup breaks out of this labeled block with id still naming that view,
        // skipping the return and falling through to the throw. The String declared later reuses
        // the label's name without conflict.
        missingId: {
            // Checks run in the lexical order of the id names, where digits sort before
            // underscores: with buy1_volumn and buy_indicator_bar both missing, buy1_volumn is
            // reported, and buy_indicator_bar is never looked up.
            id = R.id.buy1_label;
            // findViewById is generic, so a view of the wrong class under an id fails here with
            // ClassCastException instead of the missing-view exception.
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

            id = R.id.first_outline;
            LinearLayout firstOutline = rootView.findViewById(id);
            if (firstOutline == null) {
                break missingId;
            }

            id = R.id.kline_left_layout;
            LinearLayout klineLeftLayout = rootView.findViewById(id);
            if (klineLeftLayout == null) {
                break missingId;
            }

            id = R.id.kline_placehold;
            View klinePlacehold = rootView.findViewById(id);
            if (klinePlacehold == null) {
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

            // The QuoteKLineView cast comes last, after all twenty-one lookups have succeeded, so
            // a root of another class throws ClassCastException only at this point.
            return new FqtQuoteDetailKlineBinding((QuoteKLineView) rootView, buy1Label, buy1Price,
                    buy1Volumn, buyIndicatorBar, commonQuoteLayout, firstOutline, klineLeftLayout,
                    klinePlacehold, latestPrice, latestPriceDelta, openInterest, openInterestDelta,
                    openInterestLabel, rightBottomLayout, rightFirstLayout, rightMiddleLayout,
                    secondOutline, sell1Label, sell1Price, sell1Volumn, sellIndicatorBar);
        }
        // getResourceName expands the failing id to its package:type/entry name, so the message is
        // readable rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
