/*
 * Drives the image step of the certification flow held by CertificationActivity. Four image slots
 * (imMydriverLicense, imMyDrivinglicense, imIdcardPositive, imIdcardSide) each open a choose
 * dialog that offers camera or gallery. Each slot has a camera request code (301, 401, 501, 601)
 * and a gallery code (302, 402, 502, 602), and onActivityResult maps either code back to its slot.
 * For that slot it resolves a file path, passes it to activity.uploadImg keyed by the camera code,
 * and shows a preview. init prefills the slots from the first stored DriverInfo, and submit is
 * gated on the agree checkbox, which a returned result code can tick.
 */
package com.ixnedor.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.CertificationActivity;
import com.ixnedor.ui.activity.DisclaimerActivity;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.io.File;

import org.litepal.crud.DataSupport;

public class ThreeAuthenticationFragment extends BaseFragment {
    /**
     * Gallery request codes. Each is its slot's camera code plus one, and for these codes
     * onActivityResult reads the picked image from the returned Intent.
     */
    private static final int MYDRIVERLICENSEPHOTO = 302;
    private static final int MYDRIVINGLICENSEPHOTO = 402;
    private static final int IDCARDPOSITIVEPHOTO = 502;
    private static final int IDCARDSIDEPHOTO = 602;




    /**
     * Camera request codes. They are public and are also the image-type key passed to
     * activity.uploadImg from both camera and gallery results, so a gallery pick returning 302
     * still uploads under 301.
     */
    public static final int MYDRIVERLICENSE=301;
    public static final int MYDRIVINGLICENSE=401;
    public static final int IDCARDPOSITIVE=501;
    public static final int IDCARDSIDE=601;

    @BindView(R.id.im_mydriverLicense)
    ImageView imMydriverLicense;
    @BindView(R.id.im_myDrivinglicense)
    ImageView imMyDrivinglicense;
    @BindView(R.id.im_idcard_positive)
    ImageView imIdcardPositive;
    @BindView(R.id.im_idcard_side)
    ImageView imIdcardSide;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    /**
     * Placeholder labels over the image slots; each is hidden once its slot shows an image.
     */
    @BindView(R.id.tv_Img1)
    TextView tvImg1;
    @BindView(R.id.tv_Img2)
    TextView tvImg2;
    @BindView(R.id.tv_Img3)
    TextView tvImg3;
    @BindView(R.id.tv_Img4)
    TextView tvImg4;

    /**
     * Local file path last resolved by StaticUtil.getFilePath for each slot in onActivityResult.
     */
    private String mydriverlicese;
    private String mydrivinglicense;
    private String idcardpositive;
    private String idcardside;
    /**
     * Host activity, assigned in finishCreateView. Every click branch and init call into it, so it
     * must be set before they run.
     */
    private CertificationActivity activity;



