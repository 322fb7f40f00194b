/*
 * Resets a password by phone. The code button asks the presenter for an SMS code, and its reply
 * starts a 60-second countdown that disables the button. The complete button validates the form
 * with isComplete and sends the phone, the code and the SHA-256 hash of the new password.
 * setForgotPassword closes the screen on code 0. The countdown runs on handler through
 * update_thread, and both handlerStop and onDestroy cancel it.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityForgotPasswordBinding;
import com.lannotec.eshop.presenter.ForgotPasswordPresenter;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.EncryptUtil;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.ForgotPasswordView;

public class ForgotPasswordActivity extends BaseMvpActivity<ForgotPasswordView, ForgotPasswordPresenter> implements ForgotPasswordView {
    private ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // Only emptiness is checked before requesting a code; the 11-character check is done in
        // isComplete.
        binding.code.setOnClickListener(v -> {
            if(binding.phoneNumber.getText().toString().isEmpty()){
                MyToast.show("请输入手机号码");
            }else{
                presenter.getForgotPasswordSmsCode(binding.phoneNumber.getText().toString());
            }
        });
        binding.completeBtn.setOnClickListener(v->{
            if(isComplete()){
                presenter.setForgotPassword(binding.phoneNumber.getText().toString(),binding.codeEt.getText().toString(),
                        EncryptUtil.getSHA256(binding.password.getText().toString()));
            }
        });
    }

    @Override
    public ForgotPasswordPresenter initPresenter() {
        return new ForgotPasswordPresenter();
    }
    /**
     * Seconds left on the countdown. It is set to 60 when a code reply arrives and reset to 0 when
     * the countdown stops.
     */
    long leftTime;
    Handler handler = new Handler();
    /**
     * Runs once a second and decrements first, so starting from 60 the button shows 59秒 down to
     * 1秒. On the run that reaches 0 it restores the button text and asks handlerStop to cancel.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            leftTime -= 1;
            if (leftTime > 0) {
                binding.code.setText(leftTime+"秒");
                binding.code.setEnabled(false);
                handler.postDelayed(this, 1000);
            } else {
                binding.code.setText("获取验证码");
                binding.code.setEnabled(true);
                Message msg = new Message();
                msg.what = 1;// 消息
                handlerStop.sendMessage(msg);
            }
        }
    };
    /**
     * Receives what 1 from update_thread. It zeroes leftTime and removes any pending
     * update_thread, so no further tick is left queued.
     */
    final Handler handlerStop = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                leftTime = 0;
                handler.removeCallbacks(update_thread);// 停止倒计时
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Removing the pending runnable keeps it from updating the binding after the screen is gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        leftTime = 0;
        handler.removeCallbacks(update_thread);
    }

    private boolean isComplete() {
        if(binding.phoneNumber.getText().toString().isEmpty()){
            MyToast.show("请输入手机号码");
            return false;
        }
        // Requires exactly 11 characters; the characters are not checked to be digits. Each
        // failing check shows its own toast and ends the validation.
        if(binding.phoneNumber.getText().toString().length()!=11){
            MyToast.show("手机号码不正确");
            return false;
        }
        if(binding.codeEt.getText().toString().isEmpty()){
            MyToast.show("请输入验证码");
            return false;
        }
        if(binding.password.getText().toString().isEmpty()){
            MyToast.show("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public void getForgotPasswordSmsCode(BaseReturnBean repository) {
        MyToast.show(repository.getMsg());
        leftTime = 60;
        binding.code.setEnabled(false);
        handler.postDelayed(update_thread, 1000);
    }

    @Override
    public void setForgotPassword(BaseReturnBean repository) {
        // On failure the form stays open and the server message is shown.
        if(repository.getCode()==0){
            MyToast.show("密码修改成功");
            finish();
        }else{
            MyToast.show(repository.getMsg());
        }
    }
}
