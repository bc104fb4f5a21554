/*
 * Shows the user's fans in two tabs, invitations (type 0) and car friends (type 1), through a
 * FriendPresenter that calls back into the FriendContract.View methods here. initView sets up the
 * toolbar and the list, shows the wait dialog and asks for the first page and the counts.
 * Pull-to-refresh and load-more call the presenter again, and its callbacks fill or extend the
 * adapter, then end the refresh state and the dialog. Tapping a tab restyles both headers and
 * gives the same type index to the adapter and the presenter. A code request ends in setImageUrl,
 * which shows the image and offers to save it.
 */
package com.ixnedor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.mvp.contract.FriendContract;
import com.ixnedor.mvp.presenter.FriendPresenter;
import com.ixnedor.ui.adapter.FriendAdapter;
import com.ixnedor.util.AppConstant;
import com.ixnedor.util.RxImageUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class MyFansActivity extends BaseActivity<FriendPresenter> implements FriendContract.View {

    /**
     * Created once in initRecyclerView and reused by every tab, refresh and load-more.
     */
    private FriendAdapter friendAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_myfriend)
    TextView tvMyfriend;
    @BindView(R.id.view_myfriend)
    View viewMyfriend;
    @BindView(R.id.tv_myCarFriend)
    TextView tvMyCarFriend;
    @BindView(R.id.view_myCarFriend)
    View viewMyCarFriend;
    @BindView(R.id.myfr)
    TextView myfr;
    @BindView(R.id.tv_friendCount)
    TextView tvFriendCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_fans_data)
    RelativeLayout rl_fans_data;
    @BindView(R.id.rl_fans_nodata)
    RelativeLayout rl_fans_nodata;
    @BindView(R.id.im_carpool_information)
    ImageView im_carpool_information;
    @BindView(R.id.tv_myfans)
    TextView tv_myfans;

    /**
     * Stays null until initRecyclerView runs, and both loading methods check for null, so earlier
     * calls do nothing.
     */
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_fans_main;
    }

    @Override
    protected FriendPresenter createPresenter() {
        mPresenter = new FriendPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView( Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Created before showLoading is called just below, so the first load actually shows the
        // dialog.
        mWaitDialog= DialogHelper.getWaitDialog(activity,getString(R.string.text_loading));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(friendAdapter=new FriendAdapter(recyclerView));
        // The dialog is hidden again when the presenter calls finishRefresh or finishMore, or when
        // setImageUrl runs.
        showLoading();
        mPresenter.getMyFriends();
        mPresenter.getFriendsNo();
        // A refresh reuses getMyFriends to reload from the first page. getFriendsNo is not called
        // again, so the counts are requested only once.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getMyFriends();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            mPresenter.getMoreMyFriends();
        });
    }

    private void initToolbar() {
        mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true,0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(R.string.text_fans);
    }

    @OnClick({R.id.iv_web_back, R.id.ll_myCarFriend, R.id.ll_myfriend,R.id.fl_Code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:
                finish();
                break;
            case R.id.fl_Code:
                mPresenter.requestwxaqrcode();
                break;
            case R.id.ll_myCarFriend:
                // Highlights the car-friend tab, greys the invitation tab and hides its underline,
                // then sends type 1 to both the adapter and the presenter so the rows and the data
                // match.
                showLoading();
                // The empty-state text and image are set before the data arrives, so if setDatas
                // gets no rows the no-data layout shows the message for this tab.
                tv_myfans.setText("暂无我的车友");
                im_carpool_information.setImageResource(R.mipmap.bg_czwfbxc_myfans);
                tvMyCarFriend.setTextColor(getResources().getColor(R.color.home_green));
                viewMyCarFriend.setVisibility(View.VISIBLE);

                tvMyfriend.setTextColor(getResources().getColor(R.color.gray_15));
                viewMyfriend.setVisibility(View.GONE);
                friendAdapter.setFrendType(1);
                mPresenter.toggleFriends(1);
                break;
            case R.id.ll_myfriend:
                // Mirror of the case above with type 0. The two cases must keep the same index for
                // the adapter and the presenter.
                showLoading();
                tv_myfans.setText("暂无我的邀请");
                im_carpool_information.setImageResource(R.mipmap.carsharing_none_myfans);
                tvMyfriend.setTextColor(getResources().getColor(R.color.home_green));
                viewMyfriend.setVisibility(View.VISIBLE);

                tvMyCarFriend.setTextColor(getResources().getColor(R.color.gray_15));
                viewMyCarFriend.setVisibility(View.GONE);
                friendAdapter.setFrendType(0);
                mPresenter.toggleFriends(0);
                break;

        }
    }

    @Override
    public void setDatas(List<NewInfo> datas) {
        // A null or empty list swaps in the no-data layout and leaves the adapter's earlier rows
        // in place, only hidden.
        if (datas == null||datas.size()==0) {
            rl_fans_nodata.setVisibility(View.VISIBLE);
            rl_fans_data.setVisibility(View.GONE);
        } else {
            rl_fans_nodata.setVisibility(View.GONE);
            rl_fans_data.setVisibility(View.VISIBLE);
            friendAdapter.setData(datas);
        }
    }

    @Override
    public void addMoreDatas(List<NewInfo> datas) {
        // Appends whatever the presenter returns. Unlike setDatas, an empty list here does not
        // change which layout is visible.
        friendAdapter.addMoreData(datas);
    }

    @Override
    public void finishMore() {
        // The field is null once the binding has been unbound, so a late callback only ends the
        // dialog.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        hiddeLoading();
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        hiddeLoading();
    }

    @Override
    public void setTextInfo(int flag, String Size) {
        // Flag 1 updates the car-friend tab, and any other value updates the invitation tab. For
        // example, flag 1 with Size "5" gives the tab label 我的车友(5人) and the count 5人.
        if (flag==1) {
            myfr.setText(R.string.text_myfriendcar);
            tvMyCarFriend.setText("我的车友(" + Size+"人)");
        }else {
            myfr.setText(R.string.text_myfriend_s);
            tvMyfriend.setText("我的邀请(" + Size+"人)");
        }
        tvFriendCount.setText(Size + "人");
    }

    @Override
    public void setNoText(String Size) {
        // Updates only the car-friend tab label. Unlike setTextInfo, it leaves myfr and
        // tvFriendCount unchanged.
        tvMyCarFriend.setText("我的车友(" + Size+"人)");
    }


    @Override
    public void showLoading() {
        // The isFinishing check avoids showing a dialog on an activity that is closing. The
        // isShowing check avoids showing it twice.
        if (mWaitDialog != null && !isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && !isFinishing() && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 弹窗显示二维码，长按可选择保存到本地
     */
    @Override
    public void setImageUrl(String imageUrl) {
        final Dialog dialog = new Dialog(this, R.style.Transparent);
        final View view = LayoutInflater.from(this).inflate(R.layout.image, null);
        ImageView imageView = view.findViewById(R.id.page_item);

        // Caching with DiskCacheStrategy.ALL keeps both the source and the decoded image, so
        // reopening the same address can load from disk.
        Glide.with(this).
                load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        // A single tap anywhere on the image closes the dialog.
        imageView.setOnClickListener(v -> dialog.cancel());

        imageView.setOnLongClickListener(v -> {

            final RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
            rxDialogChoose.setTv_one(getString(R.string.text_sendFriend));
            rxDialogChoose.setTv_two(getString(R.string.text_savePhoto));
            rxDialogChoose.setTv_three(getString(R.string.text_cancel));
            rxDialogChoose.show();
            rxDialogChoose.getTv_one().setOnClickListener(view2 -> rxDialogChoose.dismiss());
            rxDialogChoose.getTv_two().setOnClickListener(view2 -> {
                // The bitmap is fetched on an io thread, and the result is delivered on the main
                // thread, where the permission request and the save run.
                Observable.just(imageUrl)
                        .subscribeOn(Schedulers.io())
                        .map(url -> {

                            return RxImageUtils.GetLocalOrNetBitmap(url);
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            // The choice dialog closes and the file is written only after write
                            // permission is granted. The name comes from the current time in
                            // milliseconds, so separate saves get distinct names.
                            RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                                rxDialogChoose.dismiss();
                                String storename = System.currentTimeMillis() + ".jpeg";
                                File fileDir = new File(AppConstant.IMAGESAVE);
                                RxPhotoUtils.savePhotoToSDCard(bitmap, fileDir.getAbsolutePath(), storename);
                                // The bitmap is recycled only after it has been saved, because it
                                // is not used again.
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                // Broadcasts a media-scanner request with a file URI so the
                                // gallery can pick up the saved image.
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(fileDir);
                                mediaScanIntent.setData(contentUri);
                                sendBroadcast(mediaScanIntent);
                            });

                        }, throwable -> rxDialogChoose.dismiss());

            });
            // Returning true consumes the long press, so it does not also fire the tap listener
            // that closes the dialog.
            return true;
        });
        dialog.setContentView(view);
        dialog.show();

        // Hides any wait dialog that is still showing once the image dialog is up.
        hiddeLoading();
    }

}
