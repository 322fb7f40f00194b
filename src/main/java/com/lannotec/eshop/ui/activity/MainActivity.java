/*
 * Hosts the shop's bottom-navigation screen and, on each start, checks the server for a newer
 * build, showing numbered release notes and then a download dialog. The flow runs getVersion, then
 * getVersionInfo, then dialog(); the url field carries the download address from the first step to
 * the last. On creation it shows a privacy dialog while UserHelper.isFrist() is false and loads
 * user data for a logged-in user. It also turns scan results delivered to onActivityResult into an
 * order write-off request.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lannotec.eshop.Bean.DataBean;
import com.lannotec.eshop.Bean.VersionInfoBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.databinding.ActivityMainBinding;
import com.lannotec.eshop.helper.UserDataHelper;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.unit.VersionUnit;
import com.lannotec.eshop.weight.UpdateManager;

import java.util.List;

import rx.Observer;

public class MainActivity extends AppCompatActivity {
    /**
     * Checkbox state of the privacy dialog, flipped by each tap on the check image; the agree
     * button closes the dialog only while it is true.
     */
    boolean IsAgree = false;
    /**
     * Download address from the version response, set just before getVersionInfo runs so the
     * update dialog's confirm button can pass it on.
     */
    String url;
    /**
     * Last update dialog built, kept so dialog() can skip creating a second one while this one is
     * still showing.
     */
    Dialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.addActivity(this);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.navView.setItemIconTintList(null);//才能显示自己的颜色
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);
        // Only the agree path of this dialog calls UserHelper.commitInfo(true); declining finishes
        // the activity instead.
        if (!UserHelper.isFrist()) {
            dialogPrivacyPolicy();
        }


        // Stored user data is requested only when a user is logged in.
        if (UserHelper.isLogin()) {
            UserDataHelper.getData();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Running the check in onStart repeats it every time the activity becomes visible again,
        // which is why dialog() refuses to stack a second update dialog.
        getVersion();
    }

    private void dialog(String content) {
        // A dialog that is still on screen from an earlier start is left as it is, and the new
        // notes are dropped.
        if (updateDialog != null && updateDialog.isShowing()) return;
        Dialog dialog = new Dialog(this);
        updateDialog = dialog;
        dialog.setContentView(R.layout.layout_dialog);
        // Outside taps are ignored, so the notes stay up until the confirm button or the back key
        // closes them.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // Clearing the window background lets the layout's own background be the only one drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        TextView tvContent = dialog.getWindow().findViewById(R.id.content);
        TextView tvDetermine = dialog.getWindow().findViewById(R.id.determine);
        tvContent.setText(content);
        tvDetermine.setOnClickListener(view -> {
            dialog.dismiss();
            // The confirm button reads the url field at tap time and hands it to UpdateManager's
            // download dialog.
            new UpdateManager(this).showDownloadDialog(url);
        });
    }

    private void dialogPrivacyPolicy() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_privacy_policy);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        TextView tvAgree = dialog.getWindow().findViewById(R.id.agree);
        TextView tvCal = dialog.getWindow().findViewById(R.id.cal);
        ImageView btnCheck = dialog.getWindow().findViewById(R.id.check_btn);
        TextView tvUserAgreement = dialog.getWindow().findViewById(R.id.user_agreement_layout);
        TextView tvPrivacyAgreement = dialog.getWindow().findViewById(R.id.privacy_agreement_layout);
        WebView webView = dialog.getWindow().findViewById(R.id.webView);
        btnCheck.setOnClickListener(view -> {
            IsAgree = !IsAgree;

            // The image mirrors IsAgree: checked when true, unchecked when false.
            btnCheck.setImageResource(IsAgree ? R.mipmap.btn_searched : R.mipmap.btn_no_search);
        });
        // The policy page loads inside the dialog, while the two text links open AgreementActivity
        // with type 1 or 2.
        webView.loadUrl("http://shop.store-vendor.example/privacy/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html");
        tvUserAgreement.setOnClickListener(view -> {
            startActivity(new Intent(this, AgreementActivity.class).putExtra("type", 1));
        });
        tvPrivacyAgreement.setOnClickListener(view -> {
            startActivity(new Intent(this, AgreementActivity.class).putExtra("type", 2));
        });
        tvAgree.setOnClickListener(view -> {
            if (IsAgree) {
                UserHelper.commitInfo(true);
                dialog.dismiss();

            } else {
                MyToast.show("请勾选用户协议和隐私政策");
            }

        });
        // Declining closes the dialog and finishes MainActivity.
        tvCal.setOnClickListener(view -> {
            dialog.dismiss();
            finish();

        });

    }

    //获取app版本号（外部更新）
    private void getVersion() {
        HttpEngine.getVersion(1, 2, new Observer<DataBean>() {


            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(DataBean data) {
                if (data.getMyData() != null) {
                    // For example, a server number of 12 against an installed versionCode of 11
                    // stores the download url and fetches the notes, while 11 against 11 does
                    // nothing.
                    if (data.getMyData().getNumber() > getPackageVersionCode(MainActivity.this)) {
                        url = data.getMyData().getDownload();
                        getVersionInfo();
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    //获取app版本号内容（内部更新）
    private void getVersionInfo() {
        HttpEngine.getVersionInfo(VersionUnit.getVerName(this), 1, new Observer<BaseRepository<List<VersionInfoBean>>>() {


            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<List<VersionInfoBean>> repository) {
                // No update dialog is built over an activity that is already closing.
                if (isFinishing()) return;
                // This endpoint signals success with code 0, whereas the write-off endpoint below
                // uses 200.
                if (repository.code == 0) {
                    StringBuilder sb = new StringBuilder();
                    // Each entry becomes one numbered line; two entries "A" and "B" give
                    // "1：A\n2：B\n".
                    for (int i = 0; i < repository.getData().size(); i++) {
                        sb.append(i + 1).append("：").append(repository.getData().get(i).upgradeContent).append("\n");
                    }
                    dialog(sb.toString());
                } else MyToast.show(repository.getMsg());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取包的版本号
     */
    public int getPackageVersionCode(Context context) {
        // Starting at 0 means a failed lookup returns 0, so any positive server number counts as
        // newer.
        int code = 0;
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    //接受扫一扫返回结果，完成订单核销
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results from the zxing IntentIntegrator arrive here, and the scanned text is used
        // directly as the order number.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // A null result or a scan with no contents (for example, a cancelled scan) sends no
            // request.
            if (result != null) {
                if (result.getContents() != null) {
                    orderChargeOff(result.getContents());
                }
            }
        }
    }

    private void orderChargeOff(String orderSn) {
        StoreHttpEngine.orderChargeOff(orderSn, new Observer<BaseReturnBean>() {
            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                // Code 200 means the order was written off; any other code shows the server's own
                // message.
                if (baseReturnBean.code == 200) {
                    MyToast.show("完成核销");
                } else {
                    MyToast.show(baseReturnBean.msg);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
