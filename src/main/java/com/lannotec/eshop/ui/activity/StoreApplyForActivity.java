/*
 * Collects an offline store application: store name, a province, city and district chosen on a
 * wheel, contact data, four uploaded pictures and an Alipay authorization, and then submits it. On
 * start it sends the presenter's first step; when that succeeds it loads a value for the pass view
 * and the earlier audit info, which refills the form and locks it while the application is pending
 * or approved. The Alipay path runs checkStoreAliPayInfo, then getZfbAuthInfo, then an AuthTask on
 * a worker thread, then mHandler, then handlerAliPayInfo, passing zfbVerifyId and authInfo along
 * in fields. Each picture goes through SelectorPicture and uploadFile, which share the type field
 * so the upload reply knows which url field to fill. Submit sends the stored urls and region
 * strings together with fixed hours.
 */
package com.lannotec.eshop.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.alipay.face.api.ZIMFacade;
import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreApplyForBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.StoreApplyForPresenter;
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

import fule.com.mywheelview.bean.AddressDetailsEntity;
import fule.com.mywheelview.bean.AddressModel;
import fule.com.mywheelview.weight.wheel.ChooseAddressWheel;
import fule.com.mywheelview.weight.wheel.OnAddressChangeListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

//门店申请方案
public class StoreApplyForActivity extends BaseMvpActivity<StoreCloudApplyForView, StoreApplyForPresenter> implements StoreCloudApplyForView {
    private ActivityStoreApplyForBinding binding;
    /**
     * Set by getZfbAuthInfo on the UI thread and read by authRunnable on its own thread.
     */
    String authInfo;
    String zfbVerifyId; // 用户的支付宝授权id
    String url; // 商铺头像
    String businessLicense; // 店铺营业执照
    String legalPersonIdCardFront; // 法人身份证人像面
    String legalPersonIdCardOpposite; // 法人身份证国家面
    /**
     * These hold either the strings from onAddressChange or the audit info's provinceCode,
     * cityCode and areaCode, and they are submitted as they are.
     */
    private String ProvinceCode, CityCode, DistrictCode; // 地址省市区
    private ChooseAddressWheel chooseAddressWheel;
    /**
     * These four values only tag a pending upload through the type field; they are never passed to
     * an activity result.
     */
    public final static int REQUEST_CODE = 5; // 商铺头像resultCode
    public final static int BUSINISS_CODE = 6; // 营业执照resultCode
    public final static int CardFront_CODE = 7; // 身份证人像面resultCode
    public final static int CardOpposite_CODE = 8; // 身份证国家面resultCode
    /**
     * One field serves every upload, so a reply uses whichever purpose was picked most recently.
     */
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        binding = ActivityStoreApplyForBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());// 界面资源
        initView();
    }
    @SuppressLint("SetTextI18n")
    private void initView() {
        binding.btnBack.setOnClickListener(v -> {
            finish();
        }); // 返回
        binding.wxBtn.setOnClickListener(v -> {
            UserHelper.type = 1;
            WxLogin.loginWx();
        }); // 微信授权
        ZIMFacade.install(MyApplication.getContext());
        binding.zfbBtn.setOnClickListener(v -> {
            // The three fields that checkStoreAliPayInfo needs must all be filled before the
            // authorization chain starts.
            if (verification())
                presenter.checkStoreAliPayInfo(binding.zfbNumber.getText().toString(), binding.idCard.getText().toString(), binding.realName.getText().toString());
        }); // 支付宝授权
        binding.addImg.setOnClickListener(v -> SelectorPicture(REQUEST_CODE)); // 选择商铺logo
        binding.addImg1.setOnClickListener(v -> SelectorPicture(BUSINISS_CODE)); // 营业执照
        binding.addImg2.setOnClickListener(v -> SelectorPicture(CardFront_CODE)); // 法人身份证
        binding.addImg3.setOnClickListener(v -> SelectorPicture(CardOpposite_CODE)); // 法人身份证
        binding.submitBtn.setOnClickListener(v -> {
            // Only name, contact address and phone are checked. Picture urls and region strings go
            // out as they are, so they are null if nothing was uploaded, picked or restored from
            // audit info.
            if (verifyStoreForm())
                presenter.applyForCloudStoreSecondStep(binding.storeName.getText().toString(), url, binding.linkAddress.getText().toString(), binding.linkMobile.getText().toString(), binding.realName.getText().toString(), binding.idCard.getText().toString(), binding.zfbNumber.getText().toString(),
                        "09:00","23:00"," "," ", ProvinceCode, CityCode, DistrictCode, businessLicense, legalPersonIdCardFront, legalPersonIdCardOpposite);
        }); // 提交
        binding.privacy.setOnClickListener(view -> {//选择地址
            chooseAddressWheel.show(view);
        });
        initWheel();
        initData();
        // Its reply starts the pass-value request and the audit request.
        presenter.applyForCloudStoreFirstStep();
    }
    // 从相册选一张图片并上传，type标记图片用途
    private void SelectorPicture(int type) {
        // 进入相册
        PictureSelector.create(StoreApplyForActivity.this)
                .openGallery(SelectMimeType.ofImage()) // 选择图片类型 图片 图包 图片+视频等
                .setImageEngine(GlideEngine.createGlideEngine()) // 使用Glide加载
                .setMaxSelectNum(1) // 最大选择数
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        StoreApplyForActivity.this.type = type;
                        // setMaxSelectNum(1) means the first item is the one picked, and its real
                        // path is handed to uploadFile for upload.
                        StoreApplyForActivity.this.uploadFile(result.get(0).getRealPath());
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }
    private void initWheel() {//选择器 (省，市区)
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setOnAddressChangeListener(new OnAddressChangeListener() {
            @Override
            public void onAddressChange(String province, String city, String district) {
                // onAddressCodeChange is empty, so only the strings from this callback are kept.
                // The label joins them with no separator.
                String cityName = province + city + district;
                ProvinceCode = province;
                CityCode = city;
                DistrictCode = district;
                binding.privacy.setText(cityName);
            }
            @Override
            public void onAddressCodeChange(String provinceCode, String cityCode, String districtCode) {
            }
        });
    }
    private void initData() {
        // If parsing gives null or no districts, the wheel gets no provinces and no default value.
        String json = Utils.readAsset(this, "address.txt");
        AddressModel bean = JsonUtil.parseJson(json, AddressModel.class);
        if (bean == null || bean.districts == null) {
            return;
        }
        // The root entry is the country; its own districts are the provinces handed to the wheel.
        AddressDetailsEntity country = bean.districts;
        if (country.districts != null) {
            chooseAddressWheel.setProvince(country.districts);
            chooseAddressWheel.defaultValue("湖南省", "郴州市", "北湖区");
        }
    }
    @Override
    public StoreApplyForPresenter initPresenter() {
        return new StoreApplyForPresenter();
    }
    /**
     * authV2 blocks until the user finishes, so getZfbAuthInfo runs this on a new Thread, and the
     * result map goes back to the main thread through mHandler.
     */
    Runnable authRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(StoreApplyForActivity.this);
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
     * The no-argument Handler binds to the looper of the thread that creates it. The activity is
     * constructed on the main thread, so handleMessage runs there and can touch views and the
     * presenter.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 授权返回的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String auth_code = "auth_code=";
                        String scope = "&scope=";
                        // Takes the text between "auth_code=" and "&scope=", so
                        // "x=1&auth_code=ab12&scope=y" gives "ab12". If "&scope=" is absent,
                        // indexOf returns -1 and substring throws.
                        String authCode = resultInfo.substring(resultInfo.indexOf(auth_code) + auth_code.length(), resultInfo.indexOf(scope));   //后台请求支付宝认证接口
                        presenter.handlerAliPayInfo(zfbVerifyId, authCode);
                    } else {
                        MyToast.show(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Fields are checked in order, and only the first empty one gets a toast.
     */
    private boolean verification() {
        if (TextUtils.isEmpty(binding.realName.getText().toString())) {
            MyToast.show("请您输入真实姓名");
            return false;
        } else if (TextUtils.isEmpty(binding.zfbNumber.getText().toString())) {
            MyToast.show("请您输入支付宝账号");
            return false;
        } else if (TextUtils.isEmpty(binding.idCard.getText().toString())) {
            MyToast.show("请您输入身份证号码");
            return false;
        } else return true;
    }
    private boolean verifyStoreForm() {
        if (TextUtils.isEmpty(binding.storeName.getText().toString())) {
            MyToast.show("请您输入店铺名称");
            return false;
        } else if (TextUtils.isEmpty(binding.linkAddress.getText().toString())) {
            MyToast.show("请您输入联系地址");
            return false;
        }else if (TextUtils.isEmpty(binding.linkMobile.getText().toString())) {
            MyToast.show("请您输入联系电话");
            return false;
        } else return true;
    }
    @Override
    public void applyForCloudStore(BaseReturnBean data) {
    }
    @Override
    public void applyForCloudStoreFirstStep(BaseReturnBean data) {
        // The pass-value and audit requests are sent only after the first step succeeds.
        if (data.getCode() == 200) {
            presenter.getApplyForOfflineStoreToken();
            presenter.getAuditInfo();
        } else MyToast.show(data.getMsg());
    }
    @Override
    public void getOfflienStoreList(BaseRepository<List<StoreBean>> data) {
    }
    @Override
    public void checkStoreAliPayInfo(BaseRepository<String> data) {
        if (data.getCode() == 200) {
            zfbVerifyId = data.data;
            presenter.getAliPayAuthInfo(zfbVerifyId);
        } else MyToast.show(data.getMsg());
    }
    @Override
    public void getZfbAuthInfo(BaseRepository<String> data) {
        if (data.code == 200) {
            authInfo = data.data;
            new Thread(authRunnable).start();
        } else
            MyToast.show(data.getMsg());
    }
    @Override
    public void handlerAliPayInfo(BaseReturnBean data) {
        if (data.getCode() == 200) {
            MyToast.show("支付宝授权成功");
        } else MyToast.show(data.getMsg());
    }
    @Override
    public void applyForCloudStoreSecondStep(BaseReturnBean data) {
        if (data.getCode() == 200) {
            MyToast.show("提交申请成功");
            finish();
        } else MyToast.show(data.getMsg());
    }
    @Override
    public void getAuditInfo(BaseRepository<AuditInfo> data) {
        if (data.code == 200) {
            AuditInfo auditInfo = data.data;
            String msg = "";
            // Status values other than 0, 1 and 2 leave msg empty.
            if (auditInfo.auditStatus == 0) {
                msg = "您的线下店铺正在审核！";
            } else if (auditInfo.auditStatus == 1) {
                msg = "您的线下店铺审核已通过！请您联系示例商户服务中心获取商家后台。";
            } else if (auditInfo.auditStatus == 2) {
                msg = "您的线下店铺审核已驳回！请您重新提交资料。\n" + "驳回原因：" + auditInfo.reason;
            }
            // Any status of 0 or more shows the dialog and refills every field from the audit
            // info, so a rejected application can be edited and sent again without uploading the
            // pictures anew.
            if (auditInfo.auditStatus > -1) {
                DialogUnit.ReconfirmDialog(this, "线下店铺状态", msg, v -> {
                });
                url = auditInfo.storeLogo;
                Glide.with(this).load(url).into(binding.icon); // logo
                businessLicense = auditInfo.businessLicense;
                Glide.with(this).load(businessLicense).into(binding.businessLicense); // 营业执照
                legalPersonIdCardFront = auditInfo.legalPersonIdCardFront; // 法人身份证人像面
                Glide.with(this).load(legalPersonIdCardFront).into(binding.legalPersonIdCardFront);
                legalPersonIdCardOpposite = auditInfo.legalPersonIdCardOpposite; // 法人身份证国家面
                Glide.with(this).load(legalPersonIdCardOpposite).into(binding.legalPersonIdCardOpposite);
                ProvinceCode = auditInfo.provinceCode;
                CityCode = auditInfo.cityCode;
                DistrictCode = auditInfo.areaCode;
                String cityName = ProvinceCode + CityCode + DistrictCode;
                binding.storeName.setText(auditInfo.storeName);//店铺名称
                binding.privacy.setText(cityName);// 地址
                binding.linkAddress.setText(auditInfo.linkAddress);// 联系地址
                binding.linkMobile.setText(auditInfo.linkMobile);// 联系手机
                binding.realName.setText(auditInfo.realName);// 联系人
                binding.idCard.setText(auditInfo.idCard);// 身份证
                binding.zfbNumber.setText(auditInfo.aliPayAccount);//支付宝账号
                // Status 0 or 1 hides the picture buttons and the submit button and disables
                // editing. Status 2 leaves the form open for resubmission.
                if (auditInfo.auditStatus == 0 || auditInfo.auditStatus == 1) {
                    binding.addImg.setVisibility(View.GONE);
                    binding.addImg1.setVisibility(View.GONE);
                    binding.addImg2.setVisibility(View.GONE);
                    binding.addImg3.setVisibility(View.GONE);
                    binding.storeName.setEnabled(false);//店铺名称
                    binding.privacy.setEnabled(false);// 地址
                    binding.linkAddress.setEnabled(false);// 联系地址
                    binding.realName.setEnabled(false);// 联系人
                    binding.idCard.setEnabled(false);// 身份证
                    binding.zfbNumber.setEnabled(false);//支付宝账号
                    binding.wxBtn.setEnabled(false);
                    binding.zfbBtn.setEnabled(false);
                    binding.submitBtn.setVisibility(View.GONE);
                }
            }
        } else MyToast.show(data.getMsg());
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void getApplyForOfflineStoreToken(BaseRepository<String> data) {
        if (data.code == 200)
            binding.pass.setText(DoubleUnit.StringToDouble(data.data) + "");
        else MyToast.show(data.msg);
    }
    /**
     * Builds a multipart form with one "file" part and posts it with the user's token. The base
     * address comes from the "eshop.server" system property, with a built-in default.
     */
    public void uploadFile(String filePath) {
        showLoading(this, "上传图片中，请稍后...");
        File file = new File(filePath);
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);//"file" 为接口要求的参数
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("token", UserHelper.getToken())
                .url(System.getProperty("eshop.server", "https://shop.example") + "/platform-api/app/jifen/tradeUpload")//上传接口
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {//异常
                // Callbacks run on an OkHttp thread, so the loader is hidden on the UI thread. A
                // failure shows no toast and is only logged.
                runOnUiThread(() -> hideLoading());
                Log.e("IOException", String.valueOf(e));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {//成功
                // Runs on an OkHttp thread; the body is read here, while fields and views are
                // touched only inside runOnUiThread. An empty or non-JSON body parses to null, and
                // then, as on an error code, the picture keeps its previous url.
                String string = response.body().string();//接口返回的信息
                BaseReturnBean bean = JsonUtil.parseJson(string, BaseReturnBean.class);
                runOnUiThread(() -> {
                    hideLoading();
                    // Upload success is code 0, unlike the presenter replies on this screen, which
                    // use 200.
                    if (bean == null || bean.code != 0) {
                        MyToast.show(bean == null ? "上传失败" : bean.msg);
                    } else if (type == REQUEST_CODE) {
                        url = bean.getUrl();
                        Glide.with(StoreApplyForActivity.this).load(url).into(binding.icon);
                    } else if (type == BUSINISS_CODE) {
                        businessLicense = bean.getUrl();
                        Glide.with(StoreApplyForActivity.this).load(businessLicense).into(binding.businessLicense);
                    } else if (type == CardFront_CODE) {
                        legalPersonIdCardFront = bean.getUrl();
                        Glide.with(StoreApplyForActivity.this).load(legalPersonIdCardFront).into(binding.legalPersonIdCardFront);
                    } else if (type == CardOpposite_CODE) {
                        legalPersonIdCardOpposite = bean.getUrl();
                        Glide.with(StoreApplyForActivity.this).load(legalPersonIdCardOpposite).into(binding.legalPersonIdCardOpposite);
                    }
                });
            }
        });
    }
}
