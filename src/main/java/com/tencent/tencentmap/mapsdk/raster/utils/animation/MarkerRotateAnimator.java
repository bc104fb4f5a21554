/*
 * Turns a marker at a steady rate from one rotation angle to another over the given duration. The
 * constructor builds a single ValueAnimator and hands it to the inherited animator set. On each
 * frame, a RotateUpdateListener writes the animated angle to the marker.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.tencent.mapsdk.raster.model.Marker;

public class MarkerRotateAnimator extends OverlayAnimator {
    private float endRotation;
    private float startRotation;

    public MarkerRotateAnimator(Marker marker, long duration, float rotateFrom, float rotateTo) {
        super(marker, duration);
        this.startRotation = rotateFrom;
        this.endRotation = rotateTo;
        // This subclass's createSegmentAnimator ignores its index, so the 0 has no effect.
        getAnimatorSet().play(createSegmentAnimator(0));
    }

    @Override
    protected ValueAnimator createSegmentAnimator(int i) {
        ValueAnimator rotateAnim = ValueAnimator.ofFloat(this.startRotation, this.endRotation);
        rotateAnim.setDuration(getDuration());
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.addUpdateListener(new RotateUpdateListener(this));
        return rotateAnim;
    }
}
