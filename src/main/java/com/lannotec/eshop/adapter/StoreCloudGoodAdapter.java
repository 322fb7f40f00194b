/*
 * Shows a read-only list of cloud-store goods from CloudStoreGoodsBean items. Each row shows
 * image, name, price, dividend, stock and sold count. It has no click listener. Data comes only
 * through setData, which replaces the whole list and redraws. The Context passed to the
 * constructor is used for Glide image loading.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.lannotec.eshop.Bean.CloudStoreGoodsBean;
import com.lannotec.eshop.R;

import java.util.ArrayList;

public class StoreCloudGoodAdapter extends RecyclerView.Adapter<StoreCloudGoodAdapter.ViewHolder> {

    Context context;
    /**
     * Starts empty so the list shows no rows until setData runs. setData keeps the caller's list
     * rather than a copy.
     */
    public ArrayList<CloudStoreGoodsBean> data = new ArrayList<>();

    public StoreCloudGoodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_store_good,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CloudStoreGoodsBean bean = data.get(position);
        String listPicUrl = bean.listPicUrl;
        holder.name.setText(bean.name);
        // retailPrice is shown after the currency sign exactly as stored.
        holder.retailPrice.setText("￥"+data.get(position).retailPrice);
        Glide.with(context).load(listPicUrl).into(holder.icon);
        // divideAccounts is inserted as is after the dividend label.
        holder.divideAccounts.setText(String.format("分红：%s",bean.divideAccounts));
        // Stock and sold counts are appended to their labels by concatenation, so a null value
        // shows as the text "null".
        holder.tv_number.setText("库存："+bean.goodsNum);
        holder.sellNum.setText("已售："+bean.sellNum);

    }

    public void setData(ArrayList<CloudStoreGoodsBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView icon;

        public TextView name;
        public TextView divideAccounts;
        public TextView retailPrice;

        public TextView tv_number;
        public TextView sellNum;

        public LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.goods_name);
            divideAccounts = itemView.findViewById(R.id.divideAccounts);
            retailPrice = itemView.findViewById(R.id.retailPrice);
            tv_number = itemView.findViewById(R.id.tv_number);
            sellNum = itemView.findViewById(R.id.sellNum);
        }
    }
}
