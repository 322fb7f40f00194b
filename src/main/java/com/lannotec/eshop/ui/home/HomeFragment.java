/*
 * Builds the home screen: a banner carousel, a four-column channel grid, a new-goods grid, a paged
 * two-column hot-goods grid, and shortcut buttons that open search or classification screens.
 * initData observes banner and channel LiveData from an activity-scoped HomeViewModel, while
 * getGoodsList fetches goods directly through HttpEngine.goodsList. Each IS_NEW response that
 * reaches onNext while the view exists requests IS_HOT page 1, so a refresh asks only for IS_NEW
 * and the hot list follows. The load-more listener and the goods callbacks share page, total and
 * isRefresh. onDestroyView nulls binding, which makes late responses return early.
 */
package com.lannotec.eshop.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.lannotec.eshop.Bean.BannerListBean;
import com.lannotec.eshop.Bean.ChannelListBean;
import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.adapter.ChannelAdapter;
import com.lannotec.eshop.adapter.HotGoodsAdapter;
import com.lannotec.eshop.adapter.NewGoodsAdapter;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.databinding.FragmentHomeBinding;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.ui.activity.GoodClassificationActivity;
import com.lannotec.eshop.ui.activity.GoodsDetailsActivity;
import com.lannotec.eshop.ui.activity.SearchActivity;
import com.lannotec.eshop.unit.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observer;

public class HomeFragment extends Fragment {

   private FragmentHomeBinding binding;

    View root;
    HomeViewModel homeViewModel;
    private List<BannerListBean> bannerData;
    ChannelAdapter channelAdapter;
    NewGoodsAdapter newGoodsAdapter;
    HotGoodsAdapter hotGoodsAdapter;
    /**
     * Decides which indicator the hot-goods callback stops and whether hotGoodsData is cleared
     * first. It stays true until the first load-more.
     */
    boolean isRefresh=true;
    int page=1;
    /**
     * total holds the hot goods page count from the response, and load-more compares page against it.
     */
    int total=1;

