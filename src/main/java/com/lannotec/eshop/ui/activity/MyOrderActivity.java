/*
 * Shows the user's orders in a paged list filtered by tab, and opens a detail screen when an order
 * is tapped. Tab changes, pull-to-refresh and returns from a detail screen reset paging and call
 * TabSelected, which maps the tab to a status code and asks the presenter for a page. The
 * presenter answers through orderList, which either replaces or appends rows. Load-more uses the
 * same path, driven by the shared fields page, total and isRefresh.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.Bean.OrderListBean;
import com.lannotec.eshop.adapter.MyOrderListAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityMyOrderBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.MyOrderPresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.MyOrderView;

import java.util.ArrayList;
import java.util.Objects;

public class MyOrderActivity extends BaseMvpActivity<MyOrderView, MyOrderPresenter> implements MyOrderView {


    private ActivityMyOrderBinding binding;
    /**
     * Status code sent to the server, recomputed from tabId by TabSelected before each request.
     */
    int orderStatus = 0;
    int page = 1;
    /**
     * Page count reported by the last successful response; load-more stops once page reaches it.
     */
    int total = 1;
    /**
     * Tells orderList whether a response replaces the list (refresh or tab change) or is appended
     * (load-more).
     */
    boolean isRefresh = true;
    private int tabId = 0;
    /**
     * Backing list shared with the adapter; item clicks index into it by position.
     */
    ArrayList<OrderListBean> data = new ArrayList<>();
    MyOrderListAdapter adapter;
    /**
     * When a detail screen returns RESULT_OK and the user is still logged in, page 1 of the
     * current tab is reloaded.
     */
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && UserHelper.isLogin()){
            isRefresh = true;
            page = 1;
            TabSelected();
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityMyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {

        // The extra is read under the key "tagId" and defaults to the first tab.
        tabId = getIntent().getIntExtra("tagId", 0);
        // The tab is selected before the listener is added, so the listener does not run here;
        // requireNonNull throws if the index has no tab.
        Objects.requireNonNull(binding.tabLayout.getTabAt(tabId)).select();
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            TabSelected();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // With page 3 of 3, the request is skipped and the footer shows no more data.
            if (page < total) {
                page++;
                TabSelected();
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }

        });
        // Initial load of page 1 for the tab picked above.
        TabSelected();
        binding.btnBack.setOnClickListener(v -> finish());
        adapter = new MyOrderListAdapter(this);
        binding.orderRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.orderRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // Orders of type 5 open StoreOrderDetailActivity, and all others open
            // OrderDetailActivity; both get the order id.
            if (data.get(position).orderType == 5) {
                launch.launch(new Intent(this, StoreOrderDetailActivity.class).putExtra("orderId", data.get(position).id));
            } else {
                launch.launch(new Intent(this, OrderDetailActivity.class).putExtra("orderId", data.get(position).id));
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isRefresh = true;
                tabId = tab.getPosition();
                page = 1;
                TabSelected();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This repeats a page-1 request with the status TabSelected just set; since isRefresh is
        // true, each response clears the list before adding rows.
        presenter.orderList(orderStatus, 1);

    }

    private void TabSelected() {
        // A tabId outside 0–5 leaves orderStatus at its previous value.
        switch (tabId) {
            case 0://全部
                orderStatus = -2;
                break;
            case 1://待付款
                orderStatus = 0;
                break;
            case 2://待发货
                orderStatus = 201;
                break;
            case 3://待收货
                orderStatus = 300;
                break;
            case 4://已完成
                orderStatus = 301;
                break;
            case 5://待自提
                orderStatus = 400;
                break;
        }
        presenter.orderList(orderStatus, page);
    }

    @Override
    public MyOrderPresenter initPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    public void orderList(BaseRepository<BasePagesBean<OrderListBean>> repository) {
        if (repository.code == 0) {
            total = repository.getData().pages;
            // A refresh response replaces the rows, and a load-more response is appended after
            // them.
            if (isRefresh) {
                data.clear();
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            data.addAll(repository.getData().records);
            // The empty-state view shows only when no rows remain after the merge.
            binding.noData.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            adapter.setData(data);
        } else {
            if (isRefresh) {
                binding.refreshLayout.finishRefresh();
            } else {
                // This undoes the increment from load-more; a failed request for page 2 sets page
                // back to 1, so the next attempt asks for page 2 again.
                page--;
                binding.refreshLayout.finishLoadMore();
            }
            MyToast.show(repository.getMsg());
        }
    }
}
