/*
 * Lets a user pick goods for a cloud store and type a quantity for each. Each row keeps its
 * EditText tied to one item's number through a TextWatcher that is replaced on every bind. A tap
 * on the row's icon flips IsSearched. getData later collects the flagged items into
 * CloudStoreSubmitBean entries of id and quantity. setData replaces the list, and getData reads
 * the current one.
 */
package com.lannotec.eshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.lannotec.eshop.Bean.AgentGoodsListBean;
import com.lannotec.eshop.R;
import com.lannotec.eshop.listener.OnItemClickListener;
import com.lannotec.eshop.repository.CloudStoreSubmitBean;

import java.util.ArrayList;

public class StoreCloudAddgoodAdapter extends RecyclerView.Adapter<StoreCloudAddgoodAdapter.ViewHolder> {

    OnItemClickListener onItemClickListener;
    Context context;
    public ArrayList<AgentGoodsListBean> data = new ArrayList<>();

    public StoreCloudAddgoodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_store_add_good,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AgentGoodsListBean bean = data.get(position);
        String listPicUrl = bean.listPicUrl;
        holder.name.setText(bean.name);
        // Prefixes retailPrice with the currency sign without formatting.
        holder.retailPrice.setText("￥"+data.get(position).retailPrice);
        Glide.with(context).load(listPicUrl).into(holder.icon);
        // Shows divideAccounts after the dividend label exactly as stored.
        holder.divideAccounts.setText(String.format("分红：%s",bean.divideAccounts));
        // The recycled EditText's watcher of an earlier position is replaced by this row's, after
        // the field shows this row's number. Empty text sets number back to 0, and a value that is
        // not a whole number makes parseInt throw.
        holder.number.removeTextChangedListener(holder.watcher);
        holder.number.setText(bean.number == 0 ? "" : String.valueOf(bean.number));
        // The new watcher is stored in the holder so the next bind of this holder can remove it
        // before setting new text.
        holder.number.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText again instead of using s. Both hold the same text once
                // editing ends.
                if (!TextUtils.isEmpty(holder.number.getText().toString())){
                    // Writes to the position captured when this watcher was made, which matches
                    // the row because the watcher is renewed on each bind.
                    data.get(position).number = Integer.parseInt(holder.number.getText().toString());
                } else {
                    data.get(position).number = 0;
                }
            }
        });

        holder.search.setImageResource(data.get(position).IsSearched?R.mipmap.btn_searched:R.mipmap.btn_no_search);
        // Flips IsSearched and redraws only this icon, with no notify call, so the other rows and
        // the typed text stay as they are.
        holder.search.setOnClickListener(v->{
            data.get(position).IsSearched = !data.get(position).IsSearched;
            holder.search.setImageResource(data.get(position).IsSearched?R.mipmap.btn_searched:R.mipmap.btn_no_search);
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<AgentGoodsListBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in data order from only the items whose IsSearched is true, pairing id
     * with number. For example, with three items where the second has quantity 2 and the third has
     * an empty field, and both are checked, the result is two beans: the second's id with 2 and
     * the third's id with 0. A checked item whose field is empty is still included with num 0.
     */
    public ArrayList<CloudStoreSubmitBean> getData(){
        ArrayList<CloudStoreSubmitBean> list = new ArrayList<>();
        for (AgentGoodsListBean datum : data) {
            if (datum.IsSearched){
                CloudStoreSubmitBean bean = new CloudStoreSubmitBean();
                bean.skuId = datum.id;
                bean.num = datum.number;
                list.add(bean);
            }

        }
        return list;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView icon;

        public TextView name;
        public TextView divideAccounts;
        public TextView retailPrice;

        public EditText number;
        /**
         * Kept so the watcher added in onBindViewHolder can be removed when the holder is bound to
         * another position.
         */
        TextWatcher watcher;

        public ImageView search;

        public LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.goods_name);
            divideAccounts = itemView.findViewById(R.id.divideAccounts);
            retailPrice = itemView.findViewById(R.id.retailPrice);
            number = itemView.findViewById(R.id.number);
            search = itemView.findViewById(R.id.search);
        }
    }
}
