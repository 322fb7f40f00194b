/*
 * Binds SueBean question-and-answer pairs to item_goods_detail rows; setData swaps in the caller's
 * list and redraws all rows.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.SueBean;
import com.lannotec.eshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions and answers under a goods item, one pair per row.
 */
public class GoodsDetailsAdapter extends RecyclerView.Adapter<GoodsDetailsAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setData; setData keeps the caller's list rather
     * than a copy.
     */
    List<SueBean> data = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detail, parent, false);
        return new ViewHolder(view);
    }

    /**
     * SetTextI18n is suppressed because the labels are joined into the text in code instead of
     * coming from resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SueBean bean = data.get(position);
        // Each text gets a fixed Chinese "Q:" or "A:" label in front; a null field shows as "null"
        // after the label, through string concatenation.
        holder.question.setText("问：" + bean.question);
        holder.answer.setText("答：" + bean.answer);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SueBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView question;
        public TextView answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
