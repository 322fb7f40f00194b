/*
 * Runs the cloud store page: the goods it carries and four menu actions. Each private helper sends
 * a request and forwards onNext to the public callback of the same name with a different
 * parameter, and that callback judges the code. Store endpoints use 200 for success and HttpEngine
 * ones use 0. Two fields carry state across a request: bindStoreName, set when a store is picked
 * and shown once the bind succeeds, and cancelDialog, which the cancel result closes. The goods
 * list loads at start and again after goods go on sale.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.AgentGoodsListBean;
import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.Bean.CloudStoreGoodsBean;
import com.lannotec.eshop.Bean.CloudStoreWithdrawBean;
import com.lannotec.eshop.Bean.ProfitSharingBean;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.WithdrawalBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.DialogStoreListAdapter;
import com.lannotec.eshop.adapter.MenuAdapter;
import com.lannotec.eshop.adapter.StoreCloudAddgoodAdapter;
import com.lannotec.eshop.adapter.StoreCloudGoodAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityStoreCloudAddGoodsBinding;
import com.lannotec.eshop.databinding.ActivityStoreCloudBinding;
import com.lannotec.eshop.presenter.StoreCloudPresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.CloudStoreSubmitBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.StoreCloudView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * The cloud store: its agent goods, putting more goods on sale, binding an offline store, its
 * dividends, and cancelling the cloud store.
 */
