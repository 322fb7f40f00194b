/*
 * Shows the profit-sharing screen: totals of shared, withdrawn and withdrawable amounts, a paged
 * list of sharing records, and a withdrawal dialog. initView fires three presenter requests with
 * type 1, and the presenter answers through the StoreCloudView callbacks. getCloudStoreWithdraw
 * fills the totals and offileStoreId, getProfitSharing fills the list, and AliPayAccountNumber
 * stores the account used to prefill the dialog. Paging state (page, total, isRefresh) is shared
 * between the refresh/load-more listeners and getProfitSharing. A successful withdrawal closes the
 * dialog and reloads the totals.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannotec.eshop.Bean.CloudStoreGoodsBean;
import com.lannotec.eshop.Bean.CloudStoreWithdrawBean;
import com.lannotec.eshop.Bean.ProfitSharingBean;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.WithdrawalBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.StoreCloudProfitSharingAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreCloudShareOutBonusBinding;
import com.lannotec.eshop.presenter.StoreCloudPresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.DoubleUnit;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.StoreCloudView;

import java.util.ArrayList;
import java.util.List;

public class ShareOutBonusActivity extends BaseMvpActivity<StoreCloudView, StoreCloudPresenter> implements StoreCloudView {
    private ActivityStoreCloudShareOutBonusBinding binding;

    StoreCloudProfitSharingAdapter adapter;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> result.getResultCode());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreCloudShareOutBonusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.WithdrawalLog.setOnClickListener(v -> {
            launch.launch(new Intent(this, WithdrawalActivity.class));
        });
        binding.profitSharing.setOnClickListener(v -> {
            WithdrawDepositDialog();
        });
        adapter=new StoreCloudProfitSharingAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);

        // The three requests are independent, so their callbacks may arrive in any order; the
        // withdrawal dialog uses whatever offileStoreId and account have arrived by the time it is
        // opened.
        presenter.getCloudStoreWithdraw(type);
        presenter.getProfitSharing(type,page);
        presenter.AliPayAccountNumber(type);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh resets to the first page, and isRefresh makes the callback clear
            // the list before appending.
            page=1;
            isRefresh=true;
            presenter.getProfitSharing(type,page);

        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh=false;
            // Example: with total 3, loading more from page 2 requests page 3; from page 3 it only
            // marks that there is no more data, without a request.
            if (page<total){
                page=page+1;
                presenter.getProfitSharing(type,page);
            }else {
                binding.refreshLayout.setNoMoreData(true);
            }
        });
    }
    /**
     * Holds the most recently opened withdrawal dialog so cloudStoreWithdrawDeposit can dismiss it
     * after a successful submission.
     */
    Dialog d;
    /**
     * Store id sent with each withdrawal; it keeps this initial value until getCloudStoreWithdraw
     * succeeds.
     */
    String offileStoreId=" ";
    int page=1;
    /**
     * Page count reported by the last successful getProfitSharing response; it bounds load-more.
     */
    int total=1;
    /**
     * Starts true so the first page, requested in initView, replaces the list and ends with
     * finishRefresh.
     */
    boolean isRefresh=true;
    int type=1;
    ArrayList<ProfitSharingBean> profitSharingBeanArrayList=new ArrayList<>();
    private void WithdrawDepositDialog() {
        // A new dialog is built on each tap and replaces the reference in d. Tapping outside
        // cancels it.
        d = new Dialog(this);
        d.setContentView(R.layout.layout_withdrawal_dialog);
        d.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = d.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        d.getWindow().setAttributes(params);
        d.getWindow().setBackgroundDrawable(null);
        d.show();
        EditText etNumber=d.getWindow().findViewById(R.id.et_number);
        EditText zfb=d.getWindow().findViewById(R.id.zfb);
        // Prefilled with the account from AliPayAccountNumber, which is still unset if that
        // response has not arrived.
        zfb.setText(aliPayAccountNumber);
        TextView tvCancel=d.getWindow().findViewById(R.id.tv_cancel);
        TextView tvCom=d.getWindow().findViewById(R.id.tv_com);
        tvCancel.setOnClickListener(v -> {
            d.dismiss();
        });
        tvCom.setOnClickListener(v -> {
            // The account and amount are sent as typed, with no local check. The dialog stays open
            // until the success callback dismisses it, so a failure only shows a toast.
            presenter.cloudStoreWithdrawDeposit(type,offileStoreId,zfb.getText().toString(),etNumber.getText().toString());
        });

    }

    @Override
    public StoreCloudPresenter initPresenter() {
        return new StoreCloudPresenter();
    }

    @Override
    public void cloudStoreWithdrawDeposit(BaseReturnBean baseReturnBean) {
        if (baseReturnBean.code==0){
            MyToast.show("提交成功");
            d.dismiss();
            presenter.getCloudStoreWithdraw(type);
        }else {
            MyToast.show(baseReturnBean.msg);
        }
    }

    @Override
    public void getWithdrawal(BaseRepository<BasePagesBean<WithdrawalBean>> baseRepository) {

    }

    @Override
    public void getProfitSharing(BaseRepository<BasePagesBean<ProfitSharingBean>> baseRepository) {

        // Both 200 and 0 are treated as success here, whereas the other callbacks accept only 0.
        if (baseRepository.code==200 || baseRepository.code==0){
            total=baseRepository.getData().pages;
            if (isRefresh){
                profitSharingBeanArrayList.clear();
                binding.refreshLayout.finishRefresh();
            }else {
                binding.refreshLayout.finishLoadMore();
            }
            profitSharingBeanArrayList.addAll(baseRepository.getData().records);
            // The no-data view is shown only when the whole accumulated list is empty, not just
            // the latest page.
            binding.noData.setVisibility(profitSharingBeanArrayList.size()>0?View.GONE:View.VISIBLE);
            adapter.setData(profitSharingBeanArrayList);
        }else {
            if (isRefresh){
                binding.refreshLayout.finishRefresh();
            }else {
                // A failed load-more rolls page back, so the next load-more asks for the same page
                // again; a failed refresh needs no rollback because page is already 1.
                page--;
                binding.refreshLayout.finishLoadMore();
            }
            MyToast.show(baseRepository.msg);
        }
    }

    @Override
    public void myAgentGoodsPage(BaseRepository<BasePagesBean<CloudStoreGoodsBean>> baseRepository) {

    }

    @Override
    public void getCloudStoreWithdraw(BaseRepository<CloudStoreWithdrawBean> baseRepository) {
        if (baseRepository.code==0){
            CloudStoreWithdrawBean bean=baseRepository.data;
            offileStoreId=bean.storeId;

            // Each amount string from the response is passed through DoubleUnit.StringToDouble
            // before being appended to its label.
            binding.total.setText("总分红金额："+DoubleUnit.StringToDouble(bean.sumAmount));
            binding.takenOut.setText("已提现金额："+DoubleUnit.StringToDouble(bean.withdrawn));
            binding.taken.setText("可提现金额："+DoubleUnit.StringToDouble(bean.withdrawAmount));

        }else {
            MyToast.show(baseRepository.msg);
        }
    }
    String aliPayAccountNumber;
    @Override
    public void AliPayAccountNumber(BaseRepository<String> baseRepository) {
        if (baseRepository.code==0){
            aliPayAccountNumber=baseRepository.data;
        }else {
            MyToast.show(baseRepository.msg);
        }
    }

    @Override
    public void updateWithdrawDeposit(BaseReturnBean baseReturnBean) {

    }

    @Override
    public void cloudStoreBindOfflienStore(BaseReturnBean baseReturnBean) {

    }

    @Override
    public void cancelCloudStore(BaseReturnBean baseReturnBean) {

    }

    @Override
    public void getOfflienStoreListByCloudStoreAddress(BaseRepository<List<StoreBean>> baseRepository) {

    }
}
