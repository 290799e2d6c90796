/*
 * Gathers the views of the fqt_quote_detail_news layout, rooted at a QuoteNewsView, into fourteen
 * typed, non-null public fields. The inflate overloads build that layout and pass its root to
 * bind. bind looks each view up by id in a fixed order and stops at the first one missing with a
 * NullPointerException naming its resource; otherwise it builds the binding through the private
 * constructor. There are three parallel groups, article, moment and real news, each with a
 * WebView, a LinearLayout, a select TextView and a selected-mark View, plus newsTitleTab and
 * webViewFrame.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.quotedetail.news.QuoteNewsView;

public final class FqtQuoteDetailNewsBinding implements ViewBinding {
    /**
     * Returned by getRoot as a QuoteNewsView, so callers can use that class's methods without a
     * cast.
     */
    @NonNull
    private final QuoteNewsView rootView;

    /**
     * bind only locates the three WebView fields; it applies no settings and loads no content into
     * them.
     */
    @NonNull
    public final WebView articleNews;

    @NonNull
    public final LinearLayout articlesLayout;

    @NonNull
    public final TextView articlesSelect;

    @NonNull
    public final View articlesSelectedMark;

    @NonNull
    public final WebView momentNews;

    @NonNull
    public final LinearLayout momentsLayout;

    @NonNull
    public final TextView momentsSelect;

    @NonNull
    public final View momentsSelectedMark;

    @NonNull
    public final LinearLayout newsTitleTab;

    @NonNull
    public final WebView realNews;

    @NonNull
    public final LinearLayout realNewsLayout;

    @NonNull
    public final TextView realNewsSelect;

    @NonNull
    public final View realNewsSelectedMark;

    /**
     * A FrameLayout found by its own id; bind does not check whether the WebView fields are its
     * children.
     */
    @NonNull
    public final FrameLayout webViewFrame;

    /**
     * Private; instances come only from bind, after all fourteen lookups have returned non-null.
     */
    private FqtQuoteDetailNewsBinding(@NonNull QuoteNewsView rootView,
            @NonNull WebView articleNews, @NonNull LinearLayout articlesLayout,
            @NonNull TextView articlesSelect, @NonNull View articlesSelectedMark,
            @NonNull WebView momentNews, @NonNull LinearLayout momentsLayout,
            @NonNull TextView momentsSelect, @NonNull View momentsSelectedMark,
            @NonNull LinearLayout newsTitleTab, @NonNull WebView realNews,
            @NonNull LinearLayout realNewsLayout, @NonNull TextView realNewsSelect,
            @NonNull View realNewsSelectedMark, @NonNull FrameLayout webViewFrame) {
        this.rootView = rootView;
        this.articleNews = articleNews;
        this.articlesLayout = articlesLayout;
        this.articlesSelect = articlesSelect;
        this.articlesSelectedMark = articlesSelectedMark;
        this.momentNews = momentNews;
        this.momentsLayout = momentsLayout;
        this.momentsSelect = momentsSelect;
        this.momentsSelectedMark = momentsSelectedMark;
        this.newsTitleTab = newsTitleTab;
        this.realNews = realNews;
        this.realNewsLayout = realNewsLayout;
        this.realNewsSelect = realNewsSelect;
        this.realNewsSelectedMark = realNewsSelectedMark;
        this.webViewFrame = webViewFrame;
    }

    @Override
    @NonNull
    public QuoteNewsView getRoot() {
        return rootView;
    }

    @NonNull
    public static FqtQuoteDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater has nothing to derive LayoutParams from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FqtQuoteDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so root is the QuoteNewsView itself, and parent only supplies
        // LayoutParams here. addView attaches it afterwards when asked, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fqt_quote_detail_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FqtQuoteDetailNewsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out with id holding the failed id, so the throw after the block
        // runs only on failure. The label shares its name with the String below, which Java
        // permits.
        missingId: {
            // Checks follow the lexical order of the id names, with underscore sorting before
            // letters: if article_news and articles_layout were both absent, article_news is
            // reported.
            id = R.id.article_news;
            // Assigning the generic findViewById result to WebView means a view of another class
            // under this id throws ClassCastException instead of the missing-view message.
            WebView articleNews = rootView.findViewById(id);
            if (articleNews == null) {
                break missingId;
            }

            id = R.id.articles_layout;
            LinearLayout articlesLayout = rootView.findViewById(id);
            if (articlesLayout == null) {
                break missingId;
            }

            id = R.id.articles_select;
            TextView articlesSelect = rootView.findViewById(id);
            if (articlesSelect == null) {
                break missingId;
            }

            id = R.id.articles_selected_mark;
            View articlesSelectedMark = rootView.findViewById(id);
            if (articlesSelectedMark == null) {
                break missingId;
            }

            id = R.id.moment_news;
            WebView momentNews = rootView.findViewById(id);
            if (momentNews == null) {
                break missingId;
            }

            id = R.id.moments_layout;
            LinearLayout momentsLayout = rootView.findViewById(id);
            if (momentsLayout == null) {
                break missingId;
            }

            id = R.id.moments_select;
            TextView momentsSelect = rootView.findViewById(id);
            if (momentsSelect == null) {
                break missingId;
            }

            id = R.id.moments_selected_mark;
            View momentsSelectedMark = rootView.findViewById(id);
            if (momentsSelectedMark == null) {
                break missingId;
            }

            id = R.id.news_title_tab;
            LinearLayout newsTitleTab = rootView.findViewById(id);
            if (newsTitleTab == null) {
                break missingId;
            }

            id = R.id.real_news;
            WebView realNews = rootView.findViewById(id);
            if (realNews == null) {
                break missingId;
            }

            id = R.id.real_news_layout;
            LinearLayout realNewsLayout = rootView.findViewById(id);
            if (realNewsLayout == null) {
                break missingId;
            }

            id = R.id.real_news_select;
            TextView realNewsSelect = rootView.findViewById(id);
            if (realNewsSelect == null) {
                break missingId;
            }

            id = R.id.real_news_selected_mark;
            View realNewsSelectedMark = rootView.findViewById(id);
            if (realNewsSelectedMark == null) {
                break missingId;
            }

            id = R.id.web_view_frame;
            FrameLayout webViewFrame = rootView.findViewById(id);
            if (webViewFrame == null) {
                break missingId;
            }

            // The QuoteNewsView cast runs last, so a root of another class fails with
            // ClassCastException only after all fourteen lookups pass.
            return new FqtQuoteDetailNewsBinding((QuoteNewsView) rootView, articleNews,
                    articlesLayout, articlesSelect, articlesSelectedMark, momentNews, momentsLayout,
                    momentsSelect, momentsSelectedMark, newsTitleTab, realNews, realNewsLayout,
                    realNewsSelect, realNewsSelectedMark, webViewFrame);
        }
        // getResourceName turns the failing id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
