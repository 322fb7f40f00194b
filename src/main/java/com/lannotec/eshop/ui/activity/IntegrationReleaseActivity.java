/*
 * Lists point-release records a page at a time, filtered by tab, and lets the user pick a release
 * plan for a record's order in a bottom sheet. Tab changes, pull-to-refresh and load-more all go
 * through loadPage, and isRefresh tells the reply callback whether to replace or extend dataList.
 * The plan list arrives through a separate request and is kept in list. The sheet reads it by
 * fixed index and submits the chosen plan's id with the order id. A successful submit asks the
 * presenter for fresh data, whose callback rebuilds the screen, and sets the activity result to
 * OK.
 */
package com.lannotec.eshop.ui.activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.Bean.IntegralReleaseListRecord;
import com.lannotec.eshop.Bean.IntegrationReleaseTypeBean;
import com.lannotec.eshop.Bean.IntegrationReleaseTypeList;
import com.lannotec.eshop.R;
import com.lannotec.eshop.adapter.IntegralReleaseAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityIntegralReleaseBinding;
import com.lannotec.eshop.presenter.IntegralReleasePresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.DialogUnit;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.IntegralReleaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class IntegrationReleaseActivity extends BaseMvpActivity<IntegralReleaseView, IntegralReleasePresenter> implements IntegralReleaseView {
    private ActivityIntegralReleaseBinding binding;

    /**
     * Selected tab. 0 means all records, and any other position n filters by release type n - 1.
     */
    int tabPosition = 0;
    /**
     * 1-based page of the next request. total is the page count from the last successful reply.
     */
    int page = 1;
    int total = 1;
    /**
     * Tells the reply callback to replace dataList (true) or append to it (false).
     */
    boolean isRefresh = true;
    /**
     * Release plans from IntegrationReleaseTypeList. It stays null until that reply arrives, and
     * dialog does nothing while it is null.
     */
    private List<IntegrationReleaseTypeBean> list;
    IntegralReleaseAdapter integralReleaseAdapter;
    /**
     * All rows loaded so far. Item clicks index into it by adapter position, so it has to stay in
     * step with what the adapter shows.
     */
    ArrayList<IntegralReleaseListRecord> dataList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityIntegralReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    /**
     * Example: tab 2 sends type "1", and tab 0 sends an empty type. The second argument is always
     * empty here.
     */
    private void loadPage(){
        if (tabPosition > 0)
            presenter.getIntegrationReleaseList(tabPosition - 1 + "", "", page);
        else
            presenter.getIntegrationReleaseList("", "", page);
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        integralReleaseAdapter = new IntegralReleaseAdapter();
        binding.integralReleaseRecycler.setAdapter(integralReleaseAdapter);
        binding.integralReleaseRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            loadPage();
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // Load-more only advances while page is below total. Otherwise the footer is marked as
            // having no more data.
            if (page < total) {
                page++;
                loadPage();
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
        });
        // The first page is requested before the tab listener is attached, using tabPosition 0,
        // which means no filter.
        loadPage();
        // The clicked row's order id is what a later release request is tied to.
        integralReleaseAdapter.setOnItemClickListener((view, position) -> {
            dialog(dataList.get(position).getOrderId());
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change always restarts from page 1 and replaces the list.
                tabPosition=tab.getPosition();
                page=1;
                isRefresh=true;
                loadPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Type list is loaded last. A row tapped before it arrives opens no dialog.
        presenter.IntegrationReleaseTypeList();
    }

    @Override
    public IntegralReleasePresenter initPresenter() {
        return new IntegralReleasePresenter();
    }

    @Override
    public void getIntegrationReleaseList(BaseRepository<BasePagesBean<IntegralReleaseListRecord>> repository) {
        // The spinner is stopped and, on a refresh, the rows are cleared before the result code is
        // checked, so a failed refresh shows the empty-state view.
        if(isRefresh){
            dataList.clear();
            binding.refreshLayout.finishRefresh();
        }else{
            binding.refreshLayout.finishLoadMore();
        }
        // Success here is code 0, and total is updated only on success.
        if (repository.code==0){
            total=repository.getData().pages;
            dataList.addAll(repository.getData().records);
        }else{
            // A failed load-more leaves page where it was, so the same page is asked for again.
            if(!isRefresh)
                page--;
            MyToast.show(repository.msg);
        }
        // The empty-state view follows the row count after the merge. The adapter is given the
        // same list object each time.
        binding.noData.setVisibility(dataList.size()>0?View.GONE:View.VISIBLE);
        integralReleaseAdapter.setData(dataList);
    }

    @Override
    public void IntegrationReleaseTypeList(IntegrationReleaseTypeList integrationReleaseTypeList) {
        // Replaces any earlier plan list. Every later dialog reads from this one.
        this.list = integrationReleaseTypeList.getList();
    }

    @Override
    public void ReleaseIntegral(BaseReturnBean baseReturnBean) {
        // On success the presenter is asked for data, whose getData callback reruns initView, and
        // setResult(RESULT_OK) lets a caller that started this activity for a result see that a
        // release was submitted.
        if (baseReturnBean.getCode() == 0) {
            MyToast.show("提交成功");
            presenter.getData();
            setResult(RESULT_OK);
        } else {
            MyToast.show(baseReturnBean.getMsg());
        }
    }
    @Override
    public void getData() {
        // Runs initView again. That sends a list request with the current page and tab and reloads
        // the plan list.
        initView();
    }

    // index of the selected release type, -1 if none
    AtomicInteger pos = new AtomicInteger(-1);

    /**
     * Needs list to hold at least four entries: entries 1 to 3 label the last three rows, and any
     * index from 0 to 3 may be submitted.
     */
    private void dialog(String orderId) {
        if (list == null)
            return;
        // pos is a field, so each opening starts with no choice.
        pos.set(-1);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_integral_release_type_bom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // The sheet sits at the bottom of the screen, full width, with its height fitted to its
        // content.
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        // With no window background, only the layout's own background is drawn.
        dialogWindow.setBackgroundDrawable(null);
        dialog.show();
        LinearLayout releaseLayout = dialogWindow.findViewById(R.id.release_layout);
        LinearLayout releaseLayout1 = dialogWindow.findViewById(R.id.release_layout1);
        LinearLayout releaseLayout2 = dialogWindow.findViewById(R.id.release_layout2);
        LinearLayout releaseLayout3 = dialogWindow.findViewById(R.id.release_layout3);
        TextView tv1 = dialogWindow.findViewById(R.id.tv1);
        TextView tv2 = dialogWindow.findViewById(R.id.tv2);
        TextView tv3 = dialogWindow.findViewById(R.id.tv3);
        // Each label shows the plan's release days and its ratio with a percent sign appended. The
        // first row, index 0, gets no text here.
        tv1.setText(String.format("锁仓释放%s天，释放%s", list.get(1).getRefreshDays(), list.get(1).getRefundRatio() + "%"));
        tv2.setText(String.format("锁仓释放%s天，释放%s", list.get(2).getRefreshDays(), list.get(2).getRefundRatio() + "%"));
        tv3.setText(String.format("锁仓释放%s天，释放%s", list.get(3).getRefreshDays(), list.get(3).getRefundRatio() + "%"));
        ImageView radio = dialogWindow.findViewById(R.id.radio);
        ImageView radio1 = dialogWindow.findViewById(R.id.radio1);
        ImageView radio2 = dialogWindow.findViewById(R.id.radio2);
        ImageView radio3 = dialogWindow.findViewById(R.id.radio3);
        TextView releaseSubmit = dialogWindow.findViewById(R.id.release_submit);
        // A local array, so the click lambdas can change its elements. selected and pos together
        // track at most one choice, and tapping the chosen row again clears both.
        boolean[] selected = new boolean[]{false, false, false, false};
        // Row i sets pos to i, shows only radio i as checked and marks only selected[i]. The other
        // three rows repeat this with their own index.
        releaseLayout.setOnClickListener(v -> {
            if (!selected[0]) {
                pos.set(0);
                radio.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_true_bg));
                radio1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                radio2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                radio3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                selected[0] = true;
                selected[1] = false;
                selected[2] = false;
                selected[3] = false;
            } else {
                pos.set(-1);
                selected[0] = false;
                radio.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
            }
        });
        releaseLayout1.setOnClickListener(v -> {
            if (!selected[1]) {
                pos.set(1);
                radio1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_true_bg));
                radio.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                radio2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                radio3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                selected[1] = true;
                selected[0] = false;
                selected[2] = false;
                selected[3] = false;
            } else {
                pos.set(-1);
                selected[1] = false;
                radio1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
            }
        });
        releaseLayout2.setOnClickListener(v -> {
            if (!selected[2]) {
                pos.set(2);
                radio2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_true_bg));
                radio1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                radio.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                radio3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                selected[2] = true;
                selected[1] = false;
                selected[0] = false;
                selected[3] = false;
            } else {
                pos.set(-1);
                selected[2] = false;
                radio2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
            }
        });
        // The last row maps to list index 3, the highest index submit reads.
        releaseLayout3.setOnClickListener(v -> {
            if (!selected[3]) {
                pos.set(3);
                radio3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_true_bg));
                radio1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                radio2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                radio.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
                selected[3] = true;
                selected[1] = false;
                selected[2] = false;
                selected[0] = false;
            } else {
                pos.set(-1);
                selected[3] = false;
                radio3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.radio_button_false_bg));
            }
        });
        // Submit needs a choice. Otherwise it only shows a prompt and the sheet stays open.
        releaseSubmit.setOnClickListener(v -> {
            if (pos.get() != -1) {
                DialogUnit.ReconfirmDialog(this, "确认积分释放类型", "是否确定选择该积分释放方式？", view -> {
                    // pos is read when the confirmation is tapped. Example: choosing the third row
                    // sets pos to 2, so list.get(2).getId() is sent with orderId before the sheet
                    // closes.
                    presenter.ReleaseIntegral(list.get(pos.get()).getId(), orderId);
                    dialog.dismiss();
                });
            } else {
                MyToast.show("请选择积分释放类型");
            }
        });
    }
}
