/*
 * The callback pair that CommonAdapter calls for a row's click and its long click.
 */
package com.ixnedor.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click and long click on a row of a CommonAdapter; o is the row's item and position its index in
 * that adapter's data.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T o, int position);

    /**
     * Returning true consumes the long press, so no click is sent after it.
     */
    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
