/*
 * Shows up to eight goods images from a list of GoodsDetailsInfo in a RecyclerView. Each row only
 * loads its listPicUrl through Glide, using the Context passed to the constructor. setData swaps
 * in a whole new list and redraws every row. A tap on a row goes to the listener set through
 * setOnItemClickListener, so that setter must run before rows can be tapped.
 */
package com.lannotec.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

import java.util.ArrayList;

public class NewGoodsAdapter extends RecyclerView.Adapter<NewGoodsAdapter.ViewHolder> {

    OnItemChildClickListener onItemClickListener;
    Context context;
    /**
     * Starts empty, so getItemCount is 0 until setData runs. setData stores the caller's list
     * itself, so later changes to that list reach this adapter.
     */
    public ArrayList<GoodsDetailsInfo> data = new ArrayList<>();

    public NewGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_new_goods,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String listPicUrl = data.get(position).listPicUrl;
        Glide.with(context).load(listPicUrl).into(holder.channelIcon);
        // Hands the listener the row's root view and the position captured at bind time. The
        // listener field is not checked for null.
        holder.root.setOnClickListener(v->onItemClickListener.onItemChildClick(holder.root,position));
    }

    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<GoodsDetailsInfo> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the row count at eight. A list of 12 shows only positions 0 to 7, while a list of 5
        // shows all 5.
        if (data.size()>8){
            return 8;
        }else {
            return data.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView channelIcon;
        public RelativeLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            channelIcon = itemView.findViewById(R.id.channel_icon);
            root = itemView.findViewById(R.id.root);
        }
    }
}
