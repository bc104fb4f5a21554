/*
 * Adds nothing to LinearLayoutManager; it passes the context, the orientation (vertical or
 * horizontal) and the reverse flag straight to the base class.
 */
package com.ixnedor.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's LinearLayoutManager for lists (orientation and reverse layout as given).
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
