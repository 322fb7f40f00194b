/*
 * Opens the URL from the "url" extra in a WebView with JavaScript and DOM storage turned on. Links
 * stay inside the view because shouldOverrideUrlLoading reloads them there. Page start and finish
 * are only logged, and the back button closes the activity.
 */
package com.lannotec.eshop.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lannotec.eshop.databinding.ActivityFastPaymentBinding;

public class FastPaymentActivity  extends AppCompatActivity {
    private ActivityFastPaymentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityFastPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    protected void init() {
        binding.btnBack.setOnClickListener(v -> {
            finish();
        });
        // The value is logged and then loaded as is at the end of init.
        String url = getIntent().getStringExtra("url");
        Log.e("易宝网页",url);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the request in the same view and returning true stops the system from
                // handing the link to another app, so navigation stays on this screen.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("WebViewActivity-->", "onPageStarted：");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                Log.e("WebViewActivity-->", "onPageFinished：");
            }
        });
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");//设置默认编码
        binding.webView.getSettings().setDomStorageEnabled(true);//设置DOM存储
        // setSafeBrowsingEnabled exists only from API 26 (O), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.getSettings().setSafeBrowsingEnabled(true); //是否开启安全模式
        }
        binding.webView.getSettings().setSupportZoom(true);// 支持画面缩放
        // A wide viewport combined with an initial scale of 100 shows the page at 100 percent.
        // Pinch zoom stays on, while the on-screen zoom buttons are hidden.
        binding.webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        binding.webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        binding.webView.getSettings().setDisplayZoomControls(false); // 隐藏原生的缩放控件
        binding.webView.setInitialScale(100);//设置网页初始化缩放比例
        binding.webView.loadUrl(url);//加载url地址
    }
}
