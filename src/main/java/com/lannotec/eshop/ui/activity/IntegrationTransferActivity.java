/*
 * Shows the user's available and frozen points, works out a percentage service fee as the user
 * types an amount, and sends a points transfer to another user. Starting a transfer takes three
 * steps: the submit button opens a password dialog, presenter.checkPasswJy reports back through
 * checkPasswJy, and that method opens a reconfirm dialog whose confirm button calls
 * presenter.jifenZsubmit. The result arrives in PassTransferSubmit. The fee rate is fetched
 * through the presenter and arrives in getTokenHashrateService, which stores it in serviceValue
 * for the text watcher. The shared dialog field links the password dialog to the check result that
 * closes it.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotec.eshop.Bean.HashrateServiceBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityPassTransferBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.PassTransferPresenter;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.DialogUnit;
import com.lannotec.eshop.unit.DoubleUnit;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PassTransferView;

import java.util.List;

public class IntegrationTransferActivity extends BaseMvpActivity<PassTransferView, PassTransferPresenter> implements PassTransferView {

    private ActivityPassTransferBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityPassTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(view -> onBackPressed());
        // Both balances are read from the shared UserHelper.userInfo and passed through
        // DoubleUnit.StringToDouble, so they reflect whatever that object held when initView last
        // ran.
        binding.availablePassCount.setText(DoubleUnit.StringToDouble(UserHelper.userInfo.availableIntegral));
        binding.frozenPassCount.setText(DoubleUnit.StringToDouble(UserHelper.userInfo.freezingIntegral));
        binding.lookLog.setOnClickListener(view -> startActivity(IntegralLookLogActivity.class));
        binding.passTransferNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The fee is amount × serviceValue / 100, so serviceValue acts as a percentage:
            // entering 200 with serviceValue 5 gives 10.0, which is passed to
            // DoubleUnit.DoubleToDouble. serviceValue stays 0 until the rates arrive, so the fee
            // reads zero before then.
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows no charge.
                if (binding.passTransferNumber.getText().toString().isEmpty()) {
                    binding.serviceCharge.setText("服务费：0.00");
                } else {
                    double amount = Double.parseDouble(binding.passTransferNumber.getText().toString());
                    binding.serviceCharge.setText("服务费：" + DoubleUnit.DoubleToDouble(amount * serviceValue / 100.0d));
                }
            }
        });
        // Tapping submit only opens the password dialog; nothing is transferred until the password
        // check and the reconfirm dialog have both passed.
        binding.passTransferSubmit.setOnClickListener(view -> BusinessPasswordDialog());
        // The rates arrive in getTokenHashrateService, which fills serviceValue for the fee
        // calculation.
        presenter.getTokenHashrateService();
    }

    @Override
    public PassTransferPresenter initPresenter() {
        return new PassTransferPresenter();
    }

    @Override
    public void PassTransferSubmit(BaseReturnBean data) {
        // Success needs both code 0 and the exact message "success"; anything else shows the
        // server message.
        if (data.getCode() == 0 && data.getMsg().equals("success")){
            MyToast.show("转增成功");
            setResult(RESULT_OK);
            // The presenter refreshes UserHelper.userInfo, then getData calls initView again, which
            // re-reads the balances, adds another text watcher and requests the service rates again.
            presenter.getData();
        }else {
            MyToast.show(data.getMsg());
        }
    }
    /**
     * Fee percentage for moneyKind 4; an int that defaults to 0 until the rate list arrives.
     */
    int serviceValue;
    @Override
    public void getTokenHashrateService(List<HashrateServiceBean> list) {
        // The whole list is scanned, so if several entries have moneyKind 4 the last one wins;
        // with no match the previous value is kept.
        for (int i = 0;i<list.size();i++){
            if (list.get(i).moneyKind == 4){
                serviceValue = list.get(i).serviceValue;

            }
        }
    }
    /**
     * Holds the most recent password dialog so that checkPasswJy can dismiss it; each tap on
     * submit replaces it with a new one.
     */
    Dialog dialog;
    @Override
    public void checkPasswJy(BaseReturnBean data) {
        if (data.getCode() == 0 && data.getMsg().equals("success")){
            MyToast.show("交易密码正确");
            dialog.dismiss();
            // The prompt text uses the amount as it was when the dialog opened, but the confirm
            // lambda reads the user and amount fields again when tapped.
            DialogUnit.ReconfirmDialog(this, "确认转赠", "您确认将积分转赠"+binding.passTransferNumber.getText().toString()+"积分给好友？",
                    view -> presenter.jifenZsubmit(binding.passTransferUser.getText().toString(),binding.passTransferNumber.getText().toString()));
        }else {
            MyToast.show(data.getMsg());
        }
    }
    @Override
    public void getData() {
        initView();
    }

    private void BusinessPasswordDialog() {
        // A new dialog is built on every tap, so no state carries over from an earlier password
        // attempt.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_business_password_dialog);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        // A null background removes the dialog window's default frame, so only the layout's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        EditText password = dialog.getWindow().findViewById(R.id.et_password);
        TextView cancel = dialog.getWindow().findViewById(R.id.tv_cancel);
        TextView confirm = dialog.getWindow().findViewById(R.id.tv_com);
        cancel.setOnClickListener(v -> {
            startActivity(SetBusinessPasswordActivity.class);
            dialog.dismiss();
        });
        // The dialog stays open after this call; it is closed only by checkPasswJy when the
        // password is accepted.
        confirm.setOnClickListener(v -> presenter.checkPasswJy(password.getText().toString()));
    }
}
