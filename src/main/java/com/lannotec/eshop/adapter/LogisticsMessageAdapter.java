/*
 * Binds LogisticsMessageBean steps to item_logistics_message rows in the order of the list given
 * to setData, which replaces the list and redraws every row.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.LogisticsMessageBean;
import com.lannotec.eshop.R;

import java.util.ArrayList;

/**
 * The tracking steps of a shipment, each with its time and what happened.
 */
public class LogisticsMessageAdapter extends RecyclerView.Adapter<LogisticsMessageAdapter.ViewHolder> {

    /**
     * Starts empty, so no rows show until setData is called; setData keeps the caller's list
     * itself.
     */
    ArrayList<LogisticsMessageBean> data = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets LayoutParams from the
        // RecyclerView while leaving the adding to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogisticsMessageBean bean = data.get(position);
        // acceptTime and acceptStation are shown as given, with no formatting or label added.
        holder.time.setText(bean.acceptTime);
        holder.content.setText(bean.acceptStation);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<LogisticsMessageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
        }
    }
}
