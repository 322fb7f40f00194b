/*
 * Shows a paged log of point movements, filtered by a category tab and by a start and end date,
 * above two balance counters taken from the cached user info. Each tab change, date change and
 * pull-to-refresh sets page to 1 and isRefresh to true before asking the presenter for a page.
 * Load-more sets isRefresh to false instead. The presenter answers through
 * getIntegralDetailLogPage, which reads isRefresh to decide whether to replace or extend dataList
 * and which spinner to stop, so isRefresh must be set before every request.
 */
package com.lannotec.eshop.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.Bean.AmountLogBean;
import com.lannotec.eshop.Bean.IntegralDetailLogBean;
import com.lannotec.eshop.adapter.IntegralLookLogAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityLookLogBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.PassLookPresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.DoubleUnit;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PassLookView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IntegralLookLogActivity extends BaseMvpActivity<PassLookView, PassLookPresenter> implements PassLookView {
    private ActivityLookLogBinding binding;
    IntegralLookLogAdapter integralLookLogAdapter;
    /**
     * Current 1-based page. total holds the page count from the last successful reply and bounds
     * load-more.
     */
    int page = 1;
    int total = 1;
    /**
     * True when the pending request should replace the list, false when it appends to it. Read by
     * the reply callback.
     */
    boolean isRefresh = true;
    String[] tabs = new String[]{
            "可用积分",
            "冻结积分",
            "待释放积分",
            "购物积分"
    };
    /**
     * Category code sent to the server. It starts at 3 to match the first tab, because the tab
     * listener maps position p to 3 - p.
     */
    int type = 3;
    /**
     * Lower bound of the date filter until the user picks one. endDate is set to today in
     * initView.
     */
    private String startDate = "2023-03-01";
    private String endDate;
    boolean isStart = true;
    /**
     * Rows from every page loaded so far. The adapter is handed this same list after each
     * successful reply.
     */
    ArrayList<IntegralDetailLogBean> dataList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityLookLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v->onBackPressed());
        // Fills the two counters before any list request, from whatever user info is cached at
        // this moment.
        initData();
        integralLookLogAdapter=new IntegralLookLogAdapter();
        binding.passLookLogRecycler.setAdapter(integralLookLogAdapter);
        binding.passLookLogRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            isRefresh=true;
            // A refresh also asks the presenter for user data. The getData callback then
            // re-reads the header counters.
            presenter.getData();
            presenter.getIntegralDetailLogPage(page,type,startDate,endDate);
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh=false;
            // Example: with total 3, load-more fetches pages 2 and 3, and a third attempt only
            // marks the footer as having no more data.
            if(page<total){
                page++;
                presenter.getIntegralDetailLogPage(page,type,startDate,endDate);
            }else{
                binding.refreshLayout.setNoMoreData(true);
            }
        });
        // Tabs are added before the listener is attached, so adding them sends no request. The
        // first page is requested at the end of this method.
        for (String title : tabs) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(title);
            binding.tabLayout.addTab(tab);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0, 1, 2 and 3 send type 3, 2, 1 and 0.
                type=3-tab.getPosition();
                page=1;
                isRefresh=true;
                presenter.getIntegralDetailLogPage(page,type,startDate,endDate);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.startTimeLayout.setOnClickListener(v->{
            isStart=true;
            datePickerDialog();
        });
        binding.endTimeLayout.setOnClickListener(v->{
            isStart=false;
            datePickerDialog();
        });
        // Today's date in the same yyyy-MM-dd form the picker produces, so both bounds reach the
        // server in one format.
        endDate=new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        binding.endTime.setText(endDate);
        binding.startTime.setText(startDate);
        presenter.getIntegralDetailLogPage(page,type,startDate,endDate);
    }

    @Override
    public PassLookPresenter initPresenter() {
        return new PassLookPresenter();
    }

    @Override
    public void amountlog(BaseRepository<BasePagesBean<AmountLogBean>> repository) {

    }

    @Override
    public void getIntegralDetailLogPage(BaseRepository<BasePagesBean<IntegralDetailLogBean>> repository) {
        // Success here is code 200. total is refreshed from each successful reply, so load-more
        // follows the latest page count.
        if(repository.getCode()==200) {
            total=repository.getData().pages;
            if(isRefresh){
                // Clearing happens only after a successful reply. On an error the old rows stay.
                dataList.clear();
                binding.refreshLayout.finishRefresh();
            }else{
                binding.refreshLayout.finishLoadMore();
            }
            dataList.addAll(repository.getData().records);
            // The empty-state view shows only when no rows are held after the merge.
            binding.noData.setVisibility(dataList.size()>0?View.GONE:View.VISIBLE);
            integralLookLogAdapter.setDataList(dataList,false);
        }else{
            // A failed refresh only stops the spinner and keeps whatever rows were shown.
            if(isRefresh){
                binding.refreshLayout.finishRefresh();
            }else{
                // The failed page is asked for again on the next load-more.
                page--;
                binding.refreshLayout.finishLoadMore();
            }
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void getData(String message) {
        // Ignores the message and only re-reads the two counters from UserHelper.userInfo.
        initData();
    }

    /**
     * Both balance strings pass through DoubleUnit.StringToDouble before display.
     */
    private void initData(){
        binding.availableIntegralCount.setText(DoubleUnit.StringToDouble(UserHelper.userInfo.availableIntegral));
        binding.integralTobeRelease.setText(DoubleUnit.StringToDouble(UserHelper.userInfo.integralsToBeReleased));
    }
    /**
     * Opens a picker set to today. isStart, set by the tapped field, decides whether the chosen
     * date replaces startDate or endDate.
     */
    private void datePickerDialog() {

        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            //选择完成
            StringBuilder sb=new StringBuilder();
            // Picker months are zero-based, so one is added, and month and day are zero-padded:
            // month 2 and day 5 become "03" and "05".
            String month=(monthOfYear + 1)<10?"0"+(monthOfYear + 1):(monthOfYear + 1)+"";
            String day=(dayOfMonth)<10?"0"+dayOfMonth:dayOfMonth+"";
            if(isStart){
                startDate=sb.append(year).append("-").append(month)
                        .append("-").append(day).toString();
                binding.startTime.setText(startDate);
            }else{
                endDate=sb.append(year).append("-").append(month)
                        .append("-").append(day).toString();
                binding.endTime.setText(endDate);
            }
            // Either date change restarts from page 1 with the current type and both bounds.
            isRefresh=true;
            page=1;
            presenter.getIntegralDetailLogPage(page,type,startDate,endDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        //弹出对话框
        datePickerDialog.show();
    }
}
