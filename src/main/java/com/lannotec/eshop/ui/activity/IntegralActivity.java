/*
 * Shows the user's available points and points still to be released, taken from the cached
 * UserHelper.userInfo. It links to transfer, release and log screens. Those screens start through
 * an activity-result launcher; when one returns RESULT_OK, user info is fetched again, this
 * screen's result is set to OK and the values are rebound. Pull-to-refresh also fetches user info
 * and rebinds on success.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.databinding.ActivityIntegralBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.LoginUserInfo;
import com.lannotec.eshop.unit.DoubleUnit;
import com.lannotec.eshop.unit.MyToast;

import rx.Observer;

public class IntegralActivity extends AppCompatActivity {

    private ActivityIntegralBinding binding;
    /**
     * Time in milliseconds of the last launch that fastClick accepted.
     */
    public long lastClick = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityIntegralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView(){
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        // Both values come from the cached user info, so they show whatever the last fetch stored.
        binding.availableIntegralCount.setText(DoubleUnit.StringToDouble(UserHelper.userInfo.availableIntegral));
        binding.integralTobeRelease.setText(DoubleUnit.StringToDouble(UserHelper.userInfo.integralsToBeReleased));
        binding.integralTransferLayout.setOnClickListener(v -> startActivity(IntegrationTransferActivity.class));
        binding.integralRelease.setOnClickListener(v -> startActivity(IntegrationReleaseActivity.class));
        binding.lookLogRel.setOnClickListener(v -> startActivity(IntegralLookLogActivity.class));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> getData());
    }
    public void getData(){
        HttpEngine.getLoginUserInfo(new Observer<LoginUserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                binding.refreshLayout.finishRefresh();
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(LoginUserInfo loginUserInfo) {
                binding.refreshLayout.finishRefresh();
                if (loginUserInfo.code==0){
                    UserHelper.userInfo = loginUserInfo.userInfo;
                    // Running initView again rebinds the texts from the new user info and sets the
                    // listeners again.
                    initView();
                }else {
                    MyToast.show(loginUserInfo.msg);
                }
            }
        });
    }
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches the started state.
     */
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK){
                    getData();
                    setResult(RESULT_OK);
                    // This rebinds at once from the current cache; getData's onNext rebinds again
                    // when fresh data arrives.
                    initView();
                }
            }
    );
    /**
     * This overload and the Bundle overload both launch through the result launcher, so every
     * linked screen reports back to the callback above.
     */
    public void startActivity(Class<?> clazz){
        startActivity(clazz,null);
    }
    public void startActivity(Class<?> clazz, Bundle bundle) {
        if (fastClick()) {
            Intent intent = new Intent();
            intent.setClass(this, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            launch.launch(intent);
        }
    }
    /**
     * Rejects a launch that comes within 1000 ms of the last accepted one, and rejected taps do
     * not move lastClick. With lastClick at 5000, a tap at 5800 (800 ms later) is ignored and a
     * tap at 6001 (1001 ms later) is accepted.
     */
    public boolean fastClick() {
        long millis = System.currentTimeMillis();
        if (millis - lastClick <= 1000L) {
            return false;
        }
        lastClick = millis;
        return true;
    }
}
