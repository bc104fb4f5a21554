// Stand-in for KJFrame's AdapterHolder (org.kymjs.kjframe:kjframe, not served): holds one inflated list
// row and finds its child views by id (cached).
package org.kymjs.kjframe.widget;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdapterHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private AdapterHolder(ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new row inflated from layoutId. */
    static AdapterHolder get(View convertView, ViewGroup parent, int layoutId) {
        return convertView != null && convertView.getTag() instanceof AdapterHolder
                ? (AdapterHolder) convertView.getTag() : new AdapterHolder(parent, layoutId);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public AdapterHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
