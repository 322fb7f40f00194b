/*
 * Shows one goods item, taken from the goodId and storeId extras, and lets a logged-in user add a
 * chosen SKU and quantity to the store cart. initView starts presenter.detail. When it succeeds,
 * detail stores entity and calls initData, which fills the banner, texts and HTML description. The
 * add button opens SkuDialog, but only once entity is set. The dialog's confirm calls
 * saveStoreCart, and a code 200 reply sets RESULT_OK and closes the screen so the caller can
 * react.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.lannotec.eshop.Bean.MallAttachmentEntity;
import com.lannotec.eshop.Bean.MallGoodsEntity;
import com.lannotec.eshop.Bean.MallGoodsSkuEntity;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.SkuAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreGoodsDetailsBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.StoreGoodsDetailsPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.GoodsDetailsRepository;
import com.lannotec.eshop.unit.DoubleUnit;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.StoreGoodsDetailsView;
import com.lannotec.eshop.weight.FlowLayoutManager;

import java.util.List;

/**
 * 商城-商品详情页面*
 */

public class StoreGoodsDetailsActivity extends BaseMvpActivity<StoreGoodsDetailsView, StoreGoodsDetailsPresenter> implements StoreGoodsDetailsView {
    private ActivityStoreGoodsDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreGoodsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    String goodId;
    String storeId;

    private void initView() {
        // Both extras are passed to the presenter as they are, and are reused later for
        // saveStoreCart.
        goodId = getIntent().getStringExtra("goodId");
        storeId = getIntent().getStringExtra("storeId");
        presenter.detail(goodId, storeId);
        binding.imgBack.setOnClickListener(view -> finish());
        binding.addShoppingTrolley.setOnClickListener(view -> {
            IsBuy = false;
            // Users who are not logged in are sent to login rather than shown the SKU dialog; the
            // dialog needs the details, so it opens only once they have loaded.
            if (UserHelper.isLogin()) {
                if (entity != null) {
                    SkuDialog();
                }
            } else {
                startActivity(LoginActivity.class);
            }
        });

    }

    //规格参数
    String skuId;

