/*
 * Shows discovery entries in a list-style grid, one row per entry, with a title and an icon that
 * Glide loads. Tapping a row branches on the entry's action type. Type 3 opens a web view with the
 * action value. Type 1 routes by action value to the violation lookup screen or to a store list
 * built from the entry's tags. Type 0 shows a not-yet-open toast. The adapter keeps the list
 * passed to the constructor, and getCount, getItem and getView all read that same list.
 */
package com.ixnedor.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixnedor.R;
import com.ixnedor.bean.DescoverData;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.IllegalinquiryActivity;
import com.ixnedor.ui.activity.StoreListActivity;
import com.ixnedor.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class DisBusinessAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument, so the caller must pass a non-null
     * list or getCount throws.
     */
    private List<DescoverData.ItemList> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater = null;

    public DisBusinessAdapter(List<DescoverData.ItemList> list, Context mContext)
    {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids stay tied to positions rather than to
        // entries.
        return position;
    }

    /**
     * Caches the row's two views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder{
        private TextView tv_item_name;
        private ImageView iv_item_icon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list has no recycled row to offer; a recycled row
        // already carries its holder in the tag set below.
        if(convertView == null){

            convertView = inflater.inflate(R.layout.item_dis_business,null);
            holder = new ViewHolder();
            holder.tv_item_name = convertView.findViewById(R.id.tv_item_name);
            holder.iv_item_icon = convertView.findViewById(R.id.iv_item_icon);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_item_name.setText(list.get(position).getTitle());

        //处理图片
        Glide.with(mContext).load(list.get(position).getIcon()).into(holder.iv_item_icon);

        // The listener is set on every bind, so a recycled row drops the previous row's listener
        // and the final position is the one captured.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理点击
                Log.e("1804", "position: "+position);
                Log.e("1804", "clickPos: "+list.get(position).getActionValue());
                int actionType = list.get(position).getActionType();
                String actionValue = list.get(position).getActionValue();
                // Type 3 hands the action value to the web view under the key basebean; any action
                // type other than 3, 1 or 0 does nothing.
                if(3 == actionType)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("basebean",actionValue);
                    Router.skipActivity(mContext, WebViewActivity.class,bundle);
                }else if(1 == actionType){

                    // The two value checks are independent, and a value that matches neither does
                    // nothing.
                    if (actionValue.equals("wzcx")) {
                        Router.skipActivity(mContext, IllegalinquiryActivity.class);//违章查询
                    }
                    if (actionValue.equals("fjmd")) {//周边门店
                        // The store list receives the entry's tags string, not its action value.
                        startStoreList(list.get(position).getVs_tags());
                    }
                }else if(0 == actionType){
                    Toast.makeText(mContext,"暂未开放",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }
    /**
     * Uses the same basebean key as the web view branch.
     */
    private void startStoreList(String urlStr) {
        Bundle bundle = new Bundle();
        bundle.putString("basebean", urlStr);
        Router.skipActivity(mContext, StoreListActivity.class, bundle);
    }


}
