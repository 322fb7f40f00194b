/*
 * Lists the profit-sharing record of each sold goods SKU from ProfitSharingBean items. It reuses
 * the cloud-store goods row layout and gives some of its views new meanings. The tv_number view
 * shows the sold count and sellNum shows the sharing money, while divideAccounts is hidden. Data
 * comes only through setData, and rows have no click handling.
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
import com.lannotec.eshop.Bean.ProfitSharingBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.unit.DoubleUnit;

import java.util.ArrayList;

public class StoreCloudProfitSharingAdapter extends RecyclerView.Adapter<StoreCloudProfitSharingAdapter.ViewHolder> {

    Context context;
    public ArrayList<ProfitSharingBean> data = new ArrayList<>();

    public StoreCloudProfitSharingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same layout as StoreCloudGoodAdapter, so this ViewHolder finds the same view
        // ids.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_store_good,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProfitSharingBean bean = data.get(position);
        String listPicUrl = bean.url;
        holder.name.setText(bean.goodsName);
        // The selling price is a string passed through DoubleUnit.StringToDouble before it is
        // shown after the currency sign.
        holder.retailPrice.setText("￥"+DoubleUnit.StringToDouble(data.get(position).goodsSkuSellingPrice));
        Glide.with(context).load(listPicUrl).into(holder.icon);
        // Hidden because this adapter shows the sharing money in the sellNum view instead. Nothing
        // here makes it visible again.
        holder.divideAccounts.setVisibility(View.GONE);
        // The tv_number view, which holds stock in the other adapter, shows the sold number here.
        holder.tv_number.setText("售出："+bean.number);
        // The sellNum view shows goodsSkuSharingMoney after the dividend label, converted through
        // DoubleUnit.StringToDouble.
        holder.sellNum.setText("分红："+DoubleUnit.StringToDouble(bean.goodsSkuSharingMoney));

    }

    public void setData(ArrayList<ProfitSharingBean> data){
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
