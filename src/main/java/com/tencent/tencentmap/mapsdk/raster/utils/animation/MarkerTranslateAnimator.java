/*
 * Moves a marker along a polyline of positions at constant speed, and can also turn it to face
 * each leg. The constructor measures each leg with the map projection and sums the lengths. It
 * then chains one translation animator per leg, each with a share of the total duration
 * proportional to its length. When rotation is requested, buildSequence fills a second animator
 * set with turn animators that are timed against the same clock. The overridden start, end and
 * cancel methods drive both sets together, so the turns stay aligned with the movement.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Projection;
import com.tencent.tencentmap.mapsdk.raster.utils.mercator.MercatorConverter;
import com.tencent.tencentmap.mapsdk.raster.utils.mercator.MercatorPoint;

import java.util.ArrayList;
import java.util.List;

public class MarkerTranslateAnimator extends OverlayAnimator {
    private AnimatorSet animatorSet;
    private boolean isRotateAlongPath;
    private LatLng[] points;
    /**
     * Leg lengths from Projection.distanceBetween; entry i covers points i to i+1.
     * TranslateUpdateListener reads this field to turn distance travelled into a position.
     */
    double[] segmentLengths;
    private double totalLength;

    public MarkerTranslateAnimator(Marker marker, MapView mapView, long duration, LatLng[] positions) {
        this(marker, mapView, duration, positions, false);
    }

    public MarkerTranslateAnimator(Marker marker, MapView mapView, long duration, LatLng[] positions, boolean rotateAlongPath) {
        super(marker, duration);
        this.points = positions;
        // There must be at least one position: an empty array gives size -1 and throws
        // NegativeArraySizeException. A single position gives no legs and no animators.
        this.segmentLengths = new double[(positions.length - 1)];
        Projection projection = mapView.getProjection();
        int i = 0;
        while (i < positions.length - 1) {
            this.segmentLengths[i] = projection.distanceBetween(positions[i], positions[i + 1]);
            // totalLength is the divisor for every per-leg and per-turn duration, so the lengths
            // must be summed before any animator is created.
            this.totalLength += this.segmentLengths[i];
            i++;
        }
        List<Animator> segmentAnimators = new ArrayList<>();
        i = 0;
        while (i < positions.length - 1) {
            segmentAnimators.add(createSegmentAnimator(i));
            i++;
        }
        // For example, legs of 100 and 300 over 4000 ms run for 1000 ms and then 3000 ms.
        getAnimatorSet().playSequentially(segmentAnimators);
        this.isRotateAlongPath = rotateAlongPath;
        if (this.isRotateAlongPath) {
            buildSequence();
        }
    }

    /**
     * Gets the unsigned angle in degrees (0 to 180) from the arccosine of the normalised dot
     * product, then negates it when the cross product is positive. For u=(0,1) and v=(1,0), the
     * dot is 0 and the cross is -1, so the result is +90. A zero-length vector makes the division
     * 0/0, which returns NaN.
     */
    private double angleBetween(double ux, double uy, double vx, double vy) {
        double acos = Math.acos(((ux * vx) + (uy * vy)) / (Math.sqrt((ux * ux) + (uy * uy)) * Math.sqrt((vx * vx) + (vy * vy))));
        double d = (acos * 180.0d) / Math.PI;
        if ((ux * vy) - (uy * vx) > 0.0d) {
            d = -d;
        }
        return (float) d;
    }

    /**
     * Sums the lengths of legs startIdx through endIdx-1 and scales the sum by the total duration.
     * With legs 100 and 300 over 4000 ms, (0,1) gives 1000 ms.
     */
    private long durationBetween(int startIdx, int endIdx) {
        double d = 0.0d;
        while (startIdx < endIdx) {
            d += this.segmentLengths[startIdx];
            startIdx++;
        }
        double duration = getDuration();
        return (long) ((duration * d) / this.totalLength);
    }

    private ValueAnimator createRotationAnimator(float from, float to, long duration, long startDelay) {
        ValueAnimator rotationAnim = ValueAnimator.ofFloat(from, to);
        rotationAnim.setDuration(duration);
        rotationAnim.setStartDelay(startDelay);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.addUpdateListener(new RotationUpdateListener(this));
        return rotationAnim;
    }

    /**
     * prevIdx, currIdx and nextIdx are the previous, current and next distinct points. Repeats of
     * currIdx are skipped, so no heading has zero length.
     */
    private void buildSequence() {
        // A fresh set on each call; the turns play one after another, so each start delay counts
        // from the end of the previous turn.
        this.animatorSet = new AnimatorSet();
        List<Animator> rotationAnimators = new ArrayList<>();
        int prevIdx = 0;
        int currIdx = 0;
        float totalChange = 0.0f;
        long prevDuration = 0;
        int nextIdx = 1;
        while (nextIdx < this.points.length) {
            // Repeated points are skipped, so the vectors below are not zero length, except on the
            // first pass where prevIdx equals currIdx.
            if (!this.points[currIdx].equals(this.points[nextIdx])) {
                MercatorPoint prevPoint = MercatorConverter.fromLatLng(this.points[prevIdx]);
                MercatorPoint currPoint = MercatorConverter.fromLatLng(this.points[currIdx]);
                MercatorPoint nextPoint = MercatorConverter.fromLatLng(this.points[nextIdx]);
                float angleDifference = (float) angleBetween(
                        currPoint.getMercatorX() - prevPoint.getMercatorX(),
                        currPoint.getMercatorY() - prevPoint.getMercatorY(),
                        nextPoint.getMercatorX() - currPoint.getMercatorX(),
                        nextPoint.getMercatorY() - currPoint.getMercatorY());
                // On the first pass the incoming vector is zero, which gives NaN; it is zeroed
                // here and replaced just below anyway.
                if (Float.isNaN(angleDifference)) {
                    angleDifference = 0.0f;
                }
                float from;
                long duration = 0;
                long delay = 0;
                // The first turn has zero duration and zero delay. It snaps the marker from its
                // current rotation to the first leg's heading, measured from the Mercator vector
                // (0,1).
                if (rotationAnimators.size() == 0) {
                    from = ((Marker) getIOverlay()).getRotation();
                    angleDifference = (float) angleBetween(0.0d, 1.0d, nextPoint.getMercatorX() - currPoint.getMercatorX(), nextPoint.getMercatorY() - currPoint.getMercatorY());
                } else {
                    double angle = Math.abs(angleDifference);
                    double totalDuration = getDuration();
                    // Treats twice the turn in radians as a distance and gives it the time that
                    // distance would take. A 90° turn counts as π, and with a 1000 m path over
                    // 10000 ms it takes 31 ms.
                    duration = (long) ((totalDuration * (angle * Math.PI * 2.0d / 180.0d)) / this.totalLength);
                    // Centres the turn on arrival at currIdx. Rotations play in sequence, so the
                    // delay counts from the end of the previous rotation.
                    delay = durationBetween(prevIdx, currIdx) - duration / 2 - prevDuration / 2;
                    // Each turn starts where the last one ended, so angles build up without jumps
                    // and may go past ±360.
                    from = totalChange;
                }
                totalChange = from + angleDifference;
                rotationAnimators.add(createRotationAnimator(from, totalChange, duration, delay));
                prevDuration = duration;
                // Slides the window forward only when a distinct point has been reached.
                prevIdx = currIdx;
                currIdx = nextIdx;
            }
            nextIdx++;
        }
        this.animatorSet.playSequentially(rotationAnimators);
    }

    @Override
    public void cancelAnimation() {
        // The rotation set is separate from the inherited set, so it has to be cancelled as well.
        super.cancelAnimation();
        if (this.isRotateAlongPath && this.animatorSet != null) {
            this.animatorSet.cancel();
        }
    }

    @Override
    protected ValueAnimator createSegmentAnimator(int i) {
        // Endpoints are converted to Mercator so that the listener can interpolate in planar
        // metres.
        MercatorPoint startPoint = MercatorConverter.fromLatLng(this.points[i]);
        MercatorPoint endPoint = MercatorConverter.fromLatLng(this.points[i + 1]);
        ValueAnimator translateAnim = new ValueAnimator();
        double duration = getDuration();
        double d = this.segmentLengths[i];
        translateAnim.setDuration((long) ((duration * d) / this.totalLength));
        translateAnim.setInterpolator(new LinearInterpolator());
        // Given a single value, the animator runs from 0 to the leg length, and the listener reads
        // that value as the distance covered along the leg.
        translateAnim.setFloatValues((float) this.segmentLengths[i]);
        translateAnim.addUpdateListener(new TranslateUpdateListener(this, startPoint, endPoint, i));
        return translateAnim;
    }

    @Override
    public void endAnimation() {
        super.endAnimation();
        if (this.isRotateAlongPath && this.animatorSet != null) {
            // Ends the turns too, which leaves the marker at its final accumulated rotation.
            this.animatorSet.end();
        }
    }

    @Override
    public void startAnimation() {
        super.startAnimation();
        if (this.isRotateAlongPath && this.animatorSet != null) {
            // Started right after the translation set, so the turn delays measured from the leg
            // times line up with the movement.
            this.animatorSet.start();
        }
    }
}
