/*
 * Lists withdrawal records in pages and lets the user submit a withdrawal amount against one of
 * them. initView loads page 1 through StoreCloudPresenter.getWithdrawal and wires pull-to-refresh
 * and load-more. The shared page, total and isRefresh fields decide whether getWithdrawal replaces
 * data or appends to it. Tapping a row opens DepositDialog, whose confirm button calls
 * updateWithdrawDeposit. When that call succeeds, the callback closes the dialog and reloads from
 * page 1.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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

public class WithdrawalActivity extends BaseMvpActivity <StoreCloudView, StoreCloudPresenter> implements StoreCloudView {
    private ActivityStoreWithdrawalBinding binding;
    StoreCloudWithdrawalAdapter adapter;
    /**
     * Holds the most recently opened deposit dialog. updateWithdrawDeposit dismisses whatever is
     * stored here, so a tap must have opened a dialog before a submit result arrives.
     */
    Dialog dialog;
    /**
     * page is the last page requested, and total is the page count from the latest successful
     * response. Load-more asks for page+1 only while page < total; for example, at page 3 of total
     * 3 it marks no more data instead of making a request.
     */
    int page=1;
    int total=1;
    /**
     * Tells getWithdrawal whether the response replaces data (refresh) or is appended to it
     * (load-more), and which refresh indicator to stop.
     */
    boolean isRefresh=true;
    /**
     * Passed unchanged to both getWithdrawal and updateWithdrawDeposit.
     */
    int type=1;
    /**
     * Accumulates records across pages. The positions the adapter reports on a click index into
     * this list.
     */
    ArrayList<WithdrawalBean>  data=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v->finish());
        adapter=new StoreCloudWithdrawalAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((v,position)->{
            DepositDialog(position);
        });
        presenter.getWithdrawal(type,page);
        // A refresh restarts from page 1 and sets isRefresh so the response clears the old rows.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            isRefresh=true;
            presenter.getWithdrawal(type,page);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh=false;
            if(page<total){
                page++;
                presenter.getWithdrawal(type,page);
            }else{
                binding.refreshLayout.setNoMoreData(true);
            }

        });
    }

    /**
     * Builds a new Dialog from layout_deposit_dialog on every tap, centred, full width and with no
     * background drawable. The confirm button sends type, the id of the record at the tapped
     * position and the entered text as an unparsed string, so an empty entry goes out as an empty
     * string.
     */
    private void DepositDialog(int position) {
        dialog=new Dialog(this);
        dialog.setContentView(R.layout.layout_deposit_dialog);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity= Gravity.CENTER;//对话框居中显示
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width =WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        EditText et_number = dialog.getWindow().findViewById(R.id.et_number);
        TextView tv_cancel = dialog.getWindow().findViewById(R.id.tv_cancel);
        TextView tv_com = dialog.getWindow().findViewById(R.id.tv_com);
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        tv_com.setOnClickListener(v -> {
           presenter.updateWithdrawDeposit(type,data.get(position).id,et_number.getText().toString());
        });
    }


    @Override
    public StoreCloudPresenter initPresenter() {
        return new StoreCloudPresenter();
    }

    @Override
    public void getProfitSharing(BaseRepository<BasePagesBean<ProfitSharingBean>> repository) {

    }

    @Override
    public void AliPayAccountNumber(BaseRepository<String> repository) {

    }

    @Override
    public void myAgentGoodsPage(BaseRepository<BasePagesBean<CloudStoreGoodsBean>> repository) {

    }

    @Override
    public void getCloudStoreWithdraw(BaseRepository<CloudStoreWithdrawBean> repository) {

    }

    @Override
    public void getOfflienStoreListByCloudStoreAddress(BaseRepository<List<StoreBean>> repository) {

    }

    @Override
    public void cloudStoreWithdrawDeposit(BaseReturnBean repository) {

    }

    @Override
    public void cloudStoreBindOfflienStore(BaseReturnBean returnBean) {

    }

    @Override
    public void cancelCloudStore(BaseReturnBean repository) {

    }

    @Override
    public void getWithdrawal(BaseRepository<BasePagesBean<WithdrawalBean>> repository) {
        if(repository.code==200||repository.code==0){
            // total is taken from every successful response, so the load-more limit follows the
            // server's current page count.
            total=repository.getData().pages;
            if(isRefresh){
                // Refresh clears the list before appending, so a page 1 response leaves exactly
                // that page's records.
                data.clear();
                binding.refreshLayout.finishRefresh();
            }else{
                binding.refreshLayout.finishLoadMore();
            }
            data.addAll(repository.getData().records);
            // The empty placeholder shows only when no rows remain after the merge.
            binding.noData.setVisibility(data.size()>0?View.GONE:View.VISIBLE);
            adapter.setDataList(data);
        }else{
            if(isRefresh){
                binding.refreshLayout.finishRefresh();
            }else{
                // The failed page is asked for again on the next load-more.
                page--;
                binding.refreshLayout.finishLoadMore();
            }
            MyToast.show(repository.msg);
        }
    }

    @Override
    public void updateWithdrawDeposit(BaseReturnBean repository) {
        if(repository.code==200||repository.code==0){
            MyToast.show("提交成功");
            // Dismisses the dialog stored in the field and fetches the list again from page 1.
            dialog.dismiss();
            page=1;
            isRefresh=true;
            presenter.getWithdrawal(type,page);
        }else{
            MyToast.show(repository.msg);
        }
    }
}
