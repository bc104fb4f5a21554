/*
 * Feeds a grid from a list of discovery items. Row views are reused through a ViewHolder, and each
 * position binds its title, icon and tap action. The list is held by reference and not copied, so
 * changes made by the caller show up on the next redraw.
 */
package com.ixnedor.ui.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.ixnedor.ui.activity.StoreListActivity;
import com.ixnedor.ui.activity.WebViewActivity;

import java.util.List;

/**
 * GridView adapter for the discovery tab's store section; each cell shows a title and icon. A tap
 * opens the store list for the item's tags (action type 1), the item's web link (type 3), or
 * says the feature is not open yet (type 0).
 */
public class DisStoreAdapter extends BaseAdapter {

    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<DescoverData.ItemList> list;
    private Context mContext;
    private LayoutInflater inflater;

    public DisStoreAdapter(List<DescoverData.ItemList> list, Context mContext) {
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
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    private static class ViewHolder {
        private TextView tv_store_name;
        private ImageView iv_store_icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the grid offers no recycled one; its two views are
        // looked up once and kept in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dis_store, parent, false);
            holder = new ViewHolder();
            holder.tv_store_name = convertView.findViewById(R.id.tv_store_name);
            holder.iv_store_icon = convertView.findViewById(R.id.iv_store_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DescoverData.ItemList item = list.get(position);
        holder.tv_store_name.setText(item.getTitle());
        // Glide loads into the recycled ImageView, so a row reused for another item shows that
        // item's icon.
        Glide.with(mContext).load(item.getIcon()).into(holder.iv_store_icon);

        // The listener is set again on every bind because the row may now show a different item.
        // Any action type other than 0, 1 or 3 does nothing on tap.
        convertView.setOnClickListener(v -> {
            int actionType = item.getActionType();
            if (1 == actionType) {
                Bundle bundle = new Bundle();
                bundle.putString("basebean", item.getVs_tags());
                Router.skipActivity(mContext, StoreListActivity.class, bundle);
            } else if (3 == actionType) {
                Bundle bundle = new Bundle();
                bundle.putString("basebean", item.getActionValue());
                Router.skipActivity(mContext, WebViewActivity.class, bundle);
            } else if (0 == actionType) {
                Toast.makeText(mContext, "暂未开放", Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }
}
