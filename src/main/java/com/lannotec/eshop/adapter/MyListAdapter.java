/*
 * Shows a personal-page list in which each row pairs a fixed icon with a title supplied by
 * setData, and reports taps by position. Titles start empty, so no rows show until setData is
 * called.
 */
package com.lannotec.eshop.adapter;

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

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {

    /**
     * Nine icons, matched to titles by index. Any title past the ninth has no icon, so setData can
     * pass at most nine titles.
     */
    int[] imgs=new int[]{R.mipmap.my_shenhe,R.mipmap.my_payment_method,R.mipmap.my_add_agency_detal_icon
            ,R.mipmap.my_line_store_icon,R.mipmap.yundian_icon,R.mipmap.my_yaoqing,R.mipmap.my_lacation,
            R.mipmap.my_fenh_icon,R.mipmap.xinsjc_icon};

    /**
     * getItemCount reads this array, so the title count, not the icon count, sets the number of
     * rows.
     */
    String[] strings=new String[]{};

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_img.setImageResource(imgs[position]);
        holder.text.setText(strings[position]);
        // The tapped root view and the bind-time position go to the listener, which must be set
        // before the first tap.
        holder.root.setOnClickListener(view -> {
            onItemClickListener.onItemChildClick(holder.root,position);
        });
    }
    public void setData(String[] strings){
        this.strings=strings;
        notifyDataSetChanged();
    }

    OnItemChildClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemChildClickListener listener){
        this.onItemClickListener=listener;
    }

    @Override
    public int getItemCount() {
        return strings.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_img;
        public TextView text;
        LinearLayout root;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_img=itemView.findViewById(R.id.item_img);
            text=itemView.findViewById(R.id.text);
            root=itemView.findViewById(R.id.root);
        }
    }
}
