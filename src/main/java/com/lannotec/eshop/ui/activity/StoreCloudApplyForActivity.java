/*
 * Drives a store application form. On open it shows the value returned by
 * getApplyForOfflineStoreToken. Then, based on the isCloudStore and isStore extras, it offers a
 * one-tap application, shows a prompt, or loads the existing audit record into the form. The form,
 * the address wheel, the store-list dialog and the logo upload all write into shared fields (the
 * three region values, pStoreId and url), which the submit button reads at click time. The Alipay
 * check is a chain: checkStoreAliPayInfo saves zfbVerifyId, getZfbAuthInfo saves authInfo and
 * starts authRunnable on a worker thread, and mHandler carries that result back to the main thread
 * so the auth code reaches the presenter.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.face.api.ZIMFacade;
import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.DialogStoreListAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityCloudStoreApplyForBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.StoreCloudApplyForPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.PayResult;
import com.lannotec.eshop.unit.DialogUnit;
import com.lannotec.eshop.unit.DoubleUnit;
import com.lannotec.eshop.unit.JsonUtil;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.unit.Utils;
import com.lannotec.eshop.view.StoreCloudApplyForView;
import com.lannotec.eshop.wxapi.WxLogin;

import fule.com.mywheelview.bean.AddressModel;
import fule.com.mywheelview.weight.wheel.ChooseAddressWheel;
import fule.com.mywheelview.weight.wheel.OnAddressChangeListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements StoreCloudApplyForView itself, so this instance can serve as the view for the
 * presenter created in initPresenter.
 */
public class StoreCloudApplyForActivity extends BaseMvpActivity<StoreCloudApplyForView, StoreCloudApplyForPresenter> implements StoreCloudApplyForView {


    private ActivityCloudStoreApplyForBinding binding;
    private ChooseAddressWheel chooseAddressWheel;
    /**
     * Region values sent with the second-step application and with the store-list query. They are
     * set by the address wheel callbacks or by getAuditInfo, and stay null until one of them runs.
     */
    private String ProvinceCode;
    private String CityCode;
    private String DistrictCode;
    /**
     * Id sent on submit. It is set when a row of the store-list dialog is picked, or from the
     * audit record's supperStoreId.
     */
    private String pStoreId;
    /**
     * Id returned by checkStoreAliPayInfo, kept so the later auth code can be sent together with
     * it to handlerAliPayInfo.
     */
    String  zfbVerifyId;
    /**
     * Auth string from getZfbAuthInfo; it must be set before authRunnable starts, because the
     * runnable reads it on its worker thread.
     */
    String  authInfo;

