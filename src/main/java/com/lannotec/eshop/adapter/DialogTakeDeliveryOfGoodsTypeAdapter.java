/*
 * Lists a fixed set of two delivery choices from the type array in
 * item_take_delivery_of_goods_type_dialog rows; there is no setData, so the list never changes. A
 * tap passes the row view and its position to the OnItemChildClickListener, and the caller maps 0
 * and 1 to the array order. Each row shows a divider except the last.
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

import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

public class DialogTakeDeliveryOfGoodsTypeAdapter extends RecyclerView.Adapter<DialogTakeDeliveryOfGoodsTypeAdapter.ViewHolder> {

    /**
     * The row count comes from this array's length; adding an entry also needs the position check
     * in onBindViewHolder moved to the new last index.
     */
    public String[] type = new String[]{"快递",
            "寄售"};
    Context context;
    OnItemChildClickListener onItemClickListener;

    public DialogTakeDeliveryOfGoodsTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_take_delivery_of_goods_type_dialog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(type[position]);
        holder.root.setOnClickListener(v -> onItemClickListener.onItemChildClick(v, position));
        // Position 1 is the last row, so its divider is hidden; the else branch shows it again on
        // a recycled holder.
        if (position == 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return type.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public LinearLayout root;
        public View line;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.name);
            line = itemView.findViewById(R.id.line);
        }
    }
}