public class StoreCloudActivity extends BaseMvpActivity<StoreCloudView, StoreCloudPresenter> implements StoreCloudView {
    private ActivityStoreCloudBinding binding;
    /**
     * Lists the goods the store already carries; filled by myAgentGoodsPage(repository).
     */
    StoreCloudGoodAdapter adapter;
    /**
     * 0 selects the cloud store endpoints of the store engine (else the mall store ones).
     */
    int type = 0;
    /**
     * Name of the picked store, set in StoreDialog before the bind request and shown by
     * cloudStoreBindOfflienStore(BaseReturnBean) on success; a later pick overwrites it.
     */
    String bindStoreName;
    /**
     * Kept as a field so cancelCloudStore(BaseReturnBean) can close the password dialog once
     * cancelling succeeds; each CancelDialog call replaces it.
     */
    Dialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityStoreCloudBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        MenuAdapter menuAdapter = new MenuAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setAdapter(menuAdapter);
        // Labels and icons pair by index, and cases 0 to 3 in the switch below follow the same
        // order, so the two arrays and the cases must change together.
        menuAdapter.setData(new String[]{"上架商品", "绑定实体店", "分红", "取消云商"},
                new int[]{R.mipmap.menu_shangjiashangping, R.mipmap.my_line_store_icon, R.mipmap.menu_fenhong_icon, R.mipmap.menu_quxiaoyunshang});
        menuAdapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    AddGoodsDialog();
                    break;
                case 1:
                    // Nothing opens until the nearby store list arrives; an empty list gives a
                    // toast instead of the dialog.
                    getOfflienStoreListByCloudStoreAddress();
                    break;
                case 2:
                    startActivity(StoreCloudShareOutBonusActivity.class);
                    break;
                case 3:
                    // Cancelling needs the trade password first, so a dialog opens rather than a
                    // request.
                    CancelDialog();
                    break;
                default:
                    break;
            }
        });
        adapter = new StoreCloudGoodAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        // Both loads start together and may finish in either order, since they fill different
        // views.
        myAgentGoodsPage();
        getAuditInfo();
    }

    @Override
    public StoreCloudPresenter initPresenter() {
        return new StoreCloudPresenter();
    }

    private void myAgentGoodsPage() {
        // type picks the cloud store endpoints, the same value the add-goods requests pass.
        StoreHttpEngine.myAgentGoodsPage(type, new Observer<BaseRepository<BasePagesBean<CloudStoreGoodsBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<CloudStoreGoodsBean>> repository) {
                // Same name, different parameter: this calls the overload that takes the
                // repository, not itself.
                myAgentGoodsPage(repository);
            }
        });
    }

    /**
     * The cloud store's record names the offline store it is bound to.
     */
    private void getAuditInfo() {
        HttpEngine.getAuditInfo(new Observer<BaseRepository<AuditInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<AuditInfo> repository) {
                // Both a 0 code and a non-null name are needed; otherwise the label keeps its
                // layout text and no error is shown.
                if (repository.code == 0 && repository.data.supperStoreName != null) {
                    binding.fStoreName.setText("已绑定实体店：" + repository.data.supperStoreName);
                }
            }
        });
    }

    private void getOfflienStoreListByCloudStoreAddress() {
        HttpEngine.getOfflienStoreListByCloudStoreAddress(new Observer<BaseRepository<List<StoreBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<List<StoreBean>> repository) {
                getOfflienStoreListByCloudStoreAddress(repository);
            }
        });
    }

    private void cloudStoreBindOfflienStore(String storeId) {
        HttpEngine.cloudStoreBindOfflienStore(storeId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean bean) {
                cloudStoreBindOfflienStore(bean);
            }
        });
    }

    private void cancelCloudStore(String jyPassword) {
        // The trade password is sent as typed; checking it is left to the server, whose message
        // shows on failure.
        HttpEngine.cancelCloudStore(jyPassword, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean bean) {
                cancelCloudStore(bean);
            }
        });
    }

    /**
     * 上架商品: the agent goods offered to this store, each with a tick and a quantity; the
     * ticked ones are submitted together.
     */
    private void AddGoodsDialog() {
        Dialog dialog = new Dialog(this);
        ActivityStoreCloudAddGoodsBinding addBinding = ActivityStoreCloudAddGoodsBinding.inflate(getLayoutInflater());
        dialog.setContentView(addBinding.getRoot());
        // Stretched to the full window with no background, so the dialog covers the screen like a
        // page.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        addBinding.btnBack.setOnClickListener(v -> dialog.dismiss());
        // A new adapter per opening, so ticks and quantities from an earlier opening do not carry
        // over.
        StoreCloudAddgoodAdapter addAdapter = new StoreCloudAddgoodAdapter(this);
        addBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        addBinding.recycler.setAdapter(addAdapter);
        // The offer list is requested after the dialog shows; until it arrives the list is empty.
        StoreHttpEngine.getAgentGoodsList(type, new Observer<BaseRepository<List<AgentGoodsListBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<List<AgentGoodsListBean>> repository) {
                if (repository.code == 200) {
                    // The cast needs the parsed list to be an ArrayList.
                    addAdapter.setData((ArrayList<AgentGoodsListBean>) repository.data);
                    addBinding.noData.setVisibility(repository.data.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MyToast.show(repository.msg);
                }
            }
        });
        addBinding.submit.setOnClickListener(v -> {
            ArrayList<CloudStoreSubmitBean> list = addAdapter.getData();
            // An empty selection stops here before any request.
            if (list.isEmpty()) {
                MyToast.show("请选择商品");
                return;
            }
            // One entry with a quantity of 0 or less blocks the whole submit, so only a fully
            // filled list is sent.
            for (CloudStoreSubmitBean bean : list) {
                if (bean.num <= 0) {
                    MyToast.show("请输入上架数量");
                    return;
                }
            }
            StoreHttpEngine.submit(type, list, new Observer<BaseReturnBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    MyToast.show("服务器开小差了！！");
                }

                @Override
                public void onNext(BaseReturnBean bean) {
                    // On 200 the dialog closes and the carried goods reload; on failure it stays
                    // open with its ticks for another try.
                    if (bean.code == 200) {
                        MyToast.show("上架成功");
                        dialog.dismiss();
                        myAgentGoodsPage();
                    } else {
                        MyToast.show(bean.msg);
                    }
                }
            });
        });
    }

    /**
     * Offline stores near the cloud store's address; a tap binds the cloud store to that store.
     */
    private void StoreDialog(List<StoreBean> list) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_listview_dialog);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        TextView title = dialog.getWindow().findViewById(R.id.title);
        title.setText("选择实体店");
        RecyclerView listView = dialog.getWindow().findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        DialogStoreListAdapter storeListAdapter = new DialogStoreListAdapter(this);
        listView.setAdapter(storeListAdapter);
        // The adapter gets a copy while taps read the original list by position, so both keep the
        // same order.
        storeListAdapter.setData(new ArrayList<>(list));
        storeListAdapter.setOnItemClickListener((view, position) -> {
            bindStoreName = list.get(position).storeName;
            // Dismissed as soon as the request starts; its result shows only as a toast and, on
            // success, the label.
            cloudStoreBindOfflienStore(list.get(position).id);
            dialog.dismiss();
        });
    }

    /**
     * 取消云商: asks for the trade password, which the cancel request carries.
     */
    private void CancelDialog() {
        cancelDialog = new Dialog(this);
        cancelDialog.setContentView(R.layout.layout_business_password_dialog);
        cancelDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = cancelDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        cancelDialog.getWindow().setAttributes(lp);
        cancelDialog.getWindow().setBackgroundDrawable(null);
        cancelDialog.show();
        EditText password = cancelDialog.getWindow().findViewById(R.id.et_password);
        TextView cancel = cancelDialog.getWindow().findViewById(R.id.tv_cancel);
        TextView confirm = cancelDialog.getWindow().findViewById(R.id.tv_com);
        cancel.setOnClickListener(v -> cancelDialog.dismiss());
        confirm.setOnClickListener(v -> {
            // The dialog stays open on an empty password or a failed cancel, so the user can type
            // again.
            if (password.getText().toString().isEmpty()) {
                MyToast.show("请输入交易密码");
            } else {
                cancelCloudStore(password.getText().toString());
            }
        });
    }

    @Override
    public void myAgentGoodsPage(BaseRepository<BasePagesBean<CloudStoreGoodsBean>> repository) {
        if (repository.code == 200) {
            // Only the records of the returned page are shown; the cast needs them to be an
            // ArrayList.
            ArrayList<CloudStoreGoodsBean> records = (ArrayList<CloudStoreGoodsBean>) repository.data.records;
            adapter.setData(records);
            binding.noData.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            MyToast.show(repository.msg);
        }
    }

    @Override
    public void getOfflienStoreListByCloudStoreAddress(BaseRepository<List<StoreBean>> repository) {
        if (repository.getCode() == 0) {
            // A null or empty list means no store in the area; the dialog opens only with at least
            // one store.
            if (repository.getData() == null || repository.getData().isEmpty()) {
                MyToast.show("该区域暂无实体店铺");
            } else {
                StoreDialog(repository.getData());
            }
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void cloudStoreBindOfflienStore(BaseReturnBean bean) {
        if (bean.getCode() == 0) {
            MyToast.show("绑定成功");
            // The label shows the name picked in StoreDialog, with no new getAuditInfo request.
            binding.fStoreName.setText("已绑定实体店：" + bindStoreName);
        } else {
            MyToast.show(bean.getMsg());
        }
    }

    @Override
    public void cancelCloudStore(BaseReturnBean bean) {
        if (bean.getCode() == 0) {
            MyToast.show("已取消云商");
            // cancelDialog is set here, since cancelCloudStore(String) is called only from that
            // dialog's confirm button.
            cancelDialog.dismiss();
            // RESULT_OK tells the caller the cloud store is gone before this page closes.
            setResult(RESULT_OK);
            finish();
        } else {
            MyToast.show(bean.getMsg());
        }
    }

    // The dividend and withdrawal callbacks belong to StoreCloudShareOutBonusActivity and
    // StoreCloudWithdrawalActivity; this screen makes none of those requests.
    @Override
    public void getProfitSharing(BaseRepository<BasePagesBean<ProfitSharingBean>> bean) {
    }

    @Override
    public void getWithdrawal(BaseRepository<BasePagesBean<WithdrawalBean>> bean) {
    }

    @Override
    public void AliPayAccountNumber(BaseRepository<String> bean) {
    }

    @Override
    public void updateWithdrawDeposit(BaseReturnBean bean) {
    }

    @Override
    public void getCloudStoreWithdraw(BaseRepository<CloudStoreWithdrawBean> bean) {
    }

    @Override
    public void cloudStoreWithdrawDeposit(BaseReturnBean bean) {
    }
}
