package com.garmedex.frame.app.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.frame.app.R;

/** A web page: shows the "title" extra above the page at the "webView" extra's url. */
@Route(path = "/frame/SimpleWebActivity")
public class SimpleWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_simple_web);
        ((TextView) findViewById(R.id.frame_web_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.frame_web_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.frame_web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("webView");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
