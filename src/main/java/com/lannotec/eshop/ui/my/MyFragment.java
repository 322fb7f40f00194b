/*
 * Shows the signed-in user's profile page: a menu list, an order-status grid, the points,
 * remaining-amount and balance figures, and the avatar, name and agency label. onCreateView
 * inflates the binding and calls initView, which wires every click and refresh listener and then
 * calls initData to load the profile when the user is signed in. getLoginUserInfo stores the
 * server's user record in the shared UserHelper.userInfo, and the menu's cloud-store row reads it
 * back later. Most navigation passes through startActivity(Class, Bundle), which applies the
 * one-second fastClick guard, sends signed-out users to login and launches through the result
 * launcher, so any RESULT_OK return reloads the profile.
 */
package com.lannotec.eshop.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lannotec.eshop.Bean.UserInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.MyListAdapter;
import com.lannotec.eshop.adapter.MyOrderGridListAdapter;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.databinding.FragmentMyBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.LoginUserInfo;
import com.lannotec.eshop.ui.activity.AddAgencyDetalActivity;
import com.lannotec.eshop.ui.activity.AddressListActivity;
import com.lannotec.eshop.ui.activity.CaptureActivity;
import com.lannotec.eshop.ui.activity.GuideforBeginnersActivity;
import com.lannotec.eshop.ui.activity.IntegralActivity;
import com.lannotec.eshop.ui.activity.InvitationCodeActivity;
import com.lannotec.eshop.ui.activity.LoginActivity;
import com.lannotec.eshop.ui.activity.MyOrderActivity;
import com.lannotec.eshop.ui.activity.PayActivity;
import com.lannotec.eshop.ui.activity.PaymentMethodActivity;
import com.lannotec.eshop.ui.activity.RealNameActivity;
import com.lannotec.eshop.ui.activity.RemainAmountActivity;
import com.lannotec.eshop.ui.activity.SetActivity;
import com.lannotec.eshop.ui.activity.ShareOutBonusActivity;
import com.lannotec.eshop.ui.activity.StoreApplyForActivity;
import com.lannotec.eshop.ui.activity.StoreCloudActivity;
import com.lannotec.eshop.ui.activity.StoreCloudApplyForActivity;
import com.lannotec.eshop.unit.DoubleUnit;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.unit.PhoneUnit;

import java.util.Objects;

import rx.Observer;

