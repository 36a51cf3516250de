/*
 * Shows a web page in a WebView, taking the title and url from the launching intent's extras.
 */
package com.galbeto.flirt.app.ui.act;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;

/**
 * 网页：显示 extras 中的 "title"，加载 "url"（条款、隐私政策）
 */
public class WebViewActivity extends BaseActivity {
    private Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initTitle() {
        // The extras are read here and kept for initViews, so initViews needs initTitle to have
        // run first; an intent without extras leaves bundle null and getString throws
        // NullPointerException.
        bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_title)).setText(bundle.getString("title"));
    }

    @Override
    protected void initViews() {
        WebView webView = findViewById(R.id.webView);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("url"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The back button is the only view registered, so onClick always means go back.
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onBackPressedAct(this);
    }
}