    //支付宝授权
    Runnable authRunnable = new Runnable() {
        // Runs on the thread started in getZfbAuthInfo. authV2 is a blocking call, so it stays off
        // the main thread. The result map is handed to mHandler instead of touching views here.
        @Override
        public void run() {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(StoreCloudApplyForActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);
            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);

        }
    };
    /**
     * Message code that pairs the message from authRunnable with the matching case in mHandler.
     */
    public final int  SDK_AUTH_FLAG = 1002;
    /**
     * The no-argument Handler is built during construction on the main thread, so it binds to the
     * main looper and handleMessage runs where the presenter call and toasts belong.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();// resultStatus 为9000则代表成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 从结果中截取auth_code
                        int codeKeyIndex = resultInfo.indexOf("auth_code=");
                        int scopeIndex = resultInfo.indexOf("&scope=");
                        // Given resultInfo like ...auth_code=XYZ&scope=..., adding 10 steps past
                        // the ten characters of "auth_code=", and the substring ends just before
                        // "&scope=", which yields XYZ.
                        String authcode = resultInfo.substring(codeKeyIndex + 10, scopeIndex);
                        // 传auth_code给服务端换token
                        presenter.handlerAliPayInfo(zfbVerifyId, authcode);
                    } else {
                        // 其它状态值则为授权失败
                        MyToast.show(payResult.getMemo());
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, which is why this
        // sits between super.onCreate and the layout inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityCloudStoreApplyForBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();

    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> {
            finish();
        });
        binding.wxBtn.setOnClickListener(v -> {
            UserHelper.type = 0;
            WxLogin.loginWx();
        });
        // Installs ZIMFacade with the application context when the view is set up.
        ZIMFacade.install(MyApplication.getContext());
        binding.zfbBtn.setOnClickListener(v -> {
            // Only this button runs verification. The three fields it checks are the same three
            // sent to checkStoreAliPayInfo, in account, id card, name order.
            if (verification()) {
                presenter.checkStoreAliPayInfo(binding.zfbNumber.getText().toString(), binding.idCard.getText().toString(), binding.realName.getText().toString());
            }
        });
        binding.addImg.setOnClickListener(v -> {
            // Opens a single-image gallery picker that loads thumbnails through GlideEngine;
            // onCancel leaves the current logo and url as they were.
            PictureSelector.create(StoreCloudApplyForActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only one image can be selected, so index 0 is the chosen picture.
                            // A successful upload replaces url.
                            uploadFile(result.get(0).getRealPath());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        binding.submitBtn.setOnClickListener(v -> {
            // Reads every field at click time with no checks, so any region value, pStoreId or url
            // not yet set is sent as null. The two hours and the two single-space strings are
            // fixed literals.
            presenter.applyForCloudStoreSecondStep(
                    binding.storeName.getText().toString(),
                    url,
                    binding.linkAddress.getText().toString(),
                    binding.linkMobile.getText().toString(),
                    binding.realName.getText().toString(),
                    binding.idCard.getText().toString(),
                    binding.zfbNumber.getText().toString(),
                    "09:00",
                    "23:00",
                    " ",
                    " ",
                    pStoreId,
                    ProvinceCode,
                    CityCode,
                    DistrictCode
            );
        });
        binding.fStoreName.setOnClickListener(v -> {
            // Queries stores for whatever region values are set at click time, from the wheel or
            // from the audit record.
            presenter.getOfflienStoreList(ProvinceCode, CityCode, DistrictCode);
        });
        binding.privacy.setOnClickListener(v -> {
            //滚动条弹窗
            chooseAddressWheel.show(v);
        });
        // initWheel must run before initData, which calls setProvince and defaultValue on the
        // wheel that initWheel creates.
        initWheel();
        initData();
        // Requested on every open, before the branch, so binding.pass is filled whichever dialog
        // follows.
        presenter.getApplyForOfflineStoreToken();
        // Both extras default to 0. For example, 0 and 0 open the in-class ReconfirmDialog; 1 and
        // 1 open the DialogUnit prompt whose click sets pass to 0.00; a mixed pair such as 1 and 0
        // falls through to getAuditInfo.
        int isCloudStore = getIntent().getIntExtra("isCloudStore", 0);
        int isStore = getIntent().getIntExtra("isStore", 0);
        if (isCloudStore == 0 && isStore == 0) {
            ReconfirmDialog(StoreCloudApplyForActivity.this, "是否申请成为线上云商", "线上云商无需添加任何资料，确定后直接扣除通证，无需审核，可享受算力专区产品的云商身份比例分红，可转为线下云商添加详细资料，无需再扣通证。");
        } else if (isCloudStore == 1 && isStore == 1) {
            DialogUnit.ReconfirmDialog(StoreCloudApplyForActivity.this, "云商权限", "您已经是线上云商，是否申请线下云商", new DialogUnit.OnDialogClickListener() {
                @Override
                public void onDialogClick(View view) {
                    binding.pass.setText("0.00");
                }
            });
        }else {
            presenter.getAuditInfo();

        }


    }

    /**
     * Each button sends a presenter request and then dismisses the dialog: cancel sends
     * applyForCloudStoreFirstStep and confirm sends applyForCloudStore, so neither choice closes
     * the dialog without a request.
     */
    public void ReconfirmDialog(Context context, String title, String text) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_reconfirm_dialog);
        // Touches outside the dialog do not close it, so one of the two buttons must be used.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        // Clearing the window background leaves only the layout's own background visible, at the
        // full width set above.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        TextView titleView = dialog.getWindow().findViewById(R.id.title);
        titleView.setText(title);
        TextView content = dialog.getWindow().findViewById(R.id.text);
        content.setText(text);
        TextView cancel = dialog.getWindow().findViewById(R.id.tv_cancel);
        TextView confirm = dialog.getWindow().findViewById(R.id.tv_com);
        cancel.setOnClickListener(v -> {
            presenter.applyForCloudStoreFirstStep();
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            presenter.applyForCloudStore();
            dialog.dismiss();
        });
    }

    private void initWheel() {
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setOnAddressChangeListener(new OnAddressChangeListener() {
            @Override
            public void onAddressChange(String province, String city, String district) {
                // onAddressChange stores the same three strings it shows, while
                // onAddressCodeChange replaces the fields without touching the text. Whichever of
                // the two fires last therefore decides what submit and the store query send.
                String address = province + city + district;
                ProvinceCode = province;
                CityCode = city;
                DistrictCode = district;
                binding.privacy.setText(address);
            }

            @Override
            public void onAddressCodeChange(String province, String city, String district) {
                ProvinceCode = province;
                CityCode = city;
                DistrictCode = district;
            }
        });
    }

    /**
     * Reads the bundled address.txt asset. A null parse or a missing districts field returns early
     * and leaves the wheel without provinces.
     */
    private void initData() {
        String json = Utils.readAsset(this, "address.txt");
        AddressModel addressModel = JsonUtil.parseJson(json, AddressModel.class);
        if (addressModel == null || addressModel.districts == null) {
            return;
        }
        if (addressModel.districts.districts != null) {
            chooseAddressWheel.setProvince(addressModel.districts.districts);
            // Preselects a default province, city and district once the province list is loaded.
            chooseAddressWheel.defaultValue("湖南省", "郴州市", "北湖区");
        }
    }

    @Override
    public StoreCloudApplyForPresenter initPresenter() {
        return new StoreCloudApplyForPresenter();
    }

    /**
     * 检验必填项
     */
    private boolean verification() {
        // Checks run in name, account, id-card order and stop at the first empty field, so at most
        // one toast appears.
        if (TextUtils.isEmpty(binding.realName.getText().toString())) {
            MyToast.show("请您输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(binding.zfbNumber.getText().toString())) {
            MyToast.show("请您输入支付宝账号");
            return false;
        }
        if (TextUtils.isEmpty(binding.idCard.getText().toString())) {
            MyToast.show("请您输入身份证号码");
            return false;
        }
        return true;
    }

    @Override
    public void applyForCloudStore(BaseReturnBean repository) {
        // A code of 0 returns RESULT_OK to the caller and closes the screen; any other code keeps
        // the user here with the message.
        if (repository.getCode() == 0) {
            MyToast.show("申请成功");
            setResult(RESULT_OK);
            finish();
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void applyForCloudStoreFirstStep(BaseReturnBean repository) {
        if (repository.getCode() == 0) {
            // On success the displayed value and the audit record are requested again instead of
            // closing, which leaves the user on the form.
            presenter.getApplyForOfflineStoreToken();
            presenter.getAuditInfo();

        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void checkStoreAliPayInfo(BaseRepository<String> repository) {
        if (repository.getCode() == 0) {
            // The id is stored before the auth-info request because the handler needs it again
            // once the auth code arrives.
            zfbVerifyId = repository.data;
            presenter.getAliPayAuthInfo(zfbVerifyId);
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void getZfbAuthInfo(BaseRepository<String> repository) {
        if (repository.code == 0) {
            authInfo=repository.data;
            // authInfo is assigned before start(), so the new thread sees the updated value when
            // authRunnable reads it.
            new Thread(authRunnable).start();

        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void handlerAliPayInfo(BaseReturnBean repository) {
        if (repository.getCode() == 0) {
            MyToast.show("支付宝授权成功");
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void applyForCloudStoreSecondStep(BaseReturnBean repository) {
        if (repository.getCode() == 0) {
            MyToast.show("已提交授权");
            setResult(RESULT_OK);
            finish();
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void getOfflienStoreList(BaseRepository<List<StoreBean>> repository) {
        if (repository.getCode() == 0) {
            // Only a null list shows the no-store toast; an empty list still opens the picker,
            // with no rows.
            if (repository.getData() == null) {
                MyToast.show("该区域暂无实体店铺");
            } else {
                dialog(repository.getData());
            }
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void getAuditInfo(BaseRepository<AuditInfo> repository) {
        // Statuses 0 to 3 pick a message. Any other non-negative status shows the dialog with an
        // empty message, and a negative status skips both the dialog and the form fill.
        if(repository.code==0){
            AuditInfo info=repository.data;
            String msg ="";
            if(info.auditStatus==0){
                msg="您的云商正在审核！";
            }else if(info.auditStatus==1){
                msg="您的云商审核已通过！";
            }else if(info.auditStatus==2){
                msg="您的云商审核已驳回！请您重新提交资料。\n驳回原因："+info.reason;
            }else if(info.auditStatus==3){
                msg="您已经是线上云商，是否申请线下云商";
            }
            if(info.auditStatus>-1){
                DialogUnit.ReconfirmDialog(StoreCloudApplyForActivity.this, "申请云商状态", msg, new DialogUnit.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(View view) {
                    }
                });
                // The audit record overwrites the shared fields, so a submit without edits resends
                // its logo, region values and parent store id.
                url=info.storeLogo;
                Glide.with(StoreCloudApplyForActivity.this).load(url).into(binding.icon);
                ProvinceCode=info.provinceCode;
                CityCode=info.cityCode;
                DistrictCode=info.areaCode;
                // The region text is the raw values joined with no separator; values A, B and C
                // display as ABC.
                String address=ProvinceCode+CityCode+DistrictCode;
                binding.storeName.setText(info.storeName);
                binding.privacy.setText(address);
                binding.linkAddress.setText(info.linkAddress);
                binding.linkMobile.setText(info.linkMobile);
                binding.realName.setText(info.realName);
                binding.idCard.setText(info.idCard);
                binding.zfbNumber.setText(info.aliPayAccount);
                pStoreId=info.supperStoreId;
                binding.fStoreName.setText(info.supperStoreName);
                // Statuses 0 and 1 lock the form and hide both upload and submit; statuses 2 and 3
                // leave it editable so the data can be sent again.
                if(info.auditStatus==0||info.auditStatus==1){
                    binding.addImg.setVisibility(View.GONE);
                    binding.storeName.setEnabled(false);
                    binding.privacy.setEnabled(false);
                    binding.linkAddress.setEnabled(false);
                    binding.realName.setEnabled(false);
                    binding.idCard.setEnabled(false);
                    binding.zfbNumber.setEnabled(false);
                    binding.wxBtn.setEnabled(false);
                    binding.zfbBtn.setEnabled(false);
                    binding.fStoreName.setEnabled(false);
                    binding.submitBtn.setVisibility(View.GONE);
                }
            }

        }else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void getApplyForOfflineStoreToken(BaseRepository<String> repository) {
        if (repository.code == 0) {
            // The returned string passes through DoubleUnit.StringToDouble, and the result is
            // shown as text.
            binding.pass.setText(DoubleUnit.StringToDouble(repository.data) + "");
        } else {
            MyToast.show(repository.msg);

        }
    }

    /**
     * The adapter receives a copy of the list, but the click handler indexes the original. Both
     * keep the same order, so a position maps to the same store.
     */
    private void dialog(List<StoreBean> list) {
        Dialog dialog = new Dialog(StoreCloudApplyForActivity.this);
        dialog.setContentView(R.layout.layout_listview_dialog);
        // Unlike ReconfirmDialog, a touch outside closes this one and leaves pStoreId unchanged.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();

        RecyclerView listView = dialog.getWindow().findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(StoreCloudApplyForActivity.this));
        DialogStoreListAdapter dialogStoreListAdapter = new DialogStoreListAdapter(StoreCloudApplyForActivity.this);
        listView.setAdapter(dialogStoreListAdapter);
        dialogStoreListAdapter.setData(new ArrayList<>(list));
        dialogStoreListAdapter.setOnItemClickListener((view, position) -> {
            pStoreId = list.get(position).id;
            binding.fStoreName.setText(list.get(position).storeName);
            dialog.dismiss();
        });
    }

    /**
     * Logo address sent on submit; it is null until an upload succeeds or getAuditInfo loads
     * storeLogo.
     */
    String url = null;

    public void uploadFile(String filePath) {
        // Shows the loading indicator first; both the failure and the response paths hide it
        // again.
        showLoading(StoreCloudApplyForActivity.this, "上传图片中，请稍后...");
        //确定传递过去的文件是什么
        File file = new File(filePath);
        //创建OKHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();

        // The file goes as raw bytes in a multipart part named "file" with the user token header.
        // The server base comes from the eshop.server system property when that is set, otherwise
        // from the built-in default.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        //创建Request对象，设置url地址和请求方式。
        final Request request = new Request.Builder()
                .header("token", UserHelper.getToken())
                .url(System.getProperty("eshop.server", "https://shop.example") + "/platform-api/app/jifen/tradeUpload")
                .post(body)
                .build();
        //创建Call对象，通过用request对象
        Call call = okHttpClient.newCall(request);
        //通过response后去返回对象body
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Log.e needs a non-null message, and an IOException message can be null. This
                // callback runs off the main thread; hideLoading and MyToast post to the main one.
                Log.e("IOException", String.valueOf(e));
                hideLoading();
                MyToast.show("上传失败");

            }

            // Runs on an OkHttp worker thread, so the body is read and parsed here and only the
            // view updates move into runOnUiThread.
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // An empty or non-JSON reply parses to null; then, as on an error code, the logo
                // keeps its url.
                final String string = response.body().string();
                BaseReturnBean result = JsonUtil.parseJson(string, BaseReturnBean.class);

                runOnUiThread(() -> {
                    hideLoading();
                    if (result == null || result.code != 0) {
                        MyToast.show(result == null ? "上传失败" : result.msg);
                    } else {
                        // getUrl supplies the new logo address, which the submit button sends and
                        // Glide loads into the icon.
                        url = result.getUrl();
                        Glide.with(StoreCloudApplyForActivity.this).load(url).into(binding.icon);
                    }
                });
            }
        });
    }

}
