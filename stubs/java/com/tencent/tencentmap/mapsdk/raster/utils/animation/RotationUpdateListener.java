// Stand-in for the Tencent raster map utils' RotationUpdateListener (not served): applies each animated value
// of MarkerTranslateAnimator's rotation animators as the marker's rotation.
package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.ValueAnimator;

import com.tencent.mapsdk.raster.model.Marker;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MarkerTranslateAnimator translateAnimator;

    RotationUpdateListener(MarkerTranslateAnimator translateAnimator) {
        this.translateAnimator = translateAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((Marker) translateAnimator.getIOverlay()).setRotation(((Number) valueAnimator.getAnimatedValue()).floatValue());
    }
}
