/*
 * Callback receiving a tapped item, its position and optional related views.
 */
package com.ixnedor.widget.recyclerview;

import android.view.View;

public interface OnItemClick<T> {
    void OnClick(T data, int position, View... views);
}
