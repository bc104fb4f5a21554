/*
 * Runs one app-wide source of position and heading and broadcasts both over the default EventBus.
 * startLocation registers a listener on the orientation sensor and asks the Tencent location
 * manager for updates every 2500 ms. Each successful fix is posted twice, once under each event
 * tag, with the latest heading attached. Each orientation reading posts the heading on its own.
 * destory undoes both registrations and clears the managers, so a later startLocation can register
 * again.
 */
package com.ixnedor.bean;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ixnedor.ui.activity.ScheduleDetailActivity;
import com.ixnedor.ui.fragment.ScheduleFragment;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.simple.eventbus.EventBus;

public class ScheduleInstance implements TencentLocationListener, SensorEventListener {

    private static ScheduleInstance instance;

    /**
     * Lazy singleton, synchronized so that two threads calling at the same moment cannot create
     * two instances.
     */
    public static synchronized ScheduleInstance getInstance() {
        if (instance == null) {
            instance = new ScheduleInstance();

        }
        return instance;
    }


    private TencentLocationManager locationManager;
    private SensorManager mSensorManager;
    private float mCurrentDirection = 0;
    private Context mContext;

    /**
     * 地图坐标定位
     */
    public void startLocation(Context context) {
        mContext=context;
        EventBus.getDefault().register(this);
        // The null checks make a repeat call reuse the existing registrations instead of adding a
        // second listener. destory resets both managers to null, which re-arms these checks.
        if(mSensorManager==null){
            // 获取方向传感器
            Object object = context.getSystemService(Context.SENSOR_SERVICE);
            mSensorManager = (SensorManager) object;
            if(mSensorManager!=null){
                Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }

        }
        if(locationManager==null){
            TencentLocationRequest request2 = TencentLocationRequest.create()
                    .setInterval(2500)
                    .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
            locationManager = TencentLocationManager.getInstance(context);
            locationManager.requestLocationUpdates(request2, this);
        }


    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if(error==TencentLocation.ERROR_OK){
            // One message object is posted twice. It first carries ScheduleDetailActivity's simple
            // name as its tag on event_action_getlatlng, then is retagged with ScheduleFragment's
            // simple name on event_action_getlatlng2. A failed fix posts nothing.
            ScheduleMessage message=new ScheduleMessage();
            message.setLat(tencentLocation.getLatitude());
            message.setLng(tencentLocation.getLongitude());
            message.setmCurrentDirection(mCurrentDirection);
            message.setTag(ScheduleDetailActivity.class.getSimpleName());
            EventBus.getDefault().post(message, "event_action_getlatlng");
            message.setTag(ScheduleFragment.class.getSimpleName());
            EventBus.getDefault().post(message, "event_action_getlatlng2");
        }

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    private double lastX;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            double x = sensorEvent.values[SensorManager.DATA_X];
            // Heading changes of 1 degree or less are ignored, but lastX moves on every reading,
            // so slow drift never registers. Starting from 10.0, readings of 10.8 and then 11.5
            // leave mCurrentDirection unchanged. The int cast truncates, so 123.9 becomes 123.
            if (Math.abs(x - lastX) > 1.0) {
                mCurrentDirection = (int) x;
            }
            lastX = x;

            // The heading is posted on every orientation event, even when it did not change.
            EventBus.getDefault().post(mCurrentDirection, "event_action_CurrentDirection");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    public void destory() {
        EventBus.getDefault().unregister(this);
        if(locationManager!=null){
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        if(mSensorManager!=null){
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }

    }

}
