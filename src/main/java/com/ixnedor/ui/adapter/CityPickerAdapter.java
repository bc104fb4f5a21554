/*
 * Adapts a list of CityBean into item_select_city rows through the project's CommonAdapter, whose
 * convert writes only each bean's city name into tvCity.
 */
package com.ixnedor.ui.adapter;

import android.content.Context;

import com.ixnedor.R;
import com.ixnedor.base.CommonAdapter;
import com.ixnedor.bean.CityBean;
import com.ixnedor.util.ViewHolder;

import java.util.List;

/**
 * description：城市目的地选择适配
 */
public class CityPickerAdapter extends CommonAdapter<CityBean> {


    public CityPickerAdapter(Context context,List<CityBean> datas) {
        super(context, R.layout.item_select_city, datas);
    }

    @Override
    public void convert(ViewHolder holder, CityBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getCity());
    }

}
