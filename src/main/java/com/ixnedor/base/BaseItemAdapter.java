/*
 * Keeps the RecyclerView and a Context taken from it. Each bind installs a row click handler that
 * calls the item click listener with the position and the holder. Listeners are read when the tap
 * happens, so they can be set or replaced after rows are bound. The child listener is only stored
 * here; subclasses call it from their own handlers.
 */
package com.ixnedor.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's hand-made RecyclerView adapters: binds a tap on a row to the item click
 * listener, and keeps a listener for taps on views inside a row that subclasses report.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseItemAdapter.ClickableViewHolder> {

    protected RecyclerView recyclerView;
    private Context context;
    protected OnItemClickListener itemClickListener;
    protected OnItemChildClickListener itemChildClickListener;

    public BaseItemAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Taken from the RecyclerView until bindContext replaces it.
        this.context = recyclerView.getContext();
    }

    /**
     * Sets the context getContext returns (subclasses pass the parent's when creating holders).
     */
    public void bindContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    /**
     * A subclass that overrides this must call super, or its rows get no click handler.
     */
    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Each bind replaces the previous handler of a reused row view, so a row never carries
        // more than one.
        holder.itemView.setOnClickListener(v -> {
            // A tap while no listener is set does nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, holder);
            }
        });
    }

    /**
     * Tap on a whole row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }

    /**
     * Tap on a view inside a row.
     */
    public interface OnItemChildClickListener {
        void OnItemClick(View view, int position, ClickableViewHolder holder);
    }

    /**
     * ViewHolder with a short lookup of views in its row.
     */
    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T $(int id) {
            return (T) itemView.findViewById(id);
        }
    }
}