    /**
     * Click listeners index these lists by adapter position, so each must match the data last
     * given to its adapter.
     */
    public ArrayList<GoodsDetailsInfo> hotGoodsData=new ArrayList<>();
    public ArrayList<GoodsDetailsInfo> newsGoodsData=new ArrayList<>();
    public ArrayList<ChannelListBean> channelData=new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        root = binding.getRoot();
        // The ViewModel is keyed to the hosting activity, so it outlives this fragment's view and
        // is shared with anything else in that activity that asks for HomeViewModel.
        homeViewModel =new ViewModelProvider(Objects.requireNonNull(getActivity())).get(HomeViewModel.class);
        initView();
        return root;
    }

    private void initView() {
        // The first load requests IS_NEW and IS_HOT page 1 directly. The IS_NEW response also
        // requests IS_HOT page 1, so two page 1 responses can arrive, and each one clears
        // hotGoodsData before adding its records.
        homeViewModel.getBannerList();
        homeViewModel.getChannelList();
        getGoodsList("IS_NEW",1);
        getGoodsList("IS_HOT",1);
        binding.refreshLayoutTop.setOnRefreshListener(refreshLayout -> {
            isRefresh=true;
            page=1;
            // Load-more is enabled again because an earlier load-more may have set no-more-data
            // when page reached total.
            binding.refreshLayout.setNoMoreData(false);
            homeViewModel.getBannerList();
            homeViewModel.getChannelList();
            // Only IS_NEW is requested here. Its onNext requests IS_HOT page 1, and that response
            // clears the hot list and finishes this refresh indicator.
            getGoodsList("IS_NEW",1);
        });
        initData();
        binding.banner.isAutoLoop(true);
        binding.banner.setIndicator(new CircleIndicator(getContext()));
        binding.banner.setScrollBarFadeDuration(1000);
        binding.banner.setIndicatorSelectedColor(Color.WHITE);
        binding.banner.start();
        channelAdapter=new ChannelAdapter(getContext());
        binding.recycler.setLayoutManager(new GridLayoutManager(getActivity(),4));
        binding.recycler.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener((v,position)->{
            Bundle bundle=new Bundle();
            bundle.putString("categoryName",channelData.get(position).name);
            bundle.putString("categoryId",channelData.get(position).id);
            startActivity(SearchActivity.class,bundle);
        });
        binding.searchLayout.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putString("categoryName","");
            bundle.putString("categoryId","");
            startActivity(SearchActivity.class,bundle);
        });

        newGoodsAdapter=new NewGoodsAdapter(getContext());
        binding.goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        binding.goodsRecycler.setAdapter(newGoodsAdapter);
        newGoodsAdapter.setOnItemClickListener((v,p)->{
            Bundle bundle=new Bundle();
            bundle.putString("GoodId",newsGoodsData.get(p).id);
            startActivity(GoodsDetailsActivity.class,bundle);
        });
        hotGoodsAdapter=new HotGoodsAdapter(getContext());
        binding.hotGoodsRecycler.setLayoutManager(new GridLayoutManager(getContext(),2));
        binding.hotGoodsRecycler.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setOnItemClickListener((v,p)->{
            Bundle bundle=new Bundle();
            bundle.putString("GoodId",hotGoodsData.get(p).id);
            startActivity(GoodsDetailsActivity.class,bundle);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh=false;
            // For example, after page 1 with total 3, two load-mores request pages 2 and 3, and
            // the third sets no-more-data without a request.
            if(page<total){
                page++;
                getGoodsList("IS_HOT",page);
            }else{
                binding.refreshLayout.setNoMoreData(true);
            }
        });
        binding.classification.setOnClickListener(v->{
            startActivity(new Intent(getContext(), GoodClassificationActivity.class));
        });
        // type1 opens SearchActivity with the same empty category extras as the search bar, type2
        // also passes goodsType 1, and type3 to type5 only show a toast.
        binding.type1.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putString("categoryName","");
            bundle.putString("categoryId","");
            startActivity(SearchActivity.class,bundle);
        });
        binding.type2.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putString("categoryName","");
            bundle.putString("categoryId","");
            bundle.putInt("goodsType",1);
            startActivity(SearchActivity.class,bundle);
        });
        binding.type3.setOnClickListener(v->{
            MyToast.show("正在开发中，敬请期待！！！");
        });
        binding.type4.setOnClickListener(v->{
           MyToast.show("正在开发中，敬请期待！！！");
        });
        binding.type5.setOnClickListener(v->{
            MyToast.show("正在开发中，敬请期待！！！");
        });

    }

    private void initData() {
        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // again when the view is recreated.
        homeViewModel.registerBannerObserver().observe(getViewLifecycleOwner(), repository -> {
            // A code 0 banner response replaces the banner adapter with one that loads each
            // imageUrl with Glide, centre-cropped; any other code only shows the message.
            if(repository.code == 0){
                bannerData = repository.getData();
                binding.banner.setAdapter(new BannerImageAdapter<BannerListBean>(bannerData) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerListBean data, int position, int size) {
                        Glide.with(Objects.requireNonNull(getActivity()))
                                .load(data.imageUrl)
                                .centerCrop()
                                .into(holder.imageView);
                    }
                });
            }else{
                MyToast.show(repository.getMsg());
            }

        });
        homeViewModel.registerChannelObserver().observe(getViewLifecycleOwner(), repository -> {
            if(repository.getCode() == 0){
                // channelData is replaced by the response list, and the channel click listener
                // reads names and ids from it by position.
                channelData= (ArrayList<ChannelListBean>) repository.getData();
                channelAdapter.setData(channelData);
            }else {
                MyToast.show(repository.getMsg());
            }
        });
    }

    /**
     * Loads one page of goods of the given type. IS_NEW results replace the new-goods list, and
     * IS_HOT results replace or extend the hot list depending on isRefresh. Both callbacks return
     * early once binding is null, so responses that arrive after onDestroyView do not touch views.
     */
    public void getGoodsList( String type,  int page){
        HttpEngine.goodsList( type, page, new Observer<BaseRepository<BasePagesBean<GoodsDetailsInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (binding == null) return;
                MyToast.show(e.getMessage());
                // A network error steps page back only for load-more, so the same page is
                // requested again next time; on refresh it just stops the top indicator.
                if(isRefresh){
                    binding.refreshLayoutTop.finishRefresh();
                }else{
                    HomeFragment.this.page--;
                    binding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<GoodsDetailsInfo>> repository) {
                if (binding == null) return;
                if(type.equals("IS_NEW")){
                    // Each IS_NEW response gets a fresh list, so an error code leaves the
                    // new-goods grid empty. The hot-list request follows whatever the code.
                    newsGoodsData=new ArrayList<>();
                    if(repository.code==0){
                        newsGoodsData.addAll(repository.getData().records);
                      }else{
                        MyToast.show(repository.getMsg());
                      }
                    newGoodsAdapter.setData(newsGoodsData);
                    getGoodsList("IS_HOT",1);
                }else if(type.equals("IS_HOT")){
                    // The indicator is stopped before the code is checked, so neither refresh nor
                    // load-more keeps spinning when the code signals an error.
                    if(isRefresh){
                        hotGoodsData.clear();
                        binding.refreshLayoutTop.finishRefresh();
                    }else{
                        binding.refreshLayout.finishLoadMore();
                    }
                    if(repository.code==0){
                        // total comes from the response's page count. On an error code during
                        // load-more, page is stepped back so the failed page is retried; for
                        // example, a failing page 3 returns page to 2.
                        total=repository.data.pages;
                        hotGoodsData.addAll(repository.getData().records);
                    }else{
                        if(!isRefresh) HomeFragment.this.page--;
                        MyToast.show(repository.getMsg());
                    }
                    hotGoodsAdapter.setData(hotGoodsData);
                }
            }
        });
     }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding == null checks in the goods callbacks depend on this reset.
        binding = null;
    }
    public void startActivity(Class<?> cls) {
        startActivity(cls,null);
    }
    /**
     * Navigation runs only when fastClick allows it. When a bundle is given, its extras are copied
     * into the intent.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        if (fastClick()) {
            Intent intent = new Intent();
            intent.setClass(getContext(), cls);
            if(null != bundle){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }
    /**
     * Returns true and records the time when more than 1000 ms have passed since the last allowed
     * click. For example, with lastClick at 5000, a click at 5800 gives 800, so it returns false
     * and lastClick stays 5000. A click at 6100 gives 1100, so it returns true and lastClick
     * becomes 6100. lastClick starts at 0, so the first click passes.
     */
    public boolean fastClick() {
        // 两次点击按钮之间的点击间隔不能少于1000毫秒
        if (System.currentTimeMillis() - lastClick <=  1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }
    public long lastClick = 0;
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
