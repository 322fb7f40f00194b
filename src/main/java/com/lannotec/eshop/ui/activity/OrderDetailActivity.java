/*
 * Shows one order, loads it through the presenter using the order id and type passed in the
 * launching intent, and offers actions that depend on the order status. orderDetail and
 * storeOrderDetail fill the same views from an OrderDetail response and wire the two buttons by
 * status. A status-0 order opens a payment dialog whose three choices call the presenter, and
 * those callbacks either reload the order, send a WeChat pay request, or run the Alipay SDK on a
 * worker thread whose result comes back through a Handler. After a balance payment, a cancel, a
 * confirmation or an Alipay result of 9000, detail() runs again so the screen shows the new
 * status.
 */
package com.lannotec.eshop.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannotec.eshop.Bean.OrderDetail;
import com.lannotec.eshop.Bean.OrderGoods;
import com.lannotec.eshop.Bean.OrderInfo;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.DialogPayTypeAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityOrderDetailBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.OrderDetailPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.PayResult;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.unit.PhoneUnit;
import com.lannotec.eshop.view.OrderDetailView;
import com.lannotec.eshop.wxapi.WxData;

import java.util.Map;

/**
 * The presenter calls back into the OrderDetailView methods below, each of which treats code 0 as
 * success and otherwise shows the server message.
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {
    private ActivityOrderDetailBinding binding;
    /**
     * Read once from the intent, then reused for reloads, cancels and every payment request.
     */
    String orderId;
    /**
     * 0 selects presenter.orderDetail, and any other value selects storeOrderDetail.
     */
    int type = 0;

    /**
     * Copied from orderInfo.type in orderDetail and read in dialog(), where a value of 2 hides the
     * balance option.
     */
    int goodsType;
    /**
     * Sent as the last argument of every payment request.
     */
    int orderType = 1;
    // 微信IWXAPI是第三方app和微信通信的openapi接口
    IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener((v) -> finish());
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra gives 0, so the regular order request is used.
        type = getIntent().getIntExtra("type", 0);
        detail();

    }

    /** Reloads the order through the request that type chose. */
    private void detail() {
        if (type == 0) {
            presenter.orderDetail(orderId);
        } else {
            presenter.storeOrderDetail(orderId);
        }
    }

    @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void orderDetail(OrderDetail data) {
        if (data.code == 0) {
            OrderInfo orderInfo = data.orderInfo;
            binding.orderStatusText.setText(orderInfo.orderStatusText);
            // The name and the masked phone are joined with four spaces.
            binding.namePhone.setText(String.format("%s    %s", orderInfo.consignee, PhoneUnit.hidePhone(orderInfo.mobile)));
            binding.address.setText(orderInfo.province + orderInfo.city + orderInfo.district + orderInfo.address);
            goodsType = orderInfo.type;
            // Only the first goods line is shown, even when the order has several.
            OrderGoods orderGoods = data.orderGoods.get(0);
            Glide.with(this).load(orderGoods.listPicUrl).into(binding.icon);
            binding.goodsName.setText(orderGoods.goodsName);
            binding.integralText.setText(orderGoods.goodsSpecifitionNameValue);
            // A number of 3 is shown as "x3".
            binding.goodsNumber.setText(String.format("x%s", orderGoods.number));
            binding.total.setText("¥ " + orderInfo.orderPrice);
            binding.realPay.setText("¥ " + orderInfo.actualPrice);
            binding.orderId.setText(orderInfo.orderSn);
            binding.orderCreateTime.setText(orderInfo.addTime);
            // The default branch sits between cases but still only matches statuses other than 0,
            // 100 and 300.
            switch (orderInfo.orderStatus) {
                case 0:
                    binding.btn.setText("继续付款");
                    // Status 0 means unpaid here: the main button opens the payment dialog and the
                    // second button cancels.
                    binding.btn.setOnClickListener((c) -> {
                        dialog();
                    });
                    binding.confirmOrder.setVisibility(View.VISIBLE);
                    binding.confirmOrder.setText("取消订单");
                    binding.confirmOrder.setOnClickListener((c) -> {
                        presenter.cancelOrder(orderId);
                    });
                    break;
                default:
                    binding.btn.setVisibility(View.GONE);
                    binding.confirmOrder.setVisibility(View.GONE);
                    break;
                case 100:
                    binding.btn.setText("取消订单");
                    binding.btn.setOnClickListener((c) -> {
                        presenter.cancelOrder(orderId);
                    });

                    binding.confirmOrder.setVisibility(View.GONE);
                    binding.btn.setVisibility(View.GONE);
                    break;
                // For status 300, the main button opens logistics and the second button confirms
                // receipt.
                case 300:
                    binding.confirmOrder.setVisibility(View.VISIBLE);
                    binding.btn.setText("查看物流");
                    binding.btn.setOnClickListener((c) -> {

                        Bundle bundle = new Bundle();
                        // The lambdas capture this response's orderInfo, so a click uses the
                        // shipping data loaded at that time.
                        bundle.putString("shippingNo", orderInfo.shippingNo);
                        bundle.putString("shippingName", orderInfo.shippingName);
                        startActivity(LogisticsMessageActivity.class, bundle);
                    });

                    binding.confirmOrder.setOnClickListener((c) -> {
                        // Confirmation sends the server's orderInfo.id, while cancel sends the
                        // orderId string from the intent.
                        presenter.confirmOrder(orderInfo.id);
                    });
                    break;

            }


        } else {
            MyToast.show(data.msg);
        }
    }

    @Override
    public void buyByYue(BaseReturnBean data) {
        if (data.code == 0) {
            MyToast.show("付款成功");
            // Reloading makes the status switch rebuild the buttons for the paid order.
            detail();
        } else {
            MyToast.show(data.getMsg());
        }
    }

    @Override
    public void cancelOrder(BaseReturnBean data) {
        if (data.code == 0) {
            MyToast.show("取消成功");
            detail();
            // Cancel is the only action that sets RESULT_OK for the caller, and payments and
            // confirmation leave the result unset.
            setResult(RESULT_OK);
        } else {
            MyToast.show(data.getMsg());
        }
    }

    @Override
    public void confirmOrder(BaseReturnBean data) {
        if (data.code == 0) {

            // Success reloads the order without a toast.
            detail();
        } else {
            MyToast.show(data.getMsg());
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void storeOrderDetail(OrderDetail data) {
        if (data.code == 0) {
            OrderInfo orderInfo = data.orderInfo;
            // A value such as "2" sets orderType to 2 for later payments, and an empty string
            // keeps the previous value, which starts at 1.
            if (!orderInfo.orderType.isEmpty())
                orderType = Integer.parseInt(orderInfo.orderType);
            binding.orderStatusText.setText(orderInfo.orderStatusText);
            binding.namePhone.setText(String.format("%s    %s", orderInfo.consignee, PhoneUnit.hidePhone(orderInfo.mobile)));
            binding.address.setText(orderInfo.province + orderInfo.city + orderInfo.district + orderInfo.address);
            OrderGoods orderGoods = data.orderGoods.get(0);
            Glide.with(this).load(orderGoods.listPicUrl).into(binding.icon);
            binding.goodsName.setText(orderGoods.goodsName);
            binding.integralText.setText(orderGoods.goodsSpecifitionNameValue);
            binding.goodsNumber.setText(String.format("x%s", orderGoods.number));
            binding.total.setText("¥ " + orderInfo.orderPrice);
            binding.realPay.setText("¥ " + orderInfo.actualPrice);
            binding.orderId.setText(orderInfo.orderSn);
            // Unlike orderDetail, this path shows payTime in the time field and does not set
            // goodsType.
            binding.orderCreateTime.setText(orderInfo.payTime);
            switch (orderInfo.orderStatus) {
                case 0:
                    binding.btn.setText("继续付款");
                    binding.btn.setOnClickListener((c) -> {
                        dialog();
                    });
                    binding.confirmOrder.setVisibility(View.VISIBLE);
                    binding.confirmOrder.setText("取消订单");
                    binding.confirmOrder.setOnClickListener((c) -> {
                        presenter.cancelOrder(orderId);
                    });
                    break;
                default:
                    binding.btn.setVisibility(View.GONE);
                    binding.confirmOrder.setVisibility(View.GONE);
                    break;
                case 100:
                    binding.btn.setText("取消订单");
                    binding.btn.setOnClickListener((c) -> {
                        presenter.cancelOrder(orderId);
                    });

                    binding.confirmOrder.setVisibility(View.GONE);
                    binding.btn.setVisibility(View.GONE);
                    break;
                case 300:
                    binding.confirmOrder.setVisibility(View.VISIBLE);
                    binding.btn.setText("查看物流");
                    binding.btn.setOnClickListener((c) -> {

                        Bundle bundle = new Bundle();
                        bundle.putString("shippingNo", orderInfo.shippingNo);
                        bundle.putString("shippingName", orderInfo.shippingName);
                        startActivity(LogisticsMessageActivity.class, bundle);
                    });

                    binding.confirmOrder.setOnClickListener((c) -> {
                        presenter.confirmOrder(orderInfo.id);
                    });
                    break;
            }


        } else {
            MyToast.show(data.msg);
        }
    }

    private void dialog() {
        // A new dialog is built on every click of the pay button.
        Dialog mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.layout_listview_dialog);
        mDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(lp);
        // Clearing the window background leaves only the dialog layout's own background visible.
        mDialog.getWindow().setBackgroundDrawable(null);
        mDialog.show();
        TextView textView = mDialog.getWindow().findViewById(R.id.title);
        textView.setText("选择支付方式");
        RecyclerView recyclerView = mDialog.getWindow().findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        boolean showBalance = false;
        // goodsType is set only by orderDetail; on the storeOrderDetail path it stays 0, so
        // showBalance is true there as well.
        if (goodsType != 2) {
            showBalance = true;
        }
        // The adapter gets showBalance, and clicks are matched by position: 0 calls buyByWx, 1
        // calls aliPayBuyByYue and 2 calls buyByYue.
        DialogPayTypeAdapter mAdapter = new DialogPayTypeAdapter(this, showBalance);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    // orderType starts at 1 and changes only when storeOrderDetail receives a
                    // non-empty orderType, so orders opened through orderDetail always send 1.
                    presenter.buyByWx(1, orderId, orderType);
                    break;
                case 1:
                    // Each request passes a fixed first argument (1, 0 or 3) followed by orderId
                    // and orderType.
                    presenter.aliPayBuyByYue(0, orderId, orderType);
                    break;
                case 2:
                    presenter.buyByYue(3, orderId, orderType);
                    break;
            }
            // The dialog closes after any item click, including positions outside 0 to 2.
            mDialog.dismiss();
        });

    }

    @Override
    public void aliPayBuyByYue(BaseRepository<String> repository) {
        if (repository.code == 0) {
            // On success, data holds the payment string handed to the Alipay SDK.
            payV2(repository.data);
        } else {
            MyToast.show(repository.msg);
        }
    }


    /**
     * Called on each successful buyByWx, so each WeChat payment creates and registers a fresh
     * IWXAPI.
     */
    private void registerWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxapi = WXAPIFactory.createWXAPI(this, null);
