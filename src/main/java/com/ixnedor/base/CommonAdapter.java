/*
 * Creates every row from mLayoutId through ViewHolder.get and passes the row and its item to
 * convert. When a listener is set, it also wires click and long click on the row's root view to
 * that listener. The item and the position are captured when the row is bound.
 */
package com.ixnedor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.util.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter for one row layout: subclasses fill each row in convert. Row taps go to
 * the OnItemClickListener with the row's index in this adapter's data.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public abstract void convert(ViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the data; the caller tells the list to redraw.
     */
    public void setDatas(List<T> datas) {
        // A null list is accepted, because getItemCount treats it as empty.
        mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        // No bounds or null check, so an index outside mDatas throws.
        return mDatas.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, null, parent, mLayoutId, -1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        convert(holder, item);
        // Set the listener before rows are bound: a row bound while it is null gets no handlers
        // until it is bound again.
        if (mOnItemClickListener != null) {
            // The parent passed on is the row's parent view, which is the RecyclerView holding the
            // row.
            holder.getConvertView().setOnClickListener(v ->
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, position));
            // The value onItemLongClick returns goes back to Android; true marks the long press as
            // handled, so no click follows it.
            holder.getConvertView().setOnLongClickListener(v ->
                    mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }
}
