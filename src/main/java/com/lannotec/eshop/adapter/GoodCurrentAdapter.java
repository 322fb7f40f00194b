/*
 * Shows the sub-categories passed to setData as cells of icon and name, loading each icon from its
 * iconUrl through Glide with the context given to the constructor. It keeps no selection: a tap
 * only forwards the cell root and its position to the OnItemChildClickListener, which must be
 * registered before any cell is tapped because the handler calls it directly.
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
import com.lannotec.eshop.Bean.CategoryBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

import java.util.ArrayList;

/**
 * The sub-categories of the chosen category, as icon and name cells; reports cell clicks.
 */
public class GoodCurrentAdapter extends RecyclerView.Adapter<GoodCurrentAdapter.ViewHolder> {

    ArrayList<CategoryBean> data = new ArrayList<>();
    Context context;
    OnItemChildClickListener onItemClickListener;

    /**
     * Used only for Glide.with; when it is an Activity, Glide ties the image requests to that
     * Activity's lifecycle.
     */
    public GoodCurrentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classification_current, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryBean bean = data.get(position);
        holder.name.setText(bean.name);
        // Starting a new load into the same ImageView replaces the request a recycled cell still
        // had, so it shows its own icon rather than the previous one's.
        Glide.with(context).load(bean.iconUrl).into(holder.icon);
        // position is fixed at bind time; it stays correct because setData rebinds every cell.
        holder.root.setOnClickListener(v -> onItemClickListener.onItemChildClick(holder.root, position));
    }

    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<CategoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public ImageView icon;
        public TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