// 将应用的appId注册到微信
        wxapi.registerApp(WxData.WEIXIN_APP_ID);
    }


    @Override
    public void buyByWx(BaseRepository<WxPayBean> repository) {
        if (repository.code == 0) {
            registerWx();
            // orderId is stored in the shared UserHelper.orderId before the request goes out, and
            // this activity does not reload after a WeChat payment.
            UserHelper.orderId = orderId;
            WxPayBean wxPayBean = repository.getData();
            PayReq request = new PayReq();
            request.appId = wxPayBean.appid;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId = wxPayBean.prepayId;
            request.packageValue = wxPayBean.packageValue;
            request.nonceStr = wxPayBean.noncestr;
            request.timeStamp = wxPayBean.timestamp;
            request.sign = wxPayBean.sign;
            // The request fields are copied one to one from the server's WxPayBean, so the
            // signature stays matched to the values the server signed.
            wxapi.sendReq(request);
        } else {
            MyToast.show(repository.msg);
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo 支付宝支付 请求参数
     */
    public void payV2(String payInfo) {
        // PayTask.payV2 blocks until the user finishes in the Alipay flow, so it runs on a
        // separate thread.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(OrderDetailActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payInfo, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The result map travels to mHandler, so toasts and the reload run on the thread that
            // owns the handler, not on the worker thread.
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * The message tag that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.show("支付成功");
                        detail();
                    } else {
                        // Any other status shows the SDK's memo and leaves the order screen as it
                        // was.
                        MyToast.show(payResult.getMemo());
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };


}
