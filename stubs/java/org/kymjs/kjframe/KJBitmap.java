// Stand-in for KJFrame's KJBitmap (org.kymjs.kjframe:kjframe, not served): loads a URL into an ImageView
// through Glide 3, showing the given resource while loading and on failure. Glide's own memory and disk
// caches serve images already fetched, so both display methods load the same way.
package org.kymjs.kjframe;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class KJBitmap {

    public void displayCacheOrDefult(View imageView, String imageUrl, int defaultBitmap) {
        display(imageView, imageUrl, defaultBitmap);
    }

    public void displayWithLoadBitmap(View imageView, String imageUrl, int loadBitmap) {
        display(imageView, imageUrl, loadBitmap);
    }

    private void display(View view, String url, int placeholder) {
        if (view instanceof ImageView) {
            Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into((ImageView) view);
        }
    }
}
