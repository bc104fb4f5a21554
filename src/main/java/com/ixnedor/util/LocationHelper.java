/*
 * One helper handles a single pending request at a time. start registers the helper as the
 * location listener, and the first callback unregisters it, so each start yields at most one
 * onLocationChanged and one listener call.
 */
package com.ixnedor.util;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * Gets one location fix from the Tencent location service. start() asks for a fix; when the
 * answer comes the helper stops listening, keeps a good fix as getLastLocation() and in the
 * preferences lastlat/lastlng/lastProvince/lastCity/lastDistrict/lastAddress/lastName (read when a
 * later fix fails), then calls the listener. Before a fix of its own, getLastLocation() gives the
 * location service's last known one.
 */
public class LocationHelper implements TencentLocationListener {

    /** Called on the main thread when a location attempt has finished. */
    public interface OnLocatedListener {
        void locationSccess();
    }

    private final TencentLocationManager locationManager;
    /**
     * Null until a successful fix arrives; a failed attempt leaves the previous fix in place.
     */
    private TencentLocation lastLocation;
    private OnLocatedListener listener;

    public LocationHelper(Context context) {
        locationManager = TencentLocationManager.getInstance(context);
    }

    /** Asks for a fix; the listener may be null when only the stored position is wanted. */
    public void start(OnLocatedListener listener) {
        this.listener = listener;
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        locationManager.requestLocationUpdates(request, this);
    }

    /** The fix of the last successful attempt, else the last known one. */
    public TencentLocation getLastLocation() {
        return lastLocation != null ? lastLocation : locationManager.getLastKnownLocation();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Removed before anything else, so a second update cannot reach this method for the same
        // start.
        locationManager.removeUpdates(this);
        if (error == TencentLocation.ERROR_OK) {
            lastLocation = location;
            // Stored as floats, which keep about seven significant digits, so some of the double's
            // precision is lost.
            PreferenceUtil.put("lastlat", (float) location.getLatitude());
            PreferenceUtil.put("lastlng", (float) location.getLongitude());
            PreferenceUtil.put("lastProvince", location.getProvince());
            PreferenceUtil.put("lastCity", location.getCity());
            PreferenceUtil.put("lastDistrict", location.getDistrict());
            PreferenceUtil.put("lastAddress", location.getAddress());
            PreferenceUtil.put("lastName", location.getName());
        } else {
            LogUtils.w("LocationHelper", "no fix: " + error + " " + reason);
        }
        // The listener is called after a failure too, so it must check getLastLocation rather than
        // assume a new fix.
        if (listener != null) {
            listener.locationSccess();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
