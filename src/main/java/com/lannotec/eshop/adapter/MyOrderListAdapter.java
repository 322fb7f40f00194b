/*
 * Shows orders, each with status text, order number, goods count, total price and a nested list of
 * that order's goods. Each bind builds a fresh goods adapter for the inner RecyclerView. Taps on
 * the row and on any inner goods item both go to the same listener with the outer order position.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.OrderListBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

import java.util.ArrayList;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.ViewHolder> {

    /**
     * Replaced by setData with the caller's list; getItemCount reads it.
     */
    ArrayList<OrderListBean> data=new ArrayList<>();
    /**
     * Used for the nested layout manager and the goods adapter.
     */
    Context context;
    public MyOrderListAdapter(Context context){
        this.context=context;
    }

    @NonNull
    @Override
    public MyOrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyOrderListAdapter.ViewHolder holder, int position) {
        OrderListBean orderListBean = data.get(position);
        holder.order_state.setText(orderListBean.orderStatusText);//订单状态

        holder.order_id.setText(String.format("订单号：%s", orderListBean.id));//订单号

        holder.tatol_number.setText(String.format("共%s件商品      合计:", orderListBean.goodsCount));//商品数量
        holder.tatol_price.setText("￥"+orderListBean.orderPrice);//订单金额

        //添加商品
        if (orderListBean.orderGoodsEntityList != null) {
            // A new adapter and layout manager on each bind keep the inner list tied to this order
            // only, so goods are never shared between rows.
            OrderGoodsListAdapter adapter=new OrderGoodsListAdapter(context);
            holder.recycler.setLayoutManager(new LinearLayoutManager(context));
            holder.recycler.setAdapter(adapter);
            // The raw cast is unchecked, so the goods list must already be an ArrayList at
            // runtime, or the cast throws ClassCastException.
            adapter.setData((ArrayList) orderListBean.orderGoodsEntityList);
            // An inner tap ignores goodsPosition and sends a null view with the order position.
            // The listener sees the same position as for a row tap, so code that reads the view
            // must allow null.
            adapter.setOnItemClickListener((view, goodsPosition) -> {
                onItemClickListener.onItemChildClick(null,position);
            });
        } else {
            // no goods: drop a recycled row's adapter, which holds another order's goods
            holder.recycler.setAdapter(null);
        }

        // Row taps pass the tapped view, which lets a listener tell them apart from inner taps by
        // checking for null.
        holder.root.setOnClickListener(view -> {
            onItemClickListener.onItemChildClick(view,position);
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<OrderListBean> arrayList){
        this.data=arrayList;
        notifyDataSetChanged();
    }

    OnItemChildClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemChildClickListener listener){
        this.onItemClickListener=listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView order_id;
        public TextView order_state;
        RelativeLayout root;
        public TextView tatol_number;
        public TextView tatol_price;
        RecyclerView recycler;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            order_id=itemView.findViewById(R.id.order_id);
            order_state=itemView.findViewById(R.id.order_state);
            root=itemView.findViewById(R.id.root);
            tatol_number=itemView.findViewById(R.id.tatol_number);
            tatol_price=itemView.findViewById(R.id.tatol_price);
            recycler=itemView.findViewById(R.id.recycler);
        }
    }
}
