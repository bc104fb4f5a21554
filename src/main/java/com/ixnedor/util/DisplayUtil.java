/*
 * Converts dp to pixels by adding 0.5 before truncating, so 10 dp at density 1.5 gives 15 px and 1
 * dp gives 2 px.
 */
package com.ixnedor.util;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class DisplayUtil {

    /** dp to whole pixels for the context's screen density. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
