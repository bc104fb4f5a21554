/*
 * Called on each frame of a rotation animator; it reads the current animated value through its
 * string form as a float and sets it as the owning marker's rotation. The marker is fetched from
 * the animator on every call, not cached.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.ValueAnimator;

import com.tencent.mapsdk.raster.model.Marker;

class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MarkerRotateAnimator rotateAnimator;

    RotateUpdateListener(MarkerRotateAnimator markerRotateAnimator) {
        this.rotateAnimator = markerRotateAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((Marker) this.rotateAnimator.getIOverlay()).setRotation((float) Double.parseDouble(String.valueOf(valueAnimator.getAnimatedValue())));
    }
}
