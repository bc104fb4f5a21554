/*
 * Backs an AdapterView of car colors from a list held by reference. getView inflates
 * item_car_color only when no recycled view is offered, and keeps the child views in a ViewHolder
 * stored as the view's tag. It then paints the name, the swatch and the selection mark. The caller
 * changes isSelect on its own items and then refreshes the adapter to move the check mark.
 */
package com.ixnedor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnedor.R;
import com.ixnedor.bean.CarColorDetail;
import com.ixnedor.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CarColorAdapter extends BaseAdapter {

    private  List<CarColorDetail> list  =new ArrayList<>();

    private LayoutInflater inflater = null;

    private Context mContext;

    public CarColorAdapter(List<CarColorDetail> list, Context ctx) {
        super();
        this.list = list;
        mContext = ctx;
        inflater = LayoutInflater.from(ctx);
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
        // The position doubles as the id, so ids follow list order and are not tied to a color.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CarColorAdapter.ViewHolder holder;
        // A null convertView means there is nothing to reuse, so a new row is inflated and its
        // children are looked up once. Otherwise the holder attached with setTag is reused, which
        // skips findViewById.
        if(convertView ==null){
            convertView = inflater.inflate(R.layout.item_car_color,null);

            holder = new CarColorAdapter.ViewHolder();
            holder.tv_car_name =  (TextView) convertView.findViewById(R.id.tv_car_name);
            holder.tv_color_select =  (TextView) convertView.findViewById(R.id.tv_color_select);
            holder.car_color =  ( CircleImageView) convertView.findViewById(R.id.car_color);
            holder.ll_car_color =  (RelativeLayout) convertView.findViewById(R.id.ll_car_color);

            convertView.setTag(holder);
        }else{
            holder = (CarColorAdapter.ViewHolder) convertView.getTag();
        }

Log.e("1804","position: "+i);
Log.e("1804","isSelect: "+list.get(i).isSelect());

        holder.tv_car_name.setText(list.get(i).getColorName());
        // The item's colorValue string goes straight to Color.parseColor, so it must use that
        // method's "#RRGGBB" or "#AARRGGBB" form.
        holder.car_color.setBackgroundColor(Color.parseColor(list.get(i).getColorValue()));

        // Both branches set the background and the mark, so a recycled view that showed a selected
        // color is reset when it is bound to an unselected one.
        if (list.get(i).isSelect()){
            holder.ll_car_color.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.tv_color_select.setText("√");
        }else {
            holder.ll_car_color.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tv_color_select.setText("");
        }

        return convertView;
    }

    /**
     * Caches the four child views of one row so that getView avoids repeated lookups.
     */
    public  class  ViewHolder{
        private TextView tv_car_name;
        private TextView tv_color_select;
        private CircleImageView car_color;
        private RelativeLayout ll_car_color;
    }


}
