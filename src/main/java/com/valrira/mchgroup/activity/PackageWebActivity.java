/*
 * Shows the page given in the jump_url extra in a full-screen WebView with JavaScript on.
 */
package com.valrira.mchgroup.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 套餐网页：显示 jump_url
 */
public class PackageWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links clicked on the page open in this WebView instead of an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        String jumpUrl = getIntent().getStringExtra("jump_url");
        if (jumpUrl != null) {
            webView.loadUrl(jumpUrl);
        }
    }
}
