/*
 * Builds one deep-link URI per map app from a RouterLatLngInfo, limits a VIEW intent to that app's
 * package and starts it from the application context. Only the three flag values lead anywhere;
 * any other type returns before an intent is built.
 */
package com.ixnedor.util;

import android.content.Intent;
import android.net.Uri;

import com.ixnedor.application.App;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.widget.MapNaviPopuwindow;

/**
 * Opens the driving route from the user's position to the destination in the map app picked in
 * MapNaviPopuwindow (Baidu, Gaode/Amap or Tencent), through each app's public URI scheme. Both ends
 * are sent in GCJ-02: the start from Slat/Slng (named Sadress), the destination from
 * Egclat/Egclng (named Eaddress).
 */
public class RoutePlanUtil {
    public static RoutePlanUtil newInstance() {
        return new RoutePlanUtil();
    }

    /** type is one of MapNaviPopuwindow.FLAG_BAIDU, FLAG_GAODE, FLAG_TENCENT. */
    public void startRoutePlan(int type, RouterLatLngInfo info) {
        // The place names are percent-encoded because they become query parameter values. The
        // coordinates are concatenated unencoded, in their default string form.
        String from = Uri.encode(info.getSadress());
        String to = Uri.encode(info.getEaddress());
        String uri;
        String packageName;
        switch (type) {
            case MapNaviPopuwindow.FLAG_BAIDU:
                packageName = "com.baidu.BaiduMap";
                // Baidu takes each end as latlng:lat,lng|name:..., and coord_type=gcj02 declares
                // the coordinate system of both points.
                uri = "baidumap://map/direction?origin=latlng:" + info.getSlat() + "," + info.getSlng()
                        + "|name:" + from + "&destination=latlng:" + info.getEgclat() + "," + info.getEgclng()
                        + "|name:" + to + "&mode=driving&coord_type=gcj02";
                break;
            case MapNaviPopuwindow.FLAG_GAODE:
                packageName = "com.autonavi.minimap";
                // Amap takes separate slat/slon and dlat/dlon parameters, with sourceApplication
                // naming the caller by package; dev and t are passed as fixed values.
                uri = "amapuri://route/plan/?sourceApplication=" + App.getInstance().getPackageName()
                        + "&slat=" + info.getSlat() + "&slon=" + info.getSlng() + "&sname=" + from
                        + "&dlat=" + info.getEgclat() + "&dlon=" + info.getEgclng() + "&dname=" + to + "&dev=0&t=0";
                break;
            case MapNaviPopuwindow.FLAG_TENCENT:
                packageName = "com.tencent.map";
                // Tencent takes lat,lng pairs in fromcoord and tocoord, with this app's package
                // name as referer.
                uri = "qqmap://map/routeplan?type=drive&from=" + from + "&fromcoord=" + info.getSlat() + ","
                        + info.getSlng() + "&to=" + to + "&tocoord=" + info.getEgclat() + "," + info.getEgclng()
                        + "&referer=" + App.getInstance().getPackageName();
                break;
            default:
                return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With the package set, the system offers no other handler. The chosen app must therefore
        // be installed, or startActivity throws ActivityNotFoundException to the caller.
        intent.setPackage(packageName);
        // NEW_TASK is required because the intent is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }
}
