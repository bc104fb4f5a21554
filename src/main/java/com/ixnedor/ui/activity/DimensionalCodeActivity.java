/*
 * Lets the user view and replace a payment QR code image. On start it reads the first locally
 * stored DetailInfo row and, if that row holds a non-empty QR code URL, loads the image and
 * relabels the upload button. The button opens a chooser for camera or gallery, and each path asks
 * for a runtime permission first. The chosen image path comes back through onActivityResult and
 * goes to the presenter's lubanImg. The presenter reports back through showLoading, hiddeLoading,
 * showDialog and setUrl.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.mvp.contract.DimensionalContract;
import com.ixnedor.mvp.presenter.DimensionalPresenter;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;

import org.litepal.crud.DataSupport;

public class DimensionalCodeActivity extends BaseActivity<DimensionalPresenter> implements DimensionalContract.View{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.im_QRCode)
    ImageView imQRCode;
    @BindView(R.id.btn_upload)
    Button btn_upload;
    /**
     * Created once in initView and reused by showLoading and hiddeLoading.
     */
    private WaitDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();

        dialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));

        // findFirst returns null when the table is empty; then, as with an empty URL, the button
        // keeps its layout label and no image is loaded.
        DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
        if (detailInfo != null) {
            String url = detailInfo.getMb_pay_qrcode_url();
            if (!RxDataUtils.isNullString(url)) {
                btn_upload.setText(R.string.text_qcdeo);
                setUrl(url);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dimensional_main;
    }

    private void initToolbar(){
        toolbar.setNavigationOnClickListener(view -> finish());
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(R.string.text_dimensional_code);
    }


    @OnClick(R.id.btn_upload)
    public void onViewClicked() {
        RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
        rxDialogChoose.setTv_one(getString(R.string.text_takePhoto));
        rxDialogChoose.setTv_two(getString(R.string.text_gallery));
        rxDialogChoose.setTv_three(getString(R.string.text_cancel));
        rxDialogChoose.getTv_one().setOnClickListener(view -> {
            // The chooser closes and the camera opens only from inside the permission callback,
            // not directly on the tap.
            RxPermissionsUtils.requestCamera(activity, () -> {
                rxDialogChoose.cancel();
                RxPhotoUtils.openCameraImage(activity );
            });
        });
        rxDialogChoose.getTv_two().setOnClickListener(view -> {
            RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                rxDialogChoose.cancel();
                RxPhotoUtils.openLocalImage(activity);
            });
        });
        rxDialogChoose.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera branch needs RESULT_OK and takes the photo location from
        // RxPhotoUtils.imageUriFromCamera, not from the returned intent.
        if (requestCode == RxPhotoUtils.GET_IMAGE_BY_CAMERA && resultCode == RESULT_OK) {
            String path = StaticUtil.getFilePath(RxPhotoUtils.imageUriFromCamera);
            mPresenter.lubanImg(path);
        } else if (requestCode == RxPhotoUtils.GET_IMAGE_FROM_PHONE && data != null) {
            String path = StaticUtil.getFilePath(data.getData());
            mPresenter.lubanImg(path);
        }

    }

    @Override
    protected DimensionalPresenter createPresenter() {
        mPresenter = new DimensionalPresenter(this);
        return mPresenter;
    }

    @Override
    public void showLoading() {
        // Skips showing when the dialog is already up or the activity is finishing, since
        // attaching a dialog window to a finishing activity can fail.
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        // Mirrors showLoading: it dismisses only a dialog that is showing, and only while the
        // activity is not finishing.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDialog(String string) {
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setContent(string);
        dialogSure.show();
    }

    @Override
    public void setUrl(String url) {
        // DiskCacheStrategy.ALL caches both the downloaded data and the resized result, so the
        // image can be shown again without another download.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imQRCode);
    }
}
