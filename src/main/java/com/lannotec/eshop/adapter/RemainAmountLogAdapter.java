/*
 * Turns each AmountLogBean into one three-line text in an item_integral_look_log row; setDataList
 * replaces the list and redraws.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.AmountLogBean;
import com.lannotec.eshop.R;

import java.util.ArrayList;

/**
 * The consumption-quota log, one text block per change, in the row of the points log.
 */
public class RemainAmountLogAdapter extends RecyclerView.Adapter<RemainAmountLogAdapter.ViewHolder> {

    /**
     * Public, but assigning it directly skips the redraw that setDataList does.
     */
    public ArrayList<AmountLogBean> dataList = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(ArrayList<AmountLogBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is read for a single textView, which is why all three values go into one
        // string.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_look_log, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AmountLogBean bean = dataList.get(position);
        // Lines are joined with "\n" under the labels time, changed amount and short description;
        // for example, amount 50 gives a middle line ending in "50", and any null field prints as
        // "null".
        holder.textView.setText("时间：" + bean.gmtUpdate + "\n" +
                "变动额度：" + bean.amount + "\n" +
                "简单说明：" + bean.description);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
