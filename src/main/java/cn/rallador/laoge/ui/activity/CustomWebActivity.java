/*
 * Shows a web page in a WebView under a title. Both the title and the address come from string
 * extras. The WebViewClient makes followed links load in this view instead of another app.
 */
package cn.rallador.laoge.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseActivity;

/**
 * Shows the web page given by the extras, under its title.
 */
public class CustomWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_web);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("com.talsatix.demo.ui.activity.customWebActivity.title"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("com.talsatix.demo.ui.activity.customWebActivity.weburl"));
    }
}
