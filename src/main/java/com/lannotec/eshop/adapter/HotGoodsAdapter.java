/*
 * Shows goods cards, each with an image, name, bonus line and retail price, and reports a tap on a
 * card to a listener. setData swaps in the caller's list and redraws every row. getItemCount and
 * onBindViewHolder both read that same list, so it is the only source the rows are drawn from.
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
import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;
import com.lannotec.eshop.unit.DoubleUnit;

import java.util.ArrayList;

public class HotGoodsAdapter extends RecyclerView.Adapter<HotGoodsAdapter.ViewHolder> {

    /**
     * Public, and replaced as a whole by setData. The adapter keeps the caller's list reference,
     * so changing that list elsewhere without a notify call leaves the rows out of step with
     * getItemCount.
     */
    public ArrayList<GoodsDetailsInfo> data=new ArrayList<>();
    Context context;
    /**
     * The context is used only for Glide image loads into each card.
     */
    public HotGoodsAdapter(Context context){
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_goods, parent, false);
        return new ViewHolder(inflate);
    }
    OnItemChildClickListener onItemClickListener;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        String url=data.get(position).listPicUrl;
        holder.name.setText(data.get(position).name);
        // Only goodsType 1 prints hash rate and profit share. Every other value, including 0 and
        // unknown codes, falls through to the points line.
        if(data.get(position).goodsType==1){//如果类型是算力
            holder.integral.setText(String.format("赠送：%sT算力,分润%s元", DoubleUnit.StringToDouble(data.get(position).maxShoppingHashRate),
                    DoubleUnit.StringToDouble(data.get(position).profit)));
        }else{//如果类型是积分
            holder.integral.setText(String.format("赠送：%s积分", DoubleUnit.StringToDouble(data.get(position).maxShoppingIntegrals)));}
        // Concatenating with an empty string turns retailPrice into its text form, whatever its
        // type.
        holder.retailPrice.setText(""+data.get(position).retailPrice);//零售价
        Glide.with(context).load(url).into(holder.icon);
        // The position is captured at bind time. The listener must be set before the first tap,
        // because the lambda calls it without a null check.
        holder.root.setOnClickListener(view -> {
            onItemClickListener.onItemChildClick(holder.root,position);
        });
    }

    public void setOnItemClickListener(OnItemChildClickListener listener){
        this.onItemClickListener=listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<GoodsDetailsInfo> data){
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
        public TextView integral;
        public TextView retailPrice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.icon);
            root=itemView.findViewById(R.id.root);
            name=itemView.findViewById(R.id.name);
            integral=itemView.findViewById(R.id.integral);
            retailPrice=itemView.findViewById(R.id.retailPrice);
        }
    }
}
