/*
 * Shows a trip's destination on a map and lets the user hand it off to an installed navigation
 * app. It reads a RouterLatLngInfo from the "basebean" extra and displays its addresses. It sends
 * the destination to the map SDK's translate service as a GPS-type coordinate, and when that
 * answers it stores the converted pair in the info object and drops a centred marker. In parallel,
 * getMyLocation writes the device's current position into the start fields of the same info object
 * and marks it on the map. A pick in the popup window reaches getFlag, which passes that info to
 * RoutePlanUtil, so the route plan carries whatever the two asynchronous callbacks have written by
 * then.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.Gps;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.RoutePlanUtil;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.TencentUtil;
import com.ixnedor.widget.MapNaviPopuwindow;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.CoordTypeEnum;
import com.tencent.lbssearch.object.param.TranslateParam;
import com.tencent.lbssearch.object.result.TranslateResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

import java.util.List;

/**
 * Implementing the popup's select listener is how the user's choice of navigation app comes back,
 * through getFlag.
 */
public class MapNavigationActivity extends BaseActivity implements MapNaviPopuwindow.ISelectListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_detailAddress)
    TextView tvDetailAddress;
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    /**
     * Shared route data. It stays null until initMap reads the extras, and both the translate
     * callback and the location callback write into it.
     */
    private RouterLatLngInfo info;

    private TencentMap tMap;
    /**
     * Last device fix. It stays null until the location callback first runs, and the my-location
     * button does nothing while it is null.
     */
    private TencentLocation myLocation;
    private MapNaviPopuwindow pop;
    /**
     * Icon for the current-location marker. It is created at the top of initMap, before
     * getMyLocation can add a marker that uses it.
     */
    private BitmapDescriptor bitmapDescriptor;


    @Override
    protected int getLayout() {
        return R.layout.activity_navigation_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initMap();
    }

    /**
     * Sets up the map, popup and settings first, then only continues when a non-null info object
     * was passed. Without extras, or without "basebean", no location is requested, no marker is
     * drawn and getFlag ignores later picks.
     */
    private void initMap() {
        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location);
        tMap = mapView.getMap();
        pop = new MapNaviPopuwindow(MapNavigationActivity.this);
        // Undoes the 0.5 dimming applied when the navigation button opens the popup.
        pop.setOnDismissListener(() -> setBackgroundAlpha(1f));
        pop.setiISelectListener(MapNavigationActivity.this);
        UiSettings uiSettings = mapView.getUiSettings();
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setAnimationEnabled(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            info = (RouterLatLngInfo) bundle.getSerializable("basebean");
            if (info == null) {
                return;
            }
            getMyLocation();
            String eadress = info.getEaddress();
            String edetailAdress = info.getEdetailAdress();
            tvAdress.setText(eadress);
            tvDetailAddress.setText(edetailAdress);
            String elat = info.getElat();
            String elng = info.getElng();
            TencentSearch mTencentSearch = new TencentSearch(this);
            TranslateParam translateParam = new TranslateParam();
            Location location = strCoordinate(elat, elng);
            translateParam.addLocation(location);
            // Declaring the input as GPS type makes the service return it converted. Only one
            // location is added, so at most one result is expected.
            translateParam.coord_type(CoordTypeEnum.GPS);
            mTencentSearch.translate(translateParam, new HttpResponseListener() {
                @Override
                public void onSuccess(int status, BaseObject baseObject) {
                    // A null result or a failure leaves egclat/egclng unset and draws no
                    // destination marker.
                    if (baseObject == null) {
                        return;
                    }
                    TranslateResultObject object = (TranslateResultObject) baseObject;
                    List<Location> locations = object.locations;
                    if (locations.size() > 0) {
                        Location location = locations.get(0);
                        info.setEgclat(String.valueOf(location.lat));
                        info.setEgclng(String.valueOf(location.lng));
                        // The marker and the centre use the original elat/elng strings, while the
                        // converted pair only goes into info. Anchor 0.5/1 puts the bottom centre
                        // of the pin on the point, and zoom 17 is a street-level view.
                        tMap.addMarker(new MarkerOptions().position(new LatLng(Float.parseFloat(elat), Float.parseFloat(elng)))
                                .anchor(0.5f, 1));
                        tMap.setCenter(new LatLng(Float.parseFloat(elat), Float.parseFloat(elng)));
                        tMap.setZoom(17);
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                }
            });
        }
    }

  //设置屏幕背景透明度
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Starts a LocationHelper and, once its callback fires with a fix, records the position. The
     * raw latitude and longitude go into slat/slng, the PositionUtil.gcj_To_Gps84 result goes into
     * sgclat/sgclng, and the place name goes into sadress.
     */
    private void getMyLocation() {

        LocationHelper helper = new LocationHelper(this);
        helper.start(() -> {
            TencentLocation lastLocation = helper.getLastLocation();
            if (lastLocation != null) {
                double myLat = lastLocation.getLatitude();
                double myLon = lastLocation.getLongitude();
                Gps gps = PositionUtil.gcj_To_Gps84(myLat, myLon);
                // The info object can still be null here, so only the marker and myLocation are
                // set in that case.
                if (info!=null)
                {
                    info.setSlat(String.valueOf(myLat));
                    info.setSlng(String.valueOf(myLon));
                    info.setSgclat(String.valueOf(gps.getWgLat()));
                    info.setSgclng(String.valueOf(gps.getWgLon()));
                    info.setSadress(lastLocation.getName());
                }
                LatLng location = new LatLng(myLat, myLon);
                myLocation = lastLocation;
                // The anchor 0.53/0.6 places the icon near its centre on the point, unlike the
                // destination pin's bottom anchor.
                tMap.addMarker(new MarkerOptions()
                        .position(location)
                        .anchor(0.53f, 0.6f)
                        .icon(bitmapDescriptor)
                        .draggable(false)
                );
            }
        });
    }

    /**
     * Parses both strings as float, which keeps roughly seven significant digits, so "116.4073963"
     * is stored as about 116.4074. On unparsable input it shows a toast and returns null.
     */
    private Location strCoordinate(String lat, String lng) {
        float fLat, fLng;
        try {
            fLat = Float.parseFloat(lat);
            fLng = Float.parseFloat(lng);
        } catch (NumberFormatException e) {
            RxToast.normal(getString(R.string.text_latlng_exception));
            return null;
        }
        return new Location(fLat, fLng);
    }

    private void initToolbar() {
        tvTitle.setText(R.string.text_locationMessage);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        // The map view receives each lifecycle event before the base class handles it.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.btn_navigation, R.id.im_mylocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigation:
                if (pop != null) {
                    if (pop.getMapSize() == 0) {
                        RxToast.normal(getString(R.string.text_install_app));
                        return;
                    }
                    setBackgroundAlpha(0.5f);
                    pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.im_mylocation:
                if (tMap == null) {
                    return;
                }
                if (myLocation != null) {
                    mapView.getController().animateTo(TencentUtil.of(myLocation));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getFlag(int type) {
        if (info == null) {
            return;
        }
        RoutePlanUtil.newInstance().startRoutePlan(type, info);
    }
}
