/*
 * Loads one server text by type through HttpEngine.getTreaty and shows it in the content view. The
 * title comes from the same type. Any value other than 1 or 2, including a missing extra (default
 * 0), shows the about-us title. A failed request or a non-zero code only shows a toast and leaves
 * the content empty.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.databinding.ActivityAgreementBinding;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;

import rx.Observer;

/**
 * Shows one text from the server by the int extra type: 1 user agreement, 2 privacy policy, 0
 * about us.
 */
public class AgreementActivity extends AppCompatActivity {
    private ActivityAgreementBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        int type = getIntent().getIntExtra("type", 0);
        binding.titleName.setText(type == 1 ? "用户协议" : type == 2 ? "隐私政策" : "关于我们");
        getTreaty(type);
    }

    private void getTreaty(int type) {
        HttpEngine.getTreaty(type, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<String> repository) {
                // Only code 0 counts as success; legacy mode separates block elements such as
                // paragraphs with blank lines.
                if (repository.code == 0) {
                    // The text comes as HTML from the back office editor.
                    binding.content.setText(HtmlCompat.fromHtml(repository.data, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    MyToast.show(repository.msg);
                }
            }
        });
    }
}
