/*
 * Lists balance-change log entries as one multi-line text block per row: creation time, balance
 * before, balance after and a remark. One flag, set together with the list, decides whether the
 * balance labels read as token (通证) or points (积分). The fields shown are the same in both modes.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.IntegralDetailLogBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.unit.DoubleUnit;

import java.util.ArrayList;

public class IntegralLookLogAdapter extends RecyclerView.Adapter<IntegralLookLogAdapter.ViewHolder> {

    public ArrayList<IntegralDetailLogBean> dataList= new ArrayList<>();
    /**
     * Defaults to true, so rows show token labels until setDataList says otherwise.
     */
    private boolean isPass=true;
    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(ArrayList<IntegralDetailLogBean> dataList,boolean isPass){
        this.isPass=isPass;
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_look_log, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IntegralDetailLogBean bean = dataList.get(position);
        String textStr;
        if(isPass){//如果是true则是通证
            textStr="时间："+bean.gmtCreate+"\n"+
                    "操作前通证："+ DoubleUnit.StringToDouble(bean.balanceBeforeConsumption)+"\n"+
                    "操作后通证："+ DoubleUnit.StringToDouble(bean.balanceAfterConsumption)+"\n"+
                    "简单说明："+bean.remarks;
        }else{
            textStr="时间："+bean.gmtCreate+"\n"+
                    "操作前积分："+ DoubleUnit.StringToDouble(bean.balanceBeforeConsumption)+"\n"+
                    "操作后积分："+ DoubleUnit.StringToDouble(bean.balanceAfterConsumption)+"\n"+
                    "简单说明："+bean.remarks;
        }
        // The whole text is replaced on each bind, so a recycled row never keeps an earlier
        // entry's text.
        holder.textView.setText(textStr);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.textView);
        }
    }
}
