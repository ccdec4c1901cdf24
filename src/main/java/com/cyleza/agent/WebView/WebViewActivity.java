/*
 * Hosts one WebView with JavaScript enabled. Links load inside the view, the header title follows
 * each page's own title, and the back icon finishes the activity. The WebView is destroyed before
 * super.onDestroy so it is released together with the screen.
 */
package com.cyleza.agent.WebView;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.tools.AppUpdataTool;

/**
 * 网页展示页：加载 "urlPpath"，"showVersion" 为 "show" 时显示当前版本
 */
public class WebViewActivity extends AppCompatActivity {

    private ImageView back;
    private TextView titleTv;
    private TextView versionTv;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView; calling it after content is added throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_view);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        back = (ImageView) findViewById(R.id.back);
        titleTv = (TextView) findViewById(R.id.title_tv);
        versionTv = (TextView) findViewById(R.id.version_tv);
        webView = (WebView) findViewById(R.id.webview);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Calling equals on the literal keeps a missing extra, which reads as null, from throwing.
        if ("show".equals(getIntent().getStringExtra("showVersion"))) {
            versionTv.setText("当前版本：V" + AppUpdataTool.getVersionNameAndPoint(this));
            versionTv.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        // onReceivedTitle fires whenever a page reports its title, so the header keeps up as the
        // user navigates.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("urlPpath"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
