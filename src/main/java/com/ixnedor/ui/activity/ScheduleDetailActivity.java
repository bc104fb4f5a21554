/*
 * Shows one carpool trip's details on a screen with a Tencent map, and keeps the trip's markers
 * and route lines current while the user can act on the trip. The presenter loads the trip and
 * calls back into the view methods: initView(ScheduleDetailDto, boolean) fills the labels and
 * wires the main button for each state, and gpsTowcg84 and direction convert coordinates and draw
 * the planned route. Live positions come from three sources: a Baidu LocationClient writes the
 * device fix into AppConstant, Tencent location updates are converted and uploaded through the
 * presenter, and EventBus "websocket" posts move the other party's marker in refreshPosition. The
 * shared map state (markers, polylines, the isMoveCamera and isFirstZoom flags, and the trip ids
 * saved by initView) links these paths. initMap must run before the presenter starts, and
 * onDestroy releases the location clients, the sensor listener and the EventBus registration that
 * initView and initMap set up.
 */
package com.ixnedor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dhh.websocket.Config;
import com.dhh.websocket.RxWebSocket;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.bean.WebSocketTripResponse;
import com.ixnedor.mvp.contract.ScheduleDetailContract;
import com.ixnedor.mvp.presenter.ScheduleDetailPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.util.AppConstant;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;
import com.ixnedor.util.RxTextUtils;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.CoordTypeEnum;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.param.TranslateParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.TranslateResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdate;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;
import com.tencent.tencentmap.mapsdk.raster.utils.animation.MarkerTranslateAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okio.ByteString;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Subscription;

/**
 * 行程详情页面
 */

