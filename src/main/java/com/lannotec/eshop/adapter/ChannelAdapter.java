/*
 * Shows ChannelListBean entries as rows from item_home_channel. Each row has a name and an icon
 * that Glide loads from iconUrl into the row's ShapeableImageView. setData replaces the list with
 * the caller's own and redraws all rows. A tap on a row's root passes that root view and the bound
 * position to the OnItemChildClickListener, which must be set before taps arrive.
 */
package com.lannotec.eshop.adapter;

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
import com.lannotec.eshop.Bean.ChannelListBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

    public ArrayList<ChannelListBean> data = new ArrayList<>();
    Context context;
    OnItemChildClickListener onItemClickListener;

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_channel, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.channelName.setText(data.get(position).name);
        // Glide is tied to the context given at construction; loading into a recycled holder
        // replaces the earlier row's image request.
        Glide.with(context).load(data.get(position).iconUrl)
                .into(holder.channelIcon);
        // The listener gets the root view, not the clicked child, plus the position captured at
        // bind time.
        holder.root.setOnClickListener(v -> onItemClickListener.onItemChildClick(holder.root,position));
    }

    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<ChannelListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the icon, name and root once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView channelIcon;
        public TextView channelName;
        public LinearLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            channelIcon = itemView.findViewById(R.id.channel_icon);
            channelName = itemView.findViewById(R.id.channel_name);
            root = itemView.findViewById(R.id.root);
        }
    }
}
