/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of the selected category's sub-categories on the right. At start it asks the
 * presenter for the category list. The categoryList callback fills the left list and requests
 * sub-categories for the first entry, and the current callback fills the grid. Tapping a left
 * entry requests its sub-categories and updates the header image and description. Tapping a grid
 * cell opens SearchActivity for that sub-category.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.lannotec.eshop.Bean.CategoryBean;
import com.lannotec.eshop.adapter.GoodClassificationAdapter;
import com.lannotec.eshop.adapter.GoodCurrentAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityClassificationBinding;
import com.lannotec.eshop.presenter.GoodClassificationPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.GoodClassificationView;

import java.util.ArrayList;
import java.util.List;

public class GoodClassificationActivity extends BaseMvpActivity<GoodClassificationView, GoodClassificationPresenter>
        implements  GoodClassificationView{
    private ActivityClassificationBinding binding;
    GoodClassificationAdapter adapter;
    /**
     * Replaced as a whole by each successful categoryList response; the left click listener reads
     * from it by position, so its order must match what the left adapter shows.
     */
    ArrayList<CategoryBean> dataList = new ArrayList<>();
    /**
     * Replaced by each successful current response; the grid click listener reads name and id from
     * it by position.
     */
    ArrayList<CategoryBean> currentList = new ArrayList<>();
    GoodCurrentAdapter currentAdapter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityClassificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        adapter = new GoodClassificationAdapter();
        binding.leftRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.leftRecycler.setAdapter(adapter);
        // The header image and description change as soon as the entry is tapped, while the grid
        // changes only when the current response arrives.
        adapter.setOnItemClickListener((root, i) -> {
            CategoryBean bean = dataList.get(i);
            presenter.current(bean.id);
            Glide.with(this).load(bean.imgUrl).into(binding.icon);
            binding.description.setText(bean.frontName);
        });
        presenter.categoryList();
        currentAdapter = new GoodCurrentAdapter(this);
        binding.recycler.setLayoutManager(new GridLayoutManager(this,3));
        binding.recycler.setAdapter(currentAdapter);
        currentAdapter.setOnItemClickListener((root,i)->{
            Bundle bundle = new Bundle();
            // Read from the intent that started this screen, 0 when absent, and passed on so the
            // search keeps the same goods type.
            int goodsType = getIntent().getIntExtra("goodsType", 0);
            bundle.putString("categoryName", currentList.get(i).name);
            bundle.putString("categoryId", currentList.get(i).id);
            bundle.putInt("goodsType",goodsType);
            startActivity(SearchActivity.class,bundle);
        });

    }

    @Override
    public GoodClassificationPresenter initPresenter() {
        return new GoodClassificationPresenter();
    }

    /**
     * On success the first category is marked checked and its sub-categories requested, so the
     * right pane is never empty at start. An empty list leaves both panes empty.
     */
    @Override
    public void categoryList(BaseRepository<List<CategoryBean>> data) {
        if (data.code==0){
            // The cast requires getData to return an ArrayList instance; any other List type
            // throws ClassCastException here.
            dataList = (ArrayList<CategoryBean>) data.getData();
            if (dataList.isEmpty()) return;
            dataList.get(0).IsChecked = true;
            adapter.setData(dataList);
            CategoryBean bean = dataList.get(0);
            presenter.current(bean.id);
            Glide.with(this).load(bean.imgUrl).into(binding.icon);
            binding.description.setText(bean.frontName);
        }else {
            MyToast.show(data.msg);
        }
    }

    @Override
    public void current(BaseRepository<CategoryBean> data) {
        if (data.code==0){
            // Only the subCategoryList of the returned category goes to the grid; the same
            // ArrayList cast requirement applies.
            currentList = (ArrayList<CategoryBean>) data.getData().subCategoryList;
            currentAdapter.setData(currentList);
        }else {
            MyToast.show(data.msg);
        }
    }
}
