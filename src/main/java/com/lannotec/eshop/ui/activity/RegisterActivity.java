/*
 * Registration screen that checks the form, asks the presenter for an SMS code and for the account
 * itself, and handles the presenter's LoginView callbacks. A sent code starts a one-second
 * countdown: update_thread runs on handler and keeps codeBtn disabled until the count reaches
 * zero, and handlerStop and onDestroy both cancel it. A successful registration hands the entered
 * phone number back to the caller with RESULT_OK and closes the screen.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.lannotec.eshop.R;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityRegisterBinding;
import com.lannotec.eshop.presenter.LoginPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.LoginRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.LoginView;

public class RegisterActivity  extends BaseMvpActivity<LoginView, LoginPresenter>
    implements LoginView {

    private ActivityRegisterBinding binding;

    /**
     * Starts unchecked, so the agreement box must be tapped before isComplete lets registration
     * through. Each tap flips the flag and swaps the checkbox image.
     */
    boolean IsAgree=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding=ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v->{
            finish();
        });
        binding.immediatelyLogin.setOnClickListener(v->finish());

        // Only the phone field is needed for a code request. The reply arrives in getSmsCode.
        binding.codeBtn.setOnClickListener(v->{
            if(TextUtils.isEmpty(binding.phoneNumber.getText().toString())){
                MyToast.show("请您先输入手机号码！");
                return;
            }else{
                presenter.smsCode(binding.phoneNumber.getText().toString());
            }
        });
        binding.registerBtn.setOnClickListener(v->{
            if(isComplete()){
                // Arguments go in the order nickname, phone, password, confirmation, code. This
                // differs from the order in which isComplete checks the fields.
                presenter.register(binding.nickName.getText().toString(),
                        binding.phoneNumber.getText().toString(),
                        binding.password.getText().toString(),
                        binding.rePassword.getText().toString(),
                        binding.code.getText().toString());
            }
        });
        binding.userAgreementLayout.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            // The type extra tells AgreementActivity which text to show: 1 for the user agreement
            // here, 2 for the privacy policy below.
            bundle.putInt("type",1);
            startActivity(AgreementActivity.class,bundle);
        });

        binding.privacyAgreementLayout.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putInt("type",2);
            startActivity(AgreementActivity.class,bundle);
        });
        binding.checkBtn.setOnClickListener(v->{
            IsAgree=!IsAgree;
            binding.checkBtn.setImageResource(IsAgree?R.mipmap.btn_searched:R.mipmap.btn_no_search);
        });
    }

    /**
     * Checks the fields top to bottom and stops at the first empty one with its own toast, so each
     * tap shows one message. Only emptiness is tested, and the agreement flag is checked last.
     */
    private boolean isComplete() {
        if(TextUtils.isEmpty(binding.nickName.getText().toString())){
            MyToast.show("请您先输入昵称！");
            return false;
        }
        if(TextUtils.isEmpty(binding.phoneNumber.getText().toString())){
            MyToast.show("请您先输入手机号码！");
            return false;
        }

        if(TextUtils.isEmpty(binding.code.getText().toString())){
            MyToast.show("请您先输入验证码！");
            return false;
        }
        if(TextUtils.isEmpty(binding.password.getText().toString())){
            MyToast.show("请您先输入登录密码！");
            return false;
        }
        if(TextUtils.isEmpty(binding.rePassword.getText().toString())){
            MyToast.show("请您先输入确认密码！");
            return false;
        }
        if(!IsAgree){
            MyToast.show("请勾选用户协议和隐私政策");
            return false;
        }
        return true;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    /**
     * LoginView requires these callbacks, but this screen uses none of their results.
     */
    @Override
    public void getLoginRepository(LoginRepository loginRepository) {

    }

    @Override
    public void changeDeviceSnDescribeFaceVerify(LoginRepository repository) {

    }

    @Override
    public void initFaceVerifyDeviceSn(BaseRepository<String> repository) {

    }

    @Override
    public void isSmsLogin(BaseRepository<Boolean> repository) {

    }

    /**
     * On code 0 the first tick runs one second later, so the button keeps its old label for that
     * second and then counts 59 down to 1.
     */
    @Override
    public void getSmsCode(BaseReturnBean repository) {
        if(repository.code==0){
            MyToast.show("验证码已发送");
            leftTime=60;
            binding.codeBtn.setEnabled(false);
            handler.postDelayed(update_thread, 1*1000L);
        }else{
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void getRegister(BaseReturnBean repository) {
        if(repository.code==0){
            MyToast.show("注册成功");
            Intent intent=new Intent();
            intent.putExtra("phone",binding.phoneNumber.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }else{
            MyToast.show(repository.getMsg());
        }
    }
    long leftTime;
    Handler handler = new Handler();

    Runnable update_thread = new Runnable(){

        @Override
        public void run() {
            // The count drops before the test. Starting from 60, the sixtieth run reaches 0 and
            // takes the reset branch, which restores the label and enables the button.
            leftTime--;
            if(leftTime> 0) {
                binding.codeBtn.setText(leftTime+"秒");
                binding.codeBtn.setEnabled(false);
                handler.postDelayed(this, 1*1000L);
            }else{
                binding.codeBtn.setText("获取验证码");
                binding.codeBtn.setEnabled(true);
                // Stopping goes through handlerStop, which zeroes leftTime and removes any
                // update_thread still queued.
                Message message=new Message();
                message.what=1;
                handlerStop.sendMessage(message);
            }

        }};

    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                leftTime=0;
                handler.removeCallbacks(update_thread);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the countdown from touching the binding after the
        // activity is destroyed.
        leftTime=0;
        handler.removeCallbacks(update_thread);

    }
}
