/*
 * Wraps one row view for a RecyclerView or adapter and caches findViewById results per id in a
 * SparseArray. Repeated getView calls for the same id therefore search the view tree only once per
 * holder.
 */
package com.ixnedor.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder of one row view, with cached lookups of the views inside it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(Context context, View itemView) {
        // context is not stored; only the row view is kept.
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * Holder for convertView, or for a new row inflated from layoutId into parent when convertView
     * is null. position is not used by RecyclerView rows (callers pass -1).
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A new holder is made even when convertView is given, so its id cache always starts
        // empty.
        if (convertView == null) {
            // With attachToRoot false, parent only supplies layout params, and the caller attaches
            // the view.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(context, itemView);
        }
        return new ViewHolder(context, convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, and because null reads as absent, later calls search the
            // tree again.
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view's real class, or a
        // ClassCastException shows up at the assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, String text) {
        // viewId must name a TextView or a subclass of it.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
