/*
 * Shows the tracking history for one shipment. The carrier name and tracking number come from the
 * "shippingName" and "shippingNo" intent extras. initView displays both, attaches a
 * LogisticsMessageAdapter to a vertical RecyclerView and asks the presenter for the history by
 * tracking number. The answer arrives in queryOrderMessage, which fills the adapter or shows the
 * server message.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannotec.eshop.adapter.LogisticsMessageAdapter;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityLogisticsMessageBinding;
import com.lannotec.eshop.presenter.LogisticsMessagePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.LogisticsMessageList;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.LogisticsMessageView;

import java.util.ArrayList;

public class LogisticsMessageActivity extends BaseMvpActivity<LogisticsMessageView, LogisticsMessagePresenter> implements LogisticsMessageView {

    private ActivityLogisticsMessageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityLogisticsMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        // Either extra is null if the caller did not supply it; a null name or number shows as
        // empty text.
        String shippingNo = getIntent().getStringExtra("shippingNo");
        String shippingName = getIntent().getStringExtra("shippingName");
        binding.btnBack.setOnClickListener(view -> finish());
        binding.name.setText(shippingName);
        binding.shippingNo.setText(shippingNo);
        // The adapter is created and attached before the query is sent, so queryOrderMessage
        // always has an adapter to fill.
        adapter = new LogisticsMessageAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        presenter.queryOrderMessage(shippingNo);
    }

    LogisticsMessageAdapter adapter;
    @Override
    public LogisticsMessagePresenter initPresenter() {
        return new LogisticsMessagePresenter();
    }

    @Override
    public void queryOrderMessage(BaseRepository<LogisticsMessageList> data) {
        if (data.code == 0){
            // The returned list reaches the adapter through a raw ArrayList cast. A non-zero code
            // shows the message and leaves whatever the adapter already held.
            adapter.setData((ArrayList) data.getData().list);
        }else {
            MyToast.show(data.getMsg());
        }
    }
}
