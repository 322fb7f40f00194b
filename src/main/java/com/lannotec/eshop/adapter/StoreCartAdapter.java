/*
 * Shows shopping-cart rows from StoreCartListBean items. Each row has image, name, points, price,
 * quantity, add and minus buttons and a selection icon. Clicks go to one OnItemClickListener with
 * a code: 2 for add, 3 for minus, 0 for a row tap. A row tap flips the item's isSearched flag
 * before reporting it. The listener must be set before any click.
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

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.lannotec.eshop.Bean.StoreCartListBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemClickListener;
import com.lannotec.eshop.unit.DoubleUnit;

import java.util.ArrayList;

public class StoreCartAdapter extends RecyclerView.Adapter<StoreCartAdapter.ViewHolder> {

    OnItemClickListener onItemClickListener;
    Context context;
    public ArrayList<StoreCartListBean> data = new ArrayList<>();

    public StoreCartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_cart,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String listPicUrl = data.get(position).listPicUrl;
        holder.name.setText(data.get(position).name);
        holder.integral.setText(String.format("赠送：%s积分", DoubleUnit.StringToDouble(data.get(position).availableIntegral)));
        // Concatenating with "" turns retailPrice into text as it stands.
        holder.retailPrice.setText(""+data.get(position).retailPrice);
        Glide.with(context).load(listPicUrl).into(holder.icon);
        // Parses the quantity string as an int so that, for example, "03" shows as "3". A null or
        // non-numeric value throws NumberFormatException during bind.
        holder.number.setText(""+Integer.parseInt(data.get(position).number));
        // Both views are made visible on every bind.
        holder.minus.setVisibility(View.VISIBLE);
        holder.number.setVisibility(View.VISIBLE);
        // Add and minus report the same position with different codes, so the listener must branch
        // on 2 and 3 to change the quantity.
        holder.add.setOnClickListener(v->onItemClickListener.onItemChildClick(2,position));
        holder.minus.setOnClickListener(v->onItemClickListener.onItemChildClick(3,position));
        // The selection icon is drawn from isSearched, which row taps change.
        holder.search.setImageResource(data.get(position).isSearched?R.mipmap.btn_searched:R.mipmap.btn_no_search);
        holder.root.setOnClickListener(v->{
            // The flag is flipped before the listener runs, so it reads the new state.
            // notifyDataSetChanged then redraws the icon.
            data.get(position).isSearched = !data.get(position).isSearched;
            onItemClickListener.onItemChildClick(0,position);
            notifyDataSetChanged();
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<StoreCartListBean> data){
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
        public TextView integral;
        public TextView retailPrice;

        public ImageView add;

        public ImageView minus;

        public TextView number;

        public ImageView search;

        public LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.goods_name);
            integral = itemView.findViewById(R.id.integral_text);
            retailPrice = itemView.findViewById(R.id.price);
            add = itemView.findViewById(R.id.add);
            minus = itemView.findViewById(R.id.minus);
            number = itemView.findViewById(R.id.number);
            search = itemView.findViewById(R.id.search);
        }
    }
}
