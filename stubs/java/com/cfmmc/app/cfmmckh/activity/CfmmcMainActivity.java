/*
 * Stand-in for com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity (the CFMMC account-opening SDK, not served by a
 * registry): shows the account-opening page named by the "cfmmcUrl" extra in a WebView.
 */
package com.cfmmc.app.cfmmckh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CfmmcMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("cfmmcUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
