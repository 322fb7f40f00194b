/*
 * Shows AddressInfo records as RecyclerView rows built from item_address. setData swaps in the
 * caller's list and redraws every row. Every tap goes to the single OnItemClickListener as a code
 * plus the row position: 0 for the search icon or its text, 1 for detele, 2 for update and 3 for
 * the whole row. setOnItemClickListener must be called before any row can be tapped, since the
 * handlers call the listener directly.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemClickListener;
import com.lannotec.eshop.unit.PhoneUnit;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows zero rows until setData is called.
     */
    public ArrayList<AddressInfo> data = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressInfo addressInfo = data.get(position);
        // The three parts are joined with no separator; a null part shows as the text null.
        holder.province_city.setText(addressInfo.provinceName + addressInfo.cityName + addressInfo.countyName);
        holder.street.setText(addressInfo.detailInfo);
        // An isDefault of exactly 1 picks the selected icon, the set label and teal text; any
        // other value, such as 0, picks the unselected icon, the prompt label and grey text.
        holder.search.setImageResource(addressInfo.isDefault == 1 ? R.mipmap.btn_searched : R.mipmap.btn_no_search);
        holder.search_text.setText(addressInfo.isDefault == 1 ? "已设为默认地址" : "设为默认地址");
        holder.search_text.setTextColor(addressInfo.isDefault == 1 ? context.getResources().getColor(R.color.teal_700) : context.getResources().getColor(R.color.color_b7b7b7));
        holder.name_phone.setText(String.format("%s    %s", addressInfo.userName, PhoneUnit.hidePhone(addressInfo.mobile)));

        // The position is captured at bind time; setData redraws all rows, so captured positions
        // are renewed after the list changes.
        holder.search.setOnClickListener((view) -> onItemClickListener.onItemChildClick(0, position));
        holder.search_text.setOnClickListener((view) -> onItemClickListener.onItemChildClick(0, position));
        holder.detele.setOnClickListener((view) -> onItemClickListener.onItemChildClick(1, position));
        holder.update.setOnClickListener((view) -> onItemClickListener.onItemChildClick(2, position));
        holder.root.setOnClickListener((view) -> onItemClickListener.onItemChildClick(3, position));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<AddressInfo> data) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // it show up on the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView province_city, street, name_phone, search_text, detele, update;
        public ImageView search;
        public LinearLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            province_city = itemView.findViewById(R.id.province_city);
            street = itemView.findViewById(R.id.street);
            name_phone = itemView.findViewById(R.id.name_phone);
            search_text = itemView.findViewById(R.id.search_text);
            search = itemView.findViewById(R.id.search);
            detele = itemView.findViewById(R.id.detele);
            update = itemView.findViewById(R.id.update);
            root = itemView.findViewById(R.id.root);
        }
    }
}
