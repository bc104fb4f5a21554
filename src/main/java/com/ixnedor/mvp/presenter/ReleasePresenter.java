/*
 * Collects the fields of a ride offer or request into one ReleaseModel and sends them to the
 * server. These fields are the owner or passenger identity, start and end places, departure date
 * and time, seat count, price and personal details. The view forwards user picks through setModel,
 * setTimerPickerInfo, toggleIdentity, switchAddress and onActivityResult, and each of these writes
 * into that model; initIntent seeds it from the launching intent. upload and uploadAdd check the
 * required fields in a fixed order, prompt the view at the first gap, and otherwise submit
 * parameters built by the model. initTimeData must have finished before setTimerPickerInfo runs,
 * because the latter indexes into the lists the former stores.
 */
package com.ixnedor.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseInfo;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.Info;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.TimeDayInfo;
import com.ixnedor.bean.UpdateResponse;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.ReleaseContract;
import com.ixnedor.mvp.model.ReleaseModel;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.MyTime;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxDateUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.tencent.map.geolocation.TencentLocation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Presenter for the release screen; its only field is the model, so every user choice lives in
 * that one object for as long as this presenter exists.
 */
public class ReleasePresenter extends BasePresenter<ReleaseContract.View>
        implements ReleaseContract.Presenter {

    /**
     * Shared form state that every method here reads and writes.
     */
    private ReleaseModel model;

    /**
     * Binds the view through the base presenter and starts from a fresh model, which initIntent
     * then fills from the launching intent.
     */
    public ReleasePresenter(ReleaseContract.View view) {
        attachView(view);
        model = new ReleaseModel();
    }

    /**
     * Builds the three picker columns through setThread() and hands them to the view. The emitter
     * stores the lists in the model before emitting, and the subscriber reads them back from the
     * model rather than from the emitted value, so the setters must stay ahead of onNext.
     */
    @Override
    public void initTimeData() {
        Observable.create(new ObservableOnSubscribe<List<TimeDayInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TimeDayInfo>> e) throws Exception {
                List<TimeDayInfo> timeDayInfos = getDayInfos();
                List<String> hourInfo = getHourInfo();
                List<String> minteInfo = getMinteInfo();
                model.setDayInfos(timeDayInfos);
                model.setHourInfos(hourInfo);
                model.setMiteInfos(minteInfo);
                e.onNext(timeDayInfos);
            }
        })
                .compose(setThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The view may already be detached when the result arrives, so it is
                        // checked first; the model's common-route flag is passed along with the
                        // three lists.
                        if (getView() == null) return;
                        getView().setTimerPicker(model.getDayInfos(),
                                model.getHourInfos(),
                                model.getMiteInfos(), model.isCommonrouter());
                    }
                });


    }

    /**
     * Takes positions in the three picker lists rather than values, so initTimeData must already
     * have stored those lists. A choice earlier than now is rejected with a toast and leaves the
     * model untouched. Otherwise the label is shown, the date and the hour:minute are stored as
     * setModel types 2 and 3, and the seat-count picker opens if no count is set yet.
     */
    @Override
    public void setTimerPickerInfo(int day, int hour, int minite) {

        List<TimeDayInfo> timeDayInfos = model.getDayInfos();
        List<String> hourInfo = model.getHourInfos();
        List<String> minteInfo = model.getMiteInfos();//获取存在内存的三个时间数据

        /**
         *
         * 判断用户选择的时间是否小于当前时间，如果小于，则提示用户
         */
        long time = MyTime.getStringToDate(timeDayInfos.get(day).getDateTime() + " " + hourInfo.get(hour)
                + ":" + minteInfo.get(minite) + ":00");
        long currentTime = System.currentTimeMillis();
        // Example: day 0, hour 9 and minute index 1 give the date string of entry 0 followed by "
        // 9:05:00". MyTime parses that into a long, which is compared against
        // System.currentTimeMillis; seconds are always fixed at zero.
        if (time < currentTime) {
            RxToast.normal(App.getInstance().getString(R.string.text_time_xiaoyu_time));
            return;
        }

        // For the same picks the label reads as the localized today string followed by " 9:05",
        // while the stored date is the raw date string, so the shown text and the sent value
        // differ in form.
        String msg = timeDayInfos.get(day).getLaber()//获取用户选择的时间信息进行UI界面的更新
                + " "
                + hourInfo.get(hour)
                + ":"
                + minteInfo.get(minite);
        getView().setGoff(msg);
        // Date and time are written together here, so a date set through this path always comes
        // with a time, and upload checks only the date.
        setModel(2, timeDayInfos.get(day).getDateTime());
        setModel(3, hourInfo.get(hour) + ":" + minteInfo.get(minite));
        // Moves the user on to the seat-count choice only when it is still empty; an existing
        // count is kept.
        if (RxDataUtils.isNullString(model.getPersonCount())) {
            getView().showPersountView();
        }

    }

    /**
     * 获取可选日期集合，前三天显示为今天、明天、后天
     */
    private List<TimeDayInfo> getDayInfos() {
        // Produces 34 entries for indices 0 to 33; entry i pairs the date string from
        // RxDateUtils.getOldDate(i) with a display label.
        List<TimeDayInfo> infos = new ArrayList<>();
        for (int i = 0; i <= 33; i++) {
            String dateTime = RxDateUtils.getOldDate(i);
            String dateMsg = dateTime;
            // Only indices 0, 1 and 2 get the localized today, tomorrow and day-after labels;
            // every later entry uses its own date string as the label.
            switch (i) {
                case 0:
                    dateMsg = App.getInstance().getString(R.string.text_today);
                    break;
                case 1:
                    dateMsg = App.getInstance().getString(R.string.text_tomorrow);
                    break;
                case 2:
                    dateMsg = App.getInstance().getString(R.string.text_theDayAfterTomorrow);
                    break;
            }
            infos.add(new TimeDayInfo(dateTime, dateMsg));
        }
        return infos;
    }

    /**
     * 获取小时集合
     */
    private List<String> getHourInfo() {
        List<String> hourInfo = new ArrayList<>();
        // Hours are plain unpadded numbers "0" through "23", 24 entries, so a picker index equals
        // the hour.
        for (int i = 0; i < 24; i++) {
            hourInfo.add(String.valueOf(i));
        }
        return hourInfo;
    }

    /**
     * 获取分钟集合
     */
    private List<String> getMinteInfo() {
        List<String> hourInfo = new ArrayList<>();
        // Steps by five to give 12 entries. The two one-digit values are padded by hand, turning 0
        // into "00" and 5 into "05", while 10 through 55 need no padding. Index 1 therefore maps
        // to "05" and index 11 to "55".
        for (int i = 0; i <= 55; i = i + 5) {
            // For 0 the extra zero is appended and for 5 it is prefixed; both cases yield two
            // characters.
            if (i == 0) {
                hourInfo.add(String.valueOf(i) + String.valueOf(0));
            } else {
                if (i == 5) {
                    hourInfo.add(String.valueOf(0) + String.valueOf(i));
                } else {
                    hourInfo.add(String.valueOf(i));
                }
            }
        }
        return hourInfo;
    }

    /**
     * Any text other than the localized car-for-people string falls through to the passenger
     * identity. The view is told the new type together with the current common-route flag.
     */
    @Override
    public void toggleIdentity(String type) {
        if (type.equals(App.getInstance().getString(R.string.text_carforpeople))) {
            model.setIdentityType("owner");
            getView().identityTypeText("owner", model.isCommonrouter());
        } else {
            model.setIdentityType("passengers");
            getView().identityTypeText("passengers", model.isCommonrouter());
        }

    }

    /**
     * Seeds the model from the launching intent; with no extras nothing is set. The
     * releasecommonrouter flag picks one of two modes. One republishes a schedule carried as a
     * serialized ScheduleDto. The other is a fresh release whose identity, locations and
     * common-route flag arrive as separate extras.
     */
    @Override
    public void initIntent(Intent intent, Context context) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            boolean releaseRouter = bundle.getBoolean("releasecommonrouter", false);
            model.setReleaseRouter(releaseRouter);
            if (releaseRouter) {
                ScheduleDto scheduleDto = (ScheduleDto) bundle.getSerializable("basebean");
                if (scheduleDto != null) {
                    // A schedule type of "1" becomes an owner entry, which also carries a car and
                    // waypoint addresses; any other type becomes a passenger entry with only price
                    // and remark. The schedule's accept price goes into setModel type 7, the
                    // apportionment price slot.
                    if (scheduleDto.getMi_type().equals(String.valueOf(1))) {
                        model.setIdentityType("owner");//是车主的
                        setModel(7, scheduleDto.getMi_acceptprice());
                        setModel(8, scheduleDto.getMi_car());
                        setModel(9, scheduleDto.getMi_remark());
                        setModel(10, scheduleDto.getMi_wayaddrs());
                    } else {
                        model.setIdentityType("passengers");
                        setModel(7, scheduleDto.getMi_acceptprice());
                        setModel(9, scheduleDto.getMi_remark());
                    }

                    // departure 出发地 destination 目的地

                    //出发地
                    String departure = scheduleDto.getMi_departure();
                    String departure_lng = scheduleDto.getMi_departure_lng();
                    String departure_lat = scheduleDto.getMi_departure_lat();
                    String departure_address = scheduleDto.getMi_departure_addr();
                    String departure_province = scheduleDto.getMi_departure_province();
                    String departure_city = scheduleDto.getMi_departure_city();
                    String departure_dis = scheduleDto.getMi_departure_area();
                    // Coordinates arrive as strings and are parsed with Double.valueOf; the other
                    // fields are copied one to one into a new LocationAddress, and the change flag
                    // is set on both ends.
                    LocationAddress startlocationAddress = new LocationAddress();
                    startlocationAddress.setLat(Double.valueOf(departure_lat));
                    startlocationAddress.setLon(Double.valueOf(departure_lng));
                    startlocationAddress.setTitle(departure);
                    startlocationAddress.setAddress(departure_address);
                    startlocationAddress.setProvince(departure_province);
                    startlocationAddress.setCity(departure_city);
                    startlocationAddress.setDistrict(departure_dis);
                    startlocationAddress.setChange(true);
                    model.setStartLocation(startlocationAddress);
                    //目的地
                    String destination = scheduleDto.getMi_destination();
                    String destination_lng = scheduleDto.getMi_destination_lng();
                    String destination_lat = scheduleDto.getMi_destination_lat();
                    String destination_add = scheduleDto.getMi_destination_addr();
                    String destination_province = scheduleDto.getMi_destination_province();
                    String destination_city = scheduleDto.getMi_destination_city();
                    String destination_dis = scheduleDto.getMi_destination_area();
                    LocationAddress endlocationAddress = new LocationAddress();
                    endlocationAddress.setLat(Double.valueOf(destination_lat));
                    endlocationAddress.setLon(Double.valueOf(destination_lng));
                    endlocationAddress.setTitle(destination);
                    endlocationAddress.setAddress(destination_add);
                    endlocationAddress.setProvince(destination_province);
                    endlocationAddress.setCity(destination_city);
                    endlocationAddress.setDistrict(destination_dis);
                    endlocationAddress.setChange(true);
                    model.setEndLocation(endlocationAddress);
                    // The common-route flag is passed as false here whatever the model holds.
                    getView().identityTypeText(model.getIdentityType(), false);
                    getView().setInfoDto(scheduleDto);
                }
                // Starts a location request whether or not a schedule was found. When the callback
                // fires, the last fix is converted and stored as myLocation; a null fix leaves
                // myLocation as it was.
                LocationHelper locationHelper = new LocationHelper(context);
                locationHelper.start(() -> {
                    TencentLocation location = locationHelper.getLastLocation();
                    if (location != null) {
                        LocationAddress locationAdd = new LocationAddress();
                        locationAdd.setAddress(location.getAddress());
                        locationAdd.setLat(location.getLatitude());
                        locationAdd.setLon(location.getLongitude());
                        locationAdd.setTitle(location.getName());
                        locationAdd.setProvince(location.getProvince());
                        locationAdd.setCity(location.getCity());
                        locationAdd.setDistrict(location.getDistrict());
                        model.setMyLocation(locationAdd);
                    }
                });

            } else {
                // Missing extras give false for commonrouter and null for the rest, and those
                // nulls go into the model as they are, so upload will then stop at the start or
                // end check.
                boolean commonrouter = bundle.getBoolean("commonrouter", false);
                String identityType = bundle.getString("identityType");
                LocationAddress myLocation = (LocationAddress) bundle.getSerializable("myLocation");
                LocationAddress startLocation = (LocationAddress) bundle.getSerializable("startLocation");
                LocationAddress endLocation = (LocationAddress) bundle.getSerializable("endLocation");
                // Reads the first locally stored driver record through LitePal; when one exists,
                // its car model is both shown and stored as the car.
                DriverInfo driverInfo = DataSupport.findFirst(DriverInfo.class);
                if (driverInfo != null) {
                    String car = driverInfo.getMdi_car_models();//获车型信息并进行显示
                    getView().setDriveModel(car);
                    model.setCar(car);
                }
                model.setMyLocation(myLocation);//我的地址
                model.setCommonrouter(commonrouter);
                model.setStartLocation(startLocation);//添加的出发地
                model.setEndLocation(endLocation);//添加的目的地
                model.setIdentityType(identityType);//车主还是乘客
                getView().identityTypeText(identityType, commonrouter);
                //更新UI界面的显示，根据入页面的状态设置为快捷发布还是常用行程
                if (startLocation != null && endLocation != null) {
                    // Titles are shown only when both ends are known; if either is missing,
                    // neither is displayed.
                    getView().setAdress(startLocation.getTitle(), endLocation.getTitle());//更新页面地址信息
                }
            }

        }
    }

    /**
     * Result code 201 triggers the agreement submission before the request code is examined,
     * whatever that code is. Request 102 returns a chosen start place and 103 an end place, each
     * optionally with the user's own location; any other request code gets only the 201 check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 201) {
            agentstatement();//完成协议的确认和提交
        }
        switch (requestCode) {
            // Each extra is applied on its own, so a result carrying only mylocation updates the
            // stored position without changing the displayed start.
            case 102:
                if (data != null) {
                    LocationAddress locationAddress = (LocationAddress) data.getSerializableExtra("basebean");
                    LocationAddress myLocation = (LocationAddress) data.getSerializableExtra("mylocation");
                    if (locationAddress != null) {
                        model.setStartLocation(locationAddress);
                        getView().setLocationStart(locationAddress.getTitle());
                    }
                    if (myLocation != null) {
                        model.setMyLocation(myLocation);
                    }
                }
                break;
            case 103:
                if (data != null) {
                    LocationAddress addressBean = (LocationAddress) data.getSerializableExtra("basebean");
                    LocationAddress myLocation = (LocationAddress) data.getSerializableExtra("mylocation");

                    if (myLocation != null) {//保存定位信息
                        model.setMyLocation(myLocation);
                    }
                    if (addressBean != null) {//将用户选择的位置信息保存在内存等，更新页面
                        model.setEndLocation(addressBean);
                        getView().setLocationEnd(addressBean.getTitle());
                    }
                }
                break;
        }
    }

    /**
     * Swaps the two ends in the model even when one or both are null, then refreshes the view,
     * showing an empty string for an end that RxDataUtils.isEmpty reports as empty. Example: start
     * A with no end becomes no start, shown as "", and end A.
     */
    @Override
    public void switchAddress() {
        LocationAddress startLocation = model.getStartLocation();//出发地
        LocationAddress endLocation = model.getEndLocation();//目的地
        model.setStartLocation(endLocation);//交换出发地和目的地的值
        model.setEndLocation(startLocation);//然后更新UI显示
        if (getView() != null) {
            if (!RxDataUtils.isEmpty(endLocation)) {
                getView().setLocationStart(endLocation.getTitle());//交换出发地和目的地的显示顺序
            } else {
                getView().setLocationStart("");
            }
            if (!RxDataUtils.isEmpty(startLocation)) {
                getView().setLocationEnd(startLocation.getTitle());
            } else {
                getView().setLocationEnd("");
            }

        }
    }

    /**
     * Maps a numeric field code from the view onto one model setter, and codes outside 1 to 15 are
     * ignored. Most values are stored as given, but codes 5 and 11 turn localized display text
     * into the codes sent to the server.
     */
    @Override
    public void setModel(int type, String value) {
        switch (type) {
            case 1://乘车人数
                model.setPersonCount(value);
                break;
            case 2://乘车日期
                model.setStartdate(value);
                break;
            case 3://乘车时间
                model.setStarttime(value);
                break;
            case 4://是否带货
                model.setTakegoods(value);
                break;
            case 5://单程还是往返
                // Only the exact single-trip string stores "0"; any other text stores "1".
                if (value.equals(App.getInstance().getString(R.string.text_singleday))) {
                    model.setTakeWay("0");
                } else {
                    model.setTakeWay("1");
                }
                break;
            case 6:
                model.setAcceptprice(value);
                break;
            case 7:
                model.setApportionmentPrice(value);
                break;
            case 8:
                model.setCar(value);
                break;
            case 9:
                model.setRemark(value);
                break;
            case 10:
                model.setWayaddrs(value);
                break;
            case 11:
                // Only the exact woman string stores "2"; any other value stores "1".
                if (value.equals(App.getInstance().getString(R.string.text_woman))) {
                    model.setSex("2");
                } else {
                    model.setSex("1");
                }
                break;
            case 12:
                model.setName(value);
                break;
            case 13://用户手机号
                model.setPhone(value);
                break;
            case 14://常用行程最早出发时间
                model.setMoTime(value);
                break;
            case 15://常用行程最晚出发时间
                model.setLaTime(value);
                break;
        }
    }

    /**
     * Returns the live model field itself, so changes made through it are seen by every method
     * here.
     */
    public ReleaseModel getModel() {
        return model;
    }

    /**
     * Checks required fields in a fixed order and stops at the first gap, calling setIsUpload on
     * the view before prompting; the same call is made when the request finishes. Name, sex and
     * phone are required only when not republishing a schedule. Then come start place, end place,
     * start date and seat count; the last two reopen the matching picker instead of showing a
     * dialog.
     */
    @Override
    public void upload(boolean releaseRouter) {

        if (!releaseRouter) {
            if (RxDataUtils.isNullString(model.getName())) {
                getView().setIsUpload();
                getView().showDialog(App.getInstance().getString(R.string.text_please_editName));
                return;
            }
            if (RxDataUtils.isNullString(model.getSex())) {
                getView().setIsUpload();
                getView().showDialog(App.getInstance().getString(R.string.text_please_choose_sex));
                return;
            }
            if (RxDataUtils.isNullString(model.getPhone())) {
                getView().setIsUpload();
                getView().showDialog(App.getInstance().getString(R.string.text_please_phone_number));
                return;
            }
        }

        /**
         * 判断出发地是否已经设置，没有设置，则提交不了,提示用户设置
         */
        if (model.getStartLocation() == null) {
            getView().setIsUpload();
            getView().showDialog(App.getInstance().getString(R.string.text_please_startTime_tips));
            return;
        }
        /**
         * 判断目的地是否已经设置，没有设置，则提交不了,提示用户设置
         */
        if (model.getEndLocation() == null) {
            getView().setIsUpload();
            getView().showDialog(App.getInstance().getString(R.string.text_please_mudidi));
            return;
        }
        /**
         * 判断是否选择了出发时间
         */
        if (RxDataUtils.isNullString(model.getStartdate())) {
            getView().setIsUpload();
            getView().showDateTime();
            return;
        }
        /**
         * 判断是否已经选择了乘客人数
         */
        if (RxDataUtils.isNullString(model.getPersonCount())) {
            getView().setIsUpload();
            getView().showPersountView();
            return;
        }
        // The model builds the request body for the chosen mode; the returned BaseEntity's success
        // flag decides between the success dialog and the server's message.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.submitinfoParams(releaseRouter))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity infoBase) {
                        if (getView() == null) return;
                        getView().setIsUpload();

                        if (infoBase.isSuccess()) {
                            if (getView() != null) {
                                // The success text depends on whether the form was opened for a
                                // common route, and the republish flag is passed to the view with
                                // it.
                                if (model.isCommonrouter()) {
                                    getView().succuDialog(model.getIdentityType(),
                                            App.getInstance().getString(R.string.text_add_common_router_succeful),
                                            model.isReleaseRouter());
                                } else {
                                    getView().succuDialog(model.getIdentityType(), App.getInstance().getString(R.string.text_succe_release),
                                            model.isReleaseRouter());
                                }

                            }

                        } else {
                            getView().showDialog(infoBase.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure resets the upload state if the view is still
                        // attached, logs the error and shows it in a toast.
                        if (getView() != null) getView().setIsUpload();
                        LogUtils.d("error", e.toString());
                        RxToast.error("服务器异常:" +
                                e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a fresh two-entry map with fixed string values on each call.
     */
    private Map<String, String> getUpdateParam() {
        Map<String, String> param = new HashMap<>();
        param.put("Com_PT", "3");
        param.put("Com_Ver", "25");
        return param;
    }

    /**
     * Validates and submits a common route instead of a single trip. Unlike upload it never calls
     * setIsUpload, and it requires the earliest and latest departure times instead of a date and
     * seat count.
     */
    @Override
    public void uploadAdd() {
        /**
         * 判断出发地是否已经设置，没有设置，则提交不了,提示用户设置
         */
        if (model.getStartLocation() == null) {
            getView().showDialog(App.getInstance().getString(R.string.text_please_startTime_tips));
            return;
        }
        /**
         * 判断目的地是否已经设置，没有设置，则提交不了,提示用户设置
         */
        if (model.getEndLocation() == null) {
            getView().showDialog(App.getInstance().getString(R.string.text_please_mudidi));
            return;
        }
        /**
         * 判断是否选择了最早出发时间
         */
        if (RxDataUtils.isNullString(model.getMoTime())) {
            // A missing earliest time reopens the date-time picker.
            getView().showDateTime();
            return;
        }
        /**
         * 判断是否选择了最晚出发时间
         */
        if (RxDataUtils.isNullString(model.getLaTime())) {
            // A missing latest time calls the view's showPersountView.
            getView().showPersountView();
            return;
        }
        // Uses createNewApi rather than createApi. A result code of "0" counts as success, and
        // either way the server message is shown, through the success dialog or the plain dialog.
        RxService.createNewApi(APIFunction.class)
                .addCommonRouter(model.submitAddRouterParams())
                .compose(setThread())
                .subscribe(new Observer<BaseInfo<UpdateResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseInfo<UpdateResponse> response) {
                        if (getView() == null) return;
                        if ("0".equals(response.getResultCode())) {
                            getView().showSuccessDialog(response.getResultMessage());
                        } else {
                            getView().showDialog(response.getResultMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show a fixed toast without the error detail and leave the view
                        // unchanged.
                        RxToast.error("服务器异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the agreement parameters through the same submitcollectinfo call that upload uses;
     * only success is acted on, by chaining into getUserDetailInfo.
     */
    @Override
    public void agentstatement() {
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.agressStateParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity t) throws Exception {
                        //获取用户信息并跟新内存信息
                        getUserDetailInfo();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * Refreshes locally stored user data from the server; it never touches the view, so no
     * detached-view check is needed.
     */
    @Override
    public void getUserDetailInfo() {
        //重新获取用户的信息并更新本地保存的信息

        RxService.createApi(APIFunction.class)
                .getMember(model.getDetailInfosParams())
                .compose(setThread())
                .subscribe(new Observer<Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Info instance) {
                        if (instance.isSuccess()) {//更新本地保存的用户信息和司机信息
                            List<DetailInfo> infos = instance.getMemberinfo();
                            List<DriverInfo> driverInfos = instance.getDriverinfo();
                            // Each stored record is deleted and replaced by the first element of
                            // its response list only when that list is non-empty; a null or empty
                            // list keeps the old record.
                            if (infos != null && infos.size() > 0) {
                                StaticUtil.deleteDetailInfo();
                                infos.get(0).save();
                            }
                            if (driverInfos != null && driverInfos.size() > 0) {
                                StaticUtil.deleteDriveInfo();
                                driverInfos.get(0).save();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("erro", e.toString() + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads a saved common route for editing, rebuilds the model's two ends and its earliest and
     * latest times from it, then passes the route to the view. A response without data changes
     * nothing.
     */
    @Override
    public void getOftenEdit() {
        RxService.createNewApi(APIFunction.class)
                .getOftenEdit(model.getOftenEditParam())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<CommonRouter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonRouter> response) {
                        CommonRouter commonRouter = response.getmData();
                        // Coordinates come back as strings and are parsed with Double.valueOf, as
                        // on the schedule path in initIntent.
                        if (commonRouter != null) {
                            LocationAddress startlocationAddress = new LocationAddress();
                            startlocationAddress.setLat(Double.valueOf(commonRouter.getDepLat()));
                            startlocationAddress.setLon(Double.valueOf(commonRouter.getDepLng()));
                            startlocationAddress.setTitle(commonRouter.getDepAb());
                            startlocationAddress.setAddress(commonRouter.getDepDetailAddr());
                            startlocationAddress.setProvince(commonRouter.getDepProvince());
                            startlocationAddress.setCity(commonRouter.getDepCity());
                            startlocationAddress.setDistrict(commonRouter.getDepArea());
                            startlocationAddress.setChange(true);
                            model.setStartLocation(startlocationAddress);
                            //目的地

                            LocationAddress endlocationAddress = new LocationAddress();
                            endlocationAddress.setLat(Double.valueOf(commonRouter.getDesLat()));
                            endlocationAddress.setLon(Double.valueOf(commonRouter.getDesLng()));
                            endlocationAddress.setTitle(commonRouter.getDesAb());
                            endlocationAddress.setAddress(commonRouter.getDesDetailAddr());
                            endlocationAddress.setProvince(commonRouter.getDesProvince());
                            endlocationAddress.setCity(commonRouter.getDesCity());
                            endlocationAddress.setDistrict(commonRouter.getDesArea());
                            endlocationAddress.setChange(true);
                            model.setEndLocation(endlocationAddress);

                            // These fill the same fields uploadAdd checks, so an edited route
                            // passes those checks when the server supplied both times.
                            model.setMoTime(commonRouter.getEarliestStartTime());
                            model.setLaTime(commonRouter.getAtLatestStartTime());
                            getView().setTime(commonRouter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the edited route built by the model; result code "0" shows the success dialog and any
     * other code shows the server's message.
     */
    @Override
    public void oftenEditSave() {

        RxService.createNewApi(APIFunction.class)
                .oftenEditSave(model.getEditSaveParams())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<CommonRouter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonRouter> response) {
                        if (getView() == null) return;
                        if ("0".equals(response.getResultCode())) {
                            getView().showSuccessDialog(response.getResultMessage());
                        } else {
                            getView().showDialog(response.getResultMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
