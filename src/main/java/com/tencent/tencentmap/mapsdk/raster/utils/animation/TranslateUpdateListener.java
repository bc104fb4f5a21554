/*
 * Called on each frame of one leg's translation animator. It turns the distance travelled along
 * the leg into a point on the straight Mercator line between the leg's endpoints, then sets that
 * point as the marker's position. Each listener holds its own leg's endpoints and index. The leg
 * length is read from the owning animator's shared segmentLengths array.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.ValueAnimator;

import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.raster.utils.mercator.MercatorConverter;
import com.tencent.tencentmap.mapsdk.raster.utils.mercator.MercatorPoint;

class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MercatorPoint from;
    final int segmentIndex;
    final MarkerTranslateAnimator translateAnimator;
    final MercatorPoint to;

    TranslateUpdateListener(MarkerTranslateAnimator animator, MercatorPoint from, MercatorPoint to, int segmentIndex) {
        this.translateAnimator = animator;
        this.from = from;
        this.to = to;
        this.segmentIndex = segmentIndex;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A leg whose endpoints coincide is skipped, so the marker stays where it is.
        if (!this.from.equals(this.to)) {
            double distance = Double.parseDouble(String.valueOf(valueAnimator.getAnimatedValue()));
            // Linear interpolation by the fraction distance / leg length. Halfway along a 200 m
            // leg, the fraction is 100/200, which places the marker at the Mercator midpoint.
            double mercatorX = this.from.getMercatorX() + (((this.to.getMercatorX() - this.from.getMercatorX()) * distance) / this.translateAnimator.segmentLengths[this.segmentIndex]);
            double mercatorY = this.from.getMercatorY() + (((this.to.getMercatorY() - this.from.getMercatorY()) * distance) / this.translateAnimator.segmentLengths[this.segmentIndex]);
            ((Marker) this.translateAnimator.getIOverlay()).setPosition(MercatorConverter.toLatLng(new MercatorPoint(mercatorX, mercatorY)));
        }
    }
}