    /**
     * Builds the SKU picker from entity. It expects goodsSkuEntityList and specificationEntityList
     * each to have at least one entry, since index 0 is read directly.
     */
    private void SkuDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_goods_sku_dialog);
        // Touching outside does not close it; only the close icon or confirm does.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        ImageView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(view -> dialog.dismiss());
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);

        ImageView img = dialog.findViewById(R.id.good_img);
        // The first SKU is shown until another one is picked.
        Glide.with(this).load(entity.goodsSkuEntityList.get(0).listPicUrl).into(img);
        TextView price = dialog.findViewById(R.id.price);
        price.setText("￥" + entity.goodsSkuEntityList.get(0).marketPrice);
        TextView serialNumber = dialog.findViewById(R.id.serial_number);
        serialNumber.setText("编号：" + entity.goodsSkuEntityList.get(0).goodsSn);
        TextView inventory = dialog.findViewById(R.id.inventory);
        inventory.setText("库存：" + entity.goodsSkuEntityList.get(0).goodsNumber);
        TextView skuName = dialog.findViewById(R.id.name);
        skuName.setText(entity.specificationEntityList.get(0).name);
        //数量
        ImageView iv_minus = dialog.findViewById(R.id.iv_minus);
        ImageView iv_add = dialog.findViewById(R.id.iv_add);
        TextView edit_value = dialog.findViewById(R.id.edit_value);
        // edit_value is a TextView written only by these handlers, so parseInt always sees a whole
        // number.
        edit_value.setText("1");
        // Quantity never drops below 1: 3 becomes 2, and 1 would become 0, so it is reset to 1.
        iv_minus.setOnClickListener(view -> {
            int number = Integer.parseInt(edit_value.getText().toString());
            int count = number - 1;
            if (count > 0) {
                edit_value.setText(count + "");
            } else {
                edit_value.setText("1");
            }
        });
        // Each tap adds one, e.g. 2 becomes 3; nothing here compares the count with goodsNumber.
        iv_add.setOnClickListener(view -> {
            int number = Integer.parseInt(edit_value.getText().toString());
            edit_value.setText((number + 1) + "");
        });
        SkuAdapter adapter = new SkuAdapter();
        recyclerView.setLayoutManager(new FlowLayoutManager());
        recyclerView.setAdapter(adapter);
        // The SKU objects belong to entity and survive between dialog openings, so every flag is
        // cleared before the first one is checked; otherwise an earlier pick would stay marked.
        for (MallGoodsSkuEntity model : entity.goodsSkuEntityList) {
            model.IsChecked = false;
        }
        entity.goodsSkuEntityList.get(0).IsChecked = true;
        adapter.setData(entity.goodsSkuEntityList);
        // skuId starts at the first SKU, so confirming without tapping any item sends that one.
        skuId = entity.goodsSkuEntityList.get(0).id;
        // Picking an item updates price, code, stock, picture and skuId; the spec name set above
        // stays as it is.
        adapter.setOnItemClickListener((view, position) -> {
            price.setText("￥" + entity.goodsSkuEntityList.get(position).marketPrice);
            serialNumber.setText("编号：" + entity.goodsSkuEntityList.get(position).goodsSn);
            inventory.setText("库存：" + entity.goodsSkuEntityList.get(position).goodsNumber);
            Glide.with(this).load(entity.goodsSkuEntityList.get(position).listPicUrl).into(img);
            skuId = entity.goodsSkuEntityList.get(position).id;
        });
        //确定
        TextView complete_btn = dialog.findViewById(R.id.complete_btn);
        complete_btn.setOnClickListener(view -> {
            // The dialog closes without waiting for the reply; a failure shows up only as the
            // toast in saveStoreCart.
            presenter.saveStoreCart(goodId, skuId, Integer.parseInt(edit_value.getText().toString()), storeId);
            dialog.dismiss();
        });

    }

    @Override
    public StoreGoodsDetailsPresenter initPresenter() {
        return new StoreGoodsDetailsPresenter();
    }

    MallGoodsEntity entity;
    boolean IsBuy = false;

    @Override
    public void detail(BaseRepository<GoodsDetailsRepository> goodsDetails) {
        // Only code 200 loads the page; any other code leaves entity unchanged and shows the
        // message.
        if (goodsDetails.code == 200) {
            entity = goodsDetails.data.info;
            initData();
        } else {
            MyToast.show(goodsDetails.getMsg());
        }
    }

    @Override
    public void saveStoreCart(BaseReturnBean result) {
        if (result.code == 200) {
            // RESULT_OK lets a caller that started this screen for a result know the cart changed.
            setResult(RESULT_OK);
            finish();
        } else {
            MyToast.show(result.msg);
        }
    }

    private void initData() {
        // The banner is configured and started before its adapter is set; its images come from
        // attachmentEntityList.
        binding.banner.isAutoLoop(true);
        binding.banner.setIndicator(new CircleIndicator(this));
        binding.banner.setScrollBarFadeDuration(1000);
        binding.banner.setIndicatorSelectedColor(Color.WHITE);
        binding.banner.start();
        List<MallAttachmentEntity> bannerList = entity.attachmentEntityList;
        binding.banner.setAdapter(new BannerImageAdapter<MallAttachmentEntity>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, MallAttachmentEntity data, int position, int size) {
                // Each attachment's url is loaded and center-cropped into the holder's image view.
                Glide.with(StoreGoodsDetailsActivity.this).load(data.url).centerCrop()
                        .into(holder.imageView);
            }
        });
        binding.retailPrice.setText(entity.marketPrice);
        // The points shown come from the first SKU, not from the SKU picked later in the dialog.
        binding.integral.setText(String.format("赠送：%s积分", DoubleUnit.StringToDouble(entity.goodsSkuEntityList.get(0).shoppingIntegrals)));
        binding.name.setText(entity.name);
        binding.goodsBrief.setText(entity.goodsBrief);
        binding.sales.setText(String.format("销量：%s", entity.sales));
        binding.minSell.setText(String.format("起售数量：%s", entity.minSell));
        String goodsDesc = entity.goodsDesc;
        // Every "<img" gets a style that caps the width at the view, e.g. <img src=a> becomes <img
        // style="max-width:100%;height:auto" src=a>, so large images scale down instead of
        // overflowing.
        goodsDesc = goodsDesc.replaceAll("<img", "<img style=\"max-width:100%;height:auto\"");
        // The description is loaded as UTF-8 HTML with no base URL.
        binding.webView.loadDataWithBaseURL(null, goodsDesc, "text/html", "utf-8", null);
        // Like the dialog, this shows the name of the first specification.
        binding.skuName.setText(entity.specificationEntityList.get(0).name);
    }
}
