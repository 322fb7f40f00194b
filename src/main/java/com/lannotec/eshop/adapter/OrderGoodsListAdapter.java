/*
 * Lists the goods of one order, one row per OrderGoods. Each row shows image, name, reward text,
 * quantity and price. The reward text depends on goodsType. A row tap reports code 0 and the row
 * position to the OnItemClickListener, which must be set before any tap. setData replaces the list
 * and redraws every row.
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
import com.lannotec.eshop.Bean.OrderGoods;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemClickListener;
import com.lannotec.eshop.unit.DoubleUnit;

import java.util.ArrayList;

public class OrderGoodsListAdapter extends RecyclerView.Adapter<OrderGoodsListAdapter.ViewHolder> {

    OnItemClickListener onItemClickListener;
    Context context;
    public ArrayList<OrderGoods> data = new ArrayList<>();

    public OrderGoodsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderGoods goods = data.get(position);
        String listPicUrl = goods.listPicUrl;
        Glide.with(context).load(listPicUrl).into(holder.icon);
        holder.goodsName.setText(goods.goodsName);
        // goodsType 0 shows availableIntegral with the points label. Any other value shows
        // shoppingHashRate with the "T算力" suffix. Both amounts go through
        // DoubleUnit.StringToDouble before formatting.
        if (goods.goodsType == 0){
            holder.integralText.setText(String.format("赠送：%s积分",DoubleUnit.StringToDouble(goods.availableIntegral)));
        }else {
            holder.integralText.setText(String.format("赠送：%sT算力",DoubleUnit.StringToDouble(goods.shoppingHashRate)));
        }
        // Quantity is shown behind an "x", so a number of 3 reads "x3".
        holder.goodsNumber.setText(String.format("x%s",goods.number));
        // retailPrice is appended as is after the currency sign, with no rounding or formatting.
        holder.price.setText("￥"+goods.retailPrice);
        // Always sends the fixed code 0, so the listener tells rows apart only by position. A null
        // listener throws on tap.
        holder.root.setOnClickListener(v->onItemClickListener.onItemChildClick(0,position));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference without copying it and redraws all rows.
     */
    public void setData(ArrayList<OrderGoods> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView icon;

        public TextView goodsName;
        public TextView integralText;
        public TextView goodsNumber;

        public TextView price;

        LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            goodsName = itemView.findViewById(R.id.goods_name);
            integralText = itemView.findViewById(R.id.integral_text);
            goodsNumber = itemView.findViewById(R.id.goods_number);
            price = itemView.findViewById(R.id.price);

            root = itemView.findViewById(R.id.root);
        }
    }
}
