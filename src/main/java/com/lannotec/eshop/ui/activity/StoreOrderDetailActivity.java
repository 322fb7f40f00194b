/*
 * Shows one store order's details. onCreate inflates the layout, and initView reads the "orderId"
 * intent extra and asks the presenter for the order; the answer arrives in storeOrderDetail. That
 * callback fills the text views and the goods list. For order status 0 or 100 it also wires a
 * cancel button and requests a write-off code, which generateWriteOffCode turns into a QR bitmap.
 * cancelOrder reloads the details after a successful cancel, and wxPay hands payment data for the
 * same orderId to WxLogin.payWx. Both the back button and the system back key set RESULT_OK before
 * finishing.
 */
package com.lannotec.eshop.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannotec.eshop.Bean.OrderDetail;
import com.lannotec.eshop.Bean.OrderInfo;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.adapter.OrderGoodsListAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreOrderDetailBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.StoreOrderDetailPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.StoreOrderDetailView;
import com.lannotec.eshop.wxapi.WxLogin;

import java.util.ArrayList;

public class StoreOrderDetailActivity extends BaseMvpActivity <StoreOrderDetailView, StoreOrderDetailPresenter> implements StoreOrderDetailView {
    private ActivityStoreOrderDetailBinding binding;
   String orderId;
    OrderGoodsListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v->{
            setResult(RESULT_OK);
            finish();
        });
        // orderId is read once here, before the first request, because every later presenter call
        // and wxPay reuse it; it is null if the extra is missing.
        orderId=getIntent().getStringExtra("orderId");
        adapter=new OrderGoodsListAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((type, position) -> {});
        presenter.storeOrderDetail(orderId);
    }

    @Override
    public StoreOrderDetailPresenter initPresenter() {
        return  new StoreOrderDetailPresenter();
    }

    @Override
    public void zfbPay(BaseReturnBean repository) {

    }

    @Override
    public void wxPay(BaseRepository<WxPayBean> repository) {
        // Success here is code 200, while cancelOrder and storeOrderDetail treat 0 as success. The
        // order id is copied into UserHelper.orderId before payWx is called with the response
        // data.
        if(repository.getCode()==200){
            UserHelper.orderId=orderId;
            WxLogin.payWx(repository.getData());
        }else{
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void cancelOrder(BaseReturnBean baseReturnBean) {
        // After a successful cancel the details are requested again so the status and buttons
        // redraw from the server's answer. RESULT_OK is set without finishing the screen.
        if(baseReturnBean.code==0){
            MyToast.show("取消成功");
            presenter.storeOrderDetail(orderId);
            setResult(RESULT_OK);
        }else{
            MyToast.show(baseReturnBean.getMsg());
        }
    }

    @Override
    public void generateWriteOffCode(BaseRepository<String> repository) {
        if(repository.code==200){
            // stringToBitmap returns null on a bad payload, and setImageBitmap(null) then clears
            // the image instead of showing an error.
            Bitmap bitmap = stringToBitmap(repository.getData());
            binding.QrCode.setImageBitmap(bitmap);
        }else{
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void storeOrderDetail(OrderDetail orderDetail) {
        if(orderDetail.code==0){
            OrderInfo data = orderDetail.orderInfo;
            binding.orderStatusText.setText(data.orderStatusText);
            adapter.setData((ArrayList) orderDetail.orderGoods);
            binding.address.setText("店铺地址："+data.storeAddress);
            binding.namePhone.setText("联系电话："+data.storeLinkMobile);
            // The total and number fields both show orderPrice after a currency prefix.
            binding.total.setText("¥ "+data.orderPrice);
            binding.number.setText("¥ "+data.orderPrice);
            binding.orderId.setText(data.orderSn);
            // Status 0 or 100 gets a cancel button and a visible code area, and only this branch
            // fetches the write-off code. Every other status hides the button, the confirm area
            // and the code area.
            if(data.orderStatus==0||data.orderStatus==100){
                binding.btn.setText("取消订单");
                binding.btn.setOnClickListener(v->{
                    presenter.cancelOrder(orderId);
                });
                binding.confirmOrder.setVisibility(View.GONE);
                binding.codeLayout.setVisibility(View.VISIBLE);
                presenter.generateWriteOffCode(orderId);
            }else{
                binding.btn.setVisibility(View.GONE);
                binding.confirmOrder.setVisibility(View.GONE);
                binding.codeLayout.setVisibility(View.GONE);
            }
        }else{
            MyToast.show(orderDetail.msg);
        }
    }


    /**
     * Expects text of the form prefix,base64: the part between the first and second comma is
     * Base64-decoded and handed to BitmapFactory. A null string, a string with no comma or invalid
     * Base64 throws inside the try and ends here with null. Bytes that are not an image make
     * BitmapFactory return null.
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before finishing so the caller gets the same result from the system
        // back key as from btnBack.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();

    }


}
