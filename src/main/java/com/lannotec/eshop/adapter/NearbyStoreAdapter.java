/*
 * Lists stores with logo, name, address and, when known, distance. Two kinds of taps go to one
 * listener: code 0 for the row and code 1 for the navigation area. setData replaces the list and
 * redraws every row.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemClickListener;

import java.util.ArrayList;

public class NearbyStoreAdapter extends RecyclerView.Adapter<NearbyStoreAdapter.ViewHolder> {

    /**
     * Public, and replaced by setData with the caller's list; onBindViewHolder and getItemCount
     * both read it.
     */
    public ArrayList<StoreBean> data=new ArrayList<>();
    /**
     * Used only to start Glide loads into each row's logo.
     */
    Context context;
    public NearbyStoreAdapter(Context context){
        this.context=context;
    }

    OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_store, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreBean storeBean=data.get(position);
        String url=storeBean.storeLogo;

        Glide.with(context).load(url).into(holder.icon);
        holder.name.setText(storeBean.storeName);//门店名称
        // areaCode and linkAddress are joined with no separator, and Java string concatenation
        // renders a null field as the text "null".
        holder.address.setText(storeBean.areaCode+storeBean.linkAddress);//门店地址
        // Visibility is set in both branches because rows are recycled: a row that hid navigation
        // for a store with no distance must show it again for a store that has one. A GONE view
        // takes no touches, so code 1 only comes from stores with a distance.
        if(storeBean.distance==null){//如果距离为空则隐藏控件
            holder.navigation_layout.setVisibility(View.GONE);
        }else{
            holder.navigation_layout.setVisibility(View.VISIBLE);
            // %s prints the distance as given, so 350 gives "距离350米".
            holder.distance.setText(String.format("距离%s米", storeBean.distance));//门店距离
        }
        holder.root.setOnClickListener(view -> {
            onItemClickListener.onItemChildClick(0,position);
        });
        holder.navigation_layout.setOnClickListener(view -> {
            onItemClickListener.onItemChildClick(1,position);
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener=listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<StoreBean> data){
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView icon;
        public LinearLayout root;
        public TextView name;
        public TextView address;
        public TextView distance;
        public RelativeLayout navigation_layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.icon);
            root=itemView.findViewById(R.id.root);
            name=itemView.findViewById(R.id.name);
            address=itemView.findViewById(R.id.address);
            distance=itemView.findViewById(R.id.distance);
            navigation_layout=itemView.findViewById(R.id.navigation_layout);
        }
    }
}
