/*
 * Product search screen that lists matching goods in a two-column grid. It reloads whenever a
 * filter, the sort order, the keyword or a pull-to-refresh changes. Every request sends the full
 * filter state kept in fields to the presenter's SearchList: goods type, hot/new type, keyword,
 * category ids, order field, sort direction, price range and page. Results come back in the
 * SearchList callback. A filter change resets current to 1 and sets isRefresh so the callback
 * replaces GoodsData, while load-more advances current and appends. Tapping an item opens its
 * details by id.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.HotGoodsAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivitySearchBinding;
import com.lannotec.eshop.presenter.SearchPresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.SearchView;

import java.util.ArrayList;

public class SearchActivity  extends BaseMvpActivity<SearchView, SearchPresenter>
    implements SearchView {

    private ActivitySearchBinding binding;

    HotGoodsAdapter hotGoodsAdapter;

    /**
     * The enum constant names are what gets sent, because toString yields names such as ASC or
     * DESC.
     */
    public enum SortType {
        ASC,DESC
    }
    // 排序方式
    public enum OrderType{
        RETAIL_PRICE,SALES
    }
    /**
     * Hot or new filter. type stays empty until one of the two buttons is tapped.
     */
    public enum Type{
        IS_HOT,IS_NEW
    }
    /**
     * Read from the goodsType intent extra, 0 when absent, and sent with every search.
     */
    int goodsType;
    private SortType mSortType=SortType.ASC;
    private OrderType mOrderType=OrderType.SALES;
    private String type="";
    private String keyword="";
    private String categoryIds="";
   /**
    * These price bounds go with every request. Nothing on this screen changes them from 0 and
    * 99999.
    */
   private int minPrice=0;
   private int maxPrice=99999;
   private int current=1;

    int total=1;

    boolean isRefresh=true;


    public ArrayList<GoodsDetailsInfo> GoodsData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding=ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());
        // categoryId and categoryName come from the starting intent. The id is sent as the
        // category filter, and a non-empty name replaces the category label.
        categoryIds=getIntent().getStringExtra("categoryId");

        String categoryName=getIntent().getStringExtra("categoryName");

        goodsType=getIntent().getIntExtra("goodsType",0);

        if(!categoryName.isEmpty()){
            binding.category.setText(categoryName);
        }
        // The first search uses the defaults: sales order, ascending, empty type and keyword, page
        // 1. isRefresh starts true, so the result replaces the empty list.
        presenter.SearchList(goodsType,
                type,keyword,categoryIds,
                mOrderType.toString(),
                mSortType.toString(),minPrice,maxPrice,
                current);

        hotGoodsAdapter=new HotGoodsAdapter(this);
        binding.recycler.setLayoutManager(new GridLayoutManager(this,2));
        binding.recycler.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle=new Bundle();
            // position indexes GoodsData, the same list that is handed to the adapter.
            bundle.putString("GoodId",GoodsData.get(position).id);
            startActivity(GoodsDetailsActivity.class,bundle);
        });
        binding.hot.setOnClickListener(v->{
            // The tapped button gets the selected background and the other gets the unselected
            // one, so only one looks active. Sales and price follow the same pattern.
            type=Type.IS_HOT.toString();
            binding.hot.setBackgroundResource(R.drawable.searched_btn_bg);
            binding.news.setBackgroundResource(R.drawable.no_search_btn_bg);
            current=1;
            isRefresh=true;
            presenter.SearchList(goodsType,
                    type,keyword,categoryIds,
                    mOrderType.toString(),
                    mSortType.toString(),minPrice,maxPrice,
                    current);
        });
        binding.news.setOnClickListener(v->{
            type=Type.IS_NEW.toString();
            binding.news.setBackgroundResource(R.drawable.searched_btn_bg);
            binding.hot.setBackgroundResource(R.drawable.no_search_btn_bg);
            current=1;
            isRefresh=true;
            presenter.SearchList(goodsType,
                    type,keyword,categoryIds,
                    mOrderType.toString(),
                    mSortType.toString(),minPrice,maxPrice,
                    current);
        });
        binding.sales.setOnClickListener(v->{
            mOrderType=OrderType.SALES;
            binding.sales.setBackgroundResource(R.drawable.search_top_searched_btn_bg);
            binding.price.setBackgroundResource(R.drawable.search_top_no_search_btn_bg);
            current=1;
            isRefresh=true;
            presenter.SearchList(goodsType,
                    type,keyword,categoryIds,
                    mOrderType.toString(),
                    mSortType.toString(),minPrice,maxPrice,
                    current);
        });
        binding.price.setOnClickListener(v->{
            mOrderType=OrderType.RETAIL_PRICE;
            binding.price.setBackgroundResource(R.drawable.search_top_searched_btn_bg);
            binding.sales.setBackgroundResource(R.drawable.search_top_no_search_btn_bg);
            current=1;
            isRefresh=true;
            presenter.SearchList(goodsType,
                    type,keyword,categoryIds,
                    mOrderType.toString(),
                    mSortType.toString(),minPrice,maxPrice,
                    current);
        });
        binding.sort.setOnClickListener(v->{
            // Each tap flips the direction, from ASC to DESC with the desc icon, or back to ASC.
            if(mSortType==SortType.ASC){
                mSortType=SortType.DESC;
                binding.sort.setText("从高到低");
                Drawable drawable= getResources().getDrawable(R.mipmap.desc);
                // setCompoundDrawables draws with the drawable's own bounds, so these must be set
                // first or nothing shows.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.sort.setCompoundDrawables(null, null, drawable, null);
            }else{
                mSortType=SortType.ASC;
                binding.sort.setText("从低到高");
                Drawable drawable= getResources().getDrawable(R.mipmap.asc);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.sort.setCompoundDrawables(null, null, drawable, null);
            }
            current=1;
            isRefresh=true;
            presenter.SearchList(goodsType,
                    type,keyword,categoryIds,
                    mOrderType.toString(),
                    mSortType.toString(),minPrice,maxPrice,
                    current);
        });
        binding.category.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            // Opens the classification screen with goodsType 1. No result from it is read here.
            bundle.putInt("goodsType",1);
            startActivity(GoodClassificationActivity.class,bundle);
        });
        binding.search.setOnKeyListener((v, keyCode, event) -> {
            // Enter produces both a down and an up event. Acting only on ACTION_UP runs one search
            // per press.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The keyword is read only here, so text typed without pressing Enter has no
                // effect on searches started by other buttons.
                keyword=binding.search.getText().toString();
                current=1;
                isRefresh=true;
                presenter.SearchList(goodsType,
                        type,keyword,categoryIds,
                        mOrderType.toString(),
                        mSortType.toString(),minPrice,maxPrice,
                        current);
            }
            // Returning false leaves the key event unconsumed, so the text field still handles it.
            return false;
        });
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            current=1;
            isRefresh=true;
            presenter.SearchList(goodsType,
                    type,keyword,categoryIds,
                    mOrderType.toString(),
                    mSortType.toString(),minPrice,maxPrice,
                    current);
        });
        // With total 4, each gesture fetches the next page from 2 to 4. At current 4 no request is
        // sent and the footer shows no more data.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh=false;
            if(current<total){
                current=current+1;
                presenter.SearchList(goodsType,
                        type,keyword,categoryIds,
                        mOrderType.toString(),
                        mSortType.toString(),minPrice,maxPrice,
                        current);
            }else{
                binding.refreshLayout.setNoMoreData(true);
            }
        });

    }


    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter();
    }


    @Override
    public void SearchList(BaseRepository<BasePagesBean<GoodsDetailsInfo>> baseRepository) {
        // On success, pages sets the load-more limit. A refresh clears GoodsData before appending,
        // so the list holds only the new first page, and the empty view shows when nothing
        // matched.
        if(baseRepository.code==0){
            total=baseRepository.getData().pages;
            if(isRefresh){
                GoodsData.clear();
                binding.refreshLayout.finishRefresh();
            }else{
                binding.refreshLayout.finishLoadMore();
            }
            GoodsData.addAll(baseRepository.getData().records);
            hotGoodsAdapter.setData(GoodsData);
            binding.noData.setVisibility(GoodsData.size() > 0 ? View.GONE:View.VISIBLE);
        }else{
            if(isRefresh){
                binding.refreshLayout.finishRefresh();
            }else{
                // A failed load-more steps current back, so the next attempt asks for the same
                // page again.
                current=current-1;
                binding.refreshLayout.finishLoadMore();
            }
            MyToast.show(baseRepository.getMsg());
        }
    }
}
