/*
 * Shows one store's cart and keeps the local list data in step with the server. StoreCartList
 * replaces data with the server's list. The quantity buttons and delete change the server first
 * and then patch data, while ordering reloads it. The tick flag isSearched on each line drives
 * getCartIds, which feeds delete and order, and showTotal, which recomputes the sum after each
 * change; every successful change, delete or order sets RESULT_OK.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannotec.eshop.Bean.StoreCartListBean;
import com.lannotec.eshop.Bean.StoreCartListInfo;
import com.lannotec.eshop.adapter.StoreCartAdapter;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.databinding.ActivityStoreCartBinding;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observer;

/**
 * One store's cart (extra storeId): change quantities, delete lines, and order the ticked lines
 * together. RESULT_OK tells the store page that the cart changed.
 */
public class StoreCartActivity extends AppCompatActivity {
    private ActivityStoreCartBinding binding;
    StoreCartAdapter adapter;
    /**
     * Replaced by each StoreCartList answer and patched in place by updates and deletes; adapter
     * positions index into it.
     */
    ArrayList<StoreCartListBean> data = new ArrayList<>();
    String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        storeId = getIntent().getStringExtra("storeId");
        binding.btnBack.setOnClickListener(v -> finish());
        adapter = new StoreCartAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        // 0 tick toggled (already flipped by the adapter), 2 one more, 3 one less
        adapter.setOnItemClickListener((type, position) -> {
            // The position indexes data, so data must hold the same lines in the same order as the
            // adapter shows.
            StoreCartListBean bean = data.get(position);
            // The quantity is kept as a string; it is parsed here and written back as a string
            // only after the server accepts the new value.
            int number = Integer.parseInt(bean.number);
            if (type == 0) {
                showTotal();
            } else if (type == 2) {
                // The server gets the new absolute quantity, not a step: a line at 3 is sent as 4.
                updateStoreCart(bean, number + 1);
            } else if (type == 3) {
                // Going below one removes the line.
                if (number > 1) {
                    updateStoreCart(bean, number - 1);
                } else {
                    // At quantity 1, minus deletes just this line by its id, whether it is ticked
                    // or not.
                    deleteStoreCart(Collections.singletonList(bean.id));
                }
            }
        });
        // Deletes every ticked line in one request; with nothing ticked no request is sent.
        binding.detele.setOnClickListener(v -> {
            List<String> cartIds = getCartIds();
            if (cartIds.isEmpty()) {
                MyToast.show("请选择商品");
            } else {
                deleteStoreCart(cartIds);
            }
        });
        binding.buy.setOnClickListener(v -> {
            List<String> cartIds = getCartIds();
            if (cartIds.isEmpty()) {
                MyToast.show("请选择商品");
            } else {
                cartBatchOrders(cartIds);
            }
        });
        StoreCartList();
    }

    /**
     * Ids of the ticked lines in list order; an empty result means nothing is ticked.
     */
    private List<String> getCartIds() {
        List<String> cartIds = new ArrayList<>();
        for (StoreCartListBean bean : data) {
            if (bean.isSearched) {
                cartIds.add(bean.id);
            }
        }
        return cartIds;
    }

    /**
     * Sum of price times quantity over the ticked lines.
     */
    private void showTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (StoreCartListBean bean : data) {
            if (bean.isSearched) {
                total = total.add(new BigDecimal(bean.retailPrice).multiply(new BigDecimal(bean.number)));
            }
        }
        // Rounded half up to two places, so 10.005 shows as 10.01.
        binding.tatolPrice.setText("合计：￥" + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private void StoreCartList() {
        StoreHttpEngine.StoreCartList(storeId, new Observer<BaseRepository<StoreCartListInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<StoreCartListInfo> repository) {
                // Store endpoints report success as 200, not the 0 that the HttpEngine calls
                // elsewhere use.
                if (repository.code == 200) {
                    // The cast needs the parsed list to be an ArrayList; the old beans, with their
                    // ticks, are dropped.
                    data = (ArrayList<StoreCartListBean>) repository.data.list;
                    adapter.setData(data);
                    binding.noData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    // Recomputed because the new list may differ in lines, ticks and prices from
                    // the one shown before.
                    showTotal();
                } else {
                    MyToast.show(repository.msg);
                }
            }
        });
    }

    private void updateStoreCart(StoreCartListBean bean, int number) {
        StoreHttpEngine.updateStoreCart(bean.goodsId, bean.skuId, number, storeId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean result) {
                if (result.code == 200) {
                    // The quantity changes here only after the server took it.
                    bean.number = number + "";
                    // Redraws all rows, since only the bean and not its position is at hand here.
                    adapter.notifyDataSetChanged();
                    showTotal();
                    setResult(RESULT_OK);
                } else {
                    MyToast.show(result.msg);
                }
            }
        });
    }

    private void deleteStoreCart(List<String> cartIds) {
        StoreHttpEngine.deleteStoreCart(cartIds, storeId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean bean) {
                if (bean.code == 200) {
                    // Removed here too, so the ticks on the other lines stay.
                    Iterator<StoreCartListBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        if (cartIds.contains(iterator.next().id)) {
                            iterator.remove();
                        }
                    }
                    adapter.setData(data);
                    binding.noData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    showTotal();
                    setResult(RESULT_OK);
                } else {
                    MyToast.show(bean.msg);
                }
            }
        });
    }

    /**
     * Orders the ticked lines as one store order and opens it; its data is the new order's id.
     */
    private void cartBatchOrders(List<String> cartIds) {
        StoreHttpEngine.cartBatchOrders(cartIds, storeId, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<String> repository) {
                if (repository.code == 200) {
                    setResult(RESULT_OK);
                    // Reloads the cart so it matches the server after the order, while the order
                    // screen opens on top.
                    StoreCartList();
                    // repository.data is handed over as orderId for StoreOrderDetailActivity.
                    startActivity(new Intent(StoreCartActivity.this, StoreOrderDetailActivity.class)
                            .putExtra("orderId", repository.data));
                } else {
                    MyToast.show(repository.msg);
                }
            }
        });
    }
}
