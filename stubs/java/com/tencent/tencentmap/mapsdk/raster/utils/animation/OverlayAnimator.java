// Stand-in for the Tencent raster map utils' OverlayAnimator (not served): the base of the marker animators
// in src/main. It holds the marker, the total duration and one AnimatorSet; subclasses fill the set with
// animators made by createSegmentAnimator(int) and the start/cancel/end calls drive it.
package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.tencent.mapsdk.raster.model.Marker;

public abstract class OverlayAnimator {
    private final Marker overlay;
    private final long duration;
    private final AnimatorSet animatorSet = new AnimatorSet();

    public OverlayAnimator(Marker overlay, long duration) {
        this.overlay = overlay;
        this.duration = duration;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public long getDuration() {
        return duration;
    }

    public Object getIOverlay() {
        return overlay;
    }

    protected abstract ValueAnimator createSegmentAnimator(int index);

    public void startAnimation() {
        animatorSet.start();
    }

    public void cancelAnimation() {
        animatorSet.cancel();
    }

    public void endAnimation() {
        animatorSet.end();
    }
}
