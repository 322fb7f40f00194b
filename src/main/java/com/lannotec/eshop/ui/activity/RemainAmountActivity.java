/*
 * Shows the consumption quota log as a list that supports pull-to-refresh and load-more, fetched
 * page by page through the presenter's amountlog call. The fields page, total and isRefresh are
 * shared by the two listeners and the amountlog callback. A listener sets them and requests a
 * page, and the callback reads isRefresh to decide whether to replace or extend data and which
 * indicator to finish.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannotec.eshop.Bean.AmountLogBean;
import com.lannotec.eshop.Bean.IntegralDetailLogBean;
import com.lannotec.eshop.adapter.RemainAmountLogAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreWithdrawalBinding;
import com.lannotec.eshop.presenter.PassLookPresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PassLookView;

import java.util.ArrayList;

public class RemainAmountActivity extends BaseMvpActivity<PassLookView, PassLookPresenter>
        implements PassLookView {

    private ActivityStoreWithdrawalBinding binding;

    RemainAmountLogAdapter remainAmountLogAdapter;

    int page=1;

    /**
     * Holds the page count from the last successful response. Because it starts at 1, load-more
     * requests nothing until a response arrives.
     */
    int total=1;

    
    /**
     * True for the first load and for pull-to-refresh, false for load-more.
     */
    boolean isRefresh=true;


    ArrayList<AmountLogBean> data=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding=ActivityStoreWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v->onBackPressed());
        binding.titleName.setText("消费额度日志");
        remainAmountLogAdapter=new RemainAmountLogAdapter();
        binding.recycler.setAdapter(remainAmountLogAdapter);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // Requests the first page. isRefresh starts true, so this result replaces the empty list.
        presenter.amountlog(page);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            isRefresh=true;
            presenter.amountlog(page);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh=false;
            // With total 3 and page 3, load-more sends no request and marks the list as having no
            // more data.
            if(page<total){
                page=page+1;
                presenter.amountlog(page);
            }else{
                binding.refreshLayout.setNoMoreData(true);
            }
        });
    }

    @Override
    public PassLookPresenter initPresenter() {
        return new PassLookPresenter();
    }

    @Override
    public void getIntegralDetailLogPage(BaseRepository<BasePagesBean<IntegralDetailLogBean>> repository) {

    }

    /**
     * On error the indicator is finished too, and a failed load-more steps page back.
     */
    @Override
    public void amountlog(BaseRepository<BasePagesBean<AmountLogBean>> repository) {
        if(repository.code==0){
            // The pages value from this response becomes the new limit for load-more.
            total=repository.getData().pages;
            if(isRefresh){
                data.clear();
                binding.refreshLayout.finishRefresh();
            }else{
                binding.refreshLayout.finishLoadMore();
            }
            data.addAll(repository.getData().records);
            // The empty-state view shows only when the merged list has no rows.
            binding.noData.setVisibility(data.size()>0?View.GONE:View.VISIBLE);
            remainAmountLogAdapter.setDataList(data);
        }else{
            if(isRefresh){
                binding.refreshLayout.finishRefresh();
            }else{
                page--;
                binding.refreshLayout.finishLoadMore();
            }
            MyToast.show(repository.msg);
        }
    }

    @Override
    public void getData(String message) {

    }
}