public class ScheduleDetailActivity extends BaseActivity<ScheduleDetailPresenter> implements ScheduleDetailContract.View, TencentLocationListener, SensorEventListener {
    /**
     * EventBus tag that refreshData subscribes to; any post under this tag makes the page reload
     * the trip from the presenter.
     */
    public static final String EVENT_ACTION_REFRESHMESSAGE = "event_action_refreshschedule";
    /**
     * ButterKnife binds these fields to ids in the layout returned by getLayout, and the click ids
     * in onViewClicked come from the same layout.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_headImage)
    ImageView imHeadImage;
    @BindView(R.id.im_realName)
    ImageView imRealName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_personCount)
    TextView tvPersonCount;
    @BindView(R.id.btn_collection)
    TextView btnCollection;
    @BindView(R.id.btn_laber)
    TextView btnLaber;
    @BindView(R.id.btn_navigation)
    TextView btnNavigation;
    @BindView(R.id.tv_carNumber)
    TextView tvCarNumber;
    @BindView(R.id.tv_plateColor)
    TextView tvPlateColor;
    @BindView(R.id.tv_carColor)
    TextView tvCarColor;
    @BindView(R.id.btn_arrival_point)
    TextView btnArrivalPoint;
    @BindView(R.id.im_carsex)
    ImageView imCarsex;
    @BindView(R.id.tv_carname)
    TextView tvCarname;
    @BindView(R.id.btncarCallphone)
    TextView btncarCallphone;
    @BindView(R.id.tv_plateNumber)
    TextView tvPlateNumber;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_carcar)
    TextView tvCarcar;
    @BindView(R.id.ll_ownerView)
    LinearLayout llOwnerView;
    @BindView(R.id.im_carHeadImage)
    ImageView imCarHeadImage;
    @BindView(R.id.im_sex)
    ImageView imSex;
    @BindView(R.id.ll_passwerView)
    LinearLayout llPasswerView;
    @BindView(R.id.rl_owerview2)
    RelativeLayout rlOwerview2;
    @BindView(R.id.ll_personInfo)
    LinearLayout llPersonInfo;
    @BindView(R.id.imStateImg)
    ImageView imStateImg;
    @BindView(R.id.tvStateContent)
    TextView tvStateContent;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_takeGoods)
    TextView tvTakeGoods;
    @BindView(R.id.ll_passwerView2)
    LinearLayout llPasswerView2;
    @BindView(R.id.tv_schedule_startdate)
    TextView tvScheduleStartdate;
    @BindView(R.id.tv_schedule_state)
    TextView tvScheduleState;
    @BindView(R.id.tv_scheduleType)
    TextView tvScheduleType;
    @BindView(R.id.tv_taskway)
    TextView tvTaskway;
    @BindView(R.id.btn_imm_go)
    TextView btnImmGo;
    @BindView(R.id.btn_cancelSchedule)
    TextView btnCancelSchedule;
    @BindView(R.id.btn_cancelOrder)
    TextView btnCancelOrder;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_startAddress)
    TextView tvStartAddress;
    @BindView(R.id.tv_endAddress)
    TextView tvEndAddress;
    @BindView(R.id.tv_gooff)
    TextView tvGooff;
    @BindView(R.id.tv_nearTips)
    TextView tvNearTips;
    @BindView(R.id.btn_contacts)
    TextView btnContacts;
    @BindView(R.id.tv_acceptPrice)
    TextView tvAcceptPrice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_shared)
    TextView btnShared;
    @BindView(R.id.tv_laber)
    TextView tvLaber;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_schedule_green)
    TextView tv_schedule_green;
    @BindView(R.id.iv_itinerary_phone)
    ImageView iv_itinerary_phone;
    @BindView(R.id.iv_itinerary_share)
    ImageView iv_itinerary_share;
    @BindView(R.id.tv_startAddress_addr)
    TextView tv_startAddress_addr;
    @BindView(R.id.tv_itinerary_note)
    TextView tv_itinerary_note;
    @BindView(R.id.view_itinerary)
    View view_itinerary;
    @BindView(R.id.tv_itinerary_goods)
    TextView tv_itinerary_goods;
    @BindView(R.id.tv_itinerary_pathway)
    TextView tv_itinerary_pathway;
    @BindView(R.id.tv_endAddress_addr)
    TextView tv_endAddress_addr;
    @BindView(R.id.iv_itinerary_owner_head)
    ImageView iv_itinerary_owner_head;
    @BindView(R.id.tv_itinerary_owner_name)
    TextView tv_itinerary_owner_name;
    @BindView(R.id.iv_schedule_name)
    ImageView iv_schedule_name;
    @BindView(R.id.tv_car_info)
    TextView tv_car_info;
    @BindView(R.id.tv_itinerary_detail_info)
    TextView tv_itinerary_detail_info;
    @BindView(R.id.tv_itinerary_state)
    TextView tv_itinerary_state;
    @BindView(R.id.tv_star_evaluation)
    TextView tv_star_evaluation;
    @BindView(R.id.ll_itinerary_note)
    LinearLayout ll_itinerary_note;
    @BindView(R.id.btn_itinerary_owner)
    Button btn_itinerary_owner;
    @BindView(R.id.iv_pull_up)
    ImageView iv_pull_up;
    @BindView(R.id.rl_itinerary_top)
    RelativeLayout rl_itinerary_top;
    @BindView(R.id.rl_itinerary_owner_info)
    RelativeLayout rl_itinerary_owner_info;
    @BindView(R.id.view_schedule_top)
    View view_schedule_top;
    /**
     * Holds View.VISIBLE (0) or View.GONE for the top info block and is flipped by the iv_pull_up
     * branch of onViewClicked; the starting 0 means the block is shown.
     */
    private int topVisible = 0;
    TencentMap tMap;
    /**
     * Baidu location client, started in initMap with a 1000 ms scan span; its listener copies each
     * fix into AppConstant.currentLat/currentLng, which refreshPosition reads as this device's
     * position.
     */
    LocationClient mLocClient;//定位服务
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Trip state string used by the share dialog; initView sets it to the raw mi_state or to one
     * of the synthetic codes "21", "22" or "24".
     */
    private String currentState = "";
    /**
     * Set to true once the owner confirms "马上出发" in a car-seeking-people trip; nothing else in
     * this class reads it.
     */
    private boolean isSetOff = false;
    private boolean isSend = false;
    /**
     * Trip id and publisher id saved by initView; onTripPosition ignores websocket pushes until
     * trip_id is set and compares mi_mb_id with the logged-in user to choose which marker the
     * pushed point moves.
     */
    private String trip_id;
    private String mi_mb_id;
    private UserInfo userInfo;
    private LatLng lastLatlng;
    private PopupWindow mPopWindow;
    private Subscription mSubscription;
    private MarkerTranslateAnimator mTranslateAnimator;
    private Timer timer;
    /**
     * Last applied pushed position (toLat/toLng) and own position (myLat/myLng); 0 means nothing
     * has been placed yet, and refreshPosition moves a marker only after a later point is more
     * than 5 by getDistance.
     */
    private double toLat = 0,toLng = 0;
    private double myLat = 0,myLng = 0;
    private String mDriver="";   //1车主查看，2乘客查看
    /**
     * Rating passed in through setEvaInfo; it starts at -1 so that the "mLevel == 0" check near
     * the end of initView hides the star only after a real rating of 0 has been set.
     */
    private float mLevel =-1 ;
    /**
     * Driver heading parsed in gpsTowcg84; a string that does not parse leaves the previous value
     * in place.
     */
    float mDirection = 0;
    /**
     * Moves the two party markers for a websocket position push; state is true when the logged-in
     * user published the trip, so the pushed point goes on the car marker (myLocation) and the
     * device's own AppConstant position goes on the passenger marker, and false swaps the two.
     */
    private void refreshPosition(WebSocketTripResponse tripResponse, boolean state) {
        // This distance is only logged; the marker updates below compute their own distance.
        if (toLat!=0){
            double distance = getDistance(toLat,toLng,Double.parseDouble(tripResponse.getData().getLatitude()),Double.parseDouble(tripResponse.getData().getLongitude()));
            Log.e("1806","distance: "+distance);
        }
        // Float.parseFloat keeps the pushed point as a float Location, while toLat/toLng below
        // keep the full double values from the same strings.
        Location pushedPoint = new Location(Float.parseFloat(tripResponse.getData().getLatitude()), Float.parseFloat(tripResponse.getData().getLongitude()));
        final LatLng pushedLatLng = new LatLng(pushedPoint.lat, pushedPoint.lng);
        final LatLng myLatLng = new LatLng(AppConstant.currentLat, AppConstant.currentLng);
        // Incremental path: once toLat/myLat hold a value, a marker is moved only when its new
        // point is more than 5 from the last applied one, which filters out small jitter between
        // pushes.
        if (state) {
            if (toLat!=0){
                double distance = getDistance(toLat,toLng,Double.parseDouble(tripResponse.getData().getLatitude()),Double.parseDouble(tripResponse.getData().getLongitude()));
                // Example: last applied point 30.0/120.0 and a push within 5 leaves toLat, toLng
                // and the marker as they are; a larger jump stores the new values and moves the
                // car marker or creates it.
                if (distance>5) {
                    toLat = Double.parseDouble(tripResponse.getData().getLatitude());
                    toLng = Double.parseDouble(tripResponse.getData().getLongitude());
                    if (myLocation == null) {
                        driveOption.position(pushedLatLng);
                        myLocation = tMap.addMarker(driveOption);
                    } else {
                        myLocation.setPosition(pushedLatLng);
                    }
                }
            }
            if (myLat!=0){
                double distance = getDistance(myLat,myLng,AppConstant.currentLat,AppConstant.currentLng);
                if (distance>5) {
                    myLat = AppConstant.currentLat;
                    myLng = AppConstant.currentLng;
                    if (passengerMaker == null) {
                        passengerOption.position(myLatLng);
                        passengerMaker = tMap.addMarker(passengerOption);
                    } else {
                        passengerMaker.setPosition(myLatLng);
                    }
                }
            }
        } else {
            if (toLat!=0){
                double distance = getDistance(toLat,toLng,Double.parseDouble(tripResponse.getData().getLatitude()),Double.parseDouble(tripResponse.getData().getLongitude()));
                if (distance>5) {
                    toLat = Double.parseDouble(tripResponse.getData().getLatitude());
                    toLng = Double.parseDouble(tripResponse.getData().getLongitude());
                    if (passengerMaker == null) {
                        passengerOption.position(pushedLatLng);
                        passengerMaker = tMap.addMarker(passengerOption);
                    } else {
                        passengerMaker.setPosition(pushedLatLng);
                    }
                }
            }
            if (myLat!=0){
                double distance = getDistance(myLat,myLng,AppConstant.currentLat,AppConstant.currentLng);
                if (distance>5) {
                    myLat = AppConstant.currentLat;
                    myLng = AppConstant.currentLng;
                    if (myLocation == null) {
                        driveOption.position(myLatLng);
                        myLocation = tMap.addMarker(driveOption);
                    } else {
                        myLocation.setPosition(myLatLng);
                    }
                }
            }
        }
        // First-push path, run once because isMoveCamera is set right after the request below: it
        // places both markers, records both positions so the threshold checks above apply from now
        // on, and asks for a least-distance driving route between them.
        if (!isMoveCamera) {
            if (state) {
                if (myLocation == null) {
                    driveOption.position(pushedLatLng);
                    myLocation = tMap.addMarker(driveOption);
                } else {
                    myLocation.setPosition(pushedLatLng);
                }
                if (passengerMaker == null) {
                    passengerOption.position(myLatLng);
                    passengerMaker = tMap.addMarker(passengerOption);
                } else {
                    passengerMaker.setPosition(myLatLng);
                }
            } else {
                if (passengerMaker == null) {
                    passengerOption.position(pushedLatLng);
                    passengerMaker = tMap.addMarker(passengerOption);
                } else {
                    passengerMaker.setPosition(pushedLatLng);
                }

                if (myLocation == null) {
                    driveOption.position(myLatLng);
                    myLocation = tMap.addMarker(driveOption);
                } else {
                    myLocation.setPosition(myLatLng);
                }
            }
            toLat = Double.parseDouble(tripResponse.getData().getLatitude());
            toLng = Double.parseDouble(tripResponse.getData().getLongitude());
            myLat = AppConstant.currentLat;
            myLng = AppConstant.currentLng;
            Location myPoint = new Location((float) AppConstant.currentLat, (float) AppConstant.currentLng);
            DrivingParam param = new DrivingParam();
            param.from(myPoint);
            param.to(pushedPoint);
            param.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);
            // Asynchronous route request; on a non-empty first route it fits the camera to both
            // points with 220 px padding and draws the green distancePoly line, which initView
            // removes again once the trip reaches state 7 or 9.
            tencentSearch.getDirection(param, new HttpResponseListener() {
                @Override
                public void onSuccess(int i, BaseObject baseObject) {
                    if (baseObject == null) {
                        return;
                    }
                    DrivingResultObject object = (DrivingResultObject) baseObject;
                    if (object.result.routes.size() > 0) {
                        List<Location> polyline = object.result.routes.get(0).polyline;
                        if (polyline.size() > 0) {
                            LatLngBounds bounds = new LatLngBounds(new LatLng(AppConstant.currentLat, AppConstant.currentLng), pushedLatLng);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 220);
                            tMap.moveCamera(cameraUpdate);
                            isMoveCamera = true;
                            PolylineOptions mPolylineOptions = new PolylineOptions()
                                    .addAll(getLatLngs(polyline))
                                    .width(14)
                                    .arrowTexture(arrowBD)
                                    .color(0xff48c285);
                            distancePoly = tMap.addPolyline(mPolylineOptions);
                        }
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }
            });
            // Set here as well as in onSuccess so that a failed or still-pending route request
            // does not send a second request on the next push.
            isMoveCamera = true;
        }
    }

    /**
     * 计算两点间的距离(米)
     */
    public static double getDistance(double lon1,double lat1,double lon2,double lat2){
        double EARTH_RADIUS = 6378137.0;
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long and the division is by an int, so the value is cut to whole
        // metres: for example 12.3456 m becomes 123456 / 10000 = 12.
        s = Math.round(s * 10000) / 10000;
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    public void send(String phoneId,String lane_id) {
        String command = phoneId+lane_id;
        Log.e("1806","command: "+command);
        RxWebSocket.asyncSend("ws://"+AppConstant.kdpcConfig, command);
        RxWebSocket.asyncSend("ws://"+AppConstant.kdpcConfig, ByteString.EMPTY);
    }

    /**
     * Shows the "order completed" dialog at most once per activity, because isComplete is never
     * reset; tapping its confirm button closes the page.
     */
    private void showFinishDialog() {
        if (!isComplete) {
            isComplete = true;
            RxDialogSure syncCollectDialog = new RxDialogSure(this);
            syncCollectDialog.setContent("订单已完成！");
            syncCollectDialog.show();
            syncCollectDialog.getTvSure().setOnClickListener(view -> {
                finish();
            });
        }
    }
    private boolean isComplete;

    /**
     * Map icons and markers shared by the route and position paths: startmMarker/endMarker come
     * from direction(), myLocation and passengerMaker come from refreshPosition, and each is
     * created on first use and moved after that.
     */
    private BitmapDescriptor myLocationBD;/*我的位置*/
    private BitmapDescriptor carBD, startBD, endBD, arrowBD;/*司机 乘客 AB，ICON，箭头*/
    private Marker myLocation, driveMarker, startmMarker, endMarker, passengerMaker;
    /**
     * Route polyline from direction(), reused through setPoints by drawSolidLine.
     */
    private Polyline polyline;/*规划路线*/
    /**
     * Line between the two parties drawn once by refreshPosition and removed by initView when the
     * state is 7 or 9.
     */
    private Polyline distancePoly;/*点A 点B 距离*/
    private MarkerOptions startOption, passengerOption, endOptions, driveOption;

    /**
     * Crops the largest centred square from the bitmap and masks it to a circle: a rounded
     * rectangle with radius half the side is drawn first, then the source is drawn with SRC_IN so
     * that only pixels inside the circle are kept.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // Portrait or square input keeps the top-left square. Example: 100x150 gives side 100, src
        // (0,0,100,100) and radius 50.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            // Landscape input trims equal strips from both sides. Example: 200x100 gives clip 50,
            // src (50,0,150,100), a 100x100 output and radius 50; with odd sizes the int division
            // truncates the radius.
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears the new bitmap to transparent so that the corners outside the circle stay
        // see-through after the SRC_IN draw.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    @Override
    public void callPhone(String phone) {
        Router.call(this, phone);
    }

    /**
     * Highlights the collect button when pos is 0 and the label button when pos is 1; any other
     * value changes nothing.
     */
    @Override
    public void updateCollection(int pos) {
        switch (pos) {
            case 0:
                btnCollection.setTextColor(getResources().getColor(R.color.white));
                btnCollection.setBackgroundResource(R.drawable.schedule_border_orange);
                tvCollection.setVisibility(View.VISIBLE);
                break;
            case 1:
                btnLaber.setTextColor(getResources().getColor(R.color.white));
                btnLaber.setBackgroundResource(R.drawable.schedule_border_orange);
                tvLaber.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reverses updateCollection for the same 0/1 codes and hides the matching marker text.
     */
    @Override
    public void updateUnCollection(int type) {
        switch (type) {
            case 0:
                btnCollection.setTextColor(getResources().getColor(R.color.lookcar_textcolor_default));
                btnCollection.setBackgroundResource(R.drawable.schedule_border_white);
                tvCollection.setVisibility(View.GONE);
                break;
            case 1:
                btnLaber.setTextColor(getResources().getColor(R.color.lookcar_textcolor_default));
                btnLaber.setBackgroundResource(R.drawable.schedule_border_white);
                tvLaber.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void skipNavigationMap(Bundle bundle) {
        Router.skipActivity(this, MapNavigationActivity.class, bundle);
    }

    /**
     * Sensor type constant compared against incoming events; onResume registers the listener for
     * the orientation sensor.
     */
    private static final int SENSOR_TYPE_COMPASS = 0x00000003;
    private SensorManager mSensorManager;
    private float mCurrentDirection;
    private boolean isMoveCamera, isOrder;

    /**
     * Turns compass readings into mCurrentDirection, which onLocationChanged uploads together with
     * each position. A new value is taken only when the reading moves by more than 1 degree from
     * the previous event, and the cast to int drops the fraction (for example 123.7 becomes 123).
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == SENSOR_TYPE_COMPASS) {
            double x = event.values[SensorManager.DATA_X];
            if (Math.abs(x - lastX) > 1.0) {
                mCurrentDirection = (int) x;
            }
            lastX = x;
            // The car marker is rotated only while the presenter has flagged an active order
            // through setOrder, and only when driveMarker exists.
            if (isOrder) {
                if (driveMarker != null) {
                    driveMarker.setRotation(mCurrentDirection);
                }
            }
        }
    }

    /**
     * For the trip owner the presenter's call removes the car marker placed by refreshPosition;
     * otherwise it sends a request to convert the given Baidu-type coordinate through
     * TencentSearch.translate.
     */
    @Override
    public void setPasswerLocation(Location location, boolean isOwner) {
        if (isOwner) {
            if (myLocation != null) {
                myLocation.remove();
            }
        } else {
            TranslateParam param = new TranslateParam();
            param.locations(location);
            param.coord_type(CoordTypeEnum.BAIDU);
            tencentSearch.translate(param, new HttpResponseListener() {

                @Override
                public void onSuccess(int i, BaseObject baseObject) {
                    if (baseObject == null) {
                        return;
                    }
                    TranslateResultObject object = (TranslateResultObject) baseObject;
                    List<Location> lis = object.locations;
                    LatLng pt;
                    if (lis.size() > 0) {
                        Location location = lis.get(0);
                        pt = new LatLng(location.lat, location.lng);
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }
            });
        }
    }

    /**
     * Adapter installed on the map in initMap; it supplies the bubble over markers registered with
     * type 1.
     */
    private CustInfoWindow mCustInfoWindow;
    /**
     * Previous raw compass value, compared with each new event to apply the 1-degree threshold.
     */
    double lastX;

    /**
     * Custom info-window adapter: markers are registered with a type, and only type-1 markers get
     * a bubble that shows the marker title with the snippet on a second line when the snippet is
     * not empty.
     */
    class CustInfoWindow implements TencentMap.InfoWindowAdapter {

        /**
         * Per-marker state, so each registered marker keeps and reuses its own view holder.
         */
        private HashMap<Marker, InfoWindowWrapper> map = new HashMap<Marker, InfoWindowWrapper>();

        public CustInfoWindow() {
        }

        public void addMarker(Marker marker, int type) {
            InfoWindowWrapper wrapper = new InfoWindowWrapper();
            wrapper.type = type;
            map.put(marker, wrapper);
        }

        public void removeMarker(Marker marker) {
            map.remove(marker);
        }

        public void removeAll() {
            map.clear();
        }

        @Override
        public View getInfoWindow(Marker infoWindowWrapper) {
            // 此处返回窗口框和内容全部自定义后的InfoWindow
            View infoWindow = null;
            InfoWindowWrapper wrapper = map.get(infoWindowWrapper);
            if (wrapper == null) {
                return infoWindow;
            }
            if (wrapper.type == 1) {
                if (wrapper.infoWindow == null) {
                    wrapper.holder = new WindowViewHolder();
                    TextView title = ((WindowViewHolder) wrapper.holder).title;
                    String driveTime = infoWindowWrapper.getSnippet();
                    String driveDistance = infoWindowWrapper.getTitle();
                    // Example: title "距终点2.35公里" with snippet "预计行驶8分钟" gives two lines; an empty
                    // or null snippet shows the title alone.
                    if (TextUtils.isEmpty(driveTime)) {
                        title.setText(driveDistance);
                    } else {
                        title.setText(driveDistance+"\n"+driveTime);
                    }
                    wrapper.infoWindow = ((WindowViewHolder) wrapper.holder).layout;
                } else {
                    if (wrapper.holder !=null){
                        TextView title = ((WindowViewHolder) wrapper.holder).title;
                        String driveTime = infoWindowWrapper.getSnippet();
                        String driveDistance = infoWindowWrapper.getTitle();
                        if (TextUtils.isEmpty(driveTime)) {
                            title.setText(driveDistance);
                        } else {
                            title.setText(driveDistance+"\n"+driveTime);
                        }
                        wrapper.infoWindow = ((WindowViewHolder) wrapper.holder).layout;
                    }
                }
                return wrapper.infoWindow;
            }
            return null;
        }

        @Override
        public void onInfoWindowDettached(Marker marker, View view) {

        }

        /**
         * Per-marker record: type decides whether a bubble is built, holder keeps the
         * WindowViewHolder, and infoWindow is the view handed back to the map.
         */
        class InfoWindowWrapper {
            int type;
            View infoContent;
            View infoWindow;
            Object holder;
        }

        /**
         * Bubble view built in code: a vertical, centred LinearLayout with a mipmap background and
         * padding, holding one centred TextView that getInfoWindow fills.
         */
        class WindowViewHolder {
            LinearLayout layout;
            TextView title;
            Button button;

            public WindowViewHolder() {
                layout = new LinearLayout(ScheduleDetailActivity.this);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);

                layout.setGravity(Gravity.CENTER);
                layout.setHorizontalGravity(Gravity.CENTER);
                layout.setPadding(30, 0, 30, 25);
                layout.setBackgroundResource(R.mipmap.dengdaichezhuchufa2_img);
                title = new TextView(ScheduleDetailActivity.this);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setGravity(Gravity.CENTER);
                title.setTextColor(getResources().getColor(R.color.mobile_phone));

                layout.addView(title);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Tencent location callback, asked for every 3000 ms in initMap. Only ERROR_OK fixes are used:
     * the point is sent to TencentSearch.translate with coord_type BAIDU, and a single converted
     * point is uploaded through the presenter together with the current compass heading.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (i == TencentLocation.ERROR_OK) {
            Log.e("1805", "location Success:" + s);
            Location location1 = new Location((float) tencentLocation.getLatitude(), (float) tencentLocation.getLongitude());
            TranslateParam param = new TranslateParam();
            param.locations(location1);
            param.coord_type(CoordTypeEnum.BAIDU);
            final LatLng latLng3 = new LatLng(location1.lat,location1.lng);
            tencentSearch.translate(param, new HttpResponseListener() {

                @Override
                public void onSuccess(int i, BaseObject baseObject) {
                    if (baseObject == null) {
                        return;
                    }
                    TranslateResultObject object = (TranslateResultObject) baseObject;
                    List<Location> lis = object.locations;
                    if (lis.size() == 1) {
                        LatLng pt = new LatLng(lis.get(0).lat, lis.get(0).lng);
                        // lastLatlng is updated only while the presenter's model reports no active
                        // order; the upload itself happens either way.
                        if (!mPresenter.getModel().isOrder()) {
                            lastLatlng = pt;
                        }
                        mPresenter.uploadLatlngs(pt, mCurrentDirection);
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }
            });
        } else {
            Log.e("location", "location failed:" + s);
        }
    }

    /**
     * Baidu fix listener that keeps AppConstant.currentLat/currentLng up to date; these are
     * static, so other code reading them sees the latest fix, and a null callback leaves the last
     * values in place.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            AppConstant.currentLat = location.getLatitude();
            AppConstant.currentLng = location.getLongitude();
            location.getRadius();
        }
    }

    /**
     * Shared TencentSearch client created in initMap and used for every coordinate conversion and
     * route request in this class.
     */
    private TencentSearch tencentSearch;
    private TencentLocationManager locationManager;
    /**
     * Two-slot array allocated in initMap.
     */
    private LatLng[] moveLatlngs;

    /**
     * Converts the route endpoints with one translate request: location3 together with
     * destinaLocation when it is given, otherwise with location2. When exactly two points come
     * back, the first becomes the route start and the second the route end in direction().
     */
    @Override
    public void gpsTowcg84(final Location location2, Location location3, final boolean isOrder, String driverDirection, final Location destinaLocation) {
        // A driver direction that cannot be parsed is logged and ignored, so mDirection keeps its
        // previous value.
        if (!TextUtils.isEmpty(driverDirection)) {
            try {
                mDirection = Float.valueOf(driverDirection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TranslateParam param = new TranslateParam();
        if (destinaLocation != null) {
            param.locations(location3, destinaLocation);
        } else {
            param.locations(location3, location2);
        }
        param.coord_type(CoordTypeEnum.BAIDU);
        tencentSearch.translate(param, new HttpResponseListener() {

            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (baseObject == null) {
                    return;
                }
                TranslateResultObject object = (TranslateResultObject) baseObject;
                List<Location> lis = object.locations;
                if (lis.size() == 2) {
                    final Location location1 = lis.get(0);
                    final Location location2 = lis.get(1);
                    direction(location2, location1, isOrder, destinaLocation);
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                Log.d("tag", s + "i:" + i);
            }
        });
    }

    @Override
    public void direction(final Location location2, Location location3, final boolean isOrder, final Location destinaLocation) {
        DrivingParam param = new DrivingParam();
        param.from(location3);
        param.to(location2);
        param.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);
        tencentSearch.getDirection(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (baseObject == null) {
                    return;
                }
                DrivingResultObject object = (DrivingResultObject) baseObject;
                if (object.result.routes.size() > 0) {
                    List<Location> polyline = object.result.routes.get(0).polyline;
                    if (polyline.size() > 0) {
                        LatLng latLng3 = new LatLng(location3.lat, location3.lng);
                        LatLng latLng4 = new LatLng(location2.lat, location2.lng);
                        // The camera is fitted to both ends with 220 px padding only while
                        // isFirstZoom is false; updateStateWindowsInfo clears the flag once when
                        // the trip first reaches state 3 and once at 7, so each stage gets one
                        // refit and later route updates keep the user's zoom.
                        if (!isFirstZoom) {
                            isFirstZoom = true;
                            LatLngBounds latLng3ngBounds = new LatLngBounds(latLng4, latLng3);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLng3ngBounds, 220);
                            tMap.moveCamera(cameraUpdate);
                        }
                        if (endMarker == null) {
                            endOptions.position(latLng3);
                            endMarker = tMap.addMarker(endOptions);
                        } else {
                            endMarker.setPosition(latLng3);
                        }
                        if (startmMarker == null) {
                            startOption.position(latLng4);
                            startmMarker = tMap.addMarker(startOption);
                        } else {
                            startmMarker.setPosition(latLng4);
                        }
                        drawSolidLine(polyline);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });
    }

    @Override
    public void setOrder(boolean isOrder) {
        this.isOrder = isOrder;
    }

    @Override
    public void setIsDriver(String mDriver) {
        this.mDriver=mDriver;
    }

    /**
     * A rating of exactly 0 hides the star label; any other value is shown as text, for example
     * 4.5 shows "4.5".
     */
    @Override
    public void setEvaInfo(float mLevel) {
        this.mLevel=mLevel;
        if (0==mLevel){
            tv_star_evaluation.setVisibility(View.GONE);
        }else{
            tv_star_evaluation.setVisibility(View.VISIBLE);
            tv_star_evaluation.setText(mLevel+"");
        }
    }

    /**
     * Keeps a single route polyline: the first call adds it with the arrow texture, and later
     * calls only replace its points, so repeated route results do not stack lines on the map.
     */
    private void drawSolidLine(List<Location> mPointList) {
        if (polyline == null) {
            PolylineOptions mPolylineOptions = new PolylineOptions()
                    .addAll(getLatLngs(mPointList))
                    .width(14)
                    .arrowTexture(arrowBD)
                    .color(0xff33916d);
            polyline = tMap.addPolyline(mPolylineOptions);
        } else {
            polyline.setPoints(getLatLngs(mPointList));
        }
    }

    /**
     * Converts SDK Location points into map LatLngs in the same order; an empty list gives an
     * empty result.
     */
    protected List<LatLng> getLatLngs(List<Location> pointList) {
        List<LatLng> latLngList = new ArrayList<>();
        for (Location location : pointList) {
            latLngList.add(new LatLng(location.lat, location.lng));
        }
        return latLngList;
    }

    /**
     * Shows a popup from R.layout.popuplayout at the share icon's screen position, raised by the
     * content view's measured height; touching outside the popup dismisses it.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuplayout, null);
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);
        contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        iv_itinerary_share.getLocationOnScreen(location);
        // 显示在分享按钮上方
        mPopWindow.showAtLocation(iv_itinerary_share, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.text_itinerary_detail);
        initToolbar();
        initMap();
        mPresenter.initIntent(getIntent());
        RxWebSocket.setConfig(new Config.Builder()
                .setShowLog(true) //配置日志是否输出
                .build());
    }

    /**
     * Accepts a websocket position push only for this page's trip: trip_id and userInfo are set by
     * initView, so pushes that arrive before the detail has loaded are dropped. The tripID is
     * turned into text with +"" before it is compared.
     */
    @Subscriber(tag = "websocket")
    public void onTripPosition(WebSocketTripResponse tripResponse) {
        Log.e("1806", "eventBus receive: "+tripResponse.getData().getTripID());
        if (trip_id != null && userInfo != null && trip_id.equals(tripResponse.getData().getTripID()+"")){
            // Publisher viewing (user id equals mi_mb_id) passes true, so the pushed point moves
            // the car marker; anyone else passes false and the pushed point moves the passenger
            // marker.
            if (!userInfo.getMb_id().equals(mi_mb_id)){
                refreshPosition(tripResponse, false);
            }else {
                refreshPosition(tripResponse, true);
            }
        }
    }

    /**
     * Builds the shared map objects (marker icons and options, info-window adapter, search client)
     * and starts both location sources. The start and end icons are anchored at their centre,
     * while the car and passenger icons keep the SDK's default anchor.
     */
    private void initMap() {
        moveLatlngs = new LatLng[2];

        mCustInfoWindow = new CustInfoWindow();
        startBD = BitmapDescriptorFactory.fromResource(R.mipmap.qidian_img);
        endBD = BitmapDescriptorFactory.fromResource(R.mipmap.zhongdian_img);
        carBD = BitmapDescriptorFactory.fromResource(R.mipmap.che_img);

        arrowBD = BitmapDescriptorFactory.fromResource(R.mipmap.texture_arrow);
        startOption = new MarkerOptions()
                .icon(startBD)
                .anchor(0.5F, 0.5F);
        endOptions = new MarkerOptions()
                .icon(endBD)
                .anchor(0.5F, 0.5F);
        driveOption = new MarkerOptions()
                .icon(carBD);
        passengerOption=new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_xcxq_passenger));
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        tencentSearch = new TencentSearch(ScheduleDetailActivity.this);
        tMap = mapView.getMap();
        UiSettings uiSettings = mapView.getUiSettings();// 获取UiSettings对象
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setAnimationEnabled(true);
        // Tencent updates every 3000 ms, delivered to onLocationChanged; the Baidu client below
        // runs separately every 1000 ms in gcj02 coordinates and only feeds AppConstant.
        TencentLocationRequest request = TencentLocationRequest.create()
                .setInterval(3000).setRequestLevel(3);
        locationManager = TencentLocationManager.getInstance(ScheduleDetailActivity.this);
        locationManager.requestLocationUpdates(request, this);
        tMap.setInfoWindowAdapter(mCustInfoWindow);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * The orientation sensor is registered on each resume at SENSOR_DELAY_UI and unregistered in
     * onDestroy.
     */
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * One-shot flags for updateStateWindowsInfo: isTwo and isOne make states 3 and 7 reset
     * isFirstZoom only the first time each state is seen.
     */
    boolean isOne, isTwo;
    /**
     * Set to true just before any cancel request, marking that a cancel was started from this
     * page.
     */
    boolean isResult;
    boolean isFirstZoom;

    /**
     * Navigation icon returns result 301 and closes the page, the same result used by
     * onBackPressed and by the evaluation return in onActivityResult.
     */
    private void initToolbar() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> {
            setResult(301);
            finish();
        });
    }

    /**
     * Asks for confirmation and only then sends the state change pos to the presenter; dismissing
     * the dialog sends nothing.
     */
    @Override
    public void owerUpdateSchedule(int pos, String text) {
        RxDialogSureCancel mWornCancellation0 = new RxDialogSureCancel(this);
        mWornCancellation0.setContent(text);
        mWornCancellation0.getTvSure().setOnClickListener(view -> {
            mWornCancellation0.dismiss();
            mPresenter.updatestateSchedule(pos);
        });
        mWornCancellation0.show();
    }

    @OnClick({R.id.btn_cancelSchedule, R.id.btn_contacts, R.id.btn_imm_go, R.id.btn_shared, R.id.btn_arrival_point, R.id.btn_collection, R.id.btn_laber, R.id.btn_cancelOrder, R.id.btncarCallphone, R.id.btn_navigation,R.id.iv_itinerary_phone,R.id.iv_itinerary_share,R.id.iv_itinerary_gps,R.id.iv_pull_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_arrival_point:
                mPresenter.arrivalPointState();
                break;
            case R.id.btn_cancelOrder: //取消订单
                RxDialogSureCancel mWornCancellation = new RxDialogSureCancel(this);
                mWornCancellation.setContent(getString(R.string.text_cancel_schedule_tips));
                mWornCancellation.getTvSure().setOnClickListener(view1 -> {
                    mWornCancellation.dismiss();
                    isResult = true;
                    mPresenter.canceOrder();
                });
                mWornCancellation.show();
                break;
            case R.id.btn_cancelSchedule:
                RxDialogSureCancel mWornCancellation1 = new RxDialogSureCancel(this);
                mWornCancellation1.setContent(getString(R.string.text_cancel_schedule_tips));
                mWornCancellation1.getTvSure().setOnClickListener(view1 -> {
                    mWornCancellation1.dismiss();
                    isResult = true;
                    mPresenter.canceOrder();
                });
                mWornCancellation1.show();
                break;

            case R.id.btncarCallphone://普通车主电话
                //友盟统计
                MobclickAgent.onEvent(this, "callPhone");
                mPresenter.getPhoneNumber();
                break;
            case R.id.btn_collection:
                mPresenter.submitcollectinfo(0);
                break;
            case R.id.btn_laber:
                mPresenter.submitcollectinfo(1);
                break;
            // Navigation choice: option one calls routermap(1) and option two calls routermap(2);
            // the third option's click is not wired here.
            case R.id.btn_navigation:
                RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
                rxDialogChoose.setTv_one(getString(R.string.text_navigation_start));
                rxDialogChoose.setTv_two(getString(R.string.text_navigation_end));
                rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose.getTv_one().setOnClickListener(v -> {
                    rxDialogChoose.dismiss();
                    mPresenter.routermap(1);
                });
                rxDialogChoose.getTv_two().setOnClickListener(v -> {
                    rxDialogChoose.dismiss();
                    mPresenter.routermap(2);
                });
                rxDialogChoose.show();
                break;
            case R.id.btn_contacts:
                //友盟统计
                MobclickAgent.onEvent(this, "callPhone");
                mPresenter.getPhoneNumber();
                break;
            case R.id.btn_shared:
                mPresenter.sharedScheduleDetail();
                break;
            case R.id.btn_imm_go:
                mPresenter.stateTypeGo();
                break;
            case R.id.iv_itinerary_share:
                // For states "20", "21", "22" and "24" (finished trips, own trips after departure,
                // and trips viewed by others or cancelled, as initView sets currentState) the menu
                // offers only collect and share; all other states also offer cancelling the trip
                // behind a second confirmation.
                if ("20".equals(currentState) || "21".equals(currentState) || "22".equals(currentState) || "24".equals(currentState)) {
                    RxDialogChoose rxDialogChoose1 = new RxDialogChoose(this);
                    rxDialogChoose1.setTv_one("收藏");
                    rxDialogChoose1.setTv_two("分享");
                    rxDialogChoose1.getTv_three().setVisibility(View.GONE);
                    rxDialogChoose1.getTv_one().setOnClickListener(v -> {
                        mPresenter.submitcollectinfo(0);
                        // The success toast is shown as soon as the request is made, without
                        // waiting for the presenter's result.
                        Toast.makeText(ScheduleDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        rxDialogChoose1.dismiss();
                    });
                    rxDialogChoose1.getTv_two().setOnClickListener(v -> {
                        rxDialogChoose1.dismiss();
                        mPresenter.sharedScheduleDetail();
                    });
                    rxDialogChoose1.show();
                } else {
                    RxDialogChoose rxDialogChoose1 = new RxDialogChoose(this);
                    rxDialogChoose1.setTv_one("收藏");
                    rxDialogChoose1.setTv_two("分享");
                    rxDialogChoose1.setTv_three("取消行程");
                    rxDialogChoose1.getTv_one().setOnClickListener(v -> {
                        mPresenter.submitcollectinfo(0);
                        Toast.makeText(ScheduleDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        rxDialogChoose1.dismiss();
                    });
                    rxDialogChoose1.getTv_two().setOnClickListener(v -> {
                        rxDialogChoose1.dismiss();
                        mPresenter.sharedScheduleDetail();
                    });
                    rxDialogChoose1.getTv_three().setOnClickListener(v -> {
                        RxDialogSureCancel mWornCancellation2 = new RxDialogSureCancel(this);
                        mWornCancellation2.setContent(getString(R.string.text_cancel_schedule_tips));
                        mWornCancellation2.getTvSure().setOnClickListener(view1 -> {
                            mWornCancellation2.dismiss();
                            isResult = true;
                            mPresenter.canceOrder();
                        });
                        mWornCancellation2.show();
                        rxDialogChoose1.dismiss();
                    });
                    rxDialogChoose1.show();
                }
                break;
            case R.id.iv_itinerary_phone:
                //友盟统计
                MobclickAgent.onEvent(this, "callPhone");
                mPresenter.getPhoneNumber();
                break;
            case R.id.iv_itinerary_gps:
                RxDialogChoose rxDialogChoose2 = new RxDialogChoose(this);
                rxDialogChoose2.setTv_one(getString(R.string.text_navigation_start));
                rxDialogChoose2.setTv_two(getString(R.string.text_navigation_end));
                rxDialogChoose2.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose2.getTv_one().setOnClickListener(v -> {
                    rxDialogChoose2.dismiss();
                    mPresenter.routermap(1);
                });
                rxDialogChoose2.getTv_two().setOnClickListener(v -> {
                    rxDialogChoose2.dismiss();
                    mPresenter.routermap(2);
                });
                rxDialogChoose2.show();
                break;
            case R.id.iv_pull_up:
                // Collapsing plays a 300 ms slide up by the block's own height, but the block is
                // set GONE straight away; expanding shows everything again at once with no
                // animation, and the arrow icon is swapped each way.
                if (topVisible == 0) {
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, -1f);
                    animation.setDuration(300);
                    rl_itinerary_top.startAnimation(animation);
                    rl_itinerary_top.setVisibility(View.GONE);
                    rl_itinerary_owner_info.setVisibility(View.GONE);
                    view_schedule_top.setVisibility(View.GONE);
                    topVisible = View.GONE;
                    iv_pull_up.setImageResource(R.mipmap.icon_pulldown);
                } else {
                    topVisible = View.VISIBLE;
                    rl_itinerary_top.setVisibility(View.VISIBLE);
                    rl_itinerary_owner_info.setVisibility(View.VISIBLE);
                    iv_pull_up.setImageResource(R.mipmap.icon_pullup);
                    view_schedule_top.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        setResult(301);
        finish();
    }

    /**
     * Stores the new presenter in mPresenter as well as returning it.
     */
    @Override
    protected ScheduleDetailPresenter createPresenter() {
        return mPresenter = new ScheduleDetailPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car_itinerary_detail3;
    }

    /**
     * Confirms boarding and then moves the trip to state 7.
     */
    @Override
    public void reviceOrderView() {
        RxDialogSureCancel mWornCancellation = new RxDialogSureCancel(this);
        mWornCancellation.setContent(getString(R.string.text_sure_go_car_tips));
        mWornCancellation.getTvSure().setOnClickListener(view1 -> {
            mWornCancellation.dismiss();
            mPresenter.updatestateSchedule(7);
        });
        mWornCancellation.show();
    }

    @Override
    public void immediateEvaluation(Bundle bundle) {
        //友盟统计
        MobclickAgent.onEvent(this, "immediateEvaluation");
        // The request code is not checked on return; onActivityResult reacts to EvaluateActivity's
        // result code only.
        Router.skipActivityResultCode(this, EvaluateActivity.class, bundle, 203);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: EVALUATE_RESULT_CODE closes this page with 301.
        if (resultCode == EvaluateActivity.EVALUATE_RESULT_CODE) {
            setResult(301);
            finish();
        }
    }

    //    结束行程
    @Override
    public void endScheduleView() {
        RxDialogSureCancel mWornCancellation = new RxDialogSureCancel(this);
        mWornCancellation.setContent(getString(R.string.text_imme_endSchedule));
        mWornCancellation.getTvSure().setOnClickListener(view1 -> {
            mWornCancellation.dismiss();
            mPresenter.endSchedule();
        });
        mWornCancellation.show();
    }

    @Override
    public void immegoScheduleView() {
        RxDialogSureCancel mWornCancellation1 = new RxDialogSureCancel(this);
        mWornCancellation1.setContent(getString(R.string.text_stop_order_tips_imme));
        mWornCancellation1.getTvSure().setOnClickListener(view1 -> {
            mWornCancellation1.dismiss();
            mPresenter.immegoSchedule();
        });
        mWornCancellation1.show();
    }

    @Override
    public void initView(ScheduleDetailDto bean, boolean isOwner) {
        tvStartAddress.setText(bean.getMi_departure_name());
        tvEndAddress.setText(bean.getMi_destination_name());
        tvGooff.setText(bean.getTimermark());
        tvNearTips.setText(bean.getFarname());
        tv_startAddress_addr.setText(bean.getMi_departure_addr());
        tv_endAddress_addr.setText(bean.getMi_destination_addr());
        tv_car_info.setText(bean.getMdi_car_models() + "  " + bean.getMdi_car_color() + "  " + bean.getMdi_car_number());
        tv_itinerary_detail_info.setText("￥ " + bean.getMi_acceptprice() + "/位    " + "有余座");
        if ("1".equals(bean.getMi_private_line_id())) {
            tv_schedule_green.setVisibility(View.VISIBLE);
        }
        // Each optional row is hidden only when its value is exactly an empty string; the whole
        // note block and its divider are hidden only when all three values are empty.
        if ("".equals(bean.getMi_remark())) {
            tv_itinerary_note.setVisibility(View.GONE);
        } else {
            tv_itinerary_note.setText("备注:" + bean.getMi_remark());
        }
        if ("".equals(bean.getMi_takegoods())) {
            tv_itinerary_goods.setVisibility(View.GONE);
        } else {
            tv_itinerary_goods.setText("捎货:" + bean.getMi_takegoods());
        }
        if ("".equals(bean.getMi_wayaddrs())) {
            tv_itinerary_pathway.setVisibility(View.GONE);
        } else {
            tv_itinerary_pathway.setText("途径地:" + bean.getMi_wayaddrs());
        }
        if ("".equals(bean.getMi_wayaddrs()) && "".equals(bean.getMi_takegoods()) && "".equals(bean.getMi_remark())) {
            ll_itinerary_note.setVisibility(View.GONE);
            view_itinerary.setVisibility(View.GONE);
        }

        // The logged-in user is the first UserInfo row stored through LitePal; its mb_id decides
        // whether the trip is the user's own (compared with mi_mb_id) and whether the user is the
        // assigned driver.
        userInfo= DataSupport.findFirst(UserInfo.class);
        DetailInfo detailInfo=DataSupport.findFirst(DetailInfo.class);
        String mb_id=userInfo.getMb_id();
        Log.e("1805","id: "+userInfo.getMb_id());
        if (bean.getMi_type().equals(String.valueOf(0))){
            tv_car_info.setVisibility(View.GONE);
        }else{
            tv_car_info.setVisibility(View.VISIBLE);
        }
        // For type "1" the header shows the publisher's avatar, name and sex icon. For other types
        // it shows the assigned driver when mi_driver_mb_id is not "0", falling back to mi_name
        // when the real name is empty, and otherwise the publisher with a passenger-count price
        // line.
        if (bean.getMi_type().equals(String.valueOf(1))) {//是车找人
            String url = bean.getMb_avatar();
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(ScheduleDetailActivity.this)).placeholder(R.mipmap.image_headportrait_moren).into(iv_itinerary_owner_head);
            tv_itinerary_owner_name.setText(bean.getMi_name());
            String sex=bean.getMi_sex();
            int  sexChar=0;
            // Sex "1" and "2" choose one of two icons; anything else, including non-numeric text,
            // leaves resource 0, which clears the image.
            if (RxRegUtils.isNumeric(sex)){
                int isex=Integer.valueOf(sex);
                if (isex==1){
                    sexChar=R.mipmap.xingcheng_nanxing_icon;
                }else if (isex==2){
                    sexChar=R.mipmap.xingcheng_nvxing_icon;
                }
            }
            imSex.setImageResource(sexChar);
        }else{
            if (!"0".equals(bean.getMi_driver_mb_id())){
                tv_car_info.setVisibility(View.VISIBLE);
                tv_star_evaluation.setVisibility(View.VISIBLE);
                String url = bean.getDriver_logo();
                Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(ScheduleDetailActivity.this)).placeholder(R.mipmap.image_headportrait_moren).into(iv_itinerary_owner_head);
                tv_itinerary_owner_name.setText(bean.getMdi_realname());
                if (bean.getMdi_realname() == null || "".equals(bean.getMdi_realname())) {
                    tv_itinerary_owner_name.setText(bean.getMi_name());
                }
                String sex=bean.getDriver_sex();
                int  sexChar=0;
                if (RxRegUtils.isNumeric(sex)){
                    int isex=Integer.valueOf(sex);
                    if (isex==1){
                        sexChar=R.mipmap.xingcheng_nanxing_icon;
                    }else if (isex==2){
                        sexChar=R.mipmap.xingcheng_nvxing_icon;
                    }
                }
                imSex.setImageResource(sexChar);
            }else {
                tv_schedule_green.setVisibility(View.GONE);
                iv_schedule_name.setVisibility(View.GONE);
                tv_star_evaluation.setVisibility(View.GONE);
                tv_car_info.setVisibility(View.GONE);
                tv_itinerary_detail_info.setText("￥ " + bean.getMi_acceptprice() + "/位    " + bean.getMi_person() + "个人");
                String url = bean.getMb_avatar();
                Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(ScheduleDetailActivity.this)).placeholder(R.mipmap.image_headportrait_moren).into(iv_itinerary_owner_head);
                tv_itinerary_owner_name.setText(bean.getMi_name());
                String sex=bean.getMi_sex();
                int  sexChar=0;
                if (RxRegUtils.isNumeric(sex)){
                    int isex=Integer.valueOf(sex);
                    if (isex==1){
                        sexChar=R.mipmap.xingcheng_nanxing_icon;
                    }else if (isex==2){
                        sexChar=R.mipmap.xingcheng_nvxing_icon;
                    }
                }
                imSex.setImageResource(sexChar);
            }
        }

        // Taskway "1" shows the daily departure text with the taskway tag; any other value shows
        // the one-off date and time.
        if (bean.getMi_taskway().equals(String.valueOf(1))) {
            tvScheduleStartdate.setText(getString(R.string.text_startoff_everday) + bean.getMi_starttime());
            tvTaskway.setVisibility(View.VISIBLE);
        } else {
            tvScheduleStartdate.setText(bean.getMi_startdate() + " " + bean.getMi_starttime() + "出发");
            tvTaskway.setVisibility(View.GONE);
        }
        if (bean.getMb_czrz().equals(String.valueOf(1))) {
            imRealName.setVisibility(View.VISIBLE);
        } else {
            imRealName.setVisibility(View.GONE);
        }
        tvScheduleState.setVisibility(View.GONE);
        // A finished trip (mi_isover "1") shows the state label and hides cancel; otherwise cancel
        // is offered only for state "1" when the trip's mobile matches the logged-in phone.
        if (bean.getMi_isover().equals(String.valueOf(1))) {
            tvScheduleState.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.GONE);
        } else if (bean.getMi_state().equals(String.valueOf(1)) && bean.getMi_mobile().equals(StaticUtil.getPhone())) {//未接单
            btnCancelOrder.setVisibility(View.VISIBLE);
        } else {
            btnCancelOrder.setVisibility(View.GONE);
        }
        currentState = bean.getMi_state();
        trip_id = bean.getMi_id();
        mi_mb_id=bean.getMi_mb_id();
        btn_itinerary_owner.setVisibility(View.VISIBLE);
        Log.e("1805", "detailState: " + bean.getMi_state());
        if (bean.getMi_type().equals(String.valueOf(1))){//车找人信息
            // Own car-seeking-people trip: in state "7" the button ends the trip (state 20) and
            // currentState becomes "22"; states "20" and "-2" hide the button; every other state
            // offers "马上出发", which moves the trip to 7.
            if (mb_id.equals(bean.getMi_mb_id())){
                if ("7".equals(bean.getMi_state())||"20".equals(bean.getMi_state())||"-2".equals(bean.getMi_state())){
                    if ("7".equals(bean.getMi_state())){
                        currentState = "22";
                        btn_itinerary_owner.setText("结束行程");
                        btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RxDialogSureCancel mWornCancellation1 = new RxDialogSureCancel(ScheduleDetailActivity.this);
                                mWornCancellation1.setContent(getString(R.string.text_imme_endSchedule));
                                mWornCancellation1.getTvSure().setOnClickListener(view1 -> {
                                    mWornCancellation1.dismiss();
                                    mPresenter.updatestateSchedule(20);
                                });
                                mWornCancellation1.show();
                            }
                        });
                    }else{
                        btn_itinerary_owner.setVisibility(View.GONE);
                    }
                }else{
                    btn_itinerary_owner.setText("马上出发");
                    btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxDialogSureCancel mWornCancellation1 = new RxDialogSureCancel(ScheduleDetailActivity.this);
                            mWornCancellation1.setContent(getString(R.string.text_stop_order_tips_imme));
                            mWornCancellation1.getTvSure().setOnClickListener(view1 -> {
                                isSetOff = true;
                                mWornCancellation1.dismiss();
                                mPresenter.updatestateSchedule(7);
                            });
                            mWornCancellation1.show();
                        }
                    });
                }
            }else{
                // Someone else's type-1 trip: currentState "24" keeps cancel out of the share
                // menu. A pickup request (state 4) needs AppConstant.togetherRequest or stateNum
                // to be non-zero; when both are 0 the user is first asked to publish a trip.
                currentState = "24";
                btn_itinerary_owner.setText("请TA接我");
                iv_itinerary_phone.setVisibility(View.GONE);
                btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppConstant.togetherRequest==0&&AppConstant.stateNum==0){
                            RxDialogSure syncCollectDialog = new RxDialogSure(ScheduleDetailActivity.this);
                            syncCollectDialog.setContent("请先发布新的行程!");
                            syncCollectDialog.show();
                        }else{
                            RxDialogSureCancel mWornCancellation12 = new RxDialogSureCancel(ScheduleDetailActivity.this);
                            mWornCancellation12.setContent(getString(R.string.text_toggether_quest_tips));
                            mWornCancellation12.getTvSure().setOnClickListener(view1 -> {
                                mWornCancellation12.dismiss();
                                //友盟统计
                                MobclickAgent.onEvent(ScheduleDetailActivity.this, "scheduleTogether");
                                mPresenter.updatestateSchedule(4);
                            });
                            mWornCancellation12.show();
                        }
                    }
                });
            }
            if ("7".equals(bean.getMi_state())){
                tv_itinerary_state.setText("已出发");
            }else{
                tv_itinerary_state.setText("等待接单");
            }
            tvScheduleType.setText(R.string.text_carforpeople);
            tvScheduleType.setBackgroundColor(getResources().getColor(R.color.tv_inner_color_select));
        }else if (bean.getMi_type().equals(String.valueOf(0))) {//人找车信息
            // Own type-0 trip: states "7" and "9" open the evaluation page with request code 203
            // and currentState "21"; states "3" and "5" offer confirming boarding (state 7); other
            // states hide the button.
            if (mb_id.equals(bean.getMi_mb_id())){
                if ("7".equals(bean.getMi_state())||"9".equals(bean.getMi_state())){
                    currentState = "21";
                    btn_itinerary_owner.setText("立即评价");
                    btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //友盟统计
                            MobclickAgent.onEvent(ScheduleDetailActivity.this, "immediateEvaluation");
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isDetail", true);
                            bundle.putSerializable("basebean", bean);
                            Router.skipActivityResultCode(ScheduleDetailActivity.this, EvaluateActivity.class, bundle, 203);
                        }
                    });


                }else{
                    if ("3".equals(bean.getMi_state())||"5".equals(bean.getMi_state())){
                        btn_itinerary_owner.setText("我已上车");
                        btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RxDialogSureCancel mWornCancellation0 = new RxDialogSureCancel(ScheduleDetailActivity.this);
                                mWornCancellation0.setContent(getString(R.string.text_sure_go_car_tips));
                                mWornCancellation0.getTvSure().setOnClickListener(view1 -> {
                                    mWornCancellation0.dismiss();
                                    mPresenter.updatestateSchedule(7);
                                });
                                mWornCancellation0.show();
                            }
                        });
                    }else{
                        btn_itinerary_owner.setVisibility(View.GONE);
                    }
                }
            }else{
                // Someone else's type-0 trip: the button takes the order (state 3). The phone icon
                // is hidden while the state is "1" and shown again after the confirm, and state
                // "3" only shows a notice instead of sending a request.
                currentState = "24";
                btn_itinerary_owner.setText("接TA");
                if (bean.getMi_state().equals("1")){
                    iv_itinerary_phone.setVisibility(View.GONE);
                }
                tv_car_info.setVisibility(View.GONE);
                tv_itinerary_detail_info.setText("￥ " + bean.getMi_acceptprice() + "/位    " + bean.getMi_person() + "个人");
                btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("3".equals(bean.getMi_state())){
                            RxDialogSure mDialogVersion = new RxDialogSure(ScheduleDetailActivity.this);
                            mDialogVersion.setContent("请不要重复接单");
                            mDialogVersion.show();
                        }else {
                            RxDialogSureCancel mWornCancellation = new RxDialogSureCancel(ScheduleDetailActivity.this);
                            mWornCancellation.setContent(getString(R.string.text_imme_receive_order_tips));
                            mWornCancellation.getTvSure().setOnClickListener(view1 -> {
                                mWornCancellation.dismiss();
                                //友盟统计
                                MobclickAgent.onEvent(ScheduleDetailActivity.this, "scheduleReciveOrder");
                                mPresenter.updatestateSchedule(3);
                                iv_itinerary_phone.setVisibility(View.VISIBLE);
                            });
                            mWornCancellation.show();
                        }
                    }
                });
            }
            switch (bean.getMi_state()){
                case "1":
                    tv_itinerary_state.setText("等待车主接单");
                    break;
                case "3":
                    tv_itinerary_state.setText("已被接单");
                    break;
                case "5":
                    if (bean.getMi_type().equals(String.valueOf(1))){
                        tv_itinerary_state.setText("到达位置");
                    }else{
                        tv_itinerary_state.setText("车主到达位置");
                    }
                    break;
                case "7":
                    tv_itinerary_state.setText("已上车");
                    break;
                case "9":
                    tv_itinerary_state.setText("待评价");
                    break;
            }
            tvScheduleType.setText(R.string.text_peopleforcar);
            tvScheduleType.setBackgroundColor(getResources().getColor(R.color.orange_ff8a50));
            // Owner layout: hides the passenger panels and writes a coloured prompt for each
            // state; state "9" also opens the one-time finish dialog that closes the page.
            if (isOwner) {
                btnImmGo.setVisibility(View.INVISIBLE);
                llOwnerView.setVisibility(View.VISIBLE);
                llPasswerView.setVisibility(View.GONE);
                rlOwerview2.setVisibility(View.VISIBLE);
                llPasswerView2.setVisibility(View.GONE);
                switch (bean.getMi_state()) {
                    case "3":
                        imStateImg.setImageResource(R.mipmap.dengdai_img);
                        // RxTextUtils builds the prompt from segments, each coloured by the
                        // setForegroundColor that follows its append, alternating the plain and
                        // highlight colours.
                        RxTextUtils.getBuilder("")
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("请在")
                                .setForegroundColor(getResources().getColor(R.color.mobile_phone))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append(bean.getMi_startdate() + " " + bean.getMi_starttime())
                                .setForegroundColor(getResources().getColor(R.color.account_iamower))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("前到达乘客起点，并点击确认")
                                .setForegroundColor(getResources().getColor(R.color.mobile_phone))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .into(tvStateContent);
                        tvReceived.setText(R.string.text_receivedOrders);
                        btnArrivalPoint.setText(R.string.text_arrival_point);
                        break;
                    case "5":
                        imStateImg.setImageResource(R.mipmap.dengdai_img);
                        RxTextUtils.getBuilder("")
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("你已到达乘客起点，请提醒乘客")
                                .setForegroundColor(getResources().getColor(R.color.mobile_phone))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("确认上车")
                                .setForegroundColor(getResources().getColor(R.color.account_iamower))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("或自行确认已")
                                .setForegroundColor(getResources().getColor(R.color.mobile_phone))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("接到乘客")
                                .setForegroundColor(getResources().getColor(R.color.account_iamower))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .into(tvStateContent);
                        tvReceived.setText(R.string.text_arrive_start);
                        btnArrivalPoint.setText(R.string.text_revice_passer);
                        break;
                    case "7":
                        imStateImg.setImageResource(R.mipmap.wancheng_img);
                        RxTextUtils.getBuilder("")
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("乘客已上车。送达后请确认")
                                .setForegroundColor(getResources().getColor(R.color.mobile_phone))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("到达终点")
                                .setForegroundColor(getResources().getColor(R.color.account_iamower))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("，并提醒乘客")
                                .setForegroundColor(getResources().getColor(R.color.mobile_phone))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("支付及评价")
                                .setForegroundColor(getResources().getColor(R.color.account_iamower))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .into(tvStateContent);
                        tvReceived.setText(R.string.text_on_board);
                        btnArrivalPoint.setText(R.string.text_arrivers_destination);
                        break;
                    case "9"://订单完成
                        imStateImg.setImageResource(R.mipmap.wancheng_img);
                        RxTextUtils.getBuilder("")
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .append("订单已完成")
                                .setForegroundColor(getResources().getColor(R.color.account_iamower))
                                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                                .into(tvStateContent);
                        tvReceived.setText(R.string.text_arrivers_destination);
                        showFinishDialog();
                        break;
                }
            } else { //处理乘客视角下的文字


                // Passenger layout: btnImmGo starts INVISIBLE and becomes visible only for states
                // 3, 5, 7 and 9; cancel stays visible for 3 and 5 and is hidden for 7 and 9.
                btnImmGo.setVisibility(View.INVISIBLE);
                llOwnerView.setVisibility(View.GONE);
                rlOwerview2.setVisibility(View.GONE);
                btnCancelSchedule.setVisibility(View.VISIBLE);
                switch (bean.getMi_state()) {
                    case "3"://已接单
                        btnImmGo.setText(R.string.iam_go_car);
                        btnImmGo.setVisibility(View.VISIBLE);
                        tvReceived.setText(R.string.text_receivedBOrders);
                        break;
                    case "5"://车主到达
                        btnCancelSchedule.setVisibility(View.VISIBLE);
                        btnImmGo.setText(R.string.iam_go_car);
                        btnImmGo.setVisibility(View.VISIBLE);
                        tvReceived.setText(R.string.text_owner_arrivers_position);
                        break;
                    case "7": //已上车
                        btnCancelSchedule.setVisibility(View.GONE);
                        btnImmGo.setText(R.string.text_imme_pingjia);
                        btnImmGo.setVisibility(View.VISIBLE);
                        tvReceived.setText(R.string.text_on_board);
                        break;
                    case "9":
                        btnCancelSchedule.setVisibility(View.GONE);
                        btnImmGo.setVisibility(View.VISIBLE);
                        btnImmGo.setText(R.string.text_imme_pingjia);
                        tvReceived.setText(R.string.text_arrivers_destination);
                        break;
                }
            }

            RxDataUtils.isNullString(bean.getMb_avatar());
            String driverurl = bean.getDriver_logo();
            // An empty driver logo falls back to a fixed default image address before loading.
            if (RxDataUtils.isNullString(driverurl)) {
                driverurl = "http://static.example/carpool/images/defaultimg.jpeg";
            }
            // Driver details are filled in only past state 1; Integer.valueOf expects mi_state to
            // be numeric text, for example "3" gives 3, which passes.
            if (Integer.valueOf(bean.getMi_state()) > 1) {
                Glide.with(this).load(driverurl).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(ScheduleDetailActivity.this)).into(imCarHeadImage);
                if (RxDataUtils.isNullString(bean.getMdi_car_models())) {
                    tvCarcar.setVisibility(View.GONE);
                } else {
                    tvCarcar.setVisibility(View.VISIBLE);
                    tvCarcar.setText(bean.getMdi_car_models());
                }
                tvCarNumber.setVisibility(View.VISIBLE);
                tvCarColor.setVisibility(View.VISIBLE);
                tvCarNumber.setText(bean.getMdi_car_number());
                tvCarColor.setText(bean.getMdi_car_color());
                tvCarname.setText(bean.getMdi_realname());
            }
            int driverSexChar=0;
            if (RxRegUtils.isNumeric(bean.getDriver_sex())){
                int isex=Integer.valueOf(bean.getDriver_sex());
                if (isex==1){
                    driverSexChar=R.mipmap.xingcheng_nanxing_icon;
                }else if (isex==2){
                    driverSexChar=R.mipmap.xingcheng_nvxing_icon;
                }
            }
            // The driver sex icon is hidden when the sex value maps to no icon, instead of being
            // set to resource 0.
            if (driverSexChar != 0) {
                imCarsex.setVisibility(View.VISIBLE);
                imCarsex.setBackgroundResource(driverSexChar);
            } else {
                imCarsex.setVisibility(View.GONE);
            }
        }
        // Cancelled ("-2") and completed ("20") checks run after the type branches, so their state
        // label and hidden button override whatever those branches set.
        if ("-2".equals(bean.getMi_state())){
            tv_itinerary_state.setText("已取消");
            currentState = "24";
            btn_itinerary_owner.setVisibility(View.GONE);
        }
        if ("20".equals(bean.getMi_state())){
            tv_itinerary_state.setText("已完成");
            btn_itinerary_owner.setVisibility(View.GONE);
        }
        // View mode "1": when the logged-in user is the assigned driver of someone else's trip,
        // the header shows the passenger and the button walks the trip 3→5→7→9 with a confirm at
        // each step; otherwise the header shows the driver's info.
        if ("1".equals(mDriver)){//表示车主登录后查看乘客
            if ("1".equals(mDriver)&&!mb_id.equals(bean.getMi_mb_id())&&bean.getMi_driver_mb_id().equals(mb_id)){//查看自己的乘客行程
                tv_schedule_green.setVisibility(View.GONE);
                iv_schedule_name.setVisibility(View.GONE);
                tv_star_evaluation.setVisibility(View.GONE);
                tv_car_info.setVisibility(View.GONE);
                tv_itinerary_detail_info.setText("￥ " + bean.getMi_acceptprice() + "/位    " + bean.getMi_person() + "个人");
                switch (bean.getMi_state()){
                    case "1":
                        tv_itinerary_state.setText("等待车主接单");
                        break;
                    case "3":
                        tv_itinerary_state.setText("已接单");
                        break;
                    case "5":
                        tv_itinerary_state.setText("到达位置");
                        break;
                    case "7":
                        tv_itinerary_state.setText("已上车");
                        break;
                    case "9":
                        tv_itinerary_state.setText("待评价");
                        break;
                }
                String url = bean.getMb_avatar();
                Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(ScheduleDetailActivity.this)).placeholder(R.mipmap.image_headportrait_moren).into(iv_itinerary_owner_head);
                tv_itinerary_owner_name.setText(bean.getMi_name());
                String sex=bean.getMi_sex();
                int  sexChar=0;
                if (RxRegUtils.isNumeric(sex)){
                    int isex=Integer.valueOf(sex);
                    if (isex==1){
                        sexChar=R.mipmap.xingcheng_nanxing_icon;
                    }else if (isex==2){
                        sexChar=R.mipmap.xingcheng_nvxing_icon;
                    }
                }
                imSex.setImageResource(sexChar);
                if ("3".equals(bean.getMi_state())) {
                    btn_itinerary_owner.setText("到达起点");
                    btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RxDialogSureCancel mWornCancellation = new RxDialogSureCancel(ScheduleDetailActivity.this);
                            mWornCancellation.setContent("确认到达起点");
                            mWornCancellation.getTvSure().setOnClickListener(view1 -> {
                                mWornCancellation.dismiss();
                                mPresenter.updatestateSchedule(5);
                            });
                            mWornCancellation.show();
                        }
                    });
                } else if ("5".equals(bean.getMi_state())) {
                    btn_itinerary_owner.setText("接到乘客");
                    btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RxDialogSureCancel mWornCancellation = new RxDialogSureCancel(ScheduleDetailActivity.this);
                            mWornCancellation.setContent("确认接到乘客");
                            mWornCancellation.getTvSure().setOnClickListener(view1 -> {
                                mWornCancellation.dismiss();
                                mPresenter.updatestateSchedule(7);
                            });
                            mWornCancellation.show();
                        }
                    });
                } else if ("7".equals(bean.getMi_state())) {
                    btn_itinerary_owner.setText("到达终点");
                    btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RxDialogSureCancel mWornCancellation = new RxDialogSureCancel(ScheduleDetailActivity.this);
                            mWornCancellation.setContent("确认到达终点");
                            mWornCancellation.getTvSure().setOnClickListener(view1 -> {
                                mWornCancellation.dismiss();
                                mPresenter.updatestateSchedule(9);
                            });
                            mWornCancellation.show();
                        }
                    });
                }else{
                    btn_itinerary_owner.setVisibility(View.GONE);
                }
            }else{
                tv_car_info.setVisibility(View.VISIBLE);
                tv_star_evaluation.setVisibility(View.VISIBLE);
                String url = bean.getDriver_logo();
                Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(ScheduleDetailActivity.this)).placeholder(R.mipmap.image_headportrait_moren).into(iv_itinerary_owner_head);
                tv_itinerary_owner_name.setText(bean.getMdi_realname());
                String sex=bean.getDriver_sex();
                int  sexChar=0;
                if (RxRegUtils.isNumeric(sex)){
                    int isex=Integer.valueOf(sex);
                    if (isex==1){
                        sexChar=R.mipmap.xingcheng_nanxing_icon;
                    }else if (isex==2){
                        sexChar=R.mipmap.xingcheng_nvxing_icon;
                    }
                }
                imSex.setImageResource(sexChar);
            }
        }else if ("2".equals(mDriver)){//表示乘客登录后查看车主
            // View mode "2": the rating star is hidden when the logged-in user is the trip's
            // driver, since it would be the user's own rating.
            if (bean.getMi_driver_mb_id().equals(mb_id)){//不需要车主的评分星
                tv_star_evaluation.setVisibility(View.GONE);
            }else{
                tv_star_evaluation.setVisibility(View.VISIBLE);
            }
        }
        // Both buttons are reset to the unselected style first, then highlighted when their count
        // string is numeric and greater than 0; a non-numeric count leaves the marker text's
        // visibility as it was.
        String collCount = bean.getMic_id1();
        btnCollection.setTextColor(getResources().getColor(R.color.lookcar_textcolor_default));
        btnCollection.setBackgroundResource(R.drawable.schedule_border_white);
        if (RxRegUtils.isNumeric(collCount)){
            if (Integer.valueOf(collCount)>0){
                btnCollection.setTextColor(getResources().getColor(R.color.white));
                btnCollection.setBackgroundResource(R.drawable.schedule_border_orange);
                tvCollection.setVisibility(View.VISIBLE);
            }else{
                tvCollection.setVisibility(View.GONE);
            }
        }
        btnLaber.setTextColor(getResources().getColor(R.color.lookcar_textcolor_default));
        btnLaber.setBackgroundResource(R.drawable.schedule_border_white);
        String laberCount = bean.getMic_id2();
        if (RxRegUtils.isNumeric(laberCount)){
            if (Integer.valueOf(laberCount)>0){
                btnLaber.setTextColor(getResources().getColor(R.color.white));
                btnLaber.setBackgroundResource(R.drawable.schedule_border_orange);
                tvLaber.setVisibility(View.VISIBLE);
            }else{
                tvLaber.setVisibility(View.GONE);
            }
        }
        tvName.setText(bean.getMi_name());
        tvPersonCount.setText(" / " + bean.getMi_person() + "个人 / " + bean.getMi_views() + "次浏览");
        tvRemark.setText("备注: " + bean.getMi_remark());
        if (!RxDataUtils.isNullString(bean.getMi_acceptprice())) {
            tvAcceptPrice.setText("可分摊价格:" + bean.getMi_acceptprice());
        } else {
            tvAcceptPrice.setVisibility(View.GONE);
        }
        // Any mi_from other than "0" runs last and turns the main button into a phone call,
        // replacing any action set above and hiding the phone icon.
        if (!"0".equals(bean.getMi_from())){
            iv_itinerary_phone.setVisibility(View.GONE);
            btn_itinerary_owner.setText("立即呼叫");
            btn_itinerary_owner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //友盟统计
                    MobclickAgent.onEvent(ScheduleDetailActivity.this, "callPhone");
                    mPresenter.getPhoneNumber();
                }
            });
        }

        // Repeats the setEvaInfo rule so that a rating of 0 set before this method still hides the
        // star that the branches above may have shown.
        if (mLevel==0){
            tv_star_evaluation.setVisibility(View.GONE);
        }

        // Once the passenger is on board ("7") or the trip is done ("9"), the party-to-party line
        // from refreshPosition is removed and cleared so it is not used again.
        if (bean.getMi_state().equals("7") ||
                bean.getMi_state().equals("9")) {
            if (distancePoly!=null){
                distancePoly.remove();
                distancePoly = null;
            }
        }
    }

    @Override
    public void updateStateWindowsInfo(ScheduleDetailDto bean, DrivingResultObject.Route route, boolean isOwner) {
        switch (bean.getMi_state()){
            case "5":
                if (driveMarker == null) break;
                if (isOwner){
                    driveMarker.setTitle("等待乘客上车");
                }else{
                    driveMarker.setTitle("车主到达起点");
                }
                driveMarker.setSnippet("");
                if (!driveMarker.isInfoWindowShown()) {
                    driveMarker.showInfoWindow();
                }
                break;
            case "3":
                if (!isTwo) {
                    isTwo = true;
                    isFirstZoom=false;
                }
                if (driveMarker == null) break;
                if (isOwner) {
                    // Distance is in metres and shown in kilometres: for example route.distance
                    // 2350 becomes 2.35 before StaticUtil.f formats it.
                    driveMarker.setTitle("距起点" +
                            StaticUtil.f(route.distance / 1000f) + "公里");
                    driveMarker.setSnippet("预计行驶" + route.duration + "分钟");
                }else{
                    driveMarker.setTitle("等待车主出发");
                }
                driveMarker.setSnippet("");
                if (!driveMarker.isInfoWindowShown()) {
                    driveMarker.showInfoWindow();
                }
                break;
            case "7":
                if (!isOne) {
                    isOne = true;
                    isFirstZoom=false;
                }
                if (driveMarker == null) break;
                driveMarker.setTitle("距终点" +
                        StaticUtil.f(route.distance / 1000f) + "公里");
                driveMarker.setSnippet("预计行驶" + route.duration + "分钟");
                if (!driveMarker.isInfoWindowShown()) {
                    driveMarker.showInfoWindow();
                }
                break;
            case "9":
                if (driveMarker == null) break;
                driveMarker.setTitle("已到达终点");
                driveMarker.setSnippet("");
                if (!driveMarker.isInfoWindowShown()) {
                    driveMarker.showInfoWindow();
                }
                break;
        }
        // Calls the adapter directly so that a bubble already built for driveMarker takes the new
        // title and snippet; markers not registered with type 1 are ignored there.
        if (mCustInfoWindow != null) {
            mCustInfoWindow.getInfoWindow(driveMarker);
        }
    }

    /**
     * Lifecycle calls are forwarded to the MapView before the superclass call.
     */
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
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        super.onDestroy();
        mPresenter.onDestory();
        if (locationManager != null) {
            locationManager.removeUpdates(ScheduleDetailActivity.this);
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the trip whenever this tag is posted; the trip_id parameter is not compared, so any
     * post refreshes this page.
     */
    @Subscriber(tag = ScheduleDetailActivity.EVENT_ACTION_REFRESHMESSAGE)
    public void refreshData(String trip_id) {
        mPresenter.requestDetail();
    }
}
