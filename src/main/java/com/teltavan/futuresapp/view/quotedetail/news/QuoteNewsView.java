/*
 * Shows a news panel with three tabs, each backed by its own WebView: an HTML page built in code
 * that embeds a themed frame, an article page and a moments page. The article and moments pages
 * are loaded from the server address in the build config. onFinishInflate() binds the views,
 * applies colors for the current display style and configures all three WebViews. It then shows or
 * hides the article and moments tabs from stored settings and selects the first tab. Each tab
 * loads its content only the first time it is chosen, which the loaded flags track. A change of
 * display style recolors the chrome and reloads the first tab, because its theme is baked into the
 * generated HTML.
 */
package com.teltavan.futuresapp.view.quotedetail.news;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.CommonSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

public class QuoteNewsView extends QuoteDetailBaseView {

    @BindView(R.id.news_title_tab)
    LinearLayout newsTitleTab;
    @BindView(R.id.real_news_select)
    TextView realNewsSelect;
    @BindView(R.id.real_news_selected_mark)
    View realNewsSelectedMark;
    @BindView(R.id.articles_select)
    TextView articlesSelect;
    @BindView(R.id.articles_selected_mark)
    View articlesSelectedMark;
    @BindView(R.id.moments_select)
    TextView momentsSelect;
    @BindView(R.id.moments_selected_mark)
    View momentsSelectedMark;
    @BindView(R.id.web_view_frame)
    FrameLayout webViewFrame;
    @BindView(R.id.articles_layout)
    LinearLayout articleLayout;
    @BindView(R.id.moments_layout)
    LinearLayout momentsLayout;
    @BindView(R.id.real_news_layout)
    LinearLayout realNewsLayout;
    @BindView(R.id.real_news)
    WebView realNews;
    @BindView(R.id.article_news)
    WebView articleNews;
    @BindView(R.id.moment_news)
    WebView momentNews;

    /**
     * Last style applied by setDisplayStyle() or onFinishInflate(); used to skip repeated calls
     * with the same style.
     */
    private DisplayStyle currentDisplayStyle;
    private int grayColor;

    /**
     * Set to true just before each tab's first load, so switching back to a tab keeps its page
     * instead of loading it again. Only realNewsLoaded is read elsewhere, to decide whether a
     * style change needs a reload.
     */
    boolean realNewsLoaded;
    boolean articleNewsLoaded;
    boolean momentNewsLoaded;

    private Context context;

    public QuoteNewsView(Context context) {
        super(context);
        this.context = context;
    }

    public QuoteNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @OnClick(R.id.real_news_select)
    void realNewsSelectClicked(View v) {

        realNews.setVisibility(VISIBLE);
        realNewsSelectedMark.setVisibility(VISIBLE);
        articleNews.setVisibility(INVISIBLE);
        articlesSelectedMark.setVisibility(INVISIBLE);
        momentNews.setVisibility(INVISIBLE);
        momentsSelectedMark.setVisibility(INVISIBLE);
        
        if (!realNewsLoaded) {
            
            realNewsLoaded = true;
            // The HTML is loaded as an inline document, not a URL, so its theme parameter reflects
            // the display style at the moment of loading.
            realNews.loadData(getRealNewsLoadData(), "text/html", "utf-8");
        }
    }

    @OnClick(R.id.articles_select)
    void articlesSelectClicked(View v) {

        realNews.setVisibility(INVISIBLE);
        realNewsSelectedMark.setVisibility(INVISIBLE);
        articleNews.setVisibility(VISIBLE);
        articlesSelectedMark.setVisibility(VISIBLE);
        momentNews.setVisibility(INVISIBLE);
        momentsSelectedMark.setVisibility(INVISIBLE);

        if (!articleNewsLoaded) {

            articleNewsLoaded = true;
            // Points at a path on the build-config server address; the article page is fetched
            // only on the first selection of this tab.
            articleNews.loadUrl("http://" + BuildConfig.FORWARD_SERVER_IP + "/wap/index.php?ctl=infomation&keyword=");
        }
    }

    @OnClick(R.id.moments_select)
    void momentsSelectClicked(View v) {

        realNews.setVisibility(INVISIBLE);
        realNewsSelectedMark.setVisibility(INVISIBLE);
        articleNews.setVisibility(INVISIBLE);
        articlesSelectedMark.setVisibility(INVISIBLE);
        momentNews.setVisibility(VISIBLE);
        momentsSelectedMark.setVisibility(VISIBLE);

        if (!momentNewsLoaded) {

            momentNewsLoaded = true;
            // The moments page is fetched only on the first selection of this tab, from a path on
            // the same build-config server address.
            momentNews.loadUrl("http://" + BuildConfig.FORWARD_SERVER_IP + "/wap/index.php?ctl=friends");
        }
    }

    @Override
    public void startUpdate() {

    }

    @Override
    public void endUpdate() {

    }



