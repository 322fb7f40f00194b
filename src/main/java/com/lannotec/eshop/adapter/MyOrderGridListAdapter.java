/*
 * Shows four fixed order-status shortcuts (待付款, 待发货, 待收货, 待评价), each an icon with a label, and
 * passes the position of a tapped shortcut to a listener. Icons and labels are matched by index.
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

public class MyOrderGridListAdapter extends RecyclerView.Adapter<MyOrderGridListAdapter.ViewHolder> {

    int[] imgs=new int[]{R.mipmap.my_daifukuan,R.mipmap.my_dingdan,R.mipmap.my_daishouhuo,R.mipmap.my_daipingjia};
    /**
     * The count comes from imgs, so this array needs at least as many entries as imgs; both hold
     * four.
     */
    String[] strings=new String[]{"待付款","待发货","待收货","待评价"};

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_grid, parent, false);
        return new ViewHolder(view);
    }

    OnItemChildClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_img.setImageResource(imgs[position]);
        holder.text.setText(strings[position]);

        // The listener gets the view held in root together with the bind-time position. It must be
        // set before any tap, since the call has no null check.
        holder.root.setOnClickListener(view -> {
            onItemClickListener.onItemChildClick(holder.root,position);
        });
    }

    public void setOnItemClickListener(OnItemChildClickListener listener){
        this.onItemClickListener=listener;
    }

    @Override
    public int getItemCount() {
        return imgs.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_img;
        public TextView text;
        LinearLayout root;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_img=itemView.findViewById(R.id.item_img);
            text=itemView.findViewById(R.id.text);
            // root is looked up by the id personal_to_be_confirmed, so that id must exist in
            // item_my_order_grid or root stays null.
            root=itemView.findViewById(R.id.personal_to_be_confirmed);
        }
    }
}
