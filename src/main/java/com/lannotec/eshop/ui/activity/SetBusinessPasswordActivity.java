/*
 * Lets the user set a trading password in two steps. The code button asks the presenter to send an
 * SMS code, and the complete button asks for confirmation before submitting the password and code.
 * The presenter reports back through setBusinessPassword and passJySmsCode. A successful SMS
 * request starts a 60-second countdown on the code button, driven by update_thread on handler and
 * ended through handlerStop; onDestroy cancels any pending tick.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivitySetBusinessPasswordBinding;
import com.lannotec.eshop.presenter.SetBusinessPasswordPresenter;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.DialogUnit;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.SetBusinessPasswordView;

import net.security.device.api.LogUtil;

public class SetBusinessPasswordActivity extends BaseMvpActivity<SetBusinessPasswordView, SetBusinessPasswordPresenter> implements SetBusinessPasswordView {

    private ActivitySetBusinessPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivitySetBusinessPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> onBackPressed());

        binding.completeBtn.setOnClickListener(v -> {
            DialogUnit.ReconfirmDialog(this, "确定提交", "您是否确定设置该密码为交易密码？", new DialogUnit.OnDialogClickListener() {
                @Override
                public void onDialogClick(View view) {
                    // Both fields are read when the confirmation is accepted, not when the button
                    // was tapped; no local check is made on them before the presenter call.
                    presenter.savePasswJy(binding.password.getText().toString(),binding.codeEt.getText().toString());
                }
            });
        });
        binding.code.setOnClickListener(v -> {
            presenter.passJySmsCode();
        });
    }

    @Override
    public SetBusinessPasswordPresenter initPresenter() {
        return new SetBusinessPasswordPresenter();
    }

    @Override
    public void setBusinessPassword(BaseReturnBean baseReturnBean) {
        if(baseReturnBean.getCode()==0){
            MyToast.show("交易密码提交成功");
            finish();
        }else {
            MyToast.show(baseReturnBean.getMsg());
        }
    }
    Handler handler = new Handler();
    /**
     * Seconds left on the SMS cooldown. It is shared by passJySmsCode, update_thread, handlerStop
     * and onDestroy, and is only meaningful while a tick is pending.
     */
    long leftTime;
    @Override
    public void passJySmsCode(BaseReturnBean baseReturnBean) {
        if(baseReturnBean.getCode()==0){
            MyToast.show("验证码发送成功");
            leftTime=60;
            binding.code.setEnabled(false);
            // The button stays disabled from now on, and the first tick runs one second later.
            handler.postDelayed(update_thread, 1000);
        }else {
            MyToast.show(baseReturnBean.getMsg());
        }
    }
    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before it is shown, so the first label reads 59 and the
            // last 1; the tick that reaches 0 restores the button about 60 seconds after it was
            // disabled.
            leftTime = leftTime - 1;
            LogUtil.e("leftTime=" + leftTime);

            if (leftTime > 0) {
                binding.code.setText(leftTime + "秒");
                binding.code.setEnabled(false);
                handler.postDelayed(this, 1000);
            } else {
                binding.code.setText("获取验证码");
                binding.code.setEnabled(true);
                Message message = new Message();
                message.what = 1;
                // Sends what=1 so handlerStop zeroes leftTime and removes any queued tick.
                handlerStop.sendMessage(message);
            }
        }
    };
    final Handler handlerStop = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    leftTime = 0;
                    handler.removeCallbacks(update_thread);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        leftTime = 0;
        // Removes any queued tick so the runnable cannot update binding views after the activity
        // is destroyed.
        handler.removeCallbacks(update_thread);
    }
}
