/*
 * Shows the detail of one itinerary. initView(Bundle) sets up the toolbar and a non-scrolling
 * two-column review grid, then passes the launching Intent to CarItineraryPresenter. The presenter
 * fills the screen by calling back through the CarItineraryContract.View methods:
 * initView(ScheduleDetailDto) for texts and visibility, updateCollection/updateUnCollection for
 * the two toggle buttons, setEvaInfo for reviews, and callPhone/skipNavigationMap to leave the
 * screen. Button clicks go to the presenter, some only after a confirmation or choice dialog. The
 * isResult flag, set once a cancel is confirmed, makes both the toolbar arrow and the back key
 * return result code 301 before finishing.
 */
package com.ixnedor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.mvp.contract.CarItineraryContract;
import com.ixnedor.mvp.presenter.CarItineraryPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.EvaluateAdapter;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.RatingBar;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 行程单详情界面
 */
public class CarItineraryDetailActivity extends BaseActivity<CarItineraryPresenter> implements CarItineraryContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_startAddress)
    TextView tvStartAddress;
    @BindView(R.id.tv_gooff)
    TextView tvGooff;
    @BindView(R.id.tv_endAddress)
    TextView tvEndAddress;
    @BindView(R.id.tv_taskway)
    TextView tvTaskway;
    @BindView(R.id.im_realName)
    ImageView imRealName;
    @BindView(R.id.tv_laber)
    TextView tvLaber;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_schedule_startdate)
    TextView tvScheduleStartdate;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.im_headImage)
    ImageView imHeadImage;
    @BindView(R.id.tv_takeGoods)
    TextView tvTakeGoods;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.im_sex)
    ImageView im_sex;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_personCount)
    TextView tv_personCount;
    @BindView(R.id.tv_plateNumber)
    TextView tv_plateNumber;
    @BindView(R.id.tv_nearTips)
    TextView tv_nearTips;
    @BindView(R.id.btn_laber)
    TextView btnLaber;
    @BindView(R.id.btn_collection)
    TextView btnCollection;
    @BindView(R.id.tv_scheduleType)
    TextView tv_scheduleType;
    @BindView(R.id.tv_callphone)
    TextView tvCallphone;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_eva)
    LinearLayout llEva;
    @BindView(R.id.tv_plateColor)
    TextView tv_plateColor;
    @BindView(R.id.tv_acceptPrice)
    TextView tv_acceptPrice;
    @BindView(R.id.btn_cancelOrder)
    TextView btn_cancelOrder;
    @BindView(R.id.tv_schedule_state)
    TextView tv_schedule_state;

    /**
     * Created in initRecyclerView and filled only by setEvaInfo, so setEvaInfo depends on
     * initView(Bundle) having run first.
     */
    private EvaluateAdapter evaluateAdapter;
    /**
     * Result code handed to setResult on leaving, but only when isResult is true.
     */
    public static final int CARITINERARYDETAILCODE = 301;
    /**
     * Set to true when the user confirms the cancel dialog, before the presenter's request
     * finishes. Nothing in this class sets it back to false, so every later exit reports
     * CARITINERARYDETAILCODE.
     */
    boolean isResult;

    @Override
    protected CarItineraryPresenter createPresenter() {
        // Stores the presenter in mPresenter as well as returning it; initView and the click
        // handlers read that field directly.
        return mPresenter = new CarItineraryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car_itinerary_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.text_itinerary_detail);
        initToolbar();
        initRecyclerView();
        // The toolbar and review list are prepared before the Intent reaches the presenter, so any
        // callback into initView(ScheduleDetailDto) or setEvaInfo finds evaluateAdapter and the
        // views ready.
        mPresenter.initIntent(getIntent());
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Two columns with vertical scrolling turned off, so the review grid never scrolls by
        // itself and shows every row it is given.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        evaluateAdapter = new EvaluateAdapter(recyclerView);
        recyclerView.setAdapter(evaluateAdapter);
        // The stars only display the average that setEvaInfo passes in; the user cannot change
        // them by tapping.
        ratingBar.setClickable(false);
    }

    private void initToolbar() {
        // White status bar with dark status icons to match the white toolbar.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        // The navigation arrow behaves exactly like onBackPressed: it returns the result code only
        // after a confirmed cancel.
        toolbar.setNavigationOnClickListener(v -> {
            if (isResult) {
                setResult(CARITINERARYDETAILCODE);
                finish();
            } else {
                finish();
            }
        });
    }

    /**
     * Click targets are wired by CarItineraryDetailActivity_ViewBinding, which dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.tv_callphone, R.id.btn_laber, R.id.btn_collection, R.id.btn_shared, R.id.btn_cancelOrder, R.id.btn_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_callphone:
                // The presenter looks up the number and answers through callPhone.
                mPresenter.getPhoneNumber();
                break;
            case R.id.btn_collection:
                // Tag 0 selects the collection button and tag 1 the laber button; updateCollection
                // and updateUnCollection receive the same tags back.
                mPresenter.submitcollectinfo(0);
                break;
            case R.id.btn_laber:
                mPresenter.submitcollectinfo(1);
                break;
            case R.id.btn_navigation:
                // Three-entry chooser: the first entry calls routermap(1) for the start point and
                // the second calls routermap(2) for the end point. Each entry closes the dialog
                // before calling the presenter.
                RxDialogChoose ciePhoto = new RxDialogChoose(this);
                ciePhoto.setTv_one(getString(R.string.text_navigation_start));
                ciePhoto.setTv_two(getString(R.string.text_navigation_end));
                ciePhoto.setTv_three(getString(R.string.text_cancel));
                ciePhoto.getTv_one().setOnClickListener(view1 -> {
                    ciePhoto.dismiss();
                    mPresenter.routermap(1);
                });
                ciePhoto.getTv_two().setOnClickListener(view12 -> {
                    ciePhoto.dismiss();
                    mPresenter.routermap(2);
                });
                ciePhoto.show();
                break;
            case R.id.btn_cancelOrder:
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                rxDialogSureCancel.setContent(getString(R.string.text_cancel_schedule_tips));
                // isResult is set before canceOrder runs, so leaving the screen afterwards reports
                // the result code no matter how the request ends.
                rxDialogSureCancel.getTvSure().setOnClickListener(view1 -> {
                    rxDialogSureCancel.dismiss();
                    isResult = true;
                    mPresenter.canceOrder();
                });
                rxDialogSureCancel.show();
                break;
            case R.id.btn_shared:
                // Builds share text from the presenter's loaded model. For example, mi_type "1"
                // gives "【车找人】 日期 <addtime> 起点:<departure> 终点:<destination>". Any other type
                // value, "0" included, gives the 人找车 prefix.
                ScheduleDetailDto result = mPresenter.getModel().getResult();
                String mic_id = mPresenter.getModel().getMi_id();
                StringBuilder wechat = new StringBuilder();
                if (result.getMi_type().equals(String.valueOf(1))) {
                    wechat.append("【").append("车找人").append("】");
                } else {
                    wechat.append("【").append("人找车").append("】");
                }
                wechat.append(" 日期").append(" ").append(result.getMi_addtime()).
                        append(" 起点:").append(result.getMi_departure()).append(" 终点:").
                        append(result.getMi_destination());
                // Sends the plain text to the WeChat platform through the share library.
                new ShareAction(this).withText(wechat.toString()).setPlatform(SHARE_MEDIA.WEIXIN).share();
                // The analytics event is logged only when the model's mi_id is not an empty string
                // by RxDataUtils.isNullString; the share itself happens either way.
                if (!RxDataUtils.isNullString(mic_id)) {
                    MobclickAgent.onEvent(CarItineraryDetailActivity.this, "sharedWechat");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar arrow: return the result code only when a cancel was confirmed.
        if (isResult) {
            setResult(CARITINERARYDETAILCODE);
            finish();
        } else {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(ScheduleDetailDto bodyBean) {
        tvStartAddress.setText(bodyBean.getMi_departure());
        tvEndAddress.setText(bodyBean.getMi_destination());
        tvGooff.setText(bodyBean.getTimermark());
        tv_nearTips.setText(bodyBean.getFarname());
        // A taskway of "1" means a daily trip: only the time is shown, after the "every day"
        // prefix, and the taskway label is visible. Any other value shows the start date, a space,
        // then the time, and hides the label.
        if (bodyBean.getMi_taskway().equals(String.valueOf(1))) {
            tvScheduleStartdate.setText(getString(R.string.text_startoff_everday) + bodyBean.getMi_starttime());
            tvTaskway.setVisibility(View.VISIBLE);
        } else {
            tvScheduleStartdate.setText(getString(R.string.text_startoff) + bodyBean.getMi_startdate() + " " + bodyBean.getMi_starttime());
            tvTaskway.setVisibility(View.GONE);
        }
        //实名认证
        if (bodyBean.getMb_czrz().equals(String.valueOf(1))) {
            imRealName.setVisibility(View.VISIBLE);
        } else {
            imRealName.setVisibility(View.GONE);
        }
        // The state label starts hidden. A finished trip (mi_isover "1") shows the label and never
        // offers cancel. Otherwise cancel appears only when mi_state is "1" and the trip's mobile
        // equals StaticUtil.getPhone().
        tv_schedule_state.setVisibility(View.GONE);
        if (bodyBean.getMi_isover().equals(String.valueOf(1))) {
            tv_schedule_state.setVisibility(View.VISIBLE);
            btn_cancelOrder.setVisibility(View.GONE);
        } else if (bodyBean.getMi_state().equals(String.valueOf(1)) && bodyBean.getMi_mobile().equals(StaticUtil.getPhone())) {
            btn_cancelOrder.setVisibility(View.VISIBLE);
        } else {
            btn_cancelOrder.setVisibility(View.GONE);
        }
        // Type "1" shows the car fields, and each one is hidden when its value is empty. Type "0"
        // hides all car fields and labels the price as shareable. Any other type leaves those
        // views as they were.
        if (bodyBean.getMi_type().equals(String.valueOf(1))) {
            tv_scheduleType.setText(R.string.text_carforpeople);
            tv_scheduleType.setBackgroundColor(getResources().getColor(R.color.tv_inner_color_select));
            if (!RxDataUtils.isNullString(bodyBean.getMi_acceptprice())) {
                tv_acceptPrice.setText("可接受价格:" + bodyBean.getMi_acceptprice());
            } else {
                tv_acceptPrice.setVisibility(View.GONE);
            }
            if (!RxDataUtils.isNullString(bodyBean.getMi_car())) {
                tv_car.setVisibility(View.VISIBLE);
                tv_car.setText(bodyBean.getMi_car());
            } else {
                tv_car.setVisibility(View.GONE);
            }
            if (!RxDataUtils.isNullString(bodyBean.getMdi_car_number())) {
                tv_plateNumber.setText(bodyBean.getMdi_car_number());
            } else {
                tv_plateNumber.setVisibility(View.GONE);
            }
            String mdi_car_color = bodyBean.getMdi_car_color();
            if (!RxDataUtils.isNullString(mdi_car_color)) {
                tv_plateColor.setText(mdi_car_color + "车");
            } else {
                tv_plateColor.setVisibility(View.GONE);
            }
            if (!RxDataUtils.isNullString(bodyBean.getMi_takegoods())) {
                tvTakeGoods.setText("捎货:" + bodyBean.getMi_takegoods());
            } else {
                tvTakeGoods.setVisibility(View.GONE);
            }
        } else if (bodyBean.getMi_type().equals(String.valueOf(0))) {
            tv_car.setVisibility(View.GONE);
            tvTakeGoods.setVisibility(View.GONE);
            tv_plateNumber.setVisibility(View.GONE);
            tvTakeGoods.setVisibility(View.GONE);
            tv_plateColor.setVisibility(View.GONE);
            tv_scheduleType.setText(R.string.text_peopleforcar);
            tv_scheduleType.setBackgroundColor(getResources().getColor(R.color.orange_ff8a50));
            if (!RxDataUtils.isNullString(bodyBean.getMi_acceptprice())) {
                tv_acceptPrice.setText("可分摊价格:" + bodyBean.getMi_acceptprice());
            } else {
                tv_acceptPrice.setVisibility(View.GONE);
            }
        }

        // Both toggle buttons are first reset to the default white style, then turned orange when
        // their id is a number above 0. For example, "12" gives orange and a visible tvCollection,
        // while "0" gives the default style and a hidden tvCollection. A value that isNumeric
        // rejects keeps the default style and leaves tvCollection's visibility as it was.
        String mic_id1 = bodyBean.getMic_id1();
        btnCollection.setTextColor(getResources().getColor(R.color.lookcar_textcolor_default));
        btnCollection.setBackgroundResource(R.drawable.schedule_border_white);
        if (RxRegUtils.isNumeric(mic_id1)) {
            if (Integer.valueOf(mic_id1) > 0) {
                btnCollection.setTextColor(getResources().getColor(R.color.white));
                btnCollection.setBackgroundResource(R.drawable.schedule_border_orange);
                tvCollection.setVisibility(View.VISIBLE);
            } else {
                tvCollection.setVisibility(View.GONE);
            }
        }
        btnLaber.setTextColor(getResources().getColor(R.color.lookcar_textcolor_default));
        btnLaber.setBackgroundResource(R.drawable.schedule_border_white);
        String mic_id2 = bodyBean.getMic_id2();
        if (RxRegUtils.isNumeric(mic_id2)) {
            if (Integer.valueOf(mic_id2) > 0) {
                btnLaber.setTextColor(getResources().getColor(R.color.white));
                btnLaber.setBackgroundResource(R.drawable.schedule_border_orange);
                tvLaber.setVisibility(View.VISIBLE);
            } else {
                tvLaber.setVisibility(View.GONE);
            }
        }
        // An empty avatar falls back to a fixed default image. Either way the image is cropped to
        // a circle and cached on disk by Glide.
        String avaterurl = (!RxDataUtils.isNullString(bodyBean.getMb_avatar())) ?
                bodyBean.getMb_avatar() :
                "http://web.carpool.example/app/carpool/images/defaultimg.jpeg";
        Glide.with(this)
                .load(avaterurl)
                .bitmapTransform(new CropCircleTransformation(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imHeadImage);
        // Sex "1" selects the male icon and "2" the female icon. Anything else, including
        // non-numeric text, leaves sexResId at 0, and im_sex keeps its current background.
        String sex = bodyBean.getMi_sex();
        int sexResId = 0;
        if (RxRegUtils.isNumeric(sex)) {
            switch (Integer.valueOf(sex)) {
                case 1:
                    sexResId = R.mipmap.xingcheng_nanxing_icon;
                    break;
                case 2:
                    sexResId = R.mipmap.xingcheng_nvxing_icon;
                    break;
                default:
                    break;
            }
        }
        tv_name.setText(bodyBean.getMi_name());
        // For example, person "3" and views "10" give " / 3个人 / 10次浏览".
        tv_personCount.setText(" / " + bodyBean.getMi_person() + "个人" + " / " + bodyBean.getMi_views() + "次浏览");
        if (sexResId != 0) {
            im_sex.setBackgroundResource(sexResId);
        }
        tvRemark.setText("备注: " + bodyBean.getMi_remark());
    }

    @Override
    public void callPhone(String mobile) {
        // Called by the presenter after getPhoneNumber, with the number to dial.
        Router.call(this, mobile);
    }

    @Override
    public void updateCollection(int tag) {
        // Turns the button for the given tag to the selected style used in initView. Tags other
        // than 0 and 1 change nothing.
        switch (tag) {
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

    @Override
    public void updateUnCollection(int lable) {
        // Reverses updateCollection for the same tag values, restoring the default style and
        // hiding the matching label.
        switch (lable) {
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
        // Opens the map screen with whatever bundle the presenter built for the chosen start or
        // end point.
        Router.skipActivity(this, MapNavigationActivity.class, bundle);
    }

    @Override
    public void setEvaInfo(float avgstar, List<EvaluateInfo> infoList) {
        // llEva is made visible only here, so the review section appears once review data has
        // arrived.
        evaluateAdapter.setData(infoList);
        ratingBar.setStar(avgstar);
        llEva.setVisibility(View.VISIBLE);
    }
}
