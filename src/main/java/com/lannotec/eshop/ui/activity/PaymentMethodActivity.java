/*
 * Lets the user register two payout accounts and shows those already on record. Binding Alipay is
 * a chain of callbacks. The add button checks the three fields and asks the presenter to verify
 * them. checkAliPayInfo keeps the returned verifyId and requests auth info, and getZfbAuthInfo
 * keeps authInfo and runs authRunnable on a new thread. mHandler brings the Alipay result back to
 * the main thread, cuts out the auth code and sends it with verifyId to the presenter. On success
 * handlerAliPayInfo asks the presenter for fresh data and getData reloads the accounts; the card
 * path goes straight through HttpEngine and also ends in getFkInfo.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.alipay.sdk.app.AuthTask;
import com.lannotec.eshop.Bean.BankInfo;
import com.lannotec.eshop.Bean.TradeFkInfo;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityPaymentMethodBinding;
import com.lannotec.eshop.presenter.PaymentMethodPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.PayResult;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PaymentMethodView;

import java.util.Map;

import rx.Observer;

/**
 * Payment methods: binds an Alipay account through Alipay authorisation, saves a bank card, and
 * shows the payout accounts on record.
 */
public class PaymentMethodActivity extends BaseMvpActivity<PaymentMethodView, PaymentMethodPresenter> implements PaymentMethodView {
    private ActivityPaymentMethodBinding binding;
    /**
     * Set by checkAliPayInfo and read again only when the auth code comes back, so it must outlive
     * the trip through the Alipay SDK; each new check replaces it.
     */
    String verifyId; // 支付宝验证id
    /**
     * Written by getZfbAuthInfo before the auth thread starts, and Thread.start makes that write
     * visible to authRunnable on the new thread.
     */
    String authInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityPaymentMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        // Fields are checked in screen order; only the first empty one is reported, and nothing is
        // sent until all three are filled.
        binding.addAlipay.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.alipayName.getText().toString())) {
                MyToast.show("请输入真实姓名");
            } else if (TextUtils.isEmpty(binding.alipayNum.getText().toString())) {
                MyToast.show("请输入支付宝账号");
            } else if (TextUtils.isEmpty(binding.alipayPhone.getText().toString())) {
                MyToast.show("请输入手机号码");
            } else {
                presenter.checkAliPayInfo(binding.alipayPhone.getText().toString(),
                        binding.alipayNum.getText().toString(), binding.alipayName.getText().toString());
            }
        });
        binding.addBank.setOnClickListener(v -> {
            // The card holder reuses the real-name field from the Alipay block, so that field is
            // checked first even when only a card is added.
            if (TextUtils.isEmpty(binding.alipayName.getText().toString())) {
                MyToast.show("请输入真实姓名");
            } else if (TextUtils.isEmpty(binding.bankName.getText().toString())) {
                MyToast.show("请输入银行名称");
            } else if (TextUtils.isEmpty(binding.bankNum.getText().toString())) {
                MyToast.show("请输入银行卡号");
            } else if (TextUtils.isEmpty(binding.bankPhone.getText().toString())) {
                MyToast.show("请输入银行卡绑定手机号");
            } else {
                saveBank();
            }
        });
        // Loads the accounts on record as the screen opens; the answer reaches getFkInfo, which
        // fills the form.
        presenter.getFkInfo();
    }

    /**
     * PaymentMethodPresenter has no call for the card, so it is saved from here; the holder is the
     * real name typed above.
     */
    private void saveBank() {
        HttpEngine.SaveBank(binding.bankPhone.getText().toString(), binding.bankName.getText().toString(),
                binding.bankNum.getText().toString(), binding.alipayName.getText().toString(), new Observer<BaseReturnBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyToast.show("服务器开小差了！！");
                    }

                    @Override
                    public void onNext(BaseReturnBean bean) {
                        // Only code 0 counts as saved; any other code shows the server's message
                        // and leaves the form as typed.
                        if (bean.code == 0) {
                            MyToast.show("银行卡保存成功");
                            // Reloads the accounts so the form shows the card as stored and its
                            // button offers a change of card.
                            presenter.getFkInfo();
                        } else {
                            MyToast.show(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public PaymentMethodPresenter initPresenter() {
        return new PaymentMethodPresenter();
    }

    /**
     * authV2 blocks until the user finishes in Alipay, so it runs on the thread started by
     * getZfbAuthInfo and not on the main thread; the result map goes back through mHandler.
     */
    Runnable authRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(PaymentMethodActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);
            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    public final int SDK_AUTH_FLAG = 1002;
    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs there and may touch views and toasts.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_AUTH_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 授权返回的信息
                // 判断resultStatus 为9000则代表授权成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    String auth_code = "auth_code=";
                    String scope = "&scope=";
                    // The code is the text between auth_code= and &scope=; for example
                    // success=true&auth_code=A1B2&scope=x yields A1B2.
                    String authCode = resultInfo.substring(resultInfo.indexOf(auth_code) + auth_code.length(), resultInfo.indexOf(scope));
                    // The first value fills the path's {verifyId}, the second its {authCode}.
                    presenter.handlerAliPayInfo(verifyId, authCode);
                } else {
                    // Any status other than 9000 shows the SDK's memo and leaves verifyId in
                    // place, so another tap on the add button starts the chain again.
                    MyToast.show(payResult.getMemo());
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void checkAliPayInfo(BaseRepository<String> repository) {
        // Code 0 carries the verify id in data; it is kept before the next request because
        // handleMessage needs it after authorisation.
        if (repository.getCode() == 0) {
            verifyId = repository.data;
            presenter.getAliPayAuthInfo(verifyId);
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void getZfbAuthInfo(BaseRepository<String> repository) {
        if (repository.getCode() == 0) {
            authInfo = repository.data;
            // A new thread per answer, so each tap that gets this far starts its own
            // authorisation.
            new Thread(authRunnable).start();
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void handlerAliPayInfo(BaseReturnBean bean) {
        if (bean.getCode() == 0) {
            MyToast.show("支付宝绑定成功");
            presenter.getData();
        } else {
            MyToast.show(bean.getMsg());
        }
    }

    @Override
    public void getFkInfo(BankInfo bankInfo) {
        // have 1: payout accounts are on record.
        if (bankInfo != null && bankInfo.have == 1) {
            TradeFkInfo info = bankInfo.bankInfo;
            // Each block is filled only when its account number is present, so a user with just a
            // card keeps an empty Alipay block, and the real-name field is filled only from an
            // Alipay record.
            if (!TextUtils.isEmpty(info.zfbNum)) {
                binding.alipayName.setText(info.nameTrue);
                binding.alipayNum.setText(info.zfbNum);
                binding.alipayPhone.setText(info.userMobile);
                binding.addText.setText("已绑定支付宝");
                binding.addAlipay.setText("重新绑定");
            }
            if (!TextUtils.isEmpty(info.bankNum)) {
                binding.bankName.setText(info.bankName);
                binding.bankNum.setText(info.bankNum);
                binding.bankPhone.setText(info.bankMobile);
                binding.bankType.setText(info.bankNameTrue);
                binding.addBank.setText("更换银行卡");
            }
        }
    }

    @Override
    public void getData() {
        // The user was refreshed after a binding, so the accounts are read again.
        presenter.getFkInfo();
    }
}
