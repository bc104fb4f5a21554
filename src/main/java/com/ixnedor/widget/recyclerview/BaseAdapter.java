/*
 * Base RecyclerView adapter over a list of T that can show a single placeholder row while the list
 * is empty. Subclasses supply the row layout and holder through getItemLayoutRes and getViewHolder
 * and bind rows in bindView. After setEmptyView, getItemCount reports one row for an empty list,
 * getItemViewType marks it as the placeholder, onCreateViewHolder inflates the placeholder layout
 * and onBindViewHolder fades it in. The data methods change the list and then send matching notify
 * calls.
 */
package com.ixnedor.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first row is created.
     */
    protected Context         mContext;

    protected OnItemClick<T> onItemClick;

    /**
     * Set as a side effect of getItemViewType, so it reflects only the last position asked about.
     */
    public boolean            isEmpty           = false;
    /**
     * True means the next placeholder bind fades in. Any real row bind sets it back to true.
     */
    private boolean           emptyviewAnim     = true;

    private int               Emptyview;
    private boolean           hasEmptyView      = false;
    private List<T>           dataList;

    public void bindView(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an empty list with a placeholder gives a count of 1, and position 0 >= size 0
        // yields EMPTYVIEW.
        if (hasEmptyView && position >= dataList.size()) {
            isEmpty = true;
            return ITEM_TYPE.EMPTYVIEW.ordinal();
        } else {
            isEmpty = false;
            return ITEM_TYPE.ITEM.ordinal();
        }
    }

    protected abstract BaseRecyclerViewHolder getViewHolder(View view);

    protected abstract int getItemLayoutRes();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (hasEmptyView && viewType == ITEM_TYPE.EMPTYVIEW.ordinal()) {
            View           emptyview = inflater.inflate(Emptyview, parent, false);
            EmptyViewHolder holder    = new EmptyViewHolder(emptyview);
            return holder;
        }
        return getViewHolder(inflater.inflate(getItemLayoutRes(), parent, false));
    }

    /**
     * Sends no notify and can't be undone; the placeholder appears from the next refresh.
     */
    public void setEmptyView(int layoutres) {
        this.Emptyview = layoutres;
        this.hasEmptyView = true;
    }

    public enum ITEM_TYPE {
        ITEM,EMPTYVIEW
    }

    public static class EmptyViewHolder extends BaseRecyclerViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findview(View view) {

        }

        @Override
        public void bindView(Object data) {

        }
    }

    /**
     * 用dataList直接赋值，不会做深拷贝
     * @param dataList
     */
    public void setDataList(List<T> dataList) {
        // A null list becomes a new empty list, so getItemCount never sees null after this call.
        if (dataList!=null){
            this.dataList = dataList;
        }else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the current list in place, which is the caller's own list if it came from
     * setDataList.
     */
    public void setData(T data) {
        if (dataList!=null){
            dataList.clear();
            dataList.add(data);
        }else {
            this.dataList = new ArrayList<>();
            this.dataList.add(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void addMoreData(List<T> data) {
        if (data!=null){
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: with 3 items, delete(1) removes row 1 and then rebinds from position 1, so rows
     * that moved up get bindView with their new positions.
     */
    public void delete(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        if (dataList.isEmpty() && hasEmptyView) {
            // the placeholder row takes the last row's place
            notifyItemInserted(0);
        }
        notifyItemRangeChanged(position, dataList.size());
    }

    public void deletewithoutanim(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public void deleteObject(T object) {
        delete(dataList.indexOf(object));
    }

    public void deleteObjectwithoutanim(T object) {
        deletewithoutanim(dataList.indexOf(object));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder starts transparent and fades in after a 300 ms delay. This happens only
        // on its first bind since a real row was last bound.
        if (holder instanceof EmptyViewHolder) {
            if (emptyviewAnim) {
                emptyviewAnim = false;
                holder.itemView.setAlpha(0);
                holder.itemView.animate().setStartDelay(300).alpha(1).start();
            }
        } else {
            emptyviewAnim = true;
            bindView(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        int count;
        if (dataList != null) {
            count = dataList.size();
            // Example: a null list gives 0 even with a placeholder; an empty list gives 1 with a
            // placeholder and 0 without; three items give 3.
            if (count == 0 && hasEmptyView) {
                count = 1;
            }
        } else {
            count = 0;
        }
        return count;
    }

    public void setOnItemClickListener(OnItemClick<T> listener) {
        this.onItemClick = listener;
    }

    public interface onEmptyViewClickListener {
        void onclick();
    }

    private onEmptyViewClickListener onEmptyViewClickListener;

    public void setOnEmptyViewClickListener(onEmptyViewClickListener listener) {
        this.onEmptyViewClickListener = listener;
    }
}
