// Stand-in for KJFrame's KJAdapter (org.kymjs.kjframe:kjframe, not served): a BaseAdapter over the given
// collection (kept by reference) that inflates itemLayoutId for each row and lets the subclass fill it in
// convert. The "isScrolling" flag passed to convert is always false: images load on every bind.
package org.kymjs.kjframe.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class KJAdapter<T> extends BaseAdapter {

    protected Collection<T> mDatas;
    protected final int mItemLayoutId;

    /**
     * The list view is ignored here; KJFrame's KJAdapter registers itself as its scroll listener
     * to set isScrolling.
     */
    public KJAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        this.mDatas = mDatas == null ? new ArrayList<T>() : mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    public abstract void convert(AdapterHolder helper, T item, boolean isScrolling);

    public void convert(AdapterHolder helper, T item, boolean isScrolling, int position) {
        convert(helper, item, isScrolling);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        if (mDatas instanceof List) {
            return ((List<T>) mDatas).get(position);
        }
        Iterator<T> it = mDatas.iterator();
        for (int i = 0; i < position; i++) {
            it.next();
        }
        return it.next();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = AdapterHolder.get(convertView, parent, mItemLayoutId);
        convert(holder, getItem(position), false, position);
        return holder.getConvertView();
    }
}
