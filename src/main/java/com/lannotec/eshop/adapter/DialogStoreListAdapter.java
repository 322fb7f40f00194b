/*
 * Lists StoreBean entries by storeName in item_store_dialog rows. setData stores the caller's own
 * list and redraws every row. A tap on a row passes the view and its bound position to the
 * OnItemChildClickListener, and the caller reads data at that position to get the chosen store.
 * The listener must be set before the list can be tapped.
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

import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;

import java.util.ArrayList;

public class DialogStoreListAdapter extends RecyclerView.Adapter<DialogStoreListAdapter.ViewHolder> {

    /**
     * Starts empty, so no rows show before setData.
     */
    public ArrayList<StoreBean> data = new ArrayList<>();
    Context context;
    OnItemChildClickListener onItemClickListener;

    public DialogStoreListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_dialog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreBean storeBean = data.get(position);
        holder.name.setText(storeBean.storeName);
        // The position is fixed when the row is bound; setData rebinds every row, so it stays in
        // step with data.
        holder.root.setOnClickListener(v -> onItemClickListener.onItemChildClick(v, position));
    }

    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<StoreBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the root and name views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public LinearLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.name);
        }
    }
}
