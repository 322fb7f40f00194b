/*
 * Shows one product and lets the user add it to the cart or buy it. initView reads GoodId and
 * storeId from the intent and asks for the detail and the extra info. The detail callback stores
 * entity, and initData then fills the banner, price, reward text, names and HTML description. The
 * cart and buy buttons open the same SKU dialog, and IsBuy records which button opened it. The
 * dialog's confirm button calls presenter.buy or presenter.addCart. The buy and addCart callbacks
 * then open EditOrderActivity or update the cart badge. A top menu dialog links to the home and
 * search screens.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.lannotec.eshop.Bean.MallAttachmentEntity;
import com.lannotec.eshop.Bean.MallGoodsEntity;
import com.lannotec.eshop.Bean.MallGoodsSkuEntity;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.GoodsDetailsAdapter;
import com.lannotec.eshop.adapter.MenuAdapter;
import com.lannotec.eshop.adapter.SkuAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityGoodsDetailsBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.GoodsDetailsPresenter;
import com.lannotec.eshop.repository.AddCartRepository;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.GoodsDetailsRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.GoodsDetailsView;
import com.lannotec.eshop.weight.FlowLayoutManager;

import java.util.List;

public class GoodsDetailsActivity extends BaseMvpActivity<GoodsDetailsView,GoodsDetailsPresenter>
    implements GoodsDetailsView {

    private ActivityGoodsDetailsBinding binding;
    String goodId ;
    /**
     * Set to the first SKU each time the dialog opens and replaced on each SKU tap; the confirm
     * button sends whichever value is current.
     */
    String skuId ;
    String storeId ;
    GoodsDetailsAdapter goodsDetailsAdapter;
    /**
     * Stays null until a detail response succeeds; SkuDialog and initData read it without a null
     * check.
     */
    MallGoodsEntity entity;
    /**
     * Set by the button that opened the SKU dialog; read by the dialog's confirm button and again
     * in the addCart callback.
     */
    boolean IsBuy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityGoodsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView(){
        goodId = getIntent().getStringExtra("GoodId");
        storeId = getIntent().getStringExtra("storeId");
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgMenu.setOnClickListener(v -> MenuDialog());
        goodsDetailsAdapter = new GoodsDetailsAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(goodsDetailsAdapter);
        // detail fills entity. Until it arrives, entity is null and tapping cart or buy does nothing.
        presenter.detail(goodId,storeId,null);
        // Fills the lower list from the response's issue field, separately from the detail
        // request.
        presenter.otherDetail(goodId,null);
        binding.addShoppingTrolley.setOnClickListener(v -> {
            IsBuy = false;
            // A logged-out user is sent to LoginActivity and no dialog opens; the entity check
            // comes only after the login check.
            if (UserHelper.isLogin()){
                if (entity == null) return;
                // SkuDialog reads element 0 of this list, so it opens only when there is at least
                // one SKU; otherwise a toast is shown.
                if (entity.goodsSkuEntityList.size()>0){
                    SkuDialog();
                }else {
                    MyToast.show("商品未配置sku");
                }
            }else {
                startActivity(LoginActivity.class);
            }

        });
        binding.buy.setOnClickListener(v -> {
            IsBuy = true;
            if (UserHelper.isLogin()){
                if (entity == null) return;
                if (entity.goodsSkuEntityList.size()>0){
                    SkuDialog();
                }else {
                    MyToast.show("商品未配置sku");
                }
            }else {
                startActivity(LoginActivity.class);
            }
        });
        // The cart badge stays hidden until an addCart response reports a count above zero.
        binding.goodsCount.setVisibility(View.GONE);
    }

    /**
     * Opens a full-width dialog anchored to the top with a four-column grid; position 0 opens
     * MainActivity, position 1 opens SearchActivity with an empty category name and id, and other
     * positions do nothing.
     */
    private void MenuDialog(){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_goods_details_menu_dialog);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        //设置窗口高度为包裹内容
        attributes.gravity = Gravity.TOP;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口宽度为充满全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        dialog.getWindow().setAttributes(attributes);
        //去除黑色边角
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        ImageView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler);
        MenuAdapter adapter = new MenuAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((root,i)->{
            switch (i){
                case 0:
                    startActivity(MainActivity.class);
                    break;
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryName", "");
                    bundle.putString("categoryId", "");
                    startActivity(SearchActivity.class,bundle);
                    break;
            }
        });
    }
    /**
     * Opens a full-width bottom dialog for choosing a SKU and quantity; it starts on the first
     * SKU, showing its image, price, serial number and stock.
     */
    private void SkuDialog(){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_goods_sku_dialog);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        //设置窗口高度为包裹内容
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口宽度为充满全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        dialog.getWindow().setAttributes(attributes);
        //去除黑色边角
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        ImageView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        ImageView img = dialog.findViewById(R.id.good_img);
        Glide.with(this).load(entity.goodsSkuEntityList.get(0).listPicUrl).into(img);
        TextView  price = dialog.findViewById(R.id.price);
        price.setText("￥"+entity.goodsSkuEntityList.get(0).marketPrice );
        TextView serialNumber = dialog.findViewById(R.id.serial_number);
        serialNumber.setText("编号：" + entity.goodsSkuEntityList.get(0).goodsSn);
        TextView  inventory = dialog.findViewById(R.id.inventory);
        inventory.setText("库存：" + entity.goodsSkuEntityList.get(0).goodsNumber);
        TextView  name = dialog.findViewById(R.id.name);
        // This label is taken from the first specification, not from the SKU, and does not change
        // on SKU taps; its text is sent as the name argument on confirm.
        name.setText(entity.specificationEntityList.get(0).name);
        ImageView  minus = dialog.findViewById(R.id.iv_minus);
        ImageView add = dialog.findViewById(R.id.iv_add);
        TextView editValue = dialog.findViewById(R.id.edit_value);
        editValue.setText("1");
        // Keeps the quantity at 1 or more: from "3" it shows "2", and from "1" the result 0 falls
        // back to "1".
        minus.setOnClickListener(v -> {
            int number = Integer.parseInt(editValue.getText().toString()) - 1;
            if (number>0){
                editValue.setText(""+number);
            }else {
                editValue.setText("1");
            }
        });
        // No upper bound is applied here; upNumber is only passed to the presenter.
        add.setOnClickListener(v -> {
            int number = Integer.parseInt(editValue.getText().toString()) +1;
            editValue.setText(""+number);
        });
        SkuAdapter adapter = new SkuAdapter();
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Clears every SKU's IsChecked flag and checks the first one, so a choice made in an
        // earlier opening does not carry over.
        for (MallGoodsSkuEntity skuEntity:entity.goodsSkuEntityList){
            skuEntity.IsChecked = false;
        }
        entity.goodsSkuEntityList.get(0).IsChecked = true;
        adapter.setData(entity.goodsSkuEntityList);
        skuId = entity.goodsSkuEntityList.get(0).id;
        // A tap updates price, serial number, stock, image and skuId for position i.
        adapter.setOnItemClickListener((root,i)->{
            price.setText("￥"+entity.goodsSkuEntityList.get(i).marketPrice );
            serialNumber.setText("编号：" + entity.goodsSkuEntityList.get(i).goodsSn);
            inventory.setText("库存：" + entity.goodsSkuEntityList.get(i).goodsNumber);
            Glide.with(this).load(entity.goodsSkuEntityList.get(i).listPicUrl).into(img);
            skuId = entity.goodsSkuEntityList.get(i).id;
        });
        TextView completeBtn = dialog.findViewById(R.id.complete_btn);
        // Read once when the dialog opens.
        int upNumber = entity.upNumber;
        // The quantity is parsed from the text field. Buy sends no user id, while add-to-cart
        // sends UserHelper.userInfo.id. The dialog closes as soon as the request is issued, before
        // any response.
        completeBtn.setOnClickListener(v -> {
            if (IsBuy){
                presenter.buy(skuId,entity.id, Integer.parseInt(editValue.getText().toString()),upNumber,name.getText().toString());
            }else {
                presenter.addCart(skuId,entity.id,UserHelper.userInfo.id, Integer.parseInt(editValue.getText().toString()),upNumber,name.getText().toString());
            }
            dialog.dismiss();
        });

    }

    @Override
    public GoodsDetailsPresenter initPresenter() {
        return new GoodsDetailsPresenter();
    }

    @Override
    public void detail(BaseRepository<GoodsDetailsRepository> data) {
        if (data.code==0){
            entity = data.data.info;
            initData();
        }else {
            MyToast.show(data.getMsg());
        }
    }

    @Override
    public void otherDetail(BaseRepository<GoodsDetailsRepository> data) {
        if (data.code==0){
            goodsDetailsAdapter.setData(data.data.issue);
        }else {
            MyToast.show(data.getMsg());
        }
    }

    @Override
    public void addCart(AddCartRepository data) {
        if (data.code==0){
            // Shows the cart's total goods count and hides the badge when that count is 0.
            binding.goodsCount.setText(""+data.cartTotal.goodsCount);
            binding.goodsCount.setVisibility(data.cartTotal.goodsCount>0?View.VISIBLE:View.GONE);
            // Opens the order screen only if IsBuy is true when the response arrives.
            if (IsBuy)startActivity(EditOrderActivity.class);
        }else {
            MyToast.show(data.msg);
        }
    }

    @Override
    public void buy(AddCartRepository data) {
        if (data.code==0){
            // Passes this product's goodsType on to the order screen.
            startActivity(new Intent(this, EditOrderActivity.class).putExtra("goodsType",entity.goodsType) );
        }else {
            MyToast.show(data.msg);
        }
    }

    /**
     * Binds the stored entity to the views. The banner is set to loop, given a circle indicator
     * and started before its adapter is set. Each attachment's url is loaded centre-cropped.
     */
    private void initData(){
        binding.banner.isAutoLoop(true);
        binding.banner.setIndicator(new CircleIndicator(this));
        binding.banner.setScrollBarFadeDuration(1000);
        binding.banner.setIndicatorSelectedColor(0xFFFFFFFF);
        binding.banner.start();
        List<MallAttachmentEntity> banner = entity.attachmentEntityList;
        binding.banner.setAdapter(new BannerImageAdapter<MallAttachmentEntity>(banner) {
            @Override
            public void onBindView(BannerImageHolder holder, MallAttachmentEntity data, int position, int size) {
                String url = data.url;
                Glide.with(GoodsDetailsActivity.this)
                        .load(url)
                        .centerCrop()
                        .into(holder.imageView);
            }
        });
        binding.retailPrice.setText(entity.marketPrice);
        // goodsType 0 shows the reward in points from maxShoppingIntegrals, and any other type
        // shows hash rate from maxShoppingHashRate; both print as a double, so 5 shows as "5.0".
        if (entity.goodsType==0){
            binding.integral.setText(String.format("赠送：%s积分",entity.maxShoppingIntegrals.doubleValue()));
        }else {
            binding.integral.setText(String.format("赠送：%sT算力",entity.maxShoppingHashRate.doubleValue()));
        }
        binding.name.setText(entity.name);
        binding.goodsBrief.setText(entity.goodsBrief);
        binding.sales.setText(String.format("销量：%s", entity.sales));
        binding.minSell.setText(String.format("起售数量：%s",entity.minSell));
        // Adds an inline style to every <img tag so images shrink to the WebView width and keep
        // their aspect ratio; for example, <img src="a.png"> becomes <img
        // style="max-width:100%;height:auto" src="a.png">.
        String html = entity.goodsDesc.replaceAll("<img", "<img style=\"max-width:100%;height:auto\"");
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Requires at least one specification entry, as SkuDialog does.
        binding.skuName.setText(entity.specificationEntityList.get(0).name);
    }
}
