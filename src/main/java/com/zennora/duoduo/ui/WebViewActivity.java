/*
 * Shows one web page inside the app and sets its title. A static starter puts the page type into
 * an intent. onCreate binds the WebView and title view, then configureWebView applies settings and
 * uses that type to load a fixed page or the "url" extra. Every link the page follows loads back
 * into the same WebView.
 */
package com.zennora.duoduo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zennora.duoduo.R;

public class WebViewActivity extends AppCompatActivity {

    public int pageType = 0;
    public WebView webView;
    public TextView titleView;

    /**
     * Puts only the "type" extra into the intent; no "url" extra is added here.
     */
    public static void startWebView(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        titleView = findViewById(R.id.tv_title);
        // Must run after both views are found, since it writes to webView and titleView.
        configureWebView();
    }

    public void configureWebView() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Loading the url here and returning true keeps every followed link inside this WebView
        // rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Without extras nothing is loaded, pageType stays 0 and the title keeps whatever the
        // layout sets.
        if (getIntent().getExtras() != null) {
            // Bundle.getInt yields 0 for a missing key, so an intent with only a "url" extra still
            // opens the type 0 page, not that url.
            pageType = getIntent().getExtras().getInt("type");

            // Types 0, 1 and 3 open fixed agreement pages; any other type loads the "url" extra
            switch (pageType) {
                case 0:
                    titleView.setText("用户协议");
                    webView.loadUrl("http://www.app-host.example/com.zennora.duoduo/oppo/yhxy.html");
                    break;

                case 1:
                    titleView.setText("隐私政策");
                    webView.loadUrl("http://www.app-host.example/com.zennora.duoduo/oppo/ysxy.html");
                    break;

                case 3:
                    titleView.setText("会员协议");
                    webView.loadUrl("http://www.app-host.example/com.zennora.duoduo/oppo/hyxy.html");
                    break;
                default:

                    // Reached for type 2 or any other unlisted value; for example, type 2 loads
                    // this url and leaves the title view unchanged.
                    String url = getIntent().getExtras().getString("url");
                    webView.loadUrl(url);
                    break;
            }
        }
    }
}
