/*
 * Shows one web page in a WebView. initView turns JavaScript on and installs a plain WebViewClient
 * and a chrome client that copies each page title into the TitleView. initData then loads the URL,
 * so it depends on initView having run first.
 */
package com.sollevia.app.tengkuTV.module;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.view.TitleView;

/**
 * Shows the web page of the "url" extra; the title comes from the page.
 */
public class WebViewActivity extends BaseActivity {
    private TitleView title;
    private WebView webView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // going to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setTitle(text);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

}
