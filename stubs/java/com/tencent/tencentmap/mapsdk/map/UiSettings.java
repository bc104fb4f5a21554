// Stand-in for the Tencent raster map SDK's UiSettings (not served): keeps the flags; nothing is drawn.
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {
    private boolean animationEnabled;
    private boolean scaleControlsEnabled;

    UiSettings() {
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }
}
