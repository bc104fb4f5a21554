/*
 * Shows one schedule passed in as the serializable "ScheduleDto" extra, and closes at once when
 * that extra is missing. initData fills the layout fields a single time. Three of the four action
 * icons then go through GreenLineDetailPresenter: collecting, joining the trip after a confirm
 * dialog, and sharing, for which the presenter's model receives the schedule first. Navigation
 * does not use the presenter: a chooser picks departure or destination, routerMap packs that point
 * into a RouterLatLngInfo, and MapNavigationActivity opens with it. The presenter calls back into
 * updateCollection to flip the collected icon and into setImageUrl to show an image full screen,
 * where a long press offers to save it.
 */
package com.ixnedor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.GreenLineDetailContract;
import com.ixnedor.mvp.presenter.GreenLineDetailPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.util.AppConstant;
import com.ixnedor.util.RxImageUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.util.StringUtils;
import com.ixnedor.widget.CircleImageView;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 绿色路线详情
 */
public class GreenLineDetailActivity extends BaseActivity<GreenLineDetailPresenter> implements GreenLineDetailContract.View {
    /**
     * Set once in initData and read by the click handlers.
     */
    private ScheduleDto scheduleDto;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_startAddress)
    TextView tv_startAddress;
    @BindView(R.id.tv_endAddress)
    TextView tv_endAddress;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.im_sex)
    ImageView im_sex;
    @BindView(R.id.im_headImage)
    CircleImageView im_headImage;
    @BindView(R.id.tv_last)
    TextView tv_last;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.im_collect)
    ImageView im_collect;
    @BindView(R.id.im_gps)
    ImageView im_gps;
    @BindView(R.id.im_share)
    ImageView im_share;
    @BindView(R.id.im_askgo)
    ImageView im_askgo;
    /**
     * Tracks which collect icon is showing. updateCollection flips it.
     */
    private boolean isCollected = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar();
        initData();
    }

    private void initToolBar() {
        tv_title.setText("路线详情");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Fills every field a single time. The avatar is loaded through the application context, which
     * ties the request to the application rather than to this activity, and is cropped to a
     * circle.
     */
    private void initData() {
        scheduleDto = (ScheduleDto) getIntent().getSerializableExtra("ScheduleDto");
        if (scheduleDto != null) {
            tv_startAddress.setText(scheduleDto.getMi_departure_addr());
            tv_endAddress.setText(scheduleDto.getMi_destination_addr());
            // Joins the date and time with a space, followed by the departure suffix.
            tv_data.setText(scheduleDto.getMi_startdate() + " " + scheduleDto.getMi_starttime() + " 出发");
            tv_cost.setVisibility(View.GONE);
            // An empty accepted price shows the "--" placeholder. Otherwise a price of "20", for
            // example, becomes " ￥20/位".
            tv_last.setText(StringUtils.isEmpty(scheduleDto.getMi_acceptprice()) ? " ￥--/位" : " ￥" + scheduleDto.getMi_acceptprice() + "/位");
            tv_remark.setText("备注：" + scheduleDto.getMi_remark());
            // Prefers the real name and falls back to mi_name when the real name is empty.
            if (StringUtils.isEmpty(scheduleDto.getMdi_realname())) {
                tv_name.setText(scheduleDto.getMi_name());
            } else {
                tv_name.setText(scheduleDto.getMdi_realname());
            }
            tv_car.setText(scheduleDto.getMdi_car_models() + " " + scheduleDto.getMdi_car_color() + " " + scheduleDto.getMdi_car_number());
            // "1" and "2" select the two sex icons. Any other value, including null, hides the
            // icon.
            if ("1".equals(scheduleDto.getMi_sex())) {
                im_sex.setImageResource(R.mipmap.icon_sexman);
            } else if ("2".equals(scheduleDto.getMi_sex())) {
                im_sex.setImageResource(R.mipmap.icon_sexgirl);
            } else im_sex.setVisibility(View.GONE);
            // Only the exact string "0" counts as not collected. Any other value, null included,
            // starts the icon in the collected state.
            if ("0".equals(scheduleDto.getMic_id1())) {
                isCollected = false;
                im_collect.setImageResource(R.mipmap.icon_collect);
            } else {
                isCollected = true;
                im_collect.setImageResource(R.mipmap.icon_collected);
            }
            //头像
            Glide.with(getApplicationContext()).load(scheduleDto.getMb_avatar())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(im_headImage);
        } else {
            // With no schedule there is nothing to show, so the screen closes.
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_green_line_detail;
    }

    /**
     * Stores the presenter in mPresenter before returning it, because the click handlers call
     * through that field.
     */
    @Override
    protected GreenLineDetailPresenter createPresenter() {
        mPresenter = new GreenLineDetailPresenter(this);
        return mPresenter;
    }

    @OnClick({R.id.im_collect, R.id.im_gps, R.id.im_askgo, R.id.im_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_collect:
                // The icon is not changed here. It flips only when the presenter calls
                // updateCollection.
                mPresenter.submitcollectinfo(0, scheduleDto, 0);
                break;
            case R.id.im_gps:
                showRouterMapDialog(scheduleDto);
                break;
            case R.id.im_askgo:
                // Joining needs confirmation. Only the sure button logs the analytics event and
                // calls togetherSchedule, and that call is skipped when no schedule is set.
                RxDialogSureCancel rxDialogSureCancel=new RxDialogSureCancel(this);
                rxDialogSureCancel.setContent(getString(R.string.text_toggether_quest_tips));
                rxDialogSureCancel.getTvSure().setOnClickListener(v->{
                    rxDialogSureCancel.dismiss();
                    MobclickAgent.onEvent(this, "scheduleTogether");
                    if (scheduleDto != null) {
                        mPresenter.togetherSchedule(scheduleDto);
                    }

                });
                rxDialogSureCancel.show();
                break;
            case R.id.im_share:
                // The presenter's model gets the schedule first so that sharedScheduleDetail has
                // it to work with.
                mPresenter.getModel().setResult(scheduleDto);
                mPresenter.sharedScheduleDetail();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hiddeLoading() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示路径规划地图选择dialog
     *
     * @param scheduleDto
     */
    private void showRouterMapDialog(ScheduleDto scheduleDto) {
        // Each of the two routing options dismisses the chooser before opening the map screen.
        RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
        rxDialogChoose.setTv_one(getString(R.string.text_navigation_start));
        rxDialogChoose.setTv_two(getString(R.string.text_navigation_end));
        rxDialogChoose.setTv_three(getString(R.string.text_cancel));
        // Option one routes to the departure point with type 1, and option two routes to the
        // destination with type 2.
        rxDialogChoose.getTv_one().setOnClickListener(v -> {
            rxDialogChoose.dismiss();
            routerMap(1, scheduleDto);
        });
        rxDialogChoose.getTv_two().setOnClickListener(v -> {
            rxDialogChoose.dismiss();
            routerMap(2, scheduleDto);
        });
        rxDialogChoose.show();
    }

    /**
     * 路径规划
     * 1-起点规划
     * 2-终点规划
     *
     * @param type
     * @param scheduleDto
     */
    private void routerMap(int type, ScheduleDto scheduleDto) {
        // The chosen point is written only through setElat, setElng, setEaddress and
        // setEdetailAdress, so it becomes the route's end. Type 1 picks the departure point, and
        // any other value picks the destination.
        RouterLatLngInfo routerLatLngInfo = new RouterLatLngInfo();
        if (type == 1) {
            String address = scheduleDto.getMi_departure();
            String lat = scheduleDto.getMi_departure_lat();
            String lng = scheduleDto.getMi_departure_lng();
            String detailAdrress = scheduleDto.getMi_departure_addr();
            routerLatLngInfo.setElat(lat);
            routerLatLngInfo.setElng(lng);
            routerLatLngInfo.setEaddress(address);
            routerLatLngInfo.setEdetailAdress(detailAdrress);
        } else {
            String address = scheduleDto.getMi_destination();
            String lat = scheduleDto.getMi_destination_lat();
            String lng = scheduleDto.getMi_destination_lng();
            String detailAdrress = scheduleDto.getMi_destination_addr();
            routerLatLngInfo.setElat(lat);
            routerLatLngInfo.setElng(lng);
            routerLatLngInfo.setEaddress(address);
            routerLatLngInfo.setEdetailAdress(detailAdrress);
        }
        // MapNavigationActivity receives the info under the key "basebean".
        Bundle bundle = new Bundle();
        bundle.putSerializable("basebean", routerLatLngInfo);
        skipNavigationMap(bundle);
    }

    /**
     * 跳转到地图导航界面
     *
     * @param bundle
     */
    private void skipNavigationMap(Bundle bundle) {
        Router.skipActivity(GreenLineDetailActivity.this, MapNavigationActivity.class, bundle);
    }

    /**
     * The id argument is not read. Each call flips isCollected and the icon, so the icon follows
     * the number of calls rather than any server state.
     */
    @Override
    public void updateCollection(int like_mg_id) {
        if (!isCollected) {
            isCollected = true;
            im_collect.setImageResource(R.mipmap.icon_collected);
        } else {
            isCollected = false;
            im_collect.setImageResource(R.mipmap.icon_collect);

        }
    }

    @Override
    public void setImageUrl(String url) {
        hiddeLoading();
        // A transparent dialog holding a single image, which a tap closes.
        Dialog dialog = new Dialog(this, R.style.Transparent);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.image, null);
        ImageView pageItem = (ImageView) view.findViewById(R.id.page_item);
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(pageItem);
        pageItem.setOnClickListener(v -> {
            dialog.cancel();
        });
        // A long press opens a chooser. Returning true consumes the press, so the tap handler does
        // not also close the dialog.
        pageItem.setOnLongClickListener(v -> {
            RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
            rxDialogChoose.setTv_one(getString(R.string.text_sendFriend));
            rxDialogChoose.setTv_two(getString(R.string.text_savePhoto));
            rxDialogChoose.setTv_three(getString(R.string.text_cancel));
            rxDialogChoose.show();
            // The first option only dismisses the chooser.
            rxDialogChoose.getTv_one().setOnClickListener(v1 -> {
                rxDialogChoose.dismiss();
            });
            rxDialogChoose.getTv_two().setOnClickListener(v12 -> {
                // Fetches the bitmap on an io thread, then requests write permission on the main
                // thread before saving. A fetch error only dismisses the chooser.
                Observable.just(url).subscribeOn(Schedulers.io()).map(RxImageUtils::GetLocalOrNetBitmap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> RxPermissionsUtils.requestWriteExternalStorage(this, () -> {
                                    rxDialogChoose.dismiss();
                                    // A name built from the current time in milliseconds keeps
                                    // each save from overwriting an earlier one.
                                    String fileName = System.currentTimeMillis() + ".jpeg";
                                    File sdFile = new File(AppConstant.IMAGESAVE2);
                                    RxPhotoUtils.savePhotoToSDCard(bitmap, sdFile.getAbsolutePath(), fileName);
                                    // The bitmap is recycled right after it is saved and must not
                                    // be used after this point.
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                    }
                                    // A media-scan broadcast for the save directory lets other
                                    // apps find the new file.
                                    Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    i.setData(Uri.fromFile(sdFile));
                                    sendBroadcast(i);
                                }

                        ), throwable -> rxDialogChoose.dismiss());
            });

            return true;
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