    @OnClick({R.id.btn_preStep, R.id.btn_submit,R.id.im_mydriverLicense,R.id.im_myDrivinglicense,R.id.im_idcard_positive,
            R.id.im_idcard_side, R.id.tv_agree})
    public void onViewClicked(View view) {
        // One handler serves every bound click. The four image-slot branches repeat the same
        // dialog setup and differ only in their request codes.
        switch (view.getId()) {
            case R.id.btn_preStep:
                activity.updateThPreStep();
                break;
            case R.id.btn_submit:
                // Submit is refused with a dialog until the agree box is ticked. The box is ticked
                // by hand, by init when stored driver info exists, or by a 201 result code.
                if (!cbAgree.isChecked()) {
                    RxDialogSure sure = new RxDialogSure(getContext());
                    sure.setContent(getString(R.string.text_please_agree_disclaimer));
                    sure.show();
                    return;
                }
                activity.commitThStep();
                break;
            case R.id.im_mydriverLicense:
                // Option one leads to the camera with the slot's camera code and option two to the
                // gallery with its gallery code. Option three only gets its label here.
                RxDialogChoose rxDialogChoose = new RxDialogChoose(getContext());
                rxDialogChoose.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose.getTv_one().setOnClickListener(v -> {
                    RxPermissionsUtils.requestCamera(activity, () -> {
                        // The dialog is closed inside the callback given to the permission
                        // request, so it stays open until that callback runs.
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openCameraImage(this,MYDRIVERLICENSE);
                    });

                });
                rxDialogChoose.getTv_two().setOnClickListener(v -> {

                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openLocalImage(this,MYDRIVERLICENSEPHOTO);
                    });


                });
                rxDialogChoose.show();
                break;
            case R.id.im_myDrivinglicense:
                RxDialogChoose rxDialogChoose1 = new RxDialogChoose(getContext());
                rxDialogChoose1.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose1.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose1.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose1.getTv_one().setOnClickListener(v -> {
                    RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose1.cancel();
                        RxPhotoUtils.openCameraImage(this,MYDRIVINGLICENSE);
                    });

                });
                rxDialogChoose1.getTv_two().setOnClickListener(v -> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose1.cancel();
                        RxPhotoUtils.openLocalImage(this,MYDRIVINGLICENSEPHOTO);
                    });


                });
                rxDialogChoose1.show();
                break;
            case R.id.im_idcard_positive:
                RxDialogChoose rxDialogChoose2 = new RxDialogChoose(getContext());
                rxDialogChoose2.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose2.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose2.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose2.getTv_one().setOnClickListener(v ->
                        RxPermissionsUtils.requestCamera(activity, () -> {
                            rxDialogChoose2.cancel();
                            RxPhotoUtils.openCameraImage(this,IDCARDPOSITIVE);
                        }));
                rxDialogChoose2.getTv_two().setOnClickListener(v -> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose2.cancel();
                        RxPhotoUtils.openLocalImage(this,IDCARDPOSITIVEPHOTO);
                    });
                });
                rxDialogChoose2.show();
                break;
            case R.id.im_idcard_side:
                RxDialogChoose rxDialogChoose3 = new RxDialogChoose(getContext());
                rxDialogChoose3.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose3.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose3.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose3.getTv_one().setOnClickListener(v ->
                        RxPermissionsUtils.requestCamera(activity, () -> {
                            rxDialogChoose3.cancel();
                            RxPhotoUtils.openCameraImage(this,IDCARDSIDE);
                        }));

                rxDialogChoose3.getTv_two().setOnClickListener(v -> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose3.cancel();
                        RxPhotoUtils.openLocalImage(this,IDCARDSIDEPHOTO);
                    });
                });
                rxDialogChoose3.show();
                break;
            case R.id.tv_agree:
                // Opens the disclaimer with request code 5. No switch case in onActivityResult
                // matches 5, so only the 201 resultCode check acts on its return.
                Router.skipActivityResultCode(this, getContext(), DisclaimerActivity.class,5);
                break;
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The cast throws ClassCastException under any other host. It must come before init, which
        // calls activity.setImageUrl.
        activity = (CertificationActivity) getActivity();
        init();

    }

    private void init() {
        // Takes the first stored DriverInfo row through LitePal. With no row, the slots stay empty
        // and the agree box keeps its layout state.
        DriverInfo driverInfo = DataSupport.findFirst(DriverInfo.class);
        if (driverInfo!=null){
            String mdi_driverlicense_img = driverInfo.getMdi_driverlicense_img();
            String mdi_driverlicense_img2 = driverInfo.getMdi_driverlicense_img2();
            String mdi_idcard_img = driverInfo.getMdi_idcard_img();
            String mdi_idcard_img2 = driverInfo.getMdi_idcard_img2();
            // Each nonblank stored URL is loaded into its slot with DiskCacheStrategy.ALL, hides
            // that slot's label and is registered with the activity under index 1 to 4, in slot
            // order.
            if (!RxDataUtils.isNullString(mdi_driverlicense_img)){
                Glide.with(this).load(mdi_driverlicense_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(imMydriverLicense);
                tvImg1.setVisibility(View.GONE);
                activity.setImageUrl(1,mdi_driverlicense_img);
            }
            if (!RxDataUtils.isNullString(mdi_driverlicense_img2)){
                Glide.with(this).load(mdi_driverlicense_img2).diskCacheStrategy(DiskCacheStrategy.ALL).into(imMyDrivinglicense);
                tvImg2.setVisibility(View.GONE);
                activity.setImageUrl(2,mdi_driverlicense_img2);
            }
            if (!RxDataUtils.isNullString(mdi_idcard_img)){
                Glide.with(this).load(mdi_idcard_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(imIdcardPositive);
                tvImg3.setVisibility(View.GONE);
                activity.setImageUrl(3,mdi_idcard_img);
            }
            if (!RxDataUtils.isNullString(mdi_idcard_img2)){
                Glide.with(this).load(mdi_idcard_img2).diskCacheStrategy(DiskCacheStrategy.ALL).into(imIdcardSide);
                tvImg4.setVisibility(View.GONE);
                activity.setImageUrl(4,mdi_idcard_img2);
            }
            // An existing record ticks the agree box even when every image URL is blank.
            cbAgree.setChecked(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Runs for every request code before the switch, so a 201 from any returned activity ticks
        // the box, and the returns inside the switch cannot skip it.
        if (resultCode == 201){
            cbAgree.setChecked(true);
        }
        Uri sourceUri ;

        switch (requestCode){
            case MYDRIVERLICENSEPHOTO:
                // Gallery branches stop on a null Intent and do not test resultCode. Otherwise the
                // Intent's data URI is resolved to a path, uploaded, then previewed.
                if (result == null) {
                    return;
                }
                sourceUri = result.getData();


                mydriverlicese = StaticUtil.getFilePath(sourceUri);
                activity.uploadImg(mydriverlicese,MYDRIVERLICENSE);
                mydriverlicense(sourceUri);

                break;
            case MYDRIVINGLICENSEPHOTO:
                if (result == null) {
                    return;
                }
                sourceUri = result.getData();

                mydrivinglicense = StaticUtil.getFilePath(sourceUri);
                activity.uploadImg(mydrivinglicense,MYDRIVINGLICENSE);
                mydrivinglicense(sourceUri);
                break;
            case IDCARDPOSITIVEPHOTO:
                if (result == null) {
                    return;
                }
                sourceUri = result.getData();

                idcardpositive = StaticUtil.getFilePath(sourceUri);
                activity.uploadImg(idcardpositive,IDCARDPOSITIVE);
                idcardpositive(sourceUri);
                break;
            case IDCARDSIDEPHOTO:
                if (result == null) {
                    return;
                }
                sourceUri = result.getData();
               idcardside = StaticUtil.getFilePath(sourceUri);
                activity.uploadImg(idcardside,IDCARDSIDE);
                idcardside(sourceUri);
                break;

            case MYDRIVERLICENSE:
                // Camera branches ignore the Intent and read the URI from the static
                // RxPhotoUtils.imageUriFromCamera.
                sourceUri = RxPhotoUtils.imageUriFromCamera;
                mydriverlicese = StaticUtil.getFilePath(sourceUri);
                // Unlike the other camera branches, this one tests no resultCode. It needs a
                // nonempty path whose file exists, and it previews before uploading.
                if (RxDataUtils.isEmpty(mydriverlicese))return;
                File file = new File(mydriverlicese);
                if (file.exists()){
                    mydriverlicense(sourceUri);
                    activity.uploadImg(mydriverlicese,MYDRIVERLICENSE);
                }

                break;
            case MYDRIVINGLICENSE:
                // Any result other than RESULT_OK leaves this slot unchanged and uploads nothing.
                if (resultCode != Activity.RESULT_OK) return;
                sourceUri = RxPhotoUtils.imageUriFromCamera;
                mydrivinglicense = StaticUtil.getFilePath(sourceUri);
                activity.uploadImg(mydrivinglicense,MYDRIVINGLICENSE);
                mydrivinglicense(sourceUri);
                break;
            case IDCARDPOSITIVE:
                if (resultCode != Activity.RESULT_OK) return;
                sourceUri = RxPhotoUtils.imageUriFromCamera;

                idcardpositive = StaticUtil.getFilePath(sourceUri);
                activity.uploadImg(idcardpositive,IDCARDPOSITIVE);
                idcardpositive(sourceUri);
                break;
            case IDCARDSIDE:
                if (resultCode != Activity.RESULT_OK) return;
                sourceUri = RxPhotoUtils.imageUriFromCamera;

                idcardside = StaticUtil.getFilePath(sourceUri);
                activity.uploadImg(idcardside,IDCARDSIDE);
                idcardside(sourceUri);
                break;
        }

    }

    /**
     * The preview helpers load the URI with DiskCacheStrategy.RESULT, which caches only the
     * transformed image, and hide the slot's label. They do not upload.
     */
    private void mydriverlicense(Uri uri) {
        Glide.with(getContext()).load(uri).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imMydriverLicense);
        tvImg1.setVisibility(View.GONE);
    }

    private void mydrivinglicense(Uri uri) {
        Glide.with(getContext()).load(uri).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imMyDrivinglicense);
        tvImg2.setVisibility(View.GONE);
    }

    private void idcardpositive(Uri uri) {
        Glide.with(getContext()).load(uri).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imIdcardPositive);
        tvImg3.setVisibility(View.GONE);
    }

    private void idcardside(Uri uri) {
        Glide.with(getContext()).load(uri).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imIdcardSide);
        tvImg4.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication_three;
    }
}