public class MyFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; every network callback checks it before
     * touching views.
     */
    private FragmentMyBinding binding;


    /**
     * Registered in a field initializer, which runs during construction; the Activity Result API
     * needs registration before the fragment is created. Only RESULT_OK with a signed-in user
     * reloads, e.g. a login screen finishing with RESULT_OK refreshes the whole page.
     */
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {//结果码验证
            if (UserHelper.isLogin()) {
                getLoginUserInfo();
            }
        }
    });
    /**
     * Created in initView; onNext swaps its rows on each successful profile load.
     */
    MyListAdapter adapter;
    /**
     * Both arrays hold the same entries, in the order of the click switch. onNext picks one or the
     * other by isStore, so the menu is the same for both kinds of user.
     */
    String[] menuItems = {"实名认证", "支付方式", "代理商申请", "实体店申请", "云店", "邀请码", "收货地址", "我的分红", "新手教程"};
    String[] storeMenuItems = {"实名认证", "支付方式", "代理商申请", "实体店申请", "云店", "邀请码", "收货地址", "我的分红", "新手教程"};

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentMyBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        return root;
    }

    /**
     * Wires the menu, order grid, header, pay, refresh and scan listeners, then calls initData as
     * the last step.
     */
    private void initView() {
        // The menu adapter is kept in a field because onNext swaps its data after each profile
        // load. The order adapter declared further down is a local.
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyListAdapter();
        binding.recycler.setAdapter(adapter);

        // The page starts with menuItems; onNext may swap the rows once the profile arrives.
        adapter.setData(menuItems);
        adapter.setOnItemClickListener((view, position) -> {
            // Any row tapped while signed out opens login through the launcher, so a successful
            // login reloads the profile.
            if (!UserHelper.isLogin()) {
                launch.launch(new Intent(getContext(), LoginActivity.class));
                return;
            }
            // Each position is an index into the arrays above, so reordering an array needs the
            // same change here.
            switch (position) {
                case 0:
                    startActivity(RealNameActivity.class);
                    break;
                case 1:
                    startActivity(PaymentMethodActivity.class);
                    break;
                case 2:
                    startActivity(AddAgencyDetalActivity.class);
                    break;
                case 3:
                    startActivity(StoreApplyForActivity.class);
                    break;
                case 4:
                    // Depends on UserHelper.userInfo having been filled by an earlier profile
                    // load. Only isStore "1" together with isCloudStore "3" opens the cloud store
                    // itself. Any other pair goes to the apply screen.
                    if (UserHelper.userInfo.isStore.equals("1") && UserHelper.userInfo.isCloudStore.equals("3")) {
                        startActivity(StoreCloudActivity.class);
                        break;
                    } else {
                        Bundle bundle = new Bundle();
                        // Both values are sent as ints, e.g. isStore "1" and isCloudStore "2" give
                        // extras isCloudStore=2 and isStore=1.
                        bundle.putInt("isCloudStore", Integer.parseInt(UserHelper.userInfo.isCloudStore));
                        bundle.putInt("isStore", Integer.parseInt(UserHelper.userInfo.isStore));
                        startActivity(StoreCloudApplyForActivity.class, bundle);
                        break;
                    }
                case 5:
                    startActivity(InvitationCodeActivity.class);
                    break;
                case 6:
                    startActivity(AddressListActivity.class);
                    break;
                case 7:
                    startActivity(ShareOutBonusActivity.class);
                    break;
                case 8:
                    startActivity(GuideforBeginnersActivity.class);
                    break;
                default:
                    break;
            }
        });

        //积分
        binding.relIntegral.setOnClickListener(view -> {
            startActivity(IntegralActivity.class);
        });
        //剩余额度
        binding.RemainAmount.setOnClickListener(view -> {
            startActivity(RemainAmountActivity.class);
        });
        //订单
        binding.orderRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));

        MyOrderGridListAdapter orderAdapter = new MyOrderGridListAdapter();
        binding.orderRecycler.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((view, position) -> {
            // Applies fastClick directly and starts through the Fragment's own
            // startActivity(Intent), not the launcher. This path has no login redirect, and its
            // return does not reload the profile.
            if (fastClick()) {
                startActivity(new Intent(getActivity(), MyOrderActivity.class)
                        .putExtra("tagId", position + 1)
                );
            }
        });

        // The avatar, the name and the settings icon all share one handler.
        binding.headIcon.setOnClickListener(view -> {
            openSettings();
        });
        binding.userName.setOnClickListener(view -> {
            openSettings();
        });
        binding.set.setOnClickListener(view -> {
            openSettings();
        });
        binding.pay.setOnClickListener(view -> {
            startActivity(PayActivity.class);
        });

        initData();
        // When signed out nothing is requested, so the spinner is finished here. When signed in,
        // onNext or onError finishes it.
        binding.refreshLayoutTop.setOnRefreshListener(refreshLayout -> {
            if (UserHelper.isLogin()) {
                getLoginUserInfo();
            } else {
                binding.refreshLayoutTop.finishRefresh();
            }
        });
        // The integrator is built on the host activity, so the scan result goes to that activity's
        // onActivityResult rather than to this fragment. It uses camera index 0, beeps on a hit
        // and keeps the barcode image.
        binding.scan.setOnClickListener(view -> {
            IntentIntegrator integrator = new IntentIntegrator(getActivity());
            integrator.setDesiredBarcodeFormats();
            integrator.setCaptureActivity(CaptureActivity.class);
            integrator.setPrompt("请将摄像头对准");
            integrator.setCameraId(0);
            integrator.setBeepEnabled(true);
            integrator.setBarcodeImageEnabled(true);
            integrator.initiateScan();
        });
    }

    /**
     * Signed out, no request is made and the agency label is hidden. The name, figures and avatar
     * keep their layout defaults.
     */
    private void initData() {
        if (UserHelper.isLogin()) {

            getLoginUserInfo();

        } else {
            binding.Agency.setVisibility(View.GONE);
        }

    }


    /**
     * Both branches call this class's startActivity, so a signed-out tap ends at login either way.
     */
    private void openSettings() {
        if (!UserHelper.isLogin()) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(SetActivity.class);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the view can be collected. Network callbacks that arrive after this point
        // find a null binding and return.
        binding = null;
    }


    /**
     * Overload with no extras; it takes the same guard, login redirect and launcher path.
     */
    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /**
     * All navigation goes through the launcher, so any RESULT_OK return triggers a profile reload.
     * Signed out, it opens login instead. Extras are copied only when a bundle is given.
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        if (fastClick()) {
            Intent intent = new Intent();
            intent.setClass(getContext(), UserHelper.isLogin() ? clazz : LoginActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            launch.launch(intent);
        }
    }

    /**
     * One timestamp is shared by startActivity and the order grid, so the one-second window spans
     * both.
     */
    public long lastClick = 0;

    /**
     * Example: lastClick 5000 and a tap at 5800 gives 800 <= 1000, so false with lastClick
     * unchanged. A tap at 6001 returns true and sets lastClick to 6001.
     */
    public boolean fastClick() {
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    //获取个人信息
    public void getLoginUserInfo() {
        // Asynchronous. The page updates only in onNext, and only while the view still exists.
        HttpEngine.getLoginUserInfo(new Observer<LoginUserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The spinner must be stopped on failure as well, or it would keep turning.
                if (binding == null) return;
                MyToast.show("服务器开小差了！！");
                binding.refreshLayoutTop.finishRefresh();
            }

            @Override
            public void onNext(LoginUserInfo info) {
                if (binding == null) return;
                // Finished before the code check, so the spinner stops for both success and
                // server-reported failure.
                binding.refreshLayoutTop.finishRefresh();
                // Code 0 means success here; any other code shows the server's msg.
                if (info.code == 0) {
                    // Stored globally; the cloud-store menu row reads isStore and isCloudStore
                    // from here.
                    UserHelper.userInfo = info.userInfo;
                    UserInfo userInfo = info.userInfo;

                    if (UserHelper.userInfo.isStore.equals("1")) {
                        adapter.setData(storeMenuItems);
                    } else {
                        adapter.setData(menuItems);
                    }

                    //是否是区域代理
                    if (userInfo.isAgency != null) {
                        // 0 hides the label. 1, 2 and 3 show the city, area or province name with
                        // a suffix, e.g. isAgency "2" shows areaName plus that suffix. Any other
                        // number leaves the label as it was.
                        switch (Integer.parseInt(userInfo.isAgency)) {
                            case 0:
                                binding.Agency.setVisibility(View.GONE);
                                break;
                            case 1:
                                binding.Agency.setVisibility(View.VISIBLE);
                                binding.Agency.setText(userInfo.cityName + "代理");
                                break;
                            case 2:
                                binding.Agency.setVisibility(View.VISIBLE);
                                binding.Agency.setText(userInfo.areaName + "代理");
                                break;
                            case 3:
                                binding.Agency.setVisibility(View.VISIBLE);
                                binding.Agency.setText(userInfo.provinceName + "代理");

                                break;
                        }
                    } else {
                        binding.Agency.setVisibility(View.GONE);
                    }
                    // An empty nickname falls back to the mobile number passed through
                    // PhoneUnit.hidePhone.
                    binding.userName.setText(TextUtils.isEmpty(userInfo.nickname) ? PhoneUnit.hidePhone(userInfo.mobile) : userInfo.nickname);
                    // The points, remaining amount and balance each come as strings and are
                    // formatted by DoubleUnit before display.
                    binding.integral.setText(DoubleUnit.StringToDouble(userInfo.availableIntegral));
                    binding.amountOfConsumption.setText(DoubleUnit.StringToDouble(userInfo.remainAmount));
                    binding.balance.setText(DoubleUnit.StringToDouble(userInfo.balance));

                    // The same head image serves as both the placeholder and the error image, so a
                    // missing or failing URL still shows an avatar.
                    RequestOptions options = new RequestOptions()
                            .priority(Priority.NORMAL)
                            .error(R.mipmap.head_img)
                            .placeholder(R.mipmap.head_img);

                    // requireNonNull makes an absent context throw here rather than inside Glide.
                    Glide.with(Objects.requireNonNull(getContext())).load(UserHelper.userInfo.headImgUrl).apply(options).into(binding.headIcon);

                } else {
                    MyToast.show(info.msg);
                }
            }
        });


    }
}
