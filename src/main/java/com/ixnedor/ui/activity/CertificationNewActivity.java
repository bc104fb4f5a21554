/*
 * Runs the vehicle-owner certification screen: it reads the first locally stored DriverInfo record
 * and uses its state to either fill and lock the form or leave it open for a new or repeated
 * submission. The license photos are taken by camera or picked from the gallery; onActivityResult
 * resolves each one to a file path, shows it and hands the path to the presenter. The brand comes
 * back as a result from CarInfoSelectActivity, and the color is chosen in a dialog that showColors
 * builds from presenter data. On submit, onViewClicked checks the plate with isCarNo and checks
 * that brand and color are non-empty before it calls mPresenter.uploadCarOwnerInfo.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CarColor;
import com.ixnedor.bean.CarColorDetail;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.mvp.contract.CertificationContract;
import com.ixnedor.mvp.presenter.CertificationPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.CarColorAdapter;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.util.RxTextUtils;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.Dialog_view;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The view half of the certification MVP pair. The presenter calls back into showLoading,
 * hiddeLoading, the dialog methods and showColors, and this class calls into the presenter and its
 * model to report images and submit data.
 */
public class CertificationNewActivity extends BaseActivity<CertificationPresenter> implements CertificationContract.View {

    /**
     * Request codes come in pairs, one per license image: 301 and 401 are the camera captures, and
     * 302 and 402 are the gallery picks. Only the camera codes are passed on to
     * mPresenter.lubanImg, so the presenter sees just two image kinds.
     */
    private static final int MYDRIVERLICENSEPHOTO = 302;
    private static final int MYDRIVINGLICENSEPHOTO = 402;
    public static final int MYDRIVINGLICENSE = 401;
    public static final int MYDRIVERLICENSE = 301;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.im_mydriverLicense)
    ImageView imMydriverLicense;
    @BindView(R.id.im_myDrivinglicense)
    ImageView imMyDrivinglicense;
    @BindView(R.id.tv_Img1)
    TextView tvImg1;
    @BindView(R.id.tv_Img2)
    TextView tvImg2;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_mydriverLicense)
    TextView tv_mydriverLicense;
    @BindView(R.id.tv_myDrivinglicense)
    TextView tv_myDrivinglicense;
    @BindView(R.id.rl_select_brands)
    RelativeLayout rl_select_brands;
    @BindView(R.id.rl_select_colors)
    RelativeLayout rl_select_colors;
    @BindView(R.id.tv_select_car_brands)
    TextView tv_select_car_brands;
    @BindView(R.id.tv_select_car_color)
    TextView tv_select_car_color;
    @BindView(R.id.et_carNo)
    EditText et_carNo;
    /**
     * Created once in init and reused; showLoading and hiddeLoading toggle this one instance
     * instead of making new dialogs.
     */
    private WaitDialog mWaitDialog;
    /**
     * Filled in onActivityResult from the URI of the captured or picked image, and overwritten by
     * each new pick for the same license.
     */
    private String driverLicensePath;
    private String drivingLicensePath;
    private Dialog_view colorDialog;
    /**
     * Backing list for carColorAdapter, rebuilt on every showColors call. The click listeners read
     * and update the selection flags held here.
     */
    private List<CarColorDetail> carColorDetails = new ArrayList<>();
    private CarColorAdapter carColorAdapter;

    /**
     * Order matters: initToolbar sets the status text from DriverInfo, and init fills and locks
     * the form fields and creates mWaitDialog.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        init();
    }

    /**
     * Branches on DriverInfo.getState(): 1 locks everything and hides submit, 0 does the same
     * while review is pending, and 2 refills the fields but leaves them editable. With no record
     * or any other state, the layout defaults stay and the form is open.
     */
    private void init() {

        // findFirst returns null when no DriverInfo row exists locally, so every branch below is
        // skipped and the form stays empty and editable.
        DriverInfo driverInfo = DataSupport.findFirst(DriverInfo.class);
        if (driverInfo != null) {
            int state = driverInfo.getState();
            if(state == 1){
                /*审核通过*/
                et_carNo.setText(driverInfo.getCarNumber());
                // Making the plate field unfocusable, together with the non-clickable rows and
                // images below, stops the user from editing an approved record.
                et_carNo.setFocusable(false);
                tv_select_car_brands.setText(driverInfo.getCarBrand());
                rl_select_brands.setClickable(false);
                tv_select_car_color.setText(driverInfo.getCarColor());
                rl_select_colors.setClickable(false);
                if (driverInfo != null) {
                    String driverLicenseImg = driverInfo.getDriverLicenseImg();
                    String drivingLicenseImg = driverInfo.getDrivingLicenseImg();
                    if (!RxDataUtils.isNullString(driverLicenseImg)) {
                        // Images come from stored URLs here, so DiskCacheStrategy.ALL lets Glide
                        // reuse cached data. The placeholder label tvImg1 is hidden only when a
                        // URL is present.
                        Glide.with(this).load(driverLicenseImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imMydriverLicense);
                        tvImg1.setVisibility(View.GONE);
                    }
                    if (!RxDataUtils.isNullString(drivingLicenseImg)) {
                        Glide.with(this).load(drivingLicenseImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imMyDrivinglicense);
                        tvImg2.setVisibility(View.GONE);
                    }

                }
                // Removing clickability here also stops the @OnClick handler from opening the
                // photo chooser for these images.
                imMydriverLicense.setClickable(false);
                imMyDrivinglicense.setClickable(false);
                ll_agree.setVisibility(View.GONE);

                btn_submit.setVisibility(View.GONE);
            }else if( state == 2){
                /*审核不通过*/
                et_carNo.setText(driverInfo.getCarNumber());
                tv_select_car_brands.setText(driverInfo.getCarBrand());
                tv_select_car_color.setText(driverInfo.getCarColor());
                if (driverInfo != null) {
                    String driverLicenseImg = driverInfo.getDriverLicenseImg();
                    String drivingLicenseImg = driverInfo.getDrivingLicenseImg();
                    if (!RxDataUtils.isNullString(driverLicenseImg)) {
                        Glide.with(this).load(driverLicenseImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imMydriverLicense);
                        tvImg1.setVisibility(View.GONE);
                        // Seeds the presenter's model with the existing image URLs. A resubmission
                        // then carries the earlier images unless the user replaces them through
                        // onActivityResult and lubanImg.
                        mPresenter.getModel().setMydriverlicese(driverLicenseImg);
                    }
                    if (!RxDataUtils.isNullString(drivingLicenseImg)) {
                        Glide.with(this).load(drivingLicenseImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imMyDrivinglicense);
                        tvImg2.setVisibility(View.GONE);
                        mPresenter.getModel().setMydrivinglicense(drivingLicenseImg);
                    }

                }

                ll_agree.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
            }else if(state == 0){
                /*审核中*/
                et_carNo.setText(driverInfo.getCarNumber());
                et_carNo.setFocusable(false);
                tv_select_car_brands.setText(driverInfo.getCarBrand());
                rl_select_brands.setClickable(false);
                tv_select_car_color.setText(driverInfo.getCarColor());
                rl_select_colors.setClickable(false);
                if (driverInfo != null) {
                    String driverLicenseImg = driverInfo.getDriverLicenseImg();
                    String drivingLicenseImg = driverInfo.getDrivingLicenseImg();
                    if (!RxDataUtils.isNullString(driverLicenseImg)) {
                        Glide.with(this).load(driverLicenseImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imMydriverLicense);
                        tvImg1.setVisibility(View.GONE);
                    }
                    if (!RxDataUtils.isNullString(drivingLicenseImg)) {
                        Glide.with(this).load(drivingLicenseImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imMyDrivinglicense);
                        tvImg2.setVisibility(View.GONE);
                    }

                }
                imMydriverLicense.setClickable(false);
                imMyDrivinglicense.setClickable(false);
                ll_agree.setVisibility(View.GONE);

                btn_submit.setVisibility(View.GONE);
            }
        }
        // The agreement box always starts checked, whatever the state. A resultCode of 201 from
        // any child activity also re-checks it.
        cbAgree.setChecked(true);
        // The wait dialog exists only after this line runs; showLoading and hiddeLoading do
        // nothing while it is null.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_certification_new;
    }

    /**
     * Result codes are checked before request codes. A CarInfoSelectActivity.RESULT_CAR result
     * fills the brand from the "name" extra, and 201 re-checks agreement, whichever request
     * produced them. The switch then handles the four image request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads data without a null check, so this relies on CarInfoSelectActivity always
        // attaching an Intent when it returns RESULT_CAR.
        if (resultCode == CarInfoSelectActivity.RESULT_CAR) {
            String name = data.getStringExtra("name");
            tv_select_car_brands.setText(name);
        }
        if (resultCode == 201){
            cbAgree.setChecked(true);
        }

        switch (requestCode) {
            case MYDRIVINGLICENSE:
                // A cancelled camera capture returns here without touching drivingLicensePath or
                // the preview.
                if (resultCode != RESULT_OK) return;
                // The camera result does not carry the image; the URI comes from the static
                // RxPhotoUtils.imageUriFromCamera, which is read here after openCameraImage
                // returns its result.
                Uri drivingCameraUri = RxPhotoUtils.imageUriFromCamera;
                drivingLicensePath = StaticUtil.getFilePath(drivingCameraUri);
                mPresenter.lubanImg(drivingLicensePath,MYDRIVINGLICENSE);
                showDrivingLicense(drivingCameraUri);
                break;
            case MYDRIVINGLICENSEPHOTO:
                if (data == null) {
                    return;
                }
                Uri drivingPickedUri = data.getData();
                drivingLicensePath = StaticUtil.getFilePath(drivingPickedUri);
                // A gallery pick is reported under the camera code MYDRIVINGLICENSE, so the
                // presenter treats both sources of the driving license the same way.
                mPresenter.lubanImg(drivingLicensePath,MYDRIVINGLICENSE);
                showDrivingLicense(drivingPickedUri);
                break;
            // This case does not check resultCode. It goes on only if the camera URI resolves to a
            // non-empty path whose file exists, so a cancelled capture that left no file is
            // ignored.
            case MYDRIVERLICENSE:
                Uri driverCameraUri = RxPhotoUtils.imageUriFromCamera;
                driverLicensePath = StaticUtil.getFilePath(driverCameraUri);
                if (RxDataUtils.isEmpty(driverLicensePath)) {
                    return;
                } else {
                    if (new File(driverLicensePath).exists()) {
                        showDriverLicense(driverCameraUri);
                        mPresenter.lubanImg(driverLicensePath,MYDRIVERLICENSE);
                    }
                }
                break;
            case MYDRIVERLICENSEPHOTO:
                // A back press in the gallery usually delivers a null Intent, so there is no URI
                // to resolve and the previous image stays.
                if (data == null) {
                    return;
                }
                Uri driverPickedUri = data.getData();
                driverLicensePath = StaticUtil.getFilePath(driverPickedUri);
                mPresenter.lubanImg(driverLicensePath,MYDRIVERLICENSE);
                showDriverLicense(driverPickedUri);
                break;
        }
    }

    /**
     * DiskCacheStrategy.RESULT caches only the transformed bitmap for these local URIs. Hiding
     * tvImg1 removes the "add photo" label once a preview is shown.
     */
    private void showDriverLicense(Uri uri) {
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imMydriverLicense);
        tvImg1.setVisibility(View.GONE);
    }

    private void showDrivingLicense(Uri uri) {
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imMyDrivinglicense);
        tvImg2.setVisibility(View.GONE);
    }

    @Override
    protected CertificationPresenter createPresenter() {
        // Assigns the field directly as well as returning it, so mPresenter is set even before the
        // base class stores the return value.
        mPresenter = new CertificationPresenter(this);
        return mPresenter;
    }

    /**
     * The isFinishing guard avoids showing a window for an activity that is being torn down. The
     * isShowing check makes repeated calls harmless.
     */
    @Override
    public void showLoading() {
        if (mWaitDialog != null && !isFinishing()) {
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        }
    }

    @Override
    public void hiddeLoading() {
        // Uses hide rather than dismiss so that the single mWaitDialog can be shown again by later
        // showLoading calls.
        if (mWaitDialog != null && !isFinishing()) {
            if (mWaitDialog.isShowing()) {
                mWaitDialog.hide();
            }
        }
    }

    /**
     * Its sure button finishes the activity, so the presenter uses this for messages that end the
     * flow. showTipsDialog below only informs and leaves the screen open.
     */
    @Override
    public void showContentDialog(String content) {
        final RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(content);
        rxDialogSure.getTvSure().setOnClickListener(v->{
            finish();
        });
        rxDialogSure.show();
    }

    @Override
    public void showTipsDialog(String error) {
        RxDialogSure sure = new RxDialogSure(this);
        sure.setContent(error);
        sure.show();
    }

    /**
     * Copies each CarColor into a CarColorDetail with a selection flag and preselects index 0, so
     * exactly one entry is selected whenever the list is not empty. Each call inflates and shows a
     * new dialog; with an empty list the sure button leaves the color text as it was.
     */
    @Override
    public void showColors(List<CarColor> colors) {
        carColorDetails.clear();
        for (int i = 0; i < colors.size(); i++) {
            CarColorDetail carColorDetail = new CarColorDetail();
            carColorDetail.setColorName(colors.get(i).getColorName());
            carColorDetail.setColorValue(colors.get(i).getColorValue());
            if (i == 0) {
                carColorDetail.setSelect(true);
            }
            carColorDetails.add(carColorDetail);
        }
        View view = View.inflate(this, R.layout.layout_select_colors, null);
        // setCanceledOnTouchOutside(false) means the dialog closes only through the cancel or sure
        // buttons.
        colorDialog = new Dialog_view(this, 0, 0, view, R.style.ActionSheetDialogStyle);
        colorDialog.setCanceledOnTouchOutside(false);
        ListView lv_car_color = view.findViewById(R.id.lv_car_color);
        carColorAdapter = new CarColorAdapter(carColorDetails, this);
        lv_car_color.setAdapter(carColorAdapter);
        lv_car_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps single selection: for a tap at position 2 of 4 items, indexes 0, 1 and 3
                // become false and index 2 becomes true, and then the adapter redraws.
                for (int i = 0; i < carColorDetails.size(); i++) {
                    if (position == i) {
                        carColorDetails.get(i).setSelect(true);
                    } else {
                        carColorDetails.get(i).setSelect(false);
                    }
                }
                carColorAdapter.notifyDataSetChanged();
            }
        });
        TextView tv_color_cancel = view.findViewById(R.id.tv_color_cancel);
        tv_color_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorDialog.dismiss();
            }
        });
        // Because the flags allow only one selected item, the loop writes exactly one name. Cancel
        // dismisses without changing tv_select_car_color.
        TextView tv_color_sure = view.findViewById(R.id.tv_color_sure);
        tv_color_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < carColorDetails.size(); i++) {
                    if (carColorDetails.get(i).isSelect()) {
                        tv_select_car_color.setText(carColorDetails.get(i).getColorName());
                    }
                }
                colorDialog.dismiss();
            }
        });
        colorDialog.show();
    }

    private void initToolbar() {
        tvTitle.setText(R.string.owner_certification);
        // Sets a white status bar with dark icons so the toolbar area stays readable.
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
        // Builds the agreement line as two spans in different colors; tapping tv_agree opens
        // UseAgreementActivity through onViewClicked.
        RxTextUtils.getBuilder("")
                .setAlign(Layout.Alignment.ALIGN_NORMAL).append("我已同意并阅读")
                .setForegroundColor(getResources().getColor(R.color.login_text_default))
                .setAlign(Layout.Alignment.ALIGN_NORMAL).append("《免责声明》")
                .setAlign(Layout.Alignment.ALIGN_NORMAL).setForegroundColor(getResources().getColor(R.color.home_green))
                .into(tv_agree);
        // Queries DriverInfo again to set the status banner. The license captions are visible only
        // in the approved state 1 and are hidden in every other case, including when no record
        // exists.
        DriverInfo driverInfo = DataSupport.findFirst(DriverInfo.class);
        if (driverInfo != null) {
            int state = driverInfo.getState();
            if (state == 2) {
                tvState.setText(R.string.text_no_pass_commit);
                tvState.setTextColor(getResources().getColor(R.color.orange));
                tv_mydriverLicense.setVisibility(View.GONE);
                tv_myDrivinglicense.setVisibility(View.GONE);
            } else if (state == 1) {
                tvState.setText(R.string.text_pass_auth);
                tvState.setTextColor(getResources().getColor(R.color.home_green));
                tv_mydriverLicense.setVisibility(View.VISIBLE);
                tv_myDrivinglicense.setVisibility(View.VISIBLE);
            } else if (state == 0) {
                tvState.setText("您的申请正在审核中，请您耐心等待");
                tvState.setTextColor(getResources().getColor(R.color.home_green));
                tv_mydriverLicense.setVisibility(View.GONE);
                tv_myDrivinglicense.setVisibility(View.GONE);
            }else{
                tv_mydriverLicense.setVisibility(View.GONE);
                tv_myDrivinglicense.setVisibility(View.GONE);
            }
        }else{
            tv_mydriverLicense.setVisibility(View.GONE);
            tv_myDrivinglicense.setVisibility(View.GONE);
        }

    }

    //校验车牌号格式
    public static boolean isCarNo(String carNo){
        if(carNo != null && !carNo.equals("")){
            String chineseProvinceStr =  "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼甲乙丙己庚辛壬寅辰戍午未申";
            //判断中文汉字是否在列表中
            boolean isCon = chineseProvinceStr.contains(carNo.substring(0,1));
            if(!isCon){
                return false;
            }
            if(carNo.length() < 2){
                return false;
            }
            //判断第二个字符是否为字母
            String engStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
            if(!engStr.contains(carNo.substring(1,2))){
                return false;
            }
            //判断第三个字符以后是否为字母和数字的组合
            String carStrLast = carNo.substring(2,carNo.length());
            String engStr1 = "I";
            String engStr2= "i";
            String engStr3 = "O";
            String engStr4 = "o";
            if(carStrLast.contains(engStr1) || carStrLast.contains(engStr2) || carStrLast.contains(engStr3)
                    || carStrLast.contains(engStr4)){
                return false;
            }
            String engStrAll = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
            int count = 0;
            // count only grows when the loop does not return, so it always equals carNo.length() -
            // 2. The 5-or-6 test therefore accepts total lengths of 7 or 8 only.
            for(int i = 2; i < carNo.length(); i++){
                String txt = carNo.substring(i,i+1);
                if(!engStrAll.contains(txt)){
                    return false;
                }else{
                    count++;
                }
            }
            if(5 == count || 6 == count){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }


    /**
     * Checks the trimmed EditText text with looser rules than isCarNo. "新车" passes; any
     * 7-character string made only of ASCII letters and digits passes; otherwise a string of
     * length 2 to 7 passes when its first one or two characters match an entry in str. Example:
     * "京A123" passes on the one-character prefix with length 5.
     */
    static public boolean isPlateNo(EditText edt) {
        String platNo = edt.getText().toString().trim();
        if (platNo == null || platNo.equals("")) {
            return false;
        }
        String str[] = new String[]{"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪",
              "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤",
              "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青",
              "宁", "新", "农", "台", "中", "武", "WJ","亥","戌", "酉", "申",
                "未", "午", "巳", "辰", "卯", "寅", "丑", "子","葵", "壬", "辛", "庚", "己",
                "戊","丁","丙","乙","甲","河北","山西","北京","北","南","兰","沈","济","成","广","海","空","军","京V","使"};

        if (platNo.equals("新车")) {
            return true;
        }
        // Every character is counted, so count == 7 means the whole string is alphanumeric, e.g.
        // "AB12345".
        if (platNo.length() == 7) {
            int count = 0;
            for (int i = 0; i < platNo.length(); i++) {
                if ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(platNo.charAt(i)) != -1) {
                    count++;
                }
            }
            if(count == 7){
                return true;
            }
        }
        // The length > 1 guard keeps substring(0, 2) in range; a one-character input always
        // returns false.
        if (platNo.length() > 1) {
            String pro = platNo.substring(0, 1);
            String provice = platNo.substring(0, 2);
            for (int i = 0; i < str.length; i++) {
                if (str[i].equals(pro) && platNo.length() <= 7) {
                    return true;
                } else if (str[i].equals(provice) && platNo.length() <= 7) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Required by CertificationContract.View. These callbacks have empty bodies in this activity,
     * so presenter calls to them do nothing here.
     */
    @Override
    public void updateOneStep() {

    }

    @Override
    public void updateTwoStep() {

    }

    @Override
    public void nextStep() {

    }

    @Override
    public void shownextStep() {

    }

    /**
     * One ButterKnife handler serves every clickable view and dispatches on the view id. Views
     * disabled in init produce no clicks, so locked states cannot reopen pickers or submit.
     */
    @OnClick({R.id.btn_submit, R.id.im_mydriverLicense, R.id.im_myDrivinglicense, R.id.tv_agree,R.id.rl_select_brands,R.id.rl_select_colors})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //提交审核
                if(!"".equals(et_carNo.getText().toString().trim())){
                    if(isCarNo(et_carNo.getText().toString().trim())){
                        if(tv_select_car_brands.getText().toString() != null && !"".equals(tv_select_car_brands.getText().toString())){
                            if(tv_select_car_color.getText().toString() != null && !"".equals(tv_select_car_color.getText().toString())){
                                mPresenter.uploadCarOwnerInfo(et_carNo.getText().toString().trim(),tv_select_car_brands.getText().toString(),tv_select_car_color.getText().toString());
                            }else{
                                final RxDialogSure rxDialogSure = new RxDialogSure(this);
                                rxDialogSure.setContent("请选择车辆颜色");
                                rxDialogSure.show();
                            }
                        }else{
                            final RxDialogSure rxDialogSure = new RxDialogSure(this);
                            rxDialogSure.setContent("请选择车系名称");
                            rxDialogSure.show();
                        }
                    }else{
                        final RxDialogSure rxDialogSure = new RxDialogSure(this);
                        rxDialogSure.setContent("请输入合法车牌号");
                        rxDialogSure.show();
                        return;
                    }
                }else{
                    final RxDialogSure rxDialogSure = new RxDialogSure(this);
                    rxDialogSure.setContent("请输入合法车牌号");
                    rxDialogSure.show();
                    return;
                }
                break;
            case R.id.im_mydriverLicense:
                // Camera and gallery each ask for their permission first; the chooser closes and
                // the picker opens only in the granted callback. The request codes send results to
                // the driver-license cases in onActivityResult.
                final RxDialogChoose rxDialogChoose2 = new RxDialogChoose(this);
                rxDialogChoose2.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose2.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose2.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose2.getTv_one().setOnClickListener(v-> {
                    RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose2.cancel();
                        RxPhotoUtils.openCameraImage(CertificationNewActivity.this, MYDRIVERLICENSE);
                    }); });
                rxDialogChoose2.getTv_two().setOnClickListener(v-> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose2.cancel();
                        RxPhotoUtils.openLocalImage(CertificationNewActivity.this, MYDRIVERLICENSEPHOTO);
                    });
                });
                rxDialogChoose2.show();
                break;
            case R.id.im_myDrivinglicense:
                // Same flow as the driver-license chooser, but with the driving-license codes 401
                // and 402, so the result updates imMyDrivinglicense and drivingLicensePath.
                final RxDialogChoose rxDialogChoose3 = new RxDialogChoose(this);
                rxDialogChoose3.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose3.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose3.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose3.getTv_one().setOnClickListener(v-> {
                    RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose3.cancel();
                        RxPhotoUtils.openCameraImage(CertificationNewActivity.this, MYDRIVINGLICENSE);
                    }); });
                rxDialogChoose3.getTv_two().setOnClickListener(v-> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose3.cancel();
                        RxPhotoUtils.openLocalImage(CertificationNewActivity.this, MYDRIVINGLICENSEPHOTO);
                    });
                });
                rxDialogChoose3.show();
                break;
            case R.id.tv_agree:
                //跳转到免责声明
                Router.skipActivityResultCode(CertificationNewActivity.this, UseAgreementActivity.class,5);
                break;
            case R.id.rl_select_brands:
                //选择车系名称
                Router.skipActivityResultCode(this, CarInfoSelectActivity.class,1);
                break;
            case R.id.rl_select_colors:
                //选择车辆颜色
                mPresenter.setCarColor();
                break;
        }
    }

}
