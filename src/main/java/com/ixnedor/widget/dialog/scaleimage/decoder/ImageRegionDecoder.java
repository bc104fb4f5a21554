package com.ixnedor.widget.dialog.scaleimage.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface for image region decoding classes.
 */
public interface ImageRegionDecoder {

    /**
     * Initialise the decoder.
     * @param context Application context.
     * @param uri Image URI.
     * @return Dimensions of the image.
     * @throws Exception if initialisation fails.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     * @param rect the region to be extracted.
     * @param sampleSize amount to subsample the image during decoding.
     * @return decoded bitmap.
     */
    Bitmap decodeRegion(Rect rect, int sampleSize);

    /**
     * @return true if the decoder is ready to decode.
     */
    boolean isReady();

    /**
     * Releases the decoder.
     */
    void recycle();

}
