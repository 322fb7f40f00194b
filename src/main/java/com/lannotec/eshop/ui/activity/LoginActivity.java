/*
 * Logs a user in either with phone and password or with phone and SMS code. The server decides
 * through isSmsLogin whether the tab for choosing between the two is shown. Both paths validate
 * input in isLogin and send the device's ANDROID_ID, and the presenter's answer arrives in
 * getLoginRepository. There, code 0 stores the user and token; 1004 sends the user to real-name
 * entry; 1001 starts an Alipay ZIM face verification whose result feeds
 * changeDeviceSnDescribeFaceVerify, which finishes the login like code 0. Sending an SMS code
 * starts a 60-second button countdown driven by handler and update_thread.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.R;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityLoginBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.LoginPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.LoginRepository;
import com.lannotec.eshop.unit.EncryptUtil;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.LoginView;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {
    private ActivityLoginBinding binding;
    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * activity starts. On RESULT_OK from RegisterActivity, the "phone" extra pre-fills the
     * password-tab phone field.
     */
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK){
            String phone = result.getData().getStringExtra("phone");
            binding.phoneNumber.setText(phone);
        }
    });

    /**
     * Taken from the launching intent: true means a successful login starts MainActivity, false
     * means it returns RESULT_OK to the caller and finishes.
     */
    boolean IsExit = false;
    /**
     * Agreement checkbox state; it starts unticked, so isLogin rejects every attempt until the
     * user taps checkBtn.
     */
    boolean IsAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        IsExit = getIntent().getBooleanExtra("IsExit", false);
        binding.btnBack.setOnClickListener(view -> finish());
        binding.loginBtn.setOnClickListener(view -> {
            // tabId picks the field set: tab 0 sends the phone with the SHA-256 hash of the
            // password and a null code; tab 1 sends the phone with a null password and the SMS
            // code.
            if (isLogin()) {
                if (tabId == 0){
                    presenter.Login(binding.phoneNumber.getText().toString(),
                            EncryptUtil.getSHA256(binding.password.getText().toString()),
                            null,
                            Settings.Secure.getString(MyApplication.getContext().getContentResolver(),
                                    Settings.Secure.ANDROID_ID));
                }else {
                    presenter.Login(binding.phone.getText().toString(),
                            null,
                            binding.code.getText().toString(),
                            Settings.Secure.getString(MyApplication.getContext().getContentResolver(),
                                    Settings.Secure.ANDROID_ID));
                }
            }
        });
        // Only emptiness is checked here; the 11-digit length check happens in isLogin at login
        // time.
        binding.codeBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.phone.getText().toString())) {
                MyToast.show("请您先输入手机号码！");
                return;
            }
            presenter.sendSmsLoginCode(binding.phone.getText().toString());
        });

        binding.forgotPassword.setOnClickListener(view -> startActivity(ForgotPasswordActivity.class));
        binding.register.setOnClickListener(view -> launch.launch(new Intent(this, RegisterActivity.class)));
        // If the server turns SMS login off, the tabs stay hidden and tabId stays 0, so only
        // password login is available.
        presenter.isSmsLogin();
        binding.userAgreementLayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // AgreementActivity receives type 1 from the user-agreement row and type 2 from the
            // privacy row.
            bundle.putInt("type", 1);
            startActivity(AgreementActivity.class, bundle);
        });
        binding.privacyAgreementLayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            startActivity(AgreementActivity.class, bundle);
        });
        binding.checkBtn.setOnClickListener(view -> {
            IsAgree = !IsAgree;
            binding.checkBtn.setImageResource(IsAgree ? R.mipmap.btn_searched : R.mipmap.btn_no_search);
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the password fields and position 1 the SMS-code fields; isLogin
                // and the login button read tabId to match.
                tabId = tab.getPosition();
                binding.layoutPassword.setVisibility(tabId == 0 ? View.VISIBLE : View.GONE);
                binding.layoutCode.setVisibility(tabId == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 0 selects password login and 1 selects SMS login; it starts at 0 to match the layout shown
     * first.
     */
    int tabId = 0;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    /**
     * Checks run in order and only the first failure is shown, so the agreement box is reported
     * only once the fields pass. For example, a 10-digit number on tab 0 shows the
     * incorrect-number toast and returns false.
     */
    private boolean isLogin() {
        if (tabId == 0){
            if (binding.phoneNumber.getText().toString().isEmpty()) {
                MyToast.show("请输入手机号码");
                return false;
            } else if (binding.phoneNumber.getText().toString().length() != 11) {
                MyToast.show("手机号码不正确");
                return false;
            } else if (binding.password.getText().toString().isEmpty()) {
                MyToast.show("请输入密码");
                return false;
            }
        }else {
            if (binding.phone.getText().toString().isEmpty()) {
                MyToast.show("请输入手机号码");
                return false;
            } else if (binding.phone.getText().toString().length() != 11) {
                MyToast.show("手机号码不正确");
                return false;
            } else if (binding.code.getText().toString().isEmpty()) {
                MyToast.show("请输入验证码");
                return false;
            }
        }

        if (!IsAgree) {
            MyToast.show("请勾选用户协议和隐私政策");
            return false;
        }
        return true;
    }

    @Override
    public void getRegister(BaseReturnBean bean) {

    }

    @Override
    public void isSmsLogin(BaseRepository<Boolean> repository) {
        if (repository.code == 0){
            binding.tabLayout.setVisibility(repository.data?View.VISIBLE:View.GONE);
        }else {
            MyToast.show(repository.getMsg());
        }
    }
    @Override
    public void getLoginRepository(LoginRepository repository) {
        if (repository.code == 0) {
            UserHelper.userInfo = repository.userInfo;
            // The token is stored for codes 0, 1004 and 1001 alike, but only codes 0 and the later
            // face-verify success also set userInfo and leave this screen.
            UserHelper.commitUserInfo(repository.token, true);
            if (IsExit) {
                startActivity(MainActivity.class);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (repository.code == 1004) {
            UserHelper.commitUserInfo(repository.token, true);
            startActivity(RealNameActivity.class);
        } else if (repository.code == 1001) {
            UserHelper.commitUserInfo(repository.token, true);
            // The SDK is installed before getMetaInfos is read, and that device info is sent to
            // obtain the verification token handled in initFaceVerifyDeviceSn.
            ZIMFacade.install(MyApplication.getContext());
            presenter.initFaceVerifyDeviceSn(ZIMFacade.getMetaInfos(this));
        }else {
            MyToast.show(repository.msg);
        }
    }

    long leftTime;

    @Override
    public void getSmsCode(BaseReturnBean data) {
        if (data.code == 0){
            MyToast.show("验证码已发送");
            // The button stays disabled for the countdown, and the first tick runs one second
            // later.
            leftTime = 60;
            binding.codeBtn.setEnabled(false);
            handler.postDelayed(update_thread, 1000);
        }else {
            MyToast.show(data.getMsg());
        }
    }

    @Override
    public void initFaceVerifyDeviceSn(BaseRepository<String> repository) {
        if (repository.getCode() == 0) {
            String token = repository.getData();
            // The same server token starts the face verification and is sent back with ANDROID_ID
            // to rebind the device once it passes.
            ZIMFacadeBuilder.create(LoginActivity.this).verify(token, true, zimResponse -> {
                // 1000: face verification passed
                if (zimResponse != null && 1000 == zimResponse.code) {
                    presenter.changeDeviceSnDescribeFaceVerify(token, Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                } else {
                    MyToast.show("认证失败");
                }
                return true;
            });
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void changeDeviceSnDescribeFaceVerify(LoginRepository repository) {
        // Mirrors the code 0 branch of getLoginRepository.
        if (repository.code == 0) {
            UserHelper.userInfo = repository.userInfo;
            UserHelper.commitUserInfo(repository.token, true);
            if (IsExit) {
                startActivity(MainActivity.class);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            MyToast.show(repository.msg);
        }
    }
    /**
     * Created during field initialisation on the main thread, so the posted ticks run there and
     * may touch views.
     */
    Handler handler = new Handler();

    Runnable update_thread = new Runnable() {

        public void run() {

            // Tracing from 60: the first tick shows 59 seconds and each later tick shows one less.
            // The sixtieth tick reaches 0, restores the button text and re-enables it, about 60
            // seconds after the code was sent.
            leftTime--;

            if (leftTime > 0) {

                binding.codeBtn.setText(leftTime + "秒");
                binding.codeBtn.setEnabled(false);
                handler.postDelayed(this, 1000);

            } else {
                binding.codeBtn.setText("获取验证码");
                binding.codeBtn.setEnabled(true);
                Message message = new Message();
                message.what = 1;
                // Handing off to handlerStop zeroes leftTime and clears any pending tick for
                // update_thread.
                handlerStop.sendMessage(message);

            }


        }

    };

    final Handler handlerStop = new Handler() {

        public void handleMessage(Message msg) {

            if (msg.what == 1) {

                leftTime = 0;
                handler.removeCallbacks(update_thread);//停止Timer
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so update_thread does not touch the binding after the activity
        // is gone.
        leftTime = 0;
        handler.removeCallbacks(update_thread);
    }
}
