/*
 * Base row holder. The constructor calls findview to look up child views, and bindView later fills
 * them from one item.
 */
package com.ixnedor.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bindView(T data);

    protected abstract void findview(View view);

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        findview(itemView);
    }
}
