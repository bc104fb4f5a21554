/*
 * Lists car brands alphabetically with letter headers, using KJFrame's KJAdapter and KJBitmap for
 * the logos. The constructor sorts the data in place by CarDetail's natural ordering, and convert
 * depends on that order. A row shows a header and divider only when its first character differs
 * from the previous row's. The SectionIndexer methods map positions to first characters and back,
 * so a letter index can jump to a row.
 */
package com.ixnedor.ui.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixnedor.R;
import com.ixnedor.bean.CarDetail;

import java.util.ArrayList;
import java.util.Collections;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class CarInfoAdapter extends KJAdapter<CarDetail> implements SectionIndexer {

    private ArrayList<CarDetail> datas;
    private KJBitmap kjb = new KJBitmap();

    public CarInfoAdapter(AbsListView view, ArrayList<CarDetail> mDatas) {
        super(view, mDatas, R.layout.item_list_contact);
        this.datas = mDatas;
        if (mDatas == null) {
            datas = new ArrayList<>();
        }
        // The sort is done in place, so the adapter and the caller share one ordered list. A null
        // argument is first replaced by an empty list.
        Collections.sort(datas);
    }

    @Override
    public void convert(AdapterHolder helper, final CarDetail item, boolean visible,int position) {

        helper.setText(R.id.contact_title, item.getBrandName());
        ImageView imageView = helper.getView(R.id.contact_head);

        // The visible flag picks between two KJBitmap display calls, and both use tab_wode_default
        // as the fallback image.
        if (visible){
            kjb.displayCacheOrDefult(imageView, item.getBrandLogo(), R.mipmap.tab_wode_default);
        }else {
            kjb.displayWithLoadBitmap(imageView, item.getBrandLogo(), R.mipmap.tab_wode_default);
        }
        // 分类显示
        TextView catalog = helper.getView(R.id.contact_catalog);
        TextView line = helper.getView(R.id.contact_line);
        // The first row always gets a header: "A" if its first character is A, otherwise "#".
        if (position == 0) {
            catalog.setVisibility(View.VISIBLE);
            if((datas.get(position).getFirstChar()+"").equals("A")){
                catalog.setText("A");
            }else {
                catalog.setText("#");
            }

            line.setVisibility(View.VISIBLE);
        } else {
            CarDetail lastCategoryDto = datas.get(position - 1);
            // Example: if the previous row starts with A and this one with B, the header "B" and
            // the line are shown. If both start with B, the header and line are hidden.
            if (item.getFirstChar() != lastCategoryDto.getFirstChar()) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getFirstChar() + "");
                line.setVisibility(View.VISIBLE);
            } else {
                catalog.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(AdapterHolder helper, CarDetail item, boolean visible) {

    }

    @Override
    public Object[] getSections() {
        return null;
    }


    @Override
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();
    }

    /**
     * Scans the rows in order and returns the first whose first character equals section, or -1 if
     * no row starts with it.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }
}
