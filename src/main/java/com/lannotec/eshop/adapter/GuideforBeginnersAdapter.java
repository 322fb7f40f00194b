/*
 * Lists TeachinginfoBean tutorial entries as rows from item_guide_for_beginners, each with a title
 * and an image. setDataList stores the caller's list and redraws all rows. On each bind, the row's
 * image and overlay depend on the entry's type. Taps go to the OnItemChildClickListener with the
 * row view and position, so the listener must be set before the list is shown.
 */
package com.lannotec.eshop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.Bean.TeachinginfoBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemChildClickListener;
import com.lannotec.eshop.unit.ImageUtil;

import java.util.ArrayList;

public class GuideforBeginnersAdapter extends RecyclerView.Adapter<GuideforBeginnersAdapter.ViewHolder> {

    /**
     * Starts empty, so no rows show before setDataList.
     */
    public ArrayList<TeachinginfoBean> dataList = new ArrayList<>();
    OnItemChildClickListener onItemClickListener;

    public void setDataList(ArrayList<TeachinginfoBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guide_for_beginners, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeachinginfoBean data = dataList.get(position);
        holder.textView.setText(data.tittle);
        // type 1 is a video entry: show the play icon and a frame as thumbnail
        if (data.type == 1) {
            holder.icon.setVisibility(View.VISIBLE);
            // ImageUtil.createVideoThumbnail runs again on every bind, on the main thread, each
            // time the row scrolls back into view.
            holder.image.setImageBitmap(ImageUtil.createVideoThumbnail(data.url, 1));
        }else {
            // Non-video rows get the layout's default image back, so a recycled holder shows no
            // earlier video's frame.
            holder.icon.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.xinsjc_icon);
        }
        // The position is captured at bind time; setDataList rebinds every row, so it matches
        // dataList.
        holder.root.setOnClickListener(v -> onItemClickListener.onItemChildClick(v, position));
    }

    public void setOnItemClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView image;
        public LinearLayout root;
        public RelativeLayout icon;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
            root = itemView.findViewById(R.id.root);
            image = itemView.findViewById(R.id.image);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
