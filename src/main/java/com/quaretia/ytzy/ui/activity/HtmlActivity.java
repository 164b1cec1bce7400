/*
 * Shows a web page inside the app. initPresenter sets up the WebView and the back button, then
 * initData sets the title and loads the link, so initPresenter must run first.
 */
package com.quaretia.ytzy.ui.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;

/**
 * 网页: loads the "link" extra, titled by the "title" extra or the app's name.
 */
public class HtmlActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initPresenter() {
        webView = findViewById(R.id.web_view);
        WebSettings s = webView.getSettings();
        // Pages that rely on scripts or DOM storage only work with these settings on.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // With a client set, links clicked inside the page load in this WebView instead of leaving
        // the app.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.mTitle)).setText(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
