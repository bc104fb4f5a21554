// Stand-in for youth banner 1.4.x's ImageLoader (not served): the base of the app's GlideImageLoader;
// each page is a plain ImageView, and subclasses load the image in displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
