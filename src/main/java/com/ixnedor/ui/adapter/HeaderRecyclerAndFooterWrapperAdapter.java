/*
 * Wraps an inner RecyclerView adapter so that header rows come before its items and footer rows
 * come after them. Each header is stored under a synthetic view type (1000000 plus its index), and
 * its value is a one-entry map from an id to the data bound into it. Each footer is stored under
 * 2000000 plus its index and maps to a ready-made View. getItemViewType turns positions into these
 * keys, onCreateViewHolder uses the key to choose which holder to build, and onBindViewHolder
 * sends header rows to the subclass and passes other rows to the inner adapter with a shifted
 * position. Grid and staggered layouts are adjusted so that headers and footers span the full
 * width.
 */
package com.ixnedor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixnedor.util.ViewHolder;

/**
 * 带有 header 和 footer 的适配器
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 内部使用的适配器
     */
    protected RecyclerView.Adapter mInnerAdapter;

    /**
     * 头部视图
     */
    private SparseArrayCompat<SparseArrayCompat> mHeaderDatas = new SparseArrayCompat<>();
    /**
     * Footer views keyed by synthetic view type, in the order they were added.
     */
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();

    /**
     * Header keys start at 1000000 and footer keys at 2000000, so any inner view type equal to one
     * of these keys would be taken for a header or footer in onCreateViewHolder.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;
    private static final int BASE_ITEM_TYPE_FOOTER = 2000000;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * 获得header的个数
     */
    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    /**
     * 获得footer 的个数
     */
    public int getFooterViewCount() {
        return mFooterViews.size();
    }

    /**
     * 获得内部适配器的 item 个数
     */
    private int getInnerItemCount() {
        // A null inner adapter counts as having no items here.
        return mInnerAdapter != null ? mInnerAdapter.getItemCount() : 0;
    }

    /**
     * 判断当前位置是否是 header 位置
     *
     * @param position
     * @return
     */
    public boolean isHeaderViewPos(int position) {
        // Headers occupy positions 0 to count-1, so with 2 headers position 1 is a header and
        // position 2 is not.
        return getHeaderViewCount() > position;
    }

    /**
     * 判断当前位置是否是 footer 位置
     *
     * @param position
     * @return
     */
    public boolean isFooterViewPos(int position) {
        // Everything after the headers and inner items is footer, so with 2 headers and 5 inner
        // items, positions 7 and above are footers.
        return position >= getHeaderViewCount() + getInnerItemCount();
    }

    /**
     * 当前的适配器添加 header 和该 header 携带的数据
     */
    public void addHeaderView(int titleId, Object data) {
        // The key is the current size plus the base, so the third header gets 1000002.
        // SparseArrayCompat keeps keys sorted, which makes key order match insertion order.
        // getItemViewType depends on that order.
        SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
        sparseArrayCompat.put(titleId, data);
        mHeaderDatas.put(mHeaderDatas.size() + BASE_ITEM_TYPE_HEADER, sparseArrayCompat);
    }

    /**
     * 针对指定的 header_viewType  设置指定数据
     *
     * @param data
     */
    public void setHeaderView(int oldViewType, Object data) {
        // Matches oldViewType against each header's stored id (keyAt(0)), not against its
        // synthetic key. It replaces the data of every match and appends a new header only when
        // nothing matches.
        boolean isHeaderExist = false;
        for (int i = 0; i < mHeaderDatas.size(); i++) {

            SparseArrayCompat sparseArrayCompat = mHeaderDatas.valueAt(i);
            int viewType = sparseArrayCompat.keyAt(0);
            if (oldViewType == viewType) {
                isHeaderExist = true;
                sparseArrayCompat.setValueAt(0, data);
            }
        }
        if (!isHeaderExist) {
            addHeaderView(oldViewType, data);
        }


    }


    /**
     * An existing index keeps its synthetic key but gets a fresh one-entry map. Any other position
     * appends, so with 2 headers a position of 5 becomes the third header under key 1000002.
     */
    public void setHeaderView(int position, int oldViewType, Object data) {
        if (mHeaderDatas.size() > position) {

            SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
            sparseArrayCompat.put(oldViewType, data);
            mHeaderDatas.setValueAt(position, sparseArrayCompat);
        } else if (mHeaderDatas.size() == position) {
            addHeaderView(oldViewType, data);
        } else {
            addHeaderView(oldViewType, data);
        }
    }

    /**
     * 添加 footer view 到当前的adapter
     *
     * @param view
     */
    public void addFooterView(View view) {
        // Uses the same keying as headers, so the second footer gets 2000001.
        mFooterViews.put(mFooterViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    /**
     * 移除当前的 header
     */
    public void clearHeaderView() {
        // After clearing, the next addHeaderView starts its keys again at 1000000.
        mHeaderDatas.clear();
    }

    /**
     * 移除当前的 footer
     */
    public void clearFooterView() {
        mFooterViews.clear();
    }

    public void setFooterView(View footerView) {
        // Clearing first means the single remaining footer always gets key 2000000.
        clearFooterView();
        addFooterView(footerView);
    }

    @Override
    public int getItemViewType(int position) {

        if (isHeaderViewPos(position)) {
            // Because the keys are sorted in insertion order, the header at index position is the
            // one added in that place.
            return mHeaderDatas.keyAt(position);
        }
        if (isFooterViewPos(position)) {
            // Converts to a footer index. With 2 headers and 5 items, position 8 gives index 1 and
            // key 2000001.
            return mFooterViews.keyAt(position - getHeaderViewCount() - getInnerItemCount());
        }
        // This is the inner adapter's own view type for the shifted position.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A header key builds its holder through ViewHolder.get with the header's stored id. A
        // footer key wraps the stored View. Every other type goes to the inner adapter.
        if (mHeaderDatas.get(viewType) != null) {
            return ViewHolder.get(parent.getContext(), null, parent, mHeaderDatas.get(viewType).keyAt(0), -1);
        } else if (mFooterViews.get(viewType) != null) {
            return new ViewHolder(parent.getContext(), mFooterViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * 绑定Header
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int position, int headerViewId, Object data);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // Looks up the header entry again through its view type, so the subclass receives the
            // stored id and its data. The cast expects the holder created for header types in
            // onCreateViewHolder.
            int keyAt = mHeaderDatas.get(getItemViewType(position)).keyAt(0);
            onBindHeaderHolder(((ViewHolder) holder), position, keyAt, mHeaderDatas.get(getItemViewType(position)).get(keyAt));
            return;
        }
        // Footers are not bound; their View was complete when it was added.
        if (isFooterViewPos(position)) {
            return;
        }
        // Shifts past the headers, so with 2 headers position 2 becomes inner position 0.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getInnerItemCount() + getHeaderViewCount() + getFooterViewCount();
    }

    /**
     * 当 RecyclerView 连接上当前的 adapter
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Forwards the attach to the inner adapter first, then adjusts the layout manager.
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // Wraps the existing lookup. Header and footer types take all spans, other rows defer
            // to the previous lookup, and a row falls back to 1 span when no lookup was set.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (mHeaderDatas.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (mFooterViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);

                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Staggered grids have no span lookup, so header and footer rows are marked full-span
        // through their layout params as they attach.
        mInnerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