    @Override
    public void setDisplayStyle(DisplayStyle displayStyle) {

        // Returns early when the style is unchanged, which avoids recoloring and reloading the
        // first tab's HTML again.
        if (this.currentDisplayStyle == displayStyle) {

            return;
        } else {

            this.currentDisplayStyle = displayStyle;
            // grayColor follows the manager's global style, not the displayStyle argument. With
            // any other style it keeps its previous value.
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                grayColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_white);
            } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                grayColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_gray);
            }
            resetAllUIColors(displayStyle);

            // Only the first tab is reloaded, because its generated HTML carries a light or dark
            // theme value. The article and moments pages are left as loaded.
            if (realNewsLoaded) {

                realNews.loadData(getRealNewsLoadData(), "text/html", "utf-8");
            }
        }
    }

    private void resetAllUIColors(DisplayStyle displayStyle) {
        // Light gets the light resources, and every other style falls into the dark branch.
        // Several colors are looked up here, but only the title bar background, the three tab
        // label colors and the WebView frame background are applied below.
        int topBarBackgroundColor = 0;

        int topBackGroundColor = 0;
        int cellBackgroundColor = 0;

        int labelTextColor = 0;
        int commonTextColor = 0;
        int plusColor = 0;
        int minusColor = 0;

        int itemTitleFontColor = 0;

        if (displayStyle == DisplayStyle.DisplayStyle_Light) {

            topBackGroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_title_background_light);
            itemTitleFontColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_title_text_color_light);
            cellBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_position_background_light);

            topBarBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_position_cell_background_light);

            labelTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_label_text_color_light);
            commonTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_text_color_light);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_plus_color_light);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_minus_color_light);

        } else {

            topBackGroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_title_background_dark);
            itemTitleFontColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_title_text_color_dark);
            cellBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_position_background_dark);

            topBarBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_position_cell_background_dark);

            labelTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_label_text_color_dark);
            commonTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_text_color_dark);
            plusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_plus_color_dark);
            minusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_minus_color_dark);
        }
        
        newsTitleTab.setBackgroundColor(topBackGroundColor);
        realNewsSelect.setTextColor(itemTitleFontColor);
        articlesSelect.setTextColor(itemTitleFontColor);
        momentsSelect.setTextColor(itemTitleFontColor);
        webViewFrame.setBackgroundColor(cellBackgroundColor);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to come first, since every step below touches the bound views.
        ButterKnife.bind(this, this);

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            grayColor = context.getResources().getColor(R.color.fqt_white);
        } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            grayColor = context.getResources().getColor(R.color.fqt_common_gray);
        }
        currentDisplayStyle = DisplayStyleManager.getInstance().getDisplayStyle();
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // A background of 0 is fully transparent, so the frame's style-dependent background shows
        // through the pages.
        realNews.setBackgroundColor(0);
        articleNews.setBackgroundColor(0);
        momentNews.setBackgroundColor(0);

        setWebViewInit(realNews);
        setWebViewInit(articleNews);
        setWebViewInit(momentNews);

        CommonSettingManager manager = CommonSettingManager.getInstance();
        Boolean showArticles = manager.getBoolean(CommonSettingManager.NEWS_DISPLAY_ARTICLE);
        // A setting that is missing (null) or false hides the tab entirely (GONE), so only true
        // shows it. Moments below follows the same rule.
        if (showArticles != null && showArticles) {

            articleLayout.setVisibility(VISIBLE);
        } else {
            articleLayout.setVisibility(GONE);
        }
        
        Boolean showMoments = manager.getBoolean(CommonSettingManager.NEWS_DISPLAY_MOMENT);
        if (showMoments != null && showMoments) {

            momentsLayout.setVisibility(VISIBLE);
        } else {
            momentsLayout.setVisibility(GONE);
        }

        //default real news
        realNewsSelectClicked(null);
    }

    /**
     * Applies the same settings to each WebView: fit pages to the screen width, no zoom controls,
     * JavaScript on, no HTTP cache, and DOM storage and database storage off. It also installs the
     * alert handler and the in-place link handler.
     */
    private void setWebViewInit(WebView webView) {
        //屏幕自适应
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //不显示缩放工具
        webView.getSettings().setBuiltInZoomControls(false);
        //允许运行网页中的js
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(false);
        //数据库缓存
        webView.getSettings().setDatabaseEnabled(false);

        //交互接口
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("金盘手模拟").setMessage(message)
                        .setPositiveButton("确定", null);
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        // Returning false leaves key events unconsumed.
                        return false;
                    }
                });
                b.setCancelable(false);
                AlertDialog dialog = b.create();
                dialog.show();
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            //页面结束
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView内打开链接
                 view.loadUrl(url);
                return true;
            }
        });
    }


    /**
     * Builds a full-screen page whose only content is a frame filling the body. Its theme query
     * value is "white" for the light style and "black" for any other, read from the manager at
     * call time.
     */
    private String getRealNewsLoadData() {

        String realNewsHTML = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "    <title>Document</title>\n" +
                "    <style>\n" +
                "        body,html {\n" +
                "            width: 100%;\n" +
                "            height: 100%;\n" +
                "            margin: 0;\n" +
                "            padding: 0;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <iframe frameborder=\"0\" width=\"100%\" height=\"100%\" scrolling=\"yes\" src=\"https://www.jin10.com/example/jin10.com.html?fontSize=14px&theme=" + ((DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) ? "white" : "black") + "\"></iframe>\n" +
                "</body>\n" +
                "</html>";
        return realNewsHTML;
    }
}
