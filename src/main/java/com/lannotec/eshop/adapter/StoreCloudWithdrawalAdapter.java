/*
 * Shows withdrawal records in a RecyclerView, one row per WithdrawalBean, with the time, the
 * amount, the receiving account and a status label. The caller swaps in a list through
 * setDataList, which redraws every row, and registers a listener through setOnItemClickListener.
 * Only rows whose status is 1 show the deposit view, and a tap on it passes the view and the row
 * position to that listener.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.WithdrawalBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;
import com.lannotec.eshop.unit.DoubleUnit;

import java.util.ArrayList;

public class StoreCloudWithdrawalAdapter extends RecyclerView.Adapter<StoreCloudWithdrawalAdapter.ViewHolder>{
    public   ArrayList<WithdrawalBean> dataList = new ArrayList<>();


    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(ArrayList<WithdrawalBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_cloud_withdrawal,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithdrawalBean bean = dataList.get(position);
        holder.time.setText("提现时间："+bean.createTime);
        // The money string goes through DoubleUnit.StringToDouble before it is appended to the
        // label.
        holder.number.setText("提现金额："+ DoubleUnit.StringToDouble(bean.money));
        holder.aliPayAccountNumber.setText("收款支付宝："+bean.aliPayAccountNumber);
        // Status 0 maps to the first label and 1 to the second. Any other value, such as 2 or -1,
        // falls to the third.
        String statusText ="提现状态："+ (bean.status==0?"未拨款":bean.status==1?"已拨款":"已投诉");
        holder.status.setText(statusText);
        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before.
        if (bean.status==1){
            holder.deposit.setVisibility(View.VISIBLE);
            // The listener field is read at click time, so it must be set before a status-1 row is
            // tapped. The position passed is the one captured at bind time.
            holder.deposit.setOnClickListener(view -> onItemClickListener.onItemChildClick(view,position));
        }else {
            holder.deposit.setVisibility(View.GONE);
        }
    }

    OnItemChildClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView time;
        public TextView number;
        public TextView status;
        public TextView deposit;
        public TextView aliPayAccountNumber;
        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            number = itemView.findViewById(R.id.number);
            status = itemView.findViewById(R.id.status);
            deposit = itemView.findViewById(R.id.deposit);
            aliPayAccountNumber = itemView.findViewById(R.id.aliPayAccountNumber);
        }
    }

    @Override
    public int getItemCount() {
        return  dataList.size();

    }
}
