/*
 * Lists cloud-store withdrawal records page by page and lets the user submit an update for one
 * record. initView sets up the list, paging listeners and row clicks, then requests page 1.
 * getWithdrawal fills the shared data list, using page, total and isRefresh in the same way as the
 * profit-sharing screen. A row tap opens DepositDialog, whose confirm button sends that record's
 * id and the entered text to updateWithdrawDeposit. A code 200 reply closes the dialog and reloads
 * the list from page 1.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannotec.eshop.Bean.CloudStoreGoodsBean;
import com.lannotec.eshop.Bean.CloudStoreWithdrawBean;
import com.lannotec.eshop.Bean.ProfitSharingBean;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.WithdrawalBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.StoreCloudWithdrawalAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreWithdrawalBinding;
import com.lannotec.eshop.presenter.StoreCloudPresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.StoreCloudView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城-云店-共享公司-分佣提现列表页面
 */
public class StoreCloudWithdrawalActivity extends BaseMvpActivity<StoreCloudView, StoreCloudPresenter> implements StoreCloudView {
    private ActivityStoreWithdrawalBinding binding;
    StoreCloudWithdrawalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(view -> finish());
        adapter = new StoreCloudWithdrawalAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        // Only the adapter position is passed on; the record is looked up in data later.
        adapter.setOnItemClickListener((view, position) -> {
            DepositDialog(position);
        });
        // type stays 0 here and is sent with every request on this screen.
        presenter.getWithdrawal(type, page);
        //刷新
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 with isRefresh set makes getWithdrawal clear data before adding
            // the new page.
            page = 1;
            isRefresh = true;
            presenter.getWithdrawal(type, page);
        });
        //加载更多
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // Stops at the page count from the last reply. With total 2, one load-more fetches
            // page 2 and the next sets no-more-data without sending a request.
            if (page < total) {
                page++;
                presenter.getWithdrawal(type, page);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
        });

    }

    //提交
    Dialog d;
    int page = 1;
    int total = 1;
    boolean isRefresh = true;
    int type = 0;
    /**
     * The single list that the adapter shows and that DepositDialog indexes by position; cleared
     * only on a successful refresh.
     */
    ArrayList<WithdrawalBean> data = new ArrayList<>();

    /**
     * The adapter position is looked up in data only when confirm is pressed, so a
     * refresh in the meantime can change which record it points to.
     */
    private void DepositDialog(int position) {
        // Kept in d so updateWithdrawDeposit can dismiss it after a successful submit.
        d = new Dialog(this);
        d.setContentView(R.layout.layout_deposit_dialog);
        d.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = d.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        d.getWindow().setAttributes(params);
        d.getWindow().setBackgroundDrawable(null);
        d.show();
        EditText et_number = d.getWindow().findViewById(R.id.et_number);
        TextView tv_cancel = d.getWindow().findViewById(R.id.tv_cancel);
        TextView tv_com = d.getWindow().findViewById(R.id.tv_com);
        tv_cancel.setOnClickListener((view) -> d.dismiss());
        // Passes the entered text unparsed; the dialog stays open until the reply succeeds.
        tv_com.setOnClickListener((view) -> presenter.updateWithdrawDeposit(type, data.get(position).id, et_number.getText().toString()));
    }

    @Override
    public StoreCloudPresenter initPresenter() {
        return new StoreCloudPresenter();
    }

    @Override
    public void getWithdrawal(BaseRepository<BasePagesBean<WithdrawalBean>> withdrawal) {
        // Both 200 and 0 count as success for this list, while updateWithdrawDeposit accepts only
        // 200.
        if (withdrawal.code == 200 || withdrawal.code == 0) {
            total = withdrawal.getData().pages;
            if (isRefresh) {
                // Clearing only on a refresh means a load-more appends, so pages 1 and 2 appear in
                // order.
                data.clear();
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            data.addAll(withdrawal.getData().records);
            binding.noData.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            // The adapter receives the same data object each time, so it always shows the whole
            // accumulated list.
            adapter.setDataList(data);
        } else {
            MyToast.show(withdrawal.msg);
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
    public void updateWithdrawDeposit(BaseReturnBean updateWithdrawDeposit) {
        // Success here is only code 200; any other code leaves the dialog open and shows the
        // server message.
        if (updateWithdrawDeposit.code == 200) {
            MyToast.show("提交成功");
            d.dismiss();
            // Reloading from page 1 with isRefresh set replaces the list, so the updated record is
            // shown with its new state.
            page = 1;
            isRefresh = true;
            presenter.getWithdrawal(type, page);
        } else {
            MyToast.show(updateWithdrawDeposit.msg);
        }
    }


    @Override
    public void getProfitSharing(BaseRepository<BasePagesBean<ProfitSharingBean>> profitSharing) {

    }

    @Override
    public void AliPayAccountNumber(BaseRepository<String> repository) {

    }

    @Override
    public void cloudStoreWithdrawDeposit(BaseReturnBean withdrawDeposit) {

    }

    @Override
    public void getCloudStoreWithdraw(BaseRepository<CloudStoreWithdrawBean> cloudStoreWithdraw) {


    }

    @Override
    public void getOfflienStoreListByCloudStoreAddress(BaseRepository<List<StoreBean>> offlienStoreBeans) {

    }

    @Override
    public void cloudStoreBindOfflienStore(BaseReturnBean cloudStoreBindOfflienStore) {

    }

    @Override
    public void myAgentGoodsPage(BaseRepository<BasePagesBean<CloudStoreGoodsBean>> baseRepository) {

    }

    @Override
    public void cancelCloudStore(BaseReturnBean cancelCloudStore) {

    }

}
