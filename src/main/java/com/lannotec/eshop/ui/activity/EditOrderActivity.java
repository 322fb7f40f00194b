/*
 * Checkout screen for a single purchase. On start it asks the presenter to check out the "buy"
 * cart, then shows the first goods line, the total and any address the server supplies. The user
 * can change the address, the payment method and the delivery method. Pressing buy submits an
 * order, and submitOrder then picks the payment call from type when the order can be paid. Each
 * payment reply hides the loading dialog. The Alipay SDK's PayTask runs on a background thread and
 * posts its result to mHandler. The balance and Alipay paths then open OrderDetailActivity for the
 * order held in orderInfo.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.Bean.CheckedgoodsBean;
import com.lannotec.eshop.Bean.OrderInfo;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.DialogPayTypeAdapter;
import com.lannotec.eshop.adapter.DialogTakeDeliveryOfGoodsTypeAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityEditOrderBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.EditOrderPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.CheckoutCartRepository;
import com.lannotec.eshop.repository.PayResult;
import com.lannotec.eshop.repository.SubmitOrderRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.EditOrderView;
import com.lannotec.eshop.wxapi.WxData;

import java.util.List;
import java.util.Map;

public class EditOrderActivity extends BaseMvpActivity<EditOrderView, EditOrderPresenter> implements EditOrderView {
    /**
     * Receives the address picked in AddressListActivity. Only RESULT_OK is handled, so backing
     * out of the list keeps the current address.
     */
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    checkedAddress= (AddressInfo) data.getSerializableExtra("address");
                    addLocation();
                }
            });

    private ActivityEditOrderBinding binding;
    int type=0;//0微信支付，1支付宝，2余额支付
    /**
     * Labels indexed by the dialog position, which is also stored in type. Their order must match
     * the payment cases in submitOrder.
     */
    public String[] payType={"微信支付","支付宝支付","余额支付"};
    /**
     * Indexed by the delivery dialog position; position 1 is the one mapped to orderType 6.
     */
    public String[] shType={"快递","寄售"};
    public AddressInfo checkedAddress;
    /**
     * goodsType comes from the intent, defaulting to 0, and only decides whether
     * DialogPayTypeAdapter is constructed with true.
     */
    int orderType=1,goodsType;//订单类型1快递,6寄售
    /**
     * Set by a successful submitOrder and read by the later payment callbacks to open the order
     * detail or record the order id.
     */
    OrderInfo orderInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityEditOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        // Starts the checkout request. Its reply fills in the goods line, the total and possibly
        // the address in checkoutCart.
        presenter.checkoutCart("buy");
        goodsType=getIntent().getIntExtra("goodsType",0);
        binding.buy.setOnClickListener(v -> {
           if(checkedAddress!=null){
               // Submission happens only when fastClick returns true; otherwise the tap does
               // nothing and no loading dialog appears.
               if(fastClick()){
                   // The loading dialog stays up until a payment callback, a failed submit or an
                   // order that can't be paid hides it.
                   showLoading(this,"支付中，请稍后...");
                   SubmitOrderRepository submitOrderRepository = new SubmitOrderRepository();
                   // Besides the chosen address and delivery type, the request carries fromType
                   // and type, which are fixed values for this screen.
                   submitOrderRepository.fromType = 4;
                   submitOrderRepository.checkedAddress = checkedAddress;
                   submitOrderRepository.type="buy";
                   submitOrderRepository.orderType=orderType;
                   presenter.submitOrder(submitOrderRepository);
               }

           }else{
               MyToast.show("请先设置收货地址");
           }
        });
        binding.locationLayout.setOnClickListener(v -> {
                // Opens the address list with IsSearch set to true; the picked address comes back
                // through launch.
                launch.launch(new Intent(this, AddressListActivity.class).putExtra("IsSearch",true));
        });
        binding.payType.setOnClickListener(v -> {
            dialog();
        });
        binding.shouType.setOnClickListener(v -> {
            ShouhuoDialog();
        });
    }
    @Override
    public EditOrderPresenter initPresenter() {
        return new EditOrderPresenter();
    }

    @Override
    public void checkoutCart(CheckoutCartRepository repository) {
        // On code 0 the goods and total are shown, and an address supplied by the server replaces
        // the current one. A null address from the server keeps whatever was already chosen.
        if(repository.code==0){
            GoodsDetals(repository.checkedGoodsList);
            binding.tatol.setText(repository.orderTotalPrice);
            if (repository.checkedAddress!=null) {
                checkedAddress=repository.checkedAddress;
                addLocation();
            }
        }else{
            MyToast.show(repository.msg);
        }
    }

    @Override
    public void submitOrder(BaseRepository<OrderInfo> repository) {
        if(repository.code==0){
            orderInfo=repository.data;
            // Only an order whose handleOption.pay is set goes to payment. Otherwise the loading
            // dialog is hidden and the order detail opens directly.
            if(orderInfo.handleOption.pay){
                // type holds the last pick from the payment dialog, or 0 if it was never changed.
                // Each method passes its own first argument (1, 0 or 3) together with the order id
                // and delivery type; e.g. picking position 1 calls aliPayBuyByYue(0, id,
                // orderType).
                switch (type){
                    case 0:
                        presenter.buyByWx(1,orderInfo.id,orderType);
                        break;
                    case 1:
                        presenter.aliPayBuyByYue(0,orderInfo.id,orderType);
                        break;
                    case 2:
                        presenter.buyByYue(3,orderInfo.id,orderType);
                        break;
                    default:
                }
            }else{
                hideLoading();
                startActivity(new Intent(this, OrderDetailActivity.class).putExtra("orderId",orderInfo.id));
            }

        }else{
            hideLoading();
            MyToast.show(repository.msg);
        }

    }

    @Override
    public void buyByYue(BaseReturnBean repository) {
        hideLoading();
        if(repository.code==0){
            MyToast.show("支付成功");
        }else{
            MyToast.show(repository.msg);
        }
        startActivity(new Intent(this, OrderDetailActivity.class)
                .putExtra("orderId",orderInfo.id));
    }

    IWXAPI wxapi;

    /**
     * Creates and registers the API each time a WeChat payment starts, using the app id from
     * WxData.
     */
    private void registerWx(){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(WxData.WEIXIN_APP_ID);
    }

    @Override
    public void aliPayBuyByYue(BaseRepository<String> repository) {
        hideLoading();
        if(repository.code==0){
            payV2(repository.data);
        }else{
            MyToast.show(repository.msg);
        }
    }

    @Override
    public void buyByWx(BaseRepository<WxPayBean> repository) {
        hideLoading();
        if(repository.code==0){
            UserHelper.orderId=orderInfo.id;
            WxPayBean wxPayBean = repository.getData();
            registerWx();
            PayReq request = new PayReq();
            request.appId =wxPayBean.appid;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId=wxPayBean.prepayId;
            request.packageValue=wxPayBean.packageValue;
            request.nonceStr=wxPayBean.noncestr;
            request.timeStamp=wxPayBean.timestamp;
            request.sign=wxPayBean.sign;
            wxapi.sendReq(request);
        }else{
            MyToast.show(repository.msg);
        }
    }

    /**
     * The what value that marks messages posted by the payV2 thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built during activity construction with no Looper argument, so it binds to the main thread.
     * That is where handleMessage shows the toast and starts the activity.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MyToast.show("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        MyToast.show(payResult.getMemo());
                    }
                    // Both outcomes open the order detail for orderInfo, which submitOrder set
                    // before payment started.
                    startActivity(new Intent(EditOrderActivity.this, OrderDetailActivity.class)
                            .putExtra("orderId",orderInfo.id));
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The parameter shadows the orderInfo field: it is the order string from the server, not the
     * OrderInfo object.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(EditOrderActivity.this);
            // This call blocks until payment ends, which is why it runs on payThread. The result
            // map returns to the main thread through mHandler.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Shows the payment choices in a centered dialog that fills the width. A pick stores the
     * position in type, updates the label and closes the dialog.
     */
    private void dialog(){
        Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.layout_listview_dialog);
        dialog.setCanceledOnTouchOutside(true);//点击空白处，对话框消失默认是true
        //设置对话框的尺寸
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;//布局位置
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填充父布局
        window.setAttributes(lp);//设置尺寸
        window.setBackgroundDrawable(null);
        dialog.show();
        TextView title = window.findViewById(R.id.title);
        title.setText("选择支付方式");
        RecyclerView recyclerView = window.findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DialogPayTypeAdapter adapter = new DialogPayTypeAdapter(this, goodsType == 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            type=position;
            binding.payTypeName.setText(payType[position]);
            dialog.dismiss();
        });
    }

    /**
     * Uses the same dialog layout for the delivery choice. Position 1 sets orderType 6 and any
     * other position sets 1; e.g. tapping 寄售 at index 1 makes the next submit carry orderType 6.
     */
    private void ShouhuoDialog(){
        Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.layout_listview_dialog);
        dialog.setCanceledOnTouchOutside(true);//点击空白处，对话框消失默认是true
        //设置对话框的尺寸
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;//布局位置
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填充父布局
        window.setAttributes(lp);//设置尺寸
        window.setBackgroundDrawable(null);
        dialog.show();
        TextView title = window.findViewById(R.id.title);
        title.setText("选择收货方式");
        RecyclerView recyclerView = window.findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DialogTakeDeliveryOfGoodsTypeAdapter adapter = new DialogTakeDeliveryOfGoodsTypeAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            if(position!=1){
                orderType=1;
            }else{
                orderType=6;
            }
            binding.shTypeName.setText(shType[position]);
            dialog.dismiss();
        });
    }


    /**
     * Writes every field of checkedAddress into the header. It is called after each change of
     * checkedAddress, both from the checkout reply and from the picker result.
     */
    private void addLocation() {
        binding.provinceCity.setText("配送至："+checkedAddress.provinceName+ checkedAddress.cityName+ checkedAddress.countyName);
        binding.street.setText(checkedAddress.detailInfo);
        binding.namePhone.setText(checkedAddress.userName+"    "+checkedAddress.mobile);
    }

    /**
     * Only the first checked goods entry is displayed. The count is shown as x followed by the
     * number, e.g. 2 becomes x2.
     */
    private void GoodsDetals(List<CheckedgoodsBean> checkedGoodsList) {
        CheckedgoodsBean checkedgoodsBean = checkedGoodsList.get(0);
        Glide.with(this).load(checkedgoodsBean.listPicUrl).into(binding.icon);
        binding.goodsName.setText(checkedgoodsBean.goodsName);
        binding.integralText.setText(checkedgoodsBean.goodsSpecifitionNameValue);
        binding.price.setText(checkedgoodsBean.retailPrice);
        binding.goodsNumber.setText(String.format("x%s", checkedgoodsBean.number));
    }
}
