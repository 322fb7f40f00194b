/*
 * Draws each CategoryBean as a row whose highlight comes only from its IsChecked flag, so the
 * data, not any view state, decides which category looks chosen. A tap rewrites the flags across
 * the whole list, reports the tapped row and position to the registered OnItemChildClickListener,
 * then rebinds every row so the old highlight clears. setData swaps in a new list and redraws, and
 * setOnItemClickListener has to be called before the first tap because the click handler calls the
 * listener directly.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.CategoryBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

import java.util.ArrayList;

/**
 * The top categories in the left column, single-select: the checked one is highlighted with its
 * side bar shown.
 */
public class GoodClassificationAdapter extends RecyclerView.Adapter<GoodClassificationAdapter.ViewHolder> {

    /**
     * After setData this is the caller's own list, so the click handler writes IsChecked straight
     * into the caller's beans.
     */
    ArrayList<CategoryBean> data = new ArrayList<>();
    OnItemChildClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classification, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Needed because the click handler below calls notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryBean bean = data.get(position);
        holder.name.setText(bean.name);
        // Both the selected state and the line visibility are reset on every bind, so a recycled
        // row never keeps the highlight of the row it showed before.
        holder.root.setSelected(bean.IsChecked);
        // INVISIBLE rather than GONE keeps the line's space, so the row's text does not shift when
        // it becomes checked.
        holder.line.setVisibility(bean.IsChecked ? View.VISIBLE : View.INVISIBLE);
        holder.root.setOnClickListener(v -> {
            // Only one category stays checked; the listener is told before the rows are redrawn.
            for (CategoryBean datum : data) {
                datum.IsChecked = false;
            }
            bean.IsChecked = true;
            onItemClickListener.onItemChildClick(holder.root, position);
            notifyDataSetChanged();
        });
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
        public TextView name;
        public View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.name);
            line = itemView.findViewById(R.id.line);
        }
    }
}
