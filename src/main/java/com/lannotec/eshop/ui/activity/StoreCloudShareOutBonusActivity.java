/*
 * Shows a cloud store's dividend totals and a paged list of profit-sharing records, and lets the
 * user ask for a withdrawal. initView wires the controls and sends three presenter requests: the
 * withdraw summary, page 1 of the records, and the account from AliPayAccountNumber. Replies come
 * back through the StoreCloudView callbacks below. Those callbacks fill offileStoreId and
 * aliPayAccountNumber, which the withdrawal dialog reads later, so the dialog only has real values
 * once the replies have arrived. The fields page, total and isRefresh are shared between the
 * refresh and load-more listeners and getProfitSharing, which uses them to decide whether to
 * replace the list or append to it.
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
import android.widget.LinearLayout;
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

/**
 * 商城-云店-共享公司-分佣列表页面
 */
public class StoreCloudShareOutBonusActivity extends BaseMvpActivity<StoreCloudView, StoreCloudPresenter> implements StoreCloudView {
    private ActivityStoreCloudShareOutBonusBinding binding;
    /**
     * Shows profitSharingBeanArrayList; getProfitSharing hands it the same list object after every
     * successful page.
     */
    StoreCloudProfitSharingAdapter adapter;
    //导航onActivityResult
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> result.getResultCode());
    /**
     * Holds a single space until a code 0 reply in getCloudStoreWithdraw replaces it with
     * data.storeId; the dialog sends whatever value it holds when confirm is pressed.
     */
    String offileStoreId = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView installs the content, so this
        // call has to stay ahead of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreCloudShareOutBonusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView reads binding and presenter, so it runs only after both are in place.
        initView();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(view -> finish());
        //提现记录
        binding.WithdrawalLog.setOnClickListener(view -> {
            launch.launch(new Intent(this, StoreCloudWithdrawalActivity.class));
        });
        //提现
        binding.profitSharing.setOnClickListener(view -> WithdrawDepositDialog());
        adapter = new StoreCloudProfitSharingAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        // All three requests pass type, which stays 0 on this screen, and each reply is handled in
        // its own callback.
        presenter.getCloudStoreWithdraw(type);
        presenter.getProfitSharing(type, page);
        presenter.AliPayAccountNumber(type);
        //刷新
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Starting again at page 1 with isRefresh set makes getProfitSharing clear the list
            // before adding, rather than appending a second copy of page 1.
            page = 1;
            isRefresh = true;
            presenter.getProfitSharing(type, page);
        });
        //加载更多
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // total is the page count from the last reply. With total 3, pulls made on pages 1 and
            // 2 request pages 2 and 3, and a pull on page 3 only marks that there is no more data.
            if (page < total) {
                page++;
                presenter.getProfitSharing(type, page);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
        });
    }

    //提现
    Dialog d;

    private void WithdrawDepositDialog() {
        // d is kept in a field so cloudStoreWithdrawDeposit can close it when the request
        // succeeds.
        d = new Dialog(this);
        d.setContentView(R.layout.layout_withdrawal_dialog);
        d.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = d.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        d.getWindow().setAttributes(params);
        // Clearing the window background lets the dialog layout's own background show at the full
        // width set above.
        d.getWindow().setBackgroundDrawable(null);
        d.show();
        EditText et_number = d.getWindow().findViewById(R.id.et_number);
        EditText zfb = d.getWindow().findViewById(R.id.zfb);
        // Prefills the value from the last successful AliPayAccountNumber reply, so the user can
        // edit it before confirming.
        zfb.setText(aliPayAccountNumber);
        TextView tv_cancel = d.getWindow().findViewById(R.id.tv_cancel);
        TextView tv_com = d.getWindow().findViewById(R.id.tv_com);
        tv_cancel.setOnClickListener((view) -> d.dismiss());
        // Sends the entered text as it stands. The dialog stays open until
        // cloudStoreWithdrawDeposit sees code 0, so a failed submit can be corrected and sent
        // again.
        tv_com.setOnClickListener((view) -> presenter.cloudStoreWithdrawDeposit(type, offileStoreId, zfb.getText().toString(), et_number.getText().toString()));
    }

    @Override
    public StoreCloudPresenter initPresenter() {
        return new StoreCloudPresenter();
    }

    @Override
    public void getCloudStoreWithdraw(BaseRepository<CloudStoreWithdrawBean> cloudStoreWithdraw) {
        // Here only code 0 counts as success, whereas getProfitSharing also accepts 200.
        if (cloudStoreWithdraw.code == 0) {
            offileStoreId = cloudStoreWithdraw.data.storeId;
            binding.total.setText("总分红金额：" + DoubleUnit.StringToDouble(cloudStoreWithdraw.data.sumAmount));
            binding.takenOut.setText("已提现金额：" + DoubleUnit.StringToDouble(cloudStoreWithdraw.data.withdrawn));
            binding.taken.setText("可提现金额：" + DoubleUnit.StringToDouble(cloudStoreWithdraw.data.withdrawAmount));
        } else {
            MyToast.show(cloudStoreWithdraw.msg);
        }
    }

    /**
     * Null until AliPayAccountNumber succeeds; read only when the withdrawal dialog opens.
     */
    String aliPayAccountNumber;

    @Override
    public void AliPayAccountNumber(BaseRepository<String> repository) {
        if (repository.code == 0) {
            aliPayAccountNumber = repository.data;
        } else {
            MyToast.show(repository.msg);
        }
    }

    @Override
    public void updateWithdrawDeposit(BaseReturnBean updateWithdrawDeposit) {

    }

    int page = 1;
    int total = 1;
    boolean isRefresh = true;
    /**
     * Passed unchanged to every presenter call on this screen.
     */
    int type = 0;
    ArrayList<ProfitSharingBean> profitSharingBeanArrayList = new ArrayList<>();

    @Override
    public void getProfitSharing(BaseRepository<BasePagesBean<ProfitSharingBean>> profitSharing) {
        if (profitSharing.code == 200 || profitSharing.code == 0) {
            // Updating total on every success keeps the load-more limit in line with the server's
            // current page count.
            total = profitSharing.getData().pages;
            if (isRefresh) {
                // A refresh discards the pages already loaded, so only the fresh page 1 remains.
                profitSharingBeanArrayList.clear();
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            profitSharingBeanArrayList.addAll(profitSharing.getData().records);
            // The empty view checks the whole accumulated list, not just this page, so an empty
            // last page does not show it.
            binding.noData.setVisibility(profitSharingBeanArrayList.size() > 0 ? View.GONE : View.VISIBLE);
            adapter.setData(profitSharingBeanArrayList);
        } else {
            MyToast.show(profitSharing.msg);
            // The indicator stops either way; a failed load-more gives its page back, so the next
            // pull asks for it again.
            if (isRefresh) {
                binding.refreshLayout.finishRefresh();
            } else {
                page--;
                binding.refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getWithdrawal(BaseRepository<BasePagesBean<WithdrawalBean>> withdrawal) {

    }

    @Override
    public void getOfflienStoreListByCloudStoreAddress(BaseRepository<List<StoreBean>> offlienStoreBeans) {

    }

    @Override
    public void myAgentGoodsPage(BaseRepository<BasePagesBean<CloudStoreGoodsBean>> baseRepository) {

    }


    @Override
    public void cancelCloudStore(BaseReturnBean cancelCloudStore) {
    }

    @Override
    public void cloudStoreWithdrawDeposit(BaseReturnBean withdrawDeposit) {
        if (withdrawDeposit.code == 0) {
            MyToast.show("提交成功");
            // Only the summary is fetched again, so the totals reflect the new withdrawal; the
            // record list is left as it is.
            d.dismiss();
            presenter.getCloudStoreWithdraw(type);
        } else {
            MyToast.show(withdrawDeposit.msg);
        }
    }

    @Override
    public void cloudStoreBindOfflienStore(BaseReturnBean cloudStoreBindOfflienStore) {

    }
}
