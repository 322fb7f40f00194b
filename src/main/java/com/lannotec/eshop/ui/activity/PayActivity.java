/*
 * Top-up screen driven by PayPresenter, whose replies return through the PayView methods here. The
 * type field picks the path. Type 0 calls wxPay and hands the order to WxLogin. Type 1 calls
 * alipayPay and runs the Alipay SDK on a worker thread, and mHandler shows its result. Type 2 uses
 * alipayPay to get an SMS code that notarizeTransaction confirms. Card binding sends a code with
 * cardBinding and confirms it with queryBankCardNotarize. queryBankCard then switches between the
 * bound card and the binding form. minAmount, loaded at start, is the floor checkAmount applies to
 * both amount fields.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lannotec.eshop.Bean.QueryBankCardBean;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityPayBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.PayPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.PayResult;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PayView;
import com.lannotec.eshop.wxapi.WxLogin;

import java.util.Map;

/**
 * Balance top-up by WeChat, Alipay or bank card quick pay (bind a card with an SMS code, then
 * confirm each top-up with an SMS code).
 */
public class PayActivity extends BaseMvpActivity<PayView, PayPresenter> implements PayView {
    private ActivityPayBinding binding;
    /**
     * 0 WeChat, 1 Alipay, 2 bank card; the wire key type of a top-up gets 1, 0 or 2 (as an
     * order payment sends 1 for WeChat and 0 for Alipay).
     */
    int type = 0;
    /**
     * Stays "0" until getTheMinimumTopUpAmount succeeds, so until then any amount of 0 or more
     * passes checkAmount.
     */
    String minAmount = "0";
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer codeTimer, bankCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        binding.wx.setOnClickListener(v -> selectType(0));
        binding.zfb.setOnClickListener(v -> selectType(1));
        binding.kuaijie.setOnClickListener(v -> selectType(2));
        // Selecting WeChat at start also sets which amount field and button are visible before any
        // tap.
        selectType(0);
        binding.submit.setOnClickListener(v -> {
            if (checkAmount(binding.number)) {
                if (type == 0) {
                    // The submit button is visible only for types 0 and 1, so any type other than
                    // 0 here is Alipay.
                    presenter.wxPay(binding.number.getText().toString(), 1);
                } else {
                    presenter.alipayPay(binding.number.getText().toString(), 0);
                }
            }
        });
        // 绑定银行卡: values in the order of the wire keys bankName, bankCard, mobile, userName.
        binding.codeBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.name.getText().toString())) {
                MyToast.show("请输入持卡人姓名");
            } else if (TextUtils.isEmpty(binding.bankName.getText().toString())) {
                MyToast.show("请输入开户银行");
            } else if (TextUtils.isEmpty(binding.bankNum.getText().toString())) {
                MyToast.show("请输入银行卡号");
            } else if (TextUtils.isEmpty(binding.bankPhone.getText().toString())) {
                MyToast.show("请输入银行预留手机号");
            } else {
                // On success the server sends an SMS code, and the addBank button confirms the
                // binding with that code.
                presenter.cardBinding(binding.bankName.getText().toString(), binding.bankNum.getText().toString(),
                        binding.bankPhone.getText().toString(), binding.name.getText().toString());
            }
        });
        binding.addBank.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.code.getText().toString())) {
                MyToast.show("请输入验证码");
            } else {
                presenter.queryBankCardNotarize(binding.code.getText().toString());
            }
        });
        // A card top-up is ordered like an Alipay one, with type 2; the server then sends the SMS
        // code that notarizeTransaction confirms.
        binding.codeBtnBank.setOnClickListener(v -> {
            if (checkAmount(binding.numberBank)) {
                presenter.alipayPay(binding.numberBank.getText().toString(), 2);
            }
        });
        binding.submitBank.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.bankCode.getText().toString())) {
                MyToast.show("请输入验证码");
            } else {
                presenter.notarizeTransaction(binding.bankCode.getText().toString());
            }
        });
        // 更换银行卡
        binding.updata.setOnClickListener(v -> {
            binding.payBankLayout.setVisibility(View.GONE);
            binding.addBankLayout.setVisibility(View.VISIBLE);
        });
        // Requested once; until the reply arrives the floor stays at its initial value.
        presenter.getTheMinimumTopUpAmount();
    }

    private void selectType(int type) {
        this.type = type;
        binding.wx.setBackgroundResource(type == 0 ? R.mipmap.pay_searched : R.drawable.pay_no_search);
        binding.zfb.setBackgroundResource(type == 1 ? R.mipmap.pay_searched : R.drawable.pay_no_search);
        binding.kuaijie.setBackgroundResource(type == 2 ? R.mipmap.pay_searched : R.drawable.pay_no_search);
        // The card part has its own amount and button; which of its two forms shows depends on
        // whether a card is bound.
        binding.number.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        binding.submit.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        binding.relTwo.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        if (type == 2) {
            presenter.queryBankCard();
        }
    }

    private boolean checkAmount(EditText editText) {
        String amount = editText.getText().toString();
        // A lone dot is rejected before parseDouble, which would throw on it. With minAmount 10,
        // an amount of 9.5 is refused with the minimum shown, and 10 passes.
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            MyToast.show("请输入充值金额");
            return false;
        } else if (Double.parseDouble(amount) < Double.parseDouble(minAmount)) {
            MyToast.show("最低充值金额为" + minAmount + "元");
            return false;
        }
        return true;
    }

    /**
     * 60-second countdown on a code button, which stays disabled meanwhile.
     */
    private CountDownTimer countDown(TextView codeBtn) {
        // Returned already started; the first tick comes right after start, so the button is
        // disabled at once, and onFinish enables it again after 60 seconds.
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,999 ms left shows 59秒.
                codeBtn.setText(millisUntilFinished / 1000 + "秒");
                codeBtn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                codeBtn.setText("获取验证码");
                codeBtn.setEnabled(true);
            }
        }.start();
    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter();
    }

    @Override
    public void getTheMinimumTopUpAmount(BaseRepository<String> repository) {
        if (repository.code == 0) {
            minAmount = repository.data;
            binding.minCount.setText("最低充值金额" + minAmount + "元");
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void alipayPay(BaseRepository<String> repository) {
        if (repository.code == 0) {
            // One reply type serves both card and Alipay top-ups, and the current selection
            // decides which: for a card, the reply only means the SMS code was sent.
            if (type == 2) {
                MyToast.show("验证码已发送");
                bankCodeTimer = countDown(binding.codeBtnBank);
            } else {
                payV2(repository.data);
            }
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void wxPay(BaseRepository<WxPayBean> repository) {
        if (repository.code == 0) {
            // The WeChat result screen comes back here: no order id is left pending.
            UserHelper.orderId = null;
            WxLogin.payWx(repository.getData());
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void cardBinding(BaseReturnBean bean) {
        if (bean.code == 0) {
            MyToast.show("验证码已发送");
            codeTimer = countDown(binding.codeBtn);
        } else {
            MyToast.show(bean.getMsg());
        }
    }

    @Override
    public void queryBankCard(BaseRepository<QueryBankCardBean> repository) {
        if (repository.code == 0 && repository.data != null) {
            QueryBankCardBean card = repository.data;
            binding.bankNameAndNumber.setText(card.bankName);
            // Shows the last four digits of the card number, for example 6222000012345678 gives
            // 尾号5678.
            binding.bankEnd.setText("尾号" + card.bankNum.substring(card.bankNum.length() - 4));
            binding.payBankLayout.setVisibility(View.VISIBLE);
            binding.addBankLayout.setVisibility(View.GONE);
        } else {
            // No card bound yet: the binding form is shown instead.
            if (repository.code != 0) {
                MyToast.show(repository.getMsg());
            }
            binding.payBankLayout.setVisibility(View.GONE);
            binding.addBankLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryBankCardNotarize(BaseReturnBean bean) {
        if (bean.code == 0) {
            MyToast.show("绑定成功");
            // The card is queried again so the panel switches from the binding form to the bound
            // card.
            presenter.queryBankCard();
        } else {
            MyToast.show(bean.getMsg());
        }
    }

    @Override
    public void notarizeTransaction(BaseReturnBean bean) {
        if (bean.code == 0) {
            MyToast.show("充值成功");
            finish();
        } else {
            MyToast.show(bean.getMsg());
        }
    }

    /**
     * Marks Alipay results among the messages posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Brings the Alipay result from the pay thread back to the main thread.
     */
    private final Handler mHandler = new Handler() {
        // The Handler is built on the main thread with the activity, so this runs there and may
        // show toasts and finish.
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    MyToast.show("充值成功");
                    finish();
                } else {
                    MyToast.show(payResult.getMemo());
                }
            }
        }
    };

    /**
     * PayTask.payV2 blocks until Alipay answers, so it runs on its own thread.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The result goes back through mHandler because the toast and finish must run on the
            // main thread.
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        new Thread(payRunnable).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating the buttons after the screen
        // is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        if (bankCodeTimer != null) {
            bankCodeTimer.cancel();
        }
    }
}
