/*
 * Shows a row of menu entries, each an icon and a title, and reports taps by position to a
 * listener. The defaults hold four entries (home, search, cart, footprints), and setData can
 * replace both arrays. Nothing copies the arrays; the adapter keeps the references passed in.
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

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * Icons pair with menuTitles by index, and the two defaults have four entries each.
     */
    int[] menuIcons=new int[]
            {R.mipmap.menu_home_icon,R.mipmap.menu_search_icon,R.mipmap.menu_shopping_trolley,R.mipmap.menu_my_footprints};
    /**
     * getItemCount reads this array, so its length decides how many entries show.
     */
    String[] menuTitles=new String[]{"首页","搜索","购物车","我的足迹"};
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(inflate);
    }

    OnItemChildClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        holder.menu_icon.setImageResource(menuIcons[position]);
        holder.menu_title.setText(menuTitles[position]);
        // The tapped root view and the bind-time position go to the listener. It must be set
        // before any tap, since the call has no null check.
        holder.root.setOnClickListener(view -> {
            onItemClickListener.onItemChildClick(holder.root,position);
        });
    }


    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * The item count follows titles only. icons needs at least as many entries as titles, or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    public void setData(String[] titles,int[] icons){
        this.menuTitles=titles;
        this.menuIcons=icons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return menuTitles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView menu_icon;
        public TextView menu_title;
        LinearLayout root;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            menu_icon=itemView.findViewById(R.id.menu_icon);
            menu_title=itemView.findViewById(R.id.menu_title);
            root=itemView.findViewById(R.id.root);
        }
    }
}
