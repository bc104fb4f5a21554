// Stand-in for the Tencent raster map SDK's MapView (not served): a plain FrameLayout that draws no map. It
// owns one TencentMap that keeps markers, polylines and the camera, and reports "loaded" once attached.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    /** The old controller API: the same map, which has animateTo(LatLng). */
    public TencentMap getController() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onAttached();
    }

    /**
     * These lifecycle calls do nothing in this stub; the SDK's MapView uses them to pause, resume
     * and release its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
