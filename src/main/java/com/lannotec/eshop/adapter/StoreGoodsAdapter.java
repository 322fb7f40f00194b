/*
 * Lists store goods in a RecyclerView, loading each picture with Glide and showing the name, the
 * bonus points and the price. Goods of type 0 also get cart add and minus controls. Every tap goes
 * to one OnItemClickListener as a code plus the position: 0 for the row, 1 for add when the cart
 * count is zero, 2 for add when it is above zero, and 3 for minus. setData replaces the list and
 * redraws all rows. The listener is read when a tap happens, so it must be set before the first
 * tap.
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
import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemClickListener;
import com.lannotec.eshop.unit.DoubleUnit;

import java.util.ArrayList;

public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter.ViewHolder>{
    public   ArrayList<GoodsDetailsInfo> data = new ArrayList<>();

    Context context;
    /**
     * The context is kept for the Glide image loads in onBindViewHolder.
     */
    public StoreGoodsAdapter(Context context) {
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_good,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreGoodsAdapter.ViewHolder holder, int position) {
        String url =  data.get(position).listPicUrl;
        holder.name.setText(data.get(position).name);
        // The available points string is converted by DoubleUnit.StringToDouble and then formatted
        // into the points label.
        holder.integral.setText(String.format("赠送：%s积分", DoubleUnit.StringToDouble(data.get(position).availableIntegral)));
        holder.retailPrice.setText(data.get(position).retailPrice+"");
        Glide.with(context).load(url).into(holder.icon);
        holder.root.setOnClickListener(view -> onItemClickListener.onItemChildClick(0,position));
        // cartNumber must hold a plain integer string, because a null or non-numeric value makes
        // parseInt throw while the row is bound.
        int number = Integer.parseInt(data.get(position).cartNumber);
        // Only type 0 goods show cart controls. For example, cartNumber "3" shows 3 with the minus
        // button, and add then reports code 2. With "0", the count and minus are hidden and add
        // reports code 1.
        if (data.get(position).type==0){
            holder.add.setVisibility(View.VISIBLE);
                if (number>0){
                    holder.number.setText(number+"");
                    holder.minus.setVisibility(View.VISIBLE);
                    holder.number.setVisibility(View.VISIBLE);
                    holder.add.setOnClickListener(view -> onItemClickListener.onItemChildClick(2,position));
                    holder.minus.setOnClickListener(view -> onItemClickListener.onItemChildClick(3,position));
                }else {
                    holder.minus.setVisibility(View.GONE);
                    holder.number.setVisibility(View.GONE);
                    holder.add.setOnClickListener(view -> onItemClickListener.onItemChildClick(1,position));
                }
        }else {
            // Hides all three controls so that a holder recycled from a type 0 row does not keep
            // them on screen.
            holder.minus.setVisibility(View.GONE);
            holder.number.setVisibility(View.GONE);
            holder.add.setVisibility(View.GONE);
        }
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<GoodsDetailsInfo> list) {
        // Stores the caller's list itself rather than a copy, then rebinds every row.
        this.data = list;
        notifyDataSetChanged();
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView icon;
        public LinearLayout root;
        public TextView name;
        public TextView integral;
        public TextView retailPrice;
        public ImageView add;
        public TextView number;
        public ImageView minus;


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
        }
    }

    @Override
    public int getItemCount() {
       return  data.size();
    }
}
