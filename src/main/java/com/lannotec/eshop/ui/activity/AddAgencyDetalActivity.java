/*
 * Collects an agent application and runs Alipay authorisation as a chain of presenter calls.
 * checkStoreAliPayInfo returns a verify id, and GetAliPayAuthInfo returns an auth string. The
 * Alipay SDK then runs on a worker thread, and mHandler pulls the auth code from its result and
 * sends it to HandlerAliPayInfo. Each step starts only when the previous reply has code 200. The
 * fields agencyType, zfbVerifyId and authInfo carry the state between steps. WeChat authorisation
 * leaves through WxLogin with UserHelper.type set, and getUserAgencyType may preselect the type
 * when the screen opens.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.alipay.sdk.app.AuthTask;
import com.lannotec.eshop.R;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityAddAgencyDetailBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.AddAgencyDetalPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.PayResult;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.AddAgencyDetalView;
import com.lannotec.eshop.wxapi.WxLogin;

import java.util.Map;

/**
 * Regional (区代) or city (市代) agent application: choose the agency type, authorise Alipay and
 * WeChat for payouts, then confirm.
 */
public class AddAgencyDetalActivity extends BaseMvpActivity<AddAgencyDetalView, AddAgencyDetalPresenter> implements AddAgencyDetalView {
    private ActivityAddAgencyDetailBinding binding;
    /**
     * -1 none chosen, 0 area, 1 city: the switch the store engine's agency calls take.
     */
    int agencyType = -1;
    /**
     * Set by each successful checkStoreAliPayInfo reply and read again when the auth code comes
     * back, so a later check replaces the id used by the final call.
     */
    String zfbVerifyId; // 支付宝授权id
    /**
     * Signed request string from GetAliPayAuthInfo; authRunnable reads it, so it is assigned just
     * before that thread starts.
     */
    String authInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityAddAgencyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        binding.tv1.setOnClickListener(v -> selectType(0));
        binding.tv2.setOnClickListener(v -> selectType(1));
        binding.zfbBtn.setOnClickListener(v -> {
            if (verification()) {
                // The form values go in the order Alipay account, ID number, real name, which
                // differs from the order verification checks them in.
                presenter.checkStoreAliPayInfo(agencyType, binding.zfbNumber.getText().toString(),
                        binding.idCard.getText().toString(), binding.realName.getText().toString());
            }
        });
        binding.wxBtn.setOnClickListener(v -> {
            if (agencyType == -1) {
                MyToast.show("请选择代理类型");
                return;
            }
            // The WeChat callback takes 2 as area and any other value but 0 and 1 as city, since 0
            // and 1 are the cloud store and offline store routes.
            UserHelper.type = agencyType == 0 ? 2 : 3;
            WxLogin.loginWx();
        });
        binding.submitBtn.setOnClickListener(v -> {
            if (agencyType == -1) {
                MyToast.show("请选择代理类型");
            } else {
                // Only the choice of type is checked on this side; neither authorisation state is
                // looked at before confirming.
                presenter.AgencyConfirm(agencyType);
            }
        });
        // Asked once at start; a reply of "0" or "1" calls selectType, and the user can still tap
        // the other type afterwards.
        presenter.getUserAgencyType();
    }

    private void selectType(int type) {
        // Sets the type and highlights exactly one of the two buttons, so field and display stay
        // in step whether the user or the server reply made the choice.
        agencyType = type;
        binding.tv1.setBackgroundResource(type == 0 ? R.drawable.fillet_16_orange : R.drawable.fillet_16_hui);
        binding.tv2.setBackgroundResource(type == 1 ? R.drawable.fillet_16_orange : R.drawable.fillet_16_hui);
    }

    /**
     * Alipay authorisation needs the agency type, real name, Alipay account and ID number.
     */
    private boolean verification() {
        if (agencyType == -1) {
            MyToast.show("请选择代理类型");
            return false;
        } else if (TextUtils.isEmpty(binding.realName.getText().toString())) {
            MyToast.show("请您输入真实姓名");
            return false;
        } else if (TextUtils.isEmpty(binding.zfbNumber.getText().toString())) {
            MyToast.show("请您输入支付宝账号");
            return false;
        } else if (TextUtils.isEmpty(binding.idCard.getText().toString())) {
            MyToast.show("请您输入身份证号码");
            return false;
        }
        return true;
    }

    @Override
    public AddAgencyDetalPresenter initPresenter() {
        return new AddAgencyDetalPresenter();
    }

    /**
     * authV2 blocks until the user finishes in Alipay, so this runs on the thread started by
     * GetAliPayAuthInfo and hands the result map to mHandler instead of touching views.
     */
    Runnable authRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(AddAgencyDetalActivity.this);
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
     * Built without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs on the main thread and may show toasts and call the presenter.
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
                    // The code is the text between auth_code= and &scope=; for a result like
                    // success=true&auth_code=ABC&scope=auth_user this yields ABC.
                    String authCode = resultInfo.substring(resultInfo.indexOf(auth_code) + auth_code.length(), resultInfo.indexOf(scope));
                    // The first string fills the path's {verifyId}, the second its {authCode}.
                    presenter.HandlerAliPayInfo(agencyType, zfbVerifyId, authCode);
                } else {
                    MyToast.show(payResult.getMemo());
                }
            }
            // Messages with any other what value only reach the default handling.
            super.handleMessage(msg);
        }
    };

    @Override
    public void getUserAgencyType(BaseRepository<String> repository) {
        // This reply, like every reply on this screen, counts as success only with code 200.
        if (repository.code == 200) {
            // "0" area, "1" city; anything else leaves the choice to the user.
            if ("0".equals(repository.data)) {
                selectType(0);
            } else if ("1".equals(repository.data)) {
                selectType(1);
            }
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void checkStoreAliPayInfo(BaseRepository<String> repository) {
        if (repository.code == 200) {
            zfbVerifyId = repository.data;
            // The next step starts straight away with the same agency type, so both calls are made
            // for the type chosen when the button was tapped.
            presenter.GetAliPayAuthInfo(agencyType, zfbVerifyId);
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void GetAliPayAuthInfo(BaseRepository<String> repository) {
        if (repository.code == 200) {
            authInfo = repository.data;
            // A new thread is started for each successful reply; its result comes back through
            // mHandler.
            new Thread(authRunnable).start();
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void HandlerAliPayInfo(BaseReturnBean bean) {
        if (bean.code == 200) {
            MyToast.show("支付宝授权成功");
            binding.zfbTv.setText("已授权");
        } else {
            MyToast.show(bean.getMsg());
        }
    }

    @Override
    public void AgencyConfirm(BaseReturnBean bean) {
        if (bean.code == 200) {
            MyToast.show("提交成功");
            // The screen closes only after a successful confirm; otherwise the server message is
            // shown and the form stays.
            finish();
        } else {
            MyToast.show(bean.getMsg());
        }
    }
}
