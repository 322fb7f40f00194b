/*
 * Shows points release records, one row per order: order id, several point amounts, a return
 * ratio, status, release period and update time. The numeric fields arrive as strings and pass
 * through StringToDouble to get two decimals. Only rows with status 0 show the release button. A
 * tap on it sends code 0 and the row position to the listener set by setOnItemClickListener.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.IntegralReleaseListRecord;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class IntegralReleaseAdapter extends RecyclerView.Adapter<IntegralReleaseAdapter.ViewHolder> {
    /**
     * Replaced as a whole by setData, which keeps the caller's list reference.
     */
    public ArrayList<IntegralReleaseListRecord> dataList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integration_release, parent, false);
        ViewHolder holder=new ViewHolder(inflate);
        return holder;
    }

    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //单号
        holder.order_number.setText(dataList.get(position).getOrderId());
        //赠送积分
        holder.integral_give.setText(StringToDouble(dataList.get(position).getSumShoppingIntegrals()));
        //待返积分
        holder.integral_tobe_returned.setText(StringToDouble(dataList.get(position).getRefund()));
        //返币比例
        holder.integral_returned_scale.setText(StringToDouble(dataList.get(position).getRefundRatio()) +"%");
        //已返积分
        holder.integral_returned.setText(StringToDouble(dataList.get(position).getToRefund()));
        //是否完成并处理按钮是否显示
        switch (dataList.get(position).getStatus()){
            // Each case sets both the status text and the button visibility because rows are
            // recycled. Without that, a row that once showed status 0 would keep a visible button.
            // Only 0 (未处理) shows the button; 1, 2, 3 and any other value hide it.
            case 3:
                holder.integral_is_finish.setText("已退款");
                holder.release_btn.setVisibility(View.GONE);
                break;
            case 2:
                holder.integral_is_finish.setText("已完成");
                holder.release_btn.setVisibility(View.GONE);
                break;
            case 1:
                holder.integral_is_finish.setText("释放中");
                holder.release_btn.setVisibility(View.GONE);
                break;
            case 0:
                holder.integral_is_finish.setText("未处理");
                holder.release_btn.setVisibility(View.VISIBLE);
                break;
            default:
                holder.integral_is_finish.setText("其他");
                holder.release_btn.setVisibility(View.GONE);
                break;
        }
        //释放周期
        holder.integral_returned_period.setText(""+dataList.get(position).getRefreshDays());
        //时间
        holder.date.setText(dataList.get(position).getGmtUpdate());
        //按钮
        holder.release_btn.setOnClickListener(view -> {
            // The listener receives 0 as its first argument and the position captured at bind
            // time. It must be set before a tap, since the call has no null check.
            onItemClickListener.onItemChildClick(0,position);
        });

    }

    /**
     * Parses the text as a double and formats it with at least one integer digit and exactly two
     * decimals: "1.234" gives "1.23", and "5" gives "5.00", which the ratio field shows as
     * "5.00%". A null string throws NullPointerException and non-numeric text throws
     * NumberFormatException, and either one fails the whole bind. DecimalFormat uses the default
     * locale, so the decimal mark follows the device setting.
     */
    public  String StringToDouble(String string){
        Double aDouble = Double.parseDouble(string);
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(aDouble);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<IntegralReleaseListRecord> dataList){
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView order_number;
        public TextView integral_give;
        public TextView integral_tobe_returned;
        public TextView integral_returned_scale;
        public TextView integral_returned;
        public TextView integral_is_finish;
        public TextView integral_returned_period;
        public TextView date;
        public Button release_btn;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            order_number=itemView.findViewById(R.id.order_number);
            integral_give=itemView.findViewById(R.id.integral_give);
            integral_tobe_returned=itemView.findViewById(R.id.integral_tobe_returned);
            integral_returned_scale=itemView.findViewById(R.id.integral_returned_scale);
            integral_returned=itemView.findViewById(R.id.integral_returned);
            integral_is_finish=itemView.findViewById(R.id.integral_is_finish);
            integral_returned_period=itemView.findViewById(R.id.integral_returned_period);
            date=itemView.findViewById(R.id.date);
            release_btn=itemView.findViewById(R.id.release_btn);
        }
    }
}
