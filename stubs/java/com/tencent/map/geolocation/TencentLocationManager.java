// Stand-in for the Tencent location SDK's TencentLocationManager (not served). A device stand-in: the fix is
// the one a test sets with setTestLocation(...); otherwise it is read from the system properties ixnedor.lat,
// ixnedor.lng, ixnedor.name, ixnedor.address, ixnedor.province, ixnedor.city and ixnedor.district; only when
// none of them is set is it a plain default fix in Xiamen. requestLocationUpdates posts the current fix to
// the listener on the main looper, and every later setTestLocation posts the new fix to each listener until
// removeUpdates. The Baidu location stand-in reads the same fix through getCurrentLocation().
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {
    private static final String[] KEYS = {"ixnedor.lat", "ixnedor.lng", "ixnedor.name", "ixnedor.address",
            "ixnedor.province", "ixnedor.city", "ixnedor.district"};

    private static TencentLocationManager instance;
    private static TencentLocation testLocation;

    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * The request is ignored: the fix is posted once now and again only when setTestLocation runs,
     * whereas the SDK keeps sending fixes at the request's interval.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        deliver(listener, getCurrentLocation());
        // Always 0 in this stub; the SDK returns a nonzero error code when updates cannot be
        // started.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    /** For tests: sets the device's fix and posts it to every listener that requested updates. */
    public static synchronized void setTestLocation(double lat, double lng, String name, String address,
                                                    String province, String city, String district) {
        testLocation = new Fix(lat, lng, name, address, province, city, district);
        if (instance != null) {
            for (TencentLocationListener listener : new ArrayList<>(instance.listeners)) {
                instance.deliver(listener, testLocation);
            }
        }
    }

    /** For tests: drops the fix set by setTestLocation and every registered listener. */
    public static synchronized void reset() {
        testLocation = null;
        if (instance != null) {
            instance.listeners.clear();
        }
    }

    /** The device's last fix, known without asking for a new one. */
    public TencentLocation getLastKnownLocation() {
        return getCurrentLocation();
    }

    /** The fix now: the test's, else the one from system properties, else the default in Xiamen. */
    public static synchronized TencentLocation getCurrentLocation() {
        if (testLocation != null) {
            return testLocation;
        }
        boolean anySet = false;
        for (String key : KEYS) {
            anySet |= System.getProperty(key) != null;
        }
        if (!anySet) {
            return new Fix(24.4798, 118.0894, "思明区", "福建省厦门市思明区", "福建省", "厦门市", "思明区");
        }
        return new Fix(Double.parseDouble(System.getProperty("ixnedor.lat", "0")),
                Double.parseDouble(System.getProperty("ixnedor.lng", "0")),
                System.getProperty("ixnedor.name", ""), System.getProperty("ixnedor.address", ""),
                System.getProperty("ixnedor.province", ""), System.getProperty("ixnedor.city", ""),
                System.getProperty("ixnedor.district", ""));
    }

    private void deliver(final TencentLocationListener listener, final TencentLocation location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
                }
            }
        });
    }

    private static class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String name;
        private final String address;
        private final String province;
        private final String city;
        private final String district;

        Fix(double latitude, double longitude, String name, String address, String province, String city,
            String district) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getDistrict() {
            return district;
        }
    }
}
