/*
 * Shows the account settings screen: the signed-in user's avatar, nickname and masked phone, the
 * app version, links to the agreement pages, sign-out, an account-cancellation notice and an
 * update check. The update check is a chain of calls: getVersion compares the server's version
 * number with the installed versionCode; if the server's is higher it stores the download address
 * in url and calls getVersionInfo. That call builds the release notes and passes them to dialog(),
 * whose confirm button hands url to UpdateManager. Results arrive through rx Observer callbacks,
 * and each onNext returns early once the activity is finishing.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lannotec.eshop.Bean.DataBean;
import com.lannotec.eshop.Bean.VersionInfoBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivitySetBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.SetPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.DialogUnit;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.unit.PhoneUnit;
import com.lannotec.eshop.unit.VersionUnit;
import com.lannotec.eshop.view.SetView;
import com.lannotec.eshop.weight.UpdateManager;

import java.util.List;

import rx.Observer;

public class SetActivity extends BaseMvpActivity<SetView, SetPresenter> implements SetView {

    private ActivitySetBinding binding;

    /**
     * Download address of the newer build, written in getVersion's onNext before getVersionInfo
     * runs and read when the update dialog's confirm button is pressed, so it only holds a value
     * once a newer version has been found.
     */
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because window features cannot
        // be requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivitySetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registers this activity with MyApplication, whose finishActivity() is what the sign-out
        // button calls.
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        // With no signed-in user the header views keep the layout's defaults; Glide shows head_img
        // while loading and also when the load fails.
        if (UserHelper.userInfo != null) {
            RequestOptions requestOptions = new RequestOptions().priority(Priority.NORMAL).error(R.mipmap.head_img).placeholder(R.mipmap.head_img);
            Glide.with(this).load(UserHelper.userInfo.headImgUrl).apply(requestOptions).into(binding.headIcon);
            // A null or empty nickname is shown as an empty string rather than passed straight to
            // setText.
            binding.nickName.setText(TextUtils.isEmpty(UserHelper.userInfo.nickname) ? "" : UserHelper.userInfo.nickname);
            binding.phoneNumber.setText(PhoneUnit.hidePhone(UserHelper.userInfo.mobile));
        }
        binding.signOutBtn.setOnClickListener(v -> {
            // Signing out clears both the stored user data through commitUserInfo and the
            // in-memory UserHelper.userInfo, so later checks against userInfo see no user.
            UserHelper.commitUserInfo("",false);
            UserHelper.userInfo=null;
            MyApplication.finishActivity();
        });
        binding.versions.setText(String.format("当前版本：%s", VersionUnit.getVerName(this)));
        binding.userAgreementLayout.setOnClickListener(v -> {//用户服务协议
            Bundle bundle = new Bundle();
            // The int under "type" is the only difference between the three AgreementActivity
            // launches: 1 here, 2 for privacy and 0 for about-us.
            bundle.putInt("type", 1);
            startActivity(AgreementActivity.class, bundle);
        });
        binding.privacyAgreementLayout.setOnClickListener(v -> {//隐私协议
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            startActivity(AgreementActivity.class, bundle);
        });
        binding.aboutUsLayout.setOnClickListener(v -> {//关于我们
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            startActivity(AgreementActivity.class, bundle);
        });
        binding.cancelAccountLayout.setOnClickListener(v -> {
            // Only shows the cancellation instructions in a confirm dialog; the dialog's click
            // handler does nothing further.
            String text = "请您联系客服，并手持白纸写上“注销示例账号”、手机号码、和身份证姓名以及交易密码，发送给客服" + "\n客服电话：400-000-0000";
            DialogUnit.ReconfirmDialog(this, "注销账号", text, new DialogUnit.OnDialogClickListener() {
                @Override
                public void onDialogClick(View view) {
                }
            });
        });
        binding.checkForUpdatesLayout.setOnClickListener(v -> {
            getVersion();
        });
    }

    @Override
    public SetPresenter initPresenter() {
        return new SetPresenter();
    }

    /**
     * Builds a centred, wrap-content dialog that cannot be dismissed by tapping outside, so the
     * user must press the confirm button to leave it. The background is set to null so only the
     * layout's own drawing shows.
     */
    private void dialog(String notes) {
        Dialog d = new Dialog(this);
        d.setContentView(R.layout.layout_dialog);
        d.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = d.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        d.getWindow().setAttributes(params);
        d.getWindow().setBackgroundDrawable(null);
        d.show();
        TextView content = d.getWindow().findViewById(R.id.content);
        TextView determine = d.getWindow().findViewById(R.id.determine);
        content.setText(notes);
        determine.setOnClickListener(v -> {
            d.dismiss();
            // The dialog is dismissed first and the download dialog is then opened with the url
            // saved by getVersion.
            new UpdateManager(this).showDownloadDialog(url);
        });
    }
    private void getVersion() {

        // The arguments 1 and 2 are passed through to HttpEngine unchanged. A network failure only
        // shows a toast and leaves url unchanged.
        HttpEngine.getVersion(1, 2, new Observer<DataBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(DataBean dataBean) {
                // Stops the callback from touching views or opening dialogs on an activity that is
                // already closing.
                if (isFinishing()) return;
                if (dataBean.getMyData() != null) {
                    // Example: server number 12 against installed versionCode 11 takes the update
                    // path; 11 against 11 shows the up-to-date toast. A null payload shows nothing
                    // at all.
                    if (dataBean.getMyData().getNumber() > getPackageVersionCode(SetActivity.this)) {
                        //获取版本信息
                        url = dataBean.getMyData().getDownload();
                        getVersionInfo();
                    } else {
                        MyToast.show("已是最新版本");
                    }
                }
            }
        });
    }
    private void getVersionInfo() {

        HttpEngine.getVersionInfo(VersionUnit.getVerName(this), 1, new Observer<BaseRepository<List<VersionInfoBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<List<VersionInfoBean>> baseRepository) {
                if (isFinishing()) return;
                // Code 0 means success. Each entry becomes a numbered line, so two entries give
                // "1：<notes>\n2：<notes>\n" as the dialog text.
                if (baseRepository.code==0){
                    StringBuilder sb=new StringBuilder();
                    for (int i=0;i<baseRepository.getData().size();i++){
                        VersionInfoBean bean=baseRepository.getData().get(i);
                        sb.append(i+1).append("：").append(bean.upgradeContent).append("\n");
                    }
                    dialog(sb.toString());
                }else {
                    MyToast.show(baseRepository.getMsg());
                }
            }
        });
    }
    /**
     * Reads versionCode for this activity's own package; the context argument is only used to get
     * the PackageManager. Any exception leaves the result at 0, so any positive server number then
     * counts as newer.
     */
    public int getPackageVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            int flags = 0;
            PackageInfo packageInfo =
                    pm.getPackageInfo(getPackageName(), flags);
            /*
             * getPackageInfo()的第二个参数是一个标记位，传不同的标志位返回不同的信息
             * 0代表返回关于包的基本信息，包含在 PackageInfo中
             * GET_ACTIVITIES代表返回关于应用中所有Activity的信息，包含在PackageInfo.activities中*/
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
