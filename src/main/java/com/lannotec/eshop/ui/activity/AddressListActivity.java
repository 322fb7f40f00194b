/*
 * Lists the user's addresses through AddressListPresenter and loads the list again after each
 * change. A reload follows setting a default (whatever the reply), a successful delete, and an
 * editor result of RESULT_OK. Each list reply replaces the data field, and the adapter's positions
 * index into it, so data and adapter must hold the same list. A row tap returns the address only
 * when the IsSearch extra was true; otherwise it does nothing.
 */
package com.lannotec.eshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.adapter.AddressAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityAddressListBinding;
import com.lannotec.eshop.presenter.AddressListPresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.AddressListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shipping addresses: set default, delete, edit and add. With the extra IsSearch a tapped row is
 * returned to the caller as the Serializable extra address.
 */
public class AddressListActivity extends BaseMvpActivity<AddressListView, AddressListPresenter> implements AddressListView {
    private ActivityAddressListBinding binding;
    AddressAdapter adapter;
    ArrayList<AddressInfo> data = new ArrayList<>();
    boolean IsSearch;
    /**
     * The editor returns RESULT_OK after a save, and the list is then loaded again.
     */
    private final ActivityResultLauncher<Intent> launch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    presenter.addressList();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        IsSearch = getIntent().getBooleanExtra("IsSearch", false);
        binding.btnBack.setOnClickListener(v -> finish());
        adapter = new AddressAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        // 0 set default, 1 delete, 2 edit, 3 row tap
        adapter.setOnItemClickListener((type, position) -> {
            AddressInfo addressInfo = data.get(position);
            switch (type) {
                case 0:
                    // Tapping the marker of a row that is already default sends nothing; otherwise
                    // the row's own object is set to 1 and saved whole, and the reload after the
                    // reply shows what the server kept.
                    if (addressInfo.isDefault != 1) {
                        addressInfo.isDefault = 1;
                        presenter.addressSaveOrUpdate(addressInfo);
                    }
                    break;
                case 1:
                    // Only the id is sent; the row stays until the reload that follows a
                    // successful reply.
                    presenter.addressDelete(addressInfo.id);
                    break;
                case 2:
                    // The address travels as the extra address, and the editor's result comes back
                    // to launch.
                    launch.launch(new Intent(this, EditAddressActivity.class).putExtra("address", addressInfo));
                    break;
                case 3:
                    if (IsSearch) {
                        // The caller gets this row's object under the key address, then this
                        // screen closes.
                        setResult(RESULT_OK, new Intent().putExtra("address", addressInfo));
                        finish();
                    }
                    break;
                default:
                    break;
            }
        });
        // Without an address extra the editor opens for a new entry.
        binding.addAddress.setOnClickListener(v -> launch.launch(new Intent(this, EditAddressActivity.class)));
        presenter.addressList();
    }

    @Override
    public AddressListPresenter initPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void addressSaveOrUpdate(BaseReturnBean bean) {
        // The address calls count code 0 as success.
        if (bean.code == 0) {
            MyToast.show("设置成功");
        } else {
            MyToast.show(bean.getMsg());
        }
        // Loaded again either way, so a refused change does not stay on the row.
        presenter.addressList();
    }

    @Override
    public void addressList(BaseRepository<List<AddressInfo>> repository) {
        if (repository.code == 0) {
            // The reply's list becomes data, so later adapter positions index the new list; an
            // empty list shows the noData view.
            data = (ArrayList<AddressInfo>) repository.getData();
            adapter.setData(data);
            binding.noData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            MyToast.show(repository.getMsg());
        }
    }

    @Override
    public void addressDelete(BaseReturnBean bean) {
        if (bean.code == 0) {
            MyToast.show("删除成功");
            presenter.addressList();
        } else {
            MyToast.show(bean.getMsg());
        }
    }
}
