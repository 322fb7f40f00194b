/*
 * Shows one store's header, its category tabs and the goods of the selected category, and lets the
 * user change that store's cart quantities. The store comes in as a serialized "store" extra;
 * initView fills the header, then asks the presenter for categories and the cart count, and every
 * reply comes back through the StoreView callbacks. categoryList builds the tabs and loads goods,
 * and selecting a tab reloads goods for that category. Each cart click sends a request and queues
 * its goods item and step, so saveStoreCart or updateStoreCart can adjust the local cartNumber and
 * refetch the count. Coming back from the details or cart screen with RESULT_OK reloads the cart
 * count and the goods.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.StoreCartListInfo;
import com.lannotec.eshop.Bean.StorecategoryBean;
import com.lannotec.eshop.adapter.StoreGoodsAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreBinding;
import com.lannotec.eshop.presenter.StorePresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.StoreView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

//门店
public class StoreActivity extends BaseMvpActivity<StoreView, StorePresenter> implements StoreView {
  private ActivityStoreBinding binding;
    StoreGoodsAdapter goodsAdapter;
    /**
     * categoryId stays "" until a tab is selected, and every goods request sends its current
     * value.
     */
    String storeId, categoryId = "";
    /**
     * updateType is the step (+1 or -1) of the last stepper click. Each cart call queues its goods
     * item and step in cartGoods and cartSteps; its reply takes the oldest pair, so a later click or
     * another tab's goods list does not change which item it updates.
     */
    int updateType = 1;
    ArrayDeque<GoodsDetailsInfo> cartGoods = new ArrayDeque<>();
    ArrayDeque<Integer> cartSteps = new ArrayDeque<>();
    ArrayList<StorecategoryBean> storeCategoryList = new ArrayList<>();
    /**
     * Each goodsList reply replaces this list, and adapter positions index into whichever list was
     * set last.
     */
    ArrayList<GoodsDetailsInfo> goodsListdData = new ArrayList<>();
    /**
     * Both the goods details screen and the cart screen are opened through this launcher; only
     * RESULT_OK triggers the reload, so a cancelled screen leaves the list as it was.
     */
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            init();
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        binding = ActivityStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());// 界面资源
        initView();
    }
    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());
        // The caller must pass a StoreBean under "store"; its id scopes every presenter call on
        // this screen.
        StoreBean store = (StoreBean) getIntent().getSerializableExtra("store");
        Glide.with(this).load(store.storeLogo).into(binding.storeIcon);
        binding.titleName.setText(store.storeName);
        // The four parts are joined with no separator.
        binding.address.setText("店铺地址：" + store.provinceCode + store.cityCode + store.areaCode + store.linkAddress);
        binding.phone.setText("联系电话：" + store.linkMobile);
        storeId = store.id;
        // Goods are not requested here; categoryList asks for them once the categories arrive.
        presenter.categoryList(storeId);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index maps one-to-one onto storeCategoryList because addCategoryTabs
                // adds one tab per entry in list order.
                categoryId = storeCategoryList.get(tab.getPosition()).id;
                presenter.goodsList(storeId, categoryId, 1);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        goodsAdapter = new StoreGoodsAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((clickType, position) -> {
            // position indexes goodsListdData, the list last handed to the adapter.
            GoodsDetailsInfo goods = goodsListdData.get(position);
            if (goods.type == 0) {
                // clickType 0 opens details, 1 adds a first unit, 2 and 3 step the quantity up or
                // down; each cart call uses the first SKU, so goodsSkuEntityList must not be
                // empty.
                if (clickType == 0) {
                    launch.launch(new Intent(this, StoreGoodsDetailsActivity.class).putExtra("goodId", goods.id).putExtra("storeId", storeId));
                } else if (clickType == 1) {
                    presenter.saveStoreCart(goods.id, goods.goodsSkuEntityList.get(0).id, 1, storeId);
                } else if (clickType == 2) {
                    updateType = 1;
                    // cartNumber is a string, so a null or non-numeric value makes parseInt throw.
                    // The request carries the new absolute quantity, so "2" sends 3.
                    int number = Integer.parseInt(goodsListdData.get(position).cartNumber);
                    number++;
                    presenter.updateStoreCart(goods.id, goods.goodsSkuEntityList.get(0).id, number, storeId);
                } else if (clickType == 3) {
                    updateType = -1;
                    int number = Integer.parseInt(goodsListdData.get(position).cartNumber);
                    // The value is sent as computed, so "1" sends 0.
                    number--;
                    presenter.updateStoreCart(goods.id, goods.goodsSkuEntityList.get(0).id, number, storeId);
                }
                // A details click queues nothing, so the two queues stay paired one-to-one with
                // cart requests. A first add (clickType 1) is queued with step +1, so a cartNumber
                // of "0" becomes "1" when the reply succeeds.
                if (clickType != 0) {
                    cartGoods.add(goods);
                    cartSteps.add(clickType == 1 ? 1 : updateType);
                }
            } else {
                // Goods whose type is not 0 open GoodsDetailsActivity without the result launcher,
                // so returning from it does not reload this screen.
                Bundle bundle = new Bundle();
                bundle.putString("GoodId", goods.id);
                bundle.putString("storeId", storeId);
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });
        presenter.StoreCartList(storeId);
        binding.shoppingTrolley.setOnClickListener(view -> {
            launch.launch(new Intent(this, StoreCartActivity.class).putExtra("storeId", storeId));
        });
    }
    /**
     * Reloads with the current categoryId, so the selected tab keeps its goods.
     */
    private void init() {
        presenter.StoreCartList(storeId);
        presenter.goodsList(storeId, categoryId, 1);
    }
    @Override
    public void categoryList(BaseRepository<List<StorecategoryBean>> data) {
        if (data.code == 200) {
            // The cast requires the returned list to be an ArrayList. Tabs are built from this
            // same list, which keeps tab positions and list indexes aligned.
            storeCategoryList = (ArrayList<StorecategoryBean>) data.getData();
            addCategoryTabs();
            presenter.goodsList(storeId, categoryId, 1);
        } else {
            MyToast.show(data.msg);
        }
    }
    private void addCategoryTabs() {
        for (StorecategoryBean bean : storeCategoryList) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(bean.categoryName);
            binding.tabLayout.addTab(tab);
        }
    }
    @Override
    public void goodsList(BaseRepository<BasePagesBean<GoodsDetailsInfo>> data) {
        if (data.code == 200) {
            // Every request on this screen asks for page 1, so the list holds that page's records.
            goodsListdData = (ArrayList<GoodsDetailsInfo>) data.getData().records;
            goodsAdapter.setData(goodsListdData);
        } else {
            MyToast.show(data.msg);
        }
    }
    @Override
    public void saveStoreCart(BaseReturnBean data) {
        // The pair is polled before the code is checked, so a failed reply still consumes its
        // entry and later replies stay matched to their own clicks.
        GoodsDetailsInfo goods = cartGoods.poll();
        int step = cartSteps.poll();
        if (data.code != 200) {
            MyToast.show(data.msg);
        } else {
            // The adapter redraws from the same goodsListdData that holds this item, and the cart
            // total is fetched again from the server.
            int num = Integer.parseInt(goods.cartNumber);
            goods.cartNumber = (num + step) + "";
            goodsAdapter.setData(goodsListdData);
            presenter.StoreCartList(storeId);
        }
    }

    @Override
    public void updateStoreCart(BaseReturnBean data) {
        // As in saveStoreCart, the pair is taken whether or not the call succeeded.
        GoodsDetailsInfo goods = cartGoods.poll();
        int step = cartSteps.poll();
        if (data.code != 200)
            MyToast.show(data.msg);
        else {
            int num = Integer.parseInt(goods.cartNumber);
            // num + step: "3" with step -1 becomes "2".
            goods.cartNumber = (num + step) + "";
            goodsAdapter.setData(goodsListdData);
            presenter.StoreCartList(storeId);
        }
    }
    @Override
    public void StoreCartList(BaseRepository<StoreCartListInfo> data) {
        if (data.code == 200) {
            // total is shown as the cart badge count.
            binding.goodsCount.setText(data.data.total + "");
        } else {
            MyToast.show(data.msg);
        }
    }
    @Override
    public StorePresenter initPresenter() {
        return new StorePresenter();
    }
}
