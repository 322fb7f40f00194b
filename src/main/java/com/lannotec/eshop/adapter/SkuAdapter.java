/*
 * Offers a list of SKU choices as tappable labels where a tap selects a single entry. Each label
 * shows the value of its entry's first keyValue, and its background tells whether IsChecked is
 * set. A tap clears IsChecked on every entry and then sets it on the tapped one. It then tells the
 * listener and redraws, so the data keeps the selection between binds.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.MallGoodsSkuEntity;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder> {

    OnItemChildClickListener onItemClickListener;

    /**
     * Holds the entries' IsChecked flags, which this adapter changes directly on tap.
     */
    List<MallGoodsSkuEntity> data = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Takes the title from the first keyValue element, so an entry with an empty keyValue list
        // throws IndexOutOfBoundsException here.
        String title = data.get(position).keyValue.get(0).value;
        holder.skuName.setText(title);
        holder.skuName.setBackgroundResource(data.get(position).IsChecked?R.drawable.radius_white_17_add_red_line:R.drawable.radius_white_17_add_hui_line);
        holder.skuName.setOnClickListener(v -> {
            // Clearing every flag first means exactly one entry is checked after any tap, even if
            // several were checked in the data given to setData.
            for (MallGoodsSkuEntity datum : data) {
                datum.IsChecked = false;
            }
            data.get(position).IsChecked = true;
            // The listener runs after the flags change, so it already sees the new selection. The
            // full redraw follows so every background matches.
            onItemClickListener.onItemChildClick(holder.skuName,position);
            notifyDataSetChanged();
        });
    }

    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<MallGoodsSkuEntity> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView skuName;
        public ViewHolder(View itemView) {
            super(itemView);
            skuName = itemView.findViewById(R.id.skuName);
        }
    }
}
