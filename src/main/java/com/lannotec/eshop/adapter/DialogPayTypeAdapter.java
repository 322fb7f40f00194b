/*
 * Lists payment options from two fixed parallel arrays, a label in type and an icon in imgs, both
 * read by position. The isShow flag set in the constructor decides whether all three options
 * appear or only the first two. A tap on a row's root passes the view and position to the
 * OnItemChildClickListener, so the caller maps 0, 1 and 2 back to the options in array order.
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

import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

public class DialogPayTypeAdapter extends RecyclerView.Adapter<DialogPayTypeAdapter.ViewHolder> {

    /**
     * Must keep the same length and order as imgs, since both are indexed by the same position.
     */
    public String[] type = new String[]{"微信支付",
            "支付宝支付",
            "余额支付"};
    public int[] imgs = new int[]{R.mipmap.pay_type_wx,
            R.mipmap.pay_type_zfb,
            R.mipmap.pay_type_yuer};
    public boolean isShow;
    Context context;
    OnItemChildClickListener onItemClickListener;

    public DialogPayTypeAdapter(Context context, boolean isShow) {
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pay_type_dialog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(type[position]);
        holder.img.setImageResource(imgs[position]);
        holder.root.setOnClickListener(v -> onItemClickListener.onItemChildClick(v, position));
        // Only position 2, the last of the three rows, hides its divider; the else branch restores
        // it on recycled holders.
        if (position == 2) {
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
        // True shows type.length rows, which is three; false returns a fixed 2, hiding the third
        // entry.
        if (isShow) {
            return type.length;
        } else {
            return 2;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView img;
        public LinearLayout root;
        public View line;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.name);
            img = itemView.findViewById(R.id.img);
            line = itemView.findViewById(R.id.line);
        }
    }
}
