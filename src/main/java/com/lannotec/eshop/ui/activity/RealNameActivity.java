/*
 * Verifies the user's identity in three steps. The server opens a face verification for the typed
 * name and ID number plus the device meta info gathered by ZIMFacade, and answers with a
 * certifyId. The ZIM SDK runs the face check for that id, and on code 1000 the server is asked to
 * confirm it, with the ANDROID_ID as device serial. A failed step ends with a toast and keeps no
 * state, so another tap repeats the whole chain.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.databinding.ActivityRealNameBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.LoginRepository;
import com.lannotec.eshop.unit.MyToast;

import rx.Observer;

/**
 * Real-name verification: name and ID card number start a face verification, whose passed result
 * is confirmed by the server, which answers with the verified user.
 */
public class RealNameActivity extends AppCompatActivity {
    private ActivityRealNameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityRealNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        binding.submitBtn.setOnClickListener(v -> {
            // Only empty fields are caught here; the format of the ID number is left to the
            // server.
            if (TextUtils.isEmpty(binding.realName.getText().toString())) {
                MyToast.show("请输入真实姓名");
            } else if (TextUtils.isEmpty(binding.idCard.getText().toString())) {
                MyToast.show("请输入身份证号码");
            } else {
                // install runs on every submit, before getMetaInfos reads the meta info that the
                // first request carries.
                ZIMFacade.install(MyApplication.getContext());
                initFaceVerify(binding.realName.getText().toString(), binding.idCard.getText().toString(),
                        ZIMFacade.getMetaInfos(this));
            }
        });
    }

    private void initFaceVerify(String realName, String idCard, String metaInfoStr) {
        HttpEngine.InitFaceVerify(realName, idCard, metaInfoStr, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<String> repository) {
                // Code 0 means the server opened a verification; its data is the certifyId used by
                // both the SDK and the confirm request.
                if (repository.getCode() == 0) {
                    String certifyId = repository.getData();
                    ZIMFacadeBuilder.create(RealNameActivity.this).verify(certifyId, true, zimResponse -> {
                        // 1000: face verification passed
                        if (zimResponse != null && 1000 == zimResponse.code) {
                            // The same certifyId goes back so the server can look up the result of
                            // that verification.
                            describeFaceVerify(certifyId, Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                        } else {
                            MyToast.show("认证失败");
                        }
                        return true;
                    });
                } else {
                    MyToast.show(repository.getMsg());
                }
            }
        });
    }

    private void describeFaceVerify(String certifyId, String deviceSn) {
        HttpEngine.describeFaceVerify(certifyId, deviceSn, new Observer<LoginRepository>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(LoginRepository repository) {
                // Only code 0 counts; otherwise the server's message is shown and the screen stays
                // open for another try.
                if (repository.code == 0) {
                    // Same success path as a login: the verified user and its token are kept.
                    UserHelper.userInfo = repository.userInfo;
                    UserHelper.commitUserInfo(repository.token, true);
                    MyToast.show("实名认证成功");
                    // RESULT_OK lets the caller know the user is now verified before this screen
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MyToast.show(repository.msg);
                }
            }
        });
    }
}
