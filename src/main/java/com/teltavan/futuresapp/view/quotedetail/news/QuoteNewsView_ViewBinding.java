/*
 * Wires a QuoteNewsView to its layout. The constructor finds each child view by resource id and
 * stores it in the view's fields, and it attaches debounced click listeners to the three tab
 * selectors, which forward taps to the view's click methods. The binding keeps the target and the
 * three clickable views so unbind can later clear every bound field and detach those listeners.
 * Unbind needs a completed constructor and may run only once per binding, because a second call
 * throws.
 */
package com.teltavan.futuresapp.view.quotedetail.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

public class QuoteNewsView_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and unbind treats null here as the sign
   * that bindings were already cleared.
   */
  private QuoteNewsView target;

  /**
   * The three clickable selectors are held here, apart from the target's fields, so unbind can
   * still reach them to remove listeners after it has nulled the target's references.
   */
  private View realNewsSelectView;

  private View articlesSelectView;

  private View momentsSelectView;

  /**
   * Uses the view as its own lookup root, so the ids bound below must lie inside QuoteNewsView
   * itself.
   */
  public QuoteNewsView_ViewBinding(QuoteNewsView target) {
    this(target, target);
  }

  public QuoteNewsView_ViewBinding(final QuoteNewsView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the quoted string names the field in that error.
    target.newsTitleTab = Utils.findRequiredViewAsType(source, R.id.news_title_tab, "field 'newsTitleTab'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.real_news_select, "field 'realNewsSelect' and method 'realNewsSelectClicked'");
    target.realNewsSelect = Utils.castView(view, R.id.real_news_select, "field 'realNewsSelect'", TextView.class);
    realNewsSelectView = view;
    // The debouncing base class ignores a further click that arrives before the main thread
    // re-enables clicks after the previous one, so a quick double tap calls realNewsSelectClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.realNewsSelectClicked(clicked);
      }
    });
    // Fetched without a cast, so any view type under this id is accepted.
    target.realNewsSelectedMark = Utils.findRequiredView(source, R.id.real_news_selected_mark, "field 'realNewsSelectedMark'");
    view = Utils.findRequiredView(source, R.id.articles_select, "field 'articlesSelect' and method 'articlesSelectClicked'");
    target.articlesSelect = Utils.castView(view, R.id.articles_select, "field 'articlesSelect'", TextView.class);
    articlesSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.articlesSelectClicked(clicked);
      }
    });
    target.articlesSelectedMark = Utils.findRequiredView(source, R.id.articles_selected_mark, "field 'articlesSelectedMark'");
    view = Utils.findRequiredView(source, R.id.moments_select, "field 'momentsSelect' and method 'momentsSelectClicked'");
    target.momentsSelect = Utils.castView(view, R.id.moments_select, "field 'momentsSelect'", TextView.class);
    momentsSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.momentsSelectClicked(clicked);
      }
    });
    target.momentsSelectedMark = Utils.findRequiredView(source, R.id.moments_selected_mark, "field 'momentsSelectedMark'");
    target.realNews = Utils.findRequiredViewAsType(source, R.id.real_news, "field 'realNews'", WebView.class);
    target.articleNews = Utils.findRequiredViewAsType(source, R.id.article_news, "field 'articleNews'", WebView.class);
    target.momentNews = Utils.findRequiredViewAsType(source, R.id.moment_news, "field 'momentNews'", WebView.class);
    target.realNewsLayout = Utils.findRequiredViewAsType(source, R.id.real_news_layout, "field 'realNewsLayout'", LinearLayout.class);
    target.articleLayout = Utils.findRequiredViewAsType(source, R.id.articles_layout, "field 'articleLayout'", LinearLayout.class);
    target.momentsLayout = Utils.findRequiredViewAsType(source, R.id.moments_layout, "field 'momentsLayout'", LinearLayout.class);
    target.webViewFrame = Utils.findRequiredViewAsType(source, R.id.web_view_frame, "field 'webViewFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the clearing work, so calling unbind() twice in a row finds null
    // the second time and throws.
    QuoteNewsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitleTab = null;
    target.realNewsSelect = null;
    target.realNewsSelectedMark = null;
    target.articlesSelect = null;
    target.articlesSelectedMark = null;
    target.momentsSelect = null;
    target.momentsSelectedMark = null;
    target.realNews = null;
    target.articleNews = null;
    target.momentNews = null;
    target.realNewsLayout = null;
    target.articleLayout = null;
    target.momentsLayout = null;
    target.webViewFrame = null;

    // The anonymous listeners capture target, so removing them drops those references from the
    // selector views.
    realNewsSelectView.setOnClickListener(null);
    realNewsSelectView = null;
    articlesSelectView.setOnClickListener(null);
    articlesSelectView = null;
    momentsSelectView.setOnClickListener(null);
    momentsSelectView = null;
  }
}
