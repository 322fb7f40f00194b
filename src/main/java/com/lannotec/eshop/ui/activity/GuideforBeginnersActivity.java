/*
 * Shows a paged list of tutorials in the store-withdrawal layout under its own title. The first
 * page is requested at start behind a loading dialog. Pull-to-refresh reloads from page 1, and
 * load-more asks for the next page while pages remain. The teachinginfoList callback either
 * replaces or extends the list, depending on isRefresh. Tapping an entry opens its url in an
 * external viewer chosen by the entry's type.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannotec.eshop.Bean.TeachinginfoBean;
import com.lannotec.eshop.adapter.GuideforBeginnersAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreWithdrawalBinding;
import com.lannotec.eshop.presenter.GuideforBeginnersPresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.GuideforBeginnersView;

import java.util.ArrayList;

public class GuideforBeginnersActivity extends BaseMvpActivity<GuideforBeginnersView,GuideforBeginnersPresenter>
        implements GuideforBeginnersView {
    private ActivityStoreWithdrawalBinding binding;
    GuideforBeginnersAdapter adapter;
    /**
     * The last page requested; set back to 1 on refresh.
     */
    int page = 1;
    /**
     * Page count from the last successful response. It starts at 1, so a load-more before any
     * response only marks no more data.
     */
    int total = 1;
    /**
     * Chooses between replacing and appending results, and which refresh indicator the callback
     * finishes.
     */
    boolean isRefresh = true;
    ArrayList<TeachinginfoBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        binding.titleName.setText("新手教程");
        adapter = new GuideforBeginnersAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((root, i) -> {
            TeachinginfoBean bean = data.get(i);
            Uri uri = Uri.parse(bean.url);
            switch (bean.type){
                case 0://text
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri, "text/plain");
                    startActivity(intent);
                    break;
                case 1://video
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                    Log.v("URI:::::::::", uri.toString());
                    videoIntent.setDataAndType(uri, "video/mp4");
                    startActivity(videoIntent);
                    break;
                case 2://audio
                    Intent audioIntent = new Intent(Intent.ACTION_VIEW);
                    audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    audioIntent.setDataAndType(uri, "audio/*");
                    startActivity(audioIntent);
                    break;
                case 3://img
                    Intent imageIntent = new Intent(Intent.ACTION_VIEW);
                    imageIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    imageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    imageIntent.setDataAndType(uri, "image/*");
                    startActivity(imageIntent);
                    break;
            }
        });
        presenter.teachinginfoList(page);
        // Only the first load shows this dialog; it is hidden at the end of teachinginfoList
        // whether the call succeeded or not.
        showLoading(this,"数据加载中，请稍后...");
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            isRefresh = true;
            presenter.teachinginfoList(page);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // With total 3, later pulls load pages 2 and 3; once page reaches 3 the next pull
            // marks no more data without a request.
            if (page<total){
                page++;
                presenter.teachinginfoList(page);
            }else {
                binding.refreshLayout.setNoMoreData(true);
            }
        });

    }

    @Override
    public GuideforBeginnersPresenter initPresenter() {
        return new GuideforBeginnersPresenter();
    }

    @Override
    public void teachinginfoList(BaseRepository<BasePagesBean<TeachinginfoBean>> listData) {
        if (listData.code==0){
            total = listData.getData().pages;
            if (isRefresh){
                // A refresh drops the old entries before the new page is added.
                data.clear();
                binding.refreshLayout.finishRefresh();
            }else {
                binding.refreshLayout.finishLoadMore();
            }
            data.addAll(listData.getData().records);
            // The empty-state view is shown only when nothing is held after the merge.
            binding.noData.setVisibility(data.size()>0?View.GONE:View.VISIBLE);
            adapter.setDataList(data);
        }else {
            if (isRefresh){
                binding.refreshLayout.finishRefresh();
            }else {
                // A failed load-more steps page back, so the next pull asks for the same page
                // again; for example, if page 2 fails, page returns to 1 and the next pull
                // requests 2.
                page--;
                binding.refreshLayout.finishLoadMore();
            }
            MyToast.show(listData.msg);
        }
        hideLoading();
    }
}
